/*
 * Backs the My Orders list. getView inflates a new row for each order, fills the visible texts,
 * picks the button's label, and wraps each order value in a detached TextView; the row and button
 * listeners read those views back into this adapter's public fields. Those fields then drive the
 * flows. Check-in posts to UpdateCheckInInfo. Details and reorder both run an OrderLinesTask that
 * posts GetOrderDetails XML. Details then fills the cart store for UserFoodOrderDetails. Reorder
 * rebuilds the cart, the session and the stored location before it opens SubmitOrder. The static
 * canOpenAddressDialog flag is set back to true when each flow ends.
 */
package app.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import alerts.AlertHelper;
import app.order2.TemplateFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserFoodOrderDetails;
import network.ApiRequest2;
import network.ResponseListener;
import xml.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The rows of My Orders (UserOrdersFragment). Each row keeps the order's values in hidden text
 * views; a tap on the row copies them into this adapter and opens the order's details, the button
 * tracks the driver, checks in or reorders (ReorderClickListener decides by its label).
 *
 * Row values behind the listeners' view names: companyInput = Phone, orderId = GenerateId,
 * newOrderId = NewOrderId, appId = AppId, itemName = ItemName, dateText = Quantity, errorText =
 * PhoneNumber, footerText = ItemState, restaurantName = CompanyName, deliveryDate = DeliveryDate,
 * orderTime = Time, infoText = CurbSideCheckInInfoLabel, discount = TotalPrice, addressLine12 =
 * Line1, addressLine2 = Line2, serviceCharge = City, city3 = State, customerId = Zip, companyId =
 * CompanyId, locationId = LocationId, timePeriodId = TimePeriodId, sessionToken (and the details
 * listener's lastName) = EntityType, dateText2 = AdvancedLabel, paymentStatus =
 * CheckInMobileNumber, note = BeforeandAfterplacingorder, reference = CustomerCheckInInfo,
 * totalView = CheckInCustomOrderTypeId.
 */
public class OrderListAdapter extends BaseAdapter {

    /** Blocks a second tap while one row's flow runs; the fragment reopens it on start. */
    public static boolean canOpenAddressDialog = true;

    /**
     * The host activity: it inflates rows, builds the holder views and dialogs, reads resources
     * and shared preferences, and starts the next screens.
     */
    public Activity activity;
    /**
     * One map per order, keyed by the server's field names; the adapter reads these maps but never
     * changes them.
     */
    public ArrayList<HashMap<String, String>> orders;
    /**
     * Fixed for the adapter's life and passed on as extras to the next screens; fontStyle also
     * styles the check-in alert.
     */
    public String userId, firstName, userEmail, tabColor, foreColor, fontStyle;

    // The tapped row's values, copied in by the listeners.
    public String sessionToken, orderId, appId, deliveryDate, orderTime, locationId, newOrderId, errorText,
            restaurantName, discount, addressLine12, addressLine2, serviceCharge, city3, customerId, lastName,
            companyId, timePeriodId, paymentStatus, reference, phoneNumber, itemName, dateText, footerText,
            infoText, dateText2, customOrderTypeId, editAction;

    /** The phone number holder of the row bound last; the listeners read phoneNumber from it. */
    public TextView totalView;

    /** Countries for a shipping address (ShippingZonesCallback). */
    public ArrayList<String> countryNames = new ArrayList<String>();

    /**
     * Created once in the constructor from the activity, so each getView inflates without a new
     * lookup.
     */
    public LayoutInflater inflater;

    /**
     * The constructor copies the user and style values. lastName is only a starting value: a row
     * tap may replace it before fetchOrderDetails reads it.
     */
    public OrderListAdapter(Activity activity, ArrayList<HashMap<String, String>> orders, String unused1,
                            String unused2, String unused3, String userId, String firstName, String lastName,
                            String userEmail, String tabColor, String foreColor, String fontStyle) {
        this.activity = activity;
        this.orders = orders;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userEmail = userEmail;
        this.tabColor = tabColor;
        this.foreColor = foreColor;
        this.fontStyle = fontStyle;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Reads the size of orders at each call, so changes to the list show after
        // notifyDataSetChanged.
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the order's map itself, so a caller that changes it also changes what this row
        // binds next.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the ids shift when orders is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap<String, String> order = orders.get(position);
        // convertView is not reused: each bind inflates a new row and builds new holders and
        // listeners, so no state carries over from a recycled row.
        View view = inflater.inflate(R.layout.user_orders_item, parent, false);

        ((TextView) view.findViewById(R.id.orderRestaurant)).setText(order.get("CompanyName"));
        ((TextView) view.findViewById(R.id.orderNumber)).setText("Order ID: " + order.get("GenerateId"));
        ((TextView) view.findViewById(R.id.orderDate)).setText(order.get("DeliveryDate") + " " + order.get("Time"));
        ((TextView) view.findViewById(R.id.orderItems)).setText(order.get("ItemName"));
        ((TextView) view.findViewById(R.id.orderTotal)).setText(order.get("TotalPrice"));
        // The label is also what ReorderClickListener acts on, so the strings returned by
        // buttonLabel must match the ones that listener checks.
        Button button = (Button) view.findViewById(R.id.orderButton);
        button.setText(buttonLabel(order));

        // Each holder is a TextView that is never added to the layout; it only carries one of the
        // order's values to the listeners.
        TextView companyInputView = holder(order, "Phone");
        TextView orderIdView = holder(order, "GenerateId");
        TextView newOrderIdView = holder(order, "NewOrderId");
        TextView appIdView = holder(order, "AppId");
        TextView itemNameView = holder(order, "ItemName");
        TextView quantityView = holder(order, "Quantity");
        TextView phoneView = holder(order, "PhoneNumber");
        TextView stateView = holder(order, "ItemState");
        TextView restaurantView = holder(order, "CompanyName");
        TextView dateView = holder(order, "DeliveryDate");
        TextView timeView = holder(order, "Time");
        TextView checkInLabelView = holder(order, "CurbSideCheckInInfoLabel");
        TextView totalPriceView = holder(order, "TotalPrice");
        TextView line1View = holder(order, "Line1");
        TextView line2View = holder(order, "Line2");
        TextView cityView = holder(order, "City");
        TextView stateNameView = holder(order, "State");
        TextView zipView = holder(order, "Zip");
        TextView companyIdView = holder(order, "CompanyId");
        TextView locationIdView = holder(order, "LocationId");
        TextView timePeriodIdView = holder(order, "TimePeriodId");
        TextView entityTypeView = holder(order, "EntityType");
        TextView advancedLabelView = holder(order, "AdvancedLabel");
        TextView mobileView = holder(order, "CheckInMobileNumber");
        TextView beforeAfterView = holder(order, "BeforeandAfterplacingorder");
        TextView checkInInfoView = holder(order, "CustomerCheckInInfo");
        TextView customTypeView = holder(order, "CheckInCustomOrderTypeId");
        totalView = phoneView;

        // The button listener receives all 27 holders and the button. The row listener gets a
        // subset of 16 holders, without the check-in and item fields.
        button.setOnClickListener(new ReorderClickListener(this, companyInputView, orderIdView, newOrderIdView,
                appIdView, itemNameView, quantityView, phoneView, stateView, restaurantView, dateView, timeView,
                checkInLabelView, totalPriceView, line1View, line2View, cityView, stateNameView, zipView,
                companyIdView, locationIdView, timePeriodIdView, entityTypeView, advancedLabelView, mobileView,
                beforeAfterView, checkInInfoView, customTypeView, button));
        // A tap anywhere on the row lands here; the button keeps its own listener, so taps on the
        // button do not reach this one.
        view.setOnClickListener(new SaveFieldsClickListener(this, restaurantView, dateView, timeView, line1View,
                line2View, cityView, stateNameView, zipView, phoneView, totalPriceView, entityTypeView, orderIdView,
                newOrderIdView, timePeriodIdView, locationIdView, appIdView));
        return view;
    }

    /** A text view that only holds one of the order's values for the listeners. */
    public TextView holder(HashMap<String, String> order, String key) {
        TextView view = new TextView(activity);
        String value = order.get(key);
        // A missing key becomes "" rather than null, so listeners that read getText().toString()
        // always get a String.
        view.setText(value == null ? "" : value);
        return view;
    }

    /**
     * "Track Driver" while a delivery is on its way, "Check In" for an order of a custom order type
     * with check-in on (BeforeandAfterplacingorder "true", the value OrderView shows the curbside
     * details for) and a check-in label, else "Re-Order".
     */
    public String buttonLabel(HashMap<String, String> order) {
        // Both checks ignore case and accept null, because the literal is the receiver; an order
        // without EntityType falls through to the next test.
        if ("Delivery".equalsIgnoreCase(order.get("EntityType"))
                && "Out for Delivery".equalsIgnoreCase(order.get("ItemState"))) {
            return "Track Driver";
        }
        // Example: BeforeandAfterplacingorder "TRUE" with the label "Parking spot" gives "Check
        // In"; the same order with an empty label falls through to "Re-Order".
        if ("true".equalsIgnoreCase(order.get("BeforeandAfterplacingorder"))
                && !TextUtils.isEmpty(order.get("CurbSideCheckInInfoLabel"))) {
            return "Check In";
        }
        return "Re-Order";
    }

    // ---- check in ----------------------------------------------------------------------------

    /** The check-in details are known: tells the restaurant that the customer is here. */
    public void checkIn(Activity activity) {
        // sendCheckIn sends editAction as EditAction, so it must be set first; the stored mobile
        // number and check-in info are sent unchanged.
        editAction = "Update";
        sendCheckIn(paymentStatus, reference);
    }

    /** Asks for the check-in details (the label the order names) and the phone number, then sends them. */
    public void saveCheckIn() {
        // The form is built in code as a vertical layout: the info field, hinted with the order's
        // label, sits above the phone field.
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText infoField = new EditText(activity);
        infoField.setHint(infoText);
        final EditText phoneField = new EditText(activity);
        phoneField.setHint("Mobile number");
        // The phone field starts with paymentStatus, the row's stored check-in mobile number, so
        // the user only edits it when the number has changed.
        phoneField.setText(paymentStatus);
        form.addView(infoField);
        form.addView(phoneField);
        // Every way out of the dialog resets canOpenAddressDialog: OK does it through
        // sendCheckIn's callbacks, while Cancel and the back key do it through the listeners here.
        new AlertDialog.Builder(activity).setTitle("Check In").setView(form)
                .setPositiveButton("OK", (dialog, which) -> sendCheckIn(phoneField.getText().toString(),
                        infoField.getText().toString()))
                .setNegativeButton("Cancel", (dialog, which) -> canOpenAddressDialog = true)
                .setOnCancelListener(dialog -> canOpenAddressDialog = true)
                .show();
    }

    /**
     * Posts the check-in JSON and always sets canOpenAddressDialog back to true: on success, on a
     * failed request, and when building the body throws.
     */
    public void sendCheckIn(String mobileNumber, String info) {
        try {
            // NewOrderId and CustomOrderTypeId come from fields the row listeners filled earlier;
            // the mobile number and the info come from the caller.
            JSONObject body = new JSONObject();
            body.put("NewOrderId", newOrderId);
            body.put("CheckInMobileNumber", mobileNumber);
            body.put("CustomerCheckInInfo", info);
            body.put("CustomOrderTypeId", customOrderTypeId);
            body.put("EditAction", editAction);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    canOpenAddressDialog = true;
                    // The reply's SuccessMsg is shown when it is present, and "Checked in"
                    // otherwise.
                    AlertHelper.show(activity, response.optString("SuccessMsg", "Checked in"), fontStyle);
                }

                @Override
                public void onError() {
                    // A failed request shows the app's common request error instead of a message.
                    canOpenAddressDialog = true;
                    AppController.showRequestError(activity);
                }
            }, body, "OrderService.svc/json/UpdateCheckInInfo?APIKEY=YOUR_API_KEY", "UpdateCheckInInfo");
        } catch (Exception e) {
            // Only a failure while building or sending the request lands here, and no message is
            // shown.
            canOpenAddressDialog = true;
            e.printStackTrace();
        }
    }

    // ---- order lines -------------------------------------------------------------------------

    /** Fetches the lines of order orderId (GetOrderDetails), then calls onLines on the main thread. */
    public abstract class OrderLinesTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

        @Override
        protected void onPreExecute() {
            // The progress indicator opens on the main thread before the request and closes in
            // onPostExecute, whatever the outcome.
            AppController.showProgress(activity);
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... unused) {
            // Any failure below returns null instead of a partial list, and onPostExecute treats
            // null as a request error.
            ArrayList<HashMap<String, String>> lines = new ArrayList<HashMap<String, String>>();
            try {
                // orderId is placed as plain text in the GenerateId element, so a row tap must
                // have set it before execute.
                String request = "<GetOrderRequest xmlns='http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i='http://www.w3.org/2001/XMLSchema-instance'>"
                        + "<GenerateId>" + orderId + "</GenerateId><GetAction>GetOrderDetails</GetAction></GetOrderRequest>";
                HttpClient httpClient = new DefaultHttpClient();
                // The base URL comes from the production_url string resource, and the service path
                // is appended to it.
                HttpPost post = new HttpPost(activity.getString(R.string.production_url)
                        + "Services/OrderService.svc/json/GetXml?APIKEY=YOUR_API_KEY");
                // The request XML is encoded as UTF-8, the same charset the header below declares.
                StringEntity entity = new StringEntity(request, "UTF-8");
                entity.setContentType("text/xml");
                post.setHeader("Content-Type", "application/xml;charset=UTF-8");
                post.setEntity(entity);
                // This is a blocking network call, which is allowed here because doInBackground
                // runs off the main thread.
                String xml = EntityUtils.toString(httpClient.execute(post).getEntity());
                XmlParser parser = new XmlParser(13);
                // Every GetOrderedList element is read, and each element child inside one becomes
                // one line; the text nodes between them are skipped.
                NodeList lists = parser.parse(xml).getDocumentElement().getElementsByTagName("GetOrderedList");
                // Only these keys are copied into each line's map; other child elements of a line
                // are ignored.
                String[] keys = {"ItemId", "ItemName", "Price", "Quantity", "Instructions", "TimePeriodId", "PriceType", "UnitName",
                        "ItemUnitQty", "PaymentMode", "SubTotal", "TaxesBystate", "DeliveryFee", "MileageCharge",
                        "ConvenienceFee", "OrderTip", "PromotionDiscountAmount", "Phone"};
                for (int i = 0; i < lists.getLength(); i++) {
                    for (Node n = lists.item(i).getFirstChild(); n != null; n = n.getNextSibling()) {
                        if (!(n instanceof Element)) continue;
                        HashMap<String, String> line = new HashMap<String, String>();
                        for (String key : keys) {
                            line.put(key, parser.getValue((Element) n, key));
                        }
                        lines.add(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return lines;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> lines) {
            // canOpenAddressDialog is set back to true here for both outcomes, before onLines
            // runs, so another row can start a flow while the next screen is still opening.
            AppController.hideProgress();
            canOpenAddressDialog = true;
            // On null, the subclass's onLines is never called; an empty list, by contrast, still
            // reaches it.
            if (lines == null) {
                AppController.showRequestError(activity);
                return;
            }
            onLines(lines);
        }

        /**
         * Runs on the main thread with the parsed lines; each anonymous subclass in this adapter
         * decides where they go.
         */
        public abstract void onLines(ArrayList<HashMap<String, String>> lines);
    }

    /** The line's price (the order keeps each line's total, as the cart did), e.g. "9" gives "9.00". */
    public static String lineTotal(HashMap<String, String> line) {
        // Locale.US keeps the decimal point as "." whatever the device locale; a missing or
        // unreadable price shows as "0.00".
        return String.format(Locale.US, "%.2f", parse(line.get("Price")));
    }

    /**
     * A lenient parse: null, empty or non-numeric text gives 0 instead of throwing.
     */
    public static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opens the tapped order's details (UserFoodOrderDetails) with its lines and totals. */
    public void fetchOrderDetails() {
        // The anonymous subclass supplies onLines and execute starts the fetch; everything in
        // onLines runs only once the lines arrive.
        new OrderLinesTask() {
            @Override
            public void onLines(ArrayList<HashMap<String, String>> lines) {
                // The details screen shows the order through the cart store and empties it on leaving.
                new CartStore().resetCart();
                // Each line becomes a display name and a single comma-separated choice row made of
                // the name, ItemId, line total, Quantity and the kind "Item".
                for (HashMap<String, String> line : lines) {
                    // Commas in the name become "^" so that the row still splits into five fields:
                    // "Fish, Chips" is stored as "Fish^ Chips", while menuItems keeps the original
                    // name.
                    String name = line.get("ItemName").replace(",", "^");
                    CartStore.menuItems.add(line.get("ItemName"));
                    ArrayList<String> rows = new ArrayList<String>();
                    rows.add(name + "," + line.get("ItemId") + "," + lineTotal(line) + "," + line.get("Quantity") + ",Item");
                    CartStore.itemChoicesDetailsList.add(rows);
                }
                // The totals come from the first line only: with three lines, the first line's
                // SubTotal, TaxesBystate and fees fill OrderSession and the other lines' copies
                // are not read. With no lines, the OrderSession amounts keep their earlier values.
                if (!lines.isEmpty()) {
                    HashMap<String, String> first = lines.get(0);
                    OrderSession.paymentType = first.get("PaymentMode");
                    OrderSession.subTotal = first.get("SubTotal");
                    OrderSession.serviceTax = first.get("TaxesBystate");
                    OrderSession.deliveryFee = first.get("DeliveryFee");
                    OrderSession.mileageFee = first.get("MileageCharge");
                    // The screen hides the convenience fee row only for null (or a zero fee).
                    OrderSession.convenienceFee = TextUtils.isEmpty(first.get("ConvenienceFee")) ? null : first.get("ConvenienceFee");
                    OrderSession.tipAmount = first.get("OrderTip");
                    OrderSession.promoFee = first.get("PromotionDiscountAmount");
                    OrderSession.restaurantPhone = first.get("Phone");
                }
                // The extras come from the tapped row's fields, not from the lines, so a row tap
                // must come before this call.
                Intent intent = new Intent(activity, UserFoodOrderDetails.class);
                intent.putExtra("Restaurant", restaurantName);
                intent.putExtra("Orderdate", deliveryDate);
                intent.putExtra("line21", addressLine12);
                intent.putExtra("Line211", addressLine2);
                intent.putExtra("City21", serviceCharge);
                intent.putExtra("State21", city3);
                intent.putExtra("Zip21", customerId);
                intent.putExtra("OrderPrice", discount);
                intent.putExtra("PhoneNo21", errorText);
                // "Delivery:12:30" is shown as "Delivery by:12:30 on <date>".
                intent.putExtra("Ordertype", lastName + ":" + orderTime);
                intent.putExtra("Orderid", orderId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("TimePeriodId", timePeriodId);
                intent.putExtra("LocationId", locationId);
                // AppliedOffers is always an empty map here.
                intent.putExtra("AppliedOffers", new HashMap<String, ArrayList<HashMap<String, String>>>());
                activity.startActivity(intent);
            }
        }.execute();
    }

    // ---- reorder -----------------------------------------------------------------------------

    /** Puts the order's lines back into the cart and opens the cart (SubmitOrder). */
    public void reorder() {
        // Runs the same fetch as fetchOrderDetails; reorder differs only in what onLines does with
        // the lines.
        new OrderLinesTask() {
            @Override
            public void onLines(ArrayList<HashMap<String, String>> lines) {
                // The currency symbol defaults to "$" when none is stored, and it prefixes each
                // cart price.
                String currency = activity.getSharedPreferences("RestaurantCurrency", 0).getString("Currency", "$");
                new CartStore().resetCart();
                OrderSession.reset(); // a fresh session, as the menu gives: none of the amounts of an order viewed before
                for (HashMap<String, String> line : lines) {
                    // A missing unit quantity counts as 1. Example for the unit price below: Price
                    // "18", Quantity "2" and ItemUnitQty "1.5" give 18 / 2 / 1.5 = "6.00". A zero
                    // or unreadable Quantity divides by 0, and the text becomes "Infinity" or
                    // "NaN".
                    String unitQty = TextUtils.isEmpty(line.get("ItemUnitQty")) ? "1" : line.get("ItemUnitQty");
                    // the order keeps the line's total, the cart line also its one item's price: of one unit (lb), as the cart and the
                    // item screen multiply it by the line's units
                    String unitPrice = String.format(Locale.US, "%.2f", parse(line.get("Price")) / parse(line.get("Quantity")) / parse(unitQty));
                    // Every add and set(-1, ...) below runs once per line, keeping the cart
                    // store's entries in step across all its lists.
                    CartStore.getItemNames().add(line.get("ItemName"));
                    // The cart shows the line total with the currency prefix, for example
                    // "$18.00", while the choice row keeps the unit price.
                    CartStore.getItemPrices().add(currency + lineTotal(line));
                    // Quantity is stored as the order's text and is not parsed.
                    CartStore.getItemQuantities().add(line.get("Quantity"));
                    CartStore.getItemIds().add(line.get("ItemId"));
                    // A line without its own time period falls back to the tapped order's
                    // timePeriodId.
                    CartStore.getTimePeriodIds().add(TextUtils.isEmpty(line.get("TimePeriodId")) ? timePeriodId : line.get("TimePeriodId"));
                    CartStore.getItemTaxes().add("false"); // NoSalesTax: taxed, as the menu items are
                    ((ArrayList) CartStore.getCustomTaxes()).add("0");
                    ((ArrayList) CartStore.getCustomTaxLabels()).add("");
                    // The defaulted value is the one stored, so a missing ItemUnitQty is saved as
                    // "1" rather than as empty.
                    CartStore.getUnitQtys().add(unitQty);
                    // PriceType and UnitName are copied unchanged from the order line.
                    CartStore.getPriceTypes().add(line.get("PriceType"));
                    CartStore.getUnitNames().add(line.get("UnitName"));
                    ArrayList<String> rows = new ArrayList<String>();
                    // As in fetchOrderDetails, commas become "^", but here the third field is the
                    // unit price and not the line total.
                    rows.add(line.get("ItemName").replace(",", "^") + "," + line.get("ItemId") + ","
                            + unitPrice + "," + line.get("Quantity") + ",Item");
                    CartStore.getItemChoicesDetails().add(rows);
                    // the line's other lists, as the item screen fills them for an item without options
                    CartStore.setDescription(-1, "");
                    CartStore.setThumbnailUrl(-1, "");
                    CartStore.setBasePrice(-1, unitPrice);
                    // Instructions are keyed by ItemId, so two lines of the same item each get
                    // their own one-entry map.
                    HashMap<String, String> instructions = new HashMap<String, String>();
                    instructions.put(line.get("ItemId"), line.get("Instructions"));
                    CartStore.setAdditions(-1, instructions);
                    CartStore.setItemsByCategory(-1, new HashMap<>());
                    CartStore.setAddOnOptions(-1, new ArrayList<>());
                    CartStore.setOptionNames(-1, new ArrayList<>());
                    CartStore.setSectionIds(-1, new ArrayList<>());
                    CartStore.setItemNotes(-1, new ArrayList<>());
                    CartStore.setCustomValues(-1, new HashMap<>());
                    CartStore.setVariations(-1, new HashMap<>());
                    CartStore.setAddOnGroups(-1, new HashMap<>());
                    CartStore.setChoiceGroups(-1, new HashMap<>());
                    CartStore.setChoiceItems(-1, new HashMap<>());
                    CartStore.setChoiceOptions(-1, new HashMap<>());
                    CartStore.setChoiceRows(-1, new HashMap<>());
                    CartStore.setOrderOptions(-1, new HashMap<>());
                    CartStore.setOptionGroupsById(-1, new HashMap<>());
                    HashMap<String, String> details = new HashMap<String, String>();
                    details.put("MenuId", line.get("ItemId"));
                    details.put("Price0", unitPrice); // till the menu's price of the item comes (menuPrice)
                    details.put("ItemName", line.get("ItemName")); // the lonestar wizard's Edit names the line by it
                    details.put("CategoryId", ""); // an Edit reads the row's category: the order's lines carry none
                    CartStore.setItemSelections(-1, details);
                    // menuPrice replaces Price0 in this same map later, once its reply arrives,
                    // which may be after SubmitOrder has opened.
                    menuPrice(details);
                }
                // The session, the stored old location and two of the extras below all take
                // sessionToken as the order type.
                OrderSession.orderTypeName = sessionToken;
                // the cart's store, as the item screen records it with its first line: by its name in the stored location list
                String storeName = restaurantName;
                // Every stored location is checked, and the last one whose LocationId matches,
                // ignoring case, gives the name; with no match, restaurantName stays.
                for (HashMap<String, String> location : TemplateFragment.readPages(activity, "LIST")) {
                    if (locationId.equalsIgnoreCase(location.get("LocationId"))) storeName = location.get("LocationName");
                }
                // clear() removes keys left from an earlier store before the three are written,
                // and commit writes them synchronously so the next screen can read them.
                activity.getSharedPreferences("OLDLOCATION", 0).edit().clear().putString("LOCATIOONID", locationId)
                        .putString("LOCATIONNAME", storeName).putString("ORDERTYPE", sessionToken).commit();
                activity.getSharedPreferences("FIRSTTIME", 0).edit().putBoolean("firstTime", true).commit();
                Intent intent = new Intent(activity, SubmitOrder.class);
                // The user and style extras come from the constructor; the company, app, location
                // and order type come from the tapped row.
                intent.putExtra("UserId", userId);
                intent.putExtra("FirstName", firstName);
                intent.putExtra("UserEmail", userEmail);
                intent.putExtra("KEY_COMPANYID", companyId);
                intent.putExtra("AppId", appId);
                intent.putExtra("LocationId", locationId);
                intent.putExtra("OrderType", sessionToken);
                intent.putExtra("REORDER", sessionToken);
                intent.putExtra("TabColor", tabColor);
                intent.putExtra("ForeColour", foreColor);
                intent.putExtra("FontStyle", fontStyle);
                // the cart and checkout are styled by the ordering page, as every other way into them saves its styles first
                try {
                    JSONObject body = new JSONObject();
                    // The page settings are requested for this app's page named "Order".
                    body.put("AppId", appId);
                    body.put("GetAction", "GetPageSettingsByPageType");
                    body.put("PageName", "Order");
                    body.put("Id", "00000000-0000-0000-0000-000000000000");
                    // SubmitOrder opens only after the styles are saved; when the request fails it
                    // does not open at all and only the error is shown.
                    new ApiRequest2().send(new ResponseListener() {
                        @Override
                        public void onResponse(JSONObject response, String tag) {
                            savePageStyles(response);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onError() {
                            AppController.showRequestError(activity);
                        }
                    }, body, "MobileAppservice.svc/json/GetPageSettingsByPageType?APIKEY=YOUR_API_KEY", "GetPageSettingsByPageType");
                } catch (Exception e) {
                    // If building the body throws, no screen opens and no error is shown.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * An Edit prices the picks made in it on the line's Price0, the item's own price, but the order's line price holds the
     * order's picks: the line takes the item's menu price (GetMenuDetailsByTypeAndId) where the menu has the item.
     */
    void menuPrice(HashMap<String, String> details) {
        // The reply is handled later; until then Price0 keeps the unit price worked out from the
        // order.
        try {
            // The lookup is keyed only by the item's id, with the Subject "Item".
            JSONObject body = new JSONObject().put("Id", details.get("MenuId")).put("Subject", "Item");
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    // Only the first row is read, and an empty list leaves Price0 as it was.
                    JSONObject item = response.optJSONArray("restuarantMenuList").optJSONObject(0);
                    // Example: a menu Price of "7.5" is stored as "7.50", and an unreadable one as
                    // "0.00".
                    if (item != null) details.put("Price0", String.format(Locale.US, "%.2f", parse(item.optString("Price"))));
                }

                // A failed lookup is ignored, and the line keeps the Price0 taken from the order.
                @Override
                public void onError() {
                }
            }, body, "MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY", "GetMenuDetailsByTypeAndId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps a page settings reply under "PageStyles" as the page openers' savePageStyles do: the last row's values, "" for a null. */
    public void savePageStyles(JSONObject response) {
        // Clearing first means that no key from an earlier page's styles survives into this one.
        SharedPreferences.Editor styles = activity.getSharedPreferences("PageStyles", 0).edit().clear();
        // optJSONArray gives null when GetPageSettingsDetails is missing or is not an array, and
        // the next line handles that case.
        JSONArray rows = response.optJSONArray("GetPageSettingsDetails");
        // When several rows come back the last one wins; with none, an empty object makes every
        // key "".
        JSONObject row = rows == null || rows.length() == 0 ? new JSONObject() : rows.optJSONObject(rows.length() - 1);
        // Seventeen keys are copied. A key missing from the row is also stored as "", because
        // isNull is true for absent names.
        for (String key : new String[]{"BackgroundColor", "BackgroundImageUrl", "BodyFont", "BodyTextColor", "ButtonColor",
                "ButtonHighlightColor", "ButtonOpacity", "ButtonShadowColor", "ButtonTextColor", "ButtonTextFont", "ButtonType",
                "ShowTitle", "TextColor", "TitleBarColor", "TitleBarFont", "CommonSettings", "PageName"}) {
            // Each key is stored with a "PageStyles" prefix, so BodyFont is saved under
            // "PageStylesBodyFont".
            styles.putString("PageStyles" + key, row.isNull(key) ? "" : row.optString(key));
        }
        // commit is used rather than apply, so the styles are on disk before the callback starts
        // SubmitOrder.
        styles.commit();
    }

    /** A shipping order is reordered the same way; the shipping address is asked for at checkout. */
    public void reorderShipping() {
        // Shares every step with reorder, including the stored location and the SubmitOrder
        // extras.
        reorder();
    }
}
