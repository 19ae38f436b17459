package app.order;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class KeyboardHideClickListener implements View.OnClickListener {
    public final AddressPickerScreen form;
    public final FoodOrderingLonestar activity;

    public KeyboardHideClickListener(AddressPickerScreen form, FoodOrderingLonestar activity) {
        this.form = form;
        this.activity = activity;
    }

    /**
     * Hides the keyboard for the input view's window, marks input hidden on both this form and the
     * shared static flag, then closes the dialog.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(form.inputView.getWindowToken(), 0);
        form.inputHidden = true;
        AddressPickerScreen.globalInputHidden = true;
        form.addressDialog.dismiss();
    }
}
