/*
 * Reacts to a pick from the autocomplete address list by hiding the soft keyboard.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/**
 * An address suggestion picked in MenuItemsAdapter3's dialog: the keyboard is hidden so the rest of the form
 * shows.
 */
public class AddressClickListener implements AdapterView.OnItemClickListener {

    public final MenuItemsAdapter3 adapter;

    public AddressClickListener(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputMethodManager imm = (InputMethodManager) adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The autocomplete field's window token names the window whose keyboard is closed; flag 0
        // means no extra options.
        imm.hideSoftInputFromWindow(adapter.addressAutoComplete.getWindowToken(), 0);
    }
}
