package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import alerts.AlertHelper;
import app.order.CartStore;
import app.order.EditTextHelper;
import app.order.PriceFormatter;
import app.order.TextHolder;
import app.order.TextViewFormatter;
import app.menu.CrossSellAdapter;
import html.HtmlBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import markup.HtmlAppender;
import crosssell.CrossSellItem;
import options.ChildChoiceSpinnerAdapter;
import options.ChoiceSpinnerAdapter;
import app.model.ItemViewFactory;
import options.OptionData;
import app.model.OptionGroup;
import app.model.OptionListAdapter;
import options.OptionNode;
import options.QuantitySpinnerAdapter;
import options.SelectedChildChoice;
import options.SelectedChoice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.MessageBuilder;

public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {
    public String itemName;
    public String categoryId;
    public String appId;
    public String buttonFontStyle;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String bgColor;
    public String headerBgColor;
    public TableRow optionsTextRow;
    public String headerFontWeight;
    public String headerFontSize;
    public String timePeriodId;
    public String userId;
    public Button addToCartButton;
    public String headerTextColor;
    public String headerFontStyle;
    public String logo;
    public String logoVisible;
    public String titleVisible;
    public String discountText;
    public String endTime;
    public String fontSize;
    public String categoryName;
    public String foreColor;
    public String fontWeight;
    public String buttonFontPath;
    public String headerFontPath;
    public String menuItemId;
    public String buttonTextColor;
    public String buttonShadowColor;
    public String tabColor;
    public TextView headerTextView;
    public TextView cartSizeView;
    public String companyName;
    public String description;
    public String iconUrl;
    public EditText quantityInput;
    public String selectedVariation;
    public String itemNotes;
    public TextView spicyLabel;
    public OptionListAdapter adapter;
    public String addressId;
    public TextView glutenFreeLabel;
    public View rootView;
    public String reorder;
    public TextView priceView;
    public String orderType;
    public ListView listView;
    public Typeface buttonTypeface;
    public ImageView popularIcon;
    public String userEmail;
    public Typeface boldTypeface;
    public String firstName;
    public String lastName;
    public String pageName;
    public ImageView itemImageView;
    public String itemPrice;
    public String itemImage;
    public String storeId;
    public CartStore cart;
    public String menuId;
    public String phoneNumber;
    public String fontStyle;
    public String cartItemId;
    public String quantity;
    public final Context context = this;
    public List<OptionNode> optionRows = new ArrayList<>();
    public ArrayList<OptionGroup> optionGroups = new ArrayList<>();
    public ArrayList<SelectedChoice> selectedChoices = new ArrayList<>();
    public ArrayList<SelectedChildChoice> selectedChildChoices = new ArrayList<>();
    public ArrayList<HashMap<String, String>> childOptions = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<String> itemNotesList = new ArrayList<>();
    public ArrayList<String> endTimeCart = new ArrayList<>();
    public ArrayList<String> endTimeCartList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cartItemMaps = new ArrayList<>();
    public HashMap<String, List<TextHolder>> children = new HashMap<>();
    public double basePrice;
    public double perUnitPrice;
    public List<String> requiredOptionIds;
    public HashMap<String, String> itemSelections;
    public HashMap<String, ArrayList<SelectedChoice>> savedChoices;
    public HashMap<String, ArrayList<SelectedChildChoice>> savedChildChoices;
    public ArrayList<List<String>> selectedOptionIds;
    public List<CrossSellItem> crossSellItems;

    /**
     * Builds the expandable list of item options, their choices and the choices' child options
     * from the server response.
     */
    public void loadItemOptions(JSONObject object) {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            JSONArray options = object.getJSONArray("ItemOptionsListByMenuItemId");
            // With no options the empty list is still installed so later adapter calls have a
            // target, and the progress is hidden before returning.
            if (options.length() == 0) {
                optionsTextRow.setVisibility(8);
                adapter = new OptionListAdapter(optionRows);
                listView.setAdapter(adapter);
                AppController.hideProgress();
                return;
            }
            String textColor = "#000000";
            // foreColor is the fallback text color, black when unset.
            if (foreColor != null && !foreColor.equalsIgnoreCase("")) {
                textColor = foreColor;
            }
            Typeface typeface;
            // fontStyle must not be null here; an empty value keeps the default typeface.
            if (!fontStyle.equalsIgnoreCase("")) {
                String fontPath = fontStyle.equalsIgnoreCase("Arial") ? "fonts/arial.ttf"
                        : fontStyle.equalsIgnoreCase("Courier New") ? "fonts/courier new.ttf"
                        : fontStyle.equalsIgnoreCase("Georgia") ? "fonts/georgia regular.ttf"
                        : fontStyle.equalsIgnoreCase("Times New Roman") ? "fonts/times new roman regular.ttf"
                        : fontStyle.equalsIgnoreCase("Trebuchet MS") ? "fonts/Trebuchet MS.ttf"
                        : fontStyle.equalsIgnoreCase("Verdana") ? "fonts/verdana regular.ttf"
                        : fontStyle.equalsIgnoreCase("Cambria") ? "fonts/cambria.ttf"
                        : fontStyle.equalsIgnoreCase("Franklin Gothic Book") ? "fonts/franklin gothic book.ttf" : "";
                // A name not in the list gives an empty asset path, which fails and is caught by
                // the handler at the end.
                typeface = Typeface.createFromAsset(getAssets(), fontPath);
            } else {
                typeface = null;
            }
            // The dimension is divided by density to get it back in dp, and only 24 and 28 enlarge
            // the controls.
            int textSize = (int) (getResources().getDimension(R.dimen.text_size)
                    / getResources().getDisplayMetrics().density);
            float scale;
            if (textSize != 16) {
                if (textSize == 24) {
                    scale = 1.2F;
                } else if (textSize == 28) {
                    scale = 1.5F;
                } else {
                    scale = 1.0F;
                }
            } else {
                scale = 1.0F;
            }
            SharedPreferences preferences = context.getSharedPreferences("MenuColorssettings1", 0);
            String backgroundColor;
            // Saved menu colors are used only when "Length" is non-zero; otherwise the defaults
            // below apply.
            if (preferences.getInt("Length", 0) != 0) {
                backgroundColor = preferences.getString("OptionBGColor", "");
                String savedTextColor = preferences.getString("OptionTextColor", "");
                // An empty saved background falls back to light grey.
                if (backgroundColor.equalsIgnoreCase("")) {
                    backgroundColor = "#f2f2f2";
                }
                // A saved text color wins over foreColor, which wins over black.
                if (!savedTextColor.equalsIgnoreCase("")) {
                    textColor = savedTextColor;
                } else if (!foreColor.equalsIgnoreCase("")) {
                    textColor = foreColor;
                }
            } else {
                backgroundColor = "#f2f2f2";
                if (!foreColor.equalsIgnoreCase("")) {
                    textColor = foreColor;
                }
            }
            new ArrayList<>();
            for (int index = 0; index < options.length(); index++) {
                JSONObject option = options.getJSONObject(index);
                String active = option.has("Active") && !option.isNull("Active")
                        && !TextUtils.isEmpty(option.getString("Active")) ? option.getString("Active") : "";
                String chargeable = option.has("Chargable") && !option.isNull("Chargable")
                        && !TextUtils.isEmpty(option.getString("Chargable")) ? option.getString("Chargable") : "";
                String choicesQuantity = option.has("ChoicesQuantity") && !option.isNull("ChoicesQuantity")
                        && !TextUtils.isEmpty(option.getString("ChoicesQuantity"))
                        ? option.getString("ChoicesQuantity") : "";
                String choicesSelection = option.has("ChoicesSelection") && !option.isNull("ChoicesSelection")
                        && !TextUtils.isEmpty(option.getString("ChoicesSelection"))
                        ? option.getString("ChoicesSelection") : "";
                String freeOptions = option.has("FreeOptions") && !option.isNull("FreeOptions")
                        && !TextUtils.isEmpty(option.getString("FreeOptions")) ? option.getString("FreeOptions") : "0";
                String id = option.has("Id") && !option.isNull("Id")
                        && !TextUtils.isEmpty(option.getString("Id")) ? option.getString("Id") : "";
                String itemOptionOrder = option.has("ItemOptionOrder") && !option.isNull("ItemOptionOrder")
                        && !TextUtils.isEmpty(option.getString("ItemOptionOrder"))
                        ? option.getString("ItemOptionOrder") : "";
                String maxSize = option.has("MaxSize") && !option.isNull("MaxSize")
                        && !TextUtils.isEmpty(option.getString("MaxSize")) ? option.getString("MaxSize") : "0";
                String menuItemIdValue = option.has("MenuItemId") && !option.isNull("MenuItemId")
                        && !TextUtils.isEmpty(option.getString("MenuItemId")) ? option.getString("MenuItemId") : "";
                String minSize = option.has("MinSize") && !option.isNull("MinSize")
                        && !TextUtils.isEmpty(option.getString("MinSize")) ? option.getString("MinSize") : "0";
                String multipleSelections = option.has("MultipleSelections") && !option.isNull("MultipleSelections")
                        && !TextUtils.isEmpty(option.getString("MultipleSelections"))
                        ? option.getString("MultipleSelections") : "";
                String optionId = option.has("OptionId") && !option.isNull("OptionId")
                        && !TextUtils.isEmpty(option.getString("OptionId")) ? option.getString("OptionId") : "";
                String optionName = option.has("OptionName") && !option.isNull("OptionName")
                        && !TextUtils.isEmpty(option.getString("OptionName")) ? option.getString("OptionName") : "";
                String optionPrice = option.has("OptionPrice") && !option.isNull("OptionPrice")
                        && !TextUtils.isEmpty(option.getString("OptionPrice")) ? option.getString("OptionPrice") : "";
                String optionQuantity = option.has("OptionQuantity") && !option.isNull("OptionQuantity")
                        && !TextUtils.isEmpty(option.getString("OptionQuantity"))
                        ? option.getString("OptionQuantity") : "";
                String parentChoiceId = option.has("ParentChoiceId") && !option.isNull("ParentChoiceId")
                        && !TextUtils.isEmpty(option.getString("ParentChoiceId"))
                        ? option.getString("ParentChoiceId") : "";
                String parentOptionId = option.has("ParentOptionId") && !option.isNull("ParentOptionId")
                        && !TextUtils.isEmpty(option.getString("ParentOptionId"))
                        ? option.getString("ParentOptionId") : "";
                String quantitySelection = option.has("QuantitySelection") && !option.isNull("QuantitySelection")
                        && !TextUtils.isEmpty(option.getString("QuantitySelection"))
                        ? option.getString("QuantitySelection") : "";
                String required = option.has("Required") && !option.isNull("Required")
                        && !TextUtils.isEmpty(option.getString("Required")) ? option.getString("Required") : "";
                String salePrice = option.has("SalePrice") && !option.isNull("SalePrice")
                        && !TextUtils.isEmpty(option.getString("SalePrice")) ? option.getString("SalePrice") : "";
                // Options marked "Collapse" get an expand/collapse toggle
                boolean notCollapsible;
                // "Collapse" set to true makes the header collapsible; missing or false leaves it
                // fixed open.
                if (option.has("Collapse") && !option.isNull("Collapse")
                        && !TextUtils.isEmpty(option.getString("Collapse"))
                        && Boolean.parseBoolean(option.getString("Collapse"))) {
                    notCollapsible = false;
                } else {
                    notCollapsible = true;
                }
                int choiceCount;
                if (option.has("Choices") && !option.isNull("Choices")) {
                    choiceCount = option.getJSONArray("Choices").length();
                } else {
                    choiceCount = 0;
                }
                // An active option with choices is required unless it is a checkbox option whose
                // minimum is "0" or empty; text-box options never are.
                if (!multipleSelections.equalsIgnoreCase("Multiline Textbox") && choiceCount != 0
                        && active.equalsIgnoreCase("true")) {
                    if (multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                        if (!minSize.equalsIgnoreCase("0") && !minSize.equalsIgnoreCase("")) {
                            requiredOptionIds.add(optionId);
                        }
                    } else {
                        requiredOptionIds.add(optionId);
                    }
                }
                // Only active options are shown: a text-box option always, others only when they
                // have at least one choice.
                if (multipleSelections.equalsIgnoreCase("Multiline Textbox") && active.equalsIgnoreCase("true")
                        || choiceCount != 0 && active.equalsIgnoreCase("true")) {
                    OptionNode header = new OptionNode(notCollapsible,
                            new OptionData(optionName, chargeable, choicesQuantity, choicesSelection, freeOptions, id,
                                    itemOptionOrder, maxSize, menuItemIdValue, minSize, multipleSelections, optionId,
                                    optionName, optionPrice, optionQuantity, parentChoiceId, parentOptionId,
                                    quantitySelection, required, salePrice, typeface, backgroundColor, textColor,
                                    choiceCount, notCollapsible), null, new ItemViewFactory() {
                        @Override
                        public View createView(OptionNode node) {
                            View view = inflater.inflate(R.layout.list_item_lonestar, null);
                            TextView titleView = (TextView) view.findViewById(R.id.textView);
                            ImageView toggleIcon = (ImageView) view.findViewById(R.id.expendorcollapse);
                            // The toggle icon shows the current state: the expand icon while
                            // collapsed.
                            if (!notCollapsible) {
                                boolean collapsed = node.collapsed;
                                toggleIcon.setVisibility(0);
                                toggleIcon.setImageResource(collapsed ? R.drawable.drop_expand : R.drawable.drop_collapse);
                            } else {
                                toggleIcon.setVisibility(8);
                            }
                            RelativeLayout container = (RelativeLayout) view.findViewById(R.id.listItemContainer);
                            OptionData data = (OptionData) node.data;
                            String title = data.optionTitle;
                            titleView.setBackgroundColor(Color.parseColor(data.backgroundColor));
                            titleView.setTypeface(data.typeface);
                            container.setBackgroundColor(Color.parseColor(data.backgroundColor));
                            String color = data.textColor;
                            toggleIcon.setColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY);
                            // Dropdown headers never show a toggle, and every other header shows
                            // it, overriding the collapsible setting above.
                            boolean isDropdown = data.selectionType.equalsIgnoreCase("Dropdown");
                            titleView.setVisibility(0);
                            if (isDropdown) {
                                toggleIcon.setVisibility(8);
                            } else {
                                toggleIcon.setVisibility(0);
                            }
                            String html;
                            if (data.selectionType.equalsIgnoreCase("CheckBoxes")) {
                                boolean quantityMode = data.quantityEnabled.equalsIgnoreCase("true");
                                // The max selection is not shown when it is unset or equals the number of choices
                                boolean hideMax = data.maxSelection.equalsIgnoreCase("0")
                                        || data.maxSelection.equalsIgnoreCase("")
                                        || data.choiceCount == Integer.parseInt(data.maxSelection);
                                StringBuilder builder;
                                // In quantity mode with a non-zero selectByQuantity, the header
                                // adds a red "Please select N by quantity" line.
                                if (quantityMode && !data.selectByQuantity.equalsIgnoreCase("0")
                                        && !data.selectByQuantity.equalsIgnoreCase("")) {
                                    // A non-zero minimum marks the option "(Req)"; otherwise it is
                                    // "(Opt)".
                                    if (!data.minSelection.equalsIgnoreCase("0")
                                            && !data.minSelection.equalsIgnoreCase("")) {
                                        if (hideMax) {
                                            builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                    "</font><font color='red'>(Req)</font><br><font color='");
                                            builder.append(color);
                                            builder.append("'>(Min Selection: ");
                                            builder.append(data.minSelection);
                                            builder.append(")</font><br><font color='red'>Please select ");
                                            builder.append(data.selectByQuantity);
                                            builder.append(" by quantity</font>");
                                            html = builder.toString();
                                        } else {
                                            builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                    "</font><font color='red'>(Req)</font><br><font color='");
                                            builder.append(color);
                                            builder.append("'>(Max Selection: ");
                                            builder.append(data.maxSelection);
                                            builder.append(") (Min Selection: ");
                                            html = MessageBuilder.finish(builder.append(data.minSelection)
                                                    .append(")</font><br><font color='red'>Please select "),
                                                    data.selectByQuantity, " by quantity</font>");
                                        }
                                    } else if (hideMax) {
                                        builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                "</font><font color='#149E49'>(Opt)</font><br><font color='red'>Please select ");
                                        builder.append(data.selectByQuantity);
                                        builder.append(" by quantity</font>");
                                        html = builder.toString();
                                    } else {
                                        builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                        builder.append(color);
                                        builder.append("'>(Max Selection: ");
                                        html = MessageBuilder.finish(builder.append(data.maxSelection)
                                                .append(")</font><br><font color='red'>Please select "),
                                                data.selectByQuantity, " by quantity</font>");
                                    }
                                } else if (data.minSelection.equalsIgnoreCase("0")
                                        || data.minSelection.equalsIgnoreCase("")) {
                                    if (hideMax) {
                                        builder = new StringBuilder();
                                        if (quantityMode) {
                                            builder.append("<font color='");
                                            builder.append(color);
                                            builder.append("'>");
                                            builder.append(title);
                                        } else {
                                            HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                        }
                                        builder.append("</font><font color='#149E49'>(Opt)</font>");
                                        html = builder.toString();
                                    } else {
                                        builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                        builder.append(color);
                                        builder.append("'>(Max Selection: ");
                                        html = MessageBuilder.finish(builder, data.maxSelection, ")</font>");
                                    }
                                } else if (hideMax) {
                                    builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                            "</font><font color='red'>(Req)</font><br><font color='");
                                    builder.append(color);
                                    builder.append("'>(Min Selection: ");
                                    builder.append(data.minSelection);
                                    builder.append(")</font>");
                                    html = builder.toString();
                                } else {
                                    builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                            "</font><font color='red'>(Req)</font><br><font color='");
                                    builder.append(color);
                                    builder.append("'>(Max Selection: ");
                                    builder.append(data.maxSelection);
                                    builder.append(") (Min Selection: ");
                                    html = MessageBuilder.finish(builder, data.minSelection, ")</font>");
                                }
                            } else {
                                // Radio and dropdown options are always labelled required,
                                // matching how they were added to requiredOptionIds.
                                String requiredLabel = "</font><font color='red'>(Req)</font>";
                                StringBuilder builder;
                                if (data.selectionType.equalsIgnoreCase("Dropdown")) {
                                    builder = new StringBuilder();
                                    HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                    builder.append(requiredLabel);
                                } else if (data.selectionType.equalsIgnoreCase("Multiline Textbox")) {
                                    builder = new StringBuilder();
                                    HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                    builder.append("</font><font color='#149E49'>(Opt)</font>");
                                } else if (data.quantityEnabled.equalsIgnoreCase("true")) {
                                    if (!data.selectByQuantity.equalsIgnoreCase("0")
                                            && !data.selectByQuantity.equalsIgnoreCase("")) {
                                        builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                "</font><font color='red'>(Req)</font><br><font color='red'>Please select ");
                                        builder.append(data.selectByQuantity);
                                        builder.append(" by quantity</font>");
                                    } else {
                                        builder = new StringBuilder();
                                        HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                        builder.append(requiredLabel);
                                    }
                                } else {
                                    builder = new StringBuilder();
                                    HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                    builder.append(requiredLabel);
                                }
                                html = builder.toString();
                            }
                            titleView.setText(Html.fromHtml(html));
                            return view;
                        }
                    });
                    optionRows.add(header);
                    // Text-box options get a single row holding an input box instead of choice
                    // rows.
                    if (multipleSelections.equalsIgnoreCase("Multiline Textbox")) {
                        // In update mode the saved text entry for this option is added back to the
                        // selection before the row is drawn.
                        if (addToCartButton.getText().toString().equalsIgnoreCase("Update Item")) {
                            ArrayList<SelectedChoice> saved = savedChoices.get(id);
                            if (saved != null) {
                                // The restored entry copies the first saved entry only, and
                                // carries no widget flag of its own.
                                SelectedChoice restored = new SelectedChoice(saved.get(0).getOptionName(),
                                        saved.get(0).getOptionId(), saved.get(0).getChoicesQuantity(),
                                        saved.get(0).getChoicesSelection(), saved.get(0).getFreeOptions(),
                                        saved.get(0).getMaxSize(), saved.get(0).getMinSize(),
                                        saved.get(0).getMultipleSelections(), saved.get(0).getOptionQuantity(),
                                        saved.get(0).getQuantitySelection(), saved.get(0).getChoiceName(),
                                        saved.get(0).getPrice(), saved.get(0).getChoiceId(),
                                        saved.get(0).getEditText(), saved.get(0).getChoiceValue(),
                                        saved.get(0).getSelectionKey(), false);
                                selectedChoices.add(restored);
                            }
                        }
                        OptionNode textNode = new OptionNode(new OptionData(optionName, optionId, choicesQuantity,
                                choicesSelection, freeOptions, maxSize, minSize, multipleSelections, optionQuantity,
                                quantitySelection, id, typeface, scale, backgroundColor, textColor, false),
                                header, new ItemViewFactory() {
                            @Override
                            public View createView(OptionNode node) {
                                View view = inflater.inflate(R.layout.list_multiline_item, null);
                                OptionData data = (OptionData) node.data;
                                EditText input = (EditText) view.findViewById(R.id.ParentEditText);
                                LinearLayout layout = (LinearLayout) view.findViewById(R.id.Edit_layout);
                                input.setTypeface(data.typeface);
                                input.setTextColor(Color.parseColor(data.textColor));
                                layout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                GradientDrawable background = (GradientDrawable) input.getBackground();
                                background.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                        .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                background.setColor(Color.parseColor(data.backgroundColor));
                                input.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View touched, MotionEvent event) {
                                        // Let the text box scroll inside the list while it has focus
                                        if (input.hasFocus()) {
                                            touched.getParent().requestDisallowInterceptTouchEvent(true);
                                            // The masked action 8 is a scroll event; the list gets
                                            // its touch handling back for it.
                                            if ((event.getAction() & 0xff) == 8) {
                                                touched.getParent().requestDisallowInterceptTouchEvent(false);
                                                return true;
                                            }
                                        }
                                        return false;
                                    }
                                });
                                input.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // An emptied box removes its text entry; non-empty text
                                        // updates it, or adds it on first input.
                                        boolean empty = EditTextHelper.textEquals(input, "");
                                        int position = 0;
                                        if (!empty) {
                                            // The cursor is kept at the end so the rewrite of the
                                            // text does not move it back to the start.
                                            input.setSelection(input.getText().length());
                                            boolean found = false;
                                            for (; position < selectedChoices.size(); position++) {
                                                SelectedChoice entry = selectedChoices.get(position);
                                                if (entry.multipleSelections.equalsIgnoreCase("Multiline Textbox")
                                                        && entry.optionId.equalsIgnoreCase(data.optionId)
                                                        && entry.editText != null) {
                                                    entry.choiceName = input.getText().toString().trim();
                                                    found = true;
                                                }
                                            }
                                            if (!found) {
                                                // The value is "text,choiceId,0.00", so a typed note
                                                // never adds to the price.
                                                String value = MessageBuilder.finish(new StringBuilder()
                                                        .append(input.getText().toString()).append(","), data.choiceId, ",0.00");
                                                String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                SelectedChoice entry = new SelectedChoice(data.optionName, data.optionId,
                                                        "false", data.choicesSelection, data.freeOptions, "0", "0",
                                                        data.multipleSelections, "false", data.quantitySelection,
                                                        input.getText().toString().trim(), "0.00", data.choiceId, input,
                                                        value, key, false);
                                                selectedChoices.add(entry);
                                            }
                                        } else {
                                            for (; position < selectedChoices.size(); position++) {
                                                SelectedChoice entry = selectedChoices.get(position);
                                                if (entry.multipleSelections.equalsIgnoreCase("Multiline Textbox")
                                                        && entry.optionId.equalsIgnoreCase(data.optionId)
                                                        && entry.editText != null) {
                                                    // Stepping back after removal keeps the loop from
                                                    // skipping the entry moved into this slot.
                                                    selectedChoices.remove(position);
                                                    position--;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                                    @Override
                                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                                });
                                // A redrawn text box gets its saved text back and becomes the
                                // entry's box, so later edits reach the same entry.
                                for (int position = 0; position < selectedChoices.size(); position++) {
                                    SelectedChoice entry = selectedChoices.get(position);
                                    if (entry.multipleSelections.equalsIgnoreCase("Multiline Textbox")
                                            && entry.optionId.equalsIgnoreCase(data.optionId)
                                            && entry.editText != null
                                            && !entry.choiceName.equalsIgnoreCase("")) {
                                        input.setText(entry.choiceName);
                                        entry.editText = input;
                                    }
                                }
                                return view;
                            }
                        });
                        optionRows.add(textNode);
                    } else if (option.has("Choices")) {
                        JSONArray choices = option.getJSONArray("Choices");
                        if (choices.length() != 0) {
                            new ArrayList<>();
                            ArrayList<SelectedChoice> dropdownChoices = new ArrayList<>();
                            ArrayList<String> quantityValues = new ArrayList<>();
                            ArrayList<JSONObject> sortedChoices = new ArrayList<>();
                            for (int choiceIndex = 0; choiceIndex < choices.length(); choiceIndex++) {
                                sortedChoices.add(choices.getJSONObject(choiceIndex));
                            }
                            // With free options the choices are sorted by price, so free ones come
                            // first; a missing price counts as 0.
                            if (!freeOptions.equalsIgnoreCase("0")) {
                                // Free choices (lowest price) come first
                                Collections.sort(sortedChoices, new Comparator<JSONObject>() {
                                    @Override
                                    public int compare(JSONObject first, JSONObject second) {
                                        Double firstPrice = 0.0;
                                        Double secondPrice = 0.0;
                                        try {
                                            if (first.has("Price") && !first.isNull("Price")
                                                    && !TextUtils.isEmpty(first.getString("Price"))) {
                                                firstPrice = Double.valueOf(first.getString("Price"));
                                            }
                                            if (second.has("Price") && !second.isNull("Price")
                                                    && !TextUtils.isEmpty(second.getString("Price"))) {
                                                secondPrice = Double.valueOf(second.getString("Price"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // A choice whose price cannot be read keeps 0.0 and sorts
                                        // with the free choices.
                                        return Double.compare(firstPrice, secondPrice);
                                    }
                                });
                            }
                            // When per-choice quantities are on, the spinner lists 1 up to
                            // choicesSelection, for example "3" gives 1, 2 and 3.
                            if (!TextUtils.isEmpty(choicesQuantity) && choicesQuantity.equalsIgnoreCase("true")) {
                                // choicesSelection must parse as an integer here, or the exception
                                // handler ends the whole build.
                                int maxQuantity = Integer.parseInt(choicesSelection);
                                for (int value = 1; value <= maxQuantity; value++) {
                                    quantityValues.add(String.valueOf(value));
                                }
                            }
                            boolean pricingShown = false;
                            boolean freeShown = false;
                            for (int choiceIndex = 0; choiceIndex < sortedChoices.size(); choiceIndex++) {
                                JSONObject choice = sortedChoices.get(choiceIndex);
                                String choiceActive = choice.has("Active") && !choice.isNull("Active")
                                        && !TextUtils.isEmpty(choice.getString("Active")) ? choice.getString("Active") : "";
                                String childChoiceId = choice.has("ChildChoiceId") && !choice.isNull("ChildChoiceId")
                                        && !TextUtils.isEmpty(choice.getString("ChildChoiceId"))
                                        ? choice.getString("ChildChoiceId") : "";
                                String childExist = choice.has("ChildExist") && !choice.isNull("ChildExist")
                                        && !TextUtils.isEmpty(choice.getString("ChildExist"))
                                        ? choice.getString("ChildExist") : "";
                                String childOptionId = choice.has("ChildOptionId") && !choice.isNull("ChildOptionId")
                                        && !TextUtils.isEmpty(choice.getString("ChildOptionId"))
                                        ? choice.getString("ChildOptionId") : "";
                                String choiceId = choice.has("ChoiceId") && !choice.isNull("ChoiceId")
                                        && !TextUtils.isEmpty(choice.getString("ChoiceId")) ? choice.getString("ChoiceId") : "";
                                String choiceName = choice.has("ChoiceName") && !choice.isNull("ChoiceName")
                                        && !TextUtils.isEmpty(choice.getString("ChoiceName"))
                                        ? choice.getString("ChoiceName") : "";
                                String choiceQuantity;
                                if (choice.has("ChoiceQuantity") && !choice.isNull("ChoiceQuantity")
                                        && !TextUtils.isEmpty(choice.getString("ChoiceQuantity"))) {
                                    choiceQuantity = choice.getString("ChoiceQuantity");
                                    // A missing or "0" choice quantity becomes "1", so a choice
                                    // always counts at least once.
                                    if (choiceQuantity.equalsIgnoreCase("0")) {
                                        choiceQuantity = "1";
                                    }
                                } else {
                                    choiceQuantity = "1";
                                }
                                String choicesOrder = choice.has("ChoicesOrder") && !choice.isNull("ChoicesOrder")
                                        && !TextUtils.isEmpty(choice.getString("ChoicesOrder"))
                                        ? choice.getString("ChoicesOrder") : "";
                                String choiceOptionId = choice.has("OptionId") && !choice.isNull("OptionId")
                                        && !TextUtils.isEmpty(choice.getString("OptionId")) ? choice.getString("OptionId") : "";
                                String orderListId = choice.has("OrderListId") && !choice.isNull("OrderListId")
                                        && !TextUtils.isEmpty(choice.getString("OrderListId"))
                                        ? choice.getString("OrderListId") : "";
                                String choicePrice = choice.has("Price") && !choice.isNull("Price")
                                        && !TextUtils.isEmpty(choice.getString("Price")) ? choice.getString("Price") : "";
                                String notify = choice.has("Notify") && !choice.isNull("Notify")
                                        && !TextUtils.isEmpty(choice.getString("Notify")) ? choice.getString("Notify") : "false";
                                boolean defaultSelected;
                                if (choice.has("DefaultVSOption") && !choice.isNull("DefaultVSOption")
                                        && !TextUtils.isEmpty(choice.getString("DefaultVSOption"))) {
                                    defaultSelected = Boolean.parseBoolean(choice.getString("DefaultVSOption"));
                                } else {
                                    defaultSelected = false;
                                }
                                int childOptionCount;
                                if (choice.has("chlidOption") && !choice.isNull("chlidOption")) {
                                    childOptionCount = choice.getJSONArray("chlidOption").length();
                                } else {
                                    childOptionCount = 0;
                                }
                                // Section titles: shown once above the first free and the first priced choice
                                String sectionLabel;
                                // Each section title shows once: "Free Options" above the first
                                // "0.0" choice and "Pricing" above the first priced one; later
                                // rows get "Gone" and hide it.
                                if (!freeOptions.equalsIgnoreCase("0")) {
                                    // Only the exact text "0.0" starts the free section, matching
                                    // the free test used on click.
                                    if (choicePrice.equalsIgnoreCase("0.0")) {
                                        if (!freeShown) {
                                            sectionLabel = "Free Options";
                                            freeShown = true;
                                        } else {
                                            sectionLabel = "Gone";
                                        }
                                    } else if (!pricingShown) {
                                        sectionLabel = "Pricing";
                                        pricingShown = true;
                                    } else {
                                        sectionLabel = "Gone";
                                    }
                                } else {
                                    sectionLabel = "";
                                }
                                // In update mode the saved entry for this choice is copied back
                                // into the selection; empty saved limits fall back to the values
                                // from the server.
                                if (addToCartButton.getText().toString().equalsIgnoreCase("Update Item")) {
                                    ArrayList<SelectedChoice> saved = savedChoices.get(choiceId);
                                    if (saved != null) {
                                        SelectedChoice restored = new SelectedChoice();
                                        restored.setEditText(saved.get(0).getEditText());
                                        restored.setSpinner(saved.get(0).getSpinner());
                                        restored.setChoiceValue(saved.get(0).getChoiceValue());
                                        restored.setSelectionKey(saved.get(0).getSelectionKey());
                                        restored.setNotify(saved.get(0).getNotify());
                                        restored.setRadioButton(saved.get(0).getRadioButton());
                                        restored.setCheckBox(saved.get(0).getCheckBox());
                                        restored.setHasChildOptions(saved.get(0).getHasChildOptions());
                                        restored.setActive(saved.get(0).getActive());
                                        restored.setChildChoiceId(saved.get(0).getChildChoiceId());
                                        restored.setChildExist(saved.get(0).getChildExist());
                                        restored.setChildOptionId(saved.get(0).getChildOptionId());
                                        restored.setChoiceId(saved.get(0).getChoiceId());
                                        restored.setChoiceName(saved.get(0).getChoiceName());
                                        restored.setChoiceQuantity(saved.get(0).getChoiceQuantity());
                                        restored.setChoicesOrder(saved.get(0).getChoicesOrder());
                                        restored.setOptionId(saved.get(0).getOptionId());
                                        restored.setOrderListId(saved.get(0).getOrderListId());
                                        restored.setPrice(saved.get(0).getPrice());
                                        restored.setChoicesQuantity(saved.get(0).getChoicesQuantity());
                                        restored.setMultipleSelections(saved.get(0).getMultipleSelections());
                                        restored.setOptionQuantity(saved.get(0).getOptionQuantity());
                                        restored.setOptionName(saved.get(0).getOptionName());
                                        if (saved.get(0).getChoicesSelection().equalsIgnoreCase("")) {
                                            restored.setChoicesSelection(choicesSelection);
                                        } else {
                                            restored.setChoicesSelection(saved.get(0).getChoicesSelection());
                                        }
                                        if (saved.get(0).getFreeOptions().equalsIgnoreCase("")) {
                                            restored.setFreeOptions(freeOptions);
                                        } else {
                                            restored.setFreeOptions(saved.get(0).getFreeOptions());
                                        }
                                        if (saved.get(0).getMinSize().equalsIgnoreCase("")) {
                                            restored.setMinSize(minSize);
                                        } else {
                                            restored.setMinSize(saved.get(0).getMinSize());
                                        }
                                        if (saved.get(0).getMaxSize().equalsIgnoreCase("")) {
                                            restored.setMaxSize(maxSize);
                                        } else {
                                            restored.setMaxSize(saved.get(0).getMaxSize());
                                        }
                                        if (saved.get(0).getQuantitySelection().equalsIgnoreCase("")) {
                                            restored.setQuantitySelection(quantitySelection);
                                        } else {
                                            restored.setQuantitySelection(saved.get(0).getQuantitySelection());
                                        }
                                        selectedChoices.add(restored);
                                    }
                                }
                                // A dropdown gets a single row holding all its choices
                                boolean addRow;
                                if (multipleSelections.equalsIgnoreCase("Dropdown")) {
                                    // The spinner comes from a throwaway inflation so that
                                    // dropdown entries can be told apart from others by a non-null
                                    // spinner.
                                    Spinner spinner = (Spinner) inflater.inflate(R.layout.state_info_dropdown, null)
                                            .findViewById(R.id.spinner2);
                                    // Dropdown choices store "name,id,price" as the value and
                                    // "menuItem,option,choice" as the key, the same shapes used
                                    // for checkbox and radio entries.
                                    String value = choiceName + "," + choiceId + "," + choicePrice;
                                    String key = menuItemId + "," + choiceOptionId + "," + choiceId;
                                    // Every dropdown choice is prepared as a ready entry; picking
                                    // it in the spinner adds that same object to selectedChoices.
                                    dropdownChoices.add(new SelectedChoice(optionName, "false", choicesSelection, freeOptions,
                                            maxSize, minSize, multipleSelections, "false", quantitySelection, choiceActive,
                                            childChoiceId, childExist, childOptionId, choiceId, choiceName, choiceQuantity,
                                            choicesOrder, choiceOptionId, orderListId, choicePrice, spinner, value, key, false,
                                            notify, defaultSelected));
                                    // A dropdown option builds one row only, after its last
                                    // choice; choiceCount is the unsorted array length, which
                                    // equals sortedChoices.size().
                                    if (choiceIndex != choiceCount - 1) {
                                        addRow = false;
                                    } else {
                                        addRow = true;
                                    }
                                } else {
                                    addRow = true;
                                }
                                if (addRow) {
                                    OptionNode choiceNode = new OptionNode(new OptionData(optionName, choicesQuantity,
                                            choicesSelection, freeOptions, maxSize, minSize, multipleSelections,
                                            optionQuantity, quantitySelection, choiceActive, childChoiceId, childExist,
                                            childOptionId, choiceId, choiceName, choiceQuantity, choicesOrder,
                                            choiceOptionId, orderListId, choicePrice, childOptionCount, sectionLabel,
                                            dropdownChoices, quantityValues, "1", typeface, scale, backgroundColor,
                                            textColor, false, notify, defaultSelected), header, new ItemViewFactory() {
                                        @Override
                                        public View createView(OptionNode node) {
                                            OptionData data = (OptionData) node.data;
                                            ColorStateList tint = new ColorStateList(new int[][]{{-android.R.attr.state_enabled},
                                                    {android.R.attr.state_enabled}},
                                                    new int[]{Color.parseColor(data.textColor), Color.parseColor(data.textColor)});
                                            View view;
                                            if (data.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                                                view = inflater.inflate(R.layout.list_checkbox_item, null);
                                                CheckBox checkBox = (CheckBox) view.findViewById(R.id.Checkboxitem2);
                                                LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentlayout);
                                                LinearLayout quantityLayout = (LinearLayout) view.findViewById(R.id.option_quantity_layout);
                                                ImageView minusButton = (ImageView) view.findViewById(R.id.option_quantity_sub);
                                                ImageView plusButton = (ImageView) view.findViewById(R.id.option_quantity_add);
                                                TextView quantityView = (TextView) view.findViewById(R.id.option_quantity_value);
                                                TextView freeOptionsTitle = (TextView) view.findViewById(R.id.FreeOptionsTitle);
                                                TextView choiceText = (TextView) view.findViewById(R.id.CheckboxText);
                                                TextView priceLabel = (TextView) view.findViewById(R.id.Price);
                                                Spinner quantitySpinner = (Spinner) view.findViewById(R.id.SpinnerChoiceQty);
                                                LinearLayout spinnerLayout = (LinearLayout) view.findViewById(R.id.Spinner_ChoiceQty_layout);
                                                choiceText.setTypeface(data.typeface);
                                                quantityView.setTypeface(data.typeface);
                                                freeOptionsTitle.setTypeface(data.typeface);
                                                priceLabel.setTypeface(data.typeface);
                                                choiceText.setTextColor(Color.parseColor(data.textColor));
                                                quantityView.setTextColor(Color.parseColor(data.textColor));
                                                priceLabel.setTextColor(Color.parseColor(data.textColor));
                                                parentLayout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                checkBox.setButtonTintList(tint);
                                                checkBox.setScaleX(data.scale);
                                                checkBox.setScaleY(data.scale);
                                                // A default checkbox choice is added only once; the
                                                // check against selectedChoices stops a redraw from
                                                // adding it again.
                                                if (data.defaultSelected) {
                                                    boolean alreadySelected = false;
                                                    for (int position = 0; position < selectedChoices.size(); position++) {
                                                        if (selectedChoices.get(position).choiceId.equalsIgnoreCase(data.choiceId)) {
                                                            alreadySelected = true;
                                                        }
                                                    }
                                                    if (!alreadySelected) {
                                                        checkBox.setChecked(data.defaultSelected);
                                                        String value = data.choiceName + "," + data.choiceId + "," + data.price;
                                                        String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                        SelectedChoice entry = new SelectedChoice(data.optionName,
                                                                data.choicesQuantity, data.choicesSelection, data.freeOptions,
                                                                data.maxSize, data.minSize, data.multipleSelections,
                                                                data.optionQuantity, data.quantitySelection, data.active,
                                                                data.childChoiceId, data.childExist, data.childOptionId,
                                                                data.choiceId, data.choiceName, data.choiceQuantity,
                                                                data.choicesOrder, data.optionId, data.orderListId, data.price,
                                                                data.selectedQuantity, checkBox, value, key,
                                                                data.childOptionCount > 0, data.notify);
                                                        selectedChoices.add(entry);
                                                        // The price is refreshed at once so a default choice
                                                        // is counted from the first draw.
                                                        updatePrice();
                                                    }
                                                }
                                                String name = data.choiceName;
                                                String priceText = data.price;
                                                choiceText.setText(name);
                                                // Prices written as "0", "0.0" or "0.00" are
                                                // formatted but kept invisible so the row layout
                                                // keeps its width.
                                                if (!priceText.equalsIgnoreCase("0") && !priceText.equalsIgnoreCase("0.0")
                                                        && !priceText.equalsIgnoreCase("0.00")) {
                                                    StringBuilder builder = TextViewFormatter.showWithPrefix(priceLabel, 0, "$");
                                                    PriceFormatter.formatInto("%.02f", new Object[]{Double.valueOf(priceText)},
                                                            builder, priceLabel);
                                                } else {
                                                    priceLabel.setText(new StringBuilder("$")
                                                            .append(String.format("%.02f", Double.valueOf(priceText)))
                                                            .toString());
                                                    // The price label is invisible rather than gone, so
                                                    // free and priced rows line up.
                                                    priceLabel.setVisibility(4);
                                                }
                                                if (!TextUtils.isEmpty(data.freeOptions) && !data.freeOptions.equalsIgnoreCase("0")) {
                                                    String html;
                                                    // The free-options hint shows only on the first row
                                                    // of each section; "Gone" rows hide the title.
                                                    if (data.sectionLabel.equalsIgnoreCase("Free Options")) {
                                                        html = MessageBuilder.finish(TextViewFormatter.showWithPrefix(freeOptionsTitle, 0,
                                                                "<font color='red'>Select below Choices with no cost(you have "),
                                                                data.freeOptions, " free options)</font>");
                                                        freeOptionsTitle.setText(Html.fromHtml(html));
                                                    } else if (!data.sectionLabel.equalsIgnoreCase("Pricing")) {
                                                        freeOptionsTitle.setVisibility(8);
                                                    } else {
                                                        freeOptionsTitle.setVisibility(0);
                                                        html = "<font color='red'>Select below Choices for additional pricing</font>";
                                                        freeOptionsTitle.setText(Html.fromHtml(html));
                                                    }
                                                } else {
                                                    freeOptionsTitle.setVisibility(8);
                                                }
                                                int quantityVisibility;
                                                // The plus/minus quantity control shows only when
                                                // option quantity is "true" and a non-zero maximum
                                                // quantity is set.
                                                if (!TextUtils.isEmpty(data.optionQuantity)
                                                        && data.optionQuantity.equalsIgnoreCase("true")
                                                        && !data.quantitySelection.equalsIgnoreCase("")
                                                        && !data.quantitySelection.equalsIgnoreCase("0")) {
                                                    GradientDrawable background = (GradientDrawable) quantityLayout.getBackground();
                                                    background.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                            .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                    background.setColor(Color.parseColor(data.backgroundColor));
                                                    quantityVisibility = 0;
                                                } else {
                                                    quantityVisibility = 8;
                                                }
                                                quantityLayout.setVisibility(quantityVisibility);
                                                // The per-choice quantity spinner is shown only when
                                                // choicesQuantity is "true".
                                                if (!TextUtils.isEmpty(data.choicesQuantity)
                                                        && data.choicesQuantity.equalsIgnoreCase("true")) {
                                                    spinnerLayout.setVisibility(0);
                                                    GradientDrawable background = (GradientDrawable) spinnerLayout.getBackground();
                                                    background.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                            .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                    background.setColor(Color.parseColor(data.backgroundColor));
                                                    GradientDrawable popupBackground = new GradientDrawable();
                                                    popupBackground.setColor(Color.parseColor(data.backgroundColor));
                                                    quantitySpinner.setPopupBackgroundDrawable(popupBackground);
                                                    ((VectorDrawable) ((LayerDrawable) quantitySpinner.getBackground())
                                                            .findDrawableByLayerId(R.id.dropimg))
                                                            .setColorFilter(Color.parseColor(data.textColor), PorterDuff.Mode.MULTIPLY);
                                                    quantitySpinner.setAdapter(new QuantitySpinnerAdapter(FoodOrderingCategeryItemDetails.this,
                                                            data.quantityValues, data.typeface, data.textColor, data.backgroundColor));
                                                    quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View selected,
                                                                int position, long rowId) {
                                                            // The chosen quantity is kept on the node data for
                                                            // later entries, and on the entry only while its box
                                                            // is checked.
                                                            data.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                // A quantity change affects the price only for a
                                                                // checked entry of this choice.
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                                        && entry.checkBox != null
                                                                        && entry.checkBox.isChecked()) {
                                                                    entry.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                                    updatePrice();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {}
                                                    });
                                                } else {
                                                    spinnerLayout.setVisibility(8);
                                                }
                                                choiceText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        checkBox.performClick();
                                                    }
                                                });
                                                // Rows are rebuilt on every redraw; a selected entry
                                                // is pointed at the new checkbox so later checks and
                                                // clicks use the visible widget.
                                                for (int position = 0; position < selectedChoices.size(); position++) {
                                                    SelectedChoice entry = selectedChoices.get(position);
                                                    if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                            && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                            && entry.checkBox != null
                                                            && entry.checkBox.isChecked()) {
                                                        checkBox.setChecked(true);
                                                        entry.checkBox = checkBox;
                                                        // The row shows the entry's stored quantity, and the
                                                        // entry reads it back from the view.
                                                        quantityView.setText(entry.selectedQuantity);
                                                        entry.selectedQuantity = quantityView.getText().toString();
                                                        if (!TextUtils.isEmpty(entry.choicesQuantity)
                                                                && entry.choicesQuantity.equalsIgnoreCase("true")) {
                                                            // Spinner positions start at 0 while quantities
                                                            // start at 1, so quantity 3 selects position 2.
                                                            quantitySpinner.setSelection(Integer.parseInt(entry.choiceQuantity) - 1);
                                                            entry.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                        }
                                                    }
                                                }
                                                // The row's quantity is stored in the node data so a
                                                // new entry made on click starts with the shown
                                                // value.
                                                data.selectedQuantity = quantityView.getText().toString();
                                                plusButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        String current = quantityView.getText().toString();
                                                        // The quantity can rise only until it equals
                                                        // quantitySelection; at that value an alert is shown
                                                        // instead.
                                                        if (current.equalsIgnoreCase(data.quantitySelection)) {
                                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                    new StringBuilder("Maximum quantity is ")
                                                                            .append(data.quantitySelection).toString(),
                                                                    fontStyle);
                                                        } else {
                                                            int next = Integer.parseInt(current) + 1;
                                                            quantityView.setText(String.valueOf(next));
                                                            data.selectedQuantity = quantityView.getText().toString();
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                                        && entry.checkBox != null
                                                                        && entry.checkBox.isChecked()) {
                                                                    entry.selectedQuantity = quantityView.getText().toString();
                                                                    updatePrice();
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                                minusButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        String current = quantityView.getText().toString();
                                                        // The quantity never drops below 1.
                                                        if (Integer.parseInt(current) != 1) {
                                                            int next = Integer.parseInt(current) - 1;
                                                            quantityView.setText(String.valueOf(next));
                                                            data.selectedQuantity = quantityView.getText().toString();
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                                        && entry.checkBox != null
                                                                        && entry.checkBox.isChecked()) {
                                                                    entry.selectedQuantity = quantityView.getText().toString();
                                                                    updatePrice();
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                                checkBox.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        CheckBox clicked = (CheckBox) clickedView;
                                                        if (clicked.isChecked()) {
                                                            SelectedChoice newChoice;
                                                            // With free options set, a free choice is allowed
                                                            // while the free count is below the free limit and
                                                            // the total is below the maximum; a "0" maximum
                                                            // means no limit.
                                                            if (!data.freeOptions.equalsIgnoreCase("0")
                                                                    && !data.freeOptions.equalsIgnoreCase("")) {
                                                                int selectedCount = 0;
                                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                                    if (selectedChoices.get(i).optionId.equalsIgnoreCase(data.optionId)
                                                                            && selectedChoices.get(i).checkBox != null) {
                                                                        selectedCount++;
                                                                    }
                                                                }
                                                                // Only the exact price text "0.0" counts as free
                                                                // here; "0" or "0.00" are treated as priced.
                                                                if (priceText.equalsIgnoreCase("0.0")) {
                                                                    int freeCount = 0;
                                                                    for (int i = 0; i < selectedChoices.size(); i++) {
                                                                        if (selectedChoices.get(i).optionId.equalsIgnoreCase(data.optionId)
                                                                                && selectedChoices.get(i).checkBox != null
                                                                                && selectedChoices.get(i).price.equalsIgnoreCase("0.0")) {
                                                                            freeCount++;
                                                                        }
                                                                    }
                                                                    // Example: free limit 2, maximum 5, with 2 free
                                                                    // boxes already checked, a third free box is refused
                                                                    // with the "Only 2 choices" alert.
                                                                    if (freeCount < Integer.parseInt(data.freeOptions)
                                                                            && selectedCount < Integer.parseInt(data.maxSize)
                                                                            || data.maxSize.equalsIgnoreCase("0")) {
                                                                        String value = data.choiceName + "," + data.choiceId + "," + data.price;
                                                                        String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                                        newChoice = new SelectedChoice(data.optionName, data.choicesQuantity,
                                                                                data.choicesSelection, data.freeOptions, data.maxSize,
                                                                                data.minSize, data.multipleSelections, data.optionQuantity,
                                                                                data.quantitySelection, data.active, data.childChoiceId,
                                                                                data.childExist, data.childOptionId, data.choiceId,
                                                                                data.choiceName, data.choiceQuantity, data.choicesOrder,
                                                                                data.optionId, data.orderListId, data.price,
                                                                                data.selectedQuantity, clicked, value, key,
                                                                                data.childOptionCount > 0, data.notify);
                                                                    } else {
                                                                        // The box is unchecked before the alert so the
                                                                        // screen matches the unchanged selection.
                                                                        clicked.setChecked(false);
                                                                        // The message names the free limit when the total is
                                                                        // still under the maximum, and the min-max range
                                                                        // otherwise.
                                                                        if (selectedCount < Integer.parseInt(data.maxSize)) {
                                                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                    MessageBuilder.finish(new StringBuilder("This Option allows Only "),
                                                                                            data.freeOptions, " choices"),
                                                                                    fontStyle);
                                                                            return;
                                                                        }
                                                                        AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                        .append(data.minSize).append(" and "), data.maxSize, " choices"),
                                                                                fontStyle);
                                                                        return;
                                                                    }
                                                                } else {
                                                                    // A priced choice is limited only by the maximum,
                                                                    // with "0" meaning unlimited.
                                                                    if (selectedCount < Integer.parseInt(data.maxSize)
                                                                            || data.maxSize.equalsIgnoreCase("0")) {
                                                                        String value = data.choiceName + "," + data.choiceId + "," + data.price;
                                                                        String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                                        newChoice = new SelectedChoice(data.optionName, data.choicesQuantity,
                                                                                data.choicesSelection, data.freeOptions, data.maxSize,
                                                                                data.minSize, data.multipleSelections, data.optionQuantity,
                                                                                data.quantitySelection, data.active, data.childChoiceId,
                                                                                data.childExist, data.childOptionId, data.choiceId,
                                                                                data.choiceName, data.choiceQuantity, data.choicesOrder,
                                                                                data.optionId, data.orderListId, data.price,
                                                                                data.selectedQuantity, clicked, value, key,
                                                                                data.childOptionCount > 0, data.notify);
                                                                    } else {
                                                                        clicked.setChecked(false);
                                                                        AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                        .append(data.minSize).append(" and "), data.maxSize, " choices"),
                                                                                fontStyle);
                                                                        return;
                                                                    }
                                                                }
                                                            } else {
                                                                int selectedCount = 0;
                                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                                    if (selectedChoices.get(i).optionId.equalsIgnoreCase(data.optionId)
                                                                            && selectedChoices.get(i).checkBox != null) {
                                                                        selectedCount++;
                                                                    }
                                                                }
                                                                // Without free options, a new box is refused once
                                                                // the number of checked boxes in this option reaches
                                                                // a non-zero maximum.
                                                                if (selectedCount >= Integer.parseInt(data.maxSize)
                                                                        && !data.maxSize.equalsIgnoreCase("0")) {
                                                                    clicked.setChecked(false);
                                                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                            MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                    .append(data.minSize).append(" and "), data.maxSize, " choices"),
                                                                            fontStyle);
                                                                    // The choice is not added when the maximum is
                                                                    // already reached.
                                                                    return;
                                                                }
                                                                String value = data.choiceName + "," + data.choiceId + "," + data.price;
                                                                String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                                newChoice = new SelectedChoice(data.optionName, data.choicesQuantity,
                                                                        data.choicesSelection, data.freeOptions, data.maxSize,
                                                                        data.minSize, data.multipleSelections, data.optionQuantity,
                                                                        data.quantitySelection, data.active, data.childChoiceId,
                                                                        data.childExist, data.childOptionId, data.choiceId,
                                                                        data.choiceName, data.choiceQuantity, data.choicesOrder,
                                                                        data.optionId, data.orderListId, data.price,
                                                                        data.selectedQuantity, clicked, value, key,
                                                                        data.childOptionCount > 0, data.notify);
                                                            }
                                                            // Every accepted path reaches here with newChoice
                                                            // set, then refreshes the price.
                                                            selectedChoices.add(newChoice);
                                                            updatePrice();
                                                        } else {
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)) {
                                                                    // Unchecking resets the row's quantity to 1 and
                                                                    // clears the default flag, so a redraw does not
                                                                    // reselect it.
                                                                    entry.checkBox.setChecked(false);
                                                                    data.defaultSelected = false;
                                                                    quantityView.setText("1");
                                                                    data.choiceQuantity = quantityView.getText().toString();
                                                                    entry.choiceQuantity = quantityView.getText().toString();
                                                                    if (!TextUtils.isEmpty(entry.choicesQuantity)
                                                                            && entry.choicesQuantity.equalsIgnoreCase("true")) {
                                                                        quantitySpinner.setSelection(0);
                                                                        entry.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                                    }
                                                                    // A parent choice with children takes its child
                                                                    // selections with it when unchecked.
                                                                    if (entry.hasChildOptions) {
                                                                        for (int j = 0; j < selectedChildChoices.size(); j++) {
                                                                            SelectedChildChoice child = selectedChildChoices.get(j);
                                                                            if (child.parentChoiceId.equalsIgnoreCase(entry.choiceId)) {
                                                                                if (child.radioButton != null) {
                                                                                    child.radioButton.setChecked(false);
                                                                                } else if (child.checkBox != null) {
                                                                                    child.checkBox.setChecked(false);
                                                                                } else if (child.editText != null) {
                                                                                    child.selected = false;
                                                                                    child.editText.setText("");
                                                                                } else if (child.spinner == null) {
                                                                                    // A child entry with no widget at all is skipped and
                                                                                    // stays in the list; entries with a spinner fall
                                                                                    // through and are removed.
                                                                                    continue;
                                                                                }
                                                                                // Removing at j and stepping j back keeps the next
                                                                                // entry from being skipped after the list shifts
                                                                                // left.
                                                                                selectedChildChoices.remove(j);
                                                                                j--;
                                                                            }
                                                                        }
                                                                    }
                                                                    // The parent entry is removed after its children so
                                                                    // that their parent id still matches during the
                                                                    // loop.
                                                                    selectedChoices.remove(i);
                                                                }
                                                            }
                                                            updatePrice();
                                                            // The list is redrawn so child rows reflect their
                                                            // cleared widgets.
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                            } else if (data.multipleSelections.equalsIgnoreCase("Dropdown")) {
                                                view = inflater.inflate(R.layout.state_info_dropdown, null);
                                                Spinner choiceSpinner = (Spinner) view.findViewById(R.id.spinner2);
                                                LinearLayout spinnerLayout = (LinearLayout) view.findViewById(R.id.SpinnerLayout);
                                                GradientDrawable popupBackground = new GradientDrawable();
                                                popupBackground.setColor(Color.parseColor(data.backgroundColor));
                                                choiceSpinner.setPopupBackgroundDrawable(popupBackground);
                                                spinnerLayout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                LayerDrawable background = (LayerDrawable) choiceSpinner.getBackground();
                                                GradientDrawable shape = (GradientDrawable) background.findDrawableByLayerId(R.id.shape_id);
                                                shape.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                        .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                shape.setColor(Color.parseColor(data.backgroundColor));
                                                ((BitmapDrawable) background.findDrawableByLayerId(R.id.bitmapimg))
                                                        .setColorFilter(Color.parseColor(data.textColor), PorterDuff.Mode.MULTIPLY);
                                                choiceSpinner.setAdapter(new ChoiceSpinnerAdapter(FoodOrderingCategeryItemDetails.this,
                                                        data.dropdownChoices, data.typeface, data.textColor, data.backgroundColor));
                                                // A choice flagged as the default is preselected;
                                                // when several are flagged the last one wins.
                                                for (int position = 0; position < data.dropdownChoices.size(); position++) {
                                                    if (data.dropdownChoices.get(position).defaultSelected) {
                                                        choiceSpinner.setSelection(position);
                                                    }
                                                }
                                                choiceSpinner.setOnTouchListener(new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View touched, MotionEvent event) {
                                                        ((InputMethodManager) FoodOrderingCategeryItemDetails.this.getSystemService("input_method"))
                                                                .hideSoftInputFromWindow(touched.getWindowToken(), 0);
                                                        return false;
                                                    }
                                                });
                                                // A pick already in the selection overrides the
                                                // default, because it is applied after it.
                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                    if (selectedChoices.get(i).spinner != null) {
                                                        for (int j = 0; j < data.dropdownChoices.size(); j++) {
                                                            if (selectedChoices.get(i).optionId
                                                                    .equalsIgnoreCase(data.dropdownChoices.get(j).optionId)
                                                                    && selectedChoices.get(i).choiceId
                                                                    .equalsIgnoreCase(data.dropdownChoices.get(j).choiceId)) {
                                                                choiceSpinner.setSelection(j);
                                                            }
                                                        }
                                                    }
                                                }
                                                choiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View selected,
                                                            int position, long rowId) {
                                                        // Only one dropdown pick is kept per option, so the
                                                        // previous spinner entry for it is removed before
                                                        // the new one is added.
                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                            if (selectedChoices.get(i).optionId.equalsIgnoreCase(data.optionId)
                                                                    && selectedChoices.get(i).spinner != null) {
                                                                selectedChoices.remove(i);
                                                            }
                                                        }
                                                        // "Select One" acts as an empty pick: the old entry
                                                        // is cleared and nothing is added.
                                                        if (!data.dropdownChoices.get(position).choiceName.equalsIgnoreCase("Select One")) {
                                                            selectedChoices.add(data.dropdownChoices.get(position));
                                                        }
                                                        updatePrice();
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {}
                                                });
                                            } else {
                                                view = inflater.inflate(R.layout.list_radio_item, null);
                                                RadioButton radioButton = (RadioButton) view.findViewById(R.id.RadioButton2);
                                                LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentlayout2);
                                                LinearLayout quantityLayout = (LinearLayout) view.findViewById(R.id.option_quantity_layout);
                                                ImageView minusButton = (ImageView) view.findViewById(R.id.option_quantity_sub);
                                                ImageView plusButton = (ImageView) view.findViewById(R.id.option_quantity_add);
                                                TextView quantityView = (TextView) view.findViewById(R.id.option_quantity_value);
                                                TextView choiceText = (TextView) view.findViewById(R.id.RadiobtnText);
                                                TextView priceLabel = (TextView) view.findViewById(R.id.Price);
                                                Spinner quantitySpinner = (Spinner) view.findViewById(R.id.SpinnerChoiceQty2);
                                                LinearLayout spinnerLayout = (LinearLayout) view.findViewById(R.id.Spinner_ChoiceQty_layout2);
                                                choiceText.setTypeface(data.typeface);
                                                priceLabel.setTypeface(data.typeface);
                                                quantityView.setTypeface(data.typeface);
                                                choiceText.setTextColor(Color.parseColor(data.textColor));
                                                priceLabel.setTextColor(Color.parseColor(data.textColor));
                                                quantityView.setTextColor(Color.parseColor(data.textColor));
                                                parentLayout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                radioButton.setButtonTintList(tint);
                                                radioButton.setScaleX(data.scale);
                                                radioButton.setScaleY(data.scale);
                                                choiceText.setText(data.choiceName);
                                                String priceText = data.price;
                                                // A default radio choice replaces any other radio
                                                // pick in the same option, but only the first time
                                                // this choice is seen.
                                                if (data.defaultSelected) {
                                                    boolean alreadySelected = false;
                                                    for (int position = 0; position < selectedChoices.size(); position++) {
                                                        if (selectedChoices.get(position).choiceId.equalsIgnoreCase(data.choiceId)) {
                                                            alreadySelected = true;
                                                        }
                                                    }
                                                    if (!alreadySelected) {
                                                        for (int position = 0; position < selectedChoices.size(); position++) {
                                                            SelectedChoice entry = selectedChoices.get(position);
                                                            if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                    && entry.radioButton != null) {
                                                                entry.radioButton.setChecked(false);
                                                                // The default flag is cleared when another radio in
                                                                // the option is dropped, so the default does not
                                                                // return on redraw.
                                                                data.defaultSelected = false;
                                                                if (!TextUtils.isEmpty(entry.optionQuantity)
                                                                        && entry.optionQuantity.equalsIgnoreCase("true")
                                                                        && !entry.quantitySelection.equalsIgnoreCase("")
                                                                        && !entry.quantitySelection.equalsIgnoreCase("0")) {
                                                                    entry.selectedQuantity = "1";
                                                                }
                                                                if (!TextUtils.isEmpty(entry.choicesQuantity)
                                                                        && entry.choicesQuantity.equalsIgnoreCase("true")) {
                                                                    entry.choiceQuantity = "1";
                                                                }
                                                                selectedChoices.remove(position);
                                                            }
                                                        }
                                                        radioButton.setChecked(true);
                                                        String value = data.choiceName + "," + data.choiceId + "," + data.price;
                                                        String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                        SelectedChoice entry = new SelectedChoice(data.optionName,
                                                                data.choicesQuantity, data.choicesSelection, data.freeOptions,
                                                                data.maxSize, data.minSize, data.multipleSelections,
                                                                data.optionQuantity, data.quantitySelection, data.active,
                                                                data.childChoiceId, data.childExist, data.childOptionId,
                                                                data.choiceId, data.choiceName, data.choiceQuantity,
                                                                data.choicesOrder, data.optionId, data.orderListId, data.price,
                                                                data.selectedQuantity, radioButton, value, key,
                                                                data.childOptionCount > 0, data.notify);
                                                        selectedChoices.add(entry);
                                                        updatePrice();
                                                    }
                                                }
                                                if (!priceText.equalsIgnoreCase("0") && !priceText.equalsIgnoreCase("0.0")
                                                        && !priceText.equalsIgnoreCase("0.00")) {
                                                    StringBuilder builder = TextViewFormatter.showWithPrefix(priceLabel, 0, "$");
                                                    PriceFormatter.formatInto("%.02f", new Object[]{Double.valueOf(priceText)},
                                                            builder, priceLabel);
                                                } else {
                                                    priceLabel.setText(new StringBuilder("$")
                                                            .append(String.format("%.02f", Double.valueOf(priceText)))
                                                            .toString());
                                                    priceLabel.setVisibility(4);
                                                }
                                                int quantityVisibility;
                                                if (!TextUtils.isEmpty(data.optionQuantity)
                                                        && data.optionQuantity.equalsIgnoreCase("true")
                                                        && !data.quantitySelection.equalsIgnoreCase("")
                                                        && !data.quantitySelection.equalsIgnoreCase("0")) {
                                                    GradientDrawable background = (GradientDrawable) quantityLayout.getBackground();
                                                    background.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                            .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                    background.setColor(Color.parseColor(data.backgroundColor));
                                                    quantityVisibility = 0;
                                                } else {
                                                    quantityVisibility = 8;
                                                }
                                                quantityLayout.setVisibility(quantityVisibility);
                                                if (!TextUtils.isEmpty(data.choicesQuantity)
                                                        && data.choicesQuantity.equalsIgnoreCase("true")) {
                                                    spinnerLayout.setVisibility(0);
                                                    GradientDrawable background = (GradientDrawable) spinnerLayout.getBackground();
                                                    background.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                            .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                    background.setColor(Color.parseColor(data.backgroundColor));
                                                    GradientDrawable popupBackground = new GradientDrawable();
                                                    popupBackground.setColor(Color.parseColor(data.backgroundColor));
                                                    quantitySpinner.setPopupBackgroundDrawable(popupBackground);
                                                    ((VectorDrawable) ((LayerDrawable) quantitySpinner.getBackground())
                                                            .findDrawableByLayerId(R.id.dropimg))
                                                            .setColorFilter(Color.parseColor(data.textColor), PorterDuff.Mode.MULTIPLY);
                                                    quantitySpinner.setAdapter(new QuantitySpinnerAdapter(FoodOrderingCategeryItemDetails.this,
                                                            data.quantityValues, data.typeface, data.textColor, data.backgroundColor));
                                                    quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> parent, View selected,
                                                                int position, long rowId) {
                                                            data.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                                        && entry.radioButton != null
                                                                        && entry.radioButton.isChecked()) {
                                                                    entry.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                                    updatePrice();
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> parent) {}
                                                    });
                                                } else {
                                                    spinnerLayout.setVisibility(8);
                                                }
                                                choiceText.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        radioButton.performClick();
                                                    }
                                                });
                                                data.selectedQuantity = quantityView.getText().toString();
                                                plusButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        String current = quantityView.getText().toString();
                                                        if (current.equalsIgnoreCase(data.quantitySelection)) {
                                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                    new StringBuilder("Maximum quantity is ")
                                                                            .append(data.quantitySelection).toString(),
                                                                    fontStyle);
                                                        } else {
                                                            int next = Integer.parseInt(current) + 1;
                                                            quantityView.setText(String.valueOf(next));
                                                            data.selectedQuantity = quantityView.getText().toString();
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                                        && entry.radioButton != null
                                                                        && entry.radioButton.isChecked()) {
                                                                    entry.selectedQuantity = quantityView.getText().toString();
                                                                    updatePrice();
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                                minusButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        String current = quantityView.getText().toString();
                                                        if (Integer.parseInt(current) != 1) {
                                                            int next = Integer.parseInt(current) - 1;
                                                            quantityView.setText(String.valueOf(next));
                                                            data.selectedQuantity = quantityView.getText().toString();
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                                        && entry.radioButton != null
                                                                        && entry.radioButton.isChecked()) {
                                                                    entry.selectedQuantity = quantityView.getText().toString();
                                                                    updatePrice();
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                                // The redrawn radio row is rebound to the selected
                                                // entry, restoring its quantity and quantity
                                                // spinner.
                                                for (int position = 0; position < selectedChoices.size(); position++) {
                                                    SelectedChoice entry = selectedChoices.get(position);
                                                    if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                            && entry.choiceId.equalsIgnoreCase(data.choiceId)
                                                            && entry.radioButton != null
                                                            && entry.radioButton.isChecked()) {
                                                        radioButton.setChecked(true);
                                                        entry.radioButton = radioButton;
                                                        quantityView.setText(entry.selectedQuantity);
                                                        entry.selectedQuantity = quantityView.getText().toString();
                                                        if (!TextUtils.isEmpty(entry.choicesQuantity)
                                                                && entry.choicesQuantity.equalsIgnoreCase("true")) {
                                                            // Quantity n is at spinner position n - 1 because
                                                            // the values list runs from 1 upward.
                                                            quantitySpinner.setSelection(Integer.parseInt(entry.choiceQuantity) - 1);
                                                            entry.choiceQuantity = quantitySpinner.getSelectedItem().toString();
                                                        }
                                                    }
                                                }
                                                radioButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View clickedView) {
                                                        RadioButton clicked = (RadioButton) clickedView;
                                                        boolean alreadySelected = false;
                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                            if (selectedChoices.get(i).choiceId.equalsIgnoreCase(data.choiceId)) {
                                                                alreadySelected = true;
                                                            }
                                                        }
                                                        // Tapping the radio that is already selected does
                                                        // nothing.
                                                        if (!alreadySelected) {
                                                            // The option's other radio choice is unchecked and
                                                            // dropped, with its child selections, before the new
                                                            // pick is added.
                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                        && entry.radioButton != null) {
                                                                    entry.radioButton.setChecked(false);
                                                                    if (!TextUtils.isEmpty(entry.optionQuantity)
                                                                            && entry.optionQuantity.equalsIgnoreCase("true")
                                                                            && !entry.quantitySelection.equalsIgnoreCase("")
                                                                            && !entry.quantitySelection.equalsIgnoreCase("0")) {
                                                                        // Quantities of the dropped choice go back to 1 so
                                                                        // reselecting it later starts fresh.
                                                                        entry.selectedQuantity = "1";
                                                                    }
                                                                    if (!TextUtils.isEmpty(entry.choicesQuantity)
                                                                            && entry.choicesQuantity.equalsIgnoreCase("true")) {
                                                                        entry.choiceQuantity = "1";
                                                                    }
                                                                    if (entry.hasChildOptions) {
                                                                        for (int j = 0; j < selectedChildChoices.size(); j++) {
                                                                            SelectedChildChoice child = selectedChildChoices.get(j);
                                                                            if (child.parentChoiceId.equalsIgnoreCase(entry.choiceId)) {
                                                                                if (child.radioButton != null) {
                                                                                    child.radioButton.setChecked(false);
                                                                                } else if (child.checkBox != null) {
                                                                                    child.checkBox.setChecked(false);
                                                                                } else if (child.editText != null) {
                                                                                    child.selected = false;
                                                                                    child.editText.setText("");
                                                                                } else if (child.spinner == null) {
                                                                                    // A child entry with no radio, checkbox, text box or
                                                                                    // spinner stays in the list; all others are removed
                                                                                    // with the parent choice.
                                                                                    continue;
                                                                                }
                                                                                // Step the index back after removal so the entry
                                                                                // shifted into slot j is still checked.
                                                                                selectedChildChoices.remove(j);
                                                                                j--;
                                                                            }
                                                                        }
                                                                    }
                                                                    selectedChoices.remove(i);
                                                                }
                                                            }
                                                            // Redraw before adding the new pick so the cleared
                                                            // radios and child rows are shown.
                                                            adapter.notifyDataSetChanged();
                                                            clicked.setChecked(true);
                                                            String value = data.choiceName + "," + data.choiceId + "," + data.price;
                                                            String key = menuItemId + "," + data.optionId + "," + data.choiceId;
                                                            SelectedChoice newChoice = new SelectedChoice(data.optionName,
                                                                    data.choicesQuantity, data.choicesSelection, data.freeOptions,
                                                                    data.maxSize, data.minSize, data.multipleSelections,
                                                                    data.optionQuantity, data.quantitySelection, data.active,
                                                                    data.childChoiceId, data.childExist, data.childOptionId,
                                                                    data.choiceId, data.choiceName, data.choiceQuantity,
                                                                    data.choicesOrder, data.optionId, data.orderListId, data.price,
                                                                    data.selectedQuantity, clicked, value, key,
                                                                    data.childOptionCount > 0, data.notify);
                                                            selectedChoices.add(newChoice);
                                                            updatePrice();
                                                        }
                                                    }
                                                });
                                            }
                                            return view;
                                        }
                                    });
                                    optionRows.add(choiceNode);
                                    if (choice.has("chlidOption")) {
                                        JSONArray childOptionsArray = choice.getJSONArray("chlidOption");
                                        if (childOptionsArray.length() != 0) {
                                            for (int childIndex = 0; childIndex < childOptionsArray.length(); childIndex++) {
                                                JSONObject childOption = childOptionsArray.getJSONObject(childIndex);
                                                String childActive = childOption.has("Active") && !childOption.isNull("Active")
                                                        && !TextUtils.isEmpty(childOption.getString("Active"))
                                                        ? childOption.getString("Active") : "";
                                                String childId = childOption.has("Id") && !childOption.isNull("Id")
                                                        && !TextUtils.isEmpty(childOption.getString("Id"))
                                                        ? childOption.getString("Id") : "";
                                                String childItemOptionOrder = childOption.has("ItemOptionOrder")
                                                        && !childOption.isNull("ItemOptionOrder")
                                                        && !TextUtils.isEmpty(childOption.getString("ItemOptionOrder"))
                                                        ? childOption.getString("ItemOptionOrder") : "";
                                                String childMaxSize = childOption.has("MaxSize") && !childOption.isNull("MaxSize")
                                                        && !TextUtils.isEmpty(childOption.getString("MaxSize"))
                                                        ? childOption.getString("MaxSize") : "";
                                                String childMinSize = childOption.has("MinSize") && !childOption.isNull("MinSize")
                                                        && !TextUtils.isEmpty(childOption.getString("MinSize"))
                                                        ? childOption.getString("MinSize") : "";
                                                String childSelectionType = childOption.has("MultipleSelections")
                                                        && !childOption.isNull("MultipleSelections")
                                                        && !TextUtils.isEmpty(childOption.getString("MultipleSelections"))
                                                        ? childOption.getString("MultipleSelections") : "";
                                                String childOptionIdValue = childOption.has("OptionId")
                                                        && !childOption.isNull("OptionId")
                                                        && !TextUtils.isEmpty(childOption.getString("OptionId"))
                                                        ? childOption.getString("OptionId") : "";
                                                String childOptionName = childOption.has("OptionName")
                                                        && !childOption.isNull("OptionName")
                                                        && !TextUtils.isEmpty(childOption.getString("OptionName"))
                                                        ? childOption.getString("OptionName") : "";
                                                String childOptionPrice = childOption.has("OptionPrice")
                                                        && !childOption.isNull("OptionPrice")
                                                        && !TextUtils.isEmpty(childOption.getString("OptionPrice"))
                                                        ? childOption.getString("OptionPrice") : "";
                                                String childRequired = childOption.has("Required")
                                                        && !childOption.isNull("Required")
                                                        && !TextUtils.isEmpty(childOption.getString("Required"))
                                                        ? childOption.getString("Required") : "";
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("Active", childActive);
                                                map.put("Id", childId);
                                                map.put("ItemOptionOrder", childItemOptionOrder);
                                                map.put("MaxSize", childMaxSize);
                                                map.put("MinSize", childMinSize);
                                                map.put("MultipleSelections", childSelectionType);
                                                map.put("OptionId", childOptionIdValue);
                                                map.put("OptionName", childOptionName);
                                                map.put("OptionPrice", childOptionPrice);
                                                map.put("Required", childRequired);
                                                // OptionId1 and ChoiceId1 record the parent option
                                                // and choice that this child option hangs under.
                                                map.put("OptionId1", choiceOptionId);
                                                map.put("ChoiceId1", choiceId);
                                                int childChoiceCount;
                                                if (childOption.has("childChoices") && !childOption.isNull("childChoices")) {
                                                    childChoiceCount = childOption.getJSONArray("childChoices").length();
                                                } else {
                                                    childChoiceCount = 0;
                                                }
                                                String childExists;
                                                // childExists is "true" only when the child option
                                                // has at least one child choice.
                                                if (childChoiceCount == 0) {
                                                    childExists = "false";
                                                } else {
                                                    childExists = "true";
                                                }
                                                // The key is spelled "ChildExits" in this map;
                                                // readers of childOptions must use the same
                                                // spelling.
                                                map.put("ChildExits", childExists);
                                                // Saved child selections are restored only once,
                                                // while the child list is still empty, so rebuilding
                                                // rows does not add them twice.
                                                if (addToCartButton.getText().toString().equalsIgnoreCase("Update Item")
                                                        && selectedChildChoices.size() == 0) {
                                                    // Saved child selections are looked up by the child
                                                    // option id and all of them are copied back.
                                                    ArrayList<SelectedChildChoice> saved = savedChildChoices.get(childOptionIdValue);
                                                    if (saved != null) {
                                                        for (int savedIndex = 0; savedIndex < saved.size(); savedIndex++) {
                                                            SelectedChildChoice restored = new SelectedChildChoice();
                                                            restored.setSpinner(saved.get(savedIndex).getSpinner());
                                                            restored.setOrderListId(saved.get(savedIndex).getOrderListId());
                                                            restored.setSubOptionId(saved.get(savedIndex).getSubOptionId());
                                                            restored.setSubOptionName(saved.get(savedIndex).getSubOptionName());
                                                            restored.setRadioButton(saved.get(savedIndex).getRadioButton());
                                                            restored.setPrice(saved.get(savedIndex).getPrice());
                                                            restored.setChoiceId(saved.get(savedIndex).getChoiceId());
                                                            restored.setParentChoiceId(saved.get(savedIndex).getParentChoiceId());
                                                            restored.setParentOptionId(saved.get(savedIndex).getParentOptionId());
                                                            restored.setCheckBox(saved.get(savedIndex).getCheckBox());
                                                            restored.setChoiceName(saved.get(savedIndex).getChoiceName());
                                                            restored.setChoiceQuantity(saved.get(savedIndex).getChoiceQuantity());
                                                            restored.setChoicesQuantity(saved.get(savedIndex).getChoicesQuantity());
                                                            restored.setEditText(saved.get(savedIndex).getEditText());
                                                            restored.setSelectionType(saved.get(savedIndex).getSelectionType());
                                                            restored.setNotify(saved.get(savedIndex).getNotify());
                                                            restored.setOptionId(saved.get(savedIndex).getOptionId());
                                                            selectedChildChoices.add(restored);
                                                        }
                                                    }
                                                }
                                                // A dropdown or text box inside an option of the same kind is not shown
                                                boolean differentKind;
                                                // differentKind is false only for a dropdown inside
                                                // a dropdown or a text box inside a text box.
                                                if ((!childSelectionType.equalsIgnoreCase("Dropdown")
                                                        || !multipleSelections.equalsIgnoreCase("Dropdown"))
                                                        && (!childSelectionType.equalsIgnoreCase("Multiline Textbox")
                                                        || !multipleSelections.equalsIgnoreCase("Multiline Textbox"))) {
                                                    differentKind = true;
                                                } else {
                                                    differentKind = false;
                                                }
                                                // A text-box child needs only to be active; any
                                                // other child also needs at least one child choice.
                                                // Children of the same kind as their parent dropdown
                                                // or text box are left out.
                                                if (childSelectionType.equalsIgnoreCase("Multiline Textbox") && differentKind
                                                        && childActive.equalsIgnoreCase("true")
                                                        || !childSelectionType.equalsIgnoreCase("Multiline Textbox")
                                                        && childChoiceCount != 0 && differentKind
                                                        && childActive.equalsIgnoreCase("true")) {
                                                    childOptions.add(map);
                                                    OptionNode subHeader = new OptionNode(new OptionData(choiceOptionId, choiceId,
                                                            childActive, childId, childItemOptionOrder, childMaxSize, childMinSize,
                                                            childSelectionType, childOptionIdValue, childOptionName, childOptionPrice,
                                                            childRequired, typeface, backgroundColor, textColor, childChoiceCount),
                                                            choiceNode, new ItemViewFactory() {
                                                        @Override
                                                        public View createView(OptionNode node) {
                                                            View view = inflater.inflate(R.layout.list_sub_item, null);
                                                            TextView titleView = (TextView) view.findViewById(R.id.textView);
                                                            OptionData data = (OptionData) node.data;
                                                            String title = data.subOptionTitle;
                                                            String color = data.textColor;
                                                            titleView.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                            titleView.setTypeface(data.typeface);
                                                            String html;
                                                            StringBuilder builder;
                                                            if (data.subSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                if (!data.subMinSize.equalsIgnoreCase("0")
                                                                        && !data.subMinSize.equalsIgnoreCase("")) {
                                                                    String minLabel;
                                                                    if (!data.subMaxSize.equalsIgnoreCase("0")
                                                                            && !data.subMaxSize.equalsIgnoreCase("")
                                                                            && data.subChoiceCount != Integer.parseInt(data.subMaxSize)) {
                                                                        builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                                                "</font><font color='red'>(Req)</font><br><font color='");
                                                                        builder.append(color);
                                                                        builder.append("'>(Max Selection: ");
                                                                        builder.append(data.subMaxSize);
                                                                        minLabel = ") (Min Selection: ";
                                                                    } else {
                                                                        builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                                                "</font><font color='red'>(Req)</font><br><font color='");
                                                                        builder.append(color);
                                                                        // Without a maximum, the minimum opens its own font
                                                                        // tag, so the label text starts with "'>".
                                                                        minLabel = "'>(Min Selection: ";
                                                                    }
                                                                    builder.append(minLabel);
                                                                    html = MessageBuilder.finish(builder, data.subMinSize, ")</font>");
                                                                } else if (data.subMaxSize.equalsIgnoreCase("0")
                                                                        || data.subMaxSize.equalsIgnoreCase("")
                                                                        || data.subChoiceCount == Integer.parseInt(data.subMaxSize)) {
                                                                    builder = new StringBuilder();
                                                                    HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                                                    builder.append("</font><font color='#149E49'>(Opt)</font>");
                                                                    html = builder.toString();
                                                                } else {
                                                                    builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                                            "</font><font color='#149E49'>(Opt)</font><br><font color='");
                                                                    builder.append(color);
                                                                    builder.append("'>(Max Selection: ");
                                                                    html = MessageBuilder.finish(builder, data.subMaxSize, ")</font>");
                                                                }
                                                            } else {
                                                                if (!data.subSelectionType.equalsIgnoreCase("Multiline Textbox")) {
                                                                    builder = HtmlBuilder.of("<font color='", color, "'>", title,
                                                                            "</font><font color='red'>(Req)</font>");
                                                                } else {
                                                                    builder = new StringBuilder();
                                                                    HtmlAppender.appendAll(builder, "<font color='", color, "'>", title);
                                                                    builder.append("</font><font color='#149E49'>(Opt)</font>");
                                                                }
                                                                html = builder.toString();
                                                            }
                                                            titleView.setText(Html.fromHtml(html));
                                                            return view;
                                                        }
                                                    });
                                                    optionRows.add(subHeader);
                                                    if (childSelectionType.equalsIgnoreCase("Multiline Textbox")) {
                                                        OptionNode childTextNode = new OptionNode(new OptionData(childSelectionType,
                                                                choiceOptionId, choiceId, childOptionIdValue, childOptionName, typeface,
                                                                scale, backgroundColor, textColor, "", false), subHeader,
                                                                new ItemViewFactory() {
                                                            @Override
                                                            public View createView(OptionNode node) {
                                                                View view = inflater.inflate(R.layout.list_multiline_item2, null);
                                                                EditText input = (EditText) view.findViewById(R.id.ChildEditText);
                                                                LinearLayout layout = (LinearLayout) view.findViewById(R.id.Edit_layout2);
                                                                OptionData data = (OptionData) node.data;
                                                                input.setTypeface(data.typeface);
                                                                input.setTextColor(Color.parseColor(data.textColor));
                                                                layout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                GradientDrawable background = (GradientDrawable) input.getBackground();
                                                                background.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                                        .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                                background.setColor(Color.parseColor(data.backgroundColor));
                                                                input.setOnTouchListener(new View.OnTouchListener() {
                                                                    @Override
                                                                    public boolean onTouch(View touched, MotionEvent event) {
                                                                        if (input.hasFocus()) {
                                                                            touched.getParent().requestDisallowInterceptTouchEvent(true);
                                                                            if ((event.getAction() & 0xff) == 8) {
                                                                                touched.getParent().requestDisallowInterceptTouchEvent(false);
                                                                                return true;
                                                                            }
                                                                        }
                                                                        return false;
                                                                    }
                                                                });
                                                                input.addTextChangedListener(new TextWatcher() {
                                                                    @Override
                                                                    public void afterTextChanged(Editable editable) {
                                                                        boolean empty = EditTextHelper.textEquals(input, "");
                                                                        int position = 0;
                                                                        if (!empty) {
                                                                            input.setSelection(input.getText().length());
                                                                            boolean found = false;
                                                                            for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                SelectedChildChoice child = selectedChildChoices.get(i);
                                                                                if (child.parentOptionId.equalsIgnoreCase(data.optionId)
                                                                                        && child.subOptionId.equalsIgnoreCase(data.subOptionId)
                                                                                        && child.editText != null) {
                                                                                    child.choiceName = input.getText().toString().trim();
                                                                                    found = true;
                                                                                }
                                                                            }
                                                                            if (!found) {
                                                                                // Typing in a child text box also selects its parent choice
                                                                                boolean parentSelected = false;
                                                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                    if (selectedChoices.get(i).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                        parentSelected = true;
                                                                                    }
                                                                                }
                                                                                OptionData parentData;
                                                                                boolean accepted;
                                                                                // The parent choice is auto-selected only when this
                                                                                // child row belongs to the choice node it was built
                                                                                // under; the assignment inside the condition also
                                                                                // captures that node's data for the steps below.
                                                                                if (!parentSelected && (parentData = (OptionData) choiceNode.data).choiceId
                                                                                        .equalsIgnoreCase(data.parentChoiceId)) {
                                                                                    for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                        SelectedChoice entry = selectedChoices.get(i);
                                                                                        // Any radio choice already selected in the parent's
                                                                                        // option is cleared first, because a radio option
                                                                                        // holds only one choice at a time.
                                                                                        if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                                                && entry.radioButton != null) {
                                                                                            entry.radioButton.setChecked(false);
                                                                                            if (entry.hasChildOptions) {
                                                                                                for (int j = 0; j < selectedChildChoices.size(); j++) {
                                                                                                    SelectedChildChoice child = selectedChildChoices.get(j);
                                                                                                    if (child.parentChoiceId.equalsIgnoreCase(entry.choiceId)) {
                                                                                                        if (child.radioButton != null) {
                                                                                                            child.radioButton.setChecked(false);
                                                                                                        } else if (child.checkBox != null) {
                                                                                                            child.checkBox.setChecked(false);
                                                                                                        } else if (child.editText != null) {
                                                                                                            child.selected = false;
                                                                                                            child.editText.setText("");
                                                                                                        } else if (child.spinner == null) {
                                                                                                            // An entry with no widget of any kind is left alone;
                                                                                                            // one holding only a spinner is still removed below.
                                                                                                            continue;
                                                                                                        }
                                                                                                        selectedChildChoices.remove(j);
                                                                                                        j--;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            selectedChoices.remove(i);
                                                                                        }
                                                                                    }
                                                                                    String value = parentData.choiceName + "," + parentData.choiceId + "," + parentData.price;
                                                                                    String key = menuItemId + "," + parentData.optionId + "," + parentData.choiceId;
                                                                                    if (parentData.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                                                                                        CheckBox parentBox = (CheckBox) choiceNode.getView()
                                                                                                .findViewById(R.id.Checkboxitem2);
                                                                                        parentBox.setChecked(true);
                                                                                        if (!parentData.freeOptions.equalsIgnoreCase("0")
                                                                                                && !parentData.freeOptions.equalsIgnoreCase("")) {
                                                                                            int selectedCount = 0;
                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                        && selectedChoices.get(i).checkBox != null) {
                                                                                                    selectedCount++;
                                                                                                }
                                                                                            }
                                                                                            if (!parentData.price.equalsIgnoreCase("0")
                                                                                                    && !parentData.price.equalsIgnoreCase("0.0")
                                                                                                    && !parentData.price.equalsIgnoreCase("0.00")) {
                                                                                                if (selectedCount >= Integer.parseInt(parentData.maxSize)
                                                                                                        && !parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                    parentBox.setChecked(false);
                                                                                                    Toast.makeText(FoodOrderingCategeryItemDetails.this,
                                                                                                            MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                    .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                    " choices"), 1).show();
                                                                                                    accepted = false;
                                                                                                } else {
                                                                                                    selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                            parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                            parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                            parentData.multipleSelections, parentData.optionQuantity,
                                                                                                            parentData.quantitySelection, parentData.active,
                                                                                                            parentData.childChoiceId, parentData.childExist,
                                                                                                            parentData.childOptionId, parentData.choiceId,
                                                                                                            parentData.choiceName, parentData.choiceQuantity,
                                                                                                            parentData.choicesOrder, parentData.optionId,
                                                                                                            parentData.orderListId, parentData.price,
                                                                                                            parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                            parentData.notify));
                                                                                                    accepted = true;
                                                                                                }
                                                                                            } else {
                                                                                                int freeCount = 0;
                                                                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                    if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                            && selectedChoices.get(i).checkBox != null
                                                                                                            && selectedChoices.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                        freeCount++;
                                                                                                    }
                                                                                                }
                                                                                                if (freeCount < Integer.parseInt(parentData.freeOptions)
                                                                                                        && selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                        || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                    selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                            parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                            parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                            parentData.multipleSelections, parentData.optionQuantity,
                                                                                                            parentData.quantitySelection, parentData.active,
                                                                                                            parentData.childChoiceId, parentData.childExist,
                                                                                                            parentData.childOptionId, parentData.choiceId,
                                                                                                            parentData.choiceName, parentData.choiceQuantity,
                                                                                                            parentData.choicesOrder, parentData.optionId,
                                                                                                            parentData.orderListId, parentData.price,
                                                                                                            parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                            parentData.notify));
                                                                                                    accepted = true;
                                                                                                } else {
                                                                                                    parentBox.setChecked(false);
                                                                                                    if (selectedCount < Integer.parseInt(parentData.maxSize)) {
                                                                                                        Toast.makeText(FoodOrderingCategeryItemDetails.this,
                                                                                                                MessageBuilder.finish(new StringBuilder("This Option allows Only "),
                                                                                                                        parentData.freeOptions, " choices"), 1).show();
                                                                                                    } else {
                                                                                                        Toast.makeText(FoodOrderingCategeryItemDetails.this,
                                                                                                                MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                        .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                        " choices"), 1).show();
                                                                                                    }
                                                                                                    accepted = false;
                                                                                                }
                                                                                            }
                                                                                        } else {
                                                                                            int selectedCount = 0;
                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                        && selectedChoices.get(i).checkBox != null) {
                                                                                                    selectedCount++;
                                                                                                }
                                                                                            }
                                                                                            if (selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                    || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                        parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                        parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                        parentData.multipleSelections, parentData.optionQuantity,
                                                                                                        parentData.quantitySelection, parentData.active,
                                                                                                        parentData.childChoiceId, parentData.childExist,
                                                                                                        parentData.childOptionId, parentData.choiceId,
                                                                                                        parentData.choiceName, parentData.choiceQuantity,
                                                                                                        parentData.choicesOrder, parentData.optionId,
                                                                                                        parentData.orderListId, parentData.price,
                                                                                                        parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                        parentData.notify));
                                                                                                accepted = true;
                                                                                            } else {
                                                                                                parentBox.setChecked(false);
                                                                                                Toast.makeText(FoodOrderingCategeryItemDetails.this,
                                                                                                        MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                " choices"), 1).show();
                                                                                                accepted = false;
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        RadioButton parentButton = (RadioButton) choiceNode.getView()
                                                                                                .findViewById(R.id.RadioButton2);
                                                                                        parentButton.setChecked(true);
                                                                                        selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                parentData.multipleSelections, parentData.optionQuantity,
                                                                                                parentData.quantitySelection, parentData.active,
                                                                                                parentData.childChoiceId, parentData.childExist,
                                                                                                parentData.childOptionId, parentData.choiceId,
                                                                                                parentData.choiceName, parentData.choiceQuantity,
                                                                                                parentData.choicesOrder, parentData.optionId,
                                                                                                parentData.orderListId, parentData.price,
                                                                                                parentData.selectedQuantity, parentButton, value, key, true,
                                                                                                parentData.notify));
                                                                                        accepted = true;
                                                                                    }
                                                                                    // Focus is no longer kept on any child text box once
                                                                                    // the list is redrawn after selecting the parent;
                                                                                    // otherwise a redraw could pull focus back into a
                                                                                    // stale box.
                                                                                    for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                        if (selectedChildChoices.get(i).editText != null) {
                                                                                            selectedChildChoices.get(i).keepFocus = false;
                                                                                        }
                                                                                    }
                                                                                    adapter.notifyDataSetChanged();
                                                                                } else {
                                                                                    accepted = true;
                                                                                }
                                                                                // The child text entry is stored only when its
                                                                                // parent was selected successfully or was already
                                                                                // selected; otherwise the typed text is not
                                                                                // recorded.
                                                                                if (accepted) {
                                                                                    SelectedChildChoice child = new SelectedChildChoice(data.subSelectionType,
                                                                                            data.optionId, data.parentChoiceId, data.subOptionId,
                                                                                            data.subOptionName, "", input.getText().toString().trim(), "",
                                                                                            "0.00", input, true, true);
                                                                                    selectedChildChoices.add(child);
                                                                                }
                                                                                updatePrice();
                                                                            }
                                                                        } else {
                                                                            for (; position < selectedChildChoices.size(); position++) {
                                                                                SelectedChildChoice child = selectedChildChoices.get(position);
                                                                                if (child.parentOptionId.equalsIgnoreCase(data.optionId)
                                                                                        && child.subOptionId.equalsIgnoreCase(data.subOptionId)
                                                                                        && child.editText != null
                                                                                        && child.selected) {
                                                                                    selectedChildChoices.remove(position);
                                                                                    position--;
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

                                                                    @Override
                                                                    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
                                                                });
                                                                for (int position = 0; position < selectedChildChoices.size(); position++) {
                                                                    SelectedChildChoice child = selectedChildChoices.get(position);
                                                                    if (child.parentOptionId.equalsIgnoreCase(data.optionId)
                                                                            && child.subOptionId.equalsIgnoreCase(data.subOptionId)
                                                                            && child.editText != null
                                                                            && !child.choiceName.equalsIgnoreCase("")) {
                                                                        input.setText(child.choiceName);
                                                                        child.editText = input;
                                                                        // Only a box whose entry still asks to keep focus
                                                                        // takes it back after a redraw, so typing can
                                                                        // continue across list refreshes.
                                                                        if (child.keepFocus) {
                                                                            input.requestFocus();
                                                                        }
                                                                    }
                                                                }
                                                                return view;
                                                            }
                                                        });
                                                        optionRows.add(childTextNode);
                                                    } else if (childOption.has("childChoices")) {
                                                        JSONArray childChoices = childOption.getJSONArray("childChoices");
                                                        if (childChoices.length() != 0) {
                                                            new ArrayList<>();
                                                            ArrayList<SelectedChildChoice> childDropdownChoices = new ArrayList<>();
                                                            for (int childChoiceIndex = 0; childChoiceIndex < childChoices.length(); childChoiceIndex++) {
                                                                JSONObject childChoice = childChoices.getJSONObject(childChoiceIndex);
                                                                String subChoiceId = childChoice.has("ChoiceId") && !childChoice.isNull("ChoiceId")
                                                                        && !TextUtils.isEmpty(childChoice.getString("ChoiceId"))
                                                                        ? childChoice.getString("ChoiceId") : "";
                                                                String subChoiceName = childChoice.has("ChoiceName") && !childChoice.isNull("ChoiceName")
                                                                        && !TextUtils.isEmpty(childChoice.getString("ChoiceName"))
                                                                        ? childChoice.getString("ChoiceName") : "";
                                                                String subChoiceQuantity = childChoice.has("ChoiceQuantity")
                                                                        && !childChoice.isNull("ChoiceQuantity")
                                                                        && !TextUtils.isEmpty(childChoice.getString("ChoiceQuantity"))
                                                                        ? childChoice.getString("ChoiceQuantity") : "";
                                                                String subChoicesQuantity = childChoice.has("ChoicesQuantity")
                                                                        && !childChoice.isNull("ChoicesQuantity")
                                                                        && !TextUtils.isEmpty(childChoice.getString("ChoicesQuantity"))
                                                                        ? childChoice.getString("ChoicesQuantity") : "";
                                                                String subOptionId = childChoice.has("OptionId") && !childChoice.isNull("OptionId")
                                                                        && !TextUtils.isEmpty(childChoice.getString("OptionId"))
                                                                        ? childChoice.getString("OptionId") : "";
                                                                String subOrderListId = childChoice.has("OrderListId")
                                                                        && !childChoice.isNull("OrderListId")
                                                                        && !TextUtils.isEmpty(childChoice.getString("OrderListId"))
                                                                        ? childChoice.getString("OrderListId") : "";
                                                                String subPrice = childChoice.has("Price") && !childChoice.isNull("Price")
                                                                        && !TextUtils.isEmpty(childChoice.getString("Price"))
                                                                        ? childChoice.getString("Price") : "";
                                                                String subNotify = childChoice.has("Notify") && !childChoice.isNull("Notify")
                                                                        && !TextUtils.isEmpty(childChoice.getString("Notify"))
                                                                        ? childChoice.getString("Notify") : "false";
                                                                boolean addChildRow;
                                                                // For a child dropdown every child choice is
                                                                // collected into one list, and a single row is added
                                                                // after the last one.
                                                                if (childSelectionType.equalsIgnoreCase("Dropdown")) {
                                                                    Spinner spinner = (Spinner) inflater.inflate(R.layout.state_info_dropdown_child, null)
                                                                            .findViewById(R.id.spinner2);
                                                                    // The spinner here comes from a throwaway inflation;
                                                                    // a picked entry carries it so that checks for a
                                                                    // non-null spinner match dropdown entries.
                                                                    childDropdownChoices.add(new SelectedChildChoice(choiceOptionId, choiceId,
                                                                            childOptionIdValue, childOptionName, subChoiceId, subChoiceName,
                                                                            subChoiceQuantity, subChoicesQuantity, subOptionId, subOrderListId,
                                                                            subPrice, spinner, true, subNotify));
                                                                    // The row is added only at the last child choice, so
                                                                    // the shared list is complete when the row's spinner
                                                                    // is filled.
                                                                    if (childChoiceIndex != childChoiceCount - 1) {
                                                                        addChildRow = false;
                                                                    } else {
                                                                        addChildRow = true;
                                                                    }
                                                                } else {
                                                                    addChildRow = true;
                                                                }
                                                                if (addChildRow) {
                                                                    OptionNode childChoiceNode = new OptionNode(new OptionData(choiceOptionId,
                                                                            choiceId, childOptionIdValue, childOptionName, subChoiceId,
                                                                            subChoiceName, subChoiceQuantity, subChoicesQuantity, subOptionId,
                                                                            subOrderListId, subPrice, childDropdownChoices, typeface, scale,
                                                                            backgroundColor, textColor, false, subNotify), subHeader,
                                                                            new ItemViewFactory() {
                                                                        @Override
                                                                        public View createView(OptionNode node) {
                                                                            OptionData headerData = (OptionData) subHeader.data;
                                                                            int[][] states = new int[2][];
                                                                            states[0] = new int[]{-android.R.attr.state_enabled};
                                                                            states[1] = new int[]{android.R.attr.state_enabled};
                                                                            int[] colors = {Color.parseColor(headerData.textColor),
                                                                                    Color.parseColor(headerData.textColor)};
                                                                            ColorStateList tint = new ColorStateList(states, colors);
                                                                            View view;
                                                                            if (headerData.subSelectionType.equalsIgnoreCase("CheckBoxes")) {
                                                                                view = inflater.inflate(R.layout.list_checkbox_item1, null);
                                                                                CheckBox checkBox = (CheckBox) view.findViewById(R.id.Checkboxitem2);
                                                                                LinearLayout layout = (LinearLayout) view.findViewById(R.id.childlayout1);
                                                                                TextView priceLabel = (TextView) view.findViewById(R.id.Price);
                                                                                TextView choiceText = (TextView) view.findViewById(R.id.CheckBoxText2);
                                                                                OptionData data = (OptionData) node.data;
                                                                                String name = data.subChoiceName;
                                                                                choiceText.setTypeface(data.typeface);
                                                                                priceLabel.setTypeface(data.typeface);
                                                                                choiceText.setTextColor(Color.parseColor(data.textColor));
                                                                                priceLabel.setTextColor(Color.parseColor(data.textColor));
                                                                                layout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                                checkBox.setButtonTintList(tint);
                                                                                checkBox.setScaleX(data.scale);
                                                                                checkBox.setScaleY(data.scale);
                                                                                choiceText.setText(name);
                                                                                String priceText = data.subPrice;
                                                                                // Only "0.0" hides a child choice price; other zero
                                                                                // spellings are shown as $0.00.
                                                                                if (!priceText.equalsIgnoreCase("0.0")) {
                                                                                    StringBuilder builder = TextViewFormatter.showWithPrefix(priceLabel, 0, "$");
                                                                                    PriceFormatter.formatInto("%.02f", new Object[]{Double.valueOf(priceText)},
                                                                                            builder, priceLabel);
                                                                                } else {
                                                                                    priceLabel.setText(new StringBuilder("$")
                                                                                            .append(String.format("%.02f", Double.valueOf(priceText))).toString());
                                                                                    priceLabel.setVisibility(4);
                                                                                }
                                                                                // Redrawn child checkbox rows are rebound to the
                                                                                // selected entry so later unchecking reaches the
                                                                                // visible box.
                                                                                for (int position = 0; position < selectedChildChoices.size(); position++) {
                                                                                    SelectedChildChoice child = selectedChildChoices.get(position);
                                                                                    if (child.optionId.equalsIgnoreCase(data.subChoiceOptionId)
                                                                                            && child.choiceId.equalsIgnoreCase(data.subChoiceId)
                                                                                            && child.checkBox != null
                                                                                            && child.checkBox.isChecked()) {
                                                                                        checkBox.setChecked(true);
                                                                                        child.checkBox = checkBox;
                                                                                    }
                                                                                }
                                                                                choiceText.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View clickedView) {
                                                                                        checkBox.performClick();
                                                                                    }
                                                                                });
                                                                                checkBox.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View clickedView) {
                                                                                        CheckBox clicked = (CheckBox) clickedView;
                                                                                        if (clicked.isChecked()) {
                                                                                            boolean parentSelected = false;
                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                if (selectedChoices.get(i).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                                    parentSelected = true;
                                                                                                }
                                                                                            }
                                                                                            OptionData parentData;
                                                                                            boolean accepted;
                                                                                            // Checking a child box whose parent choice is not
                                                                                            // selected first selects the parent, under the same
                                                                                            // limits as tapping the parent directly.
                                                                                            if (!parentSelected && (parentData = (OptionData) choiceNode.data).choiceId
                                                                                                    .equalsIgnoreCase(data.parentChoiceId)) {
                                                                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                    SelectedChoice entry = selectedChoices.get(i);
                                                                                                    // Clear the option's other radio selection and its
                                                                                                    // children before adding the parent, so the option
                                                                                                    // ends with a single radio choice.
                                                                                                    if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                                                            && entry.radioButton != null) {
                                                                                                        entry.radioButton.setChecked(false);
                                                                                                        if (entry.hasChildOptions) {
                                                                                                            for (int j = 0; j < selectedChildChoices.size(); j++) {
                                                                                                                SelectedChildChoice child = selectedChildChoices.get(j);
                                                                                                                if (child.parentChoiceId.equalsIgnoreCase(entry.choiceId)) {
                                                                                                                    if (child.radioButton != null) {
                                                                                                                        child.radioButton.setChecked(false);
                                                                                                                    } else if (child.checkBox != null) {
                                                                                                                        child.checkBox.setChecked(false);
                                                                                                                    } else if (child.editText != null) {
                                                                                                                        child.selected = false;
                                                                                                                        child.editText.setText("");
                                                                                                                    } else if (child.spinner == null) {
                                                                                                                        // Entries without any widget survive this pass;
                                                                                                                        // spinner entries are removed along with the others.
                                                                                                                        continue;
                                                                                                                    }
                                                                                                                    selectedChildChoices.remove(j);
                                                                                                                    j--;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        selectedChoices.remove(i);
                                                                                                    }
                                                                                                }
                                                                                                String value = parentData.choiceName + "," + parentData.choiceId + "," + parentData.price;
                                                                                                String key = menuItemId + "," + parentData.optionId + "," + parentData.choiceId;
                                                                                                if (parentData.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                                                                                                    CheckBox parentBox = (CheckBox) choiceNode.getView()
                                                                                                            .findViewById(R.id.Checkboxitem2);
                                                                                                    parentBox.setChecked(true);
                                                                                                    if (!parentData.freeOptions.equalsIgnoreCase("0")
                                                                                                            && !parentData.freeOptions.equalsIgnoreCase("")) {
                                                                                                        int selectedCount = 0;
                                                                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                            if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                    && selectedChoices.get(i).checkBox != null) {
                                                                                                                selectedCount++;
                                                                                                            }
                                                                                                        }
                                                                                                        if (!parentData.price.equalsIgnoreCase("0")
                                                                                                                && !parentData.price.equalsIgnoreCase("0.0")
                                                                                                                && !parentData.price.equalsIgnoreCase("0.00")) {
                                                                                                            if (selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                                    || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                                selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                        parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                        parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                        parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                        parentData.quantitySelection, parentData.active,
                                                                                                                        parentData.childChoiceId, parentData.childExist,
                                                                                                                        parentData.childOptionId, parentData.choiceId,
                                                                                                                        parentData.choiceName, parentData.choiceQuantity,
                                                                                                                        parentData.choicesOrder, parentData.optionId,
                                                                                                                        parentData.orderListId, parentData.price,
                                                                                                                        parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                        parentData.notify));
                                                                                                                accepted = true;
                                                                                                            } else {
                                                                                                                parentBox.setChecked(false);
                                                                                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                        MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                                .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                                " choices"), fontStyle);
                                                                                                                accepted = false;
                                                                                                            }
                                                                                                        } else {
                                                                                                            int freeCount = 0;
                                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                                if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                        && selectedChoices.get(i).checkBox != null
                                                                                                                        && selectedChoices.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                                    freeCount++;
                                                                                                                }
                                                                                                            }
                                                                                                            if (freeCount < Integer.parseInt(parentData.freeOptions)
                                                                                                                    && selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                                    || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                                selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                        parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                        parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                        parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                        parentData.quantitySelection, parentData.active,
                                                                                                                        parentData.childChoiceId, parentData.childExist,
                                                                                                                        parentData.childOptionId, parentData.choiceId,
                                                                                                                        parentData.choiceName, parentData.choiceQuantity,
                                                                                                                        parentData.choicesOrder, parentData.optionId,
                                                                                                                        parentData.orderListId, parentData.price,
                                                                                                                        parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                        parentData.notify));
                                                                                                                accepted = true;
                                                                                                            } else {
                                                                                                                parentBox.setChecked(false);
                                                                                                                if (selectedCount < Integer.parseInt(parentData.maxSize)) {
                                                                                                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                            MessageBuilder.finish(new StringBuilder("This Option allows Only "),
                                                                                                                                    parentData.freeOptions, " choices"), fontStyle);
                                                                                                                } else {
                                                                                                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                            MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                                    .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                                    " choices"), fontStyle);
                                                                                                                }
                                                                                                                accepted = false;
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        int selectedCount = 0;
                                                                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                            if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                    && selectedChoices.get(i).checkBox != null) {
                                                                                                                selectedCount++;
                                                                                                            }
                                                                                                        }
                                                                                                        if (selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                                || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                            selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                    parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                    parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                    parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                    parentData.quantitySelection, parentData.active,
                                                                                                                    parentData.childChoiceId, parentData.childExist,
                                                                                                                    parentData.childOptionId, parentData.choiceId,
                                                                                                                    parentData.choiceName, parentData.choiceQuantity,
                                                                                                                    parentData.choicesOrder, parentData.optionId,
                                                                                                                    parentData.orderListId, parentData.price,
                                                                                                                    parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                    parentData.notify));
                                                                                                            accepted = true;
                                                                                                        } else {
                                                                                                            parentBox.setChecked(false);
                                                                                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                    MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                            .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                            " choices"), fontStyle);
                                                                                                            accepted = false;
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    RadioButton parentButton = (RadioButton) choiceNode.getView()
                                                                                                            .findViewById(R.id.RadioButton2);
                                                                                                    parentButton.setChecked(true);
                                                                                                    selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                            parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                            parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                            parentData.multipleSelections, parentData.optionQuantity,
                                                                                                            parentData.quantitySelection, parentData.active,
                                                                                                            parentData.childChoiceId, parentData.childExist,
                                                                                                            parentData.childOptionId, parentData.choiceId,
                                                                                                            parentData.choiceName, parentData.choiceQuantity,
                                                                                                            parentData.choicesOrder, parentData.optionId,
                                                                                                            parentData.orderListId, parentData.price,
                                                                                                            parentData.selectedQuantity, parentButton, value, key, true,
                                                                                                            parentData.notify));
                                                                                                    accepted = true;
                                                                                                }
                                                                                                adapter.notifyDataSetChanged();
                                                                                            } else {
                                                                                                accepted = true;
                                                                                            }
                                                                                            // When the parent could not be selected the child
                                                                                            // box is unchecked again and nothing is added.
                                                                                            if (!accepted) {
                                                                                                clicked.setChecked(false);
                                                                                                return;
                                                                                            }
                                                                                            int subSelectedCount = 0;
                                                                                            for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                                SelectedChildChoice child = selectedChildChoices.get(i);
                                                                                                // Child checkboxes are counted per parent option and
                                                                                                // child option name, so boxes under another child
                                                                                                // option do not count toward this limit.
                                                                                                if (child.parentOptionId.equalsIgnoreCase(data.optionId)
                                                                                                        && child.subOptionName.equalsIgnoreCase(data.subOptionName)
                                                                                                        && child.checkBox != null) {
                                                                                                    subSelectedCount++;
                                                                                                }
                                                                                            }
                                                                                            // A maximum of "0" means no limit for child
                                                                                            // checkboxes; any other value caps the count of
                                                                                            // checked boxes in this child option.
                                                                                            if (subSelectedCount >= Integer.parseInt(headerData.subMaxSize)
                                                                                                    && !headerData.subMaxSize.equalsIgnoreCase("0")) {
                                                                                                clicked.setChecked(false);
                                                                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                        MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                .append(headerData.subMinSize).append(" and "), headerData.subMaxSize,
                                                                                                                " choices"), fontStyle);
                                                                                                return;
                                                                                            }
                                                                                            // The box is set checked again explicitly because
                                                                                            // the parent-selection path may have redrawn the
                                                                                            // list.
                                                                                            clicked.setChecked(true);
                                                                                            SelectedChildChoice child = new SelectedChildChoice(data.optionId,
                                                                                                    data.parentChoiceId, data.subOptionId, data.subOptionName,
                                                                                                    data.subChoiceId, data.subChoiceName, data.subChoiceQuantity,
                                                                                                    data.subChoicesQuantity, data.subChoiceOptionId,
                                                                                                    data.subOrderListId, data.subPrice, clicked, true, data.notify);
                                                                                            selectedChildChoices.add(child);
                                                                                        } else {
                                                                                            for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                                SelectedChildChoice child = selectedChildChoices.get(i);
                                                                                                // Unchecking removes the child entry matching this
                                                                                                // option and choice id.
                                                                                                if (child.parentOptionId.equalsIgnoreCase(data.optionId)
                                                                                                        && child.choiceId.equalsIgnoreCase(data.subChoiceId)) {
                                                                                                    child.checkBox.setChecked(false);
                                                                                                    selectedChildChoices.remove(i);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        updatePrice();
                                                                                    }
                                                                                });
                                                                            } else if (headerData.subSelectionType.equalsIgnoreCase("Dropdown")) {
                                                                                view = inflater.inflate(R.layout.state_info_dropdown_child, null);
                                                                                Spinner childSpinner = (Spinner) view.findViewById(R.id.spinner2);
                                                                                LinearLayout layout = (LinearLayout) view.findViewById(R.id.childlayout3);
                                                                                OptionData data = (OptionData) node.data;
                                                                                GradientDrawable popupBackground = new GradientDrawable();
                                                                                popupBackground.setColor(Color.parseColor(data.backgroundColor));
                                                                                childSpinner.setPopupBackgroundDrawable(popupBackground);
                                                                                layout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                                LayerDrawable background = (LayerDrawable) childSpinner.getBackground();
                                                                                GradientDrawable shape = (GradientDrawable) background.findDrawableByLayerId(R.id.shape_id);
                                                                                shape.setStroke((int) FoodOrderingCategeryItemDetails.this.getResources()
                                                                                        .getDimension(R.dimen.stroke_value), Color.parseColor(data.textColor));
                                                                                shape.setColor(Color.parseColor(data.backgroundColor));
                                                                                ((BitmapDrawable) background.findDrawableByLayerId(R.id.bitmapimg))
                                                                                        .setColorFilter(Color.parseColor(data.textColor), PorterDuff.Mode.MULTIPLY);
                                                                                childSpinner.setAdapter(new ChildChoiceSpinnerAdapter(FoodOrderingCategeryItemDetails.this,
                                                                                        data.subChoices, data.typeface, data.textColor, data.backgroundColor));
                                                                                childSpinner.setOnTouchListener(new View.OnTouchListener() {
                                                                                    @Override
                                                                                    public boolean onTouch(View touched, MotionEvent event) {
                                                                                        ((InputMethodManager) FoodOrderingCategeryItemDetails.this.getSystemService("input_method"))
                                                                                                .hideSoftInputFromWindow(touched.getWindowToken(), 0);
                                                                                        return false;
                                                                                    }
                                                                                });
                                                                                for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                    if (selectedChildChoices.get(i).spinner != null) {
                                                                                        for (int j = 0; j < data.subChoices.size(); j++) {
                                                                                            if (selectedChildChoices.get(i).optionId
                                                                                                    .equalsIgnoreCase(data.subChoices.get(j).optionId)
                                                                                                    && selectedChildChoices.get(i).choiceId
                                                                                                    .equalsIgnoreCase(data.subChoices.get(j).choiceId)) {
                                                                                                childSpinner.setSelection(j);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                childSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                                    @Override
                                                                                    public void onItemSelected(AdapterView<?> parent, View selected,
                                                                                            int position, long rowId) {
                                                                                        // A selection stays unaccepted unless the parent
                                                                                        // choice is selected or gets selected below.
                                                                                        boolean accepted = false;
                                                                                        for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                            // Only one dropdown value is kept per child option:
                                                                                            // any earlier spinner entry for it is removed before
                                                                                            // the new pick is added.
                                                                                            if (selectedChildChoices.get(i).optionId.equalsIgnoreCase(data.subChoiceOptionId)
                                                                                                    && selectedChildChoices.get(i).spinner != null) {
                                                                                                selectedChildChoices.remove(i);
                                                                                            }
                                                                                        }
                                                                                        // The "Select One" placeholder clears the child
                                                                                        // selection without adding a new one.
                                                                                        if (!data.subChoices.get(position).choiceName.equalsIgnoreCase("Select One")) {
                                                                                            boolean parentSelected = false;
                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                if (selectedChoices.get(i).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                                    parentSelected = true;
                                                                                                }
                                                                                            }
                                                                                            OptionData parentData;
                                                                                            // Picking a child dropdown value selects the parent
                                                                                            // choice too, in the same way as the child checkbox
                                                                                            // and radio paths.
                                                                                            if (!parentSelected && (parentData = (OptionData) choiceNode.data).choiceId
                                                                                                    .equalsIgnoreCase(data.parentChoiceId)) {
                                                                                                for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                    SelectedChoice entry = selectedChoices.get(i);
                                                                                                    // A radio option keeps one selected choice, so the
                                                                                                    // previous one and its child selections are dropped
                                                                                                    // here.
                                                                                                    if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                                                            && entry.radioButton != null) {
                                                                                                        entry.radioButton.setChecked(false);
                                                                                                        if (entry.hasChildOptions) {
                                                                                                            for (int j = 0; j < selectedChildChoices.size(); j++) {
                                                                                                                SelectedChildChoice child = selectedChildChoices.get(j);
                                                                                                                if (child.parentChoiceId.equalsIgnoreCase(entry.choiceId)) {
                                                                                                                    if (child.radioButton != null) {
                                                                                                                        child.radioButton.setChecked(false);
                                                                                                                    } else if (child.checkBox != null) {
                                                                                                                        child.checkBox.setChecked(false);
                                                                                                                    } else if (child.editText != null) {
                                                                                                                        child.selected = false;
                                                                                                                        child.editText.setText("");
                                                                                                                    } else if (child.spinner == null) {
                                                                                                                        // Only entries that hold no widget at all are kept
                                                                                                                        // when their parent choice is cleared.
                                                                                                                        continue;
                                                                                                                    }
                                                                                                                    selectedChildChoices.remove(j);
                                                                                                                    j--;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        selectedChoices.remove(i);
                                                                                                    }
                                                                                                }
                                                                                                String value = parentData.choiceName + "," + parentData.choiceId + "," + parentData.price;
                                                                                                String key = menuItemId + "," + parentData.optionId + "," + parentData.choiceId;
                                                                                                if (parentData.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                                                                                                    CheckBox parentBox = (CheckBox) choiceNode.getView()
                                                                                                            .findViewById(R.id.Checkboxitem2);
                                                                                                    parentBox.setChecked(true);
                                                                                                    if (!parentData.freeOptions.equalsIgnoreCase("0")
                                                                                                            && !parentData.freeOptions.equalsIgnoreCase("")) {
                                                                                                        int selectedCount = 0;
                                                                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                            if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                    && selectedChoices.get(i).checkBox != null) {
                                                                                                                selectedCount++;
                                                                                                            }
                                                                                                        }
                                                                                                        if (!parentData.price.equalsIgnoreCase("0")
                                                                                                                && !parentData.price.equalsIgnoreCase("0.0")
                                                                                                                && !parentData.price.equalsIgnoreCase("0.00")) {
                                                                                                            if (selectedCount >= Integer.parseInt(parentData.maxSize)
                                                                                                                    && !parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                                parentBox.setChecked(false);
                                                                                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                        MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                                .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                                " choices"), fontStyle);
                                                                                                            } else {
                                                                                                                selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                        parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                        parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                        parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                        parentData.quantitySelection, parentData.active,
                                                                                                                        parentData.childChoiceId, parentData.childExist,
                                                                                                                        parentData.childOptionId, parentData.choiceId,
                                                                                                                        parentData.choiceName, parentData.choiceQuantity,
                                                                                                                        parentData.choicesOrder, parentData.optionId,
                                                                                                                        parentData.orderListId, parentData.price,
                                                                                                                        parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                        parentData.notify));
                                                                                                                accepted = true;
                                                                                                            }
                                                                                                        } else {
                                                                                                            int freeCount = 0;
                                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                                if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                        && selectedChoices.get(i).checkBox != null
                                                                                                                        && selectedChoices.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                                    freeCount++;
                                                                                                                }
                                                                                                            }
                                                                                                            if (freeCount < Integer.parseInt(parentData.freeOptions)
                                                                                                                    && selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                                    || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                                selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                        parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                        parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                        parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                        parentData.quantitySelection, parentData.active,
                                                                                                                        parentData.childChoiceId, parentData.childExist,
                                                                                                                        parentData.childOptionId, parentData.choiceId,
                                                                                                                        parentData.choiceName, parentData.choiceQuantity,
                                                                                                                        parentData.choicesOrder, parentData.optionId,
                                                                                                                        parentData.orderListId, parentData.price,
                                                                                                                        parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                        parentData.notify));
                                                                                                                accepted = true;
                                                                                                            } else {
                                                                                                                parentBox.setChecked(false);
                                                                                                                if (selectedCount < Integer.parseInt(parentData.maxSize)) {
                                                                                                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                            MessageBuilder.finish(new StringBuilder("This Option allows Only "),
                                                                                                                                    parentData.freeOptions, " choices"), fontStyle);
                                                                                                                } else {
                                                                                                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                            MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                                    .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                                    " choices"), fontStyle);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        int selectedCount = 0;
                                                                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                            if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                    && selectedChoices.get(i).checkBox != null) {
                                                                                                                selectedCount++;
                                                                                                            }
                                                                                                        }
                                                                                                        if (selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                                || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                            selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                    parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                    parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                    parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                    parentData.quantitySelection, parentData.active,
                                                                                                                    parentData.childChoiceId, parentData.childExist,
                                                                                                                    parentData.childOptionId, parentData.choiceId,
                                                                                                                    parentData.choiceName, parentData.choiceQuantity,
                                                                                                                    parentData.choicesOrder, parentData.optionId,
                                                                                                                    parentData.orderListId, parentData.price,
                                                                                                                    parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                    parentData.notify));
                                                                                                            accepted = true;
                                                                                                        } else {
                                                                                                            parentBox.setChecked(false);
                                                                                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                    MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                            .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                            " choices"), fontStyle);
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    RadioButton parentButton = (RadioButton) choiceNode.getView()
                                                                                                            .findViewById(R.id.RadioButton2);
                                                                                                    parentButton.setChecked(true);
                                                                                                    selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                            parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                            parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                            parentData.multipleSelections, parentData.optionQuantity,
                                                                                                            parentData.quantitySelection, parentData.active,
                                                                                                            parentData.childChoiceId, parentData.childExist,
                                                                                                            parentData.childOptionId, parentData.choiceId,
                                                                                                            parentData.choiceName, parentData.choiceQuantity,
                                                                                                            parentData.choicesOrder, parentData.optionId,
                                                                                                            parentData.orderListId, parentData.price,
                                                                                                            parentData.selectedQuantity, parentButton, value, key, true,
                                                                                                            parentData.notify));
                                                                                                    accepted = true;
                                                                                                }
                                                                                                adapter.notifyDataSetChanged();
                                                                                            } else {
                                                                                                accepted = true;
                                                                                            }
                                                                                            if (accepted) {
                                                                                                // The picked child entry comes from the list built
                                                                                                // when the rows were created, so it keeps the
                                                                                                // spinner captured there.
                                                                                                selectedChildChoices.add(data.subChoices.get(position));
                                                                                            }
                                                                                        }
                                                                                        updatePrice();
                                                                                    }

                                                                                    @Override
                                                                                    public void onNothingSelected(AdapterView<?> parent) {}
                                                                                });
                                                                            } else {
                                                                                view = inflater.inflate(R.layout.list_radio_item1, null);
                                                                                RadioButton radioButton = (RadioButton) view.findViewById(R.id.RadioButton2);
                                                                                LinearLayout layout = (LinearLayout) view.findViewById(R.id.childlayout2);
                                                                                TextView priceLabel = (TextView) view.findViewById(R.id.Price);
                                                                                TextView choiceText = (TextView) view.findViewById(R.id.RadiobtnText2);
                                                                                OptionData data = (OptionData) node.data;
                                                                                choiceText.setTypeface(data.typeface);
                                                                                priceLabel.setTypeface(data.typeface);
                                                                                choiceText.setTextColor(Color.parseColor(data.textColor));
                                                                                priceLabel.setTextColor(Color.parseColor(data.textColor));
                                                                                layout.setBackgroundColor(Color.parseColor(data.backgroundColor));
                                                                                radioButton.setButtonTintList(tint);
                                                                                radioButton.setScaleX(data.scale);
                                                                                radioButton.setScaleY(data.scale);
                                                                                choiceText.setText(data.subChoiceName);
                                                                                String priceText = data.subPrice;
                                                                                if (!priceText.equalsIgnoreCase("0.0")) {
                                                                                    StringBuilder builder = TextViewFormatter.showWithPrefix(priceLabel, 0, "$");
                                                                                    PriceFormatter.formatInto("%.02f", new Object[]{Double.valueOf(priceText)},
                                                                                            builder, priceLabel);
                                                                                } else {
                                                                                    priceLabel.setText(new StringBuilder("$")
                                                                                            .append(String.format("%.02f", Double.valueOf(priceText))).toString());
                                                                                    priceLabel.setVisibility(4);
                                                                                }
                                                                                choiceText.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View clickedView) {
                                                                                        radioButton.performClick();
                                                                                    }
                                                                                });
                                                                                // A checked child radio entry is moved onto the
                                                                                // redrawn radio button.
                                                                                for (int position = 0; position < selectedChildChoices.size(); position++) {
                                                                                    SelectedChildChoice child = selectedChildChoices.get(position);
                                                                                    if (child.optionId.equalsIgnoreCase(data.subChoiceOptionId)
                                                                                            && child.choiceId.equalsIgnoreCase(data.subChoiceId)
                                                                                            && child.radioButton != null
                                                                                            && child.radioButton.isChecked()) {
                                                                                        radioButton.setChecked(true);
                                                                                        child.radioButton = radioButton;
                                                                                    }
                                                                                }
                                                                                radioButton.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View clickedView) {
                                                                                        RadioButton clicked = (RadioButton) clickedView;
                                                                                        boolean accepted = false;
                                                                                        // A child radio group keeps one pick: every radio
                                                                                        // entry in the same parent option and child option
                                                                                        // name is unchecked and removed first.
                                                                                        for (int i = 0; i < selectedChildChoices.size(); i++) {
                                                                                            SelectedChildChoice child = selectedChildChoices.get(i);
                                                                                            if (child.parentOptionId.equalsIgnoreCase(data.optionId)
                                                                                                    && child.subOptionName.equalsIgnoreCase(data.subOptionName)
                                                                                                    && child.radioButton != null) {
                                                                                                child.radioButton.setChecked(false);
                                                                                                selectedChildChoices.remove(i);
                                                                                            }
                                                                                        }
                                                                                        boolean parentSelected = false;
                                                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                            if (selectedChoices.get(i).choiceId.equalsIgnoreCase(data.parentChoiceId)) {
                                                                                                parentSelected = true;
                                                                                            }
                                                                                        }
                                                                                        OptionData parentData;
                                                                                        // A child radio tap also selects its parent choice
                                                                                        // when it is not yet selected, so a child never sits
                                                                                        // in the selection without its parent.
                                                                                        if (!parentSelected && (parentData = (OptionData) choiceNode.data).choiceId
                                                                                                .equalsIgnoreCase(data.parentChoiceId)) {
                                                                                            for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                SelectedChoice entry = selectedChoices.get(i);
                                                                                                // Dropping the previous radio choice also drops
                                                                                                // every child selection hung under it.
                                                                                                if (entry.optionId.equalsIgnoreCase(data.optionId)
                                                                                                        && entry.radioButton != null) {
                                                                                                    entry.radioButton.setChecked(false);
                                                                                                    if (entry.hasChildOptions) {
                                                                                                        for (int j = 0; j < selectedChildChoices.size(); j++) {
                                                                                                            SelectedChildChoice child = selectedChildChoices.get(j);
                                                                                                            if (child.parentChoiceId.equalsIgnoreCase(entry.choiceId)) {
                                                                                                                if (child.radioButton != null) {
                                                                                                                    child.radioButton.setChecked(false);
                                                                                                                } else if (child.checkBox != null) {
                                                                                                                    child.checkBox.setChecked(false);
                                                                                                                } else if (child.editText != null) {
                                                                                                                    child.selected = false;
                                                                                                                    child.editText.setText("");
                                                                                                                } else if (child.spinner == null) {
                                                                                                                    // An entry without a widget is kept; every other
                                                                                                                    // child of the cleared parent choice is removed.
                                                                                                                    continue;
                                                                                                                }
                                                                                                                selectedChildChoices.remove(j);
                                                                                                                j--;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    selectedChoices.remove(i);
                                                                                                }
                                                                                            }
                                                                                            String value = parentData.choiceName + "," + parentData.choiceId + "," + parentData.price;
                                                                                            String key = menuItemId + "," + parentData.optionId + "," + parentData.choiceId;
                                                                                            if (parentData.multipleSelections.equalsIgnoreCase("CheckBoxes")) {
                                                                                                CheckBox parentBox = (CheckBox) choiceNode.getView()
                                                                                                        .findViewById(R.id.Checkboxitem2);
                                                                                                parentBox.setChecked(true);
                                                                                                if (!parentData.freeOptions.equalsIgnoreCase("0")
                                                                                                        && !parentData.freeOptions.equalsIgnoreCase("")) {
                                                                                                    int selectedCount = 0;
                                                                                                    for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                        if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                && selectedChoices.get(i).checkBox != null) {
                                                                                                            selectedCount++;
                                                                                                        }
                                                                                                    }
                                                                                                    if (!parentData.price.equalsIgnoreCase("0")
                                                                                                            && !parentData.price.equalsIgnoreCase("0.0")
                                                                                                            && !parentData.price.equalsIgnoreCase("0.00")) {
                                                                                                        if (selectedCount >= Integer.parseInt(parentData.maxSize)
                                                                                                                && !parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                            parentBox.setChecked(false);
                                                                                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                    MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                            .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                            " choices"), fontStyle);
                                                                                                        } else {
                                                                                                            selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                    parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                    parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                    parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                    parentData.quantitySelection, parentData.active,
                                                                                                                    parentData.childChoiceId, parentData.childExist,
                                                                                                                    parentData.childOptionId, parentData.choiceId,
                                                                                                                    parentData.choiceName, parentData.choiceQuantity,
                                                                                                                    parentData.choicesOrder, parentData.optionId,
                                                                                                                    parentData.orderListId, parentData.price,
                                                                                                                    parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                    parentData.notify));
                                                                                                            accepted = true;
                                                                                                        }
                                                                                                    } else {
                                                                                                        int freeCount = 0;
                                                                                                        for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                            if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                    && selectedChoices.get(i).checkBox != null
                                                                                                                    && selectedChoices.get(i).price.equalsIgnoreCase("0.0")) {
                                                                                                                freeCount++;
                                                                                                            }
                                                                                                        }
                                                                                                        if (freeCount < Integer.parseInt(parentData.freeOptions)
                                                                                                                && selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                                || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                            selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                    parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                    parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                    parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                    parentData.quantitySelection, parentData.active,
                                                                                                                    parentData.childChoiceId, parentData.childExist,
                                                                                                                    parentData.childOptionId, parentData.choiceId,
                                                                                                                    parentData.choiceName, parentData.choiceQuantity,
                                                                                                                    parentData.choicesOrder, parentData.optionId,
                                                                                                                    parentData.orderListId, parentData.price,
                                                                                                                    parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                    parentData.notify));
                                                                                                            accepted = true;
                                                                                                        } else {
                                                                                                            parentBox.setChecked(false);
                                                                                                            if (selectedCount < Integer.parseInt(parentData.maxSize)) {
                                                                                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                        MessageBuilder.finish(new StringBuilder("This Option allows Only "),
                                                                                                                                parentData.freeOptions, " choices"), fontStyle);
                                                                                                            } else {
                                                                                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                        MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                                .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                                " choices"), fontStyle);
                                                                                                            }
                                                                                                            accepted = false;
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    int selectedCount = 0;
                                                                                                    for (int i = 0; i < selectedChoices.size(); i++) {
                                                                                                        if (selectedChoices.get(i).optionId.equalsIgnoreCase(parentData.optionId)
                                                                                                                && selectedChoices.get(i).checkBox != null) {
                                                                                                            selectedCount++;
                                                                                                        }
                                                                                                    }
                                                                                                    if (selectedCount < Integer.parseInt(parentData.maxSize)
                                                                                                            || parentData.maxSize.equalsIgnoreCase("0")) {
                                                                                                        selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                                parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                                parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                                parentData.multipleSelections, parentData.optionQuantity,
                                                                                                                parentData.quantitySelection, parentData.active,
                                                                                                                parentData.childChoiceId, parentData.childExist,
                                                                                                                parentData.childOptionId, parentData.choiceId,
                                                                                                                parentData.choiceName, parentData.choiceQuantity,
                                                                                                                parentData.choicesOrder, parentData.optionId,
                                                                                                                parentData.orderListId, parentData.price,
                                                                                                                parentData.selectedQuantity, parentBox, value, key, true,
                                                                                                                parentData.notify));
                                                                                                        accepted = true;
                                                                                                    } else {
                                                                                                        parentBox.setChecked(false);
                                                                                                        AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                                                                                MessageBuilder.finish(new StringBuilder("This Option allows  between ")
                                                                                                                        .append(parentData.minSize).append(" and "), parentData.maxSize,
                                                                                                                        " choices"), fontStyle);
                                                                                                        accepted = false;
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                RadioButton parentButton = (RadioButton) choiceNode.getView()
                                                                                                        .findViewById(R.id.RadioButton2);
                                                                                                parentButton.setChecked(true);
                                                                                                selectedChoices.add(new SelectedChoice(parentData.optionName,
                                                                                                        parentData.choicesQuantity, parentData.choicesSelection,
                                                                                                        parentData.freeOptions, parentData.maxSize, parentData.minSize,
                                                                                                        parentData.multipleSelections, parentData.optionQuantity,
                                                                                                        parentData.quantitySelection, parentData.active,
                                                                                                        parentData.childChoiceId, parentData.childExist,
                                                                                                        parentData.childOptionId, parentData.choiceId,
                                                                                                        parentData.choiceName, parentData.choiceQuantity,
                                                                                                        parentData.choicesOrder, parentData.optionId,
                                                                                                        parentData.orderListId, parentData.price,
                                                                                                        parentData.selectedQuantity, parentButton, value, key, true,
                                                                                                        parentData.notify));
                                                                                                accepted = true;
                                                                                            }
                                                                                            adapter.notifyDataSetChanged();
                                                                                        } else {
                                                                                            accepted = true;
                                                                                        }
                                                                                        // When the parent could not be selected the radio is
                                                                                        // unchecked again and the child is not recorded.
                                                                                        if (accepted) {
                                                                                            clicked.setChecked(true);
                                                                                            SelectedChildChoice child = new SelectedChildChoice(data.optionId,
                                                                                                    data.parentChoiceId, data.subOptionId, data.subOptionName,
                                                                                                    data.subChoiceId, data.subChoiceName, data.subChoiceQuantity,
                                                                                                    data.subChoicesQuantity, data.subChoiceOptionId,
                                                                                                    data.subOrderListId, data.subPrice, clicked, true, data.notify);
                                                                                            selectedChildChoices.add(child);
                                                                                            updatePrice();
                                                                                        } else {
                                                                                            clicked.setChecked(false);
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                            return view;
                                                                        }
                                                                    });
                                                                    optionRows.add(childChoiceNode);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The options title row is shown only when at least one row was built.
            if (optionRows.size() == 0) {
                optionsTextRow.setVisibility(8);
            } else {
                optionsTextRow.setVisibility(0);
            }
            AppController.hideProgress();
            adapter = new OptionListAdapter(optionRows);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                    // The header row takes list position 0, so the node index is one less than the
                    // clicked position; toggling the wrong index would expand the group below the
                    // one tapped.
                    adapter.toggleGroup(position - 1);
                    OptionListAdapter listAdapter = adapter;
                    // The list is refreshed through the adapter's Refresher after the toggle, so
                    // the collapsed or expanded children appear or disappear at once.
                    listAdapter.new Refresher().refresh();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
