/*
 * Shows one option screen for a menu item as a checkable list built from a stored JSON reply, or,
 * on the review screen, a summary list of the item and its add-ons with a total price. onCreate
 * reads the Bundle arguments and, when the form key is "Order", copies the cart line at postToEdit
 * out of CartStore; it also loads the page-style preferences that onCreateView later uses to style
 * the buttons. onCreateView either calls loadOptions for the screen id in argInt or builds the
 * review rows into a static OrderUsersAdapter. The next button checks the picks in options against
 * each option's minimum and quantity rules, merges them into checkBoxesMap and checkedOptions,
 * appends rows to that static adapter, and reports to the host through OptionListener. onCreate
 * must run before onCreateView, and loadOptions before the button is pressed, because each fills
 * fields the next step reads.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import app.model.CartLine;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OptionListAdapter;
import app.model.OrderOption;
import app.order.CartStore;
import app.order.OrderUsersAdapter;
import app.order.TextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import app.menu.ButtonReleaseStyler;
import com.google.gson.Gson;
import alerts.AlertHelper;
import drawables.DrawableFactory;
import com.google.gson.reflect.TypeToken;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;
import menu.ItemVariation;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

public class ItemOptionsFragment extends androidx.fragment.app.Fragment {

    /**
     * Key into the host activity's variationsByItem, read by keptVariationPrice to price the
     * variation an edited line keeps.
     */
    public String menuId;
    /**
     * argInt is the option screen id; when it is empty or "Review" the fragment builds the review
     * list instead. itemQuantity is a string copied as-is into each cart row's ItemQuantity.
     */
    public String argInt,itemQuantity;
    /**
     * When this equals "Order" (case ignored), onCreate treats the fragment as editing the
     * existing cart line at postToEdit.
     */
    public String formKey;
    /**
     * Index at which onCreate reads each CartStore collection in edit mode; getInt gives 0 when
     * the argument is absent.
     */
    public int postToEdit;
    /**
     * Set in onCreate to "Update Item" in edit mode and to "No Update Item" otherwise.
     */
    public String noUpdateLabel;
    public List<CartLine> listItems;
    public OptionListAdapter adapter2;
    /**
     * Holds either the single- or multiple-choice list from loadOptions or the review rows of the
     * OrderUsersAdapter.
     */
    public ListView listView;
    /**
     * The host activity, cast in onCreate; after a passing validation it receives the next
     * button's label.
     */
    public OptionListener listener;
    /**
     * Filled by position from the child screens of argInt in onCreateView (first child into
     * itemName, second into itemPrice, and so on up to the sixth); they stay empty when there are
     * fewer children.
     */
    public String itemName="",itemPrice="",itemDescription="",fourthOptionId="",fifthOptionId="",itemCategory="";

    /**
     * Child option rows read during validation through the keys OptionId1, ChoiceId1, OptionId,
     * MinSize, MultipleSelections and OptionName; loadOptions resets it to an empty list.
     */
    public ArrayList<HashMap<String, String>> childOptionMaps;
    /**
     * optionRows holds the per-screen rows whose OptionId, Alternate and Next keys label the two
     * buttons; extraOptionMaps holds the item rows whose first entry supplies the base Price0;
     * cartItems holds the rows handed to OrderUsersAdapter.
     */
    public ArrayList<HashMap<String, String>> optionRows,extraOptionMaps,cartItems;
    /**
     * Picked options matched by their category against a child option's OptionId when the required
     * child choices are counted.
     */
    public ArrayList<OrderOption> orderOptions;
    /**
     * options holds the rows checked on this screen; checkedOptions gathers picks across screens
     * and is priced one by one; addOns entries with level "0" are added to the price when not
     * selected.
     */
    public ArrayList<FormItem> checkedOptions,options,addOns;
    /**
     * checkBoxesMap maps an option id to its picked rows and is what the cart rows are built from;
     * itemChoices is a copy taken from CartStore in edit mode.
     */
    public HashMap<String, ArrayList<FormItem>> checkBoxesMap,itemChoices;
    /**
     * Each group's name is added to selectedOptionIds before the required-option check.
     */
    public ArrayList<OptionGroup> optionGroups;
    public HashMap<String, ArrayList<OptionGroup>> itemOptions;
    public HashMap<String, String> itemDetails;
    /**
     * Maps a screen id to the rows of its child screens; onCreateView reads the entry for argInt.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> childScreensMap;
    /**
     * The button requires selectedOptionIds to contain every id in requiredOptionIds; loadOptions
     * adds a screen's id to requiredOptionIds when that option needs a pick.
     */
    public List<String> selectedOptionIds,requiredOptionIds;
    /**
     * Static, so it is shared by every instance of this fragment: the review screen creates it,
     * and option screens later append their cart rows to it.
     */
    public static OrderUsersAdapter adapter;
    /**
     * Review rows, each a list of comma-separated item lines.
     */
    public ArrayList<ArrayList<String>> choiceValues;

    //Page Styles Variables
    public String alertTitle,bodyTextColor,backgroundColor,buttonHighlightColor,borderwidth,bordercolor,buttonTextColor,buttonTextFont;

    /**
     * The host implements this; the string passed is the next button's text, such as "Add to Bag".
     */
    public interface OptionListener {
        void onOptionSelected(String text);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting screen (MenuListsOptionsActivity) receives the chosen options.
        listener = (OptionListener) getActivity();
        if (getArguments() != null) {
            // The option screen id; onCreateView picks between the option list and the review list
            // from it.
            argInt = getArguments().getString("someInt");
            getArguments().getString("someTitle");
            menuId = getArguments().getString("MenuId");
            formKey = getArguments().getString("key_form");
            postToEdit = getArguments().getInt("postoedit");
            HashMap<String, String> selectedCategory = (HashMap<String, String>) getArguments().getSerializable("Categorylist");
            ArrayList<HashMap<String, String>> parentListItems = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("parentlist_new");
            HashMap<String, ArrayList<HashMap<String, String>>> childListItems = (HashMap<String, ArrayList<HashMap<String, String>>>) getArguments().getSerializable("childlist_new");
            extraOptionMaps = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("SelectedItemslist");
            addOns = new ArrayList<>();
            // Replaces the empty list made just above with the argument; getSerializable returns
            // null when the key is absent.
            addOns = (ArrayList<FormItem>) getArguments().getSerializable("SelectedChoiceslist");
            // Later validation calls addAll on this list, so the argument has to be present.
            checkedOptions = (ArrayList<FormItem>) getArguments().getSerializable("SelectedChoiceslist_2");
            childScreensMap = (HashMap<String, ArrayList<HashMap<String, String>>>) getArguments().getSerializable("Child_screens_list_map");
            optionRows = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("parentlist");
            itemQuantity = getArguments().getString("SelectedQuantity");
            checkBoxesMap = (HashMap<String, ArrayList<FormItem>>) getArguments().getSerializable("Map_CheckBoxes_list");

        }

        // formKey must have been supplied: when arguments are missing it stays null and
        // equalsIgnoreCase throws NullPointerException.
        if (formKey.equalsIgnoreCase("Order")) {
            noUpdateLabel = "Update Item";
            final ArrayList<String> itemsList = new ArrayList<String>();
            ArrayList<FormItem> optionItems = new ArrayList<>();
            ArrayList<FormItem> cartChoiceItems = new ArrayList<FormItem>();
            ArrayList<FormItem> cartAddOnItems = new ArrayList<FormItem>();
            ArrayList<HashMap<String, String>> cartRows = new ArrayList<>();
            // Each CartStore collection is read at the same postToEdit index, so they must hold
            // one entry per cart line in the same order.
            List<CartLine> cartLines=CartStore.cartLineLists.get(postToEdit);
            new ArrayList<>(cartLines);
            cartAddOnItems=CartStore.cartAddOnItems.get(postToEdit);
            new ArrayList<>(cartAddOnItems);
            // The cart line's own list is taken as it is, not copied, so later clear/add calls on
            // selectedOptionIds would change the stored list; in the option-screen flow
            // loadOptions first replaces it with a new list.
            selectedOptionIds=CartStore.selectedOptionIds.get(postToEdit);
            HashMap<String, List<TextHolder>> cartMapOptions=CartStore.optionChoices.get(postToEdit);
            ArrayList<HashMap<String, String>> ChoiceList = new ArrayList<>();
            // The HashMap copy constructor copies the entries, so changes to itemDetails do not
            // touch the stored map; values such as the lists in itemChoices and itemOptions are
            // still shared.
            itemDetails=new HashMap<>(CartStore.selectedItemsEntries.get(postToEdit));
            ChoiceList.add(itemDetails);
            HashMap<String, String> CartNotes=new HashMap<>(CartStore.instructions.get(postToEdit));
            HashMap<String, String> CartSizes=new HashMap<>(CartStore.cartSizes.get(postToEdit));
            HashMap<String, String> CartBarCodes=new HashMap<>(CartStore.customValues.get(postToEdit));
            HashMap<String, String> CartItemPrice=new HashMap<>(CartStore.cartItemPrices.get(postToEdit));
            HashMap<String, String> CartItemNames=new HashMap<>(CartStore.cartItemNames.get(postToEdit));
            HashMap<String, String> CartItemType=new HashMap<>(CartStore.cartItemTypes.get(postToEdit));
            itemChoices=new HashMap<>(CartStore.choiceOptions.get(postToEdit));
            HashMap<String, String> CartItemRanks=new HashMap<>(CartStore.cartItemRanks.get(postToEdit));
            itemOptions=new HashMap<>(CartStore.selectedOptionGroups.get(postToEdit));
            final ArrayList<String> option_category = new ArrayList<String>();
            final ArrayList<String> option_name = new ArrayList<String>();
            final ArrayList<String> option_price = new ArrayList<String>();
            final ArrayList<String> option_value = new ArrayList<String>();
            final ArrayList<String> option_value0 = new ArrayList<String>();
            final ArrayList<String> option_value1 = new ArrayList<String>();

            // Values read from the copied item details for the edited line; a missing key gives
            // null.
            final String OptionPriceAdd=itemDetails.get("Price0");
            final String ThumbnailUrl=itemDetails.get("ThumbnailURL");
            final String RecipeExist=itemDetails.get("RecipeExist");
            final String VideoLinkUrl=itemDetails.get("VideoLinkURL");
            final String RecipeCategoryId=itemDetails.get("CategoryId");
            final Object eventSource = CartStore.lock;
            final String eventName = CartStore.itemNames.get(postToEdit);
            final String eventId = CartStore.itemIds.get(postToEdit);

        } else {
            // A new item rather than an edited cart line.
            noUpdateLabel = "No Update Item";
            final ArrayList<String> itemsList = new ArrayList<String>();
            ArrayList<HashMap<String, String>> items = new ArrayList<>();
            ArrayList<HashMap<String, String>> ChoiceList = new ArrayList<>();
            ArrayList<String> Value = new ArrayList<String>();
            ArrayList<String> Price = new ArrayList<String>();
            ArrayList<String> OrignalPrice = new ArrayList<String>();

            final ArrayList<String> option_category = new ArrayList<String>();
            final ArrayList<String> option_name = new ArrayList<String>();
            final ArrayList<String> option_price = new ArrayList<String>();
            final ArrayList<String> option_value = new ArrayList<String>();
            final ArrayList<String> option_value0 = new ArrayList<String>();

        }
        // These reads go through requireActivity() and need a non-null result from it; a null there throws
        // NullPointerException. Each getString returns the given default when the key is missing:
        // an empty string for the style values and "$" for the currency.
        SharedPreferences sharedpreferences1 = requireActivity().getSharedPreferences("PageStyles",
                Context.MODE_PRIVATE);
        String BackgroundColor = sharedpreferences1.getString("PageStylesBackgroundColor","");
        String BackgroundImageUrl = sharedpreferences1.getString("PageStylesBackgroundImageUrl","");
        alertTitle = sharedpreferences1.getString("PageStylesBodyFont","");
        bodyTextColor = sharedpreferences1.getString("PageStylesBodyTextColor","");
        backgroundColor = sharedpreferences1.getString("PageStylesButtonColor","");
        buttonHighlightColor = sharedpreferences1.getString("PageStylesButtonHighlightColor","");
        // The value stored under the button opacity key is kept in borderwidth, and the next line
        // keeps the shadow colour in bordercolor. The preference keys and the field names do not
        // match, so check the key, not the field name, when changing either one.
        borderwidth = sharedpreferences1.getString("PageStylesButtonOpacity","");
        bordercolor = sharedpreferences1.getString("PageStylesButtonShadowColor","");
        buttonTextColor = sharedpreferences1.getString("PageStylesButtonTextColor","");
        buttonTextFont = sharedpreferences1.getString("PageStylesButtonTextFont","");
        String FloatingButtonShapeColor = sharedpreferences1.getString("PageStylesShowTitle","");
        String FloatingButtonTextColor = sharedpreferences1.getString("PageStylesTextColor","");
        String TitleBarColor = sharedpreferences1.getString("PageStylesTitleBarColor","");
        String TitleBarFont = sharedpreferences1.getString("PageStylesTitleBarFont","");

        SharedPreferences sharedpreferences2 = requireActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        String Currency=sharedpreferences2.getString("Currency","$");
        // App and company ids; both default to an empty string when missing.
        SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String AppId = sharedpreferences.getString("AppId", "");
        String CompanyId = sharedpreferences.getString("CompanyId", "");

        SharedPreferences sharedpreferences3 = requireActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        // Location id from a separate preference file, defaulting to an empty string.
        String LocationId = sharedpreferences3.getString("locationid", "");




    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.itemsfragment1, container, false);
        // permitAll turns off every StrictMode check (disk and network included) for the thread
        // this runs on.
        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        android.os.StrictMode.setThreadPolicy(policy);

        listView = (ListView) rootView.findViewById(R.id.OptionsListView);
        // Review mode: a 30-pixel margin on every side (setMargins takes pixels), the review
        // background and no padding; the other branch uses 10-pixel margins with no bottom margin,
        // a transparent background and bottom padding from the dimension resource.
        if (TextUtils.isEmpty(argInt) || argInt.equalsIgnoreCase("Review")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(30, 30, 30, 30);
            listView.setLayoutParams(params);
            listView.setBackgroundResource(R.drawable.review_bg);
            int PaddingSize = (int) getResources().getDimension(R.dimen.category_item_details_list_margin);
            listView.setPadding(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 0);
            listView.setLayoutParams(params);
            listView.setBackgroundColor(Color.TRANSPARENT);
            int PaddingSize = (int) getResources().getDimension(R.dimen.category_item_details_list_margin);
            listView.setPadding(0, 0, 0, PaddingSize);
        }
        // The customize/next pair is shown on option screens and hidden on the review screen; the
        // add-to-bag layout is hidden in both modes.
        LinearLayout PattiesorCustomize = (LinearLayout) rootView.findViewById(R.id.CustomizeorPatties);
        LinearLayout Addtobag = (LinearLayout) rootView.findViewById(R.id.Add_to_bag_layout);
        Button buttoncustomize = (Button) rootView.findViewById(R.id.Customize);
        final Button buttonpatties = (Button) rootView.findViewById(R.id.Patties);
        buttoncustomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        buttonpatties.setOnClickListener(new View.OnClickListener() {
            // Checks the picks against every rule, shows the first failing rule as an alert, and
            // only when all pass merges the picks into the cart rows and tells the host; options,
            // optionGroups and the other lists must have been set up by loadOptions first.
            @Override
            public void onClick(View v) {
                // With no picks the previous ids are kept and the ids below are added to them.
                if (options.size() != 0) {
                    selectedOptionIds.clear();
                }
                boolean IsChecked, MinOptions, Quantity;
                String failedLabel, minOptionsCount, quantityCount;
                ArrayList<HashMap<String, String>> validateitemOptions = new ArrayList<>();
                // Group names and then each pick's heading go in; since loadOptions sets a row's
                // heading to its screen id, a single pick satisfies that screen's entry in
                // requiredOptionIds.
                for (int i = 0; i < optionGroups.size(); i++)
                    selectedOptionIds.add(optionGroups.get(i).name);
                for (int i = 0; i < options.size(); i++) {
                    selectedOptionIds.add(options.get(i).heading);
                    // Dropdown rows skip the minimum and quantity records; rows of any other kind
                    // are checked.
                    if (!options.get(i).tag.equalsIgnoreCase("Dropdown")) {
                        // hint carries the option's minimum count, so it must parse as an integer.
                        // count is the number of picks with the same heading: with hint "2" and
                        // one checked choice, 2 > 1 records MinOptions "false" and the alert asks
                        // for at least 2 item(s). One record is added per pick, and the first
                        // failure stops the scan.
                        if (!options.get(i).hint.equalsIgnoreCase("") && !options.get(i).hint.equalsIgnoreCase("0")) {
                            HashMap<String, String> validate = new HashMap<>();
                            int count = 0;
                            for (int j = 0; j < options.size(); j++) {
                                if (options.get(i).heading.equalsIgnoreCase(options.get(j).heading))
                                    count = count + 1;
                            }
                            validate.put("Path", options.get(i).title);
                            validate.put("IsChecked", "true");
                            if (Integer.parseInt(options.get(i).hint) > count)
                                validate.put("MinOptions", "false");
                            else validate.put("MinOptions", "true");
                            validate.put("MinOptionsCount", options.get(i).hint);
                            validate.put("Quantity", "true");
                            validate.put("QuantityCount", options.get(i).summary);
                            validateitemOptions.add(validate);
                        }
                        // value carries the choices-quantity flag and summary the required
                        // quantity; this record is made only when the flag is set and the quantity
                        // is not "0".
                        if (!options.get(i).value.equalsIgnoreCase("") && !options.get(i).value.equalsIgnoreCase("false") && !options.get(i).summary.equalsIgnoreCase("0")) {
                            HashMap<String, String> validate = new HashMap<>();
                            int count = 0;
                            // Sums modifier over the picks with the same heading; loadOptions
                            // gives each row modifier "1", so the sum is the number of picks.
                            for (int j = 0; j < options.size(); j++) {
                                if (options.get(i).heading.equalsIgnoreCase(options.get(j).heading))
                                    count += Integer.parseInt(options.get(j).modifier);
                            }
                            boolean QuantityPass = false;
                            // Passes when the flag is anything but "true", when no quantity is
                            // set, or when the quantity equals the sum; the short-circuit means an
                            // empty summary is never parsed. Example: summary "3", flag "true",
                            // two picks gives count 2, 3 != 2, so Quantity is "false".
                            QuantityPass = options.get(i).value.equalsIgnoreCase("") || !(options.get(i).value.equalsIgnoreCase("true")) || options.get(i).summary.equalsIgnoreCase("") || options.get(i).summary.equalsIgnoreCase("0") || Integer.parseInt(options.get(i).summary) == count;
                            validate.put("Path", options.get(i).title);
                            validate.put("IsChecked", "true");
                            validate.put("MinOptions", "true");
                            validate.put("MinOptionsCount", options.get(i).hint);
                            validate.put("Quantity", String.valueOf(QuantityPass));
                            validate.put("QuantityCount", options.get(i).summary);
                            validateitemOptions.add(validate);
                        }
                    }
                    // Only picks marked selected (choices that have sub-choices) are checked for
                    // their child options; rows built by loadOptions set selected to false and
                    // skip this block.
                    if (options.get(i).selected) {
                        for (int j = 0; j < childOptionMaps.size(); j++) {
                            // A child option belongs to this pick when its parent option id and
                            // parent choice id match the pick's heading and rank.
                            if (options.get(i).heading.equalsIgnoreCase(childOptionMaps.get(j).get("OptionId1")) && options.get(i).rank.equalsIgnoreCase(childOptionMaps.get(j).get("ChoiceId1"))) {
                                HashMap<String, String> validate = new HashMap<>();
                                boolean checkedFlag = false;
                                int count = 0;
                                // Looks for picks already made in that child option; count rises
                                // only when the child's MinSize is not "0".
                                for (int k = 0; k < orderOptions.size(); k++) {
                                    if (childOptionMaps.get(j).get("OptionId").equalsIgnoreCase(orderOptions.get(k).category)) {
                                        if (!childOptionMaps.get(j).get("MinSize").equalsIgnoreCase("0"))
                                            count = count + 1;
                                        checkedFlag = true;
                                    }
                                }
                                // With no pick in the child option, a checkbox option with MinSize
                                // "0" or a multiline textbox still counts as answered; any other
                                // kind leaves IsChecked false.
                                if (!checkedFlag) {
                                    if (childOptionMaps.get(j).get("MultipleSelections").equalsIgnoreCase("CheckBoxes")) {
                                        if (childOptionMaps.get(j).get("MinSize").equalsIgnoreCase("0"))
                                            checkedFlag = true;
                                    } else if (childOptionMaps.get(j).get("MultipleSelections").equalsIgnoreCase("Multiline Textbox")) {
                                        checkedFlag = true;
                                    }
                                }
                                validate.put("Path", childOptionMaps.get(j).get("OptionName"));
                                validate.put("IsChecked", String.valueOf(checkedFlag));
                                // MinSize must parse as an integer; a minimum above the counted
                                // picks fails the record.
                                if (Integer.parseInt(childOptionMaps.get(j).get("MinSize")) > count)
                                    validate.put("MinOptions", "false");
                                else validate.put("MinOptions", "true");
                                validate.put("MinOptionsCount", childOptionMaps.get(j).get("MinSize"));
                                validate.put("Quantity", "true");
                                validate.put("QuantityCount", "");
                                validateitemOptions.add(validate);
                            }
                        }
                    }
                }
                // Reset before the scan, so only a failure found in this click sets a flag.
                IsChecked = true;
                failedLabel = "";
                MinOptions = true;
                minOptionsCount = "";
                Quantity = true;
                quantityCount = "";
                // The first failing rule decides which message is shown
                for (int i = 0; i < validateitemOptions.size(); i++) {
                    // Within one record the checks run in order: required choice, then minimum,
                    // then quantity, and only the first that fails is reported.
                    if (validateitemOptions.get(i).get("IsChecked").equalsIgnoreCase("false")) {
                        IsChecked = false;
                        failedLabel = validateitemOptions.get(i).get("Path");
                        break;
                    } else if (validateitemOptions.get(i).get("MinOptions").equalsIgnoreCase("false")) {
                        MinOptions = false;
                        failedLabel = validateitemOptions.get(i).get("Path");
                        minOptionsCount = validateitemOptions.get(i).get("MinOptionsCount");
                        break;
                    } else if (validateitemOptions.get(i).get("Quantity").equalsIgnoreCase("false")) {
                        Quantity = false;
                        failedLabel = validateitemOptions.get(i).get("Path");
                        quantityCount = validateitemOptions.get(i).get("QuantityCount");
                        break;
                    }
                }
                if (!IsChecked) {
                    AlertHelper.showAlert(getActivity(), "Please select Required Choices in " + failedLabel, alertTitle);
                } else if (!MinOptions) {
                    AlertHelper.showAlert(getActivity(), "Please select at least " + minOptionsCount + " item(s) from " + failedLabel, alertTitle);
                } else if (!Quantity) {
                    AlertHelper.showAlert(getActivity(), "Quantity doesn't match in " + failedLabel, alertTitle);
                } else if (selectedOptionIds.containsAll(requiredOptionIds)) {
                    // Groups the picks by heading into checkbox rows and other rows; when a
                    // heading has both kinds, the second put leaves the non-checkbox list in
                    // checkBoxesMap.
                    for (int i = 0; i < options.size(); i++) {
                        ArrayList<FormItem> checkboxList = new ArrayList<>();
                        ArrayList<FormItem> dropdownList = new ArrayList<>();
                        for (int j = 0; j < options.size(); j++) {
                            if (options.get(i).heading.equalsIgnoreCase(options.get(j).heading)) {
                                if (options.get(j).tag.equalsIgnoreCase("CheckBoxes"))
                                    checkboxList.add(options.get(j));
                                else dropdownList.add(options.get(j));
                            }
                        }
                        if (checkboxList.size() != 0) {
                            checkBoxesMap.put(options.get(i).heading, checkboxList);
                        }
                        if (dropdownList.size() != 0) {
                            checkBoxesMap.put(options.get(i).heading, dropdownList);
                        }
                    }
                    checkedOptions.addAll(options);
                    // Total = base Price0 of the first item row + each level-"0" add-on not marked
                    // selected + the kind (price) of each checked option + the kept variation.
                    // Example: base 5.00, one such add-on at 1.50 and two options at 0.75 give 8.0
                    // before the variation.
                    Double Itemprice = 0.0, OptionPrice = 0.0;
                    if (extraOptionMaps.size() != 0) {
                        Double EachItemPrice = Double.parseDouble(extraOptionMaps.get(0).get("Price0")) + OptionPrice;
                        Itemprice = Itemprice + EachItemPrice;
                    }
                    for (int i = 0; i < addOns.size(); i++) {
                        if (addOns.get(i).level.equalsIgnoreCase("0") && !addOns.get(i).selected) {
                            Double eachprice = Double.parseDouble(addOns.get(i).kind);
                            Itemprice = Itemprice + eachprice;
                        }
                    }
                    for (int i = 0; i < checkedOptions.size(); ++i) {
                        Double eachprice = Double.parseDouble(checkedOptions.get(i).kind);
                        Itemprice = Itemprice + eachprice;
                    }
                    Itemprice += keptVariationPrice(); // the variation an edited line keeps, which Add to Bag charges too
                    HashMap<String, String> ItemsMap = new HashMap<>();
                    cartItems = new ArrayList<>();
                    try {
                        // Reads the ordered list of screen ids stored as JSON by Gson; with no
                        // stored value fromJson gives null, the size call throws inside this try,
                        // no rows are added, and the host is still notified below.
                        SharedPreferences preferences = getActivity().getSharedPreferences("GetAllScreensbyItemId_LIST", Context.MODE_PRIVATE);
                        Gson gsonoptions = new Gson();
                        String json = preferences.getString("GetAllScreensbyItemId_LIST2", null);
                        List<String> carted = (List<String>) gsonoptions.fromJson(json, new TypeToken<List<String>>() {
                        }.getType());
                        // Screens are visited in the stored order; each screen with picks gives
                        // one row built from its first pick (name, note, option id).
                        for (int i = 0; i < carted.size(); i++) {
                            ArrayList<FormItem> orderastList = checkBoxesMap.get(carted.get(i));
                            if (orderastList != null && orderastList.size() != 0) {
                                HashMap<String, String> OrderasMap = new HashMap<>();
                                if (i == 0) {
                                    OrderasMap.put("ItemName", orderastList.get(0).title);
                                    OrderasMap.put("Notify", orderastList.get(0).notes);
                                    OrderasMap.put("ItemNamePrice", "0.0");
                                    OrderasMap.put("ItemParty", orderastList.get(0).heading);
                                    OrderasMap.put("ItemPrice", "");
                                    OrderasMap.put("ItemQuantity", itemQuantity);
                                    cartItems.add(OrderasMap);
                                } else {
                                    OrderasMap.put("ItemName", orderastList.get(0).title);
                                    OrderasMap.put("Notify", orderastList.get(0).notes);
                                    OrderasMap.put("ItemNamePrice", "0.0");
                                    OrderasMap.put("ItemParty", orderastList.get(0).heading);
                                    OrderasMap.put("ItemPrice", "");
                                    OrderasMap.put("ItemQuantity", itemQuantity);
                                    cartItems.add(OrderasMap);
                                }
                                // Re-run after each added row so that only the last row carries
                                // the total and all earlier rows an empty ItemPrice; with three
                                // rows, rows 0 and 1 are empty and row 2 gets "8.0".
                                for (int j = 0; j < cartItems.size(); j++) {
                                    if (j == cartItems.size() - 1) {
                                        cartItems.get(j).put("ItemPrice", String.valueOf(Itemprice));
                                    } else {
                                        cartItems.get(j).put("ItemPrice", "");
                                    }
                                }
                            }
                        }
                        // Appends to the adapter made by the review screen; when no review screen
                        // has created it, the rows are built but not shown.
                        if (adapter != null) {
                            ((ArrayList) adapter.data).addAll(cartItems);
                            ((HashMap) adapter.partyMap).putAll(checkBoxesMap);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // Runs after every passing validation, even when the cart rows above failed to
                    // build.
                    listener.onOptionSelected(buttonpatties.getText().toString());
                } else {
                    AlertHelper.showAlert(getActivity(), "Please select Required Choices", alertTitle);
                }
            }
        });
        // Maps a stored font name to a file under the assets fonts folder; an unlisted name leaves
        // fontname null and the default typeface stays.
        if (!buttonTextFont.equalsIgnoreCase("")) {
            String fontname = null;
            if (buttonTextFont.equalsIgnoreCase("Arial")) {
                fontname = "fonts/arial.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Courier New")) {
                fontname = "fonts/courier new.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Georgia")) {
                fontname = "fonts/georgia regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Times New Roman")) {
                fontname = "fonts/times new roman regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Trebuchet MS")) {
                fontname = "fonts/Trebuchet MS.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Verdana")) {
                fontname = "fonts/verdana regular.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Cambria")) {
                fontname = "fonts/cambria.ttf";
            } else if (buttonTextFont.equalsIgnoreCase("Franklin Gothic Book")) {
                fontname = "fonts/franklin gothic book.ttf";
            }
            if (fontname != null) {
                Typeface font = Typeface.createFromAsset(getActivity().getAssets(), fontname);
                buttonpatties.setTypeface(font);
                buttoncustomize.setTypeface(font);
            }
        }
        // Styling runs only when a background color is set; an empty buttonTextColor or borderwidth
        // is skipped.
        if (!backgroundColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
                // a stored colour must be in a form it accepts, such as "#RRGGBB".
                buttoncustomize.setTextColor(Color.parseColor(buttonTextColor));
                buttonpatties.setTextColor(Color.parseColor(buttonTextColor));
            }
            if (!borderwidth.equalsIgnoreCase("")) {
                // The stored opacity value must parse as a float, or this throws
                // NumberFormatException.
                float withborder = Float.parseFloat(borderwidth);
            }
            int Corner = 8;
            // Both buttons get rounded backgrounds with an 8-pixel corner; the customize button's
            // drawable is built directly, the next button's through ButtonReleaseStyler, which
            // also receives the opacity value.
            buttoncustomize.setBackground(DrawableFactory.createDrawable(getActivity(), backgroundColor, bordercolor, 8));
            ButtonReleaseStyler.apply(borderwidth, getActivity(), backgroundColor, bordercolor, Corner, buttonpatties);
            if (borderwidth != null) {
                if (!borderwidth.equalsIgnoreCase("")) {
                } else {
                }
            }
        }
        buttoncustomize.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the event unconsumed, so the click listener still runs after
            // the restyle. A press shows the highlight drawable, and a release or cancel restores
            // the normal one; with no background colour set, nothing is restyled.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (backgroundColor.equalsIgnoreCase("")) return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!borderwidth.equalsIgnoreCase("")) {
                        float withborder = Float.parseFloat(borderwidth);
                    }
                    int Corner = 8;
                    buttoncustomize.setBackground(DrawableFactory.createPressedDrawable(getActivity(), backgroundColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        buttoncustomize.setTextColor(Color.parseColor(buttonTextColor));
                    if (!borderwidth.equalsIgnoreCase("")) {
                        float withborder = Float.parseFloat(borderwidth);
                    }
                    int Corner = 8;
                    buttoncustomize.setBackground(DrawableFactory.createDrawable(getActivity(), backgroundColor, bordercolor, 8));
                }
                return false;
            }
        });
        buttonpatties.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (backgroundColor.equalsIgnoreCase("")) return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!borderwidth.equalsIgnoreCase("")) {
                        float withborder = Float.parseFloat(borderwidth);
                    }
                    int Corner = 8;
                    buttonpatties.setBackground(DrawableFactory.createPressedDrawable(getActivity(), backgroundColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        buttonpatties.setTextColor(Color.parseColor(buttonTextColor));
                    if (!borderwidth.equalsIgnoreCase("")) {
                        float withborder = Float.parseFloat(borderwidth);
                    }
                    int Corner = 8;
                    buttonpatties.setBackground(DrawableFactory.createDrawable(getActivity(), backgroundColor, bordercolor, 8));
                }
                return false;
            }
        });
        try {
            // Reads the stored options reply; when the key is absent the empty default makes the
            // JSONObject constructor throw JSONException, and the catch at the end skips the rest
            // of the setup, including the review rows.
            SharedPreferences preferences = getActivity().getSharedPreferences("ItemOptionsListByMenuItemId", Context.MODE_PRIVATE);
            String json = preferences.getString("ItemOptionsListByMenuItemIdresponse", "");
            JSONObject obj1 = new JSONObject(json);
            // Option-screen mode: the list shows the choices of screen argInt.
            if (!TextUtils.isEmpty(argInt) && !argInt.equalsIgnoreCase("Review")) {
                if (optionRows.size() != 0) {
                    Addtobag.setVisibility(View.GONE);
                    PattiesorCustomize.setVisibility(View.VISIBLE);
                    buttonpatties.setVisibility(View.VISIBLE);
                    for (int i = 0; i < optionRows.size(); i++) {
                        // Labels the buttons from this screen's row: an Alternate of "None" hides
                        // customize but keeps its space (INVISIBLE), and a Next of "Add to cart"
                        // is shown as "Add to Bag".
                        if (optionRows.get(i).get("OptionId").equalsIgnoreCase(argInt)) {
                            if (optionRows.get(i).get("Alternate").equalsIgnoreCase("None")) {
                                buttoncustomize.setVisibility(View.INVISIBLE);
                            } else {
                                buttoncustomize.setVisibility(View.VISIBLE);
                                buttoncustomize.setText(optionRows.get(i).get("Alternate"));
                            }
                            String PattiesText = optionRows.get(i).get("Next");
                            if (optionRows.get(i).get("Next").equalsIgnoreCase("Add to cart")) {
                                PattiesText = "Add to Bag";
                                buttonpatties.setText(PattiesText);
                            } else buttonpatties.setText(optionRows.get(i).get("Next"));
                            break;
                        }
                    }
                }
                // With exactly one child screen only itemName is set and the id list holds just
                // this screen; with several, each child id is added and the first six are also
                // stored by position. Example: children A, B, C give itemName A, itemPrice B,
                // itemDescription C.
                ArrayList<String> screenIds = new ArrayList<>();
                screenIds.add(argInt);
                if (childScreensMap != null) {
                    ArrayList<HashMap<String, String>> data1 = childScreensMap.get(argInt);
                    if (data1 != null && data1.size() != 0) {
                        if (data1.size() == 1) {
                            itemName = data1.get(0).get("OptionId");
                        } else {
                            for (int i = 0; i < data1.size(); i++) {
                                screenIds.add(data1.get(i).get("OptionId"));
                                if (i == 0) {
                                    itemName = data1.get(0).get("OptionId");
                                } else if (i == 1) {
                                    itemPrice = data1.get(1).get("OptionId");
                                } else if (i == 2) {
                                    itemDescription = data1.get(2).get("OptionId");
                                } else if (i == 3) {
                                    fourthOptionId = data1.get(3).get("OptionId");
                                } else if (i == 4) {
                                    fifthOptionId = data1.get(4).get("OptionId");
                                } else if (i == 5) {
                                    itemCategory = data1.get(5).get("OptionId");
                                }
                            }
                        }
                    }
                }
                // loadOptions hides the progress indicator when it finishes building the list.
                AppController.showProgress(getActivity());
                loadOptions(obj1, argInt);
            } else {
                PattiesorCustomize.setVisibility(View.GONE);
                Addtobag.setVisibility(View.GONE);
                // The review screen lists the item (and its add-ons) in its own rows.
                cartItems = new ArrayList<>();
                // One list is shared by every row added to choiceValues
                ArrayList<String> cartList = new ArrayList<>();
                ArrayList<String> checkcartlist = new ArrayList<String>();
                HashMap<String, String> OrderasMap;
                ArrayList<FormItem> addonorderastList = new ArrayList<>();
                choiceValues = new ArrayList<>();
                ArrayList<FormItem> orderastList;
                // Each item line reads "ItemName,MenuId,Price0,quantity,Item,CategoryId".
                for (int i = 0; i < extraOptionMaps.size(); i++) {
                    cartList.add(extraOptionMaps.get(i).get("ItemName") + "," + extraOptionMaps.get(i).get("MenuId") + "," + extraOptionMaps.get(i).get("Price0") + "," + itemQuantity + ",Item" + "," + extraOptionMaps.get(i).get("CategoryId"));
                    choiceValues.add(cartList);
                }
                orderastList = new ArrayList<FormItem>();
                // Review total = base Price0 + each level-"0" add-on not marked selected + the
                // kept variation; those add-ons are also collected for display. Example: base 5.00
                // and add-ons at 1.00 and 0.50 give 6.5, and a kept 2.00 variation makes 8.5.
                Double optionTotal = 0.0, defaultTotal = 0.0;
                if (extraOptionMaps.size() != 0) {
                    Double EachItemPrice = Double.parseDouble(extraOptionMaps.get(0).get("Price0")) + optionTotal;
                    defaultTotal = defaultTotal + EachItemPrice;
                }
                for (int i = 0; i < addOns.size(); i++) {
                    if (addOns.get(i).level.equalsIgnoreCase("0")) {
                        if (addOns.get(i).selected) {
                        } else {
                            Double eachprice = Double.parseDouble(addOns.get(i).kind);
                            defaultTotal = defaultTotal + eachprice;
                            orderastList.add(addOns.get(i));
                        }
                    }
                }
                defaultTotal += keptVariationPrice(); // and an edited line's kept variation
                HashMap<String, ArrayList<FormItem>> AddonsMap = new HashMap<>();
                String payment = "";
                // With add-ons, the item row names the first add-on's heading as its party, and
                // AddonsMap maps that heading to the add-on list so the adapter can show them with
                // the item.
                if (extraOptionMaps.size() != 0 && orderastList.size() != 0) {
                    OrderasMap = new HashMap<>();
                    payment = extraOptionMaps.get(0).get("Price0");
                    OrderasMap.put("ItemName", extraOptionMaps.get(0).get("ItemName"));
                    OrderasMap.put("Notify", "true");
                    OrderasMap.put("ItemNamePrice", payment);
                    OrderasMap.put("ItemParty", orderastList.get(0).heading);
                    OrderasMap.put("ItemPrice", "");
                    OrderasMap.put("ItemQuantity", itemQuantity);
                    cartItems.add(OrderasMap);
                    AddonsMap.put(orderastList.get(0).heading, orderastList);
                    payment = "";
                } else {
                    OrderasMap = new HashMap<>();
                    // Needs at least one item row: get(0) on an empty list throws, and the catch
                    // below skips the adapter setup.
                    payment = extraOptionMaps.get(0).get("Price0");
                    OrderasMap.put("ItemName", extraOptionMaps.get(0).get("ItemName"));
                    OrderasMap.put("Notify", "true");
                    OrderasMap.put("ItemNamePrice", payment);
                    OrderasMap.put("ItemParty", "");
                    OrderasMap.put("ItemPrice", "");
                    OrderasMap.put("ItemQuantity", itemQuantity);
                    cartItems.add(OrderasMap);
                }
                // the item's row shows its price with the kept variation, as its cart row does: the rows add up to the total
                cartItems.get(0).put("ItemNamePrice", String.valueOf(Double.parseDouble(extraOptionMaps.get(0).get("Price0")) + keptVariationPrice()));
                // The review list has a single item row here, so that row gets the total in
                // ItemPrice.
                for (int j = 0; j < cartItems.size(); j++) {
                    if (j == cartItems.size() - 1) {
                        cartItems.get(j).put("ItemPrice", String.valueOf(defaultTotal));
                    } else {
                        cartItems.get(j).put("ItemPrice", "");
                    }
                }
                // Stored in the static field so that later option screens can append their rows to
                // this same adapter.
                adapter = new OrderUsersAdapter(getActivity(), cartItems, alertTitle, bodyTextColor, AddonsMap);
                listView.setAdapter(adapter);


                ((MenuListsOptionsActivity) getActivity()).listener = new MenuListsOptionsActivity.ChangeListener() {
                    @Override
                    public void onChange(String quantity) {
                        for (int i = 0; i < cartItems.size(); i++) {
                            cartItems.get(i).put("ItemQuantity", quantity);
                        }
                        adapter.notifyDataSetChanged();
                    }
                };

                // Measures every row; the results are not used
                getActivity().getWindowManager().getDefaultDisplay().getSize(new Point());
                for (int i = 0; i < listView.getCount(); i++) {
                    View listItem = listView.getAdapter().getView(i, null, listView);
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    listItem.getMeasuredHeight();
                }
                listView.getDividerHeight();
                listView.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /** The price of the variation an edited line keeps (picked on the item screen), 0 without one. */
    private double keptVariationPrice() {
        // The host must be MenuListsOptionsActivity, or the cast throws; the kept price is a
        // string such as "1.25", parsed to 1.25.
        ItemVariation kept = ((MenuListsOptionsActivity) getActivity()).variationsByItem.get(menuId);
        return kept == null ? 0 : Double.parseDouble(kept.getPrice());
    }

    /**
     * Shows the choices of the option screenId from the stored ItemOptionsListByMenuItemId reply:
     * one row per choice, checked rows standing in options (the choices picked on this screen).
     * An option that needs a pick (a minimum, or a single-choice option) is required.
     */
    public void loadOptions(JSONObject reply, String screenId) throws JSONException {
        // Every pick list is replaced, so picks from a previously loaded screen are dropped.
        options = new ArrayList<>();
        optionGroups = new ArrayList<>();
        orderOptions = new ArrayList<>();
        childOptionMaps = new ArrayList<>();
        selectedOptionIds = new ArrayList<>();
        requiredOptionIds = new ArrayList<>();
        final ArrayList<FormItem> rows = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        boolean single = false;
        // getJSONArray throws JSONException when the reply has no such array; the caller's catch
        // handles it.
        JSONArray list = reply.getJSONArray("ItemOptionsListByMenuItemId");
        for (int i = 0; i < list.length(); i++) {
            JSONObject option = list.getJSONObject(i);
            // Only entries for this screen are used; when several match, the last one's selection
            // kind sets the list's choice mode.
            if (!option.optString("OptionId").equalsIgnoreCase(screenId)) {
                continue;
            }
            String selection = option.optString("MultipleSelections");
            String minSize = option.optString("MinSize", "0");
            // Any selection kind other than "CheckBoxes" (a dropdown, say) gives a single-choice
            // list.
            single = !selection.equalsIgnoreCase("CheckBoxes");
            // Example: CheckBoxes with MinSize "0" is optional, CheckBoxes with MinSize "2" is
            // required, and a dropdown is always required.
            if (single || !(minSize.equals("0") || minSize.isEmpty())) {
                requiredOptionIds.add(screenId);
            }
            JSONArray choices = option.optJSONArray("Choices");
            // An entry without a Choices array adds no rows.
            for (int j = 0; choices != null && j < choices.length(); j++) {
                JSONObject choice = choices.getJSONObject(j);
                FormItem row = new FormItem();
                row.title = option.optString("OptionName");
                row.heading = screenId;
                row.tag = selection;
                // hint, summary, value and modifier are the fields the next button's minimum and
                // quantity checks read.
                row.hint = minSize;
                row.summary = option.optString("OptionQuantity", "0");
                row.value = option.optString("ChoicesQuantity", "false");
                row.modifier = "1";
                row.rank = choice.optString("ChoiceId");
                row.subtext = choice.optString("ChoiceName");
                row.kind = choice.optString("Price", "0");
                row.level = "1";
                // selected marks a choice with sub-choices (the cart and the order look those up); these have none.
                row.selected = false;
                // The cart line of a choice, counted once (no quantity), and its note, in the shape
                // the cart and the order read them: name, choice, price, choices-quantity flag, option; option
                // name, option, choice.
                row.caption = "false";
                row.choiceFive = "1";
                // Commas inside names become spaces so that the comma-separated line keeps five
                // fields. Example: choice "Salt, Pepper", id 7, price 0.5, flag false, screen 12
                // gives "Salt  Pepper,7,0.5,false,12".
                row.priceText = row.subtext.replaceAll(",", " ") + "," + row.rank + "," + row.kind + "," + row.value + "," + screenId;
                row.subCode = row.title.replaceAll(",", " ") + "," + screenId + "," + row.rank;
                // The review screen lists a picked choice (notes "true") by its name (code).
                row.notes = "true";
                row.code = row.subtext;
                rows.add(row);
                // The price is shown only when it is not zero; it must parse as a number unless it
                // is exactly "0". Example: "Cheese" at "0.50" reads "Cheese  $0.50", and at "0.00"
                // just "Cheese".
                labels.add(row.subtext + ("0".equals(row.kind) || Double.parseDouble(row.kind) == 0 ? "" : "  $" + row.kind));
            }
        }
        // Rows and labels are added together, so a list position indexes the matching row in rows.
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each click rebuilds options from the list's checked positions, so options
                // matches the checked state after the latest click.
                options.clear();
                for (int k = 0; k < rows.size(); k++) {
                    if (listView.isItemChecked(k)) {
                        options.add(rows.get(k));
                    }
                }
            }
        });
        // Pairs with the showProgress call made before loadOptions.
        AppController.hideProgress();
    }
}
