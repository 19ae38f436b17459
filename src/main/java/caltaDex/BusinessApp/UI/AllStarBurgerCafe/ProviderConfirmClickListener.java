/*
 * Retry button handler for the no-connection dialog raised by a provider tap in
 * ProviderAlertItemClickListener. Once DialogHelper reports a connection, it closes that dialog,
 * stores the row's provider name, creates the loading dialog and starts EmployeeSearchTask. While
 * still offline, it does nothing.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import dialogs.DialogHelper;

public class ProviderConfirmClickListener implements View.OnClickListener {
    public final ProviderAlertItemClickListener alertItemListener;
    public final View itemView;

    public ProviderConfirmClickListener(ProviderAlertItemClickListener alertItemListener, View itemView) {
        this.alertItemListener = alertItemListener;
        this.itemView = itemView;
    }

    @Override
    public void onClick(final View v) {
        // The owning activity is three references away, through the provider-item, dialog and
        // service listeners.
        if (DialogHelper.isConnected(alertItemListener.alertClickListener.serviceListener.owner)) {
            DialogHelper.dialog.cancel();
            TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
            // This name is what EmployeeSearchTask splits into first and last name.
            alertItemListener.alertClickListener.serviceListener.owner.selectedEmployeeName = textView1.getText().toString();
            alertItemListener.alertClickListener.serviceListener.owner.loadingDialog = new ProgressDialog(alertItemListener.alertClickListener.serviceListener.owner);
            alertItemListener.alertClickListener.serviceListener.owner.loadingDialog.setMessage("Loading...");
            alertItemListener.alertClickListener.serviceListener.owner.loadingDialog.setCancelable(true);
            alertItemListener.alertClickListener.serviceListener.owner.new EmployeeSearchTask(alertItemListener.alertClickListener.serviceListener.owner.selectedServiceId).execute();
        }
    }
}
