package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import alerts.AlertHelper;
import network.ApiRequest;
import network.ApiRequest2;
import choice.ChildChoiceItem;
import choice.GrandparentChoiceItem;
import menu.ItemVariation;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import app.menu.CallbackHost;
import order.AppSession;
import order.ChildChoice;
import order.GrandparentChoice;
import app.order2.LocationSuccessListener;
import app.order.OrderSession;
import order.ParentChoice;
import app.order.CartItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
    public static EditText commentInput;
    public static String sessionValue;
    public static String apiKey;
    public TextView tipLabel;
    public String formatted_address;
    public String orderNote;
    public String state;
    public String allowGiftCard;
    public String city;
    public LinearLayout tipLayout;
    public String zip;
    public String phoneNo;
    public String convenienceType;
    public String addressId1;
    public String submissionNotes;
    public String reorderFlag;
    public String fontStyle;
    public String convenienceFeePercentage;
    public String deviceId;
    public String orderCode;
    public String backDummy;
    public String totalSum;
    public FusedLocationProviderClient addressLookupPresenter;
    public ArrayList<CartItem> cardList;
    public String allowTip;
    public String value;
    public String userId2;
    public String companyName;
    public LocationCallback addressRequest;
    public String firstName;
    public String defaultBillingZip;
    public Boolean addressLookupEnabled;
    public String lastName;
    public String userEmail;
    public String appName;
    public String addressId;
    public String employeeUserId;
    public String cartTotalText;
    public String employeeEmail;
    public String guestLogin;
    public String deliveryZoneId;
    public String employeeName;
    public String totalDistance;
    public Spinner deliverySpinner;
    public String employeeAddressId;
    public Button clearButton;
    public String logo;
    public EditText specialInstructionsField;
    public Button cancelButton2;
    public TextView statusText;
    public String[] expiryOptions;
    public String menuString;
    public String foodPreparationTime;
    public String orderType2;
    public String currencySymbol;
    public String couponCode;
    public String allowOnline;
    public TextView cartCountView;
    public String cardTypeText;
    public String currentState;
    public String allowInstore;
    public String locationId;
    public String transactionFee;
    public String line1;
    public String emailId2 = null;
    public String paymentId2 = null;
    public String type = null;
    public String buttonFontSize = null;
    public String headerFontStyle = null;
    public String allowGiftNote = null;
    public int itemCount = 0;
    public boolean canSubmit2 = true;
    public ArrayList<HashMap<String, ItemVariation>> priceMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<GrandparentChoice>>> extraMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ParentChoice>>> optionMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> cartItems2 = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<GrandparentChoiceItem>>> selectedGrandparentChoicesNew = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> selectedParentChoicesNew = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ChildChoiceItem>>> selectedChildChoicesNew = new ArrayList<>();
    public ArrayList<HashMap<String, String>> optionChoiceStrings = new ArrayList<>();
    public ArrayList<List<String>> selectedOptionIds = new ArrayList<>();
    public ArrayList<HashMap<String, List<GrandparentChoice>>> groupedItems = new ArrayList<>();
    public ArrayList<List<GrandparentChoice>> selectedChoices = new ArrayList<>();
    public ArrayList<List<String>> selectedChoiceIds = new ArrayList<>();
    public ArrayList<ArrayList<String>> itemChoiceDetails = new ArrayList<>();
    public ArrayList<HashMap<String, String>> selectedItems = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        // addressLookupEnabled is a boxed Boolean, so it must be set before the first pause, or
        // unboxing throws. Location updates are requested on pause, and success is routed to
        // LocationSuccessListener bound to this activity.
        if (this.addressLookupEnabled.booleanValue()) {
            this.addressLookupPresenter.requestLocationUpdates(this.addressRequest).addOnSuccessListener(this, new LocationSuccessListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recomputed from scratch on every resume so that changes made in other
        // screens show up. Each quantity must be a numeric string, or parseInt throws and the
        // count is not updated. For example, quantities "2" and "3" show 5.
        this.itemCount = 0;
        for (int i = 0; i < AppSession.quantities.size(); i++) {
            this.itemCount += Integer.parseInt(AppSession.quantities.get(i));
        }
        this.cartCountView.setText(String.valueOf(this.itemCount));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is cleared before anything is written, so only the keys below, plus whatever
        // the base class adds, are saved.
        outState.clear();
        // The shared order session is saved alongside the bundle, because the cart lists below
        // live in static AppSession fields.
        OrderSession.saveSession();
        outState.putString("CompanyName", this.companyName);
        outState.putString("AppName", this.appName);
        outState.putString("UserId", this.userId2);
        outState.putString("FirstName", this.firstName);
        outState.putString("LastName", this.lastName);
        outState.putString("UserEmail", this.userEmail);
        outState.putString("AddressId", this.addressId);
        outState.putString("EMPLOYEEUSERID", this.employeeUserId);
        outState.putString("EMPLOYEEMAILID", this.employeeEmail);
        outState.putString("EMPLOYEENAME", this.employeeName);
        outState.putString("EMPLOYEEADDRID", this.employeeAddressId);
        outState.putString("Logo", this.logo);
        outState.putString("DeliveryZoneId", this.deliveryZoneId);
        outState.putString("TotalDistance", this.totalDistance);
        outState.putString("Currency", this.currencySymbol);
        outState.putString("LocationName", OrderSession.locationName);
        outState.putString("PromoCode1", this.couponCode);
        outState.putString("ConvenienceFeePercentage", this.convenienceFeePercentage);
        outState.putString("ComissionFeePercentage", this.cardTypeText);
        outState.putString("ConvenienceType", this.convenienceType);
        outState.putString("TransactionFee", this.transactionFee);
        outState.putString("DzoneCount", this.currentState);
        outState.putString("REORDER", this.reorderFlag);
        outState.putString("OrderType", this.orderType2);
        outState.putString("State", this.state);
        outState.putString("City", this.city);
        outState.putString("Line1", this.line1);
        outState.putString("Line2", this.formatted_address);
        outState.putString("Zip", this.zip);
        outState.putString("AddressId1", this.addressId1);
        outState.putString("TotalSum", this.totalSum);
        outState.putString("PhoneNo", this.phoneNo);
        outState.putString("BACKDUMMY", this.backDummy);
        outState.putString("Guestlogin", this.guestLogin);
        outState.putSerializable("item_choices_details", this.itemChoiceDetails);
        outState.putSerializable("optionschoicesstring", this.optionChoiceStrings);
        outState.putSerializable("SelectedItemslist", this.selectedItems);
        outState.putSerializable("selected_grandparentchoices_by_menuid", this.extraMap);
        outState.putSerializable("selected_parentchoices_by_menuid", this.optionMap);
        outState.putSerializable("selected_childchoices_by_menuid01", this.cartItems2);
        outState.putSerializable("selected_itemvariations_by_menuid", this.priceMap);
        outState.putSerializable("selected_grandparentchoices_by_menuid_new", this.selectedGrandparentChoicesNew);
        outState.putSerializable("selected_parentchoices_by_menuid_new", this.selectedParentChoicesNew);
        outState.putSerializable("selected_childchoices_by_menuid01_new", this.selectedChildChoicesNew);
        outState.putSerializable("selected_choices", this.selectedChoices);
        outState.putSerializable("selected_choiceids", this.selectedChoiceIds);
        outState.putSerializable("selectedoptionids", this.selectedOptionIds);
        outState.putSerializable("optionschoices", this.groupedItems);
        outState.putSerializable("StartTime", AppSession.startTimes);
        outState.putSerializable("EndTime", AppSession.endTimes);
        outState.putSerializable("itemprice", AppSession.itemPrices);
        outState.putSerializable("itemName", AppSession.itemNames);
        outState.putSerializable("itempid", AppSession.itemIds);
        outState.putSerializable("quantity", AppSession.quantities);
        outState.putSerializable("itemdesc", AppSession.itemDescriptions);
        outState.putSerializable("imagetext", AppSession.imageTexts);
        outState.putSerializable("Oprice", AppSession.originalPrices);
        outState.putSerializable("itemtaxes", AppSession.itemTaxes);
        outState.putSerializable("itemCustomTax", AppSession.itemCustomTaxes);
        outState.putSerializable("itemCustomTaxLabel", AppSession.itemCustomTaxLabels);
        outState.putSerializable("ItemUnitQty", AppSession.itemUnitQuantities);
        outState.putSerializable("PriceType", AppSession.priceTypes);
        outState.putSerializable("UnitName", AppSession.unitNames);
        outState.putSerializable("timePeriodId", AppSession.timePeriodIds);
        outState.putSerializable("instruction", AppSession.instructions);
        outState.putSerializable("item_details", AppSession.itemDetails);
        // This key was already written above with this activity's own list. A second put to the
        // same key replaces the first, so this AppSession value is the one stored.
        outState.putSerializable("item_choices_details", AppSession.itemChoiceDetails);
        // The superclass is called last so that its view state is added after the clear above.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This marks, for CallbackHost, that this activity has started. The flag is only set here
        // and never cleared in this class.
        CallbackHost.started = true;
    }

    public static String getSessionKey() {
        return apiKey;
    }

    /**
     * This returns the first view's app version, computed with the second view as the argument.
     */
    public static String combineViews(OrderView view, OrderView view1) {
        return view.getAppVersion(view1);
    }

    public void applyLocationInfo(JSONObject response) {
        try {
            JSONArray jsonMainNode = response.getJSONArray("RestaurantAppInfoListByLocationId");
            // With no location info, the default hint is shown, but general settings are still
            // fetched so that the rest of the chain runs.
            if (jsonMainNode.length() == 0) {
                fetchGeneralSettings(this.locationId);
                this.specialInstructionsField.setHint("Instructions(ex. extra napkins please)");
                return;
            }
            String orderNoteInfo = "";
            // When several rows are returned, the last row's notes and instruction win.
            for (int i = 0; i < jsonMainNode.length(); i++) {
                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                if (jsonChildNode.isNull("SubmissionNotes")) {
                    this.submissionNotes = "";
                } else if (TextUtils.isEmpty(jsonChildNode.getString("SubmissionNotes"))) {
                    this.submissionNotes = "";
                } else {
                    this.submissionNotes = jsonChildNode.getString("SubmissionNotes");
                }
                if (jsonChildNode.isNull("orderinstruction")) {
                    orderNoteInfo = "";
                } else if (TextUtils.isEmpty(jsonChildNode.getString("orderinstruction"))) {
                    orderNoteInfo = "";
                } else {
                    orderNoteInfo = jsonChildNode.getString("orderinstruction");
                }
            }
            // A missing or blank instruction falls back to the default example hint.
            if (orderNoteInfo.equalsIgnoreCase("")) {
                this.specialInstructionsField.setHint("Instructions(ex. extra napkins please)");
            } else {
                this.specialInstructionsField.setHint(orderNoteInfo);
            }
            // General settings are fetched only after the hint is set. An exception earlier in
            // this block skips the fetch entirely.
            fetchGeneralSettings(this.locationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUserPayments() {
        AppController.showProgress(this);
        try {
            // The progress indicator is shown before the request. It is hidden in parseCardList,
            // but on the paths shown there it is only hidden after a successful parse.
            new ApiRequest().execute(this.responseListener, "UserService.svc/json/GetUserPayments?&UserId=" + this.userId2 + "&APIKEY=YOUR_USER_SERVICE_API_KEY", "GetUserPayments");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseCardList(JSONObject response) {
        // The list is rebuilt on every response, so cards from an earlier call never carry over.
        this.cardList = new ArrayList<>();
        try {
            JSONArray jsonMainNode = response.getJSONArray("CardDetails");
            // With no saved cards, the picker is skipped and the add-card dialog is shown instead.
            // The progress indicator must be hidden first on this path too.
            if (jsonMainNode.length() == 0) {
                AppController.hideProgress();
                showCardDialog2();
                return;
            }
            for (int i = 0; i < jsonMainNode.length(); i++) {
                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                String cardNumber = !jsonChildNode.isNull("CardNumber") && !TextUtils.isEmpty("CardNumber") ? jsonChildNode.getString("CardNumber") : "";
                String cardId = !jsonChildNode.isNull("Card_ID") && !TextUtils.isEmpty("Card_ID") ? jsonChildNode.getString("Card_ID") : "";
                String expiryDate = !jsonChildNode.isNull("ExpiryDate") && !TextUtils.isEmpty("ExpiryDate") ? jsonChildNode.getString("ExpiryDate") : "";
                String firstName2 = !jsonChildNode.isNull("FirstName") && !TextUtils.isEmpty("FirstName") ? jsonChildNode.getString("FirstName") : "";
                String lastName2 = !jsonChildNode.isNull("LastName") && !TextUtils.isEmpty("LastName") ? jsonChildNode.getString("LastName") : "";
                try {
                    // Mask the digits between position 4 and 12 of the card number with 'X'
                    int first = 12;
                    if (12 > cardNumber.length()) {
                        first = cardNumber.length();
                    }
                    // A number shorter than four characters throws here. The inner catch then
                    // drops that card silently and moves on to the next one.
                    if (4 > first) {
                        throw new Exception("End index cannot be greater than start index");
                    }
                    int substringLength = first - 4;
                    String maskedNumber;
                    // A number exactly four characters long gives an empty masked string rather
                    // than the digits themselves.
                    if (substringLength == 0) {
                        maskedNumber = "";
                    } else {
                        StringBuilder maskedDigitsBuilder = new StringBuilder(substringLength);
                        for (int j = 0; j < substringLength; j++) {
                            maskedDigitsBuilder.append('X');
                        }
                        maskedNumber = cardNumber.substring(0, 4) + maskedDigitsBuilder.toString() + cardNumber.substring(4 + substringLength);
                    }
                    // Only the first card returned is flagged true. Every later card gets false,
                    // so the server's order decides which card comes first.
                    if (i == 0) {
                        this.cardList.add(new CartItem(cardNumber, cardId, firstName2, lastName2, expiryDate, true, "false", maskedNumber));
                    } else {
                        this.cardList.add(new CartItem(cardNumber, cardId, firstName2, lastName2, expiryDate, false, "false", maskedNumber));
                    }
                } catch (Exception e) {
                }
            }
            // This "Add New Card" entry is always appended after the real cards. It is only
            // reached when at least one card row came back, since an empty list returns early to
            // the other dialog.
            this.cardList.add(new CartItem("Add New Card", "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", false, "false", "Add New Card"));
            AppController.hideProgress();
            showCreditCardDialog();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void requestPreparationTime() {
        try {
            JSONObject requestBody = new JSONObject();
            JSONArray jsonitemlist = new JSONArray();
            // One entry is sent per selected item, so repeated categories are sent more than once.
            // An empty selection sends an empty Items array.
            for (int i = 0; i < this.selectedItems.size(); i++) {
                JSONObject item_object = new JSONObject();
                item_object.put("MainCategoryId", this.selectedItems.get(i).get("CategoryId"));
                jsonitemlist.put(item_object);
            }
            requestBody.put("Items", jsonitemlist);
            requestBody.put("LocationId", this.locationId);
            new ApiRequest2().execute(this.responseListener, requestBody, "OrderService.svc/json/GetmaxCustomPreparationTime?APIKEY=YOUR_API_KEY", "GetmaxCustomPreparationTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPickupSettings(String locationId2) {
        try {
            // The location id is passed straight into the query string, so it must already be
            // URL-safe.
            new ApiRequest().execute(this.responseListener, "RestaurantAppService.svc/json/PickupSettings/?APIKEY=YOUR_API_KEY&LocationId=" + locationId2, "PickupSettings");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parsePickupSettings(JSONObject response) {
        try {
            JSONArray jsonMainNode = response.getJSONArray("PickupsettingsList");
            // With no settings rows, the payment and tip flags are reset to null. The tip views
            // keep their current visibility, and the chain still moves on to the preparation-time
            // request.
            if (jsonMainNode.length() == 0) {
                this.allowOnline = null;
                this.allowInstore = null;
                this.allowGiftCard = null;
                this.allowTip = null;
                requestPreparationTime();
                return;
            }
            String CustomizeWord = null;
            String ReducePreparationTime = null;
            // Each row overwrites the same fields, so when several rows come back, the last one
            // decides every setting.
            for (int i = 0; i < jsonMainNode.length(); i++) {
                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                if (jsonChildNode.has("ButtonName") && !jsonChildNode.isNull("ButtonName") && !TextUtils.isEmpty(jsonChildNode.getString("ButtonName"))) {
                    jsonChildNode.getString("ButtonName");
                }
                if (jsonChildNode.has("CustomizeWord") && !jsonChildNode.isNull("CustomizeWord") && !TextUtils.isEmpty(jsonChildNode.getString("CustomizeWord"))) {
                    CustomizeWord = jsonChildNode.getString("CustomizeWord");
                } else {
                    CustomizeWord = "";
                }
                if (jsonChildNode.has("EnableCashPayment") && !jsonChildNode.isNull("EnableCashPayment") && !TextUtils.isEmpty(jsonChildNode.getString("EnableCashPayment"))) {
                    this.allowInstore = jsonChildNode.getString("EnableCashPayment");
                } else {
                    this.allowInstore = "";
                }
                if (jsonChildNode.has("EnableOnlinePayment") && !jsonChildNode.isNull("EnableOnlinePayment") && !TextUtils.isEmpty(jsonChildNode.getString("EnableOnlinePayment"))) {
                    this.allowOnline = jsonChildNode.getString("EnableOnlinePayment");
                } else {
                    this.allowOnline = "";
                }
                if (jsonChildNode.has("Notes") && !jsonChildNode.isNull("Notes") && !TextUtils.isEmpty(jsonChildNode.getString("Notes"))) {
                    this.allowGiftCard = jsonChildNode.getString("Notes");
                } else {
                    this.allowGiftCard = "";
                }
                if (jsonChildNode.has("ReducePreparationTime") && !jsonChildNode.isNull("ReducePreparationTime") && !TextUtils.isEmpty(jsonChildNode.getString("ReducePreparationTime"))) {
                    ReducePreparationTime = jsonChildNode.getString("ReducePreparationTime");
                } else {
                    ReducePreparationTime = "";
                }
                if (jsonChildNode.has("Tip") && !jsonChildNode.isNull("Tip") && !TextUtils.isEmpty(jsonChildNode.getString("Tip"))) {
                    this.allowTip = jsonChildNode.getString("Tip");
                } else {
                    this.allowTip = "";
                }
            }
            // The preparation time is forced to "1" only when the last row's ReducePreparationTime
            // is exactly "true", ignoring case. Any other value leaves foodPreparationTime as it
            // was.
            if (!(ReducePreparationTime == null || ReducePreparationTime.equalsIgnoreCase("") || !ReducePreparationTime.equalsIgnoreCase("true"))) {
                this.foodPreparationTime = "1";
            }
            // A value of 0 makes the tip views visible and 8 removes them from the layout. Any
            // value other than "true", including an empty one, hides them.
            if (this.allowTip != null) {
                if (this.allowTip.equalsIgnoreCase("true")) {
                    this.tipLayout.setVisibility(0);
                    this.tipLabel.setVisibility(0);
                } else {
                    this.tipLayout.setVisibility(8);
                    this.tipLabel.setVisibility(8);
                }
            }
            // The cancel button keeps its label unless the server sends a non-empty CustomizeWord.
            if (CustomizeWord != null && !CustomizeWord.equalsIgnoreCase("")) {
                this.cancelButton2.setText(CustomizeWord);
            }
            // The preparation-time request is issued only after the settings above are applied, on
            // both the empty and non-empty paths.
            requestPreparationTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resendActivation(String email, String action) {
        try {
            // Only '&' is escaped in the app name before it goes into the XML body, while action
            // and email go through full HTML encoding.
            String format2 = this.appName.replaceAll("&", "&amp;") + " Android App";
            // Escape the user-supplied values so they cannot alter the XML request
            String entityStr = "<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/SampleShop.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>" + TextUtils.htmlEncode(String.valueOf(action)) + "</Action><RegisteredSite>" + format2 + "</RegisteredSite><UserEmail>" + TextUtils.htmlEncode(String.valueOf(email)) + "</UserEmail></User></PostUserRegistrationRequest>";
            String url = getString(R.string.production_url) + "Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY";
            HttpClient defaultHttpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            StringEntity entity = null;
            try {
                // If the entity cannot be built, it stays null and the next line throws. That
                // exception is caught by the outer handler, so no request is sent.
                entity = new StringEntity(entityStr, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            entity.setContentType("text/xml");
            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httpPost.setEntity(entity);
            HttpResponse httpRes = null;
            try {
                httpRes = defaultHttpClient.execute(httpPost);
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            // Success is detected by exact match on the whole status line. Any other status, or a
            // different protocol version, shows no alert. If execute failed, httpRes is null and
            // the outer catch swallows the resulting exception.
            String status = httpRes.getStatusLine().toString();
            if (status.equals("HTTP/1.1 200 OK")) {
                // The alert depends on the action. Actions other than these two get no
                // confirmation even on success.
                if (action.equalsIgnoreCase("TextMessage")) {
                    AlertHelper.show(this, "Activation Code Send", this.fontStyle);
                } else if (action.equalsIgnoreCase("SendEmail")) {
                    AlertHelper.show(this, "Activation Email Send", this.fontStyle);
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
