/*
 * Retries the reset submission from the no-internet dialog's retry button, reaching the login
 * screen through three outer links. Once DialogHelper.isConnected passes, it closes that dialog
 * and repeats the blank and format checks. It calls ResetOkClickListener's validateEmail so the
 * shared emailValid field is set just before ForgotPasswordTask is started.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;

import app.order.EditTextHelper;

import dialogs.DialogHelper;

public class ResetSubmitClickListener implements android.view.View.OnClickListener {
    public final ResetOkClickListener outer;

    public ResetSubmitClickListener(ResetOkClickListener dialog) {
        outer = dialog;
    }
    @Override public void onClick(View v) {
        // If still offline, nothing changes and the no-internet dialog remains for another retry.
        if (DialogHelper.isConnected(outer.outer.outer.userLogin)) {
            DialogHelper.dialog.cancel();
            if (EditTextHelper.textEquals(outer.outer.outer.userLogin.forgotEmail, "")) {
                outer.outer.outer.userLogin.forgotEmail.setError(Html
                        .fromHtml("<font color='red'>Please Enter Email</font>"));

            } else {
                outer.validateEmail(outer.outer.outer.userLogin.forgotEmail.getText().toString());

                if (outer.outer.outer.userLogin.emailValid) {
                    outer.outer.outer.userLogin.new ForgotPasswordTask().execute();
                } else {
                    outer.outer.outer.userLogin.forgotEmail.setError(Html
                            .fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                }
            }
        }
    }
}
