/*
 * Handles a Volley shipping-zones response. It reads the "ShippingZoneslist" array, appends each
 * non-empty Country to the host's countryNames, and puts an AddressAdapter over that list on the
 * country spinner. The progress HUD is then dismissed. A JSON error is logged, and the HUD is
 * dismissed only if it is showing.
 */
package app.order;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import app.menu.AddressAdapter;
import com.android.volley.Response;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShippingZonesCallback implements Response.Listener {
    public final OrderListAdapter host;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner countrySpinner;

    public ShippingZonesCallback(OrderListAdapter host, KProgressHUD progressHud, Activity activity, Spinner countrySpinner) {
        this.host = host;
        this.progressHud = progressHud;
        this.activity = activity;
        this.countrySpinner = countrySpinner;
    }

    @Override
    public void onResponse(Object object) {
        JSONObject response = (JSONObject) object;
        try {
            JSONArray historyTypeList = response.getJSONArray("ShippingZoneslist");

            // For an empty list, the method returns when the HUD is null or hidden; otherwise it
            // goes on to dismiss the HUD and leaves the spinner untouched.
            if (historyTypeList.length() == 0) {
                if (progressHud == null || !progressHud.isShowing()) {
                    return;
                }
            } else {
                for (int i = 0; i < historyTypeList.length(); i++) {
                    JSONObject jsonObject = historyTypeList.getJSONObject(i);

                    if (jsonObject.has("Country") && !TextUtils.isEmpty(jsonObject.getString("Country"))) {
                        // countryNames is only appended to here and never cleared, so names from
                        // an earlier response stay in the list.
                        host.countryNames.add(jsonObject.getString("Country"));
                    }
                }
                AddressAdapter customAdapter = new AddressAdapter(activity, host.countryNames);
                countrySpinner.setAdapter(customAdapter);
            }
            // This dismiss has no null check, so a non-empty list needs a non-null HUD.
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
