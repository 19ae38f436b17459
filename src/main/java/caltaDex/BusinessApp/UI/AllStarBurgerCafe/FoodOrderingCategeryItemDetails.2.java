package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import labels.LabelValueBinder;
import crosssell.CrossSellItem;
import app.menu.CrossSellAdapter;
import app.model.CartLine;
import app.model.FormItem;
import app.model.ItemViewFactory;
import app.model.MenuSection;
import app.model.OptionGroup;
import app.model.OptionItemAdapter;
import app.model.OrderOption;
import app.order.CartStore;
import app.order.OrderSession;
import app.order.PriceFormatter;
import app.order.TextViewFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item detail screen for one menu item. It builds a list of CartLine rows: group headers and their
 * selectable options. It also tracks which weight option the user has picked in cartItems2.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {
    public final Context context = FoodOrderingCategeryItemDetails.this;
    public String menuTitle;

    public TextView cartSizeView;
    public List<CartLine> categories = new ArrayList<>();

    public CartStore cart;
    public ArrayList<com.google.android.material.datepicker.c_2> dateOptions;
    public List<CrossSellItem> pendingItems;
    public ArrayList<OptionGroup> cartItems2 = new ArrayList<>();
    public List<String> itemIds2;
    public String headerBgColor, foreColor, fontStyle, buttonFontStyle, endTime;
    public ArrayList<FormItem> optionItems = new ArrayList<>();
    public String logoVisible, titleVisible, fontSize, buttonFontSize, fontWeight, buttonFontWeight;
    public ImageView rawIcon;
    public EditText quantityInput;
    public Spinner shippingSpinner;

    public TableRow optionsTextRow;
    public ArrayList<OrderOption> categoryGroups = new ArrayList<>();
    public OptionItemAdapter adapter;
    public View rootView;

    public ArrayList<HashMap<String, String>> choiceRows = new ArrayList<HashMap<String, String>>();

    public HashMap<String, OptionGroup> cartItemsById = new HashMap<String, OptionGroup>();
    public Button addToCartButton;
    public String reorder;
    public String orderType, comments, timeValue, textTypeFace;

    /**
     * Rebuilds the weight/shipping option group from a server response. Both
     * "GetItemShippingInfoList" and "restuarantMenuList" must be present, or getJSONArray throws
     * and the method returns early through the catch. In that case none of the follow-up fetches
     * run.
     */
    public void showShippingInfo(JSONObject Jresponse) {
        try {
            // The fields dateOptions, itemIds2, optionsTextRow, rootView, shippingSpinner,
            // addToCartButton, fontStyle and foreColor must be set before this is called.
            // fontStyle and foreColor are dereferenced without a null check further down.
            dateOptions.clear();

            shippingSpinner.setVisibility(View.GONE);
            rootView.setVisibility(View.GONE);
            OrderSession.getInstance();
            JSONArray jsonArray = Jresponse.getJSONArray("GetItemShippingInfoList");
            JSONArray imagesJsonArray = Jresponse.getJSONArray("restuarantMenuList");
            JSONObject imagesJsonObject;
            String dispalyweight = "";
            // DisplayWeight is read only from the first menu entry. An empty list, a missing key,
            // JSON null or an empty string all become "false", which hides the weight group.
            if (imagesJsonArray.length() != 0) {

                imagesJsonObject = imagesJsonArray.getJSONObject(0);
                if (imagesJsonObject.has("DisplayWeight") && !imagesJsonObject.isNull("DisplayWeight")) {
                    if (!TextUtils.isEmpty(imagesJsonObject.getString("DisplayWeight"))) {
                        dispalyweight = imagesJsonObject.getString("DisplayWeight");
                    } else {
                        dispalyweight = "false";
                    }
                } else {
                    dispalyweight = "false";
                }
            } else {
                dispalyweight = "false";
            }

            // The weight group is built only when there are shipping rows and DisplayWeight is
            // anything other than "false", compared without regard to case. Both branches then run
            // the same three fetches, so this choice affects only the weight rows.
            if (jsonArray.length() != 0 && !dispalyweight.equalsIgnoreCase("false")) {
                JSONObject object;

                optionsTextRow.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(this);
                Typeface typefaceA = null;
                /*dynamic option text color*/
                String optionTextColor = "#000000";
                if (foreColor != null && !foreColor.equalsIgnoreCase("")) {
                    optionTextColor = foreColor;
                }

                // Only the listed font names map to an asset. Any other non-empty name leaves
                // fontA as "", and createFromAsset is then called with an empty path.
                if (!fontStyle.equalsIgnoreCase("")) {
                    String fontA = "";
                    if (fontStyle.equalsIgnoreCase("Arial")) {

                        fontA = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {

                        fontA = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {

                        fontA = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {

                        fontA = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {

                        fontA = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {

                        fontA = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {

                        fontA = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {

                        fontA = "fonts/franklin gothic book.ttf";
                    }

                    Typeface typeface = Typeface.createFromAsset(getAssets(), fontA);
                    typefaceA = typeface;
                }

                // Converts the text_size dimension from pixels back to dp to pick a radio scale.
                // For example, 24dp gives 1.2 and 28dp gives 1.5. Any value other than 16, 24 or
                // 28 keeps a scale of 1.
                int dpi = (int) (getResources().getDimension(R.dimen.text_size) / getResources()
                        .getDisplayMetrics().density);
                float textSize = 1;
                if (dpi == 16) {
                    textSize = 1;
                } else if (dpi == 24) {
                    textSize = 1.2f;
                } else if (dpi == 28) {
                    textSize = 1.5f;
                }

                SharedPreferences sharedPreferences1;
                sharedPreferences1 = context.getSharedPreferences(
                        "MenuColorssettings1", Context.MODE_PRIVATE);
                // When the stored "Length" is 0, the stored colours are ignored and the defaults
                // or foreColor are used. Otherwise empty stored colours fall back to #f2f2f2 and
                // to foreColor, then to black.
                int arraysize = sharedPreferences1.getInt("Length", 0);
                String optionBGColor = "#f2f2f2";
                if (arraysize == 0) {

                    if (!foreColor.equalsIgnoreCase("")) {
                        optionTextColor = foreColor;
                    }

                } else {
                    optionBGColor = sharedPreferences1.getString("OptionBGColor", "");
                    optionTextColor = sharedPreferences1.getString("OptionTextColor", "");

                    if (optionBGColor.equalsIgnoreCase("")) {

                        optionBGColor = "#f2f2f2";

                    }
                    if (optionTextColor.equalsIgnoreCase("")) {
                        if (foreColor.equalsIgnoreCase("")) {

                            optionTextColor = "#000000";
                        } else {
                            optionTextColor = foreColor;
                        }
                    }
                }
                /*dynamic group header color*/
                CartLine headerLine = new CartLine(new MenuSection("Weights", typefaceA, textSize, optionBGColor, optionTextColor), null, new ItemViewFactory() {

                    @Override
                    public View createView(CartLine cartLine) {

                        final View view = inflater.inflate(R.layout.list_item, null);

                        TextView headerText = (TextView) view.findViewById(R.id.textView);

                        final MenuSection section = (MenuSection) cartLine.section;
                        String code = section.itemName;
                        headerText.setBackgroundColor(Color.parseColor(section.backgroundColor));
                        headerText.setTypeface(section.typeface);
                        headerText.setText(Html.fromHtml("<font color='" + section.textColor + "'>"
                                + code + "</font>" + "<font color='red'>(Req)</font>"));

                        return view;
                    }
                });
                // The header is added before its option rows, so the list shows the group title
                // first.
                categories.add(headerLine);


                LayoutInflater finalInflater = inflater;
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.getJSONObject(i);
                    final com.google.android.material.datepicker.c_2 titleBean1 = new com.google.android.material.datepicker.c_2();
                    String display = "";
                    // Every field falls back to "" when it is missing or empty. A row without "Id"
                    // then has an empty id, which matches any other row whose id is also empty.
                    if (object.has("Display") && !TextUtils.isEmpty(object.getString("Display"))) {
                        display = object.getString("Display");
                    }
                    titleBean1.a = display;
                    String Height = "";
                    if (object.has("Height") && !TextUtils.isEmpty(object.getString("Height"))) {
                        Height = object.getString("Height");
                    }
                    titleBean1.b = Height;
                    String Id = "";
                    String groupId = "";
                    if (object.has("Id") && !TextUtils.isEmpty(object.getString("Id"))) {
                        Id = object.getString("Id");

                        groupId = Id;
                    }
                    titleBean1.c = Id;
                    String ItemId = "";
                    if (object.has("ItemId") && !TextUtils.isEmpty(object.getString("ItemId"))) {
                        ItemId = object.getString("ItemId");
                    }
                    String itemId = ItemId;
                    titleBean1.d = ItemId;
                    String Measurement = "";
                    if (object.has("Measurement") && !TextUtils.isEmpty(object.getString("Measurement"))) {
                        Measurement = object.getString("Measurement");
                    }
                    titleBean1.e = Measurement;
                    String Price = "";
                    if (object.has("Price") && !TextUtils.isEmpty(object.getString("Price"))) {
                        Price = object.getString("Price");
                    }
                    titleBean1.f = Price;
                    String Weight = "";
                    if (object.has("Weight") && !TextUtils.isEmpty(object.getString("Weight"))) {
                        Weight = object.getString("Weight");
                    }
                    titleBean1.g = Weight;
                    String Width = "";
                    if (object.has("Width") && !TextUtils.isEmpty(object.getString("Width"))) {
                        Width = object.getString("Width");
                    }
                    titleBean1.h = Width;
                    dateOptions.add(titleBean1);
                    // itemIds2 gains one entry per row, in the same order as dateOptions.
                    itemIds2.add(itemId);


                    // In update mode, a previously stored choice is copied into cartItems2 only
                    // when its id matches this row. The copy keeps the old selectedButton, so its
                    // checked state can be restored when the row view is created.
                    if (addToCartButton.getText().toString().
                            equalsIgnoreCase("Update Item")) {

                        if (cartItemsById.get(itemId) != null) {
                            if (cartItemsById.get(itemId).id.equalsIgnoreCase(groupId)) {
                                OptionGroup optionGroup = new OptionGroup(cartItemsById.get(itemId).display,
                                        cartItemsById.get(itemId).height, cartItemsById.get(itemId).id,
                                        cartItemsById.get(itemId).itemId, cartItemsById.get(itemId).measurement,
                                        cartItemsById.get(itemId).price, cartItemsById.get(itemId).weight,
                                        cartItemsById.get(itemId).width, cartItemsById.get(itemId).selectedButton);
                                cartItems2.add(optionGroup);
                            }
                        }
                    }
                    final LayoutInflater finalInflater1 = finalInflater;
                    // Each option row holds its header line as its parent, which groups it under
                    // "Weights".
                    final CartLine itemLine = new CartLine(new MenuSection(display, Height, Id, ItemId, Measurement, Price, Weight, Width, typefaceA,
                            textSize, optionBGColor, optionTextColor, false), headerLine, new ItemViewFactory() {

                        @Override
                        public View createView(CartLine cartLine) {

                            final MenuSection section = (MenuSection) cartLine.section;

                            final int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_enabled}, // disabled
                                    new int[]{android.R.attr.state_enabled} // enabled
                            };

                            // The tint is the same for enabled and disabled states, so a disabled
                            // radio keeps the option text colour.
                            final int[] colors = new int[]{
                                    Color.parseColor(section.textColor),
                                    Color.parseColor(section.textColor),
                            };

                            final ColorStateList colorStateList = new ColorStateList(states, colors);

                            final View view = finalInflater1.inflate(R.layout.list_shipping_radio_item, null);
                            final RadioButton radio = (RadioButton) view.findViewById(R.id.RadioButton2);
                            final TextView txtPrice = (TextView) view.findViewById(R.id.Price);
                            final TextView RadioTitle = (TextView) view.findViewById(R.id.RadiobtnText);
                            LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentlayout3);

                            RadioTitle.setTypeface(section.typeface);
                            txtPrice.setTypeface(section.typeface);
                            RadioTitle.setTextColor(Color.parseColor(section.textColor));
                            txtPrice.setTextColor(Color.parseColor(section.textColor));
                            parentLayout.setBackgroundColor(Color.parseColor(section.backgroundColor));

                            radio.setButtonTintList(colorStateList);//set the color tint list
                            radio.setScaleX(section.textSize);
                            radio.setScaleY(section.textSize);

                            LabelValueBinder.bind(new StringBuilder().append(section.weight).append(" "), section.measurement, RadioTitle);
                            String ItemPrice = section.price;
                            // A price of 0, 0.0 or 0.00 is hidden with INVISIBLE rather than GONE,
                            // so the row layout does not shift. Any other value must parse as a
                            // double, or parseDouble throws here.
                            if (ItemPrice.equalsIgnoreCase("0")
                                    || ItemPrice.equalsIgnoreCase("0.0") || ItemPrice.equalsIgnoreCase("0.00")) {

                                txtPrice.setText("$" + String.format("%.02f", Double.parseDouble(ItemPrice)));
                                txtPrice.setVisibility(View.INVISIBLE);
                            } else {
                                StringBuilder sb = PriceFormatter.startText(txtPrice, 0, "$");
                                TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.parseDouble(ItemPrice)}, sb, txtPrice);
                            }
                            // Tapping the title forwards to the radio, so the whole label acts as
                            // the click target.
                            RadioTitle.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    radio.performClick();
                                }
                            });
                            // Row views are recreated as the list scrolls. This loop restores the
                            // checked state from the stored selection and moves selectedButton to
                            // the newly inflated radio, so later unchecking reaches the visible
                            // view.
                            for (int index = 0; index < cartItems2.size(); index++) {
                                if (cartItems2.get(index).id.equalsIgnoreCase(section.id)) {
                                    if (cartItems2.get(index).selectedButton != null && cartItems2.get(index).selectedButton.isChecked()) {
                                        radio.setChecked(true);
                                        cartItems2.get(index).selectedButton = radio;
                                    }

                                }
                            }
                            radio.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    RadioButton radioButton = (RadioButton) view;

                                    // Clicking the option that is already selected does nothing.
                                    // Its entry stays as it is and the total is not recalculated.
                                    boolean contains = false;
                                    for (int index = 0; index < cartItems2.size(); index++) {
                                        if (cartItems2.get(index).id.equalsIgnoreCase(section.id)) {
                                            contains = true;
                                        }

                                    }

                                    if (contains == false) {
                                        // This removes the earlier choice for the same item, so at
                                        // most one weight per item stays in cartItems2. Removing
                                        // an element inside a forward index loop skips the element
                                        // that shifts into its place. Entries without a
                                        // selectedButton are never removed.
                                        for (int index = 0; index < cartItems2.size(); index++) {
                                            if (cartItems2.get(index).itemId.equalsIgnoreCase(section.itemId)) {

                                                if (cartItems2.get(index).selectedButton != null) {

                                                    cartItems2.get(index).selectedButton.setChecked(false);
                                                    cartItems2.remove(index);
                                                }

                                            }

                                        }
                                        // The old radio is unchecked and the list is refreshed
                                        // before the new choice is recorded. The total is then
                                        // recalculated from cartItems2, which holds the new
                                        // choice.
                                        adapter.notifyDataSetChanged();
                                        radioButton.setChecked(true);
                                        final OptionGroup ob1 = new OptionGroup(section.display, section.
                                                height, section.id, section.itemId,
                                                section.measurement, section.price, section.weight,
                                                section.width, radioButton);
                                        cartItems2.add(ob1);
                                        recalculateTotal();

                                    }

                                }
                            });
                            return view;
                        }
                    });
                    categories.add(itemLine);

                }

                // The tax, variation and option loads run after the weight rows are added to
                // categories. Any rows they add are therefore placed after this group.
                AppController.getInstance();
                fetchTaxForCategory();
                fetchItemVariations();
                loadItemOptions();

            } else {

                optionsTextRow.setVisibility(View.GONE);

                AppController.getInstance();
                fetchTaxForCategory();
                fetchItemVariations();
                loadItemOptions();

            }
            // The restaurant info fetch runs whether or not the weight group was shown.
            fetchRestaurantInfo();

        } catch (JSONException js) {

            js.printStackTrace();

        }
    }
}
