/*
 * Gives a button pressed feedback using the colours held on the owning SupportFragment. Pressing
 * swaps in a highlight background. Lifting or cancelling restores the text colour, the normal
 * style through ButtonStyler3 and a fixed opacity. Nothing is styled while the fragment's tabColor
 * is empty.
 */
package app.order2;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.order.ButtonStyler3;
import drawables.DrawableFactory;

public class ButtonTouchListener implements View.OnTouchListener {
    public final Button button;
    public final SupportFragment parent;

    public ButtonTouchListener(SupportFragment str, Button button2) {
        this.parent = str;
        this.button = button2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AlphaAnimation alphaAnimation;
        // Returning false here, as on every path, leaves the event unconsumed, so the button still
        // handles its own click.
        if (this.parent.tabColor.equalsIgnoreCase(""))
            return false;
        // ACTION_DOWN paints the highlight background; the parsed opacity and shadow
        // color are not used here.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // requireActivity throws if the fragment is no longer attached, so a touch after
            // detach fails here before any styling.
            this.parent.requireActivity();
                String TabColor = parent.tabColor;
                String buttonHighlightColor = parent.buttonHighlightColor;
                String ShadowColor = this.parent.buttonShadowColor;
                // Parsed only when ButtonOpacity is set, like the checked branches below.
                if (!(this.parent.buttonOpacity == null || this.parent.buttonOpacity.equalsIgnoreCase(""))) {
                    float parseFloat = Float.parseFloat(this.parent.buttonOpacity);
                }
                this.button.setBackground(DrawableFactory.createBackground(TabColor, buttonHighlightColor));

        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // An empty text colour keeps the current one, and a non-empty value must parse as an
            // Android colour string or Color.parseColor throws.
            if (!this.parent.buttonTextColor.equalsIgnoreCase(""))
                this.button.setTextColor(Color.parseColor(this.parent.buttonTextColor));
            this.parent.requireActivity();
            // Restores the unpressed look from the opacity, tab colour and shadow colour.
            ButtonStyler3.apply(this.parent.buttonOpacity, this.parent.tabColor, this.parent.buttonShadowColor, this.button);
            if (!(this.parent.buttonOpacity == null || this.parent.buttonOpacity.equalsIgnoreCase(""))) {
                float parseFloat2 = Float.parseFloat(this.parent.buttonOpacity);
                // Equal start and end alpha with fill-after pins the button at the configured
                // opacity, so "0.5" leaves it half transparent after the animation.
                alphaAnimation = new AlphaAnimation(parseFloat2, parseFloat2);
                alphaAnimation.setFillAfter(true);
                this.button.startAnimation(alphaAnimation);
            }
            return false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!this.parent.buttonTextColor.equalsIgnoreCase(""))
                this.button.setTextColor(Color.parseColor(this.parent.buttonTextColor));
            this.parent.requireActivity();
            ButtonStyler3.apply(this.parent.buttonOpacity, this.parent.tabColor, this.parent.buttonShadowColor, this.button);
            if (!(this.parent.buttonOpacity == null || this.parent.buttonOpacity.equalsIgnoreCase(""))) {
                float parseFloat3 = Float.parseFloat(this.parent.buttonOpacity);
                alphaAnimation = new AlphaAnimation(parseFloat3, parseFloat3);
                alphaAnimation.setFillAfter(true);
                this.button.startAnimation(alphaAnimation);
            }
            return false;
        }
        // Moves and any other actions change nothing.
        return false;
    }
}
