/*
 * Shows the fixed alert through AlertHelper.showAlert with adapter.context and the adapter's
 * bodyFont. It is the only one of these runnables that passes a font instead of an empty string.
 */
package app.menu;

import alerts.AlertHelper;

/**
 * Runs on the UI thread when MenuItemsAdapter3's last location fix has no position or is not accurate enough:
 * tells the user the address has to be entered by hand.
 */
public class LocationFetchRunnable implements Runnable {

    public final MenuItemsAdapter3 adapter;

    public LocationFetchRunnable(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AlertHelper.showAlert(adapter.context, "Unable to get your current location. Please enter your address.", adapter.bodyFont);
    }
}
