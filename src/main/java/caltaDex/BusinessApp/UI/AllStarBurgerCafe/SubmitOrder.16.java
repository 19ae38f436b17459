package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import alerts.AlertHelper;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import dialogs.ChoiceDialog;
import app.order.EditTextIntentHelper;
import app.order.OrderSession;
import app.order.PreferenceWriter2;
import app.order.TextViewIntentPutter;
import java.util.ArrayList;

public class SubmitOrder extends ListActivity implements OrderActionListener, ChoiceDialog.ChoiceCallback, ActivityCallback {
    public String OrderType2 = null;
    public String pendingTip;
    public String buttonTextColor, headerTextColor, logoVisible, titleVisible;
    public String selectedValue, savedValue, inputValue, resultValue, statusValue, labelValue, noteValue, extraValue;
    public static CustomAutoCompleteTextView line1Input;
    public static EditText cityInput, stateInput, zipInput;
    public String reorder;

    public static ArrayList<String> itemPrices, itemUnitQtys, unitNames, priceTypes, itemIds, itemQuantities, itemNames,
            timePeriodIds, itemTaxes, itemCustomTaxes, itemCustomTaxLabels;
    public String LocationId;
    public TextView deliveryChargeView,discountView;


    public static TextView subtotalView;
    public static TextView totalView;

    public String userId;

    public String firstName, lastName;

    public boolean isShipping;
    public boolean isDelivery;
    public double amount;
    public String defaultAmount,pageName,appId,bgColor,foreColour,appName,companyName,
            tabColor,logo,companyId,buttonFontSize,buttonFontStyle,dialogTitle,
            buttonFontWeight,headerFontSize,headerFontStyle,headerFontWeight,
            fontSize,fontWeight,addressId;
    public String guestId;


    public TextView shippingFeeText;

    public ImageView imageView;

    public EditText phoneField;

    public Boolean couponValid;

    public String paymentStatus;
    public static TextView deliveryFeeView;

    public class OrderSubmitTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // created intent to go to next activity

            SharedPreferences.Editor Orderedit = getSharedPreferences("ORDERTYPE", MODE_PRIVATE).edit();
            Orderedit.putString("ORDERTYPE", OrderType2);
            // Editor.clear() always runs before the puts on commit, whatever the call order, so
            // this still leaves ORDERTYPE holding the value of OrderType2 read on line 86. That
            // value is read before any branch below assigns OrderType2, so it is the type from
            // before this submit.
            Orderedit.clear();
            Orderedit.commit();

            SharedPreferences.Editor permissionedit = getSharedPreferences("REQUIREUSERACCOUNTYES", MODE_PRIVATE).edit();
            // As on line 87, the clear only drops older keys in this file. The paymentStatus
            // written next survives the commit, even if it is null.
            permissionedit.clear();
            permissionedit.putString("REQUIREUSERACCOUNTYES", paymentStatus);
            permissionedit.commit();

            // Storing taxes in shared preference
            SharedPreferences taxesStore = getApplicationContext().getSharedPreferences("SUBTAXDELIVERY", MODE_PRIVATE);
            // One editor serves every branch below. In the per-item loop each commit rewrites the
            // same SUBTOTAL, TAXFEE, DELIVERYFEE and Mileagefee keys with the same view text, so
            // the last commit wins.
            final SharedPreferences.Editor edit = taxesStore.edit();
            AppController.getInstance();

            Intent intent;
            // A null userId means no signed-in user. This path saves the fee breakdown and opens
            // MenuLogin, carrying the whole cart so it can be resumed. A non-null userId skips
            // login and goes to OrderView.
            if(userId == null) {
                if(isDelivery) {
                    // OrderType2 is set here, before line 149 copies it into the intent. The
                    // signed-in branch never assigns it, so there it keeps whatever value it held
                    // before.
                    OrderType2 = "Delivery";
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    PreferenceWriter2.putViewText(deliveryFeeView, edit, "TAXFEE");
                    PreferenceWriter2.putViewText(deliveryChargeView, edit, "DELIVERYFEE");
                    PreferenceWriter2.putViewText(discountView, edit, "Mileagefee");
                }
                else if(isShipping)
                {
                    OrderType2 = "Shipping";
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    // The TAXFEE key takes the text of deliveryFeeView on every path. The key
                    // names and the views they are read from are coupled, so readers of
                    // SUBTAXDELIVERY depend on this mapping staying the same.
                    edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                    // On the non-delivery paths DELIVERYFEE and Mileagefee hold fixed label
                    // strings instead of amounts. Readers must expect either a number or one of
                    // these literals.
                    edit.putString("DELIVERYFEE", "Total");
                    PreferenceWriter2.putViewText(shippingFeeText, edit, "SHIPPINGFEE");
                }
                else {
                    OrderType2 = "PickUp";
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                    edit.putString("DELIVERYFEE", "Total");
                    edit.putString("Mileagefee", "Mileagefee");
                }
                // This commit is synchronous and finishes before MenuLogin starts, so the next
                // screen can read these keys straight away.
                edit.commit();

                intent = new Intent(SubmitOrder.this, MenuLogin.class);
                intent.putExtra("CompanyName", companyName);
                intent.putExtra("Logo", logo);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("PageName", pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("bgColor", bgColor);
                intent.putExtra("ForeColour", foreColour);
                intent.putExtra("AppName", appName);
                intent.putExtra("ButtonTextColor", buttonTextColor);
                intent.putExtra("TabColor", tabColor);
                intent.putExtra("HeaderTextColor", headerTextColor);
                // The cart lists are static and passed by index, so the item lists must keep the
                // same length and order. Index i in Name, Price, Quantity and Id describes one
                // item.
                intent.putStringArrayListExtra("Name", itemNames);
                intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                intent.putStringArrayListExtra("PriceType", priceTypes);
                intent.putStringArrayListExtra("UnitName", unitNames);
                intent.putStringArrayListExtra("Price", itemPrices);
                intent.putStringArrayListExtra("Quantity", itemQuantities);
                intent.putStringArrayListExtra("Id", itemIds);
                intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                intent.putExtra("OrderType", OrderType2);
                // TotalSum is taken from the text shown in totalView, so any formatting on screen
                // is carried into the extra as-is.
                intent.putExtra("TotalSum", totalView.getText().toString());
                intent.putExtra("BACKDUMMY", "BACKDUMMY");
                intent.putExtra("FontSize", fontSize);
                intent.putExtra("FontStyle", dialogTitle);
                intent.putExtra("FontWeight", fontWeight);
                intent.putExtra("ButtonFontSize", buttonFontSize);
                intent.putExtra("ButtonFontStyle", buttonFontStyle);
                intent.putExtra("ButtonFontWeight", buttonFontWeight);
                intent.putExtra("HeaderFontSize", headerFontSize);
                intent.putExtra("HeaderFontStyle", headerFontStyle);
                intent.putExtra("HeaderFontWeight", headerFontWeight);
                intent.putExtra("TitleVisible", titleVisible);
                intent.putExtra("LogoVisible", logoVisible);
                intent.putExtra("LocationId", LocationId);
                intent.putExtra("ORDER", "ORDER");
            }
            else {

                // In the signed-in shipping path the address extras are empty strings, and PhoneNo
                // carries defaultAmount. This single intent is started at line 388.
                if(isShipping)
                {
                    PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                    edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                    edit.putString("DELIVERYFEE", "Total");
                    edit.putString("SHIPPINGFEE", shippingFeeText.getText().toString());

                    edit.commit();

                    // The application context is used rather than the activity here and in the
                    // loop below.
                    intent = new Intent(getApplicationContext(), OrderView.class);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("KEY_COMPANYID", companyId);
                    intent.putExtra("UserEmail", (String) null);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("LastName", lastName);
                    intent.putExtra("CompanyName", companyName);
                    intent.putExtra("Guestlogin", "Guest");
                    intent.putExtra("City", "");
                    intent.putExtra("AppId", appId);
                    intent.putExtra("State", "");
                    intent.putExtra("Line1", "");
                    intent.putExtra("PhoneNo", defaultAmount);
                    intent.putExtra("AddressId", addressId);
                    intent.putExtra("Line2", "");
                    intent.putExtra("Zip", "");
                    intent.putExtra("LocationId", LocationId);
                    // The helper copies the phone field text into USERPHONENO. The delivery path
                    // instead puts an explicit null under the same key.
                    EditTextIntentHelper.putFieldText(phoneField, intent, "USERPHONENO");
                    intent.putExtra("ForeColour", foreColour);
                    intent.putExtra("Logo", logo);
                    intent.putExtra("HeaderTextColor", headerTextColor);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("AppName", appName);
                    intent.putExtra("ButtonTextColor", buttonTextColor);
                    intent.putExtra("TabColor", tabColor);
                    intent.putStringArrayListExtra("Name", itemNames);
                    intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                    intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                    intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                    intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                    intent.putStringArrayListExtra("PriceType", priceTypes);
                    intent.putStringArrayListExtra("UnitName", unitNames);
                    intent.putStringArrayListExtra("Price", itemPrices);
                    intent.putStringArrayListExtra("Quantity", itemQuantities);
                    intent.putStringArrayListExtra("Id", itemIds);
                    intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                    intent.putExtra("OrderType", OrderType2);
                    TextViewIntentPutter.putViewText(totalView, intent, "TotalSum");
                    intent.putExtra("FontSize", fontSize);
                    intent.putExtra("FontStyle", dialogTitle);
                    intent.putExtra("FontWeight", fontWeight);
                    intent.putExtra("ButtonFontSize", buttonFontSize);
                    intent.putExtra("ButtonFontStyle", buttonFontStyle);
                    intent.putExtra("ButtonFontWeight", buttonFontWeight);
                    intent.putExtra("HeaderFontSize", headerFontSize);
                    intent.putExtra("HeaderFontStyle", headerFontStyle);
                    intent.putExtra("HeaderFontWeight", headerFontWeight);
                    intent.putExtra("TitleVisible", titleVisible);
                    intent.putExtra("LogoVisible", logoVisible);
                    intent.putExtra("REORDER", reorder);
                }
                else{
                    /** Delivery or pick up: opens the order view once for each cart item */
                    for (int i = 0; i < itemNames.size(); i++) {
                        String Cart_Id = companyId;
                        String Order_Type = OrderType2;
                        String category_Id = itemIds.get(i);
                        String Category_name = itemNames.get(i);
                        String Tip_Amount = pendingTip;
                        // Each price string is taken to start with one prefix character that is
                        // dropped before parsing. For example, "$4.50" becomes 4.50, and with
                        // quantity "3" gives 13.5. A price with no prefix loses its first digit,
                        // and an empty or non-numeric string throws NumberFormatException.
                        double Cart_price = Double.parseDouble(itemPrices.get(i).substring(1));
                        // The quantity must be a plain integer string. "2" parses, but "2.0" or ""
                        // throws NumberFormatException and ends onPostExecute.
                        int Cart_quantity = Integer.parseInt(itemQuantities.get(i));
                        double Sum_price = Cart_price * Cart_quantity;
                        String GuestId = guestId;

                        // The fee keys are written inside the loop, so they are only saved when
                        // the cart has at least one item.
                        if(isDelivery) {
                            PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                            PreferenceWriter2.putViewText(deliveryFeeView, edit, "TAXFEE");
                            PreferenceWriter2.putViewText(deliveryChargeView, edit, "DELIVERYFEE");
                            edit.putString("Mileagefee", discountView.getText().toString());
                            edit.commit();
                        }
                        else{
                            PreferenceWriter2.putViewText(subtotalView, edit, "SUBTOTAL");
                            edit.putString("TAXFEE",deliveryFeeView.getText().toString());
                            edit.putString("DELIVERYFEE", "Total");
                            edit.putString("Mileagefee", "Mileagefee");
                            edit.commit();
                        }

                        String PhoNo = defaultAmount;
                        if (isDelivery) {

                            // The delivery intent fills the address from the static OrderSession
                            // fields. USERPHONENO is sent as null, unlike the pick-up path, which
                            // reads phoneField.
                            String ph_no = null;
                            String apartment = OrderSession.city;
                            String line1 = OrderSession.line1;
                            String line2 = OrderSession.line2;
                            String sstate = OrderSession.state;
                            String pinCode = OrderSession.zip;
                            String AddId1 = OrderSession.addressId1;

                            intent = new Intent(getApplicationContext(), OrderView.class);
                            // On the signed-in delivery and pick-up paths UserId carries guestId,
                            // not userId.
                            intent.putExtra("UserId", GuestId);
                            intent.putExtra("KEY_COMPANYID", Cart_Id);
                            intent.putExtra("Guestlogin", "Guest");
                            intent.putExtra("UserEmail", (String) null);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("City", apartment);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("State", sstate);
                            intent.putExtra("Line1", line1);
                            intent.putExtra("PhoneNo", PhoNo);
                            intent.putExtra("AddressId", addressId);
                            intent.putExtra("Line2", line2);
                            intent.putExtra("Zip", pinCode);
                            // AddressId1 is only sent on the delivery path. OrderView gets no such
                            // extra for pick-up or shipping.
                            intent.putExtra("AddressId1", AddId1);
                            intent.putExtra("LocationId", LocationId);
                            intent.putExtra("USERPHONENO", ph_no);
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", bgColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", itemPrices);
                            intent.putStringArrayListExtra("Quantity", itemQuantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                            intent.putExtra("OrderType", OrderType2);
                            TextViewIntentPutter.putViewText(totalView, intent, "TotalSum");
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", dialogTitle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                            intent.putExtra("REORDER", reorder);
                            intent.putExtra("ORDER", "ORDER");
                            startActivity(intent);
                        }

                        else
                        {

                            // Pick-up sends empty strings for every address extra rather than
                            // leaving them out, so OrderView sees present but empty values.
                            String lines1 = "";
                            String lines2 = "";
                            String city_Name = "";
                            String sState = "";
                            String Pcode = "";

                            intent = new Intent(getApplicationContext(), OrderView.class);
                            intent.putExtra("UserId", GuestId);
                            intent.putExtra("KEY_COMPANYID", Cart_Id);
                            intent.putExtra("UserEmail", (String) null);
                            intent.putExtra("FirstName", firstName);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("CompanyName", companyName);
                            intent.putExtra("Guestlogin", "Guest");
                            intent.putExtra("City", city_Name);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("State", sState);
                            intent.putExtra("Line1", lines1);
                            intent.putExtra("PhoneNo", PhoNo);
                            intent.putExtra("AddressId", addressId);
                            intent.putExtra("Line2", lines2);
                            intent.putExtra("Zip", Pcode);
                            intent.putExtra("LocationId", LocationId);
                            EditTextIntentHelper.putFieldText(phoneField, intent, "USERPHONENO");
                            intent.putExtra("ForeColour", foreColour);
                            intent.putExtra("Logo", logo);
                            intent.putExtra("HeaderTextColor", headerTextColor);
                            intent.putExtra("bgColor", bgColor);
                            intent.putExtra("AppName", appName);
                            intent.putExtra("ButtonTextColor", buttonTextColor);
                            intent.putExtra("TabColor", tabColor);
                            intent.putStringArrayListExtra("Name", itemNames);
                            intent.putStringArrayListExtra("ItemTaxes", itemTaxes);
                            intent.putStringArrayListExtra("itemCustomTax", itemCustomTaxes);
                            intent.putStringArrayListExtra("itemCustomTaxLabel", itemCustomTaxLabels);
                            intent.putStringArrayListExtra("ItemUnitQty", itemUnitQtys);
                            intent.putStringArrayListExtra("PriceType", priceTypes);
                            intent.putStringArrayListExtra("UnitName", unitNames);
                            intent.putStringArrayListExtra("Price", itemPrices);
                            intent.putStringArrayListExtra("Quantity", itemQuantities);
                            intent.putStringArrayListExtra("Id", itemIds);
                            intent.putStringArrayListExtra("TimePeriodId", timePeriodIds);
                            intent.putExtra("OrderType", OrderType2);
                            TextViewIntentPutter.putViewText(totalView, intent, "TotalSum");
                            intent.putExtra("FontSize", fontSize);
                            intent.putExtra("FontStyle", dialogTitle);
                            intent.putExtra("FontWeight", fontWeight);
                            intent.putExtra("ButtonFontSize", buttonFontSize);
                            intent.putExtra("ButtonFontStyle", buttonFontStyle);
                            intent.putExtra("ButtonFontWeight", buttonFontWeight);
                            intent.putExtra("HeaderFontSize", headerFontSize);
                            intent.putExtra("HeaderFontStyle", headerFontStyle);
                            intent.putExtra("HeaderFontWeight", headerFontWeight);
                            intent.putExtra("TitleVisible", titleVisible);
                            intent.putExtra("LogoVisible", logoVisible);
                            intent.putExtra("REORDER", reorder);
                            startActivity(intent);
                        }
                    }
                    // The loop has already started every intent it built. Returning here keeps
                    // line 388 from starting the last one a second time.
                    return;
                }
            }

            // This point is only reached from the guest path and the signed-in shipping path, and
            // both assign intent before getting here.
            startActivity(intent);
        }
    }


    /**
     * The handler runs on the thread whose Looper it was built with. It writes to the static
     * address inputs, so those must be assigned before a message arrives.
     */
    public class AddressLookupHandler extends Handler {

        @Override
        public void handleMessage(Message message) {

            String address = null;
            // Only what == 1 carries address data. Any other code leaves address null, and the
            // message is then ignored.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    // The "address" value only drives the checks below. The fields shown to the
                    // user come from the separate localaddress, city, state and zipcode entries.
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localAddress = bundle.getString("localaddress");
                    String zipCode = bundle.getString("zipcode");
                    String country = bundle.getString("country");

                    // setText with a null value from the bundle clears the field instead of
                    // throwing.
                    line1Input.setText(localAddress);
                    cityInput.setText(city);
                    stateInput.setText(state);
                    zipInput.setText(zipCode);

                    break;
                default:
                    address = null;
            }

            if (!TextUtils.isEmpty(address)) {
                // The lookup reports failure through this exact sentence in the address entry, and
                // the match ignores case. Any other non-empty text counts as success, and the
                // fields filled above stay as they are.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(SubmitOrder.this, "Unable to get address, Please try again.", dialogTitle);
                } else {

                    // couponValid is a boxed Boolean. It must be non-null once a successful
                    // address arrives, because unboxing null throws NullPointerException. When it
                    // is false, the address fields are filled but no user data is fetched.
                    if(couponValid) {
                        fetchUserData();
                    }

                }
            }
        }
    }
}
