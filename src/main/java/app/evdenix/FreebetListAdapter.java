/*
 * Shows freebet rows, each with a title from the currency symbol, value and optional offer name,
 * an expiry line and an icon marking the one selected row. A row tap reports the row's freebet to
 * the listener, stores the row's adapter position in selectedPosition, then rebinds every row so
 * only that position gets the selected drawable. Drawables are loaded with the Context captured
 * when view holders are created.
 */
package app.evdenix;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.data.evdenix.Freebet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FreebetListAdapter extends RecyclerView.Adapter<FreebetListAdapter.FreebetRowHolder> {

    public interface OnFreebetSelectedListener {
        void onFreebetSelected(Freebet freebet);
    }

    /**
     * -1 matches no row, so all rows start unselected unless the constructor sets 0.
     */
    public int selectedPosition = -1;
    /**
     * Expiry strings are parsed with this dash pattern and rewritten with the slash pattern below,
     * both in the default locale.
     */
    SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    final List<Freebet> evdenix;
    OnFreebetSelectedListener listener;
    final String currencySymbol;
    Context context;

    FreebetListAdapter(String currencySymbol, List<Freebet> evdenix, boolean editable) {
        this.currencySymbol = currencySymbol;
        this.evdenix = evdenix;
        // In editable mode the first row starts selected; FreebetPickerDialog places the freebet
        // being edited at index 0 in that mode.
        if (editable) {
            this.selectedPosition = 0;
        }
    }

    @Override
    public FreebetRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = createItemView(parent);
        FreebetRowHolder holder;

        context = parent.getContext();
        holder = new FreebetRowHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(FreebetRowHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(FreebetRowHolder holder, int position) {
        Freebet freebet;

        freebet = evdenix.get(position);
        holder.bind(freebet);
        // Both branches set the icon, so a recycled holder never keeps the previous row's icon.
        if (selectedPosition == position ) {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selected));
        } else {
            holder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nonselected));
        }
    }

    @Override
    public int getItemCount() {
        return evdenix == null ? 0 : evdenix.size();
    }

    class FreebetRowHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView titleView, expiryView;
        Freebet freebet;

        FreebetRowHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.freebet_icon);
            titleView = itemView.findViewById(R.id.freebet_title);
            expiryView = itemView.findViewById(R.id.freebet_expiry);

            itemView.setOnClickListener(view -> onRowClicked(view));
        }

        private void onRowClicked(View view) {
            // The listener sees the tapped freebet before the selection moves;
            // notifyDataSetChanged then rebinds all rows so the old row loses the selected icon
            // and the tapped one gains it.
            if (listener != null) {
                listener.onFreebetSelected(freebet);
            }
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
        }

        void bind(Freebet freebet) {
            this.freebet = freebet;

            // A disabled item view ignores taps, so a null entry can't be picked, though bindItem
            // still gives it the selected icon when its position equals selectedPosition.
            if (freebet == null) {
                itemView.setEnabled(false);
                titleView.setText("");
                expiryView.setText("");

            } else {
                itemView.setEnabled(true);
                titleView.setText(formatTitle(freebet));
                expiryView.setText(itemView.getResources().getString(R.string.evdenix_expires, formatExpiry(this.freebet.getExpiry())));
            }
        }

        /**
         * <p>Formats the label to display. The format depends on whether the freebet has an offer name.
         * @param freebet  Freebet for which to the label is to be formatted
         * @return Formatted label
         */
        String formatTitle(Freebet freebet) {
            // An empty or null offer name picks the format taking symbol and value; otherwise the
            // offer name goes in as a third argument to the other format.
            if (TextUtils.isEmpty(freebet.getOfferName())) {
                return getString(R.string.weltadex_dialog_item_text_1, currencySymbol, freebet.getValue());
            }
            return getString(R.string.weltadex_dialog_item_text_2, currencySymbol, freebet.getValue(), freebet.getOfferName());
        }

        String formatExpiry(String date) {
            try {
                // A dash-separated date comes back with slashes and the same time; text that
                // doesn't parse is logged and returned unchanged.
                return displayFormat.format(parseFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
                return date;
            }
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
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.weltadex_item_freebet, parent, false);
    }

    void setListener(OnFreebetSelectedListener listener) {
        this.listener = listener;
    }
}
