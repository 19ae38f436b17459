/*
 * Turns the order-type reply into spinner entries. It first dismisses the progress HUD. It then
 * appends one OrderTypeItem per element of the PickUpAdvancedSettingsByLocationId array to the
 * list it was given. Finally it sets a new ArrayAdapter over that whole list on the spinner.
 */
package app.menu;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import model.OrderTypeItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The location's order types (GetAdvancedPickupSettingsByLocationId, GetAllOrderTypes) for MenuItemsAdapter3's
 * order-type dialog: each becomes an entry after the "-Select Order Type-" prompt of the spinner.
 */
public class OrderTypesResponseListener implements Response.Listener<JSONObject> {

    public final MenuItemsAdapter3 adapter;
    public final KProgressHUD progressHud;
    public final Activity activity;
    public final ArrayList<OrderTypeItem> orderTypes;
    public final Spinner spinner;

    public OrderTypesResponseListener(MenuItemsAdapter3 adapter, KProgressHUD progressHud, Activity activity,
            ArrayList<OrderTypeItem> orderTypes, Spinner spinner) {
        this.adapter = adapter;
        this.progressHud = progressHud;
        this.activity = activity;
        this.orderTypes = orderTypes;
        this.spinner = spinner;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (progressHud.isShowing()) {
            progressHud.dismiss();
        }
        try {
            JSONArray list = response.getJSONArray("PickUpAdvancedSettingsByLocationId");
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                OrderTypeItem item = new OrderTypeItem();
                item.name = row.getString("OrderType");
                // optString gives an empty id when Id is missing, while a missing OrderType throws
                // and ends the loop.
                item.id = row.optString("Id");
                orderTypes.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ArrayAdapter shows each entry by its toString.
        spinner.setAdapter(new ArrayAdapter<OrderTypeItem>(activity, android.R.layout.simple_spinner_dropdown_item, orderTypes));
    }
}
