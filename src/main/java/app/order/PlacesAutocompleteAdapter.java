/*
 * Feeds an autocomplete text field with place suggestions. Its Filter asks
 * PlacesApi.PlacesAutocomplete for matches to the typed text on a worker thread. publishResults
 * then swaps the matches into the shared predictions list that getCount, getItem and getView read.
 * getView styles each row with the body font and text color saved in the PageStyles preferences.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;

public class PlacesAutocompleteAdapter extends ArrayAdapter {

    /**
     * Null until the first non-empty filter result is published. getCount and getItem dereference
     * it, so it must be set before the list is shown.
     */
    public ArrayList<String> predictions;
    public Context context;
    public PlacesApi placesApi = new PlacesApi();

    public PlacesAutocompleteAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        return predictions.size();
    }

    @Override
    public Object getItem(int position) {
        return predictions.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // For null or empty input the results stay empty, with null values and a count of
                // 0.
                if (constraint != null && constraint.length() > 0) {
                    // Runs on the filter's worker thread; the list is swapped in publishResults
                    // on the UI thread.
                    ArrayList<String> result = placesApi.PlacesAutocomplete(constraint.toString());

                    filterResults.values = result;
                    filterResults.count = result.size();

                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                try {
                    // Null values, as from empty input, keep the previous predictions in place.
                    if (results != null && results.values != null) {
                        predictions = (ArrayList<String>) results.values;
                    }
                    // A count of 0 invalidates the dropdown. For example, typing "ab" with five
                    // matches gives a count of 5 and a refresh of the rows.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so convertView is never reused.
        LayoutInflater l = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = l.inflate(R.layout.autocomplete_list_item, null);
        TextView text = (TextView) convertView.findViewById(R.id.autocompleteText);
        // Style settings are read again for every row, so changes in PageStyles apply to rows
        // drawn afterwards.
        SharedPreferences sharedPreferencestyles = context.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);

        String font=sharedPreferencestyles.getString("PageStylesBodyFont", "");
        String TextColor=sharedPreferencestyles.getString("PageStylesBodyTextColor", "");



        if(!font.equalsIgnoreCase(""))
        {
            String fontpath=null;
            // Font names match without regard to case, so "arial" also selects fonts/arial.ttf.
            if(font.equalsIgnoreCase("Arial"))
                fontpath="fonts/arial.ttf";
            else
            if(font.equalsIgnoreCase("Courier New"))
                fontpath="fonts/courier new.ttf";
            else
            if(font.equalsIgnoreCase("Georgia"))
                fontpath="fonts/georgia regular.ttf";
            else
            if(font.equalsIgnoreCase("Times New Roman"))
                fontpath="fonts/times new roman regular.ttf";
            else
            if(font.equalsIgnoreCase("Trebuchet MS"))
                fontpath="fonts/Trebuchet MS.ttf";
            else
            if(font.equalsIgnoreCase("Verdana"))
                fontpath="fonts/verdana regular.ttf";
            else
            if(font.equalsIgnoreCase("Cambria"))
                fontpath="fonts/cambria.ttf";
            else
            if(font.equalsIgnoreCase("Franklin Gothic Book"))
                fontpath="fonts/franklin gothic book.ttf";

            // An unlisted font name leaves fontpath null and keeps the default typeface.
            if (fontpath != null) {
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), fontpath);
                text.setTypeface(typeFace);
            }
        }

        if(!TextColor.equalsIgnoreCase(""))
        {
            // A color string that Color.parseColor rejects throws IllegalArgumentException here,
            // outside the try below.
            text.setTextColor(Color.parseColor(TextColor));
        }


        try {
            // Errors such as a position beyond the list size are printed, and the row is returned
            // with no text.
            if (predictions.size() != 0)
                text.setText(predictions.get(position));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return convertView;
    }
}
