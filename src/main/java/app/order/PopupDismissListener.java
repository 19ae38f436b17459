/*
 * Popup dismiss listener that sets the profile's countryChanged flag whenever the popup it is
 * attached to closes, by whatever means.
 */
package app.order;

import android.widget.PopupWindow;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserProfile;

/**
 * Popup dismiss listener
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final UserProfile profile;

    public PopupDismissListener(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onDismiss() {
        profile.countryChanged = true;
    }
}
