package app.market.ui2;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.bet.adapter.OutcomeItem;

/**
 * Wraps a market and one view model per outcome for data-bound display. withMarket builds the
 * outcome models through createOutcome, which calls the onOutcomeCreated hook, and then passes the
 * market and list to assign, which subclasses may override. The bindings flag holds the selection
 * state set by setSelected.
 */
public abstract class MarketViewModel extends BaseObservable implements MarketItem {
    protected Market market;
    protected List<OutcomeViewModel> outcomes;
    /**
     * Starts true, so a new market model reads as selected until setSelected changes it.
     */
    public final ObservableBoolean bindings = new ObservableBoolean(true);

    @Override
    public Market getMarket() {
        return this.market;
    }

    @Override
    public void setSelected(boolean selected) {
        this.bindings.set(selected);
    }

    public MarketItem withMarket(Market market) {
        // Outcomes are built before assign, so during onOutcomeCreated the market field still
        // holds the previous market, or null on first use.
        this.outcomes = createOutcomes(market.getOutcomes());
        // The base assign stores the same list again, and an override can store a different one.
        assign(market, this.outcomes);
        return this;
    }

    protected OutcomeViewModel createOutcome(Outcome outcome) {
        OutcomeViewModel outcomeViewModel = new OutcomeViewModel(outcome);
        onOutcomeCreated(outcomeViewModel);
        return outcomeViewModel;
    }

    protected List<OutcomeViewModel> createOutcomes(List<Outcome> list) {
        // The list keeps the market's outcome order and has one model per outcome.
        ArrayList<OutcomeViewModel> arrayList = new ArrayList<>(list.size());
        Iterator<Outcome> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(createOutcome(it.next()));
        }
        return arrayList;
    }

    /**
     * Empty hook that subclasses can use to configure each new outcome model.
     */
    protected void onOutcomeCreated(OutcomeViewModel outcomeViewModel) {
    }

    protected void assign(Market market, List<OutcomeViewModel> outcomes) {
        this.market = market;
        this.outcomes = outcomes;
    }

    /**
     * Equality and hashing use only the wrapped outcome, so two models that differ only in name
     * override are equal.
     */
    public static class OutcomeViewModel extends BaseObservable implements OutcomeItem {
        private final Outcome outcome;
        private final String nameOverride;

        public OutcomeViewModel() {
            this(Outcome.EMPTY);
        }

        public OutcomeViewModel(Outcome outcome2) {
            this(outcome2, null);
        }

        public OutcomeViewModel(Outcome outcome2, String str) {
            this.outcome = outcome2;
            this.nameOverride = str;
        }

        @Override
        public Outcome getOutcome() {
            return this.outcome;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact same class, so a subclass instance never equals a base instance
            // even when both wrap the same outcome.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return Objects.equals(this.outcome, ((OutcomeViewModel) obj).outcome);
        }

        @Override
        public String getName() {
            String str = this.nameOverride;
            // A null override falls back to the outcome's own name.
            return str == null ? this.outcome.getName() : str;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.outcome);
        }

        public String getPrice() {
            return this.outcome.getCurrentPriceAsString();
        }

        /**
         * The only states produced here are -2 for an empty outcome and 0 otherwise.
         */
        public int getState() {
            if (this.outcome.isEmpty()) {
                return -2;
            }
            return 0;
        }
    }
}
