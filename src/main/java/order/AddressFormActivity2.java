package order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.menu.OrderTypeAdapter;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.model.OrderOption;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.order.LocationAccuracyChecker;
import app.order.CountrySpinnerCallback;
import app.order.LocationRequestHelper;
import app.order.ShippingZoneCallback2;
import app.order.ProgressDialogHelper;
import app.order.ShippingZoneCallback;
import app.order.AddressListCallback;
import app.order.HudDismissCallback;
import app.order2.LocationRunnable;
import app.order.LocationUtils;
import app.order.OrderSession;

// Expandable list adapter behind the delivery address form: sets up location updates and loads
// saved addresses, countries, states, shipping prices and order types from the server.
public class AddressFormActivity2 extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    public String selectedOrderType, deliveryState;
    public String line1, city, city2, apartment, userId, firstName, totalDistance, deliveryNote, contactNumber, altContact, companyName, appId, appName, bgColor, addressLine1, addressLine2, dialogTitle;

    public AlertDialog orderTypeDialog;
    public com.google.android.gms.location.FusedLocationProviderClient addressLookup;
    public com.google.android.gms.location.SettingsClient apiService;
    public com.google.android.gms.location.LocationCallback addressRequest;
    public Boolean isLookupEnabled;
    public LocationRequest locationRequest;
    public com.google.android.gms.location.LocationSettingsRequest apiRequest;

    public final FoodOrdering activity;
    public String deliveryFee;

    public String deliveryArea;
    public String addressId;
    public List<HashMap<String, String>> addressList = new ArrayList<HashMap<String, String>>();

    public HashMap<String, String> currentItem = new HashMap<String, String>();

    public String fontPath;

    public Typeface boldTypeface;

    public AlertDialog.Builder orderTypeDialogBuilder;

    public static final int DEFAULT_FLAG = 0x00000000;
    public long lastClickTime = 0;

    public RelativeLayout layout;
    public Spinner orderTypeSpinner, shippingCountrySpinner, shippingStateSpinner, savedAddressSpinner;

    public EditText addressLine2Field, cityField, stateField, zipField, searchField, shippingCityField, shippingZipField;

    public CustomAutoCompleteTextView addressAutoComplete;
    public Button checkAddressButton;
    public ImageView closeAlertButton, searchAddressButton;

    public Location lastLocation;

    public ArrayList<String> countryNames, stateNames;

    public String selectedCountry;

    public ArrayList<String> countryList = new ArrayList<String>(), stateList = new ArrayList<String>();

    public boolean isFirstLoad = true;

    public String selectedState = null, selectedCity = null;

    public List<HashMap<String, String>> firstRows, secondRows, thirdRows, fourthRows, fifthRows, sixthRows, seventhRows, eighthRows, ninthRows, tenthRows, eleventhRows, twelfthRows, thirteenthRows, fourteenthRows, fifteenthRows, sixteenthRows, seventeenthRows, eighteenthRows, nineteenthRows, twentiethRows, twentyFirstRows, twentySecondRows, twentyThirdRows, twentyFourthRows, twentyFifthRows, twentySixthRows, twentySeventhRows, twentyEighthRows, twentyNinthRows, thirtiethRows, thirtyFirstRows;

    /**
     * Copies the delivery, contact and branding values into fields, then sets up location updates.
     * The city, state, fontPath and boldTypeface arguments are not stored.
     */
    public AddressFormActivity2(FoodOrdering activity, List<HashMap<String, String>> addressList, HashMap<String, String> currentItem, String line1, String city, String city2, String apartment, String userId, String firstName, String totalDistance, String deliveryNote, String contactNumber, String altContact, String companyName, String appId, String appName, String deliveryArea, String deliveryFee, String addressId, String bgColor, String addressLine1, String fontPath, String boldTypeface, String addressLine2, String dialogTitle, String state, String deliveryState) {
        this.activity = activity;
        this.addressList = addressList;
        this.currentItem = currentItem;
        this.line1 = line1;
        this.city = city;
        this.city2 = city2;
        this.apartment = apartment;
        this.userId = userId;
        this.firstName = firstName;
        this.totalDistance = totalDistance;
        this.deliveryNote = deliveryNote;
        this.contactNumber = contactNumber;
        this.altContact = altContact;
        this.companyName = companyName;
        this.appId = appId;
        this.appName = appName;
        this.deliveryArea = deliveryArea;
        this.deliveryFee = deliveryFee;
        this.addressId = addressId;
        this.bgColor = bgColor;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.dialogTitle = dialogTitle;
        this.deliveryState = deliveryState;
        LayoutInflater infalInflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Context applicationContext = activity.getApplicationContext();

        Map<String, byte[]> imageMemoryCache = Collections.synchronizedMap(new WeakHashMap<String, byte[]>());


        ExecutorService executorService = Executors.newFixedThreadPool(5);

        Api<Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        this.addressLookup = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
        com.google.android.gms.location.SettingsClient service2 = com.google.android.gms.location.LocationServices.getSettingsClient(activity);
        this.apiService = service2;
        AddressLocationCallback locationCallback = new AddressLocationCallback(this);
        this.addressRequest = locationCallback;
        // The lookup flag starts false on every construction, regardless of any earlier state.
        Boolean isLookupEnabled = false;
        this.isLookupEnabled = isLookupEnabled;
        // Requests use an interval of 10000 ms and a fastest interval of 5000 ms. These are set
        // before the request is copied into the list passed to the LocationSettingsRequest builder.
        LocationRequest request = new LocationRequest();
        this.locationRequest = request;
        request.setInterval(10000);
        this.locationRequest.setFastestInterval(5000);
        // The request is added again after applyPriority has run, so the list may hold it twice.
        // It is only added when it is not null.
        ArrayList requests = LocationRequestHelper.applyPriority(this.locationRequest, 100);
        LocationRequest request1 = this.locationRequest;
        if (request1 != null) {
            requests.add(request1);
        }
        this.apiRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
    }

    /**
     * Fills the saved-address spinner for a logged-in user. With no userId the address section is
     * hidden and the saved address in OrderSession is cleared.
     */
    public static void loadSavedAddresses(AddressFormActivity2 component, FoodOrdering activity) {
        if (component.userId != null) {
            final KProgressHUD progressDialog = new KProgressHUD(activity);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setAnimationSpeed(2);
            ProgressHudUtils.show(progressDialog, false, 0.5f);
            component.layout.setVisibility(View.VISIBLE);
            component.countryList.clear();
            component.stateList.clear();
            // The list is cleared and re-seeded with the header row each time, so repeated calls
            // do not pile up duplicate entries.
            component.stateList.add("-My Saved Address-");
            try {
                String productionUrl = activity.getString(R.string.production_url);
                OrderSession.prepare();
                String url = productionUrl + "Services/UserService.svc" + "/json/" + "GetUserAllAddressesByUserId?APIKEY=" + "YOUR_API_KEY";
                // The JSON body is built by string concatenation. A userId containing a quote or
                // backslash makes the JSONObject constructor throw, which the catch turns into a
                // dismissed HUD.
                JSONObject jsonBody = new JSONObject("{" + "\"" + "UserId" + "\":\"" + component.userId + "\"" + "}");
                com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1, url, jsonBody, new AddressListCallback(component, progressDialog, activity), new AddressErrorCallback(component, progressDialog));
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            component.layout.setVisibility(View.GONE);
            OrderSession.savedAddress = null;
        }
    }

    /**
     * Requests the country list for a location with Action=Country and an empty Country value.
     * countryNames is replaced with a new list before the HUD is built on it.
     */
    public static void loadCountries(AddressFormActivity2 component, String locationId, Activity activity, Spinner spinner) {
        component.countryNames = new ArrayList<String>();
        KProgressHUD hud = ProgressHudBuilder.create(component.countryNames, "Select Country", activity, 1);
        hud.setAnimationSpeed(2);
        ProgressHudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.prepare();
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "GetShippingAddress?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&Country=&Action=Country";
            com.android.volley.toolbox.JsonObjectRequest postRequest = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new CountrySpinnerCallback(component, hud, activity, spinner), new CountryErrorCallback(component, hud));
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while lastLocation is null, so it is safe to call before the first location
     * update arrives.
     */
    public static void checkLocationAccuracy(AddressFormActivity2 component) {
        if (component.lastLocation != null) {
            // Posts to the UI thread when the last location has a latitude or is not accurate.
            // Nothing happens when no location has been received yet.
            if (!LocationUtils.hasNoLatitude(component.lastLocation) || !LocationAccuracyChecker.isAccurate(component.lastLocation)) {
                component.activity.runOnUiThread(new LocationRunnable(component));
            }
        }
    }

    /**
     * Queues a GET for city-based shipping prices for one country and state. The remaining
     * arguments pass through unchanged to ShippingZoneCallback.
     */
    public static void loadCityShippingRates(AddressFormActivity2 component, Activity activity, String locationId, String country, String state, AlertDialog alertDialog, int cityIndex, String city, String zipCode, String orderType) {
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.prepare();
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "ShippingpricesBasedonCity?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&Country=" + country + "&State=" + state;
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new ShippingZoneCallback(component, hud, city, country, state, zipCode, orderType, activity, cityIndex, alertDialog), new HudDismissCallback(component, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Requests the states for one country. stateNames is replaced before the HUD uses it, so
     * results from an earlier country are not kept.
     */
    public static void loadStates(AddressFormActivity2 component, String locationId, Activity activity, Spinner spinner, String country) {
        component.stateNames = new ArrayList<String>();
        KProgressHUD hud = ProgressHudBuilder.create(component.stateNames, "Select State", activity, 1);
        hud.setAnimationSpeed(2);
        ProgressHudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.prepare();
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "ShippingCountrysAndStates?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&CountryName=" + country;
            com.android.volley.toolbox.JsonObjectRequest postRequest = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new StateSpinnerCallback(component, hud, activity, spinner), new StateErrorCallback(component, hud));
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as loadCityShippingRates, but hands the extra status argument to
     * ShippingZoneCallback2 and uses a different error callback.
     */
    public static void loadCityShippingRatesWithTax(AddressFormActivity2 component, Activity activity, String locationId, String country, String state, AlertDialog alertDialog, int status, int cityItem, String city, String zipCode, String orderType) {
        KProgressHUD hud = new KProgressHUD(activity);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudUtils.show(hud, false, 0.5f);
        try {
            String productionUrl = activity.getString(R.string.production_url);
            OrderSession.prepare();
            String url = productionUrl + "Services/ShippingService.svc" + "/json/" + "ShippingpricesBasedonCity?APIKEY=" + "YOUR_API_KEY&LocationId=" + locationId + "&Country=" + country + "&State=" + state;
            com.android.volley.toolbox.JsonObjectRequest ttrequest = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new ShippingZoneCallback2(component, hud, city, country, state, zipCode, orderType, activity, status, cityItem, alertDialog), new ShippingErrorCallback(component, hud));
            AppController.getInstance().addToRequestQueue(ttrequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Loads the location's order types into the given spinner. Position 0 is always "-Select Order
     * Type-", and the spinner is pre-selected on "Delivery" when that was the saved menu order
     * type.
     */
    public final void loadOrderTypes(String locationId, final Spinner orderTypeSpinner2, final Activity activity2) {
        // The HUD is final so the anonymous listeners below can dismiss it. Every path, whether
        // success, empty result, parse error, network error or a failure while building the
        // request, closes it.
        final KProgressHUD hud = ProgressHudFactory.createProgressHud(activity2, 1);
        hud.setAnimationSpeed(2);
        final List<OrderOption> orderTypes = ProgressDialogHelper.configureAndShow(hud, false, 0.5f);

        OrderOption selectType = new OrderOption();
        selectType.name = "-Select Order Type-";
        // An all-zero id marks the placeholder row, so it can be told apart from real order types,
        // which take their ids from the server.
        selectType.id = "00000000-0000-0000-0000-000000000000";
        // The placeholder is inserted at index 0 before the request is sent, so every later index
        // into orderTypes is shifted by one.
        orderTypes.add(0, selectType);

        try {
            String productionUrl = activity2.getString(R.string.production_url);
            OrderSession.prepare();
            String url = productionUrl + "Services/RestaurantAppService.svc" + "/json/" + "GetAdvancedPickupSettingsByLocationId?APIKEY=" + "YOUR_API_KEY";
            JSONObject jsonBody = new JSONObject("{" +
                    "\"" + "LocationId" + "\":" + "\"" + locationId + "\"," +
                    "\"" + "Action" + "\":\"" + "GetAllOrderTypes" + "\"" + "}");

            com.android.volley.Response.Listener listener = new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject = (JSONObject) response;
                    JSONArray jsonArray = null;

                    try {
                        jsonArray = jsonObject.getJSONArray("PickUpAdvancedSettingsByLocationId");

                        // An empty array still installs an adapter holding only the placeholder,
                        // so the spinner is never left without an adapter after a successful
                        // response.
                        if (jsonArray.length() != 0) {
                            // The HUD is dismissed before the loop, so a JSONException thrown
                            // while reading an entry still reaches the catch below with the HUD
                            // already closed.
                            hud.dismiss();
                            int index = 0;

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);

                                OrderOption optionItem = new OrderOption();
                                // A missing or empty "CustomOrderTypeName" becomes "", so the
                                // option is still added, with a blank name that never matches
                                // "Delivery".
                                String orderType = object2.has("CustomOrderTypeName") && !TextUtils.isEmpty(object2.getString("CustomOrderTypeName")) ? object2.getString("CustomOrderTypeName") : "";

                                optionItem.name = orderType;

                                String orderTypeId = object2.has("Id") && !TextUtils.isEmpty(object2.getString("Id")) ? object2.getString("Id") : "";

                                optionItem.id = orderTypeId;
                                // Shifts each server entry one slot to the right, so spinner
                                // position i + 1 holds server entry i and position 0 stays the
                                // placeholder. A list of three types gives positions 1, 2 and 3.
                                orderTypes.add(i + 1, optionItem);

                                // Remember the spinner position of the last "Delivery" entry
                                if (orderType.equalsIgnoreCase("Delivery")) {
                                    // If no entry is named "Delivery", index stays 0 and the later
                                    // setSelection picks the placeholder. If several are, the last
                                    // one wins.
                                    index = i + 1;
                                }
                            }

                            OrderTypeAdapter adapter = new OrderTypeAdapter(activity2, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypes);
                            orderTypeSpinner2.setAdapter(adapter);
                            // The stored preference is read through the adapter's own activity
                            // field, not through activity2. The two can be different objects.
                            String orderTypePref = activity.getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");

                            // The saved preference only pre-selects the delivery entry. Any other
                            // stored order type leaves the spinner on its default position.
                            if (!TextUtils.isEmpty(orderTypePref) && orderTypePref.equalsIgnoreCase("Delivery")) {
                                orderTypeSpinner2.setSelection(index);
                            }
                        } else {
                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                            OrderTypeAdapter adapter = new OrderTypeAdapter(activity2, R.layout.custom_ordertypes_listitems, caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypes);
                            orderTypeSpinner2.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            };

            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            };

            // The first argument is 1 here and in loadSavedAddresses, where a JSON body is sent.
            // It is 0 for the body-less shipping and state lookups.
            com.android.volley.toolbox.JsonObjectRequest postRequest = new com.android.volley.toolbox.JsonObjectRequest(1, url, jsonBody, listener, errorListener);
            AppController.getInstance().addToRequestQueue(postRequest);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

}
