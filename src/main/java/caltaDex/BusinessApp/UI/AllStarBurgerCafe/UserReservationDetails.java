/*
 * Reads the date, party size, location and user from the intent extras that start it. It sends two
 * requests through send: one for the free slots when the screen opens, and one for the booking
 * when a row is tapped. Each slot travels as one "time::slot id" string, built in the slots
 * response and split again in reserve. send shows the progress indicator and hides it on errors,
 * so each success listener hides it first.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import alerts.AlertHelper;
import app.order.ReservationSlotAdapter;

/**
 * Books a table: the free times of the location for the date and party size chosen on
 * TableListActivity (TableReservationService GetTableSlots, "TableSlotsList"); a tap on a time
 * books it for the signed-in user with ReserveTable. The booking then appears among the
 * user's reservations.
 */
public class UserReservationDetails extends Activity {

    /**
     * Its items are the "time::slot id" strings, so a tapped row's item can go straight to
     * reserve.
     */
    public ListView slotList;
    /**
     * Homesettings FontStyle, or "" when unset, passed to every alert on this screen.
     */
    public String fontStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_reservation);
        final Intent intent = getIntent();
        PageScreen.setUp(this, intent.getStringExtra("PageName"));
        fontStyle = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("FontStyle", "");
        ((TextView) findViewById(R.id.reservationSummary)).setText(
                "Table for " + intent.getStringExtra("PartySize") + " on " + intent.getStringExtra("Date"));
        slotList = (ListView) findViewById(R.id.reservationSlots);
        // The slot rows are white text, so the list sits on the tab colour.
        String tabColor = getSharedPreferences("Homesettings", MODE_PRIVATE).getString("TabColor", "");
        // An empty TabColor falls back to dark grey. Any other value goes to Color.parseColor,
        // which throws IllegalArgumentException for a colour string it cannot read.
        slotList.setBackgroundColor(tabColor.equalsIgnoreCase("") ? Color.DKGRAY : Color.parseColor(tabColor));
        slotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reserve((String) slotList.getItemAtPosition(position));
            }
        });
        // A missing extra is null, and org.json's put with a null value leaves that key out of the
        // body.
        JSONObject body = new JSONObject();
        try {
            body.put("LocationId", intent.getStringExtra("LocationId"));
            body.put("Date", intent.getStringExtra("Date"));
            body.put("PartySize", intent.getStringExtra("PartySize"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries LocationId, Date and PartySize exactly as passed in.
        send("GetTableSlots", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // send only hides the progress on errors, so the success path must hide it here.
                AppController.hideProgress();
                ArrayList<String> slots = new ArrayList<String>();
                try {
                    // A missing list, or a row without Time or SlotId, throws. Rows read before
                    // that point are kept, so the list can come out empty or partial.
                    JSONArray list = response.getJSONArray("TableSlotsList");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject slot = list.getJSONObject(i);
                        // Each row is "time::slot id"; the adapter shows the time and tags the id.
                        slots.add(slot.getString("Time") + "::" + slot.getString("SlotId"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The alert is extra: the adapter below is still set, with an empty array, so the
                // list is cleared either way.
                if (slots.isEmpty()) {
                    AlertHelper.showAlert(UserReservationDetails.this, "No tables are free on this date.", fontStyle);
                }
                slotList.setAdapter(new ReservationSlotAdapter(UserReservationDetails.this, UserReservationDetails.this,
                        android.R.layout.simple_spinner_item, slots.toArray(new String[0])));
            }
        });
    }

    /** Books the chosen "time::slot id" for the signed-in user. */
    public void reserve(String slot) {
        Intent intent = getIntent();
        // Example: "12:30::45" splits into ["12:30", "45"]. A single colon inside the time does
        // not split, but the string must hold "::" for slotVals[1] to exist.
        String[] slotVals = slot.split("::");
        JSONObject body = new JSONObject();
        try {
            // The server expects the booking nested under "Reservation", with the user's details
            // taken from the intent that opened this screen.
            JSONObject reservation = new JSONObject();
            reservation.put("AppId", intent.getStringExtra("AppId"));
            reservation.put("LocationId", intent.getStringExtra("LocationId"));
            reservation.put("UserId", intent.getStringExtra("UserId"));
            reservation.put("FirstName", intent.getStringExtra("FirstName"));
            reservation.put("LastName", intent.getStringExtra("LastName"));
            reservation.put("UserEmail", intent.getStringExtra("UserEmail"));
            reservation.put("Date", intent.getStringExtra("Date"));
            reservation.put("PartySize", intent.getStringExtra("PartySize"));
            reservation.put("TimeStart", slotVals[0]);
            reservation.put("SlotId", slotVals[1]);
            body.put("Reservation", reservation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send("ReserveTable", body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AppController.hideProgress();
                JSONObject result = response.optJSONObject("ReserveTableResult");
                // Only a ReserveTableResult with a non-empty AppointmentId counts as success.
                // Otherwise the alert shows the top-level ErrorMessage, or the generic error
                // string when there is none.
                if (result == null || result.optString("AppointmentId", "").equalsIgnoreCase("")) {
                    AlertHelper.showAlert(UserReservationDetails.this,
                            response.optString("ErrorMessage", getString(R.string.error_msg)), fontStyle);
                    return;
                }
                // Not cancelable, so the only way out is OK, which finishes this screen and
                // returns to the one that opened it.
                new AlertDialog.Builder(UserReservationDetails.this)
                        .setMessage("Your table is reserved for " + result.optString("TimeStart") + " on "
                                + result.optString("Date") + ".")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Posts body to the TableReservationService method named by call under the production URL. It
     * shows the progress indicator for the request and, on a network or server error, hides it and
     * shows the generic error alert; listener runs only on a JSON reply.
     */
    public void send(String call, JSONObject body, Response.Listener<JSONObject> listener) {
        String url = getString(R.string.production_url) + "Services/TableReservationService.svc/json/" + call + "?APIKEY=YOUR_API_KEY";
        // Shown once per call; the matching hide is in the error listener here or at the top of
        // each success listener.
        AppController.showProgress(this);
        AppController.getInstance().addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppController.hideProgress();
                        AlertHelper.showAlert(UserReservationDetails.this, getString(R.string.error_msg), fontStyle);
                    }
                }));
    }
}
