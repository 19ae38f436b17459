package app.order;

import com.kaopiz.kprogresshud.KProgressHUD;

import q1.q_2;
import q1.t_2;

/**
 * Error callback that hides the progress HUD if it is still on screen.
 */
public  class ProgressHudCloser implements q_2.a_2 {
    public final KProgressHUD progressHud;

    public ProgressHudCloser(MenuExpandableAdapter3 MenuExpandableAdapter, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void a(t_2 error) {
        // Dismiss is skipped when the HUD is absent or already hidden.
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
    }
}
