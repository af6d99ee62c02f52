/*
 * Holds the handicap lines of one market row. addMarket files each market with its outcome items
 * in insertion order and shows the first. The drop popup lists the other lines, and picking one
 * rebinds the row to it and refreshes the binding. Suspending the row closes an open popup through
 * its dismiss callback.
 */
package splitmarket;

import android.widget.Button;

import app.R;
import app.bet.adapter.BetListAdapter;
import galsaro.BetDropPopup;
import galsaro.BetDropViewHolder;
import galsaro.DropButtonBaseHolder;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Market;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Line market row: the markets merged into it are its lines, the drop picks one by its handicap and
 * the two buttons offer that line's two outcomes.
 */
public class SplitMarketItem extends DropButtonBaseHolder implements BetDropPopup.PopupDataSource {

    /**
     * Insertion order keeps the popup's lines in the order the markets were added. A market equal
     * to one already held replaces its outcome items but keeps its place.
     */
    private final Map<Market, List> lines = new LinkedHashMap<>();

    /**
     * Once false it stays false, e.g. lines of 2, 2 and 3 outcomes leave the row invalid.
     */
    private boolean valid = true;

    private BetDropPopup.PopupDataSource.DismissCallback dismissCallback;

    public SplitMarketItem(BetListAdapter.OnOutcomeClickListener outcomeClickListener, BetDropViewHolder.DropClickListener dropClickListener) {
        super(outcomeClickListener, dropClickListener);
    }

    @Override
    public SplitMarketItem addMarket(Live.Event liveEvent, Market market) {
        this.liveEvent = liveEvent;
        // A line is one market of two outcomes; any other market leaves the row invalid.
        valid = valid && market.getOutcomes().size() == 2;
        List outcomeItems = createOutcomeItems(market.getOutcomes());
        lines.put(market, outcomeItems);
        // Only the first market added is bound; later ones wait in lines until picked.
        if (this.market == null) {
            bindMarket(market, outcomeItems);
        }
        return this;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    public List<Market> getLines() {
        // A copy, so callers can't change the lines through it.
        return new ArrayList<>(lines.keySet());
    }

    public SportOutcomeItem getFirstOutcome() {
        // The placeholder covers a shown line with fewer outcomes than buttons.
        return outcomeItems.isEmpty() ? SportOutcomeItem.createEmpty(false) : (SportOutcomeItem) outcomeItems.get(0);
    }

    public SportOutcomeItem getSecondOutcome() {
        return outcomeItems.size() < 2 ? SportOutcomeItem.createEmpty(false) : (SportOutcomeItem) outcomeItems.get(1);
    }

    public String getDropItemText() {
        return market.getHandicap();
    }

    /**
     * The drop only opens when there is another line to pick.
     */
    public boolean isScoreMarket() {
        return lines.size() > 1;
    }

    @Override
    public List<BetDropPopup.PopupItem> getItemsFor(Button src) {
        List<BetDropPopup.PopupItem> items = new ArrayList<>();
        for (Market line : lines.keySet()) {
            // Compared by reference, so only the shown line object is left out. The market rides
            // as the tag for onItemSelected.
            if (line != market) {
                items.add(new BetDropPopup.PopupItem(line.getHandicap(), line));
            }
        }
        return items;
    }

    @Override
    public void onItemSelected(Button src, BetDropPopup.PopupItem item) {
        Market line = (Market) item.tag;
        // The tag is a key of lines, so its outcome items are found. The three notifications make
        // the binding reread those bound properties.
        bindMarket(line, lines.get(line));
        notifyPropertyChanged(12);
        notifyPropertyChanged(11);
        notifyPropertyChanged(19);
    }

    @Override
    public void setSuspended(boolean isSuspended) {
        super.setSuspended(isSuspended);
        // Only a change to suspended closes the popup; resuming does nothing here.
        if (isSuspended && dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    @Override
    public void setDismissCallback(BetDropPopup.PopupDataSource.DismissCallback callback) {
        dismissCallback = callback;
    }

    @Override
    public String getName() {
        return market.getTemplateName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_single_drop_double_odd;
    }
}
