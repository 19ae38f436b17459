/*
 * Supplies rows for one of two lists, chosen by which constructor is called: survey rows (title,
 * description, id, expiry date) or company service rows (name, description, duration, price, id).
 * Each row inflates its layout only when no recycled view is given, fills it from the map at that
 * position, and applies the configured colours and font. The font name is mapped to an asset path
 * in the shared fontPath field, which keeps its value across rows, and a typeface is loaded from
 * assets for each row once a path is known.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.CompanyServices;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SurveysList;

import java.util.ArrayList;
import java.util.HashMap;

public class ListingAdapter extends BaseAdapter {

    // 0: survey list rows, 1: company service rows
    public final int layoutMode;
    public Activity activity;
    public ArrayList<HashMap<String, String>> items;
    public LayoutInflater inflater;
    /**
     * Colours are strings handed to Color.parseColor, so a non-empty value must be a format it
     * accepts, such as "#RRGGBB" or a named colour, or it throws IllegalArgumentException when a
     * row is drawn.
     */
    public String fontName,fontPath,secondaryColor,primaryColor;
    public Typeface typeface;
    /**
     * Only the service mode reads itemType; the survey mode stores it but its rows look the same
     * for every value.
     */
    public int itemType;

    /**
     * col1 becomes the secondary colour and col2 the primary here, the reverse of the survey
     * constructor; since the two modes also swap which colour goes to the title, in both modes the
     * title gets col2 and the description col1.
     */
    public ListingAdapter(CompanyServices a,  ArrayList items, int itemType2, String col1, String col2, String selected_font) {
        layoutMode = 1;
        activity = a;
        this.items=items;
        itemType=itemType2;
        fontName=selected_font;
        secondaryColor=col1;
        primaryColor=col2;
        // The inflater is taken from the activity once and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public ListingAdapter(SurveysList a,  ArrayList items, int itemType2, String col1, String col2, String selected_font) {
        layoutMode = 0;
        activity = a;
        this.items=items;
        fontName=selected_font;
        itemType=itemType2;
        primaryColor=col1;
        secondaryColor=col2;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position itself rather than the row's map, so code wanting the row
        // data must read items directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (layoutMode == 0) {
            View vi = convertView;
            // Inflating with a null parent means the layout root's own layout parameters are not
            // applied; a recycled view is reused as is and simply overwritten.
            if (vi == null)
                vi = inflater.inflate(R.layout.survey_list_items, null);

            TextView surveyName = (TextView) vi.findViewById(R.id.surveyName);
            TextView surveyDesccription = (TextView) vi.findViewById(R.id.surveydesccription);
            TextView surveyid = (TextView) vi.findViewById(R.id.surveyid);
            TextView expireDate = (TextView) vi.findViewById(R.id.surveyexpireDate);
            HashMap<String, String> item = new HashMap<String, String>();
             // The freshly created map is replaced at once by the map stored at this position; a
             // missing key yields null, which setText shows as empty text.
             item = items.get(position);
            String headerTxt=item.get("Title");
            String headerDesc=item.get("Description");
            String id=item.get("Id");
            String expireDateValue=item.get("ExpirationDate");
            surveyName.setText(headerTxt);
            surveyDesccription.setText(headerDesc);
            surveyid.setText(id);
            expireDate.setText(expireDateValue);
            if(!secondaryColor.equalsIgnoreCase("")) {
                surveyName.setTextColor(Color.parseColor(secondaryColor));
            }
            if(!primaryColor.equalsIgnoreCase("")) {
                surveyDesccription.setTextColor(Color.parseColor(primaryColor));
            }
            // A font name outside the list leaves fontPath at its previous value, which is still
            // null on the first row, so no typeface is applied.
            if(!fontName.equalsIgnoreCase("")){
                // Matching is case-insensitive, so "arial" and "ARIAL" both load fonts/arial.ttf.
                if(fontName.equalsIgnoreCase("Arial")) {
                    fontPath = "fonts/arial.ttf";
                }else if(fontName.equalsIgnoreCase("Courier New")) {
                    fontPath = "fonts/courier new.ttf";
                }else if(fontName.equalsIgnoreCase("Georgia")) {
                    fontPath = "fonts/georgia regular.ttf";
                }else if(fontName.equalsIgnoreCase("Times New Roman")) {
                    fontPath = "fonts/times new roman regular.ttf";
                }else if(fontName.equalsIgnoreCase("Trebuchet MS")) {
                    fontPath = "fonts/Trebuchet MS.ttf";
                }else if(fontName.equalsIgnoreCase("Verdana")) {
                    fontPath = "fonts/verdana regular.ttf";
                }else if(fontName.equalsIgnoreCase("Cambria")) {
                    fontPath = "fonts/cambria.ttf";
                }else if(fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                    fontPath = "fonts/franklin gothic book.ttf";
                }
                // The typeface is loaded from assets again on every row, and only the title and
                // description receive it.
                if (fontPath != null) {
                    typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                    surveyName.setTypeface(typeface);
                    surveyDesccription.setTypeface(typeface);
                }
            }

            return vi;
        } else {
            View vi = convertView;
            if (vi == null)
                vi = inflater.inflate(R.layout.list_services_items, null);

            TextView headerText = (TextView) vi.findViewById(R.id.lblListHeader);
            TextView headerDescription = (TextView) vi.findViewById(R.id.lblListHeaderdes);
            TextView duration = (TextView) vi.findViewById(R.id.duration);
            TextView price = (TextView) vi.findViewById(R.id.price);
            TextView serviceId = (TextView) vi.findViewById(R.id.serviecid);
            int type = itemType;
            // Colours and fonts apply only for item types 7 to 11; for any other type the row
            // keeps its layout's default styling, while the text is still filled below.
            if (type == 7 || type == 8 || type == 9 || type == 10 || type == 11) {
                if(!primaryColor.equalsIgnoreCase("")) {
                    headerText.setTextColor(Color.parseColor(primaryColor));
                }
                if(!secondaryColor.equalsIgnoreCase("")) {
                    headerDescription.setTextColor(Color.parseColor(secondaryColor));
                }
                // Duration and price are always red in these types, whatever colours were
                // configured.
                duration.setTextColor(Color.RED);
                price.setTextColor(Color.RED);
                if(!fontName.equalsIgnoreCase("")){
                    if(fontName.equalsIgnoreCase("Arial")) {
                        fontPath = "fonts/arial.ttf";
                    }else if(fontName.equalsIgnoreCase("Courier New")) {
                        fontPath = "fonts/courier new.ttf";
                    }else if(fontName.equalsIgnoreCase("Georgia")) {
                        fontPath = "fonts/georgia regular.ttf";
                    }else if(fontName.equalsIgnoreCase("Times New Roman")) {
                        fontPath = "fonts/times new roman regular.ttf";
                    }else if(fontName.equalsIgnoreCase("Trebuchet MS")) {
                        fontPath = "fonts/Trebuchet MS.ttf";
                    }else if(fontName.equalsIgnoreCase("Verdana")) {
                        fontPath = "fonts/verdana regular.ttf";
                    }else if(fontName.equalsIgnoreCase("Cambria")) {
                        fontPath = "fonts/cambria.ttf";
                    }else if(fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                        fontPath = "fonts/franklin gothic book.ttf";
                    }
                    // Here the header, description, duration and price all receive the typeface.
                    if (fontPath != null) {
                        typeface = Typeface.createFromAsset(activity.getAssets(), fontPath);
                        headerText.setTypeface(typeface);
                        headerDescription.setTypeface(typeface);
                        duration.setTypeface(typeface);
                        price.setTypeface(typeface);
                    }
                }
            }
            HashMap<String, String> item = new HashMap<String, String>();
             item = items.get(position);
            headerText.setText(item.get("ServiceName"));
            headerDescription.setText(item.get("ServiceDescription"));
            String durationValue=item.get("Duration");
            String priceValue=item.get("Price");
            String id=item.get("ServiceId");
            // Duration gets a " min" suffix, so a stored "30" appears as "30 min"; price is shown
            // unchanged.
            duration.setText(durationValue + " min");
            price.setText(priceValue);
            serviceId.setText(id);

            return vi;
        }
    }
}
