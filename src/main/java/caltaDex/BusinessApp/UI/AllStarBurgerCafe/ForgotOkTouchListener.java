/*
 * Restyles a button across a touch gesture using settings held on the login screen, found via the
 * enclosing ForgotPasswordClickListener. Pressing sets a pressed background from the theme and
 * pressed colours. Lifting or cancelling restores the text colour, the normal background from the
 * theme and secondary colours, and the configured alpha. Because false is returned, the touch is
 * not consumed and an attached click listener still runs.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.order.ButtonBackgroundHelper;

import drawables.DrawableFactory;

public class ForgotOkTouchListener implements View.OnTouchListener {
    public final UserLogin.ForgotPasswordClickListener outer;
    public final Button target;

    public ForgotOkTouchListener(UserLogin.ForgotPasswordClickListener forgot, Button button) {
        outer = forgot;
        target = button;
    }
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The alpha is parsed here but its value is not used
            Float.parseFloat(outer.userLogin.buttonAlpha);
            // Radius 8 is also passed for the resting background below, so the corner shape stays
            // the same between pressed and normal states.
            target.setBackground(DrawableFactory.createPressedBackground(outer.userLogin, outer.userLogin.themeColor, outer.userLogin.pressedColor, 8));

        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture is reset exactly like a lift, so the button does not keep its
            // pressed background.
            target.setTextColor(Color.parseColor(outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.userLogin.buttonAlpha, outer.userLogin, outer.userLogin.themeColor, outer.userLogin.secondaryColor, 8, target);

            if (outer.userLogin.buttonAlpha != null && !outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(outer.userLogin.buttonAlpha);
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                target.startAnimation(animation);
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            target.setTextColor(Color.parseColor(outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.userLogin.buttonAlpha, outer.userLogin, outer.userLogin.themeColor, outer.userLogin.secondaryColor, 8, target);

            if (outer.userLogin.buttonAlpha != null && !outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                // A zero-length animation from alpha to the same alpha, kept with fill-after, pins
                // the opacity, so "0.5" holds the button at half; without an alpha the opacity is
                // left as it was.
                float alpha = Float.parseFloat(outer.userLogin.buttonAlpha);
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                target.startAnimation(animation);
            }
        }
        return false;
    }
}
