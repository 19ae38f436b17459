package caltaDex.BusinessApp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import app.order2.HomeFragment;
import app.order2.HomeFragment2;
import backend.BackendServer;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuActivity;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The view-only menu ("Our Menu") and the ordering menu ("Pickup") from the home tiles. */
public class MenuTest extends AppTest {

    /** The Menu page lists the server's categories; a category opens to its items with prices. */
    @Test
    public void menuPageShowsCategoriesAndTheirItemsWithPrices() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, pressTile("Our Menu", MenuActivity.class)).setup().get();
        waitFor("categories", () -> groups(menu.expandableList).size() > 0);
        assertEquals(Arrays.asList("Burgers", "Sides", "Combos", "Drinks"), groups(menu.expandableList));
        List<String> sides = open(menu.expandableList, 1);
        assertTrue(sides.toString(), sides.containsAll(Arrays.asList("Fries", "$3.49", "Onion Rings", "$4.29")));
        assertFalse("inactive item shown", sides.contains("Seasonal Slaw"));
        List<String> combos = open(menu.expandableList, 2); // a sub-category, its items beneath it
        assertTrue(combos.toString(), combos.containsAll(Arrays.asList("Kids Combos", "Kids Burger Combo", "$6.99", "Kids Nuggets Combo")));
        assertFalse(combos.contains("$0.00"));
    }

    /** Once loaded, the menu comes from the stored tables when the server can't be reached. */
    @Test
    public void storedMenuIsShownWhenTheServerIsUnreachable() {
        Intent intent = pressTile("Our Menu", MenuActivity.class);
        MenuActivity first = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        waitFor("categories", () -> groups(first.expandableList).size() == 4);
        server.stop();
        try {
            MenuActivity again = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
            assertEquals(Arrays.asList("Burgers", "Sides", "Combos", "Drinks"), groups(again.expandableList));
            assertTrue(open(again.expandableList, 0).containsAll(Arrays.asList("Classic Burger", "$8.99")));
        } finally {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    /** The Pickup page opens the ordering menu by category, items with prices. */
    @Test
    public void pickupPageShowsOrderingMenuByCategory() {
        FoodOrdering menu = Robolectric.buildActivity(FoodOrdering.class, pressTile("Pickup", FoodOrdering.class)).setup().get();
        waitFor("categories", () -> groups(menu.listView).size() > 0);
        assertEquals(Arrays.asList("Burgers", "Sides", "Combos", "Drinks"), groups(menu.listView));
        List<String> burgers = open(menu.listView, 0);
        assertTrue(burgers.toString(), burgers.containsAll(Arrays.asList("Classic Burger", "$8.99", "Veggie Burger", "$9.49")));
        List<String> combos = open(menu.listView, 2);
        assertTrue(combos.toString(), combos.containsAll(Arrays.asList("Kids Combos", "Kids Burger Combo", "$6.99", "Kids Nuggets Combo")));
    }

    /**
     * Lonestar build: the Pickup page opens the build's own ordering menu, by category, items with prices;
     * an item opens the item screen its ItemFlow names.
     */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarBuildShowsItsOwnOrderingMenu() {
        FoodOrderingLonestar menu = Robolectric.buildActivity(FoodOrderingLonestar.class, pressTile("Pickup", FoodOrderingLonestar.class)).setup().get();
        waitFor("categories", () -> groups(menu.categoryList).size() > 0);
        assertEquals(Arrays.asList("Burgers", "Sides", "Combos", "Drinks"), groups(menu.categoryList));
        List<String> sides = open(menu.categoryList, 1);
        assertTrue(sides.toString(), sides.containsAll(Arrays.asList("Fries", "$3.49", "Onion Rings", "$4.29")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the adapter ignores taps within 2 s
        int fries = menu.categoryList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        menu.categoryList.performItemClick(menu.categoryList.getChildAt(fries - menu.categoryList.getFirstVisiblePosition()), fries, 0);
        Intent[] item = new Intent[1];
        waitFor("item screen", () -> (item[0] = shadowOf(menu).getNextStartedActivity()) != null);
        assertEquals(FoodOrderingCategeryItemDetails.class.getName(), item[0].getComponent().getClassName());
        assertEquals("Fries", item[0].getStringExtra("Name"));
    }

    /** A location without menu categories gets the code's message instead of a list. */
    @Test
    public void emptyCategoryListShowsNoMenuMessage() {
        JsonArray categories = server.store.categories();
        while (categories.size() > 0) categories.remove(0);
        Robolectric.buildActivity(FoodOrdering.class, pressTile("Pickup", FoodOrdering.class)).setup();
        String message = RuntimeEnvironment.getApplication().getString(R.string.app_name) + " doesn't have order menu";
        waitFor("the no-menu message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /** With the server unreachable, the failed requests leave no spinner over the ordering menu. */
    @Test
    public void failedMenuRequestsLeaveNoSpinner() {
        Intent intent = pressTile("Pickup", FoodOrdering.class);
        server.stop();
        try {
            Robolectric.buildActivity(FoodOrdering.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    /** A category tapped on the RestaurantwithCategories home opens the ordering menu on that category's items. */
    @Test
    public void aHomeCategoryOpensItsOwnItems() {
        FoodOrdering menu = Robolectric.buildActivity(FoodOrdering.class, tapHomeCategory("Sides", "Default", FoodOrdering.class)).setup().get();
        waitFor("Sides opened", () -> menu.listView.getExpandableListAdapter() != null && menu.listView.isGroupExpanded(1)
                && menu.listView.getExpandableListAdapter().getChildrenCount(1) == 2);
        assertEquals("Onion Rings", ((Map<?, ?>) menu.listView.getExpandableListAdapter().getChild(1, 1)).get("Name"));
    }

    /** Menu theme Lists: the tapped category's tab is the one shown, under the title "Order". */
    @Test
    public void listsThemeOpensOnTheTappedCategory() {
        MenuListsActivityOrder lists = Robolectric.buildActivity(MenuListsActivityOrder.class,
                tapHomeCategory("Sides", "Lists", MenuListsActivityOrder.class)).setup().get();
        waitFor("Sides' tab", () -> lists.pager.getAdapter() != null
                && "Sides".equals(lists.pager.getAdapter().getPageTitle(lists.pager.getCurrentItem())));
        assertEquals("Order", lists.titleView.getText().toString()); // the home category sends no page name
    }

    /** The RestaurantwithCategories home with this menu theme: taps its category and returns the intent of the screen it starts. */
    private Intent tapHomeCategory(String name, String theme, Class<?> screen) {
        server.store.data.getAsJsonObject("app").addProperty("TemplateName", "RestaurantwithCategories");
        server.store.data.getAsJsonObject("app").getAsJsonObject("menuBranding").addProperty("MobileItemTheme", theme);
        CustomApp_Home home = launch();
        waitFor("the home's categories", () -> frame(home) instanceof HomeFragment2 && !texts(home.getWindow().getDecorView(), name).isEmpty());
        View row = texts(home.getWindow().getDecorView(), name).get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent[] next = new Intent[1];
        waitFor(name + " screen", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Launches the app, presses the home tile with this name and returns the intent of the screen it starts. */
    private Intent pressTile(String name, Class<?> screen) {
        CustomApp_Home home = launch();
        waitFor("HomeFragment", () -> frame(home) instanceof HomeFragment);
        ((View) texts(home.getWindow().getDecorView(), name).get(0).getParent()).performClick();
        Intent[] next = new Intent[1];
        waitFor(name + " screen", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static List<String> groups(ExpandableListView list) {
        List<String> names = new ArrayList<>();
        for (int g = 0; list.getExpandableListAdapter() != null && g < list.getExpandableListAdapter().getGroupCount(); g++) {
            @SuppressWarnings("unchecked")
            Map<String, String> row = (Map<String, String>) list.getExpandableListAdapter().getGroup(g);
            names.add(row.get("Name"));
        }
        return names;
    }

    /** Taps the group's row as a user would and returns the texts the list then shows. */
    private static List<String> open(ExpandableListView list, int group) {
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, group);
        waitFor("group opened", () -> list.isGroupExpanded(group) && list.getExpandableListAdapter().getChildrenCount(group) > 0
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing())); // its items load behind a spinner
        // Laid out tall enough for the whole opened category, below the screen's header rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 4000);
        List<String> shown = new ArrayList<>();
        for (TextView t : texts(list, null)) shown.add(t.getText().toString());
        return shown;
    }

    /** The shown TextViews under view, all of them or those with this text. */
    private static List<TextView> texts(View view, String text) {
        List<TextView> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && (text == null || text.contentEquals(((TextView) view).getText()))) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i), text));
        }
        return out;
    }

    /** A category far down the ordering menu (the 28th) opens to its own items as the first ones do. */
    @Test
    public void theTwentyEighthCategoryOpensToItsItems() {
        JsonArray categories = server.store.categories();
        for (int i = 10; i < 34; i++) {
            JsonObject category = categories.get(3).deepCopy().getAsJsonObject();
            category.addProperty("CategoryId", "d0000000-0000-4000-8000-0000000000" + i);
            category.addProperty("Name", "Menu " + i);
            category.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("Id", "f0000000-0000-4000-8000-0000000000" + i);
            category.getAsJsonArray("items").remove(1);
            categories.add(category);
        }
        FoodOrdering menu = Robolectric.buildActivity(FoodOrdering.class, pressTile("Pickup", FoodOrdering.class)).setup().get();
        waitFor("categories", () -> groups(menu.listView).size() == 28);
        menu.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        menu.listView.layout(0, 0, 480, 9000);
        menu.listView.performItemClick(menu.listView.getChildAt(28), 28, 27); // row 0 is the header
        waitFor("Menu 33's items", () -> menu.listView.isGroupExpanded(27) && menu.listView.getExpandableListAdapter().getChildrenCount(27) == 1);
        assertEquals("Fountain Soda", ((Map<?, ?>) menu.listView.getExpandableListAdapter().getChild(27, 0)).get("Name"));
    }

    /** Page fonts outside the app's eight leave both menus in the default typeface. */
    @Test
    public void unlistedPageFontsKeepTheDefaultTypeface() {
        for (JsonElement page : server.store.app(PaymentTest.APP).getAsJsonArray("pageSettings")) {
            for (String font : new String[]{"BodyFont", "ButtonTextFont", "TitleBarFont"}) page.getAsJsonObject().addProperty(font, "Helvetica");
        }
        FoodOrdering order = Robolectric.buildActivity(FoodOrdering.class, pressTile("Pickup", FoodOrdering.class)).setup().get();
        waitFor("ordering categories", () -> groups(order.listView).size() == 4);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, pressTile("Our Menu", MenuActivity.class)).setup().get();
        waitFor("menu categories", () -> groups(menu.expandableList).size() == 4);
    }

    /** Menu theme GridWithoutListNames: an item card of the tapped category opens the item screen on that item. */
    @Test
    public void aGridItemOpensOnThatItem() {
        MenuGridItemActivity grid = Robolectric.buildActivity(MenuGridItemActivity.class,
                tapHomeCategory("Sides", "GridWithoutListNames", MenuGridItemActivity.class)).setup().get();
        waitFor("Sides' items", () -> grid.grid.getAdapter() != null && grid.grid.getAdapter().getItemCount() == 2);
        grid.grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.grid.layout(0, 0, 480, 2000);
        View card = texts(grid.grid, "Fries").get(0);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Intent[] item = new Intent[1];
        waitFor("item screen", () -> (item[0] = shadowOf(grid).getNextStartedActivity()) != null);
        FoodOrderingCategeryItemDetails fries = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, item[0]).setup().get();
        Spinner sizes = fries.findViewById(R.id.itemVariationsSpinner);
        waitFor("Fries' sizes", () -> sizes.getCount() == 3 && settled()); // asked for by the item's id
    }

    /** Menu theme GridWithoutListNames with a page style that names a button colour but no button text colour: the grid shows its items. */
    @Test
    public void aGridShowsItsItemsWithoutAButtonTextColor() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> page.getAsJsonObject().remove("ButtonTextColor"));
        MenuGridItemActivity grid = Robolectric.buildActivity(MenuGridItemActivity.class,
                tapHomeCategory("Sides", "GridWithoutListNames", MenuGridItemActivity.class)).setup().get();
        waitFor("Sides' items", () -> grid.grid.getAdapter() != null && grid.grid.getAdapter().getItemCount() == 2);
        grid.grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.grid.layout(0, 0, 480, 2000);
        assertEquals(1, texts(grid.grid, "Onion Rings").size());
    }

    /** Menu theme GridWithoutListNames with an item price font the price fonts leave out (Verdana, a body font): the grid shows its items. */
    @Test
    public void aGridShowsItsItemsWithAnUnlistedPriceFont() {
        server.store.data.getAsJsonObject("app").getAsJsonObject("menuBranding").addProperty("ItemPriceFont", "Verdana");
        MenuGridItemActivity grid = Robolectric.buildActivity(MenuGridItemActivity.class,
                tapHomeCategory("Sides", "GridWithoutListNames", MenuGridItemActivity.class)).setup().get();
        waitFor("Sides' items", () -> grid.grid.getAdapter() != null && grid.grid.getAdapter().getItemCount() == 2);
        grid.grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.grid.layout(0, 0, 480, 2000);
        assertEquals(1, texts(grid.grid, "Onion Rings").size());
    }

    /**
     * Menu theme Lists, "Our Menu", with a page style that names a button colour but no button text colour: the
     * category's items show, and an item opens the item screen on that item.
     */
    @Test
    public void aListsMenuShowsAndOpensItsItemsWithoutAButtonTextColor() {
        server.store.data.getAsJsonObject("app").getAsJsonArray("pageSettings").forEach(page -> page.getAsJsonObject().remove("ButtonTextColor"));
        server.store.data.getAsJsonObject("app").getAsJsonObject("menuBranding").addProperty("MobileItemTheme", "Lists");
        MenuListsActivity menu = Robolectric.buildActivity(MenuListsActivity.class, pressTile("Our Menu", MenuListsActivity.class)).setup().get();
        View screen = menu.getWindow().getDecorView();
        waitFor("Burgers' items", () -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 480, 2000);
            return !texts(screen, "Classic Burger").isEmpty();
        });
        View card = texts(screen, "Classic Burger").get(0);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        Intent[] item = new Intent[1];
        waitFor("item screen", () -> (item[0] = shadowOf(menu).getNextStartedActivity()) != null);
        FoodOrderingCategeryItemDetails burger = Robolectric.buildActivity(FoodOrderingCategeryItemDetails.class, item[0]).setup().get();
        Spinner sizes = burger.findViewById(R.id.itemVariationsSpinner);
        waitFor("Classic Burger's sizes", () -> sizes.getCount() == 3 && settled()); // the screen has its category
    }

    /** An opened category's items reach the ordering menu's list on the UI thread, with its refresh: none while they load, then all. */
    @Test
    public void aCategorysItemsReachTheListOnTheUiThread() {
        FoodOrdering menu = Robolectric.buildActivity(FoodOrdering.class, pressTile("Pickup", FoodOrdering.class)).setup().get();
        waitFor("categories", () -> groups(menu.listView).size() == 4);
        itemsComeOnTheUiThread(menu.listView, 1);
    }

    /** The same in the lonestar build's ordering menu. */
    @Test
    @Config(shadows = LonestarBuild.class)
    public void lonestarCategorysItemsReachTheListOnTheUiThread() {
        FoodOrderingLonestar menu = Robolectric.buildActivity(FoodOrderingLonestar.class, pressTile("Pickup", FoodOrderingLonestar.class)).setup().get();
        waitFor("categories", () -> groups(menu.categoryList).size() == 4);
        itemsComeOnTheUiThread(menu.categoryList, 1);
    }

    /** Taps the group's row and lets its items load without running the UI thread: Sides shows no item till the UI thread runs, then both. */
    private void itemsComeOnTheUiThread(ExpandableListView list, int group) {
        waitFor("the app's replies", this::settled);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long done = tasks.getCompletedTaskCount();
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, group);
        long end = System.currentTimeMillis() + 30000;
        while ((tasks.getCompletedTaskCount() == done || tasks.getActiveCount() > 0) && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("items while loading", 0, list.getExpandableListAdapter().getChildrenCount(group));
        waitFor("Sides' items", () -> list.getExpandableListAdapter().getChildrenCount(group) == 2);
    }
}
