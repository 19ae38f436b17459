/*
 * Builds the themed context for a view from its attributes. The materialThemeOverlay found in the
 * attributes or default style becomes the base theme, and any android:theme or app theme from the
 * same attributes is layered on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    /**
     * Indices 0 and 1 are read below. The platform's id sorts before the app's, which keeps the
     * array ascending as obtainStyledAttributes expects.
     */
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {
            caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.attr.materialThemeOverlay};

    // Wraps the context in the overlay theme, unless it is already wrapped in that same theme.
    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int theme = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        boolean hasOverlay;
        if ((context instanceof ContextThemeWrapper)) {
            // Only an androidx ContextThemeWrapper whose theme id matches counts as already
            // wrapped.
            hasOverlay = ((ContextThemeWrapper) context).getThemeResId() == theme;
        } else {
            hasOverlay = false;
        }
        if ((theme != 0) && (!hasOverlay)) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, theme);
            TypedArray themeArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int androidTheme = themeArray.getResourceId(0, 0);
            int viewTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            if (androidTheme != 0) {
                viewTheme = androidTheme;
            }
            if (viewTheme != 0) {
                // Passing force as true lets this style override values the overlay already set;
                // android:theme wins over the app theme when both are present.
                wrapper.getTheme().applyStyle(viewTheme, true);
            }
            return wrapper;
        }
        return context;
    }
}
