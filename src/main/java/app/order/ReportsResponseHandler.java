/*
 * Turns a Volley JSON response into rows on a UsersList screen. Each object in the "ReportsList"
 * array becomes a map of CustomerName, Email and PhoneNumber. The map is appended to
 * usersList.userEntries, and then UsersList.showUsers displays the entries.
 */
package app.order;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UsersList;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alerts.AlertHelper;
import com.android.volley.Response;

public class ReportsResponseHandler implements Response.Listener {

    public final UsersList usersList;

    public ReportsResponseHandler(UsersList usersList) {
        this.usersList = usersList;
    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject) result;
        JSONArray jsonArray;
        JSONObject jsonObject;
        try {
            jsonArray = response.getJSONArray("ReportsList");
            for (int f = 0; f < jsonArray.length(); f++) {
                jsonObject = jsonArray.getJSONObject(f);
                usersList.userEntry = new HashMap<String, String>();
                usersList.userEntry.put("CustomerName", jsonObject.getString("CustomerName"));
                usersList.userEntry.put("Email", jsonObject.getString("Email"));
                usersList.userEntry.put("PhoneNumber", jsonObject.getString("PhoneNumber"));
                // Entries are appended, so earlier rows in userEntries stay, and a second response
                // adds its rows after them.
                usersList.userEntries.add(usersList.userEntry);
            }
            UsersList.showUsers(usersList);

        } catch (JSONException e1) {
            // A missing key stops the loop. Rows read before it stay in userEntries, showUsers is
            // skipped, and the error text is shown in an alert.
            e1.printStackTrace();
            AlertHelper.showMessage(usersList.getApplicationContext(), "Error: " + e1.getMessage(), usersList.alertStyle);
        }
    }
}
