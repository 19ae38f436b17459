/*
 * Binds a list of company maps to rows that show a name and a one-line address built from the
 * address keys. Each binding also sets a click listener that sends the composed address to a maps
 * URL as the destination, so the text the row shows and the route it opens are always the same
 * string.
 */
package order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import alerts.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the directions screen: each company's name and address (maps with "CompanyName",
 * "Line1", "Line2", "City", "State", "Zip"). A tap opens the route to that address in the maps
 * app.
 */
public class CompanyListAdapter extends BaseAdapter {

    public final Activity activity;
    /**
     * Rows read this list directly by position, so it must not change without the list being
     * refreshed.
     */
    public final ArrayList<HashMap<String, String>> companies;
    public final LayoutInflater inflater;
    public final String nameColor;
    public final String addressColor;
    public final String fontStyle;

    /**
     * headerTextColor colours the names and foreColor the addresses; buttonTextColor, tabColor
     * and fontWeight are not used by the rows.
     */
    public CompanyListAdapter(Activity activity, ArrayList<HashMap<String, String>> companies, int type,
                              String headerTextColor, String foreColor, String buttonTextColor, String tabColor,
                              String fontStyle, String fontWeight) {
        this.activity = activity;
        this.companies = companies;
        this.nameColor = headerTextColor;
        this.addressColor = foreColor;
        this.fontStyle = fontStyle;
        // The inflater is fetched once and reused for every new row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as is; every field below is set again so no text from an
        // earlier company remains.
        if (row == null) {
            row = inflater.inflate(R.layout.page_company_item, parent, false);
        }
        TextView name = (TextView) row.findViewById(R.id.companyName);
        TextView address = (TextView) row.findViewById(R.id.companyAddress);
        HashMap<String, String> company = companies.get(position);
        String line2 = company.get("Line2");
        // Line2 is included only when present and non-empty, e.g. Line1 "1 A St", Line2 "Unit 2",
        // City "X", State "Y", Zip "9" gives "1 A St, Unit 2, X, Y 9", and without Line2 "1 A St,
        // X, Y 9". A missing key is concatenated as the text "null".
        final String fullAddress = company.get("Line1")
                + (line2 == null || line2.equalsIgnoreCase("") ? "" : ", " + line2)
                + ", " + company.get("City") + ", " + company.get("State") + " " + company.get("Zip");
        name.setText(company.get("CompanyName"));
        address.setText(fullAddress);
        // A colour is applied only when configured; Color.parseColor throws on text it cannot
        // read.
        if (nameColor != null && !nameColor.equalsIgnoreCase("")) {
            name.setTextColor(Color.parseColor(nameColor));
        }
        if (addressColor != null && !addressColor.equalsIgnoreCase("")) {
            address.setTextColor(Color.parseColor(addressColor));
        }
        // A null typeface leaves the layout's font unchanged.
        Typeface typeface = AlertHelper.typeface(activity, fontStyle);
        if (typeface != null) {
            name.setTypeface(typeface);
            address.setTypeface(typeface);
        }
        // The listener is replaced on each binding, so a recycled row opens the address of the
        // company it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.encode escapes the spaces and commas so the whole address stays one daddr
                // value.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(fullAddress))));
            }
        });
        return row;
    }
}
