/*
 * Gives a button a pressed look while held and restores its normal look when the gesture ends.
 * Every colour and the alpha come from the login screen, reached through the enclosing
 * ForgotPasswordClickListener. A press swaps in a background built from the theme and pressed
 * colours. Lifting or cancelling reapplies the text colour, the normal theme and secondary
 * background, and the stored alpha. Returning false leaves the event unconsumed, so a click
 * listener on the same button still fires.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.order.ButtonBackgroundHelper;

import drawables.DrawableFactory;

public class ForgotCancelTouchListener implements View.OnTouchListener {
    public final UserLogin.ForgotPasswordClickListener outer;
    public final Button target;

    public ForgotCancelTouchListener(UserLogin.ForgotPasswordClickListener forgot, Button button) {
        outer = forgot;
        target = button;
    }
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The alpha is parsed here but its value is not used
            Float.parseFloat(outer.userLogin.buttonAlpha);
            target.setBackground(DrawableFactory.createPressedBackground(outer.userLogin, outer.userLogin.themeColor, outer.userLogin.pressedColor, 8));

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancellation, for example when a parent view takes over the gesture, gets the same
            // reset as lifting so the pressed look does not remain.
            target.setTextColor(Color.parseColor(outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.userLogin.buttonAlpha, outer.userLogin, outer.userLogin.themeColor, outer.userLogin.secondaryColor, 8, target);

            if (outer.userLogin.buttonAlpha != null && !outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                // Equal start and end values with fill-after hold the button at that opacity once
                // the animation ends, so "0.6" leaves it at 60 percent; a null or empty alpha
                // skips this.
                float alpha = Float.parseFloat(outer.userLogin.buttonAlpha);
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                target.startAnimation(animation);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            target.setTextColor(Color.parseColor(outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.userLogin.buttonAlpha, outer.userLogin, outer.userLogin.themeColor, outer.userLogin.secondaryColor, 8, target);

            if (outer.userLogin.buttonAlpha != null && !outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(outer.userLogin.buttonAlpha);
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                target.startAnimation(animation);
            }

        }
        return false;
    }
}
