package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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
import app.order2.CheckoutFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 and 9: checkout from a cart filled on the item screen, the order placed, paid or cancelled. */
public class CheckoutTest extends AppTest {

    @Before
    public void emptyCart() {
        CartStore.clearCart();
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

    /**
     * Home tile, the ordering menu, Sides, Onion Rings into the cart, the cart and its order type,
     * Checkout, sign-in (a user the server holds), the checkout screen with its order times.
     */
    OrderView checkout(String tile, String type) {
        JsonObject u = new JsonObject();
        u.addProperty("UserId", "a7000000-0000-4000-8000-000000000001");
        u.addProperty("FirstName", "Bob");
        u.addProperty("LastName", "Ray");
        u.addProperty("UserEmail", "bob@example.com");
        u.addProperty("PhoneNo", "5125550123");
        u.addProperty("Password", "secret1");
        u.addProperty("Status", "true");
        server.store.users.add(u);

        CustomApp_Home home = launch();
        waitFor("home tiles", () -> find(home.getWindow().getDecorView(), tile) != null);
        View view = find(home.getWindow().getDecorView(), tile);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        FoodOrdering menu = follow(home, FoodOrdering.class);
        ExpandableListView list = menu.listView;
        waitFor("categories", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        layout(list);
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        list.performItemClick(list.getChildAt(group - list.getFirstVisiblePosition()), group, 1);
        waitFor("Sides' items", () -> list.isGroupExpanded(1) && list.getExpandableListAdapter().getChildrenCount(1) > 0);
        layout(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        list.performItemClick(list.getChildAt(child - list.getFirstVisiblePosition()), child, 1);

        FoodOrderingCategeryItemDetails item = follow(menu, FoodOrderingCategeryItemDetails.class);
        waitFor("the item", () -> "Onion Rings".equals(((TextView) item.findViewById(R.id.itemName1)).getText().toString())
                && item.noSalesTax != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1);
        item.findViewById(R.id.cartimage).performClick();

        SubmitOrder cart = follow(item, SubmitOrder.class);
        waitFor("the cart's order types and totals", () -> find(cart.getWindow().getDecorView(), type) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        find(cart.getWindow().getDecorView(), type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.submitButton.performClick();
        MenuLogin login = follow(cart, MenuLogin.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();
        OrderView order = follow(login, OrderView.class);
        waitFor("order times", () -> order.cardHistory.size() > 0);
        return order;
    }

    @Test
    public void pickupOrderPaidInCashIsPlacedAndConfirmed() {
        OrderView order = checkout("Pickup", "PickUp");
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

    /** PayPal's SDK screen can't run here: its cancel comes back to onActivityResult as the SDK sends it. */
    @Test
    public void aCancelledPayPalPaymentDeletesTheOrder() {
        OrderView order = checkout("Pickup", "PickUp");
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
        OrderView order = checkout("Pickup", "PickUp");
        // Downtown opens at 11 AM on weekdays, 10:30 AM at weekends; orders need 20 minutes.
        boolean weekend = today.getDayOfWeek() == DayOfWeek.SATURDAY || today.getDayOfWeek() == DayOfWeek.SUNDAY;
        LocalTime first = weekend ? LocalTime.of(11, 0) : LocalTime.of(11, 30);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
        assertEquals(first.format(shown), order.addressHistory.get(0).get("Times"));
        for (java.util.Map<String, String> time : order.addressHistory) {
            assertFalse(LocalTime.parse(time.get("Times"), shown).isBefore(first));
        }
        assertEquals(first.format(shown), order.date.getText().toString());
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        OrderView order = checkout("Pickup", "PickUp");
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
        server.store.location("b1c2d3e4-0001-4a5b-8c9d-0e1f2a3b4c51").add("PaymentInfo", square);
        OrderView order = checkout("Pickup", "PickUp");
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
}
