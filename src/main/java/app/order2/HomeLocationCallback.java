/*
 * Adds only a constructor that hands HomeFragment to TrackerLocationCallbackA, which supplies all
 * behaviour.
 */
package app.order2;

/**
 * HomeFragment's location callback. The tree already holds it as TrackerLocationCallbackA (which
 * nothing else starts): it stores the fix in HomeFragment.location and runs
 * HomeFragment.refreshLocationSettings.
 */
public class HomeLocationCallback extends TrackerLocationCallbackA {
    public HomeLocationCallback(HomeFragment homeFragment) {
        super(homeFragment);
    }
}
