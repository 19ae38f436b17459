/*
 * Hands a tapped item card's data to MenuItemAdapter.openItemDetails.
 */
package app.menu;

import android.view.View;

import java.util.HashMap;

/**
 * A tap on an item card of MenuItemAdapter: opens the item's details.
 */
public class CheckButtonTouchListener implements View.OnClickListener {

    public final MenuItemAdapter adapter;
    public final HashMap<String, String> item;

    public CheckButtonTouchListener(MenuItemAdapter adapter, HashMap<String, String> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item is the map captured when the card was bound, not one read again at tap time.
        MenuItemAdapter.openItemDetails(adapter, item);
    }
}
