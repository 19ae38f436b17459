/*
 * Holds a pending order while the user signs in, then hands it to OrderView. onCreate copies the
 * order and style extras into fields. signIn, showProfileForm, proceed and askPhone fill the user
 * fields, each step leading to the next or to openOrderView. The one submit button calls signIn at
 * first and is rebound to the profile panel when names are missing. checkName and checkEmail write
 * their verdicts into hasSpecialCharacters and validEmail on the given screen instead of returning
 * them.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.order.OrderSession;
import alerts.AlertHelper;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * Sign-in at checkout: SubmitOrder opens it with the cart when nobody is signed in. The user signs in
 * with email (or phone) and password; the details are kept (UserLogin.storeUser). A user without
 * first and last name fills the profile form (ProfileFormPanel, then proceed), a user without a
 * ten-digit phone gives one in the phone dialog (LoginClickListener), then OrderView opens with the
 * order this screen was given. Where the location allows guest checkout (GUESTCHECKOUTYES, kept by
 * the cart) a guest goes on to OrderView without signing in and gives name, email and phone there.
 */
public class MenuLogin extends Activity {

    // The order and page styles handed on to OrderView.
    public String pageName, companyName, logo, companyId, appId, bgColor, foreColour, appName, buttonTextColor, tabColor,
            headerTextColor, orderType, totalSum, backDummy, fontSize, fontStyle, fontWeight, buttonFontSize,
            buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight, titleVisible,
            logoVisible, locationId, order, note, timeStart, bookedDate, employeeId, name;
    /**
     * Lists read from the intent under the keys below; openOrderView passes each one on except
     * timePeriodIds.
     */
    public ArrayList<String> names, itemTaxes, itemCustomTax, itemCustomTaxLabel, itemUnitQty, priceType, unitName,
            prices, quantities, ids, timePeriodIds;
    // The offline dialog's button shadow colour, opacity and highlight colour.
    public String dialogMessage = "", dialogPositiveText = "", dialogNegativeText = "";

    // The signed-in user.
    public String userId, firstName, lastName, userEmail, phoneNo, roleName;
    /**
     * line1 to zip are copied from OrderSession by askPhone before the phone dialog opens;
     * openOrderView reads OrderSession itself.
     */
    public String addressId, addressId1, line1, line2, city, state, zip;
    /**
     * proceed copies these into firstName and userEmail, so they must be set before proceed is
     * called.
     */
    public String formFirstName, email;
    // "Guestlogin" puts OrderView in guest mode.
    public String guestLogin = "Guest";

    // The phone update's reply.
    public String authorizationError, successMessage;
    // False while a request runs.
    public boolean canSubmit = true;
    /**
     * Written by checkName and checkEmail on this screen.
     */
    public boolean hasSpecialCharacters, validEmail;

    public EditText userNameField, passwordField;
    public Button submitButton;
    public TextView messageView;
    // The phone dialog.
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_login);
        Intent in = getIntent();
        pageName = in.getStringExtra("PageName");
        companyName = in.getStringExtra("CompanyName");
        logo = in.getStringExtra("Logo");
        companyId = in.getStringExtra("KEY_COMPANYID");
        appId = in.getStringExtra("AppId");
        bgColor = in.getStringExtra("bgColor");
        foreColour = in.getStringExtra("ForeColour");
        appName = in.getStringExtra("AppName");
        buttonTextColor = in.getStringExtra("ButtonTextColor");
        tabColor = in.getStringExtra("TabColor");
        headerTextColor = in.getStringExtra("HeaderTextColor");
        names = in.getStringArrayListExtra("Name");
        itemTaxes = in.getStringArrayListExtra("ItemTaxes");
        itemCustomTax = in.getStringArrayListExtra("itemCustomTax");
        itemCustomTaxLabel = in.getStringArrayListExtra("itemCustomTaxLabel");
        itemUnitQty = in.getStringArrayListExtra("ItemUnitQty");
        priceType = in.getStringArrayListExtra("PriceType");
        unitName = in.getStringArrayListExtra("UnitName");
        prices = in.getStringArrayListExtra("Price");
        quantities = in.getStringArrayListExtra("Quantity");
        ids = in.getStringArrayListExtra("Id");
        timePeriodIds = in.getStringArrayListExtra("TimePeriodId");
        orderType = in.getStringExtra("OrderType");
        totalSum = in.getStringExtra("TotalSum");
        backDummy = in.getStringExtra("BACKDUMMY");
        fontSize = in.getStringExtra("FontSize");
        fontStyle = in.getStringExtra("FontStyle");
        fontWeight = in.getStringExtra("FontWeight");
        buttonFontSize = in.getStringExtra("ButtonFontSize");
        buttonFontStyle = in.getStringExtra("ButtonFontStyle");
        buttonFontWeight = in.getStringExtra("ButtonFontWeight");
        headerFontSize = in.getStringExtra("HeaderFontSize");
        headerFontStyle = in.getStringExtra("HeaderFontStyle");
        headerFontWeight = in.getStringExtra("HeaderFontWeight");
        titleVisible = in.getStringExtra("TitleVisible");
        logoVisible = in.getStringExtra("LogoVisible");
        locationId = in.getStringExtra("LocationId");
        order = in.getStringExtra("ORDER");

        userNameField = (EditText) findViewById(R.id.login_username);
        passwordField = (EditText) findViewById(R.id.login_password);
        submitButton = (Button) findViewById(R.id.login_submit);
        messageView = (TextView) findViewById(R.id.login_message);
        // showProfileForm replaces this listener, so after that, taps go to the profile panel and
        // no longer call signIn.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        Button guestButton = (Button) findViewById(R.id.login_guest);
        // The guest button is made visible only when the stored flag equals "true", ignoring case;
        // a missing flag reads as "" and leaves the visibility the layout gives it.
        if (getSharedPreferences("GuestCheckout", Context.MODE_PRIVATE).getString("GUESTCHECKOUTYES", "").equalsIgnoreCase("true")) {
            guestButton.setVisibility(View.VISIBLE);
        }
        guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In guest mode userId stays null, so openOrderView records no sign-in and
                // OrderView gets null names and email.
                guestLogin = "Guestlogin";
                openOrderView();
            }
        });
    }

    // Sends the email or phone with the password; the reply is the user or an empty list.
    public void signIn() {
        String user = userNameField.getText().toString().trim();
        // An empty username or password stops here with a field error, before any request is sent.
        if (user.length() == 0) {
            userNameField.setError("Enter Email or Phone Number");
            return;
        }
        if (passwordField.getText().toString().length() == 0) {
            passwordField.setError("Enter Password");
            return;
        }
        // Disabled until the reply or error arrives, so one tap sends one request.
        submitButton.setEnabled(false);
        AppController.showLoading(this);
        UserLogin.requestSignIn(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String tag) {
                AppController.hideLoading();
                submitButton.setEnabled(true);
                // A null user means no account matched the email or phone and password; nothing is
                // stored.
                JSONObject found = UserLogin.signedInUser(response);
                if (found == null) {
                    AlertHelper.show(MenuLogin.this, UserLogin.SIGN_IN_FAILED, fontStyle);
                    return;
                }
                // Stored before the profile and phone steps, so the sign-in is kept even if the
                // user stops at one of them.
                UserLogin.storeUser(MenuLogin.this, found);
                userId = found.optString("UserId");
                firstName = found.optString("FirstName");
                lastName = found.optString("LastName");
                userEmail = found.optString("UserEmail");
                phoneNo = found.optString("PhoneNo");
                roleName = found.optString("RoleName");
                addressId = found.optString("AddressId");
                // If either name is empty, the profile form comes first, and askPhone runs only
                // after its update succeeds.
                if (firstName.length() == 0 || lastName.length() == 0) {
                    showProfileForm();
                } else {
                    askPhone();
                }
            }

            @Override
            public void onError() {
                AppController.hideLoading();
                submitButton.setEnabled(true);
                AlertHelper.show(MenuLogin.this, getString(R.string.error_msg), fontStyle);
            }
        }, user, passwordField.getText().toString());
    }

    // The same screen asks for the missing names; the submit button now checks the form.
    public void showProfileForm() {
        // Hides the sign-in and guest controls, leaving the shared submit button as the only
        // action.
        findViewById(R.id.login_form).setVisibility(View.GONE);
        findViewById(R.id.login_guest).setVisibility(View.GONE);
        findViewById(R.id.profile_form).setVisibility(View.VISIBLE);
        messageView.setText(R.string.account_profile_needed);
        ProfileFormPanel panel = new ProfileFormPanel(this, (EditText) findViewById(R.id.profile_first_name),
                (EditText) findViewById(R.id.profile_last_name), (EditText) findViewById(R.id.profile_email));
        // The panel's fields start with what the account already holds, which may be empty.
        panel.firstNameField.setText(firstName);
        panel.lastNameField.setText(lastName);
        panel.emailField.setText(userEmail);
        submitButton.setOnClickListener(panel);
    }

    // The profile form passed: the names and email are sent, then the phone is asked for.
    public void proceed() {
        submitButton.setEnabled(false);
        // Only the first name and email are taken from the form; lastName keeps the value from
        // sign-in and is sent as it is.
        firstName = formFirstName;
        userEmail = email;
        try {
            JSONObject user = new JSONObject();
            user.put("UserId", userId);
            user.put("FirstName", firstName);
            user.put("LastName", lastName);
            user.put("UserEmail", userEmail);
            JSONObject body = new JSONObject();
            body.put("User", user);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    submitButton.setEnabled(true);
                    String error = UserLogin.errorMessage(response);
                    if (error.length() != 0) {
                        AlertHelper.show(MenuLogin.this, error, fontStyle);
                        return;
                    }
                    // The stored sign-in details are updated to match what was sent; commit writes
                    // them before askPhone runs.
                    SharedPreferences.Editor editor = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit();
                    editor.putString("FirstName", firstName);
                    editor.putString("LastName", lastName);
                    editor.putString("UserEmail", userEmail);
                    editor.commit();
                    askPhone();
                }

                @Override
                public void onError() {
                    submitButton.setEnabled(true);
                    AlertHelper.show(MenuLogin.this, getString(R.string.error_msg), fontStyle);
                }
            }, body, "UserService.svc/json/UpdateUserProfile?APIKEY=YOUR_API_KEY", "UpdateUserProfile");
        } catch (Exception e) {
            e.printStackTrace();
            // A JSON error is only logged and the button enabled again; no request is sent.
            submitButton.setEnabled(true);
        }
    }

    // Without a ten-digit phone the phone dialog is shown; its button sends the number and opens
    // OrderView. Otherwise OrderView opens at once.
    public void askPhone() {
        // Only digits are counted: "+1 (555) 123-4567" has 11 and goes straight to OrderView,
        // while a null or shorter number opens the phone dialog.
        String digits = phoneNo == null ? "" : phoneNo.replaceAll("[^0-9]", "");
        if (digits.length() >= 10) {
            openOrderView();
            return;
        }
        // the delivery address the order type check kept, which the dialog's listeners pass on as openOrderView does
        line1 = OrderSession.addressLine1;
        line2 = OrderSession.addressLine2;
        city = OrderSession.city;
        state = OrderSession.state;
        zip = OrderSession.zipCode;
        // Kept in a field so the dialog can be reached after askPhone returns.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.phone_dialog);
        loadingDialog.setTitle(R.string.account_phone_needed);
        Button button = (Button) loadingDialog.findViewById(R.id.phone_submit);
        EditText phoneField = (EditText) loadingDialog.findViewById(R.id.phone_number);
        // Each dialog gets a new handler, so each phone update has its own progressHud slot.
        button.setOnClickListener(new LoginClickListener(new MenuLoginSubmitHandler(this), button, phoneField));
        loadingDialog.show();
    }

    public void openOrderView() {
        // Only a signed-in user is recorded in Signindetails; for a guest (userId null) it is left
        // as it was.
        if (userId != null) {
            getSharedPreferences("Signindetails", Context.MODE_PRIVATE).edit().putString("signinval", "Usertrue").commit();
        }
        Intent intent = new Intent(this, OrderView.class);
        intent.putExtra("UserId", userId);
        intent.putExtra("KEY_COMPANYID", companyId);
        intent.putExtra("Guestlogin", guestLogin);
        intent.putExtra("BACKDUMMY", backDummy);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("LastName", lastName);
        intent.putExtra("UserEmail", userEmail);
        intent.putExtra("AppId", appId);
        intent.putExtra("AddressId", addressId);
        // the delivery address the order type check kept, as the sign-in panels pass it
        intent.putExtra("Line1", OrderSession.addressLine1);
        intent.putExtra("Line2", OrderSession.addressLine2);
        intent.putExtra("City", OrderSession.city);
        intent.putExtra("State", OrderSession.state);
        intent.putExtra("Zip", OrderSession.zipCode);
        // The same phone value goes under both USERPHONENO and PhoneNo.
        intent.putExtra("USERPHONENO", phoneNo);
        intent.putExtra("PhoneNo", phoneNo);
        intent.putExtra("CompanyName", companyName);
        intent.putExtra("ForeColour", foreColour);
        intent.putExtra("Logo", logo);
        intent.putExtra("HeaderTextColor", headerTextColor);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("AppName", appName);
        intent.putExtra("ButtonTextColor", buttonTextColor);
        intent.putExtra("TabColor", tabColor);
        intent.putStringArrayListExtra("Name", names);
        intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
        intent.putStringArrayListExtra("itemCustomTax", itemCustomTax);
        intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabel);
        intent.putStringArrayListExtra("ItemUnitQty", itemUnitQty);
        intent.putStringArrayListExtra("PriceType", priceType);
        intent.putStringArrayListExtra("UnitName", unitName);
        intent.putStringArrayListExtra("Price", prices);
        intent.putStringArrayListExtra("Quantity", quantities);
        intent.putStringArrayListExtra("Id", ids);
        intent.putExtra("OrderType", orderType);
        intent.putExtra("TotalSum", totalSum);
        intent.putExtra("FontSize", fontSize);
        intent.putExtra("FontStyle", fontStyle);
        intent.putExtra("FontWeight", fontWeight);
        intent.putExtra("ButtonFontSize", buttonFontSize);
        intent.putExtra("ButtonFontStyle", buttonFontStyle);
        intent.putExtra("ButtonFontWeight", buttonFontWeight);
        intent.putExtra("HeaderFontSize", headerFontSize);
        intent.putExtra("HeaderFontStyle", headerFontStyle);
        intent.putExtra("HeaderFontWeight", headerFontWeight);
        intent.putExtra("LocationId", locationId);
        intent.putExtra("TitleVisible", titleVisible);
        intent.putExtra("LogoVisible", logoVisible);
        intent.putExtra("ORDER", order);
        startActivity(intent);
    }

    // Letters, spaces, dots, apostrophes and hyphens only.
    public static void checkName(MenuLogin menuLogin, String value) {
        // The whole value must consist of these characters, and an empty value passes. For
        // example, "Anne-Marie O'Neil" passes, while "R2" and "Bob!" are flagged.
        menuLogin.hasSpecialCharacters = !value.matches("[\\p{L} .'-]*");
    }

    public static void checkEmail(MenuLogin menuLogin, String value) {
        // null counts as invalid; leading and trailing spaces are ignored before matching.
        menuLogin.validEmail = value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    /**
     * The phone dialog's state: the screen (menuLogin) and the progress HUD of
     * the running phone update.
     */
    public static class MenuLoginSubmitHandler {
        public final MenuLogin menuLogin;
        /**
         * Starts null; nothing in this file sets it.
         */
        public KProgressHUD progressHud;

        public MenuLoginSubmitHandler(MenuLogin menuLogin) {
            this.menuLogin = menuLogin;
        }
    }
}
