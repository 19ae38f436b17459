/*
 * Handles the confirm click of the forgot-password dialog. When Internet_Service.isOnline is set,
 * it flags a blank or malformed email on the shared field, or else starts ForgotPasswordTask on
 * the login screen. Offline, it shows DialogHelper's no-internet dialog and wires that dialog's
 * retry button to ForgotSubmitClickListener, which repeats the checks. validateEmail stores its
 * result in the login screen's emailValid field instead of returning it, so callers read that
 * field right after calling it.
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

public class ForgotOkClickListener implements android.view.View.OnClickListener {
    public final UserLogin.ForgotPasswordClickListener outer;

    public ForgotOkClickListener(UserLogin.ForgotPasswordClickListener forgot) {
        outer = forgot;
    }
    @Override public void onClick(View v) {
        if (Internet_Service.isOnline == true) {
            if (EditTextHelper.textEquals(outer.userLogin.forgotEmail, "")) {
                outer.userLogin.forgotEmail.setError(
                        Html.fromHtml("<font color='red'>Please Enter Email</font>"));

            } else {
                // emailValid is read on the next line, so this call must come first.
                validateEmail(outer.userLogin.forgotEmail.getText().toString());

                if (outer.userLogin.emailValid) {
                    outer.userLogin.new ForgotPasswordTask().execute();
                } else {
                    outer.userLogin.forgotEmail.setError(
                            Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
                }
            }

        } else {
            DialogHelper.showNoInternetDialog(outer.userLogin, outer.userLogin.textFontName, outer.userLogin.buttonFontName, outer.userLogin.themeColor,
                    outer.userLogin.buttonTextColor, outer.userLogin.secondaryColor, outer.userLogin.buttonAlpha, outer.userLogin.pressedColor);

            DialogHelper.retryButton.setOnClickListener(new ForgotSubmitClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back dismisses the dialog; returning true consumes every key, so all other
                    // keys do nothing while it is shown.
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
        outer.userLogin.emailValid = !TextUtils.isEmpty(emailStr)
                && android.util.Patterns.EMAIL_ADDRESS.matcher(emailStr)
                .matches();
    }
}
