/*
 * Volley listener that turns the pickup advanced settings reply into order-type choices for a
 * spinner. Each row becomes an OrderOption inserted after the list's first entry. The spinner then
 * gets a new OrderTypeAdapter over that list, and if the saved order type is "Delivery", the
 * matching row is selected.
 */
package app.order;

import app.menu.MenuItemsAdapter3;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Spinner;

import app.menu.OrderTypeAdapter;
import app.model.OrderOption;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderTypeLoader implements com.android.volley.Response.Listener {
	public final com.kaopiz.kprogresshud.KProgressHUD progress;
	public final Activity activity;
	public final List orderTypes;
	public final Spinner orderTypeSpinner;

	public OrderTypeLoader(MenuItemsAdapter3 adapter, com.kaopiz.kprogresshud.KProgressHUD progress, Activity activity, List orderTypes, Spinner orderTypeSpinner) {
		this.progress = progress;
		this.activity = activity;
		this.orderTypes = orderTypes;
		this.orderTypeSpinner = orderTypeSpinner;
	}

	public void onResponse(Object j) {
		JSONObject json = (JSONObject) j;
		try {
			JSONArray JArray = json.getJSONArray("PickUpAdvancedSettingsByLocationId");
			if (JArray.length() != 0) {
				// On this path progress must be non-null, because it is dismissed without a check.
				progress.dismiss();
				int spinnerPosition = 0;
				for (int i = 0; i < JArray.length(); i++) {
					JSONObject loadMORobj = JArray.getJSONObject(i);
					OrderOption orderOpt = new OrderOption();
					// A missing or empty name or Id becomes an empty string rather than null.
					String pkName = "";
					if (loadMORobj.has("CustomOrderTypeName")
							&& !TextUtils.isEmpty(loadMORobj.getString("CustomOrderTypeName"))) {
						pkName = loadMORobj.getString("CustomOrderTypeName");
					}
					orderOpt.name = pkName;
					String pkId = "";
					if (loadMORobj.has("Id")
							&& !TextUtils.isEmpty(loadMORobj.getString("Id")))
						pkId = loadMORobj.getString("Id");
					orderOpt.id = pkId;
					// index 0 of the list is left for the existing first entry
					orderTypes.add(i + 1, orderOpt);
					// Matching ignores case. If several rows are named Delivery the last one wins;
					// with none, the position stays 0.
					if (pkName.equalsIgnoreCase("Delivery"))
						spinnerPosition = i + 1;
				}
				OrderTypeAdapter adapter = new OrderTypeAdapter(activity,
						R.layout.custom_ordertypes_listitems,
						caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypes);
				orderTypeSpinner.setAdapter(adapter);
				SharedPreferences sharedpreferences = activity.getSharedPreferences("MenuOrderType", 0);
				String orderType = sharedpreferences.getString("OrderType", "");
				// Only a saved "Delivery" type changes the selection; any other saved value keeps
				// the spinner's default.
				if (!TextUtils.isEmpty(orderType)) {
					if (orderType.equalsIgnoreCase("Delivery")) {
						orderTypeSpinner.setSelection(spinnerPosition);
					}
				}
			} else {
				if (progress != null && progress.isShowing())
					progress.dismiss();
				// An empty reply still binds the adapter, showing whatever orderTypes already
				// held.
				OrderTypeAdapter adapter = new OrderTypeAdapter(activity,
						R.layout.custom_ordertypes_listitems,
						caltaDex.BusinessApp.UI.AllStarBurgerCafe.R.id.title, orderTypes);
				orderTypeSpinner.setAdapter(adapter);
			}
		} catch (JSONException e) {
			// Rows added before the failing one stay in orderTypes, but the spinner adapter is not
			// set.
			e.printStackTrace();
			if (progress != null && progress.isShowing())
				progress.dismiss();
		}
	}
}
