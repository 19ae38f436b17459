/*
 * Builds a GradientDrawable with only its shape set, leaving colour and stroke to the caller.
 * createShape and create forward to newShape, so all three give the same result for the same
 * argument.
 */
package shape;

import android.graphics.drawable.GradientDrawable;

/**
 * A new, empty GradientDrawable of the given shape (GradientDrawable.RECTANGLE is 0); callers then
 * set its colour or stroke.
 */
public final class ShapeFactory {

    public static GradientDrawable newShape(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    public static GradientDrawable createShape(int shape) {
        return newShape(shape);
    }

    public static GradientDrawable create(int shape) {
        return newShape(shape);
    }
}
