package api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.prefs.AppConfig;
import app.prefs.PrefStore;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's content API. The address is the domain_url setting, read on every
 * request, so a newly stored domain applies at once; while none is stored a request fails (the
 * callback's onFailure) instead of going anywhere.
 */
public class ApiClient {
    /**
     * Stands in for the real address in the built client; every request is moved onto domain_url.
     */
    private static final String PLACEHOLDER_BASE = "http://api.invalid/";

    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(onDomain(request.url())).build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(PLACEHOLDER_BASE)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getClient();
    }

    private static HttpUrl onDomain(HttpUrl url) throws IOException {
        String domain = PrefStore.getString(AppConfig.domainUrlKey, "");
        domain = domain == null ? "" : domain.trim();
        if (!domain.endsWith("/")) {
            domain = domain + "/";
        }
        HttpUrl base = HttpUrl.parse(domain);
        if (base == null) {
            throw new IOException("No API address stored under " + AppConfig.domainUrlKey);
        }
        String relative = url.encodedPath().substring(1);
        if (url.encodedQuery() != null) {
            relative = relative + "?" + url.encodedQuery();
        }
        return base.resolve(relative);
    }

    /**
     * ApiService answers Call<String> with the raw JSON, which the screens parse themselves.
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
