/*
 * One class fills two roles, each set up by its own constructor. The fields of the other role stay
 * null, so an instance created for the adapter must not get permission callbacks, and the reverse.
 * In the adapter role, onClick hides the keyboard and checks the form chosen by the shipping
 * layout's visibility. It then saves "Shipping" and fetches the item, or starts a
 * DeliveryCheckTask with every field read as text. In the fragment role, a granted permission
 * opens the system document picker.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import app.order.PreferenceSaver;
import app.order2.SupportFragment;

import java.util.HashMap;

/**
 * Check button of MenuItemsAdapter3's order type popup: the shipping or delivery address is
 * checked, then the item opens (shipping) or the delivery zone is looked up. For SupportFragment it
 * is the storage permission listener: a grant opens the JPEG picker.
 */
public class CheckAddressClickListener implements View.OnClickListener, PermissionListener {
    /**
     * The adapter owns the address inputs, the check button, the dialog and locationId that
     * onClick reads.
     */
    public MenuItemsAdapter3 adapter;
    public Activity activity;
    public LinearLayout shippingLayout;
    /**
     * The item's data, passed on unchanged to fetchItemDetails or DeliveryCheckTask.
     */
    public HashMap map;
    public EditText doorNoInput;
    public EditText landmarkInput;
    public SupportFragment fragment;

    public CheckAddressClickListener(MenuItemsAdapter3 adapter, Activity activity, LinearLayout shippingLayout, HashMap map, EditText doorNoInput, EditText landmarkInput) {
        this.adapter = adapter;
        this.activity = activity;
        this.shippingLayout = shippingLayout;
        this.map = map;
        this.doorNoInput = doorNoInput;
        this.landmarkInput = landmarkInput;
    }

    public CheckAddressClickListener(SupportFragment fragment) {
        this.fragment = fragment;
    }

    // Marks an empty field and tells whether it was empty.
    private static boolean empty(EditText field, String message) {
        // Whitespace alone counts as empty, because of trim().
        if (field.getText().toString().trim().length() == 0) {
            field.setError(Html.fromHtml("<font color='red'>" + message + "</font>"));
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(adapter.checkAddressButton.getWindowToken(), 0);
        // A visible shipping layout means the shipping form is in use; otherwise the delivery form
        // is checked.
        if (shippingLayout.getVisibility() == View.VISIBLE) {
            // The non-short-circuit | checks all three fields, so every empty one gets its marker
            // at once. For example, empty address and zip fields are both marked, not just the
            // first.
            if (empty(adapter.shippingAddressInput, "Enter Address") | empty(adapter.shippingCityInput, "Enter City")
                    | empty(adapter.shippingZipInput, "Enter Zip")) {
                return;
            }
            PreferenceSaver.save(activity, "ORDERTYPE", 0, "ORDERTYPE", "Shipping");
            MenuItemsAdapter3.fetchItemDetails(adapter, adapter.context, map, adapter.alertDialog, "Shipping");
        } else {
            if (empty(adapter.addressAutoComplete, "Enter Line1") | empty(adapter.cityInput, "Enter City")
                    | empty(adapter.stateInput, "Enter State") | empty(adapter.zipInput, "Enter Zip")) {
                return;
            }
            // DeliveryCheckTask is an inner class of MenuItemsAdapter3, so it is created through
            // adapter.new; the inputs are copied to strings now, before it runs.
            adapter.new DeliveryCheckTask(adapter.addressAutoComplete.getText().toString(), adapter.cityInput.getText().toString(),
                    adapter.stateInput.getText().toString(), adapter.zipInput.getText().toString(), adapter.locationId, map, activity,
                    doorNoInput.getText().toString(), landmarkInput.getText().toString(), adapter.addressLine2Input.getText().toString()).execute();
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE and EXTRA_ALLOW_MULTIPLE lets the user pick
        // one or more JPEG files; the result reaches the fragment with request code 1.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing without showing a rationale lets the system permission prompt appear.
        token.continuePermissionRequest();
    }
}
