/*
 * Gives the reset dialog's buttons pressed and released looks, reading colours and alpha from the
 * login screen two links away through outer.outer. A press installs a pressed background from the
 * theme and pressed colours. Lifting or cancelling restores the text colour, the normal background
 * from theme and secondary colours, and the stored alpha. Returning false lets the click listener
 * registered alongside it receive the click.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.order.ButtonBackgroundHelper;

import drawables.DrawableFactory;

public class ResetCancelTouchListener implements android.view.View.OnTouchListener {
    public final ForgotDialogClickListener outer;
    public final Button target;

    public ResetCancelTouchListener(ForgotDialogClickListener reset, Button button) {
        outer = reset;
        target = button;
    }
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The alpha is parsed here but its value is not used
            Float.parseFloat(outer.outer.userLogin.buttonAlpha);
            target.setBackground(DrawableFactory.createPressedBackground(outer.outer.userLogin, outer.outer.userLogin.themeColor, outer.outer.userLogin.pressedColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel and up share one reset, so whichever way the gesture ends, the button returns
            // to its resting colours.
            target.setTextColor(Color.parseColor(outer.outer.userLogin.buttonTextColor));
            ButtonBackgroundHelper.applyBackground(outer.outer.userLogin.buttonAlpha, outer.outer.userLogin, outer.outer.userLogin.themeColor, outer.outer.userLogin.secondaryColor, 8, target);

            // An AlphaAnimation from the value to itself with fill-after fixes the opacity after
            // it runs, so "0.8" keeps the button at 80 percent. A null or empty value leaves the
            // opacity untouched.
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
