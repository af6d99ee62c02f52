/*
 * Holds one market of an event: identifying codes, display fields, each-way terms and an ordered
 * list of outcomes, with status and the displayed flag kept by the Status superclass. Every field
 * declared here is final, but the contents of the outcomes list can be replaced through
 * setOutcomes. The copy constructor builds a separate outcomes list of new Outcome objects, so a
 * copy can have its outcomes replaced without touching its source. EMPTY stands for no market and
 * is detected by isEmpty, which checks only the id.
 */
package com.weltadex.android.data.microservice.model.module;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.weltadex.android.data.microservice.model.Status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/*
 * This class represents event market data
 */
public class Market extends Status {

    /**
     * With source retention the annotation is discarded at compile time. Its String fields are
     * compile-time constants, so they stay usable as plain values. EMPTY is the empty string, the
     * same value Market.EMPTY holds as its sort name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortName {
        String EMPTY        = "";
        String DISPLAY_2W   = "2W";
        String DISPLAY_L2   = "L2";
        String DISPLAY_WH   = "WH";
        String DISPLAY_MR   = "MR";
        String DISPLAY_CS   = "CS";
        String DISPLAY_HL   = "HL";
        String DISPLAY_DC   = "DC";
        String DISPLAY_HT   = "HT";
        String DISPLAY_SC   = "SC";
        String DISPLAY_HF   = "HF";
        String DISPLAY_2WFBR   = "2WFBR";
        String DISPLAY_BO   = "BO";
        String DISPLAY_AH   = "AH";
        String DISPLAY_H1   = "H1";
        String DISPLAY_3W   = "3W";
        String DISPLAY_H2   = "H2";
        String DISPLAY_GB   = "GB";
        String DISPLAY_MG   = "MG";
        String DISPLAY_AG   = "AG";
        String DISPLAY_FS   = "FS";
        String DISPLAY_TN   = "TN";
        String DISPLAY_NN   = "NN";
        String DISPLAY_MH   = "MH";
        String DISPLAY_3WFBR   = "3WFBR";
        String DISPLAY_LS   = "LS";
        String DISPLAY_HH   = "HH";
        String DISPLAY_INPL1   = "-";
        String DISPLAY_INPL2   = "--";
        String DISPLAY_LC   = "LC";
        String DISPLAY_HS   = "HS";
        String DISPLAY_L1   = "L1";
        String DISPLAY_L3   = "L3";
    }

    /**
     * Placeholder for no market. Its id is empty, so isEmpty is true; every number is 0 and
     * each-way is off. Its outcomes list is immutable and empty, so getOutcome returns
     * Outcome.EMPTY for any non-negative position.
     */
    @SuppressLint("WrongConstant")
    public static final Market EMPTY = new Market(
            "", "", "", "", "", "", "",
            "", 0, 0, "", "",
            "", Collections.emptyList(), "", "",
            0, 0, 0, false
    );


    /**
     * All NAME_ keys but one are lowercase letters and digits, the same form getNameLowerCase
     * produces. For example, a name of "1st Half Winning Margin" reduces to
     * NAME_FIRST_HALF_WINNING.
     */
    public static final String NAME_DOUBLE_CHANCE = "rendavik";
    public static final String NAME_DOUBLE_RESULT = "doubleresult";
    public static final String NAME_HALF_FULL_TIME = "halftimefulltime";
    public static final String NAME_EXTRA_HALF_FULL_TIME = "extratimehalftimefulltime";
    public static final String NAME_HAT_TRICK = "hattrick";
    public static final String NAME_FIRST_TEAM_HOME = "firstteamhomegoalscorer";
    public static final String NAME_FIRST_TEAM_AWAY = "firstteamawaygoalscorer";
    public static final String NAME_FIRST_TEAM_DRAW = "scorefirstandteamdraw";
    public static final String NAME_FIRST_TEAM_LOSE = "scorefirstandteamlose";
    public static final String NAME_SCORE_AND_TEAM_TO_LOSE = "scoreandteamtolose";
    public static final String NAME_EACH_WAY_GOAL_SCORER = "eachwaygoalscorer";
    public static final String NAME_LAST_GOAL_SCORER = "lastgoalscorer";
    public static final String NAME_FIRST_GOAL_SCORER = "firstgoalscorer";
    public static final String NAME_YOUR_CALL_SPECIAL = "yourcallspecials";
    public static final String NAME_MATCH_SPECIAL = "matchspecial";
    public static final String NAME_IN_PLAY_SPECIAL = "inplayspecial";
    public static final String NAME_MAN_OF_THE_MATCH = "fifamanofthematch";
    public static final String NAME_TOTAL_NUMBER_OF_GAMES = "totalnumberofgames";
    public static final String NAME_SERIES_WINNER = "serieswinner";
    public static final String NAME_FIRST_HALF_WINNING = "1sthalfwinningmargin";
    public static final String NAME_MATCH_WINNING = "matchwinningmargin";
    public static final String NAME_PLAYER_TO_SCORE_IN_BOTH_HALVES = "playertoscoreinbothhalves";
    public static final String NAME_PLAYER_TO_SCORE_IN_FIRST_MINS = "playertoscoreinfirst10minutes";
    public static final String NAME_PLAYER_TOOUTSCORE = "playertooutscoretheopposition";
    public static final String NAME_HIGHEST_SCORING_QUARTER = "highestscoringquarterteamtowin";
    public static final String NAME_TIME_OF_FIRST_HALF = "timeoffirsthalfgoal";
    public static final String NAME_TOTAL_BOOKINGS = "totalbookings";
    public static final String NAME_TOTAL_BOOKING_POINTS = "totalbookingpoints";
    public static final String NAME_TOTAL_BOOKING_POINTS_2 = "bookingpoints2ways";
    public static final String NAME_EXTRA_TIME_TOTAL_GOALS = "extratimetotalgoals";
    public static final String NAME_FIRST_POINT_SCORER = "firstpointscorer";
    /**
     * The value holds the regex digit token \d, so it matches names such as scoreafter3frames only
     * when used as a regular expression. Compared with equals, it never matches a getNameLowerCase
     * result, because that method strips backslashes.
     */
    public static final String NAME_SCORE_AFTER_X_FRAMES = "scoreafter\\dframes";
    public static final String NAME_TO_SCORE_EXACTLY_1 = "toscoreexactly1";
    public static final String NAME_TO_SCORE_EXACTLY_2 = "toscoreexactly2";
    public static final String NAME_TO_SCORE_EXACTLY_3 = "toscoreexactly3";
    public static final String NAME_NEXT_PLAYER_TO_SCORE = "nextplayertoscore";

    /**
     * isSuspended compares the status with this code exactly, so "s" or "SUSPENDED" do not count.
     */
    public static final String STATUS_CODE_SUSPENDED = "S";

    private final String id;
    private final String eventId;
    private final String dispSortName;
    private final String meaningMajorCode;
    private final String meaningMinorCode;
    private final String templateName;
    private final String templateId;
    private final String name;
    private final int displayOrder;
    private final int maxAccumulators;
    private final String cashoutAvail;
    private final String terms;
    private final String handicap;
    private final List<Outcome> outcomes;
    private final int eachWayFactorDen;
    private final int eachWayFactorNum;
    private final int eachWayPlaces;
    private final boolean isEachWayAvailable;

    /**
     * Stores every argument as given. The outcomes list is kept by reference, so setOutcomes later
     * changes the caller's list as well, and the list must support clear and addAll for
     * setOutcomes to work.
     */
    public Market(
            String id, String eventId, String dispSortName, String meaningMajorCode,
            String meaningMinorCode, String templateName, String templateId, String name,
            int displayOrder, int maxAccumulators, String cashoutAvail, String terms,
            String handicap, List<Outcome> outcomes, String status, String displayed,
            int eachWayFactorDen, int eachWayFactorNum, int eachWayPlaces, boolean isEachWayAvailable
    ) {
        super(status, displayed);
        this.id = id;
        this.eventId = eventId;
        this.dispSortName = dispSortName;
        this.meaningMajorCode = meaningMajorCode;
        this.meaningMinorCode = meaningMinorCode;
        this.templateName = templateName;
        this.templateId = templateId;
        this.name = name;
        this.displayOrder = displayOrder;
        this.maxAccumulators = maxAccumulators;
        this.cashoutAvail = cashoutAvail;
        this.terms = terms;
        this.handicap = handicap;
        this.outcomes = outcomes;
        this.eachWayFactorDen = eachWayFactorDen;
        this.eachWayFactorNum = eachWayFactorNum;
        this.eachWayPlaces = eachWayPlaces;
        this.isEachWayAvailable = isEachWayAvailable;
    }
    
    /**
     * Strings and ints are copied as values or shared immutable references; only the outcomes list
     * gets new objects. The status and displayed values are handed to the superclass first.
     */
    public Market(@NonNull Market other) {
        super(other.status, other.displayed);
        this.id = other.id;
        this.eventId = other.eventId;
        this.dispSortName = other.dispSortName;
        this.meaningMajorCode = other.meaningMajorCode;
        this.meaningMinorCode = other.meaningMinorCode;
        this.templateName = other.templateName;
        this.templateId = other.templateId;
        this.name = other.name;
        this.displayOrder = other.displayOrder;
        this.status = other.status;
        this.maxAccumulators = other.maxAccumulators;
        this.cashoutAvail = other.cashoutAvail;
        this.terms = other.terms;
        this.handicap = other.handicap;
        // Each Outcome is copied one by one, so a change to an outcome in the copy leaves the
        // source untouched. A null source list becomes an empty list.
        this.outcomes = copyOutcomes(other.outcomes);
        this.eachWayFactorDen = other.eachWayFactorDen;
        this.eachWayFactorNum = other.eachWayFactorNum;
        this.eachWayPlaces =other.eachWayPlaces;
        this.isEachWayAvailable = other.isEachWayAvailable;
    }


    /**
     * Always returns a mutable ArrayList, even for null input, so a copied market always accepts
     * setOutcomes. The capacity is preset to the source size to avoid regrowth.
     */
    private List<Outcome> copyOutcomes(List<Outcome> other) {
        if(other == null)
            return new ArrayList<>();

        List<Outcome> result = new ArrayList<>(other.size());
        for(Outcome otherItem : other) {
            result.add(new Outcome(otherItem));
        }
        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Market market = (Market) o;
        return displayOrder == market.displayOrder
                && maxAccumulators == market.maxAccumulators
                && Objects.equals(id, market.id)
                && Objects.equals(eventId, market.eventId)
                && Objects.equals(dispSortName, market.dispSortName)
                && Objects.equals(meaningMajorCode, market.meaningMajorCode)
                && Objects.equals(meaningMinorCode, market.meaningMinorCode)
                && Objects.equals(templateName, market.templateName)
                && Objects.equals(name, market.name)
                && Objects.equals(status, market.status)
                && Objects.equals(cashoutAvail, market.cashoutAvail)
                && Objects.equals(terms, market.terms)
                && Objects.equals(handicap, market.handicap)
                && Objects.equals(outcomes, market.outcomes)
                && Integer.valueOf(eachWayFactorDen).equals(market.eachWayFactorDen)
                && Integer.valueOf(eachWayFactorNum).equals(market.eachWayFactorNum)
                && Integer.valueOf(eachWayPlaces).equals(market.eachWayPlaces)
                && Boolean.valueOf(isEachWayAvailable).equals(market.isEachWayAvailable);
    }

    public String getCashoutAvail() {
        return cashoutAvail;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getEachWayFactorDen() {
        return eachWayFactorDen;
    }

    public int getEachWayFactorNum() {
        return eachWayFactorNum;
    }

    public int getEachWayPlaces() {
        return eachWayPlaces;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Splits on single spaces. "Match Betting" gives "Match", and " Win" gives "" because split
     * keeps the leading empty piece. A name made only of spaces splits to an empty array, and the
     * length check turns that into "".
     */
    public String getFirstName() {
        String[] result = name.split(" ");
        return result.length == 0 ? "" : result[0];
    }

    public String getHandicap() {
        return handicap;
    }

    public String getId() {
        return id;
    }

    public String getMeaningMajorCode() {
        return meaningMajorCode;
    }

    public String getMeaningMinorCode() {
        return meaningMinorCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device language, then
     * removes every character outside a-z, A-Z and 0-9, including spaces and punctuation. For
     * example, "Score First And Team Draw" becomes "scorefirstandteamdraw".
     */
    public String getNameLowerCase() {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-zA-Z0-9]", "");
    }

    @NonNull
    public Outcome getOutcome(int position) {
        return position < outcomes.size() ? outcomes.get(position) : Outcome.EMPTY;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect equals, hashCode and
     * getOutcome.
     */
    public @NonNull List<Outcome> getOutcomes() {
        return outcomes;
    }

    public String getSortName() {
        return dispSortName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTerms() {
        return terms;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id, eventId, dispSortName, meaningMajorCode, meaningMinorCode, templateName, name,
                displayOrder, status, maxAccumulators, cashoutAvail, terms, handicap, outcomes,
                eachWayFactorDen, eachWayFactorNum, eachWayPlaces, isEachWayAvailable
        );
    }

    public boolean isEachWayAvailable() {
        return isEachWayAvailable;
    }

    /**
     * A market counts as empty only when its id is empty, as in EMPTY; the other fields are not
     * checked.
     */
    public boolean isEmpty() {
        return id.isEmpty();
    }

    @Override
    public boolean isSuspended() {
        return this.getStatus().equals(STATUS_CODE_SUSPENDED);
    }

    /**
     * Replaces the contents in place instead of reassigning the final field, so anyone holding the
     * list from getOutcomes sees the new outcomes. The Outcome references themselves are shared
     * with the argument, not copied. hashCode changes with the contents, so a market should not be
     * changed while it sits in a hash-based collection.
     */
    public void setOutcomes(@NonNull List<Outcome> outcomes) {
        this.outcomes.clear();
        this.outcomes.addAll(outcomes);
    }
}
