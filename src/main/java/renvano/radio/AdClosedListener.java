/*
 * Callbacks for when the exit dialog or an interstitial closes.
 */
package renvano.radio;

public interface AdClosedListener {
    void onExitDialogClosed();

    void onInterstitialClosed();
}
