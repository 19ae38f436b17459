/*
 * Fills the address fields when an address suggestion is tapped. It first drops OrderSession's
 * saved address, empties the zip, city, state and address fields, and makes the fields editable by
 * touch. It then splits the tapped text at commas and fills the fields from the pieces according
 * to how many there are. Any exception during the splitting is printed, and the fields are left as
 * far as they got.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    public final MenuExpandableAdapter searchScreen;

    public SuggestionItemClickListener(MenuExpandableAdapter searchScreen) {
        this.searchScreen = searchScreen;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        OrderSession.savedAddress = null;
        searchScreen.zipField.setText("");
        searchScreen.cityField.setText("");
        searchScreen.stateField.setText("");
        searchScreen.addressAutoComplete.setText("");

        searchScreen.addressAutoComplete.setFocusableInTouchMode(true);
        searchScreen.addressLine2.setFocusableInTouchMode(true);
        searchScreen.cityField.setFocusableInTouchMode(true);
        searchScreen.stateField.setFocusableInTouchMode(true);
        searchScreen.zipField.setFocusableInTouchMode(true);


        // The tapped row view must be a TextView, or this cast throws before the try below.
        String selected = ((TextView) arg1).getText()
                .toString();

        try {
            char c = ',';
            int jj = selected.split("" + c).length;
            searchScreen.addressAutoComplete.setText("");
            if (jj == 1) {
                searchScreen.addressAutoComplete.setText(selected);
            }
            if (jj == 2) {

                selected = selected.substring(0,
                        selected.lastIndexOf(","));

                searchScreen.addressAutoComplete.setText(selected);
            }
            // With three pieces the last is dropped, the middle becomes the state and the first
            // the city, and the address field stays empty: "Springfield, IL, USA" gives city
            // Springfield, state IL.
            if (jj == 3) {

                selected = selected.substring(0,
                        selected.lastIndexOf(","));

                String stateNew = selected.substring(selected
                        .lastIndexOf(",") + 1);
                selected = selected.substring(0,
                        selected.lastIndexOf(","));

                String city = selected.substring(selected
                        .lastIndexOf(",") + 1);

                searchScreen.cityField.setText(city.trim());
                searchScreen.stateField.setText(stateNew.trim());
            }
            // With four or more pieces the last is dropped and the next two from the end become
            // state and city. The rest, commas kept, becomes the address: "12 Main St,
            // Springfield, IL, USA" gives "12 Main St".
            if (jj > 3) {
                selected = selected.substring(0,
                        selected.lastIndexOf(","));
                String stateNew = selected.substring(selected
                        .lastIndexOf(",") + 1);

                selected = selected.substring(0,
                        selected.lastIndexOf(","));
                String city = selected.substring(selected
                        .lastIndexOf(",") + 1);

                selected = selected.substring(0,
                        selected.lastIndexOf(","));
                searchScreen.addressAutoComplete.setText(selected);
                searchScreen.cityField.setText(city.trim());
                searchScreen.stateField.setText(stateNew.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
