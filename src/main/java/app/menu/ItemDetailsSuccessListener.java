/*
 * All fields are fixed at construction. onResponse closes the HUD and the dialog if they are still
 * showing, then passes the stored row map to MenuItemsAdapter4.openItemDetails. The row passed on
 * is the one captured when the request was made, so later changes to the grid list do not affect
 * it.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The GetMenuDetailsByTypeAndId reply of an item tapped in MenuItemsAdapter4: closes the progress HUD and the
 * dialog, then opens the item's details.
 */
public class ItemDetailsSuccessListener implements Response.Listener<JSONObject> {

    public final MenuItemsAdapter4 adapter;
    public final KProgressHUD progressDialog;
    public final AlertDialog dialog;
    public final Activity activity;
    public final String locationId;
    public final HashMap<String, String> data;

    public ItemDetailsSuccessListener(MenuItemsAdapter4 adapter, KProgressHUD progressDialog, AlertDialog dialog,
            Activity activity, String locationId, HashMap<String, String> data) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
        this.dialog = dialog;
        this.activity = activity;
        this.locationId = locationId;
        this.data = data;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The null checks let the request run without a HUD or a dialog; isShowing skips one the
        // user already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        MenuItemsAdapter4.openItemDetails(adapter, data);
    }
}
