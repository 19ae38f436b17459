/*
 * Counts what is left of an EditText's text after String.replaceAll; count only forwards to
 * replacedLength.
 */
package app.order;

import android.widget.EditText;

/**
 * The length of a field's text after replacing every match of a pattern, e.g. the number of
 * digits with "[^0-9]" and "".
 */
public final class DigitCounter {

    public static int replacedLength(EditText field, String regex, String replacement) {
        // Example: "(555) 123-4567" with "[^0-9]" and "" leaves "5551234567", whose length is 10.
        return field.getText().toString().replaceAll(regex, replacement).length();
    }

    public static int count(EditText field, String regex, String replacement) {
        return replacedLength(field, regex, replacement);
    }
}
