/*
 * Handles a Volley response for one menu item and opens an item-details screen for it. Only the
 * first entry of the response's "restuarantMenuList" array is parsed into local strings. Those
 * strings are packed into an Intent along with session, company and styling values copied from the
 * current FoodOrderingCategeryItemDetailsLonestar. That screen then finishes, so a new instance of
 * the same class takes its place. The item id comes from the constructor, not the response, and a
 * missing, null or empty list leaves the current screen open and starts nothing.
 */
package app.order;

import android.content.Intent;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDetailsResponseHandler implements com.android.volley.Response.Listener {
    /**
     * Current screen; its fields supply the values forwarded in the new Intent, and it starts and
     * then finishes itself here.
     */
    public final FoodOrderingCategeryItemDetailsLonestar activity;
    /**
     * Item id supplied by the caller and forwarded as the "Id" extra.
     */
    public final String itemId;

    public CategoryDetailsResponseHandler(FoodOrderingCategeryItemDetailsLonestar activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onResponse(Object response) {

        // The listener must be registered for a JSON object request; any other response type fails
        // this cast with ClassCastException.
        JSONObject jsonObject2 = (JSONObject) response;

        // has() rules out an absent key and isNull() a JSON null; in either case nothing is
        // opened.
        if (jsonObject2.has("restuarantMenuList")) {
            if (!jsonObject2.isNull("restuarantMenuList")) {
                try {
                    JSONArray jsonArray = jsonObject2.getJSONArray("restuarantMenuList");
                    // An empty array skips navigation entirely.
                    if (jsonArray.length() != 0) {
                        // Each field starts as null, so a key that is absent or null in the entry
                        // is forwarded as a null extra.
                        String str_CategoryId = null;
                        String str_Name = null;
                        String str_Description = null;
                        String str_Price = null;
                        String str_GlutenFreeItem = null;
                        String str_PopularItem = null;
                        String str_RawItem = null;
                        String str_Vegetarian = null;
                        String str_SpicyItem = null;
                        String str_TimePeriodId = null;
                        String str_ViewOnly = null;

                        // Only the first menu entry is used
                        for (int j = 0; j < 1; j++) {

                            // A non-object entry throws JSONException here, which is caught below
                            // before any Intent is built, so the current screen stays open.
                            JSONObject jsonObject3 = jsonArray.getJSONObject(j);

                            // isNull() is also true for absent keys, so getString() is only called
                            // when a value exists and cannot throw for a missing key.
                            if (!jsonObject3.isNull("CategoryId")) {
                                str_CategoryId = jsonObject3.getString("CategoryId");
                            }
                            if (!jsonObject3.isNull("Name")) {
                                str_Name = jsonObject3.getString("Name");
                            }
                            if (!jsonObject3.isNull("Description")) {
                                str_Description = jsonObject3.getString("Description");
                            }
                            // Price is forwarded as the raw string from the response, not parsed
                            // as a number.
                            if (!jsonObject3.isNull("Price")) {
                                str_Price = jsonObject3.getString("Price");
                            }
                            if (!jsonObject3.isNull("GlutenFreeItem")) {
                                str_GlutenFreeItem = jsonObject3.getString("GlutenFreeItem");
                            }
                            if (!jsonObject3.isNull("PopularItem")) {
                                str_PopularItem = jsonObject3.getString("PopularItem");
                            }
                            if (!jsonObject3.isNull("RawItem")) {
                                str_RawItem = jsonObject3.getString("RawItem");
                            }
                            if (!jsonObject3.isNull("Vegetarian")) {
                                str_Vegetarian = jsonObject3.getString("Vegetarian");
                            }
                            if (!jsonObject3.isNull("SpicyItem")) {
                                str_SpicyItem = jsonObject3.getString("SpicyItem");
                            }
                            if (!jsonObject3.isNull("TimePeriodId")) {
                                str_TimePeriodId = jsonObject3.getString("TimePeriodId");
                            }
                            if (!jsonObject3.isNull("ViewOnly")) {
                                str_ViewOnly = jsonObject3.getString("ViewOnly");
                            }
                            if (!jsonObject3.isNull("EntityType")) {
                                jsonObject3.getString("EntityType");
                            }
                            // The finally block finishes the current screen even if building or
                            // starting the Intent throws.
                            try {
                                // The target class is the same activity, so the result is a fresh
                                // instance loaded with this item's data.
                                Intent intent_fordbnull = new Intent(activity,
                                        FoodOrderingCategeryItemDetailsLonestar.class);
                                intent_fordbnull.putExtra("Name",
                                        str_Name);
                                intent_fordbnull.putExtra("TimePeriodId",
                                        str_TimePeriodId);
                                intent_fordbnull.putExtra(
                                        "ViewOnly",
                                        str_ViewOnly);
                                // StartTime and EndTime are always sent as empty strings.
                                intent_fordbnull.putExtra(
                                        "StartTime", "");
                                intent_fordbnull.putExtra("EndTime",
                                        "");
                                intent_fordbnull.putExtra(
                                        "CategoryId",
                                        str_CategoryId);

                                // Company, employee and user identity values are copied unchanged
                                // from the current screen, so the new instance keeps the same
                                // session context.
                                intent_fordbnull.putExtra(
                                        "CompanyName",
                                        activity.companyName);

                                intent_fordbnull.putExtra(
                                        "EMPLOYEEUSERID",
                                        activity.employeeUserId);

                                intent_fordbnull.putExtra(
                                        "EMPLOYEENAME",
                                        activity.employeeName);

                                intent_fordbnull.putExtra(
                                        "EMPLOYEEMAILID",
                                        activity.employeeMailId);

                                intent_fordbnull.putExtra(
                                        "UserId",
                                        activity.userId);

                                intent_fordbnull.putExtra(
                                        "FirstName",
                                        activity.firstName);

                                intent_fordbnull.putExtra(
                                        "UserEmail",
                                        activity.userEmail);

                                intent_fordbnull.putExtra(
                                        "LastName",
                                        activity.lastName);

                                intent_fordbnull.putExtra(
                                        "Logo",
                                        activity.logo);
                                intent_fordbnull.putExtra(
                                        "AddressId",
                                        activity.addressId);
                                intent_fordbnull.putExtra(
                                        "KEY_COMPANYID",
                                        activity.companyId);
                                intent_fordbnull.putExtra(
                                        "PageName",
                                        activity.pageName);
                                intent_fordbnull.putExtra("AppId",
                                        activity.appId);

                                // Colour and font settings are forwarded so the new screen uses
                                // the same styling.
                                intent_fordbnull.putExtra(
                                        "bgColor",
                                        activity.bgColor);
                                intent_fordbnull.putExtra(
                                        "ForeColour",
                                        activity.foreColour);

                                intent_fordbnull.putExtra(
                                        "AppName",
                                        activity.appName);

                                intent_fordbnull.putExtra(
                                        "ButtonTextColor",
                                        activity.buttonTextColor);

                                intent_fordbnull.putExtra(
                                        "TabColor",
                                        activity.tabColor);

                                intent_fordbnull.putExtra(
                                        "HeaderTextColor",
                                        activity.headerTextColor);
                                intent_fordbnull.putExtra(
                                        "FontStyle",
                                        activity.fontStyle);
                                intent_fordbnull.putExtra(
                                        "ButtonFontStyle",
                                        activity.buttonFontStyle);
                                intent_fordbnull.putExtra(
                                        "HeaderFontStyle",
                                        activity.headerFontStyle);
                                intent_fordbnull.putExtra(
                                        "LocationId",activity.locationId);
                                // Item flags such as PopularItem and SpicyItem are forwarded as
                                // the strings read above, or as null when missing.
                                intent_fordbnull.putExtra(
                                        "PopularItem", str_PopularItem);
                                intent_fordbnull.putExtra("SpicyItem",
                                        str_SpicyItem);
                                intent_fordbnull.putExtra("Vegetarian",
                                        str_Vegetarian);
                                intent_fordbnull.putExtra(
                                        "GlutenFreeItem",
                                        str_GlutenFreeItem);
                                intent_fordbnull.putExtra("RawItem",
                                        str_RawItem);
                                intent_fordbnull.putExtra(
                                        "Description",
                                        str_Description);
                                intent_fordbnull.putExtra("Id", itemId);
                                intent_fordbnull.putExtra("Price",
                                        str_Price);
                                // The reorder value is passed through unchanged from the current
                                // screen.
                                intent_fordbnull.putExtra("REORDER",
                                        activity.reorder);

                                // orderSource must be non-null here or equalsIgnoreCase throws;
                                // only a value equal to "Order", ignoring case, adds the extra.
                                if (activity.orderSource.equalsIgnoreCase("Order")) {
                                    // Outside this branch the BOGO_EDIT extra is absent from the
                                    // Intent rather than set to another value.
                                    intent_fordbnull.putExtra("BOGO_EDIT", "Yes");
                                }

                                activity.startActivity(intent_fordbnull);
                            }   finally {
                                activity.finish();
                            }
                        }

                    }

                } catch (JSONException e) {
                    // A JSON error is only printed; because finish() sits inside this try, an
                    // error before the inner try leaves the current screen open.
                    e.printStackTrace();
                }
            }
        }

    }
}
