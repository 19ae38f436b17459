/*
 * Lists the pages read under LISTICONS and, for directions, follows the device location until a
 * route to the store is shown. onCreateView fills the static fields that the static methods and
 * GeoLookupCallback use, so those calls rely on a view having been made first. updateLocationUI
 * passes lastLocation to lookupWhenLocated, whose Runnable sends its coordinates to GeoLookup. The
 * reply reaches GeoLookupCallback, which removes the location updates once showRoute returns true.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import app.menu.AddressDialog;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import geo.GeoLookup;

/**
 * Home template "TwoTilesView": the page list in AddressDialog rows, whose taps come back through
 * openTracking; its Directions step uses TertiaryLocationCallback, DefaultLocationUpdateStarter and
 * LocationSettingsFailureHandler, and its order type check HomeFragment's listeners.
 */
public class TrackingFragment extends TemplateFragment {

    /**
     * Set together in onCreateView; a newer view replaces an older one's values, and nothing here
     * clears them.
     */
    public static Activity activity;
    public static View rootView;
    /**
     * Set to null on each new view so no fix from an earlier view is used; updateLocationUI hands
     * it to lookupWhenLocated, and the Runnable reads its coordinates only when it runs.
     */
    public static Location lastLocation;
    public static FusedLocationProviderClient fusedLocationClient;
    public static LocationRequest locationRequest;
    public static LocationCallback locationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tracking, container, false);
        activity = requireActivity();
        lastLocation = null;
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        locationRequest = newLocationRequest();
        // The callback is given this fragment, and GeoLookupCallback later removes this same
        // instance, which is why it is kept in a static field.
        locationCallback = new TertiaryLocationCallback(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new AddressDialog(requireActivity(), readPages(activity, "LISTICONS")));
        openCurrentPage();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        AddressDialog.clickable = true;
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        task.addOnSuccessListener(requireActivity(), new DefaultLocationUpdateStarter());
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureHandler());
    }

    /** Opens a tapped page through the template on screen. */
    public static void openTracking(Activity act, String pageType, String pageName, String refPage) {
        Fragment shown = ((FragmentActivity) act).getSupportFragmentManager().findFragmentById(R.id.frame);
        // A missing fragment or one of another type fails this check, so the tap does nothing.
        if (shown instanceof TemplateFragment) {
            ((TemplateFragment) shown).openPage(pageType, pageName, refPage);
        }
    }

    public static void updateLocationUI() {
        lookupWhenLocated(activity, lastLocation, new Runnable() {
            @Override
            public void run() {
                GeoLookup.lookup(lastLocation.getLatitude(), lastLocation.getLongitude(), activity, new GeoLookupCallback());
            }
        });
    }

    public static void onLocationSetupFinished() {
        updateLocationUI();
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public static class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            // On false nothing is removed and the same location callback stays registered.
            if (showRoute(activity, message, homeFont(activity))) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
