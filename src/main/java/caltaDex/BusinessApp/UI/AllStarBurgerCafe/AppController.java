/*
 * Sets up app-wide state when the process starts and hands it to every screen through statics:
 * mInstance, a Volley queue made on first use, and at most one progress HUD. The statics need
 * onCreate to have run, since queue() reads mInstance's field. All the show, hide and error names
 * end in showProgress, hideProgress or showError, which touch only the progressHud field; none of
 * them is synchronized.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import caltaDex.BusinessApp.utills.Internet_Service;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Locale;

/**
 * The application. It holds the one Volley request queue that every screen adds its requests to,
 * and the one progress HUD that a screen shows while its request runs and hides once the reply
 * is handled. The screens call the show and hide steps by many names; each name below does one
 * of those two steps, or shows the error message.
 */
public class AppController extends Application {

    /**
     * Set in onCreate and read by queue() and getInstance(); null before the application is
     * created.
     */
    private static AppController mInstance;
    /**
     * The HUD on screen, or null after hideProgress; showProgress makes a new one only when this
     * is null or not showing.
     */
    private static KProgressHUD progressHud;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The connectivity flag is set now and again on every connectivity change.
        Internet_Service connectivity = new Internet_Service();
        connectivity.onReceive(this, null);
        registerReceiver(connectivity, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The screens format amounts with the default locale and parse them back as numbers, so
        // numbers keep a decimal point whatever the device's language.
        Locale.setDefault(Locale.Category.FORMAT, Locale.US);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can bring a new device locale, so the US format default is set
        // again here as well.
        Locale.setDefault(Locale.Category.FORMAT, Locale.US);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /** The app's request queue, made on first use. */
    public static RequestQueue queue() {
        if (mInstance.mRequestQueue == null) {
            // Built on the application context, so the queue does not keep any screen's context
            // alive.
            mInstance.mRequestQueue = Volley.newRequestQueue(mInstance.getApplicationContext());
        }
        return mInstance.mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // addToRequestQueue and add are the same step; both create the queue if needed.
        queue().add(request);
    }

    public <T> void add(Request<T> request) {
        queue().add(request);
    }

    // Showing the progress HUD. A HUD that is already up stays; no second one is stacked on it.

    public static void showProgress(Context context) {
        if (progressHud != null && progressHud.isShowing()) {
            return;
        }
        progressHud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .show();
    }

    public static void showLoader(Context context) {
        showProgress(context);
    }

    public static void showLoading(Context context) {
        showProgress(context);
    }

    public static void showProgressDialog(Context context) {
        showProgress(context);
    }

    // Hiding the progress HUD.

    public static void hideProgress() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        // Cleared even when the HUD was not showing, so the next showProgress always builds a
        // fresh HUD with its own context.
        progressHud = null;
    }

    public static void dismissProgress() {
        hideProgress();
    }

    public static void dismissProgressDialog() {
        hideProgress();
    }

    public static void hideProgressDialog() {
        hideProgress();
    }

    public static void hideLoader() {
        hideProgress();
    }

    public static void hideLoading() {
        hideProgress();
    }

    public static void finishLoading() {
        hideProgress();
    }

    public static void onRequestFinished() {
        hideProgress();
    }

    // A failed request: the HUD goes and the error message (R.string.error_msg) shows.

    public static void showError(Context context) {
        // The HUD is dismissed first, so the error dialog does not appear with the spinner still
        // on screen.
        hideProgress();
        // The null listener on OK means the button only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(R.string.error_msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showErrorDialog(Context context) {
        showError(context);
    }

    public static void showRequestError(Context context) {
        showError(context);
    }

    public static void handleFailure(Context context) {
        showError(context);
    }
}
