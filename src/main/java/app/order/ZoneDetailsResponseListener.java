/*
 * A Volley listener built around exactly one of three delivery-check tasks, one per constructor,
 * so the other two fields stay null. onResponse copies zone fields into the static OrderSession
 * and then hands the stored fee to that task's checkFirstTimePromotion. The menu task supplies its
 * own user id, while the grid and option tasks look theirs up through signedInUser.
 */
package app.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.MenuItemsAdapter4;
import app.menu.OptionChoice;

/**
 * Reply of DeliveryZoneService GetZoneDetailsByZoneId for a delivery address inside a fixed zone:
 * the zone's delivery time, fee, minimum order and certain amount go into OrderSession (the last
 * zone of GetDeliveryZones counts; none gives time "0" and no fee). For a signed-in user the
 * first-order promotion check follows.
 */
public class ZoneDetailsResponseListener implements Response.Listener<JSONObject> {
    /**
     * Only the matching constructor sets one of these; onResponse tests them in this order and
     * uses the first that is non-null and has a signed-in user.
     */
    public MenuExpandableAdapter.DeliveryZoneTask menuTask;
    public MenuItemsAdapter4.DeliveryCheckTask gridTask;
    public OptionChoice.DeliveryCheckTask optionTask;

    public ZoneDetailsResponseListener(MenuExpandableAdapter.DeliveryZoneTask task) {
        this.menuTask = task;
    }

    public ZoneDetailsResponseListener(MenuItemsAdapter4.DeliveryCheckTask task) {
        this.gridTask = task;
    }

    public ZoneDetailsResponseListener(OptionChoice.DeliveryCheckTask task) {
        this.optionTask = task;
    }

    /** The signed-in user's id (SigninUserdetails), or null for a guest. */
    private static String signedInUser(Activity activity) {
        // An empty or missing UserId reads as "" and TextUtils.isEmpty turns it into null.
        String userId = activity.getSharedPreferences("SigninUserdetails", Context.MODE_PRIVATE).getString("UserId", "");
        return TextUtils.isEmpty(userId) ? null : userId;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray zones = response.getJSONArray("GetDeliveryZones");
            // With no zones, time becomes "0" and fee becomes null, while minimumOrder and
            // certainAmount keep whatever an earlier reply left.
            if (zones.length() == 0) {
                OrderSession.deliveryTime = "0";
                OrderSession.deliveryFee = null;
            }
            // Each pass overwrites all four fields, so with zone fees "2.00" and then "3.50" the
            // session ends with "3.50".
            for (int i = 0; i < zones.length(); i++) {
                JSONObject zone = zones.getJSONObject(i);
                // getString throws JSONException on a missing key, so fields written earlier in
                // this pass stay updated and the promotion check is skipped.
                OrderSession.deliveryTime = zone.getString("DeliveryTime");
                OrderSession.deliveryFee = zone.getString("DeliveryFee");
                OrderSession.minimumOrder = zone.getString("MinimumOrder");
                OrderSession.certainAmount = zone.getString("CertainAmount");
            }
            if (menuTask != null && menuTask.userId() != null) {
                menuTask.checkFirstTimePromotion(menuTask.locationId, menuTask.userId(), OrderSession.deliveryFee, menuTask.activityContext);
            } else if (gridTask != null && signedInUser(gridTask.activity) != null) {
                gridTask.checkFirstTimePromotion(gridTask.activity, gridTask.locationId, signedInUser(gridTask.activity), OrderSession.deliveryFee);
            } else if (optionTask != null && signedInUser(optionTask.contextactivity) != null) {
                optionTask.checkFirstTimePromotion(optionTask.locationid, signedInUser(optionTask.contextactivity), OrderSession.deliveryFee, optionTask.contextactivity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
