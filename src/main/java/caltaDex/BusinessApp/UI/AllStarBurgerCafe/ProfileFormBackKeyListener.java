/*
 * Back-key handler for the profile form dialog: Back re-enables menuLogin's submit button and
 * dismisses the shared DialogHelper dialog, and onKey returns true for every key, consuming all
 * key events.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

public class ProfileFormBackKeyListener implements DialogInterface.OnKeyListener
{
    public final ProfileFormPanel panel;

    public ProfileFormBackKeyListener(final ProfileFormPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            panel.menuLogin.submitButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }
        return true;
    }
}
