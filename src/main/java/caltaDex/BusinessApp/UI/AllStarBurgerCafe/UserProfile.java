/*
 * Shows and edits the signed-in user's profile. onCreate resolves the user id, wires the country
 * and country-code pickers and the Save button, then loadProfile fills the fields from
 * GetUserDataByUserId. A save goes through UpdateProfileTask: onPreExecute snapshots the fields
 * into placeProfile, and doInBackground either skips verification when the digits match savedPhone
 * or asks the server to text a code. onPostExecute then either calls updateProfile directly or
 * opens the verify dialog. On success, updateProfile updates savedPhone, the SigninUserdetails
 * preferences and the CustomApp_Home static names.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import alerts.AlertHelper;
import app.order.CountryCodeClickListener;
import app.order.PopupDismissListener;
import app.order.ProfileItemClickListener;
import app.order.UserProfileAdapter;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * My Profile: the signed-in user's names, email, mobile number and country, loaded from the server.
 * Save (UserProfileSaveClickListener) checks the fields and that the number is free or the user's
 * own, then UpdateProfileTask sends the change; a new number goes with the code the server texts
 * to it, as the user types it (UserProfileVerifyClickListener), and the server checks the code.
 */
public class UserProfile extends Activity {

    /**
     * Static, so it can be reached without an instance of this activity. It is reassigned each
     * time the verify dialog is built.
     */
    public static EditText verificationCodeEdit;

    /**
     * Taken from the "UserId" extra, or from CustomApp_Home.userId when that extra is missing. It
     * is sent with every request here.
     */
    public String userId;
    public String existingUserId = "";
    // The number the profile held when loaded; a different one must be confirmed with a code.
    public String savedPhone = "";
    /**
     * Starts as "+1". Each save overwrites it with the country-code button's current text.
     */
    public String countryCode = "+1";
    public String selectedCountry = "";
    public boolean emailValid, countryChanged;
    // The profile being sent (UserId, names, email); updateProfile adds country and phone.
    public JSONObject placeProfile;

    // Offline dialog styles.
    public String fontStyle = "", buttonFontStyle = "", tabColor = "", buttonTextColor = "", buttonShadowColor = "",
            buttonOpacity = "", buttonHighlightColor = "";

    /**
     * Bound once in onCreate. The response callbacks write into these fields and read from them.
     */
    public EditText firstNameEdit, lastNameEdit, emailEdit, mobileEdit, countryEdit;
    public Button countryCodeButton, submitButton;
    /**
     * Reassigned on each showPopup, so it always refers to the most recent picker.
     */
    public PopupWindow countryPopup;
    public Dialog verifyDialog;

    /**
     * The user id must be resolved before loadProfile runs, because the request body reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        userId = getIntent().getStringExtra("UserId");
        if (userId == null) {
            userId = CustomApp_Home.userId;
        }
        firstNameEdit = (EditText) findViewById(R.id.profile_first_name);
        lastNameEdit = (EditText) findViewById(R.id.profile_last_name);
        emailEdit = (EditText) findViewById(R.id.profile_email);
        mobileEdit = (EditText) findViewById(R.id.profile_mobile);
        countryEdit = (EditText) findViewById(R.id.profile_country);
        countryCodeButton = (Button) findViewById(R.id.profile_country_code);
        submitButton = (Button) findViewById(R.id.profile_submit);

        // Both pickers share showPopup. They differ only in the string array shown and the click
        // listener that receives the chosen row.
        countryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(countryEdit, getResources().getStringArray(R.array.account_countries), new ProfileItemClickListener(UserProfile.this));
            }
        });
        countryCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(countryCodeButton, getResources().getStringArray(R.array.account_country_codes), new CountryCodeClickListener(UserProfile.this));
            }
        });
        submitButton.setOnClickListener(new UserProfileSaveClickListener(this));
        // Runs once per creation, so edits that were never saved are replaced by server data when
        // the activity is recreated.
        loadProfile();
    }

    /**
     * Builds a new focusable list popup below the anchor each time. The dismiss listener gets this
     * activity.
     */
    private void showPopup(View anchor, String[] rows, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(this);
        list.setBackgroundColor(Color.DKGRAY);
        list.setAdapter(new UserProfileAdapter(this, this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(listener);
        countryPopup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        countryPopup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        countryPopup.setOnDismissListener(new PopupDismissListener(this));
        countryPopup.showAsDropDown(anchor);
    }

    /**
     * Posts the user id and CustomApp_Home.locationId. The loading indicator is hidden in both
     * callbacks, whatever the outcome.
     */
    private void loadProfile() {
        try {
            JSONObject body = new JSONObject();
            body.put("UserId", userId);
            body.put("LocationId", CustomApp_Home.locationId);
            AppController.showLoading(this);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    AppController.hideLoading();
                    // When no user can be read from the reply, the fields stay as they are and no
                    // message is shown.
                    JSONObject user = UserLogin.signedInUser(response);
                    if (user == null) {
                        return;
                    }
                    firstNameEdit.setText(user.optString("FirstName"));
                    lastNameEdit.setText(user.optString("LastName"));
                    emailEdit.setText(user.optString("UserEmail"));
                    // Recorded before it is shown, because UpdateProfileTask compares the edited
                    // number against this value.
                    savedPhone = user.optString("PhoneNo");
                    mobileEdit.setText(savedPhone);
                    selectedCountry = user.optString("Country");
                    countryEdit.setText(selectedCountry);
                    // Derived from the country text. "India" in any letter case gives "+91"; any
                    // other value, such as "Canada" or an empty string, gives "+1".
                    countryCodeButton.setText(selectedCountry.equalsIgnoreCase("India") ? "+91" : "+1");
                }

                @Override
                public void onError() {
                    AppController.hideLoading();
                }
            }, body, "UserService.svc/json/GetUserDataByUserId?APIKEY=YOUR_API_KEY", "GetUserDataByUserId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the profile with the country and phone; the server refuses a phone or email held by another user,
     * and a new phone whose typed code (Code, put by the verify dialog) is not the one it texted.
     */
    public void updateProfile(JSONObject profile, String country, final String phone) {
        // Adds to the caller's object in place. The placeProfile passed in by UpdateProfileTask
        // therefore gains Country and PhoneNo as well.
        try {
            profile.put("Country", country);
            profile.put("PhoneNo", phone);
            // Points to the same object as profile, kept final so the callback can read the names
            // and email that were sent.
            final JSONObject sent = profile;
            JSONObject body = new JSONObject();
            body.put("User", profile);
            AppController.showLoading(this);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    AppController.hideLoading();
                    submitButton.setVisibility(View.VISIBLE);
                    submitButton.setEnabled(true);
                    // A non-empty error message stops here, so savedPhone, the preferences and the
                    // static names keep their old values.
                    String error = UserLogin.errorMessage(response);
                    if (error.length() != 0) {
                        AlertHelper.show(UserProfile.this, error, fontStyle);
                        return;
                    }
                    // After a successful save, the next Save with this same number skips the
                    // verification step.
                    savedPhone = phone;
                    // Only the names and email are saved in preferences and mirrored into
                    // CustomApp_Home. The phone and country are not.
                    SharedPreferences.Editor editor = getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit();
                    editor.putString("FirstName", sent.optString("FirstName"));
                    editor.putString("LastName", sent.optString("LastName"));
                    editor.putString("UserEmail", sent.optString("UserEmail"));
                    editor.commit();
                    CustomApp_Home.firstName = sent.optString("FirstName");
                    CustomApp_Home.lastName = sent.optString("LastName");
                    CustomApp_Home.userEmail = sent.optString("UserEmail");
                    AlertHelper.show(UserProfile.this, UserLogin.successMessage(response), fontStyle);
                }

                @Override
                public void onError() {
                    // The button is shown again and a generic error string is displayed. No saved
                    // state changes.
                    AppController.hideLoading();
                    submitButton.setVisibility(View.VISIBLE);
                    AlertHelper.show(UserProfile.this, getString(R.string.error_msg), fontStyle);
                }
            }, body, "UserService.svc/json/UpdateUserProfile?APIKEY=YOUR_API_KEY", "UpdateUserProfile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the checked profile. The same number goes straight to updateProfile; for a new number the
     * server first texts a code to it (the reply says only whether it did), which the user types in
     * the verify dialog and updateProfile sends.
     */
    public class UpdateProfileTask extends AsyncTask<Void, Void, String> {
        private String phone;
        private String country;

        @Override
        protected void onPreExecute() {
            // Only digits are kept. For example, "(555) 123-4567" becomes "5551234567".
            phone = mobileEdit.getText().toString().replaceAll("[^0-9]", "");
            country = countryEdit.getText().toString();
            // Read from the button on the UI thread here, because doInBackground must not touch
            // views.
            countryCode = countryCodeButton.getText().toString();
            // A fresh object is built on each save, so values from an earlier attempt never carry
            // over.
            placeProfile = new JSONObject();
            try {
                placeProfile.put("UserId", userId);
                placeProfile.put("FirstName", firstNameEdit.getText().toString().trim());
                placeProfile.put("LastName", lastNameEdit.getText().toString().trim());
                placeProfile.put("UserEmail", emailEdit.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            // savedPhone is stripped the same way, so formatting differences alone do not trigger
            // verification. A null return means no code is needed.
            if (phone.equals(savedPhone.replaceAll("[^0-9]", ""))) {
                return null;
            }
            try {
                JSONObject user = new JSONObject();
                user.put("UserId", userId);
                user.put("PhoneNo", phone);
                JSONObject body = new JSONObject();
                body.put("User", user);
                HttpClient httpClient = new DefaultHttpClient();
                // The body is JSON holding only UserId and the new digits, wrapped under "User".
                HttpPost post = new HttpPost(getString(R.string.production_url) + "Services/UserService.svc/json/SendVerificationCode?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body.toString(), "UTF-8");
                post.setHeader("Content-Type", "application/json;charset=UTF-8");
                post.setEntity(entity);
                HttpResponse response = httpClient.execute(post);
                // Returns the success message from the reply, while an empty string marks a
                // failure. onPostExecute uses that difference to choose its branch.
                return UserLogin.successMessage(new JSONObject(EntityUtils.toString(response.getEntity())));
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String sent) {
            // There are three outcomes: null saves directly, an empty string shows the generic
            // error, and any other text opens the code dialog.
            if (sent == null) {
                updateProfile(placeProfile, country, phone);
                return;
            }
            if (sent.length() == 0) {
                submitButton.setVisibility(View.VISIBLE);
                AlertHelper.show(UserProfile.this, getString(R.string.error_msg), fontStyle);
                return;
            }
            // A new dialog is built on each save attempt that reaches this point, and verifyDialog
            // keeps the latest one.
            verifyDialog = new Dialog(UserProfile.this);
            verifyDialog.setContentView(R.layout.verify_dialog);
            verifyDialog.setTitle(R.string.account_verify_title);
            ((android.widget.TextView) verifyDialog.findViewById(android.R.id.title)).setSingleLine(false); // wider than a phone: it wraps
            verifyDialog.setCancelable(true);
            verificationCodeEdit = (EditText) verifyDialog.findViewById(R.id.verify_code);
            Button verify = (Button) verifyDialog.findViewById(R.id.verify_submit);
            // The listener gets the digits-only phone, so the number that is verified is the same
            // one updateProfile later sends.
            verify.setOnClickListener(new UserProfileVerifyClickListener(UserProfile.this, verifyDialog, phone));
            verifyDialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(android.content.DialogInterface dialog) {
                    submitButton.setVisibility(View.VISIBLE);
                }
            });
            verifyDialog.show();
        }
    }
}
