/*
 * Dialog button listener that closes the dialog, then opens the home screen from the contact-us
 * activity.
 */
package app.order;

import android.content.DialogInterface;
import android.content.Intent;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.ContactUs;
import caltaDex.BusinessApp.activity.CustomApp_Home;

public class HomeNavigationListener implements DialogInterface.OnClickListener {
    public final ContactUs contactActivity;

    public HomeNavigationListener(ContactUs activity) {
        this.contactActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before navigating, whichever button was pressed.
        dialog.dismiss();
        Intent intent = new Intent(contactActivity, CustomApp_Home.class);
        contactActivity.startActivity(intent);
    }
}
