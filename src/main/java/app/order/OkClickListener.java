/*
 * Dialog button handler whose only action is to dismiss the dialog passed to onClick, whatever the
 * button index.
 */
package app.order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;

/**
 * The OK button of FoodOrdering's "Please add items to your order" dialog: closes the dialog.
 */
public class OkClickListener implements DialogInterface.OnClickListener {

    public final FoodOrdering activity;

    public OkClickListener(FoodOrdering activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
