/*
 * Shows menu items, each held as a map of strings, in a RecyclerView, and also drives the location
 * permission and delivery address checks that come before an item is opened. Binding fills in the
 * name, thumbnail and formatted price, then styles each row from SharedPreferences values. Tapping
 * a row hands its map to ItemClickListener; openItemDetails copies that map into an Intent for the
 * details screen, while loadItemDetails posts the item id through Volley and leaves the rest to
 * its listeners. Location access is requested through Dexter and then a settings check, and
 * AddressHandler fills the address fields from a geocoding message. DeliveryCheckTask posts the
 * entered address as XML and, on an accepted answer, writes the address, zone and fee values into
 * the static OrderSession fields and the "UserSearchAddress" preferences before opening the item,
 * so the dialog fields it uses (dlg, line2Field) must be set before the task finishes.
 */
package app.menu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import app.order.OrderSession;
import app.order.LocationRequestHelper;
import app.order.LocationUtils;
import app.order.LocationAccuracyChecker;
import app.order.DecimalFormats;
import app.order.DecimalParser;
import app.order.MoneyCalc;
import app.order.DrawableHelper;
import app.order.HudUtils;
import app.order.IntentUtils;
import app.order.PreferenceSaver;
import app.order.PreferenceWriter;
import app.order.ProgressHudFactory;
import transform.CornerTransform;
import alerts.AlertHelper;
import xml.XmlParser;
import validation.FieldValidator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.order.ZoneDetailsResponseListener;

/**
 * Adapter for the menu list that also owns the location clients and the address dialog state. Its
 * public fields are shared with the separate listener and runnable classes, which receive this
 * adapter as an argument.
 */
public class OptionChoice extends RecyclerView.Adapter
        implements ActivityCompat.OnRequestPermissionsResultCallback
{

    /**
     * Static, so one value is shared by every adapter instance and activity. Both accepted
     * delivery branches in DeliveryCheckTask set it to true.
     */
    public static boolean deliveryEnabled = true;
    /**
     * Host activity, used to read preferences, load font assets, start intents, scope task
     * listeners and reach the UI thread.
     */
    public Activity activity;

    /**
     * Created in the constructor from the activity. AddressHandler uses it to remove
     * locationCallback once an address has been filled in.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    public SettingsClient settingsClient;
    /**
     * Latest fix read by refreshLocationAddress; while it is null, that method does nothing.
     */
    public Location lastLocation;
    /**
     * Boxed flag that starts as FALSE in the constructor and becomes TRUE when Dexter reports the
     * permission granted. AddressHandler unboxes it, so it must never be set to null.
     */
    public Boolean locationPermissionGranted;


    public String searchText;
    /**
     * One map per row, keyed by fields such as "Name", "Price" and "ThumbnailURL". getItemCount
     * returns its size, so it must not be null.
     */
    public ArrayList<HashMap<String, String>> menuItems;


    public ArrayList<String> stateNames;
    public ArrayList<String> cityNames;
    public ArrayList<String> countryNames = new ArrayList<>();
    public ArrayList<String> countryIds = new ArrayList<>();
    /**
     * Address dialog widgets. AddressHandler writes line1Field, cityField, stateField and
     * zipCodeField, and DeliveryCheckTask reads line2Field when it stores an accepted address.
     */
    public CustomAutoCompleteTextView line1Field;
    public EditText line2Field, cityField, stateField, zipCodeField, countryField, landmarkField, notesField;
    public Spinner countrySpinner, stateSpinner, cityTypeSpinner, addressTypeSpinner;
    public RelativeLayout addressLayout;
    public ImageView closeIcon;
    public ImageView locationIcon;
    public String selectedAddress;
    public Button submitButton;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Dialog that the accepted delivery branches dismiss, so it must be non-null by the time
     * DeliveryCheckTask reaches onPostExecute.
     */
    public AlertDialog dlg;
    public String addressType;
    /**
     * When this is null, DeliveryCheckTask skips the first-time promotion check.
     */
    public String userId;
    /**
     * Passed as the title to every alert shown here.
     */
    public String dialogTitle;
    public boolean firstRun = true;

    /**
     * Adapter-level fields, separate from the similarly named fields of DeliveryCheckTask, which
     * the task fills from its own server response.
     */
    public String minimumDistance = null, totalDistance = null;
    /**
     * Sets up all location machinery before any permission is asked: the fused client and settings
     * client come from the activity, and the callback is bound to this adapter. The request asks
     * for updates every 10 s and accepts them as often as every 5 s. Permission starts as not
     * granted.
     */
    public OptionChoice(Activity activity, ArrayList<HashMap<String, String>> transactions)
    {
        this.activity = activity;
        this.menuItems = transactions;
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(this.activity);
        locationCallback = new LocationUpdateCallback(this);

        locationPermissionGranted = Boolean.FALSE;

        locationRequest = new LocationRequest();
        // 10000 ms is the preferred update interval, and the 5000 ms fastest interval caps how
        // often updates may arrive when another source produces fixes sooner.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        // applyPriority receives the request and PRIORITY_HIGH_ACCURACY, and its returned list is
        // what the settings request is built from.
        ArrayList<LocationRequest> arrayList = LocationRequestHelper.applyPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Appends the request itself to that list so the settings check covers it.
        if (locationRequest != null)
            arrayList.add(locationRequest);

        // Built once here and reused by every checkLocationSettings call in
        // requestLocationPermission.
        locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            switch (requestCode) {
                case 0: {
                    locationPermissionGranted = Boolean.FALSE;
                }
                break;
                case -1: {
                    try {
                        requestLocationPermission(activity);
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }

    }


    /**
     * Static helper that takes the adapter explicitly. It posts a LocationRefreshRunnable only
     * when a last fix exists and either LocationUtils.hasNoLatitude or
     * LocationAccuracyChecker.isAccurate returns false for it. Going through runOnUiThread makes
     * the runnable run on the main thread whichever thread calls this.
     */
    public static void refreshLocationAddress(OptionChoice obj) {
        Location location = obj.lastLocation;
        if (location != null
                && (!LocationUtils.hasNoLatitude(location) || !LocationAccuracyChecker.isAccurate(obj.lastLocation))) {
            obj.activity.runOnUiThread(new LocationRefreshRunnable(obj));
        }
    }


    /**
     * Asks for fine location through Dexter. On a grant it records the flag and then checks the
     * device location settings against locationSettingsRequest. Both task listeners are registered
     * with the activity, so the Tasks API removes them when that activity stops.
     */
    public final void requestLocationPermission(final Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override public void onPermissionGranted(PermissionGrantedResponse response) {

                        // The flag is set before the settings check so that a later AddressHandler
                        // message stops the location updates.
                        locationPermissionGranted = Boolean.TRUE;
                        Task<LocationSettingsResponse> checkLocationSettingsTask = settingsClient.checkLocationSettings(locationSettingsRequest);
                        checkLocationSettingsTask.addOnSuccessListener(OptionChoice.this.activity, new LocationSettingsSuccessListener(OptionChoice.this));
                        checkLocationSettingsTask.addOnFailureListener(OptionChoice.this.activity, new LocationSettingsFailureListener(OptionChoice.this));
                    }

                    // A denial that is not permanent does nothing here, so the next call to this
                    // method asks the user again.
                    @Override public void onPermissionDenied(PermissionDeniedResponse response) {

                        if (response.isPermanentlyDenied()) {
                            // the permission can now only be granted from the app's settings page
                            openSettings();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {

                        // Continuing without showing a rationale makes the system permission
                        // dialog appear straight away.
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Opens the app's system details page, which is the only place left to grant a permanently
     * denied permission. IntentUtils.setUriAndFlags receives the "package" scheme, the package
     * name and FLAG_ACTIVITY_NEW_TASK along with the intent.
     */
    private void openSettings() {

        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null, intent,
                Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }


    /**
     * Copies fourteen values from a menu map into extras for the details screen. Each value keeps
     * its key except "ImageUrl", which is sent as "ThumbnailURL". A missing key becomes a null
     * extra, and a non-String value throws ClassCastException at its cast, because the map is raw.
     */
    public static void openItemDetails(OptionChoice adapter, HashMap map) {

        String viewonly = (String) map.get("ViewOnly");
        String catid = (String) map.get("CategoryId");
        String popular = (String) map.get("PopularItem");
        String spicy = (String) map.get("SpicyItem");
        String vegi = (String) map.get("Vegetarian");
        String glutenFree = (String) map.get("GlutenFreeItem");
        String rawfood = (String) map.get("RawItem");
        String name = (String) map.get("Name");
        String description = (String) map.get("Description");
        String itemid = (String) map.get("Id");
        String price = (String) map.get("Price");
        String url = (String) map.get("ImageUrl");
        String recipeStatus = (String) map.get("RecipeExist");
        String urlLink = (String) map.get("VideoLinkURL");


        SharedPreferences sharedPreference = adapter.activity.getSharedPreferences(
                "RestaurantName&Icon", 0);

        String locid = sharedPreference.getString("locationid", "");

        // Each extra repeats the key it was read under, so the details screen must read the same
        // key names.
        Intent intent = new Intent(adapter.activity, FoodOrderingCategeryItemDetails.class);
        intent.putExtra("CategoryId", catid);
        intent.putExtra("ViewOnly", viewonly);
        intent.putExtra("PopularItem", popular);
        intent.putExtra("SpicyItem", spicy);
        intent.putExtra("Vegetarian", vegi);
        intent.putExtra("GlutenFreeItem", glutenFree);
        intent.putExtra("RawItem", rawfood);
        intent.putExtra("Name", name);
        intent.putExtra("Description", description);
        intent.putExtra("Id", itemid);
        intent.putExtra("Price", price);
        intent.putExtra("ThumbnailURL", url);
        intent.putExtra("RecipeExist", recipeStatus);
        intent.putExtra("VideoLinkURL", urlLink);
        // REORDER is always sent as an empty string from this path.
        intent.putExtra("REORDER", "");
        adapter.activity.startActivity(intent);

    }


    /**
     * Shows a spinning HUD and posts the item id to the menu details endpoint. The Volley response
     * and error listeners receive the HUD, so they are the ones that dismiss it once the request
     * has been queued. If building the request throws, the catch below dismisses the HUD instead.
     */
    public static void loadItemDetails(OptionChoice adapter,
                                       final Activity activity,
                                       final HashMap map,
                                       final AlertDialog alertDialog,
                                       final String orderOption)
    {
        final KProgressHUD progressHUD = new KProgressHUD(activity);
        progressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHUD.setAnimationSpeed(2);
        HudUtils.showHud(progressHUD, false, 0.5F);

        try {
            String serverURL = activity.getString(R.string.production_url);
            OrderSession.getApiKey();

            String endPoint = "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";

            serverURL += endPoint;

            // The JSON is built by concatenation, so an Id of 42 gives
            // {"Id":"42","Subject":"Item"}. An Id containing a double quote makes the JSONObject
            // constructor throw, which is handled in the catch below.
            JSONObject jsonObject = new JSONObject("{\"Id\":\"" + (String) map.get("Id") + "\",\"Subject\":\"Item\"}");

            JsonObjectRequest itemDetailsPostRequest =
                    new JsonObjectRequest(Request.Method.POST, serverURL,
                            jsonObject,
                            new ItemDetailsResponseListener(adapter, progressHUD, alertDialog, activity, orderOption, map),
                            new ItemDetailsErrorListener(adapter, progressHUD));
            // Volley sends the request asynchronously and delivers the response on the main
            // thread, so this method returns before any result arrives.
            AppController.getInstance().addToRequestQueue(itemDetailsPostRequest);

        }
        catch (Exception e)
        {
            // Checks isShowing first because the failure can happen before or after the HUD
            // appears.
            if (progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            e.printStackTrace();

        }

    }


    // Escapes a value before it is placed inside an XML request body.
    private static String escapeXml(String value) {
        // A null value stays null, and string concatenation then writes the text "null" into the
        // element. Otherwise, for example, "A&B" becomes "A&amp;B", so markup characters cannot
        // end the element early.
        return value == null ? null : TextUtils.htmlEncode(value);
    }


    /**
     * Binds one row: name, thumbnail and price first, then the click listener, body font and
     * colour from "PageStyles", and finally the price styling and alternating row colours from
     * "MenuColorssettings1". Later steps override earlier ones on the same view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder)holder;
        HashMap<String, String> transaction = menuItems.get(position);
        viewHolder.itemNameView.setText(transaction.get("Name"));

        if (TextUtils.isEmpty(transaction.get("Description")))
            viewHolder.descriptionView.setVisibility(View.GONE);
        else {
            viewHolder.descriptionView.setVisibility(View.GONE);
            viewHolder.descriptionView.setText("Description");
        }

        // Views are recycled, so the thumbnail is set back to VISIBLE explicitly whenever a URL is
        // present. Without that, a row that once hid its image would stay hidden.
        if(TextUtils.isEmpty(transaction.get("ThumbnailURL")) )
            viewHolder.thumbnailView.setVisibility(View.GONE);
        else{
            viewHolder.thumbnailView.setVisibility(View.VISIBLE);
            Glide.with(activity).load(transaction.get("ThumbnailURL"))
                    .apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 15, 0)))
                    .into(viewHolder.thumbnailView);
        }
        if (TextUtils.isEmpty(transaction.get("Price")))
            viewHolder.priceView.setVisibility(View.GONE);
        else
        {

            SharedPreferences sharedpreferences = activity.getSharedPreferences(
                    "RestaurantCurrency", Context.MODE_PRIVATE);

            // Falls back to "$" when no currency has been saved.
            String Currency = sharedpreferences.getString("Currency", "$");
            // Only the exact text "0.00" hides the price. "0" or "0.0" go through the formatting
            // branch, where "0" is shown as "$0.00".
            if ((transaction.get("Price")).equalsIgnoreCase("0.00")) {
                viewHolder.priceView.setVisibility(View.GONE);

                viewHolder.priceView.setText(Currency + transaction.get("Price"));
            }
            else {
                viewHolder.priceView.setVisibility(View.VISIBLE);
                // "%.02f" rounds to two decimals in the default locale, so "4.5" shows as "4.50".
                // A price that cannot be parsed as a number throws NumberFormatException out of
                // the bind.
                String priceValue = String.format("%.02f", Double.parseDouble(transaction.get("Price")));
                viewHolder.priceView.setText(Currency+ priceValue);

            }

        }


        // A fresh listener is made on each bind and captures this row's map, so a recycled view
        // always opens the item it currently shows.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, transaction));

        // Body font and text colour apply to the name, price and description alike.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("PageStyles",
                Context.MODE_PRIVATE);

        String Parsing = sharedPreferences.getString("PageStylesBodyFont", "");
        String Parsing1 = sharedPreferences.getString("PageStylesBodyTextColor", "");


        // A font name outside this list leaves the asset path null, and the default typeface is
        // used.
        if (!Parsing.equalsIgnoreCase("")) {

            String tipsavetext = null;
            if (Parsing.equalsIgnoreCase("Arial"))
                tipsavetext = "fonts/arial.ttf";
            else if (Parsing.equalsIgnoreCase("Courier New"))
                tipsavetext = "fonts/courier new.ttf";
            else if (Parsing.equalsIgnoreCase("Georgia"))
                tipsavetext = "fonts/georgia regular.ttf";
            else if (Parsing.equalsIgnoreCase("Times New Roman"))
                tipsavetext = "fonts/times new roman regular.ttf";
            else if (Parsing.equalsIgnoreCase("Trebuchet MS"))
                tipsavetext = "fonts/Trebuchet MS.ttf";
            else if (Parsing.equalsIgnoreCase("Verdana"))
                tipsavetext = "fonts/verdana regular.ttf";
            else if (Parsing.equalsIgnoreCase("Cambria"))
                tipsavetext = "fonts/cambria.ttf";
            else if (Parsing.equalsIgnoreCase("Franklin Gothic Book"))
                tipsavetext = "fonts/franklin gothic book.ttf";


            // createFromAsset throws if the listed asset file is missing from the APK.
            Typeface font = tipsavetext == null ? null : Typeface.createFromAsset(activity.getAssets(), tipsavetext);
            viewHolder.itemNameView.setTypeface(font);
            viewHolder.priceView.setTypeface(font);
            viewHolder.descriptionView.setTypeface(font);
        }


        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else, which would fail the bind.
        if (!Parsing1.equalsIgnoreCase("")) {
            viewHolder.itemNameView.setTextColor(Color.parseColor(Parsing1));
            viewHolder.priceView.setTextColor(Color.parseColor(Parsing1));
            viewHolder.descriptionView.setTextColor(Color.parseColor(Parsing1));
        }

        // A saved "Length" of 0 (or no saved value) keeps the stock row background. Any other
        // value turns on the per-row colours below.
        sharedPreferences = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int Parsing10 = 0;
        Parsing10 = sharedPreferences.getInt("Length", 0);
        if(Parsing10 == 0) {
            // In this case only the background is reset, so the PageStyles font and colour applied
            // above still stay on the row.
            viewHolder.itemLayout.setBackgroundResource(R.drawable.expandable_list_bg);

        }
        else {

            String Parsing11 = sharedPreferences.getString("SectionBarColor", "");
            String Parsing12 = sharedPreferences.getString("SectionBarTextColor", "");
            String oddColor = sharedPreferences.getString("OddRowColor", "");
            String oddTextColor = sharedPreferences.getString("OddRowTextColor", "");
            String evenColor = sharedPreferences.getString("EvenRowColor", "");
            String evenTextColor = sharedPreferences.getString("EvenRowTextColor", "");
            String Parsing15 = sharedPreferences.getString("OptionBGColor", "");
            String Parsing16 = sharedPreferences.getString("OptionTextColor", "");
            String Parsing17 = sharedPreferences.getString("ItemPriceColor", "");
            String Parsing18 = sharedPreferences.getString("ItemPriceFont", "");
            String Parsing19 = sharedPreferences.getString("ItemDivideColor", "");


            // This colour is applied after the body colour, so on the price it wins over
            // "PageStylesBodyTextColor".
            if (!Parsing17.equalsIgnoreCase("")) {
                viewHolder.priceView.setTextColor(Color.parseColor(Parsing17));

            }
            // The price font list differs from the body list: Quicksand is only here, while
            // Courier New, Verdana and Cambria are only in the body list.
            if (!Parsing18.equalsIgnoreCase("")) {

                String tipsavetext = null;
                if (Parsing18.equalsIgnoreCase("Quicksand"))
                    tipsavetext = "fonts/quicksand.ttf";
                else if (Parsing18.equalsIgnoreCase("Arial"))
                    tipsavetext = "fonts/arial.ttf";
                else if (Parsing18.equalsIgnoreCase("Georgia"))
                    tipsavetext = "fonts/georgia regular.ttf";
                else if (Parsing18
                        .equalsIgnoreCase("Times New Roman"))
                    tipsavetext = "fonts/times new roman regular.ttf";
                else if (Parsing18.equalsIgnoreCase("Trebuchet MS"))
                    tipsavetext = "fonts/Trebuchet MS.ttf";
                else if (Parsing18
                        .equalsIgnoreCase("Franklin Gothic Book"))
                    tipsavetext = "fonts/franklin gothic book.ttf";

                // An unknown name passes null, which puts the price back on the default typeface
                // even if a body font was set above.
                Typeface font = tipsavetext == null ? null : Typeface.createFromAsset(activity.getAssets(), tipsavetext);
                viewHolder.priceView.setTypeface(font);
            }

            // rows alternate between the even and odd row colours
            if (position % 2 == 0) {
                // Positions 0, 2, 4 and so on take the even colours, and position 3 takes the odd
                // ones.
                if (!evenColor.equalsIgnoreCase("")) {
                    GradientDrawable shape_unselect = null;
                    // Both gradient stops use the same colour, which gives a solid fill.
                    shape_unselect = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]
                            { Color.parseColor(evenColor), Color.parseColor(evenColor) });

                    shape_unselect.setShape(GradientDrawable.RECTANGLE);
                    // The corner radius of 15 and stroke width of 2 are in pixels. The stroke uses
                    // ItemDivideColor when it is set and "#d8d8d8" when it is not.
                    shape_unselect.setCornerRadius(15);

                    shape_unselect.setStroke(2, !Parsing19.equalsIgnoreCase("") ? Color.parseColor(Parsing19) : Color.parseColor("#d8d8d8"));

                    // A StateListDrawable picks the first state set that matches, and the empty
                    // set matches every state, so the pressed state must be added before it.
                    StateListDrawable backgrate = DrawableHelper.applyBackground(viewHolder.itemLayout,
                            shape_unselect);
                    backgrate.addState(new int[] {android.R.attr.state_pressed}, activity.getResources()
                            .getDrawable(R.drawable.expandable_selector_bg));
                    backgrate.addState(new int[]{}, shape_unselect);
                    viewHolder.itemLayout.setBackground(backgrate);
                }
                // Row text colour overrides the PageStyles colour on the name and description
                // only. The price keeps its own colour.
                if (!evenTextColor.equalsIgnoreCase("")) {
                    viewHolder.itemNameView.setTextColor(Color.parseColor(evenTextColor));
                    viewHolder.descriptionView.setTextColor(Color.parseColor(evenTextColor));
                }

            } else {
                // Same construction as the even branch, using the odd row colours.
                if (!oddColor.equalsIgnoreCase("")) {

                    GradientDrawable shape_unselect = null;
                    shape_unselect = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]
                            { Color.parseColor(oddColor), Color.parseColor(oddColor) });

                    shape_unselect.setShape(GradientDrawable.RECTANGLE);
                    shape_unselect.setCornerRadius(15);

                    shape_unselect.setStroke(2, !Parsing19.equalsIgnoreCase("") ? Color.parseColor(Parsing19) : Color.parseColor("#d8d8d8"));

                    StateListDrawable backgrate = DrawableHelper.applyBackground(viewHolder.itemLayout,
                            shape_unselect);
                    backgrate.addState(new int[]{android.R.attr.state_pressed}, activity.getResources()
                            .getDrawable(R.drawable.expandable_selector_bg));
                    backgrate.addState(new int[]{}, shape_unselect);
                    // The background is set again after the states have been added, so it reflects
                    // the finished drawable.
                    viewHolder.itemLayout.setBackground(backgrate);

                }
                if (!oddTextColor.equalsIgnoreCase("")) {
                    viewHolder.itemNameView.setTextColor(Color.parseColor(oddTextColor));
                    viewHolder.descriptionView.setTextColor(Color.parseColor(oddTextColor));
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself. The parent is
        // still passed so the layout's params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.itemsfragment_lists_items, parent, false);

        // The holder looks up its child views once, so each later bind reuses them.
        return new ItemViewHolder(itemView);
    }
    @Override
    public int getItemCount() {
        return menuItems.size();
    }


    // Checks whether the restaurant delivers to the entered address.
    public class DeliveryCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed at the end of onPostExecute.
         */
        public KProgressHUD progressHud;
        /**
         * Copied from the parsed response only after the try block. It stays null when the request
         * fails before a ZoneId is read or when the response has none.
         */
        public String zoneId;
        /**
         * Taken from the last child of the GetAllSetingsListbyDriversZones elements. An empty
         * group resets all four values to null.
         */
        public String deliveryfee, mileage, radius, minimumorder;
        /**
         * Filled from the response. minimunDistance is the value quoted in the refusal alert.
         */
        public String minimunDistance, totalDistance;
        /**
         * Holds the last UserOrderStatus value read by checkExistingOrder, and keeps it across
         * calls on the same task.
         */
        public String orderstatus;
        public String mpesa = null, primarypayment = null,
                secondarypayment = null, enablepay = null;
        public String line1, city, state, zipcode, locationid;
        public HashMap<String, String> itemdetails;
        public Activity contextactivity;
        public String line2;

        /**
         * Stores the address parts, location id, item map and activity. The distance fields are
         * filled later from the server's answer.
         */
        public DeliveryCheckTask(String line11, String city1,
                                 String state1, String zipcode1, String locationid1,
                                 HashMap<String, String> f, Activity activity,
                                 String minimundistance, String totaldistance, String l2) {
            line1 = line11;
            city = city1;
            state = state1;
            zipcode = zipcode1;
            locationid = locationid1;
            itemdetails = f;
            contextactivity = activity;
            line2 = l2;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The HUD is created on the main thread before the background work starts, and it is
            // kept so onPostExecute can dismiss it.
            KProgressHUD hud = ProgressHudFactory.createProgressHud(contextactivity, 1);
            hud.setAnimationSpeed(2);
            HudUtils.showHud(hud, false, 0.5F);
            progressHud = hud;
        }

        @Override
        public Void doInBackground(Void... pa) {
            String address_post = line1;
            String city_post = city;
            String state_post = state;
            String postalcode_post = zipcode;
            String locationId_post = locationid;
            String line2_post = line2;

            Activity activity_post = contextactivity;
            String zone = null;
            try {

                XmlParser obj = new XmlParser(13);
                HttpClient httpclient = new DefaultHttpClient();

                // The children appear in alphabetical order (City, Line1, Line2, State, Zip, then
                // Address, GetAction, LocationId), which matches the default member order for the
                // DataContract namespace used here.
                String xml_request = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<Address><City>"
                        + escapeXml(city_post)
                        + "</City><Line1>"
                        + escapeXml(address_post)
                        + "</Line1>"
                        + "<Line2>"
                        + escapeXml(line2_post)
                        + "</Line2>"
                        + "<State>"
                        + escapeXml(state_post)
                        + "</State><Zip>"
                        + escapeXml(postalcode_post)
                        + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>"
                        + escapeXml(locationId_post)
                        + "</LocationId></GetDeliveryZoneRequest>";

                String production_url = activity_post
                        .getString(R.string.production_url)
                        + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httppost = new HttpPost(production_url);
                StringEntity se = new StringEntity(xml_request, "UTF-8");

                se.setContentType("text/xml");
                httppost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");
                httppost.setEntity(se);
                // Blocks until the whole response body has been read into a string before it is
                // parsed.
                Element e = obj.parseDocument(EntityUtils.toString(httpclient.execute(httppost).getEntity()))
                        .getDocumentElement();

                // zone is read before the settings loop, so an exception inside the loop still
                // leaves a zone id but may leave the fee fields only partly set.
                zone = obj.getValue(e, "ZoneId");
                minimunDistance = obj.getValue(e, "MinimumDistance");
                totalDistance = obj.getValue(e, "TotalDistance");

                // With two settings children, the values of the second one win, because each pass
                // overwrites the four fields. Casting a child node that is not an element throws,
                // and that exception is handled by the catch below.
                NodeList n = e.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < n.getLength(); i++) {
                    NodeList n1 = n.item(i).getChildNodes();
                    if (n1.getLength() == 0) {
                        deliveryfee = null;
                        mileage = null;
                        radius = null;
                        minimumorder = null;

                    } else {
                        for (int j = 0; j < n1.getLength(); j++) {
                            Element e2 = (Element) n1.item(j);
                            deliveryfee = obj.getValue(e2, "DeliveryFee");
                            mileage = obj.getValue(e2, "MileageCharge");
                            radius = obj.getValue(e2, "Radius");
                            minimumorder = obj.getValue(e2,
                                    "MinimumOrder");
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Assigned after the try block, so a failure before ZoneId was read leaves zoneId
            // null.
            zoneId = zone;

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (zoneId != null) {
                // First accepted case: a zone id other than the literal below, with no DeliveryFee
                // parsed. This branch also fetches the zone details through Volley.
                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")
                        && deliveryfee == null) {
                    firstRun = true;
                    deliveryEnabled = true;
                    AlertHelper.showAlert(contextactivity,
                            "Good news. The selected restaurant delivers to "
                                    + line1 + " Location.", dialogTitle);
                    openItemDetails(OptionChoice.this, itemdetails);
                    // dlg is dismissed right after the item screen is started, so dlg must be
                    // non-null here.
                    dlg.dismiss();

                    PreferenceSaver.save(contextactivity, "ORDERTYPE", 0,
                            "ORDERTYPE", "Delivery");
                    OrderSession.orderType = "1";

                    OrderSession.addressLine1 = line1;


                    // Reads the live field rather than the task's line2 copy, so an edit made
                    // after the task started is what gets stored.
                    if (FieldValidator.textLength(line2Field) != 0) {
                        OrderSession.addressLine2 = line2Field.getText()
                                .toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zipcode;
                    OrderSession.zoneId = zoneId;

                    SharedPreferences.Editor editor = contextactivity.getSharedPreferences(
                            "UserSearchAddress", 0).edit();
                    editor.putString("LINE1", OrderSession.addressLine1);
                    editor.putString("LINE2", OrderSession.addressLine2);
                    editor.putString("CITY", OrderSession.city);
                    editor.putString("STATE", OrderSession.state);
                    // ZIPCODE and VALUE go through PreferenceWriter with the same editor. The
                    // second branch puts and commits them directly instead.
                    PreferenceWriter.saveStringPairs(editor, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");

                    try {
                        String merchantUrl = contextactivity
                                .getString(R.string.production_url)
                                + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";
                        // The ZoneId is concatenated into the JSON. The response and error
                        // listeners receive this task so they can use its fields.
                        JSONObject jsonObject = new JSONObject("{\"ZoneId\":\"" + zoneId
                                + "\"}");

                        JsonObjectRequest userDeliveryZoneSettings =
                                new JsonObjectRequest(Request.Method.POST, merchantUrl,
                                        jsonObject,
                                        new ZoneDetailsResponseListener(this),
                                        new ZoneDetailsErrorListener(this));
                        AppController.getInstance().addToRequestQueue(
                                userDeliveryZoneSettings);
                    } catch (Exception e1) {
                    }
                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryfee != null) {
                    // Second accepted case: the literal zone id together with a DeliveryFee value.
                    // It also works out the radius, mileage fee, delivery time and minimum order
                    // before the promotion check.
                    firstRun = true;
                    deliveryEnabled = true;
                    AlertHelper.showAlert(contextactivity,
                            "Good news. The selected restaurant delivers to "
                                    + line1 + " Location.", dialogTitle);
                    openItemDetails(OptionChoice.this, itemdetails);
                    dlg.dismiss();


                    OrderSession.orderType = "1";
                    PreferenceSaver.save(contextactivity, "ORDERTYPE", 0,
                            "ORDERTYPE", "Delivery");
                    OrderSession.addressLine1 = line1;

                    if (FieldValidator.textLength(line2Field) != 0) {
                        OrderSession.addressLine2 = line2Field.getText()
                                .toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city;
                    OrderSession.state = state;
                    OrderSession.zipCode = zipcode;
                    OrderSession.zoneId = zoneId;
                    SharedPreferences.Editor editor = contextactivity.getSharedPreferences(
                            "UserSearchAddress", 0).edit();
                    editor.putString("LINE1", OrderSession.addressLine1);
                    editor.putString("LINE2", OrderSession.addressLine2);
                    editor.putString("CITY", OrderSession.city);
                    editor.putString("STATE", OrderSession.state);
                    editor.putString("ZIPCODE", OrderSession.zipCode);
                    editor.putString("VALUE", "true");
                    // commit writes synchronously on the main thread, so the preferences are on
                    // disk before the code below runs.
                    editor.commit();

                    // Two-decimal format used both to parse the radius and mileage values and to
                    // format the stored strings.
                    DecimalFormat twoPlaces = DecimalFormats
                            .createDecimalFormat("0.00", 2);

                    Double radiusval;
                    // A missing or empty radius becomes null rather than zero, and the same holds
                    // for mileage below.
                    if (radius != null && !radius.equalsIgnoreCase(""))
                        radiusval = DecimalParser.parse(radius, twoPlaces);
                    else
                        radiusval = null;
                    Double mileageval;
                    if (mileage != null && !mileage.equalsIgnoreCase(""))
                        mileageval = DecimalParser.parse(mileage, twoPlaces);
                    else
                        mileageval = null;
                    // The charge is computed only when both values are present.
                    // MoneyCalc.multiplyFormatted receives the mileage, the radius and the format.
                    Double totalcharge = radiusval != null && mileageval != null
                            ? MoneyCalc.multiplyFormatted(mileageval, radiusval.doubleValue(), twoPlaces)
                            : null;

                    twoPlaces.setMaximumFractionDigits(2);

                    OrderSession.deliveryFee = deliveryfee;
                    // A missing radius or mileage charge is stored as null, which the cart
                    // reads as no mileage.
                    OrderSession.radius = radiusval == null ? null : twoPlaces.format(Double
                            .parseDouble(radius));
                    // Uses the "0.00" pattern, so a charge of 4.5 is stored as "4.50".
                    OrderSession.mileageFee = totalcharge == null ? null : String.valueOf(twoPlaces.format(totalcharge));
                    OrderSession.totalDistance = totalDistance;
                    // A positive TotalDistance triggers a fetch of AdditionalDeliveryTime, and the
                    // delivery time becomes the product rounded to whole units. For example, 4.2 ×
                    // 5 = 21 gives "21". Without a positive distance it is "30".
                    if (totalDistance != null
                            && !totalDistance.equalsIgnoreCase("")
                            && Double.parseDouble(totalDistance) > 0) {

                        try
                        {
                            XmlParser obj = new XmlParser(13);
                            HttpClient httpclient = new DefaultHttpClient();

                            String xml_request = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                                    + "<LocationId>"
                                    + escapeXml(locationid)
                                    + "</LocationId>"
                                    + "</GetRestaurantAppRequest>";

                            String production_url = contextactivity
                                    .getString(R.string.production_url)
                                    + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";
                            HttpPost httppost = new HttpPost(production_url);
                            StringEntity se = new StringEntity(xml_request, "UTF-8");

                            se.setContentType("text/xml");
                            httppost.setHeader("Content-Type",
                                    "application/xml;charset=UTF-8");
                            httppost.setEntity(se);
                            // This code runs on the main thread, so the thread policy is set to
                            // permit all before the blocking call. Without it, Android throws
                            // NetworkOnMainThreadException.
                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                            NodeList n = obj.parseDocument(EntityUtils.toString(httpclient.execute(httppost).getEntity()))
                                    .getDocumentElement()
                                    .getElementsByTagName("OrdersSettingsListByAppId");
                            String additionaltimeval = null;

                            // As in doInBackground, the last child's AdditionalDeliveryTime wins.
                            for (int i = 0; i < n.getLength(); i++) {
                                NodeList n1 = n.item(i).getChildNodes();
                                if (n1.getLength() == 0) {
                                    additionaltimeval = null;

                                } else {
                                    for (int j = 0; j < n1.getLength(); j++) {
                                        Element e2 = (Element) n1.item(j);
                                        additionaltimeval = obj.getValue(e2,
                                                "AdditionalDeliveryTime");
                                    }
                                }
                            }

                            // A zero, empty or missing extra time falls back to "30". If the
                            // request above throws, deliveryTime keeps whatever value it had
                            // before.
                            if (additionaltimeval != null
                                    && !additionaltimeval.equalsIgnoreCase("")
                                    && Double.parseDouble(additionaltimeval) > 0) {

                                long totaltimeAdded = Math.round(Double.valueOf(Double.parseDouble(totalDistance)
                                        * Double.parseDouble(additionaltimeval)).doubleValue());

                                OrderSession.deliveryTime = String.valueOf(totaltimeAdded);

                            } else {
                                OrderSession.deliveryTime = "30";
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                        }

                    } else {
                        OrderSession.deliveryTime = "30";
                    }
                    // A missing minimum order is stored as "0", so the cart always gets a number.
                    if (minimumorder != null
                            && !minimumorder.equalsIgnoreCase("")) {
                        OrderSession.minimumOrder = minimumorder;
                    } else {
                        OrderSession.minimumOrder = "0";
                    }

                    OrderSession.certainAmount = "0";

                    String user = userId;
                    // Without a signed-in user the promotion check is skipped, and the fee stays
                    // as set above.
                    if (user != null)
                        checkFirstTimePromotion(locationid, user, deliveryfee, contextactivity);
                } else {
                    // Shown when a zone id came back but neither accepted case matched. A missing
                    // MinimumDistance prints as "null" in the message.
                    AlertHelper.showAlert(
                            contextactivity,
                            "We are unable to deliver beyond "
                                    + minimunDistance
                                    + " distance from the restaurant. Call us if you believe your location is closer.",
                            dialogTitle);
                }
            } else {
                // Shown when no zone id was obtained at all, including after a failed request.
                AlertHelper.showAlert(
                        contextactivity,
                        "We are unable to deliver beyond "
                                + minimunDistance
                                + " distance from the restaurant. Call us if you believe your location is closer.",
                        dialogTitle);
            }


            // Dismissed after whichever branch ran. An exception thrown earlier in this method
            // would skip it.
            progressHud.dismiss();

        }


        /**
         * Asks the promotion service, with a GET request, whether the "FirstTimeOrder" promotion
         * has permits at this location. Only a positive first count goes on to checkExistingOrder,
         * which may set the delivery fee to "0.00". Error responses are ignored, and the fee then
         * stays as onPostExecute set it.
         */
        public final void checkFirstTimePromotion(String locid,
                                                  final String userId, final String deliveryfee,
                                                  final Activity activity) {
            try {
                OrderSession.getApiKey();

                String merchantUrl = activity
                        .getString(R.string.production_url)
                        + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + locid + "&AreaPromotionName=FirstTimeOrder";

                JsonObjectRequest checkFirstTimePromotion =
                        new JsonObjectRequest(Request.Method.GET, merchantUrl,
                                null,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(
                                            JSONObject response) {
                                        try {
                                            JSONArray jsonMainNode = response
                                                    .getJSONArray("AreapromotionPermitcountList");

                                            if (jsonMainNode.length() != 0) {
                                                // The first array entry is read as a string and
                                                // parsed as an int.
                                                int intcount = Integer
                                                        .parseInt(jsonMainNode.getString(0));

                                                // Together the two tests mean the count is positive:
                                                // 0 stops here and 3 goes on to the order check.
                                                if (intcount != 0
                                                        && intcount > 0) {

                                                    checkExistingOrder(userId, deliveryfee, activity);
                                                }
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                AppController.getInstance().addToRequestQueue(checkFirstTimePromotion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from the Volley listener, so it runs on the main thread and relaxes the thread
         * policy before its blocking post. It reads the last UserOrderStatus a:boolean value.
         * "true" keeps the zone's fee, "false" sets the fee to "0.00", and null or any other text
         * leaves OrderSession.deliveryFee unchanged.
         */
        private void checkExistingOrder(final String userId, final String deliveryfee,
                                        final Activity activity) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            try {

                XmlParser obj = new XmlParser(13);
                HttpClient httpclient = new DefaultHttpClient();

                String xml_request = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction>"
                        + "<UserId>" + escapeXml(userId) + "</UserId></GetOrderRequest>";

                String production_url = activity
                        .getString(R.string.production_url)
                        + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                HttpPost httppost = new HttpPost(production_url);
                StringEntity se = new StringEntity(xml_request, "UTF-8");

                se.setContentType("text/xml");
                httppost.setHeader("Content-Type",
                        "application/xml;charset=UTF-8");
                httppost.setEntity(se);
                NodeList n = obj.parseDocument(EntityUtils.toString(httpclient.execute(httppost).getEntity()))
                        .getDocumentElement().getElementsByTagName("UserOrderStatus");
                for (int i = 0; i < n.getLength(); i++) {
                    orderstatus = obj.getValue((Element) n.item(i), "a:boolean");
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            String status = orderstatus;
            // orderstatus is a field, so a value from an earlier call on this task is used again
            // if this request fails.
            if (status != null) {
                if (status.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = deliveryfee;

                } else if (orderstatus.equalsIgnoreCase("false")) {
                    OrderSession.getApiKey();
                    OrderSession.deliveryFee = "0.00";

                }
            }
        }
    }


    /**
     * Handles the geocoding result on the thread whose Looper it was created on. Only a message
     * with what == 1 carries a bundle. Any other message leaves the address null, so nothing
     * happens.
     */
    public class AddressHandler extends Handler {

        public AddressHandler() {}

        @Override
        public void handleMessage(Message message) {
            String address = null;
            String city;
            String state;
            String localAddress;
            String zipCode;
            if (message.what != 1) {
                city = null;
                state = null;
                localAddress = null;
                zipCode = null;
            } else {
                Bundle data = message.getData();
                address = data.getString("address");
                city = data.getString("city");
                state = data.getString("state");
                localAddress = data.getString("localaddress");
                zipCode = data.getString("zipcode");
                data.getString("country");
            }
            // An empty or missing address is ignored without an alert.
            if (!TextUtils.isEmpty(address)) {
                // Matches the whole failure text case-insensitively and shows a retry alert
                // instead of filling the form.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(activity, "Unable to get address, Please try again.", dialogTitle);
                } else {
                    // The short local address goes into line1Field, not the full "address" value.
                    line1Field.setText(localAddress);
                    cityField.setText(city);
                    stateField.setText(state);
                    zipCodeField.setText(zipCode);
                    // Updates are only stopped when permission was granted, since only then were
                    // they requested. This line unboxes the flag.
                    if (locationPermissionGranted) {
                        // Once an address has been filled in, updates are removed. The completion
                        // listener is scoped to the activity.
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                                .addOnCompleteListener(activity, new LocationUpdatesRemovedListener(OptionChoice.this));
                    }
                }
            }
        }
    }


    /**
     * Holds the child views of one inflated row. The casts assume the layout's ids match these
     * view types.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView itemNameView, descriptionView, priceView;
        public ImageView thumbnailView;
        public RelativeLayout itemLayout;


        public ItemViewHolder(View view) {
            super(view);
            // findViewById returns null when the layout lacks an id, and the first bind then fails
            // on that view.
            itemNameView = (TextView) view.findViewById(R.id.ItemName);
            descriptionView = (TextView) view.findViewById(R.id.Description);
            priceView = (TextView) view.findViewById(R.id.Price);
            thumbnailView = (ImageView) view.findViewById(R.id.category_image);
            itemLayout = (RelativeLayout) view.findViewById(R.id.main_layout);


        }

    }
}
