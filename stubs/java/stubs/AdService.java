package stubs;

import android.app.Activity;

// Stand-in for the ad network (AdMob and the others the ad list names), which is not part of
// this program: it has no ads, so a banner request adds nothing and an interstitial closes at once.
public class AdService {

    public static void requestBanner(Activity activity, String adUnit) {
    }

    public static void requestInterstitial(Activity activity, String adUnit, Runnable onClosed) {
        onClosed.run();
    }
}
