/*
 * The constructor used decides the behavior. One takes an activity and shows the error alert; the
 * other takes an adapter and a HUD and only dismisses that HUD. Both paths also call
 * AppController.hideProgress, so the shared progress indicator is hidden either way.
 */
package app.menu;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import alerts.AlertHelper;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/**
 * Error side of the item details request (GetMenuDetailsByTypeAndId): the progress shown for the
 * request is taken down, and on an item screen the error message is shown.
 */
public class ItemDetailsErrorListener implements Response.ErrorListener {
    public final Activity activity;
    public final Object adapter;
    public final KProgressHUD progressHud;

    public ItemDetailsErrorListener(Activity activity) {
        this.activity = activity;
        this.adapter = null;
        this.progressHud = null;
    }

    public ItemDetailsErrorListener(Object adapter, KProgressHUD progressHud) {
        this.activity = null;
        this.adapter = adapter;
        this.progressHud = progressHud;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        AppController.hideProgress();
        // isFinishing keeps an alert from opening over an activity that is closing. After the
        // adapter constructor, activity is null and no alert appears.
        if (activity != null && !activity.isFinishing()) {
            AlertHelper.show(activity, activity.getString(R.string.error_msg), (String) null);
        }
    }
}
