/*
 * Prefills name and email from the launching Intent, checks the form when Send is tapped, and
 * posts a SupportMail JSON body with Volley through AppController's queue. The progress HUD covers
 * the request, and both the success and error listeners hide it. Success shows a dialog that
 * closes only through OK; failure shows the shared error message.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import alerts.AlertHelper;
import app.order.HomeNavigationListener;

/**
 * The "Contact" page: a message to the restaurant (name, email, phone, message), sent as a support
 * mail with the reason "Contact Us" through RestaurantAppService SendSupportMail. The signed-in
 * user's name and email are filled in. Once sent, OK opens the home screen.
 */
public class ContactUs extends Activity {

    public EditText nameEditText;
    public EditText emailEditText;
    public EditText phoneEditText;
    public EditText messageEditText;
    /**
     * Font passed to AlertHelper for every alert here; "" when Homesettings has no FontStyle.
     */
    public String fontStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_contact);
        Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        fontStyle = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("FontStyle", "");
        nameEditText = (EditText) findViewById(R.id.contactName);
        emailEditText = (EditText) findViewById(R.id.contactEmail);
        phoneEditText = (EditText) findViewById(R.id.contactPhone);
        messageEditText = (EditText) findViewById(R.id.contactMessage);
        String firstName = intent.getStringExtra("FirstName");
        String lastName = intent.getStringExtra("LastName");
        if (firstName != null) {
            // With no LastName only the first name is shown; with no FirstName the field stays
            // empty even if LastName is set.
            nameEditText.setText(lastName == null ? firstName : firstName + " " + lastName);
        }
        if (intent.getStringExtra("UserEmail") != null) {
            emailEditText.setText(intent.getStringExtra("UserEmail"));
        }
        Button sendButton = (Button) findViewById(R.id.contactSend);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    public void send() {
        // Trimmed, so input of only spaces counts as empty.
        String name = nameEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();
        // Name and message must be non-empty after trimming; the phone is optional.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(message)) {
            AlertHelper.showAlert(this, "Please enter your name and message.", fontStyle);
            return;
        }
        // An empty email fails the pattern too, so an email is always required.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AlertHelper.showAlert(this, "Please enter a valid email address.", fontStyle);
            return;
        }
        JSONObject body = new JSONObject();
        try {
            JSONObject mail = new JSONObject();
            mail.put("AppDetails", getString(R.string.app_name) + " Android App");
            // Fields this form does not use are sent as empty strings.
            mail.put("AsanaEmail", "");
            mail.put("Asanataskname", "");
            mail.put("AttachmentUrl", "");
            mail.put("AttachmentName", "");
            mail.put("Email", email);
            mail.put("LocationId", PageScreen.locationId(this));
            mail.put("Message", message);
            mail.put("Name", name);
            // Everything but digits is dropped: "(12) 34-56" is sent as "123456", and an empty
            // field as "".
            mail.put("PhoneNumber", phoneEditText.getText().toString().replaceAll("[^0-9]", ""));
            mail.put("ReasonForSupport", "Contact Us");
            mail.put("SupportTo", "");
            body.put("SupportMail", mail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/SendSupportMail?APIKEY=YOUR_API_KEY";
        // Shown before the request is queued; each of the two listeners hides it.
        AppController.showProgress(this);
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any successful response counts as sent; its content is not checked.
                        AppController.hideProgress();
                        // Not cancelable, so back or an outside tap cannot skip
                        // HomeNavigationListener on OK.
                        new AlertDialog.Builder(ContactUs.this)
                                .setMessage("Submitted Successfully.")
                                .setCancelable(false)
                                .setPositiveButton("OK", new HomeNavigationListener(ContactUs.this))
                                .show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController.hideProgress();
                        // Shows R.string.error_msg through AlertHelper with the page font, rather
                        // than through AppController.showError.
                        AlertHelper.showAlert(ContactUs.this, getString(R.string.error_msg), fontStyle);
                    }
                }));
    }
}
