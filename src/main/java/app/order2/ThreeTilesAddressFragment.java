/*
 * Shows the home page list of this template and routes its order type and Directions steps to
 * listener objects that receive the fragment itself. Only the store id and the alert font are
 * static; the fix, the location client, the request and the callback belong to the instance.
 * onCreateView builds the location objects before openCurrentPage, which can start a Directions
 * page at once. TemplateFragment.openPage calls checkOrderType, and requestDirections calls
 * checkLocationSettings. refreshAddress or onLocationSetupFinished start the address lookup once
 * lastLocation is set, and GeoLookupCallback opens the route and then stops the updates.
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
 * Home template "ThreeTilesWithAddress": the page list; its order type and Directions steps use
 * LocationResultUpdater, LocationUpdateCallback, LocationSettingsFailureRetry,
 * LastLocationFetchTask, OrderTypeCallback and ErrorLogListener.
 */
public class ThreeTilesAddressFragment extends TemplateFragment {

    public static String locationId;
    public static String alertTag;

    /**
     * Null until a fix is stored; refreshAddress does nothing while it is null.
     */
    public Location lastLocation;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /** Receives the pickup settings that OrderTypeCallback asks for. */
    public ResponseListener context = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three_tiles_address, container, false);
        locationId = storeId(requireActivity());
        alertTag = homeFont(requireActivity());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Also builds the settings client and request that requestDirections checks, so it must
        // come before openCurrentPage.
        locationRequest = newLocationRequest();
        locationCallback = new LocationResultUpdater(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // Unlike some templates, both a success listener and an error listener are given, each
        // holding this fragment.
        sendOrderTypeCheck(url, new OrderTypeCallback(this), new ErrorLogListener(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new LocationUpdateCallback(this));
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureRetry(this));
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void refreshAddressView() {
        HomeFragment.loadMenuBranding();
    }

    public static void refreshAddress(ThreeTilesAddressFragment fragment) {
        // getActivity can be null after detaching, and lookupWhenLocated then does nothing instead
        // of throwing.
        lookupWhenLocated(fragment.getActivity(), fragment.lastLocation, new LastLocationFetchTask(fragment));
    }

    public static void onLocationSetupFinished(ThreeTilesAddressFragment fragment) {
        // Has exactly the same effect as calling refreshAddress directly.
        refreshAddress(fragment);
    }

    /** Receives the address of the user and opens the route to the store. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(requireActivity(), message, alertTag)) {
                // Updates are removed only after a route has opened; a failed or empty lookup
                // leaves them running.
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
