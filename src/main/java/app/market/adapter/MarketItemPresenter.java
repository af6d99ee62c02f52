package app.market.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

import app.bet.adapter.BetListAdapter;
import app.market.ui2.ClickableOutcomeViewHolder;
import galsaro.BetDropPopup;
import galsaro.BetDropViewHolder;

/**
 * Holder of a virtual row with drop buttons: outcome clicks go to the outcome listener, drop button
 * clicks to the drop listener with the row's position.
 */
public abstract class MarketItemPresenter extends ClickableOutcomeViewHolder {
    private final BetDropViewHolder.DropClickListener dropClickListener;

    public MarketItemPresenter(ViewDataBinding binding, BetListAdapter.OnOutcomeClickListener clickListener,
                               BetDropViewHolder.DropClickListener dropClickListener) {
        super(binding, clickListener);
        this.dropClickListener = dropClickListener;
    }

    public void onItemClick(View view, BetDropPopup.PopupDataSource source) {
        dropClickListener.onDropButtonClick((StreamBetDropButton) view, source, getAdapterPosition());
    }
}
