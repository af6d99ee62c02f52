package galsaro;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

import app.bet.adapter.BetListAdapter;
import app.presenter.BaseSportPresenter;

/**
 * Base class for sport holders which have a drop button to show betting items.
 */
public abstract class BetDropViewHolder extends BaseSportPresenter {

    /**
     * An abstract listener to handle drop button click events.
     */
    public interface DropClickListener {
        /**
         * Called when user requested sport drop menu via drop button.
         * @param dropButton triggered button
         * @param source data source of the popup items
         * @param pos drop button item position.
         */
        void onDropButtonClick(StreamBetDropButton dropButton, BetDropPopup.PopupDataSource source, int pos);
    }

    private DropClickListener listener;

    /**
     * @param handler the binding of the holder
     * @param outhandler the outcome click listener
     * @param listener the drop button click listener
     */
    protected BetDropViewHolder(ViewDataBinding handler,
                                BetListAdapter.OnOutcomeClickListener outhandler,
                                DropClickListener listener) {
        super(handler, outhandler);
        this.listener = listener;
    }

    /**
     * The view must be a StreamBetDropButton, or the cast throws. The listener receives the
     * holder's adapter position as the position.
     */
    public void onDropButtonClicked(View v, BetDropPopup.PopupDataSource source) {
        StreamBetDropButton drop = (StreamBetDropButton) v;
        // The listener given to the constructor must not be null, because it is called here
        // without a check.
        listener.onDropButtonClick(drop, source, getAdapterPosition());
    }

}
