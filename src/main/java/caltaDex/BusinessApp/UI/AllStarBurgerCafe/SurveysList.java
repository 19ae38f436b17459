/*
 * Lists the app's surveys. onCreate posts the app and location ids to GetSurveysByAppId through
 * PageScreen.request. The reply's SurveysList array becomes one row map per survey in surveys, and
 * a ListingAdapter shows those rows in the page's colours and body font.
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

import app.order.ListingAdapter;

/**
 * The "Surveys" page: the app's open surveys (title, description, expiry) under the page name. Rows
 * come from WebPageService GetSurveysByAppId ("SurveysList").
 */
public class SurveysList extends Activity {

    /**
     * Rows for the adapter, each with the keys Id, Title, Description and ExpirationDate; a
     * missing field is stored as "".
     */
    public ArrayList<HashMap<String, String>> surveys = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        final ListView listView = (ListView) findViewById(R.id.pageList);
        // The ListView shows this view while it has no adapter or an empty one, so it covers both
        // the wait for the reply and a reply with no surveys.
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", PageScreen.appId(this));
            body.put("LocationId", PageScreen.locationId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageScreen.request(this, "GetSurveysByAppId", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The progress is hidden first, so it goes away even when the reply cannot be
                // read.
                AppController.hideProgress();
                try {
                    // A reply without the SurveysList array jumps to the catch; the adapter below
                    // is still set, so the rows read so far, possibly none, are shown.
                    JSONArray list = response.getJSONArray("SurveysList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject survey = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<String, String>();
                        row.put("Id", survey.optString("Id", ""));
                        row.put("Title", survey.optString("Title", ""));
                        row.put("Description", survey.optString("Description", ""));
                        row.put("ExpirationDate", survey.optString("ExpirationDate", ""));
                        surveys.add(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Descriptions take the body text colour, titles the page text colour.
                listView.setAdapter(new ListingAdapter(SurveysList.this, surveys, 0,
                        PageScreen.style(SurveysList.this, "PageStylesBodyTextColor"),
                        PageScreen.style(SurveysList.this, "PageStylesTextColor"),
                        PageScreen.style(SurveysList.this, "PageStylesBodyFont")));
            }
        });
    }
}
