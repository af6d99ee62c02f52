/*
 * Outcome models one selectable runner or result within a market: its identity, display order,
 * status inherited from Status, optional racing details and an ordered list of prices whose last
 * entry is the current price. Callers push new prices with setCurrentPrice, which first moves the
 * outgoing price into a HistoryPrice so the two most recent earlier prices are kept. The getters
 * turn the current price into text using the chosen format, and they show the SP marker instead
 * when the price type calls for it. Equality covers nearly all state, including the selection flag
 * and price history.
 */
package com.weltadex.android.data.microservice.model.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltadex.android.data.microservice.model.Status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Outcome extends Status {
    /**
     * Runner numbers above this value make hasRunnerNumber report false, as if there were no
     * number.
     */
    private static final int MAX_RUNNER_NUMBER_AMOUNT = 8;
    public static final String STATUS_CODE_SUSPENDED = "S";

    /**
     * Shared placeholder whose empty id makes isEmpty true; its price list is the immutable
     * Collections.emptyList().
     */
    public static final Outcome EMPTY = new Outcome("", "", "", 0, 0, "", "", "", null, Collections.emptyList(), "", "");

    private final String id;
    private final String marketId;
    private final String name;
    private final int displayOrder;
    private final int correctedMinorCode;
    private final String priceType;
    private final String runnerNumber;
    private final String scores;
    /**
     * Ordered oldest to newest; the last element is what getCurrentPrice returns.
     */
    private final List<Price> prices;
    @Nullable
    private final RacingForm racingForm;
    /**
     * Starts null and is only filled once setCurrentPrice replaces a non-empty price, or through
     * setHistoryPrice.
     */
    @Nullable
    private HistoryPrice historyPrice;
    /**
     * A null value is read as fractional by getPriceFormat.
     */
    private String priceFormat;
    /**
     * A view-state flag; it takes part in equals, so selecting an outcome changes how it compares.
     */
    private boolean mIsSelected;

    /**
     * The price list is stored by reference, not copied, so later setCurrentPrice calls add to the
     * caller's list.
     */
    public Outcome(String id,
                   String marketId,
                   String name,
                   int displayOrder,
                   int correctedMinorCode,
                   String priceType,
                   String runnerNumber,
                   String scores,
                   @Nullable RacingForm racingForm,
                   List<Price> prices,
                   String statusCode,
                   String displayed) {
        super(statusCode, displayed);
        this.id = id;
        this.marketId = marketId;
        this.name = name;
        this.displayOrder = displayOrder;
        this.correctedMinorCode = correctedMinorCode;
        this.priceType = priceType;
        this.runnerNumber = runnerNumber;
        this.scores = scores;
        this.racingForm = racingForm;
        this.prices = prices;
    }

    /**
     * The copy keeps status, identity and price format, but it starts with no price history and is
     * not selected.
     */
    public Outcome(Outcome outcome) {
        super(outcome.status, outcome.displayed);
        this.id = outcome.id;
        this.marketId = outcome.marketId;
        this.name = outcome.name;
        this.displayOrder = outcome.displayOrder;
        this.status = outcome.status;
        this.correctedMinorCode = outcome.correctedMinorCode;
        this.priceType = outcome.priceType;
        this.runnerNumber = outcome.runnerNumber;
        this.scores = outcome.scores;
        this.racingForm = outcome.racingForm;

        // A fresh ArrayList lets setCurrentPrice on the copy leave the source's list untouched; a
        // null source list becomes an empty one.
        List<Price> prices = outcome.prices;
        this.prices = new ArrayList<>(prices == null
                ? Collections.emptyList()
                : prices);

        this.priceFormat = outcome.priceFormat;
    }

    /**
     * Skips all-zero prices, so the placeholder that getCurrentPrice returns for an empty list
     * never enters the history.
     */
    private void addPriceToHistory(@NonNull Price priceItem) {
        if (priceItem.isEmpty()) return;
        if (this.historyPrice == null) {
            this.historyPrice = new HistoryPrice(priceItem);
        } else {
            this.historyPrice.add(priceItem);
        }
    }

    /**
     * Any format other than decimal falls through to fractional; a price of 5/2 with decimal 3.5
     * gives "3.50" for "dec" and "5/2" otherwise.
     */
    private String getCurrentPriceByFormatAsString() {
        Price currentPrice = getCurrentPrice();
        switch (getPriceFormat()) {
            case Price.Format.DECIMAL:
                return currentPrice.getDecimalAsString();
            case Price.Format.FRACTIONAL:
            default:
                return currentPrice.getFractionalAsString();
        }
    }

    private List<Price> getPrices() {
        return prices;
    }

    public int getCorrectedMinorCode() {
        return correctedMinorCode;
    }

    /**
     * With no prices, it returns a new price carrying only the type, with all numbers zero, so
     * Price.isEmpty is true for it.
     */
    @NonNull
    public Price getCurrentPrice() {
        return prices.isEmpty()
                ? new Price(getPriceType())
                : prices.get(prices.size() - 1);
    }

    public float getCurrentPriceAsFloat() {
        return getCurrentPrice().getDecimal();
    }

    /**
     * SP-style outcomes show the literal SP marker instead of any number, even when prices exist.
     */
    public String getCurrentPriceAsString() {
        return isSPCorrectPriceType()
                ? Price.Type.SP
                : getCurrentPriceByFormatAsString();
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    @Nullable
    public HistoryPrice getHistoryPrice() {
        return historyPrice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Defaults to fractional when no format has been set.
     */
    public String getPriceFormat() {
        return priceFormat == null
                ? Price.Format.FRACTIONAL
                : priceFormat;
    }

    /**
     * Reports SP both for SP outcomes and for LP outcomes that have no prices yet.
     */
    public String getPriceType() {
        return isSPCorrectPriceType()
                ? Price.Type.SP
                : priceType;
    }

    public int getPricesSize() {
        return getPrices().size();
    }

    @Nullable
    public RacingForm getRacingForm() {
        return racingForm;
    }

    public String getRunnerNumber() {
        return runnerNumber;
    }

    /**
     * Splits the stored text on commas, so "2,1" gives ["2", "1"]; String.split drops trailing
     * empty parts, and an empty string gives a single empty element.
     */
    public String[] getScores() {
        if (scores == null) {
            return new String[0];
        }

        return scores.split(",");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Outcome outcome = (Outcome) o;

        return displayOrder == outcome.displayOrder
                && correctedMinorCode == outcome.correctedMinorCode
                && mIsSelected == outcome.mIsSelected
                && Objects.equals(id, outcome.id)
                && Objects.equals(marketId, outcome.marketId)
                && Objects.equals(name, outcome.name)
                && Objects.equals(status, outcome.status)
                && Objects.equals(priceType, outcome.priceType)
                && Objects.equals(runnerNumber, outcome.runnerNumber)
                && Objects.equals(scores, outcome.scores)
                && Objects.equals(racingForm, outcome.racingForm)
                && Objects.equals(prices, outcome.prices)
                && Objects.equals(historyPrice, outcome.historyPrice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                marketId,
                name,
                displayOrder,
                status,
                correctedMinorCode,
                priceType,
                runnerNumber,
                scores,
                racingForm,
                prices,
                historyPrice
        );
    }

    public boolean hasPrice() {
        return prices != null && prices.size() > 0;
    }

    public boolean hasRacingForm() {
        return racingForm != null;
    }

    /**
     * A number is present only if it is non-blank and at most 8; text that is not an integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public boolean hasRunnerNumber() {
        return runnerNumber != null && !runnerNumber.isEmpty() && Integer.valueOf(runnerNumber) <= MAX_RUNNER_NUMBER_AMOUNT;
    }

    /**
     * Compares the whole raw scores string with the argument; it does not look inside the
     * comma-separated parts.
     */
    public boolean hasScores(String matchId) {
        return scores != null && scores.equals(matchId);
    }

    public boolean isEmpty() {
        return id.isEmpty();
    }

    /**
     * SP is matched ignoring case, while LP must match exactly and only counts while the price
     * list is empty.
     */
    public boolean isSPCorrectPriceType() {
        return priceType.equalsIgnoreCase(Price.Type.SP) ||
                (priceType.equals(Price.Type.LP) && getPricesSize() == 0);
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public boolean isSuspended() {
        // Suspension is decided only by the inherited status being exactly "S".
        return STATUS_CODE_SUSPENDED.equals(status);
    }

    /**
     * Order matters: the current price must be archived before the new one is appended. Starting
     * from [A], adding B gives history first=A; then adding C gives first=B and second=A, with
     * prices [A, B, C].
     */
    public void setCurrentPrice(@NonNull Price nextPriceItem) {
        addPriceToHistory(getCurrentPrice());
        getPrices().add(nextPriceItem);
    }

    public void setHistoryPrice(@Nullable HistoryPrice historyPrice) {
        this.historyPrice = historyPrice;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setStatusCode(String statusCode) {
        this.status = statusCode;
    }

    /**
     * Source-only constants for the values correctedMinorCode can take.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CorrectedMinorCode {
        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
    }

    /**
     * Keeps the two most recent replaced prices: firstPrice is the latest one pushed, and
     * secondPrice is the one before it.
     */
    public static class HistoryPrice {

        @NonNull
        Price firstPrice;
        @Nullable
        Price secondPrice;

        public HistoryPrice(@NonNull Price item) {
            this.firstPrice = item;
        }

        /**
         * Adding a price equal to firstPrice (same numerator, denominator and decimal) changes
         * nothing, so repeated identical updates do not push out secondPrice.
         */
        public void add(@NonNull Price nextPrice) {
            if (firstPrice.equals(nextPrice)) return;
            secondPrice = firstPrice;
            firstPrice = nextPrice;
        }

        /**
         * After this call, hasSecond reports false until the next distinct price is added.
         */
        public void clearSecondPrice() {
            secondPrice = null;
        }

        @NonNull
        public Price getFirstPrice() {
            return firstPrice;
        }

        @Nullable
        public Price getSecondPrice() {
            return secondPrice;
        }

        public boolean hasSecond() {
            return this.secondPrice != null;
        }

        /**
         * Replaces the newest entry without moving it into secondPrice, unlike add.
         */
        public void setFirstPrice(@NonNull Price firstPrice) {
            this.firstPrice = firstPrice;
        }

        @Override
        public String toString() {
            return "HistoryPrice{" +
                    "firstPrice=" + firstPrice +
                    ", secondPrice=" + secondPrice +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HistoryPrice that = (HistoryPrice) o;

            return Objects.equals(firstPrice, that.firstPrice)
                    && Objects.equals(secondPrice, that.secondPrice);
        }

        @Override
        public int hashCode() {
            return Objects.hash(firstPrice, secondPrice);
        }
    }

    /**
     * Read-only racing details attached to an outcome.
     */
    public static class RacingForm {

        private static final String IMAGE_URL = "http://img.example/img/racing_post/";

        private final String draw;
        private final String formGuide;
        private final String jockey;
        private final String silkName;
        private final String runnerNumber;
        private final String trainer;

        public RacingForm(String jockey,
                          String trainer,
                          String formGuide,
                          String silkName,
                          String draw,
                          String runnerNumber) {
            this.jockey = jockey;
            this.trainer = trainer;
            this.formGuide = formGuide;
            this.silkName = silkName;
            this.draw = draw;
            this.runnerNumber = runnerNumber;
        }

        public String getDraw() {
            return draw;
        }

        public String getFormGuide() {
            return formGuide;
        }

        /**
         * Builds the silk image address by appending silkName to a fixed base path; a null
         * silkName yields the text "null" at the end.
         */
        public String getImageUrl() {
            return IMAGE_URL + silkName;
        }

        public String getJockey() {
            return jockey;
        }

        public String getRunnerNumber() {
            return runnerNumber;
        }

        public String getSilkName() {
            return silkName;
        }

        public String getTrainer() {
            return trainer;
        }
    }
}
