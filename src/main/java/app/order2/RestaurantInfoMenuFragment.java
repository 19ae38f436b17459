/*
 * Shows this template's page list and hands the order type and location steps to helper classes
 * that hold no reference to it. onCreateView must run before any of them: it stores the activity,
 * store id and font, clears location, and creates a fresh location client, request and
 * TrackerLocationCallbackE. The order type check goes out with OrderTypeResultCallbackC and no
 * error listener. The settings result goes to LocationUpdateStarter2 or SettingsFailureListener.
 * refreshLocationSettings hands the current location to lookupWhenLocated with
 * LocationFetchRunnableB.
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

import network.ResponseListener;

/**
 * Home template "Restaurantinfowithmenu": the page list; its order type and Directions steps use
 * TrackerLocationCallbackE, LocationUpdateStarter2, SettingsFailureListener,
 * LocationFetchRunnableB and OrderTypeResultCallbackC, which reach it through the statics below.
 */
public class RestaurantInfoMenuFragment extends TemplateFragment {

    public static Activity activity;
    public static String locationId;
    public static String alertTitle;
    /** Read, unused, by OrderTypeResultCallbackC; nothing stores a value in it. */
    public static String firstName;
    public static Location location;
    public static FusedLocationProviderClient locationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;
    /**
     * Set once, when the class is loaded, not for each fragment.
     */
    public static ResponseListener apiCallback = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_info_menu, container, false);
        activity = requireActivity();
        locationId = storeId(activity);
        alertTitle = homeFont(activity);
        // Cleared so that a fix from an earlier view is not looked up again.
        location = null;
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationRequest = newLocationRequest();
        locationCallback = new TrackerLocationCallbackE(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // No error listener is passed, so a failed check gets no handling here.
        sendOrderTypeCheck(url, new OrderTypeResultCallbackC(), null);
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new LocationUpdateStarter2());
        task.addOnFailureListener(requireActivity(), new SettingsFailureListener());
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public static void refreshOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public static void refreshLocationSettings() {
        // location is read at call time and is null from onCreateView until a fix is stored.
        lookupWhenLocated(activity, location, new LocationFetchRunnableB());
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public static class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(activity, message, alertTitle)) {
                // Updates stop only when showRoute returns true; otherwise they keep running for a
                // later fix.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
