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

/**
 * Submit handler for the phone-number login dialog. It validates a 10-character number, posts an
 * UpdateUserRequest, and on success opens OrderView carrying the current order and styling.
 */
public class PhoneLoginClickListener implements View.OnClickListener {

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
		// The button is disabled first. Every path that returns without a request in flight
		// re-enables it, either at the shared line after the if-chain or through the offline
		// dialog's retry and back listeners.
		submitButton.setEnabled(false);
		// When offline, the offline dialog is shown with retry and back listeners bound to this
		// instance, so those listeners reuse its button, phone field and handler.
		if(Internet_Service.isConnectingToInternet){
			// Both an empty field and an all-whitespace field count as missing.
			if(FieldValidator.checkLength(phoneText) == 0 || TextLengthHelper.trimmedLength(phoneText) == 0){
				phoneText.setError("Enter Phone Number");
			}else if(TextLengthHelper.trimmedLength(phoneText) == 10){
				// a request is already running
				if(!handler.this$0.canSubmit) {
					// Returning here skips the re-enable at the end, so the button stays disabled
					// while the earlier request finishes.
					return;
				}
				KProgressHUD hud = new KProgressHUD(handler.this$0);
				hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
				hud.setAnimationSpeed(2);
				hud.setCancellable(false);
				hud.setDimAmount(0.5f);
				handler.progressHud = hud;
				handler.progressHud.show();
				// This is cleared before the request. The auth-error, success and exception paths
				// each restore it.
				handler.this$0.canSubmit = false;
				try {
					XmlParser parser = new XmlParser(13);
					// generate the request body
					String request = "<UpdateUserRequest " +
							"xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
							"xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
							"<User>" +
							"<Action>UpdateUserNameforFacebookUsers</Action>" +
							"<FirstName>" + TextUtils.htmlEncode(String.valueOf(handler.this$0.firstName)) + "</FirstName>" +
							"<LastName></LastName>" +
							"<PhoneNo>" + TextUtils.htmlEncode(phoneText.getText().toString()) + "</PhoneNo>" +
							"<UserId>" + TextUtils.htmlEncode(String.valueOf(handler.this$0.userId)) + "</UserId>" +
							"</User>" +
							"</UpdateUserRequest>";
					// store request url in one string variable
					HttpClient client = new DefaultHttpClient();
					// The path here uses "Services/" with a capital S, unlike the retry listener.
					String url = handler.this$0.getString(R.string.production_url)
							+ "Services/UserService.svc/json/UpdateXml?APIKEY=YOUR_API_KEY";
					HttpPost httppost = new HttpPost(url);

					// start the http connection with the server
					StringEntity se = new StringEntity(request, "UTF-8");
					se.setContentType("text/xml");
					httppost.setHeader("Content-Type","application/xml;charset=UTF-8");
					httppost.setEntity(se);
					// This call blocks the UI thread until the server replies.
					HttpResponse response = client.execute(httppost);

					String responseString = EntityUtils.toString(response.getEntity());
					// get the response from the http
					org.w3c.dom.Document doc = parser.getDomElement(responseString); // getting DOM element
					Element tagElement = doc.getDocumentElement();
					handler.this$0.authorizationError = parser.getTagValue(tagElement,"AuthorizationError");
					handler.this$0.successMessage = parser.getTagValue(tagElement,"SuccessMsg");
					// A non-empty AuthorizationError wins over SuccessMsg, and the login dialog
					// stays open.
					if(handler.this$0.authorizationError != null && !handler.this$0.authorizationError.equalsIgnoreCase("")){
						handler.progressHud.dismiss();
						handler.this$0.canSubmit = true;
						submitButton.setEnabled(true);
						AlertHelper.showAlert(handler.this$0, handler.this$0.authorizationError, handler.this$0.fontStyle);
					}else{
						// The dialog closes whenever there is no auth error. If SuccessMsg is also
						// empty, the HUD is dismissed and canSubmit and the button are restored.
						handler.this$0.loadingDialog.dismiss();
						if(handler.this$0.successMessage != null && !handler.this$0.successMessage.equalsIgnoreCase("")){
							AlertHelper.showAlert(
									handler.this$0,
									handler.this$0.successMessage,
									handler.this$0.fontStyle);
							handler.progressHud.dismiss();
							handler.this$0.canSubmit = true;
							submitButton.setEnabled(true);
							SharedPreferences sharedPreferences = handler.this$0.getSharedPreferences(
									"Signindetails", 0); // 0 - for private mode
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putString("signinval", "Usertrue");

							// Commit the changes
							editor.commit();
							// Duplicate keys are overwritten by later puts. City, State, Line1,
							// Line2, Zip and UserEmail keep the handler's own values rather than
							// OrderSession's, and "Name" ends as the item-name list.
							Intent bIntent = new Intent(handler.this$0.getApplicationContext(),OrderView.class);
							bIntent.putExtra("UserId", handler.this$0.userId);
							bIntent.putExtra("KEY_COMPANYID", handler.this$0.companyId);
							bIntent.putExtra("Guestlogin", "Guest");
							bIntent.putExtra("BACKDUMMY", handler.this$0.backDummy);
							bIntent.putExtra("EmployeeId", handler.this$0.employeeId);
							bIntent.putExtra("UserEmail", handler.this$0.userEmail);
							bIntent.putExtra("City", OrderSession.city);
							bIntent.putExtra("State", OrderSession.state);
							bIntent.putExtra("Line1", OrderSession.addressLine1);
							bIntent.putExtra("Line2", OrderSession.addressLine2);
							bIntent.putExtra("Zip", OrderSession.zipCode);
							bIntent.putExtra("AddressId1", handler.this$0.addressId1);
							bIntent.putExtra("TimeStart", handler.this$0.timeStart);
							bIntent.putExtra("BOOKEDDATE", handler.this$0.bookedDate);
							bIntent.putExtra("FirstName", handler.this$0.firstName);
							bIntent.putExtra("LastName", handler.this$0.lastName);
							bIntent.putExtra("UserEmail", handler.this$0.userEmail);
							bIntent.putExtra("City", handler.this$0.city);
							bIntent.putExtra("AppId", handler.this$0.appId);
							bIntent.putExtra("State", handler.this$0.state);
							bIntent.putExtra("Line1", handler.this$0.line1);
							bIntent.putExtra("USERPHONENO", phoneText.getText().toString());
							bIntent.putExtra("LocationId", handler.this$0.locationId);
							bIntent.putExtra("AddressId", handler.this$0.addressId);
							bIntent.putExtra("Line2", handler.this$0.line2);
							bIntent.putExtra("Zip", handler.this$0.zip);
							bIntent.putExtra("CompanyName", handler.this$0.companyName);
							bIntent.putExtra("Name", handler.this$0.name);
							bIntent.putExtra("ForeColour", handler.this$0.foreColour);
							bIntent.putExtra("Logo", handler.this$0.logo);
							bIntent.putExtra("HeaderTextColor", handler.this$0.headerTextColor);
							bIntent.putExtra("bgColor", handler.this$0.bgColor);
							bIntent.putExtra("AppName", handler.this$0.appName);
							bIntent.putExtra("ButtonTextColor", handler.this$0.buttonTextColor);
							bIntent.putExtra("TabColor", handler.this$0.tabColor);

							bIntent.putStringArrayListExtra("Name", handler.this$0.names);
							bIntent.putStringArrayListExtra("ItemTaxes", handler.this$0.itemTaxes);
							bIntent.putStringArrayListExtra("itemCustomTax", handler.this$0.itemCustomTax);
							bIntent.putStringArrayListExtra("itemCustomTaxLabel", handler.this$0.itemCustomTaxLabel);
							bIntent.putStringArrayListExtra("ItemUnitQty", handler.this$0.itemUnitQty);
							bIntent.putStringArrayListExtra("PriceType", handler.this$0.priceType);
							bIntent.putStringArrayListExtra("UnitName", handler.this$0.unitName);
							bIntent.putStringArrayListExtra("Price", handler.this$0.prices);
							bIntent.putStringArrayListExtra("Quantity", handler.this$0.quantities);
							bIntent.putStringArrayListExtra("Id", handler.this$0.ids);
							bIntent.putExtra("OrderType", handler.this$0.orderType);
							bIntent.putExtra("TotalSum", handler.this$0.totalSum);
							bIntent.putExtra("NOTE", handler.this$0.note);
							bIntent.putExtra("FontSize", handler.this$0.fontSize);
							bIntent.putExtra("FontStyle", handler.this$0.fontStyle);
							bIntent.putExtra("FontWeight", handler.this$0.fontWeight);
							bIntent.putExtra("ButtonFontSize", handler.this$0.buttonFontSize);
							bIntent.putExtra("ButtonFontStyle", handler.this$0.buttonFontStyle);
							bIntent.putExtra("ButtonFontWeight", handler.this$0.buttonFontWeight);
							bIntent.putExtra("HeaderFontSize", handler.this$0.headerFontSize);
							bIntent.putExtra("HeaderFontStyle", handler.this$0.headerFontStyle);
							bIntent.putExtra("HeaderFontWeight", handler.this$0.headerFontWeight);
							bIntent.putExtra("ORDER", handler.this$0.order);
							bIntent.putExtra("TitleVisible", handler.this$0.titleVisible);
							bIntent.putExtra("LogoVisible", handler.this$0.logoVisible);
							bIntent.putExtra("PhoneNo", phoneText.getText().toString());
							handler.this$0.startActivity(bIntent);
						}else{
							handler.progressHud.dismiss();
							handler.this$0.canSubmit = true;
							submitButton.setEnabled(true);
						}
					}
					// After a completed request the method returns, so the common setEnabled(true)
					// below is skipped. Each response branch manages the button itself.
					return;
				} catch (Exception e) {
					e.printStackTrace();
					handler.progressHud.dismiss();
					// The exception path falls through to the shared re-enable below instead of
					// enabling the button here.
					handler.this$0.canSubmit = true;
				}
			}else{
				phoneText.setError("Enter 10 digit Phone Number");
			}
			// This is reached after a validation error or an exception, but not after a completed
			// request or a blocked duplicate click.
			submitButton.setEnabled(true);
		}else{
			DialogHelper.showOfflineDialog(handler.this$0, handler.this$0.fontStyle, handler.this$0.buttonFontStyle, handler.this$0.tabColor, handler.this$0.buttonTextColor, handler.this$0.dialogMessage, handler.this$0.dialogPositiveText, handler.this$0.dialogNegativeText);
			DialogHelper.retryButton.setOnClickListener(new RetryClickListener(this));
			DialogHelper.dialog.setOnKeyListener(new BackKeyListener(this));
		}
	
	}
	
}
