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
import app.market.underover.UnderOverGoalsItem;
import app.virtual.market.CompactMarketHolder;

@RunWith(RobolectricTestRunner.class)
public class VirtualRowBindingTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static Outcome outcome(String name, int num, int den) {
        Price price = new Price("p" + name, true, 0, Price.Type.LP, num, den, 1f + (float) num / den);
        Outcome outcome = new Outcome("o" + name, "m1", name, 0, 0, Price.Type.LP, "", "", null,
                new ArrayList<>(Collections.singletonList(price)), "A", "Y");
        outcome.setPriceFormat(Price.Format.FRACTIONAL);
        return outcome;
    }

    @Test
    public void twoWayRowShowsTheMarketAndDispatchesTheClickedOutcome() {
        Market market = new Market("m1", "e1", "", "-", "--", "Under/Over 2.5", "t1", "Under/Over 2.5 Goals", 0, 0, "", "", "",
                Arrays.asList(outcome("Under", 5, 2), outcome("Over", 1, 3)), "A", "Y", 0, 0, 0, false);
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
        assertEquals("5/2", ((TextView) binding.streamBetButtonSecond.findViewById(R.id.price_stream_bet_button)).getText().toString());
        assertEquals("1/3", ((TextView) binding.streamBetButton.findViewById(R.id.price_stream_bet_button)).getText().toString());

        binding.streamBetButton.performClick();
        assertSame(item, clicked[0]);
        assertSame(item.getSecondOutcomeItem(), clicked[1]);
    }
}
