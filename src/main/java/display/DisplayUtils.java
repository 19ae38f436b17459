/*
 * Reads a display's size in pixels into a new Point; getScreenSize and getDisplaySize return
 * exactly what getSize returns.
 */
package display;

import android.graphics.Point;
import android.view.Display;

/**
 * The size of a display in pixels.
 */
public final class DisplayUtils {

    public static Point getSize(Display display) {
        Point size = new Point();
        // Display.getSize fills the Point it is given rather than returning one, so each call
        // makes a fresh Point.
        display.getSize(size);
        return size;
    }

    public static Point getScreenSize(Display display) {
        return getSize(display);
    }

    public static Point getDisplaySize(Display display) {
        return getSize(display);
    }
}
