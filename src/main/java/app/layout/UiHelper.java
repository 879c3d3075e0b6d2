/*
 * Singleton of UI helpers whose dialog and task work goes through one Handler, created in the
 * private constructor. MainHandlerCallback runs each posted UiTask in posting order on that
 * Handler's Looper. loadingDialog and downloadDialog are shared state: the show methods create a
 * dialog only when its field is null, and the hide tasks dismiss it and reset the field. The class
 * also has bitmap scaling and rotation, network checks, file sharing, store links and
 * touch-feedback listeners.
 */
package app.layout;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import java.io.File;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.frame.CustomTypefaceSpan;
import rose.photo.frame.flower.editor.video.network.ConnectivityReceiver;

public class UiHelper {
    public final int requestCode = 10001;
    /**
     * Handler(Callback) binds to the Looper of the thread that builds the singleton and throws if
     * that thread has none. Every postTask runs there.
     */
    final Handler handler;
    private static UiHelper instance;
    /**
     * Shared by showLoadingDialog, showLoadingDialogWithMessage and DialogDismisser. A null value
     * means no loading dialog exists, and only then can a show call build one.
     */
    public ProgressDialog loadingDialog;

    public ProgressDialog downloadDialog;

    /**
     * Uses the system display density rather than the context's, and the cast truncates. At
     * density 2.0, 16 gives 32. At 1.5, 3 gives 4.5, which truncates to 4.
     */
    public static int dpToPx(Context context, int i) {
        context.getResources();
        return (int) (Resources.getSystem().getDisplayMetrics().density * ((float) i));
    }

    /**
     * Created on the first call, so that caller's thread decides where every posted task runs.
     */
    public static UiHelper getInstance() {
        if (instance == null) {
            instance = new UiHelper();
        }
        return instance;
    }

    public static void showNoInternetDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.dialog_internet);
        dialog.setCancelable(true);

        // The dialog takes 80% of the screen width. A 1080-pixel-wide screen gives 864.
        int width = (int) ((context.getResources().getDisplayMetrics().widthPixels) * 0.80);
        dialog.getWindow().setLayout(width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView tvRetry = (TextView) dialog.findViewById(R.id.tvRetry);
        SpinKitView pbLoadingNoInternet = (SpinKitView) dialog.findViewById(R.id.pbLoadingNoInternet);

        setPressAnimation(context, tvRetry);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRetry.setVisibility(View.GONE);
                pbLoadingNoInternet.setVisibility(View.VISIBLE);
                // A retry hides the button, shows the spinner, and checks the connection 1000 ms
                // later. The dialog closes if connected; otherwise the button comes back.
                new Handler().postDelayed(() -> checkConnection(dialog, pbLoadingNoInternet, tvRetry), 1000);
            }

            private static void checkConnection(Dialog dialog, SpinKitView pbLoadingNoInternet, TextView tvRetry) {
                if (ConnectivityReceiver.isConnected()) {
                    dialog.dismiss();
                } else {
                    pbLoadingNoInternet.setVisibility(View.GONE);
                    tvRetry.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog.show();
    }

    /**
     * i2 is the target height and i3 the target width. A null bitmap, or any size that is not
     * positive, returns the input unchanged. Scaling 200x100 to i3=100, i2=100 uses factors 0.5
     * and 1.0.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int i2, int i3) {
        if (bitmap == null) {
            return bitmap;
        }
        if (i2 > 0) {
            if (i3 > 0) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(((float) i3) / ((float) width), ((float) i2) / ((float) height));
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            }
        }
        return bitmap;
    }

    /**
     * Returns true if any WIFI or MOBILE entry reports connected. Any exception, including a null
     * service, yields false.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean z = false;
        boolean z2 = false;
        try {
            for (NetworkInfo networkInfo : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
                if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isConnected()) {
                    z = true;
                }
                if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                    z2 = true;
                }
            }
        } catch (Exception e) {
            System.err.println(e.toString());
            return false;
        }
        return z || z2;
    }

    /**
     * createBitmap enlarges the output to fit the rotated bounds, so 100x50 rotated by 90 becomes
     * 50x100.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float f) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void shareFile(Context context, String str, String str2, String str3) {
        Intent intent;
        try {
            File file = new File(str);
            // The MIME type is looked up from the text after the last dot. With no dot,
            // lastIndexOf gives -1 and the whole name is used.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
            intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType(mimeTypeFromExtension);
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            intent.putExtra("android.intent.extra.SUBJECT", str2);
            intent.putExtra("android.intent.extra.TEXT", str3);
            // If no activity matches the share intent, the store page for this app's own package
            // opens instead. Any exception is only logged.
            if (context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0) {
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.pc_title_share_file)));
            } else {
                openPlayStore(context, context.getPackageName());
            }
        } catch (Exception exception) {
            Logger.error("", "shareImageAndText error = " + exception.toString());
        }
        return;
    }

    /**
     * Tries the store app's URI first. If starting it throws, it falls back to the web page URI,
     * which has no catch of its own.
     */
    public void openPlayStore(Context context, String str) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+ str)));
        } catch (Exception unused) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+ str)));
        }
    }

    /**
     * The TaskRunner is queued on the handler, so the background task starts only when the
     * handler's thread reaches it.
     */
    public void runInBackground(final FilterCallback filterCallback, ResultCallback resultCallback) {
        postTask(new TaskRunner(this, filterCallback, resultCallback));
    }

    public int randomInt(int i, int i2) {
        // The range is inclusive at both ends. For i=3 and i2=5, Math.random()*3 lies in [0,3) and
        // truncates to 0..2, giving 3..5.
        return ((int) (Math.random() * ((double) ((i2 - i) + 1)))) + i;
    }

    public void postTask(UiTask task) {
        // Even on the handler's own thread the task runs later, after earlier messages. So a hide
        // posted after a show from the same thread runs second.
        handler.sendMessage(handler.obtainMessage(0, task));
    }

    private UiHelper() {
        handler = new Handler(new MainHandlerCallback());
    }

    /**
     * Activity state is checked at call time, but the dialog is built later on the handler. If a
     * loading dialog already exists, nothing happens and this call's cancelCallback is dropped.
     */
    public void showLoadingDialog(final Activity activity, final CancelCallback cancelCallback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        postTask(new UiTask() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(activity, R.style.CustomProgressbar) {
                        @Override
                        public void onBackPressed() {
                            // The dialog is not cancelable, so super does not close it. A back
                            // press only notifies cancelCallback.
                            super.onBackPressed();
                            if (cancelCallback != null) {
                                cancelCallback.onCancel();
                            }
                        }
                    };
                    SpannableString string = new SpannableString(activity.getString(R.string.pc_message_loading));
                    loadingDialog.setMessage(string);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Does nothing while a download dialog exists. The message is drawn in the font at
     * AppConstants.fontPath, loaded each time a dialog is built.
     */
    public void showDownloadDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        postTask(new UiTask() {
            @Override
            public void run() {
                if (downloadDialog == null) {
                    downloadDialog = new ProgressDialog(activity, R.style.StyledDialog);
                    String string = activity.getString(R.string.pc_message_download);
                    SpannableString string2 = new SpannableString(string);
                    // The font is read from assets again each time a dialog is built.
                    Typeface font = Typeface.createFromAsset(activity.getAssets(), AppConstants.fontPath);
                    string2.setSpan(new rose.photo.frame.flower.editor.frame.CustomTypefaceSpan("", font), 0, string2.length(), 0);
                    downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    downloadDialog.setMessage(string2);
                    downloadDialog.setCancelable(false);
                    downloadDialog.show();
                }
            }
        });
    }

    /**
     * Posted, not run directly, so it dismisses a dialog whose show task was queued earlier.
     */
    public void hideLoadingDialog() {
        postTask(new DialogDismisser());
    }

    public void hideDownloadDialog() {
        postTask(new UiTask() {
            @Override
            public void run() {
                // A dialog that exists but is not showing keeps its field, so later
                // showDownloadDialog calls do nothing.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
            }
        });
    }

    public static void setPressAnimation(Context context, View view) {
        // The press animation plays on every touch event: down, move and up. Returning false
        // leaves click handling to the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.press));
                return false;
            }
        });
    }

    /**
     * Replaces any touch listener already on the view. A null handler means no event is consumed.
     */
    public void setTouchHandler(View view, final TouchHandler touchHandler) {
        view.setOnTouchListener(new View.OnTouchListener() {
            private Rect downRect;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (touchHandler == null) {
                    return false;
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // downRect is in parent coordinates. Event x and y are view-local, so the
                    // check below adds left and top. For a view at left 100 and width 50, x=60
                    // gives 160, which is outside [100,150) and triggers onOutside.
                    downRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    touchHandler.onDown(view, motionEvent);
                } else {
                    // moving outside the bounds recorded on press ends the gesture
                    if (downRect != null && !downRect.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                        touchHandler.onOutside(view, motionEvent);
                        return false;
                    }
                    // Every non-down event other than up goes to onMove, including ACTION_CANCEL.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        touchHandler.onUp(view, motionEvent);
                    } else {
                        touchHandler.onMove(view, motionEvent);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shrinks to 0.9 on down. Any move, up or leaving the bounds restores 1. onTouchUp fires only
     * for an up inside the bounds recorded on down.
     */
    public void setPressScale(View view, final TouchUpListener touchUpListener) {
        setTouchHandler(view, new TouchHandler() {
            private void setScale(float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            @Override
            public void onUp(View view, MotionEvent motionEvent) {
                setScale(1f);
                if (touchUpListener != null) {
                    touchUpListener.onTouchUp(view, motionEvent);
                }
            }

            @Override
            public void onDown(View view, MotionEvent motionEvent) {
                setScale(0.9f);
            }

            @Override
            public void onMove(View view, MotionEvent motionEvent) {
                setScale(1f);
            }

            @Override
            public void onOutside(View view, MotionEvent motionEvent) {
                setScale(1f);
            }
        });
    }

    /**
     * Unlike setPressScale, the 0.9 scale stays during moves. It is restored only on cancel, up,
     * or moving outside the bounds.
     */
    public void setPressScaleSilent(View view, final TouchUpListener touchUpListener) {
        setTouchHandler(view, new TouchHandler() {
            private void setScale(float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

            @Override
            public void onUp(View view, MotionEvent motionEvent) {
                setScale(1f);
                if (touchUpListener != null) {
                    touchUpListener.onTouchUp(view, motionEvent);
                }
            }

            @Override
            public void onDown(View view, MotionEvent motionEvent) {
                setScale(0.9f);
            }

            @Override
            public void onMove(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    setScale(1f);
                }
            }

            @Override
            public void onOutside(View view, MotionEvent motionEvent) {
                setScale(1f);
            }
        });
    }

    /**
     * No back-press callback is attached.
     */
    public void showDefaultLoadingDialog(Activity activity) {
        showLoadingDialog(activity, null);
    }

    /**
     * Unlike showLoadingDialog, finishing is checked when the task runs. The given message is
     * drawn in the asset font, and back presses notify no one.
     */
    public void showLoadingDialogWithMessage(final Activity activity, final String message) {
        if (activity == null) return;
        postTask(new UiTask() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                if (loadingDialog != null) return;
                SpannableString span = new SpannableString(message);
                Typeface font = Typeface.createFromAsset(activity.getAssets(), AppConstants.fontPath);
                span.setSpan(new RelativeSizeSpan(1f), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new CustomTypefaceSpan("", font), 0, span.length(), 0);
                loadingDialog = new ProgressDialog(activity, R.style.CustomProgressbar);
                loadingDialog.setMessage(span);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        });
    }

    /**
     * Ignored unless a download dialog is showing. Progress becomes determinate before it is set.
     */
    public void setDownloadProgress(final int progress) {
        postTask(new UiTask() {
            @Override
            public void run() {
                if (downloadDialog == null || !downloadDialog.isShowing()) return;
                downloadDialog.setIndeterminate(false);
                downloadDialog.setProgress(progress);
            }
        });
    }

    /**
     * Casts each message object to UiTask and runs it. Returning true marks the message handled,
     * so only postTask messages can be sent to this handler.
     */
    class MainHandlerCallback implements Handler.Callback {
        MainHandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            ((UiTask) message.obj).run();
            return true;
        }
    }

    /**
     * Dismiss errors are swallowed and the field is cleared in finally. A dialog that exists but
     * is not showing is left in place, which blocks later loading dialogs.
     */
    class DialogDismisser implements UiTask {
        DialogDismisser() {
        }

        @Override
        public void run() {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                    } finally {
                        loadingDialog = null;
                    }
                }
            }
        }

    }
}
