/*
 * Confirms leaving the item details screen. Online, it hides the progress indicator, clears
 * OrderSession, sets reloadFlag and finishes the activity. Offline, it shows the shared
 * DialogHelper dialog and carries out the same exit only when the positive button passes
 * validateFields(detailsActivity).
 */
package app.order;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingCategeryItemDetailsLonestar;
import caltaDex.BusinessApp.utills.Internet_Service;

import dialogs.DialogHelper;

public class ExitClickListener implements View.OnClickListener {
    public final FoodOrderingCategeryItemDetailsLonestar detailsActivity;

    public ExitClickListener(FoodOrderingCategeryItemDetailsLonestar activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The exit confirmation closes first on every path, so the offline dialog opens in its
        // place.
        detailsActivity.exitDialog.dismiss();
        if (Internet_Service.isConnected) {
            AppController.hideProgress();
            OrderSession.clearOrderSession();
            // reloadFlag is a String, so readers compare it against the text "true".
            OrderSession.reloadFlag = "true";
            detailsActivity.finish();
            return;
        }

        // Offline, nothing ends yet; the listeners below decide. A failed validation leaves the
        // dialog open and the activity running.
        DialogHelper.showDialog(detailsActivity, detailsActivity.fontStyle,
                detailsActivity.buttonFontStyle, detailsActivity.tabColor,
                detailsActivity.buttonTextColor, detailsActivity.buttonShadowColor,
                detailsActivity.buttonOpacity, detailsActivity.buttonHighlightColor);

        DialogHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DialogHelper.validateFields(detailsActivity)) {
                    DialogHelper.dialog.cancel();
                    AppController.hideProgress();
                    OrderSession.clearOrderSession();
                    OrderSession.reloadFlag = "true";
                    detailsActivity.finish();
                }
            }
        });

        // Back closes the dialog, clears the session and finishes, but skips
        // AppController.hideProgress, unlike the other two paths.
        DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    DialogHelper.dialog.dismiss();
                    OrderSession.clearOrderSession();
                    OrderSession.reloadFlag = "true";
                    detailsActivity.finish();
                }
                // Returning true consumes every key while the dialog is open.
                return true;
            }
        });
    }
}
