/*
 * Snapshot of one event. The constructor stores each server field as given, and only liveEvent can
 * change afterwards, through setLiveEvent. The copy constructor builds a new markets list with a
 * new Market per entry but shares the live event. Callers read markets through getMarkets or the
 * bounds-checked getMarket, split the name into its sides with getNames, and compare snapshots by
 * id, name and markets only. The status code and displayed value go to Status.
 */
package com.weltadex.android.data.microservice.model.module;

import com.weltadex.android.data.microservice.model.Status;
import com.weltadex.android.data.microservice.model.live.Live;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One sport event as the event data servers send it, with its markets; a live update of it is
 * kept next to it.
 */
public class Datum extends Status {
    /**
     * Placeholder event with id 0, so isEmpty is true. Each constructor value is zero, false or
     * empty except categoryCode, which is "UNKNOWN". Its single markets list is shared by all code
     * that reads EMPTY.
     */
    public static final Datum EMPTY = new Datum(0, 0, "", "", false, false, false, 0, "", "", "", "", "", "", "", "", "", "", "", "UNKNOWN", "", "", 0, "", "", "", 0, false, false, false, "", "", "", false, false, false, new ArrayList<>(), false, "", 0L, "", "");
    private final int id;
    private final int marketsCount;
    private final String name;
    private final String nameOverride;
    private final boolean outcomeStatus;
    private final boolean outright;
    private final boolean isActive;
    private final int displayOrder;
    private final String siteChannels;
    private final String eventSortCode;
    private final String startTime;
    private final String rawIsOffCode;
    private final String classId;
    private final String typeId;
    private final String sportId;
    private final String liveServChannels;
    private final String liveServChildrenChannels;
    private final String liveServLastMsgId;
    private final String categoryId;
    private final String categoryCode;
    private final String categoryName;
    private final String className;
    private final int classDisplayOrder;
    private final String classSortCode;
    private final String classFlagCodes;
    private final String typeName;
    private final int typeDisplayOrder;
    private final boolean isOpenEvent;
    private final boolean isNext24HourEvent;
    private final boolean isAvailable;
    private final String cashoutAvail;
    private final String responseCreationTime;
    private final String localTime;
    private final boolean isUS;
    private final boolean eventIsLive;
    private final boolean liveStreamAvailable;
    private final List<Market> markets;
    private final boolean isLiveNowOrFutureEvent;
    private final String drilldownTagNames;
    private final long millisUntilStart;
    /**
     * The one non-final field: it is null until setLiveEvent is called, and equals and hashCode
     * leave it out.
     */
    private Live.Event liveEvent;

    /**
     * Stores each argument as given, markets included, without copying.
     */
    public Datum(int id, int marketsCount, String name, String nameOverride, boolean outcomeStatus, boolean outright, boolean isActive, int displayOrder, String siteChannels, String eventSortCode, String startTime, String rawIsOffCode, String classId, String typeId, String sportId, String liveServChannels, String liveServChildrenChannels, String liveServLastMsgId, String categoryId, String categoryCode, String categoryName, String className, int classDisplayOrder, String classSortCode, String classFlagCodes, String typeName, int typeDisplayOrder, boolean isOpenEvent, boolean isNext24HourEvent, boolean isAvailable, String cashoutAvail, String responseCreationTime, String localTime, boolean isUS, boolean eventIsLive, boolean liveStreamAvailable, List<Market> markets, boolean isLiveNowOrFutureEvent, String drilldownTagNames, long millisUntilStart, String eventStatusCode, String displayed) {
        super(eventStatusCode, displayed);
        this.id = id;
        this.marketsCount = marketsCount;
        this.name = name;
        this.nameOverride = nameOverride;
        this.outcomeStatus = outcomeStatus;
        this.outright = outright;
        this.isActive = isActive;
        this.displayOrder = displayOrder;
        this.siteChannels = siteChannels;
        this.eventSortCode = eventSortCode;
        this.startTime = startTime;
        this.rawIsOffCode = rawIsOffCode;
        this.classId = classId;
        this.typeId = typeId;
        this.sportId = sportId;
        this.liveServChannels = liveServChannels;
        this.liveServChildrenChannels = liveServChildrenChannels;
        this.liveServLastMsgId = liveServLastMsgId;
        this.categoryId = categoryId;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.className = className;
        this.classDisplayOrder = classDisplayOrder;
        this.classSortCode = classSortCode;
        this.classFlagCodes = classFlagCodes;
        this.typeName = typeName;
        this.typeDisplayOrder = typeDisplayOrder;
        this.isOpenEvent = isOpenEvent;
        this.isNext24HourEvent = isNext24HourEvent;
        this.isAvailable = isAvailable;
        this.cashoutAvail = cashoutAvail;
        this.responseCreationTime = responseCreationTime;
        this.localTime = localTime;
        this.isUS = isUS;
        this.eventIsLive = eventIsLive;
        this.liveStreamAvailable = liveStreamAvailable;
        this.markets = markets;
        this.isLiveNowOrFutureEvent = isLiveNowOrFutureEvent;
        this.drilldownTagNames = drilldownTagNames;
        this.millisUntilStart = millisUntilStart;
    }

    public Datum(Datum other) {
        // Builds a new markets list holding a new Market per entry, so adding to or removing from
        // one event's list leaves the other unchanged; a null markets list throws
        // NullPointerException here.
        this(other.id, other.marketsCount, other.name, other.nameOverride, other.outcomeStatus, other.outright, other.isActive, other.displayOrder, other.siteChannels, other.eventSortCode, other.startTime, other.rawIsOffCode, other.classId, other.typeId, other.sportId, other.liveServChannels, other.liveServChildrenChannels, other.liveServLastMsgId, other.categoryId, other.categoryCode, other.categoryName, other.className, other.classDisplayOrder, other.classSortCode, other.classFlagCodes, other.typeName, other.typeDisplayOrder, other.isOpenEvent, other.isNext24HourEvent, other.isAvailable, other.cashoutAvail, other.responseCreationTime, other.localTime, other.isUS, other.eventIsLive, other.liveStreamAvailable, copyMarkets(other.markets), other.isLiveNowOrFutureEvent, other.drilldownTagNames, other.millisUntilStart, other.status, other.displayed);
        // The live event is shared by reference, not copied.
        this.liveEvent = other.liveEvent;
    }

    private static List<Market> copyMarkets(List<Market> markets) {
        List<Market> copy = new ArrayList<>();
        for (Market market : markets) {
            copy.add(new Market(market));
        }
        return copy;
    }

    /**
     * The int id widened to long.
     */
    public long getId() {
        return id;
    }

    public String getIdAsString() {
        return String.valueOf(id);
    }

    /**
     * True for any event with id 0, not only EMPTY.
     */
    public boolean isEmpty() {
        return id == 0;
    }

    public int getMarketsCount() {
        return marketsCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this event.
     */
    public List<Market> getMarkets() {
        return markets;
    }

    /**
     * Out-of-range positions, negative or past the end, give Market.EMPTY; with three markets,
     * getMarket(3) is Market.EMPTY.
     */
    public Market getMarket(int position) {
        return position >= 0 && position < markets.size() ? markets.get(position) : Market.EMPTY;
    }

    public String getName() {
        return name;
    }

    /**
     * The two sides of the event, from a name like "Home v Away" or "Home vs Away".
     */
    public String[] getNames() {
        // Splits only at the first " v " or " vs ". So "Home vs Away" gives ["Home", "Away"] and
        // "A v B v C" gives ["A", "B v C"]. A name without that separator gives one element, so
        // callers must not assume index 1 exists.
        return name.split(" vs? ", 2);
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getClassName() {
        return className;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * A classId that is not a whole number, such as "abc", or a null one gives 0 instead of
     * throwing; "12" gives 12.
     */
    public int getClassIdAsInt() {
        try {
            return Integer.parseInt(classId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getMillisUntilStart() {
        return millisUntilStart;
    }

    public Live.Event getLiveEvent() {
        return liveEvent;
    }

    /**
     * Replaces the attached live update without affecting equality or the hash.
     */
    public void setLiveEvent(Live.Event liveEvent) {
        this.liveEvent = liveEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Datum)) return false;
        Datum datum = (Datum) o;
        // Compares id, name and markets only. Status, times, liveEvent and the other fields are
        // ignored, so two snapshots with the same markets but different start times are equal.
        return id == datum.id && name.equals(datum.name) && markets.equals(datum.markets);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, which keeps the two consistent.
        return Objects.hash(id, name, markets);
    }
}
