/*
 * Static fields, so every screen sees the last write until reset() sets both to null.
 */
package app.order;

/**
 * The order type and address picked for the next order, kept in memory; reset() forgets both.
 */
public class StorageUtils {

    public static String orderType;
    public static String selectedAddress;

    public static void reset() {
        orderType = null;
        selectedAddress = null;
    }
}
