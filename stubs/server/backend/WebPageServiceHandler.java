/*
 * Part of the backend stand-in (see BackendServer): WebPageService.svc. GetXml answers the web page
 * request of CompanyServices and DirectionsClass (services, providers and company addresses of a
 * page); the JSON calls answer the page screens' lists (events, hours, notifications, videos,
 * photos, surveys) from pages-data.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Store.str;

public class WebPageServiceHandler extends ServiceHandler {

    static final List<String> WEEK = Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");

    public WebPageServiceHandler(Store store) {
        super(store);
        on("GetXml", this::webPage);
        on("GetEventsByAppId", this::events);
        on("GetBusinessHoursByLocationId", this::hours);
        on("GetNotificationsByAppId", this::notifications);
        on("GetVideosByAppId", this::videos);
        on("GetPhotosByAppId", this::photos);
        on("GetSurveysByAppId", this::surveys);
    }

    /**
     * WebPageByCompanynameAndPageName: the services of the page named WebPageName (ServiceList),
     * the providers of those services (ProviderList) and the company's locations (CompanyInfoList).
     */
    Reply webPage(Request req) {
        if (req.xml == null || !req.action().equalsIgnoreCase("WebPageByCompanynameAndPageName")) {
            return Reply.badRequest("expected a GetWebPageRequest with GetAction WebPageByCompanynameAndPageName");
        }
        String pageName = req.param("WebPageName");
        Document doc = Xml.document("GetWebPageResponse");
        Element root = doc.getDocumentElement();
        Element services = Xml.add(root, "ServiceList");
        List<String> serviceIds = new ArrayList<>();
        for (JsonElement e : PageData.list("services")) {
            JsonObject service = e.getAsJsonObject();
            if (str(service, "PageName").equalsIgnoreCase(pageName)) {
                Element row = Xml.add(services, "Service");
                for (String key : new String[]{"ServiceId", "ServiceName", "ServiceDescription", "Duration", "Price"}) {
                    Xml.add(row, key, str(service, key));
                }
                serviceIds.add(str(service, "ServiceId"));
            }
        }
        Element providers = Xml.add(root, "ProviderList");
        for (JsonElement e : PageData.list("providers")) {
            JsonObject provider = e.getAsJsonObject();
            for (JsonElement id : provider.getAsJsonArray("Services")) {
                if (serviceIds.contains(id.getAsString())) {
                    Element row = Xml.add(providers, "Provider");
                    Xml.add(row, "Name", str(provider, "Name") + " " + str(provider, "LastName"));
                    Xml.add(row, "EmployeeId", str(provider, "EmployeeId"));
                    break;
                }
            }
        }
        Element companies = Xml.add(root, "CompanyInfoList");
        for (JsonElement e : store.locations()) {
            JsonObject location = e.getAsJsonObject();
            JsonObject address = location.getAsJsonObject("Address");
            Element row = Xml.add(companies, "CompanyInfo");
            Xml.add(Xml.add(row, "company"), "CompanyName", str(store.company(), "CompanyName") + " " + str(location, "LocationName"));
            for (String key : new String[]{"Line1", "Line2", "City", "State", "Zip"}) {
                Xml.add(row, key, str(address, key));
            }
        }
        return Reply.xml(doc);
    }

    /** True when the request names this app; the lists of an unknown app are empty. */
    private boolean knownApp(Request req) {
        return store.app(req.param("AppId")) != null;
    }

    /** The app's events at the location (and those of every location), soonest first. */
    Reply events(Request req) {
        JsonArray rows = knownApp(req) ? PageData.forLocation("events", req.param("LocationId")) : new JsonArray();
        List<JsonElement> sorted = new ArrayList<>();
        rows.forEach(sorted::add);
        sorted.sort((a, b) -> str(a.getAsJsonObject(), "EventDatestr").compareTo(str(b.getAsJsonObject(), "EventDatestr")));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return Reply.json("EventsList", out);
    }

    /** One row per open weekday of the location, Monday first; closed days are left out. */
    Reply hours(Request req) {
        JsonArray out = new JsonArray();
        if (knownApp(req)) {
            JsonArray periods = PageData.forLocation("hours", req.param("LocationId"));
            for (String day : WEEK) {
                for (JsonElement e : periods) {
                    JsonObject period = e.getAsJsonObject();
                    for (JsonElement d : period.getAsJsonArray("Days")) {
                        if (d.getAsString().equalsIgnoreCase(day)) {
                            JsonObject row = Store.pick(period, "TimePeriodName", "FromHour", "FromMinute", "ToHour", "ToMinute");
                            row.addProperty("WeekDay", day);
                            out.add(row);
                        }
                    }
                }
            }
        }
        return Reply.json("BusinessHoursList", out);
    }

    /** The app's notifications for the location (and for all), newest first. */
    Reply notifications(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        if (knownApp(req)) {
            for (JsonElement e : PageData.forLocation("notifications", req.param("LocationId"))) {
                rows.add(Store.pick(e.getAsJsonObject(), "Description", "CreatedDateTime"));
            }
        }
        rows.sort((a, b) -> Long.compare(time(str(b, "CreatedDateTime")), time(str(a, "CreatedDateTime"))));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return Reply.json("NotificationsList", out);
    }

    private static long time(String createdDateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).parse(createdDateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    Reply videos(Request req) {
        JsonArray out = new JsonArray();
        if (knownApp(req)) {
            for (JsonElement e : PageData.list("videos")) {
                out.add(Store.pick(e.getAsJsonObject(), "AttachmentName", "FilePath"));
            }
        }
        return Reply.json("VideosList", out);
    }

    Reply photos(Request req) {
        JsonArray out = new JsonArray();
        if (knownApp(req)) {
            for (JsonElement e : PageData.forLocation("photos", req.param("LocationId"))) {
                out.add(Store.pick(e.getAsJsonObject(), "Title", "FilePath"));
            }
        }
        return Reply.json("PhotosList", out);
    }

    /** The surveys of the location (and of all) that have not expired by today. */
    Reply surveys(Request req) {
        JsonArray out = new JsonArray();
        if (knownApp(req)) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date today = new Date();
            for (JsonElement e : PageData.forLocation("surveys", req.param("LocationId"))) {
                JsonObject survey = e.getAsJsonObject();
                try {
                    // A survey stays open through its expiry day.
                    if (format.parse(str(survey, "ExpirationDate")).getTime() + 24L * 3600 * 1000 > today.getTime()) {
                        out.add(Store.pick(survey, "Id", "Title", "Description", "ExpirationDate"));
                    }
                } catch (ParseException ignored) {
                    // A survey without a readable expiry date is not offered.
                }
            }
        }
        return Reply.json("SurveysList", out);
    }
}
