package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import alerts.AlertHelper;
import app.menu.CallbackHost;
import app.order.OrderSession;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
    public static CustomAutoCompleteTextView customAutoCompleteTextView;
    public static EditText commentInput;
    public static EditText cityField;
    public static EditText stateField;
    public static EditText zipField;
    public static Button continueButton;
    public static String orderType;
    public TableRow convenienceRow;
    public TableRow mileageFeeRow;
    public TextView deliveryFeeView;
    public TextView convenienceFeeView;
    public String addressLine2;
    public String state;
    public String city;
    public String zip;
    public String convenienceType;
    public String companyName;
    public String closedNotice;
    public String convenienceFeePercentage;
    public TextView totalPriceView;
    public String cardTypeText;
    public String customOrderTypeName;
    public String defaultBillingZip;
    public String customOrderTypeId;
    public String allowLoyalty;
    public String deliveryNote;
    public String subtotalText;
    public String delayHours;
    public String deliveryCharge;
    public String earliestLabel;
    public String foodPreparationTime;
    public String customerName;
    public AlertDialog orderDialog;
    public String customerPhone;
    public String totalSum;
    public String deliveryDate;
    public String customerEmail;
    public String paymentType;
    public String convenienceFeePercentage2;
    public String orderNote;
    public String pickupTime;
    public Location currentLocation;
    public String deliveryTime;
    public String allowCustomTip;
    public String allowCorporate;
    public String allowGiftNote;
    public ImageView logoImage;
    public String restaurantName;
    public String totalDistance;
    public Spinner orderTypeSpinner;
    public String allowPickupTip;
    public String addressAddressFlagPlaceholder;
    public int pageIndex;
    public String loyaltyFlagPlaceholder;
    public EditText commentInput2;
    public Button backButton;
    public Button checkoutButton;
    public String userId;
    public TextView statusText;
    public String[] expiryOptions;
    public String specialInstructions;
    public String storeId;
    public String orderType2;
    public String currencySymbol;
    public TextView mileageFeeView;
    public String couponCode;
    public String taxRate;
    public double distanceMeters;
    public String orderDate;
    public TableRow deliveryFeeRow;
    public String locationId;
    public TableRow couponRow;
    public TextView subtotalView;
    public String line1;
    public TableRow taxRow;
    public boolean autoFormatPhone = true;
    public String pendingChoice = null;
    public int itemCount = 0;
    public String tipAmount = "0.00";
    public String customPrepTime = "0";
    public boolean isFirstLoad = true;

    /**
     * Handles the delivery-zone lookup. It stores the address in OrderSession, fills the fee,
     * mileage, convenience and total rows, and then requests order hours. It reads many fields
     * that must already be set: subtotalText, deliveryCharge, taxRate, currencySymbol, orderType2
     * and the views.
     */
    public void handleDeliveryZoneResponse(JSONObject jsonResponse) {
        try {
            String zoneId;
            if (jsonResponse.has("ZoneId") && !jsonResponse.isNull("ZoneId") && !TextUtils.isEmpty(jsonResponse.getString("ZoneId"))) {
                zoneId = jsonResponse.getString("ZoneId");
            } else {
                zoneId = "";
            }
            // The distance is kept as a string and later passed to fetchOrderHoursTracked for
            // non-pickup orders. An empty string is stored when it is absent.
            if (jsonResponse.has("TotalDistance") && !jsonResponse.isNull("TotalDistance") && !TextUtils.isEmpty(jsonResponse.getString("TotalDistance")))
                totalDistance = jsonResponse.getString("TotalDistance");
            else {
                totalDistance = "";
            }
            // MinimumDistance is read, but its value is not stored.
            if (jsonResponse.has("MinimumDistance") && !jsonResponse.isNull("MinimumDistance") && !TextUtils.isEmpty(jsonResponse.getString("MinimumDistance"))) {
                jsonResponse.getString("MinimumDistance");
            }

            // getJSONArray throws if the key is missing. The outer catch then ends the method with
            // no alert, and the progress dialog is not dismissed.
            JSONArray jsonArray = jsonResponse.getJSONArray("GetAllSetingsListbyDriversZones");
            if (jsonArray.length() == 0) {
                allowCustomTip = null;
                allowCorporate = null;
                allowGiftNote = null;
                allowPickupTip = null;
            } else {
                // Every element overwrites the same four fields, so only the last settings entry
                // in the array takes effect.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    if (!obj.isNull("DeliveryFee") && !TextUtils.isEmpty(obj.getString("DeliveryFee")))
                        allowCustomTip = obj.getString("DeliveryFee");
                    else {
                        allowCustomTip = "";
                    }
                    if (!obj.isNull("MileageCharge") && !TextUtils.isEmpty(obj.getString("MileageCharge")))
                        allowCorporate = obj.getString("MileageCharge");
                    else {
                        allowCorporate = "";
                    }
                    if (!obj.isNull("Radius") && !TextUtils.isEmpty(obj.getString("Radius")))
                        allowGiftNote = obj.getString("Radius");
                    else {
                        allowGiftNote = "";
                    }
                    if (!obj.isNull("MinimumOrder") && !TextUtils.isEmpty(obj.getString("MinimumOrder")))
                        allowPickupTip = obj.getString("MinimumOrder");
                    else {
                        allowPickupTip = "";
                    }
                }
            }

            // A missing or empty tip counts as "0.0" so that the final total can parse it.
            String tipAmt = tipAmount;
            if (tipAmt == null || tipAmt.equalsIgnoreCase("")) {
                tipAmt = "0.0";
            }
            // The first branch runs only when the returned zone id differs from the all-zero id
            // and the settings array was empty, since allowCustomTip is null only after an empty
            // array. The second branch needs the opposite of both. Any other mix falls through to
            // the "does not deliver" alert.
            if (!(zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) && allowCustomTip == null) {
                OrderSession.setAddressFlag("1");
                // The address is taken from the on-screen fields at response time, not at request
                // time.
                OrderSession.setAddressLine1(customAutoCompleteTextView.getText().toString());
                // The second address line appears in the combined address text only when
                // commentInput is non-empty.
                if (commentInput.getText().toString().length() != 0) {
                    OrderSession.setAddressLine2(commentInput.getText().toString());
                    commentInput2.setText(customAutoCompleteTextView.getText().toString() + ", " + commentInput.getText().toString() + ", " + cityField.getText().toString() + ", " + stateField.getText().toString() + " " + zipField.getText().toString());
                    addressLine2 = commentInput.getText().toString();
                } else {
                    OrderSession.setAddressLine2("");
                    addressLine2 = "";
                    commentInput2.setText(customAutoCompleteTextView.getText().toString() + ", " + cityField.getText().toString() + ", " + stateField.getText().toString() + " " + zipField.getText().toString());
                }
                OrderSession.setCity(cityField.getText().toString());
                OrderSession.setState(stateField.getText().toString());
                OrderSession.setZipCode(zipField.getText().toString());
                OrderSession.setZoneId(zoneId);
                OrderSession.setTotalDistance(totalDistance);
                // Radius and mileage fee are cleared on this path. The zone-details response
                // supplies the delivery values instead.
                OrderSession.setRadius(null);
                OrderSession.setMileageFee(null);
                line1 = customAutoCompleteTextView.getText().toString();
                city = cityField.getText().toString();
                state = stateField.getText().toString();
                zip = zipField.getText().toString();

                try {
                    String mainUrl = getString(R.string.production_url);
                    String urlString = "?APIKEY=YOUR_API_KEY";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ZoneId", zoneId);
                    // This nested request runs asynchronously. Everything inside onResponse runs
                    // after this method has returned, on the Volley delivery thread.
                    Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, mainUrl + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId" + urlString, jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonResponse) {
                            try {
                                JSONArray subarray = jsonResponse.getJSONArray("GetDeliveryZones");
                                String deliveryFeeSpnValue = null;
                                String deliveryTimeSpnValue = null;
                                String minimumOrderSpnValue = null;
                                String couponLimitSpnValue = null;
                                // An empty zone list still continues below with all four values
                                // null. The setters then receive nulls.
                                if (subarray.length() == 0) {
                                    AppController.dismissProgressDialog();
                                } else {
                                    for (int i = 0; i < subarray.length(); i++) {
                                        JSONObject obj = subarray.getJSONObject(i);
                                        if (!obj.isNull("DeliveryFee") && !TextUtils.isEmpty(obj.getString("DeliveryFee")))
                                            deliveryFeeSpnValue = obj.getString("DeliveryFee");
                                        else {
                                            deliveryFeeSpnValue = "";
                                        }
                                        if (!obj.isNull("DeliveryTime") && !TextUtils.isEmpty(obj.getString("DeliveryTime")))
                                            deliveryTimeSpnValue = obj.getString("DeliveryTime");
                                        else {
                                            deliveryTimeSpnValue = "";
                                        }
                                        if (!obj.isNull("MinimumOrder") && !TextUtils.isEmpty(obj.getString("MinimumOrder")))
                                            minimumOrderSpnValue = obj.getString("MinimumOrder");
                                        else {
                                            minimumOrderSpnValue = "";
                                        }
                                        if (!obj.isNull("CertainAmount") && !TextUtils.isEmpty(obj.getString("CertainAmount")))
                                            couponLimitSpnValue = obj.getString("CertainAmount");
                                        else {
                                            couponLimitSpnValue = "";
                                        }
                                    }
                                    AppController.dismissProgressDialog();
                                }
                                // The reset comes before the setters, so the values written next
                                // survive it.
                                OrderSession.resetDeliveryDetails();
                                OrderSession.setDeliveryFee(deliveryFeeSpnValue);
                                OrderSession.setDeliveryTime(deliveryTimeSpnValue);
                                OrderSession.setMinimumOrder(minimumOrderSpnValue);
                                OrderSession.setCertainAmount(couponLimitSpnValue);
                                String dlcg = OrderSession.getDeliveryFee();
                                addressAddressFlagPlaceholder = OrderSession.getMileageRadius();
                                loyaltyFlagPlaceholder = OrderSession.getMileageFee();
                                String tipAmt = tipAmount;
                                if (tipAmt == null || tipAmt.equalsIgnoreCase("")) {
                                    tipAmt = "0.0";
                                }
                                // A null or empty delivery fee shows as 0.00, and dlcg becomes
                                // "0.00" so later sums can parse it. The row is made visible only
                                // for a non-empty fee.
                                if (dlcg != null) {
                                    if (!dlcg.equalsIgnoreCase("")) {
                                        deliveryFeeRow.setVisibility(View.VISIBLE);
                                        // subtotalText and deliveryCharge are assumed to start
                                        // with a single currency character. substring(1) drops it
                                        // before parsing.
                                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(dlcg)));
                                    } else {
                                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble("0.00")));
                                        dlcg = "0.00";
                                    }
                                } else {
                                    deliveryFeeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble("0.00")));
                                    dlcg = "0.00";
                                }
                                addressAddressFlagPlaceholder = OrderSession.getMileageRadius();
                                loyaltyFlagPlaceholder = OrderSession.getMileageFee();
                                // A null mileage fee forces both radius and fee to "0", which
                                // keeps the mileage row hidden and the fee numeric in the totals.
                                if (loyaltyFlagPlaceholder == null) {
                                    addressAddressFlagPlaceholder = "0";
                                    loyaltyFlagPlaceholder = "0";
                                }
                                if (addressAddressFlagPlaceholder != null) {
                                    if (addressAddressFlagPlaceholder.equalsIgnoreCase("0")) {
                                        mileageFeeRow.setVisibility(View.GONE);
                                    } else {
                                        if (addressAddressFlagPlaceholder != null && loyaltyFlagPlaceholder != null) {
                                            // A radius is set but the fee is "0": the row stays
                                            // hidden, though its text is still updated.
                                            if (loyaltyFlagPlaceholder.equalsIgnoreCase("0")) {
                                                mileageFeeRow.setVisibility(View.GONE);
                                                mileageFeeView.setText(currencySymbol + loyaltyFlagPlaceholder);
                                            } else {
                                                mileageFeeRow.setVisibility(View.VISIBLE);
                                                mileageFeeView.setText(currencySymbol + loyaltyFlagPlaceholder);
                                            }
                                        }
                                    }
                                } else {
                                    mileageFeeRow.setVisibility(View.GONE);
                                }

                                // A convenience fee applies only when the value is non-null and is
                                // not "", "0" or "0.00". A value such as "0.0" still counts as a
                                // fee.
                                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("") && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                                    if (couponCode == null) {
                                        // couponCode being null selects the no-coupon path.
                                        // OrderSession's coupon fields are read only when it is
                                        // non-null.
                                        couponRow.setVisibility(View.GONE);
                                        taxRow.setVisibility(View.GONE);
                                        convenienceRow.setVisibility(View.VISIBLE);
                                        // Worked example with no coupon: subtotalText "$20.00",
                                        // convenienceFeePercentage "5" and convenienceType "%
                                        // Convenience" give a fee of 20.00 * 5 / 100 = 1.00. Any
                                        // other convenienceType takes the percentage string as a
                                        // flat amount.
                                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? Double.parseDouble(subtotalText.substring(1)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                                        // Tax is taken on subtotal + deliveryCharge + delivery fee
                                        // + mileage fee + convenience fee. For example, (20 + 2 +
                                        // 3 + 0 + 1.00) * 8 / 100 = 2.08.
                                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(taxRate) / 100));
                                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                                        // The convenience row shows fee plus tax plus
                                        // distanceMeters. With the numbers above and
                                        // distanceMeters 0, that is 1.00 + 2.08 = 3.08. Each step
                                        // is rounded to two places through String.format, so
                                        // rounding happens per step, not once at the end.
                                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                                        String feeText = String.format("%.02f", nexone);
                                        convenienceFeeView.setText(currencySymbol + feeText);
                                        // statusText shows deliveryCharge plus the convenience
                                        // figure, e.g. 2.00 + 3.08 = 5.08.
                                        statusText.setText(currencySymbol + String.format("%.02f", Double.parseDouble(deliveryCharge.substring(1)) + nexone));
                                        convenienceFeePercentage2 = feeText;
                                        // totalSum holds only subtotal + charges + fees without
                                        // the convenience amount, e.g. 25.0. The convenience
                                        // amount is added once, later, through
                                        // convenienceFeePercentage2.
                                        totalSum = String.valueOf(subacutecal);
                                    } else {
                                        String amountCoupon = OrderSession.getCouponAmountType();
                                        String typecoupon = OrderSession.getCouponType();
                                        String amountpercentage = OrderSession.getCouponValue();
                                        String discountvalue = OrderSession.getDiscountValue();
                                        Double convertamountpercentage = Double.parseDouble(amountpercentage);
                                        String.format("%.02f", convertamountpercentage);
                                        // The coupon amount is only evaluated here; the totals below use the discount value
                                        String ultimateAmount;
                                        if (amountCoupon.equalsIgnoreCase("$ Amount") && typecoupon.equalsIgnoreCase("User Discount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                                            Double ultimateAmount1 = Double.parseDouble(subtotalText.substring(1));
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                                            Double.parseDouble(ultimateAmount);
                                        }
                                        couponRow.setVisibility(View.GONE);
                                        taxRow.setVisibility(View.GONE);
                                        convenienceRow.setVisibility(View.VISIBLE);
                                        // With a coupon, the percentage fee and the tax base both
                                        // use the subtotal minus discountvalue. The earlier coupon
                                        // branches only evaluate ultimateAmount, and the result is
                                        // never kept.
                                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? (Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(discountvalue)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(discountvalue) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(taxRate) / 100));
                                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                                        String feeText = String.format("%.02f", nexone);
                                        convenienceFeeView.setText(currencySymbol + feeText);
                                        statusText.setText(currencySymbol + String.format("%.02f", Double.parseDouble(deliveryCharge.substring(1)) + nexone));
                                        convenienceFeePercentage2 = feeText;
                                        // A "User Discount" coupon subtracts discountvalue from
                                        // the pre-fee total. Any other coupon type adds it.
                                        Double discountedTotal = Double.parseDouble(String.format("%.02f", typecoupon.equalsIgnoreCase("User Discount") ? subacutecal - Double.parseDouble(discountvalue) : subacutecal + Double.parseDouble(discountvalue)));
                                        totalSum = String.valueOf(discountedTotal);
                                    }
                                } else {
                                    couponRow.setVisibility(View.GONE);
                                    // "0" keeps the final sum at 373 free of a convenience amount
                                    // on this path.
                                    convenienceFeePercentage2 = "0";
                                    if (couponCode == null) {
                                        // Without a convenience fee and without a coupon, the
                                        // mileage fee is not part of this sum. The branch at 547
                                        // adds it.
                                        double calulation = Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg);
                                        totalPriceView.setText(currencySymbol + String.format("%.02f", calulation));
                                        totalSum = String.valueOf(calulation);
                                    } else {
                                        String amountCoupon = OrderSession.getCouponAmountType();
                                        String typecoupon = OrderSession.getCouponType();
                                        String amountpercentage = OrderSession.getCouponValue();
                                        String discountvalue = OrderSession.getDiscountValue();
                                        Double convertamountpercentage = Double.parseDouble(amountpercentage);
                                        String.format("%.02f", convertamountpercentage);
                                        String ultimateAmount;
                                        if (amountCoupon.equalsIgnoreCase("$ Amount") && typecoupon.equalsIgnoreCase("User Discount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                                            Double ultimateAmount1 = Double.parseDouble(subtotalText.substring(1));
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                                            Double.parseDouble(ultimateAmount);
                                        }
                                        double calulation = Double.parseDouble(String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg)));
                                        double vvl;
                                        if (typecoupon.equalsIgnoreCase("User Discount")) {
                                            vvl = calulation - Double.parseDouble(discountvalue);
                                        } else {
                                            vvl = calulation + Double.parseDouble(discountvalue);
                                        }
                                        totalPriceView.setText(currencySymbol + String.format("%.02f", vvl));
                                        totalSum = String.valueOf(vvl);
                                    }
                                }
                                double finalCal;
                                // convenienceFeePercentage2 must be numeric here. It is set to the
                                // formatted fee, or to "0" when no convenience fee applies.
                                if (totalSum.contains(currencySymbol)) {
                                    // totalSum is built from String.valueOf and normally has no
                                    // symbol. This branch strips a leading one-character symbol in
                                    // case one is present. Final total = totalSum +
                                    // convenienceFeePercentage2 + tip. For example, 25.0 + 3.08 +
                                    // 0.0 = 28.08.
                                    finalCal = Double.parseDouble(totalSum.substring(1)) + Double.parseDouble(convenienceFeePercentage2) + Double.parseDouble(tipAmt);
                                    totalPriceView.setText(currencySymbol + String.format("%.02f", finalCal));
                                } else {
                                    finalCal = Double.parseDouble(totalSum) + Double.parseDouble(convenienceFeePercentage2) + Double.parseDouble(tipAmt);
                                    totalPriceView.setText(currencySymbol + String.format("%.02f", finalCal));
                                }
                                // The success alert, keyboard hiding, re-enabling of the button
                                // and dialog dismissal run only after the totals are written. An
                                // exception in the totals skips them all.
                                AlertHelper.showAlert(OrderView.this, "Good news. The selected restaurant delivers to " + customAutoCompleteTextView.getText().toString() + " Location.", closedNotice);
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(continueButton.getWindowToken(), 0);
                                continueButton.setEnabled(true);
                                orderDialog.dismiss();
                                // Pickup orders send "0" as the distance. They also send the
                                // all-zero id for the zone, and for the type when no custom order
                                // type name is set or its id is itself the all-zero id.
                                if (orderType2.equalsIgnoreCase("PickUp")) {
                                    if (!TextUtils.isEmpty(customOrderTypeName)) {
                                        if (customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                                            fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
                                        else
                                            fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", customOrderTypeId, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
                                    } else
                                        fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
                                } else {
                                    // Delivery orders send the stored zone id and the server
                                    // distance.
                                    fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, OrderSession.getZoneId(), String.valueOf(itemCount), totalDistance);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                        }
                    });
                    // The policy is given an initial timeout of 0 ms, one retry and a backoff
                    // multiplier of 1.
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
                    AppController.getInstance().addToRequestQueue(jsonRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && allowCustomTip != null) {

                // This path answers locally from the settings array with no second request, so the
                // progress dialog is dismissed at once.
                AppController.dismissProgressDialog();
                OrderSession.setAddressFlag("1");
                OrderSession.setAddressLine1(customAutoCompleteTextView.getText().toString());
                if (commentInput.getText().toString().length() != 0) {
                    OrderSession.setAddressLine2(commentInput.getText().toString());
                    commentInput2.setText(customAutoCompleteTextView.getText().toString() + ", " + commentInput.getText().toString() + ", " + cityField.getText().toString() + ", " + stateField.getText().toString() + " " + zipField.getText().toString());
                    addressLine2 = commentInput.getText().toString();
                } else {
                    OrderSession.setAddressLine2("");
                    addressLine2 = "";
                    commentInput2.setText(customAutoCompleteTextView.getText().toString() + ", " + cityField.getText().toString() + ", " + stateField.getText().toString() + " " + zipField.getText().toString());
                }

                OrderSession.setCity(cityField.getText().toString());
                OrderSession.setState(stateField.getText().toString());
                OrderSession.setZipCode(zipField.getText().toString());
                OrderSession.setZoneId(zoneId);
                OrderSession.setTotalDistance(totalDistance);
                // Only this branch persists the searched address to the "UserSearchAddress"
                // preferences, with VALUE set to "true". commit() writes synchronously on the
                // calling thread.
                SharedPreferences getAddress1 = getSharedPreferences("UserSearchAddress", MODE_PRIVATE);
                SharedPreferences.Editor editAddress = getAddress1.edit();
                editAddress.putString("LINE1", OrderSession.getAddressLine1());
                editAddress.putString("LINE2", OrderSession.getAddressLine2());
                editAddress.putString("CITY", OrderSession.getCity());
                editAddress.putString("STATE", OrderSession.getState());
                editAddress.putString("ZIPCODE", OrderSession.getZipCode());
                editAddress.putString("VALUE", "true");
                editAddress.commit();
                Double mailOne = null, mailTwo = null, mailcal = null;
                // Radius and mileage charge are each rounded to two places before they are
                // multiplied. mailcal stays null unless both are present. For example, radius 5.00
                // * charge 1.50 = 7.50.
                if (allowGiftNote != null && !allowGiftNote.equalsIgnoreCase(""))
                    mailOne = Double.parseDouble(String.format("%.02f", Double.parseDouble(allowGiftNote)));
                if (allowCorporate != null && !allowCorporate.equalsIgnoreCase(""))
                    mailTwo = Double.parseDouble(String.format("%.02f", Double.parseDouble(allowCorporate)));
                if (mailOne != null && mailTwo != null)
                    mailcal = Double.parseDouble(String.format("%.02f", mailOne * mailTwo));
                OrderSession.setDeliveryFee(allowCustomTip);
                // allowGiftNote is parsed here without the emptiness check used above. An empty
                // radius throws, and the outer catch at 614 swallows it after the address has
                // already been saved.
                OrderSession.setRadius(String.format("%.02f", Double.parseDouble(allowGiftNote)));
                OrderSession.setMileageFee(String.valueOf((String.format("%.02f", mailcal))));
                // The delivery time is fixed at "60" on this path instead of coming from the
                // server.
                OrderSession.setDeliveryTime("60");

                if (allowPickupTip != null && !allowPickupTip.equalsIgnoreCase(""))
                    OrderSession.setMinimumOrder(allowPickupTip);
                else {
                    OrderSession.setMinimumOrder("0");
                }
                // The minimum order falls back to "0" when the zone sends none. CertainAmount is
                // always "0" on this path.
                OrderSession.setCertainAmount("0");
                String dlcg = OrderSession.getDeliveryFee();
                addressAddressFlagPlaceholder = OrderSession.getMileageRadius();
                loyaltyFlagPlaceholder = OrderSession.getMileageFee();
                if (dlcg != null) {
                    if (!dlcg.equalsIgnoreCase("")) {
                        deliveryFeeRow.setVisibility(View.VISIBLE);
                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble(dlcg)));
                    } else {
                        deliveryFeeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble("0.00")));
                        dlcg = "0.00";
                    }
                } else {
                    deliveryFeeView.setText(currencySymbol + String.format("%.02f", Double.parseDouble("0.00")));
                    dlcg = "0.00";
                }

                // A null mileage fee zeroes both radius and fee, as in the zone-details response.
                if (loyaltyFlagPlaceholder == null) {
                    addressAddressFlagPlaceholder = "0";
                    loyaltyFlagPlaceholder = "0";
                }

                // Unlike the zone-details response, a "0" or null radius leaves the mileage row as
                // it was rather than hiding it.
                if (addressAddressFlagPlaceholder != null && !addressAddressFlagPlaceholder.equalsIgnoreCase("0")) {
                    mileageFeeRow.setVisibility(View.VISIBLE);
                    if (addressAddressFlagPlaceholder != null && loyaltyFlagPlaceholder != null) {
                        if (loyaltyFlagPlaceholder.equalsIgnoreCase("0")) {
                            mileageFeeRow.setVisibility(View.GONE);
                            mileageFeeView.setText(currencySymbol + loyaltyFlagPlaceholder);
                        } else {
                            mileageFeeRow.setVisibility(View.VISIBLE);
                            mileageFeeView.setText(currencySymbol + loyaltyFlagPlaceholder);
                        }
                    }
                }

                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("") && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                    if (couponCode == null) {
                        couponRow.setVisibility(View.GONE);
                        taxRow.setVisibility(View.GONE);
                        convenienceRow.setVisibility(View.VISIBLE);
                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? Double.parseDouble(subtotalText.substring(1)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(taxRate) / 100));
                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                        String feeText = String.format("%.02f", nexone);
                        convenienceFeeView.setText(currencySymbol + feeText);
                        statusText.setText(currencySymbol + String.format("%.02f", Double.parseDouble(deliveryCharge.substring(1)) + nexone));
                        convenienceFeePercentage2 = feeText;
                        totalSum = String.valueOf(subacutecal);
                    } else {
                        String amountCoupon = OrderSession.getCouponAmountType();
                        String typecoupon = OrderSession.getCouponType();
                        String amountpercentage = OrderSession.getCouponValue();
                        String discountvalue = OrderSession.getDiscountValue();
                        Double convertamountpercentage = Double.parseDouble(amountpercentage);
                        String.format("%.02f", convertamountpercentage);
                        String ultimateAmount;
                        if (amountCoupon.equalsIgnoreCase("$ Amount") && typecoupon.equalsIgnoreCase("User Discount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                            Double ultimateAmount1 = Double.parseDouble(subtotalText.substring(1));
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                            Double.parseDouble(ultimateAmount);
                        }
                        couponRow.setVisibility(View.GONE);
                        taxRow.setVisibility(View.GONE);
                        convenienceRow.setVisibility(View.VISIBLE);
                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? (Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(discountvalue)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(discountvalue) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(taxRate) / 100));
                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                        String feeText = String.format("%.02f", nexone);
                        convenienceFeeView.setText(currencySymbol + feeText);
                        statusText.setText(currencySymbol + String.format("%.02f", Double.parseDouble(deliveryCharge.substring(1)) + nexone));
                        convenienceFeePercentage2 = feeText;
                        // A "User Discount" subtracts discountvalue and any other type adds it.
                        // The result is rounded to two places.
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", typecoupon.equalsIgnoreCase("User Discount") ? subacutecal - Double.parseDouble(discountvalue) : subacutecal + Double.parseDouble(discountvalue))));
                    }
                } else {
                    couponRow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (couponCode == null) {
                        // Unlike the no-fee path in the zone-details response, this sum includes
                        // the mileage fee, read straight from OrderSession. It must parse as a
                        // number, or the outer catch ends the method silently.
                        double calulation = Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(OrderSession.getMileageFee());
                        totalPriceView.setText(currencySymbol + String.format("%.02f", calulation));
                        totalSum = String.valueOf(calulation);
                    } else {
                        String amountCoupon = OrderSession.getCouponAmountType();
                        String typecoupon = OrderSession.getCouponType();
                        String amountpercentage = OrderSession.getCouponValue();
                        String discountvalue = OrderSession.getDiscountValue();
                        Double convertamountpercentage = Double.parseDouble(amountpercentage);
                        String.format("%.02f", convertamountpercentage);
                        String ultimateAmount;
                        if (amountCoupon.equalsIgnoreCase("$ Amount") && typecoupon.equalsIgnoreCase("User Discount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) - Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                            Double ultimateAmount1 = Double.parseDouble(subtotalText.substring(1));
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                            Double.parseDouble(ultimateAmount);
                        }
                        // With a coupon and no convenience fee, this path includes the mileage fee
                        // in the sum before the discount.
                        double calulation = Double.parseDouble(String.format("%.02f", Double.parseDouble(subtotalText.substring(1)) + Double.parseDouble(deliveryCharge.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                        double vvl;
                        if (typecoupon.equalsIgnoreCase("User Discount")) {
                            vvl = calulation - Double.parseDouble(discountvalue);
                        } else {
                            vvl = calulation + Double.parseDouble(discountvalue);
                        }
                        totalPriceView.setText(currencySymbol + String.format("%.02f", vvl));
                        totalSum = String.valueOf(vvl);
                    }
                }
                double finalCal;
                if (totalSum.contains(currencySymbol)) {
                    finalCal = Double.parseDouble(totalSum.substring(1)) + Double.parseDouble(convenienceFeePercentage2) + Double.parseDouble(tipAmt);
                    totalPriceView.setText(currencySymbol + String.format("%.02f", finalCal));
                } else {
                    finalCal = Double.parseDouble(totalSum) + Double.parseDouble(convenienceFeePercentage2) + Double.parseDouble(tipAmt);
                    totalPriceView.setText(currencySymbol + String.format("%.02f", finalCal));
                }

                AlertHelper.showAlert(OrderView.this, "Good news. The selected restaurant delivers to " + customAutoCompleteTextView.getText().toString() + " Location.", closedNotice);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(continueButton.getWindowToken(), 0);
                continueButton.setEnabled(true);
                orderDialog.dismiss();
                if (orderType2.equalsIgnoreCase("PickUp")) {
                    if (!TextUtils.isEmpty(customOrderTypeName)) {
                        if (customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
                            fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
                        else
                            fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", customOrderTypeId, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
                    } else
                        fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
                } else {
                    // Uses the local zoneId, which equals the value just stored in OrderSession.
                    fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, zoneId, String.valueOf(itemCount), totalDistance);
                }

            } else {
                // Reached when the two zone conditions disagree with the settings array. The
                // button is re-enabled so the user can retry with another address.
                AppController.dismissProgressDialog();
                continueButton.setEnabled(true);
                AlertHelper.showAlert(OrderView.this, "We're sorry! this restaurant does not deliver to the address you provided.", closedNotice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
