/*
 * Builds an immutable request holding a URL and headers. Callers set a URL and add headers on the
 * Builder, then call build, which fails without a URL. The private constructor freezes the headers
 * when the request is built.
 */
package app.request;

import io.grpc.okhttp.internal.Headers;
import io.grpc.okhttp.internal.proxy.HttpUrl;

final public class Request2 {
    private final Headers headers;
    private final HttpUrl url;

    private Request2(Builder builder) {
        url= builder.url;
        headers = builder.headersBuilder.build();
    }

    public Headers getHeaders() {
        return headers;
    }

    public HttpUrl getUrl() {
        return url;
    }
    /**
     * Only the URL is printed; headers are left out.
     */
    public String toString() {
        return (new StringBuilder()).append("Request{url=").append(url).append("}").toString();
    }

    public static class Builder{
        private HttpUrl url;

        private Headers.Builder headersBuilder;

        public Builder(){
            headersBuilder = new Headers.Builder();
        }

        /**
         * Rejecting null here means a null never replaces an earlier URL.
         */
        public Builder setUrl(HttpUrl v) {
            if(v != null) {
                url = v;
                return this;
            } else {
                throw new IllegalArgumentException("url == null");
            }
        }

        /**
         * Uses set, so a second value for the same name replaces the first rather than adding a
         * duplicate header.
         */
        public Builder addHeader(String name, String value) {
            headersBuilder.set(name, value);
            return this;
        }

        /**
         * A Builder that never had setUrl called fails here with IllegalStateException.
         */
        public Request2 build() {
            if(url != null) {
                return new Request2(this);
            } else {
                throw new IllegalStateException("url == null");
            }
        }
    }
}
