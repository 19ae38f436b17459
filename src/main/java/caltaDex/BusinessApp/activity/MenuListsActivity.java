/*
 * Fetches a location's menu categories and shows each one as a swipeable page. onCreate resolves
 * the title, AppId and LocationId, then loadCategories posts them with orderType().
 * categoriesListener stores every reply row as a string map through toMap and calls
 * showCategories, which installs a pager adapter whose pages come from createPage. orderType,
 * createPage and showCategories are the hooks a subclass overrides, and pageArguments packs one
 * category row into each page's bundle. toMap is static, and MenuGridItemActivity also uses it to
 * flatten item rows.
 */
package caltaDex.BusinessApp.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.order2.MenuItemsFragment;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import network.ApiRequest2;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The browse-only menu of a Menu page with the "Grid" or "Lists" menu theme: the location's categories from
 * GetNewMenuCategoriesByLocationIdForImageUrls, one page (tab) each, every page a MenuItemsFragment listing the
 * category's items. MenuListsActivityOrder is the same screen for ordering.
 */
public class MenuListsActivity extends AppCompatActivity {

    public ViewPager pager;
    public TextView titleView;
    public TextView emptyView;
    public String appId;
    public String locationId;
    /**
     * Pager positions index straight into this list; the adapter reads its size and rows at call
     * time rather than copying them.
     */
    public ArrayList<HashMap<String, String>> categories = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_lists);
        pager = (ViewPager) findViewById(R.id.menu_pager);
        titleView = (TextView) findViewById(R.id.menu_title);
        emptyView = (TextView) findViewById(R.id.menu_empty);
        // Title falls back to "Order" when the intent has no "PageName".
        titleView.setText(getIntent().getStringExtra("PageName") != null ? getIntent().getStringExtra("PageName") : "Order");
        appId = getIntent().getStringExtra("AppId");
        if (appId == null || appId.equalsIgnoreCase("")) {
            appId = getSharedPreferences("Homesettings", Context.MODE_PRIVATE).getString("AppId", "");
        }
        locationId = getIntent().getStringExtra("LocationId");
        // Same fallback order as AppId: intent first, then "RestaurantName&Icon" under
        // "locationid".
        if (locationId == null || locationId.equalsIgnoreCase("")) {
            locationId = getSharedPreferences("RestaurantName&Icon", Context.MODE_PRIVATE).getString("locationid", "");
        }
        loadCategories();
    }

    /** The order type sent with the category request; the browse menu sends none. */
    public String orderType() {
        return "";
    }

    /** The page of one category. */
    public Fragment createPage(int position) {
        MenuItemsFragment fragment = new MenuItemsFragment();
        // Arguments are attached before the pager adds the fragment, so the page can read them in
        // its own lifecycle.
        fragment.setArguments(pageArguments(position));
        return fragment;
    }

    /**
     * position must be a valid index into categories, or get throws IndexOutOfBoundsException.
     */
    public Bundle pageArguments(int position) {
        Bundle args = new Bundle();
        args.putInt("someInt", position);
        args.putString("someTitle", categories.get(position).get("Name"));
        args.putString("someId", categories.get(position).get("Id"));
        // The whole category row travels too, under the key spelled "Categorylist".
        args.putSerializable("Categorylist", categories.get(position));
        return args;
    }

    public void loadCategories() {
        try {
            JSONObject json = new JSONObject();
            json.put("AppId", appId);
            json.put("LocationId", locationId);
            // Virtual call; MenuListsActivityOrder's override supplies the saved order type
            // instead of "".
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
                // Cleared so a repeated reply replaces the pages rather than appending to them.
                categories.clear();
                JSONArray list = response.getJSONArray("restuarantMenuList");
                for (int i = 0; i < list.length(); i++) {
                    categories.add(toMap(list.getJSONObject(i)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called even after a parse failure, so the pager shows the rows parsed so far and the
            // empty label covers the zero case.
            showCategories();
        }

        @Override
        public void onError() {
            AppController.hideProgress();
            // No pager adapter is set on error, so no pages appear.
            AppController.showErrorDialog(MenuListsActivity.this);
        }
    };

    /** Every field of a reply row as a string; null fields become "". */
    public static HashMap<String, String> toMap(JSONObject row) {
        HashMap<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = row.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Example: {"Id":12,"Name":"Burgers","ThumbnailURL":null} becomes Id "12", Name
            // "Burgers" and ThumbnailURL "", so callers never see null values for keys present in
            // the row.
            map.put(key, row.isNull(key) ? "" : row.optString(key));
        }
        return map;
    }

    public void showCategories() {
        emptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is installed on every call. With this behavior flag only the visible page
        // is resumed, and the state adapter may destroy off-screen page fragments and recreate
        // them later through getItem.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Delegates to the overridable hook, so a subclass changes the fragment type
                // without touching the adapter.
                return createPage(position);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab title is the category's Name; a row without one yields a null title.
                return categories.get(position).get("Name");
            }
        });
    }
}
