/*
 * Tells whether a string, with its outer whitespace trimmed, wholly matches a pattern.
 */
package app.order;

import java.util.regex.Pattern;

public final class RegexUtils {
    public static boolean matchesTrimmed(String input, Pattern pattern) {
        return pattern.matcher(input.trim()).matches();
    }
}
