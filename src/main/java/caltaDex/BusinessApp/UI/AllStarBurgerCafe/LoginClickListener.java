/*
 * Handles the sign-in button on the phone-number screen. Each click disables the button and, when
 * Internet_Service.isOnline is set, checks the phone field, blocks a second request through the
 * canSubmit flag on menuLogin, shows a KProgressHUD and posts an UpdateUserRequest XML body to the
 * user service on the calling thread. The reply's AuthorizationError or SuccessMsg decides between
 * an alert and moving on to OrderView with the screen's order and styling data. When offline it
 * opens DialogHelper's dialog and hands itself to a SignInClickListener and a CancelKeyListener,
 * which reuse its button, phone field and handler.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import alerts.AlertHelper;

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

import app.order.TextLengthHelper;

import validation.FieldValidator;

import xml.XmlParser;

/**
 * Every path of onClick that ends a request or a validation enables signInButton again; the
 * offline branch leaves that to the dialog's listeners.
 */
public class LoginClickListener implements View.OnClickListener
{
    /**
     * Holds the progressHud replaced on each request, and menuLogin, which serves as the Context
     * for the HUD, string resources, preferences and startActivity and carries canSubmit and all
     * data forwarded to OrderView.
     */
    public final MenuLogin.MenuLoginSubmitHandler submitHandler;
    /**
     * Disabled at the start of each click and shared by reference with the dialog listeners so
     * they can enable it again.
     */
    public final Button                           signInButton;
    /**
     * Its text is checked by length and sent as PhoneNo with only HTML escaping; the same raw text
     * is forwarded to OrderView.
     */
    public final EditText                         phoneField;

    public LoginClickListener(MenuLogin.MenuLoginSubmitHandler handler, Button button, EditText editText)
    {
        submitHandler = handler;
        signInButton = button;
        phoneField = editText;
    }

    @Override
    public void onClick(View v)
    {
        // Disabling first stops repeated taps while the click is handled; each branch that
        // finishes enables it again, so a new branch must do the same or the button stays
        // disabled.
        signInButton.setEnabled(false);

        // Only this flag is checked before sending; a connection that fails later surfaces as an
        // exception in the catch below.
        if(Internet_Service.isOnline)
        {
            // An empty result from either length helper gets the prompt error and no request is
            // sent.
            if((FieldValidator.textLength(phoneField)== 0 || TextLengthHelper.trimmedLength(phoneField)== 0))
            {
                phoneField.setError("Enter Phone Number");
                signInButton.setEnabled(true);
            }
            else if(TextLengthHelper.trimmedLength(phoneField) == 10)
            {
                // A request is already running
                if(!submitHandler.menuLogin.canSubmit)
                {
                    // Returns with the button still disabled from the top of onClick, leaving the
                    // running request's outcome to enable it again.
                    return;
                }

                // Reached only when trimmedLength is exactly 10; 9 or 11 falls to the 10-digit
                // error at the end. The new HUD is stored on submitHandler so every outcome below
                // dismisses this instance.
                submitHandler.progressHud=new KProgressHUD(submitHandler.menuLogin);
                submitHandler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                submitHandler.progressHud.setAnimationSpeed(2);
                // Not cancellable, so the user cannot close the HUD while the request blocks; only
                // the reply handling or the catch dismisses it.
                submitHandler.progressHud.setCancellable(false);
                submitHandler.progressHud.setDimAmount(0.5F);
                submitHandler.progressHud.show();

                // Set back to true on every reply and on an exception.
                submitHandler.menuLogin.canSubmit=false;

                try
                {
                    XmlParser xmlParser = new XmlParser(13);
                    // TextUtils.htmlEncode escapes characters such as <, &, and quotes in the user
                    // values so they cannot break the XML; Action is fixed and LastName is always
                    // sent empty.
                    String sb = "<UpdateUserRequest xmlns=\'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel\' xmlns:i = \'http://www.w3.org/2001/XMLSchema-instance\'>" + "<User>" + "<Action>UpdateUserNameforFacebookUsers</Action>" + "<FirstName>"
                            + TextUtils.htmlEncode(String.valueOf(submitHandler.menuLogin.firstName))
                            + "</FirstName>" + "<LastName></LastName>" + "<PhoneNo>"
                            + TextUtils.htmlEncode(phoneField.getText().toString()) + "</PhoneNo>" + "<UserId>"
                            + TextUtils.htmlEncode(String.valueOf(submitHandler.menuLogin.userId)) + "</UserId>"
                            + "</User>"
                            + "</UpdateUserRequest>";
                    HttpClient httpClient = new DefaultHttpClient();
                    // The path is appended directly to the production_url string resource, so that
                    // resource is expected to end with a slash.
                    String url = submitHandler.menuLogin.getString(R.string.production_url) + "services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
                    HttpPost request = new HttpPost(url);
                    StringEntity input = new StringEntity(sb, "UTF-8");
                    input.setContentType("text/xml");
                    // Apache HttpClient adds the entity's text/xml type only when no Content-Type
                    // header is set, so this explicit application/xml header is the one sent.
                    request.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    request.setEntity(input);
                    // Permits network access on the current thread, which for a click listener is
                    // the UI thread, so StrictMode does not reject the blocking execute call
                    // below.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // Blocks until the server replies or the request fails; a failure throws into
                    // the catch, which resets the HUD, flag and button.
                    HttpResponse response = httpClient.execute(request);

                    String result = (EntityUtils.toString(response.getEntity()));
                    // The body is parsed into a DOM, and only AuthorizationError and SuccessMsg
                    // are read from its root element.
                    Document doc = xmlParser.parse(result);
                    Element element = doc.getDocumentElement();
                    // Both values are kept on menuLogin; the checks below treat null and an empty
                    // string alike as absent.
                    submitHandler.menuLogin.authorizationError = xmlParser.getTagText(element, "AuthorizationError");
                    submitHandler.menuLogin.successMessage = xmlParser.getTagText(element, "SuccessMsg");

                    // An authorization error takes precedence even when SuccessMsg is also
                    // present: the error is shown and the user stays on this screen with the
                    // button enabled to try again.
                    if(submitHandler.menuLogin.authorizationError != null && !submitHandler.menuLogin.authorizationError.equalsIgnoreCase(""))
                    {
                        submitHandler.progressHud.dismiss();

                        submitHandler.menuLogin.canSubmit = true;
                        signInButton.setEnabled(true);
                        AlertHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.authorizationError, submitHandler.menuLogin.fontStyle);
                    }
                    else
                    {
                        // When SuccessMsg is also blank, loadingDialog and the HUD are closed and
                        // canSubmit and the button are reset.
                        submitHandler.menuLogin.loadingDialog.dismiss();

                        // A non-empty SuccessMsg with an absent AuthorizationError shows the
                        // alert, saves the sign-in flag and opens OrderView; an absent SuccessMsg
                        // ends in the else below.
                        if(submitHandler.menuLogin.successMessage != null && !submitHandler.menuLogin.successMessage.equalsIgnoreCase(""))
                        {
                            AlertHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.successMessage, submitHandler.menuLogin.fontStyle);
                            // The HUD, flag and button are reset before leaving, so this screen is
                            // ready for another click if the user comes back to it.
                            submitHandler.progressHud.dismiss();

                            submitHandler.menuLogin.canSubmit = true;
                            signInButton.setEnabled(true);

                            // Stores signinval as Usertrue in the private Signindetails
                            // preferences; commit writes synchronously before OrderView starts,
                            // and its result is ignored.
                            SharedPreferences pref1 = submitHandler.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = pref1.edit();
                            editor1.putString("signinval", "Usertrue");
                            editor1.commit();

                            // OrderView receives the user, company and address details, the cart
                            // lists, order totals and styling values from menuLogin, plus the
                            // phone just entered.
                            Intent intent = new Intent(submitHandler.menuLogin, OrderView.class);
                            intent.putExtra("UserId", submitHandler.menuLogin.userId);
                            intent.putExtra("KEY_COMPANYID", submitHandler.menuLogin.companyId);
                            // Guestlogin is always the literal Guest on this path rather than a
                            // value from menuLogin.
                            intent.putExtra("Guestlogin", "Guest");
                            intent.putExtra("BACKDUMMY", submitHandler.menuLogin.backDummy);
                            intent.putExtra("EmployeeId", submitHandler.menuLogin.employeeId);
                            intent.putExtra("UserEmail", submitHandler.menuLogin.userEmail);
                            intent.putExtra("TimeStart", submitHandler.menuLogin.timeStart);
                            intent.putExtra("BOOKEDDATE", submitHandler.menuLogin.bookedDate);

                            intent.putExtra("FirstName", submitHandler.menuLogin.firstName);
                            intent.putExtra("LastName", submitHandler.menuLogin.lastName);
                            intent.putExtra("UserEmail", submitHandler.menuLogin.userEmail);
                            intent.putExtra("City", submitHandler.menuLogin.city);
                            intent.putExtra("AppId", submitHandler.menuLogin.appId);
                            intent.putExtra("State", submitHandler.menuLogin.state);
                            intent.putExtra("Line1", submitHandler.menuLogin.line1);
                            // The phone goes out under two keys, USERPHONENO and PhoneNo, both
                            // holding the raw field text.
                            intent.putExtra("USERPHONENO", phoneField.getText().toString());
                            intent.putExtra("PhoneNo", phoneField.getText().toString());
                            intent.putExtra("AddressId", submitHandler.menuLogin.addressId);
                            intent.putExtra("Line2", submitHandler.menuLogin.line2);
                            intent.putExtra("Zip", submitHandler.menuLogin.zip);
                            intent.putExtra("CompanyName", submitHandler.menuLogin.companyName);
                            intent.putExtra("Name", submitHandler.menuLogin.name);
                            intent.putExtra("ForeColour", submitHandler.menuLogin.foreColour);
                            intent.putExtra("Logo", submitHandler.menuLogin.logo);
                            intent.putExtra("HeaderTextColor", submitHandler.menuLogin.headerTextColor);
                            intent.putExtra("bgColor", submitHandler.menuLogin.bgColor);
                            intent.putExtra("AppName", submitHandler.menuLogin.appName);
                            intent.putExtra("ButtonTextColor", submitHandler.menuLogin.buttonTextColor);
                            intent.putExtra("TabColor", submitHandler.menuLogin.tabColor);
                            intent.putStringArrayListExtra("Name", submitHandler.menuLogin.names);
                            intent.putStringArrayListExtra("ItemTaxes", submitHandler.menuLogin.itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", submitHandler.menuLogin.itemCustomTax);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", submitHandler.menuLogin.itemCustomTaxLabel);
                            intent.putStringArrayListExtra("ItemUnitQty", submitHandler.menuLogin.itemUnitQty);
                            intent.putStringArrayListExtra("PriceType", submitHandler.menuLogin.priceType);
                            intent.putStringArrayListExtra("UnitName", submitHandler.menuLogin.unitName);
                            intent.putStringArrayListExtra("Price", submitHandler.menuLogin.prices);
                            intent.putStringArrayListExtra("Quantity", submitHandler.menuLogin.quantities);
                            intent.putStringArrayListExtra("Id", submitHandler.menuLogin.ids);
                            intent.putExtra("OrderType", submitHandler.menuLogin.orderType);
                            intent.putExtra("TotalSum", submitHandler.menuLogin.totalSum);
                            intent.putExtra("NOTE", submitHandler.menuLogin.note);

                            intent.putExtra("FontSize", submitHandler.menuLogin.fontSize);
                            intent.putExtra("FontStyle", submitHandler.menuLogin.fontStyle);
                            intent.putExtra("FontWeight", submitHandler.menuLogin.fontWeight);
                            intent.putExtra("ButtonFontSize", submitHandler.menuLogin.buttonFontSize);
                            intent.putExtra("ButtonFontStyle", submitHandler.menuLogin.buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", submitHandler.menuLogin.buttonFontWeight);
                            intent.putExtra("HeaderFontSize", submitHandler.menuLogin.headerFontSize);
                            intent.putExtra("HeaderFontStyle", submitHandler.menuLogin.headerFontStyle);
                            intent.putExtra("HeaderFontWeight", submitHandler.menuLogin.headerFontWeight);
                            intent.putExtra("LocationId", submitHandler.menuLogin.locationId);
                            intent.putExtra("TitleVisible", submitHandler.menuLogin.titleVisible);
                            intent.putExtra("LogoVisible", submitHandler.menuLogin.logoVisible);

                            submitHandler.menuLogin.startActivity(intent);
                        }
                        else
                        {
                            submitHandler.progressHud.dismiss();

                            submitHandler.menuLogin.canSubmit = true;
                            signInButton.setEnabled(true);
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any failure in building, sending or parsing lands here; it is only logged,
                    // so the user sees no alert, just the HUD closing and the button coming back.
                    e.printStackTrace();

                    submitHandler.progressHud.dismiss();

                    submitHandler.menuLogin.canSubmit = true;
                    signInButton.setEnabled(true);
                }
            }
            else
            {
                // Any trimmed length other than 0 or 10 lands here without a request.
                phoneField.setError("Enter 10 digit Phone Number");
                signInButton.setEnabled(true);
            }
        }
        else
        {
            // No connection: show the retry dialog, the request is sent again from its button
            DialogHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.fontStyle, submitHandler.menuLogin.buttonFontStyle, submitHandler.menuLogin.tabColor, submitHandler.menuLogin.buttonTextColor, submitHandler.menuLogin.dialogMessage, submitHandler.menuLogin.dialogPositiveText, submitHandler.menuLogin.dialogNegativeText);

            // The dialog and its button are static fields on DialogHelper, read right after show;
            // both listeners get this instance so they act on the same phone field, button and
            // submitHandler.
            DialogHelper.signInButton.setOnClickListener(new SignInClickListener(this));
            // Back on the dialog enables signInButton, which has stayed disabled since the top of
            // onClick.
            DialogHelper.dialog.setOnKeyListener(new CancelKeyListener(this));
        }
    }
}
