/*
 * Shows a list of ShippingOption as check boxes created in code, one per row, and writes each tick
 * back into that option's selected flag. The caller therefore reads the choices from the same list
 * it passed in. The constructor does not set listener.
 */
package menu;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callbacks.ActivityCallback;
import shipping.ShippingOption;

/** The cart's shipping add-on list: one check box per option with its price. */
public class AddOnsAdapter extends RecyclerView.Adapter<AddOnsAdapter.Holder> {
    public Context context;
    public ArrayList<ShippingOption> options;
    public String currencySymbol;
    public ActivityCallback listener;

    public AddOnsAdapter(Context context, ArrayList<ShippingOption> options, String currencySymbol) {
        this.context = context;
        this.options = options;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new CheckBox(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ShippingOption option = options.get(position);
        // Holders are reused, so the previous row's listener is removed first. Otherwise
        // setChecked below would fire it and overwrite the earlier option's selected flag.
        holder.box.setOnCheckedChangeListener(null);
        // Shows, e.g., "Gift wrap $2.50": the name, a space, then the symbol and price exactly as
        // stored.
        holder.box.setText(option.name + " " + currencySymbol + option.price);
        holder.box.setChecked(option.selected);
        holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Captures this row's option, so a tick updates the right list entry even after
                // the holder is reused.
                option.selected = isChecked;
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final CheckBox box;

        public Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }
}
