package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import alerts.AlertHelper;
import network.ApiRequest;
import network.ApiRequest2;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import drawables.DrawableFactory;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import app.order2.LocationSettingsFailureListener;
import app.order.LocationSuccessListener;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import app.menu.CallbackHost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.tasks.Task;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
	public String locationId;
	public String closedNotice, orderType, orderType2, customOrderTypeId, deliveryDate;

	public Boolean addressLookupEnabled;

	public boolean canSubmit = true;
	public boolean canSubmit2 = true;
	public boolean canContinue = true;

	public LocationSettingsRequest orderApi;
	public SettingsClient dataProvider;

	public Button submitButton, dateButton;
	public static EditText activationCodeField;
	public Dialog activationDialog;
	public static String pendingMessage;
	public Button numberVerifyButton, applyCouponButton;
	public WebView mapWebView;
	public double pointsBalance = 0;

	public String addressLine;
	public String addressId1;
	public String cardExpired;
	public String storeName;
	public String cartTotalText;
	public ImageView logoImage;
	public String[] expiryOptions;
	public boolean canShowDialog = true;
	public android.app.AlertDialog cardDialog;
	public String bgColor;
	public String checkInEnabled;

	public String phoneNumber;
	public String defaultBillingZip;
	public String fontStyle;
	public String headerFontStyle;
	public String fontSize;
	public String headerFontSize;
	public String headerFontWeight;
	public String headerTextColor;
	public String deliverySettings;
	public TextView totalPriceView, statusText;
	public EditText phoneInput;
	public EditText alternatePhoneField;
	public static CustomAutoCompleteTextView addressAutoComplete;
	public AlertDialog confirmDialog;
	public TextView deliveryFeeLabel;

	// Builds the dialog that shows the Clover or Square payment page in a web view.
	public void showCardDialog() {
		if (canShowDialog) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.square_credit_card_details, null);
			dialogBuilder.setView(dialogView);

			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// This changes the activity window's height, not the dialog's.
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			getWindow().setAttributes(lp);

			final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closealert);
			final TextView textView1 = (TextView) dialogView.findViewById(R.id.textView1);
			LinearLayout linearLayout = dialogView.findViewById(R.id.LinearLayoutcard);

			SharedPreferences prefs = getSharedPreferences("PageStyles", MODE_PRIVATE);
			String showTitle = prefs.getString("PageStylesShowTitle", "");
			String titleBarColor = prefs.getString("PageStylesTitleBarColor", "");

			// An empty or missing ShowTitle preference takes the same path as "false": the title
			// is hidden, the page background colour is used, and the close icon is tinted black.
			if (!showTitle.equalsIgnoreCase("")) {
				if (showTitle.equalsIgnoreCase("true")) {
					textView1.setVisibility(View.VISIBLE);
					if (!titleBarColor.equalsIgnoreCase("")) {
						linearLayout.setBackground(DrawableFactory.fromColor(titleBarColor));
						linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					}
					if (!headerFontStyle.equalsIgnoreCase("")) {
						String fontpath = null;
						if (headerFontStyle.equalsIgnoreCase("Arial")) {
							fontpath = "fonts/arial.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
							fontpath = "fonts/courier new.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
							fontpath = "fonts/georgia regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
							fontpath = "fonts/times new roman regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontpath = "fonts/Trebuchet MS.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
							fontpath = "fonts/verdana regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
							fontpath = "fonts/cambria.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
							fontpath = "fonts/franklin gothic book.ttf";
						}
						Typeface face = Typeface.createFromAsset(getAssets(), fontpath);
						textView1.setTypeface(face);
					}
					// The header text colour also tints the close icon, so both match on the
					// coloured title bar.
					if (!headerTextColor.equalsIgnoreCase("")) {
						textView1.setTextColor(Color.parseColor(headerTextColor));
						int color = Color.parseColor(headerTextColor);
						closeButton.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
					}

				}else{
					textView1.setVisibility(View.INVISIBLE);
					if (!bgColor.equalsIgnoreCase("")) {
						linearLayout.setBackground(DrawableFactory.fromColor(bgColor));
						linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					}
					// With no title bar colour, the close icon is tinted black so it stays visible
					// on the page background.
					int color = Color.parseColor("#000000");
					closeButton.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
				}
			}else{
				textView1.setVisibility(View.INVISIBLE);
				if (!bgColor.equalsIgnoreCase("")) {
					linearLayout.setBackground(DrawableFactory.fromColor(bgColor));
					linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				}
				int color = Color.parseColor("#000000");
				closeButton.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
			}
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(closeButton.getWindowToken(), 0);
					canShowDialog = true;
					cardDialog.dismiss();
					canSubmit = true;
				}
			});
			final EditText text = (EditText) dialogView.findViewById(R.id.DummyEdittext);
			text.requestFocus();
			mapWebView = (WebView) dialogView.findViewById(R.id.webview1);
			mapWebView.requestFocus(View.FOCUS_DOWN);
			mapWebView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_DOWN:
							// Each touch moves focus back to the hidden edit text. Returning false
							// still lets the web view handle the touch itself.
							if (!text.hasFocus()) {
								text.requestFocus();
							}
							break;
					}
					return false;
				}
			});
			mapWebView.getSettings().setJavaScriptEnabled(true);
			mapWebView.getSettings().setDomStorageEnabled(true);
			final Activity activity = this;
			mapWebView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					activity.setTitle("Loading...");
					// The activity progress scale runs 0 to 10000, so WebView progress from 0 to
					// 100 is multiplied by 100.
					activity.setProgress(progress * 100);
					if (progress == 100) {
						activity.setTitle("Orderly");
					}
				}
			});
			mapWebView.setWebViewClient(new WebViewClient() {
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					Toast.makeText(activity, "Please Check Internet Connection. " + description, Toast.LENGTH_SHORT).show();
				}
			});
			if (cardExpired.equalsIgnoreCase("true")) {
				mapWebView.loadUrl("https://www.orderly.example/CloverPayment.aspx?LId=" + locationId);
			} else {
				mapWebView.loadUrl("https://www.orderly.example/SquarePayment.aspx?LId=" + locationId);
			}

			// This replaces the client set above, so from here on AddressLookupCallback handles
			// page events in place of the error-toast client.
			mapWebView.setWebViewClient(new AddressLookupCallback());

			// The dialog is only created here. Showing it is left to the caller.
			cardDialog = dialogBuilder.create();
			// The dialog cannot be cancelled, so the close button is the only way out. That keeps
			// canShowDialog and canSubmit reset together.
			cardDialog.setCancelable(false);
			// The flag blocks building a second dialog. Only the close button sets it back to
			// true.
			canShowDialog = false;
		}
	}

	// Shows the returned message and fills both phone fields with the number formatted as (xxx) xxx-xxxx.
	public void fillPhoneFields(JSONObject response) {
		try {
			final JSONArray responseErrorsArr = response.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
			if (responseErrorsArr.length() != 0) {
				String a10Message = null;
				// Only the last entry's SuccessMsg is kept.
				for (int i = 0; i < responseErrorsArr.length(); i++) {
					final JSONObject jsonobject = responseErrorsArr.getJSONObject(i);
					Map<String, String> item = new HashMap<>();
					a10Message = jsonobject.getString("SuccessMsg");
				}
				if (a10Message!=null) {
					AlertHelper.show(this, a10Message,fontStyle);
					// The phone fields are only filled after a message was found. A null or empty
					// number leaves them untouched.
					if (phoneNumber!=null&&!phoneNumber.equalsIgnoreCase("")) {
						// "+1" followed by 10 digits, for example "+15551234567", becomes "(555)
						// 123-4567". Any other length returns and leaves both fields unchanged.
						if (phoneNumber.startsWith("+1")) {
							String onlyNumbers = phoneNumber.substring(2);
							if (onlyNumbers.length() == 10) {
								String properNumber = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
								phoneInput.setText(properNumber);
								alternatePhoneField.setText(properNumber);
							} else {
								return;
							}
						}else if (phoneNumber.startsWith("+91")) {
							String onlyNumbers = phoneNumber.substring(3);
							if (onlyNumbers.length() == 10) {
								String properNumber = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
								phoneInput.setText(properNumber);
								alternatePhoneField.setText(properNumber);
							} else {
								return;
							}
						} else {
							// A number with no recognised prefix must already be exactly 10
							// digits.
							String onlyNumbers = phoneNumber;
							if (onlyNumbers.length() == 10) {
								String properNumber = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
								phoneInput.setText(properNumber);
								alternatePhoneField.setText(properNumber);
							} else {
								return;
							}
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void fetchUserPoints(final String locationId, final String userId, final String levelString) {
		try {
			String url = "UserPointsService.svc/json/UserPointsandMunchies?APIKEY=YOUR_API_KEY&UserId=" + userId + "&LocationId=" + locationId + "&Action=" + levelString;
			final ApiRequest apiRequest = new ApiRequest();
			// The reply comes back through responseListener, tagged "UserPointsandMunchies".
			apiRequest.send(responseListener, url, "UserPointsandMunchies");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Shows the points or munchies balance; points are worth a hundredth of the order total's unit.
	public void updatePointsDisplay(final JSONObject json) {
		try {
			if (json.has("Points")) {
				if (!json.isNull("Points")) {
					deliveryFeeLabel.setVisibility(View.VISIBLE);
					pointsBalance = Double.parseDouble(json.getString("Points"));
					// The "###" pattern drops the fraction and rounds, so 1250.6 points is shown
					// as "1251 Points".
					DecimalFormat df1 = new DecimalFormat("###");
					String maxAmount = (df1.format(pointsBalance));
					deliveryFeeLabel.setText("You have: " + maxAmount + " Points");
					// The balance is shown as a whole number first and then divided by 100 to
					// compare it with the order total. For example, 1250 points becomes 12.5,
					// which covers a total shown as "$12.50".
					pointsBalance = pointsBalance / 100;
					String totalPrice1 = totalPriceView.getText().toString();
					// substring(1) drops the first character of the total text, which is taken to
					// be a currency sign. When the balance covers the total, the button keeps its
					// current background. Otherwise it gets the not_munchies background.
					if (pointsBalance >= Double.parseDouble(totalPrice1.substring(1))) {

					} else {
						submitButton.setBackgroundResource(R.drawable.not_munchies);
					}
					submitButton.setVisibility(View.VISIBLE);
					deliveryFeeLabel.setVisibility(View.VISIBLE);
					submitButton.setText("Pay with Points");
				} else {
					// A null Points or Munchies value, or neither key at all, hides both the label
					// and the submit button.
					deliveryFeeLabel.setVisibility(View.GONE);
					submitButton.setVisibility(View.GONE);
				}
			} else {
				// Munchies are shown as they arrive, with no division by 100 and no comparison
				// against the total.
				if (json.has("Munchies")) {
					if (!json.isNull("Munchies")) {
						deliveryFeeLabel.setVisibility(View.VISIBLE);
						pointsBalance = Double.parseDouble(json.getString("Munchies"));
						DecimalFormat df1 = new DecimalFormat("###");
						String maxAmount = (df1.format(pointsBalance));
						deliveryFeeLabel.setText("You have: " + maxAmount + " Munchies");
						submitButton.setVisibility(View.VISIBLE);
						deliveryFeeLabel.setVisibility(View.VISIBLE);
						submitButton.setText("Pay with Munchies");
					} else {
						deliveryFeeLabel.setVisibility(View.GONE);
						submitButton.setVisibility(View.GONE);
					}
				} else {
					deliveryFeeLabel.setVisibility(View.GONE);
					submitButton.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setSelectedDate(int mDay, String mMonth, String mYear) {
		deliveryDate = mDay + "-" + mMonth + "-" + mYear;
		// The stored date is day-month-year, but the button shows month-year-day. Day 5 gives
		// "5-M-Y" stored and "M-Y-5" shown.
		dateButton.setText(mMonth + "-" + mYear + "-" + mDay);
		// Order times are rebuilt after every date change, so they follow the newly chosen day.
		prepareOrderTimes();
	}

	public final String getAppVersion(final OrderView orderView) {
		PackageManager pm = orderView.getPackageManager();
		try {
			return pm.getPackageInfo(orderView.getPackageName(), 0).versionName;
		} catch (Exception ex) {
		}

		// An empty string means the version lookup failed.
		return "";
	}

	public final int findSpinnerPosition(final Spinner spinner, final String value) {
		for (int p = 0; p < spinner.getCount(); p++) {
			String valueAt = spinner.getItemAtPosition(p).toString();
			if (valueAt.equalsIgnoreCase(value)) {
				return p;
			}
		}
		// No match, or an empty spinner, falls back to position 0, the first item.
		return 0;
	}

	public final void requestLocationPermission() {
		// The logo is enabled before the request, whatever the user then decides.
		logoImage.setEnabled(true);
		Dexter.withActivity(this).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionListener() {
			public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
				if (permissionDeniedResponse.isPermanentlyDenied()) {
					// Open the app's system settings page so the user can grant the permission there.
					Intent intent = new Intent();
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
					intent.setData(uri);
					// This value is FLAG_ACTIVITY_NEW_TASK.
					intent.setFlags(268435456);
					OrderView.this.startActivity(intent);
				}
			}

			public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
				// The flag is set before the settings check, so it is true even if that check
				// later fails.
				addressLookupEnabled = Boolean.TRUE;
				Task<LocationSettingsResponse> task = dataProvider.checkLocationSettings(orderApi);
				task.addSuccessListener(OrderView.this, new LocationSuccessListener(OrderView.this));
				task.addFailureListener(OrderView.this, new LocationSettingsFailureListener(OrderView.this));
			}

			public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
				// The request goes on without showing any rationale to the user.
				permissionToken.continuePermissionRequest();
			}
		}).check();
	}

	public void showOrderTypeUnavailable() {
		String closedMsg = "Restaurant doesn't accept ";

		// closedNotice is only used when it is non-empty and customOrderTypeId differs from the
		// fixed id. In every other case the message names orderType2.
		if (!TextUtils.isEmpty(closedNotice)) {
			if (!customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
				closedMsg += closedNotice;
			} else {
				closedMsg += orderType2;
			}
		} else {
			closedMsg += orderType2;
		}

		closedMsg += " orders at this time. Please make an order in restaurant open timings.";
		AlertHelper.show(OrderView.this, closedMsg,fontStyle);
	}

	// On success hides the verify button and shows the coupon button, else marks the code field with the error.
	public void handleValidationResponse(final JSONObject response) {
		try {
			final JSONObject phoneMatch = response.getJSONObject("Already10Questions");
			// A null ResponseErrors, or an empty array, changes nothing on screen apart from
			// hiding the loader.
			if (!phoneMatch.isNull("ResponseErrors")) {
				final JSONArray responseErrorsArr = phoneMatch.getJSONArray("ResponseErrors");
				if (responseErrorsArr.length() != 0) {
					String successMessage = "";
					String errorMessage = "";
					// errorMessage is reset on each entry, so only the last entry decides success.
					// successMessage keeps the last non-empty value.
					for (int i = 0; i < responseErrorsArr.length(); i++) {
						final JSONObject jsonobject = responseErrorsArr.getJSONObject(i);
						if (!jsonobject.isNull("ErrorMessage")&&!TextUtils.isEmpty(jsonobject.getString("ErrorMessage"))) {
							errorMessage = jsonobject.getString("ErrorMessage");
						} else {
							errorMessage = "";
						}
						if (!jsonobject.isNull("SuccessMsg")&&!TextUtils.isEmpty(jsonobject.getString("SuccessMsg"))) {
							successMessage = jsonobject.getString("SuccessMsg");
						}
					}
					// An empty error counts as success: the code dialog closes and the coupon
					// button replaces the verify button.
					if (errorMessage.equalsIgnoreCase("")) {
						activationDialog.dismiss();
						numberVerifyButton.setVisibility(View.GONE);
						applyCouponButton.setVisibility(View.VISIBLE);
					} else {
						String text = "<font color='red'>" + errorMessage + "</font>";
						activationCodeField.setError(Html.fromHtml(text));
					}
				}
			}
			// If parsing throws, this line is skipped and the loader stays visible.
			AppController.hideLoader();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkDeliveryZone(String line1, String city, String state, String zip, String id) {
		// The loader is shown before the request is built, so it also stays up if building the
		// JSON throws.
		AppController.showLoader(this);
		try {
			final JSONObject json = new JSONObject();
			final JSONObject jo2 = new JSONObject();
			jo2.put("City", city);
			jo2.put("Line1", line1);
			// Line2 is always sent empty. The whole street address goes in Line1.
			jo2.put("Line2", "");
			jo2.put("State", state);
			jo2.put("Zip", zip);
			json.put("Address", jo2);
			json.put("LocationId", id);

			final ApiRequest2 apiRequest2 = new ApiRequest2();
			String apiKey = "?APIKEY=YOUR_API_KEY";
			String endpoint = "DeliveryZoneService.svc/json/CheckRestaurantDelivery";
			String url = endpoint + apiKey;
			// The reply comes back through responseListener, tagged "CheckRestaurantDelivery".
			apiRequest2.send(responseListener, json, url, "CheckRestaurantDelivery");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
