/*
 * Validates the checkout address form when the button is tapped and, if it passes, starts a
 * delivery lookup. The soft keyboard is hidden first. When the container is visible, the shipping
 * form is checked in a fixed order that stops at the first failure, and a five-character zip leads
 * to AddressFormActivity2.loadCityShippingRates. Otherwise, the street, city and state form is
 * checked. Which extra fields it needs depends on the stored currency label and on whether
 * OrderSession.savedAddress is set. A passing form starts the owner's DeliveryZoneTask with the
 * field texts.
 */
package app.order;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.FoodOrdering;

import alerts.AlertHelper;
import validation.FieldValidator;

/**
 * Holds the form owner, the hosting activity, the container whose visibility selects the form, the
 * alert tag, and the order type passed through to the lookups. It also holds the door number and
 * landmark fields, which only the non-"$" branch validates.
 */
public class CheckoutClickListener implements View.OnClickListener {
    public final AddressFormActivity2 owner;
    public final FoodOrdering activity;
    public final LinearLayout container;
    public final String tag;
    public final int type;
    public final EditText doorNumber;
    public final EditText landmark;

    public CheckoutClickListener(AddressFormActivity2 owner, FoodOrdering activity, LinearLayout container, String tag, int type, EditText doorNumber, EditText landmark) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
        this.tag = tag;
        this.type = type;
        this.doorNumber = doorNumber;
        this.landmark = landmark;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard through the window of the owner's check-address button before any
        // field is checked.
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(this.owner.checkAddressButton.getWindowToken(), 0);
        // The visible form checks one field at a time and stops at the first
        // failure.
        if (this.container.getVisibility() == View.VISIBLE) {
            // Each spinner selection is compared with its placeholder text without regard to case;
            // a match shows an alert and stops.
            if (owner.selectedCountry.equalsIgnoreCase("-Select Order Type-")) {
                AlertHelper.show(activity, "Select Order Type", tag);
                return;
            }
            // An empty address only sets an error on the field; because the rest is an else-if
            // chain, no later check runs.
            if (TextLengthHelper.trimmedLength(owner.shippingAddressField) == 0)
                owner.shippingAddressField.setError(Html.fromHtml("<font color='red'>Enter Address</font>"));
            else if (owner.selectedState.equalsIgnoreCase("Select Country")) {
                AlertHelper.show(activity, "Select Country", tag);
                return;
            } else if (owner.selectedCity.equalsIgnoreCase("Select State")) {
                AlertHelper.show(activity, "Select State", tag);
                return;
            } else if (FieldValidator.length(owner.shippingCityField) == 0) {
                owner.shippingCityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            } else if (FieldValidator.length(owner.shippingZipField) == 0) {
                owner.shippingZipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
            } else if (FieldValidator.length(owner.shippingZipField) == 5) {
                owner.deliveryAvailable = true;
                AddressFormActivity2.loadCityShippingRates(owner, activity, owner.deliveryArea, owner.selectedState, owner.selectedCity, owner.orderTypeDialog, type, owner.shippingAddressField.getText().toString(), owner.shippingCityField.getText().toString(), owner.shippingZipField.getText().toString());
            } else {
                owner.shippingZipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
            }
        } else {
            // In this form the street, city and state checks are separate ifs, so every empty one
            // shows its error at the same time.
            OrderSession.ensureSession();
            if (CustomTextLengthHelper.textLength(owner.addressAutoComplete) == 0)
                owner.addressAutoComplete.setError(Html.fromHtml("<font color='red'>Enter Line1</font>"));
            if (FieldValidator.length(owner.cityField) == 0)
                owner.cityField.setError(Html.fromHtml("<font color='red'>Enter City</font>"));
            if (FieldValidator.length(owner.stateField) == 0)
                owner.stateField.setError(Html.fromHtml("<font color='red'>Enter State</font>"));
            // The currency label is read from the "RestaurantCurrency" preferences, with "$" as
            // the default. Any other label takes the zip-free path, and "$" requires a
            // five-character zip.
            String currencyLabel = owner.activity.getSharedPreferences("RestaurantCurrency", 0).getString("Currency", "$");
            if (!currencyLabel.equalsIgnoreCase("$")) {
                // With a saved address, door number and landmark are not required, and the task
                // starts once street, city and state are all non-empty.
                if (OrderSession.savedAddress != null) {
                    if ((CustomTextLengthHelper.textLength(owner.addressAutoComplete) != 0) && (FieldValidator.length(owner.cityField) != 0) && (FieldValidator.length(owner.stateField) != 0))
                        owner.new DeliveryZoneTask(owner.addressAutoComplete.getText().toString(), owner.cityField.getText().toString(), owner.stateField.getText().toString(), owner.zipField.getText().toString(), owner.deliveryArea, type, activity, doorNumber.getText().toString(), landmark.getText().toString(), owner.addressLine2Field.getText().toString()).execute();
                } else {
                    // Without a saved address, door number and landmark are also required, and
                    // both errors can show together with the ones above.
                    if (FieldValidator.length(doorNumber) == 0) {
                        doorNumber.setError(Html.fromHtml("<font color='red'>Enter Door Number</font>"));
                    }
                    if (FieldValidator.length(landmark) == 0) {
                        landmark.setError(Html.fromHtml("<font color='red'>Enter Landmark</font>"));
                    }
                    if ((CustomTextLengthHelper.textLength(owner.addressAutoComplete) != 0) && (FieldValidator.length(doorNumber) != 0) && (FieldValidator.length(owner.cityField) != 0) && (FieldValidator.length(owner.stateField) != 0) && FieldValidator.length(landmark) != 0)
                        owner.new DeliveryZoneTask(owner.addressAutoComplete.getText().toString(), owner.cityField.getText().toString(), owner.stateField.getText().toString(), owner.zipField.getText().toString(), owner.deliveryArea, type, activity, doorNumber.getText().toString(), landmark.getText().toString(), owner.addressLine2Field.getText().toString()).execute();
                }
            } else {
                // The zip error is set before the early return, so it shows even when other fields
                // are empty.
                if (FieldValidator.length(owner.zipField) == 0)
                    owner.zipField.setError(Html.fromHtml("<font color='red'>Enter Zip</font>"));
                // Any empty base field ends the click here; its error was already set above.
                if ((CustomTextLengthHelper.textLength(owner.addressAutoComplete) == 0) || (FieldValidator.length(owner.cityField) == 0) || (FieldValidator.length(owner.stateField) == 0))
                    return;
                // Only exactly five characters starts the task; any other length sets "Enter Valid
                // Zip".
                if (FieldValidator.length(owner.zipField) == 5) {
                    owner.new DeliveryZoneTask(owner.addressAutoComplete.getText().toString(), owner.cityField.getText().toString(), owner.stateField.getText().toString(), owner.zipField.getText().toString(), owner.deliveryArea, type, activity, doorNumber.getText().toString(), landmark.getText().toString(), owner.addressLine2Field.getText().toString()).execute();
                    return;
                } else {
                    owner.zipField.setError(Html.fromHtml("<font color='red'>Enter Valid Zip</font>"));
                    return;
                }
            }
        }
    }
}
