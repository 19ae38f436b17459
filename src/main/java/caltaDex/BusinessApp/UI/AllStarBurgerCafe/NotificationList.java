/*
 * Lists the app's notifications. onCreate builds a JSON body from the app and location ids and
 * posts it through PageScreen.request. The reply listener turns each entry into a row map in the
 * notifications field, then hands the whole list to NotificationVideoAdapter with the stored body
 * colour and font. The header, colours and empty view are set before the request, so they are in
 * place while it runs.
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

import app.order.NotificationVideoAdapter;

/**
 * The "Notifications" page: the messages the app sent, newest first as the server lists them, under
 * the page name. Rows come from WebPageService GetNotificationsByAppId ("NotificationsList").
 */
public class NotificationList extends Activity {

    /**
     * Each row maps "Description" and "CreatedDateTime" to strings; a missing value becomes "",
     * never null.
     */
    public ArrayList<HashMap<String, String>> notifications = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        final ListView listView = (ListView) findViewById(R.id.pageList);
        // While the list has no rows, the pageEmpty view is shown in its place.
        listView.setEmptyView(findViewById(R.id.pageEmpty));
        JSONObject body = new JSONObject();
        // A failed put is only logged, and the request still goes out with whatever fields were
        // set.
        try {
            body.put("AppId", PageScreen.appId(this));
            body.put("LocationId", PageScreen.locationId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageScreen.request(this, "GetNotificationsByAppId", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // PageScreen.request showed the progress indicator and only closes it on failure,
                // so closing it on success is this listener's job.
                AppController.hideProgress();
                try {
                    // A reply without "NotificationsList", or with a non-object entry, throws
                    // here. Rows added before the throw are kept, and the adapter is still set
                    // below, so the page shows a partial or empty list.
                    JSONArray list = response.getJSONArray("NotificationsList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject notification = list.getJSONObject(i);
                        HashMap<String, String> row = new HashMap<String, String>();
                        row.put("Description", notification.optString("Description", ""));
                        row.put("CreatedDateTime", notification.optString("CreatedDateTime", ""));
                        notifications.add(row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listView.setAdapter(new NotificationVideoAdapter(NotificationList.this, notifications, 0,
                        PageScreen.style(NotificationList.this, "PageStylesBodyTextColor"),
                        PageScreen.style(NotificationList.this, "PageStylesBodyFont")));
            }
        });
    }
}
