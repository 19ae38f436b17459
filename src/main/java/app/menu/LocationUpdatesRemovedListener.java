/*
 * Completion callback for removing location updates, built for either MenuItemsAdapter4 or
 * OptionChoice. onComplete ignores both the owner and the task's result, so success and failure
 * end the same way.
 */
package app.menu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Location updates were stopped after a found address filled the form of MenuItemsAdapter4 or OptionChoice;
 * nothing more to do.
 */
public class LocationUpdatesRemovedListener implements OnCompleteListener<Void> {

    public MenuItemsAdapter4 gridAdapter;
    public OptionChoice optionChoice;

    public LocationUpdatesRemovedListener(MenuItemsAdapter4 adapter) {
        this.gridAdapter = adapter;
    }

    public LocationUpdatesRemovedListener(OptionChoice adapter) {
        this.optionChoice = adapter;
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
