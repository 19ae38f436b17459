/*
 * Backs a BaseAdapter with a list of string maps, one map per history entry, and fills three
 * TextViews of loyalty_history_item for each row. Rows are recycled through convertView. Every
 * field is read through text(), so a missing key shows as empty text instead of failing.
 */
package app.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The loyalty history of My Loyalty (LoyaltyFragment): one row per UserGainPointsList entry with
 * its date, what it was for (point type and order number) and the points.
 */
public class HistoryAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<HashMap<String, String>> rows;

    public HistoryAdapter(Activity activity, ArrayList<HashMap<String, String>> rows) {
        this.activity = activity;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.loyalty_history_item, parent, false);
        HashMap<String, String> row = rows.get(position);
        ((TextView) view.findViewById(R.id.historyDate)).setText(text(row, "CreatedDateTimestr"));
        String action = text(row, "PointType");
        // The order number is added only when present: PointType "Order" with OrderId "125" gives
        // "Order #125"; with no OrderId the text is just the type.
        if (!text(row, "OrderId").equalsIgnoreCase("")) {
            action = action + " #" + text(row, "OrderId");
        }
        ((TextView) view.findViewById(R.id.historyAction)).setText(action);
        String points = text(row, "Points");
        // A SharedType containing "Redeemed" (the match is case-sensitive) gets a minus sign:
        // Points "50" shows "-50".
        if (text(row, "SharedType").contains("Redeemed")) {
            points = "-" + points;
        }
        ((TextView) view.findViewById(R.id.historyPoints)).setText(points);
        return view;
    }

    public static String text(HashMap<String, String> row, String key) {
        // A missing key and a stored null both become "".
        return row.get(key) == null ? "" : row.get(key);
    }
}
