/*
 * Turns a server reply listing a user's saved addresses into spinner labels, then prefills the
 * order form's address fields. Each row with a non-empty Line1 becomes one label in
 * form.cityNames, followed by a trailing "-New Address-" entry, and the whole list is inserted
 * into form.savedAddressLabels from index 1. The street, city, state and ZIP fields then come
 * either from the "UserSearchAddress" preferences or, when no search flag is stored, from a
 * reverse-geocoded GPS fix. Both form lists are appended to, never cleared, so each call adds
 * another full set of entries.
 */
package app.order;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

import app.menu.AddressAdapter;

import com.android.volley.Response;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListHandler implements Response.Listener {

  public final MenuExpandableAdapter form;
  public final KProgressHUD progress;
  public final FoodOrderingLonestar activity;

  public AddressListHandler(MenuExpandableAdapter form,
                            KProgressHUD progress,
                            FoodOrderingLonestar activity) {
    this.form = form;
    this.progress = progress;
    this.activity = activity;
  }

  @Override
  public void onResponse(Object result) {
    // The reply must be a JSONObject; any other type throws ClassCastException, which this method
    // does not catch.
    JSONObject o = (JSONObject) result;

    try {
      // A missing key or a non-array value throws JSONException, which goes to the outer catch and
      // only dismisses the progress.
      JSONArray addresses = o.getJSONArray("UserAllAddressesListByUserId");

      // An empty list dismisses the progress here and goes on as any list does: "-New Address-" is
      // added, the fields are filled and the adapter is set.
      if (addresses.length() == 0) {
        if (progress != null && progress.isShowing()) {
          progress.dismiss();
        }
      }

      // 1) Populate cityNames from address rows
      for (int i = 0; i < addresses.length(); i++) {
        JSONObject e = addresses.getJSONObject(i);

        // Line2 is optional and becomes "" when absent or empty.
        String addressLine2 = "";
        if (e.has("Line2") && !TextUtils.isEmpty(e.getString("Line2"))) {
          addressLine2 = e.getString("Line2");
        }

        String addressline1 = "";
        if (e.has("Line1") && !e.isNull("Line1") && !TextUtils.isEmpty(e.getString("Line1"))) {
          addressline1 = e.getString("Line1");
        }

        // Rows without a usable Line1 are skipped entirely, so they get no label.
        if (!addressline1.equalsIgnoreCase("")) {
          // ", " inside Line1 and Line2 is replaced by a space so that ", " stays a field
          // separator. For example, Home with "12 Main St, Apt 4", empty Line2, city X, state Y,
          // zip 10001 and id 57 gives "Home: 12 Main St Apt 4, , X, Y, 10001, 57". A missing City,
          // State, Zip or AddressId throws JSONException and stops the loop.
          String selectedAddressId = e.getString("AddressType") + ": "
              + e.getString("Line1").replaceAll(", ", " ") + ", "
              + addressLine2.replaceAll(", ", " ") + ", "
              + e.getString("City") + ", "
              + e.getString("State") + ", "
              + e.getString("Zip") + ", "
              + e.getString("AddressId");

          form.cityNames.add(selectedAddressId);
        }
      }

      // Add the "-New Address-" option at the end
      form.cityNames.add("-New Address-");

      String[] citynameArr = new String[form.cityNames.size()];
      form.cityNames.toArray(citynameArr);

      // 2) Fill savedAddressLabels
      form.savedAddressLabels.addAll(1, form.cityNames);

      // 3) Read address data from SharedPreferences
      SharedPreferences sph3 = activity.getSharedPreferences("UserSearchAddress", 0);

      String isLocationValue = sph3.getString("VALUE", "");
      String userSearchAddr = sph3.getString("LINE1", "");
      sph3.getString("LINE2", "");
      String locationCity    = sph3.getString("CITY", "");
      String locationState   = sph3.getString("STATE", "");
      String locationZipCode = sph3.getString("ZIPCODE", "");
      sph3.getString("DOORNO", "");
      sph3.getString("LANDMARK", "");

      // An empty VALUE falls through to the GPS branch, and "true" (any case) copies the stored
      // search address. Any other non-empty value leaves all four fields untouched.
      if (isLocationValue != null && !isLocationValue.equalsIgnoreCase("")) {
        if (isLocationValue.equalsIgnoreCase("true")) {
          form.addressAutoComplete.setText(userSearchAddr);
          form.stateField.setText(locationState);
          form.cityField.setText(locationCity);
          form.zipField.setText(locationZipCode);
        }
      } else {
        // Use current location
        String value  = null;
        String value1 = null;
        String value2 = null;
        String zip3   = null;

        try {
          GpsTracker gpsTracker = new GpsTracker(activity);

          double dLatitude  = gpsTracker.getLatitude();
          double dLongitude = gpsTracker.getLongitude();

          Geocoder geo = new Geocoder(activity, Locale.getDefault());
          // At most one match is requested, so only addresses2.get(0) is ever read.
          List<Address> addresses2 = geo.getFromLocation(dLatitude, dLongitude, 1);

          if (addresses2.size() > 0) {
            if (addresses2.get(0).getFeatureName() != null) {
              // A feature name of "12" and a thoroughfare of "Main St" give "12, Main St".
              value = addresses2.get(0).getFeatureName();
              if ((addresses2.get(0).getThoroughfare()) != null) {
                value = value + ", " + addresses2.get(0).getThoroughfare();
              }
            } else {
              // Without a feature name only the street is shown
              value = "";
              if ((addresses2.get(0).getThoroughfare()) != null) {
                value = addresses2.get(0).getThoroughfare();
              }
            }

            value1 = addresses2.get(0).getLocality();     // City
            value2 = addresses2.get(0).getAdminArea();   // State
            zip3  = addresses2.get(0).getPostalCode();   // ZIP
          }
        } catch (NullPointerException e3) {
          e3.printStackTrace();
        } catch (IOException e2) {
          e2.printStackTrace();
        }

        form.addressAutoComplete.setText(value);
        form.cityField.setText(value1);
        form.stateField.setText(value2);
        form.zipField.setText(zip3);
      }

      // 4) Set adapter for saved addresses
      AddressAdapter ad1 = new AddressAdapter(activity, form.savedAddressLabels);
      form.savedAddressSpinner.setAdapter(ad1);

      // This success path dismisses the progress without the null check used elsewhere.
      progress.dismiss();

    } catch (JSONException e) {
      e.printStackTrace();
      if (progress != null && progress.isShowing()) {
        progress.dismiss();
      }
    }
  }
}
