/*
 * Key listener for the offline dialog shown by UserProfileSaveClickListener. Back re-enables the
 * profile's save button and dismisses DialogHelper's shared dialog. It returns true for every key,
 * so the dialog consumes all key events.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

public class UserProfileSaveBackKeyListener implements DialogInterface.OnKeyListener {
    public final UserProfileSaveClickListener parent;

    public UserProfileSaveBackKeyListener(UserProfileSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            parent.owner.submitButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }
        return true;
    }
}
