/*
 * Lists the menu items of one category and opens an item's detail screen when a row is tapped.
 * onCreate reads the category map from the intent, sets the title, and posts the category id with
 * the stored order type. itemsListener then refills items from the reply, turning missing fields
 * into empty strings, and either shows the empty view or binds the adapter. The click listener
 * indexes that same items list, so row positions match list positions only because the adapter is
 * built from it after each refill. openItemDetails merges item and category fields into the detail
 * screen's extras.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.order.MenuItemAdapter;
import caltaDex.BusinessApp.activity.MenuListsActivity;
import network.ApiRequest2;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The items of one category (the "CategoryList" extra: Id, Name, TimePeriodId, ViewOnly, ...) as a list
 * (app.order.MenuItemAdapter rows: image, name, description, price and the item's marks); a row opens the item
 * details.
 */
public class FoodOrderingMenuItems extends Activity {

    public ListView listView;
    public TextView titleView;
    public TextView emptyView;
    /**
     * The category passed in. After onCreate it is never null, so later get calls return null for
     * a missing key instead of throwing.
     */
    public HashMap<String, String> category;
    /**
     * Filled by itemsListener. A row's position in the list view is its index here, which
     * onItemClick relies on.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_item_list);
        listView = (ListView) findViewById(R.id.menu_list);
        titleView = (TextView) findViewById(R.id.menu_title);
        emptyView = (TextView) findViewById(R.id.menu_empty);
        category = (HashMap<String, String>) getIntent().getSerializableExtra("CategoryList");
        // Without the extra, the screen still opens on an empty map: the title gets null, and the
        // put of a null Id leaves the request without an Id.
        if (category == null) {
            category = new HashMap<String, String>();
        }
        titleView.setText(category.get("Name"));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItemDetails(items.get(position));
            }
        });
        try {
            JSONObject json = new JSONObject();
            json.put("Id", category.get("Id"));
            // The order type is read from the "MenuOrderType" preferences; when none is stored, an
            // empty string is sent.
            json.put("OrderType", getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE).getString("OrderType", ""));
            // The progress shown here is hidden in both listener callbacks, so it closes whether
            // the request succeeds or fails.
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
                // Clearing first makes a repeated reply replace the rows rather than append to
                // them.
                items.clear();
                JSONArray list = response.getJSONArray("restuarantMenuList");
                for (int i = 0; i < list.length(); i++) {
                    HashMap<String, String> map = MenuListsActivity.toMap(list.getJSONObject(i));
                    String image = map.get("ImageUrl");
                    // The adapter reads "Image", which gets ImageUrl or "" when it is absent.
                    // ImageUrl itself stays in the map for openItemDetails' ThumbnailURL.
                    map.put("Image", image == null ? "" : image);
                    // Each listed field missing from the reply becomes "". For example, an item
                    // without SpicyItem gets SpicyItem="", so neither the adapter nor the detail
                    // extras see null for these keys.
                    for (String key : new String[] { "Name", "Description", "Price", "Id", "EntityType", "PopularItem",
                            "SpicyItem", "Vegetarian", "GlutenFreeItem", "RawItem" }) {
                        if (map.get(key) == null) {
                            map.put(key, "");
                        }
                    }
                    items.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after a failed parse. Items added before the failure are still shown,
            // and with none the empty view appears.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            listView.setAdapter(new MenuItemAdapter(FoodOrderingMenuItems.this, items, 0, "", "", "", "", "", "",
                    "", "", "", ""));
        }

        @Override
        public void onError() {
            AppController.hideProgress();
            AppController.showErrorDialog(FoodOrderingMenuItems.this);
        }
    };

    /**
     * Builds the detail screen's extras from the tapped item plus the category's TimePeriodId,
     * ViewOnly and Id. REORDER is always empty here, and the screen is started for a result with
     * request code 399.
     */
    public void openItemDetails(HashMap<String, String> item) {
        Intent intent = new Intent(this, FoodOrderingCategeryItemDetails.class);
        intent.putExtra("Name", item.get("Name"));
        intent.putExtra("TimePeriodId", category.get("TimePeriodId"));
        intent.putExtra("ViewOnly", category.get("ViewOnly"));
        intent.putExtra("CategoryId", category.get("Id"));
        intent.putExtra("PopularItem", item.get("PopularItem"));
        intent.putExtra("SpicyItem", item.get("SpicyItem"));
        intent.putExtra("Vegetarian", item.get("Vegetarian"));
        intent.putExtra("GlutenFreeItem", item.get("GlutenFreeItem"));
        intent.putExtra("RawItem", item.get("RawItem"));
        intent.putExtra("Description", item.get("Description"));
        intent.putExtra("Id", item.get("Id"));
        intent.putExtra("Price", item.get("Price"));
        intent.putExtra("ThumbnailURL", item.get("ImageUrl"));
        intent.putExtra("REORDER", "");
        startActivityForResult(intent, 399);
    }
}
