package callbacks;

/**
 * Marks the screen that hosts the cart's add-on (shipping speed) list; menu.AddOnsAdapter keeps it
 * as its listener.
 */
public interface ActivityCallback {
}
