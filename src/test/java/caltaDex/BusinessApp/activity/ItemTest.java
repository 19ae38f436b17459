package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import app.order.CartStore;
import app.order.OrderUsersAdapter;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuLogin;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.OrderView;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.SubmitOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An item's details, options, variation and quantity, added to the cart; the option wizard. */
public class ItemTest extends AppTest {

    /** A fresh start has an empty cart; a cart left by another test would make the menu ask to leave it. */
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

    private static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return view;
    }

    /** Home tile "Pickup" (stores the order type), the ordering menu, category Burgers, its item at this row: the item screen's intent. */
    private Intent openBurger(int row) {
        CustomApp_Home home = launch();
        waitFor("home tiles", () -> find(home.getWindow().getDecorView(), "Pickup") != null);
        View tile = find(home.getWindow().getDecorView(), "Pickup");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        Intent[] next = new Intent[1];
        waitFor("the menu", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        FoodOrdering menu = Robolectric.buildActivity(FoodOrdering.class, next[0]).setup().get();
        ExpandableListView list = menu.listView;
        waitFor("categories", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        layout(list);
        int group = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0));
        list.performItemClick(list.getChildAt(group - list.getFirstVisiblePosition()), group, 0);
        waitFor("Burgers' items", () -> list.isGroupExpanded(0) && list.getExpandableListAdapter().getChildrenCount(0) > 0 && settled());
        layout(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, row));
        list.performItemClick(list.getChildAt(child - list.getFirstVisiblePosition()), child, 0);
        waitFor("item screen", () -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        return next[0];
    }

    private FoodOrderingCategeryItemDetails openClassicBurger() {
        return openClassicBurger(openBurger(0));
    }

    private FoodOrderingCategeryItemDetails openClassicBurger(Intent intent) {
        FoodOrderingCategeryItemDetails item = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, intent).setup().get();
        waitFor("options and variations", () -> find(layout(item.getWindow().getDecorView()), "Cheddar") != null
                && ((Spinner) item.findViewById(R.id.itemVariationsSpinner)).getCount() == 3
                && unanswered.get() == 0); // the variations' reply resets the spinner
        Spinner spinner = item.findViewById(R.id.itemVariationsSpinner);
        waitFor("the variation list's listener", () -> spinner.getOnItemSelectedListener() != null);
        layout(item.getWindow().getDecorView()); // the spinner reports its first selection on layout
        shadowOf(Looper.getMainLooper()).idle();
        if (item.selectedVariation == null) { // under Robolectric that report can come before the listener is set
            spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), spinner.getSelectedItemPosition(), 0);
        }
        return item;
    }

    private static void pickVariation(FoodOrderingCategeryItemDetails item, int position, String name) {
        ((Spinner) item.findViewById(R.id.itemVariationsSpinner)).setSelection(position);
        waitFor(name, () -> {
            layout(item.getWindow().getDecorView()); // the spinner reports its selection on layout
            return name.equals(item.selectedVariation);
        });
    }

    /** The option row showing this text, which holds the view id. */
    private static View row(FoodOrderingCategeryItemDetails item, String text, int id) {
        View row = find(layout(item.getWindow().getDecorView()), text);
        while (((View) row.getParent()).findViewById(id) == null) row = (View) row.getParent();
        return (View) row.getParent();
    }

    /** Taps the check box or radio button (id) of the option row showing this text. */
    private static void tap(FoodOrderingCategeryItemDetails item, String text, int id) {
        row(item, text, id).findViewById(id).performClick();
    }

    private static String text(android.app.Activity item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void itemWithRequiredOptionVariationAndQuantityGoesIntoCart() {
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        waitFor("the cross-sell items", () -> item.crossSellItems.size() == 2);
        assertEquals("Classic Burger", text(item, R.id.itemName1));
        pickVariation(item, 2, "Double"); // +2.50
        tap(item, "Cheddar", R.id.RadioButton2); // +0.75
        tap(item, "Bacon", R.id.Checkboxitem2); // +1.50, and its Bacon style: Crispy
        tap(item, "Crispy", R.id.RadioButton2);
        item.findViewById(R.id.image_plus).performClick();
        assertEquals("2", text(item, R.id.edit_quant));
        assertFalse(item.findViewById(R.id.unit_qty_edit_quant).isShown()); // a fixed-price item has no unit quantity
        assertEquals("$27.48", text(item, R.id.itemcost)); // (8.99 + 2.50 + 0.75 + 1.50) x 2

        int before = CartStore.itemNames.size();
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == before + 1 && settled());
        assertEquals("Classic Burger", CartStore.itemNames.get(before));
        assertEquals("f0000000-0000-4000-8000-000000000001", CartStore.itemIds.get(before));
        assertEquals("$27.48", CartStore.itemPrices.get(before));
        assertEquals("2", CartStore.quantities.get(before));
        // Bacon's sub-choice, where the order looks it up: under Bacon's choice and its style option
        assertEquals(1, CartStore.choiceRows.get(before).get("f3000000-0000-4000-8000-000000000004").size());
        assertEquals("f3000000-0000-4000-8000-00000000000a", // Crispy
                CartStore.orderOptions.get(before).get("f2000000-0000-4000-8000-000000000004").get(0).getSizeCode());

        // then the server's cross-sell items for the item show; tapping one opens that item
        waitFor("the cross-sell dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        View dialog = layout(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertTrue(dialog.findViewById(R.id.closealert).getHeight() > 0); // its way to decline them shows
        assertEquals("Customers who ordered Classic Burger have also added the following to their cart",
                ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
        ((RecyclerView) dialog.findViewById(R.id.recycler_view)).scrollToPosition(1); // the list scrolls sideways
        View onionRings = find(layout(dialog), "Onion Rings");
        assertEquals("$4.29", ((TextView) ((View) onionRings.getParent()).findViewById(R.id.cross_sell_price)).getText().toString());
        ((View) onionRings.getParent()).findViewById(R.id.cross_sell_add).performClick();
        Intent[] next = new Intent[1];
        waitFor("the tapped item", () -> (next[0] = shadowOf(item).getNextStartedActivity()) != null);
        assertEquals("Onion Rings", next[0].getStringExtra("Name"));
    }

    @Test
    public void requiredOptionLeftUnchosenIsRefused() {
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        item.addToCartButton.performClick();
        assertEquals("Please Select Variation", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        pickVariation(item, 1, "Single");
        int before = CartStore.itemNames.size();
        item.addToCartButton.performClick();
        assertEquals("Please select Required Choices", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, CartStore.itemNames.size());
    }

    /** The wizard's pager, once its screens (two option screens and the review) are laid out. */
    static ViewPager pages(MenuListsOptionsActivity wizard) {
        ViewPager pager = layout(wizard.getWindow().getDecorView()).findViewById(R.id.viewpager);
        waitFor("the screens", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                && ((ViewGroup) layout(pager)).getChildCount() >= 2);
        return pager;
    }

    /** The wizard's review screen's list, laid out. */
    static ListView review(ViewPager pager) {
        ListView review = null;
        for (int i = 0; i < layout(pager).getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.OptionsListView);
            if (list.getAdapter() instanceof OrderUsersAdapter) review = layout(list);
        }
        return review;
    }

    /** Picks a choice on a wizard screen and presses its next button, which names the next screen. */
    static void choose(ViewPager pager, int page, int row, String next) {
        View screen = pager.getChildAt(page);
        ListView choices = screen.findViewById(R.id.OptionsListView);
        choices.performItemClick(choices.getChildAt(row), row, row);
        TextView button = screen.findViewById(R.id.Patties);
        assertEquals(next, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Veggie Burger has an ItemFlow: its option screens (Bun, Sauce, then a review) in the wizard, and the cart (the lonestar build's,
     * whose Edit reopens them), below a line of an item without option screens (Fries), whose Edit goes on to the normal item screen.
     */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void optionWizardWalksItsScreensIntoCart() {
        FoodOrderingCategeryItemDetails fries = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, openLonestarItem(1, 0)).setup().get();
        waitFor("a plain item first", () -> "Fries".equals(text(fries, R.id.itemName1)) && fries.noSalesTax != null && unanswered.get() == 0);
        pickVariation(fries, 2, "Large"); // +1.50
        fries.findViewById(R.id.image_plus).performClick();
        fries.addToCartButton.performClick(); // its line comes before the wizard's
        waitFor("its line", () -> CartStore.itemNames.size() == 1 && settled());
        Intent intent = openLonestarItem(0, 1);
        assertEquals(FoodOrderingCategeryItemDetailsLonestar.class.getName(), intent.getComponent().getClassName());
        FoodOrderingCategeryItemDetailsLonestar item = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, intent).setup().get();
        waitFor("the screen flow, the options and the tax settings", () -> item.pattiesButton.getVisibility() == View.VISIBLE && !item
                .getSharedPreferences("ItemOptionsListByMenuItemId", 0).getString("ItemOptionsListByMenuItemIdresponse", "").isEmpty()
                && item.noSalesTax != null);
        assertEquals("Sauce", item.pattiesButton.getText().toString()); // the next screen, by its name
        item.pattiesButton.performClick();
        intent = shadowOf(item).getNextStartedActivity();
        MenuListsOptionsActivity wizard = Robolectric.buildActivity(MenuListsOptionsActivity.class, intent).setup().get();
        ViewPager pager = pages(wizard);
        assertFalse(wizard.findViewById(R.id.AddtoBag).isShown()); // the Add to Bag bar shows on the review only
        choose(pager, 0, 1, "Sauce"); // Bun: Lettuce wrap, +0.50
        assertEquals(1, pager.getCurrentItem());
        choose(pager, 1, 1, "Review"); // Sauce: Guacamole, +1.25
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Review Combo", ((TextView) wizard.findViewById(R.id.Header)).getText().toString());
        assertTrue(wizard.findViewById(R.id.AddtoBag).isShown());
        ListView review = review(pager); // the review screen lists the item and the choices picked
        assertEquals(3, review.getAdapter().getCount());
        assertEquals("Lettuce wrap  $0.50", ((TextView) review.getChildAt(1).findViewById(R.id.ItemOptions)).getText().toString());
        assertEquals("Guacamole  $1.25", ((TextView) review.getChildAt(2).findViewById(R.id.ItemOptions)).getText().toString());

        int before = CartStore.itemNames.size();
        wizard.findViewById(R.id.AddtoBag).performClick();
        waitFor("the cart", () -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals("Veggie Burger", CartStore.itemNames.get(before));
        assertEquals("$11.24", CartStore.itemPrices.get(before)); // 9.49 + 0.50 + 1.25
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(SubmitOrder.class.getName(), next.getComponent().getClassName());
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, next).setup().get(); // the cart lists the line, taxed
        waitFor("the totals", () -> ((TextView) cart.findViewById(R.id.totalsum)).getText().length() > 0);
        View header = cart.findViewById(R.id.title); // a bar: the lonestar build's cart art (230 px) is cut to its cart slot
        assertTrue("the header's height " + header.getHeight(), header.getHeight() <= 56); // at mdpi, in dp
        layout(cart.getWindow().getDecorView());
        assertEquals("$21.22", ((TextView) cart.findViewById(R.id.Subtotal)).getText().toString()); // with the Fries, 2 x 4.99
        assertEquals("$22.97", ((TextView) cart.findViewById(R.id.totalsum)).getText().toString()); // 8.25% tax

        // the line, edited from the cart: the wizard opens again and, saved, updates that line, adding none
        cart.cartList.performItemClick(cart.cartList.getChildAt(before), before, 0);
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(FoodOrderingCategeryItemDetailsLonestar.class.getName(), intent.getComponent().getClassName());
        FoodOrderingCategeryItemDetailsLonestar edit = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, intent).setup().get();
        waitFor("the line's screens and tax settings", () -> edit.pattiesButton.getVisibility() == View.VISIBLE && edit.noSalesTax != null);
        edit.pattiesButton.performClick();
        MenuListsOptionsActivity rewizard = Robolectric.buildActivity(MenuListsOptionsActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ViewPager repager = pages(rewizard);
        choose(repager, 0, 0, "Sauce"); // Bun: Brioche, +0.00
        choose(repager, 1, 1, "Review");
        rewizard.findViewById(R.id.AddtoBag).performClick();
        waitFor("the cart again", () -> shadowOf(rewizard).peekNextStartedActivity() != null);
        assertEquals(before + 1, CartStore.itemNames.size());
        assertEquals("$10.74", CartStore.itemPrices.get(before)); // 9.49 + 0.00 + 1.25

        // checked out from the cart it reopens, the line carries the wizard's new choices
        SubmitOrder recart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(rewizard).getNextStartedActivity()).setup().get();
        waitFor("the new totals", () -> "$22.43".contentEquals(((TextView) recart.findViewById(R.id.totalsum)).getText()) && unanswered.get() == 0);
        // the Fries line's Edit: without option screens, its button opens the normal item screen on the line, saved Small x 3
        layout(recart.getWindow().getDecorView());
        recart.cartList.performItemClick(recart.cartList.getChildAt(0), 0, 0);
        recart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        FoodOrderingCategeryItemDetailsLonestar plain = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, shadowOf(recart).getNextStartedActivity()).setup().get();
        waitFor("the line's empty screen flow", () -> plain.button1FooterFontPath.isShown() && unanswered.get() == 0);
        plain.button1FooterFontPath.performClick();
        assertTrue(plain.isFinishing()); // the item screen in its place, which returns to the cart, as from the menu to the menu
        FoodOrderingCategeryItemDetails refries = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, shadowOf(plain).getNextStartedActivity()).setup().get();
        waitFor("the line", () -> refries.noSalesTax != null && unanswered.get() == 0);
        pickVariation(refries, 1, "Small");
        refries.findViewById(R.id.image_plus).performClick();
        refries.addToCartButton.performClick();
        waitFor("the cart once more", () -> shadowOf(refries).peekNextStartedActivity() != null);
        SubmitOrder saved = Robolectric.buildActivity(SubmitOrder.class, shadowOf(refries).getNextStartedActivity()).setup().get();
        waitFor("its totals", () -> "$22.96".equals(text(saved, R.id.totalsum)) && unanswered.get() == 0); // 3 x 3.49 and 10.74, taxed
        JsonObject placed = place(saved);
        JsonObject fries2 = placed.getAsJsonArray("Items").get(0).getAsJsonObject();
        assertEquals("Fries 10.47 3 22.96", fries2.get("ItemName").getAsString() + " " + fries2.get("Price").getAsString() + " "
                + fries2.get("Quantity").getAsString() + " " + placed.get("TotalPrice").getAsString());
        JsonObject line = placed.getAsJsonArray("Items").get(before).getAsJsonObject();
        assertEquals("f0000000-0000-4000-8000-000000000002", line.get("ItemId").getAsString());
        assertEquals("10.74", line.get("Price").getAsString());
        StringBuilder picked = new StringBuilder(); // Bun: Brioche, Sauce: Guacamole
        for (JsonElement o : line.getAsJsonArray("Options")) picked.append(o.getAsJsonObject().get("ChoiceId").getAsString()).append(' ').append(o.getAsJsonObject().get("Price").getAsString()).append(';');
        assertEquals("f3000000-0000-4000-8000-00000000000c 0.00;f3000000-0000-4000-8000-00000000000f 1.25;", picked.toString());
    }

    /** The cart's PickUp and Checkout, Bob's sign-in and the checkout's Place Order: the order the server stores. */
    private JsonObject place(SubmitOrder cart) {
        addUser();
        waitFor("the cart's order types", () -> find(cart.getWindow().getDecorView(), "PickUp") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (ShadowDialog.getLatestDialog().isShowing()) { // the pickup promo is offered: no
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        find(cart.getWindow().getDecorView(), "PickUp").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.submitButton.performClick();
        Intent[] toLogin = new Intent[1];
        waitFor("sign-in", () -> (toLogin[0] = shadowOf(cart).getNextStartedActivity()) != null);
        MenuLogin login = Robolectric.buildActivity(MenuLogin.class, toLogin[0]).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("bob@example.com");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        login.findViewById(R.id.login_submit).performClick();
        Intent[] checkout = new Intent[1];
        waitFor("the checkout", () -> (checkout[0] = shadowOf(login).getNextStartedActivity()) != null);
        OrderView order = Robolectric.buildActivity(OrderView.class, checkout[0]).setup().get();
        waitFor("order times", () -> order.cardHistory.size() > 0);
        order.findViewById(R.id.orderreview).performClick();
        waitFor("the order placed", () -> server.store.orders.size() == 1);
        return server.store.orders.get(0);
    }

    /** The lonestar menu the last openLonestarItem opened, whose cart icon opens the cart. */
    private FoodOrderingLonestar lonestarMenu;

    /** The lonestar build's Pickup tile, its own ordering menu, the item at this group and row: the item screen's intent. */
    private Intent openLonestarItem(int group, int row) {
        CustomApp_Home home = launch();
        waitFor("home tiles", () -> find(home.getWindow().getDecorView(), "Pickup") != null);
        View tile = find(home.getWindow().getDecorView(), "Pickup");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        Intent[] next = new Intent[1];
        waitFor("the menu", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        FoodOrderingLonestar menu = lonestarMenu = Robolectric.buildActivity(FoodOrderingLonestar.class, next[0]).setup().get();
        tapItem(menu.categoryList, group, row);
        waitFor("item screen", () -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The lonestar build: its own ordering menu, Sides, Onion Rings, two of them into the cart. */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarBuildAddsAnItemTheSameWay() {
        FoodOrderingCategeryItemDetails item = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, openLonestarItem(1, 1)).setup().get();
        waitFor("the item", () -> "Onion Rings".equals(text(item, R.id.itemName1)) && item.noSalesTax != null && unanswered.get() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        item.findViewById(R.id.image_plus).performClick();
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1 && settled());
        assertEquals("f0000000-0000-4000-8000-000000000004", CartStore.itemIds.get(0));
        assertEquals("$8.58", CartStore.itemPrices.get(0)); // 4.29 x 2
        assertEquals("2", CartStore.quantities.get(0));
    }

    /**
     * The lonestar build, an item screen's variation (Double), options (Cheese: Swiss, Add-ons: 2 Avocado) and note: its cross-sell dialog's close
     * icon closes the item screen, and the menu's cart names each choice by its option, as the wizard's lines do. The
     * line's Edit opens the wizard, as every lonestar Edit does: picked again at 2, its review's item row, its total and the line it updates still charge
     * its Double, in the row, the subtotal and the order, with its note.
     */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarCartNamesAnItemsChoicesByTheirOption() {
        FoodOrderingCategeryItemDetails item = openClassicBurger(openLonestarItem(0, 0));
        pickVariation(item, 2, "Double"); // +2.50
        tap(item, "Swiss", R.id.RadioButton2);
        tap(item, "Avocado", R.id.Checkboxitem2);
        row(item, "Avocado", R.id.option_quantity_value).findViewById(R.id.option_quantity_add).performClick();
        item.instructionsInput.setText("No onions");
        item.addToCartButton.performClick();
        waitFor("the cross-sell dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.closealert) != null); // after the adding's progress
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.closealert).performClick();
        assertTrue(item.isFinishing());
        lonestarMenu.cartImageView.performClick();
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(lonestarMenu).getNextStartedActivity()).setup().get();
        waitFor("the totals", () -> text(cart, R.id.totalsum).length() > 0);
        ViewGroup table = layout(cart.getWindow().getDecorView()).findViewById(R.id.itemstable);
        TextView options = (TextView) ((ViewGroup) table.getChildAt(table.getChildCount() - 1)).getChildAt(0);
        assertEquals("Double, Instructions: No onions, Add-ons: 2 Avocado $1.25\nCheese: Swiss $0.75\n", options.getText().toString());

        // the line, edited from the cart: the wizard picks its choices again and, saved, updates the line
        cart.cartList.performItemClick(cart.cartList.getChildAt(0), 0, 0);
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        FoodOrderingCategeryItemDetailsLonestar edit = Robolectric.buildActivity(FoodOrderingCategeryItemDetailsLonestar.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor("the line's screens", () -> edit.pattiesButton.getVisibility() == View.VISIBLE && !edit
                .getSharedPreferences("ItemOptionsListByMenuItemId", 0).getString("ItemOptionsListByMenuItemIdresponse", "").isEmpty()
                && edit.noSalesTax != null);
        edit.pattiesButton.performClick();
        MenuListsOptionsActivity wizard = Robolectric.buildActivity(MenuListsOptionsActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ViewPager pager = pages(wizard);
        wizard.findViewById(R.id.image_plus).performClick(); // 2 of it
        choose(pager, 0, 2, "Add-ons"); // Cheese: Swiss, +0.75
        choose(pager, 1, 2, "Review"); // Add-ons: Fried egg, +1.00
        ListView review = review(pager); // the review's rows: the item at its price with the Double, then the choices picked
        assertEquals(3, review.getAdapter().getCount());
        assertEquals("Classic Burger  $11.49", ((TextView) review.getChildAt(0).findViewById(R.id.ItemName)).getText().toString());
        assertEquals("Swiss  $0.75", ((TextView) review.getChildAt(1).findViewById(R.id.ItemOptions)).getText().toString());
        assertEquals("Fried egg  $1.00", ((TextView) review.getChildAt(2).findViewById(R.id.ItemOptions)).getText().toString());
        View total = find(layout(pager), "Total: $26.48"); // the rows' total, 2 x (11.49 + 0.75 + 1.00): what Add to Bag saves
        assertTrue("the review's Total: $26.48", total != null && total.isShown());
        wizard.findViewById(R.id.AddtoBag).performClick();
        waitFor("the cart again", () -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals(1, CartStore.itemNames.size());
        SubmitOrder recart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        waitFor("the new totals", () -> "$28.66".equals(text(recart, R.id.totalsum)) && unanswered.get() == 0); // 2 x (8.99 + 2.50 + 0.75 + 1.00), 8.25% tax
        View row = layout(recart.getWindow().getDecorView()).findViewById(R.id.itemstable);
        assertEquals("Classic Burger (Tax 8.25%) $26.48 $26.48", ((TextView) row.findViewById(R.id.text1)).getText() + " "
                + ((TextView) row.findViewById(R.id.text3)).getText() + " " + text(recart, R.id.Subtotal));
        JsonObject order = place(recart), placed = order.getAsJsonArray("Items").get(0).getAsJsonObject(); // and is ordered so
        StringBuilder picked = new StringBuilder(order.get("SubTotal").getAsString() + " " + placed.get("ItemName").getAsString() + " "
                + placed.get("Price").getAsString() + " " + placed.get("Instructions").getAsString());
        for (JsonElement o : placed.getAsJsonArray("Options")) picked.append(' ').append(o.getAsJsonObject().get("ChoiceId").getAsString());
        assertEquals("26.48 Classic Burger 26.48 No onions f3000000-0000-4000-8000-000000000003 f3000000-0000-4000-8000-000000000006", picked.toString());
    }


    /** The cart line shows its variation and note at its price with its choices, one of them twice; edited, it keeps them. */
    @Test
    public void cartLineShowsItsOptionsAndNoteAndEditingKeepsThem() {
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        pickVariation(item, 2, "Double"); // +2.50
        tap(item, "Cheddar", R.id.RadioButton2); // +0.75, required
        tap(item, "Avocado", R.id.Checkboxitem2); // +1.25, optional, up to 3 of it: 2
        View avocado = row(item, "Avocado", R.id.option_quantity_value);
        assertEquals("1", ((TextView) avocado.findViewById(R.id.option_quantity_value)).getText().toString());
        for (int i = 0; i < 3; i++) avocado.findViewById(R.id.option_quantity_add).performClick();
        assertEquals("Maximum quantity is 3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        avocado.findViewById(R.id.option_quantity_sub).performClick();
        assertEquals("$14.74", text(item, R.id.itemcost)); // 8.99 + 2.50 + 0.75 + 2 x 1.25
        item.instructionsInput.setText("No onions");
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1 && settled());
        assertEquals(3, CartStore.cartLines.get(0).size()); // the item and its two choices
        item.cartImageView.performClick();
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(item).getNextStartedActivity()).setup().get();
        waitFor("the totals", () -> text(cart, R.id.totalsum).length() > 0);
        ViewGroup table = layout(cart.getWindow().getDecorView()).findViewById(R.id.itemstable);
        assertEquals("$14.74", ((TextView) cart.getListView().getChildAt(0).findViewById(R.id.text3)).getText().toString());
        TextView options = (TextView) ((ViewGroup) table.getChildAt(table.getChildCount() - 1)).getChildAt(0);
        assertEquals("Double, Instructions: No onions, \n Cheddar,  2 Avocado ", options.getText().toString());

        cart.getListView().performItemClick(cart.getListView().getChildAt(0), 0, 0);
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        FoodOrderingCategeryItemDetails edit = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor("the line's options", () -> find(layout(edit.getWindow().getDecorView()), "Cheddar") != null && unanswered.get() == 0);
        layout(edit.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Double", edit.selectedVariation);
        assertEquals("No onions", edit.instructionsInput.getText().toString());
        assertEquals(2, edit.selectedChoices.size());
        assertEquals("$14.74", text(edit, R.id.itemcost));
        assertEquals("2", ((TextView) row(edit, "Avocado", R.id.option_quantity_value).findViewById(R.id.option_quantity_value)).getText().toString());
        edit.addToCartButton.performClick();
        Intent[] next = new Intent[1];
        waitFor("the cart again", () -> (next[0] = shadowOf(edit).getNextStartedActivity()) != null);
        SubmitOrder updated = Robolectric.buildActivity(SubmitOrder.class, next[0]).setup().get();
        waitFor("the totals again", () -> text(updated, R.id.totalsum).length() > 0);
        layout(updated.getWindow().getDecorView());
        assertEquals(1, CartStore.itemNames.size());
        assertEquals("$14.74", ((TextView) updated.getListView().getChildAt(0).findViewById(R.id.text3)).getText().toString());
        assertEquals("$14.74", text(updated, R.id.Subtotal));
    }


    /** House Hot Sauce, shipped to Santa Monica (the menu popup's Shipping): its screen loads its details and tax settings, and it goes into the cart. */
    @Test
    public void aShippedItemLoadsItsDetails() {
        FoodOrderingCategeryItemDetails item = shippedHotSauce();
        waitFor("the item's replies", () -> settled() && unanswered.get() == 0);
        assertEquals("House Hot Sauce (bottle)", text(item, R.id.itemName1));
        assertTrue("its tax settings", item.noSalesTax != null);
        item.addToCartButton.performClick();
        waitFor("the cart line", () -> CartStore.itemNames.size() == 1 && settled());
        assertEquals("$6.00", CartStore.itemPrices.get(0));
    }

    /** The cart's second line (Classic Burger, Double) edited, its screen turned (recreated) before Update: that line takes the edit, the first keeps its own. */
    @Test
    public void anEditedSecondLineKeepsItsPlaceWhenTheScreenTurns() {
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        pickVariation(item, 1, "Single");
        tap(item, "Cheddar", R.id.RadioButton2);
        item.addToCartButton.performClick();
        waitFor("the first line", () -> CartStore.itemNames.size() == 1 && settled());
        pickVariation(item, 2, "Double");
        item.addToCartButton.performClick();
        waitFor("the second line", () -> CartStore.itemNames.size() == 2 && settled());
        item.cartImageView.performClick();
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(item).getNextStartedActivity()).setup().get();
        waitFor("the totals", () -> text(cart, R.id.totalsum).length() > 0 && settled());
        layout(cart.getWindow().getDecorView());
        cart.getListView().performItemClick(cart.getListView().getChildAt(1), 1, 1);
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        ActivityController<FoodOrderingCategeryItemDetails> screen = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class,
                shadowOf(cart).getNextStartedActivity()).setup();
        waitFor("the line's options", () -> find(layout(screen.get().getWindow().getDecorView()), "Cheddar") != null && settled());
        AppController.queue().stop(); // replies wait till the turn is done, as on a phone (landing between Robolectric's steps, they lost the variation's pick)
        FoodOrderingCategeryItemDetails edit = screen.recreate().get(); // the phone turned
        AppController.queue().start();
        waitFor("the line's options again", () -> find(layout(edit.getWindow().getDecorView()), "Cheddar") != null
                && edit.selectedVariation != null && settled());
        layout(edit.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Double", edit.selectedVariation);
        edit.findViewById(R.id.image_plus).performClick();
        edit.addToCartButton.performClick();
        waitFor("the cart again", () -> shadowOf(edit).getNextStartedActivity() != null && settled());
        assertEquals(2, CartStore.itemNames.size());
        assertEquals("$9.74 1 $24.48 2", CartStore.itemPrices.get(0) + " " + CartStore.quantities.get(0) + " "
                + CartStore.itemPrices.get(1) + " " + CartStore.quantities.get(1));
    }

    /**
     * Two lines added from one item screen (Double with Cheddar and Bacon, Crispy; then Single with Cheddar and Avocado):
     * the cart and the order keep each line's own variation and choices, the second line's picks do not become the first's.
     */
    @Test
    public void twoLinesFromOneScreenKeepTheirOwnChoices() {
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        pickVariation(item, 2, "Double"); // +2.50
        tap(item, "Cheddar", R.id.RadioButton2); // +0.75
        tap(item, "Bacon", R.id.Checkboxitem2); // +1.50
        tap(item, "Crispy", R.id.RadioButton2);
        item.addToCartButton.performClick();
        waitFor("the first line", () -> CartStore.itemNames.size() == 1 && settled());
        pickVariation(item, 1, "Single");
        tap(item, "Bacon", R.id.Checkboxitem2); // off again
        tap(item, "Avocado", R.id.Checkboxitem2); // +1.25
        item.addToCartButton.performClick();
        waitFor("the second line", () -> CartStore.itemNames.size() == 2 && settled());
        item.cartImageView.performClick();
        SubmitOrder cart = Robolectric.buildActivity(SubmitOrder.class, shadowOf(item).getNextStartedActivity()).setup().get();
        waitFor("the totals", () -> text(cart, R.id.totalsum).length() > 0 && settled());
        layout(cart.getWindow().getDecorView());
        assertEquals("$13.74 $10.99 $24.73", ((TextView) cart.getListView().getChildAt(0).findViewById(R.id.text3)).getText() + " "
                + ((TextView) cart.getListView().getChildAt(1).findViewById(R.id.text3)).getText() + " " + text(cart, R.id.Subtotal));
        cart.getListView().performItemClick(cart.getListView().getChildAt(0), 0, 0); // the first line's Edit picks its own again
        cart.onContextItemSelected(new RoboMenuItem(R.id.edititem));
        FoodOrderingCategeryItemDetails edit = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor("the line's options", () -> find(layout(edit.getWindow().getDecorView()), "Cheddar") != null && edit.selectedVariation != null && settled());
        layout(edit.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Double 2 $13.74", edit.selectedVariation + " " + edit.selectedChoices.size() + " " + text(edit, R.id.itemcost));
        StringBuilder picked = new StringBuilder();
        for (JsonElement line : place(cart).getAsJsonArray("Items")) {
            for (JsonElement o : line.getAsJsonObject().getAsJsonArray("Options")) {
                picked.append(' ').append(o.getAsJsonObject().get("ChoiceId").getAsString().substring(34));
                for (JsonElement c : o.getAsJsonObject().getAsJsonArray("ChildOptions")) picked.append('/').append(c.getAsJsonObject().get("ChoiceId").getAsString().substring(34));
            }
            picked.append(';');
        }
        assertEquals(" 02 04/0a; 02 05;", picked.toString()); // the choices f3...02 Cheddar, 04 Bacon/0a Crispy; Cheddar, 05 Avocado
    }

    /** Classic Burger's Add-ons (check boxes: Bacon with its Bacon style, Avocado, Fried egg) as the server holds them: each at 0.0, one free choice allowed, no maximum (MaxSize 0). */
    private JsonObject oneFreeAddOn() {
        JsonObject addOns = server.store.categories().get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonArray("options").get(1).getAsJsonObject();
        addOns.addProperty("FreeOptions", "1");
        addOns.addProperty("MaxSize", "0");
        for (JsonElement choice : addOns.getAsJsonArray("Choices")) choice.getAsJsonObject().addProperty("Price", "0.0");
        return addOns;
    }

    /** With one free Add-on and no maximum, Avocado is free and Fried egg, a second free one, is refused. */
    @Test
    public void aSecondFreeAddOnIsRefusedWithoutAMaximum() {
        oneFreeAddOn();
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        tap(item, "Avocado", R.id.Checkboxitem2);
        tap(item, "Fried egg", R.id.Checkboxitem2);
        assertEquals("This Option allows Only 1 choices", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1, item.selectedChoices.size());
    }

    /** The same, with Bacon's style as check boxes: ticking Crispy, which would tick Bacon, a second free one, is refused too. */
    @Test
    public void aChildChoiceOfASecondFreeAddOnIsRefused() {
        oneFreeAddOn().getAsJsonArray("Choices").get(0).getAsJsonObject().getAsJsonArray("chlidOption").get(0).getAsJsonObject()
                .addProperty("MultipleSelections", "CheckBoxes");
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        tap(item, "Avocado", R.id.Checkboxitem2);
        tap(item, "Crispy", R.id.Checkboxitem2);
        assertEquals("This Option allows Only 1 choices", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("1 0", item.selectedChoices.size() + " " + item.selectedChildChoices.size());
    }

    /** Bacon's style as check boxes without a MaxSize in the reply: ticking Crispy picks it and Bacon. */
    @Test
    public void aChildCheckBoxWithoutAMaximumIsTicked() {
        JsonObject style = server.store.categories().get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonArray("options").get(1).getAsJsonObject().getAsJsonArray("Choices").get(0).getAsJsonObject()
                .getAsJsonArray("chlidOption").get(0).getAsJsonObject();
        style.addProperty("MultipleSelections", "CheckBoxes");
        style.addProperty("MaxSize", "");
        FoodOrderingCategeryItemDetails item = openClassicBurger();
        tap(item, "Crispy", R.id.Checkboxitem2);
        assertEquals("1 1", item.selectedChoices.size() + " " + item.selectedChildChoices.size());
    }
}
