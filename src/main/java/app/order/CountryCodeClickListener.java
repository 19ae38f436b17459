/*
 * Handles a tap in the profile's country-code popup. Online, it closes the popup, marks the
 * country as changed and sets the code button from the tapped label. Offline, it opens the shared
 * DialogHelper dialog styled with the profile's settings and applies the same selection only when
 * that dialog's positive button passes validateFields.
 */
package app.order;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserProfile;
import caltaDex.BusinessApp.utills.Internet_Service;

import dialogs.DialogHelper;

/**
 * Listener for selecting country code
 */
public class CountryCodeClickListener implements AdapterView.OnItemClickListener {
    public final UserProfile profile;

    public CountryCodeClickListener(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Internet_Service.isConnected is a static flag read at tap time, not a fresh connectivity
        // check.
        if (Internet_Service.isConnected) {
            profile.countryPopup.dismiss();
            profile.countryChanged = true;
            String selected = ((TextView) view).getText().toString();
            // Only "+91 INDIA" and "+1 US" change the button text, compared ignoring case. Any
            // other label still sets countryChanged but leaves the code as it was.
            if (selected.equalsIgnoreCase("+91 INDIA")) {
                profile.countryCodeButton.setText("+91");
            } else if (selected.equalsIgnoreCase("+1 US")) {
                profile.countryCodeButton.setText("+1");
            }
        } else {
            DialogHelper.showDialog(profile, profile.fontStyle, profile.buttonFontStyle,
                profile.tabColor, profile.buttonTextColor, profile.buttonShadowColor,
                profile.buttonOpacity, profile.buttonHighlightColor);
            // Replaces the positive-button listener on the shared static dialog. It captures the
            // tapped view and reads its text again when pressed.
            DialogHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DialogHelper.validateFields(profile)) {
                        DialogHelper.dialog.cancel();
                        profile.countryPopup.dismiss();
                        profile.countryChanged = true;
                        String selected = ((TextView) view).getText().toString();
                        if (selected.equalsIgnoreCase("+91 INDIA")) {
                            profile.countryCodeButton.setText("+91");
                        } else if (selected.equalsIgnoreCase("+1 US")) {
                            profile.countryCodeButton.setText("+1");
                        }
                    }
                }
            });
            // Back closes only the offline dialog; the country popup stays open and no code is
            // applied. Returning true swallows every other key.
            DialogHelper.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogHelper.dialog.dismiss();
                    }
                    return true;
                }
            });
        }
    }
}
