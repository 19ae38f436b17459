/*
 * Key handler for the network dialog. The back key re-enables the verify button that
 * VerifyButtonClickListener disabled and dismisses the dialog.
 */
package app.order2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

public class VerifyDialogKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The listener receives both the press and the release of back, so these steps can run
        // twice for one tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            buttonListener.pageFragment.verifyButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }
        // Returns true for every key, so the dialog consumes all keys and back does only the steps
        // above.
        return true;
    }

    public VerifyDialogKeyListener(VerifyButtonClickListener verifyButtonClickListener) {
        super();
        buttonListener=verifyButtonClickListener;
    }

   public final VerifyButtonClickListener buttonListener ;
}
