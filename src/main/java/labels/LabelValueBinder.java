/*
 * Appends to the caller's builder in place, so repeated calls with the same builder add up;
 * setText and appendAndShow just forward to bind.
 */
package labels;

import android.widget.TextView;

/**
 * Appends a value to a label under construction (a currency symbol, a sign, a prefix such as
 * "Order ") and shows the result in a text view.
 */
public final class LabelValueBinder {

    public static void bind(StringBuilder label, String value, TextView view) {
        label.append(value);
        // The view gets a copy of the text, so later appends don't show until bind runs again.
        view.setText(label.toString());
    }

    public static void setText(StringBuilder label, String value, TextView view) {
        bind(label, value, view);
    }

    public static void appendAndShow(StringBuilder label, String value, TextView view) {
        bind(label, value, view);
    }
}
