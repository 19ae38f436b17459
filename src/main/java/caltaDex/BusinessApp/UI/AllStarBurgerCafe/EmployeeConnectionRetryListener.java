/*
 * Retry button handler for the no-connection dialog shown after a provider tap. Once DialogHelper
 * reports a connection, it closes that dialog, takes the provider name from the tapped row and
 * starts EmployeeSearchTask on the owning activity with a fresh loading dialog. While still
 * offline, a tap does nothing and the dialog stays open.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import dialogs.DialogHelper;

public class EmployeeConnectionRetryListener implements View.OnClickListener {
    public final EmployeeItemClickListener employeeListener;
    public final View itemView;

    public EmployeeConnectionRetryListener(EmployeeItemClickListener employeeListener, View itemView) {
        this.employeeListener = employeeListener;
        this.itemView = itemView;
    }

    @Override
    public void onClick(final View v) {
        // The owning activity is reached through the provider-row listener and its service
        // listener.
        if (DialogHelper.isConnected(employeeListener.serviceListener.owner)) {
            DialogHelper.dialog.cancel();
            TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
            employeeListener.serviceListener.owner.selectedEmployeeName = textView1.getText().toString();
            employeeListener.serviceListener.owner.loadingDialog = new ProgressDialog(employeeListener.serviceListener.owner);
            employeeListener.serviceListener.owner.loadingDialog.setMessage("Loading...");
            employeeListener.serviceListener.owner.loadingDialog.setCancelable(true);
            employeeListener.serviceListener.owner.new EmployeeSearchTask(employeeListener.serviceListener.owner.selectedServiceId).execute();
        }
    }
}
