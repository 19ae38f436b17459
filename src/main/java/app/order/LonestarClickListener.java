/*
 * Click listener that asks the adapter to request location permission from the given activity.
 */
package app.order;

import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

/**
 * Click listener that calls the adapter with the activity; errors are ignored.
 */
public class LonestarClickListener implements View.OnClickListener {
    public final MenuExpandableAdapter controller;
    public final FoodOrderingLonestar lonestarActivity;

    public LonestarClickListener(MenuExpandableAdapter fragment, FoodOrderingLonestar ordering) {
        this.controller = fragment;
        this.lonestarActivity = ordering;
    }

    @Override
    public void onClick(View v) {
        // Any exception from the request is caught and dropped, so a failed request ends the click
        // with no further action.
        try {
            controller.requestLocationPermission(lonestarActivity);
        } catch (Exception e) {
        }
    }
}
