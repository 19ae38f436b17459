package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import handlers.OrderHandler;
import network.ApiRequest;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderView extends ListActivity implements OrderHandler.OrderCallback {

	public static EditText editZip;
	public static String pending_message;
	public TextView tipLabel;
	public String allowCashPayment;
	public LinearLayout tipLayout;
	public String allowTip;
	public String cartTotalText;
	public String defaultBillingZip;
	public ImageView logoImage;
	public Spinner spinner;
	public Button submitButton;
	public Button dateButton;
	public String paymentNonce;
	public Button cancelButton2;
	public TextView statusText;
	public String[] expiryOptions;
	public String jsonFileString;
	public String foodPreparationTime;
	public String hasSavedCard;
	public String cashPayment;
	public String pendingOption = null;
	public boolean canSubmit = true;


	/**
	 * Reads the first-level "DeliverysettingsList" array and applies tip, cash, online-payment,
	 * preparation-time and cancel-button settings to this screen. Any exception, including a
	 * missing "DeliverysettingsList" key, is printed and skips everything after it, including
	 * requestPreparationTime().
	 */
	public void applyDeliverySettings(JSONObject json) {

		int i;

			try {
				JSONArray array = json.getJSONArray("DeliverysettingsList");

				if (array.length() > 0) {

					String reduceDeliveryTime=null;
					String reducePreparationTime=null;
					String customizeWord=null;

					// Every entry overwrites the same fields, so with several entries the last one
					// decides. With two entries where only the first has "Tip" = "true", allowTip
					// ends up "" and the tip views are hidden.
					for (i = 0; i < array.length(); i++) {
						JSONObject fac = array.getJSONObject(i);

						{
						if (fac.has("AdditionalDeliveryTime")
								&& !fac.isNull("AdditionalDeliveryTime")
								&& !TextUtils.isEmpty(fac
								.getString("AdditionalDeliveryTime"))) {
							fac.getString("AdditionalDeliveryTime");
						}
						if (fac.has("AllowOutsideOrders")
								&& !fac.isNull("AllowOutsideOrders")
								&& !TextUtils.isEmpty(fac
								.getString("AllowOutsideOrders"))) {
							fac.getString("AllowOutsideOrders");
						}
						if (fac.has("AvailableWeekDays")
								&& !fac.isNull("AvailableWeekDays")
								&& !TextUtils.isEmpty(fac
								.getString("AvailableWeekDays"))) {
							fac.getString("AvailableWeekDays");
						}
						if (fac.has("ClosedMessage")
								&& !fac.isNull("ClosedMessage")
								&& !TextUtils.isEmpty(fac.getString("ClosedMessage"))) {
							fac.getString("ClosedMessage");
						}
						if (fac.has("DeliveredType")
								&& !fac.isNull("DeliveredType")
								&& !TextUtils.isEmpty(fac.getString("DeliveredType"))) {
							fac.getString("DeliveredType");
						}
						if (fac.has("DeliveryServiceBy")
								&& !fac.isNull("DeliveryServiceBy")
								&& !TextUtils.isEmpty(fac
								.getString("DeliveryServiceBy"))) {
							fac.getString("DeliveryServiceBy");
						}
						if (fac.has("DisableDateTime")
								&& !fac.isNull("DisableDateTime")
								&& !TextUtils.isEmpty(fac.getString("DisableDateTime"))) {
							fac.getString("DisableDateTime");
						}
						if (fac.has("Email") && !fac.isNull("Email")
								&& !TextUtils.isEmpty(fac.getString("Email"))) {
							fac.getString("Email");
						}
						if (fac.has("FaxNumbers") && !fac.isNull("FaxNumbers")
								&& !TextUtils.isEmpty(fac.getString("FaxNumbers"))) {
							fac.getString("FaxNumbers");
						}
						if (fac.has("MileageCharge")
								&& !fac.isNull("MileageCharge")
								&& !TextUtils.isEmpty(fac.getString("MileageCharge"))) {
							fac.getString("MileageCharge");
						}
						if (fac.has("MinimumDriverFee")
								&& !fac.isNull("MinimumDriverFee")
								&& !TextUtils.isEmpty(fac
								.getString("MinimumDriverFee"))) {
							fac.getString("MinimumDriverFee");
						}
						if (fac.has("MinimumOrder") && !fac.isNull("MinimumOrder")
								&& !TextUtils.isEmpty(fac.getString("MinimumOrder"))) {
							fac.getString("MinimumOrder");
						}
						if (fac.has("MyDrivers") && !fac.isNull("MyDrivers")
								&& !TextUtils.isEmpty(fac.getString("MyDrivers"))) {
							fac.getString("MyDrivers");
						}
						if (fac.has("OrderConfirmationEmailMessage")
								&& !fac.isNull("OrderConfirmationEmailMessage")
								&& !TextUtils.isEmpty(fac
								.getString("OrderConfirmationEmailMessage"))) {
							fac.getString("OrderConfirmationEmailMessage");
						}
						if (fac.has("OrderConfirmationScreenMessage")
								&& !fac.isNull("OrderConfirmationScreenMessage")
								&& !TextUtils.isEmpty(fac
								.getString("OrderConfirmationScreenMessage"))) {
							fac.getString("OrderConfirmationScreenMessage");
						}
						if (fac.has("Ordersettingstimeperiodslist")
								&& !fac.isNull("Ordersettingstimeperiodslist")
								&& !TextUtils.isEmpty(fac
								.getString("Ordersettingstimeperiodslist"))) {
							fac.getString("Ordersettingstimeperiodslist");
						}
						if (fac.has("OtherDeliveryServices")
								&& !fac.isNull("OtherDeliveryServices")
								&& !TextUtils.isEmpty(fac
								.getString("OtherDeliveryServices"))) {
							fac.getString("OtherDeliveryServices");
						}
						if (fac.has("PhoneNumbers")
								&& !fac.isNull("PhoneNumbers")
								&& !TextUtils.isEmpty(fac.getString("PhoneNumbers"))) {
							fac.getString("PhoneNumbers");
						}
						if (fac.has("PostMates") && !fac.isNull("PostMates")
								&& !TextUtils.isEmpty(fac.getString("PostMates"))) {
							fac.getString("PostMates");
						}
						if (fac.has("SettingId") && !fac.isNull("SettingId")
								&& !TextUtils.isEmpty(fac.getString("SettingId"))) {
							fac.getString("SettingId");
						}
						if (fac.has("Subsidizes") && !fac.isNull("Subsidizes")
								&& !TextUtils.isEmpty(fac.getString("Subsidizes"))) {
							fac.getString("Subsidizes");
						}
						if (fac.has("TextNumbers") && !fac.isNull("TextNumbers")
								&& !TextUtils.isEmpty(fac.getString("TextNumbers"))) {
							fac.getString("TextNumbers");
						}
						if (fac.has("Tracking") && !fac.isNull("Tracking")
								&& !TextUtils.isEmpty(fac.getString("Tracking"))) {
							fac.getString("Tracking");
						}
						if (fac.has("UberRush") && !fac.isNull("UberRush")
								&& !TextUtils.isEmpty(fac.getString("UberRush"))) {
							fac.getString("UberRush");
						}
						if (fac.has("WithInDistance")
								&& !fac.isNull("WithInDistance")
								&& !TextUtils.isEmpty(fac.getString("WithInDistance"))) {
							fac.getString("WithInDistance");
						}
						// A missing, null or empty key becomes "" rather than null, so after at
						// least one entry these fields are never null.
						if (fac.has("Tip") && !fac.isNull("Tip")
								&& !TextUtils.isEmpty(fac.getString("Tip"))) {
							allowTip = fac.getString("Tip");
						} else {
							allowTip = "";
						}

						// The "Notes" value, not "EnableCashPayment", is what lands in
						// allowCashPayment.
						if (fac.has("Notes") && !fac.isNull("Notes")
								&& !TextUtils.isEmpty(fac.getString("Notes"))) {
							allowCashPayment = fac.getString("Notes");
						} else {
							allowCashPayment = "";
						}

						if (fac.has("ReduceDeliveryTime")
								&& !fac.isNull("ReduceDeliveryTime")
								&& !TextUtils.isEmpty(fac
								.getString("ReduceDeliveryTime"))) {
							reduceDeliveryTime = fac
							.getString("ReduceDeliveryTime");
						} else {
							reduceDeliveryTime = "";
						}

						if (fac.has("ReducePreparationTime")
								&& !fac.isNull("ReducePreparationTime")
								&& !TextUtils
								.isEmpty(fac
										.getString("ReducePreparationTime"))) {
							reducePreparationTime = fac
							.getString("ReducePreparationTime");
						} else {
							reducePreparationTime = "";
						}

						if (fac.has("EnableCashPayment")
								&& !fac.isNull("EnableCashPayment")
								&& !TextUtils.isEmpty(fac.getString("EnableCashPayment"))) {
							cashPayment = fac.getString("EnableCashPayment");
						} else {
							cashPayment = "";
						}
						if (fac.has("CustomizeWord") && !fac.isNull("CustomizeWord")
								&& !TextUtils.isEmpty(fac.getString("CustomizeWord"))) {
							customizeWord = fac.getString("CustomizeWord");
						} else {
							customizeWord = "";
						}
						// The "EnableOnlinePayment" value is stored in hasSavedCard.
						if (fac.has("EnableOnlinePayment") && !fac.isNull("EnableOnlinePayment")
								&& !TextUtils.isEmpty(fac.getString("EnableOnlinePayment"))) {
							hasSavedCard = fac.getString("EnableOnlinePayment");
						} else {
							hasSavedCard = "";
						}
					}}{
						// This block runs once, after the loop, and only when the array had at
						// least one entry.
						if(reduceDeliveryTime!=null&&!reduceDeliveryTime.equalsIgnoreCase("")){

							if(reduceDeliveryTime.equalsIgnoreCase("true")){

							}
						}
						if(reducePreparationTime!=null&&!reducePreparationTime.equalsIgnoreCase("")){
							// Matching ignores case, so "TRUE" counts too. Any other value leaves
							// foodPreparationTime at whatever it held before.
							if(reducePreparationTime.equalsIgnoreCase("true")){
								foodPreparationTime="1";
							}
						}
						{
							// Only the exact text "true", in any case, shows the tip views. "",
							// "false" or any other value hides them with GONE, so they take no
							// layout space.
							if(allowTip!=null){
								if(allowTip.equalsIgnoreCase("true")){
									tipLayout.setVisibility(View.VISIBLE);
									tipLabel.setVisibility(View.VISIBLE);
								}else {
									tipLayout.setVisibility(View.GONE);
									tipLabel.setVisibility(View.GONE);
								}
							}


						}
						// The cancel button keeps its existing label unless the server sends a
						// non-empty word.
						if(customizeWord!=null&&!customizeWord.equalsIgnoreCase("")){
							cancelButton2.setText(customizeWord);

						}
					}} else {
						hasSavedCard = null;
						cashPayment = null;
						allowTip = null;
						allowCashPayment = null;
					}

				// Runs for both empty and non-empty arrays, after the fields above are set.
				requestPreparationTime();
			}


			catch (Exception e) {
				e.printStackTrace();
			}
	}



	/**
	 * Starts an asynchronous GeneralSettings request whose result goes to responseListener, tagged
	 * "GeneralSettings". Failures while building or starting the request are only printed.
	 */
	public void fetchGeneralSettings(String LocationId) {
		try {
			String APIKEY = "YOUR_API_KEY";
			// LocationId is appended as given, with no URL encoding, so it should already be safe
			// for a query string.
			String strURL = "RestaurantAppService.svc/json/GeneralSettings/?"
					+ "APIKEY=" + APIKEY + "&LocationId=" + LocationId;
			new ApiRequest().execute(responseListener, strURL, "GeneralSettings");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
