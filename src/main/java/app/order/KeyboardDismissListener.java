/*
 * On click, hides the soft keyboard for the window that holds the form's close-alert button, sets
 * the form's deliveryAvailable flag to true and dismisses its order-type dialog.
 */
package app.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;

/**
 * Hides the keyboard, sets the delivery flag and dismisses the dialog.
 */
public class KeyboardDismissListener implements View.OnClickListener {
    public final AddressFormActivity2 fragment;
    public final FoodOrdering ordering;

    public KeyboardDismissListener(AddressFormActivity2 fragment, FoodOrdering ordering) {
        this.fragment = fragment;
        this.ordering = ordering;
    }

    @Override
    public void onClick(View v) {
        // The input method service comes from the ordering activity, but the window token comes
        // from the form's button.
        InputMethodManager imm = (InputMethodManager) ordering.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.closeAlertButton.getWindowToken(), 0);
        fragment.deliveryAvailable = true;
        fragment.orderTypeDialog.dismiss();
    }
}
