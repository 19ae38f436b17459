/*
 * Handles the submit tap on the connection dialog by checking the phone field, then sending a user
 * update to the server and, on success, opening OrderView. Input is read from the
 * SignInPanelClickListener given at construction, and the listener writes back into the shared
 * menuLogin activity: canSubmit, authorizationError, successMessage and the panel's progressHud.
 * The request runs synchronously inside onClick, so the HUD is shown and canSubmit is cleared
 * before it starts. Every exit from the request block after canSubmit is cleared dismisses the
 * HUD, sets canSubmit back to true and re-enables the submit button, except the success path,
 * which does the same and then leaves for OrderView.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.view.View;

import alerts.AlertHelper;

import app.order.OrderSession;
import app.order.TextLengthHelper;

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

import validation.FieldValidator;

import xml.XmlParser;

/**
 * Click handler for the submit button of the shared dialog that SignInPanelClickListener shows when
 * there is no connection; it runs the same phone update request as SignInPanelClickListener.onClick,
 * reading the phone field and button of the listener it was built with.
 */
public class PhoneSubmitClickListener implements View.OnClickListener
{
    /**
     * Source of every view and flag this listener uses: phoneField, submitButton and panel,
     * through which menuLogin and progressHud are reached; the HUD built below is stored back on
     * that panel.
     */
    public final SignInPanelClickListener signInListener;

    public PhoneSubmitClickListener(final SignInPanelClickListener signInListener)
    {
        this.signInListener = signInListener;
    }

    @Override
    public void onClick(View v)
    {
            // When DialogHelper.canShow reports false for menuLogin, the tap does nothing at all,
            // so no validation runs and the submit button keeps whatever state it had.
            if (DialogHelper.canShow(signInListener.panel.menuLogin))
            {
                // The shared dialog is cancelled before validation, so each outcome below (error
                // on the field or a started request) happens with that dialog already closed.
                DialogHelper.dialog.cancel();
                // Either a 0 result from FieldValidator.validate or a phone that is blank after
                // trimming counts as missing; both re-enable the button so the user can try again.
                if (FieldValidator.validate(signInListener.phoneField) == 0 || (TextLengthHelper.trimmedLength(signInListener.phoneField) == 0))
                {
                    signInListener.phoneField.setError("Enter Phone Number");
                    signInListener.submitButton.setEnabled(true);
                }
                else
                {
                    // Only exactly 10 trimmed characters go on to the request; for example 9 or 11
                    // characters fall through to the "Enter 10 digit Phone Number" error at the
                    // bottom.
                    if (TextLengthHelper.trimmedLength(signInListener.phoneField) == 10)
                    {
                        // Local alias used only to store the new HUD; the rest of the block
                        // reaches the same panel through signInListener.panel.
                        SignInPanel panel = signInListener.panel;
                        //update phone , and do that again
                        {
                            // The canSubmit flag on menuLogin guards against a second request while one
                            // is running; returning here leaves the submit button disabled.
                            if (!signInListener.panel.menuLogin.canSubmit)
                                return;

                            // A new HUD is built for each request and attached to the panel, so
                            // every exit path below dismisses this instance through
                            // panel.progressHud; it is not cancellable, so the user cannot close
                            // it while the request blocks.
                            KProgressHUD progressHud = new KProgressHUD(signInListener.panel.menuLogin);
                            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                            progressHud.setAnimationSpeed(2);
                            progressHud.setCancellable(false);
                            progressHud.setDimAmount(0.5f);
                            panel.progressHud = progressHud;

                            signInListener.panel.progressHud.show();

                            // Cleared only after the HUD is shown and before any network work;
                            // each branch of the try and the catch sets it back to true.
                            signInListener.panel.menuLogin.canSubmit = false;
                            try
                            {
                                XmlParser parser = new XmlParser(13);
                                // The body is built by string concatenation; first name, phone
                                // text and user id each pass through
                                // SignInPanelClickListener.escapeXml before insertion, and
                                // LastName is always sent empty.
                                String xml = "<UpdateUserRequest xmlns='http://schemas.datacontract.org/2004/07/ExampleVendor.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><User><Action>UpdateUserNameforFacebookUsers</Action><FirstName>" + SignInPanelClickListener.escapeXml(signInListener.panel.menuLogin.firstName) + "</FirstName><LastName></LastName><PhoneNo>" + SignInPanelClickListener.escapeXml(signInListener.phoneField.getText().toString()) + "</PhoneNo><UserId>" + SignInPanelClickListener.escapeXml(signInListener.panel.menuLogin.userId) + "</UserId></User></UpdateUserRequest>";
                                HttpClient httpClient = new DefaultHttpClient();
                                // The endpoint is the production_url string resource followed by
                                // the service path and query string, so the resource value must
                                // end with a slash for the path to join correctly.
                                HttpPost httpPost = new HttpPost(signInListener.panel.menuLogin.getString(R.string.production_url) + "services/UserService.svc/json/UpdateXml" + "?APIKEY=YOUR_API_KEY");
                                StringEntity contentEntity = new StringEntity(xml, "UTF-8");
                                contentEntity.setContentType("text/xml");
                                // The entity and the request both carry a content type; the header
                                // set here is on the HttpPost itself, while the entity's text/xml
                                // value is set separately above.
                                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                                httpPost.setEntity(contentEntity);
                                // onClick runs on the UI thread, and permitting all operations in
                                // the thread policy lets the blocking execute call below run there
                                // without StrictMode rejecting network access.
                                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                                // Blocks until the server answers; any I/O failure here, in
                                // reading the body or in parsing it goes straight to the catch
                                // block, which restores the submit state.
                                HttpResponse entity = httpClient.execute(httpPost);
                                String response = EntityUtils.toString(entity.getEntity());
                                Document doc = parser.parse(response);
                                Element root = doc.getDocumentElement();
                                // Both values are stored on menuLogin rather than in locals, and
                                // the branches below read them back from there; getValue may yield
                                // null, which both checks treat like an empty string.
                                signInListener.panel.menuLogin.authorizationError = parser.getValue(root, "AuthorizationError");
                                signInListener.panel.menuLogin.successMessage = parser.getValue(root, "SuccessMsg");
                                // A non-empty AuthorizationError takes priority over any
                                // SuccessMsg in the same response, so the user sees the error and
                                // stays on this screen.
                                if ((signInListener.panel.menuLogin.authorizationError != null) && (!signInListener.panel.menuLogin.authorizationError.equalsIgnoreCase("")))
                                {
                                    signInListener.panel.progressHud.dismiss();
                                    signInListener.panel.menuLogin.canSubmit = true;
                                    signInListener.submitButton.setEnabled(true);
                                    // The server's error text is shown as is, styled with
                                    // menuLogin.fontStyle.
                                    AlertHelper.showMessage(signInListener.panel.menuLogin, signInListener.panel.menuLogin.authorizationError, signInListener.panel.menuLogin.fontStyle);

                                }
                                else
                                {
                                    // The sign-in dialog is dismissed whenever there is no error,
                                    // even if SuccessMsg is missing. In that case the HUD is
                                    // closed and canSubmit and the button are reset.
                                    signInListener.panel.menuLogin.loadingDialog.dismiss();
                                    // Only a non-empty SuccessMsg leads to OrderView; with neither
                                    // an error nor a message the else branch just restores the
                                    // submit state.
                                    if ((signInListener.panel.menuLogin.successMessage != null) && (!signInListener.panel.menuLogin.successMessage.equalsIgnoreCase("")))
                                    {
                                        // The success message is shown before OrderView is
                                        // started, and the HUD and button state are reset first so
                                        // nothing stays locked if the user returns.
                                        AlertHelper.showMessage(signInListener.panel.menuLogin, signInListener.panel.menuLogin.successMessage, signInListener.panel.menuLogin.fontStyle);
                                        signInListener.panel.progressHud.dismiss();
                                        signInListener.panel.menuLogin.canSubmit = true;
                                        signInListener.submitButton.setEnabled(true);
                                        // Marks the user as signed in by writing "signinval" =
                                        // "Usertrue" into the private "Signindetails" preferences;
                                        // commit writes synchronously before the activity starts.
                                        SharedPreferences settings = signInListener.panel.menuLogin.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("signinval", "Usertrue");
                                        editor.commit();
                                        //passing user id , first name , email address
                                        Intent orderviewintent = new Intent(signInListener.panel.menuLogin.getApplicationContext(), OrderView.class);
                                        orderviewintent.putExtra("UserId", signInListener.panel.menuLogin.userId);
                                        orderviewintent.putExtra("FirstName", signInListener.panel.menuLogin.firstName);
                                        orderviewintent.putExtra("UserEmail", signInListener.panel.menuLogin.userEmail);
                                        // City, State, Line1, Line2 and Zip are put here from
                                        // OrderSession and again further down from menuLogin;
                                        // Intent extras keep the last value for a key, so
                                        // OrderView receives the menuLogin values under those
                                        // keys.
                                        orderviewintent.putExtra("City", OrderSession.city);
                                        orderviewintent.putExtra("State", OrderSession.state);
                                        orderviewintent.putExtra("Line1", OrderSession.addressLine1);
                                        orderviewintent.putExtra("Line2", OrderSession.addressLine2);
                                        orderviewintent.putExtra("Zip", OrderSession.zipCode);
                                        orderviewintent.putExtra("AddressId1", signInListener.panel.menuLogin.addressId1);
                                        orderviewintent.putExtra("BACKDUMMY", signInListener.panel.menuLogin.backDummy);
                                        orderviewintent.putExtra("KEY_COMPANYID", signInListener.panel.menuLogin.companyId);
                                        orderviewintent.putExtra("EmployeeId", signInListener.panel.menuLogin.employeeId);
                                        orderviewintent.putExtra("TimeStart", signInListener.panel.menuLogin.timeStart);
                                        orderviewintent.putExtra("BOOKEDDATE", signInListener.panel.menuLogin.bookedDate);
                                        orderviewintent.putExtra("City", signInListener.panel.menuLogin.city);
                                        orderviewintent.putExtra("AppId", signInListener.panel.menuLogin.appId);
                                        orderviewintent.putExtra("Guestlogin", "Guest");
                                        orderviewintent.putExtra("State", signInListener.panel.menuLogin.state);
                                        orderviewintent.putExtra("Line1", signInListener.panel.menuLogin.line1);
                                        orderviewintent.putExtra("AddressId", signInListener.panel.menuLogin.addressId);
                                        orderviewintent.putExtra("Line2", signInListener.panel.menuLogin.line2);
                                        orderviewintent.putExtra("Zip", signInListener.panel.menuLogin.zip);
                                        orderviewintent.putExtra("CompanyName", signInListener.panel.menuLogin.companyName);
                                        orderviewintent.putExtra("Name", signInListener.panel.menuLogin.name);
                                        orderviewintent.putExtra("ForeColour", signInListener.panel.menuLogin.foreColour);
                                        orderviewintent.putExtra("Logo", signInListener.panel.menuLogin.logo);
                                        orderviewintent.putExtra("HeaderTextColor", signInListener.panel.menuLogin.headerTextColor);
                                        orderviewintent.putExtra("bgColor", signInListener.panel.menuLogin.bgColor);
                                        orderviewintent.putExtra("AppName", signInListener.panel.menuLogin.appName);
                                        orderviewintent.putExtra("ButtonTextColor", signInListener.panel.menuLogin.buttonTextColor);
                                        orderviewintent.putExtra("TabColor", signInListener.panel.menuLogin.tabColor);
                                        // This list uses the key "Name" that already holds
                                        // menuLogin.name; as the later put, the list is what
                                        // remains under that key.
                                        orderviewintent.putStringArrayListExtra("Name", signInListener.panel.menuLogin.names);
                                        orderviewintent.putStringArrayListExtra("ItemTaxes", signInListener.panel.menuLogin.itemTaxes);
                                        orderviewintent.putStringArrayListExtra("itemCustomTax", signInListener.panel.menuLogin.itemCustomTax);
                                        orderviewintent.putStringArrayListExtra("itemCustomTaxLabel", signInListener.panel.menuLogin.itemCustomTaxLabel);
                                        orderviewintent.putStringArrayListExtra("ItemUnitQty", signInListener.panel.menuLogin.itemUnitQty);
                                        orderviewintent.putStringArrayListExtra("PriceType", signInListener.panel.menuLogin.priceType);
                                        orderviewintent.putStringArrayListExtra("UnitName", signInListener.panel.menuLogin.unitName);
                                        orderviewintent.putStringArrayListExtra("Price", signInListener.panel.menuLogin.prices);
                                        orderviewintent.putStringArrayListExtra("Quantity", signInListener.panel.menuLogin.quantities);
                                        orderviewintent.putStringArrayListExtra("Id", signInListener.panel.menuLogin.ids);
                                        orderviewintent.putExtra("OrderType", signInListener.panel.menuLogin.orderType);
                                        orderviewintent.putExtra("TotalSum", signInListener.panel.menuLogin.totalSum);
                                        orderviewintent.putExtra("NOTE", signInListener.panel.menuLogin.note);
                                        orderviewintent.putExtra("FontSize", signInListener.panel.menuLogin.fontSize);
                                        orderviewintent.putExtra("FontStyle", signInListener.panel.menuLogin.fontStyle);
                                        orderviewintent.putExtra("FontWeight", signInListener.panel.menuLogin.fontWeight);
                                        orderviewintent.putExtra("ButtonFontSize", signInListener.panel.menuLogin.buttonFontSize);
                                        orderviewintent.putExtra("ButtonFontStyle", signInListener.panel.menuLogin.buttonFontStyle);
                                        orderviewintent.putExtra("ButtonFontWeight", signInListener.panel.menuLogin.buttonFontWeight);
                                        orderviewintent.putExtra("HeaderFontSize", signInListener.panel.menuLogin.headerFontSize);
                                        orderviewintent.putExtra("HeaderFontStyle", signInListener.panel.menuLogin.headerFontStyle);
                                        orderviewintent.putExtra("HeaderFontWeight", signInListener.panel.menuLogin.headerFontWeight);
                                        orderviewintent.putExtra("LocationId", signInListener.panel.menuLogin.locationId);
                                        orderviewintent.putExtra("TitleVisible", signInListener.panel.menuLogin.titleVisible);
                                        orderviewintent.putExtra("LogoVisible", signInListener.panel.menuLogin.logoVisible);
                                        orderviewintent.putExtra("ORDER", signInListener.panel.menuLogin.order);
                                        // The same phone text is passed under two keys,
                                        // USERPHONENO and PhoneNo; it is the untrimmed field text,
                                        // while the length check above used the trimmed length.
                                        orderviewintent.putExtra("USERPHONENO", signInListener.phoneField.getText().toString());
                                        orderviewintent.putExtra("PhoneNo", signInListener.phoneField.getText().toString());
                                        // menuLogin is not finished here, so it stays on the back
                                        // stack beneath OrderView.
                                        signInListener.panel.menuLogin.startActivity(orderviewintent);
                                    }
                                    else
                                    {
                                        // No error and no success message: the request is treated
                                        // as neither, and the user can submit again.
                                        signInListener.panel.progressHud.dismiss();
                                        signInListener.panel.menuLogin.canSubmit = true;
                                        signInListener.submitButton.setEnabled(true);
                                    }
                                }

                            }
                            catch (Exception e)
                            {
                                // Any failure from the request, response reading or parsing is
                                // only logged; the user gets no message, but the HUD is closed and
                                // submitting is allowed again.
                                e.printStackTrace();
                                signInListener.panel.progressHud.dismiss();
                                signInListener.panel.menuLogin.canSubmit = true;
                                signInListener.submitButton.setEnabled(true);
                            }
                        }
                    }
                    else
                    {
                        // Reached for a non-empty phone whose trimmed length is not 10; the button
                        // is re-enabled so the corrected number can be sent.
                        signInListener.phoneField.setError("Enter 10 digit Phone Number");
                        signInListener.submitButton.setEnabled(true);
                    }
                }
            }
    }
}
