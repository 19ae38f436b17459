/*
 * Handles the submit tap on a phone-number form: it disables the button, checks connectivity and
 * the number's length, then posts an XML user-update request and reads AuthorizationError and
 * SuccessMsg from the reply. State is shared through the handler and its menuLogin activity:
 * canSubmit blocks a second request, progressHud holds the spinner, and the activity's fields feed
 * both the request body and the extras of the OrderView intent started on success. When offline it
 * shows DialogHelper's offline dialog and attaches RetryClickListener and BackKeyListener built on
 * this instance, and those re-enable the button later. The request runs synchronously inside
 * onClick.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.order.OrderSession;

import app.order.TextLengthHelper;

import caltaDex.BusinessApp.utills.Internet_Service;

import dialogs.DialogHelper;

import alerts.AlertHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;

import xml.XmlParser;

import validation.FieldValidator;

public class PhoneLoginClickListener implements View.OnClickListener {

	/**
	 * Public so RetryClickListener and BackKeyListener can reach the same field, handler and
	 * button this listener uses.
	 */
	public final EditText phoneText;
	public final MenuLogin.MenuLoginSubmitHandler handler;
	public final Button submitButton;
	
	public PhoneLoginClickListener(MenuLogin.MenuLoginSubmitHandler handler, Button submitButton, EditText phoneText) {
		this.handler = handler;
		this.submitButton = submitButton;
		this.phoneText = phoneText;
	}

	@Override
	public void onClick(View v) {
		// Disabled first so further taps do nothing while this runs. The button is re-enabled on
		// every exit except the offline branch, which leaves it to the dialog listeners, and the
		// early return when canSubmit is false.
		submitButton.setEnabled(false);
		// Reads a static flag rather than probing the network, so the answer is only as current as
		// the last value written to it.
		if(Internet_Service.isConnectingToInternet){
			// Either measure being 0 counts as no number; the error is shown on the field and
			// control falls through to the re-enable at the end.
			if(FieldValidator.checkLength(phoneText) == 0 || TextLengthHelper.trimmedLength(phoneText) == 0){
				phoneText.setError("Enter Phone Number");
			}else if(TextLengthHelper.trimmedLength(phoneText) == 10){
				// a request is already running
				if(!handler.menuLogin.canSubmit) {
					// Returns without resetting the HUD, the flag or the button, so the button
					// stays disabled.
					return;
				}
				// A non-cancellable, dimmed spinner is stored on the handler so every exit below
				// dismisses the same instance. canSubmit is cleared right after so a second entry
				// stops at the check above.
				KProgressHUD hud = new KProgressHUD(handler.menuLogin);
				hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
				hud.setAnimationSpeed(2);
				hud.setCancellable(false);
				hud.setDimAmount(0.5f);
				handler.progressHud = hud;
				handler.progressHud.show();
				handler.menuLogin.canSubmit = false;
				try {
					// The body below wraps the first name, the phone text and the user id in
					// TextUtils.htmlEncode, which escapes characters such as < and &, so a value
					// cannot alter the XML structure; e.g. a name A&B is sent as A&amp;B.
					XmlParser parser = new XmlParser(13);
					// generate the request body
					String request = "<UpdateUserRequest " +
							"xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
							"xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
							"<User>" +
							"<Action>UpdateUserNameforFacebookUsers</Action>" +
							"<FirstName>" + TextUtils.htmlEncode(String.valueOf(handler.menuLogin.firstName)) + "</FirstName>" +
							"<LastName></LastName>" +
							"<PhoneNo>" + TextUtils.htmlEncode(phoneText.getText().toString()) + "</PhoneNo>" +
							"<UserId>" + TextUtils.htmlEncode(String.valueOf(handler.menuLogin.userId)) + "</UserId>" +
							"</User>" +
							"</UpdateUserRequest>";
					// store request url in one string variable
					HttpClient client = new DefaultHttpClient();
					// Endpoint is the production_url string resource followed by the UpdateXml
					// service path and its query.
					String url = handler.menuLogin.getString(R.string.production_url)
							+ "Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
					HttpPost httppost = new HttpPost(url);

					// start the http connection with the server
					StringEntity se = new StringEntity(request, "UTF-8");
					se.setContentType("text/xml");
					httppost.setHeader("Content-Type","application/xml;charset=UTF-8");
					httppost.setEntity(se);
					// Blocking call on the thread running onClick. An I/O failure here, or a parse
					// failure below, goes to the catch, which hides the spinner and lets the
					// fall-through re-enable the button.
					HttpResponse response = client.execute(httppost);

					String responseString = EntityUtils.toString(response.getEntity());
					// get the response from the http
					org.w3c.dom.Document doc = parser.getDomElement(responseString); // getting DOM element
					Element tagElement = doc.getDocumentElement();
					// Both values come from tags under the reply's root element and are kept on
					// the activity, overwriting the values from any earlier attempt.
					handler.menuLogin.authorizationError = parser.getTagValue(tagElement,"AuthorizationError");
					handler.menuLogin.successMessage = parser.getTagValue(tagElement,"SuccessMsg");
					// A non-empty AuthorizationError wins even when SuccessMsg is also filled. The
					// spinner is hidden, resubmission is allowed and the error is shown, while the
					// login dialog stays open; equalsIgnoreCase("") works here only as an
					// emptiness test.
					if(handler.menuLogin.authorizationError != null && !handler.menuLogin.authorizationError.equalsIgnoreCase("")){
						handler.progressHud.dismiss();
						handler.menuLogin.canSubmit = true;
						submitButton.setEnabled(true);
						AlertHelper.showAlert(handler.menuLogin, handler.menuLogin.authorizationError, handler.menuLogin.fontStyle);
					}else{
						// The dialog closes whenever there is no auth error. If SuccessMsg is also
						// empty, the HUD is dismissed and canSubmit and the button are restored.
						handler.menuLogin.loadingDialog.dismiss();
						// Navigation needs a non-empty SuccessMsg; e.g. an empty
						// AuthorizationError with SuccessMsg Updated shows that alert, stores the
						// sign-in flag, then starts OrderView.
						if(handler.menuLogin.successMessage != null && !handler.menuLogin.successMessage.equalsIgnoreCase("")){
							AlertHelper.showAlert(
									handler.menuLogin,
									handler.menuLogin.successMessage,
									handler.menuLogin.fontStyle);
							handler.progressHud.dismiss();
							handler.menuLogin.canSubmit = true;
							submitButton.setEnabled(true);
							// Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously, so
							// the signinval flag is stored before OrderView starts.
							SharedPreferences sharedPreferences = handler.menuLogin.getSharedPreferences(
									"Signindetails", 0); // 0 - for private mode
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("signinval", "Usertrue");

							// Commit the changes
							editor.commit();
							// The extras carry the activity's user, address, branding, font and
							// cart data to OrderView; the application context only supplies the
							// package for the component name.
							Intent bIntent = new Intent(handler.menuLogin.getApplicationContext(),OrderView.class);
							bIntent.putExtra("UserId", handler.menuLogin.userId);
							bIntent.putExtra("KEY_COMPANYID", handler.menuLogin.companyId);
							bIntent.putExtra("Guestlogin", "Guest");
							bIntent.putExtra("BACKDUMMY", handler.menuLogin.backDummy);
							bIntent.putExtra("EmployeeId", handler.menuLogin.employeeId);
							bIntent.putExtra("UserEmail", handler.menuLogin.userEmail);
							bIntent.putExtra("City", OrderSession.city);
							bIntent.putExtra("State", OrderSession.state);
							bIntent.putExtra("Line1", OrderSession.addressLine1);
							bIntent.putExtra("Line2", OrderSession.addressLine2);
							bIntent.putExtra("Zip", OrderSession.zipCode);
							bIntent.putExtra("AddressId1", handler.menuLogin.addressId1);
							bIntent.putExtra("TimeStart", handler.menuLogin.timeStart);
							bIntent.putExtra("BOOKEDDATE", handler.menuLogin.bookedDate);
							bIntent.putExtra("FirstName", handler.menuLogin.firstName);
							bIntent.putExtra("LastName", handler.menuLogin.lastName);
							bIntent.putExtra("UserEmail", handler.menuLogin.userEmail);
							// City, State, Line1, Line2 and Zip, like UserEmail, are put a second
							// time. An Intent keeps the last value for a key, so the activity's
							// own fields replace the OrderSession values put above.
							bIntent.putExtra("City", handler.menuLogin.city);
							bIntent.putExtra("AppId", handler.menuLogin.appId);
							bIntent.putExtra("State", handler.menuLogin.state);
							bIntent.putExtra("Line1", handler.menuLogin.line1);
							bIntent.putExtra("USERPHONENO", phoneText.getText().toString());
							bIntent.putExtra("LocationId", handler.menuLogin.locationId);
							bIntent.putExtra("AddressId", handler.menuLogin.addressId);
							bIntent.putExtra("Line2", handler.menuLogin.line2);
							bIntent.putExtra("Zip", handler.menuLogin.zip);
							bIntent.putExtra("CompanyName", handler.menuLogin.companyName);
							bIntent.putExtra("Name", handler.menuLogin.name);
							bIntent.putExtra("ForeColour", handler.menuLogin.foreColour);
							bIntent.putExtra("Logo", handler.menuLogin.logo);
							bIntent.putExtra("HeaderTextColor", handler.menuLogin.headerTextColor);
							bIntent.putExtra("bgColor", handler.menuLogin.bgColor);
							bIntent.putExtra("AppName", handler.menuLogin.appName);
							bIntent.putExtra("ButtonTextColor", handler.menuLogin.buttonTextColor);
							bIntent.putExtra("TabColor", handler.menuLogin.tabColor);

							// Same key as the string extra Name above, so OrderView gets this list
							// under Name instead of the single name.
							bIntent.putStringArrayListExtra("Name", handler.menuLogin.names);
							bIntent.putStringArrayListExtra("ItemTaxes", handler.menuLogin.itemTaxes);
							bIntent.putStringArrayListExtra("itemCustomTax", handler.menuLogin.itemCustomTax);
							bIntent.putStringArrayListExtra("itemCustomTaxLabel", handler.menuLogin.itemCustomTaxLabel);
							bIntent.putStringArrayListExtra("ItemUnitQty", handler.menuLogin.itemUnitQty);
							bIntent.putStringArrayListExtra("PriceType", handler.menuLogin.priceType);
							bIntent.putStringArrayListExtra("UnitName", handler.menuLogin.unitName);
							bIntent.putStringArrayListExtra("Price", handler.menuLogin.prices);
							bIntent.putStringArrayListExtra("Quantity", handler.menuLogin.quantities);
							bIntent.putStringArrayListExtra("Id", handler.menuLogin.ids);
							bIntent.putExtra("OrderType", handler.menuLogin.orderType);
							bIntent.putExtra("TotalSum", handler.menuLogin.totalSum);
							bIntent.putExtra("NOTE", handler.menuLogin.note);
							bIntent.putExtra("FontSize", handler.menuLogin.fontSize);
							bIntent.putExtra("FontStyle", handler.menuLogin.fontStyle);
							bIntent.putExtra("FontWeight", handler.menuLogin.fontWeight);
							bIntent.putExtra("ButtonFontSize", handler.menuLogin.buttonFontSize);
							bIntent.putExtra("ButtonFontStyle", handler.menuLogin.buttonFontStyle);
							bIntent.putExtra("ButtonFontWeight", handler.menuLogin.buttonFontWeight);
							bIntent.putExtra("HeaderFontSize", handler.menuLogin.headerFontSize);
							bIntent.putExtra("HeaderFontStyle", handler.menuLogin.headerFontStyle);
							bIntent.putExtra("HeaderFontWeight", handler.menuLogin.headerFontWeight);
							bIntent.putExtra("ORDER", handler.menuLogin.order);
							bIntent.putExtra("TitleVisible", handler.menuLogin.titleVisible);
							bIntent.putExtra("LogoVisible", handler.menuLogin.logoVisible);
							// PhoneNo and USERPHONENO both carry the raw field text, not the
							// trimmed form that was length-checked.
							bIntent.putExtra("PhoneNo", phoneText.getText().toString());
							// The spinner and the loading dialog are already dismissed at this
							// point, so starting the activity is the last step.
							handler.menuLogin.startActivity(bIntent);
						}else{
							handler.progressHud.dismiss();
							handler.menuLogin.canSubmit = true;
							submitButton.setEnabled(true);
						}
					}
					// Skips the re-enable below; each branch above has already restored the button
					// or left it to the success path.
					return;
				} catch (Exception e) {
					// The button is not reset here; control continues past the if-chain to the
					// setEnabled(true) at the end.
					e.printStackTrace();
					handler.progressHud.dismiss();
					handler.menuLogin.canSubmit = true;
				}
			}else{
				// Any length other than 0 and 10 ends here, e.g. 9 or 11 characters.
				phoneText.setError("Enter 10 digit Phone Number");
			}
			// Reached after either validation error or a caught exception, never after a completed
			// request.
			submitButton.setEnabled(true);
		}else{
			// Offline: the shared dialog is styled with the activity's fonts, colours and texts,
			// and the submit button stays disabled.
			DialogHelper.showOfflineDialog(handler.menuLogin, handler.menuLogin.fontStyle, handler.menuLogin.buttonFontStyle, handler.menuLogin.tabColor, handler.menuLogin.buttonTextColor, handler.menuLogin.dialogMessage, handler.menuLogin.dialogPositiveText, handler.menuLogin.dialogNegativeText);
			// Both listeners get this instance so they can reach the same field, handler and
			// button. They are attached to DialogHelper's static retryButton and dialog as they
			// stand after showOfflineDialog.
			DialogHelper.retryButton.setOnClickListener(new RetryClickListener(this));
			DialogHelper.dialog.setOnKeyListener(new BackKeyListener(this));
		}
	
	}
	
}
