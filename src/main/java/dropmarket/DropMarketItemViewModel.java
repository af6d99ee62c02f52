/*
 * Builds a two-drop market row from outcomes named "left/right". bindMarket seeds both texts from
 * the first outcome, and selectOutcome picks the outcome whose two parts match them. Picking an
 * entry in either popup replaces one text, notifies it, and reselects.
 */
package dropmarket;

import android.widget.Button;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;

import galsaro.BetDropPopup;
import galsaro.SportMarketDropItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Double result row (e.g. half time / full time): outcomes are named "left/right"; the left drop
 * picks the first part, the right drop the second, and the outcome with both is offered.
 */
public class DropMarketItemViewModel extends SportMarketDropItem {

    private String leftDropText;

    private String rightDropText;

    private SportBaseMarketItem.SportOutcomeItem outcome;

    /**
     * Half time / full time and double result markets.
     */
    public static boolean isDropMarket(Market market) {
        return Market.SortName.DISPLAY_HF.equals(market.getSortName()) || Market.NAME_DOUBLE_RESULT.equals(market.getNameLowerCase());
    }

    @Override
    protected void bindMarket(Market market, List outcomeItems) {
        super.bindMarket(market, outcomeItems);
        // Example: a first outcome "1/X" seeds left "1" and right "X".
        String[] parts = outcomeItems.isEmpty() ? new String[]{"", ""} : partsOf((SportOutcomeItem) outcomeItems.get(0));
        leftDropText = parts[0];
        rightDropText = parts[1];
        selectOutcome();
    }

    private static String[] partsOf(SportOutcomeItem item) {
        // Limit 2 keeps later slashes on the right: "a/b/c" gives "a" and "b/c"; a name without a
        // slash becomes the left part alone.
        String[] parts = item.getName().split("/", 2);
        return parts.length == 2 ? parts : new String[]{item.getName(), ""};
    }

    private void selectOutcome() {
        // Reset to a placeholder first, so a pair with no match yields it rather than the old
        // selection; among duplicate names the last match wins.
        outcome = SportOutcomeItem.createEmpty(false);
        Iterator iterator = outcomeItems.iterator();
        while (iterator.hasNext()) {
            SportOutcomeItem item = (SportOutcomeItem) iterator.next();
            String[] parts = partsOf(item);
            if (parts[0].equals(leftDropText) && parts[1].equals(rightDropText)) {
                outcome = item;
            }
        }
        // Raised on every reselection, even if the outcome did not change.
        notifyPropertyChanged(10);
    }

    public SportOutcomeItem getOutcome() {
        return outcome;
    }

    public String getLeftDropText() {
        return leftDropText;
    }

    public String getRightDropText() {
        return rightDropText;
    }

    public boolean isDropClickable() {
        // With one outcome there is nothing else to choose.
        return outcomeItems.size() > 1;
    }

    @Override
    public List<BetDropPopup.PopupItem> getItemsFor(Button src) {
        // Only the view id decides the side; any other button is treated as the right drop.
        boolean left = src.getId() == R.id.first_button;
        Set<String> texts = new LinkedHashSet<>();
        Iterator iterator = outcomeItems.iterator();
        while (iterator.hasNext()) {
            texts.add(partsOf((SportOutcomeItem) iterator.next())[left ? 0 : 1]);
        }
        // Example: outcomes "1/1", "1/X" and "X/1" with left "1" collect {1, X} and offer only X;
        // the tag records the side for onItemSelected.
        texts.remove(left ? leftDropText : rightDropText);
        List<BetDropPopup.PopupItem> items = new ArrayList<>();
        for (String text : texts) {
            items.add(new BetDropPopup.PopupItem(text, left));
        }
        return items;
    }

    @Override
    public void onItemSelected(Button src, BetDropPopup.PopupItem item) {
        if ((Boolean) item.tag) {
            leftDropText = item.text;
            notifyPropertyChanged(3);
        } else {
            rightDropText = item.text;
            notifyPropertyChanged(15);
        }
        // The new pair may match no outcome, in which case the placeholder becomes the selection.
        selectOutcome();
    }

    @Override
    public String getName() {
        return market.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_market_double_drop_single_odd;
    }
}
