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
     * @param style    the HUD style number, 1-based (1 = SPIN_INDETERMINATE)
     * @return the created instance
     */
    public static com.kaopiz.kprogresshud.KProgressHUD createProgressHud(Activity activity, int style) {
        com.kaopiz.kprogresshud.KProgressHUD progressHUD = null;
        // The HUD is created but not shown. The caller must show it.
        progressHUD = new com.kaopiz.kprogresshud.KProgressHUD(activity);
        progressHUD.setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.values()[style - 1]);
        return progressHUD;
    }
}
