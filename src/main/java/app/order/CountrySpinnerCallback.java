/*
 * Fills a country spinner from a Volley JSON reply. Each non-empty "Country" value in the
 * "ShippingZoneslist" array is appended to the owner's countryNames list, and that list then backs
 * a new AddressAdapter on the spinner. The progress HUD is dismissed once the reply is handled or
 * fails to parse.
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

public class CountrySpinnerCallback implements Response.Listener {
    public CountrySpinnerCallback(AddressFormActivity2 owner, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    public final AddressFormActivity2 owner;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;

        try {
            JSONArray zones = json.getJSONArray("ShippingZoneslist");
            // With an empty list and no visible HUD there is nothing to do, so it returns; a
            // visible HUD falls through and is dismissed below.
            if (zones.length() == 0) {
                if (this.progressHud == null || !this.progressHud.isShowing()) {
                    return;
                }
            } else {
                for (int i1 = 0; i1 < zones.length(); i1++) {
                    JSONObject zone = zones.getJSONObject(i1);
                    // Zones with no Country key, or an empty one, are skipped. Names are added to
                    // whatever the list already holds.
                    if ((zone.has("Country")) && (!TextUtils.isEmpty(zone.getString("Country")))) {
                        this.owner.countryNames.add(zone.getString("Country"));
                    }
                }
                this.spinner.setAdapter(new AddressAdapter(this.activity, this.owner.countryNames));
            }
            this.progressHud.dismiss();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.progressHud != null) {
                if (this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
            }
        }
    }
}
