/*
 * Plain holder. When ShippingSuccessListener fills it, each field is "" rather than null if the
 * reply lacks that key.
 */
package zone;

/**
 * One shipping zone's details from ShippingService's ShippingZonesDetailsByZoneId: its id, name
 * and delivery duration (e.g. "2 Days", "5 Hours").
 */
public class ZoneDetail {
    public String zoneId;
    public String zoneName;
    public String duration;
}
