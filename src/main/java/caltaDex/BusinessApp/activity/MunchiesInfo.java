/*
 * Builds the loyalty screen from three requests sent in onCreate, whose replies can arrive in any
 * order. The first carries a JSON body asking for the location's point status; the other two are
 * query requests, one for each Action value, asking for the user's balances. Every reply goes to
 * the one shared listener. The listener adds a row to the shared rows list and sets a fresh
 * adapter, so the list grows as the replies come in.
 */
package caltaDex.BusinessApp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.PageScreen;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import network.ApiRequest;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * The loyalty info page (the info icon of My Loyalty): whether the chosen location runs the
 * points programme (GetRestaurantPointDetails) and the user's points and munchies balances
 * (UserPointsandMunchies). Extra: UserId.
 */
public class MunchiesInfo extends Activity {

    /**
     * Written only by the listener. Each successful reply adds one row, so after all three answer
     * the list holds at most three rows.
     */
    public ArrayList<String> rows = new ArrayList<String>();
    public ListView listView;
    public String userId, locationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        PageScreen.setUp(this, "Loyalty");
        userId = getIntent().getStringExtra("UserId");
        // The same location id goes into the JSON body of the status request and into the query
        // string of both balance requests.
        locationId = PageScreen.locationId(this);
        listView = (ListView) findViewById(R.id.pageList);
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        try {
            JSONObject body = new JSONObject();
            body.put("LocationId", locationId);
            // If putting the value or sending throws, the stack trace is printed and there is no
            // status row, but the balance requests below are still sent.
            new ApiRequest2().send(listener, body, "UserPointsService.svc/json/GetRestaurantPointDetails?APIKEY=YOUR_API_KEY",
                    "GetRestaurantPointDetails");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each action string is also the request's tag. The listener uses the tag to tell the
        // replies apart and, for balances, as the JSON key to read.
        for (String action : new String[]{"Points", "Munchies"}) {
            new ApiRequest().send(listener, "UserPointsService.svc/json/UserPointsandMunchies?APIKEY=YOUR_API_KEY&UserId="
                    + userId + "&LocationId=" + locationId + "&Action=" + action, action);
        }
    }

    public ResponseListener listener = new ResponseListener() {
        @Override
        public void onResponse(JSONObject response, String tag) {
            if (tag.equalsIgnoreCase("GetRestaurantPointDetails")) {
                // A missing RestaurantPointList, or an empty one, gives null here, which produces
                // the "no loyalty programme" row.
                JSONObject location = response.optJSONArray("RestaurantPointList") == null ? null
                        : response.optJSONArray("RestaurantPointList").optJSONObject(0);
                // Inserting at index 0 keeps the status row on top even when it arrives after the
                // balance rows.
                rows.add(0, location != null && location.optString("PointStatus").equalsIgnoreCase("true")
                        ? "This location rewards every order with points." : "This location has no loyalty programme.");
            } else {
                // Example: tag "Points" with reply {"Points":"120"} gives "Points: 120"; a reply
                // without that key gives "Points: 0".
                rows.add(tag + ": " + response.optString(tag, "0"));
            }
            listView.setAdapter(new ArrayAdapter<String>(MunchiesInfo.this, android.R.layout.simple_list_item_1, rows));
        }

        @Override
        public void onError() {
            // A failed request adds no row, so the list keeps only the rows from the replies that
            // succeeded.
            AppController.showError(MunchiesInfo.this);
        }
    };
}
