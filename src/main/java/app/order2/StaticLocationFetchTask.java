/*
 * Runnable that passes OrderTypeFragment's static lastLocation and context to GeoLookup with a new
 * nested GeoLookupCallback.
 */
package app.order2;

import geo.GeoLookup;

public class StaticLocationFetchTask implements Runnable{
    public StaticLocationFetchTask(){}

    @Override
    public void run() {
        GeoLookup.lookup(
                OrderTypeFragment.lastLocation.getLatitude(),
                OrderTypeFragment.lastLocation.getLongitude(),
                OrderTypeFragment.context,
                new OrderTypeFragment.GeoLookupCallback()
        );
    }
}
