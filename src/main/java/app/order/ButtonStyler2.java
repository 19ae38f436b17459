package app.order;

import android.content.Context;
import android.view.View;

import drawables.DrawableFactory;

/**
 * Gives a button its normal look: the button colour to shadow colour background with the given
 * corner radius. The opacity is not applied here; callers fade the button to it. With no button
 * colour set (empty) the button keeps its own look.
 */
public final class ButtonStyler2 {

    public static void style(String opacity, Context context, String color, String shadowColor, int radius, View button) {
        if (color.isEmpty()) return;
        button.setBackground(DrawableFactory.buttonBackground(context, color, shadowColor, radius));
    }

    public static void applyStyle(String opacity, Context context, String color, String shadowColor, int radius, View button) {
        style(opacity, context, color, shadowColor, radius, button);
    }

    public static void apply(String opacity, Context context, String color, String shadowColor, int radius, View button) {
        style(opacity, context, color, shadowColor, radius, button);
    }
}
