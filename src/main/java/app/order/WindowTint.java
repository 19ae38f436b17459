/*
 * Builds one ARGB colour from separate channel values and sets it as the window's status bar
 * colour. The four other entry points only forward to setStatusBarColor with the same arguments,
 * so all five behave the same.
 */
package app.order;

import android.graphics.Color;
import android.view.Window;

/**
 * Colours the status bar. Callers pass the darkened header colour in this order: blue, the upper
 * bound 255 for blue, alpha, red and green (red and green already bounded), then the window.
 */
public final class WindowTint {

    public static void setStatusBarColor(int blue, int maxBlue, int alpha, int red, int green, Window window) {
        // Only blue is capped here: blue 300 with maxBlue 255 gives 255, while red, green and
        // alpha go to Color.argb as passed.
        window.setStatusBarColor(Color.argb(alpha, red, green, Math.min(blue, maxBlue)));
    }

    public static void apply(int blue, int maxBlue, int alpha, int red, int green, Window window) {
        setStatusBarColor(blue, maxBlue, alpha, red, green, window);
    }

    public static void applyStatusBarColor(int blue, int maxBlue, int alpha, int red, int green, Window window) {
        setStatusBarColor(blue, maxBlue, alpha, red, green, window);
    }

    public static void tintStatusBar(int blue, int maxBlue, int alpha, int red, int green, Window window) {
        setStatusBarColor(blue, maxBlue, alpha, red, green, window);
    }

    public static void applyStatusBarTint(int blue, int maxBlue, int alpha, int red, int green, Window window) {
        setStatusBarColor(blue, maxBlue, alpha, red, green, window);
    }
}
