/*
 * Shows one location's ordering menu as an expandable list of categories, styled from saved theme
 * preferences. Loading is a chain of network calls whose replies come back through serviceCallback
 * by tag. selectLocation asks for order types and general settings, storeOrderTypeSettings calls
 * refreshMenuView, and refreshMenuView either rebuilds the list from the local category tables or
 * requests the menu, which storeMenuCategories saves and shows. The cart sits in static CartStore
 * lists, so it outlives this activity and is copied through the saved Bundle. If the cart belongs
 * to another location, onCreate stops at a confirmation dialog and its buttons start the chain
 * instead.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;

import dialogs.DialogHelper;

import app.menu.db.CategoriesHelper;
import app.menu.db.Category;
import app.menu.db.FoodCategoriesHelper;
import app.menu.db.MenuItem2;
import app.menu.db.MenuSubCategoriesHelper;
import app.menu.db.Template13CategoriesHelper;

import drawables.DrawableFactory;

import app.order.ButtonAnimations;
import app.order.ButtonStyler4;
import app.order.CartStore;
import app.order.MenuExpandableAdapter;
import app.order.DismissClickListener;
import app.order.MenuItemAdapter;
import app.order.OrderSession;
import app.order.TextStyler;
import app.order.WindowTint;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are plain strings copied from the launching intent, the saved Bundle or preferences,
 * and passed on unchanged to MenuExpandableAdapter, SubmitOrder and CustomApp_Home. Colour and
 * font fields read from preferences hold "" when the key is absent. The code tests them with
 * equalsIgnoreCase("") before parsing, so a non-empty colour must be a string Color.parseColor
 * accepts, such as "#RRGGBB". A null field would throw at those checks instead of counting as
 * empty.
 */
public class FoodOrderingLonestar extends Activity {
    /**
     * headerView is the title text in the bar. cartCountView lives in the list header and shows
     * the "Select Category" or ordering-unavailable message set by refreshMenuView.
     */
    public TextView headerView, cartCountView;
    /**
     * backImageView runs the same step-back logic as onBackPressed. cartImageView opens
     * SubmitOrder and locks itself against a second tap until onStart.
     */
    public ImageView backImageView, cartImageView;
    /**
     * Used only by the step-menu app, where it advances through category pages and finally opens
     * the cart. Other apps hide it.
     */
    public Button orderButton;
    /**
     * Read from the intent or Bundle and only passed on, in the SubmitOrder intent and the saved
     * state. storeMenuCategories declares its own local of the same name for each category's flag.
     */
    public String viewOnly;
    /**
     * The header view is added to this list in onCreate, before any adapter is set. Each adapter
     * built later is installed on it as both group and child click listener.
     */
    public ExpandableListView categoryList;
    public MenuExpandableAdapter categoryAdapter;
    /**
     * Groups bound to the adapter at any moment. For the step-menu app it holds only the category
     * at listPosition. For other apps, or after a restart with ListPosition -1, it holds every
     * category loaded.
     */
    public ArrayList<HashMap<String, String>> categoryMaps = new ArrayList<HashMap<String, String>>();
    /**
     * Every category for the step-menu app, filled once when the menu loads; categoryMaps is
     * rebuilt from it at each step. It stays empty for other apps, so allCategoryMaps.size() - 1
     * is -1 and the order button's two branches never match.
     */
    public ArrayList<HashMap<String, String>> allCategoryMaps = new ArrayList<HashMap<String, String>>();
    /**
     * Index of the shown page in allCategoryMaps. It comes from the ListPosition extra and
     * defaults to 0. A value of -1 marks a restart from the last page and is reset to 0 when the
     * menu loads.
     */
    public int listPosition = 0;
    /**
     * Re-created in onResume and onSaveInstanceState. The lists it is read through are static
     * fields, so cart.quantities and CartStore.quantities name the same list.
     */
    public CartStore cart;
    /**
     * The number badge on the cart icon. onResume sets it to the total quantity, and the back
     * arrow parses it back as an int.
     */
    public TextView cartCountText;
    /**
     * Static, so the last expanded group index is shared by every instance of this activity and
     * survives between them. -1 means no group is expanded. The expand listeners use it to keep at
     * most one group open.
     */
    public static int expandedGroup = -1;

    /**
     * Set to the activity itself at the start of onCreate. Used as the Intent source for
     * SubmitOrder.
     */
    public Context context;
    public String userId,  firstName, lastName, userEmail,
            logo, employeeUserId,employeeMailId,employeeName,
            companyId, companyName, appName, appId, addressId,employeeAddressId;
    public String pageName, backgroundColor, foreColor, headerTextColor,
            fontSize, fontStyle, fontWeight, corporateOrder, showMenuPrice,
            buttonFontSize, buttonFontStyle, buttonFontWeight,
            headerFontSize, headerFontStyle, headerFontWeight,
            locationId, logoVisible, titleVisible,
            restaurantName, restaurantImageText, addressLine1, cityStateZip,
            miles, openClose, reorder,
            cartSizeValue, themeStyle;
    /**
     * The CustomOrderTypes value of the location matched in selectLocation. refreshMenuView treats
     * null or empty as no custom order types when it decides whether ordering is available.
     */
    public String customOrderTypes;
    /**
     * String flags, "true" or "false", set by storeOrderTypeSettings. Until that reply arrives
     * they are null, and refreshMenuView then treats ordering as available.
     */
    public String deliveryEnabled, pickupEnabled, shippingEnabled;
    /**
     * Asset paths chosen from font names by the if-else ladders. A name outside the eight handled
     * leaves the field unchanged, which starts as null.
     */
    public String headerFontPath, dialogFontPath, bodyFontPath;
    /**
     * headerTypeface is built in refreshMenuView for the cart count. dialogTypeface is built in
     * onCreate for the leave-location dialog.
     */
    public Typeface headerTypeface, dialogTypeface;

    /**
     * storePointsStatus checks this before requesting the app pages. The shown code sets it only
     * here.
     */
    public boolean loadPagesFlag = true;
    /**
     * Replaced by a fresh map for each page in storeAppPages. After that call it refers to the
     * last page's map.
     */
    public HashMap<String, String> pageMap;
    /**
     * Entries of the saved location list whose LocationId equals the id passed to selectLocation.
     * Cleared at the start of each call.
     */
    public ArrayList<HashMap<String, String>> locationsList = new ArrayList<HashMap<String, String>>();

    /**
     * Button styling read from PageStyles in onCreate. An empty TabColor leaves the order button
     * as the layout draws it and turns off the press highlight in the touch listener.
     */
    public String TabColor, ButtonTextColor, buttonShadowColor, buttonHighlightColor, buttonOpacity;

    /**
     * Reads identity and theme values, wires every listener, then either starts loading through
     * selectLocation or shows the leave-location dialog and returns early. Order matters.
     * titleLayout, cartCountView and cartCountText must be found before the theme branches colour
     * them. The preferences read after the intent replace several intent values. appId must come
     * from Homesettings before any listener that tests it can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Window features must be requested before setContentView, as the framework requires, so
        // this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        final String AndroidVersion = Integer
                .toString(Build.VERSION.SDK_INT);

        setContentView(R.layout.foodorder_activity_main);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Found before any styling branch below sets its text, colour or visibility.
        headerView = (TextView) findViewById(R.id.Header);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<String> startTime = CartStore.startTimes;

        // A fresh launch reads everything from the intent. A re-creation reads the smaller set
        // written by onSaveInstanceState, which has no theme, page or location keys. Those values
        // then come only from the preferences read further down.
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            pageName = intent.getStringExtra("PageName");
            companyName = intent.getStringExtra("CompanyName");
            appName = intent.getStringExtra("AppName");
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
            backgroundColor = intent.getStringExtra("bgColor");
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
            locationId = intent.getStringExtra("LocationId");
            logoVisible = intent.getStringExtra("LogoVisible");
            titleVisible = intent.getStringExtra("TitleVisible");
            reorder = intent.getStringExtra("REORDER");
            cartSizeValue = intent.getStringExtra("Cartsizevalue");
            ButtonTextColor = intent.getStringExtra("ButtonTextColor");
            TabColor = intent.getStringExtra("TabColor");
            String PageId = intent.getStringExtra("PageId");

            OrderSession.reset();
            viewOnly = intent.getStringExtra("ViewOnly");
            // Defaults to 0, the first category page, when the extra is absent. The step-menu
            // restart from the last page passes -1 here.
            listPosition = intent.getIntExtra("ListPosition" , 0);

        } else {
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
            logo = savedInstanceState.getString("Logo");
            OrderSession.reset();
            viewOnly = savedInstanceState.getString("ViewOnly");
            cartSizeValue = savedInstanceState.getString("Cartsizevalue");
            reorder = savedInstanceState.getString("REORDER");
            // The "instruction" list was put by onSaveInstanceState from cart.instructions. Each
            // entry goes back to its own index through CartStore.addInstruction. This runs whether
            // or not the other cart lists are restored below.
            ArrayList<HashMap<String, String>> instructionsMapArray = (ArrayList<HashMap<String, String>>) savedInstanceState
                    .getSerializable("instruction");

            for (int i = 0; i < instructionsMapArray.size(); i++) {
                CartStore.addInstruction(i,(HashMap<String, String>) instructionsMapArray.get(i));
            }

            ArrayList<String> itemName = CartStore.itemNames;

            // Restore the cart only when it was lost with the process
            if (itemName.isEmpty()) {

                // Each list is restored with addAll in saved order, keeping the positions it had
                // when saved. Every key read here must match the one written in
                // onSaveInstanceState; a missing key gives null and addAll throws.
                ArrayList<String> startTime1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("StartTime");
                CartStore.startTimes.addAll(startTime1);

                ArrayList<String> endTime1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("EndTime");
                CartStore.endTimes.addAll(endTime1);

                ArrayList<String> itemprice1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("itemprice");
                CartStore.itemPrices.addAll(itemprice1);


                ArrayList<String> itemName1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("itemName");
                itemName.addAll(itemName1);

                ArrayList<String> itempid1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("itempid");
                CartStore.itemIds.addAll(itempid1);

                ArrayList<String> itemquantity1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("quantity");
                CartStore.quantities.addAll(itemquantity1);

                ArrayList<String> itemdescription1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("itemdesc");
                CartStore.itemDescriptions.addAll(itemdescription1);

                ArrayList<String> imagetext1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("imagetext");
                CartStore.imageTexts.addAll(imagetext1);

                ArrayList<String> Oprice1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("Oprice");
                CartStore.originalPrices.addAll(Oprice1);


                ArrayList<String> timePeriodId1 = (ArrayList<String>) savedInstanceState
                        .getSerializable("timePeriodId");
                CartStore.timePeriodIds.addAll(timePeriodId1);



                ArrayList<HashMap<String, String>> item_details = (ArrayList<HashMap<String, String>>) savedInstanceState
                        .getSerializable("item_details");
                CartStore.itemDetails.addAll(item_details);

                ArrayList<String> item_choices_details = (ArrayList<String>) savedInstanceState
                        .getSerializable("item_choices_details");
                CartStore.itemChoiceDetails.addAll(item_choices_details);
            }
        }

        // PageStyles values take precedence over the intent. Each key read here replaces the
        // intent value for that field, and an absent key gives "" rather than null, which the
        // equalsIgnoreCase checks below rely on. Intent-only values such as fontSize and the
        // weights keep what the intent supplied.
        SharedPreferences Themesettings = getSharedPreferences("PageStyles",
                MODE_PRIVATE);

        backgroundColor = Themesettings.getString(
                "PageStylesBackgroundColor", "");
        fontStyle = Themesettings.getString("PageStylesBodyFont", "");
        foreColor = Themesettings.getString("PageStylesBodyTextColor", "");
        TabColor = Themesettings.getString("PageStylesButtonColor", "");
        buttonHighlightColor = Themesettings.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = Themesettings.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = Themesettings.getString("PageStylesButtonShadowColor", "");
        ButtonTextColor = Themesettings.getString("PageStylesButtonTextColor", "");

        buttonFontStyle = Themesettings.getString("PageStylesButtonTextFont", "");
        String showTitle = Themesettings.getString("PageStylesShowTitle", "");
        headerTextColor = Themesettings.getString("PageStylesTextColor", "");
        String titlebarcolor = Themesettings.getString("PageStylesTitleBarColor", "");
        headerFontStyle = Themesettings.getString("PageStylesTitleBarFont", "");


        // Homesettings also replaces appName, appId and companyId from the intent. appId then
        // selects the step-menu and catering branches, so it has to be set before those branches
        // run.
        final SharedPreferences home_Settings_Loadmore = getSharedPreferences("Homesettings", MODE_PRIVATE);
        home_Settings_Loadmore.getString("IconsEnable", "");
        themeStyle = home_Settings_Loadmore.getString("ThemeStyle", "");
        appName = home_Settings_Loadmore.getString("AppName", "");
        appId = home_Settings_Loadmore.getString("AppId", "");
        companyId = home_Settings_Loadmore.getString("CompanyId", "");
        // The current location id, or "" when RestaurantName&Icon has none. It is read again below
        // with this value as the fallback.
        final SharedPreferences CurrentLocation = getSharedPreferences(
                "RestaurantName&Icon", 0);
        locationId = (String) CurrentLocation.getString("locationid", "");

        OrderSession.reset();

        // The header layout is inflated against the list and added as a header that cannot be
        // selected. The promo image and cartCountView live inside it, not in the activity layout.
        categoryList = (ExpandableListView) findViewById(R.id.listview1);

        LayoutInflater hlayoutinflater = (LayoutInflater) getLayoutInflater();
        ViewGroup category_header_view = (ViewGroup) hlayoutinflater.inflate(
                R.layout.foodorder_activity_main_header, categoryList, false);
        categoryList.addHeaderView(category_header_view, null, false);

        ImageView imageView = (ImageView) category_header_view.findViewById(R.id.promocodeimage);
        cartCountView = (TextView) category_header_view.findViewById(R.id.click);

        // The promo image shows only when MenuColorssettings1 has a non-zero Length,
        // PromoImageActive equals "true" ignoring case, and PromoImageURL is non-empty. Example:
        // Length 3, active "TRUE" and a URL make Glide load the image. Every other combination
        // hides it with GONE.
        final SharedPreferences pcuchispref = getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        if (pcuchispref.getInt("Length", 0) != 0) {
            String promoCodeImage = pcuchispref.getString("PromoImageActive", "");
            String promoCodeUrl = pcuchispref.getString("PromoImageURL", "");
            if (!TextUtils.isEmpty(promoCodeImage)){
                if (promoCodeImage.equalsIgnoreCase("true")) {
                    if (!TextUtils.isEmpty(promoCodeUrl)) {
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(FoodOrderingLonestar.this).load(promoCodeUrl).into(imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }



        // The page area behind the list is always painted white, whatever background colour the
        // theme sets for the bar.
        LinearLayout ll = (LinearLayout) findViewById(R.id.BgImageLayout);
        ll.setBackgroundColor(Color.WHITE);
        final SharedPreferences CurrentLocation1 = getSharedPreferences(
                "RestaurantName&Icon", 0);
        locationId = (String) CurrentLocation1.getString("locationid",
                locationId);

        // orderButton, cartImageView and cartCountText come from the activity layout, not the list
        // header.
        orderButton = (Button) findViewById(R.id.orderbtn);

        cartImageView = (ImageView) findViewById(R.id.cartimage);
        cartCountText = (TextView) findViewById(R.id.cartsize);
        cartCountText.setTextColor(Color.WHITE);
        cart = new CartStore();
        FrameLayout frame_layout = (FrameLayout)findViewById(R.id.cart_frame_layout);




        // When the app_id string equals app_id_lonestar, the build uses its own cart artwork: a
        // 230 by 230 image in a frame 170 wide. These sizes are raw pixels, not scaled by screen
        // density.
        if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
            frame_layout.setBackgroundResource(R.drawable.cart_bg_lonestar);
            cartImageView.setImageResource(R.drawable.lonestar_cart);
            cartImageView.getLayoutParams().height=230;
            cartImageView.getLayoutParams().width=230;
            cartImageView.requestLayout();
            frame_layout.getLayoutParams().width=170;

            int padding_px = 3;
            // Converts 3 sp to pixels with the scaled density. Example: a scaled density of 2.0
            // gives 6, used as the top and right padding of the count.
            padding_px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, padding_px, getResources().getDisplayMetrics()));

            cartCountText.setPadding(0, padding_px, padding_px, 0);
        } else {
            cartImageView.setImageResource(R.drawable.cart);
        }

        // Assigned here, although the field is declared further down the class. Recoloured by the
        // title branches below and by refreshMenuView.
        titleLayout = (RelativeLayout) findViewById(R.id.title);

        backImageView = (ImageView) findViewById(R.id.tbackbtn);
        // The title comes from PageStylesPageName unless PageStylesCommonSettings is "true"
        // ignoring case, which sets the fixed text "Order".
        String pageTitle = Themesettings.getString("PageStylesPageName", "");
        String commonSettings = Themesettings.getString("PageStylesCommonSettings", "");
        if (commonSettings.equalsIgnoreCase("true")){
            pageTitle = "Order";
        }
        headerView.setText(pageTitle);
        // Three cases for PageStylesShowTitle. "true" shows the title and paints the bar, header
        // message and status bar with the title bar colour. Any other non-empty value, and the
        // empty value in the outer else, hide the title, paint the bar with the page background
        // colour and switch the icons and count to fixed dark colours.
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {

                headerView.setVisibility(View.VISIBLE);
                if (!titlebarcolor.equalsIgnoreCase("")) {

                    // An empty title bar colour skips this block, so the bar keeps its layout
                    // colours while the title stays visible.
                    cartCountView.setBackgroundColor(Color.parseColor(titlebarcolor));
                    titleLayout.setBackground(DrawableFactory.createBackground(titlebarcolor));
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));


                    // Clearing translucent status and asking to draw system bar backgrounds is
                    // needed for a status bar colour to take effect. WindowTint then receives the
                    // darkened channels.
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    int color = Color.parseColor(titlebarcolor);

                    // Status bar gets the title bar color darkened to 80%
                    int alpha = Color.alpha(color);
                    // Each channel is scaled by 0.8 and rounded, and alpha is kept. Example:
                    // #FF8040 gives red 204, green round(102.4) = 102 and blue round(51.2) = 51.
                    int red = Math.round(Color.red(color) * 0.8f);
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);

                    WindowTint.applyStatusBarColor(blue, 0xff, alpha, Math.min(red, 0xff), Math.min(green, 0xff), window);
                }
                // With the app_id_lonestar build, the count takes the title bar colour, or a fixed
                // colour when none is set, instead of the header text colour.
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
                    if (!titlebarcolor.equalsIgnoreCase("")) {
                        cartCountText.setTextColor(Color.parseColor(titlebarcolor));
                    } else {
                        cartCountText.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }

                // Maps the title bar font name to an asset path, ignoring case. Eight names are
                // handled; any other name leaves the path null, and the views then get a null
                // typeface, which means the default one.
                String titleFontPath = null;
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    // Loading Font Face


                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        titleFontPath = "fonts/arial.ttf";
                    } else {
                        if (headerFontStyle
                                .equalsIgnoreCase("Courier New")) {
                            titleFontPath = "fonts/courier new.ttf";
                        } else {
                            if (headerFontStyle
                                    .equalsIgnoreCase("Georgia")) {
                                titleFontPath = "fonts/georgia regular.ttf";
                            } else {
                                if (headerFontStyle
                                        .equalsIgnoreCase("Times New Roman")) {
                                    titleFontPath = "fonts/times new roman regular.ttf";
                                } else {
                                    if (headerFontStyle
                                            .equalsIgnoreCase("Trebuchet MS")) {
                                        titleFontPath = "fonts/Trebuchet MS.ttf";
                                    } else {
                                        if (headerFontStyle
                                                .equalsIgnoreCase("Verdana")) {
                                            titleFontPath = "fonts/verdana regular.ttf";
                                        } else {
                                            if (headerFontStyle
                                                    .equalsIgnoreCase("Cambria")) {
                                                titleFontPath = "fonts/cambria.ttf";
                                            } else {
                                                if (headerFontStyle
                                                        .equalsIgnoreCase("Franklin Gothic Book")) {
                                                    titleFontPath = "fonts/franklin gothic book.ttf";
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }

                    // createFromAsset runs only for a matched name, because the asset path must
                    // exist in the app's assets folder.
                    Typeface titleTypeface = titleFontPath == null ? null : Typeface.createFromAsset(getAssets(),
                            titleFontPath);


                    headerView.setTypeface(titleTypeface);
                    // The app_id_lonestar build shows the count in bold; other builds use the
                    // plain typeface.
                    if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
                        cartCountText.setTypeface(titleTypeface, Typeface.BOLD);
                    } else{
                        cartCountText.setTypeface(titleTypeface);
                    }


                }

                // The header text colour tints the title, the back arrow through a multiply
                // filter, and the header message. The cart icon and count take it only outside the
                // app_id_lonestar build, which sets its count colour above.
                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    backImageView.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    cartCountView.setTextColor(Color.parseColor(headerTextColor));
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartCountText.setTextColor(Color.parseColor(headerTextColor));
                        cartImageView.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                }


            } else {

                // INVISIBLE instead of GONE keeps the title's space in the bar, so the back arrow
                // and cart keep their positions.
                headerView.setVisibility(View.INVISIBLE);
                if (!backgroundColor.equalsIgnoreCase("")) {

                    titleLayout.setBackground(DrawableFactory.createBackground(backgroundColor));
                    // With the title hidden the bar uses zero elevation, so it draws no shadow
                    // against the page.
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));

                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    int color = Color.parseColor(backgroundColor);

                    int alpha = Color.alpha(color);
                    int red = Math.round(Color.red(color) * 0.8f);
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);

                    WindowTint.applyStatusBarColor(blue, 0xff, alpha, Math.min(red, 0xff), Math.min(green, 0xff), window);
                }



                // With the title hidden, the count, arrow and cart icon switch to fixed dark
                // colours, and the header message gets a fixed light background.
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
                    cartCountText.setTextColor(Color.parseColor("#8c1a13"));
                } else {
                    cartCountText.setTextColor(Color.parseColor("#000000"));
                }
                backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartCountView.setBackgroundColor(Color.parseColor("#eff5f6"));
                cartCountView.setTextColor(Color.parseColor("#37686e"));
            }

        } else {

            // An empty PageStylesShowTitle is handled exactly like a value other than "true":
            // hidden title, background colour bar, fixed dark icons.
            headerView.setVisibility(View.INVISIBLE);
            if (!backgroundColor.equalsIgnoreCase("")) {

                titleLayout.setBackground(DrawableFactory.createBackground(backgroundColor));
                titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                int color = Color.parseColor(backgroundColor);

                int alpha = Color.alpha(color);
                int red = Math.round(Color.red(color) * 0.8f);
                int green = Math.round(Color.green(color) * 0.8f);
                int blue = Math.round(Color.blue(color) * 0.8f);
                WindowTint.applyStatusBarColor(blue, 0xff, alpha, Math.min(red, 0xff), Math.min(green, 0xff), window);

            }


            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
                cartCountText.setTextColor(Color.parseColor("#8c1a13"));
            } else {
                cartCountText.setTextColor(Color.parseColor("#000000"));
            }
            backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartCountView.setBackgroundColor(Color.parseColor("#eff5f6"));
            cartCountView.setTextColor(Color.parseColor("#37686e"));
        }



        // Resolves the body font name into bodyFontPath with the same eight names as the title
        // ladder. An unknown name keeps the field at its earlier value.
        if (!fontStyle.equalsIgnoreCase("")) {
            // Loading Font Face


            if (fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPath = "fonts/arial.ttf";
            } else {
                if (fontStyle.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else {
                    if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else {
                        if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            bodyFontPath = "fonts/times new roman regular.ttf";
                        } else {
                            if (fontStyle
                                    .equalsIgnoreCase("Trebuchet MS")) {
                                bodyFontPath = "fonts/Trebuchet MS.ttf";
                            } else {
                                if (fontStyle
                                        .equalsIgnoreCase("Verdana")) {
                                    bodyFontPath = "fonts/verdana regular.ttf";
                                } else {
                                    if (fontStyle
                                            .equalsIgnoreCase("Cambria")) {
                                        bodyFontPath = "fonts/cambria.ttf";
                                    } else {
                                        if (fontStyle
                                                .equalsIgnoreCase("Franklin Gothic Book")) {
                                            bodyFontPath = "fonts/franklin gothic book.ttf";
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            }

            if (bodyFontPath != null)
                Typeface.createFromAsset(getAssets(), bodyFontPath);

        }


        // The back arrow follows the same rules as onBackPressed. For the step-menu app it steps
        // back through category pages; for every other app it goes home.
        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final SharedPreferences CurrentLocation = getSharedPreferences(
                        "RestaurantName&Icon", 0);

                restaurantName = (String) CurrentLocation.getString(
                        "Restaurant", restaurantName);

                // onResume always sets the badge to a whole number before the user can tap, so
                // this parse receives digits.
                String itemCount = cartCountText.getText().toString();
                int cartCount = Integer.parseInt(itemCount);

                // The step-by-step menu app walks back through its category pages first
                if (appId.equalsIgnoreCase("YOUR_STEP_MENU_APP_ID")){
                    // Position 0 is the first page, so back leaves to home. Example with three
                    // categories: from position 1 back shows position 0, and from position 2, the
                    // last, a fresh copy of this activity starts with ListPosition -1.
                    if (listPosition == 0){
                        goHome();
                    } else {

                        // Only positions below the last one step back in place. The last page is
                        // handled by the restart branch further down.
                        if (listPosition < allCategoryMaps.size()-1){

                            listPosition-- ;
                            categoryMaps.clear();
                            categoryMaps.add(allCategoryMaps.get(listPosition));
                            // Puts the group indicator at the right edge, from 50 dp to 10 dp
                            // inside the screen width. Example: width 1080 px at density 3.0 gives
                            // bounds 930 to 1050 px.
                            DisplayMetrics metrics = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int width = metrics.widthPixels;
                            categoryList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));

                            // A new adapter is built for the single shown category with the
                            // current user, location and theme values. Installing it as group and
                            // child click listener sends taps to the adapter.
                            categoryAdapter = new MenuExpandableAdapter(FoodOrderingLonestar.this, categoryMaps, companyName, employeeUserId, employeeName,employeeMailId,userId,firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId,backgroundColor,foreColor,ButtonTextColor,TabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
                            categoryList.setOnGroupClickListener(categoryAdapter);
                            categoryList.setOnChildClickListener(categoryAdapter);
                            categoryList.setAdapter(categoryAdapter);

                            // SaveCategoryId holds the last chosen category id. If that id is
                            // among the shown groups, the first such group is expanded, selected
                            // and recorded in expandedGroup, so the user returns to the same
                            // category.
                            final SharedPreferences pref2 = getSharedPreferences("SaveCategoryId",
                                    MODE_PRIVATE);

                            String TempCategoryId = pref2.getString("CategoryId", "");
                            if (!TempCategoryId.equalsIgnoreCase("")){
                                for (int i =0; i<categoryMaps.size(); i++){
                                    if (TempCategoryId.equalsIgnoreCase(categoryMaps.get(i).get("CategoryId"))){
                                        categoryList.expandGroup(i);
                                        expandedGroup = i;
                                        categoryList.setSelectedGroup(i);
                                        break;
                                    }
                                }
                            }



                            // Keeps at most one group open. Expanding a group other than
                            // expandedGroup collapses the old one first, then the list scrolls to
                            // the new group and records it.
                            categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                public void onGroupExpand(int groupPosition) {

                                    if (expandedGroup != -1) {
                                        if (groupPosition != expandedGroup) {
                                            categoryList.collapseGroup(expandedGroup);
                                        }
                                    }
                                    categoryList.setSelection(groupPosition);
                                    expandedGroup = groupPosition;
                                }
                            });


                            // Collapsing also scrolls to that group, so the list does not jump
                            // away from it.
                            categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                                public void onGroupCollapse(int groupPosition) {
                                    categoryList.setSelection(groupPosition);

                                }
                            });

                        } else if (listPosition == allCategoryMaps.size()-1){
                            // ListPosition -1 tells the new instance's menu loader to start at
                            // position 0 and keep every category in a single list.
                            Intent intent = new Intent(FoodOrderingLonestar.this,FoodOrderingLonestar.class);
                            intent.putExtra("ListPosition" , -1);
                            startActivity(intent);
                        }

                    }



                } else {
                    goHome();
                }

            }
        });

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        String y_r_d2[] = formattedDate.split("-");
        int year = Integer.parseInt(y_r_d2[0]);
        int month = Integer.parseInt(y_r_d2[1]) - 1;
        int date = Integer.parseInt(y_r_d2[2]);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, date);


        if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {

        }

        // With no button colour the order button keeps its layout style. Otherwise it gets the
        // text colour, a background built from TabColor and the shadow colour with corner value 8,
        // and a fixed alpha from buttonOpacity. The opacity must parse as a float, for example
        // "0.7".
        if (TabColor.equalsIgnoreCase("")) {

        } else {
            if (!ButtonTextColor.equalsIgnoreCase(""))
                orderButton.setTextColor(Color.parseColor(ButtonTextColor));
            ButtonStyler4.applyBackground(buttonOpacity, FoodOrderingLonestar.this, TabColor, buttonShadowColor,8, orderButton);
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderButton);
            }

        }

        // Returns false in every case, so the click listener still receives the tap. On press the
        // background switches to the highlight colour. On release or cancel the normal colour,
        // background and opacity are applied again.
        orderButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (TabColor.equalsIgnoreCase("")) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Float.parseFloat throws for a null or non-numeric opacity. This call runs
                    // only when an opacity is set.
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) Float.parseFloat(buttonOpacity);
                    orderButton.setBackground(DrawableFactory.createButtonBackground(FoodOrderingLonestar.this,TabColor,buttonHighlightColor,8));
                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!ButtonTextColor.equalsIgnoreCase(""))
                        orderButton.setTextColor(Color.parseColor(ButtonTextColor));
                    ButtonStyler4.applyBackground(buttonOpacity, FoodOrderingLonestar.this, TabColor, buttonShadowColor,8, orderButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")){
                        // Start and end alpha are equal, so the animation holds the button at the
                        // configured opacity, for example 0.7, instead of fading it.
                        AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        // Keep the faded state after the animation ends
                        alpha.setFillAfter(true);
                        orderButton.startAnimation(alpha);
                    }
                }
                return false;
            }
        });

        // Advances through the step-menu pages. Example with three categories: at 0 a tap shows 1;
        // at 1 it shows 2 and the label becomes VIEW CART; at 2 it opens SubmitOrder, or the
        // add-items dialog if the cart has no items. For other apps neither branch matches, since
        // size() - 1 is -1.
        orderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same page rebuild as the back arrow, but moving forward. The saved category
                // is re-expanded and the one-open-group listeners are reinstalled on the new
                // adapter.
                if (listPosition < allCategoryMaps.size()-1){

                    listPosition++ ;
                    categoryMaps.clear();
                    categoryMaps.add(allCategoryMaps.get(listPosition));
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    categoryList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));

                    categoryAdapter = new MenuExpandableAdapter(FoodOrderingLonestar.this, categoryMaps, companyName, employeeUserId, employeeName,employeeMailId,userId,firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId,backgroundColor,foreColor,ButtonTextColor,TabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
                    categoryList.setOnGroupClickListener(categoryAdapter);
                    categoryList.setOnChildClickListener(categoryAdapter);
                    categoryList.setAdapter(categoryAdapter);

                    final SharedPreferences pref2 = getSharedPreferences("SaveCategoryId",
                            MODE_PRIVATE);

                    String TempCategoryId = pref2.getString("CategoryId", "");
                    if (!TempCategoryId.equalsIgnoreCase("")){
                        for (int i =0; i<categoryMaps.size(); i++){
                            if (TempCategoryId.equalsIgnoreCase(categoryMaps.get(i).get("CategoryId"))){
                                categoryList.expandGroup(i);
                                expandedGroup = i;
                                categoryList.setSelectedGroup(i);
                                break;
                            }
                        }
                    }



                    categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        public void onGroupExpand(int groupPosition) {

                            if (expandedGroup != -1) {
                                if (groupPosition != expandedGroup) {
                                    categoryList.collapseGroup(expandedGroup);
                                }
                            }
                            categoryList.setSelection(groupPosition);
                            expandedGroup = groupPosition;
                        }
                    });


                    categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                        public void onGroupCollapse(int groupPosition) {
                            categoryList.setSelection(groupPosition);

                        }
                    });

                    // When the step lands on the last page the label changes at once, before the
                    // next tap opens the cart.
                    if (listPosition ==  allCategoryMaps.size() - 1){
                        orderButton.setText("VIEW CART");
                    }

                } else if (listPosition == allCategoryMaps.size()-1){
                    orderButton.setText("VIEW CART");
                    // An empty item-name list means an empty cart, so the user is asked to add
                    // items instead of opening SubmitOrder.
                    ArrayList<String> item = CartStore.itemNames;
                    if (item.size() == 0){
                        showAddItemsDialog(FoodOrderingLonestar.this);
                    } else {
                        // LOCATIONID is removed from LocationFoodOrder before SubmitOrder opens.
                        // Unlike the cart icon, this path does not require a stored order type.
                        final SharedPreferences pref3 = getSharedPreferences("LocationFoodOrder", 0);
                        SharedPreferences.Editor editor3 = pref3.edit();
                        editor3.remove("LOCATIONID").commit();

                        // The extras pass on the identity, theme, location and reorder values this
                        // activity holds, so SubmitOrder shows the same user, location and look.
                        Intent i = new Intent(context, SubmitOrder.class);
                        i.putExtra("CompanyName", companyName);
                        i.putExtra("EMPLOYEEUSERID", employeeUserId);
                        i.putExtra("EMPLOYEENAME", employeeName);
                        i.putExtra("EMPLOYEEMAILID", employeeMailId);
                        i.putExtra("UserId", userId);
                        i.putExtra("FirstName", firstName);
                        i.putExtra("LastName", lastName);
                        i.putExtra("UserEmail", userEmail);
                        i.putExtra("Logo", logo);
                        i.putExtra("AddressId", addressId);
                        i.putExtra("KEY_COMPANYID", companyId);
                        i.putExtra("PageName", pageName);
                        i.putExtra("AppId", appId);
                        i.putExtra("bgColor", backgroundColor);
                        i.putExtra("ForeColour", foreColor);
                        i.putExtra("AppName", appName);
                        i.putExtra("ButtonTextColor", ButtonTextColor);
                        i.putExtra("TabColor", TabColor);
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
                        i.putExtra("LocationId", locationId);
                        i.putExtra("REORDER", reorder);
                        i.putExtra("TitleVisible", titleVisible);
                        i.putExtra("LogoVisible", logoVisible);
                        i.putExtra("ViewOnly", viewOnly);
                        startActivity(i);
                    }

                }
            }
        });


        // The icon is disabled on the first tap so a quick second tap cannot launch SubmitOrder
        // twice. The empty-cart paths and the dialog's back key re-enable it, and onStart
        // re-enables it when the user returns.
        cartImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cartImageView.setEnabled(false);
                // Internet_Service.isConnected is read as a static flag. When it is false the
                // offline dialog appears, and its OK button repeats this check through isOnline.
                if (Internet_Service.isConnected) {
                    final SharedPreferences ORDERTYPE = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                    String ORDERTYPESTR = ORDERTYPE.getString("ORDERTYPE", null);
                    // The cart opens only when an order type is stored under ORDERTYPE and the
                    // cart has at least one item name. With no stored order type, the add-items
                    // dialog appears even if items exist.
                    if (!TextUtils.isEmpty(ORDERTYPESTR)) {
                        ArrayList<String> item = CartStore.itemNames;
                        if (item.size() == 0) {
                            showAddItemsDialog(FoodOrderingLonestar.this);
                            cartImageView.setEnabled(true);
                        } else {
                            final SharedPreferences pref3 = getSharedPreferences("LocationFoodOrder", 0);
                            SharedPreferences.Editor editor3 = pref3.edit();
                            editor3.remove("LOCATIONID").commit();

                            // Same extras as the order button path, so SubmitOrder receives
                            // identical values from either entry point.
                            Intent i = new Intent(context, SubmitOrder.class);
                            i.putExtra("CompanyName", companyName);
                            i.putExtra("EMPLOYEEUSERID", employeeUserId);
                            i.putExtra("EMPLOYEENAME", employeeName);
                            i.putExtra("EMPLOYEEMAILID", employeeMailId);
                            i.putExtra("UserId", userId);
                            i.putExtra("FirstName", firstName);
                            i.putExtra("LastName", lastName);
                            i.putExtra("UserEmail", userEmail);
                            i.putExtra("Logo", logo);
                            i.putExtra("AddressId", addressId);
                            i.putExtra("KEY_COMPANYID", companyId);
                            i.putExtra("PageName", pageName);
                            i.putExtra("AppId", appId);
                            i.putExtra("bgColor", backgroundColor);
                            i.putExtra("ForeColour", foreColor);
                            i.putExtra("AppName", appName);
                            i.putExtra("ButtonTextColor", ButtonTextColor);
                            i.putExtra("TabColor", TabColor);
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
                            i.putExtra("LocationId", locationId);
                            i.putExtra("REORDER", reorder);
                            i.putExtra("TitleVisible", titleVisible);
                            i.putExtra("LogoVisible", logoVisible);
                            i.putExtra("ViewOnly", viewOnly);
                            startActivity(i);
                        }
                    } else {
                        showAddItemsDialog(FoodOrderingLonestar.this);
                        cartImageView.setEnabled(true);
                    }

                } else {
                    // DialogHelper exposes its dialog and OK button as static fields, so the
                    // listeners are attached right after show. OK does nothing until isOnline
                    // reports a connection; then it closes the dialog and runs the same checks as
                    // the online path.
                    DialogHelper.show(FoodOrderingLonestar.this, fontStyle, buttonFontStyle, TabColor, ButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(FoodOrderingLonestar.this)) {
                                DialogHelper.dialog.cancel();
                                final SharedPreferences ORDERTYPE = getSharedPreferences("ORDERTYPE", MODE_PRIVATE);
                                String ORDERTYPESTR = ORDERTYPE.getString("ORDERTYPE", null);
                                if (!TextUtils.isEmpty(ORDERTYPESTR)) {
                                    ArrayList<String> item = CartStore.itemNames;
                                    if (item.size() == 0) {
                                        showAddItemsDialog(FoodOrderingLonestar.this);
                                        cartImageView.setEnabled(true);
                                    } else {
                                        final SharedPreferences pref3 = getSharedPreferences("LocationFoodOrder", 0);
                                        SharedPreferences.Editor editor3 = pref3.edit();
                                        editor3.remove("LOCATIONID").commit();

                                        Intent i = new Intent(context, SubmitOrder.class);
                                        i.putExtra("CompanyName", companyName);
                                        i.putExtra("EMPLOYEEUSERID", employeeUserId);
                                        i.putExtra("EMPLOYEENAME", employeeName);
                                        i.putExtra("EMPLOYEEMAILID", employeeMailId);
                                        i.putExtra("UserId", userId);
                                        i.putExtra("FirstName", firstName);
                                        i.putExtra("LastName", lastName);
                                        i.putExtra("UserEmail", userEmail);
                                        i.putExtra("Logo", logo);
                                        i.putExtra("AddressId", addressId);
                                        i.putExtra("KEY_COMPANYID", companyId);
                                        i.putExtra("PageName", pageName);
                                        i.putExtra("AppId", appId);
                                        i.putExtra("bgColor", backgroundColor);
                                        i.putExtra("ForeColour", foreColor);
                                        i.putExtra("AppName", appName);
                                        i.putExtra("ButtonTextColor", ButtonTextColor);
                                        i.putExtra("TabColor", TabColor);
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
                                        i.putExtra("LocationId", locationId);
                                        i.putExtra("REORDER", reorder);
                                        i.putExtra("TitleVisible", titleVisible);
                                        i.putExtra("LogoVisible", logoVisible);
                                        i.putExtra("ViewOnly", viewOnly);
                                        startActivity(i);
                                    }
                                } else {
                                    showAddItemsDialog(FoodOrderingLonestar.this);
                                    cartImageView.setEnabled(true);
                                }

                            }
                        }
                    });
                    // Returns true for every key, so the dialog consumes all key events. Back
                    // dismisses it and re-enables the cart icon, since the icon was disabled by
                    // the tap that opened this dialog.
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                cartImageView.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }

                    });
                }
            }
        });


        // Adds up the quantities, which are stored as strings. Example: ["2", "1", "3"] gives 6. A
        // non-numeric entry throws NumberFormatException here and ends onCreate.
        int quantity = 0;
        String[] vars1 = (String[]) CartStore.quantities.toArray(new String[0]);
        for (String var : vars1) {
            quantity = quantity + Integer.parseInt(var);
        }


        // A non-empty cart from another location must be confirmed before switching
        if (quantity > 0) {
            // The old location's id, name, order type and custom order type are read so the No
            // button can restore them. All default to "".
            SharedPreferences pref1 = getSharedPreferences("OLDLOCATION", 0);
            final String OLDLOCATIONNAMESTR = pref1.getString("LOCATIONNAME", "");
            final String OLDLOCATIONIDSTR = pref1.getString("LOCATIOONID", "");
            final String ORDER_TYPE = pref1.getString("ORDERTYPE", "");

            final String customOrdername = pref1.getString("CUSTOMORDERTYPENAME", "");
            final String customOrderId = pref1.getString("CUSTOMORDERTYPEID", "");

            // The dialog appears only when the cart is not empty and the stored old location id
            // differs from the current locationId. Otherwise onCreate goes on to selectLocation at
            // the end.
            if (!OLDLOCATIONIDSTR.equalsIgnoreCase(locationId)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // getDimension returns pixels. Dividing by density gives the dp figure, which
                // setTextSize takes as sp, and the int cast drops the fraction. Example: 41 px at
                // density 2.0 gives 20.
                int fontSize = (int)(getResources().getDimension(R.dimen.alertdialog_title_text_size) / getResources().getDisplayMetrics().density);
                TextView titleView = new TextView(this);
                titleView.setText("Hey You're Leaving!");
                titleView.setTextSize(fontSize);
                titleView.setTextColor(getResources().getColor(R.color.alertdialog_title_color));
                titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                titleView.setPadding((int)getResources().getDimension(R.dimen.alertdialog_title_padding_left),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_top),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_right),(int)getResources().getDimension(R.dimen.alertdialog_title_padding_bottom));
                builder.setCustomTitle(titleView);
                builder.setMessage("Leaving " + "\"" + OLDLOCATIONNAMESTR + "\"" + " will clear your cart. Are you sure you want to leave?");
                // Not cancelable, so back or an outside tap cannot close it. One of the two
                // buttons must be pressed before anything loads.
                builder.setCancelable(false);

                AlertDialog alertDialog = null;
                // Leaving empties the cart, the variation groups and every OrderSession field
                // listed. It then clears the ORDERTYPE, FIRSTTIME and Contact preferences, resets
                // three menu tables and finally presses the back arrow, which goes home or, for
                // the step-menu app, steps back.
                builder.setPositiveButton("Yes, I want Something else",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new CartStore().clearAll();
                                FoodOrderingCategeryItemDetails.variationGroups.clear();
                                OrderSession.reset();
                                OrderSession.selectedDate = null;
                                OrderSession.selectedTime = null;
                                OrderSession.orderNote = null;
                                OrderSession.deliveryAddress = null;
                                OrderSession.couponCode = null;
                                OrderSession.discountAmount = null;
                                OrderSession.tipAmount = null;
                                OrderSession.couponCode = null;
                                OrderSession.paymentType = null;
                                OrderSession.selectedSlotIndex = 0;
                                OrderSession.customerFirstName = null;
                                OrderSession.customerLastName = null;
                                OrderSession.customerEmail = null;
                                OrderSession.customerPhone = null;
                                OrderSession.addressLine = null;
                                OrderSession.city = null;
                                OrderSession.state = null;
                                OrderSession.zipCode = null;
                                OrderSession.latitude = null;
                                OrderSession.longitude = null;
                                OrderSession.deliveryFee = null;
                                OrderSession.orderTypeName = null;
                                OrderSession.orderTypeId = null;
                                OrderSession.customOrderTypeName = null;
                                OrderSession.customOrderTypeId = null;

                                // clear().commit() writes at once, so the stored order type is
                                // gone before the back arrow's handler runs.
                                final SharedPreferences ORDERTYPE = getSharedPreferences("ORDERTYPE", 0);
                                SharedPreferences.Editor edtr = ORDERTYPE.edit();
                                edtr.clear().commit();

                                final SharedPreferences fIRSTTIMESHAREDPREFERENCES = getSharedPreferences("FIRSTTIME", 0);
                                SharedPreferences.Editor fIRSTTIMEEDITOR = fIRSTTIMESHAREDPREFERENCES.edit();
                                fIRSTTIMEEDITOR.clear().commit();

                                final SharedPreferences contactData = getSharedPreferences("Contact", 0);
                                SharedPreferences.Editor contactDataEditor = contactData.edit();
                                contactDataEditor.clear().commit();

                                // The same onUpgrade(1, 2) call refreshMenuView uses before it
                                // refetches, applied here to the food categories, categories and
                                // sub-category tables.
                                FoodCategoriesHelper foodCategoriesHelper = new FoodCategoriesHelper(FoodOrderingLonestar.this);
                                foodCategoriesHelper.onUpgrade(foodCategoriesHelper.getWritableDatabase(), 1, 2);

                                CategoriesHelper categoriesHelper = new CategoriesHelper(FoodOrderingLonestar.this);
                                categoriesHelper.onUpgrade(categoriesHelper.getWritableDatabase(), 1, 2);

                                MenuSubCategoriesHelper menuSubCategoriesHelper = new MenuSubCategoriesHelper(FoodOrderingLonestar.this);
                                menuSubCategoriesHelper.onUpgrade(menuSubCategoriesHelper.getWritableDatabase(), 1, 2);


                                backImageView.performClick();
                            }
                        });
                // Staying switches back to the old location. It rewrites locationid, the order
                // type and custom order type, ThemeLocationId and the saved location name, resets
                // the Template13 table, then loads that location and requests its point settings.
                builder.setNegativeButton("No, continue here",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                                // The field is changed before selectLocation and before the
                                // GeneralSettings URL and order-type request are built, which read
                                // locationId.
                                locationId = OLDLOCATIONIDSTR;


                                SharedPreferences cl = getSharedPreferences("RestaurantName&Icon", 0);
                                SharedPreferences.Editor edit = cl.edit();
                                edit.putString("locationid", locationId);
                                edit.commit();
                                edit.apply();

                                SharedPreferences ordertypes = getSharedPreferences("ORDERTYPE", 0);
                                SharedPreferences.Editor ordertypeEditor = ordertypes.edit();
                                // Puts back the order type saved with the old location, so the
                                // cart icon's ORDERTYPE check passes again for the restored cart.
                                ordertypeEditor.putString("ORDERTYPE", ORDER_TYPE);

                                ordertypeEditor.apply();
                                OrderSession.reset();
                                // OrderSession is reset first and then given the old custom order
                                // type name and id, so only those two values carry over.
                                OrderSession.customOrderTypeName = customOrdername;
                                OrderSession.customOrderTypeId = customOrderId;

                                SharedPreferences ThemeLocationId = getSharedPreferences("ThemeLocationId", 0);
                                SharedPreferences.Editor ThemeLocationIdEdit = ThemeLocationId.edit();
                                ThemeLocationIdEdit.putString("KEY_LOCATIONID", locationId);
                                ThemeLocationIdEdit.commit();
                                ThemeLocationIdEdit.apply();

                                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(FoodOrderingLonestar.this);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putInt("SEARCHCOUNT", 1);
                                editor.putString("LOCATIONNAME", OLDLOCATIONNAMESTR);
                                editor.commit();
                                editor.apply();

                                Template13CategoriesHelper template13CategoriesHelper = new Template13CategoriesHelper(FoodOrderingLonestar.this);
                                template13CategoriesHelper.onUpgrade(template13CategoriesHelper.getWritableDatabase(), 1, 2);

                                // Starts the order-type and general-settings requests for the
                                // restored location, which leads on to refreshMenuView and the
                                // menu.
                                selectLocation(locationId);

                                String pointsLocationId = locationId;
                                // The progress shown here is hidden by the reply handlers further
                                // down the chain, or by onError if a request fails.
                                AppController.showProgress(FoodOrderingLonestar.this);
                                try {
                                    JSONObject object = new JSONObject();

                                    // The reply is tagged GetRestaurantPointDetails and goes to
                                    // storePointsStatus, which then requests the app pages while
                                    // loadPagesFlag is set.
                                    object.put("LocationId", pointsLocationId);
                                    (new ApiRequest2())
                                            .execute(
                                                    serviceCallback,
                                                    object,
                                                    "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY="
                                                            + "YOUR_API_KEY",
                                                    "GetRestaurantPointDetails");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                alertDialog = builder.create();
                alertDialog.show();

                // The message and button views exist only after show(), so they are looked up and
                // resized here, not on the builder.
                TextView dlgMessage = (TextView) alertDialog.findViewById(android.R.id.message);
                Button leaveButton1    = (Button) alertDialog.findViewById(android.R.id.button1);
                Button cancelButton1   = (Button) alertDialog.findViewById(android.R.id.button2);
                leaveButton1.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                cancelButton1.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
                dlgMessage.setTextSize((int)(getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                // The dialog uses the body font name with the same eight-name mapping. A matched
                // font is applied to the title, message and both buttons.
                if (!fontStyle.equalsIgnoreCase("")) {
                    // Loading Font Face

                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        dialogFontPath = "fonts/arial.ttf";
                    } else {
                        if (fontStyle
                                .equalsIgnoreCase("Courier New")) {
                            dialogFontPath = "fonts/courier new.ttf";
                        } else {
                            if (fontStyle
                                    .equalsIgnoreCase("Georgia")) {
                                dialogFontPath = "fonts/georgia regular.ttf";
                            } else {
                                if (fontStyle
                                        .equalsIgnoreCase("Times New Roman")) {
                                    dialogFontPath = "fonts/times new roman regular.ttf";
                                } else {
                                    if (fontStyle
                                            .equalsIgnoreCase("Trebuchet MS")) {
                                        dialogFontPath = "fonts/Trebuchet MS.ttf";
                                    } else {
                                        if (fontStyle
                                                .equalsIgnoreCase("Verdana")) {
                                            dialogFontPath = "fonts/verdana regular.ttf";
                                        } else {
                                            if (fontStyle
                                                    .equalsIgnoreCase("Cambria")) {
                                                dialogFontPath = "fonts/cambria.ttf";
                                            } else {
                                                if (fontStyle
                                                        .equalsIgnoreCase("Franklin Gothic Book")) {
                                                    dialogFontPath = "fonts/franklin gothic book.ttf";
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }

                    if (dialogFontPath != null)
                        dialogTypeface = Typeface.createFromAsset(getAssets(), dialogFontPath);


                    dlgMessage.setTypeface(dialogTypeface);
                    leaveButton1.setTypeface(dialogTypeface);
                    cancelButton1.setTypeface(dialogTypeface);
                    titleView.setTypeface(dialogTypeface);
                }

                // Returning here keeps the selectLocation call below from loading the new location
                // while the dialog waits. Each button decides which location is loaded.
                return;
            }
        }

        // Normal path with no cart conflict: loading starts for the current location.
        selectLocation(locationId);


    }
    // End of oncreate method

    @Override
    public void onResume() {
        // Recomputes the badge each time the screen comes back, so it matches the cart lists at
        // that moment. Example: quantities ["1", "4"] show 5, and an empty cart shows 0.
        super.onResume();
        cart = new CartStore();
        int quantity = 0;
        if (!TextUtils.isEmpty(getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).getString("ORDERTYPE", null))) {
                for (int i = 0; i < CartStore.quantities.size(); i++) {

                    quantity = Integer.parseInt(cart.quantities
                            .get(i)) + quantity;
                }
            } else {
                for (int i = 0; i < CartStore.quantities.size(); i++) {

                    quantity = Integer.parseInt(cart.quantities
                            .get(i)) + quantity;
                }
            }


        cartCountText.setText(String.valueOf(quantity));

    }

    /**
     * Clears the Bundle, writes the identity fields and every cart list, and only then calls
     * super, so the framework's own view state is added after the clear. onCreate reads these keys
     * back and restores the cart lists only when CartStore holds no items.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        cart = new CartStore();
        savedInstanceState.clear();
        OrderSession.reset();
        savedInstanceState.putString("CompanyName", companyName);
        savedInstanceState.putString("AppName", appName);
        savedInstanceState.putString("UserId", userId);
        savedInstanceState.putString("FirstName", firstName);
        savedInstanceState.putString("LastName", lastName);
        savedInstanceState.putString("ViewOnly", viewOnly);
        savedInstanceState.putString("UserEmail", userEmail);
        savedInstanceState.putString("AddressId", addressId);
        savedInstanceState.putString("EMPLOYEEUSERID", employeeUserId);
        savedInstanceState.putString("EMPLOYEEMAILID", employeeMailId);
        savedInstanceState.putString("EMPLOYEENAME", employeeName);
        savedInstanceState.putString("EMPLOYEEADDRID", employeeAddressId);
        savedInstanceState.putString("Logo", logo);
        savedInstanceState.putString("REORDER", reorder);
        savedInstanceState.putString("Cartsizevalue", cartSizeValue);
        // The cart lists are put under the keys onCreate reads back. A key renamed on one side
        // only breaks the restore.
        savedInstanceState.putSerializable("StartTime", cart.startTimes);
        savedInstanceState.putSerializable("EndTime", cart.endTimes);
        savedInstanceState.putSerializable("itemprice", cart.itemPrices);
        savedInstanceState.putSerializable("itemName", cart.itemNames);
        savedInstanceState.putSerializable("itempid", cart.itemIds);
        savedInstanceState.putSerializable("quantity", cart.quantities);
        savedInstanceState.putSerializable("itemdesc", cart.itemDescriptions);
        savedInstanceState.putSerializable("imagetext", cart.imageTexts);
        savedInstanceState.putSerializable("Oprice", cart.originalPrices);
        savedInstanceState.putSerializable("timePeriodId", cart.timePeriodIds);
        savedInstanceState.putSerializable("instruction", cart.instructions);
        savedInstanceState.putSerializable("item_details", cart.itemDetails);
        savedInstanceState.putSerializable("item_choices_details", cart.itemChoiceDetails);



        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * A result for request 299 that carries a CategoryId expands that category. The loop keeps the
     * last matching index and does not stop early; with no match, group 0 is expanded. Example:
     * groups A, B, C and result B expand group 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 299) {
            if (resultCode == RESULT_OK) {
                String categoryId = data.getStringExtra("CategoryId");
                if (categoryId != null){

                    int expandPosition = 0;
                    for (int i =0; i<categoryMaps.size(); i++){
                        if (categoryId.equalsIgnoreCase(categoryMaps.get(i).get("CategoryId"))){
                            expandPosition = i;
                        }
                    }

                    categoryAdapter.selectGroup(expandPosition);
                    categoryList.expandGroup(expandPosition);

                }

            }
        }
    }


    /**
     * The title bar layout. Set in onCreate and recoloured there and by refreshMenuView.
     */
    public RelativeLayout titleLayout;

    /**
     * Opens CustomApp_Home with the user, theme and restaurant details. The restaurant fields are
     * re-read from RestaurantName&Icon, keeping their current values when a key is missing.
     * Offline, a retry dialog repeats the same steps once isOnline reports a connection.
     */
    public void goHome() {
        if (Internet_Service.isConnected) {
            final SharedPreferences CurrentLocation = getSharedPreferences(
                    "RestaurantName&Icon", 0);

            restaurantName = (String) CurrentLocation.getString(
                    "Restaurant", restaurantName);
            restaurantImageText = (String) CurrentLocation.getString(
                    "imgtxt", restaurantImageText);
            addressLine1 = (String) CurrentLocation.getString("Line1",
                    addressLine1);
            cityStateZip = (String) CurrentLocation.getString(
                    "citysatarzip", cityStateZip);
            miles = (String) CurrentLocation.getString("Miles", miles);
            openClose = (String) CurrentLocation.getString("openclose",
                    openClose);
            // OrderSession is reset before leaving, so the home screen starts without this
            // screen's session values.
            OrderSession.reset();

            Intent ht = new Intent(getApplicationContext(),
                    CustomApp_Home.class);
            ht.putExtra("UserId", userId);
            ht.putExtra("FirstName", firstName);
            ht.putExtra("LastName", lastName);
            ht.putExtra("UserEmail", userEmail);
            ht.putExtra("AddressId", addressId);
            ht.putExtra("Logo", logo);
            ht.putExtra("KEY_COMPANYID", companyId);
            ht.putExtra("CompanyName", companyName);
            ht.putExtra("AppId", appId);
            ht.putExtra("bgColor", backgroundColor);
            ht.putExtra("AppName", appName);
            ht.putExtra("ButtonTextColor", ButtonTextColor);
            ht.putExtra("TabColor", TabColor);
            ht.putExtra("ForeColour", foreColor);
            ht.putExtra("HeaderTextColor", headerTextColor);
            ht.putExtra("FontSize", fontSize);
            ht.putExtra("FontStyle", fontStyle);
            ht.putExtra("FontWeight", fontWeight);
            ht.putExtra("ButtonFontSize", buttonFontSize);
            ht.putExtra("ButtonFontStyle", buttonFontStyle);
            ht.putExtra("ButtonFontWeight", buttonFontWeight);
            ht.putExtra("HeaderFontSize", headerFontSize);
            ht.putExtra("HeaderFontStyle", headerFontStyle);
            ht.putExtra("HeaderFontWeight", headerFontWeight);
            ht.putExtra("TitleVisible", titleVisible);
            ht.putExtra("LogoVisible", logoVisible);
            ht.putExtra("Restaurant", restaurantName);
            ht.putExtra("imgtxt",restaurantImageText);
            ht.putExtra("Line1", addressLine1);
            ht.putExtra("citysatarzip", cityStateZip);
            ht.putExtra("Miles", miles);
            ht.putExtra("openclose", openClose);
            ht.putExtra("BackString", "BackString");
            ht.putExtra("LocationId", locationId);
            ht.putExtra("REORDER", reorder);
            ht.putExtra("ThemeStyle", themeStyle);

            startActivity(ht);

        } else {

            // Same retry dialog as the cart icon. OK proceeds only when isOnline is true;
            // otherwise the dialog stays and nothing else happens.
            DialogHelper.show(FoodOrderingLonestar.this, fontStyle, buttonFontStyle, TabColor, ButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

            DialogHelper.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DialogHelper.isOnline(FoodOrderingLonestar.this)) {
                        DialogHelper.dialog.cancel();
                        final SharedPreferences CurrentLocation = getSharedPreferences(
                                "RestaurantName&Icon", 0);

                        restaurantName = (String) CurrentLocation.getString(
                                "Restaurant", restaurantName);
                        restaurantImageText = (String) CurrentLocation.getString(
                                "imgtxt", restaurantImageText);
                        addressLine1 = (String) CurrentLocation.getString("Line1",
                                addressLine1);
                        cityStateZip = (String) CurrentLocation.getString(
                                "citysatarzip", cityStateZip);
                        miles = (String) CurrentLocation.getString("Miles", miles);
                        openClose = (String) CurrentLocation.getString("openclose",
                                openClose);
                        OrderSession.reset();


                        Intent ht = new Intent(getApplicationContext(),
                                CustomApp_Home.class);
                        ht.putExtra("UserId", userId);
                        ht.putExtra("FirstName", firstName);
                        ht.putExtra("LastName", lastName);
                        ht.putExtra("UserEmail", userEmail);
                        ht.putExtra("AddressId", addressId);
                        ht.putExtra("Logo", logo);
                        ht.putExtra("KEY_COMPANYID", companyId);
                        ht.putExtra("CompanyName", companyName);
                        ht.putExtra("AppId", appId);
                        ht.putExtra("bgColor", backgroundColor);
                        ht.putExtra("AppName", appName);
                        ht.putExtra("ButtonTextColor", ButtonTextColor);
                        ht.putExtra("TabColor", TabColor);
                        ht.putExtra("ForeColour", foreColor);
                        ht.putExtra("HeaderTextColor", headerTextColor);
                        ht.putExtra("FontSize", fontSize);
                        ht.putExtra("FontStyle", fontStyle);
                        ht.putExtra("FontWeight", fontWeight);
                        ht.putExtra("ButtonFontSize", buttonFontSize);
                        ht.putExtra("ButtonFontStyle", buttonFontStyle);
                        ht.putExtra("ButtonFontWeight", buttonFontWeight);
                        ht.putExtra("HeaderFontSize", headerFontSize);
                        ht.putExtra("HeaderFontStyle", headerFontStyle);
                        ht.putExtra("HeaderFontWeight", headerFontWeight);
                        ht.putExtra("TitleVisible", titleVisible);
                        ht.putExtra("LogoVisible", logoVisible);
                        ht.putExtra("Restaurant", restaurantName);
                        ht.putExtra("imgtxt",restaurantImageText);
                        ht.putExtra("Line1", addressLine1);
                        ht.putExtra("citysatarzip", cityStateZip);
                        ht.putExtra("Miles", miles);
                        ht.putExtra("openclose", openClose);
                        ht.putExtra("BackString", "BackString");
                        ht.putExtra("LocationId", locationId);
                        ht.putExtra("REORDER", reorder);
                        ht.putExtra("ThemeStyle", themeStyle);

                        startActivity(ht);
                    }
                }
            });
            // Consumes every key. Back only dismisses the dialog, leaving the user on this screen.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.dialog.dismiss();
                    }
                    return true;
                }

            });
        }
    }

    @Override
    public void onStart() {
        // Undoes the cart icon's tap lock whenever the screen becomes visible again, for example
        // on return from SubmitOrder. It also sets the adapter's popupEnabled flag when a list has
        // already been built.
        super.onStart();
        cartImageView.setEnabled(true);
        if (categoryAdapter != null) categoryAdapter.popupEnabled = true;
    }

    // Fetching the app pages
    public void fetchAppPages(String locationId) {
        // Sends AppId and the given location id. The reply is tagged AppPageDetailsByAppId and
        // handled by storeAppPages. Any exception while building or sending is printed, and no
        // reply follows.
        try {
            JSONObject json = new JSONObject();
            json.put("AppId", appId);
            json.put("LocationId", locationId);

            // Execute appPage details Request
            (new ApiRequest2())
                    .execute(serviceCallback,
                            json,
                            "MobileAppservice.svc/json/AppPageDetailsByAppId?APIKEY="
                                    + "YOUR_API_KEY",
                            "AppPageDetailsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the saved location entry for L_Id and keeps its CustomOrderTypes. It then starts two
     * requests: order types, whose reply leads to the menu, and general settings. Entries with
     * LocationId "0" are skipped. If LIST is absent, Gson returns null, size() throws, and the
     * outer catch ends the call before any request is sent.
     */
    public void selectLocation(String L_Id){

        try {
            locationsList.clear();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(FoodOrderingLonestar.this);
            Gson gson = new Gson();
            String json = pref.getString("LIST", null);
            Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType();
            // LIST is a JSON array of string maps in the default preferences, turned back into
            // HashMaps through the TypeToken.
            ArrayList<HashMap<String, String>> locationsList2 = gson.fromJson(json, type);

            for (int i = 0 ; i<locationsList2.size(); i++){
                if (!locationsList2.get(i).get("LocationId").equalsIgnoreCase("0")) {
                    if (locationsList2.get(i).get("LocationId").equalsIgnoreCase(L_Id)) {
                        locationsList.add(locationsList2.get(i));
                    }


                }
            }

            // With one match its value is taken. With several, the loop leaves the last match's
            // value. With none, customOrderTypes keeps its earlier value.
            if (locationsList.size() == 1){
                customOrderTypes = locationsList.get(0).get("CustomOrderTypes");
            } else {

                for (int i = 0; i<locationsList.size(); i++){
                    customOrderTypes =locationsList.get(i).get("CustomOrderTypes");
                }
            }

            // The order-type request goes out first. Its reply, not this method, continues to
            // refreshMenuView and the menu.
            fetchOrderTypes();

            try {
                // The URL uses the locationId field. Both callers pass that same field as L_Id, so
                // the two requests agree on the location.
                String url = "RestaurantAppService.svc/json/GeneralSettings/?"
                        + "APIKEY="
                        + "YOUR_API_KEY"
                        + "&LocationId="+locationId;
                new ApiRequest().execute(serviceCallback, url,
                        "GeneralSettings");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Creating response listener reference
    public ResponseListener serviceCallback = new ResponseListener() {

        // Routes each reply by the tag given to execute, compared ignoring case; an unknown tag is
        // ignored. An exception from a handler is printed and swallowed, so later replies are
        // still handled.
        @Override
        public void onResponse(JSONObject response, String serviceType) {
            try {
                if (serviceType.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    storeOrderTypeSettings(response);
                } else if (serviceType.equalsIgnoreCase("GeneralSettings")){
                    storeGeneralSettings(response);
                } else if (serviceType.equalsIgnoreCase("GetNewMenuCategories")){
                    storeMenuCategories(response);
                } else if (serviceType.equalsIgnoreCase("GetRestaurantPointDetails")) {
                    storePointsStatus(response);
                } else if (serviceType.equalsIgnoreCase("AppPageDetailsByAppId")) {
                    storeAppPages(response);
                }



            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public void onError() {
            // Hides the progress when a request fails. The chain then stops, since the next
            // request is only sent from a success handler.
            AppController.hideProgress();

        }

    };

    /**
     * Saves the menu reply into the local tables and shows it. With no MenuList, or an empty one,
     * a dialog says there is no order menu and its OK finishes the activity. Otherwise categories,
     * items and sub items are inserted, the list is rebuilt from the tables, and the refresh state
     * is stored. A JSONException hides the progress and leaves the list as it was.
     */
    public void storeMenuCategories(JSONObject Response){
        // MenuOrderType is read before any write. The same value is stored in MenuStoredOrderType
        // at the end, which refreshMenuView compares against to decide whether to refetch.
        SharedPreferences OrderTypeSP = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
        String OrderType = OrderTypeSP.getString("OrderType" , "");
        try{

            MenuSubCategoriesHelper menuSubCategoriesHelper = new MenuSubCategoriesHelper(FoodOrderingLonestar.this);

            if (!Response.has("MenuList")){
                AppController.hideProgress();
                AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
                // The dialog is not cancelable, and its only button finishes the activity, so a
                // location with no menu always leaves this screen.
                alertbox.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();

                    }

                });

                alertbox.setCancelable(false);

                AlertDialog alertDialog = alertbox.create();

                alertDialog.show();

                TextView dlgMessage = (TextView) alertDialog.findViewById(android.R.id.message);
                Button ok = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button cancel = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                ok.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                cancel.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                dlgMessage.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                if (!fontStyle.equalsIgnoreCase("")) {
                    // Loading Font Face
                    String bodyFontPathT;
                    // Here an unknown font name sets the path to null explicitly, which gives the
                    // default typeface.
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPathT = "fonts/arial.ttf";
                    } else {
                        if (fontStyle.equalsIgnoreCase("Courier New")) {
                            bodyFontPathT = "fonts/courier new.ttf";
                        } else {
                            if (fontStyle.equalsIgnoreCase("Georgia")) {
                                bodyFontPathT = "fonts/georgia regular.ttf";
                            } else {
                                if (fontStyle
                                        .equalsIgnoreCase("Times New Roman")) {
                                    bodyFontPathT = "fonts/times new roman regular.ttf";
                                } else {
                                    if (fontStyle
                                            .equalsIgnoreCase("Trebuchet MS")) {
                                        bodyFontPathT = "fonts/Trebuchet MS.ttf";
                                    } else {
                                        if (fontStyle
                                                .equalsIgnoreCase("Verdana")) {
                                            bodyFontPathT = "fonts/verdana regular.ttf";
                                        } else {
                                            if (fontStyle
                                                    .equalsIgnoreCase("Cambria")) {
                                                bodyFontPathT = "fonts/cambria.ttf";
                                            } else {
                                                if (fontStyle
                                                        .equalsIgnoreCase("Franklin Gothic Book")) {
                                                    bodyFontPathT = "fonts/franklin gothic book.ttf";
                                                } else {
                                                    bodyFontPathT = null;
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }


                    Typeface bodyTypefaceT = bodyFontPathT == null ? null : Typeface.createFromAsset(getAssets(),
                            bodyFontPathT);

                    ok.setTypeface(bodyTypefaceT);
                    cancel.setTypeface(bodyTypefaceT);
                    dlgMessage.setTypeface(bodyTypefaceT);

                }
            } else {
                // getJSONArray throws if MenuList is not an array. The throw is caught at the end
                // of this method.
                JSONArray MenuList = Response.getJSONArray("MenuList");

                if (MenuList.length() == 0){
                    AppController.hideProgress();
                    AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
                    alertbox.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                    alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {


                        public void onClick(DialogInterface arg0, int arg1) {

                            finish();

                        }

                    });

                    alertbox.setCancelable(false);

                    AlertDialog alertDialog = alertbox.create();

                    alertDialog.show();

                    TextView dlgMessage = (TextView) alertDialog.findViewById(android.R.id.message);
                    Button ok = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    Button cancel = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    ok.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                    cancel.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                    dlgMessage.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                    if (!fontStyle.equalsIgnoreCase("")) {
                        // Loading Font Face
                        String bodyFontPathT;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            bodyFontPathT = "fonts/arial.ttf";
                        } else {
                            if (fontStyle.equalsIgnoreCase("Courier New")) {
                                bodyFontPathT = "fonts/courier new.ttf";
                            } else {
                                if (fontStyle.equalsIgnoreCase("Georgia")) {
                                    bodyFontPathT = "fonts/georgia regular.ttf";
                                } else {
                                    if (fontStyle
                                            .equalsIgnoreCase("Times New Roman")) {
                                        bodyFontPathT = "fonts/times new roman regular.ttf";
                                    } else {
                                        if (fontStyle
                                                .equalsIgnoreCase("Trebuchet MS")) {
                                            bodyFontPathT = "fonts/Trebuchet MS.ttf";
                                        } else {
                                            if (fontStyle
                                                    .equalsIgnoreCase("Verdana")) {
                                                bodyFontPathT = "fonts/verdana regular.ttf";
                                            } else {
                                                if (fontStyle
                                                        .equalsIgnoreCase("Cambria")) {
                                                    bodyFontPathT = "fonts/cambria.ttf";
                                                } else {
                                                    if (fontStyle
                                                            .equalsIgnoreCase("Franklin Gothic Book")) {
                                                        bodyFontPathT = "fonts/franklin gothic book.ttf";
                                                    } else {
                                                        bodyFontPathT = null;
                                                    }
                                                }

                                            }

                                        }
                                    }
                                }
                            }
                        }


                        Typeface bodyTypefaceT = bodyFontPathT == null ? null : Typeface.createFromAsset(getAssets(),
                                bodyFontPathT);

                        ok.setTypeface(bodyTypefaceT);
                        cancel.setTypeface(bodyTypefaceT);
                        dlgMessage.setTypeface(bodyTypefaceT);

                    }

                } else {

                    String categoryId = "";
                    String active = "";
                    String allLocations = "";
                    String categoryAppId = "";
                    String categoryTimings = "";
                    String description = "";
                    String entityType = "";
                    String name = "";
                    String thumbnailURL = "";
                    String timeStatus = "";
                    String timePeriodId = "";
                    String timePeriodName = "";
                    String viewOnly = "" ;

                    for (int i =0; i<MenuList.length(); i++){
                        JSONObject jsonObject = MenuList.getJSONObject(i);

                        // getString throws JSONException when a key is absent, which ends the
                        // whole parse in the catch below. A JSON null comes back as the text
                        // "null", so the isNull checks afterwards replace it with "".
                        active = jsonObject.getString("Active");
                        allLocations = jsonObject.getString("AllLocations");
                        categoryAppId = jsonObject.getString("AppId");
                        categoryTimings = jsonObject.getString("CatTimings");
                        categoryId = jsonObject.getString("CategoryId");
                        description = jsonObject.getString("Description");
                        entityType = jsonObject.getString("EntityType");
                        thumbnailURL = jsonObject.getString("ThumbnailURL");
                        timePeriodId = jsonObject.getString("TimePeriodId");
                        timePeriodName = jsonObject.getString("TimePeriodName");
                        timeStatus = jsonObject.getString("TimeStatus");
                        name = jsonObject.getString("Name");


                        // A null or empty ViewOnly is stored as "".
                        if (!jsonObject.isNull("ViewOnly")){
                            if (!TextUtils.isEmpty(jsonObject.getString("ViewOnly"))){
                                viewOnly = jsonObject.getString("ViewOnly");
                            } else {
                                viewOnly = "";
                            }
                        } else {
                            viewOnly = "";
                        }

                        if (jsonObject.isNull("ThumbnailURL")){
                            thumbnailURL = "";
                        }

                        if (jsonObject.isNull("Description")){
                            description = "";
                        }

                        // A helper and writable database are opened and closed for each category.
                        // Each insert adds a row, so rows accumulate unless the table was reset
                        // first, as refreshMenuView does before requesting.
                        CategoriesHelper dbcategories = new CategoriesHelper(FoodOrderingLonestar.this);
                        SQLiteDatabase categories = dbcategories.getWritableDatabase();
                        ContentValues categoriescon = new ContentValues();
                        categoriescon.put("CategoryId", categoryId);
                        categoriescon.put("Name" , name);
                        categoriescon.put("Active" , active);
                        categoriescon.put("AllLocations" , allLocations);
                        categoriescon.put("AppId" , categoryAppId);
                        categoriescon.put("CatTimings" , categoryTimings);
                        categoriescon.put("Description" , description);
                        categoriescon.put("EntityType" , entityType);
                        categoriescon.put("ThumbnailURL", thumbnailURL);
                        categoriescon.put("TimePeriodId" , timePeriodId);
                        categoriescon.put("TimePeriodName", timePeriodName);
                        categoriescon.put("TimeStatus", timeStatus);
                        categoriescon.put("ViewOnly" , viewOnly);


                        categories.insert("CategoriesDB", null, categoriescon);
                        categories.close();


                        // Each category must carry an Item array. A missing one throws and stops
                        // the parse at this category, after its own row has been written.
                        JSONArray SubMenuList = jsonObject.getJSONArray("Item");

                        for (int j = 0; j<SubMenuList.length(); j++){

                            JSONObject subJsonObject = SubMenuList.getJSONObject(j);
                            String subActive = "";
                            String subCatering = "";
                            String subDescription = "";
                            String subEntityType = "";
                            String subGlutenFreeItem = "";
                            String subId = "";
                            String subName = "";
                            String subOrdering = "";
                            String subPickUp = "";
                            String subPopularItem = "";
                            String subPrice = "";
                            String subRawItem = "";
                            String subShipping = "";
                            String subSpicyItem= "";
                            String subThumbnailURL = "";
                            String subVegetarian = "";
                            String subImageUrl = "";
                            String subShowItem = "";
                            String itemFlow = "";
                            String subDescriptionOn = "";
                            String subRecipeExist = "";
                            String subVideoLinkURL = "";
                            subDescriptionOn = subJsonObject.getString("DescriptionOn");
                            itemFlow = subJsonObject.getString("ItemFlow");
                            subActive = subJsonObject.getString("Active");
                            subCatering = subJsonObject.getString("Catering");
                            subDescription = subJsonObject.getString("Description");
                            subEntityType = subJsonObject.getString("EntityType");
                            subGlutenFreeItem = subJsonObject.getString("GlutenFreeItem");
                            subId = subJsonObject.getString("Id");
                            subName = subJsonObject.getString("Name");
                            // Names are trimmed before storage, so surrounding spaces from the
                            // server do not reach the list.
                            subName = subName.trim();
                            subOrdering = subJsonObject.getString("Ordering");
                            subPickUp = subJsonObject.getString("PickUp");
                            subPopularItem = subJsonObject.getString("PopularItem");
                            subPrice = subJsonObject.getString("Price");
                            subRawItem = subJsonObject.getString("RawItem");
                            subShipping = subJsonObject.getString("Shipping");
                            subSpicyItem = subJsonObject.getString("SpicyItem");
                            subThumbnailURL = subJsonObject.getString("ThumbnailURL");
                            subVegetarian = subJsonObject.getString("Vegetarian");
                            subImageUrl = subJsonObject.getString("ImageUrl");
                            subShowItem = subJsonObject.getString("ShowItem");
                            subRecipeExist = subJsonObject.getString("RecipeExist");
                            subVideoLinkURL = subJsonObject.getString("VideoLinkURL");


                            if (subJsonObject.isNull("ThumbnailURL")){
                                subThumbnailURL = "";
                            }

                            if (subJsonObject.isNull("Description")){
                                subDescription = "";
                            }

                            if (subJsonObject.isNull("ImageUrl")){
                                subImageUrl = "";
                            }

                            if (subJsonObject.isNull("RecipeExist")){
                                subRecipeExist = "";
                            }

                            if (subJsonObject.isNull("VideoLinkURL")){
                                subVideoLinkURL = "";
                            }

                            // The first argument is the parent id, here the category id. Example:
                            // category 12 with item 40 stores a row with parent 12 and id 40.
                            MenuItem2 menuItem2 = new MenuItem2(categoryId,subId,subActive,subCatering,subDescription,subEntityType,subGlutenFreeItem,
                                    subName,subOrdering,subPickUp,subPopularItem,subPrice,subRawItem,subShipping,subSpicyItem,subThumbnailURL,subVegetarian,
                                    subImageUrl,subRecipeExist,subVideoLinkURL,subShowItem,subDescriptionOn,itemFlow);
                            menuSubCategoriesHelper.insertSubCategory(menuItem2);


                            // SubItem is optional. A missing or null value skips the inner loop.
                            if (!subJsonObject.isNull("SubItem")){
                                JSONArray subItem = subJsonObject.getJSONArray("SubItem");

                                for (int k = 0; k<subItem.length(); k++){

                                    JSONObject subItemJSONObject = subItem.getJSONObject(k);

                                    String SubItemsubActive = "";
                                    String SubItemsubCatering = "";
                                    String SubItemsubDescription = "";
                                    String SubItemsubEntityType = "";
                                    String SubItemsubGlutenFreeItem = "";
                                    String SubItemsubId = "";
                                    String SubItemsubName = "";
                                    String SubItemsubOrdering = "";
                                    String SubItemsubPickUp = "";
                                    String SubItemsubPopularItem = "";
                                    String SubItemsubPrice = "";
                                    String SubItemsubRawItem = "";
                                    String SubItemsubShipping = "";
                                    String SubItemsubSpicyItem= "";
                                    String SubItemsubThumbnailURL = "";
                                    String SubItemsubVegetarian = "";
                                    String SubItemsubImageUrl = "";
                                    String SubItemsubShowItem = "";
                                    String SubItemsubDescriptionOn = "";
                                    String SubItemsubItemFlow = "";
                                    String SubItemRecipeExist = "";
                                    String SubItemVideoLinkURL = "";

                                    // Sub items take DescriptionOn and ItemFlow from their parent item
                                    SubItemsubDescriptionOn = subJsonObject.getString("DescriptionOn");
                                    SubItemsubItemFlow = subJsonObject.getString("ItemFlow");
                                    SubItemsubActive = subItemJSONObject.getString("Active");
                                    SubItemsubCatering = subItemJSONObject.getString("Catering");
                                    SubItemsubDescription = subItemJSONObject.getString("Description");
                                    SubItemsubEntityType= subItemJSONObject.getString("EntityType");
                                    SubItemsubGlutenFreeItem = subItemJSONObject.getString("GlutenFreeItem");
                                    SubItemsubId = subItemJSONObject.getString("Id");
                                    SubItemsubName = subItemJSONObject.getString("Name");
                                    SubItemsubName = SubItemsubName.trim();
                                    SubItemsubOrdering = subItemJSONObject.getString("Ordering");
                                    SubItemsubPickUp = subItemJSONObject.getString("PickUp");
                                    SubItemsubPopularItem = subItemJSONObject.getString("PopularItem");
                                    SubItemsubPrice = subItemJSONObject.getString("Price");
                                    SubItemsubRawItem = subItemJSONObject.getString("RawItem");
                                    SubItemsubShipping = subItemJSONObject.getString("Shipping");
                                    SubItemsubSpicyItem = subItemJSONObject.getString("SpicyItem");
                                    SubItemsubThumbnailURL = subItemJSONObject.getString("ThumbnailURL");
                                    SubItemsubVegetarian = subItemJSONObject.getString("Vegetarian");
                                    SubItemsubImageUrl = subItemJSONObject.getString("ImageUrl");
                                    SubItemsubShowItem = subItemJSONObject.getString("ShowItem");
                                    SubItemRecipeExist = subItemJSONObject.getString("RecipeExist");
                                    SubItemVideoLinkURL = subItemJSONObject.getString("VideoLinkURL");


                                    if (subItemJSONObject.isNull("ImageUrl")){
                                        SubItemsubImageUrl = "";
                                    }

                                    if (subItemJSONObject.isNull("RecipeExist")){
                                        SubItemRecipeExist = "";
                                    }

                                    if (subItemJSONObject.isNull("VideoLinkURL")){
                                        SubItemVideoLinkURL = "";
                                    }

                                    if (subItemJSONObject.isNull("ThumbnailURL")){
                                        SubItemsubThumbnailURL = "";
                                    }

                                    if (subItemJSONObject.isNull("Description")){
                                        SubItemsubDescription = "";
                                    }

                                    if (subItemJSONObject.isNull("Price")){
                                        SubItemsubPrice = "";
                                    }


                                    // Sub items are stored with the item's id (subId) as parent.
                                    // Example: item 40 with sub item 41 stores parent 40, id 41,
                                    // so rows form category, item, sub item.
                                    MenuItem2 menuItem3 = new MenuItem2(subId,SubItemsubId,SubItemsubActive,SubItemsubCatering,SubItemsubDescription,SubItemsubEntityType,
                                            SubItemsubGlutenFreeItem,SubItemsubName,SubItemsubOrdering,SubItemsubPickUp,SubItemsubPopularItem,SubItemsubPrice,
                                            SubItemsubRawItem,SubItemsubShipping,SubItemsubSpicyItem,SubItemsubThumbnailURL,SubItemsubVegetarian,SubItemsubImageUrl,
                                            SubItemRecipeExist,SubItemVideoLinkURL,SubItemsubShowItem,SubItemsubDescriptionOn,SubItemsubItemFlow);

                                    menuSubCategoriesHelper.insertSubCategory(menuItem3);


                                }


                            }

                        }


                    }
                    // MenuStoredOrderType is emptied and given the order type this menu was
                    // requested for. Together with MenuRefreshStatusList set to False,
                    // refreshMenuView reuses the tables until the order type changes.
                    SharedPreferences MenuStoredOrderType = getSharedPreferences("MenuStoredOrderType", MODE_PRIVATE);
                    SharedPreferences.Editor MenuStoredOrderTypeEditor = MenuStoredOrderType.edit();
                    MenuStoredOrderTypeEditor.clear().commit();
                    MenuStoredOrderTypeEditor.putString("OrderType",OrderType).commit();

                    SharedPreferences RefreshCheck = getSharedPreferences("MenuRefreshCheck", Context.MODE_PRIVATE);
                    SharedPreferences.Editor RefreshCheckEditor = RefreshCheck.edit();
                    RefreshCheckEditor.putString("MenuRefreshStatusList", "False").commit();

                    // The catering app lists categories filtered by the stored Menu choice. A
                    // choice that is neither "catering" nor "Order" leaves categories empty.
                    if (appId.equalsIgnoreCase("YOUR_CATERING_APP_ID")){
                        // The Menu choice in deliveryOrPickupcheck selects the filter: "catering"
                        // filters on Catering and "Order" on Order, both ignoring case.
                        final SharedPreferences menuItem = getSharedPreferences("deliveryOrPickupcheck", MODE_PRIVATE);
                        // Starts empty, so a Menu choice other than the two builds no groups.
                        List<Category> categories = new ArrayList<Category>();
                        String value = menuItem.getString("Menu", "");
                        if (value.equalsIgnoreCase("catering")) {
                            categories = new CategoriesHelper(FoodOrderingLonestar.this).getFilteredCategories("Catering");
                        } else if (value.equalsIgnoreCase("Order")) {
                            categories = new CategoriesHelper(FoodOrderingLonestar.this).getFilteredCategories("Order");
                        }

                        for (Category category : categories) {

                            if (value.equalsIgnoreCase("catering")) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("CategoryId", category.getCategoryId());
                                hashMap.put("Name", category.getName());
                                hashMap.put("Active", category.getActive());
                                hashMap.put("AllLocations", category.getAllLocations());
                                hashMap.put("AppId", category.getAppId());
                                hashMap.put("CatTimings", category.getCatTimings());
                                hashMap.put("Description", category.getDescription());
                                hashMap.put("EntityType", category.getEntityType());
                                hashMap.put("ThumbnailURL", category.getThumbnailUrl());
                                hashMap.put("TimePeriodId", category.getTimePeriodId());
                                hashMap.put("TimePeriodName", category.getTimePeriodName());
                                hashMap.put("TimeStatus", category.getTimeStatus());
                                hashMap.put("ViewOnly", category.getViewOnly());
                                // adding HashMap to ArrayList
                                categoryMaps.add(hashMap);
                            } else if (value.equalsIgnoreCase("Order")) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("CategoryId", category.getCategoryId());
                                hashMap.put("Name", category.getName());
                                hashMap.put("Active", category.getActive());
                                hashMap.put("AllLocations", category.getAllLocations());
                                hashMap.put("AppId", category.getAppId());
                                hashMap.put("CatTimings", category.getCatTimings());
                                hashMap.put("Description", category.getDescription());
                                hashMap.put("EntityType", category.getEntityType());
                                hashMap.put("ThumbnailURL", category.getThumbnailUrl());
                                hashMap.put("TimePeriodId", category.getTimePeriodId());
                                hashMap.put("TimePeriodName", category.getTimePeriodName());
                                hashMap.put("TimeStatus", category.getTimeStatus());
                                hashMap.put("ViewOnly", category.getViewOnly());
                                // adding HashMap to ArrayList
                                categoryMaps.add(hashMap);
                            }

                        }
                    } else {
                        // Other apps list every stored category in the order the helper returns
                        // them.
                        CategoriesHelper categoriesHelper = new CategoriesHelper(FoodOrderingLonestar.this);
                        List<Category> categoryList = categoriesHelper.getAllCategories();

                        for (Category category : categoryList) {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("CategoryId", category.getCategoryId());
                            hashMap.put("Name", category.getName());
                            hashMap.put("Active", category.getActive());
                            hashMap.put("AllLocations", category.getAllLocations());
                            hashMap.put("AppId", category.getAppId());
                            hashMap.put("CatTimings", category.getCatTimings());
                            hashMap.put("Description", category.getDescription());
                            hashMap.put("EntityType", category.getEntityType());
                            hashMap.put("ThumbnailURL", category.getThumbnailUrl());
                            hashMap.put("TimePeriodId", category.getTimePeriodId());
                            hashMap.put("TimePeriodName", category.getTimePeriodName());
                            hashMap.put("TimeStatus", category.getTimeStatus());
                            hashMap.put("ViewOnly", category.getViewOnly());
                            // adding HashMap to ArrayList
                            categoryMaps.add(hashMap);
                        }

                        // The step-by-step menu app shows one category page at a time
                        if (appId.equalsIgnoreCase("YOUR_STEP_MENU_APP_ID")){

                            // A -1 from the last-page restart resets to position 0 and leaves the
                            // full list in categoryMaps, with allCategoryMaps unfilled. Otherwise
                            // all categories move to allCategoryMaps and only the one at
                            // listPosition stays shown. listPosition must be below the category
                            // count here.
                            if (listPosition == -1){
                                listPosition = 0;
                            } else {
                                if (categoryMaps.size() != 0) {
                                    allCategoryMaps.addAll(categoryMaps);
                                    categoryMaps.clear();
                                    categoryMaps.add(allCategoryMaps.get(listPosition));
                                    if (categoryMaps.size() != 0) {
                                        orderButton.setVisibility(View.VISIBLE);
                                    } else {
                                        orderButton.setVisibility(View.GONE);
                                    }
                                }
                            }


                        } else {
                            // Other apps have no pages to step through, so the order button is
                            // hidden.
                            orderButton.setVisibility(View.GONE);
                        }
                    }

                    // Same indicator bounds as every rebuild: 50 dp to 10 dp in from the right
                    // edge.
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int width = metrics.widthPixels;
                    categoryList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));


                    // The adapter is built only after categoryMaps holds its final contents for
                    // this app.
                    categoryAdapter = new MenuExpandableAdapter(FoodOrderingLonestar.this, categoryMaps, companyName, employeeUserId, employeeName,employeeMailId,userId,firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId,backgroundColor,foreColor,ButtonTextColor,TabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
                    categoryList.setOnGroupClickListener(categoryAdapter);
                    categoryList.setOnChildClickListener(categoryAdapter);
                    categoryList.setAdapter(categoryAdapter);

                    // Re-expands the last chosen category if it is among the shown groups,
                    // recording it in expandedGroup.
                    final SharedPreferences pref2 = getSharedPreferences("SaveCategoryId",
                            MODE_PRIVATE);

                    String TempCategoryId = pref2.getString("CategoryId", "");
                    if (!TempCategoryId.equalsIgnoreCase("")){
                        for (int i =0; i<categoryMaps.size(); i++){
                            if (TempCategoryId.equalsIgnoreCase(categoryMaps.get(i).get("CategoryId"))){
                                categoryList.expandGroup(i);
                                expandedGroup = i;
                                categoryList.setSelectedGroup(i);
                                break;
                            }
                        }
                    }



                    categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                        public void onGroupExpand(int groupPosition) {

                            if (expandedGroup != -1) {
                                if (groupPosition != expandedGroup) {
                                    categoryList.collapseGroup(expandedGroup);
                                }
                            }
                            categoryList.setSelection(groupPosition);
                            expandedGroup = groupPosition;
                        }
                    });


                    categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                        public void onGroupCollapse(int groupPosition) {
                            categoryList.setSelection(groupPosition);

                        }
                    });


                    // The progress shown by the caller is hidden only once the list is installed.
                    AppController.hideProgress();
                }

            }

        }catch (JSONException e){
            // A parse error hides the progress and leaves the list unchanged. The rows inserted
            // before the error stay in the tables.
            e.printStackTrace();
            AppController.hideProgress();
        }
    }

    /**
     * Runs after the order-type reply. It sets the header message and SHOWPOPUP from the
     * order-type flags, then either requests a fresh menu or rebuilds the list from the tables,
     * then recolours the bar from MenuColorssettings1. A refetch happens when the stored refresh
     * status is true, the order type changed, or the tables hold no category.
     */
    public void refreshMenuView(){

        SharedPreferences pref = getSharedPreferences("MenuRefreshCheck", MODE_PRIVATE);
        // Defaults to "True" when never written, so the first visit always fetches the menu.
        String value = pref.getString("MenuRefreshStatusList", "True");


        SharedPreferences WebServiceOrderType = getSharedPreferences("MenuStoredOrderType", MODE_PRIVATE);
        String CheckOrderType = WebServiceOrderType.getString("OrderType" , "");



        SharedPreferences OrderTypeSP = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
        String OrderType = OrderTypeSP.getString("OrderType" , "");



        SharedPreferences OLDLOCATION = getSharedPreferences("OLDLOCATION", 0);


        // A changed order type forces the menu to be fetched again
        if ((CheckOrderType.equalsIgnoreCase(OrderType) && value.equalsIgnoreCase("true"))
                || !CheckOrderType.equalsIgnoreCase(OrderType)){

            // Example: tables loaded for "Pickup" and now "Delivery" set value to "true" and the
            // menu is refetched. "Pickup" in both with a stored "False" keeps "False", and the
            // tables are reused.
            value = "true";

        }


        // CANMAKEORDERS is cleared and rewritten on each call. SHOWPOPUP is false only when
        // delivery, pickup and shipping are all "false" and there are no custom order types; then
        // the header says ordering is unavailable. Null flags count as available.
        SharedPreferences CanMakeOrder = getSharedPreferences("CANMAKEORDERS", Context.MODE_PRIVATE);
        SharedPreferences.Editor CanMakeOrderEditor = CanMakeOrder.edit();
        CanMakeOrderEditor.clear();

        if (deliveryEnabled != null && pickupEnabled != null) {
            if (deliveryEnabled.equalsIgnoreCase("false") && pickupEnabled.equalsIgnoreCase("false") && TextUtils.isEmpty(customOrderTypes) && shippingEnabled.equalsIgnoreCase("false")) {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText("Online ordering is currently not available but feel free to browse our menu.");
                CanMakeOrderEditor.putBoolean("SHOWPOPUP", false);
            } else {
                cartCountView.setVisibility(View.VISIBLE);
                cartCountView.setText("Select Category");
                CanMakeOrderEditor.putBoolean("SHOWPOPUP", true);

            }
        } else {
            cartCountView.setVisibility(View.VISIBLE);
            cartCountView.setText("Select Category");
            CanMakeOrderEditor.putBoolean("SHOWPOPUP", true);
        }

        // The header message uses the body font name with the same eight-name mapping. An unknown
        // name gives the default typeface.
        if (!fontStyle.equalsIgnoreCase("")) {

            String bodyFontPathT = null;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPathT = "fonts/arial.ttf";
            } else {
                if (fontStyle.equalsIgnoreCase("Courier New")) {
                    bodyFontPathT = "fonts/courier new.ttf";
                } else {
                    if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPathT = "fonts/georgia regular.ttf";
                    } else {
                        if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            bodyFontPathT = "fonts/times new roman regular.ttf";
                        } else {
                            if (fontStyle
                                    .equalsIgnoreCase("Trebuchet MS")) {
                                bodyFontPathT = "fonts/Trebuchet MS.ttf";
                            } else {
                                if (fontStyle
                                        .equalsIgnoreCase("Verdana")) {
                                    bodyFontPathT = "fonts/verdana regular.ttf";
                                } else {
                                    if (fontStyle
                                            .equalsIgnoreCase("Cambria")) {
                                        bodyFontPathT = "fonts/cambria.ttf";
                                    } else {
                                        if (fontStyle
                                                .equalsIgnoreCase("Franklin Gothic Book")) {
                                            bodyFontPathT = "fonts/franklin gothic book.ttf";
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            }

            Typeface bodyTypeface = bodyFontPathT == null ? null : Typeface.createFromAsset(getAssets(),
                    bodyFontPathT);

            cartCountView.setTypeface(bodyTypeface);


        }

        // One commit after both blocks, so the clear and the new SHOWPOPUP value are written
        // together.
        CanMakeOrderEditor.commit();


        CategoriesHelper categoriesHelper = new CategoriesHelper(FoodOrderingLonestar.this);

        List<Category> categories = categoriesHelper.getAllCategories();

        // Before refetching, both menu tables are reset with onUpgrade(1, 2), so
        // storeMenuCategories inserts into empty tables. The reply is tagged GetNewMenuCategories.
        if (value.equalsIgnoreCase("true") || categories.size() == 0){

            CategoriesHelper vDatabaseHelper = new CategoriesHelper(FoodOrderingLonestar.this);
            vDatabaseHelper.onUpgrade(vDatabaseHelper.getWritableDatabase(),1,2);

            MenuSubCategoriesHelper menuSubCategoriesHelper = new MenuSubCategoriesHelper(FoodOrderingLonestar.this);
            menuSubCategoriesHelper.onUpgrade(menuSubCategoriesHelper.getWritableDatabase(), 1, 2);


            // The order type is read again right before the request. storeMenuCategories stores
            // the value it finds at reply time.
            SharedPreferences OrderTypeSP1 = getSharedPreferences("MenuOrderType", MODE_PRIVATE);
            String OrderType1 = OrderTypeSP1.getString("OrderType" , "");

            try {
                JSONObject Location_Params1 = new JSONObject();
                Location_Params1.put("AppId", appId);
                Location_Params1.put("GetAction", "GetNewMenuCategories");
                Location_Params1.put("LocationId", locationId);
                Location_Params1.put("OrderType", OrderType1);

                (new ApiRequest2()).execute(
                        serviceCallback,
                        Location_Params1,
                        "MobileAppservice.svc/json/GetNewMenuCategories?"
                                + "APIKEY="
                                + "YOUR_API_KEY",
                        "GetNewMenuCategories");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The same catering filter as storeMenuCategories, reading the Category fields
            // directly. A Menu choice other than the two keeps the unfiltered list, but no group
            // is added for it.
            if (appId.equalsIgnoreCase("YOUR_CATERING_APP_ID")){
                SharedPreferences menuItem = getSharedPreferences("deliveryOrPickupcheck", MODE_PRIVATE);
                List<Category> categories1 = categories;
                String value1 = menuItem.getString("Menu", "");
                if (value1.equalsIgnoreCase("catering")) {
                    categories1 = new CategoriesHelper(FoodOrderingLonestar.this).getFilteredCategories("Catering");
                } else if (value1.equalsIgnoreCase("Order")) {
                    categories1 = new CategoriesHelper(FoodOrderingLonestar.this).getFilteredCategories("Order");
                }

                for (Category category : categories1) {

                    if (value1.equalsIgnoreCase("catering")) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("CategoryId", category.categoryId);
                        hashMap.put("Name", category.name);
                        hashMap.put("Active", category.active);
                        hashMap.put("AllLocations", category.allLocations);
                        hashMap.put("AppId", category.appId);
                        hashMap.put("CatTimings", category.catTimings);
                        hashMap.put("Description", category.description);
                        hashMap.put("EntityType", category.entityType);
                        hashMap.put("ThumbnailURL", category.thumbnailUrl);
                        hashMap.put("TimePeriodId", category.timePeriodId);
                        hashMap.put("TimePeriodName", category.timePeriodName);
                        hashMap.put("TimeStatus", category.timeStatus);
                        hashMap.put("ViewOnly", category.viewOnly);
                        // adding HashMap to ArrayList
                        categoryMaps.add(hashMap);
                    } else if (value1.equalsIgnoreCase("Order")) {
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        hashMap.put("CategoryId", category.categoryId);
                        hashMap.put("Name", category.name);
                        hashMap.put("Active", category.active);
                        hashMap.put("AllLocations", category.allLocations);
                        hashMap.put("AppId", category.appId);
                        hashMap.put("CatTimings", category.catTimings);
                        hashMap.put("Description", category.description);
                        hashMap.put("EntityType", category.entityType);
                        hashMap.put("ThumbnailURL", category.thumbnailUrl);
                        hashMap.put("TimePeriodId", category.timePeriodId);
                        hashMap.put("TimePeriodName", category.timePeriodName);
                        hashMap.put("TimeStatus", category.timeStatus);
                        hashMap.put("ViewOnly", category.viewOnly);
                        // adding HashMap to ArrayList
                        categoryMaps.add(hashMap);
                    }

                }


            } else {


                // Other apps rebuild every stored category from the tables without a network call.
                for (Category category : categories) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("CategoryId", category.categoryId);
                    hashMap.put("Name", category.name);
                    hashMap.put("Active", category.active);
                    hashMap.put("AllLocations", category.allLocations);
                    hashMap.put("AppId", category.appId);
                    hashMap.put("CatTimings", category.catTimings);
                    hashMap.put("Description", category.description);
                    hashMap.put("EntityType", category.entityType);
                    hashMap.put("ThumbnailURL", category.thumbnailUrl);
                    hashMap.put("TimePeriodId", category.timePeriodId);
                    hashMap.put("TimePeriodName", category.timePeriodName);
                    hashMap.put("TimeStatus", category.timeStatus);
                    hashMap.put("ViewOnly", category.viewOnly);
                    // adding HashMap to ArrayList
                    categoryMaps.add(hashMap);
                }
                // The same page split as in storeMenuCategories, so a cached menu and a fresh one
                // give the same step-menu behaviour.
                if (appId.equalsIgnoreCase("YOUR_STEP_MENU_APP_ID")){

                    if (listPosition == -1){
                        listPosition = 0;
                    } else {
                        if (categoryMaps.size() != 0) {

                            allCategoryMaps.addAll(categoryMaps);
                            categoryMaps.clear();
                            categoryMaps.add(allCategoryMaps.get(listPosition));
                            if (categoryMaps.size() != 0) {
                                orderButton.setVisibility(View.VISIBLE);
                            } else {
                                orderButton.setVisibility(View.GONE);
                            }
                        }
                    }


                } else {
                    orderButton.setVisibility(View.GONE);
                }
            }


            // An empty list at this point, from an empty filter or no matching rows, shows the
            // no-menu dialog whose OK finishes the activity. The adapter is still installed below.
            if (categoryMaps.size() == 0){
                AlertDialog.Builder alertbox = new AlertDialog.Builder(FoodOrderingLonestar.this);
                alertbox.setMessage(getResources().getString(R.string.app_name) + " doesn't have order menu");
                alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface arg0, int arg1) {

                        finish();

                    }

                });

                alertbox.setCancelable(false);

                AlertDialog alertDialog = alertbox.create();

                alertDialog.show();

                TextView dlgMessage = (TextView) alertDialog.findViewById(android.R.id.message);
                Button ok = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button cancel = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                ok.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                cancel.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));

                dlgMessage.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

                if (!fontStyle.equalsIgnoreCase("")) {
                    String bodyFontPathT=null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPathT = "fonts/arial.ttf";
                    } else {
                        if (fontStyle.equalsIgnoreCase("Courier New")) {
                            bodyFontPathT = "fonts/courier new.ttf";
                        } else {
                            if (fontStyle.equalsIgnoreCase("Georgia")) {
                                bodyFontPathT = "fonts/georgia regular.ttf";
                            } else {
                                if (fontStyle
                                        .equalsIgnoreCase("Times New Roman")) {
                                    bodyFontPathT = "fonts/times new roman regular.ttf";
                                } else {
                                    if (fontStyle
                                            .equalsIgnoreCase("Trebuchet MS")) {
                                        bodyFontPathT = "fonts/Trebuchet MS.ttf";
                                    } else {
                                        if (fontStyle
                                                .equalsIgnoreCase("Verdana")) {
                                            bodyFontPathT = "fonts/verdana regular.ttf";
                                        } else {
                                            if (fontStyle
                                                    .equalsIgnoreCase("Cambria")) {
                                                bodyFontPathT = "fonts/cambria.ttf";
                                            } else {
                                                if (fontStyle
                                                        .equalsIgnoreCase("Franklin Gothic Book")) {
                                                    bodyFontPathT = "fonts/franklin gothic book.ttf";
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }


                    Typeface bodyTypefaceT = bodyFontPathT == null ? null : Typeface.createFromAsset(getAssets(),
                            bodyFontPathT);

                    ok.setTypeface(bodyTypefaceT);
                    cancel.setTypeface(bodyTypefaceT);
                    dlgMessage.setTypeface(bodyTypefaceT);
                    cartCountView.setTypeface(bodyTypefaceT);
                }
            }

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            categoryList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));


            // Installs the list built from the tables, with the same listeners as the network
            // path.
            categoryAdapter = new MenuExpandableAdapter(FoodOrderingLonestar.this, categoryMaps, companyName, employeeUserId, employeeName,employeeMailId,userId,firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId,backgroundColor,foreColor,ButtonTextColor,TabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
            categoryList.setOnGroupClickListener(categoryAdapter);
            categoryList.setOnChildClickListener(categoryAdapter);
            categoryList.setAdapter(categoryAdapter);

            final SharedPreferences pref2 = getSharedPreferences("SaveCategoryId",
                    MODE_PRIVATE);

            String TempCategoryId = pref2.getString("CategoryId", "");
            if (!TempCategoryId.equalsIgnoreCase("")){
                for (int i =0; i<categoryMaps.size(); i++){
                    if (TempCategoryId.equalsIgnoreCase(categoryMaps.get(i).get("CategoryId"))){
                        categoryList.expandGroup(i);
                        expandedGroup = i;
                        categoryList.setSelectedGroup(i);
                        break;
                    }
                }
            }



            categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                public void onGroupExpand(int groupPosition) {

                    if (expandedGroup != -1) {
                        if (groupPosition != expandedGroup) {
                            categoryList.collapseGroup(expandedGroup);
                        }
                    }
                    categoryList.setSelection(groupPosition);
                    expandedGroup = groupPosition;
                }
            });


            categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                public void onGroupCollapse(int groupPosition) {
                    categoryList.setSelection(groupPosition);

                }
            });


            // Hides the progress on the cached path, where no reply handler will do it.
            AppController.hideProgress();

        }



        // When MenuColorssettings1 has no Length, the bar keeps its PageStyles look, and only the
        // icon and count colours and the count font are reset. Otherwise, with the title shown,
        // the section bar colours replace the title bar colours, including a darkened status bar.
        SharedPreferences pch = getSharedPreferences("MenuColorssettings1", 0);
        if (pch.getInt("Length", 0) == 0) {
            String showTitle1 = "";
            SharedPreferences a = getSharedPreferences("PageStyles", 0);
            showTitle1 = a.getString("PageStylesShowTitle", "");
            if (!showTitle1.equalsIgnoreCase("")) {
                if (!showTitle1.equalsIgnoreCase("true")) {
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartCountText.setTextColor(Color.parseColor("#000000"));
                    } else {
                        cartCountText.setTextColor(Color.parseColor("#8c1a13"));
                    }
                    backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    cartCountView.setBackgroundColor(Color.parseColor("#eff5f6"));
                    cartCountView.setTextColor(Color.parseColor("#37686e"));
                }

            } else {
                if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    cartCountText.setTextColor(Color.parseColor("#000000"));
                } else {
                    cartCountText.setTextColor(Color.parseColor("#8c1a13"));
                }
                backImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                cartCountView.setBackgroundColor(Color.parseColor("#eff5f6"));
                cartCountView.setTextColor(Color.parseColor("#37686e"));
            }

            // Fills the headerFontPath field from the title font name. An unknown name keeps the
            // field's earlier value and typeface.
            if (!headerFontStyle.equalsIgnoreCase("")) {


                if (headerFontStyle.equalsIgnoreCase("Arial")) {
                    headerFontPath = "fonts/arial.ttf";
                } else {
                    if (headerFontStyle
                            .equalsIgnoreCase("Courier New")) {
                        headerFontPath = "fonts/courier new.ttf";
                    } else {
                        if (headerFontStyle
                                .equalsIgnoreCase("Georgia")) {
                            headerFontPath = "fonts/georgia regular.ttf";
                        } else {
                            if (headerFontStyle
                                    .equalsIgnoreCase("Times New Roman")) {
                                headerFontPath = "fonts/times new roman regular.ttf";
                            } else {
                                if (headerFontStyle
                                        .equalsIgnoreCase("Trebuchet MS")) {
                                    headerFontPath = "fonts/Trebuchet MS.ttf";
                                } else {
                                    if (headerFontStyle
                                            .equalsIgnoreCase("Verdana")) {
                                        headerFontPath = "fonts/verdana regular.ttf";
                                    } else {
                                        if (headerFontStyle
                                                .equalsIgnoreCase("Cambria")) {
                                            headerFontPath = "fonts/cambria.ttf";
                                        } else {
                                            if (headerFontStyle
                                                    .equalsIgnoreCase("Franklin Gothic Book")) {
                                                headerFontPath = "fonts/franklin gothic book.ttf";
                                            }
                                        }

                                    }

                                }
                            }
                        }
                    }
                }

                if (headerFontPath != null)
                    headerTypeface = Typeface.createFromAsset(getAssets(),
                            headerFontPath);
                // The app_id_lonestar build shows the count in bold, as in onCreate.
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))){
                    cartCountText.setTypeface(headerTypeface, Typeface.BOLD);
                } else {
                    cartCountText.setTypeface(headerTypeface);
                }
            }
        } else {
            SharedPreferences pch1 = getSharedPreferences("MenuColorssettings1", 0);
            String SectionBarColor = pch1.getString("SectionBarColor", "");
            String SectionBarTextColor = pch1.getString("SectionBarTextColor", "");
            String showTitle = "";
            SharedPreferences a = getSharedPreferences("PageStyles", 0);
            showTitle = a.getString("PageStylesShowTitle", "");
            // Section bar colours apply only when the title is shown. With it hidden, only the
            // header message gets the fixed light background and text colour.
            if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                if (!SectionBarTextColor.equalsIgnoreCase("")){
                    headerView.setTextColor(Color.parseColor(SectionBarTextColor));
                    backImageView.setColorFilter(Color.parseColor(SectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    cartCountView.setTextColor(Color.parseColor(SectionBarTextColor));
                    // Outside the app_id_lonestar build, the cart count and icon keep the page
                    // header text colour, not the section bar text colour.
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar)) && !headerTextColor.equalsIgnoreCase("")) {
                        cartCountText.setTextColor(Color.parseColor(headerTextColor));
                        cartImageView.setColorFilter(Color.parseColor(headerTextColor), PorterDuff.Mode.MULTIPLY);
                    }

                }
                if (!SectionBarColor.equalsIgnoreCase("")){
                    cartCountView.setBackgroundColor(Color.parseColor(SectionBarColor));

                    titleLayout.setBackground(DrawableFactory.createBackground(SectionBarColor));
                    titleLayout.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                    int color = Color.parseColor(SectionBarColor);

                    int alpha = Color.alpha(color);
                    // Darkened by 0.8 per channel as in onCreate. Example: #3366CC gives red
                    // round(40.8) = 41, green round(81.6) = 82 and blue round(163.2) = 163.
                    int red = Math.round(Color.red(color) * 0.8f);
                    int green = Math.round(Color.green(color) * 0.8f);
                    int blue = Math.round(Color.blue(color) * 0.8f);

                    WindowTint.applyStatusBarColor(blue, 0xff, alpha, Math.min(red, 0xff), Math.min(green, 0xff), window);

                }

                // The app_id_lonestar build colours the count with the section bar colour, or a
                // fixed colour when none is set.
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    if (!SectionBarColor.equalsIgnoreCase("")) {
                        cartCountText.setTextColor(Color.parseColor(SectionBarColor));
                    } else {
                        cartCountText.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }

            } else {
                cartCountView.setBackgroundColor(Color.parseColor("#eff5f6"));
                cartCountView.setTextColor(Color.parseColor("#37686e"));
            }
        }
    }

    /**
     * Asks for all order types of the location in the field. The reply is tagged
     * GetAdvancedPickupSettingsByLocationId and goes to storeOrderTypeSettings, which continues to
     * refreshMenuView.
     */
    public void fetchOrderTypes() {
        try {
            JSONObject json = new JSONObject();
            json.put("Action", "GetAllOrderTypes");
            json.put("LocationId", locationId);

            (new ApiRequest2())
                    .execute(serviceCallback,
                            json,
                            "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY="
                                    + "YOUR_API_KEY",
                            "GetAdvancedPickupSettingsByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

   @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       return super.dispatchTouchEvent(ev);
   }

    /**
     * Turns the order-type reply into the three enabled flags, then calls refreshMenuView. An
     * empty array sets all three to "false". Otherwise each field of each entry is read, with null
     * or empty values stored as "". If PickUpAdvancedSettingsByLocationId is missing, the
     * exception is printed and refreshMenuView is not called.
     */
    public void storeOrderTypeSettings(JSONObject LocationIdDetails){

        try {

            ArrayList<HashMap<String, String>> locationMaps = new ArrayList<HashMap<String, String>>();


            JSONArray locationObjectsArray = LocationIdDetails.getJSONArray("PickUpAdvancedSettingsByLocationId");

            if (locationObjectsArray.length() == 0){

                deliveryEnabled = "false";
                pickupEnabled = "false";
                shippingEnabled = "false";

            } else {

                String CreatedDateTimestr = null;
                String LastUpdatedDateTimestr = null;
                String CustomOrderTypeName = null;
                String DropDownOptions = null;
                String Id = null;
                String IndicationMethod = null;
                String IsSettingsExist = null;
                String LocationId = null;
                String LocationLabel = null;
                String SpecificLocation = null;
                String TextBoxInstructions = null;
                String TextboxRangeFrom = null;
                String TextboxRangeTo = null;
                String UserId = null;
                String OrderType = null;



                for (int i =0; i< locationObjectsArray.length(); i++){
                    JSONObject jObj = locationObjectsArray.getJSONObject(i);


                    // Each field follows the same rule: a JSON null or an empty string becomes "",
                    // anything else is kept as text. Example: "LocationLabel": null is stored as
                    // "".
                    if (jObj.isNull("CreatedDateTimestr")){
                        CreatedDateTimestr = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("CreatedDateTimestr"))){
                            CreatedDateTimestr = jObj.getString("CreatedDateTimestr");
                        } else {
                            CreatedDateTimestr = "";
                        }
                    }




                    if (jObj.isNull("LastUpdatedDateTimestr")){
                        LastUpdatedDateTimestr = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("LastUpdatedDateTimestr"))){
                            LastUpdatedDateTimestr = jObj.getString("LastUpdatedDateTimestr");
                        } else {
                            LastUpdatedDateTimestr = "";
                        }
                    }




                    if (jObj.isNull("CustomOrderTypeName")){
                        CustomOrderTypeName = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("CustomOrderTypeName"))){
                            CustomOrderTypeName = jObj.getString("CustomOrderTypeName");
                        } else {
                            CustomOrderTypeName = "";
                        }
                    }




                    if (jObj.isNull("DropDownOptions")){
                        DropDownOptions = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("DropDownOptions"))){
                            DropDownOptions = jObj.getString("DropDownOptions");
                        } else {
                            DropDownOptions = "";
                        }
                    }




                    if (jObj.isNull("Id")){
                        Id = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("Id"))){
                            Id = jObj.getString("Id");
                        } else {
                            Id = "";
                        }
                    }




                    if (jObj.isNull("IndicationMethod")){
                        IndicationMethod = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("IndicationMethod"))){
                            IndicationMethod = jObj.getString("IndicationMethod");
                        } else {
                            IndicationMethod = "";
                        }
                    }




                    if (jObj.isNull("IsSettingsExist")){
                        IsSettingsExist = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("IsSettingsExist"))){
                            IsSettingsExist = jObj.getString("IsSettingsExist");
                        } else {
                            IsSettingsExist = "";
                        }
                    }




                    if (jObj.isNull("LocationId")){
                        LocationId = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("LocationId"))){
                            LocationId = jObj.getString("LocationId");
                        } else {
                            LocationId = "";
                        }
                    }




                    if (jObj.isNull("LocationLabel")){
                        LocationLabel = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("LocationLabel"))){
                            LocationLabel = jObj.getString("LocationLabel");
                        } else {
                            LocationLabel = "";
                        }
                    }




                    if (jObj.isNull("OrderType")){
                        OrderType = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("OrderType"))){
                            OrderType = jObj.getString("OrderType");
                        } else {
                            OrderType = "";
                        }
                    }




                    if (jObj.isNull("SpecificLocation")){
                        SpecificLocation = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("SpecificLocation"))){
                            SpecificLocation = jObj.getString("SpecificLocation");
                        } else {
                            SpecificLocation = "";
                        }
                    }




                    if (jObj.isNull("TextBoxInstructions")){
                        TextBoxInstructions = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("TextBoxInstructions"))){
                            TextBoxInstructions = jObj.getString("TextBoxInstructions");
                        } else {
                            TextBoxInstructions = "";
                        }
                    }




                    if (jObj.isNull("TextboxRangeFrom")){
                        TextboxRangeFrom = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("TextboxRangeFrom"))){
                            TextboxRangeFrom = jObj.getString("TextboxRangeFrom");
                        } else {
                            TextboxRangeFrom = "";
                        }
                    }




                    if (jObj.isNull("TextboxRangeTo")){
                        TextboxRangeTo = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("TextboxRangeTo"))){
                            TextboxRangeTo = jObj.getString("TextboxRangeTo");
                        } else {
                            TextboxRangeTo = "";
                        }
                    }




                    if (jObj.isNull("UserId")){
                        UserId = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("UserId"))){
                            UserId = jObj.getString("UserId");
                        } else {
                            UserId = "";
                        }
                    }


                    HashMap<String, String> temp = new HashMap<String, String>();
                    temp.put("CreatedDateTimestr", CreatedDateTimestr);
                    temp.put("LastUpdatedDateTimestr", LastUpdatedDateTimestr);
                    temp.put("CustomOrderTypeName", CustomOrderTypeName);
                    temp.put("DropDownOptions", DropDownOptions);
                    temp.put("Id", Id);
                    temp.put("IndicationMethod", IndicationMethod);
                    temp.put("IsSettingsExist", IsSettingsExist);
                    temp.put("LocationId", LocationId);
                    temp.put("LocationLabel", LocationLabel);
                    temp.put("OrderType", OrderType);
                    temp.put("SpecificLocation", SpecificLocation);
                    temp.put("TextBoxInstructions", TextBoxInstructions);
                    temp.put("TextboxRangeFrom", TextboxRangeFrom);
                    temp.put("TextboxRangeTo", TextboxRangeTo);
                    temp.put("UserId", UserId);
                    locationMaps.add(temp);

                }

                // All three flags start at "false", and each entry can turn on at most one of
                // them. Example: Delivery and Curbside entries with the compared id, plus Shipping
                // with another id, give delivery "true", pickup "true" and shipping "false".
                if (locationMaps.size() != 0){


                    deliveryEnabled = "false";
                    pickupEnabled = "false";
                    shippingEnabled = "false";

                    // Built-in order types carry the empty GUID as their id
                    for (int i = 0; i<locationMaps.size(); i++){
                        if (locationMaps.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") && locationMaps.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            deliveryEnabled = "true";
                        } else if(!locationMaps.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery") && !locationMaps.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping") && locationMaps.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            pickupEnabled = "true";
                        } else if(locationMaps.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping") && locationMaps.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
                            shippingEnabled = "true";
                        }

                    }
                }





            }

            // Runs after both branches, so the header and menu load whether or not any order type
            // is enabled.
            refreshMenuView();




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, taking the activity, so the listeners here can call it. It sizes text the same way
     * as the other dialogs and styles the message and OK button through TextStyler with black.
     * Cancelable, with OK wired to DismissClickListener.
     */
    public static void showAddItemsDialog(FoodOrderingLonestar activity){

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please add items to your order");
        builder.setPositiveButton("OK", new DismissClickListener(activity));

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();

        TextView dlgMessage = (TextView) dialog.findViewById(android.R.id.message);
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);


        ok.setTextSize((int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / activity.getResources().getDisplayMetrics().density));

        TextStyler.applyStyle(dlgMessage, (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size) / activity.getResources().getDisplayMetrics().density),ok, Color.BLACK,Color.BLACK);

        // fontStyle is checked for null as well as empty, so the dialog can be shown before the
        // theme is read.
        if (activity.fontStyle != null && !activity.fontStyle.equalsIgnoreCase("")) {
            // Loading Font Face
            String bodyFontPathT=null;
            if (activity.fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPathT = "fonts/arial.ttf";
            } else {
                if (activity.fontStyle.equalsIgnoreCase("Courier New")) {
                    bodyFontPathT = "fonts/courier new.ttf";
                } else {
                    if (activity.fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPathT = "fonts/georgia regular.ttf";
                    } else {
                        if (activity.fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            bodyFontPathT = "fonts/times new roman regular.ttf";
                        } else {
                            if (activity.fontStyle
                                    .equalsIgnoreCase("Trebuchet MS")) {
                                bodyFontPathT = "fonts/Trebuchet MS.ttf";
                            } else {
                                if (activity.fontStyle
                                        .equalsIgnoreCase("Verdana")) {
                                    bodyFontPathT = "fonts/verdana regular.ttf";
                                } else {
                                    if (activity.fontStyle
                                            .equalsIgnoreCase("Cambria")) {
                                        bodyFontPathT = "fonts/cambria.ttf";
                                    } else {
                                        if (activity.fontStyle
                                                .equalsIgnoreCase("Franklin Gothic Book")) {
                                            bodyFontPathT = "fonts/franklin gothic book.ttf";
                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            }


            Typeface bodyTypefaceT = bodyFontPathT == null ? null : Typeface.createFromAsset(activity.getAssets(),
                    bodyFontPathT);

            ok.setTypeface(bodyTypefaceT);
            dlgMessage.setTypeface(bodyTypefaceT);

        }

    }

    /**
     * Adds 0.5 before the int cast, which rounds to the nearest pixel for positive values.
     * Example: 50 dp at density 2.625 gives 131.25 + 0.5 = 131.75, cast to 131.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Saves corporate ordering and menu price flags under CorporateOrdering. With several entries
     * the last entry's values win. A null or empty CorporateOrder sets both flags to "false", and
     * a present ShowMenuprice then sets the price flag. A missing GeneralsettingsList ends in the
     * catch without writing.
     */
    public void storeGeneralSettings(JSONObject LocationIdDetails){
        try{

            SharedPreferences cl;
            SharedPreferences.Editor edit;

            JSONArray GeneralsettingsList = LocationIdDetails.getJSONArray("GeneralsettingsList");

            // An empty settings list stores "false" for both flags after clearing the file.
            if (GeneralsettingsList.length() == 0){
                corporateOrder = "false";
                showMenuPrice = "false";
                cl = getSharedPreferences("CorporateOrdering", 0);
                edit = cl.edit();
                edit.clear().commit();
                edit.putString("CorporateOrdering", corporateOrder);
                edit.putString("ShowMenuPrice", showMenuPrice);
            } else {
                for (int j =0; j<GeneralsettingsList.length(); j++){

                    JSONObject jsonObject1 = GeneralsettingsList.getJSONObject(j);

                    if (!jsonObject1.isNull("AllowFutureOrder") && !TextUtils.isEmpty(jsonObject1.getString("AllowFutureOrder"))){
                        jsonObject1.getString("AllowFutureOrder");
                    }

                    if (!jsonObject1.isNull(("CorporateOrder"))){
                        if (!TextUtils.isEmpty(jsonObject1.getString("CorporateOrder"))){
                            corporateOrder = jsonObject1.getString("CorporateOrder");
                        } else {
                            corporateOrder = "false";
                            showMenuPrice = "false";
                        }
                    } else {
                        corporateOrder = "false";
                        showMenuPrice = "false";
                    }

                    if (!jsonObject1.isNull("CustomTaxApplicable") && !TextUtils.isEmpty(jsonObject1.getString("CustomTaxApplicable"))){
                        jsonObject1.getString("CustomTaxApplicable");
                    }

                    if (!jsonObject1.isNull("FoodPreparationTime") && !TextUtils.isEmpty(jsonObject1.getString("FoodPreparationTime"))){
                        jsonObject1.getString("FoodPreparationTime");
                    }

                    if (!jsonObject1.isNull("FoodPreparationTimeType") && !TextUtils.isEmpty(jsonObject1.getString("FoodPreparationTimeType"))){
                        jsonObject1.getString("FoodPreparationTimeType");
                    }

                    if (!jsonObject1.isNull("ItemProcessingMinutes") && !TextUtils.isEmpty(jsonObject1.getString("ItemProcessingMinutes"))){
                        jsonObject1.getString("ItemProcessingMinutes");
                    }

                    if (!jsonObject1.isNull("MoreItems") && !TextUtils.isEmpty(jsonObject1.getString("MoreItems"))){
                        jsonObject1.getString("MoreItems");
                    }

                    if (!jsonObject1.isNull("OrdersMadeUpto") && !TextUtils.isEmpty(jsonObject1.getString("OrdersMadeUpto"))){
                        jsonObject1.getString("OrdersMadeUpto");
                    }

                    // ShowMenuprice is read after CorporateOrder, so a non-empty price value
                    // replaces the "false" set when CorporateOrder is empty.
                    if (jsonObject1.isNull("ShowMenuprice")){
                        showMenuPrice = "false";
                    } else {
                        if (!TextUtils.isEmpty(jsonObject1.getString("ShowMenuprice"))){
                            showMenuPrice = jsonObject1.getString("ShowMenuprice");
                        } else {
                            showMenuPrice = "false";
                        }
                    }


                    if (!jsonObject1.isNull("Tax") && !TextUtils.isEmpty(jsonObject1.getString("Tax"))){
                        jsonObject1.getString("Tax");
                    }

                    if (!jsonObject1.isNull("Taxlabel") && !TextUtils.isEmpty(jsonObject1.getString("Taxlabel"))){
                        jsonObject1.getString("Taxlabel");
                    }

                }

                // The file is cleared and committed first, so only the two keys written here
                // remain after the final commit.
                cl = getSharedPreferences("CorporateOrdering", 0);
                edit = cl.edit();
                edit.clear().commit();
                edit.putString("CorporateOrdering", corporateOrder);
                edit.putString("ShowMenuPrice", showMenuPrice);
            }


            // One commit writes the two puts from whichever branch ran.
            edit.commit();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes POINTS as YES only when the first RestaurantPointList entry has a PointStatus whose
     * text is "true" ignoring case. A missing entry or status, or any other value, writes NO. Each
     * branch then requests the app pages while loadPagesFlag is set. The file is cleared first so
     * no earlier keys remain.
     */
    public void storePointsStatus(JSONObject REDEEMPOINTSDetails){

        try {

            final SharedPreferences pointsettings = getSharedPreferences("POINTSORMUNCHIES", 0);
            SharedPreferences.Editor pointsettingsEditor = pointsettings.edit();
            pointsettingsEditor.clear().commit();


            JSONArray RestaurantPointList = REDEEMPOINTSDetails.getJSONArray("RestaurantPointList");

            if (RestaurantPointList == null){

                pointsettingsEditor.putString("POINTS", "NO");
                pointsettingsEditor.commit();
                if (loadPagesFlag){
                    fetchAppPages(locationId);
                }
            } else {

                // An empty list writes NO and still continues to the app pages request.
                if (RestaurantPointList.length() == 0){

                    pointsettingsEditor.putString("POINTS", "NO");
                    pointsettingsEditor.commit();
                    if (loadPagesFlag){
                        fetchAppPages(locationId);
                    }
                } else {

                    // Only the first entry is read; any further entries do not affect POINTS.
                    JSONObject jsonObject = RestaurantPointList.getJSONObject(0);


                    if (!jsonObject.has("PointStatus")){

                        pointsettingsEditor.putString("POINTS", "NO");
                        pointsettingsEditor.commit();
                        if (loadPagesFlag){
                            fetchAppPages(locationId);
                        }
                    } else {

                        // toString lets a JSON boolean true and a string "true" both count as
                        // enabled.
                        if (jsonObject.get("PointStatus").toString().equalsIgnoreCase("true")){
                            pointsettingsEditor.putString("POINTS", "YES");
                            pointsettingsEditor.commit();
                            if (loadPagesFlag){
                                fetchAppPages(locationId);
                            }
                        } else {
                            pointsettingsEditor.putString("POINTS", "NO");
                            pointsettingsEditor.commit();
                            if (loadPagesFlag){
                                fetchAppPages(locationId);
                            }
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Storing the app pages from web service
    public void storeAppPages(JSONObject AppPageDetails) {
        // Stores two page lists as JSON in the default preferences: LISTICONS for pages marked
        // HomePage and LISTICONSNAVIGATIONMENU for pages marked NavigationMenu. A page can be in
        // both. Null or empty values become "" or "false". An empty reply writes nothing, so the
        // earlier lists stay.
        try {
            ArrayList<HashMap<String, String>> appPages = new ArrayList<HashMap<String, String>>();
            // Get the jsonArray for the app pages
            JSONArray appPageDetailsArray = AppPageDetails
                    .getJSONArray("appPageDetails");

            if (appPageDetailsArray.length() != 0) {

                String pageName = "";
                String pageIcon = "";
                String pageId = "";
                String pageType = "";
                String pageContent = "";
                String pageTyp = "";
                String homepage = "false";
                String navigationMenu = "false";
                String pageOrder = "";
                String homePagesOrder = "";

                for (int i = 0; i < appPageDetailsArray.length(); i++) {

                    JSONObject jObj = appPageDetailsArray.getJSONObject(i);

                    // A fresh map per page, since the same map is added to appPages at the end of
                    // each pass.
                    pageMap = new HashMap<String, String>();

                    if (jObj.isNull("PageName")) {
                        pageName = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("PageName"))) {
                            pageName = jObj.getString("PageName");
                        } else {
                            pageName = "";
                        }
                    }

                    if (jObj.has("HomePagesOrder")) {
                        if (jObj.isNull("HomePagesOrder")) {
                            homePagesOrder = "";
                        } else {
                            if (!TextUtils.isEmpty(jObj
                                    .getString("HomePagesOrder"))) {
                                homePagesOrder = jObj.getString("HomePagesOrder");
                            } else {
                                homePagesOrder = "";
                            }
                        }
                    }

                    if (jObj.has("PageOrder")) {
                        if (jObj.isNull("PageOrder")) {
                            pageOrder = "";
                        } else {
                            if (!TextUtils.isEmpty(jObj.getString("PageOrder"))) {
                                pageOrder = jObj.getString("PageOrder");
                            } else {
                                pageOrder = "";
                            }
                        }
                    }

                    if (jObj.isNull("PageIconUrl")) {
                        pageIcon = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("PageIconUrl"))) {
                            pageIcon = jObj.getString("PageIconUrl");
                        } else {
                            pageIcon = "";
                        }
                    }

                    if (jObj.isNull("PageType")) {
                        pageType = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("PageType"))) {
                            pageType = jObj.getString("PageType");
                        } else {
                            pageType = "";
                        }
                    }

                    if (jObj.isNull("PageId")) {
                        pageId = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("PageId"))) {
                            pageId = jObj.getString("PageId");
                        } else {
                            pageId = "";
                        }
                    }

                    if (jObj.isNull("PageContent")) {
                        pageContent = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("PageContent"))) {
                            pageContent = jObj.getString("PageContent");
                        } else {
                            pageContent = "";
                        }
                    }

                    if (jObj.isNull("Type")) {
                        pageTyp = "";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("Type"))) {
                            pageTyp = jObj.getString("Type");
                        } else {
                            pageTyp = "";
                        }
                    }

                    // HomePage and NavigationMenu default to "false", so a page lacking them is
                    // left out of the matching list.
                    if (jObj.isNull("HomePage")) {
                        homepage = "false";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("HomePage"))) {
                            homepage = jObj.getString("HomePage");
                        } else {
                            homepage = "false";
                        }
                    }

                    if (jObj.isNull("NavigationMenu")) {
                        navigationMenu = "false";
                    } else {
                        if (!TextUtils.isEmpty(jObj.getString("NavigationMenu"))) {
                            navigationMenu = jObj.getString("NavigationMenu");
                        } else {
                            navigationMenu = "false";
                        }
                    }

                    // Adding each child node to HashMap key => value

                    // Page Name
                    pageMap.put("PageName", pageName);
                    // Page icon
                    pageMap.put("PageIcon", pageIcon);
                    // Page type
                    pageMap.put("PageType", pageType);
                    // Page id
                    pageMap.put("PageId", pageId);

                    pageMap.put("PageContent", pageContent);

                    pageMap.put("Type", pageTyp);

                    pageMap.put("HomePage", homepage);

                    pageMap.put("NavigationMenu", navigationMenu);

                    pageMap.put("PageOrder", pageOrder);

                    pageMap.put("HomePagesOrder", homePagesOrder);


                    appPages.add(pageMap);

                    // For each page, secondtime = 1 is stored in the preferences file named after
                    // companyId followed by "Sharedcount", and the progress is hidden.
                    SharedPreferences a = FoodOrderingLonestar.this
                            .getSharedPreferences(companyId + "Sharedcount", 0);
                    SharedPreferences.Editor b = a.edit();
                    b.putInt("secondtime", 1);
                    b.commit();

                    AppController.hideProgress();


                }



                ArrayList<HashMap<String, String>> homepagesordering = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> homepagesunordering = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> navigationunordering = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> emailnavigationordering = new ArrayList<HashMap<String, String>>();



                // Splits the pages into home and navigation lists, each split into pages with an
                // empty order value and pages with one.
                for (int aa =0; aa<appPages.size(); aa++){
                    if (appPages.get(aa).get("NavigationMenu").equalsIgnoreCase("true")){

                        if (appPages.get(aa).get("PageOrder").equalsIgnoreCase("")){
                            navigationunordering.add(appPages.get(aa));
                        } else {
                            emailnavigationordering.add(appPages.get(aa));
                        }

                    }
                    if (appPages.get(aa).get("HomePage").equalsIgnoreCase("true")) {

                        if (appPages.get(aa).get("HomePagesOrder").equalsIgnoreCase("")) {
                            homepagesunordering.add(appPages.get(aa));

                        } else {
                            homepagesordering.add(appPages.get(aa));
                        }

                    }

                }


                // Ordered pages sort by the numeric value of PageOrder, so "10" comes after "9". A
                // non-numeric order throws, is caught below, and nothing is written.
                Collections.sort(emailnavigationordering, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> t1) {
                        return Integer.valueOf(stringStringHashMap.get("PageOrder")).compareTo(Integer.valueOf(t1.get("PageOrder")));
                    }
                });



                // Home pages sort the same way by HomePagesOrder.
                Collections.sort(homepagesordering, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> stringStringHashMap, HashMap<String, String> t1) {
                        return Integer.valueOf(stringStringHashMap.get("HomePagesOrder")).compareTo(Integer.valueOf(t1.get("HomePagesOrder")));
                    }
                });

                // Unordered pages come first, then the ordered ones
                ArrayList<HashMap<String, String>> locationslist = new ArrayList<HashMap<String, String>>();
                ArrayList<HashMap<String, String>> locationslist2 = new ArrayList<HashMap<String, String>>();

                // Example: home pages A with no order, B with order 2 and C with order 1 are saved
                // as A, C, B.
                locationslist.addAll(homepagesunordering);
                locationslist.addAll(homepagesordering);

                locationslist2.addAll(navigationunordering);
                locationslist2.addAll(emailnavigationordering);



                // Both lists are saved as Gson JSON with one commit, so readers see them together.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(FoodOrderingLonestar.this);
                SharedPreferences.Editor editor = pref.edit();
                Gson gson = new Gson();
                String jsonlocation = gson.toJson(locationslist);
                String jsonlocation1 = gson.toJson(locationslist2);
                editor.putString("LISTICONS", jsonlocation);
                editor.putString("LISTICONSNAVIGATIONMENU", jsonlocation1);

                editor.commit();


            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Same page rule as the back arrow, followed by clearing the MenuItemAdapter caches.
     * super.onBackPressed is not called, so this method never finishes the activity itself.
     * Example with three categories: at 1 back shows 0, at 0 it goes home, at 2 it restarts with
     * ListPosition -1.
     */
    @Override
    public void onBackPressed() {
        restaurantName = getSharedPreferences("RestaurantName&Icon", 0).getString("Restaurant", restaurantName);
        cartCountText.getText().toString();
        // The step-by-step menu app walks back through its category pages first
        if (appId.equalsIgnoreCase("YOUR_STEP_MENU_APP_ID")) {
            if (listPosition == 0) {
                goHome();
            } else if (listPosition < allCategoryMaps.size() - 1) {
                listPosition--;
                categoryMaps.clear();
                categoryMaps.add(allCategoryMaps.get(listPosition));
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                categoryList.setIndicatorBounds(width - dpToPx(50), width - dpToPx(10));

                categoryAdapter = new MenuExpandableAdapter(FoodOrderingLonestar.this, categoryMaps, companyName, employeeUserId, employeeName,employeeMailId,userId,firstName,userEmail,lastName,logo,companyId,pageName,appId,appName,locationId,reorder,addressId,backgroundColor,foreColor,ButtonTextColor,TabColor,headerTextColor,fontStyle,buttonFontStyle,headerFontStyle);
                categoryList.setOnGroupClickListener(categoryAdapter);
                categoryList.setOnChildClickListener(categoryAdapter);
                categoryList.setAdapter(categoryAdapter);

                final SharedPreferences pref2 = getSharedPreferences("SaveCategoryId",
                        MODE_PRIVATE);

                String TempCategoryId = pref2.getString("CategoryId", "");
                if (!TempCategoryId.equalsIgnoreCase("")){
                    for (int i =0; i<categoryMaps.size(); i++){
                        if (TempCategoryId.equalsIgnoreCase(categoryMaps.get(i).get("CategoryId"))){
                            categoryList.expandGroup(i);
                            expandedGroup = i;
                            categoryList.setSelectedGroup(i);
                            break;
                        }
                    }
                }

                categoryList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    public void onGroupExpand(int groupPosition) {

                        if (expandedGroup != -1) {
                            if (groupPosition != expandedGroup) {
                                categoryList.collapseGroup(expandedGroup);
                            }
                        }
                        categoryList.setSelection(groupPosition);
                        expandedGroup = groupPosition;
                    }
                });


                categoryList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                    public void onGroupCollapse(int groupPosition) {
                        categoryList.setSelection(groupPosition);

                    }
                });
            } else if (listPosition == allCategoryMaps.size() - 1) {
                Intent intent = new Intent(FoodOrderingLonestar.this, FoodOrderingLonestar.class);
                intent.putExtra("ListPosition", -1);
                startActivity(intent);
            }
        } else {
            goHome();
        }

        // The caches are cleared after every back press, whichever page branch ran, including the
        // home path.
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter();
        menuItemAdapter.clearCaches();
    }

    /**
     * Back is passed to the default handling and reported as consumed. Every other key returns
     * false without reaching the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
