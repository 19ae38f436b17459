/*
 * Adapter for a drop-down list that draws each string in a reused row, optionally applying a font
 * chosen by name from the app's assets and a parsed text colour. The items are copied into the
 * adapter's own list at construction, so later changes to the caller's list do not show. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package app.order;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;

public class FontDropDownAdapter extends BaseAdapter {

    public final ArrayList<String> items;
    public final LayoutInflater inflater;
    /**
     * Both must be non-null; an empty string turns off the font or colour step.
     */
    public String fontName,textColor;

    public Context context;
    public ViewHolder holder;
    /**
     * Null until fontName matches one of the known names in getView.
     */
    public String fontPath;
    public FontDropDownAdapter(Context context, ArrayList<String> drop,
                               String str_textColor, String str_fontName) {
        this.context = context;
        items = new ArrayList<>();
        items.addAll(drop);
        inflater = LayoutInflater.from(context);

        textColor = str_textColor;

        fontName = str_fontName;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A fresh row gets its own holder stored as the view's tag, and a recycled row returns the
        // holder saved then, so findViewById runs once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drop_down_list_row, null);
            // holder is a field reused as scratch space for the row currently being bound.
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tablesize);

            convertView.setTag(holder);

        }

        else holder = (ViewHolder) convertView.getTag();

        holder.label.setText(items.get(position));

        if (!fontName.equalsIgnoreCase(""))
        {
            // An unknown font name keeps the previously chosen path
            if (fontName.equalsIgnoreCase("Arial"))
            {
                fontPath = "fonts/arial.ttf";
            }
            else  if (fontName.equalsIgnoreCase("Courier New"))
            {
                fontPath = "fonts/courier new.ttf";
            }
            else if (fontName.equalsIgnoreCase("Georgia"))
            {
                fontPath = "fonts/georgia regular.ttf";
            }
            else if (fontName.equalsIgnoreCase("Times New Roman"))
            {
                fontPath = "fonts/times new roman regular.ttf";
            }
            else if (fontName.equalsIgnoreCase("Trebuchet MS"))
            {
                fontPath = "fonts/Trebuchet MS.ttf";
            }
            else if (fontName.equalsIgnoreCase("Verdana"))
            {
                fontPath = "fonts/verdana regular.ttf";
            }
            else if (fontName.equalsIgnoreCase("Cambria"))
            {
                fontPath = "fonts/cambria.ttf";
            }
            else if (fontName.equalsIgnoreCase("Franklin Gothic Book"))
            {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            if (fontPath != null) {
                // The Typeface is loaded from assets again on every getView call.
                Typeface tf = Typeface.createFromAsset(context.getAssets(),
                        fontPath);
                holder.label.setTypeface(tf);
            }
        }

        if (!textColor.equalsIgnoreCase("")) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // for an unknown string.
            holder.label.setTextColor(Color.parseColor(textColor));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView label;
    }

}
