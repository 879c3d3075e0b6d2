// Stand-in for consent.ConsentRequestParameters of the consent API MainActivity uses (shaped like Google's
// User Messaging Platform, not on the class path): the parameters of a consent-info update.
package consent;

public class ConsentRequestParameters {
    private final boolean tagForUnderAge;
    private final String adMobAppId;

    private ConsentRequestParameters(Builder builder) {
        this.tagForUnderAge = builder.tagForUnderAge;
        this.adMobAppId = builder.adMobAppId;
    }

    public static class Builder {
        private boolean tagForUnderAge;
        private String adMobAppId;

        public Builder setTagForUnderAge(boolean tagForUnderAge) {
            this.tagForUnderAge = tagForUnderAge;
            return this;
        }

        public Builder setAdMobAppId(String adMobAppId) {
            this.adMobAppId = adMobAppId;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
