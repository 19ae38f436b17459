/*
 * Backs a grid of buttons, one per OrderOption, which getView builds or reuses. A press marks that
 * option as the only selected one and redraws the grid, so each button's activated state follows
 * its option's flag. It then passes the option's order type, override and position to the
 * listener, if one is set.
 */
package app.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.List;

import app.model.OrderOption;
import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import callbacks.OrderActionListener;

/**
 * The cart screen's order-type grid: one button per order type; a press hands the type to the
 * listener.
 */
public class OptionAdapter extends BaseAdapter {
    public Context context;
    public List<OrderOption> options;
    public OrderActionListener listener;

    public OptionAdapter(Context context, List<OrderOption> options) {
        this.context = context;
        this.options = options;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does the same as setListener; either call replaces any earlier listener.
     */
    public void setCallback(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A convertView is reused only when it is already a Button; otherwise a new one is built
        // in code.
        Button button = convertView instanceof Button ? (Button) convertView : new Button(context);
        final OrderOption option = options.get(position);
        button.setText(option.name);
        // as tall as SubmitOrder.setGridViewHeight measures it: a long name's button stays inside the grid
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setBackgroundResource(R.drawable.order_type_button);
        button.setActivated(option.selected); // the grid resets its children's selected state as it lays them out
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every other flag keeps at most one option selected, and
                // notifyDataSetChanged then makes getView set the activated state again on all
                // buttons.
                for (OrderOption o : options) {
                    o.selected = o == option;
                }
                notifyDataSetChanged();
                // With no listener set, a press still changes the selection.
                if (listener != null) {
                    listener.handleOrderType(option.getOrderType(), option.getOrderTypeOverride(), position);
                }
            }
        });
        return button;
    }
}
