/*
 * Part of the backend stand-in (see BackendServer): TableReservationService.svc, the table booking
 * of TableListActivity and UserReservationDetails. Free times come from the seating times of
 * pages-data.json ("tables"), the location's open days ("hours") and the bookings already held;
 * a booking is kept in Store.reservations with the AppointmentList fields the reservations list reads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Store.str;

public class TableReservationServiceHandler extends ServiceHandler {

    public TableReservationServiceHandler(Store store) {
        super(store);
        on("GetTableSlots", this::slots);
        on("ReserveTable", this::reserve);
    }

    /** The free seating times ("5:30 PM") of the location on the date for the party; none when closed, past or too big. */
    List<String> freeTimes(String locationId, String date, String partySize) {
        List<String> free = new ArrayList<>();
        JsonObject location = store.location(locationId);
        JsonObject tables = PageData.data().getAsJsonObject("tables");
        Date day;
        int party;
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            format.setLenient(false);
            day = format.parse(date);
            party = Integer.parseInt(partySize.trim());
        } catch (ParseException | NumberFormatException e) {
            return free;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (location == null || party < 1 || party > tables.get("MaxPartySize").getAsInt() || day.before(today.getTime())) {
            return free;
        }
        String weekDay = new SimpleDateFormat("EEEE", Locale.US).format(day);
        boolean open = false;
        for (JsonElement e : PageData.forLocation("hours", locationId)) {
            open |= e.getAsJsonObject().getAsJsonArray("Days").toString().contains("\"" + weekDay + "\"");
        }
        if (!open) {
            return free;
        }
        int from = minutes(str(tables, "FirstSeating"));
        int to = minutes(str(tables, "LastSeating"));
        int every = tables.get("EveryMinutes").getAsInt();
        int perSlot = tables.get("TablesPerSlot").getAsInt();
        for (int m = from; m <= to; m += every) {
            String time = String.format(Locale.US, "%d:%02d %s", (m / 60 + 11) % 12 + 1, m % 60, m < 720 ? "AM" : "PM");
            int taken = 0;
            for (JsonObject r : store.reservations) {
                if (str(r, "LocationId").equalsIgnoreCase(locationId) && str(r, "Date").equals(date)
                        && str(r, "TimeStart").equals(time) && !str(r, "Status").equalsIgnoreCase("Cancelled")) {
                    taken++;
                }
            }
            if (taken < perSlot) {
                free.add(time);
            }
        }
        return free;
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    Reply slots(Request req) {
        JsonArray rows = new JsonArray();
        for (String time : freeTimes(req.param("LocationId"), req.param("Date"), req.param("PartySize"))) {
            JsonObject row = new JsonObject();
            row.addProperty("Time", time);
            row.addProperty("SlotId", req.param("Date") + " " + time);
            rows.add(row);
        }
        return Reply.json("TableSlotsList", rows);
    }

    /** Books the time for the user when it is still free; else an ErrorMessage and no result. */
    Reply reserve(Request req) {
        JsonObject r = PageData.object(req, "Reservation");
        if (r == null || str(r, "UserId").isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("ErrorMessage", "Please sign in to reserve a table.");
            return Reply.json(error);
        }
        String locationId = str(r, "LocationId");
        if (!freeTimes(locationId, str(r, "Date"), str(r, "PartySize")).contains(str(r, "TimeStart"))) {
            JsonObject error = new JsonObject();
            error.addProperty("ErrorMessage", "This time is no longer free. Please choose another.");
            return Reply.json(error);
        }
        JsonObject location = store.location(locationId);
        JsonObject address = location.getAsJsonObject("Address");
        JsonObject booking = Store.pick(r, "AppId", "UserId", "LocationId", "FirstName", "LastName", "UserEmail",
                "Date", "TimeStart", "PartySize");
        booking.addProperty("AppointmentId", PageData.newId());
        booking.addProperty("CompanyName", str(location, "LocationAppName"));
        booking.addProperty("Status", "Reserved");
        booking.addProperty("CancelAccess", "true");
        booking.addProperty("RescheduleAccess", "false");
        for (String key : new String[]{"Line1", "City", "State", "Zip"}) {
            booking.addProperty(key, str(address, key));
        }
        booking.addProperty("Phone", str(location, "ContactNumber1"));
        store.reservations.add(booking);
        return Reply.json("ReserveTableResult", booking);
    }
}
