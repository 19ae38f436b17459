/*
 * The view's CharSequence is compared as a String, so case and spaces count, and a null text
 * argument gives false.
 */
package util;

import android.widget.TextView;

/** Text comparisons of views. */
public final class TextChecks {
    /** True when the view shows exactly the given text. */
    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }
}
