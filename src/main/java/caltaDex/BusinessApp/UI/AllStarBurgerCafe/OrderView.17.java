package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import app.menu.CallbackHost;
import app.order.OrderSession;
import com.paypal.android.sdk.payments.PayPalService;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import alerts.AlertHelper;
import org.json.JSONObject;

/**
 * Order screen that holds the checkout state in public fields, forwards it to the home screen
 * after a PayPal payment, and deletes the pending order when the payment does not complete.
 */
public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
    public String employeeName;
    public String employeeEmail;
    public EditText phoneInput, specialInstructionsField,  guestNameField, guestEmailField, guestPhoneField, commentInput;
    public String deliveryDate;
    public String orderType;
    public String deliveryFee;
    public String deliveryTime;
    /**
     * The tip starts as "0.00", so TIPAMOUNT is never null unless it is overwritten.
     */
    public String tipAmount = "0.00";
    public String convenienceFeePercentage;
    public Button backButton, applyButton, submitButton;
    public String employeeUserId;
    public String userId2;
    public String city;
    public String state;
    public String line1;
    public String addressLine2;
    public String zip;
    public String PageName;
    public String AppId;
    public String bgColor;
    public String ForeColour;
    public String fontSize;
    public String fontStyle;
    public String fontWeight;
    public Boolean addressLookupEnabled;
    public TextView statusText;
    public Calendar calendar;
    public String timePeriodId;
    public int year, month, day;
    public String AppName;
    public String addressId;
    public String reorderFlag;
    public String buttonTextColor;
    public String tabColor;
    public String headerTextColor;
    public String buttonFontSize;
    public String buttonFontStyle;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String titleVisible;
    public String logoVisible;
    public String paymentMode;
    public String companyName;
    public String locationId;
    /**
     * The timer stays null until it is started, so callers must check for null before cancelling
     * it.
     */
    public CountDownTimer countDownTimer = null;
    public String addressId1;
    public ArrayList<String> itemNames = new ArrayList<String>();
    public ArrayList<String> itemPrices = new ArrayList<String>();
    public ArrayList<String> itemTaxes = new ArrayList<String>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<String>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<String>();
    public ArrayList<String> itemUnitQtys = new ArrayList<String>();
    public ArrayList<String> priceTypes = new ArrayList<String>();
    public ArrayList<String> unitNames = new ArrayList<String>();
    public ArrayList<String> itemQuantities = new ArrayList<String>();
    public ArrayList<String> itemIds = new ArrayList<String>();
    public String generateId, foodPreparationTime, firstName, lastName, userEmail, logo, companyId;
    public ImageView logoImage;
    public String phoneNo;
    public String cartTotalText;
    public String orderType2;
    public String cartId;
    public ArrayList<String> timePeriodIds = new ArrayList<String>();
    public String[] expiryOptions;
    /**
     * These labels are static, so every instance of this screen shares them and reads the last
     * value set.
     */
    public static String advancedLabel;
    public static String checkInInfoLabel;
    public String beforeAfterPlacingOrder;
    public String allowGiftNote;
    public String newOrderId;

    public String guestLogin;
    /**
     * Handles the results of the PayPal payment activities and of request 100.
     * */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing confirmation skips the block silently, with no alert and no
                // navigation.
                com.paypal.android.sdk.payments.PaymentConfirmation paymentConfirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (paymentConfirm != null) {
                    try {
                        AlertHelper.show(getApplicationContext(), "PaymentConfirmation info received from PayPal", fontStyle);

                        /**
                         * EVENT: PayPal payment confirmed, open the home screen with the order
                         * */
                        if (orderType.equalsIgnoreCase("PickUp")) {
                            // Guest pickup orders pass the guest fields and leave phoneNo as it
                            // was. Unlike the other branches, this one does not pass
                            // AdvancedLabel, BeforeandAfterplacingorder or CheckInInfoLabel.
                            if(guestLogin.equalsIgnoreCase("Guestlogin")){
                                Intent order = new Intent(OrderView.this, CustomApp_Home.class);
                                order.putExtra("OrderSuccess", "OrderSuccess");
                                order.putExtra("CompanyName", companyName);
                                order.putExtra("EMPLOYEEUSERID", employeeUserId);
                                order.putExtra("Guestlogin", guestLogin);
                                order.putExtra("GuestName", guestNameField.getText().toString());
                                order.putExtra("GuestEmail", guestEmailField.getText().toString());
                                // Only digits are kept. For example, "(12) 3-45" becomes "12345".
                                order.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
                                order.putExtra("EMPLOYEENAME", employeeName);
                                order.putExtra("EMPLOYEEMAILID", employeeEmail);
                                order.putExtra("UserId", userId2);
                                order.putExtra("FirstName", firstName);
                                order.putExtra("LastName", lastName);
                                order.putExtra("UserEmail", userEmail);
                                order.putExtra("Logo", logo);
                                order.putExtra("AddressId", addressId);
                                order.putExtra("KEY_COMPANYID", companyId);
                                order.putExtra("LocationId", locationId);
                                order.putExtra("City", city);
                                order.putExtra("State", state);
                                order.putExtra("Line1", line1);
                                order.putExtra("Line2", addressLine2);
                                order.putExtra("Zip", zip);
                                order.putExtra("AddressId1", addressId1);
                                order.putExtra("AddressId1", addressId1);
                                order.putExtra("PageName", PageName);
                                order.putExtra("AppId", AppId);
                                order.putExtra("bgColor", bgColor);
                                order.putExtra("ForeColour", ForeColour);
                                order.putExtra("AppName", AppName);
                                order.putExtra("ButtonTextColor", buttonTextColor);
                                order.putExtra("TabColor", tabColor);
                                order.putExtra("HeaderTextColor", headerTextColor);
                                order.putExtra("FontSize", fontSize);
                                order.putExtra("FontStyle", fontStyle);
                                order.putExtra("FontWeight", fontWeight);
                                order.putExtra("ButtonFontSize", buttonFontSize);
                                order.putExtra("ButtonFontStyle", buttonFontStyle);
                                order.putExtra("ButtonFontWeight", buttonFontWeight);
                                order.putExtra("HeaderFontSize", headerFontSize);
                                order.putExtra("HeaderFontStyle", headerFontStyle);
                                order.putExtra("HeaderFontWeight", headerFontWeight);
                                order.putExtra("REORDER", reorderFlag);
                                order.putExtra("TitleVisible", titleVisible);
                                order.putExtra("LogoVisible", logoVisible);
                                order.putExtra("TIPAMOUNT", tipAmount);
                                order.putExtra("OrderType", orderType);
                                order.putExtra("DeliveryFee", deliveryFee);
                                order.putExtra("SpecialInstructions", specialInstructionsField.getText().toString());
                                order.putExtra("Deliverydate", deliveryDate);
                                order.putExtra("DeliveryTime", deliveryTime);
                                order.putExtra("PhoneNo", phoneNo);

                                // timePeriodIds must hold at least one entry. An empty list throws
                                // here, the catch below shows the failure alert, and no screen is
                                // opened.
                                order.putExtra("TimePeriodId", timePeriodIds.get(0));
                                order.putStringArrayListExtra("Name", itemNames);
                                order.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                order.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                                order.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                                order.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                                order.putStringArrayListExtra("PriceType", priceTypes);
                                order.putStringArrayListExtra("UnitName", unitNames);
                                order.putStringArrayListExtra("Price", itemPrices);
                                order.putStringArrayListExtra("Quantity", itemQuantities);
                                order.putStringArrayListExtra("Id", itemIds);
                                order.putExtra("PaymentMode", paymentMode);
                                order.putExtra("PayuMoneyStatus", "OrderSuccess");

                                order.putExtra("GenerateId", generateId);
                                order.putExtra("NewOrderId", newOrderId);
                                // This screen is not finished, so it stays on the back stack under
                                // the home screen.
                                startActivity(order);
                            }else {
                                // phoneNo is rebuilt from the input as digits only before it is
                                // sent, so the extra never carries formatting characters.
                                phoneNo = phoneInput.getText().toString().replaceAll("[^0-9]", "");

                                Intent order = new Intent(OrderView.this, CustomApp_Home.class);
                                order.putExtra("OrderSuccess", "OrderSuccess");
                                order.putExtra("CompanyName", companyName);
                                order.putExtra("EMPLOYEEUSERID", employeeUserId);
                                order.putExtra("Guestlogin", guestLogin);
                                order.putExtra("GuestName", guestNameField.getText().toString());
                                order.putExtra("GuestEmail", guestEmailField.getText().toString());
                                order.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
                                order.putExtra("EMPLOYEENAME", employeeName);
                                order.putExtra("EMPLOYEEMAILID", employeeEmail);
                                order.putExtra("UserId", userId2);
                                order.putExtra("FirstName", firstName);
                                order.putExtra("LastName", lastName);
                                order.putExtra("UserEmail", userEmail);
                                order.putExtra("Logo", logo);
                                order.putExtra("AddressId", addressId);
                                order.putExtra("KEY_COMPANYID", companyId);
                                order.putExtra("LocationId", locationId);
                                order.putExtra("City", city);
                                order.putExtra("State", state);
                                order.putExtra("Line1", line1);
                                order.putExtra("Line2", addressLine2);
                                order.putExtra("Zip", zip);
                                order.putExtra("AddressId1", addressId1);
                                order.putExtra("AddressId1", addressId1);
                                order.putExtra("PageName", PageName);
                                order.putExtra("AppId", AppId);
                                order.putExtra("bgColor", bgColor);
                                order.putExtra("ForeColour", ForeColour);
                                order.putExtra("AppName", AppName);
                                order.putExtra("ButtonTextColor", buttonTextColor);
                                order.putExtra("TabColor", tabColor);
                                order.putExtra("HeaderTextColor", headerTextColor);
                                order.putExtra("FontSize", fontSize);
                                order.putExtra("FontStyle", fontStyle);
                                order.putExtra("FontWeight", fontWeight);
                                order.putExtra("ButtonFontSize", buttonFontSize);
                                order.putExtra("ButtonFontStyle", buttonFontStyle);
                                order.putExtra("ButtonFontWeight", buttonFontWeight);
                                order.putExtra("HeaderFontSize", headerFontSize);
                                order.putExtra("HeaderFontStyle", headerFontStyle);
                                order.putExtra("HeaderFontWeight", headerFontWeight);
                                order.putExtra("REORDER", reorderFlag);
                                order.putExtra("TitleVisible", titleVisible);
                                order.putExtra("LogoVisible", logoVisible);
                                order.putExtra("TIPAMOUNT", tipAmount);
                                order.putExtra("OrderType", orderType);
                                order.putExtra("DeliveryFee", deliveryFee);
                                order.putExtra("SpecialInstructions", specialInstructionsField.getText().toString());
                                order.putExtra("Deliverydate", deliveryDate);
                                order.putExtra("DeliveryTime", deliveryTime);
                                order.putExtra("PhoneNo", phoneNo);

                                order.putExtra("TimePeriodId", timePeriodIds.get(0));
                                order.putStringArrayListExtra("Name", itemNames);
                                order.putStringArrayListExtra("ItemTaxes", itemTaxes);
                                order.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                                order.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                                order.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                                order.putStringArrayListExtra("PriceType", priceTypes);
                                order.putStringArrayListExtra("UnitName", unitNames);
                                order.putStringArrayListExtra("Price", itemPrices);
                                order.putStringArrayListExtra("Quantity", itemQuantities);
                                order.putStringArrayListExtra("Id", itemIds);
                                order.putExtra("PaymentMode", paymentMode);
                                order.putExtra("PayuMoneyStatus", "OrderSuccess");
                                order.putExtra("AdvancedLabel", advancedLabel);
                                order.putExtra("BeforeandAfterplacingorder", beforeAfterPlacingOrder);
                                order.putExtra("CheckInInfoLabel", checkInInfoLabel);

                                order.putExtra("GenerateId", generateId);
                                order.putExtra("NewOrderId", newOrderId);
                                startActivity(order);
                            }

                        } else {
                            // Non-pickup orders always read the signed-in phone input, whatever
                            // the guestLogin value is.
                            phoneNo = phoneInput.getText().toString().replaceAll("[^0-9]", "");

                            Intent order = new Intent(OrderView.this, CustomApp_Home.class);
                            order.putExtra("OrderSuccess", "OrderSuccess");
                            order.putExtra("CompanyName", companyName);
                            order.putExtra("EMPLOYEEUSERID", employeeUserId);
                            order.putExtra("Guestlogin", guestLogin);
                            order.putExtra("GuestName", guestNameField.getText().toString());
                            order.putExtra("GuestEmail", guestEmailField.getText().toString());
                            order.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
                            order.putExtra("EMPLOYEENAME", employeeName);
                            order.putExtra("EMPLOYEEMAILID", employeeEmail);
                            order.putExtra("UserId", userId2);
                            order.putExtra("FirstName", firstName);
                            order.putExtra("LastName", lastName);
                            order.putExtra("UserEmail", userEmail);
                            order.putExtra("Logo", logo);
                            order.putExtra("AddressId", addressId);
                            order.putExtra("KEY_COMPANYID", companyId);
                            order.putExtra("LocationId", locationId);
                            order.putExtra("City", city);
                            order.putExtra("State", state);
                            order.putExtra("Line1", line1);
                            order.putExtra("Line2", addressLine2);
                            order.putExtra("Zip", zip);
                            order.putExtra("AddressId1", addressId1);
                            order.putExtra("AddressId1", addressId1);
                            order.putExtra("PageName", PageName);
                            order.putExtra("AppId", AppId);
                            order.putExtra("bgColor", bgColor);
                            order.putExtra("ForeColour", ForeColour);
                            order.putExtra("AppName", AppName);
                            order.putExtra("ButtonTextColor", buttonTextColor);
                            order.putExtra("TabColor", tabColor);
                            order.putExtra("HeaderTextColor", headerTextColor);
                            order.putExtra("FontSize", fontSize);
                            order.putExtra("FontStyle", fontStyle);
                            order.putExtra("FontWeight", fontWeight);
                            order.putExtra("ButtonFontSize", buttonFontSize);
                            order.putExtra("ButtonFontStyle", buttonFontStyle);
                            order.putExtra("ButtonFontWeight", buttonFontWeight);
                            order.putExtra("HeaderFontSize", headerFontSize);
                            order.putExtra("HeaderFontStyle", headerFontStyle);
                            order.putExtra("HeaderFontWeight", headerFontWeight);
                            order.putExtra("REORDER", reorderFlag);
                            order.putExtra("TitleVisible", titleVisible);
                            order.putExtra("LogoVisible", logoVisible);
                            order.putExtra("TIPAMOUNT", tipAmount);
                            order.putExtra("OrderType", orderType);
                            order.putExtra("DeliveryFee", deliveryFee);
                            order.putExtra("SpecialInstructions", specialInstructionsField.getText().toString());
                            order.putExtra("Deliverydate", deliveryDate);
                            order.putExtra("DeliveryTime", deliveryTime);
                            order.putExtra("PhoneNo", phoneNo);

                            order.putExtra("TimePeriodId", timePeriodIds.get(0));
                            order.putStringArrayListExtra("Name", itemNames);
                            order.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            order.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            order.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            order.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            order.putStringArrayListExtra("PriceType", priceTypes);
                            order.putStringArrayListExtra("UnitName", unitNames);
                            order.putStringArrayListExtra("Price", itemPrices);
                            order.putStringArrayListExtra("Quantity", itemQuantities);
                            order.putStringArrayListExtra("Id", itemIds);
                            order.putExtra("PaymentMode", paymentMode);
                            order.putExtra("PayuMoneyStatus", "OrderSuccess");

                            order.putExtra("GenerateId", generateId);
                            order.putExtra("NewOrderId", newOrderId);
                            order.putExtra("AdvancedLabel", advancedLabel);
                            order.putExtra("BeforeandAfterplacingorder", beforeAfterPlacingOrder);
                            order.putExtra("CheckInInfoLabel", checkInInfoLabel);
                            startActivity(order);
                        }
                    } catch (Exception e) {
                        // Any exception while building the intent ends here, including a null
                        // orderType, guestLogin or field. The user stays on this screen.
                        AlertHelper.show(getApplicationContext(), "An extremely unlikely failure occurred:",fontStyle);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                /**
                 * EVENT: user has canceled the paypal  payment, the pending order is deleted
                 * */
                addressId1 = null;
                // On cancel, the session is cleared first and then given back the convenience fee.
                // Total points become String.valueOf(0.00), which is "0.0".
                OrderSession.clear();
                OrderSession.setConvenienceFee(convenienceFeePercentage);
                final String totalPoints = String.valueOf(0.00);

                OrderSession.setTotalPoints(totalPoints);
                try {
                    // The pending order is deleted on the server by newOrderId. The request is
                    // sent without waiting, and its outcome never changes what the user sees.
                    String url = getString(R.string.production_url) + "Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY";
                    JSONObject object = new JSONObject();
                    object.put("NeworderId", newOrderId);

                    com.android.volley.Request<JSONObject> newsRequest = new
                            com.android.volley.toolbox.JsonObjectRequest(1,url,
                            object,
                            new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject result) {
                                    // the response is not used
                                }
                            },
                            new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(com.android.volley.VolleyError error) {
                                    // Failures are only printed. The order stays on the server,
                                    // and nothing here retries beyond the policy set below.
                                    error.printStackTrace();
                                }
                            });
                    newsRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1f));
                    AppController.getInstance().addToRequestQueue(newsRequest);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            } else if (resultCode == 2) {
                /**
                 * EVENT: result code 2, the pending order is deleted as on cancel
                 * */
                addressId1 = null;

                OrderSession.clear();
                OrderSession.setConvenienceFee(convenienceFeePercentage);
                final String totalPoints = String.valueOf(0.00);

                OrderSession.setTotalPoints(totalPoints);
                try {
                    String url = getString(R.string.production_url) + "Services/OrderService.svc/json/DeleteOrderByNewOrderId?APIKEY=YOUR_API_KEY";
                    JSONObject object = new JSONObject();
                    object.put("NeworderId", newOrderId);

                    com.android.volley.Request<JSONObject> newsRequest = new
                            com.android.volley.toolbox.JsonObjectRequest(1,url,
                            object,
                            new com.android.volley.Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject result) {
                                    // the response is not used
                                }
                            },
                            new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(com.android.volley.VolleyError error) {
                                    error.printStackTrace();
                                }
                            });
                    newsRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(0, 1, 1f));
                    AppController.getInstance().addToRequestQueue(newsRequest);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The authorization is only announced to the user. Nothing is stored or sent from
                // it.
                com.paypal.android.sdk.payments.PayPalAuthorization auth = data.getParcelableExtra("com.paypal.android.sdk.authorization");
                if (auth != null) {
                    try {
                        AlertHelper.show(getApplicationContext(), "Future Payment code received from PayPal" ,fontStyle);

                    } catch (Exception e) {
                    }
                }
            }
        }

        // This check is separate from the chain above. Request 100 never matches 1 or 2, so only
        // one block runs for any result.
        if(requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The logo is re-enabled on both outcomes. Only the OK path goes on to request
                    // location permission.
                    logoImage.setEnabled(true);
                    requestLocationPermission();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                logoImage.setEnabled(true);
                // When the request is declined, address lookup stays off for the rest of this
                // screen's life unless it is set again elsewhere.
                addressLookupEnabled = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The timer is stopped before leaving so that it cannot fire against a screen the user has
        // left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // With a signed-in user, back returns to SubmitOrder with the user, address and styling
        // extras. Without one, this screen just closes.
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
            intent.putExtra("PageName", PageName);
            intent.putExtra("AppId", AppId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("ForeColour", ForeColour);
            intent.putExtra("AppName", AppName);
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

    @Override
    public Dialog onCreateDialog(int id) {
        // Any id other than 999 leaves this null, and null is returned.
        DatePickerDialog datePickerDialog = null;
        switch (id) {
            case 999:
                // the picker opens on the stored year, month and day
                datePickerDialog = new DatePickerDialog(this, dateSetListener,
                        year, month -1, day);

                if(foodPreparationTime != null){

                    if(!foodPreparationTime.equalsIgnoreCase("")) {
                    }
                }
                DatePicker startdatePicker = datePickerDialog.getDatePicker();
                // orderType2 must be non-null here, because equalsIgnoreCase is called on it.
                if(orderType2.equalsIgnoreCase("Shipping")) {
                    // For shipping, the minimum is one second before now, so the current instant
                    // is never below it and today stays selectable.
                    startdatePicker.setMinDate((System.currentTimeMillis() - 1000));
                }else{
                    // calendar must be set before dialog 999 is shown; otherwise this line throws
                    // on null.
                    startdatePicker.setMinDate(calendar.getTimeInMillis());
                }

                Date myDate = null;
                if(cartId != null){
                    if(!cartId.equalsIgnoreCase("")){
                        String[] parts1 = cartId.split(" ");
                        // the period text starts with its count
                        int amount = Integer.parseInt(parts1[0]);

                        // "Months" is tested before "Days". Text with a number but neither word
                        // caps the picker at the current moment, so only dates up to today can be
                        // chosen.
                        if(cartId.contains("Months")){
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.MONTH, amount);
                            myDate = c.getTime();
                            startdatePicker.setMaxDate(myDate.getTime());
                        }
                        else if(cartId.contains("Days")){
                            Calendar c = Calendar.getInstance();
                            c.add(Calendar.DATE, amount);
                            myDate = c.getTime();
                            startdatePicker.setMaxDate(myDate.getTime());
                        }else{
                            myDate = Calendar.getInstance().getTime();
                            startdatePicker.setMaxDate(myDate.getTime());
                        }

                    }
                }

                break;
        }
        return datePickerDialog;
    }


    @Override
    public void onDestroy() {
        // The PayPal service is stopped when this screen is destroyed, before the superclass tears
        // the activity down.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }
}
