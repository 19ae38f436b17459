/*
 * Works like ButtonStyler2 without the context and the radius: apply and style forward to
 * applyStyle, which alone sets the background.
 */
package app.order;

import android.view.View;

import drawables.DrawableFactory;

/**
 * Gives a button its normal look without a context: the button colour to shadow colour
 * background. The opacity is not applied here; callers fade the button to it.
 */
public final class ButtonStyler3 {

    public static void applyStyle(String opacity, String color, String shadowColor, View button) {
        // Replaces the view's whole background drawable on each call, using the two-argument
        // buttonBackground.
        button.setBackground(DrawableFactory.buttonBackground(color, shadowColor));
    }

    public static void apply(String opacity, String color, String shadowColor, View button) {
        applyStyle(opacity, color, shadowColor, button);
    }

    public static void style(String opacity, String color, String shadowColor, View button) {
        applyStyle(opacity, color, shadowColor, button);
    }
}
