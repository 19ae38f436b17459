package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.menu.CallbackHost;
import order.ChildChoice;
import app.order.OrderSession;
import shipping.ShippingErrorListener;
import ga.ShippingRequester;
import shipping.ShippingSuccessListener;
import zone.ZoneDetail;
import com.android.volley.toolbox.JsonObjectRequest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {		
	
	public static String pendingMessage;
	public String totalDistance;
	public String asapTime, logo, line1, city, state, zip, userId2, firstName, lastName, userEmail, locationId, companyId, addressId, companyName;
	public TextView cashTotalLabel;
	public EditText specialInstructionsField;
	public Button submitButton, applyButton, timeButton, cancelButton, cancelButton2, nextButton, dateButton;
	public EditText commentInput2;
	public TextView statusText;
	public LinearLayout tipLayout;
	public TextView tipLabel;
	public TextView earliestLabel;
	public int itemCount = 0;
	public TextView itemQuantityView;
	public String foreColor, headerTextColor, cartTotalText, totalCartPrice, orderType2, deliveryTime;
	public String customerLastName, deliveryDate, addressLine2, pageName, appId, bgColor, appName, buttonTextColor, tabColor;
	public AlertDialog dialog;
	
	
	/**	Store the date in ISO format yyyy-MM-dd	**/
	public String isoDate;
	public String[] timeSlotSource;
	public String nextAvailableDate;
	public int year;
	public int month;
	public int day;
	
	
	public String couponCode, defaultBillingZip, employeeUserId, employeeName, employeeEmail, allowNotes, orderMessage;
	public ArrayList<HashMap<String, String>> addressHistory = new ArrayList<HashMap<String, String>>();
	
	
	public ArrayList<HashMap<String, ArrayList<ChildChoice>>> cartItems2 = new ArrayList<HashMap<String, ArrayList<ChildChoice>>>();
	

	/**	Font Styles and Sizes and Weights	**/
	public String fontSize, fontStyle, fontWeight;
	public String buttonFontSize, buttonFontStyle, buttonFontWeight;
	public String headerFontSize, headerFontStyle, headerFontWeight;
	public String availableDate, availableDay;
	public String closedNotice, customOrderTypeId, customPrepTime = "0";
	public CountDownTimer countDownTimer = null;
	public String foodPreparationTime;
	public String deliveryZoneId;
	public String couponAmount;
	public String cardTypeText;
	public boolean canSubmit2 = true;
	
	
	public ArrayList<HashMap<String, String>> cardHistory = new ArrayList<HashMap<String, String>>();
	
	public String[] expiryOptions;
	
	
	/**
	**	Fills the time and date buttons and shows the restaurant's availability notice.
	*/
	public void prepareOrderTimes(){
		
		/**	Populate lists from hashmap.	**/
		cardHistory = new ArrayList<HashMap<String, String>>();
		cardHistory = (ArrayList<HashMap<String, String>>) addressHistory.clone();
		
		if(orderType2.equalsIgnoreCase("Shipping")){				
			timeButton.setVisibility(View.GONE);	
			earliestLabel.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			tipLabel.setVisibility(View.GONE);
			cancelButton2.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			cashTotalLabel.setVisibility(View.GONE);
			
			/** 	Get the List of all Shipping Zone Details. **/
			OrderSession.refresh();
			String zoneId = OrderSession.zoneId;
			ShippingRequester shipRequester = new ShippingRequester(OrderView.this);
			ShippingRequester.ShippingCallback listener = new ShippingRequester.ShippingCallback() {	
				@Override
				public void onResult(final Object responseObject) {	
					final ArrayList<ZoneDetail> zoneDetails = (ArrayList<ZoneDetail>) responseObject;
					/**	Convert the zone's time to minutes.	**/
					if(zoneDetails != null && zoneDetails.size() != 0 && !TextUtils.isEmpty(zoneDetails.get(0).duration)){
						if(zoneDetails.get(0).duration.contains("Hours")){
							String value = zoneDetails.get(0).duration.split(" ")[0];
							DecimalFormat fnum = new DecimalFormat("###");
							foodPreparationTime = fnum.format(Double.parseDouble(value) * 60);
						}
						else if(zoneDetails.get(0).duration.contains("Days")){
							String value = zoneDetails.get(0).duration.split(" ")[0];
							DecimalFormat fnum = new DecimalFormat("###");
							foodPreparationTime = fnum.format(Double.parseDouble(value) * 1440);
						}
						else if(zoneDetails.get(0).duration.contains("Months")){
							String value = zoneDetails.get(0).duration.split(" ")[0];
							DecimalFormat fnum = new DecimalFormat("###");
							foodPreparationTime = fnum.format(Double.parseDouble(value) * 43800);
						}
					}		   
					String productionHours = "0";
					
					/**	Preparation time in minutes, 0 when not set.	**/
					String preparationTime = foodPreparationTime;
					if(preparationTime != null && !preparationTime.equalsIgnoreCase("")){
						productionHours = preparationTime;
					}
					
					SimpleDateFormat serverDateFormat = new SimpleDateFormat("");
					SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
					
					/** Get All the Time slots		**/			
					try{
						List<String> timeList = new ArrayList<String>();
						for(int i = 0; i < cardHistory.size(); i++){
							String timeString = cardHistory.get(i).get("Times");
							timeList.add(timeString);
						}
						
						/**	Show the first time slot.	**/
						if(timeList.size() != 0){
							timeSlotSource = new String[timeList.size()];
							timeList.toArray(timeSlotSource);
							
							if(asapTime != null && !asapTime.equalsIgnoreCase("")){
								deliveryTime = asapTime;
								timeButton.setText(timeList.get(0));
								if(getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))){
									earliestLabel.setVisibility(View.GONE);
								}
								else{
									earliestLabel.setVisibility(View.VISIBLE);
								}
								if(orderType2.equalsIgnoreCase("Delivery")){
									earliestLabel.setText("Earliest Delivery Time: " + asapTime);
								}
								else{
									earliestLabel.setText("Earliest Prep Time: " + asapTime);
								}
							}
							else{
								earliestLabel.setVisibility(View.GONE);
								deliveryTime = timeList.get(0);
								timeButton.setText(timeList.get(0));
							}
						}				
						
						/**	Get the current Date	**/
						
				        Calendar cal = Calendar.getInstance();
				        
						yyyyMMdd.setTimeZone(cal.getTimeZone());
						yyyyMMdd.format(cal.getTime());
				        serverDateFormat.format(cal.getTime());	
				        
				        /**	Move the delivery date forward by the whole days of preparation time.	**/
				        try{
				        	Integer prepInHours = Integer.parseInt(productionHours)/ 60;
				        	Calendar calendar = Calendar.getInstance();
					        calendar.getTime();		   
						    DateFormat dateFormat = yyyyMMdd;
						    calendar.add(Calendar.DAY_OF_YEAR, prepInHours/ 24);				   
						    Date newDate = calendar.getTime();
						    if(prepInHours >= 24){
							    deliveryDate = dateFormat.format(newDate);	
							    String deliveryDate2;
								deliveryDate2 = dateFormat.format(newDate);	
								dateButton.setText(deliveryDate2);
						    }
				        }
				        catch(Exception exception){}
				        
				        List<String> dateList = new ArrayList<String>();
				        Calendar calNow = Calendar.getInstance();
				        SimpleDateFormat todaysDate = new SimpleDateFormat("");
						String date = todaysDate.format(calNow.getTime());
						dateList.add(date);
				        timeSlotSource = new String[dateList.size()];
						dateList.toArray(timeSlotSource);
						deliveryTime = date;
						customerLastName = date;
						timeButton.setText(date);
					}
					catch(Exception exception){}
				}
			};
			
			ArrayList<ZoneDetail> zoneDetails = new ArrayList<ZoneDetail>();
			try{
				
				/**	Json Object end point.	**/
				String url = shipRequester.context.getString(R.string.production_url) + "Services/ShippingService.svc/json/ShippingZonesDetailsByZoneId?APIKEY=YOUR_API_KEY";
				String jsonString = "{\"ZoneId\":\"" + zoneId + "\"}";
	            JSONObject jsObj = new JSONObject(jsonString);
	            
	            /**	Json Request.	**/
	            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(1, url, jsObj, 
	            		new ShippingSuccessListener(shipRequester, listener, zoneDetails), 
						new ShippingErrorListener(shipRequester, listener, zoneDetails)
			    );
	            
	            /**	Add to RequestQueue	**/
	            AppController.getInstance().addToRequestQueue(jsonObjectRequest);						
			}
			catch(Exception ex){
				listener.onResult(zoneDetails);
				ex.printStackTrace();
			}
		}
		else{
			
			/**	Get All the Time slots		**/			
			List<String> timeList = new ArrayList<String>();
			for(int i = 0; i < cardHistory.size(); i++){
				String timeString = cardHistory.get(i).get("Times");
				timeList.add(timeString);
			}
			
			/**	Show the first time slot.	**/
			if(timeList.size() != 0){
				timeSlotSource = new String[timeList.size()];
				timeList.toArray(timeSlotSource);
				
				if(asapTime != null && !asapTime.equalsIgnoreCase("")){
					deliveryTime = asapTime;
					timeButton.setText(timeList.get(0));
					if(getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))){
						earliestLabel.setVisibility(View.GONE);
					}
					else{
						earliestLabel.setVisibility(View.VISIBLE);
					}
					if(orderType2.equalsIgnoreCase("Delivery")){
						earliestLabel.setText("" + asapTime);
					}
					else{
						earliestLabel.setText("" + asapTime);
					}
				}
				else{
					earliestLabel.setVisibility(View.GONE);
					deliveryTime = timeList.get(0);
					timeButton.setText(timeList.get(0));
				}
			}	
			
			if(!availableDate.equalsIgnoreCase("")){

				SimpleDateFormat formatter;
				SimpleDateFormat formatter2;
				SimpleDateFormat formatter3;
				
				/**	Set the Date Format for availableDate.	**/
				formatter = new SimpleDateFormat("MM/dd/yyyy");
				formatter2 = new SimpleDateFormat("yyyy-MM-dd");
				formatter3 = new SimpleDateFormat("MM-dd-yyyy");
				try {
					
					/**	Parse the date in MM/dd/yyyy format and reformat it.	**/
					Date parsedDate = formatter.parse(availableDate);	
					String olderOrderDeliveryDate2 = formatter2.format(parsedDate);
					String olderOrderDeliveryDate3 = formatter3.format(parsedDate);
					SimpleDateFormat ySdf = new SimpleDateFormat("yyyy");
					year = Integer.parseInt(ySdf.format(parsedDate));
					SimpleDateFormat m_sdf = new SimpleDateFormat("MM");
					month = Integer.parseInt(m_sdf.format(parsedDate));
					SimpleDateFormat d_sdf = new SimpleDateFormat("dd");
					day = Integer.parseInt(d_sdf.format(parsedDate));
					deliveryDate = olderOrderDeliveryDate2;
					
					/**	Set the parsed date on to button.	**/
					dateButton.setText(olderOrderDeliveryDate3);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}	
			}
			
			/**	Show the next available day on the date button.	**/
			if(!availableDay.equalsIgnoreCase("")){
				if(availableDay.equalsIgnoreCase("Today")){
					dateButton.setText("TODAY");
				}
				else if(availableDay.equalsIgnoreCase("Tomorrow")){
					dateButton.setText("Tomorrow");
				}
			}
			
			if(!nextAvailableDate.equalsIgnoreCase("") && orderMessage.equalsIgnoreCase("") && addressHistory.size() == 0){
				
				String olderOrderDeliveryDate2 = null;
				SimpleDateFormat formatter;
				SimpleDateFormat formatter2;
				SimpleDateFormat formatter3;
				
				/**	Set the Date Format for nextAvailableDate.	**/
				formatter = new SimpleDateFormat("MM/dd/yyyy");
				formatter2 = new SimpleDateFormat("yyyy-MM-dd");
				formatter3 = new SimpleDateFormat("MM-dd-yyyy");
				try {
					
					/**	Parse the date in MM/dd/yyyy format and reformat it.	**/
					Date parsedDate = formatter.parse(nextAvailableDate);	
					olderOrderDeliveryDate2 = formatter2.format(parsedDate);
					String olderOrderDeliveryDate3 = formatter3.format(parsedDate);
					SimpleDateFormat ySdf = new SimpleDateFormat("yyyy");
					year = Integer.parseInt(ySdf.format(parsedDate));
					SimpleDateFormat m_sdf = new SimpleDateFormat("MM");
					month = Integer.parseInt(m_sdf.format(parsedDate));
					SimpleDateFormat d_sdf = new SimpleDateFormat("dd");
					day = Integer.parseInt(d_sdf.format(parsedDate));
					isoDate = olderOrderDeliveryDate2;
					deliveryDate = olderOrderDeliveryDate2;
					
					/**	Set the parsed date on to button.	**/
					dateButton.setText(olderOrderDeliveryDate3);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}

				/**	Message.	**/
				AlertDialog.Builder alertbox = new AlertDialog.Builder(OrderView.this);
				alertbox.setCancelable(false);
				String messageBoxValue = "";
				
				if(!TextUtils.isEmpty(closedNotice)){
					if(!customOrderTypeId.equalsIgnoreCase("")){
						messageBoxValue = "Restaurant doesn't accept " + closedNotice + " orders  at this time, will be available on " +  olderOrderDeliveryDate2 + ", would you like to make an order?";
					}
					else{
						messageBoxValue = "Restaurant doesn't accept " + orderType2 + " orders at this time, will be available on " +  olderOrderDeliveryDate2 + ", would you like to make an order?";
					}
				}
				else{
					messageBoxValue = "Restaurant doesn't accept " + orderType2 + " orders at this time, will be available on " +  olderOrderDeliveryDate2 + ", would you like to make an order?";
				}
				alertbox.setMessage(messageBoxValue);
				alertbox.setPositiveButton("", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface arg0, int arg1) {
				        	
				        	arg0.dismiss();
				        	
				        	/**	Cancel the Activity Timer at onclick of submit button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}
			    			countDownTimer = null;
			    			
			    			/**	Start the Activity Timer at onclick of submit button.	**/
			    			startOrderTimer();
					    
			        		if(orderType2.equalsIgnoreCase("PickUp")){
			        			if(TextUtils.isEmpty(closedNotice)){
			        				fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        			}
			        			else{
			        				if(!customOrderTypeId.equalsIgnoreCase("")){
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", customOrderTypeId , "", String.valueOf(itemCount), "0");
			        				}
			        				else{
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        				}
			        			}			        			
			        		}
			        		else{
			        			fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2, deliveryZoneId, String.valueOf(itemCount), totalDistance);
			        		}
			        }												        	
			     });
				alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
   				        public void onClick(DialogInterface arg0, int arg1) {
   				        	arg0.dismiss();
   				        	
   				        	/**	Cancel the Activity Timer at onclick of cancel button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}

   				        	if(userId2 != null){
   				        		Intent nintent = new Intent(getApplicationContext(), SubmitOrder.class);
   				        		nintent.putExtra("CompanyName", companyName);
   					    		nintent.putExtra("EMPLOYEEUSERID", employeeUserId);
   				                nintent.putExtra("EMPLOYEENAME" , employeeName);
   				                nintent.putExtra("EMPLOYEEMAILID" , employeeEmail);
   				                nintent.putExtra("UserId", userId2);
   				                nintent.putExtra("FirstName", firstName);
   				                nintent.putExtra("LastName", lastName);
   				                nintent.putExtra("UserEmail", userEmail);
   				                nintent.putExtra("Logo", logo);
   				                nintent.putExtra("AddressId", addressId);
   				            	nintent.putExtra("KEY_COMPANYID", companyId);
   				            	nintent.putExtra("LocationId", locationId);
   				            	nintent.putExtra("City", city);
   				                nintent.putExtra("State", state);
   				                nintent.putExtra("Line1", line1);
   				                nintent.putExtra("Line2", addressLine2);
   				                nintent.putExtra("Zip", zip);
   				                nintent.putExtra("PageName", pageName);
   				                nintent.putExtra("AppId", appId);
   				                nintent.putExtra("bgColor", bgColor);
   				                nintent.putExtra("ForeColour", foreColor);
   				                nintent.putExtra("AppName", appName);
   				                nintent.putExtra("ButtonTextColor", buttonTextColor);
   				                nintent.putExtra("TabColor", tabColor);
   				                nintent.putExtra("HeaderTextColor", headerTextColor);
   				        		nintent.putExtra("FontSize", fontSize);
   				        		nintent.putExtra("FontStyle", fontStyle);
   				        		nintent.putExtra("FontWeight", fontWeight);
   				        		nintent.putExtra("ButtonFontSize", buttonFontSize);
   				        		nintent.putExtra("ButtonFontStyle", buttonFontStyle);
   				        		nintent.putExtra("ButtonFontWeight", buttonFontWeight);
   				        		nintent.putExtra("HeaderFontSize", headerFontSize);
   				        		nintent.putExtra("HeaderFontStyle", headerFontStyle);
   				        		nintent.putExtra("HeaderFontWeight", headerFontWeight);
   					     		startActivity(nintent);
   				        	}
   				        	else{
   				        		finish();
   				        	}												        	
       				    }
				    });

				
				/**			Create the Dialog.				**/
				dialog = alertbox.create();
				dialog.show();
				
				/**			Assign the Text View			**/
				TextView tv = (TextView) dialog.findViewById(android.R.id.message);
				
				/**			Get the dialog buttons.		**/
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				/**			Set the Font Size for Buttons Text in DIP. 		**/
				negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				
				/**			Set the Font Size for Message Text View in DIP. 		**/
				tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				
				String fontPath = null;
				
				if(fontStyle.equalsIgnoreCase("")){
					return;
				}
				else if(fontStyle.equalsIgnoreCase("Arial")){
					fontPath = "fonts/arial.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Courier New")){
					fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")){
					fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")){
					fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")){
					fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					fontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface myTypeface = Typeface.createFromAsset(getAssets(), fontPath);
				negativeButton.setTypeface(myTypeface);
				positiveButton.setTypeface(myTypeface);
				tv.setTypeface(myTypeface);
			}
			else if(!orderMessage.equalsIgnoreCase("") && !nextAvailableDate.equalsIgnoreCase("")){
				
				String olderOrderDeliveryDate2 = null;
				SimpleDateFormat formatter;
				SimpleDateFormat formatter2;
				SimpleDateFormat formatter3;
				
				/**	Set the Date Format for nextAvailableDate.	**/
				formatter = new SimpleDateFormat("MM/dd/yyyy");
				formatter2 = new SimpleDateFormat("yyyy-MM-dd");
				formatter3 = new SimpleDateFormat("MM-dd-yyyy");
				try {
					
					/**	Parse the date in MM/dd/yyyy format and reformat it.	**/
					Date parsedDate = formatter.parse(nextAvailableDate);	
					olderOrderDeliveryDate2 = formatter2.format(parsedDate);
					String olderOrderDeliveryDate3 = formatter3.format(parsedDate);
					SimpleDateFormat ySdf = new SimpleDateFormat("yyyy");
					year = Integer.parseInt(ySdf.format(parsedDate));
					SimpleDateFormat m_sdf = new SimpleDateFormat("MM");
					month = Integer.parseInt(m_sdf.format(parsedDate));
					SimpleDateFormat d_sdf = new SimpleDateFormat("dd");
					day = Integer.parseInt(d_sdf.format(parsedDate));
					isoDate = olderOrderDeliveryDate2;
					deliveryDate = olderOrderDeliveryDate2;
					
					/**	Set the parsed date on to button.	**/
					dateButton.setText(olderOrderDeliveryDate3);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}

				/**	Message.	**/
				AlertDialog.Builder alertbox = new AlertDialog.Builder(OrderView.this);
				alertbox.setCancelable(false);
				alertbox.setMessage(orderMessage);
				alertbox.setPositiveButton("", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface arg0, int arg1) {
				        	
				        	arg0.dismiss();
				        	
				        	/**	Cancel the Activity Timer at onclick of submit button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}
			    			countDownTimer = null;
			    			
			    			/**	Start the Activity Timer at onclick of submit button.	**/
			    			startOrderTimer();
					    
			        		if(orderType2.equalsIgnoreCase("PickUp")){
			        			if(TextUtils.isEmpty(closedNotice)){
			        				fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        			}
			        			else{
			        				if(!customOrderTypeId.equalsIgnoreCase("")){
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", customOrderTypeId , "", String.valueOf(itemCount), "0");
			        				}
			        				else{
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        				}
			        			}			        			
			        		}
			        		else{
			        			fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2, deliveryZoneId, String.valueOf(itemCount), totalDistance);
			        		}
			        }											        	
			     });
				alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
   				        public void onClick(DialogInterface arg0, int arg1) {
   				        	arg0.dismiss();
   				        	
   				        	/**	Cancel the Activity Timer at onclick of cancel button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}

   				        	if(userId2 != null){
   				        		Intent nintent = new Intent(getApplicationContext(), SubmitOrder.class);
   				        		nintent.putExtra("CompanyName", companyName);
   					    		nintent.putExtra("EMPLOYEEUSERID", employeeUserId);
   				                nintent.putExtra("EMPLOYEENAME" , employeeName);
   				                nintent.putExtra("EMPLOYEEMAILID" , employeeEmail);
   				                nintent.putExtra("UserId", userId2);
   				                nintent.putExtra("FirstName", firstName);
   				                nintent.putExtra("LastName", lastName);
   				                nintent.putExtra("UserEmail", userEmail);
   				                nintent.putExtra("Logo", logo);
   				                nintent.putExtra("AddressId", addressId);
   				            	nintent.putExtra("KEY_COMPANYID", companyId);
   				            	nintent.putExtra("LocationId", locationId);
   				            	nintent.putExtra("City", city);
   				                nintent.putExtra("State", state);
   				                nintent.putExtra("Line1", line1);
   				                nintent.putExtra("Line2", addressLine2);
   				                nintent.putExtra("Zip", zip);
   				                nintent.putExtra("PageName", pageName);
   				                nintent.putExtra("AppId", appId);
   				                nintent.putExtra("bgColor", bgColor);
   				                nintent.putExtra("ForeColour", foreColor);
   				                nintent.putExtra("AppName", appName);
   				                nintent.putExtra("ButtonTextColor", buttonTextColor);
   				                nintent.putExtra("TabColor", tabColor);
   				                nintent.putExtra("HeaderTextColor", headerTextColor);
   				        		nintent.putExtra("FontSize", fontSize);
   				        		nintent.putExtra("FontStyle", fontStyle);
   				        		nintent.putExtra("FontWeight", fontWeight);
   				        		nintent.putExtra("ButtonFontSize", buttonFontSize);
   				        		nintent.putExtra("ButtonFontStyle", buttonFontStyle);
   				        		nintent.putExtra("ButtonFontWeight", buttonFontWeight);
   				        		nintent.putExtra("HeaderFontSize", headerFontSize);
   				        		nintent.putExtra("HeaderFontStyle", headerFontStyle);
   				        		nintent.putExtra("HeaderFontWeight", headerFontWeight);
   					     		startActivity(nintent);
   				        	}
   				        	else{
   				        		finish();
   				        	}
       				    }
				    });

				
				/**			Create the Dialog.				**/
				dialog = alertbox.create();
				dialog.show();
				
				/**			Assign the Text View			**/
				TextView tv = (TextView) dialog.findViewById(android.R.id.message);
				
				/**			Get the dialog buttons.		**/
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				/**			Set the Font Size for Buttons Text in DIP. 		**/
				negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				
				/**			Set the Font Size for Message Text View in DIP. 		**/
				tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				
				String fontPath = null;
				
				if(fontStyle.equalsIgnoreCase("")){
					return;
				}
				else if(fontStyle.equalsIgnoreCase("Arial")){
					fontPath = "fonts/arial.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Courier New")){
					fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")){
					fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")){
					fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")){
					fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					fontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface myTypeface = Typeface.createFromAsset(getAssets(), fontPath);
				negativeButton.setTypeface(myTypeface);
				positiveButton.setTypeface(myTypeface);
				tv.setTypeface(myTypeface);
			}
			else if(!orderMessage.equalsIgnoreCase("") && nextAvailableDate.equalsIgnoreCase("") && addressHistory.size() == 0){
				/**	Message.	**/
				AlertDialog.Builder alertbox = new AlertDialog.Builder(OrderView.this);
				alertbox.setCancelable(false);
				alertbox.setMessage(orderMessage);
				alertbox.setPositiveButton("", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface arg0, int arg1) {
				        	
				        	arg0.dismiss();
				        	
				        	/**	Cancel the Activity Timer at onclick of submit button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}

			        		if(userId2 != null){
		   				        	
		   				        		Intent nintent = new Intent(getApplicationContext(), SubmitOrder.class);
		   				        		nintent.putExtra("CompanyName", companyName);
		   					    		nintent.putExtra("EMPLOYEEUSERID", employeeUserId);
		   				                nintent.putExtra("EMPLOYEENAME" , employeeName);
		   				                nintent.putExtra("EMPLOYEEMAILID" , employeeEmail);
		   				                nintent.putExtra("UserId", userId2);
		   				                nintent.putExtra("FirstName", firstName);
		   				                nintent.putExtra("LastName", lastName);
		   				                nintent.putExtra("UserEmail", userEmail);
		   				                nintent.putExtra("Logo", logo);
		   				                nintent.putExtra("AddressId", addressId);
		   				            	nintent.putExtra("KEY_COMPANYID", companyId);
		   				            	nintent.putExtra("LocationId", locationId);
		   				            	nintent.putExtra("City", city);
		   				                nintent.putExtra("State", state);
		   				                nintent.putExtra("Line1", line1);
		   				                nintent.putExtra("Line2", addressLine2);
		   				                nintent.putExtra("Zip", zip);
		   				                nintent.putExtra("PageName", pageName);
		   				                nintent.putExtra("AppId", appId);
		   				                nintent.putExtra("bgColor", bgColor);
		   				                nintent.putExtra("ForeColour", foreColor);
		   				                nintent.putExtra("AppName", appName);
		   				                nintent.putExtra("ButtonTextColor", buttonTextColor);
		   				                nintent.putExtra("TabColor", tabColor);
		   				                nintent.putExtra("HeaderTextColor", headerTextColor);
		   				        		nintent.putExtra("FontSize", fontSize);
		   				        		nintent.putExtra("FontStyle", fontStyle);
		   				        		nintent.putExtra("FontWeight", fontWeight);
		   				        		nintent.putExtra("ButtonFontSize", buttonFontSize);
		   				        		nintent.putExtra("ButtonFontStyle", buttonFontStyle);
		   				        		nintent.putExtra("ButtonFontWeight", buttonFontWeight);
		   				        		nintent.putExtra("HeaderFontSize", headerFontSize);
		   				        		nintent.putExtra("HeaderFontStyle", headerFontStyle);
		   				        		nintent.putExtra("HeaderFontWeight", headerFontWeight);
		   					     		startActivity(nintent);
		   				        	}
		   				        	else{
		   				        		finish();
		   				        	}
			        }											        	
			     });

				
				/**			Create the Dialog.				**/
				dialog = alertbox.create();
				dialog.show();
				
				/**			Assign the Text View			**/
				TextView tv = (TextView) dialog.findViewById(android.R.id.message);
				
				/**			Get the dialog buttons.		**/
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				/**			Set the Font Size for Buttons Text in DIP. 		**/
				negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				
				/**			Set the Font Size for Message Text View in DIP. 		**/
				tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				
				String fontPath = null;
				
				if(fontStyle.equalsIgnoreCase("")){
					return;
				}
				else if(fontStyle.equalsIgnoreCase("Arial")){
					fontPath = "fonts/arial.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Courier New")){
					fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")){
					fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")){
					fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")){
					fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					fontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface myTypeface = Typeface.createFromAsset(getAssets(), fontPath);
				negativeButton.setTypeface(myTypeface);
				positiveButton.setTypeface(myTypeface);
				tv.setTypeface(myTypeface);
			}
		}
	}
}
