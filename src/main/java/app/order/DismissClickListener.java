/*
 * Closes the dialog when any of its buttons is pressed; the constructor does not store its
 * argument.
 */
package app.order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(FoodOrderingLonestar lonestar) {
    }


    @Override
    public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }


}
