/*
 * Part of the backend stand-in (see BackendServer): MobileAppService.svc (home settings, app pages,
 * page styles, slider images and the menu by location).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Map;

import static backend.Store.flag;
import static backend.Store.str;

public class MobileAppServiceHandler extends ServiceHandler {

    /** The members of a page in the AppPageDetailsByAppId reply (FoodOrdering.parseAppPages). */
    static final String[] PAGE_FIELDS = {"PageId", "PageName", "PageType", "Type", "PageContent", "PageIconUrl",
            "HomePage", "NavigationMenu", "PageOrder", "HomePagesOrder"};

    static final String[] PAGE_STYLE_FIELDS = {"BackgroundColor", "BackgroundImageUrl", "BodyFont", "BodyTextColor",
            "ButtonColor", "ButtonHighlightColor", "ButtonOpacity", "ButtonShadowColor", "ButtonTextColor",
            "ButtonTextFont", "ButtonType", "ShowTitle", "TextColor", "TitleBarColor", "TitleBarFont", "CommonSettings"};

    static final String[] CATEGORY_FIELDS = {"CategoryId", "Name", "Description", "ThumbnailURL", "Image", "EntityType",
            "Active", "AllLocations", "AppId", "CatTimings", "TimePeriodId", "TimePeriodName", "TimeStatus", "ViewOnly"};

    /** Item members the menu readers take with getString, and the value when the data leaves one out. */
    static final String[][] ITEM_FIELDS = {
            {"Id", ""}, {"Name", ""}, {"Description", ""}, {"Price", "0.00"}, {"EntityType", "Item"},
            {"Active", "true"}, {"Catering", "false"}, {"GlutenFreeItem", "false"}, {"Ordering", "true"},
            {"PickUp", "true"}, {"PopularItem", "false"}, {"RawItem", "false"}, {"Shipping", "false"},
            {"SpicyItem", "false"}, {"Vegetarian", "false"}, {"ThumbnailURL", ""}, {"Thumbnail", ""},
            {"ImageUrl", ""}, {"ShowItem", "true"}, {"DescriptionOn", "true"}, {"ItemFlow", "false"},
            {"RecipeExist", "false"}, {"VideoLinkURL", ""}, {"ViewOnly", "false"}};

    public MobileAppServiceHandler(Store store) {
        super(store);
        on("GetAppHomeSettings", this::homeSettings);
        on("AppPageDetailsByAppId", this::appPages);
        on("GetPageSettingsByPageType", this::pageSettings);
        on("GetSliderImages", this::sliderImages);
        on("GetNewMenuCategories", this::newMenuCategories);
        on("GetNewMenuCategoriesByLocationIdForImageUrls", this::menuCategoriesForImages);
        on("GetCategoryItemsByCategoryIdForImageUrl", this::categoryItemsForImage);
        on("GetXml", this::getXml);
        // Item details.
        on("GetMenuDetailsByTypeAndId", req -> ItemOptionServiceHandler.menuDetails(store, req));
        on("GetMenuTypesByItemId", req -> ItemOptionServiceHandler.menuTypes(store, req));
        on("GetCrossSellItemsByItemId", req -> ItemOptionServiceHandler.crossSellItems(store, req));
    }

    /** The home settings CustomApp_Home loads, with the pages of the chosen store (the first when none is). */
    Reply homeSettings(Request req) {
        JsonObject app = store.app(req.param("AppId"));
        JsonObject reply = new JsonObject();
        if (app == null) {
            reply.add("AppHomeSettings", JsonNull.INSTANCE);
            reply.add("LocationsList", new JsonArray());
            reply.add("appPageDetails", new JsonArray());
            return Reply.json(reply);
        }
        JsonObject company = store.company();
        JsonArray locations = store.locations();
        JsonObject first = locations.size() > 0 ? locations.get(0).getAsJsonObject() : new JsonObject();

        JsonObject settings = new JsonObject();
        settings.addProperty("AppId", str(app, "AppId"));
        settings.addProperty("CompanyId", str(company, "CompanyId"));
        settings.addProperty("CompanyName", str(company, "CompanyName"));
        settings.addProperty("AppName", str(app, "AppName"));
        for (String key : new String[]{"TemplateName", "BackgroundType", "BackgroundImageUrl", "BackgroundColor",
                "AppIcon", "FoodTruckText"}) {
            settings.addProperty(key, str(app, key));
        }
        settings.addProperty("DefaultLocationId", str(first, "LocationId"));
        settings.addProperty("DefaultLocationName", str(first, "LocationName"));
        // The prefs "Homesettings" values: the app's own plus the ids and names it is known by.
        JsonObject home = new JsonObject();
        home.addProperty("AppId", str(app, "AppId"));
        home.addProperty("CompanyId", str(company, "CompanyId"));
        home.addProperty("AppName", str(app, "AppName"));
        home.addProperty("AppIcon", str(app, "AppIcon"));
        for (Map.Entry<String, JsonElement> e : app.getAsJsonObject("Homesettings").entrySet()) {
            home.addProperty(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
        }
        settings.add("Homesettings", home);
        reply.add("AppHomeSettings", settings);

        JsonArray list = new JsonArray();
        for (JsonElement e : locations) {
            JsonObject loc = e.getAsJsonObject();
            JsonObject address = loc.getAsJsonObject("Address");
            JsonObject row = new JsonObject();
            row.addProperty("LocationId", str(loc, "LocationId"));
            row.addProperty("LocationName", str(loc, "LocationName"));
            row.addProperty("AppName", str(app, "AppName"));
            row.addProperty("CustomOrderTypes", customOrderTypeNames(loc));
            row.addProperty("Line1", str(address, "Line1"));
            row.addProperty("City", str(address, "City"));
            row.addProperty("State", str(address, "State"));
            row.addProperty("Zip", str(address, "Zip"));
            row.addProperty("Phone", str(loc, "ContactNumber1"));
            list.add(row);
        }
        reply.add("LocationsList", list);
        String chosen = req.param("LocationId");
        reply.add("appPageDetails", pagesFor(chosen.isEmpty() ? str(first, "LocationId") : chosen));
        return Reply.json(reply);
    }

    /** Comma-separated names of the location's custom order types ("" when it has none). */
    static String customOrderTypeNames(JsonObject location) {
        StringBuilder names = new StringBuilder();
        for (JsonElement e : location.getAsJsonArray("CustomOrderTypes")) {
            if (names.length() > 0) names.append(',');
            names.append(str(e.getAsJsonObject(), "CustomOrderTypeName"));
        }
        return names.toString();
    }

    /** The app's pages; a page tied to a location is listed only for that location. */
    private JsonArray pagesFor(String locationId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.pages()) {
            JsonObject page = e.getAsJsonObject();
            String only = str(page, "LocationId");
            if (only.isEmpty() || only.equalsIgnoreCase(locationId)) {
                out.add(Store.pick(page, PAGE_FIELDS));
            }
        }
        return out;
    }

    Reply appPages(Request req) {
        if (store.app(req.param("AppId")) == null) {
            return Reply.json("appPageDetails", new JsonArray());
        }
        return Reply.json("appPageDetails", pagesFor(req.param("LocationId")));
    }

    /** The style row of the page type asked for, else the app's "Default" row, named as asked. */
    Reply pageSettings(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject app = store.app(req.param("AppId"));
        if (app != null) {
            String pageName = req.param("PageName");
            JsonArray styles = app.getAsJsonArray("pageSettings");
            JsonObject style = Store.find(styles, "PageName", pageName);
            if (style == null) style = Store.find(styles, "PageName", "Default");
            if (style != null) {
                JsonObject row = Store.pick(style, PAGE_STYLE_FIELDS);
                row.addProperty("PageName", pageName);
                row.addProperty("AppId", str(app, "AppId"));
                rows.add(row);
            }
        }
        return Reply.json("GetPageSettingsDetails", rows);
    }

    Reply sliderImages(Request req) {
        JsonArray rows = new JsonArray();
        JsonObject app = store.app(req.param("AppId"));
        if (app != null) {
            for (JsonElement path : app.getAsJsonArray("sliderImages")) {
                JsonObject row = new JsonObject();
                row.addProperty("Path", path.getAsString());
                rows.add(row);
            }
        }
        return Reply.json("sliderImagesList", rows);
    }

    /** XML GetMobileAppRequest; the one caller (SingleLocationFragment) parses the reply as XML. */
    Reply getXml(Request req) {
        if (req.xml == null) {
            return Reply.badRequest("GetXml expects an XML GetMobileAppRequest");
        }
        if (!req.action().equalsIgnoreCase("GetNewMenuCategories")) {
            return Reply.badRequest("MobileAppService GetXml: unknown GetAction " + req.action());
        }
        JsonArray menu = menuFor(req.param("AppId"), req.param("LocationId"), req.param("OrderType"));
        Document doc = Xml.document("GetMobileAppResponse");
        Element list = Xml.add(doc.getDocumentElement(), "MenuList");
        for (JsonElement c : menu) {
            JsonObject category = c.getAsJsonObject();
            Element cat = Xml.add(list, "MenuCategory");
            for (String key : CATEGORY_FIELDS) {
                Xml.add(cat, key, str(category, key));
            }
            Element items = Xml.add(cat, "Item");
            for (JsonElement i : category.getAsJsonArray("Item")) {
                JsonObject item = i.getAsJsonObject();
                Element itemElement = addXmlItem(items, item);
                // Every item carries a SubItem element: empty for a plain item, else its sub items.
                Element subItems = Xml.add(itemElement, "SubItem");
                if (item.get("SubItem").isJsonArray()) {
                    for (JsonElement s : item.getAsJsonArray("SubItem")) {
                        addXmlItem(subItems, s.getAsJsonObject());
                    }
                }
            }
        }
        return Reply.xml(doc);
    }

    private static Element addXmlItem(Element parent, JsonObject item) {
        Element element = Xml.add(parent, "MenuItem");
        for (String[] field : ITEM_FIELDS) {
            Xml.add(element, field[0], str(item, field[0]));
        }
        return element;
    }

    Reply newMenuCategories(Request req) {
        return Reply.json("MenuList", menuFor(req.param("AppId"), req.param("LocationId"), req.param("OrderType")));
    }

    /**
     * The menu of a location: active categories offered there (AllLocations or listed), each with
     * its active items; for OrderType Shipping only shippable items, for Catering only catering
     * items. Categories left without items are dropped. Unknown app or location: empty.
     */
    JsonArray menuFor(String appId, String locationId, String orderType) {
        JsonArray out = new JsonArray();
        JsonObject app = store.app(appId);
        if (app == null || store.location(locationId) == null) {
            return out;
        }
        for (JsonElement c : store.categories()) {
            JsonObject category = c.getAsJsonObject();
            if (!flag(category, "Active")) continue;
            if (!flag(category, "AllLocations") && !contains(category.getAsJsonArray("Locations"), locationId)) continue;
            JsonArray items = new JsonArray();
            for (JsonElement i : category.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (!offered(item, orderType)) continue;
                JsonObject row = itemRow(item);
                if (item.has("SubItem")) {
                    JsonArray subItems = new JsonArray();
                    for (JsonElement s : item.getAsJsonArray("SubItem")) {
                        if (offered(s.getAsJsonObject(), orderType)) subItems.add(itemRow(s.getAsJsonObject()));
                    }
                    if (subItems.size() == 0) continue;
                    row.add("SubItem", subItems);
                } else {
                    row.add("SubItem", JsonNull.INSTANCE);
                }
                items.add(row);
            }
            if (items.size() == 0) continue;
            JsonObject row = Store.pick(category, CATEGORY_FIELDS);
            row.addProperty("AppId", str(app, "AppId"));
            row.add("Item", items);
            out.add(row);
        }
        return out;
    }

    /**
     * The category tiles and tabs of the menu screens (MenuListsActivity, MenuGridOrderActivity,
     * MenuCategoryAdapter): the categories menuFor offers, without their items, under the names the
     * screens read (Id for the category id).
     */
    Reply menuCategoriesForImages(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonElement c : menuFor(req.param("AppId"), req.param("LocationId"), req.param("OrderType"))) {
            JsonObject category = c.getAsJsonObject();
            JsonObject row = Store.pick(category, CATEGORY_FIELDS);
            row.remove("CategoryId");
            row.addProperty("Id", str(category, "CategoryId"));
            row.addProperty("WorkingTime", str(category, "CatTimings"));
            rows.add(row);
        }
        return Reply.json("restuarantMenuList", rows);
    }

    /**
     * The items of one category (Id = a CategoryId), or the sub items of a sub-category item (Id =
     * that item's Id), offered for the order type, each with the members ItemsFragment reads
     * (Calories among them). Unknown id: an empty list.
     */
    Reply categoryItemsForImage(Request req) {
        String id = req.param("Id");
        String orderType = req.param("OrderType");
        JsonArray rows = new JsonArray();
        for (JsonElement c : store.categories()) {
            JsonObject category = c.getAsJsonObject();
            JsonArray list = null;
            if (str(category, "CategoryId").equalsIgnoreCase(id)) {
                list = category.getAsJsonArray("items");
            } else {
                for (JsonElement i : category.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    if (str(item, "Id").equalsIgnoreCase(id) && item.has("SubItem")) list = item.getAsJsonArray("SubItem");
                }
            }
            if (list == null) continue;
            for (JsonElement i : list) {
                JsonObject item = i.getAsJsonObject();
                if (!offered(item, orderType)) continue;
                JsonObject row = itemRow(item);
                row.addProperty("Calories", item.has("Calories") ? str(item, "Calories") : "");
                rows.add(row);
            }
        }
        return Reply.json("restuarantMenuList", rows);
    }

    private static boolean offered(JsonObject item, String orderType) {
        if (item.has("Active") && !flag(item, "Active")) return false;
        if (orderType.equalsIgnoreCase("Shipping")) return flag(item, "Shipping");
        if (orderType.equalsIgnoreCase("Catering")) return flag(item, "Catering");
        return true;
    }

    private static JsonObject itemRow(JsonObject item) {
        JsonObject row = new JsonObject();
        for (String[] field : ITEM_FIELDS) {
            String value = str(item, field[0]);
            row.addProperty(field[0], item.has(field[0]) ? value : field[1]);
        }
        if (!item.has("Thumbnail")) row.addProperty("Thumbnail", str(item, "ThumbnailURL"));
        return row;
    }

    static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(value)) return true;
        }
        return false;
    }
}
