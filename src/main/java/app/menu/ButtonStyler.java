/*
 * Sets the background from createButtonBackground with the given colours and radius; the opacity
 * argument is never used.
 */
package app.menu;

import android.app.Activity;
import android.widget.Button;

import drawables.DrawableFactory;

/**
 * Gives a button the page style's rounded background (button colour with its shadow colour).
 */
public final class ButtonStyler {

    public static void applyStyle(String opacity, Activity activity, String color, String shadowColor, int radius, Button button) {
        button.setBackground(DrawableFactory.createButtonBackground(activity, color, shadowColor, radius));
    }
}
