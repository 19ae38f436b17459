/*
 * Handles a tap on an address suggestion by resetting the stored place and the owner's address
 * fields, then splitting the tapped text on commas to refill street, city and state. Whenever
 * there are two or more parts, the last comma-separated part is dropped. With four or more parts,
 * the two before it become state and city, and what remains stays as the street line.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class AddressSuggestionListener2 implements AdapterView.OnItemClickListener {

    public final MenuItemsAdapter3 owner;

    public AddressSuggestionListener2(MenuItemsAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Clears any previously selected place before the fields are refilled from plain text.
        OrderSession.selectedPlace = null;

        // Empties all four fields first, so a part the suggestion lacks does not keep an older
        // value.
        this.owner.zipInput.setText("");
        this.owner.cityInput.setText("");
        this.owner.stateInput.setText("");
        this.owner.addressAutoComplete.setText("");

        // Makes each address field focusable by touch again, so the filled-in values can be
        // edited.
        this.owner.addressAutoComplete.setFocusableInTouchMode(true);
        this.owner.addressLine2Input.setFocusableInTouchMode(true);
        this.owner.cityInput.setFocusableInTouchMode(true);
        this.owner.stateInput.setFocusableInTouchMode(true);
        this.owner.zipInput.setFocusableInTouchMode(true);

        String str_address = ((TextView) view).getText().toString();
        try {
            // split drops trailing empty pieces, so "Main St," counts as one part and is shown
            // whole.
            String[] split_address = str_address.split(",");
            this.owner.addressAutoComplete.setText("");
            if (split_address.length == 1) {
                this.owner.addressAutoComplete.setText(str_address);
            }
            if (split_address.length == 2) {
                str_address = str_address.substring(0, str_address.lastIndexOf(","));
                this.owner.addressAutoComplete.setText(str_address);

            }
            if (split_address.length == 3) {
                str_address = str_address.substring(0, str_address.lastIndexOf(","));
                String str_state = str_address.substring(str_address.lastIndexOf(",") + 1);
                str_address = str_address.substring(0, str_address.lastIndexOf(","));
                String str_city = str_address.substring(str_address.lastIndexOf(",") + 1);
                this.owner.cityInput.setText(str_city.trim());
                this.owner.stateInput.setText(str_state.trim());
            }
            // Example: "12 Oak Rd, Springfield, IL, USA" drops " USA", takes "IL" as the state and
            // "Springfield" as the city, and leaves "12 Oak Rd" as the street line.
            if (split_address.length > 3) {
                str_address = str_address.substring(0, str_address.lastIndexOf(","));
                String str_state = str_address.substring(str_address.lastIndexOf(",") + 1);
                str_address = str_address.substring(0, str_address.lastIndexOf(","));
                String str_city = str_address.substring(str_address.lastIndexOf(",") + 1);
                str_address = str_address.substring(0, str_address.lastIndexOf(","));
                this.owner.addressAutoComplete.setText(str_address);
                this.owner.cityInput.setText(str_city.trim());
                this.owner.stateInput.setText(str_state.trim());
            }
        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
    }
}
