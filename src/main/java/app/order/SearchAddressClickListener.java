/*
 * One class serves two roles: as a click listener it forwards to requestLocationPermission on
 * whichever owner its constructor set, and as a Volley error listener it closes the progress HUD.
 * Each constructor fills only the fields its role uses, leaving the others null.
 */
package app.order;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import app.menu.MenuItemAdapter;
import app.menu.MenuItemsAdapter3;

/**
 * The search icon beside the address line of an order-type popup: asks for the location
 * permission and then fills the address from the device's location (the adapter's
 * requestLocationPermission). MenuItemAdapter uses the same name for the error side of its item
 * details request, which closes the progress HUD.
 */
public class SearchAddressClickListener implements View.OnClickListener, Response.ErrorListener {
    public AddressFormActivity2 addressForm;
    public MenuItemsAdapter3 itemsAdapter;
    public Activity activity;
    public KProgressHUD progressHud;

    public SearchAddressClickListener(AddressFormActivity2 owner, Activity activity) {
        this.addressForm = owner;
        this.activity = activity;
    }

    public SearchAddressClickListener(MenuItemsAdapter3 owner, Activity activity) {
        this.itemsAdapter = owner;
        this.activity = activity;
    }

    /**
     * This form sets neither owner, so onClick does nothing here and only onErrorResponse has an
     * effect.
     */
    public SearchAddressClickListener(MenuItemAdapter owner, KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onClick(View v) {
        // A failed permission request leaves the form as it is; the user can still type.
        try {
            // addressForm is checked first; each of the first two constructors sets exactly one
            // owner.
            if (addressForm != null) {
                addressForm.requestLocationPermission(activity);
            } else if (itemsAdapter != null) {
                itemsAdapter.requestLocationPermission(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Listeners built by the first two constructors have no HUD, so for them this callback
        // does nothing.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
}
