// Stand-in for consent.FormError, the error type of the consent API MainActivity uses (shaped like
// Google's User Messaging Platform, which is not on the class path): why a consent step failed. The
// stand-in's consent steps never fail.
package consent;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError{" + errorCode + ": " + message + "}";
    }
}
