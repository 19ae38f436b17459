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

import app.menu.VariationSpinnerAdapter;
import app.menu.CrossSellAdapter;

import app.model.CartLine;
import app.model.OrderOption;
import app.model.FormItem;
import app.model.OptionGroup;
import app.model.WeightOption;

import menu.ItemVariation;

import retrofit2.Call;
import retrofit2.Response;

import api.ApiClientFactory;
import api.ApiService;

import crosssell.CrossSellItem;
import catalog.MenuItemsResponse;
import catalog.MenuTypesResponse;

import database.OrderDatabase;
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

import alerts.AlertHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ItemViewFactory;
import app.model.MenuSection;
import app.model.OptionListAdapter;
import app.order.ButtonAnimations;
import app.order.ButtonTouchEffect;
import app.order.ColorFilterHelper;
import app.order.CrossSellCloseListener;
import app.order.DecimalFormats;
import app.order.DeliveryFeeParser;
import app.order.EditTextHelper;
import app.order.ItemAltPriceCalc;
import app.order.OrderSession;
import app.order.PriceFormatter;
import app.order.TextAppender;
import app.order.TextNumberParser;
import app.order.TextSubstringSaver;
import app.order.TextViewUtils;
import app.order.ViewTextHelper;
import app.order.WindowTint;
import app.promo.Promotion;
import caltaDex.BusinessApp.utills.Internet_Service;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import dialogs.DialogHelper;
import drawables.DrawableFactory;
import helpers.MenuOption;
import html.HtmlBuilder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import labels.LabelValueBinder;
import markup.HtmlAppender;
import model.OfferResponseData;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;
import options.ChildChoiceSpinnerAdapter;
import options.ChoiceSpinnerAdapter;
import options.OptionData;
import options.OptionNode;
import options.QuantitySpinnerAdapter;
import options.SelectedChildChoice;
import options.SelectedChoice;
import order.OfferClickListener;
import order.ParentChoice;
import org.json.JSONException;
import retrofit2.Callback;
import strings.MessageBuilder;
import util.TextChecks;

public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {
    public static ArrayList<ArrayList<String>> sharedRows = new ArrayList<>();
    public static ArrayList<ItemVariation> variationGroups = new ArrayList<>();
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
    public AlertDialog errorDialog;
    public String vegetarianItem;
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
    public String orderTotal;
    public TextView popularTextView;
    public Spinner shippingSpinner;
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
    public String addOnName;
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
    public double perUnitPrice;
    public List<String> itemIds2;
    public List<String> optionNameList;
    public HashMap<String, String> itemSelections;
    public HashMap<String, ArrayList<FormItem>> choiceOptionsMap;
    public HashMap<String, ArrayList<HashMap<String, String>>> choiceRowsByKey;
    public HashMap<String, ArrayList<OrderOption>> choiceGroupsByName;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> grandparentChoicesNewList;
    public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parentChoicesNewList;
    public ArrayList<HashMap<String, ArrayList<OrderOption>>> childChoicesNewList;
    public HashMap<String, String> customValues;
    public HashMap<String, ArrayList<TextHolder>> addOnGroupsByKey;
    public HashMap<String, ItemVariation> cartItemsMap;
    public HashMap<String, ArrayList<CartItem>> choiceGroupsByKey;
    public HashMap<String, ArrayList<ChildChoice>> choicesItemsMap;
    public ArrayList<HashMap<String, String>> selectedItemsList;
    public double tipAmount;
    public ArrayList<HashMap<String, ArrayList<TextHolder>>> grandparentChoicesList;
    public ArrayList<HashMap<String, ItemVariation>> itemVariationsList;
    public ArrayList<HashMap<String, ArrayList<CartItem>>> choiceGroups;
    public ArrayList<HashMap<String, ArrayList<ChildChoice>>> childChoicesList;
    public ArrayList<HashMap<String, String>> optionChoiceStringsList;
    public ArrayList<HashMap<String, List<TextHolder>>> optionChoicesList;
    public ArrayList<List<TextHolder>> selectedChoicesList;
    public ArrayList<List<String>> selectedChoiceIdsList;
    public ArrayList<List<String>> selectedOptionIdsList;
    public String variationPrice;
    public List<CrossSellItem> crossSellItems;
    public List<String> categoryNames;
    public double discountAmount;
    public ArrayList<WeightOption> dateOptions;
    public String menuTitle;
    public List<CartLine> categories = new ArrayList<>();
    public List<CrossSellItem> pendingItems;
    public ImageView rawIcon;
    public EditText quantityInput;

    public TableRow optionsTextRow;
    public String timeValue, textTypeFace;
    public String viewOnly;
    public String showTitle;
    public LinearLayout perUnitQuantityLayout;
    public TextView optionsTextView;
    public String formattedPrice;
    public String employeeUserId;
    public String employeeEmail;
    public String perQuantity;
    public String employeeName;
    public String employeeAddressId;
    public Button unitQtyMinusButton;
    public String companyId;
    public Button unitQtyPlusButton;
    public String spicyItem;
    public String vegetarian;
    public String bogoEdit;
    public String currency;
    public String buttonOpacity;
    public String startTime1;
    public EditText instructionsInput;
    public TextView popularLabel;
    public LinearLayout orientationLayout;
    public TextView spicyLabel;
    public TextView vegetarianLabel;
    public View itemDivider;
    public String tabColor;
    public Typeface headerTypeface;
    public ImageView popularIcon;
    public ImageView spicyIcon;
    public ImageView glutenFreeIcon;
    public String thumbnailUrl;
    public List<String> selectedChoiceIds;
    public TextView perUnitQuantityText;
    public String videoLinkUrl;
    public TextView unitQuantityView;
    public List<MenuOption> menuOptions = new ArrayList<>();
    public ArrayList<OptionGroup> optionGroups = new ArrayList<>();
    public HashMap<String, OptionGroup> optionGroupsById = new HashMap<>();
    public ArrayList<String> itemPids = new ArrayList<>();
    public ArrayList<String> itemPrices = new ArrayList<>();
    public ArrayList<String> itemDescriptions = new ArrayList<>();
    public ArrayList<String> timePeriodIds = new ArrayList<>();
    public ArrayList<HashMap<String, String>> pricedOptions = new ArrayList<>();
    public HashMap<String, List<TextHolder>> optionChoices = new HashMap<>();
    public double basePrice;
    public List<String> requiredOptionIds = new ArrayList<>();
    public List<String> selectedOptionIds;
    public HashMap<String, String> optionChoiceStrings;
    public HashMap<String, ArrayList<FormItem>> grandparentChoicesNew;
    public HashMap<String, ArrayList<HashMap<String, String>>> parentChoicesNew;
    public HashMap<String, ArrayList<OrderOption>> childChoicesNew;
    public HashMap<String, String> itemDetails;
    public HashMap<String, ArrayList<TextHolder>> grandparentChoices;
    public HashMap<String, ItemVariation> itemVariationsById;
    public HashMap<String, ArrayList<ParentChoice>> parentChoices;
    public HashMap<String, ArrayList<ChildChoice>> childChoices;
    public ArrayList<HashMap<String, ArrayList<ParentChoice>>> parentChoicesList;
    public double customPrice;
	public ArrayList<CartItem> cartItemRecords;
	public String businessId;
	public String specialNotes;
    public EditText noteInput;
    public TextView countView;
    public ArrayList<FormItem> formItems = new ArrayList<>();
    public String itemDescription;

    public String labelB;
    public String discountText;
    public static boolean touchEnabled = true;
    public AlertDialog alertDialog;
    public String fontPath;
    public String skipCrossSell;
    public String headerTitle;
    public TextView priceView;
    public View layoutView;
    public ImageView img;
    public List<TextHolder> textHolders;
    public ArrayList<FormItem> proteinlist = new ArrayList<FormItem>();

    public ArrayList <String> itemNameList = new ArrayList <String>();
    public ArrayList <String> itemPriceList = new ArrayList <String>();
    public ArrayList <String> itemquantity = new ArrayList <String>();
    public ArrayList <String> itemIdList = new ArrayList <String>();
    public ResponseListener responseListener;
    public String menuItemId;
    public String iconUrl;
    public OptionListAdapter adapter;
    public ImageView itemImageView;
    public String itemPrice;
    public String storeId;
    public String menuId;
    public String phoneNumber;
    public String cartItemId;
    public List<OptionNode> optionRows = new ArrayList<>();
    public ArrayList<SelectedChoice> selectedChoices = new ArrayList<>();
    public ArrayList<SelectedChildChoice> selectedChildChoices = new ArrayList<>();
    public ArrayList<HashMap<String, String>> childOptions = new ArrayList<>();
    public ArrayList<String> itemNotesList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> cartItemMaps = new ArrayList<>();
    public HashMap<String, List<TextHolder>> children = new HashMap<>();
    public HashMap<String, ArrayList<SelectedChoice>> savedChoices;
    public HashMap<String, ArrayList<SelectedChildChoice>> savedChildChoices;

    public static boolean blockBack = true;
    public LinearLayout unitPriceLayout;
    public String noSalesTax;
    public String taxLabel;
    public String unitType;
    public TextView unitPriceView;
	public String buttonImageIconId;
	public String sectionsHeader, letterSpacing, headerAlignText, buttonBgColor, buttonFont, headerFont, buttonText, headerTextVisible;
    public ImageView fullImageView;
    public ArrayList<FormItem> getOptionItems = new ArrayList<>();
    public ArrayList<CartItem> extraModifiers;
    public View footerView;
    public String fontPath1, fontPath2;
    public HashMap<String, List<TextHolder>> getItemModifierData = new HashMap<>();
    public Typeface font, bold;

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
            // A font style not in the list leaves fontPath null, and the default typeface is then
            // used.
            Typeface tf = fontPath == null ? null : Typeface.createFromAsset(foodOrderingCategeryItemDetails.getAssets(),
                    fontPath);
            alertTextView.setTypeface(tf);
            myMsg.setTypeface(tf);
        }
    }

    @Override
    public void loadMenuItemDetails(List<CrossSellItem> crossSellItems, int position) {
        // The tapped cross-sell entry's id is requested.
        final String itemId = crossSellItems.get(position).id;

        try {
            String url = getString(R.string.production_url) + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("Id", String.valueOf(itemId));
            Request jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonParam, new MenuItemResponseHandler(this, itemId), new ItemDetailsErrorListener(this));
            // DefaultRetryPolicy(0, 1, 1.0F) is passed so that a failed details request is not simply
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
        // variationPrice holds the chosen variation price, or "0.00" for the placeholder; a null or
        // non-numeric value throws here and leaves the displayed amount unchanged.
        Double totalOptions = Double.parseDouble(variationPrice);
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
        basePrice = total;
        price = formattedPrice; // the cart line's item row: the item's own price, to which the picks' rows add theirs
        // The quantity shown on screen must parse as an integer; blank or non-numeric text throws
        // here after basePrice is already updated.
        int quantity = Integer.parseInt(quantityView.getText().toString());
        // Any price type other than "Fixed" is scaled by the rate shown in taxRateTextView
        if (!TextUtils.isEmpty(priceType)) {
            if (!priceType.equalsIgnoreCase("Fixed")) {
                // For any price type other than "Fixed", the displayed amount is rate × unit price
                // × quantity and perUnitPrice keeps the unscaled product; for "Fixed" or an empty
                // type, perUnitPrice is left at its earlier value. Example: rate 1.5, unit 4.00,
                // quantity 2 gives 12.00 shown and perUnitPrice 8.00.
                tipAmount = (Double.parseDouble(taxRateTextView.getText().toString()) * Double.valueOf(basePrice) * quantity);
                perUnitPrice = (Double.valueOf(basePrice) * quantity);
            } else {
                tipAmount = (quantity * Double.valueOf(basePrice));
            }
        } else {
            tipAmount = (quantity * Double.valueOf(basePrice));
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
            if (response.isSuccessful() && response.body().getMenuTypes() != null && response.body().getMenuTypes().size() != 0) {

                for (int i = 0; i < response.body().getMenuTypes().size(); i++) {

                    if (response.body().getMenuTypes().get(i).getEnabled().equalsIgnoreCase("true") && response.body().getMenuTypes().get(i).getTypeId() != null) {

                        // Only enabled menu types with type id "2" or "3" trigger the item fetch;
                        // the same getMenuItems call repeats for every matching type, so duplicate
                        // items can be added to crossSellItems.
                        if (response.body().getMenuTypes().get(i).getTypeId().equalsIgnoreCase("2") || response.body().getMenuTypes().get(i).getTypeId().equalsIgnoreCase("3")) {

                            //create api call
                            Call<MenuItemsResponse> call2 = ApiClientFactory.getInstance()
                                    .create(ApiService.class)
                                    .getMenuItems(itemId2, "YOUR_API_KEY");
                            try {
                                //execute api call
                                Response<MenuItemsResponse> response2 = call2.execute();
                                if (response2.isSuccessful() && response2.body().getItems() != null && response2.body().getItems().size() != 0) {
                                    // The category name is recorded only when the item call
                                    // returns at least one item; a failed inner call is caught so
                                    // the remaining menu types are still checked.
                                    categoryNames.add(categoryName);

                                    for (int j = 0; j < response2.body().getItems().size(); j++) {
                                        CrossSellItem item = new CrossSellItem();
                                        item.title = response2.body().getItems().get(j).getTitle();
                                        item.id = response2.body().getItems().get(j).getId();
                                        item.price = response2.body().getItems().get(j).getPrice();
                                        item.image = response2.body().getItems().get(j).getImage();
                                        crossSellItems.add(item);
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
            // variationGroups is static, so it is cleared first to keep variations from a
            // previously shown item out of this spinner.
            variationGroups.clear();
            // Placeholder entry shown first in the spinner
            ItemVariation defaultVariation = new ItemVariation();
            defaultVariation.id = "0";
            defaultVariation.itemId = "0";
            defaultVariation.name = "Select Variation";
            defaultVariation.price = "0";
            // The placeholder sits at index 0, so spinner positions line up with variationGroups
            // indexes and real variations start at 1.
            variationGroups.add(0, defaultVariation);
            JSONArray jsonArray = menuDetails.getJSONArray("itemVariationList");
            // An empty variation list also drops the placeholder, so the size check below hides
            // the spinner rather than showing a lone "Select Variation" entry.
            if (jsonArray.length() == 0) {
                variationGroups.clear();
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
                    variationGroups.add(ietemVariation);
                }
            }
            if (variationGroups.size() == 0) {
                shippingSpinner.setVisibility(View.GONE);
                rootView.setVisibility(View.GONE);
            } else {
                shippingSpinner.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.VISIBLE);
                // Size 2 means the placeholder plus exactly one real variation, so that single
                // variation is preselected at index 1 instead of leaving "Select Variation"
                // showing.
                if (variationGroups.size() == 2) {
                    VariationSpinnerAdapter variationAdapter = new VariationSpinnerAdapter(this, variationGroups);
                    shippingSpinner.setAdapter(variationAdapter);
                    shippingSpinner.setSelection(1);
                } else {
                    VariationSpinnerAdapter variationAdapter = new VariationSpinnerAdapter(this, variationGroups);
                    shippingSpinner.setAdapter(variationAdapter);
                }
                // When editing an existing cart entry, the spinner is moved to the variation
                // stored for itemId2; this assumes the map holds an entry for itemId2 whenever it
                // is non-empty, otherwise item.id throws and the listener below is never attached.
                if (cartItemsMap.size() != 0) {
                    ItemVariation item = cartItemsMap.get(itemId2);
                    for (int j = 0; j < variationGroups.size(); j++) {
                        if (item.id.equalsIgnoreCase(variationGroups.get(j).id)) {
                            shippingSpinner.setSelection(j);
                        }
                    }
                }
                shippingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ItemVariation obj = variationGroups.get(position);
                        selectedVariation = obj.name;
                        // Choosing the placeholder resets the variation part of the price to zero
                        // but leaves selectedVariation2 and addOnName from any earlier real
                        // choice.
                        if (selectedVariation.equalsIgnoreCase("Select Variation")) {
                            selectedVariation = obj.name;
                            variationPrice = "0.00";
                        } else {
                            selectedVariation2 = variationGroups.get(position);
                            selectedVariation = obj.name;
                            variationPrice = obj.price;
                            addOnName = obj.id;
                        }
                        // Every selection, including the one fired when the adapter is first set,
                        // recomputes the total, so variationPrice must be assigned before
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

    /**
     * Loads the items offered next to this one (loadMenuOptions) off the main thread, since its
     * calls run synchronously.
     */
    public void getCrossSellListItems() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadMenuOptions();
            }
        }).start();
    }

    /**
     * Recomputes the price after a choice or sub-choice was picked or dropped on the options list:
     * the picked choices become the optionItems, and the picked sub-choices the categoryGroups,
     * that recalculateTotal adds up and the add-to-cart checks read.
     */
    public void updatePrice() {
        optionItems.clear();
        for (SelectedChoice choice : selectedChoices) {
            FormItem item = new FormItem();
            item.title = choice.optionName;
            item.code = choice.choiceName; // the name the cart line shows
            item.kind = TextUtils.isEmpty(choice.price) ? "0" : choice.price;
            // An option whose choices are picked by quantity counts each price choiceFive times.
            item.caption = String.valueOf("true".equalsIgnoreCase(choice.choicesQuantity));
            item.choiceFive = TextUtils.isEmpty(choice.choiceQuantity) ? "1" : choice.choiceQuantity;
            // An option with a quantity per choice (the row's - and +) counts its price modifier times.
            item.value = String.valueOf("true".equalsIgnoreCase(choice.optionQuantity));
            item.modifier = TextUtils.isEmpty(choice.selectedQuantity) ? "1" : choice.selectedQuantity;
            item.optionId = choice.optionId;
            item.choiceId = choice.choiceId;
            item.selectionType = choice.multipleSelections;
            item.path = choice.optionName;
            item.minOptions = choice.minSize == null ? "" : choice.minSize;
            item.maxQuantityEnabled = choice.choicesQuantity == null ? "" : choice.choicesQuantity;
            item.maxQuantity = TextUtils.isEmpty(choice.optionQuantity) ? "0" : choice.optionQuantity;
            item.quantity = item.choiceFive;
            item.hasChoices = choice.hasChildOptions;
            // a choice whose sub-choices were picked is selected: the add-to-cart block and the order
            // look those up by its option (heading) and choice
            for (SelectedChildChoice child : selectedChildChoices) {
                item.selected |= choice.choiceId.equalsIgnoreCase(child.parentChoiceId);
            }
            item.heading = choice.optionId;
            // the cart line's choice part and its note, as the order reads them: name, choice,
            // price, choices-quantity flag, option; option name, option, choice
            item.priceText = choice.choiceName.replaceAll(",", " ") + "," + choice.choiceId + "," + item.kind + "," + item.caption + "," + choice.optionId;
            item.subCode = String.valueOf(choice.optionName).replaceAll(",", " ") + "," + choice.optionId + "," + choice.choiceId;
            // the add-to-cart block keys the line's choices by rank, the order looks them up by
            // choice id and sends those whose notes are "true"
            item.rank = choice.choiceId;
            item.notes = "true";
            optionItems.add(item);
        }
        categoryGroups = new ArrayList<>(); // a new list: a cart line added before keeps its own
        for (SelectedChildChoice child : selectedChildChoices) {
            OrderOption subChoice = new OrderOption();
            // as the add-to-cart block, the cart and the order read a picked sub-choice: parent option
            // (name), sub-option (category), choice id (sizeCode) and choice name (optionName)
            subChoice.name = child.optionId;
            subChoice.optionId = child.subOptionId;
            subChoice.itemId = child.choiceId;
            subChoice.price = TextUtils.isEmpty(child.price) ? "0" : child.price;
            subChoice.selected = true;
            subChoice.category = child.subOptionId;
            subChoice.sizeCode = child.choiceId;
            subChoice.optionName = child.choiceName;
            categoryGroups.add(subChoice);
        }
        recalculateTotal();
    }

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
                // fontA as "", and the default typeface is then used.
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

                    Typeface typeface = fontA.isEmpty() ? null : Typeface.createFromAsset(getAssets(), fontA);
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
                        String code = section.sectionName;
                        headerText.setBackgroundColor(Color.parseColor(section.mTXTColor));
                        headerText.setTypeface(section.mTypeface);
                        headerText.setText(Html.fromHtml("<font color='" + section.mBackColor + "'>"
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
                    final WeightOption titleBean1 = new WeightOption();
                    String display = "";
                    // Every field falls back to "" when it is missing or empty. A row without "Id"
                    // then has an empty id, which matches any other row whose id is also empty.
                    if (object.has("Display") && !TextUtils.isEmpty(object.getString("Display"))) {
                        display = object.getString("Display");
                    }
                    titleBean1.display = display;
                    String Height = "";
                    if (object.has("Height") && !TextUtils.isEmpty(object.getString("Height"))) {
                        Height = object.getString("Height");
                    }
                    titleBean1.height = Height;
                    String Id = "";
                    String groupId = "";
                    if (object.has("Id") && !TextUtils.isEmpty(object.getString("Id"))) {
                        Id = object.getString("Id");

                        groupId = Id;
                    }
                    titleBean1.id = Id;
                    String ItemId = "";
                    if (object.has("ItemId") && !TextUtils.isEmpty(object.getString("ItemId"))) {
                        ItemId = object.getString("ItemId");
                    }
                    String itemId = ItemId;
                    titleBean1.itemId = ItemId;
                    String Measurement = "";
                    if (object.has("Measurement") && !TextUtils.isEmpty(object.getString("Measurement"))) {
                        Measurement = object.getString("Measurement");
                    }
                    titleBean1.measurement = Measurement;
                    String Price = "";
                    if (object.has("Price") && !TextUtils.isEmpty(object.getString("Price"))) {
                        Price = object.getString("Price");
                    }
                    titleBean1.price = Price;
                    String Weight = "";
                    if (object.has("Weight") && !TextUtils.isEmpty(object.getString("Weight"))) {
                        Weight = object.getString("Weight");
                    }
                    titleBean1.weight = Weight;
                    String Width = "";
                    if (object.has("Width") && !TextUtils.isEmpty(object.getString("Width"))) {
                        Width = object.getString("Width");
                    }
                    titleBean1.width = Width;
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
                                    Color.parseColor(section.mBackColor),
                                    Color.parseColor(section.mBackColor),
                            };

                            final ColorStateList colorStateList = new ColorStateList(states, colors);

                            final View view = finalInflater1.inflate(R.layout.list_shipping_radio_item, null);
                            final RadioButton radio = (RadioButton) view.findViewById(R.id.RadioButton2);
                            final TextView txtPrice = (TextView) view.findViewById(R.id.Price);
                            final TextView RadioTitle = (TextView) view.findViewById(R.id.RadiobtnText);
                            LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.parentlayout3);

                            RadioTitle.setTypeface(section.mTypeface);
                            txtPrice.setTypeface(section.mTypeface);
                            RadioTitle.setTextColor(Color.parseColor(section.mBackColor));
                            txtPrice.setTextColor(Color.parseColor(section.mBackColor));
                            parentLayout.setBackgroundColor(Color.parseColor(section.mTXTColor));

                            radio.setButtonTintList(colorStateList);//set the color tint list
                            radio.setScaleX(section.mTxtSize);
                            radio.setScaleY(section.mTxtSize);

                            LabelValueBinder.bind(new StringBuilder().append(section.mItemPrice1).append(" "), section.mImageName, RadioTitle);
                            String ItemPrice = section.mImageUrl;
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
                                if (cartItems2.get(index).id.equalsIgnoreCase(section.mSeatNum)) {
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
                                        if (cartItems2.get(index).id.equalsIgnoreCase(section.mSeatNum)) {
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
                                            if (cartItems2.get(index).itemId.equalsIgnoreCase(section.mDisplaySeats)) {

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
                                        final OptionGroup ob1 = new OptionGroup(section.mKeySetsID, section.
                                                mKSetsName, section.mSeatNum, section.mDisplaySeats,
                                                section.mImageName, section.mImageUrl, section.mItemPrice1,
                                                section.mItemPrice2, radioButton);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.category_item_details);
        // Allowing all thread operations lets database and network calls made here run on the main
        // thread without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        cart = new CartStore();

        orderDatabase = new OrderDatabase(FoodOrderingCategeryItemDetails.this);
        Intent in = getIntent();
        ArrayList<String> storedList = CartStore.itemList;

        // On re-creation every cart list is pushed back into CartStore by index, from the saved
        // bundle. Each of those keys must be present, or the loops fail on null.
        if (savedInstanceState != null) {
            companyName = savedInstanceState.getString("CompanyName");
            appName = savedInstanceState.getString("AppName");
            userId = savedInstanceState.getString("UserId");
            firstName = savedInstanceState.getString("FirstName");
            lastName = savedInstanceState.getString("LastName");
            userEmail = savedInstanceState.getString("UserEmail");
            addressId = savedInstanceState.getString("AddressId");
            employeeUserId = savedInstanceState.getString("EMPLOYEEUSERID");
            employeeEmail = savedInstanceState.getString("EMPLOYEEMAILID");
            employeeName = savedInstanceState.getString("EMPLOYEENAME");
            employeeAddressId = savedInstanceState.getString("EMPLOYEEADDRID");
            logo = savedInstanceState.getString("Logo");
            OrderSession.init();

            reorder = savedInstanceState.getString("REORDER");

            itemName = savedInstanceState.getString("Name");
            itemId2 = savedInstanceState.getString("Id");

            categoryId = savedInstanceState.getString("CategoryId");

            itemName = savedInstanceState.getString("Name");
            itemId2 = savedInstanceState.getString("Id");
            popularItem = savedInstanceState.getString("PopularItem");
            spicyItem = savedInstanceState.getString("SpicyItem");
            vegetarian = savedInstanceState.getString("Vegetarian");
            glutenFreeItem = savedInstanceState.getString("GlutenFreeItem");
            rawItem = savedInstanceState.getString("RawItem");
            categoryName = savedInstanceState.getString("Name");
            description = savedInstanceState.getString("Description");
            price = savedInstanceState.getString("Price");
            thumbnailUrl = savedInstanceState.getString("ThumbnailURL");
            orderMode = savedInstanceState.getString("KEY_FORM");
            orderType = savedInstanceState.getString("OrderType");
            recipeExist = savedInstanceState.getString("RecipeExist");
            videoLinkUrl = savedInstanceState.getString("VideoLinkURL");
            timePeriodId = savedInstanceState.getString("TimePeriodId");
            viewOnly = savedInstanceState.getString("ViewOnly");
            startTime1 = savedInstanceState.getString("StartTime");
            endTime = savedInstanceState.getString("EndTime");
            timeValue = savedInstanceState.getString("TIMEVALUE");

            // Quantity and PerQuantity are only restored in Order mode. They are the values an
            // edit needs.
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = savedInstanceState.getString("Quantity");
                perQuantity = savedInstanceState.getString("PerQuantity");
                editIndex = savedInstanceState.getInt("POSITION", 0);
            }

            ArrayList<HashMap<String, String>> itemChoiceDetails = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details");
            optionChoiceStringsList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("optionschoicesstring");

            for (int i = 0; i < optionChoiceStringsList.size(); i++) {
                CartStore.setOptionChoiceStrings(i, optionChoiceStringsList.get(i));
            }
            selectedItemsList = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("SelectedItemslist");

            for (int i = 0; i < selectedItemsList.size(); i++) {
                CartStore.setSelectedItems(i, selectedItemsList.get(i));
            }
            itemVariationsList = (ArrayList<HashMap<String, ItemVariation>>) savedInstanceState.getSerializable("selected_itemvariations_by_menuid");
            for (int i = 0; i < itemVariationsList.size(); i++) {
                CartStore.setSelectedItemVariations(i, itemVariationsList.get(i));
            }
            grandparentChoicesList = (ArrayList<HashMap<String, ArrayList<TextHolder>>>) savedInstanceState.getSerializable("selected_grandparentchoices_by_menuid");
            for (int i = 0; i < grandparentChoicesList.size(); i++) {
                CartStore.setSelectedGrandparentChoices(i, grandparentChoicesList.get(i));
            }
            parentChoicesList = (ArrayList<HashMap<String, ArrayList<ParentChoice>>>) savedInstanceState.getSerializable("selected_parentchoices_by_menuid");
            for (int i = 0; i < parentChoicesList.size(); i++) {
                CartStore.setSelectedParentChoices(i, parentChoicesList.get(i));
            }

            childChoicesList = (ArrayList<HashMap<String, ArrayList<ChildChoice>>>) savedInstanceState
                    .getSerializable("selected_childchoices_by_menuid01");
            for (int i = 0; i < childChoicesList.size(); i++) {
                CartStore.setSelectedChildChoices(i, childChoicesList.get(i));
            }

            grandparentChoicesNewList = (ArrayList<HashMap<String, ArrayList<FormItem>>>) savedInstanceState
                    .getSerializable("selected_grandparentchoices_by_menuid_new");
            for (int i = 0; i < grandparentChoicesNewList.size(); i++) {
                CartStore.setSelectedGrandparentChoicesNew(i, grandparentChoicesNewList.get(i));
            }
            parentChoicesNewList = (ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>) savedInstanceState
                    .getSerializable("selected_parentchoices_by_menuid_new");

            for (int i = 0; i < parentChoicesNewList.size(); i++) {
                CartStore.setSelectedParentChoicesNew(i, parentChoicesNewList.get(i));
            }
            childChoicesNewList = (ArrayList<HashMap<String, ArrayList<OrderOption>>>) savedInstanceState
                    .getSerializable("selected_childchoices_by_menuid01_new");

            for (int i = 0; i < childChoicesNewList.size(); i++) {
                CartStore.setSelectedChildChoicesNew(i, childChoicesNewList.get(i));
            }
            optionChoicesList = (ArrayList<HashMap<String, List<TextHolder>>>) savedInstanceState
                    .getSerializable("optionschoices");
            for (int i = 0; i < optionChoicesList.size(); i++) {
                CartStore.setOptionChoicesAt(i, optionChoicesList.get(i));
            }
            selectedChoicesList = (ArrayList<List<TextHolder>>) savedInstanceState
                    .getSerializable("selected_choices");
            for (int i = 0; i < selectedChoicesList.size(); i++) {
                CartStore.setSelectedChoices(i, selectedChoicesList.get(i));
            }
            selectedChoiceIdsList = (ArrayList<List<String>>) savedInstanceState.getSerializable("selected_choiceids");

            for (int i = 0; i < selectedChoiceIdsList.size(); i++) {
                CartStore.setSelectedChoiceIds(i, selectedChoiceIdsList.get(i));
            }

            selectedOptionIdsList = (ArrayList<List<String>>) savedInstanceState
                    .getSerializable("selectedoptionids");
            for (int i = 0; i < selectedOptionIdsList.size(); i++) {
                CartStore.setSelectedOptionIds(i, selectedOptionIdsList.get(i));
            }
            ArrayList<HashMap<String, String>> instructions = (ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("instruction");

            for (int i = 0; i < instructions.size(); i++) {
                CartStore.setInstructions(i, instructions.get(i));
            }

            // Cart lists are restored from the bundle only when the cart is empty, so a cart that
            // survived in memory is not overwritten.
            ArrayList<String> arrayList1 = cart.getItemPids();
            if (arrayList1.isEmpty()) {
                cart.setStartTimes((ArrayList<String>) savedInstanceState.getSerializable("StartTimeCart"));
                cart.setEndTimes((ArrayList<String>) savedInstanceState.getSerializable("EndTimeCart"));
                cart.setItemPrices((ArrayList<String>) savedInstanceState.getSerializable("itemprice"));
                cart.setItemNames((ArrayList<String>) savedInstanceState.getSerializable("itemName"));
                cart.setItemPids((ArrayList<String>) savedInstanceState.getSerializable("itempid"));
                cart.setQuantities((ArrayList<String>) savedInstanceState.getSerializable("quantity"));
                cart.setItemDescriptions((ArrayList<String>) savedInstanceState.getSerializable("itemdesc"));
                cart.setImageTexts((ArrayList<String>) savedInstanceState.getSerializable("imagetext"));
                cart.setOriginalPrices((ArrayList<String>) savedInstanceState.getSerializable("Oprice"));
                cart.setTimePeriodIds((ArrayList<String>) savedInstanceState.getSerializable("timePeriodId"));
                cart.setItemDetails((ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_details"));
                cart.setItemChoiceDetails((ArrayList<HashMap<String, String>>) savedInstanceState.getSerializable("item_choices_details"));
            }
        } else {
            // For a fresh start, the values come from the intent and the selection lists are read
            // straight from CartStore.
            pageName = in.getStringExtra("PageName");
            companyName = in.getStringExtra("CompanyName");
            userId = in.getStringExtra("UserId");
            firstName = in.getStringExtra("FirstName");
            lastName = in.getStringExtra("LastName");
            userEmail = in.getStringExtra("UserEmail");
            addressId = in.getStringExtra("AddressId");
            employeeUserId = in.getStringExtra("EMPLOYEEUSERID");
            employeeEmail = in.getStringExtra("EMPLOYEEMAILID");
            employeeName = in.getStringExtra("EMPLOYEENAME");
            employeeAddressId = in.getStringExtra("EMPLOYEEADDRID");
            companyId = in.getStringExtra("KEY_COMPANYID");
            logo = in.getStringExtra("Logo");
            appId = in.getStringExtra("AppId");
            bgColor = in.getStringExtra("bgColor");
            foreColor = in.getStringExtra("ForeColour");
            headerTextColor = in.getStringExtra("HeaderTextColor");
            popularItem = in.getStringExtra("PopularItem");
            spicyItem = in.getStringExtra("SpicyItem");
            vegetarian = in.getStringExtra("Vegetarian");
            glutenFreeItem = in.getStringExtra("GlutenFreeItem");
            rawItem = in.getStringExtra("RawItem");
            fontSize = in.getStringExtra("FontSize");
            fontStyle = in.getStringExtra("FontStyle");
            fontWeight = in.getStringExtra("FontWeight");
            buttonFontSize = in.getStringExtra("ButtonFontSize");
            buttonFontStyle = in.getStringExtra("ButtonFontStyle");
            buttonFontWeight = in.getStringExtra("ButtonFontWeight");
            headerFontSize = in.getStringExtra("HeaderFontSize");
            headerFontStyle = in.getStringExtra("HeaderFontStyle");
            headerFontWeight = in.getStringExtra("HeaderFontWeight");
            locationId = in.getStringExtra("LocationId");
            logoVisible = in.getStringExtra("LogoVisible");
            titleVisible = in.getStringExtra("TitleVisible");
            appName = in.getStringExtra("AppName");
            buttonTextColor = in.getStringExtra("ButtonTextColor");
            tabColor = in.getStringExtra("TabColor");
            in.getStringExtra("PageId");
            itemName = in.getStringExtra("Name");
            itemId2 = in.getStringExtra("Id");

            categoryId = in.getStringExtra("CategoryId");
            viewOnly = in.getStringExtra("ViewOnly");

            categoryName = in.getStringExtra("Name");
            description = in.getStringExtra("Description");
            price = in.getStringExtra("Price");
            thumbnailUrl = in.getStringExtra("ThumbnailURL");
            timePeriodId = in.getStringExtra("TimePeriodId");
            orderMode = in.getStringExtra("KEY_FORM");
            // The menu opens a new item without KEY_FORM; only an edit from the cart passes "Order".
            if (orderMode == null) orderMode = "";
            bogoEdit = in.getStringExtra("BOGO_EDIT");
            reorder = in.getStringExtra("REORDER");
            editIndex = in.getIntExtra("POSITION", 0);
            startTime1 = in.getStringExtra("StartTime");
            endTime = in.getStringExtra("EndTime");
            timeValue = in.getStringExtra("TIMEVALUE");
            recipeExist = in.getStringExtra("RecipeExist");
            videoLinkUrl = in.getStringExtra("VideoLinkURL");
            OrderSession.init();
            SharedPreferences orderTypeSharedPreferences = getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
            // When no order type was stored, the fallback "Dummy" matches no type checked later.
            orderType = orderTypeSharedPreferences.getString("ORDERTYPE", "Dummy");
            if (orderMode != null && orderMode.equalsIgnoreCase("Order")) {
                quantity = in.getStringExtra("Quantity");
                perQuantity = in.getStringExtra("PerQuantity");
            }
            itemPids = new ArrayList<String>(cart.getItemPids());
            itemNames = new ArrayList<String>(cart.getItemNames());
            itemQuantities = new ArrayList<String>(cart.getQuantities());
            new ArrayList<String>(cart.getItemPrices());
            new ArrayList<String>(cart.getTimePeriodIds());
            ArrayList<String> storedItems = CartStore.itemList;
            optionChoiceStringsList = CartStore.getOptionChoiceStrings();
            selectedItemsList = CartStore.getSelectedItems();
            itemVariationsList = CartStore.getSelectedItemVariations();
            grandparentChoicesList = CartStore.getSelectedGrandparentChoices();
            parentChoicesList = CartStore.getSelectedParentChoices();
            childChoicesList = CartStore.getSelectedChildChoices();
            grandparentChoicesNewList = CartStore.getSelectedGrandparentChoicesNew();
            parentChoicesNewList = CartStore.getSelectedParentChoicesNew();
            childChoicesNewList = CartStore.getSelectedChildChoicesNew();
            selectedChoicesList = CartStore.getSelectedChoices();
            selectedChoiceIdsList = CartStore.getSelectedChoiceIds();
            selectedOptionIdsList = CartStore.getSelectedOptionIds();
            optionChoicesList = CartStore.getOptionChoices();
        }
        // Page styles read here replace the style values from the intent or bundle. These stored
        // preferences always win.
        SharedPreferences pageStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        bgColor = pageStyles.getString("PageStylesBackgroundColor", "");
        pageStyles.getString("PageStylesBackgroundImageUrl", "");
        fontStyle = pageStyles.getString("PageStylesBodyFont", "");
        foreColor = pageStyles.getString("PageStylesBodyTextColor", "");
        tabColor = pageStyles.getString("PageStylesButtonColor", "");
        buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");
        buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
        buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
        buttonTextColor = pageStyles.getString("PageStylesButtonTextColor", "");
        buttonFontStyle = pageStyles.getString("PageStylesButtonTextFont", "");
        showTitle = pageStyles.getString("PageStylesShowTitle", "");
        // the offers and cross-sell dialogs read the same setting as labelB
        labelB = showTitle;
        headerTextColor = pageStyles.getString("PageStylesTextColor", "");
        headerBgColor = pageStyles.getString("PageStylesTitleBarColor", "");
        headerFontStyle = pageStyles.getString("PageStylesTitleBarFont", "");
        SharedPreferences sharedPreferences = getSharedPreferences("RestaurantCurrency", Context.MODE_PRIVATE);
        currency = sharedPreferences.getString("Currency", "$");
        SharedPreferences shref = getSharedPreferences("Homesettings", Context.MODE_PRIVATE);
        appId = shref.getString("AppId", "");
        companyId = shref.getString("CompanyId", "");
        SharedPreferences prefs = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE);
        locationId = prefs.getString("locationid", "");
        listView = getListView();
        new DecimalFormat("#.##");
        headerView = (TextView) findViewById(R.id.Header);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_header, listView,
                false);
        shippingSpinner = (Spinner) header.findViewById(R.id.itemVariationsSpinner);
        // The pieces named this view detailsLayout and orientationLayout; both fields hold it.
        detailsLayout = orientationLayout = (LinearLayout) header.findViewById(R.id.Image_orientation_layout);
        itemDivider = header.findViewById(R.id.ItemDivider);
        popularIcon = (ImageView) header.findViewById(R.id.popular);
        spicyIcon = (ImageView) header.findViewById(R.id.spicy);
        vegetarianIcon = (ImageView) header.findViewById(R.id.vegetarian);
        glutenFreeIcon = (ImageView) header.findViewById(R.id.glutenfree);
        rawIcon = (ImageView) header.findViewById(R.id.raw);
        popularLabel = (TextView) header.findViewById(R.id.populartxt);
        spicyLabel = (TextView) header.findViewById(R.id.spicytxt);
        vegetarianLabel = (TextView) header.findViewById(R.id.vegtxt);
        glutenFreeLabel = (TextView) header.findViewById(R.id.gftxt);
        rawLabel = (TextView) header.findViewById(R.id.rawtxt);
        itemNameView = (TextView) header.findViewById(R.id.itemName1);
        descriptionView = (TextView) header.findViewById(R.id.Description);
        nameView = (TextView) header.findViewById(R.id.categorynameid);
        TextView imageText = (TextView) header.findViewById(R.id.imageText);
        itemImage = (ImageView) header.findViewById(R.id.imgView1);
        optionsTextView = (TextView) header.findViewById(R.id.OptionsText);
        optionsTextRow = (TableRow) header.findViewById(R.id.OptionsTextbackground);
        // The row around the variation drop-down, shown only when the item has variations.
        rootView = header.findViewById(R.id.view1);
        amountView = (TextView) header.findViewById(R.id.itemcost);
        shippingPriceView = (TextView) header.findViewById(R.id.shippingprice);
        quantityView = (TextView) header.findViewById(R.id.edit_quant);
        LinearLayout itemCostLayout = (LinearLayout) header.findViewById(R.id.itemcostlayout);
        plusButton = (Button) header.findViewById(R.id.image_plus);
        minusButton = (Button) header.findViewById(R.id.image_minus);
        // The menu details reply shows the unit price in these views as unitPriceLayout and unitPriceView.
        unitPriceLayout = perUnitQuantityLayout = (LinearLayout) header.findViewById(R.id.per_unit_qty_layout);
        unitPriceView = perUnitQuantityText = (TextView) header.findViewById(R.id.per_unit_qty_txt);
        // The per-unit quantity is read as taxRateTextView by recalculateTotal and the cart task.
        taxRateTextView = unitQuantityView = (TextView) header.findViewById(R.id.unit_qty_edit_quant);
        unitQtyPlusButton = (Button) header.findViewById(R.id.unit_qty_image_plus);
        unitQtyMinusButton = (Button) header.findViewById(R.id.unit_qty_image_minus);
        listView.addHeaderView(header, null, false);
        SharedPreferences MenuColorssettings = context.getSharedPreferences("MenuColorssettings1", Context.MODE_PRIVATE);
        int groupLength = MenuColorssettings.getInt("Length", 0);
        // The spinner and divider are themed only when menu colour settings exist. Empty option
        // colours fall back to a white fill with a black stroke.
        if (groupLength != 0) {
            String bgcolor = MenuColorssettings.getString("OptionBGColor", "");
            String textcolor = MenuColorssettings.getString("OptionTextColor", "");
            if (!bgcolor.equalsIgnoreCase("") && !textcolor.equalsIgnoreCase("")) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(bgcolor));
                shippingSpinner.setPopupBackgroundDrawable(gradientDrawable);
                itemDivider.setBackgroundColor(Color.parseColor(bgcolor));
                // The spinner background must be a layer list with shape_id and bitmapimg layers.
                // The casts depend on that drawable.
                LayerDrawable drawableloanding = (LayerDrawable) shippingSpinner.getBackground();
                GradientDrawable gradientDrawableloading = (GradientDrawable) drawableloanding.findDrawableByLayerId(R.id.shape_id);
                gradientDrawableloading.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor(textcolor));
                gradientDrawableloading.setColor(Color.parseColor(bgcolor));
                BitmapDrawable drabableImage = (BitmapDrawable) drawableloanding.findDrawableByLayerId(R.id.bitmapimg);
                drabableImage.setColorFilter(Color.parseColor(textcolor), PorterDuff.Mode.MULTIPLY);
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
                shippingSpinner.setPopupBackgroundDrawable(gradientDrawable);
                LayerDrawable drawableloanding = (LayerDrawable) shippingSpinner.getBackground();
                GradientDrawable gradientDrawableloading = (GradientDrawable) drawableloanding
                        .findDrawableByLayerId(R.id.shape_id);
                gradientDrawableloading.setStroke((int) getResources().getDimension(R.dimen.stroke_value), Color.parseColor("#000000"));
                gradientDrawableloading.setColor(Color.parseColor("#ffffff"));
                BitmapDrawable drableImage = (BitmapDrawable) drawableloanding
                        .findDrawableByLayerId(R.id.bitmapimg);
                drableImage.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            }
        }
        ViewGroup footerView = (ViewGroup) getLayoutInflater().inflate(R.layout.category_item_details_footer, listView,
                false);
        // The item instructions are read as quantityInput by the restaurant settings and the cart task.
        quantityInput = instructionsInput = (EditText) footerView.findViewById(R.id.instructions);
        instructionsInput.setHorizontallyScrolling(false);
        instructionsInput.setMaxLines(Integer.MAX_VALUE);
        recipeButton = (Button) footerView.findViewById(R.id.SeeRecipe);
        seeVideoButton = (Button) footerView.findViewById(R.id.SeeVideo);
        addToCartButton = (Button) footerView.findViewById(R.id.button1);
        TextView itemNameText = (TextView) footerView.findViewById(R.id.ItemName);
        listView.addFooterView(footerView, null, false);
        SharedPreferences sharedPreferences2 = getSharedPreferences("CorporateOrdering", Context.MODE_PRIVATE);
        String Corporateordering = sharedPreferences2.getString("CorporateOrdering", "");
        String showprice = sharedPreferences2.getString("ShowMenuPrice", "");
        // With corporate ordering on, prices are hidden unless ShowMenuPrice is "true". INVISIBLE
        // keeps the row's space in the layout.
        if (Corporateordering.equalsIgnoreCase("true") && !showprice.equalsIgnoreCase("true")) {
            itemCostLayout.setVisibility(View.INVISIBLE);
        } else {
            itemCostLayout.setVisibility(View.VISIBLE);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        instructionsInput.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(instructionsInput, InputMethodManager.SHOW_IMPLICIT);
        instructionsInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // While the instructions field is touched, the list is stopped from taking the
                // scroll. The lock is released on finger up, so the text can scroll inside the
                // list.
                if (v.getId() == R.id.instructions) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_UP:

                            v.getParent().requestDisallowInterceptTouchEvent(false);

                            break;

                    }

                }

                // Returning false lets the field still handle the touch, for focus and cursor
                // placement.
                return false;

            }

        });
        if (!TextUtils.isEmpty(recipeExist)) {
            if (recipeExist.equalsIgnoreCase("true")) {
                recipeButton.setVisibility(View.VISIBLE);
            } else {
                recipeButton.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(videoLinkUrl)) {
            if (!videoLinkUrl.equalsIgnoreCase("")) {
                seeVideoButton.setVisibility(View.VISIBLE);
            } else {
                seeVideoButton.setVisibility(View.GONE);
            }
        }
        seeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled until the video opens or the offline dialog is closed
                // with back, so repeated taps do not stack dialogs.
                seeVideoButton.setEnabled(false);
                if (Internet_Service.isConnected) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(videoLinkUrl));
                    startActivity(i);
                } else {
                    DialogHelper.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean b = DialogHelper.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                DialogHelper.dialog.cancel();
                                Intent i = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(videoLinkUrl));
                                startActivity(i);
                            }
                        }
                    });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        seeVideoButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    // Every key is consumed while the dialog is up. Only back
                                    // dismisses it.
                                    return true;
                                }
                            });
                }
            }
        });
        recipeButton.setOnClickListener(new BlogButtonListener(this));
        cartItemRecords.clear();
        checkOfferExist();
        checkOfferExistForItem();
        crossSellItems.clear();
        getCrossSellListItems();
        // Colours and button backgrounds are applied only when a button colour is set.
        // A set buttonTextColor and buttonOpacity must then also parse.
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase(""))
                optionsTextView.setTextColor(Color.parseColor(buttonTextColor));
            optionsTextRow.setBackgroundResource(R.drawable.textview_bg_option);
            GradientDrawable textViewDrawable = (GradientDrawable) optionsTextRow.getBackground();
            textViewDrawable.setColor(Color.parseColor(tabColor));
            if (!buttonTextColor.equalsIgnoreCase("")) {
                plusButton.setTextColor(Color.parseColor(buttonTextColor));
                unitQtyPlusButton.setTextColor(Color.parseColor(buttonTextColor));
                minusButton.setTextColor(Color.parseColor(buttonTextColor));
                unitQtyMinusButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            plusButton.setBackground(DrawableFactory.plusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            unitQtyPlusButton.setBackground(DrawableFactory.plusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            minusButton.setBackground(DrawableFactory.minusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            unitQtyMinusButton.setBackground(DrawableFactory.minusButtonBackground(
                    tabColor, buttonShadowColor, 8));
            quantityView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable textDrawable = (GradientDrawable) quantityView.getBackground();
            textDrawable.setColor(Color.WHITE);
            // A 2 px tab-coloured stroke outlines both quantity fields on a white fill.
            int strokeWidth = 2;
            textDrawable.setStroke(strokeWidth, Color.parseColor(tabColor));
            unitQuantityView.setBackgroundResource(R.drawable.textview_bg_text);
            GradientDrawable textDrawable1 = (GradientDrawable) unitQuantityView.getBackground();
            textDrawable1.setColor(Color.WHITE);
            textDrawable1.setStroke(strokeWidth, Color.parseColor(tabColor));
            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, plusButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, minusButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, unitQtyPlusButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, unitQtyMinusButton);
            }
        }
        plusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                // Touch handlers swap to the highlight background on press and restore the normal
                // one on up or cancel. They return false so click listeners still fire.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.plusButtonPressedBackground(
                            tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        // A from/to alpha of equal values with fill-after holds the button at the
                        // configured opacity.
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        plusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    plusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        plusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        unitQtyPlusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(DrawableFactory.plusButtonPressedBackground(tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        unitQtyPlusButton.setTextColor(Color
                                .parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyPlusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        unitQtyPlusButton.setTextColor(Color
                                .parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyPlusButton.setBackground(DrawableFactory.plusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyPlusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });

        minusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.minusButtonPressedBackground(
                            tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        minusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        minusButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    minusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        minusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        unitQtyMinusButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(DrawableFactory.minusButtonPressedBackground(
                            tabColor, buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        unitQtyMinusButton.setTextColor(Color
                                .parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyMinusButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        unitQtyMinusButton.setTextColor(Color
                                .parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    unitQtyMinusButton.setBackground(DrawableFactory.minusButtonBackground(
                            tabColor, buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        unitQtyMinusButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });

        LinearLayout imageLayout = (LinearLayout) findViewById(R.id.BgImageLayout);
        imageLayout.setBackgroundColor(Color.WHITE);


        RelativeLayout dMainlayout1 = (RelativeLayout) findViewById(R.id.title);

        backButton = (ImageView) findViewById(R.id.tbackbtn);
        cartImageView = (ImageView) findViewById(R.id.cartimage);
        cartSizeView = (TextView) findViewById(R.id.cartsize);

        FrameLayout cart_layout_fram = (FrameLayout) findViewById(R.id.cart_frame_layout);
        if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
            cart_layout_fram.setBackgroundResource(R.drawable.cart_bg_lonestar);
            cartImageView.setImageResource(R.drawable.lonestar_cart);
            // This app id gets a larger cart icon and badge frame. The sizes are in raw pixels.
            cartImageView.getLayoutParams().height = 230;
            cartImageView.getLayoutParams().width = 230;
            cartImageView.requestLayout();
            cart_layout_fram.getLayoutParams().width = 170;

            // A 3 sp padding is converted to pixels for the badge, so it scales with font
            // settings.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    3,
                    getResources().getDisplayMetrics()));
            cartSizeView.setPadding(0, padding, padding, 0);

        } else {
            cartImageView.setImageResource(R.drawable.cart);
        }
        if (!showTitle.equalsIgnoreCase("")) {
            if (showTitle.equalsIgnoreCase("true")) {
                headerView.setVisibility(View.VISIBLE);
                if (!headerBgColor.equalsIgnoreCase("")) {
                    dMainlayout1.setBackground(DrawableFactory.titleBarBackground(
                            headerBgColor));
                    float fade_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                    dMainlayout1.setElevation(fade_elevation);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int darkColor1 = Color.parseColor(headerBgColor);
                    int opacity1 = Color.alpha(darkColor1);
                    int red1 = Color.red(darkColor1);
                    int green1 = Color.green(darkColor1);
                    int blue1 = Color.blue(darkColor1);
                    // The status bar uses the title colour darkened to 80 percent per channel. For
                    // example, red 200 becomes 160.
                    int red1Dark = Math.round(red1 * 0.80f);
                    int green1Dark = Math.round(green1 * 0.80f);
                    int blue1Dark = Math.round(blue1 * 0.80f);
                    // Multiplying by 0.8 keeps each channel within 0..204, so the clamp to 255
                    // never changes the value.
                    red1 = Math.min(red1Dark, 255);
                    green1 = Math.min(green1Dark, 255);
                    WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
                }
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    if (!headerBgColor.equalsIgnoreCase("")) {
                        cartSizeView.setTextColor(Color.parseColor(headerBgColor));
                    } else {
                        cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }
                String titleFontPath = null;
                // An unlisted font name leaves the path null, and the default typeface is then used.
                // Only the eight listed names are supported.
                if (!headerFontStyle.equalsIgnoreCase("")) {
                    if (headerFontStyle.equalsIgnoreCase("Arial")) {
                        titleFontPath = "fonts/arial.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                        titleFontPath = "fonts/courier new.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                        titleFontPath = "fonts/georgia regular.ttf";
                    } else if (headerFontStyle
                            .equalsIgnoreCase("Times New Roman")) {
                        titleFontPath = "fonts/times new roman regular.ttf";
                    } else if (headerFontStyle
                            .equalsIgnoreCase("Trebuchet MS")) {
                        titleFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                        titleFontPath = "fonts/verdana regular.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                        titleFontPath = "fonts/cambria.ttf";
                    } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        titleFontPath = "fonts/franklin gothic book.ttf";
                    }
                    Typeface dType = titleFontPath == null ? null : Typeface.createFromAsset(getAssets(),
                            titleFontPath);
                    headerView.setTypeface(dType);
                    if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartSizeView.setTypeface(dType, Typeface.BOLD);
                    } else {
                        cartSizeView.setTypeface(dType);

                    }

                }
                if (!headerTextColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(headerTextColor));
                    backButton.setColorFilter(
                            Color.parseColor(headerTextColor),
                            PorterDuff.Mode.MULTIPLY);
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartImageView.setColorFilter(
                                Color.parseColor(headerTextColor),
                                PorterDuff.Mode.MULTIPLY);
                        cartSizeView.setTextColor(Color.parseColor(headerTextColor));
                    }
                }
            } else {
                headerView.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    dMainlayout1.setBackground(DrawableFactory.titleBarBackground(
                            bgColor));
                    float fade_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                    dMainlayout1.setElevation(fade_elevation);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int darkColor1 = Color.parseColor(bgColor);
                    int opacity1 = Color.alpha(darkColor1);
                    int red1 = Color.red(darkColor1);
                    int green1 = Color.green(darkColor1);
                    int blue1 = Color.blue(darkColor1);
                    int red1Dark = Math.round(red1 * 0.80f);
                    int green1Dark = Math.round(green1 * 0.80f);
                    int blue1Dark = Math.round(blue1 * 0.80f);
                    red1 = Math.min(red1Dark, 255);
                    green1 = Math.min(green1Dark, 255);
                    WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
                }
                // Without a visible title the bar is made transparent. It replaces any coloured
                // background set just above.
                dMainlayout1.setBackgroundColor(Color.TRANSPARENT);
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
                } else {
                    cartSizeView.setTextColor(Color.parseColor("#000000"));
                }
                backButton.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
                cartImageView.setColorFilter(Color.parseColor("#000000"),
                        PorterDuff.Mode.MULTIPLY);
            }
        } else {
            headerView.setVisibility(View.INVISIBLE);
            if (!bgColor.equalsIgnoreCase("")) {
                dMainlayout1.setBackground(DrawableFactory.titleBarBackground(
                        bgColor));
                float fade_elevation = getResources().getDimension(R.dimen.hearder_zero_elevation);
                dMainlayout1.setElevation(fade_elevation);
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                int darkColor1 = Color.parseColor(bgColor);
                int opacity1 = Color.alpha(darkColor1);
                int red1 = Color.red(darkColor1);
                int green1 = Color.green(darkColor1);
                int blue1 = Color.blue(darkColor1);
                int red1Dark = Math.round(red1 * 0.80f);
                int green1Dark = Math.round(green1 * 0.80f);
                int blue1Dark = Math.round(blue1 * 0.80f);
                red1 = Math.min(red1Dark, 255);
                green1 = Math.min(green1Dark, 255);
                WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
            }
            dMainlayout1.setBackgroundColor(Color.TRANSPARENT);
            backButton.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            cartImageView.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
            } else {
                cartSizeView.setTextColor(Color.parseColor("#000000"));
            }
        }

        // Section bar colours, when set, override the title colours chosen earlier. They only
        // apply when a title is shown.
        if (groupLength != 0) {
            if (!showTitle.equalsIgnoreCase("") && showTitle.equalsIgnoreCase("true")) {
                String SectionBarColor = MenuColorssettings.getString("SectionBarColor", "");
                String SectionBarTxtColor = MenuColorssettings.getString("SectionBarTextColor", "");
                if (!SectionBarTxtColor.equalsIgnoreCase("")) {
                    headerView.setTextColor(Color.parseColor(SectionBarTxtColor));
                    backButton.setColorFilter(Color.parseColor(SectionBarTxtColor), PorterDuff.Mode.MULTIPLY);
                    if (!getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                        cartImageView.setColorFilter(Color.parseColor(SectionBarTxtColor), PorterDuff.Mode.MULTIPLY);
                        cartSizeView.setTextColor(Color.parseColor(SectionBarTxtColor));
                    }
                }
                if (!SectionBarColor.equalsIgnoreCase("")) {
                    dMainlayout1.setBackground(DrawableFactory.titleBarBackground(SectionBarColor));
                    float fade_elevation = getResources().getDimension(R.dimen.hearder_elevation);
                    dMainlayout1.setElevation(fade_elevation);
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int darkColor1 = Color.parseColor(SectionBarColor);
                    int opacity1 = Color.alpha(darkColor1);
                    int red1 = Color.red(darkColor1);
                    int green1 = Color.green(darkColor1);
                    int blue1 = Color.blue(darkColor1);
                    int red1Dark = Math.round(red1 * 0.80f);
                    int green1Dark = Math.round(green1 * 0.80f);
                    int blue1Dark = Math.round(blue1 * 0.80f);
                    red1 = Math.min(red1Dark, 255);
                    green1 = Math.min(green1Dark, 255);
                    WindowTint.applyStatusBarColor(blue1Dark, 255, opacity1, red1, green1, window);
                }
                if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                    if (!SectionBarColor.equalsIgnoreCase("")) {
                        cartSizeView.setTextColor(Color.parseColor(SectionBarColor));
                    } else {
                        cartSizeView.setTextColor(Color.parseColor("#8c1a13"));
                    }
                }
            }
        }

        if (!fontStyle.equalsIgnoreCase("")) {
            if (fontStyle.equalsIgnoreCase("Arial")) {
                bodyFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                bodyFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                bodyFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                bodyFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                bodyFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                bodyFontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                bodyFontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                bodyFontPath = "fonts/franklin gothic book.ttf";
            }

            typeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
            instructionsInput.setTypeface(typeface);
            descriptionView.setTypeface(typeface);
            optionsTextView.setTypeface(typeface);
            popularLabel.setTypeface(typeface);
            spicyLabel.setTypeface(typeface);
            vegetarianLabel.setTypeface(typeface);
            glutenFreeLabel.setTypeface(typeface);
            rawLabel.setTypeface(typeface);
            perUnitQuantityText.setTypeface(typeface);
            quantityView.setTypeface(typeface);
            unitQuantityView.setTypeface(typeface);
            shippingPriceView.setTypeface(typeface);
            amountView.setTypeface(typeface);
        }
        // Body text colour reaches the instructions, description, diet labels and shipping price.
        // The amount view keeps its own colour.
        if (!foreColor.equalsIgnoreCase("")) {
            instructionsInput.setTextColor(Color.parseColor(foreColor));
            descriptionView.setTextColor(Color.parseColor(foreColor));
            popularLabel.setTextColor(Color.parseColor(foreColor));
            spicyLabel.setTextColor(Color.parseColor(foreColor));
            vegetarianLabel.setTextColor(Color.parseColor(foreColor));
            glutenFreeLabel.setTextColor(Color.parseColor(foreColor));
            rawLabel.setTextColor(Color.parseColor(foreColor));
            shippingPriceView.setTextColor(Color.parseColor(foreColor));
        }
        if (!tabColor.equalsIgnoreCase("")) {
            instructionsInput.setBackgroundResource(R.drawable.sample_btn_selector);
            GradientDrawable textDrawable2 = (GradientDrawable) instructionsInput.getBackground();
            textDrawable2.setColor(Color.TRANSPARENT);
            textDrawable2.setStroke(2, Color.parseColor(tabColor));
        }
        headerTextColor.equalsIgnoreCase("");
        if (!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                headerFontPath = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                headerFontPath = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                headerFontPath = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                headerFontPath = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                headerFontPath = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                headerFontPath = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                headerFontPath = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                headerFontPath = "fonts/franklin gothic book.ttf";
            }
            headerTypeface = headerFontPath == null ? null : Typeface.createFromAsset(getAssets(),
                    headerFontPath);
            headerView.setTypeface(headerTypeface);
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                cartSizeView.setTypeface(headerTypeface, Typeface.BOLD);
            } else {
                cartSizeView.setTypeface(headerTypeface);

            }
        }

        if (!buttonFontStyle.equalsIgnoreCase("")) {
            if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                buttonFontPath = "fonts/arial.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                buttonFontPath = "fonts/courier new.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                buttonFontPath = "fonts/georgia regular.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Times New Roman")) {
                buttonFontPath = "fonts/times new roman regular.ttf";
            } else if (buttonFontStyle
                    .equalsIgnoreCase("Trebuchet MS")) {
                buttonFontPath = "fonts/Trebuchet MS.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                buttonFontPath = "fonts/verdana regular.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                buttonFontPath = "fonts/cambria.ttf";
            } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                buttonFontPath = "fonts/franklin gothic book.ttf";
            }
            buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(),
                    buttonFontPath);
            unitQtyMinusButton.setTypeface(buttonTypeface);
            unitQtyPlusButton.setTypeface(buttonTypeface);
            plusButton.setTypeface(buttonTypeface);
            minusButton.setTypeface(buttonTypeface);
        }
        if (!tabColor.equalsIgnoreCase("")) {
            if (!buttonTextColor.equalsIgnoreCase("")) {
                addToCartButton.setTextColor(Color.parseColor(buttonTextColor));
                recipeButton.setTextColor(Color.parseColor(buttonTextColor));
                seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));
            }
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            recipeButton.setBackground(DrawableFactory.buttonBackground(this,
                    tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            seeVideoButton.setBackground(DrawableFactory.buttonBackground(this,
                    tabColor, buttonShadowColor, 8));
            if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
            addToCartButton.setBackground(DrawableFactory.buttonBackground(this,
                    tabColor, buttonShadowColor, 8));

            if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, addToCartButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, recipeButton);
                ButtonAnimations.fadeButton(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity),
                        true, seeVideoButton);
            }
        }
        recipeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    recipeButton.setBackground(DrawableFactory.buttonPressedBackground(
                            FoodOrderingCategeryItemDetails.this, tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        recipeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    recipeButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        recipeButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        recipeButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    recipeButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        recipeButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        seeVideoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    seeVideoButton.setBackground(DrawableFactory.buttonPressedBackground(
                            FoodOrderingCategeryItemDetails.this, tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        seeVideoButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    seeVideoButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        seeVideoButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        seeVideoButton.setTextColor(Color
                                .parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    seeVideoButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        seeVideoButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        addToCartButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (tabColor.equalsIgnoreCase(""))
                    return false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addToCartButton.setBackground(DrawableFactory.buttonPressedBackground(
                            FoodOrderingCategeryItemDetails.this, tabColor,
                            buttonHighlightColor, 8));
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        addToCartButton.setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addToCartButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        addToCartButton.startAnimation(buttonClick);

                    }
                    return false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        addToCartButton
                                .setTextColor(Color.parseColor(buttonTextColor));
                    if (!TextUtils.isEmpty(buttonOpacity)) Float.parseFloat(buttonOpacity);
                    addToCartButton
                            .setBackground(DrawableFactory
                                    .buttonBackground(FoodOrderingCategeryItemDetails.this,
                                            tabColor,
                                            buttonShadowColor, 8));
                    if (buttonOpacity != null && !buttonOpacity.equalsIgnoreCase("")) {
                        AlphaAnimation buttonClick = new AlphaAnimation(Float.parseFloat(buttonOpacity), Float.parseFloat(buttonOpacity));
                        buttonClick.setFillAfter(true);
                        addToCartButton.startAnimation(buttonClick);

                    }
                }
                return false;
            }
        });
        Button dbackButton = (Button) findViewById(R.id.dbackbtn);
        RelativeLayout tabsLayout = (RelativeLayout) findViewById(R.id.tabsLayout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodOrderingCategeryItemDetails.this.finish();
            }
        });
        // View-only items hide the add button and show a notice. Any other value leaves its
        // visibility as laid out.
        if (viewOnly != null) {
            if (viewOnly.equalsIgnoreCase("true")) {
                addToCartButton.setVisibility(View.GONE);
                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                        "DineIn only. Not available for ordering", fontStyle);
            } else if (viewOnly.equalsIgnoreCase("false")) {
                addToCartButton.setVisibility(View.VISIBLE);
            }
        }
        // A null mode is replaced by a single space, so the equalsIgnoreCase calls below never see
        // null and fall into the new-item branch.
        if (orderMode == null) {
            orderMode = " ";
        }
        if (orderMode.equalsIgnoreCase("Order")) {
            addToCartButton.setText("Update Item");
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            // In Order mode all selection state is copied from CartStore at editIndex. editIndex
            // must therefore be a valid position in every one of these lists.
            addOnOptions = new ArrayList<TextHolder>(CartStore.getSelectedChoices().get(editIndex));
            selectedChoiceIds = new ArrayList<String>(CartStore.getSelectedChoiceIds().get(editIndex));
            selectedOptionIds = CartStore.getSelectedOptionIds().get(editIndex);
            optionChoices = CartStore.getOptionChoices().get(editIndex);
            new ArrayList<>();

            itemDetails = new HashMap<String, String>(CartStore.getSelectedItems().get(editIndex));
            itemDetailsList = new ArrayList<HashMap<String, String>>();
            itemDetailsList.add(itemDetails);
            optionChoiceStrings = new HashMap<String, String>(CartStore.getOptionChoiceStrings().get(editIndex));
            cartItemsMap = new HashMap<String, ItemVariation>(CartStore.getSelectedItemVariations().get(editIndex));
            grandparentChoices = new HashMap<String, ArrayList<TextHolder>>(CartStore.getSelectedGrandparentChoices().get(editIndex));
            cartItemsById = new HashMap<String, OptionGroup>(CartStore.getSelectedOptionGroups().get(editIndex));
            parentChoices = new HashMap<String, ArrayList<ParentChoice>>(CartStore.getSelectedParentChoices().get(editIndex));
            childChoices = new HashMap<String, ArrayList<ChildChoice>>(CartStore.getSelectedChildChoices().get(editIndex));
            // the line's picked choices and sub-choices, which the options list picks again
            savedChoices = (HashMap) grandparentChoices;
            savedChildChoices = (HashMap) childChoices;
            grandparentChoicesNew = new HashMap<String, ArrayList<FormItem>>(CartStore.getSelectedGrandparentChoicesNew().get(editIndex));
            parentChoicesNew = new HashMap<String, ArrayList<HashMap<String, String>>>(CartStore.getSelectedParentChoicesNew().get(editIndex));
            childChoicesNew = new HashMap<String, ArrayList<OrderOption>>(CartStore.getSelectedChildChoicesNew().get(editIndex));
            new ArrayList<>();
            // The selected choices and ids copied just above are replaced here by empty lists, so
            // the edit starts with no choices selected.
            addOnOptions = new ArrayList<TextHolder>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            selectedChoiceIds = new ArrayList<String>();
            // Price, image, recipe and video values for an edit come from the stored item details,
            // overriding the intent values read earlier.
            formattedPrice = itemDetails.get("Price0");
            price = cart.getPrice(editIndex); // one item's price on the line as stored (basePrice below), till a pick prices it anew
            thumbnailUrl = itemDetails.get("ThumbnailURL");
            recipeExist = itemDetails.get("RecipeExist");
            videoLinkUrl = itemDetails.get("VideoLinkURL");
            categoryId = itemDetails.get("CategoryId");
            if (recipeExist != null) {
                if (recipeExist.equalsIgnoreCase("true")) {
                    recipeButton.setVisibility(View.VISIBLE);
                } else {
                    recipeButton.setVisibility(View.GONE);
                }
            } else {
                recipeButton.setVisibility(View.GONE);
            }
            if (videoLinkUrl != null && !videoLinkUrl.equalsIgnoreCase("")) {
                seeVideoButton.setVisibility(View.VISIBLE);
            } else {
                seeVideoButton.setVisibility(View.GONE);
            }
            // The base price comes from the cart entry being edited, not from the intent's Price
            // extra. This keeps an edited line priced as it was stored.
            basePrice = Double.parseDouble(cart.getPrice(editIndex));
            String Quantity1 = cart.getQuantities().get(editIndex);
            String perQuantity1 = CartStore.getPerQuantities().get(editIndex);
            // the line's price type and unit, till the menu's row gives them (none comes for an item gone from the menu)
            priceType = (String) CartStore.getPriceTypes().get(editIndex);
            unitType = (String) CartStore.getUnitNames().get(editIndex);
            if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                unitPriceLayout.setVisibility(View.VISIBLE);
                unitPriceView.setText("Price per " + unitType + ": " + currency + String.format("%.02f", basePrice));
            }
            double amount;
            // A per-quantity of empty or "0" means the item is not priced per unit. The amount is
            // then just quantity times base price. For example, quantity 2 at base 4.50 gives
            // 9.00.
            if (!TextUtils.isEmpty(perQuantity1) && !perQuantity1.equalsIgnoreCase("0")) {
                double quantityCount = Integer.parseInt(Quantity1);
                // With per-unit pricing the amount multiplies all three factors. For example, base
                // 1.25, per-quantity 4 and quantity 3 give 1.25 * 4 * 3 = 15.00.
                amount = basePrice * Integer.parseInt(perQuantity1) * quantityCount;
                // perUnitPrice holds quantity times base price. The unit-quantity buttons multiply
                // their count by it later. For example, 3 * 1.25 = 3.75.
                perUnitPrice = (Integer.parseInt(Quantity1) * basePrice);
            } else {
                amount = (Integer.parseInt(Quantity1) * basePrice);
            }
            // The amount is formatted to two decimals before the currency symbol is prefixed. For
            // example, 15.0 shows as "15.00".
            String finalAmount = DecimalFormats.createDecimalFormat("0.00", 2).format(amount);
            amountView.setText(currency + finalAmount);
            // Instructions are looked up at the edit position, keyed by the item id. The text is
            // only filled in when a non-empty remark is stored.
            if (CartStore.getInstructions().size() != 0) {
                HashMap<String, String> itemRemarksMap = new HashMap<String, String>(CartStore.getInstructions().get(editIndex));
                if (itemRemarksMap.get(itemId2) != null) {
                    if (!TextUtils.isEmpty(itemRemarksMap.get(itemId2))) {
                        instructionsInput.setText(itemRemarksMap.get(itemId2));
                    }
                }
            }
        } else {
            addOnOptions = new ArrayList<TextHolder>();
            // A new item starts with no picked options (the edit branch takes them from the cart).
            selectedOptionIds = new ArrayList<String>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            itemDetailsList = new ArrayList<HashMap<String, String>>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            selectedChoiceIds = new ArrayList<String>();
            // An empty price string is treated as zero, so Double.valueOf below does not fail on
            // "".
            if (price.equalsIgnoreCase("")) {
                price = "0.00";
            }
            // The two-decimal string is both shown and stored as Price0. basePrice is later parsed
            // back from this same string.
            formattedPrice = DecimalFormats.createDecimalFormat("0.00", 2).format(Double.valueOf(price));
            // A new item starts its own details row (only an edited one takes it from the cart).
            itemDetails = new HashMap<String, String>();
            itemDetails.put("MenuId", itemId2);
            itemDetails.put("CategoryId", categoryId);
            itemDetails.put("Price0", formattedPrice);

            itemDetails.put("ThumbnailURL", thumbnailUrl);
            itemDetails.put("RecipeExist", recipeExist);
            itemDetails.put("VideoLinkURL", videoLinkUrl);
            itemDetailsList.add(itemDetails);
            LabelValueBinder.bind(new StringBuilder().append(currency), formattedPrice, amountView);
            // basePrice is added to rather than replaced. Whatever it held before this point is
            // carried into the total.
            basePrice = Double.parseDouble(formattedPrice) + basePrice;
        }
        // the details row the cart line stores, with the item's name, which the lonestar wizard's edit of the line reads
        itemSelections = itemDetails;
        itemDetails.put("ItemName", itemName);
        // A null or empty thumbnail hides the image. Only a non-empty URL is loaded.
        if (thumbnailUrl == null) {
            itemImage.setVisibility(View.GONE);
        } else if (!thumbnailUrl.equalsIgnoreCase("")) {
            itemImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(thumbnailUrl).into(itemImage);
        } else {
            itemImage.setVisibility(View.GONE);
        }
        itemImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The image stays disabled after opening the enlarged view or while offline, until
                // the dialog is closed with back.
                itemImage.setEnabled(false);
                if (Internet_Service.isConnected) {
                    Intent iv = new Intent(FoodOrderingCategeryItemDetails.this,
                            ItemImageEnlarge.class);
                    iv.putExtra("ThumbnailURL", thumbnailUrl);
                    iv.putExtra("Name", categoryName);
                    startActivity(iv);
                } else {
                    DialogHelper.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean b = DialogHelper.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                DialogHelper.dialog.cancel();
                                Intent iv = new Intent(FoodOrderingCategeryItemDetails.this,
                                        ItemImageEnlarge.class);
                                iv.putExtra("ThumbnailURL", thumbnailUrl);
                                iv.putExtra("Name", categoryName);
                                startActivity(iv);
                            }
                        }
                    });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        itemImage.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        nameView.setText(itemId2);
        headerView.setText(categoryName);
        itemNameView.setText(categoryName);
        if (description == null) {
            descriptionView.setVisibility(View.GONE);
        } else if (!description.equalsIgnoreCase("")) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        // Each diet flag shows its icon and label only when it equals "true". The else branches
        // for empty flags all act on the popular views.
        if (popularItem != null && !popularItem.equalsIgnoreCase("")) {
            if (popularItem.equalsIgnoreCase("true")) {
                popularLabel.setVisibility(View.VISIBLE);
                popularIcon.setVisibility(View.VISIBLE);
            } else {
                popularLabel.setVisibility(View.GONE);
                popularIcon.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (spicyItem != null && !spicyItem.equalsIgnoreCase("")) {
            if (spicyItem.equalsIgnoreCase("true")) {
                spicyLabel.setVisibility(View.VISIBLE);
                spicyIcon.setVisibility(View.VISIBLE);
            } else {
                spicyLabel.setVisibility(View.GONE);
                spicyIcon.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (vegetarian != null && !vegetarian.equalsIgnoreCase("")) {
            if (vegetarian.equalsIgnoreCase("true")) {
                vegetarianIcon.setVisibility(View.VISIBLE);
                vegetarianLabel.setVisibility(View.VISIBLE);
            } else {
                vegetarianIcon.setVisibility(View.GONE);
                vegetarianLabel.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (glutenFreeItem != null && !glutenFreeItem.equalsIgnoreCase("")) {
            if (glutenFreeItem.equalsIgnoreCase("true")) {
                glutenFreeIcon.setVisibility(View.VISIBLE);
                glutenFreeLabel.setVisibility(View.VISIBLE);
            } else {
                glutenFreeIcon.setVisibility(View.GONE);
                glutenFreeLabel.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        if (rawItem != null && !rawItem.equalsIgnoreCase("")) {
            if (rawItem.equalsIgnoreCase("true")) {
                rawIcon.setVisibility(View.VISIBLE);
                rawLabel.setVisibility(View.VISIBLE);
            } else {
                rawIcon.setVisibility(View.GONE);
                rawLabel.setVisibility(View.GONE);
            }
        } else {
            popularLabel.setVisibility(View.GONE);
            popularIcon.setVisibility(View.GONE);
        }
        // A new CartStore is created before counting. The counts come from the store's shared
        // static lists, not from this instance's own state.
        cart = new CartStore();
        int cartsize = 0;
        // The badge shows the sum of all cart quantities, not the number of lines. For example,
        // quantities 2 and 3 show 5.
        for (int i = 0; i < cart.getQuantities().size(); i++) {
            cartsize = cartsize + Integer.parseInt(cart.getQuantities().get(i));
        }
        cartSizeView.setText(String.valueOf(cartsize));
        headerTextColor.equalsIgnoreCase("");
        if (!headerFontStyle.equalsIgnoreCase("")) {
            if (headerFontStyle.equalsIgnoreCase("Arial")) {
                headerFontPath = "fonts/arial.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                headerFontPath = "fonts/courier new.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                headerFontPath = "fonts/georgia regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                headerFontPath = "fonts/times new roman regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                headerFontPath = "fonts/Trebuchet MS.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                headerFontPath = "fonts/verdana regular.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                headerFontPath = "fonts/cambria.ttf";
            } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                headerFontPath = "fonts/franklin gothic book.ttf";
            }
            headerTypeface = headerFontPath == null ? null : Typeface.createFromAsset(getAssets(),
                    headerFontPath);
            if (getString(R.string.app_id).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                cartSizeView.setTypeface(headerTypeface, Typeface.BOLD);
            } else {
                cartSizeView.setTypeface(headerTypeface);
            }
        }
        AppController.showProgress(this);
        // Shipping orders fetch the menu details with the item's weights; that reply then fetches
        // tax, variations, options and restaurant info, which all other order types fetch here.
        if (orderType.equalsIgnoreCase("Shipping")) {
            fetchMenuDetails();
        } else {
            fetchRestaurantInfo();
            fetchItemVariations();
            loadItemOptions();
            fetchTaxForCategory();
        }
        // In Order mode both quantity fields are parsed as integers. The Quantity extra and the
        // saved perQuantity must therefore be numeric strings.
        if (orderMode.equalsIgnoreCase("Order")) {
            String quantityValue = in.getStringExtra("Quantity");
            int perQuantity3 = Integer.parseInt(perQuantity);
            int quantity2 = Integer.parseInt(quantityValue);
            quantityView.setText(String.valueOf(quantity2));
            unitQuantityView.setText(String.valueOf(perQuantity3));
        }
        plusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singleQuantity = quantityView.getText().toString();
                // At exactly "50" the count is not increased. The dialog is shown instead, so 50
                // is the highest value this button reaches.
                if (singleQuantity.equalsIgnoreCase("50")) {
                    String phno;
                    SpannableString spanTxt;
                    if (currency.equalsIgnoreCase("₹")) {
                        phno = "5550100100";
                        spanTxt = new SpannableString(phno);
                    } else {
                        phno = "555-010-0100";
                        spanTxt = new SpannableString(phno);
                    }
                    final String number = phno;
                    spanTxt.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            startActivity(callIntent);
                        }

                    }, 0, spanTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetails.this);
                    // Concatenating the SpannableString turns it into plain text, so the message
                    // carries the number as text only.
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + spanTxt);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    Button buttonbackground2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    float px = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    // The dimension is converted from pixels back to scaled units, because
                    // setTextSize(float) takes sp.
                    int textSize = (int) (px / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    buttonbackground2.setTextSize(textSize);
                    buttonbackground1.setTextSize(textSize);
                    float px3 = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    int textSize3 = (int) (px3 / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    messageText.setTextSize(textSize3);
                    String fontPath = null;
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface buttonfontName = fontPath == null ? null : Typeface.createFromAsset(getAssets(),
                                fontPath);
                        buttonbackground2.setTypeface(buttonfontName);
                        buttonbackground1.setTypeface(buttonfontName);
                        messageText.setTypeface(buttonfontName);
                    }
                } else {
                    int add = Integer.parseInt(singleQuantity) + 1;
                    quantityView.setText(String.valueOf(add));
                    double finalAmount;
                    // A price type that is set and not "Fixed" means per-unit pricing. The total
                    // is then unit count times base price times quantity.
                    if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                        // For example, unit count 2, base 3.00 and new quantity 4 give 24.00.
                        // perUnitPrice becomes 4 * 3.00 = 12.00.
                        finalAmount = Double.parseDouble(unitQuantityView.getText().toString()) * basePrice * add;
                        perUnitPrice = add * basePrice;
                    } else {
                        finalAmount = (add * basePrice);
                    }

                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.appendText(new StringBuilder(), currency, finalAmount1, amountView);

                    // A stored row for this menu id whose item id differs from the one shown is
                    // removed from both the cart and the database before prices are recomputed.
                    List<CartItem> dmenuItems = orderDatabase.getItemsByMenuId(itemId2,
                            "true");
                    if (dmenuItems.size() != 0) {
                        if (!dmenuItems.get(0).itemId
                                .equalsIgnoreCase(nameView.getText().toString())) {
                            cart.removeItem(dmenuItems.get(0).getPosition());
                            orderDatabase.deleteItem(
                                    dmenuItems.get(0).rowId, itemId2);
                        }
                    }
                    // The lookups try the shown id, then the category id, first with "false" and
                    // then with "true". The first match supplies the row whose price is
                    // recalculated.
                    if (hasVariations(nameView.getText()
                            .toString(), "false")) {
                        List<CartItem> dmenuItemsInfo = orderDatabase.getItems(nameView
                                .getText().toString(), "false");
                        CartItem menuItem1 = dmenuItemsInfo.get(0);
                        updatePrice(menuItem1);
                        // The displayed amount minus its first character, the currency symbol, is
                        // saved for this item before the custom price is written.
                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                        orderDatabase.updatePrice(
                                nameView.getText().toString(),
                                String.format("%.02f", customPrice));
                    } else {
                        if (hasVariations(categoryId, "false")) {
                            List<CartItem> dmenuItems2Info = orderDatabase.getItems(categoryId,
                                    "false");
                            CartItem menuItem2 = dmenuItems2Info.get(0);
                            updatePrice(menuItem2);
                            TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                            orderDatabase.updatePrice(
                                    nameView.getText().toString(),
                                    String.format("%.02f", customPrice));
                        } else {
                            if (hasVariations(nameView.getText().toString(),
                                    "true")) {
                                List<CartItem> dmenuItemsInfo3 = orderDatabase.getItems(
                                        nameView.getText().toString(),
                                        "true");
                                CartItem menuItem3 = dmenuItemsInfo3.get(0);
                                updatePrice(menuItem3);
                                TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                orderDatabase.updatePrice(
                                        nameView.getText().toString(),
                                        String.format("%.02f", customPrice));
                            } else {
                                if (hasVariations(categoryId,
                                        "true")) {
                                    List<CartItem> dmenuItems4Info = orderDatabase.getItems(categoryId, "true");
                                    CartItem menuItem4 = dmenuItems4Info.get(0);
                                    updatePrice(menuItem4);
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                                } else {
                                    // When no stored row matches any of the four lookups, nothing
                                    // is written to the database.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        });

        unitQtyPlusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singleQuantity = unitQuantityView.getText().toString();
                if (singleQuantity.equalsIgnoreCase("50")) {
                    String phno;
                    SpannableString spanTxt;
                    if (currency.equalsIgnoreCase("₹")) {
                        phno = "5550100100";
                        spanTxt = new SpannableString(phno);
                    } else {
                        phno = "555-010-0100";
                        spanTxt = new SpannableString(phno);
                    }
                    final String number = phno;
                    spanTxt.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + number));
                            startActivity(callIntent);
                        }

                    }, 0, spanTxt.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(FoodOrderingCategeryItemDetails.this);
                    builder.setMessage("If you want to order more than 50 quantity, you can call us at " + spanTxt);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    TextView messageText = (TextView) alert.findViewById(android.R.id.message);
                    Button buttonbackground2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button buttonbackground1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    float px = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_buttons_text_size);
                    int textSize = (int) (px / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    buttonbackground2.setTextSize(textSize);
                    buttonbackground1.setTextSize(textSize);
                    float px3 = FoodOrderingCategeryItemDetails.this.getResources().getDimension(R.dimen.alertdialog_message_text_size);
                    int textSize3 = (int) (px3 / FoodOrderingCategeryItemDetails.this.getResources().getDisplayMetrics().density);
                    messageText.setTextSize(textSize3);
                    String fontPath = null;
                    if (!fontStyle.equalsIgnoreCase("")) {
                        if (fontStyle.equalsIgnoreCase("Arial")) {
                            fontPath = "fonts/arial.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                            fontPath = "fonts/courier new.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                            fontPath = "fonts/georgia regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Times New Roman")) {
                            fontPath = "fonts/times new roman regular.ttf";
                        } else if (fontStyle
                                .equalsIgnoreCase("Trebuchet MS")) {
                            fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                            fontPath = "fonts/verdana regular.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                            fontPath = "fonts/cambria.ttf";
                        } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            fontPath = "fonts/franklin gothic book.ttf";
                        }
                        Typeface buttonfontName = fontPath == null ? null : Typeface.createFromAsset(getAssets(),
                                fontPath);
                        buttonbackground2.setTypeface(buttonfontName);
                        buttonbackground1.setTypeface(buttonfontName);
                        messageText.setTypeface(buttonfontName);
                    }
                } else {
                    int add = Integer.parseInt(singleQuantity) + 1;
                    unitQuantityView.setText(String.valueOf(add));
                    // A zero perUnitPrice means no quantity change has set it yet. Base price is
                    // used so the first press does not show 0.00.
                    if (perUnitPrice == 0.00) {
                        perUnitPrice = basePrice;
                    }
                    // The unit total here is the unit count times perUnitPrice. For example, 3
                    // units at 3.75 give 11.25.
                    double finalAmount = (add * perUnitPrice);
                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.appendText(new StringBuilder(), currency, finalAmount1, amountView);
                }
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singleQuantity = quantityView.getText().toString();
                // The quantity never drops below 1. At 1, the press only runs the database refresh
                // below.
                if (Integer.parseInt(singleQuantity) != 1) {
                    int minus = Integer.parseInt(singleQuantity) - 1;
                    quantityView.setText(String.valueOf(minus));
                    double finalAmount;
                    if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                        finalAmount = Double.parseDouble(unitQuantityView.getText().toString()) * basePrice * minus;
                        perUnitPrice = minus * basePrice;
                    } else {
                        finalAmount = (minus * basePrice);
                    }
                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.appendText(new StringBuilder(), currency, finalAmount1, amountView);
                }
                // Unlike the plus handler, this database refresh runs even when the quantity was
                // already 1.
                List<CartItem> dmenuItems = orderDatabase.getItemsByMenuId(itemId2,
                        "true");
                if (dmenuItems.size() != 0) {
                    if (!dmenuItems.get(0).itemId
                            .equalsIgnoreCase(nameView.getText().toString())) {
                        cart.removeItem(dmenuItems.get(0).getPosition());
                        orderDatabase.deleteItem(
                                dmenuItems.get(0).rowId, itemId2);
                    }
                }

                if (hasVariations(nameView.getText().toString(),
                        "false")) {
                    List<CartItem> dmenuItemsInfo = orderDatabase.getItems(nameView.getText()
                            .toString(), "false");
                    CartItem menuItem1 = dmenuItemsInfo.get(0);
                    updatePrice(menuItem1);
                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                } else {
                    if (hasVariations(categoryId, "false")) {
                        List<CartItem> dmenuItems2Info = orderDatabase.getItems(categoryId,
                                "false");
                        CartItem menuItem2 = dmenuItems2Info.get(0);
                        updatePrice(menuItem2);
                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                        orderDatabase.updatePrice(
                                nameView.getText().toString(),
                                String.format("%.02f", customPrice));
                    } else {
                        if (hasVariations(nameView.getText()
                                .toString(), "true")) {
                            List<CartItem> dmenuItemsInfo3 = orderDatabase.getItems(nameView
                                            .getText().toString(),
                                    "true");
                            CartItem menuItem3 = dmenuItemsInfo3.get(0);
                            updatePrice(menuItem3);
                            TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                            orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                        } else {
                            if (hasVariations(categoryId, "true")) {
                                List<CartItem> dmenuItems4Info = orderDatabase.getItems(
                                        categoryId, "true");
                                CartItem menuItem4 = dmenuItems4Info.get(0);
                                updatePrice(menuItem4);
                                TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                                orderDatabase.updatePrice(
                                        nameView.getText().toString(),
                                        String.format("%.02f", customPrice));
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
        });
        unitQtyMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String singlePerUnitQuantity = unitQuantityView.getText().toString();
                // The unit count never drops below 1. At 1 the press does nothing.
                if (Integer.parseInt(singlePerUnitQuantity) != 1) {
                    int minus = Integer.parseInt(singlePerUnitQuantity) - 1;
                    unitQuantityView.setText(String.valueOf(minus));
                    if (perUnitPrice == 0.00) {
                        perUnitPrice = basePrice;
                    }
                    double finalAmount = (minus * perUnitPrice);
                    String finalAmount1 = DecimalFormats.createDecimalFormat("0.00", 2).format(finalAmount);
                    TextAppender.appendText(new StringBuilder(), currency, finalAmount1, amountView);
                }

            }
        });
        ImageView dlogo = (ImageView) findViewById(R.id.dlogo);
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartImageView.setEnabled(false);
                if (Internet_Service.isConnected) {
                    // An empty cart shows a prompt and re-enables the icon right away. Otherwise
                    // the order screen opens and the icon stays disabled.
                    if (CartStore.items.size() == 0) {
                        showAddItemsDialog(FoodOrderingCategeryItemDetails.this);
                        cartImageView.setEnabled(true);
                    } else {
                        openSubmitOrder();
                    }
                } else {
                    DialogHelper.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            boolean b = DialogHelper.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                DialogHelper.dialog.cancel();
                                if (CartStore.items.size() == 0) {
                                    showAddItemsDialog(FoodOrderingCategeryItemDetails.this);
                                    cartImageView.setEnabled(true);
                                } else {
                                    openSubmitOrder();
                                }
                            }
                        }
                    });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        cartImageView.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The button is disabled at once to block repeated taps. Each failing path below
                // enables it again.
                addToCartButton.setEnabled(false);
                if (Internet_Service.isConnected) {

                    // The selected option ids are rebuilt from the current groups and items on
                    // every tap. This list is later checked to see whether it holds all required
                    // option ids.
                    selectedOptionIds.clear();
                    ArrayList<HashMap<String, String>> instructionsList = new ArrayList<HashMap<String, String>>();
                    for (int j = 0; j < optionGroups.size(); j++) {
                        selectedOptionIds.add(optionGroups.get(j).optionId);
                    }
                    for (int k = 0; k < optionItems.size(); k++) {
                        selectedOptionIds.add(optionItems.get(k).optionId);

                        // Dropdown options skip the minimum and maximum checks. Only their choice
                        // rows are checked.
                        if (!optionItems.get(k).selectionType.equalsIgnoreCase("Dropdown")) {
                            if (!optionItems.get(k).minOptions.equalsIgnoreCase("")
                                    && !optionItems.get(k).minOptions
                                    .equalsIgnoreCase("0")) {
                                HashMap<String, String> item = new HashMap<String, String>();
                                int minOptionsCount = 0;
                                // The minimum is measured as how many entries in optionItems share
                                // this option id. An option with min 2 and two selected entries
                                // passes.
                                for (int l = 0; l < optionItems.size(); l++) {
                                    if (optionItems.get(k).optionId
                                            .equalsIgnoreCase(optionItems
                                                    .get(l).optionId)) {
                                        minOptionsCount = minOptionsCount + 1;
                                    }
                                }
                                item.put("Path", optionItems.get(k).path);
                                item.put("IsChecked", "true");
                                // MinOptions is stored as the text "true" or "false". The scan
                                // below compares these strings, not booleans.
                                item.put("MinOptions", String
                                        .valueOf((Integer.parseInt(optionItems.get(k).minOptions) <= minOptionsCount)));
                                item.put("MinOptionsCount", optionItems.get(k).minOptions);
                                item.put("Quantity", "true");
                                item.put("QuantityCount", optionItems.get(k).maxQuantity);
                                instructionsList.add(item);
                            }
                            if (!optionItems.get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                    && !optionItems.get(k).maxQuantityEnabled
                                    .equalsIgnoreCase("false")
                                    && !optionItems.get(k).maxQuantity
                                    .equalsIgnoreCase("0")) {
                                HashMap<String, String> optionMaxQuantity = new HashMap<String, String>();
                                int optionMaxQuantitycount = 0;
                                // The maximum check sums the quantity field of every entry with
                                // this option id. It passes only when the sum equals maxQuantity
                                // exactly; a lower or higher sum fails.
                                for (int l = 0; l < optionItems.size(); l++) {
                                    if (optionItems.get(k).optionId
                                            .equalsIgnoreCase(optionItems
                                                    .get(l).optionId)) {
                                        int quantity11 = Integer
                                                .parseInt(optionItems
                                                        .get(l).quantity);
                                        optionMaxQuantitycount = quantity11
                                                + optionMaxQuantitycount;
                                    }
                                }
                                // The check also passes when the maximum is disabled, empty or
                                // "0". The enclosing condition already excludes most of these
                                // cases.
                                boolean optionMaxQuantityBool = optionItems
                                        .get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                        || !optionItems
                                        .get(k).maxQuantityEnabled
                                        .equalsIgnoreCase("true")
                                        || optionItems
                                        .get(k).maxQuantity.equalsIgnoreCase("")
                                        || optionItems
                                        .get(k).maxQuantity
                                        .equalsIgnoreCase("0")
                                        || Integer
                                        .parseInt(optionItems
                                                .get(k).maxQuantity) == optionMaxQuantitycount;

                                optionMaxQuantity.put("Path",
                                        optionItems.get(k).path);
                                optionMaxQuantity.put("IsChecked", "true");
                                optionMaxQuantity.put("MinOptions", "true");
                                optionMaxQuantity.put("MinOptionsCount",
                                        optionItems.get(k).minOptions);
                                optionMaxQuantity.put("Quantity",
                                        String.valueOf(optionMaxQuantityBool));
                                optionMaxQuantity.put("QuantityCount",
                                        optionItems.get(k).maxQuantity);
                                instructionsList.add(optionMaxQuantity);
                            }
                        }
                        // Checking For Choices
                        if (optionItems.get(k).hasChoices) {
                            for (int a = 0; a < choiceRows.size(); a++) {
                                if (optionItems.get(k).optionId
                                        .equalsIgnoreCase(choiceRows.get(a)
                                                .get("OptionId1"))) {
                                    if (optionItems.get(k).choiceId
                                            .equalsIgnoreCase(choiceRows.get(a)
                                                    .get("ChoiceId1"))) {
                                        HashMap<String, String> optionChoice = new HashMap<String, String>();
                                        int minOptionsCount = 0;
                                        boolean isChecked = false;
                                        for (int b = 0; b < categoryGroups
                                                .size(); b++) {
                                            // A choice row counts as answered when its option id
                                            // appears in categoryGroups. Rows with MinSize "0" do
                                            // not add to the minimum count.
                                            if (choiceRows.get(a)
                                                    .get("OptionId")
                                                    .equalsIgnoreCase(
                                                            categoryGroups
                                                                    .get(b).optionId)) {
                                                if (!choiceRows.get(a)
                                                        .get("MinSize")
                                                        .equalsIgnoreCase("0")) {
                                                    minOptionsCount = minOptionsCount + 1;
                                                }
                                                isChecked = true;
                                            }
                                        }
                                        if (!isChecked) {
                                            // An unanswered check-box row with MinSize "0" passes.
                                            // A multiline text box row always passes.
                                            if (choiceRows
                                                    .get(a)
                                                    .get("MultipleSelections")
                                                    .equalsIgnoreCase(
                                                            "CheckBoxes")) {
                                                if (choiceRows.get(a)
                                                        .get("MinSize")
                                                        .equalsIgnoreCase("0")) {
                                                    isChecked = true;
                                                }
                                            } else if (choiceRows.get(a)
                                                    .get("MultipleSelections")
                                                    .equalsIgnoreCase(
                                                            "Multiline Textbox")) {
                                                isChecked = true;
                                            }
                                        }

                                        optionChoice.put("Path", choiceRows.get(a)
                                                .get("OptionName"));

                                        optionChoice.put("IsChecked",
                                                String.valueOf(isChecked));


                                        // The choice minimum passes when MinSize is at most the
                                        // number of matching groups with a non-zero MinSize. A
                                        // MinSize of 0 always passes.
                                        optionChoice.put(
                                                "MinOptions",
                                                String.valueOf((Integer
                                                        .parseInt(choiceRows
                                                                .get(a)
                                                                .get("MinSize")) <= minOptionsCount)));
                                        optionChoice.put("MinOptionsCount",
                                                choiceRows.get(a)
                                                        .get("MinSize"));
                                        optionChoice.put("Quantity", "true");
                                        optionChoice.put("QuantityCount", "");
                                        instructionsList.add(optionChoice);
                                    }
                                }
                            }
                        }
                    }

                    String menuOptionPath = "", minOptions = "", menuOptionMinSizeCount = "", optionQuantity = "";
                    boolean isChecked = true, quantityMatches = true;
                    // Only the first failing entry is reported. A missing required choice, then a
                    // minimum, then a quantity mismatch decide the message, in that order.
                    for (int k = 0; k < instructionsList.size(); k++) {
                        // quantityMatches is reset for every entry, so only the entry that breaks
                        // the loop decides the final value.
                        quantityMatches = true;
                        if (instructionsList.get(k).get("IsChecked")
                                .equalsIgnoreCase("false")) {
                            menuOptionPath = instructionsList.get(k)
                                    .get("Path");
                            isChecked = false;
                            minOptions = "true";
                            break;
                        } else {

                            if (instructionsList.get(k).get("MinOptions")
                                    .equalsIgnoreCase("false")) {
                                menuOptionPath = instructionsList.get(k)
                                        .get("Path");
                                menuOptionMinSizeCount = instructionsList
                                        .get(k).get("MinOptionsCount");
                                isChecked = true;
                                minOptions = "false";
                                break;
                            } else if (instructionsList.get(k)
                                    .get("Quantity")
                                    .equalsIgnoreCase("false")) {
                                menuOptionPath = instructionsList.get(k)
                                        .get("Path");
                                optionQuantity = instructionsList.get(k)
                                        .get("QuantityCount");
                                isChecked = true;
                                quantityMatches = false;
                                minOptions = "true";
                                break;
                            }
                        }
                    }
                    if (isChecked == false) {
                        addToCartButton.setEnabled(true);
                        AlertHelper.show(
                                context,
                                "Please select Required Choices in "
                                        + menuOptionPath, fontStyle);
                    } else if (minOptions.equalsIgnoreCase("false")) {
                        addToCartButton.setEnabled(true);
                        AlertHelper
                                .show(context,
                                        "Please select at least "
                                                + menuOptionMinSizeCount
                                                + " item(s) from "
                                                + menuOptionPath, fontStyle);

                    } else if (quantityMatches == false) {
                        addToCartButton.setEnabled(true);
                        AlertHelper.show(
                                context,
                                "Quantity doesn't match in "
                                        + menuOptionPath, fontStyle);

                    } else if (TextChecks
                            .textEquals(amountView, "$0.00")
                            || TextChecks
                            .textEquals(amountView, "$0")
                            || TextChecks
                            .textEquals(amountView, "₹0.00")
                            || TextChecks
                            .textEquals(amountView, "₹0")) {
                        addToCartButton.setEnabled(true);
                        // With no variations, a zero total is explained by the priced-options
                        // count. If required options are missing, a "Please select Required
                        // Choices" message is shown instead.
                        if (variationGroups.size() == 0) {
                            if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                addToCartButton.setEnabled(true);
                                if (pricedOptions.size() == 0) {
                                    AlertHelper
                                            .show(FoodOrderingCategeryItemDetails.this,
                                                    "This item is not selectable. Please choose other items",
                                                    fontStyle);

                                } else {
                                    AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                            "Select at least one option with pricing", fontStyle);

                                }
                            } else {
                                addToCartButton.setEnabled(true);
                                AlertHelper
                                        .show(context,
                                                "Please select Required Choices",
                                                fontStyle);

                            }
                        } else if (!TextUtils.isEmpty(selectedVariation)) {
                            if (selectedVariation
                                    .equalsIgnoreCase("Select Variation")) {
                                AlertHelper
                                        .show(FoodOrderingCategeryItemDetails.this,
                                                "Please Select Variation",
                                                fontStyle);
                            } else {
                                if (pricedOptions.size() == 0) {
                                    AlertHelper
                                            .show(FoodOrderingCategeryItemDetails.this,
                                                    "This item is not selectable. Please choose other items",
                                                    fontStyle);

                                } else {
                                    AlertHelper
                                            .show(FoodOrderingCategeryItemDetails.this,
                                                    "Select at least one option with pricing",
                                                    fontStyle);

                                }

                            }
                        }

                    } else {
                        // The update task starts only when every required option id is selected.
                        // The button stays disabled while the task runs.
                        if (variationGroups.size() == 0) {
                            if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                addToCartButton.setEnabled(false);
                                new OptionUpdateTask().execute(new Void[0]);
                                return;
                            }
                        } else {
                            // When neither a variation name nor an id is set, the handler returns
                            // without a message and leaves the button disabled.
                            if (TextUtils.isEmpty(selectedVariation)
                                    && TextUtils.isEmpty(addOnName)) {
                                return;
                            }
                            if (selectedVariation.equalsIgnoreCase("Select Variation")) {
                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                        "Please Select Variation", fontStyle);
                                addToCartButton.setEnabled(true);
                                return;
                            }
                            if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                addToCartButton.setEnabled(false);
                                new OptionUpdateTask().execute(new Void[0]);
                                return;
                            }
                        }
                        // Reached when required options are missing. The button is enabled again
                        // so the user can retry.
                        addToCartButton.setEnabled(true);
                        AlertHelper.show(context, "Please select Required Choices", fontStyle);
                    }

                } else {
                    DialogHelper.show(FoodOrderingCategeryItemDetails.this, fontStyle, buttonFontStyle, tabColor, buttonTextColor, buttonShadowColor, buttonOpacity, buttonHighlightColor);

                    DialogHelper.retryButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The retry path runs the same validation as the connected path above.
                            // Any change to the rules has to be made in both places.
                            boolean b = DialogHelper.isConnected(FoodOrderingCategeryItemDetails.this);
                            if (b) {
                                DialogHelper.dialog.cancel();
                                selectedOptionIds.clear();
                                ArrayList<HashMap<String, String>> instructionsList = new ArrayList<HashMap<String, String>>();
                                for (int j = 0; j < optionGroups.size(); j++) {
                                    selectedOptionIds.add(optionGroups.get(j).optionId);
                                }
                                for (int k = 0; k < optionItems.size(); k++) {
                                    selectedOptionIds.add(optionItems.get(k).optionId);

                                    if (!optionItems.get(k).selectionType.equalsIgnoreCase("Dropdown")) {
                                        if (!optionItems.get(k).minOptions.equalsIgnoreCase("")
                                                && !optionItems.get(k).minOptions
                                                .equalsIgnoreCase("0")) {
                                            HashMap<String, String> item = new HashMap<String, String>();
                                            int minOptionsCount = 0;
                                            for (int l = 0; l < optionItems.size(); l++) {
                                                if (optionItems.get(k).optionId
                                                        .equalsIgnoreCase(optionItems
                                                                .get(l).optionId)) {
                                                    minOptionsCount = minOptionsCount + 1;
                                                }
                                            }
                                            item.put("Path", optionItems.get(k).path);
                                            item.put("IsChecked", "true");
                                            item.put("MinOptions", String
                                                    .valueOf((Integer.parseInt(optionItems.get(k).minOptions) <= minOptionsCount)));
                                            item.put("MinOptionsCount", optionItems.get(k).minOptions);
                                            item.put("Quantity", "true");
                                            item.put("QuantityCount", optionItems.get(k).maxQuantity);
                                            instructionsList.add(item);
                                        }
                                        if (!optionItems.get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                                && !optionItems.get(k).maxQuantityEnabled
                                                .equalsIgnoreCase("false")
                                                && !optionItems.get(k).maxQuantity
                                                .equalsIgnoreCase("0")) {
                                            HashMap<String, String> optionMaxQuantity = new HashMap<String, String>();
                                            int optionMaxQuantitycount = 0;
                                            for (int l = 0; l < optionItems.size(); l++) {
                                                if (optionItems.get(k).optionId
                                                        .equalsIgnoreCase(optionItems
                                                                .get(l).optionId)) {
                                                    int quantity11 = Integer
                                                            .parseInt(optionItems
                                                                    .get(l).quantity);
                                                    optionMaxQuantitycount = quantity11
                                                            + optionMaxQuantitycount;
                                                }
                                            }
                                            boolean optionMaxQuantityBool = optionItems
                                                    .get(k).maxQuantityEnabled.equalsIgnoreCase("")
                                                    || !optionItems
                                                    .get(k).maxQuantityEnabled
                                                    .equalsIgnoreCase("true")
                                                    || optionItems
                                                    .get(k).maxQuantity.equalsIgnoreCase("")
                                                    || optionItems
                                                    .get(k).maxQuantity
                                                    .equalsIgnoreCase("0")
                                                    || Integer
                                                    .parseInt(optionItems
                                                            .get(k).maxQuantity) == optionMaxQuantitycount;

                                            optionMaxQuantity.put("Path",
                                                    optionItems.get(k).path);
                                            optionMaxQuantity.put("IsChecked", "true");
                                            optionMaxQuantity.put("MinOptions", "true");
                                            optionMaxQuantity.put("MinOptionsCount",
                                                    optionItems.get(k).minOptions);
                                            optionMaxQuantity.put("Quantity",
                                                    String.valueOf(optionMaxQuantityBool));
                                            optionMaxQuantity.put("QuantityCount",
                                                    optionItems.get(k).maxQuantity);
                                            instructionsList.add(optionMaxQuantity);
                                        }
                                    }
                                    // Checking For Choices
                                    if (optionItems.get(k).hasChoices) {
                                        for (int a = 0; a < choiceRows.size(); a++) {
                                            if (optionItems.get(k).optionId
                                                    .equalsIgnoreCase(choiceRows.get(a)
                                                            .get("OptionId1"))) {
                                                if (optionItems.get(k).choiceId
                                                        .equalsIgnoreCase(choiceRows.get(a)
                                                                .get("ChoiceId1"))) {
                                                    HashMap<String, String> optionChoice = new HashMap<String, String>();
                                                    int minOptionsCount = 0;
                                                    boolean isChecked = false;
                                                    for (int b2 = 0; b2 < categoryGroups
                                                            .size(); b2++) {
                                                        if (choiceRows.get(a)
                                                                .get("OptionId")
                                                                .equalsIgnoreCase(
                                                                        categoryGroups
                                                                                .get(b2).optionId)) {
                                                            if (!choiceRows.get(a)
                                                                    .get("MinSize")
                                                                    .equalsIgnoreCase("0")) {
                                                                minOptionsCount = minOptionsCount + 1;
                                                            }
                                                            isChecked = true;
                                                        }
                                                    }
                                                    if (!isChecked) {
                                                        if (choiceRows
                                                                .get(a)
                                                                .get("MultipleSelections")
                                                                .equalsIgnoreCase(
                                                                        "CheckBoxes")) {
                                                            if (choiceRows.get(a)
                                                                    .get("MinSize")
                                                                    .equalsIgnoreCase("0")) {
                                                                isChecked = true;
                                                            }
                                                        } else if (choiceRows.get(a)
                                                                .get("MultipleSelections")
                                                                .equalsIgnoreCase(
                                                                        "Multiline Textbox")) {
                                                            isChecked = true;
                                                        }
                                                    }

                                                    optionChoice.put("Path", choiceRows.get(a)
                                                            .get("OptionName"));

                                                    optionChoice.put("IsChecked",
                                                            String.valueOf(isChecked));


                                                    optionChoice.put(
                                                            "MinOptions",
                                                            String.valueOf((Integer
                                                                    .parseInt(choiceRows
                                                                            .get(a)
                                                                            .get("MinSize")) <= minOptionsCount)));
                                                    optionChoice.put("MinOptionsCount",
                                                            choiceRows.get(a)
                                                                    .get("MinSize"));
                                                    optionChoice.put("Quantity", "true");
                                                    optionChoice.put("QuantityCount", "");
                                                    instructionsList.add(optionChoice);
                                                }
                                            }
                                        }
                                    }
                                }

                                String menuOptionPath = "", minOptions = "", menuOptionMinSizeCount = "", optionQuantity = "";
                                boolean isChecked = true, quantityMatches = true;
                                for (int k = 0; k < instructionsList.size(); k++) {
                                    quantityMatches = true;
                                    if (instructionsList.get(k).get("IsChecked")
                                            .equalsIgnoreCase("false")) {
                                        menuOptionPath = instructionsList.get(k)
                                                .get("Path");
                                        isChecked = false;
                                        minOptions = "true";
                                        break;
                                    } else {

                                        if (instructionsList.get(k).get("MinOptions")
                                                .equalsIgnoreCase("false")) {
                                            menuOptionPath = instructionsList.get(k)
                                                    .get("Path");
                                            menuOptionMinSizeCount = instructionsList
                                                    .get(k).get("MinOptionsCount");
                                            isChecked = true;
                                            minOptions = "false";
                                            break;
                                        } else if (instructionsList.get(k)
                                                .get("Quantity")
                                                .equalsIgnoreCase("false")) {
                                            menuOptionPath = instructionsList.get(k)
                                                    .get("Path");
                                            optionQuantity = instructionsList.get(k)
                                                    .get("QuantityCount");
                                            isChecked = true;
                                            quantityMatches = false;
                                            minOptions = "true";
                                            break;
                                        }
                                    }
                                }
                                if (isChecked == false) {
                                    addToCartButton.setEnabled(true);
                                    AlertHelper.show(
                                            context,
                                            "Please select Required Choices in "
                                                    + menuOptionPath, fontStyle);
                                } else if (minOptions.equalsIgnoreCase("false")) {
                                    addToCartButton.setEnabled(true);
                                    AlertHelper
                                            .show(context,
                                                    "Please select at least "
                                                            + menuOptionMinSizeCount
                                                            + " item(s) from "
                                                            + menuOptionPath, fontStyle);

                                } else if (quantityMatches == false) {
                                    addToCartButton.setEnabled(true);
                                    AlertHelper.show(
                                            context,
                                            "Quantity doesn't match in "
                                                    + menuOptionPath, fontStyle);

                                } else if (TextChecks
                                        .textEquals(amountView, "$0.00")
                                        || TextChecks
                                        .textEquals(amountView, "$0")
                                        || TextChecks
                                        .textEquals(amountView, "₹0.00")
                                        || TextChecks
                                        .textEquals(amountView, "₹0")) {
                                    addToCartButton.setEnabled(true);
                                    if (variationGroups.size() == 0) {
                                        if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                            addToCartButton.setEnabled(true);
                                            if (pricedOptions.size() == 0) {
                                                AlertHelper
                                                        .show(FoodOrderingCategeryItemDetails.this,
                                                                "This item is not selectable. Please choose other items",
                                                                fontStyle);

                                            } else {
                                                AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                        "Select at least one option with pricing", fontStyle);

                                            }
                                        } else {
                                            addToCartButton.setEnabled(true);
                                            AlertHelper
                                                    .show(context,
                                                            "Please select Required Choices",
                                                            fontStyle);

                                        }
                                    } else if (!TextUtils.isEmpty(selectedVariation)) {
                                        if (selectedVariation
                                                .equalsIgnoreCase("Select Variation")) {
                                            AlertHelper
                                                    .show(FoodOrderingCategeryItemDetails.this,
                                                            "Please Select Variation",
                                                            fontStyle);
                                        } else {
                                            if (pricedOptions.size() == 0) {
                                                AlertHelper
                                                        .show(FoodOrderingCategeryItemDetails.this,
                                                                "This item is not selectable. Please choose other items",
                                                                fontStyle);

                                            } else {
                                                AlertHelper
                                                        .show(FoodOrderingCategeryItemDetails.this,
                                                                "Select at least one option with pricing",
                                                                fontStyle);

                                            }

                                        }
                                    }

                                } else {
                                    if (variationGroups.size() == 0) {
                                        if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                            addToCartButton.setEnabled(false);
                                            new OptionUpdateTask().execute(new Void[0]);
                                            return;
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(selectedVariation)
                                                && TextUtils.isEmpty(addOnName)) {
                                            return;
                                        }
                                        if (selectedVariation.equalsIgnoreCase("Select Variation")) {
                                            AlertHelper.show(FoodOrderingCategeryItemDetails.this,
                                                    "Please Select Variation", fontStyle);
                                            addToCartButton.setEnabled(true);
                                            return;
                                        }
                                        if (selectedOptionIds.containsAll(requiredOptionIds)) {
                                            addToCartButton.setEnabled(false);
                                            new OptionUpdateTask().execute(new Void[0]);
                                            return;
                                        }
                                    }
                                    addToCartButton.setEnabled(true);
                                    AlertHelper.show(context, "Please select Required Choices", fontStyle);
                                }
                            }
                        }
                    });
                    DialogHelper.dialog
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog,
                                                     int keyCode, KeyEvent event) {
                                    // Back only closes the dialog and re-enables the button. All
                                    // keys are consumed because the handler returns true.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        addToCartButton.setEnabled(true);
                                        DialogHelper.dialog.dismiss();
                                    }
                                    return true;
                                }
                            });
                }
            }
        });
        // On open, the stored price is refreshed from the first database row that matches the
        // shown id, or else the category id. Only the "false" lookups are tried here.
        if (hasVariations(nameView.getText().toString(),
                "false")) {
            List<CartItem> dmenuItemsInfo = orderDatabase.getItems(nameView.getText()
                    .toString(), "false");
            CartItem menuItem1 = dmenuItemsInfo.get(0);
            updatePrice(menuItem1);
        } else {
            if (hasVariations(categoryId, "false")) {
                List<CartItem> dmenuItems2Info = orderDatabase.getItems(categoryId,
                        "false");
                CartItem menuItem2 = dmenuItems2Info.get(0);
                updatePrice(menuItem2);
            }
        }
    }

	@Override
	public void onResume() {

		super.onResume();

		cart = new CartStore();
		int tt=0;

		for(int i=0;i<cart.quantities.size();i++)
		{
			tt=tt+Integer.parseInt(cart.quantities.get(i));
		}

		cartSizeView.setText(String.valueOf(tt));

	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {


		cart = new CartStore();

		savedInstanceState.clear();

		OrderSession.ensureSession();

		savedInstanceState.putString("CompanyName", companyName);
		savedInstanceState.putString("AppName", appName);
		savedInstanceState.putString("UserId", userId);
		savedInstanceState.putString("FirstName", firstName);
		savedInstanceState.putString("LastName", lastName);
		savedInstanceState.putString("UserEmail", userEmail);
		savedInstanceState.putString("AddressId", addressId);
		savedInstanceState.putString("EMPLOYEEUSERID", employeeUserId);
		savedInstanceState.putString("EMPLOYEEMAILID", employeeEmail);
		savedInstanceState.putString("EMPLOYEENAME", employeeName);
		savedInstanceState.putString("EMPLOYEEADDRID", employeeAddressId);

		savedInstanceState.putString("Logo", logo);
		savedInstanceState.putString("Currency", currency);
		savedInstanceState.putString("REORDER", reorder);
		savedInstanceState.putString("Name", itemName);
		savedInstanceState.putString("Id", itemId2);
		savedInstanceState.putString("CategoryId", categoryId);
		savedInstanceState.putString("PopularItem", popularItem);
		savedInstanceState.putString("SpicyItem", spicyItem);
		savedInstanceState.putString("Vegetarian", vegetarian);
		savedInstanceState.putString("GlutenFreeItem", glutenFreeItem);
		savedInstanceState.putString("RawItem", rawItem);

		savedInstanceState.putString("Name", categoryName);
		savedInstanceState.putString("Description", description);
		savedInstanceState.putString("Price", price);
		savedInstanceState.putString("ThumbnailURL", thumbnailUrl);
		savedInstanceState.putString("KEY_FORM", orderMode);
		savedInstanceState.putString("OrderType", orderType);
		savedInstanceState.putString("RecipeExist", recipeExist);
		savedInstanceState.putString("VideoLinkURL",videoLinkUrl);
		savedInstanceState.putString("TimePeriodId",timePeriodId);
		savedInstanceState.putString("ViewOnly",viewOnly);
		savedInstanceState.putString("StartTime",startTime);
		savedInstanceState.putString("EndTime",endTime);
		savedInstanceState.putString("TIMEVALUE",timeValue);

		if(orderMode!=null) {
			if (orderMode.equalsIgnoreCase("Order")) {
				savedInstanceState.putString("Quantity", quantity);
				savedInstanceState.putString("PerQuantity", perQuantity);
				savedInstanceState.putInt("POSITION", editIndex);
			}
		}

		savedInstanceState.putSerializable("timePeriodId", cart.timePeriodIds);
		savedInstanceState.putSerializable("instruction",cart.instructions);
		savedInstanceState.putSerializable("item_details",cart.itemDetails);
		savedInstanceState.putSerializable("item_choices_details",cart.itemChoiceDetails);
		savedInstanceState.putSerializable("optionschoicesstring", optionChoiceStringsList);
		savedInstanceState.putSerializable("SelectedItemslist",selectedItemsList);
		savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid",grandparentChoicesList);
		savedInstanceState.putSerializable("selected_itemvariations_by_menuid",itemVariationsList);
		savedInstanceState.putSerializable("selected_parentchoices_by_menuid",parentChoicesList);
		savedInstanceState.putSerializable("selected_childchoices_by_menuid01",childChoicesList);

		savedInstanceState.putSerializable("selected_grandparentchoices_by_menuid_new",grandparentChoicesNewList);
		savedInstanceState.putSerializable("selected_parentchoices_by_menuid_new",parentChoicesNewList);
		savedInstanceState.putSerializable("selected_childchoices_by_menuid01_new",childChoicesNewList);

		savedInstanceState.putSerializable("selected_choices",selectedChoicesList);
		savedInstanceState.putSerializable("selected_choiceids",selectedChoiceIdsList);
		savedInstanceState.putSerializable("selectedoptionids",selectedOptionIdsList);
		savedInstanceState.putSerializable("optionschoices", optionChoicesList);
		savedInstanceState.putSerializable("StartTimeCart", cart.startTimes);
		savedInstanceState.putSerializable("EndTimeCart", cart.endTimes);
		savedInstanceState.putSerializable("itemprice", cart.itemPrices);
		savedInstanceState.putSerializable("itemName",cart.itemNames);
		savedInstanceState.putSerializable("itempid", cart.itemIds);
		savedInstanceState.putSerializable("quantity", cart.quantities);
		savedInstanceState.putSerializable("itemdesc", cart.itemDescriptions);
		savedInstanceState.putSerializable("imagetext", cart.imageTexts);
		savedInstanceState.putSerializable("Oprice", cart.originalPrices);
		savedInstanceState.putSerializable("timePeriodId", cart.timePeriodIds);
		savedInstanceState.putSerializable("instruction",cart.instructions);
		savedInstanceState.putSerializable("item_details",cart.itemDetails);
		savedInstanceState.putSerializable("item_choices_details",cart.itemChoiceDetails);


		super.onSaveInstanceState(savedInstanceState);
	}
	
	// The item is selectable once the cart holds a matching choice row and enough quantity in total.
	public boolean isItemSelectable(CartItem currentItem) {
		boolean hasRequiredItemsForChoice = false;
		int quantityInChoice = 0;
		String currentChoiceId = currentItem.getChoiceId();
		String grandParentChoiceId = currentItem.getGrandParentChoiceId();
		final int minimumOrderQuantity = currentItem.getMinimumQuantity();
		if (cart.itemChoicesDetailsList.size() != 0) {
			for (int i = 0; i < cart.itemChoicesDetailsList.size(); i++) {
				String[] sizeOptionChoiceRow = cart.itemChoicesDetailsList.get(i).get(0).split(",");

				String grandParentChoice = sizeOptionChoiceRow[1];
				String currentChoiceName = sizeOptionChoiceRow[5];
				quantityInChoice += Integer.parseInt(sizeOptionChoiceRow[3]);
				if (currentChoiceId.equalsIgnoreCase(grandParentChoice)) {
					grandParentChoiceId.equalsIgnoreCase(grandParentChoice);
					hasRequiredItemsForChoice = true;
				} else if (currentChoiceId.equalsIgnoreCase(currentChoiceName)) {
					hasRequiredItemsForChoice = true;
				}
			}
		}
		boolean formIsSelectable = hasRequiredItemsForChoice && quantityInChoice >= minimumOrderQuantity;
		if(formIsSelectable){
			if(currentItem.getQuantityRule().contains("Custom")){
				return true;
			}
			return true;
		}
		else
			return false;


	}

	public void updatePrice(CartItem currentItem) {
		if(currentItem.getQuantityRule()!=null){
			if(currentItem.getQuantityRule().contains("Custom")){
				final int maximumOrderQuantity=currentItem.getMinimumQuantity();
				int qty=Integer.parseInt(currentItem.quantity);
				int intCount = qty/maximumOrderQuantity;
				quantityView.setText(String.valueOf(intCount));

				Double totalPrice = (Double.parseDouble(this.price)) * (double) intCount;
				amountView.setText(currency + String.format("%.02f", totalPrice));
				if(currentItem.getQuantityRule().equalsIgnoreCase("Custom $")){
					int quantityInChoice = intCount;
					double fixedPrice=currentItem.getCustomValue().doubleValue()* (double) quantityInChoice;
					if((Double.parseDouble(this.price)) * (double) quantityInChoice<fixedPrice){
						fixedPrice=Double.parseDouble(this.price)* (double) quantityInChoice;
					}
					this.customPrice=fixedPrice;
				}else{
					// Percentage of the item price
					double itemPrice = Double.parseDouble(this.price);
					this.customPrice=currentItem.getCustomValue() * itemPrice * (double) intCount / 100.0;
				}
			}else{
				final int maximumOrderQuantity=currentItem.getMinimumQuantity();
				int qty1=Integer.parseInt(currentItem.quantity);
				int count = qty1/maximumOrderQuantity;
				int qty2=Integer.parseInt(currentItem.getQuantityRule());
				count = count*qty2;

				quantityView.setText(String.valueOf(count));
				Double totalPrice = (Double.parseDouble(this.price)) * (double) count;
				amountView.setText(currency + String.format("%.02f", totalPrice));
				this.customPrice=totalPrice;
			}
		}
	}

    /**
     * Shows the offers that apply to the item being ordered. With exactly one offer, the offer is
     * applied directly and no list is shown; with several, the user picks from a styled list. The
     * dialog is created and shown at the end of this method for that list only, with the text-size
     * and font setup below; the single-offer and "Order" branches return before it.
     */
    public void showOffers(ArrayList<CartItem> buyOffer) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                FoodOrderingCategeryItemDetails.this);
        // Not cancelable, so back or outside taps cannot close it. The only ways out are the close
        // button or an offer button.
        alertDialog.setCancelable(false);

        // The single-offer path builds the label, stores the offer, and moves on without asking
        // the user to choose.
        if (buyOffer.size() == 1) {
            // A get-item containing "Custom" is a discount rather than a free item. Only an exact,
            // case-insensitive "Custom $" is a dollar amount. Any other "Custom" value, such as
            // "Custom %", is shown as a percentage.
            if (buyOffer.get(0).getGetItem().contains("Custom")) {
                if (buyOffer.get(0).getGetItem().equalsIgnoreCase("Custom $")) {
                    offerText = "Buy " + buyOffer.get(0).getBuyQuantity() + " " + buyOffer.get(0).getBuyItem() + "  Get "
                            +  buyOffer.get(0).getGetQuantity() + " $ Off on " + buyOffer.get(0).getDiscountLabel();
                } else {
                    offerText = "Buy " + buyOffer.get(0).getBuyQuantity() + " " + buyOffer.get(0).getBuyItem() + "  Get "
                            +  buyOffer.get(0).getGetQuantity() + " % Off on " + buyOffer.get(0).getDiscountLabel();
                }
            } else {
                // A non-custom offer names the free item itself, e.g. "Buy 2 Burger  Get Fries
                // Combo". The double space before "Get" is part of the shown text.
                offerText = "Buy " + buyOffer.get(0).getBuyQuantity() + " " + buyOffer.get(0).getBuyItem() + "  Get "
                         +  buyOffer.get(0).getGetItem() + " " + buyOffer.get(0).getDiscountLabel();
            }

            // In "Order" mode the offer is not saved here, and the flow goes straight to the
            // cross-sell or submit step.
            if (!orderMode.equalsIgnoreCase("Order")) {
                // A fresh random UUID keys each saved row, so applying the same offer twice stores
                // two rows. The current quantity, name and amount are read from the screen at this
                // moment, so those views must already be filled.
                orderDatabase.saveOffer(UUID.randomUUID().toString(), buyOffer.get(0).getId(), buyOffer.get(0).getGetQuantity(),
                        buyOffer.get(0).getGetItem(), buyOffer.get(0).getPrice(), buyOffer.get(0).getBuyQuantity(), offerText,
                        "false", buyOffer.get(0).getImage(), buyOffer.get(0).getBuyItem(),
                        buyOffer.get(0).getDiscountLabel(), quantityView.getText().toString(),
                        nameView.getText().toString(), TextViewUtils.getTextFrom(amountView, 1));
                fetchMenuDetails(buyOffer.get(0));

            } else showCrossSellOrSubmit(orderMode);
            return; // one offer: nothing to choose from, so no dialog
        } else if (orderMode.equalsIgnoreCase("Order")) {
            showCrossSellOrSubmit(orderMode);
            return;
        } else {

            /*-----Custom Offers existing start-----*/


            LayoutInflater inflater = getLayoutInflater();
            View offers = inflater.inflate(R.layout.bogo_offers_layout, null);
            // This changes the activity window, not the dialog, so the activity stays full height
            // after the dialog closes.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
            alertDialog.setCancelable(false);
            alertDialog.setView(offers);
            LinearLayout allOfferLayout = (LinearLayout) offers.findViewById(R.id.offers_main_layout);
            ImageView closeButton = (ImageView) offers.findViewById(R.id.close_offer);
            LinearLayout title = (LinearLayout) offers.findViewById(R.id.title);
            TextView companyName = (TextView) offers.findViewById(R.id.CompanyName);
            TextView editDescription = (TextView) offers.findViewById(R.id.Description);

            // An empty labelB and any value other than "true" both hide the company name. They
            // differ only in that the empty case skips the inner checks.
            if (!labelB.equalsIgnoreCase("")) {
                if (labelB.equalsIgnoreCase("true")) {
                    companyName.setVisibility(View.VISIBLE);
                    if (!headerBgColor.equalsIgnoreCase("")) {
                        title.setBackground(DrawableFactory.createDrawable(headerBgColor));
                        title.setElevation(getResources().getDimension(R.dimen.hearder_elevation));
                        // Status bar takes the header colour darkened to 80%
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // Example: #FFC86432 gives red 200 → 160, green 100 → 80, blue 50 → 40,
                        // with alpha kept at 255. Color.parseColor throws on a malformed colour
                        // string, so every non-empty colour setting must be a valid hex or named
                        // colour.
                        int color = Color.parseColor(headerBgColor);
                        WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                                Math.min(Math.round(Color.red(color) * 0.8F), 255),
                                Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                    }

                    if (!headerFontStyle.equalsIgnoreCase("")) {
                        String headerFontPath = null;
                        if (headerFontStyle.equalsIgnoreCase("Arial")) {
                            headerFontPath = "fonts/arial.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Courier New")) {
                            headerFontPath = "fonts/courier new.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Georgia")) {
                            headerFontPath = "fonts/georgia regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                            headerFontPath = "fonts/times new roman regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            headerFontPath = "fonts/Trebuchet MS.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Verdana")) {
                            headerFontPath = "fonts/verdana regular.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Cambria")) {
                            headerFontPath = "fonts/cambria.ttf";
                        } else if (headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            headerFontPath = "fonts/franklin gothic book.ttf";
                        }

                        Typeface typeface = headerFontPath == null ? null : Typeface.createFromAsset(getAssets(), headerFontPath);
                        companyName.setTypeface(typeface);
                    }

                    if (!headerTextColor.equalsIgnoreCase("")) {
                        companyName.setTextColor(Color.parseColor(headerTextColor));
                        closeButton.setColorFilter(Color.parseColor(headerTextColor), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                } else {
                    companyName.setVisibility(View.INVISIBLE);
                    if (!bgColor.equalsIgnoreCase("")) {
                        title.setBackground(DrawableFactory.createDrawable(bgColor));
                        title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(bgColor);
                        WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                                Math.min(Math.round(Color.red(color) * 0.8F), 255),
                                Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                    }
                    // This runs after any bgColor background is set, so in this branch the title
                    // always ends up transparent.
                    title.setBackgroundColor(Color.TRANSPARENT);
                    closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            } else {
                companyName.setVisibility(View.INVISIBLE);
                if (!bgColor.equalsIgnoreCase("")) {
                    title.setBackground(DrawableFactory.createDrawable(bgColor));
                    title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    int color = Color.parseColor(bgColor);
                    WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                            Math.min(Math.round(Color.red(color) * 0.8F), 255),
                            Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                }
                title.setBackgroundColor(Color.TRANSPARENT);
                closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
            }


            // errorDialog is only assigned further down, after the builder creates it. This works
            // because the click can only happen once the dialog is showing. Moving the assignment
            // or reusing errorDialog elsewhere would change which dialog gets dismissed.
            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    errorDialog.dismiss();
                    showCrossSellOrSubmit(orderMode);
                }
            });
            // offerText and offerDescription are overwritten on every pass. After the loop they
            // hold the last offer's values, which the span below uses.
            for (int i = 0; i < buyOffer.size(); i++) {

                // The row title comes from the offer's description, while the body line is the
                // composed "Buy … Get …" text.
                offerDescription = buyOffer.get(i).getDescription();
                if (buyOffer.get(i).getGetItem().contains("Custom")) {
                    if (buyOffer.get(i).getGetItem().equalsIgnoreCase("Custom $")) {
                        offerText = "Buy " + buyOffer.get(i).getBuyQuantity() + " " + buyOffer.get(i).getBuyItem() + "  Get " +
                                 buyOffer.get(i).getGetQuantity() + " $ Off on " + buyOffer.get(i).getDiscountLabel();
                    } else {
                        offerText = "Buy " + buyOffer.get(i).getBuyQuantity() + " " + buyOffer.get(i).getBuyItem() + "  Get " +
                                 buyOffer.get(i).getGetQuantity() + " % Off on " + buyOffer.get(i).getDiscountLabel();
                    }
                } else {
                    offerText = "Buy " + buyOffer.get(i).getBuyQuantity() + " " + buyOffer.get(i).getBuyItem() + "  Get " +
                             buyOffer.get(i).getGetItem() + " " + buyOffer.get(i).getDiscountLabel();
                }
                LayoutInflater inflater2 = getLayoutInflater();
                // Each offer gets its own inflated row, added to the scrolling main layout in list
                // order.
                View child = inflater2.inflate(R.layout.bogo_offers_items, null);
                ///---- Apply Styles start-----///
                Button addOfferButton = (Button) child.findViewById(R.id.add_bogo_offer);
                offerView = (TextView) child.findViewById(R.id.offer);
                TextView offerName = (TextView) child.findViewById(R.id.offertitle);

                if (!fontStyle.equalsIgnoreCase("")) {
                    if (fontStyle.equalsIgnoreCase("Arial")) {
                        bodyFontPath = "fonts/arial.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                        bodyFontPath = "fonts/courier new.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                        bodyFontPath = "fonts/georgia regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                        bodyFontPath = "fonts/times new roman regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        bodyFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                        bodyFontPath = "fonts/verdana regular.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                        bodyFontPath = "fonts/cambria.ttf";
                    } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        bodyFontPath = "fonts/franklin gothic book.ttf";
                    }

                    // Creates the typeface once per row, so N offers load the same asset N times.
                    // The result is also kept in the shared typeface field.
                    typeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
                    offerView.setTypeface(typeface);
                    offerName.setTypeface(typeface);
                }
                if (!foreColor.equalsIgnoreCase("")) {
                    offerView.setTextColor(Color.parseColor(foreColor));
                    offerName.setTextColor(Color.parseColor(foreColor));
                }

                if (!buttonFontStyle.equalsIgnoreCase("")) {
                    if (buttonFontStyle.equalsIgnoreCase("Arial")) {
                        buttonFontPath = "fonts/arial.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Courier New")) {
                        buttonFontPath = "fonts/courier new.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Georgia")) {
                        buttonFontPath = "fonts/georgia regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Times New Roman")) {
                        buttonFontPath = "fonts/times new roman regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                        buttonFontPath = "fonts/Trebuchet MS.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Verdana")) {
                        buttonFontPath = "fonts/verdana regular.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Cambria")) {
                        buttonFontPath = "fonts/cambria.ttf";
                    } else if (buttonFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                        buttonFontPath = "fonts/franklin gothic book.ttf";
                    }

                    buttonTypeface = buttonFontPath == null ? null : Typeface.createFromAsset(getAssets(), buttonFontPath);

                    addOfferButton.setTypeface(buttonTypeface);
                }

                // Button styling is gated on tabColor; an empty buttonTextColor keeps the layout's text colour.
                if (!tabColor.equalsIgnoreCase("")) {
                    if (!buttonTextColor.equalsIgnoreCase(""))
                        addOfferButton.setTextColor(Color.parseColor(buttonTextColor));
                    addOfferButton.setBackground(DrawableFactory.createGradient(this,
                            tabColor, buttonShadowColor, 8));
                    // The radius is parsed as a float, e.g. "8" → 8.0, and used for both values. A
                    // non-numeric string throws NumberFormatException.
                    if (cornerRadius != null && !cornerRadius.equalsIgnoreCase("")) {
                        float radius = Float.parseFloat(cornerRadius);
                        ButtonAnimations.fadeButton(radius, radius, true, addOfferButton);
                    }

                }
                addOfferButton.setOnTouchListener(new ButtonTouchEffect(this, addOfferButton));
                ///----Apply styles End-----///
                offerName.setText(offerDescription);
                offerView.setText(offerText);
                // The row index doubles as the view id of both the button and the offer text. The
                // click listener can use it to map a tap back to buyOffer.get(i). Ids therefore
                // repeat across rows and run 0..size-1.
                addOfferButton.setId(i);
                offerView.setId(i);
                allOfferLayout.addView(child);

                addOfferButton.setOnClickListener(new OfferClickListener(this));

            }
            if (!fontStyle.equalsIgnoreCase("")) {
                if (fontStyle.equalsIgnoreCase("Arial")) {
                    bodyFontPath = "fonts/arial.ttf";
                } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                    bodyFontPath = "fonts/courier new.ttf";
                } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                    bodyFontPath = "fonts/georgia regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                    bodyFontPath = "fonts/times new roman regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                    bodyFontPath = "fonts/Trebuchet MS.ttf";
                } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                    bodyFontPath = "fonts/verdana regular.ttf";
                } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                    bodyFontPath = "fonts/cambria.ttf";
                } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                    bodyFontPath = "fonts/franklin gothic book.ttf";
                }

                typeface = bodyFontPath == null ? null : Typeface.createFromAsset(getAssets(), bodyFontPath);
                editDescription.setTypeface(typeface);

                // The span is built from the last offer's text, but the result is not attached to
                // any view.
                Spannable WordtoSpan = new SpannableString(offerText);
                WordtoSpan.setSpan(typeface, 0, WordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!foreColor.equalsIgnoreCase("")) {
                editDescription.setTextColor(Color.parseColor(foreColor));
            }
            // A non-zero "Length" setting means menu colours are stored. In that case the title
            // may take the saved section bar colour, which overrides the header styling chosen
            // above.
            SharedPreferences settings = context.getSharedPreferences("MenuColorssettings1", 0);
            int len = settings.getInt("Length", 0);
            if (len != 0) {
                SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", 0);
                String showAppTitle = pageStyles.getString("PageStylesShowTitle",
                        "");
                // The empty-string check is covered by the "true" comparison. Only the exact,
                // case-insensitive value "true" applies the section bar styling.
                if (!showAppTitle.equalsIgnoreCase("") &&
                        showAppTitle.equalsIgnoreCase("true")) {
                    String sectionBarColor = settings.getString("SectionBarColor", "");
                    String sectionBarTextColor = settings.getString("SectionBarTextColor", "");

                    if (!sectionBarTextColor.equalsIgnoreCase("")) {
                        closeButton.setColorFilter(ColorFilterHelper.colorFor(sectionBarTextColor,
                                companyName, sectionBarTextColor), PorterDuff.Mode.MULTIPLY);
                    }
                    // Both gradient stops use the same colour, which gives a flat fill with
                    // drawable semantics. This replaces any background set earlier in this method.
                    if (!sectionBarColor.equalsIgnoreCase("")) {
                        title.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                                Color.parseColor(sectionBarColor), Color.parseColor(sectionBarColor)}));
                        title.setElevation(getResources().getDimension(R.dimen.hearder_zero_elevation));
                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int color = Color.parseColor(sectionBarColor);
                        WindowTint.applyStatusBarColor(Math.round(Color.blue(color) * 0.8F), 255, Color.alpha(color),
                                Math.min(Math.round(Color.red(color) * 0.8F), 255),
                                Math.min(Math.round(Color.green(color) * 0.8F), 255), window);
                    }
                } else {
                    title.setBackgroundColor(Color.TRANSPARENT);
                    closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            } else {
                SharedPreferences pageStyles = context.getSharedPreferences("PageStyles", 0);
                String showAppTitle = pageStyles.getString("PageStylesShowTitle",
                        "");
                // Without stored menu colours, only a title setting other than "true" changes
                // anything. It resets to a transparent title and a black close icon.
                if (showAppTitle.equalsIgnoreCase("") ||
                        !showAppTitle.equalsIgnoreCase("true")) {
                    title.setBackgroundColor(Color.TRANSPARENT);
                    closeButton.setColorFilter(Color.parseColor("#000000"), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
            }
        }
        // In the single-offer and "Order" branches no view, message or buttons were set. A dialog
        // with none would be empty, so those branches return above and only the list gets here.
        errorDialog = alertDialog.create();

        errorDialog.show();
        // These lookups only work after show(), which inflates the dialog's views. Calling them
        // before show() returns null.
        TextView errorTextView = (TextView) errorDialog.findViewById(android.R.id.message);
        // The builder never sets negative or positive buttons or a message. These views must exist
        // in the dialog's layout for the size and font calls below to work.
        Button buttonbackground = (Button) errorDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button buttonbackground1 = (Button) errorDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The dimension comes back in pixels. Dividing by density turns it back into dp, because
        // setTextSize takes scaled units, and the cast truncates. Example: 48 px at density 3.0 →
        // 16.
        buttonbackground.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
        buttonbackground1.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_buttons_text_size) / getResources().getDisplayMetrics().density));
        errorTextView.setTextSize((int) (getResources().getDimension(R.dimen.alertdialog_message_text_size) / getResources().getDisplayMetrics().density));

        // This uses the same font-name-to-asset mapping as the body text above. The names are
        // matched case-insensitively, and asset paths are case-sensitive as written.
        if (!fontStyle.equalsIgnoreCase("")) {
            String dialogFontPath;
            if (fontStyle.equalsIgnoreCase("Arial")) {
                dialogFontPath = "fonts/arial.ttf";
            } else if (fontStyle.equalsIgnoreCase("Courier New")) {
                dialogFontPath = "fonts/courier new.ttf";
            } else if (fontStyle.equalsIgnoreCase("Georgia")) {
                dialogFontPath = "fonts/georgia regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Times New Roman")) {
                dialogFontPath = "fonts/times new roman regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                dialogFontPath = "fonts/Trebuchet MS.ttf";
            } else if (fontStyle.equalsIgnoreCase("Verdana")) {
                dialogFontPath = "fonts/verdana regular.ttf";
            } else if (fontStyle.equalsIgnoreCase("Cambria")) {
                dialogFontPath = "fonts/cambria.ttf";
            } else if (fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                dialogFontPath = "fonts/franklin gothic book.ttf";
            } else {
                dialogFontPath = null;
            }
            Typeface dialogTypeface = dialogFontPath == null ? null : Typeface.createFromAsset(getAssets(), dialogFontPath);
            buttonbackground.setTypeface(dialogTypeface);
            buttonbackground1.setTypeface(dialogTypeface);
            errorTextView.setTypeface(dialogTypeface);
        }
    }

    // Looks up the menu entry of the cart item and either reopens this screen for it
    // or hands its category back to the caller.
    public void fetchMenuDetails(CartItem cartItem) {

        // The cart item's id serves both as the lookup key sent to the service and as the "Id"
        // extra passed on to the reopened screen.
        final String updateCartId = cartItem.getId();
        try {
            String URL = getString(R.string.production_url) + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            JSONObject jsonBody = new JSONObject();
            // The id is sent as a string under "Id", whatever type getId returns.
            jsonBody.put("Id", String.valueOf(updateCartId));

            com.android.volley.Response.Listener<JSONObject> successListener = new com.android.volley.Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // A missing or null menu list is ignored, so the request finishes without any
                    // visible reaction.
                    if (response.has("restuarantMenuList") && !response.isNull("restuarantMenuList")) {
                        try {
                            JSONArray restuarantMenuList = response.getJSONArray("restuarantMenuList");
                            String productCategoryId = null;
                            // An empty list ends the callback silently, leaving this screen open
                            // with nothing changed.
                            if (restuarantMenuList.length() == 0) {
                                return;
                            }
                            // Only the first row is used; any further rows in the list are
                            // ignored.
                            JSONObject row = restuarantMenuList.getJSONObject(0);
                            // Each field is read only when present and non-null, so absent keys
                            // pass on as null extras instead of throwing JSONException.
                            if (!row.isNull("CategoryId")) {
                                productCategoryId = row.getString("CategoryId");
                            }
                            String productName = null;
                            if (!row.isNull("Name")) {
                                productName = row.getString("Name");
                            }
                            String description = null;
                            if (!row.isNull("Description")) {
                                description = row.getString("Description");
                            }
                            String price = null;
                            if (!row.isNull("Price")) {
                                price = row.getString("Price");
                            }
                            String isGlutenFree = null;
                            if (!row.isNull("GlutenFreeItem")) {
                                isGlutenFree = row.getString("GlutenFreeItem");
                            }
                            String popularItem = null;
                            if (!row.isNull("PopularItem")) {
                                popularItem = row.getString("PopularItem");
                            }

                            String rawItem = null;
                            if (!row.isNull("RawItem")) {
                                rawItem = row.getString("RawItem");
                            }
                            String vegetarian = null;
                            if (!row.isNull("Vegetarian")) {
                                vegetarian = row.getString("Vegetarian");
                            }
                            String spicyItem = null;
                            if (!row.isNull("SpicyItem")) {
                                spicyItem = row.getString("SpicyItem");
                            }

                            String timePeriodId = null;
                            if (!row.isNull("TimePeriodId")) {
                                timePeriodId = row.getString("TimePeriodId");
                            }

                            String viewOnly = null;
                            if (!row.isNull("ViewOnly")) {
                                viewOnly = row.getString("ViewOnly");
                            }

                            String entityType = null;
                            if (!row.isNull("EntityType")) {
                                entityType = row.getString("EntityType");
                            }
                            if (entityType != null) {
                                if (entityType.equalsIgnoreCase("Category")) {
                                    // orderMode is dereferenced without a null check, so a null
                                    // orderMode throws NullPointerException inside the response
                                    // callback instead of choosing a branch.
                                    if (orderMode.equalsIgnoreCase("Order")) {

                                        showCrossSellOrSubmit(orderMode);
                                    } else {
                                        // Outside "Order" mode a category result is returned to
                                        // the caller rather than opened: the cart item's own id
                                        // goes back as "CategoryId", not the row's CategoryId.
                                        Intent intent = new Intent();
                                        intent.putExtra("CategoryId", updateCartId);
                                        setResult(RESULT_OK, intent);
                                        FoodOrderingCategeryItemDetails.this.finish();
                                    }
                                } else {
                                    try {
                                        Intent intent1 = new Intent(FoodOrderingCategeryItemDetails.this, FoodOrderingCategeryItemDetails.class);

                                        intent1.putExtra("Name", productName);
                                        intent1.putExtra("TimePeriodId", timePeriodId);
                                        intent1.putExtra("ViewOnly", viewOnly);
                                        // Start and end times are always sent as empty strings,
                                        // never the values of the menu row.
                                        intent1.putExtra("StartTime", "");
                                        intent1.putExtra("EndTime", "");
                                        intent1.putExtra("CategoryId", productCategoryId);
                                        intent1.putExtra("CompanyName", companyName);
                                        intent1.putExtra("EMPLOYEEUSERID", employeeUserId);
                                        intent1.putExtra("EMPLOYEENAME", employeeName);
                                        intent1.putExtra("EMPLOYEEMAILID", employeeEmail);
                                        intent1.putExtra("UserId", userId);
                                        intent1.putExtra("FirstName", firstName);
                                        intent1.putExtra("UserEmail", userEmail);
                                        intent1.putExtra("LastName", lastName);
                                        intent1.putExtra("Logo", logo);
                                        intent1.putExtra("AddressId", addressId);
                                        intent1.putExtra("KEY_COMPANYID", companyId);
                                        intent1.putExtra("PageName", pageName);
                                        intent1.putExtra("AppId", appId);
                                        intent1.putExtra("bgColor", bgColor);
                                        intent1.putExtra("ForeColour", foreColor);
                                        intent1.putExtra("AppName", appName);
                                        intent1.putExtra("ButtonTextColor", buttonTextColor);

                                        intent1.putExtra("TabColor", tabColor);
                                        intent1.putExtra("HeaderTextColor", headerTextColor);
                                        intent1.putExtra("FontStyle", fontStyle);
                                        intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent1.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent1.putExtra("LocationId", locationId);

                                        intent1.putExtra("PopularItem", popularItem);
                                        intent1.putExtra("SpicyItem", spicyItem);
                                        intent1.putExtra("Vegetarian", vegetarian);
                                        intent1.putExtra("GlutenFreeItem", isGlutenFree);
                                        intent1.putExtra("RawItem", rawItem);
                                        intent1.putExtra("Description", description);
                                        intent1.putExtra("Id", updateCartId);
                                        intent1.putExtra("Price", price);
                                        intent1.putExtra("REORDER", reorder);
                                        // "BOGO_EDIT" is only added in "Order" mode; the receiving
                                        // screen sees no extra at all otherwise, not a "No" value.
                                        if (orderMode.equalsIgnoreCase("Order")) {
                                            intent1.putExtra("BOGO_EDIT", "Yes");
                                        }

                                        startActivity(intent1);

                                        // The replacement screen is started first and this one
                                        // finished afterwards, so the back stack skips the old
                                        // details page.
                                        FoodOrderingCategeryItemDetails.this.finish();
                                    } catch (Throwable th) {
                                        finish();
                                        throw th;
                                    }
                                }
                            } else {
                                // With no EntityType on the row, the entry is treated like a
                                // non-category item and opened the same way as in the branch
                                // above; both copies must be kept in step.
                                try {
                                    Intent intent1 = new Intent(FoodOrderingCategeryItemDetails.this, FoodOrderingCategeryItemDetails.class);

                                    intent1.putExtra("Name", productName);
                                    intent1.putExtra("TimePeriodId", timePeriodId);
                                    intent1.putExtra("ViewOnly", viewOnly);
                                    intent1.putExtra("StartTime", "");
                                    intent1.putExtra("EndTime", "");
                                    intent1.putExtra("CategoryId", productCategoryId);
                                    intent1.putExtra("CompanyName", companyName);
                                    intent1.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    intent1.putExtra("EMPLOYEENAME", employeeName);
                                    intent1.putExtra("EMPLOYEEMAILID", employeeEmail);
                                    intent1.putExtra("UserId", userId);
                                    intent1.putExtra("FirstName", firstName);
                                    intent1.putExtra("UserEmail", userEmail);
                                    intent1.putExtra("LastName", lastName);
                                    intent1.putExtra("Logo", logo);
                                    intent1.putExtra("AddressId", addressId);
                                    intent1.putExtra("KEY_COMPANYID", companyId);
                                    intent1.putExtra("PageName", pageName);
                                    intent1.putExtra("AppId", appId);
                                    intent1.putExtra("bgColor", bgColor);
                                    intent1.putExtra("ForeColour", foreColor);
                                    intent1.putExtra("AppName", appName);
                                    intent1.putExtra("ButtonTextColor", buttonTextColor);

                                    intent1.putExtra("TabColor", tabColor);
                                    intent1.putExtra("HeaderTextColor", headerTextColor);
                                    intent1.putExtra("FontStyle", fontStyle);
                                    intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                                    intent1.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent1.putExtra("LocationId", locationId);

                                    intent1.putExtra("PopularItem", popularItem);
                                    intent1.putExtra("SpicyItem", spicyItem);
                                    intent1.putExtra("Vegetarian", vegetarian);
                                    intent1.putExtra("GlutenFreeItem", isGlutenFree);
                                    intent1.putExtra("RawItem", rawItem);
                                    intent1.putExtra("Description", description);
                                    intent1.putExtra("Id", updateCartId);
                                    intent1.putExtra("Price", price);
                                    intent1.putExtra("REORDER", reorder);
                                    if (orderMode.equalsIgnoreCase("Order")) {
                                        intent1.putExtra("BOGO_EDIT", "Yes");
                                    }
                                    startActivity(intent1);

                                    FoodOrderingCategeryItemDetails.this.finish();
                                } catch (Throwable th) {
                                    finish();
                                    throw th;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            };

            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            };


            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    URL,
                    jsonBody,
                    successListener,
                    errorListener
            );
            // A timeout of 0 ms is handed to Volley here, with the default retry count and backoff
            // multiplier; changing the first argument changes how long each attempt may wait
            // before the error listener runs.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request runs through the shared application queue, so the listeners fire later
            // on Volley's delivery thread, after this method has returned.
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides where the order flow goes next. "Order" and "CrossSell" open SubmitOrder with the
     * cart contents. Any other value, including null, shows the cross-sell dialog when there are
     * cross-sell items, and otherwise marks cross-sell closed and finishes this activity.
     */
    public final void showCrossSellOrSubmit(String view) {
        // A null view becomes a blank string so that the equalsIgnoreCase checks below cannot
        // throw. A blank view takes the same path as any unrecognised value.
        if (view == null) {
            view = " ";
        }

        // skipCrossSell set to "Yes" in any letter case overrides whatever view was passed in. An
        // empty or null skipCrossSell leaves the view as it is.
        if (!TextUtils.isEmpty(skipCrossSell)) {
            if (skipCrossSell.equalsIgnoreCase("Yes")) {
                view = "Order"; // cross-sell is skipped, go straight to the order
            }
        }

        if (!view.equalsIgnoreCase("Order") && !view.equalsIgnoreCase("CrossSell")) {
            if (crossSellItems != null && crossSellItems.size() != 0) {
                if (crossSellItems != null && crossSellItems.size() != 0) {
                    // getInstance is called for its side effect only; the return value is
                    // discarded.
                    AppController.getInstance();
                    OrderSession.ensureSession();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = this.getLayoutInflater().inflate(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.layout.cross_sell_items, null);
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                    // A height of -1 is MATCH_PARENT. It is set on this activity's window, not on
                    // the dialog's window.
                    lp.height = -1;
                    this.getWindow().setAttributes(lp);
                    LinearLayout mainlayout = (LinearLayout)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.mainlayoutbg);
                    RelativeLayout title = (RelativeLayout)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.titlebg);
                    TextView headings = (TextView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.textView2);
                    TextView footerlayout = (TextView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.textView1);
                    headings.setText("");
                    ImageView closealert = (ImageView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.closealert);
                    SharedPreferences pref;
                    // fontStyle, foreColor, labelB, headerBgColor, headerFontStyle,
                    // headerTextColor and bgColor must be non-null here, because equalsIgnoreCase
                    // is called on each of them directly. An empty string means "not configured"
                    // and skips that styling step.
                    if (!this.fontStyle.equalsIgnoreCase("")) {
                        if (this.fontStyle.equalsIgnoreCase("Arial")) {
                            this.fontPath = "fonts/arial.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Courier New")) {
                            this.fontPath = "fonts/courier new.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Georgia")) {
                            this.fontPath = "fonts/georgia regular.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Times New Roman")) {
                            this.fontPath = "fonts/times new roman regular.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Trebuchet MS")) {
                            this.fontPath = "fonts/Trebuchet MS.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Verdana")) {
                            this.fontPath = "fonts/verdana regular.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Cambria")) {
                            this.fontPath = "fonts/cambria.ttf";
                        } else if (this.fontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                            this.fontPath = "fonts/franklin gothic book.ttf";
                        }

                        // fontPath keeps its previous value when fontStyle is non-empty but
                        // matches none of the names above. That older path is then loaded, or the
                        // default typeface is used if none was ever set.
                        this.typeface = this.fontPath == null ? null : Typeface.createFromAsset(this.getAssets(), this.fontPath);
                        headings.setTypeface(this.typeface);
                    }



                    if (!this.foreColor.equalsIgnoreCase("")) {
                        headings.setTextColor(Color.parseColor(this.foreColor));
                    }

                    // labelB "true" shows the footer label and styles the title with the header
                    // colours and normal elevation. Any other non-empty value, or an empty one,
                    // hides the footer with INVISIBLE, so it still takes up space. The title then
                    // uses bgColor with zero elevation and a black close icon.
                    if (!this.labelB.equalsIgnoreCase("")) {
                        if (this.labelB.equalsIgnoreCase("true")) {
                            footerlayout.setVisibility(View.VISIBLE);
                            if (!this.headerBgColor.equalsIgnoreCase("")) {
                                title.setBackground(DrawableFactory.fromColor(this.headerBgColor));
                                title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                Window window = this.getWindow();
                                // The first flag is cleared and the second is added so that the
                                // status bar colour set by tintStatusBar takes effect. The same
                                // pair is repeated in every branch below.
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                // status bar gets the header colour darkened to 80%
                                int parseColor = Color.parseColor(this.headerBgColor);
                                // Only red, green and blue are scaled by 0.8; alpha is passed
                                // through unchanged. For example, #FF6432 gives 204, 80 and 40.
                                // Scaling by 0.8 cannot push a channel above 255, so the Math.min
                                // calls never change the value.
                                int alpha = Color.alpha(parseColor);
                                int red = Math.round(Color.red(parseColor) * 0.8F);
                                int green = Math.round(Color.green(parseColor) * 0.8F);
                                // Arguments go in the order blue, 255, alpha, red, green, window,
                                // which is the order tintStatusBar expects. Keep this order if the
                                // call changes.
                                WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                        Math.min(red, 255), Math.min(green, 255), window);
                            }

                            if (!this.headerFontStyle.equalsIgnoreCase("")) {
                                String headerFont = null;
                                if (this.headerFontStyle.equalsIgnoreCase("Arial")) {
                                    headerFont = "fonts/arial.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Courier New")) {
                                    headerFont = "fonts/courier new.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Georgia")) {
                                    headerFont = "fonts/georgia regular.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Times New Roman")) {
                                    headerFont = "fonts/times new roman regular.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Trebuchet MS")) {
                                    headerFont = "fonts/Trebuchet MS.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Verdana")) {
                                    headerFont = "fonts/verdana regular.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Cambria")) {
                                    headerFont = "fonts/cambria.ttf";
                                } else if (this.headerFontStyle.equalsIgnoreCase("Franklin Gothic Book")) {
                                    headerFont = "fonts/franklin gothic book.ttf";
                                }

                                // headerFont is still null when headerFontStyle is non-empty but
                                // matches none of the names above. The default typeface is then
                                // used.
                                Typeface custom_font = headerFont == null ? null : Typeface.createFromAsset(this.getAssets(), headerFont);
                                footerlayout.setTypeface(custom_font);
                                // The bold cart-count typeface applies only when the app_id
                                // resource equals app_id_lonestar.
                                if (this.getResources().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id).equalsIgnoreCase(this.getResources().getString(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.string.app_id_lonestar))) {
                                    this.cartSizeView.setTypeface(custom_font, Typeface.BOLD);
                                } else {
                                    this.cartSizeView.setTypeface(custom_font);
                                }
                            }



                            if (!this.headerTextColor.equalsIgnoreCase("")) {
                                closealert.setColorFilter(Color.parseColor(this.headerTextColor), PorterDuff.Mode.MULTIPLY);
                                footerlayout.setTextColor(Color.parseColor(this.headerTextColor));
                            }
                        } else {
                            footerlayout.setVisibility(View.INVISIBLE);
                            if (!this.bgColor.equalsIgnoreCase("")) {
                                title.setBackground(DrawableFactory.fromColor(this.bgColor));
                                title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                                Window window = this.getWindow();
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                int parseColor = Color.parseColor(this.bgColor);
                                int alpha = Color.alpha(parseColor);
                                int red = Math.round(Color.red(parseColor) * 0.8F);
                                int green = Math.round(Color.green(parseColor) * 0.8F);
                                WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                        Math.min(red, 255), Math.min(green, 255), window);
                            }

                            closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        footerlayout.setVisibility(View.INVISIBLE);
                        if (!this.bgColor.equalsIgnoreCase("")) {
                            title.setBackground(DrawableFactory.fromColor(this.bgColor));
                            title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_zero_elevation));
                            Window window = this.getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            int parseColor = Color.parseColor(this.bgColor);
                            int alpha = Color.alpha(parseColor);
                            int red = Math.round(Color.red(parseColor) * 0.8F);
                            int green = Math.round(Color.green(parseColor) * 0.8F);
                            WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                    Math.min(red, 255), Math.min(green, 255), window);
                        }

                        closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                    }

                    // Settings stored under "MenuColorssettings1" override the title colours
                    // chosen above. They apply only when their "Length" is non-zero and
                    // PageStylesShowTitle is "true". Because these run after the labelB branch,
                    // the stored colours win.
                    pref = this.context.getSharedPreferences("MenuColorssettings1", 0);
                    if (pref.getInt("Length", 0) != 0) {
                        SharedPreferences prefTitle = this.context.getSharedPreferences("PageStyles", 0);
                        String rrr = prefTitle.getString("PageStylesShowTitle", "");
                        if (!rrr.equalsIgnoreCase("")) {
                            if (rrr.equalsIgnoreCase("true")) {
                                String zzz = pref.getString("SectionBarColor", "");
                                String xxx = pref.getString("SectionBarTextColor", "");
                                if (!xxx.equalsIgnoreCase("")) {
                                    closealert.setColorFilter(Color.parseColor(xxx), PorterDuff.Mode.MULTIPLY);
                                    footerlayout.setTextColor(Color.parseColor(xxx));
                                }

                                if (!zzz.equalsIgnoreCase("")) {
                                    title.setBackground(DrawableFactory.fromColor(zzz));
                                    title.setElevation(this.getResources().getDimension(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.dimen.hearder_elevation));
                                    Window windows= this.getWindow();
                                    windows.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    windows.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    int parseColor = Color.parseColor(zzz);
                                    int alpha = Color.alpha(parseColor);
                                    int red = Math.round(Color.red(parseColor) * 0.8F);
                                    int green = Math.round(Color.green(parseColor) * 0.8F);
                                    WindowTint.tintStatusBar(Math.round(Color.blue(parseColor) * 0.8F), 255, alpha,
                                            Math.min(red, 255), Math.min(green, 255), windows);
                                }
                            } else {
                                closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                        } else {
                            closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    } else {
                        SharedPreferences prefTitle = this.context.getSharedPreferences("PageStyles", 0);
                        String rrr = prefTitle.getString("PageStylesShowTitle", "");
                        if (!rrr.equalsIgnoreCase("")) {
                            // When "Length" is 0 and PageStylesShowTitle is "true", the close-icon
                            // tint from the labelB branch is kept. In every other case the icon is
                            // forced to black.
                            if (!rrr.equalsIgnoreCase("true")) {
                                closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                            }
                        } else {
                            closealert.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY);
                        }
                    }

                    RecyclerView recyclerView = (RecyclerView)dialogView.findViewById(caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.recycler_view);
                    // Orientation 0 is horizontal, so cross-sell items scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
                    StringBuilder sb = new StringBuilder();
                    // The category names are joined with ", " and no trailing separator. For
                    // example, [Burgers, Fries] becomes "Burgers, Fries". An empty list leaves a
                    // double space in the heading.
                    Iterator<String> itr = this.categoryNames.iterator();
                    while(itr.hasNext()){
                        sb.append(itr.next());
                        if(itr.hasNext()){
                            sb.append(", ");
                        }
                    }
                    String value = sb.toString();
                    headings.setText("Customers who ordered "+ value + " have also added the following to their cart");

                    CrossSellAdapter adapter = new CrossSellAdapter(this, this.crossSellItems, this.currency, this.fontStyle, this.buttonFontStyle, this.tabColor, this.buttonTextColor, this.buttonShadowColor, this.cornerRadius, this.buttonHighlightColor);
                    recyclerView.setAdapter(adapter);
                    // The adapter reports selections back to this activity through
                    // ItemSelectListener.
                    adapter.selectListener = this;
                    closealert.setOnClickListener(new CrossSellCloseListener(this));
                    alertDialog = builder.create();
                    // The builder was marked cancelable, but this overrides it. The dialog can
                    // then be dismissed only through the close icon or a selection.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // crossSellClosed is a String flag, "true" or "false", not a boolean. It is
                    // "false" only while the dialog is showing.
                    OrderSession.crossSellClosed = "false";
                } else {
                    OrderSession.ensureSession();
                    OrderSession.crossSellClosed = "true";
                    finish();
                }
            } else {
                OrderSession.ensureSession();
                OrderSession.crossSellClosed = "true";
                finish();
            }
        } else {
            Intent intent = new Intent(this, SubmitOrder.class);
            // The lists are copied out of CartStore's static lists into this instance before being
            // attached to the intent. The four lists are matched by position: name, price,
            // quantity and id at the same index describe one cart line.
            this.itemNameList = new ArrayList(CartStore.itemNames);
            this.itemPriceList = new ArrayList(CartStore.itemPrices);
            this.itemquantity = new ArrayList(CartStore.quantities);
            this.itemIdList = new ArrayList(CartStore.itemIds);
            intent.putStringArrayListExtra("Name", this.itemNameList);
            intent.putStringArrayListExtra("Price", this.itemPriceList);
            intent.putStringArrayListExtra("Quantity", this.itemquantity);
            intent.putStringArrayListExtra("Id", this.itemIdList);
            intent.putExtra("OrderType", this.orderType);
            intent.putExtra("ViewOnly", this.viewOnly);
            intent.putExtra("CompanyName", this.companyName);
            intent.putExtra("EMPLOYEEUSERID", this.employeeUserId);
            intent.putExtra("EMPLOYEENAME", this.employeeName);
            intent.putExtra("EMPLOYEEMAILID", this.employeeEmail);
            intent.putExtra("UserId", this.userId);
            intent.putExtra("FirstName", this.firstName);
            intent.putExtra("UserEmail", this.userEmail);
            intent.putExtra("LastName", this.lastName);
            intent.putExtra("Logo", this.logo);
            intent.putExtra("AddressId", this.addressId);
            intent.putExtra("KEY_COMPANYID", this.companyId);
            intent.putExtra("PageName", this.pageName);
            intent.putExtra("AppId", this.appId);
            intent.putExtra("bgColor", this.bgColor);
            intent.putExtra("ForeColour", this.foreColor);
            intent.putExtra("AppName", this.appName);
            intent.putExtra("ButtonTextColor", this.buttonTextColor);
            intent.putExtra("TabColor", this.tabColor);
            intent.putExtra("HeaderTextColor", this.headerTextColor);
            intent.putExtra("FontSize", this.fontSize);
            intent.putExtra("FontStyle", this.fontStyle);
            intent.putExtra("FontWeight", this.fontWeight);
            intent.putExtra("ButtonFontSize", this.buttonFontSize);
            intent.putExtra("ButtonFontStyle", this.buttonFontStyle);
            intent.putExtra("ButtonFontWeight", this.buttonFontWeight);
            intent.putExtra("HeaderFontSize", this.headerFontSize);
            intent.putExtra("HeaderFontStyle", this.headerFontStyle);
            intent.putExtra("HeaderFontWeight", this.headerFontWeight);
            intent.putExtra("REORDER", this.reorder);
            intent.putExtra("LocationId", this.locationId);
            intent.putExtra("TitleVisible", this.titleVisible);
            intent.putExtra("LogoVisible", this.logoVisible);
            this.startActivity(intent);
        }

    }

    /**
     * Sets discountAmount for one promotion against this item's price and the quantity in
     * quantityView. price, promotion.quantity, the quantity text and, for non-Custom types, the
     * discount type itself must all parse as numbers, or a NumberFormatException is thrown. A
     * required quantity of 0 throws ArithmeticException. A null discount type leaves
     * discountAmount unchanged.
     */
    public void calculateDiscount(Promotion promotion) {
        if (promotion.getDiscountType() != null) {
            if (promotion.getDiscountType().contains("Custom")) {
                // number of times the promotion applies, capped by the ordered quantity
                int times = Integer.parseInt(promotion.quantity) / promotion.getRequiredQuantity().intValue();
                if (times > Integer.parseInt(quantityView.getText().toString())) {
                    times = Integer.parseInt(quantityView.getText().toString());
                }
                // With "Custom $", each application takes off the smaller of the unit price and
                // the discount value. For example, price 4.00 with discount 5 applied twice gives
                // 8.00.
                if (promotion.getDiscountType().equalsIgnoreCase("Custom $")) {
                    double count = times;
                    discountAmount = (Double.parseDouble(price) * count < promotion.getDiscountValue().doubleValue() * count
                            ? Double.parseDouble(price)
                            : promotion.getDiscountValue().doubleValue()) * count;
                } else {
                    double unitPrice = Double.parseDouble(price);
                    // Any other "Custom" type is treated as a percentage per application. For
                    // example, 10% of a 6.00 price applied twice gives 1.20.
                    discountAmount = promotion.getDiscountValue() * unitPrice * times / 100.0;
                }
            } else {
                int times = Integer.parseInt(promotion.quantity) / promotion.getRequiredQuantity().intValue();
                // For non-Custom types the discount type is read as the number of free items per
                // application. For example, type "1" applied twice gives 2 free items, capped by
                // the ordered quantity and each worth the unit price.
                int freeItems = Integer.parseInt(promotion.getDiscountType()) * times;
                double count = freeItems > Integer.parseInt(quantityView.getText().toString())
                        ? Integer.parseInt(quantityView.getText().toString())
                        : freeItems;
                discountAmount = Double.parseDouble(price) * count;
            }
        }
    }

    public FoodOrderingCategeryItemDetails() {
        basePrice = 0.0;
        perUnitPrice = 0.0;
        itemIds2 = new ArrayList<>();
        sectionIds = new ArrayList<>();
        optionNameList = new ArrayList<>();
        itemSelections = new HashMap<>();
        choiceOptionsMap = new HashMap<>();
        choiceRowsByKey = new HashMap<>();
        choiceGroupsByName = new HashMap<>();
        grandparentChoicesNewList = new ArrayList<>();
        parentChoicesNewList = new ArrayList<>();
        childChoicesNewList = new ArrayList<>();
        customValues = new HashMap<>();
        addOnGroupsByKey = new HashMap<>();
        cartItemsMap = new HashMap<>();
        choicesItemsMap = new HashMap<>();
        choiceGroupsByKey = new HashMap<>();
        selectedItemsList = new ArrayList<>();
        tipAmount = 0.0;
        grandparentChoicesList = new ArrayList<>();
        itemVariationsList = new ArrayList<>();
        childChoicesList = new ArrayList<>();
        choiceGroups = new ArrayList<>();
        optionChoiceStringsList = new ArrayList<>();
        optionChoicesList = new ArrayList<>();
        selectedChoicesList = new ArrayList<>();
        selectedChoiceIdsList = new ArrayList<>();
        selectedOptionIdsList = new ArrayList<>();
        // variationPrice starts as the text "0.00", not as a number.
        variationPrice = "0.00";
        cartItemRecords = new ArrayList<>();
        crossSellItems = new ArrayList<>();
        categoryNames = new ArrayList<>();
        extraModifiers = new ArrayList<>();
        discountAmount = 0.0;
        dateOptions = new ArrayList<>();
        responseListener = new ResponseListener() {
            @Override
            public void onResponse(JSONObject response, String type) {
                // Each response is routed by its request type string. Unknown types are ignored.
                // Exceptions from the handlers are printed and swallowed, so a failed parse leaves
                // the screen in whatever state it had reached.
                try {
                    if (type.equalsIgnoreCase("GetMenuDetailsByTypeAndId")){
                        parseMenuDetails(response);
                    }else if (type.equalsIgnoreCase("GetMenuDetailsByTypeAndId1")){
                        showShippingInfo(response);
                    }else if (type.equalsIgnoreCase("GetItemVariations")){
                        populateVariations(response);
                    }else if (type.equalsIgnoreCase("GetRestaurantInfoByLocationId")){
                        parseRestaurantInfo(response);
                    }else if (type.equalsIgnoreCase("GetItemOptionsandChoicesByMenuItemId")){
                        loadItemOptions(response);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {

            }
        };
    }

    public static void openCrossSellOrSubmit(FoodOrderingCategeryItemDetails details, String view) {
        details.showCrossSellOrSubmit(view);
    }

    /**
     * Requests active choices for itemId2. The reply arrives in responseListener under the type
     * "GetItemOptionsandChoicesByMenuItemId", which must match the last argument passed to post.
     */
    public void loadItemOptions(){
        try {
            JSONObject request = new JSONObject();
            request.put("Action", "ActiveChoices");
            request.put("MenuItemId", itemId2);
            new ApiRequest2().post(responseListener, request,
                    "ItemOptionService.svc/json/GetItemOptionsandChoicesByMenuItemId?APIKEY=YOUR_API_KEY",
                    "GetItemOptionsandChoicesByMenuItemId");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // touches are swallowed while touchEnabled is false
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // touchEnabled is static, so setting it to false blocks touches in every instance of this
        // activity until it is set back to true.
        return !touchEnabled || super.dispatchTouchEvent(event);
    }

    /**
     * Builds the expandable list of item options, their choices and the choices' child options
     * from the server response.
     */
    public void loadItemOptions(JSONObject object) {
        try {
            // onCreate asks for the options, or for a Shipping order the menu details reply does;
            // a reply rebuilds the list instead of adding its rows again.
            optionRows.clear();
            choiceRows.clear();
            LayoutInflater inflater = LayoutInflater.from(this);
            JSONArray options = object.getJSONArray("ItemOptionsListByMenuItemId");
            // With no options the empty list is still installed so later adapter calls have a
            // target, and the progress is hidden before returning.
            if (options.length() == 0) {
                optionsTextRow.setVisibility(View.GONE);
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
                // A name not in the list gives an empty asset path, and the default typeface is
                // used.
                typeface = fontPath.isEmpty() ? null : Typeface.createFromAsset(getAssets(), fontPath);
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
                                toggleIcon.setVisibility(View.VISIBLE);
                                toggleIcon.setImageResource(collapsed ? R.drawable.drop_expand : R.drawable.drop_collapse);
                            } else {
                                toggleIcon.setVisibility(View.GONE);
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
                            titleView.setVisibility(View.VISIBLE);
                            if (isDropdown) {
                                toggleIcon.setVisibility(View.GONE);
                            } else {
                                toggleIcon.setVisibility(View.VISIBLE);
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
                                        restored.selectedQuantity = saved.get(0).selectedQuantity;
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
                                                    StringBuilder builder = PriceFormatter.startText(priceLabel, 0, "$");
                                                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.valueOf(priceText)},
                                                            builder, priceLabel);
                                                } else {
                                                    priceLabel.setText(new StringBuilder("$")
                                                            .append(String.format("%.02f", Double.valueOf(priceText)))
                                                            .toString());
                                                    // The price label is invisible rather than gone, so
                                                    // free and priced rows line up.
                                                    priceLabel.setVisibility(View.INVISIBLE);
                                                }
                                                if (!TextUtils.isEmpty(data.freeOptions) && !data.freeOptions.equalsIgnoreCase("0")) {
                                                    String html;
                                                    // The free-options hint shows only on the first row
                                                    // of each section; "Gone" rows hide the title.
                                                    if (data.sectionLabel.equalsIgnoreCase("Free Options")) {
                                                        html = MessageBuilder.finish(PriceFormatter.startText(freeOptionsTitle, 0,
                                                                "<font color='red'>Select below Choices with no cost(you have "),
                                                                data.freeOptions, " free options)</font>");
                                                        freeOptionsTitle.setText(Html.fromHtml(html));
                                                    } else if (!data.sectionLabel.equalsIgnoreCase("Pricing")) {
                                                        freeOptionsTitle.setVisibility(View.GONE);
                                                    } else {
                                                        freeOptionsTitle.setVisibility(View.VISIBLE);
                                                        html = "<font color='red'>Select below Choices for additional pricing</font>";
                                                        freeOptionsTitle.setText(Html.fromHtml(html));
                                                    }
                                                } else {
                                                    freeOptionsTitle.setVisibility(View.GONE);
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
                                                    spinnerLayout.setVisibility(View.VISIBLE);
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
                                                    spinnerLayout.setVisibility(View.GONE);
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
                                                                            || data.maxSize.equalsIgnoreCase("0") && freeCount < Integer.parseInt(data.freeOptions)) {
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
                                                                        if (selectedCount < Integer.parseInt(data.maxSize) || data.maxSize.equalsIgnoreCase("0")) {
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
                                                        ((InputMethodManager) FoodOrderingCategeryItemDetails.this.getSystemService(Context.INPUT_METHOD_SERVICE))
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
                                                    StringBuilder builder = PriceFormatter.startText(priceLabel, 0, "$");
                                                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.valueOf(priceText)},
                                                            builder, priceLabel);
                                                } else {
                                                    priceLabel.setText(new StringBuilder("$")
                                                            .append(String.format("%.02f", Double.valueOf(priceText)))
                                                            .toString());
                                                    priceLabel.setVisibility(View.INVISIBLE);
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
                                                    spinnerLayout.setVisibility(View.VISIBLE);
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
                                                    spinnerLayout.setVisibility(View.GONE);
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
                                                        ? childOption.getString("MaxSize") : "0";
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
                                                // readers of choiceRows must use the same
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
                                                    choiceRows.add(map);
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
                                                                                                        || parentData.maxSize.equalsIgnoreCase("0") && freeCount < Integer.parseInt(parentData.freeOptions)) {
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
                                                                                                    if (selectedCount < Integer.parseInt(parentData.maxSize) || parentData.maxSize.equalsIgnoreCase("0")) {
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
                                                                                    StringBuilder builder = PriceFormatter.startText(priceLabel, 0, "$");
                                                                                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.valueOf(priceText)},
                                                                                            builder, priceLabel);
                                                                                } else {
                                                                                    priceLabel.setText(new StringBuilder("$")
                                                                                            .append(String.format("%.02f", Double.valueOf(priceText))).toString());
                                                                                    priceLabel.setVisibility(View.INVISIBLE);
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
                                                                                                                    || parentData.maxSize.equalsIgnoreCase("0") && freeCount < Integer.parseInt(parentData.freeOptions)) {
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
                                                                                                                if (selectedCount < Integer.parseInt(parentData.maxSize) || parentData.maxSize.equalsIgnoreCase("0")) {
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
                                                                                        ((InputMethodManager) FoodOrderingCategeryItemDetails.this.getSystemService(Context.INPUT_METHOD_SERVICE))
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
                                                                                                                    || parentData.maxSize.equalsIgnoreCase("0") && freeCount < Integer.parseInt(parentData.freeOptions)) {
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
                                                                                                                if (selectedCount < Integer.parseInt(parentData.maxSize) || parentData.maxSize.equalsIgnoreCase("0")) {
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
                                                                                    StringBuilder builder = PriceFormatter.startText(priceLabel, 0, "$");
                                                                                    TextViewFormatter.appendFormattedText("%.02f", new Object[]{Double.valueOf(priceText)},
                                                                                            builder, priceLabel);
                                                                                } else {
                                                                                    priceLabel.setText(new StringBuilder("$")
                                                                                            .append(String.format("%.02f", Double.valueOf(priceText))).toString());
                                                                                    priceLabel.setVisibility(View.INVISIBLE);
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
                                                                                                                || parentData.maxSize.equalsIgnoreCase("0") && freeCount < Integer.parseInt(parentData.freeOptions)) {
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
                                                                                                            if (selectedCount < Integer.parseInt(parentData.maxSize) || parentData.maxSize.equalsIgnoreCase("0")) {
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
                optionsTextRow.setVisibility(View.GONE);
            } else {
                optionsTextRow.setVisibility(View.VISIBLE);
            }
            AppController.hideProgress();
            adapter = new OptionListAdapter(optionRows);
            listView.setAdapter(adapter);
            // an edited line's choices, picked again above (once), count in its price and checks
            if (savedChoices != null && !savedChoices.isEmpty()) {
                savedChoices.clear();
                updatePrice();
            }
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

    public void fetchItemVariations() {
        try {
            // The item is chosen by ItemId and the action "VariationsByItemId". The Id parameter
            // is sent as the fixed value shown.
            String url = "ItemOptionService.svc/json/GetItemVariations?APIKEY=YOUR_ITEM_OPTION_API_KEY&ItemId="
                    + itemId2 + "&Id=00000000-0000-0000-0000-000000000000&Action=VariationsByItemId";
            new ApiRequest().send(responseListener, url, "GetItemVariations");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same endpoint also serves fetchTaxForCategory. Only the trailing "1" in the request name
     * tells the two replies apart, so neither name may change on its own.
     */
    public void fetchMenuDetails() {
        // The controller is attached before the request is sent.
        AppController.showProgress(this);
        try {
            JSONObject request = new JSONObject();
            request.put("Id", itemId2);
            request.put("Subject", "Item");
            new ApiRequest2().send(responseListener, request,
                    "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    "GetMenuDetailsByTypeAndId1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same URL as fetchMenuDetails, plus Action "CheckTaxForCategory". Its reply comes back under
     * the name without the "1".
     */
    public void fetchTaxForCategory() {
        try {
            JSONObject request = new JSONObject();
            request.put("Id", itemId2);
            request.put("Subject", "Item");
            request.put("Action", "CheckTaxForCategory");
            new ApiRequest2().send(responseListener, request,
                    "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY",
                    "GetMenuDetailsByTypeAndId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty "restuarantMenuList" changes the screen. That key spelling is what gets
     * read, so it must match the reply. An empty list leaves every view as it was, and a
     * JSONException stops the parse part-way with only the views set so far updated.
     */
    public void parseMenuDetails(JSONObject response) {
        try {
            JSONArray menuList = response.getJSONArray("restuarantMenuList");
            if (menuList.length() != 0) {
                String imageUrl = "";
                String descriptionOn = "";
                String description = "";
                String imageLocation = "";
                // Every pass overwrites the same locals, fields and view states, so with several
                // entries the last one decides. Badges and buttons are set inside the loop. Image,
                // description and layout are applied once after it, from the last entry's values.
                for (int i = 0; i < menuList.length(); i++) {
                    JSONObject menuItem = menuList.getJSONObject(i);
                    description = menuItem.has("Description") && !menuItem.isNull("Description")
                            && !TextUtils.isEmpty(menuItem.getString("Description"))
                            ? menuItem.getString("Description") : "";
                    descriptionOn = menuItem.has("DescriptionOn") && !menuItem.isNull("DescriptionOn")
                            && !TextUtils.isEmpty(menuItem.getString("DescriptionOn"))
                            ? menuItem.getString("DescriptionOn") : "";
                    if (menuItem.has("ImageLocation") && !menuItem.isNull("ImageLocation")
                            && !TextUtils.isEmpty(menuItem.getString("ImageLocation"))) {
                        menuItem.getString("ImageLocation");
                    }
                    imageUrl = menuItem.has("ImageUrl") && !menuItem.isNull("ImageUrl")
                            && !TextUtils.isEmpty(menuItem.getString("ImageUrl"))
                            ? menuItem.getString("ImageUrl") : "";
                    if (menuItem.has("ItemFlow") && !menuItem.isNull("ItemFlow")
                            && !TextUtils.isEmpty(menuItem.getString("ItemFlow"))) {
                        menuItem.getString("ItemFlow");
                    }
                    if (menuItem.has("Name") && !menuItem.isNull("Name")
                            && !TextUtils.isEmpty(menuItem.getString("Name"))) {
                        menuItem.getString("Name");
                    }

                    String popular = menuItem.has("PopularItem") && !menuItem.isNull("PopularItem")
                            && !TextUtils.isEmpty(menuItem.getString("PopularItem"))
                            ? menuItem.getString("PopularItem") : "";
                    // A flag counts only when its text is "true" in any letter case. Any other
                    // text, a missing key or a JSON null hides the badge.
                    if (!TextUtils.isEmpty(popular) && popular.equalsIgnoreCase("true")) {
                        popularLabel.setVisibility(View.VISIBLE);
                        popularIcon.setVisibility(View.VISIBLE);
                    } else {
                        popularLabel.setVisibility(View.GONE);
                        popularIcon.setVisibility(View.GONE);
                    }

                    if (menuItem.has("Price") && !menuItem.isNull("Price")
                            && !TextUtils.isEmpty(menuItem.getString("Price"))) {
                        menuItem.getString("Price");
                    }

                    String raw = menuItem.has("RawItem") && !menuItem.isNull("RawItem")
                            && !TextUtils.isEmpty(menuItem.getString("RawItem"))
                            ? menuItem.getString("RawItem") : "";
                    if (!TextUtils.isEmpty(raw) && raw.equalsIgnoreCase("true")) {
                        rawIcon.setVisibility(View.VISIBLE);
                        rawLabel.setVisibility(View.VISIBLE);
                    } else {
                        rawIcon.setVisibility(View.GONE);
                        rawLabel.setVisibility(View.GONE);
                    }

                    String spicy = menuItem.has("SpicyItem") && !menuItem.isNull("SpicyItem")
                            && !TextUtils.isEmpty(menuItem.getString("SpicyItem"))
                            ? menuItem.getString("SpicyItem") : "";
                    if (!TextUtils.isEmpty(spicy) && spicy.equalsIgnoreCase("true")) {
                        spicyLabel.setVisibility(View.VISIBLE);
                        spicyIcon.setVisibility(View.VISIBLE);
                    } else {
                        spicyLabel.setVisibility(View.GONE);
                        spicyIcon.setVisibility(View.GONE);
                    }

                    String glutenFree = menuItem.has("GlutenFreeItem") && !menuItem.isNull("GlutenFreeItem")
                            && !TextUtils.isEmpty(menuItem.getString("GlutenFreeItem"))
                            ? menuItem.getString("GlutenFreeItem") : "";
                    if (!TextUtils.isEmpty(glutenFree) && glutenFree.equalsIgnoreCase("true")) {
                        glutenFreeIcon.setVisibility(View.VISIBLE);
                        glutenFreeLabel.setVisibility(View.VISIBLE);
                    } else {
                        glutenFreeIcon.setVisibility(View.GONE);
                        glutenFreeLabel.setVisibility(View.GONE);
                    }

                    String recipe = menuItem.has("Recipe") && !menuItem.isNull("Recipe")
                            && !TextUtils.isEmpty(menuItem.getString("Recipe"))
                            ? menuItem.getString("Recipe") : "";
                    if (menuItem.has("RecipeExist") && !menuItem.isNull("RecipeExist")
                            && !TextUtils.isEmpty(menuItem.getString("RecipeExist"))) {
                        menuItem.getString("RecipeExist");
                    }
                    if (menuItem.has("ThumbnailURL") && !menuItem.isNull("ThumbnailURL")
                            && !TextUtils.isEmpty(menuItem.getString("ThumbnailURL"))) {
                        menuItem.getString("ThumbnailURL");
                    }
                    if (menuItem.has("Vegan") && !menuItem.isNull("Vegan")
                            && !TextUtils.isEmpty(menuItem.getString("Vegan"))) {
                        menuItem.getString("Vegan");
                    }

                    String vegetarian = menuItem.has("Vegetarian") && !menuItem.isNull("Vegetarian")
                            && !TextUtils.isEmpty(menuItem.getString("Vegetarian"))
                            ? menuItem.getString("Vegetarian") : "";
                    if (!TextUtils.isEmpty(vegetarian) && vegetarian.equalsIgnoreCase("true")) {
                        vegetarianIcon.setVisibility(View.VISIBLE);
                        vegetarianLabel.setVisibility(View.VISIBLE);
                    } else {
                        vegetarianIcon.setVisibility(View.GONE);
                        vegetarianLabel.setVisibility(View.GONE);
                    }

                    String videoLink = menuItem.has("VideoLinkURL") && !menuItem.isNull("VideoLinkURL")
                            && !TextUtils.isEmpty(menuItem.getString("VideoLinkURL"))
                            ? menuItem.getString("VideoLinkURL") : "";
                    // The recipe button follows the "Recipe" text, not "RecipeExist", whose value
                    // is read but never kept.
                    if (!TextUtils.isEmpty(recipe) && recipe.equalsIgnoreCase("true")) {
                        recipeButton.setVisibility(View.VISIBLE);
                    } else {
                        recipeButton.setVisibility(View.GONE);
                    }
                    // The video button needs only a non-empty "VideoLinkURL". Its content is not
                    // checked here.
                    if (!TextUtils.isEmpty(videoLink)) {
                        seeVideoButton.setVisibility(View.VISIBLE);
                    } else {
                        seeVideoButton.setVisibility(View.GONE);
                    }

                    // tax and pricing fields do not skip JSON null values
                    customTax = menuItem.has("CustomTax") && !TextUtils.isEmpty(menuItem.getString("CustomTax"))
                            ? menuItem.getString("CustomTax") : "";
                    taxLabel = menuItem.has("TaxLabel") && !TextUtils.isEmpty(menuItem.getString("TaxLabel"))
                            ? menuItem.getString("TaxLabel") : "";
                    noSalesTax = menuItem.has("NoSalesTax") && !TextUtils.isEmpty(menuItem.getString("NoSalesTax"))
                            ? menuItem.getString("NoSalesTax") : "";
                    priceType = menuItem.has("PriceType") && !TextUtils.isEmpty(menuItem.getString("PriceType"))
                            ? menuItem.getString("PriceType") : "";
                    unitType = menuItem.has("UnitType") && !TextUtils.isEmpty(menuItem.getString("UnitType"))
                            ? menuItem.getString("UnitType") : "";
                    imageLocation = menuItem.has("ImageLocation") && !menuItem.isNull("ImageLocation")
                            && !TextUtils.isEmpty(menuItem.getString("ImageLocation"))
                            ? menuItem.getString("ImageLocation") : "";
                }

                // An empty image URL hides the image view rather than loading nothing into it.
                if (!TextUtils.isEmpty(imageUrl)) {
                    itemImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(imageUrl).into(itemImage);
                } else {
                    itemImage.setVisibility(View.GONE);
                }

                // The description shows only when "DescriptionOn" is "true". Otherwise it stays
                // hidden even when description text exists.
                if (!TextUtils.isEmpty(descriptionOn) && descriptionOn.equalsIgnoreCase("true")) {
                    descriptionView.setVisibility(View.VISIBLE);
                    descriptionView.setText(description);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }

                // An ImageLocation of "true" stacks the details vertically. Anything else,
                // including an empty value, lays them out side by side.
                if (!TextUtils.isEmpty(imageLocation) && imageLocation.equalsIgnoreCase("true")) {
                    detailsLayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    detailsLayout.setOrientation(LinearLayout.HORIZONTAL);
                }

                // An empty PriceType is treated like "Fixed" and hides the unit price.
                if (!TextUtils.isEmpty(priceType) && !priceType.equalsIgnoreCase("Fixed")) {
                    unitPriceLayout.setVisibility(View.VISIBLE);
                    unitPriceView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(unitType)) {
                        // With basePrice = 4.5, unit "lb" and currency "$", this shows "Price per
                        // lb: $4.50". With an empty unitType the view is made visible but keeps
                        // its earlier text.
                        unitPriceView.setText("Price per " + unitType + ": " + currency
                                + String.format("%.02f", Double.valueOf(String.valueOf(basePrice))));
                    }
                    // Returning here skips the two hide calls below, which must run only in the
                    // fixed-price case.
                    return;
                }
                unitPriceLayout.setVisibility(View.GONE);
                unitPriceView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fetchRestaurantInfo() {
        try {
            JSONObject request = new JSONObject();
            request.put("LocationId", locationId);
            new ApiRequest2().send(responseListener, request,
                    "RestaurantAppService.svc/json/GetRestaurantInfoByLocationId?APIKEY=YOUR_API_KEY",
                    "GetRestaurantInfoByLocationId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the item-instruction input from the location's settings. The field is named
     * quantityInput but carries instruction text.
     */
    public void parseRestaurantInfo(JSONObject response) {
        try {
            JSONArray infoList = response.getJSONArray("RestaurantAppInfoListByLocationId");
            // With no settings returned, the input is hidden and the default hint is put back.
            if (infoList.length() == 0) {
                quantityInput.setHint("Item Instructions(additional charges may apply)");
                quantityInput.setVisibility(View.GONE);
                return;
            }
            String enableInstruction = "";
            String instructionLabel = "";
            // Only the last entry's label and enable flag survive the loop.
            for (int i = 0; i < infoList.length(); i++) {
                JSONObject info = infoList.getJSONObject(i);
                instructionLabel = info.has("ItemInstructionLabel") && !info.isNull("ItemInstructionLabel")
                        && !TextUtils.isEmpty(info.getString("ItemInstructionLabel"))
                        ? info.getString("ItemInstructionLabel") : "";
                enableInstruction = info.has("EnableItemInstruction") && !info.isNull("EnableItemInstruction")
                        && !TextUtils.isEmpty(info.getString("EnableItemInstruction"))
                        ? info.getString("EnableItemInstruction") : "";
            }
            // Only "true" in any case shows the input. An empty or missing flag hides it.
            if (enableInstruction.equalsIgnoreCase("true")) {
                quantityInput.setVisibility(View.VISIBLE);
                // An empty label falls back to the same default hint used in the hidden cases.
                if (instructionLabel.equalsIgnoreCase("")) {
                    quantityInput.setHint("Item Instructions(additional charges may apply)");
                } else {
                    quantityInput.setHint(instructionLabel);
                }
            } else {
                quantityInput.setHint("Item Instructions(additional charges may apply)");
                quantityInput.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When blockBack is true, Back goes to the default handling but is still reported as consumed,
     * and every other key is reported as unhandled. When blockBack is false, Back is swallowed
     * with no action and other keys go to the default handling. blockBack is static, so its value
     * is shared by every instance.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (blockBack) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                super.onKeyDown(keyCode, event);
                return true;
            }
            return false;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * The image, both buttons, add-to-cart and the list are enabled again every time the screen
     * becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        itemImage.setEnabled(true);
        recipeButton.setEnabled(true);
        seeVideoButton.setEnabled(true);
        addToCartButton.setEnabled(true);
        listView.setEnabled(true);
    }

    /**
     * True when the local order database holds at least one variation for this item and BUY_ID
     * pair.
     */
    public boolean hasVariations(String ITEMID, String BUY_ID) {
        ArrayList menuItems;
        menuItems = (ArrayList) orderDatabase.getItemVariations(ITEMID, BUY_ID);
        return menuItems.size() != 0;

    }

    /**
     * True when at least one option is stored locally for this item and BUY_ID pair.
     */
    public boolean hasOptions(String ITEMID, String BUY_ID) {
        ArrayList menuItems;
        menuItems = (ArrayList) orderDatabase.getItemOptions(ITEMID, BUY_ID);
        return menuItems.size() != 0;
    }

    /**
     * Asks for offers tied to the category, using the CheckOfferExistOnBuyId action. Matching
     * offers are appended to cartItemRecords, which is never cleared here, so repeat calls add the
     * same offers again.
     */
    public void checkOfferExist() {

        ApiService service = ApiClientFactory.getInstance().create(ApiService.class);
        Call<OfferResponseData> call = service.checkOfferExistOnBuyId(
                locationId,
                categoryId,
                "CheckOfferExistOnBuyId",
                "YOUR_API_KEY");

        call.enqueue(new Callback<OfferResponseData>() {
            @Override
            public void onResponse(Call<OfferResponseData> call, Response<OfferResponseData> response) {
                // A non-success reply carries no body: the records stay unchanged.
                if (!response.isSuccessful()) {
                    return;
                }
                // A null or empty item list leaves the records unchanged.
                if (response.body().getItems() != null) {

                    if (response.body().getItems().size() != 0) {
                        cartItemRecords.addAll(response.body().getItems());
                    }
                }


            }

            // A failure is dropped silently, and the records keep whatever they held.
            @Override
            public void onFailure(Call<OfferResponseData> call, Throwable t) {
            }
        });
    }



    /**
     * Same offer check as checkOfferExist, but keyed by the item id instead of the category.
     * Results go into the same cartItemRecords list, after any category offers already added.
     */
    public final void checkOfferExistForItem() {
        ApiService service = ApiClientFactory.getInstance().create(ApiService.class);
        Call<OfferResponseData> call = service.checkOfferExistOnBuyId(
                locationId,
                itemId2,
                "CheckOfferExistOnBuyId",
                "YOUR_API_KEY");

        call.enqueue(new Callback<OfferResponseData>() {
            @Override
            public void onResponse(Call<OfferResponseData> call, Response<OfferResponseData> response) {
                // A non-success reply carries no body: the records stay unchanged.
                if (!response.isSuccessful()) {
                    return;
                }
                if (response.body().getItems() != null) {

                    if (response.body().getItems().size() != 0) {
                        cartItemRecords.addAll(response.body().getItems());
                    }
                }


            }

            // A failure is ignored here too.
            @Override
            public void onFailure(Call<OfferResponseData> call, Throwable t) {
            }
        });

    }



    /**
     * Opens the order submission screen and passes on user, employee, company, location, styling
     * and visibility settings. The extra keys keep their exact spelling and case, such as
     * "ForeColour", "EMPLOYEEMAILID" and "KEY_COMPANYID", because that is how they are written
     * here.
     */
    public void openSubmitOrder() {

        Object cart = CartStore.instance;

        Intent shoppingcartIntent = new Intent(FoodOrderingCategeryItemDetails.this, SubmitOrder.class);
        shoppingcartIntent.putExtra("CompanyName", companyName);
        shoppingcartIntent.putExtra("EMPLOYEEUSERID", employeeUserId);
        shoppingcartIntent.putExtra("EMPLOYEENAME", employeeName);
        shoppingcartIntent.putExtra("EMPLOYEEMAILID", employeeEmail);
        shoppingcartIntent.putExtra("UserId", userId);
        shoppingcartIntent.putExtra("FirstName", firstName);
        shoppingcartIntent.putExtra("LastName", lastName);
        shoppingcartIntent.putExtra("UserEmail", userEmail);
        shoppingcartIntent.putExtra("Logo", logo);
        shoppingcartIntent.putExtra("AddressId", addressId);
        shoppingcartIntent.putExtra("KEY_COMPANYID", companyId);
        shoppingcartIntent.putExtra("PageName", pageName);
        shoppingcartIntent.putExtra("AppId", appId);
        shoppingcartIntent.putExtra("bgColor", bgColor);
        shoppingcartIntent.putExtra("ForeColour", foreColor);
        shoppingcartIntent.putExtra("AppName",appName);
        shoppingcartIntent.putExtra("ButtonTextColor", buttonTextColor);
        shoppingcartIntent.putExtra("TabColor", tabColor);
        shoppingcartIntent.putExtra("HeaderTextColor", headerTextColor);

        shoppingcartIntent.putExtra("FontSize", fontSize);
        shoppingcartIntent.putExtra("FontStyle", fontStyle);
        shoppingcartIntent.putExtra("FontWeight", fontWeight);

        shoppingcartIntent.putExtra("ButtonFontSize", buttonFontSize);
        shoppingcartIntent.putExtra("ButtonFontStyle", buttonFontStyle);
        shoppingcartIntent.putExtra("ButtonFontWeight", buttonFontWeight);

        shoppingcartIntent.putExtra("HeaderFontSize", headerFontSize);
        shoppingcartIntent.putExtra("HeaderFontStyle", headerFontStyle);
        shoppingcartIntent.putExtra("HeaderFontWeight", headerFontWeight);

        // REORDER and ViewOnly are forwarded exactly as received, without being read on this
        // screen.
        shoppingcartIntent.putExtra("REORDER", reorder);
        shoppingcartIntent.putExtra("LocationId", locationId);
        shoppingcartIntent.putExtra("ViewOnly", viewOnly);

        shoppingcartIntent.putExtra("TitleVisible", titleVisible);
        shoppingcartIntent.putExtra("LogoVisible", logoVisible);

        startActivity(shoppingcartIntent);

    }



	// Stores the current item and its selected choices in the cart
	public class OptionUpdateTask extends AsyncTask<Void, Void, Void> {

		public KProgressHUD progressHud;

		/**
		 * Shows a progress HUD that the user can't cancel while the cart is being written. The
		 * instance is kept in progressHud.
		 */
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			FoodOrderingCategeryItemDetails details = FoodOrderingCategeryItemDetails.this;
			KProgressHUD progressHud = new KProgressHUD(details);
			progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
			progressHud.setAnimationSpeed(2);
			progressHud.setCancellable(false);
			progressHud.setDimAmount(0.5F);
			// Kept in the one HUD field that onPostExecute dismisses.
			this.progressHud = progressHud;
			progressHud.show();
		}

		@Override
		public Void doInBackground(Void... params) {

			SharedPreferences sp = getSharedPreferences("FIRSTTIME",
					Context.MODE_PRIVATE);
			boolean isFirstTime = sp.getBoolean("firstTime", false);

			// Runs only while the "firstTime" flag is false or absent. The flag is set to true at
			// the end of the block, so the location snapshot is written once until that preference
			// is cleared.
			if (isFirstTime == false) {

				SharedPreferences second = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				String yourdata = second.getString("LOCATIONNAME", "");

				SharedPreferences sharedpreferences = getSharedPreferences(
						"OLDLOCATION", Context.MODE_PRIVATE);

				// The "OLDLOCATION" file is wiped and committed before the new values are written,
				// so no keys from an earlier snapshot survive alongside them.
				SharedPreferences.Editor editor1 = sharedpreferences.edit();
				editor1.clear();
				editor1.commit();

				editor1.putString("LOCATIOONID", locationId);
				editor1.putString("LOCATIONNAME", yourdata);
				editor1.putString("ORDERTYPE", orderType);

				// OrderSession.ensureSession() must run before its customOrderType fields are read, or the
				// values stored would be whatever the session held before.
				OrderSession.ensureSession();
				editor1.putString("CUSTOMORDERTYPENAME",
						OrderSession.customOrderTypeName);
				editor1.putString("CUSTOMORDERTYPEID",
						OrderSession.customOrderTypeId);
				editor1.commit();

				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("firstTime", true);
				editor.commit();
			}

			CartStore cartStore = new CartStore();

			// A fresh list is made on every run. The first entry is the item line, followed by one
			// "Choice" line per option item, in map iteration order.
			endTimeCart = new ArrayList<String>();
			itemNotes = new ArrayList<String>(); // a fresh list too for the line's choice notes, which the order reads
			// Commas are stripped from categoryName so the line keeps exactly six comma-separated
			// fields. For example, "Burgers, Fries" becomes "Burgers  Fries", giving "Burgers
			// Fries,<id>,<price>,<qty>,Item,<categoryId>" (categoryName holds the item's name).
			String str = categoryName.replaceAll(",", " ") + ","
					+ nameView.getText().toString() + "," + price + ","
					+ quantityView.getText().toString() + "," + "Item" + ","
					+ categoryId;

			endTimeCart.add(str);

			// This line's own maps: the cart keeps those of a line added before from this screen.
			cartItemsMap = new HashMap<>(cartItemsMap);
			if ((!TextUtils.isEmpty(selectedVariation) || !TextUtils
					.isEmpty(addOnName))
					&& !selectedVariation.equalsIgnoreCase("Select Variation")) {
				cartItemsMap.put(itemId2, selectedVariation2);
			}

			// the picked choices by choice, and sub-choices by sub-option, as an edit of the line picks them again
			addOnGroupsByKey = new HashMap<>();
			choicesItemsMap = new HashMap<>();
			for (SelectedChoice choice : selectedChoices) {
				addOnGroupsByKey.put(choice.choiceId, (ArrayList) new ArrayList<>(Collections.singletonList(choice)));
			}
			for (SelectedChildChoice child : selectedChildChoices) {
				((ArrayList) choicesItemsMap.computeIfAbsent(child.subOptionId, k -> new ArrayList<>())).add(child);
			}
			// Cleared on every run so entries from an earlier execution don't carry into this cart
			// line.
			cartItemsById = new HashMap<>(); // a new map: the cart keeps the one of the line before
			if (cartItems2.size() != 0) {
				for (int j = 0; j < cartItems2.size(); j++) {
					cartItemsById.put(itemId2, cartItems2.get(j));
				}
			}
			// These three maps are rebuilt from optionItems, choiceRows and categoryGroups below.
			// New maps each run: a previous run's stay with the cart line it added.
			choiceOptionsMap = new HashMap<>();
			choiceRowsByKey = new HashMap<>();
			choiceGroupsByName = new HashMap<>();

			for (int j = 0; j < optionItems.size(); j++) {
				ArrayList<FormItem> lst = new ArrayList<FormItem>();
				lst.add(optionItems.get(j));
				// Keyed by rank, with a one-element list. If two option items share a rank, the
				// later one replaces the earlier.
				choiceOptionsMap.put(optionItems.get(j).rank, lst);

				if (optionItems.get(j).selected) {

					for (int k = 0; k < choiceRows.size(); k++) {

						for (int g = 0; g < categoryGroups.size(); g++) {

							// A row counts only when its group is selected. "OptionId1" must match
							// the group name and "OptionId" must match the group category, both
							// compared ignoring case.
							if (categoryGroups.get(g).selected
									&& choiceRows
											.get(k)
											.get("OptionId1")
											.equalsIgnoreCase(
													categoryGroups.get(g).name)
									&& choiceRows
											.get(k)
											.get("OptionId")
											.equalsIgnoreCase(
													categoryGroups.get(g).category)) {

								choiceRowsByKey
										.put(choiceRows.get(k).get("ChoiceId1"),
												choiceRows);
								choiceGroupsByName.put(
										categoryGroups.get(g).category,
										categoryGroups);

							}

						}

					}

				}

			}

			for (Map.Entry<String, ArrayList<FormItem>> entry : choiceOptionsMap
					.entrySet()) {
				String key = entry.getKey();
				List<FormItem> values = entry.getValue();

				for (FormItem item : values) {

					// Each choice line has four fields: priceText, choiceFive or 0, "Choice", and
					// modifier or 0. A caption of "true" keeps choiceFive, and a value of "true"
					// keeps modifier. With caption "true" and value "false", the line is
					// "<priceText>,<choiceFive>,Choice,0".
					String s4 = null;
					if (item.caption.equalsIgnoreCase("true")
							&& item.value.equalsIgnoreCase("true")) {
						s4 = item.priceText + "," + item.choiceFive + ","
								+ "Choice" + "," + item.modifier;
					}
					else if (item.caption.equalsIgnoreCase("true")) {
						s4 = item.priceText + "," + item.choiceFive + ","
								+ "Choice" + "," + 0;
					} else if (!item.value.equalsIgnoreCase("true")) {
						s4 = item.priceText + "," + 0 + "," + "Choice" + "," + 0;
					} else {
						s4 = item.priceText + "," + 0 + "," + "Choice" + ","
								+ item.modifier;

					}

					endTimeCart.add(s4);
					itemNotes.add(item.subCode);

				}

			}

			// Stays -1 unless orderMode is "Order", in which case editIndex is passed, so every
			// setter below targets that index.
			int newINDEX = -1;
			if (orderMode.equalsIgnoreCase("Order")) {
				newINDEX = editIndex;
				if (noSalesTax == null) { // no menu row came (an item gone from the menu): the line keeps its tax settings
					noSalesTax = CartStore.discountTextList.get(editIndex);
					customTax = CartStore.customTaxesEntries.get(editIndex);
				}
			}

			cartStore.setItemName(newINDEX, itemNameView.getText()
					.toString());

			cartStore.setDisplayName(newINDEX, nameView
					.getText().toString());
			cartStore.setTimePeriodId(newINDEX, timePeriodId);
			CartStore.setDiscountText(newINDEX, noSalesTax); // the cart reads it as the item's tax flag
			cartStore.setCustomTax(newINDEX, customTax);
			cartStore.setCustomTaxLabelAt(newINDEX, taxLabel);
			cartStore.setServiceCharge(newINDEX, serviceCharge);
			if (reorder == null && timeValue != null) {
				timeValue.equalsIgnoreCase("1");
			}
			cartStore.setAmount(newINDEX, amountView
					.getText().toString());
			cartStore.setQuantity(newINDEX, quantityView
					.getText().toString());
			cartStore.setTaxRate(newINDEX, taxRateTextView
					.getText().toString());

			cartStore.setPriceType(newINDEX, priceType);
			cartStore.setComments(newINDEX, comments);
			cartStore.setUnitTypeAt(newINDEX, String.valueOf(unitType));
			cartStore.setDescription(newINDEX, description);
			cartStore.setThumbnailUrl(newINDEX, thumbnailUrl);
			cartStore.setBasePrice(newINDEX,
					String.valueOf(basePrice));
			// Only one entry is stored: itemId2 mapped to the raw text of the quantity field.
			HashMap<String, String> additions = new HashMap<String, String>();
			additions.put(itemId2, quantityInput
					.getText().toString());
			CartStore.setAdditions(newINDEX, additions);
			CartStore.setItemsByCategory(newINDEX, itemsByCategory);
			CartStore.setAddOnOptions(newINDEX, addOnOptions);
			CartStore.setOptionNames(newINDEX, optionNameList);
			CartStore.setSectionIds(newINDEX, sectionIds);
			// Stored after all choice lines have been appended, so the cart receives the complete
			// list.
			CartStore.setCartLines(newINDEX, endTimeCart);
			CartStore.setItemNotes(newINDEX, itemNotes);

			CartStore.setCustomValues(newINDEX,  customValues);
			CartStore.setVariations(newINDEX, cartItemsMap);
			CartStore.setAddOnGroups(newINDEX, addOnGroupsByKey);
			CartStore.setChoiceGroups(newINDEX, choiceGroupsByKey);
			CartStore.setChoiceItems(newINDEX, choicesItemsMap);
			CartStore.setChoiceOptions(newINDEX, choiceOptionsMap);
			CartStore.setChoiceRows(newINDEX, choiceRowsByKey);
			CartStore.setOrderOptions(newINDEX, choiceGroupsByName);
			CartStore.setOptionGroupsById(newINDEX, cartItemsById);
			CartStore.setItemSelections(newINDEX, itemSelections);
			return null;
		}


        /**
         * Writes the current item into the cart database in two passes. The first pass works on
         * rows fetched with the "false" flag; the second runs only in "Order" mode and works on
         * rows fetched with "true". It then either refreshes the affected rows or offers
         * selectable extras. On every path that does not return early it ends by calling
         * invokeCrossSell.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The HUD may never have been shown or may already be gone. The null and isShowing
            // checks stop dismiss from being called on a missing HUD.
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }

            // success means some branch wrote to the database. cartItemPresentInDb means the first
            // pass re-pointed an existing "false" row, so cartItem.get(0) is used again below.
            // success1 means the order pass wrote, so ordercartItem.get(0) is used again below.
            boolean success = false, cartItemPresentInDb = false, success1 = false;
            // look the item up by its name first, then by its category
            List<CartItem> cartItem = orderDatabase.getCartItems(nameView.getText().toString(), "false");
            // A lookup by name that finds nothing falls back to the category id. The first
            // non-empty result wins, and only index 0 of it is ever used.
            if (cartItem.size() == 0) {
                cartItem = orderDatabase.getCartItems(categoryId, "false");
            }
            if (cartItem.size() != 0) {
                // TextNumberParser.parseSubstringDouble(amountView, 1) reads amountView from
                // character index 1 on. A label such as "$12.50" gives 12.50. Double.parseDouble
                // throws on a threshold that is null or not a number, and nothing here catches
                // that. In this branch the amount is above the threshold.
                if (!(TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(cartItem.get(0).getThreshold()))) {
                    // Above the threshold, an existing row is re-linked to the stored cart item's
                    // name. Its price is set from DeliveryFeeParser, and its amount is set from
                    // customPrice.
                    if (hasVariations(nameView.getText().toString(), "false")) {

                        // The name, linked name, parent name and reference are updated before
                        // price and amount. The last two calls key on cartItem.get(0).getName(),
                        // which is the name that updateName has just written.
                        orderDatabase.updateName(nameView.getText().toString(), cartItem.get(0).getName());
                        orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                        orderDatabase.updateParentName(nameView.getText().toString(), cartItem.get(0).getName());
                        orderDatabase.updateReference(cartItem.get(0).getName(), nameView.getText().toString());
                        // "%.02f" rounds to two decimals, so 3.456 becomes "3.46". String.format
                        // uses the default locale, so some locales write a comma instead of a
                        // point.
                        orderDatabase.updatePrice(cartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(cartItem.get(0))));
                        orderDatabase.updateAmount(cartItem.get(0).getName(), String.format("%.02f", customPrice));
                        success = true;
                        cartItemPresentInDb = true;
                    } else if (hasVariations(categoryId, "false")) {
                        orderDatabase.updateName(categoryId, cartItem.get(0).getName());
                        orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                        orderDatabase.updatePrice(cartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(cartItem.get(0))));
                        orderDatabase.updateAmount(cartItem.get(0).getName(), String.format("%.02f", customPrice));
                        success = true;
                        cartItemPresentInDb = true;
                    }
                } else {
                    if (hasVariations(nameView.getText().toString(), "false")) {
                        orderDatabase.updateName(nameView.getText().toString(), nameView.getText().toString());
                        orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                        success = true;
                    } else if (hasVariations(categoryId, "false")) {
                        // The row is renamed from the category id to the display name first,
                        // because the next line keys its price update on the display name.
                        orderDatabase.updateName(categoryId, nameView.getText().toString());
                        orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                        success = true;
                    }
                }
            } else {
                // Nothing is stored under the name or the category, so the rows that hasVariations
                // matches are set to the display name and customPrice.
                if (hasVariations(nameView.getText().toString(), "false")) {
                    orderDatabase.updateName(nameView.getText().toString(), nameView.getText().toString());
                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                    success = true;
                } else if (hasVariations(categoryId, "false")) {
                    orderDatabase.updateName(categoryId, nameView.getText().toString());
                    orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                    success = true;
                }
            }
            // ordercartItem stays null outside "Order" mode, and success1 then stays false. The
            // refresh block reads ordercartItem only when success1 is true, so the null is never
            // dereferenced.
            List<CartItem> ordercartItem = null;
            // orderMode must not be null here, or equalsIgnoreCase throws a NullPointerException.
            if (orderMode.equalsIgnoreCase("Order")) {
                ordercartItem = orderDatabase.getCartItems(nameView.getText().toString(), "true");
                if (ordercartItem.size() == 0) {
                    ordercartItem = orderDatabase.getCartItems(categoryId, "true");
                }
                if (ordercartItem.size() != 0) {
                    // This pass compares against getOrderThreshold and, for rows with a different
                    // name, against getThreshold. The two thresholds are separate fields on
                    // CartItem.
                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                        if (hasVariations(nameView.getText().toString(), "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                // This repeats the test from the enclosing if with the same
                                // values, so it is always true here and the else branch below is
                                // unreachable.
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    // The linked row is removed before the stored row is renamed
                                    // and re-linked to it. The reads from ordercartItem.get(0)
                                    // come from the list fetched earlier, not from the database
                                    // after the removal.
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                    // Called before updateAmount on the same name. On this path
                                    // the stored amount comes from ItemAltPriceCalc and ends up
                                    // replacing whatever was written first.
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));

                                } else {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    // substring(1) drops the first character of amountView, so
                                    // "$9.00" gives "9.00". Empty text throws
                                    // StringIndexOutOfBoundsException.
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                }
                            } else {
                                // The stored row belongs to a different item. At or below its own
                                // threshold only the linked row's text and amount change; above it
                                // the linked row is replaced by a fresh link to this item.
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                    orderDatabase.updateParentName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateReference(ordercartItem.get(0).getName(), ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            // This is set whichever inner branch ran, so the refresh step always
                            // goes through the order row once this variation branch matches.
                            success = true;
                            success1 = true;
                        } else if (hasVariations(categoryId, "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                }
                            } else {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            success = true;
                            success1 = true;
                        }
                    } else {
                        if (hasVariations(nameView.getText().toString(), "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                // Here the amount is already known to be above getOrderThreshold,
                                // so this test always passes for the same row. The else branch
                                // below it does not run.
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            } else {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));

                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                    orderDatabase.updateParentName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                    orderDatabase.updateReference(ordercartItem.get(0).getName(), nameView.getText().toString());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            success = true;
                            success1 = true;
                        } else if (hasVariations(categoryId, "true")) {
                            if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                    orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));
                                }
                            } else {
                                if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                    ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                } else {
                                    orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                    orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                    orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                    orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                }
                            }
                            success = true;
                            success1 = true;
                        }
                    }
                }
                else
                {
                    // nothing stored for the item itself: try its group entries
                    ordercartItem = orderDatabase.getGroupCartItems(nameView.getText().toString(), "true");
                    if (ordercartItem.size() != 0)
                    {
                        if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                            if (hasOptions(nameView.getText().toString(), "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    // This test is the opposite of the outer one on the same
                                    // value, so it never passes here. Only the else branch below
                                    // runs on this path.
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        // Group rows are renamed and re-linked by their group
                                        // name, not by the display name or the category id.
                                        orderDatabase.updateName(ordercartItem.get(0).getGroupName(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(ordercartItem.get(0).getGroupName(), ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateParentName(ordercartItem.get(0).getGroupName(), ordercartItem.get(0).getName());
                                        orderDatabase.updateReference(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));

                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            } else if (hasOptions(categoryId, "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            }
                        } else {
                            if (hasOptions(nameView.getText().toString(), "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    // Above getOrderThreshold, which the outer else already
                                    // ensures. The linked row is repriced through ItemAltPriceCalc
                                    // and takes the amount text shown on screen.
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());

                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(nameView.getText().toString(), ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));

                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(nameView.getText().toString(), ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(nameView.getText().toString(), nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            } else if (hasOptions(categoryId, "true")) {
                                if (nameView.getText().toString().equalsIgnoreCase(ordercartItem.get(0).getName())) {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) > Double.parseDouble(ordercartItem.get(0).getOrderThreshold())) {
                                        orderDatabase.updatePrice(ordercartItem.get(0).getLinkedName(), String.format("%.02f", ItemAltPriceCalc.calculate(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), amountView.getText().toString().substring(1));
                                        TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));
                                    }
                                } else {
                                    if (TextNumberParser.parseSubstringDouble(amountView, 1) <= Double.parseDouble(ordercartItem.get(0).getThreshold())) {
                                        ViewTextHelper.storeTextFrom(amountView, 1, orderDatabase, ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateAmount(ordercartItem.get(0).getLinkedName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                    } else {
                                        orderDatabase.removeItem(ordercartItem.get(0).getLinkedName());
                                        orderDatabase.updateName(categoryId, ordercartItem.get(0).getName());
                                        orderDatabase.updateLinkedName(categoryId, nameView.getText().toString());
                                        orderDatabase.updatePrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                                        orderDatabase.updateAmount(ordercartItem.get(0).getName(), TextViewUtils.getTextFrom(amountView, 1));

                                    }
                                }
                                success = true;
                                success1 = true;
                            }
                        }
                    }
                    else {
                        // No group rows were found either, so the rows that hasVariations matches
                        // with "true" take the display name and customPrice. success1 stays false,
                        // so the refresh below goes through the display name.
                        if (hasVariations(nameView.getText().toString(), "true")) {
                            orderDatabase.updateName(nameView.getText().toString(), nameView.getText().toString());
                            orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                            success = true;
                        } else if (hasVariations(categoryId, "true")) {
                            orderDatabase.updateName(categoryId, nameView.getText().toString());
                            orderDatabase.updatePrice(nameView.getText().toString(), String.format("%.02f", customPrice));
                            success = true;

                        }
                    }
                }
            }
            // This reads CartStore.instance into a local that nothing below uses.
            Object obj = CartStore.instance;
            if (success) {
                // cartItem can only be used here if the first pass set cartItemPresentInDb. On
                // that path cartItem is known to be non-empty.
                if (cartItemPresentInDb) {
                    orderDatabase.refreshItem(cartItem.get(0).getName());
                    orderDatabase.updateCartPrice(cartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(cartItem.get(0))));
                }
                // success1 is set only in branches where ordercartItem was found non-empty, so
                // get(0) will not throw here.
                if (success1) {
                    orderDatabase.refreshItem(ordercartItem.get(0).getName());
                    orderDatabase.updateCartPrice(ordercartItem.get(0).getName(), String.format("%.02f", DeliveryFeeParser.parseAmount(ordercartItem.get(0))));
                } else {
                    // With no order row to use, the refresh keys on the display name and saves the
                    // amount text without its first character under that name.
                    orderDatabase.refreshItem(nameView.getText().toString());
                    TextSubstringSaver.saveTextSubstring(amountView, 1, orderDatabase, nameView.getText().toString());
                }
            } else {
                // Only when no branch wrote anything does the screen offer extra items. This needs
                // cartItemRecords to be non-null and non-empty, and extraModifiers to be non-null,
                // because clear() is called on it.
                if (cartItemRecords != null) {
                    if (cartItemRecords.size() != 0) {
                        // The list is cleared first so that extras from an earlier run do not add
                        // to the current ones.
                        extraModifiers.clear();
                        boolean isSpecialItemPresent = false;
                        for (CartItem cartItem2 : cartItemRecords) {
                            if (isItemSelectable(cartItem2)) {
                                extraModifiers.add(cartItem2);
                                isSpecialItemPresent = true;
                            }
                        }
                        // With at least one selectable record the offers are shown and the method
                        // returns, so invokeCrossSell is skipped on this path only.
                        if (isSpecialItemPresent) {
                            showOffers(extraModifiers);
                            return;
                        }
                    }
                }
            }
            // This runs after every other path, including when nothing was written and there were
            // no extras to offer.
            FoodOrderingCategeryItemDetails.openCrossSellOrSubmit(FoodOrderingCategeryItemDetails.this, orderMode);
        }
    }
}
