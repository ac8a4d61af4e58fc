/*
 * Gives each setting a named getter or setter, all routed through the shared get and set helpers,
 * and stores lists as JSON array text under a key the caller chooses. Getters return an empty
 * string for keys never written, except getIsConfigFromAppSettings, which defaults to "NO". Writes
 * use apply, so a read right after a write already sees the new value.
 */
package renvano.radio;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

// The app's saved settings: one SharedPreferences key a name, values kept as Strings.
public class AppSettings {

    /**
     * The file is looked up again on every call and no reference is cached. Any Context of the app
     * reaches the same store, which the tests also open directly by this name.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A key that was never written reads as "", and readList treats that as nothing saved.
        return preferences(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        preferences(context).edit().putString(key, value).apply();
    }

    // Keeps the list in order; a null list fails here, so callers fall back to the saved one.
    public static void writeList(Context context, List<String> list, String key) {
        // The list is kept in order. For example, ["News", "2"] is stored as the text
        // ["News","2"]. An empty list is stored as [] and reads back as an empty list, not null.
        JSONArray array = new JSONArray();
        for (String row : list) {
            array.put(row);
        }
        set(context, key, array.toString());
    }

    // The list saved under key, or null when none was saved.
    public static List<String> readList(Context context, String key) {
        String saved = get(context, key);
        // An empty stored string gives null rather than an empty list, whether the key was never
        // written or was written as "".
        if (saved.isEmpty()) {
            return null;
        }
        List<String> list = new ArrayList<>();
        try {
            // Any text that is not a JSON array returns null, and so does a failure partway
            // through, which drops the rows read so far. Callers therefore cannot tell corrupt
            // data from absent data.
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            return null;
        }
        return list;
    }

    public static String getIsConfigFromAppSettings(Context context) {
        // This key alone defaults to "NO" instead of "". The tests expect "YES" after the start
        // screen hands over.
        return preferences(context).getString("IsConfigFromAppSettings", "NO");
    }

    /**
     * Each getter below reads the key named in its method name and returns "" when that key was
     * never set.
     */
    public static String getAdmobBanner320_50AdUnit(Context context) {
        return get(context, "AdmobBanner320_50AdUnit");
    }

    public static String getAdmobInterstitialAdUnit(Context context) {
        return get(context, "AdmobInterstitialAdUnit");
    }

    /**
     * Numbers are kept as text, for example "30" in the tests.
     */
    public static String getAppodealInterval(Context context) {
        return get(context, "AppodealInterval");
    }

    public static String getCurrentProvider(Context context) {
        return get(context, "CurrentProvider");
    }

    public static String getDateModifiedAd(Context context) {
        return get(context, "DateModifiedAd");
    }

    public static String getDateModifiedChannel(Context context) {
        return get(context, "DateModifiedChannel");
    }

    public static String getFANInterstitialAdUnit(Context context) {
        return get(context, "FANInterstitialAdUnit");
    }

    public static String getNewVersionName(Context context) {
        return get(context, "NewVersionName");
    }

    public static String getNewVersionNum(Context context) {
        return get(context, "NewVersionNum");
    }

    public static String getNewVersionURL(Context context) {
        return get(context, "NewVersionURL");
    }

    public static String getSavedVersionCode(Context context) {
        // Kept as text. The tests expect a stored "7" to reach the start screen as the int 7.
        return get(context, "SavedVersionCode");
    }

    public static String getSwitchOffInterstitial(Context context) {
        return get(context, "SwitchOffInterstitial");
    }

    public static String getUseWebObject(Context context) {
        return get(context, "UseWebObject");
    }

    /**
     * Each setter overwrites the key named in its method name. Several keys, this one included,
     * have no getter in this class, and the tests read them back by key string.
     */
    public static void setAdmobBanner300_250AdUnit(Context context, String value) {
        set(context, "AdmobBanner300_250AdUnit", value);
    }

    public static void setAdmobBanner320_50AdUnit(Context context, String value) {
        set(context, "AdmobBanner320_50AdUnit", value);
    }

    public static void setAdmobInterstitialAdUnit(Context context, String value) {
        set(context, "AdmobInterstitialAdUnit", value);
    }

    public static void setAdmobInterstitialExitAdUnit(Context context, String value) {
        set(context, "AdmobInterstitialExitAdUnit", value);
    }

    public static void setAdmobNative250HAdUnit(Context context, String value) {
        set(context, "AdmobNative250HAdUnit", value);
    }

    public static void setAdmobNativeThreeQuartersAdUnit(Context context, String value) {
        set(context, "AdmobNativeThreeQuartersAdUnit", value);
    }

    public static void setAppnextInterstitialAdUnit(Context context, String value) {
        set(context, "AppnextInterstitialAdUnit", value);
    }

    public static void setAppodealAppKey(Context context, String value) {
        set(context, "AppodealAppKey", value);
    }

    public static void setAppodealInterval(Context context, String value) {
        set(context, "AppodealInterval", value);
    }

    public static void setDateModifiedAd(Context context, String value) {
        set(context, "DateModifiedAd", value);
    }

    public static void setDateModifiedChannel(Context context, String value) {
        set(context, "DateModifiedChannel", value);
    }

    public static void setFANBanner300_250AdUnit(Context context, String value) {
        set(context, "FANBanner300_250AdUnit", value);
    }

    public static void setFANBanner320_50AdUnit(Context context, String value) {
        set(context, "FANBanner320_50AdUnit", value);
    }

    public static void setFANInterstitialAdUnit(Context context, String value) {
        set(context, "FANInterstitialAdUnit", value);
    }

    /**
     * The tests use the values "YES" and "NO".
     */
    public static void setIsConfigFromAppSettings(Context context, String value) {
        set(context, "IsConfigFromAppSettings", value);
    }

    /**
     * The tests expect either "isLastGroupExpanded" or "isNotLastGroupExpanded".
     */
    public static void setIsLastGroupExpanded(Context context, String value) {
        set(context, "IsLastGroupExpanded", value);
    }

    public static void setMopubBanner300_250AdUnit(Context context, String value) {
        set(context, "MopubBanner300_250AdUnit", value);
    }

    public static void setMopubBanner320_50AdUnit(Context context, String value) {
        set(context, "MopubBanner320_50AdUnit", value);
    }

    public static void setMopubInterstitialAdUnit(Context context, String value) {
        set(context, "MopubInterstitialAdUnit", value);
    }

    public static void setNewVersionName(Context context, String value) {
        set(context, "NewVersionName", value);
    }

    public static void setNewVersionNum(Context context, String value) {
        set(context, "NewVersionNum", value);
    }

    public static void setNewVersionURL(Context context, String value) {
        set(context, "NewVersionURL", value);
    }

    public static void setSavedVersionCode(Context context, String value) {
        set(context, "SavedVersionCode", value);
    }

    /**
     * The tests expect either "switch_off_interstitial" or "dont_switch_off_interstitial".
     */
    public static void setSwitchOffInterstitial(Context context, String value) {
        set(context, "SwitchOffInterstitial", value);
    }

    public static void setUseWebObject(Context context, String value) {
        set(context, "UseWebObject", value);
    }
}
