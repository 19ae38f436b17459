/*
 * Loads a location's menu categories and shows them as a two-column grid of tiles. onCreate takes
 * AppId and LocationId from the intent and falls back to saved preferences when either is missing
 * or blank. loadCategories then posts both with orderType(). categoriesListener turns each reply
 * row into a CategoryItem and gives the list to MenuCategoryAdapter. orderType() is the one hook a
 * subclass overrides to change what the request asks for.
 */
package caltaDex.BusinessApp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuCategoryAdapter;
import app.model.CategoryItem;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import network.ApiRequest2;
import network.ResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ordering menu of an Order page with the "GridWithoutListNames" menu theme: the location's categories as a
 * grid of tiles (MenuCategoryAdapter); a tile opens the category's items (MenuGridItemActivity through the
 * adapter's theme chain). MenuGridOrderMenuActivity is the same grid for a browse-only Menu page.
 */
public class MenuGridOrderActivity extends AppCompatActivity {

    public RecyclerView grid;
    public TextView titleView;
    public TextView emptyView;
    /**
     * Resolved once in onCreate; ends as "" when neither the intent nor the "Homesettings"
     * preferences hold a value.
     */
    public String appId;
    public String locationId;
    public ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_grid);
        grid = (RecyclerView) findViewById(R.id.menu_grid);
        titleView = (TextView) findViewById(R.id.menu_title);
        emptyView = (TextView) findViewById(R.id.menu_empty);
        titleView.setText(getIntent().getStringExtra("PageName"));
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        appId = getIntent().getStringExtra("AppId");
        // Intent value wins; for example an intent without "AppId" uses whatever "Homesettings"
        // saved under "AppId".
        if (appId == null || appId.equalsIgnoreCase("")) {
            appId = getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("AppId", "");
        }
        locationId = getIntent().getStringExtra("LocationId");
        if (locationId == null || locationId.equalsIgnoreCase("")) {
            // The fallback lives in a different preferences file, under the lower-case key
            // "locationid".
            locationId = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        }
        loadCategories();
    }

    /** The order type sent with the category request: the one chosen for the order. */
    public String orderType() {
        return getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", "");
    }

    public void loadCategories() {
        try {
            JSONObject json = new JSONObject();
            json.put("AppId", appId);
            json.put("LocationId", locationId);
            // Virtual call, so MenuGridOrderMenuActivity's override decides what is sent here.
            json.put("OrderType", orderType());
            AppController.showProgress(this);
            new ApiRequest2().send(categoriesListener, json,
                    "MobileAppservice.svc/json/GetNewMenuCategoriesByLocationIdForImageUrls?APIKEY=YOUR_API_KEY",
                    "GetNewMenuCategoriesByLocationIdForImageUrls");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResponseListener categoriesListener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag) {
            AppController.hideProgress();
            try {
                // Cleared so a repeated reply replaces the tiles instead of adding to them.
                categories.clear();
                JSONArray list = response.getJSONArray("restuarantMenuList");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    CategoryItem item = new CategoryItem();
                    item.setCatId(row.optString("Id"));
                    item.setCategory(row.optString("Name"));
                    // An explicit JSON null here is stored as "", while the other fields are
                    // copied with optString alone.
                    item.setThumbnailurl(row.isNull("ThumbnailURL") ? "" : row.optString("ThumbnailURL"));
                    // optString gives "" for any key the row lacks, so these fields are never
                    // null.
                    item.entityType = row.optString("EntityType");
                    item.timePeriodId = row.optString("TimePeriodId");
                    item.timeStatus = row.optString("TimeStatus");
                    item.viewOnly = row.optString("ViewOnly");
                    item.catTimings = row.optString("CatTimings");
                    categories.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if parsing threw part-way, showing whichever categories were added before
            // the failure.
            emptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
            // A fresh adapter is built on every reply, over the same categories list.
            grid.setAdapter(new MenuCategoryAdapter(categories, MenuGridOrderActivity.this));
        }

        @Override
        public void onError() {
            // No adapter is set on error, so the grid keeps whatever it showed before.
            AppController.hideProgress();
            AppController.showErrorDialog(MenuGridOrderActivity.this);
        }
    };
}
