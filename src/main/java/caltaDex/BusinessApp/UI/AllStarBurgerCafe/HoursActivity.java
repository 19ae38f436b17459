/*
 * Shows a location's weekly business hours as a list. onCreate builds a body with the app and
 * location ids from PageScreen, and PageScreen.request sends it. The listener copies each returned
 * day's HOURS_KEYS fields into a row map. It then binds HoursAdapter with today's day name, so the
 * adapter can mark that row.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.order.HoursAdapter;

/**
 * The "Hours" page: the location's opening hours per weekday, today's row marked, under the page
 * name. Rows come from WebPageService GetBusinessHoursByLocationId ("BusinessHoursList").
 */
public class HoursActivity extends Activity {

    /**
     * Every row carries exactly these six keys. A field missing from a day's object comes out as
     * "" through optString.
     */
    public static final String[] HOURS_KEYS = {"WeekDay", "TimePeriodName", "FromHour", "FromMinute", "ToHour", "ToMinute"};

    /**
     * This list is only ever appended to, so a second response would add its rows after the first
     * one's.
     */
    public ArrayList<HashMap<String, String>> hours = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        final ListView listView = (ListView) findViewById(R.id.pageList);
        // Until setAdapter runs, and whenever hours stays empty, the list shows the pageEmpty view
        // instead.
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", PageScreen.appId(this));
            body.put("LocationId", PageScreen.locationId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageScreen.request(this, "GetBusinessHoursByLocationId", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The progress is hidden before parsing, so it goes away even when parsing fails.
                AppController.hideProgress();
                try {
                    JSONArray list = response.getJSONArray("BusinessHoursList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject day = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<String, String>();
                        for (String key : HOURS_KEYS) {
                            row.put(key, day.optString(key, ""));
                        }
                        hours.add(row);
                    }
                } catch (JSONException e) {
                    // On a parse error, the rows read so far are kept and still bound below.
                    e.printStackTrace();
                }
                // The adapter marks the row whose WeekDay is today's English day name, e.g. "Monday".
                String today = new SimpleDateFormat("EEEE", Locale.US).format(new Date());
                listView.setAdapter(new HoursAdapter(HoursActivity.this, hours, today));
            }
        });
    }
}
