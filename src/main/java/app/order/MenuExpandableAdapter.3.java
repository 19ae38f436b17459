package app.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import alerts.AlertHelper;
import com.kaopiz.kprogresshud.KProgressHUD;
import androidx.core.app.ActivityCompat;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Adapter for the menu list that also handles its own group and child clicks and address
 * selection. Before opening an item's details, it asks the server whether the item can be shipped.
 */
public class MenuExpandableAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public EditText searchInput;

    public RelativeLayout rootLayout;

    public final FoodOrderingLonestar activity;

    public String employeeMailId;
    public String addressCity, apartment;
    public String categoryDescription;
    public String fontName;

    /**
     * Posts the item id to the menu details service. The group item's details open only when a
     * returned entry has a "Shipping" value equal to "true", ignoring case. Every other outcome
     * shows the not-available alert.
     */
    public final void loadShippingItem(final Activity activity, String menuItemId,
                                  final int groupPosition,
                                  final AlertDialog loadingDialog, String orderType) {
        final KProgressHUD progressHud = ProgressHudFactory.createProgressHud(activity, 1);
        progressHud.setAnimationSpeed(2);
        HudUtils.configure(progressHud, false, 0.5f);
        try {
            OrderSession.init();
            String URL = (activity.getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY");

            // The id is sent as a string with the fixed subject "Item". The child variant sends
            // the same body.
            JSONObject jsonObj = new JSONObject()
                    .put("Id", String.valueOf(menuItemId))
                    .put("Subject", "Item");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    1, URL, jsonObj, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject result = (JSONObject) response;
                    try {
                        JSONArray menuArray = result
                                .getJSONArray("restuarantMenuList");
                        // An empty list is treated as the item not being offered for shipping. The
                        // HUD and the caller's dialog are both closed before the alert shows.
                        if (menuArray.length() == 0) {
                            if (progressHud != null
                                    && progressHud.isShowing()) {
                                progressHud.dismiss();
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AlertHelper.showAlert(activity,
                                    "Sorry! This Item is not available for Shipping!", fontName);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Every entry is checked on its own, so a response with several
                            // entries can open details or show the alert once per entry.
                            for (int i = 0; i < menuArray.length(); i++) {
                                JSONObject dataObj = menuArray
                                        .getJSONObject(i);
                                if (dataObj.has("Shipping")) {
                                    if (!TextUtils.isEmpty(dataObj.getString("Shipping"))) {
                                        // Only the text "true" in any case counts. A missing key,
                                        // an empty value, or any other text such as "1" leads to
                                        // the same alert.
                                        if (dataObj.getString("Shipping").equalsIgnoreCase("true")) {
                                            // The session is initialised again just before
                                            // orderType is set, so the value written below is not
                                            // cleared by this call.
                                            OrderSession.init();
                                            // The preference file and the key are both named
                                            // "ORDERTYPE". The stored value is always "Shipping",
                                            // while OrderSession.orderType takes the caller's
                                            // orderType. apply() writes to disk in the background.
                                            SharedPreferences preferences =
                                                    MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE",
                                                            Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("ORDERTYPE", "Shipping");
                                            editor.apply();
                                            OrderSession.orderType = orderType;
                                            // groupPosition is captured when the request is made.
                                            // If the adapter's data changes before the response
                                            // arrives, this looks up whatever item is now at that
                                            // position.
                                            openItemDetails(getGroupItem(groupPosition));
                                        } else {
                                            AlertHelper.showAlert(activity,
                                                    "Sorry! This Item is not available for Shipping!", fontName);
                                        }
                                    } else {
                                        AlertHelper.showAlert(activity,
                                                "Sorry! This Item is not available for Shipping!", fontName);
                                    }
                                } else {
                                    AlertHelper.showAlert(activity,
                                            "Sorry! This Item is not available for Shipping!", fontName);
                                }
                            }
                            progressHud.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressHud != null
                            && progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                }
            });
            // The request runs asynchronously, so the method returns before either callback runs.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadShippingItem, but on success it opens the child at (groupPosition,
     * childPosition) instead of the group item.
     */
    public final void loadShippingChildItem(final Activity activity, String menuItemId,
                                  final int groupPosition,
                                  final AlertDialog loadingDialog, final int childPosition, String orderType) {
        final KProgressHUD progressHud = ProgressHudFactory.createProgressHud(activity, 1);
        progressHud.setAnimationSpeed(2);
        HudUtils.configure(progressHud, false, 0.5f);
        try {
            OrderSession.init();
            String URL = (activity.getString(R.string.production_url)
                    + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY");

            JSONObject jsonObj = new JSONObject()
                    .put("Id", String.valueOf(menuItemId))
                    .put("Subject", "Item");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    1, URL, jsonObj, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject result = (JSONObject) response;
                    try {
                        JSONArray menuArray = result
                                .getJSONArray("restuarantMenuList");
                        if (menuArray.length() == 0) {
                            if (progressHud != null
                                    && progressHud.isShowing()) {
                                progressHud.dismiss();
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            AlertHelper.showAlert(activity,
                                    "Sorry! This Item is not available for Shipping!", fontName);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            for (int i = 0; i < menuArray.length(); i++) {
                                JSONObject dataObj = menuArray
                                        .getJSONObject(i);
                                // The missing-key, empty and non-"true" cases each show the same
                                // alert. They are kept apart only because getString would throw on
                                // a missing key.
                                if (dataObj.has("Shipping")) {
                                    if (!TextUtils.isEmpty(dataObj.getString("Shipping"))) {
                                        if (dataObj.getString("Shipping").equalsIgnoreCase("true")) {
                                            OrderSession.init();
                                            SharedPreferences preferences =
                                                    MenuExpandableAdapter.this.activity.getSharedPreferences("ORDERTYPE",
                                                            Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("ORDERTYPE", "Shipping");
                                            editor.apply();
                                            OrderSession.orderType = orderType;
                                            // Both positions are captured at request time and are
                                            // read against the adapter's data as it stands when
                                            // the response arrives.
                                            openItemDetails(getChild(groupPosition, childPosition));
                                        } else {
                                            AlertHelper.showAlert(activity,
                                                    "Sorry! This Item is not available for Shipping!", fontName);
                                        }
                                    } else {
                                        AlertHelper.showAlert(activity,
                                                "Sorry! This Item is not available for Shipping!", fontName);
                                    }
                                } else {
                                    AlertHelper.showAlert(activity,
                                            "Sorry! This Item is not available for Shipping!", fontName);
                                }
                            }
                            progressHud.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressHud != null && progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressHud != null
                            && progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } catch (Exception e) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
            }
            e.printStackTrace();
        }
    }

}
