/*
 * Stand-in for com.facebook.GraphRequest of the Facebook SDK, which is not on the class path.
 * Only the callback type that app.order2.UserDetailsCallback implements; sign-in services are not
 * rebuilt, so nothing here talks to Facebook.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
