/*
 * Applies a country picked from the profile's popup to the country field and the profile's
 * selectedCountry.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.UserProfile;

/**
 * Listener for selecting a country from popup
 */
public class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    public final UserProfile profile;

    public ProfileItemClickListener(UserProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field is re-enabled before the text is set.
        profile.countryEdit.setEnabled(true);
        profile.countryPopup.dismiss();

        String selected = ((TextView) view).getText().toString();
        profile.countryEdit.setText(selected);
        // Clears any error message still shown on the field, for example from an earlier failed
        // validation.
        profile.countryEdit.setError(null);
        profile.selectedCountry = selected;
    }
}
