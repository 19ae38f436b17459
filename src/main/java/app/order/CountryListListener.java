/*
 * Volley success callback for the country request. Each row of ShippingZoneslist with a non-empty
 * Country is appended to the form's countryNames, and the spinner then gets a new AddressAdapter
 * over that list. The progress HUD is closed whether or not parsing succeeded.
 */
package app.order;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.AddressAdapter;
import app.menu.MenuItemsAdapter3;

/**
 * The countries a location ships to (GetShippingAddress) for MenuItemsAdapter3's country spinner,
 * after the "Select Country" prompt already in countryNames.
 */
public class CountryListListener implements Response.Listener<JSONObject> {
    public final MenuItemsAdapter3 form;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public CountryListListener(MenuItemsAdapter3 form, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.form = form;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray rows = response.getJSONArray("ShippingZoneslist");
            // Rows are appended and the list is never cleared, so a second response adds its
            // countries again after the first ones.
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (row.has("Country") && !TextUtils.isEmpty(row.getString("Country"))) {
                    form.countryNames.add(row.getString("Country"));
                }
            }
            // The adapter is built only after the loop. A JSONException part way through leaves
            // the rows read so far in countryNames but puts no new adapter on the spinner.
            spinner.setAdapter(new AddressAdapter(activity, form.countryNames));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the HUD closes on malformed JSON too.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
