/*
 * Validates an address form when its button is clicked and, if the checks pass, starts a
 * shipping-price or delivery-zone lookup on the host adapter. onClick first hides the soft
 * keyboard, then reads the layout's visibility to pick one of two paths. The shipping path stops
 * at the first failing check and ends in MenuExpandableAdapter.loadShippingPrices. The delivery
 * path flags every empty field at once and launches a DeliveryZoneTask. Most fields it reads
 * belong to the host, so the host must have assigned them before any click.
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
 * Same validation as AddressSubmitListener but passes one id and uses loadShippingPrices and
 * DeliveryZoneTask.
 */
public class AddressSubmitLegacyListener implements View.OnClickListener {
   /**
    * Adapter that owns the form fields, the order dialog and the submitted flag that this listener
    * reads and writes.
    */
   public final MenuExpandableAdapter host;
   public final FoodOrderingLonestar context;
   public final LinearLayout layout;
   public final String tag;
   /**
    * Id forwarded unchanged to both loadShippingPrices and DeliveryZoneTask.
    */
   public final int firstId;
   /**
    * Door number and landmark come from the caller rather than the host, and their text is sent to
    * DeliveryZoneTask even when a saved address skips their checks.
    */
   public final EditText doorNumberField;
   public final EditText landmarkField;

   public AddressSubmitLegacyListener(MenuExpandableAdapter host, FoodOrderingLonestar context, LinearLayout layout, String tag, int firstId, EditText doorNumberField, EditText landmarkField) {
      this.host = host;
      this.context = context;
      this.layout = layout;
      this.tag = tag;
      this.firstId = firstId;
      this.doorNumberField = doorNumberField;
      this.landmarkField = landmarkField;
   }

   @Override
   public void onClick(View v) {
      InputMethodManager imm = (InputMethodManager)this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The window token comes from the host's checkButton, not from the clicked view v, so the
      // keyboard is hidden for that button's window.
      imm.hideSoftInputFromWindow(this.host.checkButton.getWindowToken(), 0);
      Spanned spann;
      // A visible layout selects the shipping checks; otherwise the delivery fields are
      // checked.
      if (this.layout.getVisibility() == View.VISIBLE) {
         // The shipping checks form an else-if chain, so only the first failing field gets an
         // alert or error, and nothing is submitted on that click.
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
            // The host's submitted flag is raised only on this successful shipping path; the
            // delivery path never sets it.
            this.host.submitted = true;
            MenuExpandableAdapter.loadShippingPrices(this.host, this.context, this.host.currentOrderType, this.host.selectedState, this.host.selectedCity, this.host.orderDialog, this.firstId, this.host.addressField.getText().toString(), this.host.phoneField.getText().toString(), this.host.emailField.getText().toString());
         } else {
            spann = Html.fromHtml("<font color='red'>Enter Valid Zip</font>");
            this.host.emailField.setError(spann);
         }
      } else {
         // Unlike the chain above, each empty delivery field gets its own error, so one click
         // shows every missing field. ensureSession runs before OrderSession.selectedAddress is
         // read below.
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

         // The currency saved under RestaurantCurrency picks the rule set; a missing value
         // defaults to "$", which selects the five-character zip rule in the last else branch.
         SharedPreferences currpref = this.host.activity.getSharedPreferences("RestaurantCurrency", 0);
         String currency = currpref.getString("Currency", "$");
         if (!currency.equalsIgnoreCase("$")) {
            // With a saved address selected, door number and landmark are not required; without
            // one, both are checked and flagged like the other fields.
            if (OrderSession.selectedAddress != null) {
               // Lengths are measured again rather than remembered from the error checks above, so
               // the task starts only when every required field is non-empty.
               if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(this.host.cityField) != 0 && EditTextLengthChecker.checkLength(this.host.stateField) != 0) {
                  (this.host.new DeliveryZoneTask(this.host.addressAutoComplete.getText().toString(), this.host.cityField.getText().toString(), this.host.stateField.getText().toString(), this.host.zipField.getText().toString(), this.host.currentOrderType, this.firstId, this.context, this.doorNumberField.getText().toString(), this.landmarkField.getText().toString(), this.host.addressLine2.getText().toString())).execute(new Void[0]);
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

               if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(this.doorNumberField) != 0 && EditTextLengthChecker.checkLength(this.host.cityField) != 0 && EditTextLengthChecker.checkLength(this.host.stateField) != 0 && EditTextLengthChecker.checkLength(this.landmarkField) != 0) {
                  (this.host.new DeliveryZoneTask(this.host.addressAutoComplete.getText().toString(), this.host.cityField.getText().toString(), this.host.stateField.getText().toString(), this.host.zipField.getText().toString(), this.host.currentOrderType, this.firstId, this.context, this.doorNumberField.getText().toString(), this.landmarkField.getText().toString(), this.host.addressLine2.getText().toString())).execute(new Void[0]);
               }
            }
         } else {
            // For "$", the zip must be present and exactly 5 long, and door number and landmark
            // are never checked.
            if (EditTextLengthChecker.checkLength(this.host.zipField) == 0) {
               spann = Html.fromHtml("<font color='red'>Enter Zip</font>");
               this.host.zipField.setError(spann);
            }

            if (FieldLengthHelper.fieldLength(this.host.addressAutoComplete) != 0 && EditTextLengthChecker.checkLength(this.host.cityField) != 0 && EditTextLengthChecker.checkLength(this.host.stateField) != 0) {
               // The zip length is tested only once address, city and state pass; a 3-character
               // zip then gets Enter Valid Zip, while an empty one already got Enter Zip above.
               if (EditTextLengthChecker.checkLength(this.host.zipField) == 5) {
                  (this.host.new DeliveryZoneTask(this.host.addressAutoComplete.getText().toString(), this.host.cityField.getText().toString(), this.host.stateField.getText().toString(), this.host.zipField.getText().toString(), this.host.currentOrderType, this.firstId, this.context, this.doorNumberField.getText().toString(), this.landmarkField.getText().toString(), this.host.addressLine2.getText().toString())).execute(new Void[0]);
               } else {
                  spann = Html.fromHtml("<font color='red'>Enter Valid Zip</font>");
                  this.host.zipField.setError(spann);
               }
            }
         }
      }

   }
}
