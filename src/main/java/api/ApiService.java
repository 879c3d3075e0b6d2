package api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The app's content API at the stored domain_url. One request serves every effect screen: the
 * items of one folder (Bg, Overlay, Frame, Filters, ...) for this package, answered as a JSON array
 * of EffectListModel that the screens parse themselves.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/effect")
    Call<String> getEffectList(@Header("api-key") String apiKey,
                               @Field("category") String folderName,
                               @Field("package_name") String packageName);
}
