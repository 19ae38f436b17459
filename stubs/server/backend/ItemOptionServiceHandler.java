/*
 * Part of the backend stand-in (see BackendServer): ItemOptionService.svc (an item's options,
 * choices and sub-choices, its variations and its option screen flow), plus the item details
 * (MobileAppService GetMenuDetailsByTypeAndId) and the location's item settings (RestaurantAppService
 * GetRestaurantInfoByLocationId), the item's menu types and cross-sell items (MobileAppService) and the
 * buy-one offers (PromotionCodeService CheckOfferExistOnBuyId) that the item screens read. Computed from
 * the menu and coupons in the sample data.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.Store.flag;
import static backend.Store.str;

public class ItemOptionServiceHandler extends ServiceHandler {

    /** Option members the item screen reads, and the value when the data leaves one out. */
    static final String[][] OPTION_FIELDS = {
            {"OptionId", ""}, {"OptionName", ""}, {"MultipleSelections", "RadioButtons"}, {"MinSize", "0"},
            {"MaxSize", "0"}, {"Active", "true"}, {"Required", "false"}, {"Chargable", "false"},
            {"ChoicesQuantity", "false"}, {"ChoicesSelection", ""}, {"FreeOptions", "0"}, {"ItemOptionOrder", "0"},
            {"OptionPrice", "0.00"}, {"OptionQuantity", "0"}, {"ParentChoiceId", ""}, {"ParentOptionId", ""},
            {"QuantitySelection", "false"}, {"SalePrice", "0.00"}, {"Collapse", "false"}};

    static final String[][] CHOICE_FIELDS = {
            {"ChoiceId", ""}, {"ChoiceName", ""}, {"Price", "0.00"}, {"Active", "true"}, {"ChildExist", "false"},
            {"ChildChoiceId", ""}, {"ChildOptionId", ""}, {"ChoiceQuantity", "1"}, {"ChoicesOrder", "0"},
            {"OrderListId", "0"}, {"Notify", "false"}, {"DefaultVSOption", "false"}};

    static final String[][] CHILD_OPTION_FIELDS = {
            {"OptionId", ""}, {"OptionName", ""}, {"MultipleSelections", "RadioButtons"}, {"MinSize", "0"},
            {"MaxSize", "0"}, {"Active", "true"}, {"Required", "false"}, {"ItemOptionOrder", "0"},
            {"OptionPrice", "0.00"}};

    static final String[][] CHILD_CHOICE_FIELDS = {
            {"ChoiceId", ""}, {"ChoiceName", ""}, {"Price", "0.00"}, {"ChoiceQuantity", "1"},
            {"ChoicesQuantity", "false"}, {"OrderListId", "0"}, {"Notify", "false"}};

    public ItemOptionServiceHandler(Store store) {
        super(store);
        on("GetItemOptionsandChoicesByMenuItemId", this::optionsAndChoices);
        on("GetItemVariations", this::variations);
        on("GetOptionsScreenFlowByItemId", this::screenFlow);
    }

    /** The menu item with this id, in a category or a sub-category; or null. */
    static JsonObject item(Store store, String id) {
        for (JsonElement c : store.categories()) {
            JsonObject category = c.getAsJsonObject();
            for (JsonElement i : category.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (str(item, "Id").equalsIgnoreCase(id)) return withCategory(item, category);
                if (item.has("SubItem")) {
                    for (JsonElement s : item.getAsJsonArray("SubItem")) {
                        if (str(s.getAsJsonObject(), "Id").equalsIgnoreCase(id)) {
                            return withCategory(s.getAsJsonObject(), category);
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject withCategory(JsonObject item, JsonObject category) {
        JsonObject copy = item.deepCopy();
        copy.addProperty("CategoryId", str(category, "CategoryId"));
        copy.addProperty("TimePeriodId", str(category, "TimePeriodId"));
        if (!copy.has("ViewOnly")) copy.addProperty("ViewOnly", str(category, "ViewOnly"));
        return copy;
    }

    private static JsonObject fields(JsonObject from, String[][] fields) {
        JsonObject row = new JsonObject();
        for (String[] field : fields) {
            row.addProperty(field[0], from.has(field[0]) ? str(from, field[0]) : field[1]);
        }
        return row;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** POST {Action:"ActiveChoices", MenuItemId}: the item's active options with their choices and sub-choices. */
    Reply optionsAndChoices(Request req) {
        JsonObject item = item(store, req.param("MenuItemId"));
        JsonArray rows = new JsonArray();
        if (item != null) {
            for (JsonElement o : array(item, "options")) {
                JsonObject option = o.getAsJsonObject();
                if (option.has("Active") && !flag(option, "Active")) continue;
                JsonObject row = fields(option, OPTION_FIELDS);
                row.addProperty("Id", str(option, "OptionId"));
                row.addProperty("MenuItemId", str(item, "Id"));
                JsonArray choices = new JsonArray();
                int order = 0;
                for (JsonElement c : array(option, "Choices")) {
                    JsonObject choice = c.getAsJsonObject();
                    JsonObject choiceRow = fields(choice, CHOICE_FIELDS);
                    choiceRow.addProperty("OptionId", str(option, "OptionId"));
                    choiceRow.addProperty("OrderListId", String.valueOf(order++));
                    JsonArray childOptions = new JsonArray();
                    for (JsonElement co : array(choice, "chlidOption")) {
                        JsonObject childOption = co.getAsJsonObject();
                        JsonObject childRow = fields(childOption, CHILD_OPTION_FIELDS);
                        childRow.addProperty("Id", str(childOption, "OptionId"));
                        JsonArray childChoices = new JsonArray();
                        for (JsonElement cc : array(childOption, "childChoices")) {
                            JsonObject childChoice = fields(cc.getAsJsonObject(), CHILD_CHOICE_FIELDS);
                            childChoice.addProperty("OptionId", str(childOption, "OptionId"));
                            childChoices.add(childChoice);
                        }
                        childRow.add("childChoices", childChoices);
                        childOptions.add(childRow);
                    }
                    choiceRow.addProperty("ChildExist", String.valueOf(childOptions.size() > 0));
                    if (childOptions.size() > 0) {
                        choiceRow.addProperty("ChildOptionId", str(childOptions.get(0).getAsJsonObject(), "OptionId"));
                    }
                    choiceRow.add("chlidOption", childOptions);
                    choices.add(choiceRow);
                }
                row.add("Choices", choices);
                rows.add(row);
            }
        }
        return Reply.json("ItemOptionsListByMenuItemId", rows);
    }

    /** GET ItemId, Id, Action=VariationsByItemId: the item's sizes with their prices. */
    Reply variations(Request req) {
        JsonObject item = item(store, req.param("ItemId"));
        JsonArray rows = new JsonArray();
        if (item != null) {
            for (JsonElement v : array(item, "variations")) {
                JsonObject variation = v.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("Id", str(variation, "Id"));
                row.addProperty("ItemId", str(item, "Id"));
                row.addProperty("Name", str(variation, "Name"));
                row.addProperty("Price", str(variation, "Price"));
                rows.add(row);
            }
        }
        return Reply.json("itemVariationList", rows);
    }

    /**
     * POST {ItemId}: the item's option screens (lonestar), one per option in order, each naming the
     * next screen's OptionId under Next ("Review" after the last); no screen shows further options
     * (MultipleOptionsinScreens empty). An item without options has none.
     */
    Reply screenFlow(Request req) {
        JsonObject item = item(store, req.param("ItemId"));
        JsonArray screens = new JsonArray();
        JsonArray options = item == null ? new JsonArray() : array(item, "options");
        for (int i = 0; i < options.size(); i++) {
            JsonObject option = options.get(i).getAsJsonObject();
            JsonObject screen = new JsonObject();
            screen.addProperty("Id", str(option, "OptionId"));
            screen.addProperty("ItemId", str(item, "Id"));
            screen.addProperty("OptionId", str(option, "OptionId"));
            screen.addProperty("ScreenId", String.valueOf(i + 1));
            screen.addProperty("SortOrder", String.valueOf(i + 1));
            screen.addProperty("Alternate", "None");
            screen.addProperty("Next", i + 1 < options.size()
                    ? str(options.get(i + 1).getAsJsonObject(), "OptionId") : "Review");
            screen.add("MultipleOptionsinScreens", new JsonArray());
            screens.add(screen);
        }
        return Reply.json("GetOptionsScreenFlowList", screens);
    }

    /** MobileAppService GetMenuDetailsByTypeAndId, POST {Id, Subject:"Item"}: the item and its shipping sizes. */
    static Reply menuDetails(Store store, Request req) {
        JsonObject item = item(store, req.param("Id"));
        JsonObject reply = new JsonObject();
        JsonArray rows = new JsonArray();
        JsonArray shipping = new JsonArray();
        if (item != null) {
            JsonObject row = new JsonObject();
            for (String[] field : MobileAppServiceHandler.ITEM_FIELDS) {
                row.addProperty(field[0], item.has(field[0]) ? str(item, field[0]) : field[1]);
            }
            for (String[] field : new String[][]{{"CategoryId", ""}, {"TimePeriodId", ""}, {"Vegan", "false"},
                    {"CustomTax", "0"}, {"NoSalesTax", "false"}, {"TaxLabel", ""}, {"PriceType", "Fixed"},
                    {"UnitType", ""}, {"ImageLocation", ""}, {"Recipe", ""}}) {
                row.addProperty(field[0], item.has(field[0]) ? str(item, field[0]) : field[1]);
            }
            rows.add(row);
            if (flag(item, "Shipping") && item.has("ShippingWeight")) {
                JsonObject size = new JsonObject();
                size.addProperty("Id", str(item, "Id"));
                size.addProperty("ItemId", str(item, "Id"));
                size.addProperty("Display", str(item, "Name"));
                size.addProperty("DisplayWeight", str(item, "ShippingWeight") + " lb");
                size.addProperty("Height", "0");
                size.addProperty("Width", "0");
                size.addProperty("Weight", str(item, "ShippingWeight"));
                size.addProperty("Measurement", "lb");
                size.addProperty("Price", str(item, "Price"));
                shipping.add(size);
            }
        }
        reply.add("restuarantMenuList", rows);
        reply.add("GetItemShippingInfoList", shipping);
        return Reply.json(reply);
    }

    /** RestaurantAppService GetRestaurantInfoByLocationId, POST {LocationId}: the location's item-instruction settings. */
    static Reply restaurantInfo(Store store, Request req) {
        JsonObject location = store.location(req.param("LocationId"));
        JsonArray rows = new JsonArray();
        if (location != null) {
            JsonObject row = new JsonObject();
            row.addProperty("LocationId", str(location, "LocationId"));
            row.addProperty("LocationName", str(location, "LocationName"));
            row.addProperty("EnableItemInstruction", location.has("EnableItemInstruction")
                    ? str(location, "EnableItemInstruction") : "false");
            row.addProperty("ItemInstructionLabel", str(location, "ItemInstructionLabel"));
            rows.add(row);
        }
        return Reply.json("RestaurantAppInfoListByLocationId", rows);
    }

    /** MobileAppService GetMenuTypesByItemId, GET (CategoryId, ItemId): the item's menu types (TypeId, Enabled) from its MenuTypes. */
    static Reply menuTypes(Store store, Request req) {
        JsonObject item = item(store, req.param("ItemId"));
        return Reply.json("MenuTypes", item == null ? new JsonArray() : array(item, "MenuTypes"));
    }

    /** MobileAppService GetCrossSellItemsByItemId, GET ItemId: the items the item's CrossSell list names. */
    static Reply crossSellItems(Store store, Request req) {
        JsonObject item = item(store, req.param("ItemId"));
        JsonArray rows = new JsonArray();
        for (JsonElement id : item == null ? new JsonArray() : array(item, "CrossSell")) {
            JsonObject other = item(store, id.getAsString());
            if (other == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Id", str(other, "Id"));
            row.addProperty("Title", str(other, "Name"));
            row.addProperty("Price", str(other, "Price"));
            row.addProperty("Image", str(other, "ImageUrl"));
            row.addProperty("Description", str(other, "Description"));
            row.addProperty("CategoryId", str(other, "CategoryId"));
            rows.add(row);
        }
        return Reply.json("Items", rows);
    }

    /** PromotionCodeService CheckOfferExistOnBuyId, GET (LocationId, BuyId, Action): the buy-one offers on that category or item. */
    static Reply offersOnBuyId(Store store, Request req) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : store.data.getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (str(coupon, "BuyId").equalsIgnoreCase(req.param("BuyId")) && !req.param("BuyId").isEmpty()
                    && PromotionCodeServiceHandler.atLocation(coupon, req.param("LocationId"))) {
                rows.add(coupon);
            }
        }
        return Reply.json("Items", rows);
    }
}
