/*
 * Dismisses whichever dialog its button belongs to when that button is pressed.
 */
package order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.MenuActivity;

/**
 * The OK button of MenuActivity's "Please add items to your order" dialog: closes the dialog.
 */
public class AlertOkListener implements DialogInterface.OnClickListener {

    public final MenuActivity activity;

    public AlertOkListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the dialog passed to the callback, so the stored activity plays no part in closing
        // it.
        dialog.dismiss();
    }
}
