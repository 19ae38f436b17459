/*
 * Fragment for the blank template: it sets up fused location members, fills a store picker when
 * the menu asks for one, then opens whatever page its arguments name. Picking a store writes it to
 * two preference files and starts CustomApp_Home again. The Directions step runs through
 * checkLocationSettings, which attaches the settings listeners, then updateLocationUi, which looks
 * up currentLocation, and finally GeoLookupCallback, which shows the route and stops updates.
 */
package app.order2;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.CustomApp_Home;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The blank home screen: unmatched template names and "Search Locations", for which it lists the
 * stores (default prefs LIST) and a pick makes that store the app's location and goes home. Else
 * it shows nothing of its own; a page handed in the arguments is opened, and its
 * Directions step uses LocationUpdateCallback3, LocationSettingsSuccessListener2,
 * LocationSettingsFailureListener, LocationRunnable and VoidResponseCallback.
 */
public class BlankFragment extends TemplateFragment {

    /**
     * Static, so the static update methods and GeoLookupCallback share the homeFont value; every
     * onCreateView overwrites it.
     */
    public static String TAG;

    public Location currentLocation;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        TAG = homeFont(requireActivity());
        // Client, request and callback are built before openCurrentPage(), so they already exist
        // if the opened page starts its Directions step.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationRequest = newLocationRequest();
        locationCallback = new LocationUpdateCallback3(this);
        // The host must be CustomApp_Home or the cast throws; the menu name is compared ignoring
        // case, so "search locations" also shows the list.
        if (((CustomApp_Home) requireActivity()).currentMenu.equalsIgnoreCase("Search Locations")) {
            showLocations((ListView) view.findViewById(R.id.locationList));
        }
        openCurrentPage();
        return view;
    }

    /**
     * Lists the stores by name. A pick is stored where the screens read the location
     * (RestaurantName&Icon locationid and Restaurant, default LOCATIONNAME with SEARCHCOUNT 1, as
     * FoodOrdering stores a store it returns to); the menu screens then see that the cart belongs
     * to another store and offer to clear it.
     */
    public void showLocations(ListView list) {
        final ArrayList<HashMap<String, String>> locations = readPages(requireActivity(), "LIST");
        ArrayList<String> names = new ArrayList<String>();
        // names keeps the order of locations, so a list position indexes both.
        for (HashMap<String, String> location : locations) {
            names.add(location.get("LocationName"));
        }
        list.setAdapter(new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, String> location = locations.get(position);
                // commit() writes synchronously, so both stores are saved before the new
                // CustomApp_Home reads them.
                requireActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).edit()
                        .putString("locationid", location.get("LocationId"))
                        .putString("Restaurant", location.get("LocationName")).commit();
                PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit()
                        .putInt("SEARCHCOUNT", 1).putString("LOCATIONNAME", location.get("LocationName")).commit();
                // A fresh CustomApp_Home is started, so home is rebuilt from the newly stored
                // store.
                startActivity(new Intent(requireActivity(), CustomApp_Home.class));
            }
        });
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // Listeners tied to the activity are removed when it stops, so a result that arrives later
        // is not delivered.
        task.addOnSuccessListener(requireActivity(), new LocationSettingsSuccessListener2(this));
        task.addOnFailureListener(requireActivity(), new LocationSettingsFailureListener(this));
    }

    public static void updateLocationUi(BlankFragment fragment) {
        // getActivity() is null once the fragment is detached; currentLocation is passed as it
        // stands, even when null.
        lookupWhenLocated(fragment.getActivity(), fragment.currentLocation, new LocationRunnable(fragment));
    }

    public static void updateLocation(BlankFragment fragment) {
        updateLocationUi(fragment);
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Updates stop only when showRoute returns true; otherwise the callback stays
            // registered.
            if (showRoute(requireActivity(), message, TAG)) {
                // removeLocationUpdates needs the same callback object that was built in
                // onCreateView; VoidResponseCallback receives the removal's completion.
                locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(new VoidResponseCallback(BlankFragment.this));
            }
        }
    }
}
