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

/**
 * Fills the country spinner from the ShippingZoneslist response.
 */
public class CountrySpinnerCallback implements Response.Listener {
    public CountrySpinnerCallback(AddressFormActivity2 paramOwner, KProgressHUD paramHud, Activity paramActivity, Spinner paramSpinner) {
        this.owner = paramOwner;
        this.progressHud = paramHud;
        this.activity = paramActivity;
        this.spinner = paramSpinner;
    }

    public final AddressFormActivity2 owner;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject = (JSONObject) paramObject;

        try {
            paramObject = localJSONObject.getJSONArray("ShippingZoneslist");
            // With an empty list, the spinner keeps its current adapter. A visible HUD still falls
            // through to dismiss.
            if (((JSONArray) paramObject).length() == 0) {
                if (this.progressHud == null || !this.progressHud.isShowing()) {
                    return;
                }
            } else {
                for (int i1 = 0; i1 < ((JSONArray) paramObject).length(); i1++) {
                    localJSONObject = ((JSONArray) paramObject).getJSONObject(i1);
                    // Entries with a missing or empty Country are skipped, and duplicate countries
                    // are added once per zone.
                    if ((localJSONObject.has("Country")) && (!TextUtils.isEmpty(localJSONObject.getString("Country")))) {
                        // The new names are appended to owner.countryNames, so a repeat response
                        // adds them again.
                        this.owner.countryNames.add(localJSONObject.getString("Country"));
                    }
                }
                // The adapter is built on the owner's shared list, so the spinner shows every name
                // gathered so far.
                AddressAdapter localIm = new AddressAdapter(this.activity, this.owner.countryNames);
                this.spinner.setAdapter(localIm);
            }
            this.progressHud.dismiss();
            return;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            if (this.progressHud != null) {
                if (this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
            }
        }
    }
}
