/*
 * Handles keys on DialogHelper's shared dialog: Back enables the login button again and dismisses
 * the dialog, and returning true for every key means the dialog never handles any key itself.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

public class CancelKeyListener implements DialogInterface.OnKeyListener
{
    public final LoginClickListener loginListener;

    public CancelKeyListener(LoginClickListener listener)
    {
        loginListener = listener;
    }

    @Override
    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            loginListener.signInButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }

        return true;
    }
}
