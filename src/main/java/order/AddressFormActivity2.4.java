package order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.kaopiz.kprogresshud.KProgressHUD;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import alerts.AlertHelper;
import androidx.core.app.ActivityCompat;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import app.order.OrderSession;
import app.order.HudUtils;

    /**
     * Adapter for an expandable list of menu groups and items. Before opening an item, it asks the
     * menu service whether the item can be shipped.
     */
    public class AddressFormActivity2 extends BaseExpandableListAdapter implements
            ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, ActivityCompat.OnRequestPermissionsResultCallback{

        public final FoodOrdering activity;
        public String companyName, line1, contactNumber, apartment, dialogTitle;
        public EditText searchInput;
        public RelativeLayout layout;

        /**
         * Checks the group row at groupPosition for shipping. On success the ORDERTYPE preference
         * becomes "Shipping", selectedItem is stored in OrderSession, and the item details open.
         */
        public final void loadShippingItem(final Activity acitivity, String code, final int groupPosition, final AlertDialog dialog, final String selectedItem) {
            final KProgressHUD progressHud = HudUtils.createProgressHud(acitivity, 1);
            // Set before the style is applied, so the style helper sees this value when it
            // configures the HUD.
            progressHud.setAnimationSpeed(2);
            HudStyleUtils.applyHudStyle(progressHud, false, 0.5f);
            try {
                String baseUrl = acitivity.getString(R.string.production_url);
                // Called before the request is built, so OrderSession is ready when the callbacks
                // later write selectedItem.
                OrderSession.ensureSession();
                String strUrl = baseUrl + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
                JSONObject postData = new JSONObject();
                // code is sent as a string even if the service treats Id as numeric. A null code
                // becomes the text "null".
                postData.put("Id", String.valueOf(code));
                postData.put("Subject", "Item");
                JsonObjectRequest jsonPostRequest = new JsonObjectRequest(1, strUrl,
                        postData, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jObj = (JSONObject) response;
                        try {
                            // getJSONArray throws JSONException when the key is absent or not an
                            // array. The catch below then only dismisses the HUD, and no alert is
                            // shown.
                            JSONArray jArrItems = jObj.getJSONArray("restuarantMenuList");
                            // An empty list means the item is unknown to the service. It is
                            // reported the same way as a non-shippable item.
                            if (jArrItems.length() == 0) {
                                if (progressHud != null && progressHud.isShowing())
                                    progressHud.dismiss();
                                if (dialog != null)
                                    dialog.dismiss();
                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                            } else {
                                if (dialog != null)
                                    dialog.dismiss();
                                // Every returned entry is checked separately. With several
                                // entries, each shippable one opens the details again, and each
                                // other one shows its own alert.
                                for (int i = 0; i < jArrItems.length(); i++) {
                                    JSONObject jObject = jArrItems.getJSONObject(i);
                                    // The item ships only if "Shipping" exists, is non-empty, and
                                    // equals "true" in any letter case. In every other case the
                                    // same alert is shown.
                                    if (jObject.has("Shipping")) {
                                        if (!TextUtils.isEmpty(jObject.getString("Shipping"))) {
                                            if (jObject.getString("Shipping").equalsIgnoreCase("true")) {
                                                OrderSession.ensureSession();
                                                // Uses the adapter's own activity, not the one
                                                // passed in, so the preference is stored under that
                                                // context.
                                                SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("ORDERTYPE", "Shipping");
                                                // apply() writes in the background, so code that
                                                // runs right after this call already sees "Shipping"
                                                // in memory.
                                                editor.apply();
                                                OrderSession.selectedItem = selectedItem;
                                                // The row is read when the response arrives, not
                                                // when the request is sent. If the list changes in
                                                // between, groupPosition may point at a different
                                                // row.
                                                HashMap<String, String> itemMap = getGroupRow(groupPosition);
                                                openItemDetails(itemMap);
                                            } else
                                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                        } else
                                            AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                    } else
                                        AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                }
                                // Dismissed only after the loop finishes, so the HUD stays up
                                // while the details open or the alerts appear.
                                progressHud.dismiss();

                            }
                        } catch (JSONException e) {
                            // A parse failure leaves the dialog open, because the dialog is only
                            // dismissed in the branches above.
                            e.printStackTrace();
                            if (progressHud != null && progressHud.isShowing())
                                progressHud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only hides the HUD. The dialog stays open and
                        // no message is shown.
                        if (progressHud != null && progressHud.isShowing())
                            progressHud.dismiss();
                    }
                });
                // The request runs asynchronously. The success and error callbacks fire later,
                // after this method has returned.
                AppController.getInstance().add(jsonPostRequest);
            } catch (Exception e) {
                // Catches failures while building the request, such as a JSONException from put.
                // No request is queued in that case.
                if (progressHud.isShowing())
                    progressHud.dismiss();
                e.printStackTrace();
            }
        }

        /**
         * Same flow as loadShippingItem, but for the child row at (groupPosition, childPosition)
         * instead of the group row.
         */
        public final void loadShippingItemChild(final Activity acitivity, String code, final int groupPosition, final AlertDialog dialog, final int childPosition, final String selectedItem) {
            final KProgressHUD progressHud = HudUtils.createProgressHud(acitivity, 1);
            progressHud.setAnimationSpeed(2);
            HudStyleUtils.applyHudStyle(progressHud, false, 0.5f);
            try {
                String baseUrl = acitivity.getString(R.string.production_url);
                OrderSession.ensureSession();
                String strUrl = baseUrl + "Services/MobileAppService.svc/json/GetMenuDetailsByTypeAndId?APIKEY=YOUR_API_KEY";
                JSONObject postData = new JSONObject();
                postData.put("Id", String.valueOf(code));
                postData.put("Subject", "Item");
                JsonObjectRequest jsonPostRequest = new JsonObjectRequest(1, strUrl,
                        postData, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jObj = (JSONObject) response;
                        try {
                            JSONArray jArrItems = jObj.getJSONArray("restuarantMenuList");
                            if (jArrItems.length() == 0) {
                                if (progressHud != null && progressHud.isShowing())
                                    progressHud.dismiss();
                                if (dialog != null)
                                    dialog.dismiss();
                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                            } else {
                                if (dialog != null)
                                    dialog.dismiss();
                                for (int i = 0; i < jArrItems.length(); i++) {
                                    JSONObject jObject = jArrItems.getJSONObject(i);
                                    if (jObject.has("Shipping")) {
                                        if (!TextUtils.isEmpty(jObject.getString("Shipping"))) {
                                            if (jObject.getString("Shipping").equalsIgnoreCase("true")) {
                                                OrderSession.ensureSession();
                                                SharedPreferences preferences = activity.getSharedPreferences("ORDERTYPE", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("ORDERTYPE", "Shipping");
                                                editor.apply();
                                                OrderSession.selectedItem = selectedItem;
                                                // The child row is looked up when the response
                                                // arrives, so both indexes must still be valid at
                                                // that point.
                                                HashMap<String, String> itemMap = getChild(groupPosition, childPosition);
                                                openItemDetails(itemMap);
                                            } else
                                                AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                        } else
                                            AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                    } else
                                        AlertHelper.show(acitivity, "Sorry! This Item is not available for Shipping!", dialogTitle);
                                }
                                // Same as the group version: the HUD stays up until every entry
                                // has been processed.
                                progressHud.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (progressHud != null && progressHud.isShowing())
                                progressHud.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressHud != null && progressHud.isShowing())
                            progressHud.dismiss();
                    }
                });
                AppController.getInstance().add(jsonPostRequest);
            } catch (Exception e) {
                if (progressHud.isShowing())
                    progressHud.dismiss();
                e.printStackTrace();
            }
        }

    }
