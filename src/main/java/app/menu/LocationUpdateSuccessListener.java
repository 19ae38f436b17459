/*
 * Completion callback for removing MenuItemAdapter's location updates. onComplete ignores the
 * task, so success and failure end the same way.
 */
package app.menu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Location updates were stopped after a found address filled MenuItemAdapter's form; nothing more to do.
 */
public class LocationUpdateSuccessListener implements OnCompleteListener<Void> {

    public final MenuItemAdapter adapter;

    public LocationUpdateSuccessListener(MenuItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete(Task<Void> task) {
    }
}
