/*
 * Drives a correct score picker. bindMarket collects the home and away scores of the market's
 * outcomes into two sorted sets and picks the lowest of each. Every later pick from either
 * listener re-runs selectOutcome, which finds the outcome matching the pair and tells the binding.
 */
package namedmarket;

import app.R;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;

import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Correct score row: a score is picked for each team by name, and the outcome with that score is
 * the one offered.
 */
public class MarketItemViewModel extends SportBaseMarketItem {

    public final String homeName;

    public final String awayName;

    /**
     * Scores sort as strings, so "10" comes before "2". A score repeated across outcomes is held
     * once.
     */
    public final SortedSet<String> homeScores = new TreeSet<>();

    public final SortedSet<String> awayScores = new TreeSet<>();

    private String homeScore;

    private String awayScore;

    /**
     * Null until bindMarket first runs; after that it holds at least an empty placeholder.
     */
    private SportOutcomeItem confirmOutcome;

    public final StreamBetScorePickerView.ScoreSetListener homeScoreListener = new StreamBetScorePickerView.ScoreSetListener() {
        @Override
        public void onScoreSet(String updated) {
            homeScore = updated;
            selectOutcome();
        }
    };

    public final StreamBetScorePickerView.ScoreSetListener awayScoreListener = new StreamBetScorePickerView.ScoreSetListener() {
        @Override
        public void onScoreSet(String updated) {
            awayScore = updated;
            selectOutcome();
        }
    };

    /**
     * names needs at least one entry; with only one, awayName is empty.
     */
    public MarketItemViewModel(String[] names) {
        homeName = names[0];
        awayName = names.length > 1 ? names[1] : "";
    }

    /**
     * A correct score market of a football event, whose outcomes carry the scores.
     */
    public static boolean isNamedMarket(Market market, String categoryCode) {
        // Both checks call equals on the constant, so a null sort name or category gives false.
        return Market.SortName.DISPLAY_CS.equals(market.getSortName()) && "FOOTBALL".equals(categoryCode);
    }

    @Override
    protected void bindMarket(Market market, List outcomeItems) {
        for (Outcome outcome : market.getOutcomes()) {
            String[] scores = outcome.getScores();
            // Outcomes without exactly two scores add nothing to the pickers.
            if (scores.length == 2) {
                homeScores.add(scores[0]);
                awayScores.add(scores[1]);
            }
        }
        super.bindMarket(market, outcomeItems);
        // The pickers show their lowest score first, so that score is the one picked.
        if (!homeScores.isEmpty() && !awayScores.isEmpty()) {
            homeScore = homeScores.first();
            awayScore = awayScores.first();
        }
        // If either set is empty, the earlier picks stay, and the selection still runs so
        // confirmOutcome gets set.
        selectOutcome();
    }

    private void selectOutcome() {
        confirmOutcome = SportOutcomeItem.createEmpty(false);
        Iterator iterator = outcomeItems.iterator();
        while (iterator.hasNext()) {
            SportOutcomeItem item = (SportOutcomeItem) iterator.next();
            // The key joins the picks with a comma, e.g. home "2" and away "1" give "2,1". The
            // loop doesn't stop at a match, so the last matching item wins; with no match the
            // empty placeholder stays.
            if (item.getOutcome().hasScores(homeScore + "," + awayScore)) {
                confirmOutcome = item;
            }
        }
        notifyPropertyChanged(10);
    }

    public SportOutcomeItem getConfirmOutcome() {
        return confirmOutcome;
    }

    @Override
    public String getName() {
        return market.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_correct_score;
    }
}
