package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.order.CartStore;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, filled through the item screen, and its coupons. */
public class CartTest extends AppTest {

    @Before
    public void emptyCart() {
        CartStore.clearCart();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return view;
    }

    private static void click(ExpandableListView list, long packed) {
        layout(list);
        int flat = list.getFlatListPosition(packed);
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
    }

    /** Home tile "Pickup", the menu's Sides, Onion Rings ($4.29) times quantity into the cart, then the menu's cart icon. */
    private SubmitOrder cartWithOnionRings(int quantity) {
        CustomApp_Home home = launch();
        waitFor("home tiles", () -> find(home.getWindow().getDecorView(), "Pickup") != null);
        View tile = find(home.getWindow().getDecorView(), "Pickup");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        Intent[] next = new Intent[1];
        waitFor("the menu", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        FoodOrdering menu = Robolectric.buildActivity(FoodOrdering.class, next[0]).setup().get();
        ExpandableListView list = menu.listView;
        waitFor("categories", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1);
        click(list, ExpandableListView.getPackedPositionForGroup(1));
        waitFor("the Sides", () -> list.isGroupExpanded(1) && list.getExpandableListAdapter().getChildrenCount(1) > 1 && settled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
        click(list, ExpandableListView.getPackedPositionForChild(1, 1));
        waitFor("item screen", () -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        FoodOrderingCategeryItemDetails item = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, next[0]).setup().get();
        waitFor("the item's details", () -> "Onion Rings".contentEquals(((TextView) item.findViewById(R.id.itemName1)).getText())
                && item.noSalesTax != null && unanswered.get() == 0); // the variations asked for again may still be the last item's
        for (int i = 1; i < quantity; i++) item.findViewById(R.id.image_plus).performClick();
        int before = CartStore.itemNames.size();
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == before + 1 && settled());
        menu.cartImageView.performClick();
        waitFor("the cart", () -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, next[0]).setup().get();
        waitFor("the totals", () -> text(cart, R.id.totalsum).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(cart.getWindow().getDecorView());
        return cart;
    }

    /** The item screen's item into the cart, its cart icon tapped: the cart, once it shows its totals. */
    private SubmitOrder cartOf(FoodOrderingCategeryItemDetails item) {
        waitFor("the item's details", () -> item.noSalesTax != null && settled());
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1 && settled());
        item.findViewById(R.id.cartimage).performClick();
        SubmitOrder cart = OrdersTest.next(item, SubmitOrder.class);
        waitFor("the totals", () -> text(cart, R.id.totalsum).length() > 0 && settled());
        return cart;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String alert() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void redeem(SubmitOrder cart, String code) {
        ((TextView) cart.findViewById(R.id.PromotionCode)).setText(code);
        cart.findViewById(R.id.Redeem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The line, subtotal, tax (8.25%) and total; removing the line empties the cart and its totals. */
    @Test
    public void cartShowsItsLineAndTotalsAndRemovingTheLineEmptiesThem() {
        SubmitOrder cart = cartWithOnionRings(2);
        ListView list = cart.getListView();
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.text2)).getText().toString());
        assertEquals("$8.58", ((TextView) list.getChildAt(0).findViewById(R.id.text3)).getText().toString());
        assertEquals("$8.58", text(cart, R.id.Subtotal));
        assertEquals("$0.71", text(cart, R.id.tax));
        assertEquals("$9.29", text(cart, R.id.totalsum));

        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        layout(menu);
        menu.performItemClick(menu.getChildAt(1), 1, 1); // Edit, Remove
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Are you sure you want to delete the item Onion Rings", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$0.00", text(cart, R.id.Subtotal));
        assertEquals("$0.00", text(cart, R.id.totalsum));
        assertTrue(CartStore.itemNames.isEmpty());
        assertEquals(SubmitOrder.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    /** With no button colour in the theme, pressing and releasing Clear Cart still asks to clear the cart. */
    @Test
    public void clearCartTappedWithoutAButtonColour() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> page.getAsJsonObject().remove("ButtonColor"));
        View clear = cartWithOnionRings(1).clearCartButton;
        clear.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        clear.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Are you sure you want to clear your cart?", alert());
    }

    /** A theme whose pages name fonts (Arial for the body, Georgia for buttons): the cart opens in them and shows its totals. */
    @Test
    public void theCartOpensInTheThemesFonts() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> {
            page.getAsJsonObject().addProperty("BodyFont", "Arial");
            page.getAsJsonObject().addProperty("ButtonTextFont", "Georgia");
        });
        assertEquals("$4.64", text(cartWithOnionRings(1), R.id.totalsum));
    }

    /** A theme whose body font is Arial: the pickup cart's Delivery asks for the address in inputs that take the font. */
    @Test
    public void theCartsAddressDialogTakesTheThemesBodyFont() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> page.getAsJsonObject().addProperty("BodyFont", "Arial"));
        SubmitOrder cart = cartWithOnionRings(1);
        find(cart.getWindow().getDecorView(), "Delivery").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the address dialog", SubmitOrder.zoneDialog != null && SubmitOrder.zoneDialog.isShowing());
        android.graphics.Typeface font = SubmitOrder.line1Input.getTypeface();
        assertTrue("Arial, not the default font", font != null && !font.equals(new android.widget.EditText(cart).getTypeface()));
    }

    /** Home tile "Order Now" on a menu that leaves ViewOnly empty opens the item before any order type is stored; its cart icon still opens the cart. */
    @Test
    public void theCartOpensBeforeAnOrderTypeIsStored() {
        server.store.data.getAsJsonObject("menu").getAsJsonArray("categories").forEach(c -> c.getAsJsonObject().addProperty("ViewOnly", ""));
        CustomApp_Home home = tapTile("Order Now");
        FoodOrdering menu = OrdersTest.next(home, FoodOrdering.class);
        tapItem(menu.listView, 1, 1);
        SubmitOrder cart = cartOf(OrdersTest.next(menu, FoodOrderingCategeryItemDetails.class));
        assertEquals("$4.29", text(cart, R.id.Subtotal));
    }

    /** Downtown with no app info set up: a guest's cart still opens and offers the store's coupon. */
    @Test
    public void aGuestsCartWhereTheLocationHasNoAppInfo() {
        server.store.location(OrdersTest.DOWNTOWN).add("AppInfo", com.google.gson.JsonNull.INSTANCE);
        SubmitOrder cart = cartWithOnionRings(1);
        assertEquals("FRIES4FREE $4.64", text(cart, R.id.PromotionCode) + " " + text(cart, R.id.totalsum));
    }

    /**
     * Home tile "Pickup" on a menu that leaves ViewOnly empty: the cart cleared (its stored order type with it), the
     * menu's Onion Rings again open the cart with no order type stored, and it takes the menu's Pickup.
     */
    @Test
    public void aClearedCartsNextItemTakesTheMenusPickup() {
        server.store.data.getAsJsonObject("menu").getAsJsonArray("categories").forEach(c -> c.getAsJsonObject().addProperty("ViewOnly", ""));
        FoodOrdering menu = OrdersTest.next(tapTile("Pickup"), FoodOrdering.class);
        tapItem(menu.listView, 1, 1);
        SubmitOrder cart = null;
        for (int round = 1; round <= 2; round++) {
            if (cart != null) { // Clear Cart, then the menu's Onion Rings again
                cart.clearCartButton.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
                click(menu.listView, ExpandableListView.getPackedPositionForChild(1, 1));
            }
            cart = cartOf(OrdersTest.next(menu, FoodOrderingCategeryItemDetails.class));
        }
        assertEquals("PickUp $4.64", cart.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", null) + " " + text(cart, R.id.totalsum));
    }

    /** FRIES4FREE (PickUp only) redeemed on the pickup cart: the cart's Delivery checks the coupon for delivery and refuses it. */
    @Test
    public void aPickupCouponIsRefusedOnDelivery() {
        SubmitOrder cart = cartWithOnionRings(3);
        redeem(cart, "FRIES4FREE");
        waitFor("the discount", () -> text(cart, R.id.PromoFee).length() > 0);
        find(cart.getWindow().getDecorView(), "Delivery").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Promo Code FRIES4FREE is not valid for this order type", ShadowToast.getTextOfLatestToast());
        assertTrue("no address dialog", SubmitOrder.zoneDialog == null || !SubmitOrder.zoneDialog.isShowing());
    }

    /** House Hot Sauce ($6.00) shipped to Santa Monica: the cart's total is its price and tax, no weight band adding a charge. */
    @Test
    public void aShippedItemsCartCountsItsPriceOnce() {
        SubmitOrder cart = cartOf(shippedHotSauce());
        assertEquals("$6.00 $0.49 $6.49", text(cart, R.id.Subtotal) + " " + text(cart, R.id.tax) + " " + text(cart, R.id.totalsum));
    }

    /** On a device set to German the cart still reads back the amounts it formats. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void cartTotalsOnADeviceInGerman() {
        SubmitOrder cart = cartWithOnionRings(2);
        assertEquals("$8.58", text(cart, R.id.Subtotal));
        assertEquals("$9.29", text(cart, R.id.totalsum));
    }

    /** Edit on the line opens the item screen as "Update Item"; one more there updates the line and totals. */
    @Test
    public void editingTheLinesQuantityUpdatesTheCart() {
        SubmitOrder cart = cartWithOnionRings(2);
        ListView list = cart.getListView();
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        layout(menu);
        menu.performItemClick(menu.getChildAt(0), 0, 0); // Edit
        shadowOf(Looper.getMainLooper()).idle();
        FoodOrderingCategeryItemDetails item = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor("the item's details", () -> item.noSalesTax != null);
        assertEquals("Update Item", item.addToCartButton.getText().toString());
        item.findViewById(R.id.image_plus).performClick();
        item.addToCartButton.performClick();
        Intent[] next = new Intent[1];
        waitFor("the cart again", () -> (next[0] = shadowOf(item).getNextStartedActivity()) != null);
        assertEquals(SubmitOrder.class.getName(), next[0].getComponent().getClassName());
        SubmitOrder updated = Robolectric.buildActivity(SubmitOrder.class, next[0]).setup().get();
        waitFor("the totals", () -> text(updated, R.id.totalsum).length() > 0);
        assertEquals(1, CartStore.itemNames.size());
        assertEquals("$12.87", text(updated, R.id.Subtotal));
        assertEquals("$13.93", text(updated, R.id.totalsum));
    }

    /**
     * FRIES4FREE ($3.49 off from $10.00) comes off the subtotal before the tax, and before Downtown's
     * 10 % convenience fee once the store charges one; it stays when the cart opens again and reaches the order.
     */
    @Test
    public void validCouponTakesItsAmountOffBeforeTax() {
        SubmitOrder cart = cartWithOnionRings(3);
        redeem(cart, "FRIES4FREE");
        waitFor("the discount", () -> text(cart, R.id.PromoFee).length() > 0);
        assertEquals("FRIES4FREE Redeem Subtotal $12.87 Free fries -$3.49 Tax $0.77 Total $10.15", CheckoutTest.shown(
                CheckoutTest.layout(cart.getWindow().getDecorView()).findViewById(R.id.Pricinglayout))); // 8.25% of 9.38

        // the store's fee from now on; the line edited to four, the cart that opens again shows the coupon it holds
        convenienceFee("10", "% Convenience");
        cart.getListView().performItemClick(cart.getListView().getChildAt(0), 0, 0);
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        FoodOrderingCategeryItemDetails item = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor("the item's details", () -> item.noSalesTax != null);
        item.findViewById(R.id.image_plus).performClick();
        item.addToCartButton.performClick();
        Intent[] next = new Intent[1];
        waitFor("the cart again", () -> (next[0] = shadowOf(item).getNextStartedActivity()) != null);
        SubmitOrder updated = Robolectric.buildActivity(SubmitOrder.class, next[0]).setup().get();
        waitFor("the discount again", () -> text(updated, R.id.PromoFee).length() > 0);
        assertEquals("FRIES4FREE Redeem Subtotal $17.16 Free fries -$3.49 Tax and Fees $2.50 Total $16.17", CheckoutTest.shown(
                CheckoutTest.layout(updated.getWindow().getDecorView()).findViewById(R.id.Pricinglayout))); // 8.25% of 13.67 and 1.37
        addUser(); // Checkout, signed in: the order shows the cart's totals and carries the coupon
        updated.submitButton.performClick();
        waitFor("sign-in", () -> (next[0] = shadowOf(updated).getNextStartedActivity()) != null);
        MenuLogin login = Robolectric.buildActivity(MenuLogin.class, next[0]).setup().get();
        ((TextView) login.findViewById(R.id.login_username)).setText("bob@example.com");
        ((TextView) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();
        waitFor("checkout", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        OrderView order = Robolectric.buildActivity(OrderView.class, next[0]).setup().get();
        waitFor("order times", () -> order.cardHistory.size() > 0);
        assertEquals("$16.17", order.totalPriceView.getText().toString());
        CheckoutTest.layout(order.getWindow().getDecorView()); // the discount row, as the cart showed it
        assertEquals("true Free fries -$3.49", order.findViewById(R.id.PromoCode).isShown() + " " + text(order, R.id.PromoTitle)
                + " " + text(order, R.id.PromoFee));
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        com.google.gson.JsonObject placed = server.store.orders.get(0);
        assertEquals("FRIES4FREE 3.49 16.17", placed.get("PromotionCode").getAsString() + " "
                + placed.get("PromotionDiscountAmount").getAsString() + " " + placed.get("TotalPrice").getAsString());
    }

    /** Below the coupon's minimum, and an expired coupon, are refused with their messages; the total stays. */
    @Test
    public void couponBelowItsMinimumOrExpiredIsRefused() {
        SubmitOrder cart = cartWithOnionRings(2);
        redeem(cart, "FRIES4FREE");
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null); // toasts: the cart shows them from its application context
        assertEquals("Minimum order amount should be $10.00", ShadowToast.getTextOfLatestToast());
        redeem(cart, "SUMMER19");
        waitFor("the expiry refusal", () -> "Promo Code SUMMER19 has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("$9.29", text(cart, R.id.totalsum));
    }

    /** An auto-apply coupon valid for every order type is offered in the cart. */
    @Test
    public void autoApplyCouponForEveryOrderTypeIsOffered() {
        com.google.gson.JsonArray coupons = server.store.data.getAsJsonArray("coupons");
        coupons.get(1).getAsJsonObject().addProperty("AutoApply", "false");
        coupons.get(2).getAsJsonObject().addProperty("AutoApply", "true"); // SUMMER19: every order type
        coupons.get(2).getAsJsonObject().addProperty("ExpiryDate", "12/31/2030");
        SubmitOrder cart = cartWithOnionRings(1);
        assertEquals("SUMMER19", text(cart, R.id.PromotionCode));
        assertEquals("You have an available promo code for your order, would you like to redeem it?", alert());
    }

    /** The cart, recreated (a rotation) from the state it saved, still shows its line and totals. */
    @Test
    public void theCartKeepsItsLineWhenRecreated() {
        SubmitOrder cart = cartWithOnionRings(2);
        android.os.Bundle saved = new android.os.Bundle();
        cart.onSaveInstanceState(saved);
        SubmitOrder again = Robolectric.buildActivity(SubmitOrder.class, cart.getIntent()).setup(saved).get();
        waitFor("the totals", () -> text(again, R.id.totalsum).length() > 0);
        assertEquals("$8.58", text(again, R.id.Subtotal));
        assertEquals("$9.29", text(again, R.id.totalsum));
    }

    /** FRIES4FREE kept to the Sides category: the Onion Rings in the cart are in it, so it takes its $3.49 off. */
    @Test
    public void aCouponForTheCartsCategoryIsRedeemed() {
        com.google.gson.JsonObject fries = server.store.data.getAsJsonArray("coupons").get(1).getAsJsonObject();
        fries.addProperty("IncludemenuType", "2");
        com.google.gson.JsonObject sides = new com.google.gson.JsonObject();
        sides.addProperty("Category", "Sides");
        sides.addProperty("MenuId", "d0000000-0000-4000-8000-000000000002");
        sides.addProperty("MenuName", "Sides");
        fries.add("ItemList", new com.google.gson.JsonArray());
        fries.getAsJsonArray("ItemList").add(sides);
        SubmitOrder cart = cartWithOnionRings(3);
        redeem(cart, "FRIES4FREE");
        waitFor("the discount", () -> text(cart, R.id.PromoFee).length() > 0);
        assertEquals("-$3.49 $10.15", text(cart, R.id.PromoFee) + " " + text(cart, R.id.totalsum));
    }

    /** FRIES4FREE and SUMMER19 (15 %, unexpired) kept to the Sides: the first refused below its minimum, the second takes 15 % of the $8.58 of Onion Rings once. */
    @Test
    public void aSecondCategoryCouponAfterARefusedOneCountsTheLinesOnce() {
        com.google.gson.JsonArray coupons = server.store.data.getAsJsonArray("coupons");
        coupons.get(2).getAsJsonObject().addProperty("ExpiryDate", "12/31/2030");
        com.google.gson.JsonObject sides = new com.google.gson.JsonObject();
        sides.addProperty("Category", "Sides");
        sides.addProperty("MenuId", "d0000000-0000-4000-8000-000000000002");
        sides.addProperty("MenuName", "Sides");
        for (int i = 1; i <= 2; i++) {
            coupons.get(i).getAsJsonObject().addProperty("IncludemenuType", "2");
            coupons.get(i).getAsJsonObject().add("ItemList", new com.google.gson.JsonArray());
            coupons.get(i).getAsJsonObject().getAsJsonArray("ItemList").add(sides);
        }
        SubmitOrder cart = cartWithOnionRings(2);
        redeem(cart, "FRIES4FREE");
        waitFor("the refusal", () -> "Minimum order amount should be $10.00".equals(ShadowToast.getTextOfLatestToast()));
        redeem(cart, "SUMMER19");
        waitFor("the discount", () -> text(cart, R.id.PromoFee).length() > 0);
        assertEquals("-$1.29 $7.89", text(cart, R.id.PromoFee) + " " + text(cart, R.id.totalsum)); // 7.29 and its tax 0.60
    }
}
