/*
 * Ties the screen together through a fixed order of calls. onCreate wires the views into statics,
 * readExtras copies the intent into statics, and loadHomeSettings posts the request. Its reply
 * runs saveHomeSettings and loadPointDetails, and showMenu then runs whether the request succeeded
 * or not. Pull-to-refresh repeats the same chain. The fragments that HomeScreenUpdater installs
 * share state with this activity through its static fields and through the preferences written
 * here, and updateHeader is the hook they call to set the toolbar.
 */
package caltaDex.BusinessApp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import app.home.HomeScreenUpdater;
import app.home.SideMenu;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * The launcher and home screen. It loads the app's home settings from the server, stores them where
 * the home fragments read them (the "Homesettings" preferences, the page lists LISTICONS and
 * LISTICONSNAVIGATIONMENU, the location list LIST and LOCATIONNAME in the default preferences) and
 * then posts HomeScreenUpdater, which puts the fragment for currentMenu into R.id.frame.
 *
 * Other screens come back here with an intent: KEY_DUMMY names a fixed menu ("My Orders",
 * "My Account", "Points", "Munchies", "Search Locations"), and "OrderSuccess" with the whole order
 * opens the order confirmation. The statics below hold what HomeScreenUpdater and the fragments read.
 */
public class CustomApp_Home extends AppCompatActivity {

    // Views shared with the fragments. fragmentContainer is R.id.frame, the view the fragments
    // stretch to the full screen.
    public static View fragmentContainer;
    /**
     * The R.id.header view, reassigned on every onCreate.
     */
    public static View headerView;
    /**
     * Starts as the wrap-content layout value and is not changed in this class.
     */
    public static int headerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Its refresh reruns loadHomeSettings, and showMenu stops the spinner on both the success and
     * the failure path.
     */
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static ImageView backgroundImage;

    // Home settings from the server.
    public static String templateName = "";
    public static String backgroundType = "";
    public static String backgroundImageUrl = "";
    public static String backgroundColor = "";
    public static String foodTruckText = "";

    // The placed order, handed on to the confirmation screen. "OrderSuccess" opens it once.
    public static String appId;
    public static String appName;
    public static String companyName;
    public static String locationId;
    /**
     * Never null: readExtras stores "" when the OrderSuccess extra is missing.
     */
    public static String orderSuccess = "";
    /**
     * These item lists are null when the starting intent did not carry them.
     */
    public static ArrayList<String> itemNames;
    public static ArrayList<String> itemPrices;
    public static ArrayList<String> itemQuantities;
    public static ArrayList<String> itemIds;
    public static ArrayList<String> itemTaxes;
    public static String userId;
    public static String firstName;
    public static String lastName;
    public static String userEmail;
    public static String userPhoneNo;
    public static String phoneNo;
    public static String roleName;
    public static String addressId;
    public static String addressId1;
    public static String line1;
    public static String line2;
    public static String city;
    public static String state;
    public static String zip;
    public static String specialInstructions;
    public static String reorder;
    public static String timePeriodId;
    public static String employeeUserId;
    public static String employeeName;
    public static String employeeMailId;
    public static String employeeAddrId;
    public static String employeePhoneNo;
    public static String guestLogin;
    public static String guestName;
    public static String guestEmail;
    public static String guestPhone;
    public static String orderType;
    public static String deliveryDate;
    public static String deliveryTime;
    public static String paymentMode;
    public static String payuMoneyStatus;
    public static String generateId;
    public static String newOrderId;
    public static String tipAmount;
    public static String advancedLabel;
    public static String beforeAndAfterPlacingOrder;
    public static String checkInInfoLabel;

    // The menu on screen: the home menu is the stored LOCATIONNAME.
    public String currentMenu = "";
    /**
     * Reset to "" on every showMenu.
     */
    public String currentMenuId = "";
    /**
     * Null when the intent has no KEY_DUMMY, which makes showMenu pick the home menu.
     */
    public String keyDummy;
    /**
     * The fallback background built from the home_default_background colour resource.
     */
    public Drawable defaultBackground;
    public View foodTruckView;
    public View headerActionView;
    public View headerExtraView;
    /**
     * Unlike the order fields above, these lists are instance fields and are read only from this
     * activity's intent.
     */
    public ArrayList<String> itemCustomTax;
    public ArrayList<String> itemCustomTaxLabel;
    public ArrayList<String> itemUnitQty;
    public ArrayList<String> priceType;
    public ArrayList<String> unitName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_app_home);

        // The statics are reassigned on each onCreate, so they always point at the views of the
        // most recently created instance.
        fragmentContainer = findViewById(R.id.frame);
        headerView = findViewById(R.id.header);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        foodTruckView = findViewById(R.id.foodTruckBar);
        headerActionView = findViewById(R.id.headerAction);
        headerExtraView = findViewById(R.id.headerExtra);
        defaultBackground = new ColorDrawable(getResources().getColor(R.color.home_default_background));

        // Runs before the request, so the user and order statics are set by the time the fragments
        // are built.
        readExtras(getIntent());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the whole chain, including showMenu, which posts a new
                // HomeScreenUpdater.
                loadHomeSettings();
            }
        });
        new SideMenu(this);
        loadHomeSettings();
    }

    /**
     * Takes the menu and the order from the intent. Without a UserId extra the signed-in customer
     * (Signindetails.signinval "Usertrue") is taken from SigninUserdetails, so that the account
     * menus open for a signed-in user; otherwise userId stays null and they show the sign-in page.
     */
    private void readExtras(Intent intent) {
        keyDummy = intent.getStringExtra("KEY_DUMMY");
        String success = intent.getStringExtra("OrderSuccess");
        // Stores "" rather than null, so other code can compare orderSuccess without a null check.
        orderSuccess = success == null ? "" : success;

        userId = intent.getStringExtra("UserId");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        roleName = intent.getStringExtra("RoleName");
        addressId = intent.getStringExtra("AddressId");
        // The stored user replaces only a missing UserId extra; an empty-string extra is kept.
        // equalsIgnoreCase means "usertrue" also matches.
        if (userId == null
                && getSharedPreferences("Signindetails", MODE_PRIVATE).getString("signinval", "").equalsIgnoreCase("Usertrue")) {
            SharedPreferences user = getSharedPreferences("SigninUserdetails", MODE_PRIVATE);
            // With sign-in stored, missing saved fields become "" rather than null.
            userId = user.getString("UserId", "");
            firstName = user.getString("FirstName", "");
            lastName = user.getString("LastName", "");
            userEmail = user.getString("UserEmail", "");
            roleName = user.getString("RoleName", "");
            addressId = user.getString("AddressId", "");
        }

        // getStringArrayListExtra returns null for a missing key.
        itemNames = intent.getStringArrayListExtra("Name");
        itemPrices = intent.getStringArrayListExtra("Price");
        itemQuantities = intent.getStringArrayListExtra("Quantity");
        itemIds = intent.getStringArrayListExtra("Id");
        itemTaxes = intent.getStringArrayListExtra("ItemTaxes");
        itemCustomTax = intent.getStringArrayListExtra("itemCustomTax");
        itemCustomTaxLabel = intent.getStringArrayListExtra("itemCustomTaxLabel");
        itemUnitQty = intent.getStringArrayListExtra("ItemUnitQty");
        priceType = intent.getStringArrayListExtra("PriceType");
        unitName = intent.getStringArrayListExtra("UnitName");
        userPhoneNo = intent.getStringExtra("USERPHONENO");
        phoneNo = intent.getStringExtra("PhoneNo");
        addressId1 = intent.getStringExtra("AddressId1");
        line1 = intent.getStringExtra("Line1");
        line2 = intent.getStringExtra("Line2");
        city = intent.getStringExtra("City");
        state = intent.getStringExtra("State");
        zip = intent.getStringExtra("Zip");
        specialInstructions = intent.getStringExtra("SpecialInstructions");
        reorder = intent.getStringExtra("REORDER");
        timePeriodId = intent.getStringExtra("TimePeriodId");
        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
        employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
        employeeAddrId = intent.getStringExtra("EMPLOYEEADDRID");
        employeePhoneNo = intent.getStringExtra("EMPLOYEEPHONENO");
        guestLogin = intent.getStringExtra("Guestlogin");
        guestName = intent.getStringExtra("GuestName");
        guestEmail = intent.getStringExtra("GuestEmail");
        guestPhone = intent.getStringExtra("GuestPhone");
        orderType = intent.getStringExtra("OrderType");
        deliveryDate = intent.getStringExtra("Deliverydate");
        deliveryTime = intent.getStringExtra("DeliveryTime");
        paymentMode = intent.getStringExtra("PaymentMode");
        payuMoneyStatus = intent.getStringExtra("PayuMoneyStatus");
        generateId = intent.getStringExtra("GenerateId");
        newOrderId = intent.getStringExtra("NewOrderId");
        tipAmount = intent.getStringExtra("TIPAMOUNT");
        advancedLabel = intent.getStringExtra("AdvancedLabel");
        beforeAndAfterPlacingOrder = intent.getStringExtra("BeforeandAfterplacingorder");
        checkInInfoLabel = intent.getStringExtra("CheckInInfoLabel");
        // These come from the intent only; loadHomeSettings sends the app_id string resource, not
        // this value.
        appId = intent.getStringExtra("AppId");
        appName = intent.getStringExtra("AppName");
        companyName = intent.getStringExtra("CompanyName");
        locationId = intent.getStringExtra("LocationId");
    }

    /**
     * Asks the server for the app's home settings (GetAppHomeSettings), stores the reply and shows
     * the screen for the menu. On a failed request the screen is built from what is stored.
     */
    public void loadHomeSettings() {
        try {
            JSONObject body = new JSONObject();
            // A missing locationid sends "" as LocationId, as on a first launch before
            // saveHomeSettings has stored the default.
            body.put("AppId", getString(R.string.app_id));
            body.put("LocationId", getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE).getString("locationid", ""));
            String url = getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetAppHomeSettings?APIKEY=YOUR_API_KEY";
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // saveHomeSettings throws when the reply has no AppHomeSettings,
                                // and orderedPages can throw NumberFormatException. Either way
                                // loadPointDetails is skipped and the toast shows. Homesettings
                                // may already be committed at that point while the default
                                // preferences are not.
                                saveHomeSettings(response);
                                // Runs after saveHomeSettings so it reads the locationid that call
                                // may have just stored; commit writes synchronously.
                                loadPointDetails();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(CustomApp_Home.this, R.string.error_msg, Toast.LENGTH_SHORT).show();
                            }
                            // Outside the try, so the menu is shown from whatever is stored even
                            // after a parse failure.
                            showMenu();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(CustomApp_Home.this, R.string.error_msg, Toast.LENGTH_SHORT).show();
                            // On a network or server error nothing is saved, and the screen is
                            // built from the preferences of an earlier run.
                            showMenu();
                        }
                    });
            AppController.getInstance().addToRequestQueue(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the chosen location runs the points programme (GetRestaurantPointDetails) and
     * stores the answer where the Loyalty page and My Loyalty read it (POINTSORMUNCHIES.POINTS
     * "YES"/"NO"), as FoodOrdering.parsePointDetails does when the location changes.
     */
    public void loadPointDetails() {
        try {
            JSONObject body = new JSONObject();
            body.put("LocationId", getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE).getString("locationid", ""));
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    // A missing or empty list means the programme is off.
                    JSONArray list = response.optJSONArray("RestaurantPointList");
                    boolean points = list != null && list.length() > 0
                            && list.optJSONObject(0).optString("PointStatus").equalsIgnoreCase("true");
                    // clear() drops every other key in POINTSORMUNCHIES before POINTS is written.
                    getSharedPreferences("POINTSORMUNCHIES", MODE_PRIVATE).edit().clear()
                            .putString("POINTS", points ? "YES" : "NO").commit();
                }

                // On error nothing is written, so the previous POINTS answer stays.
                @Override
                public void onError() {
                }
            }, body, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY", "GetRestaurantPointDetails");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Stores the GetAppHomeSettings reply where the home screen and the fragments read it. */
    public void saveHomeSettings(JSONObject response) throws JSONException {
        JSONObject settings = response.optJSONObject("AppHomeSettings");
        if (settings == null) {
            // Thrown before anything is stored, so a reply without AppHomeSettings changes none of
            // the preferences.
            throw new JSONException("No home settings for this app");
        }
        templateName = settings.optString("TemplateName", "");
        backgroundType = settings.optString("BackgroundType", "");
        backgroundImageUrl = settings.optString("BackgroundImageUrl", "");
        backgroundColor = settings.optString("BackgroundColor", "");
        foodTruckText = settings.optString("FoodTruckText", "");
        ((TextView) foodTruckView).setText(foodTruckText);

        SharedPreferences.Editor home = getSharedPreferences("Homesettings", MODE_PRIVATE).edit();
        JSONObject homeSettings = settings.optJSONObject("Homesettings");
        // Every key is copied as a string; optString turns numbers and booleans into their text.
        // The editor is not cleared, so keys missing from this reply keep their old values.
        if (homeSettings != null) {
            Iterator<String> keys = homeSettings.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                home.putString(key, homeSettings.optString(key, ""));
            }
        }
        home.commit();

        // Only AppIcon is written to MyTheme1.
        getSharedPreferences("MyTheme1", MODE_PRIVATE).edit()
                .putString("AppIcon", settings.optString("AppIcon", "")).commit();
        // The default location only until the user picks one.
        SharedPreferences location = getSharedPreferences("RestaurantName&Icon", MODE_PRIVATE);
        // Set only while locationid is empty, so a location the user picked is never overwritten
        // here.
        if (location.getString("locationid", "").equalsIgnoreCase("")) {
            location.edit().putString("locationid", settings.optString("DefaultLocationId", ""))
                    .putString("Restaurant", settings.optString("DefaultLocationName", "")).commit();
        }

        Gson gson = new Gson();
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The home menu is named after the store in use (LOCATIONNAME, as a pick and FoodOrdering's
        // "continue here" store it; Restaurant, the default, until then).
        prefs.putString("LOCATIONNAME", PreferenceManager.getDefaultSharedPreferences(this)
                .getString("LOCATIONNAME", location.getString("Restaurant", "")));
        // Stored as a JSON array of maps with every value as text; a missing LocationsList is
        // stored as "[]".
        prefs.putString("LIST", gson.toJson(toList(response.optJSONArray("LocationsList"))));

        // Pages: the home tiles (HomePage "true", by HomePagesOrder) and the side menu
        // (NavigationMenu "true", by PageOrder), each with the unordered pages first, as
        // FoodOrdering.parseAppPages stores them.
        ArrayList<HashMap<String, String>> pages = new ArrayList<HashMap<String, String>>();
        JSONArray pageArray = response.optJSONArray("appPageDetails");
        // A missing appPageDetails leaves pages empty, and both page lists are stored as "[]".
        for (int i = 0; pageArray != null && i < pageArray.length(); i++) {
            JSONObject page = pageArray.getJSONObject(i);
            HashMap<String, String> pageDetails = new HashMap<String, String>();
            pageDetails.put("PageName", text(page, "PageName"));
            pageDetails.put("PageIcon", text(page, "PageIconUrl"));
            pageDetails.put("PageType", text(page, "PageType"));
            pageDetails.put("PageId", text(page, "PageId"));
            pageDetails.put("PageContent", text(page, "PageContent"));
            pageDetails.put("Type", text(page, "Type"));
            // An empty or missing flag becomes "false", so orderedPages always finds a non-null
            // value to compare.
            pageDetails.put("HomePage", TextUtils.isEmpty(text(page, "HomePage")) ? "false" : text(page, "HomePage"));
            pageDetails.put("NavigationMenu", TextUtils.isEmpty(text(page, "NavigationMenu")) ? "false" : text(page, "NavigationMenu"));
            // PageOrder and HomePagesOrder may be "", which orderedPages treats as unordered.
            pageDetails.put("PageOrder", text(page, "PageOrder"));
            pageDetails.put("HomePagesOrder", text(page, "HomePagesOrder"));
            pages.add(pageDetails);
        }
        prefs.putString("LISTICONS", gson.toJson(orderedPages(pages, "HomePage", "HomePagesOrder")));
        prefs.putString("LISTICONSNAVIGATIONMENU", gson.toJson(orderedPages(pages, "NavigationMenu", "PageOrder")));
        // One commit writes LOCATIONNAME, LIST and both page lists together.
        prefs.commit();
    }

    // A null or missing value reads as "".
    private static String text(JSONObject object, String key) {
        // isNull is true for both a missing key and JSON null, so both read as "" rather than the
        // text optString would give for a null value.
        return object.isNull(key) ? "" : object.optString(key, "");
    }

    /**
     * Copies each object's keys into a map of strings through text. A null array gives an empty
     * list, and a non-object element throws JSONException.
     */
    private static ArrayList<HashMap<String, String>> toList(JSONArray array) throws JSONException {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> row = new HashMap<String, String>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                row.put(key, text(object, key));
            }
            list.add(row);
        }
        return list;
    }

    /**
     * Keeps only pages whose flag is "true" in any case. The pages with an empty order value keep
     * their reply order and come first, followed by the others sorted by order.
     */
    private static ArrayList<HashMap<String, String>> orderedPages(ArrayList<HashMap<String, String>> pages,
                                                                  String flag, final String orderKey) {
        ArrayList<HashMap<String, String>> withoutOrder = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> withOrder = new ArrayList<HashMap<String, String>>();
        for (HashMap<String, String> page : pages) {
            if (page.get(flag).equalsIgnoreCase("true")) {
                if (page.get(orderKey).equalsIgnoreCase("")) {
                    withoutOrder.add(page);
                } else {
                    withOrder.add(page);
                }
            }
        }
        // The order is compared as a number, so "2" sorts before "10". Example: A(""), B("3"),
        // C("1") gives A, C, B. A non-numeric order throws NumberFormatException. Collections.sort
        // is stable, so equal orders keep their reply order.
        Collections.sort(withOrder, new Comparator<HashMap<String, String>>() {
            @Override
            public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                return Integer.valueOf(o1.get(orderKey)).compareTo(Integer.valueOf(o2.get(orderKey)));
            }
        });
        withoutOrder.addAll(withOrder);
        return withoutOrder;
    }

    /**
     * Sets currentMenu (the KEY_DUMMY menu, else the home menu LOCATIONNAME) and posts
     * HomeScreenUpdater, which shows its screen. "Points" and "Munchies" are the "My Loyalty" menu.
     */
    public void showMenu() {
        // Stops the refresh spinner whichever path led here.
        swipeRefreshLayout.setRefreshing(false);
        if (keyDummy == null) {
            currentMenu = PreferenceManager.getDefaultSharedPreferences(this).getString("LOCATIONNAME", "");
        } else if (keyDummy.equalsIgnoreCase("Points") || keyDummy.equalsIgnoreCase("Munchies")) {
            currentMenu = "My Loyalty";
        } else {
            currentMenu = keyDummy;
        }
        // Cleared on every change of menu.
        currentMenuId = "";
        // Posted to the main looper, so HomeScreenUpdater runs after the current callback returns.
        // Each call posts a new one.
        new Handler(Looper.getMainLooper()).post(new HomeScreenUpdater(this));
    }

    /**
     * Sets the toolbar for currentMenu: the title (HeaderTitle, else LOCATIONNAME on the home menu;
     * the menu's name elsewhere) and the cart, shown only when showCart is true. Home templates
     * change both as they need.
     */
    public void updateHeader(boolean showCart) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String homeMenu = prefs.getString("LOCATIONNAME", "");
        String title = currentMenu;
        // Compared ignoring case. Example: on "My Orders" the title is "My Orders", while on the
        // home menu it is HeaderTitle, or the location name when that is empty.
        if (currentMenu.equalsIgnoreCase(homeMenu)) {
            title = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("HeaderTitle", "");
            if (TextUtils.isEmpty(title)) {
                title = homeMenu;
            }
        }
        ((TextView) findViewById(R.id.Title)).setText(title);
        // GONE instead of INVISIBLE, so the hidden cart takes no space in the toolbar.
        findViewById(R.id.CartLayout).setVisibility(showCart ? View.VISIBLE : View.GONE);
    }
}
