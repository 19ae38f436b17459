/*
 * Only a ResolvableApiException can be resolved. startResolutionForResult shows the system
 * settings dialog from the adapter's context, and the result comes back to that activity with
 * request code 100. Any other failure, and a failed send, is ignored with no message.
 */
package app.menu;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * MenuItemsAdapter3's location settings check failed: when the user can fix the settings, asks them to (request code
 * 100).
 */
public class LocationFailureListener implements OnFailureListener {

    public final MenuItemsAdapter3 adapter;

    public LocationFailureListener(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                ((ResolvableApiException) e).startResolutionForResult(adapter.context, 100);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
