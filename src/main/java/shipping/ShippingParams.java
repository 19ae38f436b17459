/*
 * Address holder whose numbered fields map onto the table's columns in toValues. Unlike
 * ShippingZone, it has no zone name, so rows stored from it leave ZoneName unset.
 */
package shipping;

import android.content.ContentValues;

/**
 * The shipping zone chosen for an order and its address: zoneArg1 to zoneArg5 are the street,
 * country, state, city and zip in the order the shipping callbacks pass them.
 */
public class ShippingParams implements ShippingAction {
    public String zoneId, zoneArg1, zoneArg2, zoneArg3, zoneArg4, zoneArg5;

    @Override
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("ZoneId", zoneId);
        values.put("AddressLine", zoneArg1);
        values.put("CountryName", zoneArg2);
        values.put("StateName", zoneArg3);
        values.put("CityName", zoneArg4);
        values.put("Zip", zoneArg5);
        // Every row stored from here starts with the text "false" in Shipped, not a boolean.
        values.put("Shipped", "false");
        return values;
    }
}
