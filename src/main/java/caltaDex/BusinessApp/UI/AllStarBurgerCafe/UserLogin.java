/*
 * Signs a user in and keeps the result. signIn checks the two fields, requestSignIn posts them to
 * UserLogin, and signedInUser picks the user from the reply. storeUser then writes that user to
 * the Signindetails and SigninUserdetails preferences and to CustomApp_Home's static fields before
 * the home screen opens; signOut undoes that. ForgotPasswordClickListener builds the reset dialog
 * and stores its views on this activity. ForgotPasswordTask then posts the email off the main
 * thread and reads the reply with errorMessage and successMessage.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import alerts.AlertHelper;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;
import dialogs.DialogHelper;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * The account sign-in screen (email or phone and password), with the forgot-password dialog. After
 * sign-in the user's details are kept where the app reads them (storeUser) and the home screen
 * opens on the account menu the user asked for (extra "Table", "My Account" when absent).
 */
public class UserLogin extends Activity {

    /** The message shown when the server knows no such email or phone with that password. */
    public static final String SIGN_IN_FAILED = "Invalid Email or Password";

    /**
     * The account menu to open after sign-in, passed to CustomApp_Home under KEY_DUMMY.
     */
    public String table;
    // Styles of the forgot-password dialog.
    public String themeColor = "#3F51B5", secondaryColor = "#303F9F", pressedColor = "#1A237E";
    public String buttonTextColor = "#FFFFFF", buttonAlpha = "1";
    /**
     * The font names start empty; textFontName is also passed to every alert on this screen.
     */
    public String buttonFontName = "", buttonFontPath = "", textFontName = "", textFontPath = "";
    public Typeface buttonTypeface, textTypeface;

    public EditText loginEmail, passwordField;
    public Button signInButton;
    public Dialog forgotDialog;
    public EditText forgotEmail;
    public boolean emailValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login);
        table = getIntent().getStringExtra("Table");
        if (table == null) {
            table = "My Account";
        }
        loginEmail = (EditText) findViewById(R.id.login_username);
        passwordField = (EditText) findViewById(R.id.login_password);
        signInButton = (Button) findViewById(R.id.login_submit);
        TextView forgot = (TextView) findViewById(R.id.login_forgot);
        // The listener is given this activity because it writes forgotDialog and forgotEmail onto
        // it.
        forgot.setOnClickListener(new ForgotPasswordClickListener(this));
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    public void signIn() {
        // The user name is trimmed, but the password is sent exactly as typed, spaces included.
        String user = loginEmail.getText().toString().trim();
        if (user.length() == 0) {
            loginEmail.setError("Enter Email or Phone Number");
            return;
        }
        if (passwordField.getText().toString().length() == 0) {
            passwordField.setError("Enter Password");
            return;
        }
        // The button stays off until a reply or an error arrives, so one tap sends only one
        // request.
        signInButton.setEnabled(false);
        AppController.showLoading(this);
        requestSignIn(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String tag) {
                AppController.hideLoading();
                signInButton.setEnabled(true);
                // A null user, from an empty or missing list, is the only case reported as a wrong
                // email or password.
                JSONObject found = signedInUser(response);
                if (found == null) {
                    AlertHelper.show(UserLogin.this, SIGN_IN_FAILED, textFontName);
                    return;
                }
                storeUser(UserLogin.this, found);
                Intent home = new Intent(UserLogin.this, CustomApp_Home.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a home screen already on the back stack and
                // closes whatever sits above it, and finish removes this screen as well.
                home.putExtra("KEY_DUMMY", table);
                home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
            }

            @Override
            public void onError() {
                AppController.hideLoading();
                signInButton.setEnabled(true);
                AlertHelper.show(UserLogin.this, getString(R.string.error_msg), textFontName);
            }
        }, user, passwordField.getText().toString());
    }

    // ---- shared by the sign-in screens (MenuLogin, PageFragment) ----

    /** Signs in with an email or a phone number and the password. */
    public static void requestSignIn(ResponseListener listener, String user, String password) {
        // Both the reply and a failure go to the caller's listener; an exception thrown here is
        // only printed.
        try {
            JSONObject body = new JSONObject();
            body.put("UserName", user);
            body.put("Password", password);
            new ApiRequest2().send(listener, body, "UserService.svc/json/UserLogin?APIKEY=YOUR_API_KEY", "UserLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The user of a sign-in or profile reply, or null when the list is empty. */
    public static JSONObject signedInUser(JSONObject response) {
        // Sign-in replies carry UserLoginList and profile replies carry UserProfileList; the first
        // name is tried first, and only entry 0 counts, so a two-user list yields the first user.
        JSONArray list = response.optJSONArray("UserLoginList");
        if (list == null) {
            list = response.optJSONArray("UserProfileList");
        }
        return list == null || list.length() == 0 ? null : list.optJSONObject(0);
    }

    /** Keeps the signed-in user where CustomApp_Home and the other screens read it. */
    public static void storeUser(Context context, JSONObject user) {
        // There are two preference files, one with the signed-in flag and one with the user's
        // fields; commit writes each file before returning, so the next screen already reads them.
        SharedPreferences.Editor signin = context.getSharedPreferences("Signindetails", Context.MODE_PRIVATE).edit();
        signin.putString("signinval", "Usertrue");
        signin.commit();
        SharedPreferences.Editor details = context.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit();
        // optString stores "" for a missing field, never null.
        details.putString("UserId", user.optString("UserId"));
        details.putString("FirstName", user.optString("FirstName"));
        details.putString("LastName", user.optString("LastName"));
        details.putString("UserEmail", user.optString("UserEmail"));
        details.putString("RoleName", user.optString("RoleName"));
        details.putString("AddressId", user.optString("AddressId"));
        details.commit();
        // The static copies are set as well, so code that reads CustomApp_Home sees this user
        // without reading preferences.
        CustomApp_Home.userId = user.optString("UserId");
        CustomApp_Home.firstName = user.optString("FirstName");
        CustomApp_Home.lastName = user.optString("LastName");
        CustomApp_Home.userEmail = user.optString("UserEmail");
        CustomApp_Home.roleName = user.optString("RoleName");
        CustomApp_Home.addressId = user.optString("AddressId");
    }

    /** Forgets the signed-in user. */
    public static void signOut(Context context) {
        // Clears both preference files and sets the static copies to null, undoing everything that
        // storeUser wrote.
        context.getSharedPreferences("Signindetails", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).edit().clear().commit();
        CustomApp_Home.userId = null;
        CustomApp_Home.firstName = null;
        CustomApp_Home.lastName = null;
        CustomApp_Home.userEmail = null;
        CustomApp_Home.roleName = null;
        CustomApp_Home.addressId = null;
    }

    /** The last non-empty ErrorMessage of a {"Already10Questions":{"ResponseErrors":[...]}} reply, or "". */
    public static String errorMessage(JSONObject response) {
        return responseValue(response, "ErrorMessage");
    }

    /** The last non-empty SuccessMsg of such a reply, or "". */
    public static String successMessage(JSONObject response) {
        return responseValue(response, "SuccessMsg");
    }

    /**
     * Walks every entry of ResponseErrors and keeps the last non-empty value of key, so
     * [{ErrorMessage:"A"},{ErrorMessage:""}] gives "A". A reply without Already10Questions or
     * ResponseErrors gives "".
     */
    private static String responseValue(JSONObject response, String key) {
        JSONObject result = response.optJSONObject("Already10Questions");
        JSONArray errors = result == null ? null : result.optJSONArray("ResponseErrors");
        String value = "";
        for (int i = 0; errors != null && i < errors.length(); i++) {
            JSONObject item = errors.optJSONObject(i);
            // isNull skips a JSON null, which optString would otherwise turn into the text "null".
            if (item != null && !item.isNull(key) && item.optString(key).length() != 0) {
                value = item.optString(key);
            }
        }
        return value;
    }

    /** The "Forgot password?" link: opens the email dialog, or the retry dialog while offline. */
    public static class ForgotPasswordClickListener implements View.OnClickListener {
        /**
         * Kept so that the handlers this listener builds can reach the dialog fields on the
         * activity.
         */
        public final UserLogin userLogin;

        public ForgotPasswordClickListener(UserLogin userLogin) {
            this.userLogin = userLogin;
        }

        @Override
        public void onClick(View v) {
            // The shared isOnline flag is read at click time; when it is false, the offline dialog
            // is shown instead of the email dialog.
            if (!Internet_Service.isOnline) {
                DialogHelper.showNoInternetDialog(userLogin, userLogin.textFontName, userLogin.buttonFontName, userLogin.themeColor,
                        userLogin.buttonTextColor, userLogin.secondaryColor, userLogin.buttonAlpha, userLogin.pressedColor);
                // Set after showNoInternetDialog, which exposes its retry button and dialog
                // through DialogHelper's static fields.
                DialogHelper.retryButton.setOnClickListener(new ForgotDialogClickListener(this));
                DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back closes the offline dialog; every key is reported as handled, so
                        // other keys do nothing.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            DialogHelper.dialog.dismiss();
                        }
                        return true;
                    }
                });
                return;
            }
            // A new dialog is built on each tap, so forgotDialog and forgotEmail on the activity
            // always point at the latest one, which ForgotPasswordTask reads.
            userLogin.forgotDialog = new Dialog(userLogin);
            userLogin.forgotDialog.setContentView(R.layout.forgot_pass);
            userLogin.forgotDialog.setTitle("Email to Reset Password: ");
            userLogin.forgotDialog.setCancelable(true);
            userLogin.forgotEmail = (EditText) userLogin.forgotDialog.findViewById(R.id.forgotemail);
            Button ok = (Button) userLogin.forgotDialog.findViewById(R.id.ok);
            Button cancel = (Button) userLogin.forgotDialog.findViewById(R.id.cancel);
            ok.setOnTouchListener(new ForgotOkTouchListener(this, ok));
            cancel.setOnTouchListener(new ForgotCancelTouchListener(this, cancel));
            // A filled sign-in field is copied into the dialog so the user need not type the email
            // again.
            if (userLogin.loginEmail.getText().length() != 0) {
                userLogin.forgotEmail.setText(userLogin.loginEmail.getText().toString());
            }
            ok.setOnClickListener(new ForgotOkClickListener(this));
            cancel.setOnClickListener(new ForgotCancelClickListener(this));
            userLogin.forgotDialog.show();
        }
    }

    /**
     * Asks the server to send a password reset to forgotEmail. A known email closes the dialog with
     * the server's message; an unknown one leaves it open with the error on the field.
     */
    public class ForgotPasswordTask extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Read when the task is constructed, so a later edit of the field does not change the
         * email that is sent.
         */
        private final String emailText = forgotEmail.getText().toString().trim();

        @Override
        protected void onPreExecute() {
            AppController.showLoading(UserLogin.this);
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                JSONObject body = new JSONObject();
                body.put("UserEmail", emailText);
                HttpClient httpClient = new DefaultHttpClient();
                // The full address is the production_url string plus the service path, and the
                // body is posted as UTF-8 JSON.
                HttpPost post = new HttpPost(getString(R.string.production_url) + "Services/UserService.svc/json/ForgotPassword?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body.toString(), "UTF-8");
                post.setHeader("Content-Type", "application/json;charset=UTF-8");
                post.setEntity(entity);
                HttpResponse response = httpClient.execute(post);
                // Any failure, whether network or JSON, returns null, which onPostExecute turns
                // into the general error alert.
                return new JSONObject(EntityUtils.toString(response.getEntity()));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // onPostExecute runs on the main thread, so it can touch the dialog and the field.
            AppController.hideLoading();
            if (result == null) {
                AlertHelper.show(UserLogin.this, getString(R.string.error_msg), textFontName);
                return;
            }
            String error = errorMessage(result);
            if (error.length() != 0) {
                // An error keeps the dialog open and marks the email field, so the user can fix
                // the address and try again.
                forgotEmail.setError(error);
                AlertHelper.show(UserLogin.this, error, textFontName);
            } else {
                forgotDialog.dismiss();
                // Success closes the dialog and shows the server's SuccessMsg, which is "" when
                // the reply has none.
                AlertHelper.show(UserLogin.this, successMessage(result), textFontName);
            }
        }
    }
}
