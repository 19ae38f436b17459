/*
 * Dialog button listener whose only action is to dismiss the dialog that was tapped; the
 * constructor takes an item-details screen but keeps nothing.
 */
package app.order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetails;

/**
* Click listener that dismisses the dialog.
*/
public class DismissDialogListener implements DialogInterface.OnClickListener {
public DismissDialogListener(FoodOrderingCategeryItemDetails foodOrderingCategeryItemDetails){

}
public void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
}
}
