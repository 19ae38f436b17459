/*
 * Closes a popup for one of four owner kinds, chosen by which constructor built the listener. For
 * SupportFragment it only dismisses galleryDialog. For the others it hides the keyboard, sets the
 * owner's flag back to true and dismisses that owner's dialog.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.menu.MenuItemsAdapter3;
import app.order2.SupportFragment;

/**
 * Close icon of the order-type/address popup: hides the keyboard, marks the popup as closed on its
 * owner so that the next tap can open it again, and dismisses the popup. The popups are not
 * cancelable, so this is their way out. With SupportFragment it is the submit button of the photo
 * picker, which closes the picker dialog.
 */
public class CloseAlertClickListener implements View.OnClickListener {

    /**
     * Null only for the SupportFragment owner, and onClick returns before any use of it in that
     * case.
     */
    public final Activity activity;
    public MenuExpandableAdapter menuAdapter;
    public AddressFormActivity2 addressForm;
    public MenuItemsAdapter3 itemsAdapter;
    public SupportFragment supportFragment;

    public CloseAlertClickListener(MenuExpandableAdapter owner, Activity activity) {
        this.menuAdapter = owner;
        this.activity = activity;
    }

    public CloseAlertClickListener(AddressFormActivity2 owner, Activity activity) {
        this.addressForm = owner;
        this.activity = activity;
    }

    public CloseAlertClickListener(MenuItemsAdapter3 owner, Activity activity) {
        this.itemsAdapter = owner;
        this.activity = activity;
    }

    /**
     * No activity is kept because this path never touches the keyboard.
     */
    public CloseAlertClickListener(SupportFragment owner) {
        this.supportFragment = owner;
        this.activity = null;
    }

    @Override
    public void onClick(View v) {
        if (supportFragment != null) {
            supportFragment.galleryDialog.dismiss();
            return;
        }
        // The keyboard is hidden through the clicked view's window token before its dialog is
        // dismissed.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        if (menuAdapter != null) {
            menuAdapter.popupEnabled = true;
            menuAdapter.orderDialog.dismiss();
        } else if (addressForm != null) {
            addressForm.deliveryAvailable = true;
            addressForm.orderTypeDialog.dismiss();
        } else {
            // deliveryEnabled is static, so this resets it for every MenuItemsAdapter3, not just
            // this owner.
            MenuItemsAdapter3.deliveryEnabled = true;
            itemsAdapter.alertDialog.dismiss();
        }
    }
}
