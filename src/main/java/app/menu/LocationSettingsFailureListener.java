/*
 * Starts the settings resolution when a location check fails with a ResolvableApiException. It
 * uses MenuItemsAdapter4's activity if that adapter is set, otherwise OptionChoice's, and the
 * answer returns to that activity with request code 100. Each constructor sets one owner; any
 * other failure, or a failed send, is ignored.
 */
package app.menu;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * MenuItemsAdapter4's location settings check failed: when the user can fix the settings, asks them to (request code
 * 100).
 */
public class LocationSettingsFailureListener implements OnFailureListener {

    public final MenuItemsAdapter4 adapter;
    public OptionChoice optionChoice;

    public LocationSettingsFailureListener(MenuItemsAdapter4 adapter) {
        this.adapter = adapter;
    }

    public LocationSettingsFailureListener(OptionChoice optionChoice) {
        this.adapter = null;
        this.optionChoice = optionChoice;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(adapter != null ? adapter.activity : optionChoice.activity, 100);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
