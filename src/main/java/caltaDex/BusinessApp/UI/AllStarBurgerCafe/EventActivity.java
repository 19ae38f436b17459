/*
 * Posts AppId and LocationId to GetEventsByAppId through PageScreen.request, copies each event in
 * EventsList into a map keyed by EVENT_KEYS, and hands the list to EventListAdapter with the
 * screen width and the page body styles. The list's empty view shows whenever no rows arrive.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.order.EventListAdapter;

/**
 * The "Events" page: the app's events at the location, listed under the page name. Rows come from
 * WebPageService GetEventsByAppId ("EventsList").
 */
public class EventActivity extends Activity {

    /**
     * Each key is copied from the event object; a missing key gives "" in the row.
     */
    public static final String[] EVENT_KEYS = {"EventId", "EventName", "Venue", "EventDatestr", "EventTime",
            "EventEndDatestr", "EventEndTime", "Description", "EventOrganizer", "EventImageUrl"};

    public ArrayList<HashMap<String, String>> events = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        Intent intent = getIntent();
        final String pageName = intent.getStringExtra("PageName");
        PageScreen.setUp(this, pageName);
        final ListView listView = (ListView) findViewById(R.id.pageList);
        // Shown by the ListView while the adapter has no rows, including after a failed parse.
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", PageScreen.appId(this));
            body.put("LocationId", PageScreen.locationId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageScreen.request(this, "GetEventsByAppId", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The HUD is hidden before parsing, so a parse failure does not leave it up.
                AppController.hideProgress();
                try {
                    // A missing EventsList throws, and a bad entry stops the loop; rows copied
                    // before it stay, so with a bad third entry two rows are shown.
                    JSONArray list = response.getJSONArray("EventsList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject event = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<String, String>();
                        for (String key : EVENT_KEYS) {
                            row.put(key, event.optString(key, ""));
                        }
                        events.add(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Set after the try block, so the adapter is attached even when parsing failed.
                listView.setAdapter(new EventListAdapter(EventActivity.this, events,
                        getResources().getDisplayMetrics().widthPixels, pageName,
                        PageScreen.style(EventActivity.this, "PageStylesBodyTextColor"),
                        PageScreen.style(EventActivity.this, "PageStylesBodyFont")));
            }
        });
    }
}
