// Stand-in for consent.ConsentForm of the consent API MainActivity uses (shaped like Google's User
// Messaging Platform, not on the class path): the consent form. Consent is never required in the
// stand-in, so show() displays nothing and reports the form dismissed, without error, on the main thread.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        mainHandler.post(() -> {
            if (onDismissed != null) onDismissed.onConsentFormDismissed(null);
        });
    }
}
