/*
 * Models a market shown as one drop-down with a single odd, and decides which markets count as
 * special. isSpecialMarket combines minor codes, sort names, name patterns and outcome counts into
 * one predicate. The item keeps a current outcome: the first outcome created becomes the default,
 * and picking a popup entry replaces it. getItemsFor builds the popup from every other outcome, so
 * the current one never appears as a choice.
 */
package app.market.ui;

import android.widget.Button;

import galsaro.BetDropPopup;
import galsaro.SportMarketDropItem;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;

import java.util.ArrayList;
import java.util.List;

public class MarketSelectItem extends SportMarketDropItem {

    private SportBaseMarketItem.SportOutcomeItem selectedOutcome;

    /**
     * Exact, case-sensitive comparisons; isSpecialMarket passes the lower-cased market name, so
     * these entries must stay lower case.
     */
    private static boolean isExcludedName(String str) {
        return str.equals("matchwinningmargin") || str.equals("highestscoringquarterteamtowin") || str.equals("extratimetotalgoals") || str.equals("totalnumberofgames") || str.equals("totalbookings") || str.equals("rendavik") || str.equals("timeoffirsthalfgoal") || str.equals("totalbookingpoints") || str.equals("bookingpoints2ways") || str.equals("inplayspecial") || str.equals("1sthalfwinningmargin") || str.equals("yourcallspecials") || str.equals("matchspecial");
    }

    /**
     * A listed name counts only with 3 to 33 outcomes inclusive: "hattrick" with 2 or 34 outcomes
     * returns false.
     */
    private static boolean isScorerMarketName(Market originalMarket, String str) {
        int numOfOutcomes = originalMarket.getOutcomes().size();
        if (numOfOutcomes >= 3 && numOfOutcomes <= 33) {
            // for market that have 3 to 33 outcomes
            if (str.equals("fifamanofthematch") || str.equals("firstteamhomegoalscorer") || str.equals("firstteamawaygoalscorer") || str.equals("nextplayertoscore") || str.equals("scoreandteamtolose") || str.equals("toscoreexactly1") || str.equals("toscoreexactly2") || str.equals("toscoreexactly3") || str.equals("scorefirstandteamdraw") || str.equals("scorefirstandteamlose") || str.equals("playertooutscoretheopposition") || str.equals("playertoscoreinbothhalves") || str.equals("playertoscoreinfirst10minutes") || str.equals("firstpointscorer") || str.equals("hattrick") || str.equals("firstgoalscorer") || str.equals("eachwaygoalscorer") || str.equals("halftimefulltime") || str.equals("extratimehalftimefulltime"))
                return true;
        }
        return false;
    }

    public static boolean isSpecialMarket(Market originalMarket) {
        String name = originalMarket.getNameLowerCase();
        String templateName = originalMarket.getTemplateName();
        String sortName = originalMarket.getSortName();
        String minorCode = originalMarket.getMeaningMinorCode();

        // Because && binds tighter than ||, the exclusion list gates only the scorer and
        // lastgoalscorer checks; the minor codes, frame patterns and serieswinner qualify
        // regardless. String.matches needs a whole-string match, so sort name "L1" with name
        // "scoreafter3frames" is special, but "scoreafter10frames" is not.
        return (minorCode.equals("FS") || minorCode.equals("LS") || minorCode.equals("AG") || minorCode.equals("MG") || minorCode.equals("HS")) || (sortName.equals("L1") && name.matches("scoreafter\\dframes")) || templateName.matches("Player ([AB]) Most Consecutive Frames Won") || name.equals("serieswinner") || !isExcludedName(name) && (isScorerMarketName(originalMarket, name) || (sortName.equals("--") && minorCode.equals("--") && name.equals("lastgoalscorer")));
    }

    @Override
    protected void onOutcomeItemCreated(SportBaseMarketItem.SportOutcomeItem item) {
        // Only the first created outcome becomes the default selection; later creations leave it
        // unchanged.
        if (this.selectedOutcome != null) return;
        this.selectedOutcome = item;
    }

    public SportBaseMarketItem.SportOutcomeItem getSelectedOutcome() {
        return selectedOutcome;
    }

    public boolean hasMultipleOutcomes() {
        // True when the market has at least two outcomes, that is, when the drop-down offers an
        // alternative.
        return getItems().size() > 1;
    }

    @Override
    public List getItemsFor(Button button) {
        List res = new ArrayList<>();
        for (SportBaseMarketItem.SportOutcomeItem item : (List<SportBaseMarketItem.SportOutcomeItem>) getItems()) {
            // Skips the current selection by equals, so with outcomes A, B, C and B selected the
            // popup lists A and C.
            if (selectedOutcome.equals(item)) continue;
            res.add(new BetDropPopup.PopupItem(item.getName(), item));
        }
        return res;
    }

    @Override
    public String getName() {
        return market.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_single_drop_single_odd;
    }

    @Override
    public void onItemSelected(Button button, BetDropPopup.PopupItem item) {
        // The tag is the outcome stored when getItemsFor built the popup entry.
        this.selectedOutcome = (SportBaseMarketItem.SportOutcomeItem) item.tag;
        // Notifies data-binding observers so views bound to this item refresh with the new
        // selection.
        this.notifyPropertyChanged(10);
    }
}
