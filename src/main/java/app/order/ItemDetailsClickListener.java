/*
 * Saves the tapped item from the details screen's filtered list as a cart offer and then reloads
 * the details for that item.
 */
package app.order;

import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;

import java.util.UUID;

/**
 * Listener for item details click
 */
public class ItemDetailsClickListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetailsLonestar detailsActivity;

    public ItemDetailsClickListener(FoodOrderingCategeryItemDetailsLonestar activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id is used as the index into filteredItems, so it must hold the
        // item's list position; any other id gives the wrong item or an IndexOutOfBoundsException.
        int position = view.getId();
        detailsActivity.alertDialog.dismiss();

        // A fresh random UUID keys each saved row, so tapping twice stores two entries. The offer
        // text, quantity and cost are read from the screen's views at tap time, and the flag
        // argument is the fixed string "false".
        detailsActivity.cartDatabase.saveOffer(
            UUID.randomUUID().toString(),
            detailsActivity.filteredItems.get(position).getName(),
            detailsActivity.filteredItems.get(position).getPrice(),
            detailsActivity.filteredItems.get(position).getDescription(),
            detailsActivity.filteredItems.get(position).getCategoryId(),
            detailsActivity.filteredItems.get(position).getTypeId(),
            detailsActivity.offerText.getText().toString(),
            "false",
            detailsActivity.filteredItems.get(position).getImageUrl(),
            detailsActivity.filteredItems.get(position).getCategoryName(),
            detailsActivity.filteredItems.get(position).getTaxable(),
            detailsActivity.quantityView.getText().toString(),
            detailsActivity.itemId,
            TextViewUtils.getTextFrom(detailsActivity.itemCostView, 1)
        );

        detailsActivity.loadItemDetails(detailsActivity.filteredItems.get(position));
    }
}
