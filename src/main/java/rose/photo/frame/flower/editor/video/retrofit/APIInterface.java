/*
 * Retrofit endpoint declarations. Both calls send the key in an "api-key" header and are typed to
 * return the response body as a String. The category call also sends its second argument as the
 * language_name query parameter.
 */
package rose.photo.frame.flower.editor.video.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIInterface {

	@POST("api/v2/getTrending")
	Call<String> getTrendingVideoList(@Header("api-key") String authToken);

	@GET("api/v2/getAllData?")
	Call<String> getCategoryVideoList(@Header("api-key") String authToken
			, @Query("language_name") String osversion);

}
