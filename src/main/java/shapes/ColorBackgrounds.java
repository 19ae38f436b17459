/*
 * Turns a colour string into a filled GradientDrawable through Color.parseColor, which throws
 * IllegalArgumentException for a string it cannot read.
 */
package shapes;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * A plain background of one colour given as "#RRGGBB" (or "#AARRGGBB").
 */
public final class ColorBackgrounds {

    public static GradientDrawable fromHex(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }
}
