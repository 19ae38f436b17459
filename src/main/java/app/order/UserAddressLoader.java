/*
 * Handles a server reply listing a user's saved addresses and prepares the address picker screen
 * with it. Each entry with a Line1 becomes one comma-separated label in screen.cityNames, followed
 * by "-New Address-", and that whole list is inserted into savedAddressLabels from index 1 on. The
 * address fields are then prefilled from a saved search in the "UserSearchAddress" preferences or,
 * when none is saved, by geocoding the device position. Last, savedAddressSpinner gets an
 * AddressAdapter over the labels and the progress indicator is dismissed. A JSON error skips the
 * remaining steps and only dismisses the progress indicator.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

import app.menu.AddressAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class UserAddressLoader implements Response.Listener {

    public final MenuExpandableAdapter screen;
    public final KProgressHUD progress;
    public final FoodOrderingLonestar activity;

    public UserAddressLoader(MenuExpandableAdapter AddressPickerScreen, KProgressHUD progressHUD, FoodOrderingLonestar FoodOrdering) {
        this.screen = AddressPickerScreen;
        this.progress = progressHUD;
        this.activity = FoodOrdering;
    }

    @Override
    public void onResponse(Object result) {
        // The reply must be a JSONObject; a missing "UserAllAddressesListByUserId" array throws
        // JSONException, handled at the end.
        JSONObject json = (JSONObject) result;
        try {
            JSONArray addressjArr = json.getJSONArray("UserAllAddressesListByUserId");
            // An empty list dismisses the progress here and goes on as any list does: the adapter
            // is set and the fields are filled.
            if (addressjArr.length() == 0) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
            }
                for (int i = 0; i < addressjArr.length(); i++) {

                    JSONObject obj = addressjArr.getJSONObject(i);
                    String Line2 = "";
                    String Line1 = "";

                    // Line1 and Line2 stay empty unless present, non-null and non-empty; entries
                    // with no Line1 get no label.
                    if (obj.has("Line2") && !obj.isNull("Line2") && !TextUtils.isEmpty(obj.getString("Line2")))
                        Line2 = obj.getString("Line2");
                    if (obj.has("Line1") && !obj.isNull("Line1") && !TextUtils.isEmpty(obj.getString("Line1")))
                        Line1 = obj.getString("Line1");
                    if (!Line1.equalsIgnoreCase("")) {
                        // Inside Line1 and Line2, ", " becomes a space, so those two add no
                        // separators of their own. Example: type Home, Line1 "5 Oak St, Apt 2",
                        // empty Line2, Springfield, IL, 62701, id 17 gives "Home: 5 Oak St Apt 2,
                        // , Springfield, IL, 62701, 17". A missing AddressType, City, State, Zip
                        // or AddressId key throws JSONException.
                        String addressLabel = obj.getString("AddressType") + ": "
                                + obj.getString("Line1").replaceAll(", ", " ") + ", " + Line2.replaceAll(", ", " ")
                                + ", " + obj.getString("City") + ", " + obj.getString("State")
                                + ", " + obj.getString("Zip") + ", " + obj.getString("AddressId");
                        screen.cityNames.add(addressLabel);
                    }
                }
                screen.cityNames.add("-New Address-");
                String[] addressArray = new String[screen.cityNames.size()];
                screen.cityNames.toArray(addressArray);
                // Inserting at index 1 needs savedAddressLabels to hold at least one item already,
                // or this throws IndexOutOfBoundsException, which the JSON handler below does not
                // catch.
                screen.savedAddressLabels.addAll(1, screen.cityNames);
                SharedPreferences sharedPrefAdd = activity.getSharedPreferences("UserSearchAddress", Context.MODE_PRIVATE);
                String isSearchSaved = sharedPrefAdd.getString("VALUE", "");
                String line1Search = sharedPrefAdd.getString("LINE1", "");
                String line2Search = sharedPrefAdd.getString("LINE2", "");
                String cityName = sharedPrefAdd.getString("CITY", "");
                String stateName = sharedPrefAdd.getString("STATE", "");
                String adddresszip = sharedPrefAdd.getString("ZIPCODE", "");
                String adddNo = sharedPrefAdd.getString("DOORNO", "");
                String landMark = sharedPrefAdd.getString("LANDMARK", "");
                // Any non-empty value other than "true" leaves the fields untouched and skips the
                // location lookup as well.
                if (isSearchSaved != null && !isSearchSaved.equalsIgnoreCase("")) {

                    if (isSearchSaved.equalsIgnoreCase("true")) {

                        screen.addressAutoComplete.setText(line1Search);
                        screen.stateField.setText(stateName);
                        screen.cityField.setText(cityName);
                        screen.zipField.setText(adddresszip);
                    }
                } else {
                    // No saved search address: fill the fields from the current location
                    String city = "", state = "", zipcode = "",address="";
                    try {
                        GpsTracker gps;
                        gps = new GpsTracker(activity);
                        double latitude = gps.getLatitude();
                        double longitude = gps.getLongitude();
                        Geocoder geocoder;
                        List<Address> addresses;
                        geocoder = new Geocoder(activity, Locale.getDefault());

                        addresses = geocoder.getFromLocation(latitude, longitude, 1); // Here 1 represents the max number of results returned

                        // Only the first match is used; an empty result leaves all four values as
                        // empty strings.
                        if (addresses.size() > 0) {
                            try {

                                // The street text is the feature name, with ", " and the
                                // thoroughfare appended when both exist, else the thoroughfare
                                // alone: "5" and "Oak Street" give "5, Oak Street".
                                if (addresses.get(0).getFeatureName() != null) {
                                    address = addresses.get(0).getFeatureName();
                                    if (addresses.get(0).getThoroughfare() != null) {
                                        address+= ", " + addresses.get(0).getThoroughfare();
                                    }
                                }else if (addresses.get(0).getThoroughfare() != null) {
                                    address = addresses.get(0).getThoroughfare();
                                }

                                city = addresses.get(0).getLocality();
                                state = addresses.get(0).getAdminArea();
                                zipcode = addresses.get(0).getPostalCode();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                    screen.addressAutoComplete.setText(address);
                    screen.cityField.setText(city);
                    screen.stateField.setText(state);
                    screen.zipField.setText(zipcode);
                }

                // The adapter is set only after the fields are filled, so a failure above leaves
                // the spinner's adapter unchanged.
                AddressAdapter adapter = new AddressAdapter(activity, screen.savedAddressLabels);
                screen.savedAddressSpinner.setAdapter(adapter);

            // An empty list also reaches this call after the earlier dismiss.
            progress.dismiss();

        } catch (JSONException e) {
            e.printStackTrace();
            if (progress != null && progress.isShowing())
                progress.dismiss();
        }
    }

}
