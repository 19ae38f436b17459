/*
 * Builds the confirmation screen once from its arguments: header lines, an address shown only for
 * delivery-type orders, and an items block put together from three parallel lists. The static
 * addressView is shared with GeoLookupCallback, which can later replace the address with a
 * geocoded one. refreshLocationStatus stops updates only when a fix, the client and the callback
 * are all present.
 */
package app.order2;

import android.app.Activity;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

/**
 * The order confirmation that HomeScreenUpdater opens after an order was placed ("OrderSuccess"),
 * with the order in its arguments: order id, order type and time, delivery address and items.
 * The location members serve the check-in helpers (LocationFetchTask, LocationResultHandler,
 * LocationUpdateSuccessRunner, LocationSettingsFailureResolver).
 */
public class CheckoutFragment extends Fragment {

    /**
     * The Homesettings FontStyle, or "" when unset; static, so each new view overwrites it.
     */
    public static String bodyFont;
    /**
     * Static, so it points at the most recently created view, and GeoLookupCallback writes into
     * it.
     */
    public static TextView addressView;

    public Location lastLocation;
    public LocationRequest locationRequest;
    public LocationCallback fusedClient;
    public FusedLocationProviderClient localStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_confirmation, container, false);
        // Missing arguments become an empty Bundle, so every text() lookup yields "" instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        bodyFont = requireActivity().getSharedPreferences("Homesettings", 0).getString("FontStyle", "");
        addressView = (TextView) view.findViewById(R.id.confirmation_address);
        ((TextView) view.findViewById(R.id.confirmation_order_id)).setText("Order Id: " + text(args, "GenerateId"));
        String orderType = text(args, "OrderType");
        ((TextView) view.findViewById(R.id.confirmation_order_type)).setText(orderType + " " + text(args, "Deliverydate")
                + " " + text(args, "DeliveryTime"));
        // Only Delivery and Shipping, in any case, show the address; any other type, including an
        // empty one, hides it.
        if (orderType.equalsIgnoreCase("Delivery") || orderType.equalsIgnoreCase("Shipping")) {
            // A missing part leaves an empty slot; for example, no City gives "Line1, , State
            // Zip".
            addressView.setText(text(args, "Line1") + ", " + text(args, "City") + ", " + text(args, "State") + " "
                    + text(args, "Zip"));
        } else {
            addressView.setVisibility(View.GONE);
        }
        StringBuilder items = new StringBuilder();
        ArrayList<?> names = (ArrayList<?>) args.getSerializable("Name");
        ArrayList<?> quantities = (ArrayList<?>) args.getSerializable("Quantity");
        ArrayList<?> prices = (ArrayList<?>) args.getSerializable("Price");
        // The names list drives the loop: a missing quantity defaults to "1" and a missing price
        // is left off. Names [Burger, Fries] with quantities [2] and no prices give "2 x Burger"
        // and then "1 x Fries".
        for (int i = 0; names != null && i < names.size(); i++) {
            items.append(quantities != null && i < quantities.size() ? quantities.get(i) : "1").append(" x ")
                    .append(names.get(i));
            if (prices != null && i < prices.size()) {
                items.append("  ").append(prices.get(i));
            }
            items.append('\n');
        }
        ((TextView) view.findViewById(R.id.confirmation_items)).setText(items.toString().trim());
        return view;
    }

    private static String text(Bundle args, String key) {
        String value = args.getString(key);
        return value == null ? "" : value;
    }

    public Activity getHostContext() {
        return requireActivity();
    }

    /** Once a location fix is known, the updates are stopped. */
    public static void refreshLocationStatus(CheckoutFragment fragment) {
        // All three must be present; the removal uses the stored callback object.
        if (fragment.lastLocation != null && fragment.localStore != null && fragment.fusedClient != null) {
            fragment.localStore.removeLocationUpdates(fragment.fusedClient);
        }
    }

    /** Receives the reverse-geocoded address of the fix and shows it in the address line. */
    public class GeoLookupCallback extends Handler {
        @Override
        public void handleMessage(Message message) {
            Bundle data = message.getData();
            // Ignores messages without an "address" string, and ignores them before any view has
            // been created.
            if (data != null && data.getString("address") != null && addressView != null) {
                addressView.setText(data.getString("address"));
            }
        }
    }

    /** Refreshes the shown order after the helpers report; nothing more is fetched here. */
    public class UpdateOrderStatusTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            return null;
        }
    }
}
