package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

/**
 * Back-key handler for the shared no-connection dialog opened by SignInPanelClickListener.
 */
public class SignInDialogBackKeyListener implements DialogInterface.OnKeyListener
{
    public final SignInPanelClickListener signInListener;

    public SignInDialogBackKeyListener(final SignInPanelClickListener signInListener)
    {
        this.signInListener = signInListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        // Back enables the sign-in submit button again, because SignInPanelClickListener disables it
        // before it shows this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            signInListener.submitButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }
        // Returns true for every key, not only Back, so the dialog consumes all key events.
        return true;
    }
}
