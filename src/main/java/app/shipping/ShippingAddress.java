/*
 * Adds zone, street, country and zip fields to ShippingRecord as plain public data, with no
 * methods; every field starts null.
 */
package app.shipping;

import shipping.ShippingRecord;

/**
 * One stored shipping address (ShippingDataBase row) as ShippingLoader hands it out; the
 * ShippingRecord fields (line1, zip) hold the same street and zip.
 */
public class ShippingAddress extends ShippingRecord {
    public String zoneId;
    public String street;
    public String country;
    public String zipCode;
}
