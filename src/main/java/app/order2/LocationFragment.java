/*
 * Fragment for the TileviewwithLogoandOrderNowbutton templates: it sets up location members, shows
 * the pages, then opens the page named in its arguments. checkOrderType sends the order-type
 * request to OrderTypeResultCallback and TraceErrorLogger. checkLocationSettings attaches the
 * settings listeners, and updateLocationUI looks up the stored fix. GeocoderHandler shows the
 * route and stops updates.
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
 * Home template "TileviewwithLogoandOrderNowbutton" (and ...Bottom): the page list; its order type
 * and Directions steps use LocationUpdateCallback2, LocationRequestSuccessListener,
 * ResolvableFailureHandler, LocationFetchTask2, OrderTypeResultCallback and TraceErrorLogger.
 */
public class LocationFragment extends TemplateFragment {

    /**
     * Static values overwritten on each onCreateView; fontStyle is what showRoute receives.
     */
    public static String locationId;
    public static String fontStyle;

    public Location lastLocation;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * Holds pickupSettingsListener's value as of construction.
     */
    public ResponseListener serviceCallback = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        locationId = storeId(requireActivity());
        fontStyle = homeFont(requireActivity());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Built before openCurrentPage(), so a page opened from the arguments finds them ready.
        locationRequest = newLocationRequest();
        locationCallback = new LocationUpdateCallback2(this);
        showPages(view);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // Both callbacks hold this fragment.
        sendOrderTypeCheck(url, new OrderTypeResultCallback(this), new TraceErrorLogger(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // The listeners are tied to the activity and are dropped when it stops.
        task.addOnSuccessListener(requireActivity(), new LocationRequestSuccessListener(this));
        task.addOnFailureListener(requireActivity(), new ResolvableFailureHandler(this));
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void onOrderTypeChecked() {
        HomeFragment.loadMenuBranding();
    }

    public static void updateLocationUI(LocationFragment fragment) {
        // Works on the fragment argument; getActivity() is null after detaching, and lastLocation
        // may be null.
        lookupWhenLocated(fragment.getActivity(), fragment.lastLocation, new LocationFetchTask2(fragment));
    }

    public static void saveLocation(LocationFragment fragment) {
        // Stores nothing; it only forwards to updateLocationUI.
        updateLocationUI(fragment);
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Updates are removed only when showRoute returns true; otherwise the callback stays
            // registered.
            if (showRoute(requireActivity(), message, fontStyle)) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
