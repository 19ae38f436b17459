package caltaDex.BusinessApp.UI.AllStarBurgerCafe;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.menu.CrossSellAdapter;
import app.order.CartItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import java.util.List;
import crosssell.CrossSellItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item-detail screen that, through CrossSellAdapter.ChoiceCallback, reacts to cross-sell choices;
 * it reopens itself for other menu entries by passing every styling and user field along as Intent
 * extras.
 */
public class FoodOrderingCategeryItemDetails extends ListActivity implements CrossSellAdapter.ChoiceCallback {

    public String orderMode;
    public String timeValue, bgColor, foreColor, fontStyle, buttonFontStyle, headerFontStyle, tabColor;
    public TextView headerTextView;
    public ImageView popularIcon, vegetarianIcon, glutenFreeIcon, rawIcon;
    public String headerTextColor, buttonTextColor, appName, appId;
    public String pageName;
    public String companyId;
    public String companyName;
    public String employeeUserId;
    public String employeeName;
    public String employeeEmail;
    public String userId;
    public String firstName;
    public String userEmail;
    public String lastName;
    public String logo;

    public String locationId;
    public String reorder;
    public String fontSize;
    public String addressId;
    public String discountText;
    public List<CrossSellItem> pendingItems;

    public View rootView;

    // Looks up the menu entry of the cart item and either reopens this screen for it
    // or hands its category back to the caller.
    public void fetchMenuDetails(CartItem cartItem) {

        // The cart item's id serves both as the lookup key sent to the service and as the "Id"
        // extra passed on to the reopened screen.
        final String updateCartId = cartItem.getId();
        try {
            String URL = getString(R.string.production_url) + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
            JSONObject jsonBody = new JSONObject();
            // The id is sent as a string under "Id", whatever type getId returns.
            jsonBody.put("Id", String.valueOf(updateCartId));

            com.android.volley.Response.Listener<JSONObject> successListener = new com.android.volley.Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // A missing or null menu list is ignored, so the request finishes without any
                    // visible reaction.
                    if (response.has("restuarantMenuList") && !response.isNull("restuarantMenuList")) {
                        try {
                            JSONArray restuarantMenuList = response.getJSONArray("restuarantMenuList");
                            String productCategoryId = null;
                            // An empty list ends the callback silently, leaving this screen open
                            // with nothing changed.
                            if (restuarantMenuList.length() == 0) {
                                return;
                            }
                            // Only the first row is used; any further rows in the list are
                            // ignored.
                            JSONObject row = restuarantMenuList.getJSONObject(0);
                            // Each field is read only when present and non-null, so absent keys
                            // pass on as null extras instead of throwing JSONException.
                            if (!row.isNull("CategoryId")) {
                                productCategoryId = row.getString("CategoryId");
                            }
                            String productName = null;
                            if (!row.isNull("Name")) {
                                productName = row.getString("Name");
                            }
                            String description = null;
                            if (!row.isNull("Description")) {
                                description = row.getString("Description");
                            }
                            String price = null;
                            if (!row.isNull("Price")) {
                                price = row.getString("Price");
                            }
                            String isGlutenFree = null;
                            if (!row.isNull("GlutenFreeItem")) {
                                isGlutenFree = row.getString("GlutenFreeItem");
                            }
                            String popularItem = null;
                            if (!row.isNull("PopularItem")) {
                                popularItem = row.getString("PopularItem");
                            }

                            String rawItem = null;
                            if (!row.isNull("RawItem")) {
                                rawItem = row.getString("RawItem");
                            }
                            String vegetarian = null;
                            if (!row.isNull("Vegetarian")) {
                                vegetarian = row.getString("Vegetarian");
                            }
                            String spicyItem = null;
                            if (!row.isNull("SpicyItem")) {
                                spicyItem = row.getString("SpicyItem");
                            }

                            String timePeriodId = null;
                            if (!row.isNull("TimePeriodId")) {
                                timePeriodId = row.getString("TimePeriodId");
                            }

                            String viewOnly = null;
                            if (!row.isNull("ViewOnly")) {
                                viewOnly = row.getString("ViewOnly");
                            }

                            String entityType = null;
                            if (!row.isNull("EntityType")) {
                                entityType = row.getString("EntityType");
                            }
                            if (entityType != null) {
                                if (entityType.equalsIgnoreCase("Category")) {
                                    // orderMode is dereferenced without a null check, so a null
                                    // orderMode throws NullPointerException inside the response
                                    // callback instead of choosing a branch.
                                    if (orderMode.equalsIgnoreCase("Order")) {

                                        showCrossSellOrSubmit(orderMode);
                                    } else {
                                        // Outside "Order" mode a category result is returned to
                                        // the caller rather than opened: the cart item's own id
                                        // goes back as "CategoryId", not the row's CategoryId.
                                        Intent intent = new Intent();
                                        intent.putExtra("CategoryId", updateCartId);
                                        setResult(RESULT_OK, intent);
                                        FoodOrderingCategeryItemDetails.this.finish();
                                    }
                                } else {
                                    try {
                                        Intent intent1 = new Intent(FoodOrderingCategeryItemDetails.this, FoodOrderingCategeryItemDetails.class);

                                        intent1.putExtra("Name", productName);
                                        intent1.putExtra("TimePeriodId", timePeriodId);
                                        intent1.putExtra("ViewOnly", viewOnly);
                                        // Start and end times are always sent as empty strings,
                                        // never the values of the menu row.
                                        intent1.putExtra("StartTime", "");
                                        intent1.putExtra("EndTime", "");
                                        intent1.putExtra("CategoryId", productCategoryId);
                                        intent1.putExtra("CompanyName", companyName);
                                        intent1.putExtra("EMPLOYEEUSERID", employeeUserId);
                                        intent1.putExtra("EMPLOYEENAME", employeeName);
                                        intent1.putExtra("EMPLOYEEMAILID", employeeEmail);
                                        intent1.putExtra("UserId", userId);
                                        intent1.putExtra("FirstName", firstName);
                                        intent1.putExtra("UserEmail", userEmail);
                                        intent1.putExtra("LastName", lastName);
                                        intent1.putExtra("Logo", logo);
                                        intent1.putExtra("AddressId", addressId);
                                        intent1.putExtra("KEY_COMPANYID", companyId);
                                        intent1.putExtra("PageName", pageName);
                                        intent1.putExtra("AppId", appId);
                                        intent1.putExtra("bgColor", bgColor);
                                        intent1.putExtra("ForeColour", foreColor);
                                        intent1.putExtra("AppName", appName);
                                        intent1.putExtra("ButtonTextColor", buttonTextColor);

                                        intent1.putExtra("TabColor", tabColor);
                                        intent1.putExtra("HeaderTextColor", headerTextColor);
                                        intent1.putExtra("FontStyle", fontStyle);
                                        intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                                        intent1.putExtra("HeaderFontStyle", headerFontStyle);
                                        intent1.putExtra("LocationId", locationId);

                                        intent1.putExtra("PopularItem", popularItem);
                                        intent1.putExtra("SpicyItem", spicyItem);
                                        intent1.putExtra("Vegetarian", vegetarian);
                                        intent1.putExtra("GlutenFreeItem", isGlutenFree);
                                        intent1.putExtra("RawItem", rawItem);
                                        intent1.putExtra("Description", description);
                                        intent1.putExtra("Id", updateCartId);
                                        intent1.putExtra("Price", price);
                                        intent1.putExtra("REORDER", reorder);
                                        // "BOGO_EDIT" is only added in "Order" mode; the receiving
                                        // screen sees no extra at all otherwise, not a "No" value.
                                        if (orderMode.equalsIgnoreCase("Order")) {
                                            intent1.putExtra("BOGO_EDIT", "Yes");
                                        }

                                        startActivity(intent1);

                                        // The replacement screen is started first and this one
                                        // finished afterwards, so the back stack skips the old
                                        // details page.
                                        FoodOrderingCategeryItemDetails.this.finish();
                                    } catch (Throwable th) {
                                        finish();
                                        throw th;
                                    }
                                }
                            } else {
                                // With no EntityType on the row, the entry is treated like a
                                // non-category item and opened the same way as in the branch
                                // above; both copies must be kept in step.
                                try {
                                    Intent intent1 = new Intent(FoodOrderingCategeryItemDetails.this, FoodOrderingCategeryItemDetails.class);

                                    intent1.putExtra("Name", productName);
                                    intent1.putExtra("TimePeriodId", timePeriodId);
                                    intent1.putExtra("ViewOnly", viewOnly);
                                    intent1.putExtra("StartTime", "");
                                    intent1.putExtra("EndTime", "");
                                    intent1.putExtra("CategoryId", productCategoryId);
                                    intent1.putExtra("CompanyName", companyName);
                                    intent1.putExtra("EMPLOYEEUSERID", employeeUserId);
                                    intent1.putExtra("EMPLOYEENAME", employeeName);
                                    intent1.putExtra("EMPLOYEEMAILID", employeeEmail);
                                    intent1.putExtra("UserId", userId);
                                    intent1.putExtra("FirstName", firstName);
                                    intent1.putExtra("UserEmail", userEmail);
                                    intent1.putExtra("LastName", lastName);
                                    intent1.putExtra("Logo", logo);
                                    intent1.putExtra("AddressId", addressId);
                                    intent1.putExtra("KEY_COMPANYID", companyId);
                                    intent1.putExtra("PageName", pageName);
                                    intent1.putExtra("AppId", appId);
                                    intent1.putExtra("bgColor", bgColor);
                                    intent1.putExtra("ForeColour", foreColor);
                                    intent1.putExtra("AppName", appName);
                                    intent1.putExtra("ButtonTextColor", buttonTextColor);

                                    intent1.putExtra("TabColor", tabColor);
                                    intent1.putExtra("HeaderTextColor", headerTextColor);
                                    intent1.putExtra("FontStyle", fontStyle);
                                    intent1.putExtra("ButtonFontStyle", buttonFontStyle);
                                    intent1.putExtra("HeaderFontStyle", headerFontStyle);
                                    intent1.putExtra("LocationId", locationId);

                                    intent1.putExtra("PopularItem", popularItem);
                                    intent1.putExtra("SpicyItem", spicyItem);
                                    intent1.putExtra("Vegetarian", vegetarian);
                                    intent1.putExtra("GlutenFreeItem", isGlutenFree);
                                    intent1.putExtra("RawItem", rawItem);
                                    intent1.putExtra("Description", description);
                                    intent1.putExtra("Id", updateCartId);
                                    intent1.putExtra("Price", price);
                                    intent1.putExtra("REORDER", reorder);
                                    if (orderMode.equalsIgnoreCase("Order")) {
                                        intent1.putExtra("BOGO_EDIT", "Yes");
                                    }
                                    startActivity(intent1);

                                    FoodOrderingCategeryItemDetails.this.finish();
                                } catch (Throwable th) {
                                    finish();
                                    throw th;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            };

            com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            };


            JsonObjectRequest jsonRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    URL,
                    jsonBody,
                    successListener,
                    errorListener
            );
            // A timeout of 0 ms is handed to Volley here, with the default retry count and backoff
            // multiplier; changing the first argument changes how long each attempt may wait
            // before the error listener runs.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request runs through the shared application queue, so the listeners fire later
            // on Volley's delivery thread, after this method has returned.
            AppController.getInstance().addToRequestQueue(jsonRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
