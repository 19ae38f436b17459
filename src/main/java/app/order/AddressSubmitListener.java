/*
 * Checks an address form on click and, when it is complete, asks the host adapter for child
 * shipping prices or starts a DeliveryZoneChecker. After hiding the keyboard, onClick branches on
 * the layout's visibility. The visible case runs a chain that stops at the first failure and ends
 * in MenuExpandableAdapter.loadChildShippingPrices. The other case marks every empty delivery
 * field, then applies rules chosen by the saved currency and by whether OrderSession holds a
 * selected address. Both ids travel unchanged into whichever call is made.
 */
package app.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrderingLonestar;

import alerts.AlertHelper;
import validation.EditTextLengthChecker;

/**
 * Validation matches AddressSubmitLegacyListener; only the second id and the two call targets
 * differ.
 */
public class AddressSubmitListener implements View.OnClickListener {
   public final MenuExpandableAdapter host;
   public final FoodOrderingLonestar context;
   public final LinearLayout layout;
   public final String tag;
   /**
    * firstId and secondId are passed as a pair, in this order, to both loadChildShippingPrices and
    * DeliveryZoneChecker.
    */
   public final int firstId;
   public final int secondId;
   /**
    * Supplied by the caller, not read from the host; their text goes into every
    * DeliveryZoneChecker launch, even when a saved address means they were not checked.
    */
   public final EditText doorNumberField;
   public final EditText landmarkField;

   public AddressSubmitListener(MenuExpandableAdapter host, FoodOrderingLonestar context, LinearLayout layout, String tag, int firstId, int secondId, EditText doorNumberField, EditText landmarkField) {
      this.host = host;
      this.context = context;
      this.layout = layout;
      this.tag = tag;
      this.firstId = firstId;
      this.secondId = secondId;
      this.doorNumberField = doorNumberField;
      this.landmarkField = landmarkField;
   }

   @Override
   public void onClick(View v) {
      InputMethodManager imm = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Using checkButton's window token hides the keyboard for that button's window, whichever
      // view v was clicked.
      imm.hideSoftInputFromWindow(this.host.checkButton.getWindowToken(), 0);
      Spanned spann;
      // This branch runs only while the shipping layout is shown;
      // otherwise the delivery fields are validated.
      if (this.layout.getVisibility() == View.VISIBLE) {
         // Each check below is an else-if, so one click reports at most one problem, and fixing it
         // reveals the next one.
         if (this.host.userLocationId.equalsIgnoreCase("-Select Order Type-")) {
            AlertHelper.showAlert(this.context, "Select Order Type", this.tag);
         } else if (TextLengthHelper.trimmedLength(this.host.addressField) == 0) {
            spann = Html.fromHtml("<font color='red'>Enter Address</font>");
            this.host.addressField.setError(spann);
         } else if (this.host.selectedState.equalsIgnoreCase("Select Country")) {
            AlertHelper.showAlert(this.context, "Select Country", this.tag);
         } else if (this.host.selectedCity.equalsIgnoreCase("Select State")) {
            AlertHelper.showAlert(this.context, "Select State", this.tag);
         } else if (EditTextLengthChecker.checkLength(this.host.phoneField) == 0) {
            spann = Html.fromHtml("<font color='red'>Enter City</font>");
            this.host.phoneField.setError(spann);
         } else if (EditTextLengthChecker.checkLength(this.host.emailField) == 0) {
            spann = Html.fromHtml("<font color='red'>Enter Zip</font>");
            this.host.emailField.setError(spann);
         } else if (EditTextLengthChecker.checkLength(this.host.emailField) == 5) {
            // Only this success path sets submitted; the delivery branch leaves it untouched.
            this.host.submitted = true;
            MenuExpandableAdapter.loadChildShippingPrices(this.host, this.context, this.host.currentOrderType, this.host.selectedState, this.host.selectedCity, this.host.orderDialog, this.firstId, this.secondId, this.host.addressField.getText().toString(), this.host.phoneField.getText().toString(), this.host.emailField.getText().toString());
         } else {
            spann = Html.fromHtml("<font color='red'>Enter Valid Zip</font>");
            this.host.emailField.setError(spann);
         }
      } else {
         OrderSession.ensureSession();
         if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) == 0) {
            spann = Html.fromHtml("<font color='red'>Enter Line1</font>");
            this.host.addressAutoComplete.setError(spann);
         }

         if (EditTextLengthChecker.checkLength(this.host.cityField) == 0) {
            spann = Html.fromHtml("<font color='red'>Enter City</font>");
            this.host.cityField.setError(spann);
         }

         if (EditTextLengthChecker.checkLength(this.host.stateField) == 0) {
            spann = Html.fromHtml("<font color='red'>Enter State</font>");
            this.host.stateField.setError(spann);
         }

         // A missing Currency preference reads as "$", which picks the zip-based rules rather than
         // the rules below that can require door number and landmark.
         SharedPreferences currpref = this.host.activity.getSharedPreferences("RestaurantCurrency", 0);
         String currency = currpref.getString("Currency", "$");
         if (!currency.equalsIgnoreCase("$")) {
            if (OrderSession.selectedAddress != null) {
               if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(this.host.cityField) != 0 && EditTextLengthChecker.checkLength(this.host.stateField) != 0) {
                  (this.host.new DeliveryZoneChecker(this.host.addressAutoComplete.getText().toString(), this.host.cityField.getText().toString(), this.host.stateField.getText().toString(), this.host.zipField.getText().toString(), this.host.currentOrderType, this.firstId, this.secondId, this.context, this.doorNumberField.getText().toString(), this.landmarkField.getText().toString(), this.host.addressLine2.getText().toString())).execute(new Void[0]);
               }
            } else {
               if (EditTextLengthChecker.checkLength(this.doorNumberField) == 0) {
                  spann = Html.fromHtml("<font color='red'>Enter Door Number</font>");
                  this.doorNumberField.setError(spann);
               }

               if (EditTextLengthChecker.checkLength(this.landmarkField) == 0) {
                  spann = Html.fromHtml("<font color='red'>Enter Landmark</font>");
                  this.landmarkField.setError(spann);
               }

               // All five fields are measured again here, so the checker starts only on a click
               // where none of them is empty.
               if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(this.doorNumberField) != 0 && EditTextLengthChecker.checkLength(this.host.cityField) != 0 && EditTextLengthChecker.checkLength(this.host.stateField) != 0 && EditTextLengthChecker.checkLength(this.landmarkField) != 0) {
                  (this.host.new DeliveryZoneChecker(this.host.addressAutoComplete.getText().toString(), this.host.cityField.getText().toString(), this.host.stateField.getText().toString(), this.host.zipField.getText().toString(), this.host.currentOrderType, this.firstId, this.secondId, this.context, this.doorNumberField.getText().toString(), this.landmarkField.getText().toString(), this.host.addressLine2.getText().toString())).execute(new Void[0]);
               }
            }
         } else {
            // In the "$" case, door number and landmark are never required, but the zip is.
            if (EditTextLengthChecker.checkLength(this.host.zipField) == 0) {
               spann = Html.fromHtml("<font color='red'>Enter Zip</font>");
               this.host.zipField.setError(spann);
            }

            if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(this.host.cityField) != 0 && EditTextLengthChecker.checkLength(this.host.stateField) != 0) {
               if (EditTextLengthChecker.checkLength(this.host.zipField) == 5) {
                  (this.host.new DeliveryZoneChecker(this.host.addressAutoComplete.getText().toString(), this.host.cityField.getText().toString(), this.host.stateField.getText().toString(), this.host.zipField.getText().toString(), this.host.currentOrderType, this.firstId, this.secondId, this.context, this.doorNumberField.getText().toString(), this.landmarkField.getText().toString(), this.host.addressLine2.getText().toString())).execute(new Void[0]);
               } else {
                  spann = Html.fromHtml("<font color='red'>Enter Valid Zip</font>");
                  this.host.zipField.setError(spann);
               }
            }
         }
      }

   }
}
