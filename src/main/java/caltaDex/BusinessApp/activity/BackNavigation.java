/*
 * A single static hook that hides AppController's progress indicator and keeps no state.
 */
package caltaDex.BusinessApp.activity;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;

/** Leaving the option wizard with back: any progress still showing is taken down first. */
public final class BackNavigation {
    public static void onBack() {
        AppController.hideProgress();
    }
}
