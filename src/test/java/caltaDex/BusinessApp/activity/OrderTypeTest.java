package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.order.AddressFormActivity2;
import app.order.CartStore;
import app.order.MenuExpandableAdapter;
import app.order.OrderSession;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order type and delivery address, asked for in the menu's popup when an item is tapped. */
public class OrderTypeTest extends AppTest {

    private FoodOrdering menu;
    private AddressFormActivity2 form;

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Home, the "Order Now" tile, the menu; a category, then its item: the order-type popup. */
    private void openPopup(int category, int item) {
        CartStore.clearCart(); // a cart left by another test would hold up the menu
        CustomApp_Home home = launch();
        waitFor("home", () -> findText(home.getWindow().getDecorView(), "Order Now") != null);
        ((View) findText(home.getWindow().getDecorView(), "Order Now").getParent()).performClick();
        Intent[] next = new Intent[1];
        waitFor("the menu", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        menu = Robolectric.buildActivity(FoodOrdering.class, next[0]).setup().get();
        ExpandableListView list = menu.listView;
        waitFor("categories", () -> list.getExpandableListAdapter() != null && list.getChildCount() > 1);
        tap(list, category + 1);
        waitFor("items", () -> list.getExpandableListAdapter().getChildrenCount(category) > item && settled());
        // the adapter takes no tap within two seconds of the clock's start or of the last tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(list, category + 2 + item);
        form = (AddressFormActivity2) list.getExpandableListAdapter();
        waitFor("order types", () -> form.orderTypeDialog != null && form.orderTypeDialog.isShowing()
                && form.orderTypeSpinner.getCount() > 1);
    }

    /** Taps a row of the list (the header view is row 0). */
    private static void tap(ExpandableListView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
    }

    /** Picks an entry of a popup spinner as the widget does: the listener gets the row's view. */
    private static void pick(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (findText(row, entry) != null) {
                spinner.getOnItemSelectedListener().onItemSelected(spinner, row, i, i);
                waitFor("x", () -> true);
                return;
            }
        }
        throw new AssertionError("no " + entry);
    }

    private static String lastAlert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? "" : String.valueOf(shadowOf(alert).getMessage());
    }

    private Intent itemOpened() {
        return shadowOf(menu).getNextStartedActivity();
    }

    private String storedOrderType() {
        return menu.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null);
    }

    @Test
    public void pickupStoresTheOrderTypeAndOpensTheItem() {
        openPopup(0, 0);
        pick(form.orderTypeSpinner, "PickUp");
        assertEquals("PickUp", storedOrderType());
        assertEquals("PickUp", OrderSession.orderTypeName);
        assertEquals("Classic Burger", itemOpened().getStringExtra("Name"));
    }

    @Test
    public void deliveryAddressIsCheckedAgainstTheZones() {
        openPopup(0, 0);
        pick(form.orderTypeSpinner, "Delivery");
        form.cityField.setText("Austin");
        form.stateField.setText("TX");
        form.zipField.setText("78799");
        form.checkAddressButton.performClick();
        assertEquals("Enter Line1", String.valueOf(form.addressAutoComplete.getError()));

        form.addressAutoComplete.setText("9 Far Rd");
        form.checkAddressButton.performClick();
        waitFor("the refusal", () -> lastAlert().startsWith("We are unable to deliver beyond 15 distance"));
        assertNull(storedOrderType());
        assertNull(itemOpened());

        form.zipField.setText("78702");
        form.checkAddressButton.performClick();
        waitFor("the zone's fee", () -> "2.99".equals(OrderSession.deliveryFee));
        assertEquals("10.00", OrderSession.minimumOrder);
        assertEquals("Delivery", storedOrderType());
        assertEquals("Classic Burger", itemOpened().getStringExtra("Name"));
    }

    @Test
    public void aCityZoneIsPricedByDistance() {
        checkRoundRock();
        waitFor("the zone's fee", () -> "3.99".equals(OrderSession.deliveryFee));
        assertEquals("11.25", OrderSession.mileageFee); // 0.75 a mile, 15 miles
        assertEquals("45", OrderSession.deliveryTime); // 3 minutes a mile
        assertEquals("25.00", OrderSession.minimumOrder);
        assertEquals("Delivery", storedOrderType());
    }

    /** A city zone with a fee but no mileage charge: the check goes on with the fee alone. */
    @Test
    public void aCityZoneWithoutAMileageChargeTakesItsFee() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().remove("MileageCharge");
        checkRoundRock();
        waitFor("the zone's check", () -> "Delivery".equals(storedOrderType()) && settled());
        assertEquals("3.99", OrderSession.deliveryFee);
        assertNull(OrderSession.mileageFee); // no mileage, as a zip zone's
        assertEquals("45", OrderSession.deliveryTime);
        assertEquals("25.00", OrderSession.minimumOrder);
    }

    /** The lonestar build's item popup: a city zone with a fee but no radius takes its fee, with no distance and no mileage. */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarCityZoneWithoutARadiusTakesItsFee() {
        server.store.data.getAsJsonArray("deliveryZones").get(2).getAsJsonObject().remove("Radius");
        FoodOrderingLonestar lonestar = OrdersTest.next(tapTile("Order Now"), FoodOrderingLonestar.class);
        tapItem(lonestar.categoryList, 0, 0); // Classic Burger
        MenuExpandableAdapter popup = lonestar.categoryAdapter;
        waitFor("order types", () -> popup.orderDialog.isShowing() && popup.orderTypeSpinner.getCount() > 1);
        pick(popup.orderTypeSpinner, "Delivery");
        popup.addressAutoComplete.setText("5 Main St");
        popup.cityField.setText("Round Rock");
        popup.stateField.setText("TX");
        popup.zipField.setText("78664");
        popup.checkButton.performClick();
        waitFor("the zone's check", () -> "Delivery".equals(lonestar.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null)) && settled());
        assertEquals("3.99", OrderSession.deliveryFee);
        assertNull(OrderSession.radius); // no distance row
        assertNull(OrderSession.mileageFee); // no mileage
    }

    /** The menu popup's Delivery check of 5 Main St, Round Rock, TX 78664 (the distance-priced city zone). */
    private void checkRoundRock() {
        openPopup(0, 0);
        pick(form.orderTypeSpinner, "Delivery");
        form.addressAutoComplete.setText("5 Main St");
        form.cityField.setText("Round Rock");
        form.stateField.setText("TX");
        form.zipField.setText("78664");
        form.checkAddressButton.performClick();
    }

    /** In the menu popup: Shipping to 1 Ocean Ave, Santa Monica, CA 90401, checked. */
    static void shipToSantaMonica(AddressFormActivity2 form) {
        pick(form.orderTypeSpinner, "Shipping");
        waitFor("countries", () -> form.shippingCountrySpinner.getCount() > 1);
        pick(form.shippingCountrySpinner, "United States");
        waitFor("states", () -> form.shippingStateSpinner.getCount() > 1);
        pick(form.shippingStateSpinner, "CA");
        form.shippingAddressField.setText("1 Ocean Ave");
        form.shippingCityField.setText("Santa Monica");
        form.shippingZipField.setText("90401");
        form.checkAddressButton.performClick();
    }

    @Test
    public void shippingTakesTheZoneOfTheChosenState() {
        JsonArray locations = server.store.data.getAsJsonArray("locations");
        locations.add(locations.remove(0)); // the shipping location comes first
        openPopup(3, 1);
        shipToSantaMonica(form);
        waitFor("the item", () -> "Shipping".equals(storedOrderType()));
        assertEquals("80000000-0000-4000-8000-000000000002", OrderSession.selectedItem);
        assertEquals("House Hot Sauce (bottle)", itemOpened().getStringExtra("Name"));
    }

    /** The type chosen in the popup is the one the cart's Checkout goes on with, without choosing it again there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the text's real height
    public void thePopupsTypeReachesTheCartsCheckout() {
        String curbside = "Curbside Pickup at the Back Door";
        server.store.location(OrdersTest.DOWNTOWN).getAsJsonArray("CustomOrderTypes").get(0).getAsJsonObject()
                .addProperty("CustomOrderTypeName", curbside);
        openPopup(1, 1);
        pick(form.orderTypeSpinner, "PickUp");
        SubmitOrder cart = toCart("PickUp");
        View types = cart.findViewById(R.id.grid_view); // the cart's order-type buttons show it as the chosen one
        assertEquals("true false", findText(types, "PickUp").isActivated() + " " + findText(types, "Delivery").isActivated());
        View third = findText(types, curbside); // a long name: its button's box, on one line, ends inside the grid
        int boxBottom = third.getBottom() - third.getPaddingBottom();
        assertTrue(boxBottom + " > " + types.getHeight(), boxBottom <= types.getHeight());
        checkout(cart);
    }

    /** A sub-category's item, delivered: the cart shows the zone's fee and its Checkout goes on, Delivery not chosen again. */
    @Test
    public void aDeliveryChosenInThePopupReachesTheCart() {
        server.store.data.getAsJsonArray("deliveryZones").get(0).getAsJsonObject().addProperty("MinimumOrder", "5.00");
        SubmitOrder cart = deliveredKidsCombo();
        assertEquals("$2.99", cart.deliveryChargeView.getText().toString());
        checkout(cart);
    }

    /** Below the zone's minimum (10.00) the cart's Checkout refuses the delivery chosen in the popup. */
    @Test
    public void aDeliveryBelowTheZonesMinimumIsRefusedAtCheckout() {
        SubmitOrder cart = deliveredKidsCombo();
        assertEquals("This Restaurant accepts Delivery Orders beyond $10.00", ShadowToast.getTextOfLatestToast()); // on opening, as Delivery tapped does
        ShadowToast.reset(); // toasts: the cart shows them from its application context
        cart.submitButton.performClick();
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This Restaurant accepts Delivery Orders beyond $10.00", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /** Combos: Kids Combos, its Kids Burger Combo ($6.99), delivered in the Central zone, in the cart. */
    private SubmitOrder deliveredKidsCombo() {
        openPopup(2, 1);
        pick(form.orderTypeSpinner, "Delivery");
        form.addressAutoComplete.setText("12 Oak St");
        form.cityField.setText("Austin");
        form.stateField.setText("TX");
        form.zipField.setText("78702");
        form.checkAddressButton.performClick();
        waitFor("the zone's fee", () -> "2.99".equals(OrderSession.deliveryFee));
        return toCart("Delivery");
    }

    /** The opened item into the cart; the cart once its order types show (its offer of a promo code declined). */
    private SubmitOrder toCart(String type) {
        FoodOrderingCategeryItemDetails item = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, itemOpened()).setup().get();
        waitFor("the item", () -> item.noSalesTax != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1 && settled());
        item.findViewById(R.id.cartimage).performClick();
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(item).getNextStartedActivity()).setup().get();
        waitFor("the cart's order types", () -> findText(cart.getWindow().getDecorView(), type) != null && unanswered.get() == 0
                && (!ShadowDialog.getLatestDialog().isShowing() || lastAlert().matches(".*(promo code|beyond).*")));
        if (ShadowDialog.getLatestDialog().isShowing() && lastAlert().contains("promo code")) { // the pickup promo is offered: no
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        return cart;
    }

    /** The cart's Checkout goes on to sign-in. */
    private static void checkout(SubmitOrder cart) {
        cart.submitButton.performClick();
        Intent[] next = new Intent[1];
        waitFor("sign-in", () -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(MenuLogin.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Signed in without a saved address, 12 Oak St checked in an earlier session: the popup's Delivery
     * gives the address fields it again and offers "-New Address-", as it does for a user with saved addresses.
     */
    @Test
    public void aUserWithoutSavedAddressesGetsTheirLastCheckedAddress() {
        PagesTest.signIn("order-user");
        RuntimeEnvironment.getApplication().getSharedPreferences("UserSearchAddress", 0).edit().putString("VALUE", "true")
                .putString("LINE1", "12 Oak St").putString("CITY", "Austin").putString("STATE", "TX").putString("ZIPCODE", "78702").commit();
        openPopup(0, 0);
        pick(form.orderTypeSpinner, "Delivery");
        waitFor("the saved addresses", this::settled);
        assertEquals("12 Oak St Austin TX 78702", form.addressAutoComplete.getText() + " " + form.cityField.getText() + " "
                + form.stateField.getText() + " " + form.zipField.getText());
        assertEquals("-New Address-", form.savedAddressSpinner.getAdapter().getItem(1));
    }
}
