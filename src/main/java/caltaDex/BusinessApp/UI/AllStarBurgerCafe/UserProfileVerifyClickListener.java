package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import dialogs.DialogHelper;
import app.order.ButtonHelper;
import validation.FieldValidator;

import caltaDex.BusinessApp.utills.Internet_Service;

public class UserProfileVerifyClickListener
        implements View.OnClickListener {
    public final UserProfile owner;
    public final String code;
    public final Dialog dialog;
    public final String phone;

    public UserProfileVerifyClickListener(UserProfile paramUserProfile, String paramString1, Dialog paramDialog, String paramString2) {
        owner = paramUserProfile;
        code = paramString1;
        dialog = paramDialog;
        phone = paramString2;
    }

    @Override
    public void onClick(View paramView) {
        if (Internet_Service.connected) {
            if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 0) {
                UserProfile.verificationCodeEdit.setError(Html.fromHtml("<font color='red'>Enter verification code</font>"));
            } else if (this.code.equals(UserProfile.verificationCodeEdit.getText().toString())) {
                dialog.dismiss();
                owner.verifyDialog.dismiss();
                String str1 = owner.countryCode;
                String str3;
                if (ButtonHelper.matches(str1, "+91"))
                    str3 = "India";
                else
                    str3 = "United States";
                UserProfile localUserProfile = owner;
                String str4 = phone;
                localUserProfile.updateProfile(localUserProfile.placeProfile, str3, str4);
            } else {
                EditText localEditText = UserProfile.verificationCodeEdit;
                Spanned localSpanned1 = Html.fromHtml("<font color='red'>Please Enter Valid Verification Code</font>");
                localEditText.setError(localSpanned1);
                return;
            }
        } else {
            DialogHelper.show(owner, owner.fontStyle, owner.buttonFontStyle, owner.tabColor, owner.buttonTextColor, owner.buttonShadowColor, owner.buttonOpacity, owner.buttonHighlightColor);
            DialogHelper.retryButton.setOnClickListener(new UserProfileVerifyRetryClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent) {
                    // 4 is the back key
                    if (paramInt == 4)
                        DialogHelper.dialog.dismiss();
                    return true;
                }
            });

        }
    }

}
