package app.order2;

import android.annotation.SuppressLint;
import android.os.Looper;

import app.order.MenuExpandableAdapter;

/**
 * Starts location updates for the ServiceFragment (or MenuExpandableAdapter) once its settings check passes.
 */
public class LocationSettingsSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    @Override
    @SuppressLint("MissingPermission")
    public void onSuccess(Object _location) {
        // All location settings are satisfied. The client can initialize location
        // requests here.

        com.google.android.gms.location.LocationSettingsResponse locationResponse = (com.google.android.gms.location.LocationSettingsResponse) _location;
        if (adapter != null) {
            adapter.addressResolver.requestLocationUpdates(adapter.locationRequest, adapter.addressRequest, Looper.myLooper());
            MenuExpandableAdapter.resolveAddressIfLocated(adapter);
            return;
        }

        // Request location updates
        owner.locationClient.requestLocationUpdates(owner.locationRequest, owner.locationCallback,
                Looper.myLooper());

        // Refreshes the UI right away, before the first update arrives.
        ServiceFragment.updateLocationUi(owner);

    }
    public LocationSettingsSuccessListener(ServiceFragment owner) {
        super();
        this.owner=owner;
    }
    public LocationSettingsSuccessListener(MenuExpandableAdapter adapter) {
        this.owner = null;
        this.adapter = adapter;
    }
    public MenuExpandableAdapter adapter;
   public final ServiceFragment owner ;
}
