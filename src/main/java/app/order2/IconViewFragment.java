/*
 * Fragment for the IconView-style templates: it sets up location members, shows the page list,
 * then opens the page named in its arguments. Its hooks plug in the listed helpers. checkOrderType
 * sends the order-type request, and checkLocationSettings attaches the settings listeners.
 * refreshLocationSettings looks up the stored fix, and GeoLookupCallback shows the route and stops
 * updates.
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
 * Home template "IconView", "IconViewwithLogo" and "FoodTruck": the page list; its order type and
 * Directions steps use TrackerLocationCallbackD, LocationUpdateStarterC, SettingsFailureHandlerC,
 * LocationFetchRunnableD, OrderTypePickupCallback and OrderTypeErrorLogger.
 */
public class IconViewFragment extends TemplateFragment {

    /**
     * Static store id and font, overwritten on each onCreateView; alertTitle is what showRoute
     * receives.
     */
    public static String locationId;
    public static String alertTitle;

    public Location location;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * Copied from pickupSettingsListener when the fragment is constructed; later changes to that
     * field do not reach it.
     */
    public ResponseListener apiCallbacks = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icon_view, container, false);
        locationId = storeId(requireActivity());
        alertTitle = homeFont(requireActivity());
        // Location members exist before openCurrentPage(), so a page opened from the arguments can
        // already use them.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationRequest = newLocationRequest();
        locationCallback = new TrackerLocationCallbackD(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // OrderTypePickupCallback takes the reply and OrderTypeErrorLogger the error; both hold
        // this fragment.
        sendOrderTypeCheck(url, new OrderTypePickupCallback(this), new OrderTypeErrorLogger(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // Both listeners are tied to the activity and are dropped when it stops.
        task.addOnSuccessListener(requireActivity(), new LocationUpdateStarterC(this));
        task.addOnFailureListener(requireActivity(), new SettingsFailureHandlerC(this));
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void onOrderTypesUpdated() {
        HomeFragment.loadMenuBranding();
    }

    public void refreshLocationSettings(IconViewFragment fragment) {
        // Uses the fragment passed in, not this; getActivity() is null once that fragment is
        // detached.
        lookupWhenLocated(fragment.getActivity(), fragment.location, new LocationFetchRunnableD(fragment));
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(requireActivity(), message, alertTitle)) {
                // Updates stop only after showRoute returns true.
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
