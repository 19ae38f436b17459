package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import order.AppSession;
import app.menu.OptionChoice;
import app.order.OrderSession;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import caltaDex.BusinessApp.activity.CustomApp_Home;
import caltaDex.BusinessApp.activity.MenuGridOrderActivity;
import caltaDex.BusinessApp.activity.MenuListsActivityOrder;

import app.model.FormItem;
import callbacks.ActivityCallback;
import callbacks.OrderActionListener;
import menu.AddOnsAdapter;
import app.menu.CrossSellAdapter;
import app.menu.OrderTypeAdapter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.OrderOption;
import alerts.AlertHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen for the cart. It builds the order-type choices from the location's pickup
 * settings, checks every cart item against the server before the order is submitted, and on back
 * navigation returns to the menu screen that matches the theme. The static flag lists are shared
 * by every instance and are rebuilt on each availability check.
 */
public class SubmitOrder extends ListActivity implements OrderActionListener, CrossSellAdapter.ChoiceCallback, ActivityCallback {
    public static ArrayList<String> itemNames;
    public static ArrayList<String> itemIds;
    public static ArrayList<String> activeFlags = new ArrayList<>();
    public static ArrayList<String> pickUpFlags = new ArrayList<>();
    public static ArrayList<String> orderingFlags = new ArrayList<>();
    public Button submitButton;
    public ArrayList<HashMap<String, String>> orderTypeSettings;
    public String fontSize;
    public String fontStyle;
    public String fontWeight;
    public String buttonFontSize;
    public String buttonFontStyle;
    public String buttonfontWeight;
    public String headerFontSize;
    public String headerFontStyle;
    public String REORDER;
    public String headerFontWeight;
    public String userId;
    public String companyName;
    public String firstName;
    public String lastName;
    public String userEmail;
    public String addressId;
    public String employeeUserId;
    public String employeeMailId;
    public String employeeName;
    public String activeValue;
    public String pickUpValue;
    public String companyId;
    public String orderingValue;
    public String logo;
    public TextView discountView;
    public String promoCodeId;
    public String pageName;
    public String bgColor;
    public String foreColour;
    public ImageView logoImage;
    public String headerTextColor;
    public String appId;
    public EditText promoCodeInput;
    public AddOnsAdapter addOnsAdapter;
    public String orderId;
    public String logoVisible;
    public String titleVisible;
    public String cartNotes;
    public String deliveryAvailable;
    public String pickUpAvailable;
    public String payOnline;
    public int position;
    public Boolean couponValid;
    public String appName;
    public String accountName;
    public String locationId;
    public String buttonTextColor;
    public String tabColor;
    public ImageView backgroundImage;
    public GridView orderTypeGrid;
    public String selectedOrderType = null;
    public double subtotal;
    public List<OrderOption> orderTypes;
    public int completedRequests;
    public ArrayList<HashMap<String, ArrayList<OptionChoice>>> categoryItems;
    public ArrayList<HashMap<String, ArrayList<FormItem>>> extraList;
    public ArrayList<List<String>> itemChoices;

    /**
     * Parses the "PickUpAdvancedSettingsByLocationId" array into orderTypeSettings, appends
     * selectable OrderOption entries to orderTypes, sets the delivery and pickup availability
     * strings, and binds the grid. orderTypes is appended to, not replaced, so it must already
     * exist and hold any options that should come first. Any JSONException is printed, and the
     * grid is then left as it was.
     */
    public void loadOrderTypes(JSONObject response) {
        orderTypeSettings = new ArrayList<>();
        OrderSession.getInstance();
        try {
            JSONArray jsonArray = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            // With no settings, both delivery and pickup are marked unavailable. The grid still
            // shows whatever orderTypes already holds. The adapter listener and the height
            // adjustment are not set on this path.
            if (jsonArray.length() == 0) {
                deliveryAvailable = "false";
                pickUpAvailable = "false";
                // One option fills the row. Anything else, including zero, uses two columns.
                if (orderTypes.size() == 1) {
                    orderTypeGrid.setNumColumns(1);
                } else {
                    orderTypeGrid.setNumColumns(2);
                }
                OrderTypeAdapter adapter = new OrderTypeAdapter(this, orderTypes);
                orderTypeGrid.setAdapter(adapter);
                updateMenuView();
                return;
            }
            OrderSession.getInstance();
            // This is the order type already stored in the session. Options whose name matches it
            // case-insensitively come up preselected.
            String savedOrderType = OrderSession.orderTypeName;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String optionId = "";
                String customOrderTypeName;
                if (jsonObject.has("CustomOrderTypeName")
                        && !TextUtils.isEmpty(jsonObject.getString("CustomOrderTypeName"))) {
                    customOrderTypeName = jsonObject.getString("CustomOrderTypeName");
                } else {
                    customOrderTypeName = "";
                }
                String dropDownOptions;
                if (!jsonObject.isNull("DropDownOptions")
                        && !TextUtils.isEmpty(jsonObject.getString("DropDownOptions"))) {
                    dropDownOptions = jsonObject.getString("DropDownOptions");
                } else {
                    dropDownOptions = "";
                }
                // Every setting is stored as a non-empty string or as "". The lookups in the
                // availability loop below can then call equalsIgnoreCase without a null check.
                String id = !jsonObject.isNull("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))
                        ? jsonObject.getString("Id") : "";
                String indicationMethod = !jsonObject.isNull("IndicationMethod")
                        && !TextUtils.isEmpty(jsonObject.getString("IndicationMethod"))
                        ? jsonObject.getString("IndicationMethod") : "";
                String isSettingsExist = !jsonObject.isNull("IsSettingsExist")
                        && !TextUtils.isEmpty(jsonObject.getString("IsSettingsExist"))
                        ? jsonObject.getString("IsSettingsExist") : "";
                String locationLabel = !jsonObject.isNull("LocationLabel")
                        && !TextUtils.isEmpty(jsonObject.getString("LocationLabel"))
                        ? jsonObject.getString("LocationLabel") : "";
                String orderType = !jsonObject.isNull("OrderType") && !TextUtils.isEmpty(jsonObject.getString("OrderType"))
                        ? jsonObject.getString("OrderType") : "";
                String specificLocation = !jsonObject.isNull("SpecificLocation")
                        && !TextUtils.isEmpty(jsonObject.getString("SpecificLocation"))
                        ? jsonObject.getString("SpecificLocation") : "";
                String textBoxInstructions = !jsonObject.isNull("TextBoxInstructions")
                        && !TextUtils.isEmpty(jsonObject.getString("TextBoxInstructions"))
                        ? jsonObject.getString("TextBoxInstructions") : "";
                String textboxRangeFrom = !jsonObject.isNull("TextboxRangeFrom")
                        && !TextUtils.isEmpty(jsonObject.getString("TextboxRangeFrom"))
                        ? jsonObject.getString("TextboxRangeFrom") : "";
                String textboxRangeTo;
                if (!jsonObject.isNull("TextboxRangeTo") && !TextUtils.isEmpty(jsonObject.getString("TextboxRangeTo"))) {
                    textboxRangeTo = jsonObject.getString("TextboxRangeTo");
                } else {
                    textboxRangeTo = "";
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("CustomOrderTypeName", customOrderTypeName);
                map.put("DropDownOptions", dropDownOptions);
                map.put("Id", id);
                map.put("IndicationMethod", indicationMethod);
                map.put("IsSettingsExist", isSettingsExist);
                map.put("LocationLabel", locationLabel);
                map.put("OrderType", orderType);
                map.put("SpecificLocation", specificLocation);
                map.put("TextBoxInstructions", textBoxInstructions);
                map.put("TextboxRangeFrom", textboxRangeFrom);
                map.put("TextboxRangeTo", textboxRangeTo);
                orderTypeSettings.add(map);

                // Only named, non-Shipping settings become selectable options. Shipping settings
                // are still kept in orderTypeSettings.
                if (!TextUtils.isEmpty(customOrderTypeName) && !customOrderTypeName.equalsIgnoreCase("Shipping")) {
                    OrderOption option = new OrderOption();
                    option.name = customOrderTypeName;
                    if (jsonObject.has("Id") && !TextUtils.isEmpty(jsonObject.getString("Id"))) {
                        optionId = jsonObject.getString("Id");
                    }
                    option.id = optionId;
                    // On a reorder, the selected option is also written back to OrderSession, so
                    // the session name and id follow the server's naming for that type. Outside a
                    // reorder, only the selected flag is set.
                    if (REORDER != null) {
                        // An empty saved type leaves selected at the OrderOption default for every
                        // option.
                        if (!TextUtils.isEmpty(savedOrderType)) {
                            // A saved "PickUp" only selects among the built-in entries. Any
                            // built-in entry other than Delivery or Shipping counts as pickup.
                            // Non-built-in entries keep their default selection.
                            if (savedOrderType.equalsIgnoreCase("PickUp")) {
                                // the empty GUID marks the built-in order types
                                if (optionId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                                    if (customOrderTypeName.equalsIgnoreCase("Delivery")
                                            || customOrderTypeName.equalsIgnoreCase("Shipping")) {
                                        option.selected = false;
                                    } else {
                                        option.selected = true;
                                        OrderSession.getInstance();
                                        OrderSession.orderTypeName = customOrderTypeName;
                                        OrderSession.orderTypeId = optionId;
                                    }
                                }
                            } else if (customOrderTypeName.equalsIgnoreCase("Pick Up")
                                    && savedOrderType.equalsIgnoreCase("PickUp")) {
                                option.selected = true;
                                OrderSession.getInstance();
                                OrderSession.orderTypeName = customOrderTypeName;
                                OrderSession.orderTypeId = optionId;
                            } else if (!customOrderTypeName.equalsIgnoreCase(savedOrderType)) {
                                option.selected = false;
                            } else {
                                option.selected = true;
                                OrderSession.getInstance();
                                OrderSession.orderTypeName = customOrderTypeName;
                                OrderSession.orderTypeId = optionId;
                            }
                        }
                    } else if (!customOrderTypeName.equalsIgnoreCase(savedOrderType)) {
                        option.selected = false;
                    } else {
                        option.selected = true;
                    }
                    orderTypes.add(option);
                }
            }
            // Availability is recomputed from scratch. For example, a built-in "Delivery" entry
            // sets deliveryAvailable to "true". A built-in entry named "Pick Up" sets
            // pickUpAvailable to "true". Custom entries with a non-empty Id affect neither flag.
            if (orderTypeSettings.size() != 0) {
                deliveryAvailable = "false";
                pickUpAvailable = "false";
                for (int i = 0; i < orderTypeSettings.size(); i++) {
                    if (orderTypeSettings.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                            && orderTypeSettings.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        deliveryAvailable = "true";
                    } else if (!orderTypeSettings.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Delivery")
                            && !orderTypeSettings.get(i).get("CustomOrderTypeName").equalsIgnoreCase("Shipping")
                            && orderTypeSettings.get(i).get("Id").equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        pickUpAvailable = "true";
                    }
                }
            }
            if (orderTypes.size() == 1) {
                orderTypeGrid.setNumColumns(1);
            } else {
                orderTypeGrid.setNumColumns(2);
            }
            OrderTypeAdapter adapter = new OrderTypeAdapter(this, orderTypes);
            orderTypeGrid.setAdapter(adapter);
            // The listener is set after setAdapter. Selection callbacks therefore reach this
            // activity only once the grid is bound.
            adapter.listener = this;
            // The grid height is sized to its rows so that it shows every option inside the
            // surrounding layout.
            setGridViewHeight(orderTypeGrid);
            updateMenuView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one request per cart item to read its Active, PickUp and Ordering flags. When the
     * number of processed responses equals the number of items, it either shows which items block
     * the chosen order type or starts OrderSubmitTask. itemNames and itemIds must be parallel and
     * of equal length. The progress dialog is expected to be showing already and is dismissed on
     * each failure path.
     */
    public void checkCartItemsAvailability() {
        try {
            StringBuffer inactiveItems = new StringBuffer();
            StringBuffer noPickUpItems = new StringBuffer();
            StringBuffer noDeliveryItems = new StringBuffer();
            // The flags are cleared and the counter reset before any request is queued. The
            // callbacks of this run then only count and record their own results.
            activeFlags.clear();
            pickUpFlags.clear();
            orderingFlags.clear();
            completedRequests = 0;
            for (int i = 0; i < itemNames.size(); i++) {
                String itemName = itemNames.get(i);
                String url = getString(R.string.production_url)
                        + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
                JSONObject body = new JSONObject();
                // The item is looked up by id. The name at the same index is used only in the
                // messages shown to the user.
                body.put("Id", String.valueOf(itemIds.get(i)));
                body.put("Subject", "Item");
                // The first argument, 1, is Volley's Request.Method.POST. The JSON body carries
                // the item id and the subject "Item".
                Request request = new JsonObjectRequest(1, url, body, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject result = (JSONObject) response;
                        try {
                            JSONArray menuList = result.getJSONArray("restuarantMenuList");
                            // When the server returns no menu entry for an item, the order is
                            // submitted right away. This does not wait for the other items, and
                            // the counter is not advanced.
                            if (menuList.length() == 0) {
                                submitButton.setEnabled(false);
                                new OrderSubmitTask().execute(new Void[0]);
                            } else {
                                // Missing, null or empty flags count as "false", which blocks the
                                // item.
                                for (int j = 0; j < menuList.length(); j++) {
                                    JSONObject jsonObject = menuList.getJSONObject(j);
                                    if (jsonObject.has("Ordering") && !jsonObject.isNull("Ordering")
                                            && !TextUtils.isEmpty(jsonObject.getString("Ordering"))) {
                                        orderingValue = jsonObject.getString("Ordering");
                                    } else {
                                        orderingValue = "false";
                                    }
                                    if (jsonObject.has("PickUp") && !jsonObject.isNull("PickUp")
                                            && !TextUtils.isEmpty(jsonObject.getString("PickUp"))) {
                                        pickUpValue = jsonObject.getString("PickUp");
                                    } else {
                                        pickUpValue = "false";
                                    }
                                    if (jsonObject.has("Active") && !jsonObject.isNull("Active")
                                            && !TextUtils.isEmpty(jsonObject.getString("Active"))) {
                                        activeValue = jsonObject.getString("Active");
                                    } else {
                                        activeValue = "false";
                                    }
                                    // Flags are recorded for every returned entry, and the
                                    // contains("false") checks below see all of them. The per-item
                                    // message text only uses the last entry's values.
                                    pickUpFlags.add(pickUpValue);
                                    activeFlags.add(activeValue);
                                    orderingFlags.add(orderingValue);
                                }
                                // An item can appear in more than one list. For example, an
                                // inactive item that is also not available for pickup is added to
                                // both inactiveItems and noPickUpItems.
                                if (activeValue.equalsIgnoreCase("false")) {
                                    inactiveItems.append(itemName + "\n");
                                }
                                if (pickUpValue.equalsIgnoreCase("false")) {
                                    noPickUpItems.append(itemName + "\n");
                                }
                                if (orderingValue.equalsIgnoreCase("false")) {
                                    noDeliveryItems.append(itemName + "\n");
                                }
                                // Responses arrive in any order. The count only marks how many
                                // items have been processed, not which ones.
                                completedRequests++;
                            }
                            // all cart items answered: either report the blocked ones or submit the order
                            if (completedRequests == itemNames.size()) {
                                Context context;
                                String message;
                                // The checks run in priority order: inactive items first, then
                                // pickup, then delivery. Only the first failing rule is reported,
                                // and the submit button is re-enabled so the user can edit the
                                // cart.
                                if (activeFlags.contains("false")) {
                                    AppController.dismissProgressDialog();
                                    submitButton.setEnabled(true);
                                    context = getApplicationContext();
                                    message = String.valueOf(inactiveItems) + ". Items are inactive, delete from Cart";
                                } else if (pickUpFlags.contains("false")
                                        && selectedOrderType.equalsIgnoreCase("PickUp")) {
                                    AppController.dismissProgressDialog();
                                    submitButton.setEnabled(true);
                                    context = getApplicationContext();
                                    message = String.valueOf(noPickUpItems) + ". Items in your cart are not available for PickUp";
                                } else {
                                    // The order is submitted unless some item disallows ordering
                                    // and the chosen type is "Delivery". For example, an item with
                                    // Ordering "false" still goes through when the type is
                                    // "PickUp". The button is disabled before submitting so a
                                    // second tap cannot start another submission.
                                    if (!orderingFlags.contains("false")
                                            || !selectedOrderType.equalsIgnoreCase("Delivery")) {
                                        submitButton.setEnabled(false);
                                        new OrderSubmitTask().execute(new Void[0]);
                                        return;
                                    }
                                    AppController.dismissProgressDialog();
                                    submitButton.setEnabled(true);
                                    context = getApplicationContext();
                                    message = String.valueOf(noDeliveryItems) + ". Items in your cart are not available for Delivery";
                                }
                                // The alert uses the application context and the screen's font
                                // style.
                                AlertHelper.show(context, message, fontStyle);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppController.dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only closes the dialog. The counter never reaches the
                        // item count, so neither the alert nor the submission happens for that
                        // run.
                        AppController.dismissProgressDialog();
                        error.printStackTrace();
                    }
                });
                // Volley's arguments are the initial timeout in ms, the retry count and the
                // backoff multiplier. This request gets a 0 ms timeout, one retry and no growth in
                // the timeout between attempts.
                request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
                AppController.getInstance().addToRequestQueue(request);
            }
        } catch (Exception e) {
            AppController.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Back navigation starts the menu screen picked from the saved theme and forwards the full
     * user, branding and font state as extras. Each branch sends the same keys, so a new extra
     * must be added to all four intents.
     */
    @Override
    public void onBackPressed() {
        // The cart count is reduced to a flag. For example, 3 items become "1" and an empty cart
        // stays "0".
        String cartSz = Integer.toString(AppSession.cartItems.size());
        if (cartSz.equalsIgnoreCase("0")) {
            cartSz = "0";
        } else {
            cartSz = "1";
        }
        OrderSession.getInstance();
        // Mode 0 is Context.MODE_PRIVATE. A missing ThemeStyle reads as "", which falls through to
        // the menu-theme branch.
        SharedPreferences themeSt = getSharedPreferences("Homesettings", 0);
        final String ThemeStyle = themeSt.getString("ThemeStyle", "");

        // These two theme styles return to the custom home screen instead of a menu list.
        if ((ThemeStyle.equalsIgnoreCase("Swagruha")) || (ThemeStyle.equalsIgnoreCase("Manorama"))) {

            Intent i = new Intent(SubmitOrder.this, CustomApp_Home.class);
            i.putExtra("CompanyName", companyName);
            i.putExtra("EMPLOYEEUSERID", employeeUserId);
            i.putExtra("EMPLOYEENAME", employeeName);
            i.putExtra("EMPLOYEEMAILID", employeeMailId);
            i.putExtra("UserId", userId);

            i.putExtra("FirstName", firstName);
            i.putExtra("UserEmail", userEmail);
            i.putExtra("LastName", lastName);
            i.putExtra("Logo", logo);
            i.putExtra("AddressId", addressId);
            i.putExtra("KEY_COMPANYID", companyId);
            i.putExtra("PageName", pageName);
            i.putExtra("AppId", appId);
            i.putExtra("bgColor", bgColor);
            i.putExtra("ForeColour", foreColour);
            i.putExtra("AppName", appName);
            i.putExtra("ButtonTextColor", buttonTextColor);
            i.putExtra("TabColor", tabColor);
            i.putExtra("HeaderTextColor", headerTextColor);
            i.putExtra("FontSize", fontSize);
            i.putExtra("FontStyle", fontStyle);
            i.putExtra("FontWeight", fontWeight);
            i.putExtra("ButtonFontSize", buttonFontSize);
            i.putExtra("ButtonFontStyle", buttonFontStyle);
            i.putExtra("ButtonFontWeight", buttonfontWeight);
            i.putExtra("HeaderFontSize", headerFontSize);
            i.putExtra("HeaderFontStyle", headerFontStyle);
            i.putExtra("HeaderFontWeight", headerFontWeight);
            i.putExtra("LocationId", locationId);
            i.putExtra("Cartsizevalue", cartSz);
            i.putExtra("TitleVisible", titleVisible);
            i.putExtra("LogoVisible", logoVisible);
            i.putExtra("REORDER", REORDER);
            startActivity(i);
        } else {
            final SharedPreferences pref = getSharedPreferences("MenuColorssettings1", 0); // 0 - for private modes

            String MenuTheme = pref.getString("MenuTheme", "");

            // The build whose app_id equals app_id_lonestar always uses its own ordering screen,
            // whatever the saved menu theme is.
            if ((getString(R.string.app_id)).equalsIgnoreCase(getString(R.string.app_id_lonestar))) {
                Intent i = new Intent(SubmitOrder.this, FoodOrderingLonestar.class);
                i.putExtra("CompanyName", companyName);
                i.putExtra("EMPLOYEEUSERID", employeeUserId);
                i.putExtra("EMPLOYEENAME", employeeName);
                i.putExtra("EMPLOYEEMAILID", employeeMailId);
                i.putExtra("UserId", userId);

                i.putExtra("FirstName", firstName);
                i.putExtra("UserEmail", userEmail);
                i.putExtra("LastName", lastName);
                i.putExtra("Logo", logo);
                i.putExtra("AddressId", addressId);
                i.putExtra("KEY_COMPANYID", companyId);
                i.putExtra("PageName", pageName);
                i.putExtra("AppId", appId);
                i.putExtra("bgColor", bgColor);
                i.putExtra("ForeColour", foreColour);
                i.putExtra("AppName", appName);
                i.putExtra("ButtonTextColor", buttonTextColor);
                i.putExtra("TabColor", tabColor);
                i.putExtra("HeaderTextColor", headerTextColor);
                i.putExtra("FontSize", fontSize);
                i.putExtra("FontStyle", fontStyle);
                i.putExtra("FontWeight", fontWeight);
                i.putExtra("ButtonFontSize", buttonFontSize);
                i.putExtra("ButtonFontStyle", buttonFontStyle);
                i.putExtra("ButtonFontWeight", buttonfontWeight);
                i.putExtra("HeaderFontSize", headerFontSize);
                i.putExtra("HeaderFontStyle", headerFontStyle);
                i.putExtra("HeaderFontWeight", headerFontWeight);
                i.putExtra("LocationId", locationId);
                i.putExtra("REORDER", REORDER);
                i.putExtra("Cartsizevalue", cartSz);
                i.putExtra("TitleVisible", titleVisible);
                i.putExtra("LogoVisible", logoVisible);
                startActivity(i);
            } else {
                // "Grid" and "Lists" both open the list-style menu screen.
                if ((MenuTheme.equalsIgnoreCase("Grid")) || (MenuTheme.equalsIgnoreCase("Lists"))) {
                    Intent i = new Intent(SubmitOrder.this, MenuListsActivityOrder.class);
                    i.putExtra("CompanyName", companyName);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeMailId);
                    i.putExtra("UserId", userId);

                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", logo);
                    i.putExtra("AddressId", addressId);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColour);
                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("HeaderTextColor", headerTextColor);
                    i.putExtra("FontSize", fontSize);
                    i.putExtra("FontStyle", fontStyle);
                    i.putExtra("FontWeight", fontWeight);
                    i.putExtra("ButtonFontSize", buttonFontSize);
                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                    i.putExtra("ButtonFontWeight", buttonfontWeight);
                    i.putExtra("HeaderFontSize", headerFontSize);
                    i.putExtra("HeaderFontStyle", headerFontStyle);
                    i.putExtra("HeaderFontWeight", headerFontWeight);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("REORDER", REORDER);
                    i.putExtra("Cartsizevalue", cartSz);
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    startActivity(i);
                } else if (MenuTheme.equalsIgnoreCase("GridWithoutListNames")) {
                    Intent i = new Intent(SubmitOrder.this, MenuGridOrderActivity.class);
                    i.putExtra("CompanyName", companyName);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeMailId);
                    i.putExtra("UserId", userId);

                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", logo);
                    i.putExtra("AddressId", addressId);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColour);
                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("HeaderTextColor", headerTextColor);
                    i.putExtra("FontSize", fontSize);
                    i.putExtra("FontStyle", fontStyle);
                    i.putExtra("FontWeight", fontWeight);
                    i.putExtra("ButtonFontSize", buttonFontSize);
                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                    i.putExtra("ButtonFontWeight", buttonfontWeight);
                    i.putExtra("HeaderFontSize", headerFontSize);
                    i.putExtra("HeaderFontStyle", headerFontStyle);
                    i.putExtra("HeaderFontWeight", headerFontWeight);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("Cartsizevalue", cartSz);
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    i.putExtra("REORDER", REORDER);
                    startActivity(i);
                } else {
                    Intent i = new Intent(SubmitOrder.this, FoodOrdering.class);
                    i.putExtra("CompanyName", companyName);
                    i.putExtra("EMPLOYEEUSERID", employeeUserId);
                    i.putExtra("EMPLOYEENAME", employeeName);
                    i.putExtra("EMPLOYEEMAILID", employeeMailId);
                    i.putExtra("UserId", userId);

                    i.putExtra("FirstName", firstName);
                    i.putExtra("UserEmail", userEmail);
                    i.putExtra("LastName", lastName);
                    i.putExtra("Logo", logo);
                    i.putExtra("AddressId", addressId);
                    i.putExtra("KEY_COMPANYID", companyId);
                    i.putExtra("PageName", pageName);
                    i.putExtra("AppId", appId);
                    i.putExtra("bgColor", bgColor);
                    i.putExtra("ForeColour", foreColour);
                    i.putExtra("AppName", appName);
                    i.putExtra("ButtonTextColor", buttonTextColor);
                    i.putExtra("TabColor", tabColor);
                    i.putExtra("HeaderTextColor", headerTextColor);
                    i.putExtra("FontSize", fontSize);
                    i.putExtra("FontStyle", fontStyle);
                    i.putExtra("FontWeight", fontWeight);
                    i.putExtra("ButtonFontSize", buttonFontSize);
                    i.putExtra("ButtonFontStyle", buttonFontStyle);
                    i.putExtra("ButtonFontWeight", buttonfontWeight);
                    i.putExtra("HeaderFontSize", headerFontSize);
                    i.putExtra("HeaderFontStyle", headerFontStyle);
                    i.putExtra("HeaderFontWeight", headerFontWeight);
                    i.putExtra("LocationId", locationId);
                    i.putExtra("REORDER", REORDER);
                    i.putExtra("Cartsizevalue", cartSz);
                    i.putExtra("TitleVisible", titleVisible);
                    i.putExtra("LogoVisible", logoVisible);
                    startActivity(i);
                }
            }
        }
    }

}
