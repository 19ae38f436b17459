/*
 * Handles a tap on a provider in the chooser dialog built by ServiceItemClickListener. When the
 * connectivity flag is set, it stores the row's text as the selected employee name, creates the
 * loading dialog and starts EmployeeSearchTask with the stored service id. Otherwise it shows
 * DialogHelper's retry dialog, whose retry button runs the same steps through
 * EmployeeConnectionRetryListener.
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

public class EmployeeItemClickListener implements AdapterView.OnItemClickListener {
    public final ServiceItemClickListener serviceListener;

    public EmployeeItemClickListener(ServiceItemClickListener serviceListener) {
        this.serviceListener = serviceListener;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View itemView, int arg2, long arg3) {
        if (Internet_Service.isConnected) {
            TextView textView1 = (TextView) itemView.findViewById(R.id.textView1);
            serviceListener.owner.selectedEmployeeName = textView1.getText().toString();
            // A new loading dialog is created for each tap, before execute, because
            // EmployeeSearchTask.onPreExecute shows it.
            serviceListener.owner.loadingDialog = new ProgressDialog(serviceListener.owner);
            serviceListener.owner.loadingDialog.setMessage("Loading...");
            serviceListener.owner.loadingDialog.setCancelable(true);
            serviceListener.owner.new EmployeeSearchTask(serviceListener.owner.selectedServiceId).execute();
        } else {
            DialogHelper.show(serviceListener.owner, serviceListener.owner.bodyFont,
                    serviceListener.owner.buttonFont, serviceListener.owner.buttonColor, serviceListener.owner.buttonTextColor,
                    serviceListener.owner.buttonShadowColor, serviceListener.owner.buttonOpacity,
                    serviceListener.owner.buttonHighlightColor);
            // The tapped row view is handed on so the retry can read the same provider name later.
            DialogHelper.retryButton.setOnClickListener(new EmployeeConnectionRetryListener(this, itemView));
            // Returning true consumes every key while the retry dialog is up; back only dismisses
            // it.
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
