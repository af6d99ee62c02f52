/*
 * Groups an event's markets by handicap, each with its outcome items, and shows one selected
 * market as a pair of outcomes. addMarket records the handicap and builds outcome items, and the
 * first market added is bound at once; the score picker listener later switches the shown market
 * by handicap. onLive either updates event-level suspension or hands a market update to the
 * outcomes of the entry whose id matches. The shown suspension combines the market's own flag with
 * the event flag.
 */
package app.betting.market;

import androidx.databinding.ObservableBoolean;

import app.R;
import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.live.LiveMarket;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class StreamBetSplitMarketItem extends SportBaseMarketItem {
    private final SortedMap<Market, List<SportOutcomeItem>> outcomesByMarket;
    /**
     * Set by bindMarket: firstOutcome is the first item of the bound list and secondOutcome the
     * last one after it, so with three outcomes it is the third.
     */
    private SportOutcomeItem firstOutcome;
    private SportOutcomeItem secondOutcome;
    public SortedSet<String> handicaps;
    /**
     * Event-level suspension flag written by updateLiveEvent.
     */
    public ObservableBoolean suspension;
    public final StreamBetScorePickerView.ScoreSetListener scorePickerListener;

    public StreamBetSplitMarketItem() {
        // Keys compare by handicap string only. A market whose handicap equals an existing one
        // replaces that entry's outcomes but keeps the first key. Numeric handicaps sort by
        // value, so "2.5" sorts before "10.5".
        this.outcomesByMarket = new TreeMap(new HandicapComparator());
        // Distinct handicaps, same ordering as the map.
        this.handicaps = new TreeSet<String>(new Comparator<String>() {
            @Override
            public int compare(final String first, final String second) {
                return HandicapComparator.compareHandicapValues(first, second);
            }
        });
        this.suspension = new ObservableBoolean();
        // Shows the market whose handicap string equals the picked one.
        this.scorePickerListener = new StreamBetScorePickerView.ScoreSetListener()  {
            @Override
            public void onScoreSet(final String handicap) {
                StreamBetSplitMarketItem.this.selectByHandicap(handicap);
            }
        };
    }

    public static boolean isHandicapLine(final Market market) {
        return market.getSortName().equals("HL");
    }

    /**
     * Searches linearly by id, because the map's keys compare only by handicap.
     */
    private Map.Entry<Market, List<SportOutcomeItem>> findEntryForMarket(final LiveMarket liveMarket) {
        for (final Map.Entry<Market, List<SportOutcomeItem>> entry : this.outcomesByMarket.entrySet()) {
            if (entry.getKey().getId().equals(liveMarket.getId())) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Exact string match, first hit in handicap order; with no match the current market stays
     * bound.
     */
    private void selectByHandicap(final String s) {
        for (final Map.Entry<Market, List<SportOutcomeItem>> entry : this.outcomesByMarket.entrySet()) {
            final Market market = entry.getKey();
            if (market.getHandicap().equals(s)) {
                this.bindMarket(market, entry.getValue());
                break;
            }
        }
    }

    /**
     * Pushes the combined suspension into the shown pair and then notifies two bound properties.
     */
    private void refreshOutcomes() {
        this.firstOutcome.setMarketSuspended(this.isSuspended());
        this.secondOutcome.setMarketSuspended(this.isSuspended());
        this.notifyPropertyChanged(11);
        this.notifyPropertyChanged(19);
    }

    @Override
    public void setSuspended(final boolean suspended) {
        // Unchanged values return early, so no property notification is sent.
        if (this.suspended == suspended) {
            return;
        }
        this.suspended = suspended;
        this.notifyPropertyChanged(18);
        // Only the outcomes stored under the current market's handicap are updated.
        for (final SportOutcomeItem sportOutcomeItem : this.outcomesByMarket.get(this.market)) {
            sportOutcomeItem.setMarketSuspended(this.suspended);
        }
    }

    @Override
    protected void bindMarket(final Market liveMarket, final List list) {
        this.market = liveMarket;
        // Runs before the new pair is chosen; refreshOutcomes then applies the combined suspension
        // to that pair.
        this.setSuspended(this.isMarketSuspended());
        SportOutcomeItem sportOutcomeItem = null;
        SportOutcomeItem firstOutcome = null;
        // Example: [A, B, C] gives A as first and C as second.
        for (final SportOutcomeItem outcome : (List<SportOutcomeItem>) list) {
            if (firstOutcome == null) {
                firstOutcome = outcome;
            }
            else {
                sportOutcomeItem = outcome;
            }
        }
        // An empty list yields two empty placeholders, so the getters return non-null items after
        // any bind.
        if (firstOutcome == null) {
            firstOutcome = SportOutcomeItem.createEmpty(false);
        }
        this.firstOutcome = firstOutcome;
        if (sportOutcomeItem == null) {
            sportOutcomeItem = SportOutcomeItem.createEmpty(false);
        }
        this.secondOutcome = sportOutcomeItem;
        this.refreshOutcomes();
    }

    public SportOutcomeItem getFirstOutcome() {
        return this.firstOutcome;
    }

    public SportOutcomeItem getSecondOutcome() {
        return this.secondOutcome;
    }

    @Override
    public String getName() {
        return this.market.getTemplateName();
    }

    /** Layout resource id of this item. */
    @Override
    public int getLayoutId() {
        return R.layout.item_market_over_under;
    }

    @Override
    public boolean onLive(final Live live) {
        // Returns true only when a market update matched an entry by id.
        if (live.isEvent()) {
            this.updateLiveEvent(live.getEvent());
            return false;
        }
        final LiveMarket market = live.getEvent().getMarket();
        if (market == null) {
            return false;
        }
        final Map.Entry<Market, List<SportOutcomeItem>> entryForMarket = this.findEntryForMarket(market);
        if (entryForMarket == null) {
            return false;
        }
        final String type = live.getType();
        final Market key = entryForMarket.getKey();
        // The outcome list is passed on as an array copy.
        final List<SportOutcomeItem> list = this.outcomesByMarket.get(key);
        this.dispatchLiveUpdate(type, key, market, list.toArray(new SportOutcomeItem[list.size()]));
        return true;
    }

    @Override
    public SportBaseMarketItem addMarket(final Live.Event event, final Market market) {
        this.handicaps.add(market.getHandicap());
        final List<SportOutcomeItem> outcomeItems = this.createOutcomeItems(market.getOutcomes());
        this.outcomesByMarket.put(market, outcomeItems);
        // Only the first market added is bound automatically.
        if (this.market == null) {
            this.bindMarket(market, outcomeItems);
        }
        return this;
    }

    @Override
    public boolean isSuspended() {
        // Suspended when either the market flag or the event flag is set.
        return this.suspended || this.suspension.get();
    }

    @Override
    protected void updateLiveEvent(final Live.Event event) {
        // Leaves the market's own suspended flag unchanged.
        this.suspension.set(event.isSuspended());
        this.notifyPropertyChanged(18);
        this.refreshOutcomes();
    }

    static final class HandicapComparator implements Comparator<Market> {
        public int compareHandicaps(final Market market, final Market market2) {
            return compareHandicapValues(market.getHandicap(), market2.getHandicap());
        }

        /**
         * Equal values written differently, such as "2.5" and "2.50", fall through to string order
         * and stay distinct; if either string fails to parse, plain string order decides.
         */
        private static int compareHandicapValues(final String first, final String second) {
            try {
                final int byValue = Double.compare(Double.parseDouble(first), Double.parseDouble(second));
                if (byValue != 0) {
                    return byValue;
                }
            } catch (final NumberFormatException e) {
                // Non-numeric handicaps keep string order.
            }
            return first.compareTo(second);
        }

        @Override
        public int compare(final Market first, final Market second) {
            return this.compareHandicaps(first, second);
        }
    }
}
