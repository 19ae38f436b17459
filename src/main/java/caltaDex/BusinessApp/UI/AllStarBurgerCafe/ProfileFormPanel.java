/*
 * Checks the profile form in a fixed order and hands the values to MenuLogin. onClick locks the
 * submit button first. Each failed check goes through refuse, which marks the field and unlocks
 * the button. Success copies the texts into menuLogin and calls proceed with the button still
 * locked. The name and email checks run through MenuLogin's static helpers, which report by
 * setting hasSpecialCharacters and validEmail on menuLogin, so each flag is read right after its
 * own check.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.view.View;
import android.widget.EditText;

import app.order.TextLengthHelper;
import caltaDex.BusinessApp.utills.Internet_Service;
import dialogs.DialogHelper;

/**
 * The profile form of MenuLogin (first name, last name, email) for a user who signed in without
 * them. Its submit checks the fields the way ProfileFormClickListener does and passes them to
 * menuLogin.proceed; while offline it shows the retry dialog, whose button is
 * ProfileFormClickListener.
 */
public class ProfileFormPanel implements View.OnClickListener {
    public final MenuLogin menuLogin;
    public final EditText firstNameField;
    public final EditText lastNameField;
    public final EditText emailField;

    public ProfileFormPanel(MenuLogin menuLogin, EditText firstNameField, EditText lastNameField, EditText emailField) {
        this.menuLogin = menuLogin;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
    }

    @Override
    public void onClick(View v) {
        menuLogin.submitButton.setEnabled(false);
        // Offline, the button stays locked and the dialog's retry and key handlers take over; no
        // field is checked.
        if (!Internet_Service.isOnline) {
            DialogHelper.show(menuLogin, menuLogin.fontStyle, menuLogin.buttonFontStyle, menuLogin.tabColor, menuLogin.buttonTextColor,
                    menuLogin.dialogMessage, menuLogin.dialogPositiveText, menuLogin.dialogNegativeText);
            DialogHelper.retryButton.setOnClickListener(new ProfileFormClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new ProfileFormBackKeyListener(this));
            return;
        }
        // Short-circuit order means only the first bad field gets an error. A one-letter first
        // name stops here with "First Name must be minimum Two Characters", and the last name is
        // never checked.
        if (!checkName(firstNameField, "First") || !checkName(lastNameField, "Last")) {
            return;
        }
        if (TextLengthHelper.trimmedLength(emailField) == 0) {
            refuse(emailField, "Please Enter Email");
            return;
        }
        // Unlike the names, the email is passed untrimmed.
        MenuLogin.checkEmail(menuLogin, emailField.getText().toString());
        if (!menuLogin.validEmail) {
            refuse(emailField, "Enter Valid Email");
            return;
        }
        // The first name goes to formFirstName, not firstName.
        menuLogin.formFirstName = firstNameField.getText().toString();
        menuLogin.lastName = lastNameField.getText().toString();
        menuLogin.email = emailField.getText().toString();
        menuLogin.proceed();
    }

    private boolean checkName(EditText field, String which) {
        if (TextLengthHelper.trimmedLength(field) == 0) {
            return refuse(field, "Please Enter " + which + " Name");
        }
        if (TextLengthHelper.trimmedLength(field) < 2) {
            return refuse(field, which + " Name must be minimum Two Characters");
        }
        MenuLogin.checkName(menuLogin, field.getText().toString().trim());
        // True when the name passes; otherwise refuse marks the field and yields false.
        return !menuLogin.hasSpecialCharacters || refuse(field, "Special Characters are not allowed.");
    }

    /**
     * Always returns false, so callers can return its result as the failed check.
     */
    private boolean refuse(EditText field, String message) {
        field.setError(Html.fromHtml("<font color='red'>" + message + "</font>"));
        menuLogin.submitButton.setEnabled(true);
        return false;
    }
}
