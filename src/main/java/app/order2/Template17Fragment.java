/*
 * Shows the home page list of this template and routes its order type and Directions steps to
 * listener objects that hold no reference to the fragment. For that reason the activity, store id,
 * font, last fix and location objects are kept in statics, which every new instance overwrites in
 * onCreateView. TemplateFragment.openPage calls checkOrderType, and requestDirections calls
 * checkLocationSettings. updateLocationDisplay starts the address lookup once lastLocation is set,
 * and GeoLookupListener opens the route and stops the updates. newLocationRequest has to run
 * before openCurrentPage, which can start a Directions page at once.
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
 * Home template "Template17": the page list; its order type
 * and Directions steps use LocationResultStore, LocationUpdateSuccessAction,
 * LocationSettingsFailureListener4, LastLocationFetchTask2 and OrderTypeSuccessHandler, which reach
 * it through the statics below.
 */
public class Template17Fragment extends TemplateFragment {

    public static Activity context;
    public static String locationId;
    public static String alertTag;
    /** Read, unused, by OrderTypeSuccessHandler; nothing stores a value in it. */
    public static String savedValue;
    public static Location lastLocation;
    public static FusedLocationProviderClient locationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;
    public static ResponseListener apiCallbacks = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template17, container, false);
        // Kept static so that updateLocationDisplay and GeoLookupListener, both static, can reach
        // the activity; it always refers to the most recently created instance.
        context = requireActivity();
        locationId = storeId(context);
        alertTag = homeFont(context);
        // Cleared so that a fix left by an earlier instance cannot start an address lookup for
        // this one.
        lastLocation = null;
        locationClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = newLocationRequest();
        // The only listener here that receives the fragment itself; the others work through the
        // statics.
        locationCallback = new LocationResultStore(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // No error listener is passed, so nothing here reacts to a failed check.
        sendOrderTypeCheck(url, new OrderTypeSuccessHandler(), null);
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // Both listeners are built without the fragment and depend on the statics set in
        // onCreateView.
        task.addOnSuccessListener(requireActivity(), new LocationUpdateSuccessAction());
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureListener4());
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public static void onOrderTypesUpdated() {
        HomeFragment.loadMenuBranding();
    }

    public static void updateLocationDisplay() {
        // Does nothing until both context and lastLocation are set.
        lookupWhenLocated(context, lastLocation, new LastLocationFetchTask2());
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public static class GeoLookupListener extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(context, message, alertTag)) {
                // Stops only the callback stored in the static field, which is the one the latest
                // instance created.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
