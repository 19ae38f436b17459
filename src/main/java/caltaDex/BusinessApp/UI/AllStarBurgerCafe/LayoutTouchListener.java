/*
 * Touch listener that hides the soft keyboard for the touched view's window, using the input
 * method service of the OrderView that the given OrderValidationTask holds. It returns false, so
 * the touch still reaches the view's own handling.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the verification dialog's background hides the keyboard.
 */
public class LayoutTouchListener implements View.OnTouchListener {
    public final OrderView.OrderValidationTask viewRef;

    public LayoutTouchListener(OrderView.OrderValidationTask orderValidationTask) {
        viewRef = orderValidationTask;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) viewRef.orderView.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }
}
