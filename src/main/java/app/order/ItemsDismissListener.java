/*
 * Dialog click listener that dismisses the dialog for any button pressed; the constructor does not
 * keep its argument.
 */
package app.order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingMenuItems;

public class ItemsDismissListener implements DialogInterface.OnClickListener{
  public ItemsDismissListener(FoodOrderingMenuItems items) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
