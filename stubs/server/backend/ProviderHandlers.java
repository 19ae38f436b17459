/*
 * Part of the backend stand-in (see BackendServer): the company services' provider calls, from the
 * providers of pages-data.json. Searchservice finds providers by first and last name,
 * ProviderScheduleService lists a provider's working days for a service, Providerservice lists a
 * provider's days by record id or its category by employee id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import static backend.Store.str;

public final class ProviderHandlers {

    private ProviderHandlers() {
    }

    static JsonObject provider(String key, String value) {
        return Store.find(PageData.list("providers"), key, value);
    }

    /** Searchservice.svc: Search with GetAction GetAllEmployeesByEmpNameandLastName. */
    public static class Search extends ServiceHandler {
        public Search(Store store) {
            super(store);
            on("Search", this::search);
        }

        Reply search(Request req) {
            if (req.xml == null || !req.action().equalsIgnoreCase("GetAllEmployeesByEmpNameandLastName")) {
                return Reply.badRequest("expected a SearchRequest with GetAction GetAllEmployeesByEmpNameandLastName");
            }
            Document doc = Xml.document("SearchResponse");
            Element list = Xml.add(doc.getDocumentElement(), "AllEmployeesListbyEmpName");
            JsonObject location = store.locations().get(0).getAsJsonObject();
            JsonObject address = location.getAsJsonObject("Address");
            for (JsonElement e : PageData.list("providers")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "Name").equalsIgnoreCase(req.param("FirstName")) && str(p, "LastName").equalsIgnoreCase(req.param("LastName"))) {
                    Element row = Xml.add(list, "Employee");
                    Xml.add(row, "CompanyName", str(store.company(), "CompanyName"));
                    Xml.add(row, "Salutation", str(p, "Salutation"));
                    Xml.add(row, "Name", str(p, "Name"));
                    Xml.add(row, "LastName", str(p, "LastName"));
                    Xml.add(row, "Image", "");
                    Element lookup = Xml.add(row, "Lookup");
                    Xml.add(lookup, "CodeType", "Category");
                    Xml.add(lookup, "Code", str(p, "Category"));
                    for (String key : new String[]{"State", "City", "Line1", "Line2", "Zip"}) {
                        Xml.add(row, key, str(address, key));
                    }
                    Xml.add(row, "PhoneNo", str(p, "Phone"));
                    Xml.add(row, "FaxNo", "");
                    Xml.add(row, "Id", str(p, "Id"));
                    Xml.add(row, "EmployeeId", str(p, "EmployeeId"));
                }
            }
            return Reply.xml(doc);
        }
    }

    /** ProviderScheduleService.svc: GetXml with GetAction ProviderWeeksSelectWithServices. */
    public static class Schedule extends ServiceHandler {
        public Schedule(Store store) {
            super(store);
            on("GetXml", this::weeks);
        }

        /** One LookUp per working day of the provider, when the provider offers the service. */
        Reply weeks(Request req) {
            if (req.xml == null || !req.action().equalsIgnoreCase("ProviderWeeksSelectWithServices")) {
                return Reply.badRequest("expected GetAction ProviderWeeksSelectWithServices");
            }
            Document doc = Xml.document("GetProviderScheduleResponse");
            JsonObject p = provider("EmployeeId", req.param("ProviderId"));
            if (p != null && p.getAsJsonArray("Services").toString().toLowerCase().contains(req.param("ServiceId").toLowerCase())
                    && !req.param("ServiceId").isEmpty()) {
                for (JsonElement day : p.getAsJsonArray("Days")) {
                    Xml.add(Xml.add(doc.getDocumentElement(), "LookUp"), "Code", day.getAsString());
                }
            }
            return Reply.xml(doc);
        }
    }

    /** Providerservice.svc: GetXml with a GetProviderRequest. */
    public static class Provider extends ServiceHandler {
        public Provider(Store store) {
            super(store);
            on("GetXml", this::provider);
        }

        /**
         * CodeType Category with UserId (an employee id): the provider's category as Provider/Code.
         * CompanyId alone (a provider record id): the provider's working days as lookup/Code.
         */
        Reply provider(Request req) {
            if (req.xml == null) {
                return Reply.badRequest("expected a GetProviderRequest");
            }
            Document doc = Xml.document("GetProviderResponse");
            Element root = doc.getDocumentElement();
            if (req.param("CodeType").equalsIgnoreCase("Category")) {
                JsonObject p = ProviderHandlers.provider("EmployeeId", req.param("UserId"));
                if (p != null) {
                    Xml.add(Xml.add(root, "Provider"), "Code", str(p, "Category"));
                }
            } else {
                JsonObject p = ProviderHandlers.provider("Id", req.param("CompanyId"));
                if (p != null) {
                    JsonArray days = p.getAsJsonArray("Days");
                    for (JsonElement day : days) {
                        Xml.add(Xml.add(root, "lookup"), "Code", day.getAsString());
                    }
                }
            }
            return Reply.xml(doc);
        }
    }
}
