/*
 * Cancel button of the provider dialog built by ProviderAlertClickListener; it cancels the dialog
 * it belongs to.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.content.DialogInterface;

public class ProviderAlertCancelListener implements DialogInterface.OnClickListener {

    public ProviderAlertCancelListener(ProviderAlertClickListener alertClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
