/*
 * Shared state of the sign-in listeners for one MenuLogin screen. progressHud is null until the
 * first request and gets a new HUD on each one.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * The phone panel of a MenuLogin screen as SignInPanelClickListener and PhoneSubmitClickListener
 * read it: the screen and the progress HUD of the running phone update.
 */
public class SignInPanel {
    public final MenuLogin menuLogin;
    public KProgressHUD progressHud;

    public SignInPanel(MenuLogin menuLogin) {
        this.menuLogin = menuLogin;
    }
}
