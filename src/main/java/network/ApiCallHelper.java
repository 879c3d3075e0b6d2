package network;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.layout.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs an ApiService call in the background and hands its body to the callback on the UI thread.
 * A screen that is finishing by then gets nothing.
 */
public class ApiCallHelper {
    private static final String TAG = "ApiCallHelper";
    private static ApiCallHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Subclassed by each screen; the screens call super first, which logs the outcome.
     */
    public static class ApiCallback {
        public void onResponse(String response) {
            Logger.log(TAG, "response: " + (response == null ? 0 : response.length()) + " chars");
        }

        public void onFailure() {
            Logger.log(TAG, "request failed");
        }
    }

    public static synchronized ApiCallHelper getInstance() {
        if (instance == null) {
            instance = new ApiCallHelper();
        }
        return instance;
    }

    public void enqueue(final Activity activity, Call<String> call, final ApiCallback callback) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                final String body = response.isSuccessful() ? response.body() : null;
                deliver(activity, () -> {
                    if (body != null) {
                        callback.onResponse(body);
                    } else {
                        Logger.log(TAG, "HTTP " + response.code());
                        callback.onFailure();
                    }
                });
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Logger.log(TAG, String.valueOf(t));
                deliver(activity, callback::onFailure);
            }
        });
    }

    /**
     * Same as enqueue; some screens call it by this name.
     */
    public void execute(Activity activity, Call<String> call, ApiCallback callback) {
        enqueue(activity, call, callback);
    }

    private void deliver(final Activity activity, final Runnable action) {
        mainHandler.post(() -> {
            if (activity != null && activity.isFinishing()) return;
            action.run();
        });
    }
}
