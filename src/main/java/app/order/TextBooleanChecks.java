/*
 * Case-insensitive check of a view's text; matches only forwards to textEquals, so the two always
 * agree.
 */
package app.order;

import android.widget.TextView;

/**
 * Compares a view's text with a value, ignoring case. The menu rows keep flags such as
 * PopularItem as "true"/"false" text in hidden views, and the cart keeps its item count as text.
 */
public final class TextBooleanChecks {

    public static boolean textEquals(TextView view, String value) {
        // equalsIgnoreCase makes view text "TRUE" match "true"; a null value never matches.
        return view.getText().toString().equalsIgnoreCase(value);
    }

    public static boolean matches(TextView view, String value) {
        return textEquals(view, value);
    }
}
