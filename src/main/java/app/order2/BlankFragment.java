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

/**
 * The blank home screen: unmatched template names and "Search Locations" (whose search lives in
 * CustomApp_Home). It shows nothing of its own; a page handed in the arguments is opened, and its
 * Directions step uses LocationUpdateCallback3, LocationSettingsSuccessListener2,
 * LocationSettingsFailureListener, LocationRunnable and VoidResponseCallback.
 */
public class BlankFragment extends TemplateFragment {

    public static String TAG;

    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        TAG = homeFont(requireActivity());
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationRequest = newLocationRequest();
        locationCallback = new LocationUpdateCallback3(this);
        openCurrentPage();
        return view;
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new LocationSettingsSuccessListener2(this));
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureListener(this));
    }

    public static void updateLocationUi(BlankFragment fragment) {
        lookupWhenLocated(fragment.getActivity(), fragment.currentLocation, new LocationRunnable(fragment));
    }

    public static void updateLocation(BlankFragment fragment) {
        updateLocationUi(fragment);
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (showRoute(requireActivity(), message, TAG)) {
                locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(new VoidResponseCallback(BlankFragment.this));
            }
        }
    }
}
