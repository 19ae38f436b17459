package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {
            caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.attr.materialThemeOverlay};

    // Wraps the context in the overlay theme, unless it is already wrapped in that same theme.
    public static Context wrapWithOverlay(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
        // Only the first entry of OVERLAY_ATTRS is read, so index 0 is the overlay theme, or 0
        // when none is set.
        TypedArray localTypedArray1 = paramContext.obtainStyledAttributes(paramAttributeSet, OVERLAY_ATTRS, paramInt1, paramInt2);
        int theme = localTypedArray1.getResourceId(0, 0);
        localTypedArray1.recycle();
        boolean applyOverlay;
        if ((paramContext instanceof ContextThemeWrapper)) {
            // True when the context is already a wrapper built for this exact theme; wrapping
            // again would add a second identical layer.
            applyOverlay = ((ContextThemeWrapper) paramContext).getThemeResId() == theme;
        } else {
            applyOverlay = false;
        }
        // A zero theme id means no overlay was given, so the original context is returned as is.
        if ((theme != 0) && (!applyOverlay)) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(paramContext, theme);
            // Reads the view's own theme attributes so they can be re-applied on top of the
            // overlay.
            TypedArray localTypedArray2 = paramContext.obtainStyledAttributes(paramAttributeSet, THEME_ATTRS);
            paramInt2 = localTypedArray2.getResourceId(0, 0);
            paramInt1 = localTypedArray2.getResourceId(1, 0);
            localTypedArray2.recycle();
            // The android:theme value (index 0) wins over the app theme attribute (index 1) when
            // both are set.
            if (paramInt2 != 0) {
                paramInt1 = paramInt2;
            }
            if (paramInt1 != 0) {
                // Applied with force=true, so the view's own theme overrides values that the
                // overlay set.
                wrapper.getTheme().applyStyle(paramInt1, true);
            }
            return wrapper;
        }
        return paramContext;
    }
}
