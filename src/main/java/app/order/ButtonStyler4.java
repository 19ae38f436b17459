/*
 * Builds a background from two colours and a stroke width and sets it on the button.
 */
package app.order;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import drawables.DrawableFactory;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public final class ButtonStyler4
{
    public static void applyBackground(String radiusText, FoodOrderingLonestar ordering, String init_col1, String init_col2, int strokeWidt, Button btn) {
        // A non-empty radiusText that is not a valid float throws NumberFormatException before the
        // background is built.
        if (radiusText != null && !radiusText.equalsIgnoreCase("")) Float.parseFloat(radiusText);
        Drawable colors = DrawableFactory.createBackground(ordering, init_col1, init_col2, strokeWidt);

        btn.setBackground(colors);

    }
}
