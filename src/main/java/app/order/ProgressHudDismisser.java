package app.order;

import com.kaopiz.kprogresshud.KProgressHUD;

import q1.q_2;
import q1.t_2;

/**
 * Error callback that hides the address picker's progress HUD if it is still showing.
 */
public  class ProgressHudDismisser implements q_2.a_2 {
    public final KProgressHUD progressHud;

    public ProgressHudDismisser(AddressPickerScreen AddressPickerScreen, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void a(t_2 error) {
        // Dismiss is skipped when the HUD is absent or already hidden.
        if (progressHud != null && progressHud.isShowing())
            progressHud.dismiss();
    }
}
