package app.evdenix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.data.evdenix.Freebet;

import java.util.List;

/**
 * One clickable text row per freebet. A null entry stands for the "no freebet" choice.
 */
public class EvdenixAdapter extends RecyclerView.Adapter<EvdenixAdapter.FreebetViewHolder> {

    public interface OnFreebetClickListener {
        void onFreebetClick(Freebet freebet);
    }

    /**
     * The list is held by reference rather than copied. Changes to it only appear after a notify
     * call.
     */
    final List<Freebet> evdenix;
    OnFreebetClickListener listener;
    final String currencySymbol;

    EvdenixAdapter(String currencySymbol, List<Freebet> evdenix) {
        this.currencySymbol = currencySymbol;
        this.evdenix = evdenix;
    }

    @Override
    public FreebetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent);
        return new FreebetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FreebetViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(FreebetViewHolder holder, int position) {
        Freebet freebet;

        freebet = evdenix.get(position);
        holder.bind(freebet);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return evdenix == null ? 0 : evdenix.size();
    }

    class FreebetViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        Freebet freebet;

        FreebetViewHolder(View itemView) {
            super(itemView);

            // The cast requires the item layout's root view to be the TextView itself.
            this.label = (TextView) itemView;

            label.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {
                    // Reports the freebet last bound to this holder, so a recycled row reports its
                    // current item. It is null for the "no freebet" row.
                    if (listener != null) {
                        listener.onFreebetClick(freebet);
                    }
                }
            });
        }

        void bind(Freebet freebet) {
            this.freebet = freebet;

            if (freebet == null) {
                label.setText(R.string.weltadex_dialog_item_no_freebet);

            } else {
                label.setText(formatLabel(freebet));
            }
        }

        /**
         * <p>Formats the label to display. The format depends on whether the freebet has an offer name.
         * @param freebet  Freebet for which to the label is to be formatted
         * @return Formatted label
         */
        String formatLabel(Freebet freebet) {
            // A null or empty offer name selects the shorter format. Both formats take the
            // currency symbol then the value, e.g. "£" and 5. The longer one adds the offer name.
            if (TextUtils.isEmpty(freebet.getOfferName())) {
                return getString(R.string.weltadex_dialog_item_text_1, currencySymbol, freebet.getValue());
            }
            return getString(R.string.weltadex_dialog_item_text_2, currencySymbol, freebet.getValue(), freebet.getOfferName());
        }

        /**
         * Gets the string with the given parameters
         * @param resId  Id of the string
         * @param args  Arguments
         * @return  Formatted string
         */
        String getString(int resId, Object... args) {
            return itemView.getResources().getString(resId, args);
        }

    }

    /**
     * Creates the item view to be displayed in the evdenix
     * @param parent  Parent view the freebet
     * @return Formatted view for the freebet
     */
    private View createItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.weltadex_dialog_freebet_item, parent, false);
    }

    void setListener(OnFreebetClickListener listener) {
        this.listener = listener;
    }
}
