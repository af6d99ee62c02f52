/*
 * Edits two keypad-driven amount buffers, stakeValue and lineValue, one key at a time and returns
 * each buffer ready for display. A key is a single string: a digit, "." or "B" for backspace.
 * formatFreeBetValue edits stakeValue and formatStakeText edits lineValue, both under the same
 * rules, while formatFreeBetStake and formatStake overwrite a buffer from a float. Both buffers
 * start at "0", which serves as the empty state, and every result passes through
 * formatWithCurrency. getFreeBetValue and getDefaultStake parse the raw buffers back to floats.
 */
package com.weltadex.android.screen.stream.bet.sport;

import com.weltadex.android.screen.stream.bet.sport.view.AbstractBettingView;

import java.util.Locale;

public class BettingStakeInput implements AbstractBettingView.Formatter {
    private final String currencySymbol;
    private String stakeValue = "0";
    private String lineValue = "0";

    public BettingStakeInput(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    // Pads incomplete decimals to two places and prefixes the currency symbol
    private String formatWithCurrency(String number) {
        // A trailing point gets two zeros, so "12." shows as "12.00". A single fraction digit gets
        // one zero, so "1.5" becomes "1.50". Whole values such as "7" stay without decimals.
        if (number.endsWith(".")) {
            number = number + "00";
            number = addThousandSeparators(number);
        } else if ((number.length() >= 3) && ('.' == number.charAt(number.length() - 2))) {
            number = number + '0';
            number = addThousandSeparators(number);
        }
        // The result is the symbol, one space, then the grouped number; for example, "12345.5"
        // gives the symbol plus " 12,345.50".
        return currencySymbol + ' ' + addThousandSeparators(number);
    }

    private boolean isDuplicateStakeDecimal(String text) {
        return ".".equals(text) && (stakeValue.contains("."));
    }

    private boolean isDuplicateLineDecimal(String text) {
        return ".".equals(text) && (lineValue.contains("."));
    }

    private boolean isBackspaceKey(String text) {
        return "B".equals(text);
    }

    private boolean isStakeBackspace(String text) {
        return isBackspaceKey(text) && !isLineZero();
    }

    private boolean isIgnoredBackspace(String text) {
        return isBackspaceKey(text) && isLineZero();
    }

    private boolean isDecimalWhenLineUnset(String text) {
        return ".".equals(text) && isLineUnset();
    }

    private boolean isDecimalWhenLineZero(String text) {
        return ".".equals(text) && isLineZero();
    }

    private boolean isLineUnset() {
        return lineValue.equals("0");
    }

    /**
     * Accepts at most five integer digits, optionally followed by a point and at most two fraction
     * digits. Appending a sixth integer digit to "12345", or a third fraction digit to "1.25",
     * fails, so the caller keeps the old buffer.
     */
    private boolean isValidAmount(String amount) {
        String regex = "^\\d{0,5}\\.\\d{0,2}$|^\\.{0}?\\d{0,5}$";
        return amount.matches(regex);
    }

    private boolean isLineZero() {
        return lineValue.equals("0");
    }

    /**
     * Inserts a comma after each digit that is followed by a multiple of three digits and then a
     * non-digit, skipping the digit right after a point. For example, "1234567.89" becomes
     * "1,234,567.89".
     */
    private String addThousandSeparators(String number) {
        return number.replaceAll("\\d(?=(?:\\d{3})+(?!\\d))(?<!\\.\\d)", "$0,");
    }

    @Override
    public float getFreeBetValue() {
        return Float.parseFloat(stakeValue);
    }

    @Override
    public float getDefaultStake() {
        return Float.parseFloat(lineValue);
    }

    @Override
    public String formatPrice(float price) {
        // Whole values drop the fraction, so 5.0 shows as "5" and 2.5 shows as "2.50" after
        // padding.
        return formatWithCurrency((price % 1 == 0) ? Integer.toString((int) price) : Float.toString(price));
    }

    @Override
    public String formatFreeBetValue(String stakeText) {

        // A backspace on "0" and a second point both leave the buffer unchanged.
        if ((isBackspaceKey(stakeText) && stakeValue.equals("0")) || isDuplicateStakeDecimal(stakeText)) {
            return formatWithCurrency(stakeValue);
        } else if (".".equals(stakeText) && stakeValue.equals("0")) {
            stakeValue += stakeText;
        } else if (isBackspaceKey(stakeText)) {
            stakeValue = stakeValue.substring(0, stakeValue.length() - 1);
            // Removing the last character restores "0", so the buffer is never empty and
            // Float.parseFloat in getFreeBetValue does not fail on "".
            if (stakeValue.isEmpty()) {
                stakeValue = "0";
            }
        } else if (stakeValue.equals("0")) {
            stakeValue = stakeText;
        } else {
            // Any other key is appended only if the longer amount still passes isValidAmount;
            // otherwise the key is dropped.
            String amountWithAdditionalNumber = stakeValue + stakeText;
            if (isValidAmount(amountWithAdditionalNumber)) {
                stakeValue = amountWithAdditionalNumber;
            }
        }

        return formatWithCurrency(stakeValue);
    }

    @Override
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    @Override
    public String formatReturns(Locale locale, float returns) {
        // Uses the locale's grouping and exactly two decimals; for example, 1234.5 in an English
        // locale gives the symbol plus " 1,234.50".
        return String.format(locale, "%s %,.2f", this.currencySymbol, returns);
    }

    @Override
    public String formatFreeBetStake(float value) {
        // Overwrites the typed buffer, so later keys in formatFreeBetValue continue from this
        // value.
        stakeValue = (value % 1 == 0) ? Integer.toString((int) value) : Float.toString(value);
        return formatWithCurrency(stakeValue);
    }

    @Override
    public String formatStakeText(String stakeText) {

        if (isIgnoredBackspace(stakeText) || isDuplicateLineDecimal(stakeText)) {
            return formatWithCurrency(lineValue);
        } else if (isDecimalWhenLineZero(stakeText)) {
            lineValue += stakeText;
        } else if (isStakeBackspace(stakeText)) {
            lineValue = lineValue.substring(0, lineValue.length() - 1);
            if (lineValue.isEmpty()) {
                lineValue = "0";
            }
        } else if (isLineZero()) {
            lineValue = stakeText;
        } else {
            String amountWithAdditionalNumber = lineValue + stakeText;
            if (isValidAmount(amountWithAdditionalNumber)) {
                lineValue = amountWithAdditionalNumber;
            }
        }
        return formatWithCurrency(lineValue);
    }

    @Override
    public String formatStake(float value) {
        String valStr = (value % 1 == 0) ? Integer.toString((int) value) : Float.toString(value);
        // Stores the unformatted string, so lineValue never holds the symbol or commas.
        lineValue = valStr;
        return formatWithCurrency(valStr);
    }

    @Override
    public float parseValue(String text) {
        // Falls back to 0 when the text is not a number, such as "abc".
        float result = 0;
        try {
            result = Float.parseFloat(text);
        } catch (NumberFormatException e) {
        }
        return result;
    }
}
