package caltaDex.BusinessApp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.order.AddressFormActivity2;
import app.order.CartStore;
import backend.BackendServer;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import static caltaDex.BusinessApp.activity.CheckoutTest.find;
import static caltaDex.BusinessApp.activity.CheckoutTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in, launches the app from its launcher and waits for the server's replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    /** The app's Volley requests whose replies aren't handled yet. */
    protected final AtomicInteger unanswered = new AtomicInteger();

    @Before
    public void startServer() {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
        server.store.reset();
        AppController.queue().addRequestEventListener((request, event) -> unanswered.addAndGet(
                event == RequestQueue.RequestEvent.REQUEST_QUEUED ? 1 : event == RequestQueue.RequestEvent.REQUEST_FINISHED ? -1 : 0));
    }

    /**
     * Waits for the app's requests and tasks still out (their replies would land in the next test's set-up), then
     * frees the port: a test class with other @Config shadows runs in another Robolectric sandbox,
     * with its own copy of BackendServer that must be able to listen there.
     */
    @After
    public void stopServer() {
        waitFor("the app's replies", this::settled);
        server.stop();
    }

    /** The app's requests are answered and its tasks (Add to Cart's fills the cart line) have run, their results too. */
    protected boolean settled() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return unanswered.get() == 0 && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** A user the server holds, who signs in as bob@example.com / secret1. */
    protected void addUser() {
        JsonObject user = new JsonObject();
        user.addProperty("UserId", "a7000000-0000-4000-8000-000000000001");
        user.addProperty("FirstName", "Bob");
        user.addProperty("LastName", "Ray");
        user.addProperty("UserEmail", "bob@example.com");
        user.addProperty("PhoneNo", "5125550123");
        user.addProperty("Password", "secret1");
        user.addProperty("Status", "true");
        server.store.users.add(user);
    }

    /** Downtown's convenience fee: its amount and type ("% Convenience" or "$ Convenience"). */
    void convenienceFee(String amount, String type) {
        JsonObject fee = new JsonObject();
        fee.addProperty("ConvenienceFeePercentage", amount);
        fee.addProperty("ConvenienceType", type);
        server.store.location(OrdersTest.DOWNTOWN).add("AppInfo", fee);
    }

    protected CustomApp_Home launch() {
        return Robolectric.buildActivity(CustomApp_Home.class).setup().get();
    }

    int lines = 1;
    boolean inCart;
    String coupon;

    /**
     * Home tile, the ordering menu, Sides, Onion Rings into the cart, the cart and its order type,
     * the coupon (if set) redeemed, its Checkout tapped. The cart's offer of the pickup promo is declined. With an address (line
     * 1, city, state, zip, then the fee and total the cart shows) the menu's order-type popup (inCart:
     * the cart's own address check, after its Delivery) is given it, the cart's Delivery type then shows the zone's fee and total without asking again,
     * and the cart holds a Classic Burger, Double with Cheddar (12.24, above the zones' minimum),
     * instead.
     */
    SubmitOrder cart(String tile, String type, String[] address) {
        CustomApp_Home home = tapTile(tile);
        FoodOrdering menu = OrdersTest.next(home, FoodOrdering.class);
        ExpandableListView list = menu.listView;
        int category = address == null ? 1 : 0; // Sides or Burgers, their second or first item
        tapItem(list, category, category);
        if (address != null && !inCart) {
            AddressFormActivity2 form = (AddressFormActivity2) list.getExpandableListAdapter();
            waitFor("order types", () -> form.orderTypeDialog != null && form.orderTypeDialog.isShowing()
                    && form.orderTypeSpinner.getCount() > 1);
            Spinner types = form.orderTypeSpinner;
            for (int i = 0; i < types.getCount(); i++) {
                View row = types.getAdapter().getView(i, null, types);
                if (find(row, "Delivery") != null) types.getOnItemSelectedListener().onItemSelected(types, row, i, i);
            }
            shadowOf(Looper.getMainLooper()).idle();
            form.addressAutoComplete.setText(address[0]);
            form.cityField.setText(address[1]);
            form.stateField.setText(address[2]);
            form.zipField.setText(address[3]);
            form.checkAddressButton.performClick();
        }
        FoodOrderingCategeryItemDetails item = OrdersTest.next(menu, FoodOrderingCategeryItemDetails.class);
        waitFor("the item", () -> (address == null ? "Onion Rings" : "Classic Burger").equals(((TextView) item
                .findViewById(R.id.itemName1)).getText().toString()) && item.noSalesTax != null
                && unanswered.get() == 0); // till its variations and options come, the static variations may be the last item's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (address != null) doubleWithCheddar(item);
        for (int i = 1; i <= lines; i++) {
            item.addToCartButton.performClick();
            int n = i;
            waitFor("the cart line", () -> CartStore.itemNames.size() == n && settled());
        }
        item.findViewById(R.id.cartimage).performClick();

        SubmitOrder cart = OrdersTest.next(item, SubmitOrder.class);
        String promo = "You have an available promo code for your order, would you like to redeem it?";
        waitFor("the cart's order types and totals", () -> find(cart.getWindow().getDecorView(), type) != null && unanswered.get() == 0
                && (!ShadowDialog.getLatestDialog().isShowing() || ShadowDialog.getLatestDialog() instanceof AlertDialog
                && promo.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()))));
        if (ShadowDialog.getLatestDialog().isShowing()) { // the pickup promo FRIES4FREE is offered: no
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (inCart) // its address dialog looks up where the phone is: the device allows it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (address != null && !inCart) // the cart opens on the zone's fee and total, before its Delivery is tapped
            assertEquals(address[4], cart.deliveryChargeView.getText() + " " + SubmitOrder.totalView.getText());
        find(cart.getWindow().getDecorView(), type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (inCart) { // the cart asks for the address itself
            SubmitOrder.line1Input.setText(address[0]);
            SubmitOrder.cityInput.setText(address[1]);
            SubmitOrder.stateInput.setText(address[2]);
            SubmitOrder.zipInput.setText(address[3]);
            SubmitOrder.checkZoneButton.performClick();
            waitFor("the zone's fee", () -> !SubmitOrder.zoneDialog.isShowing() && unanswered.get() == 0);
            assertEquals("$11.25 true", cart.discountView.getText() + " " + cart.discountView.isShown()); // its mileage row
        }
        if (address != null) { // the cart knows the zone: it shows the fee without asking again
            assertFalse(SubmitOrder.zoneDialog != null && SubmitOrder.zoneDialog.isShowing());
            assertEquals(address[4], cart.deliveryChargeView.getText() + " " + SubmitOrder.totalView.getText());
        }
        if (coupon != null) {
            ((TextView) cart.findViewById(R.id.PromotionCode)).setText(coupon);
            cart.findViewById(R.id.Redeem).performClick();
            waitFor("the discount", () -> ((TextView) cart.findViewById(R.id.PromoFee)).length() > 0);
        }
        cart.submitButton.performClick();
        return cart;
    }

    /** The Classic Burger's item screen: its variation Double (+2.50) and Cheddar (+0.75) picked. */
    static void doubleWithCheddar(FoodOrderingCategeryItemDetails item) {
        Spinner variations = item.findViewById(R.id.itemVariationsSpinner);
        waitFor("variations and options", () -> variations.getCount() == 3 && variations.getOnItemSelectedListener() != null
                && find(layout(item.getWindow().getDecorView()), "Cheddar") != null);
        variations.setSelection(2);
        waitFor("Double", () -> { // the spinner reports its selection on layout
            layout(item.getWindow().getDecorView());
            return "Double".equals(item.selectedVariation);
        });
        View cheddar = find(item.getWindow().getDecorView(), "Cheddar");
        while (((View) cheddar.getParent()).findViewById(R.id.RadioButton2) == null) cheddar = (View) cheddar.getParent();
        ((View) cheddar.getParent()).findViewById(R.id.RadioButton2).performClick();
    }

    /** The Pickup cart's Checkout, sign-in if not yet signed in: the checkout screen. */
    protected OrderView checkout() {
        SubmitOrder cart = cart("Pickup", "PickUp", null);
        waitFor("the next screen", () -> shadowOf(cart).peekNextStartedActivity() != null);
        if (shadowOf(cart).peekNextStartedActivity().getComponent().getClassName().equals(MenuLogin.class.getName())) {
            MenuLogin login = PagesTest.follow(cart, MenuLogin.class);
            ((EditText) login.findViewById(R.id.login_username)).setText("bob@example.com");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
            login.findViewById(R.id.login_submit).performClick();
            return ready(OrdersTest.next(login, OrderView.class));
        }
        return ready(PagesTest.follow(cart, OrderView.class));
    }

    OrderView ready(OrderView order) {
        waitFor("order times", () -> order.cardHistory.size() > 0 && unanswered.get() == 0);
        return order;
    }

    /** Runs the main looper until the condition holds (replies arrive on Volley's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static Fragment frame(CustomApp_Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Opens a menu list's category and taps its item at row, as a user does once the list has loaded. */
    /** Launches the app and taps its home tile with this text. */
    CustomApp_Home tapTile(String tile) {
        CustomApp_Home home = launch();
        waitFor("home tiles", () -> find(home.getWindow().getDecorView(), tile) != null);
        View view = find(home.getWindow().getDecorView(), tile);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        return home;
    }

    /** House Hot Sauce, shipped to Santa Monica (the shipping location first, the menu popup's Shipping): its item screen. */
    FoodOrderingCategeryItemDetails shippedHotSauce() {
        com.google.gson.JsonArray locations = server.store.data.getAsJsonArray("locations");
        locations.add(locations.remove(0));
        FoodOrdering menu = OrdersTest.next(tapTile("Order Now"), FoodOrdering.class);
        tapItem(menu.listView, 3, 1);
        AddressFormActivity2 form = (AddressFormActivity2) menu.listView.getExpandableListAdapter();
        waitFor("order types", () -> form.orderTypeDialog != null && form.orderTypeDialog.isShowing() && form.orderTypeSpinner.getCount() > 1);
        OrderTypeTest.shipToSantaMonica(form);
        return OrdersTest.next(menu, FoodOrderingCategeryItemDetails.class);
    }

    void tapItem(ExpandableListView list, int category, int row) {
        waitFor("categories", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        layout(list);
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(category));
        list.performItemClick(list.getChildAt(group - list.getFirstVisiblePosition()), group, category);
        waitFor("the category's items", () -> list.isGroupExpanded(category) && list.getExpandableListAdapter().getChildrenCount(category) > 0
                && settled()); // its task fills them on its own thread, then tells the list
        layout(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(category, row));
        list.performItemClick(list.getChildAt(child - list.getFirstVisiblePosition()), child, category);
    }
}
