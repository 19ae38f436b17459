/*
 * Keeps the tapped item's map and the UI pieces to close. onResponse dismisses the HUD and the
 * dialog if they are showing, then passes the map saved at construction to the owning adapter's
 * static openItemDetails. Which owner field is set depends on the constructor used.
 */
package app.menu;

import android.app.Activity;
import android.app.AlertDialog;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The GetMenuDetailsByTypeAndId reply of an item tapped in MenuItemsAdapter3 or OptionChoice after its order type
 * was chosen: closes the progress HUD and the order-type dialog, then opens the item's details.
 */
public class ItemDetailsResponseListener implements Response.Listener<JSONObject> {

    public MenuItemsAdapter3 itemsAdapter;
    public OptionChoice optionChoice;
    public KProgressHUD progressHud;
    public AlertDialog dialog;
    public Activity activity;
    public String orderType;
    public HashMap map;

    public ItemDetailsResponseListener(MenuItemsAdapter3 adapter, KProgressHUD progressHud, AlertDialog dialog,
            Activity activity, String orderType, HashMap map) {
        this.itemsAdapter = adapter;
        this.progressHud = progressHud;
        this.dialog = dialog;
        this.activity = activity;
        this.orderType = orderType;
        this.map = map;
    }

    public ItemDetailsResponseListener(OptionChoice adapter, KProgressHUD progressHud, AlertDialog dialog,
            Activity activity, String orderType, HashMap map) {
        this.optionChoice = adapter;
        this.progressHud = progressHud;
        this.dialog = dialog;
        this.activity = activity;
        this.orderType = orderType;
        this.map = map;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The isShowing checks skip dismiss for a HUD or dialog that is already closed, for
        // example one the user cancelled while the request was running.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dispatch follows the constructor: a non-null MenuItemsAdapter3 wins; otherwise the
        // OptionChoice from the second constructor is used.
        if (itemsAdapter != null) {
            MenuItemsAdapter3.openItemDetails(itemsAdapter, map);
        } else {
            OptionChoice.openItemDetails(optionChoice, map);
        }
    }
}
