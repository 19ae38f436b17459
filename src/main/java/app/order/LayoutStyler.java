/*
 * Gives a layout a DrawableFactory background built from borderColor, and an elevation in pixels.
 */
package app.order;

import android.app.Activity;
import android.widget.RelativeLayout;

import drawables.DrawableFactory;

public final class LayoutStyler {

    public static void styleLayout(String borderColor, RelativeLayout layout, Activity activity, int margin) {
        layout.setBackground(DrawableFactory.layoutBackground(borderColor));
        // margin is a dimension resource id, not a size.
        layout.setElevation(activity.getResources().getDimension(margin));
    }
}
