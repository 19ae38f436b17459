package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.order.CartItem;
import app.menu.CallbackHost;
import network.ApiPostRequest;
import network.ApiRequest;
import payment.CardProcessor;
import app.order.TextLengthHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

	public static String pendingMessage;

	public String appId;

	public EditText guestPhoneField;

	public EditText phoneInput;

	public EditText giftCardField;

	public String allowMunchies;

	public String fontStyle;

	public String closedNotice;

	public int year;

	public CardProcessor cardProcessor;

	public String customOrderTypeId;

	public int month;

	public String productFamily;

	public int day;

	public String isoDate;

	public ArrayList<CartItem> cartItems;

	public Calendar calendar;

	public String deliveryDate;

	public String userIdString;

	public String cardLocked;

	public String buttonString;

	public String cardExpired;

	public String orderComment;

	public Boolean addressLookupEnabled;

	public Typeface buttonTypeface;

	public String deliveryZoneId;

	public String totalDistance;

	public Button actionButton;

	public Button selectButton;

	public String shippingParameter;

	public TextView titleText;

	public String[] optionValues;

	public String selectedOption;

	public String orderType2;

	public String storeName;

	public String allowTaxes;

	public String allowRounding;

	public String locationId;

	public TextView messageText;

	public String fieldType = null;

	public String fieldLabel = null;

	public int itemCount = 0;

	public String customPrepTime = "0";

	public boolean canSubmit2 = true;

	public boolean deliveryEnabled = true;

	public boolean munchiesEnabled = true;

	public void checkUserEligibility(){   

		AppController.showLoading(OrderView.this);

		try{								

			JSONObject orderObject = new JSONObject();
			orderObject.put("UserId", userIdString);				

			new ApiPostRequest().send(responseListener, orderObject, "UserService.svc/json/CheckUserEligibilitybyUserId?APIKEY=YOUR_API_KEY","CheckUserEligibilitybyUserId");

		}catch (Exception e) {		

			e.printStackTrace();
		}      
	}

	public void confirmOrderDate(final String buttonString)
	{

		String formattedDate = null;

		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		String fromCurrentDate=simpleDateFormat.format(calendar.getTime());

		// Dates are compared as "yyyy-MM-dd" strings, whose lexical order matches calendar order,
		// so a negative result means the chosen delivery date lies after today and a confirmation
		// is shown first. deliveryDate must be non-null here or compareTo throws.
		if(fromCurrentDate.compareTo(deliveryDate) < 0)
		{

			SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfDestination = new SimpleDateFormat("MM-dd-yyyy");

			try 
			{
				// If deliveryDate cannot be parsed, formattedDate stays null and the dialog text
				// reads "null" in place of the date.
				formattedDate = sdfDestination.format(sdfSource.parse(deliveryDate));
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}


			AlertDialog.Builder builder = new AlertDialog.Builder(OrderView.this);
			builder.setMessage("Order is selected for the future date of: "+formattedDate+". Are you sure you want to place an order for future date selected?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					dialog.dismiss();

					// "yes" and "no" both start the LoadingTask, and only while canSubmit2 is
					// true; "Munchies" goes through the eligibility check; any other value goes to
					// the card or payment path.
					if(buttonString.equalsIgnoreCase("no") || buttonString.equalsIgnoreCase("yes"))
					{
						if(canSubmit2) 
						{
							LoadingTask loadingTask = new LoadingTask();
							loadingTask.execute();
						}

					} 
					else if(buttonString.equalsIgnoreCase("Munchies")) {

						if(deliveryEnabled){

							// An unset preference reads as "" and is handled the same as "true",
							// so eligibility is checked unless the flag is explicitly "false".
							String loginRequiredString = getSharedPreferences("Requireuseraccount", Context.MODE_PRIVATE).getString("Requireuseraccount", "");

							if(loginRequiredString.equalsIgnoreCase("")){

								checkUserEligibility();

							} else if(loginRequiredString.equalsIgnoreCase("true")) {

								checkUserEligibility();

							} else if(loginRequiredString.equalsIgnoreCase("false")) {

								// With login not required, taxes and rounding are allowed outright
								// and allowMunchies is cleared without calling the server.
								allowTaxes = "true";
								allowRounding = "true";
								allowMunchies = null;
							}
						}

					} else {				

						if(userIdString == null) {

							// cardLocked and cardExpired must be non-null on this path, or
							// equalsIgnoreCase throws inside the click handler.
							if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
								showCardDialog();
								return;
							} else {
								showCardDialog2();
								return;
							}
						} else {

							if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
								showCardDialog();
								return;
							} else {
								loadUserPayments();
								return;
							}
						}
					}

				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();

			// The message view and buttons exist only after show(), so these lookups must stay
			// after alert.show().
			TextView msgTxt = (TextView)alert.findViewById(android.R.id.message);
			Button buttonbackground = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);

			float dim1 = getResources().getDimension(R.dimen.alertdialog_buttons_text_size); 
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			float fpixels = metrics.density;
			// getDimension returns pixels while setTextSize takes scaled units, so dividing by
			// density turns the value back into roughly sp. For example, 24px at density 1.5 gives
			// 16.
			int pixels1 = (int) (dim1 / fpixels);
			buttonbackground.setTextSize(pixels1);
			buttonbackground1.setTextSize(pixels1);

			float dim = getResources().getDimension(R.dimen.alertdialog_message_text_size);
			float fpixels1 = metrics.density;
			int pixels = (int) (dim / fpixels1);
			msgTxt.setTextSize(pixels);

			// fontStyle must be non-null. A name outside this list leaves fontPath null before
			// createFromAsset is called.
			if(!fontStyle.equalsIgnoreCase("")){						


				String fontPath = null;

				if(fontStyle.equalsIgnoreCase("Arial")){

					fontPath = "fonts/arial.ttf";

				} else if(fontStyle.equalsIgnoreCase("Courier New")){

					fontPath = "fonts/courier new.ttf";

				} else if(fontStyle.equalsIgnoreCase("Georgia")){

					fontPath = "fonts/georgia regular.ttf";

				} else if(fontStyle.equalsIgnoreCase("Times New Roman")){

					fontPath = "fonts/times new roman regular.ttf";

				} else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){

					fontPath = "fonts/Trebuchet MS.ttf";

				} else if(fontStyle.equalsIgnoreCase("Verdana")){

					fontPath = "fonts/verdana regular.ttf";

				} else if(fontStyle.equalsIgnoreCase("Cambria")){

					fontPath = "fonts/cambria.ttf";

				} else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){

					fontPath = "fonts/franklin gothic book.ttf";

				}

				Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);

				buttonbackground.setTypeface(tf);
				buttonbackground1.setTypeface(tf);
				msgTxt.setTypeface(tf);

			}

		} else{

			// This branch matches the dialog's "Yes" handler and runs at once when the delivery
			// date is today or earlier.
			if(buttonString.equalsIgnoreCase("no") || buttonString.equalsIgnoreCase("yes"))
			{
				if(canSubmit2) 
				{
					LoadingTask loadingTask = new LoadingTask();
					loadingTask.execute();
				}

			} 
			else if(buttonString.equalsIgnoreCase("Munchies")) {

				if(deliveryEnabled){

					String loginRequiredString = getSharedPreferences("Requireuseraccount", Context.MODE_PRIVATE).getString("Requireuseraccount", "");

					if(loginRequiredString.equalsIgnoreCase("")){

						checkUserEligibility();

					} else if(loginRequiredString.equalsIgnoreCase("true")) {

						checkUserEligibility();

					} else if(loginRequiredString.equalsIgnoreCase("false")) {

						allowTaxes = "true";
						allowRounding = "true";
						allowMunchies = null;
					}
				}

			} else {				

				if(userIdString == null) {

					if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
						showCardDialog();
						return;
					} else {
						showCardDialog2();
						return;
					}
				} else {

					if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
						showCardDialog();
						return;
					} else {
						loadUserPayments();
						return;
					}
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Focus is cleared from both phone fields before every touch is dispatched, so the focus
		// captured next is usually some other field.
		guestPhoneField.clearFocus();
		phoneInput.clearFocus();

		View v = getCurrentFocus();

		// The focused view is read before the touch is dispatched and again after, because the
		// touch itself can move focus.
		boolean ret = super.dispatchTouchEvent(event);

		if (v instanceof EditText) {
			View w = getCurrentFocus();

			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// The raw screen point is converted into the focused view's parent coordinates, so it
			// can be compared with getLeft, getRight, getTop and getBottom.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];


			// hide the keyboard when the touch ends outside the focused field
			if (event.getAction() == MotionEvent.ACTION_UP 
					&& (x < w.getLeft() || x >= w.getRight() 
							|| y < w.getTop() || y > w.getBottom()) ) { 

				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}
		// Every touch sets munchiesEnabled back to true.
		munchiesEnabled = true;

		// For a "Textbox" field with text in it, the gift card field is passed to cardProcessor on
		// each touch event.
		if(!TextUtils.isEmpty(fieldType) && fieldType.equalsIgnoreCase("Textbox")){
			if(TextLengthHelper.trimmedLength(giftCardField) != 0) {
				cardProcessor.processField(giftCardField);
			}
		}
		return ret;
	}

	public void applyUserProfile(JSONObject dataObjest) {

		try {

			JSONArray parseJsonArray = dataObjest.getJSONArray("UserProfileList");
			// An empty profile list clears all three flags to null. A non-empty one sets each to
			// "" when its value is absent, so null and "" mean different things downstream.
			if(parseJsonArray.length() == 0){

				allowTaxes = null;
				allowRounding = null;
				allowMunchies = null;
				OrderValidationTask orderValidationTask = new OrderValidationTask();
				orderValidationTask.execute();

			} else {

				// When several profiles are returned, the last one's values win.
				for (int i = 0; i < parseJsonArray.length(); i++) {

					JSONObject jsonobject = parseJsonArray.getJSONObject(i);

					if(jsonobject.isNull("PhoneStatus") || TextUtils.isEmpty(jsonobject.getString("PhoneStatus"))){
						allowTaxes = "";
					} else {
						allowTaxes = jsonobject.getString("PhoneStatus");
					}
					if(jsonobject.isNull("Status") || TextUtils.isEmpty(jsonobject.getString("Status"))){
						allowRounding = "";
					} else {
						allowRounding = jsonobject.getString("Status");
					}

					if(jsonobject.isNull("EligibleToUsePoints") || TextUtils.isEmpty(jsonobject.getString("EligibleToUsePoints"))){
						allowMunchies = "";
					} else {
						allowMunchies = jsonobject.getString("EligibleToUsePoints");
					}
				}


				// Validation runs once after the whole list has been read, not once per entry.
				OrderValidationTask orderValidationTask = new OrderValidationTask();
				orderValidationTask.execute();
			}


		} catch (Exception e) {      
			e.printStackTrace();
		}
	}



	public void requestCurrentTime(){
		try{
			String currentTimeUrl = "CloverService.svc/json/CurrentTime?APIKEY=YOUR_API_KEY&LocationId="+locationId;
			new ApiRequest().send(responseListener, currentTimeUrl,"CurrentTime");
		} catch(Exception de){
			de.printStackTrace();
		}
	}

	public void applyCurrentTime(JSONObject dataObjest){

		try{		

			String time = "";

			// A missing or empty CurrentTime leaves time as "", and parse then throws
			// ParseException, so no hours are fetched.
			if(dataObjest.has("CurrentTime")){
				if(dataObjest.isNull("CurrentTime") || TextUtils.isEmpty(dataObjest.getString("CurrentTime"))){

				}else{
					time = dataObjest.getString("CurrentTime");
				}
			}

			// The server time is expected as "MM/dd/yyyy hh:mm:ss a". For example, "03/07/2024
			// 02:15:00 PM" becomes "2024-03-07".
			SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
			SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("yyyy-MM-dd");
			try{
				deliveryDate=simpleDateFormat2.format(simpleDateFormat1.parse(time));

				if(orderType2.equalsIgnoreCase("PickUp")){

					// With no closed notice, the plain PickUp type is always used. Otherwise
					// customOrderTypeId replaces it unless it is the all-zero GUID.
					if(TextUtils.isEmpty(closedNotice)){

						fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",orderType2,"00000000-0000-0000-0000-000000000000",String.valueOf(itemCount),"0"); 
					} else {

						if(customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){

							fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",orderType2,"00000000-0000-0000-0000-000000000000",String.valueOf(itemCount),"0");

						} else {

							fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",customOrderTypeId,"00000000-0000-0000-0000-000000000000",String.valueOf(itemCount),"0"); 						
						}
					}

				} else if(orderType2.equalsIgnoreCase("Shipping")){


					SimpleDateFormat simpleDateFormat8=new SimpleDateFormat("MM/dd/yyyy");
					SimpleDateFormat simpleDateFormat9=new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat simpleDateFormat10=new SimpleDateFormat("MM-dd-yyyy");

					try{

						// Shipping uses the device date rather than the server time, and resets
						// calendar, year, month, day, isoDate and deliveryDate to match it.
						Date date = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = simpleDateFormat9;

						SimpleDateFormat formatter2 = simpleDateFormat10;

						String today = formatter.format(date);

						String today2 = formatter2.format(date);

						calendar = Calendar.getInstance();
						calendar.setTime(date);

						SimpleDateFormat df2 = new SimpleDateFormat("yyyy");
						// month and day come from formatted text, so month is 1 to 12, unlike
						// Calendar.MONTH, which starts at 0.
						year=Integer.parseInt(df2.format(date));

						SimpleDateFormat df3 = new SimpleDateFormat("MM");
						month=Integer.parseInt(df3.format(date));

						SimpleDateFormat df4 = new SimpleDateFormat("dd");
						day=Integer.parseInt(df4.format(date));

						isoDate = today;
						deliveryDate = today;
						selectButton.setText(today2);


					}catch(Exception e){

						e.printStackTrace();
					}

					try{

						// The shipping task is started even if setting the date above failed,
						// because each step has its own catch.
						new ShippingTask(shippingParameter).execute();

					}catch (Exception e) {		
						e.printStackTrace();
					}

				} else{

					// Only order types other than PickUp and Shipping pass the delivery zone and
					// distance; the others send the all-zero GUID and "0".
					fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",orderType2,deliveryZoneId,String.valueOf(itemCount),totalDistance);
				}

			}catch (ParseException e) {
				e.printStackTrace();
			}

		}catch (Exception de) {
			de.printStackTrace();
		}
	}

	public void requestDeliverySettings(String locationId){
		try{
			String cloverAccessTokenUrl = "RestaurantAppService.svc/json/DeliverySettings/?APIKEY=YOUR_API_KEY&LocationId="+locationId;
			new ApiRequest().send(responseListener, cloverAccessTokenUrl,"DeliverySettings");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

}
