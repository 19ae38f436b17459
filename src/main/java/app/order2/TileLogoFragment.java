/*
 * Shows the home page list of this template and routes its order type and Directions steps to
 * listener objects that mostly hold no reference to the fragment. For that reason the activity,
 * store id, font, last fix and location objects live in statics, which every new instance
 * overwrites in onCreateView. TemplateFragment.openPage calls checkOrderType, and
 * requestDirections calls checkLocationSettings. refreshLocationSettings starts the address lookup
 * once location holds a fix, and GeoLookupCallback opens the route and stops the updates.
 * newLocationRequest must run before openCurrentPage, which can start a Directions page at once.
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
 * Home template "TileViewwithLogo": the page list; its order type and Directions steps use
 * TrackerLocationCallbackC, LocationUpdateSuccessListener, LocationSettingsFailureListener3,
 * LocationFetchRunnable2 and OrderTypeResultCallbackB, which reach it through the statics below.
 */
public class TileLogoFragment extends TemplateFragment {

    public static Activity activity;
    public static String locationId;
    /**
     * Holds the alert font from homeFont and is passed to showRoute as its font style.
     */
    public static String dialogTitle;
    /** Read, unused, by OrderTypeResultCallbackB; nothing stores a value in it. */
    public static String city;
    public static Location location;
    public static FusedLocationProviderClient locationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;
    public static ResponseListener apiCallback = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tile_logo, container, false);
        activity = requireActivity();
        locationId = storeId(activity);
        dialogTitle = homeFont(activity);
        // Cleared so that a fix left by an earlier instance cannot start an address lookup for
        // this one.
        location = null;
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationRequest = newLocationRequest();
        // The only listener here that receives the fragment itself; the others work through the
        // statics.
        locationCallback = new TrackerLocationCallbackC(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // No error listener is passed, so nothing here reacts to a failed check.
        sendOrderTypeCheck(url, new OrderTypeResultCallbackB(), null);
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // Both listeners are built without the fragment and depend on the statics set in
        // onCreateView.
        task.addOnSuccessListener(requireActivity(), new LocationUpdateSuccessListener());
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureListener3());
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public static void refreshOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public static void refreshLocationSettings() {
        // Starts the address lookup; it does nothing until both activity and location are set.
        lookupWhenLocated(activity, location, new LocationFetchRunnable2());
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public static class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(activity, message, dialogTitle)) {
                // Updates are removed only after a route has opened; a failed or empty lookup
                // leaves them running.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
