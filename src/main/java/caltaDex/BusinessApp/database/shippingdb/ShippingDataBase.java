/*
 * Keeps one SQLiteOpenHelper per process, made lazily by getInstance. Every access, including
 * resetShipped, goes through that instance, so all callers share one connection to the
 * ShippingZone table.
 */
package caltaDex.BusinessApp.database.shippingdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite store of the shipping zone and address chosen for shipping orders (table ShippingZone),
 * one per app. Shipped is "true" once a zone row has been used for an order.
 */
public class ShippingDataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "ShippingDataBase.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_ZONE = "ShippingZone";

    private static ShippingDataBase instance;

    private ShippingDataBase(Context context) {
        // The helper holds only the application context, never the activity a caller passes in.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized, so two threads calling at once cannot each create a helper.
     */
    public static synchronized ShippingDataBase getInstance(Context context) {
        if (instance == null) {
            instance = new ShippingDataBase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_ZONE + "(ZoneId TEXT, ZoneName TEXT, AddressLine TEXT, CountryName TEXT, StateName TEXT, CityName TEXT, Zip TEXT, Shipped TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored zone and address; nothing is migrated to the new table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ZONE);
        onCreate(db);
    }

    /** Marks the stored zones as not yet shipped, before a new shipping order is submitted. */
    public static void resetShipped(Context context) {
        ContentValues values = new ContentValues();
        values.put("Shipped", "false");
        // A null where clause updates every row; on an empty table the call changes nothing.
        getInstance(context).getWritableDatabase().update(TABLE_ZONE, values, null, null);
    }
}
