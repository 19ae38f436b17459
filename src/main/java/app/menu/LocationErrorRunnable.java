/*
 * Keeps only the MenuItemAdapter reference. When run, it shows one fixed message through
 * AlertHelper.showAlert, with adapter.activity as context and an empty third argument.
 */
package app.menu;

import alerts.AlertHelper;

/**
 * Runs on the UI thread when MenuItemAdapter's last location fix has no position or is not accurate enough: tells the
 * user the address has to be entered by hand.
 */
public class LocationErrorRunnable implements Runnable {

    public final MenuItemAdapter adapter;

    public LocationErrorRunnable(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AlertHelper.showAlert(adapter.activity, "Unable to get your current location. Please enter your address.", "");
    }
}
