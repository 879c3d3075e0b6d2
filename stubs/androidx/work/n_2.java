// Stand-in for androidx.work.Logger (WorkManager, work-runtime), under the minified name
// tracking/ConstraintTracker imports: f = tagWithPrefix, c = get, a = debug. work-runtime is not on
// the class path; with it, ConstraintTracker's three calls can go to androidx.work.Logger instead.
package androidx.work;

import android.util.Log;

public abstract class n_2 {
    private static final String TAG_PREFIX = "WM-";
    private static final int MAX_TAG_LENGTH = 23;
    private static final int MAX_PREFIXED_TAG_LENGTH = MAX_TAG_LENGTH - TAG_PREFIX.length();

    private static volatile n_2 sLogger;

    /** tagWithPrefix: "WM-" plus the tag, cut to the 23 characters a log tag may have. */
    public static String f(String tag) {
        int length = tag.length();
        StringBuilder withPrefix = new StringBuilder(MAX_TAG_LENGTH);
        withPrefix.append(TAG_PREFIX);
        if (length >= MAX_PREFIXED_TAG_LENGTH) {
            withPrefix.append(tag.substring(0, MAX_PREFIXED_TAG_LENGTH));
        } else {
            withPrefix.append(tag);
        }
        return withPrefix.toString();
    }

    /** get: the shared logger, which logs at debug level and above. */
    public static n_2 c() {
        if (sLogger == null) {
            synchronized (n_2.class) {
                if (sLogger == null) {
                    sLogger = new n_2() {
                    };
                }
            }
        }
        return sLogger;
    }

    /** debug */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
