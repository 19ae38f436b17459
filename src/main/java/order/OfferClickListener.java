/*
 * Handles an offer's Add button by closing the offers dialog and fetching details for the offer at
 * the button's id.
 */
package order;

import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;

/**
 * "Add" on one offer of the offers dialog (FoodOrderingCategeryItemDetails.showOffers): the button
 * id is the offer's index in the list shown, whose item details are then fetched.
 */
public class OfferClickListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetails activity;

    public OfferClickListener(FoodOrderingCategeryItemDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.errorDialog != null) {
            activity.errorDialog.dismiss();
        }
        // Works only if each Add button's id was set to its offer's position in extraModifiers.
        activity.fetchMenuDetails(activity.extraModifiers.get(v.getId()));
    }
}
