package app.order;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddressFormActivity2 owner;

    public SpinnerSelectionListener(AddressFormActivity2 paramAddressFormActivity2) {
        this.owner = paramAddressFormActivity2;
    }

    @Override
    public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        AddressFormActivity2 owner = this.owner;
        // The spinner position is used directly as an index into stateNames, so the adapter must
        // list items in the same order as that list.
        owner.selectedCity = owner.stateNames.get(paramInt);
    }

    @Override
    public void onNothingSelected(AdapterView<?> paramAdapterView) {
    }
}
