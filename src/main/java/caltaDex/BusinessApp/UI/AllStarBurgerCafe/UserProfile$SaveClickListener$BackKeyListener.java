package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.view.KeyEvent;

import dialogs.DialogHelper;

public class UserProfile$SaveClickListener$BackKeyListener implements DialogInterface.OnKeyListener {
    public final UserProfile$SaveClickListener parent;

    public UserProfile$SaveClickListener$BackKeyListener(UserProfile$SaveClickListener paramListener) {
        parent = paramListener;
    }

    @Override
    public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
        // 4 is the back key
        if (paramInt == 4) {
            parent.owner.submitButton.setEnabled(true);
            DialogHelper.dialog.dismiss();
        }
        return true;
    }
}
