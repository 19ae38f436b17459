/*
 * Turns the JSON reply of a shipping-zone request for one child row of an AddressFormActivity2
 * into a shipping load. Only a non-empty zone id leads to building ShippingParams from that id and
 * the five zone arguments. It then creates a ShippingLoader over the shipping database with a
 * ConnectionCallback holding both, and passes the child's Id plus the zone id to
 * loadShippingItemChild. The dialog and both positions are passed through unchanged so the parent
 * can act on the right row.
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

/*
 * On success delegate for the shipping zone lookup of a single child row.
 *
 * The first ShippingZoneslist entry's ZoneId is stored together with the
 * other parameters through a ShippingLoader, and the parent adapter's
 * loadShippingItemChild is asked to load the shipping item for that child.
 * The progress HUD is dismissed afterwards.
 */
public class ShippingZoneCallback2 implements Response.Listener {
    public final AddressFormActivity2 parent;
    public final com.kaopiz.kprogresshud.KProgressHUD progressHud;
    public final String zoneArg1;
    public final String zoneArg2;
    public final String zoneArg3;
    public final String zoneArg4;
    public final String zoneArg5;
    public final Activity activity;
    public final int groupPosition;
    /**
     * groupPosition and childPosition together locate the child map whose Id is sent with the
     * load.
     */
    public final int childPosition;
    public final AlertDialog dialog;

    public ShippingZoneCallback2(AddressFormActivity2 parent,
                          com.kaopiz.kprogresshud.KProgressHUD progressHud,
                          String zoneArg1,
                          String zoneArg2,
                          String zoneArg3,
                          String zoneArg4,
                          String zoneArg5,
                          Activity activity,
                          int groupPosition,
                          int childPosition,
                          AlertDialog dialog) {
        this.parent = parent;
        this.progressHud = progressHud;
        this.zoneArg1 = zoneArg1;
        this.zoneArg2 = zoneArg2;
        this.zoneArg3 = zoneArg3;
        this.zoneArg4 = zoneArg4;
        this.zoneArg5 = zoneArg5;
        this.activity = activity;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject result = (JSONObject) response;
        try {
            String zoneId = null;
            // A missing ShippingZoneslist key or a non-array value throws JSONException, which the
            // catch at the end handles.
            JSONArray loadingList = result.getJSONArray("ShippingZoneslist");
            // An empty list returns early with nothing loaded; the null and isShowing checks allow
            // for a HUD that is absent or already closed.
            if (loadingList.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
                return;
            }
            // Only the first entry is read.
            for (int i = 0; i < loadingList.length(); i++) {
                JSONObject actor = loadingList.getJSONObject(i);
                // A missing or empty ZoneId stores the empty string, which skips the load below.
                if (actor.has("ZoneId") && !TextUtils.isEmpty(actor.getString("ZoneId"))) {
                    zoneId = actor.getString("ZoneId");
                } else {
                    zoneId = "";
                }
                if (actor.has("ZoneName") && !TextUtils.isEmpty(actor.getString("ZoneName"))) {
                    actor.getString("ZoneName");
                }
                // Jumping i to the length makes the loop condition false after the first pass.
                i = loadingList.length();
            }
            if(!TextUtils.isEmpty(zoneId)) {
                ShippingParams sp = new ShippingParams();
                sp.zoneId = zoneId;
                sp.zoneArg1 = zoneArg1;
                sp.zoneArg2 = zoneArg2;
                sp.zoneArg3 = zoneArg3;
                sp.zoneArg4 = zoneArg4;
                sp.zoneArg5 = zoneArg5;
                // The database comes from the activity passed in, whereas the group-row callback
                // uses its adapter's activity.
                ShippingDataBase db = ShippingDataBase.getInstance(activity);
                ShippingLoader shippingLoader = new ShippingLoader(db);
                shippingLoader.setCallback(new ConnectionCallback(this, shippingLoader, sp));
                HashMap<String, String> userlist = parent.getChild(groupPosition, childPosition);
                // The row's Id comes from the parent's child map, and the same zoneId that went
                // into ShippingParams is passed along with it.
                parent.loadShippingItemChild(activity, userlist.get("Id"), groupPosition, dialog, childPosition,zoneId);
            }
            // This dismiss runs both for a blank zone id and after a load has been started.
            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
