/*
 * Holds one static flag and a marker interface with no methods.
 */
package app.menu;

/**
 * Holds the started flag OrderView sets in onStart, and the marker interface of the activities that
 * take order callbacks (OrderView implements it).
 */
public class CallbackHost {
    public static boolean started;

    public interface OrderCallback {
    }
}
