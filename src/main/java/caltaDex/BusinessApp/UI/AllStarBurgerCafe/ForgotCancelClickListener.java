/*
 * Closes the login screen's forgot-password dialog when clicked, reaching that screen through the
 * enclosing ForgotPasswordClickListener.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.view.View;

public class ForgotCancelClickListener implements android.view.View.OnClickListener {
    public final UserLogin.ForgotPasswordClickListener outer;

    public ForgotCancelClickListener(UserLogin.ForgotPasswordClickListener forgot) {
        outer = forgot;
    }
    @Override public void onClick(View v) {
        outer.userLogin.forgotDialog.cancel();
    }
}
