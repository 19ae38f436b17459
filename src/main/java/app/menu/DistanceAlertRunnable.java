/*
 * Shows one fixed message through AlertHelper.showAlert, with adapter.activity as context and an
 * empty string as the third argument. It keeps no other state, so every run makes the same call.
 */
package app.menu;

import alerts.AlertHelper;

/**
 * Runs on the UI thread when MenuItemsAdapter4's last location fix has no position or is not accurate enough: tells the
 * user the address has to be entered by hand.
 */
public class DistanceAlertRunnable implements Runnable {

    public final MenuItemsAdapter4 adapter;

    public DistanceAlertRunnable(MenuItemsAdapter4 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        AlertHelper.showAlert(adapter.activity, "Unable to get your current location. Please enter your address.", "");
    }
}
