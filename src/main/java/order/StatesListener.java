/*
 * Appends state names from a shipping-zones reply to the owner's stateNames list, binds the
 * spinner to that list through a new AddressAdapter and then hides the progress HUD. Both public
 * constructors hand over the owner's own list, so the owner sees every name added here.
 */
package order;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.menu.AddressAdapter;
import app.order.AddressFormActivity2;
import app.order.MenuExpandableAdapter;

/**
 * Fills the shipping state spinner from the ShippingCountrysAndStates reply (ShippingZoneslist,
 * one row per state of the chosen country). The names are added to the adapter's stateNames,
 * which already starts with the "Select State" prompt.
 */
public class StatesListener implements Response.Listener {
    public final ArrayList<String> stateNames;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final Spinner spinner;

    public StatesListener(MenuExpandableAdapter owner, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        // The list reference itself is shared, not copied.
        this(owner.stateNames, progressHud, activity, spinner);
    }

    public StatesListener(AddressFormActivity2 owner, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this(owner.stateNames, progressHud, activity, spinner);
    }

    private StatesListener(ArrayList<String> stateNames, KProgressHUD progressHud, Activity activity, Spinner spinner) {
        this.stateNames = stateNames;
        this.progressHud = progressHud;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // The reply must be a JSONObject holding ShippingZoneslist, otherwise the cast or the
            // lookup fails.
            JSONArray rows = ((JSONObject) response).getJSONArray("ShippingZoneslist");
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Rows without a State or with an empty one are skipped.
                if (row.has("State") && !TextUtils.isEmpty(row.getString("State"))) {
                    // Names are appended rather than replacing the list, so a second reply adds
                    // its states after those of the first.
                    stateNames.add(row.getString("State"));
                }
            }
            spinner.setAdapter(new AddressAdapter(activity, stateNames));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HUD is hidden whether or not parsing succeeded.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
