package app.order;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ECloudBiz;

import network.ApiCallbacks;
import network.RequestError;

public class ErrorPrinter implements ApiCallbacks.ErrorListener {
	/**
	 * The argument is unused. onError only prints the stack trace.
	 */
	public ErrorPrinter(ECloudBiz cloudBiz) {}

	@Override
	public void onError(RequestError error) {
		error.printStackTrace();
	}
}
