/*
 * Turns a market data object into a flat item list framed by spacer items, whose holders bind a
 * progress layout and carry a spacer listener. Subclasses supply the middle items through
 * createItems and the holders for their own view types, and this class builds only the spacer
 * holder. It keeps the RecyclerView it is attached to, so isAtEnd can ask that view's layout
 * manager which item is first fully visible.
 */
package app.market.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.data.microservice.model.module.Datum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.R;
import app.bet.adapter.BetListAdapter;
import app.databinding.ProgressBinding;

public abstract class OutcomeListAdapter extends BetListAdapter {
    /**
     * This is null until onAttachedToRecyclerView runs, and isAtEnd dereferences it.
     */
    RecyclerView recyclerView;
    final SpacerViewHolder.SpacerListener listener;

    public static abstract class OutcomeViewHolder extends BetListAdapter.OutcomeViewHolder {
        public final ViewDataBinding binding;

        public interface Selectable extends BetListAdapter.OutcomeViewHolder.ListItem {
            void setSelected(boolean selected);
        }

        public OutcomeViewHolder(ViewDataBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(BetListAdapter.OutcomeViewHolder.ListItem listItem) {
            bindOutcome((Selectable) listItem);
        }

        public abstract void bindOutcome(Selectable selectable);
    }

    public OutcomeListAdapter(SpacerViewHolder.SpacerListener spacerListener, BetListAdapter.OnOutcomeClickListener onOutcomeClickListener) {
        super(onOutcomeClickListener);
        this.listener = spacerListener;
    }

    // Items are framed by a spacer at both ends
    private List buildItems(Datum datum) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SpacerItem());
        // Example: three created items give [spacer, x, y, z, spacer], five entries. An empty
        // result still gives two spacers.
        arrayList.addAll(createItems(datum));
        arrayList.add(new SpacerItem());
        return arrayList;
    }

    public boolean isAtEnd() {
        // The cast assumes a LinearLayoutManager, and any other manager type throws
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return false;
        }
        int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Returns true only when the first completely visible item has the spacer view type. A
        // result of -1 means nothing is fully visible, which returns false without a type lookup.
        return firstVisiblePosition != -1 && getItemViewType(firstVisiblePosition) == R.layout.item_virtual_upcoming;
    }

    protected OutcomeViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // Only the spacer type is handled here, so other types must be created by subclasses or
        // this throws.
        if (i == R.layout.item_virtual_upcoming) {
            return new SpacerViewHolder(ProgressBinding.inflate(layoutInflater, viewGroup, false), this.listener);
        }
        throw new IllegalArgumentException("Invalid viewType");
    }

    protected abstract List createItems(Datum datum);

    public void addItems(Datum datum) {
        List list = buildItems(datum);
        // Each call adds a new spacer-framed group through getItems(), and no change notification
        // is sent here.
        getItems().addAll(list);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setAllSelected(boolean selected) {
        Iterator it = getItems().iterator();
        // Every item must implement Selectable or the cast throws, and spacers store the flag
        // inverted.
        while (it.hasNext()) {
            ((OutcomeViewHolder.Selectable) it.next()).setSelected(selected);
        }
        // One full refresh follows once every flag has changed.
        notifyDataSetChanged();
    }
}
