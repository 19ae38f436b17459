package app.order;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import androidx.core.app.ActivityCompat;
import shape.ShapeFactory;
import transform.CornerTransform;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the food-ordering menu list. Each group is drawn either as a menu entry row (group
 * type 0) or as a grid item row (any other type). It also handles group and child clicks and
 * address selection for the activity.
 */
public class MenuExpandableAdapter  extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    public final FoodOrderingLonestar activity;
    /**
     * Data for the category being shown. The first row reads "TimeStatus", "TimePeriodName",
     * "ViewOnly" and "Description" from it, so all four keys must be present when group 0 is
     * drawn, or a NullPointerException follows.
     */
    public HashMap<String, String> categoryInfo = new HashMap<>();
    /**
     * One map per group, indexed by group position. Menu entry rows expect non-null "EntityType",
     * "ThumbnailURL", "DescriptionOn", "Description" and "Price" values.
     */
    public List<HashMap<String, String>> items = new ArrayList<>();
    /**
     * fontName must be non-null for type 0 rows; an empty string means the layout's own fonts are
     * kept.
     */
    public String fontName, className, answer, question;
    public Typeface typeface;
    /**
     * deliveryAddress is used as scratch space for the chosen font asset path. addressLine1Value
     * is read as a color string for the category description when no menu colors are saved.
     */
    public String deliveryAddress,  addressLine1Value;
    public RelativeLayout rootLayout;

    // Views of a menu entry row (group type 0).
    public static class ChildViewHolder {
        public TextView labelText;
        public TextView pastPrice;
        public ImageView arrowImage;
        public RelativeLayout menuBackground;
        public TextView spicyLabel;
        public TextView noteText;
        public TextView glutenFreeLabel;
        public TextView rawLabel;
        public ImageView checkIcon;
        public ImageView editIcon;
        public ImageView deleteIcon;
        public ImageView glutenFreeIcon;
        public ImageView favoriteIcon;
        public ImageView iconImage;
        public TextView id;
        public TextView priceText;
        public TextView description;
        public TableLayout spacing;
        public TextView entityType;
        public TextView nameText, categoryDescriptionText, dateText;
        public View categoryDivider;
    }

    // Views of a grid item row (any other group type).
    public static class ExpandableRowHolder {
        public ImageView iconView;
        public TextView itemName, price;
        public LinearLayout  childLayout;
        public RelativeLayout mainLayout;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        ExpandableRowHolder rowHolder = null;
        // The group type picks both the layout and the holder class. A recycled convertView is
        // cast to the holder of the current type, so this adapter's type reporting must keep a
        // recycled view within its own type.
        int groupType = getGroupType(groupPosition);
        if (convertView == null) {
            // Both layouts are inflated without a parent, so root layout params from the XML are
            // not applied.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (groupType == 0) {
                convertView = inflater.inflate(R.layout.foodorder_alert_items, null);
                holder = new ChildViewHolder();
                holder.menuBackground = (RelativeLayout) convertView.findViewById(R.id.menulistBg);
                holder.iconImage = (ImageView) convertView.findViewById(R.id.imageview1);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.imageView2);
                holder.spacing = (TableLayout) convertView.findViewById(R.id.TableSpacing);
                holder.nameText = (TextView) convertView.findViewById(R.id.imagetext);
                holder.priceText = (TextView) convertView.findViewById(R.id.productname);
                holder.description = (TextView) convertView.findViewById(R.id.producydesc);
                holder.id = (TextView) convertView.findViewById(R.id.itemId);
                holder.pastPrice = (TextView) convertView.findViewById(R.id.pastprice);
                holder.entityType = (TextView) convertView.findViewById(R.id.entitytype);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.popular);
                holder.editIcon = (ImageView) convertView.findViewById(R.id.spicy);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.vegetarian);
                holder.glutenFreeIcon = (ImageView) convertView.findViewById(R.id.glutenfree);
                holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.raw);
                holder.labelText = (TextView) convertView.findViewById(R.id.Checkpopular);
                holder.spicyLabel = (TextView) convertView.findViewById(R.id.Checkspicy);
                holder.noteText = (TextView) convertView.findViewById(R.id.Checkveg);
                holder.glutenFreeLabel = (TextView) convertView.findViewById(R.id.Checkgf);
                holder.rawLabel = (TextView) convertView.findViewById(R.id.Checkraw);
                holder.dateText = (TextView) convertView.findViewById(R.id.workinghrstxt);
                holder.categoryDescriptionText = (TextView) convertView.findViewById(R.id.categorydesction);
                holder.categoryDivider = (View) convertView.findViewById(R.id.categorydesctionview);
                // The holder is stored as the tag so a recycled view can skip every findViewById
                // call.
                convertView.setTag(holder);
            } else {
                convertView = inflater.inflate(R.layout.itemsfragment_grid_items2, null);
                rowHolder = new ExpandableRowHolder();
                rowHolder.itemName = (TextView) convertView.findViewById(R.id.ItemName);
                rowHolder.price = (TextView) convertView.findViewById(R.id.Price);
                rowHolder.iconView = (ImageView) convertView.findViewById(R.id.category_image);
                rowHolder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.main_layout);
                rowHolder.childLayout = (LinearLayout) convertView.findViewById(R.id.Itemnameandprice);
                convertView.setTag(rowHolder);
            }
        } else {
            // This cast is only valid while recycled views arrive with the same group type they
            // were built for.
            if (groupType == 0) {
                holder = (ChildViewHolder) convertView.getTag();
            } else {
                rowHolder = (ExpandableRowHolder) convertView.getTag();
            }
        }

        if (groupType == 0) {
            HashMap<String, String> sectionItem = items.get(groupPosition);
            // The asset path is kept in the deliveryAddress field. A font name matching no branch
            // reuses whatever path an earlier call left there.
            if (!(fontName.equalsIgnoreCase(""))) {
                if (fontName.equalsIgnoreCase("Arial")) {
                    deliveryAddress = "fonts/arial.ttf";
                } else if (fontName.equalsIgnoreCase("Courier New")) {
                    deliveryAddress = "fonts/courier new.ttf";
                } else if (fontName.equalsIgnoreCase("Georgia")) {
                    deliveryAddress = "fonts/georgia regular.ttf";
                } else if (fontName.equalsIgnoreCase("Times New Roman")) {
                    deliveryAddress = "fonts/times new roman regular.ttf";
                } else if (fontName.equalsIgnoreCase("Trebuchet MS")) {
                    deliveryAddress = "fonts/Trebuchet MS.ttf";
                } else if (fontName.equalsIgnoreCase("Verdana")) {
                    deliveryAddress = "fonts/verdana regular.ttf";
                } else if (fontName.equalsIgnoreCase("Cambria")) {
                    deliveryAddress = "fonts/cambria.ttf";
                } else if (fontName.equalsIgnoreCase("Franklin Gothic Book")) {
                    deliveryAddress = "fonts/franklin gothic book.ttf";
                }
                // The typeface is created from assets on every bind of a type 0 row and is applied
                // only to the name, description and price views.
                typeface = Typeface.createFromAsset(activity.getAssets(), deliveryAddress);
                holder.priceText.setTypeface(typeface);
                holder.description.setTypeface(typeface);
                holder.pastPrice.setTypeface(typeface);
            }

            SharedPreferences CurrencyPrefs = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
            // The currency symbol falls back to "$" when none has been saved. For example, a price
            // of "12.5" is shown as "$12.50".
            String currencyType = CurrencyPrefs.getString("Currency", "$");

            SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            // A "Length" of 0 means no custom menu colors are saved. The row then uses black text
            // and one of two built-in backgrounds.
            int length = menuColors.getInt("Length", 0);
            if (length == 0) {
                GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{Color.WHITE, Color.WHITE});
                grd.setShape(GradientDrawable.RECTANGLE);
                holder.priceText.setTextColor(Color.BLACK);
                holder.description.setTextColor(Color.BLACK);
                holder.pastPrice.setTextColor(Color.BLACK);
                // Sub-category and sub-sub-category rows get a different background from plain
                // items. These are the same rows that show the expand arrow further down.
                if (items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") || items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory")) {
                    convertView.setBackgroundResource(R.drawable.expandable_list_bg);
                } else {
                    convertView.setBackgroundResource(R.drawable.expandable_list_bg_white);
                }
            } else {
                String oddbachground = menuColors.getString("OddRowColor", "");
                String oddtextcolor = menuColors.getString("OddRowTextColor", "");
                String evenbachground = menuColors.getString("EvenRowColor", "");
                String eventextcolor = menuColors.getString("EvenRowTextColor", "");
                String priceColor = menuColors.getString("ItemPriceColor", "");
                String priceFont = menuColors.getString("ItemPriceFont", "");
                String dividerColor = menuColors.getString("ItemDivideColor", "");

                // Each saved color is applied only when non-empty. A non-empty value must be a
                // format Color.parseColor accepts, or it throws IllegalArgumentException.
                if (!priceColor.equalsIgnoreCase("")) {
                    holder.pastPrice.setTextColor(Color.parseColor(priceColor));
                }
                if (!dividerColor.equalsIgnoreCase("")) {
                    holder.categoryDivider.setBackgroundColor(Color.parseColor(dividerColor));
                }
                if (!priceFont.equalsIgnoreCase("")) {
                    String priceFontPath = null;
                    // The price font list differs from the name font list: it includes Quicksand
                    // but not Courier New, Verdana or Cambria.
                    if (priceFont.equalsIgnoreCase("Quicksand")) {
                        priceFontPath = "fonts/quicksand.ttf";
                    } else if (priceFont.equalsIgnoreCase("Arial")) {
                        priceFontPath = "fonts/arial.ttf";
                    } else if (priceFont.equalsIgnoreCase("Georgia")) {
                        priceFontPath = "fonts/georgia regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Times New Roman")) {
                        priceFontPath = "fonts/times new roman regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Trebuchet MS")) {
                        priceFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (priceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        priceFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), priceFontPath);
                    holder.pastPrice.setTypeface(typeface);
                }

                // Row colors alternate on group position parity. Positions 0, 2 and 4 use the even
                // settings; 1, 3 and 5 use the odd ones.
                if (groupPosition % 2 == 0) {
                    if (!evenbachground.equalsIgnoreCase("")) {
                        // Both gradient stops are the same color, so the drawable paints a flat
                        // fill.
                        GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                new int[]{Color.parseColor(evenbachground), Color.parseColor(evenbachground)});
                        grd.setShape(GradientDrawable.RECTANGLE);
                        StateListDrawable listDrawable = DrawableHelper
                                .applyBackground(holder.menuBackground, grd);

                        Resources res = activity.getResources();
                        Drawable selectedDrawable =
                                res.getDrawable(R.drawable.expandable_selector_bg);
                        // The pressed state has to be added before the empty state set.
                        // StateListDrawable picks the first matching entry, and an empty set
                        // matches every state, so reversing the order would hide the pressed look.
                        listDrawable.addState(new int[]{android.R.attr.state_pressed},
                                selectedDrawable);
                        listDrawable.addState(new int[]{}, grd);
                        convertView.setBackground(listDrawable);
                    }

                    if (!eventextcolor.equalsIgnoreCase("")) {

                        // Only the name and description follow the row text color; the price keeps
                        // the separate "ItemPriceColor".
                        holder.priceText.setTextColor(Color.parseColor(eventextcolor));
                        holder.description.setTextColor(Color.parseColor(eventextcolor));
                    }
                } else {
                    if (!oddbachground.equalsIgnoreCase("")) {
                        GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                                new int[]{Color.parseColor(oddbachground), Color.parseColor(oddbachground)});
                        grd.setShape(GradientDrawable.RECTANGLE);
                        StateListDrawable listDrawable = DrawableHelper
                                .applyBackground(holder.menuBackground, grd);

                        Resources res = activity.getResources();
                        Drawable selectedDrawable =
                                res.getDrawable(R.drawable.expandable_selector_bg);
                        listDrawable.addState(new int[]{android.R.attr.state_pressed},
                                selectedDrawable);
                        listDrawable.addState(new int[]{}, grd);
                        convertView.setBackground(listDrawable);

                    }
                    if (!oddtextcolor.equalsIgnoreCase("")) {
                        holder.priceText.setTextColor(Color.parseColor(oddtextcolor));
                        holder.description.setTextColor(Color.parseColor(oddtextcolor));
                    }
                }
            }
            // The category header (time badge, category description and divider) belongs to the
            // first group only. All other rows hide these views, because recycled views may still
            // have them visible.
            if (groupPosition == 0) {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.categoryDescriptionText.setVisibility(View.VISIBLE);
                holder.categoryDivider.setVisibility(View.VISIBLE);
                Map<String, String> uniqueIdentifer = new HashMap<String, String>();
                // When the build's app id is the food-truck id and that id still holds the
                // "YOUR_FOOD_TRUCK_APP_ID" value, the time badge is hidden.
                if (activity.getResources().getString(R.string.app_id).equalsIgnoreCase(activity.getResources().getString(R.string.app_id_food_truck))) {
                    if (activity.getResources().getString(R.string.app_id_food_truck).equalsIgnoreCase("YOUR_FOOD_TRUCK_APP_ID")) {
                        holder.dateText.setVisibility(View.GONE);
                    } else {
                        holder.dateText.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.dateText.setVisibility(View.VISIBLE);
                }

                // Only statuses containing "Order Now" or "Order Later" set the badge text and
                // color. Any other status leaves what a recycled view last showed.
                if ((categoryInfo.get("TimeStatus").contains("Order Now"))) {
                    holder.dateText.setText("Order " + categoryInfo.get("TimePeriodName"));
                    holder.dateText.setBackgroundColor(Color.parseColor("#00AA67"));
                } else if (categoryInfo.get("TimeStatus").contains("Order Later")) {
                    holder.dateText.setText("Advance Only: " + categoryInfo.get("TimePeriodName"));
                    holder.dateText.setBackgroundColor(Color.parseColor("#ED7D31"));
                }
                // A view-only category never shows its description, even when one is set.
                if (categoryInfo.get("ViewOnly").equalsIgnoreCase("true")) {
                    holder.categoryDescriptionText.setVisibility(View.GONE);
                } else if (!categoryInfo.get("Description").equalsIgnoreCase("")) {
                    holder.categoryDescriptionText.setVisibility(View.VISIBLE);
                    holder.categoryDescriptionText.setText(categoryInfo.get("Description"));
                    // With no saved menu colors, the description color comes from
                    // addressLine1Value; otherwise it follows the even or odd row text color.
                    if (length == 0) {
                        if (!addressLine1Value.equalsIgnoreCase("")) {
                            holder.categoryDescriptionText.setTextColor(Color.parseColor(addressLine1Value));
                        }
                    } else {
                        String oddbachground = menuColors.getString("OddRowTextColor", "");
                        String evenbachground = menuColors.getString("EvenRowTextColor", "");
                        if ((groupPosition % 2) == 0) {
                            if (!evenbachground.equalsIgnoreCase("")) {
                                holder.categoryDescriptionText.setTextColor(Color.parseColor(evenbachground));
                            }
                        } else {
                            if (!oddbachground.equalsIgnoreCase("")) {
                                holder.categoryDescriptionText.setTextColor(Color.parseColor(oddbachground));
                            }
                        }
                    }
                } else {
                    holder.categoryDescriptionText.setVisibility(View.GONE);
                }
                holder.dateText.setVisibility(View.GONE);
                holder.categoryDescriptionText.setVisibility(View.GONE);
            } else {
                holder.dateText.setVisibility(View.GONE);
                holder.categoryDescriptionText.setVisibility(View.GONE);
                holder.categoryDivider.setVisibility(View.GONE);
            }
            String isPopular = sectionItem.get("PopularItem");
            String isSpicy = sectionItem.get("SpicyItem");
            String vegetarian = sectionItem.get("Vegetarian");
            String isGlutenFree = sectionItem.get("GlutenFreeItem");
            final String isRaw = sectionItem.get("RawItem");
            // The five dietary flags are written into hidden label views and read back below to
            // decide each icon's visibility. A null flag gives empty text, so its icon is hidden.
            holder.labelText.setText(isPopular);
            holder.spicyLabel.setText(isSpicy);
            holder.noteText.setText(vegetarian);
            holder.glutenFreeLabel.setText(isGlutenFree);
            holder.rawLabel.setText(isRaw);
            if (!sectionItem.get("ThumbnailURL").equalsIgnoreCase("")) {
                holder.iconImage.setVisibility(View.VISIBLE);
                // nameText carries the thumbnail URL as text rather than a display name. It is
                // cleared when there is no thumbnail.
                holder.nameText.setText(sectionItem.get("ThumbnailURL"));
                // Glide binds the load to the activity and the target view, so a recycled row's
                // earlier request is replaced rather than added to.
                Glide.with(activity)
                        .load(sectionItem.get("ThumbnailURL"))
                        .apply(RequestOptions.bitmapTransform(new CornerTransform(activity, 0, 0)))
                        .into(holder.iconImage);
            } else {
                holder.nameText.setText("");
                holder.iconImage.setVisibility(View.GONE);
            }
            final String name = sectionItem.get("Name");
            final String description = sectionItem.get("Description");
            holder.priceText.setText(name);
            // The description is shown only when "DescriptionOn" is "true" and the text is
            // non-empty. It is parsed as HTML, so markup in the data is rendered.
            if (sectionItem.get("DescriptionOn").equalsIgnoreCase("true")) {
                if (!description.equalsIgnoreCase("")) {
                    holder.description.setVisibility(View.VISIBLE);
                    holder.description.setText(Html.fromHtml(description));
                } else {
                    holder.description.setText("");
                    holder.description.setVisibility(View.GONE);
                }
            } else {
                holder.description.setText("");
                holder.description.setVisibility(View.GONE);
            }
            // Rows with neither a description nor a thumbnail get 60 px of vertical padding top
            // and bottom, so text-only rows are not drawn too short.
            if (holder.description.getText().toString().equalsIgnoreCase("") && sectionItem.get("ThumbnailURL").equalsIgnoreCase("")) {
                holder.spacing.setPadding(0, 60, 0, 60);
            } else {
                holder.spacing.setPadding(0, 0, 0, 0);
            }
            // Only the exact strings "0" and "0.00" skip parsing. INVISIBLE keeps the price's
            // space in the layout so row alignment does not shift.
            if (sectionItem.get("Price").equalsIgnoreCase("0") || sectionItem.get("Price").equalsIgnoreCase("0.00")) {
                holder.pastPrice.setText(sectionItem.get("Price"));
                holder.pastPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.pastPrice.setVisibility(View.VISIBLE);
                // Any other price must parse as a double, or Double.valueOf throws
                // NumberFormatException. String.format uses the default locale, so the decimal
                // separator follows the device.
                holder.pastPrice.setText(currencyType + String.format("%.2f", Double.valueOf(sectionItem.get("Price"))));
                // Values that round to zero, such as "0.004", print as "0.00" and are hidden here
                // as well.
                if (!String.format("%.2f", Double.valueOf(sectionItem.get("Price"))).equalsIgnoreCase("0.00")) {
                    holder.pastPrice.setVisibility(View.VISIBLE);

                    SharedPreferences corporateOrderingSettings = activity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
                    String isCorporate = corporateOrderingSettings.getString("CorporateOrdering", "");
                    String showPriceAllowed = corporateOrderingSettings.getString("ShowMenuPrice", "");

                    // In corporate ordering, prices are hidden unless "ShowMenuPrice" is "true";
                    // outside it they are always shown.
                    if (isCorporate.equalsIgnoreCase("true") && !showPriceAllowed.equalsIgnoreCase("true")) {
                        holder.pastPrice.setVisibility(View.INVISIBLE);
                    } else {
                        holder.pastPrice.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.pastPrice.setVisibility(View.INVISIBLE);
                }
            }

            // A flag counts as set only for the text "true", in any letter case.
            if (holder.labelText.getText().toString().equalsIgnoreCase("true")) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            if (holder.spicyLabel.getText().toString().equalsIgnoreCase("true")) {
                holder.editIcon.setVisibility(View.VISIBLE);
            } else {
                holder.editIcon.setVisibility(View.GONE);
            }
            if (holder.noteText.getText().toString().equalsIgnoreCase("true")) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }
            if (holder.glutenFreeLabel.getText().toString().equalsIgnoreCase("true")) {
                holder.glutenFreeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.glutenFreeIcon.setVisibility(View.GONE);
            }
            if (holder.rawLabel.getText().toString().equalsIgnoreCase("true")) {
                holder.favoriteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteIcon.setVisibility(View.GONE);
            }
            // The id and entity type are stored in hidden views so click handlers can read them
            // back from the row.
            holder.id.setText(sectionItem.get("Id"));
            holder.entityType.setText(sectionItem.get("EntityType"));
            // Only sub-category rows can expand, so only they show the arrow. INVISIBLE keeps the
            // arrow's space on other rows so item text stays aligned.
            if (!(items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubCategory") || items.get(groupPosition).get("EntityType").equalsIgnoreCase("SubSubCategory"))) {
                holder.arrowImage.setVisibility(View.INVISIBLE);
            } else {
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.arrowImage.setImageResource(R.drawable.menuplus);
            }
            // The expand state decides the final arrow image, overriding the plus icon set just
            // above.
            holder.arrowImage.setImageResource( isExpanded ? R.drawable.menuminus :R.drawable.menuplus);
        } else {
            HashMap<String, String> item = items.get(groupPosition);
            rowHolder.itemName.setText(item.get("Name"));
            // An empty or null "ImageUrl" shows a placeholder image along with the name and price
            // block. With a real image, that block is hidden and the image is drawn with 15 px
            // rounded corners.
            if (TextUtils.isEmpty(item.get("ImageUrl"))) {
                rowHolder.iconView.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(R.drawable.noitemimage)
                        .into(rowHolder.iconView);
                rowHolder.childLayout.setVisibility(View.VISIBLE);
            } else {
                rowHolder.childLayout.setVisibility(View.GONE);
                rowHolder.iconView.setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(item.get("ImageUrl"))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                        .into(rowHolder.iconView);
            }
            if (TextUtils.isEmpty(item.get("Price"))) {
                rowHolder.price.setVisibility(View.GONE);
            } else {
                SharedPreferences currencyPreferences = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
                String currencyType = currencyPreferences.getString("Currency", "$");
                // A price of exactly "0.00" is shown as stored. Any other value must parse as a
                // double and is formatted to two decimals.
                if (item.get("Price").equalsIgnoreCase("0.00")) {
                    rowHolder.price.setVisibility(View.GONE);
                    rowHolder.price.setText(currencyType + item.get("Price"));
                } else {
                    rowHolder.price.setVisibility(View.GONE);
                    rowHolder.price.setText(currencyType + String.format("%.2f", Double.valueOf(item.get("Price"))));
                }
            }

            // Grid rows take their font and text color from the page body styles, not the menu row
            // settings. The menu "ItemPriceColor" applied below then overrides the price color.
            SharedPreferences pagePreferences = activity.getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
            String bodyFont = pagePreferences.getString("PageStylesBodyFont", "");
            String bodyColor = pagePreferences.getString("PageStylesBodyTextColor", "");
            if (!bodyFont.equalsIgnoreCase("")) {
                String bodyFontPath = null;
                if (bodyFont.equalsIgnoreCase("Arial")) {
                    bodyFontPath = "fonts/arial.ttf";
                } else if (bodyFont.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else if (bodyFont.equalsIgnoreCase("Georgia")) {
                    bodyFontPath = "fonts/georgia regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Times New Roman")) {
                    bodyFontPath = "fonts/times new roman regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Trebuchet MS")) {
                    bodyFontPath = "fonts/Trebuchet MS.ttf";
                } else if (bodyFont.equalsIgnoreCase("Verdana")) {
                    bodyFontPath = "fonts/verdana regular.ttf";
                } else if (bodyFont.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (bodyFont.equalsIgnoreCase("Franklin Gothic Book")) {
                    bodyFontPath = "fonts/franklin gothic book.ttf";
                }
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), bodyFontPath);
                rowHolder.itemName.setTypeface(typeface);
                rowHolder.price.setTypeface(typeface);
            }
            if (!bodyColor.equalsIgnoreCase("")) {
                rowHolder.itemName.setTextColor(Color.parseColor(bodyColor));
                rowHolder.price.setTextColor(Color.parseColor(bodyColor));
            }
            SharedPreferences menuColors = activity.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
            int length = menuColors.getInt("Length", 0);
            // With no saved menu colors, grid rows keep the body styles and layout defaults.
            if (length == 0) {
                //Default Cases
            } else {
                String backgroundColor = menuColors.getString("ItemPriceColor", "");
                String priceFont = menuColors.getString("ItemPriceFont", "");
                String dividerColor = menuColors.getString("ItemDivideColor", "");
                if (!backgroundColor.equalsIgnoreCase("")) {
                    rowHolder.price.setTextColor(Color.parseColor(backgroundColor));
                }
                if (!priceFont.equalsIgnoreCase("")) {
                    String priceFontPath = null;
                    if (priceFont.equalsIgnoreCase("Quicksand")) {
                        priceFontPath = "fonts/quicksand.ttf";
                    } else if (priceFont.equalsIgnoreCase("Arial")) {
                        priceFontPath = "fonts/arial.ttf";
                    } else if (priceFont.equalsIgnoreCase("Georgia")) {
                        priceFontPath = "fonts/georgia regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Times New Roman")) {
                        priceFontPath = "fonts/times new roman regular.ttf";
                    } else if (priceFont.equalsIgnoreCase("Trebuchet MS")) {
                        priceFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (priceFont.equalsIgnoreCase("Franklin Gothic Book")) {
                        priceFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface typeface = Typeface.createFromAsset(activity.getAssets(), priceFontPath);
                    rowHolder.price.setTypeface(typeface);
                }
                if (dividerColor.equalsIgnoreCase("")) {
                    //Default Cases
                } else {
                    // A saved divider color is drawn as a 2 px stroke around the whole row,
                    // replacing the main layout's background.
                    GradientDrawable drawable = ShapeFactory.create(0);
                    drawable.setStroke(2, Color.parseColor(dividerColor));
                    rowHolder.mainLayout.setBackgroundDrawable(drawable);
                }
            }
        }
        // The same view is returned whether it was inflated here or recycled, now fully rebound to
        // this position.
        return convertView;
    }
}
