/*
 * Restyles an order-screen button as it is touched, reading every color and alpha string from the
 * order view on each event. A press paints the pressed color. A release or a cancel restores the
 * resting look: text color, tinted selector, an optional gradient and a fixed alpha. Returning
 * false leaves the event unconsumed, so the view's own touch and click handling still runs.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import app.order.GradientDrawableFactory;

public class ButtonTouchListener implements View.OnTouchListener{

    public final OrderView.OrderValidationTask viewRef;
    public final Button button;
    public ButtonTouchListener(OrderView.OrderValidationTask orderValidationTask, Button button) {
        viewRef = orderValidationTask;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Skipped when pressedColor is null or empty, which leaves the current background in
            // place; Color.parseColor throws IllegalArgumentException on a color string it cannot
            // read.
            if (viewRef.orderView.pressedColor != null && !viewRef.orderView.pressedColor.equalsIgnoreCase("")) {
                button.setBackgroundColor(Color.parseColor(viewRef.orderView.pressedColor));
            }
        }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Text color is set only when buttonTextColor is non-empty; the selector's background
            // must be a GradientDrawable for the cast, and it is then tinted with tabColor.
            if (!viewRef.orderView.tabColor.equalsIgnoreCase("")) {
                if (!viewRef.orderView.buttonTextColor.equalsIgnoreCase(""))
                    button.setTextColor(Color.parseColor(viewRef.orderView.buttonTextColor));
                button.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable shape = (GradientDrawable) button.getBackground();
                shape.setColor(Color.parseColor(viewRef.orderView.tabColor));
            }
            // A non-empty allowNotes other than NoShadow (in any case) replaces the background
            // just tinted with a gradient built from tabColor and allowNotes with 5.0F.
            if (viewRef.orderView.allowNotes != null && !viewRef.orderView.allowNotes.equalsIgnoreCase("")) {
                if (!viewRef.orderView.allowNotes.equalsIgnoreCase("NoShadow")) {
                    GradientDrawableFactory gradientDrawableFactory = new GradientDrawableFactory();
                    button.setBackgroundDrawable(
                            gradientDrawableFactory.createGradientBackground(viewRef.orderView.tabColor, viewRef.orderView.allowNotes, 5.0F));
                }
            }
            if (viewRef.orderView.buttonAlpha != null && !viewRef.orderView.buttonAlpha.equalsIgnoreCase("")) {
                // Start and end alpha are equal and fillAfter keeps the end state, so the button
                // holds a fixed transparency, e.g. 0.5 for a buttonAlpha of "0.5".
                AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(viewRef.orderView.buttonAlpha), Float.parseFloat(viewRef.orderView.buttonAlpha));
                animation.setFillAfter(true);
                button.startAnimation(animation);
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_UP){
            // Same steps as the cancel branch, so a normal release and a cancelled touch leave the
            // same look.
            if (!viewRef.orderView.tabColor.equalsIgnoreCase("")) {
                if (!viewRef.orderView.buttonTextColor.equalsIgnoreCase(""))
                    button.setTextColor(Color.parseColor(viewRef.orderView.buttonTextColor));
                button.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable shape = (GradientDrawable) button.getBackground();
                shape.setColor(Color.parseColor(viewRef.orderView.tabColor));
            }
            if (viewRef.orderView.allowNotes != null && !viewRef.orderView.allowNotes.equalsIgnoreCase("")) {
                if (!viewRef.orderView.allowNotes.equalsIgnoreCase("NoShadow")) {
                    GradientDrawableFactory gradientDrawableFactory = new GradientDrawableFactory();
                    button.setBackgroundDrawable(
                            gradientDrawableFactory.createGradientBackground(viewRef.orderView.tabColor, viewRef.orderView.allowNotes, 5.0F));
                }
            }
            if (viewRef.orderView.buttonAlpha != null && !viewRef.orderView.buttonAlpha.equalsIgnoreCase("")) {
                AlphaAnimation animation = new AlphaAnimation(Float.parseFloat(viewRef.orderView.buttonAlpha), Float.parseFloat(viewRef.orderView.buttonAlpha));
                animation.setFillAfter(true);
                button.startAnimation(animation);
            }
            return false;
        }
        return false;
    }
}
