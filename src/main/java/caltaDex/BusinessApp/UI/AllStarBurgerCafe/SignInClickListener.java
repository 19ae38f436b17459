/*
 * Handles the button on DialogHelper's dialog that the login listener opens when offline. If
 * DialogHelper.canShow accepts menuLogin, it cancels the dialog and repeats the login listener's
 * check and request, reaching the phone field, sign-in button and submitHandler through the
 * LoginClickListener it was given and sharing its canSubmit flag and progressHud. The reply is
 * handled the same way: an AuthorizationError alert keeps the user here, a SuccessMsg alert
 * records the sign-in and opens OrderView. It neither disables the button nor checks
 * Internet_Service.isOnline, so a connection that is still missing shows up as an exception in the
 * catch.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import alerts.AlertHelper;

import com.kaopiz.kprogresshud.KProgressHUD;

import dialogs.DialogHelper;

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
 * Holds no state of its own; every field it changes belongs to loginListener or its submitHandler,
 * so both listeners see the changes.
 */
public class SignInClickListener implements View.OnClickListener
{
    /**
     * Supplies the phone field to check, the sign-in button to enable again, and submitHandler
     * with menuLogin and the HUD slot.
     */
    public final LoginClickListener loginListener;

    public SignInClickListener(LoginClickListener listener)
    {
        loginListener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // When canShow returns false the click does nothing: the dialog stays open and the sign-in
        // button stays disabled.
        if(DialogHelper.canShow(loginListener.submitHandler.menuLogin))
        {
            // The dialog is cancelled before the check, so a length error appears on the login
            // screen's phone field rather than inside the dialog.
            DialogHelper.dialog.cancel();

            // Same empty check as the first click; an empty result from either helper stops here.
            if((FieldValidator.textLength(loginListener.phoneField)== 0 || TextLengthHelper.trimmedLength(loginListener.phoneField)== 0))
            {
                loginListener.phoneField.setError("Enter Phone Number");
                // This undoes the disable done by the first click before the dialog opened.
                loginListener.signInButton.setEnabled(true);
            }
            else if(TextLengthHelper.trimmedLength(loginListener.phoneField) == 10)
            {
                // A request is already running
                if(!loginListener.submitHandler.menuLogin.canSubmit)
                {
                    // Returns with the sign-in button still disabled, leaving the running
                    // request's outcome to enable it.
                    return;
                }

                // Reached only for a trimmed length of exactly 10; the new HUD replaces whatever
                // submitHandler held, so every outcome below dismisses this one.
                loginListener.submitHandler.progressHud=new KProgressHUD(loginListener.submitHandler.menuLogin);
                loginListener.submitHandler.progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                loginListener.submitHandler.progressHud.setAnimationSpeed(2);
                // Not cancellable, so only the reply handling or the catch can close it while the
                // request blocks.
                loginListener.submitHandler.progressHud.setCancellable(false);
                loginListener.submitHandler.progressHud.setDimAmount(0.5F);
                loginListener.submitHandler.progressHud.show();

                // Cleared before the request and set back to true on every reply path and in the
                // catch; a new path that skips this leaves later clicks returning early above.
                loginListener.submitHandler.menuLogin.canSubmit=false;

                try
                {
                    XmlParser xmlParser = new XmlParser(13);
                    // htmlEncode escapes characters such as <, &, and quotes in the first name,
                    // phone and user id so they cannot break the XML; LastName is always sent
                    // empty.
                    String sb = "<UpdateUserRequest xmlns=\'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel\' xmlns:i = \'http://www.w3.org/2001/XMLSchema-instance\'>" + "<User>" + "<Action>UpdateUserNameforFacebookUsers</Action>" + "<FirstName>"
                            + TextUtils.htmlEncode(String.valueOf(loginListener.submitHandler.menuLogin.firstName))
                            + "</FirstName>" + "<LastName></LastName>" + "<PhoneNo>"
                            + TextUtils.htmlEncode(loginListener.phoneField.getText().toString()) + "</PhoneNo>" + "<UserId>"
                            + TextUtils.htmlEncode(String.valueOf(loginListener.submitHandler.menuLogin.userId)) + "</UserId>"
                            + "</User>"
                            + "</UpdateUserRequest>";
                    HttpClient httpClient = new DefaultHttpClient();
                    // The service path is appended directly to the production_url resource, so
                    // that resource is expected to end with a slash.
                    String url = loginListener.submitHandler.menuLogin.getString(R.string.production_url) + "services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
                    HttpPost request = new HttpPost(url);
                    StringEntity input = new StringEntity(sb, "UTF-8");
                    input.setContentType("text/xml");
                    // This explicit header is the Content-Type sent, since Apache HttpClient adds
                    // the entity's text/xml type only when none is set.
                    request.setHeader("Content-Type", "application/xml;charset=UTF-8");
                    request.setEntity(input);
                    // Permits network access on the current thread, the UI thread for a click
                    // listener, so the blocking execute below is not rejected by StrictMode.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                    // Blocks until a reply or a failure; a failure, including a connection that is
                    // still down, goes to the catch.
                    HttpResponse response = httpClient.execute(request);

                    String result = (EntityUtils.toString(response.getEntity()));
                    Document doc = xmlParser.parse(result);
                    Element element = doc.getDocumentElement();
                    // Stored on menuLogin; the checks below treat a null and an empty value alike
                    // as absent.
                    loginListener.submitHandler.menuLogin.authorizationError = xmlParser.getTagText(element, "AuthorizationError");
                    loginListener.submitHandler.menuLogin.successMessage = xmlParser.getTagText(element, "SuccessMsg");

                    // An authorization error takes precedence over any SuccessMsg: it is shown and
                    // the user can try again with the button enabled.
                    if(loginListener.submitHandler.menuLogin.authorizationError != null && !loginListener.submitHandler.menuLogin.authorizationError.equalsIgnoreCase(""))
                    {
                        loginListener.submitHandler.progressHud.dismiss();

                        loginListener.submitHandler.menuLogin.canSubmit = true;
                        loginListener.signInButton.setEnabled(true);
                        AlertHelper.show(loginListener.submitHandler.menuLogin, loginListener.submitHandler.menuLogin.authorizationError, loginListener.submitHandler.menuLogin.fontStyle);
                    }
                    else
                    {
                        // Both success outcomes dismiss loadingDialog. If SuccessMsg is also
                        // empty, the HUD is dismissed and the button is enabled again.
                        loginListener.submitHandler.menuLogin.loadingDialog.dismiss();

                        // A non-empty SuccessMsg leads to OrderView; an absent one ends in the
                        // else below with only the HUD, flag and button reset.
                        if(loginListener.submitHandler.menuLogin.successMessage != null && !loginListener.submitHandler.menuLogin.successMessage.equalsIgnoreCase(""))
                        {
                            AlertHelper.show(loginListener.submitHandler.menuLogin, loginListener.submitHandler.menuLogin.successMessage, loginListener.submitHandler.menuLogin.fontStyle);
                            // The alert is shown on menuLogin first, then the HUD, flag and button
                            // are reset before OrderView starts.
                            loginListener.submitHandler.progressHud.dismiss();

                            loginListener.submitHandler.menuLogin.canSubmit = true;
                            loginListener.signInButton.setEnabled(true);

                            // Records signinval as Usertrue in the private Signindetails
                            // preferences; commit writes synchronously, so the value is stored
                            // before OrderView starts, and its result is ignored.
                            SharedPreferences pref1 = loginListener.submitHandler.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = pref1.edit();
                            editor1.putString("signinval", "Usertrue");
                            editor1.commit();

                            // OrderView gets the same extras as after the first click: user,
                            // company, address, cart lists, totals, styling values and the phone
                            // just entered.
                            Intent intent = new Intent(loginListener.submitHandler.menuLogin, OrderView.class);
                            intent.putExtra("UserId", loginListener.submitHandler.menuLogin.userId);
                            intent.putExtra("KEY_COMPANYID", loginListener.submitHandler.menuLogin.companyId);
                            // Guestlogin is always the literal Guest on this path.
                            intent.putExtra("Guestlogin", "Guest");
                            intent.putExtra("BACKDUMMY", loginListener.submitHandler.menuLogin.backDummy);
                            intent.putExtra("EmployeeId", loginListener.submitHandler.menuLogin.employeeId);
                            intent.putExtra("UserEmail", loginListener.submitHandler.menuLogin.userEmail);
                            intent.putExtra("TimeStart", loginListener.submitHandler.menuLogin.timeStart);
                            intent.putExtra("BOOKEDDATE", loginListener.submitHandler.menuLogin.bookedDate);

                            intent.putExtra("FirstName", loginListener.submitHandler.menuLogin.firstName);
                            intent.putExtra("LastName", loginListener.submitHandler.menuLogin.lastName);
                            intent.putExtra("UserEmail", loginListener.submitHandler.menuLogin.userEmail);
                            intent.putExtra("City", loginListener.submitHandler.menuLogin.city);
                            intent.putExtra("AppId", loginListener.submitHandler.menuLogin.appId);
                            intent.putExtra("State", loginListener.submitHandler.menuLogin.state);
                            intent.putExtra("Line1", loginListener.submitHandler.menuLogin.line1);
                            // The raw phone text is sent under both USERPHONENO and PhoneNo.
                            intent.putExtra("USERPHONENO", loginListener.phoneField.getText().toString());
                            intent.putExtra("PhoneNo", loginListener.phoneField.getText().toString());
                            intent.putExtra("AddressId", loginListener.submitHandler.menuLogin.addressId);
                            intent.putExtra("Line2", loginListener.submitHandler.menuLogin.line2);
                            intent.putExtra("Zip", loginListener.submitHandler.menuLogin.zip);
                            intent.putExtra("CompanyName", loginListener.submitHandler.menuLogin.companyName);
                            intent.putExtra("Name", loginListener.submitHandler.menuLogin.name);
                            intent.putExtra("ForeColour", loginListener.submitHandler.menuLogin.foreColour);
                            intent.putExtra("Logo", loginListener.submitHandler.menuLogin.logo);
                            intent.putExtra("HeaderTextColor", loginListener.submitHandler.menuLogin.headerTextColor);
                            intent.putExtra("bgColor", loginListener.submitHandler.menuLogin.bgColor);
                            intent.putExtra("AppName", loginListener.submitHandler.menuLogin.appName);
                            intent.putExtra("ButtonTextColor", loginListener.submitHandler.menuLogin.buttonTextColor);
                            intent.putExtra("TabColor", loginListener.submitHandler.menuLogin.tabColor);
                            intent.putStringArrayListExtra("Name", loginListener.submitHandler.menuLogin.names);
                            intent.putStringArrayListExtra("ItemTaxes", loginListener.submitHandler.menuLogin.itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", loginListener.submitHandler.menuLogin.itemCustomTax);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", loginListener.submitHandler.menuLogin.itemCustomTaxLabel);
                            intent.putStringArrayListExtra("ItemUnitQty", loginListener.submitHandler.menuLogin.itemUnitQty);
                            intent.putStringArrayListExtra("PriceType", loginListener.submitHandler.menuLogin.priceType);
                            intent.putStringArrayListExtra("UnitName", loginListener.submitHandler.menuLogin.unitName);
                            intent.putStringArrayListExtra("Price", loginListener.submitHandler.menuLogin.prices);
                            intent.putStringArrayListExtra("Quantity", loginListener.submitHandler.menuLogin.quantities);
                            intent.putStringArrayListExtra("Id", loginListener.submitHandler.menuLogin.ids);
                            intent.putExtra("OrderType", loginListener.submitHandler.menuLogin.orderType);
                            intent.putExtra("TotalSum", loginListener.submitHandler.menuLogin.totalSum);
                            intent.putExtra("NOTE", loginListener.submitHandler.menuLogin.note);

                            intent.putExtra("FontSize", loginListener.submitHandler.menuLogin.fontSize);
                            intent.putExtra("FontStyle", loginListener.submitHandler.menuLogin.fontStyle);
                            intent.putExtra("FontWeight", loginListener.submitHandler.menuLogin.fontWeight);
                            intent.putExtra("ButtonFontSize", loginListener.submitHandler.menuLogin.buttonFontSize);
                            intent.putExtra("ButtonFontStyle", loginListener.submitHandler.menuLogin.buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", loginListener.submitHandler.menuLogin.buttonFontWeight);
                            intent.putExtra("HeaderFontSize", loginListener.submitHandler.menuLogin.headerFontSize);
                            intent.putExtra("HeaderFontStyle", loginListener.submitHandler.menuLogin.headerFontStyle);
                            intent.putExtra("HeaderFontWeight", loginListener.submitHandler.menuLogin.headerFontWeight);
                            intent.putExtra("LocationId", loginListener.submitHandler.menuLogin.locationId);
                            intent.putExtra("TitleVisible", loginListener.submitHandler.menuLogin.titleVisible);
                            intent.putExtra("LogoVisible", loginListener.submitHandler.menuLogin.logoVisible);

                            loginListener.submitHandler.menuLogin.startActivity(intent);
                        }
                        else
                        {
                            loginListener.submitHandler.progressHud.dismiss();

                            loginListener.submitHandler.menuLogin.canSubmit = true;
                            loginListener.signInButton.setEnabled(true);
                        }
                    }
                }
                catch(Exception e)
                {
                    // Any failure in building, sending or parsing is only logged; the user sees
                    // the HUD close and the button come back, with no alert.
                    e.printStackTrace();

                    loginListener.submitHandler.progressHud.dismiss();

                    loginListener.submitHandler.menuLogin.canSubmit = true;
                    loginListener.signInButton.setEnabled(true);
                }
            }
            else
            {
                // Any trimmed length other than 0 or 10 gets this error and no request.
                loginListener.phoneField.setError("Enter 10 digit Phone Number");
                loginListener.signInButton.setEnabled(true);
            }
        }
    }
}
