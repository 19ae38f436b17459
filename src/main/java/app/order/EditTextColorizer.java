/*
 * Gives each of three fields the text color paired with it; an unparseable color throws and leaves
 * the later fields unchanged.
 */
package app.order;

import android.graphics.Color;
import android.widget.EditText;

public final class EditTextColorizer {
	public static void applyTextColors(String color1, EditText field1, String color2, EditText field2, String color3, EditText field3) {
		field1.setTextColor(Color.parseColor(color1));
		field2.setTextColor(Color.parseColor(color2));
		field3.setTextColor(Color.parseColor(color3));
	}
}
