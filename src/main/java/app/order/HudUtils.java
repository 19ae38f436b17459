/*
 * Creates KProgressHUD instances by style number, then applies the cancellable and dim settings
 * before showing them. The five methods after configure forward to it with the same arguments, so
 * callers may use any of them.
 */
package app.order;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * The progress HUD steps that the list adapters and address screens repeat. The callers name the
 * "set and show" step in several ways; each of those names does the same.
 */
public final class HudUtils {

    /**
     * Creates a HUD with the given style, not yet shown. Style 1 is the spinning wheel
     * (the style's position in KProgressHUD.Style, counted from 1).
     */
    public static KProgressHUD createProgressHud(Context context, int style) {
        // Example: style 1 maps to values()[0]. A style of 0, or a number above the enum's size,
        // throws ArrayIndexOutOfBoundsException.
        return KProgressHUD.create(context).setStyle(KProgressHUD.Style.values()[style - 1]);
    }

    /** Sets whether back cancels the HUD and how much it dims the screen, then shows it. */
    public static void configure(KProgressHUD hud, boolean cancellable, float dimAmount) {
        hud.setCancellable(cancellable);
        hud.setDimAmount(dimAmount);
        // show comes last, so the cancellable and dim settings are already in place when the HUD
        // appears.
        hud.show();
    }

    public static void configureHud(KProgressHUD hud, boolean cancellable, float dimAmount) {
        configure(hud, cancellable, dimAmount);
    }

    public static void configureAndShow(KProgressHUD hud, boolean cancellable, float dimAmount) {
        configure(hud, cancellable, dimAmount);
    }

    /**
     * Despite its name, this method also sets cancellable and shows the HUD.
     */
    public static void setDimAmount(KProgressHUD hud, boolean cancellable, float dimAmount) {
        configure(hud, cancellable, dimAmount);
    }

    public static void show(KProgressHUD hud, boolean cancellable, float dimAmount) {
        configure(hud, cancellable, dimAmount);
    }

    public static void showHud(KProgressHUD hud, boolean cancellable, float dimAmount) {
        configure(hud, cancellable, dimAmount);
    }
}
