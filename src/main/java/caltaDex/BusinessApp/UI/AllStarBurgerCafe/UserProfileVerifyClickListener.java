/*
 * Handles the verify button of the code dialog. With a connection, an empty code gets an error. A
 * four-character code is copied into owner.placeProfile, both dialogs close, and the profile
 * update is sent with a country chosen from the country code. Any other length is refused on the
 * field. Offline, it shows the shared retry dialog, whose retry repeats this check and whose back
 * key only closes that dialog.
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
     * Dismissed together with owner.verifyDialog once a four-character code is accepted.
     */
    public final Dialog dialog;
    /**
     * The new phone number handed to updateProfile.
     */
    public final String phone;

    public UserProfileVerifyClickListener(UserProfile owner, Dialog dialog, String phone) {
        this.owner = owner;
        this.dialog = dialog;
        this.phone = phone;
    }

    @Override
    public void onClick(View view) {
        if (Internet_Service.connected) {
            // UserProfile.verificationCodeEdit is a static field, so this reads whichever code
            // field the screen set last.
            if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 0) {
                UserProfile.verificationCodeEdit.setError(Html.fromHtml("<font color='red'>Enter verification code</font>"));
            } else if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 4) {
                // The typed code goes with the profile; the server refuses a wrong one.
                codeEntered(owner);
                dialog.dismiss();
                owner.verifyDialog.dismiss();
                String country;
                // Only a match with "+91" gives India; every other result gives United States.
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
            DialogHelper.retryButton.setOnClickListener(new UserProfileVerifyRetryClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        DialogHelper.dialog.dismiss();
                    // Returns true for every key, so the dialog consumes all of them; only back
                    // closes it.
                    return true;
                }
            });

        }
    }

    // Puts the typed code into the profile that updateProfile sends.
    static void codeEntered(UserProfile owner) {
        try {
            // A failure of the put is printed and the caller still sends the update, without a
            // Code entry.
            owner.placeProfile.put("Code", UserProfile.verificationCodeEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
