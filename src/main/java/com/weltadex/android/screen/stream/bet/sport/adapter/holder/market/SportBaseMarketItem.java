/*
 * Keeps one market and its outcome items in sync with live updates for data binding. addMarket
 * sorts the market's outcomes by display order and then price, wraps each one in a
 * SportOutcomeItem and binds them. onLive routes each update: an event update recomputes
 * suspension, while an update for this market is dispatched by type. PRICE and SELCN go to the
 * first outcome item whose id matches, and EVMKT changes the market status. The suspended flag is
 * shared state: each change is pushed to every outcome item, which combines it with its own
 * outcome status to decide whether price changes are shown.
 */
package com.weltadex.android.screen.stream.bet.sport.adapter.holder.market;

import androidx.databinding.BaseObservable;

import marketitem.MarketItem;
import app.bet.adapter.OutcomeItem;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.live.LiveMarket;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class SportBaseMarketItem extends BaseObservable implements MarketItem {

    /**
     * One comparator with no state, shared by all instances.
     */
    private static final SportBaseMarketItem.OutcomeComparator outcomeComparator = new SportBaseMarketItem.OutcomeComparator();

    private boolean enabled = true;

    protected Market market;

    protected boolean suspended;

    /**
     * Holds only SportOutcomeItem values, because onLive copies the list into a typed
     * SportOutcomeItem array.
     */
    protected List outcomeItems;

    protected Live.Event liveEvent;

    @Override
    public Market getMarket() {
        return market;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getId() {
        return market.getTemplateId();
    }

    @Override
    public boolean onLive(Live live) {
        // Event updates return false even when they change suspension. True means a market update
        // reached dispatchLiveUpdate.
        if (live.isEvent()) {
            updateLiveEvent(live.getEvent());
            return false;
        }

        // market and outcomeItems are dereferenced below, so addMarket must run before the first
        // market update.
        LiveMarket liveMarket = live.getEvent().getMarket();
        if (liveMarket == null) {
            return false;
        }

        // Updates for any other market are ignored.
        if (!this.market.getId().equals(liveMarket.getId())) {
            return false;
        }

        String updateType = live.getType();

        List outcomeItems = this.outcomeItems;
        SportBaseMarketItem.SportOutcomeItem[] itemArray = (SportBaseMarketItem.SportOutcomeItem[]) outcomeItems.toArray(new SportBaseMarketItem.SportOutcomeItem[outcomeItems.size()]);
        dispatchLiveUpdate(updateType, this.market, liveMarket, itemArray);
        return true;
    }

    @Override
    public SportBaseMarketItem addMarket(Live.Event liveEvent, Market market) {
        // The event is stored before binding because bindMarket's suspension check reads it.
        this.liveEvent = liveEvent;
        List outcomeItems = this.createOutcomeItems(market.getOutcomes());
        this.bindMarket(market, outcomeItems);
        return this;
    }

    protected SportBaseMarketItem.SportOutcomeItem createOutcomeItem(Outcome outcome) {
        SportBaseMarketItem.SportOutcomeItem outcomeItem = new SportBaseMarketItem.SportOutcomeItem(outcome);
        this.onOutcomeItemCreated(outcomeItem);
        return outcomeItem;
    }

    protected List createOutcomeItems(List outcomes) {
        // Sorts the given list in place before wrapping, so the items follow the comparator's
        // order.
        Collections.sort(outcomes, outcomeComparator);
        List items = new ArrayList(outcomes.size());
        Iterator iterator = outcomes.iterator();

        while (iterator.hasNext()) {
            Outcome outcome = (Outcome) iterator.next();
            SportBaseMarketItem.SportOutcomeItem item = this.createOutcomeItem(outcome);
            items.add(item);
        }

        return items;
    }

    private void updateMarketStatus(Market market, LiveMarket liveMarket) {
        // A market update that is not displayed is ignored; its status is not copied either.
        if (liveMarket.isDisplayed()) {
            market.setStatus(liveMarket.getStatus());
            // A suspended event overrides the market. Otherwise the market's updated status
            // decides, so an active event with a market that is now suspended gives true.
            if (this.liveEvent != null && this.liveEvent.isSuspended()) {
                this.setSuspended(this.liveEvent.isSuspended());
            } else {
                if (market.getId().equals(this.market.getId())) {
                    this.setSuspended(market.isSuspended());
                }
            }
        }
    }

    // Stops at the first item that accepts the update
    private void updateOutcomes(String updateType, LiveMarket.LiveOutcome outcome, SportBaseMarketItem.SportOutcomeItem... outcomeItems) {
        SportBaseMarketItem.SportOutcomeItem[] items = outcomeItems;
        int length = outcomeItems.length;

        // An update whose outcome id matches no item is dropped.
        for (int i = 0; i < length; ++i) {
            SportBaseMarketItem.SportOutcomeItem outcomeItem = items[i];
            if (outcomeItem.handleLiveUpdate(updateType, outcome)) {
                break;
            }
        }

    }

    protected void dispatchLiveUpdate(String updateType, Market market, LiveMarket liveMarket, SportBaseMarketItem.SportOutcomeItem... outcomeItems) {
        // Any other update type is ignored.
        switch (updateType) {
            case "PRICE":
            case "SELCN":
                this.updateOutcomes(updateType, liveMarket.getOutcome(), outcomeItems);
                break;
            case "EVMKT":
                this.updateMarketStatus(market, liveMarket);
                break;
            default:
                break;
        }

    }

    protected void bindMarket(Market market, List outcomeItems) {
        this.market = market;
        this.outcomeItems = outcomeItems;
        // The new items get the current flag first, because setSuspended below returns early when
        // the value is unchanged and would then never reach them.
        Iterator iterator = this.outcomeItems.iterator();

        while (iterator.hasNext()) {
            SportBaseMarketItem.SportOutcomeItem outcomeItem = (SportBaseMarketItem.SportOutcomeItem) iterator.next();
            outcomeItem.setMarketSuspended(this.suspended);
        }

        this.setSuspended(this.isMarketSuspended());
    }

    protected void onOutcomeItemCreated(SportBaseMarketItem.SportOutcomeItem outcomeItem) {
    }

    protected void updateLiveEvent(Live.Event event) {
        this.liveEvent = event;
        // An event that is not displayed is still stored, but suspension is not recomputed.
        if (this.liveEvent.isDisplayed()) {
            this.setSuspended(this.isMarketSuspended());
        }

    }

    protected boolean isMarketSuspended() {
        // Reads as: the event is present and suspended, or the market is suspended.
        return this.liveEvent != null && this.liveEvent.isSuspended() || this.market.isSuspended();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setSuspended(boolean suspended) {
        // The early return skips item updates and notifications when nothing changed.
        if (this.suspended == suspended) {
            return;
        }

        this.suspended = suspended;
        Iterator iterator = this.outcomeItems.iterator();

        while (iterator.hasNext()) {
            SportBaseMarketItem.SportOutcomeItem outcomeItem = (SportBaseMarketItem.SportOutcomeItem) iterator.next();
            outcomeItem.setMarketSuspended(this.suspended);
        }

        notifyPropertyChanged(18);
    }

    public boolean isSuspended() {
        return this.suspended;
    }

    static final class OutcomeComparator implements Comparator {

        /**
         * Sorts by ascending display order, with ties broken by ascending current price. For
         * example, orders 2, 1, 1 with prices 3.0, 2.5, 1.8 sort to (1, 1.8), (1, 2.5), (2, 3.0).
         */
        public int compareOutcomes(Outcome lhs, Outcome rhs) {
            int result = Integer.compare(lhs.getDisplayOrder(), rhs.getDisplayOrder());
            if (result == 0) {
                result = Float.compare(lhs.getCurrentPriceAsFloat(), rhs.getCurrentPriceAsFloat());
            }

            return result;
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareOutcomes((Outcome) first, (Outcome) second);
        }
    }

    public static class SportOutcomeItem extends BaseObservable implements OutcomeItem {
        /**
         * Live updates change this outcome's status and current price in place.
         */
        private final Outcome outcome;
        private boolean marketSuspended;
        /**
         * Direction of the last price move: 1 up, -1 down, 0 none. consumePriceChange clears it.
         */
        private int priceChange = 0;
        private boolean displayed;
        private boolean noPrice;

        /**
         * Builds a placeholder item backed by Outcome.EMPTY that always starts without a price.
         */
        public SportOutcomeItem(boolean displayed) {
            this.outcome = Outcome.EMPTY;
            this.displayed = displayed;
            this.noPrice = true;
        }

        public SportOutcomeItem(Outcome outcome) {
            this.outcome = outcome;
            this.displayed = true;
            this.noPrice = !outcome.hasPrice();
        }

        private void applyLivePrice(LiveMarket.LiveOutcome liveOutcome) {
            this.applyPrice(this.buildPrice(liveOutcome.getLivePrice()));
        }

        /**
         * Applies visibility and status first, then the price.
         */
        private void applyLiveOutcome(LiveMarket.LiveOutcome liveOutcome) {
            this.setDisplayed(liveOutcome.isDisplayed());
            this.outcome.setStatusCode(liveOutcome.getStatus());
            this.notifyPropertyChanged(17);
            this.applyLivePrice(liveOutcome);
        }

        private void applyPrice(Price newPrice) {
            Price oldPrice = this.outcome.getCurrentPrice();
            // noPrice is refreshed on every update, even when the price is unchanged.
            this.noPrice = newPrice == null;
            this.notifyPropertyChanged(17);
            // Only a differing price is stored and compared. The change notification is skipped
            // while the item is disabled.
            if (!oldPrice.equals(newPrice)) {
                this.outcome.setCurrentPrice(newPrice);
                this.notifyPropertyChanged(13);
                this.priceChange = this.comparePrices(oldPrice.getDecimal(), newPrice.getDecimal());
                if (!this.isDisabled()) {
                    this.notifyPropertyChanged(14);
                }

            }
        }

        public static void setButtonState(StreamBetButton button, int priceState) {
            // -1 plays animation 1, and 0 plays animation 0 and then falls through to a break. 1
            // plays animation 2, and -2 or any other value plays nothing.
            switch (priceState) {
                case -1:
                    button.playPriceAnimation(1);
                    break;
                case 0:
                    button.playPriceAnimation(0);
                case -2:
                default:
                    break;
                case 1:
                    button.playPriceAnimation(2);
            }

        }

        private Price buildPrice(LiveMarket.LivePrice livePrice) {
            return (new com.weltadex.android.data.microservice.model.module.Price.Builder()).setType(this.outcome.getPriceType()).setNum(livePrice.getFractionalNum()).setDen(livePrice.getFractionalDen()).setDec(livePrice.getDecimal()).create();
        }

        private boolean isOutcomeChanged(LiveMarket.LiveOutcome liveOutcome) {
            // A null outcome counts as changed, so the item declines the update.
            return this.outcome == null || !this.outcome.getId().equals(liveOutcome.getId());
        }

        private int comparePrices(float oldPrice, float newPrice) {
            // Gives 0 when the old decimal is 0 or the market is suspended. Otherwise it gives 1
            // if the price rose and -1 if not, so 2.0 to 2.5 gives 1 and 2.5 to 2.0 gives -1.
            return oldPrice != 0.0F && !this.marketSuspended ? (oldPrice < newPrice ? 1 : -1) : 0;
        }

        public static SportBaseMarketItem.SportOutcomeItem createEmpty(boolean displayed) {
            return new SportBaseMarketItem.SportOutcomeItem(displayed);
        }

        public boolean isDisabled() {
            return this.marketSuspended || this.outcome.isSuspended();
        }

        public boolean handleLiveUpdate(String updateType, LiveMarket.LiveOutcome liveOutcome) {
            // A matching id returns true even for an unknown type, which stops updateOutcomes from
            // trying later items.
            if (this.isOutcomeChanged(liveOutcome)) {
                return false;
            } else {
                switch (updateType) {
                    case "PRICE":
                        this.applyLivePrice(liveOutcome);
                        break;
                    case "SELCN":
                        this.applyLiveOutcome(liveOutcome);
                        break;
                    default:
                        break;
                }

                return true;
            }
        }

        public void setDisplayed(boolean displayed) {
            if (this.displayed == displayed) {
                return;
            }

            this.displayed = displayed;
            this.notifyPropertyChanged(1);
        }

        public void setPriceChange(int priceChange) {
            this.priceChange = priceChange;
        }

        public void setMarketSuspended(boolean marketSuspended) {
            // Notifies on every call, even when the value is unchanged.
            this.marketSuspended = marketSuspended;
            this.notifyPropertyChanged(17);
        }

        @Override
        public Outcome getOutcome() {
            return this.outcome;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                SportBaseMarketItem.SportOutcomeItem that = (SportBaseMarketItem.SportOutcomeItem) o;
                // Compares the same five fields that hashCode uses, which keeps equals and
                // hashCode consistent.
                if (this.priceChange != that.priceChange) {
                    return false;
                } else if (this.marketSuspended != that.marketSuspended) {
                    return false;
                } else if (this.displayed != that.displayed) {
                    return false;
                } else if (this.noPrice != that.noPrice) {
                    return false;
                } else {
                    return Objects.equals(this.outcome, that.outcome);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.outcome, this.priceChange, this.marketSuspended, this.displayed, this.noPrice);
        }

        public String getId() {
            return this.outcome.getId();
        }

        @Override
        public String getName() {
            return this.outcome.getName();
        }

        public String getPriceString() {
            return this.outcome.getCurrentPriceAsString();
        }

        // Returns the pending price change and resets it
        public int consumePriceChange() {
            int priceChange = this.priceChange;
            this.priceChange = 0;
            return priceChange;
        }

        public int getPriceState() {
            // Never returns 1: a disabled item gives -1, an item with no price gives -2, and
            // anything else gives 0.
            if (this.isDisabled()) {
                return -1;
            } else {
                return this.noPrice ? -2 : 0;
            }
        }

        public boolean isDisplayed() {
            return this.displayed;
        }

        public boolean isNoPrice() {
            return this.noPrice;
        }

        /**
         * Constants for price direction values, kept only in source.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface PriceState {
            int UP = 1;
            int NONE = 0;
            int DOWN = -1;
        }
    }
}
