/*
 * Dialog button handler that opens the CustomApp_Home activity from the given fragment's host
 * activity and then closes the dialog; the fragment must still be attached, because
 * requireActivity throws otherwise.
 */
package app.order2;

import android.content.DialogInterface;
import android.content.Intent;

import caltaDex.BusinessApp.activity.CustomApp_Home;

public class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public final SupportFragment activity;

    public HomeDialogClickListener(SupportFragment activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(activity.requireActivity(), CustomApp_Home.class);

        activity.startActivity(intent);

        dialog.dismiss();
    }
}
