/*
 * Retries code verification once the helper reports a connection. It cancels the no-connection
 * dialog, repeats the verify listener's checks and, for a four-character code, sends the profile
 * update. It reuses that listener's owner, dialog and phone. When the helper still reports no
 * connection, a tap does nothing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;

import dialogs.DialogHelper;
import app.order.ButtonHelper;
import validation.FieldValidator;

public class UserProfileVerifyRetryClickListener implements View.OnClickListener
{
  public final UserProfileVerifyClickListener parent;

  public UserProfileVerifyRetryClickListener(UserProfileVerifyClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(View view)
  {
    if (DialogHelper.isConnected(parent.owner))
    {
      DialogHelper.dialog.cancel();
      if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 0)
      {
        UserProfile.verificationCodeEdit.setError(Html.fromHtml("<font color='red'>Enter verification code</font>"));
      }
      else
      {
        if (FieldValidator.textLength(UserProfile.verificationCodeEdit) == 4)
        {
          // The typed code goes with the profile; the server refuses a wrong one.
          UserProfileVerifyClickListener.codeEntered(parent.owner);
          parent.dialog.dismiss();
          parent.owner.verifyDialog.dismiss();
          String country;
          if (ButtonHelper.matches(parent.owner.countryCode, "+91"))
            country = "India";
          else
            country = "United States";
          // Sends the phone captured by the first listener, not the field's current text.
          parent.owner.updateProfile(parent.owner.placeProfile, country, parent.phone);
        } else {
          UserProfile.verificationCodeEdit.setError(Html.fromHtml("<font color='red'>Please Enter Valid Verification Code</font>"));
        }
      }
    }

  }
}
