/*
 * Feeds a ListView from a list of string maps, one row per map, with the position used as both
 * index and id. getView reuses a recycled row when one is passed in, otherwise inflates the row
 * layout, then fills four text views from the map at that position. The list is held by reference,
 * so changes made to it show once the adapter is told its data changed, for example with
 * notifyDataSetChanged.
 */
package app.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * My Reservations (AppointmentsFragment): one row per reserved table with the restaurant, the date
 * and time, the party size and the status.
 */
public class AppointmentListAdapter extends BaseAdapter {

    public Activity context;
    /**
     * Held by reference, not copied; getCount, getItem and getView all index into it, so it must
     * be non-null before the list first draws.
     */
    public ArrayList<HashMap<String, String>> appointments;
    public String firstName, lastName, userId, userEmail, tabColor, buttonHighlightColor, buttonOpacity,
            buttonShadowColor, buttonTextColor;

    public AppointmentListAdapter(Activity context, ArrayList<HashMap<String, String>> appointments, String firstName,
                                  String lastName, String userId, String userEmail, String tabColor,
                                  String buttonHighlightColor, String buttonOpacity, String buttonShadowColor,
                                  String buttonTextColor) {
        this.context = context;
        this.appointments = appointments;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
        this.userEmail = userEmail;
        this.tabColor = tabColor;
        this.buttonHighlightColor = buttonHighlightColor;
        this.buttonOpacity = buttonOpacity;
        this.buttonShadowColor = buttonShadowColor;
        this.buttonTextColor = buttonTextColor;
    }

    @Override
    public int getCount() {
        return appointments.size();
    }

    @Override
    public Object getItem(int position) {
        return appointments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so a row's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already has this layout, so only its texts are rewritten.
        // Inflating with attachToRoot false leaves it to the ListView to add the row.
        View view = convertView != null ? convertView
                : context.getLayoutInflater().inflate(R.layout.user_appointments_item, parent, false);
        // Values are read by key, and a missing key gives null; string concatenation prints that
        // as "null", so a map without PartySize shows "Party of null" and one without TimeStart
        // ends its date with "null".
        HashMap<String, String> appointment = appointments.get(position);
        ((TextView) view.findViewById(R.id.appointmentCompany)).setText(appointment.get("CompanyName"));
        ((TextView) view.findViewById(R.id.appointmentDate)).setText(appointment.get("Date") + " " + appointment.get("TimeStart"));
        ((TextView) view.findViewById(R.id.appointmentParty)).setText("Party of " + appointment.get("PartySize"));
        ((TextView) view.findViewById(R.id.appointmentStatus)).setText(appointment.get("Status"));
        return view;
    }
}
