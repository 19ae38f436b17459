/*
 * Parses the saved-address response and appends one label per usable address to both countryList
 * and stateList of MenuItemsAdapter3, then sets a new AddressAdapter over stateList on the
 * saved-address spinner. The HUD is closed whether or not parsing succeeds.
 */
package app.order;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.AddressAdapter;
import app.menu.MenuItemsAdapter3;

/**
 * The signed-in user's saved addresses (GetUserAllAddressesByUserId) for MenuItemsAdapter3's
 * saved-address spinner: each becomes "Type: line1, line2, city, state, zip, id" after the
 * "-My Saved Address-" prompt, followed by "-New Address-".
 */
public class SavedAddressListener implements Response.Listener<JSONObject> {
    public final MenuItemsAdapter3 form;
    public final KProgressHUD progressHud;
    public final FragmentActivity activity;

    public SavedAddressListener(MenuItemsAdapter3 form, KProgressHUD progressHud, FragmentActivity activity) {
        this.form = form;
        this.progressHud = progressHud;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing array throws at once, so nothing is added and the spinner keeps its old
            // adapter.
            JSONArray addresses = response.getJSONArray("UserAllAddressesListByUserId");
            for (int i = 0; i < addresses.length(); i++) {
                JSONObject a = addresses.getJSONObject(i);
                // Addresses with a null or empty Line1 are skipped entirely; a null Line2 becomes
                // an empty part.
                if (a.isNull("Line1") || TextUtils.isEmpty(a.getString("Line1"))) {
                    continue;
                }
                String line2 = a.isNull("Line2") ? "" : a.getString("Line2");
                // Any ", " inside Line1 or Line2 becomes a space so the label's ", " separators
                // stay unambiguous; e.g. Line1 "Unit 2, 5 Oak Rd" becomes "Unit 2 5 Oak Rd".
                // AddressId is always the last part.
                String label = a.getString("AddressType") + ": " + a.getString("Line1").replaceAll(", ", " ") + ", "
                        + line2.replaceAll(", ", " ") + ", " + a.getString("City") + ", " + a.getString("State") + ", "
                        + a.getString("Zip") + ", " + a.getString("AddressId");
                form.countryList.add(label);
                form.stateList.add(label);
            }
            // Appended even when no address qualified, so the spinner then holds whatever
            // stateList had plus this entry.
            form.stateList.add("-New Address-");
            form.savedAddressSpinner.setAdapter(new AddressAdapter(activity, form.stateList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try, so the HUD closes both on success and after a JSON error.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
