package app.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

public class SavedAddressSelectionListener implements AdapterView.OnItemSelectedListener {
	public final MenuExpandableAdapter screen;
	public final EditText addressField;
	public final EditText instructionsField;

	public SavedAddressSelectionListener(MenuExpandableAdapter menuExpandableAdapter, EditText autoCompleteTextView, EditText input) {
		this.screen = menuExpandableAdapter;
		addressField = autoCompleteTextView;
		this.instructionsField = input;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
		if (!screen.savedAddressLabels.get(position).equalsIgnoreCase("-My Saved Address-")) {
			String selectedLabel = screen.savedAddressLabels.get(position);
			if (selectedLabel.contains(":")) {
				selectedLabel = selectedLabel.split(":")[1];
			}
			if (selectedLabel.contains(",")) {
				try {
					String[] input = selectedLabel.split(", ");
					screen.addressAutoComplete.setText(input[0]);
					if (input[1].trim() == null) {
						screen.addressLine2.setText("");
					} else {
						screen.addressLine2.setText(input[1]);
					}
					screen.cityField.setText(input[2]);
					screen.stateField.setText(input[3]);
					screen.zipField.setText(input[4]);
					addressField.setText("");
					instructionsField.setText("");
					OrderSession.savedAddressId = input[5];
					screen.addressAutoComplete.setFocusable(false);
					screen.addressLine2.setFocusable(false);
					screen.cityField.setFocusable(false);
					screen.stateField.setFocusable(false);
					screen.zipField.setFocusable(false);
					addressField.setFocusable(false);
					instructionsField.setFocusable(false);
					return;
				} catch (Exception e) {
					screen.addressAutoComplete.setText("");
					screen.addressLine2.setText("");
					screen.cityField.setText("");
					screen.stateField.setText("");
					screen.zipField.setText("");
					addressField.setText("");
					instructionsField.setText("");
				}
			} else {
				screen.addressAutoComplete.setText("");
				screen.addressLine2.setText("");
				screen.cityField.setText("");
				screen.stateField.setText("");
				screen.zipField.setText("");
				addressField.setText("");
				instructionsField.setText("");
			}

		}
		OrderSession.savedAddressId = null;
		screen.addressAutoComplete.setFocusableInTouchMode(true);
		screen.addressLine2.setFocusableInTouchMode(true);
		screen.cityField.setFocusableInTouchMode(true);
		screen.stateField.setFocusableInTouchMode(true);
		screen.zipField.setFocusableInTouchMode(true);
		addressField.setFocusableInTouchMode(true);
		instructionsField.setFocusableInTouchMode(true);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
