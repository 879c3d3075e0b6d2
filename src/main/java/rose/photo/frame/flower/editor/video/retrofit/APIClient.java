package rose.photo.frame.flower.editor.video.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.prefs.PrefStore;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rose.photo.frame.flower.editor.video.helper.MyConstants;

/**
 * Retrofit for the video API. The base URL is the stored video domain (KEY_DOMAIN_VIDEO), the
 * paths of APIInterface ("api/v2/...") are relative to it, and every request carries the stored
 * KEY_API_VIDEO value as its "api-key" header.
 */
public class APIClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Null while no valid domain is stored. The client is rebuilt when the stored domain changes.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = PrefStore.getString(MyConstants.KEY_DOMAIN_VIDEO, "");
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            return null;
        }
        baseUrl = baseUrl.trim();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        if (HttpUrl.parse(baseUrl) == null) {
            return null;
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("api-key", PrefStore.getString(MyConstants.KEY_API_VIDEO, ""))
                            .build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * APIInterface returns Call<String> with the raw JSON, which the screens parse themselves; Gson
     * would instead try to read the body as one JSON string.
     */
    static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return (Converter<ResponseBody, String>) ResponseBody::string;
            }
            return null;
        }
    }
}
