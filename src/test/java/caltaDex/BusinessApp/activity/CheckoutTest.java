package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.order.CartStore;
import app.order.MenuExpandableAdapter;
import app.order2.CheckoutFragment;
import app.order2.PageFragment;
import app.order2.UserOrdersFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserFoodOrderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout from a cart filled on the item screen, the order placed, paid or cancelled. */
public class CheckoutTest extends AppTest {

    @Before
    public void userAndEmptyCart() {
        CartStore.clearCart();
        addUser();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts shown in the view, in order. */
    static String shown(Object view) {
        if (!((View) view).isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.append(" ").append(shown(((ViewGroup) view).getChildAt(i)));
        return texts.toString().replaceAll(" +", " ").trim();
    }

    static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return view;
    }

    <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    OrderView checkout(String tile, String type, String[] address) {
        return signedIn(cart(tile, type, address));
    }

    /** The sign-in screen the given screen opened: Bob signs in and comes to the checkout. */
    OrderView signedIn(Activity from) {
        MenuLogin login = follow(from, MenuLogin.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();
        return orderView(login);
    }

    OrderView orderView(Activity from) {
        OrderView order = follow(from, OrderView.class);
        waitFor("order times", () -> order.cardHistory.size() > 0);
        return order;
    }

    @Test
    public void pickupOrderPaidInCashIsPlacedAndConfirmed() {
        OrderView order = checkout();
        String total = order.totalPriceView.getText().toString();
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(1, server.store.orders.size());
        JsonObject placed = server.store.orders.get(0);
        assertEquals("PickUp", placed.get("OrderType").getAsString());
        assertEquals("Cash", placed.get("PaymentMode").getAsString());
        assertEquals(total.substring(1), placed.get("TotalPrice").getAsString());
        JsonObject line = placed.getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("f0000000-0000-4000-8000-000000000004", line.get("ItemId").getAsString());
        assertEquals("1", line.get("Quantity").getAsString());
        CustomApp_Home home = follow(order, CustomApp_Home.class);
        waitFor("the confirmation", () -> frame(home) instanceof CheckoutFragment);
        assertEquals("Order Id: " + placed.get("GenerateId").getAsString(),
                ((TextView) home.findViewById(R.id.confirmation_order_id)).getText().toString());
    }

    /** A theme whose buttons name no opacity and no text colour leads from the menu through the cart to the placed order. */
    @Test
    public void aThemeWithoutButtonOpacityOrTextColorReachesCheckout() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> {
            page.getAsJsonObject().remove("ButtonOpacity");
            page.getAsJsonObject().remove("ButtonTextColor");
        });
        checkout().findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
    }

    /** A theme whose buttons name no colour opens the checkout, and its 15 % tip button still fills the tip. */
    @Test
    public void aThemeWithoutAButtonColourReachesCheckout() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> page.getAsJsonObject().remove("ButtonColor"));
        OrderView order = checkout();
        order.percent2.performClick();
        assertEquals("0.64 $0.64", order.tipamount2.getText() + " " + order.Tipmoney.getText());
    }

    /** Bob has no phone yet: he gives it in the sign-in's phone dialog, and the checkout still delivers to the menu's address. */
    @Test
    public void aPhoneGivenAtSignInKeepsTheDeliveryAddress() {
        server.store.users.get(0).addProperty("PhoneNo", "");
        MenuLogin login = follow(cart("Order Now", "Delivery", new String[]{"12 Oak St", "Austin", "TX", "78702", "$2.99 $16.24"}), MenuLogin.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.submitButton.performClick();
        waitFor("the phone dialog", () -> login.loadingDialog != null && login.loadingDialog.isShowing());
        ((EditText) login.loadingDialog.findViewById(R.id.phone_number)).setText("5125550177");
        login.loadingDialog.findViewById(R.id.phone_submit).performClick();
        assertEquals("5125550177", server.store.users.get(0).get("PhoneNo").getAsString());
        assertEquals("12 Oak St, Austin, TX 78702", orderView(login).UserDeliveryAddress.getText().toString());
    }

    /**
     * 78702 lies in the Central zone: fee 2.99, minimum 10.00. The order opens in My Orders'
     * details with its fee.
     */
    @Test
    public void deliveryOrderCarriesTheAddressAndTheZonesFee() {
        server.store.clock = Clock.fixed(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        OrderView order = checkout("Order Now", "Delivery", new String[]{"12 Oak St", "Austin", "TX", "78702", "$2.99 $16.24"});
        String total = order.totalPriceView.getText().toString();
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("Delivery", placed.get("OrderType").getAsString());
        JsonObject address = placed.getAsJsonObject("Address");
        assertEquals("12 Oak St", address.get("Line1").getAsString());
        assertEquals("Austin", address.get("City").getAsString());
        assertEquals("TX", address.get("State").getAsString());
        assertEquals("78702", address.get("Zip").getAsString());
        assertEquals("2.99", placed.get("DeliveryFee").getAsString());
        assertEquals("1.01", placed.get("TaxesBystate").getAsString()); // the store's 8.25 % of 12.24
        assertEquals(total.substring(1), placed.get("TotalPrice").getAsString());
        assertEquals("12.24", placed.getAsJsonArray("Items").get(0).getAsJsonObject().get("Price").getAsString());
        JsonObject cheddar = placed.getAsJsonArray("Items").get(0).getAsJsonObject().getAsJsonArray("Options").get(0).getAsJsonObject();
        assertEquals("f3000000-0000-4000-8000-000000000002 0.75", cheddar.get("ChoiceId").getAsString() + " " + cheddar.get("Price").getAsString());
        UserFoodOrderDetails details = details(order);
        assertEquals("$2.99 " + total, ((TextView) details.findViewById(R.id.Deliveryfee)).getText() + " "
                + ((TextView) details.findViewById(R.id.TotalPrice)).getText());
    }

    /**
     * From Round Rock (priced by distance), with Downtown's 10 % convenience fee, Change Address at
     * checkout (the delivery address tapped) to 78704 in the Outer zone (fee 4.99): the checkout's
     * fee, mileage and total take the new zone's, the alert says so and the dialog closes; a 5 % tip
     * after it adds to those rows; the order stores the new address, fee, mileage, tip and total.
     * Bob has an address saved and types the new one.
     */
    @Test
    public void changingTheAddressAtCheckoutTakesTheNewZonesFee() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().addProperty("MinimumOrder", "10.00");
        convenienceFee("10", "% Convenience");
        savedAddress();
        OrderView order = checkout("Order Now", "Delivery", new String[]{"5 Main St", "Round Rock", "TX", "78664", "$3.99 $29.71"});
        changeAddress(order, "9 Elm St", "Austin", "78704");
        String news = "Good news. The selected restaurant delivers to 9 Elm St Location.";
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog && d.isShowing()
                && news.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))); // the order hours' loader came after
        assertEquals("$4.99 " + View.GONE + " $19.46", order.Deliveryfee.getText() + " " + order.milefeetxtid.getVisibility() + " "
                + order.totalPriceView.getText()); // 12.24, its tax 1.01 and the fee 1.22
        order.percent1.performClick();
        assertEquals("$2.23 $0.61 $20.07", order.TaxService.getText() + " " + order.Tipmoney.getText() + " " + order.totalPriceView.getText());
        assertEquals("9 Elm St Austin 78704 4.99 0 1.22 0.61 20.07",
                placeDelivery(order, "DeliveryFee", "MileageCharge", "ConvenienceFee", "OrderTip", "TotalPrice"));
    }

    /** From 78702, Change Address at checkout to Round Rock: the order stores its address, fee, mileage and distance. */
    @Test
    public void changingTheAddressAtCheckoutToACityZoneTakesItsFeeAndMileage() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().addProperty("MinimumOrder", "10.00");
        savedAddress();
        OrderView order = checkout("Order Now", "Delivery", new String[]{"12 Oak St", "Austin", "TX", "78702", "$2.99 $16.24"});
        changeAddress(order, "5 Main St", "Round Rock", "78664");
        assertEquals("$3.99 $11.25 $28.49", order.Deliveryfee.getText() + " " + order.Mileagefee.getText() + " " + order.totalPriceView.getText());
        assertEquals("5 Main St Round Rock 78664 3.99 11.25 15 28.49",
                placeDelivery(order, "DeliveryFee", "MileageCharge", "MileageMiles", "TotalPrice"));
    }

    /** Places the checkout's order; gives the stored order's address line, city and zip, then the given fields. */
    private String placeDelivery(OrderView order, String... fields) {
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        JsonObject address = placed.getAsJsonObject("Address");
        StringBuilder stored = new StringBuilder(address.get("Line1").getAsString() + " " + address.get("City").getAsString()
                + " " + address.get("Zip").getAsString());
        for (String field : fields) stored.append(" ").append(placed.get(field).getAsString());
        return stored.toString();
    }

    void savedAddress() {
        JsonObject saved = new JsonObject();
        saved.addProperty("UserId", "a7000000-0000-4000-8000-000000000001");
        saved.addProperty("Line1", "1 Main St");
        server.store.addresses.add(saved);
    }

    /** Change Address (the delivery address tapped) to a new line 1, city and zip. */
    void changeAddress(OrderView order, String line1, String city, String zip) {
        order.UserDeliveryAddress.performClick();
        waitFor("the saved addresses", () -> unanswered.get() == 0);
        OrderView.addressLine1Field.setText(line1);
        OrderView.cityField.setText(city);
        OrderView.zipField.setText(zip);
        OrderView.continueButton.performClick();
        waitFor("the new zone", () -> !order.deliveryzAddress.isShowing() && unanswered.get() == 0);
    }

    /**
     * Round Rock is priced by distance (fee 3.99, 0.75 a mile, 15 miles): the fee and the mileage
     * are in the cart's, the checkout's and the stored total, and the distance goes with the order.
     */
    @Test
    public void aCityZoneDeliveryAddsItsFeeAndMileage() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().addProperty("MinimumOrder", "10.00");
        OrderView order = checkout("Order Now", "Delivery", new String[]{"5 Main St", "Round Rock", "TX", "78664", "$3.99 $28.49"});
        assertEquals("$28.49", order.totalPriceView.getText().toString()); // 12.24, its tax 1.01, the fee and 11.25
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("3.99 11.25 15 28.49", placed.get("DeliveryFee").getAsString() + " " + placed.get("MileageCharge").getAsString()
                + " " + placed.get("MileageMiles").getAsString() + " " + placed.get("TotalPrice").getAsString());
    }

    /** The lonestar build: the same Round Rock address given to its menu's popup; the cart's Delivery keeps the fee and mileage, and the distance goes with the order. */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarCityZoneDeliveryKeepsItsFeeAndMileage() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().addProperty("MinimumOrder", "10.00");
        CustomApp_Home home = tapTile("Order Now");
        FoodOrderingLonestar menu = OrdersTest.next(home, FoodOrderingLonestar.class);
        tapItem(menu.categoryList, 0, 0); // Classic Burger
        MenuExpandableAdapter popup = menu.categoryAdapter;
        Spinner types = popup.orderTypeSpinner;
        waitFor("order types", () -> popup.orderDialog.isShowing() && types.getCount() > 1);
        for (int i = 0; i < types.getCount(); i++) {
            View row = types.getAdapter().getView(i, null, types);
            if (find(row, "Delivery") != null) types.getOnItemSelectedListener().onItemSelected(types, row, i, i);
        }
        popup.addressAutoComplete.setText("5 Main St");
        popup.cityField.setText("Round Rock");
        popup.stateField.setText("TX");
        popup.zipField.setText("78664");
        popup.checkButton.performClick();
        FoodOrderingCategeryItemDetails item = OrdersTest.next(menu, FoodOrderingCategeryItemDetails.class);
        waitFor("the item", () -> item.noSalesTax != null && unanswered.get() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        doubleWithCheddar(item);
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1 && settled());
        item.findViewById(R.id.cartimage).performClick();
        SubmitOrder cart = OrdersTest.next(item, SubmitOrder.class);
        waitFor("the cart's totals", () -> SubmitOrder.totalView.length() > 0 && unanswered.get() == 0);
        find(cart.getWindow().getDecorView(), "Delivery").performClick();
        assertEquals("$3.99 $11.25 $28.49", cart.deliveryChargeView.getText() + " " + cart.discountView.getText() + " " + SubmitOrder.totalView.getText());
        cart.submitButton.performClick();
        signedIn(cart).findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("11.25 15 28.49", placed.get("MileageCharge").getAsString() + " " + placed.get("MileageMiles").getAsString()
                + " " + placed.get("TotalPrice").getAsString());
    }

    /**
     * The same address given to the cart's own address check, Pickup's cart turned to Delivery: a
     * delivery order, with Downtown's 10 % convenience fee (1.22, in the tax and fees 2.23) as well.
     */
    @Test
    public void aCityZoneCheckedInTheCartAddsItsFeeAndMileage() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().addProperty("MinimumOrder", "10.00");
        convenienceFee("10", "% Convenience");
        inCart = true;
        OrderView order = checkout("Pickup", "Delivery", new String[]{"5 Main St", "Round Rock", "TX", "78664", "$3.99 $29.71"});
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("$2.23 $29.71 Delivery 3.99 11.25 15 1.22 29.71", order.TaxService.getText() + " " + order.totalPriceView.getText()
                + " " + placed.get("OrderType").getAsString() + " " + placed.get("DeliveryFee").getAsString() + " "
                + placed.get("MileageCharge").getAsString() + " " + placed.get("MileageMiles").getAsString() + " "
                + placed.get("ConvenienceFee").getAsString() + " " + placed.get("TotalPrice").getAsString());
    }

    /** Downtown's 10 % convenience fee on 4.29: 0.43 in the cart's, the checkout's and, with a tip, the stored total. */
    @Test
    public void aConvenienceFeeReachesTheOrder() {
        convenienceFee("10", "% Convenience");
        OrderView order = checkout();
        assertEquals("$5.07 $0.43 $5.07 $0.78", SubmitOrder.totalView.getText() + " " + order.convenienceFeeView.getText()
                + " " + order.totalPriceView.getText() + " " + order.TaxService.getText()); // tax + fee, under its label
        order.tipamount2.setText("1.00"); // a typed tip, then the 15 % button's 0.64
        assertEquals("$6.07", order.totalPriceView.getText().toString()); // the tax row gives way to tax + service:
        assertEquals(View.GONE + " " + View.VISIBLE, order.taxtxtid.getVisibility() + " " + order.tax_servicetxtid.getVisibility());
        order.percent2.performClick();
        assertEquals("$5.71", order.totalPriceView.getText().toString());
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("0.43 0.64 5.71", placed.get("ConvenienceFee").getAsString() + " " + placed.get("OrderTip").getAsString()
                + " " + placed.get("TotalPrice").getAsString());
    }

    /** Downtown's CurbSide asks for the car and a parking spot from 1 to 10: both go with the order, and the phone to check in. */
    @Test
    public void aCurbSideOrderCarriesItsCheckInDetails() {
        OrderView order = checkout("Pickup", "CurbSide", null);
        assertEquals("Car make and colour 1 - 10", order.curbsideLabelView.getText() + " " + order.giftCardField.getHint());
        order.curbSideEditText.setText("Red Honda");
        order.giftCardField.setText("4");
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("CurbSide c0a80101-0000-4000-8000-00000000c001 Red Honda Parking spot: 4 5125550123", placed.get("OrderType").getAsString()
                + " " + placed.get("CustomOrderTypeId").getAsString() + " " + placed.get("CustomerCheckInInfo").getAsString() + " "
                + placed.get("AdvancedLabel").getAsString() + " " + placed.get("CheckInMobileNumber").getAsString());
    }

    /** The confirmation after the order placed, then My Orders and the order's details. */
    UserFoodOrderDetails details(OrderView order) {
        CustomApp_Home home = follow(order, CustomApp_Home.class);
        waitFor("the confirmation", () -> frame(home) instanceof CheckoutFragment);
        PagesTest.menu(home, "My Orders");
        waitFor("my orders", () -> frame(home) instanceof UserOrdersFragment && UserOrdersFragment.ordersList.getCount() == 1);
        UserOrdersFragment.ordersList.getAdapter().getView(0, null, UserOrdersFragment.ordersList).performClick();
        return follow(home, UserFoodOrderDetails.class);
    }

    /** PayPal's SDK screen can't run here: its cancel comes back to onActivityResult as the SDK sends it. */
    @Test
    public void aCancelledPayPalPaymentDeletesTheOrder() {
        OrderView order = checkout();
        order.findViewById(R.id.paywithpaypal).performClick();
        Intent[] payPal = new Intent[1];
        waitFor("PayPal's screen", () -> (payPal[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals("com.paypal.android.sdk.payments.PaymentActivity", payPal[0].getComponent().getClassName());
        assertEquals("PayPal", server.store.orders.get(0).get("PaymentMode").getAsString());
        shadowOf(order).receiveResult(payPal[0], Activity.RESULT_CANCELED, null);
        waitFor("the order deleted", () -> server.store.orders.isEmpty());
    }

    @Test
    public void timesOutsideTheStoreHoursAreNotOffered() {
        LocalDate today = LocalDate.now();
        server.store.clock = Clock.fixed(today.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        OrderView order = checkout();
        // Downtown opens at 11 AM on weekdays, 10:30 AM at weekends; orders need 20 minutes.
        boolean weekend = today.getDayOfWeek() == DayOfWeek.SATURDAY || today.getDayOfWeek() == DayOfWeek.SUNDAY;
        LocalTime first = weekend ? LocalTime.of(11, 0) : LocalTime.of(11, 30);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
        assertEquals(first.format(shown), order.addressHistory.get(0).get("Times"));
        for (java.util.Map<String, String> time : order.addressHistory) {
            assertFalse(LocalTime.parse(time.get("Times"), shown).isBefore(first));
        }
        assertEquals(first.format(shown), order.date.getText().toString());
        order.date.performClick(); // the time button lists the offered times; the second is picked
        ListView times = (ListView) order.optionPopup.getContentView();
        assertTrue(order.optionPopup.isShowing());
        assertEquals(order.addressHistory.size(), times.getAdapter().getCount());
        times.performItemClick(times.getAdapter().getView(1, null, times), 1, 1);
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        assertEquals(first.plusMinutes(15).format(shown), server.store.orders.get(0).get("Time").getAsString());
    }

    /** At 11:30 PM the store is closed: it takes orders up to 7 days ahead, so tomorrow's first time is placed. */
    @Test
    public void aNextDayOrderAtAClosedStoreIsPlaced() {
        LocalDate today = LocalDate.now();
        server.store.clock = Clock.fixed(today.atTime(23, 30).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        OrderView order = checkout();
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        assertEquals(today.plusDays(1).toString(), server.store.orders.get(0).get("DeliveryDate").getAsString());
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        OrderView order = checkout();
        order.phoneInput.setText("");
        order.findViewById(R.id.orderreview).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Enter Phone Number", String.valueOf(order.phoneInput.getError()));
        assertEquals(0, server.store.orders.size());
        assertNull(shadowOf(order).peekNextStartedActivity());
    }

    /**
     * The card page (Square's, an outside service) can't load here: the test hands the page's
     * redirect carrying the card's nonce to the page's web view client, as the page would.
     */
    @Test
    public void aCardPaidOnTheSquarePageIsPlacedWithItsNonce() {
        JsonObject square = new JsonObject();
        square.addProperty("SquarePayment", "true");
        square.addProperty("PayPalPayment", "false");
        server.store.location("b1c2d3e4-0001-4a5b-8c9d-0e1f2a3b4c51").add("PaymentInfo", square);
        OrderView order = checkout();
        // PayPal off hides its button; PayUMoney (the Instamojo page's) shows only where the currency isn't "$"
        assertEquals(View.GONE, order.findViewById(R.id.paywithpaypal).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.paywithpayumoney).getVisibility());
        order.findViewById(R.id.paywithCreditCard).performClick();
        waitFor("the card page", () -> order.mapWebView != null);
        String page = shadowOf(order.mapWebView).getLastLoadedUrl();
        assertEquals("https://www.orderly.example/SquarePayment.aspx?LId=b1c2d3e4-0001-4a5b-8c9d-0e1f2a3b4c51", page);
        WebViewClient client = shadowOf(order.mapWebView).getWebViewClient();
        client.onPageFinished(order.mapWebView, page);
        assertTrue(order.cardDialog.isShowing());
        client.shouldOverrideUrlLoading(order.mapWebView, page + "&Nonce=cnon-ok-42");
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(1, server.store.orders.size());
        JsonObject placed = server.store.orders.get(0);
        assertEquals("CreditCard", placed.get("PaymentMode").getAsString());
        assertEquals("cnon-ok-42", placed.get("Nonce").getAsString());
        CustomApp_Home home = follow(order, CustomApp_Home.class);
        waitFor("the confirmation", () -> frame(home) instanceof CheckoutFragment);
        assertEquals("Order Id: " + placed.get("GenerateId").getAsString(),
                ((TextView) home.findViewById(R.id.confirmation_order_id)).getText().toString());
    }

    /** Bob signs in on the home's Sign in page. */
    void signIn() {
        CustomApp_Home home = launch();
        waitFor("home", () -> frame(home) != null && frame(home).getView().findViewById(R.id.SignIn) != null);
        frame(home).getView().findViewById(R.id.SignIn).performClick();
        CustomApp_Home page = follow(home, CustomApp_Home.class);
        waitFor("sign-in page", () -> frame(page) instanceof PageFragment);
        frame(page).getView().findViewById(R.id.page_sign_in).performClick();
        UserLogin login = follow(page, UserLogin.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.signInButton.performClick();
        waitFor("signed in", () -> shadowOf(login).getNextStartedActivity() != null);
    }

    /**
     * Signed in on the home's Sign in page, the user sees their phone in the cart and checks out from it without signing in again,
     * with WELCOME10, a coupon that needs an account (10 % off 17.16): the order is placed with its discount, as the cart showed it.
     */
    @Test
    public void aSignedInUsersOrderIsPlacedOnceWithTheirPhone() {
        signIn();
        lines = 4;
        coupon = "WELCOME10";
        SubmitOrder cart = cart("Pickup", "PickUp", null);
        assertEquals(cart.findViewById(R.id.phoneno1), find(cart.getWindow().getDecorView(), "5125550123")); // their profile's phone, in the field under its label
        assertEquals("Welcome 10% off -$1.72 $16.72", ((TextView) cart.findViewById(R.id.PromoTitle)).getText() + " "
                + ((TextView) cart.findViewById(R.id.PromoFee)).getText() + " " + SubmitOrder.totalView.getText());
        OrderView order = orderView(cart);
        assertNull(shadowOf(cart).peekNextStartedActivity());
        assertEquals("(512) 555-0123", order.phoneInput.getText().toString());
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(1, server.store.orders.size());
        JsonObject placed = server.store.orders.get(0);
        assertEquals("a7000000-0000-4000-8000-000000000001 5125550123 WELCOME10 1.72 16.72", placed.get("UserId").getAsString() + " "
                + placed.get("PhoneNumber").getAsString() + " " + placed.get("PromotionCode").getAsString() + " "
                + placed.get("PromotionDiscountAmount").getAsString() + " " + placed.get("TotalPrice").getAsString());
    }

    /**
     * Signed in before the cart, Bob's first order gets Downtown's first-order free delivery (its
     * FirstTimeOrder promotion, checked for a known user only): no fee on the Central zone's cart,
     * checkout and order, where a guest who signs in at Checkout pays 2.99. The cart shows each row
     * once under its label, Downtown's 10 % convenience fee (1.22) in the tax and fees, and Bob's phone in its field.
     */
    @Test
    public void aSignedInUsersFirstDeliveryIsFree() {
        convenienceFee("10", "% Convenience");
        signIn();
        SubmitOrder cart = cart("Order Now", "Delivery", new String[]{"12 Oak St", "Austin", "TX", "78702", "$0.00 $14.47"});
        assertEquals("FRIES4FREE Redeem Subtotal $12.24 Tax and Fees $2.23 Delivery Fee $0.00 Total $14.47 Phone Number 5125550123",
                shown(cart.findViewById(R.id.phoneno).getParent()));
        OrderView order = orderView(cart);
        String total = order.totalPriceView.getText().toString();
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("$14.47 Delivery 12 Oak St 0.00 14.47", total + " " + placed.get("OrderType").getAsString() + " "
                + placed.getAsJsonObject("Address").get("Line1").getAsString() + " " + placed.get("DeliveryFee").getAsString()
                + " " + placed.get("TotalPrice").getAsString());
    }

    /** Downtown allows guest checkout: the guest skips signing in and gives name, email and phone on the checkout screen. */
    @Test
    public void aGuestOrderIsStoredWithTheGuestsDetails() {
        OrderView order = guestPlacesOrder();
        waitFor("the order placed", () -> shadowOf(order).peekNextStartedActivity() != null);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("Ann Lee ann@example.com 5125550199 00000000-0000-0000-0000-000000000000", placed.get("Name").getAsString() + " "
                + placed.get("UserEmail").getAsString() + " " + placed.get("PhoneNumber").getAsString() + " " + placed.get("UserId").getAsString());
    }

    /** The pickup cart's Checkout, the sign-in's Guest, the guest's name, email and phone, and Place Order. */
    OrderView guestPlacesOrder() {
        MenuLogin login = follow(cart("Pickup", "PickUp", null), MenuLogin.class);
        login.findViewById(R.id.login_guest).performClick();
        OrderView order = orderView(login);
        order.guestNameField.setText("Ann Lee");
        order.guestEmailField.setText("ann@example.com");
        order.guestPhoneField.setText("(512) 555-0199");
        find(order.getWindow().getDecorView(), "Place Order").performClick();
        return order;
    }

    /**
     * A coupon whose Requireuseraccount is unset passes the guest's cart; the checkout's Place Order asks the guest to sign in.
     * Its OK opens the sign-in, which comes back to the checkout with the cart's lines: Bob's order is placed with the discount.
     */
    @Test
    public void aGuestSignedInFromTheCouponsDialogPlacesTheOrder() {
        JsonObject own = server.store.data.getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy(); // WELCOME10's 10 % off
        own.addProperty("PromoCode", "HELLO10");
        own.addProperty("Requireuseraccount", "");
        server.store.data.getAsJsonArray("coupons").add(own);
        lines = 4;
        coupon = "HELLO10";
        OrderView guest = guestPlacesOrder();
        waitFor("the dialog", () -> guest.timeAlertDialog != null && guest.timeAlertDialog.isShowing());
        assertEquals("This coupon needs an account. Please sign in to use it.", String.valueOf(shadowOf(guest.timeAlertDialog).getMessage()));
        guest.timeAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OrderView order = signedIn(guest);
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("a7000000-0000-4000-8000-000000000001 HELLO10 1.72 16.72", placed.get("UserId").getAsString() + " "
                + placed.get("PromotionCode").getAsString() + " " + placed.get("PromotionDiscountAmount").getAsString() + " "
                + placed.get("TotalPrice").getAsString());
    }

    /**
     * The 15 % button fills the tip field; a typed tip above half the subtotal, once confirmed,
     * replaces it and reaches the order, which then opens in My Orders' details with its tip.
     */
    @Test
    public void aTipReachesTheOrderAndItsDetails() {
        OrderView order = checkout();
        order.percent2.performClick();
        assertEquals("0.64 $0.64", order.tipamount2.getText() + " " + order.Tipmoney.getText());
        order.tipamount2.setText("3.00");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to tip more than 50% of the Subtotal amount?", String.valueOf(shadowOf(confirm).getMessage()));
        assertEquals(View.VISIBLE, confirm.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$7.64", order.totalPriceView.getText().toString()); // 4.29, its tax 0.35 and the tip
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        JsonObject placed = server.store.orders.get(0);
        assertEquals("4.29 3.00 7.64", placed.get("SubTotal").getAsString() + " " + placed.get("OrderTip").getAsString()
                + " " + placed.get("TotalPrice").getAsString());
        UserFoodOrderDetails details = details(order);
        assertEquals("$3.00 $7.64", ((TextView) details.findViewById(R.id.Tipmoney)).getText() + " "
                + ((TextView) details.findViewById(R.id.TotalPrice)).getText());
    }

    /** Downtown's CurbSide with a parking row picked from a dropdown, paid in cash: the pick goes with the order. */
    @Test
    public void aCurbSideDropdownPickGoesWithACashOrder() {
        JsonObject curbSide = server.store.location(OrdersTest.DOWNTOWN).getAsJsonArray("CustomOrderTypes").get(0).getAsJsonObject();
        curbSide.addProperty("IndicationMethod", "Dropdown");
        curbSide.addProperty("DropDownOptions", "North row,South row");
        OrderView order = checkout("Pickup", "CurbSide", null);
        order.curbSideEditText.setText("Red Honda");
        order.dropdownSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        assertEquals("Parking spot: South row", server.store.orders.get(0).get("AdvancedLabel").getAsString());
    }

    /** The checkout, recreated (a rotation) from the state it saved, offers its order times again and places the order. */
    @Test
    public void aRecreatedCheckoutStillPlacesTheOrder() {
        OrderView order = checkout();
        android.os.Bundle saved = new android.os.Bundle();
        order.onSaveInstanceState(saved);
        OrderView again = ready(Robolectric.buildActivity(OrderView.class, order.getIntent()).setup(saved).get());
        again.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        assertEquals("Onion Rings 4.64", server.store.orders.get(0).getAsJsonArray("Items").get(0).getAsJsonObject().get("ItemName")
                .getAsString() + " " + server.store.orders.get(0).get("TotalPrice").getAsString());
    }

    /** Bob has no address saved: Change Address at checkout to 78704 takes the typed address and the Outer zone's fee (4.99). */
    @Test
    public void changingTheAddressAtCheckoutWithoutASavedAddress() {
        OrderView order = checkout("Order Now", "Delivery", new String[]{"12 Oak St", "Austin", "TX", "78702", "$2.99 $16.24"});
        changeAddress(order, "9 Elm St", "Austin", "78704");
        assertEquals("$4.99 $18.24", order.Deliveryfee.getText() + " " + order.totalPriceView.getText());
        assertEquals("9 Elm St Austin 78704 4.99 18.24", placeDelivery(order, "DeliveryFee", "TotalPrice"));
    }
}
