/*
 * Handles the reply for one menu item by relaunching the item-details screen with that item's
 * data. Only the first element of "restuarantMenuList" is read. Its fields, the constructor's
 * itemId and many session and theme values copied from the current details activity are packed
 * into an Intent. A new instance of the same activity is started and the current one is finished.
 * A missing, null or empty list does nothing, and the current screen stays open.
 */
package app.order;

import android.content.Intent;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemResponseHandler implements Response.Listener {
    public final FoodOrderingCategeryItemDetails details;
    public final String itemId;

    public MenuItemResponseHandler(FoodOrderingCategeryItemDetails details, String itemId) {
        this.details = details;
        this.itemId = itemId;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject jsonObject = (JSONObject) result;
        // org.json's has/isNull pair makes both an absent key and an explicit JSON null skip all
        // work.
        if (jsonObject.has("restuarantMenuList") && !jsonObject.isNull("restuarantMenuList")) {
            try {
                JSONArray menuArray = jsonObject.getJSONArray("restuarantMenuList");
                // Further array elements are ignored.
                if (menuArray.length() != 0) {
                    JSONObject item = menuArray.getJSONObject(0);

                    // isNull is also true for absent keys, so a missing field yields null here
                    // instead of throwing JSONException.
                    String categoryId = !item.isNull("CategoryId") ? item.getString("CategoryId") : null;
                    String name = !item.isNull("Name") ? item.getString("Name") : null;
                    String description = !item.isNull("Description") ? item.getString("Description") : null;
                    String price = !item.isNull("Price") ? item.getString("Price") : null;
                    String gluten = !item.isNull("GlutenFreeItem") ? item.getString("GlutenFreeItem") : null;
                    String popular = !item.isNull("PopularItem") ? item.getString("PopularItem") : null;
                    String raw = !item.isNull("RawItem") ? item.getString("RawItem") : null;
                    String vegetarian = !item.isNull("Vegetarian") ? item.getString("Vegetarian") : null;
                    String spicy = !item.isNull("SpicyItem") ? item.getString("SpicyItem") : null;
                    String timePeriodId = !item.isNull("TimePeriodId") ? item.getString("TimePeriodId") : null;
                    String viewOnly = !item.isNull("ViewOnly") ? item.getString("ViewOnly") : null;
                    if (!item.isNull("EntityType")) {
                        item.getString("EntityType");
                    }

                    try {
                        // The target is the same class as details, so the relaunch replaces the
                        // current screen with freshly loaded extras.
                        Intent intent = new Intent(details, FoodOrderingCategeryItemDetails.class);
                        intent.putExtra("Name", name);
                        intent.putExtra("TimePeriodId", timePeriodId);
                        intent.putExtra("ViewOnly", viewOnly);
                        // The time window is always sent empty from this path.
                        intent.putExtra("StartTime", "");
                        intent.putExtra("EndTime", "");
                        intent.putExtra("CategoryId", categoryId);
                        intent.putExtra("CompanyName", details.companyName);
                        intent.putExtra("EMPLOYEEUSERID", details.employeeUserId);
                        intent.putExtra("EMPLOYEENAME", details.employeeName);
                        intent.putExtra("EMPLOYEEMAILID", details.employeeEmail);
                        intent.putExtra("UserId", details.userId);
                        intent.putExtra("FirstName", details.firstName);
                        intent.putExtra("UserEmail", details.userEmail);
                        intent.putExtra("LastName", details.lastName);
                        intent.putExtra("Logo", details.logo);
                        intent.putExtra("AddressId", details.addressId);
                        intent.putExtra("KEY_COMPANYID", details.companyId);
                        intent.putExtra("PageName", details.pageName);
                        intent.putExtra("AppId", details.appId);
                        intent.putExtra("bgColor", details.bgColor);
                        intent.putExtra("ForeColour", details.foreColor);
                        intent.putExtra("AppName", details.appName);
                        intent.putExtra("ButtonTextColor", details.buttonTextColor);
                        intent.putExtra("TabColor", details.tabColor);
                        intent.putExtra("HeaderTextColor", details.headerTextColor);
                        intent.putExtra("FontStyle", details.fontStyle);
                        intent.putExtra("ButtonFontStyle", details.buttonFontStyle);
                        intent.putExtra("HeaderFontStyle", details.headerFontStyle);
                        intent.putExtra("LocationId", details.locationId);
                        intent.putExtra("PopularItem", popular);
                        intent.putExtra("SpicyItem", spicy);
                        intent.putExtra("Vegetarian", vegetarian);
                        intent.putExtra("GlutenFreeItem", gluten);
                        intent.putExtra("RawItem", raw);
                        intent.putExtra("Description", description);
                        // The item id comes from the constructor, not from the reply.
                        intent.putExtra("Id", itemId);
                        intent.putExtra("Price", price);
                        intent.putExtra("REORDER", details.reorder);
                        // orderMode must be non-null or this throws NullPointerException. The
                        // finally block below still runs in that case. BOGO_EDIT is set only when
                        // the mode equals "Order", ignoring case.
                        if (details.orderMode.equalsIgnoreCase("Order")) {
                            intent.putExtra("BOGO_EDIT", "Yes");
                        }
                        details.startActivity(intent);
                    } finally {
                        // finish runs even if building the intent or starting the activity throws.
                        // The exception then propagates, because only JSONException is caught.
                        details.finish();
                    }
                }
            } catch (JSONException e) {
                // A malformed element or a non-string value in a read field ends here with no
                // navigation and no finish.
                e.printStackTrace();
            }
        }
    }
}
