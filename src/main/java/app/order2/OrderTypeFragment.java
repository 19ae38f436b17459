/*
 * Reads the page list from the stored LISTICONS JSON, shows it and opens the current page, then
 * hands the order type and location steps to helper classes. onCreateView must run first, because
 * it fills the static fields (activity, store id, font, location client, request and callback)
 * that the static methods and GeoLookupCallback read later. The order type check goes out through
 * sendOrderTypeCheck with listeners bound to this fragment. The settings check's outcome goes to
 * LocationUpdateStarter or LocationSettingsFailureLogger, and updateLocationDisplay starts the
 * address lookup.
 */
package app.order2;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

import network.ResponseListener;

/**
 * Home template "Scroll X" and "Scroll XLower": the page list (read with MenuListTypeToken); its
 * order type and Directions steps use LocationResultSaver, LocationUpdateStarter,
 * LocationSettingsFailureLogger, StaticLocationFetchTask, OrderTypeResultListener and
 * PickupErrorHandler.
 */
public class OrderTypeFragment extends TemplateFragment {

    /**
     * These are static so that GeoLookupCallback and the static methods, which hold no fragment
     * reference, can reach them. Each onCreateView overwrites them.
     */
    public static Activity context;
    public static String locationId;
    public static String alertTag;
    public static Location lastLocation;
    public static FusedLocationProviderClient fusedLocationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;

    public ResponseListener responseListener = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_type, container, false);
        context = requireActivity();
        locationId = storeId(context);
        alertTag = homeFont(context);
        // Cleared so that a fix kept from an earlier view is not used for a new lookup.
        lastLocation = null;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = newLocationRequest();
        locationCallback = new LocationResultSaver(this);
        // If nothing is stored under LISTICONS, or the stored JSON is "null", pages ends up null
        // and is replaced by an empty list, so showPages never receives null.
        String json = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("LISTICONS", null);
        ArrayList<HashMap<String, String>> pages = json == null ? null
                : new com.google.gson.Gson().<ArrayList<HashMap<String, String>>>fromJson(json, new MenuListTypeToken(this).getType());
        showPages(view, pages == null ? new ArrayList<HashMap<String, String>>() : pages);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        sendOrderTypeCheck(url, new OrderTypeResultListener(this), new PickupErrorHandler(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new LocationUpdateStarter());
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureLogger());
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void loadOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public static void updateLocationDisplay() {
        // lastLocation is passed as it stands at call time. It is null from onCreateView until
        // something stores a fix, and lookupWhenLocated decides what happens in that case.
        lookupWhenLocated(context, lastLocation, new StaticLocationFetchTask());
    }

    public static void onLocationSetupFinished() {
        updateLocationDisplay();
    }

    /** Receives the address of the user and opens the route to the store. */
    public static class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(context, message, alertTag)) {
                // Updates stop only when showRoute returns true, so a failed attempt leaves them
                // running for a later fix.
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
