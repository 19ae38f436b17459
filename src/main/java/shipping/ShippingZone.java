/*
 * Address holder like ShippingParams, but with named fields and a zone name. toValues fills every
 * column of the table row, ZoneName included.
 */
package shipping;

import android.content.ContentValues;

/** The shipping zone chosen for an order and its address, as one ShippingDataBase row. */
public class ShippingZone implements ShippingAction {
    public String zoneId, zoneName, addressLine, countryName, stateName, cityName, zip;

    @Override
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("ZoneId", zoneId);
        values.put("ZoneName", zoneName);
        values.put("AddressLine", addressLine);
        values.put("CountryName", countryName);
        values.put("StateName", stateName);
        values.put("CityName", cityName);
        values.put("Zip", zip);
        // Shipped always starts as the text "false" for a newly stored row.
        values.put("Shipped", "false");
        return values;
    }
}
