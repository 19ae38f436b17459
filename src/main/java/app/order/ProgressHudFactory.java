package app.order;

import android.app.Activity;

/**
 * Factory for progress HUD instances.
 */
public final class ProgressHudFactory {

    /**
     * Creates a progress HUD for the activity and applies the given style.
     *
     * @param activity the Activity context
     * @param style    the style value passed to the HUD
     * @return the created instance
     */
    public static com.kaopiz.kprogresshud.e_2 createProgressHud(Activity activity, int style) {
        com.kaopiz.kprogresshud.e_2 progressHUD = null;
        // The HUD is created but not shown. The caller must show it.
        progressHUD = new com.kaopiz.kprogresshud.e_2(activity);
        progressHUD.g(style);
        return progressHUD;
    }
}
