/*
 * Shows the home screen: a list of page icons read from cached settings, sign-in and sign-up links
 * for guests, and the steps that turn a chosen page into a launched screen. Opening a page is a
 * chain of static steps that share static fields. openPage finds the page in a cached icon list
 * and stores its PageType, PageName, PageId, Type and PageContent. Server requests then run, and
 * their replies reach the shared callback, which saves each reply to SharedPreferences and starts
 * the next step until openPageActivity launches an activity. Because every step reads the same
 * statics, including activity, a second openPage call before a chain ends changes what that chain
 * opens. Directions pages also ask for location permission and, through AddressHandler, open a
 * route in the maps app.
 */
package app.order2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertHelper;

import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dialogs.DialogHelper;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AboutUs;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.BusinessProducts;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CompanyCoupons;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CompanyServices;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ContactUs;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.DefualtClass;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.EmailClub;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.EventActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.GetMyOwnMobileApp;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.HoursActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ImageActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.NotificationList;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserPreferences;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.RestaurantCareers;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.RssActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SignUp;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SocialNetwork;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SurveysList;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.TableListActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.TalkActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.TextClub;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.VideoActivity;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuGridOrderMenuActivity;
import caltaDex.BusinessApp.activity.MenuListsActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;
import caltaDex.BusinessApp.utills.Internet_Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import menu.IconListAdapter;

import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;

import app.order.FontUtils;
import app.order.LocationAccuracyChecker;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.OrderSession;
import app.order.RegexMatcher;
import app.order.RegexUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends androidx.fragment.app.Fragment {
    /**
     * Argument keys read in onCreate; which page opens at start comes from the "CURRENT" and
     * "CURRENT_ID" arguments instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Tagline colors come from "Homesettings" in onCreate; onCreateView applies them only when
     * TagLineBTshow is not "false".
     */
    public static String tagLineForeColor;
    /**
     * Font names as stored in "Homesettings". onCreateView maps FontStyle to an asset font file,
     * and so do the Loyalty and missing-URL dialogs of openPageActivity. Both names are also
     * passed to DialogHelper for the offline dialog.
     */
    public static String FontStyle;
    public static String ButtonFontStyle;
    /**
     * Signed-in user details. onCreate fills them from "SigninUserdetails" only when the sign-in
     * state is "Usertrue" and sets all four to null otherwise. openPageActivity copies them into
     * the extras of the screens that take them.
     */
    public static String userId;
    public static String firstName;
    public static String lastName;
    public static String userEmail;
    /**
     * PageName, PageContent, PageType, Type and PageId describe the page being opened. openPage
     * copies them from the matching icon entry, and the later reply handlers read them back, so
     * they hold the right page only until the next openPage call.
     */
    public static String PageName;
    public static String TagLineBTshow;
    public static String PageContent;
    /**
     * Read from "Homesettings" in onCreate and sent with the page-settings and menu-branding
     * requests.
     */
    public static String AppId;
    public static String ButtonTextColor;
    public static String TabColor;
    public static String AppName;
    public static String PageType;
    public static String Type;
    /**
     * Background color string from "Homesettings", passed on to the Reserve Table screen and to
     * the generic page screen.
     */
    public static String bgColor;
    public static String PageId;
    /**
     * locationId and currentLocationId both come from the "locationid" key in
     * "RestaurantName&Icon". The current one goes into server queries, the other into screen
     * extras.
     */
    public static String locationId;
    /**
     * Built from Fontpath in onCreateView. It is null while no font file has been chosen, and
     * setTypeface with null uses the default face.
     */
    public static Typeface tf;
    /**
     * Asset path of the body font. It is static, so it keeps its value across fragment instances.
     */
    public static String Fontpath;
    /**
     * Device address that AddressHandler joins from the parts in its message bundle; it is the
     * start point of the route.
     */
    public static String address;
    public static String ButtonShadowColor;
    public static String ButtonOpacity;
    public static String ButtonHighlightColor;
    /**
     * Copied from the "CURRENT" argument. The literal "CURRENT" means show the home list only; any
     * other value is a PageType to open at once, and currentDefualtOrLocationId then holds the
     * PageName to match.
     */
    public static String currentPageType;
    public static String currentDefualtOrLocationId;
    /**
     * Static so that loadIcons can attach a new adapter. It refers to the list view of the most
     * recently created fragment view.
     */
    public static RecyclerView recyclerView;
    /**
     * Route destination that saveLocationAddress joins as Line1,City,State,Zip from the location
     * reply.
     */
    public static String fullAddress;
    /**
     * Activity used by every static method for preferences, intents and dialogs. onCreate sets it,
     * and openPage replaces it with whatever activity its caller passes.
     */
    public static Activity activity;
    /**
     * Location objects rebuilt in each onCreateView. They are used by requestNavigation,
     * requestLocationUpdates and the pause and resume handlers.
     */
    public static com.google.android.gms.location.FusedLocationProviderClient locationClient;
    /**
     * Sign-in and sign-up links. They are static so that the permission callbacks in
     * requestNavigation and onStart can enable them again.
     */
    public static TextView siv;
    public static com.google.android.gms.location.SettingsClient settingsClient;
    public static TextView suv;
    /**
     * Update request built in onCreateView. It is passed both to the settings check and to
     * requestLocationUpdates.
     */
    public static LocationRequest locationRequest;
    /**
     * Settings check built from the request list in onCreateView. requestNavigation hands it to
     * checkLocationSettings after permission is granted.
     */
    public static com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest;
    public static com.google.android.gms.location.LocationCallback locationCallback;
    public static Location location;
    /**
     * Becomes true once requestNavigation gets permission. While it is true, onPause stops updates
     * and onResume starts them again. onCreateView, a cancelled result in onActivityResult and
     * AddressHandler set it back to false.
     */
    public static Boolean locationRequested;
    /**
     * Menu branding colors filled by saveMenuColors from the last row of the reply. They keep
     * their previous values when a reply has no rows.
     */
    public static String evenRowColor;
    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    public static String optionBgColor;
    public static String optionTextColor;
    /**
     * Starts empty so that it is non-null before any menu branding reply arrives.
     */
    public static String menuTheme = "";
    public static String menuButtonTextColor;
    public static String menuButtonBgColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    public static String currentLocationId;
    public static String tagLine;
    public static String tagLineBgColor;
    /**
     * Home list entries, one string map per icon, parsed by loadIcons from the "LISTICONS"
     * preference and given to IconListAdapter.
     */
    public static ArrayList<HashMap<String, String>> iconList = new ArrayList<>();
    /**
     * Markers searched for inside an Html page's content. A match sends the page to the products
     * or services screen instead of the generic page screen.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";

    /**
     * One listener for every ApiRequest and ApiRequest2 call in this class. Each request carries a
     * tag as its last send argument, and that tag, compared without case, picks the handler. An
     * exception inside a handler is only printed, so the chain of requests stops there and no
     * screen opens.
     */
    public static ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String calledUrl) {
            try {
                // The menu branding request is tagged "GetMenuColorsByAppId" in loadMenuBranding,
                // so its reply is handled here.
                if (calledUrl.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);
                } else if (calledUrl.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageStyles(response);
                } else if (calledUrl.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {

                    saveLocationAddress(response);
                } else if (calledUrl.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {

                    // No request in this class carries this tag. The reply comes from a request
                    // sent elsewhere with this listener, and it sets the order type for the page
                    // in PageType.
                    handlePickupSettings(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // A failed request ends the chain here; the only step taken is to hide the progress
            // that openPage showed.
            AppController.hideProgress();
        }
    };

    /**
     * Bar that holds the sign-in and sign-up links. onCreateView makes it invisible for signed-in
     * users.
     */
    public LinearLayout bottomLayout;
    /**
     * Raw "signinval" from "Signindetails". The value "Usertrue" loads user details, and "false"
     * forces the bottom bar to be visible.
     */
    public String signinState;

    /**
     * Starts LocationFetchTask3 when a fix exists but LocationUtils.hasNoLatitude or
     * LocationAccuracyChecker.isAccurate returns false for it. With no fix yet it does nothing. It
     * relies on the static activity, so it must run after onCreate has set it.
     */
    public static void refreshLocationSettings() {
        if (location == null) {
            return;
        }
        if (!LocationUtils.hasNoLatitude(location) || !LocationAccuracyChecker.isAccurate(location)) {
            // Posted to the UI thread, so this method may be called from any thread.
            activity.runOnUiThread(new LocationFetchTask3());
        }
    }

    /**
     * Chooses the order type for the page in PageType from the pickup settings reply. Rows are
     * scanned in order, and the first row that applies sets OrderSession and the "ORDERTYPE"
     * preference and returns. When no row applies, the session is left reset. A row with a blank
     * CustomOrderTypeName never applies.
     */
    public static void handlePickupSettings(JSONObject response) {
        String orderPageType = PageType;

        // Reset first so that a reply with no applying row leaves no order type from an earlier
        // page.
        OrderSession.reset();

        try {
            // getJSONArray throws when the key is missing; the catch below then leaves the session
            // reset.
            JSONArray jsonArray = response.getJSONArray("PickUpAdvancedSettingsByLocationId");

            if (jsonArray.length() != 0) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject json = jsonArray.getJSONObject(i);
                    // Missing or empty fields become "", so the name check below passes over such
                    // rows.
                    String CustomOrderTypeName = json.has("CustomOrderTypeName") && !TextUtils.isEmpty(json.getString("CustomOrderTypeName")) ? json.getString("CustomOrderTypeName") : "";
                    String Id = json.has("Id") && !TextUtils.isEmpty(json.getString("Id")) ? json.getString("Id") : "";

                    if (!TextUtils.isEmpty(CustomOrderTypeName)) {

                        // Exact match between the page and this row, compared without case. For
                        // example, PageType "Curbside" matches CustomOrderTypeName "curbside". The
                        // row is stored as a pickup order with this row's Id, whatever that Id is.
                        if (CustomOrderTypeName.equalsIgnoreCase(orderPageType)) {
                            SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            OrderSession.reset();

                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("ORDERTYPE", "PickUp");
                            // apply() writes to disk in the background, but the new value can be
                            // read from the preferences at once.
                            editor.apply();

                            OrderSession.orderTypeName = CustomOrderTypeName;

                        } else {
                            // Past this point only rows carrying the fixed Id literal can apply.
                            // Rows with any other Id are skipped unless their name matched above.
                            if (!Id.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                continue;
                            }

                            // For a delivery page, only a row named "Delivery" applies; other
                            // fixed-Id rows are passed over.
                            if (orderPageType.equalsIgnoreCase("Order Delivery")) {

                                if (CustomOrderTypeName.equalsIgnoreCase("Delivery")) {
                                    SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    OrderSession.reset();

                                    // With a delivery address in the session, the delivery type
                                    // and its Id are recorded. Without one, "ORDERTYPE" is blanked
                                    // and both session fields are set to null.
                                    if (OrderSession.deliveryAddress != null) {
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("ORDERTYPE", "Delivery");
                                        editor.apply();

                                        OrderSession.orderTypeName = CustomOrderTypeName;
                                        OrderSession.orderTypeId = Id;
                                    } else {
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("ORDERTYPE", "");
                                        editor.apply();

                                        OrderSession.orderTypeName = null;
                                        OrderSession.orderTypeId = null;
                                    }
                                    // In both cases "MenuOrderType" is rewritten to hold only
                                    // OrderType "Delivery". The first commit removes every key,
                                    // and the second adds the one key.
                                    SharedPreferences MenuOrderTypepr = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = MenuOrderTypepr.edit();
                                    editor.clear();
                                    // commit() writes synchronously, unlike the apply() used for
                                    // "ORDERTYPE".
                                    editor.commit();
                                    editor.putString("OrderType", "Delivery");
                                    editor.commit();

                                    // Returning ends the scan, so later rows never override the
                                    // delivery choice.
                                    return;

                                }
                                continue;

                            }

                            // Delivery and Shipping are not pickup order types
                            if (!orderPageType.equalsIgnoreCase("Order PickUp")
                                    || CustomOrderTypeName.equalsIgnoreCase("Delivery") || CustomOrderTypeName.equalsIgnoreCase("Shipping")) {
                                // Pages other than "Order PickUp" reach this point when no row
                                // name matched, so for them only an exact name match above can
                                // choose a type.
                                continue;

                            }

                            // The first fixed-Id row that is not Delivery or Shipping becomes the
                            // pickup type. Example: PageType "Order PickUp" with rows "Delivery"
                            // then "Pickup", both with the fixed Id. The Delivery row is skipped;
                            // the Pickup row stores "PickUp", orderTypeName "Pickup" and its Id.
                            SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("ORDERTYPE", "PickUp");
                            editor.apply();
                            OrderSession.reset();

                            OrderSession.orderTypeName = CustomOrderTypeName;
                        }

                        // Shared by the two branches that reach here, the exact-name match and the
                        // pickup fallback; both end the scan.
                        OrderSession.orderTypeId = Id;
                        return;
                    }

                }

            }
        } catch (JSONException e)

        {
            e.printStackTrace();
        }

    }

    /**
     * Asks the package manager for the package. The NameNotFoundException thrown for an absent
     * package is the only way to get false. openPageActivity uses it to check that the maps app
     * exists before requesting a route.
     */
    public static boolean isPackageInstalled(String packagename) {
        PackageManager pm = activity.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Sends the page-settings query for the page in PageType through ApiRequest2. The reply comes
     * back to callback under the tag "GetPageSettingsByPageType" and goes to savePageStyles, which
     * then opens the page. The Menu, Directions and other non-ordering paths of openPage all end
     * with this request.
     */
    public static void requestPageSettings() {
        try {

            JSONObject json = new JSONObject();
            json.put("AppId", AppId);
            json.put("GetAction", "GetPageSettingsByPageType");
            // The server field PageName receives PageType, the page's type such as "Hours", not
            // its display name.
            json.put("PageName", PageType);
            json.put("Id", "00000000-0000-0000-0000-000000000000");
            ApiRequest2 request2 = new ApiRequest2();
            request2.send(callback, json, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds fullAddress from the AppLocationsList reply and then asks for page settings. With
     * several locations each entry overwrites the previous one, so the last entry's address is
     * kept, and null fields become "". Example: Line1 "12 Main St", City "Austin", State null, Zip
     * "78701" gives "12 Main St,Austin,,78701". An empty list leaves fullAddress as it was.
     */
    public static void saveLocationAddress(JSONObject response) {

        try {
            JSONArray Lcoationobj = response.getJSONArray("AppLocationsList");
            if(Lcoationobj.length()!=0) {
                String locaddress = "";
                String localcity = "";
                String localstate = "";
                String localzipcode="";
                for (int i = 0; i < Lcoationobj.length(); i++) {
                    JSONObject  address = Lcoationobj.getJSONObject(i).getJSONObject("Address");
                    localcity = address.isNull("City") ? "" : address.getString("City");
                    locaddress = address.isNull("Line1") ? "" : address.getString("Line1");
                    localstate = address.isNull("State") ? "" : address.getString("State");
                    localzipcode = address.isNull("Zip") ? "" :address.getString("Zip");
                }

                HomeFragment.fullAddress =locaddress+","+localcity+","+localstate+","+localzipcode;
            }


            // Runs even when the list is empty. A JSONException, such as an entry without
            // "Address", skips this request, and the page does not open.
            requestPageSettings();
        }catch (JSONException jsonExc){
            jsonExc.printStackTrace();
        }
    }


    /**
     * Reads the fragment arguments and the cached app settings into statics before the view is
     * built. onCreateView and the static page helpers depend on these values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Must be set before any static helper runs, because they all read this field rather than
        // the fragment.
        activity = requireActivity();
        // The arguments must carry "CURRENT" and "CURRENT_ID"; onCreateView compares currentPageType without
        // a null check.
        currentPageType = getArguments().getString("CURRENT");
        currentDefualtOrLocationId = getArguments().getString("CURRENT_ID");
        // Cached look settings for the whole app. Missing keys come back as "", which later code
        // treats as not set.
        SharedPreferences prefs = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String Headerfront = prefs.getString("HeaderFontStyle", "");
        ButtonFontStyle = prefs.getString("ButtonFontStyle", "");
        FontStyle = prefs.getString("FontStyle", "");
        TabColor = prefs.getString("TabColor", "");
        ButtonTextColor = prefs.getString("ButtonTextColor", "");
        String bgimg = prefs.getString("BgImage", "");
        String HeaderTextColor = prefs.getString("HeaderTextColor", "");
        String ForeColor = prefs.getString("ForeColor", "");
        bgColor = prefs.getString("bgColor", "");
        String CheckTables = prefs.getString("CheckTables", "");
        String icon = prefs.getString("IconsEnable", "");
        AppId = prefs.getString("AppId", "");
        String CompanyId = prefs.getString("CompanyId", "");
        ButtonShadowColor = prefs.getString("ButtonShadowColor", "");
        ButtonOpacity = prefs.getString("ButtonOpacity", "");
        ButtonHighlightColor = prefs.getString("ButtonHighlightColor", "");
        AppName = prefs.getString("AppName", "");
        String themestyle = prefs.getString("ThemeStyle", "");
        String title = prefs.getString("Title", "");
        tagLine = prefs.getString("TagLine", "");
        tagLine = prefs.getString("TagLine", "");
        tagLineBgColor = prefs.getString("TagLineBGColor", "");
        tagLineForeColor = prefs.getString("TagLineForeColor", "");
        String ButtonBold = prefs.getString("ButtonBold", "");
        String BGImageOpacity = prefs.getString("BGImageOpacity", "");

        // Defaults to "false". onCreateView reads "false" as: color the tagline text with TabColor
        // and ignore the tagline colors.
        TagLineBTshow = prefs.getString("TagLineBTshow", "false");
        SharedPreferences signindatepr = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        signinState = signindatepr.getString("signinval", "");

        // Only "Usertrue", in any case, counts as a signed-in user. "Emptrue", "" and every other
        // value clear the user statics, so launched screens get null user extras.
        if (signinState.equalsIgnoreCase("Emptrue") || !signinState.equalsIgnoreCase("Usertrue")) {

            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;

        } else {
            SharedPreferences Sigininuserpr = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
            userId = Sigininuserpr.getString("UserId", "");
            firstName = Sigininuserpr.getString("FirstName", "");
            lastName = Sigininuserpr.getString("LastName", "");
            userEmail = Sigininuserpr.getString("UserEmail", "");

        }
        SharedPreferences company = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // Both statics read the same key, so they start equal, and nothing in this class changes
        // either one afterwards.
        locationId = company.getString("locationid", "");
        currentLocationId = company.getString("locationid", "");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the home template. The title set below belongs to the host activity, so its
        // layout must contain R.id.toolbar with an R.id.Title view inside it.
        View view = ViewInflater.inflateWithPermissiveStrictMode(inflater, R.layout.template12, container, false);
        SharedPreferences sf = PreferenceManager.getDefaultSharedPreferences(activity);
        int count = sf.getInt("SEARCHCOUNT", 0);
        String LOCATIONNAME = sf.getString("LOCATIONNAME", "");
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.toolbar);
        TextView textView = (TextView) actionBar.findViewById(R.id.Title);

        TextView tit = (TextView) textView;
        SharedPreferences company = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String headerTitle = company.getString("HeaderTitle", "");
        // A saved HeaderTitle takes priority. Otherwise the title shows the LOCATIONNAME from the
        // default preferences, which is "" when not stored.
        if (!TextUtils.isEmpty(headerTitle)) {
            tit.setText(headerTitle);
        } else {
            tit.setText(LOCATIONNAME);
        }
        ImageView iv = view.findViewById(R.id.Applogo);
        View randomViewInMainLayout = view.findViewById(R.id.randomViewInMainLayout);
        View rootView = randomViewInMainLayout.getRootView();
        bottomLayout = view.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.bottom);
        RelativeLayout main_layout = view.findViewById(R.id.main_layout);


        // Rebuilt on each onCreateView, so these clients use the activity that onCreate stored.
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(activity);
        locationCallback = new HomeLocationCallback(this);

        // Reset for every new view, so updates do not resume until the Directions flow grants
        // permission again.
        locationRequested = false;

        locationRequest = new LocationRequest();

        // Milliseconds: updates roughly every 10 s, and never handled more often than every 5 s.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        // The list returned by LocationRequestHelper gets this request appended, and the settings
        // request below is built from the whole list.
        ArrayList priorityList = LocationRequestHelper.applyPriority(locationRequest, 100);
        priorityList.add(locationRequest);
        locationSettingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(priorityList).build();


        // Signed-in users do not see the bar. INVISIBLE keeps the bar's space in the layout,
        // unlike GONE.
        if (userId != null) {
            bottomLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // A stored "false" shows the bar whatever the user state.
        if (signinState.equalsIgnoreCase("false")) {
            bottomLayout.setVisibility(View.VISIBLE);

        }


        SharedPreferences settings = activity.getSharedPreferences("MyTheme1", Context.MODE_PRIVATE);
        // App logo URL from "MyTheme1". Glide caches it with every disk strategy and skips the
        // memory cache, so each new view reads the logo from the disk cache or the network.
        String AppIcon = settings.getString("AppIcon", "");
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(AppIcon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .skipMemoryCache(true)).into(iv);
        siv = (TextView) view.findViewById(R.id.SignIn);
        suv = (TextView) view.findViewById(R.id.SignUp);
        recyclerView = view.findViewById(R.id.recyclerlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        TextView tagline = (TextView) view.findViewById(R.id.Tagline);
        // A null or empty tagline falls back to the app name.
        tagline.setText(tagLine == null || tagLine.equalsIgnoreCase("") ? AppName : tagLine);

        // Color.parseColor throws on a string it cannot read, so the color values stored here must
        // be non-empty strings in a form it accepts, such as "#RRGGBB". Empty values are skipped
        // and leave the layout's colors.
        if (TagLineBTshow.equalsIgnoreCase("false")) {
            if (!TabColor.equalsIgnoreCase("")) {
                tagline.setTextColor(Color.parseColor(TabColor));
            }
        } else {
            if (!tagLineBgColor.equalsIgnoreCase("")) {
                tagline.setBackgroundColor(Color.parseColor(tagLineBgColor));
            }

            if (!tagLineForeColor.equalsIgnoreCase("")) {
                tagline.setTextColor(Color.parseColor(tagLineForeColor));
            }
        }
        String BodyFontWeight = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("BodyFontWeight", "");
        // Maps the stored font name to a font file in assets. A name that is not listed leaves
        // Fontpath as it was, so the previous font, if any, is loaded again.
        if (!FontStyle.equalsIgnoreCase("")) {
            if (FontStyle.equalsIgnoreCase("Arial")) {
                Fontpath = "fonts/arial.ttf";
            } else if (FontStyle.equalsIgnoreCase("Courier New")) {
                Fontpath = "fonts/courier new.ttf";
            } else if (FontStyle.equalsIgnoreCase("Georgia")) {
                Fontpath = "fonts/georgia regular.ttf";
            } else if (FontStyle.equalsIgnoreCase("Times New Roman")) {
                Fontpath = "fonts/times new roman regular.ttf";
            } else if (FontStyle.equalsIgnoreCase("Trebuchet MS")) {
                Fontpath = "fonts/Trebuchet MS.ttf";
            } else if (FontStyle.equalsIgnoreCase("Verdana")) {
                Fontpath = "fonts/verdana regular.ttf";


            } else if (FontStyle.equalsIgnoreCase("Cambria")) {

                Fontpath = "fonts/cambria.ttf";

            } else if (FontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                Fontpath = "fonts/franklin gothic book.ttf";

            }
            // createFromAsset throws when the path is not in assets, so every path in the map
            // above must exist as a font file.
            tf = Fontpath == null ? null : Typeface.createFromAsset(HomeFragment.activity.getAssets(), Fontpath);
            // Any non-empty BodyFontWeight makes the text bold, whatever its value.
            if (!BodyFontWeight.equalsIgnoreCase("")) {
                siv.setTypeface(tf, Typeface.BOLD);
                suv.setTypeface(tf, Typeface.BOLD);
                tagline.setTypeface(tf,Typeface.BOLD);

            } else {
                siv.setTypeface(tf);
                suv.setTypeface(tf);
                tagline.setTypeface(tf);

            }
        }
        else if(!BodyFontWeight.equalsIgnoreCase("")){
            siv.setTypeface(null,Typeface.BOLD);
            suv.setTypeface(null,Typeface.BOLD);
            tagline.setTypeface(null,Typeface.BOLD);

        }if (!TabColor.equalsIgnoreCase("")) {

            siv.setTextColor(Color.parseColor(TabColor));

            suv.setTextColor(Color.parseColor(TabColor));
        }


        siv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start a second screen. The link is
                // enabled again when back is pressed on the offline dialog, in onStart, and in the
                // permission callbacks.
                siv.setEnabled(false);
                // The flag is read at tap time. The retry button below opens the same screen,
                // CustomApp_Home with KEY_DUMMY "My Account", so both routes land in the same
                // place.
                Boolean isInternetPresent = Internet_Service.connected;
                if (isInternetPresent) {

                    Intent i = new Intent(activity, CustomApp_Home.class);
                    i.putExtra("KEY_DUMMY", "My Account");
                    activity.startActivity(i);


                } else {
                    // The listeners below are set on DialogHelper.retryButton and
                    // DialogHelper.csend after show(), and they replace any set by an earlier tap.
                    DialogHelper.show(activity, FontStyle, ButtonFontStyle, TabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);


                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry only proceeds when DialogHelper.isOnline reports a connection.
                            // Otherwise the dialog stays open and the link stays disabled.
                            if (DialogHelper.isOnline(activity)) {
                                DialogHelper.csend.cancel();
                                Intent i = new Intent(activity, CustomApp_Home.class);
                                i.putExtra("KEY_DUMMY", "My Account");
                                activity.startActivity(i);
                            }
                        }
                    });

                    DialogHelper.csend.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            // Returning true swallows every key. Back is handled here by hand so
                            // that the link is enabled again before the dialog closes.
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                siv.setEnabled(true);
                                DialogHelper.csend.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });

        suv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same one-tap guard as the sign-in link. onStart and the back key on the offline
                // dialog enable it again.
                suv.setEnabled(false);
                Boolean isInternetPresent = Internet_Service.connected;
                if (isInternetPresent) {
                    // The online path and the retry path both open SignUp with the same two
                    // extras.
                    Intent i = new Intent(HomeFragment.activity, SignUp.class);
                    i.putExtra("GuestRegister", "GuestRegister1");
                    i.putExtra("Menulogin", "NotMenulogin");
                    HomeFragment.activity.startActivity(i);

                } else {

                    DialogHelper.show(activity, FontStyle, ButtonFontStyle, TabColor, ButtonTextColor, ButtonShadowColor, ButtonOpacity, ButtonHighlightColor);


                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(activity)) {
                                DialogHelper.csend.cancel();

                                Intent i = new Intent(HomeFragment.activity, SignUp.class);
                                i.putExtra("GuestRegister", "GuestRegister1");
                                i.putExtra("Menulogin", "NotMenulogin");
                                HomeFragment.activity.startActivity(i);
                            }
                        }
                    });

                    DialogHelper.csend.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                suv.setEnabled(true);
                                DialogHelper.csend.dismiss();
                            }
                            return true;
                        }
                    });

                }
            }
        });
        // The literal "CURRENT" means show only the home list; any other value is the PageType to
        // open at once.
        boolean activateCurrentPage = !currentPageType.equalsIgnoreCase("CURRENT");
        // Icons load before openPage, so the list is already in place behind any screen started
        // from here.
        loadIcons();
        if (activateCurrentPage) {
            // RefPage "Navigation" makes openPage search the navigation-menu icon list, not the
            // home list, for the PageType and PageName given in the arguments.
            openPage(currentPageType, currentDefualtOrLocationId, requireActivity(), "Navigation");
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stops location updates while paused; onResume requests them again if they were started.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationRequested)
            locationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationRequested)
            requestLocationUpdates();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back on screen: the icon adapter is flagged to reload, and the links lose their one-tap
        // guard.
        IconListAdapter.reloadNeeded = true;
        siv.setEnabled(true);
        suv.setEnabled(true);
    }

    /**
     * Starts opening the page whose PageType equals currentPage and whose PageName equals sign,
     * both compared with case. It shows progress, finds the entry in the icon list that RefPage
     * selects, stores the entry's fields in the statics and sends the first request of the chain
     * for that type. The reply handlers continue from there. If no entry matches, no request is
     * sent.
     */
    public static void openPage(String currentPage, String sign, Activity act, String RefPage) {
        // Every later static step uses this activity, so a caller from another screen directs
        // preferences, dialogs and launches to its own activity.
        HomeFragment.activity = act;
        AppController.showProgress(activity);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // "Home" and any unknown RefPage read "LISTICONS"; "Navigation" reads
        // "LISTICONSNAVIGATIONMENU".
        String iconkey = RefPage.equalsIgnoreCase("Home") ? "LISTICONS" : RefPage.equalsIgnoreCase("Navigation") ? "LISTICONSNAVIGATIONMENU" : "LISTICONS";
        String ListIconsJson = preferences.getString(iconkey, null);
        // Gson turns the stored JSON array into string maps. The preference must exist, because
        // the loop below calls size() on the result.
        ArrayList<HashMap<String, String>> iconListlocal = (ArrayList<HashMap<String, String>>) new com.google.gson.Gson()
                .fromJson(ListIconsJson, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        boolean pageFound = false;
        for (int i = 0; i < iconListlocal.size(); i++) {
            // Fields are copied before the test. When nothing matches they hold the last entry
            // examined, pageFound stays false and no request follows.
            PageId = iconListlocal.get(i).get("PageId");
            PageName = iconListlocal.get(i).get("PageName");
            PageType = iconListlocal.get(i).get("PageType");
            Type = iconListlocal.get(i).get("Type");
            if (!PageType.equals(currentPage) || !PageName.equals(sign)) {
                continue;
            }

            // The first match wins; later entries with the same type and name are ignored.
            PageContent = iconListlocal.get(i).get("PageContent");
            PageId = iconListlocal.get(i).get("PageId");
            PageName = iconListlocal.get(i).get("PageName");
            PageType = iconListlocal.get(i).get("PageType");
            Type = iconListlocal.get(i).get("Type");
            pageFound = true;

            break;

        }


        if (pageFound) {
            // Ordering pages and custom order types first ask the server whether that order type
            // is offered at this location. A Menu page instead loads menu branding, whose handler
            // goes on to request page settings.
            if (PageType.equalsIgnoreCase("Menu") || PageType.equalsIgnoreCase("Order")
                    || PageType.equalsIgnoreCase("Order Pickup") || PageType.equalsIgnoreCase("Order Delivery")
                    || Type.equalsIgnoreCase("OrderType")) {
                if (PageType.equalsIgnoreCase("Menu")) {
                    loadMenuBranding();
                } else {
                    // Normalizes the type for the query. "PickUp" becomes "Pickup" and "Order
                    // PickUp" becomes "Order Pickup" whatever the input case, and "Delivery" and
                    // "Order Delivery" are given exactly those spellings. Example: "order pickup"
                    // is sent as "Order Pickup". Other custom types, such as "Curbside", are sent
                    // unchanged.
                    String newType = PageType;
                    if (newType.equalsIgnoreCase("PickUp")) newType = "Pickup";
                    else if (newType.equalsIgnoreCase("Order PickUp")) newType = "Order Pickup";
                    else if (newType.equalsIgnoreCase("Delivery")) newType = "Delivery";
                    else if (newType.equalsIgnoreCase("Order Delivery")) newType = "Order Delivery";

                    // Uri.encode escapes the type, so "Order Pickup" is sent as "Order%20Pickup";
                    // the location id is appended as it is. The reply goes to
                    // OrderTypeAvailabilityListener, and a failure goes to
                    // OrderTypeAvailabilityErrorListener.
                    String OrderTypesURL = HomeFragment.activity.getString(R.string.production_url) +
                            "Services/RestaurantAppService.svc/json/"
                            + "CheckOrderTypeAvailability" + "?APIKEY=YOUR_API_KEY&LocationId="
                            + currentLocationId + "&OrderType=" + Uri.encode(newType) + "";
                    com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, OrderTypesURL, new OrderTypeAvailabilityListener(),
                            new OrderTypeAvailabilityErrorListener());

                    // Adding String request to request queue
                    com.android.volley.toolbox.Volley.newRequestQueue(activity).add(strReq);

                }

            } else if (PageType.equalsIgnoreCase("Directions")) {
                // Directions pages first fetch the saved location's address. saveLocationAddress
                // stores it as fullAddress and then requests page settings.
                try {
                    JSONObject JObject = new JSONObject();
                    JObject.put("LocationId", currentLocationId);
                    ApiRequest2 request2 = new ApiRequest2();
                    request2.send(callback, JObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY"
                            , "RestaurantLocationAddressByLocationId");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Every other page type needs only its page settings before openPageActivity runs.
                requestPageSettings();


            }
        }

    }

    /**
     * Rebuilds the home list from the "LISTICONS" preference and gives the RecyclerView a new
     * IconListAdapter. A missing preference gives an empty list. Any exception is printed, and the
     * list keeps whatever state it had reached.
     */
    public void loadIcons() {
        try {
            iconList.clear();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            String listData = preferences.getString("LISTICONS", null);
            ArrayList<HashMap<String, String>> listIcons = new ArrayList<>();
            // From here iconList refers to the list that Gson created, not to the one cleared
            // above.
            iconList = (ArrayList<HashMap<String, String>>) new com.google.gson.Gson()
                    .fromJson(listData, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
            if (iconList == null) {
                iconList = new ArrayList<>();
            }
            // Copies the entries into l3 and back again; the result holds the same maps in the
            // same order.
            ArrayList<HashMap<String, String>> l3 = new ArrayList<>();
            l3 = new ArrayList<HashMap<String, String>>();
            for (int t = 0; t < iconList.size(); t++) {
                l3.add((HashMap<String, String>) iconList.get(t));
            }
            iconList.clear();
            iconList.addAll(l3);
            IconListAdapter myAdapter12 = new IconListAdapter(activity, iconList);
            recyclerView.setAdapter(myAdapter12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Requests menu branding for the app and the current location. The tag "GetMenuColorsByAppId"
     * routes the reply to saveMenuColors. Platforms and ActionType are fixed query values.
     */
    public static void loadMenuBranding() {
        try {
            String e = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + AppId + "&LocationId=" + currentLocationId + "&Platforms=CustomApp&ActionType=" + "munchem";
            ApiRequest request = new ApiRequest();
            request.send(callback, e, "GetMenuColorsByAppId");


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Stores the menu branding reply in "MenuColorssettings1", which openPageActivity later reads
     * for MenuTheme, and then asks for page settings. The file is cleared first, and Length holds
     * the row count. With several rows each overwrites the statics, so the last row's values are
     * saved. An empty list saves only Length 0 and leaves the statics from the previous reply.
     */
    public static void saveMenuColors(JSONObject json) {
        try {
            SharedPreferences company;
            SharedPreferences.Editor editor;
            company = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            editor = company.edit();
            // Clearing first keeps keys from an earlier reply out of this one.
            editor.clear();
            editor.commit();
            String promoImageUrl = "";
            String promoActive = "false";
            JSONArray jsonArray = json.getJSONArray("MenuBrandingList");
            if (jsonArray.length() != 0) {
                String.valueOf(jsonArray.length());
                editor.putInt("Length", jsonArray.length());
                editor.commit();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject cargoObj = jsonArray.getJSONObject(i);
                    // PromoImageActive defaults to "false" and PromoImageURL to "" when the key is
                    // absent or null.
                    promoActive = cargoObj.has("PromoImageActive") && !cargoObj.isNull("PromoImageActive") && !TextUtils.isEmpty("PromoImageActive") ? cargoObj
                            .getString("PromoImageActive") :
                            "false";
                    promoImageUrl = cargoObj.has("PromoImageURL") && !cargoObj.isNull("PromoImageURL") && !TextUtils.isEmpty("PromoImageURL") ? cargoObj
                            .getString("PromoImageURL") : "";

                    // isNull is true for a missing key as well as for a JSON null, so absent
                    // fields give "" instead of a JSONException; present values are trimmed.
                    evenRowColor = cargoObj.isNull("EvenRowColor") || TextUtils.isEmpty("EvenRowColor") ? "" : cargoObj.getString("EvenRowColor").trim();
                    evenRowTextColor = cargoObj.isNull("EvenRowTextColor") || TextUtils.isEmpty("EvenRowTextColor") ? "" : cargoObj.getString("EvenRowTextColor").trim();
                    oddRowColor = cargoObj.isNull("OddRowColor") || TextUtils.isEmpty("OddRowColor") ? "" : cargoObj.getString("OddRowColor").trim();
                    oddRowTextColor = cargoObj.isNull("OddRowTextColor") || TextUtils.isEmpty("OddRowTextColor") ? "" : cargoObj.getString("OddRowTextColor").trim();
                    sectionBarColor = cargoObj.isNull("SectionBarColor") || TextUtils.isEmpty("SectionBarColor") ? "" : cargoObj.getString("SectionBarColor").trim();
                    sectionBarTextColor = cargoObj.isNull("SectionBarTextColor") || TextUtils.isEmpty("SectionBarTextColor") ? "" : cargoObj.getString("SectionBarTextColor").trim();
                    menuTheme = cargoObj.isNull("MobileItemTheme") || TextUtils.isEmpty("MobileItemTheme") ? "" : cargoObj.getString("MobileItemTheme").trim();
                    optionBgColor = cargoObj.isNull("OptionBgColor") || TextUtils.isEmpty("OptionBgColor") ? "" : cargoObj.getString("OptionBgColor").trim();
                    optionTextColor = cargoObj.isNull("OptionTextColor") || TextUtils.isEmpty("OptionTextColor") ? "" : cargoObj.getString("OptionTextColor").trim();
                    menuButtonBgColor = cargoObj.isNull("ButtonBgColor") || TextUtils.isEmpty("ButtonBgColor") ? "" : cargoObj.getString("ButtonBgColor").trim();
                    menuButtonTextColor = cargoObj.isNull("ButtonTextColor") || TextUtils.isEmpty("ButtonTextColor") ? "" : cargoObj.getString("ButtonTextColor").trim();
                    itemPriceColor = cargoObj.isNull("ItemPriceColor") || TextUtils.isEmpty("ItemPriceColor") ? "" : cargoObj.getString("ItemPriceColor").trim();
                    itemPriceFont = cargoObj.isNull("ItemPriceFont") || TextUtils.isEmpty("ItemPriceFont") ? "" : cargoObj.getString("ItemPriceFont").trim();
                    itemDivideColor = cargoObj.isNull("ItemDivideColor") || TextUtils.isEmpty("ItemDivideColor") ? "" : cargoObj.getString("ItemDivideColor").trim();

                }
                editor.putString("EvenRowColor", evenRowColor);
                editor.putString("EvenRowTextColor", evenRowTextColor);
                editor.putString("OddRowColor", oddRowColor);
                editor.putString("OddRowTextColor", oddRowTextColor);
                editor.putString("SectionBarColor", sectionBarColor);
                editor.putString("SectionBarTextColor", sectionBarTextColor);
                // Some stored names differ from the JSON names: MobileItemTheme becomes MenuTheme,
                // OptionBgColor becomes OptionBGColor and ButtonBgColor becomes ButtonBGColor.
                // Readers of this file must use the stored names.
                editor.putString("MenuTheme", menuTheme);
                editor.putString("OptionBGColor", optionBgColor);
                editor.putString("OptionTextColor", optionTextColor);
                editor.putString("ButtonTextColor", menuButtonTextColor);
                editor.putString("ButtonBGColor", menuButtonBgColor);
                editor.putString("ItemPriceColor", itemPriceColor);
                editor.putString("ItemPriceFont", itemPriceFont);
                editor.putString("ItemDivideColor", itemDivideColor);
                editor.putString("PromoImageActive", promoActive);
                editor.putString("PromoImageURL", promoImageUrl);
                editor.commit();
            } else {

                String.valueOf(jsonArray.length());
                editor.putInt("Length", jsonArray.length());
                editor.commit();
            }
            // Runs after both branches. A JSONException, such as a reply without MenuBrandingList,
            // skips it, and the page does not open.
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves the page-settings reply under "PageStyles" and then opens the page with
     * openPageActivity, using the statics that openPage set. When there are rows, each known field
     * is copied, with null or missing fields as "", and the last row's values stay.
     */
    public static void savePageStyles(JSONObject json) {
        try {
            SharedPreferences company;
            SharedPreferences.Editor editor;
            company = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            editor = company.edit();
            // Clearing first keeps a previous page's styles out of this one.
            editor.clear();
            editor.commit();
            JSONArray jsonArray = json.getJSONArray("GetPageSettingsDetails");
            if (jsonArray.length() == 0) {
                editor.putString("PageStylesBackgroundColor", "");
                editor.putString("PageStylesBackgroundImageUrl", "");
                editor.putString("PageStylesBodyFont", "");
                editor.putString("PageStylesBodyTextColor", "");
                editor.putString("PageStylesButtonColor", "");
                editor.putString("PageStylesButtonHighlightColor", "");
                editor.putString("PageStylesButtonOpacity", "");
                editor.putString("PageStylesButtonShadowColor", "");
                editor.putString("PageStylesButtonTextColor", "");
                editor.putString("PageStylesButtonTextFont", "");
                editor.putString("PageStylesButtonType", "");
                editor.putString("PageStylesShowTitle", "");
                editor.putString("PageStylesTextColor", "");
                editor.putString("PageStylesTitleBarColor", "");
                editor.putString("PageStylesTitleBarFont", "");
                editor.putString("PageStylesCommonSettings", "");
                editor.putString("PageStylesPageName", "");
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject cargoObj = jsonArray.getJSONObject(i);
                    if (!cargoObj.isNull("BackgroundColor")) {
                        editor.putString("PageStylesBackgroundColor", cargoObj.getString("BackgroundColor"));
                    } else {
                        editor.putString("PageStylesBackgroundColor", "");
                    }
                    if (!cargoObj.isNull("BackgroundImageUrl")) {
                        editor.putString("PageStylesBackgroundImageUrl", cargoObj.getString("BackgroundImageUrl"));
                    } else {
                        editor.putString("PageStylesBackgroundImageUrl", "");
                    }
                    if (!cargoObj.isNull("BodyFont")) {
                        editor.putString("PageStylesBodyFont", cargoObj.getString("BodyFont"));
                    } else {
                        editor.putString("PageStylesBodyFont", "");
                    }
                    if (!cargoObj.isNull("BodyTextColor")) {
                        editor.putString("PageStylesBodyTextColor", cargoObj.getString("BodyTextColor"));
                    } else {
                        editor.putString("PageStylesBodyTextColor", "");
                    }
                    if (!cargoObj.isNull("ButtonColor")) {
                        editor.putString("PageStylesButtonColor", cargoObj.getString("ButtonColor"));
                    } else {
                        editor.putString("PageStylesButtonColor", "");
                    }
                    if (!cargoObj.isNull("ButtonHighlightColor")) {
                        editor.putString("PageStylesButtonHighlightColor", cargoObj.getString("ButtonHighlightColor"));
                    } else {
                        editor.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!cargoObj.isNull("ButtonOpacity")) {
                        editor.putString("PageStylesButtonOpacity", cargoObj.getString("ButtonOpacity"));
                    } else {
                        editor.putString("PageStylesButtonOpacity", "");
                    }
                    if (!cargoObj.isNull("ButtonShadowColor")) {
                        editor.putString("PageStylesButtonShadowColor", cargoObj.getString("ButtonShadowColor"));
                    } else {
                        editor.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!cargoObj.isNull("ButtonTextColor")) {
                        editor.putString("PageStylesButtonTextColor", cargoObj.getString("ButtonTextColor"));
                    } else {
                        editor.putString("PageStylesButtonTextColor", "");
                    }
                    if (!cargoObj.isNull("ButtonTextFont")) {
                        editor.putString("PageStylesButtonTextFont", cargoObj.getString("ButtonTextFont"));
                    } else {
                        editor.putString("PageStylesButtonTextFont", "");
                    }
                    if (!cargoObj.isNull("ButtonType")) {
                        editor.putString("PageStylesButtonType", cargoObj.getString("ButtonType"));
                    } else {
                        editor.putString("PageStylesButtonType", "");
                    }
                    if (!cargoObj.isNull("ShowTitle")) {
                        editor.putString("PageStylesShowTitle", cargoObj.getString("ShowTitle"));
                    } else {
                        editor.putString("PageStylesShowTitle", "");
                    }
                    if (!cargoObj.isNull("TextColor")) {
                        editor.putString("PageStylesTextColor", cargoObj.getString("TextColor"));
                    } else {
                        editor.putString("PageStylesTextColor", "");
                    }
                    if (!cargoObj.isNull("TitleBarColor")) {
                        editor.putString("PageStylesTitleBarColor", cargoObj.getString("TitleBarColor"));
                    } else {
                        editor.putString("PageStylesTitleBarColor", "");
                    }
                    if (!cargoObj.isNull("TitleBarFont")) {
                        editor.putString("PageStylesTitleBarFont", cargoObj.getString("TitleBarFont"));
                    } else {
                        editor.putString("PageStylesTitleBarFont", "");
                    }
                    if (!cargoObj.isNull("CommonSettings")) {
                        editor.putString("PageStylesCommonSettings", cargoObj.getString("CommonSettings"));
                    } else {
                        editor.putString("PageStylesCommonSettings", "");
                    }
                    if (!cargoObj.isNull("PageName")) {
                        editor.putString("PageStylesPageName", cargoObj.getString("PageName"));
                    } else {
                        editor.putString("PageStylesPageName", "");
                    }
                }
                // Committed once after the loop, so only the last row's values reach storage.
                editor.commit();
            }
            // Runs for empty and non-empty replies alike; only a JSONException keeps the page from
            // opening.
            openPageActivity(PageContent, PageType, PageId, Type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the screen for pageType and hides the progress that openPage showed. Types are
     * compared without case in a fixed order, and the first match wins. Ordering pages also write
     * the order type to "MenuOrderType". Html content with a products or services marker gets its
     * own screen. Types not listed fall through to the social, web and generic page handling at
     * the end, and most screens receive the user statics and PageName as extras.
     */
    public static void openPageActivity(String pageContent, String pageType, String pageId, String type) {
        AppController.hideProgress();
        if (pageType.equalsIgnoreCase("Surveys")) {

            Intent refresh = new Intent(activity, SurveysList.class);

            // Extras passed as null still create the key, so the receiver finds each key present
            // with a null value.
            refresh.putExtra("CompanyName", (String) null);
            refresh.putExtra("EMPLOYEEUSERID", (String) null);
            refresh.putExtra("EMPLOYEENAME", (String) null);
            refresh.putExtra("EMPLOYEEMAILID", (String) null);
            refresh.putExtra("UserId", userId);
            refresh.putExtra("FirstName", firstName);
            refresh.putExtra("LastName", lastName);
            refresh.putExtra("Logo", (String) null);
            refresh.putExtra("AddressId", (String) null);
            refresh.putExtra("UserEmail", userEmail);
            refresh.putExtra("KEY_COMPANYID", (String) null);
            refresh.putExtra("PAGECONTENT", pageContent);
            refresh.putExtra("PageName", PageName);
            refresh.putExtra("AppName", AppName);
            refresh.putExtra("PageId", pageId);

            activity.startActivity(refresh);
        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            // Our Locations and Re-Order reuse CustomApp_Home and choose its section through
            // KEY_DUMMY.
            Intent intent = new Intent(activity, CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");
            activity.startActivity(intent);
        } else {
            if (pageType.equalsIgnoreCase("Hours")) {

                Intent refresh = new Intent(activity, HoursActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppName", AppName);
                refresh.putExtra("PageId", pageId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("About")) {


                Intent refresh = new Intent(activity, AboutUs.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppName", AppName);
                refresh.putExtra("PageId", pageId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Careers")) {


                Intent refresh = new Intent(activity, RestaurantCareers.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppName", AppName);
                refresh.putExtra("PageId", pageId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Preferences")) {

                Intent intent = new Intent(activity, UserPreferences.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID", (String) null);
                intent.putExtra("EMPLOYEENAME", (String) null);
                intent.putExtra("EMPLOYEEMAILID", (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);

                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("PageName", PageName);
                intent.putExtra("AppId", AppId);
                activity.startActivity(intent);
            } else if (pageType.equalsIgnoreCase("Directions")) {

                // AddressHandler later starts the maps activity by class name, so the maps package
                // must be installed; without it only an alert is shown.
                if (isPackageInstalled("com.google.android.apps.maps")) {
                    try {
                        // Only asks for location permission here; AddressHandler opens the route
                        // later, once the device address is known.
                        requestNavigation();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AlertHelper.show(activity, "Google maps app is not installed in your device.", FontStyle);

                }

            } else if (pageType.equalsIgnoreCase("Videos")) {

                Intent refresh = new Intent(activity, VideoActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Order Pickup")) {
                // Leaves "MenuOrderType" holding only OrderType "Pickup" before the ordering
                // screen starts.
                SharedPreferences company = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = company.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Pickup");
                editor.commit();
                Intent refresh = null;
                // When the app_id resource equals app_id_lonestar, FoodOrderingLonestar is always
                // used. Otherwise the MenuTheme stored by saveMenuColors decides: "Grid" or
                // "Lists" opens the list screen, "GridWithoutListNames" opens the grid screen, and
                // any other value, including "", opens FoodOrdering.
                if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    refresh = new Intent(activity, FoodOrderingLonestar.class);
                } else {
                    SharedPreferences preferences = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String theme = preferences.getString("MenuTheme", "");
                    if (theme.equalsIgnoreCase("Grid") || theme.equalsIgnoreCase("Lists")) {
                        refresh = new Intent(activity, MenuListsActivityOrder.class);

                    } else if (theme.equalsIgnoreCase("GridWithoutListNames")) {
                        refresh = new Intent(activity, MenuGridOrderActivity.class);

                    } else {
                        refresh = new Intent(activity, FoodOrdering.class);

                    }

                }
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);

                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Order Delivery")) {
                // Same screen choice as Order Pickup, but OrderType is set to "Delivery".
                SharedPreferences company = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = company.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "Delivery");
                editor.commit();
                Intent refresh = null;

                if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    refresh = new Intent(activity, FoodOrderingLonestar.class);

                } else {
                    SharedPreferences preferences = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String theme = preferences.getString("MenuTheme", "");
                    if (theme.equalsIgnoreCase("Grid") || theme.equalsIgnoreCase("Lists")) {
                        refresh = new Intent(activity, MenuListsActivityOrder.class);

                    } else if (theme.equalsIgnoreCase("GridWithoutListNames")) {
                        refresh = new Intent(activity, MenuGridOrderActivity.class);

                    } else {
                        refresh = new Intent(activity, FoodOrdering.class);

                    }

                }
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);

                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Order")) {


                // Generic ordering stores a blank OrderType as the only key in "MenuOrderType".
                SharedPreferences company = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = company.edit();
                editor.clear();
                editor.commit();
                editor.putString("OrderType", "");
                editor.commit();
                Intent refresh = null;
                if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                    refresh = new Intent(activity, FoodOrderingLonestar.class);
                    refresh.putExtra("CompanyName", (String) null);
                    refresh.putExtra("EMPLOYEEUSERID", (String) null);
                    refresh.putExtra("EMPLOYEENAME", (String) null);
                    refresh.putExtra("EMPLOYEEMAILID", (String) null);
                    refresh.putExtra("UserId", userId);
                    refresh.putExtra("FirstName", firstName);
                    refresh.putExtra("UserEmail", userEmail);
                    refresh.putExtra("LastName", lastName);
                    refresh.putExtra("Logo", (String) null);
                    refresh.putExtra("AddressId", (String) null);
                    refresh.putExtra("KEY_COMPANYID", (String) null);
                    refresh.putExtra("PageName", PageName);
                    refresh.putExtra("AppId", AppId);
                    refresh.putExtra("LocationId", locationId);

                } else {
                    SharedPreferences preferences = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String theme = preferences.getString("MenuTheme", "");
                    if (theme.equalsIgnoreCase("Grid") || theme.equalsIgnoreCase("Lists")) {
                        refresh = new Intent(activity, MenuListsActivityOrder.class);


                    } else if (theme.equalsIgnoreCase("GridWithoutListNames")) {
                        refresh = new Intent(activity, MenuGridOrderActivity.class);

                    } else {
                        refresh = new Intent(activity, FoodOrdering.class);

                    }
                    refresh.putExtra("CompanyName", (String) null);
                    refresh.putExtra("EMPLOYEEUSERID", (String) null);
                    refresh.putExtra("EMPLOYEENAME", (String) null);
                    refresh.putExtra("EMPLOYEEMAILID", (String) null);
                    refresh.putExtra("UserId", userId);
                    refresh.putExtra("FirstName", firstName);
                    refresh.putExtra("UserEmail", userEmail);
                    refresh.putExtra("LastName", lastName);
                    refresh.putExtra("Logo", (String) null);
                    refresh.putExtra("AddressId", (String) null);
                    refresh.putExtra("KEY_COMPANYID", (String) null);
                    refresh.putExtra("PageName", PageName);
                    refresh.putExtra("AppId", AppId);
                    refresh.putExtra("LocationId", locationId);

                }
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Menu")) {
                // Menu pages choose a list, grid or plain menu screen from MenuTheme. On the Menu
                // path, saveMenuColors stored that value just before this point.
                SharedPreferences company = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);

                Intent refresh = null;
                String theme = company.getString("MenuTheme", "");
                if (theme.equalsIgnoreCase("Grid") ||
                        theme.equalsIgnoreCase("Lists")) {
                    refresh = new Intent(activity, MenuListsActivity.class);
                } else if (theme.equalsIgnoreCase("GridWithoutListNames")) {
                    refresh = new Intent(activity, MenuGridOrderMenuActivity.class);
                    refresh.putExtra("CompanyName", (String) null);
                    refresh.putExtra("EMPLOYEEUSERID", (String) null);
                    refresh.putExtra("EMPLOYEENAME", (String) null);
                    refresh.putExtra("EMPLOYEEMAILID", (String) null);
                    refresh.putExtra("UserId", userId);
                    refresh.putExtra("FirstName", firstName);
                    refresh.putExtra("UserEmail", userEmail);
                    refresh.putExtra("LastName", lastName);
                    refresh.putExtra("Logo", (String) null);
                    refresh.putExtra("AddressId", (String) null);
                    refresh.putExtra("KEY_COMPANYID", (String) null);


                    refresh.putExtra("PageName", PageName);
                    refresh.putExtra("AppId", AppId);
                    refresh.putExtra("LocationId", locationId);


                } else {
                    refresh = new Intent(activity, MenuActivity.class);
                }
                // Extras are put for every theme; the grid branch above already set the same keys
                // to the same values.
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Reserve Table")) {
                Intent refresh = new Intent(activity, TableListActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                // Reserve Table and the generic page screen also receive bgColor from the home
                // settings.
                refresh.putExtra("bgColor", bgColor);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Talk")) {
                Intent refresh = new Intent(activity, TalkActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);


                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Photos")) {
                Intent refresh = new Intent(activity, ImageActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Contact")) {

                Intent refresh = new Intent(activity, ContactUs.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageContent.contains(companyProductsTag) &&
                    pageType.equalsIgnoreCase("Html")) {
                Intent refresh = new Intent(activity, BusinessProducts.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);

                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Events")) {

                Intent refresh = new Intent(activity, EventActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Notifications")) {
                Intent refresh = new Intent(activity, NotificationList.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Email Club")) {
                Intent refresh = new Intent(activity, EmailClub.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Text Club")) {
                Intent refresh = new Intent(activity, TextClub.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("RSSFeed")) {
                Intent refresh = new Intent(activity, RssActivity.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
                Intent refresh = new Intent(activity, GetMyOwnMobileApp.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageContent.contains(companyServicesTag) &&
                    pageType.equalsIgnoreCase("Html")) {
                Intent refresh = new Intent(activity, CompanyServices.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("AppName", AppName);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {
                Intent refresh = new Intent(activity, CompanyCoupons.class);
                refresh.putExtra("CompanyName", (String) null);
                refresh.putExtra("EMPLOYEEUSERID", (String) null);
                refresh.putExtra("EMPLOYEENAME", (String) null);
                refresh.putExtra("EMPLOYEEMAILID", (String) null);
                refresh.putExtra("UserId", userId);
                refresh.putExtra("FirstName", firstName);
                refresh.putExtra("LastName", lastName);
                refresh.putExtra("Logo", (String) null);
                refresh.putExtra("AddressId", (String) null);
                refresh.putExtra("UserEmail", userEmail);
                refresh.putExtra("KEY_COMPANYID", (String) null);
                refresh.putExtra("PAGECONTENT", pageContent);
                refresh.putExtra("PageType", pageType);
                refresh.putExtra("PageName", PageName);
                refresh.putExtra("AppId", AppId);
                refresh.putExtra("AppName", AppName);
                refresh.putExtra("LocationId", locationId);
                activity.startActivity(refresh);
            } else if (pageType.equalsIgnoreCase("Re-Order")) {
                Intent intent = new Intent(activity, CustomApp_Home.class);
                intent.putExtra("KEY_DUMMY", "My Orders");
                activity.startActivity(intent);
            } else if (type.equalsIgnoreCase("OrderType")) {
                if (pageType.equalsIgnoreCase("CurbSide")
                        || pageType.equalsIgnoreCase("Inside the Restaurant") || pageType.equalsIgnoreCase("Drive Thru")
                        || pageType.equalsIgnoreCase("Hotel Room")
                        || pageType.equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat")
                        || pageType.equalsIgnoreCase("Landmark") || pageType.equalsIgnoreCase("On-Premise Delivery")) {

                    SharedPreferences company = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = company.edit();
                    editor.clear();
                    editor.commit();
                    editor.putString("OrderType", "Pickup");
                    editor.commit();
                    Intent refresh = null;
                    if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                        refresh = new Intent(activity, FoodOrderingLonestar.class);
                    } else {
                        SharedPreferences preferences = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                        String theme = preferences.getString("MenuTheme", "");
                        if (theme.equalsIgnoreCase("Grid") || theme.equalsIgnoreCase("Lists")) {
                            refresh = new Intent(activity, MenuListsActivityOrder.class);

                        } else if (theme.equalsIgnoreCase("GridWithoutListNames")) {
                            refresh = new Intent(activity, MenuGridOrderActivity.class);

                        } else {
                            refresh = new Intent(activity, FoodOrdering.class);

                        }

                    }
                    refresh.putExtra("CompanyName", (String) null);
                    refresh.putExtra("EMPLOYEEUSERID", (String) null);
                    refresh.putExtra("EMPLOYEENAME", (String) null);
                    refresh.putExtra("EMPLOYEEMAILID", (String) null);
                    refresh.putExtra("UserId", userId);
                    refresh.putExtra("FirstName", firstName);
                    refresh.putExtra("UserEmail", userEmail);
                    refresh.putExtra("LastName", lastName);
                    refresh.putExtra("Logo", (String) null);
                    refresh.putExtra("AddressId", (String) null);
                    refresh.putExtra("KEY_COMPANYID", (String) null);
                    refresh.putExtra("PageName", PageName);
                    refresh.putExtra("AppId", AppId);
                    refresh.putExtra("LocationId", locationId);

                    activity.startActivity(refresh);
                } else {

                    SharedPreferences company = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = company.edit();
                    editor.clear();
                    editor.commit();
                    editor.putString("OrderType", "Pickup");
                    editor.commit();
                    Intent refresh = null;

                    SharedPreferences preferences = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
                    String theme = preferences.getString("MenuTheme", "");
                    if (theme.equalsIgnoreCase("Grid") || theme.equalsIgnoreCase("Lists")) {
                        refresh = new Intent(activity, MenuListsActivityOrder.class);

                    } else if (theme.equalsIgnoreCase("GridWithoutListNames")) {
                        refresh = new Intent(activity, MenuGridOrderActivity.class);

                    } else {
                        refresh = new Intent(activity, FoodOrdering.class);

                    }
                    refresh.putExtra("CompanyName", (String) null);
                    refresh.putExtra("EMPLOYEEUSERID", (String) null);
                    refresh.putExtra("EMPLOYEENAME", (String) null);
                    refresh.putExtra("EMPLOYEEMAILID", (String) null);
                    refresh.putExtra("UserId", userId);
                    refresh.putExtra("FirstName", firstName);
                    refresh.putExtra("UserEmail", userEmail);
                    refresh.putExtra("LastName", lastName);
                    refresh.putExtra("Logo", (String) null);
                    refresh.putExtra("AddressId", (String) null);
                    refresh.putExtra("KEY_COMPANYID", (String) null);
                    refresh.putExtra("PageName", PageName);
                    refresh.putExtra("AppId", AppId);
                    refresh.putExtra("LocationId", locationId);

                    activity.startActivity(refresh);
                }

            } else if (pageType.equalsIgnoreCase("Loyalty")) {


                // Both flags default to "NO" when not stored. If both are "NO", an alert is shown;
                // otherwise POINTS "YES" takes priority over MUNCHIES "YES". Other pairs, for
                // example POINTS "NO" with MUNCHIES "", open nothing.
                SharedPreferences sharedPreferencesPOINTORMUNCHIES = activity.getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String LPOINTS = sharedPreferencesPOINTORMUNCHIES.getString("POINTS", "NO");
                String LMUNCHIES = sharedPreferencesPOINTORMUNCHIES.getString("MUNCHIES", "NO");

                if (LPOINTS.equalsIgnoreCase("NO") && LMUNCHIES.equalsIgnoreCase("NO")) {
                    AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(activity);
                    myAlertDialog.setMessage("Loyalty not activated for this location");
                    myAlertDialog.setCancelable(false);
                    myAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            // Closing the alert also flags the icon adapter to reload.
                            IconListAdapter.reloadNeeded = true;
                            arg0.cancel();
                        }
                    });
                    AlertDialog alertDialog = myAlertDialog.create();
                    alertDialog.show();

                    final TextView message = (TextView) alertDialog.findViewById(android.R.id.message);
                    final Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    final Button button1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // getDimension returns pixels, and dividing by density gives dp, which
                    // setTextSize reads as sp. Example: 24 px at density 1.5 gives a size of 16.
                    button2.setTextSize(
                            (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                    / activity.getResources().getDisplayMetrics().density));

                    button1.setTextSize(
                            (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                    / activity.getResources().getDisplayMetrics().density));
                    message.setTextSize(
                            (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size)
                                    / activity.getResources().getDisplayMetrics().density));
                    if (!FontStyle.equalsIgnoreCase("")) {

                        // Same font-name map as in onCreateView; FontUrl stays null for a name
                        // that is not in the list.
                        String FontUrl = null;
                        if (FontStyle.equalsIgnoreCase("Arial")) {
                            FontUrl = "fonts/arial.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Courier New")) {
                            FontUrl = "fonts/courier new.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Georgia")) {
                            FontUrl = "fonts/georgia regular.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Times New Roman")) {
                            FontUrl = "fonts/times new roman regular.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            FontUrl = "fonts/Trebuchet MS.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Verdana")) {
                            FontUrl = "fonts/verdana regular.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Cambria")) {

                            FontUrl = "fonts/cambria.ttf";

                        } else if (FontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                            FontUrl = "fonts/franklin gothic book.ttf";

                        }
                        FontUtils.applyTypeface(activity, FontUrl, button2, button1, message);

                    }


                } else {
                    if (LPOINTS.equalsIgnoreCase("YES")) {

                        Intent intent = new Intent(activity, CustomApp_Home.class);
                        intent.putExtra("KEY_DUMMY", "Points");
                        activity.startActivity(intent);


                    } else if (LMUNCHIES.equalsIgnoreCase("YES")) {
                        Intent intent = new Intent(activity, CustomApp_Home.class);
                        intent.putExtra("KEY_DUMMY", "Munchies");
                        activity.startActivity(intent);
                    }

                }

            } else {
                // Content that starts with "http" counts as a link whatever the page type.
                boolean m_boolb = RegexMatcher.matchesPattern("^http.*$", pageContent);

                if (!pageType.equalsIgnoreCase("Facebook") &&
                        !pageType.equalsIgnoreCase("LinkedIn") &&
                        !pageType.equalsIgnoreCase("Youtube") &&
                        !pageType.equalsIgnoreCase("Twitter") &&
                        !m_boolb && !pageType.equalsIgnoreCase("Web")
                        && !pageType.equalsIgnoreCase("Instagram")) {
                    // Placeholder content, either bare like "[Something]" or inside a
                    // one-character tag like "<p>[Something]</p>", opens nothing. Any other
                    // content goes to the generic page screen.
                    Pattern HtmlTags = Pattern.compile("^<.>\\[.*]</.>$");
                    boolean m_boola = RegexUtils.matchesTrimmed(pageContent, HtmlTags);
                    Pattern Square = Pattern.compile("^\\[.*]$");
                    boolean m_boolad = RegexUtils.matchesTrimmed(pageContent, Square);

                    if (!m_boola && !m_boolad) {

                        // The generic screen receives the raw content along with the user, app and
                        // location extras.
                        Intent refresh = new Intent(activity, DefualtClass.class);
                        refresh.putExtra("PAGECONTENT", pageContent);
                        refresh.putExtra("PageName", PageName);
                        refresh.putExtra("CompanyName", (String) null);
                        refresh.putExtra("EMPLOYEEUSERID", (String) null);
                        refresh.putExtra("UserEmail", userEmail);
                        refresh.putExtra("EMPLOYEENAME", (String) null);
                        refresh.putExtra("EMPLOYEEMAILID", (String) null);
                        refresh.putExtra("UserId", userId);
                        refresh.putExtra("FirstName", firstName);
                        refresh.putExtra("LastName", lastName);
                        refresh.putExtra("Logo", (String) null);
                        refresh.putExtra("AddressId", (String) null);
                        refresh.putExtra("KEY_COMPANYID", (String) null);
                        refresh.putExtra("AppName", AppName);
                        refresh.putExtra("AppId", AppId);
                        refresh.putExtra("bgColor", bgColor);
                        refresh.putExtra("LocationId", locationId);
                        activity.startActivity(refresh);
                    }

                } else if (!pageContent.equalsIgnoreCase("")) {
                    Intent intent = new Intent(activity, SocialNetwork.class);
                    intent.putExtra("PAGECONTENT", pageContent);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("AppName", AppName);
                    activity.startActivity(intent);
                } else {

                    android.app.AlertDialog.Builder categoryDialog = new android.app.AlertDialog.Builder(activity);
                    categoryDialog.setCancelable(true);
                    // The message names the page type, for example "Please Update your Facebook
                    // Page URL ...".
                    categoryDialog.setMessage("Please Update your " + pageType + " Page URL in Example Portal website.");
                    categoryDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    });
                    android.app.AlertDialog alDialog = categoryDialog.create();
                    alDialog.show();

                    final TextView message = (TextView) alDialog.findViewById(android.R.id.message);
                    final Button button2 = alDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    final Button button1 = alDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button2.setTextSize(
                            (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                    / activity.getResources().getDisplayMetrics().density));

                    button1.setTextSize(
                            (int) (activity.getResources().getDimension(R.dimen.alertdialog_buttons_text_size)
                                    / activity.getResources().getDisplayMetrics().density));
                    message.setTextSize(
                            (int) (activity.getResources().getDimension(R.dimen.alertdialog_message_text_size)
                                    / activity.getResources().getDisplayMetrics().density));
                    if (!FontStyle.equalsIgnoreCase("")) {

                        String FontUrl = null;
                        if (FontStyle.equalsIgnoreCase("Arial")) {
                            FontUrl = "fonts/arial.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Courier New")) {
                            FontUrl = "fonts/courier new.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Georgia")) {
                            FontUrl = "fonts/georgia regular.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Times New Roman")) {
                            FontUrl = "fonts/times new roman regular.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            FontUrl = "fonts/Trebuchet MS.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Verdana")) {
                            FontUrl = "fonts/verdana regular.ttf";
                        } else if (FontStyle.equalsIgnoreCase("Cambria")) {

                            FontUrl = "fonts/cambria.ttf";

                        } else if (FontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                            FontUrl = "fonts/franklin gothic book.ttf";

                        }
                        FontUtils.applyTypeface(activity, FontUrl, button2, button1, message);
                    }

                }
            }

        }
    }


    /**
     * Asks for fine location permission through Dexter. When it is granted, the links are enabled,
     * locationRequested is set so that onResume restarts updates, and the device location settings
     * are checked. LocationSuccessListener2 and HomeLocationFailureListener handle the result of
     * that check. A permanent denial opens this app's page in system settings.
     */
    public static void requestNavigation() {
        Dexter.withActivity(activity)
                .withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        siv.setEnabled(true);
                        suv.setEnabled(true);
                        // Set before the settings check, so any pause and resume during the system
                        // dialog already stop and restart updates.
                        locationRequested = true;
                        IconListAdapter.reloadNeeded = true;

                        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);
                        task.addOnSuccessListener(activity, new LocationSuccessListener2());
                        task.addOnFailureListener(activity, new HomeLocationFailureListener());

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        siv.setEnabled(true);
                        suv.setEnabled(true);
                        IconListAdapter.reloadNeeded = true;
                        if (response.isPermanentlyDenied()) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The package name is written out literally, so it must match the
                            // installed package for the settings page to show this app.
                            intent.setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // No rationale is shown; the request goes straight on to the system
                        // prompt.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Updates arrive on the main looper at the HomeLocationCallback built in onCreateView. The
     * completion listener ignores the task result.
     */
    public static void requestLocationUpdates() {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper()).addOnCompleteListener(activity, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result for request code 100 clears locationRequested, so onResume does not
        // restart updates.
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            locationRequested = false;
        }
    }

    /**
     * Receives the device address parts and opens the route in the maps app. Handler() without
     * arguments binds to the looper of the thread that creates it, so it must be created on a
     * thread that has a looper.
     */
    public static class AddressHandler extends Handler {
        public AddressHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            String locationAddress = null;
            switch (message.what) {
                // what 1 carries the address parts in its data bundle. Any other value leaves
                // locationAddress null, and nothing happens.
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String localAddress = bundle.getString("localaddress");
                    String zip = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // Route start joined with ", ", for example "12 Main St, Austin, TX, 78701".
                    // String concatenation turns a missing part into the text "null".
                    address = localAddress + ", " + city + ", " + state + ", " + zip;
                    break;
                default:
                    locationAddress = null;
            }
            if (!TextUtils.isEmpty(locationAddress)) {
                // This exact text in "address" is treated as a failed lookup, and only an alert is
                // shown.
                if (locationAddress.equalsIgnoreCase("Unable to get address for this lat-long.")) {

                    AlertHelper.show(activity, "Unable to get address, Please try again.", FontStyle);


                } else {

                    // Uri.encode escapes spaces and commas, so "12 Main St, Austin" becomes
                    // "12%20Main%20St%2C%20Austin". The start is the device address, and the end
                    // is the fullAddress saved by saveLocationAddress.
                    String uri = "http://maps.google.com/maps?saddr=" + Uri.encode(address) + "&daddr=" + Uri.encode(fullAddress) + "";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));


                    // Targets the maps activity by class name; isPackageInstalled checked earlier
                    // that the maps package is present.
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    activity.startActivity(intent);
                    // Updates stop once the route is open; the next tap asks for them again.
                    if (locationRequested) {
                        locationRequested = false;
                        locationClient.removeLocationUpdates(locationCallback);
                    }

                }

            }


        }
    }


}
