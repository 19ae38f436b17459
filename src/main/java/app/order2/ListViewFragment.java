/*
 * Fragment for the ListView template: it sets up location members, binds the LISTICONS pages to a
 * ListView, then opens the page named in its arguments. A tap opens a page only while
 * IconListAdapter.reloadNeeded is set. checkOrderType, checkLocationSettings,
 * refreshLocationSettings and GeoLookupCallback hand the order-type and Directions steps to the
 * listed helpers.
 */
package app.order2;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import app.order.PageListAdapter;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

import menu.IconListAdapter;

import network.ResponseListener;

/**
 * Home template "ListView": the page list in a ListView (PageListAdapter); its order type and
 * Directions steps use TrackerLocationCallbackB, LocationUpdateStarterB, SettingsFailureHandlerB,
 * LocationFetchRunnableC, PickupSettingsSuccessCallback and PickupErrorLogger.
 */
public class ListViewFragment extends TemplateFragment {

    /**
     * Static, overwritten by each onCreateView; alertTitle is the homeFont value passed to
     * showRoute.
     */
    public static String locationId;
    public static String alertTitle;

    public Location location;
    public FusedLocationProviderClient locationClient;
    public LocationRequest locationRequest;
    public LocationCallback locationCallback;
    /**
     * Takes pickupSettingsListener's value when the fragment is constructed.
     */
    public ResponseListener apiCallbacks = pickupSettingsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_view, container, false);
        locationId = storeId(requireActivity());
        alertTitle = homeFont(requireActivity());
        // Built before openCurrentPage(), so a page opened from the arguments finds them ready.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        locationRequest = newLocationRequest();
        locationCallback = new TrackerLocationCallbackB(this);
        // Final so the click listener can index it; each map supplies PageType and PageName.
        final ArrayList<HashMap<String, String>> pages = readPages(requireActivity(), "LISTICONS");
        ListView listView = view.findViewById(R.id.list_view_pages);
        listView.setAdapter(new PageListAdapter(requireActivity(), pages));
        // The click handler takes the row position as the index into pages.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The flag is cleared before the page opens, so further taps do nothing until
                // IconListAdapter.reloadNeeded is set to true again.
                if (IconListAdapter.reloadNeeded) {
                    IconListAdapter.reloadNeeded = false;
                    openPage(pages.get(position).get("PageType"), pages.get(position).get("PageName"), "Home");
                }
            }
        });
        openCurrentPage();
        return view;
    }

    @Override
    public void checkOrderType(String url) {
        // PickupSettingsSuccessCallback handles the reply and PickupErrorLogger the error; both
        // hold this fragment.
        sendOrderTypeCheck(url, new PickupSettingsSuccessCallback(this), new PickupErrorLogger(this));
    }

    @Override
    public void checkLocationSettings(Task<LocationSettingsResponse> task) {
        // The listeners are tied to the activity and are removed when it stops.
        task.addOnSuccessListener(requireActivity(), new LocationUpdateStarterB(this));
        task.addOnFailureListener(requireActivity(), new SettingsFailureHandlerB(this));
    }

    /** The order type is settled: go on to the page as HomeFragment does. */
    public void onOrderTypesUpdated() {
        HomeFragment.loadMenuBranding();
    }

    public void refreshLocationSettings(ListViewFragment fragment) {
        // Works on the fragment argument, not this; its location may still be null.
        lookupWhenLocated(fragment.getActivity(), fragment.location, new LocationFetchRunnableC(fragment));
    }

    /** Receives GeoLookup's address of the user and opens the route to the store. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Updates are removed only when showRoute returns true; otherwise the callback stays
            // registered.
            if (showRoute(requireActivity(), message, alertTitle)) {
                locationClient.removeLocationUpdates(locationCallback);
            }
        }
    }
}
