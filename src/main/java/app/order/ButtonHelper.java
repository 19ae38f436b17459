/*
 * Two static case-insensitive string checks: one on a TextView's current text, one on two plain
 * strings.
 */
package app.order;

import android.widget.TextView;

public final class ButtonHelper {

    /**
     * Whether the button shows text, ignoring case (for example "ASAP" on the time button).
     */
    public static boolean hasText(TextView button, String text) {
        return button.getText().toString().equalsIgnoreCase(text);
    }

    /**
     * Whether value equals expected, ignoring case (for example the country code "+91").
     */
    public static boolean matches(String value, String expected) {
        // A null value throws NullPointerException, while a null expected simply returns false.
        return value.equalsIgnoreCase(expected);
    }
}
