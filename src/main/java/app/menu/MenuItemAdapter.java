/*
 * Shows a list of menu items in a RecyclerView and runs the location and delivery checks tied to
 * it. Each row comes from a map of strings and is styled from several SharedPreferences files;
 * tapping a row goes through CheckButtonTouchListener, and openItemDetails starts the item details
 * screen with the row's values as extras. Location permission is requested with Dexter, and once
 * it is granted the Play services settings check runs against the request built in the
 * constructor; AddressHandler writes a looked-up address into the delivery form fields.
 * DeliveryCheckTask posts the entered address as XML, decides from the zone id and delivery fee
 * whether delivery is possible, and fills the static OrderSession and the "UserSearchAddress"
 * preferences. Before that task finishes, the dialog and form fields of this adapter must already
 * be set, because its result handling dismisses the dialog and reads line2Field.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.order.AmountParser;
import app.order.DecimalFormats;
import app.order.HudUtils;
import app.order.IntentUtils;
import app.order.LocationAccuracyChecker;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.MoneyCalc;
import app.order.OrderSession;
import app.order.PreferenceSaver;
import app.order.PreferenceWriter;
import app.order.ProgressHudFactory;

import alerts.AlertHelper;
import fields.FieldUtils;
import labels.LabelValueBinder;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import androidx.core.app.ActivityCompat;
import com.android.volley.toolbox.JsonObjectRequest;
import drawables.DrawableFactory;
import com.google.android.gms.tasks.Task;
import xml.XmlParser;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.order.SearchAddressClickListener;
import app.order2.LocationSuccessListener;

/**
 * Besides adapting rows, the adapter holds the location clients, the delivery form views and the
 * dialog state that its inner task and handler read and write.
 */
public class MenuItemAdapter extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Hosting activity, used as the context for Glide, preferences, alerts and starting
     * activities, and as the lifecycle scope for the settings-check listeners.
     */
    public Activity activity;
    public ArrayList<HashMap<String, String>> menuItems;
    public String orderType;
    /**
     * Read by refreshLocationStatus; while it is null, that method does nothing.
     */
    public Location lastLocation;

    public FusedLocationProviderClient locationClient;
    public LocationCallback locationCallback;
    public SettingsClient settingsClient;
    public LocationSettingsRequest locationSettingsRequest;
    public LocationRequest locationRequest;
    /**
     * Boxed flag, set to false in the constructor so the unboxing in AddressHandler cannot meet a
     * null; it becomes true only in Dexter's granted callback.
     */
    public Boolean permissionGranted;

    /**
     * Static, so its value is shared by every adapter instance and survives a new adapter being
     * created; DeliveryCheckTask sets it to true on both success branches.
     */
    public static boolean deliveryAllowed = true;
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> categoryIds = new ArrayList<String>();
    // Delivery fields
    public RelativeLayout mapLayout;
    public ImageView iconView;
    public ImageView arrowView;
    public CustomAutoCompleteTextView addressField;
    public EditText line2Field;
    public EditText cityField;
    public EditText stateField;
    public EditText zipField;
    public EditText instructionsField;
    public EditText phoneField;
    public EditText emailField;
    public Spinner typeSpinner;
    public Spinner timeSpinner;
    public Spinner countrySpinner;
    public Spinner regionSpinner;
    public ArrayList<String> stateNames;
    public ArrayList<String> cityNames;
    public Button submitButton;

    /**
     * Dismissed by DeliveryCheckTask on both success branches, so it must be assigned before that
     * task's result arrives.
     */
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public String selectedCity;
    /**
     * Passed as the user id to checkFirstTimePromotion; when it is null, the promotion check is
     * skipped.
     */
    public String crossSellTarget;
    public boolean addressValid = true;
    /**
     * Title used for every alert this class shows through AlertHelper.
     */
    public String dialogTitle;
    public String statusMessage;
    public String minimumDistanceText = null;
    public String totalDistanceText = null;
    // pass the menu items to this class through constructor
    public MenuItemAdapter(Activity activity, ArrayList<HashMap<String, String>> furnitures_listView_datas) {
        // Only stores the list reference, so later changes to that list show up once the adapter
        // is notified, and getItemCount fails if null is passed.
        this.activity = activity;
        this.menuItems = furnitures_listView_datas;
        //Current Location
        locationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(this.activity);
        // The same handler class is also registered as the success listener of the settings check
        // in checkLocationPermission.
        locationCallback = new LocationResultHandler(this);
        permissionGranted = false;

        locationRequest = new LocationRequest();
        // Updates are asked for every 10000 ms, but delivery may come as often as every 5000 ms
        // when locations are available sooner.
        long UPDATE_INTERVAL = 10000;
        locationRequest.setInterval(UPDATE_INTERVAL);
        long FASTEST_INTERVAL = 5000;
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        int HIGH_ACCURACY = 100;
        // The helper applies priority 100 to the request and returns a list, and the same request
        // is then appended to it; that list is what the settings request is built from.
        ArrayList locationRequests = LocationRequestHelper.applyPriority(locationRequest, HIGH_ACCURACY);
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        // Built once here and reused by every later settings check, so changes to the request
        // after this line do not reach it.
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled; any other code leaves the switch with no effect.
        final int ACCESS_FINE_LOCATION_INTENT_ID = 100;
        switch (requestCode) {
            case ACCESS_FINE_LOCATION_INTENT_ID:
                // the request code itself is compared against the activity result codes
                if (requestCode != Activity.RESULT_OK) {
                    if (requestCode == Activity.RESULT_CANCELED) {
                        permissionGranted = false;
                    }
                } else {
                    // Any exception from the repeated permission check is swallowed, so a failure
                    // here leaves permissionGranted unchanged.
                    try {
                        checkLocationPermission(activity);
                    } catch (Exception e) {
                    }
                }

        }
    }

    public final void checkLocationPermission(Activity context) {
        String ACCESS_FINE_LOCATION_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION;

        // Dexter shows the system prompt only when the permission is missing, and its listener
        // reports one of the three outcomes below.
        Dexter.withActivity(context)
                .withPermission(ACCESS_FINE_LOCATION_PERMISSION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Set before the settings check so AddressHandler can remove location
                        // updates even if the settings check later fails.
                        permissionGranted = true;


                        Task<LocationSettingsResponse> locationSettingsResponseTask =
                                settingsClient.checkLocationSettings(locationSettingsRequest);

                        // Both listeners are bound to the activity, so the Task drops them when
                        // that activity stops, and a result that arrives later is not delivered.
                        locationSettingsResponseTask.addOnSuccessListener(activity, new LocationResultHandler(MenuItemAdapter.this));


                        locationSettingsResponseTask.addOnFailureListener(activity, new LocationSuccessListener2(MenuItemAdapter.this));

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial opens the app's system settings page; an
                        // ordinary denial returns silently and leaves permissionGranted as it was.
                        if (response.isPermanentlyDenied()) {
                            // check for permanent denial of permission
                            String packagename = "caltaDex.BusinessApp.UI.AllStarBurgerCafe";

                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            int flag = Intent.FLAG_ACTIVITY_NEW_TASK;
                            // The helper receives the "package" scheme, the package name and the
                            // flag, so the intent built here points the settings screen at this
                            // app and starts it in a new task.
                            IntentUtils.setUriAndFlags("package", packagename, null, intent, flag);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request goes ahead without showing any rationale to the user.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Holds the four views of one row, looked up once when the row is created so that binding does
     * not search the layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public ImageView itemImage;
        public TextView itemName;
        public TextView itemPrice;


        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.items_layout);
            itemImage = itemView.findViewById(R.id.i_image);
            itemName = itemView.findViewById(R.id.item_name);
            itemPrice = itemView.findViewById(R.id.citem_price);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.new_menu_items, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        // Keys read here are "Name", "ThumbnailURL" and "Price"; other keys matter only to
        // openItemDetails.
        HashMap<String, String> hMap = menuItems.get(position);

        // A missing or empty name leaves the previous text in place, so a recycled row can keep
        // another item's name.
        if (hMap.get("Name") != null && hMap.get("Name").length() != 0) {
            mHolder.itemName.setText(hMap.get("Name"));
        }

        // Both branches go through Glide so that any earlier load into this recycled ImageView is
        // replaced; with no URL, the placeholder drawable itself is loaded.
        if (hMap.get("ThumbnailURL") != null && hMap.get("ThumbnailURL").length()
                != 0) {


            Glide.with(activity)
                    .load(hMap.get("ThumbnailURL"))
                    .placeholder(R.drawable.noitemimage)
                   .into(mHolder.itemImage);
        } else {
            Glide.with(activity)
                    .load(R.drawable.noitemimage)
                    .placeholder(R.drawable.noitemimage)
                   .into(mHolder.itemImage);

        }


        // An empty or missing price hides the price view and skips the currency lookup.
        if (TextUtils.isEmpty(hMap.get("Price")))
        {
            mHolder.itemPrice.setVisibility(View.GONE);
        }else
        {
            // Falls back to "$" when no currency has been stored.
            SharedPreferences sharedPreferencesRescurrency =activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            String restruntCurrencySymbol = sharedPreferencesRescurrency.getString("Currency", "$");
            // A price of exactly "0.00" is hidden, though its text is still bound; "0" or "0.0"
            // does not match here and is shown formatted.
            if (hMap.get("Price").equalsIgnoreCase("0.00")) {
                mHolder.itemPrice.setVisibility(View.GONE);
                LabelValueBinder.bind(new StringBuilder().append(restruntCurrencySymbol), hMap.get("Price"), mHolder.itemPrice);
            } else {
                // Set to VISIBLE explicitly because a recycled holder may have been hidden by an
                // earlier row.
                mHolder.itemPrice.setVisibility(View.VISIBLE);
                // The price is reformatted to two decimals, so "12.5" becomes "12.50", and a
                // non-numeric price throws NumberFormatException during binding.
                LabelValueBinder.bind(new StringBuilder().append(restruntCurrencySymbol), String.format("%.02f", Double.parseDouble(hMap.get("Price"))), mHolder.itemPrice);
            }
        }


        // A new listener is created on every bind so that it carries this row's current map, not
        // the map of whatever item the holder showed before.
        mHolder.itemLayout.setOnClickListener(new CheckButtonTouchListener(this, hMap));

        // Only the body font, button colour, button text colour, shadow colour and opacity are
        // used below; the other values read here play no part in binding.
        SharedPreferences sharedPreferencesStyles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String pushStylesSaved = sharedPreferencesStyles.getString("PageStylesBackgroundColor", "");
        String pushImageUrl = sharedPreferencesStyles.getString("PageStylesBackgroundImageUrl", "");
        String ButtonTextFont = sharedPreferencesStyles.getString("PageStylesBodyFont", "");
        String TextColor = sharedPreferencesStyles.getString("PageStylesBodyTextColor", "");
        String ButtonColor = sharedPreferencesStyles.getString("PageStylesButtonColor", "");
        String ButtonHighlightColor = sharedPreferencesStyles.getString("PageStylesButtonHighlightColor", "");
        String ButtonOpacity = sharedPreferencesStyles.getString("PageStylesButtonOpacity", "");
        String ButtonShadowColor = sharedPreferencesStyles.getString("PageStylesButtonShadowColor", "");
        String ButtonTextColor = sharedPreferencesStyles.getString("PageStylesButtonTextColor", "");
        String ButtonFontFamily = sharedPreferencesStyles.getString("PageStylesButtonTextFont", "");
        String ShowTitle = sharedPreferencesStyles.getString("PageStylesShowTitle", "");
        String TextColour = sharedPreferencesStyles.getString("PageStylesTextColor", "");
        String TitleBarColor = sharedPreferencesStyles.getString("PageStylesTitleBarColor", "");
        String TitleBarFontFamily = sharedPreferencesStyles.getString("PageStylesTitleBarFont", "");
        // A stored name outside the eight listed fonts leaves the path null, so a null typeface is
        // applied to both name and price.
        if (!ButtonTextFont.equalsIgnoreCase(""))
        {
            String ButtonTextFont1 = null;
            if (ButtonTextFont.equalsIgnoreCase("Arial")) {
                ButtonTextFont1 = "fonts/" + "arial.ttf";
            } else if (ButtonTextFont.equalsIgnoreCase("Courier New")) {
                ButtonTextFont1 = "fonts/" + "courier new.ttf";
            } else if (ButtonTextFont.equalsIgnoreCase("Georgia")) {
                ButtonTextFont1 = "fonts/" + "georgia regular.ttf";
            } else if (ButtonTextFont.equalsIgnoreCase("Times New Roman")) {
                ButtonTextFont1 = "fonts/" + "times new roman regular.ttf";
            } else if (ButtonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                ButtonTextFont1 = "fonts/" + "Trebuchet MS.ttf";
            } else if (ButtonTextFont.equalsIgnoreCase("Verdana")) {
                ButtonTextFont1 = "fonts/" + "verdana regular.ttf";
            }else if (ButtonTextFont.equalsIgnoreCase("Cambria")) {
                ButtonTextFont1 = "fonts/" + "cambria.ttf";
            } else if (ButtonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                ButtonTextFont1 = "fonts/" + "franklin gothic book.ttf";
            }

            // The font file is loaded from assets on every bind; a path that does not exist there
            // makes createFromAsset fail.
            Typeface mTfRegular = ButtonTextFont1 == null ? null : Typeface.createFromAsset(activity.getAssets(), ButtonTextFont1);
            mHolder.itemName.setTypeface(mTfRegular);
            mHolder.itemPrice.setTypeface(mTfRegular);
        }
        // The button colours only apply when a button colour is stored. The text colour is parsed
        // from ButtonTextColor when one is stored.
        if (!ButtonColor.equalsIgnoreCase(""))
        {
            // Color.parseColor throws IllegalArgumentException for a value such as "blue-ish", so
            // every stored colour has to be a parseable colour string.
            if (!ButtonTextColor.equalsIgnoreCase("")) {
                mHolder.itemName.setTextColor(Color.parseColor(ButtonTextColor));
                mHolder.itemPrice.setTextColor(Color.parseColor(ButtonTextColor));
            }
            mHolder.itemName.setBackgroundColor(Color.parseColor(ButtonColor));

            // The price gets a drawable built from the button and shadow colours with 15 as the
            // size argument, while the name gets only a flat colour.
            mHolder.itemPrice.setBackground(DrawableFactory.createBackground(activity, ButtonColor, ButtonShadowColor, 15));
            if (ButtonOpacity != null && !ButtonOpacity.equalsIgnoreCase("")){
                // The from and to values are both the stored opacity, for example 0.6 to 0.6, and
                // setFillAfter keeps that alpha after the animation ends, which dims the view
                // without changing its alpha property.
                AlphaAnimation alpha = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                alpha.setFillAfter(true);
                mHolder.itemName.startAnimation(alpha);
                AlphaAnimation alpha1 = new AlphaAnimation(Float.parseFloat(ButtonOpacity), Float.parseFloat(ButtonOpacity));
                alpha1.setFillAfter(true);
                mHolder.itemPrice.startAnimation(alpha1);
            }
        }

        // Menu colours are applied after the page styles, so the price colour and price font here
        // override the button text colour and body font set above.
        SharedPreferences sharedPreferencesMenuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int length = sharedPreferencesMenuColors.getInt("Length", 0);

        // A stored length of zero, or no value at all, skips every menu colour setting.
        if(length != 0) {
            String ITEMPRICECOLOR = sharedPreferencesMenuColors.getString("ItemPriceColor", "");
            String ITEMPRICEFONT = sharedPreferencesMenuColors.getString("ItemPriceFont", "");
            String ITEMDIVIDECOLOR = sharedPreferencesMenuColors.getString("ItemDivideColor", "");

            if (!ITEMPRICECOLOR.equalsIgnoreCase("")) {
                mHolder.itemPrice.setTextColor(Color.parseColor(ITEMPRICECOLOR));
            }
               if (!ITEMPRICEFONT.equalsIgnoreCase("")) {
                String ITEMPRICEFONT1 = null;
                // This price-font list differs from the body-font list: it adds Quicksand and
                // lacks Courier New, Verdana and Cambria, and names it does not contain give a
                // null typeface.
                if (ITEMPRICEFONT.equalsIgnoreCase("Quicksand")) {
                    ITEMPRICEFONT1 = "fonts/" + "quicksand.ttf";
                }else if (ITEMPRICEFONT.equalsIgnoreCase("Arial")){
                    ITEMPRICEFONT1 = "fonts/" + "arial.ttf";
                }
                else if (ITEMPRICEFONT.equalsIgnoreCase("Georgia")){
                    ITEMPRICEFONT1 = "fonts/" +  "georgia regular.ttf";
                }
                else if (ITEMPRICEFONT.equalsIgnoreCase("Times New Roman")){
                    ITEMPRICEFONT1 = "fonts/" +  "times new roman regular.ttf";
                }
                else if (ITEMPRICEFONT.equalsIgnoreCase("Trebuchet MS")){
                    ITEMPRICEFONT1 = "fonts/" +  "Trebuchet MS.ttf";
                }
                else if (ITEMPRICEFONT.equalsIgnoreCase("Franklin Gothic Book")){
                    ITEMPRICEFONT1 = "fonts/" + "franklin gothic book.ttf";
                }
                Typeface beyondwars = ITEMPRICEFONT1 == null ? null : Typeface.createFromAsset(activity.getAssets(), ITEMPRICEFONT1);
                mHolder.itemPrice.setTypeface(beyondwars);
            }

            if (!ITEMDIVIDECOLOR.equalsIgnoreCase("")){
                // Converts 15 dp to pixels for the corner radius, for example 30 px on a display
                // with density 2.0.
                float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());
                mHolder.itemLayout.setPadding(2, 2, 2, 2);
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(radius);
                // The stroke width is 2 raw pixels, not dp, and the 2 px padding set above keeps
                // the row content off that border.
                shape.setStroke(2, Color.parseColor(ITEMDIVIDECOLOR));
                mHolder.itemLayout.setBackgroundDrawable(shape);
            }

        }
    }


    @Override
    public int getItemCount() {
        // Row count comes straight from the shared list; items added to it appear only after the
        // adapter is notified.
        return menuItems.size();
    }

    /**
     * Copies the row's values into extras and starts FoodOrderingCategeryItemDetails; missing keys
     * become null extras.
     */
    public static void openItemDetails(MenuItemAdapter adapter, final HashMap<String, String> menuHashMap) {
        String ViewOnly = menuHashMap.get("ViewOnly");
        String CategoryId = menuHashMap.get("CategoryId");
        String PopularItem = menuHashMap.get("PopularItem");
        String SpicyItem = menuHashMap.get("SpicyItem");
        String Vegetarian = menuHashMap.get("Vegetarian");
        String GlutenFreeItem = menuHashMap.get("GlutenFreeItem");
        String RawItem = menuHashMap.get("RawItem");
        String Name = menuHashMap.get("Name");
        String Description = menuHashMap.get("Description");
        String Id = menuHashMap.get("Id");
        String Price = menuHashMap.get("Price");
        // The full image URL stored under "ImageUrl" is sent under the extra name "ThumbnailURL",
        // not the row's thumbnail value.
        String ItemImageURL = menuHashMap.get("ImageUrl");
        String RecipeExist = menuHashMap.get("RecipeExist");
        String VideoLinkURL = menuHashMap.get("VideoLinkURL");


        SharedPreferences sharedPreferenceslocationId = adapter.activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String locationId = sharedPreferenceslocationId.getString("locationid", "");
        //Next Activity opens and Item details are sent

        Intent intent = new Intent(adapter.activity, FoodOrderingCategeryItemDetails.class);
        intent.putExtra("CategoryId", CategoryId);
        intent.putExtra("ViewOnly", ViewOnly);
        intent.putExtra("PopularItem", PopularItem);
        intent.putExtra("SpicyItem", SpicyItem);
        intent.putExtra("Vegetarian", Vegetarian);
        intent.putExtra("GlutenFreeItem", GlutenFreeItem);
        intent.putExtra("RawItem", RawItem);
        intent.putExtra("Name", Name);
        intent.putExtra("Description", Description);
        intent.putExtra("Id", Id);
        intent.putExtra("Price", Price);
        intent.putExtra("ThumbnailURL", ItemImageURL);
        intent.putExtra("RecipeExist", RecipeExist);
        intent.putExtra("VideoLinkURL", VideoLinkURL);
        intent.putExtra("REORDER", "");
        // Started from the adapter's activity, so the details screen joins that activity's task.
        adapter.activity.startActivity(intent);

    }

    /**
     * Does nothing until a location has been received. The address lookup is posted to the UI
     * thread because this may be called from a location callback.
     */
    public static void refreshLocationStatus(MenuItemAdapter adapter) {
        if (adapter.lastLocation != null) {
            // The error runnable is posted when either helper check fails, that is when
            // hasNoLatitude returns false or isAccurate returns false.
            if (!LocationUtils.hasNoLatitude(adapter.lastLocation) || !LocationAccuracyChecker.isAccurate(adapter.lastLocation)) {
                adapter.activity.runOnUiThread(new LocationErrorRunnable(adapter));
            }
        }
    }

    /**
     * Posts the item's Id to the menu-details service through Volley; the success and error
     * listeners receive the progress HUD, so closing it is up to them.
     */
    public static void fetchItemDetails(MenuItemAdapter adapter, Activity activity, final HashMap<String, String> menuItem, final AlertDialog alertDialog, final String type) {
        final KProgressHUD progressHud = new KProgressHUD(activity);
        progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        // The HUD is configured here but not shown; only the catch below checks whether it is
        // showing before dismissing it.
        HudUtils.setDimAmount(progressHud, false, 0.5f);
        try {

            String apiUrl = activity.getString(R.string.production_url) + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            // Session state is reset before the request is queued, so the previous order's values
            // are gone even if the request later fails.
            OrderSession.reset();
            String Id = menuItem.get("Id");
            String Subject = "Item";

            // For Id "42" the body is {"Id":"42","Subject":"Item"}; an Id containing a quote makes
            // the JSONObject constructor throw, and the catch below handles it.
            String jsonRequest = "{\"Id\":\"" + Id + "\"," + "\"Subject\":" + "\"" + Subject + "\"" + "}";

            JSONObject jsonObject = new JSONObject(jsonRequest);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    apiUrl, jsonObject, new SavedAddressSelectionListener(adapter, progressHud, alertDialog, activity, type, menuItem),
                    new SearchAddressClickListener(adapter, progressHud));

            // Queued on the app-wide Volley queue, so the method returns at once and the listeners
            // run later on the main thread.
            AppController.getInstance().addToRequestQueue(jsonObjReq);


        } catch (Exception e) {
            // Dismissed only if something else showed it, since this method never calls show.
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // escapes a value for use as XML element text; null stays null
    private static String escapeXml(String value) {
        // htmlEncode escapes characters such as & and <, so "A&B" becomes "A&amp;B"; a null field
        // concatenated into a request becomes the text "null".
        return value == null ? null : TextUtils.htmlEncode(value);
    }


    /**
     * Runs the delivery-zone lookup in the background, then on the main thread decides whether
     * delivery is possible and fills OrderSession; the fields below carry the parsed values from
     * doInBackground to onPostExecute.
     */
    public class DeliveryCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled by doInBackground from the response; any value missing from it stays null, and
         * onPostExecute tests these for null.
         */
        public String line1, city, state, zipCode, radius, mileageCharge, minimumDistance, totalDistance, zoneId;
        public String minimumOrder, orderStatus, deliveryFee;
        public String line2, locationId;
        public HashMap<String, String> menuItem;
        public Activity context;
        public KProgressHUD progressHud;
        public String extraNote1 = null;
        public String extraNote2 = null;
        public String extraNote3 = null;
        public String extraNote4 = null;

        /**
         * Only the address parts, location id, row map, context and line2 are stored; type and
         * phoneNumber are accepted but not kept.
         */
        public DeliveryCheckTask(String line1, String city, String state, String zipCode, String locationId,
                                 HashMap<String, String> menuItem, Activity context, String type, String phoneNumber, String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zipCode = zipCode;
            this.locationId = locationId;
            this.menuItem = menuItem;
            this.context = context;
            this.line2 = line2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Created on the main thread before the request; onPostExecute dismisses it at the end
            // of each branch.
            progressHud = ProgressHudFactory.createProgressHud(context, 1);
            progressHud.setAnimationSpeed(2);
            HudUtils.setDimAmount(progressHud, false, 0.5f);
        }

        @Override
        public Void doInBackground(Void... arg0) {
            // Making a request to url and getting response
            String line1 = this.line1;
            String city = this.city;
            String state = this.state;
            String postalCode = this.zipCode;
            String strLocId = this.locationId;
            String line2 = this.line2;
            Activity context = this.context;
            // Kept local until the end, so any exception leaves this.zoneId null and onPostExecute
            // takes the "unable to deliver" branch.
            String zoneId = null;
            try {
                HttpClient httpClient = new DefaultHttpClient();

                // Every user-entered part is escaped, so an address such as "5 <B> St" cannot
                // break the XML structure.
                String requestBody = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'" +
                        " xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Address>" +
                        "<City>" + escapeXml(city) + "</City>" + "<Line1>" + escapeXml(line1) + "</Line1>" + "<Line2>" + escapeXml(line2) + "</Line2>" + "<State>" + escapeXml(state) + "</State>" +
                        "<Zip>" + escapeXml(postalCode) + "</Zip></Address>" + "<GetAction>CheckRestaurantDelivery</GetAction>" +
                        "<LocationId>" + escapeXml(strLocId) + "</LocationId></GetDeliveryZoneRequest>";

                XmlParser parser = new XmlParser(13);
                String xml;
                HttpResponse response;
                HttpPost httpPost;
                StringEntity stringEntity;

                String strURL = context.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";

                httpPost = new HttpPost(strURL);
                stringEntity = new StringEntity(requestBody, HTTP.UTF_8);
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                // A blocking call, which is allowed here because doInBackground runs off the main
                // thread.
                response = httpClient.execute(httpPost);
                xml = EntityUtils.toString(response.getEntity());
                Document doc = parser.parse(xml);
                Element rootElement = doc.getDocumentElement();
                // These three values are read from the root element, while the fee values come
                // from the settings list below.
                zoneId = parser.getTagValue(rootElement, "ZoneId");
                minimumDistance = parser.getTagValue(rootElement, "MinimumDistance");
                totalDistance = parser.getTagValue(rootElement, "TotalDistance");


                NodeList nl1 = rootElement.getElementsByTagName("GetAllSetingsListbyDriversZones");

                // Each child overwrites the four values, so the last child of the last settings
                // element wins; an empty settings element clears them all to null.
                for (int k = 0; k < nl1.getLength(); k++) {

                    NodeList locationHoursNodeList = nl1.item(k).getChildNodes();
                    if (locationHoursNodeList.getLength() != 0) {
                        for (int v = 0; v < locationHoursNodeList.getLength(); v++) {

                            Element e = (Element) locationHoursNodeList.item(v);
                            deliveryFee = parser.getTagValue(e, "DeliveryFee");
                            mileageCharge = parser.getTagValue(e, "MileageCharge");
                            radius = parser.getTagValue(e, "Radius");
                            minimumOrder = parser.getTagValue(e, "MinimumOrder");
                        }
                    } else {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    }
                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }
            // Copied to the field only after the try, so a partly parsed response still passes on
            // whatever zone id was read.
            this.zoneId = zoneId;
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // First success branch: the zone id is present, differs from the all-zero id and no
            // fee was parsed, so fee details are fetched through the zone-details request below.
            if (zoneId != null && !zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {

                addressValid = true;
                deliveryAllowed = true;


                AlertHelper.show(context, "Good news. The selected restaurant delivers to " + line1 + " Location.", dialogTitle);
                // The details screen is started before the session fields below are written; the
                // alert, start and dismiss all happen in this single main-thread call.
                openItemDetails(MenuItemAdapter.this, menuItem);

                dialog.dismiss(); // close the dialog

                PreferenceSaver.save(context, "ORDERTYPE", Activity.MODE_PRIVATE, "ORDERTYPE", "Delivery");
                OrderSession.deliveryFlag = "1";
                OrderSession.addressLine1 = line1;
                if (FieldUtils.getTextLength(line2Field) != 0)
                    OrderSession.addressLine2 = line2Field.getText().toString();
                else
                    OrderSession.addressLine2 = "";

                OrderSession.city = city;
                OrderSession.state = state;
                OrderSession.zipCode = zipCode;
                OrderSession.zoneId = zoneId;
                SharedPreferences pref = context.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("LINE1", OrderSession.addressLine1);
                editor.putString("LINE2", OrderSession.addressLine2);
                editor.putString("CITY", OrderSession.city);
                editor.putString("STATE", OrderSession.state);
                // ZIPCODE and the VALUE marker "true" are handed to the helper along with the
                // editor holding the other four keys.
                PreferenceWriter.saveStringPairs(editor, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");

                try {
                    String apiUrl = context.getString(R.string.production_url) + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                    // The zone id comes from the response, so the usual GUID form goes into this
                    // JSON string unchanged; a parse failure is swallowed by the empty catch.
                    String jsonRequest = "{\"ZoneId\":\"" + zoneId + "\"" + "}";
                    JSONObject jsonObject = new JSONObject(jsonRequest);

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            apiUrl, jsonObject, new ZoneDetailsSuccessListener(this),
                            new ZoneDetailsErrorListener(this));

                    AppController.getInstance().addToRequestQueue(jsonObjReq);

                } catch (Exception e) {
                }
            } else if (zoneId != null && zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {

                // Second success branch: the all-zero zone id together with a fee means the fee
                // and mileage values parsed from the settings list are used directly.
                addressValid = true;
                deliveryAllowed = true;


                AlertHelper.show(context, "Good news. The selected restaurant delivers to " + line1 + " Location.", dialogTitle);
                openItemDetails(MenuItemAdapter.this, menuItem);

                dialog.dismiss(); // close the dialog

                OrderSession.deliveryFlag = "1";
                PreferenceSaver.save(context, "ORDERTYPE", Activity.MODE_PRIVATE, "ORDERTYPE", "Delivery");
                OrderSession.addressLine1 = line1;
                if (FieldUtils.getTextLength(line2Field) != 0)
                    OrderSession.addressLine2 = line2Field.getText().toString();
                else
                    OrderSession.addressLine2 = "";
                OrderSession.city = city;
                OrderSession.state = state;
                OrderSession.zipCode = zipCode;
                OrderSession.zoneId = zoneId;
                SharedPreferences pref = context.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("LINE1", OrderSession.addressLine1);
                editor.putString("LINE2", OrderSession.addressLine2);
                editor.putString("CITY", OrderSession.city);
                editor.putString("STATE", OrderSession.state);
                editor.putString("ZIPCODE", OrderSession.zipCode);
                editor.putString("VALUE", "true");
                // commit writes synchronously on the main thread, so the saved address is stored
                // before the code below runs.
                editor.commit();

                // Two-decimal pattern used both to parse the radius and mileage charge and to
                // format the stored results.
                DecimalFormat df = DecimalFormats.createDecimalFormat("0.00", 2);
                Double radius = null, mileageCharge = null, totalCharge = null;

                if (this.radius != null && !this.radius.equalsIgnoreCase("")) {
                    // An empty radius or mileage string leaves its value null, which skips the
                    // charge calculation below.
                    radius = AmountParser.parse(this.radius, df);
                }
                if (this.mileageCharge != null && !this.mileageCharge.equalsIgnoreCase("")) {
                    mileageCharge = AmountParser.parse(this.mileageCharge, df);
                }
                if (radius != null && mileageCharge != null) {
                    // With a mileage charge of "1.25" and a radius of "5", the helper receives
                    // 1.25 and 5.0; its result is formatted to two decimals and becomes
                    // mileageFee.
                    totalCharge = MoneyCalc.multiplyFormatted(mileageCharge,
                            radius.doubleValue(), df);
                }
                df.setMaximumFractionDigits(2);

                // Set delivery charge in order session

                OrderSession.deliveryFee = deliveryFee;

                // A missing radius or mileage charge is stored as null, which the cart
                // reads as no mileage.
                OrderSession.radius = radius == null ? null : df.format(Double.parseDouble(this.radius));
                // A missing total charge is stored as null rather than "0.00".
                String dTotalCharge = totalCharge == null ? null : df.format(totalCharge);
                OrderSession.mileageFee = dTotalCharge;

                // calculate delivery time based on total distance and restaurant additional delivery time
                if (totalDistance != null && !totalDistance.equalsIgnoreCase("")
                        && Double.parseDouble(totalDistance) > 0.0) {
                    // Delivery time is computed only when the total distance parses to a value
                    // above zero; otherwise it falls back to 30.
                    try {
                        String response2 = null;
                        XmlParser parser = new XmlParser(13);
                        HttpClient httpClient = new DefaultHttpClient();
                        HttpPost httpPost;
                        HttpResponse response;
                        StringEntity stringEntity;
                        String locationId1, strURL, requestBody;

                        locationId1 = locationId;


                        requestBody = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'" +
                                " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                                "<LocationId>" + escapeXml(locationId1) + "</LocationId></GetRestaurantAppRequest>";
                        strURL = context.getString(R.string.production_url) + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                        httpPost = new HttpPost(strURL);

                        stringEntity = new StringEntity(requestBody, HTTP.UTF_8);


                        stringEntity.setContentType("text/xml");
                        httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                        httpPost.setEntity(stringEntity);
                        // onPostExecute runs on the main thread, so StrictMode's thread policy is
                        // relaxed to let the blocking request below run there.
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                        response = httpClient.execute(httpPost);

                        response2 = EntityUtils.toString(response.getEntity());
                        Document doc2 = parser.parse(response2);
                        Element rootElement2 = doc2.getDocumentElement();


                        NodeList nl12 = rootElement2.getElementsByTagName("OrdersSettingsListByAppId");
                        String additionalDeliveryTime = null;


                        // As in doInBackground, the last child of the last settings element
                        // decides the value, and an empty element resets it to null.
                        for (int k = 0; k < nl12.getLength(); k++) {

                            NodeList locationHoursNodeList = nl12.item(k).getChildNodes();
                            if (locationHoursNodeList.getLength() != 0) {
                                for (int v = 0; v < locationHoursNodeList.getLength(); v++) {

                                    Element e = (Element) locationHoursNodeList.item(v);
                                    additionalDeliveryTime = parser.getTagValue(e, "AdditionalDeliveryTime");
                                }
                            } else {
                                additionalDeliveryTime = null;
                            }

                        }

                        if (additionalDeliveryTime != null && !additionalDeliveryTime.equalsIgnoreCase("") &&
                                Double.parseDouble(additionalDeliveryTime) > 0.0) {

                            Double delivery = null;

                            // multiply the total distance and additional delivery time


                            delivery = Double.parseDouble(totalDistance) * Double.parseDouble(additionalDeliveryTime);

                            // round off the value
                            long finalDeliveryTime = Math.round(delivery);
                            // Total distance times the extra time per unit, rounded; for example
                            // 4.2 and 7 give 29.4, which is stored as "29".
                            OrderSession.deliveryTime = String.valueOf(finalDeliveryTime);
                        } else {
                            // No positive extra time gives the default of "30"; an exception while
                            // fetching leaves any earlier deliveryTime untouched.
                            OrderSession.deliveryTime = "30";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    OrderSession.deliveryTime = "30";
                }

                // delivery time calculation ends here

                // update minimum order value
                if (minimumOrder != null && !minimumOrder.equalsIgnoreCase("")) {
                    OrderSession.minimumOrder = minimumOrder;
                } else {
                    // A missing minimum order is stored as "0" so later readers always find a
                    // number.
                    OrderSession.minimumOrder = "0";
                }

                // update the flag
                OrderSession.pickupFlag = "0";

                //check first time promotion
                if (crossSellTarget != null) {
                    // Runs after the fee has been written to the session, because the promotion
                    // check may clear the session or replace the fee.
                    checkFirstTimePromotion(locationId, crossSellTarget, deliveryFee, context);
                }


            } else {
                // Reached for a null zone id, a failed request, or a fee state that matches
                // neither branch; minimumDistance may be null in the message.
                AlertHelper.show(context, "We are unable to deliver beyond " + minimumDistance + " distance from the restaurant. Call us if you believe your location is closer.", dialogTitle);
            }

            // Dismissed only after the main-thread work above finishes, including the blocking
            // delivery-time request.
            progressHud.dismiss();
        }

        /**
         * Asks the area-promotion service for the first-order permit count; a positive count leads
         * to checkExistingOrder, which decides the final delivery fee.
         */
        public final void checkFirstTimePromotion(String locId, final String userId, final String deliveryCharge, final Activity context) {
            try {
                // init runs before the request is queued, so the session is reset even if the
                // request fails, and the error listener below does nothing to restore it.
                OrderSession.init();
                String url = context.getString(R.string.production_url)
                        + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + locId
                        + "&AreaPromotionName=FirstTimeOrder";


                // GET is used with a null body, so the location id goes in the URL query.
                JsonObjectRequest jsonObjReq3 = new JsonObjectRequest(
                        Request.Method.GET,
                        url,
                        null,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response2) {
                                JSONObject response15 = (JSONObject) response2;

                                try {
                                    int funderpr = 0;

                                    // Only the first array entry counts; an empty array leaves the
                                    // count at 0 and nothing more happens.
                                    JSONArray jsonArray3 = response15.getJSONArray("AreapromotionPermitcountList");
                                    if (jsonArray3.length() != 0) {
                                        funderpr = Integer.parseInt(jsonArray3.getString(0));
                                    }

                                    // Only a count above zero continues; zero or a negative count
                                    // leaves the session as init left it.
                                    if ((funderpr != 0) && (funderpr > 0)) {

                                        // Called from a Volley listener, which runs on the main
                                        // thread, so checkExistingOrder relaxes StrictMode before
                                        // its blocking request.
                                        checkExistingOrder(DeliveryCheckTask.this, userId, deliveryCharge, context);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            // Errors are ignored, so a failed promotion lookup leaves the session
                            // as init set it.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }
                );
                AppController.getInstance().addToRequestQueue(jsonObjReq3);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Asks the order service whether this user has an order status and sets the delivery fee
         * from the answer; the status is stored on the task, so a failed request keeps whatever
         * status an earlier call stored.
         */
        public static void checkExistingOrder(DeliveryCheckTask task, String userId, String deliveryCharge, Activity context) {
            // Needed because this runs on the main thread from the Volley response.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            try {
                XmlParser parser = new XmlParser(13);
                HttpClient httpClient = new DefaultHttpClient();
                HttpResponse response;
                HttpPost httpPost;
                StringEntity stringEntity;
                String strURL, xml;
                String userId1 = userId;

                String requestBody = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel'" +
                        " xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>" +
                        "<Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction>" +
                        "<UserId>" + escapeXml(userId1) + "</UserId></GetOrderRequest>";
                strURL = context.getString(R.string.production_url) + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                httpPost = new HttpPost(strURL);
                stringEntity = new StringEntity(requestBody, HTTP.UTF_8);
                stringEntity.setContentType("text/xml");
                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
                httpPost.setEntity(stringEntity);
                response = httpClient.execute(httpPost);
                xml = EntityUtils.toString(response.getEntity());
                Document doc = parser.parse(xml);
                Element rootElement = doc.getDocumentElement();

                NodeList nl = rootElement.getElementsByTagName("UserOrderStatus");

                // Each status element overwrites orderStatus, so the last element's value is the
                // one used.
                for (int k = 0; k < nl.getLength(); k++) {

                    Element e = (Element) nl.item(k);
                    task.orderStatus = parser.getTagValue(e, "a:boolean");
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            // "true" restores the original delivery charge; "false" resets the session and sets
            // the fee to "0.00"; any other value leaves the session unchanged.
            if (task.orderStatus != null) {
                if (task.orderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = deliveryCharge;
                } else if (task.orderStatus.equalsIgnoreCase("false")) {

                    OrderSession.init();
                    OrderSession.deliveryFee = "0.00";
                }

            }
        }
    }


    /**
     * Receives address lookup results as Messages and, on the main thread of its Looper, copies
     * them into the delivery form.
     */
    public class AddressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String address = null;
            String city = null;
            String state = null;
            String localAddress = null;
            String zipcode = null;
            // Only what == 1 carries data; any other message leaves address null and the handler
            // does nothing.
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    address = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localAddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    bundle.getString("country");
                    break;
            }

            if (!TextUtils.isEmpty(address)) {
                // This exact text from the lookup means no address was found, so an alert replaces
                // filling the form.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.show(activity, "Unable to get address, Please try again.", dialogTitle);
                } else {
                    // The local address, not the full address string, goes into the address field.
                    addressField.setText(localAddress);
                    cityField.setText(city);
                    stateField.setText(state);
                    zipField.setText(zipcode);

                    // Location updates stop after the first address that is filled in, and the
                    // completion listener is bound to the activity's lifecycle.
                    if (permissionGranted) {
                        locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(activity, new LocationUpdateSuccessListener(MenuItemAdapter.this));
                    }
                }
            }
        }
    }


}
