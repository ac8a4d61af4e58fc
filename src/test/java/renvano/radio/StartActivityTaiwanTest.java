/*
 * Tests the start screen under Robolectric against the web-host data in stubs/data, served fresh
 * through serve and stopped after each test. There are two ways to open the screen. openHeldBack
 * drops every AsyncTask, so only looper-driven behaviour runs: the countdown, timers and dialog.
 * open lets downloads run on real threads, and handOff polls the main looper until an activity
 * start shows up. Timing tests advance the paused main looper with idleFor, so their seconds are
 * simulated. Keys without an AppSettings getter are read straight from the same preferences file.
 */
package renvano.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.WebHosts;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTaiwanTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This uses the same file name as AppSettings, so tests can seed values and read keys that
     * have no getter.
     */
    private final SharedPreferences settings = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);

    @After
    public void stopHosts() {
        // Runs after every test, including one that fails partway through.
        WebHosts.stop();
    }

    // Serves stubs/data with the given files replaced (name, content; null content removes the file).
    private void serve(String... files) throws Exception {
        // Each call copies the data into a new temporary folder, so changes never touch
        // stubs/data. For example, serve("ads", null, "channels", null) deletes both files so that
        // those downloads fail.
        File data = folder.newFolder();
        for (File file : new File("stubs/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        // Arguments come in pairs, so an odd count throws ArrayIndexOutOfBoundsException when
        // files[i + 1] is read.
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(data, files[i]);
            if (files[i + 1] == null) {
                file.delete();
            } else {
                Files.writeString(file.toPath(), files[i + 1]);
            }
        }
        WebHosts.start(data.getPath());
    }

    private StartActivityTaiwan open() {
        return Robolectric.buildActivity(StartActivityTaiwan.class).setup().get();
    }

    // The start screen without its background downloads, which never run.
    private StartActivityTaiwan openHeldBack() {
        // The executor ignores every command, so the start screen's tasks never run and never call
        // back.
        ShadowPausedAsyncTask.overrideExecutor(command -> { });
        return open();
    }

    private Intent handOff() throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s of wall time, before failing.
        for (int i = 0; i < 500; i++) {
            Intent intent = nextStarted();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the start screen did not hand over");
    }

    private Intent nextStarted() {
        // idle runs only what is due now without moving the clock, so delayed runnables stay
        // queued. It still delivers the onPostExecute calls that background threads posted.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void assertStarted(Class<?> activity, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void startScreenShowsTitleCountdownAndPage() {
        StartActivityTaiwan activity = openHeldBack();
        // Tests a single bit of the window flags, because other flags may also be set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Taiwan Radio", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSkip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ibClose).getVisibility());
        assertEquals("http://radio-host.example/tw-radio.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        ViewGroup mainLayout = activity.findViewById(R.id.mainLayout);
        // The countdown is the last child of mainLayout and is centred in it.
        TextView countdown = (TextView) mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        assertTrue(countdown instanceof CustomChronometer);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) countdown.getLayoutParams()).gravity);
        // Shows elapsed seconds as two digits: "00" at the start and "03" after three simulated
        // seconds.
        assertEquals("00", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("03", countdown.getText().toString());
    }

    /**
     * The countries file decides which config address getUrl returns.
     */
    @Test
    public void regionCheckPicksConfigByCountry() throws Exception {
        serve("countries", "127.0.0.1 Japan\n");
        StartActivityTaiwan activity = openHeldBack();
        assertEquals("https://www.mediafire.com/download/config_overseas", activity.getUrl());
        // getUrl is not cached: once the hosts restart with the country set to Taiwan, the same
        // activity returns the local config address.
        WebHosts.stop();
        serve("countries", "127.0.0.1 Taiwan\n");
        assertEquals("https://www.mediafire.com/download/config_local", activity.getUrl());
    }

    @Test
    public void overseasConfigHandsOverWithoutInterstitial() throws Exception {
        serve("countries", "127.0.0.1 Japan\n");
        open();
        assertStarted(MainActivityOasis.class, handOff());
        assertEquals("switch_off_interstitial", AppSettings.getSwitchOffInterstitial(context));
        assertEquals("isNotLastGroupExpanded", settings.getString("IsLastGroupExpanded", ""));
    }

    @Test
    public void configListIsSaved() throws Exception {
        serve();
        open();
        handOff();
        assertEquals("use_web_object", AppSettings.getUseWebObject(context));
        assertEquals("isLastGroupExpanded", settings.getString("IsLastGroupExpanded", ""));
        assertEquals("dont_switch_off_interstitial", AppSettings.getSwitchOffInterstitial(context));
        assertEquals("1.0", AppSettings.getNewVersionName(context));
        assertEquals("1", AppSettings.getNewVersionNum(context));
        assertEquals("https://radio-host.example/update.apk", AppSettings.getNewVersionURL(context));
        assertEquals("20261201", AppSettings.getDateModifiedAd(context));
        assertEquals("20261201", AppSettings.getDateModifiedChannel(context));
    }

    @Test
    public void adListIsSaved() throws Exception {
        serve();
        open();
        handOff();
        assertEquals("ca-app-pub-1111111111111111/1000000001", AppSettings.getAdmobInterstitialAdUnit(context));
        assertEquals("ca-app-pub-1111111111111111/1000000002", settings.getString("AdmobInterstitialExitAdUnit", ""));
        assertEquals("ca-app-pub-1111111111111111/1000000003", settings.getString("AdmobBanner300_250AdUnit", ""));
        assertEquals("ca-app-pub-1111111111111111/1000000004", AppSettings.getAdmobBanner320_50AdUnit(context));
        assertEquals("0", settings.getString("AdmobNative250HAdUnit", ""));
        assertEquals("fan-interstitial", AppSettings.getFANInterstitialAdUnit(context));
        assertEquals("mopub-banner", settings.getString("MopubBanner320_50AdUnit", ""));
        assertEquals("appnext-interstitial", settings.getString("AppnextInterstitialAdUnit", ""));
        assertEquals("appodeal-key", settings.getString("AppodealAppKey", ""));
        assertEquals("30", AppSettings.getAppodealInterval(context));
    }

    // Saves an ad and a channel list other than those served, opens the start screen and checks that it took them.
    private void assertSavedListsTaken() throws InterruptedException {
        AppSettings.writeList(context, Arrays.asList("saved-interstitial,0,0,0,0"), "adList");
        AppSettings.writeList(context, Arrays.asList("Saved", "1", "Saved One,http://saved.example/1.mp3"), "channelsList");
        open();
        Radio radio = (Radio) handOff().getSerializableExtra("radioObject");
        assertArrayEquals(new String[] {"Saved"}, radio.getProviders());
        assertEquals("ca-app-pub-saved-interstitial", AppSettings.getAdmobInterstitialAdUnit(context));
    }

    @Test
    public void unchangedListsWithSavedConfigAreNotDownloaded() throws Exception {
        serve();
        settings.edit().putString("IsConfigFromAppSettings", "YES").putString("DateModifiedAd", "20261201")
                .putString("DateModifiedChannel", "20261201").commit();
        assertSavedListsTaken();
    }

    @Test
    public void failedDownloadsFallBackToSavedLists() throws Exception {
        serve("ads", null, "channels", null);
        assertSavedListsTaken();
    }

    @Test
    public void channelListBuildsRadio() throws Exception {
        serve();
        open();
        Radio radio = (Radio) handOff().getSerializableExtra("radioObject");
        assertArrayEquals(new String[] {"News", "Music"}, radio.getProviders());
        assertArrayEquals(new String[][] {{"News One", "News Two"}, {"Music One", "Music Two"}}, radio.getStations());
        assertArrayEquals(new String[][] {
                {"http://radio-host.example/news1.mp3#http://radio-host.example/news1-backup.mp3", "http://radio-host.example/news2.m3u8"},
                {"http://radio-host.example/music1.mp3", "http://radio-host.example/music2.mp3"}}, radio.mediaURL);
        assertEquals("http://radio-host.example/news1-backup.mp3", radio.mediaURL_2[0][0]);
        assertEquals("", radio.mediaURL_2[1][0]);
        assertEquals("http://radio-host.example/epg/news2", radio.EPGURL[0][1]);
        assertEquals("http://radio-host.example/news2-video", radio.videoURL[0][1]);
        assertEquals("", radio.videoURL[0][0]);
        assertEquals("http://radio-host.example/news1.html", radio.webVideoURL[0][0]);
        assertEquals("", radio.webVideoURL[0][1]);
        assertArrayEquals(new Boolean[][] {{false, false}, {false, false}}, radio.boolFavourite);
    }

    @Test
    public void channelListThatDoesNotParseShowsToast() throws Exception {
        for (String channels : new String[] {"News,Music\n2\n", ""}) {
            // Clearing the settings each round keeps the first round's saved lists from feeding
            // the second round.
            settings.edit().clear().commit();
            serve("channels", channels);
            open();
            handOff();
            assertEquals("No Internet Connection!!", ShadowToast.getTextOfLatestToast());
            WebHosts.stop();
        }
    }

    @Test
    public void handOffShowsSkipAndMarksConfigSaved() throws Exception {
        serve();
        StartActivityTaiwan activity = open();
        assertStarted(MainActivityOasis.class, handOff());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSkip).getVisibility());
        assertEquals("YES", AppSettings.getIsConfigFromAppSettings(context));
    }

    @Test
    public void newerVersionOpensInstallActivity() throws Exception {
        serve("config_local", "1#use_web_object\n2.0,2,https://radio-host.example/update.apk\n"
                + "20261201,https://www.mediafire.com/download/ads\n20261201,https://www.mediafire.com/download/channels\n");
        StartActivityTaiwan activity = open();
        Intent intent = handOff();
        assertStarted(InstallActivity.class, intent);
        assertEquals("1.0", intent.getStringExtra("currentVersionName"));
        assertEquals("2.0", intent.getStringExtra("newVersionName"));
        assertEquals("https://radio-host.example/update.apk", intent.getStringExtra("newVersionURL"));
        assertTrue(intent.getSerializableExtra("radioObject") instanceof Radio);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutWebObjectNoRadioTravels() throws Exception {
        serve("config_local", "1#no_web_object\n1.0,1,https://radio-host.example/update.apk\n"
                + "20261201,https://www.mediafire.com/download/ads\n20261201,https://www.mediafire.com/download/channels\n");
        open();
        Intent intent = handOff();
        assertStarted(MainActivityOasis.class, intent);
        assertTrue(intent.hasExtra("radioObject"));
        assertNull(intent.getSerializableExtra("radioObject"));
    }

    @Test
    public void radioScreenStartsAndStartScreenFinishesASecondLater() {
        StartActivityTaiwan activity = openHeldBack();
        activity.radio = new Radio();
        activity.startRadioActivity();
        Intent intent = nextStarted();
        assertStarted(MainActivityOasis.class, intent);
        assertTrue(intent.getSerializableExtra("radioObject") instanceof Radio);
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipCloseAndBackStartRadioScreen() {
        StartActivityTaiwan activity = openHeldBack();
        activity.findViewById(R.id.btnSkip).performClick();
        assertStarted(MainActivityOasis.class, nextStarted());

        AppSettings.setSwitchOffInterstitial(context, "switch_off_interstitial");
        activity.findViewById(R.id.ibClose).performClick();
        assertStarted(MainActivityOasis.class, nextStarted());

        activity.onBackPressed();
        assertNull(nextStarted());
        AppSettings.setIsConfigFromAppSettings(context, "YES");
        activity.onBackPressed();
        assertStarted(MainActivityOasis.class, nextStarted());
    }

    @Test
    public void countdownPastTwentySecondsStartsRadioWithSavedConfig() {
        AppSettings.setIsConfigFromAppSettings(context, "YES");
        openHeldBack();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(MainActivityOasis.class, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(nextStarted());
    }

    @Test
    public void exitDialogRetriesOrExits() {
        ShadowPausedAsyncTask.overrideExecutor(command -> { });
        for (boolean retry : new boolean[] {true, false}) {
            ActivityController<StartActivityTaiwan> controller = Robolectric.buildActivity(StartActivityTaiwan.class).setup();
            StartActivityTaiwan activity = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            assertFalse(activity.adNetwork.exitDialog.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(activity.adNetwork.exitDialog.isShowing());
            activity.adNetwork.exitDialog.getButton(retry ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            Intent intent = nextStarted();
            assertEquals(retry, intent != null && intent.getComponent().getClassName().equals(StartActivityTaiwan.class.getName()));
            assertTrue(activity.isFinishing());
            // Tearing the first round's activity down keeps it from running alongside the second
            // round's activity.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void versionCodeIsSavedAndReadBack() throws Exception {
        serve();
        AppSettings.setSavedVersionCode(context, "7");
        ActivityController<StartActivityTaiwan> controller = Robolectric.buildActivity(StartActivityTaiwan.class).create();
        handOff();
        assertEquals(7, controller.get().savedVersionCode);
        controller.start().resume();
        assertEquals("1", AppSettings.getSavedVersionCode(context));
    }

    @Test
    public void foregroundProcessIsNotInBackground() {
        assertFalse(StartActivityTaiwan.isBackgroundRunning(context));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), 1, new String[] {context.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        assertTrue(StartActivityTaiwan.isBackgroundRunning(context));
    }
}
