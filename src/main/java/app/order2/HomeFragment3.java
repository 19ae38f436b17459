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

import app.alert.AlertHelper;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import app.api.ResponseListener;
import app.dialog.DialogHelper;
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
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.Preferences;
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

public class HomeFragment3 extends androidx.fragment.app.o_2 {

    public ArrayList<HashMap<String, String>> sliderImages = new ArrayList<>();

    public View[] bannerDots;

    public static ArrayList<HashMap<String, String>> listIcons = new ArrayList<>();
    public static String currentPage;
    public static String currentPageId;
    // Style colors
    public static String tabColor;
    public static String bgColor;
    public static String foreColor;
    public static String headerTextColor;
    public static String homeButtonTextColor;
    public static String buttonShadowColor;
    public static String buttonOpacity;
    public static String buttonHighlightColor;
    public static String appIcon;
    public static String fontStyle;
    public static String buttonFontStyle;
    public static String fontPath;
    public static Typeface fontTypeface;
    public static String appId;
    public static String appName;
    public static String savedLocationId;
    public static String locationId;
    public String addressLine;
    public static String pageName;
    public static String pageType;
    public static String pageId;
    public static String pageContent;
    public static String companyProductsTag = "[CompanyProducts]";
    public static String companyServicesTag = "[CompanyServices]";
    public static String menuTheme = "";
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
    public static boolean shouldNavigate = true;
    public String itemType;
    // Auth data
    public static String firstName, lastName, userEmail, userId;

    public static void handleLocationUpdate(HomeFragment3 fragment) {
        Location location = fragment.lastLocation;
        if (location != null && (!LocationUtils.hasNoLatitude(location) || !LocationAccuracyChecker.isInaccurate(fragment.lastLocation))) {
            fragment.l().runOnUiThread(new LocationRequestTask(fragment));
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        Bundle arguments = this.q;
        if (arguments != null) {
            arguments.getString("param1");
            this.q.getString("param2");
        }
        currentPage = this.q.getString("CURRENT");
        currentPageId = this.q.getString("CURRENT_ID");

        // Load theme preferences
        SharedPreferences settings = l().getSharedPreferences("Homesettings", 0);
        settings.getString("HeaderFontStyle", "");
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

        SharedPreferences userPrefs = l().getSharedPreferences("Signindetails", 0);
        String signInStatus = userPrefs.getString("signinval", "");
        if (signInStatus.equalsIgnoreCase("Emptrue") || !signInStatus.equalsIgnoreCase("Usertrue")) {
            // No signed-in customer
            userId = null;
            firstName = null;
            lastName = null;
            userEmail = null;
        } else {
            SharedPreferences detailsPrefs = l().getSharedPreferences("SigninUserdetails", 0);
            userId = detailsPrefs.getString("UserId", "");
            firstName = detailsPrefs.getString("FirstName", "");
            lastName = detailsPrefs.getString("LastName", "");
            userEmail = detailsPrefs.getString("UserEmail", "");
        }

        SharedPreferences locationPrefs = l().getSharedPreferences("RestaurantName&Icon", 0);
        savedLocationId = locationPrefs.getString("locationid", "");
        locationId = locationPrefs.getString("locationid", "");
    }

    public static String addressText;
    public ImageView titleImage;
    public Button directionsButton;
    public Button orderButton;
    public TextView addressHeading;
    public TextView addressView;
    public TextView reOrderView;
    public TextView myAccountView;
    public TextView phoneView;
    public ViewPager bannerPager;
    public String firstPageType;
    public String firstPageName;
    public String firstPageKind;
    public String secondPageType;

    public String secondPageName;
    public View waveView;
    public View colorBar;
    public LinearLayout myAccountLayout;
    public LinearLayout reOrderLayout;
    public ImageView myAccountImage;
    public ImageView reOrderImage;
    public ImageView callImage;
    public LinearLayout phoneLayout;
    public ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String name) {
            try {
                if(name.equalsIgnoreCase("GetMenuColorsByAppId")) {
                    saveMenuColors(response);
                }
                if(name.equalsIgnoreCase("GetPageSettingsByPageType")){
                    savePageSettings(response);
                }
                if(name.equalsIgnoreCase("RestaurantLocationAddressByLocationId")){
                    saveLocationDetails(response);
                }
                // The "1" suffix marks the load started in R, which only fills the address. The
                // Directions load continues to page settings.
                if(name.equalsIgnoreCase("RestaurantLocationAddressByLocationId1")){
                    saveLocationDetailsQuietly(response);
                }
                if(name.equalsIgnoreCase("GetSliderImages")){
                    showSliderImages(response);
                }
                if(name.equalsIgnoreCase("GetAdvancedPickupSettingsByLocationId")){
                    applyPickupSettings(response);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onComplete() {
        }
    };
    public String phoneNumber;

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = ViewInflater.inflateWithPermissiveStrictMode(inflater, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.fragment_template14, container, false);
        String loc_Name = PreferenceManager.getDefaultSharedPreferences(l()).getString(
                "LOCATIONNAME", "");
        Toolbar mActionBarToolbar = (Toolbar) l().findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.toolbar);
        TextView Title = (TextView) mActionBarToolbar.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.Title);
        titleImage = (ImageView) mActionBarToolbar.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.titleImage);
        String appHeaderTitle = l().getSharedPreferences("Homesettings",0).getString("HeaderTitle","");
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

        if (appIcon != null && !appIcon.equalsIgnoreCase("")) {
            titleImage.setVisibility(View.VISIBLE);
            ((com.bumptech.glide.g_2) ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.f(l()).o(appIcon)
                    .f(x1.k_2.b))
                    .s(true))
                    .B(titleImage);
        }

        l().getSharedPreferences("MyTheme1" + appId, 0);
        SharedPreferences prefs = l().getSharedPreferences("Homesettings", 0);
        String bodyFontWeight = prefs.getString("BodyFontWeight", "");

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

            fontTypeface = Typeface.createFromAsset(l().getAssets(), fontPath);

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
            if (!bodyFontWeight.equalsIgnoreCase("")) {
                addressHeading.setTypeface(null, Typeface.BOLD);
                phoneView.setTypeface(null, Typeface.BOLD);
                addressView.setTypeface(null, Typeface.BOLD);
                myAccountView.setTypeface(null, Typeface.BOLD);
                reOrderView.setTypeface(null, Typeface.BOLD);
            }
        }

        if (!foreColor.equalsIgnoreCase("")) {
            addressHeading.setTextColor(Color.parseColor(foreColor));
            addressView.setTextColor(Color.parseColor(foreColor));
            phoneView.setTextColor(Color.parseColor(foreColor));
            myAccountView.setTextColor(Color.parseColor(foreColor));
            reOrderView.setTextColor(Color.parseColor(foreColor));
        }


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

            Typeface buttonFontTypeface = Typeface.createFromAsset(l().getAssets(), fontPath);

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
            if (!buttonBold.equalsIgnoreCase("") && buttonBold.equalsIgnoreCase("true")) {
                directionsButton.setTypeface(null, Typeface.BOLD);
                orderButton.setTypeface(null, Typeface.BOLD);
            }
        }

        if (!tabColor.equalsIgnoreCase("")) {
            if (homeButtonTextColor != null) {
                directionsButton.setTextColor(Color.parseColor(homeButtonTextColor));
                orderButton.setTextColor(Color.parseColor(homeButtonTextColor));
            }
            ButtonReleaseStyler.applyStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, directionsButton);
            ButtonReleaseStyler.applyStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, orderButton);
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, directionsButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity), true, orderButton);
            }
            colorBar.setBackgroundColor(Color.parseColor(tabColor));
            myAccountImage.setColorFilter(Color.parseColor(tabColor));
            reOrderImage.setColorFilter(Color.parseColor(tabColor));
            callImage.setColorFilter(Color.parseColor(tabColor));
        }

        LayerDrawable ld;
        if (!bgColor.equalsIgnoreCase("")) {
            Drawable[] layers = new Drawable[2];
            layers[0] = l().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part1);
            layers[1] = l().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part2);
            layers[1].setColorFilter(Color.parseColor(bgColor), PorterDuff.Mode.MULTIPLY);
            ld = new LayerDrawable(layers);
        } else {
            Drawable[] layers = new Drawable[2];
            layers[0] = l().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part1);
            layers[1] = l().getResources().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.ic_wave_part2);
            layers[1].setColorFilter(Color.parseColor("#eaeaea"), PorterDuff.Mode.MULTIPLY);
            ld = new LayerDrawable(layers);
        }
        ld.setLayerInset(0, 0, 0, 0, 0);
        ld.setLayerInset(1, 0, 0, 0, 0);
        waveView.setBackgroundDrawable(ld);

        directionsButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.applyStyle(buttonOpacity, l(), tabColor, buttonHighlightColor, 8, directionsButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, directionsButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        directionsButton.startAnimation(animation1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, directionsButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        directionsButton.startAnimation(animation1);
                    }
                }
                return false;
            }
        });
        try {
            listIcons = new ArrayList<HashMap<String, String>>();
            SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(l());
            i8.h_2 gson = new i8.h_2();
            String json = prefs1.getString("LISTICONS", null);
            listIcons = (ArrayList) gson.b(json, new p8.a_2<ArrayList<HashMap<String, String>>>() {
            }.b);

        } catch (Exception e) {
            e.printStackTrace();
        }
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
                    itemType = listIcons.get(i).get("Type");
                    orderButton.setText(secondPageName.toUpperCase());
                }
            }

        }
        orderButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ButtonPressStyleHelper.applyStyle(buttonOpacity, l(), tabColor, buttonHighlightColor, 8, orderButton);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, orderButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        orderButton.startAnimation(animation1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ButtonReleaseStyler.applyStyle(buttonOpacity, l(), tabColor, buttonShadowColor, 8, orderButton);
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation animation1 = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        animation1.setFillAfter(true);
                        orderButton.startAnimation(animation1);
                    }
                }
                return false;
            }
        });

        bannerPager.b(new ViewPager.i_2() {

            @Override
            public void a(int arg0, float arg1, int arg2) {

            }

            @Override
            public void c(int arg0) {
                try {
                    for (int i = 0; i < sliderImages.size(); i++) {
                        if (arg0 == i) {
                            bannerDots[i].setBackground(C().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.shape_selected_dot));
                        } else {
                            bannerDots[i].setBackground(C().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.shape_deselected_dot));
                        }
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void b(int arg0) {

            }
        });
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    openPage(firstPageType,firstPageName,"Home");
                } else {
                    DialogHelper.showDialog(l(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(l())) {
                                DialogHelper.dialog.cancel();
                                openPage(firstPageType,firstPageName,"Home");
                            }
                        }
                    });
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
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                y0(callIntent);
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                orderButton.setEnabled(false);
                if (Internet_Service.isConnected) {
                    openPage(secondPageType,secondPageName,"Home");
                } else {
                    DialogHelper.showDialog(l(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(l())) {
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
        myAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(l(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY","My Account");
                    y0(intent);
                } else {
                    DialogHelper.showDialog(l(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(l())) {
                                DialogHelper.dialog.cancel();
                                Intent intent = new Intent(l(), CustomApp_Home.class);
                                intent.putExtra("KEY_DUMMY","My Account");
                                y0(intent);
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
        reOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Internet_Service.isConnected) {
                    Intent intent = new Intent(l(), CustomApp_Home.class);
                    intent.putExtra("KEY_DUMMY","My Orders");
                    y0(intent);
                } else {
                    DialogHelper.showDialog(l(), fontStyle, buttonFontStyle, tabColor, homeButtonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);
                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DialogHelper.isOnline(l())) {
                                DialogHelper.dialog.cancel();
                                Intent intent = new Intent(l(), CustomApp_Home.class);
                                intent.putExtra("KEY_DUMMY","My Orders");
                                y0(intent);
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
        locationClient = new p5.a_2(l());
        settingsClient = new p5.h_2(l());
        locationListener = new LocationUpdateCallback(this);
        locationEnabled = false;

        locationRequest = new LocationRequest();
        locationRequest.v(10000L);
        locationRequest.k(5000L);

        // Priority 100 is high accuracy
        ArrayList locationRequests = LocationRequestHelper.applyPriority(
                locationRequest,
                100
        );
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }

        locationSettingsRequest = new p5.d_2(
                locationRequests,
                false,
                false,
                null
        );
        try {
            String url = "MobileAppService.svc/json/GetSliderImages?APIKEY=YOUR_SLIDER_API_KEY&AppId=" + appId;
            ApiRequest request = new ApiRequest();
            request.get(responseListener,url,"GetSliderImages");
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        if(!currentPage.equalsIgnoreCase("CURRENT")&&shouldNavigate){
            openPage(currentPage,currentPageId,"Navigation");
        }
        return rootView;
    }

    @Override
    public void U() {
        O = true;
    }

    @Override
    public void Y() {
        O = true;

        if (locationEnabled) {
            checkLocationSettings();
        }
    }

    @Override
    public void a0() {
        O = true;

        if (locationEnabled) {
            checkLocationSettings();
        }
    }

    public void openPage(String type,String name,String from){
        AppController.showProgress(l());
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(l());
        i8.h_2 gson = new i8.h_2();
        String json;
        // Any source other than "Navigation" reads the home icon list.
        if (from.equalsIgnoreCase("Home") || !from.equalsIgnoreCase("Navigation")) {
            json = sharedPreferences.getString("LISTICONS", null);
        }else {
            json = sharedPreferences.getString("LISTICONSNAVIGATIONMENU", null);
        }
        ArrayList<HashMap<String, String>> listitems = (ArrayList) gson.b(json, new p8.a_2<ArrayList<HashMap<String, String>>>() {}.b);
        boolean isFound=false;
        for (int i = 0; i < listitems.size(); i++) {
            pageId = listitems.get(i).get("PageId");
            pageName = listitems.get(i).get("PageName");
            pageType = listitems.get(i).get("PageType");
            itemType = listitems.get(i).get("Type");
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
            if (pageType.equalsIgnoreCase("Menu") || pageType.equalsIgnoreCase("Order") || pageType.equalsIgnoreCase("Order Pickup") || pageType.equalsIgnoreCase("Order Delivery") || itemType.equalsIgnoreCase("OrderType")) {
                if (pageType.equalsIgnoreCase("Menu")) {
                    fetchMenuBranding();
                } else {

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
                    final String url = l().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                            + "Services/RestaurantAppService.svc/json/CheckOrderTypeAvailability?APIKEY=YOUR_API_KEY&LocationId="
                            + locationId + "&OrderType=" + oType;
                    // Request a string response from the provided URL (method 0 is GET).
                    r1.l_2 stringRequest = new r1.l_2(0, url,
                            new OrderTypeCallbackWithPickup(this), new PrintingFailureListener(this));
                    r1.n_2.a(l()).a(stringRequest);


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
                requestPageSettings();
            }
        }
    }
    public p5.b_2 locationListener;
    public Boolean locationEnabled;
    public p5.a_2 locationClient;
    public p5.h_2 settingsClient;
    public LocationRequest locationRequest;
    public p5.d_2 locationSettingsRequest;
    public Location lastLocation;
    public final void requestLocationPermission() {
        Dexter.withActivity(l())
                .withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
                        locationEnabled = true;
                        y5.i_2<p5.e_2> result = settingsClient.d(locationSettingsRequest);
                        result.f(l(), new LocationSuccessListener(HomeFragment3.this));

                        result.d(l(), new SettingsFailureHandler(HomeFragment3.this));
                    }
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            // open app settings
                            Intent settingsIntent = new Intent();
                            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null);
                            settingsIntent.setData(uri);
                            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            y0(settingsIntent);
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }
    public class AddressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String result = null;
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    result = bundle.getString("address");
                    String city = bundle.getString("city");
                    String state = bundle.getString("state");

                    String street = bundle.getString("localaddress");
                    String pinCode = bundle.getString("zipcode");
                    bundle.getString("country");

                    addressText = street + ", " + city + ", " + state + ", " + pinCode;
                    break;
            }
            String addressText = HomeFragment3.addressText;

            if (!TextUtils.isEmpty(result)) {
                if (result.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.show(l(),
                            "Unable to get address, Please try again.", fontStyle);
                } else {
                    String url = "http://maps.google.com/maps?saddr=" + addressText + "&daddr=" + addressLine;
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                    y0(i);
                    if (locationEnabled) {
                        checkLocationSettings();
                    }
                }
            }
        }
    }
    @Override
    public void M(int requestCode, int resultCode, Intent i) {
        // 100 is the location settings resolution request
        if(requestCode == 100 && resultCode == Activity.RESULT_CANCELED){
            locationEnabled = false;
            return;

        }
    }

    @Override
    public void O(Context context) {
        super.O(context);
    }

    public void checkLocationSettings() {
        locationClient.e(locationListener).b(l(),
                new y5.d_2<Void>() {
                    @Override
                    public void k(y5.i_2<Void> task) {}
                });
    }
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = l().getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }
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
    public void saveMenuColors(JSONObject result) {
        try {
            SharedPreferences sharedPreferences = l()
                    .getSharedPreferences("MenuColorssettings1",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences
                    .edit();
            editor.clear();
            editor.commit();

            JSONArray arr1 = result
                    .getJSONArray("MenuBrandingList");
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

                    if (!jsonObj1.isNull("EvenRowColor")) {
                        if (!TextUtils.isEmpty("EvenRowColor")) {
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
            // Menu pages chain: branding colours are saved first, then page settings are
            // requested, and only savePageSettings opens the activity.
            requestPageSettings();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void requestPageSettings(){
        try {
            String url = "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY";

            JSONObject params = new JSONObject();
            params.put("AppId", appId);
            params.put("GetAction", "GetPageSettingsByPageType");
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
    public void savePageSettings(JSONObject result){
        try {
            SharedPreferences sharedPreferences = l()
                    .getSharedPreferences("PageStyles",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences
                    .edit();
            editor.clear();
            editor.commit();

            JSONArray arr = result
                    .getJSONArray("GetPageSettingsDetails");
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

                openPageActivity(pageContent,pageType,pageId,itemType);


            } else {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonObj = arr
                            .getJSONObject(i);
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
                editor.commit();



                openPageActivity(pageContent, pageType, pageId,itemType);



            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public final void openPageActivity(String aContent, String aType, String title, String itemType) {
        AppController.hideProgress();
        Intent intent;
        if (aType.equalsIgnoreCase("Surveys")) {
            intent = new Intent(l(), SurveysList.class);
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
            y0(intent);
        } else {
            if (aType.equalsIgnoreCase("Our Locations")) {
                Intent intent2 = new Intent(l(),
                        CustomApp_Home.class);
                intent2.putExtra("KEY_DUMMY", "Search Locations");
                y0(intent2);

            }  else if (aType.equalsIgnoreCase("Hours")) {
                intent = new Intent(l(),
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
                y0(intent);
            } else if (aType.equalsIgnoreCase("About")) {
                        intent = new Intent(l(),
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Careers")) {
                        intent = new Intent(l(),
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Preferences")) {
                        intent = new Intent(l(),
                                Preferences.class);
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Directions")) {
                        boolean isPackageExisted = isPackageInstalled("com.google.android.apps.maps");
                        if (isPackageExisted) {
                            try {
                                requestLocationPermission();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AlertHelper.show(l(), "Google maps app is not installed in your device.", fontStyle);
                        }
            }else if (aType.equalsIgnoreCase("Videos")) {
                        intent = new Intent(l(),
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Order Pickup")) {
                        SharedPreferences.Editor editor2 = l()
                                .getSharedPreferences(
                                        "MenuOrderType",
                                        Context.MODE_PRIVATE)
                                .edit();
                        editor2.clear();
                        editor2.commit();
                        editor2.putString("OrderType", "Pickup");
                        editor2.commit();
                        SharedPreferences sharedPreferences3 = l()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE);
                        String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent( l(), MenuListsActivityOrder.class);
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
                            intent = new Intent(l(), MenuGridOrderActivity.class);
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
                            intent = new Intent(l(), FoodOrdering.class);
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Order Delivery")) {
                        SharedPreferences.Editor editor2 = l()
                                .getSharedPreferences(
                                        "MenuOrderType",
                                        Context.MODE_PRIVATE)
                                .edit();
                        editor2.clear();
                        editor2.commit();
                        editor2.putString("OrderType",
                                "Delivery");
                        editor2.commit();
                        SharedPreferences sharedPreferences3 = l()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE);
                        String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent(l(), MenuListsActivityOrder.class);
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
                            intent = new Intent(l(), MenuGridOrderActivity.class);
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
                            intent = new Intent(l(),  FoodOrdering.class);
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Order")) {
                        SharedPreferences.Editor editor2 = l()
                                .getSharedPreferences(
                                        "MenuOrderType",
                                        Context.MODE_PRIVATE)
                                .edit();
                        editor2.clear();
                        editor2.commit();
                        editor2.putString("OrderType", "");
                        editor2.commit();
                        SharedPreferences sharedPreferences3 = l()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE);
                        String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent( l(), MenuListsActivityOrder.class);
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
                            intent = new Intent(l(), MenuGridOrderActivity.class);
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
                            intent = new Intent(l(), FoodOrdering.class);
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

                        y0(intent);
            } else if (aType.equalsIgnoreCase("Menu")) {
                        String MenuTheme = l()
                                .getSharedPreferences(
                                        "MenuColorssettings1",
                                        Context.MODE_PRIVATE)
                                .getString("MenuTheme", "");
                        if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                            intent = new Intent(l(),  MenuListsActivity.class);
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
                            intent = new Intent( l(), MenuGridOrderMenuActivity.class);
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
                            intent = new Intent( l(), MenuActivity.class);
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Reserve Table")) {
                        intent = new Intent(l(), TableListActivity.class);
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Talk")) {
                        intent = new Intent(l(),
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Photos")) {
                        intent = new Intent(
                                l(), ImageActivity.class);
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
                        y0(intent);
            } else if (aType.equalsIgnoreCase("Contact")) {
                        intent = new Intent(l(),  ContactUs.class);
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
                        y0(intent);
            }
            else if (aContent.contains(companyProductsTag)&&aType.equalsIgnoreCase("Html")) {
                        intent = new Intent( l(),  BusinessProducts.class);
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
                        y0(intent);
            }else if (aType.equalsIgnoreCase("Events")) {
                        intent = new Intent(l(), EventActivity.class);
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
                        y0(intent);
            }
            else if (aType.equalsIgnoreCase("Notifications")) {
                intent = new Intent(l(), NotificationList.class);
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
                y0(intent);
            }
            else if (aType.equalsIgnoreCase("Email Club")) {
                intent = new Intent(l(), EmailClub.class);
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
                y0(intent);
            }
            else if (aType.equalsIgnoreCase("Text Club")) {
                intent = new Intent( l(),  TextClub.class);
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
                y0(intent);
            }
            else if (aType.equalsIgnoreCase("RSSFeed")) {
                        intent = new Intent( l(),  RssActivity.class);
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
                        y0(intent);
            }
            else if (aType.equalsIgnoreCase("Get Your Own App")) {
                        intent = new Intent(l(),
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
                        y0(intent);
            }
            else if (aContent.contains(companyServicesTag)&&aType.equalsIgnoreCase("Html")) {
                        intent = new Intent(l(), CompanyServices.class);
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
                        y0(intent);
            }else if (aType.equalsIgnoreCase("Coupons") || aType.equalsIgnoreCase("Special Offers")) {
                        intent = new Intent(l(), CompanyCoupons.class);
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
                        y0(intent);
            }
            else if (aType.equalsIgnoreCase("Re-Order")) {
                        intent = new Intent(l(), CustomApp_Home.class);
                        intent.putExtra("KEY_DUMMY", "My Orders");
                        y0(intent);
                    }
            else if (itemType.equalsIgnoreCase("OrderType")) {
                if (aType.equalsIgnoreCase("CurbSide") || aType.equalsIgnoreCase("Inside the Restaurant") || aType
                        .equalsIgnoreCase("Drive Thru") || aType.equalsIgnoreCase("Hotel Room") || aType
                        .equalsIgnoreCase("Theater Seat") || aType
                        .equalsIgnoreCase("Stadium Seat") || aType
                        .equalsIgnoreCase("Landmark") || aType
                        .equalsIgnoreCase("On-Premise Delivery")) {
                    SharedPreferences.Editor editor2 = l()
                            .getSharedPreferences(
                                    "MenuOrderType",
                                    Context.MODE_PRIVATE)
                            .edit();
                    editor2.clear();
                    editor2.commit();
                    editor2.putString("OrderType", "Pickup");
                    editor2.commit();
                    SharedPreferences sharedPreferences3 = l()
                            .getSharedPreferences(
                                    "MenuColorssettings1",
                                    Context.MODE_PRIVATE);
                    String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                    if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                        intent = new Intent(l(), MenuListsActivityOrder.class);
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
                        intent = new Intent(l(), MenuGridOrderActivity.class);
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
                        intent = new Intent(l(), FoodOrdering.class);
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

                    // Set after the theme branch so all three order screens get the location.
                    intent.putExtra("LocationId", savedLocationId);
                    y0(intent);
                } else {
                    SharedPreferences.Editor editor2 = l()
                            .getSharedPreferences(
                                    "MenuOrderType",
                                    Context.MODE_PRIVATE)
                            .edit();
                    editor2.clear();
                    editor2.commit();
                    editor2.putString("OrderType", "Pickup");
                    editor2.commit();
                    SharedPreferences sharedPreferences3 = l()
                            .getSharedPreferences(
                                    "MenuColorssettings1",
                                    Context.MODE_PRIVATE);
                    String MenuTheme = sharedPreferences3.getString("MenuTheme", "");
                    if (MenuTheme.equalsIgnoreCase("Grid") || MenuTheme.equalsIgnoreCase("Lists")) {
                        intent = new Intent(l(), MenuListsActivityOrder.class);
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
                        intent = new Intent(l(), MenuGridOrderActivity.class);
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
                        intent = new Intent(l(), FoodOrdering.class);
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
                    y0(intent);
                }
            }
            else if (aType.equalsIgnoreCase("Loyalty")) {
                        SharedPreferences sharedPreferences1 = l().getSharedPreferences(
                                "POINTSORMUNCHIES", Context.MODE_PRIVATE);
                        String points = sharedPreferences1.getString("POINTS", "NO");
                        String munchies = sharedPreferences1.getString("MUNCHIES",
                                "NO");
                        if (points.equalsIgnoreCase("NO")
                                && munchies.equalsIgnoreCase("NO")) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(
                                    l());
                            alert.setMessage("Loyalty not activated for this location");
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
                            Button b1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            Button b2 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            b1.setTextSize((int) (l().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / l().getResources().getDisplayMetrics().density));
                            b2.setTextSize((int) (l().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / l().getResources().getDisplayMetrics().density));
                            messageText.setTextSize((int) (l().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_message_text_size) / l().getResources().getDisplayMetrics().density));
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
                                Typeface fon = Typeface.createFromAsset(l().getAssets(), dialogFontPath);
                                b1.setTypeface(fon);
                                b2.setTypeface(fon);
                                messageText.setTypeface(fon);
                            }
                        } else if (points.equalsIgnoreCase("YES")) {
                            //Navigate to Loyalty
                            Intent intent1 = new Intent(l(),
                                    CustomApp_Home.class);
                            intent1.putExtra("KEY_DUMMY",
                                    "Points");
                            y0(intent1);
                        } else if (munchies.equalsIgnoreCase("YES")) {
                            //Navigate to Munchies
                            Intent intent1 = new Intent(l(),
                                    CustomApp_Home.class);
                            intent1.putExtra("KEY_DUMMY",
                                    "Munchies");
                            y0(intent1);
                        }
            } else {
                        String homepageRegx = "^http.*$";
                        boolean isMatch = RegexMatcher.matchesPattern(homepageRegx, aContent);

                        if (aType.equalsIgnoreCase("Facebook")
                                || aType.equalsIgnoreCase("LinkedIn")
                                || aType.equalsIgnoreCase("Youtube")
                                || aType.equalsIgnoreCase("Twitter")
                                || isMatch
                                || aType.equalsIgnoreCase("Web")||aType.equalsIgnoreCase("Instagram")) {

                            if(!aContent.equalsIgnoreCase("")) {
                                Intent intent1 = new Intent(l(), SocialNetwork.class);
                                intent1.putExtra("PAGECONTENT", aContent);
                                intent1.putExtra("CompanyName", (String) null);
                                intent1.putExtra("AppName", appName);
                                y0(intent1);
                            }else{
                                AlertDialog.Builder alert = new AlertDialog.Builder(l());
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
                                b1.setTextSize((int) (l().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / l().getResources().getDisplayMetrics().density));
                                b2.setTextSize((int) (l().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_buttons_text_size) / l().getResources().getDisplayMetrics().density));
                                messageText.setTextSize((int) (l().getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.alertdialog_message_text_size) / l().getResources().getDisplayMetrics().density));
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
                                    Typeface fon = Typeface.createFromAsset(l().getAssets(), dialogFontPath);
                                    b1.setTypeface(fon);
                                    b2.setTypeface(fon);
                                    messageText.setTypeface(fon);
                                }
                            }

                        }
                        else if (RegexUtils.matches2(aContent, Pattern.compile("^<.>\\[.*]</.>$")) || RegexUtils.matches2(aContent, Pattern.compile("^\\[.*]$"))) {
                            // Bracketed placeholder content opens no page
                        } else{
                            intent = new Intent(l(),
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
                            intent.putExtra("bgColor",
                                    bgColor);
                            intent.putExtra("LocationId",
                                    savedLocationId);
                            y0(intent);
                        }

            }

        }

    }

    public LinearLayout bannerDotsLayout;
    public void applyPickupSettings(JSONObject result) {
        String pageType = HomeFragment3.pageType;
        OrderSession.reset();
        try {
            JSONArray arr1 = result.getJSONArray("PickUpAdvancedSettingsByLocationId");
            if (arr1.length() != 0) {
                for (int j = 0; j < arr1.length(); j++) {
                    JSONObject jsonObj1 = arr1.getJSONObject(j);
                    String customOrderName = "", pickupId = "";
                    if (jsonObj1.has("CustomOrderTypeName") && !TextUtils.isEmpty(jsonObj1.getString("CustomOrderTypeName"))) {
                        customOrderName = jsonObj1.getString("CustomOrderTypeName");
                    }
                    if (jsonObj1.has("Id") && !TextUtils.isEmpty(jsonObj1.getString("Id"))) {
                        pickupId = jsonObj1.getString("Id");
                    }
                    if (!TextUtils.isEmpty(customOrderName)) {

                        if (customOrderName.equalsIgnoreCase(pageType)) {
                            OrderSession.reset();
                            SharedPreferences.Editor orderTypeEditor = l().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                            orderTypeEditor.putString("ORDERTYPE", "PickUp");
                            orderTypeEditor.apply();
                            OrderSession.orderTypeName = customOrderName;
                        } else if (pickupId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                            if (pageType.equalsIgnoreCase("Order Delivery")) {
                                if (customOrderName.equalsIgnoreCase("Delivery")) {
                                    OrderSession.reset();
                                    if (OrderSession.address != null) {
                                        SharedPreferences.Editor orderTypeEditor = l().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        orderTypeEditor.putString("ORDERTYPE", "Delivery");
                                        orderTypeEditor.apply();
                                        OrderSession.orderTypeName = customOrderName;
                                        OrderSession.orderTypeId = pickupId;
                                    } else {
                                        SharedPreferences.Editor orderTypeEditor = l().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
                                        orderTypeEditor.putString("ORDERTYPE", "");
                                        orderTypeEditor.apply();
                                        OrderSession.orderTypeName = null;
                                        OrderSession.orderTypeId = null;

                                    }
                                    SharedPreferences.Editor editor = l()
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
                                if (customOrderName.equalsIgnoreCase("Delivery") || customOrderName.equalsIgnoreCase("Shipping")) {
                                    continue;
                                }

                                SharedPreferences.Editor orderTypeEditor = l().getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE).edit();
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
                        OrderSession.orderTypeId = pickupId;
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    public void saveLocationDetails(JSONObject result) {
        try {
            JSONArray arr = result.getJSONArray("AppLocationsList");
            if (arr.length() != 0) {
                SharedPreferences sharedPreferences = l()
                        .getSharedPreferences("Contact",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String phone = "";
                String email = "";
                String city = "";
                String line1 = "";
                String state = "";
                String zip = "";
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
                AppController.hideProgress();
            }
            requestPageSettings();

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    public void saveLocationDetailsQuietly(JSONObject result) {
        try {
            JSONArray arr = result.getJSONArray("AppLocationsList");
            if (arr.length() != 0) {
                SharedPreferences sharedPreferences = l()
                        .getSharedPreferences("Contact",
                                Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String phone = "";
                String email = "";
                String city = "";
                String line1 = "";
                String state = "";
                String zip = "";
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
                AppController.hideProgress();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    public void showSliderImages(JSONObject result){
        try {
            JSONArray bannerArray = result.getJSONArray("sliderImagesList");
            if(bannerArray.length()!=0){
                bannerPager.setVisibility(View.VISIBLE);
                String path = "";
                sliderImages.clear();
                for (int b=0;b<bannerArray.length();b++){
                    JSONObject slideObject = (JSONObject) bannerArray.get(b);
                    HashMap<String,String> map = new HashMap<String, String>();
                    if(slideObject.has("Path")&&!TextUtils.isEmpty(slideObject.getString("Path"))) {
                        path = slideObject.getString("Path");
                        map.put("Path",path);
                        sliderImages.add(map);
                    }
                }
                if(sliderImages.size()!=0) {
                    bannerDots = new View[sliderImages.size()];
                    ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(l(), sliderImages);
                    bannerPager.setAdapter(imagePagerAdapter);

                    for (int i = 0; i < sliderImages.size(); i++) {
                        final View dot = new View(l());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        layoutParams.height = C().getDimensionPixelSize(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.standard_10);
                        layoutParams.width = C().getDimensionPixelSize(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.standard_10);

                        layoutParams.setMargins(C().getDimensionPixelSize(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.standard_8), 0, 0, 0);
                        dot.setLayoutParams(layoutParams);
                        dot.setBackground(C().getDrawable(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.drawable.shape_deselected_dot));
                        bannerDotsLayout.addView(dot);
                        bannerDots[i] = dot;
                    }
                    final Handler handler = new Handler();
                    BannerSlideRunnable slideRunnable = new BannerSlideRunnable(this);
                    // Advance the banner every 3 seconds after a short delay
                    new Timer().schedule(new HandlerTimerTask(this, handler, slideRunnable), 500L, 3000L);
                }else{
                    bannerDots = new View[3];
                    bannerPager.setVisibility(View.INVISIBLE);
                }
            }else{
                bannerDots = new View[3];
                bannerPager.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
