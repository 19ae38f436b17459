/*
 * Handles a tap on the profile form's save button. It marks each empty or malformed field with an
 * error, and when every field passes it asks the user service whether the typed mobile number is
 * already registered. That check is an XML request posted synchronously on the calling thread. The
 * reply's ExistPhoneNumberList entries decide the outcome: if the number is free or belongs to
 * this same user, owner's UpdateProfileTask starts; otherwise the number is flagged as taken.
 * Validation state lives on the owning UserProfile, where checkEmailValid stores emailValid for
 * the final gate to read. Without a connection it shows the shared retry dialog and hands retry
 * and back-key handling to two listeners built around this one.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.os.StrictMode;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import dialogs.DialogHelper;
import app.order.DigitCounter;
import app.order.TextLengthHelper;
import validation.FieldValidator;
import xml.XmlParser;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserProfileSaveClickListener implements View.OnClickListener {
    /**
     * The screen whose fields, buttons and flags this listener reads and writes; the retry
     * listener reaches the screen through this field.
     */
    public final UserProfile owner;

    public UserProfileSaveClickListener(UserProfile owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The button is disabled at the start of each tap. Each failing check turns it back on,
        // and it is turned on again anyway once the field checks finish.
        owner.submitButton.setEnabled(false);

        if (Internet_Service.connected) {
            if (FieldValidator.textLength(owner.emailEdit) == 0) {
                owner.submitButton.setEnabled(true);
                owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Emailid</font>"));
            }
            // This runs even when the email is empty. checkEmailValid treats empty as invalid, so
            // an empty field ends with "Enter Valid Emailid", which replaces "Enter Emailid".
            checkEmailValid(owner.emailEdit.getText().toString());
            if (!owner.emailValid) {
                owner.submitButton.setEnabled(true);
                owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
            }
            // Trimmed length, so a name made only of spaces counts as empty.
            if (TextLengthHelper.trimmedLength(owner.firstNameEdit) == 0) {
                owner.firstNameEdit.setError(Html.fromHtml("<font color='red'>Enter FirstName</font>"));
                owner.submitButton.setEnabled(true);
            }
            if (TextLengthHelper.trimmedLength(owner.lastNameEdit) == 0) {
                owner.lastNameEdit.setError(Html.fromHtml("<font color='red'>Enter LastName</font>"));
                owner.submitButton.setEnabled(true);
            }
            if (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") == 0) {
                owner.mobileEdit.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
                owner.submitButton.setEnabled(true);
            }
            // Any value that is 0 is also below 10, so an empty number ends with this error in
            // place of "Enter Mobile Number".
            if (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") < 10) {
                owner.submitButton.setEnabled(true);
                owner.mobileEdit.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
            }
            // Country only gets its error set or cleared; it does not touch the button.
            if (FieldValidator.textLength(owner.countryEdit) == 0) {
                owner.countryEdit.setError(Html.fromHtml("Please select Country"));
            } else {
                owner.countryEdit.setError(null);
            }
            owner.submitButton.setEnabled(true);
            // This gate repeats every field test instead of carrying a result from the checks
            // above, so a rule changed there must be changed here too, and in the retry listener.
            if ((TextLengthHelper.trimmedLength(owner.emailEdit) != 0)
                    && (TextLengthHelper.trimmedLength(owner.firstNameEdit) != 0)
                    && (TextLengthHelper.trimmedLength(owner.lastNameEdit) != 0)
                    && (FieldValidator.textLength(owner.countryEdit) != 0)
                    && (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") != 0)
                    && (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") >= 10)
                    && (owner.emailValid)) {
                try {
                    XmlParser parser = new XmlParser(13);
                    HttpClient client = new DefaultHttpClient();
                    // Url1 is the XML request body, an ExistPhoneNumberSelect query. The phone is
                    // sent as digits only, so "(555) 123-4567" goes out as 5551234567.
                    String Url1 = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                            "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>ExistPhoneNumberSelect</GetAction><PhoneNumber>" +
                            owner.mobileEdit.getText().toString().replaceAll("[^0-9]", "") + "</PhoneNumber>" + "</GetUserRequest>";
                    // The service path is appended straight onto this resource value, so the value
                    // has to end with a slash.
                    String Url2 = owner.getString(R.string.production_url);

                    HttpPost post = new HttpPost(Url2 +
                            "Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

                    StringEntity entity = new StringEntity(Url1, "UTF-8");
                    entity.setContentType("text/xml");
                    post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    post.setEntity(entity);
                    // Lifts StrictMode's thread policy for this thread so the blocking execute
                    // below may run on the UI thread; the lifted policy stays in force after this
                    // tap.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    String NodeName = EntityUtils.toString(client.execute(post).getEntity());
                    // Each ExistPhoneNumberList element is handled on its own. A reply with none
                    // ends the loop at once, so nothing is saved and no error is shown.
                    NodeList phoneLists = parser.parse(NodeName).getDocumentElement().getElementsByTagName("ExistPhoneNumberList");
                    for (int i = 0; ; i++) {
                        if (i >= phoneLists.getLength()) {
                            break;
                        }
                        NodeList entries = phoneLists.item(i).getChildNodes();
                        // An empty list means no user holds the number, so the button is hidden
                        // and the profile update starts.
                        if (entries.getLength() == 0) {
                            owner.submitButton.setVisibility(View.GONE);
                            owner.new UpdateProfileTask().execute(new Void[0]);
                            continue;
                        }
                        // Each pass overwrites existingUserId, so only the last child's UserId is
                        // kept.
                        for (int j = 0; j < entries.getLength(); j++) {
                            owner.existingUserId = parser.getValue((Element) entries.item(j), "UserId");
                        }
                        // The number already belongs to the user being edited, with case ignored
                        // in the id comparison, so saving goes ahead as for a free number.
                        if (owner.existingUserId.equalsIgnoreCase(owner.userId)) {
                            owner.submitButton.setVisibility(View.GONE);
                            owner.new UpdateProfileTask().execute(new Void[0]);
                            continue;
                        }

                        // Another user holds the number, so the button stays shown and enabled and
                        // the mobile field carries the refusal.
                        owner.submitButton.setEnabled(true);
                        owner.mobileEdit.setError(Html.fromHtml("<font color='red'>This Mobile Number is already in use by another user, Please change the Mobile Number</font>"));
                        owner.submitButton.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    // A network, parse or cast failure is only printed here; the button was
                    // already re-enabled, so the user can tap again.
                    e.printStackTrace();
                }
            }
        } else {
            // show must run first, because the helper's static retryButton and dialog fields are
            // used on the next two lines.
            DialogHelper.show(owner, owner.fontStyle, owner.buttonFontStyle, owner.tabColor, owner.buttonTextColor, owner.buttonShadowColor, owner.buttonOpacity, owner.buttonHighlightColor);

            DialogHelper.retryButton.setOnClickListener(new UserProfileSaveRetryClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new UserProfileSaveBackKeyListener(this));
        }
    }

    public final void checkEmailValid(String email) {
        if ((!TextUtils.isEmpty(email)) && (Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            owner.emailValid = true;

        } else {
            owner.emailValid = false;
        }
    }
}
