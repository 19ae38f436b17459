/*
 * Applies a background that DrawableFactory builds from the given colors to a button.
 */
package app.order;

import android.app.Activity;
import android.widget.Button;

import drawables.DrawableFactory;

public final class ButtonStyler {

        public static void styleButton(String topMargin, Activity activity, String backGroundColor, String borderColor, int textColor, Button button) {
                // A non-numeric topMargin throws NumberFormatException here, before the background
                // is set.
                if (topMargin != null && !topMargin.equalsIgnoreCase("")) Float.parseFloat(topMargin);
                button.setBackground(DrawableFactory.buttonBackground(activity,backGroundColor,borderColor,textColor));
        }
}
