/*
 * String.trim strips every character up to U+0020, so tabs and line breaks at either end are
 * ignored too. For example, "  42 \n" counts as 2. getLength and getTextLength forward to
 * checkLength.
 */
package validation;

import android.widget.TextView;

/**
 * Length of the text in an input field, with leading and trailing spaces ignored, so a field
 * holding only spaces counts as empty. The callers use three names for it.
 */
public final class EditTextLengthChecker {

    public static int checkLength(TextView field) {
        return field.getText().toString().trim().length();
    }

    public static int getLength(TextView field) {
        return checkLength(field);
    }

    public static int getTextLength(TextView field) {
        return checkLength(field);
    }
}
