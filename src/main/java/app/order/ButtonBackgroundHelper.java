package app.order;

import android.widget.Button;

import drawables.DrawableFactory;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserLogin;

public final class ButtonBackgroundHelper {
    /**
     * radius is passed straight to the drawable factory.
     */
    public static void applyBackground(String opacity, UserLogin activity, String color,
                                       String highlightColor, int radius, Button button) {

        // Parsed only to reject a malformed opacity value; an unset one is allowed
        if (opacity != null && !opacity.equalsIgnoreCase("")) Float.parseFloat(opacity);

        button.setBackground(DrawableFactory.createBackground(activity, color, highlightColor, radius));

    }
}
