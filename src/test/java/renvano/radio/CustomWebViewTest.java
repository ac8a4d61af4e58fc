/*
 * Checks that CustomWebView loads the page named by its url attribute as soon as it is built, and
 * that building one without that attribute throws.
 */
package renvano.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewTest {

    @Test
    public void loadsUrlAttributeAndFailsWithoutIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWebView webView = new CustomWebView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.url, "http://radio-host.example/page.html").build());
        assertEquals("http://radio-host.example/page.html", shadowOf(webView).getLastLoadedUrl());

        // Any RuntimeException passes, so the test does not pin down which failure a missing url
        // produces.
        assertThrows(RuntimeException.class, () -> new CustomWebView(activity, Robolectric.buildAttributeSet().build()));
    }
}
