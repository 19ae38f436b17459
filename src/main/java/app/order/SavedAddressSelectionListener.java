/*
 * Fills the shared address fields from a picked saved-address label and records its id in
 * OrderSession.savedAddressId. A label that parses fully locks the fields and keeps the id. Every
 * other choice, a malformed label included, clears the id and makes the fields editable again. The
 * three constructors differ only in where the label list and fields come from.
 */
package app.order;

import java.util.List;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * The saved-address spinner of an address popup: a picked "Label: line1, line2, city, state, zip,
 * id" entry fills the address fields and locks them; the "-My Saved Address-" prompt unlocks them.
 * Works for both adapters, whose fields are taken in the constructor.
 */
public class SavedAddressSelectionListener implements AdapterView.OnItemSelectedListener {
	public final List<String> labels;
	public final EditText line1Field, line2Field, cityField, stateField, zipField;
	public final EditText addressField;
	public final EditText instructionsField;

	/**
	 * Takes its labels and address fields from the menu adapter; the two extra fields become
	 * addressField and instructionsField.
	 */
	public SavedAddressSelectionListener(MenuExpandableAdapter menuExpandableAdapter, EditText autoCompleteTextView, EditText input) {
		this(menuExpandableAdapter.savedAddressLabels, menuExpandableAdapter.addressAutoComplete, menuExpandableAdapter.addressLine2,
				menuExpandableAdapter.cityField, menuExpandableAdapter.stateField, menuExpandableAdapter.zipField, autoCompleteTextView, input);
	}

	/** AddressFormActivity2 keeps its saved-address labels in stateList. */
	public SavedAddressSelectionListener(AddressFormActivity2 form, EditText doorNumberField, EditText landMarkField) {
		this(form.stateList, form.addressAutoComplete, form.addressLine2Field, form.cityField, form.stateField, form.zipField,
				doorNumberField, landMarkField);
	}

	/**
	 * All constructors end here. labels is read by the selected position, so it must line up with
	 * the spinner's items.
	 */
	public SavedAddressSelectionListener(List<String> labels, EditText line1Field, EditText line2Field, EditText cityField,
			EditText stateField, EditText zipField, EditText autoCompleteTextView, EditText input) {
		this.labels = labels;
		this.line1Field = line1Field;
		this.line2Field = line2Field;
		this.cityField = cityField;
		this.stateField = stateField;
		this.zipField = zipField;
		addressField = autoCompleteTextView;
		this.instructionsField = input;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (!labels.get(position).equalsIgnoreCase("-My Saved Address-")) {
			String selectedLabel = labels.get(position);
			if (selectedLabel.contains(":")) {
				// Keeps only the text between the first and second colon; e.g. "L: a, b, c, d, e,
				// 9" becomes " a, b, c, d, e, 9", leading space included.
				selectedLabel = selectedLabel.split(":")[1];
			}
			if (selectedLabel.contains(",")) {
				try {
					// Splitting on a comma plus a space must yield at least six parts. Fewer parts
					// throw ArrayIndexOutOfBoundsException, which is caught below and clears all
					// fields. In the example, line1 gets " a" and the id is "9".
					String[] input = selectedLabel.split(", ");
					line1Field.setText(input[0]);
					if (input[1].trim() == null) {
						line2Field.setText("");
					} else {
						line2Field.setText(input[1]);
					}
					cityField.setText(input[2]);
					stateField.setText(input[3]);
					zipField.setText(input[4]);
					addressField.setText("");
					instructionsField.setText("");
					OrderSession.savedAddressId = input[5];
					line1Field.setFocusable(false);
					line2Field.setFocusable(false);
					cityField.setFocusable(false);
					stateField.setFocusable(false);
					zipField.setFocusable(false);
					addressField.setFocusable(false);
					instructionsField.setFocusable(false);
					// Returning here skips the reset below, so the id stays set and the fields
					// stay unfocusable.
					return;
				} catch (Exception e) {
					line1Field.setText("");
					line2Field.setText("");
					cityField.setText("");
					stateField.setText("");
					zipField.setText("");
					addressField.setText("");
					instructionsField.setText("");
				}
			} else {
				line1Field.setText("");
				line2Field.setText("");
				cityField.setText("");
				stateField.setText("");
				zipField.setText("");
				addressField.setText("");
				instructionsField.setText("");
			}

		}
		// Reached for the prompt entry and for every failed parse. The id is cleared, and
		// setFocusableInTouchMode(true) also makes each field focusable again.
		OrderSession.savedAddressId = null;
		line1Field.setFocusableInTouchMode(true);
		line2Field.setFocusableInTouchMode(true);
		cityField.setFocusableInTouchMode(true);
		stateField.setFocusableInTouchMode(true);
		zipField.setFocusableInTouchMode(true);
		addressField.setFocusableInTouchMode(true);
		instructionsField.setFocusableInTouchMode(true);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
