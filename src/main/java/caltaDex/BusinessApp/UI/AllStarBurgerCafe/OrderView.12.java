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
import android.widget.TextView;
import app.menu.CallbackHost;
import java.util.Locale;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback 
{

	public static EditText commentInput;
	public static String sharedValue;
	public String addressLine2;
	public String state;
	public String city;
	public String zip;
	public String fontSize;
	public String fontStyle;
	public String fontWeight;
	public String closedNotice;
	public String buttonFontSize;
	public String customOrderTypeId;
	public String buttonFontStyle;
	public String buttonFontWeight;
	public String headerFontSize;
	public String headerFontStyle;
	public String headerFontWeight;
	public TextView timerText;
	public String deliveryDate;
	public String userId2;
	public String companyName;
	public String firstName;
	public String lastName;
	public String userEmail;
	public String appName;
	public String addressId;
	public String buttonTextColor;
	public String employeeUserId;
	public String tabColor;
	public String orderDetail;
	public String employeeEmail;
	public String deliveryZoneId;
	public String employeeName;
	public String totalDistance;
	public Button actionButton;
	public String companyId;
	public String logo;
	public String pageName;
	public String bgColor;
	public String foreColor;
	public String headerTextColor;
	public String appId;
	public TextView statusText;
	public String[] optionValues;
	public String selectedOption;
	public String orderType2;
	public String responseText;
	public String locationId;
	public TextView titleText;
	public String line1;
	public CountDownTimer countDownTimer = null;
	public boolean isTimerRunning = false;
	public int itemCount = 0;
	public String customPrepTime = "0";
	public boolean isActive = true;

	// Gives the user three minutes to place the order, then asks whether to continue
	public void startOrderTimer() {
		timerText.setVisibility(View.VISIBLE);

		// This runs for 180000 ms (three minutes), ticking once per second. Ticks and onFinish run
		// on the thread that created the timer, so views can be updated directly.
		countDownTimer = new CountDownTimer(180_000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// The flag is set on each tick, not when the timer starts. It stays false until
				// the first tick arrives.
				isTimerRunning = true;

				// Integer division truncates. For example, 125000 ms gives 125 s, which displays
				// as 02:05.
				int totalSeconds = (int) (millisUntilFinished / 1000);
				int minutes = totalSeconds / 60;
				int seconds = totalSeconds % 60;

				String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
				timerText.setText("You have " + formattedTime + " minutes left to place an order.");
			}

			@Override
			public void onFinish() {
				isTimerRunning = false;
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(OrderView.this);
				// Disabling cancel forces the user to pick Yes or No. Back or an outside tap
				// cannot dismiss the dialog.
				alertDialog.setCancelable(false);
				alertDialog.setMessage("Would you like to continue with this order?");
				alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(orderType2.equalsIgnoreCase("PickUp")) {
							// The custom order type id replaces orderType2 only when a closed
							// notice is present and customOrderTypeId differs from the fixed
							// all-zero id. Both fields must be non-null here.
							if (!TextUtils.isEmpty(closedNotice) && !customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
								fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", customOrderTypeId, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
							} else {
								fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
							}
						} else {
							// Only the non-pickup path sends the real delivery zone and distance.
							// Pickup sends the fixed id and "0" in those slots.
							fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, deliveryZoneId, String.valueOf(itemCount), totalDistance);
						}
					}
				});
				alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// By this point the timer has already finished. The null check only guards
						// against a field that was never assigned.
						if(countDownTimer != null) {
							countDownTimer.cancel();
						}
						// Without a user id, the screen closes instead of moving on to
						// SubmitOrder. Every styling and address field is forwarded unchanged
						// under its own key.
						if (userId2 != null) {
							Intent intent = new Intent(getApplicationContext(), SubmitOrder.class);
							intent.putExtra("CompanyName", companyName);
							intent.putExtra("EMPLOYEEUSERID", employeeUserId);
							intent.putExtra("EMPLOYEENAME", employeeName);
							intent.putExtra("EMPLOYEEMAILID", employeeEmail);
							intent.putExtra("UserId", userId2);
							intent.putExtra("FirstName", firstName);
							intent.putExtra("LastName", lastName);
							intent.putExtra("UserEmail", userEmail);
							intent.putExtra("Logo", logo);
							intent.putExtra("AddressId", addressId);
							intent.putExtra("KEY_COMPANYID", companyId);
							intent.putExtra("LocationId", locationId);
							intent.putExtra("City", city);
							intent.putExtra("State", state);
							intent.putExtra("Line1", line1);
							intent.putExtra("Line2", addressLine2);
							intent.putExtra("Zip", zip);
							intent.putExtra("PageName", pageName);
							intent.putExtra("AppId", appId);
							intent.putExtra("bgColor", bgColor);
							intent.putExtra("ForeColour", foreColor);
							intent.putExtra("AppName", appName);
							intent.putExtra("ButtonTextColor", buttonTextColor);
							intent.putExtra("TabColor", tabColor);
							intent.putExtra("HeaderTextColor", headerTextColor);
							intent.putExtra("FontSize", fontSize);
							intent.putExtra("FontStyle", fontStyle);
							intent.putExtra("FontWeight", fontWeight);
							intent.putExtra("ButtonFontSize", buttonFontSize);
							intent.putExtra("ButtonFontStyle", buttonFontStyle);
							intent.putExtra("ButtonFontWeight", buttonFontWeight);
							intent.putExtra("HeaderFontSize", headerFontSize);
							intent.putExtra("HeaderFontStyle", headerFontStyle);
							intent.putExtra("HeaderFontWeight", headerFontWeight);
							startActivity(intent);
						} else {
							finish();
						}
					}
				});
				AlertDialog alert = alertDialog.create();
				alert.show();
				// The dialog's message view and buttons can only be looked up after show(). Moving
				// these lookups above show() would break the styling that follows.
				TextView messageText = (TextView) alert.findViewById(android.R.id.message);
				Button noButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button yesButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				// getDimension returns pixels, while setTextSize takes scaled units, so the value
				// is divided by density. For example, 24px at density 2.0 becomes 12.
				noButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				yesButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				// fontStyle must be non-null. An empty value keeps the dialog's default typeface.
				if(!fontStyle.equalsIgnoreCase("")) {
					String fontFile = null;
					if(fontStyle.equalsIgnoreCase("Arial")) {
						fontFile = "fonts/arial.ttf";
					} else if(fontStyle.equalsIgnoreCase("Courier New")) {
						fontFile = "fonts/courier new.ttf";
					} else if(fontStyle.equalsIgnoreCase("Georgia")) {
						fontFile = "fonts/georgia regular.ttf";
					} else if(fontStyle.equalsIgnoreCase("Times New Roman")) {
						fontFile = "fonts/times new roman regular.ttf";
					} else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
						fontFile = "fonts/Trebuchet MS.ttf";
					} else if(fontStyle.equalsIgnoreCase("Verdana")) {
						fontFile = "fonts/verdana regular.ttf";
					} else if(fontStyle.equalsIgnoreCase("Cambria")) {
						fontFile = "fonts/cambria.ttf";
					} else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
						fontFile = "fonts/franklin gothic book.ttf";
					}
					Typeface typeface = Typeface.createFromAsset(getAssets(), fontFile);
					noButton.setTypeface(typeface);
					yesButton.setTypeface(typeface);
					messageText.setTypeface(typeface);
				}
			}
		}.start();
	}

}
