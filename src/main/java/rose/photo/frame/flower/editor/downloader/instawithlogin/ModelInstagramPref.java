package rose.photo.frame.flower.editor.downloader.instawithlogin;

/**
 * The Instagram login kept after InstagramLoginActivity: the account id (cookie ds_user_id), the
 * session id (cookie sessionid) and the whole cookie string of the signed-in web view.
 */
public class ModelInstagramPref {
    public String PREFERENCE_USERID;
    public String PREFERENCE_SESSIONID;
    public String PREFERENCE_COOKIES;

    public ModelInstagramPref(String userId, String sessionId, String cookies) {
        this.PREFERENCE_USERID = userId;
        this.PREFERENCE_SESSIONID = sessionId;
        this.PREFERENCE_COOKIES = cookies;
    }
}
