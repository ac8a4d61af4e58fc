/*
 * Wraps banner and interstitial requests and a Retry/Exit dialog for one activity, and reports
 * each closing back through the AdClosedListener given to the constructor. Call setActivity and
 * setContext before any request, because the request methods pass the activity to the ad service
 * and read unit ids from AppSettings through the context. Call addRetryDialog before
 * showExitDialog, which needs the built dialog.
 */
package renvano.radio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import stubs.AdService;

// The start screen's ads and its exit dialog.
public class AdNetwork {
    /**
     * A dialog button sets this before the dialog dismisses itself, so onExitDialogClosed can read
     * the choice. A dismissal without a button leaves the last value, which starts as false.
     */
    public boolean isRetry = false;
    private final AdClosedListener adClosedListener;
    private Activity activity;
    private Context context;
    AlertDialog exitDialog;

    public AdNetwork(AdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void addBanner_SplashActivity() {
        AdService.requestBanner(activity, AppSettings.getAdmobBanner320_50AdUnit(context));
    }

    public void addInterstitial() {
        // The callback handed to the ad service only forwards to onInterstitialClosed.
        AdService.requestInterstitial(activity, AppSettings.getAdmobInterstitialAdUnit(context), new Runnable() {
            @Override
            public void run() {
                adClosedListener.onInterstitialClosed();
            }
        });
    }

    public void addRetryDialog() {
        // Built once and kept for showExitDialog. Both buttons dismiss the dialog, so the dismiss
        // listener fires onExitDialogClosed after either choice.
        exitDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_dialog_message)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isRetry = true;
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isRetry = false;
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        adClosedListener.onExitDialogClosed();
                    }
                })
                .create();
    }

    public void showExitDialog() {
        // Skips show when the dialog is already up, so repeated calls leave one visible dialog.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }
}
