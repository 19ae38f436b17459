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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.menu.CrossSellAdapter;
import alerts.AlertHelper;
import app.order.CartItem;
import connectivity.NoInternetDialog;
import crosssell.CrossSellItem;
import database.OrderDatabase;
import caltaDex.BusinessApp.utills.Internet_Service;
import app.model.FormItem;
import helpers.MenuOption;
import app.model.OptionGroup;
import options.OptionsAdapter;
import app.model.OrderOption;
import drawables.DrawableFactory;
import labels.LabelValueBinder;
import app.order.ButtonAnimations;
import app.order.CartStore;
import order.ChildChoice;
import util.Choice;
import app.order.DecimalFormats;
import app.order.OrderSession;
import order.ParentChoice;
import app.order.TextAppender;
import util.TextChecks;
import app.order.TextSubstringSaver;
import app.order.WindowTint;
import menu.ItemVariation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.Listener {
    public static ArrayList<ItemVariation> itemVariations = new ArrayList<>();
    public String buttonFontStyle;
    public String viewOnly;
    public String showTitle;
    public TextView itemNameView;
    public String headerBgColor;
    public TextView descriptionView;
    public LinearLayout perUnitQuantityLayout;
    public String buttonFontWeight;
    public TextView amountView;
    public String headerFontSize;
    public TextView quantityView;
    public TextView shippingPriceView;
    public String headerFontStyle;
    public TextView nameView;
    public String headerFontWeight;
    public TextView optionsTextView;
    public String userId;
    public TableRow optionsTextRow;
    public ArrayList<HashMap<String, String>> itemDetailsList;
    public String companyName;
    public ImageView itemImage;
    public String firstName;
    public ImageView backButton;
    public String lastName;
    public ImageView cartImageView;
    public String userEmail;
    public Button addToCartButton;
    public String addressId;
    public Button plusButton;
    public String formattedPrice;
    public String employeeUserId;
    public Button minusButton;
    public String quantity;
    public String employeeEmail;
    public Button recipeButton;
    public String perQuantity;
    public String employeeName;
    public Button seeVideoButton;
    public String employeeAddressId;
    public Button unitQtyMinusButton;
    public String companyId;
    public Button unitQtyPlusButton;
    public String logo;
    public String popularItem;
    public String pageName;
    public String spicyItem;
    public String bgColor;
    public String vegetarian;
    public String forecolor;
    public String glutenFreeItem;
    public String headerTextColor;
    public String rawItem;
    public String timePeriodId;
    public String bodyFontPath;
    public String appId;
    public String orderMode;
    public String itemId2;
    public String bogoEdit;
    public String categoryId;
    public String orderType;
    public String itemName;
    public String currency;
    public String buttonHighlightColor;
    public TextView headerView;
    public String locationId;
    public String buttonOpacity;
    public TextView cartSizeView;
    public String startTime1;
    public String buttonShadowColor;
    public String timeValue;
    public String endTime;
    public Typeface typeface;
    public int editIndex;
    public String priceType;
    public EditText instructionsInput;
    public TextView popularLabel;
    public LinearLayout orientationLayout;
    public String appName;
    public TextView spicyLabel;
    public Spinner variationsSpinner;
    public OptionsAdapter optionsAdapter;
    public String buttonTextColor;
    public TextView vegetarianLabel;
    public View itemDivider;
    public String tabColor;
    public TextView glutenFreeLabel;
    public String selectedVariationName;
    public ListView listView;
    public TextView rawLabel;
    public Typeface headerTypeface;
    public ImageView popularIcon;
    public String selectedVariationId;
    public Typeface buttonTypeface;
    public ImageView spicyIcon;
    public String headerFontPath;
    public ImageView vegetarianIcon;
    public OrderDatabase orderDatabase;
    public String buttonFontPath;
    public ImageView glutenFreeIcon;
    public String logoVisible;
    public ImageView rawIcon;
    public String titleVisible;
    public String reorder;
    public String categoryName;
    public CartStore cart;
    public String description;
    public String fontSize;
    public String price;
    public String fontStyle;
    public String thumbnailUrl;
    public List<Choice> selectedChoices;
    public String fontWeight;
    public String recipeExist;
    public List<String> selectedChoiceIds;
    public TextView perUnitQuantityText;
    public String buttonFontSize;
    public String videoLinkUrl;
    public TextView unitQuantityView;
    /**
     * context is this activity, captured for use inside the anonymous listeners.
     */
    public final Context context = this;
    public List<MenuOption> menuOptions = new ArrayList<>();
    public ArrayList<OptionGroup> optionGroups = new ArrayList<>();
    public ArrayList<FormItem> optionItems = new ArrayList<>();
    public ArrayList<OrderOption> categoryGroups = new ArrayList<>();
    public ArrayList<HashMap<String, String>> choiceRows = new ArrayList<>();
    public HashMap<String, OptionGroup> optionGroupsById = new HashMap<>();
    public ArrayList<String> itemPids = new ArrayList<>();
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<String> itemPrices = new ArrayList<>();
    public ArrayList<String> itemDescriptions = new ArrayList<>();
    public ArrayList<String> timePeriodIds = new ArrayList<>();
    public ArrayList<HashMap<String, String>> pricedOptions = new ArrayList<>();
    public HashMap<String, List<Choice>> optionChoices = new HashMap<>();
    public double basePrice;
    public double perUnitPrice;
    public List<String> requiredOptionIds;
    public List<String> selectedOptionIds;
    public HashMap<String, String> optionChoiceStrings;
    public HashMap<String, ArrayList<FormItem>> grandparentChoicesNew;
    public HashMap<String, ArrayList<HashMap<String, String>>> parentChoicesNew;
    public HashMap<String, ArrayList<OrderOption>> childChoicesNew;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> grandparentChoicesNewList;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNewList;
    public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNewList;
    public HashMap<String, String> itemDetails;
    public HashMap<String, ArrayList<Choice>> grandparentChoices;
    public HashMap<String, ItemVariation> itemVariationsById;
    public HashMap<String, ArrayList<ParentChoice>> parentChoices;
    public HashMap<String, ArrayList<ChildChoice>> childChoices;
    public ArrayList<HashMap<String, String>> selectedItemsList;
    public ArrayList<HashMap<String, ArrayList<Choice>>> grandparentChoicesList;
    public ArrayList<HashMap<String, ItemVariation>> itemVariationsList;
    public ArrayList<HashMap<String, ArrayList<ParentChoice>>> parentChoicesList;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesList;
    public ArrayList<HashMap<String, String>> optionChoiceStringsList;
    public ArrayList<HashMap<String, List<Choice>>> optionChoicesList;
    public ArrayList<List<Choice>> selectedChoicesList;
    public ArrayList<List<String>> selectedChoiceIdsList;
    public ArrayList<List<String>> selectedOptionIdsList;
    public ArrayList<CartItem> cartItems;
    public List<CrossSellItem> crossSellItems;
    public double customPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.category_item_details);
        // Allowing all thread operations lets database and network calls made here run on the main
        // thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        cart = new CartStore();

        orderDatabase = new OrderDatabase(FoodOrderingCategeryItemDetails.this);
        Intent in = getIntent();
        ArrayList<String> storedList = CartStore.itemList;

        // On re-creation every cart list is pushed back into CartStore by index, from the saved
        // bundle. Each of those keys must be present, or the loops fail on null.
        if (savedInstanceState != null) {
            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeEmail = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            logo = savedInstanceState.getString("Logo");
            OrderSession.reset();

            reorder = savedInstanceState.getString("REORDER");

            itemName = savedInstanceState.getString("Name");
            itemId2 = savedInstanceState.getString("Id");

            categoryId = savedInstanceState.getString("CategoryId");

            itemName = savedInstanceState.getString("Name");
            itemId2 = savedInstanceState.getString("Id");
            popularItem = savedInstanceState.getString("PopularItem");
            spicyItem = savedInstanceState.getString("SpicyItem");
            vegetarian = savedInstanceState.getString("Vegetarian");
            glutenFreeItem = savedInstanceState.getString("GlutenFreeItem");
            rawItem = savedInstanceState.getString("RawItem");
            categoryName = savedInstanceState.getString("Name");
            description = savedInstanceState.getString("Description");
            price = savedInstanceState.getString("Price");
            thumbnailUrl = savedInstanceState.getString("ThumbnailURL");
            orderMode = savedInstanceState.getString("KEY_FORM");
            orderType = savedInstanceState.getString("OrderType");
            recipeExist = savedInstanceState.getString("RecipeExist");
            videoLinkUrl = savedInstanceState.getString("VideoLinkURL");
            timePeriodId = savedInstanceState.getString("TimePeriodId");
            viewOnly = savedInstanceState.getString("ViewOnly");
            startTime1 = savedInstanceState.getString("StartTime");
            endTime = savedInstanceState.getString("EndTime");
            timeValue = savedInstanceState.getString("TIMEVALUE");

            // Quantity and PerQuantity are only restored in Order mode. They are the values an
            // edit needs.
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = savedInstanceState.getString("Quantity");
                perQuantity = savedInstanceState.getString("PerQuantity");
            }

            ArrayList<HashMap<String, String>> itemChoiceDetails = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");
            optionChoiceStringsList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");

            for (int i = 0; i < optionChoiceStringsList.size(); i++) {
                CartStore.setOptionChoiceStrings(i, optionChoiceStringsList.get(i));
            }
            selectedItemsList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SelectedItemslist");

            for (int i = 0; i < selectedItemsList.size(); i++) {
                CartStore.setSelectedItems(i, selectedItemsList.get(i));
            }
            itemVariationsList = (ArrayList<HashMap<String, ItemVariation>>) savedInstanceState.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsList.size(); i++) {
                CartStore.setSelectedItemVariations(i, itemVariationsList.get(i));
            }
            grandparentChoicesList = (ArrayList<HashMap<String, ArrayList<Choice>>>) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesList.size(); i++) {
                CartStore.setSelectedGrandparentChoices(i, grandparentChoicesList.get(i));
            }
            parentChoicesList = (ArrayList<HashMap<String, ArrayList<ParentChoice>>>) savedInstanceState.getSerializable("selected_parentchoices_by_menuid");
            for (int i = 0; i < parentChoicesList.size(); i++) {
                CartStore.setSelectedParentChoices(i, parentChoicesList.get(i));
            }

            childChoicesList = (ArrayList<HashMap<String, ArrayList<ChildChoice>>>) savedInstanceState
                    .getSerializable("selected_childchoices_by_menuid01");
            for (int i = 0; i < childChoicesList.size(); i++) {
                CartStore.setSelectedChildChoices(i, childChoicesList.get(i));
            }

            grandparentChoicesNewList = (ArrayList<HashMap<String, ArrayList<FormItem>>>) savedInstanceState
                    .getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < grandparentChoicesNewList.size(); i++) {
                CartStore.setSelectedGrandparentChoicesNew(i, grandparentChoicesNewList.get(i));
            }
            parentChoicesNewList = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) savedInstanceState
                    .getSerializable("selected_parentchoices_by_menuid_new");

            for (int i = 0; i < parentChoicesNewList.size(); i++) {
                CartStore.setSelectedParentChoicesNew(i, parentChoicesNewList.get(i));
            }
            childChoicesNewList = (ArrayList<HashMap<String, ArrayList<OrderOption>>>) savedInstanceState
                    .getSerializable("selected_childchoices_by_menuid01_new");

            for (int i = 0; i < childChoicesNewList.size(); i++) {
                CartStore.setSelectedChildChoicesNew(i, childChoicesNewList.get(i));
            }
            optionChoicesList = (ArrayList<HashMap<String, List<Choice>>>) savedInstanceState
                    .getSerializable("optionschoices");
            for (int i = 0; i < optionChoicesList.size(); i++) {
                CartStore.setOptionChoices(i, optionChoicesList.get(i));
            }
            selectedChoicesList = (ArrayList<List<Choice>>) savedInstanceState
                    .getSerializable("selected_choices");
            for (int i = 0; i < selectedChoicesList.size(); i++) {
                CartStore.setSelectedChoices(i, selectedChoicesList.get(i));
            }
            selectedChoiceIdsList = (ArrayList<List<String>>) savedInstanceState.getSerializable("selected_choiceids");

            for (int i = 0; i < selectedChoiceIdsList.size(); i++) {
                CartStore.setSelectedChoiceIds(i, selectedChoiceIdsList.get(i));
            }

            selectedOptionIdsList = (ArrayList<List<String>>) savedInstanceState
                    .getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIdsList.size(); i++) {
                CartStore.setSelectedOptionIds(i, selectedOptionIdsList.get(i));
            }
            ArrayList<HashMap<String, String>> instructions = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");

            for (int i = 0; i < instructions.size(); i++) {
                CartStore.setInstructions(i, instructions.get(i));
            }

            // Cart lists are restored from the bundle only when the cart is empty, so a cart that
            // survived in memory is not overwritten.
            ArrayList<String> arrayList1 = cart.getItemPids();
            if (arrayList1.isEmpty()) {
                cart.setStartTimes((ArrayList<String>) savedInstanceState.getSerializable("StartTimeCart"));
                cart.setEndTimes((ArrayList<String>) savedInstanceState.getSerializable("EndTimeCart"));
                cart.setItemPrices((ArrayList<String>) savedInstanceState.getSerializable("itemprice"));
                cart.setItemNames((ArrayList<String>) savedInstanceState.getSerializable("itemName"));
                cart.setItemPids((ArrayList<String>) savedInstanceState.getSerializable("itempid"));
                cart.setQuantities((ArrayList<String>) savedInstanceState.getSerializable("quantity"));
                cart.setItemDescriptions((ArrayList<String>) savedInstanceState.getSerializable("itemdesc"));
                cart.setImageTexts((ArrayList<String>) savedInstanceState.getSerializable("imagetext"));
                cart.setOriginalPrices((ArrayList<String>) savedInstanceState.getSerializable("Oprice"));
                cart.setTimePeriodIds((ArrayList<String>) savedInstanceState.getSerializable("timePeriodId"));
                cart.setItemDetails((ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_details"));
                cart.setItemChoiceDetails((ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details"));
            }
        } else {
            // For a fresh start, the values come from the intent and the selection lists are read
            // straight from CartStore.
            pageName = in.getStringExtra("PageName");
            companyName = in.getStringExtra("CompanyName");
            userId = in.getStringExtra("UserId");
            firstName = in.getStringExtra("FirstName");
            lastName = in.getStringExtra("LastName");
            userEmail = in.getStringExtra("UserEmail");
            addressId = in.getStringExtra("AddressId");
            employeeUserId = in.getStringExtra("EMPLOYEEUSERID");
            employeeEmail = in.getStringExtra("EMPLOYEEMAILID");
            employeeName = in.getStringExtra("EMPLOYEENAME");
            employeeAddressId = in.getStringExtra("EMPLOYEEADDRID");
            companyId = in.getStringExtra("KEY_COMPANYID");
            logo = in.getStringExtra("Logo");
            appId = in.getStringExtra("AppId");
            bgColor = in.getStringExtra("bgColor");
            forecolor = in.getStringExtra("ForeColour");
            headerTextColor = in.getStringExtra("HeaderTextColor");
            popularItem = in.getStringExtra("PopularItem");
            spicyItem = in.getStringExtra("SpicyItem");
            vegetarian = in.getStringExtra("Vegetarian");
            glutenFreeItem = in.getStringExtra("GlutenFreeItem");
            rawItem = in.getStringExtra("RawItem");
            fontSize = in.getStringExtra("FontSize");
            fontStyle = in.getStringExtra("FontStyle");
            fontWeight = in.getStringExtra("FontWeight");
            buttonFontSize = in.getStringExtra("ButtonFontSize");
            buttonFontStyle = in.getStringExtra("ButtonFontStyle");
            buttonFontWeight = in.getStringExtra("ButtonFontWeight");
            headerFontSize = in.getStringExtra("HeaderFontSize");
            headerFontStyle = in.getStringExtra("HeaderFontStyle");
            headerFontWeight = in.getStringExtra("HeaderFontWeight");
            locationId = in.getStringExtra("LocationId");
            logoVisible = in.getStringExtra("LogoVisible");
            titleVisible = in.getStringExtra("TitleVisible");
            appName = in.getStringExtra("AppName");
            buttonTextColor = in.getStringExtra("ButtonTextColor");
            tabColor = in.getStringExtra("TabColor");
            in.getStringExtra("PageId");
            itemName = in.getStringExtra("Name");
            itemId2 = in.getStringExtra("Id");

            categoryId = in.getStringExtra("CategoryId");
            viewOnly = in.getStringExtra("ViewOnly");

            categoryName = in.getStringExtra("Name");
            description = in.getStringExtra("Description");
            price = in.getStringExtra("Price");
            thumbnailUrl = in.getStringExtra("ThumbnailURL");
            timePeriodId = in.getStringExtra("TimePeriodId");
            orderMode = in.getStringExtra("KEY_FORM");
            bogoEdit = in.getStringExtra("BOGO_EDIT");
            reorder = in.getStringExtra("REORDER");
            editIndex = in.getIntExtra("POSITION", 0);
            startTime1 = in.getStringExtra("StartTime");
            endTime = in.getStringExtra("EndTime");
            timeValue = in.getStringExtra("TIMEVALUE");
            recipeExist = in.getStringExtra("RecipeExist");
            videoLinkUrl = in.getStringExtra("VideoLinkURL");
            OrderSession.reset();
            SharedPreferences orderTypeSharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // When no order type was stored, the fallback "Dummy" matches no type checked later.
            orderType = orderTypeSharedPreferences.getString("ORDERTYPE", "Dummy");
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = in.getStringExtra("Quantity");
                perQuantity = in.getStringExtra("PerQuantity");
            }
            itemPids = new ArrayList<String>(cart.getItemPids());
            itemNames = new ArrayList<String>(cart.getItemNames());
            itemQuantities = new ArrayList<String>(cart.getQuantities());
            new ArrayList<String>(cart.getItemPrices());
            new ArrayList<String>(cart.getTimePeriodIds());
            ArrayList<String> storedItems = CartStore.itemList;
            optionChoiceStringsList = CartStore.getOptionChoiceStrings();
            selectedItemsList = CartStore.getSelectedItems();
            itemVariationsList = CartStore.getSelectedItemVariations();
            grandparentChoicesList = CartStore.getSelectedGrandparentChoices();
            parentChoicesList = CartStore.getSelectedParentChoices();
            childChoicesList = CartStore.getSelectedChildChoices();
            grandparentChoicesNewList = CartStore.getSelectedGrandparentChoicesNew();
            parentChoicesNewList = CartStore.getSelectedParentChoicesNew();
            childChoicesNewList = CartStore.getSelectedChildChoicesNew();
            selectedChoicesList = CartStore.getSelectedChoices();
            selectedChoiceIdsList = CartStore.getSelectedChoiceIds();
            selectedOptionIdsList = CartStore.getSelectedOptionIds();
            optionChoicesList = CartStore.getOptionChoices();
        }
        // Page styles read here replace the style values from the intent or bundle. These stored
        // preferences always win.
        SharedPreferences pageStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        bgColor = pageStyles.getString("PageStylesBackgroundColor", "");
        pageStyles.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = pageStyles.getString("PageStylesBodyFont", "");
        forecolor = pageStyles.getString("PageStylesBodyTextColor", "");
        tabColor = pageStyles.getString("PageStylesButtonColor", "");
        buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = pageStyles.getString("PageStylesButtonTextFont", "");
        showTitle = pageStyles.getString("PageStylesShowTitle", "");
        headerTextColor = pageStyles.getString("PageStylesTextColor", "");
        headerBgColor = pageStyles.getString("PageStylesTitleBarColor", "");
        headerFontStyle = pageStyles.getString("PageStylesTitleBarFont", "");
        SharedPreferences sharedPreferences = getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        currency = sharedPreferences.getString("Currency", "$");
        SharedPreferences shref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appId = shref.getString("AppId", "");
        companyId = shref.getString("CompanyId", "");
        SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = prefs.getString("locationid", "");
        listView = getListView();
        new DecimalFormat("#.##");
        headerView = (TextView) findViewById(R.id.Header);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_header, listView,
                false);
        variationsSpinner = (Spinner) header.findViewById(R.id.itemVariationsSpinner);
        orientationLayout = (LinearLayout) header.findViewById(R.id.Image_orientation_layout);
        itemDivider = header.findViewById(R.id.ItemDivider);
        popularIcon = (ImageView) header.findViewById(R.id.popular);
        spicyIcon = (ImageView) header.findViewById(R.id.spicy);
        vegetarianIcon = (ImageView) header.findViewById(R.id.vegetarian);
        glutenFreeIcon = (ImageView) header.findViewById(R.id.glutenfree);
        rawIcon = (ImageView) header.findViewById(R.id.raw);
        popularLabel = (TextView) header.findViewById(R.id.populartxt);
        spicyLabel = (TextView) header.findViewById(R.id.spicytxt);
        vegetarianLabel = (TextView) header.findViewById(R.id.vegtxt);
        glutenFreeLabel = (TextView) header.findViewById(R.id.gftxt);
        rawLabel = (TextView) header.findViewById(R.id.rawtxt);
        itemNameView = (TextView) header.findViewById(R.id.itemName1);
        descriptionView = (TextView) header.findViewById(R.id.Description);
        nameView = (TextView) header.findViewById(R.id.categorynameid);
        TextView imageText = (TextView) header.findViewById(R.id.imageText);
        itemImage = (ImageView) header.findViewById(R.id.imgView1);
        optionsTextView = (TextView) header.findViewById(R.id.OptionsText);
        optionsTextRow = (TableRow) header.findViewById(R.id.OptionsTextbackground);
        header.findViewById(R.id.view1);
        amountView = (TextView) header.findViewById(R.id.itemcost);
        shippingPriceView = (TextView) header.findViewById(R.id.shippingprice);
        quantityView = (TextView) header.findViewById(R.id.edit_quant);
        LinearLayout itemCostLayout = (LinearLayout) header.findViewById(R.id.itemcostlayout);
        plusButton = (Button) header.findViewById(R.id.image_plus);
        minusButton = (Button) header.findViewById(R.id.image_minus);
        perUnitQuantityLayout = (LinearLayout) header.findViewById(R.id.per_unit_qty_layout);
        perUnitQuantityText = (TextView) header.findViewById(R.id.per_unit_qty_txt);
        unitQuantityView = (TextView) header.findViewById(R.id.unit_qty_edit_quant);
        unitQtyPlusButton = (Button) header.findViewById(R.id.unit_qty_image_plus);
        unitQtyMinusButton = (Button) header.findViewById(R.id.unit_qty_image_minus);
        listView.addHeaderView(header, null, false);
        SharedPreferences MenuColorssettings = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int groupLength = MenuColorssettings.getInt("Length", 0);
        // The spinner and divider are themed only when menu colour settings exist. Empty option
        // colours fall back to a white fill with a black stroke.
        if (groupLength != 0) {
            String bgcolor = MenuColorssettings.getString("OptionBGColor", "");
            String textcolor = MenuColorssettings.getString("OptionTextColor", "");
            if (!bgcolor.equalsIgnoreCase("") && !textcolor.equalsIgnoreCase("")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(bgcolor));
                variationsSpinner.setPopupBackgroundDrawable(gradientDrawable);
                itemDivider.setBackgroundColor(Color.parseColor(bgcolor));
                // The spinner background must be a layer list with shape_id and bitmapimg layers.
                // The casts depend on that drawable.
                LayerDrawable drawableloanding = (LayerDrawable) variationsSpinner.getBackground();
                GradientDrawable gradientDrawableloading = (GradientDrawable) drawableloanding.findDrawableByLayerId(R.id.shape_id);
                gradientDrawableloading.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(textcolor));
                gradientDrawableloading.setColor(Color.parseColor(bgcolor));
                BitmapDrawable drabableImage = (BitmapDrawable) drawableloanding.findDrawableByLayerId(R.id.bitmapimg);
                drabableImage.setColorFilter(Color.parseColor(textcolor), PorterDuff.Mode.MULTIPLY);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                variationsSpinner.setPopupBackgroundDrawable(gradientDrawable);
                LayerDrawable drawableloanding = (LayerDrawable) variationsSpinner.getBackground();
                GradientDrawable gradientDrawableloading = (GradientDrawable) drawableloanding
                        .findDrawableByLayerId(R.id.shape_id);
                gradientDrawableloading.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor("#000000"));
                gradientDrawableloading.setColor(Color.parseColor("#ffffff"));
                BitmapDrawable drableImage = (BitmapDrawable) drawableloanding
                        .findDrawableByLayerId(R.id.bitmapimg);
                drableImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }
        ViewGroup footerView = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_footer, listView,
                false);
        instructionsInput = (EditText) footerView.findViewById(R.id.instructions);
        instructionsInput.setHorizontallyScrolling(false);
        instructionsInput.setMaxLines(Integer.MAX_VALUE);
        recipeButton = (Button) footerView.findViewById(R.id.SeeRecipe);
        seeVideoButton = (Button) footerView.findViewById(R.id.SeeVideo);
        addToCartButton = (Button) footerView.findViewById(R.id.button1);
        TextView itemNameText = (TextView) footerView.findViewById(R.id.ItemName);
        listView.addFooterView(footerView, null, false);
        SharedPreferences sharedPreferences2 = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
        String Corporateordering = sharedPreferences2.getString("CorporateOrdering", "");
        String showprice = sharedPreferences2.getString("ShowMenuPrice", "");
        // With corporate ordering on, prices are hidden unless ShowMenuPrice is "true". INVISIBLE
        // keeps the row's space in the layout.
        if (Corporateordering.equalsIgnoreCase("true") && !showprice.equalsIgnoreCase("true")) {
            itemCostLayout.setVisibility(View.INVISIBLE);
        } else {
            itemCostLayout.setVisibility(View.VISIBLE);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        instructionsInput.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(instructionsInput, InputMethodManager.SHOW_IMPLICIT);
        instructionsInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the instructions field is touched, the list is stopped from taking the
                // scroll. The lock is released on finger up, so the text can scroll inside the
                // list.
                if (v.getId() == R.id.instructions) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_UP:

                            v.getParent().requestDisallowInterceptTouchEvent(false);

                            break;

                    }

                }

                // Returning false lets the field still handle the touch, for focus and cursor
                // placement.
                return false;

            }

        });
        if (!TextUtils.isEmpty(recipeExist)) {
            if (recipeExist.equalsIgnoreCase("true")) {
                recipeButton.setVisibility(View.VISIBLE);
            } else {
                recipeButton.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(videoLinkUrl)) {
            if (!videoLinkUrl.equalsIgnoreCase("")) {
                seeVideoButton.setVisibility(View.VISIBLE);
            } else {
                seeVideoButton.setVisibility(View.GONE);
            }
        }
        seeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled until the video opens or the offline dialog is closed
                // with back, so repeated taps do not stack dialogs.
                seeVideoButton.setEnabled(false);
                if (Internet_Service.isConnected) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(videoLinkUrl));
                    startActivity(i);
                } else {
                    NoInternetDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    NoInternetDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean b = NoInternetDialog.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                NoInternetDialog.dialog.cancel();
                                Intent i = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(videoLinkUrl));
                                startActivity(i);
                            }
                        }
                    });
                    NoInternetDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        seeVideoButton.setEnabled(true);
                                        NoInternetDialog.dialog.dismiss();
                                    }
                                    // Every key is consumed while the dialog is up. Only back
                                    // dismisses it.
                                    return true;
                                }
                            });
                }
            }
        });
        recipeButton.setOnClickListener(new BlogButtonListener(this));
        cartItems.clear();
        getCategoryOptions();
        loadMenuOptions();
        crossSellItems.clear();
        getCrossSellListItems();
        // Colours and button backgrounds are applied only when a button colour is set.
        // buttonTextColor and buttonOpacity must then also parse.
        if (!tabColor.equalsIgnoreCase("")) {
            optionsTextView.setTextColor(Color.parseColor(buttonTextColor));
            optionsTextRow.setBackgroundResource(R.drawable.textview_bg_option);
            GradientDrawable textViewDrawable = (GradientDrawable) optionsTextRow.getBackground();
            textViewDrawable.setColor(Color.parseColor(tabColor));
            plusButton.setTextColor(Color.parseColor(buttonTextColor));
            unitQtyPlusButton.setTextColor(Color.parseColor(buttonTextColor));
            minusButton.setTextColor(Color.parseColor(buttonTextColor));
            unitQtyMinusButton.setTextColor(Color.parseColor(buttonTextColor));
            Float.parseFloat(buttonOpacity);
            plusButton.setBackground(DrawableFactory.plusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            Float.parseFloat(buttonOpacity);
            unitQtyPlusButton.setBackground(DrawableFactory.plusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            Float.parseFloat(buttonOpacity);
            minusButton.setBackground(DrawableFactory.minusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            Float.parseFloat(buttonOpacity);
            unitQtyMinusButton.setBackground(DrawableFactory.minusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            quantityView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable textDrawable = (GradientDrawable) quantityView.getBackground();
            textDrawable.setColor(Color.WHITE);
            // A 2 px tab-coloured stroke outlines both quantity fields on a white fill.
            int strokeWidth = 2;
            textDrawable.setStroke(strokeWidth, Color.parseColor(tabColor));
            unitQuantityView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable textDrawable1 = (GradientDrawable) unitQuantityView.getBackground();
            textDrawable1.setColor(Color.WHITE);
            textDrawable1.setStroke(strokeWidth, Color.parseColor(tabColor));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, plusButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, minusButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, unitQtyPlusButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, unitQtyMinusButton);
            }
        }
        plusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch handlers swap to the highlight background on press and restore the normal
                // one on up or cancel. They return false so click listeners still fire.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.plusButtonPressedBackground(
                            tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        // A from/to alpha of equal values with fill-after holds the button at the
                        // configured opacity.
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        unitQtyPlusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(DrawableFactory.plusButtonPressedBackground(tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    unitQtyPlusButton.setTextColor(Color
                            .parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyPlusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    unitQtyPlusButton.setTextColor(Color
                            .parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyPlusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });

        minusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.minusButtonPressedBackground(
                            tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        minusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        minusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        unitQtyMinusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(DrawableFactory.minusButtonPressedBackground(
                            tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    unitQtyMinusButton.setTextColor(Color
                            .parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyMinusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    unitQtyMinusButton.setTextColor(Color
                            .parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyMinusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });

        LinearLayout imageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        imageLayout.setBackgroundColor(Color.WHITE);


        RelativeLayout dMainlayout1 = (RelativeLayout) findViewById(R.id.title);

        backButton = (ImageView) findViewById(R.id.tbackbtn);
        cartImageView = (ImageView) findViewById(R.id.cartimage);
        cartSizeView = (TextView) findViewById(R.id.cartsize);

        FrameLayout cart_layout_fram = (FrameLayout) findViewById(R.id.cart_frame_layout);
        if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
            cart_layout_fram.setBackgroundResource(R.drawable.cart_bg_lonestar);
            cartImageView.setImageResource(R.drawable.lonestar_cart);
            // This app id gets a larger cart icon and badge frame. The sizes are in raw pixels.
            cartImageView.getLayoutParams().height = 230;
            cartImageView.getLayoutParams().width = 230;
            cartImageView.requestLayout();
            cart_layout_fram.getLayoutParams().width = 170;

            // A 3 sp padding is converted to pixels for the badge, so it scales with font
            // settings.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    3,
                    getResources().getDisplayMetrics()));
            cartSizeView.setPadding(0, padding, padding, 0);

        } else {
            cartImageView.setImageResource(R.drawable.cart);
        }
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                headerView.setVisibility(View.VISIBLE);
                if (!headerBgColor.equalsIgnoreCase("")) {
                    dMainlayout1.setBackground(DrawableFactory.titleBarBackground(
                            headerBgColor));
                    float fade_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                    dMainlayout1.setElevation(fade_elevation);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int darkColor1 = Color.parseColor(headerBgColor);
                    int opacity1 = Color.alpha(darkColor1);
                    int red1 = Color.red(darkColor1);
                    int green1 = Color.green(darkColor1);
                    int blue1 = Color.blue(darkColor1);
                    // The status bar uses the title colour darkened to 80 percent per channel. For
                    // example, red 200 becomes 160.
                    int red1Dark = Math.round(red1 * 0.80f);
                    int green1Dark = Math.round(green1 * 0.80f);
                    int blue1Dark = Math.round(blue1 * 0.80f);
                    // Multiplying by 0.8 keeps each channel within 0..204, so the clamp to 255
                    // never changes the value.
                    red1 = Math.min(red1Dark, 255);
                    green1 = Math.min(green1Dark, 255);
                    WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
                }
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    if (!headerBgColor.equalsIgnoreCase("")) {
                        cartSizeView.setTextColor(Color.parseColor(headerBgColor));
                    } else {
                        cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }
                String titleFontPath = null;
                // An unlisted font name leaves the path null, and createFromAsset would then fail.
                // Only the eight listed names are supported.
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        titleFontPath = "fonts/arial.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                        titleFontPath = "fonts/courier new.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                        titleFontPath = "fonts/georgia regular.ttf";
                    } else if (headerFontStyle
                            .equalsIgnoreCase("Times New Roman")) {
                        titleFontPath = "fonts/times new roman regular.ttf";
                    } else if (headerFontStyle
                            .equalsIgnoreCase("Trebuchet MS")) {
                        titleFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                        titleFontPath = "fonts/verdana regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                        titleFontPath = "fonts/cambria.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        titleFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface dType = Typeface.createFromAsset(getAssets(),
                            titleFontPath);
                    headerView.setTypeface(dType);
                    if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartSizeView.setTypeface(dType, Typeface.BOLD);
                    } else {
                        cartSizeView.setTypeface(dType);

                    }

                }
                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(
                            Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartImageView.setColorFilter(
                                Color.parseColor(headerTextColor),
                                PorterDuff.Mode.MULTIPLY);
                        cartSizeView.setTextColor(Color.parseColor(headerTextColor));
                    }
                }
            } else {
                headerView.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    dMainlayout1.setBackground(DrawableFactory.titleBarBackground(
                            bgColor));
                    float fade_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                    dMainlayout1.setElevation(fade_elevation);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int darkColor1 = Color.parseColor(bgColor);
                    int opacity1 = Color.alpha(darkColor1);
                    int red1 = Color.red(darkColor1);
                    int green1 = Color.green(darkColor1);
                    int blue1 = Color.blue(darkColor1);
                    int red1Dark = Math.round(red1 * 0.80f);
                    int green1Dark = Math.round(green1 * 0.80f);
                    int blue1Dark = Math.round(blue1 * 0.80f);
                    red1 = Math.min(red1Dark, 255);
                    green1 = Math.min(green1Dark, 255);
                    WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
                }
                // Without a visible title the bar is made transparent. It replaces any coloured
                // background set just above.
                dMainlayout1.setBackgroundColor(0);
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
                } else {
                    cartSizeView.setTextColor(Color.parseColor("#000000"));
                }
                backButton.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
                cartImageView.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
            }
        } else {
            headerView.setVisibility(View.INVISIBLE);
            if (!bgColor.equalsIgnoreCase("")) {
                dMainlayout1.setBackground(DrawableFactory.titleBarBackground(
                        bgColor));
                float fade_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                dMainlayout1.setElevation(fade_elevation);
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int darkColor1 = Color.parseColor(bgColor);
                int opacity1 = Color.alpha(darkColor1);
                int red1 = Color.red(darkColor1);
                int green1 = Color.green(darkColor1);
                int blue1 = Color.blue(darkColor1);
                int red1Dark = Math.round(red1 * 0.80f);
                int green1Dark = Math.round(green1 * 0.80f);
                int blue1Dark = Math.round(blue1 * 0.80f);
                red1 = Math.min(red1Dark, 255);
                green1 = Math.min(green1Dark, 255);
                WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
            }
            dMainlayout1.setBackgroundColor(0);
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
            } else {
                cartSizeView.setTextColor(Color.parseColor("#000000"));
            }
        }

        // Section bar colours, when set, override the title colours chosen earlier. They only
        // apply when a title is shown.
        if (groupLength != 0) {
            if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                String SectionBarColor = MenuColorssettings.getString("SectionBarColor", "");
                String SectionBarTxtColor = MenuColorssettings.getString("SectionBarTextColor", "");
                if (!SectionBarTxtColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(SectionBarTxtColor));
                    backButton.setColorFilter(Color.parseColor(SectionBarTxtColor), PorterDuff.Mode.MULTIPLY);
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartImageView.setColorFilter(Color.parseColor(SectionBarTxtColor), PorterDuff.Mode.MULTIPLY);
                        cartSizeView.setTextColor(Color.parseColor(SectionBarTxtColor));
                    }
                }
                if (!SectionBarColor.equalsIgnoreCase("")) {
                    dMainlayout1.setBackground(DrawableFactory.titleBarBackground(SectionBarColor));
                    float fade_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                    dMainlayout1.setElevation(fade_elevation);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int darkColor1 = Color.parseColor(SectionBarColor);
                    int opacity1 = Color.alpha(darkColor1);
                    int red1 = Color.red(darkColor1);
                    int green1 = Color.green(darkColor1);
                    int blue1 = Color.blue(darkColor1);
                    int red1Dark = Math.round(red1 * 0.80f);
                    int green1Dark = Math.round(green1 * 0.80f);
                    int blue1Dark = Math.round(blue1 * 0.80f);
                    red1 = Math.min(red1Dark, 255);
                    green1 = Math.min(green1Dark, 255);
                    WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
                }
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    if (!SectionBarColor.equalsIgnoreCase("")) {
                        cartSizeView.setTextColor(Color.parseColor(SectionBarColor));
                    } else {
                        cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }
            }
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

            typeface = Typeface.createFromAsset(getAssets(), bodyFontPath);
            instructionsInput.setTypeface(typeface);
            descriptionView.setTypeface(typeface);
            optionsTextView.setTypeface(typeface);
            popularLabel.setTypeface(typeface);
            spicyLabel.setTypeface(typeface);
            vegetarianLabel.setTypeface(typeface);
            glutenFreeLabel.setTypeface(typeface);
            rawLabel.setTypeface(typeface);
            perUnitQuantityText.setTypeface(typeface);
            quantityView.setTypeface(typeface);
            unitQuantityView.setTypeface(typeface);
            shippingPriceView.setTypeface(typeface);
            amountView.setTypeface(typeface);
        }
        // Body text colour reaches the instructions, description, diet labels and shipping price.
        // The amount view keeps its own colour.
        if (!forecolor.equalsIgnoreCase("")) {
            instructionsInput.setTextColor(Color.parseColor(forecolor));
            descriptionView.setTextColor(Color.parseColor(forecolor));
            popularLabel.setTextColor(Color.parseColor(forecolor));
            spicyLabel.setTextColor(Color.parseColor(forecolor));
            vegetarianLabel.setTextColor(Color.parseColor(forecolor));
            glutenFreeLabel.setTextColor(Color.parseColor(forecolor));
            rawLabel.setTextColor(Color.parseColor(forecolor));
            shippingPriceView.setTextColor(Color.parseColor(forecolor));
        }
        if (!tabColor.equalsIgnoreCase("")) {
            instructionsInput.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable textDrawable2 = (GradientDrawable) instructionsInput.getBackground();
            textDrawable2.setColor(Color.TRANSPARENT);
            textDrawable2.setStroke(2, Color.parseColor(tabColor));
        }
        headerTextColor.equalsIgnoreCase("");
        if (!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                headerFontPath = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                headerFontPath = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                headerFontPath = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                headerFontPath = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                headerFontPath = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                headerFontPath = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                headerFontPath = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                headerFontPath = "fonts/franklin gothic book.ttf";
            }
            headerTypeface = Typeface.createFromAsset(getAssets(),
                    headerFontPath);
            headerView.setTypeface(headerTypeface);
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                cartSizeView.setTypeface(headerTypeface, Typeface.BOLD);
            } else {
                cartSizeView.setTypeface(headerTypeface);

            }
        }

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Trebuchet MS")) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }
            buttonTypeface = Typeface.createFromAsset(getAssets(),
                    buttonFontPath);
            unitQtyMinusButton.setTypeface(buttonTypeface);
            unitQtyPlusButton.setTypeface(buttonTypeface);
            plusButton.setTypeface(buttonTypeface);
            minusButton.setTypeface(buttonTypeface);
        }
        if (!tabColor.equalsIgnoreCase("")) {
            addToCartButton.setTextColor(Color.parseColor(buttonTextColor));
            recipeButton.setTextColor(Color.parseColor(buttonTextColor));
            seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));
            Float.parseFloat(buttonOpacity);
            recipeButton.setBackground(DrawableFactory.buttonBackground(this,
                    tabColor, buttonShadowColor, 8));
            Float.parseFloat(buttonOpacity);
            seeVideoButton.setBackground(DrawableFactory.buttonBackground(this,
                    tabColor, buttonShadowColor, 8));
            Float.parseFloat(buttonOpacity);
            addToCartButton.setBackground(DrawableFactory.buttonBackground(this,
                    tabColor, buttonShadowColor, 8));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, addToCartButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, recipeButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, seeVideoButton);
            }
        }
        recipeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    recipeButton.setBackground(DrawableFactory.buttonPressedBackground(
                            FoodOrderingCategeryItemDetails.this, tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    recipeButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    recipeButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        recipeButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    recipeButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    recipeButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        recipeButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        seeVideoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    seeVideoButton.setBackground(DrawableFactory.buttonPressedBackground(
                            FoodOrderingCategeryItemDetails.this, tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    seeVideoButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        seeVideoButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    seeVideoButton.setTextColor(Color
                            .parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    seeVideoButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        seeVideoButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        addToCartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Float.parseFloat(buttonOpacity);
                    addToCartButton.setBackground(DrawableFactory.buttonPressedBackground(
                            FoodOrderingCategeryItemDetails.this, tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    addToCartButton.setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    addToCartButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        addToCartButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    addToCartButton
                            .setTextColor(Color.parseColor(buttonTextColor));
                    Float.parseFloat(buttonOpacity);
                    addToCartButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        addToCartButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        Button dbackButton = (Button) findViewById(R.id.dbackbtn);
        RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodOrderingCategeryItemDetails.this.finish();
            }
        });
        // View-only items hide the add button and show a notice. Any other value leaves its
        // visibility as laid out.
        if (viewOnly != null) {
            if (viewOnly.equalsIgnoreCase("true")) {
                addToCartButton.setVisibility(View.GONE);
                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                        "DineIn only. Not available for ordering", fontStyle);
            } else if (viewOnly.equalsIgnoreCase("false")) {
                addToCartButton.setVisibility(View.VISIBLE);
            }
        }
        // A null mode is replaced by a single space, so the equalsIgnoreCase calls below never see
        // null and fall into the new-item branch.
        if (orderMode == null) {
            orderMode = " ";
        }
        if (orderMode.equalsIgnoreCase("Order")) {
            addToCartButton.setText("Update Item");
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // In Order mode all selection state is copied from CartStore at editIndex. editIndex
            // must therefore be a valid position in every one of these lists.
            selectedChoices = new ArrayList<Choice>(CartStore.getSelectedChoices().get(editIndex));
            selectedChoiceIds = new ArrayList<String>(CartStore.getSelectedChoiceIds().get(editIndex));
            selectedOptionIds = CartStore.getSelectedOptionIds().get(editIndex);
            optionChoices = CartStore.getOptionChoices().get(editIndex);
            new ArrayList<>();

            itemDetails = new HashMap<String, String>(CartStore.getSelectedItems().get(editIndex));
            itemDetailsList = new ArrayList<HashMap<String, String>>();
            itemDetailsList.add(itemDetails);
            optionChoiceStrings = new HashMap<String, String>(CartStore.getOptionChoiceStrings().get(editIndex));
            itemVariationsById = new HashMap<String, ItemVariation>(CartStore.getSelectedItemVariations().get(editIndex));
            grandparentChoices = new HashMap<String, ArrayList<Choice>>(CartStore.getSelectedGrandparentChoices().get(editIndex));
            optionGroupsById = new HashMap<String, OptionGroup>(CartStore.getSelectedOptionGroups().get(editIndex));
            parentChoices = new HashMap<String, ArrayList<ParentChoice>>(CartStore.getSelectedParentChoices().get(editIndex));
            childChoices = new HashMap<String, ArrayList<ChildChoice>>(CartStore.getSelectedChildChoices().get(editIndex));
            grandparentChoicesNew = new HashMap<String, ArrayList<FormItem>>(CartStore.getSelectedGrandparentChoicesNew().get(editIndex));
            parentChoicesNew = new HashMap<String, ArrayList<HashMap<String, String>>>(CartStore.getSelectedParentChoicesNew().get(editIndex));
            childChoicesNew = new HashMap<String, ArrayList<OrderOption>>(CartStore.getSelectedChildChoicesNew().get(editIndex));
            new ArrayList<>();
            // The selected choices and ids copied just above are replaced here by empty lists, so
            // the edit starts with no choices selected.
            selectedChoices = new ArrayList<Choice>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            selectedChoiceIds = new ArrayList<String>();
            // Price, image, recipe and video values for an edit come from the stored item details,
            // overriding the intent values read earlier.
            formattedPrice = itemDetails.get("Price0");
            thumbnailUrl = itemDetails.get("ThumbnailURL");
            recipeExist = itemDetails.get("RecipeExist");
            videoLinkUrl = itemDetails.get("VideoLinkURL");
            categoryId = itemDetails.get("CategoryId");
            if (recipeExist != null) {
                if (recipeExist.equalsIgnoreCase("true")) {
                    recipeButton.setVisibility(View.VISIBLE);
                } else {
                    recipeButton.setVisibility(View.GONE);
                }
            } else {
                recipeButton.setVisibility(View.GONE);
            }
            if (videoLinkUrl != null && !videoLinkUrl.equalsIgnoreCase("")) {
                seeVideoButton.setVisibility(View.VISIBLE);
            } else {
                seeVideoButton.setVisibility(View.GONE);
            }
            // The base price comes from the cart entry being edited, not from the intent's Price
            // extra. This keeps an edited line priced as it was stored.
            basePrice = Double.parseDouble(cart.getPrice(editIndex));
            String Quantity1 = cart.getQuantities().get(editIndex);
            String perQuantity1 = CartStore.getPerQuantities().get(editIndex);
            double amount;
            // A per-quantity of empty or "0" means the item is not priced per unit. The amount is
            // then just quantity times base price. For example, quantity 2 at base 4.50 gives
            // 9.00.
            if (!TextUtils.isEmpty(perQuantity1) && !perQuantity1.equalsIgnoreCase("0")) {
                double quantityCount = Integer.parseInt(Quantity1);
                // With per-unit pricing the amount multiplies all three factors. For example, base
                // 1.25, per-quantity 4 and quantity 3 give 1.25 * 4 * 3 = 15.00.
                amount = basePrice * Integer.parseInt(perQuantity1) * quantityCount;
                // perUnitPrice holds quantity times base price. The unit-quantity buttons multiply
                // their count by it later. For example, 3 * 1.25 = 3.75.
                perUnitPrice = (Integer.parseInt(Quantity1) * basePrice);
            } else {
                amount = (Integer.parseInt(Quantity1) * basePrice);
            }
            // The amount is formatted to two decimals before the currency symbol is prefixed. For
            // example, 15.0 shows as "15.00".
            String finalAmount = DecimalFormats.createDecimalFormat("0.00", 2).format(amount);
            amountView.setText(currency + finalAmount);
            // Instructions are looked up at the edit position, keyed by the item id. The text is
            // only filled in when a non-empty remark is stored.
            if (CartStore.getInstructions().size() != 0) {
                HashMap<String, String> itemRemarksMap = new HashMap<String, String>(CartStore.getInstructions().get(editIndex));
                if (itemRemarksMap.get(itemId2) != null) {
                    if (!TextUtils.isEmpty(itemRemarksMap.get(itemId2))) {
                        instructionsInput.setText(itemRemarksMap.get(itemId2));
                    }
                }
            }
        } else {
            selectedChoices = new ArrayList<Choice>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            itemDetailsList = new ArrayList<HashMap<String, String>>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            selectedChoiceIds = new ArrayList<String>();
            // An empty price string is treated as zero, so Double.valueOf below does not fail on
            // "".
            if (price.equalsIgnoreCase("")) {
                price = "0.00";
            }
            // The two-decimal string is both shown and stored as Price0. basePrice is later parsed
            // back from this same string.
            formattedPrice = DecimalFormats.createDecimalFormat("0.00", 2).format(Double.valueOf(price));
            itemDetails.put("MenuId", itemId2);
            itemDetails.put("CategoryId", categoryId);
            itemDetails.put("Price0", formattedPrice);

            itemDetails.put("ThumbnailURL", thumbnailUrl);
            itemDetails.put("RecipeExist", recipeExist);
            itemDetails.put("VideoLinkURL", videoLinkUrl);
            itemDetailsList.add(itemDetails);
            LabelValueBinder.bind(new StringBuilder().append(currency), formattedPrice, amountView);
            // basePrice is added to rather than replaced. Whatever it held before this point is
            // carried into the total.
            basePrice = Double.parseDouble(formattedPrice) + basePrice;
        }
        // A null or empty thumbnail hides the image. Only a non-empty URL is loaded.
        if (thumbnailUrl == null) {
            itemImage.setVisibility(View.GONE);
        } else if (!thumbnailUrl.equalsIgnoreCase("")) {
            itemImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(thumbnailUrl).into(itemImage);
        } else {
            itemImage.setVisibility(View.GONE);
        }
        itemImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The image stays disabled after opening the enlarged view or while offline, until
                // the dialog is closed with back.
                itemImage.setEnabled(false);
                if (Internet_Service.isConnected) {
                    Intent iv = new Intent(FoodOrderingCategeryItemDetails.this,
                            ItemImageEnlarge.class);
                    iv.putExtra("ThumbnailURL", thumbnailUrl);
                    iv.putExtra("Name", categoryName);
                    startActivity(iv);
                } else {
                    NoInternetDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    NoInternetDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean b = NoInternetDialog.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                NoInternetDialog.dialog.cancel();
                                Intent iv = new Intent(FoodOrderingCategeryItemDetails.this,
                                        ItemImageEnlarge.class);
                                iv.putExtra("ThumbnailURL", thumbnailUrl);
                                iv.putExtra("Name", categoryName);
                                startActivity(iv);
                            }
                        }
                    });
                    NoInternetDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        itemImage.setEnabled(true);
                                        NoInternetDialog.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        nameView.setText(itemId2);
        headerView.setText(categoryName);
        itemNameView.setText(categoryName);
        if (description == null) {
            descriptionView.setVisibility(View.GONE);
        } else if (!description.equalsIgnoreCase("")) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // Each diet flag shows its icon and label only when it equals "true". The else branches
        // for empty flags all act on the popular views.
        if (popularItem != null && !popularItem.equalsIgnoreCase("")) {
            if (popularItem.equalsIgnoreCase("true")) {
                popularLabel.setVisibility(View.VISIBLE);
                popularIcon.setVisibility(View.VISIBLE);
            } else {
                popularLabel.setVisibility(View.GONE);
                popularIcon.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (spicyItem != null && !spicyItem.equalsIgnoreCase("")) {
            if (spicyItem.equalsIgnoreCase("true")) {
                spicyLabel.setVisibility(View.VISIBLE);
                spicyIcon.setVisibility(View.VISIBLE);
            } else {
                spicyLabel.setVisibility(View.GONE);
                spicyIcon.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (vegetarian != null && !vegetarian.equalsIgnoreCase("")) {
            if (vegetarian.equalsIgnoreCase("true")) {
                vegetarianIcon.setVisibility(View.VISIBLE);
                vegetarianLabel.setVisibility(View.VISIBLE);
            } else {
                vegetarianIcon.setVisibility(View.GONE);
                vegetarianLabel.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (glutenFreeItem != null && !glutenFreeItem.equalsIgnoreCase("")) {
            if (glutenFreeItem.equalsIgnoreCase("true")) {
                glutenFreeIcon.setVisibility(View.VISIBLE);
                glutenFreeLabel.setVisibility(View.VISIBLE);
            } else {
                glutenFreeIcon.setVisibility(View.GONE);
                glutenFreeLabel.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (rawItem != null && !rawItem.equalsIgnoreCase("")) {
            if (rawItem.equalsIgnoreCase("true")) {
                rawIcon.setVisibility(View.VISIBLE);
                rawLabel.setVisibility(View.VISIBLE);
            } else {
                rawIcon.setVisibility(View.GONE);
                rawLabel.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        // A new CartStore is created before counting. The counts come from the store's shared
        // static lists, not from this instance's own state.
        cart = new CartStore();
        int cartsize = 0;
        // The badge shows the sum of all cart quantities, not the number of lines. For example,
        // quantities 2 and 3 show 5.
        for (int i = 0; i < cart.getCartQuantities().size(); i++) {
            cartsize = cartsize + Integer.parseInt(cart.getCartQuantities().get(i));
        }
        cartSizeView.setText(String.valueOf(cartsize));
        headerTextColor.equalsIgnoreCase("");
        if (!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                headerFontPath = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                headerFontPath = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                headerFontPath = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                headerFontPath = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                headerFontPath = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                headerFontPath = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                headerFontPath = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                headerFontPath = "fonts/franklin gothic book.ttf";
            }
            headerTypeface = Typeface.createFromAsset(getAssets(),
                    headerFontPath);
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                cartSizeView.setTypeface(headerTypeface, Typeface.BOLD);
            } else {
                cartSizeView.setTypeface(headerTypeface);
            }
        }
        AppController.register(this);
        // Shipping orders load restaurant info only. All other order types fetch menu details,
        // variations, options and tax.
        if (orderType.equalsIgnoreCase("Shipping")) {
            fetchRestaurantInfo();
        } else {
            fetchMenuDetails();
            fetchItemVariations();
            loadItemOptions();
            fetchTaxForCategory();
        }
        // In Order mode both quantity fields are parsed as integers. The Quantity extra and the
        // saved perQuantity must therefore be numeric strings.
        if (orderMode.equalsIgnoreCase("Order")) {
            String quantityValue = in.getStringExtra("Quantity");
            int perQuantity3 = Integer.parseInt(perQuantity);
            int quantity2 = Integer.parseInt(quantityValue);
            quantityView.setText(String.valueOf(quantity2));
            unitQuantityView.setText(String.valueOf(perQuantity3));
        }
        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singleQuantity = quantityView.getText().toString();
                // At exactly "50" the count is not increased. The dialog is shown instead, so 50
                // is the highest value this button reaches.
                if (singleQuantity.equalsIgnoreCase("50")) {
                    String phno;
                    SpannableString spanTxt;
                    if (currency.equalsIgnoreCase("₹")) {
                        phno = "5550100100";
                        spanTxt = new SpannableString(phno);
                    } else {
                        phno = "555-010-0100";
                        spanTxt = new SpannableString(phno);
                    }
                    final String number = phno;
                    spanTxt.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            startActivity(callIntent);
                        }

                    }, 0, spanTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetails.this);
                    // Concatenating the SpannableString turns it into plain text, so the message
                    // carries the number as text only.
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + spanTxt);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    Button buttonbackground2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    float px = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    // The dimension is converted from pixels back to scaled units, because
                    // setTextSize(float) takes sp.
                    int textSize = (int) (px / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    buttonbackground2.setTextSize(textSize);
                    buttonbackground1.setTextSize(textSize);
                    float px3 = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    int textSize3 = (int) (px3 / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    messageText.setTextSize(textSize3);
                    String fontPath = null;
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface buttonfontName = Typeface.createFromAsset(getAssets(),
                                fontPath);
                        buttonbackground2.setTypeface(buttonfontName);
                        buttonbackground1.setTypeface(buttonfontName);
                        messageText.setTypeface(buttonfontName);
                    }
                } else {
                    int add = Integer.parseInt(singleQuantity) + 1;
                    quantityView.setText(String.valueOf(add));
                    double finalAmount;
                    // A price type that is set and not "Fixed" means per-unit pricing. The total
                    // is then unit count times base price times quantity.
                    if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                        // For example, unit count 2, base 3.00 and new quantity 4 give 24.00.
                        // perUnitPrice becomes 4 * 3.00 = 12.00.
                        finalAmount = Double.parseDouble(unitQuantityView.getText().toString()) * basePrice * add;
                        perUnitPrice = add * basePrice;
                    } else {
                        finalAmount = (add * basePrice);
                    }

                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.setJoinedText(new StringBuilder(), currency, finalAmount1, amountView);

                    // A stored row for this menu id whose item id differs from the one shown is
                    // removed from both the cart and the database before prices are recomputed.
                    List<CartItem> dmenuItems = orderDatabase.getItemsByMenuId(itemId2,
                            "true");
                    if (dmenuItems.size() != 0) {
                        if (!dmenuItems.get(0).itemId
                                .equalsIgnoreCase(nameView.getText().toString())) {
                            cart.removeItem(dmenuItems.get(0).getPosition());
                            orderDatabase.deleteItem(
                                    dmenuItems.get(0).rowId, itemId2);
                        }
                    }
                    // The lookups try the shown id, then the category id, first with "false" and
                    // then with "true". The first match supplies the row whose price is
                    // recalculated.
                    if (hasVariations(nameView.getText()
                            .toString(), "false")) {
                        List<CartItem> dmenuItemsInfo = orderDatabase.getItems(nameView
                                .getText().toString(), "false");
                        CartItem menuItem1 = dmenuItemsInfo.get(0);
                        calculateOptionPrice(menuItem1);
                        // The displayed amount minus its first character, the currency symbol, is
                        // saved for this item before the custom price is written.
                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                        orderDatabase.updatePrice(
                                nameView.getText().toString(),
                                String.format("%.02f", customPrice));
                    } else {
                        if (hasVariations(categoryId, "false")) {
                            List<CartItem> dmenuItems2Info = orderDatabase.getItems(categoryId,
                                    "false");
                            CartItem menuItem2 = dmenuItems2Info.get(0);
                            calculateOptionPrice(menuItem2);
                            TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                            orderDatabase.updatePrice(
                                    nameView.getText().toString(),
                                    String.format("%.02f", customPrice));
                        } else {
                            if (hasVariations(nameView.getText().toString(),
                                    "true")) {
                                List<CartItem> dmenuItemsInfo3 = orderDatabase.getItems(
                                        nameView.getText().toString(),
                                        "true");
                                CartItem menuItem3 = dmenuItemsInfo3.get(0);
                                calculateOptionPrice(menuItem3);
                                TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                orderDatabase.updatePrice(
                                        nameView.getText().toString(),
                                        String.format("%.02f", customPrice));
                            } else {
                                if (hasVariations(categoryId,
                                        "true")) {
                                    List<CartItem> dmenuItems4Info = orderDatabase.getItems(categoryId, "true");
                                    CartItem menuItem4 = dmenuItems4Info.get(0);
                                    calculateOptionPrice(menuItem4);
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                                } else {
                                    // When no stored row matches any of the four lookups, nothing
                                    // is written to the database.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });

        unitQtyPlusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singleQuantity = unitQuantityView.getText().toString();
                if (singleQuantity.equalsIgnoreCase("50")) {
                    String phno;
                    SpannableString spanTxt;
                    if (currency.equalsIgnoreCase("₹")) {
                        phno = "5550100100";
                        spanTxt = new SpannableString(phno);
                    } else {
                        phno = "555-010-0100";
                        spanTxt = new SpannableString(phno);
                    }
                    final String number = phno;
                    spanTxt.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            startActivity(callIntent);
                        }

                    }, 0, spanTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetails.this);
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + spanTxt);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    Button buttonbackground2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    float px = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    int textSize = (int) (px / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    buttonbackground2.setTextSize(textSize);
                    buttonbackground1.setTextSize(textSize);
                    float px3 = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    int textSize3 = (int) (px3 / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    messageText.setTextSize(textSize3);
                    String fontPath = null;
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface buttonfontName = Typeface.createFromAsset(getAssets(),
                                fontPath);
                        buttonbackground2.setTypeface(buttonfontName);
                        buttonbackground1.setTypeface(buttonfontName);
                        messageText.setTypeface(buttonfontName);
                    }
                } else {
                    int add = Integer.parseInt(singleQuantity) + 1;
                    unitQuantityView.setText(String.valueOf(add));
                    // A zero perUnitPrice means no quantity change has set it yet. Base price is
                    // used so the first press does not show 0.00.
                    if (perUnitPrice == 0.00) {
                        perUnitPrice = basePrice;
                    }
                    // The unit total here is the unit count times perUnitPrice. For example, 3
                    // units at 3.75 give 11.25.
                    double finalAmount = (add * perUnitPrice);
                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.setJoinedText(new StringBuilder(), currency, finalAmount1, amountView);
                }
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singleQuantity = quantityView.getText().toString();
                // The quantity never drops below 1. At 1, the press only runs the database refresh
                // below.
                if (Integer.parseInt(singleQuantity) != 1) {
                    int minus = Integer.parseInt(singleQuantity) - 1;
                    quantityView.setText(String.valueOf(minus));
                    double finalAmount;
                    if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                        finalAmount = Double.parseDouble(unitQuantityView.getText().toString()) * basePrice * minus;
                        perUnitPrice = minus * basePrice;
                    } else {
                        finalAmount = (minus * basePrice);
                    }
                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.setJoinedText(new StringBuilder(), currency, finalAmount1, amountView);
                }
                // Unlike the plus handler, this database refresh runs even when the quantity was
                // already 1.
                List<CartItem> dmenuItems = orderDatabase.getItemsByMenuId(itemId2,
                        "true");
                if (dmenuItems.size() != 0) {
                    if (!dmenuItems.get(0).itemId
                            .equalsIgnoreCase(nameView.getText().toString())) {
                        cart.removeItem(dmenuItems.get(0).getPosition());
                        orderDatabase.deleteItem(
                                dmenuItems.get(0).rowId, itemId2);
                    }
                }

                if (hasVariations(nameView.getText().toString(),
                        "false")) {
                    List<CartItem> dmenuItemsInfo = orderDatabase.getItems(nameView.getText()
                            .toString(), "false");
                    CartItem menuItem1 = dmenuItemsInfo.get(0);
                    calculateOptionPrice(menuItem1);
                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                } else {
                    if (hasVariations(categoryId, "false")) {
                        List<CartItem> dmenuItems2Info = orderDatabase.getItems(categoryId,
                                "false");
                        CartItem menuItem2 = dmenuItems2Info.get(0);
                        calculateOptionPrice(menuItem2);
                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                        orderDatabase.updatePrice(
                                nameView.getText().toString(),
                                String.format("%.02f", customPrice));
                    } else {
                        if (hasVariations(nameView.getText()
                                .toString(), "true")) {
                            List<CartItem> dmenuItemsInfo3 = orderDatabase.getItems(nameView
                                            .getText().toString(),
                                    "true");
                            CartItem menuItem3 = dmenuItemsInfo3.get(0);
                            calculateOptionPrice(menuItem3);
                            TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                            orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                        } else {
                            if (hasVariations(categoryId, "true")) {
                                List<CartItem> dmenuItems4Info = orderDatabase.getItems(
                                        categoryId, "true");
                                CartItem menuItem4 = dmenuItems4Info.get(0);
                                calculateOptionPrice(menuItem4);
                                TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                                orderDatabase.updatePrice(
                                        nameView.getText().toString(),
                                        String.format("%.02f", customPrice));
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        });
        unitQtyMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singlePerUnitQuantity = unitQuantityView.getText().toString();
                // The unit count never drops below 1. At 1 the press does nothing.
                if (Integer.parseInt(singlePerUnitQuantity) != 1) {
                    int minus = Integer.parseInt(singlePerUnitQuantity) - 1;
                    unitQuantityView.setText(String.valueOf(minus));
                    if (perUnitPrice == 0.00) {
                        perUnitPrice = basePrice;
                    }
                    double finalAmount = (minus * perUnitPrice);
                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.setJoinedText(new StringBuilder(), currency, finalAmount1, amountView);
                }

            }
        });
        ImageView dlogo = (ImageView) findViewById(R.id.dlogo);
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartImageView.setEnabled(false);
                if (Internet_Service.isConnected) {
                    // An empty cart shows a prompt and re-enables the icon right away. Otherwise
                    // the order screen opens and the icon stays disabled.
                    if (CartStore.items.size() == 0) {
                        showAddItemsDialog(FoodOrderingCategeryItemDetails.this);
                        cartImageView.setEnabled(true);
                    } else {
                        openSubmitOrder();
                    }
                } else {
                    NoInternetDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    NoInternetDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean b = NoInternetDialog.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                NoInternetDialog.dialog.cancel();
                                if (CartStore.items.size() == 0) {
                                    showAddItemsDialog(FoodOrderingCategeryItemDetails.this);
                                    cartImageView.setEnabled(true);
                                } else {
                                    openSubmitOrder();
                                }
                            }
                        }
                    });
                    NoInternetDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        cartImageView.setEnabled(true);
                                        NoInternetDialog.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The button is disabled at once to block repeated taps. Each failing path below
                // enables it again.
                addToCartButton.setEnabled(false);
                if (Internet_Service.isConnected) {

                    // The selected option ids are rebuilt from the current groups and items on
                    // every tap. This list is later checked to see whether it holds all required
                    // option ids.
                    selectedOptionIds.clear();
                    ArrayList<HashMap<String, String>> instructionsList = new ArrayList<HashMap<String, String>>();
                    for (int j = 0; j < optionGroups.size(); j++) {
                        selectedOptionIds.add(optionGroups.get(j).optionId);
                    }
                    for (int k = 0; k < optionItems.size(); k++) {
                        selectedOptionIds.add(optionItems.get(k).optionId);

                        // Dropdown options skip the minimum and maximum checks. Only their choice
                        // rows are checked.
                        if (!optionItems.get(k).selectionType.equalsIgnoreCase("Dropdown")) {
                            if (!optionItems.get(k).minOptions.equalsIgnoreCase("")
                                    && !optionItems.get(k).minOptions
                                    .equalsIgnoreCase("0")) {
                                HashMap<String, String> item = new HashMap<String, String>();
                                int minOptionsCount = 0;
                                // The minimum is measured as how many entries in optionItems share
                                // this option id. An option with min 2 and two selected entries
                                // passes.
                                for (int l = 0; l < optionItems.size(); l++) {
                                    if (optionItems.get(k).optionId
                                            .equalsIgnoreCase(optionItems
                                                    .get(l).optionId)) {
                                        minOptionsCount = minOptionsCount + 1;
                                    }
                                }
                                item.put("Path", optionItems.get(k).path);
                                item.put("IsChecked", "true");
                                // MinOptions is stored as the text "true" or "false". The scan
                                // below compares these strings, not booleans.
                                item.put("MinOptions", String
                                        .valueOf((Integer.parseInt(optionItems.get(k).minOptions) <= minOptionsCount)));
                                item.put("MinOptionsCount", optionItems.get(k).minOptions);
                                item.put("Quantity", "true");
                                item.put("QuantityCount", optionItems.get(k).maxQuantity);
                                instructionsList.add(item);
                            }
                            if (!optionItems.get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                    && !optionItems.get(k).maxQuantityEnabled
                                    .equalsIgnoreCase("false")
                                    && !optionItems.get(k).maxQuantity
                                    .equalsIgnoreCase("0")) {
                                HashMap<String, String> optionMaxQuantity = new HashMap<String, String>();
                                int optionMaxQuantitycount = 0;
                                // The maximum check sums the quantity field of every entry with
                                // this option id. It passes only when the sum equals maxQuantity
                                // exactly; a lower or higher sum fails.
                                for (int l = 0; l < optionItems.size(); l++) {
                                    if (optionItems.get(k).optionId
                                            .equalsIgnoreCase(optionItems
                                                    .get(l).optionId)) {
                                        int quantity11 = Integer
                                                .parseInt(optionItems
                                                        .get(l).quantity);
                                        optionMaxQuantitycount = quantity11
                                                + optionMaxQuantitycount;
                                    }
                                }
                                // The check also passes when the maximum is disabled, empty or
                                // "0". The enclosing condition already excludes most of these
                                // cases.
                                boolean optionMaxQuantityBool = optionItems
                                        .get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                        || !optionItems
                                        .get(k).maxQuantityEnabled
                                        .equalsIgnoreCase("true")
                                        || optionItems
                                        .get(k).maxQuantity.equalsIgnoreCase("")
                                        || optionItems
                                        .get(k).maxQuantity
                                        .equalsIgnoreCase("0")
                                        || Integer
                                        .parseInt(optionItems
                                                .get(k).maxQuantity) == optionMaxQuantitycount;

                                optionMaxQuantity.put("Path",
                                        optionItems.get(k).path);
                                optionMaxQuantity.put("IsChecked", "true");
                                optionMaxQuantity.put("MinOptions", "true");
                                optionMaxQuantity.put("MinOptionsCount",
                                        optionItems.get(k).minOptions);
                                optionMaxQuantity.put("Quantity",
                                        String.valueOf(optionMaxQuantityBool));
                                optionMaxQuantity.put("QuantityCount",
                                        optionItems.get(k).maxQuantity);
                                instructionsList.add(optionMaxQuantity);
                            }
                        }
                        // Checking For Choices
                        if (optionItems.get(k).hasChoices) {
                            for (int a = 0; a < choiceRows.size(); a++) {
                                if (optionItems.get(k).optionId
                                        .equalsIgnoreCase(choiceRows.get(a)
                                                .get("OptionId1"))) {
                                    if (optionItems.get(k).choiceId
                                            .equalsIgnoreCase(choiceRows.get(a)
                                                    .get("ChoiceId1"))) {
                                        HashMap<String, String> optionChoice = new HashMap<String, String>();
                                        int minOptionsCount = 0;
                                        boolean isChecked = false;
                                        for (int b = 0; b < categoryGroups
                                                .size(); b++) {
                                            // A choice row counts as answered when its option id
                                            // appears in categoryGroups. Rows with MinSize "0" do
                                            // not add to the minimum count.
                                            if (choiceRows.get(a)
                                                    .get("OptionId")
                                                    .equalsIgnoreCase(
                                                            categoryGroups
                                                                    .get(b).optionId)) {
                                                if (!choiceRows.get(a)
                                                        .get("MinSize")
                                                        .equalsIgnoreCase("0")) {
                                                    minOptionsCount = minOptionsCount + 1;
                                                }
                                                isChecked = true;
                                            }
                                        }
                                        if (!isChecked) {
                                            // An unanswered check-box row with MinSize "0" passes.
                                            // A multiline text box row always passes.
                                            if (choiceRows
                                                    .get(a)
                                                    .get("MultipleSelections")
                                                    .equalsIgnoreCase(
                                                            "CheckBoxes")) {
                                                if (choiceRows.get(a)
                                                        .get("MinSize")
                                                        .equalsIgnoreCase("0")) {
                                                    isChecked = true;
                                                }
                                            } else if (choiceRows.get(a)
                                                    .get("MultipleSelections")
                                                    .equalsIgnoreCase(
                                                            "Multiline Textbox")) {
                                                isChecked = true;
                                            }
                                        }

                                        optionChoice.put("Path", choiceRows.get(a)
                                                .get("OptionName"));

                                        optionChoice.put("IsChecked",
                                                String.valueOf(isChecked));


                                        // The choice minimum passes when MinSize is at most the
                                        // number of matching groups with a non-zero MinSize. A
                                        // MinSize of 0 always passes.
                                        optionChoice.put(
                                                "MinOptions",
                                                String.valueOf((Integer
                                                        .parseInt(choiceRows
                                                                .get(a)
                                                                .get("MinSize")) <= minOptionsCount)));
                                        optionChoice.put("MinOptionsCount",
                                                choiceRows.get(a)
                                                        .get("MinSize"));
                                        optionChoice.put("Quantity", "true");
                                        optionChoice.put("QuantityCount", "");
                                        instructionsList.add(optionChoice);
                                    }
                                }
                            }
                        }
                    }

                    String menuOptionPath = "", minOptions = "", menuOptionMinSizeCount = "", optionQuantity = "";
                    boolean isChecked = true, quantityMatches = true;
                    // Only the first failing entry is reported. A missing required choice, then a
                    // minimum, then a quantity mismatch decide the message, in that order.
                    for (int k = 0; k < instructionsList.size(); k++) {
                        // quantityMatches is reset for every entry, so only the entry that breaks
                        // the loop decides the final value.
                        quantityMatches = true;
                        if (instructionsList.get(k).get("IsChecked")
                                .equalsIgnoreCase("false")) {
                            menuOptionPath = instructionsList.get(k)
                                    .get("Path");
                            isChecked = false;
                            minOptions = "true";
                            break;
                        } else {

                            if (instructionsList.get(k).get("MinOptions")
                                    .equalsIgnoreCase("false")) {
                                menuOptionPath = instructionsList.get(k)
                                        .get("Path");
                                menuOptionMinSizeCount = instructionsList
                                        .get(k).get("MinOptionsCount");
                                isChecked = true;
                                minOptions = "false";
                                break;
                            } else if (instructionsList.get(k)
                                    .get("Quantity")
                                    .equalsIgnoreCase("false")) {
                                menuOptionPath = instructionsList.get(k)
                                        .get("Path");
                                optionQuantity = instructionsList.get(k)
                                        .get("QuantityCount");
                                isChecked = true;
                                quantityMatches = false;
                                minOptions = "true";
                                break;
                            }
                        }
                    }
                    if (isChecked == false) {
                        addToCartButton.setEnabled(true);
                        AlertHelper.show(
                                context,
                                "Please select Required Choices in "
                                        + menuOptionPath, fontStyle);
                    } else if (minOptions.equalsIgnoreCase("false")) {
                        addToCartButton.setEnabled(true);
                        AlertHelper
                                .show(context,
                                        "Please select at least "
                                                + menuOptionMinSizeCount
                                                + " item(s) from "
                                                + menuOptionPath, fontStyle);

                    } else if (quantityMatches == false) {
                        addToCartButton.setEnabled(true);
                        AlertHelper.show(
                                context,
                                "Quantity doesn't match in "
                                        + menuOptionPath, fontStyle);

                    } else if (TextChecks
                            .textEquals(amountView, "$0.00")
                            || TextChecks
                            .textEquals(amountView, "$0")
                            || TextChecks
                            .textEquals(amountView, "₹0.00")
                            || TextChecks
                            .textEquals(amountView, "₹0")) {
                        addToCartButton.setEnabled(true);
                        // With no variations, a zero total is explained by the priced-options
                        // count. If required options are missing, a "Please select Required
                        // Choices" message is shown instead.
                        if (itemVariations.size() == 0) {
                            if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                addToCartButton.setEnabled(true);
                                if (pricedOptions.size() == 0) {
                                    AlertHelper
                                            .show(FoodOrderingCategeryItemDetails.this,
                                                    "This item is not selectable. Please choose other items",
                                                    fontStyle);

                                } else {
                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                            "Select at least one option with pricing", fontStyle);

                                }
                            } else {
                                addToCartButton.setEnabled(true);
                                AlertHelper
                                        .show(context,
                                                "Please select Required Choices",
                                                fontStyle);

                            }
                        } else if (!TextUtils.isEmpty(selectedVariationName)) {
                            if (selectedVariationName
                                    .equalsIgnoreCase("Select Variation")) {
                                AlertHelper
                                        .show(FoodOrderingCategeryItemDetails.this,
                                                "Please Select Variation",
                                                fontStyle);
                            } else {
                                if (pricedOptions.size() == 0) {
                                    AlertHelper
                                            .show(FoodOrderingCategeryItemDetails.this,
                                                    "This item is not selectable. Please choose other items",
                                                    fontStyle);

                                } else {
                                    AlertHelper
                                            .show(FoodOrderingCategeryItemDetails.this,
                                                    "Select at least one option with pricing",
                                                    fontStyle);

                                }

                            }
                        }

                    } else {
                        // The update task starts only when every required option id is selected.
                        // The button stays disabled while the task runs.
                        if (itemVariations.size() == 0) {
                            if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                addToCartButton.setEnabled(false);
                                new OptionUpdateTask().execute(new Void[0]);
                                return;
                            }
                        } else {
                            // When neither a variation name nor an id is set, the handler returns
                            // without a message and leaves the button disabled.
                            if (TextUtils.isEmpty(selectedVariationName)
                                    && TextUtils.isEmpty(selectedVariationId)) {
                                return;
                            }
                            if (selectedVariationName.equalsIgnoreCase("Select Variation")) {
                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                        "Please Select Variation", fontStyle);
                                addToCartButton.setEnabled(true);
                                return;
                            }
                            if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                addToCartButton.setEnabled(false);
                                new OptionUpdateTask().execute(new Void[0]);
                                return;
                            }
                        }
                        // Reached when required options are missing. The button is enabled again
                        // so the user can retry.
                        addToCartButton.setEnabled(true);
                        AlertHelper.show(context, "Please select Required Choices", fontStyle);
                    }

                } else {
                    NoInternetDialog.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    NoInternetDialog.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The retry path runs the same validation as the connected path above.
                            // Any change to the rules has to be made in both places.
                            boolean b = NoInternetDialog.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                NoInternetDialog.dialog.cancel();
                                selectedOptionIds.clear();
                                ArrayList<HashMap<String, String>> instructionsList = new ArrayList<HashMap<String, String>>();
                                for (int j = 0; j < optionGroups.size(); j++) {
                                    selectedOptionIds.add(optionGroups.get(j).optionId);
                                }
                                for (int k = 0; k < optionItems.size(); k++) {
                                    selectedOptionIds.add(optionItems.get(k).optionId);

                                    if (!optionItems.get(k).selectionType.equalsIgnoreCase("Dropdown")) {
                                        if (!optionItems.get(k).minOptions.equalsIgnoreCase("")
                                                && !optionItems.get(k).minOptions
                                                .equalsIgnoreCase("0")) {
                                            HashMap<String, String> item = new HashMap<String, String>();
                                            int minOptionsCount = 0;
                                            for (int l = 0; l < optionItems.size(); l++) {
                                                if (optionItems.get(k).optionId
                                                        .equalsIgnoreCase(optionItems
                                                                .get(l).optionId)) {
                                                    minOptionsCount = minOptionsCount + 1;
                                                }
                                            }
                                            item.put("Path", optionItems.get(k).path);
                                            item.put("IsChecked", "true");
                                            item.put("MinOptions", String
                                                    .valueOf((Integer.parseInt(optionItems.get(k).minOptions) <= minOptionsCount)));
                                            item.put("MinOptionsCount", optionItems.get(k).minOptions);
                                            item.put("Quantity", "true");
                                            item.put("QuantityCount", optionItems.get(k).maxQuantity);
                                            instructionsList.add(item);
                                        }
                                        if (!optionItems.get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                                && !optionItems.get(k).maxQuantityEnabled
                                                .equalsIgnoreCase("false")
                                                && !optionItems.get(k).maxQuantity
                                                .equalsIgnoreCase("0")) {
                                            HashMap<String, String> optionMaxQuantity = new HashMap<String, String>();
                                            int optionMaxQuantitycount = 0;
                                            for (int l = 0; l < optionItems.size(); l++) {
                                                if (optionItems.get(k).optionId
                                                        .equalsIgnoreCase(optionItems
                                                                .get(l).optionId)) {
                                                    int quantity11 = Integer
                                                            .parseInt(optionItems
                                                                    .get(l).quantity);
                                                    optionMaxQuantitycount = quantity11
                                                            + optionMaxQuantitycount;
                                                }
                                            }
                                            boolean optionMaxQuantityBool = optionItems
                                                    .get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                                    || !optionItems
                                                    .get(k).maxQuantityEnabled
                                                    .equalsIgnoreCase("true")
                                                    || optionItems
                                                    .get(k).maxQuantity.equalsIgnoreCase("")
                                                    || optionItems
                                                    .get(k).maxQuantity
                                                    .equalsIgnoreCase("0")
                                                    || Integer
                                                    .parseInt(optionItems
                                                            .get(k).maxQuantity) == optionMaxQuantitycount;

                                            optionMaxQuantity.put("Path",
                                                    optionItems.get(k).path);
                                            optionMaxQuantity.put("IsChecked", "true");
                                            optionMaxQuantity.put("MinOptions", "true");
                                            optionMaxQuantity.put("MinOptionsCount",
                                                    optionItems.get(k).minOptions);
                                            optionMaxQuantity.put("Quantity",
                                                    String.valueOf(optionMaxQuantityBool));
                                            optionMaxQuantity.put("QuantityCount",
                                                    optionItems.get(k).maxQuantity);
                                            instructionsList.add(optionMaxQuantity);
                                        }
                                    }
                                    // Checking For Choices
                                    if (optionItems.get(k).hasChoices) {
                                        for (int a = 0; a < choiceRows.size(); a++) {
                                            if (optionItems.get(k).optionId
                                                    .equalsIgnoreCase(choiceRows.get(a)
                                                            .get("OptionId1"))) {
                                                if (optionItems.get(k).choiceId
                                                        .equalsIgnoreCase(choiceRows.get(a)
                                                                .get("ChoiceId1"))) {
                                                    HashMap<String, String> optionChoice = new HashMap<String, String>();
                                                    int minOptionsCount = 0;
                                                    boolean isChecked = false;
                                                    for (int b2 = 0; b2 < categoryGroups
                                                            .size(); b2++) {
                                                        if (choiceRows.get(a)
                                                                .get("OptionId")
                                                                .equalsIgnoreCase(
                                                                        categoryGroups
                                                                                .get(b2).optionId)) {
                                                            if (!choiceRows.get(a)
                                                                    .get("MinSize")
                                                                    .equalsIgnoreCase("0")) {
                                                                minOptionsCount = minOptionsCount + 1;
                                                            }
                                                            isChecked = true;
                                                        }
                                                    }
                                                    if (!isChecked) {
                                                        if (choiceRows
                                                                .get(a)
                                                                .get("MultipleSelections")
                                                                .equalsIgnoreCase(
                                                                        "CheckBoxes")) {
                                                            if (choiceRows.get(a)
                                                                    .get("MinSize")
                                                                    .equalsIgnoreCase("0")) {
                                                                isChecked = true;
                                                            }
                                                        } else if (choiceRows.get(a)
                                                                .get("MultipleSelections")
                                                                .equalsIgnoreCase(
                                                                        "Multiline Textbox")) {
                                                            isChecked = true;
                                                        }
                                                    }

                                                    optionChoice.put("Path", choiceRows.get(a)
                                                            .get("OptionName"));

                                                    optionChoice.put("IsChecked",
                                                            String.valueOf(isChecked));


                                                    optionChoice.put(
                                                            "MinOptions",
                                                            String.valueOf((Integer
                                                                    .parseInt(choiceRows
                                                                            .get(a)
                                                                            .get("MinSize")) <= minOptionsCount)));
                                                    optionChoice.put("MinOptionsCount",
                                                            choiceRows.get(a)
                                                                    .get("MinSize"));
                                                    optionChoice.put("Quantity", "true");
                                                    optionChoice.put("QuantityCount", "");
                                                    instructionsList.add(optionChoice);
                                                }
                                            }
                                        }
                                    }
                                }

                                String menuOptionPath = "", minOptions = "", menuOptionMinSizeCount = "", optionQuantity = "";
                                boolean isChecked = true, quantityMatches = true;
                                for (int k = 0; k < instructionsList.size(); k++) {
                                    quantityMatches = true;
                                    if (instructionsList.get(k).get("IsChecked")
                                            .equalsIgnoreCase("false")) {
                                        menuOptionPath = instructionsList.get(k)
                                                .get("Path");
                                        isChecked = false;
                                        minOptions = "true";
                                        break;
                                    } else {

                                        if (instructionsList.get(k).get("MinOptions")
                                                .equalsIgnoreCase("false")) {
                                            menuOptionPath = instructionsList.get(k)
                                                    .get("Path");
                                            menuOptionMinSizeCount = instructionsList
                                                    .get(k).get("MinOptionsCount");
                                            isChecked = true;
                                            minOptions = "false";
                                            break;
                                        } else if (instructionsList.get(k)
                                                .get("Quantity")
                                                .equalsIgnoreCase("false")) {
                                            menuOptionPath = instructionsList.get(k)
                                                    .get("Path");
                                            optionQuantity = instructionsList.get(k)
                                                    .get("QuantityCount");
                                            isChecked = true;
                                            quantityMatches = false;
                                            minOptions = "true";
                                            break;
                                        }
                                    }
                                }
                                if (isChecked == false) {
                                    addToCartButton.setEnabled(true);
                                    AlertHelper.show(
                                            context,
                                            "Please select Required Choices in "
                                                    + menuOptionPath, fontStyle);
                                } else if (minOptions.equalsIgnoreCase("false")) {
                                    addToCartButton.setEnabled(true);
                                    AlertHelper
                                            .show(context,
                                                    "Please select at least "
                                                            + menuOptionMinSizeCount
                                                            + " item(s) from "
                                                            + menuOptionPath, fontStyle);

                                } else if (quantityMatches == false) {
                                    addToCartButton.setEnabled(true);
                                    AlertHelper.show(
                                            context,
                                            "Quantity doesn't match in "
                                                    + menuOptionPath, fontStyle);

                                } else if (TextChecks
                                        .textEquals(amountView, "$0.00")
                                        || TextChecks
                                        .textEquals(amountView, "$0")
                                        || TextChecks
                                        .textEquals(amountView, "₹0.00")
                                        || TextChecks
                                        .textEquals(amountView, "₹0")) {
                                    addToCartButton.setEnabled(true);
                                    if (itemVariations.size() == 0) {
                                        if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                            addToCartButton.setEnabled(true);
                                            if (pricedOptions.size() == 0) {
                                                AlertHelper
                                                        .show(FoodOrderingCategeryItemDetails.this,
                                                                "This item is not selectable. Please choose other items",
                                                                fontStyle);

                                            } else {
                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                        "Select at least one option with pricing", fontStyle);

                                            }
                                        } else {
                                            addToCartButton.setEnabled(true);
                                            AlertHelper
                                                    .show(context,
                                                            "Please select Required Choices",
                                                            fontStyle);

                                        }
                                    } else if (!TextUtils.isEmpty(selectedVariationName)) {
                                        if (selectedVariationName
                                                .equalsIgnoreCase("Select Variation")) {
                                            AlertHelper
                                                    .show(FoodOrderingCategeryItemDetails.this,
                                                            "Please Select Variation",
                                                            fontStyle);
                                        } else {
                                            if (pricedOptions.size() == 0) {
                                                AlertHelper
                                                        .show(FoodOrderingCategeryItemDetails.this,
                                                                "This item is not selectable. Please choose other items",
                                                                fontStyle);

                                            } else {
                                                AlertHelper
                                                        .show(FoodOrderingCategeryItemDetails.this,
                                                                "Select at least one option with pricing",
                                                                fontStyle);

                                            }

                                        }
                                    }

                                } else {
                                    if (itemVariations.size() == 0) {
                                        if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                            addToCartButton.setEnabled(false);
                                            new OptionUpdateTask().execute(new Void[0]);
                                            return;
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(selectedVariationName)
                                                && TextUtils.isEmpty(selectedVariationId)) {
                                            return;
                                        }
                                        if (selectedVariationName.equalsIgnoreCase("Select Variation")) {
                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                    "Please Select Variation", fontStyle);
                                            addToCartButton.setEnabled(true);
                                            return;
                                        }
                                        if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                            addToCartButton.setEnabled(false);
                                            new OptionUpdateTask().execute(new Void[0]);
                                            return;
                                        }
                                    }
                                    addToCartButton.setEnabled(true);
                                    AlertHelper.show(context, "Please select Required Choices", fontStyle);
                                }
                            }
                        }
                    });
                    NoInternetDialog.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    // Back only closes the dialog and re-enables the button. All
                                    // keys are consumed because the handler returns true.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        addToCartButton.setEnabled(true);
                                        NoInternetDialog.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        // On open, the stored price is refreshed from the first database row that matches the
        // shown id, or else the category id. Only the "false" lookups are tried here.
        if (hasVariations(nameView.getText().toString(),
                "false")) {
            List<CartItem> dmenuItemsInfo = orderDatabase.getItems(nameView.getText()
                    .toString(), "false");
            CartItem menuItem1 = dmenuItemsInfo.get(0);
            updatePrice(menuItem1);
        } else {
            if (hasVariations(categoryId, "false")) {
                List<CartItem> dmenuItems2Info = orderDatabase.getItems(categoryId,
                        "false");
                CartItem menuItem2 = dmenuItems2Info.get(0);
                updatePrice(menuItem2);
            }
        }
    }


}
