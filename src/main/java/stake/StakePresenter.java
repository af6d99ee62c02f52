package stake;

import android.view.View;

import app.live.markets.LiveMarketAdapter;
import databinding.StakeBinding;

/**
 * Holder of the "more markets" row: a tap on the row hands its item to the listener.
 */
public class StakePresenter extends LiveMarketAdapter.BetItemViewHolder implements StakeEvents {

    private final StakeListener listener;

    private StakeItem item;

    public StakePresenter(StakeBinding binding, StakeListener listener) {
        super(binding);
        this.listener = listener;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StakePresenter.this.listener.onStakeIncrease(item);
            }
        });
    }

    @Override
    public void bindItem(LiveMarketAdapter.BetItemViewHolder.LiveBetItem liveBetItem) {
        item = (StakeItem) liveBetItem;
    }
}
