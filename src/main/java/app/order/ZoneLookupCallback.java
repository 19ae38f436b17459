/*
 * Handles a shipping zone lookup reply for one child row of the expandable menu adapter. The zone
 * id from the first "ShippingZoneslist" entry is combined with the five address values passed in
 * and saved through a ShippingLoader, whose count result goes to an ItemListController. The owner
 * then loads the shipping child item for the row at groupPosition and childPosition using that
 * zone id. The progress HUD is dismissed at the end, or when the JSON cannot be read.
 */
package app.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.android.volley.Response;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shipping.ShippingLoader;
import shipping.ShippingZone;

public class ZoneLookupCallback implements Response.Listener {
    public final MenuExpandableAdapter owner;
    public final KProgressHUD progressHud;
    public final String zoneNameArg, zoneArg, zoneArg2, zoneArg3, zoneArg4;
    public final Activity activity;
    public final int groupPosition, childPosition;
    public final AlertDialog dialog;

    public ZoneLookupCallback(MenuExpandableAdapter paramAddressFormActivity, KProgressHUD paramHud, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, Activity paramActivity, int paramInt1, int paramInt2, AlertDialog paramAlertDialog) {
        this.owner = paramAddressFormActivity;
        this.progressHud = paramHud;
        this.zoneNameArg = paramString1;
        this.zoneArg = paramString2;
        this.zoneArg2 = paramString3;
        this.zoneArg3 = paramString4;
        this.zoneArg4 = paramString5;
        this.activity = paramActivity;
        this.groupPosition = paramInt1;
        this.childPosition = paramInt2;
        this.dialog = paramAlertDialog;
    }

    @Override
    public void onResponse(Object paramObject) {
        JSONObject localJSONObject = (JSONObject) paramObject;
        String str = "";
        try {
            JSONArray localJSONArray = localJSONObject.getJSONArray("ShippingZoneslist");
            // With no zones and no visible HUD the method returns at once. With a visible HUD it
            // skips to the dismiss below and saves nothing.
            if (localJSONArray.length() == 0) {
                if (this.progressHud == null || !this.progressHud.isShowing()) {
                    return;
                }
            } else {
                if (localJSONArray.length() > 0) {
                    // Only the first element is read; later zones are ignored.
                    localJSONObject = localJSONArray.getJSONObject(0);
                    if ((localJSONObject.has("ZoneId")) && (!TextUtils.isEmpty(localJSONObject.getString("ZoneId")))) {
                        str = localJSONObject.getString("ZoneId");
                    }
                    if ((localJSONObject.has("ZoneName")) && (!TextUtils.isEmpty(localJSONObject.getString("ZoneName")))) {
                        localJSONObject.getString("ZoneName");
                    }
                }
                // Without a non-empty ZoneId, nothing is saved or loaded.
                if (!TextUtils.isEmpty(str)) {

                    // The saved zone takes its id from the response and its address from the
                    // values passed to the constructor, in the order the caller passes them:
                    // street, country, state, city, zip.
                    ShippingZone shippingzone = new ShippingZone();
                    shippingzone.zoneId = str;
                    shippingzone.addressLine = this.zoneNameArg;
                    shippingzone.countryName = this.zoneArg;
                    shippingzone.stateName = this.zoneArg2;
                    shippingzone.cityName = this.zoneArg3;
                    shippingzone.zip = this.zoneArg4;
                    ShippingDataBase s = ShippingDataBase.getInstance(this.activity);
                    ShippingLoader localShippingLoader = new ShippingLoader(s);

                    // loadCount hands the count result to an ItemListController that holds this
                    // callback, the loader and the prepared zone.
                    localShippingLoader.loadCount(new ItemListController(this, localShippingLoader, shippingzone));
                    // The child's "Id" value, cast to String, identifies the row. The group and
                    // child positions and the dialog are passed along with the zone id.
                    this.owner.loadShippingChildItem(this.activity, (String) this.owner.getChild(this.groupPosition, this.childPosition).get("Id"), this.groupPosition, this.dialog, this.childPosition, str);
                }
            }
            // Reached after a save, after an empty list with a visible HUD, or after a reply
            // without a usable ZoneId.
            this.progressHud.dismiss();
        } catch (JSONException e) {
            // A missing "ShippingZoneslist" key or a non-object first entry lands here.
            e.printStackTrace();
            if (this.progressHud != null) {
                if (this.progressHud.isShowing()) {
                    this.progressHud.dismiss();
                }
            }
        }
    }
}
