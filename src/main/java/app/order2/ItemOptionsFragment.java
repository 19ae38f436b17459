package app.order2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import app.model.CartLine;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.OptionItemAdapter;
import app.model.OrderOption;
import app.order.CartStore;
import app.order.OrderUsersAdapter;
import app.order.TextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for choosing a menu item's options. It reads its inputs from the argument bundle, and in
 * "Order" mode it also reads from the cart entry at postToEdit.
 */
public class ItemOptionsFragment extends androidx.fragment.app.Fragment {

    public String menuId;
    public String argInt,selectedQuantity;
    public String formKey;
    public int postToEdit;
    public String noUpdateLabel;
    public List<CartLine> listItems;
    public OptionItemAdapter adapter2;
    public ListView listView;
    public OptionListener optionListener;
    public String itemName="",itemPrice="",itemDescription="",fourthOptionId="",fifthOptionId="",itemCategory="";

    public ArrayList<HashMap<String, String>> childOptionMaps;
    public ArrayList<HashMap<String, String>> optionRows,extraOptionMaps,cartItems;
    public ArrayList<OrderOption> orderOptions;
    public ArrayList<FormItem> checkedOptions,options,addOns;
    public HashMap<String, ArrayList<FormItem>> checkBoxesMap,itemChoices;
    public ArrayList<OptionGroup> choiceGroups;
    public HashMap<String, ArrayList<OptionGroup>> itemOptions;
    public HashMap<String, String> itemDetails;
    public HashMap<String, ArrayList<HashMap<String, String>>> childScreensMap;
    public List<String> selectedOptionIds,requiredOptionIds;
    public static OrderUsersAdapter adapter;
    public ArrayList<ArrayList<String>> choiceValues;

    //Page Styles Variables
    public String alertTitle,bodyTextColor,backgroundColor,buttonHighlightColor,borderWidth,borderColor,buttonTextColor,buttonTextFont;

    public interface OptionListener {
        void onOptionSelected(String text);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment has no arguments, every field set here stays null. The formKey check
        // that follows then fails with a NullPointerException, so a caller must always pass
        // arguments that include "key_form".
        if (getArguments() != null) {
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
            // The reassignment throws away the empty list made on the line above. If the bundle
            // has no "SelectedChoiceslist", addOns ends up null.
            addOns = (ArrayList<FormItem>) getArguments().getSerializable("SelectedChoiceslist");
            checkedOptions = (ArrayList<FormItem>) getArguments().getSerializable("SelectedChoiceslist_2");
            childScreensMap = (HashMap<String, ArrayList<HashMap<String, String>>>) getArguments().getSerializable("Child_screens_list_map");
            optionRows = (ArrayList<HashMap<String, String>>) getArguments().getSerializable("parentlist");
            selectedQuantity = getArguments().getString("SelectedQuantity");
            checkBoxesMap = (HashMap<String, ArrayList<FormItem>>) getArguments().getSerializable("Map_CheckBoxes_list");

        }

        // The comparison ignores case, so "order" and "ORDER" also take the edit-cart path. Any
        // other value, including an empty string, takes the else branch.
        if (formKey.equalsIgnoreCase("Order")) {
            noUpdateLabel = "Update Item";
            final ArrayList<String> itemsList = new ArrayList<String>();
            ArrayList<FormItem> optionItems = new ArrayList<>();
            ArrayList<FormItem> cartChoiceItems = new ArrayList<FormItem>();
            ArrayList<FormItem> cartAddOnItems = new ArrayList<FormItem>();
            ArrayList<HashMap<String, String>> cartRows = new ArrayList<>();
            // Every CartStore lookup below uses postToEdit as the index. It must be a valid
            // position in each of those lists, or get throws IndexOutOfBoundsException. If the
            // bundle had no "postoedit", getInt returns 0, which points at the first cart entry.
            List<CartLine> cartLines=CartStore.t.get(postToEdit);
            new ArrayList<>(cartLines);
            cartAddOnItems=CartStore.E.get(postToEdit);
            new ArrayList<>(cartAddOnItems);
            // selectedOptionIds is the list taken straight from CartStore, not a copy. Adding to
            // it or removing from it changes the stored cart entry.
            selectedOptionIds=CartStore.F.get(postToEdit);
            HashMap<String, List<TextHolder>> cartMapOptions=CartStore.G.get(postToEdit);
            ArrayList<HashMap<String, String>> ChoiceList = new ArrayList<>();
            // The cart maps are copied into new HashMaps, so changes made here to itemDetails,
            // itemChoices and itemOptions do not touch the maps held in CartStore. The copies are
            // shallow, so the list values inside itemChoices and itemOptions are still shared. A
            // null entry makes the HashMap constructor throw NullPointerException.
            itemDetails=new HashMap<>(CartStore.u.get(postToEdit));
            // ChoiceList holds the same map object as itemDetails, not a second copy.
            ChoiceList.add(itemDetails);
            HashMap<String, String> CartNotes=new HashMap<>(CartStore.v.get(postToEdit));
            HashMap<String, String> CartSizes=new HashMap<>(CartStore.w.get(postToEdit));
            HashMap<String, String> CartBarCodes=new HashMap<>(CartStore.x.get(postToEdit));
            HashMap<String, String> CartItemPrice=new HashMap<>(CartStore.B.get(postToEdit));
            HashMap<String, String> CartItemNames=new HashMap<>(CartStore.y.get(postToEdit));
            HashMap<String, String> CartItemType=new HashMap<>(CartStore.z.get(postToEdit));
            itemChoices=new HashMap<>(CartStore.A.get(postToEdit));
            HashMap<String, String> CartItemRanks=new HashMap<>(CartStore.C.get(postToEdit));
            itemOptions=new HashMap<>(CartStore.D.get(postToEdit));
            final ArrayList<String> option_category = new ArrayList<String>();
            final ArrayList<String> option_name = new ArrayList<String>();
            final ArrayList<String> option_price = new ArrayList<String>();
            final ArrayList<String> option_value = new ArrayList<String>();
            final ArrayList<String> option_value0 = new ArrayList<String>();
            final ArrayList<String> option_value1 = new ArrayList<String>();

            // A get on a key the map does not have returns null, so each of these locals may be
            // null.
            final String OptionPriceAdd=itemDetails.get("Price0");
            final String ThumbnailUrl=itemDetails.get("ThumbnailURL");
            final String RecipeExist=itemDetails.get("RecipeExist");
            final String VideoLinkUrl=itemDetails.get("VideoLinkURL");
            final String RecipeCategoryId=itemDetails.get("CategoryId");
            final Object eventSource = CartStore.a;
            final String eventName = CartStore.l.get(postToEdit);
            final String eventId = CartStore.i.get(postToEdit);

        } else {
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
        // The value stored under the button opacity key is kept in borderWidth, and the next line
        // keeps the shadow colour in borderColor. The preference keys and the field names do not
        // match, so check the key, not the field name, when changing either one.
        borderWidth = sharedpreferences1.getString("PageStylesButtonOpacity","");
        borderColor = sharedpreferences1.getString("PageStylesButtonShadowColor","");
        buttonTextColor = sharedpreferences1.getString("PageStylesButtonTextColor","");
        buttonTextFont = sharedpreferences1.getString("PageStylesButtonTextFont","");
        String FloatingButtonShapeColor = sharedpreferences1.getString("PageStylesShowTitle","");
        String FloatingButtonTextColor = sharedpreferences1.getString("PageStylesTextColor","");
        String TitleBarColor = sharedpreferences1.getString("PageStylesTitleBarColor","");
        String TitleBarFont = sharedpreferences1.getString("PageStylesTitleBarFont","");

        SharedPreferences sharedpreferences2 = requireActivity().getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        String Currency=sharedpreferences2.getString("Currency","$");
        SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        String AppId = sharedpreferences.getString("AppId", "");
        String CompanyId = sharedpreferences.getString("CompanyId", "");

        SharedPreferences sharedpreferences3 = requireActivity().getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        String LocationId = sharedpreferences3.getString("locationid", "");




    }


}
