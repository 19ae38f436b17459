/*
 * Adds only a constructor that passes LandingFragment to LocationUpdateCallback4, which supplies
 * all behaviour.
 */
package app.order2;

/**
 * LandingFragment's location callback. The tree already holds it as LocationUpdateCallback4
 * (which nothing else starts): it stores the fix in lastLocation and runs
 * LandingFragment.checkLocationAvailable.
 */
public class LandingLocationCallback extends LocationUpdateCallback4 {
    public LandingLocationCallback(LandingFragment owner) {
        super(owner);
    }
}
