/*
 * Computes the same trimmed length as EditTextLengthChecker, and the six other names all forward
 * to textLength. Only the ends are trimmed, so inner characters count. For example, a phone typed
 * as "(555) 123-4567" gives 14, not 10, when compared with an exact length.
 */
package validation;

import android.widget.TextView;

/**
 * Length of a field's text with surrounding whitespace removed, so that a blank entry counts as
 * empty. Callers compare it with 0 (missing) or with an exact length (zip, phone, code).
 */
public final class FieldValidator {

    public static int textLength(TextView field) {
        // A field holding only spaces yields 0, the same as an empty one.
        return field.getText().toString().trim().length();
    }

    public static int checkLength(TextView field) {
        return textLength(field);
    }

    public static int length(TextView field) {
        return textLength(field);
    }

    public static int validate(TextView field) {
        return textLength(field);
    }

    public static int lengthOf(TextView field) {
        return textLength(field);
    }

    public static int getTextLength(TextView field) {
        return textLength(field);
    }

    public static int trimmedLength(TextView field) {
        return textLength(field);
    }
}
