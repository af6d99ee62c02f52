/*
 * Builds markets from outcomes with fractional prices, binds them into the virtual row holders,
 * and checks what each row shows and how it reacts. The helpers give every outcome one fractional
 * price and build ids from the names. price reads the text on a bet button. The tests cover four
 * rows. A two-way under/over row is checked with a click. A score picker switches between two
 * lines. A spacer row swaps its text for progress. A group market is paged into groups of three
 * outcomes.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.bet.adapter.BetListAdapter;
import app.bet.adapter.MarketEntry;
import app.bet.adapter.OutcomeItem;
import app.bet.scorepicker.JalveDorState;
import app.bet.scorepicker.ScorePickerMarketSection;
import app.market.ui2.MarketItem;
import app.market.ui2.OutcomeListAdapter;
import app.market.ui2.SpacerItem;
import app.virtual.outcome.BaseOutcomeItem;
import app.virtual.outcome.GridMarketHolder;
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket;
import app.market.ui2.SpacerViewHolder;
import app.market.underover.UnderOverGoalsItem;
import app.virtual.market.CompactMarketHolder;

@RunWith(RobolectricTestRunner.class)
public class VirtualRowBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * The price keeps num and den and also stores 1 + num / den, so 5/2 gives 3.5. Fractional
     * format makes the buttons show num/den, for example 5/2.
     */
    private static Outcome outcome(String name, int num, int den) {
        Price price = new Price("p" + name, true, 0, Price.Type.LP, num, den, 1f + (float) num / den);
        Outcome outcome = new Outcome("o" + name, "m1", name, 0, 0, Price.Type.LP, "", "", null,
                new ArrayList<>(Collections.singletonList(price)), "A", "Y");
        outcome.setPriceFormat(Price.Format.FRACTIONAL);
        return outcome;
    }

    /**
     * The template name becomes the suffix of the market id. With " Goals" appended, it is also
     * the name the row shows, for example "Under/Over 2.5 Goals".
     */
    private static Market market(String templateName, Outcome... outcomes) {
        return new Market("m" + templateName, "e1", "", "-", "--", templateName, "t1", templateName + " Goals", 0, 0, "", "", "",
                Arrays.asList(outcomes), "A", "Y", 0, 0, 0, false);
    }

    private static String price(View button) {
        return ((TextView) button.findViewById(R.id.price_stream_bet_button)).getText().toString();
    }

    /**
     * Listener for tests that don't check clicks.
     */
    private final BetListAdapter.OnOutcomeClickListener ignoreClicks = new BetListAdapter.OnOutcomeClickListener() {
        @Override
        public void onOutcomeClick(MarketEntry marketEntry, OutcomeItem outcomeItem, int position) {
        }
    };

    @Test
    public void twoWayRowShowsTheMarketAndDispatchesTheClickedOutcome() {
        Market market = market("Under/Over 2.5", outcome("Under", 5, 2), outcome("Over", 1, 3));
        UnderOverGoalsItem item = new UnderOverGoalsItem();
        item.withMarket(market);

        View root = LayoutInflater.from(context).inflate(R.layout.item_market_virtual_two_way, null, false);
        StreamBetVirtualMarketBinding binding = new StreamBetVirtualMarketBinding(null, root);
        final Object[] clicked = new Object[2];
        CompactMarketHolder holder = new CompactMarketHolder(binding, new BetListAdapter.OnOutcomeClickListener() {
            @Override
            public void onOutcomeClick(MarketEntry marketEntry, OutcomeItem outcomeItem, int position) {
                clicked[0] = marketEntry;
                clicked[1] = outcomeItem;
            }
        });
        holder.bindOutcome(item);

        assertEquals("Under/Over 2.5 Goals", ((TextView) root.findViewById(R.id.name)).getText().toString());
        // Under (5/2) is on the second button and Over (1/3) on the first. Clicking the first
        // button therefore reports the item's second outcome item.
        assertEquals("5/2", price(binding.streamBetButtonSecond));
        assertEquals("1/3", price(binding.streamBetButton));

        binding.streamBetButton.performClick();
        // The market entry handed to the listener is the bound item itself.
        assertSame(item, clicked[0]);
        assertSame(item.getSecondOutcomeItem(), clicked[1]);
    }

    @Test
    public void pickingAnotherLineRebindsTheUnderOverButtons() {
        ScorePickerMarketSection section = new ScorePickerMarketSection();
        // The section holds two lines, 40 and 50, taken from the end of each template name.
        section.withMarket(market("Seconds Survived (Under/Over)40", outcome("Under 40", 4, 5), outcome("Over 40", 11, 10)));
        section.withMarket(market("Seconds Survived (Under/Over)50", outcome("Under 50", 1, 2), outcome("Over 50", 6, 4)));

        View root = LayoutInflater.from(context).inflate(R.layout.item_market_virtual_over_under, null, false);
        VirtualMarketItemBindingImpl binding = new VirtualMarketItemBindingImpl(null, root);
        new JalveDorState(binding, ignoreClicks).bindOutcome(section);

        assertEquals(context.getString(R.string.common_scores), ((TextView) root.findViewById(R.id.name)).getText().toString());
        assertEquals("40", binding.scorePicker.getScore());
        // Button one shows the over price and button two the under price: 11/10 and 4/5 on the 40
        // line.
        assertEquals("11/10", price(binding.buttonOne));
        assertEquals("4/5", price(binding.buttonTwo));

        // the picker's next line selects the 50 market; the section tells the binding its outcomes changed
        binding.scorePicker.findViewById(R.id.stream_bet_score_picker_next).performClick();
        // Applies the rebind now, so the 50 line's prices can be read in this step.
        binding.executePendingBindings();
        assertEquals("50", binding.scorePicker.getScore());
        assertEquals("6/4", price(binding.buttonOne));
        assertEquals("1/2", price(binding.buttonTwo));
    }

    @Test
    public void spacerRowSwapsItsTextForProgressAndReportsTaps() {
        View root = LayoutInflater.from(context).inflate(R.layout.item_virtual_upcoming, null, false);
        ProgressFrameBinding binding = new ProgressFrameBinding(null, root);
        final int[] taps = new int[1];
        SpacerItem item = new SpacerItem();
        new SpacerViewHolder(binding, new SpacerViewHolder.SpacerListener() {
            @Override
            public void onClick() {
                taps[0]++;
            }
        }).bindSpacer(item);
        View text = ((android.view.ViewGroup) root).getChildAt(0);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.INVISIBLE, binding.progressBar.getVisibility());

        // When the item is no longer selected, the text turns INVISIBLE rather than GONE, so it
        // keeps its space in the row while the progress bar shows.
        item.setSelected(false);
        binding.executePendingBindings();
        assertEquals(View.INVISIBLE, text.getVisibility());
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());

        root.performClick();
        // Each click on the root reaches the listener exactly once.
        assertEquals(1, taps[0]);
    }

    @Test
    public void groupRowPagesItsThreeOutcomeGroups() {
        // The anonymous subclass supplies a plain outcome group for each chunk of the market, and
        // a grid holder that passes clicks to the group market's relay.
        VirtualGroupMarket groupMarket = new VirtualGroupMarket(ignoreClicks) {
            @Override
            protected MarketItem createGroup(Market market) {
                return new BaseOutcomeItem() { }.withMarket(market);
            }

            @Override
            protected OutcomeListAdapter.OutcomeViewHolder createHolder(LayoutInflater inflater, android.view.ViewGroup parent) {
                return new GridMarketHolder(StreamBetRowBinding.inflate(inflater, parent, false), relay);
            }
        };
        // Six outcomes split into groups of three give two pages. The adapter therefore has 2
        // items and the next button is visible.
        groupMarket.splitByOutcomes(market("Seconds Survived (3 way)", outcome("A", 1, 1), outcome("B", 2, 1), outcome("C", 3, 1),
                outcome("D", 4, 1), outcome("E", 5, 1), outcome("F", 6, 1)));

        View root = LayoutInflater.from(context).inflate(R.layout.item_market_virtual_group, null, false);
        VirtualGroupMarketBindingImpl binding = new VirtualGroupMarketBindingImpl(null, root);
        new VirtualGroupMarket.VirtualGroupMarketHolder(binding).bindMarket(groupMarket);

        // The holder puts the group market's own adapter on the row's recycler view.
        assertSame(groupMarket.adapter, ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter());
        assertEquals(2, groupMarket.adapter.getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.button_next).getVisibility());
    }
}
