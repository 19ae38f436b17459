/*
 * Builds Drawable backgrounds for buttons and bars from colour strings. Every gradient method ends
 * in one private gradient that parses both colours, stacks them top to bottom and rounds the
 * corners by the dp radius times a screen density. Its overloads differ only in where that density
 * comes from: the given Context's resources, or the system resources for methods without a
 * Context. The many public names all call either gradient or fromColor, so a change to those
 * private paths changes every caller's drawable. No state is kept and each call returns a new
 * drawable.
 */
package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds built from the colour strings of the page settings ("#RRGGBB" or "#AARRGGBB").
 *
 * Button backgrounds are rounded rectangles filled with a top-to-bottom gradient from the first
 * colour to the second: the button colour to its shadow colour for the normal look, and to its
 * highlight colour for the pressed look (callers pick the second colour). The int argument is the
 * corner radius in dp; without it the radius is 8 dp. Single-colour backgrounds (title bars,
 * headers, layouts) are plain colour fills.
 */
public final class DrawableFactory {

    /**
     * Corner radius in dp used by the two-string methods; gradient turns it into pixels, e.g. 8 ×
     * density 3.0 = 24 px.
     */
    private static final int DEFAULT_RADIUS = 8;

    /**
     * Core builder that every gradient method reaches. The order of the colour array sets which
     * colour is on top, and the radius is multiplied by density because setCornerRadius takes
     * pixels. Color.parseColor throws IllegalArgumentException for a string it cannot read, so a
     * bad colour setting fails here rather than falling back to any default colour.
     */
    private static GradientDrawable gradient(float density, String topColor, String bottomColor, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)});
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Example: radius 8 at density 2.0 gives 16 px corners; a radius of 0 gives square
        // corners.
        drawable.setCornerRadius(radius * density);
        return drawable;
    }

    /**
     * Takes the density from the given context's own resources and its display metrics.
     */
    private static GradientDrawable gradient(Context context, String topColor, String bottomColor, int radius) {
        return gradient(context.getResources().getDisplayMetrics().density, topColor, bottomColor, radius);
    }

    /**
     * With no Context, the density comes from Resources.getSystem(); callers that need a
     * particular context's density use the Context overloads instead.
     */
    private static GradientDrawable gradient(String topColor, String bottomColor, int radius) {
        return gradient(Resources.getSystem().getDisplayMetrics().density, topColor, bottomColor, radius);
    }

    // Normal button look: button colour to shadow colour.

    public static Drawable buttonBackground(Context context, String color, String shadowColor, int radius) {
        // Normal look: color ends up at the top and shadowColor at the bottom; every method from
        // here through createActiveBackground builds the same thing.
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createBackground(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createDrawable(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable rounded(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable roundedGradient(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createActionNormal(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createRoundedBackground(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createButtonBackground(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createGradientDrawable(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createNormalBackground(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createGradient(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createShape(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createRoundedDrawable(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable create(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createFilledBackground(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    public static Drawable createActiveBackground(Context context, String color, String shadowColor, int radius) {
        return gradient(context, color, shadowColor, radius);
    }

    /**
     * Context-free normal look with the 8 dp default radius and the density of the system
     * resources.
     */
    public static Drawable buttonBackground(String color, String shadowColor) {
        return gradient(color, shadowColor, DEFAULT_RADIUS);
    }

    /**
     * The plus and minus methods take an explicit radius but no Context, so they share the
     * system-density path.
     */
    public static Drawable plusButtonBackground(String color, String shadowColor, int radius) {
        return gradient(color, shadowColor, radius);
    }

    public static Drawable minusButtonBackground(String color, String shadowColor, int radius) {
        return gradient(color, shadowColor, radius);
    }

    public static Drawable createPlusNormal(String color, String shadowColor, int radius) {
        return gradient(color, shadowColor, radius);
    }

    public static Drawable createMinusNormal(String color, String shadowColor, int radius) {
        return gradient(color, shadowColor, radius);
    }

    // Pressed button look: button colour to highlight colour.

    public static Drawable createPressedDrawable(Context context, String color, String highlightColor, int radius) {
        // Pressed look: built exactly like the normal methods. Only the caller's choice of the
        // highlight colour as the bottom colour makes it look different, because the drawing code
        // does not tell the two apart.
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable createActionPressed(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable createPressedBackground(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable highlightedButtonBackground(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable pressedButtonBackground(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable pressedGradient(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable buttonPressedBackground(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable pressedBackground(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable roundedPressed(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    public static Drawable createHighlightBackground(Context context, String color, String highlightColor, int radius) {
        return gradient(context, color, highlightColor, radius);
    }

    /**
     * Overloads of createBackground differ only by argument count. One string gives a flat colour
     * fill, two strings an 8 dp gradient, and the Context form a gradient with the given radius,
     * so an argument added or dropped changes the kind of drawable returned.
     */
    public static Drawable createBackground(String color, String highlightColor) {
        return gradient(color, highlightColor, DEFAULT_RADIUS);
    }

    public static Drawable pressedButtonBackground(String color, String highlightColor) {
        return gradient(color, highlightColor, DEFAULT_RADIUS);
    }

    /**
     * Public two-string gradient beside the private three- and four-argument ones; the argument
     * count decides which runs, and this one always uses the 8 dp default.
     */
    public static Drawable gradient(String color, String highlightColor) {
        return gradient(color, highlightColor, DEFAULT_RADIUS);
    }

    public static Drawable plusButtonPressedBackground(String color, String highlightColor, int radius) {
        return gradient(color, highlightColor, radius);
    }

    public static Drawable minusButtonPressedBackground(String color, String highlightColor, int radius) {
        return gradient(color, highlightColor, radius);
    }

    public static Drawable createPlusPressed(String color, String highlightColor, int radius) {
        return gradient(color, highlightColor, radius);
    }

    public static Drawable createMinusPressed(String color, String highlightColor, int radius) {
        return gradient(color, highlightColor, radius);
    }

    // Plain colour fills.

    public static Drawable fromColor(String color) {
        // A flat fill with no corners, which every method below returns. An unreadable colour
        // string throws IllegalArgumentException from Color.parseColor.
        return new ColorDrawable(Color.parseColor(color));
    }

    public static Drawable createBackground(String color) {
        return fromColor(color);
    }

    public static Drawable colorBackground(String color) {
        return fromColor(color);
    }

    public static Drawable solid(String color) {
        return fromColor(color);
    }

    /**
     * createDrawable(String) gives a flat fill, while createDrawable with a Context and two
     * colours gives a rounded gradient.
     */
    public static Drawable createDrawable(String color) {
        return fromColor(color);
    }

    public static Drawable titleBarBackground(String color) {
        return fromColor(color);
    }

    public static Drawable createHeaderBackground(String color) {
        return fromColor(color);
    }

    public static Drawable createColorDrawable(String color) {
        return fromColor(color);
    }

    public static Drawable solidBackground(String color) {
        return fromColor(color);
    }

    public static Drawable backgroundFor(String color) {
        return fromColor(color);
    }

    public static Drawable layoutBackground(String color) {
        return fromColor(color);
    }

    /**
     * The colour with its alpha replaced by alpha (0 to 1) of full opacity.
     */
    public static int withAlpha(int color, float alpha) {
        // Keeps the red, green and blue of color and sets alpha to alpha × 255 rounded: 0.5 gives
        // 128, 1 gives 255 and 0 gives 0.
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
}
