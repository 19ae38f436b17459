/*
 * Click handler that closes the owner's order dialog. It hides the soft keyboard using the
 * closeAlertButton's window token, sets popupEnabled to true on the owner, then dismisses the
 * orderDialog.
 */
package app.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class DismissKeyboardListener implements View.OnClickListener {
    public final MenuExpandableAdapter owner;
    public final FoodOrderingLonestar activity;

    public DismissKeyboardListener(MenuExpandableAdapter owner, FoodOrderingLonestar activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token is read while the dialog is still showing; the flags value 0 asks for no
        // special hide behaviour.
        imm.hideSoftInputFromWindow(owner.closeAlertButton.getWindowToken(), 0);
        owner.popupEnabled = true;
        owner.orderDialog.dismiss();
    }
}
