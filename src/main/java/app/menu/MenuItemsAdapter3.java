/*
 * Binds a list of menu items, each a string map, into grid cells that show a name, an image and a
 * price, styled from the PageStyles and MenuColorssettings1 preferences. A tapped item is routed
 * to one of two item-detail activities, chosen by its ItemFlow value. openOrderTypePopup builds an
 * order-type dialog and stores its widgets on the adapter's public fields, so the listeners, the
 * address handler and DeliveryCheckTask all read and write that same shared state. A delivery
 * address is checked by DeliveryCheckTask, which posts the address as XML to a delivery zone
 * service off the UI thread. In onPostExecute it then records the address, fees and delivery time
 * in OrderSession and the UserSearchAddress preferences, or shows a refusal. Location lookup is
 * prepared in the constructor and switched on once requestLocationPermission is granted and the
 * location settings check has run.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.order.PlacesAutocompleteAdapter;
import app.order.LocationRequestHelper;
import app.order.ProgressDialogHelper;
import app.order.OrderSession;
import app.order.EditTextColorizer;
import app.order.ButtonAnimations;
import app.order.LocationUtils;
import app.order.LocationAccuracyChecker;
import app.order.MoneyCalc;
import app.order.DecimalFormats;
import app.order.PreferenceWriter;
import app.order.HudUtils;
import app.order.IntentUtils;
import app.order.ProgressHudFactory;
import app.order.NumberParser;
import app.order.PreferenceSaver;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import alerts.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import validation.FieldValidator;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import labels.LabelValueBinder;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationSettingsRequest;
import model.OrderTypeItem;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import shapes.ColorBackgrounds;
import shape.ShapeFactory;
import com.google.android.gms.tasks.Task;
import strings.MessageBuilder;
import xml.XmlParser;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import app.order.SearchAddressClickListener;
import app.order.CloseAlertClickListener;

/**
 * Adapter for displaying menu items in a RecyclerView.
 * Handles both LoneStar and standard flows.
 */
public class MenuItemsAdapter3 extends RecyclerView.Adapter implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so the value is shared by every adapter instance; DeliveryCheckTask sets it to true
     * when an address passes either delivery branch.
     */
    public static boolean deliveryEnabled = true;
    /**
     * Gate for openOrderTypePopup: while false that method does nothing at all. DeliveryCheckTask
     * sets it back to true after a successful delivery check.
     */
    public boolean showOrderTypeDialog = true;

    /**
     * Host activity, used for preferences, Glide loads, starting the detail activities for a
     * result, and as the lifecycle owner for the location Task listeners.
     */
    public FragmentActivity context;
    /**
     * Sent as LocationId in the GetAllOrderTypes request that openOrderTypePopup builds; read at
     * the moment the popup opens.
     */
    public String locationId;
    /**
     * Read by DeliveryCheckTask.onPostExecute; when it is null the first-time-order promotion
     * check is skipped and the delivery fee stays as the zone settings gave it.
     */
    public String userId;
    public String selectedValue;

    /**
     * Category-level values (Name, TimePeriodId, ViewOnly, Id) that openItemDetails copies into
     * every item-detail intent, whichever item was tapped.
     */
    public HashMap<String, String> categoryContainer;
    /**
     * One map per grid cell, indexed by adapter position; its size is the item count. The
     * reference is kept as passed, so the caller's later changes show up here.
     */
    public ArrayList<HashMap<String, String>> menuItemsContainer;
    /**
     * Fused client, settings client and callback, all created once in the constructor; the handler
     * removes updates for locationCallback after an address has been filled in.
     */
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    public LocationCallback locationCallback;
    /**
     * bodyFont is filled from PageStylesBodyFont when the popup opens and is passed to every
     * AlertHelper alert this class shows.
     */
    public String
            bodyFont,
            addressText;


    /**
     * Icons found in the popup layout: searchAddressIcon starts an address search, and
     * closeAlertIcon closes the dialog and takes the header text colour as a multiply filter.
     */
    public ImageView
            searchAddressIcon,
            closeAlertIcon;
    /**
     * Spinners assigned by openOrderTypePopup each time it runs; they hold no value until the
     * popup has been built at least once.
     */
    public Spinner
            countrySpinner,
            stateSpinner,
            orderTypeSpinner,
            savedAddressSpinner;
    /**
     * Holder of the saved-address spinner, looked up from the popup layout.
     */
    public RelativeLayout savedAddressLayout;

    /**
     * Read by validateLocation; when it is null that method does nothing.
     */
    public Location lastLocation;

    /**
     * Boxed flag. The constructor sets it to false, so the unboxing in the handler never meets
     * null; requestLocationPermission sets it to true on grant.
     */
    public Boolean locationPermissionGranted;

    /**
     * First address line of the delivery form; the handler fills it from a geocoded result, and it
     * carries a places autocomplete adapter.
     */
    public CustomAutoCompleteTextView
            addressAutoComplete;

    /**
     * Delivery check button. It starts hidden, and the popup attaches both its touch styling and
     * its click handling to it.
     */
    public Button checkAddressButton;

    /**
     * dialogBuilder is recreated on every popup; alertDialog holds the dialog last shown, which
     * DeliveryCheckTask dismisses once an address is accepted.
     */
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog alertDialog;

    /**
     * Built once in the constructor; settingsRequest is what checkLocationSettings receives after
     * permission is granted.
     */
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;

    /**
     * Name lists declared for the country and state pickers.
     */
    public ArrayList<String>
            countryNames,
            stateNames;

    public EditText
            shippingAddressInput,
            cityInput,
            stateInput,
            zipInput,
            addressLine2Input,
            shippingCityInput,
            shippingZipInput;

    /**
     * Start as null, and no method shown here sets them.
     */
    public String promoCode = null;
    public String couponCode = null;

    /**
     * Lists created empty when the adapter is built, ready for the country and state pickers.
     */
    public ArrayList<String> countryList = new ArrayList<>();
    public ArrayList<String> stateList = new ArrayList<>();

    /**
     * Receives a geocoded address as a Message whose what is 1, with the fields in its Bundle, and
     * copies them into the popup's inputs.
     */
    public class addresshandler extends Handler {

        public addresshandler(ItemClickListener listener) {
        }

        /**
         * Runs on the looper this Handler was created on. Messages with any other what leave
         * address null, so nothing is filled in.
         */
        @Override
        public void handleMessage(Message message) {
            // address only gates the work below; the visible first line comes from localaddress
            // instead.
            String address = null;
            String city, state, zipcode, localAddress;
            switch (message.what) {
                case 1:
                    // Bundle keys address, city, state, localaddress and zipcode must match
                    // whatever posts the message; a missing key yields null.
                    Bundle bundle = message.getData();
                    address = bundle.getString("address");
                    city = bundle.getString("city");
                    state = bundle.getString("state");
                    localAddress = bundle.getString("localaddress");
                    zipcode = bundle.getString("zipcode");
                    bundle.getString("country");

                    break;
                default:
                    city = null;
                    state = null;
                    localAddress = null;
                    zipcode = null;
            }

            // An empty or null address skips all UI work, which also covers the default branch of
            // the switch.
            if (!TextUtils.isEmpty(address)) {
                // The exact service text is compared case-insensitively; when it matches, a retry
                // alert is shown and no field is touched.
                if (address.equalsIgnoreCase("Unable to get address for this lat-long.")) {
                    AlertHelper.showAlert(context, "Unable to get address, Please try again.", bodyFont);
                } else {

                    // The inputs are filled in this order, from fields that may each be null;
                    // setText(null) shows an empty field.
                    addressAutoComplete.setText(localAddress);
                    cityInput.setText(city);
                    stateInput.setText(state);
                    zipInput.setText(zipcode);

                    // Once a real address has been filled in, location updates are no longer
                    // needed and are removed.
                    if (locationPermissionGranted) {

                        // Removal completes asynchronously; its result goes to
                        // LocationSettingsSuccessListener, which is registered against the
                        // activity's lifecycle.
                        fusedLocationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(context, new LocationSettingsSuccessListener(MenuItemsAdapter3.this));
                    }


                }

            }

        }


    }


    /**
     * Keeps the caller's list and category map as given, then prepares the fused location client,
     * the settings client, the callback and a settings request for later use.
     */
    public MenuItemsAdapter3(FragmentActivity context, ArrayList<HashMap<String, String>> itemsList, HashMap<String, String> categoryData) {
        this.context = context;
        this.menuItemsContainer = itemsList;
        this.categoryContainer = categoryData;

        Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.API;
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(this.context);

        // The callback holds this adapter so updates can reach its fields.
        locationCallback = new LocationUpdateCallback(this);
        locationPermissionGranted = false;

        // The interval is in milliseconds, so updates are asked for every 10 s and delivered no
        // faster than every 5 s.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        // The list that applyPriority returns gets this request added, and all of its entries are
        // bundled into settingsRequest.
        ArrayList<LocationRequest> list = LocationRequestHelper.applyPriority(locationRequest, 100);
        if (locationRequest != null) {
            list.add(locationRequest);
        }
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).build();

    }

    /**
     * Copies category and item fields into an intent for one of two detail screens. ItemFlow
     * decides which one: "true" in any case, for example "TRUE", opens the Lonestar screen, and
     * any other text opens the standard one. The map must hold ItemFlow, because a null value
     * throws NullPointerException at the comparison.
     */
    public static void openItemDetails(MenuItemsAdapter3 adapter, HashMap map) {
        String categoryName = adapter.categoryContainer.get("Name");
        String timePeriodId = adapter.categoryContainer.get("TimePeriodId");
        String viewOnly = adapter.categoryContainer.get("ViewOnly");
        String categoryId = adapter.categoryContainer.get("Id");
        // The map is raw, so every value is cast to String; a non-String value would throw
        // ClassCastException here.
        String popularItem = (String) map.get("PopularItem");
        String spicyItem = (String) map.get("SpicyItem");
        String vegetarian = (String) map.get("Vegetarian");
        String glutenFreeItem = (String) map.get("GlutenFreeItem");
        String rawItem = (String) map.get("RawItem");
        String itemName = (String) map.get("Name");
        String description = (String) map.get("Description");
        String itemId = (String) map.get("Id");
        String price = (String) map.get("Price");
        String imageUrl = (String) map.get("ImageUrl");
        String recipeExist = (String) map.get("RecipeExist");
        String videoLinkUrl = (String) map.get("VideoLinkURL");
        String itemFlow = (String) map.get("ItemFlow");
        adapter.context.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        // Both branches put the same extras; only the target activity class differs.
        if (itemFlow.equalsIgnoreCase("true")) {
            Intent intent = new Intent(adapter.context, FoodOrderingCategeryItemDetailsLonestar.class);
            // "Name" and "Id" are put twice. The later item values replace these category values,
            // so the intent carries the item's name and id, and the category id survives only as
            // CategoryId.
            intent.putExtra("Name", categoryName);
            intent.putExtra("TimePeriodId", timePeriodId);
            intent.putExtra("ViewOnly", viewOnly);
            intent.putExtra("Id", categoryId);
            intent.putExtra("CategoryId", categoryId);
            intent.putExtra("PopularItem", popularItem);
            intent.putExtra("SpicyItem", spicyItem);
            intent.putExtra("Vegetarian", vegetarian);
            intent.putExtra("GlutenFreeItem", glutenFreeItem);
            intent.putExtra("RawItem", rawItem);
            intent.putExtra("Name", itemName);
            intent.putExtra("Description", description);
            intent.putExtra("Id", itemId);
            intent.putExtra("Price", price);
            intent.putExtra("ThumbnailURL", imageUrl);
            intent.putExtra("RecipeExist", recipeExist);
            intent.putExtra("VideoLinkURL", videoLinkUrl);
            // REORDER is sent empty for a normal menu tap.
            intent.putExtra("REORDER", "");
            // The result returns to the host activity's onActivityResult under request code 399.
            adapter.context.startActivityForResult(intent, 399);
        } else {
            // Standard flow, with an extras set identical to the branch above, including the same
            // Name and Id overwrite.
            Intent intent = new Intent(adapter.context, FoodOrderingCategeryItemDetails.class);
            intent.putExtra("Name", categoryName);
            intent.putExtra("TimePeriodId", timePeriodId);
            intent.putExtra("ViewOnly", viewOnly);
            intent.putExtra("Id", categoryId);
            intent.putExtra("CategoryId", categoryId);
            intent.putExtra("PopularItem", popularItem);
            intent.putExtra("SpicyItem", spicyItem);
            intent.putExtra("Vegetarian", vegetarian);
            intent.putExtra("GlutenFreeItem", glutenFreeItem);
            intent.putExtra("RawItem", rawItem);
            intent.putExtra("Name", itemName);
            intent.putExtra("Description", description);
            intent.putExtra("Id", itemId);
            intent.putExtra("Price", price);
            intent.putExtra("ThumbnailURL", imageUrl);
            intent.putExtra("RecipeExist", recipeExist);
            intent.putExtra("VideoLinkURL", videoLinkUrl);
            intent.putExtra("REORDER", "");
            adapter.context.startActivityForResult(intent, 399);
        }
    }

    /**
     * Builds and shows the order-type dialog only while showOrderTypeDialog is true. The inflated
     * views are stored on adapter fields so the separate listener classes can reach them. The
     * order types are then requested from the server, the page styles are applied, and the dialog
     * is shown as non-cancelable. The map is the tapped item, passed on to the order-type and
     * check-address listeners.
     */
    public static void openOrderTypePopup(MenuItemsAdapter3 adapter, FragmentActivity activity, HashMap map) {
        if (adapter.showOrderTypeDialog) {
            adapter.dialogBuilder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.order_type_popup, null);
            adapter.dialogBuilder.setView(view);
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // -1 equals MATCH_PARENT, and it is applied to the host activity's window attributes
            // rather than to the dialog.
            attributes.height = -1;
            activity.getWindow().setAttributes(attributes);
            TextView pickUpText = (TextView) view.findViewById(R.id.shiftPickUp);
            adapter.addressAutoComplete = (CustomAutoCompleteTextView) view.findViewById(R.id.DZoneLine1);
            adapter.addressLine2Input = (EditText) view.findViewById(R.id.DZoneLine2);
            adapter.cityInput = (EditText) view.findViewById(R.id.DZoneCity);
            adapter.stateInput = (EditText) view.findViewById(R.id.DZoneState);
            adapter.zipInput = (EditText) view.findViewById(R.id.DZoneZip);
            EditText doorNoInput = (EditText) view.findViewById(R.id.DZoneDoorNo);
            EditText landmarkInput = (EditText) view.findViewById(R.id.DZoneLandMark);
            LinearLayout deliveryAddressCheck = (LinearLayout) view.findViewById(R.id.delivery_address_check);
            LinearLayout shippingAddressCheck = (LinearLayout) view.findViewById(R.id.Shipping_address_check);
            adapter.shippingAddressInput = (EditText) view.findViewById(R.id.ShippingAddress);
            adapter.countrySpinner = (Spinner) view.findViewById(R.id.ShippingCountry);
            adapter.stateSpinner = (Spinner) view.findViewById(R.id.ShippingState);
            adapter.shippingCityInput = (EditText) view.findViewById(R.id.ShippingCity);
            adapter.shippingZipInput = (EditText) view.findViewById(R.id.ShippingZip);
            adapter.checkAddressButton = (Button) view.findViewById(R.id.DZoneCheckBtn);
            TextView headerText = (TextView) view.findViewById(R.id.textView1);
            // The spinner is kept as a local for the request listener and as a field for the
            // selection listener.
            Spinner orderTypeSpinner = adapter.orderTypeSpinner = (Spinner) view.findViewById(R.id.order_type_spinner);
            String locationId = adapter.locationId;
            com.kaopiz.kprogresshud.KProgressHUD progressHud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
            progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            progressHud.setAnimationSpeed(2);
            // The HUD is shown, and the list returned here becomes the spinner's data, handed to
            // OrderTypesResponseListener together with the spinner.
            ArrayList orderTypes = ProgressDialogHelper.configureAndShow(progressHud, false, 0.5F);
            // Placeholder entry put at index 0, ahead of anything the response adds, so the
            // spinner starts on it.
            OrderTypeItem defaultItem = new OrderTypeItem();
            defaultItem.name = "-Select Order Type-";
            defaultItem.id = "00000000-0000-0000-0000-000000000000";
            orderTypes.add(0, defaultItem);
            try {
                OrderSession.getCorrectedTime();
                String url = activity.getString(R.string.production_url)
                        + "services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
                // The body is built by concatenation. A double quote inside locationId makes the
                // text invalid JSON, so JSONObject throws and the catch below dismisses the HUD.
                JSONObject requestBody = new JSONObject("{\"LocationId\":\"" + locationId + "\",\"Action\":\"GetAllOrderTypes\"}");
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestBody,
                        new OrderTypesResponseListener(adapter, progressHud, activity, orderTypes, orderTypeSpinner),
                        new OrderTypesErrorListener(adapter, progressHud));
                // Volley delivers the response later, so the wiring below runs before any order
                // types arrive.
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                // Dismissing the HUD on failure keeps it from staying on screen with no response
                // to close it.
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                e.printStackTrace();
            }
            // Both address sections and the check button start hidden; OrderTypeSelectedListener
            // gets the two sections so it can show them for the chosen type.
            deliveryAddressCheck.setVisibility(View.GONE);
            shippingAddressCheck.setVisibility(View.GONE);
            adapter.checkAddressButton.setVisibility(View.GONE);
            adapter.orderTypeSpinner.setOnItemSelectedListener(new OrderTypeSelectedListener(adapter, deliveryAddressCheck, shippingAddressCheck, headerText, activity, map));
            adapter.countrySpinner.setOnItemSelectedListener(new CountrySelectedListener(adapter, activity));
            adapter.stateSpinner.setOnItemSelectedListener(new StateSelectedListener(adapter));
            PlacesAutocompleteAdapter autocompleteAdapter = new PlacesAutocompleteAdapter(activity, R.layout.autocomplete_list_item);
            adapter.addressAutoComplete.setAdapter(autocompleteAdapter);
            adapter.addressAutoComplete.setOnItemClickListener(new AddressClickListener(adapter));
            adapter.searchAddressIcon = (ImageView) view.findViewById(R.id.DZonesearchaddress);
            adapter.savedAddressLayout = (RelativeLayout) view.findViewById(R.id.saved_address_layout);
            adapter.savedAddressSpinner = (Spinner) view.findViewById(R.id.MySavedAddress);
            adapter.closeAlertIcon = (ImageView) view.findViewById(R.id.closealert);
            RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.relativelayout1);
            // Each style value defaults to an empty string, and an empty value means the default
            // look is left in place.
            SharedPreferences pageStyles = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            String backgroundColor = pageStyles.getString("PageStylesBackgroundColor", "");
            pageStyles.getString("PageStylesBackgroundImageUrl", "");
            adapter.bodyFont = pageStyles.getString("PageStylesBodyFont", "");
            String bodyTextColor = pageStyles.getString("PageStylesBodyTextColor", "");
            String buttonColor = pageStyles.getString("PageStylesButtonColor", "");
            String buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
            String buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
            String buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
            String buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
            String buttonTextFont = pageStyles.getString("PageStylesButtonTextFont", "");
            String showTitle = pageStyles.getString("PageStylesShowTitle", "");
            String textColor = pageStyles.getString("PageStylesTextColor", "");
            String titleBarColor = pageStyles.getString("PageStylesTitleBarColor", "");
            String titleBarFont = pageStyles.getString("PageStylesTitleBarFont", "");
            String defaultFont = "fonts/franklin gothic book.ttf";
            // Three header cases. showTitle "true" shows the title with the title bar colour, font
            // and text colour; any other value, or an empty one, hides the title and uses the page
            // background colour at zero elevation.
            if (!showTitle.equalsIgnoreCase("")) {
                if (showTitle.equalsIgnoreCase("true")) {
                    headerText.setVisibility(View.VISIBLE);
                    if (!titleBarColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(ColorBackgrounds.fromHex(titleBarColor));
                        headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                    }
                    if (!titleBarFont.equalsIgnoreCase("")) {
                        // Maps eight font names to asset files. An unknown name gives null, and
                        // setTypeface(null) falls back to the default typeface.
                        String fontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                                : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                                : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                                : titleBarFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                                : titleBarFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                                : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                                : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                                : titleBarFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                                : null;
                        headerText.setTypeface(fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath));
                    }
                    if (!textColor.equalsIgnoreCase("")) {
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse, and nothing in this method catches that.
                        headerText.setTextColor(Color.parseColor(textColor));
                        adapter.closeAlertIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    headerText.setVisibility(View.INVISIBLE);
                    if (!backgroundColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(ColorBackgrounds.fromHex(backgroundColor));
                        headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                    }
                }
            } else {
                headerText.setVisibility(View.INVISIBLE);
                if (!backgroundColor.equalsIgnoreCase("")) {
                    headerLayout.setBackground(ColorBackgrounds.fromHex(backgroundColor));
                    headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_zero_elevation));
                }
            }
            // When Length is non-zero and the title is shown, section bar colours replace the
            // title bar colours set just above; when the title is hidden, the header text and
            // close icon are forced to black.
            SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            if (menuColors.getInt("Length", 0) != 0) {
                if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                    String sectionBarColor = menuColors.getString("SectionBarColor", "");
                    String sectionBarTextColor = menuColors.getString("SectionBarTextColor", "");
                    if (!sectionBarTextColor.equalsIgnoreCase("")) {
                        headerText.setTextColor(Color.parseColor(sectionBarTextColor));
                        adapter.closeAlertIcon.setColorFilter(Color.parseColor(sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                    if (!sectionBarColor.equalsIgnoreCase("")) {
                        headerLayout.setBackground(ColorBackgrounds.fromHex(sectionBarColor));
                        headerLayout.setElevation(activity.getResources().getDimension(R.dimen.hearder_elevation));
                    }
                } else {
                    headerText.setTextColor(Color.parseColor("#000000"));
                    adapter.closeAlertIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
            } else {
                // Without menu colour settings, the header text and close icon go black when the
                // title is hidden, and the title bar font is applied again whatever showTitle
                // holds.
                if (showTitle.equalsIgnoreCase("") || !showTitle.equalsIgnoreCase("true")) {
                    headerText.setTextColor(Color.parseColor("#000000"));
                    adapter.closeAlertIcon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                }
                if (!titleBarFont.equalsIgnoreCase("")) {
                    String fontPath = titleBarFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                            : titleBarFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                            : titleBarFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                            : titleBarFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                            : titleBarFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                            : titleBarFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                            : titleBarFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                            : titleBarFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf"
                            : null;
                    headerText.setTypeface(fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath));
                }
            }
            // One typeface, built once from the body font, is shared by every form input and the
            // pick-up text.
            if (!adapter.bodyFont.equalsIgnoreCase("")) {
                String fontPath = adapter.bodyFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                        : adapter.bodyFont.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : null;
                Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                adapter.addressAutoComplete.setTypeface(typeface);
                adapter.addressLine2Input.setTypeface(typeface);
                adapter.cityInput.setTypeface(typeface);
                adapter.stateInput.setTypeface(typeface);
                adapter.zipInput.setTypeface(typeface);
                doorNoInput.setTypeface(typeface);
                landmarkInput.setTypeface(typeface);
                adapter.shippingAddressInput.setTypeface(typeface);
                adapter.shippingCityInput.setTypeface(typeface);
                adapter.shippingZipInput.setTypeface(typeface);
                pickUpText.setTypeface(typeface);
            }
            if (!buttonTextFont.equalsIgnoreCase("")) {
                // Same mapping as the others, written so that "Franklin Gothic Book" resolves to
                // defaultFont, the same file.
                String fontPath = buttonTextFont.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : buttonTextFont.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                        : buttonTextFont.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : buttonTextFont.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : buttonTextFont.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : buttonTextFont.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                        : buttonTextFont.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                        : !buttonTextFont.equalsIgnoreCase("Franklin Gothic Book") ? null : defaultFont;
                Typeface typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                adapter.checkAddressButton.setTypeface(typeface);
            }
            // Zip, door number and landmark are coloured through EditTextColorizer, each paired
            // with the same colour string.
            if (!bodyTextColor.equalsIgnoreCase("")) {
                adapter.addressAutoComplete.setTextColor(Color.parseColor(bodyTextColor));
                adapter.addressLine2Input.setTextColor(Color.parseColor(bodyTextColor));
                adapter.cityInput.setTextColor(Color.parseColor(bodyTextColor));
                adapter.stateInput.setTextColor(Color.parseColor(bodyTextColor));
                EditTextColorizer.applyTextColors(bodyTextColor, adapter.zipInput, bodyTextColor, doorNoInput, bodyTextColor, landmarkInput);
                adapter.shippingAddressInput.setTextColor(Color.parseColor(bodyTextColor));
                adapter.shippingCityInput.setTextColor(Color.parseColor(bodyTextColor));
                adapter.shippingZipInput.setTextColor(Color.parseColor(bodyTextColor));
            }
            // Button colours apply only when a button colour is set. The opacity string goes to
            // Float.parseFloat, so a non-numeric value throws NumberFormatException here.
            if (!buttonColor.equalsIgnoreCase("")) {
                if (!buttonTextColor.equalsIgnoreCase(""))
                    adapter.checkAddressButton.setTextColor(Color.parseColor(buttonTextColor));
                ButtonStyler.applyStyle(buttonOpacity, activity, buttonColor, buttonShadowColor, 8, adapter.checkAddressButton);
                if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                    Button button = adapter.checkAddressButton;
                    float opacity = Float.parseFloat(buttonOpacity);
                    ButtonAnimations.fadeButton(opacity, opacity, true, button);
                }
            }
            // The touch listener gets the normal, highlight and shadow colours so it can restyle
            // the button while it is pressed.
            adapter.checkAddressButton.setOnTouchListener(new ButtonTouchListener(adapter, activity, buttonColor, buttonHighlightColor, buttonShadowColor, buttonOpacity, buttonTextColor));
            // Picking a saved address also needs the door number and landmark inputs, which exist
            // only as locals here.
            adapter.savedAddressSpinner.setOnItemSelectedListener(new SavedAddressSelectedListener(adapter, doorNoInput, landmarkInput));
            adapter.searchAddressIcon.setOnClickListener(new SearchAddressClickListener(adapter, activity));
            // The check handler gets the tapped item map, the shipping section and the two local
            // inputs, so it can start the delivery check for this item.
            adapter.checkAddressButton.setOnClickListener(new CheckAddressClickListener(adapter, activity, shippingAddressCheck, map, doorNoInput, landmarkInput));
            // The dialog is created only after every view is wired. Being non-cancelable, it is
            // not closed by back or by an outside touch, so the close icon is the exit path.
            adapter.alertDialog = adapter.dialogBuilder.create();
            adapter.alertDialog.setCancelable(false);
            adapter.alertDialog.show();
            adapter.alertDialog.setOnCancelListener(new DialogCancelListener(adapter));
            adapter.closeAlertIcon.setOnClickListener(new CloseAlertClickListener(adapter, activity));
        }
    }

    /**
     * Schedules LocationFetchRunnable on the UI thread when lastLocation exists and either
     * LocationUtils.hasNoLatitude or LocationAccuracyChecker.isAccurate returns false for it.
     */
    public static void validateLocation(MenuItemsAdapter3 fragment) {
        Location location = fragment.lastLocation;
        if (location != null && (!LocationUtils.hasNoLatitude(location) || !LocationAccuracyChecker.isAccurate(fragment.lastLocation))) {
            fragment.context.runOnUiThread(new LocationFetchRunnable(fragment));
        }
    }

    /**
     * Shows a HUD and posts the item's Id with Subject Item to the menu details service. The
     * response goes to ItemDetailsResponseListener together with the open dialog and the chosen
     * order type, and errors go to ItemDetailsErrorListener, which gets the HUD.
     */
    public static void fetchItemDetails(MenuItemsAdapter3 adapter, FragmentActivity activity, HashMap map, AlertDialog dialog, String selectedOrderType) {
        com.kaopiz.kprogresshud.KProgressHUD progressHud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        progressHud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        progressHud.setAnimationSpeed(2);
        HudUtils.show(progressHud, false, 0.5F);
        try {
            OrderSession.getCorrectedTime();
            String url = activity.getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            // A map without Id puts the text null into the body; the cast throws if the value is
            // not a String.
            JSONObject requestBody = new JSONObject("{\"Id\":\"" + (String) map.get("Id") + "\",\"Subject\":\"Item\"}");
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, requestBody,
                    new ItemDetailsResponseListener(adapter, progressHud, dialog, activity, selectedOrderType, map),
                    new ItemDetailsErrorListener(adapter, progressHud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // Any exception raised while building the request closes the HUD, so the screen is not
            // left blocked.
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Callback for the platform's permission result, keyed by request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] granted) {

        if (requestCode == 100) {
            if (requestCode != -1) {
                if (requestCode == 0) {
                    locationPermissionGranted = false;
                }
            } else {
                try {
                    requestLocationPermission(context);
                } catch (Exception e) {
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attach false gives the cell the parent's layout params
        // while leaving RecyclerView to add it.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.itemsfragment_grid_items, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final HashMap<String, String> itemData = menuItemsContainer.get(position);

        itemHolder.nameText.setText(itemData.get("Name"));

        // Image
        RequestBuilder<Drawable> imageRequest;
        // A null or empty ImageUrl loads the bundled placeholder; a URL loads with corners rounded
        // to a 15 px radius.
        if (TextUtils.isEmpty(itemData.get("ImageUrl"))) {
            itemHolder.itemImage.setVisibility(View.VISIBLE);
            imageRequest = Glide.with(context).load(R.drawable.noitemimage);
        } else {
            itemHolder.itemImage.setVisibility(View.VISIBLE);
            imageRequest = Glide
                    .with(context)
                    .load(itemData.get("ImageUrl"))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)));
        }
        // Loading into the view replaces any earlier Glide request on a recycled cell.
        imageRequest.into(itemHolder.itemImage);

        // Price
        if (TextUtils.isEmpty(itemData.get("Price"))) {
            itemHolder.priceText.setVisibility(View.GONE);
        } else {
            SharedPreferences sp = context.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            String currency = sp.getString("Currency", "$");
            if (itemData.get("Price").equalsIgnoreCase("0.00")) {
               itemHolder.priceText.setVisibility(View.GONE);
                LabelValueBinder.bind(new StringBuilder().append(currency), itemData.get("Price"), itemHolder.priceText);
            } else {
                itemHolder.priceText.setVisibility(View.VISIBLE);
                LabelValueBinder.bind(new StringBuilder().append(currency), itemData.get("Price"), itemHolder.priceText);
            }

        }

        // A new listener is made on each bind, capturing this row's map.
        itemHolder.itemView.setOnClickListener(new ItemClickListener(this, itemData));

        // Apply fonts and colours from saved styles
        String fontName;

        // Styles are read from preferences on every bind, so a change takes effect as cells are
        // rebound.
        SharedPreferences Details = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        String PageStylesBodyFont = Details.getString("PageStylesBodyFont", "");
        String PageStylesBodyTextColor = Details.getString("PageStylesBodyTextColor", "");

        // Same eight-font mapping as the popup; it applies to both the name and the price.
        if (!PageStylesBodyFont.equalsIgnoreCase("")) {
            Typeface tf = null;
            if ((PageStylesBodyFont.equalsIgnoreCase("Arial"))) {
                fontName = "fonts/arial.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Courier New"))) {
                fontName = "fonts/courier new.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Georgia"))) {
                fontName = "fonts/georgia regular.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Times New Roman"))) {
                fontName = "fonts/times new roman regular.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Trebuchet MS"))) {
                fontName = "fonts/Trebuchet MS.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Verdana"))) {
                fontName = "fonts/verdana regular.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Cambria"))) {
                fontName = "fonts/cambria.ttf";
            } else if ((PageStylesBodyFont.equalsIgnoreCase("Franklin Gothic Book"))) {
                fontName = "fonts/franklin gothic book.ttf";
            } else {
                fontName = null;
            }
            tf = fontName == null ? null : Typeface.createFromAsset(context.getAssets(), fontName);
            itemHolder.nameText.setTypeface(tf);
            itemHolder.priceText.setTypeface(tf);
        }
        if (!PageStylesBodyTextColor.equalsIgnoreCase("")) {
            itemHolder.nameText.setTextColor(Color.parseColor(PageStylesBodyTextColor));
            itemHolder.priceText.setTextColor(Color.parseColor(PageStylesBodyTextColor));
        }
        SharedPreferences MenuDetails = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int Length = MenuDetails.getInt("Length", 0);

        // The menu colour settings come after the body styles, so the price colour and font set
        // here override them.
        if (Length != 0) {

            String ItemPriceColor = MenuDetails.getString("ItemPriceColor", "");
            String ItemPriceFont = MenuDetails.getString("ItemPriceFont", "");
            String ItemDivideColor = MenuDetails.getString("ItemDivideColor", "");


            if (!ItemPriceColor.equalsIgnoreCase("")) {
                itemHolder.priceText.setTextColor(Color.parseColor(ItemPriceColor));
            }

            if (!ItemPriceFont.equalsIgnoreCase("")) {
                Typeface tf = null;
                // This price font list differs: it adds Quicksand and lacks Courier New, Verdana
                // and Cambria, which fall to null and the default typeface.
                if ((ItemPriceFont.equalsIgnoreCase("Quicksand"))) {
                    fontName = "fonts/quicksand.ttf";
                } else if ((ItemPriceFont.equalsIgnoreCase("Arial"))) {
                    fontName = "fonts/arial.ttf";
                } else if ((ItemPriceFont.equalsIgnoreCase("Georgia"))) {
                    fontName = "fonts/georgia regular.ttf";
                } else if ((ItemPriceFont.equalsIgnoreCase("Times New Roman"))) {
                    fontName = "fonts/times new roman regular.ttf";
                } else if ((ItemPriceFont.equalsIgnoreCase("Trebuchet MS"))) {
                    fontName = "fonts/Trebuchet MS.ttf";
                } else if ((ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book"))) {
                    fontName = "fonts/franklin gothic book.ttf";
                } else {
                    fontName = null;
                }
                tf = fontName == null ? null : Typeface.createFromAsset(context.getAssets(), fontName);
                itemHolder.priceText.setTypeface(tf);

            }

            // The divider is a ShapeFactory shape with a 2 px stroke in ItemDivideColor, set as
            // the cell's background.
            if (!ItemDivideColor.equalsIgnoreCase("")) {
                GradientDrawable shape = ShapeFactory.createShape(0);
                shape.setStroke(2, Color.parseColor(ItemDivideColor));
                itemHolder.mainLayout.setBackgroundDrawable(shape);
            }


        }


    }

    @Override
    public int getItemCount() {
        // Changes to menuItemsContainer need a notify call on this adapter before the grid shows
        // them.
        return menuItemsContainer.size();
    }

    /**
     * Asks for fine location through Dexter. On grant it sets the flag and checks the location
     * settings. On permanent denial it opens the app's system settings page. When a rationale is
     * due, the request just goes on.
     */
    public final void requestLocationPermission(Activity activity) {
        Dexter.withActivity(activity)
                .withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {

                        locationPermissionGranted = true;
                        // Success and failure listeners are registered against the activity, so
                        // they are dropped when it stops.
                        Task<LocationSettingsResponse> result = settingsClient.checkLocationSettings(settingsRequest);
                        result.addOnSuccessListener(context, new LocationSuccessListener(MenuItemsAdapter3.this));
                        result.addOnFailureListener(context, new LocationFailureListener(MenuItemsAdapter3.this));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        /* This method is called when user denies the permission request */
                        if (response.isPermanentlyDenied()) {
                            Intent intent = new Intent();

                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The intent is pointed at this app's package under the package
                            // scheme, with FLAG_ACTIVITY_NEW_TASK.
                            IntentUtils.setUriAndFlags("package", "caltaDex.BusinessApp.UI.AllStarBurgerCafe", null, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // The request continues without showing any rationale screen.
                        token.continuePermissionRequest();
                    }
                })
                .check();

    }

    /**
     * Looks up the name, price, image and outer layout once per cell, so onBindViewHolder can
     * reuse them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, priceText;
        public ImageView itemImage;
        public RelativeLayout mainLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.ItemName);
            priceText = (TextView) itemView.findViewById(R.id.Price);
            itemImage = (ImageView) itemView.findViewById(R.id.category_image);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.main_layout);
        }
    }

    /**
     * Checks a delivery address against the zone service. onPreExecute shows a HUD. doInBackground
     * posts the address and stores the zone, distance and fee fields. onPostExecute decides
     * whether delivery is possible, records the order details in OrderSession and closes the HUD.
     * It reads and writes the outer adapter's fields, such as alertDialog and addressLine2Input.
     */
    public class DeliveryCheckTask extends AsyncTask<Void, Void, Void> {
        public String orderStatus;
        public String line1, city, state, zip, locationId, minimumOrder, doorNo = null, landmark = null, addressAlias = null, addressId = null;
        public String line2;
        public com.kaopiz.kprogresshud.KProgressHUD progressDialog;
        public Activity activity;
        /**
         * Filled by doInBackground from the service reply; any of them stays null when its tag is
         * missing or the call fails.
         */
        public String zoneId, deliveryFee, mileageCharge, radius, totalDistance, minimumDistance;

        public HashMap<String, String> itemMap;

        /**
         * GETs the first-time-order promotion for locationId. If the first entry of
         * AreapromotionPermitcountList parses to a positive int, it goes on to fetchOrderStatus,
         * which may zero the delivery fee.
         */
        public final void checkFirstTimePromotion(final Activity ctx, final String locationId, final String userId, final String deliveryFee) {
            try {
                OrderSession.getCorrectedTime();
                String Url = ctx.getString(R.string.production_url)
                        + "Services/DeliveryZoneService.svc/json/DeliveryAreaPromotionValidation?APIKEY=YOUR_API_KEY&LocationId="
                        + locationId + "&AreaPromotionName=FirstTimeOrder";

                JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Url, null,
                        new Response.Listener() {

                            @Override
                            public void onResponse(Object response) {

                                JSONObject resultResponse = (JSONObject) response;

                                try {
                                    JSONArray result = resultResponse.getJSONArray("AreapromotionPermitcountList");

                                    if (result.length() != 0) {

                                        int permitCount = Integer.parseInt(result.getString(0));

                                        // Examples: "3" continues; "0", or an empty list, leaves
                                        // the fee alone.
                                        if (permitCount != 0 && permitCount > 0) {

                                            fetchOrderStatus(ctx, userId, deliveryFee);

                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },


                        new Response.ErrorListener() {

                            // Errors are ignored, and OrderSession.deliveryFee keeps whatever
                            // onPostExecute set.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });


                AppController.getInstance().addToRequestQueue(request);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Posts UserExistingOrderStatus for userId as XML and waits for the reply. Called from a
         * Volley listener, it runs on that listener's thread; the StrictMode line allows network
         * calls on the thread that runs it.
         */
        public void fetchOrderStatus(Activity activity, String userId, String deliveryFee) {
            try {
                XmlParser xmlParser = new XmlParser(13);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String url = activity.getResources().getString(R.string.production_url)
                        + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                String requestXml = "<GetOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                        "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Action>Deliverycheck</Action><GetAction>UserExistingOrderStatus</GetAction><UserId>" +
                        userId + "</UserId></GetOrderRequest>";

                StringEntity entity = null;
                entity = new StringEntity(requestXml, "UTF-8");
                entity.setContentType("text/xml");
                HttpPost httpPost = new HttpPost(url);

                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");

                httpPost.setEntity(entity);
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                HttpResponse websvcResponse = httpClient.execute(httpPost);
                String responseStr = EntityUtils.toString(websvcResponse.getEntity());
                Document xmlDoc = xmlParser.parseXml(responseStr);
                Element root = xmlDoc.getDocumentElement();
                NodeList LocationServiceParamsNodelist = root.getElementsByTagName("UserOrderStatus");

                for (int i = 0; i < LocationServiceParamsNodelist.getLength(); i++) {
                    Element myLocContainer = (Element) LocationServiceParamsNodelist.item(i);

                    // When there are several UserOrderStatus elements, the last one decides
                    // orderStatus.
                    orderStatus = xmlParser.getValue(myLocContainer, "a:boolean");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // "true" keeps the passed delivery fee; "false" sets it to "0.00"; null or any other
            // text leaves OrderSession.deliveryFee unchanged.
            if (orderStatus != null) {
                if (orderStatus.equalsIgnoreCase("true")) {
                    OrderSession.deliveryFee = deliveryFee;


                } else if (orderStatus.equalsIgnoreCase("false")) {

                    OrderSession.getCorrectedTime();
                    OrderSession.deliveryFee = "0.00";


                }
            }
        }

        /**
         * Stores the address parts, location, tapped item map and activity; line2 is the value
         * sent to the service.
         */
        public DeliveryCheckTask(String line1, String city, String state, String zip, String locationId, HashMap<String, String> itemMap, Activity activity, String doorNo, String landmark, String line2) {
            this.line1 = line1;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.locationId = locationId;
            this.itemMap = itemMap;
            this.activity = activity;

            this.line2 = line2;

        }

        // Escapes text placed inside XML elements; null stays null
        private String xmlText(String value) {
            // Escapes markup characters so the address keeps the XML well-formed: "A & B" becomes
            // "A &amp; B". A null value returns null, and concatenation then writes the text null.
            return value == null ? null : TextUtils.htmlEncode(value);
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                XmlParser xmlParser = new XmlParser(13);
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String url = activity.getResources().getString(R.string.production_url)
                        + "Services/DeliveryZoneService.svc/json/GetXml?APIKEY=YOUR_API_KEY";
                String requestXml = "<GetDeliveryZoneRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'><Address><City>"
                        + xmlText(city) + "</City><Line1>" + xmlText(line1) + "</Line1><Line2>" + xmlText(line2) + "</Line2><State>" + xmlText(state) + "</State><Zip>"
                        + xmlText(zip) + "</Zip></Address><GetAction>CheckRestaurantDelivery</GetAction><LocationId>" + xmlText(locationId) + "</LocationId></GetDeliveryZoneRequest>";

                StringEntity entity = new StringEntity(requestXml, "UTF-8");
                entity.setContentType("text/xml");
                HttpPost httpPost = new HttpPost(url);

                httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");

                httpPost.setEntity(entity);
                HttpResponse websvcResponse = httpClient.execute(httpPost);
                String responseStr = EntityUtils.toString(websvcResponse.getEntity());
                Document xmlDoc = xmlParser.parseXml(responseStr);
                Element root = xmlDoc.getDocumentElement();
                // ZoneId, MinimumDistance and TotalDistance are read straight from the root
                // element.
                zoneId = xmlParser.getValue(root, "ZoneId");
                minimumDistance = xmlParser.getValue(root, "MinimumDistance");
                totalDistance = xmlParser.getValue(root, "TotalDistance");

                NodeList GetAllSetingsListbyDriversZonesNodelist = root.getElementsByTagName("GetAllSetingsListbyDriversZones");
                for (int i = 0; i < GetAllSetingsListbyDriversZonesNodelist.getLength(); i++) {
                    Element idContainer = (Element) GetAllSetingsListbyDriversZonesNodelist.item(i);
                    NodeList driversZonesSettingsList = idContainer.getChildNodes();

                    // An empty settings element clears the four fee fields. Otherwise each child
                    // node is cast to Element and read in turn, so the last child's values win.
                    if (driversZonesSettingsList.getLength() == 0) {
                        deliveryFee = null;
                        mileageCharge = null;
                        radius = null;
                        minimumOrder = null;
                    } else {

                        for (int j = 0; j < driversZonesSettingsList.getLength(); j++) {
                            Element myLocContainer = (Element) driversZonesSettingsList.item(j);
                            deliveryFee = xmlParser.getValue(myLocContainer, "DeliveryFee");
                            mileageCharge = xmlParser.getValue(myLocContainer, "MileageCharge");
                            radius = xmlParser.getValue(myLocContainer, "Radius");
                            minimumOrder = xmlParser.getValue(myLocContainer, "MinimumOrder");


                        }

                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, which leaves zoneId null unless it was read first;
                // onPostExecute then shows the refusal alert.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            com.kaopiz.kprogresshud.KProgressHUD hud = ProgressHudFactory.createProgressHud(activity, 1);
            hud.setAnimationSpeed(2);
            HudUtils.show(hud, false, 0.5F);
            progressDialog = hud;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (zoneId != null) {

                if (!zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee == null) {
                    showOrderTypeDialog = true;
                    deliveryEnabled = true;
                    // The alert, the item screen and the dialog dismissal come first; the
                    // OrderSession state is set afterwards in the same call.
                    AlertHelper.showAlert(activity, MessageBuilder.build(new StringBuilder("Good news. The selected restaurant delivers to "), line1, " Location."), bodyFont);
                    openItemDetails(MenuItemsAdapter3.this, itemMap);
                    alertDialog.dismiss();
                    // Marks the order type as Delivery both in preferences and as "1" in
                    // OrderSession.
                    PreferenceSaver.save(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    OrderSession.orderType = "1";
                    OrderSession.addressLine1 = line1 ;
                    if (FieldValidator.textLength(addressLine2Input) != 0) {
                        OrderSession.addressLine2 = addressLine2Input.getText().toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city ;
                    OrderSession.state = state ;
                    OrderSession.zipCode = zip ;
                    OrderSession.zoneId = zoneId;

                    // The address is saved so it can be offered again;
                    // PreferenceWriter.saveStringPairs takes the editor with the ZIPCODE and VALUE
                    // pairs.
                    SharedPreferences.Editor detailsEditor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    detailsEditor.putString("LINE1", OrderSession.addressLine1);
                    detailsEditor.putString("LINE2", OrderSession.addressLine2);
                    detailsEditor.putString("CITY", OrderSession.city);
                    detailsEditor.putString("STATE", OrderSession.state);
                    PreferenceWriter.saveStringPairs(detailsEditor, "ZIPCODE", OrderSession.zipCode, "VALUE", "true");

                    try {
                        String Url = activity.getString(R.string.production_url)
                                + "Services/DeliveryZoneService.svc/json/GetZoneDetailsByZoneId?APIKEY=YOUR_API_KEY";

                        // The zone id is sent to GetZoneDetailsByZoneId, and both of its listeners
                        // receive this task.
                        JSONObject jsonObject = new JSONObject("{\"ZoneId\":\"" + zoneId + "\"}");
                        JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST, Url, jsonObject,
                                new DeliveryZonesSuccessListener(this),
                                new DeliveryZonesErrorListener(this)
                        );
                        AppController.getInstance().addToRequestQueue(request1);
                    } catch (Exception e) {
                    }


                } else if (zoneId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000") && deliveryFee != null) {
                    showOrderTypeDialog = true;
                    deliveryEnabled = true;
                    AlertHelper.showAlert(activity, MessageBuilder.build(new StringBuilder("Good news. The selected restaurant delivers to "), line1, " Location."), bodyFont);
                    openItemDetails(MenuItemsAdapter3.this, itemMap);
                    alertDialog.dismiss();
                    PreferenceSaver.save(activity, "ORDERTYPE", 0, "ORDERTYPE", "Delivery");
                    OrderSession.orderType = "1" ;
                    OrderSession.addressLine1 = line1 ;
                    if (FieldValidator.textLength(addressLine2Input) != 0) {
                        OrderSession.addressLine2 = addressLine2Input.getText().toString();
                    } else {
                        OrderSession.addressLine2 = "";
                    }
                    OrderSession.city = city ;
                    OrderSession.state = state ;
                    OrderSession.zipCode = zip ;
                    OrderSession.zoneId = zoneId;


                    SharedPreferences.Editor detailsEditor = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE).edit();
                    detailsEditor.putString("LINE1", OrderSession.addressLine1);
                    detailsEditor.putString("LINE2", OrderSession.addressLine2);
                    detailsEditor.putString("CITY", OrderSession.city);
                    detailsEditor.putString("STATE", OrderSession.state);
                    detailsEditor.putString("ZIPCODE", OrderSession.zipCode);
                    detailsEditor.putString("VALUE", "true");
                    // commit writes the values synchronously, on the UI thread.
                    detailsEditor.commit();

                    // The mileage fee is derived only when both radius and mileage charge parse;
                    // otherwise OrderSession.mileageFee stays null.
                    Double mileageCharge_Double = null, totalMiles_Double = null, totalDeliveryFee = null;

                    final DecimalFormat formatter = DecimalFormats.createDecimalFormat("0.00", 2);
                    if (radius != null && !radius.equalsIgnoreCase("")) {
                        totalMiles_Double = NumberParser.parse(radius, formatter);
                    }
                    if (mileageCharge != null && !mileageCharge.equalsIgnoreCase("")) {
                        mileageCharge_Double = NumberParser.parse(mileageCharge, formatter);
                    }

                    if (totalMiles_Double != null && mileageCharge_Double != null) {
                        // MoneyCalc.multiplyFormatted takes the parsed mileage charge, the radius
                        // and the formatter.
                        totalDeliveryFee = MoneyCalc.multiplyFormatted(mileageCharge_Double, totalMiles_Double, formatter);
                    }
                    formatter.setMaximumFractionDigits(2);
                    OrderSession.deliveryFee = deliveryFee;
                    // The radius is stored from the raw string reformatted, with at most two
                    // fraction digits.
                    OrderSession.radius = totalMiles_Double == null ? null : formatter.format(Double.parseDouble(radius));
                    OrderSession.mileageFee = totalDeliveryFee == null ? null : String.valueOf(formatter.format(totalDeliveryFee));

                    // A missing, empty or non-positive TotalDistance gives a default delivery time
                    // of "30".
                    if (totalDistance == null || totalDistance.equalsIgnoreCase("") || Double.parseDouble(totalDistance) <= 0) {
                        OrderSession.deliveryTime = "30";
                    } else {
                        // Calculate more precise delivery time
                        try {
                            XmlParser xmlParser = new XmlParser(13);
                            String resourceUrl = activity.getString(R.string.production_url)
                                    + "Services/RestaurantAppService.svc/json/OrdersSettingsbyLocationId?APIKEY=YOUR_API_KEY";

                            DefaultHttpClient httpClient = new DefaultHttpClient();
                            String requestXml = "<GetRestaurantAppRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' " +
                                    "xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><LocationId>" + locationId + "</LocationId></GetRestaurantAppRequest>";

                            HttpPost httpPost = new HttpPost(resourceUrl);

                            StringEntity entity = new StringEntity(requestXml, "UTF-8");
                            entity.setContentType("text/xml");

                            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");

                            httpPost.setEntity(entity);
                            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                            HttpResponse websvcResponse = httpClient.execute(httpPost);
                            String responseStr = EntityUtils.toString(websvcResponse.getEntity());
                            Document xmlDoc = xmlParser.parseXml(responseStr);
                            String additionalDeliveryTime = null;
                            Element root = xmlDoc.getDocumentElement();
                            NodeList AlertNodelist = root.getElementsByTagName("OrdersSettingsListByAppId");
                            // When there are several settings entries, the last one's
                            // AdditionalDeliveryTime is used.
                            for (int i = 0; i < AlertNodelist.getLength(); i++) {
                                Element idContainer = (Element) AlertNodelist.item(i);
                                NodeList OrderList = idContainer.getChildNodes();
                                if (OrderList.getLength() == 0) {
                                    additionalDeliveryTime = null;
                                } else {

                                    for (int j = 0; j < OrderList.getLength(); j++) {
                                        Element locationIdContainer = (Element) OrderList.item(j);
                                        additionalDeliveryTime = xmlParser.getValue(locationIdContainer, "AdditionalDeliveryTime");
                                    }
                                }
                            }

                            // Example: a TotalDistance of "3.5" and an AdditionalDeliveryTime of
                            // "7" give 24.5, which Math.round makes 25, stored as "25". If the
                            // value is missing or not positive, the time is "30"; if an exception
                            // is thrown, the catch leaves deliveryTime as it was.
                            if (additionalDeliveryTime == null || additionalDeliveryTime.equalsIgnoreCase("") || Double.parseDouble(additionalDeliveryTime) <= 0) {
                                OrderSession.deliveryTime = "30";
                            } else {
                                Double deliveryTime = (Double.parseDouble(totalDistance) * Double.parseDouble(additionalDeliveryTime));
                                long deliverytime = Math.round(deliveryTime);
                                OrderSession.deliveryTime = String.valueOf(deliverytime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A missing minimum order is stored as "0", so the later checks get a number.
                    if (minimumOrder == null || minimumOrder.equalsIgnoreCase("")) {
                        // Set zero (as there's no minimum order)
                        OrderSession.minimumOrder = "0";
                    } else {
                        // Set minimum order from the server
                        OrderSession.minimumOrder = minimumOrder;
                    }

                    // Any previous extra amount is reset for this delivery.
                    OrderSession.extraAmount = "0";

                    // Reads the outer adapter's userId; a null id skips the promotion check, so
                    // the fee above stands.
                    String userId = MenuItemsAdapter3.this.userId;
                    if (userId != null) {
                        checkFirstTimePromotion(activity, locationId, userId, deliveryFee);
                    }

                } else {
                    // The message includes minimumDistance as read from the reply.
                    AlertHelper.showAlert(activity, MessageBuilder.build(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance, " distance from the restaurant. Call us if you believe your location is closer."), bodyFont);
                }
            } else {
                AlertHelper.showAlert(activity, MessageBuilder.build(new StringBuilder().append("We are unable to deliver beyond "), minimumDistance, " distance from the restaurant. Call us if you believe your location is closer."), bodyFont);
            }

            // Closes the HUD shown in onPreExecute, after any alert has been shown.
            progressDialog.dismiss();
        }

    }

}
