package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertHelper;
import callbacks.ActivityCallback;
import menu.ItemVariation;
import callbacks.OrderActionListener;
import crosssell.CrossSellItem;
import dialogs.DialogHelper;
import drawables.DrawableFactory;
import app.menu.CrossSellAdapter;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import app.order.ButtonAnimations;
import app.order.ButtonStyler3;
import app.order.CartItem;
import app.order.CartStore;
import order.ChildChoice;
import app.order.OrderItemsAdapter;
import app.order.OrderSession;
import app.order.TextHolder;
import app.order.WindowTint;
import database.OrderDatabase;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
    public static TextView totalView;
    public static TextView serviceChargeView;
    public static TextView grandTotalView;
    public static TextView taxServiceView;
    public static TextView subtotalView;
    public static ArrayList<String> itemNames;
    public static ArrayList<String> itemTaxes;
    public static ArrayList<String> itemCustomTaxes;
    public static ArrayList<String> itemCustomTaxLabels;
    public static ArrayList<String> itemUnitQtys;
    public static ArrayList<String> priceTypes;
    public static ArrayList<String> unitNames;
    public static ArrayList<String> itemPrices;
    public static ArrayList<String> itemQuantities;
    public static ArrayList<String> itemIds;
    public static ArrayList<String> timePeriodIds;
    public static AlertDialog activeDialog;
    public static Activity currentActivity;
    public String zoneState;
    public TextView cartsize;
    public String zoneCity;
    public String zoneZip;
    public String zoneDeliveryFee;
    public String zoneDeliveryTime;
    public CartStore cartStore;
    public String totalDistance;
    public String zoneMinimumOrder;
    public Button submitButton;
    public String deliveryZoneId;
    public String zoneCertainAmount;
    public Button discountBtn;
    public String shippingSpeed;
    public String zoneAddressId;
    public Button btnCarryout;
    public String viewOnly;
    public String defaultAmount;
    public ArrayList<HashMap<String, String>> orderTypes;
    public Button btnDelivery;
    public String defaultDeliveryFee;
    public String orderTypeName;
    public Button shippingButton;
    public LinearLayout clearCartLayout;
    public String fontSize;
    public TableLayout priceTable;
    public LinearLayout pickupAndDeliveryLayout;
    public String fontStyle;
    public TableRow discountRow;
    public LinearLayout pricingLayout;
    public String fontWeight;
    public TableRow taxRow;
    public TableLayout headersLayout;
    public String buttonFontSize;
    public TableRow discountRow2;
    public TableLayout headersLayout2;
    public String buttonFontStyle;
    public TableRow convenienceRow;
    public String buttonFontWeight;
    public TableRow deliveryRow;
    public String headerFontSize;
    public TableRow discountRow3;
    public String headerFontStyle;
    public TableRow serviceChargeRow;
    public String reorder;
    public OrderDatabase orderDatabase;
    public String headerFontWeight;
    public TableRow addressRow;
    public String userId;
    public TableRow discountBtnRow;
    public String companyName;
    public TableRow discountDetailRow;
    public String firstName;
    public TextView taxTextView;
    public TableRow shippingFeeRow;
    public String lastName;
    public TextView taxView;
    public String userEmail;
    public TextView tipView;
    public String addressId;
    public TextView discountCodeView;
    public String employeeUserId;
    public TextView discountLabel;
    public TextView shippingFeeText;
    public String employeeMailId;
    public TextView discountAmountView;
    public TextView cartCount;
    public String employeeName;
    public TextView addressView;
    public String employeeAddressId;
    public TextView discountHintView;
    public String companyId;
    public TextView deliveryCharge;
    public String logo;
    public TextView serviceChargeLabel;
    public String pageName;
    public TextView serviceChargeLabel2;
    public String bgColor;
    public TextView totalValueView;
    public String headerBackgroundColor;
    public TextView deliveryFeeView;
    public String foreColour;
    public ImageView discountRemoveBtn;
    public String headerVisible;
    public ImageView discountRemoveBtn2;
    public RecyclerView recyclerviewshippingspeeds;
    public String headerTextColor;
    public EditText phoneField;
    public TextView shipping_speedstextview;
    public ImageView imageView;
    public String appId;
    public EditText discountField;
    public String pageTitle;
    public String logoVisible;
    public String titleVisible;
    public String paymentType;
    public String priceLabel;
    public String orderId;
    public String orderStatus;
    public String tipAmount;
    public String currencySymbol;
    public String deliveryAddress;
    public ListView cartList;
    public Boolean promoPopup;
    public String pickupTime;
    public String appName;
    public String specialNote;
    public String customerPhone;
    public String locationId;
    public String buttonTextColor;
    public Typeface headerTypeface;
    public int cartQ;
    public String deliveryMinimum;
    public String tabColor;
    public Typeface bodyTypeface;
    public String buttonAccent;
    public String zoneCount;
    public String deliveryTime;
    public String bodyFontPath;
    public String buttonAlpha;
    public String zoneLine1;
    public Button clearCartButton;
    public String buttonFontPath;
    public String buttonBorderColor;
    public String zoneLine2;
    public OrderItemsAdapter orderItemsAdapter;
    public ImageView cartImg;
    public GridView gridview;
    public boolean canSubmit = true;
    public String orderType = null;
    public int discountApplied;
    public boolean deliverySelected;
    public boolean pickupSelected;
    public boolean shippingSelected;
    public double subtotal;
    public double promoDiscount;
    public ArrayList<HashMap<String, ItemVariation>> itemVariationsByMenu;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> grandparentChoicesByMenu;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> categoryItems;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesByMenu;
    public ArrayList<HashMap<String, OptionGroup>> productsByKey;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> extraList;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> nestedItemList;
    public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNew;
    public ArrayList<HashMap<String, String>> addressList2;
    public ArrayList<List<String>> selectedOptionIds;
    public ArrayList<HashMap<String, List<TextHolder>>> optionsChoices;
    public ArrayList<List<TextHolder>> selectedChoices;
    public ArrayList<List<String>> selectedChoiceIds;
    public ArrayList<ArrayList<String>> choiceList;
    public ArrayList<HashMap<String, String>> cartItems;
    public List<CrossSellItem> crossSellItems;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.subtotal = 0.0;
        promoDiscount = 0.0;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.ordered_item);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        currentActivity = this;
        initLocation();
        (orderDatabase = new OrderDatabase(this)).open();
        orderDatabase.loadAll();
        Object cartLock = CartStore.lock;
        // A non-null bundle means the activity is being recreated. The cart and its choice lists
        // are rebuilt from saved state into the static CartStore by index, so each list's position
        // i must line up with the same cart line across all of them.
        if (bundle != null) {
            companyName = bundle.getString("CompanyName");
            appName = bundle.getString("AppName");
            userId = bundle.getString("UserId");
            firstName = bundle.getString("FirstName");
            lastName = bundle.getString("LastName");
            userEmail = bundle.getString("UserEmail");
            addressId = bundle.getString("AddressId");
            employeeUserId = bundle.getString("EMPLOYEEUSERID");
            employeeMailId = bundle.getString("EMPLOYEEMAILID");
            employeeName = bundle.getString("EMPLOYEENAME");
            employeeAddressId = bundle.getString("EMPLOYEEADDRID");
            logo = bundle.getString("Logo");
            viewOnly = bundle.getString("ViewOnly");
            zoneCount = bundle.getString("DzoneCount");
            zoneDeliveryFee = bundle.getString("DzoneDeliveryfee");
            zoneDeliveryTime = bundle.getString("DzoneDeliveryTime");
            zoneMinimumOrder = bundle.getString("DzoneMinimumOrder");
            zoneLine1 = bundle.getString("DzoneLine1");
            zoneLine2 = bundle.getString("DzoneLine2");
            zoneCity = bundle.getString("DzoneCity");
            zoneState = bundle.getString("DzoneState");
            zoneZip = bundle.getString("DzoneZip");
            zoneAddressId = bundle.getString("DzoneAddressId");
            zoneCertainAmount = bundle.getString("DzoneCertainAmount");
            deliveryZoneId = bundle.getString("DeliveryZoneId");
            totalDistance = bundle.getString("TotalDistance");
            OrderSession.init();
            reorder = bundle.getString("REORDER");
            orderType = bundle.getString("OrderType");
            itemNames = bundle.getStringArrayList("itemname");
            itemTaxes = bundle.getStringArrayList("itemtaxes");
            itemCustomTaxes = bundle.getStringArrayList("itemCustomTax");
            itemCustomTaxLabels = bundle.getStringArrayList("itemCustomTaxLabel");
            itemUnitQtys = bundle.getStringArrayList("ItemUnitQty");
            priceTypes = bundle.getStringArrayList("PriceType");
            unitNames = bundle.getStringArrayList("UnitName");
            itemPrices = bundle.getStringArrayList("itemprice");
            itemQuantities = bundle.getStringArrayList("itemquan");
            itemIds = bundle.getStringArrayList("itemqid");
            timePeriodIds = bundle.getStringArrayList("timeperiodid");
            CartStore restoredCart = new CartStore();
            OrderSession.init();
            OrderSession.setDeliveryZoneId(deliveryZoneId);
            OrderSession.setTotalDistance(totalDistance);
            // Each getSerializable result below is iterated right away, so every one of these keys
            // is expected to be present whenever a saved bundle exists.
            this.choiceList = (ArrayList) bundle.getSerializable("item_choices_details");
            addressList2 = (ArrayList) bundle.getSerializable("optionschoicesstring");
            for (int i = 0; i < addressList2.size(); i++) {
                CartStore.setOptionsChoice(i, addressList2.get(i));
            }
            cartItems = (ArrayList) bundle.getSerializable("SelectedItemslist");
            for (int i = 0; i < cartItems.size(); i++) {
                CartStore.setSelectedItem(i, cartItems.get(i));
            }
            itemVariationsByMenu = (ArrayList) bundle.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsByMenu.size(); i++) {
                CartStore.setItemVariations(i, itemVariationsByMenu.get(i));
            }
            grandparentChoicesByMenu = (ArrayList) bundle.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesByMenu.size(); i++) {
                CartStore.setGrandparentChoices(i, grandparentChoicesByMenu.get(i));
            }
            categoryItems = (ArrayList) bundle.getSerializable("selected_parentchoices_by_menuid");
            for (int i = 0; i < categoryItems.size(); i++) {
                CartStore.setParentChoices(i, categoryItems.get(i));
            }
            productsByKey = (ArrayList) bundle.getSerializable("Shipping_choices_list_new");
            for (int i = 0; i < productsByKey.size(); i++) {
                CartStore.setShippingChoices(i, productsByKey.get(i));
            }
            childChoicesByMenu = (ArrayList) bundle.getSerializable("selected_childchoices_by_menuid01");
            for (int i = 0; i < childChoicesByMenu.size(); i++) {
                CartStore.setChildChoices(i, childChoicesByMenu.get(i));
            }
            extraList = (ArrayList) bundle.getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < extraList.size(); i++) {
                CartStore.setGrandparentChoicesNew(i, extraList.get(i));
            }
            nestedItemList = (ArrayList) bundle.getSerializable("selected_parentchoices_by_menuid_new");
            for (int i = 0; i < nestedItemList.size(); i++) {
                CartStore.setParentChoicesNew(i, nestedItemList.get(i));
            }
            childChoicesNew = (ArrayList) bundle.getSerializable("selected_childchoices_by_menuid01_new");
            for (int i = 0; i < childChoicesNew.size(); i++) {
                CartStore.setChildChoicesNew(i, childChoicesNew.get(i));
            }
            optionsChoices = (ArrayList) bundle.getSerializable("optionschoices");
            for (int i = 0; i < optionsChoices.size(); i++) {
                CartStore.setOptionsChoices(i, optionsChoices.get(i));
            }
            selectedChoices = (ArrayList) bundle.getSerializable("selected_choices");
            for (int i = 0; i < selectedChoices.size(); i++) {
                CartStore.setSelectedChoices(i, selectedChoices.get(i));
            }
            selectedChoiceIds = (ArrayList) bundle.getSerializable("selected_choiceids");
            for (int i = 0; i < selectedChoiceIds.size(); i++) {
                CartStore.setSelectedChoiceIds(i, selectedChoiceIds.get(i));
            }
            selectedOptionIds = (ArrayList) bundle.getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIds.size(); i++) {
                CartStore.setSelectedOptionIds(i, selectedOptionIds.get(i));
            }
            ArrayList instruction = (ArrayList) bundle.getSerializable("instruction");
            for (int i = 0; i < instruction.size(); i++) {
                CartStore.setInstruction(i, (HashMap) instruction.get(i));
            }
            // The per-item lists are only restored into the store when it is empty, so a store
            // that already holds items is not overwritten by saved state.
            if (restoredCart.getItemNames().isEmpty()) {
                restoredCart.setStartTimes((ArrayList) bundle.getSerializable("StartTime"));
                restoredCart.setEndTimes((ArrayList) bundle.getSerializable("EndTime"));
                restoredCart.setItemPrices((ArrayList) bundle.getSerializable("itemprice"));
                restoredCart.setItemUnitQtys((ArrayList) bundle.getSerializable("ItemUnitQty"));
                restoredCart.setPriceTypes((ArrayList) bundle.getSerializable("PriceType"));
                restoredCart.setUnitNames((ArrayList) bundle.getSerializable("UnitName"));
                restoredCart.setItemTaxes((ArrayList) bundle.getSerializable("itemTaxes"));
                restoredCart.setItemCustomTaxes((ArrayList) bundle.getSerializable("itemCustomTax"));
                restoredCart.setItemCustomTaxLabels((ArrayList) bundle.getSerializable("itemCustomTaxLabel"));
                restoredCart.setItemNames((ArrayList) bundle.getSerializable("itemName"));
                restoredCart.setItemIds((ArrayList) bundle.getSerializable("itempid"));
                restoredCart.setQuantities((ArrayList) bundle.getSerializable("quantity"));
                restoredCart.setItemDescriptions((ArrayList) bundle.getSerializable("itemdesc"));
                restoredCart.setImageTexts((ArrayList) bundle.getSerializable("imagetext"));
                restoredCart.setOriginalPrices((ArrayList) bundle.getSerializable("Oprice"));
                restoredCart.setTimePeriodIds((ArrayList) bundle.getSerializable("timePeriodId"));
                restoredCart.setItemDetails((ArrayList) bundle.getSerializable("item_details"));
                restoredCart.setItemChoicesDetails((ArrayList) bundle.getSerializable("item_choices_details"));
            }
            // cartQ is the sum of all line quantities. For example, quantities "2", "1" and "3"
            // give 6. Each entry must parse as an int.
            for (int i = 0; i < itemQuantities.size(); i++) {
                int previous = this.cartQ;
                this.cartQ = Integer.parseInt(itemQuantities.get(i)) + previous;
            }
        } else {
            // On a fresh start, the zone and delivery fields come from OrderSession and the cart
            // lists come from CartStore, rather than from the intent.
            Intent intent = getIntent();
            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            userId = intent.getStringExtra("UserId");
            firstName = intent.getStringExtra("FirstName");
            lastName = intent.getStringExtra("LastName");
            userEmail = intent.getStringExtra("UserEmail");
            addressId = intent.getStringExtra("AddressId");
            employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
            employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
            employeeName = intent.getStringExtra("EMPLOYEENAME");
            employeeAddressId = intent.getStringExtra("EMPLOYEEADDRID");
            companyId = intent.getStringExtra("KEY_COMPANYID");
            logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");
            bgColor = intent.getStringExtra("bgColor");
            foreColour = intent.getStringExtra("ForeColour");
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
            viewOnly = intent.getStringExtra("ViewOnly");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            this.tabColor = intent.getStringExtra("TabColor");
            intent.getStringExtra("PageId");
            locationId = intent.getStringExtra("LocationId");
            reorder = intent.getStringExtra("REORDER");
            OrderSession.init();
            zoneCount = OrderSession.getZoneCount();
            zoneDeliveryFee = OrderSession.getZoneDeliveryFee();
            zoneDeliveryTime = OrderSession.getZoneDeliveryTime();
            zoneMinimumOrder = OrderSession.getZoneMinimumOrder();
            zoneCertainAmount = OrderSession.getZoneCertainAmount();
            zoneLine1 = OrderSession.getZoneLine1();
            zoneLine2 = OrderSession.getZoneLine2();
            zoneCity = OrderSession.getZoneCity();
            zoneState = OrderSession.getZoneState();
            zoneZip = OrderSession.getZoneZip();
            zoneAddressId = OrderSession.getZoneAddressId();
            CartStore currentCart = new CartStore();
            ArrayList prices = currentCart.getItemPrices();
            itemPrices = new ArrayList<>(prices);
            ArrayList quantities = currentCart.getItemQuantities();
            itemQuantities = new ArrayList<>(quantities);
            ArrayList ids = currentCart.getItemIds();
            itemIds = new ArrayList<>(ids);
            ArrayList periods = currentCart.getTimePeriodIds();
            timePeriodIds = new ArrayList<>(periods);
            currentCart.getItemDetails().size();
            this.choiceList = CartStore.getItemChoicesDetails();
            addressList2 = CartStore.getOptionsChoiceStrings();
            cartItems = CartStore.getSelectedItems();
            itemVariationsByMenu = CartStore.getItemVariations();
            grandparentChoicesByMenu = CartStore.getGrandparentChoices();
            categoryItems = CartStore.getParentChoices();
            childChoicesByMenu = CartStore.getChildChoices();
            productsByKey = CartStore.getShippingChoices();
            extraList = CartStore.getGrandparentChoicesNew();
            nestedItemList = CartStore.getParentChoicesNew();
            childChoicesNew = CartStore.getChildChoicesNew();
            selectedChoices = CartStore.getSelectedChoices();
            selectedChoiceIds = CartStore.getSelectedChoiceIds();
            selectedOptionIds = CartStore.getSelectedOptionIds();
            optionsChoices = CartStore.getOptionsChoices();
            for (int i = 0; i < itemQuantities.size(); i++) {
                int previous = this.cartQ;
                this.cartQ = Integer.parseInt(itemQuantities.get(i)) + previous;
            }
            defaultAmount = OrderSession.getDefaultAmount();
            defaultDeliveryFee = OrderSession.getDefaultDeliveryFee();
            deliveryZoneId = OrderSession.getDeliveryZoneId();
            totalDistance = OrderSession.getTotalDistance();
        }
        // Sign-in state overrides whatever identity came from the bundle or intent. Any value
        // other than "Usertrue", including "Emptrue" or a missing value, clears the user fields to
        // null.
        String signInValue = getSharedPreferences("Signindetails", 0).getString("signinval", "");
        if (signInValue.equalsIgnoreCase("Emptrue") || !signInValue.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences userPrefs = getSharedPreferences("SigninUserdetails", 0);
            userId = userPrefs.getString("UserId", "");
            firstName = userPrefs.getString("FirstName", "");
            lastName = userPrefs.getString("LastName", "");
            userEmail = userPrefs.getString("UserEmail", "");
        }
        // Order type always comes from preferences and replaces the bundle value. It is null when
        // nothing is stored, and later equalsIgnoreCase calls on it expect a value to be present.
        orderType = getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null);
        // Page styles from preferences replace the values taken from the intent. Each one defaults
        // to "", and "" is treated throughout as "not configured".
        SharedPreferences stylePrefs = getSharedPreferences("PageStyles", 0);
        bgColor = stylePrefs.getString("PageStylesBackgroundColor", "");
        stylePrefs.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = stylePrefs.getString("PageStylesBodyFont", "");
        foreColour = stylePrefs.getString("PageStylesBodyTextColor", "");
        this.tabColor = stylePrefs.getString("PageStylesButtonColor", "");
        buttonAccent = stylePrefs.getString("PageStylesButtonHighlightColor", "");
        this.buttonAlpha = stylePrefs.getString("PageStylesButtonOpacity", "");
        this.buttonBorderColor = stylePrefs.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = stylePrefs.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = stylePrefs.getString("PageStylesButtonTextFont", "");
        headerVisible = stylePrefs.getString("PageStylesShowTitle", "");
        headerTextColor = stylePrefs.getString("PageStylesTextColor", "");
        headerBackgroundColor = stylePrefs.getString("PageStylesTitleBarColor", "");
        headerFontStyle = stylePrefs.getString("PageStylesTitleBarFont", "");
        SharedPreferences homePrefs = getSharedPreferences("Homesettings", 0);
        appId = homePrefs.getString("AppId", "");
        appName = homePrefs.getString("AppName", "");
        companyId = homePrefs.getString("CompanyId", "");
        locationId = getSharedPreferences("RestaurantName&Icon", 0).getString("locationid", "");
        // The currency symbol defaults to "$" when the restaurant has none stored.
        currencySymbol = getSharedPreferences("RestaurantCurrency", 0).getString("Currency", "$");
        // With no default delivery fee in the session, both the default amount and the default fee
        // fall back to "0", so later arithmetic never sees null.
        if (defaultDeliveryFee == null) {
            defaultAmount = "0";
            defaultDeliveryFee = "0";
        }
        TableRow headerRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableRow2);
        // The lists are copied out of the shared store, so local edits change these copies rather
        // than the store's own lists.
        CartStore cart = new CartStore();
        cartStore = new CartStore();
        ArrayList names = cart.getItemNames();
        itemNames = new ArrayList<>(names);
        ArrayList taxes = CartStore.getItemTaxes();
        itemTaxes = new ArrayList<>(taxes);
        ArrayList customTaxes = cart.getCustomTaxes();
        itemCustomTaxes = new ArrayList<>(customTaxes);
        ArrayList customTaxLabels = cart.getCustomTaxLabels();
        itemCustomTaxLabels = new ArrayList<>(customTaxLabels);
        ArrayList unitQtys = CartStore.getUnitQtys();
        itemUnitQtys = new ArrayList<>(unitQtys);
        ArrayList types = CartStore.getPriceTypes();
        priceTypes = new ArrayList<>(types);
        ArrayList units = CartStore.getUnitNames();
        unitNames = new ArrayList<>(units);
        ArrayList prices = cart.getItemPrices();
        itemPrices = new ArrayList<>(prices);
        ArrayList quantities = cart.getItemQuantities();
        itemQuantities = new ArrayList<>(quantities);
        ArrayList ids = cart.getItemIds();
        itemIds = new ArrayList<>(ids);
        ArrayList periods = cart.getTimePeriodIds();
        timePeriodIds = new ArrayList<>(periods);
        cartImg = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cartimage);
        (cartsize = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cartsize))
                .setText(String.valueOf(cart.getItemNames().size()));
        FrameLayout cartFrame = (FrameLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.cart_frame_layout);
        // The lonestar build uses its own cart artwork with fixed pixel sizes, and pads the badge
        // by 3sp converted to pixels for the device.
        if (getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
            cartFrame.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.cart_bg_lonestar);
            cartImg.setImageResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.lonestar_cart);
            cartImg.getLayoutParams().height = 230;
            cartImg.getLayoutParams().width = 230;
            cartImg.requestLayout();
            cartFrame.getLayoutParams().width = 170;
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 3.0F, getResources().getDisplayMetrics()));
            cartsize.setPadding(0, padding, padding, 0);
        } else {
            cartImg.setImageResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.cart);
        }
        cartList = getListView();
        clearCartLayout = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ClearCartLayout);
        pickupAndDeliveryLayout = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.pickupanddeliverylayout);
        pricingLayout = (LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Pricinglayout);
        headersLayout = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.headerslayout);
        headersLayout2 = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.headerslayout);
        gridview = (GridView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.grid_view);
        recyclerviewshippingspeeds = (RecyclerView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shippingspeedslistview);
        LinearLayoutManager shippinggrid_layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewshippingspeeds.setLayoutManager(shippinggrid_layoutManager);
        shipping_speedstextview = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.speeds_header);
        clearCartLayout.setVisibility(View.GONE);
        headersLayout.setVisibility(View.VISIBLE);
        cartList.setVisibility(View.VISIBLE);
        headersLayout2.setVisibility(View.VISIBLE);
        pickupAndDeliveryLayout.setVisibility(View.GONE);
        pricingLayout.setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.BgImageLayout))
                .setBackgroundColor(Color.WHITE);
        TextView headerTitle = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Header);
        headerTitle.setText("YOUR ORDER DETAILS");
        RelativeLayout tabsLayout = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tabsLayout);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title);
        ImageView backImage = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tbackbtn);
        TextView text1View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text1);
        TextView text2View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text2);
        TextView text3View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text3);
        TextView text4View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text4);
        // An empty PageStylesShowTitle is handled like "false": the title is hidden and the page
        // colour tints the bar.
        boolean noTitleSetting = headerVisible.equalsIgnoreCase("");
        TextView cartSizeView;
        int cartSizeColor;
        if (!noTitleSetting) {
            if (headerVisible.equalsIgnoreCase("true")) {
                headerTitle.setVisibility(View.VISIBLE);
                if (!headerBackgroundColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(DrawableFactory.solid(headerBackgroundColor));
                    headersLayout.setBackground(DrawableFactory.solid(headerBackgroundColor));
                    titleLayout.setElevation(getResources()
                            .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // status bar takes the title bar colour darkened to 80%
                    int titleColor = Color.parseColor(headerBackgroundColor);
                    int alpha = Color.alpha(titleColor);
                    // Each RGB channel is scaled by 0.8 and rounded. For example, a red of 200
                    // gives 160. Alpha is kept, and min(…,255) caps each value at 255.
                    int red = Math.round(Color.red(titleColor) * 0.8F);
                    int green = Math.round(Color.green(titleColor) * 0.8F);
                    WindowTint.apply(Math.round(Color.blue(titleColor) * 0.8F), 255, alpha, Math.min(red, 255),
                            Math.min(green, 255), window);
                }
                if (getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                        .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                    TextView sizeLabel;
                    String sizeColor;
                    if (!headerBackgroundColor.equalsIgnoreCase("")) {
                        sizeLabel = cartsize;
                        sizeColor = headerBackgroundColor;
                    } else {
                        sizeLabel = cartsize;
                        sizeColor = "#8c1a13";
                    }
                    sizeLabel.setTextColor(Color.parseColor(sizeColor));
                }
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    // Only these eight font names are mapped to asset files. The name is matched
                    // case-insensitively.
                    String fontPath = headerFontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : headerFontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : headerFontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : headerFontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : headerFontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : headerFontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
                    headerTitle.setTypeface(typeface);
                    if (getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                            .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                        cartsize.setTypeface(typeface, Typeface.BOLD);
                    } else {
                        cartsize.setTypeface(typeface);
                    }
                }
                if (!headerTextColor.equalsIgnoreCase("")) {
                    text1View.setTextColor(Color.parseColor(headerTextColor));
                    text2View.setTextColor(Color.parseColor(headerTextColor));
                    text3View.setTextColor(Color.parseColor(headerTextColor));
                    text4View.setTextColor(Color.parseColor(headerTextColor));
                    headerTitle.setTextColor(Color.parseColor(headerTextColor));
                    backImage.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    if (!getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                            .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                        cartsize.setTextColor(Color.parseColor(headerTextColor));
                        cartImg.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                }
            } else {
                headerTitle.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    titleLayout.setBackground(DrawableFactory.solid(bgColor));
                    titleLayout.setElevation(getResources()
                            .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int pageColor = Color.parseColor(bgColor);
                    int alpha = Color.alpha(pageColor);
                    int red = Math.round(Color.red(pageColor) * 0.8F);
                    int green = Math.round(Color.green(pageColor) * 0.8F);
                    WindowTint.apply(Math.round(Color.blue(pageColor) * 0.8F), 255, alpha, Math.min(red, 255),
                            Math.min(green, 255), window);
                }
                backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImg.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                if (!getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                        .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                    cartSizeView = cartsize;
                    cartSizeColor = Color.parseColor("#000000");
                } else {
                    cartSizeView = cartsize;
                    cartSizeColor = Color.parseColor("#8c1a13");
                }
                cartSizeView.setTextColor(cartSizeColor);
            }
        } else {
            headerTitle.setVisibility(View.INVISIBLE);
            if (!bgColor.equalsIgnoreCase("")) {
                titleLayout.setBackground(DrawableFactory.solid(bgColor));
                titleLayout.setElevation(getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int pageColor = Color.parseColor(bgColor);
                int alpha = Color.alpha(pageColor);
                int red = Math.round(Color.red(pageColor) * 0.8F);
                int green = Math.round(Color.green(pageColor) * 0.8F);
                WindowTint.apply(Math.round(Color.blue(pageColor) * 0.8F), 255, alpha, Math.min(red, 255),
                        Math.min(green, 255), window);
            }
            backImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImg.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            if (!getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                    .equalsIgnoreCase(getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                cartSizeView = cartsize;
                cartSizeColor = Color.parseColor("#000000");
            } else {
                cartSizeView = cartsize;
                cartSizeColor = Color.parseColor("#8c1a13");
            }
            cartSizeView.setTextColor(cartSizeColor);
        }
        submitButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.conformOrder);
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else {
                String fontPath;
                if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    buttonFontPath = fontPath;
                }
            }
            // The resolved button font is kept in bodyTypeface so the footer buttons can reuse it
            // later.
            Typeface typeface = bodyTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
            submitButton.setTypeface(typeface);
        }
        // The touch listener only restyles the button and always returns false, so the click
        // listener still receives the tap.
        submitButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    SubmitOrder order = SubmitOrder.this;
                    Button button = order.submitButton;
                    String tab = order.tabColor;
                    String accent = order.buttonAccent;
                    // The parse result is discarded. Its only effect is that buttonAlpha must be a
                    // number whenever this runs.
                    Float.parseFloat(order.buttonAlpha);
                    button.setBackground(DrawableFactory.gradient(tab, accent));
                } else {
                    Button button;
                    AlphaAnimation animation;
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        SubmitOrder order = SubmitOrder.this;
                        order.submitButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        ButtonStyler3.style(order.buttonAlpha, order.tabColor, order.buttonBorderColor, order.submitButton);
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.submitButton;
                        // AlphaAnimation with equal start and end values, together with fillAfter,
                        // holds the button at the configured opacity once the touch ends.
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    } else {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return false;
                        }
                        SubmitOrder order = SubmitOrder.this;
                        order.submitButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        ButtonStyler3.style(order.buttonAlpha, order.tabColor, order.buttonBorderColor, order.submitButton);
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.submitButton;
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    }
                    animation.setFillAfter(true);
                    button.startAnimation(animation);
                }
                return false;
            }
        });
        priceTable = (TableLayout) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableLayout1);
        discountRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableLayout2);
        taxRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tableLayout3);
        TableRow subtotalRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.subtotalid);
        discountRow2 = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxid);
        convenienceRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxsvcid);
        deliveryRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.deliveryfeeid);
        shippingFeeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shippingfeeid);
        taxView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.contactline1);
        tipView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.contactcity);
        addressView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.phoneno);
        TextView officeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Office);
        phoneField = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.phoneno1);
        EditText noteField = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.note1);
        discountBtn = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Redeem);
        discountHintView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NoRedemeTxt);
        discountField = (EditText) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromotionCode);
        this.discountRemoveBtn = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RemovePromo);
        discountRemoveBtn2 = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RemovePromo1);
        discountRow3 = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.NoRedemeTxtrow);
        discountBtnRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoCode);
        discountDetailRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RedeemRow);
        discountCodeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.RedemeTxt);
        discountLabel = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoTitle);
        this.discountAmountView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PromoFee);
        serviceChargeRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerow);
        addressRow = (TableRow) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mileagefeeid);
        serviceChargeLabel = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Mileagefee);
        TextView mileFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.milefee);
        deliveryCharge = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerfee);
        serviceChargeLabel2 = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Conveniencerowtxt);
        TextView orderSuccessView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.OrderSuccess);
        totalValueView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.total);
        btnCarryout = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PickUpBtn);
        btnDelivery = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.DeliveryBtn);
        shippingButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ShippingBtn);
        TextView text5View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text5);
        TextView text6View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text6);
        taxTextView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.tax);
        TextView delFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.delfee);
        SharedPreferences corporatePrefs = getSharedPreferences("CorporateOrdering", 0);
        String corporateOrdering = corporatePrefs.getString("CorporateOrdering", "");
        String showMenuPrice = corporatePrefs.getString("ShowMenuPrice", "");
        // In corporate ordering, prices and the pricing block are shown only when ShowMenuPrice is
        // "true". Otherwise the price column is removed and text2 is right-aligned to take its
        // place.
        if (corporateOrdering.equalsIgnoreCase("true")) {
            if (showMenuPrice.equalsIgnoreCase("true")) {
                text3View.setVisibility(View.VISIBLE);
                text4View.setVisibility(View.GONE);
                pricingLayout.setVisibility(View.VISIBLE);
            } else {
                text3View.setVisibility(View.GONE);
                text4View.setVisibility(View.GONE);
                pricingLayout.setVisibility(View.INVISIBLE);
                text2View.setGravity(Gravity.RIGHT);
            }
        } else {
            text3View.setVisibility(View.VISIBLE);
            text4View.setVisibility(View.GONE);
            pricingLayout.setVisibility(View.VISIBLE);
        }
        TextView emptyCartView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.EmptyCart);
        if (!this.tabColor.equalsIgnoreCase("")) {
            // The promo field's background is cast to GradientDrawable, so the sample_btn_selector
            // resource must produce one. Fill colour 0 makes it transparent, leaving only a 2px
            // outline in the button colour.
            discountField.setBackgroundResource(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.sample_btn_selector);
            GradientDrawable background = (GradientDrawable) discountField.getBackground();
            background.setColor(0);
            background.setStroke(2, Color.parseColor(this.tabColor));
        }
        if (!foreColour.equalsIgnoreCase("")) {
            discountField.setTextColor(Color.parseColor(foreColour));
            discountLabel.setTextColor(Color.parseColor(foreColour));
            serviceChargeLabel2.setTextColor(Color.parseColor(foreColour));
            deliveryCharge.setTextColor(Color.parseColor(foreColour));
        }
        TextView text7View = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.text7);
        Button dBackButton = (Button) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.dbackbtn);
        totalView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.totalsum);
        subtotalView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Subtotal);
        deliveryFeeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Deliveryfee);
        shippingFeeText = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Shippingfee);
        cartCount = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.shippingfeetxt);
        serviceChargeView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ServiceTax);
        grandTotalView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.TaxService);
        taxServiceView = (TextView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.taxsvc);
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
            } else {
                String fontPath;
                if (fontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    bodyFontPath = fontPath;
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    bodyFontPath = fontPath;
                }
            }
            // The body font is stored in headerTypeface, and that field is what the text views
            // below use.
            Typeface typeface = headerTypeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
            shipping_speedstextview.setTypeface(typeface, Typeface.BOLD);
            delFeeView.setTypeface(headerTypeface);
            discountField.setTypeface(headerTypeface);
            subtotalView.setTypeface(headerTypeface);
            this.discountAmountView.setTypeface(headerTypeface);
            deliveryFeeView.setTypeface(headerTypeface);
            serviceChargeView.setTypeface(headerTypeface);
            text5View.setTypeface(headerTypeface);
            taxTextView.setTypeface(headerTypeface);
            discountLabel.setTypeface(headerTypeface);
            serviceChargeLabel2.setTypeface(headerTypeface);
            deliveryCharge.setTypeface(headerTypeface);
            totalValueView.setTypeface(headerTypeface);
            totalView.setTypeface(headerTypeface);
            grandTotalView.setTypeface(headerTypeface);
            taxServiceView.setTypeface(headerTypeface);
            mileFeeView.setTypeface(headerTypeface);
            serviceChargeLabel.setTypeface(headerTypeface);
            discountCodeView.setTypeface(headerTypeface);
            emptyCartView.setTypeface(headerTypeface);
            text1View.setTypeface(headerTypeface);
            text2View.setTypeface(headerTypeface);
            text3View.setTypeface(headerTypeface);
            text4View.setTypeface(headerTypeface);
            shippingFeeText.setTypeface(headerTypeface);
            cartCount.setTypeface(headerTypeface);
        }
        if (!foreColour.equalsIgnoreCase("")) {
            shipping_speedstextview.setTextColor(Color.parseColor(foreColour));
            text5View.setTextColor(Color.parseColor(foreColour));
            taxTextView.setTextColor(Color.parseColor(foreColour));
            delFeeView.setTextColor(Color.parseColor(foreColour));
            subtotalView.setTextColor(Color.parseColor(foreColour));
            deliveryFeeView.setTextColor(Color.parseColor(foreColour));
            serviceChargeView.setTextColor(Color.parseColor(foreColour));
            grandTotalView.setTextColor(Color.parseColor(foreColour));
            taxServiceView.setTextColor(Color.parseColor(foreColour));
            mileFeeView.setTextColor(Color.parseColor(foreColour));
            serviceChargeLabel.setTextColor(Color.parseColor(foreColour));
            discountCodeView.setTextColor(Color.parseColor(foreColour));
            emptyCartView.setTextColor(Color.parseColor(foreColour));
            shippingFeeText.setTextColor(Color.parseColor(foreColour));
            cartCount.setTextColor(Color.parseColor(foreColour));
            totalValueView.setTextColor(Color.parseColor(foreColour));
            totalView.setTextColor(Color.parseColor(foreColour));
        }
        if (!this.tabColor.equalsIgnoreCase("")) {
            submitButton.setTextColor(Color.parseColor(buttonTextColor));
            Button styledSubmit = submitButton;
            String tab = this.tabColor;
            String shadow = this.buttonBorderColor;
            ButtonStyler3.style(this.buttonAlpha, tab, shadow, styledSubmit);
            String alphaText = this.buttonAlpha;
            if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(this.buttonAlpha);
                ButtonAnimations.applyAlpha(alpha, alpha, true, submitButton);
            }
            discountBtn.setTextColor(Color.parseColor(buttonTextColor));
            Button styledRedeem = discountBtn;
            String redeemTab = this.tabColor;
            String redeemShadow = this.buttonBorderColor;
            // The parse result is discarded. It requires buttonAlpha to be numeric whenever a
            // button colour is set.
            Float.parseFloat(this.buttonAlpha);
            styledRedeem.setBackground(DrawableFactory.rounded(this, redeemTab, redeemShadow, 8));
            String redeemAlphaText = this.buttonAlpha;
            if (redeemAlphaText != null && !redeemAlphaText.equalsIgnoreCase("")) {
                float redeemAlpha = Float.parseFloat(this.buttonAlpha);
                ButtonAnimations.applyAlpha(redeemAlpha, redeemAlpha, true, discountBtn);
            }
        }
        ViewGroup footer = (ViewGroup) getLayoutInflater()
                .inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.order_item_footer, cartList, false);
        // The footer is added as not selectable, so tapping the clear-cart area does not fire a
        // list item click.
        cartList.addFooterView(footer, null, false);
        this.clearCartButton = (Button) footer.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ClearCart);
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else {
                String fontPath;
                if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                    buttonFontPath = fontPath;
                } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                    buttonFontPath = fontPath;
                }
            }
            Typeface typeface = bodyTypeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
            this.clearCartButton.setTypeface(typeface);
            discountBtn.setTypeface(bodyTypeface);
        }
        if (!this.tabColor.equalsIgnoreCase("")) {
            this.clearCartButton.setBackgroundColor(Color.parseColor(this.tabColor));
            String alphaText = this.buttonAlpha;
            if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                float alpha = Float.parseFloat(this.buttonAlpha);
                ButtonAnimations.applyAlpha(alpha, alpha, true, this.clearCartButton);
            }
        }
        this.clearCartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!SubmitOrder.this.buttonAccent.equalsIgnoreCase("")) {
                        SubmitOrder order = SubmitOrder.this;
                        order.clearCartButton.setBackgroundColor(Color.parseColor(order.buttonAccent));
                    }
                } else {
                    Button button;
                    AlphaAnimation animation;
                    if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        SubmitOrder order = SubmitOrder.this;
                        order.clearCartButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        order.clearCartButton.setBackgroundColor(Color.parseColor(order.tabColor));
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.clearCartButton;
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    } else {
                        if (event.getAction() != MotionEvent.ACTION_UP) {
                            return false;
                        }
                        SubmitOrder order = SubmitOrder.this;
                        order.clearCartButton.setTextColor(Color.parseColor(order.buttonTextColor));
                        order.clearCartButton.setBackgroundColor(Color.parseColor(order.tabColor));
                        String alphaText = order.buttonAlpha;
                        if (alphaText == null || alphaText.equalsIgnoreCase("")) {
                            return false;
                        }
                        button = order.clearCartButton;
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        animation = new AlphaAnimation(alpha, alpha);
                    }
                    animation.setFillAfter(true);
                    button.startAnimation(animation);
                }
                return false;
            }
        });
        if (!buttonTextColor.equalsIgnoreCase("")) {
            this.clearCartButton.setTextColor(Color.parseColor(buttonTextColor));
        }
        OrderSession.init();
        // Removing the promo clears every promo field in OrderSession and resets the local
        // discount. The screen is then restarted so the totals are recomputed without the
        // discount.
        discountRemoveBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!SubmitOrder.this.tabColor.equalsIgnoreCase("")) {
                    SubmitOrder order = SubmitOrder.this;
                    order.discountBtn.setTextColor(Color.parseColor(order.buttonTextColor));
                    Button redeem = order.discountBtn;
                    String tab = order.tabColor;
                    String shadow = order.buttonBorderColor;
                    Float.parseFloat(order.buttonAlpha);
                    redeem.setBackground(DrawableFactory.rounded(order, tab, shadow, 8));
                    String alphaText = SubmitOrder.this.buttonAlpha;
                    if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        ButtonAnimations.applyAlpha(alpha, alpha, true, order.discountBtn);
                    }
                }
                SubmitOrder.this.discountRow3.setVisibility(View.GONE);
                SubmitOrder.this.discountBtnRow.setVisibility(View.GONE);
                SubmitOrder.this.discountDetailRow.setVisibility(View.VISIBLE);
                SubmitOrder.this.discountRemoveBtn.setVisibility(View.GONE);
                SubmitOrder.this.submitButton.setEnabled(false);
                OrderSession.init();
                OrderSession.promoCode = null;
                OrderSession.promoId = null;
                OrderSession.promoTitle = null;
                OrderSession.promoAmount = null;
                OrderSession.promoType = null;
                OrderSession.promoValue = null;
                OrderSession.promoDescription = null;
                OrderSession.promoApplied = 0;
                OrderSession.promoMinimum = null;
                SubmitOrder order = SubmitOrder.this;
                order.promoDiscount = 0.0;
                // When offline, the restart waits for the confirm dialog so canProceed can check
                // connectivity again.
                if (Internet_Service.isOnline) {
                    Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                    reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                    reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                    reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                    reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                    reload.putExtra("UserId", SubmitOrder.this.userId);
                    reload.putExtra("FirstName", SubmitOrder.this.firstName);
                    reload.putExtra("LastName", SubmitOrder.this.lastName);
                    reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                    reload.putExtra("Logo", SubmitOrder.this.logo);
                    reload.putExtra("AddressId", SubmitOrder.this.addressId);
                    reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                    reload.putExtra("PageName", SubmitOrder.this.pageName);
                    reload.putExtra("AppId", SubmitOrder.this.appId);
                    reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                    reload.putExtra("AppName", SubmitOrder.this.appName);
                    reload.putExtra("LocationId", SubmitOrder.this.locationId);
                    reload.putExtra("REORDER", SubmitOrder.this.reorder);
                    SubmitOrder.this.startActivity(reload);
                } else {
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                                reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                                reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                reload.putExtra("UserId", SubmitOrder.this.userId);
                                reload.putExtra("FirstName", SubmitOrder.this.firstName);
                                reload.putExtra("LastName", SubmitOrder.this.lastName);
                                reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                reload.putExtra("Logo", SubmitOrder.this.logo);
                                reload.putExtra("AddressId", SubmitOrder.this.addressId);
                                reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                reload.putExtra("PageName", SubmitOrder.this.pageName);
                                reload.putExtra("AppId", SubmitOrder.this.appId);
                                reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                                reload.putExtra("AppName", SubmitOrder.this.appName);
                                reload.putExtra("LocationId", SubmitOrder.this.locationId);
                                reload.putExtra("REORDER", SubmitOrder.this.reorder);
                                SubmitOrder.this.startActivity(reload);
                            }
                        }
                    });
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        this.discountRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (!SubmitOrder.this.tabColor.equalsIgnoreCase("")) {
                    SubmitOrder order = SubmitOrder.this;
                    order.discountBtn.setTextColor(Color.parseColor(order.buttonTextColor));
                    Button redeem = order.discountBtn;
                    String tab = order.tabColor;
                    String shadow = order.buttonBorderColor;
                    Float.parseFloat(order.buttonAlpha);
                    redeem.setBackground(DrawableFactory.rounded(order, tab, shadow, 8));
                    String alphaText = SubmitOrder.this.buttonAlpha;
                    if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(order.buttonAlpha);
                        ButtonAnimations.applyAlpha(alpha, alpha, true, order.discountBtn);
                    }
                }
                SubmitOrder.this.discountBtnRow.setVisibility(View.GONE);
                SubmitOrder.this.discountRemoveBtn.setVisibility(View.GONE);
                SubmitOrder.this.submitButton.setEnabled(false);
                SubmitOrder.this.discountApplied = 0;
                OrderSession.init();
                OrderSession.promoCode = null;
                OrderSession.promoId = null;
                OrderSession.promoTitle = null;
                OrderSession.promoAmount = null;
                OrderSession.promoType = null;
                OrderSession.promoValue = null;
                OrderSession.promoDescription = null;
                OrderSession.promoApplied = 0;
                OrderSession.promoMinimum = null;
                // The PROMOPOPUP preferences are cleared and then set with PROMOPOPUPTYPE false,
                // so the promo popup is treated as not shown. Both commits finish before apply is
                // called.
                SharedPreferences.Editor promoEditor = SubmitOrder.this.getSharedPreferences("PROMOPOPUP", 0).edit();
                promoEditor.clear();
                promoEditor.commit();
                promoEditor.putBoolean("PROMOPOPUPTYPE", false);
                promoEditor.commit();
                promoEditor.apply();
                if (Internet_Service.isOnline) {
                    Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                    reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                    reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                    reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                    reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                    reload.putExtra("UserId", SubmitOrder.this.userId);
                    reload.putExtra("FirstName", SubmitOrder.this.firstName);
                    reload.putExtra("LastName", SubmitOrder.this.lastName);
                    reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                    reload.putExtra("Logo", SubmitOrder.this.logo);
                    reload.putExtra("AddressId", SubmitOrder.this.addressId);
                    reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                    reload.putExtra("PageName", SubmitOrder.this.pageName);
                    reload.putExtra("AppId", SubmitOrder.this.appId);
                    reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                    reload.putExtra("AppName", SubmitOrder.this.appName);
                    reload.putExtra("LocationId", SubmitOrder.this.locationId);
                    reload.putExtra("REORDER", SubmitOrder.this.reorder);
                    SubmitOrder.this.startActivity(reload);
                } else {
                    SubmitOrder order = SubmitOrder.this;
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                Intent reload = new Intent(SubmitOrder.this, SubmitOrder.class);
                                reload.putExtra("CompanyName", SubmitOrder.this.companyName);
                                reload.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                reload.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                reload.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                reload.putExtra("UserId", SubmitOrder.this.userId);
                                reload.putExtra("FirstName", SubmitOrder.this.firstName);
                                reload.putExtra("LastName", SubmitOrder.this.lastName);
                                reload.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                reload.putExtra("Logo", SubmitOrder.this.logo);
                                reload.putExtra("AddressId", SubmitOrder.this.addressId);
                                reload.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                reload.putExtra("PageName", SubmitOrder.this.pageName);
                                reload.putExtra("AppId", SubmitOrder.this.appId);
                                reload.putExtra("bgColor", SubmitOrder.this.bgColor);
                                reload.putExtra("AppName", SubmitOrder.this.appName);
                                reload.putExtra("LocationId", SubmitOrder.this.locationId);
                                reload.putExtra("REORDER", SubmitOrder.this.reorder);
                                SubmitOrder.this.startActivity(reload);
                            }
                        }
                    });
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        discountBtn.setOnClickListener(new SubmitClickListener(this));
        Button clearButton = this.clearCartButton;
        // The clear-cart handler and the empty-cart branch share this one store instance.
        final CartStore sharedCart = cart;
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SubmitOrder.this);
                builder.setMessage("Are you sure you want to clear your cart?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the cart wipes the database, the FIRSTTIME, SUBTAXDELIVERY and
                        // ORDERTYPE preferences, the static lists, the shared store, the variation
                        // groups and every promo and zone field in OrderSession. Then only the
                        // empty-cart layout is shown.
                        SubmitOrder.this.orderDatabase = new OrderDatabase(SubmitOrder.this);
                        SubmitOrder.this.orderDatabase.clearAll();
                        SharedPreferences.Editor firstTimeEditor = SubmitOrder.this.getSharedPreferences("FIRSTTIME", 0).edit();
                        firstTimeEditor.clear();
                        firstTimeEditor.commit();
                        SubmitOrder.this.orderItemsAdapter = new OrderItemsAdapter();
                        SubmitOrder.this.cartList.setAdapter(SubmitOrder.this.orderItemsAdapter);
                        SubmitOrder.this.cartsize.setText("");
                        sharedCart.clear();
                        SubmitOrder.this.discountField.setText("");
                        if (!SubmitOrder.this.tabColor.equalsIgnoreCase("")) {
                            SubmitOrder order = SubmitOrder.this;
                            order.discountBtn.setTextColor(Color.parseColor(order.buttonTextColor));
                            Button redeem = order.discountBtn;
                            String tab = order.tabColor;
                            String shadow = order.buttonBorderColor;
                            Float.parseFloat(order.buttonAlpha);
                            redeem.setBackground(DrawableFactory.rounded(order, tab, shadow, 8));
                            String alphaText = SubmitOrder.this.buttonAlpha;
                            if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                                float alpha = Float.parseFloat(order.buttonAlpha);
                                ButtonAnimations.applyAlpha(alpha, alpha, true, order.discountBtn);
                            }
                        }
                        sharedCart.clear();
                        SubmitOrder.itemNames.clear();
                        SubmitOrder.itemTaxes.clear();
                        SubmitOrder.itemCustomTaxes.clear();
                        SubmitOrder.itemCustomTaxLabels.clear();
                        SubmitOrder.itemUnitQtys.clear();
                        SubmitOrder.priceTypes.clear();
                        SubmitOrder.unitNames.clear();
                        SubmitOrder.itemPrices.clear();
                        SubmitOrder.itemQuantities.clear();
                        SubmitOrder.itemIds.clear();
                        SubmitOrder.timePeriodIds.clear();
                        SharedPreferences.Editor taxEditor = SubmitOrder.this.getSharedPreferences("SUBTAXDELIVERY", 0)
                                .edit();
                        taxEditor.clear();
                        taxEditor.commit();
                        SubmitOrder.this.clearCartButton.setVisibility(View.GONE);
                        SharedPreferences.Editor orderTypeEditor = SubmitOrder.this.getSharedPreferences("ORDERTYPE", 0).edit();
                        orderTypeEditor.clear();
                        orderTypeEditor.commit();
                        SubmitOrder.subtotalView.setText("");
                        SubmitOrder.serviceChargeView.setText("");
                        SubmitOrder.this.deliveryFeeView.setText("");
                        SubmitOrder.this.discountDetailRow.setVisibility(View.GONE);
                        SubmitOrder.this.discountCodeView.setVisibility(View.GONE);
                        SubmitOrder.this.discountRow3.setVisibility(View.GONE);
                        SubmitOrder.this.discountAmountView.setText("");
                        SubmitOrder.totalView.setText("");
                        SubmitOrder.this.totalValueView.setText("");
                        new CartStore().clear();
                        FoodOrderingCategeryItemDetails.variationGroups.clear();
                        OrderSession.init();
                        OrderSession.promoCode = null;
                        OrderSession.promoTitle = null;
                        OrderSession.zoneAddressId = null;
                        OrderSession.deliveryZone = null;
                        OrderSession.promoAmount = null;
                        OrderSession.promoDescription = null;
                        OrderSession.promoValue = null;
                        OrderSession.promoAmount = null;
                        OrderSession.promoType = null;
                        OrderSession.promoApplied = 0;
                        OrderSession.zoneCount = null;
                        OrderSession.zoneDeliveryFee = null;
                        OrderSession.zoneDeliveryTime = null;
                        OrderSession.zoneMinimumOrder = null;
                        OrderSession.zoneCertainAmount = null;
                        OrderSession.zoneLine1 = null;
                        OrderSession.zoneLine2 = null;
                        OrderSession.zoneCity = null;
                        OrderSession.zoneState = null;
                        OrderSession.zoneZip = null;
                        OrderSession.promoMinimum = null;
                        OrderSession.defaultAmount = null;
                        OrderSession.defaultDeliveryFee = null;
                        OrderSession.selectedOrderType = null;
                        OrderSession.selectedOrderTypeId = null;
                        SubmitOrder.this.clearCartLayout.setVisibility(View.VISIBLE);
                        SubmitOrder.this.headersLayout.setVisibility(View.GONE);
                        SubmitOrder.this.cartList.setVisibility(View.GONE);
                        SubmitOrder.this.headersLayout2.setVisibility(View.GONE);
                        SubmitOrder.this.pickupAndDeliveryLayout.setVisibility(View.GONE);
                        SubmitOrder.this.pricingLayout.setVisibility(View.GONE);
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Dimension values are in pixels, so dividing by density gives the dp-sized number
                // that setTextSize expects. For example, 42px at density 3.0 gives 14.
                negativeButton.setTextSize((int) (SubmitOrder.this.getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size)
                        / SubmitOrder.this.getResources().getDisplayMetrics().density));
                positiveButton.setTextSize((int) (SubmitOrder.this.getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size)
                        / SubmitOrder.this.getResources().getDisplayMetrics().density));
                messageView.setTextSize((int) (SubmitOrder.this.getResources()
                        .getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_message_text_size)
                        / SubmitOrder.this.getResources().getDisplayMetrics().density));
                if (!SubmitOrder.this.fontStyle.equalsIgnoreCase("")) {
                    String fontPath = SubmitOrder.this.fontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Times New Roman")
                            ? "fonts/times new roman regular.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : SubmitOrder.this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")
                            ? "fonts/franklin gothic book.ttf" : null;
                    Typeface dialogTypeface = Typeface.createFromAsset(SubmitOrder.this.getAssets(), fontPath);
                    negativeButton.setTypeface(dialogTypeface);
                    positiveButton.setTypeface(dialogTypeface);
                    messageView.setTypeface(dialogTypeface);
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (Internet_Service.isOnline) {
                    // Cartsizevalue is "0" when the static selected items are empty and "1"
                    // otherwise. It does not carry a count.
                    String cartFlag = String.valueOf(CartStore.selectedItems.size()).equalsIgnoreCase("0") ? "0" : "1";
                    OrderSession.init();
                    String themeStyle = SubmitOrder.this.getSharedPreferences("Homesettings", 0)
                            .getString("ThemeStyle", "");
                    Intent menuIntent;
                    // The Swagruha and Manorama themes go back to the custom home screen. Every
                    // other theme picks a menu screen: the lonestar build, then Grid or Lists,
                    // then GridWithoutListNames, and finally the default menu.
                    if (!themeStyle.equalsIgnoreCase("Swagruha") && !themeStyle.equalsIgnoreCase("Manorama")) {
                        String menuTheme = SubmitOrder.this.getSharedPreferences("MenuColorssettings1", 0)
                                .getString("MenuTheme", "");
                        if (SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                                .equalsIgnoreCase(SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                            menuIntent = new Intent(SubmitOrder.this, FoodOrderingLonestar.class);
                        } else if (!menuTheme.equalsIgnoreCase("Grid") && !menuTheme.equalsIgnoreCase("Lists")) {
                            if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                                menuIntent = new Intent(SubmitOrder.this, MenuGridOrderActivity.class);
                            } else {
                                menuIntent = new Intent(SubmitOrder.this, FoodOrdering.class);
                            }
                        } else {
                            menuIntent = new Intent(SubmitOrder.this, MenuListsActivityOrder.class);
                        }
                        menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                        menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                        menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                        menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                        menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                        menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                        menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                        menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                        menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                        menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                        menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                        menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                        menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                        menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                    } else {
                        menuIntent = new Intent(SubmitOrder.this, CustomApp_Home.class);
                        menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                        menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                        menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                        menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                        menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                        menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                        menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                        menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                        menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                        menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                        menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                        menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                        menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                        menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                    }
                    menuIntent.putExtra("ForeColour", SubmitOrder.this.foreColour);
                    menuIntent.putExtra("AppName", SubmitOrder.this.appName);
                    menuIntent.putExtra("ButtonTextColor", SubmitOrder.this.buttonTextColor);
                    menuIntent.putExtra("TabColor", SubmitOrder.this.tabColor);
                    menuIntent.putExtra("HeaderTextColor", SubmitOrder.this.headerTextColor);
                    menuIntent.putExtra("FontSize", SubmitOrder.this.fontSize);
                    menuIntent.putExtra("FontStyle", SubmitOrder.this.fontStyle);
                    menuIntent.putExtra("FontWeight", SubmitOrder.this.fontWeight);
                    menuIntent.putExtra("ButtonFontSize", SubmitOrder.this.buttonFontSize);
                    menuIntent.putExtra("ButtonFontStyle", SubmitOrder.this.buttonFontStyle);
                    menuIntent.putExtra("ButtonFontWeight", SubmitOrder.this.buttonFontWeight);
                    menuIntent.putExtra("HeaderFontSize", SubmitOrder.this.headerFontSize);
                    menuIntent.putExtra("HeaderFontStyle", SubmitOrder.this.headerFontStyle);
                    menuIntent.putExtra("HeaderFontWeight", SubmitOrder.this.headerFontWeight);
                    menuIntent.putExtra("LocationId", SubmitOrder.this.locationId);
                    menuIntent.putExtra("REORDER", SubmitOrder.this.reorder);
                    menuIntent.putExtra("Cartsizevalue", cartFlag);
                    menuIntent.putExtra("TitleVisible", SubmitOrder.this.titleVisible);
                    menuIntent.putExtra("LogoVisible", SubmitOrder.this.logoVisible);
                    SubmitOrder.this.startActivity(menuIntent);
                } else {
                    SubmitOrder order = SubmitOrder.this;
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                String cartFlag = String.valueOf(CartStore.selectedItems.size()).equalsIgnoreCase("0") ? "0" : "1";
                                OrderSession.init();
                                String themeStyle = SubmitOrder.this.getSharedPreferences("Homesettings", 0)
                                        .getString("ThemeStyle", "");
                                Intent menuIntent;
                                if (!themeStyle.equalsIgnoreCase("Swagruha") && !themeStyle.equalsIgnoreCase("Manorama")) {
                                    String menuTheme = SubmitOrder.this.getSharedPreferences("MenuColorssettings1", 0)
                                            .getString("MenuTheme", "");
                                    if (SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id)
                                            .equalsIgnoreCase(SubmitOrder.this.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                                        menuIntent = new Intent(SubmitOrder.this, FoodOrderingLonestar.class);
                                    } else if (!menuTheme.equalsIgnoreCase("Grid") && !menuTheme.equalsIgnoreCase("Lists")) {
                                        if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                                            menuIntent = new Intent(SubmitOrder.this, MenuGridOrderActivity.class);
                                        } else {
                                            menuIntent = new Intent(SubmitOrder.this, FoodOrdering.class);
                                        }
                                    } else {
                                        menuIntent = new Intent(SubmitOrder.this, MenuListsActivityOrder.class);
                                    }
                                    menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                                    menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                    menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                    menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                    menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                                    menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                                    menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                    menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                                    menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                                    menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                                    menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                    menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                                    menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                                    menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                                } else {
                                    menuIntent = new Intent(SubmitOrder.this, CustomApp_Home.class);
                                    menuIntent.putExtra("CompanyName", SubmitOrder.this.companyName);
                                    menuIntent.putExtra("EMPLOYEEUSERID", SubmitOrder.this.employeeUserId);
                                    menuIntent.putExtra("EMPLOYEENAME", SubmitOrder.this.employeeName);
                                    menuIntent.putExtra("EMPLOYEEMAILID", SubmitOrder.this.employeeMailId);
                                    menuIntent.putExtra("UserId", SubmitOrder.this.userId);
                                    menuIntent.putExtra("FirstName", SubmitOrder.this.firstName);
                                    menuIntent.putExtra("UserEmail", SubmitOrder.this.userEmail);
                                    menuIntent.putExtra("LastName", SubmitOrder.this.lastName);
                                    menuIntent.putExtra("Logo", SubmitOrder.this.logo);
                                    menuIntent.putExtra("AddressId", SubmitOrder.this.addressId);
                                    menuIntent.putExtra("KEY_COMPANYID", SubmitOrder.this.companyId);
                                    menuIntent.putExtra("PageName", SubmitOrder.this.pageName);
                                    menuIntent.putExtra("AppId", SubmitOrder.this.appId);
                                    menuIntent.putExtra("bgColor", SubmitOrder.this.bgColor);
                                }
                                menuIntent.putExtra("ForeColour", SubmitOrder.this.foreColour);
                                menuIntent.putExtra("AppName", SubmitOrder.this.appName);
                                menuIntent.putExtra("ButtonTextColor", SubmitOrder.this.buttonTextColor);
                                menuIntent.putExtra("TabColor", SubmitOrder.this.tabColor);
                                menuIntent.putExtra("HeaderTextColor", SubmitOrder.this.headerTextColor);
                                menuIntent.putExtra("FontSize", SubmitOrder.this.fontSize);
                                menuIntent.putExtra("FontStyle", SubmitOrder.this.fontStyle);
                                menuIntent.putExtra("FontWeight", SubmitOrder.this.fontWeight);
                                menuIntent.putExtra("ButtonFontSize", SubmitOrder.this.buttonFontSize);
                                menuIntent.putExtra("ButtonFontStyle", SubmitOrder.this.buttonFontStyle);
                                menuIntent.putExtra("ButtonFontWeight", SubmitOrder.this.buttonFontWeight);
                                menuIntent.putExtra("HeaderFontSize", SubmitOrder.this.headerFontSize);
                                menuIntent.putExtra("HeaderFontStyle", SubmitOrder.this.headerFontStyle);
                                menuIntent.putExtra("HeaderFontWeight", SubmitOrder.this.headerFontWeight);
                                menuIntent.putExtra("LocationId", SubmitOrder.this.locationId);
                                menuIntent.putExtra("REORDER", SubmitOrder.this.reorder);
                                menuIntent.putExtra("Cartsizevalue", cartFlag);
                                menuIntent.putExtra("TitleVisible", SubmitOrder.this.titleVisible);
                                menuIntent.putExtra("LogoVisible", SubmitOrder.this.logoVisible);
                                SubmitOrder.this.startActivity(menuIntent);
                            }
                        }
                    });
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        ImageView logoView = (ImageView) findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.dlogo);
        // Shipping orders always show the list and the shipping button, even when the cart is
        // empty. The pickup, delivery and order-type grid are hidden.
        if (orderType.equalsIgnoreCase("Shipping")) {
            btnCarryout.setVisibility(View.GONE);
            btnDelivery.setVisibility(View.GONE);
            gridview.setVisibility(View.GONE);
            shippingButton.setVisibility(View.VISIBLE);
            shippingFeeRow.setVisibility(View.VISIBLE);
            discountDetailRow.setVisibility(View.GONE);
            cartList.setVisibility(View.VISIBLE);
            orderItemsAdapter = new OrderItemsAdapter(this, itemNames, this.choiceList, foreColour, 0, fontStyle, itemTaxes,
                    this.priceLabel, itemUnitQtys, priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
            cartList.setAdapter(orderItemsAdapter);
        } else {
            shippingButton.setVisibility(View.GONE);
            // An empty cart on a non-shipping order runs the same full reset as the clear-cart
            // button, so no stale order type, promo or zone remains.
            if (itemNames.size() == 0) {
                cartsize.setText("");
                sharedCart.clear();
                discountField.setText("");
                if (!this.tabColor.equalsIgnoreCase("")) {
                    discountBtn.setTextColor(Color.parseColor(buttonTextColor));
                    Button redeem = discountBtn;
                    String tab = this.tabColor;
                    String shadow = this.buttonBorderColor;
                    Float.parseFloat(this.buttonAlpha);
                    redeem.setBackground(DrawableFactory.rounded(this, tab, shadow, 8));
                    String alphaText = this.buttonAlpha;
                    if (alphaText != null && !alphaText.equalsIgnoreCase("")) {
                        float alpha = Float.parseFloat(this.buttonAlpha);
                        ButtonAnimations.applyAlpha(alpha, alpha, true, discountBtn);
                    }
                }
                sharedCart.clear();
                itemNames.clear();
                itemTaxes.clear();
                itemCustomTaxes.clear();
                itemCustomTaxLabels.clear();
                itemUnitQtys.clear();
                priceTypes.clear();
                unitNames.clear();
                itemPrices.clear();
                itemQuantities.clear();
                itemIds.clear();
                timePeriodIds.clear();
                SharedPreferences.Editor taxEditor = getSharedPreferences("SUBTAXDELIVERY", 0).edit();
                taxEditor.clear();
                taxEditor.commit();
                this.clearCartButton.setVisibility(View.GONE);
                SharedPreferences.Editor orderTypeEditor = getSharedPreferences("ORDERTYPE", 0).edit();
                orderTypeEditor.clear();
                orderTypeEditor.commit();
                subtotalView.setText("");
                serviceChargeView.setText("");
                deliveryFeeView.setText("");
                discountDetailRow.setVisibility(View.GONE);
                discountCodeView.setVisibility(View.GONE);
                discountRow3.setVisibility(View.GONE);
                this.discountAmountView.setText("");
                totalView.setText("");
                totalValueView.setText("");
                new CartStore().clear();
                FoodOrderingCategeryItemDetails.variationGroups.clear();
                OrderSession.init();
                OrderSession.setPromoCode(null);
                OrderSession.setPromoTitle(null);
                OrderSession.setZoneAddressId(null);
                OrderSession.setDeliveryZone(null);
                OrderSession.setPromoAmount(null);
                OrderSession.setPromoDescription(null);
                OrderSession.setPromoValue(null);
                OrderSession.setPromoAmount(null);
                OrderSession.setPromoType(null);
                OrderSession.setPromoApplied(0);
                OrderSession.setZoneCount(null);
                OrderSession.setZoneDeliveryFee(null);
                OrderSession.setZoneDeliveryTime(null);
                OrderSession.setZoneMinimumOrder(null);
                OrderSession.setZoneCertainAmount(null);
                OrderSession.setZoneLine1(null);
                OrderSession.setZoneLine2(null);
                OrderSession.setZoneCity(null);
                OrderSession.setZoneState(null);
                OrderSession.setZoneZip(null);
                OrderSession.setPromoMinimum(null);
                OrderSession.setDefaultAmount(null);
                OrderSession.setDefaultDeliveryFee(null);
                clearCartLayout.setVisibility(View.VISIBLE);
                headersLayout.setVisibility(View.GONE);
                cartList.setVisibility(View.GONE);
                headersLayout2.setVisibility(View.GONE);
                pickupAndDeliveryLayout.setVisibility(View.GONE);
                pricingLayout.setVisibility(View.GONE);
            } else {
                orderItemsAdapter = new OrderItemsAdapter(this, itemNames, this.choiceList, foreColour, 0, fontStyle, itemTaxes,
                        this.priceLabel, itemUnitQtys, priceTypes, unitNames, itemCustomTaxes, itemCustomTaxLabels);
                cartList.setAdapter(orderItemsAdapter);
            }
        }
        // Shipping and Catering load the shipping order types. All other types load the normal
        // ones.
        if (!orderType.equalsIgnoreCase("Shipping") && !orderType.equalsIgnoreCase("Catering")) {
            loadOrderTypes();
        } else {
            loadShippingOrderTypes();
        }
        // The cross-sell list is cleared before it is reloaded, so items from an earlier load are
        // not repeated.
        if (!TextUtils.isEmpty(OrderSession.getCrossSellFlag()) && OrderSession.getCrossSellFlag().equalsIgnoreCase("true")) {
            crossSellItems.clear();
            loadCrossSellItems();
        }
        // Submit runs its checks in a fixed order: connectivity, then order type, then an empty
        // cart, then the stored order type and selected type, then the delivery minimum, and
        // finally the cross-sell or availability step. The button is disabled first, and every
        // branch that stops early for user input turns it back on.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Disabling the button before any check stops a second tap from starting another
                // submit while this one is still running. Each branch that waits for the user
                // enables it again.
                SubmitOrder.this.submitButton.setEnabled(false);
                if (Internet_Service.isOnline) {
                    // Shipping orders skip the cart, order-type and minimum checks and go straight
                    // to the background submit task after the shipped state is reset.
                    if (SubmitOrder.this.orderType.equalsIgnoreCase("Shipping")) {
                        ShippingDataBase.resetShipped(SubmitOrder.this);
                        SubmitOrder.this.submitButton.setEnabled(true);
                        SubmitOrder order = SubmitOrder.this;
                        order.new OrderSubmitTask().execute(new Void[0]);
                    } else {
                        Object cartLock = CartStore.lock;
                        if (CartStore.selectedItems.isEmpty()) {
                            SubmitOrder order = SubmitOrder.this;
                            AlertHelper.show(order, "Empty Cart, Start Ordering!", order.fontStyle);
                            SubmitOrder.this.submitButton.setEnabled(true);
                        } else {
                            SharedPreferences orderTypePrefs = SubmitOrder.this.getSharedPreferences("ORDERTYPE", 0);
                            // The order type is read again from preferences here rather than taken
                            // from the field, because it may have been chosen after onCreate ran.
                            // An empty string means no type was stored.
                            SubmitOrder.this.orderType = orderTypePrefs.getString("ORDERTYPE", "");
                            String selectedType = SubmitOrder.this.orderType;
                            Context context;
                            StringBuilder builder;
                            String message;
                            if (selectedType != null && !selectedType.equalsIgnoreCase("")) {
                                OrderSession.init();
                                String orderTypeKey = OrderSession.selectedOrderType;
                                String orderTypeId = OrderSession.selectedOrderTypeId;
                                if (!TextUtils.isEmpty(orderTypeKey)) {
                                    AppController.showLoader(SubmitOrder.this);
                                    // Non-delivery types go through the selected type's id. A
                                    // missing id shows "Please Select Ordertype". A present id
                                    // either loads pickup settings or loads that zone. Only
                                    // "Delivery" falls through to the minimum-order check below.
                                    if (!SubmitOrder.this.orderType.equalsIgnoreCase("Delivery")) {
                                        if (!TextUtils.isEmpty(orderTypeKey)) {
                                            if (!TextUtils.isEmpty(orderTypeId)) {
                                                // an all-zero id means no specific zone is attached to the order type
                                                if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                                    SubmitOrder.this.fetchPickupSettings();
                                                    return;
                                                }
                                                SubmitOrder.this.loadDeliveryZone(orderTypeId);
                                                return;
                                            }
                                            AppController.hideLoader();
                                            SubmitOrder.this.submitButton.setEnabled(true);
                                            SubmitOrder order = SubmitOrder.this;
                                            AlertHelper.show(order, "Please Select Ordertype", order.fontStyle);
                                        }
                                        return;
                                    }
                                    SubmitOrder deliveryOrder = SubmitOrder.this;
                                    // A null or empty delivery minimum means there is no minimum,
                                    // so the order goes straight to cross-sell or the availability
                                    // check.
                                    String minimum = deliveryOrder.deliveryMinimum;
                                    if (minimum == null) {
                                        // If activeDialog is still showing, the click ends without
                                        // doing anything, so the same prompt is not stacked twice.
                                        AlertDialog dialog = SubmitOrder.activeDialog;
                                        if (dialog == null) {
                                            deliveryOrder.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            // When cross-sell is enabled, its dialog takes over
                                            // and checkItemAvailability is not called from here.
                                            // Otherwise the availability check runs directly.
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        } else {
                                            if (dialog.isShowing()) {
                                                return;
                                            }
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        }
                                        SubmitOrder.this.checkItemAvailability();
                                        return;
                                    }
                                    if (minimum.equalsIgnoreCase("")) {
                                        AlertDialog dialog = SubmitOrder.activeDialog;
                                        if (dialog == null) {
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        } else {
                                            if (dialog.isShowing()) {
                                                return;
                                            }
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        }
                                        SubmitOrder.this.checkItemAvailability();
                                        return;
                                    }
                                    // Commas are removed before parsing the minimum. For example,
                                    // "1,250.00" becomes "1250.00". The stripped value is kept in
                                    // the field for later clicks.
                                    if (SubmitOrder.this.deliveryMinimum.contains(",")) {
                                        SubmitOrder withoutCommas = SubmitOrder.this;
                                        withoutCommas.deliveryMinimum = withoutCommas.deliveryMinimum.replaceAll(",", "");
                                    }
                                    SubmitOrder checkedOrder = SubmitOrder.this;
                                    // The check passes when the subtotal is greater than or equal
                                    // to the minimum. For example, a 15.00 subtotal against a
                                    // 15.00 minimum is allowed, while 14.99 is not.
                                    if (!(checkedOrder.subtotal < Double.parseDouble(checkedOrder.deliveryMinimum))) {
                                        AlertDialog dialog = SubmitOrder.activeDialog;
                                        if (dialog == null) {
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        } else {
                                            if (dialog.isShowing()) {
                                                return;
                                            }
                                            SubmitOrder.this.submitButton.setEnabled(false);
                                            OrderSession.init();
                                            if (!TextUtils.isEmpty(OrderSession.crossSellEnabled) && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                SubmitOrder.this.showCrossSellDialog();
                                                return;
                                            }
                                        }
                                        SubmitOrder.this.checkItemAvailability();
                                        return;
                                    }
                                    // The subtotal is below the minimum. The loader is hidden and
                                    // the button enabled so the user can add items, and the
                                    // minimum is shown with two decimals, for example "$15.00".
                                    AppController.hideLoader();
                                    SubmitOrder.this.submitButton.setEnabled(true);
                                    context = SubmitOrder.this.getApplicationContext();
                                    message = new StringBuilder("This Restaurant accepts Delivery Orders beyond ")
                                            .append(SubmitOrder.this.currencySymbol)
                                            .append(String.format("%.2f", Double.valueOf(SubmitOrder.this.deliveryMinimum)))
                                            .toString();
                                    AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    return;
                                }
                                SubmitOrder.this.submitButton.setEnabled(true);
                                // No order type has been selected. With zero configured types
                                // nothing is shown. With exactly one, its CustomOrderTypeName is
                                // named in the prompt. With more than one, control falls through
                                // to the generic "at least one" alert.
                                if (SubmitOrder.this.orderTypes.size() == 0) {
                                    return;
                                }
                                if (SubmitOrder.this.orderTypes.size() == 1) {
                                    context = SubmitOrder.this;
                                    builder = new StringBuilder();
                                    message = builder.append("Please Select Your Order ")
                                            .append(SubmitOrder.this.orderTypes.get(0).get("CustomOrderTypeName")).toString();
                                    AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    return;
                                }
                            } else {
                                SubmitOrder.this.submitButton.setEnabled(true);
                                if (SubmitOrder.this.orderTypes.size() == 0) {
                                    return;
                                }
                                if (SubmitOrder.this.orderTypes.size() == 1) {
                                    context = SubmitOrder.this;
                                    builder = new StringBuilder();
                                    message = builder.append("Please Select Your Order ")
                                            .append(SubmitOrder.this.orderTypes.get(0).get("CustomOrderTypeName")).toString();
                                    AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    return;
                                }
                            }
                            SubmitOrder order = SubmitOrder.this;
                            AlertHelper.show(order, "Please Select At least one Order Type", order.fontStyle);
                        }
                    }
                } else {
                    // When offline, a confirm dialog is shown, and its confirm button repeats the
                    // same submit checks once canProceed allows it.
                    SubmitOrder order = SubmitOrder.this;
                    DialogHelper.showConfirm(order, order.fontStyle, order.buttonFontStyle, order.tabColor, order.buttonTextColor,
                            order.buttonBorderColor, order.buttonAlpha, order.buttonAccent);
                    DialogHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (DialogHelper.canProceed(SubmitOrder.this)) {
                                DialogHelper.confirmDialog.cancel();
                                if (SubmitOrder.this.orderType.equalsIgnoreCase("Shipping")) {
                                    SubmitOrder.this.submitButton.setEnabled(true);
                                    SubmitOrder shippingOrder = SubmitOrder.this;
                                    shippingOrder.new OrderSubmitTask().execute(new Void[0]);
                                } else {
                                    Object cartLock = CartStore.lock;
                                    if (CartStore.selectedItems.isEmpty()) {
                                        SubmitOrder emptyOrder = SubmitOrder.this;
                                        AlertHelper.show(emptyOrder, "Empty Cart, Start Ordering!", emptyOrder.fontStyle);
                                        SubmitOrder.this.submitButton.setEnabled(true);
                                    } else {
                                        SharedPreferences orderTypePrefs = SubmitOrder.this.getSharedPreferences("ORDERTYPE",
                                                0);
                                        SubmitOrder.this.orderType = orderTypePrefs.getString("ORDERTYPE", "");
                                        SubmitOrder current = SubmitOrder.this;
                                        Context context;
                                        StringBuilder builder;
                                        String message;
                                        SubmitOrder warnOrder;
                                        // getString with a "" default never returns null here, so
                                        // in practice this branch only runs when null was stored.
                                        // An empty type goes through the selected-type check
                                        // below.
                                        if (current.orderType == null) {
                                            current.submitButton.setEnabled(true);
                                            if (SubmitOrder.this.orderTypes.size() == 0) {
                                                return;
                                            }
                                            if (SubmitOrder.this.orderTypes.size() != 1) {
                                                warnOrder = SubmitOrder.this;
                                                AlertHelper.show(warnOrder, "Please Select At least one Order Type", warnOrder.fontStyle);
                                                return;
                                            }
                                            context = SubmitOrder.this;
                                            builder = new StringBuilder();
                                            message = builder.append("Please Select Your Order ")
                                                    .append(SubmitOrder.this.orderTypes.get(0).get("CustomOrderTypeName"))
                                                    .toString();
                                        } else {
                                            OrderSession.init();
                                            String orderTypeKey = OrderSession.selectedOrderType;
                                            String orderTypeId = OrderSession.selectedOrderTypeId;
                                            if (!TextUtils.isEmpty(orderTypeKey)) {
                                                AppController.showLoader(SubmitOrder.this);
                                                if (!SubmitOrder.this.orderType.equalsIgnoreCase("Delivery")) {
                                                    if (!TextUtils.isEmpty(orderTypeKey)) {
                                                        if (!TextUtils.isEmpty(orderTypeId)) {
                                                            if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                                                SubmitOrder.this.fetchPickupSettings();
                                                                return;
                                                            }
                                                            SubmitOrder.this.loadDeliveryZone(orderTypeId);
                                                            return;
                                                        }
                                                        AppController.hideLoader();
                                                        SubmitOrder.this.submitButton.setEnabled(true);
                                                        SubmitOrder typeOrder = SubmitOrder.this;
                                                        AlertHelper.show(typeOrder, "Please Select Ordertype", typeOrder.fontStyle);
                                                    }
                                                    return;
                                                }
                                                SubmitOrder deliveryOrder = SubmitOrder.this;
                                                String minimum = deliveryOrder.deliveryMinimum;
                                                if (minimum == null) {
                                                    AlertDialog dialog = SubmitOrder.activeDialog;
                                                    if (dialog == null) {
                                                        deliveryOrder.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialog.isShowing()) {
                                                            return;
                                                        }
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    }
                                                    SubmitOrder.this.checkItemAvailability();
                                                    return;
                                                }
                                                if (minimum.equalsIgnoreCase("")) {
                                                    AlertDialog dialog = SubmitOrder.activeDialog;
                                                    if (dialog == null) {
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialog.isShowing()) {
                                                            return;
                                                        }
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    }
                                                    SubmitOrder.this.checkItemAvailability();
                                                    return;
                                                }
                                                if (SubmitOrder.this.deliveryMinimum.contains(",")) {
                                                    SubmitOrder withoutCommas = SubmitOrder.this;
                                                    withoutCommas.deliveryMinimum = withoutCommas.deliveryMinimum.replaceAll(",", "");
                                                }
                                                SubmitOrder checkedOrder = SubmitOrder.this;
                                                if (!(checkedOrder.subtotal < Double.parseDouble(checkedOrder.deliveryMinimum))) {
                                                    AlertDialog dialog = SubmitOrder.activeDialog;
                                                    if (dialog == null) {
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    } else {
                                                        if (dialog.isShowing()) {
                                                            return;
                                                        }
                                                        SubmitOrder.this.submitButton.setEnabled(false);
                                                        OrderSession.init();
                                                        if (!TextUtils.isEmpty(OrderSession.crossSellEnabled)
                                                                && OrderSession.crossSellEnabled.equalsIgnoreCase("true")) {
                                                            SubmitOrder.this.showCrossSellDialog();
                                                            return;
                                                        }
                                                    }
                                                    SubmitOrder.this.checkItemAvailability();
                                                    return;
                                                }
                                                AppController.hideLoader();
                                                SubmitOrder.this.submitButton.setEnabled(true);
                                                context = SubmitOrder.this.getApplicationContext();
                                                message = new StringBuilder("This Restaurant accepts Delivery Orders beyond ")
                                                        .append(SubmitOrder.this.currencySymbol)
                                                        .append(String.format("%.2f",
                                                        Double.valueOf(SubmitOrder.this.deliveryMinimum))).toString();
                                            } else {
                                                SubmitOrder.this.submitButton.setEnabled(true);
                                                if (SubmitOrder.this.orderTypes.size() == 0) {
                                                    return;
                                                }
                                                if (SubmitOrder.this.orderTypes.size() != 1) {
                                                    warnOrder = SubmitOrder.this;
                                                    AlertHelper.show(warnOrder, "Please Select At least one Order Type", warnOrder.fontStyle);
                                                    return;
                                                }
                                                context = SubmitOrder.this;
                                                builder = new StringBuilder();
                                                message = builder.append("Please Select Your Order ")
                                                        .append(SubmitOrder.this.orderTypes.get(0).get("CustomOrderTypeName"))
                                                        .toString();
                                            }
                                        }
                                        // All non-returning paths in the offline flow end here,
                                        // with context and message set by whichever branch ran
                                        // above.
                                        AlertHelper.show(context, message, SubmitOrder.this.fontStyle);
                                    }
                                }
                            }
                        }
                    });
                    // Back consumes every key event (the listener returns true), so the dialog
                    // only closes on Back or through confirm. Back also re-enables submit, which
                    // was disabled when the tap began.
                    DialogHelper.confirmDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                SubmitOrder.this.submitButton.setEnabled(true);
                                DialogHelper.confirmDialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
    }
}
