/*
 * Runs when the item-details request succeeds. It dismisses the progress HUD and the dialog, each
 * only when it exists and is showing. It then calls MenuItemAdapter.openItemDetails with the
 * adapter and the menu item map it was built with; the reply body is not read.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The GetMenuDetailsByTypeAndId reply of an item tapped in MenuItemAdapter after its order type was chosen:
 * closes the progress HUD and the dialog, then opens the item's details.
 */
public class SavedAddressSelectionListener implements Response.Listener<JSONObject> {

    public final MenuItemAdapter adapter;
    public final KProgressHUD progressHud;
    public final AlertDialog alertDialog;
    public final Activity activity;
    public final String type;
    public final HashMap<String, String> menuItem;

    public SavedAddressSelectionListener(MenuItemAdapter adapter, KProgressHUD progressHud, AlertDialog alertDialog,
            Activity activity, String type, HashMap<String, String> menuItem) {
        this.adapter = adapter;
        this.progressHud = progressHud;
        this.alertDialog = alertDialog;
        this.activity = activity;
        this.type = type;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Both are null-checked, so callers may pass no HUD or no dialog.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Runs after the dismissals, so the details screen opens with the dialog already gone.
        MenuItemAdapter.openItemDetails(adapter, menuItem);
    }
}
