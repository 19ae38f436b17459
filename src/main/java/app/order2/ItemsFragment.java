/*
 * Shows one menu category's items in a vertical RecyclerView. onCreateView posts the category id
 * and the saved order type to the category-items service, and serviceCallback routes each reply by
 * its tag. The first reply goes to parseMenuItems, which builds an untitled group of plain items
 * and sends a further request for every sub-category entry. Each sub-category reply goes to
 * parseCategoryItems, which appends a titled group. Both parsers share the menuItems and
 * hashMapGroup fields and rebuild the adapter over the whole group list, and parseCategoryItems
 * relies on the hashMapGroup list that parseMenuItems creates.
 */
package app.order2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import app.menu.DeliveryAddressSuccessful;
import app.menu.MenuItemsAdapter;
import app.menu.MenuItemsAdapter3;
import app.menu.db.HashMapGroup;
import network.ApiRequest2;
import network.ResponseListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemsFragment extends androidx.fragment.app.Fragment {
    /**
     * Set in onCreateView; each parser gives it a new adapter.
     */
    public RecyclerView recyclerView;
    /**
     * The parent category requested first, taken from the someId argument; fetchSubCategoryItems
     * does not change it.
     */
    public String categoryId;
    /**
     * Rows built by the current parse. Each parser assigns a new list rather than clearing the old
     * one, so a list already passed to a group is not emptied by later parses.
     */
    public ArrayList<HashMap<String, String>> menuItems;
    /**
     * Groups shown by the adapter: the untitled top-level group first, then one per sub-category
     * reply. Only parseMenuItems creates this list.
     */
    public ArrayList<HashMapGroup> hashMapGroup;
    /**
     * Replaced in onCreate by the Categorylist argument and passed unchanged to every adapter
     * built here.
     */
    public HashMap<String, String> categoryListNew=new HashMap<>();
    public ItemsFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null or these calls throw; the someInt and someTitle values
        // are read but not kept.
        getArguments().getInt("someInt", 0);
        getArguments().getString("someTitle");
        categoryId = getArguments().getString("someId");
        // The unchecked cast throws ClassCastException if the argument is another Serializable
        // type; a missing key gives null.
        categoryListNew =(HashMap<String, String>) getArguments().getSerializable("Categorylist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.itemsfragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        // Any failure while building or sending the request is only printed, which leaves the list
        // empty.
        try {
            SharedPreferences preferences = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            // Sends the order type saved under MenuOrderType/OrderType, or an empty string if none
            // is saved, with the request.
            String orderType=preferences.getString("OrderType","");
            JSONObject _json = new JSONObject();
            _json.put("Id", categoryId);
            _json.put("OrderType",orderType);
            ApiRequest2 _json_request = new ApiRequest2();
            // The return value is unused. It throws IllegalStateException when the fragment is
            // detached, and the catch below prints that exception.
            requireActivity();
            // The part of the tag before the colon selects parseMenuItems in serviceCallback; the
            // part after it is not read for this reply.
            _json_request.send(serviceCallback, _json,
                    "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl" + "?" + "APIKEY=" + "YOUR_API_KEY",
                    "GetCategoryItemsByCategoryIdForImageUrl1" + ":" + "1");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
    /**
     * The first request and every sub-category request share this listener, so only the tag tells
     * their replies apart.
     */
    public ResponseListener serviceCallback = new ResponseListener() {

        @Override
        public void onResponse(JSONObject _jsonObject, String mResponseTag) {
            try {
                // For example, GetCategoryItemsByCategoryIdForImageUrl2:Burgers splits into the
                // prefix and Burgers, and Burgers becomes the group title. A name containing a
                // colon keeps only its first piece. An empty name leaves no second element, so
                // arr[1] throws and the reply is only printed. Tags with any other prefix are
                // ignored.
                String[] arr = mResponseTag.split(":");
                if (arr[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl1")) {
                    parseMenuItems(_jsonObject);
                } else if (arr[0].equalsIgnoreCase("GetCategoryItemsByCategoryIdForImageUrl2")) {
                    parseCategoryItems(_jsonObject, arr[1]);
                }
            } catch (Exception ex) {
                // This also catches NumberFormatException from a non-numeric Price, which the
                // parsers' JSONException handlers miss; on that path neither parser dismisses the
                // progress dialog.
                ex.printStackTrace();
            }
        }

        @Override
        public void onError() {
            // requireActivity throws once the fragment is detached, so the error dialog is shown
            // only while the fragment is added.
            if (ItemsFragment.this.isAdded()) {
                AppController.showErrorDialog(requireActivity());
            }
        }

    };

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets these static flags on the two menu classes every time the fragment starts; nothing
        // here sets them back to false.
        DeliveryAddressSuccessful.deliveryEnabled = true;
        MenuItemsAdapter3.deliveryEnabled = true;
    }

    /**
     * Builds the top-level group from restuarantMenuList. An entry whose EntityType is SubCategory
     * (in any case) sends its own request instead of becoming a row; every other entry becomes a
     * row. The group list is created anew here, so a second call drops earlier sub-category
     * groups.
     */
    public void parseMenuItems(JSONObject _jsonObject) {
        try {
            menuItems = new ArrayList<>();
            hashMapGroup = new ArrayList<>();
            // Shows prices with exactly two decimals: 7.5 becomes 7.50 and 12 becomes 12.00.
            DecimalFormat df = new DecimalFormat("0.00");
            // A missing restuarantMenuList key throws JSONException, and the catch below dismisses
            // the progress dialog.
            JSONArray _jsonArray = _jsonObject.getJSONArray("restuarantMenuList");
            if (_jsonArray.length() != 0) {
                for (int i = 0; i < _jsonArray.length(); i++) {
                    JSONObject _jsonsubObject = _jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    // isNull is true for a JSON null and also for a missing key, so absent
                    // optional fields are stored as empty strings.
                    if (_jsonsubObject.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", _jsonsubObject.getString("Description"));
                    }
                    if (_jsonsubObject.isNull("ImageUrl")) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", _jsonsubObject.getString("ImageUrl"));
                    }
                    if (_jsonsubObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", "");
                    } else {
                        map.put("VideoLinkURL", _jsonsubObject.getString("VideoLinkURL"));
                    }
                    if (_jsonsubObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", "");
                    } else {
                        map.put("RecipeExist", _jsonsubObject.getString("RecipeExist"));
                    }
                    // These fields are required. A missing one throws JSONException and aborts the
                    // whole parse, so no adapter is set. Name is trimmed here but not in
                    // parseCategoryItems.
                    map.put("Name", _jsonsubObject.getString("Name").trim());
                    // A non-numeric Price throws NumberFormatException. That is not a
                    // JSONException, so it leaves this method.
                    map.put("Price", df.format(Double.parseDouble(_jsonsubObject.getString("Price"))));
                    map.put("Id", _jsonsubObject.getString("Id"));
                    map.put("Calories", _jsonsubObject.getString("Calories"));
                    map.put("EntityType", _jsonsubObject.getString("EntityType"));
                    map.put("PopularItem", _jsonsubObject.getString("PopularItem"));
                    map.put("SpicyItem", _jsonsubObject.getString("SpicyItem"));
                    map.put("Vegetarian", _jsonsubObject.getString("Vegetarian"));
                    map.put("GlutenFreeItem", _jsonsubObject.getString("GlutenFreeItem"));
                    map.put("RawItem", _jsonsubObject.getString("RawItem"));
                    if (_jsonsubObject.isNull("ThumbnailURL")) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", _jsonsubObject.getString("ThumbnailURL"));
                    }
                    // Writes RecipeExist and VideoLinkURL again. Both forms of the check store the
                    // value when it is present and an empty string otherwise, so the result
                    // matches the earlier entries.
                    if (_jsonsubObject.has("RecipeExist") && !_jsonsubObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", _jsonsubObject.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist", "");
                    }
                    if (_jsonsubObject.has("VideoLinkURL") && !_jsonsubObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", _jsonsubObject.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL", "");
                    }

                    // Stores the string false when ItemFlow is absent or null.
                    if (_jsonsubObject.has("ItemFlow") && !_jsonsubObject.isNull("ItemFlow")) {
                        map.put("ItemFlow", _jsonsubObject.getString("ItemFlow"));
                    } else {
                        map.put("ItemFlow", "false");
                    }
                    // A sub-category entry's map is built but not added. Its items arrive later as
                    // their own group, titled with its Name.
                    if (_jsonsubObject.getString("EntityType").equalsIgnoreCase("SubCategory")) {
                        fetchSubCategoryItems(_jsonsubObject.getString("Id"), _jsonsubObject.getString("Name"));
                    } else {
                        menuItems.add(map);
                    }
                }
                // Added even when every entry was a sub-category, which puts an empty untitled
                // group first.
                hashMapGroup.add(new HashMapGroup("", menuItems));
                // Sets this adapter before any sub-category reply can arrive; each reply then
                // replaces it with one over the larger group list.
                MenuItemsAdapter adapter = new MenuItemsAdapter(requireActivity(), hashMapGroup,categoryListNew);
                recyclerView.setAdapter(adapter);
                AppController.dismissProgressDialog();
            } else {

                // An empty list sets no adapter, so the RecyclerView keeps whatever it showed
                // before.
                AppController.dismissProgressDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.dismissProgressDialog();
        }
    }

    /**
     * Appends one group, titled with mResponseTag (the sub-category name from the request tag),
     * built from a sub-category reply. It uses hashMapGroup from parseMenuItems and gives
     * menuItems a new list, so the top-level group keeps its own list object.
     */
    public void parseCategoryItems(JSONObject _jsonObject, String mResponseTag) {
        try {
            menuItems = new ArrayList<HashMap<String, String>>();
            DecimalFormat df = new DecimalFormat("0.00");
            JSONArray _jsonArray = _jsonObject.getJSONArray("restuarantMenuList");
            // An empty reply adds no group and keeps the current adapter, but the progress dialog
            // is still dismissed.
            if (_jsonArray.length() != 0) {
                menuItems = new ArrayList<>();
                for (int i = 0; i < _jsonArray.length(); i++) {
                    JSONObject _jsonsubObject = _jsonArray.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    if (_jsonsubObject.isNull("Description")) {
                        map.put("Description", "");
                    } else {
                        map.put("Description", _jsonsubObject.getString("Description"));
                    }
                    if (_jsonsubObject.isNull("ImageUrl")) {
                        map.put("ImageUrl", "");
                    } else {
                        map.put("ImageUrl", _jsonsubObject.getString("ImageUrl"));
                    }
                    if (_jsonsubObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", "");
                    } else {
                        map.put("VideoLinkURL", _jsonsubObject.getString("VideoLinkURL"));
                    }
                    if (_jsonsubObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", "");
                    } else {
                        map.put("RecipeExist", _jsonsubObject.getString("RecipeExist"));
                    }
                    map.put("Name", _jsonsubObject.getString("Name"));
                    map.put("Price", df.format(Double.parseDouble(_jsonsubObject.getString("Price"))));
                    map.put("Id", _jsonsubObject.getString("Id"));
                    map.put("Calories", _jsonsubObject.getString("Calories"));
                    map.put("EntityType", _jsonsubObject.getString("EntityType"));
                    map.put("PopularItem", _jsonsubObject.getString("PopularItem"));
                    map.put("SpicyItem", _jsonsubObject.getString("SpicyItem"));
                    map.put("Vegetarian", _jsonsubObject.getString("Vegetarian"));
                    map.put("GlutenFreeItem", _jsonsubObject.getString("GlutenFreeItem"));

                    map.put("RawItem", _jsonsubObject.getString("RawItem"));
                    if (_jsonsubObject.isNull("ThumbnailURL")) {
                        map.put("ThumbnailURL", "");
                    } else {
                        map.put("ThumbnailURL", _jsonsubObject.getString("ThumbnailURL"));
                    }
                    if (_jsonsubObject.has("RecipeExist") && !_jsonsubObject.isNull("RecipeExist")) {
                        map.put("RecipeExist", _jsonsubObject.getString("RecipeExist"));
                    } else {
                        map.put("RecipeExist", "");
                    }
                    if (_jsonsubObject.has("VideoLinkURL") && !_jsonsubObject.isNull("VideoLinkURL")) {
                        map.put("VideoLinkURL", _jsonsubObject.getString("VideoLinkURL"));
                    } else {
                        map.put("VideoLinkURL", "");
                    }
                    if (_jsonsubObject.has("ItemFlow") && !_jsonsubObject.isNull("ItemFlow")) {
                        map.put("ItemFlow", _jsonsubObject.getString("ItemFlow"));
                    } else {
                        map.put("ItemFlow", "false");
                    }

                    // Every entry becomes a row here, including any nested SubCategory entries; no
                    // further request is sent for them.
                    menuItems.add(map);
                }
                // Groups are appended as replies are handled, always after the untitled group.
                hashMapGroup.add(new HashMapGroup(mResponseTag, menuItems));

                // The new adapter covers the whole group list, so the view shows every group
                // received so far.
                MenuItemsAdapter adapter = new MenuItemsAdapter(requireActivity(), hashMapGroup,categoryListNew);
                recyclerView.setAdapter(adapter);
            }
            AppController.dismissProgressDialog();
        } catch (JSONException e) {
            // A JSONException here is only printed; unlike in parseMenuItems, the progress dialog
            // is not dismissed on this path.
            e.printStackTrace();

        }
    }
    /**
     * Requests one sub-category's items from the same endpoint as onCreateView. The tag ends in 2
     * plus the category name, so serviceCallback passes the reply to parseCategoryItems. The
     * categoryId parameter shadows the field, which keeps the parent id.
     */
    public void fetchSubCategoryItems(String categoryId, String catName) {
        try {
            SharedPreferences preferences = requireActivity().getSharedPreferences("MenuOrderType", Context.MODE_PRIVATE);
            String orderType=preferences.getString("OrderType","");
            JSONObject _json = new JSONObject();
            _json.put("Id", categoryId);
            _json.put("OrderType",orderType);
            ApiRequest2 _json_request = new ApiRequest2();
            requireActivity();
            _json_request.send(serviceCallback, _json,
                    "MobileAppservice.svc/json/GetCategoryItemsByCategoryIdForImageUrl" + "?" + "APIKEY=" + "YOUR_API_KEY",
                    "GetCategoryItemsByCategoryIdForImageUrl2" + ":" + catName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
