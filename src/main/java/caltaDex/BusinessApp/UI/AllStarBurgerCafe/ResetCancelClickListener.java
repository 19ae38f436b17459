/*
 * Closes the forgot-password dialog when its cancel button is clicked, reaching it through the
 * ForgotDialogClickListener that built it.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.view.View;

public class ResetCancelClickListener implements android.view.View.OnClickListener {
    public final ForgotDialogClickListener outer;

    public ResetCancelClickListener(ForgotDialogClickListener reset) {
        outer = reset;
    }
    @Override public void onClick(View v) {
        outer.outer.userLogin.forgotDialog.cancel();
    }
}
