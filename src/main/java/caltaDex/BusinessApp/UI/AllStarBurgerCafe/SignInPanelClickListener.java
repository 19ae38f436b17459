/*
 * Handles a tap on the sign-in submit button. With no connection it opens the shared offline
 * dialog. Otherwise it checks that the phone field holds exactly 10 characters, posts an XML
 * UpdateUserRequest with the stored first name, the phone and the user id, and reads the XML reply
 * on the UI thread. The button's enabled state and menuLogin.canSubmit together act as a lock
 * against duplicate requests: both are set before the request and both are reset on each reply and
 * failure path below. A reply with AuthorizationError shows that error; a reply with SuccessMsg
 * shows the message, records the sign-in in shared preferences and starts OrderView with the
 * session, theme and cart data as extras.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import alerts.AlertHelper;

import app.order.OrderSession;
import app.order.TextLengthHelper;

import com.kaopiz.kprogresshud.KProgressHUD;

import dialogs.DialogHelper;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import validation.FieldValidator;

import xml.XmlParser;

/**
 * Sign-in click handler: sends the entered phone number with the stored first name and user id to
 * the user service, then opens OrderView on success.
 */
public class SignInPanelClickListener implements View.OnClickListener
{
    /**
     * Supplies menuLogin, the screen whose fields feed the request and the OrderView extras, and
     * holds the progress HUD so the response callbacks can reach it.
     */
    public final SignInPanel panel;
    /**
     * Used as half of the request lock: disabled on each click and enabled again by every path
     * that gives up or finishes.
     */
    public final Button submitButton;
    /**
     * Its text is validated here, sent as PhoneNo in the XML and passed to OrderView under two
     * keys.
     */
    public final EditText phoneField;

    /**
     * Holds references only; nothing happens until onClick runs.
     */
    public SignInPanelClickListener(final SignInPanel panel, final Button submitButton, final EditText phoneField)
    {
        this.panel = panel;
        this.submitButton = submitButton;
        this.phoneField = phoneField;
    }

    // Escapes a value for use as XML element text.
    static String escapeXml(Object value)
    {
        // String.valueOf turns a null value into the text "null", and that text gets escaped and
        // sent.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * The checks run in a fixed order: connection, then empty or invalid input, then length, then
     * the canSubmit lock. Only the last branch sends anything.
     */
    @Override
    public void onClick(View v)
    {
        // Disabled first so repeated taps cannot start several requests; every error path below
        // enables it again.
        submitButton.setEnabled(false);

        // Without a connection, the shared dialog is shown instead and its submit and Back
        // handlers are wired to this listener. The button stays disabled until one of them runs.
        if (!Internet_Service.connected)
        {
            // The two lines below read DialogHelper's static submitButton and dialog, so they
            // depend on this call having just built that dialog.
            DialogHelper.show(panel.menuLogin, panel.menuLogin.fontStyle, panel.menuLogin.buttonFontStyle, panel.menuLogin.tabColor, panel.menuLogin.buttonTextColor, panel.menuLogin.dialogMessage, panel.menuLogin.dialogPositiveText, panel.menuLogin.dialogNegativeText);
            DialogHelper.submitButton.setOnClickListener(new PhoneSubmitClickListener(this));
            DialogHelper.dialog.setOnKeyListener(new SignInDialogBackKeyListener(this));
            return;
        }

        // Empty or failing input shows an error and unlocks the button; no request is sent.
        if (FieldValidator.validate(phoneField) == 0 || (TextLengthHelper.trimmedLength(phoneField) == 0))
        {
            phoneField.setError("Enter Phone Number");
            submitButton.setEnabled(true);
        }
        else
        {
            // Only exactly 10 goes on. For example, a trimmed length of 9 or 11 falls to the
            // "Enter 10 digit Phone Number" branch at the bottom.
            if (TextLengthHelper.trimmedLength(phoneField) == 10)
            {
                // A request is already in flight; the button stays disabled and this click is
                // dropped.
                if (!panel.menuLogin.canSubmit)
                    return;

                // The HUD spins with no progress value and cannot be cancelled by the user. It
                // also dims the screen behind it to half.
                KProgressHUD progressHud = new KProgressHUD(panel.menuLogin);
                progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressHud.setAnimationSpeed(2);
                progressHud.setCancellable(false);
                progressHud.setDimAmount(0.5f);
                // Stored on the panel so that each callback below dismisses this same HUD. A later
                // click replaces the reference with a new one.
                panel.progressHud = progressHud;

                panel.progressHud.show();

                // The canSubmit flag is restored to true on every response and exception path
                // below.
                panel.menuLogin.canSubmit = false;
                try
                {
                    XmlParser parser = new XmlParser(13);
                    // Each interpolated value passes through escapeXml. For example, a first name
                    // "A&B" is sent as "A&amp;B". LastName is always sent as an empty element.
                    String xml = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleVendor.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + escapeXml(panel.menuLogin.firstName) + "</FirstName><LastName></LastName><PhoneNo>" + escapeXml(phoneField.getText().toString()) + "</PhoneNo><UserId>" + escapeXml(panel.menuLogin.userId) + "</UserId></User></UpdateUserRequest>";
                    // A new client is built on every click, and the one post below is its only
                    // request.
                    HttpClient httpClient = new DefaultHttpClient();
                    // The service address is the production_url string resource followed by the
                    // UpdateXml path and the API key query.
                    HttpPost httpPost = new HttpPost(panel.menuLogin.getString(R.string.production_url) + "services/UserService.svc/json/UpdateXml" + "?APIKEY=YOUR_API_KEY");
                    // The body is encoded as UTF-8, matching the charset named in the header set
                    // on the next lines.
                    StringEntity contentEntity = new StringEntity(xml, "UTF-8");
                    contentEntity.setContentType("text/xml");
                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    httpPost.setEntity(contentEntity);
                    // The blocking execute runs on an AsyncTask's thread; the reply is read on the UI thread.
                    new AsyncTask<Void, Void, String>()
                    {
                        @Override
                        protected String doInBackground(Void... params)
                        {
                            try
                            {
                                // Any exception from the network call or from reading the body is
                                // logged, and null is handed to onPostExecute.
                                HttpResponse entity = httpClient.execute(httpPost);
                                // The whole reply body is read into a String and then parsed on
                                // the UI thread.
                                String response = EntityUtils.toString(entity.getEntity());
                                return response;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(String response)
                        {
                            try
                            {
                                // Runs inside the try, so any failure to parse the body ends in
                                // the catch at the bottom. That catch resets the HUD, the lock and
                                // the button.
                                Document doc = parser.parse(response);
                                Element root = doc.getDocumentElement();
                                // Both values are kept on menuLogin fields, so they outlive this
                                // callback and can be read by other code on that screen.
                                panel.menuLogin.authorizationError = parser.getValue(root, "AuthorizationError");
                                panel.menuLogin.successMessage = parser.getValue(root, "SuccessMsg");
                                // A non-empty AuthorizationError is shown to the user, and OrderView is not
                                // opened.
                                if ((panel.menuLogin.authorizationError != null) && (!panel.menuLogin.authorizationError.equalsIgnoreCase("")))
                                {
                                    panel.progressHud.dismiss();
                                    panel.menuLogin.canSubmit = true;
                                    submitButton.setEnabled(true);
                                    AlertHelper.showMessage(panel.menuLogin, panel.menuLogin.authorizationError, panel.menuLogin.fontStyle);

                                }
                                else
                                {
                                    // Closed whenever there is no error. Without a SuccessMsg, the HUD, canSubmit
                                    // flag and button are reset so the user can try again.
                                    panel.menuLogin.loadingDialog.dismiss();
                                    // A null or empty SuccessMsg goes to the else branch, which
                                    // only unlocks the screen, so the user sees no message.
                                    if ((panel.menuLogin.successMessage != null) && (!panel.menuLogin.successMessage.equalsIgnoreCase("")))
                                    {
                                        AlertHelper.showMessage(panel.menuLogin, panel.menuLogin.successMessage, panel.menuLogin.fontStyle);
                                        // The lock is released before OrderView opens, so coming
                                        // back to this screen leaves the button usable.
                                        panel.progressHud.dismiss();
                                        panel.menuLogin.canSubmit = true;
                                        submitButton.setEnabled(true);
                                        // The value "Usertrue" under "signinval" is written with
                                        // commit, which saves synchronously before the activity
                                        // starts.
                                        SharedPreferences settings = panel.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("signinval", "Usertrue");
                                        editor.commit();
                                        //passing user id , first name , email address
                                        Intent orderviewintent = new Intent(panel.menuLogin.getApplicationContext(), OrderView.class);
                                        orderviewintent.putExtra("UserId", panel.menuLogin.userId);
                                        orderviewintent.putExtra("FirstName", panel.menuLogin.firstName);
                                        orderviewintent.putExtra("UserEmail", panel.menuLogin.userEmail);
                                        // These five OrderSession values are overwritten further down by the
                                        // menuLogin values under the same keys.
                                        orderviewintent.putExtra("City", OrderSession.city);
                                        orderviewintent.putExtra("State", OrderSession.state);
                                        orderviewintent.putExtra("Line1", OrderSession.addressLine1);
                                        orderviewintent.putExtra("Line2", OrderSession.addressLine2);
                                        orderviewintent.putExtra("Zip", OrderSession.zipCode);
                                        // "AddressId1" and "AddressId" further down are separate
                                        // keys, so both values reach OrderView.
                                        orderviewintent.putExtra("AddressId1", panel.menuLogin.addressId1);
                                        orderviewintent.putExtra("BACKDUMMY", panel.menuLogin.backDummy);
                                        orderviewintent.putExtra("KEY_COMPANYID", panel.menuLogin.companyId);
                                        orderviewintent.putExtra("EmployeeId", panel.menuLogin.employeeId);
                                        orderviewintent.putExtra("TimeStart", panel.menuLogin.timeStart);
                                        orderviewintent.putExtra("BOOKEDDATE", panel.menuLogin.bookedDate);
                                        orderviewintent.putExtra("City", panel.menuLogin.city);
                                        orderviewintent.putExtra("AppId", panel.menuLogin.appId);
                                        // The value is always the literal "Guest" on this path.
                                        orderviewintent.putExtra("Guestlogin", "Guest");
                                        orderviewintent.putExtra("State", panel.menuLogin.state);
                                        orderviewintent.putExtra("Line1", panel.menuLogin.line1);
                                        orderviewintent.putExtra("AddressId", panel.menuLogin.addressId);
                                        orderviewintent.putExtra("Line2", panel.menuLogin.line2);
                                        orderviewintent.putExtra("Zip", panel.menuLogin.zip);
                                        orderviewintent.putExtra("CompanyName", panel.menuLogin.companyName);
                                        orderviewintent.putExtra("Name", panel.menuLogin.name);
                                        orderviewintent.putExtra("ForeColour", panel.menuLogin.foreColour);
                                        orderviewintent.putExtra("Logo", panel.menuLogin.logo);
                                        orderviewintent.putExtra("HeaderTextColor", panel.menuLogin.headerTextColor);
                                        orderviewintent.putExtra("bgColor", panel.menuLogin.bgColor);
                                        orderviewintent.putExtra("AppName", panel.menuLogin.appName);
                                        orderviewintent.putExtra("ButtonTextColor", panel.menuLogin.buttonTextColor);
                                        orderviewintent.putExtra("TabColor", panel.menuLogin.tabColor);
                                        // Uses the "Name" key again, so this list replaces the name string put
                                        // above.
                                        orderviewintent.putStringArrayListExtra("Name", panel.menuLogin.names);
                                        orderviewintent.putStringArrayListExtra("ItemTaxes", panel.menuLogin.itemTaxes);
                                        orderviewintent.putStringArrayListExtra("itemCustomTax", panel.menuLogin.itemCustomTax);
                                        orderviewintent.putStringArrayListExtra("itemCustomTaxLabel", panel.menuLogin.itemCustomTaxLabel);
                                        orderviewintent.putStringArrayListExtra("ItemUnitQty", panel.menuLogin.itemUnitQty);
                                        orderviewintent.putStringArrayListExtra("PriceType", panel.menuLogin.priceType);
                                        orderviewintent.putStringArrayListExtra("UnitName", panel.menuLogin.unitName);
                                        orderviewintent.putStringArrayListExtra("Price", panel.menuLogin.prices);
                                        orderviewintent.putStringArrayListExtra("Quantity", panel.menuLogin.quantities);
                                        orderviewintent.putStringArrayListExtra("Id", panel.menuLogin.ids);
                                        orderviewintent.putExtra("OrderType", panel.menuLogin.orderType);
                                        orderviewintent.putExtra("TotalSum", panel.menuLogin.totalSum);
                                        orderviewintent.putExtra("NOTE", panel.menuLogin.note);
                                        orderviewintent.putExtra("FontSize", panel.menuLogin.fontSize);
                                        orderviewintent.putExtra("FontStyle", panel.menuLogin.fontStyle);
                                        orderviewintent.putExtra("FontWeight", panel.menuLogin.fontWeight);
                                        orderviewintent.putExtra("ButtonFontSize", panel.menuLogin.buttonFontSize);
                                        orderviewintent.putExtra("ButtonFontStyle", panel.menuLogin.buttonFontStyle);
                                        orderviewintent.putExtra("ButtonFontWeight", panel.menuLogin.buttonFontWeight);
                                        orderviewintent.putExtra("HeaderFontSize", panel.menuLogin.headerFontSize);
                                        orderviewintent.putExtra("HeaderFontStyle", panel.menuLogin.headerFontStyle);
                                        orderviewintent.putExtra("HeaderFontWeight", panel.menuLogin.headerFontWeight);
                                        orderviewintent.putExtra("LocationId", panel.menuLogin.locationId);
                                        orderviewintent.putExtra("TitleVisible", panel.menuLogin.titleVisible);
                                        orderviewintent.putExtra("LogoVisible", panel.menuLogin.logoVisible);
                                        orderviewintent.putExtra("ORDER", panel.menuLogin.order);
                                        // The raw field text, untrimmed, is passed under both
                                        // USERPHONENO and PhoneNo.
                                        orderviewintent.putExtra("USERPHONENO", phoneField.getText().toString());
                                        orderviewintent.putExtra("PhoneNo", phoneField.getText().toString());
                                        // No finish call follows, so menuLogin is left as it is
                                        // after the launch.
                                        panel.menuLogin.startActivity(orderviewintent);
                                    }
                                    else
                                    {
                                        // Same reset as the error paths, so the user can tap the
                                        // button again.
                                        panel.progressHud.dismiss();
                                        panel.menuLogin.canSubmit = true;
                                        submitButton.setEnabled(true);
                                    }
                                }

                            }
                            catch (Exception e)
                            {
                                // Only logs the failure; the user gets no message, but the HUD is closed and
                                // the button and canSubmit flag are reset.
                                e.printStackTrace();
                                panel.progressHud.dismiss();
                                panel.menuLogin.canSubmit = true;
                                submitButton.setEnabled(true);
                            }
                        }
                    }.execute();
                }
                catch (Exception e)
                {
                    // Only logs the failure; the user gets no message, but the HUD is closed and
                    // the button and canSubmit flag are reset.
                    e.printStackTrace();
                    panel.progressHud.dismiss();
                    panel.menuLogin.canSubmit = true;
                    submitButton.setEnabled(true);
                }
            }
            else
            {
                phoneField.setError("Enter 10 digit Phone Number");
                submitButton.setEnabled(true);
            }
        }

    }
}
