/*
 * Handles a shipping zone lookup reply for an address. The zone id comes from the first
 * "ShippingZoneslist" entry and is saved with the address values given to the constructor, through
 * a ShippingLoader. That loader's count result goes to ZoneCallback, which chooses between
 * inserting directly and clearing first. The owner then loads the shipping item for the group row
 * at position, and the progress HUD is dismissed after handling or on a parse failure.
 */
package app.order;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.android.volley.Response;

import com.kaopiz.kprogresshud.KProgressHUD;

import android.app.Activity;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shipping.ShippingLoader;
import shipping.ShippingZone;

public class ShippingZoneCallback implements Response.Listener {
    public ShippingZoneCallback(AddressFormActivity2 paramOwner, KProgressHUD paramHud, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Activity paramLonestar, int paramPosition, AlertDialog paramDialog) {
        this.owner = paramOwner;
        this.progressHud = paramHud;
        this.zoneId = paramString1;
        this.zoneName = paramString2;
        this.countryName = paramString3;
        this.arg4 = paramString4;
        this.arg5 = paramString5;
        this.lonestar = paramLonestar;
        this.position = paramPosition;
        this.dialog = paramDialog;
    }

    public final AddressFormActivity2 owner;
    public final KProgressHUD progressHud;
    public final String zoneId, zoneName, countryName, arg4, arg5;
    public final Activity lonestar;
    public final int position;
    public final AlertDialog dialog;

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject = (JSONObject) paramObject;

        String str = "";
        try {
            JSONArray localJSONArray = localJSONObject.getJSONArray("ShippingZoneslist");
            if (localJSONArray.length() == 0) {
                // An empty list returns early unless a HUD is visible. In that case it falls
                // through to the dismiss below without saving or loading anything.
                if (this.progressHud == null || !this.progressHud.isShowing()) {
                    return;
                }
            } else {
                if (localJSONArray.length() > 0) {
                    // Only the first zone is used; any later entries are ignored.
                    localJSONObject = localJSONArray.getJSONObject(0);
                    if ((localJSONObject.has("ZoneId")) && (!TextUtils.isEmpty(localJSONObject.getString("ZoneId")))) {
                        str = localJSONObject.getString("ZoneId");
                    }
                    if ((localJSONObject.has("ZoneName")) && (!TextUtils.isEmpty(localJSONObject.getString("ZoneName")))) {
                        localJSONObject.getString("ZoneName");
                    }
                }
                // A missing or empty ZoneId skips both the save and the item load, so only the HUD
                // dismissal remains.
                if (!TextUtils.isEmpty(str)) {

                    ShippingZone shippingzone = new ShippingZone();
                    ShippingDataBase s = null;
                    ShippingLoader localShippingLoader = null;

                    // The id comes from the response. The constructor strings are the address in
                    // the order the caller passes them: street, country, state, city, zip.
                    shippingzone.zoneId = str;
                    shippingzone.addressLine = this.zoneId;
                    shippingzone.countryName = this.zoneName;
                    shippingzone.stateName = this.countryName;
                    shippingzone.cityName = this.arg4;
                    shippingzone.zip = this.arg5;
                    s = ShippingDataBase.getInstance(this.lonestar);
                    localShippingLoader = new ShippingLoader(s);
                    // ZoneCallback gets the stored zone count: zero means insert this zone, any
                    // other count clears the store through ZoneClearCallback.
                    localShippingLoader.loadCount(new ZoneCallback(this, localShippingLoader, shippingzone));
                    // The "Id" of the group row at position, together with the zone id just read,
                    // selects the shipping item to load. This runs right after loadCount is
                    // called.
                    this.owner.loadShippingItem(this.lonestar, this.owner.getGroupRow(this.position).get("Id"), this.position, this.dialog, str);
                }
            }
            this.progressHud.dismiss();
        } catch (JSONException localJSONException) {
            // A missing list or a non-object first entry ends here, before anything is saved or
            // loaded.
            localJSONException.printStackTrace();
            if (this.progressHud != null) {
                if (this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
            }
        }
    }

}
