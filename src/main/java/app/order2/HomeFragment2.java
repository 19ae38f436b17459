/*
 * Shows a home screen that lists menu categories and opens the page the user asked for. Categories
 * come from a local SQLite table, and the server is asked for them only when that table is empty.
 * A page lookup in the stored icon lists picks a chain of network calls, and every reply returns
 * through responseListener. Menu pages load branding, order pages check order-type availability,
 * and directions pages load the store address; each chain then loads page styles and ends in
 * openPage. Steps hand data on through public static fields and SharedPreferences, so each step
 * depends on what the previous one stored.
 */
package app.order2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.LocationAccuracyChecker;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.OrderSession;
import app.order.RegexMatcher;
import app.order.RegexUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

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

import app.menu.MenuCategoryAdapter;
import app.menu.db.CategoryRow;
import app.menu.db.Template13CategoriesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import alerts.AlertHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.CategoryItem;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;
import dialogs.DialogHelper;

public class HomeFragment2 extends Fragment {
    /**
     * Page type passed in the CURRENT argument and read by onCreate. The literal value CURRENT
     * means no page is opened on its own. Any other value makes onCreateView look the page up in
     * the stored navigation-menu list and start its fetch chain. The field is static, so every
     * instance, and any class reading it, sees the last value assigned.
     */
    public static String currentPageType;
    /**
     * Read from the AppName key of Homesettings in onCreate. openPage forwards it as the AppName
     * extra to several activities.
     */
    public static String appName;
    /**
     * Signed-in user details, loaded in onCreate. All four are null unless the Signindetails flag
     * reads Usertrue. openPage forwards them as extras. onCreateView uses userId alone to choose
     * between the My Account and Sign in label and icon.
     */
    public static String userId, firstName, lastName, userEmail;
    /**
     * The fused location client and the settings client are both created in onCreateView. onResume
     * uses the client to request updates and removeLocationUpdates uses it to stop them, so
     * neither of those may run before onCreateView has assigned it.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    /**
     * Location examined by onLocationChanged, which ignores it while it is null.
     */
    public Location location;
    /**
     * Boxed flag that gates location updates. onCreateView sets it to false and the permission
     * grant sets it to true. onPause and onResume unbox it, so it must be non-null before they
     * run; this holds because onCreateView comes first. It drops back to false when the settings
     * dialog is cancelled and after a route is launched, which stops onResume from restarting
     * updates.
     */
    public Boolean locationPermitted;
    /**
     * Built in onCreateView with a 10000 ms interval and a 5000 ms fastest interval. onResume
     * reuses the same object each time it restarts updates.
     */
    public LocationRequest locationRequest;
    /**
     * Bundles every request from onCreateView's list for the device settings check. It is checked
     * only after the fine location permission has been granted.
     */
    public LocationSettingsRequest settingsRequest;
    /**
     * Callback created once per view. The same instance must reach removeLocationUpdates for the
     * removal to match the registration made in onResume.
     */
    public LocationCallback locationCallback;

    /**
     * Font settings from Homesettings. fontPath and typeface are derived from fontStyle in
     * onCreateView. fontStyle also sets the fonts of the dialogs in openPage and is passed to the
     * no-internet dialogs and alerts.
     */
    public static String fontPath, fontStyle, buttonFontStyle;
    /**
     * Store address in the form Line1,City,State,Zip, built by saveLocationAddress. AddressHandler
     * uses it as the route destination. It keeps its earlier value, null on a new instance, when
     * the address reply has no entries.
     */
    public String address2;
    public static Typeface typeface;
    /**
     * Static theme values. tabColor, appId, homeButtonTextColor and locationId come from onCreate.
     * The button, option, row, section-bar and menuTheme values are overwritten by each
     * saveMenuColors call, so they hold the last branding entry received.
     */
    public  static String tabColor, appId, buttonBgColor, buttonTextColor, homeButtonTextColor, optionBgColor, optionTextColor,
            menuTheme = "", oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor, evenRowColor, evenRowTextColor, locationId;

    /**
     * Scratch fields for page lookups. openPageByType and onCreateView assign them on every loop
     * pass, so after a failed search they hold the last entry examined and after a match they hold
     * the matched entry. fetchPageSettings, savePageStyles, handlePickUpSettings and openPage read
     * them when a reply arrives, not as parameters. A second lookup started before a chain
     * finishes therefore changes what the first chain opens.
     */
    public  static String pageId;
    public  static String pageName;
    public  static String pageType;
    /**
     * Content of the matched page, assigned only on a match, so it keeps its previous value
     * otherwise. openPage calls contains on it in its Html branches, so it must be non-null
     * whenever a page type gets that far down the chain.
     */
    public static String pageContent;
    /**
     * Read from the same locationid key as locationId in onCreate. This copy goes out as the
     * LocationId extra of opened activities, while locationId goes into the service requests.
     */
    public static String savedLocationId;
    public static String foreColor, bgColor;
    /**
     * Button styling values from Homesettings. They are passed unchanged to
     * DialogHelper.showNoInternetDialog so the offline dialog matches the home buttons.
     */
    public static String buttonOpacity;
    /**
     * address is the device address built by AddressHandler from local address, city, state and
     * zip, and it is the route origin. The item price, divider and font values on this line are
     * filled by saveMenuColors from the last branding entry.
     */
    public static String buttonShadowColor, buttonHighlightColor, itemPriceColor, itemDivideColor, itemPriceFont, address;
    /**
     * Value of the CURRENT_ID argument. onCreateView compares it with the PageName of
     * navigation-menu entries, not with PageId.
     */
    public static String currentPageId;
    /**
     * Type field of a navigation-menu entry, set only by the lookup in onCreateView. A value of
     * OrderType sends an entry into the order-type chain in onCreateView and into the order-type
     * branch of openPage. openPageByType does not set it, so after an About tap it still holds
     * whatever an earlier lookup left.
     */
    public static String itemType;
    /**
     * aboutLayout is disabled on each tap so repeated taps cannot start several lookups. onStart,
     * both permission callbacks and the back key of the offline dialog enable it again.
     */
    public LinearLayout aboutLayout, signinLayout;
    /**
     * Category list. It gets its layout manager and adapter either in onCreateView, from the local
     * table, or in handleMenuCategories, after the server reply.
     */
    public RecyclerView recyclerView;


    public TextView signinText, aboutText;
    public ImageView signinImage, aboutImage;
    public View topDivider, bottomDivider;
    /**
     * Items bound to MenuCategoryAdapter. Each entry carries a category name, thumbnail URL, id
     * and image taken from a row of the local category table.
     */
    public List<CategoryItem> categoryItems = new ArrayList<>();

    // Called with a fresh location; hands off to the UI thread when the location passes the checks.
    public static void onLocationChanged(HomeFragment2 fragment) {
        Location current = fragment.location;
        // Work moves to the UI thread when a location exists and either
        // LocationAccuracyChecker.isAccurate returns false or LocationUtils.hasNoLatitude returns
        // false. A null location, or one that isAccurate accepts while hasNoLatitude returns true,
        // is dropped. requireActivity throws IllegalStateException if the fragment is no longer
        // attached when this runs.
        if (current != null && (!LocationAccuracyChecker.isAccurate(current) || !LocationUtils.hasNoLatitude(fragment.location))) {
            fragment.requireActivity().runOnUiThread(new LocationResultRunnable(fragment));
        }
    }

    /**
     * Runs when the GetAdvancedPickupSettingsByLocationId reply arrives, a request that
     * checkOrderTypeAvailability queues. It matches the current page type against the listed order
     * types and records the choice in the ORDERTYPE preference and in OrderSession. Entries are
     * scanned in order, empty names are skipped, and the first entry that settles the choice ends
     * the loop with break. When nothing matches, neither the ORDERTYPE preference nor the order
     * type fields of OrderSession are changed.
     */
    public void handlePickUpSettings(JSONObject response){
        String pagetype;
        // Copies the static pageType at the moment the reply is handled, not when the request was
        // sent. The page type therefore comes from whichever lookup ran last.
        pagetype = pageType;
        String pickupName = "", pickupuId = "";
        OrderSession.ensureInitialized();
        try {
            // If the key is absent, getJSONArray throws JSONException, which the catch below logs,
            // and the stored order type stays as it was. An empty array is accepted and changes
            // nothing.
            JSONArray responseArry = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (responseArry.length() != 0) {

                for (int i = 0; i < responseArry.length(); i++) {
                    JSONObject alerts = responseArry.getJSONObject(i);
                    // An absent or empty name or id becomes an empty string, and has keeps
                    // getString from throwing for an absent key. A JSON null value still passes
                    // has, and getString reads it as the four-letter text null.
                    if (alerts.has("CustomOrderTypeName") && !TextUtils.isEmpty(alerts.getString("CustomOrderTypeName"))) {
                        pickupName = alerts.getString("CustomOrderTypeName");
                    } else {
                        pickupName = "";
                    }
                    if (alerts.has("Id") && !TextUtils.isEmpty(alerts.getString("Id"))) {
                        pickupuId = alerts.getString("Id");
                    } else {
                        pickupuId = "";
                    }
                    if (!TextUtils.isEmpty(pickupName)) {
                        // A name equal to the page type, ignoring case, wins at once whatever its
                        // Id is. For example, an entry named Curbside settles a page type of
                        // CURBSIDE. The stored ORDERTYPE is PickUp for any name chosen here.
                        if (pickupName.equalsIgnoreCase(pagetype)) {
                            OrderSession.ensureInitialized();
                            SharedPreferences preferences = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("ORDERTYPE", "PickUp");
                            editor.apply();
                            OrderSession.orderTypeName = pickupName;
                            OrderSession.orderTypeId = pickupuId;
                            break;
                        } else if (pickupuId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (pagetype.equalsIgnoreCase("Order Delivery")) {
                                // For Order Delivery only an entry named Delivery counts. If
                                // OrderSession holds a delivery address, the type is recorded as
                                // Delivery. Otherwise the stored type and the session fields are
                                // cleared, but MenuOrderType below is still set to Delivery and
                                // the loop still stops.
                                if (pickupName.equalsIgnoreCase("Delivery")) {
                                    OrderSession.ensureInitialized();
                                    if (OrderSession.deliveryAddress != null) {
                                        SharedPreferences preferences = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("ORDERTYPE", "Delivery");
                                        editor.apply();
                                        OrderSession.orderTypeName = pickupName;
                                        OrderSession.orderTypeId = pickupuId;
                                    } else {
                                        SharedPreferences preferences = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("ORDERTYPE", "");
                                        editor.apply();
                                        OrderSession.orderTypeName = null;
                                        OrderSession.orderTypeId = null;
                                    }

                                    SharedPreferences myPrefs = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor prefsEditor = myPrefs.edit();
                                    // clear is applied at commit time before any put, so after the
                                    // second commit MenuOrderType holds only the OrderType key.
                                    // commit writes synchronously on the calling thread, unlike
                                    // the apply used for ORDERTYPE above.
                                    prefsEditor.clear();
                                    prefsEditor.commit();

                                    prefsEditor.putString("OrderType", "Delivery");
                                    prefsEditor.commit();
                                    break;
                                }
                            } else if (pagetype.equalsIgnoreCase("Order PickUp")) {
                                if (pickupName.equalsIgnoreCase("Delivery") || pickupName.equalsIgnoreCase("Shipping")) {

                                } else {
                                    SharedPreferences preferences = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();
                                    OrderSession.ensureInitialized();
                                    OrderSession.orderTypeName = pickupName;
                                    OrderSession.orderTypeId = pickupuId;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each category from the MenuList array as a row of the local Template13CategoriesDB
     * table, then reads the whole table back through getCategories and binds it to the list. The
     * list therefore shows what the table holds rather than the parsed JSON. onCreateView calls
     * for this only when the table is empty, so later views are served from the table without a
     * request.
     */
    public void handleMenuCategories(JSONObject response) {
        Template13CategoriesHelper chh;
        SQLiteDatabase db;
        ContentValues vals;
        try {
            JSONObject alertData;
            HashMap<String, String> alert = new HashMap<>();
            JSONArray responseArry = response.getJSONArray("MenuList");
            for (int i = 0; i < responseArry.length(); i++) {
                alertData = responseArry.getJSONObject(i);

                String categoryId = "" , thumbnailurl = "", name = "", status = "", timeperiodId = "",
                        timeperiodName = "", viewOnly = "",  application = "", activeStatus = "", allLocStatus = "", catTimings = "",
                        description = "", entityType ="", image ="";

                // Every field follows the same rule: an absent key, a JSON null or empty text
                // becomes an empty string, so each column receives a non-null value. isNull is
                // true for an absent key, which keeps getString from throwing.
                if (alertData.isNull("Active") || TextUtils.isEmpty(alertData.getString("Active"))) {
                    activeStatus = "";
                } else {
                    activeStatus = alertData.getString("Active");
                }
                if (alertData.isNull("AllLocations") || TextUtils.isEmpty(alertData.getString("AllLocations"))) {
                    allLocStatus = "";
                } else {

                    allLocStatus = alertData.getString("AllLocations");
                }
                if (alertData.isNull("AppId") || TextUtils.isEmpty(alertData.getString("AppId"))) {
                    application = "";

                } else {

                    application = alertData.getString("AppId");
                }
                if (alertData.isNull("CatTimings") || TextUtils.isEmpty(alertData.getString("CatTimings"))) {
                    catTimings = "";

                } else {
                    catTimings = alertData.getString("CatTimings");

                }
                if (alertData.isNull("CategoryId") || TextUtils.isEmpty(alertData.getString("CategoryId"))) {
                    categoryId = "";
                } else {

                    categoryId = alertData.getString("CategoryId");
                }
                if (alertData.isNull("Description") || TextUtils.isEmpty(alertData.getString("Description"))) {
                    description = "";

                } else {

                    description = alertData.getString("Description");

                }
                if (alertData.isNull("EntityType") || TextUtils.isEmpty(alertData.getString("EntityType"))) {
                    entityType = "";

                } else {

                    entityType = alertData.getString("EntityType");

                }
                if (alertData.isNull("ThumbnailURL") || TextUtils.isEmpty(alertData.getString("ThumbnailURL"))) {

                    thumbnailurl = "";

                } else {

                    thumbnailurl = alertData.getString("ThumbnailURL");

                }

                if (alertData.isNull("TimePeriodId") || TextUtils.isEmpty(alertData.getString("TimePeriodId"))) {
                    timeperiodId = "";

                } else {
                    timeperiodId = alertData.getString("TimePeriodId");

                }

                if (alertData.isNull("TimePeriodName") || TextUtils.isEmpty(alertData.getString("TimePeriodName"))) {
                    timeperiodName = "";

                } else {

                    timeperiodName = alertData.getString("TimePeriodName");

                }

                if (alertData.isNull("TimeStatus") || TextUtils.isEmpty(alertData.getString("TimeStatus"))) {
                    status = "";

                } else {

                    status = alertData.getString("TimeStatus");

                }

                if (alertData.isNull("ViewOnly") || TextUtils.isEmpty(alertData.getString("ViewOnly"))) {

                    viewOnly = "";

                } else {
                    viewOnly = alertData.getString("ViewOnly");


                }

                if (alertData.isNull("Name") || TextUtils.isEmpty(alertData.getString("Name"))) {

                    name = "";

                } else {
                    name = alertData.getString("Name");

                }

                if (alertData.isNull("Image") || TextUtils.isEmpty(alertData.getString("Image"))) {

                    image = "";

                } else {
                    image = alertData.getString("Image");

                }



                // A helper and a writable database are opened and closed for every category
                // instead of once for the whole loop.
                chh = new Template13CategoriesHelper(requireActivity());
                db = chh.getWritableDatabase();

                vals = new ContentValues();
                vals.put("Id", categoryId);
                vals.put("ThumbnailURL", thumbnailurl);
                vals.put("Name", name);
                vals.put("TimePeriodId", timeperiodId);
                vals.put("TimeStatus", status);
                vals.put("ViewOnly", viewOnly);
                vals.put("Description", description);
                vals.put("CatTimings", catTimings);
                vals.put("AppId", application);
                vals.put("Active", activeStatus);
                vals.put("AllLocations", allLocStatus);
                vals.put("EntityType", entityType);
                vals.put("TimePeriodName", timeperiodName);
                vals.put("Image", image);

                // SQLiteDatabase.insert returns -1 on failure instead of throwing. A row that
                // fails to insert is simply absent from the table read back below.
                db.insert("Template13CategoriesDB", null, vals);
                db.close();

            }
            // A fresh helper reads the table back. Rows become CategoryItem objects at indexes 0
            // to n-1 in the order getCategories returns them.
            Template13CategoriesHelper btlh = new Template13CategoriesHelper(requireActivity());
            List<CategoryRow> MenuCategoryList = btlh.getCategories();
            for (int i = 0; i < MenuCategoryList.size(); i++) {
                CategoryItem item = new CategoryItem();
                item.setCategory(MenuCategoryList.get(i).name);
                item.setThumbnailurl(MenuCategoryList.get(i).thumbnailUrl);
                item.setCatId(MenuCategoryList.get(i).id);
                item.setImage(MenuCategoryList.get(i).image);
                categoryItems.add(i, item);
            }
            // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
            // size. A new layout manager and a new adapter are installed. The progress indicator
            // shown in onCreateView is hidden only after the adapter is set.
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            recyclerView.setLayoutManager(layoutManager);
            MenuCategoryAdapter navMyAdapter = new MenuCategoryAdapter(categoryItems, requireActivity());
            recyclerView.setAdapter(navMyAdapter);
            AppController.hideProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the entry in the LISTICONS list whose PageType equals custompage exactly, and starts
     * the fetch chain for it. Menu loads branding first. Order, Order Pickup and Order Delivery
     * check order-type availability. Directions loads the store address. Any other type goes
     * straight to the page-style request. Every chain ends in openPage. The About row calls this
     * with About.
     */
    public void openPageByType(String custompage){
        boolean found = false;
        // Shown here and hidden by openPage at the end of a chain, or by responseListener.onError
        // when a request fails.
        AppController.showProgress(requireActivity());
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(
                requireActivity());
        Gson gson = new Gson();
        // LISTICONS is stored in the default preferences as JSON. getString yields null when it
        // was never saved, and Gson.fromJson returns null for null input. The list must therefore
        // have been saved before this runs.
        String json = sharedPref.getString("LISTICONS", null);
        ArrayList<HashMap<String, String>> arrayList = gson.fromJson(json,
                new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
        for (int i = 0; i < arrayList.size(); i++) {

            // The static page fields are overwritten on every pass, so after a failed search they
            // hold the last entry's values. pageContent is assigned only on a match. This method
            // never sets itemType.
            pageId = arrayList.get(i).get("PageId");
            pageName = arrayList.get(i).get("PageName");
            pageType = arrayList.get(i).get("PageType");


            // The match here is exact and case-sensitive, while the dispatch below ignores case.
            // An entry typed menu is found only by a request for menu, and it is then routed as
            // Menu.
            if (pageType.equals(custompage)) {
                pageContent = arrayList.get(i).get("PageContent");
                pageId = arrayList.get(i).get("PageId");
                pageName = arrayList.get(i).get("PageName");
                pageType = arrayList.get(i).get("PageType");
                found = true;

                break;
            }
        }

        if(found==true){
            // equalsIgnoreCase lets Order Pickup also match Order PickUp. Only Menu loads branding
            // directly; the three order types reach the branding request through
            // checkOrderTypeAvailability after their availability reply.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup")
                    || pageType.equalsIgnoreCase("Order Delivery")) {
                if (pageType.equalsIgnoreCase("Menu")) {

                    fetchMenuColors();

                } else {
                    checkOrderTypeAvailability(pageType);
                }
            }

            else if (pageType.equalsIgnoreCase("Directions")) {

                fetchLocationAddress();

            } else {
                fetchPageSettings();
            }
        }


    }

    /**
     * Loads the arguments and stored settings into the static fields that onCreateView and
     * openPage rely on. CURRENT and CURRENT_ID are read without a null check, so the fragment must
     * be created with arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        HomeFragment2 fragment2 = HomeFragment2.this;
        currentPageType = fragment2.getArguments().getString("CURRENT");
        currentPageId = fragment2.getArguments().getString("CURRENT_ID");

        // Stretches the shared header view of CustomApp_Home to full width and to the stored
        // headerHeight. requestLayout then schedules a new layout pass so the new size takes
        // effect.
        CustomApp_Home.headerView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        CustomApp_Home.headerView.getLayoutParams().height = CustomApp_Home.headerHeight;
        CustomApp_Home.headerView.requestLayout();
        String headerFont, headerColor, headerColorImage;
        // Homesettings supplies the fonts, colours, app id and app name used throughout this
        // class. An absent key reads as an empty string, which later code treats as not set.
        SharedPreferences sharedPrefsHome = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        headerFont = sharedPrefsHome.getString("HeaderFontStyle", "");
        buttonFontStyle = sharedPrefsHome.getString("ButtonFontStyle", "");
        fontStyle = sharedPrefsHome.getString("FontStyle", "");
        tabColor = sharedPrefsHome.getString("TabColor", "");
        homeButtonTextColor = sharedPrefsHome.getString("ButtonTextColor", "");
        headerColorImage = sharedPrefsHome.getString("BgImage", "");
        headerColor = sharedPrefsHome.getString("HeaderTextColor", "");

        foreColor = sharedPrefsHome.getString("ForeColor", "");
        bgColor = sharedPrefsHome.getString("bgColor", "");
        sharedPrefsHome.getString("CheckTables", "");
        sharedPrefsHome.getString("IconsEnable", "");
        appId = sharedPrefsHome.getString("AppId", "");
        sharedPrefsHome.getString("CompanyId", "");

        buttonShadowColor = sharedPrefsHome.getString("ButtonShadowColor", "");
        buttonOpacity = sharedPrefsHome.getString("ButtonOpacity", "");
        buttonHighlightColor = sharedPrefsHome.getString("ButtonHighlightColor", "");
        appName = sharedPrefsHome.getString("AppName", "");

        sharedPrefsHome.getString("ThemeStyle", "");
        sharedPrefsHome.getString("Title", "");
        sharedPrefsHome.getString("BGImageOpacity", "");

        SharedPreferences sharedPrefsglobal = requireActivity().getSharedPreferences("Signindetails", Context.MODE_PRIVATE);
        String signindetails = sharedPrefsglobal.getString("signinval", "");

        // Only a value equal to Usertrue, ignoring case, loads the stored user. Every other value,
        // including Emptrue and the empty default, clears all four user fields to null. For
        // example, USERTRUE loads the user, while Emptrue leaves userId null and the row shows
        // Sign in.
        if (signindetails.equalsIgnoreCase("Emptrue") || !signindetails.equalsIgnoreCase("Usertrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences sharedPrefssignindetails = requireActivity().getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);

            String userIdStr = sharedPrefssignindetails.getString("UserId", "");
            String firstNameStr = sharedPrefssignindetails.getString("FirstName", "");
            String lastNameStr = sharedPrefssignindetails.getString("LastName", "");
            String userEmailStr = sharedPrefssignindetails.getString("UserEmail", "");


            userId = userIdStr;
            firstName = firstNameStr;
            lastName = lastNameStr;
            userEmail = userEmailStr;
        }
        // Both location fields come from the same locationid key, so they start equal. An empty
        // string is used when no location was saved.
        SharedPreferences sharedPref12 = requireActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        savedLocationId = sharedPref12.getString("locationid", "");
        locationId = sharedPref12.getString("locationid", "");
    }

    /**
     * Builds the view, prepares the location clients, and shows the category list from the local
     * table or requests it. It styles the Sign in and About rows. When a page type was passed in,
     * it starts that page's fetch chain. The chain runs asynchronously and opens an activity from
     * a later callback, so the view is returned before any page opens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_template13, container, false);



        SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String locationname = prfs.getString("LOCATIONNAME", "");

        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        TextView titletext = toolbar.findViewById(R.id.Title);

        SharedPreferences sharedPrefstitle = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String locTitle = sharedPrefstitle.getString("HeaderTitle", "");
        // The stored HeaderTitle wins over the saved LOCATIONNAME. When both are empty, the title
        // is set to empty text.
        if(!TextUtils.isEmpty(locTitle)){
            titletext.setText(locTitle);
        }else {
            titletext.setText(locationname);
        }

        // The two dividers and both icons found here are tinted with tabColor further down.
        topDivider = rootView.findViewById(R.id.view);
        bottomDivider = rootView.findViewById(R.id.view1);

        ImageView appImage = (ImageView) rootView.findViewById(R.id.AppImage);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        signinText = rootView.findViewById(R.id.Signin);
        signinImage = rootView.findViewById(R.id.signinImage);
        aboutImage = rootView.findViewById(R.id.aboutImage);
        aboutText = rootView.findViewById(R.id.About);
        aboutLayout = rootView.findViewById(R.id.AboutLayout);
        signinLayout = rootView.findViewById(R.id.SigninLayout);

        // Fully qualified LocationServices calls give the fused client and the settings client,
        // both bound to the host activity.
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireActivity());
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(requireActivity());

        // Created once per view. onResume registers it and removeLocationUpdates unregisters the
        // same instance. locationPermitted starts false, so onPause and onResume skip all location
        // work until permission is granted.
        locationCallback = new TrackerLocationCallbackG(HomeFragment2.this);
        locationPermitted = false;

        // Default Location Request
        locationRequest = new LocationRequest();
        // Updates are asked for every 10000 ms (10 s) and are accepted as often as every 5000 ms
        // (5 s) when other requesters deliver locations faster.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        // LocationRequestHelper.applyPriority receives the request and the value 100 and returns
        // the list used for the settings check. The base request is then appended to that list, so
        // the check covers it alongside whatever applyPriority returned.
        ArrayList<LocationRequest> requests = LocationRequestHelper.applyPriority(locationRequest, 100);

        if (locationRequest != null)
            requests.add(locationRequest);

        // The settings request bundles every request in the list. It is checked only in
        // requestLocationPermission, after the permission is granted.
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

        // Progress is shown before the table is read. The cached branch hides it at once. The
        // network branch leaves that to handleMenuCategories, or to responseListener.onError if
        // the request fails.
        AppController.showProgress(requireActivity());
        Template13CategoriesHelper btlh = new Template13CategoriesHelper(requireActivity());
        List<CategoryRow> MenuCategoryList = btlh.getCategories();
        // An empty table triggers a POST for GetNewMenuCategories with this app, this location and
        // an empty order type, and the reply reaches handleMenuCategories through
        // responseListener. A table with any row is used as it stands, so new server categories
        // are not fetched while it holds data.
        if (MenuCategoryList.size() == 0) {
            try {
                JSONObject paramObject = new JSONObject();
                paramObject.put("AppId", appId);
                paramObject.put("GetAction","GetNewMenuCategories");
                paramObject.put("LocationId", savedLocationId);
                paramObject.put("OrderType", "");
                ApiRequest2 queue = new ApiRequest2();
                queue.post(responseListener, paramObject, "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=YOUR_API_KEY", "GetNewMenuCategories");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else  {
            // Each stored row becomes a CategoryItem with its name, thumbnail URL, id and image,
            // in the order getCategories returns them, the same mapping handleMenuCategories uses.
            for (int i = 0; i < MenuCategoryList.size(); i++) {
                CategoryItem item = new CategoryItem();
                item.setCategory(MenuCategoryList.get(i).name);
                item.setThumbnailurl(MenuCategoryList.get(i).thumbnailUrl);
                item.setCatId(MenuCategoryList.get(i).id);
                item.setImage(MenuCategoryList.get(i).image);
                categoryItems.add(i, item);
            }
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
            recyclerView.setLayoutManager(layoutManager);
            MenuCategoryAdapter navMyAdapter = new MenuCategoryAdapter(categoryItems, requireActivity());
            recyclerView.setAdapter(navMyAdapter);
            AppController.hideProgress();

        }

        // userId is non-null only after a Usertrue sign-in, so it alone decides between the
        // account label and icon and the sign-in label and icon.
        if(userId!= null){
            signinText.setText("My Account");

            signinImage.setImageResource(R.drawable.myaccount);
        }else {
            signinText.setText("Sign in");
            signinImage.setImageResource(R.drawable.signin);
        }

        // The row is disabled on tap so repeated taps cannot start several lookups. It is enabled
        // again by onStart when the screen returns, by either permission callback, and by the back
        // key of the offline dialog.
        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutLayout.setEnabled(false);
                // Internet_Service.isOnline is a static flag read without a new check. When it is
                // false, the no-internet dialog offers a retry, which checks connectivity through
                // DialogHelper.isConnected before opening About.
                if (Internet_Service.isOnline) {
                    openPageByType("About");
                } else {
                    DialogHelper.showNoInternetDialog(
                            requireActivity(),
                            fontStyle,
                            buttonFontStyle,

                            tabColor, homeButtonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor
                    );
                    // DialogHelper.retryButton and DialogHelper.dialog are static members that
                    // refer to the dialog just shown, so these listeners must be attached after
                    // showNoInternetDialog returns. Retry proceeds only when connected; otherwise
                    // the dialog stays open and the row stays disabled.
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (DialogHelper.isConnected(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                openPageByType("About");
                            }

                        }
                    });

                    // The key listener returns true for every key, so the dialog consumes all key
                    // presses. Back re-enables the About row and dismisses the dialog; any other
                    // key does nothing.
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                aboutLayout.setEnabled(true);

                                DialogHelper.dialog.dismiss();

                            }
                            return true;
                        }
                    });
                }

            }
        });

        // Opens CustomApp_Home with KEY_DUMMY set to My Account, whether or not a user is signed
        // in. That screen reads the extra to decide what to show.
        signinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isOnline) {
                    Intent callIntent = new Intent(requireActivity(), CustomApp_Home.class);
                    callIntent.putExtra("KEY_DUMMY", "My Account");
                    startActivity(callIntent);
                } else {

                    DialogHelper.showNoInternetDialog(
                            requireActivity(),
                            fontStyle,
                            buttonFontStyle,

                            tabColor, homeButtonTextColor,
                            buttonShadowColor, buttonOpacity, buttonHighlightColor
                    );
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (DialogHelper.isConnected(requireActivity())) {
                                DialogHelper.dialog.cancel();

                                Intent callIntent = new Intent(requireActivity(), CustomApp_Home.class);
                                callIntent.putExtra("KEY_DUMMY", "My Account");
                                startActivity(callIntent);
                            }

                        }
                    });

                    // Unlike the About dialog, Back here only dismisses, because the sign-in row
                    // is never disabled.
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {

                                DialogHelper.dialog.dismiss();

                            }
                            return true;
                        }
                    });

                }

            }
        });


        // Any non-empty BodyFontWeight, whatever its value, makes both labels bold.
        String bodyfontWeight = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("BodyFontWeight", "");

        // fontStyle is matched, ignoring case, against eight names, each mapped to a font file in
        // the app assets. The same mapping is repeated for the two dialogs in openPage, so a new
        // font name has to be added in all three places.
        if (!fontStyle.equalsIgnoreCase("")) {
            fontPath = null;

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

            // Any font name not listed above leaves fontPath null, and the default typeface is
            // used.
            typeface = fontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), fontPath);

            // A null typeface passed with BOLD makes TextView fall back to the default family in
            // bold, so an unknown font name still honours the weight.
            if (!bodyfontWeight.equalsIgnoreCase("")) {

                signinText.setTypeface(typeface, Typeface.BOLD);
                aboutText.setTypeface(typeface, Typeface.BOLD);

            } else {

                signinText.setTypeface(typeface);

                aboutText.setTypeface(typeface);
            }
        } else {

            if (!bodyfontWeight.equalsIgnoreCase("")) {

                signinText.setTypeface(null, Typeface.BOLD);
                aboutText.setTypeface(null, Typeface.BOLD);

            }

        }

        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and a set of colour names, and
        // it throws IllegalArgumentException for anything else. ForeColor and TabColor must be
        // stored in one of those forms.
        if (!foreColor.equalsIgnoreCase(""))
        {
            signinText.setTextColor(Color.parseColor(foreColor));
            aboutText.setTextColor(Color.parseColor(foreColor));
        }

        if (!tabColor.equalsIgnoreCase(""))
        {

            // tabColor tints the two divider lines and, through colour filters, both row icons.
            topDivider.setBackgroundColor(Color.parseColor(tabColor));
            bottomDivider.setBackgroundColor(Color.parseColor(tabColor));
            signinImage.setColorFilter(Color.parseColor(tabColor));
            aboutImage.setColorFilter(Color.parseColor(tabColor));
        }

        // Auto-open path; the value CURRENT means there is nothing to open. This lookup uses
        // LISTICONSNAVIGATIONMENU, not LISTICONS. It needs PageType to equal currentPageType and
        // PageName to equal currentPageId, both case-sensitive, so two entries of the same type
        // are told apart by name.
        if (!currentPageType.equalsIgnoreCase("CURRENT")) {


            boolean found = false;

            String currentpagetype = currentPageType;
            String currentpageid = currentPageId;

            AppController.showProgress(requireActivity());
            SharedPreferences sharedPref1 = PreferenceManager.getDefaultSharedPreferences(
                    requireActivity());
            Gson gson1 = new Gson();
            // The JSON is parsed, with the type supplied by LocationTypeListResponse, into a list
            // of string maps. It must have been stored beforehand, since a null string yields a
            // null list.
            String json1 = sharedPref1.getString("LISTICONSNAVIGATIONMENU", null);
            ArrayList<HashMap<String, String>> arrayList1 = gson1.fromJson(json1,
                    new LocationTypeListResponse(this).getType());

            for (int i = 0; i < arrayList1.size(); i++) {

                pageId = arrayList1.get(i).get("PageId");
                pageName = arrayList1.get(i).get("PageName");
                pageType = arrayList1.get(i).get("PageType");
                // Unlike openPageByType, each entry's Type is copied into itemType as well. That
                // is how OrderType entries are recognised below and in openPage.
                itemType = arrayList1.get(i).get("Type");
                if (pageType.equals(currentpagetype)&&pageName.equals(currentpageid)) {
                    pageContent = arrayList1.get(i).get("PageContent");
                    pageId = arrayList1.get(i).get("PageId");
                    pageName = arrayList1.get(i).get("PageName");
                    pageType = arrayList1.get(i).get("PageType");
                    itemType = arrayList1.get(i).get("Type");
                    found = true;

                    break;
                }
            }



            if(found==true){


                // Besides the four named page types, any entry whose Type is OrderType goes
                // through checkOrderTypeAvailability, with its page type as the order type. For
                // example, an entry typed Drive Thru sends OrderType=Drive%20Thru.
                if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup")
                        || pageType.equalsIgnoreCase("Order Delivery") || itemType.equalsIgnoreCase("OrderType") ) {
                    if (pageType.equalsIgnoreCase("Menu")) {

                        fetchMenuColors();

                    } else {
                        checkOrderTypeAvailability(pageType);
                    }
                }

                else if (pageType.equalsIgnoreCase("Directions")) {

                    fetchLocationAddress();

                } else {
                    fetchPageSettings();
                }
            }
        }



        // The view is returned while any chain started above is still running. openPage later
        // starts the target activity from a network callback.
        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }

    /**
     * Runs each time the fragment becomes visible again, including on return from an opened page.
     * It re-enables the About row and sets the static MenuCategoryAdapter.CanNavigate back to
     * true.
     */
    @Override
    public void onStart() {
        super.onStart();
        aboutLayout.setEnabled(true);
        MenuCategoryAdapter.CanNavigate = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Updates stop while the fragment is paused and restart in onResume, in both cases only when
     * locationPermitted is true.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (locationPermitted)
            removeLocationUpdates();
    }

    @Override
    public void onResume() {
        // Restarts updates on the main looper with the same request and callback, so the callback
        // runs on the UI thread.
        super.onResume();
        if (locationPermitted)
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Requests the menu branding for this app and location with a GET whose query is built by
     * concatenation. With appId A1 and locationId L9, the path ends in
     * AppId=A1&LocationId=L9&Platforms=CustomApp&ActionType=munchem. The values are not
     * URL-encoded, so they must not contain characters such as & or spaces. The reply is routed by
     * key to saveMenuColors, which continues the chain.
     */
    public void fetchMenuColors() {
        try {
            StringBuilder str = new StringBuilder();
            str.append("RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=");
            str.append(appId);
            str.append("&LocationId=");
            str.append(locationId);
            str.append("&Platforms=CustomApp&ActionType=munchem");
            String paramObject = str.toString();
            ApiRequest q = new ApiRequest();
            q.get(responseListener, paramObject, "GetMenuColorsByAppId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One listener serves every ApiRequest and ApiRequest2 call in this class. The key passed with
     * each request picks the handler, compared ignoring case, and a key not listed here is
     * ignored. Exceptions other than the JSONException each handler catches for itself are caught
     * and logged here, and that ends the chain without opening a page.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String key) {
            try {

                if(key.equalsIgnoreCase("GetMenuColorsByAppId")){
                    saveMenuColors(response);
                }else if(key.equalsIgnoreCase("GetPageSettingsByPageType")){
                    savePageStyles(response);

                }else if(key.equalsIgnoreCase("RestaurantLocationAddressByLocationId")){
                    saveLocationAddress(response);

                }else if(key.equalsIgnoreCase("GetNewMenuCategories")){
                    handleMenuCategories(response);

                }else if(key.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")){
                    handlePickUpSettings(response);

                }




            }catch (Exception e){
                e.printStackTrace();
            }


        }

        // A failed request only hides the progress indicator. The chain stops, no page opens, and
        // an About row disabled by the tap stays disabled until onStart.
        @Override
        public void onError() {
            AppController.hideProgress();
        }
    };

    /**
     * Replaces the MenuColorssettings1 preferences with the branding in MenuBrandingList, then
     * requests page settings. The file is cleared and committed first, so keys absent from this
     * reply do not survive from an earlier one. Length records the entry count.
     */
    public void saveMenuColors(JSONObject response){
        try {
            String payInStore = "false",  payInStoreUrl = "";
            SharedPreferences themesettings = (requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE));
            SharedPreferences.Editor editor3 = themesettings.edit();
            editor3.clear();
            editor3.commit();
            JSONObject alertData;
            JSONArray responseArry = response.getJSONArray("MenuBrandingList");
            // An empty array writes only Length as 0. No colour or theme key is written, so
            // readers such as openPage get their defaults, and the menu theme reads as empty.
            if (responseArry.length() != 0) {

                String val = String.valueOf(responseArry.length());
                editor3.putInt("Length", responseArry.length());
                editor3.commit();
                // Every entry overwrites the same static fields, so only the last entry's values
                // are saved. With two entries whose EvenRowColor values are #111111 and #222222,
                // #222222 is stored.
                for (int i = 0; i < responseArry.length(); i++) {
                    alertData = responseArry.getJSONObject(i);
                    // The promo flag falls back to false and the promo URL to empty text when the
                    // key is absent or JSON null.
                    if (alertData.has("PromoImageActive") && !alertData.isNull("PromoImageActive") && !TextUtils.isEmpty("PromoImageActive")) {
                        payInStore = alertData.getString("PromoImageActive");
                    }else {
                        payInStore = "false";
                    }
                    if (alertData.has("PromoImageURL") && !alertData.isNull("PromoImageURL") && !TextUtils.isEmpty("PromoImageURL")) {
                        payInStoreUrl = alertData.getString("PromoImageURL");
                    }else {
                        payInStoreUrl = "";
                    }
                    // A colour field becomes empty only when its key is absent or JSON null. A
                    // present value is trimmed, so " #FFFFFF " is stored as #FFFFFF. The static
                    // field keeps the value for other readers.
                    if (alertData.isNull("EvenRowColor") || TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = "";
                    } else {
                        evenRowColor = alertData.getString("EvenRowColor");
                        evenRowColor = evenRowColor.trim();
                    }
                    if (alertData.isNull("EvenRowTextColor") || TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = "";
                    } else {
                        evenRowTextColor = alertData.getString("EvenRowTextColor");
                        evenRowTextColor = evenRowTextColor.trim();
                    }
                    if (alertData.isNull("OddRowColor") || TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = "";
                    } else {
                        oddRowColor = alertData.getString("OddRowColor");
                        oddRowColor = oddRowColor.trim();
                    }
                    if (alertData.isNull("OddRowTextColor") || TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = "";
                    } else {
                        oddRowTextColor = alertData.getString("OddRowTextColor");
                        oddRowTextColor = oddRowTextColor.trim();
                    }
                    if (alertData.isNull("SectionBarColor") || TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = "";
                    } else {
                        sectionBarColor = alertData.getString("SectionBarColor");
                        sectionBarColor = sectionBarColor.trim();
                    }
                    if (alertData.isNull("SectionBarTextColor") || TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = "";
                    } else {
                        sectionBarTextColor = alertData.getString("SectionBarTextColor");
                        sectionBarTextColor = sectionBarTextColor.trim();
                    }
                    if (alertData.isNull("MobileItemTheme") || TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = "";
                    } else {
                        menuTheme = alertData.getString("MobileItemTheme");
                        menuTheme = menuTheme.trim();
                    }
                    if (alertData.isNull("OptionBgColor") || TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = "";
                    } else {
                        optionBgColor = alertData.getString("OptionBgColor");
                        optionBgColor = optionBgColor.trim();
                    }
                    if (alertData.isNull("OptionTextColor") || TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = "";
                    } else {
                        optionTextColor = alertData.getString("OptionTextColor");
                        optionTextColor = optionTextColor.trim();
                    }
                    if (alertData.isNull("ButtonBgColor") || TextUtils.isEmpty("ButtonBgColor")) {
                        buttonBgColor = "";
                    } else {
                        buttonBgColor = alertData.getString("ButtonBgColor");
                        buttonBgColor = buttonBgColor.trim();
                    }
                    if (alertData.isNull("ButtonTextColor") || TextUtils.isEmpty("ButtonTextColor")) {
                        buttonTextColor = "";
                    } else {
                        buttonTextColor = alertData.getString("ButtonTextColor");
                        buttonTextColor = buttonTextColor.trim();
                    }
                    if (alertData.isNull("ItemPriceColor") || TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = "";
                    } else {
                        itemPriceColor = alertData.getString("ItemPriceColor");
                        itemPriceColor = itemPriceColor.trim();
                    }
                    if (alertData.isNull("ItemPriceFont") || TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = "";
                    } else {
                        itemPriceFont = alertData.getString("ItemPriceFont");
                        itemPriceFont = itemPriceFont.trim();
                    }
                    if (alertData.isNull("ItemDivideColor") || TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = "";
                    } else {
                        itemDivideColor = alertData.getString("ItemDivideColor");
                        itemDivideColor = itemDivideColor.trim();
                    }

                }

                // Keys are written under the names readers expect, and some differ from the field
                // names. optionBgColor is stored as OptionBGColor and buttonBgColor as
                // ButtonBGColor. menuTheme is stored as MenuTheme, the key openPage reads to pick
                // a layout.
                editor3.putString("EvenRowColor", evenRowColor);
                editor3.putString("EvenRowTextColor", evenRowTextColor);
                editor3.putString("OddRowColor", oddRowColor);
                editor3.putString("OddRowTextColor", oddRowTextColor);
                editor3.putString("SectionBarColor", sectionBarColor);


                editor3.putString("SectionBarTextColor", sectionBarTextColor);
                editor3.putString("MenuTheme", menuTheme);

                editor3.putString("OptionBGColor", optionBgColor);
                editor3.putString("OptionTextColor", optionTextColor);

                editor3.putString("ButtonTextColor", buttonTextColor);
                editor3.putString("ButtonBGColor", buttonBgColor);

                editor3.putString("ItemPriceColor", itemPriceColor);
                editor3.putString("ItemPriceFont", itemPriceFont);
                editor3.putString("ItemDivideColor", itemDivideColor);

                editor3.putString("PromoImageActive", payInStore);


                editor3.putString("PromoImageURL", payInStoreUrl);
                editor3.commit();

            } else {

                String val = String.valueOf(responseArry.length());
                editor3.putInt("Length", responseArry.length());
                editor3.commit();
            }
            // Runs for empty and non-empty arrays alike. A JSONException, for example when
            // MenuBrandingList is absent, skips this call and the chain ends here.
            fetchPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts GetPageSettingsByPageType for the static pageType, which must still hold the page
     * being opened when this runs. The reply goes to savePageStyles, which then calls openPage.
     */
    public void fetchPageSettings(){
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("AppId", appId);
            paramObject.put("GetAction","GetPageSettingsByPageType");
            paramObject.put("PageName", pageType);
            paramObject.put("Id", "00000000-0000-0000-0000-000000000000");
            ApiRequest2 request = new ApiRequest2();
            request.post(responseListener, paramObject, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the PageStyles preferences with the settings in GetPageSettingsDetails, then opens
     * the page. Each key gets a PageStyles prefix, and a JSON null becomes an empty string. As in
     * saveMenuColors, each entry overwrites the same keys, so the last entry wins.
     */
    public void savePageStyles(JSONObject response)
    {
        try {
            SharedPreferences themesettings = (requireActivity().getSharedPreferences("PageStyles", Context.MODE_PRIVATE));
            SharedPreferences.Editor editor3 = themesettings.edit();
            editor3.clear();
            editor3.commit();
            JSONObject alertData;
            JSONArray responseArry = response.getJSONArray("GetPageSettingsDetails");
            if (responseArry.length() != 0) {
                // Each entry's values go into the same editor, so after the loop the editor holds
                // the last entry's value for every key.
                for (int i = 0; i < responseArry.length(); i++) {
                    alertData = responseArry.getJSONObject(i);

                    // isNull covers both an absent key and a JSON null, so getString is reached
                    // only for a value that is present.
                    if (alertData.isNull("BackgroundColor")) {
                        editor3.putString("PageStylesBackgroundColor", "");
                    } else {
                        editor3.putString("PageStylesBackgroundColor", alertData.getString("BackgroundColor"));
                    }
                    if (alertData.isNull("BackgroundImageUrl")) {
                        editor3.putString("PageStylesBackgroundImageUrl", "");
                    } else {
                        editor3.putString("PageStylesBackgroundImageUrl", alertData.getString("BackgroundImageUrl"));
                    }
                    if (alertData.isNull("BodyFont")) {
                        editor3.putString("PageStylesBodyFont", "");
                    } else {
                        editor3.putString("PageStylesBodyFont", alertData.getString("BodyFont"));
                    }
                    if (alertData.isNull("BodyTextColor")) {
                        editor3.putString("PageStylesBodyTextColor", "");
                    } else {
                        editor3.putString("PageStylesBodyTextColor", alertData.getString("BodyTextColor"));
                    }
                    if (alertData.isNull("ButtonColor")) {
                        editor3.putString("PageStylesButtonColor", "");
                    } else {
                        editor3.putString("PageStylesButtonColor", alertData.getString("ButtonColor"));
                    }
                    if (alertData.isNull("ButtonHighlightColor")) {
                        editor3.putString("PageStylesButtonHighlightColor", "");
                    } else {
                        editor3.putString("PageStylesButtonHighlightColor", alertData.getString("ButtonHighlightColor"));
                    }

                    if (alertData.isNull("ButtonOpacity")) {
                        editor3.putString("PageStylesButtonOpacity", "");
                    } else {
                        editor3.putString("PageStylesButtonOpacity", alertData.getString("ButtonOpacity"));
                    }
                    if (alertData.isNull("ButtonShadowColor")) {
                        editor3.putString("PageStylesButtonShadowColor", "");
                    } else {
                        editor3.putString("PageStylesButtonShadowColor", alertData.getString("ButtonShadowColor"));
                    }
                    if (alertData.isNull("ButtonTextColor")) {
                        editor3.putString("PageStylesButtonTextColor", "");
                    } else {
                        editor3.putString("PageStylesButtonTextColor", alertData.getString("ButtonTextColor"));
                    }
                    if (alertData.isNull("ButtonTextFont")) {
                        editor3.putString("PageStylesButtonTextFont", "");
                    } else {
                        editor3.putString("PageStylesButtonTextFont", alertData.getString("ButtonTextFont"));
                    }
                    if (alertData.isNull("ButtonType")) {
                        editor3.putString("PageStylesButtonType", "");
                    } else {
                        editor3.putString("PageStylesButtonType", alertData.getString("ButtonType"));
                    }
                    if (alertData.isNull("ShowTitle")) {
                        editor3.putString("PageStylesShowTitle", "");
                    } else {
                        editor3.putString("PageStylesShowTitle", alertData.getString("ShowTitle"));
                    }
                    if (alertData.isNull("TextColor")) {
                        editor3.putString("PageStylesTextColor", "");
                    } else {
                        editor3.putString("PageStylesTextColor", alertData.getString("TextColor"));
                    }
                    if (alertData.isNull("TitleBarColor")) {
                        editor3.putString("PageStylesTitleBarColor", "");
                    } else {
                        editor3.putString("PageStylesTitleBarColor", alertData.getString("TitleBarColor"));
                    }
                    if (alertData.isNull("TitleBarFont")) {
                        editor3.putString("PageStylesTitleBarFont", "");
                    } else {
                        editor3.putString("PageStylesTitleBarFont", alertData.getString("TitleBarFont"));
                    }
                    if (alertData.isNull("CommonSettings")) {
                        editor3.putString("PageStylesCommonSettings", "");
                    } else {
                        editor3.putString("PageStylesCommonSettings", alertData.getString("CommonSettings"));
                    }
                    if (alertData.isNull("PageName")) {
                        editor3.putString("PageStylesPageName", "");
                    } else {
                        editor3.putString("PageStylesPageName", alertData.getString("PageName"));
                    }

                }

                editor3.commit();

            }else {

                // With an empty array every PageStyles key is left empty. The clear committed
                // above already guarantees that readers see no style from an earlier page.
                editor3.putString("PageStylesBackgroundColor", "");
                editor3.putString("PageStylesBackgroundImageUrl", "");
                editor3.putString("PageStylesBodyFont", "");
                editor3.putString("PageStylesBodyTextColor", "");
                editor3.putString("PageStylesButtonColor", "");
                editor3.putString("PageStylesButtonHighlightColor", "");
                editor3.putString("PageStylesButtonOpacity", "");
                editor3.putString("PageStylesButtonShadowColor", "");
                editor3.putString("PageStylesButtonTextColor", "");
                editor3.putString("PageStylesButtonTextFont", "");
                editor3.putString("PageStylesButtonType", "");
                editor3.putString("PageStylesShowTitle", "");
                editor3.putString("PageStylesTextColor", "");
                editor3.putString("PageStylesTitleBarColor", "");
                editor3.putString("PageStylesTitleBarFont", "");
                editor3.putString("PageStylesCommonSettings", "");
                editor3.putString("PageStylesPageName", "");

            }

            // The arguments are the static page fields, so the page opened is whatever the last
            // lookup stored, which may not be the one that started this request.
            openPage(pageContent, pageType, pageId, itemType);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the saved locationId to get the store address. The reply goes to saveLocationAddress,
     * which stores it in address2 and continues with the page-settings request.
     */
    public void fetchLocationAddress(){
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("LocationId", locationId);
            ApiRequest2 request = new ApiRequest2();
            request.post(responseListener, paramObject, "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY", "RestaurantLocationAddressByLocationId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds address2 from the Address object of the entries in AppLocationsList. Each entry
     * overwrites the four parts, so the last entry is used. An entry without an Address object
     * makes getJSONObject throw JSONException, which skips the page-settings request.
     */
    public void saveLocationAddress(JSONObject response){
        try {
            JSONObject alertData;
            JSONArray responseArry = response.getJSONArray("AppLocationsList");
            if (responseArry.length() != 0) {
                String add1 ="", city = "", state = "", zipcode = "";
                for (int i = 0; i < responseArry.length(); i++) {
                    alertData = responseArry.getJSONObject(i);
                    alertData = alertData.getJSONObject("Address");
                    // A JSON null part becomes empty text. With Line1 L1, City C, State S and Zip
                    // Z the result is L1,C,S,Z, and with City null it is L1,,S,Z.
                    if (alertData.isNull("City")) {
                        city = "";
                    } else {
                        city = alertData.getString("City");
                    }
                    if (alertData.isNull("Line1")) {
                        add1 = "";
                    } else {
                        add1 = alertData.getString("Line1");
                    }
                    if (alertData.isNull("State")) {
                        state = "";
                    } else {
                        state = alertData.getString("State");
                    }
                    if (alertData.isNull("Zip")) {
                        zipcode = "";
                    } else {
                        zipcode = alertData.getString("Zip");
                    }
                }
                // Set only when the array has entries; an empty array leaves address2 as it was.
                address2 = add1 + "," + city + "," + state + "," + zipcode;
            }
            // Continues the Directions chain to the page-style request and then openPage, whose
            // Directions branch starts the location permission step.
            fetchPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks PackageManager for the named package's info. NameNotFoundException means the package is
     * not installed, and the method returns false.
     */
    public final boolean isPackageInstalled(String package_name) {
        PackageManager pm = requireActivity().getPackageManager();
        try {
            pm.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the activity for the page type and passes user, app and location details as extras.
     * Branches are tested in order and the first match wins, so an Html page is tested for
     * [CompanyProducts] before [CompanyServices]. Surveys and Menu start and return inside their
     * branch. Directions, and some Loyalty and web cases, return without starting anything. Every
     * other path assigns intent and reaches the single startActivity at the end.
     */
    public final void openPage(String pageContent, String pageType, String pageId, String itemType) {

        Intent intent = null;
        AppController.hideProgress();
        if (pageType.equalsIgnoreCase("Surveys")) {
            intent = new Intent(requireActivity(), SurveysList.class);
            // Null extras are put explicitly, so the receiving activity finds each key present
            // with a null value rather than absent.
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            // The user extras are null unless onCreate loaded a Usertrue sign-in.
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);
            startActivity(intent);
            return;

        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            intent = new Intent(requireActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "Search Locations");


        } else if (pageType.equalsIgnoreCase("Hours")) {
            intent = new Intent(requireActivity(), HoursActivity.class);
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
            intent.putExtra("PageName", pageName);


            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);


        } else if (pageType.equalsIgnoreCase("About")) {
            intent = new Intent(requireActivity(), AboutUs.class);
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
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);


            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);

        }else if (pageType.equalsIgnoreCase("Careers")) {

            intent = new Intent(requireActivity(), RestaurantCareers.class);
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
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", pageId);


        } else if (pageType.equalsIgnoreCase("Preferences")) {

            intent = new Intent(requireActivity(), UserPreferences.class);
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
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);

        }  else if (pageType.equalsIgnoreCase("Directions")) {

            // Directions needs the maps app package. When it is present, location permission is
            // requested and the route is started later by AddressHandler; otherwise an alert is
            // shown. An exception from the permission request is logged and nothing opens.
            if (isPackageInstalled("com.google.android.apps.maps")) {
                try {
                    requestLocationPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertHelper.showAlert(requireActivity(),"Google maps app is not installed in your device.",fontStyle);
            }
            return;

        } else if (pageType.equalsIgnoreCase("Videos")) {


            intent = new Intent(requireActivity(), VideoActivity.class);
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
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);

        }  else if (pageType.equalsIgnoreCase("Order Pickup")) {

            // The order branches record the order type in MenuOrderType before picking an
            // activity: Pickup here, Delivery for Order Delivery and an empty value for Order.
            // clear committed first leaves the file with only OrderType.
            SharedPreferences myPrefs = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.clear();
            prefsEditor.commit();

            prefsEditor.putString("OrderType", "Pickup");
            prefsEditor.commit();

            // When the app_id resource equals app_id_lonestar, FoodOrderingLonestar opens whatever
            // the theme is. Otherwise the theme saved by saveMenuColors in this chain decides:
            // Grid and Lists open MenuListsActivityOrder, GridWithoutListNames opens
            // MenuGridOrderActivity, and any other value, including empty, opens FoodOrdering.
            String app_id = getString(R.string.app_id);

            if (app_id.equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                intent = new Intent(requireActivity(), FoodOrderingLonestar.class);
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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);

            } else {
                String theme = "";

                // The theme is read from the committed preferences, not from the static menuTheme,
                // and matched ignoring case, so grid and GRID both select the Grid layout.
                theme = requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if (theme.equalsIgnoreCase("Grid")) {

                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);

                } else if(theme.equalsIgnoreCase("Lists")){
                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                } else if(theme.equalsIgnoreCase("GridWithoutListNames")){
                    intent = new Intent(requireActivity(), MenuGridOrderActivity.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                } else {

                    intent = new Intent(requireActivity(), FoodOrdering.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }


            }

        } else if (pageType.equalsIgnoreCase("Order Delivery")) {

            SharedPreferences myPrefs = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.clear();
            prefsEditor.commit();

            prefsEditor.putString("OrderType", "Delivery");
            prefsEditor.commit();

            // Same activity choice as Order Pickup, including the app_id check; only the stored
            // OrderType value, Delivery, differs.
            String app_id = getString(R.string.app_id);

            if (app_id.equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                intent = new Intent(requireActivity(), FoodOrderingLonestar.class);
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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);

            } else {
                String theme = "";

                theme = requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if (theme.equalsIgnoreCase("Grid")) {

                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);

                } else if(theme.equalsIgnoreCase("Lists")){
                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }else if(theme.equalsIgnoreCase("GridWithoutListNames")){
                    intent = new Intent(requireActivity(), MenuGridOrderActivity.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                } else {

                    intent = new Intent(requireActivity(), FoodOrdering.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }
            }

        }

        else if (pageType.equalsIgnoreCase("Order")) {

            SharedPreferences myPrefs = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.clear();
            prefsEditor.commit();

            prefsEditor.putString("OrderType", "");
            prefsEditor.commit();

            // Same activity choice again, with an empty OrderType stored so that no order type is
            // preselected.
            String app_id = getString(R.string.app_id);

            if (app_id.equalsIgnoreCase(getString(R.string.app_id_lonestar))){
                intent = new Intent(requireActivity(), FoodOrderingLonestar.class);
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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);

            }else{
                String theme = "";

                theme = requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if (theme.equalsIgnoreCase("Grid")){

                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);

                } else if(theme.equalsIgnoreCase("Lists")){
                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }else if(theme.equalsIgnoreCase("GridWithoutListNames")){
                    intent = new Intent(requireActivity(), MenuGridOrderActivity.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                } else {

                    intent = new Intent(requireActivity(), FoodOrdering.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }
            }

        }

        else if (pageType.equalsIgnoreCase("Menu")) {
            // Menu pages use the browsing activities: Grid and Lists open MenuListsActivity,
            // GridWithoutListNames opens MenuGridOrderMenuActivity, and anything else opens
            // MenuActivity. No MenuOrderType value is written on this path, and there is no app_id
            // check.
            String theme = "";

            theme = requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
            if (theme.equalsIgnoreCase("Grid")){

                intent = new Intent(requireActivity(), MenuListsActivity.class);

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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);

            } else if(theme.equalsIgnoreCase("Lists")){
                intent = new Intent(requireActivity(), MenuListsActivity.class);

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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);
            }  else if(theme.equalsIgnoreCase("GridWithoutListNames")){
                intent = new Intent(requireActivity(), MenuGridOrderMenuActivity.class);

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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);
            }
            else {

                intent = new Intent(requireActivity(), MenuActivity.class);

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
                intent.putExtra("PageName", pageName);

                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", savedLocationId);
            }

            startActivity(intent);
            return;

        } else if (pageType.equalsIgnoreCase("Reserve Table")) {

            // Reserve Table also passes bgColor from Homesettings along with the page content.
            intent = new Intent(requireActivity(), TableListActivity.class);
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
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("bgColor", bgColor);
            intent.putExtra("LocationId", savedLocationId);


        } else if (pageType.equalsIgnoreCase("Talk")) {

            intent = new Intent(requireActivity(), TalkActivity.class);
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
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);


        } else if (pageType.equalsIgnoreCase("Contact")) {

            intent = new Intent(requireActivity(), ContactUs.class);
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
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);
        }

        else if (pageType.equalsIgnoreCase("Photos")) {

            intent = new Intent(requireActivity(), ImageActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);
        } else if (pageContent.contains("[CompanyProducts]")&& pageType.equalsIgnoreCase("Html")) {


            // Reached for Html pages whose content contains the [CompanyProducts] token. contains
            // is evaluated before the type test, so pageContent must be non-null for any page type
            // that gets this far down the chain.
            intent = new Intent(requireActivity(), BusinessProducts.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);
        } else if (pageType.equalsIgnoreCase("Events")) {
            intent = new Intent(requireActivity(), EventActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);
        }

          else if (pageType.equalsIgnoreCase("Notifications")) {
            intent = new Intent(requireActivity(), NotificationList.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);

        }

        else if (pageType.equalsIgnoreCase("Email Club")) {
            intent = new Intent(requireActivity(), EmailClub.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);

        }

        else if (pageType.equalsIgnoreCase("Text Club")) {
            intent = new Intent(requireActivity(), TextClub.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);

        }

        else if (pageType.equalsIgnoreCase("RSSFeed")) {
            intent = new Intent(requireActivity(), RssActivity.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);
        }


        else if (pageType.equalsIgnoreCase("Get Your Own App")) {
            intent = new Intent(requireActivity(), GetMyOwnMobileApp.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("LocationId", savedLocationId);


        }
        else if (pageContent.contains("[CompanyServices]")&& pageType.equalsIgnoreCase("Html")) {


            // An Html page containing [CompanyServices] lands here only if it did not also contain
            // [CompanyProducts], which is tested earlier.
            intent = new Intent(requireActivity(), CompanyServices.class);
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
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", savedLocationId);

        }
        else if (pageType.equalsIgnoreCase("Coupons") || pageType.equalsIgnoreCase("Special Offers")) {


            // Coupons and Special Offers share one activity. The PageType extra lets it tell them
            // apart.
            intent = new Intent(requireActivity(), CompanyCoupons.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", pageContent);
            intent.putExtra("PageType", pageType);
            intent.putExtra("PageName", pageName);

            intent.putExtra("AppId", appId);
            intent.putExtra("AppName", appName);
            intent.putExtra("LocationId", savedLocationId);

        }
        else if (pageType.equalsIgnoreCase("Re-Order")) {

            // Re-Order opens the My Orders screen of CustomApp_Home.
            intent = new Intent(requireActivity(), CustomApp_Home.class);
            intent.putExtra("KEY_DUMMY", "My Orders");

        }
        else if (itemType.equalsIgnoreCase("OrderType")) {
            // OrderType entries come only from the navigation-menu lookup. The listed names,
            // compared ignoring case, get the same choice as Order Pickup, including the app_id
            // check. Any other OrderType name skips that check and goes straight to the theme
            // choice. Both paths store Pickup as the MenuOrderType value.
            if(pageType.equalsIgnoreCase("CurbSide") ||pageType.equalsIgnoreCase("Inside the Restaurant")
                    || pageType.equalsIgnoreCase("Drive Thru") || pageType.equalsIgnoreCase("Hotel Room") ||
                    pageType.equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat")
                    || pageType.equalsIgnoreCase("Landmark")|| pageType.equalsIgnoreCase("On-Premise Delivery")) {
                SharedPreferences myPrefs = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.clear();
                prefsEditor.commit();

                prefsEditor.putString("OrderType", "Pickup");
                prefsEditor.commit();

                String app_id = getString(R.string.app_id);

                if (app_id.equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    intent = new Intent(requireActivity(), FoodOrderingLonestar.class);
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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);

                } else {
                    String theme = "";

                    theme = requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                    if (theme.equalsIgnoreCase("Grid")) {

                        intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                        intent.putExtra("PageName", pageName);

                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId", savedLocationId);

                    } else if(theme.equalsIgnoreCase("Lists")){
                        intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                        intent.putExtra("PageName", pageName);

                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId", savedLocationId);
                    } else if(theme.equalsIgnoreCase("GridWithoutListNames")){
                        intent = new Intent(requireActivity(), MenuGridOrderActivity.class);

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
                        intent.putExtra("PageName", pageName);

                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId", savedLocationId);
                    } else {

                        intent = new Intent(requireActivity(), FoodOrdering.class);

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
                        intent.putExtra("PageName", pageName);

                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId", savedLocationId);
                    }
                }
            } else {

                // Other custom order types: the same Pickup value and theme choice as above, but
                // without the FoodOrderingLonestar case.
                SharedPreferences myPrefs = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = myPrefs.edit();
                prefsEditor.clear();
                prefsEditor.commit();

                prefsEditor.putString("OrderType", "Pickup");
                prefsEditor.commit();

                String theme = "";

                theme = requireActivity().getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE).getString("MenuTheme", "");
                if (theme.equalsIgnoreCase("Grid")) {

                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);

                } else if(theme.equalsIgnoreCase("Lists")){
                    intent = new Intent(requireActivity(), MenuListsActivityOrder.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }else if(theme.equalsIgnoreCase("GridWithoutListNames")){
                    intent = new Intent(requireActivity(), MenuGridOrderActivity.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                } else {

                    intent = new Intent(requireActivity(), FoodOrdering.class);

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
                    intent.putExtra("PageName", pageName);

                    intent.putExtra("AppId", appId);
                    intent.putExtra("LocationId", savedLocationId);
                }
            }
        }
        else if (pageType.equalsIgnoreCase("Loyalty")) {

            // Reads the POINTS and MUNCHIES flags, each defaulting to NO. If both are NO, a notice
            // is shown and the method returns. Otherwise POINTS of YES wins, so YES and YES opens
            // Points and NO and YES opens Munchies. Any other mix, such as POINTS maybe and
            // MUNCHIES NO, returns without opening anything.
            String pointspleaseyn = "", munchipleaseyn = "";
            SharedPreferences sharedPref1234 = requireActivity().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
            pointspleaseyn = sharedPref1234.getString("POINTS", "NO");
            munchipleaseyn = sharedPref1234.getString("MUNCHIES", "NO");
            if (pointspleaseyn.equalsIgnoreCase("NO") && munchipleaseyn.equalsIgnoreCase("NO")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
                String message = "Loyalty not activated for this location";

                dialog.setMessage(message);

                dialog.setCancelable(false);
                dialog.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK sets MenuCategoryAdapter.CanNavigate back to true. Otherwise
                                // only onStart does that, and onStart does not run here because no
                                // activity opens.
                                MenuCategoryAdapter.CanNavigate = true;
                                dialog.cancel();

                            }
                        });
                AlertDialog alert = dialog.create();
                alert.show();

                TextView textView = (TextView) alert.findViewById(android.R.id.message);
                Button aa = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button bb = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                // Sizes are read in pixels and divided by the screen density to give dp values,
                // which setTextSize then treats as sp. A 48 px dimension at density 3.0 becomes
                // 16. The int cast drops any fraction, so 40 px at 3.0 gives 13.
                aa.setTextSize((int) (requireActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));

                bb.setTextSize((int) (requireActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                textView.setTextSize((int) (requireActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / requireActivity().getResources().getDisplayMetrics().density));


                // The dialog font follows the same eight-name mapping as onCreateView. An unknown
                // name gives a null typeface, which TextView treats as the default.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String dialogFontPath = null;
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

                    Typeface dialogTypeface = dialogFontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), dialogFontPath);


                    aa.setTypeface(dialogTypeface);
                    bb.setTypeface(dialogTypeface);
                    textView.setTypeface(dialogTypeface);
                }
                return;
            }
            else {

                if (pointspleaseyn.equalsIgnoreCase("YES")) {
                    intent = new Intent(requireActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Points");

                } else if (munchipleaseyn.equalsIgnoreCase("YES")) {

                    intent = new Intent(requireActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "Munchies");

                } else {
                    return;
                }
            }

        } else {

            // Content matched by RegexMatcher.matchesPattern with ^http.*$ is treated as a web
            // link, as are the Facebook, LinkedIn, Youtube, Twitter, Web and Instagram types. All
            // of these open in SocialNetwork, or show a notice when the content is empty, and then
            // return.
            boolean httpurlval= RegexMatcher.matchesPattern("^http.*$", pageContent);
            if (pageType.equalsIgnoreCase("Facebook") || pageType.equalsIgnoreCase("LinkedIn") ||
                    pageType.equalsIgnoreCase("Youtube") || pageType.equalsIgnoreCase("Twitter") || httpurlval ||pageType.equalsIgnoreCase("Web")
                    || pageType.equalsIgnoreCase("Instagram")) {

                // Only the named types can arrive here with empty content, because empty text
                // cannot match the http pattern. Such a type gets a dialog asking for its URL,
                // styled like the Loyalty notice.
                if(!pageContent.equalsIgnoreCase("")){

                    Intent callIntent = new Intent(requireActivity(), SocialNetwork.class);
                    callIntent.putExtra("PAGECONTENT", pageContent);
                    callIntent.putExtra("CompanyName", (String) null);
                    callIntent.putExtra("AppName", appName);
                    startActivity(callIntent);
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

                    builder.setCancelable(true);
                    builder.setMessage("Please Update your "+pageType+" Page URL in Storefront website.");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });

                    AlertDialog ad = builder.create();
                    ad.show();
                    TextView textView = (TextView) ad.findViewById(android.R.id.message);
                    Button aa = ad.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button bb = ad.getButton(DialogInterface.BUTTON_POSITIVE);

                    aa.setTextSize((int) (requireActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));

                    bb.setTextSize((int) (requireActivity().getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                    textView.setTextSize((int) (requireActivity().getResources().getDimension(R.dimen.alertdialog_message_text_size) / requireActivity().getResources().getDisplayMetrics().density));


                    if (!fontStyle.equalsIgnoreCase("")) {
                        String dialogFontPath = null;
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

                        Typeface dialogTypeface = dialogFontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), dialogFontPath);


                        aa.setTypeface(dialogTypeface);
                        bb.setTypeface(dialogTypeface);
                        textView.setTypeface(dialogTypeface);
                    }
                }


                return;

            } else {
                // Content that is only a bracketed token, such as [Gallery], or a token wrapped in
                // a one-character tag, such as <p>[Gallery]</p>, opens nothing. The tag pattern
                // accepts only one-character tag names, so <div>[Gallery]</div> goes on to
                // DefualtClass.
                boolean imgpatternVal =  RegexUtils.matchesTrimmed(pageContent, Pattern.compile("^<.>\\[.*]</.>$"));
                boolean defpatternVal =  RegexUtils.matchesTrimmed(pageContent, Pattern.compile("^\\[.*]$"));
                if(imgpatternVal == true ||defpatternVal==true){
                    return;

                } else {

                    // Every remaining page shows its content in DefualtClass, with bgColor and the
                    // app and location details as extras.
                    intent = new Intent(requireActivity(), DefualtClass.class);
                    intent.putExtra("PAGECONTENT", pageContent);
                    intent.putExtra("PageName", pageName);
                    intent.putExtra("CompanyName", (String) null);
                    intent.putExtra("EMPLOYEEUSERID", (String) null);
                    intent.putExtra("UserEmail", userEmail);
                    intent.putExtra("EMPLOYEENAME", (String) null);
                    intent.putExtra("EMPLOYEEMAILID", (String) null);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("FirstName", firstName);
                    intent.putExtra("LastName", lastName);
                    intent.putExtra("Logo", (String) null);
                    intent.putExtra("AddressId", (String) null);
                    intent.putExtra("KEY_COMPANYID", (String) null);
                    intent.putExtra("AppName",appName);
                    intent.putExtra("AppId", appId);
                    intent.putExtra("bgColor", bgColor);
                    intent.putExtra("LocationId", savedLocationId);
                }
            }
        }

        // Every branch that reaches this call has assigned intent. Branches that open nothing have
        // already returned.
        startActivity(intent);

    }

    /**
     * Asks the server whether an order type is available at the saved location. On a true or false
     * reply, it continues with the menu-branding request. A true reply also queues
     * GetAdvancedPickupSettingsByLocationId, whose handler sets the order type. A false reply
     * clears the stored type and OrderSession. Any other body ends the chain here.
     */
    public void checkOrderTypeAvailability(String pagetype){
        // Normalises capitalisation: pickup becomes Pickup, order pickup becomes Order Pickup and
        // DELIVERY becomes Delivery. Any other value, such as Drive Thru, is sent as given and
        // encoded below.
        if (pagetype.equalsIgnoreCase("PickUp")){
            pagetype = "Pickup";
        }
        else if (pagetype.equalsIgnoreCase("Order PickUp")){
            pagetype = "Order Pickup";
        }
        else if (pagetype.equalsIgnoreCase("Delivery")){
            pagetype = "Delivery";
        }
        else if (pagetype.equalsIgnoreCase("Order Delivery")){
            pagetype = "Order Delivery";
        }
        // The page type is encoded, so a value with spaces such as "Order Pickup" reaches the server whole.
        String url = requireActivity().getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/CheckOrderTypeAvailability?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&OrderType=" + Uri.encode(pagetype);
        // Volley sends the request off the main thread and delivers both listeners on it. A new
        // RequestQueue is created for each call.
        StringRequest stringrequestlocation = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        String responaseval = response;
                        // The body is compared as plain text, ignoring case, so a reply of TRUE
                        // counts as true.
                        if (responaseval.equalsIgnoreCase("true")) {
                            try {
                                JSONObject paramObject = new JSONObject();

                                paramObject.put("LocationId", locationId);
                                paramObject.put("Action", "GetAllOrderTypes");
                                ApiRequest2 request = new ApiRequest2();
                                request.post(responseListener, paramObject, "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY", "GetAdvancedPickupSettingsByLocationId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (responaseval.equalsIgnoreCase("false")){
                            // A false reply clears the order type in both places, so the menu
                            // opens without a preselected type.
                            SharedPreferences preferences = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("ORDERTYPE", "");
                            editor.apply();
                            OrderSession.orderTypeName = null;
                            OrderSession.orderTypeId = null;
                        }else {
                            return;
                        }

                        // Called right after the pickup request is queued, not from its reply. The
                        // branding chain and handlePickUpSettings therefore run independently, and
                        // either reply may arrive first.
                        fetchMenuColors();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; no page opens.
                error.printStackTrace();
            }
        }

        );
        Volley.newRequestQueue(requireActivity()).add(stringrequestlocation);
    }

    /**
     * Requests fine location through Dexter. On grant, locationPermitted becomes true and the
     * device settings are checked against settingsRequest. LocationUpdateSuccessHandler and
     * LocationSettingsFailureHandler2 receive the outcome, and they are registered with the
     * activity so the Tasks API drops them if it stops. On denial the About row is re-enabled, and
     * a permanent denial opens this app's system settings page.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(requireActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // The About row is re-enabled here because the Directions page may have
                        // been reached from the auto-open path or a tap.
                        aboutLayout.setEnabled(true);
                        locationPermitted = true;

                        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(settingsRequest);

                        locationSettingsResponseTask
                                .addOnSuccessListener(requireActivity(), new LocationUpdateSuccessHandler(HomeFragment2.this));
                        locationSettingsResponseTask
                                .addOnFailureListener(requireActivity(), new LocationSettingsFailureHandler2(HomeFragment2.this));

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        aboutLayout.setEnabled(true);
                        if (response.isPermanentlyDenied()) {
                            // The package name is a literal, so it must match the app's real
                            // application id for the settings page to belong to this app.
                            // FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
                            startActivity(new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }).check();
    }

    /**
     * Only code 100 with RESULT_CANCELED changes state. Every other combination, including
     * RESULT_OK, leaves locationPermitted as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the settings-resolution request. A cancelled result marks
        // location as not permitted, so later lifecycle calls skip removing updates.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {
                locationPermitted = false;
                return;
            }
        }
    }

    /**
     * Unregisters locationCallback from the fused client. The completion listener is registered
     * with the activity and does nothing. Callers check locationPermitted before calling.
     */
    @SuppressLint("MissingPermission")
    public void removeLocationUpdates() {
        locationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(requireActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * Receives the device address in a Message and launches a maps route from it to the store
     * address in address2. Only a message whose what is 1 carries data. Any other message leaves
     * str2 null, and the handler does nothing.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            int i = message.what;
            String str2 = null;
            // The fields come from the bundle keys address, city, state, localaddress and zipcode.
            // address is kept only to recognise the failure text below.
            if (i == 1) {
                Bundle bundle = message.getData();
                str2 = bundle.getString("address");
                String city = bundle.getString("city");
                String state = bundle.getString("state");
                String localaddress = bundle.getString("localaddress");
                String zipcode = bundle.getString("zipcode");
                String country = bundle.getString("country");


                // Parts are joined with comma and space, so A, B, C and D give A, B, C, D. An
                // absent bundle key contributes the text null.
                address = localaddress + ", " + city + ", " + state +
                        ", " + zipcode;
            }

            if (!TextUtils.isEmpty(str2)) {
                // This exact text, compared ignoring case, marks a failed address lookup and shows
                // an alert instead of a route.
                if (str2.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(requireActivity(),"Unable to get address, Please try again.",fontStyle);
                } else {

                    // address2 holds the store address from saveLocationAddress.
                    String templateUrl = "http://maps.google.com/maps?saddr=" + Uri.encode(address) + "&daddr=" + Uri.encode(address2);
                    // Both ends are encoded with Uri.encode, so A, B, C, D is sent as
                    // A%2C%20B%2C%20C%2C%20D. setClassName targets the maps app directly, and
                    // openPage checked that this app is installed before asking for permission.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(templateUrl));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Once the route is launched, updates stop and locationPermitted becomes
                    // false, so onResume does not restart them. A new Directions request asks for
                    // the permission again.
                    if (locationPermitted)
                        removeLocationUpdates();
                    locationPermitted = false;
                }
            }

        }
    }
}
