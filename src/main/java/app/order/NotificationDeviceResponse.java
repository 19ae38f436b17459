/*
 * Volley listener that registers this device through ECloudBiz when the response's
 * "NotificationDeviceList" array is empty, passing the device id and the biz token.
 */
package app.order;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ECloudBiz;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Registers the device when the notification device list in the response is empty
 */
public class NotificationDeviceResponse implements Response.Listener {
    public final ECloudBiz cloudBiz;
    public final String deviceId;

    public NotificationDeviceResponse(ECloudBiz cloudBiz, String deviceId) {
        this.cloudBiz = cloudBiz;
        this.deviceId = deviceId;
    }

    @Override
    public void onResponse(Object result) {
        // The cast happens before the try, so a non-JSONObject result is not caught below.
        JSONObject response = (JSONObject) result;
        try {
            JSONArray list = response.getJSONArray("NotificationDeviceList");
            // A list with one or more entries sends nothing.
            if (list.length() == 0) {
                cloudBiz.sendRequest(ECloudBiz.registerAction, deviceId, cloudBiz.bizToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
