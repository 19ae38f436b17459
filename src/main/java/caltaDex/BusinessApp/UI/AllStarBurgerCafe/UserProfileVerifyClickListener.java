/*
 * Checks the verification code typed into UserProfile's shared verificationCodeEdit against the
 * expected code when a button is tapped, and on a match closes both dialogs and saves the profile
 * with the verified phone. When there is no connection it shows DialogHelper's no-connection
 * dialog instead, and its retry button gets a UserProfileVerifyRetryClickListener that wraps this
 * listener, so a retry reuses the same code, dialog and phone.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import dialogs.DialogHelper;
import app.order.ButtonHelper;
import validation.FieldValidator;

import caltaDex.BusinessApp.utills.Internet_Service;

public class UserProfileVerifyClickListener
        implements View.OnClickListener {
    public final UserProfile owner;
    /**
     * The exact text the user must enter; String.equals makes the match case-sensitive, with no
     * trimming.
     */
    public final String code;
    /**
     * The code-entry dialog, closed together with owner.verifyDialog on a match.
     */
    public final Dialog dialog;
    public final String phone;

    public UserProfileVerifyClickListener(UserProfile owner, String code, Dialog dialog, String phone) {
        this.owner = owner;
        this.code = code;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        // The offline branch never reads the field, so typing a code without a connection only
        // brings up the retry dialog.
        if (Internet_Service.connected) {
            if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 0) {
                UserProfile.verificationCodeEdit.setError(Html.fromHtml("<font color='red'>Enter verification code</font>"));
            } else if (this.code.equals(UserProfile.verificationCodeEdit.getText().toString())) {
                dialog.dismiss();
                owner.verifyDialog.dismiss();
                String country;
                // The country passed to updateProfile follows the dialling code alone: "+91" gives
                // "India", and any other code gives "United States".
                if (ButtonHelper.matches(owner.countryCode, "+91"))
                    country = "India";
                else
                    country = "United States";
                owner.updateProfile(owner.placeProfile, country, phone);
            } else {
                UserProfile.verificationCodeEdit.setError(Html.fromHtml("<font color='red'>Please Enter Valid Verification Code</font>"));
                return;
            }
        } else {
            DialogHelper.show(owner, owner.fontStyle, owner.buttonFontStyle, owner.tabColor, owner.buttonTextColor, owner.buttonShadowColor, owner.buttonOpacity, owner.buttonHighlightColor);
            // The retry listener keeps a reference to this object, so owner, code, dialog and
            // phone are read from here when retry is tapped.
            DialogHelper.retryButton.setOnClickListener(new UserProfileVerifyRetryClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        DialogHelper.dialog.dismiss();
                    // Returning true for every key consumes all key events while this dialog is
                    // up, and back is the only key that closes it.
                    return true;
                }
            });

        }
    }

}
