/*
 * On click, hides the soft keyboard for the window holding the address field, sets the adapter's
 * popupEnabled flag and dismisses its order dialog.
 */
package app.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class DismissKeyboardClickListener implements View.OnClickListener {

    public final FoodOrderingLonestar activity;
    public final MenuExpandableAdapter owner;

    public DismissKeyboardClickListener(MenuExpandableAdapter owner, FoodOrderingLonestar activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the same window yields this token; flag 0 requests no special hide
        // behaviour.
        inputManager.hideSoftInputFromWindow(owner.addressAutoComplete.getWindowToken(), 0);
        owner.popupEnabled = true;
        owner.orderDialog.dismiss();
    }
}
