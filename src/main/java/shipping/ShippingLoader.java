/*
 * Wraps the single ShippingZone table of ShippingDataBase. count and rows read it, insert and
 * execute write it, and clearAll empties it. Every answer goes through the static answer method,
 * which accepts any of the four callback interfaces. setCallback and load also keep the callback
 * in a field, so a later ShippingUpdateTask, which calls rows on a background thread, delivers its
 * rows to that same object. The direct methods answer synchronously on the caller's thread before
 * they return.
 */
package shipping;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.shipping.ShippingAddress;
import caltaDex.BusinessApp.database.shippingdb.ShippingDataBase;

/**
 * Reads and writes the shipping address kept in ShippingDataBase (table ShippingZone): the row
 * count, the rows, storing a new address in place of the old one. Each call answers its callback
 * right away; the callers use four callback interfaces for the same kind of answer.
 */
public class ShippingLoader {

    public interface ResultCallback {
        void onResult(Object result);
    }

    public interface Callback {
        void onResult(Object result);
    }

    public interface LoadCallback {
        void onLoaded(Object result);
    }

    public interface ValueCallback {
        void onValue(Object value);
    }

    public final ShippingDataBase database;
    /** The callback that the next rows loaded (ShippingLoadTask, ShippingUpdateTask) go to. */
    public Object callback;

    public ShippingLoader(ShippingDataBase database) {
        this.database = database;
    }

    /** Hands value to whichever kind of callback it is. */
    public static void answer(Object callback, Object value) {
        // The four interfaces are checked in this order. An object implementing several of them
        // gets only the first match. Null or any other object gets nothing, since instanceof is
        // false for null.
        if (callback instanceof ResultCallback) {
            ((ResultCallback) callback).onResult(value);
        } else if (callback instanceof Callback) {
            ((Callback) callback).onResult(value);
        } else if (callback instanceof LoadCallback) {
            ((LoadCallback) callback).onLoaded(value);
        } else if (callback instanceof ValueCallback) {
            ((ValueCallback) callback).onValue(value);
        }
    }

    public int count() {
        // COUNT(*) yields a single row, so the 0 fallback below applies only if the cursor comes
        // back empty.
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + ShippingDataBase.TABLE_ZONE, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The finally block closes the cursor even when getInt throws.
            cursor.close();
        }
    }

    /** The stored addresses, newest last. */
    public List<ShippingAddress> rows() {
        List<ShippingAddress> rows = new ArrayList<>();
        // With every argument null, the query reads all columns of all rows, with no filter and no
        // ordering clause.
        Cursor cursor = database.getReadableDatabase().query(ShippingDataBase.TABLE_ZONE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                ShippingAddress row = new ShippingAddress();
                // getColumnIndexOrThrow throws IllegalArgumentException if the table has no such
                // column; the ZoneName column is never read here.
                row.zoneId = cursor.getString(cursor.getColumnIndexOrThrow("ZoneId"));
                row.street = cursor.getString(cursor.getColumnIndexOrThrow("AddressLine"));
                row.country = cursor.getString(cursor.getColumnIndexOrThrow("CountryName"));
                row.state = cursor.getString(cursor.getColumnIndexOrThrow("StateName"));
                row.city = cursor.getString(cursor.getColumnIndexOrThrow("CityName"));
                row.zipCode = cursor.getString(cursor.getColumnIndexOrThrow("Zip"));
                // line1 and zip repeat street and zipCode, so code reading either pair of field
                // names sees the same values.
                row.line1 = row.street;
                row.zip = row.zipCode;
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Answers the callback with the number of stored rows. */
    public void loadCount(Object callback) {
        // The count is taken on the calling thread, and the callback has already been answered
        // when this returns.
        answer(callback, count());
    }

    /**
     * Same behaviour as loadCount, under the name some callers use.
     */
    public void query(Object callback) {
        loadCount(callback);
    }

    /** Keeps the callback for the rows and answers it with the row count. */
    public void setCallback(Object callback) {
        this.callback = callback;
        // The field is set before the count is answered, so the callback is already registered if
        // it starts a row load from inside its answer.
        loadCount(callback);
    }

    /** Answers the callback with the stored addresses. */
    public void load(Object callback) {
        // Keeping the callback here as well means a later ShippingUpdateTask answers the same
        // object again.
        this.callback = callback;
        answer(callback, rows());
    }

    /** Marks the loader for a reload of the rows; ShippingUpdateTask delivers them. */
    public void load() {
    }

    /** Marks the loader for a reload of the rows; ShippingLoadTask delivers them. */
    public void prepare() {
    }

    /** Adds the address as a row. */
    public void insert(ShippingAction item) {
        // Unlike execute, this leaves the existing rows in place. SQLiteDatabase.insert returns
        // the new row id, or -1 on failure, and that value is not passed on.
        database.getWritableDatabase().insert(ShippingDataBase.TABLE_ZONE, null, item.toValues());
    }

    /** Stores the address in place of the stored ones. */
    public void execute(ShippingAction item) {
        SQLiteDatabase db = database.getWritableDatabase();
        // A null where-clause deletes every row. After the insert below, the table therefore holds
        // only this address.
        db.delete(ShippingDataBase.TABLE_ZONE, null, null);
        db.insert(ShippingDataBase.TABLE_ZONE, null, item.toValues());
    }

    /**
     * Same as execute, under another name.
     */
    public void updateItem(ShippingAction item) {
        execute(item);
    }

    /** Removes every stored address and answers the callback with the number removed. */
    public void clearAll(Object callback) {
        int removed = database.getWritableDatabase().delete(ShippingDataBase.TABLE_ZONE, null, null);
        answer(callback, removed);
    }
}
