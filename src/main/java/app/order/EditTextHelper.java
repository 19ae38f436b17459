/*
 * A single case-insensitive comparison of a TextView's current text against a given string.
 */
package app.order;

import android.widget.TextView;

public final class EditTextHelper {

    /**
     * Whether the field's text equals value, ignoring case ("" tests for an empty field).
     */
    public static boolean textEquals(TextView field, String value) {
        // A null value gives false, because equalsIgnoreCase returns false for null.
        return field.getText().toString().equalsIgnoreCase(value);
    }
}
