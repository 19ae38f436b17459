/*
 * Volley callback for a shipping-zones request. It reads the ShippingZoneslist array and appends
 * each non-empty Country to the owner adapter's country list. It then binds that list to the given
 * spinner and dismisses the progress indicator.
 */
package app.order;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Spinner;

import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.AddressAdapter;
import com.android.volley.Response;

public class ShippingZonesResponseListener implements
        Response.Listener {
	public final KProgressHUD progressHud;
	public final MenuExpandableAdapter owner;
	public final Activity activity;
	public final Spinner spinner;

	public ShippingZonesResponseListener(MenuExpandableAdapter menuexpandableadapter, KProgressHUD hud, Activity context, Spinner countrySpinner) {
		owner = menuexpandableadapter;
		progressHud = hud;
		activity = context;
		spinner = countrySpinner;
		
	}

	public void onResponse(Object object) {
		
		JSONObject jsonobject = (JSONObject) object;
		try {

			JSONArray jsonarray = jsonobject.getJSONArray("ShippingZoneslist");
			    // An empty list returns early only when there is no visible indicator; otherwise
			    // it skips the spinner and falls through to the dismiss.
			    if(jsonarray.length()==0){
			    	if (progressHud == null || !progressHud.isShowing()) {
			    		return;
			    	}
			    }else{
			    	
			    		for (int i = 0; i < jsonarray.length(); i++) {

			    		JSONObject obj = jsonarray.getJSONObject(i);

			    		// Entries missing Country or holding an empty one are skipped; names are
			    		// appended to the shared list, which is not cleared here.
			    		if (obj.has("Country")
			    				&& !TextUtils.isEmpty(obj.getString("Country"))) {

			    			owner.countryNames
			    					.add(obj.getString("Country"));
			    		}

			    		}
					
			    		AddressAdapter addressShippingZonesAdapter = new AddressAdapter(
								activity, owner.countryNames);
			    		spinner.setAdapter(addressShippingZonesAdapter);
			    }
			progressHud.dismiss();
		} catch (JSONException jsonexception) {

			// On a JSON error the spinner is left untouched and the indicator is dismissed only if
			// it is showing.
			jsonexception.printStackTrace();

			if (progressHud != null && progressHud.isShowing()) {
				progressHud.dismiss();
			}

		}

	}
}
