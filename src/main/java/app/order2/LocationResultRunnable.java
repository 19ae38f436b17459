/*
 * Gives HomeFragment2's address lookup its own class; the constructor only passes the owning
 * fragment to NearbyLocationFetchTask.
 */
package app.order2;

/**
 * HomeFragment2's address lookup of the current fix. The tree already holds it as
 * NearbyLocationFetchTask (which nothing else starts).
 */
public class LocationResultRunnable extends NearbyLocationFetchTask {
    public LocationResultRunnable(HomeFragment2 owner) {
        super(owner);
    }
}
