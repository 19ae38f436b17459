/*
 * Parses three colour strings and applies each to its paired view in order; setTextColors only
 * forwards to applyTextColors.
 */
package app.order;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Sets the text colour of three fields of the address popup, each from its own colour string.
 */
public final class TextColorHelper {

    public static void applyTextColors(String color1, TextView view1, String color2, TextView view2, String color3, TextView view3) {
        // Color.parseColor throws IllegalArgumentException on an unknown colour string, so a bad
        // second colour leaves view1 already recoloured and view3 unchanged.
        view1.setTextColor(Color.parseColor(color1));
        view2.setTextColor(Color.parseColor(color2));
        view3.setTextColor(Color.parseColor(color3));
    }

    public static void setTextColors(String color1, TextView view1, String color2, TextView view2, String color3, TextView view3) {
        applyTextColors(color1, view1, color2, view2, color3, view3);
    }
}
