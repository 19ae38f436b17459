/*
 * Handles a tap on the submit button of a phone-number login screen. It checks connectivity,
 * validates the phone field, then posts an XML UpdateUserRequest carrying the first name, phone
 * and user id to the user service, and reads AuthorizationError and SuccessMsg from the XML reply.
 * A non-empty success message records the sign-in in shared preferences and opens OrderView, with
 * the screen's order, branding and font data copied into the intent. State is shared through the
 * submit handler: the menuLogin activity's canSubmit flag gates new requests, and the handler's
 * progressHud slot holds the spinner that the finishing paths dismiss. When offline, a dialog from
 * DialogHelper is shown whose view, when clicked, runs the same validation and request again.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import alerts.AlertHelper;

import com.kaopiz.kprogresshud.KProgressHUD;

import dialogs.DialogHelper;

import caltaDex.BusinessApp.utills.Internet_Service;

import org.apache.http.HttpEntity;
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
 * Click listener bound to one submit button and one phone field. The whole request runs
 * synchronously inside onClick, so none of the result handling happens until the network call
 * returns.
 */
public class MenuLoginPhoneSubmitListener implements Button.OnClickListener {
    /**
     * Gives access to the menuLogin activity and to the handler's progressHud slot. The activity's
     * public fields supply the request data and intent extras and receive authError and
     * successMsg, and the finishing paths dismiss the spinner held in progressHud.
     */
    private final MenuLogin.MenuLoginSubmitHandler submitHandler;
    /**
     * Disabled at the start of each click and enabled again on the validation, failure and result
     * paths, so further taps are ignored while a request is being handled.
     */
    private final Button submitButton;
    /**
     * Source of the phone number. Its text is validated, escaped into the XML body, and passed to
     * OrderView twice, under USERPHONENO and PhoneNo.
     */
    private final EditText phoneField;

    /**
     * Stores the three collaborators without checks, so a null argument only shows up when onClick
     * first dereferences it.
     */
    public MenuLoginPhoneSubmitListener(MenuLogin.MenuLoginSubmitHandler submitHandler, Button submitButton, EditText phoneField) {
        this.submitHandler = submitHandler;
        this.submitButton = submitButton;
        this.phoneField = phoneField;
    }

    @Override
    public void onClick(View view) {
        // Disabling first keeps the button off while validation and the blocking request run; each
        // later branch decides when to turn it back on.
        submitButton.setEnabled(false);
        // Internet_Service.isConnected is a static flag read once per click. When it is false, no
        // request is made here and the retry dialog in the else branch takes over.
        if (Internet_Service.isConnected) {
            // Both checks must pass: FieldValidator.validate must return a nonzero value and the
            // trimmed length must be nonzero. Otherwise the field gets the "Enter Phone Number"
            // error further down.
            if (FieldValidator.validate(phoneField) != 0 && TextLengthHelper.trimmedLength(phoneField) != 0) {
                // Only an exact length of 10 is accepted. If trimmedLength returns 9 or 11, the
                // field shows "Enter 10 digit Phone Number" and the button is enabled again.
                if (TextLengthHelper.trimmedLength(phoneField) == 10) {
                    // canSubmit is false while a request started here is being handled, so a click
                    // reaching this point during that time makes no second request.
                    if (!submitHandler.menuLogin.canSubmit)
                        return;
                    // The spinner is bound to the menuLogin activity and made non-cancellable, so
                    // the user cannot dismiss it during the blocking call. It is stored on the
                    // handler so each result path can dismiss it.
                    KProgressHUD progressHud = new KProgressHUD(submitHandler.menuLogin);
                    progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    progressHud.setAnimationSpeed(2);
                    progressHud.setCancellable(false);
                    progressHud.setDimAmount(0.5f);
                    submitHandler.progressHud = progressHud;
                    submitHandler.progressHud.show();
                    // Cleared only after the spinner is shown. Each outcome inside the try,
                    // including the catch, sets it back to true.
                    submitHandler.menuLogin.canSubmit = false;
                    try {
                        Document document;
                        // Parser used both to turn the response body into a DOM Document and to
                        // read the text of named elements from its root.
                        XmlParser mainDoc = new XmlParser(13);
                        // Builds the request body by string concatenation. htmlEncode escapes
                        // characters such as <, & and quotes in the first name and phone so they
                        // cannot change the XML structure, while userId is appended as it stands.
                        // String.valueOf turns a null firstName into the text "null", and LastName
                        // is always sent empty.
                        String city2 = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + TextUtils.htmlEncode(String.valueOf(submitHandler.menuLogin.firstName))
                                + "</FirstName><LastName></LastName><PhoneNo>" + TextUtils.htmlEncode(phoneField.getText().toString()) + "</PhoneNo><UserId>"
                                + submitHandler.menuLogin.userId + "</UserId></User></UpdateUserRequest>";

                        // A new client is created on each click.
                        HttpClient httpClient = new DefaultHttpClient();


                        // The base address comes from the production_url string resource. The
                        // appended path starts with "services/" and no leading slash, so the
                        // resource value has to end with a slash for the two to join into one URL.
                        HttpPost httpPost = new HttpPost((submitHandler.menuLogin.getString(R.string.production_url)) + "services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                        // The body is encoded as UTF-8, matching the charset declared in the
                        // Content-Type header set on the request below.
                        StringEntity city = new StringEntity(city2, "UTF-8");
                        city.setContentType("text/xml");
                        httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                        httpPost.setEntity(city);
                        // Replaces the calling thread's StrictMode policy with one that permits
                        // everything, so the blocking execute call on this thread is not stopped
                        // by a network-on-main-thread check. The relaxed policy stays in force on
                        // that thread after this click.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                        // Blocks until the server answers. Any IO or protocol error jumps to the
                        // catch, which dismisses the spinner and allows submission again.
                        HttpResponse httpResponse = httpClient.execute(httpPost);
                        HttpEntity httpEntity = httpResponse.getEntity();
                        // The whole body is read into a string and parsed; a body that is not XML
                        // throws and also ends in the catch.
                        document = mainDoc.parseXml(EntityUtils.toString(httpEntity));
                        // Root element of the reply, from which both result fields are looked up
                        // by name.
                        Element element = document.getDocumentElement();

                        // Both values are stored on the activity's fields rather than in locals,
                        // so they stay visible on menuLogin after this call. The checks below
                        // treat null and the empty string the same way.
                        submitHandler.menuLogin.authError = mainDoc.getElementText(element, "AuthorizationError");

                        submitHandler.menuLogin.successMsg = mainDoc.getElementText(element, "SuccessMsg");
                        // No error in authentication
                        if (submitHandler.menuLogin.authError == null || submitHandler.menuLogin.authError.equalsIgnoreCase("")) {
                            // The Progress Dialog box is dismissed after validating the Guest details
                            submitHandler.menuLogin.progressDialog.dismiss();

                            // Response Message from Api is not empty or null
                            if (submitHandler.menuLogin.successMsg != null && !submitHandler.menuLogin.successMsg.equalsIgnoreCase("")) {
                                // The success text is shown as an alert before navigation. The
                                // spinner, canSubmit and the button are all restored before
                                // OrderView starts, so coming back to this screen finds it ready
                                // for another submit.
                                AlertHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.successMsg, submitHandler.menuLogin.fontStyle);

                                submitHandler.progressHud.dismiss();
                                submitHandler.menuLogin.canSubmit = true;
                                submitButton.setEnabled(true);
                                // Records in the private Signindetails preferences that a user
                                // sign-in happened. commit writes synchronously, and its boolean
                                // result is not checked.
                                SharedPreferences signindetails_Sharepref = submitHandler.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor submitEdit = signindetails_Sharepref.edit();
                                submitEdit.putString("signinval", "Usertrue");
                                submitEdit.commit();
                                // Hands the session to OrderView. User and company ids, address,
                                // branding colours, font settings, visibility flags and the item
                                // lists (names, taxes, units, prices, quantities, ids) are copied
                                // from menuLogin. Guestlogin is always the literal Guest, and both
                                // phone keys carry the field text as it is at this moment.
                                Intent guestlogin = new Intent(submitHandler.menuLogin, OrderView.class);
                                guestlogin.putExtra("UserId", submitHandler.menuLogin.userId);
                                guestlogin.putExtra("KEY_COMPANYID", submitHandler.menuLogin.companyId);
                                guestlogin.putExtra("Guestlogin", "Guest");
                                guestlogin.putExtra("BACKDUMMY", submitHandler.menuLogin.backDummy);
                                guestlogin.putExtra("EmployeeId", submitHandler.menuLogin.employeeId);
                                guestlogin.putExtra("UserEmail", submitHandler.menuLogin.userEmail);
                                guestlogin.putExtra("TimeStart", submitHandler.menuLogin.timeStart);
                                guestlogin.putExtra("BOOKEDDATE", submitHandler.menuLogin.bookedDate);
                                guestlogin.putExtra("FirstName", submitHandler.menuLogin.firstName);
                                guestlogin.putExtra("LastName", submitHandler.menuLogin.lastName);
                                guestlogin.putExtra("UserEmail", submitHandler.menuLogin.userEmail);
                                guestlogin.putExtra("City", submitHandler.menuLogin.city);
                                guestlogin.putExtra("AppId", submitHandler.menuLogin.appId);
                                guestlogin.putExtra("State", submitHandler.menuLogin.state);
                                guestlogin.putExtra("Line1", submitHandler.menuLogin.line1);
                                guestlogin.putExtra("USERPHONENO", phoneField.getText().toString());
                                guestlogin.putExtra("PhoneNo", phoneField.getText().toString());
                                guestlogin.putExtra("AddressId", submitHandler.menuLogin.addressId);
                                guestlogin.putExtra("Line2", submitHandler.menuLogin.line2);
                                guestlogin.putExtra("Zip", submitHandler.menuLogin.zip);
                                guestlogin.putExtra("CompanyName", submitHandler.menuLogin.companyName);
                                guestlogin.putExtra("Name", submitHandler.menuLogin.name);
                                guestlogin.putExtra("ForeColour", submitHandler.menuLogin.foreColour);
                                guestlogin.putExtra("Logo", submitHandler.menuLogin.logo);
                                guestlogin.putExtra("HeaderTextColor", submitHandler.menuLogin.headerTextColor);
                                guestlogin.putExtra("bgColor", submitHandler.menuLogin.bgColor);
                                guestlogin.putExtra("AppName", submitHandler.menuLogin.appName);
                                guestlogin.putExtra("ButtonTextColor", submitHandler.menuLogin.buttonTextColor);
                                guestlogin.putExtra("TabColor", submitHandler.menuLogin.tabColor);
                                guestlogin.putStringArrayListExtra("Name", submitHandler.menuLogin.itemNames);
                                guestlogin.putStringArrayListExtra("ItemTaxes", submitHandler.menuLogin.itemTaxes);
                                guestlogin.putStringArrayListExtra("itemCustomTax", submitHandler.menuLogin.itemCustomTax);
                                guestlogin.putStringArrayListExtra("itemCustomTaxLabel", submitHandler.menuLogin.itemCustomTaxLabel);
                                guestlogin.putStringArrayListExtra("ItemUnitQty", submitHandler.menuLogin.itemUnitQty);
                                guestlogin.putStringArrayListExtra("PriceType", submitHandler.menuLogin.priceType);
                                guestlogin.putStringArrayListExtra("UnitName", submitHandler.menuLogin.unitName);
                                guestlogin.putStringArrayListExtra("Price", submitHandler.menuLogin.prices);
                                guestlogin.putStringArrayListExtra("Quantity", submitHandler.menuLogin.quantities);
                                guestlogin.putStringArrayListExtra("Id", submitHandler.menuLogin.ids);
                                guestlogin.putExtra("OrderType", submitHandler.menuLogin.orderType);
                                guestlogin.putExtra("TotalSum", submitHandler.menuLogin.totalSum);
                                guestlogin.putExtra("NOTE", submitHandler.menuLogin.note);
                                // Three font groups (body, button and header), each given as size,
                                // style and weight, are forwarded unchanged from menuLogin.
                                guestlogin.putExtra("FontSize", submitHandler.menuLogin.fontSize);
                                guestlogin.putExtra("FontStyle", submitHandler.menuLogin.fontStyle);
                                guestlogin.putExtra("FontWeight", submitHandler.menuLogin.fontWeight);

                                guestlogin.putExtra("ButtonFontSize", submitHandler.menuLogin.buttonFontSize);
                                guestlogin.putExtra("ButtonFontStyle", submitHandler.menuLogin.buttonFontStyle);
                                guestlogin.putExtra("ButtonFontWeight", submitHandler.menuLogin.buttonFontWeight);


                                guestlogin.putExtra("HeaderFontSize", submitHandler.menuLogin.headerFontSize);
                                guestlogin.putExtra("HeaderFontStyle", submitHandler.menuLogin.headerFontStyle);
                                guestlogin.putExtra("HeaderFontWeight", submitHandler.menuLogin.headerFontWeight);


                                guestlogin.putExtra("LocationId", submitHandler.menuLogin.locationId);
                                guestlogin.putExtra("TitleVisible", submitHandler.menuLogin.titleVisible);
                                guestlogin.putExtra("LogoVisible", submitHandler.menuLogin.logoVisible);
                                submitHandler.menuLogin.startActivity(guestlogin);
                            } else {
                                // A reply with no AuthorizationError and no success message leaves
                                // the user on this screen with no alert; only the spinner,
                                // canSubmit and the button are restored.
                                submitHandler.progressHud.dismiss();
                                submitHandler.menuLogin.canSubmit = true;
                                submitButton.setEnabled(true);
                            }
                        } else {
                            //The Progess Dialog box is dismissed after getting the Authentication error
                            submitHandler.progressHud.dismiss();
                            // On an authorization error, the spinner is dismissed and submission
                            // re-enabled before the server's error text is shown in an alert.
                            submitHandler.menuLogin.canSubmit = true;
                            submitButton.setEnabled(true);
                            AlertHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.authError, submitHandler.menuLogin.fontStyle);
                        }
                    } catch (Exception ee) {
                        // Any exception from building, sending, reading or parsing lands here. The
                        // trace is printed and the same three reset steps run, with no message
                        // shown to the user.
                        ee.printStackTrace();
                        submitHandler.progressHud.dismiss();
                        submitHandler.menuLogin.canSubmit = true;
                        submitButton.setEnabled(true);
                    }
                } else {
                    // Reached when the trimmed length is nonzero but not 10.
                    phoneField.setError("Enter 10 digit Phone Number");
                    submitButton.setEnabled(true);
                }
            } else {
                // Reached when the validator returns 0 or the trimmed text is empty.
                phoneField.setError("Enter Phone Number");
                submitButton.setEnabled(true);
            }

        } else {
            // Shows the dialog; its button retries the request
            DialogHelper.setupDialog(submitHandler.menuLogin, submitHandler.menuLogin.fontStyle, submitHandler.menuLogin.buttonFontStyle, submitHandler.menuLogin.tabColor, submitHandler.menuLogin.buttonTextColor, submitHandler.menuLogin.dialogTitleFont, submitHandler.menuLogin.dialogBodyFont, submitHandler.menuLogin.dialogButtonFont);
            // DialogHelper keeps the dialog and its view in static fields filled by setupDialog,
            // so this listener has to be attached right after setupDialog runs. Clicking the view
            // repeats the submit steps but does not read Internet_Service.isConnected again.
            DialogHelper.dialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The retry runs only while DialogHelper reports the dialog as active for this
                    // activity. The dialog is cancelled first, so it is gone before validation and
                    // the request start.
                    if (DialogHelper.isActive(submitHandler.menuLogin)) {
                        DialogHelper.dialog.cancel();
                        // Same two checks as the main path, with the same error messages and
                        // button handling.
                        if (FieldValidator.validate(phoneField) != 0 && TextLengthHelper.trimmedLength(phoneField) != 0) {

                            if (TextLengthHelper.trimmedLength(phoneField) == 10) {
                                // Same canSubmit guard as the main path, stopping a retry while
                                // another request from this listener is being handled.
                                if (!submitHandler.menuLogin.canSubmit)
                                    return;
                                KProgressHUD progressHud = new KProgressHUD(submitHandler.menuLogin);
                                progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                                progressHud.setAnimationSpeed(2);
                                progressHud.setCancellable(false);
                                progressHud.setDimAmount(0.5f);
                                submitHandler.progressHud = progressHud;
                                submitHandler.progressHud.show();
                                submitHandler.menuLogin.canSubmit = false;
                                try {
                                    Document document;
                                    XmlParser mainDoc = new XmlParser(13);
                                    // Same XML body as the main path, built from the field text as
                                    // it is at retry time.
                                    String city2 = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + TextUtils.htmlEncode(String.valueOf(submitHandler.menuLogin.firstName))
                                            + "</FirstName><LastName></LastName><PhoneNo>" + TextUtils.htmlEncode(phoneField.getText().toString()) + "</PhoneNo><UserId>"
                                            + submitHandler.menuLogin.userId + "</UserId></User></UpdateUserRequest>";

                                    HttpClient httpClient = new DefaultHttpClient();


                                    // Same endpoint, encoding and headers as the main path.
                                    HttpPost httpPost = new HttpPost((submitHandler.menuLogin.getString(R.string.production_url)) + "services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY");
                                    StringEntity city = new StringEntity(city2, "UTF-8");
                                    city.setContentType("text/xml");
                                    httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                    httpPost.setEntity(city);
                                    // Same StrictMode relaxation as the main path, applied before
                                    // the blocking call.
                                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                                    HttpResponse httpResponse = httpClient.execute(httpPost);
                                    HttpEntity httpEntity = httpResponse.getEntity();
                                    document = mainDoc.parseXml(EntityUtils.toString(httpEntity));
                                    Element element = document.getDocumentElement();

                                    // Same reply handling as the main path: an empty
                                    // AuthorizationError with a non-empty SuccessMsg leads to
                                    // OrderView, an error shows an alert, and anything else only
                                    // resets the screen.
                                    submitHandler.menuLogin.authError = mainDoc.getElementText(element, "AuthorizationError");

                                    submitHandler.menuLogin.successMsg = mainDoc.getElementText(element, "SuccessMsg");
                                    // No error in authentication
                                    if (submitHandler.menuLogin.authError == null || submitHandler.menuLogin.authError.equalsIgnoreCase("")) {
                                        // The Progress Dialog box is dismissed after validating the Guest details
                                        submitHandler.menuLogin.progressDialog.dismiss();

                                        // Response Message from Api is not empty or null
                                        if (submitHandler.menuLogin.successMsg != null && !submitHandler.menuLogin.successMsg.equalsIgnoreCase("")) {
                                            AlertHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.successMsg, submitHandler.menuLogin.fontStyle);

                                            submitHandler.progressHud.dismiss();
                                            submitHandler.menuLogin.canSubmit = true;
                                            submitButton.setEnabled(true);
                                            SharedPreferences signindetails_Sharepref = submitHandler.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor submitEdit = signindetails_Sharepref.edit();
                                            submitEdit.putString("signinval", "Usertrue");
                                            submitEdit.commit();
                                            // Same extras as the main path, so OrderView receives
                                            // the same data whichever way the submission was
                                            // reached.
                                            Intent guestlogin = new Intent(submitHandler.menuLogin, OrderView.class);
                                            guestlogin.putExtra("UserId", submitHandler.menuLogin.userId);
                                            guestlogin.putExtra("KEY_COMPANYID", submitHandler.menuLogin.companyId);
                                            guestlogin.putExtra("Guestlogin", "Guest");
                                            guestlogin.putExtra("BACKDUMMY", submitHandler.menuLogin.backDummy);
                                            guestlogin.putExtra("EmployeeId", submitHandler.menuLogin.employeeId);
                                            guestlogin.putExtra("UserEmail", submitHandler.menuLogin.userEmail);
                                            guestlogin.putExtra("TimeStart", submitHandler.menuLogin.timeStart);
                                            guestlogin.putExtra("BOOKEDDATE", submitHandler.menuLogin.bookedDate);
                                            guestlogin.putExtra("FirstName", submitHandler.menuLogin.firstName);
                                            guestlogin.putExtra("LastName", submitHandler.menuLogin.lastName);
                                            guestlogin.putExtra("UserEmail", submitHandler.menuLogin.userEmail);
                                            guestlogin.putExtra("City", submitHandler.menuLogin.city);
                                            guestlogin.putExtra("AppId", submitHandler.menuLogin.appId);
                                            guestlogin.putExtra("State", submitHandler.menuLogin.state);
                                            guestlogin.putExtra("Line1", submitHandler.menuLogin.line1);
                                            guestlogin.putExtra("USERPHONENO", phoneField.getText().toString());
                                            guestlogin.putExtra("PhoneNo", phoneField.getText().toString());
                                            guestlogin.putExtra("AddressId", submitHandler.menuLogin.addressId);
                                            guestlogin.putExtra("Line2", submitHandler.menuLogin.line2);
                                            guestlogin.putExtra("Zip", submitHandler.menuLogin.zip);
                                            guestlogin.putExtra("CompanyName", submitHandler.menuLogin.companyName);
                                            guestlogin.putExtra("Name", submitHandler.menuLogin.name);
                                            guestlogin.putExtra("ForeColour", submitHandler.menuLogin.foreColour);
                                            guestlogin.putExtra("Logo", submitHandler.menuLogin.logo);
                                            guestlogin.putExtra("HeaderTextColor", submitHandler.menuLogin.headerTextColor);
                                            guestlogin.putExtra("bgColor", submitHandler.menuLogin.bgColor);
                                            guestlogin.putExtra("AppName", submitHandler.menuLogin.appName);
                                            guestlogin.putExtra("ButtonTextColor", submitHandler.menuLogin.buttonTextColor);
                                            guestlogin.putExtra("TabColor", submitHandler.menuLogin.tabColor);
                                            guestlogin.putStringArrayListExtra("Name", submitHandler.menuLogin.itemNames);
                                            guestlogin.putStringArrayListExtra("ItemTaxes", submitHandler.menuLogin.itemTaxes);
                                            guestlogin.putStringArrayListExtra("itemCustomTax", submitHandler.menuLogin.itemCustomTax);
                                            guestlogin.putStringArrayListExtra("itemCustomTaxLabel", submitHandler.menuLogin.itemCustomTaxLabel);
                                            guestlogin.putStringArrayListExtra("ItemUnitQty", submitHandler.menuLogin.itemUnitQty);
                                            guestlogin.putStringArrayListExtra("PriceType", submitHandler.menuLogin.priceType);
                                            guestlogin.putStringArrayListExtra("UnitName", submitHandler.menuLogin.unitName);
                                            guestlogin.putStringArrayListExtra("Price", submitHandler.menuLogin.prices);
                                            guestlogin.putStringArrayListExtra("Quantity", submitHandler.menuLogin.quantities);
                                            guestlogin.putStringArrayListExtra("Id", submitHandler.menuLogin.ids);
                                            guestlogin.putExtra("OrderType", submitHandler.menuLogin.orderType);
                                            guestlogin.putExtra("TotalSum", submitHandler.menuLogin.totalSum);
                                            guestlogin.putExtra("NOTE", submitHandler.menuLogin.note);
                                            guestlogin.putExtra("FontSize", submitHandler.menuLogin.fontSize);
                                            guestlogin.putExtra("FontStyle", submitHandler.menuLogin.fontStyle);
                                            guestlogin.putExtra("FontWeight", submitHandler.menuLogin.fontWeight);

                                            guestlogin.putExtra("ButtonFontSize", submitHandler.menuLogin.buttonFontSize);
                                            guestlogin.putExtra("ButtonFontStyle", submitHandler.menuLogin.buttonFontStyle);
                                            guestlogin.putExtra("ButtonFontWeight", submitHandler.menuLogin.buttonFontWeight);


                                            guestlogin.putExtra("HeaderFontSize", submitHandler.menuLogin.headerFontSize);
                                            guestlogin.putExtra("HeaderFontStyle", submitHandler.menuLogin.headerFontStyle);
                                            guestlogin.putExtra("HeaderFontWeight", submitHandler.menuLogin.headerFontWeight);


                                            guestlogin.putExtra("LocationId", submitHandler.menuLogin.locationId);
                                            guestlogin.putExtra("TitleVisible", submitHandler.menuLogin.titleVisible);
                                            guestlogin.putExtra("LogoVisible", submitHandler.menuLogin.logoVisible);
                                            submitHandler.menuLogin.startActivity(guestlogin);
                                        } else {
                                            submitHandler.progressHud.dismiss();
                                            submitHandler.menuLogin.canSubmit = true;
                                            submitButton.setEnabled(true);
                                        }
                                    } else {
                                        //The Progess Dialog box is dismissed after getting the Authentication error
                                        submitHandler.progressHud.dismiss();
                                        submitHandler.menuLogin.canSubmit = true;
                                        submitButton.setEnabled(true);
                                        AlertHelper.show(submitHandler.menuLogin, submitHandler.menuLogin.authError, submitHandler.menuLogin.fontStyle);
                                    }
                                } catch (Exception ee) {
                                    // Same catch handling as the main path: print the trace,
                                    // dismiss the spinner, and allow submission again.
                                    ee.printStackTrace();
                                    submitHandler.progressHud.dismiss();
                                    submitHandler.menuLogin.canSubmit = true;
                                    submitButton.setEnabled(true);
                                }
                            } else {
                                phoneField.setError("Enter 10 digit Phone Number");
                                submitButton.setEnabled(true);
                            }
                        } else {
                            phoneField.setError("Enter Phone Number");
                            submitButton.setEnabled(true);
                        }
                    }


                }
            });
            // The key listener returns true for every key, so the dialog consumes all key events.
            // Only the back key acts: it re-enables the submit button, left disabled since the
            // click, and dismisses the dialog.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        submitButton.setEnabled(true);
                        DialogHelper.dialog.dismiss();
                    }
                    return true;
                }
            });

        }
    }
}
