/*
 * Array adapter that shows each "text::id" item as centered white text and keeps the id as the
 * view's tag.
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SplitArrayAdapter extends ArrayAdapter<String> {
    public SplitArrayAdapter(AppointmentListAdapter appointmentListAdapter, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.owner = appointmentListAdapter;
    }
    public final AppointmentListAdapter owner;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item must contain "::". For "10:30 AM::42" the view shows "10:30 AM" and gets the
        // tag "42"; a single colon does not split.
        String[] timearr = (getItem(position)).split("::");
        String timetext = timearr[0];
        String id = timearr[1];

        TextView timetextview = new TextView(this.owner.context);
        timetextview.setText(timetext);
        timetextview.setTag(id);
        timetextview.setTextSize(16.0F);
        timetextview.setGravity(Gravity.CENTER);
        // Padding is given in pixels; the text size of 16 is in sp.
        timetextview.setPadding(10, 10, 10, 10);
        timetextview.setTextColor(Color.WHITE);
        return timetextview;
    }
}
