/*
 * Runs the save flow again when the no-connection dialog's retry button is tapped. If the helper
 * now reports a connection, it cancels the dialog and repeats the save listener's field checks and
 * phone-number lookup against the same UserProfile. It reaches the screen and checkEmailValid
 * through the save listener that created it, so both share owner's emailValid and existingUserId
 * fields. When the helper still reports no connection, the tap does nothing and the dialog stays
 * open.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.os.StrictMode;
import android.text.Html;
import android.view.View;

import dialogs.DialogHelper;
import app.order.DigitCounter;
import app.order.TextLengthHelper;
import validation.FieldValidator;
import xml.XmlParser;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserProfileSaveRetryClickListener implements View.OnClickListener {
    /**
     * The save listener that opened the dialog; it gives access to owner and to the shared email
     * check.
     */
    public final UserProfileSaveClickListener parent;

    public UserProfileSaveRetryClickListener(UserProfileSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Asks DialogHelper about the connection, with owner as context, instead of reading
        // Internet_Service's flag as the first tap does.
        if (DialogHelper.isConnected(parent.owner)) {
            // The dialog is cancelled before the checks, so the form with its field errors is what
            // the user sees next.
            DialogHelper.dialog.cancel();
            if (FieldValidator.textLength(parent.owner.emailEdit) == 0) {
                parent.owner.submitButton.setEnabled(true);
                parent.owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Emailid</font>"));
            }
            // Same email rule as the first tap, stored in owner.emailValid for the gate below.
            parent.checkEmailValid(parent.owner.emailEdit.getText().toString());
            if (!parent.owner.emailValid) {
                parent.owner.submitButton.setEnabled(true);
                parent.owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
            }
            if (TextLengthHelper.trimmedLength(parent.owner.firstNameEdit) == 0) {
                parent.owner.submitButton.setEnabled(true);
                parent.owner.firstNameEdit.setError(Html.fromHtml("<font color='red'>Enter FirstName</font>"));
            }
            if (TextLengthHelper.trimmedLength(parent.owner.lastNameEdit) == 0) {
                parent.owner.submitButton.setEnabled(true);
                parent.owner.lastNameEdit.setError(Html.fromHtml("<font color='red'>Enter LastName</font>"));
            }
            if (DigitCounter.replacedLength(parent.owner.mobileEdit, "[^0-9]", "") == 0) {
                parent.owner.submitButton.setEnabled(true);
                parent.owner.mobileEdit.setError(Html.fromHtml("<font color='red'>Enter Mobile Number</font>"));
            }
            // An empty number passes both digit checks' failure branches, so its final error is
            // "Enter valid Mobile Number".
            if (DigitCounter.replacedLength(parent.owner.mobileEdit, "[^0-9]", "") < 10) {
                parent.owner.submitButton.setEnabled(true);
                parent.owner.mobileEdit.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
            }
            if (FieldValidator.textLength(parent.owner.countryEdit) == 0) {
                parent.owner.countryEdit.setError(Html.fromHtml("Please select Country"));
            } else {
                parent.owner.countryEdit.setError(null);
            }
            // Enabled again after all checks, as on the first tap, so a failed lookup still leaves
            // a button to press.
            parent.owner.submitButton.setEnabled(true);
            // This gate must stay the same as the save listener's; a rule changed in only one
            // would let a retry save what a first tap refuses, or the reverse.
            if ((TextLengthHelper.trimmedLength(parent.owner.emailEdit) != 0)
                    && (TextLengthHelper.trimmedLength(parent.owner.firstNameEdit) != 0)
                    && (TextLengthHelper.trimmedLength(parent.owner.lastNameEdit) != 0)
                    && (FieldValidator.textLength(parent.owner.countryEdit) != 0)
                    && (DigitCounter.replacedLength(parent.owner.mobileEdit, "[^0-9]", "") != 0)
                    && (DigitCounter.replacedLength(parent.owner.mobileEdit, "[^0-9]", "") >= 10)
                    && (parent.owner.emailValid)) {
                try {
                    XmlParser parser = new XmlParser(13);
                    HttpClient client = new DefaultHttpClient();
                    // Same XML body as the first tap: an ExistPhoneNumberSelect request carrying
                    // the phone as digits only.
                    String Url1 = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>ExistPhoneNumberSelect</GetAction><PhoneNumber>" + parent.owner.mobileEdit.getText().toString().replaceAll("[^0-9]", "") + "</PhoneNumber>" + "</GetUserRequest>";
                    String Url2 = parent.owner.getString(R.string.production_url);
                    HttpPost post = new HttpPost(Url2 + "Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                    StringEntity entity = new StringEntity(Url1, "UTF-8");
                    entity.setContentType("text/xml");
                    post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    post.setEntity(entity);
                    // The request below runs on the calling thread, so StrictMode's thread policy
                    // is lifted first, as on the first tap.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    String NodeName = EntityUtils.toString(client.execute(post).getEntity());
                    // With no ExistPhoneNumberList element in the reply, nothing is saved and no
                    // error is shown.
                    NodeList phoneLists = parser.parse(NodeName).getDocumentElement().getElementsByTagName("ExistPhoneNumberList");
                    for (int i = 0; ; i++) {
                        if (i >= phoneLists.getLength()) {
                            break;
                        }
                        NodeList entries = phoneLists.item(i).getChildNodes();
                        // An empty list means the number is free, so the button is hidden and the
                        // profile update starts.
                        if (entries.getLength() == 0) {
                            parent.owner.submitButton.setVisibility(View.GONE);
                            parent.owner.new UpdateProfileTask().execute(new Void[0]);
                            continue;
                        }
                        // Each pass overwrites existingUserId, so the last UserId wins.
                        for (int j = 0; j < entries.getLength(); j++) {
                            parent.owner.existingUserId = parser.getValue((Element) entries.item(j), "UserId");
                        }
                        // The number belongs to the profile being edited, so the update goes
                        // ahead.
                        if (parent.owner.existingUserId.equalsIgnoreCase(parent.owner.userId)) {
                            parent.owner.submitButton.setVisibility(View.GONE);
                            parent.owner.new UpdateProfileTask().execute(new Void[0]);
                            continue;
                        }
                        // Another user holds the number, so the refusal is shown on the mobile
                        // field with the button visible and enabled.
                        parent.owner.submitButton.setEnabled(true);
                        parent.owner.mobileEdit.setError(Html.fromHtml("<font color='red'>This Mobile Number is already in use by another user, Please change the Mobile Number</font>"));
                        parent.owner.submitButton.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Failures are only printed; the dialog is already gone, so the user is left
                    // on the form with an enabled button.
                    e.printStackTrace();
                }
            }
        }
    }
}
