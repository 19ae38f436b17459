/*
 * Back-key handler for the shared DialogHelper dialog opened over a MenuExpandableAdapter. It sets
 * the adapter's popupEnabled flag again before closing the dialog.
 */
package app.order;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

/**
 * Handles back key press
 */
public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final MenuExpandableAdapter parentDialog;

    public BackKeyListener(MenuExpandableAdapter dialog) {
        this.parentDialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            parentDialog.popupEnabled = true;
            DialogHelper.dialog.dismiss();
        }
        // Returning true consumes every key, not only back, so the dialog ignores other keys.
        return true;
    }
}
