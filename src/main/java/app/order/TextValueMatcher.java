/*
 * Case-insensitive check of a view's text; textEquals only forwards to matches.
 */
package app.order;

import android.widget.TextView;

/**
 * Compares a view's text with a value, ignoring case.
 */
public final class TextValueMatcher {

    public static boolean matches(TextView view, String value) {
        // A null value never matches, since equalsIgnoreCase returns false for null.
        return view.getText().toString().equalsIgnoreCase(value);
    }

    public static boolean textEquals(TextView view, String value) {
        return matches(view, value);
    }
}
