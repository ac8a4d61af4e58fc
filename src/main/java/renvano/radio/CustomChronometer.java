/*
 * A Chronometer built only from code, with no attribute-set constructor.
 */
package renvano.radio;

import android.content.Context;
import android.widget.Chronometer;

public class CustomChronometer extends Chronometer {

    public CustomChronometer(Context context) {
        super(context);
    }
}
