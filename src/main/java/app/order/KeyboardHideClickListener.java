/*
 * Close-button handler for a MenuExpandableAdapter's order dialog. It uses the
 * FoodOrderingLonestar activity to reach the input method service.
 */
package app.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class KeyboardHideClickListener implements View.OnClickListener {
    public final MenuExpandableAdapter form;
    public final FoodOrderingLonestar activity;

    public KeyboardHideClickListener(MenuExpandableAdapter form, FoodOrderingLonestar activity) {
        this.form = form;
        this.activity = activity;
    }

    /**
     * Hides the keyboard for the close button's window, enables the popup again, then closes the
     * order dialog.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(form.closeAlertButton.getWindowToken(), 0);
        // The keyboard is hidden before dismiss because the button's window token becomes null
        // once the dialog's window is detached.
        form.popupEnabled = true;
        form.orderDialog.dismiss();
    }
}
