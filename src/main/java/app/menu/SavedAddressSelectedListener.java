/*
 * Copies a picked saved address into the adapter's addressAutoComplete field and empties the
 * door-number and landmark inputs it was built with, so details typed for an earlier address are
 * not kept.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * A saved address picked in MenuItemsAdapter3's dialog: its text goes into the address field, and the door number
 * and landmark are cleared for the new address. The first entry is the prompt and changes nothing.
 */
public class SavedAddressSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MenuItemsAdapter3 adapter;
    public final EditText doorNoInput;
    public final EditText landmarkInput;

    public SavedAddressSelectedListener(MenuItemsAdapter3 adapter, EditText doorNoInput, EditText landmarkInput) {
        this.adapter = adapter;
        this.doorNoInput = doorNoInput;
        this.landmarkInput = landmarkInput;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            return;
        }
        // String.valueOf shows the entry's toString, so the spinner's entries must print as the
        // address text.
        adapter.addressAutoComplete.setText(String.valueOf(parent.getItemAtPosition(position)));
        doorNoInput.setText("");
        landmarkInput.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
