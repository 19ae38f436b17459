package app.order;

import java.util.ArrayList;

public final class ProgressDialogHelper {
	/**
	 * Sets cancelability and dim amount, clears any cancel listener, shows the progress indicator,
	 * and returns a new empty list.
	 */
	public static ArrayList configureAndShow(com.kaopiz.kprogresshud.e_2 progress, boolean cancellable, float dimAmount) {
		progress.a.setCancelable(cancellable);
		progress.a.setOnCancelListener(null);
		progress.f(dimAmount);
		progress.h();
		return new ArrayList();
	}
}
