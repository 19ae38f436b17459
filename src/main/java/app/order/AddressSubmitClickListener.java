/*
 * Handles the tap that submits a delivery address: it hides the keyboard, validates the form's
 * fields and, once they pass, starts a delivery lookup for the entered address. Which fields count
 * depends on whether addressLayout is visible. If it is, the shipping fields are checked and
 * AddressFormActivity2.loadCityShippingRatesWithTax runs. If not, the typed address is checked and
 * the form's DeliveryZoneCheckTask runs. All values are read straight from the form and the
 * activity passed in, and problems are shown with setError or AlertHelper alerts.
 */
package app.order;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;

import alerts.AlertHelper;
import validation.FieldValidator;

/**
 * Holds everything one tap needs; nothing is reassigned after construction, so each tap reads the
 * form's current field values afresh.
 */
public class AddressSubmitClickListener implements View.OnClickListener{
    public final AddressFormActivity2 form;

    public AddressSubmitClickListener(AddressFormActivity2 form, FoodOrdering activity, LinearLayout addressLayout, String errorTag, int personId, int typeId, EditText doorNumber, EditText landmark) {
        this.form = form;
        this.activity = activity;
        this.addressLayout = addressLayout;
        this.errorTag = errorTag;
        this.personId = personId;
        this.typeId = typeId;
        this.doorNumber = doorNumber;
        this.landmark = landmark;
    }

    public final FoodOrdering activity;
    public final LinearLayout addressLayout;
    public final String errorTag;
    public final int personId;
    public final int typeId;
    public final EditText doorNumber;
    public final EditText landmark;

    public void onClick(View v) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.form.checkAddressButton.getWindowToken(), 0);
        String selectCountry = "Select Country";
        String errorMsag = "<font color='red'>Enter City</font>";
        String errorMsag2 = "<font color='red'>Enter Zip</font>";
        String errorMsag3 = "<font color='red'>Enter Valid Zip</font>";
        String selectState = "Select State";
        // With the layout visible, checks run as an else-if chain, so only the
        // first failing field gets an error or alert per tap.
        if (this.addressLayout.getVisibility() == View.VISIBLE) {
            // While the order-type placeholder is still selected, an alert asks for an order type
            // and no other field is checked.
            if (this.form.selectedCountry.equalsIgnoreCase("-Select Order Type-")) {
                AlertHelper.showAlert(this.activity, "Select Order Type", this.errorTag);
            } else if (TextLengthHelper.trimmedLength(this.form.shippingAddressField) == 0) {
                this.form.shippingAddressField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
            } else if (this.form.selectedState.equalsIgnoreCase(selectCountry)) {
                AlertHelper.showAlert(this.activity, selectCountry, this.errorTag);
            } else if (this.form.selectedCity.equalsIgnoreCase(selectState)) {
                AlertHelper.showAlert(this.activity, selectState, this.errorTag);
            } else if (FieldValidator.checkLength(this.form.shippingCityField) == 0) {
                this.form.shippingCityField.setError(Html.fromHtml(errorMsag));
            } else if (FieldValidator.checkLength(this.form.shippingZipField) == 0) {
                this.form.shippingZipField.setError(Html.fromHtml(errorMsag2));
            } else if (FieldValidator.checkLength(this.form.shippingZipField) == 5) {
                AddressFormActivity2 deliveryForm = this.form;
                // The flag is set on the form before the rates call starts.
                deliveryForm.deliveryAvailable = true;
                // Passes the form's state and city selections and the raw text of the address,
                // city and zip fields, along with personId and typeId.
                AddressFormActivity2.loadCityShippingRatesWithTax(deliveryForm, this.activity, deliveryForm.deliveryArea, this.form.selectedState, this.form.selectedCity, this.form.orderTypeDialog, this.personId, this.typeId, this.form.shippingAddressField.getText().toString(), this.form.shippingCityField.getText().toString(), this.form.shippingZipField.getText().toString());
            } else {
                this.form.shippingZipField.setError(Html.fromHtml(errorMsag3));
            }
        } else {
            // Runs before any check, so an earlier zone's fee is cleared even when validation then fails.
            OrderSession.resetSession();

            // Unlike the visible-layout branch, these checks are separate ifs, so every empty
            // field gets its own error in one tap.
            if ((CustomTextLengthHelper.textLength(this.form.addressAutoComplete) == 0)) {
                this.form.addressAutoComplete.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            }
            if (FieldValidator.checkLength(this.form.cityField) == 0) {
                this.form.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            }
            if (FieldValidator.checkLength(this.form.stateField) == 0) {
                this.form.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            }
            // The stored currency, read as "$" when none is saved, picks the rule set. With "$"
            // the zip is required and must be 5 long. Otherwise a saved address skips the
            // door-number and landmark checks, and no zip check runs at all.
            if (this.form.activity.getSharedPreferences("RestaurantCurrency", 0).getString("Currency", "$").equalsIgnoreCase("$")) {
                if (FieldValidator.checkLength(this.form.zipField) == 0) {
                    this.form.zipField.setError(Html.fromHtml(errorMsag2));
                }
                // When address, city and state are all filled, any zip length other than 5,
                // including 0, ends at the valid-zip error set below; if any of the three is
                // empty, no task starts.
                if (CustomTextLengthHelper.textLength(this.form.addressAutoComplete) != 0 && FieldValidator.checkLength(this.form.cityField) != 0 && FieldValidator.checkLength(this.form.stateField) != 0) {
                    if (FieldValidator.checkLength(this.form.zipField) == 5) {
                        AddressFormActivity2 deliveryForm = this.form;
                        deliveryForm.new DeliveryZoneCheckTask(deliveryForm.addressAutoComplete.getText().toString(), this.form.cityField.getText().toString(), this.form.stateField.getText().toString(), this.form.zipField.getText().toString(), this.form.deliveryArea, this.personId, this.typeId, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(),this.form.addressLine2Field.getText().toString()).execute(new Void[0]);
                        // Returning skips the valid-zip error that follows.
                        return;
                    }
                    this.form.zipField.setError(Html.fromHtml(errorMsag3));
                }
            } else if (OrderSession.savedAddress != null) {

                if ((CustomTextLengthHelper.textLength(this.form.addressAutoComplete) != 0) && (FieldValidator.checkLength(this.form.cityField) != 0) && (FieldValidator.checkLength(this.form.stateField) != 0)) {
                    AddressFormActivity2 deliveryForm = this.form;
                    deliveryForm.new DeliveryZoneCheckTask(deliveryForm.addressAutoComplete.getText().toString(), this.form.cityField.getText().toString(), this.form.stateField.getText().toString(), this.form.zipField.getText().toString(), this.form.deliveryArea, this.personId, this.typeId, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.form.addressLine2Field.getText().toString()).execute(new Void[0]);
                }
            } else {
                // Without a saved address, door number and landmark become required alongside
                // address, city and state, and each missing one gets its own error.
                if (FieldValidator.checkLength(this.doorNumber) == 0) {
                    this.doorNumber.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                }
                if (FieldValidator.checkLength(this.landmark) == 0) {
                    this.landmark.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                }
                if ((CustomTextLengthHelper.textLength(this.form.addressAutoComplete) != 0) && (FieldValidator.checkLength(this.doorNumber) != 0) && (FieldValidator.checkLength(this.form.cityField) != 0) && (FieldValidator.checkLength(this.form.stateField) != 0) && (FieldValidator.checkLength(this.landmark) != 0)) {
                    AddressFormActivity2 deliveryForm = this.form;
                    // The zip text is passed along here without any length check.
                    deliveryForm.new DeliveryZoneCheckTask(deliveryForm.addressAutoComplete.getText().toString(), this.form.cityField.getText().toString(), this.form.stateField.getText().toString(), this.form.zipField.getText().toString(), this.form.deliveryArea, this.personId, this.typeId, this.activity, this.doorNumber.getText().toString(), this.landmark.getText().toString(), this.form.addressLine2Field.getText().toString()).execute(new Void[0]);
                }
            }
        }
    }
}
