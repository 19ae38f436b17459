/*
 * Shows this template's page list and hands the order type and location steps to helper classes
 * that receive this fragment instance. Location state lives in instance fields; only locationId
 * and alertTitle are static. onCreateView sets the store id, font, location client, request and
 * TrackerLocationCallbackF before the pages open. The settings result goes to
 * LocationUpdateSuccessListener2 or SettingsFailureHandlerD, and handleLocationUpdate starts the
 * address lookup from currentLocation.
 */
package app.order2;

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
 * Home template "Restaurantinfowithcatering": the page list; its order type and Directions steps
 * use TrackerLocationCallbackF, LocationUpdateSuccessListener2, SettingsFailureHandlerD,
 * LocationFetchRunner, PickupSettingsCallback and ErrorLoggerB.
 */
public class RestaurantCateringFragment extends TemplateFragment {

    /**
     * Static, so the last created fragment's values are the ones every instance reads.
     */
    public static String locationId;
    public static String alertTitle;

    /**
     * The fix that refreshLocationSettings looks up; this class only reads it.
     */
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * Takes the inherited pickupSettingsListener when the fragment object is created.
     */
    public ResponseListener apiCallback = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_catering, container, false);
        locationId = storeId(requireActivity());
        alertTitle = homeFont(requireActivity());
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationRequest = newLocationRequest();
        locationCallback = new TrackerLocationCallbackF(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        sendOrderTypeCheck(url, new PickupSettingsCallback(this), new ErrorLoggerB(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new LocationUpdateSuccessListener2(this));
        task.addOnFailureListener(requireActivity(), new SettingsFailureHandlerD(this));
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void refreshOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public void refreshLocationSettings(RestaurantCateringFragment fragment) {
        // Reads the activity and fix from the fragment passed in rather than from this one.
        // getActivity returns null once that fragment is detached.
        lookupWhenLocated(fragment.getActivity(), fragment.currentLocation, new LocationFetchRunner(fragment));
    }

    /**
     * Static entry point for callers that hold only the fragment.
     */
    public static void handleLocationUpdate(RestaurantCateringFragment fragment) {
        fragment.refreshLocationSettings(fragment);
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeoLookupListener extends Handler {
        @Override
        public void handleMessage(Message message) {
            // requireActivity throws if the fragment is detached by the time the address arrives.
            if (showRoute(requireActivity(), message, alertTitle)) {
                // Updates stop only when showRoute succeeds; otherwise they keep running for a
                // later fix.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
