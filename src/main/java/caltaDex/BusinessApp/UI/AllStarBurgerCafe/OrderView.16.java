package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import app.menu.CallbackHost;
import order.ChildChoice;
import app.order.HoursAdapter;
import app.order.OrderSession;
import input.MenuRepository;
import alerts.AlertHelper;
import network.ApiRequest2;
import network.ResponseListener;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen loads the general settings and then the pickup settings, routing the follow-up
 * requests by order type, and lays out the order form from the results.
 */
public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

    public static String sharedValue;
    public ResponseListener responseListener;
    public RelativeLayout customOrderTypeLayout;
    public ImageView logoImage;
    public TextView lineTotalView;
    public TextView discountValue;
    public TextView itemQuantityView;
    public TextView instructionsView;
    public TextView curbsideLabelView;
    public TextView subtotalView;
    public TextView totalView;
    public EditText curbSideEditText;
    public EditText giftCardField;
    public EditText phoneInput;
    public boolean autoFormatEnabled = true;
    public Button timeButton;
    public MenuRepository cardProcessor;
    public Spinner dropdownSpinner;
    public LinearLayout addressFormLayout;
    public LinearLayout cardFormLayout;
    public LinearLayout curbsideLayout;
    public String advancedPickupEnabled = "false";
    public String allowCheckout = "false";
    public String allowTaxExempt, couponCode, locationId,
            phoneNo, closedNotice, allowFutureOrder, deliveryFee, allowScheduling,
            allowGiftNote, allowPromoCode, defaultBillingZip, foodPreparationTime, deliveryTime, fontStyle, foreColor, cartId;
    public String appId, guestLogin, customOrderTypeId;
    public String[] optionValues;
    public int cursorPosition, pageIndex;
    public String fieldType = null;
    public String fieldLabel = null;
    public String textBoxInstructions = null;
    public String textBoxRangeFrom = null;
    public String specificLocation = null;
    public String textBoxRangeTo = null;
    public String dropDownOptions = null;
    public String customOrderTypeName = null;
    public String beforeAfterPlacingOrder;
    public String addressLine;
    public String checkInEnabled;
    public String cartTotalText;
    public String orderType2;

    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> cartItems2 = new ArrayList<HashMap<String, ArrayList<ChildChoice>>>();
    public boolean canSubmit2 = true;
    public boolean firstLoad = true;

    public void loadGeneralSettings(JSONObject resObj) {
        try {
            JSONArray array = resObj.getJSONArray("GeneralsettingsList");
            // With no settings rows, every setting is cleared to null, except allowScheduling,
            // which is set to "false". The code then routes by order type the same way as the
            // non-empty branch.
            if (array.length() == 0) {
                allowPromoCode = null;
                deliveryFee = null;
                cartId = null;
                foodPreparationTime = null;
                allowFutureOrder = null;
                allowTaxExempt = null;
                allowScheduling = "false";
                // orderType2 must be non-null here, or the NullPointerException is caught and
                // logged, and no follow-up request is made.
                if (orderType2.equalsIgnoreCase("PickUp")) {
                    // For pickup, an empty closedNotice ends the method with no further request.
                    if (TextUtils.isEmpty(closedNotice)) {
                        return;
                    } else if (!customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        loadCustomOrderType(customOrderTypeId);
                    } else {
                        requestPickupSettings(locationId);
                    }
                } else {
                    loadLocationSettings(locationId);
                }
            } else {
                // Every field is overwritten on each pass, so when several settings rows arrive
                // the last row wins. Earlier rows leave no effect except through their side
                // effects.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject pmObj = array.getJSONObject(i);
                    // OrderSession.init() runs once per row, before deliveryFee is read from the
                    // session.
                    OrderSession.init();
                    deliveryFee = OrderSession.getDeliveryFee();
                    // Missing, null and empty values all fall back to "false". Any other
                    // non-"false" string later counts as enabled at the timeButton check.
                    if (pmObj.has("DisableASAP")
                            && !pmObj.isNull("DisableASAP")
                            && !TextUtils.isEmpty(pmObj
                            .getString("DisableASAP")))
                        allowCheckout = pmObj.getString("DisableASAP");
                    else
                        allowCheckout = "false";
                    if (pmObj.has("ExtraTip")
                            && !pmObj.isNull("ExtraTip")
                            && !TextUtils.isEmpty(pmObj
                            .getString("ExtraTip")))
                        allowScheduling = pmObj.getString("ExtraTip");
                    else
                        allowScheduling = "false";

                    if (pmObj.has("AllowCancellation")&& !pmObj.isNull("AllowCancellation")
                            && !TextUtils.isEmpty(pmObj.getString("AllowCancellation"))) {
                        // The value is read but never stored. The only effect is that getString is
                        // called on the key.
                        pmObj.getString("AllowCancellation");
                    }
                    if (pmObj.has("AllowFutureOrder") && !pmObj.isNull("AllowFutureOrder") && !TextUtils.isEmpty(pmObj.getString("AllowFutureOrder"))) {
                        allowFutureOrder = pmObj.getString("AllowFutureOrder");
                    } else {
                        allowFutureOrder = "";
                    }
                    if (pmObj.has("AutoCompleteOrders") && !pmObj.isNull("AutoCompleteOrders") && !TextUtils.isEmpty(pmObj.getString("AutoCompleteOrders"))) {
                        pmObj.getString("AutoCompleteOrders");
                    }
                    if (pmObj.has("CancellationTime") && !pmObj.isNull("CancellationTime") && !TextUtils.isEmpty(pmObj.getString("CancellationTime"))) {
                        pmObj.getString("CancellationTime");
                    }
                    if (pmObj.has("CateringOrders") && !pmObj.isNull("CateringOrders") && !TextUtils.isEmpty(pmObj.getString("CateringOrders"))) {
                        pmObj.getString("CateringOrders");
                    }
                    if (pmObj.has("CorporateOrder") && !pmObj.isNull("CorporateOrder") && !TextUtils.isEmpty(pmObj.getString("CorporateOrder"))) {
                        pmObj.getString("CorporateOrder");
                    }
                    if (pmObj.has("CustomTaxApplicable") && !pmObj.isNull("CustomTaxApplicable") && !TextUtils.isEmpty(pmObj.getString("CustomTaxApplicable"))) {
                        pmObj.getString("CustomTaxApplicable");
                    }
                    if (pmObj.has("DeliveryOrders") && !pmObj.isNull("DeliveryOrders") && !TextUtils.isEmpty(pmObj.getString("DeliveryOrders"))) {
                        pmObj.getString("DeliveryOrders");
                    }
                    if (pmObj.has("FoodPreparationTime") && !pmObj.isNull("FoodPreparationTime") && !TextUtils.isEmpty(pmObj.getString("FoodPreparationTime"))) {
                        foodPreparationTime = pmObj.getString("FoodPreparationTime");
                    } else {
                        foodPreparationTime = "";
                    }
                    // The preparation time unit is stored in allowTaxExempt. The conversion below
                    // reads that field to decide how to scale foodPreparationTime.
                    if (pmObj.has("FoodPreparationTimeType") && (!pmObj.isNull("FoodPreparationTimeType") && !TextUtils.isEmpty(pmObj.getString("FoodPreparationTimeType")))) {
                        allowTaxExempt = pmObj.getString("FoodPreparationTimeType");
                    } else {
                        allowTaxExempt = "";
                    }

                    if (pmObj.has("ItemProcessingMinutes") && !pmObj.isNull("ItemProcessingMinutes") && !TextUtils.isEmpty(pmObj.getString("ItemProcessingMinutes"))) {
                        pmObj.getString("ItemProcessingMinutes");
                    }
                    if (pmObj.has("KioskOrders") && !pmObj.isNull("KioskOrders") && !TextUtils.isEmpty(pmObj.getString("KioskOrders"))) {
                        pmObj.getString("KioskOrders");
                    }
                    if (pmObj.has("MoreItems") && !pmObj.isNull("MoreItems") && !TextUtils.isEmpty(pmObj.getString("MoreItems"))) {
                        pmObj.getString("MoreItems");
                    }
                    // OrdersMadeUpto is stored in cartId. An empty value here is replaced by "0
                    // Days" further down when future orders are disabled.
                    if (pmObj.has("OrdersMadeUpto") && !pmObj.isNull("OrdersMadeUpto") && !TextUtils.isEmpty(pmObj.getString("OrdersMadeUpto"))) {
                        cartId = pmObj.getString("OrdersMadeUpto");
                    } else {
                        cartId = "";
                    }
                    if (pmObj.has("ReceiveCancelOrderEmail") && !pmObj.isNull("ReceiveCancelOrderEmail") && !TextUtils.isEmpty(pmObj.getString("ReceiveCancelOrderEmail"))) {
                        pmObj.getString("ReceiveCancelOrderEmail");
                    }
                    if (pmObj.has("ReceiveCancelOrderNotification") && !pmObj.isNull("ReceiveCancelOrderNotification") && !TextUtils.isEmpty(pmObj.getString("ReceiveCancelOrderNotification"))) {
                        pmObj.getString("ReceiveCancelOrderNotification");
                    }
                    if (pmObj.has("ReceiveCancelOrderText") && !pmObj.isNull("ReceiveCancelOrderText") && !TextUtils.isEmpty(pmObj.getString("ReceiveCancelOrderText"))) {
                        pmObj.getString("ReceiveCancelOrderText");
                    }
                    if (pmObj.has("Samesettings") && !pmObj.isNull("Samesettings") && !TextUtils.isEmpty(pmObj.getString("Samesettings"))) {
                        pmObj.getString("Samesettings");
                    }
                    if (pmObj.has("SettingsId") && !pmObj.isNull("SettingsId") && !TextUtils.isEmpty(pmObj.getString("SettingsId"))) {
                        pmObj.getString("SettingsId");
                    }
                    if (pmObj.has("ShippingOrders") && !pmObj.isNull("ShippingOrders") && !TextUtils.isEmpty(pmObj.getString("ShippingOrders"))) {
                        pmObj.getString("ShippingOrders");
                    }
                    if (pmObj.has("ShowMenuprice") && !pmObj.isNull("ShowMenuprice") && !TextUtils.isEmpty(pmObj.getString("ShowMenuprice"))) {
                        pmObj.getString("ShowMenuprice");
                    }
                    if (pmObj.has("TakeOutorders") && !pmObj.isNull("TakeOutorders") && !TextUtils.isEmpty(pmObj.getString("TakeOutorders"))) {
                        pmObj.getString("TakeOutorders");
                    }
                    if (pmObj.has("Tax") && !pmObj.isNull("Tax") && !TextUtils.isEmpty(pmObj.getString("Tax"))) {
                        pmObj.getString("Tax");
                    }
                    if (pmObj.has("Taxlabel") && !pmObj.isNull("Taxlabel") && !TextUtils.isEmpty(pmObj.getString("Taxlabel"))) {
                        allowPromoCode = pmObj.getString("Taxlabel");
                    } else {
                        allowPromoCode = "";
                    }
                    // This runs inside the loop, after OrdersMadeUpto has been read. A false
                    // AllowFutureOrder forces cartId to "0 Days", whatever the server sent for
                    // that row.
                    if (!TextUtils.isEmpty(allowFutureOrder)) {
                        if (allowFutureOrder.equalsIgnoreCase("false")) {
                            cartId = "0 Days";
                        }
                    }
                }
                // Convert the preparation time to minutes
                if (allowTaxExempt != null) {
                    if (!TextUtils.isEmpty(allowTaxExempt)) {
                        if (!allowTaxExempt.equalsIgnoreCase("Minutes")) {
                            if (allowTaxExempt.equalsIgnoreCase("Hours")) {
                                // Converts an "Hours" setting to minutes, so "2" becomes "120".
                                // Integer.valueOf throws on an empty or non-numeric time, and the
                                // outer catch then skips every later step, including the routing
                                // at the end.
                                foodPreparationTime = String
                                        .valueOf((Integer.valueOf(foodPreparationTime))
                                                * 60);
                            } else if (allowTaxExempt.equalsIgnoreCase("Days")) {
                                // A "Days" setting becomes minutes by multiplying by 24 * 60, so
                                // "1" becomes "1440". A unit of "Minutes" or any other value
                                // leaves the number unchanged.
                                foodPreparationTime = String
                                        .valueOf((Integer.valueOf(foodPreparationTime))
                                                * 24 * 60);
                            }
                        }
                    }
                }

                // Any value other than "false", case-insensitive, shows deliveryTime on the time
                // button.
                if (!allowCheckout.equalsIgnoreCase("false")) {
                    timeButton.setText(deliveryTime);
                }
                // The Taxlabel value fills both views. The second one gets "+Svc" appended, for
                // example "Tax" becomes "Tax+Svc".
                if (!TextUtils.isEmpty(allowPromoCode)) {
                    discountValue.setText(allowPromoCode);
                    itemQuantityView.setText(allowPromoCode + "+Svc");
                }

                // guestLogin must be non-null. Only the exact word "Guestlogin", in any case,
                // hides the card form.
                if (guestLogin.equalsIgnoreCase("Guestlogin")) {
                    cardFormLayout.setVisibility(View.GONE);
                } else {
                    cardFormLayout.setVisibility(View.VISIBLE);
                }
                // Show ten-digit numbers as (xxx) xxx-xxxx
                if (phoneNo != null) {
                    if (phoneNo.startsWith("+1")) {
                        String phoneWithoutCountryCode = phoneNo.substring(2);
                        if (phoneWithoutCountryCode.length() == 10) {
                            String format = String.format("(%s) %s-%s", phoneWithoutCountryCode.substring(0, 3),
                                    phoneWithoutCountryCode.substring(3, 6),
                                    phoneWithoutCountryCode.substring(6, 10));
                            phoneInput.setText(format);
                        }
                    } else if (phoneNo.startsWith("+91")) {
                        String phoneWithoutCountryCode = phoneNo.substring(3);
                        if (phoneWithoutCountryCode.length() == 10) {
                            String format = String.format("(%s) %s-%s", phoneWithoutCountryCode.substring(0, 3),
                                    phoneWithoutCountryCode.substring(3, 6),
                                    phoneWithoutCountryCode.substring(6, 10));
                            phoneInput.setText(format);
                        }
                    } else{
                        if (phoneNo.length() == 10) {
                            String format = String.format("(%s) %s-%s", phoneNo.substring(0, 3),
                                    phoneNo.substring(3, 6),
                                    phoneNo.substring(6, 10));
                            phoneInput.setText(format);
                        }
                    }
                }
                // This runs after all the UI updates above, so a pickup order with an empty
                // closedNotice still gets those updates before it returns.
                if (orderType2.equalsIgnoreCase("PickUp"))  {
                    if (TextUtils.isEmpty(closedNotice)) {
                        return;
                    } else if (!customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        loadCustomOrderType(customOrderTypeId);
                    } else {
                        requestPickupSettings(locationId);
                    }
                } else {
                    loadLocationSettings(locationId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is sent as LocationId. The reply reaches responseListener, tagged
     * "GetAdvancedPickupSettingsByLocationId".
     */
    public void fetchAdvancedPickupSettings(final String AppId2) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LocationId", AppId2);
            jsonObject.put("Action", "SelectById");
            String url = "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
            ApiRequest2 callApi = new ApiRequest2();
            callApi.send(responseListener, jsonObject, url, "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the advanced pickup settings to the form, then starts LoadOrderTask in both the
     * empty and the non-empty branch.
     */
    public void parsePickUpSettings(JSONObject object) {
        try {
            OrderSession.init();
            JSONArray jsonarray = object
                    .getJSONArray("PickUpAdvancedSettingsByLocationId");
            // An empty list clears the field settings to null, while the text fields become "".
            // advancedPickupEnabled stays "false".
            if (jsonarray.length() == 0) {
                advancedPickupEnabled = "false";
                fieldType = null;
                fieldLabel = null;
                textBoxInstructions = null;
                textBoxRangeFrom = null;
                textBoxRangeTo = null;
                dropDownOptions = null;
                specificLocation = null;
                customOrderTypeName = "";
                beforeAfterPlacingOrder = "";
                addressLine = "";
                checkInEnabled = "";
                new LoadOrderTask(appId).execute();

            } else {

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject resJson = jsonarray.getJSONObject(i);

                    if (resJson.has("BeforeandAfterplacingorder")
                            && !resJson.isNull("BeforeandAfterplacingorder")
                            && !TextUtils.isEmpty(resJson.getString("BeforeandAfterplacingorder"))) {
                        beforeAfterPlacingOrder = resJson.getString("BeforeandAfterplacingorder");
                    } else {
                        beforeAfterPlacingOrder = "";
                    }
                    if (resJson.has("CheckInInfoLabel")
                            && !resJson.isNull("CheckInInfoLabel")
                            && !TextUtils.isEmpty(resJson.getString("CheckInInfoLabel"))) {
                        addressLine = resJson.getString("CheckInInfoLabel");
                    } else {
                        addressLine = "";
                    }
                    if (resJson.has("EnableCheckInMobileNumber")
                            && !resJson.isNull("EnableCheckInMobileNumber")
                            && !TextUtils.isEmpty(resJson.getString("EnableCheckInMobileNumber"))) {
                        checkInEnabled = resJson.getString("EnableCheckInMobileNumber");
                    } else {
                        checkInEnabled = "";
                    }
                    // Unlike the earlier keys, these checks skip isNull. A JSON null is read by
                    // getString as a non-empty string, so it is stored rather than replaced by "".
                    if (resJson.has("CustomOrderTypeName")
                            && !TextUtils.isEmpty(resJson.getString("CustomOrderTypeName"))){
                        customOrderTypeName = resJson.getString("CustomOrderTypeName");
                    }else{
                        customOrderTypeName = "";
                    }
                    if (resJson.has("DropDownOptions")
                            && !TextUtils.isEmpty(resJson.getString("DropDownOptions"))) {
                        dropDownOptions = resJson.getString("DropDownOptions");
                    } else {
                        dropDownOptions = "";
                    }
                    if (resJson.has("IndicationMethod")
                            && !TextUtils.isEmpty(resJson.getString("IndicationMethod"))) {
                        fieldType = resJson.getString("IndicationMethod");
                    } else {
                        fieldType = "";
                    }
                    if (resJson.has("LocationLabel")
                            && !TextUtils.isEmpty(resJson.getString("LocationLabel"))) {
                        fieldLabel = resJson.getString("LocationLabel");
                    } else {
                        fieldLabel = "";
                    }
                    if (resJson.has("SpecificLocation")
                            && !TextUtils.isEmpty(resJson.getString("SpecificLocation"))) {

                        specificLocation = resJson.getString("SpecificLocation");
                    } else {
                        specificLocation = "";
                    }
                    if (resJson.has("TextBoxInstructions")
                            && !resJson.isNull("TextBoxInstructions")
                            && !TextUtils.isEmpty(resJson.getString("TextBoxInstructions"))) {
                        textBoxInstructions = resJson.getString("TextBoxInstructions");
                    } else {
                        textBoxInstructions = "";
                    }
                    if (resJson.has("TextboxRangeFrom")
                            && !TextUtils.isEmpty(resJson.getString("TextboxRangeFrom"))) {
                        textBoxRangeFrom = resJson.getString("TextboxRangeFrom");
                    } else {
                        textBoxRangeFrom = "";
                    }
                    if (resJson.has("TextboxRangeTo")
                            && !TextUtils.isEmpty(resJson.getString("TextboxRangeTo"))) {
                        textBoxRangeTo = resJson.getString("TextboxRangeTo");
                    } else {
                        textBoxRangeTo = "";
                    }
                }
                if (!TextUtils.isEmpty(specificLocation)) {
                    specificLocation.equalsIgnoreCase("true");
                }
                // This defaults to enabled whenever at least one row came back. Only a CurbSide
                // type whose BeforeandAfterplacingorder is exactly "false" turns it off.
                advancedPickupEnabled = "true";
                // customOrderTypeName is always non-null at this point, because the loop assigns
                // "" when the key is absent.
                if (customOrderTypeName.equalsIgnoreCase("CurbSide")) {

                    // The curbside row is shown only for "true". Any other value except "false"
                    // leaves advancedPickupEnabled at "true" without showing the curbside row.
                    if (beforeAfterPlacingOrder.equalsIgnoreCase("true")) {
                        advancedPickupEnabled = "true";
                        curbsideLayout.setVisibility(View.VISIBLE);
                        curbsideLabelView.setText(addressLine);
                        curbSideEditText.setHint(addressLine);
                    } else if (beforeAfterPlacingOrder.equalsIgnoreCase("false")) {
                        advancedPickupEnabled = "false";
                    }
                }
                // Only one field layout is applied, chosen by IndicationMethod. An empty or
                // unknown method leaves every view as it was.
                if (advancedPickupEnabled.equalsIgnoreCase("true")) {
                    if (!TextUtils.isEmpty(fieldType)) {
                        if (fieldType.equalsIgnoreCase("Textbox")) {
                            if (TextUtils.isEmpty(advancedPickupEnabled)) {
                                addressFormLayout.setVisibility(View.GONE);
                                instructionsView.setVisibility(View.GONE);
                                dropdownSpinner.setVisibility(View.GONE);
                                customOrderTypeLayout.setVisibility(View.GONE);
                                giftCardField.setVisibility(View.GONE);
                            } else {
                                if (advancedPickupEnabled.equalsIgnoreCase("true")) {
                                    addressFormLayout.setVisibility(View.VISIBLE);
                                    instructionsView.setVisibility(View.VISIBLE);
                                    giftCardField.setVisibility(View.VISIBLE);
                                    giftCardField.setHint(textBoxRangeFrom + " - " + textBoxRangeTo);
                                    // Both range bounds must parse as integers. An empty or
                                    // non-numeric bound throws NumberFormatException, which this
                                    // method's JSONException catch does not handle, so the
                                    // exception propagates to the caller.
                                    cardProcessor = new MenuRepository(Integer.parseInt(textBoxRangeFrom),
                                            Integer.parseInt(textBoxRangeTo));
                                    // The same MenuRepository object serves as the input filter
                                    // and as the focus listener, so the range applies both while
                                    // typing and on focus change.
                                    giftCardField.setFilters(new InputFilter[] { cardProcessor });
                                    giftCardField.setOnFocusChangeListener(cardProcessor);
                                    dropdownSpinner.setVisibility(View.GONE);
                                    customOrderTypeLayout.setVisibility(View.GONE);
                                    instructionsView.setText(textBoxInstructions);
                                    lineTotalView.setText(fieldLabel);
                                } else {
                                    addressFormLayout.setVisibility(View.GONE);
                                    instructionsView.setVisibility(View.GONE);
                                    dropdownSpinner.setVisibility(View.GONE);
                                    customOrderTypeLayout.setVisibility(View.GONE);
                                    giftCardField.setVisibility(View.GONE);
                                }
                            }
                        } else if(fieldType.equalsIgnoreCase("CustomerOrderDetails")) {
                            if (TextUtils.isEmpty(advancedPickupEnabled)) {
                                addressFormLayout.setVisibility(View.GONE);
                                instructionsView.setVisibility(View.GONE);
                                dropdownSpinner.setVisibility(View.GONE);
                                customOrderTypeLayout.setVisibility(View.GONE);
                                giftCardField.setVisibility(View.GONE);
                            } else {
                                if (advancedPickupEnabled.equalsIgnoreCase("true")) {
                                    addressFormLayout.setVisibility(View.VISIBLE);
                                    instructionsView.setVisibility(View.GONE);
                                    giftCardField.setVisibility(View.VISIBLE);
                                    // Free-text entry replaces the numeric range used for Textbox.
                                    // Note that no filter is set in this branch.
                                    giftCardField.setInputType(InputType.TYPE_CLASS_TEXT);
                                    dropdownSpinner.setVisibility(View.GONE);
                                    customOrderTypeLayout.setVisibility(View.GONE);
                                    instructionsView.setText(textBoxInstructions);
                                    giftCardField.setHint(fieldLabel);
                                    lineTotalView.setText(fieldLabel);
                                } else {
                                    addressFormLayout.setVisibility(View.GONE);
                                    instructionsView.setVisibility(View.GONE);
                                    dropdownSpinner.setVisibility(View.GONE);
                                    customOrderTypeLayout.setVisibility(View.GONE);
                                    giftCardField.setVisibility(View.GONE);
                                }
                            }
                        } else if(fieldType.equalsIgnoreCase("Dropdown") && !TextUtils.isEmpty(dropDownOptions)) {
                            if (!TextUtils.isEmpty(advancedPickupEnabled)) {
                                if (advancedPickupEnabled.equalsIgnoreCase("true")) {
                                    addressFormLayout.setVisibility(View.VISIBLE);
                                    instructionsView.setVisibility(View.GONE);
                                    giftCardField.setVisibility(View.GONE);
                                    dropdownSpinner.setVisibility(View.VISIBLE);
                                    customOrderTypeLayout.setVisibility(View.VISIBLE);
                                    lineTotalView.setText(fieldLabel);
                                } else {
                                    addressFormLayout.setVisibility(View.GONE);
                                    instructionsView.setVisibility(View.GONE);
                                    giftCardField.setVisibility(View.GONE);
                                    dropdownSpinner.setVisibility(View.GONE);
                                    customOrderTypeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                addressFormLayout.setVisibility(View.GONE);
                                instructionsView.setVisibility(View.GONE);
                                giftCardField.setVisibility(View.GONE);
                                dropdownSpinner.setVisibility(View.GONE);
                                customOrderTypeLayout.setVisibility(View.GONE);
                            }

                            // Position 0 is always the "-Select-" placeholder, and the server
                            // options follow from position 1. For example, "A,B" gives "-Select-",
                            // "A", "B".
                            ArrayList<String> cartTimeList2 = new ArrayList<>();
                            cartTimeList2.add("-Select-");
                            // split drops trailing empty parts, so "A,B," gives the same list as
                            // "A,B". A lone value without a comma is added as a single option.
                            if (dropDownOptions.contains(",")) {
                                String[] splitStr = dropDownOptions
                                        .split(",");

                                for (int s = 0; s < splitStr.length; s++) {
                                    cartTimeList2.add(splitStr[s]);
                                }
                            } else {
                                cartTimeList2.add(dropDownOptions);
                            }
                            // The spinner rows use the body font and text colour saved under
                            // PageStyles, with "" when they are unset.
                            SharedPreferences sharedPreferences = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
                            fontStyle = sharedPreferences.getString("PageStylesBodyFont", "");
                            foreColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
                            HoursAdapter adapter1 = new HoursAdapter(OrderView.this, cartTimeList2, fontStyle, foreColor);

                            dropdownSpinner.setAdapter(adapter1);
                            // Selecting the placeholder first means cartTotalText starts as
                            // "-Select-" once the listener fires. Later selections overwrite it.
                            dropdownSpinner.setSelection(0);

                            dropdownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    cartTotalText = cartTimeList2.get(position).toString();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                }
                new LoadOrderTask(appId).execute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AlertHelper.show(OrderView.this, "Error: " + e.getMessage(), fontStyle);
        }
    }
}
