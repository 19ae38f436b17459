/*
 * Copies the spinner's chosen entry into MenuItemsAdapter3.selectedValue as text, so the adapter
 * can read the country whenever it next needs it. Clearing the selection leaves the last value in
 * place.
 */
package app.menu;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * The shipping country picked in MenuItemsAdapter3's dialog becomes its selected value.
 */
public class CountrySelectedListener implements AdapterView.OnItemSelectedListener {

    public final MenuItemsAdapter3 adapter;
    public final Activity activity;

    public CountrySelectedListener(MenuItemsAdapter3 adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns a null entry into the text "null" instead of failing.
        adapter.selectedValue = String.valueOf(parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
