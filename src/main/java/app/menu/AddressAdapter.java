/*
 * Shows a list of strings in address_adapter_item rows. getItem returns the string, and getItemId
 * returns the position. A font name, if given, is mapped through AlertHelper.typeface for every
 * row.
 */
package app.menu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import alerts.AlertHelper;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.Arrays;
import java.util.List;

/**
 * Spinner and list adapter for plain text rows: saved address labels, countries, states and the
 * support types. Each row's text view has the id loctionnametxt, which selection listeners read.
 * With a font name the rows use that font.
 */
public class AddressAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> items;
    public final String fontName;

    public AddressAdapter(Context context, List<String> items) {
        // An empty font name matches no font, so the rows keep the layout's typeface.
        this(context, items, "");
    }

    public AddressAdapter(Context context, String[] items, String fontName) {
        // Arrays.asList wraps the array as a fixed-size list.
        this(context, Arrays.asList(items), fontName);
    }

    public AddressAdapter(Context context, List<String> items, String fontName) {
        this.context = context;
        this.items = items;
        this.fontName = fontName;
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
        // Reused rows are filled again below, so a recycled view never shows an old label.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.address_adapter_item, parent, false);
        }
        TextView label = (TextView) convertView.findViewById(R.id.loctionnametxt);
        label.setText(items.get(position));
        // The font is loaded again on each getView call; with a fixed fontName per adapter, every
        // row gets the same result.
        Typeface typeface = AlertHelper.typeface(context, fontName);
        if (typeface != null) {
            label.setTypeface(typeface);
        }
        return convertView;
    }
}
