/*
 * Fills a list with one row per string using the given TextView layout; ArrayAdapter binds each
 * string as its row's text, and the activity is only stored.
 */
package order;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of OrderView's time and option popups: one row of the given TextView layout per text
 * (the click listeners read the row's text).
 */
public class TimeSlotAdapter extends ArrayAdapter<String> {

    public final Activity activity;

    public TimeSlotAdapter(Context context, Activity activity, int layout, String[] slots) {
        super(context, layout, slots);
        this.activity = activity;
    }
}
