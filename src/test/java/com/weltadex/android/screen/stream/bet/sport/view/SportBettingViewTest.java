/*
 * Inflates the sport bet layout once under an AppCompat theme and tests two of its views directly:
 * the returns the slip computes from a listed price, and the wording the error view gives a server
 * error.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.weltadex.android.R;
import com.weltadex.android.data.microservice.model.module.Price;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SportBettingViewTest {

    private final View screen = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.sport_bet_layout, null);

    @Test
    public void returnsOfListedPricesCountTheStakeOnce() {
        SportBettingView view = screen.findViewById(R.id.betting_view);
        // Returns use the listed multiplier alone: 10 × 1.61 = 16.1 and 10 × 3.5 = 35, with the
        // stake not added on top again.
        assertEquals(16.1f, view.calcReturnsValue(new Price(Price.Type.LP, 8, 13, 1.61f), 10f), 0.001f);
        assertEquals(35f, view.calcReturnsValue(new Price(Price.Type.LP, 5, 2, 3.5f), 10f), 0.001f);
    }

    @Test
    public void errorViewShowsTheServersReason() {
        StreamBetErrorView view = screen.findViewById(R.id.error_view);
        BetPlace place = new BetPlace.Builder().setStake("1000").setPrice("6/4").setOutcomeName("Arsenal").build();
        view.showError(new Gson().fromJson("{\"subErrorCode\":\"INSUFFICIENT_FUNDS\"}", BetError.class), place);
        // The main looper is idled so that any work showError posts runs before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Insufficient funds", view.getText().toString());
        view.setAlpha(0f);
        view.showError(new Gson().fromJson("{\"subErrorCode\":\"PRICE_CHANGED\",\"price\":{\"priceNum\":7,\"priceDen\":4}}", BetError.class), place);
        ShadowLooper.idleMainLooper();
        // The old price comes from the BetPlace, 6/4, and the new one from the error's priceNum
        // and priceDen, 7 and 4.
        assertEquals("The price has changed from 6/4 to 7/4", view.getText().toString());
    }
}
