/*
 * Sends form-encoded POST or query-string GET requests through Retrofit and gives back the raw
 * response body as a string. getInstance returns one shared client. request gets a Retrofit
 * service for the base URL, cached per normalised base, builds the call for the chosen method and
 * enqueues it. Retrofit delivers results through mainExecutor, so both callback methods run on the
 * main looper, and they are skipped once the given activity is finishing. A base address Retrofit
 * rejects is reported to the callback on the main thread, not thrown.
 */
package rose.photo.frame.flower.editor.frame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.prefs.AppConfig;
import app.prefs.PrefStore;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Calls the app's web API: baseUrl (the domain_url setting when none is given) + path, with the parameters as a
 * form body (method 1, POST) or as the query (method 0, GET). The response body goes to the
 * callback as text, on the UI thread, with the HTTP status code.
 */
public class ApiClient {
    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    public interface ApiCallback {
        void onSuccess(String json, String status);

        void onError(String result, String status);
    }

    interface Service {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> fields);

        @GET
        Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> query);
    }

    private static ApiClient instance;
    private final Map<String, Service> services = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Used as Retrofit's callback executor, so onResponse and onFailure are posted to the main
     * looper instead of running on the network thread.
     */
    private final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };

    private ApiClient() {
    }

    /**
     * Synchronized so that two threads racing on the first call cannot create two clients.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void callApi(Activity activity, int method, String baseUrl, String path, Map<String, String> params, ApiCallback callback) {
        request(activity, method, baseUrl, path, params, callback);
    }

    public void request(final Activity activity, int method, String baseUrl, String path, Map<String, String> params, final ApiCallback callback) {
        final Service service;
        try {
            // Retrofit.Builder.baseUrl throws IllegalArgumentException for a base it cannot parse;
            // a blank base with a blank stored domain becomes "/" and lands here.
            service = service(baseUrl);
        } catch (IllegalArgumentException e) {
            // Posted rather than called directly, so this error reaches the callback on the main
            // thread, after request has returned, like every other result.
            mainExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError("Invalid API address", "");
                }
            });
            return;
        }
        // Retrofit rejects a null @FieldMap or @QueryMap, so a missing map is sent as an empty
        // one.
        Map<String, String> values = params == null ? new HashMap<String, String>() : params;
        // Only METHOD_GET selects GET; any other value, including an unknown one, is sent as POST.
        Call<ResponseBody> call = method == METHOD_GET ? service.get(path, values) : service.post(path, values);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null activity disables this check, so the callback then always runs.
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                // The HTTP code as text, for example "404", passed to both success and error
                // callbacks.
                String status = String.valueOf(response.code());
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Reading the body can throw IOException, which is reported through
                        // onError with the same status.
                        callback.onSuccess(response.body().string(), status);
                    } else {
                        ResponseBody error = response.errorBody();
                        callback.onError(error != null ? error.string() : "", status);
                    }
                } catch (IOException e) {
                    callback.onError(e.toString(), status);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                // No HTTP response exists here, so the status is empty.
                callback.onError(t.toString(), "");
            }
        });
    }

    private synchronized Service service(String baseUrl) {
        // A null or blank base falls back to the stored domain_url setting.
        String base = baseUrl == null ? "" : baseUrl.trim();
        if (base.isEmpty()) {
            base = PrefStore.getString(AppConfig.domainUrlKey, "").trim();
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        Service service = services.get(base);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(base)
                    .callbackExecutor(mainExecutor)
                    .build()
                    .create(Service.class);
            services.put(base, service);
        }
        return service;
    }
}
