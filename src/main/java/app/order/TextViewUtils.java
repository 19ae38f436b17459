/*
 * Returns a text view's text from a given index to its end.
 */
package app.order;

import android.widget.TextView;

public final class TextViewUtils {
	
	public static String getTextFrom(TextView view, int start) {
        // The start index must lie between 0 and the text length, or substring throws.
        return view.getText().toString().substring(start);
    }

}
