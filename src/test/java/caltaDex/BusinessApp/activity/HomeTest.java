/*
 * Robolectric tests that launch the home activity, press its tiles and check the intents started,
 * the shared preferences written and the cart's state. Three shadows stand in for the device's
 * location settings, fused location and geocoder, so the location-dependent Directions path gets a
 * fixed fix and address. Tests change the server's JSON through server.store.data before calling
 * launch(), so each edit must come before the activity reads it. The store-switching tests chain
 * several home activities, each built from the intent the previous one started.
 */
package caltaDex.BusinessApp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.menu.MenuListAdapter;
import app.order.CartStore;
import app.order.OrderSession;
import app.order2.BlankFragment;
import app.order2.HomeFragment;
import app.order2.HomeFragment3;
import app.order2.SingleLocationFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tiles and buttons open their pages. */
@Config(shadows = {HomeTest.DeviceSettings.class, HomeTest.DeviceLocation.class, HomeTest.DeviceGeocoder.class})
public class HomeTest extends AppTest {

    /** The device's location settings are on. */
    @Implements(SettingsClient.class)
    public static class DeviceSettings {
        /**
         * Returns an already-completed task with a null response, so code that waits on the
         * settings check goes straight to its success path.
         */
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            return Tasks.forResult(null);
        }
    }

    /** The device's geocoder places that fix at 1100 Congress Ave. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Ignores the coordinates and max and always returns one address; the Directions test
         * expects exactly these fields joined as the route's saddr.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address here = new Address(Locale.US);
            here.setAddressLine(0, "1100 Congress Ave");
            here.setLocality("Austin");
            here.setAdminArea("TX");
            here.setPostalCode("78701");
            return Collections.singletonList(here);
        }
    }

    /** The device reports one fix, at the Texas Capitol, a moment after updates are requested. */
    @Implements(FusedLocationProviderClient.class)
    public static class DeviceLocation {
        /**
         * The result is posted to the caller's looper rather than delivered inside this call, so
         * the callback runs only once that looper processes its queue.
         */
        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            Location fix = new Location("fused");
            fix.setLatitude(30.2747);
            fix.setLongitude(-97.7404);
            new Handler(looper).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
            return Tasks.forResult(null);
        }

        /**
         * Completes at once; the shadow keeps no callbacks, so there is nothing to remove.
         */
        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            return Tasks.forResult(null);
        }
    }

    /** Presses the home tile with this name and waits for the screen it starts. */
    private Intent pressTile(CustomApp_Home home, String name) {
        // Both conditions are needed: the fragment must be HomeFragment and the named row must
        // already be bound, or tile(...) would return null on the click below.
        waitFor("home tiles", () -> frame(home) instanceof HomeFragment && tile(home, name) != null);
        tile(home, name).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("a screen for " + name, () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    // Returns null when no laid-out row's description matches the name; each row is assumed to
    // hold a txtViewDescription TextView.
    private static View tile(CustomApp_Home home, String name) {
        RecyclerView list = frame(home).getView().findViewById(R.id.recyclerlist);
        list.measure(0, 0);
        // The forced 1000x4000 layout makes the RecyclerView attach its rows; only rows that fit
        // in that height are searched.
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txtViewDescription)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void pickupTileOpensOrderingForPickup() {
        CustomApp_Home home = launch();
        Intent intent = pressTile(home, "Pickup");
        assertEquals(FoodOrdering.class.getName(), intent.getComponent().getClassName());
        // The Pickup tile records its order type under the ORDERTYPE preference as "PickUp".
        assertEquals("PickUp", home.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", ""));
    }

    @Test
    public void unavailableOrderTypeIsNotChosen() {
        // PickUp is switched off on the first location before launch. The press below still starts
        // a screen, because pressTile waits for one.
        location(0).getAsJsonObject("OrderTypes").addProperty("PickUp", false);
        CustomApp_Home home = launch();
        pressTile(home, "Pickup");
        // The default "none" differs from the expected "", so this asserts the tile stored an
        // empty order type rather than none at all.
        assertEquals("", home.getSharedPreferences("ORDERTYPE", 0).getString("ORDERTYPE", "none"));
        assertNull(OrderSession.orderTypeName);
    }

    @Test
    public void choosingAnotherStoreClearsTheOldStoresCart() {
        // An empty HeaderTitle lets the home's title show the store's name, which is checked later
        // as "Downtown".
        server.store.data.getAsJsonObject("app").getAsJsonObject("Homesettings").addProperty("HeaderTitle", "");
        for (JsonElement page : server.store.data.getAsJsonArray("pages")) {
            if (page.getAsJsonObject().get("PageName").getAsString().equals("Our Locations")) {
                // Makes "Our Locations" a home tile, placed by its order value 8.
                page.getAsJsonObject().addProperty("HomePage", "true");
                page.getAsJsonObject().addProperty("HomePagesOrder", "8");
            }
            if (page.getAsJsonObject().get("PageName").getAsString().equals("Our Story")) { // the second store's own page
                page.getAsJsonObject().addProperty("HomePage", "true");
                // Ties "Our Story" to the second location, so finding that tile shows the second
                // store's own home is showing.
                page.getAsJsonObject().addProperty("LocationId", id(location(1)));
            }
        }
        CustomApp_Home home = launch();
        // A cart of the first store, as the item screen leaves it.
        CartStore.clearCart();
        CartStore.setQuantity(-1, "1");
        // Records the first store as the previous location (key spelled as the app reads it), so
        // ordering at another store raises the leave-the-cart dialog.
        home.getSharedPreferences("OLDLOCATION", 0).edit().putString("LOCATIOONID", id(location(0)))
                .putString("LOCATIONNAME", "Downtown").commit();

        // "No, continue here" keeps the first store, and the home (titled by the store's name) names it.
        FoodOrdering staying = orderAtTheSecondStore(home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        staying.backImageView.performClick();
        // The back button's started intent rebuilds the home, which should still be the first
        // store's.
        CustomApp_Home stay = Robolectric.buildActivity(CustomApp_Home.class, shadowOf(staying).getNextStartedActivity()).setup().get();
        waitFor("the home", () -> frame(stay) instanceof HomeFragment && tile(stay, "Order Now") != null);
        assertEquals("Downtown", ((TextView) stay.findViewById(R.id.Title)).getText().toString());

        orderAtTheSecondStore(stay);
        AlertDialog leaving = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the store being left, taken from the LOCATIONNAME preference set above.
        assertTrue(shadowOf(leaving).getMessage().toString().startsWith("Leaving \"Downtown\""));
        leaving.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so that switching stores and clearing the cart
        // finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(id(location(1)), home.getSharedPreferences("RestaurantName&Icon", 0).getString("locationid", ""));
        assertTrue(CartStore.quantities.isEmpty());
    }

    /** Picks the second store from "Our Locations", sees its own home page and opens its ordering. */
    private FoodOrdering orderAtTheSecondStore(CustomApp_Home home) {
        CustomApp_Home search = Robolectric.buildActivity(CustomApp_Home.class, pressTile(home, "Our Locations")).setup().get();
        // Waits until both locations are listed; clicking before the adapter has two rows would
        // hit a missing position.
        waitFor("the stores", () -> frame(search) instanceof BlankFragment
                && ((ListView) frame(search).getView().findViewById(R.id.locationList)).getCount() == 2);
        ListView stores = frame(search).getView().findViewById(R.id.locationList);
        // Position 1 is the second store.
        stores.performItemClick(null, 1, 1);
        CustomApp_Home back = Robolectric.buildActivity(CustomApp_Home.class, shadowOf(search).getNextStartedActivity()).setup().get();
        waitFor("the store's own page", () -> frame(back) instanceof HomeFragment && tile(back, "Our Story") != null);
        // Curbside is not a tile on the second store's home.
        assertNull(tile(back, "Curbside"));
        return Robolectric.buildActivity(FoodOrdering.class, pressTile(back, "Order Now")).setup().get();
    }

    /**
     * The one-location home (template Swagruha) lists the store's menu: Riverside's (with its own
     * Catering Trays), then Downtown's; Downtown's opened again lists Downtown's categories alone.
     */
    @Test
    public void aStoresMenuOpenedAgainListsItsOwnCategories() {
        // The Swagruha template shows the home as SingleLocationFragment, which lists a menu.
        server.store.data.getAsJsonObject("app").addProperty("TemplateName", "Swagruha");
        assertTrue(menuOf(pickStore(1)).contains("Catering Trays"));
        String downtown = "[Burgers, Sides, Combos, Kids Combos, Drinks]"; // Kids Combos: Combos' sub-category
        assertEquals(downtown, menuOf(pickStore(0)));
        // A fresh launch() should show the store picked last, Downtown, with its categories alone.
        assertEquals(downtown, menuOf(launch()));
    }

    /** The store list (as the Our Locations page opens it): the store at i picked, the home it opens. */
    private static CustomApp_Home pickStore(int i) {
        // The KEY_DUMMY extra opens the store list directly, as the Our Locations page does, with
        // no tile press.
        CustomApp_Home search = Robolectric.buildActivity(CustomApp_Home.class,
                new Intent().putExtra("KEY_DUMMY", "Search Locations")).setup().get();
        waitFor("the stores", () -> frame(search) instanceof BlankFragment
                && ((ListView) frame(search).getView().findViewById(R.id.locationList)).getCount() == 2);
        ((ListView) frame(search).getView().findViewById(R.id.locationList)).performItemClick(null, i, i);
        return Robolectric.buildActivity(CustomApp_Home.class, shadowOf(search).getNextStartedActivity()).setup().get();
    }

    /** The category rows of the one-location home's menu, once it is listed. */
    private static String menuOf(CustomApp_Home home) {
        // SingleLocationFragment.listview and adapter are static, so they hold the last fragment's
        // menu; the instanceof check makes sure this home's fragment is the one showing.
        waitFor("the menu", () -> frame(home) instanceof SingleLocationFragment && SingleLocationFragment.listview.getAdapter() != null);
        List<String> names = new ArrayList<>();
        MenuListAdapter menu = SingleLocationFragment.adapter;
        for (int row = 0; row < menu.getCount(); row++) {
            // categoryRows marks which rows are categories; item rows are skipped, so only
            // category names are collected.
            if (menu.categoryRows.get(row)) names.add(menu.rows.get(row).get("Name"));
        }
        return names.toString();
    }

    private JsonObject location(int i) {
        // Returns the live JsonObject from the server's data, so changes made through it reach
        // what the server sends.
        return server.store.data.getAsJsonArray("locations").get(i).getAsJsonObject();
    }

    private static String id(JsonObject location) {
        return location.get("LocationId").getAsString();
    }

    @Test
    public void callButtonDialsTheStore() {
        server.store.data.getAsJsonObject("app").addProperty("TemplateName", "Restaurantinfowithmenuslide");
        CustomApp_Home home = launch();
        // The Restaurantinfowithmenuslide template shows HomeFragment3; its phoneNumber stays null
        // until the store's details load.
        waitFor("the store's phone", () -> frame(home) instanceof HomeFragment3 && ((HomeFragment3) frame(home)).phoneNumber != null);
        ((HomeFragment3) frame(home)).phoneLayout.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the store's number as a tel: URI.
        assertEquals("tel:+15125550101", dial.getDataString());
    }

    @Test
    public void directionsRouteLeadsToTheStoreAddressFromTheServer() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // With a Maps package installed and fine location granted, the Directions tile can build a
        // Maps route from the shadowed fix.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        location(0).getAsJsonObject("Address").addProperty("Line1", "100 Congress Ave #5");
        Intent route = pressTile(launch(), "Directions");
        assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());
        assertEquals("1100 Congress Ave, Austin, TX, 78701", route.getData().getQueryParameter("saddr"));
        // Here the parts are joined by bare commas, whereas saddr above uses comma and space.
        assertEquals("100 Congress Ave #5,Austin,TX,78701", route.getData().getQueryParameter("daddr"));
    }
}
