/*
 * Builds a rounded button background from two stacked solid-colour layers. The bottom layer is
 * painted with btnColor2 and the top layer with btnColor1, and each falls back to light grey when
 * its colour string is empty. The top layer is shifted so that a 5-pixel band of the bottom layer
 * shows along the left and bottom edges.
 */
package app.order;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

public class GradientDrawableFactory {
    public LayerDrawable createGradientBackground(final String btnColor1, final String btnColor2, float buttonRoundValue) {
        // All eight radii equal buttonRoundValue, so every corner gets the same circular rounding;
        // both ShapeDrawables share this one shape.
        Shape shape = new RoundRectShape(new float[]{buttonRoundValue, buttonRoundValue, buttonRoundValue,
                buttonRoundValue, buttonRoundValue, buttonRoundValue, buttonRoundValue, buttonRoundValue}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        ShapeDrawable shapeDrawable1 = new ShapeDrawable(shape);
        // The ShaderFactory runs when the drawable's bounds change, so the colour strings are
        // parsed then rather than here; an invalid colour throws IllegalArgumentException at that
        // point.
        shapeDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height)
            {
                LinearGradient linear_gradient;
                // Both gradient colours are the same, so the shader fills the shape with one solid
                // colour.
                if (!btnColor2.equalsIgnoreCase(""))
                    linear_gradient = new LinearGradient(0, 0, 0, 0, new int[] {
                            Color.parseColor(btnColor2),
                            Color.parseColor(btnColor2)
                    }, new float[] {
                            0, 0
                    }, Shader.TileMode.REPEAT);
                else
                    linear_gradient = new LinearGradient(0, 0, 0, 0, new int[] {
                            Color.parseColor("#E2E2E2"),
                            Color.parseColor("#E2E2E2")
                    }, new float[] {
                            0, 0
                    }, Shader.TileMode.REPEAT);
                return linear_gradient;
            }
        });
        shapeDrawable1.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height)
            {
                LinearGradient linear_gradient;
                if (!btnColor1.equalsIgnoreCase(""))
                    linear_gradient = new LinearGradient(0, 0, 0, 0, new int[] {
                            Color.parseColor(btnColor1),
                            Color.parseColor(btnColor1)
                    }, new float[] {
                            0, 0
                    }, Shader.TileMode.REPEAT);
                else
                    linear_gradient = new LinearGradient(0, 0, 0, 0, new int[] {
                            Color.parseColor("#E2E2E2"),
                            Color.parseColor("#E2E2E2")
                    }, new float[] {
                            0, 0
                    }, Shader.TileMode.REPEAT);
                return linear_gradient;
            }
        });
        Drawable[] layers = new Drawable[2];
        layers[0] = shapeDrawable;
        layers[1] = shapeDrawable1;
        LayerDrawable layerDrawable1 = new LayerDrawable(layers);
        // Insets are left, top, right and bottom in pixels. Layer 0 loses 5 at the top and right,
        // and layer 1 loses 5 at the left and bottom. On a 100 by 40 button, the top layer covers
        // x from 5 to 100 and y from 0 to 35.
        layerDrawable1.setLayerInset(0, 0, 5, 5, 0);
        layerDrawable1.setLayerInset(1, 5, 0, 0, 5);
        return layerDrawable1;
    }
}
