/*
 * Joins the service URL from the production_url string resource, wraps it in a Volley
 * JsonObjectRequest and puts it on the shared AppController queue, so send returns at once and the
 * outcome arrives later through the ResponseListener. get and execute only forward to the
 * three-argument send, and the four-argument send hands the body to a new ApiRequest2.
 */
package network;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * GETs a service path with its query, such as "RestaurantAppService.svc/json/GeneralSettings/?APIKEY=...&LocationId=...",
 * which is taken relative to production_url + "Services/", through the app's request queue. The
 * reply object goes to the listener with the caller's tag; a failed request calls onError. Given
 * a JSON body, the call is a POST, as in ApiRequest2.
 */
public class ApiRequest {

    public void send(final ResponseListener listener, String path, final String tag) {
        AppController app = AppController.getInstance();
        // No slash is added between the parts and path is not encoded, so any query values in it
        // must already be URL-safe.
        String url = app.getString(R.string.production_url) + "Services/" + path;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onResponse(response, tag);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The VolleyError is dropped, so a timeout and a server error look the
                        // same to the listener.
                        listener.onError();
                    }
                });
        app.addToRequestQueue(request);
    }

    public void get(ResponseListener listener, String path, String tag) {
        send(listener, path, tag);
    }

    public void execute(ResponseListener listener, String path, String tag) {
        send(listener, path, tag);
    }

    public void send(ResponseListener listener, JSONObject body, String path, String tag) {
        new ApiRequest2().send(listener, body, path, tag);
    }
}
