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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.LocationRequest;

import app.menu.OrderTypeAdapter;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CustomAutoCompleteTextView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import model.OrderType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import helpers.LongitudeCheck;
import helpers.LatitudeCheck;
import app.order.OrderSession;

/**
 * Expandable-list adapter that also handles group and child clicks. It holds the address-form
 * widgets, the lists fetched from the server, and the location setup used to fill in an address.
 */
public class AddressFormActivity extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback {

    public static final int DEFAULT_INDEX;
    public final FoodOrderingLonestar activity;
    public Typeface typeface;
    public Location lastLocation;
    public com.google.android.gms.location.FusedLocationProviderClient addressResolver;
    public com.google.android.gms.location.LocationCallback addressRequest;
    public com.google.android.gms.location.SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public com.google.android.gms.location.LocationSettingsRequest locationSettingsRequest;
    public Boolean isCheckingAddress;
    public String addressLine1Value, addressLine2Value, deliveryAddress;
    public boolean popupEnabled = true;
    public String selectedState = null;
    public AlertDialog alertDialog;
    public AlertDialog.Builder builder;
    public String selectedCity = null;
    public ImageView ivClose, ivSearch;
    public RelativeLayout rLayout;
    public CustomAutoCompleteTextView autoCompleteTextView;
    public EditText addressLine2, cityEditField, stateEditField, zipEditField, companyEditField, phoneEditField, emailEditField;
    public ArrayList<String> countryName;
    public ArrayList<String> stateName;
    public ArrayList<String> cityName = new ArrayList<>();
    public ArrayList<String> AddressName = new ArrayList<>();
    public Spinner countrySpinner, stateSpinner, savedUserAddressSpinner, orderTypeSpinner;
    public Button btnClick;

    public List<HashMap<String, String>> cartItems;
    public List<HashMap<String, String>> myItems;
    public List<HashMap<String, String>> favoriteItems;
    public List<HashMap<String, String>> recentOrders;
    public List<HashMap<String, String>> savedAddresses;
    public List<HashMap<String, String>> countries;
    public List<HashMap<String, String>> states;
    public List<HashMap<String, String>> cities;
    public List<HashMap<String, String>> orderTypes;
    public List<HashMap<String, String>> pickupTimes;
    public List<HashMap<String, String>> deliveryTimes;
    public List<HashMap<String, String>> tipOptions;
    public List<HashMap<String, String>> coupons;
    public List<HashMap<String, String>> rewards;
    public List<HashMap<String, String>> paymentMethods;
    public List<HashMap<String, String>> modifiers;
    public List<HashMap<String, String>> modifierOptions;
    public List<HashMap<String, String>> sizes;
    public List<HashMap<String, String>> toppings;
    public List<HashMap<String, String>> sides;
    public List<HashMap<String, String>> drinks;
    public List<HashMap<String, String>> desserts;
    public List<HashMap<String, String>> specials;
    public List<HashMap<String, String>> categories;
    public List<HashMap<String, String>> subCategories;
    public List<HashMap<String, String>> menuItems;
    public List<HashMap<String, String>> priceList;
    public List<HashMap<String, String>> taxes;
    public List<HashMap<String, String>> discounts;
    public List<HashMap<String, String>> locations;
    public List<HashMap<String, String>> shippingPrices;
    public List<HashMap<String, String>> items = new ArrayList<>();
    public HashMap<String, String> itemDetails = new HashMap<>();
    public String addressCity, scCode, deliveryFee, employeeName, employeeMailId, minimumOrderValue, company, phoneNo, lastName, apartment, activityName, categoryDescription, appId, appName, currentOrderType, defaultOrderType, additionalTime, representative, deliveryCharge, pickUpLabel, email;
    public long mLastClickTime = 0L;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Holds the views of one group row so they can be reused without repeated lookups.
     */
    public static class ExpandableRowHolder {
        public TextView itemName;
        public TextView itemPrice;
        public ImageView arrow;
        public RelativeLayout mmbackground;
        public LinearLayout itemContainer;
    }


    /**
     * Holds the views of one child row for reuse.
     */
    public static class ChildViewHolder {
        public RelativeLayout myItemsMmMemue;
        public ImageView myItemsImage;
        public ImageView gfImage;
        public TableLayout sprintbar;
        public TextView itemDescription;
        public TextView gf;
        public TextView itemRewardPrice;
        public TextView spice;
        public TextView editOrder;
        public TextView deleteOrder;
        public ImageView addToMyItems;
        public ImageView myItemsDone;
        public ImageView editImage;
        public ImageView deleteImage;
        public ImageView specialImage;
        public TextView myItemsName;
        public TextView myItemsDate;
        public TextView myItemsItemNumber;
        public TextView itemPrice;
        public TextView itemSpecial;
        public TextView m_description;
        public TextView categoryDescription;
        public View separator;
    }

    /**
     * Most arguments are stored as they are. Some, such as bgColor, deliverLabel and homeLabel,
     * are accepted but not kept in any field.
     */
    public AddressFormActivity(FoodOrderingLonestar activity1, List<HashMap<String, String>> items, HashMap<String, String> itemDetails, String addressCity, String scCode, String deliveryFee, String employeeName, String employeeMailId, String minimumOrderValue, String company, String phoneNo, String lastName, String apartment, String activityName,
                               String categoryDescription, String appId, String appName, String currentOrderType, String defaultOrderType, String additionalTime, String representative, String bgColor, String deliverLabel, String deliveryCharge, String pickUpLabel,
                               String homeLabel, String email) {


        activity = activity1;
        this.items = items;
        this.itemDetails = itemDetails;
        this.addressCity = addressCity;
        this.scCode = scCode;
        this.deliveryFee = deliveryFee;
        this.employeeName = employeeName;
        this.employeeMailId = employeeMailId;
        this.minimumOrderValue = minimumOrderValue;
        this.company = company;
        this.phoneNo = phoneNo;
        this.lastName = lastName;
        this.apartment = apartment;
        this.activityName = activityName;
        this.categoryDescription = categoryDescription;
        this.appId = appId;
        this.appName = appName;
        this.currentOrderType = currentOrderType;
        this.defaultOrderType = defaultOrderType;
        this.additionalTime = additionalTime;
        this.representative = representative;
        this.deliveryCharge = deliveryCharge;
        this.pickUpLabel = pickUpLabel;
        this.email = email;


        LayoutInflater li = (LayoutInflater) activity1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Context context = activity1.getApplicationContext();

        Collections.synchronizedMap(new WeakHashMap<>());
        Executors.newFixedThreadPool(5);
        Api<Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;

        addressResolver = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity1);
        settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(activity1);
        addressRequest = new AddressLocationCallback(this);

        // Starts with no address check in progress.
        isCheckingAddress = false;
        locationRequest = new LocationRequest();

        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);

        ArrayList<LocationRequest> requests = LocationRequestBuilder.applyPriority(locationRequest, LocationRequest.PRIORITY_HIGH_ACCURACY);

        if (locationRequest != null) {
            requests.add(locationRequest);
        }
        // The settings request is built from the list returned by the priority helper plus the
        // location request itself.
        locationSettingsRequest = new com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();

    }

    // Fills the saved-address list for a signed-in user, or hides the section otherwise.
    public static void loadSavedAddresses(AddressFormActivity adapter, FoodOrderingLonestar lonestar) {
        // A null employeeMailId is taken to mean no signed-in user.
        if (adapter.employeeMailId != null) {
            com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(lonestar);
            hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
            hud.setAnimationSpeed(2);
            ProgressHudHelper.show(hud, false, 0.5F);
            adapter.rLayout.setVisibility(View.VISIBLE);
            // Both lists are cleared before the request, so a repeated call does not append
            // duplicates.
            adapter.cityName.clear();
            adapter.AddressName.clear();
            // The prompt goes in first, so position 0 of the saved-address list is never a real
            // address.
            adapter.AddressName.add("-My Saved Address-");
            try {
                OrderSession.getLocationId();
                String url = lonestar.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                        + "Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";
                JSONObject body = new JSONObject();
                // The user's mail id is sent as UserId in the POST body.
                body.put("UserId", adapter.employeeMailId);
                com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1, url, body, new SavedAddressesListener(adapter, hud, lonestar),
                        new SavedAddressesErrorListener(adapter, hud));
                AppController.getInstance().addToRequestQueue(request);
            } catch (Exception e) {
                if (hud.isShowing()) {
                    hud.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // With no user, the saved-address section is hidden and any earlier selected address
            // is cleared, so a later order does not reuse it.
            adapter.rLayout.setVisibility(View.GONE);
            OrderSession.selectedAddress = null;
        }
    }

    public static void loadCountries(AddressFormActivity adapter, String locationId, Activity activity, Spinner spinner) {
        // A new list is assigned on every call, so countries from an earlier load are not kept.
        // The helper receives the "Select Country" label along with the list.
        com.kaopiz.kprogresshud.KProgressHUD hud = ListProgressHudHelper.addAndCreateHud(adapter.countryName = new ArrayList<>(), "Select Country", activity, 1);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.show(hud, false, 0.5F);
        try {
            OrderSession.getLocationId();
            String url = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8") + "&Country=&Action=Country";
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new CountriesListener(adapter, hud, activity, spinner),
                    new CountriesErrorListener(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Resolves the address on the UI thread once a non-zero location is known.
    public static void resolveAddressIfLocated(AddressFormActivity adapter) {
        Location location = adapter.lastLocation;
        // Passes when either coordinate is non-zero. A fix at exactly 0,0 is treated as no
        // location, and a null location is skipped as well.
        if (location != null && (!LatitudeCheck.isZero(location) || !LongitudeCheck.isZero(location))) {
            // The address is resolved on the UI thread because the runnable touches views.
            adapter.activity.runOnUiThread(new ResolveAddressRunnable(adapter));
        }
    }

    /**
     * Looks up shipping prices for a country and state. The city, zip code, address line, list
     * position and dialog are not part of the query; they are only passed on to the listener.
     */
    public static void loadShippingPrices(AddressFormActivity adapter, Activity activity, String locationId, String country,
            String state, AlertDialog dialog, int position, String city, String zipCode, String addressLine) {
        com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.show(hud, false, 0.5F);
        try {
            String baseUrl = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url);
            OrderSession.getLocationId();
            String url = baseUrl
                    + "Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8")
                    + "&Country=" + URLEncoder.encode(String.valueOf(country), "UTF-8")
                    + "&State=" + URLEncoder.encode(String.valueOf(state), "UTF-8");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, url, null,
                    new ShippingPriceListener(adapter, hud, city, country, state, zipCode, addressLine, activity, position, dialog),
                    new ShippingPriceErrorListener(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    public static void loadStates(AddressFormActivity adapter, String locationId, Activity activity, Spinner spinner, String country) {
        // The state list is replaced on each call, in the same way as the countries, with "Select
        // State" handed to the helper.
        com.kaopiz.kprogresshud.KProgressHUD hud = ListProgressHudHelper.addAndCreateHud(adapter.stateName = new ArrayList<>(), "Select State", activity, 1);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.show(hud, false, 0.5F);
        try {
            OrderSession.getLocationId();
            String url = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "Services/ShippingService.svc/json/ShippingCountrysAndStates?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8")
                    + "&CountryName=" + URLEncoder.encode(String.valueOf(country), "UTF-8");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, url, null, new StatesListener(adapter, hud, activity, spinner),
                    new StatesErrorListener(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Sends the same ShippingpricesBasedonCity query as loadShippingPrices. The only difference is
     * that the listener carries both the group and the child position, so the result is applied to
     * a child row.
     */
    public static void loadChildShippingPrices(AddressFormActivity adapter, Activity activity, String locationId, String country,
            String state, AlertDialog dialog, int groupPosition, int childPosition, String city, String zipCode,
            String addressLine) {
        com.kaopiz.kprogresshud.KProgressHUD hud = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        hud.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setAnimationSpeed(2);
        ProgressHudHelper.show(hud, false, 0.5F);
        try {
            OrderSession.getLocationId();
            String url = activity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "Services/ShippingService.svc/json/ShippingpricesBasedonCity?APIKEY=YOUR_API_KEY&LocationId="
                    + URLEncoder.encode(String.valueOf(locationId), "UTF-8")
                    + "&Country=" + URLEncoder.encode(String.valueOf(country), "UTF-8")
                    + "&State=" + URLEncoder.encode(String.valueOf(state), "UTF-8");
            // The city, zip code and address line go only to the listener, not into the URL.
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, url, null,
                    new ChildShippingPriceListener(adapter, hud, city, country, state, zipCode, addressLine, activity,
                            groupPosition, childPosition, dialog),
                    new ChildShippingPriceErrorListener(adapter, hud));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

    // Fills the spinner with the location's order types and preselects "Delivery" when it was last chosen.
    public final void loadOrderTypes(String locationId, Spinner spinner, Activity parentActivity) {
        com.kaopiz.kprogresshud.KProgressHUD hud = ProgressHudFactory.create(parentActivity, 1);
        hud.setAnimationSpeed(2);
        // The list comes back from the helper that also shows the progress indicator. Slot 0 is
        // then taken by the "-Select Order Type-" placeholder, so spinner position 0 always means
        // no choice has been made.
        ArrayList list = ProgressHudListHelper.showAndCreateList(hud, false, 0.5F);
        List orderTypeList = list;
        OrderType placeholder = new OrderType();
        placeholder.name = "-Select Order Type-";
        placeholder.id = "00000000-0000-0000-0000-000000000000";
        list.add(0, placeholder);
        try {
            OrderSession.getLocationId();
            String url = parentActivity.getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.production_url)
                    + "services/RestaurantAppService.svc/json/GetAdvancedPickupSettingsByLocationId?APIKEY=YOUR_API_KEY";
            JSONObject body = new JSONObject();
            body.put("LocationId", String.valueOf(locationId));
            body.put("Action", "GetAllOrderTypes");
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(1, url, body, new com.android.volley.Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject result = (JSONObject) response;
                    try {
                        JSONArray jsonArray = result.getJSONArray("PickUpAdvancedSettingsByLocationId");
                        // A non-empty array builds the adapter, applies any saved selection and
                        // returns here. An empty array falls through to the code below, so the
                        // spinner shows only the placeholder.
                        if (jsonArray.length() != 0) {
                            hud.dismiss();
                            int index = 0;
                            int deliveryIndex = 0;
                            while (true) {
                                int length = jsonArray.length();
                                String id = "";
                                if (index >= length) {
                                    break;
                                }
                                JSONObject jsonObject = jsonArray.getJSONObject(index);
                                OrderType orderType = new OrderType();
                                String name;
                                // A missing or empty CustomOrderTypeName gives an empty name
                                // rather than an exception. That entry then never matches
                                // "Delivery".
                                if (jsonObject.has("CustomOrderTypeName")
                                        && !TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                                    name = jsonObject.getString("CustomOrderTypeName");
                                } else {
                                    name = "";
                                }
                                orderType.name = name;
                                // A missing or empty Id leaves the preset empty string.
                                if (jsonObject.has("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))) {
                                    id = jsonObject.getString("Id");
                                }
                                orderType.id = id;
                                List targetList = orderTypeList;
                                // The index is bumped before the insert so that server entries
                                // land at positions 1..n, after the placeholder. For example, the
                                // third array element (index 2) is stored at spinner position 3,
                                // and deliveryIndex uses that same numbering.
                                index++;
                                targetList.add(index, orderType);
                                // The match ignores case. If several entries are named "Delivery",
                                // the last one wins. If none is, deliveryIndex stays 0 and the
                                // selection falls back to the placeholder.
                                if (name.equalsIgnoreCase("Delivery")) {
                                    deliveryIndex = index;
                                }
                            }
                            OrderTypeAdapter typeAdapter = new OrderTypeAdapter(parentActivity,
                                    caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.custom_ordertypes_listitems,
                                    caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypeList);
                            spinner.setAdapter(typeAdapter);
                            // The saved choice is read from the "MenuOrderType" preferences. Only
                            // "Delivery" (any case) changes the selection; any other stored value
                            // leaves position 0.
                            String savedOrderType = AddressFormActivity.this.activity.getSharedPreferences("MenuOrderType", 0)
                                    .getString("OrderType", "");
                            if (!TextUtils.isEmpty(savedOrderType) && savedOrderType.equalsIgnoreCase("Delivery")) {
                                spinner.setSelection(deliveryIndex);
                            }
                            return;
                        }
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        OrderTypeAdapter typeAdapter = new OrderTypeAdapter(parentActivity,
                                caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.custom_ordertypes_listitems,
                                caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypeList);
                        spinner.setAdapter(typeAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            if (hud.isShowing()) {
                hud.dismiss();
            }
            e.printStackTrace();
        }
    }

}
