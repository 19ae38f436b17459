/*
 * Retry button handler that asks the MenuExpandableAdapter to request location permission again
 * for the activity.
 */
package app.order;

import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class RetryClickListener implements View.OnClickListener {
    public final MenuExpandableAdapter form;
    public final FoodOrderingLonestar activity;

    public RetryClickListener(MenuExpandableAdapter form, FoodOrderingLonestar activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // Any exception is swallowed, so a failed request leaves the screen unchanged and
            // shows no message.
            form.requestLocationPermission(activity);
        } catch (Exception e) {}
    }
}
