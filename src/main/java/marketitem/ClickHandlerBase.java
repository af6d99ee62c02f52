package marketitem;

import app.bet.adapter.BetListAdapter;
import app.live.markets.LiveMarketAdapter;
import databinding.ItemHandlerBinding;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;

/**
 * A market row built with the list's outcome click listener; a group row's binding takes it as its
 * click handler.
 */
public abstract class ClickHandlerBase extends SportBaseMarketItem {

    protected final BetListAdapter.OnOutcomeClickListener outcomeClickListener;

    public ClickHandlerBase(BetListAdapter.OnOutcomeClickListener outcomeClickListener) {
        this.outcomeClickListener = outcomeClickListener;
    }

    /**
     * Holder that binds its row as the handler of its binding.
     */
    public static class ClickHandlerHolder extends LiveMarketAdapter.BetItemViewHolder {

        protected final ItemHandlerBinding binding;

        public ClickHandlerHolder(ItemHandlerBinding binding) {
            super(binding);
            this.binding = binding;
        }

        protected void bindHandler(ClickHandlerBase itemHandler) {
            binding.setHandler(itemHandler);
            binding.executePendingBindings();
        }

        @Override
        public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
            bindHandler((ClickHandlerBase) liveBetItem);
        }
    }
}
