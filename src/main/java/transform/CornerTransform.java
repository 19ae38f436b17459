/*
 * Glide transformation that returns a bitmap the same size as the source. Only the rounded
 * rectangle, inset by margin, is painted with the source pixels at their own positions, and
 * everything outside stays transparent. equals, hashCode and the disk cache key all depend on
 * radius and margin, so Glide's caches keep each combination separate.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners by radius pixels, drawn margin pixels in
 * from the edges. A radius of 0 leaves the image square.
 */
public class CornerTransform extends BitmapTransformation {
    private final int radius;
    private final int margin;

    /**
     * The context is not kept, and only radius and margin shape the result.
     */
    public CornerTransform(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The new bitmap takes the source's own size, and outWidth and outHeight are ignored, so
        // the image is never scaled here. Glide's BitmapPool.get gives a bitmap whose pixels are
        // cleared.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so that the cut-off corners and margins stay transparent instead of
        // showing as black.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP with no shader matrix samples the source at the same coordinates it is drawn to,
        // so the inset area shows the matching part of the image rather than a shrunken copy.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, a 100x80 image with margin 4 and radius 10 is drawn in the rectangle from
        // (4,4) to (96,76), with 10-pixel corner arcs.
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key carries both numbers, so radius 8 with margin 0 gives
        // "transform.CornerTransform8,0" and is cached apart from any other setting.
        messageDigest.update(("transform.CornerTransform" + radius + "," + margin).getBytes());
    }

    @Override
    public boolean equals(Object o) {
        // This must agree with hashCode and the cache key, which use the same two fields.
        return o instanceof CornerTransform && ((CornerTransform) o).radius == radius && ((CornerTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return ("transform.CornerTransform" + radius + "," + margin).hashCode();
    }
}
