/*
 * Fills the address form of the owning menu adapter from a tapped suggestion row. It first clears
 * the saved address and the zip, city, state and street fields, and makes each field focusable by
 * touch. It then splits the row text on commas and refills the street, city and state fields
 * according to how many parts there are. Zip is always left empty.
 */
package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class AddressSuggestionListener implements AdapterView.OnItemClickListener {
    public final MenuExpandableAdapter owner;

    public AddressSuggestionListener(MenuExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // CheckoutClickListener tests OrderSession.savedAddress to choose which fields are
        // required, so a picked suggestion is treated as a new, unsaved address.
        OrderSession.savedAddress = null;
        owner.zipField.setText("");
        owner.cityField.setText("");
        owner.stateField.setText("");
        owner.addressAutoComplete.setText("");

        owner.addressAutoComplete.setFocusableInTouchMode(true);
        owner.addressLine2.setFocusableInTouchMode(true);
        owner.cityField.setFocusableInTouchMode(true);
        owner.stateField.setFocusableInTouchMode(true);
        owner.zipField.setFocusableInTouchMode(true);

        // The tapped row view must be a TextView; this cast sits outside the try, so any other
        // view type throws here.
        String str = ((TextView) convertView).getText().toString();

        try {
            String[] parts = str.split(",");
            owner.addressAutoComplete.setText("");
            if (parts.length == 1) {
                owner.addressAutoComplete.setText(str);
            }
            if (parts.length == 2) {
                str = str.substring(0, str.lastIndexOf(","));
                owner.addressAutoComplete.setText(str);
            }
            // The last part is dropped, the middle part goes to state and the first to city, and
            // the street field stays empty: "Main St, Springfield, IL" gives city "Main St" and
            // state "Springfield".
            if (parts.length == 3) {
                str = str.substring(0, str.lastIndexOf(","));
                String state = str.substring(str.lastIndexOf(",") + 1);
                str = str.substring(0, str.lastIndexOf(","));
                String city = str.substring(str.lastIndexOf(",") + 1);
                owner.cityField.setText(city.trim());
                owner.stateField.setText(state.trim());
            }
            // The last part is dropped and the next two from the end become state and city; the
            // rest is the street: "12 Oak Rd, Austin, TX, USA" gives street "12 Oak Rd", city
            // "Austin" and state "TX".
            if (parts.length > 3) {
                str = str.substring(0, str.lastIndexOf(","));
                String state = str.substring(str.lastIndexOf(",") + 1);
                str = str.substring(0, str.lastIndexOf(","));
                String city = str.substring(str.lastIndexOf(",") + 1);
                str = str.substring(0, str.lastIndexOf(","));
                owner.addressAutoComplete.setText(str);
                owner.cityField.setText(city.trim());
                owner.stateField.setText(state.trim());
            }
        } catch (Exception e) {
            // A failure is only logged, and fields set before it keep their new text.
            e.printStackTrace();
        }
    }
}
