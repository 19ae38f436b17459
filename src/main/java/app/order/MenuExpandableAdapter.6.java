package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.core.app.ActivityCompat;
import transform.CornerTransform;

public class MenuExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    // Child lists, one per group position (0 to 30).
    public List<HashMap<String, String>> groupItems0;
    public List<HashMap<String, String>> groupItems1;
    public List<HashMap<String, String>> groupItems2;
    public List<HashMap<String, String>> groupItems3;
    public List<HashMap<String, String>> groupItems4;
    public List<HashMap<String, String>> groupItems5;
    public List<HashMap<String, String>> groupItems6;
    public List<HashMap<String, String>> groupItems7;
    public List<HashMap<String, String>> groupItems8;
    public List<HashMap<String, String>> groupItems9;
    public List<HashMap<String, String>> groupItems10;
    public List<HashMap<String, String>> groupItems11;
    public List<HashMap<String, String>> groupItems12;
    public List<HashMap<String, String>> groupItems13;
    public List<HashMap<String, String>> groupItems14;
    public List<HashMap<String, String>> groupItems15;
    public List<HashMap<String, String>> groupItems16;
    public List<HashMap<String, String>> groupItems17;
    public List<HashMap<String, String>> groupItems18;
    public List<HashMap<String, String>> groupItems19;
    public List<HashMap<String, String>> groupItems20;
    public List<HashMap<String, String>> groupItems21;
    public List<HashMap<String, String>> groupItems22;
    public List<HashMap<String, String>> groupItems23;
    public List<HashMap<String, String>> groupItems24;
    public List<HashMap<String, String>> groupItems25;
    public List<HashMap<String, String>> groupItems26;
    public List<HashMap<String, String>> groupItems27;
    public List<HashMap<String, String>> groupItems28;
    public List<HashMap<String, String>> groupItems29;
    public List<HashMap<String, String>> groupItems30;

    public List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    public final FoodOrderingLonestar activity;

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        HashMap<String, String> item = items.get(groupPosition);
        List<HashMap<String, String>> subItems = null;
        // A group reports children only when its EntityType is not "Item"; a plain item row never
        // expands, whatever its groupItems list holds.
        if (!item.get("EntityType").equalsIgnoreCase("Item")) {
            // Each group position reads its own field, so positions 0 to 30 are the only ones that
            // can have children. Any position above 30 reports 0 children even if it is a
            // category.
            if (groupPosition == 0) {

                subItems = this.groupItems0;
            } else if (groupPosition == 1) {

                subItems = this.groupItems1;

            } else if (groupPosition == 2) {

                subItems = this.groupItems2;

            } else if (groupPosition == 3) {

                subItems = this.groupItems3;

            } else if (groupPosition == 4) {

                subItems = this.groupItems4;

            } else if (groupPosition == 5) {
                subItems = this.groupItems5;

            } else if (groupPosition == 6) {

                subItems = this.groupItems6;

            } else if (groupPosition == 7) {

                subItems = this.groupItems7;

            } else if (groupPosition == 8) {

                subItems = this.groupItems8;

            } else if (groupPosition == 9) {

                subItems = this.groupItems9;

            } else if (groupPosition == 10) {

                subItems = this.groupItems10;

            } else if (groupPosition == 11) {
                subItems = this.groupItems11;

            } else if (groupPosition == 12) {

                subItems = this.groupItems12;

            } else if (groupPosition == 13) {

                subItems = this.groupItems13;

            } else if (groupPosition == 14) {

                subItems = this.groupItems14;

            } else if (groupPosition == 15) {

                subItems = this.groupItems15;

            } else if (groupPosition == 16) {

                subItems = this.groupItems16;

            } else if (groupPosition == 17) {

                subItems = this.groupItems17;

            } else if (groupPosition == 18) {

                subItems = this.groupItems18;

            } else if (groupPosition == 19) {

                subItems = this.groupItems19;
            } else if (groupPosition == 20) {

                subItems = this.groupItems20;

            } else if (groupPosition == 21) {

                subItems = this.groupItems21;

            } else if (groupPosition == 22) {
                subItems = this.groupItems22;

            } else if (groupPosition == 23) {

                subItems = this.groupItems23;

            } else if (groupPosition == 24) {

                subItems = this.groupItems24;

            } else if (groupPosition == 25) {
                subItems = this.groupItems25;

            } else if (groupPosition == 26) {

                subItems = this.groupItems26;

            } else if (groupPosition == 27) {

                subItems = this.groupItems27;

            } else if (groupPosition == 28) {

                subItems = this.groupItems28;

            } else if (groupPosition == 29) {

                subItems = this.groupItems29;

            } else if (groupPosition == 30) {

                subItems = this.groupItems30;

            } else {
                // Positions past 30 fall through here, so category groups beyond index 30 show as
                // empty.
                return 0;
            }
            // The list for a category group must be set before the list view asks for counts. A
            // category at a position whose list is unset cannot be counted.
            return subItems.size();
        } else {
            return 0;
        }
    }

    public String deliveryAddress, addressCity;


    public String lastName;
    public String fontName;
    public Typeface typeface;
    public RelativeLayout rootLayout;

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;

    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay stable only while the items and groupItems lists
        // are not reordered between refreshes.
        return true;
    }

    @Override
    public int getChildTypeCount() {
        // This must match the number of values getChildType can return, 0 and 1, or recycled views
        // may be handed to the wrong row type.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Child rows use two view types: 0 for an "Item" entry and 1 for any other EntityType,
        // such as a subcategory. getChildView relies on this split to hide prices and show the
        // plus/minus icon.
        HashMap<String, String> ele = getChild(groupPosition, childPosition);
        if (ele.get("EntityType").equalsIgnoreCase("Item")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupType(int groupPosition) {
        HashMap<String, String> ele = getGroupItem(groupPosition);
        // Groups whose "ShowItem" value is "false" get type 0 and all others get type 1. Each
        // group map must carry a "ShowItem" value.
        if (ele.get("ShowItem").equalsIgnoreCase("false")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupTypeCount() {
        // This must match the number of values getGroupType can return, 0 and 1.
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HashMap<String, String> item = getChild(groupPosition, childPosition);
        int type = getChildType(groupPosition, childPosition);
        LayoutInflater inflater;
        // A recycled view keeps the colours, visibility and padding of its previous row. Every
        // branch below therefore sets each property again instead of relying on layout defaults.
        if (convertView == null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.foodorder_alert_items, null);
        }

        RelativeLayout MItemsBG = convertView.findViewById(R.id.menulistBg);
        ImageView menuimage = convertView.findViewById(R.id.imageview1);
        ImageView plusminus = convertView.findViewById(R.id.imageView2);
        TableLayout Constraint = convertView.findViewById(R.id.TableSpacing);
        TextView imagetext = convertView.findViewById(R.id.imagetext);
        TextView Pname = convertView.findViewById(R.id.productname);
        TextView Pdescription = convertView.findViewById(R.id.producydesc);
        TextView ppriceg = convertView.findViewById(R.id.itemId);
        TextView pprice = convertView.findViewById(R.id.pastprice);
        TextView worktext = convertView.findViewById(R.id.entitytype);
        ImageView popular_iamge = convertView.findViewById(R.id.popular);
        ImageView spicy_iamge = convertView.findViewById(R.id.spicy);
        ImageView vegetarian_iamge = convertView.findViewById(R.id.vegetarian);
        ImageView glutenfree_iamge = convertView.findViewById(R.id.glutenfree);
        ImageView raw_iamge = convertView.findViewById(R.id.raw);
        TextView popular_text = convertView.findViewById(R.id.Checkpopular);
        TextView spicy_text = convertView.findViewById(R.id.Checkspicy);
        TextView vegetarian_text = convertView.findViewById(R.id.Checkveg);
        TextView glutenfree_text = convertView.findViewById(R.id.Checkgf);
        TextView raw_text = convertView.findViewById(R.id.Checkraw);
        TextView hrtxt = convertView.findViewById(R.id.workinghrstxt);
        TextView tv_Cdesc = convertView.findViewById(R.id.categorydesction);
        View view2 = convertView.findViewById(R.id.categorydesctionview);

        // An empty fontName leaves the layout's own typeface. A name outside this list keeps the
        // asset path set by an earlier call, because deliveryAddress is a field and holds the font
        // path here.
        if (!fontName.equalsIgnoreCase("")) {
            if (fontName.equalsIgnoreCase("Arial")) {
                deliveryAddress = "fonts/" + "arial.ttf";
            } else if (fontName.equalsIgnoreCase("Courier New")) {
                deliveryAddress = "fonts/" + "courier new.ttf";
            } else if (fontName.equalsIgnoreCase("Georgia")) {
                deliveryAddress = "fonts/" + "georgia regular.ttf";
            } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                deliveryAddress = "fonts/" + "times new roman regular.ttf";
            } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                deliveryAddress = "fonts/" + "Trebuchet MS.ttf";

            } else if (fontName.equalsIgnoreCase("Verdana")) {
                deliveryAddress = "fonts/" + "verdana regular.ttf";
            } else if (fontName.equalsIgnoreCase("Cambria")) {
                deliveryAddress = "fonts/" + "cambria.ttf";
            } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                deliveryAddress = "fonts/" + "franklin gothic book.ttf";
            }

            // Loads the asset on every row bind. A missing asset file makes createFromAsset throw.
            typeface = Typeface.createFromAsset(activity.getAssets(), deliveryAddress);

            Pname.setTypeface(typeface);
            Pdescription.setTypeface(typeface);
            pprice.setTypeface(typeface);

        }
        OrderSession.prepare();
        // The currency symbol defaults to "$" when none has been stored.
        SharedPreferences pref_currency = activity.getSharedPreferences("RestaurantCurrency", 0); // 0 - for private mode
        String AddressTxt3 = pref_currency.getString("Currency", "$");

        SharedPreferences myPreference = activity.getSharedPreferences("MenuColorssettings1",
                Context.MODE_PRIVATE);

        // A stored Length of 0, which is also the default when nothing is stored, means no colour
        // theme. Rows then fall back to black text on the white list background.
        int length = myPreference.getInt("Length", 0);

        if (length == 0) {


            // gd1 is built here but never attached to a view; the visible background comes from
            // the resource set below.
            GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    new int[]{0xFFFFFFFF, 0xFFFFFFFF});
            gd1.setShape(GradientDrawable.RECTANGLE);
            Pname.setTextColor(Color.BLACK);
            pprice.setTextColor(Color.BLACK);
            convertView.setBackgroundResource(R.drawable.expandable_list_bg_white);

        } else {
            String SecBarColor = myPreference.getString("SectionBarColor", "");
            String SecTextColor = myPreference.getString("SectionBarTextColor", "");
            String OddColor = myPreference.getString("OddRowColor", "");
            String OddTextColor = myPreference.getString("OddRowTextColor", "");
            String EvenColor = myPreference.getString("EvenRowColor", "");
            String EvenTextColor = myPreference.getString("EvenRowTextColor", "");
            String OptionBGColor = myPreference.getString("OptionBGColor", "");
            String OptionTextColor = myPreference.getString("OptionTextColor", "");
            String ItemPriceColor = myPreference.getString("ItemPriceColor", "");
            String ItemPriceFont = myPreference.getString("ItemPriceFont", "");
            String ItemDivideColor = myPreference.getString("ItemDivideColor", "");

            // Each theme colour is applied only when it is non-empty. Color.parseColor throws
            // IllegalArgumentException on a malformed string such as "red1", so stored values must
            // be valid colour strings like "#RRGGBB".
            if (!ItemPriceColor.equalsIgnoreCase("")) {
                pprice.setTextColor(Color.parseColor(ItemPriceColor));
            }
            if (!ItemDivideColor.equalsIgnoreCase("")) {
                view2.setBackgroundColor(Color.parseColor(ItemDivideColor));
            }


            // Only the fonts listed here map to an asset path, so ItemPriceFont must hold one of
            // these names.
            if (!ItemPriceFont.equalsIgnoreCase("")) {
                String priceFontPath = null;
                if (ItemPriceFont.equalsIgnoreCase("Quicksand")) {
                    priceFontPath = "fonts/" + "quicksand.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Arial")) {
                    priceFontPath = "fonts/" + "arial.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Georgia")) {
                    priceFontPath = "fonts/" + "georgia regular.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Times New Roman")) {
                    priceFontPath = "fonts/" + "times new roman regular.ttf";
                } else if (ItemPriceFont.equalsIgnoreCase("Trebuchet MS")) {
                    priceFontPath = "fonts/" + "Trebuchet MS.ttf";

                } else if (ItemPriceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    priceFontPath = "fonts/" + "franklin gothic book.ttf";

                }
                pprice.setTypeface(Typeface.createFromAsset(activity.getAssets(), priceFontPath));
            }
            // Rows alternate by child position within the group: 0, 2, 4 use the even colours and
            // 1, 3, 5 use the odd colours. Numbering restarts in each group.
            if (childPosition % 2 == 0) {
                if (!EvenColor.equalsIgnoreCase("")) {
                    GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(EvenColor), Color.parseColor(EvenColor)});
                    gd1.setShape(GradientDrawable.RECTANGLE);
                    MItemsBG.setBackgroundDrawable(gd1);


                    // The pressed state comes first because StateListDrawable picks the first
                    // matching state. The empty state set matches everything, so placing it first
                    // would hide the pressed look.
                    StateListDrawable states = new StateListDrawable();
                    Resources res = activity.getResources();
                    states.addState(new int[]{android.R.attr.state_pressed}, res.getDrawable(R.drawable.expandable_selector_bg));
                    states.addState(new int[]{}, gd1);

                    convertView.setBackground(states);

                }
                if (!EvenTextColor.equalsIgnoreCase("")) {
                    // The helper's returned colour is reused for the description, so name and
                    // description share the row text colour.
                    int textColor = ColorFilterHelper.applyTextColor(EvenTextColor, Pname, EvenTextColor);
                    Pdescription.setTextColor(textColor);
                }
            } else {
                if (!OddColor.equalsIgnoreCase("")) {
                    GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                            new int[]{Color.parseColor(OddColor), Color.parseColor(OddColor)});
                    gd1.setShape(GradientDrawable.RECTANGLE);
                    MItemsBG.setBackgroundDrawable(gd1);


                    StateListDrawable states = new StateListDrawable();
                    Resources res = activity.getResources();
                    states.addState(new int[]{android.R.attr.state_pressed}, res.getDrawable(R.drawable.expandable_selector_bg));
                    states.addState(new int[]{}, gd1);

                    convertView.setBackground(states);


                }
                if (!OddTextColor.equalsIgnoreCase("")) {
                    int textColor = ColorFilterHelper.applyTextColor(OddTextColor, Pname, OddTextColor);
                    Pdescription.setTextColor(textColor);
                }


            }
        }


        popular_text.setText(item.get("PopularItem"));
        spicy_text.setText(item.get("SpicyItem"));
        vegetarian_text.setText(item.get("Vegetarian"));
        glutenfree_text.setText(item.get("GlutenFreeItem"));
        raw_text.setText(item.get("RawItem"));

        // An empty ThumbnailURL hides the image completely (GONE), so the text block takes its
        // space.
        if (!item.get("ThumbnailURL").equalsIgnoreCase("")) {
            menuimage.setVisibility(View.VISIBLE);

            // Glide ties the load to the activity's lifecycle. On a recycled view, the into call
            // replaces any pending load for this ImageView.
            Glide.with(activity)
                    .load(item.get("ThumbnailURL"))
                    .apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 0, 0)))
                    .into(menuimage);
        } else {
            imagetext.setText("");
            menuimage.setVisibility(View.GONE);
        }

        Pname.setText(item.get("Name"));
        String dishdescription = item.get("Description");


        if (dishdescription.equalsIgnoreCase("")) {
            Pdescription.setText("");
            Pdescription.setVisibility(View.GONE);
        } else {
            Pdescription.setVisibility(View.VISIBLE);
            Pdescription.setText(Html.fromHtml(dishdescription));
        }
        // A row with neither description nor image gets 60px of vertical padding so it keeps a
        // usable height. Any other row has its padding reset, because the view may be recycled.
        if (dishdescription.equalsIgnoreCase("") && item.get("ThumbnailURL").equalsIgnoreCase("")) {

            Constraint.setPadding(0, 60, 0, 60);


        } else {
            Constraint.setPadding(0, 0, 0, 0);
        }


        // A literal "0" or "0.00" hides the price but keeps its space (INVISIBLE), which keeps
        // columns aligned.
        if (item.get("Price").equalsIgnoreCase("0") || item.get("Price").equalsIgnoreCase("0.00")) {
            pprice.setText(item.get("Price"));
            pprice.setVisibility(View.INVISIBLE);

        } else {

            StringBuilder priceBuilder = ViewTextHelper.newBuilder(pprice, 0, AddressTxt3);
            // Price must parse as a double, or Double.valueOf throws NumberFormatException.
            FormatTextHelper.appendFormatted("%.2f", new Object[]{Double.valueOf(item.get("Price"))}, priceBuilder, pprice);
            // Catches other zero forms, such as "0.0" or "0.001", which round to "0.00" and are
            // hidden as well. String.format uses the default locale, so a comma-decimal locale
            // gives "0,00", and the match then fails.
            if (String.format("%.2f", Double.valueOf(item.get("Price"))).equalsIgnoreCase("0.00")) {
                pprice.setVisibility(View.INVISIBLE);
            } else {
                pprice.setVisibility(View.VISIBLE);
                SharedPreferences pref_orderingOption = activity.getSharedPreferences("CorporateOrdering", 0); // 0 - for private mode
                String CorpOrder = pref_orderingOption.getString("CorporateOrdering", "");
                String Showprices = pref_orderingOption.getString("ShowMenuPrice", "");
                // With corporate ordering on, prices show only when ShowMenuPrice is "true".
                // Without corporate ordering they always show.
                if (CorpOrder.equalsIgnoreCase("true")) {
                    if (Showprices.equalsIgnoreCase("true")) {
                        pprice.setVisibility(View.VISIBLE);
                    } else {
                        pprice.setVisibility(View.INVISIBLE);
                    }
                } else {
                    pprice.setVisibility(View.VISIBLE);
                }

            }
        }
        // The badge icons follow the text just set from the item's flag values. Only the string
        // "true" shows an icon; anything else, including empty, hides it with GONE.
        if (TextBooleanChecks.textEquals(popular_text, "true")) {
            popular_iamge.setVisibility(View.VISIBLE);
        } else {
            popular_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(spicy_text, "true")) {
            spicy_iamge.setVisibility(View.VISIBLE);
        } else {
            spicy_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(vegetarian_text, "true")) {
            vegetarian_iamge.setVisibility(View.VISIBLE);
        } else {
            vegetarian_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(glutenfree_text, "true")) {
            glutenfree_iamge.setVisibility(View.VISIBLE);
        } else {
            glutenfree_iamge.setVisibility(View.GONE);
        }

        if (TextBooleanChecks.textEquals(raw_text, "true")) {
            raw_iamge.setVisibility(View.VISIBLE);
        } else {
            raw_iamge.setVisibility(View.GONE);
        }

        String productName = item.get("Name");
        // The row keeps its Id and EntityType in text views, so a click handler can read them back
        // from the view.
        ppriceg.setText(item.get("Id"));
        worktext.setText(item.get("EntityType"));

        // Non-item rows, such as subcategories, never show a price, even when one was set above.
        if (type != 0) {
            pprice.setVisibility(View.INVISIBLE);

            if (item.get("EntityType").equalsIgnoreCase("SubCategory") || item.get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                plusminus.setVisibility(View.VISIBLE);
                plusminus.setImageResource(R.drawable.menuplus);
            } else {
                plusminus.setVisibility(View.INVISIBLE);
            }
            plusminus.setImageResource(R.drawable.menuminus);
        }
        return convertView;
    }

    @Override
    public HashMap<String, String> getChild(int groupPosition, int childPosition) {
        List<HashMap<String, String>> subItems;
        if (groupPosition == 0) {
            subItems = this.groupItems0;
        } else if (groupPosition == 1) {
            subItems = this.groupItems1;
        } else if (groupPosition == 2) {
            subItems = this.groupItems2;
        } else if (groupPosition == 3) {
            subItems = this.groupItems3;
        } else if (groupPosition == 4) {
            subItems = this.groupItems4;
        } else if (groupPosition == 5) {
            subItems = this.groupItems5;
        } else if (groupPosition == 6) {
            subItems = this.groupItems6;
        } else if (groupPosition == 7) {
            subItems = this.groupItems7;
        } else if (groupPosition == 8) {
            subItems = this.groupItems8;
        } else if (groupPosition == 9) {
            subItems = this.groupItems9;
        } else if (groupPosition == 10) {
            subItems = this.groupItems10;
        } else if (groupPosition == 11) {
            subItems = this.groupItems11;
        } else if (groupPosition == 12) {
            subItems = this.groupItems12;
        } else if (groupPosition == 13) {
            subItems = this.groupItems13;
        } else if (groupPosition == 14) {
            subItems = this.groupItems14;
        } else if (groupPosition == 15) {
            subItems = this.groupItems15;
        } else if (groupPosition == 16) {
            subItems = this.groupItems16;
        } else if (groupPosition == 17) {
            subItems = this.groupItems17;
        } else if (groupPosition == 18) {
            subItems = this.groupItems18;
        } else if (groupPosition == 19) {
            subItems = this.groupItems19;
        } else if (groupPosition == 20) {
            subItems = this.groupItems20;
        } else if (groupPosition == 21) {
            subItems = this.groupItems21;
        } else if (groupPosition == 22) {
            subItems = this.groupItems22;
        } else if (groupPosition == 23) {
            subItems = this.groupItems23;
        } else if (groupPosition == 24) {
            subItems = this.groupItems24;
        } else if (groupPosition == 25) {
            subItems = this.groupItems25;
        } else if (groupPosition == 26) {
            subItems = this.groupItems26;
        } else if (groupPosition == 27) {
            subItems = this.groupItems27;
        } else if (groupPosition == 28) {
            subItems = this.groupItems28;
        } else if (groupPosition == 29) {
            subItems = this.groupItems29;
        } else if (groupPosition == 30) {
            subItems = this.groupItems30;
        } else {
            return null;
        }
        // childPosition must be below the group's list size, or List.get throws
        // IndexOutOfBoundsException.
        return subItems.get(childPosition);
    }

    public HashMap<String, String> getGroupItem(int groupPosition) {
        // groupPosition must be a valid index into items.
        return items.get(groupPosition);
    }
}
