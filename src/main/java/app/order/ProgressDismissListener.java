package app.order;

import com.kaopiz.kprogresshud.KProgressHUD;

import network.ApiCallbacks;
import network.RequestError;

// Progress dismissal helper for error case
public class ProgressDismissListener implements ApiCallbacks.ErrorListener {
    public final KProgressHUD progress;

    /**
     * The activity argument is accepted but never stored or used.
     */
    public ProgressDismissListener(AddressPickerScreen activity, KProgressHUD progress) {
        this.progress = progress;
    }

    @Override
    public void onError(RequestError error) {
        // This is only a null-and-showing check, so calling it more than once, or after another
        // path has dismissed the HUD, is harmless.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
