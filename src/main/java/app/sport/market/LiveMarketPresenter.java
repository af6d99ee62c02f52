/*
 * Binds live market rows to a LiveMarketItemBinding: both adapter entry points share
 * bindMarketItem, which sets the item on the binding and applies it at once.
 */
package app.sport.market;

import app.bet.adapter.BetListAdapter;
import app.databinding.LiveMarketItemBinding;
import app.live.markets.LiveMarketAdapter;
import app.presenter.BaseSportPresenter;

public class LiveMarketPresenter extends BaseSportPresenter {


	public LiveMarketPresenter(LiveMarketItemBinding binding, BetListAdapter.OnOutcomeClickListener listener) {
		super(binding, listener);
		binding.setPresenter(this);
	}

	@Override
	public void bind(BetListAdapter.OutcomeViewHolder.ListItem item) {
		// Throws ClassCastException unless the list item is a LiveSportMarketItem; bindItem makes
		// the same cast.
		bindMarketItem((LiveSportMarketItem)item);
	}

	@Override
	public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem item) {
		bindMarketItem((LiveSportMarketItem)item);
	}

	public void bindMarketItem(LiveSportMarketItem item) {
		((LiveMarketItemBinding)binding).setItem(item);
		((LiveMarketItemBinding)binding).executePendingBindings();
	}
}
