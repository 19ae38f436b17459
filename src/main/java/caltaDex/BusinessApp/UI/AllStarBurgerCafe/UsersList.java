/*
 * Sends one POST of the app and location ids when the screen opens and registers handlers built
 * around this activity. Reading and displaying the reply are left to ReportsResponseHandler and
 * UsersErrorHandler; the handler is expected to fill userEntries and then call showUsers. No
 * progress indicator is shown for the request.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.order.OrderUsersAdapter;
import app.order.ReportsResponseHandler;
import app.order.UsersErrorHandler;

/**
 * The app's customers (name, email, phone) as the server reports them: ReportsService
 * GetUsersByAppId ("ReportsList"), read by ReportsResponseHandler into userEntries and shown by
 * showUsers.
 */
public class UsersList extends Activity {

    public HashMap<String, String> userEntry;
    /**
     * Created once and never replaced, so the adapter that showUsers builds reads the same list
     * object the handler fills.
     */
    public ArrayList<HashMap<String, String>> userEntries = new ArrayList<HashMap<String, String>>();
    /** The body font name, for the alerts of this screen. */
    public String alertStyle;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_list);
        Intent intent = getIntent();
        String pageName = intent.getStringExtra("PageName");
        // A missing PageName extra falls back to "Users" as the screen title.
        PageScreen.setUp(this, pageName == null ? "Users" : pageName);
        rootView = findViewById(R.id.pageRoot);
        alertStyle = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("FontStyle", "");
        ((ListView) findViewById(R.id.pageList)).setEmptyView(findViewById(R.id.pageEmpty));
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", PageScreen.appId(this));
            body.put("LocationId", PageScreen.locationId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getString(R.string.production_url) + "Services/ReportsService.svc/json/GetUsersByAppId?APIKEY=YOUR_API_KEY";
        // Unlike the other screens, no progress is shown before this request.
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
                new ReportsResponseHandler(this), new UsersErrorHandler(this)));
    }

    /** Lists the users read so far; labels take the page text colour, values the body text colour. */
    public static void showUsers(UsersList usersList) {
        ListView listView = (ListView) usersList.findViewById(R.id.pageList);
        listView.setAdapter(new OrderUsersAdapter(usersList, usersList.userEntries,
                PageScreen.style(usersList, "PageStylesTextColor"),
                PageScreen.style(usersList, "PageStylesBodyTextColor"),
                PageScreen.style(usersList, "PageStylesBodyFont")));
    }
}
