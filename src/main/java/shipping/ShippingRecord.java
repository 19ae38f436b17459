/*
 * Four public text fields with no behaviour and no defaults, so any of them may be null.
 */
package shipping;

/**
 * One stored shipping address (ShippingDataBase), as ShippingLoader hands them out.
 */
public class ShippingRecord {
    public String line1;
    public String city;
    public String state;
    public String zip;
}
