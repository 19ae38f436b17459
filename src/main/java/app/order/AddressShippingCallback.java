/*
 * Handles the JSON reply of a shipping-zone lookup made for one group row of a
 * MenuExpandableAdapter. It takes the ZoneId of the first ShippingZoneslist entry. When that id is
 * non-empty, it packs the id with the five zone arguments into ShippingParams, sets up a
 * ShippingLoader over the shipping database with a ConnectionCallbackAlt, and asks the owner to
 * load the shipping item for the row's Id. The progress HUD is dismissed whether the list is
 * empty, the id is blank, the load is started or parsing fails.
 */
package app.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import java.util.HashMap;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shipping.ShippingLoader;
import shipping.ShippingParams;

public class AddressShippingCallback implements Response.Listener {
    public final MenuExpandableAdapter owner;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public final String zoneArg1;
    public final String zoneArg2;
    public final String zoneArg3;
    public final String zoneArg4;
    public final String zoneArg5;
    public final Activity activity;
    public final int groupPosition;
    public final AlertDialog dialog;

    public AddressShippingCallback(MenuExpandableAdapter owner,
                            com.kaopiz.kprogresshud.KProgressHUD progressHud,
                            String zoneArg1,
                            String zoneArg2,
                            String zoneArg3,
                            String zoneArg4,
                            String zoneArg5,
                            Activity activity,
                            int groupPosition,
                            AlertDialog dialog) {
        this.owner = owner;
        this.progressHud = progressHud;
        this.zoneArg1 = zoneArg1;
        this.zoneArg2 = zoneArg2;
        this.zoneArg3 = zoneArg3;
        this.zoneArg4 = zoneArg4;
        this.zoneArg5 = zoneArg5;
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject shippingdatalist = (JSONObject) result;
        try {
            String zoneId = null;
            // getJSONArray throws JSONException when the key is missing or is not an array, and
            // the catch below handles that.
            JSONArray loadingList = shippingdatalist.getJSONArray("ShippingZoneslist");
            if (loadingList.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                return;
            }
            // Only the first entry is read.
            for (int i = 0; i < loadingList.length(); i++) {
                JSONObject actor = loadingList.getJSONObject(i);
                if (actor.has("ZoneId") && !TextUtils.isEmpty(actor.getString("ZoneId"))) {
                    zoneId = actor.getString("ZoneId");
                } else {
                    zoneId = "";
                }
                if (actor.has("ZoneName") && !TextUtils.isEmpty(actor.getString("ZoneName"))) {
                    actor.getString("ZoneName");
                }
                // Setting i to the length makes the loop condition false after a single pass.
                i = loadingList.length();
            }
            // A missing or empty ZoneId leaves zoneId as the empty string, which skips the load
            // and goes straight to dismissing the HUD.
            if(!TextUtils.isEmpty(zoneId)) {
                ShippingParams sp = new ShippingParams();
                sp.zoneId = zoneId;
                sp.zoneArg1 = zoneArg1;
                sp.zoneArg2 = zoneArg2;
                sp.zoneArg3 = zoneArg3;
                sp.zoneArg4 = zoneArg4;
                sp.zoneArg5 = zoneArg5;
                // The database instance comes from the owner's activity, not from the activity
                // field passed to this callback.
                ShippingDataBase db = ShippingDataBase.getInstance(owner.activity);
                ShippingLoader shippingLoader = new ShippingLoader(db);
                shippingLoader.setCallback(new ConnectionCallbackAlt(this, shippingLoader, sp));
                HashMap<String, String> userlist = owner.getGroupItem(groupPosition);
                // The row's Id is read from the owner's group map at groupPosition, and the zone
                // id found above goes along with it.
                owner.loadShippingItem(activity, (String) userlist.get("Id"), groupPosition, dialog,zoneId);
            }
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
