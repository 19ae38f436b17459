/*
 * Reads a TextView's current text length; spaces count like any other character.
 */
package app.order;

import android.widget.TextView;

/**
 * The length of a field's text (0 when empty).
 */
public final class FieldLengthHelper {

    public static int fieldLength(TextView field) {
        return field.getText().toString().length();
    }
}
