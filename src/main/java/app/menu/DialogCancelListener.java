/*
 * Any cancel, such as a back press or a touch outside, sets MenuItemsAdapter3.showOrderTypeDialog
 * back to true, so the adapter's next check of that flag shows the dialog again.
 */
package app.menu;

import android.content.DialogInterface;

/**
 * MenuItemsAdapter3's order-type dialog was closed: the next item tap may show it again.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final MenuItemsAdapter3 adapter;

    public DialogCancelListener(MenuItemsAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.showOrderTypeDialog = true;
    }
}
