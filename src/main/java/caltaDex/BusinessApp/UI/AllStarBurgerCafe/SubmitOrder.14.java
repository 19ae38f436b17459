package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.CrossSellAdapter;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;
import callbacks.OrderActionListener;
import callbacks.ActivityCallback;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
    public static String taxRate;
    public String locationName;
    public String accountNameSetting;
    public String convenienceLabelSetting;
    public Button submitButton;
    public String activityNameSetting;
    public String serverTime;
    public String userId;
    public TextView totalView;
    public TextView discountView;
    public ImageView logoImage;
    public ImageView addressSearchButton;
    public String accountName;
    public String promoType;
    public String defaultDeliveryFee;
    public String enteredPromoCode;
    public String activityName;
    public String resName;
    public Boolean couponValid;
    public String promoCode;
    public String locationId;
    public String convenienceLabel;
    public boolean canSubmit = true;
    public double subtotal;
    public ArrayList<HashMap<String, String>> promoCodes;
    public ArrayList<List<String>> itemChoices;
    public ResponseListener promoListener;

    // Hides the keyboard when a touch ends outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // The focused view is read before dispatch so only touches that began while a text field
        // had focus can close the keyboard.
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the field's parent coordinates so it can be
            // compared with getLeft/getRight/getTop/getBottom.
            float x = (float) (ev.getRawX() + w.getLeft() - scrcoords[0]);
            float y = (float) (ev.getRawY() + w.getTop() - scrcoords[1]);

            // Only the end of a gesture counts, so a drag that starts inside and ends outside
            // still hides the keyboard once.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft()
                    || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Focus may have moved during dispatch; the token comes from whatever view is
                // focused now.
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

            }
        }


        return ret;
    }

    public void fetchCurrentTimeWithButton() {
        // The button stays disabled here; it is not re-enabled on the error path in this method.
        submitButton.setEnabled(false);
        AppController.showProgress(this);
        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("CloverService.svc/json/CurrentTime?APIKEY=");
            urlString.append("YOUR_API_KEY");
            urlString.append("&LocationId=");
            urlString.append(locationId);
            String url = urlString.toString();
            // The tag "CurrentTime1" routes the reply to the promo-check path, unlike
            // "CurrentTime" used for loading.
            new ApiRequest().execute(this.promoListener, url, "CurrentTime1");
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleCurrentTimeStart(JSONObject json) {
        try {
            String CurrentTime = "";
            // A missing, null or empty value leaves CurrentTime empty, which fails to parse and
            // stops the chain.
            if (json.has("CurrentTime") && !json.isNull("CurrentTime") && !TextUtils.isEmpty(json.getString("CurrentTime"))){
                CurrentTime = json.getString("CurrentTime");
            }

            // Server time arrives as 12-hour text with AM/PM, e.g. "03/14/2024 02:05:09 PM".
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            // Reformats to ISO-style 24-hour text, so the example above becomes
            // "2024-03-14T14:05:09".
            SimpleDateFormat dateFormatSet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            Date date = null;
            try {
                date = format.parse(CurrentTime);
                serverTime = dateFormatSet.format(date);
                // The promo lookup runs only after serverTime is set, so it always sees the fresh
                // server time.
                fetchPromoDetails(promoCode);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCurrentTime() {
        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("CloverService.svc/json/CurrentTime?APIKEY=");
            urlString.append("YOUR_API_KEY");
            urlString.append("&LocationId=");
            urlString.append(locationId);
            String url = urlString.toString();
            new ApiRequest().execute(this.promoListener, url, "CurrentTime");
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleCurrentTimeAndLoad(JSONObject json) {
        try {
            String CurrentTime = "";
            if (json.has("CurrentTime") && !json.isNull("CurrentTime") && !TextUtils.isEmpty(json.getString("CurrentTime"))){
                CurrentTime = json.getString("CurrentTime");
            }

            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            // The request form uses a space instead of 'T', e.g. "2024-03-14 14:05:09", while
            // serverTime keeps the 'T' form.
            SimpleDateFormat requestdateFormatSet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat serverdateFormatSet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            Date date = null;
            try {
                date = format.parse(CurrentTime);
                String serverRequestTime = requestdateFormatSet.format(date);
                serverTime = serverdateFormatSet.format(date);
                // Promotion codes are loaded only on a successful parse; a bad time means no codes
                // are loaded.
                loadPromotionCodes(serverRequestTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchGeneralSettings() {
        AppController.showProgress(this);

        StringBuilder urlString = new StringBuilder();
        try {
            urlString.append("RestaurantAppService.svc/json/GeneralSettings/?APIKEY=");
            urlString.append("YOUR_API_KEY");
            urlString.append("&LocationId=");
            urlString.append(locationId);
            String url = urlString.toString();
            new ApiRequest().execute(this.promoListener, url, "GeneralSettings");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void handleGeneralSettings(JSONObject json) {
        try {
            // Throws if the list key is absent, which skips the preference write and
            // fetchRestaurantInfo entirely.
            JSONArray ja = json.getJSONArray("GeneralsettingsList");
            String guestCheckoutEnabled = "false";
            // An empty list clears every setting and stores guest checkout as "false" before the
            // info fetch still runs.
            if(ja.length() == 0) {
                defaultDeliveryFee = null;
                resName = null;
                accountName = null;
                activityName = null;
                convenienceLabel = null;
                SharedPreferences preferences = getSharedPreferences("GuestCheckout", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.putString("GUESTCHECKOUTYES", guestCheckoutEnabled);
                editor.commit();
            } else {

                // Each entry overwrites the previous one, so with several entries only the last
                // one's values survive.
                for (int i = 0; i < ja.length(); i++) {
                    json = ja.getJSONObject(i);
                    if (json.has("Tax") && !json.isNull("Tax") && !TextUtils.isEmpty(json.getString("Tax"))) {
                        defaultDeliveryFee = json.getString("Tax");
                    } else {
                        defaultDeliveryFee = "";
                    }
                    // taxRate is static, so this value is shared with every other instance and
                    // reader of the class.
                    taxRate = defaultDeliveryFee;
                    if (json.has("Taxlabel") && !json.isNull("Taxlabel") && !TextUtils.isEmpty(json.getString("Taxlabel"))) {
                        resName = json.getString("Taxlabel");
                    } else {
                        resName = "";
                    }
                    if (json.has("ShippingOrders") && !TextUtils.isEmpty(json.getString("ShippingOrders"))) {
                        json.getString("ShippingOrders");
                    }
                    // GuestCheckout is stored as the raw server string; an absent or empty value
                    // becomes "false".
                    if(json.has("GuestCheckout") && !TextUtils.isEmpty(json.getString("GuestCheckout"))){
                        guestCheckoutEnabled = json.getString("GuestCheckout");
                    } else {
                        guestCheckoutEnabled = "false";
                    }
                    accountName = accountNameSetting;
                    activityName = activityNameSetting;
                    convenienceLabel = convenienceLabelSetting;
                }

                SharedPreferences preferences = getSharedPreferences("GuestCheckout", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // clear() wipes all keys in this preference file, so only GUESTCHECKOUTYES remains
                // after the commit.
                editor.clear();
                editor.putString("GUESTCHECKOUTYES", guestCheckoutEnabled);
                // commit() writes synchronously on the calling thread and returns before
                // fetchRestaurantInfo starts.
                editor.commit();
            }
            fetchRestaurantInfo();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void fetchOrderTypes() {
        AppController.showProgress(this);
        try {
            JSONObject data = new JSONObject();
            data.put("LocationId", locationId);
            data.put("Action", "GetAllOrderTypes");
            StringBuilder url = new StringBuilder();
            url.append("RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?");
            url.append("APIKEY=");
            url.append("YOUR_API_KEY");
            // This call posts a JSON body, unlike the other requests that send everything in the
            // URL.
            new ApiRequest2().execute(this.promoListener, data, url.toString(), "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchCustomOrderType(String orderTypeCode) {
        StringBuilder url = new StringBuilder();
        try {
            url.append("RestaurantAppService.svc/json/GetCustomOrderType?LocationId=");
            // The argument is sent as LocationId, and Action is sent empty.
            url.append(orderTypeCode);
            url.append("&Action=&APIKEY=");
            url.append("YOUR_API_KEY");

            new ApiRequest().execute(this.promoListener, url.toString(), "GetCustomOrderType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-enabled on every result, whatever the request code, so the search button cannot stay
        // locked.
        addressSearchButton.setEnabled(true);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                try {
                    // Request code 100 with RESULT_OK continues into the location permission
                    // request.
                    requestLocationPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (resultCode == RESULT_CANCELED) {
                // Cancelling that request marks the coupon invalid.
                couponValid = false;
            }
        }

    }


}
