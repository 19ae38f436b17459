/*
 * Runs a landing screen. onCreate copies theme, sign-in and location values from SharedPreferences
 * into mostly static fields, and onCreateView styles the tag line, the sign-in row and the
 * start-order button, then asks for slider images. Opening a page is a chain of server calls
 * joined by responseListener, which routes each reply by its action-type string. A page is picked
 * from a saved JSON list, then menu branding, order-type availability or the address is fetched,
 * then page settings, and openPage starts the destination activity. The static page fields chosen
 * by the lookup are read again at the end of the chain.
 */
package app.order2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import alerts.AlertHelper;

import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;

import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import dialogs.DialogHelper;

import drawables.DrawableFactory;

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
import caltaDex.BusinessApp.others.MyScrollView;
import caltaDex.BusinessApp.utills.Internet_Service;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.order.LocationAccuracyChecker;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.OrderSession;
import app.order.RegexMatcher;
import app.order.RegexUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.gson.reflect.TypeToken;

/**
 * Fragment whose static fields hold the page, user and theme state shared by every instance, so a
 * new instance or a new lookup overwrites what an earlier one stored. The instance fields hold
 * views and location clients, which exist only after onCreateView has run; methods that touch
 * them, such as onResume or the responseListener handlers, assume the view was built.
 */
public class LandingFragment extends androidx.fragment.app.Fragment {

    /**
     * Menu branding colours filled by saveMenuColors from the last entry of the branding list,
     * trimmed, or set to an empty string when the reply has no value. savedLocationId is read in
     * onCreate and sent as the LocationId of the branding, address and order-type requests.
     */
    public static String evenRowColor, evenRowTextColor, oddRowColor, oddRowTextColor, sectionBarColor, sectionBarTextColor,
            optionBgColor, optionTextColor, menuButtonTextColor, menuButtonBgColor, itemPriceColor,
            itemPriceFont, itemDivideColor, savedLocationId;
    /**
     * Starts as an empty string so it isn't null before any branding reply. The openPage branches
     * read the stored MenuTheme preference through a local variable of the same name, not this
     * field.
     */
    public static String menuTheme = "";
    /**
     * Tag line text and colour from Homesettings; an empty or null tag line makes onCreateView
     * show appName instead.
     */
    public static String tagLine;
    public static String tagLineForeColor;
    public static String fontStyle;
    public static String buttonFontStyle;
    /**
     * Null unless the Signindetails flag is Usertrue. onCreateView hides the sign-in row when
     * userId is non-null, and openPage forwards all four values as extras to most destinations.
     */
    public static String userId, firstName, lastName, userEmail;
    /**
     * pageId, pageName, pageType, pageContent and pageKind describe the page picked by the latest
     * lookup loop. The loops overwrite them on every iteration, so after a loop with no match the
     * id, name and type hold the last entry's values, not the requested page.
     */
    public static String pageName, pageContent, appId, homeButtonTextColor, tabColor,
            appName, pageType, pageKind, foreColor, pageBgColor, pageId, menuLocationId;
    public static Typeface fontTypeface;
    /**
     * fontAssetPath is shared by the body font mapping and the button font mapping, so an
     * unrecognised button font name reuses the path the body mapping left. fullAddress is built by
     * AddressHandler. The button shadow, opacity and highlight strings restyle the start button on
     * every touch.
     */
    public static String fontAssetPath, fullAddress, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    /**
     * Taken from the CURRENT and CURRENT_ID arguments; unless currentPage is the literal CURRENT,
     * onCreateView opens the matching navigation page straight away.
     */
    public static String currentPage;
    public static String currentPageId;
    public MyScrollView scrollView;
    public LinearLayout bottomLayout;
    /**
     * Logo URL from the MyTheme1 preferences; an empty string means no logo is loaded.
     */
    public String appIcon;
    public ImageView appLogo;
    public TextView haveAccountText;
    public TextView signInText;
    public TextView tagLineText;
    public TextView startOrderText;
    public ImageView bottomImage;
    public ImageView topImage;
    public View dividerView;
    public LinearLayout signInLayout;
    /**
     * Destination for directions, built by saveLocationAddress as street, city, state and zip
     * joined by commas.
     */
    public String locationAddress;
    /**
     * Rebuilt on every slider reply and holds only entries with a non-empty Path; only the first
     * two paths are shown.
     */
    public ArrayList<HashMap<String, String>> sliderImages = new ArrayList<HashMap<String, String>>();
    /**
     * Location client, settings client, request and callback are created in onCreateView and used
     * only after requestLocationPermission reports a grant.
     */
    public FusedLocationProviderClient locationClient;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public com.google.android.gms.location.LocationCallback locationCallback;
    public Location lastLocation;
    /**
     * Boxed flag set to false in onCreateView, true when permission is granted, and false again
     * after maps opens or a request-code-100 result is cancelled. onPause and onResume use it to
     * decide whether to touch location updates.
     */
    public Boolean locationRequested;
    /**
     * Single listener shared by every ApiRequest and ApiRequest2 call here. The action-type string
     * passed with each request picks the handler, comparing names ignoring case, and an unknown
     * type does nothing. An exception thrown by a handler is only printed, so the chain stops
     * there and the start button is not re-enabled on that path.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject jsonObject, String actionType) {
            try {
                if (actionType.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(jsonObject);

                } else if (actionType.equalsIgnoreCase("GetPageSettingsByPageType")) {
                    savePageSettings(jsonObject);
                } else if (actionType.equalsIgnoreCase("RestaurantLocationAddressByLocationId")) {
                    saveLocationAddress(jsonObject);
                } else if (actionType.equalsIgnoreCase("GetSliderImages")) {
                    loadSliderImages(jsonObject);
                } else if (actionType.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")) {
                    applyPickupSettings(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // Re-enables the start-order button, which the click handler disables so a second tap
            // can't start another request chain while one is running.
            startOrderText.setEnabled(true);
        }

    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; all inputs
     * arrive through getArguments and SharedPreferences in onCreate.
     */
    public LandingFragment() {
    }

    /**
     * Static helper that moves location work onto the UI thread. It returns without work when the
     * fragment has no last fix, or when LocationUtils reports no latitude while
     * LocationAccuracyChecker reports the fix accurate. Otherwise it posts a LocationFetchRunnable
     * built around the given fragment.
     */
    public static void checkLocationAvailable(LandingFragment landingFragment) {
        if (landingFragment.lastLocation == null || (LocationUtils.hasNoLatitude(landingFragment.lastLocation) && LocationAccuracyChecker.isAccurate(landingFragment.lastLocation))) {
            return;
        }


        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        landingFragment.requireActivity().runOnUiThread(new LocationFetchRunnable(landingFragment));
    }

    // Picks the order type that matches the current page type from the location's order type settings.
    public void applyPickupSettings(JSONObject jsonObject) {
        // The page type is captured before ensureSession so that later comparisons use the
        // value this response was requested for.
        String originalPageType = LandingFragment.pageType;
        OrderSession.ensureSession();

        try {
            // getJSONArray throws JSONException when the key is missing; the catch below prints it
            // and the method ends without choosing an order type.
            JSONArray orderTypesArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (orderTypesArray.length() != 0) {
                for (int i = 0; i < orderTypesArray.length(); i++) {
                    JSONObject orderTypeObj = orderTypesArray.getJSONObject(i);
                    String orderTypeName = "";
                    String orderTypeId = "";

                    // A missing or empty name or Id keeps the empty-string default, and entries
                    // with an empty name are skipped by the check below.
                    if (orderTypeObj.has("CustomOrderTypeName") &&
                            !TextUtils.isEmpty(orderTypeObj.getString("CustomOrderTypeName"))) {
                        orderTypeName = orderTypeObj.getString("CustomOrderTypeName");
                    }

                    if (orderTypeObj.has("Id") &&
                            !TextUtils.isEmpty(orderTypeObj.getString("Id"))) {
                        orderTypeId = orderTypeObj.getString("Id");
                    }

                    if (!TextUtils.isEmpty(orderTypeName)) {
                        // A name equal to the page type, ignoring case, is taken at once. For
                        // example, pageType CurbSide and an entry named curbside store PickUp in
                        // ORDERTYPE, copy that entry's name and Id into OrderSession, and stop the
                        // loop. Any name match stores PickUp, whatever the type is.
                        if (orderTypeName.equalsIgnoreCase(originalPageType)) {
                            SharedPreferences sharedPref;
                            OrderSession.ensureSession();
                            sharedPref = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("ORDERTYPE", "PickUp");
                            editor.apply();
                            OrderSession.orderTypeName = orderTypeName;
                            OrderSession.orderTypeId = orderTypeId;
                            break;
                        } else {
                            // Entries whose name doesn't match are considered only when their Id
                            // equals the constant compared here; all others are passed over and
                            // the loop goes on.
                            if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                // For an Order Delivery page only an entry named Delivery is acted
                                // on; any other name leaves the loop running.
                                if (originalPageType.equalsIgnoreCase("Order Delivery")) {
                                    if (orderTypeName.equalsIgnoreCase("Delivery")) {
                                        OrderSession.ensureSession();
                                        // With an existing OrderSession.order, the Delivery type
                                        // is stored in ORDERTYPE and the session. Without one,
                                        // ORDERTYPE and both session fields are cleared instead.
                                        if (OrderSession.order != null) {
                                            SharedPreferences sharedPref;
                                            sharedPref = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPref.edit();
                                            editor.putString("ORDERTYPE", "Delivery");
                                            editor.apply();
                                            OrderSession.orderTypeName = orderTypeName;
                                            OrderSession.orderTypeId = orderTypeId;
                                        } else {
                                            SharedPreferences sharedPref;
                                            sharedPref = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPref.edit();
                                            editor.putString("ORDERTYPE", "");
                                            editor.apply();
                                            OrderSession.orderTypeName = null;
                                            OrderSession.orderTypeId = null;
                                        }
                                        // The clear is committed first, then the same editor
                                        // writes OrderType and commits again, so MenuOrderType
                                        // ends holding only OrderType set to Delivery. commit
                                        // writes synchronously, unlike the apply calls above.
                                        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("MenuOrderType",
                                                Context.MODE_PRIVATE);
                                        Editor edit = sharedPreferences.edit();
                                        edit.clear();
                                        edit.commit();

                                        edit.putString("OrderType", "Delivery");
                                        edit.commit();
                                        // Ends the loop after the Delivery entry, whichever of the
                                        // two session branches ran.
                                        break;
                                    }
                                } else if (originalPageType.equalsIgnoreCase("Order PickUp")) {

                                    if (orderTypeName.equalsIgnoreCase("Delivery") || orderTypeName.equalsIgnoreCase("Shipping"))
                                        continue;

                                    SharedPreferences sharedPref;
                                    sharedPref = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putString("ORDERTYPE", "PickUp");
                                    editor.apply();
                                    OrderSession.ensureSession();
                                    OrderSession.orderTypeName = orderTypeName;
                                    OrderSession.orderTypeId = orderTypeId;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Finds the first page in the LISTICONS preference whose PageType equals the requested type
     * exactly, case-sensitive, copies its fields into the static page fields, and starts the
     * matching request chain. The progress indicator is shown before the lookup. When nothing
     * matches, only the start button is re-enabled.
     */
    public void openPageByType(String pageTypeToOpen) {
        AppController.showProgress(requireActivity());
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(requireActivity());
        Gson jsonConverter = new Gson();
        java.lang.reflect.Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        // The stored value is a JSON array of string-to-string maps. Gson needs the TypeToken's
        // Type because the generic list type is erased at run time.
        ArrayList<HashMap<String, String>> al = jsonConverter.fromJson(prefs.getString("LISTICONS", null), type);
        boolean pageFound = false;
        // pageContent is set only on a match, so after a miss it keeps whatever an earlier lookup
        // stored.
        for (int i = 0; i < al.size(); i++) {
            pageId = al.get(i).get("PageId");
            pageName = al.get(i).get("PageName");
            pageType = al.get(i).get("PageType");
            if (pageType.equals(pageTypeToOpen)) {
                pageContent = al.get(i).get("PageContent");
                pageId = al.get(i).get("PageId");
                pageName = al.get(i).get("PageName");
                pageType = al.get(i).get("PageType");
                pageFound = true;

                break;
            }
        }
        if (pageFound == true) {
            // Menu goes through loadMenuBranding. Order, Order Pickup and Order Delivery first ask
            // the server whether that order type is available. Directions fetches the restaurant
            // address, and any other type goes straight to page settings. When each reply arrives
            // and parses, every path reaches openPage.
            if (pageType.equalsIgnoreCase("Menu")
                    || pageType.equalsIgnoreCase("Order")
                    || pageType.equalsIgnoreCase("Order Pickup")
                    || pageType.equalsIgnoreCase("Order Delivery")) {
                if (pageType.equalsIgnoreCase("Menu")) {
                    loadMenuBranding();
                } else {
                    checkOrderTypeAvailability(pageType);
                }

            } else if (pageType.equalsIgnoreCase("Directions")) {
                fetchLocationAddress();
            } else {
                fetchPageSettings();
            }
        } else {
            startOrderText.setEnabled(true);
        } // End of if for pagefound condition
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
        // These two arguments decide in onCreateView whether a navigation page opens right away.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        SharedPreferences prefs1 = requireActivity().getSharedPreferences(
                "MyTheme1", Context.MODE_PRIVATE);
        appIcon = prefs1.getString("AppIcon", "");
        // for theme settings
        SharedPreferences prefs = requireActivity().getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        String headerFont = prefs.getString("HeaderFontStyle", "");
        buttonFontStyle = prefs.getString("ButtonFontStyle", "");
        fontStyle = prefs.getString("FontStyle", "");
        tabColor = prefs.getString("TabColor", "");
        homeButtonTextColor = prefs.getString("ButtonTextColor", "");
        String bgImageUrl = prefs.getString("BgImage", "");
        String headerTextColor = prefs.getString("HeaderTextColor", "");
        foreColor = prefs.getString("ForeColor", "");
        pageBgColor = prefs.getString("bgColor", "");
        String checkTables = prefs.getString("CheckTables", "");
        String iconsEnable = prefs.getString("IconsEnable", "");
        appId = prefs.getString("AppId", "");
        String companyId = prefs.getString("CompanyId", "");
        buttonShadowColor = prefs.getString("ButtonShadowColor", "");
        buttonOpacity = prefs.getString("ButtonOpacity", "");
        buttonHighlightColor = prefs.getString("ButtonHighlightColor", "");
        appName = prefs.getString("AppName", "");
        String themeStyle = prefs.getString("ThemeStyle", "");
        String headerText = prefs.getString("Title", "");
        tagLine = prefs.getString("TagLine", "");
        String tagLineBgColor = prefs.getString("TagLineBGColor", "");
        tagLineForeColor = prefs.getString("TagLineForeColor", "");
        String bgImageOpacity = prefs.getString("BGImageOpacity", "");

        SharedPreferences signindet = requireActivity().getSharedPreferences("Signindetails",
                Context.MODE_PRIVATE);
        // signinval selects the user values. Only Usertrue loads the stored id, names and email.
        // Emptrue and any other value, including the empty default, set all four to null.
        String signinval = signindet.getString("signinval", "");
        if (signinval.equalsIgnoreCase("Emptrue")) {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else if (signinval.equalsIgnoreCase("Usertrue")) {

            SharedPreferences signinuserdet = requireActivity().getSharedPreferences(
                    "SigninUserdetails", Context.MODE_PRIVATE);

            // Each value defaults to an empty string, so a Usertrue flag with no stored UserId
            // still gives a non-null userId, and the sign-in row is hidden.
            userId = signinuserdet.getString("UserId", "");
            firstName = signinuserdet.getString("FirstName", "");
            lastName = signinuserdet.getString("LastName", "");
            userEmail = signinuserdet.getString("UserEmail", "");
        } else {
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        }

        SharedPreferences orderDetails = requireActivity().getSharedPreferences(
                "RestaurantName&Icon", Context.MODE_PRIVATE);

        // The same stored locationid feeds menuLocationId, sent as the LocationId extra to opened
        // activities, and savedLocationId, sent in server requests.
        menuLocationId = orderDetails.getString("locationid", "");

        savedLocationId = orderDetails.getString("locationid", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewInflater.inflateWithPermissiveStrictMode(inflater, R.layout.fragment_template15, container, false);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(requireActivity());

        String bizname = prefs.getString("LOCATIONNAME", "");
        // The toolbar belongs to the host activity, not to this layout, so it's looked up through
        // requireActivity.
        Toolbar toolbar = (Toolbar) requireActivity().findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.Title);
        // for theme settings
        SharedPreferences pref = requireActivity().getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        String headerTitle = pref.getString("HeaderTitle", "");
        // HeaderTitle takes priority; when it's empty, the title falls back to LOCATIONNAME from
        // the default SharedPreferences.
        if (!TextUtils.isEmpty(headerTitle)) {
            txtTitle.setText(headerTitle);
        } else {
            txtTitle.setText(bizname);
        }

        scrollView = (MyScrollView) view.findViewById(R.id.scrollView1);

        bottomLayout = (LinearLayout) view.findViewById(R.id.bottomlayout);
        haveAccountText = (TextView) view.findViewById(R.id.haveAnaccount);
        signInText = (TextView) view.findViewById(R.id.signin);
        tagLineText = (TextView) view.findViewById(R.id.tagLine);
        startOrderText = (TextView) view.findViewById(R.id.startOrder);
        bottomImage = (ImageView) view.findViewById(R.id.bottomImage);
        topImage = (ImageView) view.findViewById(R.id.topimage);
        dividerView = (View) view.findViewById(R.id.view1);
        RelativeLayout relativeLayout = (RelativeLayout) view
                .findViewById(R.id.relativelayout);
        appLogo = (ImageView) view.findViewById(R.id.Applogo);

        signInLayout = (LinearLayout) view.findViewById(R.id.signinlayout);
        ImageView imageView = (ImageView) view
                .findViewById(R.id.relativelayoutImage);

        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireActivity());
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(requireActivity());

        // The callback receives this fragment. locationRequested starts false, so onResume and
        // onPause leave location alone until a directions page gets permission.
        locationCallback = new LandingLocationCallback(this);
        locationRequested = false;

        // Updates are requested every 10000 ms, and the fastest interval of 5000 ms caps delivery
        // at one update every five seconds.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        // LocationRequestHelper.applyPriority gives the list passed to the settings builder, and
        // the request built above is then added to it.
        ArrayList<LocationRequest> locationRequests = LocationRequestHelper.applyPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }

        // checkLocationSettings tests this settings request after permission is granted, in
        // requestLocationPermission.
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();

        // INVISIBLE keeps the row's space in the layout, unlike GONE, so the screen doesn't shift
        // for signed-in users.
        if (userId != null) {
            signInLayout.setVisibility(View.INVISIBLE);
        } else {
            signInLayout.setVisibility(View.VISIBLE);
        }
        if (tagLine == null || tagLine.equalsIgnoreCase("")) {
            tagLineText.setText(appName);
        } else {
            tagLineText.setText(tagLine);
        }

        // Only an empty colour string is skipped here. Color.parseColor accepts values such as
        // #FF0000 and throws IllegalArgumentException for text it can't parse.
        if (!tagLineForeColor.equalsIgnoreCase("")) {
            tagLineText.setTextColor(Color.parseColor(tagLineForeColor));
            dividerView.setBackgroundColor(Color.parseColor(tagLineForeColor));
        }

        SharedPreferences prefss = requireActivity().getSharedPreferences(
                "Homesettings", Context.MODE_PRIVATE);
        String bodyFontStyle = prefss.getString("BodyFontWeight", "");
        scrollView.setScrolling(false);
        // Maps a font name to a bundled asset path. A name outside the eight listed leaves
        // fontAssetPath as it was, either a path set earlier or null, and a null typeface makes
        // the texts use the default font.
        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                fontAssetPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath = "fonts/franklin gothic book.ttf";
            }

            // The loaded typeface goes into a static field, so it stays shared after this view is
            // destroyed.
            fontTypeface = fontAssetPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(),
                    fontAssetPath);

            // Any non-empty BodyFontWeight value makes the three texts bold; the value itself
            // isn't inspected.
            if (bodyFontStyle.equalsIgnoreCase("")) {
                haveAccountText.setTypeface(fontTypeface);
                signInText.setTypeface(fontTypeface);
                tagLineText.setTypeface(fontTypeface);
            } else {
                haveAccountText.setTypeface(fontTypeface, Typeface.BOLD);
                signInText.setTypeface(fontTypeface, Typeface.BOLD);
                tagLineText.setTypeface(fontTypeface, Typeface.BOLD);
            }

        } else {
            // With no body font chosen, bold is still applied on the default typeface when
            // BodyFontWeight is set.
            if (!bodyFontStyle.equalsIgnoreCase("")) {
                haveAccountText.setTypeface(null, Typeface.BOLD);
                signInText.setTypeface(null, Typeface.BOLD);
                tagLineText.setTypeface(null, Typeface.BOLD);
            }

        }

        if (!foreColor.equalsIgnoreCase("")) {
            signInText.setTextColor(Color.parseColor(foreColor));
            haveAccountText.setTextColor(Color.parseColor(foreColor));
        }

        // Only the text true, in any case, makes the button bold; the empty test is already
        // covered by that comparison.
        String boldButton = prefss.getString("ButtonBold", "");
        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {

                fontAssetPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                fontAssetPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                fontAssetPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                fontAssetPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontAssetPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                fontAssetPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                fontAssetPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontAssetPath = "fonts/franklin gothic book.ttf";
            }

            // The button font uses the same mapping as the body. When the name isn't recognised,
            // the path left by the body font block is loaded.
            Typeface typeFace = fontAssetPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(),
                    fontAssetPath);
            if (!boldButton.equalsIgnoreCase("") && boldButton.equalsIgnoreCase("true"))
                startOrderText.setTypeface(typeFace, Typeface.BOLD);
            else
                startOrderText.setTypeface(typeFace);
        } else {
            if (!boldButton.equalsIgnoreCase("") && boldButton.equalsIgnoreCase("true"))
                startOrderText.setTypeface(null, Typeface.BOLD);
        }
        // Custom button drawing happens only when TabColor is set. Without it, the layout's own
        // styling stays and the touch listener returns at once.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!TextUtils.isEmpty(homeButtonTextColor)) {
                startOrderText.setTextColor(Color
                        .parseColor(homeButtonTextColor));
            }

            if (!TextUtils.isEmpty(buttonOpacity))
                Float.parseFloat(buttonOpacity);
            // The resting background comes from DrawableFactory, built from the tab colour and the
            // shadow colour.
            startOrderText.setBackground(DrawableFactory.createBackground(requireActivity(), tabColor, buttonShadowColor, 8));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                // An AlphaAnimation from and to the same value, with fillAfter, holds the view at
                // that opacity after it ends. For example, ButtonOpacity 0.6 leaves the button at
                // 60 percent opacity. Float.parseFloat throws NumberFormatException for text that
                // isn't a number.
                AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                alpha.setFillAfter(true);
                startOrderText.startAnimation(alpha);
            }

        }
        // Shows the highlight background on ACTION_DOWN and restores the normal background, text
        // colour and opacity on ACTION_UP or ACTION_CANCEL. Returning false leaves the event
        // unconsumed, so the click listener still gets the tap.
        startOrderText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity))
                        Float.parseFloat(buttonOpacity);
                    startOrderText.setBackground(
                            DrawableFactory.createHighlightBackground(requireActivity(), tabColor, buttonHighlightColor, 8)
                    );

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!TextUtils.isEmpty(homeButtonTextColor))
                        startOrderText.setTextColor(Color
                                .parseColor(homeButtonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity))
                        Float.parseFloat(buttonOpacity);
                    startOrderText.setBackground(
                            DrawableFactory.createBackground(requireActivity(), tabColor, buttonShadowColor, 8)
                    );

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        alpha.setFillAfter(true);
                        startOrderText.startAnimation(alpha);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(homeButtonTextColor))
                        startOrderText.setTextColor(Color
                                .parseColor(homeButtonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity))
                        Float.parseFloat(buttonOpacity);
                    startOrderText.setBackground(
                            DrawableFactory.createBackground(requireActivity(), tabColor, buttonShadowColor, 8)
                    );

                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        alpha.setFillAfter(true);
                        startOrderText.startAnimation(alpha);
                    }
                }
                return false;
            }
        });
        bottomLayout.setBackgroundResource(R.drawable.template15_bgwhite);

        // DiskCacheStrategy.ALL with skipMemoryCache(true) keeps the logo in Glide's disk cache
        // but not in its memory cache, so each load reads from disk or the network.
        if (!appIcon.equalsIgnoreCase("")) {
            try {
                com.bumptech.glide.Glide.with(requireActivity()).load(appIcon).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(appLogo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unless the argument is the literal CURRENT, opens a page from LISTICONSNAVIGATIONMENU
        // straight away, matching PageType against currentPage and PageName against currentPageId.
        if (!currentPage.equalsIgnoreCase("CURRENT")) {
            AppController.showProgress(requireActivity());
            SharedPreferences prefss2 = PreferenceManager
                    .getDefaultSharedPreferences(requireActivity());
            Gson jsonConverter = new Gson();
            java.lang.reflect.Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType();
            ArrayList<HashMap<String, String>> al = null;

            al = jsonConverter.fromJson(
                    prefss2.getString("LISTICONSNAVIGATIONMENU", null),
                    type);

            // k is declared outside the loop so its final value shows whether the loop broke
            // early. With three entries and a match at index 1, k stays 1 and the page opens; with
            // no match, k equals the list size and nothing opens.
            int k;
            for (k = 0; k < al.size(); k++) {
                pageId = al.get(k).get("PageId");
                pageName = al.get(k).get("PageName");
                pageType = al.get(k).get("PageType");
                pageKind = al.get(k).get("Type");

                if (pageType.equals(currentPage)
                        && pageName.equals(currentPageId)) {
                    pageContent = al.get(k).get("PageContent");
                    pageId = al.get(k).get("PageId");
                    pageName = al.get(k).get("PageName");
                    pageType = al.get(k).get("PageType");
                    pageKind = al.get(k).get("Type");

                    break;
                }
            }
            boolean isPageExist = false;
            if (k != al.size()) {
                isPageExist = true;
            }
            if (isPageExist == true) {
                // Routes the same way as openPageByType, except that an entry whose Type is
                // OrderType also goes through checkOrderTypeAvailability, for example a CurbSide
                // page.
                if (pageType.equalsIgnoreCase("Menu")
                        || pageType.equalsIgnoreCase("Order")
                        || pageType.equalsIgnoreCase("Order Pickup")
                        || pageType.equalsIgnoreCase("Order Delivery")
                        || pageKind.equalsIgnoreCase("OrderType")) {
                    if (pageType.equalsIgnoreCase("Menu")) {
                        loadMenuBranding();
                    } else {
                        checkOrderTypeAvailability(pageType);
                    }

                } else if (pageType.equalsIgnoreCase("Directions")) {
                    fetchLocationAddress();
                } else {
                    fetchPageSettings();
                }
            }
        }
        // The button is disabled first so repeated taps can't start a second chain. It is enabled
        // again by onError, a failed availability request, a missing page, the Back key on the
        // offline dialog, or onResume.
        startOrderText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                startOrderText.setEnabled(false);
                // When the Internet_Service flag reports no connection, DialogHelper's dialog is
                // shown, and its retry button repeats the lookup once DialogHelper.isOnline
                // reports a connection.
                if (Internet_Service.isConnected) {
                    openPageByType("Order");
                } else {
                    DialogHelper.show(
                            requireActivity(),
                            fontStyle,
                            buttonFontStyle,
                            tabColor,
                            homeButtonTextColor,
                            buttonShadowColor,
                            buttonOpacity,
                            buttonHighlightColor
                    );
                    DialogHelper.retryButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // While still offline, a retry tap does nothing and the dialog
                                    // stays open.
                                    if (DialogHelper.isOnline(requireActivity())) {
                                        DialogHelper.dialog.cancel();
                                        openPageByType("Order");
                                    }
                                }
                            });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    // The key listener returns true for every key, so the dialog
                                    // consumes all keys; only Back closes it and re-enables the
                                    // start button.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        startOrderText.setEnabled(true);
                                        DialogHelper.dialog.dismiss();

                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        // Opens CustomApp_Home with KEY_DUMMY set to My Account. Offline, the same retry dialog is
        // used, but this view is never disabled, so Back only dismisses the dialog.
        signInText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(requireActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY", "My Account");
                    startActivity(intent);

                } else {
                    DialogHelper.show(
                            requireActivity(),
                            fontStyle,
                            buttonFontStyle,
                            tabColor,
                            homeButtonTextColor,
                            buttonShadowColor,
                            buttonOpacity,
                            buttonHighlightColor
                    );
                    DialogHelper.retryButton
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (DialogHelper.isOnline(requireActivity())) {
                                        DialogHelper.dialog.cancel();

                                        Intent intent = new Intent(requireActivity(), CustomApp_Home.class);
                                        intent.putExtra("KEY_DUMMY", "My Account");
                                        startActivity(intent);
                                    }
                                }
                            });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {

                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        DialogHelper.dialog.dismiss();

                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        try {
            // Slider images are requested on every view creation with the AppId read in onCreate.
            // The reply reaches loadSliderImages through responseListener.
            String sliderimage = "MobileAppService.svc/json/GetSliderImages?APIKEY=YOUR_MOBILE_APP_API_KEY&AppId=" + appId;
            ApiRequest request = new ApiRequest();
            request.send(responseListener, sliderimage, "GetSliderImages");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while paused once a directions request has started; onResume requests them
        // again. locationRequested stays false until permission is granted.
        if (locationRequested)
            requestLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the start button each time the fragment becomes visible, for example after
        // coming back from an opened page. It restarts location updates on the main looper while a
        // directions request is active.
        startOrderText.setEnabled(true);
        if (locationRequested)
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Asks for the menu branding of the current app and saved location. The reply is tagged
     * GetMenuColorsByAppId, so responseListener sends it to saveMenuColors, which continues with
     * fetchPageSettings.
     */
    public void loadMenuBranding() {
        try {
            String colors = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_RESTAURANT_API_KEY&AppId=" + appId + "&LocationId=" + savedLocationId + "&Platforms=CustomApp&ActionType=munchem";
            ApiRequest request = new ApiRequest();
            request.send(responseListener, colors, "GetMenuColorsByAppId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the MenuColorssettings1 file with the branding reply. Every iteration overwrites
     * the static fields before they are written once after the loop, so only the last entry
     * survives; with two entries, the second entry's EvenRowColor is saved. An empty list stores
     * only Length 0.
     */
    public void saveMenuColors(JSONObject jsonObject) {
        try {
            SharedPreferences sharedPreference1 = requireActivity()
                    .getSharedPreferences("MenuColorssettings1",
                            Context.MODE_PRIVATE);

            Editor edit = sharedPreference1.edit();
            // The clear is committed before anything is written, so keys from an earlier reply
            // don't survive.
            edit.clear();
            edit.commit();
            JSONArray ja = jsonObject.getJSONArray("MenuBrandingList");
            if (ja.length() != 0) {
                edit.putInt("Length", ja.length());
                edit.commit();
                String promoActive = "false", promoUrl = "";
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject obj = ja.getJSONObject(i);

                    // A missing or null PromoImageActive becomes false, and a missing or null
                    // PromoImageURL becomes an empty string.
                    promoActive = obj.has("PromoImageActive") && !obj.isNull("PromoImageActive") && !TextUtils.isEmpty("PromoImageActive") ? obj.getString("PromoImageActive") : "false";
                    promoUrl = obj.has("PromoImageURL") && !obj.isNull("PromoImageURL") && !TextUtils.isEmpty("PromoImageURL") ? obj.getString("PromoImageURL") : "";

                    // isNull is true both for a missing key and for JSON null, so either gives an
                    // empty string. Present values are trimmed, so " #FF0000 " is stored as
                    // #FF0000.
                    if (!obj.isNull("EvenRowColor") && !TextUtils.isEmpty("EvenRowColor")) {
                        evenRowColor = obj.getString("EvenRowColor").trim();
                    } else {
                        evenRowColor = "";
                    }
                    if (!obj.isNull("EvenRowTextColor") && !TextUtils.isEmpty("EvenRowTextColor")) {
                        evenRowTextColor = obj.getString("EvenRowTextColor").trim();
                    } else {
                        evenRowTextColor = "";
                    }
                    if (!obj.isNull("OddRowColor") && !TextUtils.isEmpty("OddRowColor")) {
                        oddRowColor = obj.getString("OddRowColor").trim();
                    } else {
                        oddRowColor = "";
                    }
                    if (!obj.isNull("OddRowTextColor") && !TextUtils.isEmpty("OddRowTextColor")) {
                        oddRowTextColor = obj.getString("OddRowTextColor").trim();
                    } else {
                        oddRowTextColor = "";
                    }
                    if (!obj.isNull("SectionBarColor") && !TextUtils.isEmpty("SectionBarColor")) {
                        sectionBarColor = obj.getString("SectionBarColor").trim();
                    } else {
                        sectionBarColor = "";
                    }
                    if (!obj.isNull("SectionBarTextColor") && !TextUtils.isEmpty("SectionBarTextColor")) {
                        sectionBarTextColor = obj.getString("SectionBarTextColor").trim();
                    } else {
                        sectionBarTextColor = "";
                    }

                    if (!obj.isNull("MobileItemTheme") && !TextUtils.isEmpty("MobileItemTheme")) {
                        menuTheme = obj.getString("MobileItemTheme").trim();
                    } else {
                        menuTheme = "";
                    }
                    if (!obj.isNull("OptionBgColor") && !TextUtils.isEmpty("OptionBgColor")) {
                        optionBgColor = obj.getString("OptionBgColor").trim();
                    } else {
                        optionBgColor = "";
                    }

                    if (!obj.isNull("OptionTextColor") && !TextUtils.isEmpty("OptionTextColor")) {
                        optionTextColor = obj.getString("OptionTextColor").trim();
                    } else {
                        optionTextColor = "";
                    }
                    if (!obj.isNull("ButtonBgColor") && !TextUtils.isEmpty("ButtonBgColor")) {
                        menuButtonBgColor = obj.getString("ButtonBgColor").trim();
                    } else {
                        menuButtonBgColor = "";
                    }
                    if (!obj.isNull("ButtonTextColor") && !TextUtils.isEmpty("ButtonTextColor")) {
                        menuButtonTextColor = obj.getString("ButtonTextColor").trim();
                    } else {
                        menuButtonTextColor = "";
                    }
                    if (!obj.isNull("ItemPriceColor") && !TextUtils.isEmpty("ItemPriceColor")) {
                        itemPriceColor = obj.getString("ItemPriceColor").trim();
                    } else {
                        itemPriceColor = "";
                    }
                    if (!obj.isNull("ItemPriceFont") && !TextUtils.isEmpty("ItemPriceFont")) {
                        itemPriceFont = obj.getString("ItemPriceFont").trim();
                    } else {
                        itemPriceFont = "";
                    }
                    if (!obj.isNull("ItemDivideColor") && !TextUtils.isEmpty("ItemDivideColor")) {
                        itemDivideColor = obj.getString("ItemDivideColor").trim();
                    } else {
                        itemDivideColor = "";
                    }

                }
                // Some saved key names differ from the JSON names: OptionBgColor is stored as
                // OptionBGColor, ButtonBgColor as ButtonBGColor, and MobileItemTheme as MenuTheme,
                // which openPage reads.
                edit.putString("EvenRowColor", evenRowColor);
                edit.putString("EvenRowTextColor", evenRowTextColor);
                edit.putString("OddRowColor", oddRowColor);
                edit.putString("OddRowTextColor", oddRowTextColor);
                edit.putString("SectionBarColor", sectionBarColor);
                edit.putString("SectionBarTextColor", sectionBarTextColor);
                edit.putString("MenuTheme", menuTheme);
                edit.putString("OptionBGColor", optionBgColor);
                edit.putString("OptionTextColor", optionTextColor);
                edit.putString("ButtonTextColor", menuButtonTextColor);
                edit.putString("ButtonBGColor", menuButtonBgColor);
                edit.putString("ItemPriceColor", itemPriceColor);
                edit.putString("ItemPriceFont", itemPriceFont);
                edit.putString("ItemDivideColor", itemDivideColor);
                edit.putString("PromoImageActive", promoActive);
                edit.putString("PromoImageURL", promoUrl);
                edit.commit();

            } else {
                edit.putInt("Length", ja.length());
                edit.commit();
            }

            // The chain goes on even for an empty list. A JSONException stops it here, and the
            // progress shown earlier is not hidden, since only openPage hides it.
            fetchPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a JSON body carrying the app id and the static pageType as PageName. The reply is
     * handled by savePageSettings, which then calls openPage. For example, pageType Hours asks for
     * the Hours page's settings.
     */
    public void fetchPageSettings() {
        try {
            JSONObject obj = new JSONObject();

            obj.put("AppId", appId);
            obj.put("GetAction", "GetPageSettingsByPageType");
            obj.put("PageName", pageType);
            obj.put("Id", "00000000-0000-0000-0000-000000000000");
            String pageSettings = "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_RESTAURANT_API_KEY";
            ApiRequest2 request = new ApiRequest2();
            request.send(responseListener, obj, pageSettings, "GetPageSettingsByPageType");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the PageStyles file, copies each field of the settings reply under a
     * PageStyles-prefixed key, then opens the page. Every entry writes the same keys, so with
     * several entries the last one wins.
     */
    public void savePageSettings(JSONObject jsonObject) {
        try {
            SharedPreferences sharedPreference = requireActivity().getSharedPreferences("PageStyles",
                    Context.MODE_PRIVATE);

            Editor edit = sharedPreference.edit();
            edit.clear();
            edit.commit();

            JSONArray ja = jsonObject.getJSONArray("GetPageSettingsDetails");

            if (ja.length() == 0) {
                edit.putString("PageStylesBackgroundColor", "");
                edit.putString("PageStylesBackgroundImageUrl", "");
                edit.putString("PageStylesBodyFont", "");
                edit.putString("PageStylesBodyTextColor", "");
                edit.putString("PageStylesButtonColor", "");
                edit.putString("PageStylesButtonHighlightColor", "");
                edit.putString("PageStylesButtonOpacity", "");
                edit.putString("PageStylesButtonShadowColor", "");
                edit.putString("PageStylesButtonTextColor", "");
                edit.putString("PageStylesButtonTextFont", "");
                edit.putString("PageStylesButtonType", "");
                edit.putString("PageStylesShowTitle", "");
                edit.putString("PageStylesTextColor", "");
                edit.putString("PageStylesTitleBarColor", "");
                edit.putString("PageStylesTitleBarFont", "");
                edit.putString("PageStylesCommonSettings", "");
                edit.putString("PageStylesPageName", "");
            } else {

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject obj = ja.getJSONObject(i);
                    // Missing and null fields both store an empty string. Present values are kept
                    // as they are, without the trimming saveMenuColors applies.
                    if (!obj.isNull("BackgroundColor")) {
                        edit.putString("PageStylesBackgroundColor", obj.getString("BackgroundColor"));
                    } else {
                        edit.putString("PageStylesBackgroundColor", "");
                    }
                    if (!obj.isNull("BackgroundImageUrl")) {
                        edit.putString("PageStylesBackgroundImageUrl", obj.getString("BackgroundImageUrl"));
                    } else {
                        edit.putString("PageStylesBackgroundImageUrl", "");
                    }

                    if (!obj.isNull("BodyFont")) {
                        edit.putString("PageStylesBodyFont", obj.getString("BodyFont"));
                    } else {
                        edit.putString("PageStylesBodyFont", "");
                    }

                    if (!obj.isNull("BodyTextColor")) {
                        edit.putString("PageStylesBodyTextColor", obj.getString("BodyTextColor"));
                    } else {
                        edit.putString("PageStylesBodyTextColor", "");
                    }
                    if (!obj.isNull("ButtonColor")) {
                        edit.putString("PageStylesButtonColor", obj.getString("ButtonColor"));
                    } else {
                        edit.putString("PageStylesButtonColor", "");
                    }
                    if (!obj.isNull("ButtonHighlightColor")) {
                        edit.putString("PageStylesButtonHighlightColor", obj.getString("ButtonHighlightColor"));
                    } else {
                        edit.putString("PageStylesButtonHighlightColor", "");
                    }
                    if (!obj.isNull("ButtonOpacity")) {
                        edit.putString("PageStylesButtonOpacity", obj.getString("ButtonOpacity"));
                    } else {
                        edit.putString("PageStylesButtonOpacity", "");
                    }
                    if (!obj.isNull("ButtonShadowColor")) {
                        edit.putString("PageStylesButtonShadowColor", obj.getString("ButtonShadowColor"));
                    } else {
                        edit.putString("PageStylesButtonShadowColor", "");
                    }
                    if (!obj.isNull("ButtonTextColor")) {
                        edit.putString("PageStylesButtonTextColor", obj.getString("ButtonTextColor"));
                    } else {
                        edit.putString("PageStylesButtonTextColor", "");
                    }
                    if (!obj.isNull("ButtonTextFont")) {
                        edit.putString("PageStylesButtonTextFont", obj.getString("ButtonTextFont"));
                    } else {
                        edit.putString("PageStylesButtonTextFont", "");
                    }
                    if (!obj.isNull("ButtonType")) {
                        edit.putString("PageStylesButtonType", obj.getString("ButtonType"));
                    } else {
                        edit.putString("PageStylesButtonType", "");
                    }
                    if (!obj.isNull("ShowTitle")) {
                        edit.putString("PageStylesShowTitle", obj.getString("ShowTitle"));
                    } else {
                        edit.putString("PageStylesShowTitle", "");
                    }
                    if (!obj.isNull("TextColor")) {
                        edit.putString("PageStylesTextColor", obj.getString("TextColor"));
                    } else {
                        edit.putString("PageStylesTextColor", "");
                    }
                    if (!obj.isNull("TitleBarColor")) {
                        edit.putString("PageStylesTitleBarColor", obj.getString("TitleBarColor"));
                    } else {
                        edit.putString("PageStylesTitleBarColor", "");
                    }
                    if (!obj.isNull("TitleBarFont")) {
                        edit.putString("PageStylesTitleBarFont", obj.getString("TitleBarFont"));
                    } else {
                        edit.putString("PageStylesTitleBarFont", "");
                    }
                    if (!obj.isNull("CommonSettings")) {
                        edit.putString("PageStylesCommonSettings", obj.getString("CommonSettings"));
                    } else {
                        edit.putString("PageStylesCommonSettings", "");
                    }
                    if (!obj.isNull("PageName")) {
                        edit.putString("PageStylesPageName", obj.getString("PageName"));
                    } else {
                        edit.putString("PageStylesPageName", "");
                    }


                }
                edit.commit();
            }
            // Passes the static fields rather than values from this reply, so the page opened is
            // whichever one the latest lookup chose.
            openPage(pageContent, pageType, pageId, pageKind);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds sliderImages from entries with a non-empty Path. The first path goes to topImage
     * and the second to bottomImage. With one path, bottomImage gets the bundled bottom_image
     * drawable; with none, or an empty list, both views show it. Paths after the second stay in
     * the list but are not shown.
     */
    public void loadSliderImages(JSONObject jsonObject) {
        sliderImages = new ArrayList<HashMap<String, String>>();

        try {
            JSONArray jArray = jsonObject.getJSONArray("sliderImagesList");

            if (jArray.length() != 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject dcObj = (JSONObject) jArray.get(i);
                    HashMap<String, String> mapurl = new HashMap<String, String>();
                    if (dcObj.has("Path") && !TextUtils.isEmpty(dcObj.getString("Path"))) {
                        mapurl.put("Path", dcObj.getString("Path"));

                        sliderImages.add(mapurl);
                    }

                }
                if (sliderImages.size() != 0) {
                    // With exactly one path, bottomImage gets the drawable here, while the loop
                    // below fills only topImage.
                    if (sliderImages.size() == 1) {
                        com.bumptech.glide.Glide.with(requireActivity()).load(R.drawable.bottom_image).into(bottomImage);
                    }
                    for (int i = 0; i < sliderImages.size(); i++) {

                        if (i == 0) {
                            // The placeholder drawable shows while Glide loads the remote path, so
                            // the view isn't blank in the meantime.
                            com.bumptech.glide.Glide.with(requireActivity()).load(sliderImages.get(i).get("Path")).placeholder(R.drawable.bottom_image).into(topImage);
                        }
                        if (i == 1) {
                            com.bumptech.glide.Glide.with(requireActivity()).load(sliderImages.get(i).get("Path")).placeholder(R.drawable.bottom_image).into(bottomImage);
                        }
                    }

                } else {
                    com.bumptech.glide.Glide.with(requireActivity()).load(R.drawable.bottom_image).into(topImage);
                    com.bumptech.glide.Glide.with(requireActivity()).load(R.drawable.bottom_image).into(bottomImage);
                }
            } else {
                com.bumptech.glide.Glide.with(requireActivity()).load(R.drawable.bottom_image).into(topImage);
                com.bumptech.glide.Glide.with(requireActivity()).load(R.drawable.bottom_image).into(bottomImage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the saved location's address. The reply is tagged so responseListener calls
     * saveLocationAddress, which continues with fetchPageSettings.
     */
    public void fetchLocationAddress() {
        try {
            JSONObject j = new JSONObject();
            j.put("LocationId", savedLocationId);
            String url = "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_RESTAURANT_API_KEY";
            ApiRequest2 request = new ApiRequest2();
            request.send(responseListener, j, url, "RestaurantLocationAddressByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds locationAddress from each entry's Address object, and only the last entry's values
     * remain. Null parts become empty strings: Line1 A, City null, State B and Zip C give A,,B,C.
     */
    public void saveLocationAddress(JSONObject jsonObject) {
        try {
            String city, street, state, zip;
            city = "";
            street = "";
            state = "";
            zip = "";

            JSONArray response = jsonObject.getJSONArray("AppLocationsList");

            // With an empty list, locationAddress keeps its previous value, which may be null, and
            // the chain still goes on to page settings.
            if (response.length() != 0) {
                for (int i = 0; i < response.length(); i++) {

                    JSONObject jsonObjectDetailParent = response
                            .getJSONObject(i);

                    // getJSONObject throws JSONException when an entry has no Address object, and
                    // that ends the chain here.
                    JSONObject address = jsonObjectDetailParent
                            .getJSONObject("Address");
                    city = address.isNull("City") ? "" : address
                            .getString("City");
                    street = address.isNull("Line1") ? "" : address
                            .getString("Line1");
                    state = address.isNull("State") ? "" : address
                            .getString("State");
                    zip = address.isNull("Zip") ? "" : address
                            .getString("Zip");

                }
                locationAddress = street + "," + city + "," + state + ","
                        + zip;
            }
            fetchPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks PackageManager for the package's information; NameNotFoundException means no such
     * package is available, and the method returns false. openPage passes the maps app package
     * name.
     */
    public final boolean isAppInstalled(String uri) {
        PackageManager pm = requireActivity().getPackageManager();
        boolean app_installed;

        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (NameNotFoundException e) {
            app_installed = false;
        }

        return app_installed;
    }

    /**
     * Ends the navigation chain: hides the progress indicator, picks a destination by pageType,
     * ignoring case, and starts it with user and page values as extras. The first matching check
     * wins, so the Html token checks are reached only after the named types before them fail. The
     * pageContent and pageType parameters shadow the static fields, while pageName is still the
     * static field.
     */
    public final void openPage(String pageContent, String pageType, String pageId2, String pageKind2) {
        AppController.hideProgress();
        if (pageType.equalsIgnoreCase("Surveys")) {
            Intent i = new Intent(requireActivity(), SurveysList.class);

            // The String cast selects the String overload of putExtra; a bare null would match
            // several overloads and not compile. Receivers get null for these keys.
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", pageId2);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Our Locations")) {
            Intent i = new Intent(requireActivity(), CustomApp_Home.class);
            i.putExtra("KEY_DUMMY", "Search Locations");
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Hours")) {
            Intent i = new Intent(requireActivity(), HoursActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", pageId2);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("About")) {
            Intent i = new Intent(requireActivity(), AboutUs.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", pageId2);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Careers")) {
            Intent i = new Intent(requireActivity(), RestaurantCareers.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppName", appName);
            i.putExtra("PageId", pageId2);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Re-order")
                || pageType.equalsIgnoreCase("Re-Order")) {
            Intent i = new Intent(requireActivity(), CustomApp_Home.class);
            i.putExtra("KEY_DUMMY", "My Orders");
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Preferences")) {
            Intent i = new Intent(requireActivity(), UserPreferences.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Directions")) {
            // Directions need the maps app. When it's present, permission is requested and the
            // flow continues through the permission listener, the settings check and
            // AddressHandler. When it's absent, AlertHelper shows a message.
            if (isAppInstalled("com.google.android.apps.maps")) {
                try {
                    requestLocationPermission();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AlertHelper.show(requireActivity(),
                        "Google maps app is not installed in your device.",
                        fontStyle);
            }
        } else if (pageType.equalsIgnoreCase("Videos")) {
            Intent i = new Intent(requireActivity(), VideoActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Order Pickup")) {
            // The clear is committed before OrderType is written, so MenuOrderType ends holding
            // only OrderType set to Pickup for the ordering screens.
            SharedPreferences sharedPref;
            sharedPref = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            Editor edit = sharedPref.edit();
            edit.clear();
            edit.commit();

            edit.putString("OrderType", "Pickup");
            edit.commit();

            SharedPreferences sharedPreference1 = requireActivity().getSharedPreferences(
                    "MenuColorssettings1", Context.MODE_PRIVATE);

            // The local menuTheme reads the stored MenuTheme preference. Grid and Lists open
            // MenuListsActivityOrder, GridWithoutListNames opens MenuGridOrderActivity, and any
            // other value, including empty, opens FoodOrdering.
            String menuTheme = sharedPreference1.getString("MenuTheme", "");

            Intent i;
            if (menuTheme.equalsIgnoreCase("Grid") ||
                    menuTheme.equalsIgnoreCase("Lists")) {
                i = new Intent(requireActivity(), MenuListsActivityOrder.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);
            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                i = new Intent(requireActivity(), MenuGridOrderActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            } else {
                i = new Intent(requireActivity(), FoodOrdering.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            }

            // PageName, AppId and LocationId are set again after the branch, so every destination
            // gets them whichever branch built the intent.
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);

            startActivity(i);


        } else if (pageType.equalsIgnoreCase("Order Delivery")) {
            // Same steps as the pickup branch, except that OrderType is stored as Delivery.
            SharedPreferences sharedPref;

            sharedPref = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            Editor edit = sharedPref.edit();
            edit.clear();
            edit.commit();

            edit.putString("OrderType", "Delivery");
            edit.commit();

            SharedPreferences sharedPreference1 = requireActivity().getSharedPreferences(
                    "MenuColorssettings1", Context.MODE_PRIVATE);

            String menuTheme = sharedPreference1.getString("MenuTheme", "");

            Intent i;
            if (menuTheme.equalsIgnoreCase("Grid") ||
                    menuTheme.equalsIgnoreCase("Lists")) {
                i = new Intent(requireActivity(), MenuListsActivityOrder.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);
            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                i = new Intent(requireActivity(), MenuGridOrderActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            } else {
                i = new Intent(requireActivity(), FoodOrdering.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            }

            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);


            startActivity(i);

        } else if (pageType.equalsIgnoreCase("Order")) {

            // A plain Order page stores an empty OrderType rather than Pickup or Delivery.
            SharedPreferences sharedPref;
            sharedPref = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            Editor edit = sharedPref.edit();
            edit.clear();
            edit.commit();
            edit.putString("OrderType", "");
            edit.commit();

            SharedPreferences sharedPreference1 = requireActivity().getSharedPreferences(
                    "MenuColorssettings1", Context.MODE_PRIVATE);

            String menuTheme = sharedPreference1.getString("MenuTheme", "");

            Intent i;
            if (menuTheme.equalsIgnoreCase("Grid") ||
                    menuTheme.equalsIgnoreCase("Lists")) {
                i = new Intent(requireActivity(), MenuListsActivityOrder.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                i = new Intent(requireActivity(), MenuGridOrderActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            } else {
                i = new Intent(requireActivity(), FoodOrdering.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
            }

            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);

            startActivity(i);

        } else if (pageType.equalsIgnoreCase("Menu")) {

            // Menu pages leave MenuOrderType untouched and open MenuListsActivity,
            // MenuGridOrderMenuActivity or MenuActivity by the stored theme.
            SharedPreferences sharedPreference1 = requireActivity().getSharedPreferences(
                    "MenuColorssettings1", Context.MODE_PRIVATE);

            String menuTheme = sharedPreference1.getString("MenuTheme", "");
            Intent i;
            if (menuTheme.equalsIgnoreCase("Grid") ||
                    menuTheme.equalsIgnoreCase("Lists")) {
                i = new Intent(requireActivity(), MenuListsActivity.class);

                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);
                startActivity(i);
            } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                i = new Intent(requireActivity(), MenuGridOrderMenuActivity.class);


                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);
                startActivity(i);
            } else {
                i = new Intent(requireActivity(), MenuActivity.class);
                i.putExtra("CompanyName", (String) null);
                i.putExtra("EMPLOYEEUSERID", (String) null);
                i.putExtra("EMPLOYEENAME", (String) null);
                i.putExtra("EMPLOYEEMAILID", (String) null);
                i.putExtra("UserId", userId);
                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", (String) null);
                i.putExtra("AddressId", (String) null);
                i.putExtra("KEY_COMPANYID", (String) null);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);
                startActivity(i);
            }

        } else if (pageType.equalsIgnoreCase("Reserve Table")) {

            // Reserve Table also passes the page background colour from Homesettings as bgColor.
            Intent i = new Intent(requireActivity(), TableListActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("bgColor", pageBgColor);
            i.putExtra("LocationId", menuLocationId);


            startActivity(i);

        } else if (pageType.equalsIgnoreCase("Photos")) {
            Intent i = new Intent(requireActivity(), ImageActivity.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Talk")) {
            Intent i = new Intent(requireActivity(), TalkActivity.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);

        } else if (pageType.equalsIgnoreCase("Contact")) {
            Intent i = new Intent(requireActivity(), ContactUs.class);

            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageContent.contains("[CompanyProducts]") && pageType.equalsIgnoreCase("Html")) {
            Intent i = new Intent(requireActivity(), BusinessProducts.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Events")) {
            Intent i = new Intent(requireActivity(), EventActivity.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Notifications")) {
            Intent i = new Intent(requireActivity(), NotificationList.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Get Your Own App")) {
            Intent i = new Intent(requireActivity(), GetMyOwnMobileApp.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Email Club")) {
            Intent i = new Intent(requireActivity(), EmailClub.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Text Club")) {
            Intent i = new Intent(requireActivity(), TextClub.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);

            startActivity(i);
        } else if (pageType.equalsIgnoreCase("RSSFeed")) {
            Intent i = new Intent(requireActivity(), RssActivity.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageContent.contains("[CompanyServices]")
                && pageType.equalsIgnoreCase("Html")) {
            Intent i = new Intent(requireActivity(), CompanyServices.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("AppName", appName);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageType.equalsIgnoreCase("Coupons")
                || pageType.equalsIgnoreCase("Special Offers")) {
            Intent i = new Intent(requireActivity(), CompanyCoupons.class);
            i.putExtra("CompanyName", (String) null);
            i.putExtra("EMPLOYEEUSERID", (String) null);
            i.putExtra("EMPLOYEENAME", (String) null);
            i.putExtra("EMPLOYEEMAILID", (String) null);
            i.putExtra("UserId", userId);
            i.putExtra("FirstName", firstName);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", (String) null);
            i.putExtra("AddressId", (String) null);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("KEY_COMPANYID", (String) null);
            i.putExtra("PAGECONTENT", pageContent);
            i.putExtra("PageType", pageType);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("AppName", appName);
            i.putExtra("LocationId", menuLocationId);
            startActivity(i);
        } else if (pageKind2.equalsIgnoreCase("OrderType")) {
            if ((pageType.equalsIgnoreCase("CurbSide") || pageType.equalsIgnoreCase("Inside the Restaurant") || pageType
                    .equalsIgnoreCase("Drive Thru") || pageType.equalsIgnoreCase("Hotel Room") || pageType
                    .equalsIgnoreCase("Theater Seat") || pageType.equalsIgnoreCase("Stadium Seat") || pageType
                    .equalsIgnoreCase("Landmark"))
                    || pageType.equalsIgnoreCase("On-Premise Delivery")) {

                SharedPreferences sharedPref;
                sharedPref = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                Editor edit = sharedPref.edit();
                edit.clear();
                edit.commit();

                edit.putString("OrderType", "Pickup");
                edit.commit();

                SharedPreferences sharedPreference1 = requireActivity().getSharedPreferences(
                        "MenuColorssettings1", Context.MODE_PRIVATE);

                String menuTheme = sharedPreference1.getString("MenuTheme", "");

                Intent i;
                if (menuTheme.equalsIgnoreCase("Grid") ||
                        menuTheme.equalsIgnoreCase("Lists")) {
                    i = new Intent(requireActivity(), MenuListsActivityOrder.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("LocationId", menuLocationId);
                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    i = new Intent(requireActivity(), MenuGridOrderActivity.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                } else {
                    i = new Intent(requireActivity(), FoodOrdering.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                }

                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);

                startActivity(i);
            } else {
                SharedPreferences sharedPref;
                sharedPref = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
                Editor edit = sharedPref.edit();
                edit.clear();
                edit.commit();

                edit.putString("OrderType", "Pickup");
                edit.commit();

                SharedPreferences sharedPreference1 = requireActivity().getSharedPreferences(
                        "MenuColorssettings1", Context.MODE_PRIVATE);

                String menuTheme = sharedPreference1.getString("MenuTheme", "");

                Intent i;
                if (menuTheme.equalsIgnoreCase("Grid") ||
                        menuTheme.equalsIgnoreCase("Lists")) {
                    i = new Intent(requireActivity(), MenuListsActivityOrder.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("LocationId", menuLocationId);
                } else if (menuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    i = new Intent(requireActivity(), MenuGridOrderActivity.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                } else {
                    i = new Intent(requireActivity(), FoodOrdering.class);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("EMPLOYEEUSERID", (String) null);
                    i.putExtra("EMPLOYEENAME", (String) null);
                    i.putExtra("EMPLOYEEMAILID", (String) null);
                    i.putExtra("UserId", userId);
                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", (String) null);
                    i.putExtra("AddressId", (String) null);
                    i.putExtra("KEY_COMPANYID", (String) null);
                    i.putExtra("PageName", pageName);
                }

                i.putExtra("AppId", appId);
                i.putExtra("LocationId", menuLocationId);

                startActivity(i);
            }
        } else if (pageType.equalsIgnoreCase("Loyalty")) {

            // Both flags default to NO. Both NO shows an alert, and a YES for POINTS wins over
            // MUNCHIES. Any other mix, such as POINTS NO with MUNCHIES empty, does nothing.
            SharedPreferences sharedPref = requireActivity().getSharedPreferences(
                    "POINTSORMUNCHIES", Activity.MODE_PRIVATE);
            String Points = sharedPref.getString("POINTS", "NO");
            String Muchies = sharedPref.getString("MUNCHIES", "NO");
            if ((Points.equalsIgnoreCase("NO"))
                    && (Muchies.equalsIgnoreCase("NO"))) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                        requireActivity());
                builder.setMessage("Loyalty not activated for this location");
                // Not cancelable, so the dialog closes only through its OK button.
                builder.setCancelable(false);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int id) {
                                di.cancel();
                            }
                        });
                android.app.AlertDialog alert = builder.create();

                // show must run before findViewById and getButton, because the dialog's views are
                // created when it's shown.
                alert.show();
                TextView msgtxt = (TextView) alert
                        .findViewById(android.R.id.message);
                // getDimension returns pixels and dividing by density gives the dp number. For
                // example, 32 px at density 2 gives a size of 16.
                Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                negativeButton.setTextSize((int) (requireActivity().getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size)
                        / requireActivity().getResources()
                        .getDisplayMetrics().density));
                positiveButton.setTextSize((int) (requireActivity().getResources()
                        .getDimension(R.dimen.alertdialog_buttons_text_size)
                        / requireActivity().getResources()
                        .getDisplayMetrics().density));
                msgtxt.setTextSize((int) (requireActivity().getResources()
                        .getDimension(R.dimen.alertdialog_message_text_size)
                        / requireActivity().getResources()
                        .getDisplayMetrics().density));
                // The local fontAssetPath and fontTypeface shadow the static fields, so styling
                // this dialog leaves them unchanged. An unknown font name gives a null typeface,
                // which keeps the default font.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String fontAssetPath = null;
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        fontAssetPath = "fonts/arial.ttf";
                    } else if (fontStyle
                            .equalsIgnoreCase("Courier New")) {
                        fontAssetPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        fontAssetPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle
                            .equalsIgnoreCase("Times New Roman")) {
                        fontAssetPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle
                            .equalsIgnoreCase("Trebuchet MS")) {
                        fontAssetPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        fontAssetPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        fontAssetPath = "fonts/cambria.ttf";
                    } else if (fontStyle
                            .equalsIgnoreCase("Franklin Gothic Book")) {
                        fontAssetPath = "fonts/franklin gothic book.ttf";
                    }

                    Typeface fontTypeface = fontAssetPath == null ? null : Typeface.createFromAsset(requireActivity()
                            .getAssets(), fontAssetPath);
                    negativeButton.setTypeface(fontTypeface);
                    positiveButton.setTypeface(fontTypeface);
                    msgtxt.setTypeface(fontTypeface);
                }
            } else if ((Points.equalsIgnoreCase("YES"))) {
                Intent Pointintent = new Intent(requireActivity(),
                        CustomApp_Home.class);
                Pointintent.putExtra("KEY_DUMMY", "Points");
                startActivity(Pointintent);
            } else if (Muchies.equalsIgnoreCase("YES")) {
                Intent Muchiesintent = new Intent(requireActivity(),
                        CustomApp_Home.class);
                Muchiesintent.putExtra("KEY_DUMMY", "Munchies");
                startActivity(Muchiesintent);
            }

        } else {
            // RegexMatcher tests pageContent against a pattern for text that starts with http, so
            // any such content is treated as a link page, whatever its type.
            boolean b = RegexMatcher.matchesPattern("^http.*$", pageContent);
            if (pageType.equalsIgnoreCase("Facebook")
                    || pageType.equalsIgnoreCase("LinkedIn")
                    || pageType.equalsIgnoreCase("Youtube")
                    || pageType.equalsIgnoreCase("Twitter")
                    || b
                    || pageType.equalsIgnoreCase("Web")
                    || pageType.equalsIgnoreCase("Instagram")) {
                // Empty link content shows an alert built from pageType, for example one naming
                // the Facebook page URL, instead of opening SocialNetwork.
                if (!(pageContent.equalsIgnoreCase(""))) {
                    Intent i = new Intent(requireActivity(), SocialNetwork.class);
                    i.putExtra("PAGECONTENT", pageContent);
                    i.putExtra("CompanyName", (String) null);
                    i.putExtra("AppName", appName);
                    startActivity(i);
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                            requireActivity());
                    // Unlike the loyalty alert, this one can be cancelled with Back or an outside
                    // tap.
                    builder.setCancelable(true);
                    builder.setMessage("Please Update your " + pageType
                            + " Page URL in Menuly website.");
                    builder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    android.app.AlertDialog alert = builder.create();
                    alert.show();
                    // As in the loyalty alert, the message view and buttons are looked up only
                    // after show.
                    TextView msgtxt = (TextView) alert
                            .findViewById(android.R.id.message);
                    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    negativeButton.setTextSize((int) (requireActivity().getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size)
                            / requireActivity().getResources()
                            .getDisplayMetrics().density));
                    positiveButton.setTextSize((int) (requireActivity().getResources()
                            .getDimension(R.dimen.alertdialog_buttons_text_size)
                            / requireActivity().getResources()
                            .getDisplayMetrics().density));
                    msgtxt.setTextSize((int) (requireActivity().getResources()
                            .getDimension(R.dimen.alertdialog_message_text_size)
                            / requireActivity().getResources()
                            .getDisplayMetrics().density));
                    if (!fontStyle.equalsIgnoreCase("")) {
                        String fontAssetPath = null;
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontAssetPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontAssetPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontAssetPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                            fontAssetPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Trebuchet MS")) {
                            fontAssetPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontAssetPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontAssetPath = "fonts/cambria.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Franklin Gothic Book")) {
                            fontAssetPath = "fonts/franklin gothic book.ttf";
                        }

                        Typeface fontTypeface = fontAssetPath == null ? null : Typeface.createFromAsset(requireActivity()
                                .getAssets(), fontAssetPath);
                        negativeButton.setTypeface(fontTypeface);
                        positiveButton.setTypeface(fontTypeface);
                        msgtxt.setTypeface(fontTypeface);
                    }
                }

            } else {
                // regex1 matches a single bracketed token wrapped in a one-character tag, such as
                // <p>[Token]</p>, and regex2 a bare [Token]. Content matching either opens
                // nothing, since the progress is already hidden. All other content goes to
                // DefualtClass as PAGECONTENT.
                String regex1 = "^<.>\\[.*]</.>$";
                String regex2 = "^\\[.*]$";

                Pattern pattern1 = Pattern.compile(regex1);
                Pattern pattern2 = Pattern.compile(regex2);
                boolean b1 = RegexUtils.matchesTrimmed(pageContent, pattern1);
                boolean b2 = RegexUtils.matchesTrimmed(pageContent, pattern2);
                if (!b1 && !b2) {
                    Intent ii = new Intent(requireActivity(),
                            DefualtClass.class);
                    ii.putExtra("PAGECONTENT", pageContent);
                    ii.putExtra("PageName", pageName);
                    ii.putExtra("CompanyName", (String) null);
                    ii.putExtra("EMPLOYEEUSERID", (String) null);
                    ii.putExtra("UserEmail", userEmail);
                    ii.putExtra("EMPLOYEENAME", (String) null);
                    ii.putExtra("EMPLOYEEMAILID", (String) null);
                    ii.putExtra("UserId", userId);
                    ii.putExtra("FirstName", firstName);
                    ii.putExtra("LastName", lastName);
                    ii.putExtra("Logo", (String) null);
                    ii.putExtra("AddressId", (String) null);
                    ii.putExtra("KEY_COMPANYID", (String) null);
                    ii.putExtra("AppName", appName);
                    ii.putExtra("AppId", appId);
                    ii.putExtra("bgColor", pageBgColor);
                    ii.putExtra("LocationId", menuLocationId);
                    startActivity(ii);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled result for request code 100 clears locationRequested, so onResume and
        // onPause stop touching location updates.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_CANCELED) {
                locationRequested = false;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Uses Dexter to ask for ACCESS_FINE_LOCATION. On a grant it sets locationRequested and checks
     * location settings, handing success to LocationUpdateCallback5 and failure to
     * LocationSettingsFailureListener2. Both listeners are registered with the activity, so Play
     * Services removes them when the activity stops.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(requireActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        locationRequested = true;

                        Task<LocationSettingsResponse> locationSettingsResponseTask =
                                settingsClient.checkLocationSettings(locationSettingsRequest);

                        locationSettingsResponseTask.addOnSuccessListener(requireActivity(), new LocationUpdateCallback5(LandingFragment.this));
                        locationSettingsResponseTask.addOnFailureListener(requireActivity(), new LocationSettingsFailureListener2(LandingFragment.this));

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        // Only a permanent denial opens the app details settings screen, where the
                        // permission must be turned on by hand. An ordinary denial does nothing,
                        // and the next Directions tap asks again.
                        if (permissionDeniedResponse.isPermanentlyDenied()) {
                            Intent intent = new Intent();

                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);

                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // Goes straight on to the system permission dialog without showing a
                        // rationale first.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    // Detaches the location callback from the location client.
    public void requestLocationUpdates() {
        // Nothing runs on completion, and the activity-scoped listener is dropped if the activity
        // stops first.
        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(requireActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
            }
        });
    }

    /**
     * Normalises the case of four known spellings, so ORDER PICKUP becomes Order Pickup, then
     * sends a Volley GET asking whether that type is available at the saved location. The body is
     * compared as text: true fetches all order types for applyPickupSettings, and false clears the
     * stored order type. Both then continue to loadMenuBranding, while any other body stops the
     * chain.
     */
    public void checkOrderTypeAvailability(String ordertype) {
        if (ordertype.equalsIgnoreCase("PickUp")) {
            ordertype = "Pickup";
        } else if (ordertype.equalsIgnoreCase("Order PickUp")) {
            ordertype = "Order Pickup";
        } else if (ordertype.equalsIgnoreCase("Delivery")) {
            ordertype = "Delivery";
        } else if (ordertype.equalsIgnoreCase("Order Delivery")) {
            ordertype = "Order Delivery";
        }

        // Uri.encode escapes the type, so Order Pickup is sent as Order%20Pickup.
        String url = requireActivity().getString(R.string.production_url)
                + "Services/RestaurantAppService.svc/json/CheckOrderTypeAvailability?APIKEY=YOUR_RESTAURANT_API_KEY&LocationId="
                + savedLocationId + "&OrderType=" + Uri.encode(ordertype);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                if (result.equalsIgnoreCase("true")) {
                    try {
                        JSONObject orderTypeObj = new JSONObject();
                        orderTypeObj.put("LocationId", savedLocationId);
                        orderTypeObj.put("Action", "GetAllOrderTypes");

                        // This request and the loadMenuBranding call below are sent back to back,
                        // so the branding and order-type replies can arrive in either order.
                        ApiRequest2 request2 = new ApiRequest2();
                        request2.send(
                                responseListener,
                                orderTypeObj,
                                "RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_RESTAURANT_API_KEY",
                                "GetAdvancedPickupSettingsByLocationId");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (result.equalsIgnoreCase("false")) {
                    SharedPreferences sharedPref;

                    sharedPref = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                    Editor edit = sharedPref.edit();
                    edit.putString("ORDERTYPE", "");
                    edit.apply();
                    OrderSession.orderTypeName = null;
                    OrderSession.orderTypeId = null;

                } else {
                    // Any body other than true or false ends here, without branding and without
                    // re-enabling the start button.
                    return;
                }
                loadMenuBranding();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Re-enables the start button after a network or server error so the user can try
                // again.
                startOrderText.setEnabled(true);
            }
        });
        // A new request queue is created for each check. Volley delivers both listeners on the
        // main thread, so they can change startOrderText directly.
        Volley.newRequestQueue(requireActivity()).add(request);
    }


    /**
     * Expects a message with what equal to 1 whose data bundle carries address parts, and builds
     * fullAddress from them. Unless the address text equals the failure text compared below, it
     * opens the maps app with directions from fullAddress to locationAddress. Any other what
     * value, or an empty address, does nothing.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String address = null;
            switch (message.what) {
                case 1: {
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");
                    String streetaddr = bundle
                            .getString("localaddress");
                    String zipcode = bundle.getString("zipcode");
                    String country = bundle.getString("country");
                    // localaddress A, city B, state C and zipcode D give A, B, C, D; the country
                    // value is read but not included.
                    fullAddress = streetaddr + ", " + city + ", " + state + ", " + zipcode;
                    break;
                }
                default:
                    address = null;
            }
            if (!TextUtils.isEmpty(address)) {
                if (address
                        .equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.show(requireActivity(),
                            "Unable to get address, Please try again.",
                            fontStyle);
                } else {
                    // Both ends go through Uri.encode, so commas and spaces survive in the query;
                    // A, B becomes A%2C%20B.
                    String address1 = "http://maps.google.com/maps?saddr=" + Uri.encode(fullAddress) + "&daddr=" + Uri.encode(locationAddress);
                    Intent intent = new Intent(
                            android.content.Intent.ACTION_VIEW, Uri
                            .parse(address1));
                    // setClassName targets the maps activity directly, so no app chooser appears;
                    // openPage checked earlier that the maps package is installed.
                    intent.setClassName(
                            "com.google.android.apps.maps",
                            "com.google.android.maps.MapsActivity");
                    startActivity(intent);
                    // Once maps is launched, location updates are removed if they were running,
                    // and locationRequested is reset so onResume won't start them again.
                    if (locationRequested)
                        requestLocationUpdates();
                    locationRequested = false;
                }
            }
        }
    }
} // End of LandingFragment
