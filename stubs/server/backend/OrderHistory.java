/*
 * Part of the backend stand-in (see BackendServer): the order history calls of OrderService.svc
 * (My Orders): a user's orders, one order's lines, and a check-in for an order. Computed
 * from Store.orders (the orders placed through the app, see OrderServiceHandler.placeOrder).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.str;

public class OrderHistory {

    private final Store store;

    public OrderHistory(Store store) {
        this.store = store;
    }

    /** The orders of the user in the app, newest first. */
    public List<JsonObject> ordersOf(String userId, String appId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.orders) {
            if (str(order, "UserId").equalsIgnoreCase(userId)
                    && (appId.isEmpty() || str(order, "AppId").equalsIgnoreCase(appId))) {
                found.add(0, order);
            }
        }
        return found;
    }

    /** The order with this order number (GenerateId), or null. */
    public JsonObject order(String generateId) {
        for (JsonObject order : store.orders) {
            if (str(order, "GenerateId").equalsIgnoreCase(generateId)) return order;
        }
        return null;
    }

    private JsonArray items(JsonObject order) {
        JsonElement items = order.get("Items");
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }

    /**
     * {AppId, UserId}: GetUserOrdersList, one {Company{Phone}, RestaurantOrder{...}} per order of
     * the user, with the item names joined, the quantities summed, the order's state and the check-in
 * settings of its custom order type.
     */
    public Reply userOrders(Request req) {
        JsonArray rows = new JsonArray();
        String userId = req.param("UserId");
        if (!userId.isEmpty()) {
            for (JsonObject order : ordersOf(userId, req.param("AppId"))) {
                JsonObject location = store.location(str(order, "LocationId"));
                JsonObject company = new JsonObject();
                company.addProperty("Phone", str(location, "ContactNumber1"));
                StringBuilder names = new StringBuilder();
                double quantity = 0;
                for (JsonElement e : items(order)) {
                    JsonObject item = e.getAsJsonObject();
                    if (names.length() > 0) names.append(", ");
                    names.append(str(item, "ItemName"));
                    quantity += OrderServiceHandler.number(str(item, "Quantity"), 1);
                }
                JsonObject o = new JsonObject();
                JsonElement address = order.get("Address");
                o.add("Address", address == null ? new JsonObject() : address.deepCopy());
                o.addProperty("GenerateId", str(order, "GenerateId"));
                o.addProperty("NewOrderId", str(order, "NewOrderId"));
                o.addProperty("TimePeriodId", str(order, "TimePeriodId"));
                o.addProperty("ItemName", names.toString());
                o.addProperty("TotalPrice", str(order, "TotalPrice"));
                o.addProperty("Quantity", String.valueOf((long) quantity));
                o.addProperty("ItemState", str(order, "Status"));
                o.addProperty("DeliveryDatestr", str(order, "DeliveryDate"));
                o.addProperty("Time", str(order, "Time"));
                o.addProperty("EntityType", str(order, "EntityType"));
                o.addProperty("PhoneNumber", str(order, "PhoneNumber"));
                o.addProperty("CompanyId", str(store.company(), "CompanyId"));
                o.addProperty("AppId", str(order, "AppId"));
                o.addProperty("LocationId", str(order, "LocationId"));
                o.addProperty("AppName", str(location, "LocationAppName"));
                for (String key : new String[]{"CheckInMobileNumber", "CustomerCheckInInfo", "CurbSideCheckInInfoLabel",
                        "AdvancedLabel", "CustomOrderTypeId", "BeforeandAfterplacingorder"}) {
                    o.addProperty(key, str(order, key));
                }
                // The check-in settings of the order's custom order type (CurbSide) at its location.
                JsonObject type = location == null ? null
                        : Store.find(location.getAsJsonArray("CustomOrderTypes"), "Id", str(order, "CustomOrderTypeId"));
                if (type != null) {
                    o.addProperty("CurbSideCheckInInfoLabel", str(type, "CheckInInfoLabel"));
                    o.addProperty("BeforeandAfterplacingorder", str(type, "BeforeandAfterplacingorder"));
                }
                JsonObject row = new JsonObject();
                row.add("Company", company);
                row.add("RestaurantOrder", o);
                rows.add(row);
            }
        }
        return Reply.json("GetUserOrdersList", rows);
    }

    /**
     * XML GetOrderRequest {GenerateId, GetAction=GetOrderDetails}: GetOrderedList with one element
     * per line of the order (its item and the order's totals, payment mode, state and the
     * restaurant's phone); an unknown order gives an empty list.
     */
    public Reply orderDetails(Request req) {
        if (!req.action().equalsIgnoreCase("GetOrderDetails")) {
            return Reply.badRequest("GetAction not answered: " + req.action());
        }
        Document reply = Xml.document("GetOrderResponse");
        Element list = Xml.add(reply.getDocumentElement(), "GetOrderedList");
        JsonObject order = order(req.param("GenerateId"));
        if (order != null) {
            JsonObject location = store.location(str(order, "LocationId"));
            for (JsonElement e : items(order)) {
                JsonObject item = e.getAsJsonObject();
                Element line = Xml.add(list, "OrderedItem");
                for (String key : new String[]{"ItemId", "ItemName", "Price", "Quantity", "Instructions", "PriceType",
                        "UnitName", "ItemUnitQty"}) {
                    Xml.add(line, key, str(item, key));
                }
                Xml.add(line, "TimePeriodId", str(order, "TimePeriodId"));
                Xml.add(line, "ItemState", str(order, "Status"));
                for (String key : new String[]{"PaymentMode", "SubTotal", "TaxesBystate", "DeliveryFee", "MileageCharge",
                        "ConvenienceFee", "OrderTip", "PromotionDiscountAmount", "TotalPrice"}) {
                    Xml.add(line, key, str(order, key));
                }
                Xml.add(line, "Phone", str(location, "ContactNumber1"));
            }
        }
        return Reply.xml(reply);
    }

    /**
     * {NewOrderId, CheckInMobileNumber, CustomerCheckInInfo, CustomOrderTypeId, EditAction}: keeps
     * the customer's check-in on the order; SuccessMsg, or an ErrorMessage for an unknown order.
     */
    public Reply checkIn(Request req) {
        JsonObject reply = new JsonObject();
        for (JsonObject order : store.orders) {
            if (str(order, "NewOrderId").equalsIgnoreCase(req.param("NewOrderId"))) {
                order.addProperty("CheckInMobileNumber", req.param("CheckInMobileNumber"));
                order.addProperty("CustomerCheckInInfo", req.param("CustomerCheckInInfo"));
                order.addProperty("CheckedIn", "true");
                reply.addProperty("SuccessMsg", "Thank you, the restaurant knows you are here.");
                return Reply.json(reply);
            }
        }
        reply.addProperty("ErrorMessage", "No such order.");
        return Reply.json(reply);
    }
}
