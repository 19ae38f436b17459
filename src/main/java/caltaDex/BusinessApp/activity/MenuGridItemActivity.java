/*
 * Shows one category's items as a two-column card grid. onCreate reads the category row from the
 * intent, then loadItems posts its Id together with the saved order type. itemsListener rebuilds
 * the shared items list from the reply and normalizes each row's Price and ItemFlow. It then hands
 * items and category to the adapter returned by createAdapter, the hook a subclass overrides. The
 * grid has no adapter until a reply arrives, so after onError it stays empty.
 */
package caltaDex.BusinessApp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemsAdapter4;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import network.ApiRequest2;
import network.ResponseListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The items of one category as a grid of cards (MenuItemsAdapter4), from GetCategoryItemsByCategoryIdForImageUrl.
 * The category comes as the "CategoryList" extra (Id, Name, TimePeriodId, ViewOnly, ...); a sub-category card
 * opens MenuGridSubcategoryItemActvity, any other card the item details.
 */
public class MenuGridItemActivity extends AppCompatActivity {

    public RecyclerView grid;
    public TextView titleView;
    public TextView emptyView;
    /**
     * Row of the category being shown; never null after onCreate, but an empty map when the intent
     * carries no "CategoryList", in which case the title and the request Id are both null.
     */
    public HashMap<String, String> category;
    /**
     * Filled only by itemsListener, which clears and refills it on every reply before a new
     * adapter is built over it.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_grid);
        grid = (RecyclerView) findViewById(R.id.menu_grid);
        titleView = (TextView) findViewById(R.id.menu_title);
        emptyView = (TextView) findViewById(R.id.menu_empty);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        // The extra must really be a HashMap<String, String>; a serializable of another class
        // throws ClassCastException here, and the generic cast itself is unchecked, hence the
        // suppression.
        category = (HashMap<String, String>) getIntent().getSerializableExtra("CategoryList");
        if (category == null) {
            category = new HashMap<String, String>();
        }
        titleView.setText(category.get("Name"));
        loadItems();
    }

    public void loadItems() {
        try {
            JSONObject json = new JSONObject();
            json.put("Id", category.get("Id"));
            // Order type saved under "MenuOrderType"; "" when nothing was saved.
            json.put("OrderType", getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", ""));
            // Shown before sending; both onResponse and onError hide it again.
            AppController.showProgress(this);
            new ApiRequest2().send(itemsListener, json,
                    "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl?APIKEY=YOUR_API_KEY",
                    "GetCategoryItemsByCategoryIdForImageUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResponseListener itemsListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag) {
            AppController.hideProgress();
            try {
                // Cleared first so that a second reply replaces the rows instead of appending
                // duplicates.
                items.clear();
                // Prices are rewritten with two decimals: "5" becomes "5.00" and "4.5" becomes
                // "4.50"; a missing or blank Price is left as it came.
                DecimalFormat df = new DecimalFormat("0.00");
                JSONArray list = response.getJSONArray("restuarantMenuList");
                for (int i = 0; i < list.length(); i++) {
                    HashMap<String, String> map = MenuListsActivity.toMap(list.getJSONObject(i));
                    String price = map.get("Price");
                    if (price != null && !price.equalsIgnoreCase("")) {
                        // A Price that is not a number throws NumberFormatException, which is
                        // caught outside the loop, so rows before it stay in items and the rest of
                        // the reply is skipped.
                        map.put("Price", df.format(Double.parseDouble(price)));
                    }
                    // Every row leaves with an ItemFlow value; absent or blank becomes "false".
                    if (!map.containsKey("ItemFlow") || map.get("ItemFlow").equalsIgnoreCase("")) {
                        map.put("ItemFlow", "false");
                    }
                    items.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure; a reply without "restuarantMenuList" throws before
            // any row is added, so the empty label shows.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            grid.setAdapter(createAdapter());
        }

        @Override
        public void onError() {
            AppController.hideProgress();
            AppController.showErrorDialog(MenuGridItemActivity.this);
        }
    };

    /**
     * Subclasses override this to supply their own adapter over the same items and category.
     */
    public MenuItemsAdapter4 createAdapter() {
        return new MenuItemsAdapter4(this, items, category);
    }
}
