/*
 * Turns the user's saved-address JSON into spinner entries and prefills the address form. Each
 * entry with a non-empty Line1 becomes one combined string in selectedNames. "-New Address-" is
 * appended, and the whole list is inserted into selectedIds from index 1. Form fields come from
 * the "UserSearchAddress" preferences when VALUE is set, otherwise from reverse geocoding the
 * GpsTracker position. The spinner then gets an AddressAdapter over selectedIds and the progress
 * HUD is dismissed; a JSON error only dismisses the HUD.
 */
package app.menu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import app.order.GpsTracker;

public class AddressLoadCallback implements Response.Listener {
    public final Activity activity;
    public final MenuItemsAdapter4 addressForm;
    public final KProgressHUD progressHud;

    public AddressLoadCallback(MenuItemsAdapter4 addressForm, KProgressHUD progressHud, Activity activity) {
        this.addressForm = addressForm;
        this.progressHud = progressHud;
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
                        JSONArray jsonArray = jsonObject.getJSONArray("UserAllAddressesListByUserId");
                        // An empty address list dismisses the progress indicator here and goes on
                        // as any list does: "-New Address-" is added, the spinner gets its adapter
                        // and the form is filled.
                        if (jsonArray.length() == 0)
                        {
                            if (progressHud != null && progressHud.isShowing()) {
                                progressHud.dismiss();
                            }
                        }

                        String Line1 = "", Line2 = "";

                        String cityName = null, stateName = null, postalCode = null, knownName = null, strAdd = "";

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonAddress = jsonArray.getJSONObject(i);
                            // Line2 is reset on each pass so one entry's second line never carries
                            // over to the next.
                            if (jsonAddress.has("Line2") && !TextUtils.isEmpty(jsonAddress.getString("Line2"))) {
                                Line2 = jsonAddress.getString("Line2");
                            } else {
                                Line2 = "";
                            }
                            // Line1 must be present, non-null and non-empty; entries failing this
                            // add nothing to the spinner list.
                            Line1 = jsonAddress.has("Line1") && !jsonAddress.isNull("Line1") && !TextUtils.isEmpty(jsonAddress.getString("Line1")) ? jsonAddress.getString("Line1") : "";
                            if (!Line1.equalsIgnoreCase("")) {
                                // Commas inside Line1 and Line2 become spaces so that ", "
                                // separates only fields; e.g. Home, "12, Main St", "", Pune, MH,
                                // 411001, id 7 gives "Home: 12 Main St, , Pune, MH, 411001, 7". A
                                // missing City, State, Zip or AddressId throws JSONException,
                                // which skips the rest.
                                addressForm.selectedItemName = jsonAddress.getString("AddressType") + ": " + jsonAddress.getString("Line1").replaceAll(", ", " ") + ", " +
                                        Line2.replaceAll(", ", " ") + ", " + jsonAddress.getString("City") + ", " + jsonAddress.getString("State") +
                                        ", " + jsonAddress.getString("Zip") + ", " + jsonAddress.getString("AddressId");
                                addressForm.selectedNames.add(addressForm.selectedItemName);
                            }

                        }
                        // Always appended last, even for an empty list, so the spinner offers at
                        // least this choice.
                        addressForm.selectedNames.add("-New Address-");
                        String stringsName[] = new String[addressForm.selectedNames.size()];

                        stringsName = addressForm.selectedNames.toArray(stringsName);
                        // Inserting at index 1 keeps selectedIds' first element ahead of the
                        // names; selectedIds must already hold at least one element, or the index
                        // is out of range.
                        addressForm.selectedIds.addAll(1, addressForm.selectedNames);

                        SharedPreferences sharedPreferences = activity.getSharedPreferences("UserSearchAddress", 0);
                        String getAddress = sharedPreferences.getString("VALUE", "");
                        String AddressLine1 = sharedPreferences.getString("LINE1", "");
                        String AddressLine2 = sharedPreferences.getString("LINE2", "");
                        String l_city = sharedPreferences.getString("CITY", "");
                        String l_state = sharedPreferences.getString("STATE", "");
                        String l_zip = sharedPreferences.getString("ZIPCODE", "");
                        String D_Number = sharedPreferences.getString("DOORNO", "");
                        String l_landmark = sharedPreferences.getString("LANDMARK", "");
                        // Only VALUE "true" fills the form from the saved search; any other
                        // non-empty value leaves the fields as they are.
                        if (getAddress != null && !getAddress.equalsIgnoreCase("")) {
                            if (getAddress.equalsIgnoreCase("true")) {
                                addressForm.addressLineField.setText(AddressLine1);
                                addressForm.stateField.setText(l_state);
                                addressForm.cityField.setText(l_city);
                                addressForm.zipField.setText(l_zip);
                            }
                        } else {
                            // No saved search address: fill the form from the current location
                            try {
                                GpsTracker lt = new GpsTracker(activity);
                                double latitude = lt.getLatitude();
                                double longitude = lt.getLongitude();
                                Geocoder gcoder = new Geocoder(activity, Locale.getDefault());
                                // Asks for at most one match for the current coordinates.
                                List<Address> addresses = gcoder.getFromLocation(latitude, longitude, 1);
                                if (addresses.size() > 0) {

                                    // Builds the first line from feature name and street: "221B"
                                    // and "Baker Street" give "221B, Baker Street"; only a street
                                    // gives "Baker Street"; neither leaves "".
                                    if (addresses.get(0).getFeatureName() != null) {
                                        strAdd = addresses.get(0).getFeatureName();

                                        if (addresses.get(0).getThoroughfare() != null) {
                                            strAdd = strAdd + ", " + addresses.get(0).getThoroughfare();
                                        }
                                    } else if (addresses.get(0).getThoroughfare() != null) {
                                        strAdd = addresses.get(0).getThoroughfare();
                                    }

                                    knownName = strAdd;
                                    cityName = addresses.get(0).getLocality();
                                    stateName = addresses.get(0).getAdminArea();
                                    postalCode = addresses.get(0).getPostalCode();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            addressForm.addressLineField.setText(knownName);
                            addressForm.cityField.setText(cityName);
                            addressForm.stateField.setText(stateName);
                            addressForm.zipField.setText(postalCode);

                        }
                        // The adapter is attached only after the form is filled, and only when
                        // every address parsed without a JSON error.
                        AddressAdapter addAdapter = new AddressAdapter(activity, addressForm.selectedIds);
                        addressForm.filterSpinner.setAdapter(addAdapter);
                        progressHud.dismiss();
                    } catch (JSONException e) {
            // Any JSON error, including a missing field in one address, leaves the spinner without
            // a new adapter.
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();
            }
        }
    }
}
