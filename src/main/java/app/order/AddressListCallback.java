/*
 * Handles the response listing a user's saved addresses: each entry with a non-empty Line1 becomes
 * one label in the form's country list, then "-New Address-" is appended and the whole list is
 * inserted into the state list behind its first entry to feed the saved-address spinner. The
 * address fields are then filled either from a saved search in shared preferences or, when none is
 * stored, from a reverse-geocoded current location. The progress HUD is dismissed once the spinner
 * adapter is set, or when the JSON cannot be read.
 */
package app.order;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import app.menu.AddressAdapter;

import com.android.volley.Response;
import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListCallback implements Response.Listener<JSONObject>
{
    public final AddressFormActivity2 addressScreen;
    public final KProgressHUD progressHud;
    public final FoodOrdering ordering;
    public AddressListCallback(AddressFormActivity2 screen, KProgressHUD hud, FoodOrdering order)
    {
        addressScreen = screen;
        progressHud = hud;
        ordering = order;
    }
    @Override
    public void onResponse(JSONObject jObject) {
        try {
            // A missing "UserAllAddressesListByUserId" array throws JSONException and jumps to the
            // catch below, which only dismisses the HUD.
            JSONArray address = jObject.getJSONArray("UserAllAddressesListByUserId");
            // With no saved addresses the HUD is dismissed here and the rest runs as for any list:
            // the form, the spinner and its "-New Address-" entry are filled.
            if (address.length() == 0) {
                if (progressHud != null && progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }
                for (int k = 0; k < address.length(); k++) {
                    JSONObject d = address.getJSONObject(k);
                    String Line2 = "";

                    if (d.has("Line2") && !TextUtils.isEmpty(d.getString("Line2"))) {
                        Line2 = d.getString("Line2");
                    }

                    String Line1 = "";
                    // Line1 is the only field checked for null, and entries without a Line1
                    // produce no label at all.
                    if (d.has("Line1") && !d.isNull("Line1") && !TextUtils.isEmpty(d.getString("Line1"))) {
                        Line1 = d.getString("Line1");
                    }
                    if (!Line1.equalsIgnoreCase(""))
                    {
                        // Commas inside Line1 and Line2 become spaces so the only ", " separators
                        // are the ones added here: AddressType Home, Line1 "A, B", empty Line2,
                        // City C, State S, Zip Z and AddressId 7 give "Home: A B, , C, S, Z, 7". A
                        // missing City, State, Zip or AddressId key throws and abandons the whole
                        // response; selectedOrderType ends up holding the last label built.
                        addressScreen.selectedOrderType = d.getString("AddressType") + ": "
                                + d.getString("Line1").replaceAll(", ", " ")
                                + ", "
                                + Line2.replaceAll(", ", " ")
                                + ", "
                                + d.getString("City")
                                + ", "
                                + d.getString("State")
                                + ", "
                                + d.getString("Zip")
                                + ", " + d.getString("AddressId");

                        addressScreen.countryList.add(addressScreen.selectedOrderType);
                    }
                }

                addressScreen.countryList.add("-New Address-");
                String[] array = new String[addressScreen.countryList.size()];
                addressScreen.countryList.toArray(array);

                // Inserting at index 1 keeps whatever sits at index 0 of stateList in front, and
                // requires the list to already hold at least one element, otherwise addAll throws
                // IndexOutOfBoundsException.
                addressScreen.stateList.addAll(1, addressScreen.countryList);
                SharedPreferences addressPref = ordering.getSharedPreferences("UserSearchAddress", 0);
                String valueExists = addressPref.getString("VALUE", "");
                String Addressline1rpref = addressPref.getString("LINE1", "");
                addressPref.getString("LINE2", "");
                String addressCity = addressPref.getString("CITY", "");
                String addressState = addressPref.getString("STATE", "");
                String addressZipcode = addressPref.getString("ZIPCODE", "");
                addressPref.getString("DOORNO", "");
                addressPref.getString("LANDMARK", "");
                // Three outcomes: VALUE "true" restores the stored first line, city, state and
                // zip; any other non-empty VALUE leaves the fields untouched; an empty VALUE falls
                // through to the location lookup.
                if (valueExists != null && !valueExists.equalsIgnoreCase(""))
                {
                    if (valueExists.equalsIgnoreCase("true"))
                    {
                        addressScreen.addressAutoComplete.setText(Addressline1rpref);

                        addressScreen.stateField.setText(addressState);
                        addressScreen.cityField.setText(addressCity);


                        addressScreen.zipField.setText(addressZipcode);
                    }
                }
                else
                {
                    // no saved search address: fill the fields from the current location
                    String Addressline1 = null;
                    String city = null, state = null, zip = null;

                    try {
                        GpsTracker gt = new GpsTracker(ordering);
                        double latitude = gt.getLatitude();
                        double longitude = gt.getLongitude();
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(ordering, Locale.getDefault());
                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // at most one result
                        // The first address line is the feature name plus ", " and the
                        // thoroughfare when both exist, so feature 12 and thoroughfare X give "12,
                        // X"; with no feature name it is the thoroughfare alone, or empty.
                        if (addresses.size() > 0) {
                            if (addresses.get(0).getFeatureName() != null) {
                                Addressline1 = addresses.get(0).getFeatureName();
                                if (addresses.get(0).getThoroughfare() != null) {
                                    Addressline1 = Addressline1 + ", " + addresses.get(0).getThoroughfare();
                                }
                            } else {
                                Addressline1 = "";
                                if (addresses.get(0).getThoroughfare() != null) {
                                    Addressline1 = addresses.get(0).getThoroughfare();
                                }
                            }

                            city = addresses.get(0).getLocality();

                            state = addresses.get(0).getAdminArea();

                            zip = addresses.get(0).getPostalCode();
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }

                    // If geocoding throws or finds nothing, these values stay null and the fields
                    // are set with null text.
                    addressScreen.addressAutoComplete.setText(Addressline1);

                    addressScreen.cityField.setText(city);
                    addressScreen.stateField.setText(state);
                    addressScreen.zipField.setText(zip);
                }

                // The adapter is built on stateList, so it shows the entries from index 0 onward,
                // including the inserted labels and "-New Address-".
                AddressAdapter adapter = new AddressAdapter(ordering, addressScreen.stateList);
                addressScreen.savedAddressSpinner.setAdapter(adapter);

            progressHud.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressHud != null && progressHud.isShowing()) {
                progressHud.dismiss();

            }
        }
    }
}
