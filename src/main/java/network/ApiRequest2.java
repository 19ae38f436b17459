/*
 * Same flow as ApiRequest's GET, but as a POST with a JSON body: the URL is built by plain string
 * joining, the request goes onto AppController's queue, and the reply or failure reaches the
 * ResponseListener asynchronously. post, execute and sendRequest only forward to send, so a change
 * to send changes all four.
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
 * POSTs a JSON body to a service path such as "MobileAppservice.svc/json/GetNewMenuCategories?APIKEY=...",
 * which is taken relative to production_url + "Services/", through the app's request queue. The
 * reply object goes to the listener with the caller's tag; a failed request calls onError. The
 * callers use several names for the one call.
 */
public class ApiRequest2 {

    public void send(final ResponseListener listener, JSONObject body, String path, final String tag) {
        AppController app = AppController.getInstance();
        String url = app.getString(R.string.production_url) + "Services/" + path;
        // A null body sends the POST with no content; otherwise Volley writes body.toString() as
        // the request body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The tag is the one value that lets a shared listener tell concurrent
                        // calls apart, since replies may arrive in any order.
                        listener.onResponse(response, tag);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onError();
                    }
                });
        app.addToRequestQueue(request);
    }

    public void post(ResponseListener listener, JSONObject body, String path, String tag) {
        send(listener, body, path, tag);
    }

    public void execute(ResponseListener listener, JSONObject body, String path, String tag) {
        send(listener, body, path, tag);
    }

    public void sendRequest(ResponseListener listener, JSONObject body, String path, String tag) {
        send(listener, body, path, tag);
    }
}
