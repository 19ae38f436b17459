/*
 * Back-key handler for the shared DialogHelper dialog over AddressFormActivity2 that sets
 * deliveryAvailable before closing it.
 */
package app.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

/**
 * Handles back key press
 */
public class ProfileBackKeyListener implements DialogInterface.OnKeyListener {
    public final AddressFormActivity2 host;

    public ProfileBackKeyListener(AddressFormActivity2 adapter) {
        this.host = adapter;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            host.deliveryAvailable = true;
            DialogHelper.dialog.dismiss();
        }
        // Returning true consumes every key, not just back.
        return true;
    }
}
