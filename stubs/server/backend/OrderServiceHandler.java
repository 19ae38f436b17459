/*
 * Part of the backend stand-in (see BackendServer): OrderService.svc for the checkout:
 * the order times of a day from the location's opening hours, the custom preparation time of the
 * cart's categories, placing an order (kept in Store.orders with its lines, totals and payment
 * mode) and deleting an unpaid one.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.Store.str;

public class OrderServiceHandler extends ServiceHandler {

    /** Minutes between two offered order times. */
    static final int SLOT_MINUTES = 15;

    static final String[] ADDRESS_FIELDS = {"Line1", "Line2", "City", "State", "Zip", "Country"};

    static final String[] ORDER_FIELDS = {"AppId", "LocationId", "UserId", "UserEmail", "Name", "PhoneNumber",
            "EntityType", "CustomOrderTypeId", "DeliveryDate", "Time", "DeliveryTimeRange", "PaymentMode", "SubTotal",
            "TaxesBystate", "DeliveryFee", "MileageCharge", "MileageMiles", "ConvenienceFee", "OrderTip", "PromotionCode",
            "PromotionDiscountAmount", "TotalPrice", "Note", "CustomerCheckInInfo", "CheckInMobileNumber", "AdvancedLabel",
            "CreatedDate", "CreateTime"};

    static final String[] ITEM_FIELDS = {"ItemId", "ItemName", "Price", "Quantity", "Instructions", "PriceType",
            "UnitName", "ItemUnitQty"};

    private final AtomicInteger nextOrderNumber = new AtomicInteger(1001);

    public OrderServiceHandler(Store store) {
        super(store);
        on("GetOrderHours", this::orderHours);
        on("GetmaxCustomPreparationTime", this::customPreparationTime);
        on("PlaceOnlineOrder", this::placeOrder);
        on("DeleteOrderByNewOrderId", this::deleteOrder);
        // My Orders: the user's orders, an order's lines (GetXml GetOrderDetails), check-in.
        OrderHistory history = new OrderHistory(store);
        on("GetAllOrdersByUserIdandAppId", history::userOrders);
        // GetXml also answers UserExistingOrderStatus (order type and delivery address).
        on("GetXml", req -> req.action().equalsIgnoreCase("UserExistingOrderStatus")
                ? DeliveryZoneServiceHandler.userOrderStatus(store, req) : history.orderDetails(req));
        on("UpdateCheckInInfo", history::checkIn);
    }

    // ---- order times ---------------------------------------------------------------------

    /** "11 AM" with minute "30" gives 11:30; "12 PM" is noon. */
    static LocalTime hour(String hour, String minute) {
        String[] parts = hour.trim().split("\\s+");
        int h = Integer.parseInt(parts[0]) % 12;
        if (parts.length > 1 && parts[1].equalsIgnoreCase("PM")) h += 12;
        int m = minute == null || minute.trim().isEmpty() ? 0 : Integer.parseInt(minute.trim());
        return LocalTime.of(h, m);
    }

    /** The location's opening period on that day of the week, as {open, close}, or null when closed. */
    static LocalTime[] openingOn(String locationId, DayOfWeek day) {
        String name = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        for (JsonElement e : PageData.forLocation("hours", locationId)) {
            JsonObject period = e.getAsJsonObject();
            for (JsonElement d : period.getAsJsonArray("Days")) {
                if (d.getAsString().equalsIgnoreCase(name)) {
                    return new LocalTime[]{hour(str(period, "FromHour"), str(period, "FromMinute")),
                            hour(str(period, "ToHour"), str(period, "ToMinute"))};
                }
            }
        }
        return null;
    }

    static int number(String text, int fallback) {
        try {
            return (int) Math.round(Double.parseDouble(text.trim()));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * GET LocationId, CurrentDate (yyyy-MM-dd), ItemPreparationTime, OrderType, ...: the first day
     * from CurrentDate (within a week) on which the location still takes orders, with its order
     * times every 15 minutes from opening (or from now, today) plus the preparation time up to
     * closing; "ASAP" leads today's list, and ASAPTime is sent, while the location is open. No such
     * day: an empty list.
     */
    Reply orderHours(Request req) {
        JsonArray rows = new JsonArray();
        String locationId = req.param("LocationId");
        JsonObject location = store.location(locationId);
        if (location == null) {
            return Reply.json("OrderHoursList", rows);
        }
        LocalDateTime now = LocalDateTime.now(store.clock);
        LocalDate from;
        try {
            from = LocalDate.parse(req.param("CurrentDate"));
        } catch (RuntimeException e) {
            from = now.toLocalDate();
        }
        int prep = number(req.param("ItemPreparationTime"), 0);
        JsonObject general = location.getAsJsonObject("GeneralSettings");
        prep = Math.max(prep, number(str(general, "FoodPreparationTime"), 0));
        boolean asapAllowed = !Store.flag(general, "DisableASAP");
        for (int i = 0; i < 7; i++) {
            LocalDate day = from.plusDays(i);
            LocalTime[] open = openingOn(locationId, day.getDayOfWeek());
            if (open == null || day.isBefore(now.toLocalDate())) continue;
            LocalDateTime start = day.atTime(open[0]).plusMinutes(prep);
            boolean today = day.equals(now.toLocalDate());
            if (today && now.plusMinutes(prep).isAfter(start)) start = now.plusMinutes(prep);
            int minute = start.getMinute();
            int rounded = (minute + SLOT_MINUTES - 1) / SLOT_MINUTES * SLOT_MINUTES;
            start = start.withMinute(0).withSecond(0).withNano(0).plusMinutes(rounded);
            LocalDateTime close = day.atTime(open[1]);
            JsonArray times = new JsonArray();
            boolean openNow = today && !now.toLocalTime().isBefore(open[0]) && now.plusMinutes(prep).isBefore(close);
            if (openNow && asapAllowed) times.add(time("ASAP"));
            for (LocalDateTime t = start; !t.isAfter(close); t = t.plusMinutes(SLOT_MINUTES)) {
                times.add(time(t.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm:ss"))));
            }
            if (times.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("AvailableDate", day.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
            row.addProperty("AvailableDay", day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            if (openNow && asapAllowed) row.addProperty("ASAPTime", now.plusMinutes(prep).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)));
            row.addProperty("DeliveryTime", "0");
            row.addProperty("FoodPreparationtime", String.valueOf(prep));
            row.addProperty("NextAvailableDate", day.equals(from) ? "" : row.get("AvailableDate").getAsString());
            row.addProperty("Status", openNow ? "Open" : "Closed");
            row.add("OrderTimes", times);
            rows.add(row);
            break;
        }
        return Reply.json("OrderHoursList", rows);
    }

    private static JsonObject time(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Times", text);
        return o;
    }

    /**
     * {Items:[{MainCategoryId}], LocationId}: the longest "CustomPreparationTime" (minutes) of the
     * cart's categories, 0 when none sets one.
     */
    Reply customPreparationTime(Request req) {
        int max = 0;
        JsonElement items = req.json == null ? null : req.json.get("Items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                String categoryId = str(e.getAsJsonObject(), "MainCategoryId");
                JsonObject category = Store.find(store.categories(), "CategoryId", categoryId);
                max = Math.max(max, number(str(category, "CustomPreparationTime"), 0));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("CustomPrepTime", String.valueOf(max));
        return Reply.json(reply);
    }

    // ---- placing and deleting ------------------------------------------------------------

    private static String child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
                if (local.equalsIgnoreCase(name)) return n.getTextContent().trim();
            }
        }
        return "";
    }

    private static Element childElement(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
                if (local.equalsIgnoreCase(name)) return (Element) n;
            }
        }
        return null;
    }

    /**
     * XML PostOrderRequest {Items{Items*}, Orders{Address, ...}, cardDetails?}: stores the order
     * with its lines and totals and answers GenerateId (the order number shown to the user) and
     * NewOrderId. An order without lines or location is refused through AuthorizationError. An
     * order paid with points or munchies adds the user's redemption of its total (Store.points).
     */
    Reply placeOrder(Request req) {
        Document reply = Xml.document("PostOrderResponse");
        Element root = reply.getDocumentElement();
        if (req.xml == null) {
            Xml.add(root, "AuthorizationError", "The order could not be read");
            return Reply.xml(reply);
        }
        Element request = req.xml.getDocumentElement();
        Element orders = Xml.first(request, "Orders");
        Element itemList = childElement(request, "Items");
        JsonArray lines = new JsonArray();
        if (itemList != null) {
            for (Node n = itemList.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                JsonObject line = new JsonObject();
                for (String f : ITEM_FIELDS) line.addProperty(f, child((Element) n, f));
                // the line's picked choices: Options/UserItems, each with its option, choice, price and sub-choices
                JsonArray choices = new JsonArray();
                Element options = childElement((Element) n, "Options");
                for (Node c = options == null ? null : options.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (!(c instanceof Element)) continue;
                    JsonObject choice = new JsonObject();
                    for (String f : new String[]{"OptionId", "ChoiceId", "Price"}) choice.addProperty(f, child((Element) c, f));
                    // and the sub-choices picked under it: userChildOptions/UserChildOptions, each with its option and choice
                    JsonArray subChoices = new JsonArray();
                    Element subList = childElement((Element) c, "userChildOptions");
                    for (Node k = subList == null ? null : subList.getFirstChild(); k != null; k = k.getNextSibling()) {
                        if (!(k instanceof Element)) continue;
                        JsonObject sub = new JsonObject();
                        for (String f : new String[]{"OptionId", "ChoiceId"}) sub.addProperty(f, child((Element) k, f));
                        subChoices.add(sub);
                    }
                    choice.add("ChildOptions", subChoices);
                    choices.add(choice);
                }
                line.add("Options", choices);
                lines.add(line);
            }
        }
        String locationId = orders == null ? "" : child(orders, "LocationId");
        if (orders == null || lines.size() == 0 || store.location(locationId) == null) {
            Xml.add(root, "AuthorizationError", "The order has no items or no location");
            return Reply.xml(reply);
        }
        JsonObject order = new JsonObject();
        String generateId = String.valueOf(nextOrderNumber.getAndIncrement());
        String newOrderId = UUID.randomUUID().toString();
        order.addProperty("GenerateId", generateId);
        order.addProperty("NewOrderId", newOrderId);
        for (String f : ORDER_FIELDS) order.addProperty(f, child(orders, f));
        order.addProperty("OrderType", child(orders, "EntityType"));
        JsonObject address = new JsonObject();
        Element addressElement = childElement(orders, "Address");
        for (String f : ADDRESS_FIELDS) address.addProperty(f, addressElement == null ? "" : child(addressElement, f));
        order.add("Address", address);
        order.add("Items", lines);
        order.addProperty("Status", "Placed");
        order.addProperty("CreatedDateTime", LocalDateTime.now(store.clock).toString());
        Element card = childElement(request, "cardDetails");
        if (card != null) {
            String number = child(card, "CardNumber");
            order.addProperty("CardLast4", number.length() > 4 ? number.substring(number.length() - 4) : number);
            order.addProperty("Nonce", child(card, "Nonce"));
            saveCard(child(orders, "UserId"), card);
        }
        store.orders.add(order);
        String mode = str(order, "PaymentMode");
        if (mode.equalsIgnoreCase("PaywithPoints") || mode.equalsIgnoreCase("PaywithMunchies")) {
            // the checkout compared the balance with the total (points in hundredths): that much is spent
            JsonObject spent = new JsonObject();
            boolean points = mode.equalsIgnoreCase("PaywithPoints");
            spent.addProperty("UserId", str(order, "UserId"));
            spent.addProperty("CreatedDateTimestr", LocalDate.now(store.clock).toString());
            spent.addProperty("OrderId", generateId);
            spent.addProperty("PointType", points ? "Points" : "Munchies");
            spent.addProperty("Points", new java.math.BigDecimal(str(order, "TotalPrice")).movePointRight(points ? 2 : 0).toPlainString());
            spent.addProperty("SharedType", "Redeemed");
            store.points.add(spent);
        }
        Xml.add(root, "AuthorizationError", "");
        Xml.add(root, "GenerateId", generateId);
        Xml.add(root, "NewOrderId", newOrderId);
        return Reply.xml(reply);
    }

    /**
     * A card sent with a signed-in user's order is kept as one of the user's saved cards; a saved
     * card comes back masked, as the app lists it (its middle digits X), and is not kept again.
     */
    private void saveCard(String userId, Element card) {
        String number = child(card, "CardNumber");
        if (number.isEmpty() || number.contains("X") || userId.isEmpty() || userId.equals(Store.ZERO_ID)) return;
        for (JsonObject user : store.users) {
            if (!str(user, "UserId").equalsIgnoreCase(userId)) continue;
            JsonArray cards = user.has("Cards") ? user.getAsJsonArray("Cards") : new JsonArray();
            if (Store.find(cards, "CardNumber", number) == null) {
                JsonObject saved = new JsonObject();
                saved.addProperty("Card_ID", UUID.randomUUID().toString());
                saved.addProperty("CardNumber", number);
                saved.addProperty("ExpiryDate", child(card, "ExpiryMonth") + "/" + child(card, "ExpiryYear"));
                saved.addProperty("FirstName", child(card, "FirstName"));
                saved.addProperty("LastName", child(card, "LastName"));
                cards.add(saved);
            }
            user.add("Cards", cards);
        }
    }

    /** {NeworderId}: removes the order (a payment that did not complete); true when one was removed. */
    Reply deleteOrder(Request req) {
        String id = req.param("NeworderId");
        boolean removed = store.orders.removeIf(o -> str(o, "NewOrderId").equalsIgnoreCase(id));
        JsonObject reply = new JsonObject();
        reply.addProperty("DeleteOrderByNewOrderIdResult", removed);
        return Reply.json(reply);
    }
}
