/*
 * An LruCache of drawables by key; sizeOf is not overridden, so each entry counts as one and
 * maxEntries caps the number of entries.
 */
package cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Keeps up to a given number of drawables in memory by key, the least recently used leaving first.
 */
public class DrawableMemoryCache extends LruCache<String, Drawable> {

    public final Context context;

    public DrawableMemoryCache(Context context, int maxEntries) {
        super(maxEntries);
        this.context = context;
    }
}
