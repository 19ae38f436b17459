/*
 * Lets a customer set up one menu item across a series of option pages in a ViewPager, choose a
 * quantity, and write the item with its choices into the shared CartStore before opening
 * SubmitOrder. onCreate fills its fields from the saved Bundle or the launching Intent. It then
 * either copies an existing cart line at position (KEY_FORM "Order") or builds a fresh item map.
 * Styling comes from several SharedPreferences files, and loadOptionScreens builds flowList from
 * cached JSON, ending with a Review page. Each page's ItemOptionsFragment reports back through
 * onOptionSelected, and SaveOrderTask stores everything at one cart index.
 */
package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.BaseActivity;
import menu.ItemVariation;
import com.kaopiz.kprogresshud.KProgressHUD;
import database.OrderDatabase;
import drawables.DrawableFactory;
import app.home.BundleFactory;
import com.google.gson.Gson;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import app.order2.ItemOptionsFragment;
import app.order.ButtonAnimations;
import app.order.ButtonHelper;
import app.order.CartItem;
import app.order.CartStore;
import order.ChildChoice;
import app.order.ColorFilterHelper;
import app.order.DecimalFormats;
import app.order.OrderSession;
import app.order.TextHolder;
import app.order.WindowTint;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the OptionListener for the fragments it puts on each page, so their button
 * labels arrive in onOptionSelected. The fields are public and shared by onCreate, the touch and
 * click handlers, the pager adapter and SaveOrderTask, which all read and replace them directly.
 */
public class MenuListsOptionsActivity extends BaseActivity implements ItemOptionsFragment.OptionListener {
    public Button addToBagButton, plusButton, minusButton, pattiesButton;
    public String bgColor, foreColour, headerTextColor, appId, timePeriodId,
            fontSize, fontStyle, fontWeight, buttonFontSize, buttonFontStyle, buttonFontWeight, headerFontSize, headerFontStyle, headerFontWeight, reorder;
    public TextView headerView, quantity_view;
    public String buttonTextColor, companyId, tabColor, menuName, itemId, categoryId, description, itemPrice, quantity, perQuantity, currency, keyForm, locationId;
    /**
     * Replaced by a new CartStore in onCreate and in onSaveInstanceState. Instance calls such as
     * getItemNames, getPrices and getQuantities go through it, while most per-line data in this
     * file goes through CartStore's static members.
     */
    public CartStore cart;
    public ArrayList<OptionGroup> menuSections = new ArrayList<>();
    public LinearLayout addToBagLayout;
    /**
     * Choices for a new item; emptied on the new-item path in onCreate. At save time each entry is
     * put into choicesByName after selectedChoiceOptions, so on an equal rank it replaces that
     * entry.
     */
    public ArrayList<FormItem> choiceOptions = new ArrayList<>();
    /**
     * Filled from the "SelectedChoiceslist" intent extra on a fresh start, and left as this empty
     * initial list on a restore. Handed to every page as "SelectedChoiceslist" and iterated by
     * SaveOrderTask, which calls size() on it, so it must not be null when a save runs.
     */
    public ArrayList<FormItem> selectedChoiceOptions = new ArrayList<>();

    public List<String> optionIds = new ArrayList<>();
    /**
     * One list of option ids per cart line. On a fresh start it is the list CartStore returns; on
     * a restore it comes from the "selectedoptionids" key. onSaveInstanceState writes it back
     * under that key.
     */
    public ArrayList<List<String>> optionIdLists = new ArrayList<>();
    public ViewPager viewPager;
    public String logoVisible, titleVisible, pageName, selectedQuantity;
    public String popularItem, spicyItem, vegetarian, glutenFreeItem, rawItem;
    public String startTime, endTime, timeValue, viewOnly;
    public HashMap<String, ArrayList<FormItem>> checkBoxesMap = new HashMap<>();
    public String imgpath, recipeExist, videoLinkUrl, userId, noSalesTax, customTax, customTaxLabel, firstName, lastName, userEmail, addressId, orderType;
    public String appName, employeeMailId, employeeName, Logo, showTitle, titleBarColor, displayPrice;
    public String companyName;
    public String buttonHighlightColor, buttonOpacity, buttonShadowColor, buttonFontPath, bodyFontPath;
    // Summary Information
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> prices = new ArrayList<>();
    public ArrayList<String> quantities = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> choiceValues = new ArrayList<>();
    public ArrayList<String> cartLines = new ArrayList<>();
    public String unitType, instruction, itemName, priceType, perUnitQuantity, employeeUserId, employeeAddressId;
    /**
     * When set, receives the quantity text after each step of the + and - buttons, and before the
     * pager moves on a Review choice. Every call site checks it for null first.
     */
    public ChangeListener listener;
    public List<TextHolder> choiceItems;
    public HashMap<String, List<TextHolder>> optionsMap = new HashMap<>();
    /**
     * Per-unit base price. On the edit path it is parsed from the stored price of line position.
     * On the new-item path it starts at 0 and gets the formatted display price added, so "7.50"
     * gives 7.5. SaveOrderTask stores it as the line's base price and the quantity handlers
     * multiply by it.
     */
    public double totalPrice = 0;
    public List<String> choiceIds;
    public Typeface typeface;
    public HashMap<String, String> choiceStringMap = new HashMap<>();
    /**
     * LinkedHashMap keeps keys in first-insertion order, so the choice lines SaveOrderTask builds
     * from this map come out in the order the choices were put in.
     */
    public LinkedHashMap<String, ArrayList<FormItem>> choicesByName = new LinkedHashMap<>();
    public LinkedHashMap<String, ArrayList<HashMap<String, String>>> childChoicesByName = new LinkedHashMap<>();
    public LinkedHashMap<String, ArrayList<OrderOption>> screenItemsByName = new LinkedHashMap<>();
    public ArrayList<HashMap<String, ArrayList<FormItem>>> grandparentChoicesByItem = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesList = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<FormItem>>> childChoicesList = new ArrayList<>();

    /**
     * Describes the item for the pages and the cart. On the new-item path it holds the keys
     * MenuId, CategoryId, Price0, ThumbnailURL, RecipeExist, VideoLinkURL and ItemName; on the
     * edit path it is a shallow copy of the stored map.
     */
    public HashMap<String, String> itemMap = new HashMap<>();
    public HashMap<String, ArrayList<TextHolder>> grandparentOptionsMap = new HashMap<>();
    public HashMap<String, ItemVariation> variationsByItem = new HashMap<>();
    public HashMap<String, ArrayList<CartItem>> parentOptionsMap = new HashMap<>();
    public HashMap<String, ArrayList<ChildChoice>> childOptionsMap = new HashMap<>();
    public HashMap<String, OptionGroup> sectionsByName = new HashMap<>();
    public ArrayList<HashMap<String, String>> selectedItems = new ArrayList<>();
    /**
     * Holds itemMap as its single element; it goes to every page under "SelectedItemslist".
     */
    public ArrayList<HashMap<String, String>> cartItems;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> grandparentOptionsList = new ArrayList<>();
    public ArrayList<HashMap<String, ItemVariation>> variationsList = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<CartItem>>> parentOptionsList = new ArrayList<>();
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childOptionsList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> optionChoiceStrings = new ArrayList<>();
    public ArrayList<HashMap<String, List<TextHolder>>> optionChoicesList = new ArrayList<>();
    public ArrayList<List<TextHolder>> selectedChoiceLists = new ArrayList<>();
    public ArrayList<List<String>> choiceIdLists = new ArrayList<>();
    /**
     * Index of the cart line being edited. It is read from the intent on every fresh start, but
     * from the bundle only in edit mode, with 0 as the default. Every CartStore lookup on the edit
     * path uses it.
     */
    public int position;
    /**
     * Ordered page descriptions for the pager, built by loadOptionScreens: the chain of screens
     * from the stored entry point, then one synthetic entry whose every value is "Review". Page i
     * shows flowList.get(i).
     */
    public ArrayList<HashMap<String, String>> flowList;
    /**
     * Inner screens keyed by the outer entry's OptionId; a later entry with the same OptionId
     * replaces the earlier list.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> optionsByScreen;
    /**
     * The most recently built inner screen map. It survives across outer entries in
     * loadOptionScreens. When the starting entry is reached, the map added to allOptions is
     * therefore the last one built for an earlier entry, or null if none was.
     */
    public HashMap<String, String> currentOptionMap;
    public ArrayList<HashMap<String, String>> allOptions;

    /**
     * Runs BackNavigation.onBack and then opens FoodOrderingLonestar. super.onBackPressed is not
     * called, so the default finish of this activity does not happen here.
     */
    @Override
    public void onBackPressed() {
        BackNavigation.onBack();
        Intent launch = new Intent(getApplicationContext(), FoodOrderingLonestar.class);
        startActivity(launch);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With FEATURE_NO_TITLE (and the app's NoActionBar theme) there is no action bar to hide.
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.menu_list_options_activity);
        // Permits every kind of main-thread disk and network access for the rest of this thread's
        // life. StrictMode therefore reports nothing for the SharedPreferences reads and other
        // work done on the UI thread here.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // A new instance on every create; the instance getters read below on the fresh-start path
        // go through it.
        cart = new CartStore();
        new OrderDatabase(this);

        Intent intent = getIntent();

        ArrayList<String> startTimeList = CartStore.startTimes;
        // A non-null bundle means the system is recreating the activity, and its keys are those
        // written in onSaveInstanceState. Otherwise all inputs come from the launching intent and
        // the current CartStore contents.
        if (savedInstanceState != null) {

            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeMailId = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            Logo = (savedInstanceState.getString("Logo"));

            // Called on both branches before any cart data is read or restored.
            OrderSession.initialize();

            reorder = savedInstanceState.getString("REORDER");
            menuName = savedInstanceState.getString("Name");
            itemId = savedInstanceState.getString("Id");
            categoryId = savedInstanceState.getString("CategoryId");

            menuName = savedInstanceState.getString("Name");
            itemId = savedInstanceState.getString("Id");

            popularItem = savedInstanceState.getString("PopularItem");
            spicyItem = savedInstanceState.getString("SpicyItem");
            vegetarian = savedInstanceState.getString("Vegetarian");
            glutenFreeItem = savedInstanceState.getString("GlutenFreeItem");
            rawItem = savedInstanceState.getString("RawItem");


            // onSaveInstanceState writes "Name" twice and the itemName put is the later one, so
            // after a restore menuName and itemName hold the same value.
            itemName = savedInstanceState.getString("Name");
            description = savedInstanceState.getString("Description");
            itemPrice = savedInstanceState.getString("Price");
            imgpath = savedInstanceState.getString("ThumbnailURL");
            keyForm = savedInstanceState.getString("KEY_FORM");
            orderType = savedInstanceState.getString("OrderType");
            recipeExist = savedInstanceState.getString("RecipeExist");
            videoLinkUrl = savedInstanceState.getString("VideoLinkURL");
            timePeriodId = savedInstanceState.getString("TimePeriodId");
            viewOnly = savedInstanceState.getString("ViewOnly");

            startTime = savedInstanceState.getString("StartTime");
            endTime = savedInstanceState.getString("EndTime");
            timeValue = savedInstanceState.getString("TIMEVALUE");


            // Quantity, per-quantity and position come back only in edit mode, mirroring the
            // matching puts in onSaveInstanceState; otherwise position stays 0.
            if (keyForm != null) {
                if (keyForm.equalsIgnoreCase("Order")) {
                    quantity = savedInstanceState.getString("Quantity");
                    perQuantity = savedInstanceState.getString("PerQuantity");
                    position = savedInstanceState.getInt("POSITION", 0);
                }
            }

            ArrayList<ArrayList<String>> itemChoicesDetails = (ArrayList<ArrayList<String>>) savedInstanceState
                    .getSerializable("item_choices_details");

            // Each saved per-line list is written back into CartStore one index at a time, so line
            // i of the bundle lands at index i. getSerializable returns null for a missing key and
            // size() is called without a check, so every key read here must have been saved.
            optionChoiceStrings = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");
            for (int i = 0; i < optionChoiceStrings.size(); i++) {
                CartStore.setOptionChoiceStringAt(i, optionChoiceStrings.get(i));
            }

            selectedItems = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SelectedItemslist");
            for (int i = 0; i < selectedItems.size(); i++) {
                CartStore.setSelectedItemAt(i, selectedItems.get(i));
            }

            variationsList = (ArrayList<HashMap<String, ItemVariation>>) savedInstanceState
                    .getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < variationsList.size(); i++) {
                CartStore.setItemVariationsAt(i, variationsList.get(i));
            }
            grandparentOptionsList = (ArrayList<HashMap<String, ArrayList<TextHolder>>>) savedInstanceState
                    .getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentOptionsList.size(); i++) {
                CartStore.setGrandparentChoicesAt(i, grandparentOptionsList.get(i));
            }

            parentOptionsList = (ArrayList<HashMap<String, ArrayList<CartItem>>>) savedInstanceState
                    .getSerializable("selected_parentchoices_by_menuid");
            for (int i = 0; i < parentOptionsList.size(); i++) {
                CartStore.setParentChoicesAt(i, parentOptionsList.get(i));
            }
            childOptionsList = (ArrayList<HashMap<String, ArrayList<ChildChoice>>>) savedInstanceState
                    .getSerializable("selected_childchoices_by_menuid01");
            for (int i = 0; i < childOptionsList.size(); i++) {
                CartStore.setChildChoicesAt(i, childOptionsList.get(i));
            }

            grandparentChoicesByItem = (ArrayList<HashMap<String, ArrayList<FormItem>>>) savedInstanceState
                    .getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < grandparentChoicesByItem.size(); i++) {
                CartStore.setGrandparentChoicesNewAt(i, grandparentChoicesByItem.get(i));
            }

            parentChoicesList = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) savedInstanceState
                    .getSerializable("selected_parentchoices_by_menuid_new");
            for (int i = 0; i < parentChoicesList.size(); i++) {
                CartStore.setParentChoicesNewAt(i, parentChoicesList.get(i));
            }
            childChoicesList = (ArrayList<HashMap<String, ArrayList<FormItem>>>) savedInstanceState
                    .getSerializable("selected_childchoices_by_menuid01_new");

            optionChoicesList = (ArrayList<HashMap<String, List<TextHolder>>>) savedInstanceState
                    .getSerializable("optionschoices");
            for (int i = 0; i < optionChoicesList.size(); i++) {
                CartStore.setOptionChoicesAt(i, optionChoicesList.get(i));
            }

            selectedChoiceLists = (ArrayList<List<TextHolder>>) savedInstanceState
                    .getSerializable("selected_choices");
            for (int i = 0; i < selectedChoiceLists.size(); i++) {
                CartStore.setSelectedChoicesAt(i, selectedChoiceLists.get(i));
            }

            choiceIdLists = (ArrayList<List<String>>) savedInstanceState
                    .getSerializable("selected_choiceids");
            for (int i = 0; i < choiceIdLists.size(); i++) {
                CartStore.setChoiceIdsAt(i, choiceIdLists.get(i));
            }

            optionIdLists = (ArrayList<List<String>>) savedInstanceState
                    .getSerializable("selectedoptionids");

            for (int i = 0; i < optionIdLists.size(); i++) {
                CartStore.setOptionIdsAt(i, optionIdLists.get(i));
            }

            ArrayList<HashMap<String, String>> instructionList = (ArrayList<HashMap<String, String>>) savedInstanceState
                    .getSerializable("instruction");
            for (int i = 0; i < instructionList.size(); i++) {
                CartStore.setInstructionAt(i, instructionList.get(i));
            }
            // The cart's own lists are refilled from the bundle only when the in-memory cart has
            // no item names, so a cart still populated in this process is left as it is.
            if (cart.getItemNames().isEmpty()) {
                cart.setstartTimes((ArrayList<String>) savedInstanceState.getSerializable("StartTimeCart"));
                cart.setendTimes((ArrayList<String>) savedInstanceState.getSerializable("EndTimeCart"));
                cart.setPrices((ArrayList<String>) savedInstanceState.getSerializable("itemprice"));
                cart.setItemNames((ArrayList<String>) savedInstanceState.getSerializable("itemName"));
                cart.setItemIds((ArrayList<String>) savedInstanceState.getSerializable("itempid"));
                cart.setQuantities((ArrayList<String>) savedInstanceState.getSerializable("quantity"));
                cart.setItemDescriptions((ArrayList<String>) savedInstanceState.getSerializable("itemdesc"));
                cart.setImageTexts((ArrayList<String>) savedInstanceState.getSerializable("imagetext"));
                cart.setOriginalPrices((ArrayList<String>) savedInstanceState.getSerializable("Oprice"));
                cart.settimePeriodIds((ArrayList<String>) savedInstanceState.getSerializable("timePeriodId"));
                cart.setItemDetails((ArrayList<ArrayList<String>>) savedInstanceState.getSerializable("item_details"));
                cart.setItemChoicesDetails((ArrayList<ArrayList<String>>) savedInstanceState.getSerializable("item_choices_details"));
            }

        } else {
            // Fresh start: identity, styling, item and timing values come from the intent. Several
            // styling values are overwritten again from PageStyles further down.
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
            Logo = intent.getStringExtra("Logo");
            appId = intent.getStringExtra("AppId");

            bgColor = intent.getStringExtra("bgColor");
            foreColour = intent.getStringExtra("ForeColour");
            headerTextColor = intent.getStringExtra("HeaderTextColor");

            popularItem = intent.getStringExtra("PopularItem");
            spicyItem = intent.getStringExtra("SpicyItem");
            vegetarian = intent.getStringExtra("Vegetarian");
            glutenFreeItem = intent.getStringExtra("GlutenFreeItem");
            rawItem = intent.getStringExtra("RawItem");
            fontSize = intent.getStringExtra("FontSize");
            fontStyle = intent.getStringExtra("FontStyle");
            fontWeight = intent.getStringExtra("FontWeight");
            buttonFontSize = intent.getStringExtra("ButtonFontSize");
            buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
            buttonFontWeight = intent.getStringExtra("ButtonFontWeight");
            headerFontSize = intent.getStringExtra("HeaderFontSize");
            headerFontStyle = intent.getStringExtra("HeaderFontStyle");
            headerFontWeight = intent.getStringExtra("HeaderFontWeight");
            appName = intent.getStringExtra("AppName");
            buttonTextColor = intent.getStringExtra("ButtonTextColor");
            tabColor = intent.getStringExtra("TabColor");
            locationId = intent.getStringExtra("LocationId");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            String pageId = intent.getStringExtra("PageId");

            menuName = intent.getStringExtra("Name");
            itemId = intent.getStringExtra("Id");
            categoryId = intent.getStringExtra("CategoryId");
            viewOnly = intent.getStringExtra("ViewOnly");
            itemName = intent.getStringExtra("Name");
            description = intent.getStringExtra("Description");
            itemPrice = intent.getStringExtra("Price");
            imgpath = intent.getStringExtra("ThumbnailURL");
            timePeriodId = intent.getStringExtra("TimePeriodId");
            keyForm = intent.getStringExtra("KEY_FORM");
            String boge_edit = intent.getStringExtra("BOGO_EDIT");
            reorder = intent.getStringExtra("REORDER");
            position = intent.getIntExtra("POSITION", 0);

            startTime = intent.getStringExtra("StartTime");
            endTime = intent.getStringExtra("EndTime");
            timeValue = intent.getStringExtra("TIMEVALUE");
            recipeExist = intent.getStringExtra("RecipeExist");
            videoLinkUrl = intent.getStringExtra("VideoLinkURL");

            OrderSession.initialize();

            String normalQuantity = intent.getStringExtra("Quantity_NORMAL");
            perUnitQuantity = intent.getStringExtra("Quantity_PERUNIT");
            priceType = intent.getStringExtra("PriceType");
            unitType = intent.getStringExtra("UnitType");
            noSalesTax = intent.getStringExtra("NoSalesTax");
            customTax = intent.getStringExtra("CustomTax");
            customTaxLabel = intent.getStringExtra("CustomTaxLabel");
            String itemPriceBeforeOption = intent.getStringExtra("itemPrice1");
            instruction = intent.getStringExtra("instruction_edit1");
            // Replaces the value taken from "Name" a few lines up. getStringExtra returns null
            // when "ItemName" is absent, so a new item needs this extra: SaveOrderTask calls
            // replaceAll on itemName.
            itemName = intent.getStringExtra("ItemName");

            // The order type comes from the ORDERTYPE preference file, with "Dummy" as default,
            // not from the intent. It is passed on to SubmitOrder and recorded in OLDLOCATION on
            // the first save.
            SharedPreferences sharedpreferences = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
            orderType = sharedpreferences.getString("ORDERTYPE", "Dummy");

            if (keyForm != null) {
                if (keyForm.equalsIgnoreCase("Order")) {
                    quantity = intent.getStringExtra("Quantity");
                    perQuantity = intent.getStringExtra("PerQuantity");
                }
            }

            // names, prices and quantities become independent copies of the cart's lists at this
            // moment. Later cart changes do not reach them until onPostExecute copies again.
            ArrayList<String> cartProducts = cart.getItemNames();
            names = new ArrayList<>(cartProducts);
            ArrayList<String> cartPrices = cart.getPrices();
            prices = new ArrayList<>(cartPrices);
            ArrayList<String> cartQuantities = cart.getQuantities();
            quantities = new ArrayList<>(cartQuantities);
            ArrayList<String> cartDescriptions = cart.getItemDescriptions();
            new ArrayList<>(cartDescriptions);
            ArrayList<String> itemid = cart.getItemIds();
            new ArrayList<>(itemid);
            ArrayList<String> starttimes = CartStore.startTimes;

            // These fields take the per-line lists CartStore returns, so onSaveInstanceState
            // writes the cart's current per-line data under the same keys the restore branch
            // reads.
            optionChoiceStrings = CartStore.getOptionChoiceStrings();
            selectedItems = CartStore.getSelectedItems();
            variationsList = CartStore.getItemVariations();
            grandparentOptionsList = CartStore.getGrandparentChoices();

            parentOptionsList = CartStore.getParentChoices();
            childOptionsList = CartStore.getChildChoices();
            grandparentChoicesByItem = CartStore.getGrandparentChoicesNew();

            parentChoicesList = CartStore.getParentChoicesNew();
            selectedChoiceLists = CartStore.getSelectedChoices();
            choiceIdLists = CartStore.getChoiceIds();
            optionIdLists = CartStore.getOptionIds();
            optionChoicesList = CartStore.getOptionChoices();

            // getSerializableExtra yields null when the extra is absent. SaveOrderTask iterates
            // this list, so the launcher must supply it.
            selectedChoiceOptions = (ArrayList<FormItem>) intent.getSerializableExtra("SelectedChoiceslist");
            // Shown in quantity_view. The + and - handlers parse that text with Integer.parseInt,
            // so it must be a whole number such as "1".
            selectedQuantity = intent.getStringExtra("SelectedQuantity");
        }

        // The PageStyles values overwrite fields with the same purpose that were read from the
        // intent, such as bgColor, fontStyle, tabColor and buttonTextColor. Each defaults to "",
        // and the styling code below treats "" as not configured.
        SharedPreferences preferences = getSharedPreferences("PageStyles", MODE_PRIVATE);
        bgColor = preferences.getString("PageStylesBackgroundColor", "");
        String bgImageUrl = preferences.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = preferences.getString("PageStylesBodyFont", "");
        foreColour = preferences.getString("PageStylesBodyTextColor", "");
        tabColor = preferences.getString("PageStylesButtonColor", "");
        buttonHighlightColor = preferences.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = preferences.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = preferences.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = preferences.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = preferences.getString("PageStylesButtonTextFont", "");
        showTitle = preferences.getString("PageStylesShowTitle", "");
        headerTextColor = preferences.getString("PageStylesTextColor", "");
        titleBarColor = preferences.getString("PageStylesTitleBarColor", "");
        headerFontStyle = preferences.getString("PageStylesTitleBarFont", "");

        // Defaults to "$". The symbol prefixes the stored line price and chooses which phone
        // number the over-50 dialog shows.
        SharedPreferences sharedPreferencesforcurrency = getSharedPreferences("RestaurantCurrency", MODE_PRIVATE);
        currency = sharedPreferencesforcurrency.getString("Currency", "$");

        // appId and companyId, and locationId just below, also come from preferences, replacing
        // whatever the intent held.
        SharedPreferences sharedPreferences = getSharedPreferences("Homesettings", MODE_PRIVATE);
        appId = sharedPreferences.getString("AppId", "");
        companyId = sharedPreferences.getString("CompanyId", "");

        SharedPreferences sharedpreferencesLocationId = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        locationId = sharedpreferencesLocationId.getString("locationid", "");

        // A missing KEY_FORM becomes a single space, so the many equalsIgnoreCase calls on keyForm
        // never meet null. A space never matches "Order", so the new-item path is taken.
        if (keyForm == null) {
            keyForm = " ";
        }

        // Edit mode: every per-line structure for the line at position is copied out of CartStore.
        // Each list must already hold an element at that index, or get throws
        // IndexOutOfBoundsException. The HashMap and LinkedHashMap copies are shallow: the maps
        // are new, but the lists inside them are the stored ones.
        if (keyForm.equalsIgnoreCase("Order")) {
            List<TextHolder> selectedChoices = CartStore.getSelectedChoices().get(position);
            choiceItems = new ArrayList<>(selectedChoices);

            List<String> choiceIdList = CartStore.getChoiceIds().get(position);
            choiceIds = new ArrayList<>(choiceIdList);

            optionIds = CartStore.getOptionIds().get(position);

            optionsMap = CartStore.getOptionChoices().get(position);

            // The stored item map is copied and wrapped as the single element of cartItems, the
            // form the pages receive.
            Map<String, String> itemInfo = CartStore.getSelectedItems().get(position);
            itemMap = new HashMap<>(itemInfo);
            cartItems = new ArrayList<>();
            cartItems.add(itemMap);

            Map<String, String> choiceStringsMap = CartStore.getOptionChoiceStrings().get(position);
            choiceStringMap = new HashMap<>(choiceStringsMap);

            Map<String, ItemVariation> variationMap = CartStore.getItemVariations().get(position);
            variationsByItem = new HashMap<>(variationMap);

            Map<String, ArrayList<TextHolder>> grandparentOptionsMapNew = CartStore.getGrandparentChoices().get(position);
            grandparentOptionsMap = new HashMap<>(grandparentOptionsMapNew);

            Map<String, OptionGroup> sectionsByMenuMap = CartStore.getSectionsByName().get(position);
            sectionsByName = new HashMap<>(sectionsByMenuMap);

            Map<String, ArrayList<CartItem>> parentOptions = CartStore.getParentChoices().get(position);
            parentOptionsMap = new HashMap<>(parentOptions);

            Map<String, ArrayList<ChildChoice>> childOptions = CartStore.getChildChoices().get(position);
            childOptionsMap = new HashMap<>(childOptions);

            Map<String, ArrayList<FormItem>> choicesByNameMap = CartStore.getGrandparentChoicesNew().get(position);
            choicesByName = new LinkedHashMap<>(choicesByNameMap);

            Map<String, ArrayList<HashMap<String, String>>> childChoicesByNameMap = CartStore.getParentChoicesNew().get(position);
            childChoicesByName = new LinkedHashMap<>(childChoicesByNameMap);

            Map<String, ArrayList<OrderOption>> optionsByNameMap = CartStore.getScreenItems().get(position);
            screenItemsByName = new LinkedHashMap<>(optionsByNameMap);

            choiceItems = new ArrayList<>();

            choiceIds = new ArrayList<>();

            // Item details for the edit come from the stored map and override the intent values.
            // "Price0" here plays the same role as displayPrice on the new-item path.
            displayPrice = itemMap.get("Price0");
            imgpath = itemMap.get("ThumbnailURL");
            recipeExist = itemMap.get("RecipeExist");
            videoLinkUrl = itemMap.get("VideoLinkURL");
            categoryId = itemMap.get("CategoryId");
            itemName = itemMap.get("ItemName");

            // getPrice must return text that Double.parseDouble accepts, or a
            // NumberFormatException stops onCreate.
            totalPrice = Double.parseDouble(cart.getPrice(position));

            String getquantity = cart.getQuantities().get(position);

            String buyone = CartStore.getItemQuantities().get(position);

            Double totalPriceNew;
            if (!TextUtils.isEmpty(buyone) && !buyone.equalsIgnoreCase("0")) {
                double getquantity3 = Integer.parseInt(getquantity);
                totalPriceNew = totalPrice * Integer.parseInt(buyone) * getquantity3;
                int getquantity1 = Integer.parseInt(getquantity);
            } else {
                totalPriceNew = Integer.parseInt(getquantity) * totalPrice;
            }

            DecimalFormats.createDecimalFormat("0.00", 2).format(totalPriceNew);

            if (CartStore.getInstructionMaps().size() != 0) {
                Map<String, String> getInstructions = CartStore.getInstructionMaps().get(position);

                HashMap<String, String> itemmaps = new HashMap<>(getInstructions);
                if (itemmaps.get(itemId) != null) {
                    TextUtils.isEmpty(itemmaps.get(itemId));
                }
            }
        } else {
            // New item: the working lists start empty and the item map is built from the intent
            // values.
            choiceItems = new ArrayList<>();
            cartItems = new ArrayList<>();
            choiceIds = new ArrayList<>();

            // An empty "Price" extra becomes "0.00" before parsing. itemPrice must not be null,
            // since equalsIgnoreCase is called on it.
            if (itemPrice.equalsIgnoreCase("")) {
                itemPrice = "0.00";
            }
            // displayPrice is the formatted price text. It becomes Price0 in itemMap, the third
            // field of the item's cart line, and the start of the unit price in SaveOrderTask.
            displayPrice = DecimalFormats.createDecimalFormat("0.00", 2).format(Double.valueOf(itemPrice));

            // These keys match the ones the edit path reads back from the stored map, so an item
            // saved from here can be reopened for editing.
            itemMap.put("MenuId", itemId);
            itemMap.put("CategoryId", categoryId);
            itemMap.put("Price0", displayPrice);
            itemMap.put("ThumbnailURL", imgpath);
            itemMap.put("RecipeExist", recipeExist);
            itemMap.put("VideoLinkURL", videoLinkUrl);
            itemMap.put("ItemName", itemName);

            cartItems.add(itemMap);
            // totalPrice is 0 on a fresh create, so it simply becomes the display price: "7.50"
            // gives 7.5.
            totalPrice = Double.parseDouble(displayPrice) + totalPrice;

            choiceOptions = new ArrayList<>();
        }
        addToBagButton = findViewById(R.id.AddtoBag);
        viewPager = findViewById(R.id.viewpager);
        plusButton = findViewById(R.id.image_plus);
        minusButton = findViewById(R.id.image_minus);
        pattiesButton = findViewById(R.id.Patties);
        LinearLayout customizeLayout = findViewById(R.id.CustomizeorPatties);
        addToBagLayout = findViewById(R.id.Add_to_bag_layout);
        Button customizeTextView = findViewById(R.id.Customize);

        // A stored Length of 0 means no menu colours were saved. In that case, or when
        // OptionBGColor is empty, the pager background stays "#f2f2f2".
        SharedPreferences sharedPreferences1 = getSharedPreferences("MenuColorssettings1", MODE_PRIVATE);
        int length = sharedPreferences1.getInt("Length", 0);
        String bgOption = "#f2f2f2", optionTextColor;
        if (length != 0) {
            bgOption = sharedPreferences1.getString("OptionBGColor", "");
            optionTextColor = sharedPreferences1.getString("OptionTextColor", "");
            if (bgOption.equalsIgnoreCase("")) {
                bgOption = "#f2f2f2";
            }
        }

        quantity_view = findViewById(R.id.edit_quant);

        viewPager.setBackgroundColor(Color.parseColor(bgOption));

        // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB". An
        // unparseable or empty value throws IllegalArgumentException.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                plusButton.setTextColor(Color.parseColor(buttonTextColor));
                minusButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            plusButton.setBackground(DrawableFactory.createPlusNormal(tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            minusButton.setBackground(DrawableFactory.createMinusNormal(tabColor, buttonShadowColor, 8));
            // getBackground is cast to GradientDrawable, so the textview_bg_text resource must be
            // a shape drawable or a ClassCastException is thrown.
            quantity_view.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable gradientDrawable = (GradientDrawable) quantity_view.getBackground();
            gradientDrawable.setColor(Color.WHITE);
            gradientDrawable.setStroke(2, Color.parseColor(tabColor));

            // The configured opacity is applied to both buttons only when it is non-null and
            // non-empty; Float.parseFloat needs text like "0.8".
            if (buttonOpacity != null) {
                if (!buttonOpacity.equalsIgnoreCase("")) {
                    ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, plusButton);
                    ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, minusButton);
                }
            }
        }
        // The touch listener only swaps the pressed and normal backgrounds. It returns false, so
        // the view's own touch handling still runs and the click listener set further down still
        // receives the tap.
        plusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a configured button colour there are no generated state backgrounds to
                // swap.
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.createPlusPressed(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.createPlusNormal(tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            // An AlphaAnimation whose start and end are the same opacity, with
                            // fillAfter set, holds the button at that opacity after the animation
                            // ends. Restoring the background alone would not bring back the faded
                            // look.
                            AlphaAnimation abc = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            abc.setFillAfter(true);
                            plusButton.startAnimation(abc);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.createPlusNormal(tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation abc = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            abc.setFillAfter(true);
                            plusButton.startAnimation(abc);
                        }
                    }
                }
                return false;
            }
        });

        // The same pressed and normal handling as the + button, with the minus drawables.
        minusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.createMinusPressed(tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.createMinusNormal(tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation abc = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            abc.setFillAfter(true);
                            minusButton.startAnimation(abc);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.createMinusNormal(tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation abc = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            abc.setFillAfter(true);
                            minusButton.startAnimation(abc);
                        }
                    }
                }
                return false;
            }
        });

        // The button is disabled before the save starts, so a second tap cannot queue a second
        // SaveOrderTask. onStart enables it again when the activity returns to the foreground.
        addToBagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToBagButton.setEnabled(false);
                new SaveOrderTask().execute();
            }
        });


        // Moves to the next page and sets the "Build Your Combo" header, unless
        // ButtonHelper.hasText matches one of the three final labels. At such a label a tap leaves
        // the pager where it is.
        pattiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonHelper.hasText(pattiesButton, "Add to Bag")
                        && !ButtonHelper.hasText(pattiesButton, "Add to Cart")
                        && !ButtonHelper.hasText(pattiesButton, "Review")) {
                    headerView.setText("Build Your Combo");
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    int pageNumber = viewPager.getCurrentItem();
                }

            }
        });

        // Maps the eight supported font names, compared case-insensitively, to files in the app's
        // assets folder. buttonFontPath is a field, so a name that matches none keeps whatever
        // path it already held.
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }

            // An unmatched font name leaves the path null or unchanged, and createFromAsset with a
            // null path is skipped, so the default typeface stays.
            if (buttonFontPath != null)
                typeface = Typeface.createFromAsset(getAssets(), buttonFontPath);
            // With a null typeface TextView falls back to its default. The + and - buttons are
            // given the bold style on top of the chosen face.
            addToBagButton.setTypeface(typeface);
            pattiesButton.setTypeface(typeface);
            minusButton.setTypeface(typeface, Typeface.BOLD);
            plusButton.setTypeface(typeface, Typeface.BOLD);
        }
        // The same name-to-asset table is used for the quantity text. An unknown name gives a null
        // face and therefore the default typeface.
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

            Typeface face = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
            quantity_view.setTypeface(face);
        }
        quantity_view.setText(selectedQuantity);

        // Decrements the quantity with a floor of 1. "3" becomes "2", while "1" is left as it is
        // and the listener is not told. The text must parse as an int.
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String i = quantity_view.getText().toString();
                if (Integer.parseInt(i) != 1) {
                    int getitem = Integer.parseInt(i) - 1;
                    quantity_view.setText(String.valueOf(getitem));
                    Double price = getitem * totalPrice;

                    DecimalFormats.createDecimalFormat("0.00", 2).format(price);

                    if (listener != null) {
                        String i1 = quantity_view.getText().toString();
                        listener.onChange(i1);
                    }
                }
            }
        });

        // Increments by one up to 50. The check compares the text to "50" exactly, so from "49" a
        // press gives "50", and the next press opens a dialog with a phone number instead of
        // changing the quantity.
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String i = quantity_view.getText().toString();

                if (i.equalsIgnoreCase("50")) {
                    SpannableString s;
                    String phone;
                    // The currency symbol picks which of the two numbers is shown.
                    if (currency.equalsIgnoreCase("₹")) {
                        s = new SpannableString("5550100100");
                        phone = "5550100100";
                    } else {
                        s = new SpannableString("555-010-0199");
                        phone = "555-010-0199";
                    }
                    final String finalPhone = phone;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_DIAL opens the dialer with the number filled in without
                            // placing the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + finalPhone));
                            startActivity(intent);
                        }
                    };
                    s.setSpan(clickableSpan, 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(MenuListsOptionsActivity.this);
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + s);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                    // These lookups come after show(), because AlertDialog builds its message view
                    // and buttons only when it is first shown.
                    TextView textMessage = (TextView) alert.findViewById(android.R.id.message);
                    Button messageText1 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button messageText2 = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                    // Dimensions come back in pixels. Dividing by the display density gives the
                    // value passed to setTextSize, which takes sp, and the int cast drops any
                    // fraction: a 32-pixel dimension at density 2.0 gives 16.
                    final int alertDialogButtonTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density);

                    messageText1.setTextSize(alertDialogButtonTextSize);
                    messageText2.setTextSize(alertDialogButtonTextSize);
                    final int alertDialoMessageTextSize = (int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density);

                    textMessage.setTextSize(alertDialoMessageTextSize);

                    // The dialog's two buttons and its message take the body font, using the same
                    // eight-name table; a name outside it gives the default typeface.
                    if (!fontStyle.equalsIgnoreCase("")) {
                        String FontType = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            FontType = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            FontType = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            FontType = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            FontType = "fonts/times new roman regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            FontType = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            FontType = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            FontType = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            FontType = "fonts/franklin gothic book.ttf";
                        }
                        Typeface typef = FontType == null ? null : Typeface.createFromAsset
                                (getAssets(), FontType);
                        messageText1.setTypeface(typef);
                        messageText2.setTypeface(typef);
                        textMessage.setTypeface(typef);
                    }
                } else {
                    // A quantity other than "50" goes up by one, and the listener gets the new
                    // text.
                    int getitem = Integer.parseInt(i);
                    getitem += 1;
                    quantity_view.setText(String.valueOf(getitem));
                    Double price = getitem * totalPrice;

                    DecimalFormats.createDecimalFormat("0.00", 2).format(price);

                    if (listener != null) {
                        String i1 = quantity_view.getText().toString();
                        listener.onChange(i1);
                    }
                }
            }
        });

        // The Add to Bag and next-page buttons get the same colour treatment as the quantity
        // buttons, using the action drawables.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                addToBagButton.setTextColor(Color.parseColor(buttonTextColor));
                pattiesButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            addToBagButton.setBackground(DrawableFactory.createActionNormal(this, tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            pattiesButton.setBackground(DrawableFactory.createActionNormal(this, tabColor, buttonShadowColor, 8));

            if (buttonOpacity != null) {
                buttonOpacity.equalsIgnoreCase("");
            }
        }

        // The same pressed and normal background swapping as the quantity buttons. It returns
        // false, so the click listener set above still runs.
        pattiesButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    pattiesButton.setBackground(DrawableFactory.createActionPressed(MenuListsOptionsActivity.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        pattiesButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    pattiesButton.setBackground(DrawableFactory.createActionNormal(MenuListsOptionsActivity.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation abc = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            abc.setFillAfter(true);
                            pattiesButton.startAnimation(abc);
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        pattiesButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    pattiesButton.setBackground(DrawableFactory.createActionNormal(MenuListsOptionsActivity.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        if (!buttonOpacity.equalsIgnoreCase("")) {
                            AlphaAnimation abc = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                            abc.setFillAfter(true);
                            pattiesButton.startAnimation(abc);
                        }
                    }
                }
                return false;
            }
        });

        // Swaps backgrounds like the other buttons, but on release it applies no opacity animation
        // and leaves the alpha as it is. It returns false, so the save click listener above still
        // fires.
        addToBagButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addToBagButton.setBackground(DrawableFactory.createActionPressed(MenuListsOptionsActivity.this, tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        addToBagButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addToBagButton.setBackground(DrawableFactory.createActionNormal(MenuListsOptionsActivity.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        buttonOpacity.equalsIgnoreCase("");
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        addToBagButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addToBagButton.setBackground(DrawableFactory.createActionNormal(MenuListsOptionsActivity.this, tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null) {
                        buttonOpacity.equalsIgnoreCase("");
                    }
                }
                return false;
            }
        });

        // The toolbar back arrow opens FoodOrderingLonestar directly. Unlike onBackPressed, it
        // does not run BackNavigation.onBack.
        final ImageView tbackbtn = (ImageView) findViewById(R.id.tbackbtn);

        tbackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent launch = new Intent(getApplicationContext(), FoodOrderingLonestar.class);
                startActivity(launch);


            }
        });

        // Three cases by showTitle. "" and any value other than "true" hide the header text and
        // use bgColor. "true" shows it and uses titleBarColor, the header font and the header text
        // colour. INVISIBLE keeps the header's space in the layout.
        headerView = findViewById(R.id.Header);
        LinearLayout titleBarBackground = findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title);
        if (showTitle.equalsIgnoreCase("")) {

            headerView.setVisibility(View.INVISIBLE);

            if (!bgColor.equalsIgnoreCase("")) {
                titleBarBackground.setBackground(DrawableFactory.createHeaderBackground(bgColor));
                titleBarBackground.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The status bar gets a darker shade of the bar colour: each channel is scaled by
                // 0.8 and rounded, so #3366CC (51, 102, 204) becomes 41, 82, 163. The results
                // cannot exceed 204, since 255 × 0.8 is 204.
                int statusBarColor = Color.parseColor(bgColor);
                int alpha = Color.alpha(statusBarColor);
                int red = Math.round(Color.red(statusBarColor) * 0.8f);
                int green = Math.round(Color.green(statusBarColor) * 0.8f);
                WindowTint.applyStatusBarTint(Math.round(Color.blue(statusBarColor) * 0.8f), 255, alpha,
                        Math.min(red, 255), Math.min(green, 255), window);
            }
            // setBackgroundColor replaces the drawable set above, so the bar itself ends up
            // transparent while the status bar keeps the darker tint. The back arrow is multiplied
            // with black.
            titleBarBackground.setBackgroundColor(Color.TRANSPARENT);
            tbackbtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);

        } else {
            if (showTitle.equalsIgnoreCase("true")) {
                headerView.setVisibility(View.VISIBLE);

                if (!titleBarColor.equalsIgnoreCase("")) {

                    titleBarBackground.setBackground(DrawableFactory.createHeaderBackground(titleBarColor));
                    titleBarBackground.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int statusBarColor = Color.parseColor(titleBarColor);
                    int alpha = Color.alpha(statusBarColor);
                    int red = Math.round(Color.red(statusBarColor) * 0.8f);
                    int green = Math.round(Color.green(statusBarColor) * 0.8f);
                    WindowTint.applyStatusBarTint(Math.round(Color.blue(statusBarColor) * 0.8f), 255, alpha,
                            Math.min(red, 255), Math.min(green, 255), window);

                }

                if (!headerFontStyle.equalsIgnoreCase("")) {

                    String FontType = null;

                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        FontType = "fonts/arial.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {

                        FontType = "fonts/courier new.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {

                        FontType = "fonts/georgia regular.ttf";

                    } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {

                        FontType = "fonts/times new roman regular.ttf";

                    } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {

                        FontType = "fonts/Trebuchet MS.ttf";

                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {

                        FontType = "fonts/verdana regular.ttf";

                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {

                        FontType = "fonts/cambria.ttf";

                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                        FontType = "fonts/franklin gothic book.ttf";

                    }

                    Typeface face = FontType == null ? null : Typeface.createFromAsset(getAssets(), FontType);
                    headerView.setTypeface(face);

                }

                // The header text colour also tints the back arrow, so the two match.
                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    tbackbtn.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                headerView.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {

                    titleBarBackground.setBackground(DrawableFactory.createHeaderBackground(bgColor));
                    titleBarBackground.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int statusBarColor = Color.parseColor(bgColor);
                    int alpha = Color.alpha(statusBarColor);
                    int red = Math.round(Color.red(statusBarColor) * 0.8f);
                    int green = Math.round(Color.green(statusBarColor) * 0.8f);
                    WindowTint.applyStatusBarTint(Math.round(Color.blue(statusBarColor) * 0.8f), 255, alpha,
                            Math.min(red, 255), Math.min(green, 255), window);
                }
                titleBarBackground.setBackgroundColor(Color.TRANSPARENT);
                tbackbtn.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }

        // With saved menu colours and a visible title, the section bar colours take over from the
        // title bar colours set above. They apply to the back arrow and, when given, to the bar
        // background and the status bar.
        if (length != 0) {
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    String section = sharedPreferences1.getString("SectionBarColor", "");
                    String sectionTextColor = sharedPreferences1.getString("SectionBarTextColor", "");

                    if (!sectionTextColor.equalsIgnoreCase("")) {

                        tbackbtn.setColorFilter(ColorFilterHelper.createColorFilter(sectionTextColor, headerView, sectionTextColor), PorterDuff.Mode.MULTIPLY);

                    }

                    if (!section.equalsIgnoreCase("")) {
                        titleBarBackground.setBackground(DrawableFactory.createHeaderBackground(section));
                        titleBarBackground.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int statusBarColor = Color.parseColor(section);
                        int alpha = Color.alpha(statusBarColor);
                        int red = Math.round(Color.red(statusBarColor) * 0.8f);
                        int green = Math.round(Color.green(statusBarColor) * 0.8f);
                        WindowTint.applyStatusBarTint(Math.round(Color.blue(statusBarColor) * 0.8f), 255, alpha,
                                Math.min(red, 255), Math.min(green, 255), window);
                    }



                }
            }
        }

        SharedPreferences sharedPreferences_menu = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", MODE_PRIVATE);
        String customizeOrPattiesMenu = sharedPreferences_menu.getString("Customize_or_Patties", "");

        // The loader shown here is hidden at the end of loadOptionScreens on its normal path. The
        // screen flow is the cached JSON response in preferences. If that text is not a JSON
        // object, the constructor throws, the catch only prints it, and no pages are set up.
        AppController.showLoader(this);
        SharedPreferences objPref6 = getSharedPreferences("GetAllScreensbyItemId", MODE_PRIVATE);
        String response6 = objPref6.getString("GetAllScreensbyItemIdresponse", "");
        try {
            loadOptionScreens(new JSONObject(response6));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears outState and writes every key that onCreate's restore branch reads. super is called
     * last, so the framework's own view state is added after the clear.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        cart = new CartStore();
        outState.clear();
        OrderSession.initialize();
        outState.putString("CompanyName", companyName);
        outState.putString("AppName", appName);
        outState.putString("UserId", userId);
        outState.putString("FirstName", firstName);
        outState.putString("LastName", lastName);
        outState.putString("UserEmail", userEmail);
        outState.putString("AddressId", addressId);

        outState.putString("EMPLOYEEUSERID", employeeUserId);
        outState.putString("EMPLOYEEMAILID", employeeMailId);
        outState.putString("EMPLOYEENAME", employeeName);
        outState.putString("EMPLOYEEADDRID", employeeAddressId);
        outState.putString("Logo", Logo);

        outState.putString("Currency", currency);

        outState.putString("REORDER", reorder);
        outState.putString("Name", menuName);
        outState.putString("Id", itemId);
        outState.putString("CategoryId", categoryId);

        outState.putString("PopularItem", popularItem);
        outState.putString("SpicyItem", spicyItem);
        outState.putString("Vegetarian", vegetarian);
        outState.putString("GlutenFreeItem", glutenFreeItem);
        outState.putString("RawItem", rawItem);


        // Replaces the menuName put under the same "Name" key above, so the bundle carries
        // itemName.
        outState.putString("Name", itemName);
        outState.putString("Description", description);
        outState.putString("Price", itemPrice);
        outState.putString("ThumbnailURL", imgpath);
        outState.putString("KEY_FORM", keyForm);
        outState.putString("OrderType", orderType);
        outState.putString("RecipeExist", recipeExist);
        outState.putString("VideoLinkURL", videoLinkUrl);
        outState.putString("TimePeriodId", timePeriodId);
        outState.putString("ViewOnly", viewOnly);

        outState.putString("StartTime", startTime);
        outState.putString("EndTime", endTime);
        outState.putString("TIMEVALUE", timeValue);

        // Only edit mode saves these, matching the restore, which reads them only when KEY_FORM is
        // "Order".
        if (keyForm != null) {
            if (keyForm.equalsIgnoreCase("Order")) {
                outState.putString("Quantity", quantity);
                outState.putString("PerQuantity", perQuantity);
                outState.putInt("POSITION", position);
            }
        }


        ArrayList<String> ids = CartStore.timePeriodIds;
        outState.putSerializable("timePeriodId", ids);
        ArrayList<HashMap<String, String>> instructionmaps = CartStore.instructions;
        outState.putSerializable("instruction", instructionmaps);
        ArrayList<HashMap<String, String>> item_details = CartStore.itemDetails;
        outState.putSerializable("item_details", item_details);
        outState.putSerializable("item_choices_details", CartStore.itemChoicesDetails);

        // These are the fields holding the per-line lists, taken from CartStore on a fresh start
        // or from the previous bundle on a restore.
        outState.putSerializable("optionschoicesstring", optionChoiceStrings);
        outState.putSerializable("SelectedItemslist", selectedItems);
        outState.putSerializable("selected_grandparentchoices_by_menuid", grandparentOptionsList);
        outState.putSerializable("selected_itemvariations_by_menuid", variationsList);
        outState.putSerializable("selected_parentchoices_by_menuid", parentOptionsList);
        outState.putSerializable("selected_childchoices_by_menuid01", childOptionsList);
        outState.putSerializable("selected_grandparentchoices_by_menuid_new", grandparentChoicesByItem);
        outState.putSerializable("selected_parentchoices_by_menuid_new", parentChoicesList);
        outState.putSerializable("selected_childchoices_by_menuid01_new", childChoicesList);


        outState.putSerializable("selected_choices", selectedChoiceLists);
        outState.putSerializable("selected_choiceids", choiceIdLists);
        outState.putSerializable("selectedoptionids", optionIdLists);
        outState.putSerializable("optionschoices", optionChoicesList);

        // cart
        outState.putSerializable("StartTimeCart", CartStore.startTimes);
        outState.putSerializable("EndTimeCart", CartStore.endTimes);
        outState.putSerializable("itemprice", CartStore.prices);
        outState.putSerializable("itemName", CartStore.itemNames);
        outState.putSerializable("itempid", CartStore.itemIds);
        outState.putSerializable("quantity", CartStore.quantities);
        outState.putSerializable("itemdesc", CartStore.itemDescriptions);
        outState.putSerializable("imagetext", CartStore.imageTexts);
        outState.putSerializable("Oprice", CartStore.originalPrices);
        outState.putSerializable("timePeriodId", ids);
        outState.putSerializable("instruction", instructionmaps);
        outState.putSerializable("item_details", item_details);
        outState.putSerializable("item_choices_details", CartStore.itemChoicesDetails);

        super.onSaveInstanceState(outState);
    }

    /**
     * Activities are created by the framework through a public no-argument constructor.
     */
    public MenuListsOptionsActivity() {
    }

    /**
     * Handles the label of the button pressed on a page. "Add to Bag" or "Add to Cart", in any
     * case, hides the bottom bar and saves. "Review" moves one page on and shows the bar only on
     * the final page. Any other text moves on with the "Build Your Combo" header and hides the
     * bar. setCurrentItem past the last page leaves the pager on the last one.
     */
    @Override
    public void onOptionSelected(String optiontext) {
        if (optiontext.equalsIgnoreCase("Add to Bag") || optiontext.equalsIgnoreCase("Add to Cart")) {
            addToBagLayout.setVisibility(View.GONE);
            new SaveOrderTask().execute();
        } else if (optiontext.equalsIgnoreCase("Review"))
        {
            // the review's rows were built at the quantity the screens opened with: they take the one now shown, as + and - give it
            if (listener != null) listener.onChange(quantity_view.getText().toString());
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            int pageNumber = viewPager.getCurrentItem();
            // The last page is the synthetic Review entry. With a flowList of three, two screens
            // plus Review, pressing Review on page 1 lands on page 2, which equals size − 1, so
            // "Review Combo" is shown.
            if (pageNumber == flowList.size() - 1) {
                headerView.setText("Review Combo");
                addToBagLayout.setVisibility(View.VISIBLE);
            } else {
                addToBagLayout.setVisibility(View.GONE);
            }
        } else {
            addToBagLayout.setVisibility(View.GONE);
            headerView.setText("Build Your Combo");
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            int pageNumber = viewPager.getCurrentItem();
        }

    }

    @Override
    public void onStart() {
        // Undoes the disable done when Add to Bag is tapped, so returning from SubmitOrder allows
        // another save.
        super.onStart();
        addToBagButton.setEnabled(true);

    }

    /**
     * Builds flowList, the chain of option screens for the pager, from the
     * GetOptionsScreenFlowList array. The chain starts at the entry whose OptionId matches the one
     * stored in FORM_CUSTOMIZE_OR_PATTIES. Inner screens of every scanned entry go to
     * optionsByScreen and allOptions, and the option ids are saved as JSON. Next and Alternate ids
     * are then replaced by option names, and the adapter is set on viewPager. A JSONException
     * anywhere stops the build before the adapter is set.
     */
    public void loadOptionScreens(JSONObject json1) {
        flowList = new ArrayList<>();
        allOptions = new ArrayList<>();
        ArrayList<String> optionslist = new ArrayList<>();
        optionsByScreen = new HashMap<>();

        try {
            JSONArray optionScreensArray = json1.getJSONArray("GetOptionsScreenFlowList");
            // An empty array skips all of this: flowList stays empty and no adapter is set, though
            // the loader is still hidden.
            if (optionScreensArray.length() != 0) {
                SharedPreferences sharedPreferencescart1 = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", MODE_PRIVATE);
                String customizeOrPatties = sharedPreferencescart1.getString("Customize_or_Patties", "Patties");
                String customizeOrPatties_Position = sharedPreferencescart1.getString("Customize_or_Patties_Position", "");
                String customizeOrPatties_OptionId = sharedPreferencescart1.getString("Customize_or_Patties_OptionId", "");
                String nextOptionid = "";

                // The scan starts at the stored position, not at 0, so earlier entries are never
                // looked at. Integer.valueOf needs the stored text to be a decimal integer, or it
                // throws NumberFormatException, which the JSONException catch below does not
                // handle.
                for (int i = Integer.valueOf(customizeOrPatties_Position); i < optionScreensArray.length(); i++) {
                    JSONObject jsonObject = optionScreensArray.getJSONObject(i);
                    String optionAlternate = "";
                    String optionsId = "";
                    String itemId1 = "";
                    String next = "";
                    String optionId = "";
                    String screenId = "";
                    String sortOrder = "";

                    // Each field is copied only when it is present, not JSON null and not empty;
                    // otherwise it stays "", so later checks test for "" rather than null.
                    if (jsonObject.has("Alternate") && ! jsonObject.isNull("Alternate") && ! TextUtils.isEmpty(jsonObject
                            .getString("Alternate"))) {
                        optionAlternate = jsonObject.getString("Alternate");
                    }
                    if (jsonObject.has("Id") && ! jsonObject.isNull("Id") && ! TextUtils.isEmpty(jsonObject.getString("Id"))) {
                        optionsId = jsonObject.getString("Id");
                    }
                    if (jsonObject.has("ItemId") && ! jsonObject.isNull("ItemId") && ! TextUtils.isEmpty(jsonObject
                            .getString("ItemId"))) {
                        itemId1 = jsonObject.getString("ItemId");
                    }
                    if (jsonObject.has("Next") && ! jsonObject.isNull("Next") && ! TextUtils.isEmpty(jsonObject.getString("Next"))) {
                        next = jsonObject.getString("Next");
                    }
                    if (jsonObject.has("OptionId") && ! jsonObject.isNull("OptionId") && ! TextUtils.isEmpty(jsonObject
                            .getString("OptionId"))) {
                        optionId = jsonObject.getString("OptionId");
                    }
                    if (jsonObject.has("ScreenId") && ! jsonObject.isNull("ScreenId") && ! TextUtils.isEmpty(jsonObject
                            .getString("ScreenId"))) {
                        screenId = jsonObject.getString("ScreenId");
                    }
                    if (jsonObject.has("SortOrder") && ! jsonObject.isNull("SortOrder") && ! TextUtils.isEmpty(jsonObject
                            .getString("SortOrder"))) {
                        sortOrder = jsonObject.getString("SortOrder");
                    }
                    // The entry point is the entry whose OptionId equals the stored one, ignoring
                    // case. Its Next, unless "None", becomes the id the chain looks for next.
                    if (customizeOrPatties_OptionId.equalsIgnoreCase(optionId)) {
                        if (!next.equalsIgnoreCase("None")) {
                            nextOptionid = next;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Alternate", optionAlternate);
                        map.put("Id", optionsId);
                        map.put("ItemId", itemId1);
                        map.put("Next", next);
                        map.put("OptionId", optionId);
                        map.put("ScreenId", screenId);
                        map.put("SortOrder", sortOrder);
                        flowList.add(map);
                        optionslist.add(optionId);
                    }

                    // Follows the chain in one forward pass: an entry is added when its OptionId
                    // equals the wanted id, and its Next becomes the new target. With the stored
                    // id A and entries A(Next B), C(Next D), B(Next None), flowList gets A then B.
                    // A Next naming an entry already passed is not found. After "None" the target
                    // is unchanged, so a later entry with the same OptionId would be added too.
                    if (! TextUtils.isEmpty(nextOptionid) && nextOptionid
                            .equalsIgnoreCase(optionId)) {

                        if (!next.equalsIgnoreCase("None")) {
                            nextOptionid = next;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("Alternate", optionAlternate);
                        map.put("Id", optionsId);
                        map.put("ItemId", itemId1);
                        map.put("Next", next);
                        map.put("OptionId", optionId);
                        map.put("ScreenId", screenId);
                        map.put("SortOrder", sortOrder);
                        flowList.add(map);
                        optionslist.add(optionId);
                    }

                    // getJSONArray throws when the key is missing, so every scanned entry needs a
                    // MultipleOptionsinScreens array, empty or not.
                    JSONArray multiOptionsScreensArray = jsonObject.getJSONArray("MultipleOptionsinScreens");

                    // For the starting entry, the map added to allOptions is currentOptionMap as
                    // earlier entries left it, which is null if no inner screen has been built
                    // yet.
                    if (multiOptionsScreensArray.length() == 0) {
                        if (customizeOrPatties_OptionId.equalsIgnoreCase(optionId)) {
                            allOptions.add(currentOptionMap);
                        }
                    } else {
                        ArrayList<HashMap<String, String>> optionList = new ArrayList<>();
                        if (customizeOrPatties_OptionId.equalsIgnoreCase(optionId)) {
                            allOptions.add(currentOptionMap);
                        }

                        // Inner screens are recorded for every scanned entry, whether it is on the
                        // chain or not. Each gets a new map that goes into this entry's list, into
                        // allOptions and into the id list saved below.
                        for (int j = 0; j < multiOptionsScreensArray.length(); j++) {
                            JSONObject jsonObjectInner = multiOptionsScreensArray.getJSONObject(j);
                            String innerAlternate = "";
                            String innerId = "";
                            String innerItemId = "";
                            String innerNext = "";
                            String innerOptionId = "";
                            String innerScreenId = "";
                            String innerSortOrder = "";

                            if (jsonObjectInner.has("Alternate") && ! jsonObjectInner.isNull("Alternate") && ! TextUtils.isEmpty(jsonObjectInner.getString("Alternate"))) {
                                innerAlternate = jsonObjectInner.getString("Alternate");
                            }
                            if (jsonObjectInner.has("Id") && ! jsonObjectInner.isNull("Id") && ! TextUtils.isEmpty(jsonObjectInner.getString("Id"))) {
                                innerId = jsonObjectInner.getString("Id");
                            }
                            if (jsonObjectInner.has("ItemId") && ! jsonObjectInner.isNull("ItemId") && ! TextUtils.isEmpty(jsonObjectInner.getString("ItemId"))) {
                                innerItemId = jsonObjectInner.getString("ItemId");
                            }
                            if (jsonObjectInner.has("Next") && ! jsonObjectInner.isNull("Next") && ! TextUtils.isEmpty(jsonObjectInner.getString("Next"))) {
                                innerNext = jsonObjectInner.getString("Next");
                            }
                            if (jsonObjectInner.has("OptionId") && ! jsonObjectInner.isNull("OptionId") && ! TextUtils.isEmpty(jsonObjectInner.getString("OptionId"))) {
                                innerOptionId = jsonObjectInner.getString("OptionId");
                            }
                            if (jsonObjectInner.has("ScreenId") && ! jsonObjectInner.isNull("ScreenId") && ! TextUtils.isEmpty(jsonObjectInner.getString("ScreenId"))) {
                                innerScreenId = jsonObjectInner.getString("ScreenId");
                            }
                            if (jsonObjectInner.has("SortOrder") && ! jsonObjectInner.isNull("SortOrder") && ! TextUtils.isEmpty(jsonObjectInner.getString("SortOrder"))) {
                                innerSortOrder = jsonObjectInner.getString("SortOrder");
                            }

                            currentOptionMap = new HashMap<>();

                            currentOptionMap.put("Alternate", innerAlternate);
                            currentOptionMap.put("Id", innerId);
                            currentOptionMap.put("ItemId", innerItemId);
                            currentOptionMap.put("Next", innerNext);
                            currentOptionMap.put("OptionId", innerOptionId);
                            currentOptionMap.put("ScreenId", innerScreenId);
                            currentOptionMap.put("SortOrder", innerSortOrder);
                            optionList.add(currentOptionMap);
                            allOptions.add(currentOptionMap);
                            optionslist.add(innerOptionId);
                        }

                        optionsByScreen.put(optionId, optionList);
                    }
                }

                // Synthetic final page with every key set to "Review". The page count is the chain
                // length plus one, and onOptionSelected treats arrival at the last index as the
                // review step.
                HashMap<String, String> optionMap_review = new HashMap<>();
                optionMap_review.put("Alternate", "Review");
                optionMap_review.put("Id", "Review");
                optionMap_review.put("ItemId", "Review");
                optionMap_review.put("Next", "Review");
                optionMap_review.put("OptionId", "Review");
                optionMap_review.put("ScreenId", "Review");
                optionMap_review.put("SortOrder", "Review");
                flowList.add(optionMap_review);

                int count = flowList.size();


                // The collected option ids, inner ones included, are stored as a JSON array under
                // GetAllScreensbyItemId_LIST2, which SaveOrderTask reads back.
                SharedPreferences sharedPreferences = getSharedPreferences("GetAllScreensbyItemId_LIST", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("GetAllScreensbyItemId_LIST2", new Gson().toJson(optionslist));
                editor.commit();
                editor.apply();

                if (flowList.size() != 0) {
                    // When the chain is empty and the Review entry is the only page, the review
                    // header and the Add to Bag bar are shown at once.
                    if (flowList.size() == 1 && flowList.get(0).get("Next").equalsIgnoreCase("Review") && flowList.get(0).get("Alternate").equalsIgnoreCase("Review"))
                    {
                        headerView.setText("Review Combo");
                        addToBagLayout.setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < flowList.size(); i++) {
                        if (! TextUtils.isEmpty(flowList.get(i).get("Next"))) {
                            if (! flowList.get(i).get("Next").equalsIgnoreCase("None") ||
                                    ! flowList.get(i).get("Next").equalsIgnoreCase("Add to Cart") ||
                                    ! flowList.get(i).get("Next").equalsIgnoreCase("Add to Bag")) {
                                SharedPreferences objPref;
                                objPref = getSharedPreferences("ItemOptionsListByMenuItemId", MODE_PRIVATE);
                                String response1 = objPref.getString("ItemOptionsListByMenuItemIdresponse", "");

                                // The options list response is read and parsed again for each
                                // lookup. If it is not a JSON object, the exception ends the build
                                // before the adapter is set.
                                JSONObject json = new JSONObject(response1);
                                AppController.showLoader(this);
                                // fillOptionName replaces the id in Next with the matching
                                // option's name. showLoader runs again here, and fillOptionName
                                // hides the loader when it finishes without error.
                                fillOptionName(json, i, "Next", flowList.get(i).get("Next"));
                            }
                        }
                        // Alternate is looked up the same way unless it is empty or "None".
                        if (! TextUtils.isEmpty(flowList.get(i).get("Alternate"))) {
                            if (! flowList.get(i).get("Alternate").equalsIgnoreCase("None")) {
                                SharedPreferences objPref;
                                objPref = getSharedPreferences("ItemOptionsListByMenuItemId", MODE_PRIVATE);
                                String response1 = objPref.getString("ItemOptionsListByMenuItemIdresponse", "");

                                JSONObject json = new JSONObject(response1);
                                AppController.showLoader(this);
                                fillOptionName(json, i, "Alternate", flowList.get(i).get("Alternate"));
                            }
                        }
                    }
                }

                // The adapter gets flowList itself, and its size at this point becomes the page
                // count.
                MenuListsOptionsActivity.OptionsPagerAdapter adapter = new
                        MenuListsOptionsActivity.OptionsPagerAdapter(getSupportFragmentManager(), flowList);

                viewPager.setAdapter(adapter);


            }
            // Reached only when no JSONException was thrown; the catch below leaves the loader
            // showing.
            AppController.hideLoader();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up value among ItemOptionsListByMenuItemId entries by OptionId, ignoring case, and
     * writes the matching OptionName into flowList.get(index) under key. For example, Next "12"
     * with an entry {OptionId 12, OptionName "Drinks"} becomes Next "Drinks". No match leaves the
     * id in place, and with several matches the last one wins.
     */
    public void fillOptionName(JSONObject json1, int index, String key, String value) {
        try {
            JSONArray optionsArray = json1.getJSONArray("ItemOptionsListByMenuItemId");
            if (optionsArray.length() != 0) {
                ArrayList<String> optionslist = new ArrayList<String>();

                SharedPreferences sharedPreferencescart1 = getSharedPreferences("GetAllScreensbyItemId_LIST", MODE_PRIVATE);

                // The scan starts at the stored index, which is 1 when none is stored, so by
                // default the first entry of the options list is never matched.
                int previousSelected = sharedPreferencescart1.getInt("GetAllScreensbyItemId_Screen1", 1);

                for (int j = previousSelected; j < optionsArray.length(); j++) {
                    JSONObject jsonObject = optionsArray.getJSONObject(j);
                    String optionId = "";
                    String optionName = "";

                    if (jsonObject.has("OptionId") && ! jsonObject.isNull("OptionId") && ! TextUtils.isEmpty(jsonObject
                            .getString("OptionId"))) {
                        optionId = jsonObject.getString("OptionId");
                    }
                    if (jsonObject.has("OptionName") && ! jsonObject.isNull("OptionName") && ! TextUtils.isEmpty(jsonObject
                            .getString("OptionName"))) {
                        optionName = jsonObject.getString("OptionName");
                    }

                    if (optionId.equalsIgnoreCase(value)) {
                        HashMap<String, String> optionMap = flowList.get(index);


                        // The map is changed in place, so flowList already sees the new value
                        // before set stores the same map again.
                        optionMap.put(key, optionName);
                        flowList.set(index, optionMap);
                    }
                }
            }
            AppController.hideLoader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies one ItemOptionsFragment per flowList entry. FragmentStatePagerAdapter calls getItem
     * only when a page has to be built, so the arguments carry the activity's fields as they are
     * at that moment. Pages far from the current one can be destroyed and rebuilt later with newer
     * values.
     */
    public class OptionsPagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<HashMap<String, String>> parentList = new ArrayList<>();
        public ArrayList<HashMap<String, String>> optionList = new ArrayList<>();
        public HashMap<String, ArrayList<HashMap<String, String>>> childMap = new HashMap<>();
        public int count;

        /**
         * Inside the constructor, parentList names the parameter, so the list is kept in
         * optionList while the parentList field stays the empty list it started as. count is fixed
         * here at the list's size.
         */
        public OptionsPagerAdapter(FragmentManager fm, final ArrayList<HashMap<String, String>> parentList) {
            super(fm);
            optionList = parentList;
            count = parentList.size();
        }


        @Override
        public Fragment getItem(int position) {
            SharedPreferences sharedPreferencescart1 = getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", MODE_PRIVATE);
            String customizeOrPatties = sharedPreferencescart1.getString("Customize_or_Patties", "Patties");
            String customizeOrPatties_Position = sharedPreferencescart1.getString("Customize_or_Patties_Position", "");
            String customizeOrPatties_OptionId = sharedPreferencescart1.getString("Customize_or_Patties_OptionId", "");

            // The page's option id from its flowList entry; on the final page it is "Review".
            String optionId = optionList.get(position).get("OptionId");
            String optionname = optionList.get(position).get("OptionName");

            HashMap<String, String> currentParent = optionList.get(position);
            String MenuId = itemId;
            String key_form = keyForm;
            int postoedit = MenuListsOptionsActivity.this.position;
            ArrayList<HashMap<String, String>> parentlist_new = parentList;
            HashMap<String, ArrayList<HashMap<String, String>>> childlist_new = childMap;
            ArrayList<HashMap<String, String>> SelectedItemslist = cartItems;
            ArrayList<FormItem> SelectedChoiceslist = selectedChoiceOptions;
            ArrayList<FormItem> SelectedChoiceslist_2 = choiceOptions;
            HashMap<String, ArrayList<HashMap<String, String>>> Child_screens_list_map = optionsByScreen;
            ArrayList<HashMap<String, String>> parentlist = optionList;
            // selectedQuantity is the quantity the screen opened with. The + and - buttons change
            // only quantity_view, so this argument does not follow them.
            String Quantity = selectedQuantity;
            HashMap<String, ArrayList<FormItem>> Map_CheckBoxes_list = checkBoxesMap;

            ItemOptionsFragment fragment = new ItemOptionsFragment();

            Bundle args = BundleFactory.createBundle("someInt", optionId, "someTitle", optionname);
            args.putSerializable("Categorylist", currentParent);
            args.putString("MenuId", MenuId);
            args.putString("key_form", key_form);
            args.putInt("postoedit", postoedit);
            args.putSerializable("parentlist_new", parentlist_new);
            args.putSerializable("childlist_new", childlist_new);
            args.putSerializable("SelectedItemslist", SelectedItemslist);
            args.putSerializable("SelectedChoiceslist", SelectedChoiceslist);
            args.putSerializable("SelectedChoiceslist_2", SelectedChoiceslist_2);
            args.putSerializable("Child_screens_list_map", Child_screens_list_map);
            args.putSerializable("parentlist", parentlist);
            args.putString("SelectedQuantity", Quantity);
            args.putSerializable("Map_CheckBoxes_list", Map_CheckBoxes_list);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            // Returns the size captured in the constructor, not the list's current size.
            return count;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are option ids; the final page's title is "Review".
            return optionList.get(position).get("OptionId");
        }

    }

    /**
     * Writes the configured item into CartStore off the UI thread, then opens SubmitOrder.
     * AsyncTask runs onPreExecute, doInBackground and onPostExecute in that order, the first and
     * last on the UI thread.
     */
    public class SaveOrderTask extends AsyncTask<Void, Void, Void> {

        public KProgressHUD progressHud;

        @Override
        public Void doInBackground(Void... params) {
            // The first save after the flag is unset records the location, order type and custom
            // order type in OLDLOCATION, then sets firstTime, so later saves skip this block until
            // the flag is cleared. clear() and commit() empty that file first, so only these keys
            // remain.
            SharedPreferences sharedpreferences = getSharedPreferences("FIRSTTIME", MODE_PRIVATE);
            boolean firstTime = sharedpreferences.getBoolean("firstTime", false);
            if (firstTime == false) {
                SharedPreferences sharedLocationName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

                String locationName = sharedLocationName.getString("LOCATIONNAME", "");
                SharedPreferences sharedpreferences21 = getSharedPreferences("OLDLOCATION", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedpreferences21.edit();
                editor1.clear();
                editor1.commit();
                editor1.putString("LOCATIOONID", locationId);
                editor1.putString("LOCATIONNAME", locationName);

                editor1.putString("ORDERTYPE", orderType);
                OrderSession.initialize();
                editor1.putString("CUSTOMORDERTYPENAME", OrderSession.customOrderTypeName);
                editor1.putString("CUSTOMORDERTYPEID", OrderSession.customOrderTypeId);
                editor1.commit();

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("firstTime", true);
                editor.commit();
            }


            // A local CartStore that hides the activity's cart field; the instance setters below
            // go through it.
            CartStore cart = new CartStore();

            cartLines = new ArrayList<>();
            choiceValues = new ArrayList<>();

            // The first cart line describes the item: its name with commas turned into spaces,
            // then id, display price, quantity, "Item" and category, all comma-separated. For
            // example, "Burger, Deluxe", 42, 7.50, quantity 2 and category 3 give "Burger
            // Deluxe,42,7.50,2,Item,3".
            String cartLine = itemName.replaceAll(",", " ") + "," + itemId + "," + displayPrice + "," + quantity_view.getText().toString() + ",Item," + categoryId;
            cartLines.add(cartLine);

            // Every section goes under the same key, itemId, so the map ends with at most one
            // entry: the last section.
            sectionsByName = new HashMap<>();
            if (menuSections.size() != 0) {
                for (int k = 0; k < menuSections.size(); k++) {
                    sectionsByName.put(itemId, menuSections.get(k));
                }
            }
            try {
                SharedPreferences listPrefs = getSharedPreferences("GetAllScreensbyItemId_LIST", MODE_PRIVATE);
                Gson mapper = new Gson();
                String screensJson = listPrefs.getString("GetAllScreensbyItemId_LIST1", null);
                String optionsJson = listPrefs.getString("GetAllScreensbyItemId_LIST2", null);
                Type listType = new OptionListTypeToken(this).type;
                List screens = (List) mapper.fromJson(screensJson, listType);
                List options = (List) mapper.fromJson(optionsJson, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rebuilt on each save. choicesByName collects the choices below, while the other two
            // maps are stored as new empty maps.
            choicesByName = new LinkedHashMap<>();
            childChoicesByName = new LinkedHashMap<>();
            screenItemsByName = new LinkedHashMap<>();

            double choicePrice = 0;
            // Choices are keyed by rank, one per key. Entries from choiceOptions are put after
            // selectedChoiceOptions, so with an equal rank the later one replaces the value but,
            // as in any LinkedHashMap, keeps the key's first position.
            for (int k = 0; k < selectedChoiceOptions.size(); k++)
            {

                ArrayList<FormItem> subItems = new ArrayList<>();
                subItems.add(selectedChoiceOptions.get(k));
                choicesByName.put(selectedChoiceOptions.get(k).rank, subItems);
            }



            for (int k = 0; k < choiceOptions.size(); k++) {
                ArrayList<FormItem> subItems = new ArrayList<>();
                subItems.add(choiceOptions.get(k));
                choicesByName.put(choiceOptions.get(k).rank, subItems);
            }



            // choicePrice sums Double.parseDouble(kind) over all kept choices, so each kind must
            // be numeric text: "0.50" and "1.25" add up to 1.75.
            for (Map.Entry<String, ArrayList<FormItem>> item : choicesByName.entrySet())
            {
                String keyString = item.getKey();
                List<FormItem> list = item.getValue();
                for (FormItem formItem : list)
                {
                    choicePrice = choicePrice + Double.parseDouble(formItem.kind);
                    // Each choice line is priceText, then choiceFive or 0, then "Choice", then
                    // modifier or 0. Caption "true" brings in choiceFive, and value "true" brings
                    // in modifier. With caption "true", value "false", priceText "Cheese" and
                    // choiceFive "2", the line is "Cheese,2,Choice,0". Both tests ignore case.
                    if (formItem.caption.equalsIgnoreCase("true") && formItem.value.equalsIgnoreCase("true")) {
                        cartLine = formItem.priceText + "," + formItem.choiceFive + ",Choice," + formItem.modifier;
                    } else if (formItem.caption.equalsIgnoreCase("true")) {
                        cartLine = formItem.priceText + "," + formItem.choiceFive + ",Choice,0";
                    } else if (!formItem.value.equalsIgnoreCase("true")) {
                        cartLine = formItem.priceText + ",0,Choice,0";
                    } else {
                        cartLine = formItem.priceText + ",0,Choice," + formItem.modifier;
                    }
                    cartLines.add(cartLine);
                    // choiceValues is a fresh list on each save, so it holds only this save's
                    // values.
                    choiceValues.add(formItem.subCode);
                }

            }

            // -1 is what every setter below receives for a new item. In edit mode the line's own
            // index is passed, so each setter writes that line.
            int editOrderPos = -1;
            if (keyForm.equalsIgnoreCase("Order")) {
                editOrderPos = position;
            }

            cart.setItemNameAt(editOrderPos, itemName);
            cart.setItemIdAt(editOrderPos, itemId);
            cart.setTimePeriodIdAt(editOrderPos, timePeriodId);
            CartStore.setNoSalesTaxAt(editOrderPos, noSalesTax);
            cart.setCustomTaxAt(editOrderPos, customTax);
            cart.setCustomTaxLabelAt(editOrderPos, customTaxLabel);
            double itemPrice = Double.parseDouble(displayPrice) + choicePrice;
            // an edited line keeps its variation (picked on the item screen), which its cart row adds: it is charged too
            if (variationsByItem.get(itemId) != null) itemPrice += Double.parseDouble(variationsByItem.get(itemId).getPrice());
            // The unit price is multiplied by the shown quantity and prefixed with the currency.
            // For example, 7.50 + 1.75 = 9.25, and × 2 = 18.5, stored as "$18.5", since
            // String.valueOf keeps no fixed number of decimals.
            double pricespinner = Double.parseDouble(quantity_view.getText().toString()) * itemPrice;
            cart.setPriceAt(editOrderPos, currency + String.valueOf(pricespinner));

            cart.setQuantityAt(editOrderPos, quantity_view.getText().toString());
            cart.setPerUnitQuantityAt(editOrderPos, perUnitQuantity);
            cart.setPriceTypeAt(editOrderPos, priceType);
            cart.setUnitTypeAt(editOrderPos, unitType);
            cart.setDescriptionAt(editOrderPos, description);
            cart.setThumbnailUrlAt(editOrderPos, imgpath);
            // The stored base price is totalPrice, the item price before choices, as text from
            // String.valueOf, such as "7.5".
            cart.setBasePriceAt(editOrderPos, String.valueOf(totalPrice));

            // Instructions are stored as a one-entry map from the item id to the text of the
            // "instruction_edit1" extra.
            HashMap<String, String> instructions = new HashMap<>();
            instructions.put(itemId, instruction);
            CartStore.setInstructionAt(editOrderPos, instructions);

            // storing chosen values
            CartStore.setOptionChoicesAt(editOrderPos, optionsMap);
            CartStore.setSelectedChoicesAt(editOrderPos, choiceItems);
            CartStore.setChoiceIdsAt(editOrderPos, choiceIds);
            CartStore.setOptionIdsAt(editOrderPos, optionIds);
            CartStore.setCartLinesAt(editOrderPos, cartLines);
            CartStore.setChoiceValuesAt(editOrderPos, choiceValues);

            // Every per-line structure is written at the same index, so entry i in each list
            // describes the same cart line. The edit path in onCreate depends on this when it
            // reads them all at position.
            CartStore.setSelectedItemAt(editOrderPos, itemMap);

            CartStore.setItemVariationsAt(editOrderPos, variationsByItem);

            CartStore.setGrandparentChoicesAt(editOrderPos, grandparentOptionsMap);
            CartStore.setParentChoicesAt(editOrderPos, parentOptionsMap);
            CartStore.setChildChoicesAt(editOrderPos, childOptionsMap);

            CartStore.setGrandparentChoicesNewAt(editOrderPos, choicesByName);
            CartStore.setParentChoicesNewAt(editOrderPos, childChoicesByName);
            CartStore.setScreenItemsAt(editOrderPos, screenItemsByName);
            CartStore.setSectionsByNameAt(editOrderPos, sectionsByName);

            CartStore.setOptionChoiceStringAt(editOrderPos, choiceStringMap);


            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The HUD from onPreExecute is dismissed only if it is still showing.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }


            Intent intent = new Intent(MenuListsOptionsActivity.this, SubmitOrder.class);

            // Snapshots of the cart's static lists after the save go to SubmitOrder, together with
            // identity, order type and styling extras. This activity is not finished here, and
            // onStart re-enables Add to Bag when it comes back.
            names = new ArrayList<>(CartStore.itemNames);
            prices = new ArrayList<>(CartStore.prices);
            quantities = new ArrayList<>(CartStore.quantities);
            itemIds = new ArrayList<>(CartStore.itemIds);

            intent.putStringArrayListExtra("Name", names);
            intent.putStringArrayListExtra("Price", prices);
            intent.putStringArrayListExtra("Quantity", quantities);
            intent.putStringArrayListExtra("Id", itemIds);
            intent.putExtra("OrderType", orderType);
            intent.putExtra("ViewOnly", viewOnly);
            intent.putExtra("CompanyName", companyName);
            intent.putExtra("EMPLOYEEUSERID", employeeUserId);
            intent.putExtra("EMPLOYEENAME", employeeName);
            intent.putExtra("EMPLOYEEMAILID", employeeMailId);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", Logo);
            intent.putExtra("AddressId", addressId);
            intent.putExtra("KEY_COMPANYID", companyId);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("ForeColour", foreColour);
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
            intent.putExtra("REORDER", reorder);
            intent.putExtra("LocationId", locationId);
            intent.putExtra("TitleVisible", titleVisible);
            intent.putExtra("LogoVisible", logoVisible);

            startActivity(intent);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown before the background work: a spinning, non-cancellable HUD that dims the
            // screen behind it by half. onPostExecute dismisses it.
            KProgressHUD hud = new KProgressHUD(MenuListsOptionsActivity.this);
            hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            hud.setCancellable(false);
            hud.setDimAmount(0.5F);
            progressHud = hud;
            hud.show();
        }
    }

    /**
     * Callback for quantity changes; it receives the quantity text exactly as shown in
     * quantity_view.
     */
    public interface ChangeListener {
        void onChange(String quantity);
    }
}
