/*
 * Counts the characters a text view currently holds, after turning its text into a String.
 */
package fields;

import android.widget.TextView;

/**
 * The length of a field's text (0 when empty).
 */
public final class FieldUtils {

    public static int getTextLength(TextView field) {
        return field.getText().toString().length();
    }
}
