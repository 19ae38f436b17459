/*
 * Copies the item and the whole screen context from the launching Intent into fields, shows the
 * item's name, description, price and quantity, and starts two independent requests, the screen
 * flow and the item's tax and price details, whose replies can come in either order.
 * OptionFlowResponseHandler gets this activity and the flow reply; showOptionScreens stores the
 * item's options for the wizard and labels the Patties button. openOptionScreens writes the
 * wizard's start state to preferences and forwards every field as an extra, so the tax fields it
 * sends are whatever loadTaxDetails has set by the time of the tap.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.FormItem;
import app.order.CartStore;
import app.order.CategoryDetailsResponseHandler;
import app.order.ErrorPrinter2;
import app.order.OptionFlowResponseHandler;
import caltaDex.BusinessApp.activity.MenuListsOptionsActivity;
import catalog.MenuItemsResponse;
import database.OrderDatabase;

/**
 * The item screen of the lonestar build (opened from the menu when the item has a screen flow):
 * the item's name, description and price, and the item's option screens. The server's screen
 * flow (GetOptionsScreenFlowList, read by OptionFlowResponseHandler) decides the buttons: with
 * screens, "customize" and the first screen's "next" open the option wizard MenuListsOptionsActivity
 * on the item's options (kept in the ItemOptionsListByMenuItemId preferences); without, button1
 * opens the item on the normal item screen, which adds it or saves the edited line.
 */
public class FoodOrderingCategeryItemDetailsLonestar extends Activity {
    /**
     * Lets anonymous listeners, where this is the listener, refer to the activity.
     */
    public final Context context = this;
    /**
     * Copied from Intent extras in onCreate; each is null when its extra is absent.
     */
    public String itemId, itemName, description, price, categoryId, timePeriodId, viewOnly, startTime, endTime;
    /**
     * orderSource alone defaults to "" instead of null, because it is compared with
     * equalsIgnoreCase; "Order" marks an edit of a cart line.
     */
    public String companyName, companyId, appName, appId, pageName, logo, locationId, reorder, orderSource;
    public String userId, firstName, lastName, userEmail, addressId, employeeUserId, employeeName, employeeMailId;
    /**
     * Style values from the extras, except buttonShadowColor, buttonOpacity and
     * buttonHighlightColor, which come from the PageStyles preferences with "" as default.
     */
    public String bgColor, foreColour, headerTextColor, headerFontStyle, fontStyle, buttonFontStyle, buttonTextColor,
            tabColor, buttonShadowColor, buttonOpacity, buttonHighlightColor;
    public String popularItem, spicyItem, vegetarian, glutenFreeItem, rawItem, thumbnailUrl;
    /**
     * customizeOptionId and comboName are read by the Customize button and showOptionScreens; they
     * stay null until set, and openOptionScreens turns a null option id into "".
     */
    public String recipeTitle, recipeDescription, customizeOptionId, comboName;
    /**
     * Null until loadTaxDetails gets its reply; openOptionScreens forwards them as they are at the
     * tap.
     */
    public String noSalesTax, customTax, taxLabel, priceType, unitType;
    public TextView itemNameView, descriptionView, itemCostView, quantityView, offerText;
    /**
     * button1FooterFontPath is the layout's button1, the path to the normal item screen.
     */
    public Button customizeButton, pattiesButton, button1FooterFontPath, recipeButton;
    public LinearLayout customizeOrPattiesLayout;
    public AlertDialog alertDialog, exitDialog;
    public OrderDatabase cartDatabase;
    /**
     * The Patties button uses the OptionId of the first map, or "" while the list is empty.
     */
    public ArrayList<HashMap<String, String>> menuMaps = new ArrayList<>();
    public ArrayList<HashMap<String, String>> choiceMaps = new ArrayList<>();
    public List<MenuItemsResponse.Item> filteredItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_item_details_lonestar);
        cartDatabase = new OrderDatabase(this);
        Intent intent = getIntent();
        // Id is the item id used by every request below and as the key into the cart line's
        // instructions.
        itemId = intent.getStringExtra("Id");
        itemName = intent.getStringExtra("Name");
        description = intent.getStringExtra("Description");
        price = intent.getStringExtra("Price");
        categoryId = intent.getStringExtra("CategoryId");
        timePeriodId = intent.getStringExtra("TimePeriodId");
        viewOnly = intent.getStringExtra("ViewOnly");
        startTime = intent.getStringExtra("StartTime");
        endTime = intent.getStringExtra("EndTime");
        thumbnailUrl = intent.getStringExtra("ThumbnailURL");
        companyName = intent.getStringExtra("CompanyName");
        companyId = intent.getStringExtra("KEY_COMPANYID");
        appName = intent.getStringExtra("AppName");
        appId = intent.getStringExtra("AppId");
        pageName = intent.getStringExtra("PageName");
        logo = intent.getStringExtra("Logo");
        locationId = intent.getStringExtra("LocationId");
        reorder = intent.getStringExtra("REORDER");
        orderSource = intent.getStringExtra("KEY_FORM") != null ? intent.getStringExtra("KEY_FORM") : "";
        userId = intent.getStringExtra("UserId");
        firstName = intent.getStringExtra("FirstName");
        lastName = intent.getStringExtra("LastName");
        userEmail = intent.getStringExtra("UserEmail");
        addressId = intent.getStringExtra("AddressId");
        employeeUserId = intent.getStringExtra("EMPLOYEEUSERID");
        employeeName = intent.getStringExtra("EMPLOYEENAME");
        employeeMailId = intent.getStringExtra("EMPLOYEEMAILID");
        bgColor = intent.getStringExtra("bgColor");
        foreColour = intent.getStringExtra("ForeColour");
        headerTextColor = intent.getStringExtra("HeaderTextColor");
        headerFontStyle = intent.getStringExtra("HeaderFontStyle");
        fontStyle = intent.getStringExtra("FontStyle");
        buttonFontStyle = intent.getStringExtra("ButtonFontStyle");
        buttonTextColor = intent.getStringExtra("ButtonTextColor");
        tabColor = intent.getStringExtra("TabColor");
        popularItem = intent.getStringExtra("PopularItem");
        spicyItem = intent.getStringExtra("SpicyItem");
        vegetarian = intent.getStringExtra("Vegetarian");
        glutenFreeItem = intent.getStringExtra("GlutenFreeItem");
        rawItem = intent.getStringExtra("RawItem");
        SharedPreferences pageStyles = getSharedPreferences("PageStyles", Context.MODE_PRIVATE);
        buttonShadowColor = pageStyles.getString("PageStylesButtonShadowColor", "");
        buttonOpacity = pageStyles.getString("PageStylesButtonOpacity", "");
        buttonHighlightColor = pageStyles.getString("PageStylesButtonHighlightColor", "");

        itemNameView = (TextView) findViewById(R.id.lonestar_item_name);
        descriptionView = (TextView) findViewById(R.id.lonestar_item_description);
        itemCostView = (TextView) findViewById(R.id.lonestar_item_cost);
        quantityView = (TextView) findViewById(R.id.lonestar_quantity);
        offerText = (TextView) findViewById(R.id.lonestar_offer_text);
        customizeOrPattiesLayout = (LinearLayout) findViewById(R.id.CustomizeorPatties);
        customizeButton = (Button) findViewById(R.id.Customize);
        pattiesButton = (Button) findViewById(R.id.Patties);
        button1FooterFontPath = (Button) findViewById(R.id.button1);
        recipeButton = (Button) findViewById(R.id.SeeRecipe);

        itemNameView.setText(itemName);
        descriptionView.setText(description);
        // The price may carry "$": "12.5" and "$12.5" both show as "$12.50", an empty or missing
        // price as "$0.00", and any other text makes parseDouble throw. %.02f uses the default
        // format locale, which AppController keeps US, so the decimal point is a dot.
        itemCostView.setText("$" + (TextUtils.isEmpty(price) ? "0.00" : String.format("%.02f", Double.parseDouble(price.replace("$", "")))));
        // an edit from the cart shows the line's quantity (and its price, "$" and amount)
        quantityView.setText(orderSource.equalsIgnoreCase("Order") ? intent.getStringExtra("Quantity") : "1");
        // Hidden until the screen flow request answers and the buttons are decided.
        customizeOrPattiesLayout.setVisibility(View.GONE);

        // Both wizard buttons open the same wizard and differ only in the button name and starting
        // option they store.
        customizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // customizeOptionId may still be null here; openOptionScreens stores it as "".
                openOptionScreens("Customize", customizeOptionId);
            }
        });
        pattiesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no maps yet the wizard gets "" as the starting option.
                openOptionScreens("Patties", menuMaps.isEmpty() ? "" : menuMaps.get(0).get("OptionId"));
            }
        });
        // Shown when the flow has no screens or the flow request fails.
        button1FooterFontPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no option screens: the normal item screen, as the menu opens such items, on this screen's extras and in its place
                startActivity(new Intent(getIntent()).setClass(context, FoodOrderingCategeryItemDetails.class));
                finish();
            }
        });

        // Both requests go out at once and neither waits for the other, so their replies may
        // arrive in either order.
        loadScreenFlow();
        loadTaxDetails();
    }

    /** Asks for the item's option screens; OptionFlowResponseHandler sets the buttons from the reply. */
    public void loadScreenFlow() {
        try {
            // The error listener below hides this HUD; on success, hiding it is left to
            // OptionFlowResponseHandler.
            AppController.showProgress(this);
            JSONObject body = new JSONObject();
            body.put("ItemId", itemId);
            String url = getString(R.string.production_url)
                    + "Services/ItemOptionService.svc/json/GetOptionsScreenFlowByItemId?APIKEY=YOUR_API_KEY";
            // The handler gets this activity and two new empty lists, so nothing from an earlier
            // request is carried into it.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                    new OptionFlowResponseHandler(this, new ArrayList<String>(), new ArrayList<HashMap<String, String>>()),
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppController.hideProgress();
                            // On any error the option buttons stay hidden and button1 shows, so
                            // the item can still be opened on the normal item screen.
                            customizeOrPattiesLayout.setVisibility(View.GONE);
                            button1FooterFontPath.setVisibility(View.VISIBLE);
                        }
                    });
            // Timeout 0 ms, one retry, backoff multiplier 1.0. Under Volley's HttpURLConnection
            // stack a 0 timeout sets no limit on connecting or reading.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The item's tax and price settings, which the wizard keeps on the cart line. */
    public void loadTaxDetails() {
        try {
            JSONObject body = new JSONObject();
            body.put("Id", itemId);
            body.put("Subject", "Item");
            String url = getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            // No progress HUD is shown for this request, and its errors go to ErrorPrinter2 only.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // restuarantMenuList is read with that spelling, and optJSONArray
                            // gives null when it is missing.
                            JSONArray rows = response.optJSONArray("restuarantMenuList");
                            // Only the first row is read; with no row an empty object is read, so
                            // every field takes its default: CustomTax "0", NoSalesTax "false",
                            // the rest "".
                            JSONObject row = rows != null && rows.length() > 0 ? rows.optJSONObject(0) : new JSONObject();
                            customTax = row.optString("CustomTax", "0");
                            taxLabel = row.optString("TaxLabel");
                            priceType = row.optString("PriceType");
                            unitType = row.optString("UnitType");
                            // Kept as a string, "false" or the reply's value, and forwarded as the
                            // NoSalesTax extra.
                            noSalesTax = row.optString("NoSalesTax", "false");
                        }
                    }, new ErrorPrinter2(this));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The item has option screens: its options and choices are fetched and kept in the
     * ItemOptionsListByMenuItemId preferences, where the wizard's screens read them.
     */
    public void showOptionScreens() {
        try {
            JSONObject body = new JSONObject();
            body.put("Action", "ActiveChoices");
            // Only the item id and the ActiveChoices action are sent.
            body.put("MenuItemId", itemId);
            String url = getString(R.string.production_url)
                    + "Services/ItemOptionService.svc/json/GetItemOptionsandChoicesByMenuItemId?APIKEY=YOUR_API_KEY";
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The whole reply is stored as one string; commit writes before
                            // returning, so the wizard finds it once this handler has run.
                            getSharedPreferences("ItemOptionsListByMenuItemId", Context.MODE_PRIVATE).edit()
                                    .putString("ItemOptionsListByMenuItemIdresponse", response.toString()).commit();
                            // The flow names the next screen by its OptionId (comboName); the
                            // button shows that option's name, as the wizard's screens do.
                            JSONArray options = response.optJSONArray("ItemOptionsListByMenuItemId");
                            // A null array skips the loop. Every matching option sets the label,
                            // so the last match wins; a null comboName matches nothing and the
                            // label is kept.
                            for (int i = 0; options != null && i < options.length(); i++) {
                                // OptionIds are compared ignoring case.
                                if (options.optJSONObject(i).optString("OptionId").equalsIgnoreCase(comboName)) {
                                    pattiesButton.setText(options.optJSONObject(i).optString("OptionName"));
                                }
                            }
                        }
                    }, new ErrorPrinter2(this));
            // No progress HUD is shown for this request.
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the option wizard on this item, from its first screen; which button opened it
     * ("Customize" or "Patties") and that screen's option are left in FORM_CUSTOMIZE_OR_PATTIES
     * for the wizard.
     */
    public void openOptionScreens(String button, String optionId) {
        // Written with commit before startActivity, so the values are stored when the wizard
        // starts. Position "0" is the first screen, and a null option id is stored as "".
        getSharedPreferences("FORM_CUSTOMIZE_OR_PATTIES", Context.MODE_PRIVATE).edit()
                .putString("Customize_or_Patties", button)
                .putString("Customize_or_Patties_Position", "0")
                .putString("Customize_or_Patties_OptionId", optionId == null ? "" : optionId)
                .commit();
        // Every field the wizard may need goes as an extra; the wizard gets no reference to this
        // screen.
        Intent intent = new Intent(this, MenuListsOptionsActivity.class);
        intent.putExtra("Id", itemId);
        intent.putExtra("Name", itemName);
        // The item name goes under both Name and ItemName, and the price under both Price and
        // itemPrice1.
        intent.putExtra("ItemName", itemName);
        intent.putExtra("Description", description);
        intent.putExtra("Price", price);
        intent.putExtra("itemPrice1", price);
        intent.putExtra("CategoryId", categoryId);
        intent.putExtra("TimePeriodId", timePeriodId);
        intent.putExtra("ViewOnly", viewOnly);
        intent.putExtra("StartTime", startTime);
        intent.putExtra("EndTime", endTime);
        intent.putExtra("ThumbnailURL", thumbnailUrl);
        intent.putExtra("KEY_FORM", orderSource);
        intent.putExtra("POSITION", getIntent().getIntExtra("POSITION", 0)); // the cart line an edit updates
        // an edit keeps the line's special instructions, which the wizard has no field for
        intent.putExtra("instruction_edit1", orderSource.equalsIgnoreCase("Order")
                ? CartStore.getInstructions().get(getIntent().getIntExtra("POSITION", 0)).get(itemId) : null);
        // The item's add-ons picked so far: none for an item that is not in the cart yet.
        intent.putExtra("SelectedChoiceslist", new ArrayList<FormItem>());
        // Both quantity extras come from the displayed text, which onCreate set to the cart line's
        // quantity for an edit and "1" otherwise.
        intent.putExtra("Quantity", quantityView.getText().toString());
        intent.putExtra("SelectedQuantity", quantityView.getText().toString());
        intent.putExtra("Quantity_PERUNIT", "1"); // no unit quantity here: the plain item screen's default
        intent.putExtra("CompanyName", companyName);
        intent.putExtra("KEY_COMPANYID", companyId);
        intent.putExtra("AppName", appName);
        intent.putExtra("AppId", appId);
        intent.putExtra("PageName", pageName);
        intent.putExtra("Logo", logo);
        intent.putExtra("LocationId", locationId);
        intent.putExtra("REORDER", reorder);
        intent.putExtra("UserId", userId);
        intent.putExtra("FirstName", firstName);
        intent.putExtra("LastName", lastName);
        intent.putExtra("UserEmail", userEmail);
        intent.putExtra("AddressId", addressId);
        intent.putExtra("EMPLOYEEUSERID", employeeUserId);
        intent.putExtra("EMPLOYEENAME", employeeName);
        intent.putExtra("EMPLOYEEMAILID", employeeMailId);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("ForeColour", foreColour);
        intent.putExtra("HeaderTextColor", headerTextColor);
        intent.putExtra("HeaderFontStyle", headerFontStyle);
        intent.putExtra("FontStyle", fontStyle);
        intent.putExtra("ButtonFontStyle", buttonFontStyle);
        intent.putExtra("ButtonTextColor", buttonTextColor);
        intent.putExtra("TabColor", tabColor);
        intent.putExtra("PopularItem", popularItem);
        intent.putExtra("SpicyItem", spicyItem);
        intent.putExtra("Vegetarian", vegetarian);
        intent.putExtra("GlutenFreeItem", glutenFreeItem);
        intent.putExtra("RawItem", rawItem);
        // These five fields are null if loadTaxDetails has not answered yet; after an empty reply
        // they hold its defaults.
        intent.putExtra("NoSalesTax", noSalesTax);
        intent.putExtra("CustomTax", customTax);
        intent.putExtra("CustomTaxLabel", taxLabel);
        intent.putExtra("PriceType", priceType);
        intent.putExtra("UnitType", unitType);
        // This screen stays open under the wizard, unlike the button1 path, which finishes it.
        startActivity(intent);
    }

    /** Opens another item (a suggested one) on its own item screen, from its server details. */
    public void loadItemDetails(MenuItemsResponse.Item item) {
        try {
            JSONObject body = new JSONObject();
            body.put("Id", item.getId());
            body.put("Subject", "Item");
            String url = getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            // The same endpoint as loadTaxDetails, but for the given item, and the reply goes to
            // CategoryDetailsResponseHandler with that item's id.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                    new CategoryDetailsResponseHandler(this, item.getId()), new ErrorPrinter2(this));
            // No progress HUD is shown while the details load.
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            // A failure building the body is only logged, and nothing opens.
            e.printStackTrace();
        }
    }
}
