/*
 * Sets separate top and bottom corner radii, in pixels, on a view's GradientDrawable background
 * and leaves other background kinds alone.
 */
package helpers;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounds the corners of a button's background when it is a shape drawable.
 */
public final class ButtonShape {

    public static void apply(float topRadius, float bottomRadius, boolean mutate, View button) {
        Drawable background = button.getBackground();
        if (background instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so other views sharing the same
            // background keep their corners.
            GradientDrawable shape = (GradientDrawable) (mutate ? background.mutate() : background);
            // Radii come in x/y pairs clockwise from top-left: the two top corners, then
            // bottom-right and bottom-left.
            shape.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius,
                    bottomRadius, bottomRadius});
        }
    }
}
