package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import app.order.TextHolder;
import order.ChildChoice;
import app.order.MenuItemResponseHandler;
import app.menu.ItemDetailsErrorListener;
import app.order.DismissDialogListener;
import app.order.CartStore;
import app.order.TextStyler;
import app.order.CartItem;
import app.order.TextViewFormatter;

import app.menu.HistoryAdapter;
import app.menu.CrossSellAdapter;

import app.model.OptionItemAdapter;
import app.model.CartLine;
import app.model.OrderOption;
import app.model.FormItem;
import app.model.OptionGroup;

import menu.ItemVariation;

import retrofit2.Call;
import retrofit2.Response;

import api.ApiClientFactory;
import api.ApiService;

import crosssell.CrossSellItem;
import catalog.MenuItemsResponse;
import catalog.MenuTypesResponse;

import records.CartRecord;
import database.OrderDatabase;
import details.ItemDetail;
import util.PriceCalculator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {
    public static ArrayList<ArrayList<String>> sharedRows = new ArrayList<>();
    public static ArrayList<ItemVariation> sharedVariations = new ArrayList<>();
    public static boolean sharedFlag = true;
    public String price;
    public String panel;
    public String orderMode;
    public String itemName;
    public TextView headerView;
    public String description;
    public TextView nameView;
    public LinearLayout detailsLayout;
    public String glutenFreeItem;
    public TextView amountView;
    public String rawItem;
    public TextView quantityView;
    public TextView descriptionView;
    public String customTax;
    public TextView shippingPriceView;
    public String fontSize;
    public TextView offerView;
    public String categoryId;
    public TableRow variationRow;
    public ArrayList<HashMap<String, String>> itemDetailsList;
    public String locationId;
    public ImageView backButton;
    public String offer;
    public ImageView cartImageView;
    public String timePeriodId;
    public ImageView popularImageView;
    public String offerDescription;
    public Button plusButton;
    public String panelId;
    public Button minusButton;
    public String popularItem;
    public String timePeriod;
    public Button addToCartButton;
    public String offerText;
    public String foreColor;
    public Button recipeButton;
    public String headerBgColor;
    public String headerTextColor;
    public Button seeVideoButton;
    public String recipeExist;
    public Button glutenFreeIcon;
    public AlertDialog errorDialog;
    public String vegetarianItem;
    public Button rawIcon;
    public String glutenFree;
    public String offerId;
    public String itemId;
    public String pageName;
    public String logoVisible;
    public String titleVisible;
    public String orderId;
    public String custName;
    public String locationName;
    public String serviceCharge;
    public String timePeriodName;
    public String paymentHandlerCode;
    public String receiptAddress;
    public String tipEnabled;
    public String itemId2;
    public String orderType;
    public String appName;
    public String companyName;
    public String addressId;
    public String userId;
    public String quantity;
    public TextView glutenFreeTextView;
    public String fulldescription;
    public String logo;
    public TextView rawFoodTextView;
    public String appId;
    public String comments;
    public String endTime;
    public String startTime;
    public String variationLabel;
    public String headerFontWeight;
    public Typeface typeface;
    public String headerFontStyle;
    public int editIndex;
    public String priceType;
    public EditText commentsEditText;
    public String headerFontSize;
    public TextView spicyTextView;
    public LinearLayout buttonOpacity;
    public String orderTotal;
    public TextView popularTextView;
    public Spinner shippingSpinner;
    public OptionItemAdapter adapter;
    public String reorder;
    public TextView itemNameView;
    public View rootView;
    public String userEmail;
    public TextView cartSizeView;
    public String selectedVariation;
    public ListView listView;
    public TextView headerTextView;
    public Typeface buttonTypeface;
    public ImageView spicyImageView;
    public String AddOnName;
    public Typeface boldTypeface;
    public ImageView glutenFreeImageView;
    public ItemVariation selectedVariation2;
    public String firstName;
    public ImageView rawFoodImageView;
    public OrderDatabase orderDatabase;
    public String lastName;
    public ImageView vegetarianIcon;
    public String buttonTextColor;
    public ImageView itemImage;
    public String buttonHighlightColor;
    public String buttonShadowColor;
    public String categoryName;
    public CartStore cart;
    public String fontWeight;
    public AlertDialog confirmDialog;
    public String bodyFontPath;
    public String buttonFontSize;
    public String buttonFontWeight;
    public String fontStyle;
    public String buttonFontStyle;
    public List<TextHolder> addOnOptions;
    public TextView glutenFreeLabel;
    public String buttonFontPath;
    public String cornerRadius;
    public List<String> sectionIds;
    public TextView rawLabel;
    public String headerFontPath;
    public String bgColor;
    public TextView taxRateTextView;
    public final Context context = this;
    public List<CartLine> cartLines = new ArrayList<>();
    public ArrayList<OptionGroup> cartItems2 = new ArrayList<>();
    public ArrayList<FormItem> optionItems = new ArrayList<>();
    public ArrayList<OrderOption> categoryGroups = new ArrayList<>();
    public ArrayList<HashMap<String, String>> itemRows = new ArrayList<>();
    public HashMap<String, OptionGroup> cartItemsById = new HashMap<>();
    public ArrayList<String> itemNames = new ArrayList<>();
    public ArrayList<String> endTimeCartList = new ArrayList<>();
    public ArrayList<String> itemQuantities = new ArrayList<>();
    public ArrayList<String> itemIds = new ArrayList<>();
    public ArrayList<String> itemNotes = new ArrayList<>();
    public ArrayList<String> endTimeCart = new ArrayList<>();
    public ArrayList<HashMap<String, String>> choiceRows = new ArrayList<>();
    public HashMap<String, List<TextHolder>> itemsByCategory = new HashMap<>();
    public double basePrice2;
    public double perUnitPrice;
    public List<String> allCategoryNames;
    public List<String> optionNameList;
    public HashMap<String, String> itemSelections;
    public HashMap<String, ArrayList<FormItem>> choiceOptionsMap;
    public HashMap<String, ArrayList<HashMap<String, String>>> choiceRowsByKey;
    public HashMap<String, ArrayList<OrderOption>> choiceGroupsByName;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> grandparentChoicesNew;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> itemDetailsBySection;
    public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNew;
    public HashMap<String, String> customValues;
    public HashMap<String, ArrayList<TextHolder>> addOnGroupsByKey;
    public HashMap<String, ItemVariation> cartItemsMap;
    public HashMap<String, ArrayList<CartItem>> choiceGroupsByKey;
    public HashMap<String, ArrayList<ChildChoice>> choicesItemsMap;
    public ArrayList<HashMap<String, String>> pendingRows;
    public double tipAmount;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> addOnGroups;
    public ArrayList<HashMap<String, ItemVariation>> variationSelections;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> choiceGroups;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> choiceItems;
    public ArrayList<HashMap<String, String>> optionsChoicesString;
    public ArrayList<HashMap<String, List<TextHolder>>> optionsChoices;
    public ArrayList<List<TextHolder>> itemLists;
    public ArrayList<List<String>> itemIds2;
    public ArrayList<List<String>> selectedOptionIdsList;
    public String basePrice;
    public ArrayList<CartRecord> cartItemRecords;
    public List<CrossSellItem> pendingItems;
    public List<String> categoryNames;
    public ArrayList<CartRecord> extraModifiers;
    public double itemTotal;
    public ArrayList<com.google.android.material.datepicker.c_2> dateOptions;
    public ItemDetail itemDetail;

    /**
     * Shows a cancellable prompt asking the user to add items, with a single OK button handled by
     * DismissDialogListener. Text sizes and colors are applied after show(), because the message
     * view and button exist only once the dialog is shown.
     */
    public static void showAddItemsDialog(FoodOrderingCategeryItemDetails foodOrderingCategeryItemDetails) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(foodOrderingCategeryItemDetails);
        alertDialog.setMessage("Please add items to your order");
        alertDialog.setPositiveButton("OK", new DismissDialogListener(foodOrderingCategeryItemDetails));
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(true);
        alert.show();
        TextView myMsg = (TextView) alert.findViewById(android.R.id.message);
        Button alertTextView = alert.getButton(AlertDialog.BUTTON_POSITIVE);
        // Dimension values come back in pixels; dividing by density turns them into the dp-like
        // sizes that setTextSize expects by default.
        int fontSize = (int) (foodOrderingCategeryItemDetails.getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / foodOrderingCategeryItemDetails.getResources().getDisplayMetrics().density);
        alertTextView.setTextSize(fontSize);
        int messageSize = (int) (foodOrderingCategeryItemDetails.getResources().getDimension(R.dimen.alertdialog_message_text_size) / foodOrderingCategeryItemDetails.getResources().getDisplayMetrics().density);
        TextStyler.applyStyle(myMsg, messageSize, alertTextView, Color.BLACK, Color.BLACK);
        // fontStyle is read from the activity, so it must be set before this dialog is shown to
        // take effect.
        if (foodOrderingCategeryItemDetails.fontStyle != null && !foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("")) {
            String fontPath = null;
            if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Arial")) {
                fontPath = "fonts/arial.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Courier New")) {
                fontPath = "fonts/courier new.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Georgia")) {
                fontPath = "fonts/georgia regular.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Times New Roman")) {
                fontPath = "fonts/times new roman regular.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                fontPath = "fonts/Trebuchet MS.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Verdana")) {
                fontPath = "fonts/verdana regular.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Cambria")) {
                fontPath = "fonts/cambria.ttf";
            } else if (foodOrderingCategeryItemDetails.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                fontPath = "fonts/franklin gothic book.ttf";
            }
            // A font style not in the list leaves fontPath null, and createFromAsset is then
            // called with a null path.
            Typeface tf = Typeface.createFromAsset(foodOrderingCategeryItemDetails.getAssets(),
                    fontPath);
            alertTextView.setTypeface(tf);
            myMsg.setTypeface(tf);
        }
    }

    @Override
    public void loadMenuItemDetails(List<CrossSellItem> crossSellItems, int position) {
        // Only the first cross-sell entry's id is requested, whatever position was tapped; an
        // empty list throws here, outside the try block.
        final String itemId = crossSellItems.get(0).id;

        try {
            String url = getString(R.string.production_url) + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("Id", String.valueOf(itemId));
            Request jsonRequest = new JsonObjectRequest(1, url, jsonParam, new MenuItemResponseHandler(this, itemId), new ItemDetailsErrorListener(this));
            // RetrySettings(0, 1, 1.0F) is passed so that a failed details request is not simply
            // repeated; errors go to ItemDetailsErrorListener.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void recalculateTotal() {
        Double total = 0.0;
        for (int i = 0; i < cartItems2.size(); i++) {
            total = total + Double.valueOf(cartItems2.get(i).price);
        }
        for (int i = 0; i < itemDetailsList.size(); i++) {
            // Only detail rows whose MenuId matches itemId2, ignoring case, add their Price0 to
            // the total.
            if (itemDetailsList.get(i).get("MenuId").equalsIgnoreCase(itemId2)) {
                total = total + Double.valueOf(itemDetailsList.get(i).get("Price0"));
            }
        }
        // basePrice holds the chosen variation price, or "0.00" for the placeholder; a null or
        // non-numeric value throws here and leaves the displayed amount unchanged.
        Double totalOptions = Double.parseDouble(basePrice);
        total = total + totalOptions;
        for (int i = 0; i < optionItems.size(); i++) {
            Double optionPrice_details = Double.valueOf(optionItems.get(i).kind);
            // Each option adds its price once when both flags are "false", times choiceFive when
            // caption is "true", and times modifier when value is "true"; with both flags "true"
            // it is added twice. Example: price 0.50, caption "true", choiceFive 3 adds 1.50.
            if (optionItems.get(i).caption.equalsIgnoreCase("false") && optionItems.get(i).value.equalsIgnoreCase("false")) {
                Double m1 = 1.0;
                double m2 = optionPrice_details;
                total = total + (m1 * m2);
            }
            if (optionItems.get(i).caption.equalsIgnoreCase("true")) {
                Double m1 = Double.valueOf(optionItems.get(i).choiceFive);
                double m2 = optionPrice_details;
                total = total + (m1 * m2);
            }
            if (optionItems.get(i).value.equalsIgnoreCase("true")) {
                Double m1 = Double.valueOf(optionItems.get(i).modifier);
                double m2 = optionPrice_details;
                total = total + (m1 * m2);
            }
        }
        for (int j = 0; j < categoryGroups.size(); j++) {
            total = PriceCalculator.add(Double.valueOf(categoryGroups.get(j).price), total);
        }
        basePrice2 = total;
        // The quantity shown on screen must parse as an integer; blank or non-numeric text throws
        // here after basePrice2 is already updated.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        // Any price type other than "Fixed" is scaled by the rate shown in taxRateTextView
        if (!TextUtils.isEmpty(priceType)) {
            if (!priceType.equalsIgnoreCase("Fixed")) {
                // For any price type other than "Fixed", the displayed amount is rate × unit price
                // × quantity and perUnitPrice keeps the unscaled product; for "Fixed" or an empty
                // type, perUnitPrice is left at its earlier value. Example: rate 1.5, unit 4.00,
                // quantity 2 gives 12.00 shown and perUnitPrice 8.00.
                tipAmount = (Double.parseDouble(taxRateTextView.getText().toString()) * Double.valueOf(basePrice2) * quantity);
                perUnitPrice = (Double.valueOf(basePrice2) * quantity);
            } else {
                tipAmount = (quantity * Double.valueOf(basePrice2));
            }
        } else {
            tipAmount = (quantity * Double.valueOf(basePrice2));
        }
        TextViewFormatter.appendFormattedText("%.02f", new Object[]{tipAmount}, new StringBuilder("$"), amountView);
    }

    public final void loadMenuOptions() {
        // The all-zero id is passed as the category argument together with itemId2 for the lookup.
        String itemsCategoryId = "00000000-0000-0000-0000-000000000000";
        //create api call
        Call<MenuTypesResponse> call = ApiClientFactory.getInstance()
                .create(ApiService.class)
                .getMenuTypes(itemsCategoryId, itemId2, "YOUR_API_KEY");

        //execute api call
        Response<MenuTypesResponse> response = null;
        try {
            // execute() runs synchronously on the calling thread, so this method must not run on
            // the main thread.
            response = call.execute();
            if (response.isSuccessful() && response.body.getMenuTypes() != null && response.body.getMenuTypes().size() != 0) {

                for (int i = 0; i < response.body.getMenuTypes().size(); i++) {

                    if (response.body.getMenuTypes().get(i).getEnabled().equalsIgnoreCase("true") && response.body.getMenuTypes().get(i).getTypeId() != null) {

                        // Only enabled menu types with type id "2" or "3" trigger the item fetch;
                        // the same getMenuItems call repeats for every matching type, so duplicate
                        // items can be added to pendingItems.
                        if (response.body.getMenuTypes().get(i).getTypeId().equalsIgnoreCase("2") || response.body.getMenuTypes().get(i).getTypeId().equalsIgnoreCase("3")) {

                            //create api call
                            Call<MenuItemsResponse> call2 = ApiClientFactory.getInstance()
                                    .create(ApiService.class)
                                    .getMenuItems(itemId2, "YOUR_API_KEY");
                            try {
                                //execute api call
                                Response<MenuItemsResponse> response2 = call2.execute();
                                if (response2.isSuccessful() && response2.body.getItems() != null && response2.body.getItems().size() != 0) {
                                    // The category name is recorded only when the item call
                                    // returns at least one item; a failed inner call is caught so
                                    // the remaining menu types are still checked.
                                    categoryNames.add(categoryName);

                                    for (int j = 0; j < response2.body.getItems().size(); j++) {
                                        CrossSellItem item = new CrossSellItem();
                                        item.title = response2.body.getItems().get(j).getTitle();
                                        item.id = response2.body.getItems().get(j).getId();
                                        item.price = response2.body.getItems().get(j).getPrice();
                                        item.image = response2.body.getItems().get(j).getImage();
                                        pendingItems.add(item);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void populateVariations(JSONObject menuDetails) {
        try {
            // sharedVariations is static, so it is cleared first to keep variations from a
            // previously shown item out of this spinner.
            sharedVariations.clear();
            // Placeholder entry shown first in the spinner
            ItemVariation defaultVariation = new ItemVariation();
            defaultVariation.id = "0";
            defaultVariation.itemId = "0";
            defaultVariation.name = "Select Variation";
            defaultVariation.price = "0";
            // The placeholder sits at index 0, so spinner positions line up with sharedVariations
            // indexes and real variations start at 1.
            sharedVariations.add(0, defaultVariation);
            JSONArray jsonArray = menuDetails.getJSONArray("itemVariationList");
            // An empty variation list also drops the placeholder, so the size check below hides
            // the spinner rather than showing a lone "Select Variation" entry.
            if (jsonArray.length() == 0) {
                sharedVariations.clear();
            } else {
                for (int l = 0; l < jsonArray.length(); l++) {
                    ItemVariation ietemVariation = new ItemVariation();
                    JSONObject jsn2 = jsonArray.getJSONObject(l);
                    ietemVariation.id = jsn2.getString("Id");
                    ietemVariation.itemId = jsn2.getString("ItemId");
                    ietemVariation.name = jsn2.getString("Name");
                    DecimalFormat df = new DecimalFormat("#.##");
                    // Prices are shortened to at most two decimals with no trailing zeros, for
                    // example "4.50" becomes "4.5" and "3.00" becomes "3"; the result is stored as
                    // text and parsed again when selected.
                    ietemVariation.price = df.format(Double.parseDouble(jsn2.getString("Price")));
                    sharedVariations.add(ietemVariation);
                }
            }
            if (sharedVariations.size() == 0) {
                shippingSpinner.setVisibility(View.GONE);
                rootView.setVisibility(View.GONE);
            } else {
                shippingSpinner.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.VISIBLE);
                // Size 2 means the placeholder plus exactly one real variation, so that single
                // variation is preselected at index 1 instead of leaving "Select Variation"
                // showing.
                if (sharedVariations.size() == 2) {
                    HistoryAdapter variationAdapter = new HistoryAdapter(this, sharedVariations);
                    shippingSpinner.setAdapter(variationAdapter);
                    shippingSpinner.setSelection(1);
                } else {
                    HistoryAdapter variationAdapter = new HistoryAdapter(this, sharedVariations);
                    shippingSpinner.setAdapter(variationAdapter);
                }
                // When editing an existing cart entry, the spinner is moved to the variation
                // stored for itemId2; this assumes the map holds an entry for itemId2 whenever it
                // is non-empty, otherwise item.id throws and the listener below is never attached.
                if (cartItemsMap.size() != 0) {
                    ItemVariation item = cartItemsMap.get(itemId2);
                    for (int j = 0; j < sharedVariations.size(); j++) {
                        if (item.id.equalsIgnoreCase(sharedVariations.get(j).id)) {
                            shippingSpinner.setSelection(j);
                        }
                    }
                }
                shippingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ItemVariation obj = sharedVariations.get(position);
                        selectedVariation = obj.name;
                        // Choosing the placeholder resets the variation part of the price to zero
                        // but leaves selectedVariation2 and AddOnName from any earlier real
                        // choice.
                        if (selectedVariation.equalsIgnoreCase("Select Variation")) {
                            selectedVariation = obj.name;
                            basePrice = "0.00";
                        } else {
                            selectedVariation2 = sharedVariations.get(position);
                            selectedVariation = obj.name;
                            basePrice = obj.price;
                            AddOnName = obj.id;
                        }
                        // Every selection, including the one fired when the adapter is first set,
                        // recomputes the total, so basePrice must be assigned before
                        // recalculateTotal parses it.
                        recalculateTotal();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
