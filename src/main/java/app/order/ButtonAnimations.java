/*
 * Starts an alpha animation on the button from one opacity to another, optionally keeping the end
 * opacity.
 */
package app.order;

import android.view.animation.AlphaAnimation;
import android.widget.Button;

public final class ButtonAnimations {
    public static void fadeButton(float from, float to, boolean fillAfter, Button button) {
        AlphaAnimation an = new AlphaAnimation(from, to);

        an.setFillAfter(fillAfter);
        button.startAnimation(an);
    }
}
