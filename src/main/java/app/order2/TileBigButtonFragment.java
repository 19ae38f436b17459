/*
 * Shows the home page list of this template and routes its order type and Directions steps to
 * listener objects that mostly hold no reference to the fragment. For that reason the activity,
 * store id, font, last fix and location objects are statics, which every new instance overwrites
 * in onCreateView. TemplateFragment.openPage calls checkOrderType, and requestDirections calls
 * checkLocationSettings. onLocationReceived or updateLocationUi start the address lookup once
 * lastLocation is set, and GeoLookupCallback opens the route and stops the updates.
 * newLocationRequest must run before openCurrentPage, which can start a Directions page at once.
 */
package app.order2;

import android.app.Activity;
import android.content.Context;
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
 * Home template "TileviewwithLogoandbigbutton": the page list; its order type and Directions
 * steps use StaticLocationUpdateCallback, LocationRequestSuccessListener2, LocationFailureHandler,
 * StaticLocationRunnable and AdvancedPickupResultListener, which reach it through the statics below.
 */
public class TileBigButtonFragment extends TemplateFragment {

    /**
     * Kept static so the static helpers and GeoLookupCallback can reach the activity; it always
     * refers to the most recently created instance.
     */
    public static Activity activity;
    /** Context of the address lookup. */
    public static Context appContext;
    /** Receives the pickup settings that AdvancedPickupResultListener asks for. */
    public static ResponseListener context = pickupSettingsListener;
    public static String TAG;
    public static String locationId;
    public static Location lastLocation;
    public static FusedLocationProviderClient locationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tile_big_button, container, false);
        activity = requireActivity();
        // The same object as activity, stored a second time under the Context type.
        appContext = activity;
        locationId = storeId(activity);
        TAG = homeFont(activity);
        // Cleared so that a fix left by an earlier instance cannot start an address lookup for
        // this one.
        lastLocation = null;
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationRequest = newLocationRequest();
        // The only listener here that receives the fragment itself; the others work through the
        // statics.
        locationCallback = new StaticLocationUpdateCallback(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // No error listener is passed, so nothing here reacts to a failed check.
        sendOrderTypeCheck(url, new AdvancedPickupResultListener(), null);
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // Both listeners are built without the fragment and depend on the statics set in
        // onCreateView.
        task.addOnSuccessListener(requireActivity(), new LocationRequestSuccessListener2());
        task.addOnFailureListener(requireActivity(), new LocationFailureHandler());
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public static void loadOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public static void updateLocationUi() {
        // Does nothing until both activity and lastLocation are set.
        lookupWhenLocated(activity, lastLocation, new StaticLocationRunnable());
    }

    public static void onLocationReceived() {
        // Has exactly the same effect as calling updateLocationUi directly.
        updateLocationUi();
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public static class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(activity, message, TAG)) {
                // Stops only the callback stored in the static field, which is the one the latest
                // instance created.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
