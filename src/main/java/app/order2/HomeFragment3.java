/*
 * Home screen of a restaurant app. It themes its views from stored settings, shows the location's
 * address and phone, runs a banner carousel, and turns up to two configured home buttons into
 * navigation to other screens. Much of the state sits in public static fields. onCreate fills them
 * from SharedPreferences, and later callbacks and the page chain read them. A tap goes through
 * openPage, which finds the page in a JSON list and then, by page type, fetches menu branding,
 * checks order-type availability, loads the address, or asks for page settings. Replies return
 * through responseListener, whose save methods chain to requestPageSettings, savePageSettings and
 * finally openPageActivity, which picks the Activity to start.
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
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import alerts.AlertHelper;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;
import dialogs.DialogHelper;
import app.menu.ButtonPressStyleHelper;
import app.menu.ButtonReleaseStyler;
import app.menu.ImagePagerAdapter;
import app.order.LocationAccuracyChecker;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.OrderSession;
import app.order.RegexMatcher;
import app.order.RegexUtils;
import app.order.ButtonAnimations;

import com.google.android.gms.location.LocationRequest;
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
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.GetMyOwnMobileApp;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.HoursActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ImageActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.NotificationList;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserPreferences;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate reads the CURRENT and CURRENT_ID arguments, so the fragment is expected to be created
 * with an arguments Bundle that holds both keys. The Activity that hosts it must also contain the
 * toolbar with Title and titleImage children, because onCreateView looks them up in the Activity
 * and not in the fragment's own layout.
 */
public class HomeFragment3 extends androidx.fragment.app.Fragment {

    /**
     * Banner entries, each a map with a single Path key. showSliderImages clears and refills it,
     * and the page-change listener uses its size to bound the dot loop, so it and bannerDots must
     * stay in step.
     */
    public ArrayList<HashMap<String, String>> sliderImages = new ArrayList<>();

    /**
     * One indicator view per slider image, indexed like sliderImages. onPageSelected gives index
     * arg0 the selected shape and every other index the deselected one.
     */
    public View[] bannerDots;

    /**
     * Home-button entries decoded from the LISTICONS preference. Entry 0 labels and drives
     * directionsButton and entry 1 drives orderButton. Because the field is static, every instance
     * of this fragment shares it and each onCreateView replaces it.
     */
    public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<>();
    /**
     * Page type passed in the CURRENT argument. When it holds anything other than the literal
     * CURRENT and shouldNavigate is true, onCreateView opens that page at once from the
     * navigation-menu list.
     */
    public static String currentPage;
    /**
     * Passed to openPage as its name argument, so it is matched against the PageName field of the
     * list entries, not against PageId.
     */
    public static String currentPageId;
    // Style colors
    public static String tabColor;
    /**
     * Tints the lower wave layer by multiplication. When empty, the fixed grey #eaeaea is used
     * instead. It is also handed to the table and default pages as a bgColor extra and saved to
     * the Contact store.
     */
    public static String bgColor;
    /**
     * Text color for the address heading, address, phone and account labels. It is applied only
     * when non-empty and must be a string that Color.parseColor accepts, for example #333333.
     */
    public static String foreColor;
    public static String headerTextColor;
    /**
     * Text color for the two home buttons. It is used only inside the tabColor block, so it has no
     * effect while tabColor is empty.
     */
    public static String homeButtonTextColor;
    public static String buttonShadowColor;
    /**
     * Kept as a string and parsed with Float.parseFloat wherever it is used. A non-numeric value
     * such as "high" makes parseFloat throw NumberFormatException at that point.
     */
    public static String buttonOpacity;
    public static String buttonHighlightColor;
    public static String appIcon;
    public static String fontStyle;
    public static String buttonFontStyle;
    /**
     * Shared by the body-font and button-font lookups. The button lookup overwrites it only when
     * buttonFontStyle is one of its eight names. Otherwise the buttons reuse the last path set,
     * which, the field being static, may come from an earlier instance.
     */
    public static String fontPath;
    /**
     * The body typeface built in onCreateView. It stays null when no font path was ever set, and
     * TextView then falls back to the default family.
     */
    public static Typeface fontTypeface;
    /**
     * Read from Homesettings in onCreate and sent with the slider, branding and page-settings
     * requests. It is also passed as the AppId extra to most screens.
     */
    public static String appId;
    public static String appName;
    /**
     * Both location fields are read from the same locationid key in onCreate, so they start equal.
     * savedLocationId goes into Intent extras and locationId into request parameters and URLs.
     */
    public static String savedLocationId;
    public static String locationId;
    /**
     * Destination for directions, set by both location savers as line1, city, state and zip joined
     * by plain commas with no spaces. It stays null until one of those replies arrives.
     */
    public String addressLine;
    /**
     * pageName, pageType, pageId and pageContent are set by openPage from the matched list entry
     * and read later by the asynchronous chain. A second tap before that chain ends replaces them,
     * and the first page then opens with the second page's data.
     */
    public static String pageName;
    public static String pageType;
    public static String pageId;
    public static String pageContent;
    /**
     * Marker looked for inside Html page content. Content containing it opens the product list
     * instead of a plain page.
     */
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    /**
     * Saved as MenuTheme by saveMenuColors. openPageActivity reads it back from the store: Grid or
     * Lists choose the list screens, GridWithoutListNames the grid screens, and any other value,
     * including empty, the remaining screen.
     */
    public static String menuTheme = "";
    /**
     * This and the color fields below are overwritten for each element of MenuBrandingList in
     * saveMenuColors, so after a reply with several elements they hold the last element's values.
     */
    public static String evenRowColor;
    public static String evenRowTextColor;
    public static String oddRowColor;
    public static String oddRowTextColor;
    public static String sectionBarColor;
    public static String sectionBarTextColor;
    public static String optionBgColor;
    public static String optionTextColor;
    public static String menuButtonTextColor;
    public static String buttonBgColor;
    public static String itemPriceColor;
    public static String itemPriceFont;
    public static String itemDivideColor;
    /**
     * Gates the automatic open of currentPage in onCreateView. It starts true, and because it is
     * static any code that clears it affects later instances too.
     */
    public static boolean shouldNavigate = true;
    /**
     * Type field of the matched list entry. The value OrderType sends openPage down the order path
     * and makes openPageActivity treat custom order types even when pageType names no known page.
     */
    public String itemType;
    // Auth data
    public static String firstName, lastName, userEmail, userId;

    /**
     * Posts a LocationRequestTask for the fragment onto the UI thread, but only when lastLocation
     * is set and is not flagged by both LocationUtils.hasNoLatitude and
     * LocationAccuracyChecker.isInaccurate. A null location, or one flagged by both checks, does
     * nothing.
     */
    public static void refreshLocationIfChanged(HomeFragment3 fragment) {
        Location location = fragment.lastLocation;
        if (location != null && (!LocationUtils.hasNoLatitude(location) || !LocationAccuracyChecker.isInaccurate(fragment.lastLocation))) {
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // so this must be called while the fragment has an Activity.
            fragment.requireActivity().runOnUiThread(new LocationRequestTask(fragment));
        }
    }

    /**
     * Copies theme, sign-in and location values from three preference files into static fields.
     * onCreateView relies on them already being set, for example on fontStyle and foreColor being
     * non-null strings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
        // CURRENT holds a page type or the literal CURRENT, and CURRENT_ID holds the matching page
        // name. A missing key yields null, which the equalsIgnoreCase call in onCreateView cannot
        // handle.
        currentPage = getArguments().getString("CURRENT");
        currentPageId = getArguments().getString("CURRENT_ID");

        // Load theme preferences
        SharedPreferences settings = requireActivity().getSharedPreferences("Homesettings", 0);
        settings.getString("HeaderFontStyle", "");
        // Homesettings is opened with mode 0, which is MODE_PRIVATE. Every missing key reads as an
        // empty string, and the rest of the fragment treats an empty string as not configured.
        buttonFontStyle = settings.getString("ButtonFontStyle", "");
        fontStyle = settings.getString("FontStyle", "");
        tabColor = settings.getString("TabColor", "");
        homeButtonTextColor = settings.getString("ButtonTextColor", "");
        settings.getString("BgImage", "");
        headerTextColor = settings.getString("HeaderTextColor", "");
        foreColor = settings.getString("ForeColor", "");
        bgColor = settings.getString("bgColor", "");
        settings.getString("CheckTables", "");
        settings.getString("IconsEnable", "");
        // appId is the app identifier, sent with every server request this fragment builds.
        appId = settings.getString("AppId", "");
        settings.getString("CompanyId", "");
        buttonShadowColor = settings.getString("ButtonShadowColor", "");
        buttonOpacity = settings.getString("ButtonOpacity", "");
        buttonHighlightColor = settings.getString("ButtonHighlightColor", "");
        appName = settings.getString("AppName", "");
        settings.getString("ThemeStyle", "");
        settings.getString("Title", "");
        appIcon = settings.getString("AppIcon", "");
        settings.getString("BGImageOpacity", "");

        // Signindetails holds the sign-in state string, which the next test turns into either a
        // signed-in profile or none.
        SharedPreferences userPrefs = requireActivity().getSharedPreferences("Signindetails", 0);
        String signInStatus = userPrefs.getString("signinval", "");
        // Only an exact Usertrue, compared ignoring case, counts as a signed-in customer. Emptrue,
        // an empty value or any other string clears the four user fields to null, and they are
        // then sent as null extras to every screen.
        if (signInStatus.equalsIgnoreCase("Emptrue") || !signInStatus.equalsIgnoreCase("Usertrue")) {
            // No signed-in customer
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            // SigninUserdetails holds the profile. A missing key here becomes an empty string, not
            // null, so a signed-in user with no stored email sends "" rather than null.
            SharedPreferences detailsPrefs = requireActivity().getSharedPreferences("SigninUserdetails", 0);
            userId = detailsPrefs.getString("UserId", "");
            firstName = detailsPrefs.getString("FirstName", "");
            lastName = detailsPrefs.getString("LastName", "");
            userEmail = detailsPrefs.getString("UserEmail", "");
        }

        // The store name contains an ampersand but is only a file key. A missing locationid gives
        // an empty string, which is then sent to the address and availability requests as is.
        SharedPreferences locationPrefs = requireActivity().getSharedPreferences("RestaurantName&Icon", 0);
        savedLocationId = locationPrefs.getString("locationid", "");
        locationId = locationPrefs.getString("locationid", "");
    }

    /**
     * Origin for directions. AddressHandler builds it from street, city, state and zipcode joined
     * by a comma and a space. It is static, so it keeps its value across instances until the next
     * message rewrites it.
     */
    public static String addressText;
    public ImageView titleImage;
    public Button directionsButton;
    public Button orderButton;
    public TextView addressHeading;
    public TextView addressView;
    /**
     * reOrderView and myAccountView are only themed; their taps are handled by the surrounding
     * layouts.
     */
    public TextView reOrderView;
    public TextView myAccountView;
    public TextView phoneView;
    public ViewPager bannerPager;
    /**
     * From listIcons entry 0: PageType, PageName and Type. directionsButton's click passes the
     * first two to openPage.
     */
    public String firstPageType;
    public String firstPageName;
    public String firstPageKind;
    /**
     * From listIcons entry 1, used by orderButton. It stays null when the list has a single entry,
     * in which case the button is hidden.
     */
    public String secondPageType;

    public String secondPageName;
    /**
     * waveView gets as its background a two-layer LayerDrawable built in onCreateView, whose top
     * layer is tinted with bgColor.
     */
    public View waveView;
    /**
     * colorBar is filled with tabColor when that color is set.
     */
    public View colorBar;
    public LinearLayout myAccountLayout;
    public LinearLayout reOrderLayout;
    public ImageView myAccountImage;
    public ImageView reOrderImage;
    public ImageView callImage;
    public LinearLayout phoneLayout;
    /**
     * Single callback for every ApiRequest and ApiRequest2 call in this fragment. The name given
     * with each request picks the handler, compared ignoring case. Each test is independent, so a
     * name matches at most one of them. Any exception from a handler is printed and the handler
     * simply ends.
     */
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String name) {
            try {
                // Reply to fetchMenuBranding. saveMenuColors stores it and then asks for page
                // settings, which is how the Menu path reaches openPageActivity.
                if(name.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);
                }
                // Last network step before openPageActivity starts the chosen screen.
                if(name.equalsIgnoreCase("GetPageSettingsByPageType")){
                    savePageSettings(response);
                }
                // Sent by openPage for Directions pages; saveLocationDetails fills the views, sets
                // addressLine and then asks for page settings.
                if(name.equalsIgnoreCase("RestaurantLocationAddressByLocationId")){
                    saveLocationDetails(response);
                }
                // The "1" suffix marks the load started in onCreateView, which only fills the address. The
                // Directions load continues to page settings.
                if(name.equalsIgnoreCase("RestaurantLocationAddressByLocationId1")){
                    saveLocationDetailsQuietly(response);
                }
                // Reply to the slider request sent from onCreateView. showSliderImages builds the
                // pager, the dots and the timer from it.
                if(name.equalsIgnoreCase("GetSliderImages")){
                    showSliderImages(response);
                }
                // The handler selects an order type that fits the current static pageType and
                // records it in OrderSession and the ORDERTYPE store.
                if(name.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")){
                    applyPickupSettings(response);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // On any request failure only the progress indicator is hidden. No handler runs, so
            // the chain that would open a page stops there.
            AppController.hideProgress();
        }
    };
    public String phoneNumber;

    /**
     * Builds and themes the view, wires every listener, creates the location objects, starts the
     * slider and address requests, and may open the page named in CURRENT before returning the
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = ViewInflater.inflateWithPermissiveStrictMode(inflater, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.fragment_template14, container, false);
        // LOCATIONNAME from the default preferences is the fallback toolbar title, used when
        // Homesettings has no HeaderTitle.
        String loc_Name = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString(
                "LOCATIONNAME", "");
        // The toolbar belongs to the host Activity, so Title and titleImage are found there rather
        // than in rootView. Without that toolbar the chained findViewById calls fail.
        Toolbar mActionBarToolbar = (Toolbar) requireActivity().findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.toolbar);
        TextView Title = (TextView) mActionBarToolbar.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Title);
        titleImage = (ImageView) mActionBarToolbar.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.titleImage);
        String appHeaderTitle = requireActivity().getSharedPreferences("Homesettings",0).getString("HeaderTitle","");
        if(!TextUtils.isEmpty(appHeaderTitle)){
            Title.setText(appHeaderTitle);
        }else {
            Title.setText(loc_Name);
        }
        bannerPager=(ViewPager)rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.bannerViewPager);
        bannerDotsLayout = (LinearLayout) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.bannerDotsLayout);
        addressHeading = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.AddressHeading);
        addressView = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Address);
        myAccountView = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.MyAccount);
        reOrderView = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ReOrder);
        phoneView = (TextView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.PhoneNumber);
        directionsButton = (Button) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.directions);
        orderButton = (Button) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.orderOnline);
        waveView = rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.view1);
        colorBar = rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.view2);
        myAccountLayout = (LinearLayout) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.MyAccountLayout);
        reOrderLayout = (LinearLayout) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ReOrderLayout);
        myAccountImage = (ImageView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.MyAccountImage);
        reOrderImage = (ImageView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.ReOrderImage);
        callImage = (ImageView) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.callImage);
        phoneLayout = (LinearLayout) rootView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.phonenumberLayout);

        // The header icon is shown only when appIcon is a non-empty URL. Glide caches it on disk
        // but skips the memory cache, so each new view loads it from disk again.
        if (appIcon != null && !appIcon.equalsIgnoreCase("")) {
            titleImage.setVisibility(View.VISIBLE);
            ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(requireActivity()).load(appIcon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                    .skipMemoryCache(true))
                    .into(titleImage);
        }

        requireActivity().getSharedPreferences("MyTheme1" + appId, 0);
        SharedPreferences prefs = requireActivity().getSharedPreferences("Homesettings", 0);
        // Any non-empty BodyFontWeight makes the body labels bold. The value itself is never
        // examined, so even "normal" gives bold.
        String bodyFontWeight = prefs.getString("BodyFontWeight", "");

        // Maps eight font names, ignoring case, to asset file paths. An unmatched name leaves
        // fontPath as it was, and only a null path gives a null typeface. For example, Georgia
        // loads fonts/georgia regular.ttf from the app assets.
        if (!fontStyle.equalsIgnoreCase("")) {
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

            // A null typeface passed to setTypeface means the default family. With BOLD it becomes
            // the default family in bold.
            fontTypeface = fontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), fontPath);

            if (bodyFontWeight.equalsIgnoreCase("")) {
                addressHeading.setTypeface(fontTypeface);
                phoneView.setTypeface(fontTypeface);
                addressView.setTypeface(fontTypeface);
                myAccountView.setTypeface(fontTypeface);
                reOrderView.setTypeface(fontTypeface);
            } else {
                addressHeading.setTypeface(fontTypeface, Typeface.BOLD);
                phoneView.setTypeface(fontTypeface, Typeface.BOLD);
                addressView.setTypeface(fontTypeface, Typeface.BOLD);
                myAccountView.setTypeface(fontTypeface, Typeface.BOLD);
                reOrderView.setTypeface(fontTypeface, Typeface.BOLD);
            }

        } else {
            // No body font is configured. Only the bold weight is applied, using the default
            // family, and the labels otherwise keep their layout styling.
            if (!bodyFontWeight.equalsIgnoreCase("")) {
                addressHeading.setTypeface(null, Typeface.BOLD);
                phoneView.setTypeface(null, Typeface.BOLD);
                addressView.setTypeface(null, Typeface.BOLD);
                myAccountView.setTypeface(null, Typeface.BOLD);
                reOrderView.setTypeface(null, Typeface.BOLD);
            }
        }

        // Each label parses foreColor again. An invalid string makes Color.parseColor throw
        // IllegalArgumentException, which aborts view creation.
        if (!foreColor.equalsIgnoreCase("")) {
            addressHeading.setTextColor(Color.parseColor(foreColor));
            addressView.setTextColor(Color.parseColor(foreColor));
            phoneView.setTextColor(Color.parseColor(foreColor));
            myAccountView.setTextColor(Color.parseColor(foreColor));
            reOrderView.setTextColor(Color.parseColor(foreColor));
        }


        // Unlike BodyFontWeight, only the value true makes the buttons bold. Any other non-empty
        // value, for example "yes", leaves them at normal weight.
        String buttonBold = prefs.getString("ButtonBold", "");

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

            // Loads the button typeface from fontPath, which at this point holds either the
            // button-font path just chosen or the last path set earlier.
            Typeface buttonFontTypeface = fontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), fontPath);

            if (buttonBold.equalsIgnoreCase("")) {
                directionsButton.setTypeface(buttonFontTypeface);
                orderButton.setTypeface(buttonFontTypeface);
            } else if (buttonBold.equalsIgnoreCase("true")) {
                directionsButton.setTypeface(buttonFontTypeface, Typeface.BOLD);
                orderButton.setTypeface(buttonFontTypeface, Typeface.BOLD);
            } else {
                directionsButton.setTypeface(buttonFontTypeface);
                orderButton.setTypeface(buttonFontTypeface);
            }

        } else {
            // No button font is configured. The buttons become bold in the default family only
            // when ButtonBold is true; otherwise they are left alone.
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true")) {
                directionsButton.setTypeface(null, Typeface.BOLD);
                orderButton.setTypeface(null, Typeface.BOLD);
            }
        }

        // All button and icon tinting depends on tabColor. When it is empty, the buttons, bar and
        // icons keep their inflated look and the touch listeners below do nothing.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!TextUtils.isEmpty(homeButtonTextColor)) {
                directionsButton.setTextColor(Color.parseColor(homeButtonTextColor));
                orderButton.setTextColor(Color.parseColor(homeButtonTextColor));
            }
            // Applies the resting look: tabColor background with buttonShadowColor.
            // ButtonReleaseStyler also receives the opacity string and the value 8, the same
            // arguments the touch listeners pass on release.
            ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, directionsButton);
            ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, orderButton);
            // The parsed opacity is passed as both of fadeButton's first two arguments. It is
            // parsed twice per button and must be numeric.
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, directionsButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderButton);
            }
            // The color bar and the three icons take tabColor as a solid color or tint filter.
            colorBar.setBackgroundColor(Color.parseColor(tabColor));
            myAccountImage.setColorFilter(Color.parseColor(tabColor));
            reOrderImage.setColorFilter(Color.parseColor(tabColor));
            callImage.setColorFilter(Color.parseColor(tabColor));
        }

        // Stacks two wave drawables with zero insets and tints only the top layer with MULTIPLY.
        // White areas of that layer take on the tint color and dark areas stay dark.
        LayerDrawable ld;
        if (!bgColor.equalsIgnoreCase("")) {
            Drawable[] layers = new Drawable[2];
            layers[0] = requireActivity().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part1);
            layers[1] = requireActivity().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part2);
            layers[1].setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.MULTIPLY);
            ld = new LayerDrawable(layers);
        } else {
            Drawable[] layers = new Drawable[2];
            layers[0] = requireActivity().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part1);
            layers[1] = requireActivity().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part2);
            // With no bgColor, the top wave layer is tinted the fixed light grey #eaeaea.
            layers[1].setColorFilter(Color.parseColor("#eaeaea"), PorterDuff.Mode.MULTIPLY);
            ld = new LayerDrawable(layers);
        }
        // Zero insets on both layers make each one fill the whole view.
        ld.setLayerInset(0, 0, 0, 0, 0);
        ld.setLayerInset(1, 0, 0, 0, 0);
        waveView.setBackgroundDrawable(ld);

        // Switches between pressed and resting looks. Returning false leaves the event unconsumed,
        // so the click listener still fires and styling never blocks the click.
        directionsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Empty tabColor: no styling at all, and the event passes on untouched.
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed look uses buttonHighlightColor where the resting look uses
                    // buttonShadowColor.
                    ButtonPressStyleHelper.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonHighlightColor, 8, directionsButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, directionsButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        // An AlphaAnimation from and to the same value, with fillAfter set, keeps
                        // the button at that alpha after restyling. For example, 0.6 leaves it at
                        // 60% opacity.
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        directionsButton.startAnimation(animation1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // UP restores the resting look just as CANCEL does, before the click listener
                    // runs.
                    ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, directionsButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        directionsButton.startAnimation(animation1);
                    }
                }
                return false;
            }
        });
        // Reloads listIcons from the LISTICONS JSON in the default preferences using Gson. If
        // parsing throws, the error is printed and listIcons stays the fresh empty list assigned
        // just before.
        try {
            listIcons = new ArrayList<HashMap<String, String>>();
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = prefs1.getString("LISTICONS", null);
            listIcons = (ArrayList) gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {
            }.getType());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With exactly one entry, only directionsButton is labelled and orderButton is hidden.
        // Otherwise entries 0 and 1 label the two buttons and any later entries are ignored. With
        // no entries both buttons keep their inflated text. Labels are page names in upper case.
        if (listIcons.size() == 1) {
            for (int i = 0; i < listIcons.size(); i++) {
                if (i == 0) {
                    firstPageType = listIcons.get(i).get("PageType");
                    firstPageName = listIcons.get(i).get("PageName");
                    firstPageKind = listIcons.get(i).get("Type");
                    directionsButton.setText(firstPageName.toUpperCase());
                }
            }
            orderButton.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < listIcons.size(); i++) {
                if (i == 0) {
                    firstPageType = listIcons.get(i).get("PageType");
                    firstPageName = listIcons.get(i).get("PageName");
                    firstPageKind = listIcons.get(i).get("Type");
                    directionsButton.setText(firstPageName.toUpperCase());
                }
                if (i == 1) {
                    secondPageType = listIcons.get(i).get("PageType");
                    secondPageName = listIcons.get(i).get("PageName");
                    // Entry 1's Type goes into the shared itemType field, which openPage later
                    // overwrites with the matched entry's Type.
                    itemType = listIcons.get(i).get("Type");
                    orderButton.setText(secondPageName.toUpperCase());
                }
            }

        }
        // Same pressed and resting logic as directionsButton, applied to orderButton.
        orderButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonHighlightColor, 8, orderButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, orderButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        orderButton.startAnimation(animation1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, requireActivity(), tabColor, buttonShadowColor, 8, orderButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        orderButton.startAnimation(animation1);
                    }
                }
                return false;
            }
        });

        // Keeps the dot strip in step with the pager. The loop is bounded by sliderImages, so
        // bannerDots must be at least that long. Any exception is swallowed, so a page change
        // before the dots exist is harmless.
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                try {
                    // With 3 images and page 1 selected, dot 1 gets the selected shape and dots 0
                    // and 2 the deselected one.
                    for (int i = 0; i < sliderImages.size(); i++) {
                        if (arg0 == i) {
                            bannerDots[i].setBackground(getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.shape_selected_dot));
                        } else {
                            bannerDots[i].setBackground(getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.shape_deselected_dot));
                        }
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // When Internet_Service reports a connection, the tap opens entry 0 from the home list.
        // Otherwise DialogHelper shows its dialog. Retry opens the page only once isOnline
        // succeeds, and the dialog stays up until then.
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    openPage(firstPageType,firstPageName,"Home");
                } else {
                    DialogHelper.showDialog(requireActivity(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                openPage(firstPageType,firstPageName,"Home");
                            }
                        }
                    });
                    // Back dismisses the dialog. Returning true consumes every key event, so other
                    // keys do nothing while the dialog has focus.
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                directionsButton.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        // phoneNumber is set only when an address reply had a phone, and the row is hidden
        // otherwise.
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(callIntent);
            }
        });
        // Disabled at once to block repeated taps while the page opens. onResume re-enables it
        // when the fragment returns, and so does the offline dialog's Back key.
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                orderButton.setEnabled(false);
                if (Internet_Service.isConnected) {
                    openPage(secondPageType,secondPageName,"Home");
                } else {
                    DialogHelper.showDialog(requireActivity(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                openPage(secondPageType,secondPageName,"Home");
                            }
                        }
                    });
                    DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode,
                                             KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                orderButton.setEnabled(true);
                                DialogHelper.dialog.dismiss();
                            }
                            return true;
                        }
                    });
                }
            }
        });
        // My Account and Re-Order both open CustomApp_Home with a KEY_DUMMY extra that names the
        // section, after the same connectivity check and retry dialog as the buttons.
        myAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(requireActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY","My Account");
                    startActivity(intent);
                } else {
                    DialogHelper.showDialog(requireActivity(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                Intent intent = new Intent(requireActivity(), CustomApp_Home.class);
                                intent.putExtra("KEY_DUMMY","My Account");
                                startActivity(intent);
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
        // Opens the My Orders section, the same target the Re-Order page type uses in
        // openPageActivity.
        reOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(requireActivity(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY","My Orders");
                    startActivity(intent);
                } else {
                    DialogHelper.showDialog(requireActivity(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(requireActivity())) {
                                DialogHelper.dialog.cancel();
                                Intent intent = new Intent(requireActivity(), CustomApp_Home.class);
                                intent.putExtra("KEY_DUMMY","My Orders");
                                startActivity(intent);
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
        //Location Code
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(requireActivity());
        // The settings client checks the device's location settings against
        // locationSettingsRequest once the permission is granted.
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(requireActivity());
        // PrimaryLocationCallback is given this fragment. onResume and checkLocationSettings
        // register and remove it with the fused provider.
        locationListener = new PrimaryLocationCallback(this);
        // Set before any lifecycle callback unboxes it. It stays false until the fine-location
        // permission is granted, so onPause and onResume leave location updates alone until then.
        locationEnabled = false;

        // Asks for updates every 10000 ms, that is 10 s, and accepts them as often as every 5 s.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        // Priority 100 is high accuracy
        ArrayList locationRequests = LocationRequestHelper.applyPriority(
                locationRequest,
                100
        );
        // The request is added to whatever list applyPriority returned, and that list becomes the
        // settings request's full set.
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }

        // Built once here and reused by every settings check in requestLocationPermission.
        locationSettingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .build();
        // GET on a relative path with appId appended; the reply comes back to responseListener
        // under the name GetSliderImages.
        try {
            String url = "MobileAppService.svc/json/GetSliderImages?APIKEY=YOUR_SLIDER_API_KEY&AppId=" + appId;
            ApiRequest request = new ApiRequest();
            request.get(responseListener,url,"GetSliderImages");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // POST whose JSON body carries LocationId, using the locationId read in onCreate. Its
        // reply is named with the 1 suffix.
        try {
            JSONObject params = new JSONObject();
            params.put("LocationId", locationId);
            ApiRequest2 params2 = new ApiRequest2();
            params2.post(
                    responseListener,
                    params,
                    "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                    "RestaurantLocationAddressByLocationId1");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When CURRENT names a real page and shouldNavigate is set, openPage runs with Navigation,
        // so the lookup uses the navigation-menu list. The home view is still returned and sits
        // behind the page that opens.
        if(!currentPage.equalsIgnoreCase("CURRENT")&&shouldNavigate){
            openPage(currentPage,currentPageId,"Navigation");
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Cancels the banner timer so no slide runs against a pager whose view is gone. Clearing the
     * field lets a later showSliderImages start fresh.
     */
    @Override
    public void onDestroyView() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * checkLocationSettings removes the location callback, so updates stop while the fragment is
     * paused. This applies only after permission turned locationEnabled on.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (locationEnabled) {
            checkLocationSettings();
        }
    }

    /**
     * Re-enables orderButton after returning from the page it opened. It also registers for
     * location updates on the main looper when location is enabled, which pairs with the removal
     * in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        orderButton.setEnabled(true);

        if (locationEnabled) {
            locationClient.requestLocationUpdates(locationRequest, locationListener, Looper.getMainLooper());
        }
    }

    /**
     * Shows the progress indicator, then looks for the entry whose PageType and PageName equal
     * type and name exactly, case-sensitive, and copies it into the static page fields. The page
     * type then picks the next step. With no match, progress is hidden and nothing else happens.
     */
    public void openPage(String type,String name,String from){
        AppController.showProgress(requireActivity());
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(requireActivity());
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json;
        // Navigation reads LISTICONSNAVIGATIONMENU. Home, or any other value, reads LISTICONS.
        if (from.equalsIgnoreCase("Home") || !from.equalsIgnoreCase("Navigation")) {
            json = sharedPreferences.getString("LISTICONS", null);
        }else {
            json = sharedPreferences.getString("LISTICONSNAVIGATIONMENU", null);
        }
        ArrayList<HashMap<String, String>> listitems = (ArrayList) gson.fromJson(json, new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {}.getType());
        boolean isFound=false;
        // The static fields are overwritten for every entry scanned. When nothing matches, they
        // are left holding the last entry's values.
        for (int i = 0; i < listitems.size(); i++) {
            pageId = listitems.get(i).get("PageId");
            pageName = listitems.get(i).get("PageName");
            pageType = listitems.get(i).get("PageType");
            itemType = listitems.get(i).get("Type");
            // equals, not equalsIgnoreCase: a type menu would not match an entry whose PageType is
            // Menu.
            if (pageType.equals(type)&&pageName.equals(name)){
                isFound=true;
                pageContent = listitems.get(i).get("PageContent");
                pageId = listitems.get(i).get("PageId");
                pageName = listitems.get(i).get("PageName");
                pageType = listitems.get(i).get("PageType");
                itemType = listitems.get(i).get("Type");
                break;
            }

        }

        if(isFound==true) {
            // Order-like pages. Menu first loads branding, which then chains to page settings.
            // Order, Order Pickup, Order Delivery and OrderType items ask the server whether the
            // order type is available.
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || itemType.equalsIgnoreCase("OrderType")) {
                if (pageType.equalsIgnoreCase("Menu")) {
                    fetchMenuBranding();
                } else {

                    // Normalizes the case of a few names before sending. For example, ORDER
                    // DELIVERY becomes Order Delivery and PICKUP becomes Pickup. Unlisted names
                    // such as CurbSide are sent unchanged.
                    String oType = pageType;
                    if (oType.equalsIgnoreCase("PickUp")) {
                        oType = "Pickup";
                    } else if (oType.equalsIgnoreCase("Order PickUp")) {
                        oType = "Order Pickup";
                    } else if (oType.equalsIgnoreCase("Delivery")) {
                        oType = "Delivery";
                    } else if (oType.equalsIgnoreCase("Order Delivery")) {
                        oType = "Order Delivery";
                    }
                    // A full URL built from the production_url string resource, unlike the
                    // relative paths given to ApiRequest. oType is URL-encoded, so Order Pickup is
                    // sent as Order%20Pickup.
                    final String url = requireActivity().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                            + "Services/RestaurantAppService.svc/json/CheckOrderTypeAvailability?APIKEY=YOUR_API_KEY&LocationId="
                            + locationId + "&OrderType=" + Uri.encode(oType);
                    // Request a string response from the provided URL.
                    com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.GET, url,
                            new OrderTypeCallbackWithPickup(this), new PrintingFailureListener(this));
                    // A new Volley request queue is created for each call. The string reply goes
                    // to OrderTypeCallbackWithPickup and errors to PrintingFailureListener, and
                    // both are given this fragment.
                    com.android.volley.toolbox.Volley.newRequestQueue(requireActivity()).add(stringRequest);


                }
            } else if (pageType.equalsIgnoreCase("Directions")) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("LocationId", locationId);
                    ApiRequest2 params2 = new ApiRequest2();
                    params2.post(
                            responseListener,
                            params,
                            "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                            "RestaurantLocationAddressByLocationId");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other page type goes straight to page settings, then to openPageActivity.
                requestPageSettings();
            }
        } else {
            AppController.hideProgress();
        }
    }
    /**
     * The location objects are created in onCreateView. locationEnabled is a Boolean wrapper and
     * must have been set before onPause or onResume unboxes it.
     */
    public com.google.android.gms.location.LocationCallback locationListener;
    public Boolean locationEnabled;
    public com.google.android.gms.location.FusedLocationProviderClient locationClient;
    public com.google.android.gms.location.SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest;
    /**
     * refreshLocationIfChanged reads this and does nothing while it is null.
     */
    public Location lastLocation;
    /**
     * Asks for ACCESS_FINE_LOCATION through Dexter. On grant, location is enabled and the device
     * settings are checked against locationSettingsRequest. The success and failure listeners are
     * tied to the Activity and receive this fragment.
     */
    public final void requestLocationPermission() {
        Dexter.withActivity(requireActivity())
                .withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                        locationEnabled = true;
                        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> result = settingsClient.checkLocationSettings(locationSettingsRequest);
                        result.addOnSuccessListener(requireActivity(), new LocationSuccessListener(HomeFragment3.this));

                        result.addOnFailureListener(requireActivity(), new SettingsFailureHandler(HomeFragment3.this));
                    }
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        // When the permission is permanently denied, the only way forward is the
                        // app details screen. Other denials do nothing, and the next Directions
                        // tap asks again.
                        if (response.isPermanentlyDenied()) {
                            // open app settings
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
                            settingsIntent.setData(uri);
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(settingsIntent);
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes on without showing a rationale, so the system permission dialog
                        // simply appears.
                        token.continuePermissionRequest();
                    }
                }).check();

    }
    /**
     * Handler for address messages. Message code 1 carries a Bundle of address parts, which it
     * turns into addressText. If the Bundle's address is usable, it opens a route in the maps app
     * from addressText to addressLine and then turns location off.
     */
    public class AddressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String result = null;
            // Only code 1 is handled. Any other code leaves result null, so nothing is shown or
            // opened.
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    result = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");

                    String street = bundle.getString("localaddress");
                    String pinCode = bundle.getString("zipcode");
                    bundle.getString("country");

                    // The origin is formed as street, city, state and zipcode in that order, each
                    // separated by a comma and a space. The Bundle's address string is kept only
                    // for the checks below.
                    addressText = street + ", " + city + ", " + state + ", " + pinCode;
                    break;
            }
            // The local copy reads back the static value just written, or the previous one when
            // the code was not 1.
            String addressText = HomeFragment3.addressText;

            if (!TextUtils.isEmpty(result)) {
                // This exact failure text, compared ignoring case, means no address could be
                // found. The user is told to try again and no map opens.
                if (result.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.show(requireActivity(),
                            "Unable to get address, Please try again.", fontStyle);
                } else {
                    // saddr is the origin and daddr the destination. Both are URL-encoded, so the
                    // commas and spaces in the address parts stay intact in the query.
                    String url = "http://maps.google.com/maps?saddr=" + Uri.encode(addressText) + "&daddr=" + Uri.encode(addressLine);
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    // setClassName pins the intent to the maps app's activity. The Directions
                    // branch of openPageActivity checks that the package is installed before this
                    // flow starts.
                    i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    startActivity(i);
                    // After the map opens, location is turned off and updates are removed, so each
                    // Directions tap starts the permission and settings flow again.
                    if (locationEnabled) {
                        locationEnabled = false;
                        checkLocationSettings();
                    }
                }
            }
        }
    }
    /**
     * A cancelled result for request 100 means the user declined the settings change. Location
     * stays off, and onResume will not ask for updates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // 100 is the location settings resolution request
        if(requestCode == 100 && resultCode == Activity.RESULT_CANCELED){
            locationEnabled = false;
            return;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Removes location updates from locationListener. The completion listener is empty, so the
     * outcome of the removal is not acted on.
     */
    public void checkLocationSettings() {
        locationClient.removeLocationUpdates(locationListener).addOnCompleteListener(requireActivity(),
                new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<Void> task) {}
                });
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = requireActivity().getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }
    /**
     * GET for the menu branding of this app and location with fixed Platforms and ActionType
     * parameters. The reply is named GetMenuColorsByAppId, so responseListener passes it to
     * saveMenuColors.
     */
    public void fetchMenuBranding() {
        try {

            String url = "RestaurantAppService.svc/Json/GetMenuBrandingFeatures?APIKEY=YOUR_API_KEY&AppId=" + appId + "&LocationId=" + locationId + "&Platforms=CustomApp&ActionType=munchem";
            ApiRequest apiAsync = new ApiRequest();
            apiAsync.get(responseListener,
                    url,
                    "GetMenuColorsByAppId");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Clears MenuColorssettings1, stores the branding list's length, copies each entry's fields
     * into static fields and then into the store, and finally asks for page settings. With several
     * entries, the last entry's values are the ones saved.
     */
    public void saveMenuColors(JSONObject result) {
        try {
            SharedPreferences sharedPreferences = requireActivity()
                    .getSharedPreferences("MenuColorssettings1",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences
                    .edit();
            // Cleared and committed first, so keys from an earlier reply cannot survive when this
            // reply is shorter.
            editor.clear();
            editor.commit();

            JSONArray arr1 = result
                    .getJSONArray("MenuBrandingList");
            // For an empty list, only Length 0 is stored and every color key stays absent from the
            // store. Page settings are still requested below.
            if (arr1.length() != 0) {
                String.valueOf(arr1
                        .length());
                editor.putInt("Length",
                        arr1.length());
                editor.commit();
                String promoImageActive = "false";
                String promoImageURL = "";
                for (int j = 0; j < arr1
                        .length(); j++) {
                    JSONObject jsonObj1 = arr1
                            .getJSONObject(j);
                    // A missing or null PromoImageActive defaults to false, and PromoImageURL to
                    // empty. Both are kept per entry, so the last entry decides.
                    if (jsonObj1
                            .has("PromoImageActive")
                            && !jsonObj1.isNull("PromoImageActive")
                            && !TextUtils.isEmpty("PromoImageActive")) {
                        promoImageActive = jsonObj1
                                .getString("PromoImageActive");
                    } else {
                        promoImageActive = "false";
                    }
                    if (jsonObj1.has("PromoImageURL")
                            && !jsonObj1.isNull("PromoImageURL")
                            && !TextUtils.isEmpty("PromoImageURL")) {
                        promoImageURL = jsonObj1
                                .getString("PromoImageURL");
                    } else {
                        promoImageURL = "";
                    }

                    // isNull is true for a missing key as well as for a JSON null, and either case
                    // resets the field to empty. A present value is trimmed, so " #FF0000 "
                    // becomes "#FF0000".
                    if (!jsonObj1.isNull("EvenRowColor")) {
                        if (!TextUtils.isEmpty("EvenRowColor")) {
                            // Assigned through the class name, but this is the same static field
                            // the other branches set.
                            HomeFragment3.evenRowColor = jsonObj1
                                    .getString("EvenRowColor").trim();
                        }
                    } else {
                        evenRowColor = "";
                    }

                    if (!jsonObj1
                            .isNull("EvenRowTextColor")) {
                        if (!TextUtils
                                .isEmpty("EvenRowTextColor")) {
                            evenRowTextColor = jsonObj1
                                    .getString(
                                            "EvenRowTextColor")
                                    .trim();

                        }
                    } else {
                        evenRowTextColor = "";
                    }

                    if (!jsonObj1.isNull("OddRowColor")) {
                        if (!TextUtils.isEmpty("OddRowColor")) {
                            oddRowColor = jsonObj1
                                    .getString("OddRowColor")
                                    .trim();

                        }
                    } else {
                        oddRowColor = "";
                    }

                    if (!jsonObj1
                            .isNull("OddRowTextColor")) {
                        if (!TextUtils
                                .isEmpty("OddRowTextColor")) {
                            oddRowTextColor = jsonObj1
                                    .getString(
                                            "OddRowTextColor")
                                    .trim();

                        }
                    } else {
                        oddRowTextColor = "";
                    }

                    if (!jsonObj1
                            .isNull("SectionBarColor")) {
                        if (!TextUtils
                                .isEmpty("SectionBarColor")) {

                            sectionBarColor = jsonObj1
                                    .getString(
                                            "SectionBarColor")
                                    .trim();
                        }
                    } else {
                        sectionBarColor = "";
                    }

                    if (!jsonObj1
                            .isNull("SectionBarTextColor")) {
                        if (!TextUtils
                                .isEmpty("SectionBarTextColor")) {
                            sectionBarTextColor = jsonObj1
                                    .getString(
                                            "SectionBarTextColor")
                                    .trim();
                        }
                    } else {
                        sectionBarTextColor = "";
                    }

                    // MobileItemTheme becomes menuTheme and is saved as MenuTheme, which
                    // openPageActivity reads to choose the menu screen.
                    if (!jsonObj1
                            .isNull("MobileItemTheme")) {
                        if (!TextUtils
                                .isEmpty("MobileItemTheme")) {
                            menuTheme = jsonObj1
                                    .getString(
                                            "MobileItemTheme")
                                    .trim();
                        }
                    } else {
                        menuTheme = "";
                    }

                    if (!jsonObj1
                            .isNull("OptionBgColor")) {
                        if (!TextUtils
                                .isEmpty("OptionBgColor")) {

                            optionBgColor = jsonObj1
                                    .getString("OptionBgColor")
                                    .trim();
                        }
                    } else {
                        optionBgColor = "";
                    }

                    if (!jsonObj1
                            .isNull("OptionTextColor")) {
                        if (!TextUtils
                                .isEmpty("OptionTextColor")) {
                            optionTextColor = jsonObj1
                                    .getString(
                                            "OptionTextColor")
                                    .trim();
                        }
                    } else {
                        optionTextColor = "";
                    }

                    if (!jsonObj1
                            .isNull("ButtonBgColor")) {
                        if (!TextUtils
                                .isEmpty("ButtonBgColor")) {

                            buttonBgColor = jsonObj1
                                    .getString("ButtonBgColor")
                                    .trim();
                        }
                    } else {
                        buttonBgColor = "";
                    }
                    // The server's ButtonTextColor goes into menuButtonTextColor. It is separate
                    // from homeButtonTextColor, which comes from Homesettings.
                    if (!jsonObj1
                            .isNull("ButtonTextColor")) {
                        if (!TextUtils
                                .isEmpty("ButtonTextColor")) {
                            menuButtonTextColor = jsonObj1
                                    .getString(
                                            "ButtonTextColor")
                                    .trim();
                        }
                    } else {
                        menuButtonTextColor = "";
                    }

                    if (!jsonObj1
                            .isNull("ItemPriceColor")) {
                        if (!TextUtils
                                .isEmpty("ItemPriceColor")) {
                            itemPriceColor = jsonObj1
                                    .getString(
                                            "ItemPriceColor")
                                    .trim();
                        }
                    } else {
                        itemPriceColor = "";
                    }

                    if (!jsonObj1
                            .isNull("ItemPriceFont")) {
                        if (!TextUtils
                                .isEmpty("ItemPriceFont")) {
                            itemPriceFont = jsonObj1
                                    .getString(
                                            "ItemPriceFont")
                                    .trim();
                        }
                    } else {
                        itemPriceFont = "";
                    }

                    if (!jsonObj1
                            .isNull("ItemDivideColor")) {
                        if (!TextUtils
                                .isEmpty("ItemDivideColor")) {
                            itemDivideColor = jsonObj1
                                    .getString(
                                            "ItemDivideColor")
                                    .trim();
                        }
                    } else {
                        itemDivideColor = "";
                    }
                }

                // The fields are written once, after the loop. Note the exact store keys:
                // OptionBGColor and ButtonBGColor use upper-case BG, unlike the field names, and
                // readers must use these spellings.
                editor.putString("EvenRowColor",
                        evenRowColor);
                editor.putString("EvenRowTextColor",
                        evenRowTextColor);
                editor.putString("OddRowColor",
                        oddRowColor);
                editor.putString("OddRowTextColor",
                        oddRowTextColor);
                editor.putString("SectionBarColor",
                        sectionBarColor);
                editor.putString("SectionBarTextColor",
                        sectionBarTextColor);
                editor.putString("MenuTheme",
                        menuTheme);
                editor.putString("OptionBGColor",
                        optionBgColor);
                editor.putString("OptionTextColor",
                        optionTextColor);
                editor.putString("ButtonTextColor",
                        menuButtonTextColor);
                editor.putString("ButtonBGColor",
                        buttonBgColor);
                editor.putString("ItemPriceColor",
                        itemPriceColor);
                editor.putString("ItemPriceFont",
                        itemPriceFont);
                editor.putString("ItemDivideColor",
                        itemDivideColor);
                editor.putString("PromoImageActive",
                        promoImageActive);
                editor.putString("PromoImageURL",
                        promoImageURL);
                editor.commit();
            } else {
                String.valueOf(arr1
                        .length());
                editor.putInt("Length",
                        arr1.length());
                editor.commit();
            }
            // Runs for both empty and non-empty lists. A JSONException, such as a reply without
            // MenuBrandingList, skips it and the page never opens.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * POSTs AppId, GetAction, the current pageType as PageName, and a fixed Id. The reply is named
     * GetPageSettingsByPageType, so it reaches savePageSettings.
     */
    public void requestPageSettings(){
        try {
            String url = "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY";

            JSONObject params = new JSONObject();
            params.put("AppId", appId);
            params.put("GetAction", "GetPageSettingsByPageType");
            // pageType, not pageName, is sent as PageName, so styles are fetched per page type.
            // Two pages of the same type get the same styles.
            params.put("PageName", pageType);
            params.put("Id", "00000000-0000-0000-0000-000000000000");

            ApiRequest2 apiAsync = new ApiRequest2();
            apiAsync.post(responseListener,
                    params,
                    url,
                    "GetPageSettingsByPageType");



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears PageStyles, then writes one PageStyles key per style field of the reply and opens the
     * page through openPageActivity with the fields openPage saved.
     */
    public void savePageSettings(JSONObject result){
        try {
            SharedPreferences sharedPreferences = requireActivity()
                    .getSharedPreferences("PageStyles",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences
                    .edit();
            editor.clear();
            editor.commit();

            JSONArray arr = result
                    .getJSONArray("GetPageSettingsDetails");
            // Empty list: each key is given an empty value and the page opens right away.
            if (arr.length() == 0) {
                editor.putString(
                        "PageStylesBackgroundColor",
                        "");
                editor.putString(
                        "PageStylesBackgroundImageUrl",
                        "");
                editor.putString(
                        "PageStylesBodyFont", "");
                editor.putString(
                        "PageStylesBodyTextColor",
                        "");
                editor.putString(
                        "PageStylesButtonColor",
                        "");
                editor.putString(
                        "PageStylesButtonHighlightColor",
                        "");
                editor.putString(
                        "PageStylesButtonOpacity",
                        "");
                editor.putString(
                        "PageStylesButtonShadowColor",
                        "");
                editor.putString(
                        "PageStylesButtonTextColor",
                        "");
                editor.putString(
                        "PageStylesButtonTextFont",
                        "");
                editor.putString(
                        "PageStylesButtonType",
                        "");
                editor.putString(
                        "PageStylesShowTitle", "");
                editor.putString(
                        "PageStylesTextColor", "");
                editor.putString(
                        "PageStylesTitleBarColor",
                        "");
                editor.putString(
                        "PageStylesTitleBarFont",
                        "");
                editor.putString(
                        "PageStylesCommonSettings",
                        "");
                editor.putString(
                        "PageStylesPageName", "");

                // openPageActivity receives pageContent, pageType, pageId as title, and itemType,
                // all set earlier by openPage.
                openPageActivity(pageContent,pageType,pageId,itemType);


            } else {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObj = arr
                            .getJSONObject(i);
                    // A null or missing field is stored as empty, so readers of PageStyles only
                    // need to test for an empty string.
                    if (!jsonObj
                            .isNull("BackgroundColor")) {
                        editor.putString(
                                "PageStylesBackgroundColor",
                                jsonObj.getString(
                                        "BackgroundColor"));
                    } else {
                        editor.putString(
                                "PageStylesBackgroundColor",
                                "");
                    }
                    if (!jsonObj
                            .isNull("BackgroundImageUrl")) {
                        editor.putString(
                                "PageStylesBackgroundImageUrl",
                                jsonObj.getString(
                                        "BackgroundImageUrl"));
                    } else {
                        editor.putString(
                                "PageStylesBackgroundImageUrl",
                                "");
                    }
                    if (!jsonObj.isNull("BodyFont")) {
                        editor.putString(
                                "PageStylesBodyFont",
                                jsonObj.getString("BodyFont"));
                    } else {
                        editor.putString(
                                "PageStylesBodyFont", "");
                    }
                    if (!jsonObj
                            .isNull("BodyTextColor")) {
                        editor.putString(
                                "PageStylesBodyTextColor",
                                jsonObj.getString(
                                        "BodyTextColor"));
                    } else {
                        editor.putString(
                                "PageStylesBodyTextColor",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonColor")) {
                        editor.putString(
                                "PageStylesButtonColor",
                                jsonObj.getString(
                                        "ButtonColor"));
                    } else {
                        editor.putString(
                                "PageStylesButtonColor",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonHighlightColor")) {
                        editor.putString(
                                "PageStylesButtonHighlightColor",
                                jsonObj.getString(
                                        "ButtonHighlightColor"));
                    } else {
                        editor.putString(
                                "PageStylesButtonHighlightColor",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonOpacity")) {
                        editor.putString(
                                "PageStylesButtonOpacity",
                                jsonObj.getString(
                                        "ButtonOpacity"));
                    } else {
                        editor.putString(
                                "PageStylesButtonOpacity",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonShadowColor")) {
                        editor.putString(
                                "PageStylesButtonShadowColor",
                                jsonObj.getString(
                                        "ButtonShadowColor"));
                    } else {
                        editor.putString(
                                "PageStylesButtonShadowColor",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonTextColor")) {
                        editor.putString(
                                "PageStylesButtonTextColor",
                                jsonObj.getString(
                                        "ButtonTextColor"));
                    } else {
                        editor.putString(
                                "PageStylesButtonTextColor",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonTextFont")) {
                        editor.putString(
                                "PageStylesButtonTextFont",
                                jsonObj.getString("ButtonTextFont"));
                    } else {
                        editor.putString(
                                "PageStylesButtonTextFont",
                                "");
                    }
                    if (!jsonObj
                            .isNull("ButtonType")) {
                        editor.putString(
                                "PageStylesButtonType",
                                jsonObj.getString("ButtonType"));
                    } else {
                        editor.putString(
                                "PageStylesButtonType", "");
                    }
                    if (!jsonObj
                            .isNull("ShowTitle")) {
                        editor.putString(
                                "PageStylesShowTitle",
                                jsonObj.getString("ShowTitle"));
                    } else {
                        editor.putString(
                                "PageStylesShowTitle", "");
                    }
                    if (!jsonObj
                            .isNull("TextColor")) {
                        editor.putString(
                                "PageStylesTextColor",
                                jsonObj.getString("TextColor"));
                    } else {
                        editor.putString(
                                "PageStylesTextColor", "");
                    }
                    if (!jsonObj
                            .isNull("TitleBarColor")) {
                        editor.putString(
                                "PageStylesTitleBarColor",
                                jsonObj.getString(
                                        "TitleBarColor"));
                    } else {
                        editor.putString(
                                "PageStylesTitleBarColor", "");
                    }
                    if (!jsonObj
                            .isNull("TitleBarFont")) {
                        editor.putString(
                                "PageStylesTitleBarFont",
                                jsonObj.getString("TitleBarFont"));
                    } else {
                        editor.putString(
                                "PageStylesTitleBarFont", "");
                    }
                    if (!jsonObj
                            .isNull("CommonSettings")) {
                        editor.putString(
                                "PageStylesCommonSettings",
                                jsonObj.getString(
                                        "CommonSettings"));
                    } else {
                        editor.putString(
                                "PageStylesCommonSettings", "");
                    }
                    if (!jsonObj
                            .isNull("PageName")) {
                        editor.putString(
                                "PageStylesPageName",
                                jsonObj.getString("PageName"));
                    } else {
                        editor.putString(
                                "PageStylesPageName", "");
                    }
                }
                // One commit after the loop. With several entries, the last entry's values are the
                // ones kept.
                editor.commit();



                openPageActivity(pageContent, pageType, pageId,itemType);



            }

        } catch (JSONException e) {
            // A JSONException, such as a missing GetPageSettingsDetails array, is printed, and the
            // page is never opened.
            e.printStackTrace();
        }
    }
    /**
     * Hides the progress indicator and chooses a screen by aType, checked ignoring case in a fixed
     * order. Most branches send the same profile extras: the four user fields, several nulls,
     * PageName, AppId and LocationId. title travels as PageId where it is passed. Html tags,
     * OrderType items and Loyalty follow their own rules. An unmatched type ends in a link page,
     * nothing, or the default content page.
     */
    public final void openPageActivity(String aContent, String aType, String title, String itemType) {
        AppController.hideProgress();
        Intent intent;
        // Surveys passes the content, the app name and the page id along with the profile extras.
        if (aType.equalsIgnoreCase("Surveys")) {
            intent = new Intent(requireActivity(), SurveysList.class);
            intent.putExtra("CompanyName", (String) null);
            intent.putExtra("EMPLOYEEUSERID", (String) null);
            intent.putExtra("EMPLOYEENAME", (String) null);
            intent.putExtra("EMPLOYEEMAILID", (String) null);
            intent.putExtra("UserEmail", userEmail);
            intent.putExtra("UserId", userId);
            intent.putExtra("FirstName", firstName);
            intent.putExtra("LastName", lastName);
            intent.putExtra("Logo", (String) null);
            intent.putExtra("AddressId", (String) null);
            intent.putExtra("KEY_COMPANYID", (String) null);
            intent.putExtra("PAGECONTENT", aContent);
            intent.putExtra("PageName", pageName);
            intent.putExtra("AppName", appName);
            intent.putExtra("PageId", title);
            startActivity(intent);
        } else {
            // Our Locations opens CustomApp_Home at its Search Locations section and sends no
            // profile extras.
            if (aType.equalsIgnoreCase("Our Locations")) {
                Intent intent2 = new Intent(requireActivity(),
                        CustomApp_Home.class);
                intent2.putExtra("KEY_DUMMY", "Search Locations");
                startActivity(intent2);

            }  else if (aType.equalsIgnoreCase("Hours")) {
                // Hours sends the profile with PageName, AppName and PageId, but no page content.
                intent = new Intent(requireActivity(),
                        HoursActivity.class);
                intent.putExtra("CompanyName", (String) null);
                intent.putExtra("EMPLOYEEUSERID",
                        (String) null);
                intent.putExtra("EMPLOYEENAME",
                        (String) null);
                intent.putExtra("EMPLOYEEMAILID",
                        (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName", lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId",
                        (String) null);
                intent.putExtra("KEY_COMPANYID",
                        (String) null);
                intent.putExtra("UserEmail",
                        userEmail);
                intent.putExtra("PageName",
                        pageName);
                intent.putExtra("AppName", appName);
                intent.putExtra("PageId",
                        title);
                startActivity(intent);
            } else if (aType.equalsIgnoreCase("About")) {
                        intent = new Intent(requireActivity(),
                                AboutUs.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("LastName",
                                lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId",
                                (String) null);
                        intent.putExtra("KEY_COMPANYID",
                                (String) null);
                        intent.putExtra("PAGECONTENT",
                                aContent);
                        intent.putExtra("PageName",
                                pageName);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("PageId",
                                title);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Careers")) {
                        intent = new Intent(requireActivity(),
                                RestaurantCareers.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("LastName",
                                lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId",
                                (String) null);
                        intent.putExtra("KEY_COMPANYID",
                                (String) null);
                        intent.putExtra("PAGECONTENT",
                                aContent);
                        intent.putExtra("PageName",
                                pageName);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("PageId",
                                title);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Preferences")) {
                        intent = new Intent(requireActivity(),
                                UserPreferences.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("LastName",
                                lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId",
                                (String) null);
                        intent.putExtra("KEY_COMPANYID",
                                (String) null);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("PageName",
                                pageName);
                        intent.putExtra("AppId", appId);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Directions")) {
                        // Directions needs the maps app. If it is installed, the flow goes through
                        // the location permission and the settings check before a route opens. If
                        // not, an alert says it is missing.
                        boolean isPackageExisted = isPackageInstalled("com.google.android.apps.maps");
                        if (isPackageExisted) {
                            try {
                                requestLocationPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AlertHelper.show(requireActivity(), "Google maps app is not installed in your device.", fontStyle);
                        }
            }else if (aType.equalsIgnoreCase("Videos")) {
                        intent = new Intent(requireActivity(),
                                VideoActivity.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("LastName",
                                lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId",
                                (String) null);
                        intent.putExtra("KEY_COMPANYID",
                                (String) null);
                        intent.putExtra("PageName",
                                pageName);
                        intent.putExtra("AppId", appId);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Order Pickup")) {
                        // Resets MenuOrderType so that it holds only OrderType=Pickup before the
                        // ordering screen reads it.
                        SharedPreferences.Editor editor2 = requireActivity()
                                .getSharedPreferences(
                                        "MenuOrderType",
                                        Context.MODE_PRIVATE)
                                .edit();
                        // The clear is committed before the put, so any other keys in
                        // MenuOrderType are gone by the time OrderType is written.
                        editor2.clear();
                        editor2.commit();
                        editor2.putString("OrderType", "Pickup");
                        editor2.commit();
                        SharedPreferences sharedPreferences3 = requireActivity()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE);
                        // MenuTheme is the value saveMenuColors stored. Grid or Lists open the
                        // ordering list screen, GridWithoutListNames the ordering grid, and
                        // anything else, including empty, FoodOrdering.
                        String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent( requireActivity(), MenuListsActivityOrder.class);
                            intent.putExtra("CompanyName",(String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME",(String) null);
                            intent.putExtra("EMPLOYEEMAILID",(String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo",(String) null);
                            intent.putExtra("AddressId",(String) null);
                            intent.putExtra("KEY_COMPANYID",(String) null);
                            intent.putExtra("PageName",pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",
                                    savedLocationId);
                        } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                            intent = new Intent(requireActivity(), MenuGridOrderActivity.class);
                            intent.putExtra("CompanyName",(String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME",(String) null);
                            intent.putExtra("EMPLOYEEMAILID",(String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName",lastName);
                            intent.putExtra("Logo",(String) null);
                            intent.putExtra("AddressId",(String) null);
                            intent.putExtra("KEY_COMPANYID", (String) null);
                            intent.putExtra("PageName",pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        } else {
                            intent = new Intent(requireActivity(), FoodOrdering.class);
                            intent.putExtra("CompanyName",(String) null);
                            intent.putExtra("EMPLOYEEUSERID", (String) null);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID",(String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo", (String) null);
                            intent.putExtra("AddressId", (String) null);
                            intent.putExtra("KEY_COMPANYID",(String) null);
                            intent.putExtra("PageName", pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        }
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Order Delivery")) {
                        SharedPreferences.Editor editor2 = requireActivity()
                                .getSharedPreferences(
                                        "MenuOrderType",
                                        Context.MODE_PRIVATE)
                                .edit();
                        editor2.clear();
                        editor2.commit();
                        // Same flow as Order Pickup, but the stored OrderType is Delivery.
                        editor2.putString("OrderType",
                                "Delivery");
                        editor2.commit();
                        SharedPreferences sharedPreferences3 = requireActivity()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE);
                        String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent(requireActivity(), MenuListsActivityOrder.class);
                            intent.putExtra("CompanyName",(String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME",(String) null);
                            intent.putExtra("EMPLOYEEMAILID", (String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo",(String) null);
                            intent.putExtra("AddressId",(String) null);
                            intent.putExtra("KEY_COMPANYID",(String) null);
                            intent.putExtra("PageName", pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                            intent = new Intent(requireActivity(), MenuGridOrderActivity.class);
                            intent.putExtra("CompanyName",(String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID", (String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo", (String) null);
                            intent.putExtra("AddressId", (String) null);
                            intent.putExtra("KEY_COMPANYID", (String) null);
                            intent.putExtra("PageName",  pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        } else {
                            intent = new Intent(requireActivity(),  FoodOrdering.class);
                            intent.putExtra("CompanyName", (String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID",(String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo", (String) null);
                            intent.putExtra("AddressId", (String) null);
                            intent.putExtra("KEY_COMPANYID", (String) null);
                            intent.putExtra("PageName", pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        }
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Order")) {
                        SharedPreferences.Editor editor2 = requireActivity()
                                .getSharedPreferences(
                                        "MenuOrderType",
                                        Context.MODE_PRIVATE)
                                .edit();
                        editor2.clear();
                        editor2.commit();
                        // Plain Order stores an empty OrderType, so the ordering screen gets no
                        // preset type.
                        editor2.putString("OrderType", "");
                        editor2.commit();
                        SharedPreferences sharedPreferences3 = requireActivity()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE);
                        String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent( requireActivity(), MenuListsActivityOrder.class);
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
                            intent.putExtra("LocationId",savedLocationId);
                        } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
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
                            intent.putExtra("LocationId",savedLocationId);
                        } else {
                            intent = new Intent(requireActivity(), FoodOrdering.class);
                            intent.putExtra("CompanyName", (String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID",(String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo",(String) null);
                            intent.putExtra("AddressId",(String) null);
                            intent.putExtra("KEY_COMPANYID",(String) null);
                            intent.putExtra("PageName", pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        }

                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Menu")) {
                        // Menu reads the same MenuTheme but opens the menu screens:
                        // MenuListsActivity, MenuGridOrderMenuActivity or MenuActivity, not the
                        // ordering ones. MenuOrderType is left untouched.
                        String MenuTheme = requireActivity()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE)
                                .getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent(requireActivity(),  MenuListsActivity.class);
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
                            intent.putExtra("LocationId",savedLocationId);
                        } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                            intent = new Intent( requireActivity(), MenuGridOrderMenuActivity.class);
                            intent.putExtra("CompanyName",(String) null);
                            intent.putExtra("EMPLOYEEUSERID",(String) null);
                            intent.putExtra("EMPLOYEENAME", (String) null);
                            intent.putExtra("EMPLOYEEMAILID",(String) null);
                            intent.putExtra("UserId", userId);
                        intent.putExtra("FirstName", firstName);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("LastName", lastName);
                            intent.putExtra("Logo", (String) null);
                            intent.putExtra("AddressId", (String) null);
                            intent.putExtra("KEY_COMPANYID", (String) null);
                            intent.putExtra("PageName", pageName);
                            intent.putExtra("AppId", appId);
                            intent.putExtra("LocationId",savedLocationId);
                        } else {
                            intent = new Intent( requireActivity(), MenuActivity.class);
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
                            intent.putExtra("LocationId",savedLocationId);
                        }
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Reserve Table")) {
                        // Reserve Table also gets the page content and bgColor along with the
                        // profile.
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
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("bgColor", bgColor);
                        intent.putExtra("LocationId", savedLocationId);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Talk")) {
                        intent = new Intent(requireActivity(),
                                TalkActivity.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("LastName",
                                lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId",
                                (String) null);
                        intent.putExtra("KEY_COMPANYID",
                                (String) null);
                        intent.putExtra("PAGECONTENT",
                                aContent);
                        intent.putExtra("PageName",
                                pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId",
                                savedLocationId);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Photos")) {
                        intent = new Intent(
                                requireActivity(), ImageActivity.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName",
                                lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId",
                                (String) null);
                        intent.putExtra("UserEmail",
                                userEmail);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PageName",
                                pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId",
                                savedLocationId);
                        startActivity(intent);
            } else if (aType.equalsIgnoreCase("Contact")) {
                        // Contact sends the profile and location and no page content.
                        intent = new Intent(requireActivity(),  ContactUs.class);
                        intent.putExtra("CompanyName",(String) null);
                        intent.putExtra("EMPLOYEEUSERID", (String) null);
                        intent.putExtra("EMPLOYEENAME",(String) null);
                        intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("LastName",lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId", (String) null);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PageName",pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId",savedLocationId);
                        startActivity(intent);
            }
            else if (aContent.contains(companyProductsTag)&&aType.equalsIgnoreCase("Html")) {
                        // Html content containing the products marker opens the product list. This
                        // test comes before the services test further down, so content containing
                        // both markers opens products.
                        intent = new Intent( requireActivity(),  BusinessProducts.class);
                        intent.putExtra("CompanyName",(String) null);
                        intent.putExtra("EMPLOYEEUSERID",(String) null);
                        intent.putExtra("EMPLOYEENAME",(String) null);
                        intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("Logo",(String) null);
                        intent.putExtra("AddressId",(String) null);
                        intent.putExtra("KEY_COMPANYID",(String) null);
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("UserEmail",userEmail);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId",savedLocationId);
                        startActivity(intent);
            }else if (aType.equalsIgnoreCase("Events")) {
                        intent = new Intent(requireActivity(), EventActivity.class);
                        intent.putExtra("CompanyName",(String) null);
                        intent.putExtra("EMPLOYEEUSERID",(String) null);
                        intent.putExtra("EMPLOYEENAME",(String) null);
                        intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("LastName",lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId", (String) null);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("PageName",pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId",savedLocationId);
                        startActivity(intent);
            }
            else if (aType.equalsIgnoreCase("Notifications")) {
                // Notifications, Email Club and Text Club each send the same profile, content and
                // location extras to their own screen.
                intent = new Intent(requireActivity(), NotificationList.class);
                intent.putExtra("CompanyName",(String) null);
                intent.putExtra("EMPLOYEEUSERID",(String) null);
                intent.putExtra("EMPLOYEENAME",(String) null);
                intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName",lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", aContent);
                intent.putExtra("PageName",pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId",savedLocationId);
                startActivity(intent);
            }
            else if (aType.equalsIgnoreCase("Email Club")) {
                intent = new Intent(requireActivity(), EmailClub.class);
                intent.putExtra("CompanyName",(String) null);
                intent.putExtra("EMPLOYEEUSERID",(String) null);
                intent.putExtra("EMPLOYEENAME",(String) null);
                intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName",lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", aContent);
                intent.putExtra("PageName",pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId",savedLocationId);
                startActivity(intent);
            }
            else if (aType.equalsIgnoreCase("Text Club")) {
                intent = new Intent( requireActivity(),  TextClub.class);
                intent.putExtra("CompanyName",(String) null);
                intent.putExtra("EMPLOYEEUSERID",(String) null);
                intent.putExtra("EMPLOYEENAME",(String) null);
                intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("LastName",lastName);
                intent.putExtra("Logo", (String) null);
                intent.putExtra("AddressId", (String) null);
                intent.putExtra("KEY_COMPANYID", (String) null);
                intent.putExtra("PAGECONTENT", aContent);
                intent.putExtra("PageName",pageName);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId",savedLocationId);
                startActivity(intent);
            }
            else if (aType.equalsIgnoreCase("RSSFeed")) {
                        intent = new Intent( requireActivity(),  RssActivity.class);
                        intent.putExtra("CompanyName",(String) null);
                        intent.putExtra("EMPLOYEEUSERID",(String) null);
                        intent.putExtra("EMPLOYEENAME",(String) null);
                        intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("Logo",(String) null);
                        intent.putExtra("AddressId",(String) null);
                        intent.putExtra("KEY_COMPANYID",(String) null);
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("UserEmail",userEmail);
                        intent.putExtra("PageName",pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId",savedLocationId);
                        startActivity(intent);
            }
            else if (aType.equalsIgnoreCase("Get Your Own App")) {
                        // Get Your Own App sends the page content with the profile extras.
                        intent = new Intent(requireActivity(),
                                GetMyOwnMobileApp.class);
                        intent.putExtra("CompanyName",
                                (String) null);
                        intent.putExtra("EMPLOYEEUSERID",
                                (String) null);
                        intent.putExtra("EMPLOYEENAME",
                                (String) null);
                        intent.putExtra("EMPLOYEEMAILID",
                                (String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId", (String) null);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("LocationId", savedLocationId);
                        startActivity(intent);
            }
            else if (aContent.contains(companyServicesTag)&&aType.equalsIgnoreCase("Html")) {
                        // Html content with the services marker and without the products marker
                        // ends here. This branch also passes AppName.
                        intent = new Intent(requireActivity(), CompanyServices.class);
                        intent.putExtra("CompanyName", (String) null);
                        intent.putExtra("EMPLOYEEUSERID", (String) null);
                        intent.putExtra("EMPLOYEENAME",(String) null);
                        intent.putExtra("EMPLOYEEMAILID",(String) null);
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId", (String) null);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("PageName",pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("AppName",appName);
                        intent.putExtra("LocationId",savedLocationId);
                        startActivity(intent);
            }else if (aType.equalsIgnoreCase("Coupons") || aType.equalsIgnoreCase("Special Offers")) {
                        // Coupons and Special Offers share one screen, and the PageType extra
                        // tells it which was chosen.
                        intent = new Intent(requireActivity(), CompanyCoupons.class);
                        intent.putExtra("CompanyName", (String) null);
                        intent.putExtra("EMPLOYEEUSERID", (String) null);
                        intent.putExtra("EMPLOYEENAME", (String) null);
                        intent.putExtra("EMPLOYEEMAILID", (String) null);
                        intent.putExtra("UserId",userId);
                        intent.putExtra("FirstName", firstName);
                        intent.putExtra("LastName", lastName);
                        intent.putExtra("Logo", (String) null);
                        intent.putExtra("AddressId", (String) null);
                        intent.putExtra("UserEmail", userEmail);
                        intent.putExtra("KEY_COMPANYID", (String) null);
                        intent.putExtra("PAGECONTENT", aContent);
                        intent.putExtra("PageType", aType);
                        intent.putExtra("PageName", pageName);
                        intent.putExtra("AppId", appId);
                        intent.putExtra("AppName", appName);
                        intent.putExtra("LocationId", savedLocationId);
                        startActivity(intent);
            }
            else if (aType.equalsIgnoreCase("Re-Order")) {
                        // Re-Order goes to the same My Orders section as the reOrderLayout tap.
                        intent = new Intent(requireActivity(), CustomApp_Home.class);
                        intent.putExtra("KEY_DUMMY", "My Orders");
                        startActivity(intent);
                    }
            else if (itemType.equalsIgnoreCase("OrderType")) {
                // Reached only by entries whose Type is OrderType and whose page type matched none
                // of the names above. Both branches store OrderType=Pickup and choose the screen
                // by MenuTheme. LocationId is added after the choice, so every target gets it.
                if (aType.equalsIgnoreCase("CurbSide") || aType.equalsIgnoreCase("Inside the Restaurant") || aType
                        .equalsIgnoreCase("Drive Thru") || aType.equalsIgnoreCase("Hotel Room") || aType
                        .equalsIgnoreCase("Theater Seat") || aType
                        .equalsIgnoreCase("Stadium Seat") || aType
                        .equalsIgnoreCase("Landmark") || aType
                        .equalsIgnoreCase("On-Premise Delivery")) {
                    // MenuOrderType is emptied and committed, then given OrderType=Pickup in a
                    // second commit.
                    SharedPreferences.Editor editor2 = requireActivity()
                            .getSharedPreferences(
                                    "MenuOrderType",
                                    Context.MODE_PRIVATE)
                            .edit();
                    editor2.clear();
                    editor2.commit();
                    editor2.putString("OrderType", "Pickup");
                    editor2.commit();
                    SharedPreferences sharedPreferences3 = requireActivity()
                            .getSharedPreferences(
                                    "MenuColorssettings1",
                                    Context.MODE_PRIVATE);
                    String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                    if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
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
                    } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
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
                    }

                    // Added after the theme choice, so FoodOrdering, whose block does not set it,
                    // also receives the location.
                    intent.putExtra("LocationId", savedLocationId);
                    startActivity(intent);
                } else {
                    SharedPreferences.Editor editor2 = requireActivity()
                            .getSharedPreferences(
                                    "MenuOrderType",
                                    Context.MODE_PRIVATE)
                            .edit();
                    editor2.clear();
                    editor2.commit();
                    editor2.putString("OrderType", "Pickup");
                    editor2.commit();
                    SharedPreferences sharedPreferences3 = requireActivity()
                            .getSharedPreferences(
                                    "MenuColorssettings1",
                                    Context.MODE_PRIVATE);
                    String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                    if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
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
                    } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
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
                    }

                    intent.putExtra("LocationId", savedLocationId);
                    startActivity(intent);
                }
            }
            else if (aType.equalsIgnoreCase("Loyalty")) {
                        // The POINTSORMUNCHIES flags default to NO. If both are NO, an alert is
                        // shown. Otherwise POINTS=YES wins over MUNCHIES=YES. Any other pair, such
                        // as POINTS=NO and MUNCHIES empty, does nothing.
                        SharedPreferences sharedPreferences1 = requireActivity().getSharedPreferences(
                                "POINTSORMUNCHIES", Context.MODE_PRIVATE);
                        String points = sharedPreferences1.getString("POINTS", "NO");
                        String munchies = sharedPreferences1.getString("MUNCHIES",
                                "NO");
                        if (points.equalsIgnoreCase("NO")
                                && munchies.equalsIgnoreCase("NO")) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    requireActivity());
                            alert.setMessage("Loyalty not activated for this location");
                            // Not cancelable, so only OK closes it.
                            alert.setCancelable(false);

                            alert.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alertDialog = alert.create();
                            alertDialog.show();
                            TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                            // Text sizes come from dimen resources in pixels divided by the screen
                            // density, then cut to int. For example, 32 px at density 2.0 becomes
                            // 16.
                            Button b1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button b2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            b1.setTextSize((int) (requireActivity().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                            b2.setTextSize((int) (requireActivity().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                            messageText.setTextSize((int) (requireActivity().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_message_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                            // Same eight-name font map as onCreateView, but into a local path. An
                            // unknown name therefore gives the default typeface here.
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
                                Typeface fon = dialogFontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), dialogFontPath);
                                b1.setTypeface(fon);
                                b2.setTypeface(fon);
                                messageText.setTypeface(fon);
                            }
                        } else if (points.equalsIgnoreCase("YES")) {
                            //Navigate to Loyalty
                            Intent intent1 = new Intent(requireActivity(),
                                    CustomApp_Home.class);
                            intent1.putExtra("KEY_DUMMY",
                                    "Points");
                            startActivity(intent1);
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            //Navigate to Munchies
                            Intent intent1 = new Intent(requireActivity(),
                                    CustomApp_Home.class);
                            intent1.putExtra("KEY_DUMMY",
                                    "Munchies");
                            startActivity(intent1);
                        }
            } else {
                        // Last branch. Social types, Web, or content that starts with http go to
                        // SocialNetwork. Content that is only a bracketed tag opens nothing.
                        // Anything else opens DefualtClass with the content.
                        String homepageRegx = "^http.*$";
                        // The pattern ^http.*$ describes content that starts with http, which also
                        // covers https. A match sends the content to SocialNetwork whatever aType
                        // is.
                        boolean isMatch = RegexMatcher.matchesPattern(homepageRegx, aContent);

                        if (aType.equalsIgnoreCase("Facebook")
                                || aType.equalsIgnoreCase("LinkedIn")
                                || aType.equalsIgnoreCase("Youtube")
                                || aType.equalsIgnoreCase("Twitter")
                                || isMatch
                                || aType.equalsIgnoreCase("Web")||aType.equalsIgnoreCase("Instagram")) {

                            // With empty content, the user gets an alert asking for this page
                            // type's URL instead of a blank page.
                            if(!aContent.equalsIgnoreCase("")) {
                                Intent intent1 = new Intent(requireActivity(), SocialNetwork.class);
                                intent1.putExtra("PAGECONTENT", aContent);
                                intent1.putExtra("CompanyName", (String) null);
                                intent1.putExtra("AppName", appName);
                                startActivity(intent1);
                            }else{
                                AlertDialog.Builder alert = new AlertDialog.Builder(requireActivity());
                                // Cancelable, unlike the loyalty alert, and it uses the same text
                                // sizing and font mapping.
                                alert.setCancelable(true);
                                alert.setMessage("Please Update your " + aType
                                        + " Page URL in Platebridge website.");
                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = alert.create();
                                alertDialog.show();
                                TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
                                Button b1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                                Button b2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                                b1.setTextSize((int) (requireActivity().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                                b2.setTextSize((int) (requireActivity().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / requireActivity().getResources().getDisplayMetrics().density));
                                messageText.setTextSize((int) (requireActivity().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_message_text_size) / requireActivity().getResources().getDisplayMetrics().density));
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
                                    Typeface fon = dialogFontPath == null ? null : Typeface.createFromAsset(requireActivity().getAssets(), dialogFontPath);
                                    b1.setTypeface(fon);
                                    b2.setTypeface(fon);
                                    messageText.setTypeface(fon);
                                }
                            }

                        }
                        else if (RegexUtils.matchesTrimmed(aContent, Pattern.compile("^<.>\\[.*]</.>$")) || RegexUtils.matchesTrimmed(aContent, Pattern.compile("^\\[.*]$"))) {
                            // Bracketed placeholder content opens no page
                        } else{
                            // Content such as [Menu], or [Menu] wrapped in a one-letter tag such
                            // as <p>, matched just above and opened nothing. Plain text such as
                            // "Welcome" ends up here.
                            intent = new Intent(requireActivity(),
                                    DefualtClass.class);
                            intent.putExtra("PAGECONTENT",
                                    aContent);
                            intent.putExtra("PageName",
                                    pageName);
                            intent.putExtra("CompanyName",
                                    (String) null);
                            intent.putExtra("EMPLOYEEUSERID",
                                    (String) null);
                            intent.putExtra("UserEmail", userEmail);
                            intent.putExtra("EMPLOYEENAME",
                                    (String) null);
                            intent.putExtra("EMPLOYEEMAILID",
                                    (String) null);
                intent.putExtra("UserId", userId);
                            intent.putExtra("FirstName",
                                    firstName);
                            intent.putExtra("LastName",
                                    lastName);
                            intent.putExtra("Logo",
                                    (String) null);
                            intent.putExtra("AddressId",
                                    (String) null);
                            intent.putExtra("KEY_COMPANYID",
                                    (String) null);
                            intent.putExtra("AppName",
                                    appName);
                            intent.putExtra("AppId",
                                    appId);
                            // The default page also gets bgColor and the app name, the same extras
                            // Reserve Table and CompanyServices receive.
                            intent.putExtra("bgColor",
                                    bgColor);
                            intent.putExtra("LocationId",
                                    savedLocationId);
                            startActivity(intent);
                        }

            }

        }

    }

    /**
     * The dots are appended to this layout by showSliderImages.
     */
    public LinearLayout bannerDotsLayout;
    /**
     * At most one live timer: showSliderImages cancels the old one before scheduling, and
     * onDestroyView cancels it too.
     */
    private Timer bannerTimer;
    /**
     * Resets OrderSession, then scans PickUpAdvancedSettingsByLocationId for the first entry that
     * fits the current pageType. It records that entry's name and id in OrderSession and the
     * ORDERTYPE store. Entries with an empty CustomOrderTypeName are skipped.
     */
    public void applyPickupSettings(JSONObject result) {
        // Local copy of the static pageType that openPage set.
        String pageType = HomeFragment3.pageType;
        OrderSession.reset();
        try {
            JSONArray arr1 = result.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (arr1.length() != 0) {
                for (int j = 0; j < arr1.length(); j++) {
                    JSONObject jsonObj1 = arr1.getJSONObject(j);
                    String customOrderName = "", pickupId = "";
                    // A missing or empty name or Id stays an empty string.
                    if (jsonObj1.has("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObj1.getString("CustomOrderTypeName"))) {
                        customOrderName = jsonObj1.getString("CustomOrderTypeName");
                    }
                    if (jsonObj1.has("Id") && !TextUtils.isEmpty(jsonObj1.getString("Id"))) {
                        pickupId = jsonObj1.getString("Id");
                    }
                    if (!TextUtils.isEmpty(customOrderName)) {

                        // A name equal to pageType, ignoring case, stores PickUp in ORDERTYPE and
                        // records the name. The entry's id is set below the if chain.
                        if (customOrderName.equalsIgnoreCase(pageType)) {
                            OrderSession.reset();
                            SharedPreferences.Editor orderTypeEditor = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            orderTypeEditor.putString("ORDERTYPE", "PickUp");
                            orderTypeEditor.apply();
                            OrderSession.orderTypeName = customOrderName;
                        } else if (pickupId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            // Order Delivery takes the Delivery entry. With an OrderSession
                            // address, it records Delivery with the name and id; without one, it
                            // clears the order type. Either way MenuOrderType becomes Delivery,
                            // and the break skips the shared id assignment below.
                            if (pageType.equalsIgnoreCase("Order Delivery")) {
                                if (customOrderName.equalsIgnoreCase("Delivery")) {
                                    OrderSession.reset();
                                    if (OrderSession.address != null) {
                                        SharedPreferences.Editor orderTypeEditor = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        orderTypeEditor.putString("ORDERTYPE", "Delivery");
                                        orderTypeEditor.apply();
                                        OrderSession.orderTypeName = customOrderName;
                                        OrderSession.orderTypeId = pickupId;
                                    } else {
                                        SharedPreferences.Editor orderTypeEditor = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        orderTypeEditor.putString("ORDERTYPE", "");
                                        orderTypeEditor.apply();
                                        OrderSession.orderTypeName = null;
                                        OrderSession.orderTypeId = null;

                                    }
                                    SharedPreferences.Editor editor = requireActivity()
                                            .getSharedPreferences("MenuOrderType",
                                                    Context.MODE_PRIVATE).edit();
                                    editor.clear();
                                    editor.commit();
                                    editor.putString("OrderType", "Delivery");
                                    editor.commit();
                                    break;
                                } else {
                                    continue;
                                }

                            } else if (pageType.equalsIgnoreCase("Order PickUp")) {
                                // For Order PickUp, compared ignoring case, the first fixed-Id
                                // entry that is neither Delivery nor Shipping is taken. For
                                // example, entries Delivery then Curbside give Curbside.
                                if (customOrderName.equalsIgnoreCase("Delivery") || customOrderName.equalsIgnoreCase("Shipping")) {
                                    continue;
                                }

                                SharedPreferences.Editor orderTypeEditor = requireActivity().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                orderTypeEditor.putString("ORDERTYPE", "PickUp");
                                orderTypeEditor.apply();
                                OrderSession.reset();
                                OrderSession.orderTypeName = customOrderName;
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                        // Reached by the name-match and Order PickUp cases. It stores the entry's
                        // id and stops at the first fit.
                        OrderSession.orderTypeId = pickupId;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Reads AppLocationsList, shows its phone and address, saves them with the theme colors in the
     * Contact store, sets addressLine, and then asks for page settings. Each entry must hold an
     * Address object; otherwise getJSONObject throws and nothing after it runs.
     */
    public void saveLocationDetails(JSONObject result) {
        try {
            JSONArray arr = result.getJSONArray("AppLocationsList");
            if (arr.length() != 0) {
                SharedPreferences sharedPreferences = requireActivity()
                        .getSharedPreferences("Contact",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String phone = "";
                String email = "";
                String city = "";
                String line1 = "";
                String state = "";
                String zip = "";
                // Values are overwritten for each entry, so with several locations the last one is
                // shown and saved.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObj = arr.getJSONObject(i);
                    if (jsonObj.isNull("ContactNumber1")) {
                        phone = "";
                    } else {
                        phone = jsonObj.getString("ContactNumber1");
                    }
                    if (jsonObj.isNull("ContactEmail")) {
                        email = "";
                    } else {
                        email = jsonObj.getString("ContactEmail");
                    }
                    JSONObject jsonObjJSONObject = jsonObj
                            .getJSONObject("Address");
                    if (jsonObjJSONObject.isNull("City")) {
                        city = "";
                    } else {
                        city = jsonObjJSONObject.getString("City");
                    }
                    if (jsonObjJSONObject.isNull("Line1")) {
                        line1 = "";
                    } else {
                        line1 = jsonObjJSONObject.getString("Line1");
                    }
                    if (jsonObjJSONObject.isNull("State")) {
                        state = "";
                    } else {
                        state = jsonObjJSONObject.getString("State");
                    }
                    if (jsonObjJSONObject.isNull("Zip")) {
                        zip = "";
                    } else {
                        zip = jsonObjJSONObject.getString("Zip");
                    }
                }
                // An empty Line1 hides the address view entirely. Otherwise the view shows two
                // lines: Line1 first, then "City, State Zip".
                if (!line1.equalsIgnoreCase("")) {
                    addressView.setText(line1 + "\n" + city + ", " + state
                            + " " + zip);

                } else {
                    addressView.setVisibility(View.GONE);
                }
                // An empty phone hides the whole phone row, so the dial tap cannot start without a
                // number.
                if (!phone.equalsIgnoreCase("")) {
                    phoneView.setText(phone);
                    phoneNumber = phone;
                } else {
                    phoneLayout.setVisibility(View.GONE);
                }
                // The Contact store also receives appId and the current theme colors alongside the
                // address.
                editor.putString("KEY_APPID", appId);
                editor.putString("KEY_BGCOLOR", bgColor);
                editor.putString("KEY_FORECOLOR", foreColor);
                editor.putString("KEY_HEADERTEXTCOLR", headerTextColor);
                editor.putString("KEY_LINE1", line1);
                editor.putString("KEY_CITY", city);
                editor.putString("KEY_STATE", state);
                editor.putString("KEY_ZIP", zip);
                editor.putString("KEY_PHONENO", phone);
                editor.putString("KEY_CONTACTEMAIL", email);
                editor.commit();

                // Joined with commas and no spaces, and used as the route's destination.
                addressLine = line1 + "," + city + "," + state + "," + zip;
                // Progress is hidden here only when the list is non-empty. Otherwise it stays up
                // until the chain hides it in openPageActivity.
                AppController.hideProgress();
            }
            // Continues the Directions chain even for an empty list. openPageActivity then checks
            // for the maps app.
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Same parsing, display and saving as saveLocationDetails, but without the follow-up
     * page-settings request, so no page opens afterwards.
     */
    public void saveLocationDetailsQuietly(JSONObject result) {
        try {
            JSONArray arr = result.getJSONArray("AppLocationsList");
            if (arr.length() != 0) {
                SharedPreferences sharedPreferences = requireActivity()
                        .getSharedPreferences("Contact",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String phone = "";
                String email = "";
                String city = "";
                String line1 = "";
                String state = "";
                String zip = "";
                // As in saveLocationDetails, the last entry's values are the ones displayed and
                // stored.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObj = arr.getJSONObject(i);
                    if (jsonObj.isNull("ContactNumber1")) {
                        phone = "";
                    } else {
                        phone = jsonObj.getString("ContactNumber1");
                    }
                    if (jsonObj.isNull("ContactEmail")) {
                        email = "";
                    } else {
                        email = jsonObj.getString("ContactEmail");
                    }
                    JSONObject jsonObjJSONObject = jsonObj
                            .getJSONObject("Address");
                    if (jsonObjJSONObject.isNull("City")) {
                        city = "";
                    } else {
                        city = jsonObjJSONObject.getString("City");
                    }
                    if (jsonObjJSONObject.isNull("Line1")) {
                        line1 = "";
                    } else {
                        line1 = jsonObjJSONObject.getString("Line1");
                    }
                    if (jsonObjJSONObject.isNull("State")) {
                        state = "";
                    } else {
                        state = jsonObjJSONObject.getString("State");
                    }
                    if (jsonObjJSONObject.isNull("Zip")) {
                        zip = "";
                    } else {
                        zip = jsonObjJSONObject.getString("Zip");
                    }
                }
                if (!line1.equalsIgnoreCase("")) {
                    addressView.setText(line1 + "\n" + city + ", " + state
                            + " " + zip);

                } else {
                    addressView.setVisibility(View.GONE);
                }
                if (!phone.equalsIgnoreCase("")) {
                    phoneView.setText(phone);
                    phoneNumber = phone;
                } else {
                    phoneLayout.setVisibility(View.GONE);
                }
                editor.putString("KEY_APPID", appId);
                editor.putString("KEY_BGCOLOR", bgColor);
                editor.putString("KEY_FORECOLOR", foreColor);
                editor.putString("KEY_HEADERTEXTCOLR", headerTextColor);
                editor.putString("KEY_LINE1", line1);
                editor.putString("KEY_CITY", city);
                editor.putString("KEY_STATE", state);
                editor.putString("KEY_ZIP", zip);
                editor.putString("KEY_PHONENO", phone);
                editor.putString("KEY_CONTACTEMAIL", email);
                editor.commit();

                addressLine = line1 + "," + city + "," + state + "," + zip;
                // Hides any progress indicator still showing, even though this load did not show
                // one.
                AppController.hideProgress();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Rebuilds the banner from sliderImagesList. It keeps entries with a non-empty Path, sets the
     * pager adapter, adds one dot per image and starts a timer to advance the slides. With no
     * usable image the pager is made INVISIBLE, which keeps its space, and bannerDots becomes a
     * three-slot array.
     */
    public void showSliderImages(JSONObject result){
        try {
            JSONArray bannerArray = result.getJSONArray("sliderImagesList");
            if(bannerArray.length()!=0){
                bannerPager.setVisibility(View.VISIBLE);
                String path = "";
                // Cleared first, so a repeated reply does not add images twice.
                sliderImages.clear();
                for (int b=0;b<bannerArray.length();b++){
                    JSONObject slideObject = (JSONObject) bannerArray.get(b);
                    HashMap<String,String> map = new HashMap<String, String>();
                    // Entries without a Path, or with an empty one, are skipped, so sliderImages
                    // can be shorter than the array. For example, 4 entries with one blank Path
                    // give 3 images and 3 dots.
                    if(slideObject.has("Path")&&!TextUtils.isEmpty(slideObject.getString("Path"))) {
                        path = slideObject.getString("Path");
                        map.put("Path",path);
                        sliderImages.add(map);
                    }
                }
                if(sliderImages.size()!=0) {
                    // Sized before the loop, so index i is valid for every image.
                    bannerDots = new View[sliderImages.size()];
                    ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(requireActivity(), sliderImages);
                    bannerPager.setAdapter(imagePagerAdapter);

                    for (int i = 0; i < sliderImages.size(); i++) {
                        final View dot = new View(requireActivity());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        // Each dot is a standard_10 square with a standard_8 left margin and
                        // starts deselected. onPageSelected marks the current one later.
                        layoutParams.height = getResources().getDimensionPixelSize(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.standard_10);
                        layoutParams.width = getResources().getDimensionPixelSize(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.standard_10);

                        layoutParams.setMargins(getResources().getDimensionPixelSize(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.standard_8), 0, 0, 0);
                        dot.setLayoutParams(layoutParams);
                        dot.setBackground(getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.shape_deselected_dot));
                        bannerDotsLayout.addView(dot);
                        bannerDots[i] = dot;
                    }
                    // The Handler is bound to the calling thread's looper. It and
                    // BannerSlideRunnable are given to HandlerTimerTask, which the timer runs.
                    final Handler handler = new Handler();
                    BannerSlideRunnable slideRunnable = new BannerSlideRunnable(this);
                    // Advance the banner every 3 seconds after a short delay
                    if (bannerTimer != null) {
                        // Cancelling any earlier timer before replacing it keeps a single timer
                        // moving the pager.
                        bannerTimer.cancel();
                    }
                    bannerTimer = new Timer();
                    // Timer tasks run on the timer's own background thread, not the UI thread. The
                    // first run comes 500 ms after scheduling and later runs every 3000 ms.
                    bannerTimer.schedule(new HandlerTimerTask(this, handler, slideRunnable), 500L, 3000L);
                }else{
                    // Three empty slots. onPageSelected's loop is bounded by sliderImages, which
                    // is empty here, so these slots are never touched.
                    bannerDots = new View[3];
                    bannerPager.setVisibility(View.INVISIBLE);
                }
            }else{
                bannerDots = new View[3];
                bannerPager.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Any failure, including a reply without sliderImagesList, is printed and leaves the
            // pager as it was.
            e.printStackTrace();
        }
    }
}
