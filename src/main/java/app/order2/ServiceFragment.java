/*
 * Shows the home page list of this template and routes its order type and Directions steps to its
 * own listener objects. onCreateView reads the store id and alert font into statics, builds the
 * fused location client, location request and callback, then lists the pages and opens any page
 * passed in the arguments. TemplateFragment.openPage and requestDirections call checkOrderType and
 * checkLocationSettings. updateLocationUi starts the address lookup once currentLocation holds a
 * fix, and GeoLookupCallback opens the route and then stops the location updates. The location
 * fields must be set before openCurrentPage, because that call can start a Directions page at
 * once.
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
 * Home template "ThreetilesView": the page list; its order type and Directions steps use
 * SecondaryLocationCallback, LocationSettingsSuccessListener, LocationFailureListener,
 * FetchLocationRunnable, OrderTypeResponseListener and ErrorLogListener2.
 */
public class ServiceFragment extends TemplateFragment {

    /**
     * Static, so every new instance of this fragment overwrites it; it is read from the stored
     * store selection in onCreateView.
     */
    public static String locationId;
    public static String TAG;

    /**
     * Null until a fix is stored; updateLocationUi does nothing while it is null, because
     * lookupWhenLocated needs a fix.
     */
    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    public ResponseListener advancedPickupListener = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        locationId = storeId(requireActivity());
        TAG = homeFont(requireActivity());
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Also builds settingsClient and settingsRequest, which requestDirections needs. It must
        // run before openCurrentPage, which can open a Directions page straight away.
        locationRequest = newLocationRequest();
        locationCallback = new SecondaryLocationCallback(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        sendOrderTypeCheck(url, new OrderTypeResponseListener(this), new ErrorLogListener2(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new LocationSettingsSuccessListener(this));
        task.addOnFailureListener(requireActivity(), new LocationFailureListener(this));
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void refreshOrderTypes() {
        HomeFragment.loadMenuBranding();
    }

    public static void updateLocationUi(ServiceFragment fragment) {
        // Uses getActivity rather than requireActivity, so a detached fragment makes this a no-op
        // instead of an exception.
        lookupWhenLocated(fragment.getActivity(), fragment.currentLocation, new FetchLocationRunnable(fragment));
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Updates are removed only after a route has opened; a missing address or a failed
            // lookup leaves them running.
            if (showRoute(requireActivity(), message, TAG)) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
