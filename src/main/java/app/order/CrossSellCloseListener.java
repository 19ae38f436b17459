/*
 * Handles the close tap on the cross-sell dialog: it dismisses the dialog, marks the shared
 * OrderSession as having had the cross-sell closed, and finishes the item screen.
 */
package app.order;

import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;

/** The close icon of the cross-sell dialog: the suggestions are declined and the item screen closes. */
public class CrossSellCloseListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetails activity;

    public CrossSellCloseListener(FoodOrderingCategeryItemDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        OrderSession.ensureSession();
        // The flag holds the text "true", not a boolean, so readers must compare strings.
        OrderSession.crossSellClosed = "true";
        activity.finish();
    }
}
