/*
 * Runnable that reverse-geocodes the owning HomeFragment2's location through
 * GeoLookup.lookupAddress, reporting to an AddressHandler bound to that owner.
 */
package app.order2;

import android.content.Context;

import geo.GeoLookup;

public class NearbyLocationFetchTask implements Runnable {
    public final HomeFragment2 owner;

    public NearbyLocationFetchTask(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        double latitude = owner.location.getLatitude();
        double longitude = owner.location.getLongitude();
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the task runs.
        Context context = owner.requireActivity();
        HomeFragment2.AddressHandler listener = owner.new AddressHandler();

        GeoLookup.lookupAddress(latitude, longitude, context, listener);
    }
}
