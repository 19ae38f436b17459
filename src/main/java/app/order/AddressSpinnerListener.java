package app.order;

import app.menu.MenuItemsAdapter3;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Listener for address spinner selection
 */
public class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * Supplies the spinner's stateList, indexed by the selected position, and the five address
     * inputs that get filled or cleared.
     */
    public final MenuItemsAdapter3 form;
    public final EditText streetField;
    public final EditText notesField;

    public AddressSpinnerListener(MenuItemsAdapter3 form, EditText streetField, EditText notesField) {
        this.form = form;
        this.streetField = streetField;
        this.notesField = notesField;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder entry skips parsing and goes straight to the reset, leaving whatever
        // text the fields already hold.
        if (!form.stateList.get(position).equalsIgnoreCase("-My Saved Address-")) {
            String selected = form.stateList.get(position);
            // Only the part after the first colon is kept, and it ends at a second colon if one
            // exists.
            if (selected.contains(":")) {
                String[] parts = selected.split(":");
                selected = parts[1];
            }

            if (selected.contains(",")) {
                try {
                    // Example: "Label:A, B, C, D, E, F" becomes the tokens A to F, and F becomes
                    // the selected address id.
                    String[] tokens = selected.split(", ");
                    form.addressAutoComplete.setText(tokens[0]);

                    if (tokens[1].trim() == null) {
                        form.addressLine2Input.setText("");
                    } else {
                        form.addressLine2Input.setText(tokens[1]);
                    }

                    form.cityInput.setText(tokens[2]);
                    form.stateInput.setText(tokens[3]);
                    form.zipInput.setText(tokens[4]);
                    streetField.setText("");
                    notesField.setText("");
                    OrderSession.selectedAddressId = tokens[5];

                    // The saved address is locked against editing, and the return skips the reset
                    // below that would clear the id.
                    form.addressAutoComplete.setFocusable(false);
                    form.addressLine2Input.setFocusable(false);
                    form.cityInput.setFocusable(false);
                    form.stateInput.setFocusable(false);
                    form.zipInput.setFocusable(false);
                    streetField.setFocusable(false);
                    notesField.setFocusable(false);
                    return;
                } catch (Exception e) {
                    form.addressAutoComplete.setText("");
                    form.addressLine2Input.setText("");
                    form.cityInput.setText("");
                    form.stateInput.setText("");
                    form.zipInput.setText("");
                    streetField.setText("");
                    notesField.setText("");
                }
            } else {
                form.addressAutoComplete.setText("");
                form.addressLine2Input.setText("");
                form.cityInput.setText("");
                form.stateInput.setText("");
                form.zipInput.setText("");
                streetField.setText("");
                notesField.setText("");
            }
        }

        // Reached for the placeholder, for entries without a comma and for parse failures.
        // setFocusableInTouchMode(true) also makes a view focusable, which undoes the
        // setFocusable(false) lock.
        OrderSession.selectedAddressId = null;
        form.addressAutoComplete.setFocusableInTouchMode(true);
        form.addressLine2Input.setFocusableInTouchMode(true);
        form.cityInput.setFocusableInTouchMode(true);
        form.stateInput.setFocusableInTouchMode(true);
        form.zipInput.setFocusableInTouchMode(true);
        streetField.setFocusableInTouchMode(true);
        notesField.setFocusableInTouchMode(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}
