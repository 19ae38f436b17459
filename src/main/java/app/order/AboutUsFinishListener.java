/*
 * Closes the About Us screen from a dialog button. Whichever button is clicked, onClick finishes
 * the AboutUs activity it was built with.
 */
package app.order;

import android.content.DialogInterface;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AboutUs;

public class AboutUsFinishListener implements DialogInterface.OnClickListener{
    public final AboutUs aboutUs;
    public AboutUsFinishListener(AboutUs aboutUs)
    {
        this.aboutUs=aboutUs;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        aboutUs.finish();
    }
}
