package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import app.order.RegexReplacer;
import app.order.ButtonHelper;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.menu.CallbackHost;
import alerts.AlertHelper;
import shipping.ShippingLoader;

/**
 * Order screen that checks whether the chosen pickup or delivery date and time fall inside the
 * allowed ordering window, then picks the payment mode and hands the order to requestPickupTime
 * with "ASAP", "to" or "giventime".
 */
public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

    public Button cancelButton;
    public boolean isWithinWindow;
    public boolean isLoggedIn;
    public Button timeButton;
    public Button dateButton;
    public Button nextButton;
    public Button cancelButton2;

    public EditText guestNameField;
    public EditText guestPhoneField;
    public EditText guestEmailField;
    public String guestLogin;
    public String buyerName;
    public String phone;
    public String buyerEmail;

    public String deliveryDate;
    public String deliveryTime;
    public String orderType2;
    public String delayHours;
    public String orderNote2;
    public String cartId;

    public String employeeEmail;
    public String userEmail;
    public String allowPickupTip;
    public String customerLastName;
    public String discountText;
    public String paymentMode;
    public String ccartTotalText;
    public String fontStyle;
    public String firstName;
    public String userId;
    public String userId2;
    public Button submitButton;
    public static EditText zipField;
    public EditText phoneInput;
    public String orderType;

    public boolean autoFormatPhone = true;
    public CountDownTimer countDownTimer = null;

    public boolean canSubmit2 = true;
    public boolean canShowDialog = true;
    public boolean canStartOrder = true;
    public boolean canSubmit = true;

    /**
     * Background load whose completion does all the order-time validation and submission on the UI
     * thread; the work runs in onPostExecute, after loading has finished.
     */
    public class LoadingTask extends AsyncTask<Void, Void, Void> {

        public com.kaopiz.kprogresshud.KProgressHUD progressHud;

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            progressHud
                    .dismiss();
            // Buttons are enabled again once loading is over, so the user can retry or cancel
            // whatever happens below.
            nextButton.setEnabled(true);
            cancelButton.setEnabled(true);
            cancelButton2.setEnabled(true);
            canSubmit = false;

            final String time_pattern = "hh:mm a";
            Calendar calendar;
            SimpleDateFormat simpleDateFormat;
            String startTimeTime1Arr;
            final String DATE = "yyyy-MM-dd";
            final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE);
            final String DATE_TIME_PATTERN = "yyyy-MM-dd hh:mm a";
            final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_PATTERN);

            // A null time or the literal "ASAP" is replaced by deliveryTime, so the string parsed
            // below always holds a clock time such as "05:30 PM" rather than a word.
            if (customerLastName != null) {
                if (customerLastName.equalsIgnoreCase("ASAP"))
                    customerLastName = deliveryTime;
            } else {
                customerLastName = deliveryTime;

            }
            // Must match DATE_TIME_PATTERN, for example "2024-03-10 05:30 PM". deliveryDate must
            // be yyyy-MM-dd, or the parse below throws and the window flags keep whatever values
            // they already had.
            final String pickupdatetime = deliveryDate + " " + customerLastName;

            simpleDateFormat = new SimpleDateFormat(
                    time_pattern);
            calendar = Calendar.getInstance();
            // Current time is formatted in the device's default zone, the same zone the parse
            // uses, so both ends of the difference agree.
            simpleDateFormat.setTimeZone(calendar.getTimeZone());
            startTimeTime1Arr = simpleDateFormat
                    .format(calendar.getTime());
            final String currTime = startTimeTime1Arr;
            // Current date and time are truncated to the minute by the "hh:mm a" pattern. The
            // difference below is therefore always a whole number of minutes, and remainder1 is
            // always 0.
            final String currDATE = dateFormat.format(new java.util.Date())
                    + " " + currTime;

            try {
                final Date from = dateTimeFormat.parse(currDATE);
                final Date to = dateTimeFormat.parse(pickupdatetime);
                // This is pickup minus now in milliseconds. It is negative when the pickup lies in
                // the past, which is why the comparisons below use Math.abs.
                long difference = to.getTime() - from.getTime();

                // The difference is split into seconds, minutes (mod 60), hours (mod 24) and whole
                // days. remainder5 counts months as 30-day blocks. Example: 3 days 5 hours 10
                // minutes is 278,400,000 ms, giving remainder2 = 10, remainder3 = 5, remainder4 =
                // 3 and remainder5 = 0.
                long remainder1 = (difference / 1000) % 60;
                long remainder2 = (difference / (60 * 1000)) % 60;
                long remainder3 = (difference / (60 * 60 * 1000)) % 24;
                // Integer arithmetic; 24*60*60*1000 = 86,400,000, which fits in an int, so there
                // is no overflow before the long division.
                long remainder4 = (difference / (24 * 60 * 60 * 1000));
                long remainder5 = (difference / (24 * 60 * 60 * 1000)) / 30;
                // substring(0, 10) keeps the zero-padded yyyy-MM-dd part, so plain string
                // comparison orders dates correctly.
                final String cdatee = currDATE.substring(0, 10);
                final String mdatee = pickupdatetime.substring(0, 10);

                // Shipping orders skip the date window entirely and are always allowed.
                if (orderType2.equalsIgnoreCase("Shipping")) {
                    isWithinWindow = true;
                    isLoggedIn = true;
                } else {

                    // Same-day orders are allowed regardless of cartId. Past dates set neither
                    // flag here, so they are refused unless a flag was already true.
                    if (cdatee.compareTo(mdatee) == 0) {
                        isLoggedIn = true;
                    }
                    // Future dates are checked against the advance-order limit stored in cartId.
                    if (mdatee.compareTo(cdatee) > 0) {
                        // cartId holds a count followed by Months, Days or Hours
                        if (cartId != null && !cartId.equalsIgnoreCase("")) {
                            // The first token must be an integer, for example "2 Days" gives 2. A
                            // non-numeric token throws, and the catch below leaves the flags
                            // unchanged.
                            final String[] splitcart = cartId.split(" ");
                            final int intObject = Integer
                                    .parseInt(splitcart[0]);

                            // A count of 0 means there is no limit. With a nonzero count, fewer
                            // whole 30-day months are accepted; an equal month count is accepted
                            // only when the whole-day count is 0.
                            if (cartId.contains("Months")) {
                                if (intObject == 0) {
                                    isWithinWindow = true;
                                } else {
                                    if (Math.abs(remainder5) < intObject) {
                                        isWithinWindow = true;
                                    } else if (Math.abs(remainder5) <= intObject) {

                                        if (Math.abs(remainder4) == 0) {
                                            isWithinWindow = true;

                                        } else {
                                            isWithinWindow = false;
                                        }
                                    } else {
                                        isWithinWindow = false;
                                    }
                                }
                            } else if (cartId.contains("Days")) {
                                // A count of 0 means there is no limit. Otherwise the order is
                                // allowed up to and including that many whole days ahead. For
                                // example, "3 Days" allows a difference of 3 days 23 hours.
                                if (intObject == 0) {
                                    isWithinWindow = true;
                                } else {
                                    if (Math.abs(remainder4) < intObject) {
                                        isWithinWindow = true;
                                    } else if (Math.abs(remainder4) == intObject) {

                                        isWithinWindow = true;
                                    } else {
                                        isWithinWindow = false;
                                    }
                                }
                            } else if (cartId.contains("Hours")) {
                                if (intObject == 0) {
                                    isWithinWindow = true;
                                } else {
                                    if (Math.abs(remainder3) < intObject) {
                                        isWithinWindow = true;
                                    } else if (Math.abs(remainder3) <= intObject) {


                                        if (Math.abs(remainder2) == 0) {
                                            isWithinWindow = true;

                                        } else {
                                            isWithinWindow = false;
                                        }
                                    } else {
                                        isWithinWindow = false;
                                    }
                                }

                            }

                        } else {
                            // An empty or null cartId puts no limit on future dates.
                            isWithinWindow = true;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Either flag lets the order proceed: isWithinWindow for a future date inside the
            // limit or for Shipping, and isLoggedIn for same-day orders or Shipping.
            if (isWithinWindow || isLoggedIn) {
                if (orderType == null) {
                    AlertHelper.show(getApplicationContext(),
                            "Please choose your order type", fontStyle);
                    return;
                }

                // An empty time string is read as the chosen date having no opening hours.
                if (customerLastName.equalsIgnoreCase("")
                        || customerLastName == null) {
                    AlertHelper.show(getApplicationContext(),
                            "Not a working day please change the date.", fontStyle);
                } else {
                    // Stops the running countdown so it cannot fire while the order is being
                    // submitted.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    final SharedPreferences pref4 = getSharedPreferences(
                            "Rolename", 0);

                    // Both emails come from the same "emailid" preference and fall back to their
                    // current value when it is absent.
                    employeeEmail = pref4.getString("emailid", employeeEmail);
                    userEmail = pref4.getString("emailid", userEmail);
                    // Keeps only digits, so "(555) 123-4567" becomes "5551234567".
                    final String customerphone = RegexReplacer.replaceAll(
                            phoneInput, "[^0-9]", "");


                    // discountText selects the payment mode: "yes" means PayPal, then Instamojo,
                    // PaypalCreditCard and Munchies; anything else falls through to Cash.
                    if (discountText.equalsIgnoreCase("yes")) {
                        paymentMode = "PayPal";
                        // Both arms of the conditional make the same test, so only guestLogin
                        // decides guest versus signed-in.
                        if (orderType2.equalsIgnoreCase("Delivery")
                                ? guestLogin.equalsIgnoreCase("Guestlogin")
                                : guestLogin.equalsIgnoreCase("Guestlogin")) {
                            // An all-zero GUID marks a guest order. It is compared again below to
                            // decide whether the guest's name, phone and email must be checked.
                            userId = "00000000-0000-0000-0000-000000000000";
                            buyerName = guestNameField.getText().toString();
                            phone = RegexReplacer.replaceAll(
                                    guestPhoneField, "[^0-9]", "");
                            buyerEmail = guestEmailField.getText().toString();

                        } else {
                            userId = userId2;
                            buyerName = firstName;
                            phone = customerphone;
                            buyerEmail = userEmail;
                        }

                        // An empty id ends submission without any message to the user.
                        if (TextUtils.isEmpty(userId)) {
                            return;
                        }

                        // Signed-in users skip the name, phone and email checks.
                        if (!userId
                                .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (orderType2.equalsIgnoreCase("Delivery")) {
                                final int orderHours = Integer
                                        .parseInt(delayHours);
                                // The order is immediate only when the note hours plus delivery
                                // delay add up to 0 and the time button still reads ASAP. A
                                // deliveryTime containing "to" is a time range and is sent as
                                // "to". delayHours and orderNote2 must be integer strings, or
                                // parseInt throws out of onPostExecute.
                                if (Integer.parseInt(orderNote2) + orderHours == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    if (deliveryTime.contains("to"))
                                        requestPickupTime("to");
                                    else
                                        requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else if (Integer.parseInt(orderNote2) == 0
                                    && ButtonHelper.hasText(timeButton,
                                    "ASAP")) {
                                requestPickupTime("ASAP");
                            } else {
                                requestPickupTime("giventime");
                            }
                        } else {

                            // Guests must give a name, then a phone number, then an email, checked
                            // in that order; the first missing field stops submission with its own
                            // message.
                            if (TextUtils.isEmpty(buyerName)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Name", fontStyle);
                                return;
                            }
                            if (TextUtils.isEmpty(phone)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Phone Number", fontStyle);
                                return;
                            }
                            if (!TextUtils.isEmpty(buyerEmail)) {
                                if (orderType2.equalsIgnoreCase("Delivery")) {
                                    final int orderHours = Integer
                                            .parseInt(delayHours);
                                    if (Integer.parseInt(orderNote2)
                                            + orderHours == 0
                                            && ButtonHelper.hasText(timeButton,
                                            "ASAP")) {
                                        if (deliveryTime.contains("to"))
                                            requestPickupTime("to");
                                        else
                                            requestPickupTime("ASAP");
                                    } else {
                                        requestPickupTime("giventime");
                                    }
                                } else if (Integer.parseInt(orderNote2) == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Email", fontStyle);
                                return;
                            }
                        }

                    } else if (discountText.equalsIgnoreCase("Instamojo")) {
                        paymentMode = "Instamojo";
                        if (orderType2.equalsIgnoreCase("Delivery")
                                ? guestLogin.equalsIgnoreCase("Guestlogin")
                                : guestLogin.equalsIgnoreCase("Guestlogin")) {
                            userId = "00000000-0000-0000-0000-000000000000";
                            buyerName = guestNameField.getText().toString();
                            phone = RegexReplacer.replaceAll(
                                    guestPhoneField, "[^0-9]", "");
                            buyerEmail = guestEmailField.getText().toString();

                        } else {
                            userId = userId2;
                            buyerName = firstName;
                            phone = customerphone;
                            buyerEmail = userEmail;
                        }

                        if (TextUtils.isEmpty(userId)) {
                            return;
                        }

                        if (!userId
                                .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (orderType2.equalsIgnoreCase("Delivery")) {
                                final int orderHours = Integer
                                        .parseInt(delayHours);
                                if (Integer.parseInt(orderNote2)
                                        + orderHours == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    if (deliveryTime.contains("to"))
                                        requestPickupTime("to");
                                    else
                                        requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else if (Integer.parseInt(orderNote2) == 0
                                    && ButtonHelper.hasText(timeButton,
                                    "ASAP")) {
                                requestPickupTime("ASAP");
                            } else {
                                requestPickupTime("giventime");
                            }
                        } else {

                            if (TextUtils.isEmpty(buyerName)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Name", fontStyle);
                                return;
                            }
                            if (TextUtils.isEmpty(phone)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Phone Number", fontStyle);
                                return;
                            }
                            if (!TextUtils.isEmpty(buyerEmail)) {
                                if (orderType2.equalsIgnoreCase("Delivery")) {
                                    final int orderHours = Integer
                                            .parseInt(delayHours);
                                    if (Integer.parseInt(orderNote2)
                                            + orderHours == 0
                                            && ButtonHelper.hasText(timeButton,
                                            "ASAP")) {
                                        if (deliveryTime.contains("to"))
                                            requestPickupTime("to");
                                        else
                                            requestPickupTime("ASAP");
                                    } else {
                                        requestPickupTime("giventime");
                                    }
                                } else if (Integer.parseInt(orderNote2) == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Email", fontStyle);
                                return;
                            }
                        }
                    } else if (discountText.equalsIgnoreCase("PaypalCreditCard")) {
                        paymentMode = "PaypalCreditCard";
                        if (orderType2.equalsIgnoreCase("Delivery")
                                ? guestLogin.equalsIgnoreCase("Guestlogin")
                                : guestLogin.equalsIgnoreCase("Guestlogin")) {
                            userId = "00000000-0000-0000-0000-000000000000";
                            buyerName = guestNameField.getText().toString();
                            phone = RegexReplacer.replaceAll(
                                    guestPhoneField, "[^0-9]", "");
                            buyerEmail = guestEmailField.getText().toString();

                        } else {
                            userId = userId2;
                            buyerName = firstName;
                            phone = customerphone;
                            buyerEmail = userEmail;
                        }

                        // Shipping orders paid by card hand off to ShippingLoader and its
                        // callback, skipping the id and guest checks in this method.
                        if (orderType2.equalsIgnoreCase("Shipping")) {

                            final ShippingLoader shippingLoader = new ShippingLoader(
                                    ShippingDataBase.getInstance(OrderView.this));
                            shippingLoader.load(new ShippingCallback(this));
                        } else {
                            if (TextUtils.isEmpty(userId)) {
                                return;
                            }

                            if (!userId
                                    .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                if (orderType2.equalsIgnoreCase("Delivery")) {
                                    final int orderHours = Integer
                                            .parseInt(delayHours);
                                    if (Integer.parseInt(orderNote2)
                                            + orderHours == 0
                                            && ButtonHelper.hasText(timeButton,
                                            "ASAP")) {
                                        if (deliveryTime.contains("to"))
                                            requestPickupTime("to");
                                        else
                                            requestPickupTime("ASAP");
                                    } else {
                                        requestPickupTime("giventime");
                                    }
                                } else if (Integer.parseInt(orderNote2) == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else {

                                if (TextUtils.isEmpty(buyerName)) {
                                    AlertHelper.show(OrderView.this,
                                            "Please enter Name", fontStyle);
                                    return;
                                }
                                if (TextUtils.isEmpty(phone)) {
                                    AlertHelper.show(OrderView.this,
                                            "Please enter Phone Number", fontStyle);
                                    return;
                                }
                                if (!TextUtils.isEmpty(buyerEmail)) {
                                    if (orderType2.equalsIgnoreCase("Delivery")) {
                                        final int orderHours = Integer
                                                .parseInt(delayHours);
                                        if (Integer.parseInt(orderNote2)
                                                + orderHours == 0
                                                && ButtonHelper.hasText(timeButton,
                                                "ASAP")) {
                                            if (deliveryTime.contains("to"))
                                                requestPickupTime("to");
                                            else
                                                requestPickupTime("ASAP");
                                        } else {
                                            requestPickupTime("giventime");
                                        }
                                    } else if (Integer.parseInt(orderNote2) == 0
                                            && ButtonHelper.hasText(timeButton,
                                            "ASAP")) {
                                        requestPickupTime("ASAP");
                                    } else {
                                        requestPickupTime("giventime");
                                    }
                                } else {
                                    AlertHelper.show(OrderView.this,
                                            "Please enter Email", fontStyle);
                                    return;
                                }
                            }
                        }

                    } else if (discountText.equalsIgnoreCase("Munchies")) {
                        // The submit button label decides whether Munchies pays with points or
                        // with the Munchies balance.
                        paymentMode = (ButtonHelper.hasText(submitButton,
                                "Pay with Points")) ?
                                "PaywithPoints"
                                : "PaywithMunchies";

                        if (orderType2.equalsIgnoreCase("Delivery")
                                ? guestLogin.equalsIgnoreCase("Guestlogin")
                                : guestLogin.equalsIgnoreCase("Guestlogin")) {
                            userId = "00000000-0000-0000-0000-000000000000";
                            buyerName = guestNameField.getText().toString();
                            phone = RegexReplacer.replaceAll(
                                    guestPhoneField, "[^0-9]", "");
                            buyerEmail = guestEmailField.getText().toString();

                        } else {
                            userId = userId2;
                            buyerName = firstName;
                            phone = customerphone;
                            buyerEmail = userEmail;
                        }

                        if (TextUtils.isEmpty(userId)) {
                            return;
                        }
                        if (!userId
                                .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (orderType2.equalsIgnoreCase("Delivery")) {
                                final int orderHours = Integer
                                        .parseInt(delayHours);
                                if (Integer.parseInt(orderNote2)
                                        + orderHours == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    if (deliveryTime.contains("to"))
                                        requestPickupTime("to");
                                    else
                                        requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else if (Integer.parseInt(orderNote2) == 0
                                    && ButtonHelper.hasText(timeButton,
                                    "ASAP")) {
                                requestPickupTime("ASAP");
                            } else {
                                requestPickupTime("giventime");
                            }
                        } else {

                            if (TextUtils.isEmpty(buyerName)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Name", fontStyle);
                                return;
                            }
                            if (TextUtils.isEmpty(phone)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Phone Number", fontStyle);
                                return;
                            }
                            if (!TextUtils.isEmpty(buyerEmail)) {
                                if (orderType2.equalsIgnoreCase("Delivery")) {
                                    final int orderHours = Integer
                                            .parseInt(delayHours);
                                    if (Integer.parseInt(orderNote2)
                                            + orderHours == 0
                                            && ButtonHelper.hasText(timeButton,
                                            "ASAP")) {
                                        if (deliveryTime.contains("to"))
                                            requestPickupTime("to");
                                        else
                                            requestPickupTime("ASAP");
                                    } else {
                                        requestPickupTime("giventime");
                                    }
                                } else if (Integer.parseInt(orderNote2) == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Email", fontStyle);
                                return;
                            }
                        }
                    } else {
                        paymentMode = "Cash";
                        // Unlike the other branches, the Cash branch tests orderType here rather
                        // than orderType2, but both arms are the same test anyway.
                        if (orderType.equalsIgnoreCase("Delivery") ? guestLogin
                                .equalsIgnoreCase("Guestlogin") : guestLogin
                                .equalsIgnoreCase("Guestlogin")) {
                            userId = "00000000-0000-0000-0000-000000000000";
                            buyerName = guestNameField.getText().toString();
                            phone = RegexReplacer.replaceAll(
                                    guestPhoneField, "[^0-9]", "");
                            buyerEmail = guestEmailField.getText().toString();

                        } else {
                            userId = userId2;
                            buyerName = firstName;
                            phone = customerphone;
                            buyerEmail = userEmail;
                        }

                        if (TextUtils.isEmpty(userId)) {
                            return;
                        }

                        if (!userId
                                .equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (orderType2.equalsIgnoreCase("Delivery")) {
                                final int orderHours = Integer
                                        .parseInt(delayHours);
                                if (Integer.parseInt(orderNote2)
                                        + orderHours == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    if (deliveryTime.contains("to"))
                                        requestPickupTime("to");
                                    else
                                        requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else if (Integer.parseInt(orderNote2) == 0
                                    && ButtonHelper.hasText(timeButton,
                                    "ASAP")) {
                                requestPickupTime("ASAP");
                            } else {
                                requestPickupTime("giventime");
                            }
                        } else {
                            if (TextUtils.isEmpty(buyerName)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Name", fontStyle);
                                return;
                            }
                            if (TextUtils.isEmpty(phone)) {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Phone Number", fontStyle);
                                return;
                            }
                            if (!TextUtils.isEmpty(buyerEmail)) {
                                if (orderType2.equalsIgnoreCase("Delivery")) {
                                    final int orderHours = Integer
                                            .parseInt(delayHours);
                                    // In the Cash branch, guest delivery orders count as ASAP
                                    // whenever the hours add up to 0, whatever the time button
                                    // reads.
                                    if (Integer.parseInt(orderNote2)
                                            + orderHours == 0) {
                                        if (deliveryTime.contains("to"))
                                            requestPickupTime("to");
                                        else
                                            requestPickupTime("ASAP");
                                    } else {
                                        requestPickupTime("giventime");
                                    }
                                } else if (Integer.parseInt(orderNote2) == 0
                                        && ButtonHelper.hasText(timeButton,
                                        "ASAP")) {
                                    requestPickupTime("ASAP");
                                } else {
                                    requestPickupTime("giventime");
                                }
                            } else {
                                AlertHelper.show(OrderView.this,
                                        "Please enter Email", fontStyle);
                                return;
                            }
                        }
                    }
                }
            } else {
                // Resets the submit and dialog guards so the user can pick another time and try
                // again.
                canStartOrder = true;
                canSubmit2 = true;
                canShowDialog = true;
                AlertHelper.show(getApplicationContext(),
                        "You can't Order Food at This Time", fontStyle);
            }

        }

    }

}
