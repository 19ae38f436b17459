/*
 * Drives the pressed and released styling of the reset dialog's OK button from settings held on
 * the login screen, reached through outer.outer. On press it sets a background built from the
 * theme and pressed colours. On lift or cancel it reapplies the text colour, the resting
 * background from the theme and secondary colours, and the configured alpha. It returns false so
 * the OK click listener still gets the click.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.order.ButtonBackgroundHelper;

import drawables.DrawableFactory;

public class ResetOkTouchListener implements android.view.View.OnTouchListener {
    public final ForgotDialogClickListener outer;
    public final Button target;

    public ResetOkTouchListener(ForgotDialogClickListener reset, Button button) {
        outer = reset;
        target = button;
    }
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The alpha is parsed here but its value is not used
            Float.parseFloat(outer.outer.userLogin.buttonAlpha);
            // Corner radius 8 matches the resting background, so only the colours change when
            // pressed.
            target.setBackground(DrawableFactory.createPressedBackground(outer.outer.userLogin, outer.outer.userLogin.themeColor, outer.outer.userLogin.pressedColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancellation is handled like a lift, so a gesture taken over by a parent view still
            // restores the resting look.
            target.setTextColor(Color.parseColor(outer.outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.outer.userLogin.buttonAlpha, outer.outer.userLogin, outer.outer.userLogin.themeColor, outer.outer.userLogin.secondaryColor, 8, target);

            // Equal start and end alpha with fill-after keep the button at that opacity, for
            // example 0.4 for "0.4". A missing or empty alpha skips this step.
            if (outer.outer.userLogin.buttonAlpha != null && !outer.outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(outer.outer.userLogin.buttonAlpha);
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                target.startAnimation(animation);
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            target.setTextColor(Color.parseColor(outer.outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.outer.userLogin.buttonAlpha, outer.outer.userLogin, outer.outer.userLogin.themeColor, outer.outer.userLogin.secondaryColor, 8, target);

            if (outer.outer.userLogin.buttonAlpha != null && !outer.outer.userLogin.buttonAlpha.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(outer.outer.userLogin.buttonAlpha);
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                target.startAnimation(animation);
            }

        }
        return false;
    }
}
