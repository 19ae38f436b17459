/*
 * Sets the HUD's cancellable flag and dim amount, shows it, and returns a new empty list to the
 * caller.
 */
package app.order;

import java.util.ArrayList;

public final class ProgressDialogHelper {
	public static ArrayList configureAndShow(com.kaopiz.kprogresshud.KProgressHUD progress, boolean cancellable, float dimAmount) {
		progress.setCancellable(cancellable);
		progress.setDimAmount(dimAmount);
		progress.show();
		return new ArrayList();
	}
}
