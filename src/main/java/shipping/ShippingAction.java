/*
 * ShippingLoader stores any address type by asking it for the ContentValues of one table row.
 */
package shipping;

import android.content.ContentValues;

/**
 * A shipping address the loader stores as the one row of ShippingDataBase (ShippingParams,
 * ShippingZone and ga.LoadTask carry the same row under their own field names).
 */
public interface ShippingAction {
    ContentValues toValues();
}
