/*
 * Restyles the check-address button by touch phase: the highlight background on press, then the
 * normal background, text colour and opacity on release or cancel. All colours and the opacity
 * arrive as text at construction, and an empty buttonColor switches the restyling off entirely.
 */
package order;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import app.order.AddressFormActivity2;
import drawables.DrawableFactory;

/**
 * Touch handler of AddressFormActivity2's check button: the highlight colour while pressed, the
 * button colour, text colour and opacity again on release or cancel. It never consumes the touch,
 * so the click still reaches the button.
 */
public class CheckAddressTouchListener implements View.OnTouchListener {
    public final AddressFormActivity2 form;
    public final Activity activity;
    public final String buttonColor;
    public final String highlightColor;
    public final String shadowColor;
    public final String opacity;
    public final String textColor;

    public CheckAddressTouchListener(AddressFormActivity2 form, Activity activity, String buttonColor, String highlightColor,
                                     String shadowColor, String opacity, String textColor) {
        this.form = form;
        this.activity = activity;
        this.buttonColor = buttonColor;
        this.highlightColor = highlightColor;
        this.shadowColor = shadowColor;
        this.opacity = opacity;
        this.textColor = textColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no button colour configured the button keeps its own styling, and returning false
        // still lets the touch through.
        if (buttonColor.equalsIgnoreCase("")) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            form.checkAddressButton.setBackground(DrawableFactory.buttonBackground(activity, highlightColor, shadowColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The text colour is set only when one is configured; otherwise the current colour
            // stays.
            if (!textColor.equalsIgnoreCase(""))
                form.checkAddressButton.setTextColor(Color.parseColor(textColor));
            form.checkAddressButton.setBackground(DrawableFactory.buttonBackground(activity, buttonColor, shadowColor, 8));
            if (opacity != null && !opacity.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(opacity);
                // An animation from alpha to the same alpha with fillAfter holds that opacity once
                // it ends, e.g. "0.5" keeps the button half transparent after every release.
                AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
                animation.setFillAfter(true);
                form.checkAddressButton.startAnimation(animation);
            }
        }
        // False on every path leaves the event to the button, so its click listener still fires.
        return false;
    }
}
