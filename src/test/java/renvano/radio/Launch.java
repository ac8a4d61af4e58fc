/*
 * Runs the start screen end to end as a console run, not an assertion test. Each poll sleeps 100
 * ms of wall time and then advances the paused main looper by 100 ms, so downloads on real threads
 * and timers on the looper move forward together. A line is printed only when the visible state
 * changes. At the end the run reports the saved settings and the Intent that was handed over, and
 * expands any Radio extra into each provider and its stations.
 */
package renvano.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.WebHosts;

// The start: Robolectric is the Android host. Starts the web-host stand-ins on -Dstubs.data
// (default stubs/data), opens the start screen, runs its main looper in step with real time
// until it hands over or about 30 s pass, and prints what a user sees. When the exit dialog
// shows, -Ddialog=Retry or -Ddialog=Exit presses that button.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        WebHosts.start(System.getProperty("stubs.data", "stubs/data"));
        // The finally block stops the hosts even when the run throws, so they do not outlive this
        // test.
        try {
            run();
        } finally {
            WebHosts.stop();
        }
    }

    private void run() throws Exception {
        StartActivityTaiwan activity = Robolectric.buildActivity(StartActivityTaiwan.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("start screen: text \"" + ((TextView) activity.findViewById(R.id.textView)).getText()
                + "\", web view " + shadowOf(webView).getLastLoadedUrl());
        ViewGroup mainLayout = activity.findViewById(R.id.mainLayout);
        String shown = "";
        Intent started = null;
        // The deadline is measured in wall time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        // The loop stops at whichever comes first: a started activity, the screen finishing, or
        // the deadline.
        while (started == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The countdown is read as the last child of mainLayout, which the tests show is the
            // CustomChronometer.
            String screen = "countdown " + ((TextView) mainLayout.getChildAt(mainLayout.getChildCount() - 1)).getText()
                    + ", skip " + (activity.findViewById(R.id.btnSkip).getVisibility() == View.VISIBLE ? "shown" : "hidden");
            // The latest toast stays reported on later polls, so once a toast appears it is part
            // of every later state line.
            if (ShadowToast.getTextOfLatestToast() != null) {
                screen += ", toast \"" + ShadowToast.getTextOfLatestToast() + "\"";
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                screen += ", dialog \"" + shadowOf(dialog).getMessage() + "\" [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                        + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]";
                // With no dialog property set, no button is pressed and the dialog stays up until
                // the deadline.
                String press = System.getProperty("dialog", "");
                if (press.equalsIgnoreCase("Retry") || press.equalsIgnoreCase("Exit")) {
                    screen += ", pressed " + press;
                    dialog.getButton(press.equalsIgnoreCase("Retry") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                    // Idling at once lets the dismiss callback, and anything it posts, run before
                    // the next poll.
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // A state identical to the previous one is not printed again, so a quiet countdown
            // prints one line per second.
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
            // getNextStartedActivity removes the Intent it returns, so it is read only once per
            // poll.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // One more simulated second lets the finish that runs a second after the radio screen
        // starts take place before isFinishing is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("start screen finished: " + activity.isFinishing());
        System.out.println("saved config: " + AppSettings.getIsConfigFromAppSettings(activity)
                + ", " + AppSettings.getSwitchOffInterstitial(activity) + ", new version " + AppSettings.getNewVersionNum(activity));
        if (started == null) {
            return;
        }
        System.out.println("started " + started.getComponent().getShortClassName());
        if (started.getExtras() == null) {
            return;
        }
        for (String key : started.getExtras().keySet()) {
            Object value = started.getExtras().get(key);
            if (value instanceof Radio) {
                Radio radio = (Radio) value;
                System.out.println("  " + key + ": Radio");
                // The loop takes one stations row per provider index. When stations is null, each
                // provider is printed with an empty station list.
                for (int i = 0; i < radio.getProviders().length; i++) {
                    System.out.println("    " + radio.getProviders()[i] + ": "
                            + (radio.getStations() == null ? "" : String.join(", ", radio.getStations()[i])));
                }
            } else {
                System.out.println("  " + key + ": " + value);
            }
        }
    }
}
