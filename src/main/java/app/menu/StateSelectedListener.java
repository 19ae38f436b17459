/*
 * Writes the text of the picked state entry into the adapter's stateInput whenever that field
 * exists.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

/**
 * The shipping state picked in MenuItemsAdapter3's dialog goes into its state field.
 */
public class StateSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MenuItemsAdapter3 adapter;

    public StateSelectedListener(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the other spinner listeners, this one does not skip position 0, so the first
        // entry is written too.
        if (adapter.stateInput != null) {
            adapter.stateInput.setText(String.valueOf(parent.getItemAtPosition(position)));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
