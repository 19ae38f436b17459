/*
 * Binds a list of CrossSellItem objects into rows inflated from cross_sell_item_row, and colors
 * each row's add button with the style strings given to the constructor. The list is kept by
 * reference, not copied: rows read it by position at bind time, and a tap hands the same list back
 * to the screen's callback. The two callback fields are public and are set after construction;
 * until one is set, taps do nothing.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import caltaDex.BusinessApp.UI.AllStarBurgerCafe.R;
import crosssell.CrossSellItem;

/**
 * The "customers also added" list of the cross-sell dialog (item screen and cart): one row per
 * suggested item with its picture, title and price. Tapping a row hands the list and the row's
 * position to the screen's callback (choiceCallback or selectListener, whichever the screen set).
 */
public class CrossSellAdapter extends RecyclerView.Adapter<CrossSellAdapter.Holder> {

    /**
     * The screen that opens a suggested item. The item screen names its method loadMenuItemDetails,
     * the cart names it openItemDetails; each overrides one, and the other leads to it.
     */
    public interface ChoiceCallback {
        /**
         * The adapter only ever calls this name, so a cart screen that overrides only
         * openItemDetails is reached through this forward.
         */
        default void loadMenuItemDetails(List<CrossSellItem> items, int position) {
            openItemDetails(items, position);
        }

        default void openItemDetails(List<CrossSellItem> items, int position) {
            loadMenuItemDetails(items, position);
        }
    }

    /** The same callback under the name some screens implement. */
    public interface ItemSelectListener extends ChoiceCallback {
    }

    /** The same callback under the name some screens implement. */
    public interface Listener extends ChoiceCallback {
    }

    public final Context context;
    public final List<CrossSellItem> items;
    /**
     * Text put in front of every price; null falls back to "$".
     */
    public final String currency;
    public final String fontStyle;
    public final String buttonFontStyle;
    /**
     * tabColor and buttonTextColor go through Color.parseColor when non-empty, so they must be
     * color strings that it accepts, such as "#FF0000"; anything else throws
     * IllegalArgumentException while a row binds.
     */
    public final String tabColor;
    public final String buttonTextColor;
    public final String buttonShadowColor;
    public final String cornerRadius;
    public final String buttonHighlightColor;
    /**
     * Checked first at tap time; selectListener is used only when this is null.
     */
    public ChoiceCallback choiceCallback;
    public ChoiceCallback selectListener;

    public CrossSellAdapter(Context context, List<CrossSellItem> items, String currency, String fontStyle,
                            String buttonFontStyle, String tabColor, String buttonTextColor, String buttonShadowColor,
                            String cornerRadius, String buttonHighlightColor) {
        this.context = context;
        this.items = items;
        this.currency = currency;
        this.fontStyle = fontStyle;
        this.buttonFontStyle = buttonFontStyle;
        this.tabColor = tabColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonShadowColor = buttonShadowColor;
        this.cornerRadius = cornerRadius;
        this.buttonHighlightColor = buttonHighlightColor;
    }

    /**
     * Looks up the four row views once, so binding does not search the view tree again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView price;
        public final Button add;

        public Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.cross_sell_image);
            title = (TextView) view.findViewById(R.id.cross_sell_title);
            price = (TextView) view.findViewById(R.id.cross_sell_price);
            add = (Button) view.findViewById(R.id.cross_sell_add);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cross_sell_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        CrossSellItem item = items.get(position);
        // Only a null title falls back to name; an empty title is shown as is.
        holder.title.setText(item.title != null ? item.title : item.name);
        // The price is appended with no formatting: a null currency and price 4.5 show "$4.5".
        holder.price.setText((currency != null ? currency : "$") + item.price);
        // A null or empty URL skips loading, so the ImageView keeps whatever it showed before.
        if (!TextUtils.isEmpty(item.image)) {
            Glide.with(context).load(item.image).into(holder.image);
        }
        if (!TextUtils.isEmpty(tabColor)) {
            holder.add.setBackgroundColor(Color.parseColor(tabColor));
        }
        if (!TextUtils.isEmpty(buttonTextColor)) {
            holder.add.setTextColor(Color.parseColor(buttonTextColor));
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects moves made since binding.
                ChoiceCallback callback = choiceCallback != null ? choiceCallback : selectListener;
                if (callback != null) {
                    callback.loadMenuItemDetails(items, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
