/*
 * Runnable that, when run, hands the owning fragment's last location and activity to GeoLookup
 * with a GeoLookupCallback bound to that fragment.
 */
package app.order2;

import geo.GeoLookup;

public class LastLocationFetchTask implements Runnable{
    public final ThreeTilesAddressFragment owner;

    public LastLocationFetchTask(ThreeTilesAddressFragment owner){this.owner = owner;}

    @Override
    public void run() {
        // lastLocation is read when the task runs, so it must be set by then.
        GeoLookup.lookup(owner.lastLocation.getLatitude(),
                owner.lastLocation.getLongitude(),
                owner.requireActivity(),
                owner.new GeoLookupCallback());
    }
}
