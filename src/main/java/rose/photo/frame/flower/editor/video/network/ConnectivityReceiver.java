/*
 * Watches connectivity broadcasts and shows a modal "no internet" dialog over the Activity it was
 * given, hiding it again once a validated network returns. Each broadcast is handled after a
 * one-second delay on a Handler. The check asks the active network whether it has
 * NET_CAPABILITY_VALIDATED, and the result either opens the dialog or dismisses an open one. Show
 * and dismiss events go to a single static listener shared by all instances. The dialog's Retry
 * button repeats the same check, and a success there also reports a dismissal.
 */
package rose.photo.frame.flower.editor.video.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import app.prefs.LocaleManager;
import app.prefs.PressEffectHelper;

import rose.photo.frame.flower.editor.R;
import rose.photo.frame.flower.editor.utils.MyApplication;

public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static, so there is one listener per process: each new receiver or
     * setConnectivityReceiverListener call replaces the one held before.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;
    /**
     * Per-instance dialog, so repeated broadcasts reuse it to avoid stacking a second dialog while
     * one is showing.
     */
    Dialog internetDialog;

    /**
     * Assigns the shared static listener rather than an instance field, so creating a receiver
     * redirects callbacks for all receivers.
     */
    public ConnectivityReceiver(ConnectivityReceiverListener connectivityReceiverListener) {
        ConnectivityReceiver.connectivityReceiverListener = connectivityReceiverListener;
    }

    /**
     * Returns the active NetworkInfo, which is null when no network is active; callers must
     * null-check it.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * Uses the application context so it can run without an Activity. A network counts as
     * connected only when the system has validated it, so a captive or unvalidated link returns
     * false. When there is no active network, capabilities is null and the result is false.
     */
    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (capabilities != null) {
            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for an existing, connected network whose type and subtype isConnectionFast
     * accepts.
     */
    static boolean isConnectedFast(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() && isConnectionFast(networkInfo.getType(), networkInfo.getSubtype());
    }

    /**
     * Precondition: context must be an Activity, because the isFinishing checks cast it. Building
     * and showing the dialog is skipped once that Activity is finishing.
     */
    private void noInternetDialog(final Context context) {
        if (!((Activity) context).isFinishing()) {
            // Reapplies the saved locale before inflating, so the dialog's strings use the app's
            // chosen language.
            LocaleManager.applySavedLocale(context);
            internetDialog = new Dialog(context, R.style.ThemeWithCorners);
            internetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
            internetDialog.setContentView(R.layout.dialog_internet);

            // Dialog width is 80% of the screen width, cast down to an int; for example 1080 px
            // gives 864 px.
            int screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
            internetDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            internetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Non-cancelable, so back and outside taps cannot close it; only a successful retry or
            // a later connected broadcast does.
            internetDialog.setCancelable(false);
            final TextView tvRetry = internetDialog.findViewById(R.id.tvRetry);
            final SpinKitView spinKitView = internetDialog.findViewById(R.id.pbLoadingNoInternet);
            PressEffectHelper.attachPressEffect(context, tvRetry);

            // Retry swaps the button for a spinner and checks again after one second. On success
            // it dismisses the dialog if the Activity is still alive and notifies the listener. On
            // failure it restores the button so the user can try again.
            tvRetry.setOnClickListener(v -> {
                tvRetry.setVisibility(View.GONE);
                spinKitView.setVisibility(View.VISIBLE);
                new Handler().postDelayed(() -> {
                    if (isConnected()) {
                        if (!((Activity) context).isFinishing()) {
                            if (internetDialog.isShowing()) {
                                internetDialog.dismiss();
                            }
                        }
                        if (connectivityReceiverListener != null) {
                            connectivityReceiverListener.onDialogDismiss();
                        }
                    } else {
                        spinKitView.setVisibility(View.GONE);
                        tvRetry.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            });
            // Shows only when not already showing, so onDialogShow fires once per appearance.
            if (!((Activity) context).isFinishing()) {
                if (!internetDialog.isShowing()) {
                    internetDialog.show();
                    if (connectivityReceiverListener != null) {
                        connectivityReceiverListener.onDialogShow();
                    }
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The one-second delay gives the system time to settle the network state before
            // capabilities are read. A broadcast that arrives mid-switch could otherwise see a
            // stale result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    final boolean isConnected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    try {
                        // Shows the dialog when no dialog exists yet or the existing one is
                        // hidden. A dialog already on screen is left as is.
                        if (!isConnected) {
                            if (internetDialog != null) {
                                if (!internetDialog.isShowing()) {
                                    noInternetDialog(context);
                                }
                            } else {
                                noInternetDialog(context);
                            }
                        } else {
                            // Dismisses and notifies only if a dialog was created, is showing and
                            // its Activity is not finishing. Otherwise a connected broadcast does
                            // nothing.
                            if (internetDialog != null) {
                                if (internetDialog.isShowing()) {
                                    if (!((Activity) context).isFinishing()) {
                                        internetDialog.dismiss();
                                        if (connectivityReceiverListener != null) {
                                            connectivityReceiverListener.onDialogDismiss();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
        }
    }

    public static ConnectivityReceiverListener getConnectivityReceiverListener() {
        return connectivityReceiverListener;
    }

    /**
     * Wi-Fi always counts as fast. Mobile counts as fast only for the 3G/4G subtypes listed, while
     * 1xRTT, CDMA, EDGE, GPRS and any unlisted subtype count as slow. For example, TYPE_MOBILE
     * with NETWORK_TYPE_EDGE returns false and with NETWORK_TYPE_LTE returns true. Every other
     * type returns false.
     */
    static boolean isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return false;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return true;

                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    public static void setConnectivityReceiverListener(ConnectivityReceiverListener connectivityReceiverListener) {
        ConnectivityReceiver.connectivityReceiverListener = connectivityReceiverListener;
    }

    /**
     * Receives dialog visibility changes so the host can react, for example by pausing work while
     * the dialog is up.
     */
    public interface ConnectivityReceiverListener {
        void onDialogShow();

        void onDialogDismiss();
    }
}
