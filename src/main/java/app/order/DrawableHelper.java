package app.order;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.RelativeLayout;

/**
 * Applies a background drawable and creates a new state list drawable.
 */
public final class DrawableHelper {
    /**
     * Sets the given drawable as the background and returns a new, empty state list for the caller
     * to fill.
     */
    public static StateListDrawable applyBackground(RelativeLayout layout, GradientDrawable drawable) {
        layout.setBackgroundDrawable(drawable);
        return new StateListDrawable();
    }
}
