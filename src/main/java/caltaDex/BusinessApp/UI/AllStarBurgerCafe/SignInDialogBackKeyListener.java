package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

/**
 * Back-key handler for the shared no-connection dialog opened by SignInClickListener.
 */
public class SignInDialogBackKeyListener implements DialogInterface.OnKeyListener
{
    public final SignInClickListener signInListener;

    public SignInDialogBackKeyListener(final SignInClickListener signInListener)
    {
        this.signInListener = signInListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Back enables the sign-in submit button again, because SignInClickListener disables it
        // before it shows this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            signInListener.submitButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }
        // Returns true for every key, not only Back, so the dialog consumes all key events.
        return true;
    }
}
