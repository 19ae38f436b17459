package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import app.menu.CallbackHost;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import alerts.AlertHelper;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import app.order.EditTextIntentHelper;
import app.order.RegexReplacer;
import app.order.TextStyler;
import app.order.TextViewUtils;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

    public static String advancedLabel;
    public static String checkInInfoLabel;
    public static String extraLabel;
    public String phone;
    public String generateId;
    public String newOrderId;
    public String authorizationError;
    public String buyerEmail;
    public String paymentMode;
    public String addressLine2;
    public String beforeAfterPlacingOrder;
    public String state;
    public EditText guestNameField;
    public String city;
    public EditText guestEmailField;
    public String zip;
    public EditText guestPhoneField;
    public String phoneNo;
    public EditText phoneInput;
    public String buyerName;
    public String deliveryFee;
    public EditText cardNumber;
    public String addressId1;
    public String userId;
    public EditText billingZipCode;
    public String fontSize;
    public String reorderFlag;
    public EditText cvv;
    public String fontStyle;
    public TextView totalPriceView;
    public String fontWeight;
    public String buttonFontSize;
    public String buttonFontStyle;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String headerFontWeight;
    public String orderType;
    public Spinner expiryMonthSpinner;
    public Spinner expiryYearSpinner;
    public String deliveryDate;
    public String userId2;
    public String deliveryTime;
    public String companyName;
    public int orderStatus;
    public String cardLocked;
    public String cardExpired;
    public String firstName;
    public String response;
    public String lastName;
    public String userEmail;
    public String appName;
    public String addressId;
    public String buttonTextColor;
    public String employeeUserId;
    public String tabColor;
    public String employeeEmail;
    public String guestLogin;
    public String employeeName;
    public Button dateButton;
    public Button submitButton;
    public TextView statusText;
    public String companyId;
    public String logo;
    public EditText specialInstructionsField;
    public String pageName;
    public String bgColor;
    public String logoVisible;
    public String foreColor;
    public String titleVisible;
    public String headerTextColor;
    public String appId;
    public TextView cashLabel;
    public String[] expiryOptions;
    public String stringResult;
    public String currencySymbol;
    public String allowNotes;
    public String locationId;
    public String line1;
    public String tipAmount = "0.00";
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemPrices = new ArrayList<>();
    public ArrayList<String> itemTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> priceTypes = new ArrayList<>();
    public ArrayList<String> unitNames = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> timePeriodIds = new ArrayList<>();
    public boolean canSubmit2 = true;
    public boolean canShowDialog = true;
    public boolean canStartOrder = true;
    public boolean canSubmit = true;

    /**
     * Runs submitOrder() off the UI thread, then decides on the UI thread where the user goes
     * next, based on the fields that call leaves set (orderStatus, generateId,
     * authorizationError).
     */
    public class SubmitOrderTask extends AsyncTask<Void, Void, Void> {

        public String deliveryTime;
        public String displayTime;
        public String submitted;
        public KProgressHUD progressHud;
        public String fourthValue;
        public String extraNote;

        @Override
        public Void doInBackground(Void... params) {
            // Executes on a background thread, so it must not touch views. All UI work waits for
            // onPostExecute.
            submitOrder();
            return null;
        }

        @Override
        public void onPostExecute(Void result1) {
            super.onPostExecute(result1);

            // progressHud is never assigned in this class, so whoever creates the task must set it
            // before execute().
            progressHud.dismiss();

            // All four guards are re-enabled before any branching, so every outcome, including the
            // early returns below, lets the user submit again.
            canStartOrder = true;
            canSubmit2 = true;
            canShowDialog = true;
            canSubmit = true;

            // A status of 1 with a generateId other than "0" is the only path that moves on to
            // payment or to the home screen. Every other combination ends in an error dialog.
            if (orderStatus == 1) {
                if (!generateId.equalsIgnoreCase("0")) {

                    // Only a "$" currency offers the PayPal card and PayPal account flows. Other
                    // currencies go to Instamojo or straight to the home screen.
                    if (currencySymbol.equalsIgnoreCase("$")) {
                        if (paymentMode.equalsIgnoreCase("PaypalCreditCard")) {
                            // A card flagged locked or expired skips the card details and uses the
                            // no-argument PlaceOrderTask instead.
                            if (!cardLocked.equalsIgnoreCase("true") && !cardExpired.equalsIgnoreCase("true")) {
                                // Builds the expiry as month plus the last two digits of the year,
                                // so "07" and "2027" give "0727". The year text needs at least
                                // three characters or substring(2) throws.
                                String expirydate = expiryMonthSpinner.getSelectedItem() + String.valueOf(expiryYearSpinner.getSelectedItem()).substring(2);
                                String expiryMonth = String.valueOf(expiryMonthSpinner.getSelectedItem());
                                String expiryYear = String.valueOf(expiryYearSpinner.getSelectedItem());

                                final Calendar today = Calendar.getInstance();
                                // The order time is local device time with no zone offset in the
                                // text. setTimeZone only repeats the default zone.
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                sdf1.setTimeZone(today.getTimeZone());
                                String ordertime = sdf1.format(today.getTime());
                                new PlaceOrderTask("", cardNumber.getText().toString(), String.valueOf(expiryMonthSpinner.getSelectedItem()), String.valueOf(expiryYearSpinner.getSelectedItem()), userId, billingZipCode.getText().toString(), cvv.getText().toString(), generateId, expirydate, ordertime, TextViewUtils.getTextFrom(totalPriceView, 1), expiryMonth, expiryYear).execute(new Void[0]);
                                return;
                            }
                            new PlaceOrderTask().execute(new Void[0]);
                            return;
                        }
                        if (paymentMode.equalsIgnoreCase("PayPal")) {

                            AlertHelper.show(OrderView.this, "PAYMENT THROUGH PAYPAL", fontStyle);

                            PayPalConfiguration config = new PayPalConfiguration();
                            config.setEnvironment("live");
                            config.setClientId(getSessionKey());

                            Intent intent = new Intent(OrderView.this, PayPalService.class);
                            intent.putExtra("com.paypal.android.sdk.paypalConfiguration", config);
                            startService(intent);

                            // new BigDecimal throws NumberFormatException if the extracted total
                            // is not a plain decimal number.
                            PayPalPayment thingToBuy = new PayPalPayment(new BigDecimal(TextViewUtils.getTextFrom(totalPriceView, 1)), "USD", "Total Price", "sale");

                            Intent paypalIntent = new Intent(OrderView.this, PaymentActivity.class);
                            paypalIntent.putExtra("com.paypal.android.sdk.payment", thingToBuy);
                            // Request code 1 identifies the PayPal result in onActivityResult.
                            startActivityForResult(paypalIntent, 1);
                            return;
                        }
                    } else if (paymentMode.equalsIgnoreCase("Instamojo")) {
                        // substring(1) drops the first character of the total text, so "₹250.00"
                        // becomes "250.00". It throws on empty text.
                        String url = "https://www.ordering.example/InstamojoPayment.aspx?NewOrderId=" + newOrderId + "&TotalPrice=" + totalPriceView.getText().toString().substring(1) + "&GeneratedId=" + generateId + "&BuyerName=" + buyerName + "&Email=" + buyerEmail + "&PhNo=" + phone + "";

                        // Registered users picking up pass the digits of their entered phone number.
                        if (orderType.equalsIgnoreCase("PickUp") && !guestLogin.equalsIgnoreCase("Guestlogin")) {
                            // Keeps digits only, so "(555) 123-4567" becomes "5551234567".
                            phoneNo = RegexReplacer.replacePattern(phoneInput, "[^0-9]", "");
                        }
                        Intent main = new Intent(OrderView.this, InstamojoPayment.class);
                        main.putExtra("OrderSuccess", "OrderSuccess");
                        main.putExtra("CompanyName", companyName);
                        main.putExtra("EMPLOYEEUSERID", employeeUserId);
                        main.putExtra("Guestlogin", guestLogin);
                        EditTextIntentHelper.putTextExtra(guestNameField, main, "GuestName");
                        EditTextIntentHelper.putTextExtra(guestEmailField, main, "GuestEmail");
                        // The guest phone goes out as digits only, the same way as phoneNo.
                        main.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
                        main.putExtra("EMPLOYEENAME", employeeName);
                        main.putExtra("EMPLOYEEMAILID", employeeEmail);
                        main.putExtra("UserId", userId2);
                        main.putExtra("FirstName", firstName);
                        main.putExtra("LastName", lastName);
                        main.putExtra("UserEmail", userEmail);
                        main.putExtra("Logo", logo);
                        main.putExtra("AddressId", addressId);
                        main.putExtra("KEY_COMPANYID", companyId);
                        main.putExtra("LocationId", locationId);
                        main.putExtra("City", city);
                        main.putExtra("State", state);
                        main.putExtra("Line1", line1);
                        main.putExtra("Line2", addressLine2);
                        main.putExtra("Zip", zip);
                        main.putExtra("AddressId1", addressId1);
                        main.putExtra("AddressId1", addressId1);
                        main.putExtra("PageName", pageName);
                        main.putExtra("AppId", appId);
                        main.putExtra("bgColor", bgColor);
                        main.putExtra("ForeColour", foreColor);

                        main.putExtra("AppName", appName);
                        main.putExtra("ButtonTextColor", buttonTextColor);
                        main.putExtra("TabColor", tabColor);
                        main.putExtra("HeaderTextColor", headerTextColor);

                        main.putExtra("FontSize", fontSize);
                        main.putExtra("FontStyle", fontStyle);
                        main.putExtra("FontWeight", fontWeight);

                        main.putExtra("ButtonFontSize", buttonFontSize);
                        main.putExtra("ButtonFontStyle", buttonFontStyle);
                        main.putExtra("ButtonFontWeight", buttonFontWeight);

                        main.putExtra("HeaderFontSize", headerFontSize);
                        main.putExtra("HeaderFontStyle", headerFontStyle);
                        main.putExtra("HeaderFontWeight", headerFontWeight);

                        main.putExtra("REORDER", reorderFlag);
                        main.putExtra("TitleVisible", titleVisible);
                        main.putExtra("LogoVisible", logoVisible);
                        main.putExtra("TIPAMOUNT", tipAmount);

                        main.putExtra("OrderType", orderType);
                        main.putExtra("DeliveryFee", deliveryFee);
                        EditTextIntentHelper.putTextExtra(specialInstructionsField, main, "SpecialInstructions");
                        main.putExtra("Deliverydate", deliveryDate);
                        main.putExtra("DeliveryTime", OrderView.this.deliveryTime);
                        main.putExtra("PhoneNo", phoneNo);
                        // Throws IndexOutOfBoundsException if no time period was loaded. Only the
                        // first one is sent.
                        main.putExtra("TimePeriodId", timePeriodIds.get(0));

                        // The item lists are read together by index, so they must stay the same
                        // length and in the same order.
                        main.putStringArrayListExtra("Name", itemNames);
                        main.putStringArrayListExtra("ItemTaxes", itemTaxes);
                        main.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                        main.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);

                        main.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                        main.putStringArrayListExtra("PriceType", priceTypes);
                        main.putStringArrayListExtra("UnitName", unitNames);
                        main.putStringArrayListExtra("Price", itemPrices);
                        main.putStringArrayListExtra("Quantity", itemQuantities);
                        main.putStringArrayListExtra("Id", itemIds);

                        main.putExtra("PaymentMode", paymentMode);
                        main.putExtra("GenerateId", generateId);
                        main.putExtra("NewOrderId", newOrderId);
                        main.putExtra("PayuMoneyStatus", "OrderSuccess");
                        main.putExtra("AdvancedLabel", advancedLabel);
                        main.putExtra("BeforeandAfterplacingorder", beforeAfterPlacingOrder);
                        main.putExtra("CheckInInfoLabel", checkInInfoLabel);
                        // Besides the order extras, this branch passes the payment page URL built
                        // above.
                        main.putExtra("url", url);
                        startActivity(main);
                        return;
                    }

                    // Registered users picking up pass the digits of their entered phone number.
                    if (orderType.equalsIgnoreCase("PickUp") && !guestLogin.equalsIgnoreCase("Guestlogin")) {
                        phoneNo = RegexReplacer.replacePattern(phoneInput, "[^0-9]", "");
                    }
                    // Reached when the order succeeded but neither PayPal flow applied, or when
                    // the currency is not "$" and the mode is not Instamojo.
                    Intent main = new Intent(OrderView.this, CustomApp_Home.class);
                    main.putExtra("OrderSuccess", "OrderSuccess");
                    main.putExtra("CompanyName", companyName);
                    main.putExtra("EMPLOYEEUSERID", employeeUserId);
                    main.putExtra("Guestlogin", guestLogin);
                    EditTextIntentHelper.putTextExtra(guestNameField, main, "GuestName");
                    EditTextIntentHelper.putTextExtra(guestEmailField, main, "GuestEmail");
                    main.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
                    main.putExtra("EMPLOYEENAME", employeeName);
                    main.putExtra("EMPLOYEEMAILID", employeeEmail);
                    main.putExtra("UserId", userId2);
                    main.putExtra("FirstName", firstName);
                    main.putExtra("LastName", lastName);
                    main.putExtra("UserEmail", userEmail);
                    main.putExtra("Logo", logo);
                    main.putExtra("AddressId", addressId);
                    main.putExtra("KEY_COMPANYID", companyId);
                    main.putExtra("LocationId", locationId);
                    main.putExtra("City", city);
                    main.putExtra("State", state);
                    main.putExtra("Line1", line1);
                    main.putExtra("Line2", addressLine2);
                    main.putExtra("Zip", zip);
                    main.putExtra("AddressId1", addressId1);
                    main.putExtra("AddressId1", addressId1);
                    main.putExtra("PageName", pageName);
                    main.putExtra("AppId", appId);
                    main.putExtra("bgColor", bgColor);
                    main.putExtra("ForeColour", foreColor);

                    main.putExtra("AppName", appName);
                    main.putExtra("ButtonTextColor", buttonTextColor);
                    main.putExtra("TabColor", tabColor);
                    main.putExtra("HeaderTextColor", headerTextColor);

                    main.putExtra("FontSize", fontSize);
                    main.putExtra("FontStyle", fontStyle);
                    main.putExtra("FontWeight", fontWeight);

                    main.putExtra("ButtonFontSize", buttonFontSize);
                    main.putExtra("ButtonFontStyle", buttonFontStyle);
                    main.putExtra("ButtonFontWeight", buttonFontWeight);

                    main.putExtra("HeaderFontSize", headerFontSize);
                    main.putExtra("HeaderFontStyle", headerFontStyle);
                    main.putExtra("HeaderFontWeight", headerFontWeight);

                    main.putExtra("REORDER", reorderFlag);
                    main.putExtra("TitleVisible", titleVisible);
                    main.putExtra("LogoVisible", logoVisible);
                    main.putExtra("TIPAMOUNT", tipAmount);

                    main.putExtra("OrderType", orderType);
                    main.putExtra("DeliveryFee", deliveryFee);
                    EditTextIntentHelper.putTextExtra(specialInstructionsField, main, "SpecialInstructions");
                    main.putExtra("Deliverydate", deliveryDate);
                    main.putExtra("DeliveryTime", OrderView.this.deliveryTime);
                    main.putExtra("PhoneNo", phoneNo);
                    // Same rule as the Instamojo branch: an empty timePeriodIds throws here.
                    main.putExtra("TimePeriodId", timePeriodIds.get(0));

                    main.putStringArrayListExtra("Name", itemNames);
                    main.putStringArrayListExtra("ItemTaxes", itemTaxes);
                    main.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                    main.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);

                    main.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                    main.putStringArrayListExtra("PriceType", priceTypes);
                    main.putStringArrayListExtra("UnitName", unitNames);
                    main.putStringArrayListExtra("Price", itemPrices);
                    main.putStringArrayListExtra("Quantity", itemQuantities);
                    main.putStringArrayListExtra("Id", itemIds);

                    main.putExtra("GenerateId", generateId);
                    main.putExtra("NewOrderId", newOrderId);
                    main.putExtra("PaymentMode", paymentMode);
                    main.putExtra("PayuMoneyStatus", "OrderSuccess");
                    main.putExtra("AdvancedLabel", advancedLabel);
                    main.putExtra("BeforeandAfterplacingorder", beforeAfterPlacingOrder);
                    main.putExtra("CheckInInfoLabel", checkInInfoLabel);
                    startActivity(main);
                    return;
                }

                // Any failure clears the selected address id, so the next attempt has to resolve
                // it again.
                addressId1 = null;
                // An empty error falls through to the generic "ORDER FAILED TO INSERT" alert. A
                // null error would throw here, unlike the failure branch below, which checks for
                // null.
                if (!authorizationError.equalsIgnoreCase("")) {
                    // Only an error matching the error_msg resource offers a confirm-and-resubmit
                    // dialog. Other errors are just shown.
                    if (authorizationError.equalsIgnoreCase(getResources().getString(R.string.error_msg))) {
                        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(OrderView.this);
                        alertDialogBuilder1.setMessage(authorizationError);
                        alertDialogBuilder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Resubmit the order as confirmed for the time held in extraNote.
                                SimpleDateFormat _12HourSDF = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
                                SimpleDateFormat _24HourSDF = new SimpleDateFormat("hh:mm a");
                                SimpleDateFormat _24HourSDF1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    // extraNote must look like "MM/dd/yyyy hh:mm:ss a". A time
                                    // part of "02:30:00 PM" becomes "02:30 PM" for display, plus
                                    // an ISO-style timestamp for the resubmission.
                                    Date _24HourDt = _12HourSDF.parse(extraNote);
                                    String _24HourTime = _24HourSDF.format(_24HourDt);
                                    String _24HourTime1 = _24HourSDF1.format(_24HourDt);
                                    // For ASAP orders, the activity's deliveryTime is replaced by
                                    // the time just parsed, so later screens show that time.
                                    if (fourthValue.equalsIgnoreCase("ASAP")) {
                                        OrderView.this.deliveryTime = _24HourTime;
                                    }
                                    // Passes "true" as the submitted value, marking this run as
                                    // the user-confirmed retry.
                                    new SubmitOrderTask(_24HourTime1, _24HourTime, "true", fourthValue, extraNote).execute();
                                } catch (ParseException ex) {
                                    // A parse failure is only logged. No resubmission happens and
                                    // the dialog is already gone.
                                    ex.printStackTrace();
                                }
                            }
                        });
                        alertDialogBuilder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog1 = alertDialogBuilder1.create();
                        // Not cancelable, so the user has to choose Ok or Cancel.
                        alertDialog1.setCancelable(false);
                        alertDialog1.show();
                        TextView textView1 = (TextView) alertDialog1.findViewById(android.R.id.message);
                        Button btn1 = alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                        Button btn2 = alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
                        // Dividing the pixel dimension by the density turns it back into the dp
                        // number, which setTextSize treats as sp. For example, 42px at density 3
                        // gives 14.
                        btn1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                        textView1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
                        btn1.setTextColor(Color.BLACK);
                        btn2.setTextColor(Color.BLACK);
                        textView1.setTextColor(Color.BLACK);

                        // Only the listed font names map to an asset file. Any other non-empty
                        // fontStyle leaves fontPath null.
                        String fontPath = null;
                        if (fontStyle != null && !fontStyle.equalsIgnoreCase("")) {
                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                fontPath = "fonts/arial.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                fontPath = "fonts/courier new.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                fontPath = "fonts/georgia regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                fontPath = "fonts/times new roman regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                fontPath = "fonts/Trebuchet MS.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                fontPath = "fonts/verdana regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                fontPath = "fonts/cambria.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontPath = "fonts/franklin gothic book.ttf";
                            }
                            Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
                            btn1.setTypeface(font);
                            textView1.setTypeface(font);
                        }
                        // Returns so the generic failure alert below does not also appear.
                        return;
                    }
                    AlertHelper.show(OrderView.this, authorizationError, fontStyle);
                    return;
                }
            } else {
                // A status other than 1 lands here. It clears the address and the second submit
                // guard again before reporting.
                addressId1 = null;
                canSubmit2 = true;
                if (authorizationError != null && !authorizationError.equalsIgnoreCase("")) {
                    if (authorizationError.equalsIgnoreCase(getResources().getString(R.string.error_msg))) {
                        AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(OrderView.this);
                        alertDialogBuilder1.setMessage(authorizationError);
                        alertDialogBuilder1.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Resubmit the order as confirmed for the time held in extraNote.
                                SimpleDateFormat _12HourSDF = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
                                SimpleDateFormat _24HourSDF = new SimpleDateFormat("hh:mm a");
                                SimpleDateFormat _24HourSDF1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                try {
                                    Date _24HourDt = _12HourSDF.parse(extraNote);
                                    String _24HourTime = _24HourSDF.format(_24HourDt);
                                    String _24HourTime1 = _24HourSDF1.format(_24HourDt);
                                    if (fourthValue.equalsIgnoreCase("ASAP")) {
                                        OrderView.this.deliveryTime = _24HourTime;
                                    }
                                    new SubmitOrderTask(_24HourTime1, _24HourTime, "true", fourthValue, extraNote).execute();
                                } catch (ParseException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        alertDialogBuilder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog1 = alertDialogBuilder1.create();
                        alertDialog1.setCancelable(false);
                        alertDialog1.show();
                        TextView textView1 = (TextView) alertDialog1.findViewById(android.R.id.message);
                        // In this branch btn1 is the negative button and btn2 the positive one,
                        // the reverse of the success-path dialog above. The sizing and font calls
                        // follow that naming.
                        Button btn1 = alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
                        Button btn2 = alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                        btn2.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                        // Applies the message size together with the black text colors for the
                        // message and the positive button.
                        TextStyler.applyStyle(textView1,
                                (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density),
                                btn2, Color.BLACK, Color.BLACK);
                        btn1.setTextColor(Color.BLACK);

                        String fontPath = null;
                        if (fontStyle != null && !fontStyle.equalsIgnoreCase("")) {
                            if (fontStyle.equalsIgnoreCase("Arial")) {
                                fontPath = "fonts/arial.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                                fontPath = "fonts/courier new.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                                fontPath = "fonts/georgia regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                                fontPath = "fonts/times new roman regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                fontPath = "fonts/Trebuchet MS.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                                fontPath = "fonts/verdana regular.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                                fontPath = "fonts/cambria.ttf";
                            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                fontPath = "fonts/franklin gothic book.ttf";
                            }
                            Typeface font = Typeface.createFromAsset(getAssets(), fontPath);
                            btn2.setTypeface(font);
                            textView1.setTypeface(font);
                        }
                        return;
                    }
                    AlertHelper.show(OrderView.this, authorizationError, fontStyle);
                    return;
                }
            }
            // Reached when there is no usable error text, whether the status was 1 with generateId
            // "0" or any other status.
            AlertHelper.show(OrderView.this, "ORDER FAILED TO INSERT", fontStyle);
        }
    }

    /**
     * Holds only a progress indicator reference. It has no work methods of its own.
     */
    public class LoadingTask extends AsyncTask {
        public KProgressHUD progressHud;
    }
}
