package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import callbacks.OrderHelper;
import cart.CartEntry;
import com.google.android.gms.location.LocationRequest;
import database.OrderDatabase;
import display.DisplayUtils;
import extras.ExtraChoice;
import extras.ExtraText;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest.Builder;
import com.google.android.gms.location.SettingsClient;
import app.order.LocationUpdateCallback;
import menu.ItemVariation;
import input.MenuRepository;
import network.ResponseListener;
import order.ChoiceItem;
import app.order.LocationAccuracyChecker;
import app.order.LocationUtils;
import helpers.MenuOption;
import app.menu.OptionChoice;
import order.TimeSlotAdapter;
import app.order.TimeSlotClickListener;
import org.json.JSONObject;

public class OrderView extends ListActivity implements OrderHelper.OrderCallback {
    public static CustomAutoCompleteTextView addressAutoComplete;
    public static EditText commentInput;
    public static EditText zipField;
    public static EditText cityField;
    public static EditText stateField;
    public static Button continueButton;
    public static String pendingMessage;
    public static String advancedLabel;
    public static String checkInInfoLabel;
    public static EditText activationCodeField;
    public static ArrayList<String> savedAddressLines = new ArrayList<>();
    public static ArrayList<String> savedAddressOptions = new ArrayList<>();
    public static ArrayList<String[]> cartItems;
    public static String API_KEY;
    public String companyName;
    public TableRow discountRow;
    public TextView discountText;
    public Button confirmButton;
    public String userId;
    public TableRow tipRow;
    public TextView tipText;
    public Button cancelButton;
    public String allowOnline;
    public TextView deliveryFeeLabel;
    public TextView deliveryFeeText;
    public Button verifyButton;
    public String deliveryFee;
    public TextView paymentLabel;
    public TextView convenienceFeeText;
    public AlertDialog confirmDialog;
    public String deliveryCharge;
    public TextView subtotalText;
    public TextView taxText;
    public Dialog activationDialog;
    public String cashPayment;
    public TextView totalText;
    public TextView shippingFeeText;
    public String couponCode;
    public String orderOptions;
    public TextView orderFromLabel;
    public TextView orderToLabel;
    public String couponAmount;
    public String cardMode;
    public String cartTotal;
    public EditText nameField;
    public LinearLayout addressLayout;
    public String orderMessage;
    public String orderNote;
    public String deliveryTime;
    public EditText emailField;
    public LinearLayout cardLayout;
    public String deliveryDate;
    public String isLoggedIn;
    public String allowScheduling;
    public EditText phoneField;
    public LinearLayout tipLayout;
    public EditText cardHolderFirstName;
    public String timeZone;
    public String totalSum;
    public String allowCashPayment;
    public EditText giftCardField;
    public EditText cardHolderLastName;
    public String allowAccountPayment;
    public AlertDialog timeDialog;
    public String closedNotice;
    public String isWithinWindow;
    public EditText curbsideField;
    public EditText cardNumber;
    public String deliveryFeeAmount;
    public String phoneNumber;
    public String allowGiftCard;
    public String fontStyle;
    public Spinner dropdownSpinner;
    public EditText expiryMonth;
    public String fontSize;
    public String fontWeight;
    public RelativeLayout customOrderTypeLayout;
    public EditText expiryYear;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public TextView curbsideLabel;
    public EditText cvvField;
    public OrderDatabase orderDatabase;
    public String headerFontWeight;
    public String phone;
    public int selectedYear;
    public EditText billingLine1;
    public MenuRepository menuRepository;
    public String allowReward;
    public String userId2;
    public int selectedMonth;
    public EditText billingLine2;
    public int selectedTipIndex;
    public String allowMunchies;
    public String allowTaxExempt;
    public int selectedDay;
    public EditText billingCity;
    public String allowGuest;
    public String allowFutureOrder;
    public String allowPromoCode;
    public String customerFirstName;
    public EditText billingState;
    public String customerLastName;
    public String state;
    public String firstName;
    public String zip;
    public ScrollView itemScrollView;
    public String paymentNonce;
    public String city;
    public String reorderFlag;
    public String availableDay;
    public LinearLayout creditCardLayout;
    public String availableDate;
    public String nextAvailableDate;
    public String buyerEmail;
    public String selectedDateString;
    public Button dateButton;
    public TableRow convenienceRow;
    public String buyerName;
    public AlertDialog cardDialog;
    public String lastName;
    public Spinner expiryMonthSpinner;
    public TextView convenienceLabel;
    public String apiFunction;
    public boolean cardExpired;
    public String isoDate;
    public Spinner expiryYearSpinner;
    public TextView serviceTaxText;
    public String orderApi;
    public boolean cardLocked;
    public String generateId;
    public FusedLocationProviderClient locationClient;
    public ArrayList<CartEntry> cartEntries;
    public ListView itemListView;
    public String newOrderId;
    public SettingsClient settingsClient;
    public String addressId;
    public TextView timerText;
    public Calendar calendar;
    public String fieldType;
    public LocationRequest locationRequest;
    public String pendingOption;
    public LinearLayout curbsideLayout;
    public String cardTypeText;
    public String foodPreparationTime;
    public String asapTime;
    public LocationUpdateCallback locationCallback;
    public String delayHours;
    public TextView backLabel;
    public int popupWidth;
    public String convenienceType;
    public Builder settingsBuilder;
    public String currentState;
    public EditText zipCodeField;
    public Typeface bodyTypeface;
    public String beforeAfterPlacingOrder;
    public String customOrderTypeName;
    public Location lastLocation;
    public String convenienceFeePercentage;
    public Typeface billingTypeface;
    public String customOrderTypeId;
    public String extraText;
    public Boolean addressLookupEnabled;
    public String locationName;
    public Typeface buttonTypeface;
    public String allowWallet;
    public String locationPhone;
    public String locationEmail;
    public String locationAddress;
    public String pendingChoice;
    public String munchiesBalance;
    public String pointsBalance;
    public String emailBody;
    public WebView webView;
    public String emailSubject;
    public String showPrices;
    public String deliveryZone;
    public String curbsideOption;
    public String tipAmount;
    public String buyerZip;
    public String buyerPhone;
    public String buyerAddress;
    public String deliveryZoneId;
    public ImageView logoImage;
    public String orderTime;
    public Button walletButton;
    public Button todayButton;
    public String placeOrderInfo;
    public Spinner stateSpinner;
    public String deliveryInstructions;
    public Button payLaterButton;
    public Button tomorrowButton;
    public TextView dateText;
    public String cartId;
    public String cardId;
    public Button payButton;
    public Button otherDateButton;
    public TextView paymentNoteText;
    public String cardType;
    public int quantity;
    public String orderStatus;
    public Button munchiesButton;
    public EditText tipField;
    public TextView totalPriceText;
    public String selectedTime;
    public String selectedAddress;
    public Button cashButton;
    public EditText couponField;
    public String promoMessage;
    public int position;
    public String taxRate;
    public Button nextButton;
    public ImageView verifiedIcon;
    public String serviceFee;
    public String convenienceFee;
    public String shippingFee;
    public Button editButton;
    public TableRow shippingRow;
    public String subtotalAmount;
    public String taxAmount;
    public String grandTotal;
    public Button orderButton;
    public String[] timeSlots;
    public String discountAmount;
    public String tipPercentage;
    public String walletBalance;
    public Button addItemButton;
    public TextView subtotalLabel;
    public String[] timeSlotValues;
    public String pickupTime;
    public String pickupDate;
    public String orderType;
    public Button applyCouponButton;
    public TextView taxLabel;
    public PopupWindow timePopup;
    public String orderId;
    public String currencySymbol;
    public String deliveryOnlinePayment;
    public EditText noteField;
    public TextView tipLabel;
    public String transactionId;
    public String savedCardId;
    public String pickupOnlinePayment;
    public String selectedCardNumber;
    public TextView deliveryTimeText;
    public String deliveryMessage;
    public String paymentMethod;
    public String deliveryCashEnabled;
    public double tipValue;
    public TextView orderTypeText;
    public String deliveryZoneName;
    public String customerEmail;
    public String pickupCashEnabled;
    public TableRow mileageFeeRow;
    public TextView mileageFeeText;
    public String mileageFee;
    public String locationId;
    public String customerPhone;
    public TableRow serviceFeeRow;
    public TextView serviceFeeText;
    public EditText activationCodeInput;
    public String customerAddress;
    public TableRow taxRow;
    public TextView taxAmountText;
    public Button submitActivationButton;
    public boolean autoFormatEnabled = true;
    public boolean allowCheckout = true;
    public String logoVisible = "false";
    public String fieldLabel = null;
    public String extraLabel = null;
    public String pendingOptionId = null;
    public String pendingChoiceId = null;
    public String pendingVariation = null;
    public String pendingExtra = null;
    public String dropdownOptions = null;
    public String addressText = null;
    public CountDownTimer countDownTimer = null;
    public boolean isTimerRunning = false;
    public String paymentButtonsReady = "true";
    public int itemCount = 0;
    public String tipTotal = "0.00";
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> itemPrices = new ArrayList<>();
    public ArrayList<String> unitNames = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> itemTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxes = new ArrayList<>();
    public ArrayList<String> itemCustomTaxLabels = new ArrayList<>();
    public ArrayList<String> timePeriodIds = new ArrayList<>();
    public ArrayList<String> priceTypes = new ArrayList<>();
    public ArrayList<String> itemNames = new ArrayList<>();
    public String cashOnly = "false";
    public String customPrepTime = "0";
    public int timerSeconds = 0;
    public boolean canStartOrder = true;
    public boolean canSubmit = true;
    public boolean canAddItem = true;
    public ArrayList<HashMap<String, String>> addressHistory = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cardHistory = new ArrayList<>();
    public boolean tipEnabled = true;
    public ArrayList<HashMap<String, ItemVariation>> priceMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<MenuOption>>> optionMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<OptionChoice>>> choiceMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ChoiceItem>>> choiceItemMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ExtraText>>> extraTextMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> extraFieldMap = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ExtraChoice>>> extraChoiceMap = new ArrayList<>();
    public ArrayList<HashMap<String, String>> optionChoiceMaps = new ArrayList<>();
    public ArrayList<List<String>> selectedOptionIdLists = new ArrayList<>();
    public ArrayList<HashMap<String, List<MenuOption>>> groupedOptionMap = new ArrayList<>();
    public ArrayList<List<MenuOption>> optionLists = new ArrayList<>();
    public ArrayList<List<String>> selectedChoiceIdLists = new ArrayList<>();
    public ArrayList<ArrayList<String>> selectedChoiceNames = new ArrayList<>();
    public ArrayList<HashMap<String, String>> selectedItemMaps = new ArrayList<>();
    public boolean couponEnabled = true;
    public boolean pickupTipEnabled = true;
    public String addressLookupFlag = "false";
    public double pointsBalanceValue = 0.0;

    // Dispatches each web service response to its handler by API name
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject object, String apiName) {
            try {
                // API names are matched without regard to case, and each branch is tested in
                // order; an unknown name falls through and is ignored.
                if (apiName.equalsIgnoreCase("GetLocationPaymentInfo")) {
                    parsePaymentInfo(object);
                } else if (apiName.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    parsePickUpSettings(object);
                } else if (apiName.equalsIgnoreCase("Updateuserphone")) {
                    fillPhoneFields(object);
                } else if (apiName.equalsIgnoreCase("GetCustomOrderType")) {
                    parseCustomOrderType(object);
                } else if (apiName.equalsIgnoreCase("UserPointsandMunchies")) {
                    updatePointsDisplay(object);
                } else if (apiName.equalsIgnoreCase("GetRestaurantAppInfoExceptCusineTypesByLocationId")) {
                    applyLocationInfo(object);
                } else if (apiName.equalsIgnoreCase("GeneralSettings")) {
                    loadGeneralSettings(object);
                } else if (apiName.equalsIgnoreCase("DeliverySettings")) {
                    applyDeliverySettings(object);
                } else if (apiName.equalsIgnoreCase("PickupSettings")) {
                    parsePickupSettings(object);
                } else if (apiName.equalsIgnoreCase("GetOrderHours")) {
                    // The three "GetOrderHours" names are distinct keys, each routed to its own
                    // parser; equalsIgnoreCase needs the whole name to match, so "GetOrderHours1"
                    // never reaches the "GetOrderHours" branch.
                    parseOrderHoursAndDate(object);
                } else if (apiName.equalsIgnoreCase("GetOrderHours1")) {
                    parseOrderHours(object);
                } else if (apiName.equalsIgnoreCase("GetOrderHours11")) {
                    parseOrderHoursAndLoad(object);
                } else if (apiName.equalsIgnoreCase("GetmaxCustomPreparationTime")) {
                    // The inner catch keeps a missing or bad "CustomPrepTime" from skipping
                    // applyCustomPrepTime silently via the outer handler; either way the error is
                    // only printed.
                    try {
                        // An empty JSON object is read as no custom preparation time, "0", instead
                        // of failing on the missing "CustomPrepTime" key.
                        customPrepTime = object.length() == 0 ? "0" : object.get("CustomPrepTime").toString();
                        applyCustomPrepTime();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (apiName.equalsIgnoreCase("CheckUserEligibilitybyUserId")) {
                    handleUserEligibility(object);
                } else if (apiName.equalsIgnoreCase("CheckRestaurantDelivery")) {
                    applyZoneSettings(object);
                } else if (apiName.equalsIgnoreCase("ActivateUserAccountByMessage")) {
                    handleValidationResponse(object);
                } else if (apiName.equalsIgnoreCase("GetUserPayments")) {
                    parseCardList(object);
                } else if (apiName.equalsIgnoreCase("CurrentTime")) {
                    handleCurrentTime(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure() {}
    };

    // Requests the order hours for the date picked in the date dialog
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
            // DatePicker months are zero-based, so one is added; both parts are zero-padded so the
            // string matches "yyyy-MM-dd", e.g. year 2024, month 2, day 5 gives "2024-03-05".
            String m = String.format("%02d", mMonth+1);
            String d = String.format("%02d", mDay);
            selectedDateString = mYear + "-" + m + "-" + d;
            // The same pattern parses both the picked date and isoDate; if isoDate is not in
            // "yyyy-MM-dd" form, parse throws and no hours request is sent.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            try{
                // User id "0" and the all-zero GUID are passed as the "no user" and "no delivery
                // zone" values in every branch.
                String Uid = "0";
                String delid = "00000000-0000-0000-0000-000000000000";
                // Shipping always requests hours, whether or not a phone number is set.
                if (orderType.equalsIgnoreCase("Shipping")) {
                    requestOrderHoursWithDates(locationId, selectedDateString, fmt, fmt.parse(isoDate), fmt.parse(selectedDateString), mYear, m, d, Uid, delid, delid, String.valueOf(itemCount));
                } else if (!TextUtils.isEmpty(phone)) {
                    // userId2 must be non-null here, or equalsIgnoreCase throws and the exception
                    // escapes this listener.
                    if(!userId2.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        requestOrderHoursWithDates(locationId, selectedDateString, fmt, fmt.parse(isoDate), fmt.parse(selectedDateString), mYear, m, d, Uid, delid, delid, String.valueOf(itemCount));
                    } else {
                        if (orderType.equalsIgnoreCase("PickUp")) {
                            requestOrderHoursWithDates(locationId, selectedDateString, fmt, fmt.parse(isoDate), fmt.parse(selectedDateString), mYear, m, d, Uid, delid, delid, String.valueOf(itemCount));
                        } else {
                            requestOrderHoursWithDates(locationId, selectedDateString, fmt, fmt.parse(isoDate), fmt.parse(selectedDateString), mYear, m, d, Uid, delid, deliveryZoneId, String.valueOf(itemCount));
                        }
                    }
                }
            } catch(ParseException e){
                e.printStackTrace();
            }
        }
    };

    static {
        // This list is created and discarded at once; only cartItems and API_KEY are set by this
        // initialiser.
        new ArrayList<>();
        cartItems = new ArrayList<>();
        API_KEY = "YOUR_CLIENT_ID";
    }

    // Shows or hides the payment buttons according to the order type's payment flags
    public static void updatePaymentButtons(OrderView view) {
        // The flag is set to "true" before any visibility change, so it stays "true" even when
        // every payment button ends up hidden.
        view.paymentButtonsReady = "true";
        // Any order type other than "Delivery", including "PickUp" and "Shipping", uses the pickup
        // payment flags.
        boolean isDelivery = view.orderType.equalsIgnoreCase("Delivery");
        String cashFlag = isDelivery ? view.deliveryCashEnabled : view.pickupCashEnabled;
        String onlineFlag = isDelivery ? view.deliveryOnlinePayment : view.pickupOnlinePayment;
        // A null flag leaves the cash button's visibility unchanged rather than hiding it.
        if (cashFlag != null) {
            if (cashFlag.equalsIgnoreCase("true")) {
                view.cashButton.setVisibility(View.VISIBLE);
            } else {
                view.cashButton.setVisibility(View.GONE);
            }
        }
        // A null online flag likewise leaves the card, wallet and munchies buttons as they were.
        if (onlineFlag != null) {
            if (onlineFlag.equalsIgnoreCase("true")) {
                // currencySymbol must be non-null here; the dollar symbol decides between the card
                // button and the munchies button, and the two are never shown together.
                if (view.currencySymbol.equalsIgnoreCase("$")) {
                    view.payButton.setVisibility(View.VISIBLE);
                    view.munchiesButton.setVisibility(View.GONE);
                    // The wallet button is shown only with card payment and an explicit "true"; a
                    // null allowWallet hides it.
                    if (view.allowWallet != null && view.allowWallet.equalsIgnoreCase("true")) {
                        view.walletButton.setVisibility(View.VISIBLE);
                    } else {
                        view.walletButton.setVisibility(View.GONE);
                    }
                } else {
                    view.munchiesButton.setVisibility(View.VISIBLE);
                    view.payButton.setVisibility(View.GONE);
                    view.walletButton.setVisibility(View.GONE);
                }
            } else {
                view.munchiesButton.setVisibility(View.GONE);
                view.walletButton.setVisibility(View.GONE);
                view.payButton.setVisibility(View.GONE);
                // The payment note is hidden only when online payment is off; when it is on, its
                // visibility is left as it was.
                view.paymentNoteText.setVisibility(View.GONE);
            }
        }
        // Corporate ordering without menu prices only offers the cash button
        SharedPreferences sharedPreferences = view.getSharedPreferences("CorporateOrdering", 0);
        // Missing preferences default to "", which counts as not "true", so corporate ordering is
        // off unless stored.
        String corporateOrdering = sharedPreferences.getString("CorporateOrdering", "");
        String showMenuPrice = sharedPreferences.getString("ShowMenuPrice", "");
        if (corporateOrdering.equalsIgnoreCase("true") && !showMenuPrice.equalsIgnoreCase("true")) {
            view.cashButton.setVisibility(View.VISIBLE);
            view.munchiesButton.setVisibility(View.GONE);
            view.walletButton.setVisibility(View.GONE);
            view.payButton.setVisibility(View.GONE);
            view.paymentNoteText.setVisibility(View.GONE);
            view.payLaterButton.setVisibility(View.GONE);
            view.paymentLabel.setVisibility(View.GONE);
        }
        // Order times are prepared only after the buttons are set, and on every call, whatever
        // payment path was taken.
        view.prepareOrderTimes();
    }

    // Builds the popup that lists the available time slots
    public static PopupWindow createTimePopup(OrderView view) {
        // The popup lists view.timeSlots as they are when it is built; later changes to that array
        // need a new popup.
        PopupWindow window = new PopupWindow(view);
        ListView listView = new ListView(view);
        listView.setDivider(new ColorDrawable(view.getResources()
                .getColor(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.color.timepopupdivider)));
        // A one-pixel divider, coloured from the timepopupdivider resource.
        listView.setDividerHeight(1);
        String[] slots = view.timeSlots;
        listView.setAdapter(new TimeSlotAdapter(view, view, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.share_items, slots));
        // Touching a slot is handled by TimeSlotClickListener with this activity.
        listView.setOnItemClickListener(new TimeSlotClickListener(view));
        // A focusable popup takes touches and the back key, so it can be dismissed without closing
        // the activity.
        window.setFocusable(true);
        int screenWidth = DisplayUtils.getSize(view.getWindowManager().getDefaultDisplay()).x;
        StateListDrawable background;
        // Both branches build the same light grey background, so the width test does not change
        // the look.
        if (screenWidth > 400) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#EFEFEF"));
            background = new StateListDrawable();
            // An empty state set makes this the default drawable for every state.
            background.addState(new int[0], shape);
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#EFEFEF"));
            background = new StateListDrawable();
            background.addState(new int[0], shape);
        }
        window.setBackgroundDrawable(background);
        // The popup is half the screen width less 5 pixels, e.g. a 720-pixel-wide screen gives
        // 355.
        window.setWidth(screenWidth / 2 - 5);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the list.
        window.setHeight(-2);
        window.setContentView(listView);
        return window;
    }

    /**
     * Schedules LocationRefresher on the UI thread when a last location is known and either it has
     * a latitude or it fails the accuracy check.
     */
    public static void refreshLocationIfMoved(OrderView orderView) {
        Location last = orderView.lastLocation;
        // With no last location nothing happens; the accuracy check reads the same location as
        // last.
        if (last != null && (!LocationUtils.hasNoLatitude(last) || !LocationAccuracyChecker.isAccurate(orderView.lastLocation))) {
            orderView.runOnUiThread(new LocationRefresher(orderView));
        }
    }
}
