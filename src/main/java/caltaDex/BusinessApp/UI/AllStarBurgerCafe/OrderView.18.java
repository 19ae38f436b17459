package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.menu.CallbackHost;
import app.order.OrderSession;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import network.ApiRequest;
import network.ApiRequest2;
import alerts.AlertHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

    public TextView tipLabel;
    public String customerId;
    public LinearLayout tipLayout;
    public String fontStyle;
    public String closedNotice;
    public int year;
    public String customOrderTypeId;
    public int month;
    public int pendingRequestCode;
    public String asapTime;
    public int day;
    public String allowWallet;
    public String nextAvailableDate;
    public String allowReward;
    public String status;
    public String orderMessage;
    public String currentState;
    public String availableDate;
    public String availableDay;
    public String delayHours;
    public String isoDate;
    public String orderNote2;
    public String allowTip;
    public Calendar calendar;
    public String deliveryDate;
    public String couponCode;
    public String cardLocked;
    public String cardExpired;
    public String extraAlertMsg;
    public String allowAccountPayment;
    public String appName;
    public String addressLine;
    public String totalDistance;
    public Button dateButton;
    public int asyncCheckData;
    public Button cancelButton2;
    public int cursorPosition;
    public String headerFontStyle;
    public String headerFontSize;
    public String appId;
    public TextView statusText;
    public String[] orderTypeList;
    public String deviceDetails;
    public String fontColor;
    public String orderType2;
    public String themeColor;
    public String backgroundColor;
    public String allowOnline;
    public String currencySymbol;
    public String cartTotalText;
    public String allowInstore;
    public String locationId;
    public String pendingOption = null;
    public boolean canSubmit2 = true;
    public ArrayList<HashMap<String, String>> addressHistory = new ArrayList<HashMap<String, String>>();
    public String cashOnlyFlag = "false";



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is passed to the default handling and reported as consumed. Every other key returns
        // false, so the default handling for it is not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }





    public void loadCustomOrderType(String locationId) {
        String urlString;
        try {

            // Uses the GET form, with the location in the query string. Payment info is requested
            // with a JSON body through ApiRequest2 instead.
            urlString = "RestaurantAppService.svc/json/GetCustomOrderType?LocationId=" + locationId + "&Action=&APIKEY=YOUR_API_KEY";
            new ApiRequest().send(responseListener, urlString, "GetCustomOrderType");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseCustomOrderType(JSONObject result) {

        try {
            // The session is refreshed before parsing, whether or not any entries come back.
            OrderSession.refresh();

            JSONArray categoryArray = result.getJSONArray("customOrderType");

            // No custom order type clears the flags to null, which is distinct from "" (entry
            // present but the field is empty). The tip views are left as they were because
            // allowTip is null.
            if (categoryArray.length() == 0) {
                allowInstore = null;
                allowOnline = null;
                allowTip = null;

            } else {

                String custom_ord_typ = null;
                for (int j = 0; j < categoryArray.length(); j++) {
                    JSONObject jsonObject = categoryArray.getJSONObject(j);


                    if (jsonObject.has("AllowInstore") && (!TextUtils.isEmpty(jsonObject.getString("AllowInstore")))) {
                        allowInstore = jsonObject.getString("AllowInstore");

                    } else {
                        allowInstore = "";

                    }

                    if (jsonObject.has("CustomizeWord") && (!TextUtils.isEmpty(jsonObject.getString("CustomizeWord")))) {
                        custom_ord_typ = jsonObject.getString("CustomizeWord");

                    } else {
                        custom_ord_typ = "";

                    }

                    if (jsonObject.has("AllowOnline") && (!TextUtils.isEmpty(jsonObject.getString("AllowOnline")))) {
                        allowOnline = jsonObject.getString("AllowOnline");

                    } else {
                        allowOnline = "";

                    }

                    if (jsonObject.has("AllowTip") && (!TextUtils.isEmpty(jsonObject.getString("AllowTip")))) {
                        allowTip = jsonObject.getString("AllowTip");

                    } else {
                        allowTip = "";

                    }

                }

                // The cancel button's label is only replaced when the last entry supplied a
                // non-empty CustomizeWord.
                if (custom_ord_typ != null && !(custom_ord_typ.equalsIgnoreCase(""))) {
                    cancelButton2.setText(custom_ord_typ);
                }

                // Only the value "true" (any case) shows the tip views. Any other value, including
                // "", hides them.
                if (allowTip != null) {

                    if (allowTip.equalsIgnoreCase("true")) {
                        tipLayout.setVisibility(View.VISIBLE);
                        tipLabel.setVisibility(View.VISIBLE);
                    } else {
                        tipLayout.setVisibility(View.GONE);
                        tipLabel.setVisibility(View.GONE);
                    }
                }

            }



            // The preparation time request runs on every successful parse, even when no custom
            // order type exists. A JSONException skips it.
            requestPreparationTime();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestPaymentInfo(String locationId) {
        try {
            JSONObject params = new JSONObject();
            params.put("GetAction", "GetLocationPaymentInfo");
            params.put("LocationId", locationId);
            new ApiRequest2().send(responseListener, params, "RestaurantAppService.svc/json/GetLocationPaymentInfo?APIKEY=YOUR_API_KEY", "GetLocationPaymentInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parsePaymentInfo(JSONObject result) {

        try {
            JSONArray categoryArray = result.getJSONArray("PaymentInfoList");
            if (categoryArray.length() != 0) {
                // Defaults to "NotForm" so the check after the loop has a value even when no entry
                // carries CloverType.
                String cloverPaymentType="NotForm";
                for (int j = 0; j < categoryArray.length(); j++) {
                    JSONObject jsonObject = categoryArray.getJSONObject(j);
                    // Each entry overwrites the same fields, so with several entries only the last
                    // one's values survive the loop.
                    cashOnlyFlag=jsonObject.getString("PayPalPayment");
                    // This read has no stored result. It throws if PayPalMunchEmPayment is absent,
                    // which aborts the parse.
                    jsonObject.getString("PayPalMunchEmPayment");
                    String paypalMerchantId=jsonObject.getString("PayPalClientId");
                    // couponCode holds the PayPal client id from the response.
                    couponCode=paypalMerchantId;

                    cardLocked=jsonObject.getString("SquarePayment");
                    cardExpired=jsonObject.getString("CloverPayment");

                    // The plain reads above throw JSONException when a key is absent, so these
                    // null checks only replace a JSON null with "false". An absent key has already
                    // aborted the whole parse.
                    if (jsonObject.isNull("SquarePayment") == false) {
                        cardLocked=jsonObject.getString("SquarePayment");
                    }else{
                        cardLocked="false";
                    }

                    if (jsonObject.isNull("CloverPayment") == false) {
                        cardExpired=jsonObject.getString("CloverPayment");
                    }else{
                        cardExpired="false";
                    }

                    if (jsonObject.has("CloverType")) {
                        if (!jsonObject.isNull("CloverType") && !TextUtils.isEmpty(jsonObject.getString("CloverType"))) {
                            cloverPaymentType=jsonObject.getString("CloverType");
                        }else{
                            cloverPaymentType="NotForm";
                        }
                    }else{
                        cloverPaymentType="NotForm";
                    }

                    // ShowOtherPayments is only assigned when present and non-null. Otherwise
                    // allowAccountPayment keeps whatever value it had before this response.
                    if (jsonObject.isNull("ShowOtherPayments") == false) {
                        allowAccountPayment=jsonObject.getString("ShowOtherPayments");
                    }

                }

                // Clover stays enabled only when the last entry both has CloverPayment "true" and
                // a CloverType of "Form". Any other combination, including a missing, null or
                // empty CloverType, forces cardExpired to "false".
                if(cloverPaymentType.equalsIgnoreCase("Form") && cardExpired.equalsIgnoreCase("true")){
                    cardExpired="true";
                }else{
                    cardExpired="false";
                }



            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are shown to the user as well as logged. Other hour parsers here only
            // log them.
            AlertHelper.showAlert(getApplicationContext(),
                    "Error: " + e.getMessage(), fontStyle);
        }

    }

    public void requestOrderHoursWithDates(String locationId, String action, DateFormat dateFormat, Date strDate, Date endDate,int requestCode,String allowWallet,String allowReward,String prepTime,String inStoreId,String preselectedDelType,String itemCount) {
        // These are saved on the instance because parseOrderHours reads them back once the reply
        // arrives.
        pendingRequestCode=requestCode;
        this.allowWallet=allowWallet;
        this.allowReward=allowReward;
        AppController.showProgress(this);

        String urlString;
        try {

            String version = getAppVersion(this);

            SharedPreferences getPrefs = getSharedPreferences("Homesettings",
                    MODE_PRIVATE);

            appName=getPrefs.getString("AppName","");
            String appName1=appName+" Android App";

            // Ampersands in the app name are escaped as "&amp;". This keeps a raw "&" from
            // splitting the Platform value into a separate query parameter.
            appName1=appName1.replaceAll("&","&amp;");

            // platform label: app name followed by its version
            version=appName1+" "+version;

            // orderType2 and totalDistance come from instance fields here, unlike fetchOrderHours,
            // which takes them as arguments. They must be set before this call.
            urlString = "OrderService.svc/json/GetOrderHours?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&CurrentDate=" + action+"&ItemPreparationTime="+prepTime+"&DriverId="+inStoreId+"&OrderType="+orderType2+"&ZoneId="+preselectedDelType+"&ItemsCount="+itemCount+"&TotalDistance="+totalDistance+"&Platform="+version;
            // The tag "GetOrderHours1" routes the reply. The similar tags "GetOrderHours" and
            // "GetOrderHours11" are separate requests, so they must not be merged.
            new ApiRequest().send(responseListener, urlString, "GetOrderHours1");



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseOrderHours(JSONObject result) {

        try {

            // The slot list is rebuilt from scratch on each response, so stale times never survive
            // a new request.
            addressHistory = new ArrayList<HashMap<String, String>>();
            JSONArray CategoryList = result.getJSONArray("OrderHoursList");




            // With no hours returned, only the progress indicator is cleared. setSelectedDate is
            // not called in that case.
            if (CategoryList.length() == 0) {
                AppController.hideProgress();

            } else {

                for (int j = 0; j < CategoryList.length(); j++) {

                    JSONObject jsonObject = CategoryList.getJSONObject(j);

                    // Each field falls back to "" when it is null or empty, so later checks can
                    // use equalsIgnoreCase("") without a null test.
                    if (jsonObject.isNull("ASAPTime") == false && (!TextUtils.isEmpty(jsonObject.getString("ASAPTime")))) {
                        asapTime = jsonObject.getString("ASAPTime");
                    } else {
                        asapTime = "";
                    }
                    if (jsonObject.isNull("DeliveryTime") == false && (!TextUtils.isEmpty(jsonObject.getString("DeliveryTime")))) {
                        delayHours = jsonObject.getString("DeliveryTime");
                    } else {
                        delayHours = "";
                    }
                    if (jsonObject.isNull("FoodPreparationtime") == false && (!TextUtils.isEmpty(jsonObject.getString("FoodPreparationtime")))) {
                        orderNote2 = jsonObject.getString("FoodPreparationtime");
                    } else {
                        orderNote2 = "";
                    }

                    if (jsonObject.isNull("NextAvailableDate") == false && (!TextUtils.isEmpty(jsonObject.getString("NextAvailableDate")))) {
                        nextAvailableDate  = jsonObject.getString("NextAvailableDate");
                    } else {
                        nextAvailableDate  = "";
                    }

                    if (jsonObject.isNull("Status") == false && (!TextUtils.isEmpty(jsonObject.getString("Status")))) {
                        orderMessage  = jsonObject.getString("Status");
                    } else {
                        orderMessage  = "";
                    }

                    if (jsonObject.isNull("AvailableDate") == false && (!TextUtils.isEmpty(jsonObject.getString("AvailableDate")))) {
                        availableDate  = jsonObject.getString("AvailableDate");
                    } else {
                        availableDate  = "";
                    }

                    if (jsonObject.isNull("AvailableDay") == false && (!TextUtils.isEmpty(jsonObject.getString("AvailableDay")))) {
                        availableDay  = jsonObject.getString("AvailableDay");
                    } else {
                        availableDay  = "";
                    }


                    // A null or missing OrderTimes leaves the list reset at the start of this
                    // method empty.
                    if (!jsonObject.isNull("OrderTimes")) {

                        JSONArray OrderTimesArray = jsonObject.getJSONArray("OrderTimes");
                        if (OrderTimesArray.length() == 0) {
                            // Both branches start a fresh list. When the response holds several
                            // OrderHoursList entries, only the last entry's OrderTimes remain.
                            addressHistory = new ArrayList<HashMap<String, String>>();

                        } else {
                            addressHistory = new ArrayList<HashMap<String, String>>();

                            for (int k = 0; k < OrderTimesArray.length(); k++) {

                                JSONObject jsonObject2 = OrderTimesArray
                                        .getJSONObject(k);


                                HashMap<String, String> item = new HashMap<String, String>();
                                if ((jsonObject2.isNull("Times") == false) && (!TextUtils.isEmpty(jsonObject2.getString("Times")))) {
                                    String parsed = jsonObject2.getString("Times");
                                    // Values equal to "ASAP", or containing "to" (ranges), are
                                    // shown exactly as received. Anything else is read as a
                                    // 24-hour time and reformatted to 12-hour, for example
                                    // "14:30:00" becomes "02:30 PM".
                                    if(parsed.equalsIgnoreCase("ASAP") || parsed.contains("to")){
                                        item.put("Times", parsed);
                                    }else{
                                        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                                        SimpleDateFormat sendFormat = new SimpleDateFormat("hh:mm a");
                                        Date date1 = null;
                                        try {
                                            date1 = parseFormat.parse(parsed);
                                            String toSend = sendFormat.format(date1);
                                            item.put("Times", toSend);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                                // An item is added for every OrderTimes element, including ones
                                // whose Times is null or empty, so list positions match the
                                // server's order.
                                addressHistory.add(item);
                            }

                        }
                    }


                }
                // Progress is hidden before setSelectedDate so that any dialog it opens is not
                // covered by the spinner.
                AppController.hideProgress();
                // pendingRequestCode, allowWallet and allowReward were stored by
                // requestOrderHoursWithDates because the response arrives asynchronously and these
                // are needed here.
                setSelectedDate(pendingRequestCode,this.allowWallet,this.allowReward);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOrderHours(String locationId, String action,String prepTime,String inStoreId,String preselectedDelType,String preselectedDelType1,String itemCount,String totalDis) {
        try {

            String version = getAppVersion(this);

            SharedPreferences getPrefs = getSharedPreferences("Homesettings",
                    MODE_PRIVATE);

            appName=getPrefs.getString("AppName","");
            String appName1=appName+" Android App";

            appName1=appName1.replaceAll("&","&amp;");

            version=appName1+" "+version;


            String urlString = "OrderService.svc/json/GetOrderHours?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&CurrentDate=" + action+"&ItemPreparationTime="+prepTime+"&DriverId="+inStoreId+"&OrderType="+preselectedDelType+"&ZoneId="+preselectedDelType1+"&ItemsCount="+itemCount+"&TotalDistance="+totalDis+"&Platform="+version;
            // This variant shows no progress indicator, unlike fetchOrderHoursTracked.
            new ApiRequest().send(responseListener, urlString, "GetOrderHours");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOrderHoursTracked(String locationId, String action,String prepTime,String inStoreId,String preselectedDelType,String preselectedDelType1,String itemCount,String totalDis) {
        // Progress shown here is expected to be hidden by the matching response handler.
        AppController.showProgress(this);
        try {

            String version = getAppVersion(this);

            SharedPreferences getPrefs = getSharedPreferences("Homesettings",
                    MODE_PRIVATE);

            appName=getPrefs.getString("AppName","");
            String appName1=appName+" Android App";

            appName1=appName1.replaceAll("&","&amp;");

            version=appName1+" "+version;

            String urlString = "OrderService.svc/json/GetOrderHours?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&CurrentDate=" + action+"&ItemPreparationTime="+prepTime+"&DriverId="+inStoreId+"&OrderType="+preselectedDelType+"&ZoneId="+preselectedDelType1+"&ItemsCount="+itemCount+"&TotalDistance="+totalDis+"&Platform="+version;
            // The distinct tag "GetOrderHours11" separates this reply from the untracked request.
            new ApiRequest().send(responseListener, urlString, "GetOrderHours11");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseOrderHoursAndDate(JSONObject result) {

        try {

            addressHistory = new ArrayList<HashMap<String, String>>();
            JSONArray CategoryList = result.getJSONArray("OrderHoursList");

            // With no hours returned, the next step depends on orderType2. Non-pickup orders load
            // the order. Shipping first defaults the selected date to today.
            if (CategoryList.length() == 0) {

                // orderType2 must be non-null here, or equalsIgnoreCase throws and the outer catch
                // swallows it.
                if(!(orderType2.equalsIgnoreCase("PickUp")) ){

                    if(orderType2.equalsIgnoreCase("Shipping")){
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "MM/dd/yyyy");
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat(
                                "MM-dd-yyyy");
                        try {



                            // For Shipping with no hours, today's date fills the same date fields
                            // a server AvailableDate would. This keeps year, month, day, isoDate
                            // and deliveryDate consistent, for example "2024-03-05" for storage
                            // and "03-05-2024" on the button.
                            Date myDate = Calendar.getInstance().getTime();

                            String formattedDate = dateFormat1.format(myDate);
                            String aForamttedDate = dateFormat2.format(myDate);

                            calendar = Calendar.getInstance();
                            calendar.setTime(myDate);

                            dateFormat2.format(calendar.getTime());

                            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");



                            // month is taken from the "MM" text, so it is 1-based, unlike
                            // Calendar.MONTH, which is 0-based.
                            year = Integer.parseInt(yearFormat.format(myDate));
                            month = Integer.parseInt(monthFormat.format(myDate));
                            day = Integer.parseInt(dayFormat.format(myDate));

                            isoDate = formattedDate;
                            deliveryDate = formattedDate;

                            dateButton.setText(aForamttedDate);


                        } catch (Exception e) {
                            // Any failure while setting the default date is logged, and the order
                            // still loads below.
                            e.printStackTrace();
                        }
                        // The order is loaded whether or not the date setup above succeeded.
                        new LoadOrderTask(appId).execute();
                    }else{
                        new LoadOrderTask(appId).execute();
                    }

                }else{
                    // For PickUp, nothing further happens when closedNotice is empty.
                    if(!TextUtils.isEmpty(closedNotice)){
                        if(customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            new LoadOrderTask(appId).execute();
                        }else{
                            fetchAdvancedPickupSettings(customOrderTypeId);
                        }
                    }
                }



            } else {



                for (int j = 0; j < CategoryList.length(); j++) {

                    JSONObject jsonObject = CategoryList.getJSONObject(j);

                    if (jsonObject.isNull("ASAPTime") == false && (!TextUtils.isEmpty(jsonObject.getString("ASAPTime")))) {
                        asapTime = jsonObject.getString("ASAPTime");
                    } else {
                        asapTime = "";
                    }
                    if (jsonObject.isNull("DeliveryTime") == false && (!TextUtils.isEmpty(jsonObject.getString("DeliveryTime")))) {
                        delayHours = jsonObject.getString("DeliveryTime");
                    } else {
                        delayHours = "";
                    }
                    if (jsonObject.isNull("FoodPreparationtime") == false && (!TextUtils.isEmpty(jsonObject.getString("FoodPreparationtime")))) {
                        orderNote2 = jsonObject.getString("FoodPreparationtime");
                    } else {
                        orderNote2 = "";
                    }

                    if (jsonObject.isNull("NextAvailableDate") == false && (!TextUtils.isEmpty(jsonObject.getString("NextAvailableDate")))) {
                        nextAvailableDate  = jsonObject.getString("NextAvailableDate");
                    } else {
                        nextAvailableDate  = "";
                    }

                    if (jsonObject.isNull("Status") == false && (!TextUtils.isEmpty(jsonObject.getString("Status")))) {
                        orderMessage  = jsonObject.getString("Status");
                    } else {
                        orderMessage  = "";
                    }

                    if (jsonObject.isNull("AvailableDay") == false && (!TextUtils.isEmpty(jsonObject.getString("AvailableDay")))) {
                        availableDay  = jsonObject.getString("AvailableDay");
                    } else {
                        availableDay  = "";
                    }

                    if (jsonObject.isNull("AvailableDate") == false && (!TextUtils.isEmpty(jsonObject.getString("AvailableDate")))) {
                        availableDate  = jsonObject.getString("AvailableDate");
                    } else {
                        availableDate  = "";
                    }

                    // AvailableDate is expected as "MM/dd/yyyy". It is converted to "yyyy-MM-dd"
                    // for isoDate and deliveryDate, and to "MM-dd-yyyy" for the button, for
                    // example "03/05/2024" becomes "2024-03-05" and "03-05-2024".
                    if(!availableDate.equalsIgnoreCase("")){
                        SimpleDateFormat dateFormat = new SimpleDateFormat(
                                "MM/dd/yyyy");
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat(
                                "yyyy-MM-dd");
                        SimpleDateFormat dateFormat2 = new SimpleDateFormat(
                                "MM-dd-yyyy");
                        try {



                            Date myDate = dateFormat.parse(availableDate);

                            String formattedDate = dateFormat1.format(myDate);
                            String aForamttedDate = dateFormat2.format(myDate);

                            calendar = Calendar.getInstance();
                            calendar.setTime(myDate);

                            // This call has no stored result. The button text comes from
                            // aForamttedDate.
                            dateFormat2.format(calendar.getTime());

                            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");



                            year = Integer.parseInt(yearFormat.format(myDate));
                            month = Integer.parseInt(monthFormat.format(myDate));
                            day = Integer.parseInt(dayFormat.format(myDate));

                            isoDate = formattedDate;
                            deliveryDate = formattedDate;

                            dateButton.setText(aForamttedDate);


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }


                    if (!jsonObject.isNull("OrderTimes")) {

                        // Slot times are formatted exactly as in parseOrderHours, so both screens
                        // show matching labels.
                        JSONArray OrderTimesArray = jsonObject.getJSONArray("OrderTimes");
                        if (OrderTimesArray.length() == 0) {
                            addressHistory = new ArrayList<HashMap<String, String>>();

                        } else {
                            addressHistory = new ArrayList<HashMap<String, String>>();

                            for (int k = 0; k < OrderTimesArray.length(); k++) {

                                JSONObject jsonObject2 = OrderTimesArray
                                        .getJSONObject(k);


                                HashMap<String, String> item = new HashMap<String, String>();
                                if ((jsonObject2.isNull("Times") == false) && (!TextUtils.isEmpty(jsonObject2.getString("Times")))) {
                                    String parsed = jsonObject2.getString("Times");
                                    if(parsed.equalsIgnoreCase("ASAP") || parsed.contains("to")){
                                        item.put("Times", parsed);
                                    }else{
                                        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                                        SimpleDateFormat sendFormat = new SimpleDateFormat("hh:mm a");
                                        Date date1 = null;
                                        try {
                                            date1 = parseFormat.parse(parsed);
                                            String toSend = sendFormat.format(date1);
                                            item.put("Times", toSend);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                                addressHistory.add(item);
                            }

                        }
                    }


                }

                // This routing mirrors the empty-list branch, but here Shipping gets no date
                // default because the date came from the server.
                if(!(orderType2.equalsIgnoreCase("PickUp")) ){
                    new LoadOrderTask(appId).execute();
                }else{
                    if(!TextUtils.isEmpty(closedNotice)){
                        if(customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            new LoadOrderTask(appId).execute();
                        }else{
                            fetchAdvancedPickupSettings(customOrderTypeId);
                        }
                    }
                }

            }




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseOrderHoursAndLoad(JSONObject result) {

        try {

            addressHistory = new ArrayList<HashMap<String, String>>();
            JSONArray CategoryList = result.getJSONArray("OrderHoursList");
            // An empty response still hides progress and loads the order, so the screen never
            // stays blocked.
            if (CategoryList.length() == 0) {
                AppController.hideProgress();
                new LoadOrderTask(appId).execute();
            } else {

                for (int j = 0; j < CategoryList.length(); j++) {

                    JSONObject jsonObject = CategoryList.getJSONObject(j);

                    // This reads the same fields as parseOrderHours. It also runs even when no
                    // date picker is involved.
                    if (jsonObject.isNull("ASAPTime") == false && (!TextUtils.isEmpty(jsonObject.getString("ASAPTime")))) {
                        asapTime = jsonObject.getString("ASAPTime");
                    } else {
                        asapTime = "";
                    }
                    if (jsonObject.isNull("DeliveryTime") == false && (!TextUtils.isEmpty(jsonObject.getString("DeliveryTime")))) {
                        delayHours = jsonObject.getString("DeliveryTime");
                    } else {
                        delayHours = "";
                    }
                    if (jsonObject.isNull("FoodPreparationtime") == false && (!TextUtils.isEmpty(jsonObject.getString("FoodPreparationtime")))) {
                        orderNote2 = jsonObject.getString("FoodPreparationtime");
                    } else {
                        orderNote2 = "";
                    }

                    if (jsonObject.isNull("NextAvailableDate") == false && (!TextUtils.isEmpty(jsonObject.getString("NextAvailableDate")))) {
                        nextAvailableDate  = jsonObject.getString("NextAvailableDate");
                    } else {
                        nextAvailableDate  = "";
                    }

                    if (jsonObject.isNull("Status") == false && (!TextUtils.isEmpty(jsonObject.getString("Status")))) {
                        orderMessage  = jsonObject.getString("Status");
                    } else {
                        orderMessage  = "";
                    }

                    if (jsonObject.isNull("AvailableDate") == false && (!TextUtils.isEmpty(jsonObject.getString("AvailableDate")))) {
                        availableDate  = jsonObject.getString("AvailableDate");
                    } else {
                        availableDate  = "";
                    }

                    if (jsonObject.isNull("AvailableDay") == false && (!TextUtils.isEmpty(jsonObject.getString("AvailableDay")))) {
                        availableDay  = jsonObject.getString("AvailableDay");
                    } else {
                        availableDay  = "";
                    }


                    if (!jsonObject.isNull("OrderTimes")) {

                        JSONArray OrderTimesArray = jsonObject.getJSONArray("OrderTimes");
                        if (OrderTimesArray.length() == 0) {
                            addressHistory = new ArrayList<HashMap<String, String>>();

                        } else {
                            addressHistory = new ArrayList<HashMap<String, String>>();

                            for (int k = 0; k < OrderTimesArray.length(); k++) {

                                JSONObject jsonObject2 = OrderTimesArray
                                        .getJSONObject(k);


                                HashMap<String, String> item = new HashMap<String, String>();
                                if ((jsonObject2.isNull("Times") == false) && (!TextUtils.isEmpty(jsonObject2.getString("Times")))) {
                                    String parsed = jsonObject2.getString("Times");
                                    if(parsed.equalsIgnoreCase("ASAP") || parsed.contains("to")){
                                        item.put("Times", parsed);
                                    }else{
                                        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
                                        SimpleDateFormat sendFormat = new SimpleDateFormat("hh:mm a");
                                        Date date1 = null;
                                        try {
                                            date1 = parseFormat.parse(parsed);
                                            String toSend = sendFormat.format(date1);
                                            item.put("Times", toSend);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                                addressHistory.add(item);
                            }

                        }
                    }


                }
                // The order load is started before prepareOrderTimes runs. prepareOrderTimes
                // relies on addressHistory and the time fields filled in above, not on the task's
                // result.
                new LoadOrderTask(appId).execute();
                // Progress is hidden right after starting the task, not when the task finishes.
                AppController.hideProgress();
                prepareOrderTimes();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
