/*
 * A MarketItem that shows one market as several groups of three outcomes each, held in its own
 * ItemAdapter. splitByOutcomes cuts a source market's outcomes into three-outcome markets and adds
 * each group built by the subclass's createGroup to the adapter. getMarket and getName read from
 * the first group. Outcome clicks that reach relay go to selectionListener. A bound
 * VirtualGroupMarketHolder sets selectionListener to its own parentListener, which hands the click
 * to sourceListener with the holder's position. Until a holder binds this market, clicks through
 * relay are dropped.
 */
package com.weltadex.android.screen.stream.bet.virtual.adapter.market.group;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarketItemView.ItemAdapter;

import java.util.List;

import app.bet.adapter.BetListAdapter.OutcomeViewHolder.ListItem;
import app.bet.adapter.BetListAdapter.OnOutcomeClickListener;
import app.bet.adapter.MarketEntry;
import app.bet.adapter.OutcomeItem;
import app.databinding.VirtualGroupMarketBinding;
import app.market.ui2.MarketItem;
import app.market.ui2.OutcomeListAdapter.OutcomeViewHolder;
import app.market.ui2.OutcomeListAdapter.OutcomeViewHolder.Selectable;

public abstract class VirtualGroupMarket implements MarketItem {

    /**
     * Items are the groups from createGroup. Binding casts each one to Selectable and getMarket
     * casts them to MarketItem, so createGroup must return objects that are both, or binding
     * throws ClassCastException.
     */
    public final ItemAdapter adapter = new ItemAdapter() {
        @Override
        protected OutcomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return VirtualGroupMarket.this.createHolder(inflater, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull OutcomeViewHolder holder, int position) {
            final Selectable selectable = (Selectable) items.get(position);
            holder.bindOutcome(selectable);
        }
    };

    /**
     * selectionListener stays null until a holder's attachListener runs, so the null check drops
     * clicks made before any bind.
     */
    protected final OnOutcomeClickListener relay = new OnOutcomeClickListener() {
        @Override
        public void onOutcomeClick(MarketEntry market, OutcomeItem outcome, int position) {
            if (selectionListener != null) {
                selectionListener.onOutcomeClick(market, outcome, position);
            }
        }
    };

    /**
     * The constructor's argument ends up here, not in selectionListener. It is the final target of
     * clicks forwarded by a bound holder.
     */
    final OnOutcomeClickListener sourceListener;
    OnOutcomeClickListener selectionListener;

    public VirtualGroupMarket(OnOutcomeClickListener selectionListener) {
        this.sourceListener = selectionListener;
    }

    @Override
    public Market getMarket() {
        // Empty before splitByOutcomes runs, and also after it when the source had fewer than
        // three outcomes.
        if (adapter.items.isEmpty()) {
            return Market.EMPTY;
        }
        Object object = adapter.items.get(0);
        return ((MarketItem) object).getMarket();
    }

    // Splits the outcomes into groups of three; leftover outcomes are dropped.
    public MarketItem splitByOutcomes(Market source) {
        final List<Outcome> outcomes = source.getOutcomes();

        // With 7 outcomes, remainder is 1 and the loop runs for i = 0 and 3, giving groups [0,3)
        // and [3,6).
        final int remainder = outcomes.size() % 3;

        for (int i = 0; i < outcomes.size() - remainder; i += 3) {
            final Market market = new Market(source);
            market.setOutcomes(outcomes.subList(i, i + 3));

            final MarketItem group = createGroup(market);
            adapter.addItem(group);
        }

        // Returns this group container, not one of the groups, so the call can be chained.
        return this;
    }

    protected abstract MarketItem createGroup(Market market);

    /**
     * True only once at least two groups exist, meaning the source had six or more outcomes.
     */
    public boolean hasMultipleGroups() {
        return adapter.items.size() > 1;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public String getName() {
        return getMarket().getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_virtual_group;
    }

    protected abstract OutcomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent);

    public static class VirtualGroupMarketHolder extends OutcomeViewHolder {

        /**
         * Forwards a click to the bound market's sourceListener and passes the holder position instead of the
         * incoming position. The click is ignored while no market is bound.
         */
        final OnOutcomeClickListener parentListener = new OnOutcomeClickListener() {
            @Override
            public void onOutcomeClick(MarketEntry market, OutcomeItem outcome, int position) {
                final VirtualGroupMarket groupMarket = ((VirtualGroupMarketBinding) binding).getGroupMarket();
                if (groupMarket == null) {
                    return;
                }
                // Sends the holder's adapter position in the outer list instead of the position
                // reported by the inner group.
                groupMarket.sourceListener.onOutcomeClick(market, outcome, getAdapterPosition());
            }
        };

        public VirtualGroupMarketHolder(VirtualGroupMarketBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ListItem item) {
            bindMarket((VirtualGroupMarket) item);
        }

        @Override
        public void bindOutcome(Selectable item) {
            bindMarket((VirtualGroupMarket) item);
        }

        /**
         * executePendingBindings applies the new market to the views at once instead of on the
         * next frame. attachListener then makes this holder the click target of that market's
         * relay.
         */
        public void bindMarket(VirtualGroupMarket item) {
            ((VirtualGroupMarketBinding) binding).setGroupMarket(item);
            ((VirtualGroupMarketBinding) binding).executePendingBindings();

            attachListener(item);
        }

        protected void attachListener(VirtualGroupMarket item) {
            item.selectionListener = parentListener;
        }
    }
}
