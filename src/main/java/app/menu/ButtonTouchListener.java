/*
 * Swaps the check button's background on touch events: the highlight on press, and the normal
 * background plus text colour on release or cancel. The styled button itself is always read from
 * the adapter, not from the touched view. Both backgrounds use a fixed radius of 8. The colours
 * are given once, in the constructor.
 */
package app.menu;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import drawables.DrawableFactory;

/**
 * Press feedback of the check button in MenuItemsAdapter3's order-type dialog: the highlight background while
 * pressed, the page style's button background and text colour again on release. The touch is not consumed.
 */
public class ButtonTouchListener implements View.OnTouchListener {

    public final MenuItemsAdapter3 adapter;
    public final Activity activity;
    public final String buttonColor, highlightColor, shadowColor, opacity, textColor;

    public ButtonTouchListener(MenuItemsAdapter3 adapter, Activity activity, String buttonColor, String highlightColor,
            String shadowColor, String opacity, String textColor) {
        this.adapter = adapter;
        this.activity = activity;
        this.buttonColor = buttonColor;
        this.highlightColor = highlightColor;
        this.shadowColor = shadowColor;
        this.opacity = opacity;
        this.textColor = textColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no button colour there is nothing to style, so the default look stays.
        if (buttonColor == null || buttonColor.equalsIgnoreCase("")) {
            return false;
        }
        // Move events change nothing; only press, release and cancel do.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.checkAddressButton.setBackground(DrawableFactory.createPressedBackground(activity, buttonColor, highlightColor, 8));
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // An empty text colour keeps the current one; Color.parseColor needs a form it knows,
            // such as "#RRGGBB".
            if (!textColor.equalsIgnoreCase(""))
                adapter.checkAddressButton.setTextColor(Color.parseColor(textColor));
            adapter.checkAddressButton.setBackground(DrawableFactory.createButtonBackground(activity, buttonColor, shadowColor, 8));
        }
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
