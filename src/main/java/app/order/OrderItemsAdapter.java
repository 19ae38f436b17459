/*
 * Builds the rows of an order item list for three screens and works out each row's price while
 * drawing it. Each constructor stores the row data and a screen type. getView reads one position's
 * comma-separated records from itemRows, plus per-position maps copied from CartStore for
 * variations, weights, options, choices, sub-choices and instructions. It fills the name, text2
 * and total views, and it can add an option text block and a label-amount line from OrderDatabase.
 * The running total getstr adds item, weight, option, sub-choice and variation prices. Each
 * finished row is stored by position and returned unchanged on later calls.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OrderOption;
import menu.ItemVariation;
import app.order.CartItem;
import database.OrderDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * Adapter whose count comes from items, while row contents come from itemRows, prices, quantities,
 * noTaxFlags and the tax lists, all read at the same position. Any of these lists that is
 * non-empty needs an entry for every position getView is asked to build.
 */
public class OrderItemsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Only its size is read in this class, by getCount.
     */
    public ArrayList<String> items = new ArrayList<String>();
    /**
     * Static, so it is shared by every instance; each constructor resets it to 0. getView counts
     * each row it builds.
     */
    public static int inflatedCount = 0;
    /**
     * Keyed by the decimal string of the position. Only the three full constructors create it, so
     * getView needs one of them.
     */
    public HashMap<String, View> viewCache;
    /**
     * Static and cleared by each new adapter; getView appends each row it builds.
     */
    public static ArrayList<View> cachedViews = new ArrayList<>();
    /**
     * One list of records per position. getView splits each record on commas. Field 0 is the name,
     * with "^" and "*&" standing for commas. Field 1 is a template id, field 2 a price that may
     * carry the currency symbol, field 3 the text shown in text2 and used as a count by the weight
     * step, and field 4 a type such as Item or Option. An optional field 5 may follow.
     */
    public ArrayList<ArrayList<String>> itemRows = new ArrayList<>();
    /**
     * Holds the records of the row being built. When itemRows is empty, getView leaves it as it
     * was, so it keeps the previous row's records or stays empty.
     */
    public ArrayList<String> currentItemData = new ArrayList<>();
    /**
     * Every full constructor sets taxMode to "No". In getView, "No" makes prices scale by the
     * per-position multiplier, and only "Yes" stops the final total from being multiplied by
     * text2's number. taxRate is a percentage string shown after the name when no positive
     * per-item percent applies.
     */
    public String textColor, fontName, taxMode, taxRate;
    /**
     * An entry of "true" at a position appends " (No Tax)" to that row's name. The OrderView
     * constructor does not assign it, so there it stays the empty list created here.
     */
    public ArrayList<String> noTaxFlags = new ArrayList<>();
    /**
     * prices receives the constructors' totalPrice argument and is read at the row's position as a
     * multiplier and as the amount shown in brackets. The OrderView constructor leaves taxPercents
     * and taxLabels null, and the orderview branch of getView does not read them.
     */
    public ArrayList<String> prices, quantities, taxPercents, taxLabels;
    /**
     * Set by the font-name mapping in addRow and getView. A fontName that matches none of the
     * listed names leaves the path from an earlier match, or null if there was none.
     */
    public String fontPath;
    public Typeface typeface;
    /**
     * Formatted total of the row built most recently; each build overwrites it.
     */
    public String totalText;
    /**
     * Template id to variation, copied from CartStore's variation list at the row's position.
     * getView uses it only for records whose template id has no option list.
     */
    public HashMap<String, ItemVariation> extraPrices = new HashMap<>();
    /**
     * Template id to weight data, whose price, unit and volume feed the weight price and the
     * pounds text.
     */
    public HashMap<String, OptionGroup> weightInfo = new HashMap<>();
    /**
     * Keyed by an option's rank. Each list entry is a map that getView reads through the keys
     * OptionId1, ChoiceId1, OptionId and OptionName, so every entry needs all four.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> choiceMaps;
    /**
     * Keyed by the OptionId value of a choice map. Holds the sub-choices whose names and prices
     * are added after "/OptionName:".
     */
    public HashMap<String, ArrayList<OrderOption>> subChoices;
    /**
     * Template id to free text. A non-empty value adds "Instructions: ..." to the option text.
     */
    public HashMap<String, String> instructions = new HashMap<>();
    /**
     * Template id to the option list whose flags choose how each option's price is worked out.
     * When the matching CartStore list is empty, this map and the others copied in getView keep
     * the previous row's entries.
     */
    public HashMap<String, ArrayList<FormItem>> itemOptions = new HashMap<>();

    /**
     * Set only from an Item record whose field 1 parses as a UUID. It is not reset between rows,
     * so a row without such a record queries the database with the id of an earlier row, or with
     * null if none has been seen.
     */
    public String lastItemId = null;
    /**
     * Either "order", "orderview" or "success", set by the constructor. getView tests only for
     * "orderview"; the other two take the same path.
     */
    public String screenType;

    /**
     * Creates only the choice and sub-choice maps. activity, inflater and viewCache stay null, so
     * addRow and getView need one of the other constructors.
     */
    public OrderItemsAdapter() {
        choiceMaps = new HashMap<>();
        subChoices = new HashMap<>();
    }

    /**
     * Used from SubmitOrder: screen type "order", with the no-tax flags, the tax rate, the
     * per-item tax percents and the tax labels all stored for the name suffix. Building any
     * adapter through these constructors empties the shared static list and counter, so views
     * recorded by an earlier adapter are dropped.
     */
    public OrderItemsAdapter(SubmitOrder activity, ArrayList<String> items, ArrayList<ArrayList<String>> itemRows,
                             String textColor, int type, String fontName, ArrayList<String> noTaxFlags,
                             String rate, ArrayList<String> totalPrice, ArrayList<String> unitPrice,
                             ArrayList<String> quantities, ArrayList<String> taxPercents, ArrayList<String> taxLabels) {
        choiceMaps = new HashMap<>();
        subChoices = new HashMap<>();
        Object store = CartStore.INSTANCE;
        screenType = "order";
        this.activity = activity;
        this.items = items;
        inflatedCount = 0;
        cachedViews.clear();
        viewCache = new HashMap<String, View>();
        this.itemRows = itemRows;
        this.textColor = textColor;
        this.fontName = fontName;
        this.noTaxFlags = noTaxFlags;
        this.taxRate = rate;
        this.prices = totalPrice;
        this.quantities = quantities;
        this.taxMode = "No";
        this.taxPercents = taxPercents;
        this.taxLabels = taxLabels;
        // getView inflates each row with this inflater, taken from the activity's system services.
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Used from OrderView: screen type "orderview", with no tax inputs. taxRate, taxPercents and
     * taxLabels stay null and noTaxFlags stays empty, which matches the orderview branch of
     * getView, since it reads none of them.
     */
    public OrderItemsAdapter(OrderView activity, ArrayList<String> items, ArrayList<ArrayList<String>> itemRows,
                             String textColor, int type, String fontName, ArrayList<String> totalPrice,
                             ArrayList<String> unitPrice, ArrayList<String> quantities) {
        choiceMaps = new HashMap<>();
        subChoices = new HashMap<>();
        Object store = CartStore.INSTANCE;
        screenType = "orderview";

        this.activity = activity;
        this.items = items;
        inflatedCount = 0;
        cachedViews.clear();
        viewCache = new HashMap<String, View>();
        this.itemRows = itemRows;
        this.textColor = textColor;
        this.fontName = fontName;
        this.taxMode = "No";
        this.prices = totalPrice;
        this.quantities = quantities;
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Used from a FragmentActivity: screen type "success". The taxes argument becomes taxPercents,
     * so tax suffixes work as they do on the order screen.
     */
    public OrderItemsAdapter(FragmentActivity activity, ArrayList<String> items,
                             ArrayList<ArrayList<String>> itemRows, String textColor, int type, String fontName,
                             ArrayList<String> noTaxFlags, String rate, ArrayList<String> totalPrice,
                             ArrayList<String> unitPrice, ArrayList<String> quantities,
                             ArrayList<String> taxes, ArrayList<String> taxLabels) {
        choiceMaps = new HashMap<>();
        subChoices = new HashMap<>();
        screenType = "success";
        Object store = CartStore.INSTANCE;
        this.activity = activity;
        this.items = items;
        inflatedCount = 0;
        cachedViews.clear();
        viewCache = new HashMap<>();
        this.itemRows = itemRows;
        this.textColor = textColor;
        this.fontName = fontName;
        this.noTaxFlags = noTaxFlags;
        this.taxRate = rate;
        this.taxMode = "No";
        this.prices = totalPrice;
        this.quantities = quantities;
        this.taxPercents = taxes;
        this.taxLabels = taxLabels;
        inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends one line to the table: the key on the left, taking the spare width, and the value on
     * the right, both in the accent colour. getView calls it after the row is built, with the name
     * and formatted amount of the first item OrderDatabase returns.
     */
    public void addRow(String key, final String value, final TableLayout table) {
        float screen = activity.getResources().getDimension(R.dimen.text_size);
        float displayMetrics = activity.getResources().getDisplayMetrics().density;
        // The dimension in pixels divided by density gives a density-independent number, which
        // setTextSize then reads as sp. For example, 48px at density 2.0 gives 24.
        int screenTextSize = (int) (screen / displayMetrics);
        LinearLayout linearGem = new LinearLayout(activity);
        linearGem.setPadding(15, 0, 25, 0);
        TextView text1 = new TextView(activity);
        text1.setTextSize(screenTextSize);
        TextView text2 = new TextView(activity);
        text1.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        text2.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        text1.setPadding(5, 0, 0, 0);
        text2.setPadding(0, 0, 5, 0);
        text1.setText(key);
        text2.setTextSize(screenTextSize);
        text2.setText(value);
        // An empty fontName leaves both views on the default font. Otherwise the name is matched
        // without regard to case against eight asset paths, and each call loads a new Typeface
        // from the app's assets.
        if (!fontName.equalsIgnoreCase("")) {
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
            // A null path gives a null typeface, and setTypeface(null) puts the default font back.
            typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
            text1.setTypeface(typeface);
            text2.setTypeface(typeface);
        }
        // The key's params use width MATCH_PARENT and weight 1, while the value wraps its content,
        // so the value is pushed to the right edge.
        LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams paramsTextValue = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        linearGem.addView(text1, paramsText);
        linearGem.addView(text2, paramsTextValue);
        table.addView(linearGem, paramsLinear);
    }

    /**
     * Returns true only when UUID.fromString accepts the string, for example
     * "123e4567-e89b-12d3-a456-426614174000". Both "42" and null throw inside the try, print a
     * stack trace and give false.
     */
    public boolean isUuid(String str_uuid) {
        boolean result = true;
        try {
            UUID.fromString(str_uuid);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public int getCount() {
        // The count comes from items, but getView indexes itemRows and the CartStore lists by the
        // same position, so those lists must be at least as long whenever they are non-empty.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Builds each row once and keeps it. Later calls ignore convertView and return the stored
     * view from the per-instance viewCache.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        // Returns the stored row for this position, whatever has changed since, so this adapter
        // never redraws a row once it has been built.
        if (viewCache.containsKey(String.valueOf(position))) {
            return viewCache.get(String.valueOf(position));
        }
        // Inflated with a null parent, so layout params declared on the XML root are not applied
        // at inflation.
        rowView = inflater.inflate(R.layout.order_items_list, null, false);
        // This runs before the row is filled. A failure later in getView leaves the view in
        // cachedViews but not in viewCache, so the next call for this position builds it again.
        cachedViews.add(rowView);
        // Counts each row built, not each call, since cached returns exit above.
        inflatedCount++;

        // When itemRows is non-empty it must have an entry at this position, or get throws
        // IndexOutOfBoundsException.
        if (itemRows.size() != 0)
            currentItemData = itemRows.get(position);

        // Each CartStore list, when non-empty, is indexed by the same position. Copying the map
        // means that replacing keys in this adapter's map leaves the store's map as it was, though
        // the values are the same objects.
        if (CartStore.getVariationMaps().size() != 0) {
            extraPrices = new HashMap<String, ItemVariation>(CartStore.getVariationMaps().get(position));
        }

        if (CartStore.getWeightMaps().size() != 0) {
            weightInfo = new HashMap<>(CartStore.getWeightMaps().get(position));
        }
        if (CartStore.getAddonMaps().size() != 0) {
            new HashMap<>(CartStore.getAddonMaps().get(position));
        }
        if (CartStore.getComboMaps().size() != 0) {
            new HashMap<>(CartStore.getComboMaps().get(position));
        }
        if (CartStore.getSideMaps().size() != 0) {
            new HashMap<>(CartStore.getSideMaps().get(position));
        }
        if (CartStore.getOptionMaps().size() != 0) {
            itemOptions = new HashMap<>(CartStore.getOptionMaps().get(position));
        }
        if (CartStore.getChoiceMaps().size() != 0) {
            choiceMaps = new HashMap<>(CartStore.getChoiceMaps().get(position));
        }

        if (CartStore.getSubChoiceMaps().size() != 0) {
            subChoices = new HashMap<>(CartStore.getSubChoiceMaps().get(position));
        }

        if (CartStore.getInstructionMaps().size() != 0) {
            instructions = new HashMap<>(CartStore.getInstructionMaps().get(position));
        }

        // Collects option text across every record of the row and is not cleared between records.
        // The block written on the last record therefore covers all of them.
        StringBuilder itemopts = new StringBuilder();
        final TextView item1, item2, item3, item4;
        TableLayout itemsTable = rowView.findViewById(R.id.itemstable);
        // When the stored AppId equals the literal "YOUR_APP_ID", the items table gets an opaque
        // white background.
        SharedPreferences Mysharedpref = activity.getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String appId = Mysharedpref.getString("AppId", "");
        if (appId.equalsIgnoreCase("YOUR_APP_ID")) {

            itemsTable.setBackgroundColor(0xFFFFFFFF);
        }

        OrderSession.ensureSession();
        // The currency symbol defaults to "$" when none is stored. It is stripped from record
        // prices and put in front of every amount shown.
        String restCurrency = activity.getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE).getString("Currency", "$");
        item1 = rowView.findViewById(R.id.text1);
        item2 = rowView.findViewById(R.id.text2);
        item3 = rowView.findViewById(R.id.text3);
        item4 = rowView.findViewById(R.id.text4);
        // hiz starts null for each row built. The record branches below use it to tell whether a
        // name has already been gathered for this row, joining later names with ", ".
        String hiz = null;

        // Running total for the whole row, summed across all its records, before the final
        // multiplication by text2's number.
        double getstr = 0.0;

        // Each pass handles one record. Its TableRow and layout params are created fresh, but a
        // row is only added to the table when this is the last record.
        for (int k = 0; k < currentItemData.size(); k++) {
            TableRow tableRow = new TableRow(activity);
            TableLayout.LayoutParams singleItemRowLayoutParam = new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TableLayout.LayoutParams itemTableLayoutParam = new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Fixed width, in pixels, for the option text column of the block added on the last
            // record.
            int width = (int) (activity.getResources().getDimension(R.dimen.my_orders_options_text_width));
            TableRow.LayoutParams params1 = new TableRow.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            final TableRow.LayoutParams paramspara = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            final TableRow.LayoutParams paramspara2 = new TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            final TableRow.LayoutParams paramsEmpty = new TableRow.LayoutParams(25, 25, 1);
            final TextView t10value = new TextView(activity);
            t10value.setGravity(Gravity.CENTER);
            // The font applies to text1, text2, text3 and the per-record total view, but not to
            // text4.
            if (!fontName.equalsIgnoreCase("")) {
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
                typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                item1.setTypeface(typeface);
                item2.setTypeface(typeface);
                item3.setTypeface(typeface);
                t10value.setTypeface(typeface);
            }
            // When app_id differs from the other app-id string, text1 to text4 and the total view
            // all take textColor. Otherwise text1 keeps its layout colour. Color.parseColor
            // accepts forms such as "#RRGGBB" and throws IllegalArgumentException for text it
            // cannot read.
            if (!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                if (!textColor.equalsIgnoreCase("")) {
                    item1.setTextColor(Color.parseColor(textColor));
                    item2.setTextColor(Color.parseColor(textColor));
                    item3.setTextColor(Color.parseColor(textColor));
                    item4.setTextColor(Color.parseColor(textColor));
                    t10value.setTextColor(Color.parseColor(textColor));
                }
            } else {
                if (!textColor.equalsIgnoreCase("")) {
                    item2.setTextColor(Color.parseColor(textColor));
                    item3.setTextColor(Color.parseColor(textColor));
                    item4.setTextColor(Color.parseColor(textColor));
                    t10value.setTextColor(Color.parseColor(textColor));
                }
            }
            // Commas in names must already be encoded, since a raw comma shifts the fields. A
            // record with fewer than five fields throws ArrayIndexOutOfBoundsException at field 4.
            // For example, "Burger,id,$4.50,2,Item" gives the name Burger, the price "$4.50", a
            // field 3 of "2" and the type Item.
            String[] extraData = currentItemData.get(k).split(",");
            int extraCount = extraData.length;
            String itemNameValue;
            // Restores the commas that were encoded as "^" so they survived the split.
            if (extraData[0].contains("^"))
                itemNameValue = extraData[0].replace("^", ",");
            else
                itemNameValue = extraData[0];
            String value3 = extraData[2];
            String instruction1 = extraData[3];
            String type = extraData[4];
            // Only an Item record whose id parses as a UUID updates lastItemId. Other records
            // leave the earlier value in place.
            if (type.equalsIgnoreCase("Item") && isUuid(extraData[1]))
                lastItemId = extraData[1];
            String templateId = extraData[1];
            String optionValue = "";
            if (extraCount > 5)
                optionValue = extraData[5];
            if (itemNameValue.contains("*&"))
                itemNameValue = itemNameValue.replace("*&", ",");
            // The whole currency symbol is removed, whatever its length. For example, "$4.50"
            // becomes "4.50".
            if (value3.contains(restCurrency))
                value3 = value3.replace(restCurrency, "");
            // Only Item records can carry a base price. An empty Item price becomes "0.00", and
            // every other type has its price forced to "0.00", so it adds nothing.
            if (type.equalsIgnoreCase("Item")) {
                if (value3.equalsIgnoreCase("") || value3.equalsIgnoreCase("0.00")) {
                    value3 = "0.00";
                    double value3no1 = 0;
                    getstr = getstr + value3no1;
                }
            } else {
                value3 = "0.00";
            }
            // multiplier for option prices; stays 0 for the item row itself
            double qty = 0;
            // With taxMode "No", which every full constructor sets, an Item record adds its price
            // times the number in prices at this position, and a non-Item record sets qty from
            // that same number. An empty quantities entry leaves the multiplier at 0, which means
            // the price is not scaled.
            if (!TextUtils.isEmpty(taxMode)) {
                if (taxMode.equalsIgnoreCase("No")) {
                    if (type.equalsIgnoreCase("Item")) {
                        double itemQty = 0;
                        if (prices.size() != 0) {
                            if (quantities.size() != 0) {
                                if (!TextUtils.isEmpty(quantities.get(position))) {
                                    // The value read is the prices entry, even though the test
                                    // above checks the quantities entry. For example, price "4.50"
                                    // with prices "2" adds 9.00 below.
                                    itemQty = Double.parseDouble(prices.get(position));
                                }
                            }
                        }
                        // The currency has already been removed, so anything but a number left
                        // here makes parseDouble throw NumberFormatException.
                        double dvalue5no = Double.parseDouble(value3);
                        if (itemQty != 0)
                            dvalue5no = dvalue5no * itemQty;
                        getstr = getstr + dvalue5no;
                    } else {
                        if (prices.size() != 0) {
                            if (quantities.size() != 0) {
                                if (!TextUtils.isEmpty(quantities.get(position)))
                                    qty = Double.parseDouble(prices.get(position));
                            }
                        }
                    }
                } else {
                    // For any taxMode other than "No", only the first record sets the total, and
                    // it replaces any sum gathered before.
                    if (k == 0) {
                        getstr = Double.parseDouble(value3);
                    }
                }
            }
            // A weight entry for this template adds its price, multiplied by qty when that is
            // non-zero. Item records have qty 0, so they add the price once.
            if (weightInfo.get(templateId) != null) {
                double amt = 0;
                OptionGroup pW = weightInfo.get(templateId);
                if (pW != null) {
                    String pWPrice = pW.getPrice();
                    amt = Double.parseDouble(pWPrice);
                    if (qty != 0)
                        amt = amt * qty;
                    getstr = getstr + amt;
                    // factor that converts the weight unit to pounds
                    double getGM_Grams = 0;
                    if (!TextUtils.isEmpty(weightInfo.get(templateId).getUnit())) {
                        if (weightInfo.get(templateId).getUnit().equalsIgnoreCase("Pounds")
                                || weightInfo.get(templateId).getUnit().equalsIgnoreCase("Pound")
                                || weightInfo.get(templateId).getUnit().equalsIgnoreCase("Lbs")) {
                            getGM_Grams = 1;
                        } else if (weightInfo.get(templateId).getUnit().equalsIgnoreCase("Oz")) {
                            getGM_Grams = 0.0625;
                        } else if (weightInfo.get(templateId).getUnit().equalsIgnoreCase("gm")) {
                            getGM_Grams = 0.00220462;
                        } else if (weightInfo.get(templateId).getUnit().equalsIgnoreCase("kg")) {
                            getGM_Grams = 2.20462;
                        } else if (weightInfo.get(templateId).getUnit().equalsIgnoreCase("tons")) {
                            getGM_Grams = 2204.62;
                        }
                    }
                    // Volume times the record's field 3 times the unit factor, rounded to two
                    // decimals. For example, volume "500", unit "gm" and count "2" give 1000 ×
                    // 0.00220462 = 2.20462. That formats as "2.20" and parses back to 2.2, so the
                    // text is "500gm x 2(2.2 Pounds), ". An unrecognised unit leaves the factor at
                    // 0 and shows 0.0 Pounds.
                    double getvolEqui = Double.parseDouble(weightInfo.get(templateId).getVolume());
                    double multiQuantity = Double.parseDouble(instruction1) * getvolEqui;
                    double getEquivVal = multiQuantity * getGM_Grams;
                    String input = new DecimalFormat("0.00").format(getEquivVal);
                    double finalEquival = Double.parseDouble(input);
                    itemopts.append(pW.getVolume() + pW.getUnit() + " x " + instruction1 + "(" + finalEquival + " Pounds)" + ", ");
                }
            }

            // The two branches differ in app_id. This first branch builds plain comma-separated
            // option text; the else branch builds HTML lines coloured by code. The price
            // arithmetic is the same in both.
            if (!activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                // Options take precedence: the variation price further down is used only when this
                // template has no option list.
                if (itemOptions.get(templateId) != null) {
                    for (FormItem ftd : itemOptions.get(templateId)) {
                        double getinst = 0;
                        // Caption and value both "true": adds (choiceFive + modifier) × kind,
                        // where kind is multiplied by qty when qty is non-zero. For example,
                        // choiceFive "0.50", modifier "1.00", kind "2" and qty 0 add 3.00. Each of
                        // these fields must parse as a number.
                        if (ftd.getCaption().equalsIgnoreCase("true") && ftd.getValue().equalsIgnoreCase("true")) {
                            if (ftd.getNotes().equalsIgnoreCase("true"))
                                itemopts.append(" " + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + ", ");
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getinst = dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                            }
                            double dvalue2 = Double.parseDouble(ftd.getChoiceFive());
                            double dvalue3 = Double.parseDouble(ftd.getModifier());
                            double dvalue4 = dvalue2 + dvalue3;
                            getstr = getstr + dvalue4 * getinst;
                        } else if (ftd.getCaption().equalsIgnoreCase("true")) {
                            if (ftd.getNotes().equalsIgnoreCase("true"))
                                itemopts.append(" " + ftd.getCode() + " " + ftd.getChoiceFive() + ", ");
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getinst = dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                            }
                            double dvalue3 = Double.parseDouble(ftd.getChoiceFive());
                            getstr = getstr + getinst * dvalue3;
                        } else if (ftd.getValue().equalsIgnoreCase("true")) {
                            if (ftd.getNotes().equalsIgnoreCase("true"))
                                itemopts.append(" " + ftd.getModifier() + " " + ftd.getCode() + ", ");
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getinst = dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                            }
                            double dvalue2 = Double.parseDouble(ftd.getModifier());
                            getstr = getstr + dvalue2 * getinst;
                        } else {
                            if (ftd.getNotes().equalsIgnoreCase("true"))
                                itemopts.append(" " + ftd.getCode() + ", ");
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getstr = getstr + dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                                getstr = getstr + getinst;
                            }
                        }
                        // Sub-choices are joined onto the option's text. Deleting the second-last
                        // character drops the comma of the trailing ", " so "/Name:" follows
                        // directly. It runs only when notes is "true", so this option's text,
                        // ending in ", ", was just appended.
                        if (ftd.isSelected() && choiceMaps.get(ftd.getRank()) != null) {
                            //The below code is just for removing the 2nd last character
                            int stringlength = itemopts.length();
                            if (ftd.getNotes().equalsIgnoreCase("true"))
                                itemopts.deleteCharAt(stringlength - 2);
                            // A choice map contributes only when its OptionId1 equals the option's
                            // heading, its ChoiceId1 equals the rank, and sub-choices exist for
                            // its OptionId. Each matching sub-choice adds its price once, without
                            // the qty multiplier.
                            for (HashMap<String, String> hmi : choiceMaps.get(ftd.getRank())) {
                                if (hmi.get("OptionId1").equalsIgnoreCase(ftd.getHeading()))
                                    if (hmi.get("ChoiceId1").equalsIgnoreCase(ftd.getRank()))
                                        if (subChoices.get(hmi.get("OptionId")) != null) {
                                            itemopts.append("/" + hmi.get("OptionName") + ":");
                                            for (OrderOption odi : subChoices.get(hmi.get("OptionId"))) {
                                                if (hmi.get("OptionId").equalsIgnoreCase(odi.getCategory())) {
                                                    double hmpricevalue2no = Double.parseDouble(odi.getPrice());
                                                    getstr = getstr + hmpricevalue2no;
                                                    itemopts.append(odi.getOptionName() + ", ");
                                                }
                                            }
                                        }
                            }
                        }
                    }
                } else if (extraPrices != null && extraPrices.size() != 0) {
                    // A variation on an Item record adds its price times the prices entry at this
                    // position when that is non-zero, and once otherwise. For other record types
                    // it is added once.
                    ItemVariation iv = extraPrices.get(templateId);
                    if (iv != null) {
                        if (type.equalsIgnoreCase("Item")) {
                            double price = 0;
                            if (prices.size() != 0) {
                                if (quantities.size() != 0) {
                                    if (!TextUtils.isEmpty(quantities.get(position))) {
                                        price = Double.parseDouble(prices.get(position));
                                    }
                                }
                            }
                            if (price != 0)
                                getstr = getstr + Double.parseDouble(iv.getPrice()) * price;
                            else
                                getstr = getstr + Double.parseDouble(iv.getPrice());
                        } else {
                            getstr = getstr + Double.parseDouble(iv.getPrice());
                        }
                        // The variation's name joins the option text, so the block is shown even
                        // when there are no options.
                        itemopts.append(iv.getName() + ", ");
                    }
                }
            } else {
                // The field itself is changed, so black is kept for the colour settings of later
                // records and later rows.
                if (textColor.equalsIgnoreCase(""))
                    textColor = "#000000";
                if (itemOptions.get(templateId) != null) {
                    for (FormItem ftd : itemOptions.get(templateId)) {
                        double getinst = 0;
                        // Same price rules as the first branch. The text is an HTML line: red when
                        // code is "Remove", green when it is "Xtra", textColor otherwise. Each
                        // line ends with <br></br>, which Html.fromHtml shows as a line break.
                        if (ftd.getCaption().equalsIgnoreCase("true") && ftd.getValue().equalsIgnoreCase("true")) {
                            if (ftd.getNotes().equalsIgnoreCase("true")) {
                                // Kind is treated as zero only when it is exactly "0", "0.0" or
                                // "0.00", so a value such as "0.000" still shows a price. The
                                // amount shown comes from OrderItemPriceParser.parseItemPrice and
                                // is formatted with "%.02f", for example 1.5 as "1.50".
                                if (!ftd.getKind().equalsIgnoreCase("0") && !ftd.getKind().equalsIgnoreCase("0.0")
                                        && !ftd.getKind().equalsIgnoreCase("0.00")) {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + " "
                                                + restCurrency + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                } else {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + ftd.getChoiceFive() + "</font><br></br>");
                                }
                            }
                            // The price is added whether or not notes allowed any text above.
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getinst = dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                            }
                            double dvalue2 = Double.parseDouble(ftd.getChoiceFive());
                            double dvalue3 = Double.parseDouble(ftd.getModifier());
                            double dvalue4 = dvalue2 + dvalue3;
                            getstr = getstr + dvalue4 * getinst;
                        } else if (ftd.getCaption().equalsIgnoreCase("true")) {
                            if (ftd.getNotes().equalsIgnoreCase("true")) {
                                if (!ftd.getKind().equalsIgnoreCase("0") && !ftd.getKind().equalsIgnoreCase("0.0")
                                        && !ftd.getKind().equalsIgnoreCase("0.00")) {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": "
                                                + ftd.getCode() + " " + ftd.getChoiceFive() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + ftd.getChoiceFive() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + ftd.getChoiceFive() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                } else {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + ftd.getChoiceFive() + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + ftd.getChoiceFive() + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": "
                                                + ftd.getCode() + " " + ftd.getChoiceFive() + "</font><br></br>");
                                }
                            }
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getinst = dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                            }
                            double dvalue3 = Double.parseDouble(ftd.getChoiceFive());
                            getstr = getstr + getinst * dvalue3;
                        } else if (ftd.getValue().equalsIgnoreCase("true")) {
                            if (ftd.getNotes().equalsIgnoreCase("true")) {
                                if (!ftd.getKind().equalsIgnoreCase("0") && !ftd.getKind().equalsIgnoreCase("0.0")
                                        && !ftd.getKind().equalsIgnoreCase("0.00")) {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": " + ftd.getModifier()
                                                + " " + ftd.getCode() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": " + ftd.getModifier()
                                                + " " + ftd.getCode() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                } else {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": " + ftd.getModifier()
                                                + " " + ftd.getCode() + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": " + ftd.getModifier()
                                                + " " + ftd.getCode() + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": "
                                                + ftd.getModifier() + " " + ftd.getCode() + "</font><br></br>");
                                }
                            }
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getinst = dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                            }
                            double dvalue2 = Double.parseDouble(ftd.getModifier());
                            getstr = getstr + getinst * dvalue2;
                        } else {
                            if (ftd.getNotes().equalsIgnoreCase("true")) {
                                if (!ftd.getKind().equalsIgnoreCase("0") && !ftd.getKind().equalsIgnoreCase("0.0")
                                        && !ftd.getKind().equalsIgnoreCase("0.00")) {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": " + ftd.getCode()
                                                + " " + restCurrency
                                                + String.format("%.02f", OrderItemPriceParser.parseItemPrice(ftd)) + "</font><br></br>");
                                } else {
                                    if (ftd.getCode().equalsIgnoreCase("Remove"))
                                        itemopts.append("<font color='#ee1d16'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + "</font><br></br>");
                                    else if (ftd.getCode().equalsIgnoreCase("Xtra"))
                                        itemopts.append("<font color='#0faa3e'>" + ftd.getItemId() + ": " + ftd.getCode()
                                                + "</font><br></br>");
                                    else
                                        itemopts.append("<font color=\"" + textColor + "\">" + ftd.getItemId() + ": "
                                                + ftd.getCode() + "</font><br></br>");
                                }
                            }
                            if (qty != 0) {
                                double dvalue1no = Double.parseDouble(ftd.getKind());
                                dvalue1no = dvalue1no * qty;
                                getstr = getstr + dvalue1no;
                            } else {
                                getinst = Double.parseDouble(ftd.getKind());
                                getstr = getstr + getinst;
                            }
                        }
                    }
                } else if (extraPrices != null && extraPrices.size() != 0) {
                    // Same variation rule as in the first branch, appended as plain "name, " text
                    // inside the HTML.
                    ItemVariation iv = extraPrices.get(templateId);
                    if (iv != null) {
                        if (type.equalsIgnoreCase("Item")) {
                            double price = 0;
                            if (prices.size() != 0) {
                                if (quantities.size() != 0) {
                                    if (!TextUtils.isEmpty(quantities.get(position))) {
                                        price = Double.parseDouble(prices.get(position));
                                    }
                                }
                            }
                            if (price != 0)
                                getstr = getstr + Double.parseDouble(iv.getPrice()) * price;
                            else
                                getstr = getstr + Double.parseDouble(iv.getPrice());
                        } else {
                            getstr = getstr + Double.parseDouble(iv.getPrice());
                        }
                        itemopts.append(iv.getName() + ", ");
                    }
                }
            }
            // In the plain branch, the final deleteCharAt(length - 2) then removes the space of
            // this ", \n" ending, leaving ",\n" at the end.
            if (instructions.get(templateId) != null && !TextUtils.isEmpty(instructions.get(templateId))) {
                itemopts.append("Instructions: " + instructions.get(templateId) + ", \n");
            }
            // On the orderview screen, text1 gets an optional bracket prefix followed by the name,
            // and text2 gets field 3. No option block is added here, although itemopts and the
            // total are still built.
            if (screenType.equalsIgnoreCase("orderview")) {
                if (type.equalsIgnoreCase("Item")) {
                    String amt = "";
                    if (prices.size() != 0) {
                        if (quantities.size() != 0) {
                            // The prefix is shown only when the quantities entry is neither the
                            // text "null" nor empty. It joins the prices and quantities entries
                            // with nothing between them, for example "(2x) ".
                            if (!quantities.get(position).equalsIgnoreCase("null")
                                    && !quantities.get(position).equalsIgnoreCase(""))
                                amt = "(" + prices.get(position) + "" + quantities.get(position) + ") ";
                        }
                    }
                    // Concatenating with a String turns the parsed HTML into plain text: tags are
                    // removed and no styling is kept.
                    item1.setText(amt + Html.fromHtml(itemNameValue));
                    item2.setText(instruction1);
                }
            } else {
                if (type.equalsIgnoreCase("Item")) {
                    String amt = "";
                    if (prices.size() != 0) {
                        if (quantities.size() != 0) {
                            if (!quantities.get(position).equalsIgnoreCase("null")
                                    && !quantities.get(position).equalsIgnoreCase(""))
                                amt = "(" + prices.get(position) + "" + quantities.get(position) + ") ";
                        }
                    }
                    // The suffix is chosen in this order: " (No Tax)" when the flag is "true";
                    // then a positive per-item percent, with its label if there is one; then the
                    // shared taxRate; otherwise nothing. For example, percent "8.250" with an
                    // empty label gives " (8.25% Tax)", and with label VAT it gives " ( VAT:
                    // 8.25%)".
                    if (noTaxFlags.size() != 0) {
                        if (noTaxFlags.get(position).equalsIgnoreCase("true")) {
                            item1.setText(amt + Html.fromHtml(itemNameValue) + " (No Tax)");
                        } else {
                            if (taxPercents.size() != 0) {
                                if (Double.parseDouble(taxPercents.get(position)) > 0) {
                                    // The "#.##" pattern drops trailing zeros, so 8.5 shows as
                                    // "8.5" and 8.0 as "8".
                                    DecimalFormat dc = new DecimalFormat("#.##");
                                    double taxPerc = Double.parseDouble(taxPercents.get(position));
                                    String value = TextUtils.isEmpty(taxLabels.get(position)) ?
                                            " (" + dc.format(taxPerc) + "% Tax)"
                                            : " ( " + taxLabels.get(position) + ": " + dc.format(taxPerc) + "%)";
                                    item1.setText(amt + Html.fromHtml(itemNameValue) + value);
                                } else {
                                    // A per-item percent of zero or below falls back to taxRate,
                                    // for example " (Tax 7.5%)" when the rate is "7.5".
                                    if (TextUtils.isEmpty(taxRate)) {
                                        item1.setText(amt + Html.fromHtml(itemNameValue));
                                    } else {
                                        DecimalFormat dc = new DecimalFormat("#.##");
                                        double rate = Double.parseDouble(taxRate);
                                        item1.setText(amt + Html.fromHtml(itemNameValue) + " (Tax " + dc.format(rate)
                                                + "%)");
                                    }
                                }
                            } else {
                                if (TextUtils.isEmpty(taxRate)) {
                                    item1.setText(amt + Html.fromHtml(itemNameValue));
                                } else {
                                    DecimalFormat dc = new DecimalFormat("#.##");
                                    double rate = Double.parseDouble(taxRate);
                                    item1.setText(amt + Html.fromHtml(itemNameValue) + " (Tax " + dc.format(rate)
                                            + "%)");
                                }
                            }
                        }
                    } else {
                        item1.setText(amt + Html.fromHtml(itemNameValue));
                    }

                    item2.setText(instruction1);
                    // When the last record has been read, the Item branch writes the option block
                    // as a new table row. It does this when some variation or weight data exists
                    // or when option or instruction text was collected for the row.
                    if (extraPrices != null || weightInfo.get(templateId) != null) {
                        // On the first qualifying record hiz is empty, so the else branch sets it
                        // to the name. Later records join onto it. Both branches write the same
                        // block when the record is the last one.
                        if (extraPrices.size() != 0 || weightInfo.size() != 0 || itemopts.length() != 0) {
                            if (hiz != null && !hiz.equalsIgnoreCase("")) {
                                hiz = hiz + ", " + itemNameValue;
                                if (k == currentItemData.size() - 1) {
                                    TextView textView = new TextView(activity);
                                    if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                                        textView.setText(Html.fromHtml(itemopts.toString()));
                                        textView.setPadding(20, 0, 5, 0);
                                    } else {
                                        // Removes the second-last character. For example, "Cheese,
                                        // Bacon, " becomes "Cheese, Bacon ", which drops the final
                                        // comma and keeps the space.
                                        if (itemopts.length() != 0)
                                            itemopts.deleteCharAt(itemopts.length() - 2);
                                        textView.setText(itemopts.toString());
                                        textView.setPadding(10, 0, 5, 0);
                                    }
                                    float screen = activity.getResources().getDimension(R.dimen.text_size);
                                    float displayMetrics = activity.getResources().getDisplayMetrics().density;
                                    int screenTextSize = (int) (screen / displayMetrics);
                                    // Maps the screen's base text size to the block's size: 16 and
                                    // 20 give 14, 24 gives 22, 28 gives 24, and any other value
                                    // gives 14.
                                    switch (screenTextSize) {
                                        case 16:
                                            textView.setTextSize(14);
                                            break;
                                        case 20:
                                            textView.setTextSize(14);
                                            break;
                                        case 24:
                                            textView.setTextSize(22);
                                            break;
                                        case 28:
                                            textView.setTextSize(24);
                                            break;
                                        default:
                                            textView.setTextSize(14);
                                    }
                                    // An invisible second cell with weight 1 takes up the rest of
                                    // the row, so the option text keeps the fixed width set by
                                    // params1.
                                    TextView itemPrice = new TextView(activity);
                                    if (!fontName.equalsIgnoreCase("")) {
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
                                        typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                                        itemPrice.setTypeface(typeface);
                                        textView.setTypeface(typeface);
                                    }
                                    itemPrice.setGravity(Gravity.CENTER);
                                    itemPrice.setVisibility(View.INVISIBLE);
                                    tableRow.setLayoutParams(singleItemRowLayoutParam);
                                    tableRow.addView(textView, params1);
                                    tableRow.addView(itemPrice, paramspara2);
                                    itemsTable.addView(tableRow, itemTableLayoutParam);
                                }
                            } else {
                                hiz = "" + itemNameValue;
                                if (k == currentItemData.size() - 1) {
                                    TextView textView = new TextView(activity);
                                    if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                                        textView.setText(Html.fromHtml(itemopts.toString()));
                                        textView.setPadding(20, 0, 5, 0);
                                    } else {
                                        if (itemopts.length() != 0)
                                            itemopts.deleteCharAt(itemopts.length() - 2);
                                        textView.setText(itemopts.toString());
                                        textView.setPadding(10, 0, 5, 0);
                                    }
                                    float screen = activity.getResources().getDimension(R.dimen.text_size);
                                    float displayMetrics = activity.getResources().getDisplayMetrics().density;
                                    int screenTextSize = (int) (screen / displayMetrics);
                                    switch (screenTextSize) {
                                        case 16:
                                            textView.setTextSize(14);
                                            break;
                                        case 20:
                                            textView.setTextSize(14);
                                            break;
                                        case 24:
                                            textView.setTextSize(22);
                                            break;
                                        case 28:
                                            textView.setTextSize(24);
                                            break;
                                        default:
                                            textView.setTextSize(14);
                                    }
                                    TextView itemPrice = new TextView(activity);
                                    if (!fontName.equalsIgnoreCase("")) {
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
                                        typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                                        itemPrice.setTypeface(typeface);
                                        textView.setTypeface(typeface);
                                    }
                                    itemPrice.setGravity(Gravity.CENTER);
                                    itemPrice.setVisibility(View.INVISIBLE);
                                    tableRow.setLayoutParams(singleItemRowLayoutParam);
                                    tableRow.addView(textView, params1);
                                    tableRow.addView(itemPrice, paramspara2);
                                    itemsTable.addView(tableRow, itemTableLayoutParam);
                                    // Clearing hiz means a later record that reaches this branch
                                    // would start a new group.
                                    hiz = "";
                                }
                            }
                        }
                    }
                } else if (type.equalsIgnoreCase("Option")) {
                } else {
                    if (hiz != null && !hiz.equalsIgnoreCase("")) {
                        hiz = hiz + ", " + itemNameValue;
                        if (k == currentItemData.size() - 1) {
                            TextView textView = new TextView(activity);
                            if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                                textView.setText(Html.fromHtml(itemopts.toString()));
                                textView.setPadding(20, 0, 5, 0);
                            } else {
                                if (itemopts.length() != 0)
                                    itemopts.deleteCharAt(itemopts.length() - 2);
                                textView.setText(itemopts.toString());
                                textView.setPadding(10, 0, 5, 0);
                            }
                            float screen = activity.getResources().getDimension(R.dimen.text_size);
                            float displayMetrics = activity.getResources().getDisplayMetrics().density;
                            int screenTextSize = (int) (screen / displayMetrics);
                            switch (screenTextSize) {
                                case 16:
                                    textView.setTextSize(14);
                                    break;
                                case 20:
                                    textView.setTextSize(14);
                                    break;
                                case 24:
                                    textView.setTextSize(22);
                                    break;
                                case 28:
                                    textView.setTextSize(24);
                                    break;
                                default:
                                    textView.setTextSize(14);
                            }
                            TextView itemPrice = new TextView(activity);
                            if (!fontName.equalsIgnoreCase("")) {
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
                                typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                                itemPrice.setTypeface(typeface);
                                textView.setTypeface(typeface);
                            }
                            itemPrice.setGravity(Gravity.CENTER);
                            itemPrice.setVisibility(View.INVISIBLE);
                            tableRow.setLayoutParams(singleItemRowLayoutParam);
                            tableRow.addView(textView, params1);
                            tableRow.addView(itemPrice, paramspara2);
                            itemsTable.addView(tableRow, itemTableLayoutParam);
                        }
                    } else {
                        hiz = "" + itemNameValue;
                        if (k == currentItemData.size() - 1) {
                            TextView textView = new TextView(activity);
                            if (activity.getString(R.string.app_id).equalsIgnoreCase(activity.getString(R.string.app_id_lonestar))) {
                                textView.setText(Html.fromHtml(itemopts.toString()));
                                textView.setPadding(20, 0, 5, 0);
                            } else {
                                if (itemopts.length() != 0)
                                    itemopts.deleteCharAt(itemopts.length() - 2);
                                textView.setText(itemopts.toString());
                                textView.setPadding(10, 0, 5, 0);
                            }
                            float screen = activity.getResources().getDimension(R.dimen.text_size);
                            float displayMetrics = activity.getResources().getDisplayMetrics().density;
                            int screenTextSize = (int) (screen / displayMetrics);
                            switch (screenTextSize) {
                                case 16:
                                    textView.setTextSize(14);
                                    break;
                                case 20:
                                    textView.setTextSize(14);
                                    break;
                                case 24:
                                    textView.setTextSize(22);
                                    break;
                                case 28:
                                    textView.setTextSize(24);
                                    break;
                                default:
                                    textView.setTextSize(14);
                            }
                            TextView itemPrice = new TextView(activity);
                            if (!fontName.equalsIgnoreCase("")) {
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
                                typeface = fontPath == null ? null : Typeface.createFromAsset(activity.getAssets(), fontPath);
                                itemPrice.setTypeface(typeface);
                                textView.setTypeface(typeface);
                            }
                            itemPrice.setGravity(Gravity.CENTER);
                            itemPrice.setVisibility(View.INVISIBLE);
                            tableRow.setLayoutParams(singleItemRowLayoutParam);
                            tableRow.addView(textView, params1);
                            tableRow.addView(itemPrice, paramspara2);
                            itemsTable.addView(tableRow, itemTableLayoutParam);
                            hiz = "";
                        }
                    }
                }
            }
            // Currency followed by the raw double, so 9.0 shows as "$9.0", not formatted to two
            // places.
            t10value.setText(restCurrency + getstr);
            SharedPreferences prefs = activity.getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
            String corporateOrderType = prefs.getString("CorporateOrdering", "");
            // In corporate ordering with ShowMenuPrice not "true", the total view and text4 are
            // hidden, and text2 is right-aligned with four spaces appended each time this runs for
            // a record. In every case text4 ends up hidden.
            if (corporateOrderType.equalsIgnoreCase("true")) {
                String showPrice = prefs.getString("ShowMenuPrice", "");
                if (!showPrice.equalsIgnoreCase("true")) {
                    item3.setVisibility(View.GONE);
                    item4.setVisibility(View.GONE);
                    item2.setGravity(Gravity.RIGHT);
                    item2.append("    ");
                } else {
                    item3.setVisibility(View.VISIBLE);
                    item4.setVisibility(View.GONE);
                }
            } else {
                item3.setVisibility(View.VISIBLE);
                item4.setVisibility(View.GONE);
            }
        }

        // Formats with the "0.00" pattern it is given, so the total always shows two decimals.
        DecimalFormat df = DecimalFormats.createDecimalFormat("0.00", 2);
        // Unless taxMode is "Yes", the row total is text2's number times getstr. For example, "2"
        // times 5.25 gives "10.50". text2 must hold a number here; parseDouble trims the appended
        // spaces but throws on other text.
        if (!TextUtils.isEmpty(taxMode) && taxMode.equalsIgnoreCase("Yes")) {
            totalText = df.format(getstr);
        } else {
            totalText = df.format(Double.parseDouble(item2.getText().toString()) * getstr);
        }
        item3.setText(restCurrency + totalText);
        item3.setPadding(0, 0, 10, 0);
        // The row is stored before the database step, so if that step throws, later calls return
        // this row without the extra line.
        viewCache.put(String.valueOf(position), rowView);
        OrderDatabase odb = new OrderDatabase(activity);
        // Looks up items for the last UUID item id seen, which may come from an earlier row or be
        // null. Only the first result is used.
        ArrayList<CartItem> lst = (ArrayList) odb.getItems(lastItemId, "true");
        if (lst.size() != 0) {
            // The amount is formatted like the total; for example, "3" shows as "$3.00" with the
            // default currency.
            String discount = restCurrency + df.format(Double.parseDouble(lst.get(0).getAmount()));
            addRow(lst.get(0).getName(), discount, itemsTable);
            // Runs only after the line has been added to the table, passing that item's id with
            // "true".
            odb.updateItem(lst.get(0).getId(), "true");
        }
        return rowView;
    }
}
