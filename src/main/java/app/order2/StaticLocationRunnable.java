/*
 * Looks up the static TileBigButtonFragment.lastLocation with the static appContext and reports to
 * a new static nested GeoLookupCallback; lastLocation must already be set, as
 * StaticLocationUpdateCallback does.
 */
package app.order2;

import geo.GeoLookup;

public class StaticLocationRunnable implements Runnable {

    public StaticLocationRunnable(){
    }

    @Override
    public void run(){
        GeoLookup.lookup(TileBigButtonFragment.lastLocation.getLatitude(), TileBigButtonFragment.lastLocation.getLongitude(), TileBigButtonFragment.appContext, new TileBigButtonFragment.GeoLookupCallback());
    }

}
