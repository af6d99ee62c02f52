/*
 * Turns an event's Datum into list rows, choosing one row type per market and folding a market
 * into the previous row when they share names. A placeholder row is then appended for markets that
 * were not loaded. setDatum rebuilds marketItems, and updateItems diffs them into the adapter's
 * shown items, but only while streamMode is off. While streamMode is on, the shown list stays as
 * it was and live updates go to marketItems instead. onLive hands each Live update to the first
 * row that accepts it, and createViewHolder maps each layout view type to its holder.
 */
package app.live.markets;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import app.R;
import app.bet.adapter.BetListAdapter;

import galsaro.BetDropViewHolder;
import galsaro.DropButtonBaseHolder;

import com.weltadex.android.data.microservice.model.live.Live;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList;

import databinding.DefaultMarketBinding;
import databinding.ItemHandlerBinding;
import app.databinding.LiveMarketItemBinding;
import app.databinding.SportMarketView;
import databinding.StakeBinding;
import app.databinding.StreamBetButtonsBinding;
import app.databinding.StreamBetMarketBinding2;
import app.databinding.StreamBetMarketItemBinding;
import app.databinding.StreamBetMarketItemBinding2;
import app.databinding.StreamBetScorePickerBinding2;
import databinding.TemplateMarketBinding;

import defaultmarket.DefaultMarketItem;
import defaultmarket.DefaultMarketViewHolder;

import dropmarket.DropMarketItemViewModel;
import dropmarket.DropMarketPresenter;

import app.betting.market.SportMarketPresenter;
import app.betting.market.StreamBetSplitMarketItem;

import marketitem.ClickHandlerBase;
import marketitem.MarketItem;

import app.market.ui.MarketSelectItem;
import app.market.ui.MarketSelectPresenter;

import namedmarket.MarketItemPresenter;
import namedmarket.MarketItemViewModel;

import splitmarket.SplitMarketItem;
import splitmarket.SplitMarketUtils;
import splitmarket.SplitMarketViewHolder;

import app.sport.market.LiveMarketPresenter;
import app.sport.market.LiveSportMarketItem;

import stake.StakeItem;
import stake.StakePresenter;

import streambet.StreamBetItem;
import streambet.StreamBetMarketItem;
import streambet.StreamBetViewModel;

import templatemarket.TemplateMarketItem;
import templatemarket.TemplateMarketUtils;
import templatemarket.TemplateMarketViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveMarketAdapter extends BetListAdapter implements Live.Observer {
    /**
     * Shared by every addOutcomes call; it holds no state, so one instance serves all sorts.
     */
    private static final OutcomeComparator outcomeOrder = new OutcomeComparator();
    /**
     * Rows built from the latest Datum; in stream mode they get live updates directly, otherwise
     * they are diffed into getItems().
     */
    private final List marketItems = new ArrayList();
    /**
     * Given only to StakePresenter holders, which show the placeholder row for markets that were
     * not loaded.
     */
    private final StakePresenter.StakeListener moreListener;
    /**
     * Given to holders that have a selection dropdown and to each new SplitMarketItem.
     */
    private final BetDropViewHolder.DropClickListener selectionListener;
    /**
     * While true, updateItems returns at once, so the shown items stay frozen even though setDatum
     * keeps rebuilding marketItems.
     */
    private boolean streamMode;
    /**
     * Passed into every LiveSportMarketItem built by addOutcomes.
     */
    String eventTitle;

    /**
     * Compares rows by getId alone, so two rows with equal ids count as the same content, whatever
     * else differs.
     */
    static class BetItemDiffCallback extends StreamBetList.Adapter.DiffCallback {
        BetItemDiffCallback(List oldList, List newList) {
            super(oldList, newList);
        }

        @Override
        public Object getContent(Object obj) {
            // Every element of both lists must be a LiveBetItem, or this cast throws
            // ClassCastException.
            return idOf((BetItemViewHolder.LiveBetItem) obj);
        }

        public Object idOf(BetItemViewHolder.LiveBetItem liveBetItem) {
            return liveBetItem.getId();
        }
    }

    /**
     * Sorts outcomes by display order, lowest first, and breaks ties by current price, lowest
     * first.
     */
    static final class OutcomeComparator implements Comparator<Outcome> {
        public int compareByOrder(Outcome outcome, Outcome outcome2) {
            int compare = Integer.compare(outcome.getDisplayOrder(), outcome2.getDisplayOrder());
            // Example: two outcomes both at display order 1, priced 2.5 and 1.8, compare by price,
            // so 1.8 sorts first.
            return compare == 0 ? Float.compare(outcome.getCurrentPriceAsFloat(), outcome2.getCurrentPriceAsFloat()) : compare;
        }

        @Override
        public int compare(Outcome outcome, Outcome outcome2) {
            return compareByOrder(outcome, outcome2);
        }
    }

    /**
     * The outcome listener goes to the base adapter; every row and holder later reads it back
     * through getOnOutcomeClickListener.
     */
    public LiveMarketAdapter(BetListAdapter.OnOutcomeClickListener onOutcomeClickListener, StakePresenter.StakeListener stakeListener, BetDropViewHolder.DropClickListener selectionListener, String title) {
        super(onOutcomeClickListener);
        this.moreListener = stakeListener;
        this.selectionListener = selectionListener;
        this.eventTitle = title;
    }

    /**
     * Always appends a new row and never merges; merging is left to mergeOrAddSingleMarket.
     */
    private void addSingleMarket(Datum item, Market market, List list) {
        list.add(new StreamBetItem(getOnOutcomeClickListener()).addMarket(item.getLiveEvent(), market));
    }

    private void addNamedMarket(Datum item, Market market, List list) {
        list.add(new MarketItemViewModel(item.getNames()).addMarket(item.getLiveEvent(), market));
    }

    private void addPlainMarket(Datum item, Market market, List list) {
        list.add(new DropMarketItemViewModel().addMarket(item.getLiveEvent(), market));
    }

    private void addOutcomes(Datum datum, Market market, List list) {
        // The sort runs before the loop so that one row per outcome is added in outcomeOrder.
        Collections.sort(market.getOutcomes(), outcomeOrder);

        for (Outcome outcome : market.getOutcomes()) {
            list.add(new LiveSportMarketItem(datum.getLiveEvent(), market, outcome, datum.getName(), eventTitle));
        }
    }

    private void addAltMarket(Datum item, Market market, List list) {
        list.add(new TemplateMarketItem(getOnOutcomeClickListener()).addMarket(item.getLiveEvent(), market));
    }

    /**
     * Only the last row is checked, so two matching markets with a different market between them
     * end up in separate rows.
     */
    private void mergeOrAddSingleMarket(Datum item, Market market, List list) {
        if (list.isEmpty()) {
            addSingleMarket(item, market, list);
            return;
        }
        MarketItem last = (MarketItem) list.get(list.size() - 1);
        // Merging needs both the first name and the template name to match; a match on only one of
        // them starts a new row.
        if (last.getMarket().getFirstName().equals(market.getFirstName()) && last.getMarket().getTemplateName().equals(market.getTemplateName())) {
            last.addMarket(item.getLiveEvent(), market);
        } else {
            addSingleMarket(item, market, list);
        }
    }

    private void mergeOrAddAltMarket(Datum item, Market market, List list) {
        if (list.isEmpty()) {
            addAltMarket(item, market, list);
            return;
        }
        MarketItem last = (MarketItem) list.get(list.size() - 1);
        if (last.getMarket().getFirstName().equals(market.getFirstName()) && last.getMarket().getTemplateName().equals(market.getTemplateName())) {
            last.addMarket(item.getLiveEvent(), market);
        } else {
            addAltMarket(item, market, list);
        }
    }

    /**
     * Unlike the other merge helpers, this one matches on template name alone, so handicap lines
     * with different first names still join one row.
     */
    private void mergeOrAddTemplateMarket(Datum item, Market market, List list) {
        if (list.isEmpty()) {
            list.add(new StreamBetSplitMarketItem().addMarket(item.getLiveEvent(), market));
            return;
        }
        MarketItem last = (MarketItem) list.get(list.size() - 1);
        if (last.getMarket().getTemplateName().equals(market.getTemplateName())) {
            last.addMarket(item.getLiveEvent(), market);
        } else {
            list.add(new StreamBetSplitMarketItem().addMarket(item.getLiveEvent(), market));
        }
    }

    /**
     * Works like the other merge helpers, except that a merge can make the row invalid and force
     * its markets back out.
     */
    private void mergeOrAddSplitMarket(Datum item, Market market, List list) {
        if (list.isEmpty()) {
            addSplitMarket(item, market, list);
            return;
        }
        MarketItem last = (MarketItem) list.get(list.size() - 1);
        if (last.getMarket().getFirstName().equals(market.getFirstName()) && last.getMarket().getTemplateName().equals(market.getTemplateName())) {
            last.addMarket(item.getLiveEvent(), market);
            // If merging leaves the row invalid, the row is dropped and each of its markets goes
            // through the default path.
            if (!last.isValid()) {
                list.remove(list.size() - 1);
                // Each line is re-added through the default path, which can merge it into whatever
                // row is now last.
                for (Market line : ((SplitMarketItem) last).getLines()) {
                    mergeOrAddDefaultMarket(item, line, list);
                }
            }
        } else {
            addSplitMarket(item, market, list);
        }
    }

    private void mergeOrAddDefaultMarket(Datum item, Market market, List list) {
        if (list.isEmpty()) {
            addDefaultMarket(item, market, list);
            return;
        }
        MarketItem last = (MarketItem) list.get(list.size() - 1);
        if (last.getMarket().getFirstName().equals(market.getFirstName()) && last.getMarket().getTemplateName().equals(market.getTemplateName())) {
            last.addMarket(item.getLiveEvent(), market);
        } else {
            addDefaultMarket(item, market, list);
        }
    }

    /**
     * A market that cannot form a valid split row on its own falls back to the default path, which
     * may merge it into the previous row.
     */
    private void addSplitMarket(Datum item, Market market, List list) {
        SplitMarketItem splitMarketItem = new SplitMarketItem(getOnOutcomeClickListener(), selectionListener);
        splitMarketItem.addMarket(item.getLiveEvent(), market);
        if (splitMarketItem.isValid()) {
            list.add(splitMarketItem);
        } else {
            mergeOrAddDefaultMarket(item, market, list);
        }
    }

    /**
     * Special markets always get a row of their own and never merge.
     */
    private void addFlatMarket(Datum item, Market market, List list) {
        list.add(new MarketSelectItem().addMarket(item.getLiveEvent(), market));
    }

    private void addDefaultMarket(Datum item, Market market, List list) {
        list.add(new DefaultMarketItem(getOnOutcomeClickListener()).addMarket(item.getLiveEvent(), market));
    }

    // Stops at the first item that takes the update.
    private void dispatchLive(List list, Live live) {
        // The loop body is empty; the condition calls onLive on each item in turn and stops once
        // one returns true. Every item must be a LiveBetItem.
        for (int i = 0; i < list.size() && !((BetItemViewHolder.LiveBetItem) list.get(i)).onLive(live); i++) {
        }
    }

    /**
     * The diff is worked out against the current shown items before they are replaced by the
     * callback's result. In stream mode nothing happens until setStreamMode(false) calls this
     * again.
     */
    private void updateItems() {
        if (!streamMode) {
            StreamBetList.Adapter.DiffCallback diffCallback = new BetItemDiffCallback(marketItems, getItems());
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this);
            getItems().clear();
            getItems().addAll(diffCallback.getResult());
        }
    }

    /**
     * The placeholder row, if any, is always added after every market row.
     */
    private List buildMarketItems(Datum item) {
        List buildRows = buildRows(item);
        ArrayList<Object> arrayList = new ArrayList<>(buildRows);
        addPlaceholders(arrayList, item);
        return arrayList;
    }

    /**
     * Each market takes the first branch whose test matches, so the order of checks decides its
     * row type.
     */
    private List buildRows(Datum datum) {
        List arrayList = new ArrayList();
        for (Market market : datum.getMarkets()) {
            // Category "21" sends every market to per-outcome rows, whatever its type, because
            // this check comes first.
            if (datum.getCategoryId().equals("21")) {
                addOutcomes(datum, market, arrayList);
            } else if (MarketSelectItem.isSpecialMarket(market)) {
                addFlatMarket(datum, market, arrayList);
            } else if (DropMarketItemViewModel.isDropMarket(market)) {
                addPlainMarket(datum, market, arrayList);
            } else if (SplitMarketUtils.isSplitMarket(market)) {
                mergeOrAddSplitMarket(datum, market, arrayList);
            } else if (StreamBetSplitMarketItem.isHandicapLine(market)) {
                mergeOrAddTemplateMarket(datum, market, arrayList);
            } else if (TemplateMarketUtils.isTemplateMarket(market)) {
                mergeOrAddAltMarket(datum, market, arrayList);
            } else if (StreamBetMarketItem.isSingleMarket(market)) {
                mergeOrAddSingleMarket(datum, market, arrayList);
            } else if (MarketItemViewModel.isNamedMarket(market, datum.getCategoryCode())) {
                addNamedMarket(datum, market, arrayList);
            } else {
                mergeOrAddDefaultMarket(datum, market, arrayList);
            }
        }
        return arrayList;
    }

    /**
     * Every call rebuilds every row from scratch; the diff in updateItems decides what the list
     * actually changes.
     */
    public void setDatum(Datum datum) {
        marketItems.clear();
        marketItems.addAll(buildMarketItems(datum));
        updateItems();
    }

    // Adds an item for the markets of the event that are not in the list.
    protected void addPlaceholders(List list, Datum item) {
        // Example: 40 markets in the event with 12 loaded adds StakeItem(28); a result of zero or
        // below adds nothing.
        int marketsCount = item.getMarketsCount() - item.getMarkets().size();
        if (marketsCount > 0) {
            list.add(new StakeItem(marketsCount));
        }
    }

    @Override
    public void onLive(Live live) {
        // In stream mode the shown items are frozen, so updates go to marketItems and reach the
        // shown list once stream mode ends.
        if (streamMode) {
            dispatchLive(marketItems, live);
        } else {
            dispatchLive(getItems(), live);
        }
    }

    /**
     * In stream mode this can differ from isItemsEmpty, since marketItems may hold rows that are
     * not yet shown.
     */
    public boolean isMarketListEmpty() {
        return marketItems.isEmpty();
    }

    public boolean isItemsEmpty() {
        return getItems().isEmpty();
    }

    @Override
    protected BetItemViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        // The view type is a layout resource id; any id not listed here throws
        // IllegalArgumentException.
        switch (viewType) {
            case R.layout.item_market_special:
                return new DefaultMarketViewHolder(DefaultMarketBinding.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener());

            case R.layout.item_market_single_drop_single_odd:

                return new MarketSelectPresenter(StreamBetMarketItemBinding.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener(), selectionListener);

            case R.layout.item_market_single_drop_double_odd:

                return new SplitMarketViewHolder(StreamBetButtonsBinding.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener(), selectionListener);

            case R.layout.item_market_over_under:

                return new SportMarketPresenter(SportMarketView.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener());

            case R.layout.item_market_more_markets:

                return new StakePresenter(StakeBinding.inflate(layoutInflater, viewGroup, false), moreListener);
            case R.layout.item_market_match_result:

                return new TemplateMarketViewHolder(TemplateMarketBinding.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener());
            case R.layout.item_market_horse_racing:
                return new LiveMarketPresenter(LiveMarketItemBinding.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener());
            // This case and the next both inflate ItemHandlerBinding but build different holder
            // classes.
            case R.layout.item_market_group:

                return new ClickHandlerBase.ClickHandlerHolder(ItemHandlerBinding.inflate(layoutInflater, viewGroup, false));
            case R.layout.item_market_drop_group:

                return new DropButtonBaseHolder.DropButtonHolder(ItemHandlerBinding.inflate(layoutInflater, viewGroup, false));
            case R.layout.item_market_double_drop_single_odd:

                return new DropMarketPresenter(StreamBetMarketBinding2.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener(), selectionListener);
            case R.layout.item_market_correct_score:

                return new MarketItemPresenter(StreamBetScorePickerBinding2.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener());
            case R.layout.item_market_both_teams:

                return new StreamBetViewModel(StreamBetMarketItemBinding2.inflate(layoutInflater, viewGroup, false), getOnOutcomeClickListener());
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
    }

    /**
     * Turning stream mode off applies at once whatever setDatum built while it was on; turning it
     * on makes updateItems return immediately.
     */
    public void setStreamMode(boolean streamMode) {
        this.streamMode = streamMode;
        updateItems();
    }

    /**
     * Keeps the binding in binding2 and narrows bind to LiveBetItem rows, so subclasses only
     * implement bindItem.
     */
    public static abstract class BetItemViewHolder extends OutcomeViewHolder {
        public final ViewDataBinding binding2;

        /**
         * getId is the identity used by the diff; onLive returns true when the item takes an
         * update, which ends dispatchLive's loop.
         */
        public interface LiveBetItem extends OutcomeViewHolder.ListItem {
            String getId();

            boolean onLive(Live live);
        }

        public abstract void bindItem(LiveBetItem liveBetItem);

        public BetItemViewHolder(ViewDataBinding binding2) {
            super(binding2);
            this.binding2 = binding2;
        }

        @Override
        public void bind(OutcomeViewHolder.ListItem listItem) {
            // Any row that is not a LiveBetItem throws ClassCastException here.
            bindItem((LiveBetItem) listItem);
        }
    }
}
