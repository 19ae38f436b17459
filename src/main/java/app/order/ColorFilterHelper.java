/*
 * Parses two colour strings with Color.parseColor: the first becomes the given view's text colour
 * and the second is returned as an int for the caller's icon tint. The four other methods only
 * forward to applyTextColor with the same arguments.
 */
package app.order;

import android.graphics.Color;
import android.widget.TextView;

/**
 * Sets a header or row text colour and returns a colour for the icons beside it (callers pass the
 * same colour twice and use the result as a colour filter or as the next text colour).
 */
public final class ColorFilterHelper {

    /**
     * The text colour is set before the icon colour is parsed, so an unparsable iconColor throws
     * IllegalArgumentException after the view has already changed.
     */
    public static int applyTextColor(String textColor, TextView view, String iconColor) {
        view.setTextColor(Color.parseColor(textColor));
        return Color.parseColor(iconColor);
    }

    public static int applyColors(String textColor, TextView view, String iconColor) {
        return applyTextColor(textColor, view, iconColor);
    }

    public static int colorFor(String textColor, TextView view, String iconColor) {
        return applyTextColor(textColor, view, iconColor);
    }

    public static int resolveColor(String textColor, TextView view, String iconColor) {
        return applyTextColor(textColor, view, iconColor);
    }

    public static int createColorFilter(String textColor, TextView view, String iconColor) {
        return applyTextColor(textColor, view, iconColor);
    }
}
