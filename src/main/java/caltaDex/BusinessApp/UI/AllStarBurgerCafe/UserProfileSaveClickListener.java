package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserProfileSaveClickListener implements View.OnClickListener {
    public final UserProfile owner;

    public UserProfileSaveClickListener(UserProfile paramUserProfile) {
        owner = paramUserProfile;
    }

    @Override
    public void onClick(View paramView) {
        owner.submitButton.setEnabled(false);

        if (Internet_Service.connected) {
            if (FieldValidator.textLength(owner.emailEdit) == 0) {
                owner.submitButton.setEnabled(true);
                owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Emailid</font>"));
            }
            checkEmailValid(owner.emailEdit.getText().toString());
            if (!owner.emailValid) {
                owner.submitButton.setEnabled(true);
                owner.emailEdit.setError(Html.fromHtml("<font color='red'>Enter Valid Emailid</font>"));
            }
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
            if (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") < 10) {
                owner.submitButton.setEnabled(true);
                owner.mobileEdit.setError(Html.fromHtml("<font color='red'>Enter valid Mobile Number</font>"));
            }
            if (FieldValidator.textLength(owner.countryEdit) == 0) {
                EditText localEditText2 = owner.countryEdit;
                Spanned localSpanned2 = Html.fromHtml("Please select Country");
                localEditText2.setError(localSpanned2);
            } else {
                EditText localEditText1 = owner.countryEdit;
                localEditText1.setError(null);
            }
            owner.submitButton.setEnabled(true);
            if ((TextLengthHelper.trimmedLength(owner.emailEdit) != 0)
                    && (TextLengthHelper.trimmedLength(owner.firstNameEdit) != 0)
                    && (TextLengthHelper.trimmedLength(owner.lastNameEdit) != 0)
                    && (FieldValidator.textLength(owner.countryEdit) != 0)
                    && (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") != 0)
                    && (DigitCounter.replacedLength(owner.mobileEdit, "[^0-9]", "") >= 10)
                    && (owner.emailValid)) {
                try {
                    XmlParser localXmlParser = new XmlParser(13);
                    HttpClient localHttpClient = new DefaultHttpClient();
                    String Url1 = "<GetUserRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                            "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><GetAction>ExistPhoneNumberSelect</GetAction><PhoneNumber>" +
                            owner.mobileEdit.getText().toString().replaceAll("[^0-9]", "") + "</PhoneNumber>" + "</GetUserRequest>";
                    String Url2 = owner.getString(R.string.production_url);

                    HttpPost localHttpPost = new HttpPost(Url2 +
                            "Services/UserService.svc/json/GetXml?APIKEY=YOUR_API_KEY");

                    StringEntity localStringEntity = new StringEntity(Url1, "UTF-8");
                    localStringEntity.setContentType("text/xml");
                    localHttpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    localHttpPost.setEntity(localStringEntity);
                    String NodeName = EntityUtils.toString(localHttpClient.execute(localHttpPost).getEntity());
                    Document localDocument = localXmlParser.parse(NodeName);
                    NodeList localNodeList1 = localDocument.getDocumentElement().getElementsByTagName("ExistPhoneNumberList");
                    for (int i = 0; ; i++) {
                        if (i >= localNodeList1.getLength()) {
                            break;
                        }
                        NodeList localNodeList2 = localNodeList1.item(i).getChildNodes();
                        if (localNodeList2.getLength() == 0) {
                            owner.submitButton.setVisibility(View.GONE);
                            owner.new UpdateProfileTask().execute(new Void[0]);
                            continue;
                        }
                        for (int j = 0; j < localNodeList2.getLength(); j++) {
                            Element localElement = (Element) localNodeList2.item(j);
                            owner.existingUserId = localXmlParser.getValue(localElement, "UserId");
                        }
                        if (owner.existingUserId.equalsIgnoreCase(owner.userId)) {
                            owner.submitButton.setVisibility(View.GONE);
                            owner.new UpdateProfileTask().execute(new Void[0]);
                            continue;
                        }

                        owner.submitButton.setEnabled(true);
                        owner.mobileEdit.setError(Html.fromHtml("<font color='red'>This Mobile Number is already in use by another user, Please change the Mobile Number</font>"));
                        owner.submitButton.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            DialogHelper.show(owner, owner.fontStyle, owner.buttonFontStyle, owner.tabColor, owner.buttonTextColor, owner.buttonShadowColor, owner.buttonOpacity, owner.buttonHighlightColor);

            DialogHelper.retryButton.setOnClickListener(new UserProfileSaveRetryClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new UserProfileSaveBackKeyListener(this));
        }
    }

    public final void checkEmailValid(String paramString) {
        UserProfile localUserProfile;
        if ((!TextUtils.isEmpty(paramString)) && (Patterns.EMAIL_ADDRESS.matcher(paramString).matches())) {
            localUserProfile = owner;
            boolean bool2 = true;
            localUserProfile.emailValid = bool2;

        } else {
            localUserProfile = owner;
            boolean bool1 = false;
            localUserProfile.emailValid = bool1;
        }
    }
}
