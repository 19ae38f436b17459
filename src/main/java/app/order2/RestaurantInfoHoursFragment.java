/*
 * Shows this template's page list and creates its own location callback inline. onCreateView fills
 * static fields shared by the static methods and GeoLookupCallback. Before making a new client,
 * request and callback, it removes updates still registered to a previous callback. After a
 * successful settings check, updates start and refreshLocation runs at once. Every new fix
 * replaces lastLocation and runs refreshLocation again, which asks GeoLookup for the address
 * through lookupWhenLocated. GeoLookupCallback passes the reply to showRoute and stops updates on
 * success, and onDestroyView stops them as well.
 */
package app.order2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import geo.GeoLookup;

import network.ResponseListener;

/**
 * Home template "RestaurantinfowithmenuHours": the page list; its order type step uses
 * OrderTypeResultHandler and its Directions step StaticLocationSettingsFailureListener (the tree
 * holds no location callback of its own, so the updates are taken here).
 */
public class RestaurantInfoHoursFragment extends TemplateFragment {

    public static Activity activity;
    public static Context context;
    public static TextView hoursView;
    public static String locationId;
    public static String fontStyle;
    /**
     * Set once, when the class is loaded, not for each fragment.
     */
    public static ResponseListener apiCallback = pickupSettingsListener;
    public static Location lastLocation;
    public static FusedLocationProviderClient locationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_info_hours, container, false);
        activity = requireActivity();
        context = activity;
        hoursView = view.findViewById(R.id.restaurant_info_hours);
        locationId = storeId(activity);
        fontStyle = homeFont(activity);
        // Cleared so that a fix from an earlier view is not looked up again.
        lastLocation = null;
        // The old callback must be removed before these statics are replaced. Once overwritten, it
        // could no longer be reached to stop its updates.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        locationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationRequest = newLocationRequest();
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // getLastLocation gives the newest fix in the delivered batch.
                lastLocation = result.getLastLocation();
                refreshLocation();
            }
        };
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops updates so the callback no longer runs refreshLocation after the view is gone.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroyView();
    }

    @Override
    public void checkOrderType(String url) {
        // No error listener is passed, so a failed check gets no handling here.
        sendOrderTypeCheck(url, new OrderTypeResultHandler(), null);
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            // The lint warning for location permission is silenced; requestLocationUpdates still
            // needs the permission at run time.
            @SuppressLint("MissingPermission")
            @Override
            public void onSuccess(LocationSettingsResponse response) {
                // The listener was registered with the activity, so it runs on the main thread,
                // and myLooper delivers updates there.
                locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                // Runs at once, with whatever lastLocation holds, which stays null until the first
                // fix arrives.
                refreshLocation();
            }
        });
        task.addOnFailureListener(requireActivity(), new StaticLocationSettingsFailureListener());
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public static void refreshOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public static void refreshLocation() {
        lookupWhenLocated(activity, lastLocation, new Runnable() {
            @Override
            public void run() {
                // Reads lastLocation when the runnable runs, not when refreshLocation was called.
                GeoLookup.lookup(lastLocation.getLatitude(), lastLocation.getLongitude(), activity, new GeoLookupCallback());
            }
        });
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public static class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Updates stop only when showRoute returns true, so a failed attempt keeps them
            // running.
            if (showRoute(activity, message, fontStyle)) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
