/*
 * Counts characters in an EditText after trimming leading and trailing whitespace.
 */
package app.order;

import android.widget.EditText;

/**
 * Provides a small shared text-length calculation.
 */
public final class TextLengthHelper {
    public static int trimmedLength(EditText field) {
        return field.getText().toString().trim().length();
    }

    /**
     * Same as trimmedLength, so "  ab " gives 2, not 5.
     */
    public static int length(EditText field) {
        return trimmedLength(field);
    }
}
