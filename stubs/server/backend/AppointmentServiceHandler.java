/*
 * Part of the backend stand-in (see BackendServer): Appointmentservice.svc (My
 * Reservations): the user's reserved tables, from the bookings in Store.reservations (made through
 * TableReservationService ReserveTable).
 */
package backend;

import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import static backend.Store.str;

public class AppointmentServiceHandler extends ServiceHandler {

    static final String[] FIELDS = {"AppointmentId", "CompanyName", "Date", "TimeStart", "PartySize", "Status",
            "Line1", "City", "State", "Zip", "Phone", "CancelAccess", "RescheduleAccess"};

    public AppointmentServiceHandler(Store store) {
        super(store);
        on("GetXml", this::getXml);
    }

    /**
     * XML GetAppointmentRequest {AppId, GetAction=ReservedTablesByUserIdandAppId, UserId}: one
     * AppointmentList holding an Appointment per booking of the user in the app; none: no
     * AppointmentList at all.
     */
    Reply getXml(Request req) {
        if (!req.action().equalsIgnoreCase("ReservedTablesByUserIdandAppId")) {
            return Reply.badRequest("GetAction not answered: " + req.action());
        }
        Document reply = Xml.document("GetAppointmentResponse");
        Element list = null;
        String userId = req.param("UserId");
        String appId = req.param("AppId");
        for (JsonObject r : store.reservations) {
            if (userId.isEmpty() || !str(r, "UserId").equalsIgnoreCase(userId)) continue;
            if (!appId.isEmpty() && !str(r, "AppId").isEmpty() && !str(r, "AppId").equalsIgnoreCase(appId)) continue;
            if (list == null) list = Xml.add(reply.getDocumentElement(), "AppointmentList");
            Element appointment = Xml.add(list, "Appointment");
            for (String key : FIELDS) {
                Xml.add(appointment, key, str(r, key));
            }
        }
        return Reply.xml(reply);
    }
}
