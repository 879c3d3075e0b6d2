// Stand-in for billing.BillingLog, part of the app's wrapper over the in-app billing service (can't be
// had): writes a billing event (a code and an amount) to the log under the tag "BillingLog".
package billing;

import android.util.Log;

public final class BillingLog {
    private static final String TAG = "BillingLog";

    private BillingLog() {
    }

    public static void log(String code, String amount) {
        Log.i(TAG, "code=" + code + " amount=" + amount);
    }
}
