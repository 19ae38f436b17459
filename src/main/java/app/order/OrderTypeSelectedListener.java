/*
 * Reacts to a choice in the order-type spinner by switching the form between delivery, shipping
 * and pickup handling, and records the choice in OrderSession. The chosen name and id are read
 * from two TextViews inside the selected row. Delivery shows the delivery layout and, when the
 * form has a userId, posts a request for saved addresses. Shipping shows the shipping layout and
 * fetches the country list. Any other name is stored as PickUp in preferences, closes the dialog
 * and opens item details through MenuItemsAdapter3.openItemDetails. SavedAddressListener and
 * CountryListListener handle the replies and receive the progress HUD shown here.
 */
package app.order;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.AppController;
import androidx.fragment.app.FragmentActivity;

import app.menu.MenuItemsAdapter3;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

public class OrderTypeSelectedListener implements AdapterView.OnItemSelectedListener {
   public final MenuItemsAdapter3 orderForm;
   public final LinearLayout deliveryLayout;
   public final LinearLayout shippingLayout;
   public final TextView hintView;
   public final FragmentActivity activity;
   public final HashMap orderTypeMap;

   public OrderTypeSelectedListener(MenuItemsAdapter3 orderForm, LinearLayout deliveryLayout, LinearLayout shippingLayout, TextView hintView, FragmentActivity activity, HashMap orderTypeMap) {
      this.orderForm = orderForm;
      this.deliveryLayout = deliveryLayout;
      this.shippingLayout = shippingLayout;
      this.hintView = hintView;
      this.activity = activity;
      this.orderTypeMap = orderTypeMap;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
      // The name is stored on the form before any check, so even the placeholder row overwrites
      // selectedValue.
      this.orderForm.selectedValue = ((TextView)selectedView.findViewById(R.id.customOrderTypename)).getText().toString();
      String orderTypeId = ((TextView)selectedView.findViewById(R.id.customOrderTypeId)).getText().toString();
      // An empty name or the "-Select Order Type-" placeholder does nothing further: layouts,
      // preferences and OrderSession stay as they were.
      if (!TextUtils.isEmpty(this.orderForm.selectedValue) && !this.orderForm.selectedValue.equalsIgnoreCase("-Select Order Type-")) {
         // Only rows whose id equals this fixed string are routed by name; any other id takes the
         // else branch below, which acts as pickup without looking at the name.
         if (orderTypeId.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            if (this.orderForm.selectedValue.equalsIgnoreCase("Delivery")) {
               // Delivery shows the delivery fields and hides shipping.
               this.deliveryLayout.setVisibility(View.VISIBLE);
               this.shippingLayout.setVisibility(View.GONE);
               this.hintView.setText("Will they Delivery to me ?");
               MenuItemsAdapter3 form = this.orderForm;
               FragmentActivity host = this.activity;
               // Saved addresses are requested only when the form has a userId. Otherwise the
               // saved-address block is hidden and OrderSession.selectedAddress is cleared, which
               // makes the submit listeners require door number and landmark when the currency is
               // not "$".
               if (!TextUtils.isEmpty(form.userId)) {
                  KProgressHUD hud = new KProgressHUD(host);
                  hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                  hud.setAnimationSpeed(2);
                  HudUtils.configureAndShow(hud, false, 0.5F);
                  form.savedAddressLayout.setVisibility(View.VISIBLE);
                  // Both lists are emptied before the request is sent, and stateList restarts with
                  // only the "-My Saved Address-" placeholder.
                  form.countryList.clear();
                  form.stateList.clear();
                  form.stateList.add("-My Saved Address-");
                  try {
                     OrderSession.ensureSession();
                     String url = host.getString(R.string.production_url) + "Services/UserService.svc/json/GetUserAllAddressesByUserId?APIKEY=YOUR_API_KEY";
                     JSONObject body = new JSONObject();
                     body.put("UserId", form.userId);
                     // The HUD goes to both listeners because this method returns before the reply
                     // arrives; on this side, only the catch below dismisses it.
                     JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, new SavedAddressListener(form, hud, host), new SavedAddressErrorListener(form, hud));
                     AppController.getInstance().addToRequestQueue(request);
                  } catch (Exception e) {
                     // If building the request throws, the HUD is dismissed here, because no
                     // listener will ever run for it.
                     if (hud.isShowing()) {
                        hud.dismiss();
                     }
                     e.printStackTrace();
                  }
               } else {
                  form.savedAddressLayout.setVisibility(View.GONE);
                  OrderSession.selectedAddress = null;
               }
            } else if (this.orderForm.selectedValue.equalsIgnoreCase("Shipping")) {
               this.deliveryLayout.setVisibility(View.GONE);
               this.shippingLayout.setVisibility(View.VISIBLE);
               MenuItemsAdapter3 form = this.orderForm;
               String locationId = form.locationId;
               Activity host = this.activity;
               Spinner spinner = form.countrySpinner;
               // Each shipping selection creates a fresh country list with "Select Country" as its
               // first entry.
               form.countryNames = new ArrayList<>();
               form.countryNames.add("Select Country");
               KProgressHUD hud = new KProgressHUD(host);
               hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
               hud.setAnimationSpeed(2);
               HudUtils.configureAndShow(hud, false, 0.5F);
               try {
                  OrderSession.ensureSession();
                  // A GET with the location in the query string and no body, unlike the saved
                  // address POST.
                  String url = host.getString(R.string.production_url) + "Services/ShippingService.svc/json/GetShippingAddress?APIKEY=YOUR_API_KEY&LocationId=" + locationId + "&Country=&Action=Country";
                  JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new CountryListListener(form, hud, host, spinner), new CountryListErrorListener(form, hud));
                  AppController.getInstance().addToRequestQueue(request);
               } catch (Exception e) {
                  if (hud.isShowing()) {
                     hud.dismiss();
                  }
                  e.printStackTrace();
               }
            } else {
               // Any name besides Delivery and Shipping is treated as pickup: the dialog closes,
               // PickUp is saved under the ORDERTYPE preference, and item details open.
               this.orderForm.showOrderTypeDialog = true;
               MenuItemsAdapter3.deliveryEnabled = true;
               this.orderForm.alertDialog.dismiss();
               OrderSession.ensureSession();
               SharedPreferences pref = this.activity.getSharedPreferences("ORDERTYPE", 0);
               SharedPreferences.Editor editor = pref.edit();
               editor.putString("ORDERTYPE", "PickUp");
               editor.apply();
               MenuItemsAdapter3.openItemDetails(this.orderForm, this.orderTypeMap);
            }

            // Runs after all three name branches, so OrderSession holds the chosen name and id
            // whether delivery, shipping or pickup was picked.
            OrderSession.ensureSession();
            OrderSession.orderTypeName = this.orderForm.selectedValue;
            OrderSession.orderTypeId = orderTypeId;
         } else {
            // The same pickup steps, except that OrderSession gets the name and id before
            // openItemDetails is called, whereas the named-pickup branch above sets them after.
            this.orderForm.showOrderTypeDialog = true;
            MenuItemsAdapter3.deliveryEnabled = true;
            this.orderForm.alertDialog.dismiss();
            SharedPreferences pref = this.activity.getSharedPreferences("ORDERTYPE", 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("ORDERTYPE", "PickUp");
            editor.apply();
            OrderSession.ensureSession();
            OrderSession.orderTypeName = this.orderForm.selectedValue;
            OrderSession.orderTypeId = orderTypeId;
            MenuItemsAdapter3.openItemDetails(this.orderForm, this.orderTypeMap);
         }
      }

   }

   /**
    * Clearing the selection leaves the form state unchanged.
    */
   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
