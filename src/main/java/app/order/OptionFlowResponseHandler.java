/*
 * Handles a Volley JSON response that lists an item's option screen flow and turns it into state
 * on the item details activity. An empty GetOptionsScreenFlowList clears the stored response,
 * hides the customize layout and shows the footer button. Otherwise the raw response is stored,
 * and the first entry and its MultipleOptionsinScreens children become string maps added to the
 * activity's lists and the caller's lists. The first entry's Alternate and Next then label the two
 * buttons, the option id list is saved as JSON, and showOptionScreens runs. The lists are only
 * appended to here, so any reset between requests happens outside this handler.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionFlowResponseHandler implements com.android.volley.Response.Listener {

    public final FoodOrderingCategeryItemDetailsLonestar activity;
    /**
     * Receives the OptionId of the first entry and then of each child, in order. The list is later
     * saved to preferences.
     */
    public final List optionIds;
    /**
     * Receives only the child maps, not the first entry's map.
     */
    public final ArrayList optionMaps;

    public OptionFlowResponseHandler(FoodOrderingCategeryItemDetailsLonestar activity, List optionIds, ArrayList optionMaps) {
        this.activity = activity;
        this.optionIds = optionIds;
        this.optionMaps = optionMaps;
    }

    @Override
    public void onResponse(Object o) {
        // The listener uses a raw type, so the response is cast here and must be a JSONObject.
        JSONObject response = (JSONObject) o;
        try {
            // A missing key throws JSONException, which is caught and printed at the end.
            JSONArray jsonArray = response.getJSONArray("GetOptionsScreenFlowList");
            int length = jsonArray.length();

            // For an empty list, loading ends, the stored screens response is replaced by an empty
            // string, and the footer button is shown instead of the option layout.
            if (length == 0) {
                AppController.finishLoading();
                SharedPreferences getresultpref = activity.getSharedPreferences("GetAllScreensbyItemId", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit1 = getresultpref.edit();
                // The clear is committed first, and the new value is committed afterwards, so the
                // file is emptied before the key is written.
                edit1.clear();
                edit1.commit();
                edit1.putString("GetAllScreensbyItemIdresponse", "");
                edit1.commit();
                edit1.apply();
                activity.customizeOrPattiesLayout.setVisibility(View.GONE);
                activity.button1FooterFontPath.setVisibility(View.VISIBLE);
                return;
            }

            activity.customizeOrPattiesLayout.setVisibility(View.VISIBLE);
            activity.button1FooterFontPath.setVisibility(View.GONE);

            SharedPreferences getresultpref = activity.getSharedPreferences("GetAllScreensbyItemId", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = getresultpref.edit();
            edit.clear();
            edit.commit();
            edit.putString("GetAllScreensbyItemIdresponse", response.toString());
            edit.commit();
            edit.apply();

            // The loop bound is 1, so only the first flow entry is read; the early return above
            // guarantees index 0 exists. An array of two or more entries still produces one
            // top-level map.
            for (int i = 0; i < 1; i++) {
                JSONObject GetOptionsScreenFlowList = jsonArray.getJSONObject(i);

                // Each field falls back to "" when it is absent, JSON null or empty, so the maps
                // hold no null values.
                String Alternate = GetOptionsScreenFlowList.has("Alternate") && !GetOptionsScreenFlowList.isNull("Alternate") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("Alternate")) ? GetOptionsScreenFlowList.getString("Alternate") : "";
                String Id = GetOptionsScreenFlowList.has("Id") && !GetOptionsScreenFlowList.isNull("Id") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("Id")) ? GetOptionsScreenFlowList.getString("Id") : "";
                String ItemId = GetOptionsScreenFlowList.has("ItemId") && !GetOptionsScreenFlowList.isNull("ItemId") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("ItemId")) ? GetOptionsScreenFlowList.getString("ItemId") : "";
                String Next = GetOptionsScreenFlowList.has("Next") && !GetOptionsScreenFlowList.isNull("Next") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("Next")) ? GetOptionsScreenFlowList.getString("Next") : "";
                String OptionId = GetOptionsScreenFlowList.has("OptionId") && !GetOptionsScreenFlowList.isNull("OptionId") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("OptionId")) ? GetOptionsScreenFlowList.getString("OptionId") : "";
                String ScreenId = GetOptionsScreenFlowList.has("ScreenId") && !GetOptionsScreenFlowList.isNull("ScreenId") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("ScreenId")) ? GetOptionsScreenFlowList.getString("ScreenId") : "";
                String SortOrder = GetOptionsScreenFlowList.has("SortOrder") && !GetOptionsScreenFlowList.isNull("SortOrder") && !TextUtils.isEmpty(GetOptionsScreenFlowList.getString("SortOrder")) ? GetOptionsScreenFlowList.getString("SortOrder") : "";

                HashMap<String, String> resultMap = new HashMap<>();
                resultMap.put("Alternate", Alternate);
                resultMap.put("Id", Id);
                resultMap.put("ItemId", ItemId);
                resultMap.put("Next", Next);
                resultMap.put("OptionId", OptionId);
                resultMap.put("ScreenId", ScreenId);
                resultMap.put("SortOrder", SortOrder);

                activity.menuMaps.add(resultMap);

                // MultipleOptionsinScreens must be present, or getJSONArray throws. Both branches
                // add the entry before its children. For example, entry "A" with children "B" and
                // "C" gives optionIds A, B, C, while optionMaps gets only the maps for B and C.
                JSONArray MultipleOptionsinScreens = GetOptionsScreenFlowList.getJSONArray("MultipleOptionsinScreens");
                if (MultipleOptionsinScreens.length() == 0) {
                    activity.choiceMaps.add(resultMap);
                    optionIds.add(OptionId);
                } else {
                    activity.choiceMaps.add(resultMap);
                    optionIds.add(OptionId);

                    for (int j = 0; j < MultipleOptionsinScreens.length(); j++) {
                        JSONObject jsonObject1 = MultipleOptionsinScreens.getJSONObject(j);

                        String Alternate1 = jsonObject1.has("Alternate") && !jsonObject1.isNull("Alternate") && !TextUtils.isEmpty(jsonObject1.getString("Alternate")) ? jsonObject1.getString("Alternate") : "";
                        String Id1 = jsonObject1.has("Id") && !jsonObject1.isNull("Id") && !TextUtils.isEmpty(jsonObject1.getString("Id")) ? jsonObject1.getString("Id") : "";
                        String ItemId1 = jsonObject1.has("ItemId") && !jsonObject1.isNull("ItemId") && !TextUtils.isEmpty(jsonObject1.getString("ItemId")) ? jsonObject1.getString("ItemId") : "";
                        String Next1 = jsonObject1.has("Next") && !jsonObject1.isNull("Next") && !TextUtils.isEmpty(jsonObject1.getString("Next")) ? jsonObject1.getString("Next") : "";
                        String OptionId1 = jsonObject1.has("OptionId") && !jsonObject1.isNull("OptionId") && !TextUtils.isEmpty(jsonObject1.getString("OptionId")) ? jsonObject1.getString("OptionId") : "";
                        String ScreenId1 = jsonObject1.has("ScreenId") && !jsonObject1.isNull("ScreenId") && !TextUtils.isEmpty(jsonObject1.getString("ScreenId")) ? jsonObject1.getString("ScreenId") : "";
                        String SortOrder1 = jsonObject1.has("SortOrder") && !jsonObject1.isNull("SortOrder") && !TextUtils.isEmpty(jsonObject1.getString("SortOrder")) ? jsonObject1.getString("SortOrder") : "";

                        HashMap<String, String> resultMap1 = new HashMap<>();
                        resultMap1.put("Alternate", Alternate1);
                        resultMap1.put("Id", Id1);
                        resultMap1.put("ItemId", ItemId1);
                        resultMap1.put("Next", Next1);
                        resultMap1.put("OptionId", OptionId1);
                        resultMap1.put("ScreenId", ScreenId1);
                        resultMap1.put("SortOrder", SortOrder1);

                        // Children go into both optionMaps and choiceMaps. Only the top entry is
                        // added to menuMaps.
                        optionMaps.add(resultMap1);

                        activity.choiceMaps.add(resultMap1);
                        optionIds.add(OptionId1);
                    }
                }
            }

            // get(0) is the first map ever added to the activity's menuMaps. It is this response's
            // entry only if the list was empty before this call.
            if (activity.menuMaps.size() != 0) {
                String Alternate = activity.menuMaps.get(0).get("Alternate");
                if (!TextUtils.isEmpty(Alternate)) {
                    // An Alternate of "None" hides the customize button with INVISIBLE, keeping
                    // its space, but is still recorded as customizeOptionId. Any other value makes
                    // the button visible.
                    if (activity.menuMaps.get(0).get("Alternate").equalsIgnoreCase("None")) {
                        activity.customizeButton.setVisibility(View.INVISIBLE);
                        activity.customizeButton.setText(activity.menuMaps.get(0).get("Alternate"));
                        activity.customizeOptionId = activity.menuMaps.get(0).get("Alternate");
                    } else {
                        activity.customizeButton.setVisibility(View.VISIBLE);
                        activity.customizeButton.setText(activity.menuMaps.get(0).get("Alternate"));
                        activity.customizeOptionId = activity.menuMaps.get(0).get("Alternate");
                    }
                }

                String Next = activity.menuMaps.get(0).get("Next");
                if (!TextUtils.isEmpty(Next)) {
                    // A Next of "Add To cart", matched in any case, is shown as "Add to Bag",
                    // while comboName keeps the original text.
                    if (activity.menuMaps.get(0).get("Next").equalsIgnoreCase("Add To cart")) {
                        activity.pattiesButton.setText("Add to Bag");
                        activity.comboName = activity.menuMaps.get(0).get("Next");
                    } else {
                        activity.pattiesButton.setText(activity.menuMaps.get(0).get("Next"));
                        activity.comboName = activity.menuMaps.get(0).get("Next");
                    }
                }
            }

            // The option ids are stored as a Gson JSON array together with their count. For
            // example, A, B and C store ["A","B","C"] and 3.
            SharedPreferences getresultpref1 = activity.getSharedPreferences("GetAllScreensbyItemId_LIST", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit2 = getresultpref1.edit();
            edit2.clear();
            edit2.commit();
            Gson serializer = new Gson();
            String optionIdsObj = serializer.toJson(optionIds);
            edit2.putString("GetAllScreensbyItemId_LIST1", optionIdsObj);
            edit2.putInt("GetAllScreensbyItemId_Screen1", optionIds.size());
            edit2.commit();
            edit2.apply();

            if (activity.choiceMaps.size() != 0) {
                // This runs before finishLoading, so the option screens are set up while loading
                // is still shown.
                activity.showOptionScreens();
            }

            AppController.finishLoading();

        } catch (JSONException e) {
            // A malformed entry stops processing at the point of failure, leaving the lists partly
            // filled and finishLoading not called.
            e.printStackTrace();
        }
    }
}
