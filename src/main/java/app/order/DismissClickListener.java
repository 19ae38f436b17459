package app.order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

/**
 * Dismisses the dialog on any button press. The constructor argument is not kept.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(FoodOrderingLonestar paramLonestar) {
    }


    @Override
    public void onClick(DialogInterface paramDialogInterface, int i1) { paramDialogInterface.dismiss(); }


}
