/*
 * Extends OptionAdapter with a second, row-layout mode chosen by the constructor that is used.
 * When layout is 0, as after the two-argument constructor, getView hands every position to
 * OptionAdapter's buttons. Otherwise getView inflates the given layout and fills it through nameOf
 * and idOf, which accept either entry class and fall back for anything else. Drop-down rows go
 * through the same getView, so the open and closed spinner show the same layout.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.model.OrderOption;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/**
 * The order types of a location. With a row layout and a text view id it is the order-type
 * spinner of the address popups (entries are model.OrderType or OrderOption, shown by name; entry 0
 * is the "-Select Order Type-" prompt). Without, it is the cart screen's order-type grid
 * (OptionAdapter), whose presses go to the listener.
 */
public class OrderTypeAdapter extends OptionAdapter {
    public int layout;
    public int textViewId;

    public OrderTypeAdapter(Context context, List<OrderOption> options) {
        super(context, options);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public OrderTypeAdapter(Context context, int layout, int textViewId, List options) {
        super(context, options);
        this.layout = layout;
        this.textViewId = textViewId;
    }

    /** The shown name of an entry: its name field, whichever entry class it is. */
    public static String nameOf(Object entry) {
        if (entry instanceof OrderOption) {
            return ((OrderOption) entry).name;
        }
        if (entry instanceof model.OrderType) {
            return ((model.OrderType) entry).name;
        }
        // Any other entry shows its toString, and a null entry shows "null".
        return String.valueOf(entry);
    }

    /** The id of an entry (CustomOrderType id; the zero id for the built-in types and the prompt). */
    public static String idOf(Object entry) {
        if (entry instanceof OrderOption) {
            return ((OrderOption) entry).id;
        }
        if (entry instanceof model.OrderType) {
            return ((model.OrderType) entry).id;
        }
        // Unknown entries give an empty id rather than null.
        return "";
    }

    /**
     * A spinner row: the name in the text view, and the name and id also in the row's
     * customOrderTypename and customOrderTypeId views, which the spinner listeners read.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (layout == 0) {
            return super.getView(position, convertView, parent);
        }
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        // Read through List<?> so the entry stays an Object and no OrderOption cast is made for
        // model.OrderType entries.
        Object entry = ((List<?>) options).get(position);
        ((TextView) row.findViewById(textViewId)).setText(nameOf(entry));
        TextView name = row.findViewById(R.id.customOrderTypename);
        TextView id = row.findViewById(R.id.customOrderTypeId);
        // Both extra views are optional: a layout without them still gets its text view filled.
        if (name != null) {
            name.setText(nameOf(entry));
        }
        if (id != null) {
            id.setText(idOf(entry));
        }
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
