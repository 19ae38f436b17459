/*
 * Provider-tap handler for a chooser dialog built by ProviderAlertClickListener. When the
 * connectivity flag is set, it takes the row's textView1 text as the selected employee name,
 * creates the loading dialog and starts EmployeeSearchTask with the selected service id. Otherwise
 * it shows DialogHelper's retry dialog and wires its retry button to ProviderConfirmClickListener,
 * which repeats those steps once connected.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import dialogs.DialogHelper;

import caltaDex.BusinessApp.utills.Internet_Service;

public class ProviderAlertItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * The route back to the owning activity, through the dialog builder and its service listener.
     */
    public final ProviderAlertClickListener alertClickListener;

    public ProviderAlertItemClickListener(ProviderAlertClickListener alertClickListener) {
        this.alertClickListener = alertClickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View itemView, int arg2, long arg3) {
        if (Internet_Service.isConnected) {
            TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
            alertClickListener.serviceListener.owner.selectedEmployeeName = textView1.getText().toString();
            // Created before execute because EmployeeSearchTask.onPreExecute shows it.
            alertClickListener.serviceListener.owner.loadingDialog = new ProgressDialog(alertClickListener.serviceListener.owner);
            alertClickListener.serviceListener.owner.loadingDialog.setMessage("Loading...");
            alertClickListener.serviceListener.owner.loadingDialog.setCancelable(true);
            alertClickListener.serviceListener.owner.new EmployeeSearchTask(alertClickListener.serviceListener.owner.selectedServiceId).execute();
        } else {

            DialogHelper.show(alertClickListener.serviceListener.owner, alertClickListener.serviceListener.owner.bodyFont,
                    alertClickListener.serviceListener.owner.buttonFont, alertClickListener.serviceListener.owner.buttonColor, alertClickListener.serviceListener.owner.buttonTextColor,
                    alertClickListener.serviceListener.owner.buttonShadowColor, alertClickListener.serviceListener.owner.buttonOpacity,
                    alertClickListener.serviceListener.owner.buttonHighlightColor);
            // The tapped row goes along so the retry can read the same provider name.
            DialogHelper.retryButton.setOnClickListener(new ProviderConfirmClickListener(this, itemView));
            // Every key is consumed while the retry dialog is open; back only dismisses it.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }
}
