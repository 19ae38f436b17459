/*
 * Gives a button a pressed look driven by the style strings held on a
 * FoodOrderingCategeryItemDetails screen. On press, the background switches to a DrawableFactory
 * pressed drawable. On release or cancel, the text color and normal background come back, and an
 * alpha animation holds the button at the cornerRadius value. Every path returns false, so the
 * touch is not consumed and the button still gets its normal click handling.
 */
package app.order;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;

import drawables.DrawableFactory;

public class ButtonTouchEffect implements View.OnTouchListener {
    public final Button button;
    public final FoodOrderingCategeryItemDetails details;

    public ButtonTouchEffect(FoodOrderingCategeryItemDetails details, Button button) {
        this.details = details;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // An empty tabColor turns the whole effect off. tabColor must be non-null, or
        // equalsIgnoreCase throws.
        if (details.tabColor.equalsIgnoreCase(""))
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The parse result is unused; a non-numeric cornerRadius throws before the background
            // changes.
            if (details.cornerRadius != null && !details.cornerRadius.equalsIgnoreCase("")) {
                Float.parseFloat(details.cornerRadius);
            }
            this.button.setBackground(DrawableFactory
                    .pressedButtonBackground(
                            details,
                            details.tabColor,
                            details.buttonHighlightColor,
                            8
                    ));
            return false;
        }
        // Cancel and release restore the same resting look, using buttonShadowColor where the
        // press used buttonHighlightColor.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // An empty buttonTextColor keeps the current text color. Any other value must be a
            // color string that Color.parseColor accepts, or it throws IllegalArgumentException.
            if (!details.buttonTextColor.equalsIgnoreCase(""))
                this.button.setTextColor(Color.parseColor(details.buttonTextColor));
            if (details.cornerRadius != null && !details.cornerRadius.equalsIgnoreCase("")) {
                Float.parseFloat(details.cornerRadius);
            }
            this.button.setBackground(DrawableFactory
                    .buttonBackground(
                            details,
                            details.tabColor,
                            details.buttonShadowColor,
                            8
                    ));
            AlphaAnimation fade;
            if (details.cornerRadius != null
                    && !details.cornerRadius.equalsIgnoreCase("")) {
                // The from and to alpha are the same value, and setFillAfter keeps it after the
                // animation ends, so the button stays at that opacity. For example, a cornerRadius
                // of "0.5" leaves the button half transparent.
                fade = new AlphaAnimation(Float.parseFloat(details.cornerRadius),
                        Float.parseFloat(details.cornerRadius));
                fade.setFillAfter(true);
                button.startAnimation(fade);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!details.buttonTextColor.equalsIgnoreCase(""))
                this.button.setTextColor(Color.parseColor(details.buttonTextColor));
            if (details.cornerRadius != null && !details.cornerRadius.equalsIgnoreCase("")) {
                Float.parseFloat(details.cornerRadius);
            }
            this.button.setBackground(DrawableFactory
                    .buttonBackground(
                            details,
                            details.tabColor,
                            details.buttonShadowColor,
                            8
                    ));
            AlphaAnimation fade;
            if (details.cornerRadius != null
                    && !details.cornerRadius.equalsIgnoreCase("")) {
                fade = new AlphaAnimation(Float.parseFloat(details.cornerRadius),
                        Float.parseFloat(details.cornerRadius));
                fade.setFillAfter(true);
                button.startAnimation(fade);
            } else return false;
        }
        return false;
    }
}
