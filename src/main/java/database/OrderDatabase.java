/*
 * One SQLiteOpenHelper owns three tables. Most public methods are aliases that forward to a
 * handful of helpers. queryCart reads the CART_COLUMNS in a fixed order into CartItem objects, and
 * queryOffers reads Bogo_Offers with SELECT * by column position. Cart updates and single deletes
 * match on Name, so every row sharing a name changes together. SavedValues works as a key-value
 * store that replaces on write.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.order.CartItem;

/**
 * SQLite store of the cart's chosen items and choices (table CartItems, one row per name), of
 * buy-one-get-one offers (table Bogo_Offers, whose column order the callers' own queries read by
 * index) and of single saved values (table SavedValues).
 * Rows of CartItems are read back as CartItem; Selected is "true" for rows in use.
 */
public class OrderDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "OrderDatabase.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_CART = "CartItems";
    public static final String TABLE_OFFERS = "Bogo_Offers";
    public static final String TABLE_VALUES = "SavedValues";

    /**
     * The order must match the getString indexes in queryCart, from 0 for RowId to 11 for
     * GrandParentChoiceId; inserting a name in the middle shifts every index after it.
     */
    private static final String CART_COLUMNS = "RowId, Name, LinkedName, ParentName, Reference, Price, Amount, Selected, MenuId, ItemId, ChoiceId, GrandParentChoiceId";

    public OrderDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except RowId is TEXT, so prices, amounts and the Selected flag are stored
        // and compared as text. RowId autoincrements on each insert.
        db.execSQL("CREATE TABLE " + TABLE_CART + "(RowId INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, LinkedName TEXT, ParentName TEXT, Reference TEXT, Price TEXT, Amount TEXT, Selected TEXT, MenuId TEXT, ItemId TEXT, ChoiceId TEXT, GrandParentChoiceId TEXT)");
        // Column positions 0-17 are read by index in SubmitOrder: RowId, ItemId, Amount, ItemName,
        // ItemQuantity, PeggedItemPrice, Status, OfferText, InventoryBased, LocationId,
        // ModifierItemId, Image, ViewRollup, BuyItem, BogoGetQuantity, BuyQuantity, PromoId, bogoStatus.
        db.execSQL("CREATE TABLE " + TABLE_OFFERS + "(RowId TEXT, ItemId TEXT, Amount REAL, ItemName TEXT, ItemQuantity TEXT, PeggedItemPrice REAL, Status TEXT, OfferText TEXT, InventoryBased TEXT, LocationId TEXT, ModifierItemId TEXT, Image TEXT, ViewRollup TEXT, BuyItem TEXT, BogoGetQuantity TEXT, BuyQuantity TEXT, PromoId TEXT, bogoStatus TEXT, bogoGetItemId TEXT, GetId TEXT)");
        // ValueKey is the primary key, so the replace in saveValue keeps at most one row per key.
        db.execSQL("CREATE TABLE " + TABLE_VALUES + "(ValueKey TEXT PRIMARY KEY, Value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade throws away the cart, the offers and the saved values together.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VALUES);
        onCreate(db);
    }

    /**
     * Forces the database file to be created, or upgraded, on this call rather than on the first
     * query; it returns this so calls can be chained.
     */
    public OrderDatabase open() {
        getWritableDatabase();
        return this;
    }

    /**
     * where is appended as SQL text and the values are bound from args; a null where reads the
     * whole table. The cursor is closed once all rows have been copied.
     */
    private List<CartItem> queryCart(String where, String[] args) {
        List<CartItem> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT " + CART_COLUMNS + " FROM " + TABLE_CART
                + (where == null ? "" : " WHERE " + where), args);
        while (c.moveToNext()) {
            CartItem item = new CartItem();
            item.rowid = c.getString(0);
            // Both rowid and rowId get the same value, so callers may read either field.
            item.rowId = item.rowid;
            item.name = c.getString(1);
            item.linkedName = c.getString(2);
            item.parentName = c.getString(3);
            item.reference = c.getString(4);
            item.price = c.getString(5);
            item.amount = c.getString(6);
            item.selected = c.getString(7);
            item.menuId = c.getString(8);
            item.itemId = c.getString(9);
            item.choiceId = c.getString(10);
            item.grandParentChoiceId = c.getString(11);
            list.add(item);
        }
        c.close();
        return list;
    }

    private List<CartItem> queryOffers(String where, String[] args) {
        List<CartItem> list = new ArrayList<>();
        // Unlike queryCart, the WHERE is always added, so callers must pass a condition. SELECT *
        // makes the indexes below depend on the CREATE TABLE column order.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_OFFERS + " WHERE " + where, args);
        while (c.moveToNext()) {
            CartItem offer = new CartItem();
            offer.rowid = c.getString(0);
            offer.itemId = c.getString(1);
            // Amount and PeggedItemPrice are REAL columns; getString returns their text form, so
            // 4.5 reads back as "4.5".
            offer.amount = c.getString(2);
            offer.itemName = c.getString(3);
            offer.quantity = c.getString(4);
            // Position 5 is PeggedItemPrice, stored in the item's price field.
            offer.price = c.getString(5);
            offer.status = c.getString(6);
            offer.offerText = c.getString(7);
            // Positions 8 to 10 (InventoryBased, LocationId, ModifierItemId) are skipped; 11 is
            // Image, and 12 (ViewRollup) is read into discountLabel.
            offer.image = c.getString(11);
            offer.discountLabel = c.getString(12);
            offer.buyItem = c.getString(13);
            offer.bogoGetQuantity = c.getString(14);
            offer.buyQuantity = c.getString(15);
            offer.promoId = c.getString(16);
            offer.bogoStatus = c.getString(17);
            // Positions 18 and 19 hold the same value, because saveOffer writes getItem to both.
            offer.getItem = c.getString(18);
            offer.getId = c.getString(19);
            list.add(offer);
        }
        c.close();
        return list;
    }

    /** Rows stored under key (their name or item id) whose Selected flag equals selected. */
    public List<CartItem> getItems(String key, String selected) {
        // Matches either column. For example, key "42" with selected "true" returns rows named
        // "42" as well as rows whose ItemId is "42". Selected is compared as exact text, so "True"
        // would not match "true".
        return queryCart("(Name=? OR ItemId=?) AND Selected=?", new String[]{key, key, selected});
    }

    /**
     * This method and the four below pass their arguments unchanged to getItems and share its
     * matching rule.
     */
    public List<CartItem> getCartItems(String key, String selected) {
        return getItems(key, selected);
    }

    public List<CartItem> findItems(String key, String selected) {
        return getItems(key, selected);
    }

    public List<CartItem> findCartItems(String key, String selected) {
        return getItems(key, selected);
    }

    public List<CartItem> findByKey(String key, String selected) {
        return getItems(key, selected);
    }

    public List<CartItem> getFreeItems(String key, String selected) {
        return getItems(key, selected);
    }

    /** Rows whose parent is name. */
    public List<CartItem> getGroupCartItems(String name, String selected) {
        // Only rows whose Selected text equals selected are returned.
        return queryCart("ParentName=? AND Selected=?", new String[]{name, selected});
    }

    public List<CartItem> getItemsByMenuId(String menuId, String selected) {
        return queryCart("MenuId=? AND Selected=?", new String[]{menuId, selected});
    }

    public List<CartItem> getItemVariations(String itemId, String choiceId) {
        // No Selected filter here, so rows in use and rows not in use are returned alike.
        return queryCart("ItemId=? AND ChoiceId=?", new String[]{itemId, choiceId});
    }

    public List<CartItem> getItemOptions(String itemId, String choiceId) {
        // Like getItemVariations, but it matches choiceId against GrandParentChoiceId instead of
        // ChoiceId.
        return queryCart("ItemId=? AND GrandParentChoiceId=?", new String[]{itemId, choiceId});
    }

    /** Every row in use. */
    public List<CartItem> getAll() {
        // Only the exact text "true" counts as in use.
        return queryCart("Selected=?", new String[]{"true"});
    }

    /**
     * This method and the three below return getAll unchanged.
     */
    public List<CartItem> loadItems() {
        return getAll();
    }

    public List<CartItem> loadAll() {
        return getAll();
    }

    public List<CartItem> getDiscountItems() {
        return getAll();
    }

    public List<CartItem> getDeductions() {
        return getAll();
    }

    /** Renames the row stored under key, or stores a new row named name when there is none. */
    public void updateName(String key, String name) {
        ContentValues values = new ContentValues();
        values.put("Name", name);
        // update returns the number of rows changed. Zero means no row is named key, so a new row
        // is inserted with only Name and Selected "true" set and every other column null. Example:
        // on an empty table, updateName("Burger", "Burger") inserts a row; a second call renames
        // that row in place.
        if (getWritableDatabase().update(TABLE_CART, values, "Name=?", new String[]{key}) == 0) {
            values.put("Selected", "true");
            // Later updateX calls match on Name, so to fill the new row's other columns they must
            // be given the new name, not the old key.
            getWritableDatabase().insert(TABLE_CART, null, values);
        }
    }

    /**
     * Changes every row whose Name equals key. If no row matches, nothing happens; unlike
     * updateName, it never inserts.
     */
    private void updateColumn(String column, String key, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update(TABLE_CART, values, "Name=?", new String[]{key});
    }

    public void updateLinkedName(String key, String linkedName) {
        updateColumn("LinkedName", key, linkedName);
    }

    public void updateParentName(String key, String parentName) {
        updateColumn("ParentName", key, parentName);
    }

    public void updateReference(String key, String reference) {
        updateColumn("Reference", key, reference);
    }

    public void updatePrice(String key, String price) {
        updateColumn("Price", key, price);
    }

    /**
     * Writes the same Price column as updatePrice.
     */
    public void updateCartPrice(String key, String price) {
        updateColumn("Price", key, price);
    }

    public void updateAmount(String key, String amount) {
        updateColumn("Amount", key, amount);
    }

    public void updateItem(String key, String selected) {
        updateColumn("Selected", key, selected);
    }

    /**
     * Same as updateItem: both set Selected on the rows named key.
     */
    public void setItemFlag(String key, String selected) {
        updateColumn("Selected", key, selected);
    }

    /** Marks the row as in use again. */
    public void refreshItem(String key) {
        updateColumn("Selected", key, "true");
    }

    /** Marks every row as in use again. */
    public void resetItems() {
        ContentValues values = new ContentValues();
        values.put("Selected", "true");
        // A null where clause sets every row, including those set to "false", back to "true".
        getWritableDatabase().update(TABLE_CART, values, null, null);
    }

    public void reset() {
        // Same as resetItems.
        resetItems();
    }

    public void removeItem(String name) {
        // Deletes every row carrying that name, not only one of them.
        getWritableDatabase().delete(TABLE_CART, "Name=?", new String[]{name});
    }

    public void deleteItem(String name) {
        removeItem(name);
    }

    public void deleteItem(String rowId, String itemId) {
        // A row is deleted only when both its RowId and its ItemId match.
        getWritableDatabase().delete(TABLE_CART, "RowId=? AND ItemId=?", new String[]{rowId, itemId});
    }

    public void remove(String rowId) {
        getWritableDatabase().delete(TABLE_CART, "RowId=?", new String[]{rowId});
    }

    /**
     * Empties the cart and the offers but leaves SavedValues untouched.
     */
    public void clearAll() {
        getWritableDatabase().delete(TABLE_CART, null, null);
        getWritableDatabase().delete(TABLE_OFFERS, null, null);
    }

    /** Stores an applied offer; it is active (bogoStatus "true") until updateOffer changes it. */
    public void saveOffer(String rowId, String offerId, String getQuantity, String getItem, String price,
                          String buyQuantity, String offerText, String status, String image, String buyItem,
                          String discountLabel, String quantity, String name, String amount) {
        // The parameters do not map one to one onto columns. buyItem fills both ItemId and
        // BuyItem, offerId fills PromoId, and getItem fills bogoGetItemId and GetId. Example:
        // offerId "P1", buyItem "42", getItem "43" gives ItemId 42, PromoId P1 and GetId 43. Every
        // call inserts a new row, even for an offer that is already stored.
        ContentValues values = new ContentValues();
        values.put("RowId", rowId);
        values.put("ItemId", buyItem);
        values.put("Amount", amount);
        values.put("ItemName", name);
        values.put("ItemQuantity", quantity);
        values.put("PeggedItemPrice", price);
        values.put("Status", status);
        values.put("OfferText", offerText);
        values.put("Image", image);
        values.put("ViewRollup", discountLabel);
        values.put("BuyItem", buyItem);
        values.put("BogoGetQuantity", getQuantity);
        values.put("BuyQuantity", buyQuantity);
        values.put("PromoId", offerId);
        values.put("bogoStatus", "true");
        values.put("bogoGetItemId", getItem);
        values.put("GetId", getItem);
        getWritableDatabase().insert(TABLE_OFFERS, null, values);
    }

    public List<CartItem> getOffers(String itemId, String bogoStatus) {
        // Finds offers where the item is either the one bought or the one given. With the example
        // above, itemId "43" finds offer P1 through bogoGetItemId.
        return queryOffers("(ItemId=? OR bogoGetItemId=?) AND bogoStatus=?", new String[]{itemId, itemId, bogoStatus});
    }

    public List<CartItem> getBogoOffers(String itemId, String bogoStatus) {
        // Matches only the bought-item side (ItemId), so an item that is only given by an offer is
        // not found here.
        return queryOffers("ItemId=? AND bogoStatus=?", new String[]{itemId, bogoStatus});
    }

    public void updateOffer(String offerId, String status) {
        ContentValues values = new ContentValues();
        values.put("Status", status);
        // Only the Status column is set, and bogoStatus is left as it is. The row matches when
        // offerId equals either its PromoId or its RowId.
        getWritableDatabase().update(TABLE_OFFERS, values, "PromoId=? OR RowId=?", new String[]{offerId, offerId});
    }

    public void deleteBogoOffer(String rowId, String itemId) {
        // Deletes offer rows whose RowId and ItemId both match.
        getWritableDatabase().delete(TABLE_OFFERS, "RowId=? AND ItemId=?", new String[]{rowId, itemId});
    }

    public void saveValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("ValueKey", key);
        values.put("Value", value);
        // On a clash with an existing key the old row is replaced, so saveValue("tip", "2")
        // followed by saveValue("tip", "3") leaves one row holding "3".
        getWritableDatabase().insertWithOnConflict(TABLE_VALUES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void storeValue(String key, String value) {
        // Same as saveValue.
        saveValue(key, value);
    }
}
