package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.order.CartStore;
import app.order2.AppointmentsFragment;
import app.order2.HomeFragment;
import app.order2.LoyaltyFragment;
import app.order2.PageFragment;
import app.order2.UserOrdersFragment;
import backend.BackendServer;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserFoodOrderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Orders (details, reorder), My Reservations and My Loyalty, from the home screen's menus. */
public class OrdersTest extends AppTest {

    static final String DOWNTOWN = "b1c2d3e4-0001-4a5b-8c9d-0e1f2a3b4c51";

    /** The user's order of two Classic Burgers and Fries (23.47), placed through the stand-in's PlaceOnlineOrder. */
    static void placeOrder(String userId) throws Exception {
        placeOrder(userId, "");
    }

    /** The same order with more of the order's fields (XML elements of Orders). */
    static void placeOrder(String userId, String more) throws Exception {
        placeOrder(userId, more, "<Price>17.98</Price>");
    }

    /** The same order with the burgers' picks and price (XML elements of their line). */
    static void placeOrder(String userId, String more, String burgers) throws Exception {
        String xml = "<PostOrderRequest><Items>"
                + "<Items><ItemId>f0000000-0000-4000-8000-000000000001</ItemId><ItemName>Classic Burger</ItemName>" + burgers + "<Quantity>2</Quantity></Items>"
                + "<Items><ItemId>f0000000-0000-4000-8000-000000000003</ItemId><ItemName>Fries</ItemName><Price>3.49</Price><Quantity>1</Quantity></Items>"
                + "</Items><Orders><AppId>3f6b1c2a-7d4e-4a91-9b8c-2e5f6a7b8c9d</AppId><LocationId>" + DOWNTOWN + "</LocationId><UserId>"
                + userId + "</UserId><EntityType>Pickup</EntityType><DeliveryDate>12/20/2026</DeliveryDate><Time>12:30</Time>"
                + "<PaymentMode>Cash</PaymentMode><SubTotal>21.47</SubTotal><TotalPrice>23.47</TotalPrice>" + more + "</Orders></PostOrderRequest>";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.DEFAULT_PORT
                + "/Services/OrderService.svc/json/PlaceOnlineOrder").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    CustomApp_Home home() {
        CustomApp_Home home = launch();
        waitFor("home", () -> frame(home) instanceof HomeFragment);
        return home;
    }

    /** The screen that from started, once it has started it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return PagesTest.follow(from, type);
    }

    /** My Orders through the side menu's "Re-Order" page, which reopens the home screen on "My Orders". */
    CustomApp_Home myOrders() {
        CustomApp_Home home = home();
        PagesTest.menu(home, "Re-Order");
        CustomApp_Home orders = next(home, CustomApp_Home.class);
        waitFor("orders", () -> frame(orders) instanceof UserOrdersFragment && UserOrdersFragment.ordersList.getAdapter() != null);
        return orders;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersListShowsTheServersOrdersAndDetailsShowTheirLines() throws Exception {
        PagesTest.signIn("order-user");
        placeOrder("order-user");
        placeOrder("someone-else");
        CustomApp_Home orders = myOrders();
        ListView list = UserOrdersFragment.ordersList;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        String number = server.store.orders.get(0).get("GenerateId").getAsString();
        assertEquals("Order ID: " + number + " | Classic Burger, Fries | 23.47",
                text(row, R.id.orderNumber) + " | " + text(row, R.id.orderItems) + " | " + text(row, R.id.orderTotal));
        row.performClick();
        ListView lines = next(orders, UserFoodOrderDetails.class).getListView();
        assertEquals(2, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("Classic Burger 2 $17.98", text(line, R.id.text1) + " " + text(line, R.id.text2) + " " + text(line, R.id.text3));
    }

    /** The user's order reordered from a fresh start: My Orders is the first screen opened, no page's styles saved. */
    SubmitOrder reorder() {
        CustomApp_Home orders = home();
        PagesTest.menu(orders, "My Orders");
        waitFor("orders", () -> frame(orders) instanceof UserOrdersFragment && UserOrdersFragment.ordersList.getAdapter() != null);
        ListView list = UserOrdersFragment.ordersList;
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Re-Order", text(row, R.id.orderButton));
        row.findViewById(R.id.orderButton).performClick();
        return next(orders, SubmitOrder.class);
    }

    /** The cart's Checkout, the phone and Place Order: the order the server then holds. */
    JsonObject place(SubmitOrder cart) {
        cart.submitButton.performClick();
        OrderView order = next(cart, OrderView.class);
        waitFor("order times", () -> order.cardHistory.size() > 0);
        order.phoneInput.setText("5125550123");
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the reorder placed", () -> server.store.orders.size() == 2);
        return server.store.orders.get(1);
    }

    /** The cart's offer of the pickup promo, declined. */
    static void noPromo() {
        waitFor("the pickup promo", () -> PagesTest.alert().startsWith("You have an available promo code"));
        PagesTest.appAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** The cart line's Edit: the screen it opens. */
    static <T extends Activity> T edit(SubmitOrder cart, int line, Class<T> type) {
        CheckoutTest.layout(cart.getWindow().getDecorView());
        cart.cartList.performItemClick(cart.cartList.getChildAt(line), line, 0);
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        return next(cart, type);
    }

    /**
     * The re-ordered cart is its store's: its Back opens the store's menu, whose item joins the re-ordered lines. A re-ordered
     * line with paid picks, Double with Cheddar, edited to the same picks is priced on the item's menu price, saved back to the
     * cart and ordered so; the Fries, edited without picks after their menu price rose, stay at the order's price.
     */
    @Test
    public void reorderPutsTheOrdersLinesIntoTheCartAndIsPlacedAtTheirPrices() throws Exception {
        PagesTest.signIn("order-user");
        placeOrder("order-user", "", "<Options><UserItems><ChoiceId>f3000000-0000-4000-8000-000000000002</ChoiceId><OptionId>" // Cheddar
                + "f2000000-0000-4000-8000-000000000001</OptionId><Price>0.75</Price></UserItems></Options><Price>24.48</Price><variations>"
                + "<Variations><Id>f1000000-0000-4000-8000-000000000002</Id><Name>Double</Name></Variations></variations>");
        JsonObject menuFries = server.store.data.getAsJsonObject("menu").getAsJsonArray("categories").get(1).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject();
        menuFries.addProperty("Price", "3.99"); // ordered at 3.49
        menuFries.add("variations", new JsonArray()); // no size to pick again in their Edit
        SubmitOrder cart = reorder();
        assertEquals("#2e7d32", cart.tabColor); // styled by the ordering page
        assertEquals("Downtown", cart.getSharedPreferences("OLDLOCATION", 0).getString("LOCATIONNAME", "")); // as another store's menu names it leaving
        assertEquals(Arrays.asList("Classic Burger", "Fries"), CartStore.getItemNames());
        assertEquals(Arrays.asList("2", "1"), CartStore.getItemQuantities());
        // the lines' 27.97 and the store's 8.25 % tax
        waitFor("total", () -> "$27.97 $2.31 $30.28".equals(SubmitOrder.subtotalView.getText() + " "
                + SubmitOrder.taxView.getText() + " " + SubmitOrder.totalView.getText()));
        ListView lines = cart.getListView();
        assertEquals("$24.48", text(lines.getAdapter().getView(0, null, lines), R.id.text3)); // the line's total, 2 x 12.24
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the pickup promo: no
        cart.findViewById(R.id.tbackbtn).performClick();
        FoodOrdering menu = next(cart, FoodOrdering.class);
        assertEquals("", PagesTest.alert()); // not asked to leave the store
        tapItem(menu.listView, 1, 1); // its Sides, Onion Rings
        FoodOrderingCategeryItemDetails item = next(menu, FoodOrderingCategeryItemDetails.class);
        waitFor("the item", () -> "Onion Rings".contentEquals(((TextView) item.findViewById(R.id.itemName1)).getText())
                && item.noSalesTax != null && unanswered.get() == 0);
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 3 && settled());
        item.findViewById(R.id.cartimage).performClick();
        cart = next(item, SubmitOrder.class);
        noPromo();
        FoodOrderingCategeryItemDetails burgers = edit(cart, 0, FoodOrderingCategeryItemDetails.class);
        waitFor("the line's item", () -> burgers.noSalesTax != null && unanswered.get() == 0);
        doubleWithCheddar(burgers);
        burgers.addToCartButton.performClick();
        cart = next(burgers, SubmitOrder.class);
        assertEquals("Classic Burger $24.48", CartStore.itemNames.get(0) + " " + CartStore.itemPrices.get(0)); // 2 x (8.99 + 2.50 + 0.75)
        waitFor("the cart's total", () -> "$34.92".contentEquals(SubmitOrder.totalView.getText()) && unanswered.get() == 0);
        FoodOrderingCategeryItemDetails fries = edit(cart, 1, FoodOrderingCategeryItemDetails.class);
        waitFor("the line's item", () -> fries.noSalesTax != null && unanswered.get() == 0);
        fries.addToCartButton.performClick();
        cart = next(fries, SubmitOrder.class);
        waitFor("the cart's total", () -> "$34.92".contentEquals(SubmitOrder.totalView.getText()) && unanswered.get() == 0);
        lines = cart.getListView();
        assertEquals("$3.49", text(lines.getAdapter().getView(1, null, lines), R.id.text3)); // as stored and ordered
        JsonObject placed = place(cart);
        // 27.97 and 4.29, each line's tax: 2.02, 0.29 and 0.35
        assertEquals("32.26 34.92", placed.get("SubTotal").getAsString() + " " + placed.get("TotalPrice").getAsString());
        assertEquals("", placed.get("PromotionCode").getAsString()); // no coupon, no code (not "null")
        JsonArray items = placed.getAsJsonArray("Items");
        assertEquals("24.48 2 3.49 1", items.get(0).getAsJsonObject().get("Price").getAsString() + " " + items.get(0).getAsJsonObject().get("Quantity").getAsString()
                + " " + items.get(1).getAsJsonObject().get("Price").getAsString() + " " + items.get(1).getAsJsonObject().get("Quantity").getAsString());
        JsonObject added = items.get(2).getAsJsonObject(); // and the menu's line
        assertEquals("3 Onion Rings 4.29 1", items.size() + " " + added.get("ItemName").getAsString() + " " + added.get("Price").getAsString()
                + " " + added.get("Quantity").getAsString());
    }

    /** The lonestar build: a re-ordered line's Edit, picked again in the option wizard, is saved back to the cart by its name and ordered so. */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarEditOfAReorderedLineIsSavedAndOrdered() throws Exception {
        PagesTest.signIn("order-user");
        placeOrder("order-user");
        SubmitOrder cart = reorder();
        noPromo();
        FoodOrderingCategeryItemDetailsLonestar burgers = edit(cart, 0, FoodOrderingCategeryItemDetailsLonestar.class);
        waitFor("the line's screens", () -> burgers.pattiesButton.getVisibility() == View.VISIBLE && burgers.noSalesTax != null
                && unanswered.get() == 0);
        burgers.pattiesButton.performClick();
        MenuListsOptionsActivity wizard = next(burgers, MenuListsOptionsActivity.class);
        ViewPager pager = ItemTest.pages(wizard);
        ItemTest.choose(pager, 0, 2, "Add-ons"); // Cheese: Swiss, +0.75
        ItemTest.choose(pager, 1, 2, "Review"); // Add-ons: Fried egg, +1.00
        wizard.findViewById(R.id.AddtoBag).performClick();
        cart = next(wizard, SubmitOrder.class);
        assertEquals("Classic Burger $21.48", CartStore.itemNames.get(0) + " " + CartStore.itemPrices.get(0)); // 2 x 10.74
        waitFor("the cart's total", () -> "$27.03".contentEquals(SubmitOrder.totalView.getText()) && unanswered.get() == 0); // with Fries, 8.25 % tax
        JsonObject line = place(cart).getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("Classic Burger 21.48 2", line.get("ItemName").getAsString() + " " + line.get("Price").getAsString() + " "
                + line.get("Quantity").getAsString());
    }

    /**
     * Re-ordered lines whose items are no longer on the menu: the burgers priced per pound, 2 x 3 lb at 8.99, are shown and
     * edited at their 53.94 with their unit row; the Fries' Edit, without the menu's row, shows no unit row and is saved with
     * the line's tax flag; both are ordered so, the burgers with their unit.
     */
    @Test
    public void theEditOfAReorderedLineGoneFromTheMenuIsSavedAndOrdered() throws Exception {
        PagesTest.signIn("order-user");
        placeOrder("order-user", "", "<Price>53.94</Price><PriceType>Per Pound</PriceType><UnitName>lb</UnitName><ItemUnitQty>3</ItemUnitQty>");
        JsonArray categories = server.store.data.getAsJsonObject("menu").getAsJsonArray("categories");
        categories.get(1).getAsJsonObject().getAsJsonArray("items").remove(0); // Fries
        categories.get(0).getAsJsonObject().getAsJsonArray("items").remove(0); // Classic Burger
        SubmitOrder cart = reorder();
        noPromo();
        ListView lines = cart.getListView();
        View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("(3lb) Classic Burger (Tax 8.25%) 2 $53.94", text(row, R.id.text1) + " " + text(row, R.id.text2) + " " + text(row, R.id.text3));
        FoodOrderingCategeryItemDetails burgers = edit(cart, 0, FoodOrderingCategeryItemDetails.class);
        waitFor("the line's item", () -> unanswered.get() == 0);
        View unit = burgers.findViewById(R.id.per_unit_qty_layout);
        assertTrue(unit.isShown());
        assertEquals("Price per lb: $8.99 3 $53.94", text(unit, R.id.per_unit_qty_txt) + " " + text(unit, R.id.unit_qty_edit_quant)
                + " " + burgers.amountView.getText());
        burgers.addToCartButton.performClick();
        cart = next(burgers, SubmitOrder.class);
        waitFor("the updated line's subtotal", () -> "$57.43".contentEquals(SubmitOrder.subtotalView.getText()) && unanswered.get() == 0);
        FoodOrderingCategeryItemDetails fries = edit(cart, 1, FoodOrderingCategeryItemDetails.class);
        waitFor("the line's item", () -> unanswered.get() == 0);
        assertFalse(fries.findViewById(R.id.per_unit_qty_layout).isShown()); // one quantity stepper: no unit row
        fries.findViewById(R.id.image_plus).performClick();
        fries.findViewById(R.id.image_plus).performClick();
        fries.addToCartButton.performClick();
        cart = next(fries, SubmitOrder.class);
        // 53.94 and 3 x 3.49, each line taxed at 8.25 %: 4.45 and 0.86
        waitFor("the cart's total", () -> "$64.41 $5.31 $69.72".equals(SubmitOrder.subtotalView.getText() + " "
                + SubmitOrder.taxView.getText() + " " + SubmitOrder.totalView.getText()) && unanswered.get() == 0);
        JsonObject placed = place(cart);
        JsonObject line = placed.getAsJsonArray("Items").get(1).getAsJsonObject();
        assertEquals("Fries 10.47 3 69.72", line.get("ItemName").getAsString() + " " + line.get("Price").getAsString() + " "
                + line.get("Quantity").getAsString() + " " + placed.get("TotalPrice").getAsString());
        line = placed.getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("53.94 2 Per Pound lb 3", line.get("Price").getAsString() + " " + line.get("Quantity").getAsString() + " "
                + line.get("PriceType").getAsString() + " " + line.get("UnitName").getAsString() + " " + line.get("ItemUnitQty").getAsString());
    }

    /** The re-ordered delivery cart's address dialog given a Texas address: the cart then shows the zone's totals. */
    void giveAddress(String line1, String city, String zip) {
        waitFor("the address dialog", () -> SubmitOrder.addressDialog != null && SubmitOrder.addressDialog.isShowing() && unanswered.get() == 0);
        SubmitOrder.line1Input.setText(line1);
        SubmitOrder.cityInput.setText(city);
        SubmitOrder.stateInput.setText("TX");
        SubmitOrder.zipInput.setText(zip);
        SubmitOrder.addressCheckButton.performClick();
        waitFor("the zone's totals", () -> !SubmitOrder.addressDialog.isShowing() && unanswered.get() == 0);
    }

    /**
     * A delivery order's Re-Order at a store with a convenience fee: the cart asks for the address, then shows the
     * zone's fee and mileage with the tax and fee in one row, and places them.
     */
    @Test
    public void aDeliveryOrdersReorderAsksForTheAddressAndIsPlacedWithTheZonesFee() throws Exception {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().addProperty("MinimumOrder", "10.00");
        convenienceFee("5", "% Convenience");
        PagesTest.signIn("order-user");
        placeOrder("order-user");
        server.store.orders.get(0).addProperty("EntityType", "Delivery");
        SubmitOrder cart = reorder();
        giveAddress("5 Main St", "Round Rock", "78664");
        assertNotNull(((ImageView) SubmitOrder.addressDialog.findViewById(R.id.closealert)).getDrawable()); // its way out shows
        // 21.47, its tax 1.77 with Downtown's 5 % (1.07), the Round Rock zone's 3.99 and 15 miles at 0.75
        assertEquals("FRIES4FREE Redeem Subtotal $21.47 Tax and Fees $2.84 Delivery Fee $3.99 Mileage Fee $11.25 Total $39.55 Phone Number",
                CheckoutTest.shown(cart.findViewById(R.id.phoneno).getParent()));
        JsonObject placed = place(cart);
        assertEquals("Delivery 3.99 11.25 1.07 39.55", placed.get("EntityType").getAsString() + " " + placed.get("DeliveryFee").getAsString()
                + " " + placed.get("MileageCharge").getAsString() + " " + placed.get("ConvenienceFee").getAsString()
                + " " + placed.get("TotalPrice").getAsString());
    }

    /**
     * A Re-Order after another order's details, at a store with a flat convenience fee: the zip zone's order carries its own
     * fee, the tax and fee in one row, and none of the viewed order's mileage.
     */
    @Test
    public void aReorderAfterAnotherOrdersDetailsCarriesOnlyItsOwnZonesFees() throws Exception {
        convenienceFee("1.25", "$ Convenience");
        PagesTest.signIn("order-user");
        placeOrder("order-user", "<DeliveryFee>3.99</DeliveryFee><MileageCharge>11.25</MileageCharge>"); // from Round Rock
        placeOrder("order-user");
        server.store.orders.forEach(order -> order.addProperty("EntityType", "Delivery"));
        CustomApp_Home orders = myOrders();
        ListView list = UserOrdersFragment.ordersList;
        list.getAdapter().getView(1, null, list).performClick(); // the Round Rock order's details, then Back
        UserFoodOrderDetails details = next(orders, UserFoodOrderDetails.class);
        assertEquals("$11.25", text(details.getWindow().getDecorView(), R.id.mileagechargefee));
        details.findViewById(R.id.tbackbtn).performClick();
        list.getAdapter().getView(0, null, list).findViewById(R.id.orderButton).performClick();
        SubmitOrder cart = next(orders, SubmitOrder.class);
        giveAddress("12 Elm St", "Austin", "78751");
        // 21.47, its tax 1.77 with Downtown's 1.25, the Outer zone's 4.99
        assertEquals("FRIES4FREE Redeem Subtotal $21.47 Tax and Fees $3.02 Delivery Fee $4.99 Total $29.48 Phone Number",
                CheckoutTest.shown(cart.findViewById(R.id.phoneno).getParent()));
        cart.submitButton.performClick();
        OrderView order = next(cart, OrderView.class);
        waitFor("order times", () -> order.cardHistory.size() > 0);
        assertEquals("no mileage row", View.GONE, order.mileageFeeRow.getVisibility());
        order.phoneInput.setText("5125550123");
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the reorder placed", () -> server.store.orders.size() == 3);
        JsonObject placed = server.store.orders.get(2);
        assertEquals("4.99 0 1.25 29.48", placed.get("DeliveryFee").getAsString() + " " + placed.get("MileageCharge").getAsString()
                + " " + placed.get("ConvenienceFee").getAsString() + " " + placed.get("TotalPrice").getAsString());
    }

    /** A curbside order whose details were given checks in; a delivery on its way is tracked. */
    @Test
    public void theOrderButtonChecksInOrTracksTheDriver() throws Exception {
        PagesTest.signIn("order-user");
        placeOrder("order-user", "<CustomOrderTypeId>c0a80101-0000-4000-8000-00000000c001</CustomOrderTypeId>"
                + "<CheckInMobileNumber>5125550123</CheckInMobileNumber><CustomerCheckInInfo>Red car</CustomerCheckInInfo>");
        placeOrder("order-user");
        JsonObject delivery = server.store.orders.get(1);
        delivery.addProperty("EntityType", "Delivery");
        delivery.addProperty("Status", "Out for Delivery");
        CustomApp_Home orders = myOrders();
        ListView list = UserOrdersFragment.ordersList;
        View curbside = list.getAdapter().getView(1, null, list);
        assertEquals("Check In", text(curbside, R.id.orderButton));
        curbside.findViewById(R.id.orderButton).performClick();
        waitFor("checked in", () -> PagesTest.alert().equals("Thank you, the restaurant knows you are here."));
        assertEquals("true", server.store.orders.get(0).get("CheckedIn").getAsString());

        View onItsWay = list.getAdapter().getView(0, null, list);
        assertEquals("Track Driver", text(onItsWay, R.id.orderButton));
        onItsWay.findViewById(R.id.orderButton).performClick();
        TrackMeClass track = next(orders, TrackMeClass.class);
        waitFor("status", () -> track.listView.getAdapter() != null);
        assertEquals("Status: Out for Delivery", track.listView.getAdapter().getItem(1));
    }

    /** A curbside order without check-in details asks for them; backing out of that dialog leaves the button working. */
    @Test
    public void checkInAsksAgainAfterItsDialogIsBackedOutOf() throws Exception {
        PagesTest.signIn("order-user");
        placeOrder("order-user", "<CustomOrderTypeId>c0a80101-0000-4000-8000-00000000c001</CustomOrderTypeId>");
        myOrders();
        ListView list = UserOrdersFragment.ordersList;
        View checkIn = list.getAdapter().getView(0, null, list).findViewById(R.id.orderButton);
        assertEquals("Check In", ((TextView) checkIn).getText().toString());
        checkIn.performClick();
        ShadowDialog.getLatestDialog().cancel(); // the back key
        shadowOf(Looper.getMainLooper()).idle();
        checkIn.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signed out, My Orders offers the sign-in page; signing in there opens the user's orders. */
    @Test
    public void signingInFromMyOrdersShowsTheUsersOrders() throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("UserId", "order-user");
        user.addProperty("UserEmail", "ann@example.com");
        user.addProperty("Password", "secret1");
        server.store.users.add(user);
        placeOrder("order-user");
        CustomApp_Home home = home();
        PagesTest.menu(home, "My Orders");
        waitFor("sign-in page", () -> frame(home) instanceof PageFragment);
        frame(home).getView().findViewById(R.id.page_sign_in).performClick();
        UserLogin login = next(home, UserLogin.class);
        AccountTest.type(login, R.id.login_username, "ann@example.com");
        AccountTest.type(login, R.id.login_password, "secret1");
        login.signInButton.performClick();
        CustomApp_Home orders = next(login, CustomApp_Home.class);
        waitFor("orders", () -> frame(orders) instanceof UserOrdersFragment && UserOrdersFragment.ordersList.getCount() == 1);
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyMessage() {
        PagesTest.signIn("new-user");
        CustomApp_Home home = home();
        PagesTest.menu(home, "My Orders");
        waitFor("empty message", () -> frame(home) instanceof UserOrdersFragment
                && frame(home).getView().findViewById(R.id.noAppointments).getVisibility() == View.VISIBLE);
        assertEquals(null, UserOrdersFragment.ordersList.getAdapter());
    }

    @Test
    public void myOrdersReportsAnUnreachableServer() {
        PagesTest.signIn("order-user");
        CustomApp_Home home = home();
        server.stop();
        try {
            PagesTest.menu(home, "My Orders");
            String error = home.getString(R.string.error_msg);
            waitFor("error", () -> PagesTest.alert().equals(error));
        } finally {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    @Test
    public void reservationsShowTheServersReservations() {
        PagesTest.signIn("table-user");
        JsonObject booking = new JsonObject();
        for (String[] kv : new String[][]{{"UserId", "table-user"}, {"AppointmentId", "r1"}, {"CompanyName", "All Star Burger Cafe Downtown"},
                {"Date", "12/20/2026"}, {"TimeStart", "7:00 PM"}, {"PartySize", "4"}, {"Status", "Reserved"}}) {
            booking.addProperty(kv[0], kv[1]);
        }
        server.store.reservations.add(booking);
        CustomApp_Home home = home();
        PagesTest.menu(home, "My Reservations");
        waitFor("reservations", () -> frame(home) instanceof AppointmentsFragment
                && ((ListView) frame(home).getView().findViewById(R.id.appointmentsList)).getAdapter() != null);
        ListView list = frame(home).getView().findViewById(R.id.appointmentsList);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("12/20/2026 7:00 PM Party of 4", text(row, R.id.appointmentDate) + " " + text(row, R.id.appointmentParty));
    }

    /** The network goes as the first request to call is sent; each such request's failure is held till the latch counts down. */
    CountDownLatch failWhenLeft(String call) {
        CountDownLatch left = new CountDownLatch(1);
        boolean[] gone = new boolean[1];
        AppController.queue().addRequestEventListener((request, event) -> {
            if (event != RequestQueue.RequestEvent.REQUEST_QUEUED || !request.getUrl().contains(call)) return;
            if (!gone[0]) server.stop();
            gone[0] = true;
            request.setShouldRetryConnectionErrors(true);
            request.setRetryPolicy(new DefaultRetryPolicy() {
                @Override
                public void retry(VolleyError error) throws VolleyError {
                    try { left.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                    throw error;
                }
            });
        });
        return left;
    }

    /** The Lists menu left while its category's item request is out, which then fails (the server gone): the failure comes to no screen. */
    @Test
    public void leavingTheListsMenuBeforeItsRequestFailsIsNoCrash() {
        server.store.data.getAsJsonObject("app").getAsJsonObject("menuBranding").addProperty("MobileItemTheme", "Lists");
        CustomApp_Home home = tapTile("Pickup");
        waitFor("menu", () -> shadowOf(home).peekNextStartedActivity() != null);
        CountDownLatch left = failWhenLeft("GetCategoryItems");
        ActivityController<MenuListsActivityOrder> menu = Robolectric.buildActivity(MenuListsActivityOrder.class,
                shadowOf(home).getNextStartedActivity()).setup();
        try {
            waitFor("the item request", () -> unanswered.get() > 0);
            menu.pause().stop().destroy();
            left.countDown();
            waitFor("the failed request", () -> unanswered.get() == 0);
        } finally {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    /** The side menu's "Loyalty" page once the launcher has learnt whether the store runs points. */
    static void pickLoyalty(CustomApp_Home home) {
        waitFor("points flag", () -> home.getSharedPreferences("POINTSORMUNCHIES", 0).contains("POINTS"));
        PagesTest.menu(home, "Loyalty");
    }

    @Test
    public void loyaltyShowsThePointsHistory() throws Exception {
        PagesTest.signIn("points-user");
        placeOrder("points-user");
        JsonObject spent = new JsonObject();
        spent.addProperty("UserId", "points-user");
        spent.addProperty("Points", "5");
        spent.addProperty("SharedType", "Redeemed");
        server.store.points.add(spent);
        CustomApp_Home home = home();
        pickLoyalty(home);
        CustomApp_Home loyalty = next(home, CustomApp_Home.class);
        waitFor("history", () -> frame(loyalty) instanceof LoyaltyFragment && ((LoyaltyFragment) frame(loyalty)).listView.getAdapter() != null);
        LoyaltyFragment fragment = (LoyaltyFragment) frame(loyalty);
        assertEquals(2, fragment.listView.getAdapter().getCount());
        assertEquals("Total Points 18", fragment.userNameText.getText() + " " + fragment.totalText.getText());
    }

    /** A body and button font outside the app's eight leave the loyalty history in the default typeface. */
    @Test
    public void loyaltyShowsWithFontsTheAppDoesNotList() throws Exception {
        JsonObject settings = server.store.data.getAsJsonObject("app").getAsJsonObject("Homesettings");
        settings.addProperty("FontStyle", "Helvetica");
        settings.addProperty("ButtonFontStyle", "Helvetica");
        PagesTest.signIn("points-user");
        placeOrder("points-user");
        CustomApp_Home home = home();
        pickLoyalty(home);
        CustomApp_Home loyalty = next(home, CustomApp_Home.class);
        waitFor("history", () -> frame(loyalty) instanceof LoyaltyFragment && ((LoyaltyFragment) frame(loyalty)).listView.getAdapter() != null);
        assertEquals("Total Points 23", ((LoyaltyFragment) frame(loyalty)).userNameText.getText() + " " + ((LoyaltyFragment) frame(loyalty)).totalText.getText());
    }

    /** My Loyalty left while its points request is out, which then fails (the server gone): the failure comes to no screen. */
    @Test
    public void leavingLoyaltyBeforeItsRequestFailsIsNoCrash() {
        PagesTest.signIn("points-user");
        CustomApp_Home home = home();
        pickLoyalty(home);
        waitFor("loyalty", () -> shadowOf(home).peekNextStartedActivity() != null);
        CountDownLatch left = failWhenLeft("GetUserGainPoints");
        ActivityController<CustomApp_Home> loyalty = Robolectric.buildActivity(CustomApp_Home.class,
                shadowOf(home).getNextStartedActivity()).setup();
        try {
            waitFor("the points request", () -> frame(loyalty.get()) instanceof LoyaltyFragment && unanswered.get() > 0);
            loyalty.pause().stop().destroy();
            left.countDown();
            waitFor("the failed request", () -> unanswered.get() == 0);
        } finally {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    @Test
    public void aStoreWithoutPointsSaysLoyaltyIsNotActivated() {
        server.store.location(DOWNTOWN).addProperty("PointStatus", false);
        CustomApp_Home home = home();
        pickLoyalty(home);
        waitFor("notice", () -> PagesTest.alert().equals("Loyalty not activated for this location"));
    }
}
