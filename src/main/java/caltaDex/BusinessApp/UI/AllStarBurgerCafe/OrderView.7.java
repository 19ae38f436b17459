package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;
import app.menu.CallbackHost;
import alerts.AlertHelper;
import app.order.DigitCounter;
import app.order.EditTextHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {

    public static String sharedOrderText;

    public EditText phoneInput;
    public EditText deliveryAddressInput;
    public EditText giftCardField;
    public EditText curbSideEditText;
    public EditText guestNameField;
    public EditText guestEmailField;
    public EditText guestPhoneField;
    public String addressLine;
    public String curbSideInfoRequired;

    // ---- Misc Fields ----
    public String cartTotalText;
    public String fontStyle;
    public String couponCode;
    public String orderType2;
    public String[] timeSlotSource;
    public String allowTaxes;
    public String allowRounding;
    public String allowMunchies;
    public String orderStatusText;
    public String orderDetailText;
    public String orderNoteText;
    public String selectedOptionText;
    public String extraFieldText;

    // ---- Guest Mode Fields ----
    public String guestFlag = "false";
    public String fieldType = null;
    public String fieldLabel = null;
    public String customOrderTypeName = null;
    public String guestLogin;

    public boolean deliveryEnabled = true;

    public ArrayList<HashMap<String, String>> addressHistory = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cardHistory = new ArrayList<>();

    /**
     * Returns without placing the order whenever a check fails. The error is shown on the field or
     * in an alert. An order is placed at most once per call: either at line 220 (other login
     * modes) or at line 233 (every other path that passes).
     */
    public void validateOrder(String xmlString) {
        // With no address history, only a Shipping order can go on. It needs only a 10-digit phone
        // number and then falls through to line 233.
        if (addressHistory.size() == 0) {
            // Shipping orders only need a valid phone number
            if (!orderType2.equalsIgnoreCase("Shipping")) {
                handleMissingOrderData();
                return;
            }

            // Counts only the digits, so "(555) 123-4567" counts as 10 and passes. "+1 555 123
            // 4567" counts as 11 and is rejected.
            if (DigitCounter.replacedLength(phoneInput, "[^0-9]", "") == 0) {
                phoneInput.setError(Html.fromHtml("<font color='red'>Enter Phone Number</font>"));
                return;
            } else if (DigitCounter.replacedLength(phoneInput, "[^0-9]", "") != 10) {
                phoneInput.setError(Html.fromHtml("<font color='red'>Enter Valid 10 Digit Phone Number</font>"));
                return;
            }
        } else {
            // With address history present, a missing time slot source is handled the same way as
            // missing order data in the shipping path.
            if (timeSlotSource == null) {
                handleMissingOrderData();
                return;
            }

            // An empty card history means the chosen date has no usable slot, so the user is asked
            // to pick another date.
            if (cardHistory.size() == 0) {
                AlertHelper.showAlert(this, "You can't order on the selected date, please select another date", fontStyle);
                return;
            }

            boolean isDelivery = orderType2.equalsIgnoreCase("Delivery");
            if (isDelivery && EditTextHelper.textEquals(deliveryAddressInput, "")) {
                AlertHelper.showAlert(this, "Please Enter Delivery Address.", fontStyle);
                deliveryAddressInput.setError(Html.fromHtml("<font color='red'>Please Enter Delivery Address.</font>"));
                return;
            }

            // Any exception inside this block ends validation silently with no order placed. For
            // example, a null guestLogin, orderType2, customOrderTypeName or fieldType stops it
            // here.
            try {
                // Guest checkout checks name, email and phone in that order and stops at the first
                // failure. It then falls out of this try to line 233 rather than calling
                // proceedWithOrder itself.
                if (guestLogin.equalsIgnoreCase("Guestlogin")) {
                    if (guestNameField.getText().toString().trim().length() == 0) {
                        guestNameField.setError(Html.fromHtml("<font color='red'>Please Enter Name</font>"));
                        AlertHelper.showAlert(getApplicationContext(), "Please Enter Name", fontStyle);
                        return;
                    }

                    if (guestEmailField.getText().toString().trim().length() == 0) {
                        guestEmailField.setError(Html.fromHtml("<font color='red'>Please Enter Email</font>"));
                        AlertHelper.showAlert(getApplicationContext(), "Please Enter Email", fontStyle);
                        return;
                    } else {
                        String email = guestEmailField.getText().toString();
                        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            guestEmailField.setError(Html.fromHtml("<font color='red'>Please Enter Valid Emailid</font>"));
                            AlertHelper.showAlert(OrderView.this, "Please Enter Valid Email", fontStyle);
                            return;
                        }
                    }

                    // Same 10-digit rule as the shipping phone, applied to the guest phone field.
                    if (guestPhoneField.getText().toString().replaceAll("[^0-9]", "").length() == 0) {
                        guestPhoneField.setError(Html.fromHtml("<font color='red'>Please Enter Phone Number</font>"));
                        AlertHelper.showAlert(getApplicationContext(), "Please Enter Phone Number", fontStyle);
                        return;
                    } else if (guestPhoneField.getText().toString().replaceAll("[^0-9]", "").length() != 10) {
                        guestPhoneField.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                        AlertHelper.showAlert(getApplicationContext(), "Please Enter Valid Phone Number", fontStyle);
                        return;
                    }

                    if (couponCode == null) {
                        boolean isPickUp = orderType2.equalsIgnoreCase("PickUp");
                        // The extra pickup fields are only enforced for PickUp orders with
                        // guestFlag "true", in any letter case. The default "false" skips them.
                        if (isPickUp && !TextUtils.isEmpty(guestFlag) && guestFlag.equalsIgnoreCase("true")) {
                            // The curbside field comes first. If the curbside rule does not apply,
                            // fieldType decides which extra field is required.
                            if (customOrderTypeName.equalsIgnoreCase("CurbSide")
                                    && curbSideInfoRequired.equalsIgnoreCase("true")
                                    && curbSideEditText.getText().toString().trim().length() == 0) {
                                curbSideEditText.setError(Html.fromHtml("<font color='red'>Please Enter " + addressLine + "</font>"));
                                AlertHelper.showAlert(OrderView.this, "Please Enter " + addressLine, fontStyle);
                                return;
                            } else if (fieldType.equalsIgnoreCase("Textbox") ||
                                    fieldType.equalsIgnoreCase("CustomerOrderDetails")) {
                                if (giftCardField.getText().toString().trim().length() == 0) {
                                    giftCardField.setError(Html.fromHtml("<font color='red'>Please Enter " + fieldLabel + "</font>"));
                                    AlertHelper.showAlert(OrderView.this, "Please Enter " + fieldLabel, fontStyle);
                                    return;
                                }
                            } else if (fieldType.equalsIgnoreCase("Dropdown") &&
                                    cartTotalText.equalsIgnoreCase("-Select-")) {
                                AlertHelper.showAlert(OrderView.this, "Please select " + fieldLabel, fontStyle);
                                return;
                            }
                        }

                    } else {
                        // ---- COUPON FLOW ----
                        if (deliveryEnabled) {
                            // A missing preference reads as "" and is treated like "true", so a
                            // coupon order then requires login.
                            String currentMode = getSharedPreferences("Requireuseraccount", 0)
                                    .getString("Requireuseraccount", "");
                            if (currentMode.equalsIgnoreCase("") ||
                                    currentMode.equalsIgnoreCase("true")) {
                                getRequireLogin();
                                return;
                            } else if (currentMode.equalsIgnoreCase("false")) {
                                allowTaxes = "true";
                                allowRounding = "true";
                                allowMunchies = null;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    // ---- Other login modes ----
                    if (phoneInput.getText().toString().replaceAll("[^0-9]", "").length() == 0) {
                        phoneInput.setError(Html.fromHtml("<font color='red'>Enter Phone Number</font>"));
                        return;
                    } else if (phoneInput.getText().toString().replaceAll("[^0-9]", "").length() != 10) {
                        phoneInput.setError(Html.fromHtml("<font color='red'>Enter Valid 10 Digit Phone Number</font>"));
                        return;
                    }

                    // This block mirrors the guest pickup and coupon rules above. It differs in
                    // that it places the order itself and returns, so line 233 is not reached a
                    // second time.
                    try {
                        // Handle coupon vs non-coupon
                        if (couponCode == null) {
                            boolean isPickUp = orderType2.equalsIgnoreCase("PickUp");
                            if (isPickUp && !TextUtils.isEmpty(guestFlag) && guestFlag.equalsIgnoreCase("true")) {
                                if (customOrderTypeName.equalsIgnoreCase("CurbSide")
                                        && curbSideInfoRequired.equalsIgnoreCase("true")
                                        && curbSideEditText.getText().toString().trim().length() == 0) {
                                    curbSideEditText.setError(Html.fromHtml("<font color='red'>Please Enter " + addressLine + "</font>"));
                                    AlertHelper.showAlert(OrderView.this, "Please Enter " + addressLine, fontStyle);
                                    return;
                                } else if (fieldType.equalsIgnoreCase("Textbox") ||
                                        fieldType.equalsIgnoreCase("CustomerOrderDetails")) {
                                    if (giftCardField.getText().toString().trim().length() == 0) {
                                        giftCardField.setError(Html.fromHtml("<font color='red'>Please Enter " + fieldLabel + "</font>"));
                                        AlertHelper.showAlert(OrderView.this, "Please Enter " + fieldLabel, fontStyle);
                                        return;
                                    }
                                } else if (fieldType.equalsIgnoreCase("Dropdown") &&
                                        cartTotalText.equalsIgnoreCase("-Select-")) {
                                    AlertHelper.showAlert(OrderView.this, "Please select " + fieldLabel, fontStyle);
                                    return;
                                }
                            }

                        } else {
                            // ---- COUPON FLOW ----
                            if (deliveryEnabled) {
                                String currentMode = getSharedPreferences("Requireuseraccount", 0)
                                        .getString("Requireuseraccount", "");
                                if (currentMode.equalsIgnoreCase("") ||
                                        currentMode.equalsIgnoreCase("true")) {
                                    getRequireLogin();
                                    return;
                                } else if (currentMode.equalsIgnoreCase("false")) {
                                    allowTaxes = "true";
                                    allowRounding = "true";
                                    allowMunchies = null;
                                } else {
                                    return;
                                }
                            } else {
                                return;
                            }
                        }

                        // Reached only when every check above passed or did not apply.
                        proceedWithOrder(xmlString);
                        return;
                    } catch (Exception ex) {
                        // Failures here are only logged. The outer catch is not reached because of
                        // the return.
                        ex.printStackTrace();
                        return;
                    }
                }
            } catch (Exception ex) {
                return;
            }
        }

        // Reached from the shipping path and from guest checkout once all of its checks pass.
        try {
            proceedWithOrder(xmlString);
        } catch (Exception ex) {
            // failures while placing the order are ignored here
        }
    }
}
