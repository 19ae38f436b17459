/*
 * Retries the phone-number update from the offline dialog's retry button. Once
 * DialogHelper.isOnline reports a connection, it cancels the dialog, repeats the empty and
 * ten-character checks on the login listener's field and, if canSubmit allows, sends the same XML
 * user-update request as PhoneLoginClickListener. All state is shared with that listener through
 * loginListener: the field, the submit button, the handler's progressHud, and the menuLogin
 * activity's canSubmit flag and fields. Replies are handled the same way, either an
 * AuthorizationError alert or, on success, an alert, a stored sign-in flag and an OrderView
 * launch. Here each branch re-enables the button itself, and a tap while still offline does
 * nothing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import com.kaopiz.kprogresshud.KProgressHUD;

import app.order.OrderSession;

import app.order.TextLengthHelper;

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

public class RetryClickListener implements View.OnClickListener {

	/**
	 * The listener whose tap opened the offline dialog; it supplies the field, the button and the
	 * handler used below.
	 */
	public final PhoneLoginClickListener loginListener;
	
	public RetryClickListener(PhoneLoginClickListener loginListener) {
		this.loginListener = loginListener;
	}

	@Override
	public void onClick(View v) {
		// Asks DialogHelper instead of reading the static flag the first attempt uses. While
		// offline the tap is ignored and the dialog stays open.
		if (DialogHelper.isOnline(loginListener.handler.menuLogin)) {
			// Closed before validation, so a field error appears with the dialog already gone.
			DialogHelper.getDialog().cancel();
			// Same checks as the first attempt. The button is re-enabled inside each branch
			// because no shared step after the if-chain does it.
			if(FieldValidator.checkLength(loginListener.phoneText) == 0 || TextLengthHelper.trimmedLength(loginListener.phoneText) == 0){
				loginListener.phoneText.setError("Enter Phone Number");
				loginListener.submitButton.setEnabled(true);
			}else if(TextLengthHelper.trimmedLength(loginListener.phoneText) == 10){
				// When canSubmit is false nothing runs and the submit button stays disabled.
				if(loginListener.handler.menuLogin.canSubmit) {
					// Built with KProgressHUD.create where the first attempt uses the constructor.
					// The same settings follow, and this instance replaces handler.progressHud, so
					// later dismiss calls act on it.
					KProgressHUD hud = KProgressHUD.create(loginListener.handler.menuLogin);
					hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
					hud.setAnimationSpeed(2);
					hud.setCancellable(false);
					hud.setDimAmount(0.5f);
					loginListener.handler.progressHud = hud;
					loginListener.handler.progressHud.show();
					loginListener.handler.menuLogin.canSubmit = false;
					try {
						// The body below matches the first attempt's: first name, phone text and
						// user id, each passed through TextUtils.htmlEncode so characters such as
						// < or & are escaped and cannot alter the XML.
						XmlParser parser = new XmlParser(13);
						// generate the request body
						String request = "<UpdateUserRequest " +
								"xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
								"xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
								"<User>" +
								"<Action>UpdateUserNameforFacebookUsers</Action>" +
								"<FirstName>" + TextUtils.htmlEncode(String.valueOf(loginListener.handler.menuLogin.firstName)) + "</FirstName>" +
								"<LastName></LastName>" +
								"<PhoneNo>" + TextUtils.htmlEncode(loginListener.phoneText.getText().toString()) + "</PhoneNo>" +
								"<UserId>" + TextUtils.htmlEncode(String.valueOf(loginListener.handler.menuLogin.userId)) + "</UserId>" +
								"</User>" +
								"</UpdateUserRequest>";
						// store request url in one string variable
						HttpClient client = new DefaultHttpClient();
						String url = loginListener.handler.menuLogin.getString(R.string.production_url)
								+ "services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
						HttpPost httppost = new HttpPost(url);

						// start the http connection with the server
						StringEntity se = new StringEntity(request, "UTF-8");
						se.setContentType("text/xml");
						httppost.setHeader("Content-Type","application/xml;charset=UTF-8");
						httppost.setEntity(se);
						// Lifts StrictMode checks for the current thread so the blocking execute
						// below is not rejected when it runs from this click handler.
						StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
						// Any failure from here through parsing goes to the catch, which hides the
						// spinner, allows resubmission and re-enables the button.
						HttpResponse response = client.execute(httppost);

						String responseString = EntityUtils.toString(response.getEntity());
						// get the response from the http
						org.w3c.dom.Document doc = parser.getDomElement(responseString); // getting DOM element
						Element tagElement = doc.getDocumentElement();
						// Overwrites the activity's stored values from the earlier attempt; only
						// non-empty strings count, with equalsIgnoreCase("") acting as an
						// emptiness test.
						loginListener.handler.menuLogin.authorizationError = parser.getTagValue(tagElement,"AuthorizationError");
						loginListener.handler.menuLogin.successMessage = parser.getTagValue(tagElement,"SuccessMsg");
						// AuthorizationError takes precedence: a reply with both tags filled shows
						// only the error and keeps the login dialog open for another try.
						if(loginListener.handler.menuLogin.authorizationError != null && !loginListener.handler.menuLogin.authorizationError.equalsIgnoreCase("")){
							loginListener.handler.progressHud.dismiss();
							loginListener.handler.menuLogin.canSubmit = true;
							loginListener.submitButton.setEnabled(true);
							AlertHelper.showAlert(loginListener.handler.menuLogin, loginListener.handler.menuLogin.authorizationError, loginListener.handler.menuLogin.fontStyle);
						}else{
							// With no auth error, the login dialog is dismissed even when
							// SuccessMsg is empty. In that case the HUD is hidden and
							// canSubmit and the button are restored.
							loginListener.handler.menuLogin.loadingDialog.dismiss();
							// Success order: alert, spinner hidden, flag and button restored,
							// sign-in flag committed, then OrderView started. The form is
							// therefore usable again if the user comes back to it.
							if(loginListener.handler.menuLogin.successMessage != null && !loginListener.handler.menuLogin.successMessage.equalsIgnoreCase("")){
								AlertHelper.showAlert(
										loginListener.handler.menuLogin,
										loginListener.handler.menuLogin.successMessage,
										loginListener.handler.menuLogin.fontStyle);
								loginListener.handler.progressHud.dismiss();
								loginListener.handler.menuLogin.canSubmit = true;
								loginListener.submitButton.setEnabled(true);
								// Mode 0 is Context.MODE_PRIVATE, and commit writes the signinval
								// flag synchronously before navigation.
								SharedPreferences sharedPreferences = loginListener.handler.menuLogin.getSharedPreferences(
										"Signindetails", 0); // 0 - for private mode
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putString("signinval", "Usertrue");

								// Commit the changes
								editor.commit();
								// The extras match the first attempt key for key, except that the
								// OrderSession address is read through getters instead of fields.
								Intent bIntent = new Intent(loginListener.handler.menuLogin.getApplicationContext(),OrderView.class);
								bIntent.putExtra("UserId", loginListener.handler.menuLogin.userId);
								bIntent.putExtra("KEY_COMPANYID", loginListener.handler.menuLogin.companyId);
								bIntent.putExtra("Guestlogin", "Guest");
								bIntent.putExtra("BACKDUMMY", loginListener.handler.menuLogin.backDummy);
								bIntent.putExtra("EmployeeId", loginListener.handler.menuLogin.employeeId);
								bIntent.putExtra("UserEmail", loginListener.handler.menuLogin.userEmail);
								bIntent.putExtra("City", OrderSession.getCity());
								bIntent.putExtra("State", OrderSession.getState());
								bIntent.putExtra("Line1", OrderSession.getLine1());
								bIntent.putExtra("Line2", OrderSession.getLine2());
								bIntent.putExtra("Zip", OrderSession.getZip());
								bIntent.putExtra("AddressId1", loginListener.handler.menuLogin.addressId1);
								bIntent.putExtra("TimeStart", loginListener.handler.menuLogin.timeStart);
								bIntent.putExtra("BOOKEDDATE", loginListener.handler.menuLogin.bookedDate);
								bIntent.putExtra("FirstName", loginListener.handler.menuLogin.firstName);
								bIntent.putExtra("LastName", loginListener.handler.menuLogin.lastName);
								bIntent.putExtra("UserEmail", loginListener.handler.menuLogin.userEmail);
								// City, State, Line1, Line2, Zip and UserEmail are put a second
								// time. An Intent keeps the last value per key, so the activity's
								// fields win over the OrderSession values.
								bIntent.putExtra("City", loginListener.handler.menuLogin.city);
								bIntent.putExtra("AppId", loginListener.handler.menuLogin.appId);
								bIntent.putExtra("State", loginListener.handler.menuLogin.state);
								bIntent.putExtra("Line1", loginListener.handler.menuLogin.line1);
								bIntent.putExtra("USERPHONENO", loginListener.phoneText.getText().toString());
								bIntent.putExtra("LocationId", loginListener.handler.menuLogin.locationId);
								bIntent.putExtra("AddressId", loginListener.handler.menuLogin.addressId);
								bIntent.putExtra("Line2", loginListener.handler.menuLogin.line2);
								bIntent.putExtra("Zip", loginListener.handler.menuLogin.zip);
								bIntent.putExtra("CompanyName", loginListener.handler.menuLogin.companyName);
								bIntent.putExtra("Name", loginListener.handler.menuLogin.name);
								bIntent.putExtra("ForeColour", loginListener.handler.menuLogin.foreColour);
								bIntent.putExtra("Logo", loginListener.handler.menuLogin.logo);
								bIntent.putExtra("HeaderTextColor", loginListener.handler.menuLogin.headerTextColor);
								bIntent.putExtra("bgColor", loginListener.handler.menuLogin.bgColor);
								bIntent.putExtra("AppName", loginListener.handler.menuLogin.appName);
								bIntent.putExtra("ButtonTextColor", loginListener.handler.menuLogin.buttonTextColor);
								bIntent.putExtra("TabColor", loginListener.handler.menuLogin.tabColor);

								// Reuses the key Name, so this list replaces the string Name put
								// above.
								bIntent.putStringArrayListExtra("Name", loginListener.handler.menuLogin.names);
								bIntent.putStringArrayListExtra("ItemTaxes", loginListener.handler.menuLogin.itemTaxes);
								bIntent.putStringArrayListExtra("itemCustomTax", loginListener.handler.menuLogin.itemCustomTax);
								bIntent.putStringArrayListExtra("itemCustomTaxLabel", loginListener.handler.menuLogin.itemCustomTaxLabel);
								bIntent.putStringArrayListExtra("ItemUnitQty", loginListener.handler.menuLogin.itemUnitQty);
								bIntent.putStringArrayListExtra("PriceType", loginListener.handler.menuLogin.priceType);
								bIntent.putStringArrayListExtra("UnitName", loginListener.handler.menuLogin.unitName);
								bIntent.putStringArrayListExtra("Price", loginListener.handler.menuLogin.prices);
								bIntent.putStringArrayListExtra("Quantity", loginListener.handler.menuLogin.quantities);
								bIntent.putStringArrayListExtra("Id", loginListener.handler.menuLogin.ids);
								bIntent.putExtra("OrderType", loginListener.handler.menuLogin.orderType);
								bIntent.putExtra("TotalSum", loginListener.handler.menuLogin.totalSum);
								bIntent.putExtra("NOTE", loginListener.handler.menuLogin.note);
								bIntent.putExtra("FontSize", loginListener.handler.menuLogin.fontSize);
								bIntent.putExtra("FontStyle", loginListener.handler.menuLogin.fontStyle);
								bIntent.putExtra("FontWeight", loginListener.handler.menuLogin.fontWeight);
								bIntent.putExtra("ButtonFontSize", loginListener.handler.menuLogin.buttonFontSize);
								bIntent.putExtra("ButtonFontStyle", loginListener.handler.menuLogin.buttonFontStyle);
								bIntent.putExtra("ButtonFontWeight", loginListener.handler.menuLogin.buttonFontWeight);
								bIntent.putExtra("HeaderFontSize", loginListener.handler.menuLogin.headerFontSize);
								bIntent.putExtra("HeaderFontStyle", loginListener.handler.menuLogin.headerFontStyle);
								bIntent.putExtra("HeaderFontWeight", loginListener.handler.menuLogin.headerFontWeight);
								bIntent.putExtra("ORDER", loginListener.handler.menuLogin.order);
								bIntent.putExtra("TitleVisible", loginListener.handler.menuLogin.titleVisible);
								bIntent.putExtra("LogoVisible", loginListener.handler.menuLogin.logoVisible);
								// PhoneNo and USERPHONENO both carry the untrimmed field text.
								bIntent.putExtra("PhoneNo", loginListener.phoneText.getText().toString());
								loginListener.handler.menuLogin.startActivity(bIntent);
							}else{
								loginListener.handler.progressHud.dismiss();
								loginListener.handler.menuLogin.canSubmit = true;
								loginListener.submitButton.setEnabled(true);
							}
						}
					} catch (Exception e) {
						// The button is re-enabled here because nothing after this block does it,
						// unlike the first attempt, where a fall-through step does.
						e.printStackTrace();
						loginListener.handler.progressHud.dismiss();
						loginListener.handler.menuLogin.canSubmit = true;
						loginListener.submitButton.setEnabled(true);
					}
				}
			}else{
				// Lengths other than 0 and 10 end here, e.g. an 11-character entry, and the button
				// is restored so the user can correct the field.
				loginListener.phoneText.setError("Enter 10 digit Phone Number");
				loginListener.submitButton.setEnabled(true);
			}
		}
	}
}
