/*
 * Holds what every home template shares: reading the page list from the default preferences,
 * showing it, and opening a page the way HomeFragment does. openPage first copies the stored
 * settings into HomeFragment's statics with primeHomeFragment, then finds the page and chooses one
 * of four branches: menu branding, an order type check, a Directions address request or a page
 * settings request. For Directions, the reply goes to directionsListener, which stores
 * storeAddress and calls requestDirections. That method checks for the Maps app and the location
 * permission, then hands the settings task to the subclass. showRoute later builds the Maps route
 * from the user's address to storeAddress. Subclasses must call newLocationRequest before a
 * Directions page can open.
 */
package app.order2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import alerts.AlertHelper;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

import menu.IconListAdapter;

import network.ApiRequest2;
import network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the home templates that HomeScreenUpdater names share: the page list from the default
 * preferences, and opening a page the way HomeFragment.openPage does. The page settings, menu
 * branding and page screens are HomeFragment's static steps; only the two steps that need the
 * template's own listeners are done here: the order type check (checkOrderType) and, for
 * Directions, the location settings check (checkLocationSettings) that starts the template's
 * location callback.
 */
public abstract class TemplateFragment extends Fragment {

    /** Store address ("Line1,City,State,Zip") that a Directions route leads to. */
    public static String storeAddress = "";

    /**
     * Set only by newLocationRequest; requestDirections reads both, so they are null until a
     * subclass has called it.
     */
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    /** Pickup settings reply of an available order type: HomeFragment picks the page's order type. */
    public static final ResponseListener pickupSettingsListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag) {
            HomeFragment.handlePickupSettings(response);
        }

        // An error reply does nothing further.
        @Override
        public void onError() {
        }
    };

    /**
     * Sends the availability check of an order page; the reply goes to the template's listener,
     * which asks for the pickup settings and then calls HomeFragment.loadMenuBranding. A template
     * without listeners of its own uses HomeFragment's.
     */
    public void checkOrderType(String url) {
        // These are HomeFragment's listeners, used by any template that does not override this
        // method.
        sendOrderTypeCheck(url, new OrderTypeAvailabilityListener(), new OrderTypeAvailabilityErrorListener());
    }

    /** Adds the template's own success and failure listeners to the location settings check. */
    public abstract void checkLocationSettings(Task<LocationSettingsResponse> task);

    /** The font name the alerts use (Homesettings FontStyle). */
    public static String homeFont(Context context) {
        // Empty when no font has been stored.
        return context.getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("FontStyle", "");
    }

    /** The selected store (RestaurantName&Icon locationid). */
    public static String storeId(Context context) {
        // Empty when no store has been selected; primeHomeFragment reads the same key into
        // currentLocationId, which the order type URL and the Directions request use.
        return context.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
    }

    public FragmentActivity getHostContext() {
        // Throws IllegalStateException, as requireActivity does, when the fragment is not
        // attached.
        return requireActivity();
    }

    /** A request for a fix every 10 s (5 s at the fastest), high accuracy, as HomeFragment builds it. */
    public LocationRequest newLocationRequest() {
        // Because of requireActivity, call this only while the fragment is attached, as from
        // onCreateView.
        FragmentActivity activity = requireActivity();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(5000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Side effect: the settings client and request are built here from this same request, so
        // the later settings check covers exactly the interval and priority set above.
        settingsClient = LocationServices.getSettingsClient(activity);
        settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
        return locationRequest;
    }

    /** The page list stored under key ("LISTICONS" or "LISTICONSNAVIGATIONMENU"); empty if none. */
    public static ArrayList<HashMap<String, String>> readPages(Context context, String key) {
        // A missing key skips Gson, and a stored JSON null parses to null; both end as an empty
        // list, so callers never get null. Malformed JSON is not caught.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        ArrayList<HashMap<String, String>> pages = json == null ? null : new com.google.gson.Gson().fromJson(json,
                new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, String>>>() {
                }.getType());
        return pages == null ? new ArrayList<HashMap<String, String>>() : pages;
    }

    /** Shows the home pages (LISTICONS) in the view's R.id.recyclerlist; a tap opens the page here. */
    public void showPages(View view, ArrayList<HashMap<String, String>> pages) {
        // The layout must contain R.id.recyclerlist; otherwise findViewById gives null and the
        // next line throws.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        IconListAdapter adapter = new IconListAdapter(requireActivity(), pages);
        adapter.host = this;
        recyclerView.setAdapter(adapter);
    }

    public void showPages(View view) {
        showPages(view, readPages(requireActivity(), "LISTICONS"));
    }

    /** Opens the page in the arguments (a side-menu entry) unless "CURRENT" says stay on home. */
    public void openCurrentPage() {
        Bundle args = getArguments();
        // Example: CURRENT "Menu" with CURRENT_ID "Lunch" opens the side-menu page whose type is
        // Menu and whose name is Lunch. CURRENT equal to "current" in any case, a missing CURRENT,
        // or no arguments at all, stays on home.
        if (args != null && args.getString("CURRENT") != null && !args.getString("CURRENT").equalsIgnoreCase("CURRENT")) {
            openPage(args.getString("CURRENT"), args.getString("CURRENT_ID"), "Navigation");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from Maps or from the app settings screen that
        // requestDirections can open.
        IconListAdapter.reloadNeeded = true;
    }

    /**
     * Copies what HomeFragment.onCreate reads from the stored settings into its statics, so that
     * its static page steps work while this template, not HomeFragment, is on screen.
     */
    public static void primeHomeFragment(Activity activity) {
        // HomeFragment's static page steps read these fields, so they must be filled before any of
        // those steps runs; openPage calls this first.
        HomeFragment.activity = activity;
        // Progress is shown before the page is looked up or any request is sent.
        AppController.showProgress(activity);
        SharedPreferences prefs = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        HomeFragment.AppId = prefs.getString("AppId", "");
        HomeFragment.AppName = prefs.getString("AppName", "");
        HomeFragment.FontStyle = prefs.getString("FontStyle", "");
        HomeFragment.ButtonFontStyle = prefs.getString("ButtonFontStyle", "");
        HomeFragment.TabColor = prefs.getString("TabColor", "");
        HomeFragment.ButtonTextColor = prefs.getString("ButtonTextColor", "");
        HomeFragment.ButtonShadowColor = prefs.getString("ButtonShadowColor", "");
        HomeFragment.ButtonOpacity = prefs.getString("ButtonOpacity", "");
        HomeFragment.ButtonHighlightColor = prefs.getString("ButtonHighlightColor", "");
        HomeFragment.bgColor = prefs.getString("bgColor", "");
        String signin = activity.getSharedPreferences("Signindetails", Context.MODE_PRIVATE).getString("signinval", "");
        SharedPreferences user = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE);
        // Only "Usertrue", in any case, counts as signed in; otherwise the four user fields are
        // set to null, not to empty strings.
        boolean signedIn = signin.equalsIgnoreCase("Usertrue");
        HomeFragment.userId = signedIn ? user.getString("UserId", "") : null;
        HomeFragment.firstName = signedIn ? user.getString("FirstName", "") : null;
        HomeFragment.lastName = signedIn ? user.getString("LastName", "") : null;
        HomeFragment.userEmail = signedIn ? user.getString("UserEmail", "") : null;
        String locationId = activity.getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        // Both ids come from one stored value; the order type URL and the Directions request read
        // currentLocationId.
        HomeFragment.locationId = locationId;
        HomeFragment.currentLocationId = locationId;
    }

    /**
     * Finds the page by type and name in the home ("Home") or side-menu ("Navigation") list and
     * opens it as HomeFragment.openPage does.
     */
    public void openPage(String pageType, String pageName, String refPage) {
        FragmentActivity activity = requireActivity();
        primeHomeFragment(activity);
        // Any refPage other than "Navigation", in any case, searches the home list.
        String key = refPage.equalsIgnoreCase("Navigation") ? "LISTICONSNAVIGATIONMENU" : "LISTICONS";
        HashMap<String, String> page = null;
        for (HashMap<String, String> row : readPages(activity, key)) {
            // The first match wins. pageType must be non-null because equals is called on it,
            // while a null pageName never matches.
            if (pageType.equals(row.get("PageType")) && pageName != null && pageName.equals(row.get("PageName"))) {
                page = row;
                break;
            }
        }
        // A page that is not found opens nothing.
        if (page == null) {
            return;
        }
        HomeFragment.PageContent = page.get("PageContent");
        HomeFragment.PageId = page.get("PageId");
        HomeFragment.PageName = page.get("PageName");
        HomeFragment.PageType = page.get("PageType");
        // Defaults to empty so the equalsIgnoreCase calls below cannot fail on a missing key.
        HomeFragment.Type = page.get("Type") == null ? "" : page.get("Type");
        // Never null here, because the matched row's PageType equals the non-null pageType.
        String type = HomeFragment.PageType;
        // Menu goes straight to menu branding. The order types, or any page whose Type is
        // OrderType, first ask whether that order type is available at the store. Directions
        // fetches the store address, and every other type requests the page settings.
        if (type.equalsIgnoreCase("Menu")) {
            HomeFragment.loadMenuBranding();
        } else if (type.equalsIgnoreCase("Order") || type.equalsIgnoreCase("Order Pickup")
                || type.equalsIgnoreCase("Order Delivery") || HomeFragment.Type.equalsIgnoreCase("OrderType")) {
            // Example: "order pickup" in any case becomes "Order Pickup", while "Order" and "Order
            // Delivery" are sent as they are. Uri.encode turns the space into %20.
            String orderType = type.equalsIgnoreCase("Order PickUp") ? "Order Pickup" : type;
            checkOrderType(activity.getString(R.string.production_url)
                    + "Services/RestaurantAppService.svc/json/CheckOrderTypeAvailability?APIKEY=YOUR_API_KEY&LocationId="
                    + HomeFragment.currentLocationId + "&OrderType=" + Uri.encode(orderType));
        } else if (type.equalsIgnoreCase("Directions")) {
            // JSONObject.put can throw JSONException, so the whole request is wrapped.
            try {
                JSONObject json = new JSONObject();
                json.put("LocationId", HomeFragment.currentLocationId);
                // The reply arrives later in directionsListener, which then calls
                // requestDirections.
                new ApiRequest2().send(directionsListener, json,
                        "RestaurantAppService.svc/json/RestaurantLocationAddressByLocationId?APIKEY=YOUR_API_KEY",
                        "RestaurantLocationAddressByLocationId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HomeFragment.requestPageSettings();
        }
    }

    /** Sends an order type check through Volley with the given listeners. */
    public void sendOrderTypeCheck(String url, com.android.volley.Response.Listener listener,
                                   com.android.volley.Response.ErrorListener errorListener) {
        // Each check creates a new Volley queue and sends a GET; Volley delivers the reply or the
        // error to these listeners on the main thread.
        Volley.newRequestQueue(requireActivity()).add(new StringRequest(Request.Method.GET, url, listener, errorListener));
    }

    /** Store address reply of a Directions page: keep the address, then find where the user is. */
    public final ResponseListener directionsListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag) {
            try {
                // A missing key throws and is caught below; requestDirections still runs
                // afterwards, using whatever storeAddress already held.
                JSONArray locations = response.getJSONArray("AppLocationsList");
                if (locations.length() != 0) {
                    // The last entry of the list is used. Example: Line1 "A", City null, State
                    // "B", Zip "C" gives "A,,B,C".
                    JSONObject address = locations.getJSONObject(locations.length() - 1).getJSONObject("Address");
                    storeAddress = (address.isNull("Line1") ? "" : address.getString("Line1")) + ","
                            + (address.isNull("City") ? "" : address.getString("City")) + ","
                            + (address.isNull("State") ? "" : address.getString("State")) + ","
                            + (address.isNull("Zip") ? "" : address.getString("Zip"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply can arrive after the fragment is detached, and requireActivity in
            // requestDirections would then throw.
            if (isAdded()) {
                requestDirections();
            }
        }

        @Override
        public void onError() {
        }
    };

    /**
     * Directions need the Google Maps app and the fine location permission; once both are there
     * the location settings are checked with the template's listeners, whose success starts the
     * template's location callback.
     */
    public void requestDirections() {
        final FragmentActivity activity = requireActivity();
        // Checked before the permission request, so the user gets no permission prompt when no
        // route could be shown.
        if (!HomeFragment.isPackageInstalled("com.google.android.apps.maps")) {
            AlertHelper.show(activity, "Google maps app is not installed in your device.", HomeFragment.FontStyle);
            return;
        }
        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        IconListAdapter.reloadNeeded = true;
                        // Passes the pending settings task on; what happens after success or
                        // failure is left to the template's listeners.
                        checkLocationSettings(settingsClient.checkLocationSettings(settingsRequest));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        IconListAdapter.reloadNeeded = true;
                        // A permanent denial opens this app's details screen in the system
                        // settings, where the permission can be granted; an ordinary denial does
                        // nothing more.
                        if (response.isPermanentlyDenied()) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /** Runs the template's address lookup on the UI thread once there is a fix. */
    public static void lookupWhenLocated(Activity activity, Location location, Runnable lookup) {
        // With no activity or no fix nothing runs, and nothing here retries the lookup.
        if (activity != null && location != null) {
            activity.runOnUiThread(lookup);
        }
    }

    /**
     * Handles GeoLookup's message: opens a Google Maps route from the user's address to
     * storeAddress, or tells that no address was found. Returns true when a route was opened, so
     * the caller stops its location updates and opens no second route.
     */
    public static boolean showRoute(Activity activity, Message message, String fontStyle) {
        if (message.what != 1) {
            return false;
        }
        Bundle bundle = message.getData();
        String found = bundle.getString("address");
        // An empty or missing address returns false, so the caller keeps its location updates
        // running.
        if (TextUtils.isEmpty(found)) {
            return false;
        }
        // The lookup's failure text gets an alert; returning false leaves location updates
        // running.
        if (found.equalsIgnoreCase("Unable to get address for this lat-long.")) {
            AlertHelper.show(activity, "Unable to get address, Please try again.", fontStyle);
            return false;
        }
        // A missing part appears as the text "null"; for example, a bundle with no city gives "x,
        // null, y, z".
        String address = bundle.getString("localaddress") + ", " + bundle.getString("city") + ", "
                + bundle.getString("state") + ", " + bundle.getString("zipcode");
        // Both ends are URL-encoded; storeAddress holds whatever the latest Directions reply left
        // there, or the empty string if there has been none.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + Uri.encode(address) + "&daddr=" + Uri.encode(storeAddress)));
        // Targets the Maps app directly; requestDirections has already checked that it is
        // installed.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        activity.startActivity(intent);
        return true;
    }
}
