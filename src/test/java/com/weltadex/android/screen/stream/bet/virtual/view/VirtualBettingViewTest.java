/*
 * Builds a VirtualBettingView on its own under Robolectric with the view_sport_betting layout. It
 * binds a user, a 4/1 outcome and a win-or-each-way market, then checks the each-way terms text,
 * the total stake, the win type and the returns for a stake of 10.
 */
package com.weltadex.android.screen.stream.bet.virtual.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;
import com.weltadex.android.data.web.localStorage.model.User;
import com.weltadex.android.screen.stream.bet.sport.BettingStakeInput;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VirtualBettingViewTest {

    @Test
    public void eachWayBetDoublesTheStakeAndAddsThePlacePart() {
        VirtualBettingView view = new VirtualBettingView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar),
                Robolectric.buildAttributeSet().addAttribute(R.attr.bv_a_layout, "@layout/view_sport_betting").build());
        view.bindUser(new User.Builder().setBppToken("bpp-token-1").setCurrency("GBP").create());
        view.setStakeFormatter(new BettingStakeInput("£"));
        // The 4 and 1 are the fractional odds 4/1 used in the returns worked out below.
        Price price = new Price("p1", true, 0, Price.Type.LP, 4, 1, 5f);
        Outcome outcome = new Outcome("33004", "23002", "Lucky Star", 1, 0, Price.Type.LP, "1", "", null,
                new ArrayList<>(Collections.singletonList(price)), "A", "Y");
        view.bindOutcome(outcome, "Lucky Star");
        // The each-way terms checked next, a quarter of the odds over places 1 to 3, come from
        // this market.
        view.bindMarket(new Market("23002", "3002", "--", "-", "--", "Win or Each Way", "23002", "Win or Each Way",
                1, 0, null, null, null, Collections.emptyList(), "A", "Y", 4, 1, 3, true));
        assertEquals("Each way 1/4 places 1 2 3", view.getEwPlacesTextView().getText().toString());

        view.getEachWayCheckbox().setChecked(true);
        // With each way checked, a stake of 10 is placed once on the win and once on the place, so
        // the total is 20.
        view.bindStake(10f);
        assertEquals(20f, view.getTotalStake(), 0f);
        assertEquals(BetPlace.WinType.EACH_WAY, view.provideWinType());
        // win 10 at 4/1 returns 50, the place part 10 + 40 x 1/4 = 20
        assertEquals(70f, view.calcReturnsValue(price, 10f), 0.001f);
    }
}
