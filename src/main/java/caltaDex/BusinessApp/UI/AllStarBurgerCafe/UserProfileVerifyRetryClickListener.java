package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import dialogs.DialogHelper;
import app.order.ButtonHelper;
import validation.FieldValidator;

public class UserProfileVerifyRetryClickListener implements View.OnClickListener
{
  public final UserProfileVerifyClickListener parent;

  public UserProfileVerifyRetryClickListener(UserProfileVerifyClickListener paramListener)
  {
    parent = paramListener;
  }

  @Override
  public void onClick(View paramView)
  {
    boolean bool = DialogHelper.isConnected(parent.owner);
    if (bool)
    {
      DialogHelper.dialog.cancel();
      if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 0)
      {
        EditText localEditText2 = UserProfile.verificationCodeEdit;
        Spanned localSpanned2 = Html.fromHtml("<font color='red'>Enter verification code</font>");
        localEditText2.setError(localSpanned2);
      }
      else
      {
        String str1 = parent.code;
        String str2 = UserProfile.verificationCodeEdit.getText().toString();
        EditText localEditText1;
        Spanned localSpanned1;
        if (str1.equals(str2))
        {
          parent.dialog.dismiss();
          parent.owner.verifyDialog.dismiss();
          String str3 = parent.owner.countryCode;
          String str4;
          if (ButtonHelper.matches(str3, "+91"))
            str4 = "India";
          else
            str4 = "United States";
          UserProfile localUserProfile = parent.owner;
          String str5 = parent.phone;
          localUserProfile.updateProfile(localUserProfile.placeProfile, str4, str5);
        } else {
          localEditText1 = UserProfile.verificationCodeEdit;
          localSpanned1 = Html.fromHtml("<font color='red'>Please Enter Valid Verification Code</font>");
          localEditText1.setError(localSpanned1);
        }
      }
    }

  }
}
