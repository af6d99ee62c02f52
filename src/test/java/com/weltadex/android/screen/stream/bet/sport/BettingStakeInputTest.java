/*
 * Types key strings into one stake formatter, which keeps its state between calls, and checks the
 * pound text after the last key. Whole digits stop at five, a second point is ignored, decimals
 * stop at two and always show two places once a point is typed, and enough B keys bring the stake
 * down to 0.
 */
package com.weltadex.android.screen.stream.bet.sport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BettingStakeInputTest {

    private String type(BettingStakeInput input, String... keys) {
        String text = "";
        for (String key : keys) text = input.formatStakeText(key);
        return text;
    }

    @Test
    public void keypadStakeKeepsFiveWholeDigitsTwoDecimalsAndOnePoint() {
        BettingStakeInput input = new BettingStakeInput("£");
        assertEquals("£ 12,345", type(input, "1", "2", "3", "4", "5", "6"));
        assertEquals("£ 12,345.90", type(input, ".", ".", "9"));
        assertEquals("£ 12,345.99", type(input, "9", "9"));
        assertEquals(12345.99f, input.getDefaultStake(), 0.001f);
        assertEquals("£ 0", type(input, "B", "B", "B", "B", "B", "B", "B", "B", "B"));
        assertEquals("£ 0.50", type(input, ".", "5"));
    }
}
