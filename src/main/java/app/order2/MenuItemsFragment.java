/*
 * Shows one menu category's items in a vertical RecyclerView, fetched from the menu service.
 * onCreateView sends the category request, and requestCallback routes each reply by its tag.
 * parseMenuItems maps each entry to a string map, shows the direct items as one untitled section,
 * and sends a further request through fetchSubCategoryItems for each subcategory entry. Each
 * subcategory reply goes to parseCategoryItems, which appends a titled section to the shared
 * sections list and sets a fresh adapter over all sections. These handlers hide the progress
 * indicator.
 */
package app.order2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import app.menu.db.HashMapGroup;
import app.menu.CategoryListAdapter;
import app.menu.MenuItemsAdapter2;
import app.menu.MenuListAdapter;

import network.ApiRequest2;
import network.ResponseListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemsFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Sections the adapter shows: parseMenuItems creates the list with one untitled section for
     * the category's direct items, and each subcategory reply adds one titled section.
     */
    public ArrayList<HashMapGroup> sections;
    /**
     * Items of the parse in progress; each parse assigns a new list, so sections already added
     * keep their own lists.
     */
    public ArrayList<HashMap<String, String>> menuItems;
    public String categoryId;
    /**
     * Passed unchanged to every MenuItemsAdapter2; onCreate replaces this empty default with the
     * argument, which is null if the bundle has no such entry.
     */
    public HashMap<String, String> categoryList = new HashMap<String, String>();

    public MenuItemsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a null bundle makes the next lines
        // throw.
        Bundle args = getArguments();
        args.getInt("someInt", 0);
        args.getString("someTitle");
        // Category whose items onCreateView requests.
        categoryId = args.getString("someId");
        categoryList = (HashMap<String, String>) args.getSerializable("Categorylist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle bundle) {
        View rootView = inflater.inflate(R.layout.itemsfragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        String categoryID = categoryId;
        try {
            // Relative path of the service call; ApiRequest2 receives it together with the JSON
            // body below.
            String url = "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl" + "?APIKEY=" + "YOUR_API_KEY";
            JSONObject json = new JSONObject();
            json.put("Id", categoryID);
            json.put("OrderType", "");
            ApiRequest2 request = new ApiRequest2();
            // requireActivity throws if the fragment is detached, and the catch below then skips
            // the request.
            requireActivity();
            // The text before the colon selects parseMenuItems in requestCallback; the part after
            // it is not read on that path.
            request.send(requestCallback, json, url, "GetCategoryItemsByCategoryIdForImageUrl1:1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Shared by the top-level and subcategory requests; the tag each request carries decides which
     * parser handles the reply.
     */
    public ResponseListener requestCallback = new ResponseListener() {

        @Override
        public void onResponse(JSONObject obj, String response) {
            try {
                // For example, the tag "GetCategoryItemsByCategoryIdForImageUrl2:Drinks" splits
                // into the request name and "Drinks", which becomes the section title.
                String[] key = response.split(":");
                if (key[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1")) {
                    parseMenuItems(obj);
                } else if (key[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl2")) {
                    parseCategoryItems(obj, key[1]);
                }
            } catch (Exception e) {
                // Exceptions that escape the parsers are only printed here.
                e.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // When a request fails, only the progress indicator is hidden; the list keeps whatever
            // adapter it had.
            AppController.hideProgress();
        }
    };

    @Override
    public void onPause() {
        // The super call is made here as well as in onStart below.
        super.onPause();
    }

    @Override
    public void onStart() {

        super.onStart();
        // Re-enables taps and delivery selection on the shared adapters when this fragment reaches
        // onStart, since these flags are static and shared.
        MenuListAdapter.itemClickEnabled = true;
        CategoryListAdapter.deliveryEnabled = true;
    }

    /**
     * Builds the whole list afresh from the top-level reply: each entry becomes a map of string
     * fields, subcategory entries start their own requests instead of being listed, and the
     * remaining entries form the untitled section.
     */
    public void parseMenuItems(JSONObject response) {
        try {
            menuItems = new ArrayList<HashMap<String, String>>();
            // Recreating sections means a repeated top-level reply replaces the earlier list
            // instead of adding to it.
            sections = new ArrayList<HashMapGroup>();
            // Prices are shown with exactly two decimals, e.g. "7.5" becomes "7.50" and "12"
            // becomes "12.00".
            DecimalFormat f = new DecimalFormat("0.00");
            JSONArray menuResults = response.getJSONArray("restuarantMenuList");
            int i = 0;
            // An empty array only hides the progress indicator; no adapter is set.
            if (menuResults.length() != 0) {
                while (i < menuResults.length()) {
                    JSONObject e = menuResults.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Optional field: a missing or null value is stored as an empty string, so the
                    // adapter always finds the key.
                    if (e.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", e.getString("Description"));
                    }

                    if (e.isNull("ImageUrl")) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", e.getString("ImageUrl"));
                    }

                    if (e.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", "");
                    } else {
                        map.put("VideoLinkURL", e.getString("VideoLinkURL"));
                    }

                    if (e.isNull("RecipeExist")) {
                        map.put("RecipeExist", "");
                    } else {
                        map.put("RecipeExist", e.getString("RecipeExist"));
                    }
                    // Required fields: getString throws JSONException when one is missing, and the
                    // catch below then drops the whole reply, including entries already mapped.
                    map.put("Name", e.getString("Name"));
                    // A price that is not a number throws NumberFormatException, which the catch
                    // below also handles.
                    map.put("Price", f.format(Double.parseDouble(e.getString("Price"))));
                    map.put("Id", e.getString("Id"));
                    map.put("Calories", e.getString("Calories"));
                    map.put("EntityType", e.getString("EntityType"));
                    map.put("PopularItem", e.getString("PopularItem"));
                    map.put("SpicyItem", e.getString("SpicyItem"));
                    map.put("Vegetarian", e.getString("Vegetarian"));
                    map.put("GlutenFreeItem", e.getString("GlutenFreeItem"));
                    map.put("RawItem", e.getString("RawItem"));

                    if (e.isNull("ThumbnailURL")) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", e.getString("ThumbnailURL"));
                    }

                    if (e.has("RecipeExist") && !e.isNull("RecipeExist")) {
                        map.put("RecipeExist", e.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist", "");
                    }


                    if (e.has("VideoLinkURL") && !e.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", e.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL", "");
                    }

                    // ItemFlow defaults to the text "false" rather than an empty string when it is
                    // missing or null.
                    if (e.has("ItemFlow") && !e.isNull("ItemFlow")) {
                        map.put("ItemFlow", e.getString("ItemFlow"));
                    } else {
                        map.put("ItemFlow", "false");
                    }
                    // Subcategories are fetched separately and appear later as their own titled
                    // sections, not as rows in this section.
                    if (e.getString("EntityType").equalsIgnoreCase("SubCategory")) {
                        fetchSubCategoryItems(e.getString("Id"), e.getString("Name"));
                    } else {
                        menuItems.add(map);
                    }
                    i++;
                }
                // All direct items go into one section with an empty title.
                sections.add(new HashMapGroup("", menuItems));
                // The adapter is set only after the loop, so nothing is shown until every entry
                // has been mapped.
                MenuItemsAdapter2 adapter = new MenuItemsAdapter2(requireActivity(), sections, categoryList);
                recyclerView.setAdapter(adapter);
                AppController.hideProgress();
            } else {
                AppController.hideProgress();
            }

        } catch (JSONException | NumberFormatException e2) {

            e2.printStackTrace();
            AppController.hideProgress();
        }

    }

    /**
     * Handles one subcategory reply: maps its entries the same way as parseMenuItems but lists
     * every entry, then appends them as a section titled with the subcategory name.
     */
    public void parseCategoryItems(JSONObject response, String categoryName) {
        try {
            // Relies on the sections list created by parseMenuItems, which sends the requests
            // whose replies lead here.
            menuItems = new ArrayList<HashMap<String, String>>();
            DecimalFormat f = new DecimalFormat("0.00");
            JSONArray menuResults = response.getJSONArray("restuarantMenuList");
            int i = 0;
            if (menuResults.length() != 0) {
                menuItems = new ArrayList<HashMap<String, String>>();
                while (i < menuResults.length()) {
                    JSONObject e = menuResults.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<String, String>();
                    if (e.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", e.getString("Description"));
                    }

                    if (e.isNull("ImageUrl")) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", e.getString("ImageUrl"));
                    }

                    if (e.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", "");
                    } else {
                        map.put("VideoLinkURL", e.getString("VideoLinkURL"));
                    }

                    if (e.isNull("RecipeExist")) {
                        map.put("RecipeExist", "");
                    } else {
                        map.put("RecipeExist", e.getString("RecipeExist"));
                    }
                    map.put("Name", e.getString("Name"));
                    map.put("Price", f.format(Double.parseDouble(e.getString("Price"))));
                    map.put("Id", e.getString("Id"));
                    map.put("Calories", e.getString("Calories"));
                    map.put("EntityType", e.getString("EntityType"));
                    map.put("PopularItem", e.getString("PopularItem"));
                    map.put("SpicyItem", e.getString("SpicyItem"));
                    map.put("Vegetarian", e.getString("Vegetarian"));
                    map.put("GlutenFreeItem", e.getString("GlutenFreeItem"));
                    map.put("RawItem", e.getString("RawItem"));

                    if (e.isNull("ThumbnailURL")) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", e.getString("ThumbnailURL"));
                    }

                    if (e.has("RecipeExist") && !e.isNull("RecipeExist")) {
                        map.put("RecipeExist", e.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist", "");
                    }


                    if (e.has("VideoLinkURL") && !e.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", e.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL", "");
                    }

                    if (e.has("ItemFlow") && !e.isNull("ItemFlow")) {
                        map.put("ItemFlow", e.getString("ItemFlow"));
                    } else {
                        map.put("ItemFlow", "false");
                    }
                    menuItems.add(map);
                    i++;
                }
                // Sections pile up in the order replies arrive, so subcategories can appear in a
                // different order from the top-level list.
                sections.add(new HashMapGroup(categoryName, menuItems));
                // Each reply sets a new adapter over all sections so far, replacing the previous
                // one.
                MenuItemsAdapter2 adapter = new MenuItemsAdapter2(requireActivity(), sections, categoryList);
                recyclerView.setAdapter(adapter);
            }
            // Hidden here whether or not the reply had entries.
            AppController.hideProgress();

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Sends the same category request for a subcategory, carrying its name in the tag so the reply
     * becomes a section with that title.
     */
    public void fetchSubCategoryItems(String categoryID, String categoryName) {
        try {
            String url = "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl" + "?APIKEY=" + "YOUR_API_KEY";
            JSONObject json = new JSONObject();
            json.put("Id", categoryID);
            json.put("OrderType", "");
            ApiRequest2 request = new ApiRequest2();
            requireActivity();
            request.send(requestCallback, json, url, "GetCategoryItemsByCategoryIdForImageUrl2:"+categoryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
