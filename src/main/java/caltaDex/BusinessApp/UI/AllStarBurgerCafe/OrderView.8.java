package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import alerts.AlertHelper;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import app.order.CartItem;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import app.menu.CallbackHost;
import app.order.PreferenceFieldSaver;
import app.order.TextLengthHelper;

import org.json.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback{
	public static String pendingMessage;
	public EditText cardHolderFirstName;
	public EditText cardHolderLastName;
	public EditText cardNumber;
	public EditText billingZipCode;
	public EditText cvv;
	public String fontStyle;
	public EditText billingLine1;
	public EditText billingLine2;
	public EditText billingCity;
	public String currencySymbol;
	public EditText billingState;
	public EditText billingZip;
	public LinearLayout creditCardDetailsLayout;
	public String cartTotalText;
	public Button addItemButton;
	public Spinner expiryMonthSpinner;
	public Spinner expiryYearSpinner;
	public ArrayList<CartItem> cardList;
	public String cardMode;
	public String deliveryTime;
	public String selectedOption;
	public String deliveryZip;
	public Button nextButton;
	public EditText comments;
	public Button backButton;
	public Button cancelButton;
	public TextView statusText;
	public String[] expiryMonths;
	public String paymentNonce;
	public String alertTitle;
	public String locationId;
	public int dialogState = 0;
	public boolean canSubmit2 = true;
	public boolean canStartOrder = true;

	/**
	 * Binds the add-item button to the card at position in cardList; idNumber is read only when
	 * the click handler runs, as the CVV typed for a saved card. A card that is not saved sets
	 * cardMode to "AddNewCard1", so a click only asks the user to add a card.
	 */
	public void selectSavedCard(String idNumber, int position) {
		if(cardList.get(position).saved){
			// The "Add New Card" entry is matched by its label, ignoring case; it clears every
			// card field so nothing from a previously chosen card is submitted.
			if(cardList.get(position).label.equalsIgnoreCase("Add New Card")){
				creditCardDetailsLayout.setVisibility(View.VISIBLE);
				cardHolderFirstName.setText("");
				cardHolderLastName.setText("");
				cardNumber.setText("");
				billingZipCode.setText("");
				cvv.setText("");
				cardMode = "AddNewCard";
			}
			else{
				cardHolderFirstName.setText(cardList.get(position).firstName);
				cardHolderLastName.setText(cardList.get(position).lastName);
				cardNumber.setText(cardList.get(position).label);
				billingZipCode.setText("");
				// The saved expiry must contain a "/" with text on both sides, such as "07/2027";
				// with no slash, parts[1] throws ArrayIndexOutOfBoundsException before cardMode is
				// set.
				String[] parts = cardList.get(position).expiry.split("/");
				String exMonth = parts[0];
				String exYear = parts[1];
				expiryMonthSpinner.setSelection(findSpinnerPosition(expiryMonthSpinner,exMonth));
				expiryYearSpinner.setSelection(findSpinnerPosition(expiryYearSpinner,exYear));
				cardMode = "OldCard";
				// A saved card hides the card form, so the values filled in above are never shown,
				// but the later checks still read them.
				creditCardDetailsLayout.setVisibility(View.GONE);
			}
		}
		else {
			cardMode = "AddNewCard1";
		}

		// Each call replaces the previous listener, so the button always acts on the card chosen
		// most recently.
		addItemButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Code here executes on main thread after user presses button
				if(cardMode.equalsIgnoreCase("AddNewCard1")){
					AlertHelper.showMessage(getApplicationContext(), "Please Add New Card", fontStyle);
				}
				else if(cardMode.equalsIgnoreCase("AddNewCard")){
					// dialogState 1 checks the card fields only; dialogState 2 also checks the
					// billing address. Any other value makes the click do nothing.
					if(dialogState == 1){

						nextButton.setEnabled(true);
						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else {
							Calendar c = Calendar.getInstance();
							// Expiry and the current date are both reduced to month and year, so a
							// card expiring this month still passes. For example, in 05-2025 a
							// card 05-2025 is equal and accepted, while 04-2025 is before and
							// rejected.
							SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
							String strdate = sdf.format(c.getTime());
							// The expiry string is built from the spinner items, so they must be
							// shown as a month number and a year such as "07" and "2027";
							// otherwise parse throws and the catch below only logs the error,
							// leaving the user with no message.
							String expiry = expiryMonthSpinner.getSelectedItem()+ "-" +expiryYearSpinner.getSelectedItem();

							try {
								if(sdf.parse(expiry).before(sdf.parse(strdate))){
									AlertHelper.showMessage(OrderView.this, "Enter valid expiry date", fontStyle);
									return;
								}
								else if (sdf.parse(expiry).after(sdf.parse(strdate)) || sdf.parse(expiry).equals(sdf.parse(strdate))) {
									if (cvv.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter CVV", fontStyle);
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter CVV </font>"));
									}
									else if (cvv.getText().toString().trim().length() < 3 || cvv.getText().toString().trim().length() > 4){
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter valid CVV </font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter valid CVV", fontStyle);
									}
									else {
										// Both flags must be true to start an order; a click while
										// either is false is ignored without a message.
										if(canStartOrder && canSubmit2)
											new LoadingTask().execute(new Void[0]);
									}
								}
							}catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}

					else if(dialogState == 2){
						nextButton.setEnabled(true);
						// The billing fields are written to prefs before validation, so even
						// invalid or partial input is stored and will be read back next time.
						// commit writes synchronously on the UI thread.
						SharedPreferences shar = getSharedPreferences("BillingAddress", MODE_PRIVATE);
						SharedPreferences.Editor ed = shar.edit();

						PreferenceFieldSaver.saveText(billingLine1, ed, "billingLine1");
						PreferenceFieldSaver.saveText(billingLine2, ed, "billingLine2");
						PreferenceFieldSaver.saveText(billingCity, ed, "billingCity");
						PreferenceFieldSaver.saveText(billingState, ed, "billingState");
						// billingZip is written directly rather than through PreferenceFieldSaver,
						// so it is stored untrimmed exactly as typed.
						ed.putString("billingZip", billingZip.getText().toString());
						ed.commit();

						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else {
							Calendar c = Calendar.getInstance();
							SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
							String strdate = sdf.format(c.getTime());
							String expiry = expiryMonthSpinner.getSelectedItem()+ "-" +expiryYearSpinner.getSelectedItem();

							try {
								if(sdf.parse(expiry).before(sdf.parse(strdate))){
									AlertHelper.showMessage(OrderView.this, "Enter valid expiry date", fontStyle);
									return;
								}
								else if (sdf.parse(expiry).after(sdf.parse(strdate)) || sdf.parse(expiry).equals(sdf.parse(strdate))) {
									if (cvv.getText().toString().trim().length() == 0){
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter CVV </font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter CVV", fontStyle);
									}
									else if (cvv.getText().toString().trim().length() < 3 || cvv.getText().toString().trim().length() > 4){
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter valid CVV </font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter valid CVV", fontStyle);
									}
									else if(billingLine1.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Line1", fontStyle);
										billingLine1.setError(Html.fromHtml("<font color='red'>Please Enter Billing Line1</font>"));
									}
									else if(billingCity.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing City", fontStyle);
										billingCity.setError(Html.fromHtml("<font color='red'>Please Enter Billing City</font>"));
									}
									else if(billingState.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing State", fontStyle);
										billingState.setError(Html.fromHtml("<font color='red'>Please Enter Billing State</font>"));
									}
									else if(billingZip.getText().toString().trim().length() < 5 || billingZip.getText().toString().trim().length() > 6){
										billingZip.setError(Html.fromHtml("<font color='red'>Please Enter Billing Zip Code</font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Zip Code", fontStyle);
									}
									else {
										if(canStartOrder && canSubmit2)
											new LoadingTask().execute(new Void[0]);
									}
								}
							}catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				}
				else {
					// a saved card: its CVV comes in as idNumber
					boolean validCvv = idNumber.trim().length() >= 3 && idNumber.trim().length() <= 4;
					if(dialogState == 1 && validCvv){
						// The untrimmed idNumber is copied into the cvv field, so it travels with
						// the rest of the card fields.
						cvv.setText(idNumber);
						nextButton.setEnabled(true);
						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else {
							// The saved-card path skips the expiry check; the card's stored expiry
							// is trusted as it was loaded into the spinners.
							if(canStartOrder && canSubmit2)
								new LoadingTask().execute(new Void[0]);
						}
					}
					else if(dialogState == 2 && validCvv){
						cvv.setText(idNumber);
						nextButton.setEnabled(true);
						SharedPreferences shar = getSharedPreferences("BillingAddress", MODE_PRIVATE);
						SharedPreferences.Editor ed = shar.edit();

						PreferenceFieldSaver.saveText(billingLine1, ed, "billingLine1");
						PreferenceFieldSaver.saveText(billingLine2, ed, "billingLine2");
						PreferenceFieldSaver.saveText(billingCity, ed, "billingCity");
						PreferenceFieldSaver.saveText(billingState, ed, "billingState");
						ed.putString("billingZip", billingZip.getText().toString());
						ed.commit();

						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingLine1) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Line1", fontStyle);
							billingLine1.setError(Html.fromHtml("<font color='red'>Please Enter Billing Line1</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingCity) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing City", fontStyle);
							billingCity.setError(Html.fromHtml("<font color='red'>Please Enter Billing City</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingState) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing State", fontStyle);
							billingState.setError(Html.fromHtml("<font color='red'>Please Enter Billing State</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingZip) < 5 || TextLengthHelper.trimmedLength(billingZip) > 6){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Zip Code", fontStyle);
							billingZip.setError(Html.fromHtml("<font color='red'>Please Enter Billing Zip Code</font>"));
						}
						else {
							if(canStartOrder && canSubmit2)
								new LoadingTask().execute(new Void[0]);
						}
					}
					else if(dialogState == 1 || dialogState == 2){
						AlertHelper.showMessage(getApplicationContext(), "Please Enter valid CVV", fontStyle);
					}
				}
			}
		});
	}

	/**
	 * Fetches the location's current time from the server and submits the order stamped with that
	 * time, so the device clock does not decide the pickup time.
	 */
	public void requestPickupTime(final String deliveryType){
		try{
			String currentTimeUrl;

			AppController.showProgress(OrderView.this);

			currentTimeUrl = getString(R.string.production_url);

			// locationId is appended without encoding; a null locationId becomes the text "null"
			// in the query.
			currentTimeUrl += "Services/CloverService.svc/json/CurrentTime?APIKEY=YOUR_API_KEY&LocationId="+locationId;

			// method 0 is a GET request
			Request networkRequest = new JsonObjectRequest(0, currentTimeUrl, null, new Response.Listener() {

				@Override
				public void onResponse(Object response) {
					try {
						JSONObject jObj = (JSONObject) response;
						String time = "";

						// A missing, null or empty CurrentTime leaves time as "", which fails to
						// parse below; the order is then not submitted and only a stack trace is
						// logged.
						if (jObj.has("CurrentTime") && !jObj.isNull("CurrentTime") && !TextUtils.isEmpty(jObj.getString("CurrentTime")))
							time = jObj.getString("CurrentTime");

						// The progress indicator is hidden on every successful response before
						// parsing, so a parse failure does not leave it spinning. The error
						// listener does not hide it.
						AppController.hideProgress();
						// The server time is expected like "03/14/2025 02:05:09 PM". From it, sdf2
						// gives "02:05 PM" for display and sdf3 gives "2025-03-14T14:05:09" as the
						// pickup time.
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
						SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
						SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

						try {
							Date date = sdf.parse(time);
							String deliveryTime2 = sdf2.format(date);
							String pickupTime = sdf3.format(date);
							// deliveryTime is overwritten only for ASAP orders; for other types
							// the time the user chose earlier is kept.
							if(deliveryType.equalsIgnoreCase("ASAP"))
								deliveryTime = deliveryTime2;
							// The raw server string is passed through as well, alongside the two
							// formatted versions.
							new SubmitOrderTask(pickupTime,deliveryTime2,"false",deliveryType,time).execute(new Void[0]);
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}catch (Exception e) {
						e.printStackTrace();
					}

				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					error.printStackTrace();
				}
			});
			// Retry policy for the request: values 0, 1 and 1.0f.
			networkRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1,
					1.0f));
			AppController.getInstance().addToRequestQueue(networkRequest);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
