/*
 * Lets a signed-out user open the sign-in screen or create an account, with state passed between
 * steps through fields. signUp validates the form and starts RegisterUserTask, which posts off the
 * main thread. On success the task keeps registeredUserId, builds orderRequest and opens the code
 * dialog, whose views are kept in verifyDialog, verifyInput and verifyButton. confirmOrder later
 * reads those views and verificationCode, and on an accepted code loadUser reads registeredUserId.
 * That makes the order sign-up, code dialog, confirmOrder, loadUser necessary, because each step
 * relies on fields set by the one before.
 */
package app.order2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import alerts.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserLogin;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * The page the account menus show while nobody is signed in (argument "Table" names the menu):
 * a sign-in button that opens UserLogin, and the sign-up form. Sign-up registers the user
 * (RegisterUserTask), the server texts a 4-digit code, the verify dialog (VerifyButtonClickListener)
 * hands the typed code to confirmOrder, which activates the account if the server accepts the code,
 * signs the user in and opens the menu asked for.
 */
public class PageFragment extends Fragment {

    public String table;
    // Styles of the offline dialog.
    public String dialogTitle = "", dialogMessage = "", dialogFont = "", dialogTextColor = "", dialogButtonColor = "",
            dialogButtonTextColor = "", dialogBackgroundColor = "";

    /**
     * confirmButton is disabled while registration runs and enabled again on a failed reply;
     * verifyButton belongs to the code dialog and is enabled again when the server refuses a code.
     */
    public Button submitButton, confirmButton, verifyButton;
    public EditText firstNameField, lastNameField, emailField, phoneField, passwordField;
    // Register the user when the user details arrive (sign-up).
    public boolean shouldRegister = true;
    // The code the user types in the verify dialog, and the activation request that carries it to
    // the server, which checks it (the app never gets the code the server sent).
    public String verificationCode = "";
    /**
     * Set after a successful registration to {"User":{"Status":"true"}}; confirmOrder puts "Code"
     * into the User object of the request it is given.
     */
    public JSONObject orderRequest;
    public AlertDialog verifyDialog;
    public EditText verifyInput;
    /**
     * The UserId from the registration reply, or "" when absent; loadUser sends it to fetch the
     * new account's details.
     */
    public String registeredUserId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_fragment, container, false);
        table = getArguments() == null ? null : getArguments().getString("Table");
        // Without arguments, or with "Sign Up" in any letter case, the target becomes "My
        // Account", so neither UserLogin nor the home screen is sent back to the sign-up menu.
        if (table == null || table.equalsIgnoreCase("Sign Up")) {
            table = "My Account";
        }
        submitButton = (Button) view.findViewById(R.id.page_sign_in);
        confirmButton = (Button) view.findViewById(R.id.signup_submit);
        firstNameField = (EditText) view.findViewById(R.id.signup_first_name);
        lastNameField = (EditText) view.findViewById(R.id.signup_last_name);
        emailField = (EditText) view.findViewById(R.id.signup_email);
        phoneField = (EditText) view.findViewById(R.id.signup_phone);
        passwordField = (EditText) view.findViewById(R.id.signup_password);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent login = new Intent(requireActivity(), UserLogin.class);
                login.putExtra("Table", table);
                startActivity(login);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        return view;
    }

    /**
     * Fields are checked top to bottom and only the first failing one gets an error. Only when all
     * pass is the button disabled and one task started, so a second tap cannot register twice.
     */
    public void signUp() {
        String first = firstNameField.getText().toString().trim();
        String last = lastNameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        if (first.length() == 0) {
            firstNameField.setError("Enter FirstName");
        } else if (last.length() == 0) {
            lastNameField.setError("Enter LastName");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError("Enter Valid Emailid");
        } else if (phoneField.getText().toString().replaceAll("[^0-9]", "").length() < 10) {
            phoneField.setError("Enter valid Mobile Number");
        } else if (passwordField.getText().toString().length() < 6) {
            passwordField.setError("Password must be minimum Six Characters");
        } else {
            confirmButton.setEnabled(false);
            // Names and email go in trimmed; the task reads the phone and password from the fields
            // itself.
            new RegisterUserTask(first, last, email).execute();
        }
    }

    /** Shows the code dialog; verificationCode follows its entry, which its verify button sends. */
    public void showVerifyDialog() {
        View content = LayoutInflater.from(requireActivity()).inflate(R.layout.verify_dialog, null);
        EditText input = (EditText) content.findViewById(R.id.verify_code);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verificationCode = s.toString();
            }
        });
        verifyButton = (Button) content.findViewById(R.id.verify_submit);
        // Not cancelable, so back presses and outside taps do not dismiss the code dialog.
        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.account_verify_title)
                .setView(content)
                .setCancelable(false)
                .create();
        verifyButton.setOnClickListener(new VerifyButtonClickListener(this, input, dialog));
        // Kept so confirmOrder's reply handler can show this same dialog again and set the error
        // on its input.
        verifyDialog = dialog;
        verifyInput = input;
        dialog.show();
    }

    /**
     * Sends the typed code with the activation request; if the server accepts it the account is
     * activated and the user signed in, else the code dialog shows again with the server's error.
     */
    public void confirmOrder(JSONObject request) {
        try {
            // If the request has no User object, the exception is only logged and the request is
            // sent without a code.
            request.getJSONObject("User").put("Code", verificationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success the loading indicator stays up until loadUser's request answers, which hides
        // it.
        AppController.showLoading(requireActivity());
        new ApiRequest2().send(new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String tag) {
                // A non-empty error means the code was refused. The dialog reappears with the
                // message on its input and its button enabled, so another code can be typed and
                // sent.
                String error = UserLogin.errorMessage(response);
                if (error.length() != 0) {
                    AppController.hideLoading();
                    verifyDialog.show();
                    verifyInput.setError(error);
                    verifyButton.setEnabled(true);
                    return;
                }
                loadUser();
            }

            @Override
            public void onError() {
                AppController.hideLoading();
                AlertHelper.show(requireActivity(), getString(R.string.error_msg), dialogFont);
            }
        }, request, "UserService.svc/json/ActivateUserAccountByMessage?APIKEY=YOUR_API_KEY", "ActivateUserAccountByMessage");
    }

    // Reads the new user's details, keeps them and opens the menu asked for.
    private void loadUser() {
        try {
            JSONObject body = new JSONObject();
            // CustomApp_Home.locationId is read at call time, so the location selected at that
            // moment is sent.
            body.put("UserId", registeredUserId);
            body.put("LocationId", CustomApp_Home.locationId);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    AppController.hideLoading();
                    // signedInUser gives null when the reply holds no user; then only an error is
                    // shown and nothing is stored.
                    JSONObject user = UserLogin.signedInUser(response);
                    if (user == null) {
                        AlertHelper.show(requireActivity(), getString(R.string.error_msg), dialogFont);
                        return;
                    }
                    UserLogin.storeUser(requireActivity(), user);
                    Intent home = new Intent(requireActivity(), CustomApp_Home.class);
                    // The menu name travels as KEY_DUMMY; FLAG_ACTIVITY_CLEAR_TOP reuses an
                    // existing home activity in the task and closes the activities above it, this
                    // screen included.
                    home.putExtra("KEY_DUMMY", table);
                    home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(home);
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
     * Registers the user with the names and email (from the form, or from Facebook through
     * UserDetailsCallback) and the form's phone and password. The reply holds the new UserId (the
     * code goes to the phone only), or ErrorMessage (e.g. the email is taken).
     */
    public class RegisterUserTask extends AsyncTask<Void, Void, JSONObject> {
        /**
         * Filled in the constructor, which runs on the UI thread where the fields and resources
         * are read; doInBackground only wraps and posts it.
         */
        private final JSONObject user = new JSONObject();

        public RegisterUserTask(String firstName, String lastName, String email) {
            try {
                user.put("FirstName", firstName);
                user.put("LastName", lastName);
                user.put("UserEmail", email);
                // The phone is sent as digits only, the same form signUp counted.
                user.put("PhoneNo", phoneField.getText().toString().replaceAll("[^0-9]", ""));
                user.put("Password", passwordField.getText().toString());
                user.put("AppId", getString(R.string.app_id));
                // Every "&" is removed from the app name before " Android App" is added, e.g.
                // "Salt & Pepper" becomes "Salt  Pepper Android App" with two spaces.
                user.put("RegisteredSite", getString(R.string.app_name).replaceAll("&", "") + " Android App");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            AppController.showLoading(requireActivity());
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            try {
                JSONObject body = new JSONObject();
                body.put("User", user);
                HttpClient httpClient = new DefaultHttpClient();
                // Posts straight to production_url plus the registration path with HttpClient. Any
                // failure, including a body that is not JSON, is logged and returns null.
                HttpPost post = new HttpPost(requireActivity().getString(R.string.production_url)
                        + "Services/UserRegistrationService.svc/json/RegisterUser?APIKEY=YOUR_API_KEY");
                StringEntity entity = new StringEntity(body.toString(), "UTF-8");
                post.setHeader("Content-Type", "application/json;charset=UTF-8");
                post.setEntity(entity);
                HttpResponse response = httpClient.execute(post);
                return new JSONObject(EntityUtils.toString(response.getEntity()));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            AppController.hideLoading();
            // The fragment may be detached when the request ends, so after hiding the loader
            // nothing touches the UI.
            if (!isAdded()) {
                return;
            }
            // null means the request or its parsing failed; the sign-up button comes back for a
            // retry.
            if (result == null) {
                confirmButton.setEnabled(true);
                AlertHelper.show(requireActivity(), getString(R.string.error_msg), dialogFont);
                return;
            }
            String error = result.optString("ErrorMessage");
            if (error.length() != 0) {
                confirmButton.setEnabled(true);
                AlertHelper.show(requireActivity(), error, dialogFont);
                return;
            }
            // optString gives "" when the reply has no UserId.
            registeredUserId = result.optString("UserId");
            try {
                JSONObject code = new JSONObject();
                code.put("Status", "true");
                orderRequest = new JSONObject();
                orderRequest.put("User", code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertHelper.show(requireActivity(), "We have sent 4 digit code to your mobile phone. Please enter it to activate your account.", dialogFont);
            // The code dialog opens after the notice alert has been requested.
            showVerifyDialog();
        }
    }
}
