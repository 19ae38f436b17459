package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.order.EditTextIntentHelper;
import app.menu.LocationResultHandler;
import app.order.RegexReplacer;
import com.kaopiz.kprogresshud.KProgressHUD;
import app.menu.CallbackHost;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import java.util.ArrayList;
import alerts.AlertHelper;
import network.ApiRequest2;
import org.json.JSONObject;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

@SuppressWarnings("deprecation")
public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
	public ArrayList<String> itemNames = new ArrayList<String>();
	public ArrayList<String> itemPrices = new ArrayList<String>();
	public ArrayList<String> itemTaxes = new ArrayList<String>();
	public ArrayList<String> itemCustomTaxes = new ArrayList<String>();
	public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();
	public ArrayList<String> itemUnitQtys = new ArrayList<String>();
	public ArrayList<String> priceTypes = new ArrayList<String>();
	public ArrayList<String> unitNames = new ArrayList<String>();
	public ArrayList<String> itemQuantities = new ArrayList<String>();
	public ArrayList<String> itemIds = new ArrayList<String>();
	public ArrayList<String> timePeriodIds = new ArrayList<String>();
	public String locationId, newOrderId, generateId;
	/**
	 * Tip starts at "0.00" and is passed on as text, not as a number.
	 */
	public String tipAmount = "0.00";
	public static String checkInInfoLabel;

	public static String advancedLabel;
	public String beforeAfterPlacingOrder;
	/**
	 * guestFlag starts as "false"; every other string here starts null until set.
	 */
	public String cartTotalText, userId2, appId, pageName, bgColor, foreColor,
			appName, buttonTextColor, tabColor, headerTextColor, fontSize,
			fontStyle, fontWeight, buttonFontSize, buttonFontStyle,
			buttonFontWeight, headerFontSize, headerFontStyle,
			headerFontWeight, reorderFlag, titleVisible, logoVisible,
			orderType, deliveryFee, guestFlag = "false", employeeUserId,
			employeeName, employeeEmail, companyId, companyName, logo,
			guestLogin, deliveryDate, deliveryTime, addressId, addressId1, city,
			state, line1, addressLine2, zip, phoneNo, paymentMode;

	public String firstName, lastName, userEmail;
	public ImageView logoImage;

	public static CustomAutoCompleteTextView addressAutoComplete;
	public static EditText cityField, stateField, zipField;

	public FusedLocationProviderClient addressLookupPresenter;

	public AlertDialog cardDialog;

	/**
	 * Set back to true when placing an order completes, whatever the result.
	 */
	public boolean canStartOrder = true;
	public static String pendingMessage;
	public String[] expiryOptions;

	public String defaultBillingZip;
	public EditText specialInstructionsField, phoneInput,

	commentInput2, guestNameField, guestEmailField, guestPhoneField;

	public TextView totalTextView;

	public Button submitButton;
	public Boolean addressLookupEnabled;

	public LocationCallback addressRequest;

	public class AddressLookupHandler extends Handler {

		@Override

		public void handleMessage(Message message) {
			String result = null;
			// what == 1 carries a resolved address
			switch (message.what) {
			case 1:
				Bundle bundle = message.getData();
				// The "address" key is only used for the checks below; the fields themselves are
				// filled from the city, state, localaddress and zipcode keys.
				result = bundle.getString("address");
				String cityName = bundle.getString("city");
				String stateName = bundle.getString("state");
				String addressName = bundle.getString("localaddress");
				String zipCode = bundle.getString("zipcode");

				bundle.getString("country");
				// These static views must be assigned before a resolved address arrives, since
				// this handler writes to them directly.
				addressAutoComplete.setText(addressName);
				cityField.setText(cityName);
				stateField.setText(stateName);
				zipField.setText(zipCode);

				break;
			}
			// An empty or missing address means no alert and no further location request.
			if (!TextUtils.isEmpty(result)) {

				// This exact text, compared ignoring case, is how a failed lookup is reported; any
				// other non-empty address counts as success.
				if (result.equalsIgnoreCase("Unable to get address for this lat-long.")) {
					AlertHelper.showMessage(OrderView.this,"Unable to get address, Please try again.",
							fontStyle);
				} else {
					// addressLookupEnabled is a Boolean that is unboxed here, so it must be set
					// before a non-failure address arrives. When it is true, each successful
					// address starts another location request.
					if (addressLookupEnabled) {
						addressLookupPresenter.requestLocation(addressRequest)
								.execute(OrderView.this, new LocationResultHandler(
										OrderView.this));
					}
				}
			}
		}
	}

	/**
	 * Asks the server for this location's restaurant info; the reply goes to responseListener
	 * rather than being returned here.
	 */
	public void loadRestaurantInfo() {
		AppController.showLoader(this);

		// Any exception while building or sending the request is only printed, and the loader
		// shown above is not dismissed in this method.
		try {
			JSONObject requestJ = new JSONObject();
			// locationId must be set before this is called; it is the only field in the request
			// body.
			requestJ.put("LocationId", locationId);

			ApiRequest2 core = new ApiRequest2();
			core.send(this.responseListener, requestJ,
					"RestaurantAppService.svc/json/GetRestaurantAppInfoExceptCusineTypesByLocationId?APIKEY=YOUR_API_KEY",
					"GetRestaurantAppInfoExceptCusineTypesByLocationId");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a progress indicator, then on completion either opens the home screen with the whole
	 * order passed as extras or shows a failure alert.
	 */
	public class PlaceOrderTask extends AsyncTask<Void, Void, Void> {
		public int resultCode;
		public String resultStatus;
		public KProgressHUD progressHud;

		/**
		 * This constructor stores none of its arguments and leaves paymentMode unchanged.
		 */
		public PlaceOrderTask(String amount, String cardExpMonth,
				String cardExpYear, String cardType, String cardNumber,
				String cvvNo, String nameOnCard, String stateName,
				String cityName, String addressLine, String navigationAddress,
				String addressZip, String phoneNumber) {
		}

		/**
		 * Sets paymentMode to "Paypal"; a successful result overwrites it with "PaypalCreditCard"
		 * before it is passed on.
		 */
		public PlaceOrderTask() {

			paymentMode = "Paypal";
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// configure and show the progress indicator
			KProgressHUD hud = new KProgressHUD(OrderView.this);
			hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			hud.setAnimationSpeed(2);
			hud.setCancellable(false);
			hud.setDimAmount(0.5F);
			progressHud = hud;
			hud.show();

		}

		@Override
		public Void doInBackground(Void... params) {

			// The result is always set to code 1 and "Success" here, so onPostExecute always takes
			// the success path.
			resultCode = 1;
			resultStatus = "Success";

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The progress indicator is taken down before any branch runs, so it is cleared on
			// success and on failure alike.
			progressHud.dismiss();

			// Reset before branching so a new order can start even if the steps below throw.
			canStartOrder = true;

			// A status other than "Success" with code 1 ends in an exception instead of an alert;
			// only another code shows the failure message.
			if (resultCode == 1) {
				if (resultStatus.equalsIgnoreCase("Success")) {

					// cardDialog must be non-null here, or this line throws before navigation.
					cardDialog.dismiss();
					paymentMode = "PaypalCreditCard";
					Intent nextActivity;

					// orderType and guestLogin must both be non-null, since equalsIgnoreCase is
					// called on them.
					if (orderType.equalsIgnoreCase("PickUp")) {

						// For a guest pickup, phoneNo is not refreshed from phoneInput, so the
						// value it already held is passed on.
						if (guestLogin.equalsIgnoreCase("Guestlogin")) {
							nextActivity = new Intent(OrderView.this,CustomApp_Home.class);
							nextActivity.putExtra("OrderSuccess", "OrderSuccess");

							nextActivity.putExtra("CompanyName", companyName);
							nextActivity.putExtra("EMPLOYEEUSERID",employeeUserId);

							nextActivity.putExtra("Guestlogin", guestLogin);
							EditTextIntentHelper.putTextExtra(guestNameField, nextActivity, "GuestName");
							EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity, "GuestEmail");
							// Only digits are kept, for example "(555) 123-4567" becomes
							// "5551234567".
							nextActivity.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
							nextActivity.putExtra("EMPLOYEENAME", employeeName);
							nextActivity.putExtra("EMPLOYEEMAILID",employeeEmail);
							nextActivity.putExtra("UserId", userId2);
							nextActivity.putExtra("FirstName", firstName);
							nextActivity.putExtra("LastName", lastName);
							nextActivity.putExtra("UserEmail", userEmail);
							nextActivity.putExtra("Logo", logo);
							nextActivity.putExtra("AddressId", addressId);
							nextActivity.putExtra("KEY_COMPANYID", companyId);
							nextActivity.putExtra("LocationId", locationId);
							nextActivity.putExtra("City", city);
							nextActivity.putExtra("State", state);
							nextActivity.putExtra("Line1", line1);
							nextActivity.putExtra("Line2", addressLine2);
							nextActivity.putExtra("Zip", zip);
						} else {
							// Keeps only digits from the phone field before it is sent as PhoneNo.
							phoneNo = RegexReplacer.replaceAll(phoneInput, "[^0-9]", "");

							nextActivity = new Intent(OrderView.this,CustomApp_Home.class);
							nextActivity.putExtra("OrderSuccess", "OrderSuccess");

							nextActivity.putExtra("CompanyName", companyName);
							nextActivity.putExtra("EMPLOYEEUSERID",employeeUserId);

							nextActivity.putExtra("Guestlogin", guestLogin);
							EditTextIntentHelper.putTextExtra(guestNameField, nextActivity, "GuestName");
							EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity, "GuestEmail");
							nextActivity.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
							nextActivity.putExtra("EMPLOYEENAME", employeeName);
							nextActivity.putExtra("EMPLOYEEMAILID",employeeEmail);
							nextActivity.putExtra("UserId", userId2);
							nextActivity.putExtra("FirstName", firstName);
							nextActivity.putExtra("LastName", lastName);
							nextActivity.putExtra("UserEmail", userEmail);
							nextActivity.putExtra("Logo", logo);
							nextActivity.putExtra("AddressId", addressId);
							nextActivity.putExtra("KEY_COMPANYID", companyId);
							nextActivity.putExtra("LocationId", locationId);
							nextActivity.putExtra("City", city);
							nextActivity.putExtra("State", state);
							nextActivity.putExtra("Line1", line1);
							nextActivity.putExtra("Line2", addressLine2);
							nextActivity.putExtra("Zip", zip);

						}

						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("PageName", pageName);
						nextActivity.putExtra("AppId", appId);
						nextActivity.putExtra("bgColor", bgColor);
						nextActivity.putExtra("ForeColour", foreColor);
						nextActivity.putExtra("AppName", appName);
						nextActivity.putExtra("ButtonTextColor", buttonTextColor);
						nextActivity.putExtra("TabColor", tabColor);
						nextActivity.putExtra("HeaderTextColor",headerTextColor);
						nextActivity.putExtra("FontSize", fontSize);
						nextActivity.putExtra("FontStyle", fontStyle);
						nextActivity.putExtra("FontWeight", fontWeight);
						nextActivity.putExtra("ButtonFontSize",buttonFontSize);
						nextActivity.putExtra("ButtonFontStyle",buttonFontStyle);
						nextActivity.putExtra("ButtonFontWeight",buttonFontWeight);
						nextActivity.putExtra("HeaderFontSize",headerFontSize);
						nextActivity.putExtra("HeaderFontStyle",headerFontStyle);
						nextActivity.putExtra("HeaderFontWeight",headerFontWeight);
						nextActivity.putExtra("REORDER", reorderFlag);
						nextActivity.putExtra("TitleVisible", titleVisible);
						nextActivity.putExtra("LogoVisible", logoVisible);
						nextActivity.putExtra("TIPAMOUNT", tipAmount);
						nextActivity.putExtra("OrderType", orderType);
						nextActivity.putExtra("DeliveryFee", deliveryFee);
						// Needs at least one entry in timePeriodIds, otherwise get(0) throws. The
						// Shipping branch never reads this list.
						nextActivity.putExtra("TimePeriodId",timePeriodIds.get(0));
						EditTextIntentHelper.putTextExtra(specialInstructionsField, nextActivity, "SpecialInstructions");
						nextActivity.putExtra("Deliverydate", deliveryDate);
						nextActivity.putExtra("DeliveryTime", deliveryTime);
						nextActivity.putExtra("PhoneNo", phoneNo);
					} else if (orderType.equalsIgnoreCase("Shipping")) {
						// Shipping orders always take the phone from phoneInput, with non-digits
						// removed.
						phoneNo = RegexReplacer.replaceAll(phoneInput, "[^0-9]", "");
						nextActivity = new Intent(OrderView.this,
								CustomApp_Home.class);
						nextActivity.putExtra("OrderSuccess", "OrderSuccess");

						nextActivity.putExtra("CompanyName", companyName);
						nextActivity.putExtra("EMPLOYEEUSERID",
								employeeUserId);

						nextActivity.putExtra("Guestlogin", guestLogin);
						EditTextIntentHelper.putTextExtra(guestNameField, nextActivity,
								"GuestName");
						EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity,
								"GuestEmail");
						nextActivity.putExtra(
								"GuestPhone",
								guestPhoneField.getText().toString()
										.replaceAll("[^0-9]", ""));
						nextActivity.putExtra("EMPLOYEENAME", employeeName);
						nextActivity.putExtra("EMPLOYEEMAILID",
								employeeEmail);
						nextActivity.putExtra("UserId", userId2);
						nextActivity.putExtra("FirstName", firstName);
						nextActivity.putExtra("LastName", lastName);
						nextActivity.putExtra("UserEmail", userEmail);
						nextActivity.putExtra("Logo", logo);
						nextActivity.putExtra("AddressId", addressId);
						nextActivity.putExtra("KEY_COMPANYID", companyId);
						nextActivity.putExtra("LocationId", locationId);
						nextActivity.putExtra("City", city);
						nextActivity.putExtra("State", state);
						nextActivity.putExtra("Line1", line1);
						nextActivity.putExtra("Line2", addressLine2);
						nextActivity.putExtra("Zip", zip);

						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("PageName", pageName);
						nextActivity.putExtra("AppId", appId);
						nextActivity.putExtra("bgColor", bgColor);
						nextActivity.putExtra("ForeColour", foreColor);
						nextActivity.putExtra("AppName", appName);
						nextActivity.putExtra("ButtonTextColor",
								buttonTextColor);
						nextActivity.putExtra("TabColor", tabColor);
						nextActivity.putExtra("HeaderTextColor",
								headerTextColor);
						nextActivity.putExtra("FontSize", fontSize);
						nextActivity.putExtra("FontStyle", fontStyle);
						nextActivity.putExtra("FontWeight", fontWeight);
						nextActivity.putExtra("ButtonFontSize",
								buttonFontSize);
						nextActivity.putExtra("ButtonFontStyle",
								buttonFontStyle);
						nextActivity.putExtra("ButtonFontWeight",
								buttonFontWeight);
						nextActivity.putExtra("HeaderFontSize",
								headerFontSize);
						nextActivity.putExtra("HeaderFontStyle",
								headerFontStyle);
						nextActivity.putExtra("HeaderFontWeight",
								headerFontWeight);
						nextActivity.putExtra("REORDER", reorderFlag);
						nextActivity.putExtra("TitleVisible", titleVisible);
						nextActivity.putExtra("LogoVisible", logoVisible);
						nextActivity.putExtra("TIPAMOUNT", tipAmount);
						nextActivity.putExtra("OrderType", orderType);
						nextActivity.putExtra("DeliveryFee", deliveryFee);
						EditTextIntentHelper.putTextExtra(specialInstructionsField, nextActivity,
								"SpecialInstructions");
						nextActivity.putExtra("Deliverydate", deliveryDate);
						nextActivity.putExtra("DeliveryTime", deliveryTime);
						nextActivity.putExtra("PhoneNo", phoneNo);
					} else {
						phoneNo = RegexReplacer.replaceAll(phoneInput, "[^0-9]", "");
						nextActivity = new Intent(OrderView.this,
								CustomApp_Home.class);
						nextActivity.putExtra("OrderSuccess", "OrderSuccess");

						nextActivity.putExtra("CompanyName", companyName);
						nextActivity.putExtra("EMPLOYEEUSERID",
								employeeUserId);

						nextActivity.putExtra("Guestlogin", guestLogin);
						EditTextIntentHelper.putTextExtra(guestNameField, nextActivity,
								"GuestName");
						EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity,
								"GuestEmail");
						nextActivity.putExtra("GuestPhone",
								guestPhoneField.getText().toString()
										.replaceAll("[^0-9]", ""));
						nextActivity.putExtra("EMPLOYEENAME", employeeName);
						nextActivity.putExtra("EMPLOYEEMAILID",
								employeeEmail);
						nextActivity.putExtra("UserId", userId2);
						nextActivity.putExtra("FirstName", firstName);
						nextActivity.putExtra("LastName", lastName);
						nextActivity.putExtra("UserEmail", userEmail);
						nextActivity.putExtra("Logo", logo);
						nextActivity.putExtra("AddressId", addressId);
						nextActivity.putExtra("KEY_COMPANYID", companyId);
						nextActivity.putExtra("LocationId", locationId);
						nextActivity.putExtra("City", city);
						nextActivity.putExtra("State", state);
						nextActivity.putExtra("Line1", line1);
						nextActivity.putExtra("Line2", addressLine2);
						nextActivity.putExtra("Zip", zip);

						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("PageName", pageName);
						nextActivity.putExtra("AppId", appId);
						nextActivity.putExtra("bgColor", bgColor);
						nextActivity.putExtra("ForeColour", foreColor);
						nextActivity.putExtra("AppName", appName);
						nextActivity.putExtra("ButtonTextColor",
								buttonTextColor);
						nextActivity.putExtra("TabColor", tabColor);
						nextActivity.putExtra("HeaderTextColor",
								headerTextColor);
						nextActivity.putExtra("FontSize", fontSize);
						nextActivity.putExtra("FontStyle", fontStyle);
						nextActivity.putExtra("FontWeight", fontWeight);
						nextActivity.putExtra("ButtonFontSize",
								buttonFontSize);
						nextActivity.putExtra("ButtonFontStyle",
								buttonFontStyle);
						nextActivity.putExtra("ButtonFontWeight",
								buttonFontWeight);
						nextActivity.putExtra("HeaderFontSize",
								headerFontSize);
						nextActivity.putExtra("HeaderFontStyle",
								headerFontStyle);
						nextActivity.putExtra("HeaderFontWeight",
								headerFontWeight);
						nextActivity.putExtra("REORDER", reorderFlag);
						nextActivity.putExtra("TitleVisible", titleVisible);
						nextActivity.putExtra("LogoVisible", logoVisible);
						nextActivity.putExtra("TIPAMOUNT", tipAmount);
						nextActivity.putExtra("OrderType", orderType);
						nextActivity.putExtra("DeliveryFee", deliveryFee);
						EditTextIntentHelper.putTextExtra(specialInstructionsField, nextActivity,
								"SpecialInstructions");
						nextActivity.putExtra("Deliverydate", deliveryDate);
						nextActivity.putExtra("DeliveryTime", deliveryTime);
						nextActivity.putExtra("PhoneNo", phoneNo);
						// Like pickup, this branch needs at least one time period.
						nextActivity.putExtra("TimePeriodId",timePeriodIds.get(0));
					}
					// Each item list is sent whole under its own key, in the order it was built,
					// so entries for one item stay at the same index across lists.
					nextActivity.putStringArrayListExtra("Name", itemNames);
					nextActivity.putStringArrayListExtra("ItemTaxes", itemTaxes);
					nextActivity.putStringArrayListExtra("itemCustomTax",itemCustomTaxes);
					nextActivity.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
					nextActivity.putStringArrayListExtra("ItemUnitQty",itemUnitQtys);
					nextActivity.putStringArrayListExtra("PriceType",priceTypes);
					nextActivity.putStringArrayListExtra("UnitName",unitNames);
					nextActivity.putStringArrayListExtra("Price",itemPrices);
					nextActivity.putStringArrayListExtra("Quantity",itemQuantities);
					nextActivity.putStringArrayListExtra("Id", itemIds);

					// paymentMode is read only after it is set above, so this always sends
					// "PaypalCreditCard" on this path.
					nextActivity.putExtra("PaymentMode", paymentMode);
					nextActivity.putExtra("PayuMoneyStatus", "OrderSuccess");

					nextActivity.putExtra("AdvancedLabel", advancedLabel);
					nextActivity.putExtra("BeforeandAfterplacingorder",
							beforeAfterPlacingOrder);
					nextActivity.putExtra("CheckInInfoLabel",
							checkInInfoLabel);

					 // generateId and newOrderId are passed as they stand and may still be null
					 // here.
					 nextActivity.putExtra("GenerateId", generateId);
					 nextActivity.putExtra("NewOrderId",	newOrderId);

					// The home screen is opened from every success branch; this activity is not
					// finished here.
					startActivity(nextActivity);
				} else {
					throw new NullPointerException();
				}
			} else {
				AlertHelper.showMessage(OrderView.this, "Transaction Failed Please Try Again",fontStyle);
			}

		}

	}

	/**
	 * Holds the order's date, time, duplicate flag and note, and shows a progress indicator before
	 * it runs.
	 */
	public class SubmitOrderTask extends AsyncTask<Void, Void, Void> {

		public String createdDate, createTime, allowDuplicate,
				fourthValue, extraNote, deliveryTime, displayTime, guestName,
				checkInMobile;
		public String httpMethod;
		public KProgressHUD progressHud;

		/**
		 * Stores the five values as given; none are checked for null or format.
		 */
		public SubmitOrderTask(String createdDate, String createTime, String allowDuplicate, String fourthValue, String extraNote) {
			super();
			this.createdDate = createdDate;
			this.createTime = createTime;
			this.allowDuplicate = allowDuplicate;
			this.fourthValue = fourthValue;
			this.extraNote = extraNote;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// configure and show the progress indicator
			KProgressHUD hud = new KProgressHUD(OrderView.this);
			hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			hud.setAnimationSpeed(2);
			hud.setCancellable(false);
			hud.setDimAmount(0.5F);
			progressHud = hud;
			hud.show();
		}

	}
}
