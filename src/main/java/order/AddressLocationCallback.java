/*
 * Receives location fixes and passes the newest one to whichever owner the callback was built
 * with, the menu adapter or the address form. Each constructor sets only one owner field, so
 * onLocationResult picks its branch by whether menuAdapter was set and otherwise assumes
 * addressForm was.
 */
package order;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.order.AddressFormActivity2;
import app.order.MenuExpandableAdapter;

/**
 * Location updates of an address popup: keeps the newest fix as the adapter's lastLocation and
 * has it turned into an address for the form.
 */
public class AddressLocationCallback extends LocationCallback {
    public MenuExpandableAdapter menuAdapter;
    public AddressFormActivity2 addressForm;

    public AddressLocationCallback(MenuExpandableAdapter adapter) {
        this.menuAdapter = adapter;
    }

    public AddressLocationCallback(AddressFormActivity2 adapter) {
        this.addressForm = adapter;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        super.onLocationResult(result);
        if (menuAdapter != null) {
            // The fix is stored before the static call so that call reads the updated lastLocation
            // rather than the previous one.
            menuAdapter.lastLocation = result.getLastLocation();
            MenuExpandableAdapter.resolveAddressIfLocated(menuAdapter);
        } else {
            // The same order holds here: checkLocationAccuracy reads the lastLocation just
            // written.
            addressForm.lastLocation = result.getLastLocation();
            AddressFormActivity2.checkLocationAccuracy(addressForm);
        }
    }
}
