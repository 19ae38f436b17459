package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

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
     * Frees the port: a test class with other @Config shadows runs in another Robolectric sandbox,
     * with its own copy of BackendServer that must be able to listen there.
     */
    @After
    public void stopServer() {
        server.stop();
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

    protected CustomApp_Home launch() {
        return Robolectric.buildActivity(CustomApp_Home.class).setup().get();
    }

    /** Pickup tile, Sides, Onion Rings into the cart, PickUp, Checkout, sign-in if not yet signed in: the checkout screen. */
    protected OrderView checkout() {
        CustomApp_Home home = launch();
        waitFor("home tiles", () -> find(home.getWindow().getDecorView(), "Pickup") != null);
        View tile = find(home.getWindow().getDecorView(), "Pickup");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        FoodOrdering menu = OrdersTest.next(home, FoodOrdering.class);
        ExpandableListView list = menu.listView;
        waitFor("categories", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1);
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        layout(list);
        list.performItemClick(list.getChildAt(group - list.getFirstVisiblePosition()), group, 1);
        waitFor("Sides", () -> list.isGroupExpanded(1) && list.getExpandableListAdapter().getChildrenCount(1) > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1));
        layout(list);
        list.performItemClick(list.getChildAt(child - list.getFirstVisiblePosition()), child, 1);
        FoodOrderingCategeryItemDetails item = OrdersTest.next(menu, FoodOrderingCategeryItemDetails.class);
        waitFor("Onion Rings", () -> "Onion Rings".equals(((TextView) item.findViewById(R.id.itemName1)).getText().toString())
                && item.noSalesTax != null && unanswered.get() == 0);
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1);
        item.findViewById(R.id.cartimage).performClick();
        SubmitOrder cart = OrdersTest.next(item, SubmitOrder.class);
        waitFor("the cart", () -> find(cart.getWindow().getDecorView(), "PickUp") != null && unanswered.get() == 0
                && (!ShadowDialog.getLatestDialog().isShowing() || ShadowDialog.getLatestDialog() instanceof AlertDialog));
        if (ShadowDialog.getLatestDialog().isShowing()) { // the pickup promo is offered: no
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        find(cart.getWindow().getDecorView(), "PickUp").performClick();
        cart.submitButton.performClick();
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
}
