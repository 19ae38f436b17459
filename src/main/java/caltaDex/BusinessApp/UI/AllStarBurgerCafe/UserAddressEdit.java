/*
 * Manages a user's delivery addresses on one screen. loadAddresses fetches them into addresses and
 * the list. A tap on a row, or on New, fills or clears the form through edit, and save posts the
 * form and reloads the list on success. addressId ties the form to the saved address it changes,
 * so every path that fills the form also sets it. The Locate button asks Dexter for fine location.
 * AddressPermissionListener, LocationUpdateCallback and VoidResultCallback are each handed this
 * activity, whose public locationPermissionGranted, lastLocation, startLocationUpdates and
 * refreshAddress they can use.
 */
package caltaDex.BusinessApp.UI.AllStarBurgerCafe;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.karumi.dexter.Dexter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import alerts.AlertHelper;
import app.order.AddressListAdapter;
import app.order.AddressPermissionListener;
import app.order.LocationUpdateCallback;
import app.order.VoidResultCallback;
import caltaDex.BusinessApp.activity.CustomApp_Home;
import network.ApiRequest2;
import network.ResponseListener;

/**
 * My saved delivery addresses: the list from the server, and a form to add a new address or edit
 * the one picked in the list. "Use my location" fills the form from the device's position
 * (location permission through Dexter, one fused location fix, reverse geocoding).
 */
public class UserAddressEdit extends Activity {

    public static final int REQUEST_CODE = 1001;

    /**
     * The owner of the addresses, sent as UserId in both the load request and the save request.
     */
    public String userId;
    public Boolean locationPermissionGranted = Boolean.FALSE;
    /**
     * The fix that refreshAddress reverse-geocodes; while it is null, refreshAddress only stops
     * the updates.
     */
    public Location lastLocation;
    // The address being edited; "" for a new one.
    public String addressId = "";
    /**
     * Holds the rows of the last load in list order, so a row's position is also its index here;
     * each reply clears the list and refills it.
     */
    public final List<JSONObject> addresses = new ArrayList<>();

    public ListView addressList;
    public EditText typeField, line1Field, line2Field, cityField, stateField, zipField;
    public Button saveButton;
    /**
     * Created on each location request and kept so that refreshAddress removes the same callback
     * from the same client.
     */
    private FusedLocationProviderClient locationClient;
    private LocationUpdateCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address_edit);
        userId = getIntent().getStringExtra("UserId");
        // An intent without UserId falls back to the user that CustomApp_Home holds after sign-in.
        if (userId == null) {
            userId = CustomApp_Home.userId;
        }
        addressList = (ListView) findViewById(R.id.address_list);
        typeField = (EditText) findViewById(R.id.address_type);
        line1Field = (EditText) findViewById(R.id.address_line1);
        line2Field = (EditText) findViewById(R.id.address_line2);
        cityField = (EditText) findViewById(R.id.address_city);
        stateField = (EditText) findViewById(R.id.address_state);
        zipField = (EditText) findViewById(R.id.address_zip);
        saveButton = (Button) findViewById(R.id.address_save);
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the index in addresses because the adapter's labels are
                // built from that list in the same order.
                edit(addresses.get(position));
            }
        });
        findViewById(R.id.address_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing addressId makes the next save create an address instead of changing the
                // last one picked.
                edit(null);
            }
        });
        findViewById(R.id.address_locate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only asks for the permission; what happens once the user answers is left to
                // AddressPermissionListener, which receives this activity.
                Dexter.withContext(UserAddressEdit.this)
                        .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .withListener(new AddressPermissionListener(UserAddressEdit.this))
                        .check();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        loadAddresses();
    }

    /**
     * Posts the UserAddresses action for userId. On the reply it rebuilds addresses and one label
     * per row, in the form "AddressType: Line1, City, State Zip".
     */
    public void loadAddresses() {
        try {
            JSONObject body = new JSONObject();
            body.put("Action", "UserAddresses");
            body.put("UserId", userId);
            AppController.showLoading(this);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    // The loading indicator is hidden on both the reply and the error, and an
                    // error leaves the list as it was.
                    AppController.hideLoading();
                    addresses.clear();
                    JSONArray list = response.optJSONArray("UserAllAddressesListByUserId");
                    // A reply without the array gives zero labels, so the list is emptied and
                    // addresses stays empty.
                    String[] labels = new String[list == null ? 0 : list.length()];
                    for (int i = 0; i < labels.length; i++) {
                        JSONObject a = list.optJSONObject(i);
                        addresses.add(a);
                        labels[i] = a.optString("AddressType") + ": " + a.optString("Line1") + ", " + a.optString("City")
                                + ", " + a.optString("State") + " " + a.optString("Zip");
                    }
                    // labels[i] describes addresses.get(i), which is the index that a tap looks
                    // up.
                    addressList.setAdapter(new AddressListAdapter(UserAddressEdit.this, UserAddressEdit.this,
                            android.R.layout.simple_list_item_1, labels));
                }

                @Override
                public void onError() {
                    AppController.hideLoading();
                }
            }, body, "UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY", "GetUserAllAddressesByUserId");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Fills the form with the address, or empties it for a new one.
    public void edit(JSONObject address) {
        // When addressId is "", the next save creates an address; otherwise it updates that one.
        // optString gives "" for any field the address lacks.
        addressId = address == null ? "" : address.optString("AddressId");
        typeField.setText(address == null ? "" : address.optString("AddressType"));
        line1Field.setText(address == null ? "" : address.optString("Line1"));
        line2Field.setText(address == null ? "" : address.optString("Line2"));
        cityField.setText(address == null ? "" : address.optString("City"));
        stateField.setText(address == null ? "" : address.optString("State"));
        zipField.setText(address == null ? "" : address.optString("Zip"));
    }

    public void save() {
        // The checks run in form order and stop at the first empty field, so only one error shows
        // at a time; Line2 and the type may be left empty.
        if (line1Field.getText().toString().trim().length() == 0) {
            line1Field.setError("Enter Address");
            return;
        }
        if (cityField.getText().toString().trim().length() == 0) {
            cityField.setError("Enter City");
            return;
        }
        if (stateField.getText().toString().trim().length() == 0) {
            stateField.setError("Enter State");
            return;
        }
        if (zipField.getText().toString().trim().length() == 0) {
            zipField.setError("Enter Zip");
            return;
        }
        try {
            JSONObject address = new JSONObject();
            address.put("AddressId", addressId);
            // A blank type is sent as "Home", every value is trimmed, and AddressId is "" for a
            // new address.
            address.put("AddressType", typeField.getText().toString().trim().length() == 0 ? "Home" : typeField.getText().toString().trim());
            address.put("Line1", line1Field.getText().toString().trim());
            address.put("Line2", line2Field.getText().toString().trim());
            address.put("City", cityField.getText().toString().trim());
            address.put("State", stateField.getText().toString().trim());
            address.put("Zip", zipField.getText().toString().trim());
            JSONObject body = new JSONObject();
            body.put("UserId", userId);
            body.put("Address", address);
            // The button is disabled while the request runs, so a second tap cannot post the same
            // address again; both outcomes turn it back on.
            saveButton.setEnabled(false);
            new ApiRequest2().send(new ResponseListener() {
                @Override
                public void onResponse(JSONObject response, String tag) {
                    saveButton.setEnabled(true);
                    // A reply may carry an error inside Already10Questions; the form then keeps
                    // what was typed so the user can correct it.
                    String error = UserLogin.errorMessage(response);
                    if (error.length() != 0) {
                        AlertHelper.show(UserAddressEdit.this, error, "");
                        return;
                    }
                    // On success the form and addressId are cleared, and the list is fetched again
                    // to show the saved row.
                    edit(null);
                    loadAddresses();
                }

                @Override
                public void onError() {
                    saveButton.setEnabled(true);
                    AlertHelper.show(UserAddressEdit.this, getString(R.string.error_msg), "");
                }
            }, body, "UserService.svc/json/SaveUserAddress?APIKEY=YOUR_API_KEY", "SaveUserAddress");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks for location fixes; LocationUpdateCallback keeps the fix and calls refreshAddress. */
    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates() {
        // locationPermissionGranted starts false and nothing in this class sets it, so nothing is
        // requested until code given this activity sets it to true.
        if (!locationPermissionGranted) {
            return;
        }
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationUpdateCallback(this);
        // High accuracy with a 10 second interval, and setNumUpdates(1) ends the request after the
        // first fix.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setNumUpdates(1);
        // Results arrive on the main looper, so refreshAddress can set the form fields directly.
        locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
    }

    /** Fills the form from lastLocation and stops the updates. */
    public void refreshAddress() {
        // Removes the updates even when no fix came; locationClient is still null if no request
        // was ever made.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(locationCallback).addOnCompleteListener(new VoidResultCallback(this));
        }
        if (lastLocation == null) {
            return;
        }
        try {
            List<Address> found = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
            // When the geocoder finds nothing for the point, the form stays as it was.
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            // The found place is treated as a new address, so a save creates a row instead of
            // overwriting the one picked before.
            addressId = "";
            // Only the first comma-separated part of the first address line goes into Line1, so
            // "X, Y, Z" gives "X"; Line2 and the type keep what was typed.
            line1Field.setText(a.getAddressLine(0) == null ? "" : a.getAddressLine(0).split(",")[0]);
            cityField.setText(a.getLocality());
            stateField.setText(a.getAdminArea());
            zipField.setText(a.getPostalCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
