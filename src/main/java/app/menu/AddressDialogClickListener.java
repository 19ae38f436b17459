/*
 * Handles a tap on an address dialog entry by opening the tracking screen with the entry's address
 * and second line under the type "Home". A static flag on AddressDialog lets only the first tap
 * through until it is reset. When Internet_Service.isConnected is false, it first shows
 * DialogHelper's dialog, styled from the owner's fields. Tracking then opens only after that
 * dialog's submit button passes DialogHelper.isValid.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.utills.Internet_Service;
import app.order2.TrackingFragment;
import dialogs.DialogHelper;

public class AddressDialogClickListener implements View.OnClickListener {
    public final AddressDialog.Fields item;
    public final AddressDialog owner;

    public AddressDialogClickListener(AddressDialog owner, AddressDialog.Fields item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (AddressDialog.clickable) {
            // Clearing the shared flag before any work blocks repeated taps; within this class
            // only the Back key in the offline dialog sets it true again.
            AddressDialog.clickable = false;
            if (Internet_Service.isConnected) {
                String address = item.addressField.getText().toString();
                String line2 = item.line2Field.getText().toString();
                item.cityField.getText().toString();
                TrackingFragment.openTracking(owner.activity, address, line2, "Home");
            } else {
                DialogHelper.show(owner.activity, owner.fontStyle, owner.buttonFontStyle, owner.tabColor, owner.buttonTextColor, owner.buttonShadowColor, owner.buttonOpacity, owner.buttonHighlightColor);
                DialogHelper.submitButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The fields are read when submit passes, not at the first tap, so
                                // edits made while the dialog was open are used.
                                if (DialogHelper.isValid(owner.activity)) {
                                    DialogHelper.dialog.cancel();
                                    String address = item.addressField.getText().toString();
                                    String line2 = item.line2Field.getText().toString();
                                    item.cityField.getText().toString();
                                    TrackingFragment.openTracking(owner.activity, address, line2, "Home");
                                }
                            }
                        });
                DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        // Back resets the tap flag before dismissing, so the entry can be tapped
                        // again after leaving the dialog.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            AddressDialog.clickable = true;
                            DialogHelper.dialog.dismiss();
                        }
                        // Returning true consumes every key event, so while the dialog is up only
                        // Back has any effect.
                        return true;
                    }
                });
            }
        }
    }
}
