/*
 * Forwards a tap on an address row to the adapter's ItemClickHandler with the row's key and
 * position, guarded by the static AddressItemAdapter.clickEnabled flag, which this class only ever
 * clears.
 */
package app.menu;

import android.view.View;

import util.ItemClickHandler;

public class AddressItemClickListener implements View.OnClickListener {
    public final AddressItemAdapter.AddressItem item;
    public final AddressItemAdapter adapter;
    public final int position;

    public AddressItemClickListener(AddressItemAdapter adapter, AddressItemAdapter.AddressItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AddressItemAdapter.clickEnabled) {
            AddressItemAdapter.clickEnabled = false;

            ItemClickHandler listener = adapter.listener;
            // With no handler set the tap is dropped, yet the flag stays false.
            if (listener != null) {
                listener.handle(item.key, position);
            }
        }
    }
}
