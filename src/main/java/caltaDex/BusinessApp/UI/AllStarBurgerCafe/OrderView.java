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

import com.google.android.gms.location.LocationRequest;
import database.OrderDatabase;
import display.DisplayUtils;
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
import input.RangeInputFilter;
import network.ResponseListener;
import app.order.LocationAccuracyChecker;
import app.order.LocationUtils;
import helpers.MenuOption;
import app.menu.OptionChoice;
import order.TimeSlotAdapter;
import app.order.TimeSlotClickListener;
import org.json.JSONObject;
import adapters.SavedCardAdapter;
import alerts.AlertHelper;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.menu.AddressAdapter;
import app.menu.CallbackHost;
import app.menu.StringUtil;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import app.order.ButtonAnimations;
import app.order.ButtonHelper;
import app.order.ButtonStyler2;
import app.order.CartItem;
import app.order.CartStore;
import app.order.ColorFilterHelper;
import app.order.DecimalFormats;
import app.order.DigitCounter;
import app.order.EditTextHelper;
import app.order.EditTextIntentHelper;
import app.order.GradientDrawableFactory;
import app.order.HoursAdapter;
import app.order.HttpStatusChecker;
import app.order.LocationSettingsFailureListener2;
import app.order.LocationSuccessListener;
import app.order.NumberFormatter;
import app.order.OrderItemsAdapter;
import app.order.OrderSession;
import app.order.ParsedNumbers;
import app.order.PlacesAutocompleteAdapter;
import app.order.PreferenceFieldSaver;
import app.order.RegexReplacer;
import app.order.TextAppender;
import app.order.TextHolder;
import app.order.TextLengthHelper;
import app.order.TextStyler;
import app.order.TextViewUtils;
import app.order.WindowTint;
import app.service.ServiceUrlBuilder;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import caltaDex.BusinessApp.utills.Internet_Service;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import common.PercentCalculator;
import dialogs.DialogHelper;
import drawables.DrawableFactory;
import ga.ShippingRequester;
import helpers.ButtonShape;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import labels.LabelValueBinder;
import models.SavedCard;
import network.ApiRequest;
import network.ApiRequest2;
import order.ChildChoice;
import order.TaxCalculator;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import shipping.ShippingErrorListener;
import shipping.ShippingLoader;
import shipping.ShippingRecord;
import shipping.ShippingSuccessListener;
import validation.FieldValidator;
import xml.XmlParser;
import zone.ZoneDetail;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback, SavedCardAdapter.Listener {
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
    public String companyName;
    public TableRow discountRow;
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
    public String buttonFontWeight;
    public String headerFontSize;
    public String curbsideLabel;
    public EditText cvvField;
    public OrderDatabase orderDatabase;
    public String headerFontWeight;
    public String phone;
    public int selectedYear;
    public EditText billingLine1;
    public RangeInputFilter menuRepository;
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
    public String buyerName;
    public AlertDialog cardDialog;
    public String lastName;
    public Spinner expiryMonthSpinner;
    public TextView convenienceLabel;
    public String apiFunction;
    public String isoDate;
    public Spinner expiryYearSpinner;
    public TextView serviceTaxText;
    public String generateId;
    public FusedLocationProviderClient locationClient;
    public ListView itemListView;
    public String newOrderId;
    public SettingsClient settingsClient;
    public String addressId;
    public TextView timerText;
    public Calendar calendar;
    public LocationRequest locationRequest;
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
    public String munchiesBalance;
    public String emailBody;
    public WebView webView;
    public String emailSubject;
    public String showPrices;
    public String deliveryZone;
    public String curbsideOption;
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
    public String discountAmount;
    public String tipPercentage;
    public String walletBalance;
    public Button addItemButton;
    public TextView subtotalLabel;
    public String[] timeSlotValues;
    public String pickupTime;
    public String pickupDate;
    public static String orderType;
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
    public String logoVisible = "false";
    public String fieldLabel = null;
    public static String extraLabel = null;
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
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> extraFieldMap = new ArrayList<>();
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
                    applyUserProfile(object);
                } else if (apiName.equalsIgnoreCase("CheckRestaurantDelivery")) {
                    handleDeliveryZoneResponse(object);
                } else if (apiName.equalsIgnoreCase("ActivateUserAccountByMessage")) {
                    handleValidationResponse(object);
                } else if (apiName.equalsIgnoreCase("GetUserPayments")) {
                    parseCardList(object);
                } else if (apiName.equalsIgnoreCase("CurrentTime")) {
                    applyCurrentTime(object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {}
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
        // This list is created and discarded at once; only cartItems and apiKey are set by this
        // initialiser.
        new ArrayList<>();
        cartItems = new ArrayList<>();
        apiKey = "YOUR_CLIENT_ID";
    }

    // Shows or hides the payment buttons according to the order type's payment flags
    public static void updatePaymentButtons(OrderView view) {
        // The flag is set to "true" before any visibility change, so it stays "true" even when
        // every payment button ends up hidden.
        view.paymentButtonsReady = "true";
        // Any order type other than "Delivery", including "PickUp" and "Shipping", uses the pickup
        // payment flags.
        boolean isDelivery = view.orderType.equalsIgnoreCase("Delivery");
        String cashFlag = isDelivery ? view.cashPayment : view.allowInstore;
        String onlineFlag = isDelivery ? view.hasSavedCard : view.allowOnline;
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
                    view.MunchiesButton.setVisibility(View.GONE);
                    // The wallet button is shown only with card payment and the location's PayPal
                    // setting (cashOnlyFlag) "true"; a null setting hides it.
                    if (view.cashOnlyFlag != null && view.cashOnlyFlag.equalsIgnoreCase("true")) {
                        view.walletButton.setVisibility(View.VISIBLE);
                    } else {
                        view.walletButton.setVisibility(View.GONE);
                    }
                } else {
                    view.MunchiesButton.setVisibility(View.VISIBLE);
                    view.payButton.setVisibility(View.GONE);
                    view.payLaterButton.setVisibility(View.VISIBLE);
                    view.walletButton.setVisibility(View.GONE);
                }
            } else {
                view.MunchiesButton.setVisibility(View.GONE);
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
            view.MunchiesButton.setVisibility(View.GONE);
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
        // The popup lists view.timeSlotSource as they are when it is built; later changes to that array
        // need a new popup.
        PopupWindow window = new PopupWindow(view);
        ListView listView = new ListView(view);
        listView.setDivider(new ColorDrawable(view.getResources()
                .getColor(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.color.timepopupdivider)));
        // A one-pixel divider, coloured from the timepopupdivider resource.
        listView.setDividerHeight(1);
        String[] slots = view.timeSlotSource;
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
    public String tabColor;
    public String foreColor;
    public String pressedColor;
    public String buttonAlpha;
    public String headerTextColor;
    public String bgColor;
    public String buttonFontStyle;
    public String buttonTextColor;
    public String billingFontPath;
    public String buttonFontPath;

    public TextView extraPriceView;

    public String allowNotes;

    public String cartTotalText;

    public String appName;

    public String defaultBillingZip;

    public ImageView cartImage;

    public String customerCallName;
    public boolean autoFormatPhone = true;

    public int cursorPosition;

    public boolean canSubmit2 = true;

    public void sendActivationRequest(String email, String Action) {
        try {
            String RegisteredSite = this.appName.replaceAll("&", "") + " Android App";
            StringBuilder sb = new StringBuilder();
            sb.append("<PostUserRegistrationRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><InsertAction>ResendEmailAndTextMessageToUser</InsertAction><User><Action>");
            sb.append(Action);
            sb.append("</Action><RegisteredSite>");
            sb.append(RegisteredSite);
            sb.append("</RegisteredSite><UserEmail>");
            sb.append(TextUtils.htmlEncode(email));
            sb.append("</UserEmail></User></PostUserRegistrationRequest>");
            String _Xml = sb.toString();
            HttpClient _client = new DefaultHttpClient();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getString(R.string.production_url));
            sb2.append("Services/UserRegistrationService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
            HttpPost _post = new HttpPost(sb2.toString());
            StringEntity _entity = null;
            try {
                _entity = new StringEntity(_Xml, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            _entity.setContentType("text/xml");
            _post.setHeader("Content-Type", "application/xml;charset=UTF-8");
            _post.setEntity(_entity);
            HttpResponse _response = null;
            try {
                _response = _client.execute(_post);
            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            if (_response.getStatusLine().toString().equals("HTTP/1.1 200 OK")) {
                if (Action.equalsIgnoreCase("TextMessage")) {
                    AlertHelper.show(this, "We have sent 4 digit code to your mobile phone. Please enter to place the order.", fontStyle);
                } else if (Action.equalsIgnoreCase("SendEmail")) {
                    AlertHelper.show(this, "Activation Email Send", fontStyle);
                }
                this.activationDialog = new Dialog(this);
                this.activationDialog.requestWindowFeature(1);
                this.activationDialog.setContentView(R.layout.user_account_activation_munchies);
                this.activationDialog.setCancelable(true);
                this.activationDialog.show();
                activationCodeField = (EditText) this.activationDialog.findViewById(R.id.ActivationCode);
                final Button Activate = (Button) this.activationDialog.findViewById(R.id.Activate);
                final Button SignIn = (Button) this.activationDialog.findViewById(R.id.SignIn);
                final TextView Textmsg = (TextView) this.activationDialog.findViewById(R.id.ResendActivationMsg);
                final TextView EmailMsg = (TextView) this.activationDialog.findViewById(R.id.ResendActivationEmail);
                final EditText mobileno = (EditText) this.activationDialog.findViewById(R.id.mobileno);
                final Button SaveMobileNo = (Button) this.activationDialog.findViewById(R.id.SaveMobileNo);
                final TextView header = (TextView) this.activationDialog.findViewById(R.id.Header);
                TextView ORTxt = (TextView) this.activationDialog.findViewById(R.id.EmailActivate_txtor);
                TextView EmailTopTxt = (TextView) this.activationDialog.findViewById(R.id.EmailActivate_txt);

                final RelativeLayout titleBackground = (RelativeLayout) this.activationDialog.findViewById(R.id.title);
                LinearLayout container = (LinearLayout) this.activationDialog.findViewById(R.id.mymainlayout);
                container.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        mobileno.clearFocus();
                        return false;
                    }
                });
                SharedPreferences Pageprefs = getSharedPreferences("PageStyles", 0);
                String PageStylesShowTitle = Pageprefs.getString("PageStylesShowTitle", "");
                String PageStylesTitleBarColor = Pageprefs.getString("PageStylesTitleBarColor", "");
                final TextView text1 = (TextView) this.activationDialog.findViewById(R.id.text1);
                final TextView text2 = (TextView) this.activationDialog.findViewById(R.id.text2);
                final TextView text3 = (TextView) this.activationDialog.findViewById(R.id.text3);
                ImageView backImage = (ImageView) this.activationDialog.findViewById(R.id.tbackbtn);
                int sigColor;
                if (PageStylesShowTitle.equalsIgnoreCase("")) {
                    header.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        titleBackground.setBackground(DrawableFactory.createDrawable(this.bgColor));
                        titleBackground.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        // The status bar takes the title colour darkened to 80%
                        Window win = getWindow();
                        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(bgColor);
                        int alpha = Color.alpha(color);
                        float fraction = 0.8f;
                        int red = Color.red(color);
                        win.setStatusBarColor(Color.argb(alpha, Math.min(Math.round(((float) red) * fraction), 255), Math.min(Math.round(((float) Color.green(color)) * fraction), 255), Math.min(Math.round(((float) Color.blue(color)) * fraction), 255)));
                    }
                    backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                } else if (PageStylesShowTitle.equalsIgnoreCase("true")) {
                    header.setVisibility(View.VISIBLE);
                    if (!PageStylesTitleBarColor.equalsIgnoreCase("")) {
                        titleBackground.setBackground(DrawableFactory.createDrawable(PageStylesTitleBarColor));
                        titleBackground.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window win2 = getWindow();
                        win2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        win2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color2 = Color.parseColor(PageStylesTitleBarColor);
                        int alpha2 = Color.alpha(color2);
                        float fraction2 = 0.8f;
                        int red2 = Color.red(color2);
                        win2.setStatusBarColor(Color.argb(alpha2, Math.min(Math.round(((float) red2) * fraction2), 255), Math.min(Math.round(((float) Color.green(color2)) * fraction2), 255), Math.min(Math.round(((float) Color.blue(color2)) * fraction2), 255)));
                    }
                    if (!this.headerFontStyle.equalsIgnoreCase("")) {
                        String headerFontPath = null;
                        if (this.headerFontStyle.equalsIgnoreCase("Arial")) {
                            headerFontPath = "fonts/arial.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Courier New")) {
                            headerFontPath = "fonts/courier new.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Georgia")) {
                            headerFontPath = "fonts/georgia regular.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            headerFontPath = "fonts/times new roman regular.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            headerFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Verdana")) {
                            headerFontPath = "fonts/verdana regular.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Cambria")) {
                            headerFontPath = "fonts/cambria.ttf";
                        } else if (this.headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            headerFontPath = "fonts/franklin gothic book.ttf";
                        }
                        header.setTypeface(headerFontPath == null ? null : Typeface.createFromAsset(getAssets(), headerFontPath));
                    }
                    if (!this.headerTextColor.equalsIgnoreCase("")) {
                        header.setTextColor(Color.parseColor(this.headerTextColor));
                    }
                } else {
                    header.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        titleBackground.setBackground(DrawableFactory.createDrawable(this.bgColor));
                        titleBackground.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window win3 = getWindow();
                        win3.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        win3.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color3 = Color.parseColor(bgColor);
                        int alpha3 = Color.alpha(color3);
                        float fraction3 = 0.8f;
                        int red3 = Color.red(color3);
                        sigColor = Color.argb(alpha3, Math.min(Math.round(((float) red3) * fraction3), 255), Math.min(Math.round(((float) Color.green(color3)) * fraction3), 255), Math.min(Math.round(((float) Color.blue(color3)) * fraction3), 255));
                        win3.setStatusBarColor(sigColor);
                    }
                    backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
                if (!this.tabColor.equalsIgnoreCase("")) {
                    mobileno.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape = (GradientDrawable) mobileno.getBackground();
                    shape.setColor(Color.TRANSPARENT);
                    shape.setStroke(2, Color.parseColor(this.tabColor));
                    activationCodeField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape2 = (GradientDrawable) activationCodeField.getBackground();
                    shape2.setColor(Color.TRANSPARENT);
                    shape2.setStroke(2, Color.parseColor(this.tabColor));
                }
                if (!this.foreColor.equalsIgnoreCase("")) {
                    mobileno.setTextColor(Color.parseColor(this.foreColor));
                    activationCodeField.setTextColor(Color.parseColor(this.foreColor));
                    text1.setTextColor(Color.parseColor(this.foreColor));
                    text2.setTextColor(Color.parseColor(this.foreColor));
                    text3.setTextColor(Color.parseColor(this.foreColor));
                }
                if (!this.fontStyle.equalsIgnoreCase("")) {
                    if (this.fontStyle.equalsIgnoreCase("Arial")) {
                        this.billingFontPath = "fonts/arial.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
                        this.billingFontPath = "fonts/courier new.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
                        this.billingFontPath = "fonts/georgia regular.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Times New Roman")) {
                        this.billingFontPath = "fonts/times new roman regular.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        this.billingFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
                        this.billingFontPath = "fonts/verdana regular.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
                        this.billingFontPath = "fonts/cambria.ttf";
                    } else if (this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        this.billingFontPath = "fonts/franklin gothic book.ttf";
                    }
                    this.billingTypeface = this.billingFontPath == null ? null : Typeface.createFromAsset(getAssets(), this.billingFontPath);
                    mobileno.setTypeface(this.billingTypeface);
                    activationCodeField.setTypeface(this.billingTypeface);
                    text1.setTypeface(this.billingTypeface);
                    text2.setTypeface(this.billingTypeface);
                    text3.setTypeface(this.billingTypeface);
                }
                if (!this.buttonFontStyle.equalsIgnoreCase("")) {
                    if (this.buttonFontStyle.equalsIgnoreCase("Arial")) {
                        this.buttonFontPath = "fonts/arial.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        this.buttonFontPath = "fonts/courier new.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        this.buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        this.buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        this.buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        this.buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        this.buttonFontPath = "fonts/cambria.ttf";
                    } else if (this.buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        this.buttonFontPath = "fonts/franklin gothic book.ttf";
                    }
                    this.buttonTypeface = this.buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), this.buttonFontPath);
                    SaveMobileNo.setTypeface(this.buttonTypeface);
                    Activate.setTypeface(this.buttonTypeface);
                }
                if (!this.tabColor.equalsIgnoreCase("")) {
                    if (!this.buttonTextColor.equalsIgnoreCase(""))
                        SaveMobileNo.setTextColor(Color.parseColor(this.buttonTextColor));
                    SaveMobileNo.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape3 = (GradientDrawable) SaveMobileNo.getBackground();
                    shape3.setColor(Color.parseColor(this.tabColor));
                    if (!(this.allowNotes == null || this.allowNotes.equalsIgnoreCase("") || this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                        SaveMobileNo.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(this.tabColor, this.allowNotes, 5.0f));
                    }
                    if (!(this.buttonAlpha == null || this.buttonAlpha.equalsIgnoreCase(""))) {
                        float alphaVal = Float.parseFloat(this.buttonAlpha);
                        AlphaAnimation alpha4 = new AlphaAnimation(alphaVal, alphaVal);
                        alpha4.setFillAfter(true);
                        SaveMobileNo.startAnimation(alpha4);
                    }
                }
                final Button finalSaveMobileNo = SaveMobileNo;
                SaveMobileNo.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!(OrderView.this.pressedColor == null || OrderView.this.pressedColor.equalsIgnoreCase(""))) {
                                finalSaveMobileNo.setBackgroundColor(Color.parseColor(OrderView.this.pressedColor));
                            }
                        } else if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                            if (event.getAction() != MotionEvent.ACTION_UP) {
                                return false;
                            }
                            if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                                if (!OrderView.this.buttonTextColor.equalsIgnoreCase(""))
                                    finalSaveMobileNo.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                                finalSaveMobileNo.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable shape = (GradientDrawable) finalSaveMobileNo.getBackground();
                                shape.setColor(Color.parseColor(OrderView.this.tabColor));
                            }
                            if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                                Button button = finalSaveMobileNo;
                                button.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                            }
                            if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            float alphaVal = Float.parseFloat(OrderView.this.buttonAlpha);
                            AlphaAnimation alpha = new AlphaAnimation(alphaVal, alphaVal);
                            alpha.setFillAfter(true);
                            finalSaveMobileNo.startAnimation(alpha);
                            return false;
                        }
                        if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                            if (!OrderView.this.buttonTextColor.equalsIgnoreCase(""))
                                finalSaveMobileNo.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                            finalSaveMobileNo.setBackgroundResource(R.drawable.sample_btn_selector);
                            GradientDrawable shape2 = (GradientDrawable) finalSaveMobileNo.getBackground();
                            shape2.setColor(Color.parseColor(OrderView.this.tabColor));
                        }
                        if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                            Button button2 = finalSaveMobileNo;
                            button2.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                        }
                        if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                            return false;
                        }
                        float alphaVal2 = Float.parseFloat(OrderView.this.buttonAlpha);
                        AlphaAnimation alpha2 = new AlphaAnimation(alphaVal2, alphaVal2);
                        alpha2.setFillAfter(true);
                        finalSaveMobileNo.startAnimation(alpha2);
                        return false;
                    }
                });
                Button Activate2 = Activate;
                if (!this.tabColor.equalsIgnoreCase("")) {
                    if (!this.buttonTextColor.equalsIgnoreCase(""))
                        Activate2.setTextColor(Color.parseColor(this.buttonTextColor));
                    Activate2.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape4 = (GradientDrawable) Activate2.getBackground();
                    shape4.setColor(Color.parseColor(this.tabColor));
                    if (!(this.allowNotes == null || this.allowNotes.equalsIgnoreCase("") || this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                        Activate2.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(this.tabColor, this.allowNotes, 5.0f));
                    }
                    if (!(this.buttonAlpha == null || this.buttonAlpha.equalsIgnoreCase(""))) {
                        float alphaVal4 = Float.parseFloat(this.buttonAlpha);
                        AlphaAnimation alpha5 = new AlphaAnimation(alphaVal4, alphaVal4);
                        alpha5.setFillAfter(true);
                        Activate2.startAnimation(alpha5);
                    }
                }
                final Button finalActivate = Activate2;
                Activate2.setOnTouchListener(new OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!(OrderView.this.pressedColor == null || OrderView.this.pressedColor.equalsIgnoreCase(""))) {
                                finalActivate.setBackgroundColor(Color.parseColor(OrderView.this.pressedColor));
                            }
                        } else if (event.getAction() != MotionEvent.ACTION_CANCEL) {
                            if (event.getAction() != MotionEvent.ACTION_UP) {
                                return false;
                            }
                            if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                                if (!OrderView.this.buttonTextColor.equalsIgnoreCase(""))
                                    finalActivate.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                                finalActivate.setBackgroundResource(R.drawable.sample_btn_selector);
                                GradientDrawable shape = (GradientDrawable) finalActivate.getBackground();
                                shape.setColor(Color.parseColor(OrderView.this.tabColor));
                            }
                            if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                                Button button = finalActivate;
                                button.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                            }
                            if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            float alphaVal = Float.parseFloat(OrderView.this.buttonAlpha);
                            AlphaAnimation alpha = new AlphaAnimation(alphaVal, alphaVal);
                            alpha.setFillAfter(true);
                            finalActivate.startAnimation(alpha);
                            return false;
                        }
                        if (!OrderView.this.tabColor.equalsIgnoreCase("")) {
                            if (!OrderView.this.buttonTextColor.equalsIgnoreCase(""))
                                finalActivate.setTextColor(Color.parseColor(OrderView.this.buttonTextColor));
                            finalActivate.setBackgroundResource(R.drawable.sample_btn_selector);
                            GradientDrawable shape2 = (GradientDrawable) finalActivate.getBackground();
                            shape2.setColor(Color.parseColor(OrderView.this.tabColor));
                        }
                        if (!(OrderView.this.allowNotes == null || OrderView.this.allowNotes.equalsIgnoreCase("") || OrderView.this.allowNotes.equalsIgnoreCase("NoShadow"))) {
                            Button button2 = finalActivate;
                            button2.setBackgroundDrawable(new GradientDrawableFactory().createGradientBackground(OrderView.this.tabColor, OrderView.this.allowNotes, 5.0f));
                        }
                        if (OrderView.this.buttonAlpha == null || OrderView.this.buttonAlpha.equalsIgnoreCase("")) {
                            return false;
                        }
                        float alphaVal2 = Float.parseFloat(OrderView.this.buttonAlpha);
                        AlphaAnimation alpha2 = new AlphaAnimation(alphaVal2, alphaVal2);
                        alpha2.setFillAfter(true);
                        finalActivate.startAnimation(alpha2);
                        return false;
                    }
                });
                Activate2.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (FieldValidator.validate(OrderView.activationCodeField) == 0) {
                            OrderView.activationCodeField.setError(Html.fromHtml("<font color='red'>Enter OTP</font>"));
                            return;
                        }
                        AppController.showLoading(OrderView.this);
                        try {
                            JSONObject userObj = new JSONObject();
                            JSONObject userDetailObj = new JSONObject();
                            userDetailObj.put("Code", OrderView.activationCodeField.getText().toString());
                            userDetailObj.put("Status", "true");
                            userObj.put("User", userDetailObj);
                            new ApiRequest2().send(OrderView.this.responseListener, userObj, "UserService.svc/json/ActivateUserAccountByMessage?APIKEY=YOUR_API_KEY", "ActivateUserAccountByMessage");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                final EditText editText = mobileno;
                // Formats the phone number as it is typed
                mobileno.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (s.toString().length() > 14) {
                                String _phoneNumber = s.toString().replaceAll("[^0-9]", "").substring(0, 10);
                                String phoneString = String.format("(%s) %s-%s", new Object[]{_phoneNumber.substring(0, 3), _phoneNumber.substring(3, 6), _phoneNumber.substring(6, 10)});
                                editText.setText(phoneString);
                                editText.setSelection(phoneString.length());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                            editText.requestFocus();
                        }
                    }

                    public void afterTextChanged(Editable s) {
                        try {
                            String _phoneNumber = editText.getText().toString();
                            boolean Bracketstart = _phoneNumber.contains("(");
                            boolean Bracketending = _phoneNumber.contains(")");
                            boolean spce = _phoneNumber.contains(" ");
                            boolean dh = _phoneNumber.contains("-");
                            if (_phoneNumber.length() == 0) {
                                OrderView.this.autoFormatPhone = true;
                            }
                            if (_phoneNumber.length() == 10 && !Bracketstart && !Bracketending && !spce && !dh && OrderView.this.autoFormatPhone) {
                                OrderView.this.autoFormatPhone = false;
                                String phoneString = String.format("(%s) %s-%s", new Object[]{_phoneNumber.substring(0, 3), _phoneNumber.substring(3, 6), _phoneNumber.substring(6, 10)});
                                editText.setText(phoneString);
                                editText.setSelection(phoneString.length());
                            }
                            if (_phoneNumber.length() > 10 && _phoneNumber.length() < 13) {
                                String _phoneNumber2 = _phoneNumber.replaceAll("[^0-9]", "");
                                if (_phoneNumber2.length() == 10) {
                                    String phoneString2 = String.format("(%s) %s-%s", new Object[]{_phoneNumber2.substring(0, 3), _phoneNumber2.substring(3, 6), _phoneNumber2.substring(6, 10)});
                                    editText.setText(phoneString2);
                                    editText.setSelection(phoneString2.length());
                                } else if (_phoneNumber2.length() > 10) {
                                    String _phoneNumber3 = _phoneNumber2.substring(0, 10);
                                    String phoneString3 = String.format("(%s) %s-%s", new Object[]{_phoneNumber3.substring(0, 3), _phoneNumber3.substring(3, 6), _phoneNumber3.substring(6, 10)});
                                    editText.setText(phoneString3);
                                    editText.setSelection(phoneString3.length());
                                }
                            }
                            if (_phoneNumber.length() == 13) {
                                // Map the cursor from the formatted text to the digits-only text
                                int position = editText.getSelectionStart();
                                if (position >= 10) {
                                    OrderView.this.cursorPosition = position - 4;
                                } else if (position >= 6 && position < 10) {
                                    OrderView.this.cursorPosition = position - 3;
                                } else if (position <= 0 || position >= 6) {
                                    if (position == 0) {
                                        OrderView.this.cursorPosition = position;
                                    }
                                } else {
                                    OrderView.this.cursorPosition = position - 1;
                                }
                                if (Bracketstart && Bracketending && spce && dh) {
                                    OrderView.this.autoFormatPhone = true;
                                    editText.setText(_phoneNumber.replaceAll("[^0-9]", ""));
                                    editText.setSelection(OrderView.this.cursorPosition);
                                } else {
                                    editText.setText(_phoneNumber.replaceAll("[^0-9]", ""));
                                    editText.setSelection(OrderView.this.cursorPosition);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                            editText.requestFocus();
                        }
                    }
                });
                final EditText editText2 = mobileno;
                mobileno.setOnFocusChangeListener(new OnFocusChangeListener() {
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            return;
                        }
                        try {
                            String _phoneNumber = editText2.getText().toString();
                            boolean Bracketstart = _phoneNumber.contains("(");
                            boolean Bracketending = _phoneNumber.contains(")");
                            boolean spce = _phoneNumber.contains(" ");
                            boolean dh = _phoneNumber.contains("-");
                            if (!Bracketstart || !Bracketending || !spce || !dh || _phoneNumber.length() != 14) {
                                String _phoneNumber2 = _phoneNumber.replaceAll("[^0-9]", "");
                                if (_phoneNumber2.length() == 10) {
                                    OrderView.this.autoFormatPhone = false;
                                    String phoneString = String.format("(%s) %s-%s", new Object[]{_phoneNumber2.substring(0, 3), _phoneNumber2.substring(3, 6), _phoneNumber2.substring(6, 10)}).substring(0, 14);
                                    editText2.setText(phoneString);
                                    editText2.setSelection(phoneString.length());
                                }
                                if (_phoneNumber2.length() <= 9) {
                                    OrderView.this.autoFormatPhone = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText2.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                            editText2.requestFocus();
                        }
                    }
                });
                final EditText editText3 = mobileno;
                OnClickListener saveMobileClickListener = new OnClickListener() {
                    public void onClick(View v) {
                        editText3.clearFocus();
                        if (DigitCounter.count(editText3, "[^0-9]", "") == 10) {
                            String[] charecters = "".split(",");
                            Random rand = new Random();
                            String unixCode = "";
                            for (int i = 0; i < 4; i++) {
                                unixCode = ServiceUrlBuilder.append(unixCode, charecters[rand.nextInt(charecters.length)]);
                            }
                            OrderView.this.phoneNumber = RegexReplacer.replace(editText3, "[^0-9]", "");
                            String phoneNumber = OrderView.this.phoneNumber;
                            try {
                                JSONObject userObj = new JSONObject();
                                JSONObject userDetailObj = new JSONObject();
                                userDetailObj.put("PhoneNo", phoneNumber);
                                userDetailObj.put("UserId", OrderView.this.userId);
                                userObj.put("User", userDetailObj);
                                new ApiRequest2().send(OrderView.this.responseListener, userObj, "UserService.svc/json/Updateuserphone?APIKEY=YOUR_API_KEY", "Updateuserphone");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            editText3.setError(Html.fromHtml("<font color='red'>Please Enter Valid Phone Number</font>"));
                        }
                    }
                };
                SaveMobileNo.setOnClickListener(saveMobileClickListener);
                SignIn.setText("Cancel");
                SignIn.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        OrderView.this.activationDialog.dismiss();
                    }
                });
                final String str = email;
                Textmsg.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        OrderView.this.sendActivationRequest(str, "TextMessage");
                    }
                });
                final String str2 = email;
                EmailMsg.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        OrderView.this.sendActivationRequest(str2, "SendEmail");
                    }
                });
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
	public String totalDistance;
	public String logo, line1, userEmail, companyId;
	public TextView cashTotalLabel;
	public EditText specialInstructionsField;
	public Button submitButton, applyButton, timeButton, cancelButton2;
	public EditText commentInput2;
	public TextView statusText;
	public TextView earliestLabel;
	public TextView itemQuantityView;
	public String totalCartPrice, orderType2;
	public String addressLine2, pageName, appId;
	public AlertDialog dialog;
	public String[] timeSlotSource;
	public int year;
	public int month;
	public int day;
	
	
	public String employeeUserId, employeeName, employeeEmail;
	
	
	public ArrayList<HashMap<String, ArrayList<ChildChoice>>> cartItems2 = new ArrayList<HashMap<String, ArrayList<ChildChoice>>>();
	
	public String[] expiryOptions;
	
	
	/**
	**	Fills the time and date buttons and shows the restaurant's availability notice.
	*/
	public void prepareOrderTimes(){
		
		/**	Populate lists from hashmap.	**/
		cardHistory = new ArrayList<HashMap<String, String>>();
		cardHistory = (ArrayList<HashMap<String, String>>) addressHistory.clone();
		
		if(orderType2.equalsIgnoreCase("Shipping")){				
			timeButton.setVisibility(View.GONE);	
			earliestLabel.setVisibility(View.GONE);
			tipLayout.setVisibility(View.GONE);
			tipLabel.setVisibility(View.GONE);
			cancelButton2.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.GONE);
			cashTotalLabel.setVisibility(View.GONE);
			
			/** 	Get the List of all Shipping Zone Details. **/
			OrderSession.ensureSession();
			String zoneId = OrderSession.zoneId;
			ShippingRequester shipRequester = new ShippingRequester(OrderView.this);
			ShippingRequester.ShippingCallback listener = new ShippingRequester.ShippingCallback() {	
				@Override
				public void onResult(final Object responseObject) {	
					final ArrayList<ZoneDetail> zoneDetails = (ArrayList<ZoneDetail>) responseObject;
					/**	Convert the zone's time to minutes.	**/
					if(zoneDetails != null && zoneDetails.size() != 0 && !TextUtils.isEmpty(zoneDetails.get(0).duration)){
						if(zoneDetails.get(0).duration.contains("Hours")){
							String value = zoneDetails.get(0).duration.split(" ")[0];
							DecimalFormat fnum = new DecimalFormat("###");
							foodPreparationTime = fnum.format(Double.parseDouble(value) * 60);
						}
						else if(zoneDetails.get(0).duration.contains("Days")){
							String value = zoneDetails.get(0).duration.split(" ")[0];
							DecimalFormat fnum = new DecimalFormat("###");
							foodPreparationTime = fnum.format(Double.parseDouble(value) * 1440);
						}
						else if(zoneDetails.get(0).duration.contains("Months")){
							String value = zoneDetails.get(0).duration.split(" ")[0];
							DecimalFormat fnum = new DecimalFormat("###");
							foodPreparationTime = fnum.format(Double.parseDouble(value) * 43800);
						}
					}		   
					String productionHours = "0";
					
					/**	Preparation time in minutes, 0 when not set.	**/
					String preparationTime = foodPreparationTime;
					if(preparationTime != null && !preparationTime.equalsIgnoreCase("")){
						productionHours = preparationTime;
					}
					
					SimpleDateFormat serverDateFormat = new SimpleDateFormat("");
					SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");
					
					/** Get All the Time slots		**/			
					try{
						List<String> timeList = new ArrayList<String>();
						for(int i = 0; i < cardHistory.size(); i++){
							String timeString = cardHistory.get(i).get("Times");
							timeList.add(timeString);
						}
						
						/**	Show the first time slot.	**/
						if(timeList.size() != 0){
							timeSlotSource = new String[timeList.size()];
							timeList.toArray(timeSlotSource);
							
							if(asapTime != null && !asapTime.equalsIgnoreCase("")){
								deliveryTime = asapTime;
								timeButton.setText(timeList.get(0));
								if(getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))){
									earliestLabel.setVisibility(View.GONE);
								}
								else{
									earliestLabel.setVisibility(View.VISIBLE);
								}
								if(orderType2.equalsIgnoreCase("Delivery")){
									earliestLabel.setText("Earliest Delivery Time: " + asapTime);
								}
								else{
									earliestLabel.setText("Earliest Prep Time: " + asapTime);
								}
							}
							else{
								earliestLabel.setVisibility(View.GONE);
								deliveryTime = timeList.get(0);
								timeButton.setText(timeList.get(0));
							}
						}				
						
						/**	Get the current Date	**/
						
				        Calendar cal = Calendar.getInstance();
				        
						yyyyMMdd.setTimeZone(cal.getTimeZone());
						yyyyMMdd.format(cal.getTime());
				        serverDateFormat.format(cal.getTime());	
				        
				        /**	Move the delivery date forward by the whole days of preparation time.	**/
				        try{
				        	Integer prepInHours = Integer.parseInt(productionHours)/ 60;
				        	Calendar calendar = Calendar.getInstance();
					        calendar.getTime();		   
						    DateFormat dateFormat = yyyyMMdd;
						    calendar.add(Calendar.DAY_OF_YEAR, prepInHours/ 24);				   
						    Date newDate = calendar.getTime();
						    if(prepInHours >= 24){
							    deliveryDate = dateFormat.format(newDate);	
							    String deliveryDate2;
								deliveryDate2 = dateFormat.format(newDate);	
								dateButton.setText(deliveryDate2);
						    }
				        }
				        catch(Exception exception){}
				        
				        List<String> dateList = new ArrayList<String>();
				        Calendar calNow = Calendar.getInstance();
				        SimpleDateFormat todaysDate = new SimpleDateFormat("hh:mm a");
						String date = todaysDate.format(calNow.getTime());
						dateList.add(date);
				        timeSlotSource = new String[dateList.size()];
						dateList.toArray(timeSlotSource);
						deliveryTime = date;
						customerLastName = date;
						timeButton.setText(date);
					}
					catch(Exception exception){}
				}
			};
			
			ArrayList<ZoneDetail> zoneDetails = new ArrayList<ZoneDetail>();
			try{
				
				/**	Json Object end point.	**/
				String url = shipRequester.context.getString(R.string.production_url) + "Services/ShippingService.svc/json/ShippingZonesDetailsByZoneId?APIKEY=YOUR_API_KEY";
				String jsonString = "{\"ZoneId\":\"" + zoneId + "\"}";
	            JSONObject jsObj = new JSONObject(jsonString);
	            
	            /**	Json Request.	**/
	            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsObj, 
	            		new ShippingSuccessListener(shipRequester, listener, zoneDetails), 
						new ShippingErrorListener(shipRequester, listener, zoneDetails)
			    );
	            
	            /**	Add to RequestQueue	**/
	            AppController.getInstance().addToRequestQueue(jsonObjectRequest);						
			}
			catch(Exception ex){
				listener.onResult(zoneDetails);
				ex.printStackTrace();
			}
		}
		else{
			
			/**	Get All the Time slots		**/			
			List<String> timeList = new ArrayList<String>();
			for(int i = 0; i < cardHistory.size(); i++){
				String timeString = cardHistory.get(i).get("Times");
				timeList.add(timeString);
			}
			
			/**	Show the first time slot.	**/
			if(timeList.size() != 0){
				timeSlotSource = new String[timeList.size()];
				timeList.toArray(timeSlotSource);
				
				if(asapTime != null && !asapTime.equalsIgnoreCase("")){
					deliveryTime = asapTime;
					timeButton.setText(timeList.get(0));
					if(getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))){
						earliestLabel.setVisibility(View.GONE);
					}
					else{
						earliestLabel.setVisibility(View.VISIBLE);
					}
					if(orderType2.equalsIgnoreCase("Delivery")){
						earliestLabel.setText("Earliest Delivery Time: " + asapTime);
					}
					else{
						earliestLabel.setText("Earliest Prep Time: " + asapTime);
					}
				}
				else{
					earliestLabel.setVisibility(View.GONE);
					deliveryTime = timeList.get(0);
					timeButton.setText(timeList.get(0));
				}
			}	
			
			if(!availableDate.equalsIgnoreCase("")){

				SimpleDateFormat formatter;
				SimpleDateFormat formatter2;
				SimpleDateFormat formatter3;
				
				/**	Set the Date Format for availableDate.	**/
				formatter = new SimpleDateFormat("MM/dd/yyyy");
				formatter2 = new SimpleDateFormat("yyyy-MM-dd");
				formatter3 = new SimpleDateFormat("MM-dd-yyyy");
				try {
					
					/**	Parse the date in MM/dd/yyyy format and reformat it.	**/
					Date parsedDate = formatter.parse(availableDate);	
					String olderOrderDeliveryDate2 = formatter2.format(parsedDate);
					String olderOrderDeliveryDate3 = formatter3.format(parsedDate);
					SimpleDateFormat ySdf = new SimpleDateFormat("yyyy");
					year = Integer.parseInt(ySdf.format(parsedDate));
					SimpleDateFormat m_sdf = new SimpleDateFormat("MM");
					month = Integer.parseInt(m_sdf.format(parsedDate));
					SimpleDateFormat d_sdf = new SimpleDateFormat("dd");
					day = Integer.parseInt(d_sdf.format(parsedDate));
					deliveryDate = olderOrderDeliveryDate2;
					
					/**	Set the parsed date on to button.	**/
					dateButton.setText(olderOrderDeliveryDate3);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}	
			}
			
			/**	Show the next available day on the date button.	**/
			if(!availableDay.equalsIgnoreCase("")){
				if(availableDay.equalsIgnoreCase("Today")){
					dateButton.setText("TODAY");
				}
				else if(availableDay.equalsIgnoreCase("Tomorrow")){
					dateButton.setText("Tomorrow");
				}
			}
			
			if(!nextAvailableDate.equalsIgnoreCase("") && orderMessage.equalsIgnoreCase("") && addressHistory.size() == 0){
				
				String olderOrderDeliveryDate2 = null;
				SimpleDateFormat formatter;
				SimpleDateFormat formatter2;
				SimpleDateFormat formatter3;
				
				/**	Set the Date Format for nextAvailableDate.	**/
				formatter = new SimpleDateFormat("MM/dd/yyyy");
				formatter2 = new SimpleDateFormat("yyyy-MM-dd");
				formatter3 = new SimpleDateFormat("MM-dd-yyyy");
				try {
					
					/**	Parse the date in MM/dd/yyyy format and reformat it.	**/
					Date parsedDate = formatter.parse(nextAvailableDate);	
					olderOrderDeliveryDate2 = formatter2.format(parsedDate);
					String olderOrderDeliveryDate3 = formatter3.format(parsedDate);
					SimpleDateFormat ySdf = new SimpleDateFormat("yyyy");
					year = Integer.parseInt(ySdf.format(parsedDate));
					SimpleDateFormat m_sdf = new SimpleDateFormat("MM");
					month = Integer.parseInt(m_sdf.format(parsedDate));
					SimpleDateFormat d_sdf = new SimpleDateFormat("dd");
					day = Integer.parseInt(d_sdf.format(parsedDate));
					isoDate = olderOrderDeliveryDate2;
					deliveryDate = olderOrderDeliveryDate2;
					
					/**	Set the parsed date on to button.	**/
					dateButton.setText(olderOrderDeliveryDate3);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}

				/**	Message.	**/
				AlertDialog.Builder alertbox = new AlertDialog.Builder(OrderView.this);
				alertbox.setCancelable(false);
				String messageBoxValue = "";
				
				if(!TextUtils.isEmpty(closedNotice)){
					if(!customOrderTypeId.equalsIgnoreCase("")){
						messageBoxValue = "Restaurant doesn't accept " + closedNotice + " orders  at this time, will be available on " +  olderOrderDeliveryDate2 + ", would you like to make an order?";
					}
					else{
						messageBoxValue = "Restaurant doesn't accept " + orderType2 + " orders at this time, will be available on " +  olderOrderDeliveryDate2 + ", would you like to make an order?";
					}
				}
				else{
					messageBoxValue = "Restaurant doesn't accept " + orderType2 + " orders at this time, will be available on " +  olderOrderDeliveryDate2 + ", would you like to make an order?";
				}
				alertbox.setMessage(messageBoxValue);
				alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface arg0, int arg1) {
				        	
				        	arg0.dismiss();
				        	
				        	/**	Cancel the Activity Timer at onclick of submit button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}
			    			countDownTimer = null;
			    			
			    			/**	Start the Activity Timer at onclick of submit button.	**/
			    			startOrderTimer();
					    
			        		if(orderType2.equalsIgnoreCase("PickUp")){
			        			if(TextUtils.isEmpty(closedNotice)){
			        				fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        			}
			        			else{
			        				if(!customOrderTypeId.equalsIgnoreCase("")){
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", customOrderTypeId , "", String.valueOf(itemCount), "0");
			        				}
			        				else{
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        				}
			        			}			        			
			        		}
			        		else{
			        			fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2, deliveryZoneId, String.valueOf(itemCount), totalDistance);
			        		}
			        }												        	
			     });
				alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
   				        public void onClick(DialogInterface arg0, int arg1) {
   				        	arg0.dismiss();
   				        	
   				        	/**	Cancel the Activity Timer at onclick of cancel button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}

   				        	if(userId2 != null){
   				        		Intent nintent = new Intent(getApplicationContext(), SubmitOrder.class);
   				        		nintent.putExtra("CompanyName", companyName);
   					    		nintent.putExtra("EMPLOYEEUSERID", employeeUserId);
   				                nintent.putExtra("EMPLOYEENAME" , employeeName);
   				                nintent.putExtra("EMPLOYEEMAILID" , employeeEmail);
   				                nintent.putExtra("UserId", userId2);
   				                nintent.putExtra("FirstName", firstName);
   				                nintent.putExtra("LastName", lastName);
   				                nintent.putExtra("UserEmail", userEmail);
   				                nintent.putExtra("Logo", logo);
   				                nintent.putExtra("AddressId", addressId);
   				            	nintent.putExtra("KEY_COMPANYID", companyId);
   				            	nintent.putExtra("LocationId", locationId);
   				            	nintent.putExtra("City", city);
   				                nintent.putExtra("State", state);
   				                nintent.putExtra("Line1", line1);
   				                nintent.putExtra("Line2", addressLine2);
   				                nintent.putExtra("Zip", zip);
   				                nintent.putExtra("PageName", pageName);
   				                nintent.putExtra("AppId", appId);
   				                nintent.putExtra("bgColor", bgColor);
   				                nintent.putExtra("ForeColour", foreColor);
   				                nintent.putExtra("AppName", appName);
   				                nintent.putExtra("ButtonTextColor", buttonTextColor);
   				                nintent.putExtra("TabColor", tabColor);
   				                nintent.putExtra("HeaderTextColor", headerTextColor);
   				        		nintent.putExtra("FontSize", fontSize);
   				        		nintent.putExtra("FontStyle", fontStyle);
   				        		nintent.putExtra("FontWeight", fontWeight);
   				        		nintent.putExtra("ButtonFontSize", buttonFontSize);
   				        		nintent.putExtra("ButtonFontStyle", buttonFontStyle);
   				        		nintent.putExtra("ButtonFontWeight", buttonFontWeight);
   				        		nintent.putExtra("HeaderFontSize", headerFontSize);
   				        		nintent.putExtra("HeaderFontStyle", headerFontStyle);
   				        		nintent.putExtra("HeaderFontWeight", headerFontWeight);
   					     		startActivity(nintent);
   				        	}
   				        	else{
   				        		finish();
   				        	}												        	
       				    }
				    });

				
				/**			Create the Dialog.				**/
				dialog = alertbox.create();
				dialog.show();
				
				/**			Assign the Text View			**/
				TextView tv = (TextView) dialog.findViewById(android.R.id.message);
				
				/**			Get the dialog buttons.		**/
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				/**			Set the Font Size for Buttons Text in DIP. 		**/
				negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				
				/**			Set the Font Size for Message Text View in DIP. 		**/
				tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				
				String fontPath = null;
				
				if(fontStyle.equalsIgnoreCase("")){
					return;
				}
				else if(fontStyle.equalsIgnoreCase("Arial")){
					fontPath = "fonts/arial.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Courier New")){
					fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")){
					fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")){
					fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")){
					fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					fontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface myTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
				negativeButton.setTypeface(myTypeface);
				positiveButton.setTypeface(myTypeface);
				tv.setTypeface(myTypeface);
			}
			else if(!orderMessage.equalsIgnoreCase("") && !nextAvailableDate.equalsIgnoreCase("")){
				
				String olderOrderDeliveryDate2 = null;
				SimpleDateFormat formatter;
				SimpleDateFormat formatter2;
				SimpleDateFormat formatter3;
				
				/**	Set the Date Format for nextAvailableDate.	**/
				formatter = new SimpleDateFormat("MM/dd/yyyy");
				formatter2 = new SimpleDateFormat("yyyy-MM-dd");
				formatter3 = new SimpleDateFormat("MM-dd-yyyy");
				try {
					
					/**	Parse the date in MM/dd/yyyy format and reformat it.	**/
					Date parsedDate = formatter.parse(nextAvailableDate);	
					olderOrderDeliveryDate2 = formatter2.format(parsedDate);
					String olderOrderDeliveryDate3 = formatter3.format(parsedDate);
					SimpleDateFormat ySdf = new SimpleDateFormat("yyyy");
					year = Integer.parseInt(ySdf.format(parsedDate));
					SimpleDateFormat m_sdf = new SimpleDateFormat("MM");
					month = Integer.parseInt(m_sdf.format(parsedDate));
					SimpleDateFormat d_sdf = new SimpleDateFormat("dd");
					day = Integer.parseInt(d_sdf.format(parsedDate));
					isoDate = olderOrderDeliveryDate2;
					deliveryDate = olderOrderDeliveryDate2;
					
					/**	Set the parsed date on to button.	**/
					dateButton.setText(olderOrderDeliveryDate3);
				}
				catch (ParseException e1) {
					e1.printStackTrace();
				}

				/**	Message.	**/
				AlertDialog.Builder alertbox = new AlertDialog.Builder(OrderView.this);
				alertbox.setCancelable(false);
				alertbox.setMessage(orderMessage);
				alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface arg0, int arg1) {
				        	
				        	arg0.dismiss();
				        	
				        	/**	Cancel the Activity Timer at onclick of submit button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}
			    			countDownTimer = null;
			    			
			    			/**	Start the Activity Timer at onclick of submit button.	**/
			    			startOrderTimer();
					    
			        		if(orderType2.equalsIgnoreCase("PickUp")){
			        			if(TextUtils.isEmpty(closedNotice)){
			        				fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        			}
			        			else{
			        				if(!customOrderTypeId.equalsIgnoreCase("")){
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", customOrderTypeId , "", String.valueOf(itemCount), "0");
			        				}
			        				else{
			        					fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2 , "", String.valueOf(itemCount), "0");
			        				}
			        			}			        			
			        		}
			        		else{
			        			fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "", orderType2, deliveryZoneId, String.valueOf(itemCount), totalDistance);
			        		}
			        }											        	
			     });
				alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
   				        public void onClick(DialogInterface arg0, int arg1) {
   				        	arg0.dismiss();
   				        	
   				        	/**	Cancel the Activity Timer at onclick of cancel button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}

   				        	if(userId2 != null){
   				        		Intent nintent = new Intent(getApplicationContext(), SubmitOrder.class);
   				        		nintent.putExtra("CompanyName", companyName);
   					    		nintent.putExtra("EMPLOYEEUSERID", employeeUserId);
   				                nintent.putExtra("EMPLOYEENAME" , employeeName);
   				                nintent.putExtra("EMPLOYEEMAILID" , employeeEmail);
   				                nintent.putExtra("UserId", userId2);
   				                nintent.putExtra("FirstName", firstName);
   				                nintent.putExtra("LastName", lastName);
   				                nintent.putExtra("UserEmail", userEmail);
   				                nintent.putExtra("Logo", logo);
   				                nintent.putExtra("AddressId", addressId);
   				            	nintent.putExtra("KEY_COMPANYID", companyId);
   				            	nintent.putExtra("LocationId", locationId);
   				            	nintent.putExtra("City", city);
   				                nintent.putExtra("State", state);
   				                nintent.putExtra("Line1", line1);
   				                nintent.putExtra("Line2", addressLine2);
   				                nintent.putExtra("Zip", zip);
   				                nintent.putExtra("PageName", pageName);
   				                nintent.putExtra("AppId", appId);
   				                nintent.putExtra("bgColor", bgColor);
   				                nintent.putExtra("ForeColour", foreColor);
   				                nintent.putExtra("AppName", appName);
   				                nintent.putExtra("ButtonTextColor", buttonTextColor);
   				                nintent.putExtra("TabColor", tabColor);
   				                nintent.putExtra("HeaderTextColor", headerTextColor);
   				        		nintent.putExtra("FontSize", fontSize);
   				        		nintent.putExtra("FontStyle", fontStyle);
   				        		nintent.putExtra("FontWeight", fontWeight);
   				        		nintent.putExtra("ButtonFontSize", buttonFontSize);
   				        		nintent.putExtra("ButtonFontStyle", buttonFontStyle);
   				        		nintent.putExtra("ButtonFontWeight", buttonFontWeight);
   				        		nintent.putExtra("HeaderFontSize", headerFontSize);
   				        		nintent.putExtra("HeaderFontStyle", headerFontStyle);
   				        		nintent.putExtra("HeaderFontWeight", headerFontWeight);
   					     		startActivity(nintent);
   				        	}
   				        	else{
   				        		finish();
   				        	}
       				    }
				    });

				
				/**			Create the Dialog.				**/
				dialog = alertbox.create();
				dialog.show();
				
				/**			Assign the Text View			**/
				TextView tv = (TextView) dialog.findViewById(android.R.id.message);
				
				/**			Get the dialog buttons.		**/
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				/**			Set the Font Size for Buttons Text in DIP. 		**/
				negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				
				/**			Set the Font Size for Message Text View in DIP. 		**/
				tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				
				String fontPath = null;
				
				if(fontStyle.equalsIgnoreCase("")){
					return;
				}
				else if(fontStyle.equalsIgnoreCase("Arial")){
					fontPath = "fonts/arial.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Courier New")){
					fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")){
					fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")){
					fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")){
					fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					fontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface myTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
				negativeButton.setTypeface(myTypeface);
				positiveButton.setTypeface(myTypeface);
				tv.setTypeface(myTypeface);
			}
			else if(!orderMessage.equalsIgnoreCase("") && nextAvailableDate.equalsIgnoreCase("") && addressHistory.size() == 0){
				/**	Message.	**/
				AlertDialog.Builder alertbox = new AlertDialog.Builder(OrderView.this);
				alertbox.setCancelable(false);
				alertbox.setMessage(orderMessage);
				alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface arg0, int arg1) {
				        	
				        	arg0.dismiss();
				        	
				        	/**	Cancel the Activity Timer at onclick of submit button.	**/
			    			if(countDownTimer != null){
			    				countDownTimer.cancel();
			    			}

			        		if(userId2 != null){
		   				        	
		   				        		Intent nintent = new Intent(getApplicationContext(), SubmitOrder.class);
		   				        		nintent.putExtra("CompanyName", companyName);
		   					    		nintent.putExtra("EMPLOYEEUSERID", employeeUserId);
		   				                nintent.putExtra("EMPLOYEENAME" , employeeName);
		   				                nintent.putExtra("EMPLOYEEMAILID" , employeeEmail);
		   				                nintent.putExtra("UserId", userId2);
		   				                nintent.putExtra("FirstName", firstName);
		   				                nintent.putExtra("LastName", lastName);
		   				                nintent.putExtra("UserEmail", userEmail);
		   				                nintent.putExtra("Logo", logo);
		   				                nintent.putExtra("AddressId", addressId);
		   				            	nintent.putExtra("KEY_COMPANYID", companyId);
		   				            	nintent.putExtra("LocationId", locationId);
		   				            	nintent.putExtra("City", city);
		   				                nintent.putExtra("State", state);
		   				                nintent.putExtra("Line1", line1);
		   				                nintent.putExtra("Line2", addressLine2);
		   				                nintent.putExtra("Zip", zip);
		   				                nintent.putExtra("PageName", pageName);
		   				                nintent.putExtra("AppId", appId);
		   				                nintent.putExtra("bgColor", bgColor);
		   				                nintent.putExtra("ForeColour", foreColor);
		   				                nintent.putExtra("AppName", appName);
		   				                nintent.putExtra("ButtonTextColor", buttonTextColor);
		   				                nintent.putExtra("TabColor", tabColor);
		   				                nintent.putExtra("HeaderTextColor", headerTextColor);
		   				        		nintent.putExtra("FontSize", fontSize);
		   				        		nintent.putExtra("FontStyle", fontStyle);
		   				        		nintent.putExtra("FontWeight", fontWeight);
		   				        		nintent.putExtra("ButtonFontSize", buttonFontSize);
		   				        		nintent.putExtra("ButtonFontStyle", buttonFontStyle);
		   				        		nintent.putExtra("ButtonFontWeight", buttonFontWeight);
		   				        		nintent.putExtra("HeaderFontSize", headerFontSize);
		   				        		nintent.putExtra("HeaderFontStyle", headerFontStyle);
		   				        		nintent.putExtra("HeaderFontWeight", headerFontWeight);
		   					     		startActivity(nintent);
		   				        	}
		   				        	else{
		   				        		finish();
		   				        	}
			        }											        	
			     });

				
				/**			Create the Dialog.				**/
				dialog = alertbox.create();
				dialog.show();
				
				/**			Assign the Text View			**/
				TextView tv = (TextView) dialog.findViewById(android.R.id.message);
				
				/**			Get the dialog buttons.		**/
				Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				/**			Set the Font Size for Buttons Text in DIP. 		**/
				negativeButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				positiveButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				
				/**			Set the Font Size for Message Text View in DIP. 		**/
				tv.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				
				String fontPath = null;
				
				if(fontStyle.equalsIgnoreCase("")){
					return;
				}
				else if(fontStyle.equalsIgnoreCase("Arial")){
					fontPath = "fonts/arial.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Courier New")){
					fontPath = "fonts/courier new.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Georgia")){
					fontPath = "fonts/georgia regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					fontPath = "fonts/times new roman regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					fontPath = "fonts/Trebuchet MS.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Verdana")){
					fontPath = "fonts/verdana regular.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Cambria")){
					fontPath = "fonts/cambria.ttf";
				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					fontPath = "fonts/franklin gothic book.ttf";
				}
				Typeface myTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
				negativeButton.setTypeface(myTypeface);
				positiveButton.setTypeface(myTypeface);
				tv.setTypeface(myTypeface);
			}
		}
	}

    public TableRow couponRow;
    public String cashOnlyFlag = "false";
    public TextView convenienceFeeView,totalPriceView,subtotalView;
    public String tipAmount = "0.00", deliveryFee2, allowLoyalty, convenienceFeePercentage2, subtotalText;
    public String headerText, detailText, noteText, infoText;
    public String selectedText = null;

    public double distanceMeters;

    public com.google.android.gms.location.LocationSettingsRequest orderApi;

    public com.google.android.gms.location.FusedLocationProviderClient addressLookupPresenter;

    public com.google.android.gms.location.SettingsClient dataProvider;

    public com.google.android.gms.location.LocationCallback addressRequest;

    /**
     * subTotal must parse as a plain decimal with no currency symbol; a null or non-numeric value
     * throws before any row is touched.
     */
    public void updateTotals(String subTotal) {

        double dSubTotal = Double.parseDouble(subTotal);
        // A zero tip hides the tip row; the tip view is written again just below.
        if (dSubTotal == 0)
        {
            tipRow.setVisibility(View.GONE);
            TextAppender.appendAndSet(new StringBuilder(), currencySymbol, "0.00", Tipmoney);

        }
        else
        {
            tipRow.setVisibility(View.VISIBLE);
        }

        String subTotalString = String.format("%.02f", Double.parseDouble(subTotal));
        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, subTotalString, Tipmoney);
        // tipAmount holds the tip rounded to two places, for example "12.5" becomes "12.50".
        tipAmount = subTotalString;

        // An empty, "0" or "0.00" fee value counts as no convenience fee; other spellings of zero,
        // such as "0.0", take the fee branch.
        if(convenienceFeePercentage==null || convenienceFeePercentage.equalsIgnoreCase("") || convenienceFeePercentage.equalsIgnoreCase("0") || convenienceFeePercentage.equalsIgnoreCase("0.00"))
        {
            Conveniencerow.setVisibility(View.GONE);

            // Records a zero fee so code reading convenienceFeePercentage2 sees no fee in this
            // case.
            convenienceFeePercentage2 = "0";

            // totalSum may or may not begin with the currency symbol; substring(1) drops exactly
            // one leading character, so the symbol is assumed to be a single character.
            if(totalSum.contains(currencySymbol))
            {
                double dTotal = Double.parseDouble(totalSum.substring(1));

                // The shown total is the stored total plus this subtotal, for example "$10.00"
                // plus "2.50" gives 12.50.
                double dSum = dTotal + Double.parseDouble(subTotal);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
            else
            {
                double dTotal = Double.parseDouble(totalSum);
                Double dSum = dTotal + Double.parseDouble(subTotal);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
        }

        else
        {
            if(couponCode == null)
            {
                Conveniencerow.setVisibility(View.GONE);
                taxtxtid.setVisibility(View.GONE);
                tax_servicetxtid.setVisibility(View.VISIBLE);

                double convenienceFee;
                // Only the exact text "% Convenience", in any case, makes the fee a percentage of
                // the subtotal; any other type treats the value as a flat amount.
                if (convenienceType.equalsIgnoreCase("% Convenience"))
                {
                    // The subtotal field (not the tip passed in) starts with a one-character
                    // currency symbol followed by a number.
                    double subtotal = Double.parseDouble(this.subTotal.substring(1));
                    convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, subtotal, 100);

                }
                else
                {
                    convenienceFee = Double.parseDouble(convenienceFeePercentage);
                }
                // Rounding the fee to two places before it is added keeps later sums consistent
                // with what is displayed.
                convenienceFee = Double.parseDouble(String.format("%.02f", convenienceFee));
                double subTotalValue = Double.parseDouble(this.subTotal.substring(1));
                double deliveryFee = TaxCalculator.addAmount(taxFee, 1, subTotalValue);

                double totalFee = TaxCalculator.addAmount(this.deliveryFee, 1, deliveryFee);
                // pendingNote must parse as a number here, taxFee and this.deliveryFee after
                // their currency symbol; null or empty text throws.
                double totalDeliveryFee = totalFee + Double.parseDouble(pendingNote);
                double taxAmount = ParsedNumbers.parseAndSum(subTotal, totalDeliveryFee, convenienceFee);

                // commissionFeePercentage is applied as a percentage of the summed base amount.
                double total = PercentCalculator.percentOf(commissionFeePercentage, taxAmount,  100);

                taxAmount = NumberFormatter.formatAndAdd("%.02f", new Object[]{total}, convenienceFee);
                taxAmount = Double.parseDouble(String.format("%.02f", taxAmount));

                // This repeats the delivery sum on the full, undiscounted subtotal to produce the
                // value stored in totalSum.
                double subTotalValue1 = Double.parseDouble(this.subTotal.substring(1));
                double deliveryFee1 = TaxCalculator.addAmount(taxFee, 1, subTotalValue1);
                double totalFee1 = TaxCalculator.addAmount(this.deliveryFee, 1, deliveryFee1);
                double total1 = totalFee1 + Double.parseDouble(pendingNote);

                total1 = total1 + Double.parseDouble(subTotal);
                total1 =  Double.parseDouble(String.format("%.02f", (total1)));

                // distanceMeters is added straight into the fee amount, so whatever it holds
                // changes the displayed fee one for one.
                taxAmount = taxAmount+distanceMeters;
                taxAmount =  Double.parseDouble(String.format("%.02f", (taxAmount)));

                String taxAmountFormat = String.format("%.02f", (taxAmount));

                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, taxAmountFormat, convenienceFeeView);
                // taxFee is read with its first character (the currency symbol) dropped.
                double newDeliveryChargeForStore = Double.parseDouble(taxFee.substring(1));
                String newTotalAmount = String.format("%.02f", (taxAmount+newDeliveryChargeForStore));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, newTotalAmount, TaxService);

                convenienceFeePercentage2 = taxAmountFormat;
                // totalSum is overwritten with an unsymbolled value, so a later call takes the
                // branch without a symbol.
                totalSum = String.valueOf(total1);
            }
            else
            {
                // A coupon is applied: fees are computed on the discounted subtotal.
                String discountType = OrderSession.discountType;
                String isMobile = OrderSession.discountCategory;
                String discountPercentage = OrderSession.discountRate;
                String discount = OrderSession.discountAmount;
                // The rate must parse as a number even when the discount is a fixed amount.
                Double discountArray = Double.parseDouble(discountPercentage);
                String.format("%.02f", discountArray);
                String discountedSubtotal;

                // Only "User Discount" lowers the subtotal; in the other branches the discount is
                // added rather than subtracted.
                if(discountType.equalsIgnoreCase("$ Amount") && isMobile.equalsIgnoreCase("User Discount") )
                {
                    double subtotalDouble = Double.parseDouble(this.subTotal.substring(1));
                    discountedSubtotal = String.format("%.02f", (subtotalDouble - discountArray));
                    Double.parseDouble(discountedSubtotal);
                }
                else if(discountType.equalsIgnoreCase("% Discount") && isMobile.equalsIgnoreCase("User Discount"))
                {
                    double subtotalDouble = Double.parseDouble(this.subTotal.substring(1));
                    double subtotalDouble2 = Double.parseDouble(this.subTotal.substring(1));
                    // A percent discount takes rate times subtotal over 100, for example 10% of
                    // 20.00 gives 18.00.
                    discountedSubtotal = String.format("%.02f", ((subtotalDouble - discountArray * subtotalDouble2 / 100)));
                    Double.parseDouble(discountedSubtotal);
                }
                else if(discountType.equalsIgnoreCase("$ Amount"))
                {
                    double subtotalDouble = Double.parseDouble(this.subTotal.substring(1));
                    discountedSubtotal = String.format("%.02f", (discountArray + subtotalDouble));
                    Double.parseDouble(discountedSubtotal);

                }
                else if (discountType.equalsIgnoreCase("% Discount"))
                {
                    double subtotalDouble = Double.parseDouble(this.subTotal.substring(1));
                    double subtotalDouble2 = Double.parseDouble(this.subTotal.substring(1));
                    discountedSubtotal = String.format("%.02f", (subtotalDouble + discountArray * subtotalDouble2 / 100));
                    Double.parseDouble(discountedSubtotal);
                }

                Conveniencerow.setVisibility(View.GONE);
                taxtxtid.setVisibility(View.GONE);
                tax_servicetxtid.setVisibility(View.VISIBLE);

                double convenienceFee;
                if (convenienceType.equalsIgnoreCase("% Convenience"))
                {
                    double actualSubtotal = Double.parseDouble(this.subTotal.substring(1));
                    double discountSubtotal = Double.parseDouble(discount);
                    // The percentage fee uses the subtotal minus OrderSession.discountAmount, not
                    // the discountedSubtotal computed above.
                    double subtotal =  actualSubtotal - discountSubtotal;

                    convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, subtotal, 100);

                }
                else
                {
                    convenienceFee = Double.parseDouble(convenienceFeePercentage);
                }
                convenienceFee = Double.parseDouble(String.format("%.02f", convenienceFee));

                double actualSubtotal = Double.parseDouble(this.subTotal.substring(1));
                double discountSubtotal = Double.parseDouble(discount);
                double subtotal =  actualSubtotal - discountSubtotal;

                double deliveryFee = TaxCalculator.addAmount(taxFee, 1, subtotal);

                double totalFee = TaxCalculator.addAmount(this.deliveryFee, 1, deliveryFee);
                double totalDeliveryFee = totalFee + Double.parseDouble(pendingNote);
                double taxAmount = ParsedNumbers.parseAndSum(subTotal, totalDeliveryFee, convenienceFee);


                double total = PercentCalculator.percentOf(commissionFeePercentage, taxAmount,  100);

                taxAmount = NumberFormatter.formatAndAdd("%.02f", new Object[]{total}, convenienceFee);
                taxAmount = Double.parseDouble(String.format("%.02f", taxAmount));

                double subTotalValue = Double.parseDouble(this.subTotal.substring(1));
                double deliveryFee1 = TaxCalculator.addAmount(taxFee, 1, subTotalValue);
                double totalFee1 = TaxCalculator.addAmount(this.deliveryFee, 1, deliveryFee1);
                double total2 = totalFee1 + Double.parseDouble(pendingNote);
                total2 = total2 + Double.parseDouble(subTotal);
                total2 =  Double.parseDouble(String.format("%.02f", (total2)));

                taxAmount = taxAmount+distanceMeters;
                taxAmount =  Double.parseDouble(String.format("%.02f", (taxAmount)));

                double newDeliveryChargeForStore = Double.parseDouble(taxFee.substring(1));

                String taxAmountFormat = String.format("%.02f", (taxAmount));

                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, taxAmountFormat, convenienceFeeView);

                String newTotalAmount = String.format("%.02f", (taxAmount+newDeliveryChargeForStore));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, newTotalAmount, TaxService);

                convenienceFeePercentage2 = taxAmountFormat;

                // For a user discount the discount amount comes off the stored total; otherwise it
                // is added.
                if(isMobile.equalsIgnoreCase("User Discount"))
                {
                    totalSum = String.valueOf(Double.parseDouble(String.format("%.02f",Double.valueOf(total2 - Double.parseDouble(discount)))));
                }
                else
                {
                    totalSum = String.valueOf(Double.parseDouble(String.format("%.02f",Double.valueOf( total2+ Double.parseDouble(discount)))));
                }
            }

            if(totalSum.contains(currencySymbol))
            {

                double dTotal = Double.parseDouble(totalSum.substring(1));

                // The grand total is the stored total plus the final fee string saved in
                // convenienceFeePercentage2.
                double dSum = dTotal + Double.parseDouble(convenienceFeePercentage2);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
            else
            {

                double dTotal = Double.parseDouble(totalSum);
                double dSum = dTotal + Double.parseDouble(convenienceFeePercentage2);
                StringBuilder builder = new StringBuilder();
                builder.append(currencySymbol);
                LabelValueBinder.bind(builder, String.format("%.02f",dSum), totalPriceView);
            }
        }
    }

    /**
     * Builds the location client objects and a request for repeated updates; updates begin only
     * once this request is passed to the location services.
     */
    @SuppressLint("RestrictedApi")
    public final void initLocationServices() {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        addressLookupPresenter = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this);
        dataProvider = com.google.android.gms.location.LocationServices.getSettingsClient(this);

        addressRequest = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Each location result stores the latest fix and then checks whether the user has
                // moved far enough to refresh.
                OrderView.this.lastLocation = result.getLastLocation();
                DateFormat.getTimeInstance().format(new Date());
                refreshLocationIfMoved(OrderView.this);
            }
        };

        // Address lookup starts disabled until something turns it on.
        this.addressLookupEnabled = Boolean.valueOf(false);

        this.locationRequest = new LocationRequest();
        LocationRequest locationRequest = this.locationRequest;
        // Values set on the request are in milliseconds, so this is a 10 second interval and a 5
        // second fastest interval.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(100);
        ArrayList<LocationRequest> requests = new ArrayList();
        LocationRequest request = this.locationRequest;
        // The request was just created, so this check always passes and the list always holds one
        // request.
        if (request != null) {
            requests.add(request);
        }
        this.orderApi = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
    }
	public EditText billingZipCode;
	public EditText cvv;
	public EditText billingZip;
	public Button backButton;
	public String defaultBillingLine1;
	public String defaultBillingLine2;
	public String defaultBillingCity;
	public String defaultBillingState;
	public boolean excuteNextButton = true;
	public boolean canShowDialog = true;

	/**
	 * Builds and shows the card-entry dialog once; canShowDialog stays false after show() until
	 * the close icon sets it back, so repeated calls while the dialog is up do nothing.
	 */
	public void showCardDialog2() {
		if (canShowDialog) {

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			View view1 = inflater.inflate(R.layout.credit_card_details, null);
			builder2.setView(view1);
			// The activity window, not the dialog, is set to full height here.
			WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
			layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			this.getWindow().setAttributes(layoutParams);



			cardHolderFirstName = (EditText) view1.findViewById(R.id.cardholderfirstname);
			cardHolderLastName = (EditText) view1.findViewById(R.id.cardholderlastname);
			cardNumber = (EditText) view1.findViewById(R.id.cardnumber);
			expiryMonthSpinner = (Spinner) view1.findViewById(R.id.expiremonth);
			expiryYearSpinner = (Spinner) view1.findViewById(R.id.expireyear);

			billingZipCode = (EditText) view1.findViewById(R.id.billingZipCode);
			cvv = (EditText) view1.findViewById(R.id.cvv);
			billingLine1 = (EditText) view1.findViewById(R.id.billingLine1);
			billingLine2 = (EditText) view1.findViewById(R.id.billingLine2);
			billingCity = (EditText) view1.findViewById(R.id.billingCity);
			billingState = (EditText) view1.findViewById(R.id.billingState);
			billingZip = (EditText) view1.findViewById(R.id.billingZip);
			final Button submitButton = (Button) view1.findViewById(R.id.SubmitCard);


			final ImageView closeImage = (ImageView) view1.findViewById(R.id.closealert);

			TextView title = (TextView) view1.findViewById(R.id.textView1);
			final LinearLayout titleLayout = (LinearLayout) view1.findViewById(R.id.LinearLayoutcard);
			itemScrollView = (ScrollView) view1.findViewById(R.id.MyScrollView);
			final LinearLayout touchLayout = (LinearLayout) view1.findViewById(R.id.Mytouchlayout);
			final LinearLayout billingAddressLayout = (LinearLayout) view1.findViewById(R.id.Billingaddrerssmainlayout);
			final TextView billingAddressTitle = (TextView) view1.findViewById(R.id.IsBillingAddress);
			final RadioGroup billingGroup = (RadioGroup) view1.findViewById(R.id.Billingaddress);
			final RadioButton yesRadio = (RadioButton) view1.findViewById(R.id.BillingaddressYes);
			final RadioButton noButton = (RadioButton) view1.findViewById(R.id.BillingaddressNo);
			final TextView yesText = (TextView) view1.findViewById(R.id.BillingaddressYes_Txt);
			final TextView noText = (TextView) view1.findViewById(R.id.BillingaddressNo_Txt);
			final TextView creditCardPolicy=(TextView)view1.findViewById(R.id.CreditCardPolicy);

			//Hide the credit card policy for the food truck build
			String appType=getResources().getString(R.string.app_id);
			String emeraldBuild = getResources().getString(R.string.app_id_food_truck);
			if(appType.equalsIgnoreCase(emeraldBuild)){
				creditCardPolicy.setVisibility(View.GONE);
			}else{
				creditCardPolicy.setVisibility(View.VISIBLE);
			}
			//Hide the Keyboard when we touch any where

			touchLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(touchLayout.getWindowToken(), 0);
					return true;
				}
			});
			// Any scroll of the form hides the soft keyboard.
			itemScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
				@Override
				public void onScrollChanged() {
					InputMethodManager inputManager = (InputMethodManager)                      getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(itemScrollView.getRootView().getWindowToken(), 0);
				}
			});
			SharedPreferences defaultCardDetail = getSharedPreferences(
					"PageStyles", 0);
			String showTitle=defaultCardDetail.getString("PageStylesShowTitle","");
			String titleBackgroundColor=defaultCardDetail.getString("PageStylesTitleBarColor","");

			// An empty or missing PageStylesShowTitle behaves like any value other than "true":
			// hidden title, page background color and a black close icon.
			if(!showTitle.equalsIgnoreCase("")){
				if(showTitle.equalsIgnoreCase("true")){
					title.setVisibility(View.VISIBLE);
					// The title bar color and raised elevation apply only when the title is shown;
					// otherwise the page bgColor is used with zero elevation.
					if(!titleBackgroundColor.equalsIgnoreCase("")){
						titleLayout.setBackground(DrawableFactory.colorBackground(titleBackgroundColor));
						float elevation = getResources().getDimension(R.dimen.hearder_elevation);
						titleLayout.setElevation(elevation);

					}
					if(!headerFontStyle.equalsIgnoreCase("")){
						// Font names are matched case-insensitively against a fixed list; each
						// maps to a file under the assets "fonts" folder.
						String titleFontPath = null;
						if(headerFontStyle.equalsIgnoreCase("Arial")){
							titleFontPath = "fonts/arial.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Courier New")){
							titleFontPath="fonts/courier new.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Georgia")){
							titleFontPath="fonts/georgia regular.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Times New Roman")){
							titleFontPath="fonts/times new roman regular.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Trebuchet MS")){
							titleFontPath="fonts/Trebuchet MS.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Verdana")){
							titleFontPath = "fonts/verdana regular.ttf";

						}else if(headerFontStyle.equalsIgnoreCase("Cambria")){
							titleFontPath = "fonts/cambria.ttf";

						}
						else if(headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
							titleFontPath = "fonts/franklin gothic book.ttf";
						}
						Typeface titleTypeFace = titleFontPath == null ? null : Typeface.createFromAsset(getAssets(),titleFontPath);
						title.setTypeface(titleTypeFace);
					}
					if(!headerTextColor.equalsIgnoreCase("")){
						title.setTextColor(Color.parseColor(headerTextColor));
						// The close icon takes the header text color so it stays visible on the
						// title bar.
						closeImage.setColorFilter(Color.parseColor(headerTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);
					}
				}else{
					title.setVisibility(View.INVISIBLE);
					if(!bgColor.equalsIgnoreCase("")){
						titleLayout.setBackground(DrawableFactory.colorBackground(bgColor));
						float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
						titleLayout.setElevation(elevation);
					}
					// With no visible title the close icon is tinted black against the page
					// background.
					closeImage.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
				}
			}else{
				title.setVisibility(View.INVISIBLE);
				if(!bgColor.equalsIgnoreCase("")){
					titleLayout.setBackground(DrawableFactory.colorBackground(bgColor));
					float elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
					titleLayout.setElevation(elevation);
				}
				closeImage.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
			}


			expiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					// The selected spinner row is recolored each time a selection is made, since
					// the spinner draws that view itself.
					if(!foreColor.equalsIgnoreCase("")){
						((TextView) view).setTextColor(Color.parseColor(foreColor));
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			expiryMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

					if(!foreColor.equalsIgnoreCase("")){
						((TextView) view).setTextColor(Color.parseColor(foreColor));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
			// Setting the Dynamic Colors for the Fields
			if(!foreColor.equalsIgnoreCase("")){
				cardHolderFirstName.setTextColor(Color.parseColor(foreColor));
				cardHolderLastName.setTextColor(Color.parseColor(foreColor));
				cardNumber.setTextColor(Color.parseColor(foreColor));
				billingZipCode.setTextColor(Color.parseColor(foreColor));
				cvv.setTextColor(Color.parseColor(foreColor));
				billingLine1.setTextColor(Color.parseColor(foreColor));
				billingLine2.setTextColor(Color.parseColor(foreColor));
				billingCity.setTextColor(Color.parseColor(foreColor));
				billingState.setTextColor(Color.parseColor(foreColor));
				billingZip.setTextColor(Color.parseColor(foreColor));
				creditCardPolicy.setTextColor(Color.parseColor(foreColor));
				yesText.setTextColor(Color.parseColor(foreColor));
				noText.setTextColor(Color.parseColor(foreColor));
				billingAddressTitle.setTextColor(Color.parseColor(foreColor));
				// Enabled and disabled states use the same color, so the radio tint does not
				// change when they are disabled.
				int[][] states = new int[][] {
						new int[] { -android.R.attr.state_enabled}, // disabled
						new int[] {android.R.attr.state_enabled}, // enabled
				};

				int[] colors = new int[] {
						Color.parseColor(foreColor),
						Color.parseColor(foreColor)
				};

				ColorStateList myList = new ColorStateList(states, colors);

				yesRadio.setButtonTintList(myList);
				noButton.setButtonTintList(myList);



			}
			// Each field gets a transparent fill with a 2 px border in tabColor; the border is
			// drawn on the background from sample_btn_selector, which is cast to GradientDrawable.
			if (!tabColor.equalsIgnoreCase("")) {
				GradientDrawable rectShape = new GradientDrawable();
				rectShape.setColor(0x00000000);
				rectShape.setCornerRadius(4);
				rectShape.setStroke(2, Color
						.parseColor(tabColor));

				cardHolderFirstName.setBackgroundDrawable(rectShape);
				cardNumber.setBackgroundDrawable(rectShape);
				billingZipCode.setBackgroundDrawable(rectShape);
				cvv.setBackgroundDrawable(rectShape);

				// Replaces the drawable set just above, so the border seen is the one on the
				// selector background.
				cardHolderFirstName.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cardHolderFirstName2 = (GradientDrawable) cardHolderFirstName
						.getBackground();
				cardHolderFirstName2.setColor(0x00000000);
				cardHolderFirstName2.setStroke(2, Color
						.parseColor(tabColor));

				cardHolderLastName.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cardHolderLastName2 = (GradientDrawable) cardHolderLastName
						.getBackground();
				cardHolderLastName2.setColor(0x00000000);
				cardHolderLastName2.setStroke(2, Color
						.parseColor(tabColor));

				cardNumber.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cardNumber2 = (GradientDrawable) cardNumber
						.getBackground();
				cardNumber2.setColor(0x00000000);
				cardNumber2.setStroke(2, Color
						.parseColor(tabColor));

				billingZipCode.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingZipCode2 = (GradientDrawable) billingZipCode
						.getBackground();
				billingZipCode2.setColor(0x00000000);
				billingZipCode2.setStroke(2, Color
						.parseColor(tabColor));

				cvv.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable cvvBackground = (GradientDrawable) cvv
						.getBackground();
				cvvBackground.setColor(0x00000000);
				cvvBackground.setStroke(2, Color
						.parseColor(tabColor));
				//To Change the month spinner background and border color
				expiryMonthSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable expiryMonthSpinner2 = (GradientDrawable) expiryMonthSpinner
						.getBackground();
				expiryMonthSpinner2.setColor(0x00000000);
				expiryMonthSpinner2.setStroke(2, Color
						.parseColor(tabColor));
				//To Change the year spinner background and border color
				expiryYearSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable expiryYearSpinner2 = (GradientDrawable) expiryYearSpinner
						.getBackground();
				expiryYearSpinner2.setColor(0x00000000);
				expiryYearSpinner2.setStroke(2, Color
						.parseColor(tabColor));



				billingLine1.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingLine12 = (GradientDrawable) billingLine1
						.getBackground();
				billingLine12.setColor(0x00000000);
				billingLine12.setStroke(2, Color
						.parseColor(tabColor));

				billingLine2.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingLine22 = (GradientDrawable) billingLine2
						.getBackground();
				billingLine22.setColor(0x00000000);
				billingLine22.setStroke(2, Color
						.parseColor(tabColor));

				billingCity.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingCity2 = (GradientDrawable) billingCity
						.getBackground();
				billingCity2.setColor(0x00000000);
				billingCity2.setStroke(2, Color
						.parseColor(tabColor));

				billingState.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingState2 = (GradientDrawable) billingState
						.getBackground();
				billingState2.setColor(0x00000000);
				billingState2.setStroke(2, Color
						.parseColor(tabColor));

				billingZip.setBackgroundResource(R.drawable.sample_btn_selector);
				GradientDrawable billingZip2 = (GradientDrawable) billingZip
						.getBackground();
				billingZip2.setColor(0x00000000);
				billingZip2.setStroke(2, Color
						.parseColor(tabColor));

			}

			//For Setting the Fonts style
			if (!fontStyle.equalsIgnoreCase("")) {
				if(fontStyle.equalsIgnoreCase("Arial")){
					billingFontPath = "fonts/arial.ttf";

				}else if(fontStyle.equalsIgnoreCase("Courier New")){
					billingFontPath="fonts/courier new.ttf";

				}else if(fontStyle.equalsIgnoreCase("Georgia")){
					billingFontPath="fonts/georgia regular.ttf";

				}else if(fontStyle.equalsIgnoreCase("Times New Roman")){
					billingFontPath="fonts/times new roman regular.ttf";

				}else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){
					billingFontPath="fonts/Trebuchet MS.ttf";

				}else if(fontStyle.equalsIgnoreCase("Verdana")){
					billingFontPath = "fonts/verdana regular.ttf";

				}else if(fontStyle.equalsIgnoreCase("Cambria")){
					billingFontPath = "fonts/cambria.ttf";

				}
				else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					billingFontPath = "fonts/franklin gothic book.ttf";
				}
				billingTypeface = billingFontPath == null ? null : Typeface.createFromAsset(getAssets(),billingFontPath);
				cardHolderFirstName.setTypeface(billingTypeface);
				cardHolderLastName.setTypeface(billingTypeface);
				cardNumber.setTypeface(billingTypeface);
				billingZipCode.setTypeface(billingTypeface);
				cvv.setTypeface(billingTypeface);
				billingLine1.setTypeface(billingTypeface);
				billingLine2.setTypeface(billingTypeface);
				billingCity.setTypeface(billingTypeface);
				billingState.setTypeface(billingTypeface);
				billingZip.setTypeface(billingTypeface);
				creditCardPolicy.setTypeface(billingTypeface);
				yesText.setTypeface(billingTypeface);
				noText.setTypeface(billingTypeface);
				billingAddressTitle.setTypeface(billingTypeface);
			}

			//For Setting the Submit Button font, colors and touch feedback



			if(!buttonFontStyle.equalsIgnoreCase("")){
				if(buttonFontStyle.equalsIgnoreCase("Arial")){
					buttonFontPath = "fonts/arial.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Courier New")){
					buttonFontPath="fonts/courier new.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Georgia")){
					buttonFontPath="fonts/georgia regular.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Times New Roman")){
					buttonFontPath="fonts/times new roman regular.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Trebuchet MS")){
					buttonFontPath="fonts/Trebuchet MS.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Verdana")){
					buttonFontPath = "fonts/verdana regular.ttf";

				}else if(buttonFontStyle.equalsIgnoreCase("Cambria")){
					buttonFontPath = "fonts/cambria.ttf";

				}
				else if(buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")){
					buttonFontPath = "fonts/franklin gothic book.ttf";
				}
				buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(),buttonFontPath);
				submitButton.setTypeface(buttonTypeface);
			}


			// The resting submit style is applied only when tabColor is set; the touch handler
			// reapplies it on up and cancel.
			if (!tabColor.equalsIgnoreCase("")) {
				ButtonStyler2.applyStyle(buttonAlpha, OrderView.this, tabColor, allowNotes,
						8, submitButton);

				if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
					// The alpha is held on the button by a zero-length-change animation so it
					// stays after the style is applied.
					float alpha = Float.parseFloat(buttonAlpha);
					ButtonAnimations.fadeButton(alpha, alpha, true, submitButton);
				}



			}
			if (!buttonTextColor.equalsIgnoreCase("")) {

				submitButton.setTextColor(Color.parseColor(buttonTextColor));
			}
			submitButton.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (tabColor.equalsIgnoreCase(""))
						return false;
					// Press swaps in the pressed background; up or cancel restores the normal
					// style, text color and alpha.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
						submitButton.setBackground(DrawableFactory.pressedBackground(OrderView.this, tabColor,
								pressedColor, 8));
					} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

						if (!buttonTextColor.equalsIgnoreCase(""))
							submitButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.applyStyle(buttonAlpha, OrderView.this, tabColor, allowNotes,
								8, submitButton);

						if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
							float alpha = Float.parseFloat(buttonAlpha);
							AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
							// fillAfter keeps the alpha once the animation ends, otherwise the
							// button would return to full opacity.
							animation.setFillAfter(true);
							submitButton.startAnimation(animation);
						}

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!buttonTextColor.equalsIgnoreCase(""))
							submitButton.setTextColor(Color.parseColor(buttonTextColor));
						ButtonStyler2.applyStyle(buttonAlpha, OrderView.this, tabColor, allowNotes,
								8, submitButton);

						if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
							float alpha = Float.parseFloat(buttonAlpha);
							AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
							animation.setFillAfter(true);
							submitButton.startAnimation(animation);
						}

					}
					// Returning false lets the click listener still receive the tap after this
					// visual feedback.
					return false;
				}

			});



			// Scale the radio buttons with the configured text size
			float height2 = getResources().getDimension(R.dimen.text_size);
			float dpHeight = height2 / getResources().getDisplayMetrics().density;
			float size=1;
			// Truncated to int, so for example 24.6 dp still selects the 1.2 case.
			switch ((int) (dpHeight)) {
				case 16:
					size = 1f;
					break;
				case 24:
					size = 1.2f;
					break;
				case 28:
					size = 1.5f;
					break;
			}
			yesRadio.setScaleX(size);
			yesRadio.setScaleY(size);
			noButton.setScaleX(size);
			noButton.setScaleY(size);

			// The labels are separate TextViews, so a tap on the text is forwarded to its radio
			// button.
			yesText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					yesRadio.performClick();
				}
			});
			noText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					noButton.performClick();
				}
			});

			// The same-as-delivery choice is offered only for Delivery or Shipping orders; other
			// types force "No" and hide the question.
			if(orderType2.equalsIgnoreCase("Delivery")||orderType2.equalsIgnoreCase("Shipping")){
				yesRadio.setChecked(true);
				noButton.setChecked(false);
				billingAddressTitle.setVisibility(View.VISIBLE);
				billingGroup.setVisibility(View.VISIBLE);
			}else{
				yesRadio.setChecked(false);
				noButton.setChecked(true);
				billingAddressTitle.setVisibility(View.GONE);
				billingGroup.setVisibility(View.GONE);
			}
			// Read right after the order-type block, so this follows the checked state that block
			// just set.
			if(yesRadio.isChecked()) {
				// "Yes" locks the billing fields and fills them with the stored default address.
				billingLine1.setFocusable(false);
				billingLine2.setFocusable(false);
				billingCity.setFocusable(false);
				billingState.setFocusable(false);
				billingZip.setFocusable(false);

				billingLine1.setText(defaultBillingLine1);
				billingLine2.setText(defaultBillingLine2);
				billingCity.setText(defaultBillingCity);
				billingState.setText(defaultBillingState);
				billingZip.setText(defaultBillingZip);
			}
			else if(noButton.isChecked()){

				// "No" makes the fields editable but still prefills the defaults on first show;
				// only a later switch to "No" clears them.
				billingLine1.setFocusableInTouchMode(true);
				billingLine2.setFocusableInTouchMode(true);
				billingCity.setFocusableInTouchMode(true);
				billingState.setFocusableInTouchMode(true);
				billingZip.setFocusableInTouchMode(true);

				billingLine1.setText(defaultBillingLine1);
				billingLine2.setText(defaultBillingLine2);
				billingCity.setText(defaultBillingCity);
				billingState.setText(defaultBillingState);
				billingZip.setText(defaultBillingZip);
			}

			// Registered after the initial setChecked calls, so these listeners do not fire for
			// the setup above.
			yesRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(orderType2.equalsIgnoreCase("Delivery")||orderType2.equalsIgnoreCase("Shipping")){
						if (isChecked) {
							billingLine1.setFocusable(false);
							billingLine2.setFocusable(false);
							billingCity.setFocusable(false);
							billingState.setFocusable(false);
							billingZip.setFocusable(false);

							billingLine1.setText(defaultBillingLine1);
							billingLine2.setText(defaultBillingLine2);
							billingCity.setText(defaultBillingCity);
							billingState.setText(defaultBillingState);
							billingZip.setText(defaultBillingZip);
						}
					}else{
						yesRadio.setChecked(false);
						noButton.setChecked(true);
					}
				}
			});
			noButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Switching to "No" blanks the billing fields so the customer types a separate
					// address.
					if (isChecked) {
						billingLine1.setFocusableInTouchMode(true);
						billingLine2.setFocusableInTouchMode(true);
						billingCity.setFocusableInTouchMode(true);
						billingState.setFocusableInTouchMode(true);
						billingZip.setFocusableInTouchMode(true);

						billingLine1.setText("");
						billingLine2.setText("");
						billingCity.setText("");
						billingState.setText("");
						billingZip.setText("");
					}
				}
			});
			// Closing resets both flags so the dialog can be shown and an order submitted again,
			// and re-enables nextButton.
			closeImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					 canShowDialog=true;
					canSubmit2=true;
					cardDialog.dismiss();
					nextButton.setEnabled(true);
					InputMethodManager inputManager = (InputMethodManager)
							getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(closeImage.getWindowToken(), 0);



				}
			});

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Runs before any validation, so billing fields are saved and nextButton is
					// re-enabled even when a check below fails.
					nextButton.setEnabled(true);
					SharedPreferences billingAddressDetails = getSharedPreferences(
							"BillingAddress", 0);
					SharedPreferences.Editor edit = billingAddressDetails
							.edit();
					PreferenceFieldSaver.saveText(billingLine1,edit,"billingLine1");
					PreferenceFieldSaver.saveText(billingLine2,edit,"billingLine2");
					PreferenceFieldSaver.saveText(billingCity,edit,"billingCity");
					PreferenceFieldSaver.saveText(billingState,edit,"billingState");

					edit.putString("billingZip", billingZip.getText()
							.toString());

					// Saved synchronously before validation so the entered billing address
					// persists whatever the outcome of the checks.
					edit.commit();


					// Checks stop at the first failing field, so only one error is shown per tap;
					// order is first name, last name, card number, expiry, CVV, billing fields.
					if(TextLengthHelper.trimmedLength(cardHolderFirstName) == 0){
						cardHolderFirstName.setError(Html.fromHtml("<font color='red'>"  + "Please Enter Card Holder First Name" + "</font>"));
					}else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
						cardHolderFirstName.setError(Html.fromHtml("<font color='red'>" + "First Name must be minimum Two Characters" + "</font>"));
					}else if(TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
						cardHolderLastName.setError(Html.fromHtml("<font color='red'>"  + "Please Enter Card Holder Last Name" + "</font>"));
					}else if(TextLengthHelper.trimmedLength(cardHolderLastName) < 1){
						cardHolderLastName.setError(Html.fromHtml("<font color='red'>"  + "First Name must be minimum One Character" + "</font>"));
					}else if(TextLengthHelper.trimmedLength(cardNumber) == 0){
						cardNumber.setError(Html.fromHtml("<font color='red'>" + "Please Enter Card Number" + "</font>"));
					} else if (!(TextLengthHelper.trimmedLength(cardNumber) >= 16)) {
						cardNumber.setError(Html.fromHtml("<font color='red'>" + "Please Enter valid Card Number" + "</font>"));

					    }
					else{
						Calendar cal = Calendar.getInstance();

						// Month precision on both sides: "MM-yyyy" drops the day, so a card
						// expiring this month parses equal to the current month and is accepted by
						// the equals branch below.
						SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
						String expiryMonth = sdf.format(cal.getTime());

						// Spinner items are joined as month-year, for example "07" and "2027" give
						// "07-2027", which must match the "MM-yyyy" pattern or parse throws.
						String expiryDateString = expiryMonthSpinner.getSelectedItem()+"-"+expiryYearSpinner.getSelectedItem();
						try {
							// Expiry before the current month shows an alert and stops; no field
							// error is set because the spinners carry no error text.
							if (sdf.parse(expiryDateString).before(sdf.parse(expiryMonth))) {
								AlertHelper.showMessage(OrderView.this,"Enter valid expiry date", fontStyle);

							}
							else if(sdf.parse(expiryDateString).after(sdf.parse(expiryMonth))||(sdf.parse(expiryDateString).equals(sdf.parse(expiryMonth)))){

								if (cvv.getText().toString().trim().length() == 0) {
									cvv.setError(Html.fromHtml("<font color='red'>" + "Please Enter CVV "
											+ "</font>"));
								} else if (cvv.getText().toString().trim().length() >= 3 &&
										cvv.getText().toString().trim().length() <= 4) {
									if(billingLine1.getText().toString().trim().length() == 0){
										billingLine1.setError(Html.fromHtml("<font color='red'>"     + "Please Enter Billing Line1"
												+ "</font>"));
									} else if(billingCity.getText().toString()
											.trim().length() == 0){
										billingCity.setError(Html.fromHtml("<font color='red'>"
												+ "Please Enter Billing City" + "</font>"));
									} else if(billingState.getText().toString()
											.trim().length() == 0){
										billingState.setError(Html.fromHtml("<font color='red'>"
												+ "Please Enter Billing State" + "</font>"));
									} else if ((billingZip.getText().toString().trim().length() < 5
											|| billingZip.getText().toString().trim().length() > 6)) {
										billingZip.setError(Html.fromHtml("<font color='red'>"
												+ "Please Enter Billing Zip Code" + "</font>"));
									} else {
										// Both flags must still be true for the order task to
										// start; the close icon sets canSubmit2 back to true, and
										// canStartOrder is not changed in this method.
										if(canStartOrder&&canSubmit2){

											new LoadingTask().execute(new Void[0]);
										}
									}
								} else {
									cvv.setError(Html.fromHtml("<font color='red'>"
											+ "Please Enter valid CVV " + "</font>"));
								}
							}





						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

				}
			});



			// Created after all views are configured so the dialog shows with styles and listeners
			// in place.
			cardDialog = builder2.create();
			// Not cancelable, so back or an outside tap cannot dismiss it; the close icon is the
			// exit that resets the flags and re-enables nextButton.
			cardDialog.setCancelable(false);
			cardDialog.show();
			// Cleared only after show(); the close icon is the only place in this method that sets
			// it back to true, since the dialog is not cancelable.
			canShowDialog=false;
		}
	}

    public static String lastOrderValue;
    public String fieldFontName;
    public String buttonFontName;
    public String titleFontName;
    public LinearLayout creditCardDetailsLayout;
    public Button submitCardButton;
    public String selectedValue;
    public Typeface fieldTypeface;
    public String fieldFontPath;
    public String accentColor;
    public ImageView headerImage;
    public Button actionButton;
    public Button placeOrderButton;
    public String deliveryLine1;
    public String pageBackgroundColor;
    public String deliveryLine2;
    public String textColor;
    public String deliveryCity;
    public String titleTextColor;
    public String deliveryState;
    public TextView totalView;
    public String[] options;
    public String deliveryZip;
    public String buttonPressedColor;
    public String buttonBorderColor;
    public String pageTitle;
    public TextView headerTitle;
    public boolean firstLoad = true;
    public int dialogState = 0;
    public boolean canSubmitCard = true;
    public boolean canShowCardDialog = true;
    public boolean saveCardEnabled = true;

    /**
     * Builds and shows the modal card-entry dialog. Does nothing while canShowCardDialog is false,
     * which it becomes right after the dialog is shown; only the close button sets it back to
     * true, so at most one dialog is open at a time from this path.
     */
    public void showCreditCardDialog() {
        // This dialog names the screen's style settings differently; they are the same values.
        fieldFontName = fontStyle;
        buttonFontName = buttonFontStyle;
        titleFontName = headerFontStyle;
        accentColor = tabColor;
        textColor = foreColor;
        titleTextColor = headerTextColor;
        pageBackgroundColor = bgColor;
        buttonPressedColor = pressedColor;
        buttonBorderColor = allowNotes;
        if (canShowCardDialog) {
            // Marks the activity as being in the card-dialog state; other code reads dialogState
            // to know which dialog is active.
            dialogState = 2;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater()
                    .inflate(R.layout.credit_card_details_save_card, null);
            builder.setView(dialogView);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // A height of -1 is MATCH_PARENT, so the activity window fills the screen height while
            // the dialog is up.
            attributes.height = -1;
            getWindow().setAttributes(attributes);
            // Orientation 1 is VERTICAL; the saved-card list scrolls top to bottom and is not
            // reversed.
            LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
            RecyclerView cardRecycler = (RecyclerView) dialogView.findViewById(R.id.Credit_card_recyclerview);
            cardRecycler.setLayoutManager(manager);
            SavedCardAdapter adapter = new SavedCardAdapter(this, cardList);
            cardRecycler.setAdapter(adapter);
            // The adapter reports saved-card taps back to this activity through
            // SavedCardAdapter.Listener.
            adapter.listener = this;
            // Nested scrolling is turned off so the card list scrolls along with the rest of the
            // dialog instead of on its own.
            cardRecycler.setNestedScrollingEnabled(false);
            cardHolderFirstName = (EditText) dialogView.findViewById(R.id.cardholderfirstname);
            cardHolderLastName = (EditText) dialogView.findViewById(R.id.cardholderlastname);
            cardNumber = (EditText) dialogView.findViewById(R.id.cardnumber);
            expiryMonthSpinner = (Spinner) dialogView.findViewById(R.id.expiremonth);
            expiryYearSpinner = (Spinner) dialogView.findViewById(R.id.expireyear);
            billingZipCode = (EditText) dialogView.findViewById(R.id.billingZipCode);
            cvv = (EditText) dialogView.findViewById(R.id.cvv);
            creditCardDetailsLayout = (LinearLayout) dialogView.findViewById(R.id.Credit_card_details_layout);
            billingLine1 = (EditText) dialogView.findViewById(R.id.billingLine1);
            billingLine2 = (EditText) dialogView.findViewById(R.id.billingLine2);
            billingCity = (EditText) dialogView.findViewById(R.id.billingCity);
            billingState = (EditText) dialogView.findViewById(R.id.billingState);
            billingZip = (EditText) dialogView.findViewById(R.id.billingZip);
            submitCardButton = (Button) dialogView.findViewById(R.id.SubmitCard);
            // selectSavedCard binds the picked card to this button under the name addItemButton.
            addItemButton = submitCardButton;
            ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closealert);
            TextView titleView = (TextView) dialogView.findViewById(R.id.textView1);
            LinearLayout headerLayout = (LinearLayout) dialogView.findViewById(R.id.LinearLayoutcard);
            TextView policyView = (TextView) dialogView.findViewById(R.id.CreditCardPolicy);
            TextView billingAddressLabel = (TextView) dialogView.findViewById(R.id.IsBillingAddress);
            RadioGroup billingAddressGroup = (RadioGroup) dialogView.findViewById(R.id.Billingaddress);
            RadioButton billingYes = (RadioButton) dialogView.findViewById(R.id.BillingaddressYes);
            RadioButton billingNo = (RadioButton) dialogView.findViewById(R.id.BillingaddressNo);
            TextView billingYesText = (TextView) dialogView.findViewById(R.id.BillingaddressYes_Txt);
            TextView billingNoText = (TextView) dialogView.findViewById(R.id.BillingaddressNo_Txt);
            // Visibility 8 is GONE and 0 is VISIBLE. The policy text is hidden only when this
            // build's app id matches the food-truck app id.
            if (getResources().getString(R.string.app_id)
                    .equalsIgnoreCase(getResources()
                    .getString(R.string.app_id_food_truck))) {
                policyView.setVisibility(View.GONE);
            } else {
                policyView.setVisibility(View.VISIBLE);
            }
            expiryYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                    // An empty textColor keeps the spinner's default item color. A non-empty value
                    // must be a color string Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
                    if (!OrderView.this.textColor.equalsIgnoreCase("")) {
                        ((TextView) selected).setTextColor(Color.parseColor(OrderView.this.textColor));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            expiryMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
                    // Same rule as the year spinner: the selected month item is recolored only
                    // when textColor is set.
                    if (!OrderView.this.textColor.equalsIgnoreCase("")) {
                        ((TextView) selected).setTextColor(Color.parseColor(OrderView.this.textColor));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
            // Page styles come from the "PageStyles" preferences in private mode (0). Missing keys
            // read as "", which selects the no-title branch below.
            SharedPreferences sharedPreferences = getSharedPreferences("PageStyles", 0);
            String showTitle = sharedPreferences.getString("PageStylesShowTitle", "");
            String titleBarColor = sharedPreferences.getString("PageStylesTitleBarColor", "");
            boolean showTitleEmpty = showTitle.equalsIgnoreCase("");
            String iconColor;
            // The title shows only when PageStylesShowTitle is "true", compared ignoring case. An
            // empty value, or any other value, hides the title (visibility 4 is INVISIBLE) and
            // paints the header with the page background at zero elevation.
            if (!showTitleEmpty) {
                if (showTitle.equalsIgnoreCase("true")) {
                    titleView.setVisibility(View.VISIBLE);
                    if (!titleBarColor.equalsIgnoreCase("")) {
                        // With a title bar color set, the header gets that color and the raised
                        // elevation; with no color, the header keeps its layout default.
                        headerLayout.setBackground(DrawableFactory.backgroundFor(titleBarColor));
                        headerLayout.setElevation(getResources()
                                .getDimension(R.dimen.hearder_elevation));
                    }
                    String fontPath = null;
                    // The font name picks a bundled asset under fonts/. A name outside this list
                    // leaves fontPath null, and the default typeface is then used.
                    if (!titleFontName.equalsIgnoreCase("")) {
                        if (titleFontName.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (titleFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        titleView.setTypeface(fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath));
                    }
                    if (!titleTextColor.equalsIgnoreCase("")) {
                        titleView.setTextColor(Color.parseColor(titleTextColor));
                        iconColor = titleTextColor;
                        // The close icon takes the title text color, so it stays readable on the
                        // title bar. MULTIPLY tints the icon's drawn pixels.
                        closeButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                    if (!pageBackgroundColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(DrawableFactory.backgroundFor(pageBackgroundColor));
                        headerLayout.setElevation(getResources()
                                .getDimension(R.dimen.hearder_zero_elevation));
                    }
                    // Without a title bar the close icon is tinted black against the page
                    // background.
                    iconColor = "#000000";
                    closeButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                titleView.setVisibility(View.INVISIBLE);
                if (!pageBackgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(DrawableFactory.backgroundFor(pageBackgroundColor));
                    headerLayout.setElevation(getResources()
                            .getDimension(R.dimen.hearder_zero_elevation));
                }
                iconColor = "#000000";
                closeButton.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.MULTIPLY);
            }
            // Every text field, label and radio caption shares textColor. Both the disabled and
            // enabled entries of the ColorStateList use it, so the radio tint looks the same in
            // either state.
            if (!textColor.equalsIgnoreCase("")) {
                cardHolderFirstName.setTextColor(Color.parseColor(textColor));
                cardHolderLastName.setTextColor(Color.parseColor(textColor));
                cardNumber.setTextColor(Color.parseColor(textColor));
                billingZipCode.setTextColor(Color.parseColor(textColor));
                cvv.setTextColor(Color.parseColor(textColor));
                billingLine1.setTextColor(Color.parseColor(textColor));
                billingLine2.setTextColor(Color.parseColor(textColor));
                billingCity.setTextColor(Color.parseColor(textColor));
                billingState.setTextColor(Color.parseColor(textColor));
                billingZip.setTextColor(Color.parseColor(textColor));
                policyView.setTextColor(Color.parseColor(textColor));
                billingYesText.setTextColor(Color.parseColor(textColor));
                billingNoText.setTextColor(Color.parseColor(textColor));
                billingAddressLabel.setTextColor(Color.parseColor(textColor));
                ColorStateList list = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                        {android.R.attr.state_enabled}}, new int[]{Color.parseColor(textColor), Color.parseColor(textColor)});
                billingYes.setButtonTintList(list);
                billingNo.setButtonTintList(list);
            }
            // Each field gets the selector background, which must inflate to a GradientDrawable or
            // the cast fails. The fill is then made transparent (0) and a 2px stroke in
            // accentColor is drawn. The shared drawable set first on four of the fields is
            // replaced by these per-field backgrounds.
            if (!accentColor.equalsIgnoreCase("")) {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.TRANSPARENT);
                drawable.setCornerRadius(4.0F);
                drawable.setStroke(2, Color.parseColor(accentColor));
                cardHolderFirstName.setBackgroundDrawable(drawable);
                cardNumber.setBackgroundDrawable(drawable);
                billingZipCode.setBackgroundDrawable(drawable);
                cvv.setBackgroundDrawable(drawable);
                // Each view gets its own inflated background so changing one stroke does not
                // restyle the others.
                cardHolderFirstName.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background = (GradientDrawable) cardHolderFirstName.getBackground();
                background.setColor(Color.TRANSPARENT);
                background.setStroke(2, Color.parseColor(accentColor));
                cardHolderLastName.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background1 = (GradientDrawable) cardHolderLastName.getBackground();
                background1.setColor(Color.TRANSPARENT);
                background1.setStroke(2, Color.parseColor(accentColor));
                cardNumber.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background2 = (GradientDrawable) cardNumber.getBackground();
                background2.setColor(Color.TRANSPARENT);
                background2.setStroke(2, Color.parseColor(accentColor));
                billingZipCode.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background3 = (GradientDrawable) billingZipCode.getBackground();
                background3.setColor(Color.TRANSPARENT);
                background3.setStroke(2, Color.parseColor(accentColor));
                cvv.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background4 = (GradientDrawable) cvv.getBackground();
                background4.setColor(Color.TRANSPARENT);
                background4.setStroke(2, Color.parseColor(accentColor));
                expiryMonthSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background5 = (GradientDrawable) expiryMonthSpinner.getBackground();
                background5.setColor(Color.TRANSPARENT);
                background5.setStroke(2, Color.parseColor(accentColor));
                expiryYearSpinner.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background6 = (GradientDrawable) expiryYearSpinner.getBackground();
                background6.setColor(Color.TRANSPARENT);
                background6.setStroke(2, Color.parseColor(accentColor));
                billingLine1.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background7 = (GradientDrawable) billingLine1.getBackground();
                background7.setColor(Color.TRANSPARENT);
                background7.setStroke(2, Color.parseColor(accentColor));
                billingLine2.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background8 = (GradientDrawable) billingLine2.getBackground();
                background8.setColor(Color.TRANSPARENT);
                background8.setStroke(2, Color.parseColor(accentColor));
                billingCity.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background9 = (GradientDrawable) billingCity.getBackground();
                background9.setColor(Color.TRANSPARENT);
                background9.setStroke(2, Color.parseColor(accentColor));
                billingState.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background10 = (GradientDrawable) billingState.getBackground();
                background10.setColor(Color.TRANSPARENT);
                background10.setStroke(2, Color.parseColor(accentColor));
                billingZip.setBackgroundResource(R.drawable.sample_btn_selector);
                GradientDrawable background11 = (GradientDrawable) billingZip.getBackground();
                background11.setColor(Color.TRANSPARENT);
                background11.setStroke(2, Color.parseColor(accentColor));
            }
            // fieldFontPath is an instance field. An unrecognized font name leaves it at whatever
            // it held before; while that is null, the default typeface is used.
            if (!fieldFontName.equalsIgnoreCase("")) {
                if (fieldFontName.equalsIgnoreCase("Arial")) {
                    fieldFontPath = "fonts/arial.ttf";
                } else if (fieldFontName.equalsIgnoreCase("Courier New")) {
                    fieldFontPath = "fonts/courier new.ttf";
                } else if (fieldFontName.equalsIgnoreCase("Georgia")) {
                    fieldFontPath = "fonts/georgia regular.ttf";
                } else {
                    String fontPath;
                    if (fieldFontName.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                        fieldFontPath = fontPath;
                    } else if (fieldFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                        fieldFontPath = fontPath;
                    }
                }
                // The loaded typeface is stored in fieldTypeface and applied to every input and
                // label in the dialog.
                Typeface typeface = fieldTypeface = fieldFontPath == null ? null : Typeface.createFromAsset(getAssets(), fieldFontPath);
                cardHolderFirstName.setTypeface(typeface);
                cardHolderLastName.setTypeface(fieldTypeface);
                cardNumber.setTypeface(fieldTypeface);
                billingZipCode.setTypeface(fieldTypeface);
                cvv.setTypeface(fieldTypeface);
                billingLine1.setTypeface(fieldTypeface);
                billingLine2.setTypeface(fieldTypeface);
                billingCity.setTypeface(fieldTypeface);
                billingState.setTypeface(fieldTypeface);
                billingZip.setTypeface(fieldTypeface);
                policyView.setTypeface(fieldTypeface);
                billingYesText.setTypeface(fieldTypeface);
                billingNoText.setTypeface(fieldTypeface);
                billingAddressLabel.setTypeface(fieldTypeface);
            }
            // Same name-to-asset mapping as the field font. An unlisted name keeps the previous
            // buttonFontPath.
            if (!buttonFontName.equalsIgnoreCase("")) {
                String fontPath;
                if (buttonFontName.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Courier New")) {
                    buttonFontPath = "fonts/courier new.ttf";
                } else if (buttonFontName.equalsIgnoreCase("Georgia")) {
                    buttonFontPath = "fonts/georgia regular.ttf";
                } else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    buttonFontPath = fontPath;
                }
                Typeface typeface = this.buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), buttonFontPath);
                submitCardButton.setTypeface(typeface);
            }
            // The submit button is styled only when an accent color is set. The 8 passed to
            // ButtonStyler2.apply is the same value passed to DrawableFactory.pressedBackground
            // below.
            if (!accentColor.equalsIgnoreCase("")) {
                Button styledButton = submitCardButton;
                String color = accentColor;
                String border = this.buttonBorderColor;
                ButtonStyler2.apply(this.buttonAlpha, this, color, border, 8, styledButton);
                String alpha = this.buttonAlpha;
                // buttonAlpha is parsed as a float. A fill-after AlphaAnimation from that value to
                // the same value holds the button at a fixed transparency; a non-numeric value
                // throws NumberFormatException.
                if (alpha != null && !alpha.equalsIgnoreCase("")) {
                    Button fadedButton = submitCardButton;
                    float parseFloat = Float.parseFloat(this.buttonAlpha);
                    ButtonAnimations.fadeButton(parseFloat, parseFloat, true, fadedButton);
                }
            }
            if (!buttonTextColor.equalsIgnoreCase("")) {
                submitCardButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            // Pressed state swaps the background; release or cancel restores the normal style and alpha.
            submitCardButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touched, MotionEvent event) {
                    if (accentColor.equalsIgnoreCase(""))
                        return false;
                    // ACTION_DOWN switches to the pressed background. buttonAlpha
                    // is parsed here only for its exception: a set but non-numeric value fails on
                    // the first touch.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        OrderView activity = OrderView.this;
                        Button pressedButton = activity.submitCardButton;
                        String color = activity.accentColor;
                        String pressedColor = activity.buttonPressedColor;
                        if (!TextUtils.isEmpty(activity.buttonAlpha)) Float.parseFloat(activity.buttonAlpha);
                        pressedButton.setBackground(DrawableFactory.pressedBackground(activity, color, pressedColor, 8));
                    } else {
                        Button button;
                        AlphaAnimation animation;
                        // ACTION_CANCEL restores the normal style and alpha the
                        // same way as ACTION_UP does, so a drag off the button does not leave
                        // it looking pressed.
                        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                            OrderView activity = OrderView.this;
                            if (!activity.buttonTextColor.equalsIgnoreCase(""))
                                activity.submitCardButton.setTextColor(Color.parseColor(activity.buttonTextColor));
                            Button styledButton = activity.submitCardButton;
                            String color = activity.accentColor;
                            String border = activity.buttonBorderColor;
                            ButtonStyler2.apply(activity.buttonAlpha, activity, color, border, 8, styledButton);
                            String alpha = OrderView.this.buttonAlpha;
                            if (alpha == null || alpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            button = activity.submitCardButton;
                            float parseFloat = Float.parseFloat(activity.buttonAlpha);
                            animation = new AlphaAnimation(parseFloat, parseFloat);
                        } else {
                            // Moves and other actions leave the pressed look in place until an up
                            // or cancel arrives.
                            if (event.getAction() != MotionEvent.ACTION_UP) {
                                return false;
                            }
                            OrderView activity = OrderView.this;
                            if (!activity.buttonTextColor.equalsIgnoreCase(""))
                                activity.submitCardButton.setTextColor(Color.parseColor(activity.buttonTextColor));
                            Button styledButton = activity.submitCardButton;
                            String color = activity.accentColor;
                            String border = activity.buttonBorderColor;
                            ButtonStyler2.apply(activity.buttonAlpha, activity, color, border, 8, styledButton);
                            String alpha = OrderView.this.buttonAlpha;
                            if (alpha == null || alpha.equalsIgnoreCase("")) {
                                return false;
                            }
                            button = activity.submitCardButton;
                            float parseFloat = Float.parseFloat(activity.buttonAlpha);
                            animation = new AlphaAnimation(parseFloat, parseFloat);
                        }
                        animation.setFillAfter(true);
                        button.startAnimation(animation);
                    }
                    // Returning false lets the touch go on to the click listener, so validation
                    // still runs on click.
                    return false;
                }
            });
            // Scale the radio buttons with the configured text size.
            int textSizeDp = (int) (getResources().getDimension(R.dimen.text_size)
                    / getResources().getDisplayMetrics().density);
            float radioScale;
            if (textSizeDp != 16) {
                if (textSizeDp == 24) {
                    radioScale = 1.2F;
                } else if (textSizeDp == 28) {
                    radioScale = 1.5F;
                } else {
                    radioScale = 1.0F;
                }
            } else {
                radioScale = 1.0F;
            }
            billingYes.setScaleX(radioScale);
            billingYes.setScaleY(radioScale);
            billingNo.setScaleX(radioScale);
            billingNo.setScaleY(radioScale);
            // Tapping a caption clicks its radio button, so the change listener runs just as it
            // would for a direct tap.
            billingYesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    billingYes.performClick();
                }
            });
            billingNoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    billingNo.performClick();
                }
            });
            // The "same as delivery address" option exists only for Delivery and Shipping orders.
            // For any other order type, No is forced and the whole question is hidden.
            if (!orderType.equalsIgnoreCase("Delivery") && !orderType.equalsIgnoreCase("Shipping")) {
                billingYes.setChecked(false);
                billingNo.setChecked(true);
                billingAddressLabel.setVisibility(View.GONE);
                billingAddressGroup.setVisibility(View.GONE);
            } else {
                billingYes.setChecked(true);
                billingNo.setChecked(false);
                billingAddressLabel.setVisibility(View.VISIBLE);
                billingAddressGroup.setVisibility(View.VISIBLE);
            }
            // These initial checks run before the change listeners are attached, so the fields are
            // set up here directly. When Yes is checked, the delivery address is copied into the
            // fields and they can't take focus. When No is checked, the fields are made editable
            // and the delivery values are still copied in as a starting point.
            billingFields: {
                if (billingYes.isChecked()) {
                    billingLine1.setFocusable(false);
                    billingLine2.setFocusable(false);
                    billingCity.setFocusable(false);
                    billingState.setFocusable(false);
                    billingZip.setFocusable(false);
                } else {
                    if (!billingNo.isChecked()) {
                        break billingFields;
                    }
                    billingLine1.setFocusableInTouchMode(true);
                    billingLine2.setFocusableInTouchMode(true);
                    billingCity.setFocusableInTouchMode(true);
                    billingState.setFocusableInTouchMode(true);
                    billingZip.setFocusableInTouchMode(true);
                }
                billingLine1.setText(deliveryLine1);
                billingLine2.setText(deliveryLine2);
                billingCity.setText(deliveryCity);
                billingState.setText(deliveryState);
                billingZip.setText(deliveryZip);
            }
            // Any attempt to check Yes outside Delivery or Shipping is reverted to No. A checked
            // Yes copies the delivery address and locks the fields. Unchecking Yes does nothing
            // here; the No listener clears the fields.
            billingYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!OrderView.this.orderType.equalsIgnoreCase("Delivery")
                            && !OrderView.this.orderType.equalsIgnoreCase("Shipping")) {
                        billingYes.setChecked(false);
                        billingNo.setChecked(true);
                    } else if (isChecked) {
                        OrderView.this.billingLine1.setFocusable(false);
                        OrderView.this.billingLine2.setFocusable(false);
                        OrderView.this.billingCity.setFocusable(false);
                        OrderView.this.billingState.setFocusable(false);
                        OrderView.this.billingZip.setFocusable(false);
                        OrderView activity = OrderView.this;
                        activity.billingLine1.setText(activity.deliveryLine1);
                        activity.billingLine2.setText(activity.deliveryLine2);
                        activity.billingCity.setText(activity.deliveryCity);
                        activity.billingState.setText(activity.deliveryState);
                        activity.billingZip.setText(activity.deliveryZip);
                    }
                }
            });
            billingNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Choosing No unlocks the billing fields and empties them, so the user enters
                    // a separate billing address.
                    if (isChecked) {
                        OrderView.this.billingLine1.setFocusableInTouchMode(true);
                        OrderView.this.billingLine2.setFocusableInTouchMode(true);
                        OrderView.this.billingCity.setFocusableInTouchMode(true);
                        OrderView.this.billingState.setFocusableInTouchMode(true);
                        OrderView.this.billingZip.setFocusableInTouchMode(true);
                        OrderView.this.billingLine1.setText("");
                        OrderView.this.billingLine2.setText("");
                        OrderView.this.billingCity.setText("");
                        OrderView.this.billingState.setText("");
                        OrderView.this.billingZip.setText("");
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    OrderView activity = OrderView.this;
                    // Closing resets both guards so the dialog can be opened and a card submitted
                    // again, and re-enables the place-order button. The keyboard is hidden because
                    // it would otherwise stay up over the activity.
                    activity.canShowCardDialog = true;
                    activity.canSubmitCard = true;
                    activity.cardDialog.dismiss();
                    OrderView.this.nextButton.setEnabled(true);
                    ((InputMethodManager) OrderView.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(closeButton.getWindowToken(), 0);
                }
            });
            submitCardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The billing address is saved to "BillingAddress" preferences on every tap,
                    // before any validation, so invalid entries are saved too. commit() writes
                    // synchronously.
                    OrderView.this.nextButton.setEnabled(true);
                    SharedPreferences.Editor editor = OrderView.this.getSharedPreferences("BillingAddress", 0).edit();
                    PreferenceFieldSaver.save(OrderView.this.billingLine1, editor, "billingLine1");
                    PreferenceFieldSaver.save(OrderView.this.billingLine2, editor, "billingLine2");
                    PreferenceFieldSaver.save(OrderView.this.billingCity, editor, "billingCity");
                    PreferenceFieldSaver.save(OrderView.this.billingState, editor, "billingState");
                    editor.putString("billingZip", OrderView.this.billingZip.getText().toString());
                    editor.commit();
                    EditText errorField;
                    String errorMessage;
                    // Checks run in order and stop at the first failure, which is shown as a red
                    // error on that field. The last-name "< 1" check can never be true after the
                    // "== 0" check above it.
                    if (TextLengthHelper.length(OrderView.this.cardHolderFirstName) == 0) {
                        errorField = OrderView.this.cardHolderFirstName;
                        errorMessage = "<font color='red'>Please Enter Card Holder First Name</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardHolderFirstName) < 2) {
                        errorField = OrderView.this.cardHolderFirstName;
                        errorMessage = "<font color='red'>First Name must be minimum Two Characters</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardHolderLastName) == 0) {
                        errorField = OrderView.this.cardHolderLastName;
                        errorMessage = "<font color='red'>Please Enter Card Holder Last Name</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardHolderLastName) < 1) {
                        errorField = OrderView.this.cardHolderLastName;
                        errorMessage = "<font color='red'>First Name must be minimum One Character</font>";
                    } else if (TextLengthHelper.length(OrderView.this.cardNumber) == 0) {
                        errorField = OrderView.this.cardNumber;
                        errorMessage = "<font color='red'>Please Enter Card Number</font>";
                    } else {
                        // Card numbers shorter than 16 characters fall through to the "valid Card
                        // Number" error below.
                        if (TextLengthHelper.length(OrderView.this.cardNumber) >= 16) {
                            Calendar instance = Calendar.getInstance();
                            // Expiry is compared by month: both the current date and the spinner
                            // selection are parsed as "MM-yyyy", so the current month still counts
                            // as valid. For example, 03-2025 is accepted during March 2025 and
                            // rejected from April on.
                            SimpleDateFormat format = new SimpleDateFormat("MM-yyyy");
                            String currentMonth = format.format(instance.getTime());
                            String selectedExpiry = OrderView.this.expiryMonthSpinner.getSelectedItem() + "-" + OrderView.this.expiryYearSpinner.getSelectedItem();
                            try {
                                // A past expiry shows an alert dialog instead of a field error.
                                if (format.parse(selectedExpiry).before(format.parse(currentMonth))) {
                                    OrderView activity = OrderView.this;
                                    AlertHelper.show(activity, "Enter valid expiry date", activity.fieldFontName);
                                    return;
                                }
                                // If parsing succeeded, this case has already been handled by the
                                // check above, so in practice this return is not reached.
                                if (!format.parse(selectedExpiry).after(format.parse(currentMonth))
                                        && !format.parse(selectedExpiry).equals(format.parse(currentMonth))) {
                                    return;
                                }
                                EditText invalidField;
                                String invalidMessage;
                                if (OrderView.this.cvv.getText().toString().trim().length() == 0) {
                                    invalidField = OrderView.this.cvv;
                                    invalidMessage = "<font color='red'>Please Enter CVV </font>";
                                } else if (OrderView.this.cvv.getText().toString().trim().length() >= 3
                                        && OrderView.this.cvv.getText().toString().trim().length() <= 4) {
                                    // Billing line 2 is optional; line 1, city and state only need
                                    // to be non-blank.
                                    if (OrderView.this.billingLine1.getText().toString().trim().length() == 0) {
                                        invalidField = OrderView.this.billingLine1;
                                        invalidMessage = "<font color='red'>Please Enter Billing Line1</font>";
                                    } else if (OrderView.this.billingCity.getText().toString().trim().length() == 0) {
                                        invalidField = OrderView.this.billingCity;
                                        invalidMessage = "<font color='red'>Please Enter Billing City</font>";
                                    } else if (OrderView.this.billingState.getText().toString().trim().length() == 0) {
                                        invalidField = OrderView.this.billingState;
                                        invalidMessage = "<font color='red'>Please Enter Billing State</font>";
                                    } else {
                                        // The zip code must be 5 to 6 characters after trimming.
                                        if (OrderView.this.billingZip.getText().toString().trim().length() >= 5
                                                && OrderView.this.billingZip.getText().toString().trim().length() <= 6) {
                                            OrderView activity = OrderView.this;
                                            // The save runs in the background only when saving is
                                            // enabled and canSubmitCard allows it. The method
                                            // returns either way, with no field error.
                                            if (activity.saveCardEnabled && activity.canSubmitCard) {
                                                new LoadingTask().execute(new Void[0]);
                                            }
                                            return;
                                        }
                                        invalidField = OrderView.this.billingZip;
                                        invalidMessage = "<font color='red'>Please Enter Billing Zip Code</font>";
                                    }
                                } else {
                                    invalidField = OrderView.this.cvv;
                                    invalidMessage = "<font color='red'>Please Enter valid CVV </font>";
                                }
                                invalidField.setError(Html.fromHtml(invalidMessage));
                                return;
                            } catch (ParseException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        errorField = OrderView.this.cardNumber;
                        errorMessage = "<font color='red'>Please Enter valid Card Number</font>";
                    }
                    errorField.setError(Html.fromHtml(errorMessage));
                }
            });
            (cardDialog = builder.create()).setCancelable(false);
            cardDialog.show();
            // Set only after show() succeeds, so an exception during setup still allows another
            // attempt.
            canShowCardDialog = false;
        }
    }

    public static String sharedOrderText;

    public EditText phoneInput;
    public EditText deliveryAddressInput;
    public EditText curbSideEditText;
    public EditText guestNameField;
    public EditText guestEmailField;
    public EditText guestPhoneField;
    public String addressLine;
    public String curbSideInfoRequired;
    public String allowTaxes;
    public String allowRounding;
    public String orderStatusText;
    public String orderDetailText;
    public String orderNoteText;
    public String selectedOptionText;
    public String extraFieldText;

    // ---- Guest Mode Fields ----
    public String guestFlag = "false";
    public String fieldType = null;
    public String customOrderTypeName = null;
    public String guestLogin;

    public boolean deliveryEnabled = true;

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
                        // advancedPickupEnabled "true", in any letter case. The default "false" skips them.
                        if (isPickUp && !TextUtils.isEmpty(advancedPickupEnabled) && advancedPickupEnabled.equalsIgnoreCase("true")) {
                            // The curbside field comes first. If the curbside rule does not apply,
                            // fieldType decides which extra field is required.
                            if (customOrderTypeName.equalsIgnoreCase("CurbSide")
                                    && beforeAfterPlacingOrder.equalsIgnoreCase("true")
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
                            if (isPickUp && !TextUtils.isEmpty(advancedPickupEnabled) && advancedPickupEnabled.equalsIgnoreCase("true")) {
                                if (customOrderTypeName.equalsIgnoreCase("CurbSide")
                                        && beforeAfterPlacingOrder.equalsIgnoreCase("true")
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
	public String selectedOption;
	public EditText comments;
	public String[] expiryMonths;
	public String alertTitle;

	/**
	 * Binds the add-item button to the card at position in cardList; idNumber is read only when
	 * the click handler runs, as the CVV typed for a saved card. A card that is not saved sets
	 * cardMode to "AddNewCard1", so a click only asks the user to add a card.
	 */
	public void selectSavedCard(String idNumber, int position) {
		if(cardList.get(position).saved){
			// The "Add New Card" entry is matched by its label, ignoring case; it clears every
			// card field so nothing from a previously chosen card is submitted.
			if(cardList.get(position).label.equalsIgnoreCase("Add New Card")){
				creditCardDetailsLayout.setVisibility(View.VISIBLE);
				cardHolderFirstName.setText("");
				cardHolderLastName.setText("");
				cardNumber.setText("");
				billingZipCode.setText("");
				cvv.setText("");
				cardMode = "AddNewCard";
			}
			else{
				cardHolderFirstName.setText(cardList.get(position).firstName);
				cardHolderLastName.setText(cardList.get(position).lastName);
				cardNumber.setText(cardList.get(position).label);
				billingZipCode.setText("");
				// The saved expiry must contain a "/" with text on both sides, such as "07/2027";
				// with no slash, parts[1] throws ArrayIndexOutOfBoundsException before cardMode is
				// set.
				String[] parts = cardList.get(position).expiry.split("/");
				String exMonth = parts[0];
				String exYear = parts[1];
				expiryMonthSpinner.setSelection(findSpinnerPosition(expiryMonthSpinner,exMonth));
				expiryYearSpinner.setSelection(findSpinnerPosition(expiryYearSpinner,exYear));
				cardMode = "OldCard";
				savedCardId = cardList.get(position).cardId;
				// A saved card hides the card form, so the values filled in above are never shown,
				// but the later checks still read them.
				creditCardDetailsLayout.setVisibility(View.GONE);
			}
		}
		else {
			cardMode = "AddNewCard1";
		}

		// Each call replaces the previous listener, so the button always acts on the card chosen
		// most recently.
		addItemButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Code here executes on main thread after user presses button
				if(cardMode.equalsIgnoreCase("AddNewCard1")){
					AlertHelper.showMessage(getApplicationContext(), "Please Add New Card", fontStyle);
				}
				else if(cardMode.equalsIgnoreCase("AddNewCard")){
					// dialogState 1 checks the card fields only; dialogState 2 also checks the
					// billing address. Any other value makes the click do nothing.
					if(dialogState == 1){

						nextButton.setEnabled(true);
						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else {
							Calendar c = Calendar.getInstance();
							// Expiry and the current date are both reduced to month and year, so a
							// card expiring this month still passes. For example, in 05-2025 a
							// card 05-2025 is equal and accepted, while 04-2025 is before and
							// rejected.
							SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
							String strdate = sdf.format(c.getTime());
							// The expiry string is built from the spinner items, so they must be
							// shown as a month number and a year such as "07" and "2027";
							// otherwise parse throws and the catch below only logs the error,
							// leaving the user with no message.
							String expiry = expiryMonthSpinner.getSelectedItem()+ "-" +expiryYearSpinner.getSelectedItem();

							try {
								if(sdf.parse(expiry).before(sdf.parse(strdate))){
									AlertHelper.showMessage(OrderView.this, "Enter valid expiry date", fontStyle);
									return;
								}
								else if (sdf.parse(expiry).after(sdf.parse(strdate)) || sdf.parse(expiry).equals(sdf.parse(strdate))) {
									if (cvv.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter CVV", fontStyle);
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter CVV </font>"));
									}
									else if (cvv.getText().toString().trim().length() < 3 || cvv.getText().toString().trim().length() > 4){
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter valid CVV </font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter valid CVV", fontStyle);
									}
									else {
										// Both flags must be true to start an order; a click while
										// either is false is ignored without a message.
										if(canStartOrder && canSubmit2)
											new LoadingTask().execute(new Void[0]);
									}
								}
							}catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}

					else if(dialogState == 2){
						nextButton.setEnabled(true);
						// The billing fields are written to prefs before validation, so even
						// invalid or partial input is stored and will be read back next time.
						// commit writes synchronously on the UI thread.
						SharedPreferences shar = getSharedPreferences("BillingAddress", MODE_PRIVATE);
						SharedPreferences.Editor ed = shar.edit();

						PreferenceFieldSaver.saveText(billingLine1, ed, "billingLine1");
						PreferenceFieldSaver.saveText(billingLine2, ed, "billingLine2");
						PreferenceFieldSaver.saveText(billingCity, ed, "billingCity");
						PreferenceFieldSaver.saveText(billingState, ed, "billingState");
						// billingZip is written directly rather than through PreferenceFieldSaver,
						// so it is stored untrimmed exactly as typed.
						ed.putString("billingZip", billingZip.getText().toString());
						ed.commit();

						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else {
							Calendar c = Calendar.getInstance();
							SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
							String strdate = sdf.format(c.getTime());
							String expiry = expiryMonthSpinner.getSelectedItem()+ "-" +expiryYearSpinner.getSelectedItem();

							try {
								if(sdf.parse(expiry).before(sdf.parse(strdate))){
									AlertHelper.showMessage(OrderView.this, "Enter valid expiry date", fontStyle);
									return;
								}
								else if (sdf.parse(expiry).after(sdf.parse(strdate)) || sdf.parse(expiry).equals(sdf.parse(strdate))) {
									if (cvv.getText().toString().trim().length() == 0){
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter CVV </font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter CVV", fontStyle);
									}
									else if (cvv.getText().toString().trim().length() < 3 || cvv.getText().toString().trim().length() > 4){
										cvv.setError(Html.fromHtml("<font color='red'>Please Enter valid CVV </font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter valid CVV", fontStyle);
									}
									else if(billingLine1.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Line1", fontStyle);
										billingLine1.setError(Html.fromHtml("<font color='red'>Please Enter Billing Line1</font>"));
									}
									else if(billingCity.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing City", fontStyle);
										billingCity.setError(Html.fromHtml("<font color='red'>Please Enter Billing City</font>"));
									}
									else if(billingState.getText().toString().trim().length() == 0){
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing State", fontStyle);
										billingState.setError(Html.fromHtml("<font color='red'>Please Enter Billing State</font>"));
									}
									else if(billingZip.getText().toString().trim().length() < 5 || billingZip.getText().toString().trim().length() > 6){
										billingZip.setError(Html.fromHtml("<font color='red'>Please Enter Billing Zip Code</font>"));
										AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Zip Code", fontStyle);
									}
									else {
										if(canStartOrder && canSubmit2)
											new LoadingTask().execute(new Void[0]);
									}
								}
							}catch (ParseException e) {
								e.printStackTrace();
							}
						}
					}
				}
				else {
					// a saved card: its CVV comes in as idNumber
					boolean validCvv = idNumber.trim().length() >= 3 && idNumber.trim().length() <= 4;
					if(dialogState == 1 && validCvv){
						// The untrimmed idNumber is copied into the cvv field, so it travels with
						// the rest of the card fields.
						cvv.setText(idNumber);
						nextButton.setEnabled(true);
						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else {
							// The saved-card path skips the expiry check; the card's stored expiry
							// is trusted as it was loaded into the spinners.
							if(canStartOrder && canSubmit2)
								new LoadingTask().execute(new Void[0]);
						}
					}
					else if(dialogState == 2 && validCvv){
						cvv.setText(idNumber);
						nextButton.setEnabled(true);
						SharedPreferences shar = getSharedPreferences("BillingAddress", MODE_PRIVATE);
						SharedPreferences.Editor ed = shar.edit();

						PreferenceFieldSaver.saveText(billingLine1, ed, "billingLine1");
						PreferenceFieldSaver.saveText(billingLine2, ed, "billingLine2");
						PreferenceFieldSaver.saveText(billingCity, ed, "billingCity");
						PreferenceFieldSaver.saveText(billingState, ed, "billingState");
						ed.putString("billingZip", billingZip.getText().toString());
						ed.commit();

						if (TextLengthHelper.trimmedLength(cardHolderFirstName) == 0) {
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder First Name", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder First Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderFirstName) < 2) {
							AlertHelper.showMessage(getApplicationContext(), "First Name must be minimum Two Characters", fontStyle);
							cardHolderFirstName.setError(Html.fromHtml("<font color='red'>First Name must be minimum Two Characters</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Holder Last Name", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Please Enter Card Holder Last Name</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardHolderLastName) < 1) {
							AlertHelper.showMessage(getApplicationContext(), "Last Name must be minimum One Character", fontStyle);
							cardHolderLastName.setError(Html.fromHtml("<font color='red'>Last Name must be minimum One Character</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(cardNumber) < 16){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter valid Card Number", fontStyle);
							cardNumber.setError(Html.fromHtml("<font color='red'>Please Enter valid Card Number</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingLine1) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Line1", fontStyle);
							billingLine1.setError(Html.fromHtml("<font color='red'>Please Enter Billing Line1</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingCity) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing City", fontStyle);
							billingCity.setError(Html.fromHtml("<font color='red'>Please Enter Billing City</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingState) == 0){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing State", fontStyle);
							billingState.setError(Html.fromHtml("<font color='red'>Please Enter Billing State</font>"));
						}
						else if (TextLengthHelper.trimmedLength(billingZip) < 5 || TextLengthHelper.trimmedLength(billingZip) > 6){
							AlertHelper.showMessage(getApplicationContext(), "Please Enter Billing Zip Code", fontStyle);
							billingZip.setError(Html.fromHtml("<font color='red'>Please Enter Billing Zip Code</font>"));
						}
						else {
							if(canStartOrder && canSubmit2)
								new LoadingTask().execute(new Void[0]);
						}
					}
					else if(dialogState == 1 || dialogState == 2){
						AlertHelper.showMessage(getApplicationContext(), "Please Enter valid CVV", fontStyle);
					}
				}
			}
		});
	}

	/**
	 * Fetches the location's current time from the server and submits the order stamped with that
	 * time, so the device clock does not decide the pickup time.
	 */
	public void requestPickupTime(final String deliveryType){
		try{
			String currentTimeUrl;

			AppController.showProgress(OrderView.this);

			currentTimeUrl = getString(R.string.production_url);

			// locationId is appended without encoding; a null locationId becomes the text "null"
			// in the query.
			currentTimeUrl += "Services/CloverService.svc/json/CurrentTime?APIKEY=YOUR_API_KEY&LocationId="+locationId;

			Request networkRequest = new JsonObjectRequest(Request.Method.GET, currentTimeUrl, null, new Response.Listener() {

				@Override
				public void onResponse(Object response) {
					try {
						JSONObject jObj = (JSONObject) response;
						String time = "";

						// A missing, null or empty CurrentTime leaves time as "", which fails to
						// parse below; the order is then not submitted and only a stack trace is
						// logged.
						if (jObj.has("CurrentTime") && !jObj.isNull("CurrentTime") && !TextUtils.isEmpty(jObj.getString("CurrentTime")))
							time = jObj.getString("CurrentTime");

						// The progress indicator is hidden on every successful response before
						// parsing, so a parse failure does not leave it spinning. The error
						// listener does not hide it.
						AppController.hideProgress();
						// The server time is expected like "03/14/2025 02:05:09 PM". From it, sdf2
						// gives "02:05 PM" for display and sdf3 gives "2025-03-14T14:05:09" as the
						// pickup time.
						SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
						SimpleDateFormat sdf2 = new SimpleDateFormat("hh:mm a");
						SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

						try {
							Date date = sdf.parse(time);
							String deliveryTime2 = sdf2.format(date);
							String pickupTime = sdf3.format(date);
							// deliveryTime is overwritten only for ASAP orders; for other types
							// the time the user chose earlier is kept.
							if(deliveryType.equalsIgnoreCase("ASAP"))
								deliveryTime = deliveryTime2;
							// The raw server string is passed through as well, alongside the two
							// formatted versions.
							new SubmitOrderTask(pickupTime,deliveryTime2,"false",deliveryType,time).execute(new Void[0]);
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}catch (Exception e) {
						e.printStackTrace();
					}

				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					error.printStackTrace();
				}
			});
			// Retry policy for the request: values 0, 1 and 1.0f.
			networkRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1,
					1.0f));
			AppController.getInstance().addToRequestQueue(networkRequest);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static CustomAutoCompleteTextView addressLine1Field;
    public static EditText addressLine2Field;
    public static String selectedTimeText;
    public static ArrayList<String> savedAddress1 = new ArrayList<>();
    public static ArrayList<String> savedAddress = new ArrayList<>();
    public String orderNotes;
    public TableRow tax_servicetxtid;
    public TextView ServiceTax;
    public TableRow milefeetxtid;
    public TextView Deliveryfee;
    public TextView Payment;
    public TextView Tipmoney;
    public TextView Munchiestxt;
    public TextView tipView;
    public TextView Conveniencerfee;
    public TextView tiptext;
    public TextView Conveniencerowtxt;
    public TextView tax;
    public TextView tip;
    public TextView delfeetext;
    public EditText GuestName;
    public LinearLayout linearphone;
    public EditText guestEmail;
    public LinearLayout linearphone1;
    public String orderDate;
    public EditText guestPhone;
    public LinearLayout pickUpservice;
    public String phoneNo;
    public EditText phoneUser;
    public EditText pickupserviceedittext;
    public String addressId1;
    public Spinner pickUpservicespinner;
    public String textdefaultbillingline1;
    public TextView totalsum;
    public OrderDatabase dataHelper;
    public String cartTotalMarker;
    public String subTotal;
    public String taxFee;
    public TableRow Shippingfeelayout;
    public String selectedOrderType;
    public AlertDialog deliveryzAddress;
    public String backDummy;
    public TextView ShippingFee;
    public String paymentStatus;
    public TextView shippingfeetxt;
    public TextView curbsideLabelView;
    public Location currentLocation;
    public Typeface dialogTypeface;
    public String bodyFontPath;
    public String dialogFontPath;
    public String fontPath;
    public Button paypal;
    public Button date;
    public Spinner deliverySpinner;
    public String employeeAddressId;
    public Button MunchiesButton;
    public Button edit;
    public TextView submissionNotes;
    public String selectedSlot;
    public Button paywithCreditCard;
    public TextView paypaText;
    public Button paywithpayumoney;
    public EditText specialEdittext;
    public TextView PickUpOrDeliveryNotes;
    public String pendingNote;
    public Button orderreview;
    public EditText UserDeliveryAddress;
    public int selectedPosition;
    public Button percent1;
    public Button percent2;
    public String titleVisible;
    public Button percent3;
    public String orderSource;
    public Button percent5;
    public TextView TaxService;
    public String orderSummary;
    public Button percent4;
    public TextView tax_servicefee;
    public PopupWindow optionPopup;
    public String deliveryMode;
    public EditText tipamount2;
    public TextView Mileagefee;
    public String tipamountText;
    public TextView cartCountView;
    public String commissionFeePercentage;
    public TextView pickUpservicelablename;
    public String zoneCount;
    public String serviceCharge;
    public TableRow Deliveryfeelayout;
    public TextView pickupserviceinstruction;
    public String transactionFee;
    public TableRow Conveniencerow;
    public TextView possibleTimetxt;
    public TableRow taxtxtid;
    public TextView Subtotal;
    public String isScheduled = "false";
    public String scheduledDate = null;
    public String scheduledTime = null;
    public String pickupName = null;
    public String pickupPhone = null;
    public String deliveryNote = null;
    public String orderComment = null;
    public String paymentReference = null;
    public String extraCharge = null;
    public String tipamount = "0.00";
    public boolean canSelectDate = true;
    public boolean munchiesEnabled = true;
    public String isReordered = "false";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_options);

        initLocationServices();

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SharedPreferences extratip = getSharedPreferences("ExtraTip", 0);
        SharedPreferences.Editor editor9 = extratip.edit();

        editor9.putBoolean("firstStart", true);

        editor9.apply();
        calendar = Calendar.getInstance();
        dataHelper = new OrderDatabase(this);
        dataHelper.open();
        Object cartLock = CartStore.lock;

        if (savedInstanceState != null) {
            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId2 = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeEmail = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            logo = savedInstanceState.getString("Logo");
            OrderSession.getInstance();
            OrderSession.setLocationName(savedInstanceState.getString("LocationName"));
            reorderFlag = savedInstanceState.getString("REORDER");
            orderType = savedInstanceState.getString("OrderType");
            // The other parts read the order type as orderType2; it is never set apart from here.
            orderType2 = orderType;
            state = savedInstanceState.getString("State");
            city = savedInstanceState.getString("City");
            line1 = savedInstanceState.getString("Line1");
            addressLine2 = savedInstanceState.getString("Line2");
            zip = savedInstanceState.getString("Zip");
            addressId1 = savedInstanceState.getString("AddressId1");
            totalSum = savedInstanceState.getString("TotalSum");
            backDummy = savedInstanceState.getString("BACKDUMMY");
            guestLogin = savedInstanceState.getString("Guestlogin");
            phoneNo = savedInstanceState.getString("PhoneNo");
            couponCode = savedInstanceState.getString("PromoCode1");
            convenienceFeePercentage = savedInstanceState.getString("ConvenienceFeePercentage");
            commissionFeePercentage = savedInstanceState.getString("ComissionFeePercentage");
            convenienceType = savedInstanceState.getString("ConvenienceType");
            transactionFee = savedInstanceState.getString("TransactionFee");
            zoneCount = savedInstanceState.getString("DzoneCount");
            deliveryZoneId = savedInstanceState.getString("DeliveryZoneId");
            totalDistance = savedInstanceState.getString("TotalDistance");
            OrderSession.setDeliveryZoneId(deliveryZoneId);
            OrderSession.setTotalDistance(totalDistance);
            OrderSession.setConvenienceFeePercentage(convenienceFeePercentage);
            OrderSession.setCommissionFeePercentage(commissionFeePercentage);
            OrderSession.setConvenienceType(convenienceType);
            OrderSession.setTransactionFee(transactionFee);
            OrderSession.setZoneCount(zoneCount);
            // the chosen order type's id and name, as a fresh start takes them: the pickup steps need them
            customOrderTypeId = OrderSession.orderTypeId;
            closedNotice = OrderSession.orderTypeName;
            CartStore cartStore = new CartStore();

            // the cart lines' choice rows, as a fresh start takes them: their key holds the store's other list (onSaveInstanceState)
            itemChoiceDetails = CartStore.getItemChoicesDetails();
            optionChoiceStrings = (ArrayList) savedInstanceState.getSerializable("optionschoicesstring");
            for (int i = 0; i < optionChoiceStrings.size(); i++) {
                CartStore.setOptionChoiceStrings(i, optionChoiceStrings.get(i));
            }
            selectedItems = (ArrayList) savedInstanceState.getSerializable("SelectedItemslist");
            for (int i = 0; i < selectedItems.size(); i++) {
                CartStore.setSelectedItem(i, selectedItems.get(i));
            }
            itemVariationsByMenu = (ArrayList) savedInstanceState.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsByMenu.size(); i++) {
                CartStore.setItemVariations(i, itemVariationsByMenu.get(i));
            }
            grandparentChoicesByMenu = (ArrayList) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesByMenu.size(); i++) {
                CartStore.setGrandparentChoices(i, grandparentChoicesByMenu.get(i));
            }
            parentChoicesByMenu = (ArrayList) savedInstanceState.getSerializable("selected_parentchoices_by_menuid");

            for (int i = 0; i < parentChoicesByMenu.size(); i++) {
                CartStore.setParentChoices(i, parentChoicesByMenu.get(i));
            }
            childChoicesByMenu = (ArrayList) savedInstanceState.getSerializable("selected_childchoices_by_menuid01");

            for (int i = 0; i < childChoicesByMenu.size(); i++) {
                CartStore.setChildChoices(i, childChoicesByMenu.get(i));
            }
            selectedGrandparentChoicesNew = (ArrayList) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < selectedGrandparentChoicesNew.size(); i++) {
                CartStore.setGrandparentChoicesNew(i, selectedGrandparentChoicesNew.get(i));
            }

            selectedParentChoicesNew = (ArrayList) savedInstanceState.getSerializable("selected_parentchoices_by_menuid_new");
            for (int i = 0; i < selectedParentChoicesNew.size(); i++) {
                CartStore.setParentChoicesNew(i, selectedParentChoicesNew.get(i));
            }
            selectedChildChoicesNew = (ArrayList) savedInstanceState.getSerializable("selected_childchoices_by_menuid01_new");
            for (int i = 0; i < selectedChildChoicesNew.size(); i++) {
                CartStore.setChildChoicesNew(i, selectedChildChoicesNew.get(i));
            }

            optionChoices = (ArrayList) savedInstanceState.getSerializable("optionschoices");
            for (int i = 0; i < optionChoices.size(); i++) {
                CartStore.setOptionChoicesAt(i, optionChoices.get(i));
            }
            selectedChoices = (ArrayList) savedInstanceState.getSerializable("selected_choices");
            for (int i = 0; i < selectedChoices.size(); i++) {
                CartStore.setSelectedChoices(i, selectedChoices.get(i));
            }
            selectedChoiceIds = (ArrayList) savedInstanceState.getSerializable("selected_choiceids");
            for (int i = 0; i < selectedChoiceIds.size(); i++) {
                CartStore.setSelectedChoiceIds(i, selectedChoiceIds.get(i));
            }
            selectedOptionIds = (ArrayList) savedInstanceState.getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                CartStore.setSelectedOptionIds(i, selectedOptionIds.get(i));
            }
            ArrayList instructionList = (ArrayList) savedInstanceState.getSerializable("instruction");
            for (int i = 0; i < instructionList.size(); i++) {
                CartStore.setInstruction(i, (HashMap) instructionList.get(i));
            }

            if (cartStore.getStartTimes().isEmpty()) {
                cartStore.setStartTimes((ArrayList) savedInstanceState.getSerializable("StartTime"));
                cartStore.setEndTimes((ArrayList) savedInstanceState.getSerializable("EndTime"));
                cartStore.setItemPrices((ArrayList) savedInstanceState.getSerializable("itemprice"));
                cartStore.setItemTaxes((ArrayList) savedInstanceState.getSerializable("itemtaxes"));
                cartStore.setItemCustomTaxes((ArrayList) savedInstanceState.getSerializable("itemCustomTax"));
                cartStore.setItemCustomTaxLabels((ArrayList) savedInstanceState.getSerializable("itemCustomTaxLabel"));
                cartStore.setItemUnitQtys((ArrayList) savedInstanceState.getSerializable("ItemUnitQty"));
                cartStore.setPriceTypes((ArrayList) savedInstanceState.getSerializable("PriceType"));
                cartStore.setUnitNames((ArrayList) savedInstanceState.getSerializable("UnitName"));
                cartStore.setItemNames((ArrayList) savedInstanceState.getSerializable("itemName"));
                cartStore.setItemIds((ArrayList) savedInstanceState.getSerializable("itempid"));
                cartStore.setQuantities((ArrayList) savedInstanceState.getSerializable("quantity"));
                cartStore.setItemDescriptions((ArrayList) savedInstanceState.getSerializable("itemdesc"));
                cartStore.setImageTexts((ArrayList) savedInstanceState.getSerializable("imagetext"));
                cartStore.setOriginalPrices((ArrayList) savedInstanceState.getSerializable("Oprice"));
                cartStore.setTimePeriodIds((ArrayList) savedInstanceState.getSerializable("timePeriodId"));
                cartStore.setItemDetails((ArrayList) savedInstanceState.getSerializable("item_details"));
                cartStore.setItemChoiceDetails((ArrayList) savedInstanceState.getSerializable("item_choices_details"));
            }
        } else {
            Intent intent = getIntent();
            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            userId2 = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeEmail = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent.getStringExtra("EMPLOYEEADDRID");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            bgColor = intent.getStringExtra("bgColor");
            foreColor = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize = intent.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
            headerFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent.getStringExtra("HeaderFontWeight");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            locationId = intent.getStringExtra("LocationId");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            intent.getStringExtra("PageId");
            orderType = intent.getStringExtra("OrderType");
            // The other parts read the order type as orderType2; it is never set apart from here.
            orderType2 = orderType;
            reorderFlag = intent.getStringExtra("REORDER");
            state = intent.getStringExtra("State");
            city = intent.getStringExtra("City");
            line1 = intent.getStringExtra("Line1");
            addressLine2 = intent.getStringExtra("Line2");
            zip = intent.getStringExtra("Zip");
            addressId1 = intent.getStringExtra("AddressId1");
            intent.getStringExtra("AddressId1");
            totalSum = intent.getStringExtra("TotalSum");
            phoneNo = intent.getStringExtra("PhoneNo");
            backDummy = intent.getStringExtra("BACKDUMMY");
            guestLogin = intent.getStringExtra("Guestlogin");
            OrderSession.getInstance();
            couponCode = OrderSession.getPromoCode();
            convenienceFeePercentage = OrderSession.getConvenienceFeePercentage();
            commissionFeePercentage = OrderSession.getCommissionFeePercentage();
            convenienceType = OrderSession.getConvenienceType();
            transactionFee = OrderSession.getTransactionFee();
            zoneCount = OrderSession.getZoneCount();
            cartTotalMarker = OrderSession.getCartTotalMarker();
            // The cart's order type buttons keep the chosen type's id and name in
            // OrderSession.orderTypeId and OrderSession.orderTypeName.
            customOrderTypeId = OrderSession.orderTypeId;
            // The chosen order type's name (e.g. "PickUp", "CurbSide"); the pickup steps go on only
            // when it is set.
            closedNotice = OrderSession.orderTypeName;
            deliveryZoneId = OrderSession.getDeliveryZoneId();
            totalDistance = OrderSession.getTotalDistance();
            itemChoiceDetails = CartStore.getItemChoicesDetails();
            optionChoiceStrings = CartStore.getOptionChoiceStrings();
            selectedItems = CartStore.getSelectedItems();
            grandparentChoicesByMenu = CartStore.getGrandparentChoices();
            parentChoicesByMenu = CartStore.getParentChoices();
            childChoicesByMenu = CartStore.getChildChoices();
            itemVariationsByMenu = CartStore.getItemVariations();
            selectedGrandparentChoicesNew = CartStore.getGrandparentChoicesNew();
            selectedParentChoicesNew = CartStore.getParentChoicesNew();
            selectedChildChoicesNew = CartStore.getChildChoicesNew();
            selectedChoices = CartStore.getSelectedChoices();
            selectedChoiceIds = CartStore.getSelectedChoiceIds();
            selectedOptionIds = CartStore.getSelectedOptionIds();
            optionChoices = CartStore.getOptionChoices();
        }

        if (!guestLogin.equalsIgnoreCase("Guestlogin")) {
            SharedPreferences sharedPreferences1 = getSharedPreferences("Signindetails", 0);
            String signinvalue = sharedPreferences1.getString("signinval", "");
            if (signinvalue.equalsIgnoreCase("Emptrue") || !signinvalue.equalsIgnoreCase("Usertrue")) {
                userId2 = null;
                firstName = null;
                lastName = null;
                userEmail = null;
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("SigninUserdetails", 0);
                userId2 = sharedPreferences.getString("UserId", "");
                firstName = sharedPreferences.getString("FirstName", "");
                lastName = sharedPreferences.getString("LastName", "");
                userEmail = sharedPreferences.getString("UserEmail", "");
            }
        }
        SharedPreferences sharedPreferences = getSharedPreferences("PageStyles", 0);
        bgColor = sharedPreferences.getString("PageStylesBackgroundColor", "");
        sharedPreferences.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = sharedPreferences.getString("PageStylesBodyFont", "");
        foreColor = sharedPreferences.getString("PageStylesBodyTextColor", "");
        tabColor = sharedPreferences.getString("PageStylesButtonColor", "");
        pressedColor = sharedPreferences.getString("PageStylesButtonHighlightColor", "");
        buttonAlpha = sharedPreferences.getString("PageStylesButtonOpacity", "");
        allowNotes = sharedPreferences.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = sharedPreferences.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = sharedPreferences.getString("PageStylesButtonTextFont", "");
        final String pageSumtitle = sharedPreferences.getString("PageStylesShowTitle", "");
        headerTextColor = sharedPreferences.getString("PageStylesTextColor", "");
        final String pageStylesTitleBarColor = sharedPreferences.getString("PageStylesTitleBarColor", "");
        headerFontStyle = sharedPreferences.getString("PageStylesTitleBarFont", "");

        SharedPreferences homesettings = getSharedPreferences("Homesettings", 0);
        appId = homesettings.getString("AppId", "");
        companyId = homesettings.getString("CompanyId", "");

        SharedPreferences locationsharedPreferences1 = getSharedPreferences("RestaurantName&Icon", 0);
        locationId = locationsharedPreferences1.getString("locationid", "");

        SharedPreferences currency = getSharedPreferences("RestaurantCurrency", 0);
        currencySymbol = currency.getString("Currency", "$");

        OrderSession.getInstance();
        allowLoyalty = OrderSession.getMileage();
        pendingNote = OrderSession.getMileageFee();
        if (pendingNote == null) {
            allowLoyalty = "0";
            pendingNote = "0";
        }
        CartStore cartStore = new CartStore();

        itemNames = getIntent().getStringArrayListExtra("Name");
        itemPrices = getIntent().getStringArrayListExtra("Price");
        itemTaxes = getIntent().getStringArrayListExtra("ItemTaxes");
        itemCustomTaxes = getIntent().getStringArrayListExtra("itemCustomTax");
        itemCustomTaxLabels = getIntent().getStringArrayListExtra("itemCustomTaxLabel");
        itemUnitQtys = getIntent().getStringArrayListExtra("ItemUnitQty");
        priceTypes = getIntent().getStringArrayListExtra("PriceType");
        unitNames = getIntent().getStringArrayListExtra("UnitName");
        itemQuantities = getIntent().getStringArrayListExtra("Quantity");
        // The cart and the sign-in screen hand the item ids over as "Id".
        itemIds = getIntent().getStringArrayListExtra("Id");
        timePeriodIds = new ArrayList<String>(cartStore.getTimePeriodIds());

        selectedOrderType = orderType;

        cartImage = (ImageView) findViewById(R.id.cartimage);
        cartCountView = (TextView) findViewById(R.id.cartsize);
        FrameLayout cartFrameLayout = (FrameLayout) findViewById(R.id.cart_frame_layout);

        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
            cartFrameLayout.setBackgroundResource(R.drawable.cart_bg_lonestar);
            cartImage.setImageResource(R.drawable.lonestar_cart);
            int width = 230;
            int height = 230;
            cartImage.getLayoutParams().height = height;
            cartImage.getLayoutParams().width = width;
            cartImage.requestLayout();

            int widthcart = 170;
            cartFrameLayout.getLayoutParams().width = widthcart;
            float textSize = 3f;
            int textSizeInPixels = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
            cartCountView.setPadding(0, textSizeInPixels, textSizeInPixels, 0);
        } else {
            cartImage.setImageResource(R.drawable.cart);
        }
        itemCount = 0;
        for (int i = 0; i < cartStore.getQuantities().size(); i++) {
            itemCount = Integer.parseInt((String) cartStore.getQuantities().get(i)) + itemCount;
        }
        cartCountView.setText(String.valueOf(itemCount));

        RelativeLayout rLayout1 = (RelativeLayout) findViewById(R.id.BgImageLayout);
        rLayout1.setBackgroundColor(Color.WHITE);

        timerText = (TextView) findViewById(R.id.Timertext);
        itemListView = getListView();

        View header = getLayoutInflater().inflate(R.layout.order_options_header, itemListView, false);
        TableLayout headerLayout = (TableLayout) header.findViewById(R.id.headerslayout);
        TextView text1 = (TextView) header.findViewById(R.id.text1);
        TextView text2 = (TextView) header.findViewById(R.id.text2);
        TextView text3 = (TextView) header.findViewById(R.id.text3);
        TextView text4 = (TextView) header.findViewById(R.id.text4);
        curbsideLayout = (LinearLayout) header.findViewById(R.id.Customerinfo);
        curbsideLabelView = (TextView) header.findViewById(R.id.Customerinfotxt);
        curbSideEditText = (EditText) header.findViewById(R.id.Customerinfo_txt);
        UserDeliveryAddress = (EditText) header.findViewById(R.id.UserDeliveryAddress);
        TextView GuestNametxt = (TextView) header.findViewById(R.id.GuestNametxt);
        TextView Guestphonetxt = (TextView) header.findViewById(R.id.Guestphonetxt);
        possibleTimetxt = (TextView) header.findViewById(R.id.possibletime);
        linearphone = (LinearLayout) header.findViewById(R.id.linearphone);
        pickUpservice = (LinearLayout) header.findViewById(R.id.linearpickUpservice);
        linearphone1 = (LinearLayout) header.findViewById(R.id.linearphone1);
        phoneUser = (EditText) header.findViewById(R.id.PickUpphoneNo);
        TextView phonenotxt = (TextView) header.findViewById(R.id.phonetxt);
        GuestName = (EditText) header.findViewById(R.id.GuestName);
        guestEmail = (EditText) header.findViewById(R.id.guestEmail);
        guestPhone = (EditText) header.findViewById(R.id.guestPhone);
        percent1 = (Button) header.findViewById(R.id.percent1);
        percent2 = (Button) header.findViewById(R.id.percent2);
        percent3 = (Button) header.findViewById(R.id.percent3);
        percent4 = (Button) header.findViewById(R.id.percent4);
        percent5 = (Button) header.findViewById(R.id.percent5);
        tipamount2 = (EditText) header.findViewById(R.id.tipamount2);
        Button CurrencySymbol = (Button) header.findViewById(R.id.CurrencySymbol);
        tip = (TextView) header.findViewById(R.id.tip);
        Payment = (TextView) header.findViewById(R.id.Payment);
        LinearLayout GuestOrderLayout = (LinearLayout) header.findViewById(R.id.GuestOrderLayout);
        pickupserviceedittext = (EditText) header.findViewById(R.id.pickUpserviceedittext);
        pickupserviceinstruction = (TextView) header.findViewById(R.id.pickupserviceinstruction);
        pickUpservicespinner = (Spinner) header.findViewById(R.id.pickUpservicespinner);
        customOrderTypeLayout = (RelativeLayout) header.findViewById(R.id.custom_ordertype_layout);
        pickUpservicelablename = (TextView) header.findViewById(R.id.pickUpservicelablename);

        View footer = getLayoutInflater().inflate(R.layout.order_options_footer, itemListView, false);
        itemListView.addHeaderView(header, null, false);
        itemListView.addFooterView(footer, null, false);
        TableLayout PricingLayout = (TableLayout) footer.findViewById(R.id.Pricinglayout);

        MunchiesButton = (Button) footer.findViewById(R.id.pay_with_munchies);
        Munchiestxt = (TextView) footer.findViewById(R.id.munchiesText);
        paywithCreditCard = (Button) footer.findViewById(R.id.paywithCreditCard);
        paywithpayumoney = (Button) footer.findViewById(R.id.paywithpayumoney);
        TableRow row6 = (TableRow) footer.findViewById(R.id.PromoCode);
        TextView PromoTitle = (TextView) footer.findViewById(R.id.PromoTitle);
        TextView PromoFee = (TextView) footer.findViewById(R.id.PromoFee);
        taxtxtid = (TableRow) footer.findViewById(R.id.taxid);
        tax_servicetxtid = (TableRow) footer.findViewById(R.id.taxsvcid);
        TaxService = (TextView) footer.findViewById(R.id.TaxService);
        tax_servicefee = (TextView) footer.findViewById(R.id.taxsvc);
        TextView milefeetxt = (TextView) footer.findViewById(R.id.milefee);
        Mileagefee = (TextView) footer.findViewById(R.id.Mileagefee);
        milefeetxtid = (TableRow) footer.findViewById(R.id.mileagefeeid);
        totalsum = (TextView) footer.findViewById(R.id.totalsum);
        Conveniencerow = (TableRow) footer.findViewById(R.id.Conveniencerow);
        Conveniencerfee = (TextView) footer.findViewById(R.id.Conveniencerfee);
        Conveniencerowtxt = (TextView) footer.findViewById(R.id.Conveniencerowtxt);

        TextView Subtotaltxt = (TextView) footer.findViewById(R.id.Subtotaltext);
        paypaText = (TextView) footer.findViewById(R.id.paypaText);

        submissionNotes = (TextView) footer.findViewById(R.id.submissionNotes);

        PickUpOrDeliveryNotes = (TextView) footer.findViewById(R.id.PickUpOrDeliveryNotes);

        Subtotal = (TextView) footer.findViewById(R.id.Subtotal);
        ServiceTax = (TextView) footer.findViewById(R.id.ServiceTax);
        Deliveryfee = (TextView) footer.findViewById(R.id.Deliveryfee);
        Tipmoney = (TextView) footer.findViewById(R.id.Tipmoney);
        tiptext = (TextView) footer.findViewById(R.id.tiptext);
        delfeetext = (TextView) footer.findViewById(R.id.delfeetext);
        Deliveryfeelayout = (TableRow) footer.findViewById(R.id.deliveryfeeid);
        Shippingfeelayout = (TableRow) footer.findViewById(R.id.shippingfeeid);
        shippingfeetxt = (TextView) footer.findViewById(R.id.shippingfeetxt);
        ShippingFee = (TextView) footer.findViewById(R.id.ShippingFee);
        tipLayout = (TableRow) footer.findViewById(R.id.tipid);
        TextView text5 = (TextView) footer.findViewById(R.id.text5);
        tax = (TextView) footer.findViewById(R.id.tax);
        paypal = (Button) footer.findViewById(R.id.paywithpaypal);
        // The other parts of this class know these views by other names; both names hold the same
        // view.
        phoneInput = phoneUser;
        guestNameField = GuestName;
        guestEmailField = guestEmail;
        guestPhoneField = guestPhone;
        deliveryAddressInput = UserDeliveryAddress;
        commentInput2 = UserDeliveryAddress;
        earliestLabel = possibleTimetxt;
        tipLabel = tip;
        tipRow = (TableRow) tipLayout;
        taxRow = taxtxtid;
        totalPriceView = totalsum;
        subtotalView = Subtotal;
        deliveryFeeView = Deliveryfee;
        shippingFeeView = ShippingFee;
        serviceTaxView = ServiceTax;
        convenienceFeeView = Conveniencerfee;
        deliveryFeeRow = Deliveryfeelayout;
        mileageFeeRow = milefeetxtid;
        mileageFeeView = Mileagefee;
        deliveryFeeLabel = Munchiestxt;
        memberNameLabel = PickUpOrDeliveryNotes;
        addressFormLayout = pickUpservice;
        instructionsView = pickupserviceinstruction;
        lineTotalView = pickUpservicelablename;
        dropdownSpinner = pickUpservicespinner;
        giftCardField = pickupserviceedittext;
        customFieldInput = pickupserviceedittext;
        advancedLabelInput = pickupserviceedittext;
        submitButton = MunchiesButton;
        cancelButton = paypal;
        payButton = paywithCreditCard;
        walletButton = paypal;
        payLaterButton = paywithpayumoney;
        paymentLabel = Payment;
        paymentNoteText = paypaText;
        discountValue = tax;
        itemQuantityView = tax_servicefee;
        cardFormLayout = linearphone;

        SharedPreferences corporateordersharedPreferences = getSharedPreferences("CorporateOrdering", 0);
        String corporateOrdering = corporateordersharedPreferences.getString("CorporateOrdering", "");
        String showMenuPrice = corporateordersharedPreferences.getString("ShowMenuPrice", "");

        if (corporateOrdering.equalsIgnoreCase("true") && !showMenuPrice.equalsIgnoreCase("true")) {
            PricingLayout.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            text4.setVisibility(View.GONE);
            text2.setGravity(Gravity.RIGHT);
            text2.append("    ");
        } else {
            PricingLayout.setVisibility(View.VISIBLE);
            text3.setVisibility(View.VISIBLE);
            text4.setVisibility(View.GONE);
        }

        if (guestLogin.equalsIgnoreCase("Guestlogin")) {
            MunchiesButton.setVisibility(View.GONE);
            Munchiestxt.setVisibility(View.GONE);
        } else {

            SharedPreferences loyaltypointsormunchiessharedPreferences = getSharedPreferences("POINTSORMUNCHIES", 0);
            String loyaltypoints = loyaltypointsormunchiessharedPreferences.getString("POINTS", "");
            String loyaltymunchies = loyaltypointsormunchiessharedPreferences.getString("MUNCHIES", "");

            if (loyaltypoints.equalsIgnoreCase("") && loyaltymunchies.equalsIgnoreCase("")) {
                MunchiesButton.setVisibility(View.GONE);
                Munchiestxt.setVisibility(View.GONE);
            } else {
                if (loyaltypoints.equalsIgnoreCase("YES")) {
                    MunchiesButton.setVisibility(View.GONE);
                    Munchiestxt.setVisibility(View.GONE);
                    fetchUserPoints(locationId, userId2, "Points");
                } else if (loyaltymunchies.equalsIgnoreCase("YES")) {
                    MunchiesButton.setVisibility(View.GONE);
                    Munchiestxt.setVisibility(View.GONE);
                    fetchUserPoints(locationId, userId2, "Munchies");
                }
            }
        }

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface paymentTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
            paywithpayumoney.setTypeface(paymentTypeface);
            paywithCreditCard.setTypeface(paymentTypeface);
            MunchiesButton.setTypeface(paymentTypeface);
        }
        if (!tabColor.equalsIgnoreCase("")) {

            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, paywithpayumoney);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, paywithCreditCard);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, MunchiesButton);

            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, paywithpayumoney);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, paywithCreditCard);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, MunchiesButton);
            }
        }
        if (!buttonTextColor.equalsIgnoreCase("")) {
            paywithpayumoney.setTextColor(Color.parseColor(buttonTextColor));
            paywithCreditCard.setTextColor(Color.parseColor(buttonTextColor));
            MunchiesButton.setTextColor(Color.parseColor(buttonTextColor));
        }
        paywithCreditCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    paywithCreditCard.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        paywithCreditCard.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paywithCreditCard);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paywithCreditCard.startAnimation(buttonClick);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        paywithCreditCard.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paywithCreditCard);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paywithCreditCard.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        paywithpayumoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    paywithpayumoney.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        paywithpayumoney.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paywithpayumoney);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paywithpayumoney.startAnimation(buttonClick);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        paywithpayumoney.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paywithpayumoney);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paywithpayumoney.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        OrderSession.getInstance();
        final String couponCode = OrderSession.getPromoCode();
        if (TextUtils.isEmpty(convenienceFeePercentage)) {
            convenienceFeePercentage = "0";
        }
        if (couponCode != null) {
            if (OrderSession.getPromoFee() != null && !OrderSession.getPromoFee().equalsIgnoreCase("")) {
                row6.setVisibility(View.VISIBLE);
                PromoTitle.setText(OrderSession.getPromoTitle());
                PromoFee.setText(OrderSession.getPromoFee());
            } else {
                row6.setVisibility(View.GONE);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneUser.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            guestPhone.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }

        guestEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString().replaceAll(" ", "");
                if (!editable.toString().equals(str)) {
                    guestEmail.setText(str);
                    guestEmail.setSelection(str.length());
                }
            }
        });

        CurrencySymbol.setText(currencySymbol);
        distanceMeters = (transactionFee != null) && !transactionFee.equalsIgnoreCase("") ? Double.parseDouble(transactionFee) : 0.0;
        if (guestLogin.equalsIgnoreCase("Guestlogin")) {
            GuestOrderLayout.setVisibility(View.VISIBLE);
            SharedPreferences sharedPref = getSharedPreferences("GUESTDETAILS", Context.MODE_PRIVATE);
            String getGuestName = sharedPref.getString("GuestName", "");
            String getGuestEmail = sharedPref.getString("GuestEmail", "");
            String getGuestPhone = sharedPref.getString("GuestPhone", "");

            if (getGuestName != null && !getGuestName.equalsIgnoreCase("")) {
                GuestName.setText(getGuestName);
            }
            if (getGuestEmail != null && !getGuestEmail.equalsIgnoreCase("")) {
                guestEmail.setText(getGuestEmail);
            }
            if (getGuestPhone != null && !getGuestPhone.equalsIgnoreCase("")) {
                String formattedValue = "";
                if (getGuestPhone.startsWith("+1")) {
                    String remainingNumber = getGuestPhone.substring(2);
                    if (remainingNumber.length() == 10) {
                        formattedValue = String.format("(%s) %s-%s", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
                        guestPhone.setText(formattedValue);
                    }
                } else if (getGuestPhone.startsWith("+91")) {
                    String remainingNumber = getGuestPhone.substring(3);
                    if (remainingNumber.length() == 10) {
                        formattedValue = String.format("(%s) %s-%s", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
                        guestPhone.setText(formattedValue);
                    }
                } else if (getGuestPhone.length() == 10) {
                    formattedValue = String.format("(%s) %s-%s", getGuestPhone.substring(0, 3), getGuestPhone.substring(3, 6), getGuestPhone.substring(6, 10));
                    guestPhone.setText(formattedValue);
                }
            }
        } else {
            GuestOrderLayout.setVisibility(View.GONE);
        }

        // A delivery order with a known address shows it; every other case falls back to the saved billing address.
        if (orderType.equalsIgnoreCase("Delivery")
                && (line1 != null || city != null || state != null || zip != null)) {
            UserDeliveryAddress.setVisibility(View.VISIBLE);
            if (addressLine2 == null || addressLine2.equalsIgnoreCase("")) {
                UserDeliveryAddress.setText(line1 + ", " + city + ", " + state + " " + zip);
                defaultBillingLine1 = line1;
                defaultBillingLine2 = "";
            } else {
                UserDeliveryAddress.setText(line1 + ", " + addressLine2 + ", " + city + ", " + state + " " + zip);
                defaultBillingLine1 = line1;
                defaultBillingLine2 = addressLine2;
            }
            defaultBillingCity = city;
            defaultBillingState = state;
            defaultBillingZip = zip;
        } else {
            if (orderType.equalsIgnoreCase("Delivery")) {
                UserDeliveryAddress.setVisibility(View.VISIBLE);
                UserDeliveryAddress.setText("");
            } else {
                UserDeliveryAddress.setVisibility(View.GONE);
            }
            defaultBillingLine1 = "";
            defaultBillingLine2 = "";
            defaultBillingCity = "";
            defaultBillingState = "";
            defaultBillingZip = "";
            SharedPreferences sharedPreferences3 = getSharedPreferences("BillingAddress", 0);
            defaultBillingLine1 = sharedPreferences3.getString("billingLine1", "");
            defaultBillingLine2 = sharedPreferences3.getString("billingLine2", "");
            defaultBillingCity = sharedPreferences3.getString("billingCity", "");
            defaultBillingState = sharedPreferences3.getString("billingState", "");
            defaultBillingZip = sharedPreferences3.getString("billingZip", "");
        }

        if (orderType.equalsIgnoreCase("Shipping")) {
            ShippingDataBase shippingDataBase = ShippingDataBase.getInstance(this);
            ShippingLoader loader = new ShippingLoader(shippingDataBase);

            loader.load(new ShippingLoader.LoadCallback() {
                @Override
                public void onLoaded(Object result) {
                    List shippingRecords = (List) result;

                    defaultBillingLine1 = ((ShippingRecord) shippingRecords.get(0)).line1;
                    defaultBillingLine2 = "";
                    defaultBillingCity = ((ShippingRecord) shippingRecords.get(0)).city;
                    defaultBillingState = ((ShippingRecord) shippingRecords.get(0)).state;
                    defaultBillingZip = ((ShippingRecord) shippingRecords.get(0)).zip;
                }
            });
        }

        UserDeliveryAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder deliveryzoneBuilder = new AlertDialog.Builder(OrderView.this);
                final View dialogView3 = getLayoutInflater().inflate(R.layout.deliveryzone_address, null);
                deliveryzoneBuilder.setView(dialogView3);

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(lp);

                TextView alertTitle = (TextView) dialogView3.findViewById(R.id.textView1);
                addressLine1Field = (CustomAutoCompleteTextView) dialogView3.findViewById(R.id.DZoneLine1);
                addressLine2Field = (EditText) dialogView3.findViewById(R.id.DZoneLine2);
                cityField = (EditText) dialogView3.findViewById(R.id.DZoneCity);
                stateField = (EditText) dialogView3.findViewById(R.id.DZoneState);
                zipField = (EditText) dialogView3.findViewById(R.id.DZoneZip);
                // The address check (handleDeliveryZoneResponse) reads these fields by other names.
                customAutoCompleteTextView = addressLine1Field;
                addressAutoComplete = addressLine1Field;
                commentInput = addressLine2Field;
                alertTitle.setText("Change Address");
                LinearLayout dialogLayout = (LinearLayout) dialogView3.findViewById(R.id.linear);
                if (!tabColor.equalsIgnoreCase("")) {
                    addressLine1Field.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape3 = (GradientDrawable) addressLine1Field.getBackground();
                    shape3.setColor(Color.TRANSPARENT);
                    shape3.setStroke(2, Color.parseColor(tabColor));

                    addressLine2Field.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape6 = (GradientDrawable) addressLine2Field.getBackground();
                    shape6.setColor(Color.TRANSPARENT);
                    shape6.setStroke(2, Color.parseColor(tabColor));

                    cityField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape9 = (GradientDrawable) cityField.getBackground();
                    shape9.setColor(Color.TRANSPARENT);
                    shape9.setStroke(2, Color.parseColor(tabColor));

                    stateField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape12 = (GradientDrawable) stateField.getBackground();
                    shape12.setColor(Color.TRANSPARENT);
                    shape12.setStroke(2, Color.parseColor(tabColor));

                    zipField.setBackgroundResource(R.drawable.sample_btn_selector);
                    GradientDrawable shape18 = (GradientDrawable) zipField.getBackground();
                    shape18.setColor(Color.TRANSPARENT);
                    shape18.setStroke(2, Color.parseColor(tabColor));
                }
                continueButton = (Button) dialogView3.findViewById(R.id.DZoneCheckBtn);
                logoImage = (ImageView) dialogView3.findViewById(R.id.DZonesearchaddress);
                deliverySpinner = (Spinner) dialogView3.findViewById(R.id.MySavedAddress);
                final ImageView closealert = (ImageView) dialogView3.findViewById(R.id.closealert);

                if (!pageSumtitle.equalsIgnoreCase("")) {
                    if (pageSumtitle.equalsIgnoreCase("true")) {
                        alertTitle.setVisibility(View.VISIBLE);
                        if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                            dialogLayout.setBackground(DrawableFactory.createBackground(pageStylesTitleBarColor));
                            dialogLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        }
                        if (!headerFontStyle.equalsIgnoreCase("")) {
                            String titleFontPath = headerFontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                    : headerFontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                                    : null;
                            alertTitle.setTypeface(titleFontPath == null ? null : Typeface.createFromAsset(getAssets(), titleFontPath));
                        }
                        if (!headerTextColor.equalsIgnoreCase("")) {
                            alertTitle.setTextColor(Color.parseColor(headerTextColor));
                        }
                    } else {
                        alertTitle.setVisibility(View.INVISIBLE);
                        if (!bgColor.equalsIgnoreCase("")) {
                            dialogLayout.setBackground(DrawableFactory.createBackground(bgColor));
                            dialogLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        }
                    }
                } else {
                    alertTitle.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        dialogLayout.setBackground(DrawableFactory.createBackground(bgColor));
                        dialogLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }
                }
                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        dialogFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        dialogFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        dialogFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        dialogFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        dialogFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        dialogFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        dialogFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        dialogFontPath = "fonts/franklin gothic book.ttf";
                    }
                    dialogTypeface = dialogFontPath == null ? null : Typeface.createFromAsset(getAssets(), dialogFontPath);
                    addressLine1Field.setTypeface(dialogTypeface);
                    addressLine2Field.setTypeface(dialogTypeface);
                    cityField.setTypeface(dialogTypeface);
                    stateField.setTypeface(dialogTypeface);
                    zipField.setTypeface(dialogTypeface);
                }
                if (!foreColor.equalsIgnoreCase("")) {
                    addressLine1Field.setTextColor(Color.parseColor(foreColor));
                    addressLine2Field.setTextColor(Color.parseColor(foreColor));
                    cityField.setTextColor(Color.parseColor(foreColor));
                    stateField.setTextColor(Color.parseColor(foreColor));
                    zipField.setTextColor(Color.parseColor(foreColor));
                }
                if (!buttonFontStyle.equalsIgnoreCase("")) {
                    String checkFontPath = buttonFontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                            : null;

                    Typeface tf3 = checkFontPath == null ? null : Typeface.createFromAsset(getAssets(), checkFontPath);
                    continueButton.setTypeface(tf3);
                }

                if (!tabColor.equalsIgnoreCase("")) {

                    if (!buttonTextColor.equalsIgnoreCase(""))
                        continueButton.setTextColor(Color.parseColor(buttonTextColor));

                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, continueButton);

                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, continueButton);
                    }
                }

                final PlacesAutocompleteAdapter countryAdapter = new PlacesAutocompleteAdapter(OrderView.this, R.layout.autocomplete_list_item);
                addressLine1Field.setAdapter(countryAdapter);
                addressLine1Field.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OrderSession.selectedAddressId = null;
                        zipField.setText("");
                        cityField.setText("");
                        stateField.setText("");
                        addressLine1Field.setText("");
                        addressLine1Field.setFocusableInTouchMode(true);
                        addressLine2Field.setFocusableInTouchMode(true);
                        cityField.setFocusableInTouchMode(true);
                        stateField.setFocusableInTouchMode(true);
                        zipField.setFocusableInTouchMode(true);
                        String selectedSuggestion = ((TextView) view).getText().toString();
                        try {
                            String[] parts = selectedSuggestion.split(",");
                            addressLine1Field.setText("");

                            if (parts.length == 1) {
                                addressLine1Field.setText(selectedSuggestion);
                            }
                            if (parts.length == 2) {
                                selectedSuggestion = selectedSuggestion.substring(0, selectedSuggestion.lastIndexOf(","));
                                addressLine1Field.setText(selectedSuggestion);
                            }
                            if (parts.length == 3) {
                                String selectedSuggestion1 = selectedSuggestion.substring(0, selectedSuggestion.lastIndexOf(","));
                                String stateString = selectedSuggestion1.substring(selectedSuggestion1.lastIndexOf(",") + 1);
                                String CityString = selectedSuggestion1.substring(0, selectedSuggestion1.lastIndexOf(","));

                                String cityString1 = CityString.substring(CityString.lastIndexOf(",") + 1);

                                cityField.setText(cityString1.trim());
                                stateField.setText(stateString.trim());
                            }
                            if (parts.length > 3) {
                                String selectedSuggestion2 = selectedSuggestion.substring(0, selectedSuggestion.lastIndexOf(","));
                                String stateString1 = selectedSuggestion2.substring(selectedSuggestion2.lastIndexOf(",") + 1);

                                String city = selectedSuggestion2.substring(0, selectedSuggestion2.lastIndexOf(","));
                                String cityString = city.substring(city.lastIndexOf(",") + 1);
                                String addr = city.substring(0, city.lastIndexOf(","));

                                addressLine1Field.setText(addr);
                                cityField.setText(cityString.trim());
                                stateField.setText(stateString1.trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                continueButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (tabColor.equalsIgnoreCase(""))
                            return false;

                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                            continueButton.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            if (!buttonTextColor.equalsIgnoreCase(""))
                                continueButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, continueButton);
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                float n = Float.parseFloat(buttonAlpha);
                                AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                                buttonClick.setFillAfter(true);
                                continueButton.startAnimation(buttonClick);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (!buttonTextColor.equalsIgnoreCase(""))
                                continueButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, continueButton);
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                float n = Float.parseFloat(buttonAlpha);
                                AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                                buttonClick.setFillAfter(true);
                                continueButton.startAnimation(buttonClick);
                            }
                        }
                        return false;
                    }
                });

                addressLine1Field.setText(line1);
                addressLine2Field.setText(addressLine2);
                cityField.setText(city);
                stateField.setText(state);
                zipField.setText(zip);
                deliverySpinner.setVisibility(View.GONE);
                if (userId2 != null) {
                    savedAddress1.clear();
                    savedAddress.clear();
                    savedAddress.add("-My Saved Address-");
                    // The hidden spinner holds just the placeholder until a reply with saved addresses
                    // gives it their list, so with none (or no reply) Continue takes the typed address.
                    deliverySpinner.setAdapter(new AddressAdapter(OrderView.this, savedAddress));
                    try {
                        AppController.showProgress(OrderView.this);
                        String url1 = getString(R.string.production_url) + "Services/UserService.svc/json/GetUserAllAddressesByUserId" + "?APIKEY=YOUR_API_KEY";
                        JSONObject obj1 = new JSONObject();
                        obj1.put("Action", "UserAddresses");
                        obj1.put("UserId", userId2);
                        Request userallAddresses = new JsonObjectRequest(Request.Method.POST, url1, obj1,
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        JSONObject jObj = (JSONObject) response;
                                        try {
                                            JSONArray jDataArray = jObj.getJSONArray("UserAllAddressesListByUserId");
                                            if (jDataArray.length() == 0) {
                                                AppController.hideProgress();
                                                deliverySpinner.setVisibility(View.GONE);
                                                OrderSession.selectedAddressId = null;
                                            } else {
                                                for (int i = 0; i < jDataArray.length(); i++) {

                                                    JSONObject jObj1 = jDataArray.getJSONObject(i);
                                                    String addressline2 = "";
                                                    if (jObj1.isNull("Line2") || TextUtils.isEmpty(jObj1.getString("Line2"))) {
                                                        addressline2 = "";
                                                    } else {
                                                        addressline2 = jObj1.getString("Line2");
                                                    }
                                                    String addressType = "";
                                                    if (jObj1.isNull("AddressType") || TextUtils.isEmpty(jObj1.getString("AddressType"))) {
                                                        addressType = "";
                                                    } else {
                                                        addressType = jObj1.getString("AddressType");
                                                    }
                                                    String addressline1 = "";
                                                    if (jObj1.isNull("Line1") || TextUtils.isEmpty(jObj1.getString("Line1"))) {
                                                        addressline1 = "";
                                                    } else {
                                                        addressline1 = jObj1.getString("Line1");
                                                    }

                                                    String city = "";
                                                    if (jObj1.isNull("City") || TextUtils.isEmpty(jObj1.getString("City"))) {
                                                        city = "";
                                                    } else {
                                                        city = jObj1.getString("City");
                                                    }
                                                    String state = "";
                                                    if (jObj1.isNull("State") || TextUtils.isEmpty(jObj1.getString("State"))) {
                                                        state = "";
                                                    } else {
                                                        state = jObj1.getString("State");
                                                    }
                                                    String addressZip = "";
                                                    if (jObj1.isNull("Zip") || TextUtils.isEmpty(jObj1.getString("Zip"))) {
                                                        addressZip = "";
                                                    } else {
                                                        addressZip = jObj1.getString("Zip");
                                                    }

                                                    String addressId = "";
                                                    if (jObj1.isNull("AddressId1") || TextUtils.isEmpty(jObj1.getString("AddressId1"))) {
                                                        addressId = "";
                                                    } else {
                                                        addressId = jObj1.getString("AddressId1");
                                                    }
                                                    if (!addressline1.equalsIgnoreCase("")) {
                                                        textdefaultbillingline1 = addressType + ": " + addressline1 + ", " + addressline2 + ", " + city + ", "
                                                                + state + ", " + addressZip + ", " + addressId;
                                                        savedAddress1.add(textdefaultbillingline1);
                                                    }
                                                }
                                                AppController.hideProgress();
                                                String[] str = new String[savedAddress1.size()];
                                                savedAddress1.toArray(str);
                                                savedAddress.addAll(1, savedAddress1);
                                                if (savedAddress.size() == 0) {
                                                    deliverySpinner.setVisibility(View.GONE);
                                                    OrderSession.selectedAddressId = null;
                                                } else {
                                                    deliverySpinner.setVisibility(View.VISIBLE);
                                                }

                                                AddressAdapter customAdapter = new AddressAdapter(OrderView.this, savedAddress);
                                                deliverySpinner.setAdapter(customAdapter);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            AppController.hideProgress();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        AppController.hideProgress();
                                    }
                                });
                        userallAddresses.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                        AppController.getInstance().addToRequestQueue(userallAddresses);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppController.hideProgress();
                    }

                } else {
                    OrderSession.selectedAddressId = null;
                }
                deliverySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(deliverySpinner.getWindowToken(), 0);

                        if (savedAddress.get(position).equalsIgnoreCase("-My Saved Address-")) {
                            addressLine1Field.setFocusableInTouchMode(true);
                            addressLine2Field.setFocusableInTouchMode(true);
                            cityField.setFocusableInTouchMode(true);
                            stateField.setFocusableInTouchMode(true);
                            zipField.setFocusableInTouchMode(true);
                            addressLine2Field.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                        } else {
                            addressLine1Field.setError(null);
                            addressLine2Field.setError(null);
                            cityField.setError(null);
                            stateField.setError(null);
                            zipField.setError(null);
                            String item = savedAddress.get(position);
                            if (item.contains(":")) {
                                item = item.split(":")[1];
                            }
                            if (item.contains(",")) {
                                String[] strings = item.split(", ");
                                addressLine1Field.setText(strings[0]);
                                if (strings[1].trim() != null && !strings[1].trim().isEmpty()) {
                                    addressLine2Field.setText(strings[1]);
                                } else {
                                    addressLine2Field.setText("");
                                    addressLine2Field.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                }
                                cityField.setText(strings[2]);
                                stateField.setText(strings[3]);
                                zipField.setText(strings[4]);
                                addressLine1Field.setFocusable(false);
                                cityField.setFocusable(false);
                                stateField.setFocusable(false);
                                zipField.setFocusable(false);
                            } else {
                                addressLine1Field.setText("");
                                addressLine2Field.setText("");
                                cityField.setText("");
                                stateField.setText("");
                                zipField.setText("");
                                OrderSession.selectedAddressId = null;

                                addressLine1Field.setFocusableInTouchMode(true);
                                addressLine2Field.setFocusableInTouchMode(true);
                                cityField.setFocusableInTouchMode(true);
                                stateField.setFocusableInTouchMode(true);
                                zipField.setFocusableInTouchMode(true);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                logoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoImage.setEnabled(false);
                        if (Internet_Service.isConnected) {
                            try {
                                requestLocationPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {

                            DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                            DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (DialogHelper.isOnline(OrderView.this)) {
                                        DialogHelper.dialog.cancel();
                                        try {
                                            requestLocationPermission();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        logoImage.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                });
                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        continueButton.setEnabled(false);

                        if (addressLine1Field.getText().toString().trim().length() == 0) {
                            continueButton.setEnabled(true);
                            addressLine1Field.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
                        }
                        if (TextLengthHelper.length(cityField) == 0) {
                            continueButton.setEnabled(true);
                            cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
                        }
                        if (TextLengthHelper.length(stateField) == 0) {
                            continueButton.setEnabled(true);
                            stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
                        }

                        if (Internet_Service.isConnected) {
                            OrderSession.getInstance();
                            if (TextLengthHelper.length(zipField) != 5 && TextLengthHelper.length(zipField) != 6) {
                                continueButton.setEnabled(true);
                                zipField.setError(Html.fromHtml("<font color='red'>Enter valid Zip Code</font>"));
                            } else if (addressLine1Field.getText().toString().trim().length() != 0
                                    && TextLengthHelper.length(cityField) != 0 && TextLengthHelper.length(stateField) != 0) {

                                continueButton.setEnabled(false);

                                if (userId2 != null) {
                                    if (!deliverySpinner.getSelectedItem().toString().equalsIgnoreCase("-My Saved Address-")) {
                                        addressId1 = OrderSession.selectedAddressId;
                                    } else {
                                        OrderSession.selectedAddressId = null;
                                        addressId1 = null;
                                    }
                                } else {
                                    OrderSession.selectedAddressId = null;
                                    addressId1 = null;
                                }
                                checkDeliveryZone(addressLine1Field.getText().toString(), cityField.getText().toString(), stateField.getText().toString(), zipField.getText().toString(), locationId);
                            }

                        } else {

                            DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                            DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (DialogHelper.isOnline(OrderView.this)) {
                                        DialogHelper.dialog.cancel();
                                        OrderSession.getInstance();
                                        if (TextLengthHelper.length(zipField) != 5 && TextLengthHelper.length(zipField) != 6) {
                                            continueButton.setEnabled(true);
                                            zipField.setError(Html.fromHtml("<font color='red'>Enter valid Zip Code</font>"));
                                        } else if (addressLine1Field.getText().toString().trim().length() != 0
                                                && TextLengthHelper.length(cityField) != 0 && TextLengthHelper.length(stateField) != 0) {

                                            continueButton.setEnabled(false);

                                            checkDeliveryZone(addressLine1Field.getText().toString(), cityField.getText().toString(), stateField.getText().toString(), zipField.getText().toString(), locationId);
                                        }
                                    }
                                }
                            });
                            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        continueButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                });
                closealert.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(closealert.getWindowToken(), 0);

                        deliveryzAddress.dismiss();
                    }
                });
                deliveryzAddress = deliveryzoneBuilder.create();
                deliveryzAddress.setCancelable(true);
                deliveryzAddress.show();
                deliveryzAddress.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog1) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(closealert.getWindowToken(), 0);
                        deliveryzAddress.dismiss();
                    }
                });
            }
        });

        nextButton = (Button) findViewById(R.id.Cashpayment);
        date = (Button) findViewById(R.id.time);
        specialEdittext = (EditText) findViewById(R.id.specialedittext);
        specialEdittext.setHorizontallyScrolling(false);
        specialEdittext.setMaxLines(Integer.MAX_VALUE);
        tipView = (TextView) findViewById(R.id.tip);
        edit = (Button) findViewById(R.id.date);
        SharedPreferences sharedPreferences4 = getApplicationContext().getSharedPreferences("SUBTAXDELIVERY", 0);
        sharedPreferences4.edit();
        subTotal = sharedPreferences4.getString("SUBTOTAL", "");
        taxFee = sharedPreferences4.getString("TAXFEE", "");
        deliveryFee = sharedPreferences4.getString("DELIVERYFEE", "");
        sharedPreferences4.getString("Mileagefee", "");

        Double.parseDouble(subTotal.substring(1));

        if (!subTotal.equalsIgnoreCase("")) {
            if (subTotal != null) {
                String subTotal1 = subTotal.substring(1);
                if (couponCode != null) {
                    couponAmount = String.valueOf(Double.parseDouble(subTotal1) - Double.parseDouble(OrderSession.getDeductAmount()));
                } else {
                    couponAmount = subTotal1;
                }
            }
        }

        Subtotal.setText(subTotal);
        ServiceTax.setText(taxFee);

        TextView likeBtn = (TextView) findViewById(R.id.like);
        TextView InstructionstxtBtn = (TextView) findViewById(R.id.Instructionstxt);

        if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_food_truck))) {
            likeBtn.setVisibility(View.GONE);
        } else {
            likeBtn.setVisibility(View.VISIBLE);
        }
        if (!tabColor.equalsIgnoreCase("")) {
            GuestName.setBackgroundResource(R.drawable.sample_btn_selector);
            guestEmail.setBackgroundResource(R.drawable.sample_btn_selector);
            guestPhone.setBackgroundResource(R.drawable.sample_btn_selector);
            specialEdittext.setBackgroundResource(R.drawable.sample_btn_selector);
            phoneUser.setBackgroundResource(R.drawable.sample_btn_selector);
            tipamount2.setBackgroundResource(R.drawable.sample_btn_selector);
            UserDeliveryAddress.setBackgroundResource(R.drawable.sample_btn_selector);
            pickupserviceedittext.setBackgroundResource(R.drawable.sample_btn_selector);
            curbSideEditText.setBackgroundResource(R.drawable.sample_btn_selector);

            GradientDrawable shape = (GradientDrawable) GuestName.getBackground();
            GradientDrawable shape1 = (GradientDrawable) guestEmail.getBackground();
            GradientDrawable shape2 = (GradientDrawable) guestPhone.getBackground();
            GradientDrawable shape3 = (GradientDrawable) specialEdittext.getBackground();
            GradientDrawable shape4 = (GradientDrawable) phoneUser.getBackground();
            GradientDrawable shape11 = (GradientDrawable) tipamount2.getBackground();
            GradientDrawable shape12 = (GradientDrawable) UserDeliveryAddress.getBackground();

            GradientDrawable shape15 = (GradientDrawable) pickupserviceedittext.getBackground();

            GradientDrawable shape16 = (GradientDrawable) curbSideEditText.getBackground();

            shape.setColor(Color.TRANSPARENT);
            shape1.setColor(Color.TRANSPARENT);
            shape2.setColor(Color.TRANSPARENT);
            shape3.setColor(Color.TRANSPARENT);
            shape4.setColor(Color.TRANSPARENT);
            shape11.setColor(Color.TRANSPARENT);
            shape12.setColor(Color.TRANSPARENT);
            shape15.setColor(Color.TRANSPARENT);
            shape16.setColor(Color.TRANSPARENT);

            shape.setStroke(2, Color.parseColor(tabColor));
            shape1.setStroke(2, Color.parseColor(tabColor));
            shape2.setStroke(2, Color.parseColor(tabColor));
            shape3.setStroke(2, Color.parseColor(tabColor));
            shape4.setStroke(2, Color.parseColor(tabColor));
            shape11.setStroke(2, Color.parseColor(tabColor));
            shape12.setStroke(2, Color.parseColor(tabColor));
            shape15.setStroke(2, Color.parseColor(tabColor));
            shape16.setStroke(2, Color.parseColor(tabColor));

        }

        if (!foreColor.equalsIgnoreCase("")) {
            phonenotxt.setTextColor(Color.parseColor(foreColor));
            GuestName.setTextColor(Color.parseColor(foreColor));
            guestEmail.setTextColor(Color.parseColor(foreColor));
            guestPhone.setTextColor(Color.parseColor(foreColor));
            possibleTimetxt.setTextColor(Color.parseColor(foreColor));
            phoneUser.setTextColor(Color.parseColor(foreColor));
            pickUpservicelablename.setTextColor(Color.parseColor(foreColor));
            pickupserviceinstruction.setTextColor(Color.parseColor(foreColor));
            pickupserviceedittext.setTextColor(Color.parseColor(foreColor));
            InstructionstxtBtn.setTextColor(Color.parseColor(foreColor));
            tip.setTextColor(Color.parseColor(foreColor));
            Tipmoney.setTextColor(Color.parseColor(foreColor));
            tiptext.setTextColor(Color.parseColor(foreColor));
            delfeetext.setTextColor(Color.parseColor(foreColor));
            shippingfeetxt.setTextColor(Color.parseColor(foreColor));
            ShippingFee.setTextColor(Color.parseColor(foreColor));
            Payment.setTextColor(Color.parseColor(foreColor));
            Deliveryfee.setTextColor(Color.parseColor(foreColor));
            UserDeliveryAddress.setTextColor(Color.parseColor(foreColor));
            tax.setTextColor(Color.parseColor(foreColor));
            Subtotal.setTextColor(Color.parseColor(foreColor));
            ServiceTax.setTextColor(Color.parseColor(foreColor));
            tipamount2.setTextColor(Color.parseColor(foreColor));
            PromoTitle.setTextColor(Color.parseColor(foreColor));
            Conveniencerfee.setTextColor(Color.parseColor(foreColor));
            Conveniencerowtxt.setTextColor(Color.parseColor(foreColor));
            Subtotaltxt.setTextColor(Color.parseColor(foreColor));
            paypaText.setTextColor(Color.parseColor(foreColor));
            specialEdittext.setTextColor(Color.parseColor(foreColor));
            GuestNametxt.setTextColor(Color.parseColor(foreColor));
            Guestphonetxt.setTextColor(Color.parseColor(foreColor));
            CurrencySymbol.setTextColor(Color.parseColor(foreColor));
            TaxService.setTextColor(Color.parseColor(foreColor));
            tax_servicefee.setTextColor(Color.parseColor(foreColor));
            milefeetxt.setTextColor(Color.parseColor(foreColor));
            Mileagefee.setTextColor(Color.parseColor(foreColor));
            likeBtn.setTextColor(Color.parseColor(foreColor));
            text5.setTextColor(Color.parseColor(foreColor));
            totalsum.setTextColor(Color.parseColor(foreColor));
            curbsideLabelView.setTextColor(Color.parseColor(foreColor));
            curbSideEditText.setTextColor(Color.parseColor(foreColor));
        }

        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                bodyFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                bodyFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                bodyFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                bodyFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                bodyFontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                bodyFontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                bodyFontPath = "fonts/franklin gothic book.ttf";
            }

            bodyTypeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
            date.setTypeface(bodyTypeface);
            edit.setTypeface(bodyTypeface);
            phonenotxt.setTypeface(bodyTypeface);
            GuestName.setTypeface(bodyTypeface);
            guestEmail.setTypeface(bodyTypeface);
            guestPhone.setTypeface(bodyTypeface);
            possibleTimetxt.setTypeface(bodyTypeface);
            phoneUser.setTypeface(bodyTypeface);
            Subtotal.setTypeface(bodyTypeface);
            PromoFee.setTypeface(bodyTypeface);
            ServiceTax.setTypeface(bodyTypeface);
            Deliveryfee.setTypeface(bodyTypeface);
            Tipmoney.setTypeface(bodyTypeface);
            tiptext.setTypeface(bodyTypeface);
            delfeetext.setTypeface(bodyTypeface);
            shippingfeetxt.setTypeface(bodyTypeface);
            ShippingFee.setTypeface(bodyTypeface);
            Subtotal.setTypeface(bodyTypeface);
            totalsum.setTypeface(bodyTypeface);
            InstructionstxtBtn.setTypeface(bodyTypeface);
            tip.setTypeface(bodyTypeface);
            Payment.setTypeface(bodyTypeface);
            likeBtn.setTypeface(bodyTypeface);
            tax.setTypeface(bodyTypeface);
            text5.setTypeface(bodyTypeface);
            totalsum.setTypeface(bodyTypeface);
            tipamount2.setTypeface(bodyTypeface);
            PromoTitle.setTypeface(bodyTypeface);
            Conveniencerfee.setTypeface(bodyTypeface);
            Conveniencerowtxt.setTypeface(bodyTypeface);
            Subtotaltxt.setTypeface(bodyTypeface);
            paypaText.setTypeface(bodyTypeface);
            submissionNotes.setTypeface(bodyTypeface);
            PickUpOrDeliveryNotes.setTypeface(bodyTypeface);
            GuestNametxt.setTypeface(bodyTypeface);
            Guestphonetxt.setTypeface(bodyTypeface);
            CurrencySymbol.setTypeface(bodyTypeface);
            TaxService.setTypeface(bodyTypeface);
            tax_servicefee.setTypeface(bodyTypeface);
            milefeetxt.setTypeface(bodyTypeface);
            Mileagefee.setTypeface(bodyTypeface);
            Munchiestxt.setTypeface(bodyTypeface);
            text1.setTypeface(bodyTypeface);
            text2.setTypeface(bodyTypeface);
            text3.setTypeface(bodyTypeface);
            text4.setTypeface(bodyTypeface);
            pickUpservicelablename.setTypeface(bodyTypeface);
            pickupserviceinstruction.setTypeface(bodyTypeface);
            pickupserviceedittext.setTypeface(bodyTypeface);
            specialEdittext.setTypeface(bodyTypeface);
            curbsideLabelView.setTypeface(bodyTypeface);
            curbSideEditText.setTypeface(bodyTypeface);
        }

        phoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                try {

                    String phoneNo = phoneUser.getText().toString();
                    boolean firstCondition = phoneNo.contains("(");
                    boolean secondCondition = phoneNo.contains(")");
                    boolean thirdCondition = phoneNo.contains(" ");
                    boolean fourthCondition = phoneNo.contains("-");
                    if (phoneNo.length() == 0) {
                        autoFormatEnabled = true;
                    }
                    if (phoneNo.length() == 10 && !firstCondition && !secondCondition && !thirdCondition
                            && !fourthCondition) {
                        if (autoFormatEnabled) {
                            autoFormatEnabled = false;
                            String formattedPhone = String.format("(%s) %s-%s", phoneNo.substring(0, 3), phoneNo.substring(3, 6), phoneNo.substring(6, 10));
                            phoneUser.setText(formattedPhone);
                            phoneUser.setSelection(formattedPhone.length());
                        }
                    }
                    if (phoneNo.length() > 10 && phoneNo.length() < 13) {
                        String formattedValue = "";
                        String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                        if (onlyNumbers.length() == 10) {
                            formattedValue = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
                            phoneUser.setText(formattedValue);
                            phoneUser.setSelection(formattedValue.length());
                        } else if (onlyNumbers.length() > 10) {
                            String remainingNumber = onlyNumbers.substring(0, 10);
                            formattedValue = String.format("(%s) %s-%s", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
                            phoneUser.setText(formattedValue);
                            phoneUser.setSelection(formattedValue.length());
                        }
                    }
                    if (phoneNo.length() == 13) {
                        int cursorPosition = phoneUser.getSelectionStart();
                        if (cursorPosition >= 10) {
                            OrderView.this.cursorPosition = cursorPosition - 4;
                        } else if (cursorPosition >= 6 && cursorPosition < 10) {
                            OrderView.this.cursorPosition = cursorPosition - 3;
                        } else if (cursorPosition > 0 && cursorPosition < 6) {
                            OrderView.this.cursorPosition = cursorPosition - 1;
                        } else if (cursorPosition == 0) {
                            OrderView.this.cursorPosition = cursorPosition;
                        }

                        if (firstCondition && secondCondition && thirdCondition && fourthCondition) {
                            autoFormatEnabled = true;
                            String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                            phoneUser.setText(onlyNumbers);
                            phoneUser.setSelection(OrderView.this.cursorPosition);
                        } else {
                            String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                            phoneUser.setText(onlyNumbers);

                            phoneUser.setSelection(OrderView.this.cursorPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    phoneUser.setError(Html.fromHtml("<font color='red'>Enter Valid 10 Digit Phone Number</font>"));
                    phoneUser.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before,
                                      int count) {
                try {
                    if (arg0.toString().length() > 14) {
                        String digits = arg0.toString().replaceAll("[^0-9]", "").substring(0, 10);
                        String formattedValue = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
                        phoneUser.setText(formattedValue);
                        phoneUser.setSelection(formattedValue.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    phoneUser.setError(Html.fromHtml("<font color='red'>Enter Valid 10 Digit Phone Number</font>"));
                    phoneUser.requestFocus();
                }
            }

        });
        phoneUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reformat the number once the field loses focus
                if (!hasFocus) {
                    try {
                        String phoneNo = phoneUser.getText().toString();

                        boolean firstCondition = phoneNo.contains("(");
                        boolean secondCondition = phoneNo.contains(")");
                        boolean thirdCondition = phoneNo.contains(" ");
                        boolean fourthCondition = phoneNo.contains("-");
                        if (!firstCondition || !secondCondition || !thirdCondition || !fourthCondition || phoneNo.length() != 14) {
                            String formattedValue = "";
                            String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                            if (onlyNumbers.length() == 10) {
                                autoFormatEnabled = false;
                                formattedValue = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
                                formattedValue = formattedValue.substring(0, 14);
                                phoneUser.setText(formattedValue);
                                phoneUser.setSelection(formattedValue.length());
                            }
                            if (onlyNumbers.length() <= 9) {
                                autoFormatEnabled = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        phoneUser.setError(Html.fromHtml("<font color='red'>Enter Valid 10 Digit Phone Number</font>"));
                        phoneUser.requestFocus();
                    }
                }
            }
        });

        guestPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    String phoneNo = guestPhone.getText().toString();
                    boolean firstCondition = phoneNo.contains("(");
                    boolean secondCondition = phoneNo.contains(")");
                    boolean thirdCondition = phoneNo.contains(" ");
                    boolean fourthCondition = phoneNo.contains("-");

                    if (phoneNo.length() == 0) {
                        autoFormatEnabled = true;
                    }
                    if (phoneNo.length() == 10 && !firstCondition && !secondCondition && !thirdCondition
                            && !fourthCondition) {
                        if (autoFormatEnabled) {
                            autoFormatEnabled = false;
                            String formattedPhone = String.format("(%s) %s-%s", phoneNo.substring(0, 3), phoneNo.substring(3, 6), phoneNo.substring(6, 10));
                            guestPhone.setText(formattedPhone);
                            guestPhone.setSelection(formattedPhone.length());
                        }
                    }
                    if (phoneNo.length() > 10 && phoneNo.length() < 13) {
                        String formattedValue = "";
                        String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                        if (onlyNumbers.length() == 10) {
                            formattedValue = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
                            guestPhone.setText(formattedValue);
                            guestPhone.setSelection(formattedValue.length());
                        } else if (onlyNumbers.length() > 10) {
                            String remainingNumber = onlyNumbers.substring(0, 10);
                            formattedValue = String.format("(%s) %s-%s", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
                            guestPhone.setText(formattedValue);
                            guestPhone.setSelection(formattedValue.length());
                        }
                    }
                    if (phoneNo.length() == 13) {
                        int cursorPosition = guestPhone.getSelectionStart();

                        if (cursorPosition >= 10) {
                            OrderView.this.cursorPosition = cursorPosition - 4;
                        } else if (cursorPosition >= 6 && cursorPosition < 10) {
                            OrderView.this.cursorPosition = cursorPosition - 3;
                        } else if (cursorPosition > 0 && cursorPosition < 6) {
                            OrderView.this.cursorPosition = cursorPosition - 1;
                        } else if (cursorPosition == 0) {
                            OrderView.this.cursorPosition = cursorPosition;
                        }

                        if (firstCondition && secondCondition && thirdCondition && fourthCondition) {
                            autoFormatEnabled = true;
                            String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                            guestPhone.setText(onlyNumbers);
                            guestPhone.setSelection(OrderView.this.cursorPosition);
                        } else {
                            String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                            guestPhone.setText(onlyNumbers);
                            guestPhone.setSelection(OrderView.this.cursorPosition);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    guestPhone.setError("Please Enter valid Phone Number");
                    guestPhone.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before,
                                      int count) {
                try {
                    if (arg0.toString().length() > 14) {
                        String digits = arg0.toString().replaceAll("[^0-9]", "").substring(0, 10);
                        String formattedValue = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
                        guestPhone.setText(formattedValue);
                        guestPhone.setSelection(formattedValue.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    guestPhone.setError("Please Enter valid Phone Number");
                    guestPhone.requestFocus();
                }
            }
        });

        guestPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reformat the number once the field loses focus
                if (!hasFocus) {
                    try {
                        String phoneNo = guestPhone.getText().toString();

                        boolean firstCondition = phoneNo.contains("(");
                        boolean secondCondition = phoneNo.contains(")");
                        boolean thirdCondition = phoneNo.contains(" ");
                        boolean fourthCondition = phoneNo.contains("-");
                        if (!firstCondition || !secondCondition || !thirdCondition || !fourthCondition || phoneNo.length() != 14) {
                            String formattedValue = "";
                            String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                            if (onlyNumbers.length() == 10) {
                                autoFormatEnabled = false;
                                formattedValue = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
                                formattedValue = formattedValue.substring(0, 14);
                                guestPhone.setText(formattedValue);
                                guestPhone.setSelection(formattedValue.length());
                            }
                            if (onlyNumbers.length() <= 9) {
                                autoFormatEnabled = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        guestPhone.setError("Please Enter valid Phone Number");
                        guestPhone.requestFocus();
                    }
                }
            }
        });

        if (deliveryFee.equalsIgnoreCase("Total")) {
            Deliveryfeelayout.setVisibility(View.GONE);
            milefeetxtid.setVisibility(View.GONE);
            deliveryFee = "0.00";
            pendingNote = "0";
            allowLoyalty = "0";
        } else {
            Deliveryfeelayout.setVisibility(View.VISIBLE);
            Deliveryfee.setText(deliveryFee);
            if (allowLoyalty != null && pendingNote != null) {
                if (pendingNote.equalsIgnoreCase("0")) {
                    milefeetxtid.setVisibility(View.GONE);
                } else {
                    milefeetxtid.setVisibility(View.VISIBLE);
                }
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), pendingNote, Mileagefee);
            }
        }

        OrderItemsAdapter orderItemsAdapter;
        if (orderType.equalsIgnoreCase("Shipping")) {

            shippingFee = sharedPreferences4.getString("SHIPPINGFEE", "");
            Shippingfeelayout.setVisibility(View.VISIBLE);
            ShippingFee.setText(shippingFee);
            SharedPreferences sharedPreferences5 = getApplicationContext().getSharedPreferences("SHIPPINGVALUES", 0);
            SharedPreferences.Editor editor5 = sharedPreferences5.edit();
            editor5.putString("SHIPPINGFEE", shippingFee);
            editor5.apply();
            orderItemsAdapter = new OrderItemsAdapter(this, itemNames, CartStore.getItemChoicesDetails(), foreColor, 0, fontStyle, itemUnitQtys, priceTypes, unitNames);
        } else {

            Shippingfeelayout.setVisibility(View.GONE);
            dataHelper = new OrderDatabase(this);
            dataHelper.open();
            dataHelper = new OrderDatabase(this);
            dataHelper.open();
            orderItemsAdapter = new OrderItemsAdapter(this, itemNames, CartStore.getItemChoicesDetails(), foreColor, 0, fontStyle, itemUnitQtys, priceTypes, unitNames);
        }
        itemListView.setAdapter(orderItemsAdapter);
        if (phoneNo != null && !phoneNo.equalsIgnoreCase("") && phoneNo.contains(" ")) {
            phoneNo = phoneNo.split(" ")[1];
        }

        tipamount2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (!EditTextHelper.textEquals(tipamount2, "") && !EditTextHelper.textEquals(tipamount2, ".")) {
                    tipamountText = tipamount2.getText().toString();

                    double fiftyPerc = Double.parseDouble(String.format("%.02f", Double.valueOf(Double.parseDouble(Subtotal.getText().toString().substring(1)) / 2.0)));

                    final SharedPreferences extraTipPref1 = getSharedPreferences("ExtraTip", 0);

                    if (allowScheduling.equalsIgnoreCase("true")) {
                        if (Double.parseDouble(tipamountText) > fiftyPerc) {
                            tipamountText = tipamount2.getText().toString();

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderView.this);

                            builder1.setMessage("Are you sure you want to tip more than 50% of the Subtotal amount?")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, final int id) {
                                            dialog.dismiss();
                                            final SharedPreferences.Editor edit = extraTipPref1.edit();
                                            edit.putBoolean("firstStart", false);
                                            edit.apply();
                                            updateTotals(tipamount2.getText().toString());
                                        }
                                    });
                            AlertDialog alert11 = builder1.create();
                            alert11.setCancelable(false);

                            if (extraTipPref1.getBoolean("firstStart", true)) {
                                alert11.show();
                                SharedPreferences.Editor editor1 = extraTipPref1.edit();
                                editor1.putBoolean("firstStart", false);
                                editor1.apply();
                            } else {
                                updateTotals(tipamount2.getText().toString());
                            }
                        } else {
                            updateTotals(tipamount2.getText().toString());
                        }
                    } else {
                        if (Double.parseDouble(tipamountText) > fiftyPerc) {
                            String alertMsg = getString(R.string.app_name) + " not allowing tip more than 50% of the Subtotal amount";

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderView.this);

                            builder1.setMessage(alertMsg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, final int id) {

                                    dialog.dismiss();
                                    final SharedPreferences.Editor edit = extraTipPref1.edit();
                                    edit.putBoolean("firstStart", true);
                                    edit.apply();
                                    updateTotals("0.00");
                                }
                            });
                            AlertDialog alert11 = builder1.create();
                            if (extraTipPref1.getBoolean("firstStart", true)) {
                                alert11.show();
                                SharedPreferences.Editor editor1 = extraTipPref1.edit();
                                editor1.putBoolean("firstStart", false);
                                editor1.apply();
                            }
                        } else {
                            updateTotals(tipamount2.getText().toString());
                        }
                    }
                } else {

                    tipamountText = "0.00";
                    tipamount = "0.00";

                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent1);
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent2);
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent3);
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent4);
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent5);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }
        });

        // Tab colour at half opacity marks the selected tip button
        final String colorAlpha = tabColor.equalsIgnoreCase("") ? tabColor : String.format("#%06X", Integer.valueOf(DrawableFactory.withAlpha(Color.parseColor(tabColor), 0.5F) & 0xffffff));
        percent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonStyler2.style(buttonAlpha, OrderView.this, colorAlpha, allowNotes, 8, percent1);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent2);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent3);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent4);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent5);

                double tipPercentage = Double.parseDouble(String.format("%.02f", Double.valueOf(PercentCalculator.percentOf(couponAmount, 5.0, 100.0))));
                tipamount = String.format("%.02f", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tipLayout.setVisibility(View.VISIBLE);
                Tipmoney.setText(currencySymbol + tipamount2.getText().toString());

                double totalSumDouble;
                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("")
                        && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                    if (couponCode == null) {
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = serviceFee + distanceMeters;
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("%.02f", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        }

                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
                                ? TotalSum1 - Double.parseDouble(deductAmount) : TotalSum1 + Double.parseDouble(deductAmount)))));
                    }

                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    }
                } else {
                    Conveniencerow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    }
                }
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(totalSumDouble)), totalsum);
            }
        });
        percent2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent1);
                ButtonStyler2.style(buttonAlpha, OrderView.this, colorAlpha, allowNotes, 8, percent2);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent3);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent4);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent5);

                double tipPercentage = Double.parseDouble(String.format("%.02f", Double.valueOf(PercentCalculator.percentOf(couponAmount, 15.0, 100.0))));
                tipamount = String.format("%.02f", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tipLayout.setVisibility(View.VISIBLE);
                Tipmoney.setText(currencySymbol + tipamount2.getText().toString());

                double totalSumDouble;
                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("")
                        && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                    if (couponCode == null) {
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("%.02f", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        }

                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
                                ? TotalSum1 - Double.parseDouble(deductAmount) : TotalSum1 + Double.parseDouble(deductAmount)))));
                    }

                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    }
                } else {
                    Conveniencerow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    }
                }
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(totalSumDouble)), totalsum);
            }
        });
        percent3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent1);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent2);
                ButtonStyler2.style(buttonAlpha, OrderView.this, colorAlpha, allowNotes, 8, percent3);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent4);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent5);

                double tipPercentage = Double.parseDouble(String.format("%.02f", Double.valueOf(PercentCalculator.percentOf(couponAmount, 18.0, 100.0))));
                tipamount = String.format("%.02f", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tipLayout.setVisibility(View.VISIBLE);
                Tipmoney.setText(currencySymbol + tipamount2.getText().toString());

                double totalSumDouble;
                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("")
                        && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                    if (couponCode == null) {
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("%.02f", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        }

                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
                                ? TotalSum1 - Double.parseDouble(deductAmount) : TotalSum1 + Double.parseDouble(deductAmount)))));
                    }

                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    }
                } else {
                    Conveniencerow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    }
                }
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(totalSumDouble)), totalsum);
            }
        });
        percent4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent1);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent2);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent3);
                ButtonStyler2.style(buttonAlpha, OrderView.this, colorAlpha, allowNotes, 8, percent4);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent5);

                double tipPercentage = Double.parseDouble(String.format("%.02f", Double.valueOf(PercentCalculator.percentOf(couponAmount, 20.0, 100.0))));
                tipamount = String.format("%.02f", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tipLayout.setVisibility(View.VISIBLE);
                Tipmoney.setText(currencySymbol + tipamount2.getText().toString());

                double totalSumDouble;
                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("")
                        && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                    if (couponCode == null) {
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("%.02f", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        }

                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
                                ? TotalSum1 - Double.parseDouble(deductAmount) : TotalSum1 + Double.parseDouble(deductAmount)))));
                    }

                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    }
                } else {
                    Conveniencerow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    }
                }
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(totalSumDouble)), totalsum);
            }
        });
        percent5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent1);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent2);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent3);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent4);
                ButtonStyler2.style(buttonAlpha, OrderView.this, colorAlpha, allowNotes, 8, percent5);

                double tipPercentage = Double.parseDouble(String.format("%.02f", Double.valueOf(PercentCalculator.percentOf(couponAmount, 50.0, 100.0))));
                tipamount = String.format("%.02f", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tipLayout.setVisibility(View.VISIBLE);
                Tipmoney.setText(currencySymbol + tipamount2.getText().toString());

                double totalSumDouble;
                if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("")
                        && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
                    if (couponCode == null) {
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("%.02f", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        }

                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);

                        double convenienceFee;
                        if (convenienceType.equalsIgnoreCase("% Convenience")) {
                            convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount), 100.0);
                        } else {
                            convenienceFee = Double.parseDouble(convenienceFeePercentage);
                        }
                        convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
                                ? TotalSum1 - Double.parseDouble(deductAmount) : TotalSum1 + Double.parseDouble(deductAmount)))));
                    }

                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
                    }
                } else {
                    Conveniencerow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (totalSum.contains(currencySymbol)) {
                        double totalValue = Double.parseDouble(totalSum.substring(1));
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    } else {
                        double totalValue = Double.parseDouble(totalSum);
                        totalSumDouble = Double.parseDouble(tipamount2.getText().toString()) + totalValue;
                    }
                }
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("%.02f", Double.valueOf(totalSumDouble)), totalsum);
            }
        });
        orderreview = (Button) findViewById(R.id.orderreview);
        // The same views under the names the other parts use (the time button has the id "time"
        // and the date button "date").
        cashButton = orderreview;
        cancelButton2 = orderreview;
        timeButton = date;
        dateButton = edit;
        selectButton = edit;
        specialInstructionsField = specialEdittext;

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            Typeface reviewTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
            orderreview.setTypeface(reviewTypeface);
            paypal.setTypeface(reviewTypeface);

            percent1.setTypeface(reviewTypeface);
            percent2.setTypeface(reviewTypeface);
            percent3.setTypeface(reviewTypeface);
            percent4.setTypeface(reviewTypeface);
            percent5.setTypeface(reviewTypeface);

        }
        if (!tabColor.equalsIgnoreCase("")) {

            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, orderreview);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, paypal);

            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, orderreview);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonAlpha), Float.parseFloat(buttonAlpha), true, paypal);
            }
        }
        if (!buttonTextColor.equalsIgnoreCase("")) {
            orderreview.setTextColor(Color.parseColor(buttonTextColor));
            paypal.setTextColor(Color.parseColor(buttonTextColor));
        }

        orderreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    orderreview.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        orderreview.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, orderreview);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        orderreview.startAnimation(buttonClick);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        orderreview.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, orderreview);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        orderreview.startAnimation(buttonClick);
                    }

                }
                return false;
            }
        });

        paypal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonAlpha)) Float.parseFloat(buttonAlpha);
                    paypal.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        paypal.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paypal);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paypal.startAnimation(buttonClick);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        paypal.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paypal);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paypal.startAnimation(buttonClick);
                    }
                }
                return false;
            }
        });

        if (totalSum.contains(currencySymbol)) {
            totalsum.setText(totalSum);
        } else {
            totalsum.setText(currencySymbol + totalSum);
        }

        if (convenienceFeePercentage != null && !convenienceFeePercentage.equalsIgnoreCase("") && !convenienceFeePercentage.equalsIgnoreCase("0") && !convenienceFeePercentage.equalsIgnoreCase("0.00")) {
            if (couponCode == null) {
                Conveniencerow.setVisibility(View.GONE);
                taxtxtid.setVisibility(View.GONE);
                tax_servicetxtid.setVisibility(View.VISIBLE);

                double convenienceFee;
                if (convenienceType.equalsIgnoreCase("% Convenience")) {
                    convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)), 100.0);
                } else {
                    convenienceFee = Double.parseDouble(convenienceFeePercentage);
                }
                convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                double amount_othercharges1;
                if (orderType.equalsIgnoreCase("Shipping")) {
                    double amount_othercharges3 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                    amount_othercharges1 = TaxCalculator.addAmount(shippingFee, 1, ParsedNumbers.parseAndSum(pendingNote, amount_othercharges3, convenienceFee));
                } else {
                    double amount_othercharges3 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                    amount_othercharges1 = ParsedNumbers.parseAndSum(pendingNote, amount_othercharges3, convenienceFee);
                }
                double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                        new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, amount_othercharges1, 100.0))}, convenienceFee))));

                double otherCharges;
                double chargesTotal;
                if (orderType.equalsIgnoreCase("Shipping")) {
                    double taxedTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                    otherCharges = Double.parseDouble(pendingNote) + taxedTotal;
                    chargesTotal = Double.parseDouble(shippingFee.substring(1));
                } else {
                    chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                    otherCharges = Double.parseDouble(pendingNote);
                }
                double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(chargesTotal + otherCharges)));
                double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(commission_service_fee_earnings + distanceMeters)));

                String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                convenienceFeePercentage2 = commission_service_fee_earnings1;
                totalSum = String.valueOf(TotalSum1);
            } else {
                String discountType = OrderSession.getDiscountType();
                String discountDelivery = OrderSession.getDiscountTarget();
                String couponAmount1 = OrderSession.getCouponValue();
                String deductAmount = OrderSession.getDeductAmount();
                Double discount = Double.parseDouble(couponAmount1);
                String.format("%.02f", discount);
                String deductedDiscount = "";
                if (discountType.equalsIgnoreCase("$ Amount")) {
                    if (discountDelivery.equalsIgnoreCase("User Discount")) {
                        deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                        Double.parseDouble(deductedDiscount);
                    } else {
                        deductedDiscount = String.format("%.02f", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                        Double.parseDouble(deductedDiscount);
                    }
                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    if (discountDelivery.equalsIgnoreCase("User Discount")) {
                        deductedDiscount = String.format("%.02f", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                        Double.parseDouble(deductedDiscount);
                    } else {
                        Double.parseDouble(String.format("%.02f", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1)))));
                    }
                }

                Conveniencerow.setVisibility(View.GONE);
                taxtxtid.setVisibility(View.GONE);
                tax_servicetxtid.setVisibility(View.VISIBLE);

                double convenienceFee;
                if (convenienceType.equalsIgnoreCase("% Convenience")) {
                    convenienceFee = PercentCalculator.percentOf(convenienceFeePercentage, Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount), 100.0);
                } else {
                    convenienceFee = Double.parseDouble(convenienceFeePercentage);
                }
                convenienceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(convenienceFee)));

                double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                double amount_othercharges1 = ParsedNumbers.parseAndSum(pendingNote,
                        TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal)), convenienceFee);
                double commission_service_fee_earnings = Double.parseDouble(String.format("%.02f", Double.valueOf(NumberFormatter.formatAndAdd("%.02f",
                        new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, amount_othercharges1, 100.0))}, convenienceFee))));

                double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                double TotalSum1 = Double.parseDouble(String.format("%.02f", Double.valueOf(Double.parseDouble(pendingNote) + chargesTotal)));
                double serviceFee = Double.parseDouble(String.format("%.02f", Double.valueOf(commission_service_fee_earnings + distanceMeters)));

                String commission_service_fee_earnings1 = String.format("%.02f", Double.valueOf(serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                String calculatedtaxService1 = String.format("%.02f", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                convenienceFeePercentage2 = commission_service_fee_earnings1;

                boolean userDiscount = discountDelivery.equalsIgnoreCase("User Discount");
                double deductValue = Double.parseDouble(deductAmount);
                totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", Double.valueOf(userDiscount ? TotalSum1 - deductValue : TotalSum1 + deductValue))));
            }
        } else {
            Conveniencerow.setVisibility(View.GONE);
            convenienceFeePercentage2 = "0";
        }

        if (totalSum.contains(currencySymbol)) {
            double totalValue = Double.parseDouble(totalSum.substring(1));
            double totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
            totalsum.setText(currencySymbol + String.format("%.02f", Double.valueOf(totalSumDouble)));
        } else {
            double totalValue = Double.parseDouble(totalSum);
            double totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
            totalsum.setText(currencySymbol + String.format("%.02f", Double.valueOf(totalSumDouble)));
        }

        TextView totalView = (TextView) findViewById(R.id.Header);
        totalView.setText("Order Submission");

        RelativeLayout header1 = (RelativeLayout) findViewById(R.id.tabsLayout);
        RelativeLayout title1 = (RelativeLayout) findViewById(R.id.title);
        ImageView Tabbackbtn = (ImageView) findViewById(R.id.tbackbtn);
        if (!pageSumtitle.equalsIgnoreCase("")) {
            if (pageSumtitle.equalsIgnoreCase("true")) {

                totalView.setVisibility(View.VISIBLE);
                if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(DrawableFactory.createBackground(pageStylesTitleBarColor));
                    title1.setBackground(DrawableFactory.createBackground(pageStylesTitleBarColor));
                    title1.setElevation(getResources().getDimension(R.dimen.hearder_elevation));

                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // Status bar uses the title bar colour darkened to 80%
                    int color = Color.parseColor(pageStylesTitleBarColor);
                    int alpha = Color.alpha(color);
                    int r = Math.round(Color.red(color) * 0.8f);
                    int g = Math.round(Color.green(color) * 0.8f);
                    WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
                    timerText.setBackgroundColor(Color.parseColor(pageStylesTitleBarColor));
                }

                if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                    if (!pageStylesTitleBarColor.equalsIgnoreCase("")) {
                        cartCountView.setTextColor(Color.parseColor(pageStylesTitleBarColor));
                    } else {
                        cartCountView.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }

                if (!headerFontStyle.equalsIgnoreCase("")) {
                    String titleFontPath = headerFontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : headerFontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : headerFontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : headerFontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : headerFontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                            : null;

                    Typeface titleBarTypeface = titleFontPath == null ? null : Typeface.createFromAsset(getAssets(), titleFontPath);
                    totalView.setTypeface(titleBarTypeface);
                    timerText.setTypeface(titleBarTypeface);

                    if (getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                        cartCountView.setTypeface(titleBarTypeface, Typeface.BOLD);
                    } else {
                        cartCountView.setTypeface(titleBarTypeface);
                    }
                }
                if (!headerTextColor.equalsIgnoreCase("")) {
                    text1.setTextColor(Color.parseColor(headerTextColor));
                    text2.setTextColor(Color.parseColor(headerTextColor));
                    text3.setTextColor(Color.parseColor(headerTextColor));
                    text4.setTextColor(Color.parseColor(headerTextColor));
                    totalView.setTextColor(Color.parseColor(headerTextColor));
                    Tabbackbtn.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    timerText.setTextColor(Color.parseColor(headerTextColor));

                    if (!getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                        cartImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                        cartCountView.setTextColor(Color.parseColor(headerTextColor));
                    }
                }

            } else {
                totalView.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    title1.setBackground(DrawableFactory.createBackground(bgColor));
                    title1.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    int alpha = Color.alpha(color);
                    int r = Math.round(Color.red(color) * 0.8f);
                    int g = Math.round(Color.green(color) * 0.8f);
                    WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
                }
                timerText.setBackgroundColor(Color.parseColor("#FFFFFF"));
                Tabbackbtn.setColorFilter(ColorFilterHelper.applyColors("#000000", timerText, "#000000"), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

                if (!getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                    cartCountView.setTextColor(Color.parseColor("#000000"));
                } else {
                    cartCountView.setTextColor(Color.parseColor("#8c1a13"));
                }
            }
        } else {
            totalView.setVisibility(View.INVISIBLE);
            if (!bgColor.equalsIgnoreCase("")) {
                title1.setBackground(DrawableFactory.createBackground(bgColor));
                title1.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int color = Color.parseColor(bgColor);
                int alpha = Color.alpha(color);
                int r = Math.round(Color.red(color) * 0.8f);
                int g = Math.round(Color.green(color) * 0.8f);

                WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8f), 255, alpha, Math.min(r, 255), Math.min(g, 255), window);
            }
            timerText.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Tabbackbtn.setColorFilter(ColorFilterHelper.applyColors("#000000", timerText, "#000000"), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

            if (!getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                cartCountView.setTextColor(Color.parseColor("#000000"));
            } else {
                cartCountView.setTextColor(Color.parseColor("#8c1a13"));
            }
        }

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            buttonTypeface = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
        }

        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase(""))
                nextButton.setTextColor(Color.parseColor(buttonTextColor));
            nextButton.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable b1 = (GradientDrawable) nextButton.getBackground();
            b1.setColor(Color.parseColor(tabColor));

            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent1);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent2);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent3);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent4);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent5);

        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertHelper.showMessage(getApplicationContext(), "We currently only support in person payments, but will support other methods soon!", fontStyle);
            }
        });
        Tabbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (Internet_Service.isConnected) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (userId2 != null) {
                        Intent i = new Intent(getApplicationContext(), SubmitOrder.class);
                        i.putExtra("CompanyName", companyName);
                        i.putExtra("EMPLOYEEUSERID", employeeUserId);
                        i.putExtra("EMPLOYEENAME", employeeName);
                        i.putExtra("EMPLOYEEMAILID", employeeEmail);
                        i.putExtra("UserId", userId2);
                        i.putExtra("FirstName", firstName);
                        i.putExtra("LastName", lastName);
                        i.putExtra("UserEmail", userEmail);
                        i.putExtra("Logo", logo);
                        i.putExtra("AddressId", addressId);
                        i.putExtra("KEY_COMPANYID", companyId);
                        i.putExtra("LocationId", locationId);
                        i.putExtra("City", city);
                        i.putExtra("State", state);
                        i.putExtra("Line1", line1);
                        i.putExtra("Line2", addressLine2);
                        i.putExtra("Zip", zip);
                        i.putExtra("PageName", pageName);
                        i.putExtra("AppId", appId);
                        i.putExtra("bgColor", bgColor);
                        i.putExtra("ForeColour", foreColor);
                        i.putExtra("AppName", appName);
                        i.putExtra("ButtonTextColor", buttonTextColor);
                        i.putExtra("TabColor", tabColor);
                        i.putExtra("HeaderTextColor", headerTextColor);
                        i.putExtra("FontSize", fontSize);
                        i.putExtra("FontStyle", fontStyle);
                        i.putExtra("FontWeight", fontWeight);
                        i.putExtra("ButtonFontSize", buttonFontSize);
                        i.putExtra("ButtonFontStyle", buttonFontStyle);
                        i.putExtra("ButtonFontWeight", buttonFontWeight);
                        i.putExtra("HeaderFontSize", headerFontSize);
                        i.putExtra("HeaderFontStyle", headerFontStyle);
                        i.putExtra("HeaderFontWeight", headerFontWeight);
                        i.putExtra("REORDER", reorderFlag);
                        startActivity(i);
                    } else {
                        finish();
                    }

                } else {

                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                if (userId2 != null) {
                                    Intent i = new Intent(getApplicationContext(), SubmitOrder.class);
                                    i.putExtra("CompanyName", companyName);
                                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    i.putExtra("EMPLOYEENAME", employeeName);
                                    i.putExtra("EMPLOYEEMAILID", employeeEmail);
                                    i.putExtra("UserId", userId2);
                                    i.putExtra("FirstName", firstName);
                                    i.putExtra("LastName", lastName);
                                    i.putExtra("UserEmail", userEmail);
                                    i.putExtra("Logo", logo);
                                    i.putExtra("AddressId", addressId);
                                    i.putExtra("KEY_COMPANYID", companyId);
                                    i.putExtra("LocationId", locationId);
                                    i.putExtra("City", city);
                                    i.putExtra("State", state);
                                    i.putExtra("Line1", line1);
                                    i.putExtra("Line2", addressLine2);
                                    i.putExtra("Zip", zip);
                                    i.putExtra("PageName", pageName);
                                    i.putExtra("AppId", appId);
                                    i.putExtra("bgColor", bgColor);
                                    i.putExtra("ForeColour", foreColor);
                                    i.putExtra("AppName", appName);
                                    i.putExtra("ButtonTextColor", buttonTextColor);
                                    i.putExtra("TabColor", tabColor);
                                    i.putExtra("HeaderTextColor", headerTextColor);
                                    i.putExtra("FontSize", fontSize);
                                    i.putExtra("FontStyle", fontStyle);
                                    i.putExtra("FontWeight", fontWeight);
                                    i.putExtra("ButtonFontSize", buttonFontSize);
                                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                                    i.putExtra("ButtonFontWeight", buttonFontWeight);
                                    i.putExtra("HeaderFontSize", headerFontSize);
                                    i.putExtra("HeaderFontStyle", headerFontStyle);
                                    i.putExtra("HeaderFontWeight", headerFontWeight);
                                    i.putExtra("REORDER", reorderFlag);

                                    startActivity(i);
                                } else {
                                    finish();
                                }

                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });

        edit.setText("TODAY");
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(999);
            }
        });

        date.setText("ASAP");

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSlotSource != null) {
                    if (munchiesEnabled) {
                        munchiesEnabled = false;

                        PopupWindow timePopup;
                        if (appId.equalsIgnoreCase("") && StringUtil.textEquals(edit, "TODAY")) {
                            ArrayList<String> timeList = new ArrayList<String>();
                            timeList.add("ASAP");
                            timeList.add("END OF DAY");
                            expiryOptions = new String[timeList.size()];
                            timeList.toArray(expiryOptions);
                            timePopup = new PopupWindow(OrderView.this);
                            ListView timeListView = new ListView(OrderView.this);
                            timeListView.setDivider(new ColorDrawable(getResources().getColor(R.color.timepopupdivider)));
                            timeListView.setDividerHeight(1);
                            timeListView.setAdapter(new TimeSlotAdapter(OrderView.this, OrderView.this, R.layout.share_items, expiryOptions));
                            timeListView.setOnItemClickListener(new TimeSlotClickListener(OrderView.this));
                            timePopup.setFocusable(true);
                            int screenWidth = DisplayUtils.getSize(getWindowManager().getDefaultDisplay()).x;
                            StateListDrawable drawable;
                            if (screenWidth > 400) {
                                GradientDrawable popupBackground = new GradientDrawable();
                                popupBackground.setColor(Color.parseColor("#EFEFEF"));
                                drawable = new StateListDrawable();
                                drawable.addState(new int[0], popupBackground);
                            } else {
                                GradientDrawable popupBackground = new GradientDrawable();
                                popupBackground.setColor(Color.parseColor("#EFEFEF"));
                                drawable = new StateListDrawable();
                                drawable.addState(new int[0], popupBackground);
                            }
                            timePopup.setBackgroundDrawable(drawable);
                            timePopup.setWidth(screenWidth / 2 - 5);
                            timePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            timePopup.setContentView(timeListView);

                        } else {
                            timePopup = createTimePopup(OrderView.this);
                        }
                        optionPopup = timePopup;
                        optionPopup.showAsDropDown(v, -3, 0);
                    }
                } else {
                    showOrderTypeUnavailable();
                }
            }
        });
        requestPaymentInfo(locationId);
        loadRestaurantInfo();

        orderreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    discountText = "";
                    startPayment("");
                } else {

                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                discountText = "";
                                startPayment("");
                            }
                        }
                    });

                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                orderreview.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }

                            return true;
                        }
                    });
                }

            }
        });
        paypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    discountText = "yes";
                    startPayment("yes");
                } else {

                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                discountText = "yes";
                                startPayment("yes");
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                paypal.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }

                            return true;
                        }
                    });
                }
            }
        });

        paywithCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                boolean isConnected = false;
                if (netInfo != null && netInfo.isConnected()) {
                    isConnected = true;

                }
                if (isConnected) {
                    discountText = "PaypalCreditCard";
                    startPayment("PaypalCreditCard");
                } else {
                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                discountText = "PaypalCreditCard";
                                startPayment("PaypalCreditCard");
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                paywithCreditCard.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }

                            return true;
                        }
                    });
                }

            }
        });

        // The PayUMoney button pays on the Instamojo page: like PayPal, the order is placed first
        // (LoadingTask reads the payment from discountText).
        paywithpayumoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountText = "Instamojo";
                startPayment("yes");
            }
        });

        MunchiesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    discountText = "Munchies";
                    startPayment("Munchies");
                } else {
                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                discountText = "Munchies";
                                startPayment("Munchies");
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                MunchiesButton.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }

            }
        });
    }
    public static String sessionValue;
    public static String apiKey;
    public String formatted_address;
    public String deviceId;
    public String orderCode;
    public ArrayList<SavedCard> cardList;
    public String allowTip;
    public String value;
    public Button clearButton;
    public String menuString;
    public String allowInstore;
    public String emailId2 = null;
    public String paymentId2 = null;
    public String type = null;
    public String buttonFontSize = null;
    public String headerFontStyle = null;
    public String allowGiftNote = null;
    public ArrayList<HashMap<String, ItemVariation>> itemVariationsByMenu = new ArrayList<>();
    public ArrayList<HashMap<String,ArrayList<TextHolder>>> grandparentChoicesByMenu = new ArrayList<>();
    public ArrayList<HashMap<String,ArrayList<CartItem>>> parentChoicesByMenu = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesByMenu = new ArrayList<>();
    public ArrayList<HashMap<String,ArrayList<FormItem>>> selectedGrandparentChoicesNew = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> selectedParentChoicesNew = new ArrayList<>();
    public ArrayList<HashMap<String,ArrayList<OrderOption>>> selectedChildChoicesNew = new ArrayList<>();
    public ArrayList<HashMap<String, String>> optionChoiceStrings = new ArrayList<>();
    public ArrayList<List<String>> selectedOptionIds = new ArrayList<>();
    public ArrayList<HashMap<String,List<TextHolder>>> optionChoices = new ArrayList<>();
    public ArrayList<List<TextHolder>> selectedChoices = new ArrayList<>();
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
            this.dataProvider.checkLocationSettings(this.orderApi).addOnSuccessListener(this, new LocationSuccessListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is recomputed from scratch on every resume so that changes made in other
        // screens show up. Each quantity must be a numeric string, or parseInt throws and the
        // count is not updated. For example, quantities "2" and "3" show 5.
        this.itemCount = 0;
        for (int i = 0; i < CartStore.quantities.size(); i++) {
            this.itemCount += Integer.parseInt(CartStore.quantities.get(i));
        }
        this.cartCountView.setText(String.valueOf(this.itemCount));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is cleared before anything is written, so only the keys below, plus whatever
        // the base class adds, are saved.
        outState.clear();
        // The shared order session is ensured here too, because the cart lists below
        // live in static AppSession fields.
        OrderSession.ensureSession();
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
        outState.putString("ComissionFeePercentage", this.commissionFeePercentage);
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
        outState.putSerializable("selected_grandparentchoices_by_menuid", this.grandparentChoicesByMenu);
        outState.putSerializable("selected_parentchoices_by_menuid", this.parentChoicesByMenu);
        outState.putSerializable("selected_childchoices_by_menuid01", this.childChoicesByMenu);
        outState.putSerializable("selected_itemvariations_by_menuid", this.itemVariationsByMenu);
        outState.putSerializable("selected_grandparentchoices_by_menuid_new", this.selectedGrandparentChoicesNew);
        outState.putSerializable("selected_parentchoices_by_menuid_new", this.selectedParentChoicesNew);
        outState.putSerializable("selected_childchoices_by_menuid01_new", this.selectedChildChoicesNew);
        outState.putSerializable("selected_choices", this.selectedChoices);
        outState.putSerializable("selected_choiceids", this.selectedChoiceIds);
        outState.putSerializable("selectedoptionids", this.selectedOptionIds);
        outState.putSerializable("optionschoices", this.optionChoices);
        outState.putSerializable("StartTime", CartStore.startTimes);
        outState.putSerializable("EndTime", CartStore.endTimes);
        outState.putSerializable("itemprice", CartStore.itemPrices);
        outState.putSerializable("itemName", CartStore.itemNames);
        outState.putSerializable("itempid", CartStore.itemIds);
        outState.putSerializable("quantity", CartStore.quantities);
        outState.putSerializable("itemdesc", CartStore.itemDescriptions);
        outState.putSerializable("imagetext", CartStore.imageTexts);
        outState.putSerializable("Oprice", CartStore.originalPrices);
        outState.putSerializable("itemtaxes", CartStore.itemTaxes);
        outState.putSerializable("itemCustomTax", CartStore.customTaxesEntries);
        outState.putSerializable("itemCustomTaxLabel", CartStore.customTaxLabelsEntries);
        outState.putSerializable("ItemUnitQty", CartStore.unitQtys);
        outState.putSerializable("PriceType", CartStore.priceTypes);
        outState.putSerializable("UnitName", CartStore.unitNames);
        outState.putSerializable("timePeriodId", CartStore.timePeriodIds);
        outState.putSerializable("instruction", CartStore.instructions);
        outState.putSerializable("item_details", CartStore.itemDetails);
        // This key was already written above with this activity's own list. A second put to the
        // same key replaces the first, so this AppSession value is the one stored.
        outState.putSerializable("item_choices_details", CartStore.itemChoiceDetails);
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
                    this.submissionNotes.setText("");
                } else if (TextUtils.isEmpty(jsonChildNode.getString("SubmissionNotes"))) {
                    this.submissionNotes.setText("");
                } else {
                    this.submissionNotes.setText(jsonChildNode.getString("SubmissionNotes"));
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
                        this.cardList.add(new SavedCard(cardNumber, cardId, firstName2, lastName2, expiryDate, true, "false", maskedNumber));
                    } else {
                        this.cardList.add(new SavedCard(cardNumber, cardId, firstName2, lastName2, expiryDate, false, "false", maskedNumber));
                    }
                } catch (Exception e) {
                }
            }
            // This "Add New Card" entry is always appended after the real cards. It is only
            // reached when at least one card row came back, since an empty list returns early to
            // the other dialog.
            this.cardList.add(new SavedCard("Add New Card", "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", false, "false", "Add New Card"));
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
                    this.tipLayout.setVisibility(View.VISIBLE);
                    this.tipLabel.setVisibility(View.VISIBLE);
                } else {
                    this.tipLayout.setVisibility(View.GONE);
                    this.tipLabel.setVisibility(View.GONE);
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
	public boolean canContinue = true;
	public Button numberVerifyButton;
	public WebView mapWebView;
	public double pointsBalance = 0;
	public String cardExpired;
	public String storeName;
	public String checkInEnabled;
	public String deliverySettings;
	public EditText alternatePhoneField;

	// Builds the dialog that shows the Clover or Square payment page in a web view.
	public void showCardDialog() {
		if (canShowDialog) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			final View dialogView = inflater.inflate(R.layout.square_credit_card_details, null);
			dialogBuilder.setView(dialogView);

			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// This changes the activity window's height, not the dialog's.
			lp.height = WindowManager.LayoutParams.FILL_PARENT;
			getWindow().setAttributes(lp);

			final ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closealert);
			final TextView textView1 = (TextView) dialogView.findViewById(R.id.textView1);
			LinearLayout linearLayout = dialogView.findViewById(R.id.LinearLayoutcard);

			SharedPreferences prefs = getSharedPreferences("PageStyles", MODE_PRIVATE);
			String showTitle = prefs.getString("PageStylesShowTitle", "");
			String titleBarColor = prefs.getString("PageStylesTitleBarColor", "");

			// An empty or missing ShowTitle preference takes the same path as "false": the title
			// is hidden, the page background colour is used, and the close icon is tinted black.
			if (!showTitle.equalsIgnoreCase("")) {
				if (showTitle.equalsIgnoreCase("true")) {
					textView1.setVisibility(View.VISIBLE);
					if (!titleBarColor.equalsIgnoreCase("")) {
						linearLayout.setBackground(DrawableFactory.fromColor(titleBarColor));
						linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
					}
					if (!headerFontStyle.equalsIgnoreCase("")) {
						String fontpath = null;
						if (headerFontStyle.equalsIgnoreCase("Arial")) {
							fontpath = "fonts/arial.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
							fontpath = "fonts/courier new.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
							fontpath = "fonts/georgia regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
							fontpath = "fonts/times new roman regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
							fontpath = "fonts/Trebuchet MS.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
							fontpath = "fonts/verdana regular.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
							fontpath = "fonts/cambria.ttf";
						} else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
							fontpath = "fonts/franklin gothic book.ttf";
						}
						Typeface face = fontpath == null ? null : Typeface.createFromAsset(getAssets(), fontpath);
						textView1.setTypeface(face);
					}
					// The header text colour also tints the close icon, so both match on the
					// coloured title bar.
					if (!headerTextColor.equalsIgnoreCase("")) {
						textView1.setTextColor(Color.parseColor(headerTextColor));
						int color = Color.parseColor(headerTextColor);
						closeButton.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
					}

				}else{
					textView1.setVisibility(View.INVISIBLE);
					if (!bgColor.equalsIgnoreCase("")) {
						linearLayout.setBackground(DrawableFactory.fromColor(bgColor));
						linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
					}
					// With no title bar colour, the close icon is tinted black so it stays visible
					// on the page background.
					int color = Color.parseColor("#000000");
					closeButton.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
				}
			}else{
				textView1.setVisibility(View.INVISIBLE);
				if (!bgColor.equalsIgnoreCase("")) {
					linearLayout.setBackground(DrawableFactory.fromColor(bgColor));
					linearLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
				}
				int color = Color.parseColor("#000000");
				closeButton.setColorFilter(color,PorterDuff.Mode.MULTIPLY);
			}
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(closeButton.getWindowToken(), 0);
					canShowDialog = true;
					cardDialog.dismiss();
					canSubmit = true;
				}
			});
			final EditText text = (EditText) dialogView.findViewById(R.id.DummyEdittext);
			text.requestFocus();
			mapWebView = (WebView) dialogView.findViewById(R.id.webview1);
			mapWebView.requestFocus(View.FOCUS_DOWN);
			mapWebView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_DOWN:
							// Each touch moves focus back to the hidden edit text. Returning false
							// still lets the web view handle the touch itself.
							if (!text.hasFocus()) {
								text.requestFocus();
							}
							break;
					}
					return false;
				}
			});
			mapWebView.getSettings().setJavaScriptEnabled(true);
			mapWebView.getSettings().setDomStorageEnabled(true);
			final Activity activity = this;
			mapWebView.setWebChromeClient(new WebChromeClient() {
				public void onProgressChanged(WebView view, int progress) {
					activity.setTitle("Loading...");
					// The activity progress scale runs 0 to 10000, so WebView progress from 0 to
					// 100 is multiplied by 100.
					activity.setProgress(progress * 100);
					if (progress == 100) {
						activity.setTitle("Orderly");
					}
				}
			});
			mapWebView.setWebViewClient(new WebViewClient() {
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					Toast.makeText(activity, "Please Check Internet Connection. " + description, Toast.LENGTH_SHORT).show();
				}
			});
			if (cardExpired.equalsIgnoreCase("true")) {
				mapWebView.loadUrl("https://www.orderly.example/CloverPayment.aspx?LId=" + locationId);
			} else {
				mapWebView.loadUrl("https://www.orderly.example/SquarePayment.aspx?LId=" + locationId);
			}

			// This replaces the client set above, so from here on PaymentWebViewClient handles
			// page events in place of the error-toast client.
			mapWebView.setWebViewClient(new PaymentWebViewClient());

			// The dialog is only created here. Showing it is left to the caller.
			cardDialog = dialogBuilder.create();
			// The dialog cannot be cancelled, so the close button is the only way out. That keeps
			// canShowDialog and canSubmit reset together.
			cardDialog.setCancelable(false);
			// The flag blocks building a second dialog. Only the close button sets it back to
			// true.
			canShowDialog = false;
		}
	}

	// Shows the returned message and fills both phone fields with the number formatted as (xxx) xxx-xxxx.
	public void fillPhoneFields(JSONObject response) {
		try {
			final JSONArray responseErrorsArr = response.getJSONObject("Already10Questions").getJSONArray("ResponseErrors");
			if (responseErrorsArr.length() != 0) {
				String a10Message = null;
				// Only the last entry's SuccessMsg is kept.
				for (int i = 0; i < responseErrorsArr.length(); i++) {
					final JSONObject jsonobject = responseErrorsArr.getJSONObject(i);
					Map<String, String> item = new HashMap<>();
					a10Message = jsonobject.getString("SuccessMsg");
				}
				if (a10Message!=null) {
					AlertHelper.show(this, a10Message,fontStyle);
					// The phone fields are only filled after a message was found. A null or empty
					// number leaves them untouched.
					if (phoneNumber!=null&&!phoneNumber.equalsIgnoreCase("")) {
						// "+1" followed by 10 digits, for example "+15551234567", becomes "(555)
						// 123-4567". Any other length returns and leaves both fields unchanged.
						if (phoneNumber.startsWith("+1")) {
							String onlyNumbers = phoneNumber.substring(2);
							if (onlyNumbers.length() == 10) {
								String properNumber = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
								phoneInput.setText(properNumber);
								alternatePhoneField.setText(properNumber);
							} else {
								return;
							}
						}else if (phoneNumber.startsWith("+91")) {
							String onlyNumbers = phoneNumber.substring(3);
							if (onlyNumbers.length() == 10) {
								String properNumber = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
								phoneInput.setText(properNumber);
								alternatePhoneField.setText(properNumber);
							} else {
								return;
							}
						} else {
							// A number with no recognised prefix must already be exactly 10
							// digits.
							String onlyNumbers = phoneNumber;
							if (onlyNumbers.length() == 10) {
								String properNumber = String.format("(%s) %s-%s", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
								phoneInput.setText(properNumber);
								alternatePhoneField.setText(properNumber);
							} else {
								return;
							}
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void fetchUserPoints(final String locationId, final String userId, final String levelString) {
		try {
			String url = "UserPointsService.svc/json/UserPointsandMunchies?APIKEY=YOUR_API_KEY&UserId=" + userId + "&LocationId=" + locationId + "&Action=" + levelString;
			final ApiRequest apiRequest = new ApiRequest();
			// The reply comes back through responseListener, tagged "UserPointsandMunchies".
			apiRequest.send(responseListener, url, "UserPointsandMunchies");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Shows the points or munchies balance; points are worth a hundredth of the order total's unit.
	public void updatePointsDisplay(final JSONObject json) {
		try {
			if (json.has("Points")) {
				if (!json.isNull("Points")) {
					deliveryFeeLabel.setVisibility(View.VISIBLE);
					pointsBalance = Double.parseDouble(json.getString("Points"));
					// The "###" pattern drops the fraction and rounds, so 1250.6 points is shown
					// as "1251 Points".
					DecimalFormat df1 = new DecimalFormat("###");
					String maxAmount = (df1.format(pointsBalance));
					deliveryFeeLabel.setText("You have: " + maxAmount + " Points");
					// The balance is shown as a whole number first and then divided by 100 to
					// compare it with the order total. For example, 1250 points becomes 12.5,
					// which covers a total shown as "$12.50".
					pointsBalance = pointsBalance / 100;
					String totalPrice1 = totalPriceView.getText().toString();
					// substring(1) drops the first character of the total text, which is taken to
					// be a currency sign. When the balance covers the total, the button keeps its
					// current background. Otherwise it gets the not_munchies background.
					if (pointsBalance >= Double.parseDouble(totalPrice1.substring(1))) {

					} else {
						submitButton.setBackgroundResource(R.drawable.not_munchies);
					}
					submitButton.setVisibility(View.VISIBLE);
					deliveryFeeLabel.setVisibility(View.VISIBLE);
					submitButton.setText("Pay with Points");
				} else {
					// A null Points or Munchies value, or neither key at all, hides both the label
					// and the submit button.
					deliveryFeeLabel.setVisibility(View.GONE);
					submitButton.setVisibility(View.GONE);
				}
			} else {
				// Munchies are shown as they arrive, with no division by 100 and no comparison
				// against the total.
				if (json.has("Munchies")) {
					if (!json.isNull("Munchies")) {
						deliveryFeeLabel.setVisibility(View.VISIBLE);
						pointsBalance = Double.parseDouble(json.getString("Munchies"));
						DecimalFormat df1 = new DecimalFormat("###");
						String maxAmount = (df1.format(pointsBalance));
						deliveryFeeLabel.setText("You have: " + maxAmount + " Munchies");
						submitButton.setVisibility(View.VISIBLE);
						deliveryFeeLabel.setVisibility(View.VISIBLE);
						submitButton.setText("Pay with Munchies");
					} else {
						deliveryFeeLabel.setVisibility(View.GONE);
						submitButton.setVisibility(View.GONE);
					}
				} else {
					deliveryFeeLabel.setVisibility(View.GONE);
					submitButton.setVisibility(View.GONE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setSelectedDate(int mDay, String mMonth, String mYear) {
		deliveryDate = mDay + "-" + mMonth + "-" + mYear;
		// The stored date is day-month-year, but the button shows month-year-day. Day 5 gives
		// "5-M-Y" stored and "M-Y-5" shown.
		dateButton.setText(mMonth + "-" + mYear + "-" + mDay);
		// Order times are rebuilt after every date change, so they follow the newly chosen day.
		prepareOrderTimes();
	}

	public final String getAppVersion(final OrderView orderView) {
		PackageManager pm = orderView.getPackageManager();
		try {
			return pm.getPackageInfo(orderView.getPackageName(), 0).versionName;
		} catch (Exception ex) {
		}

		// An empty string means the version lookup failed.
		return "";
	}

	public final int findSpinnerPosition(final Spinner spinner, final String value) {
		for (int p = 0; p < spinner.getCount(); p++) {
			String valueAt = spinner.getItemAtPosition(p).toString();
			if (valueAt.equalsIgnoreCase(value)) {
				return p;
			}
		}
		// No match, or an empty spinner, falls back to position 0, the first item.
		return 0;
	}

	public final void requestLocationPermission() {
		// The logo is enabled before the request, whatever the user then decides.
		logoImage.setEnabled(true);
		Dexter.withActivity(this).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionListener() {
			public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
				if (permissionDeniedResponse.isPermanentlyDenied()) {
					// Open the app's system settings page so the user can grant the permission there.
					Intent intent = new Intent();
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
					intent.setData(uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					OrderView.this.startActivity(intent);
				}
			}

			public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
				// The flag is set before the settings check, so it is true even if that check
				// later fails.
				addressLookupEnabled = Boolean.TRUE;
				Task<LocationSettingsResponse> task = dataProvider.checkLocationSettings(orderApi);
				task.addOnSuccessListener(OrderView.this, new LocationSuccessListener(OrderView.this));
				task.addOnFailureListener(OrderView.this, new LocationSettingsFailureListener2(OrderView.this));
			}

			public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
				// The request goes on without showing any rationale to the user.
				permissionToken.continuePermissionRequest();
			}
		}).check();
	}

	public void showOrderTypeUnavailable() {
		String closedMsg = "Restaurant doesn't accept ";

		// closedNotice is only used when it is non-empty and customOrderTypeId differs from the
		// fixed id. In every other case the message names orderType2.
		if (!TextUtils.isEmpty(closedNotice)) {
			if (!customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
				closedMsg += closedNotice;
			} else {
				closedMsg += orderType2;
			}
		} else {
			closedMsg += orderType2;
		}

		closedMsg += " orders at this time. Please make an order in restaurant open timings.";
		AlertHelper.show(OrderView.this, closedMsg,fontStyle);
	}

	// On success hides the verify button and shows the coupon button, else marks the code field with the error.
	public void handleValidationResponse(final JSONObject response) {
		try {
			final JSONObject phoneMatch = response.getJSONObject("Already10Questions");
			// A null ResponseErrors, or an empty array, changes nothing on screen apart from
			// hiding the loader.
			if (!phoneMatch.isNull("ResponseErrors")) {
				final JSONArray responseErrorsArr = phoneMatch.getJSONArray("ResponseErrors");
				if (responseErrorsArr.length() != 0) {
					String successMessage = "";
					String errorMessage = "";
					// errorMessage is reset on each entry, so only the last entry decides success.
					// successMessage keeps the last non-empty value.
					for (int i = 0; i < responseErrorsArr.length(); i++) {
						final JSONObject jsonobject = responseErrorsArr.getJSONObject(i);
						if (!jsonobject.isNull("ErrorMessage")&&!TextUtils.isEmpty(jsonobject.getString("ErrorMessage"))) {
							errorMessage = jsonobject.getString("ErrorMessage");
						} else {
							errorMessage = "";
						}
						if (!jsonobject.isNull("SuccessMsg")&&!TextUtils.isEmpty(jsonobject.getString("SuccessMsg"))) {
							successMessage = jsonobject.getString("SuccessMsg");
						}
					}
					// An empty error counts as success: the code dialog closes and the verify
					// dialog shows the number as verified.
					if (errorMessage.equalsIgnoreCase("")) {
						activationDialog.dismiss();
						numberVerifyButton.setVisibility(View.GONE);
						numberVerifiedButton.setVisibility(View.VISIBLE);
					} else {
						String text = "<font color='red'>" + errorMessage + "</font>";
						activationCodeField.setError(Html.fromHtml(text));
					}
				}
			}
			// If parsing throws, this line is skipped and the loader stays visible.
			AppController.hideLoader();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkDeliveryZone(String line1, String city, String state, String zip, String id) {
		// The loader is shown before the request is built, so it also stays up if building the
		// JSON throws.
		AppController.showLoader(this);
		try {
			final JSONObject json = new JSONObject();
			final JSONObject jo2 = new JSONObject();
			jo2.put("City", city);
			jo2.put("Line1", line1);
			// Line2 is always sent empty. The whole street address goes in Line1.
			jo2.put("Line2", "");
			jo2.put("State", state);
			jo2.put("Zip", zip);
			json.put("Address", jo2);
			json.put("LocationId", id);

			final ApiRequest2 apiRequest2 = new ApiRequest2();
			String apiKey = "?APIKEY=YOUR_API_KEY";
			String endpoint = "DeliveryZoneService.svc/json/CheckRestaurantDelivery";
			String url = endpoint + apiKey;
			// The reply comes back through responseListener, tagged "CheckRestaurantDelivery".
			apiRequest2.send(responseListener, json, url, "CheckRestaurantDelivery");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String sharedValue;
	public String orderDetail;
	public String[] optionValues;
	public String responseText;
	public TextView titleText;
	public boolean isActive = true;

	// Gives the user three minutes to place the order, then asks whether to continue
	public void startOrderTimer() {
		timerText.setVisibility(View.VISIBLE);

		// This runs for 180000 ms (three minutes), ticking once per second. Ticks and onFinish run
		// on the thread that created the timer, so views can be updated directly.
		countDownTimer = new CountDownTimer(180_000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// The flag is set on each tick, not when the timer starts. It stays false until
				// the first tick arrives.
				isTimerRunning = true;

				// Integer division truncates. For example, 125000 ms gives 125 s, which displays
				// as 02:05.
				int totalSeconds = (int) (millisUntilFinished / 1000);
				int minutes = totalSeconds / 60;
				int seconds = totalSeconds % 60;

				String formattedTime = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
				timerText.setText("You have " + formattedTime + " minutes left to place an order.");
			}

			@Override
			public void onFinish() {
				isTimerRunning = false;
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(OrderView.this);
				// Disabling cancel forces the user to pick Yes or No. Back or an outside tap
				// cannot dismiss the dialog.
				alertDialog.setCancelable(false);
				alertDialog.setMessage("Would you like to continue with this order?");
				alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(orderType2.equalsIgnoreCase("PickUp")) {
							// The custom order type id replaces orderType2 only when a closed
							// notice is present and customOrderTypeId differs from the fixed
							// all-zero id. Both fields must be non-null here.
							if (!TextUtils.isEmpty(closedNotice) && !customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
								fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", customOrderTypeId, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
							} else {
								fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
							}
						} else {
							// Only the non-pickup path sends the real delivery zone and distance.
							// Pickup sends the fixed id and "0" in those slots.
							fetchOrderHoursTracked(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2, deliveryZoneId, String.valueOf(itemCount), totalDistance);
						}
					}
				});
				alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// By this point the timer has already finished. The null check only guards
						// against a field that was never assigned.
						if(countDownTimer != null) {
							countDownTimer.cancel();
						}
						// Without a user id, the screen closes instead of moving on to
						// SubmitOrder. Every styling and address field is forwarded unchanged
						// under its own key.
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
							intent.putExtra("PageName", pageName);
							intent.putExtra("AppId", appId);
							intent.putExtra("bgColor", bgColor);
							intent.putExtra("ForeColour", foreColor);
							intent.putExtra("AppName", appName);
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
				});
				AlertDialog alert = alertDialog.create();
				alert.show();
				// The dialog's message view and buttons can only be looked up after show(). Moving
				// these lookups above show() would break the styling that follows.
				TextView messageText = (TextView) alert.findViewById(android.R.id.message);
				Button noButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				Button yesButton = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				// getDimension returns pixels, while setTextSize takes scaled units, so the value
				// is divided by density. For example, 24px at density 2.0 becomes 12.
				noButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				yesButton.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
				messageText.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));
				// fontStyle must be non-null. An empty value keeps the dialog's default typeface.
				if(!fontStyle.equalsIgnoreCase("")) {
					String fontFile = null;
					if(fontStyle.equalsIgnoreCase("Arial")) {
						fontFile = "fonts/arial.ttf";
					} else if(fontStyle.equalsIgnoreCase("Courier New")) {
						fontFile = "fonts/courier new.ttf";
					} else if(fontStyle.equalsIgnoreCase("Georgia")) {
						fontFile = "fonts/georgia regular.ttf";
					} else if(fontStyle.equalsIgnoreCase("Times New Roman")) {
						fontFile = "fonts/times new roman regular.ttf";
					} else if(fontStyle.equalsIgnoreCase("Trebuchet MS")) {
						fontFile = "fonts/Trebuchet MS.ttf";
					} else if(fontStyle.equalsIgnoreCase("Verdana")) {
						fontFile = "fonts/verdana regular.ttf";
					} else if(fontStyle.equalsIgnoreCase("Cambria")) {
						fontFile = "fonts/cambria.ttf";
					} else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
						fontFile = "fonts/franklin gothic book.ttf";
					}
					Typeface typeface = fontFile == null ? null : Typeface.createFromAsset(getAssets(), fontFile);
					noButton.setTypeface(typeface);
					yesButton.setTypeface(typeface);
					messageText.setTypeface(typeface);
				}
			}
		}.start();
	}

    public static CustomAutoCompleteTextView customAutoCompleteTextView;
    public TextView deliveryFeeView;
    public String customerName;
    public AlertDialog orderDialog;
    public String paymentType;
    public String allowCustomTip;
    public String allowCorporate;
    public String restaurantName;
    public Spinner orderTypeSpinner;
    public String allowPickupTip;
    public String addressAddressFlagPlaceholder;
    public int pageIndex;
    public String loyaltyFlagPlaceholder;
    public Button checkoutButton;
    public String specialInstructions;
    public String storeId;
    public TextView mileageFeeView;
    public TableRow deliveryFeeRow;
    public String pendingChoice = null;
    public boolean isFirstLoad = true;

    /**
     * Handles the delivery-zone lookup. It stores the address in OrderSession, fills the fee,
     * mileage, convenience and total rows, and then requests order hours. It reads many fields
     * that must already be set: subTotal, taxFee, commissionFeePercentage, currencySymbol, orderType2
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
                                        // subTotal and taxFee are assumed to start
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
                                deliveryFee = deliveryFeeView.getText().toString(); // the tip's sums and the order take the new zone's fee and mileage
                                pendingNote = loyaltyFlagPlaceholder;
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
                                        Conveniencerow.setVisibility(View.GONE);
                                        taxtxtid.setVisibility(View.GONE);
                                        tax_servicetxtid.setVisibility(View.VISIBLE);
                                        // Worked example with no coupon: subTotal "$20.00",
                                        // convenienceFeePercentage "5" and convenienceType "%
                                        // Convenience" give a fee of 20.00 * 5 / 100 = 1.00. Any
                                        // other convenienceType takes the percentage string as a
                                        // flat amount.
                                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? Double.parseDouble(subTotal.substring(1)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                                        // commissionFeePercentage is taken on subtotal + taxFee +
                                        // delivery fee + mileage fee + convenience fee. For example,
                                        // (20 + 2 + 3 + 0 + 1.00) * 8 / 100 = 2.08.
                                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(commissionFeePercentage) / 100));
                                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                                        // The convenience row shows fee plus tax plus
                                        // distanceMeters. With the numbers above and
                                        // distanceMeters 0, that is 1.00 + 2.08 = 3.08. Each step
                                        // is rounded to two places through String.format, so
                                        // rounding happens per step, not once at the end.
                                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                                        String feeText = String.format("%.02f", nexone);
                                        convenienceFeeView.setText(currencySymbol + feeText);
                                        // TaxService shows taxFee plus the convenience
                                        // figure, e.g. 2.00 + 3.08 = 5.08.
                                        TaxService.setText(currencySymbol + String.format("%.02f", Double.parseDouble(taxFee.substring(1)) + nexone));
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
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                                            Double ultimateAmount1 = Double.parseDouble(subTotal.substring(1));
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                                            Double.parseDouble(ultimateAmount);
                                        }
                                        Conveniencerow.setVisibility(View.GONE);
                                        taxtxtid.setVisibility(View.GONE);
                                        tax_servicetxtid.setVisibility(View.VISIBLE);
                                        // With a coupon, the percentage fee and the tax base both
                                        // use the subtotal minus discountvalue. The earlier coupon
                                        // branches only evaluate ultimateAmount, and the result is
                                        // never kept.
                                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? (Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(discountvalue)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(discountvalue) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(commissionFeePercentage) / 100));
                                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                                        String feeText = String.format("%.02f", nexone);
                                        convenienceFeeView.setText(currencySymbol + feeText);
                                        TaxService.setText(currencySymbol + String.format("%.02f", Double.parseDouble(taxFee.substring(1)) + nexone));
                                        convenienceFeePercentage2 = feeText;
                                        // A "User Discount" coupon subtracts discountvalue from
                                        // the pre-fee total. Any other coupon type adds it.
                                        Double discountedTotal = Double.parseDouble(String.format("%.02f", typecoupon.equalsIgnoreCase("User Discount") ? subacutecal - Double.parseDouble(discountvalue) : subacutecal + Double.parseDouble(discountvalue)));
                                        totalSum = String.valueOf(discountedTotal);
                                    }
                                } else {
                                    Conveniencerow.setVisibility(View.GONE);
                                    // "0" keeps the final sum at 373 free of a convenience amount
                                    // on this path.
                                    convenienceFeePercentage2 = "0";
                                    if (couponCode == null) {
                                        // Without a convenience fee and without a coupon, the
                                        // mileage fee is not part of this sum. The branch at 547
                                        // adds it.
                                        double calulation = Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg);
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
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + convertamountpercentage);
                                            Double.parseDouble(ultimateAmount);
                                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                                            Double ultimateAmount1 = Double.parseDouble(subTotal.substring(1));
                                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                                            Double.parseDouble(ultimateAmount);
                                        }
                                        double calulation = Double.parseDouble(String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg)));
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
                                deliveryzAddress.dismiss();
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
                line1 = customAutoCompleteTextView.getText().toString();
                city = cityField.getText().toString();
                state = stateField.getText().toString();
                zip = zipField.getText().toString();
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
                deliveryFee = deliveryFeeView.getText().toString(); // the tip's sums and the order take the new zone's fee and mileage
                pendingNote = loyaltyFlagPlaceholder;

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
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);
                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? Double.parseDouble(subTotal.substring(1)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(commissionFeePercentage) / 100));
                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                        String feeText = String.format("%.02f", nexone);
                        convenienceFeeView.setText(currencySymbol + feeText);
                        TaxService.setText(currencySymbol + String.format("%.02f", Double.parseDouble(taxFee.substring(1)) + nexone));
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
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                            Double ultimateAmount1 = Double.parseDouble(subTotal.substring(1));
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                            Double.parseDouble(ultimateAmount);
                        }
                        Conveniencerow.setVisibility(View.GONE);
                        taxtxtid.setVisibility(View.GONE);
                        tax_servicetxtid.setVisibility(View.VISIBLE);
                        Double valusone = Double.parseDouble(String.format("%.02f", convenienceType.equalsIgnoreCase("% Convenience") ? (Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(discountvalue)) * Double.parseDouble(convenienceFeePercentage) / 100 : Double.parseDouble(convenienceFeePercentage)));
                        Double valusoneone = Double.parseDouble(String.format("%.02f", (Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(discountvalue) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder) + valusone) * Double.parseDouble(commissionFeePercentage) / 100));
                        Double ilxone = Double.parseDouble(String.format("%.02f", valusone + valusoneone));
                        Double subacutecal = Double.parseDouble(String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
                        Double nexone = Double.parseDouble(String.format("%.02f", ilxone + distanceMeters));
                        String feeText = String.format("%.02f", nexone);
                        convenienceFeeView.setText(currencySymbol + feeText);
                        TaxService.setText(currencySymbol + String.format("%.02f", Double.parseDouble(taxFee.substring(1)) + nexone));
                        convenienceFeePercentage2 = feeText;
                        // A "User Discount" subtracts discountvalue and any other type adds it.
                        // The result is rounded to two places.
                        totalSum = String.valueOf(Double.parseDouble(String.format("%.02f", typecoupon.equalsIgnoreCase("User Discount") ? subacutecal - Double.parseDouble(discountvalue) : subacutecal + Double.parseDouble(discountvalue))));
                    }
                } else {
                    Conveniencerow.setVisibility(View.GONE);
                    convenienceFeePercentage2 = "0";
                    if (couponCode == null) {
                        // Unlike the no-fee path in the zone-details response, this sum includes
                        // the mileage fee, read straight from OrderSession. It must parse as a
                        // number, or the outer catch ends the method silently.
                        double calulation = Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(OrderSession.getMileageFee());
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
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount") && typecoupon.equalsIgnoreCase("User Discount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("$ Amount")) {
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + convertamountpercentage);
                            Double.parseDouble(ultimateAmount);
                        } else if (amountCoupon.equalsIgnoreCase("% Discount")) {
                            Double ultimateAmount1 = Double.parseDouble(subTotal.substring(1));
                            ultimateAmount = String.format("%.02f", Double.parseDouble(subTotal.substring(1)) * convertamountpercentage / 100 + ultimateAmount1);
                            Double.parseDouble(ultimateAmount);
                        }
                        // With a coupon and no convenience fee, this path includes the mileage fee
                        // in the sum before the discount.
                        double calulation = Double.parseDouble(String.format("%.02f", Double.parseDouble(subTotal.substring(1)) + Double.parseDouble(taxFee.substring(1)) + Double.parseDouble(dlcg) + Double.parseDouble(loyaltyFlagPlaceholder)));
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
                deliveryzAddress.dismiss();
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



	public String productFamily;

	public String cardLocked;

	public String buttonString;

	public Button selectButton;

	public String shippingParameter;

	public TextView messageText;

	public void checkUserEligibility(){   

		AppController.showLoading(OrderView.this);

		try{								

			JSONObject orderObject = new JSONObject();
			orderObject.put("UserId", userId2);				

			new ApiRequest2().send(responseListener, orderObject, "UserService.svc/json/CheckUserEligibilitybyUserId?APIKEY=YOUR_API_KEY","CheckUserEligibilitybyUserId");

		}catch (Exception e) {		

			e.printStackTrace();
		}      
	}

	public void confirmOrderDate(final String buttonString)
	{

		String formattedDate = null;

		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
		String fromCurrentDate=simpleDateFormat.format(calendar.getTime());

		// Dates are compared as "yyyy-MM-dd" strings, whose lexical order matches calendar order,
		// so a negative result means the chosen delivery date lies after today and a confirmation
		// is shown first. deliveryDate must be non-null here or compareTo throws.
		if(fromCurrentDate.compareTo(deliveryDate) < 0)
		{

			SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat sdfDestination = new SimpleDateFormat("MM-dd-yyyy");

			try 
			{
				// If deliveryDate cannot be parsed, formattedDate stays null and the dialog text
				// reads "null" in place of the date.
				formattedDate = sdfDestination.format(sdfSource.parse(deliveryDate));
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}


			AlertDialog.Builder builder = new AlertDialog.Builder(OrderView.this);
			builder.setMessage("Order is selected for the future date of: "+formattedDate+". Are you sure you want to place an order for future date selected?")
			.setCancelable(false)
			.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {

					dialog.dismiss();

					// "yes" and "no" both start the LoadingTask, and only while canSubmit2 is
					// true; "Munchies" goes through the eligibility check; any other value goes to
					// the card or payment path.
					if(buttonString.equalsIgnoreCase("no") || buttonString.equalsIgnoreCase("yes"))
					{
						if(canSubmit2) 
						{
							LoadingTask loadingTask = new LoadingTask();
							loadingTask.execute();
						}

					} 
					else if(buttonString.equalsIgnoreCase("Munchies")) {

						if(deliveryEnabled){

							// An unset preference reads as "" and is handled the same as "true",
							// so eligibility is checked unless the flag is explicitly "false".
							String loginRequiredString = getSharedPreferences("Requireuseraccount", Context.MODE_PRIVATE).getString("Requireuseraccount", "");

							if(loginRequiredString.equalsIgnoreCase("")){

								checkUserEligibility();

							} else if(loginRequiredString.equalsIgnoreCase("true")) {

								checkUserEligibility();

							} else if(loginRequiredString.equalsIgnoreCase("false")) {

								// With login not required, taxes and rounding are allowed outright
								// and allowMunchies is cleared without calling the server.
								allowTaxes = "true";
								allowRounding = "true";
								allowMunchies = null;
							}
						}

					} else {				

						if(userId2 == null) {

							// cardLocked and cardExpired must be non-null on this path, or
							// equalsIgnoreCase throws inside the click handler.
							if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
								showCardDialog();
								return;
							} else {
								showCardDialog2();
								return;
							}
						} else {

							if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
								showCardDialog();
								return;
							} else {
								loadUserPayments();
								return;
							}
						}
					}

				}
			})
			.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();

			// The message view and buttons exist only after show(), so these lookups must stay
			// after alert.show().
			TextView msgTxt = (TextView)alert.findViewById(android.R.id.message);
			Button buttonbackground = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
			Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);

			float dim1 = getResources().getDimension(R.dimen.alertdialog_buttons_text_size); 
			DisplayMetrics metrics = getResources().getDisplayMetrics();

			float fpixels = metrics.density;
			// getDimension returns pixels while setTextSize takes scaled units, so dividing by
			// density turns the value back into roughly sp. For example, 24px at density 1.5 gives
			// 16.
			int pixels1 = (int) (dim1 / fpixels);
			buttonbackground.setTextSize(pixels1);
			buttonbackground1.setTextSize(pixels1);

			float dim = getResources().getDimension(R.dimen.alertdialog_message_text_size);
			float fpixels1 = metrics.density;
			int pixels = (int) (dim / fpixels1);
			msgTxt.setTextSize(pixels);

			// fontStyle must be non-null. A name outside this list leaves fontPath null, and the
			// default typeface is then used.
			if(!fontStyle.equalsIgnoreCase("")){						


				String fontPath = null;

				if(fontStyle.equalsIgnoreCase("Arial")){

					fontPath = "fonts/arial.ttf";

				} else if(fontStyle.equalsIgnoreCase("Courier New")){

					fontPath = "fonts/courier new.ttf";

				} else if(fontStyle.equalsIgnoreCase("Georgia")){

					fontPath = "fonts/georgia regular.ttf";

				} else if(fontStyle.equalsIgnoreCase("Times New Roman")){

					fontPath = "fonts/times new roman regular.ttf";

				} else if(fontStyle.equalsIgnoreCase("Trebuchet MS")){

					fontPath = "fonts/Trebuchet MS.ttf";

				} else if(fontStyle.equalsIgnoreCase("Verdana")){

					fontPath = "fonts/verdana regular.ttf";

				} else if(fontStyle.equalsIgnoreCase("Cambria")){

					fontPath = "fonts/cambria.ttf";

				} else if(fontStyle.equalsIgnoreCase("Franklin Gothic Book")){

					fontPath = "fonts/franklin gothic book.ttf";

				}

				Typeface tf = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);

				buttonbackground.setTypeface(tf);
				buttonbackground1.setTypeface(tf);
				msgTxt.setTypeface(tf);

			}

		} else{

			// This branch matches the dialog's "Yes" handler and runs at once when the delivery
			// date is today or earlier.
			if(buttonString.equalsIgnoreCase("no") || buttonString.equalsIgnoreCase("yes"))
			{
				if(canSubmit2) 
				{
					LoadingTask loadingTask = new LoadingTask();
					loadingTask.execute();
				}

			} 
			else if(buttonString.equalsIgnoreCase("Munchies")) {

				if(deliveryEnabled){

					String loginRequiredString = getSharedPreferences("Requireuseraccount", Context.MODE_PRIVATE).getString("Requireuseraccount", "");

					if(loginRequiredString.equalsIgnoreCase("")){

						checkUserEligibility();

					} else if(loginRequiredString.equalsIgnoreCase("true")) {

						checkUserEligibility();

					} else if(loginRequiredString.equalsIgnoreCase("false")) {

						allowTaxes = "true";
						allowRounding = "true";
						allowMunchies = null;
					}
				}

			} else {				

				if(userId2 == null) {

					if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
						showCardDialog();
						return;
					} else {
						showCardDialog2();
						return;
					}
				} else {

					if (cardLocked.equalsIgnoreCase("true") || cardExpired.equalsIgnoreCase("true")) {
						showCardDialog();
						return;
					} else {
						loadUserPayments();
						return;
					}
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// Focus is cleared from both phone fields before every touch is dispatched, so the focus
		// captured next is usually some other field.
		guestPhoneField.clearFocus();
		phoneInput.clearFocus();

		View v = getCurrentFocus();

		// The focused view is read before the touch is dispatched and again after, because the
		// touch itself can move focus.
		boolean ret = super.dispatchTouchEvent(event);

		if (v instanceof EditText) {
			View w = getCurrentFocus();

			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// The raw screen point is converted into the focused view's parent coordinates, so it
			// can be compared with getLeft, getRight, getTop and getBottom.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];


			// hide the keyboard when the touch ends outside the focused field
			if (event.getAction() == MotionEvent.ACTION_UP 
					&& (x < w.getLeft() || x >= w.getRight() 
							|| y < w.getTop() || y > w.getBottom()) ) { 

				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}
		// Every touch sets munchiesEnabled back to true.
		munchiesEnabled = true;

		// For a "Textbox" field with text in it, the gift card field is passed to rangeFilter on
		// each touch event.
		if(!TextUtils.isEmpty(fieldType) && fieldType.equalsIgnoreCase("Textbox")){
			if(TextLengthHelper.trimmedLength(giftCardField) != 0) {
				rangeFilter.processField(giftCardField);
			}
		}
		return ret;
	}

	public void applyUserProfile(JSONObject dataObjest) {

		try {

			JSONArray parseJsonArray = dataObjest.getJSONArray("UserProfileList");
			// An empty profile list clears all three flags to null. A non-empty one sets each to
			// "" when its value is absent, so null and "" mean different things downstream.
			if(parseJsonArray.length() == 0){

				allowTaxes = null;
				allowRounding = null;
				allowMunchies = null;
				OrderValidationTask orderValidationTask = new OrderValidationTask();
				orderValidationTask.execute();

			} else {

				// When several profiles are returned, the last one's values win.
				for (int i = 0; i < parseJsonArray.length(); i++) {

					JSONObject jsonobject = parseJsonArray.getJSONObject(i);

					if(jsonobject.isNull("PhoneStatus") || TextUtils.isEmpty(jsonobject.getString("PhoneStatus"))){
						allowTaxes = "";
					} else {
						allowTaxes = jsonobject.getString("PhoneStatus");
					}
					if(jsonobject.isNull("Status") || TextUtils.isEmpty(jsonobject.getString("Status"))){
						allowRounding = "";
					} else {
						allowRounding = jsonobject.getString("Status");
					}

					if(jsonobject.isNull("EligibleToUsePoints") || TextUtils.isEmpty(jsonobject.getString("EligibleToUsePoints"))){
						allowMunchies = "";
					} else {
						allowMunchies = jsonobject.getString("EligibleToUsePoints");
					}
				}


				// Validation runs once after the whole list has been read, not once per entry.
				OrderValidationTask orderValidationTask = new OrderValidationTask();
				orderValidationTask.execute();
			}


		} catch (Exception e) {      
			e.printStackTrace();
		}
	}



	public void requestCurrentTime(){
		try{
			String currentTimeUrl = "CloverService.svc/json/CurrentTime?APIKEY=YOUR_API_KEY&LocationId="+locationId;
			new ApiRequest().send(responseListener, currentTimeUrl,"CurrentTime");
		} catch(Exception de){
			de.printStackTrace();
		}
	}

	public void applyCurrentTime(JSONObject dataObjest){

		try{		

			String time = "";

			// A missing or empty CurrentTime leaves time as "", and parse then throws
			// ParseException, so no hours are fetched.
			if(dataObjest.has("CurrentTime")){
				if(dataObjest.isNull("CurrentTime") || TextUtils.isEmpty(dataObjest.getString("CurrentTime"))){

				}else{
					time = dataObjest.getString("CurrentTime");
				}
			}

			// The server time is expected as "MM/dd/yyyy hh:mm:ss a". For example, "03/07/2024
			// 02:15:00 PM" becomes "2024-03-07".
			SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
			SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("yyyy-MM-dd");
			try{
				deliveryDate=simpleDateFormat2.format(simpleDateFormat1.parse(time));

				if(orderType2.equalsIgnoreCase("PickUp")){

					// With no closed notice, the plain PickUp type is always used. Otherwise
					// customOrderTypeId replaces it unless it is the all-zero GUID.
					if(TextUtils.isEmpty(closedNotice)){

						fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",orderType2,"00000000-0000-0000-0000-000000000000",String.valueOf(itemCount),"0"); 
					} else {

						if(customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){

							fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",orderType2,"00000000-0000-0000-0000-000000000000",String.valueOf(itemCount),"0");

						} else {

							fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",customOrderTypeId,"00000000-0000-0000-0000-000000000000",String.valueOf(itemCount),"0"); 						
						}
					}

				} else if(orderType2.equalsIgnoreCase("Shipping")){


					SimpleDateFormat simpleDateFormat8=new SimpleDateFormat("MM/dd/yyyy");
					SimpleDateFormat simpleDateFormat9=new SimpleDateFormat("yyyy-MM-dd");
					SimpleDateFormat simpleDateFormat10=new SimpleDateFormat("MM-dd-yyyy");

					try{

						// Shipping uses the device date rather than the server time, and resets
						// calendar, year, month, day, isoDate and deliveryDate to match it.
						Date date = Calendar.getInstance().getTime();
						SimpleDateFormat formatter = simpleDateFormat9;

						SimpleDateFormat formatter2 = simpleDateFormat10;

						String today = formatter.format(date);

						String today2 = formatter2.format(date);

						calendar = Calendar.getInstance();
						calendar.setTime(date);

						SimpleDateFormat df2 = new SimpleDateFormat("yyyy");
						// month and day come from formatted text, so month is 1 to 12, unlike
						// Calendar.MONTH, which starts at 0.
						year=Integer.parseInt(df2.format(date));

						SimpleDateFormat df3 = new SimpleDateFormat("MM");
						month=Integer.parseInt(df3.format(date));

						SimpleDateFormat df4 = new SimpleDateFormat("dd");
						day=Integer.parseInt(df4.format(date));

						isoDate = today;
						deliveryDate = today;
						selectButton.setText(today2);


					}catch(Exception e){

						e.printStackTrace();
					}

					try{

						// The shipping task is started even if setting the date above failed,
						// because each step has its own catch.
						new ShippingTask(shippingParameter).execute();

					}catch (Exception e) {		
						e.printStackTrace();
					}

				} else{

					// Only order types other than PickUp and Shipping pass the delivery zone and
					// distance; the others send the all-zero GUID and "0".
					fetchOrderHours(locationId,deliveryDate,customPrepTime,"00000000-0000-0000-0000-000000000000",orderType2,deliveryZoneId,String.valueOf(itemCount),totalDistance);
				}

			}catch (ParseException e) {
				e.printStackTrace();
			}

		}catch (Exception de) {
			de.printStackTrace();
		}
	}

	public void requestDeliverySettings(String locationId){
		try{
			String cloverAccessTokenUrl = "RestaurantAppService.svc/json/DeliverySettings/?APIKEY=YOUR_API_KEY&LocationId="+locationId;
			new ApiRequest().send(responseListener, cloverAccessTokenUrl,"DeliverySettings");
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static EditText editZip;
	public static String pending_message;
	public Spinner spinner;
	public String jsonFileString;
	public String hasSavedCard;


	/**
	 * Reads the first-level "DeliverysettingsList" array and applies tip, cash, online-payment,
	 * preparation-time and cancel-button settings to this screen. Any exception, including a
	 * missing "DeliverysettingsList" key, is printed and skips everything after it, including
	 * requestPreparationTime().
	 */
	public void applyDeliverySettings(JSONObject json) {

		int i;

			try {
				JSONArray array = json.getJSONArray("DeliverysettingsList");

				if (array.length() > 0) {

					String reduceDeliveryTime=null;
					String reducePreparationTime=null;
					String customizeWord=null;

					// Every entry overwrites the same fields, so with several entries the last one
					// decides. With two entries where only the first has "Tip" = "true", allowTip
					// ends up "" and the tip views are hidden.
					for (i = 0; i < array.length(); i++) {
						JSONObject fac = array.getJSONObject(i);

						{
						if (fac.has("AdditionalDeliveryTime")
								&& !fac.isNull("AdditionalDeliveryTime")
								&& !TextUtils.isEmpty(fac
								.getString("AdditionalDeliveryTime"))) {
							fac.getString("AdditionalDeliveryTime");
						}
						if (fac.has("AllowOutsideOrders")
								&& !fac.isNull("AllowOutsideOrders")
								&& !TextUtils.isEmpty(fac
								.getString("AllowOutsideOrders"))) {
							fac.getString("AllowOutsideOrders");
						}
						if (fac.has("AvailableWeekDays")
								&& !fac.isNull("AvailableWeekDays")
								&& !TextUtils.isEmpty(fac
								.getString("AvailableWeekDays"))) {
							fac.getString("AvailableWeekDays");
						}
						if (fac.has("ClosedMessage")
								&& !fac.isNull("ClosedMessage")
								&& !TextUtils.isEmpty(fac.getString("ClosedMessage"))) {
							fac.getString("ClosedMessage");
						}
						if (fac.has("DeliveredType")
								&& !fac.isNull("DeliveredType")
								&& !TextUtils.isEmpty(fac.getString("DeliveredType"))) {
							fac.getString("DeliveredType");
						}
						if (fac.has("DeliveryServiceBy")
								&& !fac.isNull("DeliveryServiceBy")
								&& !TextUtils.isEmpty(fac
								.getString("DeliveryServiceBy"))) {
							fac.getString("DeliveryServiceBy");
						}
						if (fac.has("DisableDateTime")
								&& !fac.isNull("DisableDateTime")
								&& !TextUtils.isEmpty(fac.getString("DisableDateTime"))) {
							fac.getString("DisableDateTime");
						}
						if (fac.has("Email") && !fac.isNull("Email")
								&& !TextUtils.isEmpty(fac.getString("Email"))) {
							fac.getString("Email");
						}
						if (fac.has("FaxNumbers") && !fac.isNull("FaxNumbers")
								&& !TextUtils.isEmpty(fac.getString("FaxNumbers"))) {
							fac.getString("FaxNumbers");
						}
						if (fac.has("MileageCharge")
								&& !fac.isNull("MileageCharge")
								&& !TextUtils.isEmpty(fac.getString("MileageCharge"))) {
							fac.getString("MileageCharge");
						}
						if (fac.has("MinimumDriverFee")
								&& !fac.isNull("MinimumDriverFee")
								&& !TextUtils.isEmpty(fac
								.getString("MinimumDriverFee"))) {
							fac.getString("MinimumDriverFee");
						}
						if (fac.has("MinimumOrder") && !fac.isNull("MinimumOrder")
								&& !TextUtils.isEmpty(fac.getString("MinimumOrder"))) {
							fac.getString("MinimumOrder");
						}
						if (fac.has("MyDrivers") && !fac.isNull("MyDrivers")
								&& !TextUtils.isEmpty(fac.getString("MyDrivers"))) {
							fac.getString("MyDrivers");
						}
						if (fac.has("OrderConfirmationEmailMessage")
								&& !fac.isNull("OrderConfirmationEmailMessage")
								&& !TextUtils.isEmpty(fac
								.getString("OrderConfirmationEmailMessage"))) {
							fac.getString("OrderConfirmationEmailMessage");
						}
						if (fac.has("OrderConfirmationScreenMessage")
								&& !fac.isNull("OrderConfirmationScreenMessage")
								&& !TextUtils.isEmpty(fac
								.getString("OrderConfirmationScreenMessage"))) {
							fac.getString("OrderConfirmationScreenMessage");
						}
						if (fac.has("Ordersettingstimeperiodslist")
								&& !fac.isNull("Ordersettingstimeperiodslist")
								&& !TextUtils.isEmpty(fac
								.getString("Ordersettingstimeperiodslist"))) {
							fac.getString("Ordersettingstimeperiodslist");
						}
						if (fac.has("OtherDeliveryServices")
								&& !fac.isNull("OtherDeliveryServices")
								&& !TextUtils.isEmpty(fac
								.getString("OtherDeliveryServices"))) {
							fac.getString("OtherDeliveryServices");
						}
						if (fac.has("PhoneNumbers")
								&& !fac.isNull("PhoneNumbers")
								&& !TextUtils.isEmpty(fac.getString("PhoneNumbers"))) {
							fac.getString("PhoneNumbers");
						}
						if (fac.has("PostMates") && !fac.isNull("PostMates")
								&& !TextUtils.isEmpty(fac.getString("PostMates"))) {
							fac.getString("PostMates");
						}
						if (fac.has("SettingId") && !fac.isNull("SettingId")
								&& !TextUtils.isEmpty(fac.getString("SettingId"))) {
							fac.getString("SettingId");
						}
						if (fac.has("Subsidizes") && !fac.isNull("Subsidizes")
								&& !TextUtils.isEmpty(fac.getString("Subsidizes"))) {
							fac.getString("Subsidizes");
						}
						if (fac.has("TextNumbers") && !fac.isNull("TextNumbers")
								&& !TextUtils.isEmpty(fac.getString("TextNumbers"))) {
							fac.getString("TextNumbers");
						}
						if (fac.has("Tracking") && !fac.isNull("Tracking")
								&& !TextUtils.isEmpty(fac.getString("Tracking"))) {
							fac.getString("Tracking");
						}
						if (fac.has("UberRush") && !fac.isNull("UberRush")
								&& !TextUtils.isEmpty(fac.getString("UberRush"))) {
							fac.getString("UberRush");
						}
						if (fac.has("WithInDistance")
								&& !fac.isNull("WithInDistance")
								&& !TextUtils.isEmpty(fac.getString("WithInDistance"))) {
							fac.getString("WithInDistance");
						}
						// A missing, null or empty key becomes "" rather than null, so after at
						// least one entry these fields are never null.
						if (fac.has("Tip") && !fac.isNull("Tip")
								&& !TextUtils.isEmpty(fac.getString("Tip"))) {
							allowTip = fac.getString("Tip");
						} else {
							allowTip = "";
						}

						// The "Notes" value, not "EnableCashPayment", is what lands in
						// allowCashPayment.
						if (fac.has("Notes") && !fac.isNull("Notes")
								&& !TextUtils.isEmpty(fac.getString("Notes"))) {
							allowCashPayment = fac.getString("Notes");
						} else {
							allowCashPayment = "";
						}

						if (fac.has("ReduceDeliveryTime")
								&& !fac.isNull("ReduceDeliveryTime")
								&& !TextUtils.isEmpty(fac
								.getString("ReduceDeliveryTime"))) {
							reduceDeliveryTime = fac
							.getString("ReduceDeliveryTime");
						} else {
							reduceDeliveryTime = "";
						}

						if (fac.has("ReducePreparationTime")
								&& !fac.isNull("ReducePreparationTime")
								&& !TextUtils
								.isEmpty(fac
										.getString("ReducePreparationTime"))) {
							reducePreparationTime = fac
							.getString("ReducePreparationTime");
						} else {
							reducePreparationTime = "";
						}

						if (fac.has("EnableCashPayment")
								&& !fac.isNull("EnableCashPayment")
								&& !TextUtils.isEmpty(fac.getString("EnableCashPayment"))) {
							cashPayment = fac.getString("EnableCashPayment");
						} else {
							cashPayment = "";
						}
						if (fac.has("CustomizeWord") && !fac.isNull("CustomizeWord")
								&& !TextUtils.isEmpty(fac.getString("CustomizeWord"))) {
							customizeWord = fac.getString("CustomizeWord");
						} else {
							customizeWord = "";
						}
						// The "EnableOnlinePayment" value is stored in hasSavedCard.
						if (fac.has("EnableOnlinePayment") && !fac.isNull("EnableOnlinePayment")
								&& !TextUtils.isEmpty(fac.getString("EnableOnlinePayment"))) {
							hasSavedCard = fac.getString("EnableOnlinePayment");
						} else {
							hasSavedCard = "";
						}
					}}{
						// This block runs once, after the loop, and only when the array had at
						// least one entry.
						if(reduceDeliveryTime!=null&&!reduceDeliveryTime.equalsIgnoreCase("")){

							if(reduceDeliveryTime.equalsIgnoreCase("true")){

							}
						}
						if(reducePreparationTime!=null&&!reducePreparationTime.equalsIgnoreCase("")){
							// Matching ignores case, so "TRUE" counts too. Any other value leaves
							// foodPreparationTime at whatever it held before.
							if(reducePreparationTime.equalsIgnoreCase("true")){
								foodPreparationTime="1";
							}
						}
						{
							// Only the exact text "true", in any case, shows the tip views. "",
							// "false" or any other value hides them with GONE, so they take no
							// layout space.
							if(allowTip!=null){
								if(allowTip.equalsIgnoreCase("true")){
									tipLayout.setVisibility(View.VISIBLE);
									tipLabel.setVisibility(View.VISIBLE);
								}else {
									tipLayout.setVisibility(View.GONE);
									tipLabel.setVisibility(View.GONE);
								}
							}


						}
						// The cancel button keeps its existing label unless the server sends a
						// non-empty word.
						if(customizeWord!=null&&!customizeWord.equalsIgnoreCase("")){
							cancelButton2.setText(customizeWord);

						}
					}} else {
						hasSavedCard = null;
						cashPayment = null;
						allowTip = null;
						allowCashPayment = null;
					}

				// Runs for both empty and non-empty arrays, after the fields above are set.
				requestPreparationTime();
			}


			catch (Exception e) {
				e.printStackTrace();
			}
	}



	/**
	 * Starts an asynchronous GeneralSettings request whose result goes to responseListener, tagged
	 * "GeneralSettings". Failures while building or starting the request are only printed.
	 */
	public void fetchGeneralSettings(String LocationId) {
		try {
			String APIKEY = "YOUR_API_KEY";
			// LocationId is appended as given, with no URL encoding, so it should already be safe
			// for a query string.
			String strURL = "RestaurantAppService.svc/json/GeneralSettings/?"
					+ "APIKEY=" + APIKEY + "&LocationId=" + LocationId;
			new ApiRequest().execute(responseListener, strURL, "GeneralSettings");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    public TextView lineTotalView;
    public TextView discountValue;
    public TextView instructionsView;
    public RangeInputFilter rangeFilter;
    public LinearLayout addressFormLayout;
    public LinearLayout cardFormLayout;
    public String advancedPickupEnabled = "false";
    public String allowCheckout = "false";
    public String textBoxInstructions = null;
    public String textBoxRangeFrom = null;
    public String specificLocation = null;
    public String textBoxRangeTo = null;
    public String dropDownOptions = null;

    public void loadGeneralSettings(JSONObject resObj) {
        try {
            JSONArray array = resObj.getJSONArray("GeneralsettingsList");
            // With no settings rows, every setting is cleared to null, except allowScheduling,
            // which is set to "false". The code then routes by order type the same way as the
            // non-empty branch.
            if (array.length() == 0) {
                allowPromoCode = null;
                deliveryFeeAmount = null;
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
                    requestDeliverySettings(locationId);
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
                    deliveryFeeAmount = OrderSession.getDeliveryFee();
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
                // hides the account's phone row (guests have their own fields).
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
                    requestDeliverySettings(locationId);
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
                                    rangeFilter = new RangeInputFilter(Integer.parseInt(textBoxRangeFrom),
                                            Integer.parseInt(textBoxRangeTo));
                                    // The same RangeInputFilter object serves as the input filter
                                    // and as the focus listener, so the range applies both while
                                    // typing and on focus change.
                                    giftCardField.setFilters(new InputFilter[] { rangeFilter });
                                    giftCardField.setOnFocusChangeListener(rangeFilter);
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
                                    // the order's submit reads the pick under this name, whichever payment places it
                                    selectedDropdownValue = cartTotalText;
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
    public String timePeriodId;
    public String paymentMode;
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
                                order.putExtra("PageName", pageName);
                                order.putExtra("AppId", appId);
                                order.putExtra("bgColor", bgColor);
                                order.putExtra("ForeColour", foreColor);
                                order.putExtra("AppName", appName);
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
                                order.putExtra("PageName", pageName);
                                order.putExtra("AppId", appId);
                                order.putExtra("bgColor", bgColor);
                                order.putExtra("ForeColour", foreColor);
                                order.putExtra("AppName", appName);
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
                            order.putExtra("PageName", pageName);
                            order.putExtra("AppId", appId);
                            order.putExtra("bgColor", bgColor);
                            order.putExtra("ForeColour", foreColor);
                            order.putExtra("AppName", appName);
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
                            com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,url,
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
                            com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,url,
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
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("ForeColour", foreColor);
            intent.putExtra("AppName", appName);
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
    public String customerId;
    public int pendingRequestCode;
    public String status;
    public String orderNote2;
    public String extraAlertMsg;
    public int asyncCheckData;
    public String[] orderTypeList;
    public String deviceDetails;
    public String fontColor;
    public String themeColor;
    public String backgroundColor;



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
            // The session is ensured before parsing, whether or not any entries come back.
            OrderSession.ensureSession();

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
                    // couponText holds the PayPal client id from the response.
                    couponText=paypalMerchantId;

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

	public TextView totalTextView;

	public class AddressLookupHandler extends Handler {

		@Override

		public void handleMessage(Message message) {
			String result = null;
			// what == 1 carries a resolved address
			switch (message.what) {
			case 1:
				Bundle bundle = message.getData();
				// The "address" key is only used for the checks below; the fields themselves are
				// filled from the city, state, localaddress and zipcode keys.
				result = bundle.getString("address");
				String cityName = bundle.getString("city");
				String stateName = bundle.getString("state");
				String addressName = bundle.getString("localaddress");
				String zipCode = bundle.getString("zipcode");

				bundle.getString("country");
				// These static views must be assigned before a resolved address arrives, since
				// this handler writes to them directly.
				addressAutoComplete.setText(addressName);
				cityField.setText(cityName);
				stateField.setText(stateName);
				zipField.setText(zipCode);

				break;
			}
			// An empty or missing address means no alert and no further location request.
			if (!TextUtils.isEmpty(result)) {

				// This exact text, compared ignoring case, is how a failed lookup is reported; any
				// other non-empty address counts as success.
				if (result.equalsIgnoreCase("Unable to get address for this lat-long.")) {
					AlertHelper.showMessage(OrderView.this,"Unable to get address, Please try again.",
							fontStyle);
				} else {
					// addressLookupEnabled is a Boolean that is unboxed here, so it must be set
					// before a non-failure address arrives. When it is true, each successful
					// address starts another location request.
					if (addressLookupEnabled) {
						addressLookupPresenter.requestLocationUpdates(locationRequest, addressRequest, Looper.getMainLooper());
					}
				}
			}
		}
	}

	/**
	 * Asks the server for this location's restaurant info; the reply goes to responseListener
	 * rather than being returned here.
	 */
	public void loadRestaurantInfo() {
		AppController.showLoader(this);

		// Any exception while building or sending the request is only printed, and the loader
		// shown above is not dismissed in this method.
		try {
			JSONObject requestJ = new JSONObject();
			// locationId must be set before this is called; it is the only field in the request
			// body.
			requestJ.put("LocationId", locationId);

			ApiRequest2 core = new ApiRequest2();
			core.send(this.responseListener, requestJ,
					"RestaurantAppService.svc/json/GetRestaurantAppInfoExceptCusineTypesByLocationId?APIKEY=YOUR_API_KEY",
					"GetRestaurantAppInfoExceptCusineTypesByLocationId");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a progress indicator, then on completion either opens the home screen with the whole
	 * order passed as extras or shows a failure alert.
	 */
	public class PlaceOrderTask extends AsyncTask<Void, Void, Void> {
		public int resultCode;
		public String resultStatus;
		public KProgressHUD progressHud;

		/**
		 * This constructor stores none of its arguments and leaves paymentMode unchanged.
		 */
		public PlaceOrderTask(String amount, String cardExpMonth,
				String cardExpYear, String cardType, String cardNumber,
				String cvvNo, String nameOnCard, String stateName,
				String cityName, String addressLine, String navigationAddress,
				String addressZip, String phoneNumber) {
		}

		/**
		 * Sets paymentMode to "Paypal"; a successful result overwrites it with "PaypalCreditCard"
		 * before it is passed on.
		 */
		public PlaceOrderTask() {

			paymentMode = "Paypal";
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// configure and show the progress indicator
			KProgressHUD hud = new KProgressHUD(OrderView.this);
			hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			hud.setAnimationSpeed(2);
			hud.setCancellable(false);
			hud.setDimAmount(0.5F);
			progressHud = hud;
			hud.show();

		}

		@Override
		public Void doInBackground(Void... params) {

			// The result is always set to code 1 and "Success" here, so onPostExecute always takes
			// the success path.
			resultCode = 1;
			resultStatus = "Success";

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The progress indicator is taken down before any branch runs, so it is cleared on
			// success and on failure alike.
			progressHud.dismiss();

			// Reset before branching so a new order can start even if the steps below throw.
			canStartOrder = true;

			// A status other than "Success" with code 1 ends in an exception instead of an alert;
			// only another code shows the failure message.
			if (resultCode == 1) {
				if (resultStatus.equalsIgnoreCase("Success")) {

					// cardDialog must be non-null here, or this line throws before navigation.
					cardDialog.dismiss();
					paymentMode = "PaypalCreditCard";
					Intent nextActivity;

					// orderType and guestLogin must both be non-null, since equalsIgnoreCase is
					// called on them.
					if (orderType.equalsIgnoreCase("PickUp")) {

						// For a guest pickup, phoneNo is not refreshed from phoneInput, so the
						// value it already held is passed on.
						if (guestLogin.equalsIgnoreCase("Guestlogin")) {
							nextActivity = new Intent(OrderView.this,CustomApp_Home.class);
							nextActivity.putExtra("OrderSuccess", "OrderSuccess");

							nextActivity.putExtra("CompanyName", companyName);
							nextActivity.putExtra("EMPLOYEEUSERID",employeeUserId);

							nextActivity.putExtra("Guestlogin", guestLogin);
							EditTextIntentHelper.putTextExtra(guestNameField, nextActivity, "GuestName");
							EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity, "GuestEmail");
							// Only digits are kept, for example "(555) 123-4567" becomes
							// "5551234567".
							nextActivity.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
							nextActivity.putExtra("EMPLOYEENAME", employeeName);
							nextActivity.putExtra("EMPLOYEEMAILID",employeeEmail);
							nextActivity.putExtra("UserId", userId2);
							nextActivity.putExtra("FirstName", firstName);
							nextActivity.putExtra("LastName", lastName);
							nextActivity.putExtra("UserEmail", userEmail);
							nextActivity.putExtra("Logo", logo);
							nextActivity.putExtra("AddressId", addressId);
							nextActivity.putExtra("KEY_COMPANYID", companyId);
							nextActivity.putExtra("LocationId", locationId);
							nextActivity.putExtra("City", city);
							nextActivity.putExtra("State", state);
							nextActivity.putExtra("Line1", line1);
							nextActivity.putExtra("Line2", addressLine2);
							nextActivity.putExtra("Zip", zip);
						} else {
							// Keeps only digits from the phone field before it is sent as PhoneNo.
							phoneNo = RegexReplacer.replaceAll(phoneInput, "[^0-9]", "");

							nextActivity = new Intent(OrderView.this,CustomApp_Home.class);
							nextActivity.putExtra("OrderSuccess", "OrderSuccess");

							nextActivity.putExtra("CompanyName", companyName);
							nextActivity.putExtra("EMPLOYEEUSERID",employeeUserId);

							nextActivity.putExtra("Guestlogin", guestLogin);
							EditTextIntentHelper.putTextExtra(guestNameField, nextActivity, "GuestName");
							EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity, "GuestEmail");
							nextActivity.putExtra("GuestPhone", guestPhoneField.getText().toString().replaceAll("[^0-9]", ""));
							nextActivity.putExtra("EMPLOYEENAME", employeeName);
							nextActivity.putExtra("EMPLOYEEMAILID",employeeEmail);
							nextActivity.putExtra("UserId", userId2);
							nextActivity.putExtra("FirstName", firstName);
							nextActivity.putExtra("LastName", lastName);
							nextActivity.putExtra("UserEmail", userEmail);
							nextActivity.putExtra("Logo", logo);
							nextActivity.putExtra("AddressId", addressId);
							nextActivity.putExtra("KEY_COMPANYID", companyId);
							nextActivity.putExtra("LocationId", locationId);
							nextActivity.putExtra("City", city);
							nextActivity.putExtra("State", state);
							nextActivity.putExtra("Line1", line1);
							nextActivity.putExtra("Line2", addressLine2);
							nextActivity.putExtra("Zip", zip);

						}

						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("PageName", pageName);
						nextActivity.putExtra("AppId", appId);
						nextActivity.putExtra("bgColor", bgColor);
						nextActivity.putExtra("ForeColour", foreColor);
						nextActivity.putExtra("AppName", appName);
						nextActivity.putExtra("ButtonTextColor", buttonTextColor);
						nextActivity.putExtra("TabColor", tabColor);
						nextActivity.putExtra("HeaderTextColor",headerTextColor);
						nextActivity.putExtra("FontSize", fontSize);
						nextActivity.putExtra("FontStyle", fontStyle);
						nextActivity.putExtra("FontWeight", fontWeight);
						nextActivity.putExtra("ButtonFontSize",buttonFontSize);
						nextActivity.putExtra("ButtonFontStyle",buttonFontStyle);
						nextActivity.putExtra("ButtonFontWeight",buttonFontWeight);
						nextActivity.putExtra("HeaderFontSize",headerFontSize);
						nextActivity.putExtra("HeaderFontStyle",headerFontStyle);
						nextActivity.putExtra("HeaderFontWeight",headerFontWeight);
						nextActivity.putExtra("REORDER", reorderFlag);
						nextActivity.putExtra("TitleVisible", titleVisible);
						nextActivity.putExtra("LogoVisible", logoVisible);
						nextActivity.putExtra("TIPAMOUNT", tipAmount);
						nextActivity.putExtra("OrderType", orderType);
						nextActivity.putExtra("DeliveryFee", deliveryFee);
						// Needs at least one entry in timePeriodIds, otherwise get(0) throws. The
						// Shipping branch never reads this list.
						nextActivity.putExtra("TimePeriodId",timePeriodIds.get(0));
						EditTextIntentHelper.putTextExtra(specialInstructionsField, nextActivity, "SpecialInstructions");
						nextActivity.putExtra("Deliverydate", deliveryDate);
						nextActivity.putExtra("DeliveryTime", deliveryTime);
						nextActivity.putExtra("PhoneNo", phoneNo);
					} else if (orderType.equalsIgnoreCase("Shipping")) {
						// Shipping orders always take the phone from phoneInput, with non-digits
						// removed.
						phoneNo = RegexReplacer.replaceAll(phoneInput, "[^0-9]", "");
						nextActivity = new Intent(OrderView.this,
								CustomApp_Home.class);
						nextActivity.putExtra("OrderSuccess", "OrderSuccess");

						nextActivity.putExtra("CompanyName", companyName);
						nextActivity.putExtra("EMPLOYEEUSERID",
								employeeUserId);

						nextActivity.putExtra("Guestlogin", guestLogin);
						EditTextIntentHelper.putTextExtra(guestNameField, nextActivity,
								"GuestName");
						EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity,
								"GuestEmail");
						nextActivity.putExtra(
								"GuestPhone",
								guestPhoneField.getText().toString()
										.replaceAll("[^0-9]", ""));
						nextActivity.putExtra("EMPLOYEENAME", employeeName);
						nextActivity.putExtra("EMPLOYEEMAILID",
								employeeEmail);
						nextActivity.putExtra("UserId", userId2);
						nextActivity.putExtra("FirstName", firstName);
						nextActivity.putExtra("LastName", lastName);
						nextActivity.putExtra("UserEmail", userEmail);
						nextActivity.putExtra("Logo", logo);
						nextActivity.putExtra("AddressId", addressId);
						nextActivity.putExtra("KEY_COMPANYID", companyId);
						nextActivity.putExtra("LocationId", locationId);
						nextActivity.putExtra("City", city);
						nextActivity.putExtra("State", state);
						nextActivity.putExtra("Line1", line1);
						nextActivity.putExtra("Line2", addressLine2);
						nextActivity.putExtra("Zip", zip);

						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("PageName", pageName);
						nextActivity.putExtra("AppId", appId);
						nextActivity.putExtra("bgColor", bgColor);
						nextActivity.putExtra("ForeColour", foreColor);
						nextActivity.putExtra("AppName", appName);
						nextActivity.putExtra("ButtonTextColor",
								buttonTextColor);
						nextActivity.putExtra("TabColor", tabColor);
						nextActivity.putExtra("HeaderTextColor",
								headerTextColor);
						nextActivity.putExtra("FontSize", fontSize);
						nextActivity.putExtra("FontStyle", fontStyle);
						nextActivity.putExtra("FontWeight", fontWeight);
						nextActivity.putExtra("ButtonFontSize",
								buttonFontSize);
						nextActivity.putExtra("ButtonFontStyle",
								buttonFontStyle);
						nextActivity.putExtra("ButtonFontWeight",
								buttonFontWeight);
						nextActivity.putExtra("HeaderFontSize",
								headerFontSize);
						nextActivity.putExtra("HeaderFontStyle",
								headerFontStyle);
						nextActivity.putExtra("HeaderFontWeight",
								headerFontWeight);
						nextActivity.putExtra("REORDER", reorderFlag);
						nextActivity.putExtra("TitleVisible", titleVisible);
						nextActivity.putExtra("LogoVisible", logoVisible);
						nextActivity.putExtra("TIPAMOUNT", tipAmount);
						nextActivity.putExtra("OrderType", orderType);
						nextActivity.putExtra("DeliveryFee", deliveryFee);
						EditTextIntentHelper.putTextExtra(specialInstructionsField, nextActivity,
								"SpecialInstructions");
						nextActivity.putExtra("Deliverydate", deliveryDate);
						nextActivity.putExtra("DeliveryTime", deliveryTime);
						nextActivity.putExtra("PhoneNo", phoneNo);
					} else {
						phoneNo = RegexReplacer.replaceAll(phoneInput, "[^0-9]", "");
						nextActivity = new Intent(OrderView.this,
								CustomApp_Home.class);
						nextActivity.putExtra("OrderSuccess", "OrderSuccess");

						nextActivity.putExtra("CompanyName", companyName);
						nextActivity.putExtra("EMPLOYEEUSERID",
								employeeUserId);

						nextActivity.putExtra("Guestlogin", guestLogin);
						EditTextIntentHelper.putTextExtra(guestNameField, nextActivity,
								"GuestName");
						EditTextIntentHelper.putTextExtra(guestEmailField, nextActivity,
								"GuestEmail");
						nextActivity.putExtra("GuestPhone",
								guestPhoneField.getText().toString()
										.replaceAll("[^0-9]", ""));
						nextActivity.putExtra("EMPLOYEENAME", employeeName);
						nextActivity.putExtra("EMPLOYEEMAILID",
								employeeEmail);
						nextActivity.putExtra("UserId", userId2);
						nextActivity.putExtra("FirstName", firstName);
						nextActivity.putExtra("LastName", lastName);
						nextActivity.putExtra("UserEmail", userEmail);
						nextActivity.putExtra("Logo", logo);
						nextActivity.putExtra("AddressId", addressId);
						nextActivity.putExtra("KEY_COMPANYID", companyId);
						nextActivity.putExtra("LocationId", locationId);
						nextActivity.putExtra("City", city);
						nextActivity.putExtra("State", state);
						nextActivity.putExtra("Line1", line1);
						nextActivity.putExtra("Line2", addressLine2);
						nextActivity.putExtra("Zip", zip);

						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("AddressId1", addressId1);
						nextActivity.putExtra("PageName", pageName);
						nextActivity.putExtra("AppId", appId);
						nextActivity.putExtra("bgColor", bgColor);
						nextActivity.putExtra("ForeColour", foreColor);
						nextActivity.putExtra("AppName", appName);
						nextActivity.putExtra("ButtonTextColor",
								buttonTextColor);
						nextActivity.putExtra("TabColor", tabColor);
						nextActivity.putExtra("HeaderTextColor",
								headerTextColor);
						nextActivity.putExtra("FontSize", fontSize);
						nextActivity.putExtra("FontStyle", fontStyle);
						nextActivity.putExtra("FontWeight", fontWeight);
						nextActivity.putExtra("ButtonFontSize",
								buttonFontSize);
						nextActivity.putExtra("ButtonFontStyle",
								buttonFontStyle);
						nextActivity.putExtra("ButtonFontWeight",
								buttonFontWeight);
						nextActivity.putExtra("HeaderFontSize",
								headerFontSize);
						nextActivity.putExtra("HeaderFontStyle",
								headerFontStyle);
						nextActivity.putExtra("HeaderFontWeight",
								headerFontWeight);
						nextActivity.putExtra("REORDER", reorderFlag);
						nextActivity.putExtra("TitleVisible", titleVisible);
						nextActivity.putExtra("LogoVisible", logoVisible);
						nextActivity.putExtra("TIPAMOUNT", tipAmount);
						nextActivity.putExtra("OrderType", orderType);
						nextActivity.putExtra("DeliveryFee", deliveryFee);
						EditTextIntentHelper.putTextExtra(specialInstructionsField, nextActivity,
								"SpecialInstructions");
						nextActivity.putExtra("Deliverydate", deliveryDate);
						nextActivity.putExtra("DeliveryTime", deliveryTime);
						nextActivity.putExtra("PhoneNo", phoneNo);
						// Like pickup, this branch needs at least one time period.
						nextActivity.putExtra("TimePeriodId",timePeriodIds.get(0));
					}
					// Each item list is sent whole under its own key, in the order it was built,
					// so entries for one item stay at the same index across lists.
					nextActivity.putStringArrayListExtra("Name", itemNames);
					nextActivity.putStringArrayListExtra("ItemTaxes", itemTaxes);
					nextActivity.putStringArrayListExtra("itemCustomTax",itemCustomTaxes);
					nextActivity.putStringArrayListExtra("itemCustomTaxLabel",itemCustomTaxLabels);
					nextActivity.putStringArrayListExtra("ItemUnitQty",itemUnitQtys);
					nextActivity.putStringArrayListExtra("PriceType",priceTypes);
					nextActivity.putStringArrayListExtra("UnitName",unitNames);
					nextActivity.putStringArrayListExtra("Price",itemPrices);
					nextActivity.putStringArrayListExtra("Quantity",itemQuantities);
					nextActivity.putStringArrayListExtra("Id", itemIds);

					// paymentMode is read only after it is set above, so this always sends
					// "PaypalCreditCard" on this path.
					nextActivity.putExtra("PaymentMode", paymentMode);
					nextActivity.putExtra("PayuMoneyStatus", "OrderSuccess");

					nextActivity.putExtra("AdvancedLabel", advancedLabel);
					nextActivity.putExtra("BeforeandAfterplacingorder",
							beforeAfterPlacingOrder);
					nextActivity.putExtra("CheckInInfoLabel",
							checkInInfoLabel);

					 // generateId and newOrderId are passed as they stand and may still be null
					 // here.
					 nextActivity.putExtra("GenerateId", generateId);
					 nextActivity.putExtra("NewOrderId",	newOrderId);

					// The home screen is opened from every success branch; this activity is not
					// finished here.
					startActivity(nextActivity);
				} else {
					throw new NullPointerException();
				}
			} else {
				AlertHelper.showMessage(OrderView.this, "Transaction Failed Please Try Again",fontStyle);
			}

		}

	}

	/**
	 * Holds the order's date, time, duplicate flag and note, and shows a progress indicator before
	 * it runs.
	 */
	public class SubmitOrderTask extends AsyncTask<Void, Void, Void> {

		public String createdDate, createTime, allowDuplicate,
				fourthValue, extraNote, deliveryTime, displayTime, guestName,
				checkInMobile;
		public String httpMethod;
		public KProgressHUD progressHud;

		/**
		 * Stores the five values as given; none are checked for null or format.
		 */
		public SubmitOrderTask(String createdDate, String createTime, String allowDuplicate, String fourthValue, String extraNote) {
			super();
			this.createdDate = createdDate;
			this.createTime = createTime;
			this.allowDuplicate = allowDuplicate;
			this.fourthValue = fourthValue;
			this.extraNote = extraNote;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();

			// configure and show the progress indicator
			KProgressHUD hud = new KProgressHUD(OrderView.this);
			hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			hud.setAnimationSpeed(2);
			hud.setCancellable(false);
			hud.setDimAmount(0.5F);
			progressHud = hud;
			hud.show();
		}

        public String phoneNumber;
        public String orderTime;
        public String deliveryTimeRange;

        public Void submitOrder() {
            OrderView.this.dataHelper = new OrderDatabase(OrderView.this);
            OrderView.this.dataHelper.open();
            UUID.randomUUID().toString();
            String subtotal = TextViewUtils.getTextFrom(OrderView.this.subtotalView, 1);
            String deliveryFee = TextViewUtils.getTextFrom(OrderView.this.deliveryFeeView, 1);
            String shippingFee = TextViewUtils.getTextFrom(OrderView.this.shippingFeeView, 1);
            String city = escapeXml(OrderView.this.city);
            String line1 = escapeXml(OrderView.this.line1);
            String line2 = escapeXml(OrderView.this.addressLine2);
            String state = OrderView.this.state;
            String zip = escapeXml(OrderView.this.zip);
            String deliveryDate = OrderView.this.deliveryDate;
            String entityType = OrderView.this.orderType2;
            this.guestName = OrderView.this.buyerName;
            String note = OrderView.this.specialInstructionsField.getText().toString();
            if (note != null && !note.equalsIgnoreCase("")) {
                note = escapeXml(note);
            }
            this.phoneNumber = OrderView.this.phone;
            // A time range "x to y" keeps the full range and uses its end as the order time
            if (OrderView.this.deliveryTime.contains("to")) {
                String selectedDeliveryTime = OrderView.this.deliveryTime;
                this.deliveryTimeRange = selectedDeliveryTime;
                OrderView.this.deliveryTime = selectedDeliveryTime.substring(
                        selectedDeliveryTime.indexOf("to") + 3);
            } else {
                this.deliveryTimeRange = "";
            }
            this.orderTime = OrderView.this.deliveryTime;
            String customerId = OrderView.this.userId;
            if (OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                SharedPreferences.Editor editor = OrderView.this.getSharedPreferences("GUESTDETAILS", 0).edit();
                editor.putString("GuestName", this.guestName);
                editor.putString("GuestEmail", OrderView.this.buyerEmail);
                editor.putString("GuestPhone", this.phoneNumber);
                editor.commit();
            }
            String taxSummary =
                    OrderView.this.serviceTaxView.getText().toString().contains(OrderView.this.currencySymbol)
                    ? TextViewUtils.getTextFrom(OrderView.this.serviceTaxView, 1)
                    : OrderView.this.serviceTaxView.getText().toString();
            if (OrderView.this.advancedPickupEnabled.equalsIgnoreCase("true")) {
                if (OrderView.this.customOrderTypeName.equalsIgnoreCase("CurbSide") && OrderView.this.beforeAfterPlacingOrder.equalsIgnoreCase("true")) {
                    if (!TextUtils.isEmpty(OrderView.this.curbSideEditText.getText().toString().trim())) {
                        pendingMessage = OrderView.this.curbSideEditText.getText().toString();
                        pendingMessage = escapeXml(pendingMessage);
                        checkInInfoLabel = OrderView.this.curbsideLabelView.getText().toString() + ": " + pendingMessage;
                    } else {
                        pendingMessage = "";
                        checkInInfoLabel = "";
                    }
                    if (!TextUtils.isEmpty(OrderView.this.checkInEnabled) && OrderView.this.checkInEnabled.equalsIgnoreCase("true")) {
                        this.checkInMobile = this.phoneNumber;
                    } else {
                        this.checkInMobile = "";
                    }
                } else {
                    pendingMessage = "";
                    checkInInfoLabel = "";
                    this.checkInMobile = "";
                }
                if (!TextUtils.isEmpty(OrderView.this.fieldType)) {
                    if (OrderView.this.fieldType.equalsIgnoreCase("Textbox") || OrderView.this.fieldType.equalsIgnoreCase("CustomerOrderDetails")) {
                        if (!TextUtils.isEmpty(OrderView.this.advancedLabelInput.getText().toString().trim())) {
                            if (TextUtils.isEmpty(OrderView.this.fieldLabel)) {
                                advancedLabel = OrderView.this.advancedLabelInput.getText().toString();
                            } else {
                                advancedLabel = OrderView.this.fieldLabel + ": " + OrderView.this.advancedLabelInput.getText().toString();
                            }
                            advancedLabel = escapeXml(advancedLabel);
                        } else {
                            advancedLabel = "";
                        }

                    } else if (OrderView.this.fieldType.equalsIgnoreCase("Dropdown") && !OrderView.this.selectedDropdownValue.equalsIgnoreCase("-Select-")) {
                        if (TextUtils.isEmpty(OrderView.this.fieldLabel)) {
                            advancedLabel = OrderView.this.selectedDropdownValue;
                        } else {
                            advancedLabel = OrderView.this.fieldLabel + ": " + OrderView.this.selectedDropdownValue;
                        }
                        advancedLabel = escapeXml(advancedLabel);
                    } else {
                        advancedLabel = "";
                    }
                } else {
                    advancedLabel = "";
                }
            } else {
                advancedLabel = "";
                pendingMessage = "";
                checkInInfoLabel = "";
                this.checkInMobile = "";
            }
            // The order sends the convenience fee the totals computed (convenienceFeePercentage2), none as empty
            OrderView.this.convenienceFee = "0".equals(OrderView.this.convenienceFeePercentage2) ? "" : OrderView.this.convenienceFeePercentage2;
            // and the mileage fee the totals added (pendingNote) over the distance it read (totalDistance), none as 0
            OrderView.this.mileageCharge = TextUtils.isEmpty(OrderView.this.pendingNote) ? "0" : OrderView.this.pendingNote;
            OrderView.this.mileageMiles = TextUtils.isEmpty(OrderView.this.totalDistance) ? "0" : OrderView.this.totalDistance;
            String orderTip = OrderView.this.Tipmoney.getText().toString();
            if (orderTip.equalsIgnoreCase("")) {
                orderTip = "0";
            }
            if (orderTip.contains(OrderView.this.currencySymbol)) {
                orderTip = orderTip.substring(1);
            }
            OrderSession.getInstance();
            String offerCode = OrderSession.getPromotionCode();
            String discountValue = OrderSession.getDiscountAmount();
            String discountType = OrderSession.getPromotionType();
            if (discountValue == null) {
                discountValue = "0";
            }
            String couponLabel = "";
            if (discountType != null && discountType.equalsIgnoreCase("Coupon")) {
                couponLabel = "Coupon";
            }
            String grandTotal = TextViewUtils.getTextFrom(OrderView.this.totalPriceView, 1);
            String createdDate = this.createdDate;
            String createTime = this.createTime;
            XmlParser parser = new XmlParser(13);
            String orderBody =
                    "<PostOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                            + "<Items>";
            int orderListId = 0;
            for (int itemIndex = 0; itemIndex < OrderView.this.itemNames.size(); itemIndex++) {
                orderListId += 1;
                ArrayList<String> selectedChoices = CartStore.selectedChoices.get(itemIndex);
                HashMap<String, ItemVariation> variationMap =
                        new HashMap<>((Map<String, ItemVariation>) CartStore.getVariations().get(itemIndex));
                HashMap<String, String> instructionMap =
                        new HashMap<>((Map<String, String>) CartStore.getInstructions().get(itemIndex));
                HashMap<String, ArrayList<FormItem>> resolvedChoices =
                        new HashMap<>((Map<String, ArrayList<FormItem>>) CartStore.getChoices().get(itemIndex));
                HashMap<String, ArrayList<HashMap<String, String>>> subOptionsMap =
                        new HashMap<>((Map<String, ArrayList<HashMap<String, String>>>) CartStore.getSubOptions().get(itemIndex));
                HashMap<String, ArrayList<OrderOption>> resolvedOptions =
                        new HashMap<>((Map<String, ArrayList<OrderOption>>) CartStore.getChildOptions().get(itemIndex));
                HashMap<String, OptionGroup> groupMap =
                        new HashMap<>((Map<String, OptionGroup>) CartStore.getWeights().get(itemIndex));
                String priceText;
                if (selectedChoices != null) {
                    priceText = selectedChoices.get(0).split(",")[2].substring(1);
                } else {
                    priceText = OrderView.this.itemPrices.get(itemIndex).substring(1);
                }
                Double unitPrice = Double.parseDouble(priceText);
                Object specialNotes = CartStore.notes;
                CustomAutoCompleteTextView addressEditor = OrderView.addressAutoComplete;
                String restaurantId = OrderView.this.companyId;
                String itemId = OrderView.this.itemIds.get(itemIndex);
                String itemName = OrderView.this.itemNames.get(itemIndex);
                String taxAmount = OrderView.this.itemTaxes.get(itemIndex);
                String unitQty = OrderView.this.itemUnitQtys.get(itemIndex);
                String priceType = OrderView.this.priceTypes.get(itemIndex);
                String unitName = OrderView.this.unitNames.get(itemIndex);
                if (unitName.equalsIgnoreCase("null") || unitName.equalsIgnoreCase("")) {
                    unitQty = "";
                    unitName = "";
                    priceType = "";
                }
                String itemPrice = OrderView.this.itemPrices.get(itemIndex).substring(1);
                String[] unitParts = OrderView.this.itemChoiceDetails.get(itemIndex).get(0).split(",");
                String unitId = unitParts.length > 5
                        ? unitParts[5]
                        : "00000000-0000-0000-0000-000000000000";
                int quantity = Integer.parseInt(OrderView.this.itemQuantities.get(itemIndex));
                Double totalAmount1 = unitPrice * quantity;
                String offertemp = orderBody + "<Items>";
                String notes = null;
                try {
                    if (instructionMap.get(unitParts[1]) != null
                            && !TextUtils.isEmpty(instructionMap.get(unitParts[1]))) {
                        notes = instructionMap.get(unitParts[1]);
                    } else {
                        notes = null;
                    }
                    if (notes != null && !notes.equalsIgnoreCase("")) {
                        notes = escapeXml(notes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder buyOffer = new StringBuilder();
                List<CartItem> CartItems = OrderView.this.dataHelper.getOffers(itemId, "true");
                if (CartItems.size() == 0) {
                    CartItems = OrderView.this.dataHelper.getOffers(unitId, "true");
                    if (CartItems.size() != 0) {
                        buyOffer.append(CartItems.get(0).getOfferId());
                    }
                } else {
                    buyOffer.append(CartItems.get(0).getOfferId());
                }
                String buyOfferId = null;
                if (CartItems.size() != 0) {
                    if (CartItems.get(0).getOfferType().contains("Custom")) {
                        offertemp = offertemp + "<AppliedOffers><BuyName>" + CartItems.get(0).getBuyName().replaceAll("&", "&amp;") + "</BuyName><BuyQuantity>" + CartItems.get(0).getBuyQuantity() + "</BuyQuantity><Description>" + CartItems.get(0).getDescription().replaceAll("&", "&amp;") + "</Description><GetName>" + CartItems.get(0).getGetName().replaceAll("&", "&amp;") + "</GetName><GetOffer>" + CartItems.get(0).getGetOffer() + "</GetOffer><GetQuantity>" + "1" + "</GetQuantity><OfferPrice>" + CartItems.get(0).getOfferPrice() + "</OfferPrice></AppliedOffers>";
                        buyOfferId = UUID.randomUUID().toString();
                        OrderView.this.dataHelper.updateOffer(buyOffer.toString(), "true");
                    } else {
                        if (CartItems.get(0).getBuyItemId().equalsIgnoreCase(CartItems.get(0).getGetItemId())) {
                            // Same item offers only apply when the offer price matches the item price
                            if (Double.parseDouble(CartItems.get(0).getItemPrice()) == Double.parseDouble(itemPrice)) {
                                buyOfferId = UUID.randomUUID().toString();
                                offertemp = offertemp + "<AppliedOffers><BuyName>" + CartItems.get(0).getBuyName().replaceAll("&", "&amp;") + "</BuyName><BuyQuantity>" + CartItems.get(0).getBuyQuantity() + "</BuyQuantity><Description>" + CartItems.get(0).getDescription().replaceAll("&", "&amp;") + "</Description><GetName>" + CartItems.get(0).getGetName().replaceAll("&", "&amp;") + "</GetName><GetOffer>" + "0" + "</GetOffer><GetQuantity>" + CartItems.get(0).getOfferType() + "</GetQuantity><OfferPrice>" + CartItems.get(0).getOfferPrice() + "</OfferPrice></AppliedOffers>";
                                OrderView.this.dataHelper.updateOffer(buyOffer.toString(), "true");
                            }
                        } else {
                            buyOfferId = UUID.randomUUID().toString();
                            offertemp = offertemp + "<AppliedOffers><BuyName>" + CartItems.get(0).getBuyName().replaceAll("&", "&amp;") + "</BuyName><BuyQuantity>" + CartItems.get(0).getBuyQuantity() + "</BuyQuantity><Description>" + CartItems.get(0).getDescription().replaceAll("&", "&amp;") + "</Description><GetName>" + CartItems.get(0).getGetName().replaceAll("&", "&amp;") + "</GetName><GetOffer>" + "0" + "</GetOffer><GetQuantity>" + CartItems.get(0).getOfferType() + "</GetQuantity><OfferPrice>" + CartItems.get(0).getOfferPrice() + "</OfferPrice></AppliedOffers>";
                            OrderView.this.dataHelper.updateOffer(buyOffer.toString(), "true");
                        }
                    }
                }

                String s;
                if (notes != null && !notes.equalsIgnoreCase("")) {
                    s = offertemp + "<Instructions>" + notes;
                } else {
                    s = offertemp + "<Instructions>";
                }
                String itemXml =
                        new StringBuilder()
                                .append(s)
                                .append("</Instructions>")
                                .append("<ItemId>")
                                .append(itemId)
                                .append("</ItemId>")
                                .append("<ItemName>")
                                .append(itemName.replaceAll("&", "&amp;"))
                                .append("</ItemName>")
                                .toString();
                if (OrderView.this.orderType2.equalsIgnoreCase("Shipping")
                        && groupMap.containsKey(OrderView.this.itemIds.get(itemIndex))) {
                    double weightTotal =
                            Double.parseDouble(groupMap.get(OrderView.this.itemIds.get(itemIndex)).getWeight())
                                    * Double.parseDouble(OrderView.this.itemQuantities.get(itemIndex));
                    double roundedWeight = Double.parseDouble(new DecimalFormat("###").format(weightTotal));
                    itemXml =
                            itemXml
                                    + "<ItemWeight>"
                                    + roundedWeight
                                    + " "
                                    + groupMap.get(OrderView.this.itemIds.get(itemIndex)).getWeightUnit()
                                    + "</ItemWeight>";
                }
                if (!TextUtils.isEmpty(unitQty)) {
                    itemXml = itemXml + "<ItemUnitQty>" + unitQty + "</ItemUnitQty>";
                }
                String item_details = itemXml + "<NoItemTax>" + taxAmount + "</NoItemTax>";
                if (buyOfferId != null) {
                    item_details = item_details + "<OfferedId>" + buyOfferId + "</OfferedId>";
                }
                String optionsXml = item_details + "<Options>";
                ArrayList<String> otherInstructions = (ArrayList<String>) CartStore.getOptions().get(itemIndex);
                if (OrderView.this.reorderFlag != null) {
                    Collections.reverse(otherInstructions);
                }
                if (otherInstructions != null) {
                    String choicesQuantity = "1";
                    String choicePrice = "0.00";
                    for (int j5 = 0; j5 < otherInstructions.size(); j5++) {
                        String[] optionDetails = otherInstructions.get(j5).split(",");
                        String optionId = optionDetails[1];
                        String choiceId = optionDetails[2];
                        if (choiceId.equalsIgnoreCase("EditText")) {
                            String textOption1 = "";
                            for (int k6 = 3; k6 < optionDetails.length - 1; k6++) {
                                StringBuilder TextOption = new StringBuilder();
                                textOption1 =
                                        ((k6 == 3) ? TextOption.append(textOption1)
                                                : TextOption.append(textOption1).append(","))
                                                .append(optionDetails[k6])
                                                .toString();
                            }
                            optionsXml = optionsXml + "<UserItems>" + "<ChoiceId>" + "0" + "</ChoiceId>"
                                    + "<OptionId>" + optionId + "</OptionId>"
                                    + "<TextOption>" + escapeXml(textOption1) + "</TextOption>" + "</UserItems>";
                        } else {
                            String choiceQuantity = "0";
                            for (int g1 = 0; g1 < selectedChoices.size(); g1++) {
                                String[] selectedValues = selectedChoices.get(g1).split(",");
                                if (choiceId.equalsIgnoreCase(selectedValues[1])) {
                                    choicePrice = selectedValues[2];
                                    choicesQuantity = selectedValues[3];
                                    choiceQuantity = selectedValues[5];
                                    break;
                                }
                            }
                            if (!OrderView.this.getString(R.string.app_id)
                                    .equalsIgnoreCase(
                                            OrderView.this.getString(R.string.app_id_lonestar))) {
                                if (resolvedChoices.get(choiceId) != null) {
                                    ArrayList<FormItem> items = resolvedChoices.get(choiceId);
                                    for (int l22 = 0; l22 < items.size(); l22++) {
                                        FormItem item = items.get(l22);
                                        if (item.isSelected()) {
                                            if (subOptionsMap.get(item.getRank()) != null) {
                                                ArrayList<HashMap<String, String>> subOptions =
                                                        subOptionsMap.get(item.getRank());
                                                for (int n6 = 0; n6 < subOptions.size(); n6++) {
                                                    HashMap<String, String> subOption = subOptions.get(n6);
                                                    if (subOption.get("OptionId1").equalsIgnoreCase(item.getHeading())
                                                            && subOption.get("ChoiceId1").equalsIgnoreCase(item.getRank())
                                                            && resolvedOptions.get(subOption.get("OptionId")) != null) {
                                                        ArrayList<OrderOption> subChoices =
                                                                resolvedOptions.get(subOption.get("OptionId"));
                                                        for (int ch_Id = 0; ch_Id < subChoices.size(); ch_Id++) {
                                                            if (subOption.get("OptionId").equalsIgnoreCase(subChoices.get(ch_Id).getCategory()) && item.getNotes().equalsIgnoreCase("true")) {
                                                                DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat("0.00", 2);
                                                                String normalPrice = decimalFormat.format(Double.parseDouble(choicePrice));
                                                                StringBuilder ss = new StringBuilder();
                                                                String ST = ss.append(optionsXml).append("<UserItems>")
                                                                        .append("<ChoiceId>")
                                                                        .append(choiceId)
                                                                        .append("</ChoiceId>")
                                                                        .append("<ChoiceQuantity>")
                                                                        .append(choiceQuantity)
                                                                        .append("</ChoiceQuantity>")
                                                                        .append("<ChoicesQuantity>")
                                                                        .append(choicesQuantity)
                                                                        .append("</ChoicesQuantity>")
                                                                        .append("<OptionId>")
                                                                        .append(optionId)
                                                                        .append("</OptionId>")
                                                                        .append("<Price>")
                                                                        .append(normalPrice)
                                                                        .append("</Price>")
                                                                        .append("<userChildOptions>")
                                                                        .append("<UserChildOptions>")
                                                                        .append("<ChoiceId>")
                                                                        .append(subChoices.get(ch_Id).getSizeCode())
                                                                        .toString();
                                                                optionsXml = ST + "</ChoiceId>" + "<OptionId>" + subOption.get("OptionId") + "</OptionId>" + "</UserChildOptions>" + "</userChildOptions>" + "</UserItems>";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else if (item.getNotes().equalsIgnoreCase("true")) {
                                            DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat("0.00", 2);
                                            String normalPrice = decimalFormat.format(Double.parseDouble(choicePrice));
                                            optionsXml = optionsXml + "<UserItems>" + "<ChoiceId>" +
                                                    choiceId + "</ChoiceId>" + "<ChoiceQuantity>" +
                                                    choiceQuantity + "</ChoiceQuantity>" +
                                                    "<ChoicesQuantity>" + choicesQuantity + "</ChoicesQuantity>" + "<OptionId>" + optionId + "</OptionId>" + "<Price>" + normalPrice + "</Price>" + "<userChildOptions>" + "</userChildOptions>" + "</UserItems>";
                                        }
                                    }
                                }
                            } else if (resolvedChoices.get(choiceId) != null) {
                                ArrayList<FormItem> items = resolvedChoices.get(choiceId);
                                for (int l22 = 0; l22 < items.size(); l22++) {
                                    FormItem item1 = items.get(l22);
                                    if (item1.isSelected()) {
                                        continue;
                                    } else if (item1.getNotes().equalsIgnoreCase("true")) {
                                        DecimalFormat decimalFormat = DecimalFormats.createDecimalFormat("0.00", 2);
                                        String normalPrice = decimalFormat.format(Double.parseDouble(choicePrice));
                                        optionsXml = optionsXml + "<UserItems>" + "<ChoiceId>" +
                                                choiceId + "</ChoiceId>" + "<ChoiceQuantity>" +
                                                choiceQuantity + "</ChoiceQuantity>" +
                                                "<ChoicesQuantity>" + choicesQuantity + "</ChoicesQuantity>" + "<OptionId>" + optionId + "</OptionId>" + "<Price>" + normalPrice + "</Price>" + "<userChildOptions>" + "</userChildOptions>" + "</UserItems>";
                                    }
                                }
                            }
                        }
                    }
                }
                StringBuilder sSizeChoicePArt = new StringBuilder();
                sSizeChoicePArt.append(optionsXml).append("</Options>").append("<OrderListId>").append(orderListId).append("</OrderListId>").append("<Price>").append(OrderView.this.itemPrices.get(itemIndex).substring(1)).append("</Price>");
                if (!TextUtils.isEmpty(priceType)) {
                    sSizeChoicePArt.append("<PriceType>").append(priceType).append("</PriceType>");
                }
                sSizeChoicePArt.append("<Quantity>").append(OrderView.this.itemQuantities.get(itemIndex)).append("</Quantity>");
                if (!TextUtils.isEmpty(unitName)) {
                    sSizeChoicePArt.append("<UnitName>").append(unitName).append("</UnitName>");
                }
                sSizeChoicePArt.append("<TimePeriodId>").append("00000000-0000-0000-0000-000000000000").append("</TimePeriodId>");
                if (OrderView.this.orderType2.equalsIgnoreCase("Shipping") && groupMap.containsKey(OrderView.this.itemIds.get(itemIndex))) {
                    String wtg = groupMap.get(OrderView.this.itemIds.get(itemIndex)).getWeight();
                    sSizeChoicePArt.append("<TotalWeight>").append(wtg).append("</TotalWeight>");
                }
                if (variationMap.size() != 0)
                {
                    ItemVariation variationPost = variationMap.get(itemId);
                    sSizeChoicePArt.append("<variations>");
                    sSizeChoicePArt.append("<Variations>");
                    sSizeChoicePArt.append("<Id>");
                    sSizeChoicePArt.append(variationPost.getId());
                    sSizeChoicePArt.append("</Id>");
                    sSizeChoicePArt.append("<Name>");
                    sSizeChoicePArt.append(variationPost.getName());
                    sSizeChoicePArt.append("</Name>");
                    sSizeChoicePArt.append("</Variations>");
                    sSizeChoicePArt.append("</variations>");
                }
                orderBody = sSizeChoicePArt.toString() + "</Items>";
                String[] stringArray = {itemId, itemName,
                        OrderView.this.itemQuantities.get(itemIndex),
                        String.valueOf(totalAmount1)};
                cartItems.add(stringArray);
            }
            String appVersion = OrderView.combineViews(OrderView.this, OrderView.this);
            SharedPreferences appSettings = OrderView.this.getSharedPreferences("Homesettings", 0);
            OrderView.this.appName = appSettings.getString("AppName", "");
            String platforms = (OrderView.this.appName + " Android App").replaceAll("&", "&amp;");
            String orderTail;
            if (OrderView.this.paymentMode.equalsIgnoreCase("PayPal") ||
                    OrderView.this.paymentMode.equalsIgnoreCase("Instamojo") ||
                    OrderView.this.paymentMode.equalsIgnoreCase("PayUMoney") ||
                    OrderView.this.paymentMode.equalsIgnoreCase("PayTm")) {
                if (!OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                    if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                        if (OrderView.this.addressId1 == null) {
                            OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                            StringBuilder builder = new StringBuilder();
                            orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                                    .append("</City><Country></Country><Line1>").append(line1)
                                    .append("</Line1><Line2>").append(line2)
                                    .append("</Line2><State>").append(OrderView.this.state)
                                    .append("</State><Zip>").append(zip)
                                    .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                                    .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                    .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                    .append("</AppId><AppVersion>").append(appVersion)
                                    .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                    .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                    .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                    .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                    .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                    .append("</CreateTime><CreatedDate>").append(createdDate)
                                    .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                    .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                    .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                    .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                    .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                    .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                    .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                    .append("</MileageMiles><Name>").append(this.guestName)
                                    .append("</Name><Note>").append(note)
                                    .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                    .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                                    .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                    .append("</PhoneNumber><Platforms>").append(platforms)
                                    .append("</Platforms><PromotionCode>").append(offerCode)
                                    .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                    .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                    .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                    .append("</RestAddressId><SubTotal>").append(subtotal)
                                    .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                    .append("</TaxesBystate><Time>").append(this.orderTime)
                                    .append("</Time><TotalPrice>").append(grandTotal)
                                    .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                    .append("</UserEmail><UserId>").append(customerId)
                                    .append("</UserId></Orders></PostOrderRequest>")
                                    .toString();
                        } else {
                            StringBuilder builder = new StringBuilder();
                            orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                                    .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                    .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                    .append("</AppId><AppVersion>").append(appVersion)
                                    .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                    .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                    .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                    .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                    .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                    .append("</CreateTime><CreatedDate>").append(createdDate)
                                    .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                    .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                    .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                    .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                    .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                    .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                    .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                    .append("</MileageMiles><Name>").append(this.guestName)
                                    .append("</Name><Note>").append(note)
                                    .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                    .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                                    .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                    .append("</PhoneNumber><Platforms>").append(platforms)
                                    .append("</Platforms><PromotionCode>").append(offerCode)
                                    .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                    .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                    .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                    .append("</RestAddressId><SubTotal>").append(subtotal)
                                    .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                    .append("</TaxesBystate><Time>").append(this.orderTime)
                                    .append("</Time><TotalPrice>").append(grandTotal)
                                    .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                    .append("</UserEmail><UserId>").append(customerId)
                                    .append("</UserId></Orders></PostOrderRequest>")
                                    .toString();
                        }
                    } else {
                        String orderTypeId;
                        if (!TextUtils.isEmpty(OrderView.this.closedNotice) &&
                                !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            entityType = OrderView.this.closedNotice;
                            orderTypeId = OrderView.this.customOrderTypeId;
                        } else {
                            orderTypeId = "00000000-0000-0000-0000-000000000000";
                        }
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                                .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                                .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders></PostOrderRequest>")
                                .toString();
                    }
                } else if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                    OrderView.this.addressId1 = UUID.randomUUID().toString();
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                            .append("</City><Country></Country><Line1>").append(line1)
                            .append("</Line1><Line2>").append(line2)
                            .append("</Line2><State>").append(OrderView.this.state)
                            .append("</State><Zip>").append(zip)
                            .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                } else {
                    String orderTypeId;
                    if (!TextUtils.isEmpty(OrderView.this.closedNotice) &&
                            !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        entityType = OrderView.this.closedNotice;
                        orderTypeId = OrderView.this.customOrderTypeId;
                    } else {
                        orderTypeId = "00000000-0000-0000-0000-000000000000";
                    }
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                            .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                            .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                }
            } else if (OrderView.this.paymentMode.equalsIgnoreCase("PaypalCreditCard")) {
                String cardData;
                if (OrderView.this.paymentMode.equalsIgnoreCase("PaypalCreditCard")) {
                    if (!OrderView.this.cardLocked.equalsIgnoreCase("true") &&
                            !OrderView.this.cardExpired.equalsIgnoreCase("true")) {
                        Objects.toString(OrderView.this.expiryMonthSpinner.getSelectedItem());
                        String.valueOf(OrderView.this.expiryYearSpinner.getSelectedItem()).substring(2);
                        String monthStr = String.valueOf(OrderView.this.expiryMonthSpinner.getSelectedItem());
                        String yearStr = String.valueOf(OrderView.this.expiryYearSpinner.getSelectedItem());
                        StringBuilder stringBuilder = new StringBuilder();
                        cardData = stringBuilder
                                .append("<cardDetails><BillingZipCode>")
                                .append(escapeXml(OrderView.this.billingZip.getText().toString()))
                                .append("</BillingZipCode><CVV>")
                                .append(escapeXml(OrderView.this.cvv.getText().toString()))
                                .append("</CVV><CardNumber>")
                                .append(escapeXml(OrderView.this.cardNumber.getText().toString()))
                                .append("</CardNumber><ExpiryMonth>")
                                .append(monthStr)
                                .append("</ExpiryMonth><ExpiryYear>")
                                .append(yearStr)
                                .append("</ExpiryYear><FirstName>")
                                .append(escapeXml(OrderView.this.cardHolderFirstName.getText().toString()))
                                .append("</FirstName><LastName>")
                                .append(escapeXml(OrderView.this.cardHolderLastName.getText().toString()))
                                .append("</LastName><LocationId>")
                                .append(OrderView.this.locationId)
                                .append("</LocationId><OrderAmount>")
                                .append(OrderView.this.totalPriceView.getText().toString().substring(1))
                                .append("</OrderAmount><PayPalBillingAddress><City>")
                                .append(escapeXml(OrderView.this.billingCity.getText().toString()))
                                .append("</City><Country>")
                                .append("US")
                                .append("</Country><Line1>")
                                .append(escapeXml(OrderView.this.billingLine1.getText().toString()))
                                .append("</Line1><Line2>")
                                .append(escapeXml(OrderView.this.billingLine2.getText().toString()))
                                .append("</Line2><State>")
                                .append(escapeXml(OrderView.this.billingState.getText().toString()))
                                .append("</State><Zip>")
                                .append(escapeXml(OrderView.this.billingZip.getText().toString()))
                                .append("</Zip></PayPalBillingAddress><UserEmail>")
                                .append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserPhoneNo>")
                                .append(this.phoneNumber)
                                .append("</UserPhoneNo></cardDetails>")
                                .toString();
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        cardData = stringBuilder
                                .append("<cardDetails><BillingZipCode></BillingZipCode><CVV></CVV><ExpiryMonth></ExpiryMonth><ExpiryYear></ExpiryYear><FirstName></FirstName><LastName></LastName><LocationId>")
                                .append(OrderView.this.locationId)
                                .append("</LocationId><Nonce>")
                                .append(OrderView.this.paymentNonce)
                                .append("</Nonce><OrderAmount>")
                                .append(OrderView.this.totalPriceView.getText().toString().substring(1))
                                .append("</OrderAmount><PayPalBillingAddress><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></PayPalBillingAddress><UserEmail>")
                                .append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserPhoneNo>")
                                .append(this.phoneNumber)
                                .append("</UserPhoneNo></cardDetails>")
                                .toString();
                    }
                } else {
                    cardData = null;
                }
                String paymentType = "CreditCard";
                if (OrderView.this.cardExpired.equalsIgnoreCase("true")) {
                    paymentType = "CloverCreditCard";
                }
                if (OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                    if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                        OrderView.this.addressId1 = UUID.randomUUID().toString();
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                                .append("</City><Country></Country><Line1>").append(line1)
                                .append("</Line1><Line2>").append(line2)
                                .append("</Line2><State>").append(OrderView.this.state)
                                .append("</State><Zip>").append(zip)
                                .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                .append("</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                .append("</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    } else {
                        String orderTypeId;
                        if (!TextUtils.isEmpty(OrderView.this.closedNotice) &&
                                !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            entityType = OrderView.this.closedNotice;
                            orderTypeId = OrderView.this.customOrderTypeId;
                        } else {
                            orderTypeId = "00000000-0000-0000-0000-000000000000";
                        }
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                                .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                                .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    }
                } else if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                    if (OrderView.this.addressId1 == null) {
                        OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                                .append("</City><Country></Country><Line1>").append(line1)
                                .append("</Line1><Line2>").append(line2)
                                .append("</Line2><State>").append(OrderView.this.state)
                                .append("</State><Zip>").append(zip)
                                .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                .append("</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                .append("</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                                .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                                .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                                .append("</AppId><AppVersion>").append(appVersion)
                                .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                                .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                                .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                                .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                                .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                                .append("</CreateTime><CreatedDate>").append(createdDate)
                                .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                                .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                                .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                                .append("</DeliveryTimeRange><EntityType>").append(entityType)
                                .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                                .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                                .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                                .append("</MileageMiles><Name>").append(this.guestName)
                                .append("</Name><Note>").append(note)
                                .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                                .append("</OrderTip><PaymentMode>").append(paymentType)
                                .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                                .append("</PhoneNumber><Platforms>").append(platforms)
                                .append("</Platforms><PromotionCode>").append(offerCode)
                                .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                                .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                                .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                                .append("</RestAddressId><SubTotal>").append(subtotal)
                                .append("</SubTotal><TaxesBystate>").append(taxSummary)
                                .append("</TaxesBystate><Time>").append(this.orderTime)
                                .append("</Time><TotalPrice>").append(grandTotal)
                                .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                                .append("</UserEmail><UserId>").append(customerId)
                                .append("</UserId></Orders>")
                                .append(cardData)
                                .append("</PostOrderRequest>")
                                .toString();
                    }
                } else if (OrderView.this.orderType2.equalsIgnoreCase("Shipping")) {
                    OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                    StringBuilder builder = new StringBuilder();
                    builder.append(OrderView.this.shippingPrefix);
                    orderTail = builder.append("<AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(shippingFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(paymentType)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders>")
                            .append(cardData)
                            .append("</PostOrderRequest>")
                            .toString();
                } else {
                    String orderTypeId;
                    if (!TextUtils.isEmpty(OrderView.this.closedNotice) &&
                            !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        entityType = OrderView.this.closedNotice;
                        orderTypeId = OrderView.this.customOrderTypeId;
                    } else {
                        orderTypeId = "00000000-0000-0000-0000-000000000000";
                    }
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                            .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                            .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(paymentType)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders>")
                            .append(cardData)
                            .append("</PostOrderRequest>")
                            .toString();
                }
            } else if (OrderView.this.guestLogin.equalsIgnoreCase("Guestlogin")) {
                if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                    OrderView.this.addressId1 = UUID.randomUUID().toString();
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                            .append("</City><Country></Country><Line1>").append(line1)
                            .append("</Line1><Line2>").append(line2)
                            .append("</Line2><State>").append(OrderView.this.state)
                            .append("</State><Zip>").append(zip)
                            .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                } else {
                    String orderTypeId;
                    if (!TextUtils.isEmpty(OrderView.this.closedNotice) &&
                            !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        entityType = OrderView.this.closedNotice;
                        orderTypeId = OrderView.this.customOrderTypeId;
                    } else {
                        orderTypeId = "00000000-0000-0000-0000-000000000000";
                    }
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                            .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                            .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                }
            } else if (OrderView.this.orderType2.equalsIgnoreCase("Delivery")) {
                if (OrderView.this.addressId1 == null) {
                    OrderView.this.addressId1 = "00000000-0000-0000-0000-000000000000";
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><Address><City>").append(city)
                            .append("</City><Country></Country><Line1>").append(line1)
                            .append("</Line1><Line2>").append(line2)
                            .append("</Line2><State>").append(OrderView.this.state)
                            .append("</State><Zip>").append(zip)
                            .append("</Zip></Address><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                            .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                            .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                            .append("</AppId><AppVersion>").append(appVersion)
                            .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                            .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                            .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                            .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                            .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                            .append("</CreateTime><CreatedDate>").append(createdDate)
                            .append("</CreatedDate><DeliveryDate>").append(deliveryDate)
                            .append("</DeliveryDate><DeliveryFee>").append(deliveryFee)
                            .append("</DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                            .append("</DeliveryTimeRange><EntityType>").append(entityType)
                            .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                            .append("</LocationId><MileageCharge>").append(OrderView.this.mileageCharge)
                            .append("</MileageCharge><MileageMiles>").append(OrderView.this.mileageMiles)
                            .append("</MileageMiles><Name>").append(this.guestName)
                            .append("</Name><Note>").append(note)
                            .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                            .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                            .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                            .append("</PhoneNumber><Platforms>").append(platforms)
                            .append("</Platforms><PromotionCode>").append(offerCode)
                            .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                            .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                            .append("</PromotionDiscountAmount><RestAddressId>").append(OrderView.this.addressId1)
                            .append("</RestAddressId><SubTotal>").append(subtotal)
                            .append("</SubTotal><TaxesBystate>").append(taxSummary)
                            .append("</TaxesBystate><Time>").append(this.orderTime)
                            .append("</Time><TotalPrice>").append(grandTotal)
                            .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                            .append("</UserEmail><UserId>").append(customerId)
                            .append("</UserId></Orders></PostOrderRequest>")
                            .toString();
                }
            } else {
                String orderTypeId;
                if (!TextUtils.isEmpty(OrderView.this.closedNotice) &&
                        !OrderView.this.customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    entityType = OrderView.this.closedNotice;
                    orderTypeId = OrderView.this.customOrderTypeId;
                } else {
                    orderTypeId = "00000000-0000-0000-0000-000000000000";
                }
                StringBuilder builder = new StringBuilder();
                orderTail = builder.append("</Items><OrderAction>CloverApp</OrderAction><Orders><AdvancedLabel>").append(advancedLabel)
                        .append("</AdvancedLabel><AllowDuplicateOrder>").append(this.allowDuplicate)
                        .append("</AllowDuplicateOrder><AppId>").append(OrderView.this.appId)
                        .append("</AppId><AppVersion>").append(appVersion)
                        .append("</AppVersion><CheckInMobileNumber>").append(this.checkInMobile)
                        .append("</CheckInMobileNumber><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>").append(OrderView.this.companyId)
                        .append("</CompanyId><ConvenienceFee>").append(OrderView.this.convenienceFee)
                        .append("</ConvenienceFee><ConvenienceFeePercentage>").append(OrderView.this.convenienceFeePercentage)
                        .append("</ConvenienceFeePercentage><CreateTime>").append(createTime)
                        .append("</CreateTime><CreatedDate>").append(createdDate)
                        .append("</CreatedDate><CustomOrderTypeId>").append(orderTypeId)
                        .append("</CustomOrderTypeId><CustomerCheckInInfo>").append(pendingMessage)
                        .append("</CustomerCheckInInfo><DeliveryDate>").append(deliveryDate)
                        .append("</DeliveryDate><DeliveryFee></DeliveryFee><DeliveryTimeRange>").append(this.deliveryTimeRange)
                        .append("</DeliveryTimeRange><EntityType>").append(entityType)
                        .append("</EntityType><LocationId>").append(OrderView.this.locationId)
                        .append("</LocationId><MileageCharge>0</MileageCharge><MileageMiles>0</MileageMiles><Name>").append(this.guestName)
                        .append("</Name><Note>").append(note)
                        .append("</Note><OrderPaymentStatus>false</OrderPaymentStatus><OrderTip>").append(orderTip)
                        .append("</OrderTip><PaymentMode>").append(OrderView.this.paymentMode)
                        .append("</PaymentMode><PhoneNumber>").append(this.phoneNumber)
                        .append("</PhoneNumber><Platforms>").append(platforms)
                        .append("</Platforms><PromotionCode>").append(offerCode)
                        .append("</PromotionCode><PromotionCodeName>").append(couponLabel)
                        .append("</PromotionCodeName><PromotionDiscountAmount>").append(discountValue)
                        .append("</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>").append(subtotal)
                        .append("</SubTotal><TaxesBystate>").append(taxSummary)
                        .append("</TaxesBystate><Time>").append(this.orderTime)
                        .append("</Time><TotalPrice>").append(grandTotal)
                        .append("</TotalPrice><UserEmail>").append(OrderView.this.buyerEmail)
                        .append("</UserEmail><UserId>").append(customerId)
                        .append("</UserId></Orders></PostOrderRequest>")
                        .toString();
            }
            String bodyData = orderBody + orderTail;
            HttpClient httpClient = new DefaultHttpClient();
            String orderUrl = OrderView.this.getString(R.string.production_url)
                    + "Services/OrderService.svc/json/PlaceOnlineOrder?APIKEY=YOUR_API_KEY";
            HttpPost httpPostRequest = new HttpPost(orderUrl);
            StringEntity httpEntity = null;
            try {
                httpEntity = new StringEntity(bodyData, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpEntity.setContentType("text/xml");
            httpPostRequest.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httpPostRequest.setEntity(httpEntity);
            HttpResponse httpResponse = null;
            try {
                httpResponse = httpClient.execute(httpPostRequest);
                String responseString = EntityUtils.toString(httpResponse.getEntity());
                Document doc2 = parser.parse(responseString);
                Element elem2 = doc2.getDocumentElement();
                OrderView.this.generateId = parser.getTagValue(elem2, "GenerateId");
                OrderView.this.newOrderId = parser.getTagValue(elem2, "NewOrderId");
                OrderView.this.authorizationError = parser.getTagValue(elem2, "AuthorizationError");

            } catch (ClientProtocolException e2) {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // 1 marks a placed order, 2 a failed one
            if (httpResponse != null && httpResponse.getStatusLine() != null
                    && HttpStatusChecker.statusMatches(httpResponse, "HTTP/1.1 200 OK")
                    && OrderView.this.authorizationError.equalsIgnoreCase("")) {
                OrderView.this.orderStatus = 1;
            } else {
                OrderView.this.orderStatus = 2;
            }
            return null;
        }
        public String submitted;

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
                            config.environment("live");
                            config.clientId(getSessionKey());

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
                            Typeface font = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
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
                            Typeface font = fontPath == null ? null : Typeface.createFromAsset(getAssets(), fontPath);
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
    public static EditText specialNotesInput;
    public TextView serviceTaxView;
    public String authorizationError;
    public EditText advancedLabelInput;
    public String customEntityType;
    public String shippingPrefix;
    public TextView shippingFeeView;
    public int orderStatus;
    public String selectedDropdownValue;
    public String allowAddress;
    public String mileageMiles;
    public String mileageCharge;
    public String itemsUrl;
    public String orderUrl;
    public String orderingHoursUrl;
    public String checkoutOptionsEnabled = "false";

    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
    public String response;
    public TextView cashLabel;
    public String stringResult;
    public boolean isWithinWindow;
    public boolean isLoggedIn;
    public String discountText;
    public String ccartTotalText;

    /**
     * Background load whose completion does all the order-time validation and submission on the UI
     * thread; the work runs in onPostExecute, after loading has finished.
     */
    public class LoadingTask extends AsyncTask<Void, Void, Void> {

        public com.kaopiz.kprogresshud.KProgressHUD progressHud;

        // The progress indicator that onPostExecute dismisses.
        @Override
        public void onPreExecute() {
            progressHud = new com.kaopiz.kprogresshud.KProgressHUD(OrderView.this);
            progressHud.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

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

	public Button numberVerifiedButton;
	public Button emailVerifyButton;
	public AlertDialog verifyDialog;
	public String curbsideRequired;
	public EditText customFieldInput;
	public String textFontName;
	public ArrayList<CartItem> productList;
	public String secondaryValue;
	public Typeface textTypeface;
	public String textFontPath;
	public String savedEmailId;
	public EditText notesInput;
	public TextView subtitleView;
	public String buttonRadius;
	public String buttonShadow;
	public Button emailVerifiedButton;
	public String customFieldEnabled = "false";
	public String customFieldType = null;
	public String customFieldLabel = null;
	public String pickupMode = null;
	public boolean canPlaceOrder = true;
	public boolean canSubmitPayment = true;
	public boolean showPaymentDialog = true;

	/**
	 * Web view client for the card payment pages; picks the payment nonce out of the
	 * redirect URL and then places the order.
	 */
	public class PaymentWebViewClient extends WebViewClient {
		public PaymentWebViewClient() {
			// The progress indicator shown here is hidden in onPageFinished, so each client should
			// serve one page load sequence.
			AppController.showProgress(OrderView.this);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			AppController.hideProgress();
			// The dialog is shown only while payment is still pending; PlaceOrderTask and the
			// nonce handling both clear showPaymentDialog.
			if (showPaymentDialog) {
				cardDialog.show();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A URL is only left to the WebView when its host equals the whole URL string; every
			// other URL is loaded here and inspected for a payment nonce.
			if (Uri.parse(url).getHost().equals(url)) {
				return false;
			}
			view.loadUrl(url);
			if (url.contains("SquarePayment.aspx")) {
				if (url.contains("Nonce")) {
					cardDialog.dismiss();
					// Clearing this keeps onPageFinished from showing the payment dialog again for
					// pages loaded after the nonce arrives.
					showPaymentDialog = false;
					// The nonce is everything after the last "Nonce="; the 6 skips that marker's
					// six characters. For "...?Nonce=abc" this yields "abc". If "Nonce" appears
					// without "=", lastIndexOf returns -1 and the substring starts at index 5 of
					// the URL.
					paymentNonce = url.substring(url.lastIndexOf("Nonce=") + 6);
					// LoadingTask places the order with the nonce (SubmitOrderTask), whose reply
					// opens the confirmation through PlaceOrderTask.
					if (canSubmitPayment) {
						new LoadingTask().execute(new Void[0]);
					}
				}
			} else if (url.contains("CloverPayment.aspx") && url.contains("Nonce")) {
				cardDialog.dismiss();
				showPaymentDialog = false;
				paymentNonce = url.substring(url.lastIndexOf("Nonce=") + 6);
				if (canSubmitPayment) {
					new LoadingTask().execute(new Void[0]);
				}
			}
			return true;
		}
	}

	/**
	 * Checks the order before it is placed: phone/email verification, the chosen payment
	 * method, Munchies points and the pick-up fields. Shows the verification dialog when
	 * the phone number or e-mail is not yet verified.
	 */
	public class OrderValidationTask extends AsyncTask {
		public final OrderView orderView = OrderView.this;

		@Override
		public void onPostExecute(Object result) {
			super.onPostExecute(result);
			// The verification dialog names the screen's style settings differently; they are
			// the same values.
			textFontName = fontStyle;
			buttonFontName = buttonFontStyle;
			themeColor = tabColor;
			buttonShadow = allowNotes;
			// So are the chosen payment, the user's phone and the pickup field settings that
			// validateOrder checks.
			paymentMethod = discountText;
			phoneNumber = phoneNo;
			customFieldEnabled = advancedPickupEnabled;
			pickupMode = customOrderTypeName;
			curbsideRequired = beforeAfterPlacingOrder;
			customFieldType = fieldType;
			customFieldLabel = fieldLabel;
			selectedDropdownValue = cartTotalText;
			curbsideLabel = addressLine;
			nextButton.setEnabled(true);
			submitButton.setEnabled(true);
			cancelButton.setEnabled(true);
			// If either verification flag is null or empty, nothing is shown and only the progress
			// indicator is hidden.
			if (allowTaxes != null && allowRounding != null && !allowTaxes.equalsIgnoreCase("")
					&& !allowRounding.equalsIgnoreCase("")) {
				if (allowTaxes.equalsIgnoreCase("true") && allowRounding.equalsIgnoreCase("true")) {
					if (paymentMethod.equalsIgnoreCase("PaypalCreditCard")) {
						boolean locked = cardLocked.equalsIgnoreCase("true");
						// Without a saved card the card page opens; with one, the saved card is
						// charged. In both cases a locked or expired card shows the card dialog.
						if (savedCardId == null) {
							if (!locked && !cardExpired.equalsIgnoreCase("true")) {
								openCardPayment();
							} else {
								showCardDialog();
							}
						} else if (!locked && !cardExpired.equalsIgnoreCase("true")) {
							payWithSavedCard();
						} else {
							showCardDialog();
						}
					} else if (paymentMethod.equalsIgnoreCase("Munchies")) {
						// The total is shown with a leading currency sign.
						String total = totalPriceView.getText().toString();
						// The total text must be a currency sign followed by a number, or
						// parseDouble throws. Points and the total are compared in the same units.
						if (pointsBalance >= Double.parseDouble(total.substring(1))) {
							// When allowMunchies is null or empty, nothing happens and no
							// message is shown.
							if (allowMunchies != null && !allowMunchies.equalsIgnoreCase("")) {
								if (allowMunchies.equalsIgnoreCase("Yes")) {
									if (canPlaceOrder) {
										OrderView.this.new LoadingTask().execute(new Void[0]);
									}
								} else {
									AlertHelper.show(OrderView.this,
											"You are not eligible to use Munchies. Please call Customer Service for help",
											textFontName);
								}
							}
						} else {
							double balancePoints = pointsBalance * 100.0;
							// Both sides are scaled by 100 before subtracting. For a total of
							// "$12.50" and a balance of 10.0, this gives 1250 - 1000 = 250 missing
							// points.
							int missingPoints = (int) ((int) (Double.parseDouble(total.substring(1)) * 100.0) - balancePoints);
							AlertHelper.show(OrderView.this,
									new StringBuilder("Sorry... You need ").append(String.valueOf(missingPoints))
									.append(" more Points to place this order").toString(), textFontName);
						}
					} else if (orderType.equalsIgnoreCase("PickUp")) {
						// An empty or null customFieldEnabled is treated like "false", and the
						// order is placed directly.
						if (!TextUtils.isEmpty(customFieldEnabled)) {
							if (customFieldEnabled.equalsIgnoreCase("true")) {
								// Curbside pick-up with a required label needs non-empty curbside
								// text before any other custom-field check. The return also skips
								// hideProgress at the end of this method.
								if (pickupMode.equalsIgnoreCase("CurbSide")
										&& curbsideRequired.equalsIgnoreCase("true")
										&& TextLengthHelper.length(curbSideEditText) == 0) {
									curbSideEditText.setError(Html.fromHtml(new StringBuilder("<font color='red'>Please Enter ")
											.append(curbsideLabel).append("</font>").toString()));
									AlertHelper.show(OrderView.this,
											new StringBuilder("Please Enter ").append(curbsideLabel)
											.toString(), textFontName);
									return;
								}
								// Textbox and CustomerOrderDetails need text in customFieldInput.
								// Dropdown needs a choice other than "-Select-". Any other type
								// places the order without a check.
								if (!customFieldType.equalsIgnoreCase("Textbox")
										&& !customFieldType.equalsIgnoreCase("CustomerOrderDetails")) {
									if (!customFieldType.equalsIgnoreCase("Dropdown")) {
										if (canPlaceOrder) {
											OrderView.this.new PlaceOrderTask().execute(new Void[0]);
										}
									} else if (!selectedDropdownValue.equalsIgnoreCase("-Select-")) {
										if (canPlaceOrder) {
											OrderView.this.new PlaceOrderTask().execute(new Void[0]);
										}
									} else {
										AlertHelper.show(OrderView.this,
												new StringBuilder().append("Please select ").append(customFieldLabel).toString(),
												textFontName);
									}
								} else if (TextLengthHelper.length(customFieldInput) != 0) {
									if (canPlaceOrder) {
										OrderView.this.new PlaceOrderTask().execute(new Void[0]);
									}
								} else {
									customFieldInput.setError(Html.fromHtml(new StringBuilder("<font color='red'>Please Enter ")
											.append(customFieldLabel).append("</font>").toString()));
									AlertHelper.show(OrderView.this,
											new StringBuilder().append("Please Enter ").append(customFieldLabel).toString(),
											textFontName);
								}
							} else {
								if (canPlaceOrder) {
									OrderView.this.new PlaceOrderTask().execute(new Void[0]);
								}
							}
						} else {
							if (canPlaceOrder) {
								OrderView.this.new PlaceOrderTask().execute(new Void[0]);
							}
						}
					} else {
						if (canPlaceOrder) {
							OrderView.this.new PlaceOrderTask().execute(new Void[0]);
						}
					}
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(OrderView.this);
					builder.setTitle("Please verify phone number/email.");
					View dialogView = getLayoutInflater()
							.inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.user_munchies_activation, null);
					builder.setView(dialogView);
					WindowManager.LayoutParams attributes = getWindow().getAttributes();
					// -1 is MATCH_PARENT. This changes the activity window, not the dialog's.
					attributes.height = -1;
					getWindow().setAttributes(attributes);
					EditText emailInput = (EditText) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.UserEmail);
					alternatePhoneField = (EditText) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.UserNumber);
					emailVerifyButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.EmailVerifiy);
					emailVerifiedButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.EmailVerified);
					numberVerifyButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NumberVerifiy);
					numberVerifiedButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NumberVerified);
					Button confirmButton = (Button) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Confirm);
					((LinearLayout) dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mymainlayout))
							.setOnTouchListener(new LayoutTouchListener(this));
					if (!themeColor.equalsIgnoreCase("")) {
						alternatePhoneField.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						GradientDrawable numberBackground = (GradientDrawable) alternatePhoneField.getBackground();
						numberBackground.setColor(Color.TRANSPARENT);
						numberBackground.setStroke(2, Color.parseColor(themeColor));
						emailInput.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						GradientDrawable emailBackground = (GradientDrawable) emailInput.getBackground();
						emailBackground.setColor(Color.TRANSPARENT);
						emailBackground.setStroke(2, Color.parseColor(themeColor));
					}
					if (!foreColor.equalsIgnoreCase("")) {
						alternatePhoneField.setTextColor(Color.parseColor(foreColor));
						emailInput.setTextColor(Color.parseColor(foreColor));
					}
					if (!textFontName.equalsIgnoreCase("")) {
						if (textFontName.equalsIgnoreCase("Arial")) {
							textFontPath = "fonts/arial.ttf";
						} else if (textFontName.equalsIgnoreCase("Courier New")) {
							textFontPath = "fonts/courier new.ttf";
						} else if (textFontName.equalsIgnoreCase("Georgia")) {
							textFontPath = "fonts/georgia regular.ttf";
						} else if (textFontName.equalsIgnoreCase("Times New Roman")) {
							textFontPath = "fonts/times new roman regular.ttf";
						} else if (textFontName.equalsIgnoreCase("Trebuchet MS")) {
							textFontPath = "fonts/Trebuchet MS.ttf";
						} else if (textFontName.equalsIgnoreCase("Verdana")) {
							textFontPath = "fonts/verdana regular.ttf";
						} else if (textFontName.equalsIgnoreCase("Cambria")) {
							textFontPath = "fonts/cambria.ttf";
						} else if (textFontName.equalsIgnoreCase("Franklin Gothic Book")) {
							textFontPath = "fonts/franklin gothic book.ttf";
						}
						// Names outside the list keep the previously assigned path. If the path
						// was never set, the default typeface is used.
						textTypeface = textFontPath == null ? null : Typeface.createFromAsset(getAssets(), textFontPath);
						alternatePhoneField.setTypeface(textTypeface);
						emailInput.setTypeface(textTypeface);
					}
					if (!buttonFontName.equalsIgnoreCase("")) {
						if (buttonFontName.equalsIgnoreCase("Arial")) {
							buttonFontPath = "fonts/arial.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Courier New")) {
							buttonFontPath = "fonts/courier new.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Georgia")) {
							buttonFontPath = "fonts/georgia regular.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Times New Roman")) {
							buttonFontPath = "fonts/times new roman regular.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Trebuchet MS")) {
							buttonFontPath = "fonts/Trebuchet MS.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Verdana")) {
							buttonFontPath = "fonts/verdana regular.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Cambria")) {
							buttonFontPath = "fonts/cambria.ttf";
						} else if (buttonFontName.equalsIgnoreCase("Franklin Gothic Book")) {
							buttonFontPath = "fonts/franklin gothic book.ttf";
						}
						buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), buttonFontPath);
						confirmButton.setTypeface(buttonTypeface);
						emailVerifyButton.setTypeface(buttonTypeface);
						numberVerifyButton.setTypeface(buttonTypeface);
					}
					if (!themeColor.equalsIgnoreCase("")) {
						if (!buttonTextColor.equalsIgnoreCase(""))
							confirmButton.setTextColor(Color.parseColor(buttonTextColor));
						confirmButton.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						((GradientDrawable) confirmButton.getBackground()).setColor(Color.parseColor(themeColor));
						if (!buttonTextColor.equalsIgnoreCase(""))
							emailVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						emailVerifyButton.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						((GradientDrawable) emailVerifyButton.getBackground())
								.setColor(Color.parseColor(themeColor));
						if (!buttonTextColor.equalsIgnoreCase(""))
							numberVerifyButton.setTextColor(Color.parseColor(buttonTextColor));
						numberVerifyButton.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
						((GradientDrawable) numberVerifyButton.getBackground())
								.setColor(Color.parseColor(themeColor));
						if (buttonShadow != null && !buttonShadow.equalsIgnoreCase("") && !buttonShadow.equalsIgnoreCase("NoShadow")) {
							GradientDrawableFactory drawableFactory = new GradientDrawableFactory();
							// The shadow drawable replaces the themed background set above, so it
							// must stay after the setColor calls.
							confirmButton.setBackgroundDrawable(drawableFactory.createGradientBackground(themeColor, buttonShadow, 5.0F));
						}
						if (buttonRadius != null && !buttonRadius.equalsIgnoreCase("")) {
							float radius = Float.parseFloat(buttonRadius);
							// The same radius is passed for both corner arguments.
							ButtonShape.apply(radius, radius, true, confirmButton);
						}
					}
					alternatePhoneField.addTextChangedListener(new PhoneNumberTextWatcher(this));
					alternatePhoneField.setOnFocusChangeListener(new PhoneFocusListener(this));
					confirmButton.setOnTouchListener(new ButtonTouchListener(this, confirmButton));
					SharedPreferences sharedPreferences = getSharedPreferences("Rolename", 0);
					// Both fields are read from the same key; each keeps its current value when
					// the key is absent.
					savedEmailId = sharedPreferences.getString("emailid", savedEmailId);
					userEmail = sharedPreferences.getString("emailid", userEmail);
					emailInput.setText(userEmail);
					// Show a ten-digit number as (xxx) xxx-xxxx, without a +1 or +91 prefix.
					if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
						String formatted;
						if (phoneNumber.startsWith("+1")) {
							String digits = phoneNumber.substring(2);
							if (digits.length() == 10) {
								formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6),
										digits.substring(6, 10));
								alternatePhoneField.setText(formatted);
							}
						} else if (phoneNumber.startsWith("+91")) {
							String digits = phoneNumber.substring(3);
							if (digits.length() == 10) {
								formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6),
										digits.substring(6, 10));
								alternatePhoneField.setText(formatted);
							}
						} else {
							String digits = phoneNumber;
							if (digits.length() == 10) {
								formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6),
										digits.substring(6, 10));
								alternatePhoneField.setText(formatted);
							}
						}
					}
					// Any value other than "false", including "true", shows the verified button.
					if (allowTaxes.equalsIgnoreCase("false")) {
						numberVerifyButton.setVisibility(View.VISIBLE);
						numberVerifiedButton.setVisibility(View.GONE);
					} else {
						numberVerifyButton.setVisibility(View.GONE);
						numberVerifiedButton.setVisibility(View.VISIBLE);
					}
					if (allowRounding.equalsIgnoreCase("false")) {
						emailVerifyButton.setVisibility(View.VISIBLE);
						emailVerifiedButton.setVisibility(View.GONE);
					} else {
						emailVerifyButton.setVisibility(View.GONE);
						emailVerifiedButton.setVisibility(View.VISIBLE);
					}
					numberVerifyButton.setOnClickListener(new TextMessageClickListener(this, emailInput));
					emailVerifyButton.setOnClickListener(new SendEmailClickListener(this, emailInput));
					verifyDialog = builder.create();
					verifyDialog.setCancelable(true);
					verifyDialog.show();
					// The click listener is set after show() and replaces the touch listener's
					// role only for clicks; both stay attached.
					confirmButton.setOnClickListener(new ConfirmClickListener(this));
				}
			}
			// This runs after every branch except the early return for a missing curbside value.
			AppController.hideProgress();
		}

		@Override
		public Object doInBackground(Object[] params) {
			return null;
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}
	}
    public String couponText;
    public TextView memberNameLabel;

    public class LoadOrderTask extends AsyncTask<Void, Void, Void> {

        public LoadOrderTask(String value) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... arg0) {

        	return null;
		}
        
        @Override
        public void onPostExecute(Void p) {
        	super.onPostExecute(p);
        	// Only "false" or "true", ignoring case, change apiKey; any other value leaves the
        	// previous static value in place.
        	if (cashOnlyFlag.equalsIgnoreCase("false")) {
        		
                apiKey ="YOUR_CLIENT_ID";
            } else if (cashOnlyFlag.equalsIgnoreCase("true")) {
                apiKey =  couponText;
            }
        	
        	if(orderNote != null && !orderNote.equalsIgnoreCase("")) {
				cashLabel.setText("Note: "+orderNote);
			}
		
			
			// The unbraced if-else pairs the following else with this outer if: non-Delivery
			// orders, including PickUp, show the gift-card note instead.
			if (orderType2.equalsIgnoreCase("Delivery")) 
	        	if(TextUtils.isEmpty(allowCashPayment)){
	        		memberNameLabel.setVisibility(View.GONE);
	        	}else {
	        		memberNameLabel.setVisibility(View.VISIBLE);
	        		memberNameLabel.setText("Delivery Notes: "+allowCashPayment);
	        	}
			else if(TextUtils.isEmpty(allowGiftCard)) {
        		memberNameLabel.setVisibility(View.GONE);
        	}else {
        		memberNameLabel.setVisibility(View.VISIBLE);
        		memberNameLabel.setText("PickUp Notes: "+allowGiftCard);
        	}
			// For PickUp, button visibility is refreshed only when closedNotice is non-empty;
			// every other order type always refreshes.
			if(orderType2.equalsIgnoreCase("PickUp") ) {
				if(!TextUtils.isEmpty(closedNotice)) {
					// The result of this comparison is discarded, so it has no effect; the only
					// action in this branch is the call below.
					customOrderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000");
					updatePaymentButtons(OrderView.this);
				}
			}else {
				 
	    		updatePaymentButtons(OrderView.this);
			}
        	// A new timer starts only when there is card history and none is running; the old one
        	// is cancelled first so two never tick at once.
        	if (cardHistory.size() != 0 && !isTimerRunning) {
        		if (countDownTimer != null) {
        			countDownTimer.cancel();
        		}
        		countDownTimer = null;
        		startOrderTimer();
        	}
        	// Runs on every path, so the progress indicator is dismissed even when no label or
        	// timer changes.
        	AppController.dismissProgress();
		}
    }


    // ---- Written for the merge: members the pieces call but none of them declared ----

    public String guestCheckout;
    public AlertDialog timeAlertDialog;
    public String paymentOption;

    /**
     * A payment button was pressed: discountText already names the payment ("" cash, "yes"
     * PayPal, "PaypalCreditCard", "Munchies", "Instamojo"); the order is checked and then placed.
     */
    public void startPayment(String option) {
        paymentOption = option;
        validateOrder(option);
    }

    /** The checks passed: cash ("") and PayPal ("yes") place the order, the others pay first. */
    public void proceedWithOrder(String option) {
        confirmOrderDate(option.equalsIgnoreCase("") ? "no" : option);
    }

    /** No order time could be offered for the chosen day, so nothing can be ordered. */
    public void handleMissingOrderData() {
        AlertHelper.show(this, "You can't order on the selected date, please select another date", fontStyle);
    }

    /** The custom preparation time is known; the order times are asked for next. */
    public void applyCustomPrepTime() {
        requestCurrentTime();
    }

    /**
     * A coupon needs an account: a signed-in user's order goes on, as in the cart; a guest is asked
     * whether to sign in, and RequireAccountClickListener then reads the "Requireuseraccount" setting.
     */
    public void getRequireLogin() {
        if (userId2 != null) {
            proceedWithOrder(paymentOption);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("This coupon needs an account. Please sign in to use it.");
        builder.setPositiveButton("OK", null);
        timeAlertDialog = builder.create();
        timeAlertDialog.show();
        timeAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new RequireAccountClickListener(new OrderValidationTask()));
    }

    /** Opens the sign-in screen with this checkout's order, which it comes back to. */
    public void promptLogin() {
        Intent intent = new Intent(this, MenuLogin.class);
        intent.putExtras(getIntent());
        intent.putExtra("LocationId", locationId);
        intent.putExtra("OrderType", orderType);
        startActivity(intent);
    }

    /** Card payment without a saved card: the new-card dialog. */
    public void openCardPayment() {
        showCardDialog2();
    }

    /** Card payment with a saved card: the saved-card list. */
    public void payWithSavedCard() {
        loadUserPayments();
    }

    /** Shipping orders: the order hours are asked for once the date is set. */
    public class ShippingTask extends AsyncTask<Void, Void, Void> {
        public final String parameter;

        public ShippingTask(String parameter) {
            this.parameter = parameter;
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            fetchOrderHours(locationId, deliveryDate, customPrepTime, "00000000-0000-0000-0000-000000000000", orderType2,
                    "00000000-0000-0000-0000-000000000000", String.valueOf(itemCount), "0");
        }
    }

    /** Shipping orders: the stored shipping address becomes the order's address, then the order goes on. */
    public class ShippingCallback implements ShippingLoader.Callback {
        public final LoadingTask task;

        public ShippingCallback(LoadingTask task) {
            this.task = task;
        }

        @Override
        public void onResult(Object result) {
            List<?> records = (List<?>) result;
            if (records != null && !records.isEmpty()) {
                ShippingRecord record = (ShippingRecord) records.get(0);
                line1 = record.line1;
                city = record.city;
                state = record.state;
                zip = record.zip;
            }
            requestPickupTime("giventime");
        }
    }
}
