package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import app.order.ButtonAnimations;
import app.order.ButtonStyler2;
import app.order.CartStore;
import app.order.ColorFilterHelper;
import app.order.EditTextHelper;
import app.order.NumberFormatter;
import app.order.OrderItemsAdapter;
import app.order.OrderSession;
import app.order.ParsedNumbers;
import common.PercentCalculator;
import app.order.PlacesAutocompleteAdapter;
import app.menu.StringUtil;
import order.TaxCalculator;
import app.order.TextAppender;
import app.order.TextLengthHelper;
import order.TimeOptionsAdapter;
import app.order.TimeSlotClickListener;
import app.order.WindowTint;

import com.google.android.gms.location.LocationRequest;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import caltaDex.BusinessApp.utills.Internet_Service;

import app.menu.AddressAdapter;
import app.menu.CallbackHost;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import drawables.DrawableFactory;
import database.OrderDatabase;
import shipping.ShippingLoader;
import shipping.ShippingRecord;
import dialogs.DialogHelper;
import common.ListEntry;
import alerts.AlertHelper;
import display.DisplayUtils;
import com.android.volley.Response;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import labels.LabelValueBinder;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrderView extends ListActivity implements CallbackHost.OrderCallback {
    public static CustomAutoCompleteTextView addressLine1Field;
    public static EditText addressLine2Field;
    public static EditText cityField;
    public static EditText stateField;
    public static EditText zipField;
    public static Button continueButton;
    public static String selectedTimeText;
    public static ArrayList<String> savedAddress1 = new ArrayList<>();
    public static ArrayList<String> savedAddress = new ArrayList<>();
    public String orderNotes;
    public TableRow tax_servicetxtid;
    public TextView ServiceTax;
    public String orderStatus;
    public TableRow milefeetxtid;
    public TextView Deliveryfee;
    public String orderId;
    public TextView Payment;
    public TextView Tipmoney;
    public TextView Munchiestxt;
    public TextView tipView;
    public TextView Conveniencerfee;
    public TextView tiptext;
    public TextView Conveniencerowtxt;
    public TextView tax;
    public String addressLine2;
    public TextView tip;
    public TextView delfeetext;
    public String orderTime;
    public String addressState;
    public EditText GuestName;
    public LinearLayout linearphone;
    public String addressCity;
    public EditText guestEmail;
    public LinearLayout linearphone1;
    public String orderDate;
    public String zip;
    public EditText guestPhone;
    public LinearLayout pickUpservice;
    public String phoneNo;
    public String convenienceType;
    public EditText phoneUser;
    public EditText pickupserviceedittext;
    public String allowScheduling;
    public String addressId1;
    public Spinner pickUpservicespinner;
    public String fontSize;
    public String reorderFlag;
    public RelativeLayout custom_ordertype_layout;
    public String fontStyle;
    public String textdefaultbillingline1;
    public String convenienceFeePercentage;
    public TextView totalsum;
    public OrderDatabase dataHelper;
    public String fontWeight;
    public String cartTotalMarker;
    public String buttonFontSize;
    public String customOrderTypeId;
    public String buttonFontStyle;
    public String buttonFontWeight;
    public String subTotal;
    public String headerFontSize;
    public String taxFee;
    public String shippingFee;
    public String headerFontStyle;
    public String deliveryFee;
    public String headerFontWeight;
    public TableRow Shippingfeelayout;
    public String selectedOrderType;
    public AlertDialog deliveryzAddress;
    public String backDummy;
    public TextView ShippingFee;
    public String paymentStatus;
    public TextView shippingfeetxt;
    public String paymentMethod;
    public String totalSum;
    public ArrayList<ListEntry> orderEntries;
    public ListView itemListView;
    public TextView timerText;
    public Calendar calendar;
    public LocationRequest locationRequest;
    public String userId2;
    public LinearLayout curbsideLayout;
    public String companyName;
    public TextView curbsideLabelView;
    public String convenienceFeePercentage2;
    public EditText curbSideEditText;
    public Typeface bodyTypeface;
    public String couponAmount;
    public String deliveryTime;
    public Location currentLocation;
    public String firstName;
    public Typeface dialogTypeface;
    public String pickupTime;
    public String orderMessage;
    public String lastName;
    public Typeface buttonTypeface;
    public String userEmail;
    public String appName;
    public String bodyFontPath;
    public String addressId;
    public String buttonTextColor;
    public String dialogFontPath;
    public String employeeUserId;
    public String tabColor;
    public String fontPath;
    public String employeeEmail;
    public String pendingOption;
    public String guestLogin;
    public String deliveryZoneId;
    public ImageView logoImage;
    public String employeeName;
    public Button paypal;
    public Button date;
    public String totalDistance;
    public Spinner deliverySpinner;
    public String employeeAddressId;
    public Button MunchiesButton;
    public Button edit;
    public TextView submissionNotes;
    public String selectedSlot;
    public String companyId;
    public Button paywithCreditCard;
    public Button NextButton;
    public TextView paypaText;
    public String allowLoyalty;
    public int cursorPosition;
    public String logo;
    public Button paywithpayumoney;
    public EditText specialEdittext;
    public TextView PickUpOrDeliveryNotes;
    public String pendingNote;
    public String pageName;
    public Button orderreview;
    public EditText UserDeliveryAddress;
    public String defaultBillingLine1;
    public int selectedPosition;
    public String bgColor;
    public Button percent1;
    public ImageView cartImage;
    public String defaultBillingLine2;
    public String logoVisible;
    public String foreColor;
    public Button percent2;
    public TableRow tiplayout;
    public String defaultBillingCity;
    public String titleVisible;
    public String headerTextColor;
    public Button percent3;
    public String[] timeSlotSource;
    public String defaultBillingState;
    public String orderSource;
    public String appId;
    public Button percent5;
    public TextView TaxService;
    public String[] expiryOptions;
    public String defaultBillingZip;
    public String orderSummary;
    public String orderType;
    public Button percent4;
    public TextView tax_servicefee;
    public PopupWindow optionPopup;
    public String pressedColor;
    public String currencySymbol;
    public String deliveryMode;
    public EditText tipamount2;
    public TextView Mileagefee;
    public String buttonAlpha;
    public String couponCode;
    public String pickupMode;
    public String tipamountText;
    public TextView cartCountView;
    public String allowNotes;
    public String commissionFeePercentage;
    public double distanceMeters;
    public TextView pickUpservicelablename;
    public String zoneCount;
    public String serviceCharge;
    public TableRow Deliveryfeelayout;
    public TextView pickupserviceinstruction;
    public String locationId;
    public String transactionFee;
    public TableRow Conveniencerow;
    public TextView possibleTimetxt;
    public String line1;
    public TableRow taxtxtid;
    public TextView Subtotal;
    public boolean autoFormatEnabled = true;
    public boolean firstLoad = true;
    public String isScheduled = "false";
    public String scheduledDate = null;
    public String scheduledTime = null;
    public String pickupName = null;
    public String pickupPhone = null;
    public String deliveryNote = null;
    public String orderComment = null;
    public String paymentReference = null;
    public String extraCharge = null;
    public CountDownTimer countDownTimer = null;
    public int itemCount = 0;
    public String tipamount = "0.00";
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
            addressState = savedInstanceState.getString("State");
            addressCity = savedInstanceState.getString("City");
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
            CartStore cartStore = new CartStore();

            itemChoiceDetails = (ArrayList) savedInstanceState.getSerializable("item_choices_details");
            optionChoiceStrings = (ArrayList) savedInstanceState.getSerializable("optionschoicesstring");
            for (int i = 0; i < optionChoiceStrings.size(); i++) {
                CartStore.setOptionChoiceString(i, optionChoiceStrings.get(i));
            }
            selectedItems = (ArrayList) savedInstanceState.getSerializable("SelectedItemslist");
            for (int i = 0; i < selectedItems.size(); i++) {
                CartStore.setSelectedItem(i, selectedItems.get(i));
            }
            itemVariationsByMenu = (ArrayList) savedInstanceState.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsByMenu.size(); i++) {
                CartStore.setItemVariation(i, itemVariationsByMenu.get(i));
            }
            grandparentChoicesByMenu = (ArrayList) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesByMenu.size(); i++) {
                CartStore.setGrandparentChoice(i, grandparentChoicesByMenu.get(i));
            }
            parentChoicesByMenu = (ArrayList) savedInstanceState.getSerializable("selected_parentchoices_by_menuid");

            for (int i = 0; i < parentChoicesByMenu.size(); i++) {
                CartStore.setParentChoice(i, parentChoicesByMenu.get(i));
            }
            childChoicesByMenu = (ArrayList) savedInstanceState.getSerializable("selected_childchoices_by_menuid01");

            for (int i = 0; i < childChoicesByMenu.size(); i++) {
                CartStore.setChildChoice(i, childChoicesByMenu.get(i));
            }
            selectedGrandparentChoicesNew = (ArrayList) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < selectedGrandparentChoicesNew.size(); i++) {
                CartStore.setGrandparentChoiceNew(i, selectedGrandparentChoicesNew.get(i));
            }

            selectedParentChoicesNew = (ArrayList) savedInstanceState.getSerializable("selected_parentchoices_by_menuid_new");
            for (int i = 0; i < selectedParentChoicesNew.size(); i++) {
                CartStore.setParentChoiceNew(i, selectedParentChoicesNew.get(i));
            }
            selectedChildChoicesNew = (ArrayList) savedInstanceState.getSerializable("selected_childchoices_by_menuid01_new");
            for (int i = 0; i < selectedChildChoicesNew.size(); i++) {
                CartStore.setChildChoiceNew(i, selectedChildChoicesNew.get(i));
            }

            optionChoices = (ArrayList) savedInstanceState.getSerializable("optionschoices");
            for (int i = 0; i < optionChoices.size(); i++) {
                CartStore.setOptionChoice(i, optionChoices.get(i));
            }
            selectedChoices = (ArrayList) savedInstanceState.getSerializable("selected_choices");
            for (int i = 0; i < selectedChoices.size(); i++) {
                CartStore.setSelectedChoice(i, selectedChoices.get(i));
            }
            selectedChoiceIds = (ArrayList) savedInstanceState.getSerializable("selected_choiceids");
            for (int i = 0; i < selectedChoiceIds.size(); i++) {
                CartStore.setSelectedChoiceId(i, selectedChoiceIds.get(i));
            }
            selectedOptionIds = (ArrayList) savedInstanceState.getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                CartStore.setSelectedOptionId(i, selectedOptionIds.get(i));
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
            reorderFlag = intent.getStringExtra("REORDER");
            addressState = intent.getStringExtra("State");
            addressCity = intent.getStringExtra("City");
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
            customOrderTypeId = OrderSession.getCustomOrderTypeId();
            deliveryZoneId = OrderSession.getDeliveryZoneId();
            totalDistance = OrderSession.getTotalDistance();
            itemChoiceDetails = CartStore.getItemChoiceDetails();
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
            pendingNote = "";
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
        itemIds = getIntent().getStringArrayListExtra("");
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
        custom_ordertype_layout = (RelativeLayout) header.findViewById(R.id.custom_ordertype_layout);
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
        tiplayout = (TableRow) footer.findViewById(R.id.tipid);
        TextView text5 = (TextView) footer.findViewById(R.id.text5);
        tax = (TextView) footer.findViewById(R.id.tax);
        paypal = (Button) footer.findViewById(R.id.paywithpaypal);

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
            Typeface paymentTypeface = Typeface.createFromAsset(getAssets(), fontPath);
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

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonAlpha);
                    paywithCreditCard.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    paywithCreditCard.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paywithCreditCard);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paywithCreditCard.startAnimation(buttonClick);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonAlpha);
                    paywithpayumoney.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    paywithpayumoney.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paywithpayumoney);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paywithpayumoney.startAnimation(buttonClick);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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
                        formattedValue = String.format("", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
                        guestPhone.setText(formattedValue);
                    }
                } else if (getGuestPhone.startsWith("+91")) {
                    String remainingNumber = getGuestPhone.substring(3);
                    if (remainingNumber.length() == 10) {
                        formattedValue = String.format("", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
                        guestPhone.setText(formattedValue);
                    }
                } else if (getGuestPhone.length() == 10) {
                    formattedValue = String.format("", getGuestPhone.substring(0, 3), getGuestPhone.substring(3, 6), getGuestPhone.substring(6, 10));
                    guestPhone.setText(formattedValue);
                }
            }
        } else {
            GuestOrderLayout.setVisibility(View.GONE);
        }

        // A delivery order with a known address shows it; every other case falls back to the saved billing address.
        if (orderType.equalsIgnoreCase("Delivery")
                && (line1 != null || addressCity != null || addressState != null || zip != null)) {
            UserDeliveryAddress.setVisibility(View.VISIBLE);
            if (addressLine2 == null || addressLine2.equalsIgnoreCase("")) {
                UserDeliveryAddress.setText(line1 + ", " + addressCity + ", " + addressState + " " + zip);
                defaultBillingLine1 = line1;
                defaultBillingLine2 = "";
            } else {
                UserDeliveryAddress.setText(line1 + ", " + addressLine2 + ", " + addressCity + ", " + addressState + " " + zip);
                defaultBillingLine1 = line1;
                defaultBillingLine2 = addressLine2;
            }
            defaultBillingCity = addressCity;
            defaultBillingState = addressState;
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
                            alertTitle.setTypeface(Typeface.createFromAsset(getAssets(), titleFontPath));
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
                    dialogTypeface = Typeface.createFromAsset(getAssets(), dialogFontPath);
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

                    Typeface tf3 = Typeface.createFromAsset(getAssets(), checkFontPath);
                    continueButton.setTypeface(tf3);
                }

                if (!tabColor.equalsIgnoreCase("")) {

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

                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            Float.parseFloat(buttonAlpha);
                            continueButton.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                            continueButton.setTextColor(Color.parseColor(buttonTextColor));
                            ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, continueButton);
                            if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                                float n = Float.parseFloat(buttonAlpha);
                                AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                                buttonClick.setFillAfter(true);
                                continueButton.startAnimation(buttonClick);
                            }

                        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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
                cityField.setText(addressCity);
                stateField.setText(addressState);
                zipField.setText(zip);
                deliverySpinner.setVisibility(View.GONE);
                if (userId2 != null) {
                    savedAddress1.clear();
                    savedAddress.clear();
                    savedAddress.add("-My Saved Address-");
                    try {
                        AppController.showProgress(OrderView.this);
                        String url1 = getString(R.string.production_url) + "Services/UserService.svc/json/GetUserAllAddressesByUserId" + "?APIKEY=YOUR_API_KEY";
                        JSONObject obj1 = new JSONObject();
                        obj1.put("Action", "UserAddresses");
                        obj1.put("UserId", userId2);
                        Request userallAddresses = new JsonObjectRequest(1, url1, obj1,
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

                                                    String addressCity = "";
                                                    if (jObj1.isNull("City") || TextUtils.isEmpty(jObj1.getString("City"))) {
                                                        addressCity = "";
                                                    } else {
                                                        addressCity = jObj1.getString("City");
                                                    }
                                                    String addressState = "";
                                                    if (jObj1.isNull("State") || TextUtils.isEmpty(jObj1.getString("State"))) {
                                                        addressState = "";
                                                    } else {
                                                        addressState = jObj1.getString("State");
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
                                                        textdefaultbillingline1 = addressType + ": " + addressline1 + ", " + addressline2 + ", " + addressCity + ", "
                                                                + addressState + ", " + addressZip + ", " + addressId;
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

        NextButton = (Button) findViewById(R.id.Cashpayment);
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

            bodyTypeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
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
                            String formattedPhone = String.format("", phoneNo.substring(0, 3), phoneNo.substring(3, 6), phoneNo.substring(6, 10));
                            phoneUser.setText(formattedPhone);
                            phoneUser.setSelection(formattedPhone.length());
                        }
                    }
                    if (phoneNo.length() > 10 && phoneNo.length() < 13) {
                        String formattedValue = "";
                        String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                        if (onlyNumbers.length() == 10) {
                            formattedValue = String.format("", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
                            phoneUser.setText(formattedValue);
                            phoneUser.setSelection(formattedValue.length());
                        } else if (onlyNumbers.length() > 10) {
                            String remainingNumber = onlyNumbers.substring(0, 10);
                            formattedValue = String.format("", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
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
                        String formattedValue = String.format("", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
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
                                formattedValue = String.format("", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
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
                            String formattedPhone = String.format("", phoneNo.substring(0, 3), phoneNo.substring(3, 6), phoneNo.substring(6, 10));
                            guestPhone.setText(formattedPhone);
                            guestPhone.setSelection(formattedPhone.length());
                        }
                    }
                    if (phoneNo.length() > 10 && phoneNo.length() < 13) {
                        String formattedValue = "";
                        String onlyNumbers = phoneNo.replaceAll("[^0-9]", "");
                        if (onlyNumbers.length() == 10) {
                            formattedValue = String.format("", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
                            guestPhone.setText(formattedValue);
                            guestPhone.setSelection(formattedValue.length());
                        } else if (onlyNumbers.length() > 10) {
                            String remainingNumber = onlyNumbers.substring(0, 10);
                            formattedValue = String.format("", remainingNumber.substring(0, 3), remainingNumber.substring(3, 6), remainingNumber.substring(6, 10));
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
                        String formattedValue = String.format("", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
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
                                formattedValue = String.format("", onlyNumbers.substring(0, 3), onlyNumbers.substring(3, 6), onlyNumbers.substring(6, 10));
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
            pendingNote = "";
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
            int adapterMode = OrderItemsAdapter.defaultMode;
            orderItemsAdapter = new OrderItemsAdapter(this, itemNames, CartStore.getItemChoiceDetails(), foreColor, 0, fontStyle, itemUnitQtys, priceTypes, unitNames);
        } else {

            Shippingfeelayout.setVisibility(View.GONE);
            dataHelper = new OrderDatabase(this);
            dataHelper.open();
            dataHelper = new OrderDatabase(this);
            dataHelper.open();
            int adapterMode = OrderItemsAdapter.defaultMode;
            orderItemsAdapter = new OrderItemsAdapter(this, itemNames, CartStore.getItemChoiceDetails(), foreColor, 0, fontStyle, itemUnitQtys, priceTypes, unitNames);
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

                    double fiftyPerc = Double.parseDouble(String.format("", Double.valueOf(Double.parseDouble(Subtotal.getText().toString().substring(1)) / 2.0)));

                    final SharedPreferences extraTipPref1 = getSharedPreferences("ExtraTip", 0);

                    if (allowScheduling.equalsIgnoreCase("true")) {
                        if (Double.parseDouble(tipamountText) > fiftyPerc) {
                            tipamountText = tipamount2.getText().toString();

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderView.this);

                            builder1.setMessage("Are you sure you want to tip more than 50% of the Subtotal amount?")
                                    .setCancelable(false)
                                    .setPositiveButton("", new DialogInterface.OnClickListener() {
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

                            builder1.setMessage(alertMsg).setCancelable(false).setPositiveButton("", new DialogInterface.OnClickListener() {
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
        final String colorAlpha = String.format("", Integer.valueOf(DrawableFactory.withAlpha(Color.parseColor(tabColor), 0.5F) & 0xffffff));
        percent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ButtonStyler2.style(buttonAlpha, OrderView.this, colorAlpha, allowNotes, 8, percent1);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent2);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent3);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent4);
                ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, percent5);

                double tipPercentage = Double.parseDouble(String.format("", Double.valueOf(PercentCalculator.percentOf(couponAmount, 5.0, 100.0))));
                tipamount = String.format("", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tiplayout.setVisibility(View.VISIBLE);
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = serviceFee + distanceMeters;
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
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
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("", Double.valueOf(totalSumDouble)), totalsum);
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

                double tipPercentage = Double.parseDouble(String.format("", Double.valueOf(PercentCalculator.percentOf(couponAmount, 15.0, 100.0))));
                tipamount = String.format("", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tiplayout.setVisibility(View.VISIBLE);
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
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
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("", Double.valueOf(totalSumDouble)), totalsum);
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

                double tipPercentage = Double.parseDouble(String.format("", Double.valueOf(PercentCalculator.percentOf(couponAmount, 18.0, 100.0))));
                tipamount = String.format("", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tiplayout.setVisibility(View.VISIBLE);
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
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
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("", Double.valueOf(totalSumDouble)), totalsum);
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

                double tipPercentage = Double.parseDouble(String.format("", Double.valueOf(PercentCalculator.percentOf(couponAmount, 20.0, 100.0))));
                tipamount = String.format("", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tiplayout.setVisibility(View.VISIBLE);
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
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
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("", Double.valueOf(totalSumDouble)), totalsum);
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

                double tipPercentage = Double.parseDouble(String.format("", Double.valueOf(PercentCalculator.percentOf(couponAmount, 50.0, 100.0))));
                tipamount = String.format("", Double.valueOf(tipPercentage));
                tipamount2.setText(tipamount);
                tipamount2.setSelection(tipamount2.getText().length());

                tiplayout.setVisibility(View.VISIBLE);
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(TotalSum1);
                    } else {

                        String discountType = OrderSession.discountType;
                        String discountDelivery = OrderSession.discountTarget;
                        String couponAmount1 = OrderSession.couponValue;
                        String deductAmount = OrderSession.deductAmount;
                        Double discount = Double.parseDouble(couponAmount1);
                        String.format("", discount);
                        String deductedDiscount = "";
                        if (discountType.equalsIgnoreCase("$ Amount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                                Double.parseDouble(deductedDiscount);
                            }
                        } else if (discountType.equalsIgnoreCase("% Discount")) {
                            if (discountDelivery.equalsIgnoreCase("User Discount")) {
                                deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                                Double.parseDouble(deductedDiscount);
                            } else {
                                deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1))));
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
                        convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                        double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                        double amount_othercharges1 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal));
                        double serviceBase = Double.parseDouble(pendingNote) + amount_othercharges1 + tipPercentage + convenienceFee;
                        double serviceFee = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                                new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, serviceBase, 100.0))}, convenienceFee))));
                        double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                        double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(ParsedNumbers.parseAndSum(pendingNote, chargesTotal, tipPercentage))));

                        double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(serviceFee + distanceMeters)));
                        String commission_service_fee_earnings1 = String.format("", Double.valueOf(commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                        String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + commission_service_fee_earnings));
                        TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                        convenienceFeePercentage2 = commission_service_fee_earnings1;
                        totalSum = String.valueOf(Double.parseDouble(String.format("", Double.valueOf(discountDelivery.equalsIgnoreCase("User Discount")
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
                LabelValueBinder.bind(new StringBuilder().append(currencySymbol), String.format("", Double.valueOf(totalSumDouble)), totalsum);
            }
        });
        orderreview = (Button) findViewById(R.id.orderreview);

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
            Typeface reviewTypeface = Typeface.createFromAsset(getAssets(), fontPath);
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

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonAlpha);
                    orderreview.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    orderreview.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, orderreview);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        orderreview.startAnimation(buttonClick);
                    }

                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonAlpha);
                    paypal.setBackground(DrawableFactory.createPressedDrawable(OrderView.this, tabColor, pressedColor, 8));

                } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    paypal.setTextColor(Color.parseColor(buttonTextColor));
                    ButtonStyler2.style(buttonAlpha, OrderView.this, tabColor, allowNotes, 8, paypal);
                    if (buttonAlpha != null && !buttonAlpha.equalsIgnoreCase("")) {
                        float n = Float.parseFloat(buttonAlpha);
                        AlphaAnimation buttonClick = new AlphaAnimation(n, n);
                        buttonClick.setFillAfter(true);
                        paypal.startAnimation(buttonClick);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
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
                convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                double amount_othercharges1;
                if (orderType.equalsIgnoreCase("Shipping")) {
                    double amount_othercharges3 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                    amount_othercharges1 = TaxCalculator.addAmount(shippingFee, 1, ParsedNumbers.parseAndSum(pendingNote, amount_othercharges3, convenienceFee));
                } else {
                    double amount_othercharges3 = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                    amount_othercharges1 = ParsedNumbers.parseAndSum(pendingNote, amount_othercharges3, convenienceFee);
                }
                double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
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
                double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(chargesTotal + otherCharges)));
                double serviceFee = Double.parseDouble(String.format("", Double.valueOf(commission_service_fee_earnings + distanceMeters)));

                String commission_service_fee_earnings1 = String.format("", Double.valueOf(serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                convenienceFeePercentage2 = commission_service_fee_earnings1;
                totalSum = String.valueOf(TotalSum1);
            } else {
                String discountType = OrderSession.getDiscountType();
                String discountDelivery = OrderSession.getDiscountTarget();
                String couponAmount1 = OrderSession.getCouponValue();
                String deductAmount = OrderSession.getDeductAmount();
                Double discount = Double.parseDouble(couponAmount1);
                String.format("", discount);
                String deductedDiscount = "";
                if (discountType.equalsIgnoreCase("$ Amount")) {
                    if (discountDelivery.equalsIgnoreCase("User Discount")) {
                        deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue()));
                        Double.parseDouble(deductedDiscount);
                    } else {
                        deductedDiscount = String.format("", Double.valueOf(discount.doubleValue() + Double.parseDouble(subTotal.substring(1))));
                        Double.parseDouble(deductedDiscount);
                    }
                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    if (discountDelivery.equalsIgnoreCase("User Discount")) {
                        deductedDiscount = String.format("", Double.valueOf(Double.parseDouble(subTotal.substring(1)) - discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0));
                        Double.parseDouble(deductedDiscount);
                    } else {
                        Double.parseDouble(String.format("", Double.valueOf(discount.doubleValue() * Double.parseDouble(subTotal.substring(1)) / 100.0 + Double.parseDouble(subTotal.substring(1)))));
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
                convenienceFee = Double.parseDouble(String.format("", Double.valueOf(convenienceFee)));

                double discountedSubtotal = Double.parseDouble(subTotal.substring(1)) - Double.parseDouble(deductAmount);
                double amount_othercharges1 = ParsedNumbers.parseAndSum(pendingNote,
                        TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, discountedSubtotal)), convenienceFee);
                double commission_service_fee_earnings = Double.parseDouble(String.format("", Double.valueOf(NumberFormatter.formatAndAdd("",
                        new Object[]{Double.valueOf(PercentCalculator.percentOf(commissionFeePercentage, amount_othercharges1, 100.0))}, convenienceFee))));

                double chargesTotal = TaxCalculator.addAmount(deliveryFee, 1, TaxCalculator.addAmount(taxFee, 1, Double.parseDouble(subTotal.substring(1))));
                double TotalSum1 = Double.parseDouble(String.format("", Double.valueOf(Double.parseDouble(pendingNote) + chargesTotal)));
                double serviceFee = Double.parseDouble(String.format("", Double.valueOf(commission_service_fee_earnings + distanceMeters)));

                String commission_service_fee_earnings1 = String.format("", Double.valueOf(serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, commission_service_fee_earnings1, Conveniencerfee);
                String calculatedtaxService1 = String.format("", Double.valueOf(Double.parseDouble(taxFee.substring(1)) + serviceFee));
                TextAppender.appendAndSet(new StringBuilder(), currencySymbol, calculatedtaxService1, TaxService);

                convenienceFeePercentage2 = commission_service_fee_earnings1;

                boolean userDiscount = discountDelivery.equalsIgnoreCase("User Discount");
                double deductValue = Double.parseDouble(deductAmount);
                totalSum = String.valueOf(Double.parseDouble(String.format("", Double.valueOf(userDiscount ? TotalSum1 - deductValue : TotalSum1 + deductValue))));
            }
        } else {
            Conveniencerow.setVisibility(View.GONE);
            convenienceFeePercentage2 = "0";
        }

        if (totalSum.contains(currencySymbol)) {
            double totalValue = Double.parseDouble(totalSum.substring(1));
            double totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
            totalsum.setText(currencySymbol + String.format("", Double.valueOf(totalSumDouble)));
        } else {
            double totalValue = Double.parseDouble(totalSum);
            double totalSumDouble = Double.parseDouble(convenienceFeePercentage2) + totalValue;
            totalsum.setText(currencySymbol + String.format("", Double.valueOf(totalSumDouble)));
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
                        cartCountView.setTextColor(Color.parseColor(""));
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

                    Typeface titleBarTypeface = Typeface.createFromAsset(getAssets(), titleFontPath);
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
                timerText.setBackgroundColor(Color.parseColor(""));
                Tabbackbtn.setColorFilter(ColorFilterHelper.applyColors("", timerText, ""), PorterDuff.Mode.MULTIPLY);
                cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);

                if (!getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                    cartCountView.setTextColor(Color.parseColor(""));
                } else {
                    cartCountView.setTextColor(Color.parseColor(""));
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
            timerText.setBackgroundColor(Color.parseColor(""));
            Tabbackbtn.setColorFilter(ColorFilterHelper.applyColors("", timerText, ""), PorterDuff.Mode.MULTIPLY);
            cartImage.setColorFilter(Color.parseColor(""), PorterDuff.Mode.MULTIPLY);

            if (!getResources().getString(R.string.app_id).equalsIgnoreCase(getResources().getString(R.string.app_id_lonestar))) {
                cartCountView.setTextColor(Color.parseColor(""));
            } else {
                cartCountView.setTextColor(Color.parseColor(""));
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

            buttonTypeface = Typeface.createFromAsset(getAssets(), fontPath);
        }

        if (!tabColor.equalsIgnoreCase("")) {
            NextButton.setTextColor(Color.parseColor(buttonTextColor));
            NextButton.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable b1 = (GradientDrawable) NextButton.getBackground();
            b1.setColor(Color.parseColor(tabColor));

            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent1);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent2);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent3);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent4);
            ButtonStyler2.style(buttonAlpha, this, tabColor, allowNotes, 8, percent5);

        }

        NextButton.setOnClickListener(new View.OnClickListener() {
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
                        i.putExtra("City", addressCity);
                        i.putExtra("State", addressState);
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
                                    i.putExtra("City", addressCity);
                                    i.putExtra("State", addressState);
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
                            timeListView.setAdapter(new TimeOptionsAdapter(OrderView.this, OrderView.this, R.layout.share_items, expiryOptions));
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
                    pendingOption = "";
                    startPayment("");
                } else {

                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                pendingOption = "";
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
                    pendingOption = "yes";
                    startPayment("yes");
                } else {

                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                pendingOption = "yes";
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
                    pendingOption = "PaypalCreditCard";
                    startPayment("PaypalCreditCard");
                } else {
                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                pendingOption = "PaypalCreditCard";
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

        MunchiesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    pendingOption = "Munchies";
                    startPayment("Munchies");
                } else {
                    DialogHelper.showNoInternetDialog(OrderView.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, allowNotes, buttonAlpha, pressedColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.isOnline(OrderView.this)) {
                                DialogHelper.dialog.cancel();
                                pendingOption = "Munchies";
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
}
