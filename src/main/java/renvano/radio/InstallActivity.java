package renvano.radio;

import android.app.Activity;

// Opened by the start screen with its extras; the rest of this screen is not part of this program.
public class InstallActivity extends Activity {
}
