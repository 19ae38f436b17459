/*
 * Both the closed spinner and each open drop-down row pass through style, which shows the
 * SelectedChoice's choiceName instead of its toString() and applies the option's typeface, text
 * colour and background.
 */
package options;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Drop-down adapter for the choices of a drop-down option, drawn in the option's font and colours. */
public class ChoiceSpinnerAdapter extends ArrayAdapter<SelectedChoice> {
    public final Typeface typeface;
    public final String textColor;
    public final String backgroundColor;

    public ChoiceSpinnerAdapter(Context context, List<SelectedChoice> items, Typeface typeface, String textColor, String backgroundColor) {
        // simple_spinner_item and simple_spinner_dropdown_item are single TextViews, so the cast
        // in style holds; a layout with a container would fail at that cast.
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.typeface = typeface;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return style(super.getDropDownView(position, convertView, parent), position);
    }

    private View style(View view, int position) {
        TextView text = (TextView) view;
        SelectedChoice item = getItem(position);
        text.setText(item.choiceName);
        text.setTypeface(typeface);
        // Both colours are parsed again for each row drawn, and a value Color.parseColor cannot
        // read throws IllegalArgumentException while the list is drawing.
        text.setTextColor(Color.parseColor(textColor));
        text.setBackgroundColor(Color.parseColor(backgroundColor));
        return view;
    }
}
