package dialogs;

import android.app.Activity;

import app.layout.UiHelper;

/**
 * The effect screens' wait dialog, under the names they call it by. It is UiHelper's loading
 * dialog; hiding also works from a screen that is finishing.
 */
public class LoadingDialogHelper {
    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        UiHelper.getInstance().showDefaultLoadingDialog(activity);
    }

    public static void showLoading(Activity activity) {
        show(activity);
    }

    public static void hide(Activity activity) {
        UiHelper.getInstance().hideLoadingDialog();
    }

    public static void hideLoading(Activity activity) {
        hide(activity);
    }

    public static void dismiss(Activity activity) {
        hide(activity);
    }

    public static void dismissLoading(Activity activity) {
        hide(activity);
    }
}
