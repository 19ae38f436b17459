package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Listener for address spinner selection
 */
public class AddressSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AddressPickerScreen form;
    public final EditText streetField;
    public final EditText notesField;

    /**
     * The form supplies the five address fields; the street and notes fields are passed in
     * separately and cleared or locked together with them.
     */
    public AddressSpinnerListener(AddressPickerScreen form, EditText streetField, EditText notesField) {
        this.form = form;
        this.streetField = streetField;
        this.notesField = notesField;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The placeholder entry, compared without regard to case, skips the fill and falls through
        // to unlock the fields and clear the selected address id.
        if (!form.savedAddresses.get(position).equalsIgnoreCase("-My Saved Address-")) {
            String selected = form.savedAddresses.get(position);
            // Only the text after the first colon is kept, so "Home:1 Main St, ..." becomes "1
            // Main St, ...".
            if (selected.contains(":")) {
                String[] parts = selected.split(":");
                selected = parts[1];
            }

            if (selected.contains(",")) {
                try {
                    // Tokens are split on comma followed by a space, and at least six are needed:
                    // line1, line2, city, state, zip, id. Fewer throws and lands in the catch.
                    String[] tokens = selected.split(", ");
                    form.line1Field.setText(tokens[0]);

                    // trim() never returns null, so this branch always sets the token as it
                    // stands.
                    if (tokens[1].trim() == null) {
                        form.line2Field.setText("");
                    } else {
                        form.line2Field.setText(tokens[1]);
                    }

                    form.cityField.setText(tokens[2]);
                    form.stateField.setText(tokens[3]);
                    form.zipField.setText(tokens[4]);
                    streetField.setText("");
                    notesField.setText("");
                    // The id is set only after every field is filled; a short entry fails before
                    // this line.
                    OrderSession.selectedAddressId = tokens[5];

                    // A saved address is read-only, so the fields are locked and the method
                    // returns before the unlock below.
                    form.line1Field.setFocusable(false);
                    form.line2Field.setFocusable(false);
                    form.cityField.setFocusable(false);
                    form.stateField.setFocusable(false);
                    form.zipField.setFocusable(false);
                    streetField.setFocusable(false);
                    notesField.setFocusable(false);
                    return;
                } catch (Exception e) {
                    form.line1Field.setText("");
                    form.line2Field.setText("");
                    form.cityField.setText("");
                    form.stateField.setText("");
                    form.zipField.setText("");
                    streetField.setText("");
                    notesField.setText("");
                }
            } else {
                form.line1Field.setText("");
                form.line2Field.setText("");
                form.cityField.setText("");
                form.stateField.setText("");
                form.zipField.setText("");
                streetField.setText("");
                notesField.setText("");
            }
        }

        OrderSession.selectedAddressId = null;
        form.line1Field.setFocusableInTouchMode(true);
        form.line2Field.setFocusableInTouchMode(true);
        form.cityField.setFocusableInTouchMode(true);
        form.stateField.setFocusableInTouchMode(true);
        form.zipField.setFocusableInTouchMode(true);
        streetField.setFocusableInTouchMode(true);
        notesField.setFocusableInTouchMode(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        return;
    }
}
