/*
 * Confirms the reset dialog. When Internet_Service.isOnline is set, it marks a blank or badly
 * formed email on the shared field, or starts ForgotPasswordTask on the login screen. Offline, it
 * opens DialogHelper's no-internet dialog and points its retry button at ResetSubmitClickListener,
 * which repeats the checks once connected. validateEmail stores its verdict in the login screen's
 * emailValid field, so it must run before that field is read.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;

import app.order.EditTextHelper;

import caltaDex.BusinessApp.utills.Internet_Service;

import dialogs.DialogHelper;

public class ResetOkClickListener implements android.view.View.OnClickListener {
    public final ForgotDialogClickListener outer;

    public ResetOkClickListener(ForgotDialogClickListener reset) {
        outer = reset;
    }
    @Override public void onClick(View v) {
        if (Internet_Service.isOnline == true) {
            if (EditTextHelper.textEquals(outer.outer.userLogin.forgotEmail, "")) {
                outer.outer.userLogin.forgotEmail.setError(Html
                        .fromHtml("<font color='red'>Please Enter Email</font>"));
            } else {
                // The result is read from emailValid on the next line, not returned by this call.
                validateEmail(outer.outer.userLogin.forgotEmail.getText().toString());

                if (outer.outer.userLogin.emailValid) {
                    outer.outer.userLogin.new ForgotPasswordTask().execute();
                } else {
                    outer.outer.userLogin.forgotEmail.setError(Html
                            .fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                }
            }

        } else {
            DialogHelper.showNoInternetDialog(outer.outer.userLogin, outer.outer.userLogin.textFontName, outer.outer.userLogin.buttonFontName, outer.outer.userLogin.themeColor,
                    outer.outer.userLogin.buttonTextColor, outer.outer.userLogin.secondaryColor, outer.outer.userLogin.buttonAlpha, outer.outer.userLogin.pressedColor);

            DialogHelper.retryButton.setOnClickListener(new ResetSubmitClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Only Back has an effect, dismissing the dialog; true is returned for every
                    // key, so the dialog swallows all key events.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.dialog.dismiss();
                    }

                    return true;
                }
            });


        }
    }

    // Email Validation Method
    public final void validateEmail(String emailStr) {
        outer.outer.userLogin.emailValid = !TextUtils.isEmpty(emailStr)
                && android.util.Patterns.EMAIL_ADDRESS.matcher(emailStr)
                .matches();
    }
}
