package renvano.radio;

import android.app.Activity;
import android.app.Application;

public class App extends Application {

    // The start screen that is showing, set by its onCreate.
    public static Activity startActivity;
}
