/*
 * Shows each AddressItem's text in a plain one-line row, and getItemId returns the position. Every
 * getView call attaches a click listener tied to that row's item and position. The static
 * clickEnabled flag is shared by all instances, and the adapter's listener is public and can be
 * replaced.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import util.ItemClickHandler;

import java.util.List;

/**
 * List of addresses, one text row each. A tap hands the row's key and position to listener
 * (through AddressItemClickListener); clickEnabled lets only one tap through until a caller sets
 * it back to true.
 */
public class AddressItemAdapter extends BaseAdapter {

    /**
     * Static, so a tap in one list blocks taps in every list until someone resets it.
     */
    public static boolean clickEnabled = true;

    public final Context context;
    public final List<AddressItem> items;
    public ItemClickHandler listener;

    public AddressItemAdapter(Context context, List<AddressItem> items, ItemClickHandler listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_list_item_1 layout has a single text view, android.R.id.text1.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        AddressItem item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.address);
        // convertView may have shown another row, so the listener is replaced with one for this
        // item and position.
        convertView.setOnClickListener(new AddressItemClickListener(this, item, position));
        return convertView;
    }

    /**
     * One address row: key identifies the address to the listener, address is the text shown.
     */
    public static class AddressItem {
        public final String key;
        public final String address;

        public AddressItem(String key, String address) {
            this.key = key;
            this.address = address;
        }
    }
}
