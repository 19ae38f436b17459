/*
 * Validates the profile form on submit, checking first name, last name and email in that order and
 * stopping at the first failure. Each failure puts an error on the failing field and re-enables
 * menuLogin's submit button; only when every check passes are the three values copied into
 * menuLogin and proceed() called.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;

import app.order.TextLengthHelper;

import dialogs.DialogHelper;

public class ProfileFormClickListener implements View.OnClickListener
{
    public final ProfileFormPanel panel;

    public ProfileFormClickListener(final ProfileFormPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
        // Nothing is checked when DialogHelper.canShow reports false; otherwise the shared dialog
        // is cancelled before validation starts.
        if (DialogHelper.canShow(panel.menuLogin))
        {
            DialogHelper.dialog.cancel();
            if (TextLengthHelper.trimmedLength(panel.firstNameField) == 0)
            {
                panel.firstNameField.setError(Html.fromHtml("<font color='red'>Please Enter First Name</font>"));
                panel.menuLogin.submitButton.setEnabled(true);
            }
            else if (TextLengthHelper.trimmedLength(panel.firstNameField) < 2)
            {
                panel.firstNameField.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
                panel.menuLogin.submitButton.setEnabled(true);
            }
            else
            {
                // checkName reports through the menuLogin.hasSpecialCharacters flag, which must be
                // read right after the call; the last-name check below reuses and overwrites the
                // same flag.
                MenuLogin.checkName(panel.menuLogin, panel.firstNameField.getText().toString().trim());
                if (panel.menuLogin.hasSpecialCharacters)
                {
                    panel.firstNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
                    panel.menuLogin.submitButton.setEnabled(true);

                }
                else if (TextLengthHelper.trimmedLength(panel.lastNameField) == 0) {
                    panel.lastNameField.setError(Html.fromHtml("<font color='red'>Please Enter Last Name</font>"));
                    panel.menuLogin.submitButton.setEnabled(true);
                } else if (TextLengthHelper.trimmedLength(panel.lastNameField) < 2)
                {
                    panel.lastNameField.setError(Html.fromHtml("<font color='red'>Last Name must be minimum Two Characters</font>"));
                    panel.menuLogin.submitButton.setEnabled(true);
                }
                else
                {
                    MenuLogin.checkName(panel.menuLogin, panel.lastNameField.getText().toString().trim());
                    if (panel.menuLogin.hasSpecialCharacters)
                    {
                        panel.lastNameField.setError(Html.fromHtml("<font color='red'>Special Characters are not allowed.</font>"));
                        panel.menuLogin.submitButton.setEnabled(true);

                    }
                    else
                    {
                        // Empty email is reported separately so the user sees "Please Enter Email"
                        // instead of the invalid-email message.
                        if (TextLengthHelper.trimmedLength(panel.emailField) == 0)
                        {
                            panel.emailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
                            panel.menuLogin.submitButton.setEnabled(true);
                        }
                        else
                        {
                            //valid email
                            MenuLogin.checkEmail(panel.menuLogin, panel.emailField.getText().toString());
                            // checkEmail reports through menuLogin.validEmail, read immediately
                            // after the call.
                            if (panel.menuLogin.validEmail)
                            {
                                // The untrimmed field text is stored, although the checks above
                                // measured trimmed lengths, so leading or trailing spaces reach
                                // proceed().
                                panel.menuLogin.formFirstName = panel.firstNameField.getText().toString();
                                panel.menuLogin.lastName = panel.lastNameField.getText().toString();
                                panel.menuLogin.email = panel.emailField.getText().toString();
                                panel.menuLogin.proceed();

                            }
                            else
                            {
                                panel.emailField.setError(Html.fromHtml("<font color='red'>Enter Valid Email</font>"));
                                panel.menuLogin.submitButton.setEnabled(true);

                            }

                        }

                    }

                }

            }

        }
    }
}
