/*
 * Builds a market with three outcomes and checks which outcome names the market row takes for its
 * first, second and selected slots. The helper gives each outcome one price and ids built from its
 * name.
 */
package app.virtual.outcome;

import static org.junit.Assert.assertEquals;

import app.market.winningdouble.WinningDoubleMarket;

import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BaseOutcomeItemTest {

    private static Outcome outcome(String name) {
        // The price and outcome ids are "p" or "o" plus the name, and every outcome points at
        // market "m1", which is the test market's own id.
        Price price = new Price("p" + name, true, 0, Price.Type.LP, 2, 1, 3f);
        return new Outcome("o" + name, "m1", name, 0, 0, Price.Type.LP, "", "", null,
                new ArrayList<>(Collections.singletonList(price)), "A", "Y");
    }

    @Test
    public void threeButtonRowKeepsItsMiddleOutcome() {
        Market market = new Market("m1", "e1", "", "-", "--", "Winning Double", "t1", "Winning Double", 0, 0, "", "",
                "", Arrays.asList(outcome("Double 20"), outcome("Double 16"), outcome("Bull")), "A", "Y", 0, 0, 0, false);
        // Passing the market through withMarket is what fills the row's names.
        WinningDoubleMarket row = (WinningDoubleMarket) new WinningDoubleMarket().withMarket(market);
        assertEquals("Double 20", row.getFirstName());
        assertEquals("Double 16", row.getSecondName());
        // The third outcome in the list is the one the row reports as selected.
        assertEquals("Bull", row.getSelectedName());
    }
}
