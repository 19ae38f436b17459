/*
 * Lets ArrayAdapter build and recycle both the closed row and the drop-down rows from the platform
 * spinner layouts, then overwrites each row's text with the variation's name.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import menu.ItemVariation;

/** The item screen's variation (size) drop-down: one row per variation, showing its name. */
public class VariationSpinnerAdapter extends ArrayAdapter<ItemVariation> {

    public VariationSpinnerAdapter(Context context, List<ItemVariation> variations) {
        super(context, android.R.layout.simple_spinner_item, variations);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView fills the row with the entry's toString; the cast holds because the root
        // of simple_spinner_item is a TextView, and the text is then replaced by the name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }
}
