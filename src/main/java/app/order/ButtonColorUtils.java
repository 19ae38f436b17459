/*
 * Sets a button's background to a drawable that DrawableFactory builds from fill, stroke and width
 * values; stroke must parse as a float, or NumberFormatException is thrown before the background
 * changes.
 */
package app.order;

import android.widget.Button;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;

import drawables.DrawableFactory;

public final class ButtonColorUtils {

    public static void applyBackground(String stroke, FoodOrderingCategeryItemDetailsLonestar activity, String fillVal, String strokeVal, int width, Button target) {
        Float.parseFloat(stroke);
        target.setBackground(DrawableFactory.createDrawable(activity, fillVal, strokeVal, width));
    }
}
