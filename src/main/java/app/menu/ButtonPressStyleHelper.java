/*
 * Sets a pressed background built by DrawableFactory from the button colour, the highlight colour
 * and the radius. The opacity argument is never used. apply is only another name for applyStyle.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import drawables.DrawableFactory;

/**
 * Gives a pressed button its highlighted look: the button colour to highlight colour background
 * with the given corner radius. Callers restore the normal look on release.
 */
public final class ButtonPressStyleHelper {

    public static void applyStyle(String opacity, Context context, String color, String highlightColor, int radius, View button) {
        // The background replaces whatever the view had, including its released look.
        button.setBackground(DrawableFactory.createPressedDrawable(context, color, highlightColor, radius));
    }

    public static void apply(String opacity, Context context, String color, String highlightColor, int radius, View button) {
        applyStyle(opacity, context, color, highlightColor, radius, button);
    }
}
