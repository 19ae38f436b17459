/*
 * Retries the forgot-password submission from the no-internet dialog's retry button. Once
 * DialogHelper.isConnected passes, it closes that dialog and applies the same blank and format
 * checks as ForgotOkClickListener. It reuses that listener's validateEmail, so the result lands in
 * the shared emailValid field before ForgotPasswordTask starts.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;

import app.order.EditTextHelper;

import dialogs.DialogHelper;

public class ForgotSubmitClickListener implements android.view.View.OnClickListener {
    public final ForgotOkClickListener outer;

    public ForgotSubmitClickListener(ForgotOkClickListener dialog) {
        outer = dialog;
    }
    @Override public void onClick(View v) {
        // While still offline, nothing happens and the no-internet dialog stays open for another
        // try.
        if (DialogHelper.isConnected(outer.outer.userLogin)) {
            DialogHelper.dialog.cancel();
            if (EditTextHelper.textEquals(outer.outer.userLogin.forgotEmail, "")) {
                outer.outer.userLogin.forgotEmail.setError(
                        Html.fromHtml("<font color='red'>Please Enter Email</font>"));

            } else {
                outer.validateEmail(outer.outer.userLogin.forgotEmail.getText().toString());

                if (outer.outer.userLogin.emailValid) {
                    outer.outer.userLogin.new ForgotPasswordTask().execute();
                } else {
                    outer.outer.userLogin.forgotEmail.setError(
                            Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                }
            }

        }
    }
}
