/*
 * Reads the field's current text and applies String.replaceAll, so the pattern is a Java regex and
 * a "$" in the replacement refers to a group; all three methods give the same result.
 */
package app.order;

import android.widget.EditText;

/**
 * The text of a field with every match of a pattern replaced, e.g. only the digits of a phone
 * number with "[^0-9]" and "".
 */
public final class RegexReplacer {

    public static String replaceAll(EditText field, String regex, String replacement) {
        return field.getText().toString().replaceAll(regex, replacement);
    }

    public static String replacePattern(EditText field, String regex, String replacement) {
        return replaceAll(field, regex, replacement);
    }

    public static String replace(EditText field, String regex, String replacement) {
        return replaceAll(field, regex, replacement);
    }
}
