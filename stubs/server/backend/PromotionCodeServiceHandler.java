/*
 * Part of the backend stand-in (see BackendServer): PromotionCodeService.svc, the cart's coupons
 * (sample data "coupons"): lookup, validity, the per-user limit and the location's coupon list.
 * A coupon is valid while its ExpiryDate (MM/dd/yyyy) has not passed on Store.clock, at the
 * locations it names (none = all) and for the order types it names (none = all); MaxUsesPerUser
 * ("0" = no limit) counts the user's orders placed with the code (Store.orders).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static backend.Store.str;

public class PromotionCodeServiceHandler extends ServiceHandler {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH);

    public PromotionCodeServiceHandler(Store store) {
        super(store);
        on("ValidateCoupon", this::validateCoupon);
        on("GetXml", this::getXml);
        on("PromocodeMaxLimitByUserid", this::maxLimitJson);
        on("GetPromoDetailsByPromocode", this::promoDetails);
        on("RestaurantPromotionCodes", this::restaurantCodes);
        on("CheckOfferExistOnBuyId", req -> ItemOptionServiceHandler.offersOnBuyId(store, req));
    }

    JsonObject coupon(String code) {
        return Store.find(store.data.getAsJsonArray("coupons"), "PromoCode", code.trim());
    }

    static boolean atLocation(JsonObject coupon, String locationId) {
        JsonArray locations = coupon.getAsJsonArray("Locations");
        if (locations == null || locations.size() == 0) return true;
        for (JsonElement l : locations) {
            if (l.getAsString().equalsIgnoreCase(locationId)) return true;
        }
        return false;
    }

    boolean expired(JsonObject coupon) {
        String expiry = str(coupon, "ExpiryDate");
        return !expiry.isEmpty() && LocalDate.parse(expiry, DATE).isBefore(LocalDate.now(store.clock));
    }

    /**
     * The order type the app sends: "Pickup", "Delivery" or a custom order type's id, which counts
     * as the built-in type it is based on (its OrderType).
     */
    boolean forOrderType(JsonObject coupon, String orderType) {
        JsonArray types = coupon.getAsJsonArray("OrderTypes");
        if (types == null || types.size() == 0) return true;
        for (JsonElement l : store.locations()) {
            JsonObject custom = Store.find(l.getAsJsonObject().getAsJsonArray("CustomOrderTypes"), "Id", orderType);
            if (custom != null) orderType = str(custom, "OrderType");
        }
        for (JsonElement t : types) {
            if (t.getAsString().equalsIgnoreCase(orderType)) return true;
        }
        return false;
    }

    int uses(String code, String userId) {
        int n = 0;
        for (JsonObject order : store.orders) {
            if (str(order, "PromotionCode").equalsIgnoreCase(code) && str(order, "UserId").equalsIgnoreCase(userId)) n++;
        }
        return n;
    }

    /** True when the user may use the code once more. */
    boolean underLimit(JsonObject coupon, String userId) {
        int max = Integer.parseInt(str(coupon, "MaxUsesPerUser").isEmpty() ? "0" : str(coupon, "MaxUsesPerUser"));
        return max <= 0 || uses(str(coupon, "PromoCode"), userId) < max;
    }

    /** The coupon's fields as the app reads them; PromotionType "Other" is its user discount. */
    static void fill(JsonObject coupon, Element row) {
        boolean percent = str(coupon, "PromotionType").equalsIgnoreCase("Percentage");
        Xml.add(row, "DiscountAmount", str(coupon, "DiscountAmount"));
        Xml.add(row, "DiscountType", percent ? "% Discount" : "$ Amount");
        Xml.add(row, "MaxDiscountAmount", "");
        Xml.add(row, "MaxDiscountType", "");
        Xml.add(row, "OrderMaximum", str(coupon, "OrderMaximum"));
        Xml.add(row, "OrderMinimum", str(coupon, "OrderMinimum").isEmpty() ? "0" : str(coupon, "OrderMinimum"));
        Xml.add(row, "PromotionName", str(coupon, "PromotionName"));
        Xml.add(row, "PromotionType", "Other");
        Xml.add(row, "Requireuseraccount", str(coupon, "Requireuseraccount"));
        Xml.add(row, "UserFirstorder", String.valueOf(str(coupon, "MaxUsesPerUser").equals("1")));
    }

    /**
     * XML GetPromotionCodeRequest (GetAction CheckPromoCodeValidity): the coupon in
     * PromoCodeValidityList, or an empty list and the reason in Already10Questions.
     */
    Reply validateCoupon(Request req) {
        String code = req.param("PromoCode");
        String locationId = req.param("LocationId");
        JsonObject coupon = coupon(code);
        String error = null;
        if (coupon == null || !atLocation(coupon, locationId)) {
            error = "Invalid Promo Code";
        } else if (expired(coupon)) {
            error = "Promo Code " + str(coupon, "PromoCode") + " has expired";
        } else if (!forOrderType(coupon, req.param("OrderType"))) {
            error = "Promo Code " + str(coupon, "PromoCode") + " is not valid for this order type";
        } else if (!underLimit(coupon, req.param("UserId"))) {
            error = "Promo Code " + str(coupon, "PromoCode") + " has already been used";
        }
        Document doc = Xml.document("GetPromotionCodeResponse");
        Element list = Xml.add(doc.getDocumentElement(), "PromoCodeValidityList");
        if (error == null) {
            fill(coupon, Xml.add(list, "PromoCodeValidity"));
        } else {
            Element errors = Xml.add(doc.getDocumentElement(), "Already10Questions");
            Xml.add(Xml.add(errors, "ResponseError"), "ErrorMessage", error);
        }
        return Reply.xml(doc);
    }

    /** XML GetAction PromocodeMaxLimitByUserid: one row per order the user placed with the code. */
    Reply getXml(Request req) {
        if (!req.action().equalsIgnoreCase("PromocodeMaxLimitByUserid")) {
            return Reply.badRequest("GetAction " + req.action());
        }
        String code = req.param("PromoCode");
        Document doc = Xml.document("GetPromotionCodeResponse");
        Element list = Xml.add(doc.getDocumentElement(), "ExistPromotionNameList");
        JsonObject coupon = coupon(code);
        for (int i = uses(code, req.param("UserId")); i > 0; i--) {
            Element row = Xml.add(list, "ExistPromotionName");
            Xml.add(row, "PromoCode", str(coupon, "PromoCode"));
            Xml.add(row, "PromotionName", str(coupon, "PromotionName"));
        }
        return Reply.xml(doc);
    }

    /** JSON {PromoCode, UserId}: SuccessMsg while the user is under the coupon's limit, else AuthorizationError. */
    Reply maxLimitJson(Request req) {
        JsonObject coupon = coupon(req.param("PromoCode"));
        JsonObject row = new JsonObject();
        if (coupon != null && underLimit(coupon, req.param("UserId"))) {
            row.addProperty("SuccessMsg", "Promo Code can be used");
            row.addProperty("AuthorizationError", "");
        } else {
            row.addProperty("SuccessMsg", "");
            row.addProperty("AuthorizationError", "You have reached the maximum usage of this Promo Code");
        }
        JsonArray errors = new JsonArray();
        errors.add(row);
        JsonObject inner = new JsonObject();
        inner.add("ResponseErrors", errors);
        return Reply.json("Already10Questions", inner);
    }

    /** GET Promo, LocationId: the coupon's scope (IncludemenuType "1" = the whole order, the default; "2" = the categories in its ItemList), or nothing. */
    Reply promoDetails(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject coupon = coupon(req.param("Promo"));
        if (coupon != null && atLocation(coupon, req.param("LocationId"))) {
            JsonObject row = new JsonObject();
            row.addProperty("PromotionId", str(coupon, "PromotionId"));
            row.addProperty("PromoCode", str(coupon, "PromoCode"));
            row.addProperty("IncludemenuType", coupon.has("IncludemenuType") ? str(coupon, "IncludemenuType") : "1");
            row.add("ItemList", coupon.has("ItemList") ? coupon.getAsJsonArray("ItemList") : new JsonArray());
            rows.add(row);
        }
        return Reply.json("PromotionDetailsListByPromotionId", rows);
    }

    /** GET AppId, LocationId, ...: the location's coupons that have not expired. */
    Reply restaurantCodes(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!atLocation(coupon, req.param("LocationId")) || expired(coupon)) continue;
            boolean percent = str(coupon, "PromotionType").equalsIgnoreCase("Percentage");
            JsonObject row = Store.pick(coupon, "PromotionId", "PromoCode", "PromotionName", "DiscountAmount",
                    "OrderMinimum", "OrderMaximum", "ExpiryDate", "AutoApply", "Requireuseraccount");
            row.addProperty("Description", str(coupon, "PromotionName"));
            row.addProperty("DiscountType", percent ? "% Discount" : "$ Amount");
            row.addProperty("PromotionType", str(coupon, "PromotionType"));
            row.addProperty("MaxDiscountAmount", "");
            row.addProperty("MaxDiscountType", "");
            row.addProperty("MaxLimit", str(coupon, "MaxUsesPerUser"));
            row.addProperty("NoOfUses", "0");
            StringBuilder types = new StringBuilder();
            for (JsonElement t : coupon.getAsJsonArray("OrderTypes")) {
                types.append(types.length() == 0 ? "" : ",").append(t.getAsString());
            }
            row.addProperty("OrderType", types.length() == 0 ? "All" : types.toString());
            row.addProperty("Platforms", "Android Apps");
            row.addProperty("PromocodeImageUrl", "");
            row.addProperty("HideCoupon", "false");
            row.addProperty("StartDate", "");
            row.addProperty("Status", "Active");
            rows.add(row);
        }
        return Reply.json("AllPromotionCodeList", rows);
    }
}
