package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import models.SavedCard;

/**
 * The saved-card list of OrderView's card dialog: one radio row per card (its masked number); a tap
 * makes that row the chosen one and tells the listener.
 */
public class SavedCardAdapter extends RecyclerView.Adapter<SavedCardAdapter.CardHolder> {

    public interface Listener {
        void selectSavedCard(String cardId, int position);
    }

    public final Context context;
    public final ArrayList<SavedCard> cards;
    public Listener listener;

    public SavedCardAdapter(Context context, ArrayList<SavedCard> cards) {
        this.context = context;
        this.cards = cards == null ? new ArrayList<SavedCard>() : cards;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(new RadioButton(context));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final SavedCard card = cards.get(position);
        holder.button.setText(card.label);
        holder.button.setChecked(card.saved);
        holder.button.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            for (SavedCard other : cards) {
                other.saved = false;
            }
            cards.get(index).saved = true;
            notifyDataSetChanged();
            if (listener != null) {
                listener.selectSavedCard(cards.get(index).cardId, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final RadioButton button;

        public CardHolder(RadioButton button) {
            super(button);
            this.button = button;
        }
    }
}
