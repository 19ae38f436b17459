/*
 * Builds each row in code as a horizontal pair: the radio button first, then the CVV field.
 * CardHolder finds the two views by child index 0 and 1, so that order must stay. The saved flag
 * on each SavedCard is the shared state that marks the chosen row. A tap clears every flag, sets
 * one and rebinds all rows. Binding the chosen row and typing in its CVV field both report through
 * select, which reads the holder's current CVV text.
 */
package adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.SavedCard;

/**
 * The saved-card list of OrderView's card dialog: one radio row per card (its masked number) with a
 * field for the card's CVV; a tap makes that row the chosen one and tells the listener, as do the
 * row shown checked and the CVV typed in the chosen row. The listener gets the typed CVV, which it
 * checks and sends with the card.
 */
public class SavedCardAdapter extends RecyclerView.Adapter<SavedCardAdapter.CardHolder> {

    /**
     * Gets the CVV text as typed, possibly empty, and the adapter position of the chosen card.
     */
    public interface Listener {
        void selectSavedCard(String cvv, int position);
    }

    public final Context context;
    public final ArrayList<SavedCard> cards;
    public Listener listener;

    public SavedCardAdapter(Context context, ArrayList<SavedCard> cards) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.cards = cards == null ? new ArrayList<SavedCard>() : cards;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.addView(new RadioButton(context));
        EditText cvv = new EditText(context);
        cvv.setHint("CVV");
        cvv.setInputType(InputType.TYPE_CLASS_NUMBER);
        row.addView(cvv);
        final CardHolder holder = new CardHolder(row);
        holder.cvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getAdapterPosition is -1 while the holder is unbound or its position is pending,
                // and the check keeps cards.get(-1) from running; only the chosen card's field
                // reports.
                if (holder.getAdapterPosition() >= 0 && cards.get(holder.getAdapterPosition()).saved) {
                    select(holder, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final SavedCard card = cards.get(position);
        holder.button.setText(card.label);
        holder.button.setChecked(card.saved);
        // The tag records which card the field's text belongs to. A recycled holder bound to
        // another card clears the CVV, while a rebind of the same card, as after
        // notifyDataSetChanged, keeps the typed digits.
        if (holder.cvv.getTag() != card) {
            holder.cvv.setText("");
            holder.cvv.setTag(card);
        }
        // Every bind of the chosen row reports it again, so the listener hears the selection after
        // each rebind too.
        if (card.saved) {
            select(holder, position);
        }
        // The "Add New Card" row, matched ignoring case, hides its CVV field.
        holder.cvv.setVisibility(card.label.equalsIgnoreCase("Add New Card") ? View.GONE : View.VISIBLE);
        holder.button.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            // Clearing every flag first keeps exactly one card marked after the tap.
            for (SavedCard other : cards) {
                other.saved = false;
            }
            cards.get(index).saved = true;
            // The rebind unchecks the previous radio button; the call below reports at once, and
            // the rebind of this row reports once more.
            notifyDataSetChanged();
            select(holder, index);
        });
    }

    /**
     * Does nothing until a listener is set.
     */
    private void select(CardHolder holder, int index) {
        if (listener != null) {
            listener.selectSavedCard(holder.cvv.getText().toString(), index);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final RadioButton button;
        public final EditText cvv;

        public CardHolder(LinearLayout row) {
            super(row);
            this.button = (RadioButton) row.getChildAt(0);
            this.cvv = (EditText) row.getChildAt(1);
        }
    }
}
