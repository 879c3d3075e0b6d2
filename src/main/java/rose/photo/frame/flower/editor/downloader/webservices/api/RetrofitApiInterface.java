package rose.photo.frame.flower.editor.downloader.webservices.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rose.photo.frame.flower.editor.QuotesModel.Greetings;

/**
 * The quotes request of the content API at domain_url: the greeting cards of this package.
 */
public interface RetrofitApiInterface {
    @FormUrlEncoded
    @POST("api/greetings")
    Call<Greetings> getGreetings(@Header("api-key") String apiKey, @Field("package_name") String packageName);
}
