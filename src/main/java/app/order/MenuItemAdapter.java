/*
 * Backs a list of menu items, each a map of string fields, and builds one row per item showing the
 * name, description, formatted price, an optional image and five flag icons. The constructor
 * stores the items and the font and colour settings. It also creates an ImageLoader and fills the
 * static values array with one empty string per item. getView reads the item map for its position
 * and applies the chosen font asset and colour. It then sets each icon's visibility by matching
 * the text of a check view against "true". The static maps, values array and initIndex are shared
 * by all instances, so each new adapter resets values, and clearCaches empties the maps for
 * everyone.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingMenuItems;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuItemAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Context context;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Static, so it is shared by all instances; each constructor that takes items reallocates it.
     */
    public static String[] values;
    public ImageLoader imageLoader;

    public MenuItemAdapter() {

    }

    // constructor
    public MenuItemAdapter(FoodOrdering ordering) {

    }

    /**
     * The font name matched in getView comes from the FontWeight argument, and the text colour
     * comes from linkcolor. Both must be non-null, because getView calls equalsIgnoreCase on them.
     */
    public MenuItemAdapter(FoodOrderingMenuItems context,
                           ArrayList<HashMap<String, String>> items, int position, String linkcolor, String fontName, String FontWeight, String headingsuperscriptsfontfamily, String headingsuperscriptstextsize, String headingsuccriptstextdecoration, String Linktextdecoration, String LinkUnderlineThickness, String linkdecorationLineHeight, String Linkcolor) {
        Object localobject = CartStore.instance;
        this.context = context;
        new ArrayList();
        new ArrayList();
        this.items = items;
        // getView compares this value against the eight supported font names.
        this.fontName = FontWeight;
        textColor = linkcolor;
        inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        localobject = this.context.getApplicationContext();
        // The loader is given the application context rather than the activity passed in.
        imageLoader = new ImageLoader((Context) localobject);
        // There is one slot per item, and getCount reads items, so items must already be set. For
        // example, three items give a values array of {"", "", ""}.
        values = new String[getCount()];
        // initIndex is a static counter; it is reset here so every slot of the new array is set
        // to "".
        initIndex = 0;
        while(initIndex < getCount()){
            values[initIndex] = "";
            initIndex ++;
        }
    }

    public Typeface typeface;
    public String fontName;
    public String fontPath;
    public String textColor;
    /**
     * These three static maps are shared by every adapter instance, and clearCaches empties them
     * together.
     */
    public static final HashMap<String, String> cachedNames = new HashMap<>();
    public static final HashMap<String, String> cachedPrices = new HashMap<>();
    public static final HashMap<String, String> cachedIds = new HashMap<>();

    /**
     * Clears the shared static maps.
     */
    public void clearCaches() {
        new HashMap();
        cachedIds.clear();
        cachedNames.clear();
        cachedPrices.clear();
    }

    @Override
    public int getCount() {
        // This throws a NullPointerException when items is null, which is the case after either
        // constructor that takes no items.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the item map; row data is read through items
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * A static loop counter shared by every instance. The static block and each item constructor
     * set it to 0.
     */
    public static int initIndex;
    static {
        new ArrayList<>();
        initIndex = 0;
        new HashMap<>();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled convertView is reused as is. Otherwise the row layout is inflated with no
        // parent.
        if (convertView == null)
            convertView = inflater.inflate(
                    R.layout.foodorder_alert_items, null);
        ImageView image = (ImageView) convertView
                .findViewById(R.id.imageview1);
        ImageView rightArrow=(ImageView) convertView.findViewById(R.id.imageView2);
        TextView imagetext = (TextView) convertView.findViewById(R.id.imagetext);
        TextView productname = (TextView) convertView.findViewById(R.id.productname);
        TextView productequallimited = (TextView) convertView.findViewById(R.id.producydesc);
        TextView id = (TextView) convertView.findViewById(R.id.itemId);
        TextView pastprice = (TextView) convertView.findViewById(R.id.pastprice);
        ImageView popular = (ImageView) convertView.findViewById(R.id.popular);
        ImageView spicy = (ImageView) convertView.findViewById(R.id.spicy);
        ImageView veg = (ImageView) convertView.findViewById(R.id.vegetarian);
        ImageView gluten = (ImageView) convertView.findViewById(R.id.glutenfree);
        ImageView raw = (ImageView) convertView.findViewById(R.id.raw);
        TextView checkpopular = (TextView) convertView.findViewById(R.id.Checkpopular);
        TextView checkspicy = (TextView) convertView.findViewById(R.id.Checkspicy);
        TextView checkveg = (TextView) convertView.findViewById(R.id.Checkveg);
        TextView checkgf = (TextView) convertView.findViewById(R.id.Checkgf);
        TextView checkraw = (TextView) convertView.findViewById(R.id.Checkraw);
        TextView entitytype = (TextView) convertView.findViewById(R.id.entitytype);
        // Even and odd rows get the same red arrow and black text here. The colour set further
        // down can override this text colour.
        if (position % 2 == 0) {
            int colors[] = {Color.WHITE, Color.WHITE};
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP, colors);
            gd.setShape(GradientDrawable.RECTANGLE);
            rightArrow.setImageResource(R.drawable.rightarrowred);
            productname.setTextColor(Color.BLACK);
            productequallimited.setTextColor(Color.BLACK);
            pastprice.setTextColor(Color.BLACK);
        }
        else {
            int colors[] = {Color.parseColor("#ffffff"),
                    Color.parseColor("#ffffff")};
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP, colors);
            gd.setShape(GradientDrawable.RECTANGLE);
            rightArrow.setImageResource(R.drawable.rightarrowred);
            productname.setTextColor(Color.BLACK);
            productequallimited.setTextColor(Color.BLACK);
            pastprice.setTextColor(Color.BLACK);
        }

        // A font name that is none of the eight listed leaves fontPath at its previous value,
        // which is null on the first call; the typeface is then not loaded.
        if(!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontName.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }

            // The asset is reloaded on every call that reaches this point. When fontPath is null,
            // typeface keeps its earlier value, which is null at first, and setTypeface(null)
            // falls back to the default face.
            if (fontPath != null) typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            productname.setTypeface(typeface);

            productequallimited.setTypeface(typeface);
            pastprice.setTypeface(typeface);

        }
        // A non-empty textColor must be a string Color.parseColor accepts, such as "#000000";
        // anything else throws IllegalArgumentException. An empty string keeps the black set
        // above.
        if(!textColor.equalsIgnoreCase("")){
            productname.setTextColor(Color.parseColor(textColor));
            productequallimited.setTextColor(Color.parseColor(textColor));
            pastprice.setTextColor(Color.parseColor(textColor));
        }

        new HashMap();
        // The item map must contain Image, Description and Price. A missing key returns null, and
        // the equalsIgnoreCase calls below then throw.
        HashMap<String, String> item = items.get(position);

        // The flag texts are written into the check views first; the icon visibility further down
        // is decided from them.
        checkpopular.setText(item.get("PopularItem"));
        checkspicy.setText(item.get("SpicyItem"));
        checkveg.setText(item.get("Vegetarian"));
        checkgf.setText(item.get("GlutenFreeItem"));
        checkraw.setText(item.get("RawItem"));


        // A non-empty Image value is written to imagetext and also loaded into image, with
        // imgnotavailable as the placeholder drawable.
        if (!item.get("Image").equalsIgnoreCase("")) {
            image.setVisibility(View.VISIBLE);
            imagetext.setText(item.get("Image"));
            String img_url = item.get("Image");
            imageLoader.display(img_url, R.drawable.imgnotavailable, image);
        } else {
            image.setVisibility(View.GONE);
        }

        // Setting all values in listview
        productname.setText(item.get("Name"));
        String description = item.get("Description");
        CharSequence TempPrice="";

        if(description.equalsIgnoreCase("")){
            productequallimited.setText("");
            productequallimited.setVisibility(View.GONE);
        }
        else{
            productequallimited.setVisibility(View.VISIBLE);
            productequallimited.setText(description);
        }
        // A price of "0" is still set as text but made INVISIBLE, so the row keeps its space. An
        // empty price leaves TempPrice as "" and shows an empty view.
        if(item.get("Price").equalsIgnoreCase("0")) {
            TempPrice = item.get("Price");
            pastprice.setText(TempPrice);
            pastprice.setVisibility(View.INVISIBLE);
        }
        else{
            if(item.get("Price").equalsIgnoreCase("")) {
                pastprice.setVisibility(View.VISIBLE);
                TempPrice = item.get("Price");
            }
            else{
                // A price that already contains "$" is shown unchanged, with no currency prefix
                // and no padding.
                boolean currencyflag = item.get("Price").contains("$");
                pastprice.setVisibility(View.VISIBLE);


                if(currencyflag == false){
                    // The currency prefix is read from the RestaurantCurrency preferences and
                    // defaults to "$".
                    SharedPreferences RestaurantCurrency = context.getSharedPreferences("RestaurantCurrency",0);
                    String currency = RestaurantCurrency.getString("Currency", "$");
                    // Prices are padded to two decimals with the stored currency prefix, for
                    // example "5.5" becomes "$5.50" and "7" becomes "$7.00". A value ending in "."
                    // keeps its trailing dot after the currency prefix.
                    if(item.get("Price").contains(".")){
                        // The limit of -1 keeps a trailing empty part, so "7." splits into "7" and
                        // "", and afterdot[1] always exists.
                        String[] afterdot = item.get("Price").split("\\.", -1);
                        int lengthdots = afterdot[1].length();
                        // Only a single decimal digit is padded. Two or more digits pass through,
                        // so "5.555" becomes "$5.555".
                        if(lengthdots == 1)
                        {
                            TempPrice = currency + item.get("Price") + "0";
                        }
                        else {
                            TempPrice = currency + item.get("Price");
                        }
                    }
                    else
                    {
                        TempPrice = currency + item.get("Price") + ".00";
                    }
                }
                else{
                    TempPrice = item.get("Price");
                }
            }
            pastprice.setText(TempPrice);
        }

        // Each icon is shown only when TextValueMatcher.matches accepts its check view's text
        // against "true"; otherwise it is removed with GONE. The same rule applies to all five
        // flags.
        if(TextValueMatcher.matches(checkpopular, "true")){
            popular.setVisibility(View.VISIBLE);
        }
        else{
            popular.setVisibility(View.GONE);
        }

        if(TextValueMatcher.matches(checkspicy, "true")){
            spicy.setVisibility(View.VISIBLE);
        }
        else{
            spicy.setVisibility(View.GONE);
        }

        if(TextValueMatcher.matches(checkveg, "true")){
            veg.setVisibility(View.VISIBLE);
        }
        else{
            veg.setVisibility(View.GONE);
        }

        if(TextValueMatcher.matches(checkgf, "true")){
            gluten.setVisibility(View.VISIBLE);
        }
        else{
            gluten.setVisibility(View.GONE);
        }

        if(TextValueMatcher.matches(checkraw, "true")){
            raw.setVisibility(View.VISIBLE);
        }
        else{
            raw.setVisibility(View.GONE);
        }

        // Id and EntityType are kept as text in the row's own views.
        id.setText(item.get("Id"));
        entitytype.setText(item.get("EntityType"));

        return convertView;
    }

}
