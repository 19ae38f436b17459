/*
 * Parses the view's text from beginIndex on as a double; e.g. "$12.50" with index 1 gives 12.5.
 */
package app.order;

import android.widget.TextView;

public final class TextNumberParser {
	public static double parseSubstringDouble(TextView view, int beginIndex) {
		String totalText = view.getText().toString();
		String numericSubstring = totalText.substring(beginIndex);
		return Double.parseDouble(numericSubstring);
	}
}
