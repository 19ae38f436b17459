/*
 * True only if the whole input matches regex; the pattern is compiled on every call.
 */
package app.order;

import java.util.regex.Pattern;

public final class RegexMatcher {
	public static boolean matchesPattern(String regex, String input) {
		return Pattern.compile(regex).matcher(input).matches();
	}
}
