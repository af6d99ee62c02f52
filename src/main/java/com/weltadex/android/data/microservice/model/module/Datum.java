package com.weltadex.android.data.microservice.model.module;

import com.weltadex.android.data.microservice.model.live.Live;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One event with its markets, as DatumDeserializer reads it from the event JSON; the live event is
 * kept beside it so rows can apply live updates.
 */
public class Datum {

    public static final Datum EMPTY = new Datum(0, 0, "", "", false, false, false, 0, "", "", "", "", "", "", "", "", "",
            "", "", "UNKNOWN", "", "", 0, "", "", "", 0, false, false, false, "", "", "", false, false, false,
            Collections.<Market>emptyList(), false, "", 0L, "", "");

    private final long id;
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
    private final String eventStatusCode;
    private final String displayed;
    private Live.Event liveEvent = Live.Event.EMPTY;

    public Datum(long id, int marketsCount, String name, String nameOverride, boolean outcomeStatus, boolean outright, boolean isActive, int displayOrder, String siteChannels, String eventSortCode, String startTime, String rawIsOffCode, String classId, String typeId, String sportId, String liveServChannels, String liveServChildrenChannels, String liveServLastMsgId, String categoryId, String categoryCode, String categoryName, String className, int classDisplayOrder, String classSortCode, String classFlagCodes, String typeName, int typeDisplayOrder, boolean isOpenEvent, boolean isNext24HourEvent, boolean isAvailable, String cashoutAvail, String responseCreationTime, String localTime, boolean isUS, boolean eventIsLive, boolean liveStreamAvailable, List<Market> markets, boolean isLiveNowOrFutureEvent, String drilldownTagNames, long millisUntilStart, String eventStatusCode, String displayed) {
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
        this.eventStatusCode = eventStatusCode;
        this.displayed = displayed;
    }

    public Datum(Datum other) {
        this(other.id, other.marketsCount, other.name, other.nameOverride, other.outcomeStatus, other.outright, other.isActive, other.displayOrder, other.siteChannels, other.eventSortCode, other.startTime, other.rawIsOffCode, other.classId, other.typeId, other.sportId, other.liveServChannels, other.liveServChildrenChannels, other.liveServLastMsgId, other.categoryId, other.categoryCode, other.categoryName, other.className, other.classDisplayOrder, other.classSortCode, other.classFlagCodes, other.typeName, other.typeDisplayOrder, other.isOpenEvent, other.isNext24HourEvent, other.isAvailable, other.cashoutAvail, other.responseCreationTime, other.localTime, other.isUS, other.eventIsLive, other.liveStreamAvailable, new ArrayList<>(other.markets), other.isLiveNowOrFutureEvent, other.drilldownTagNames, other.millisUntilStart, other.eventStatusCode, other.displayed);
        this.liveEvent = other.liveEvent;
    }

    public long getId() {
        return id;
    }

    public int getMarketsCount() {
        return marketsCount;
    }

    public String getName() {
        return name;
    }

    public String getNameOverride() {
        return nameOverride;
    }

    public boolean isOutcomeStatus() {
        return outcomeStatus;
    }

    public boolean isOutright() {
        return outright;
    }

    public boolean isActive() {
        return isActive;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getSiteChannels() {
        return siteChannels;
    }

    public String getEventSortCode() {
        return eventSortCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getRawIsOffCode() {
        return rawIsOffCode;
    }

    public String getClassId() {
        return classId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getSportId() {
        return sportId;
    }

    public String getLiveServChannels() {
        return liveServChannels;
    }

    public String getLiveServChildrenChannels() {
        return liveServChildrenChannels;
    }

    public String getLiveServLastMsgId() {
        return liveServLastMsgId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClassName() {
        return className;
    }

    public int getClassDisplayOrder() {
        return classDisplayOrder;
    }

    public String getClassSortCode() {
        return classSortCode;
    }

    public String getClassFlagCodes() {
        return classFlagCodes;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeDisplayOrder() {
        return typeDisplayOrder;
    }

    public boolean isOpenEvent() {
        return isOpenEvent;
    }

    public boolean isNext24HourEvent() {
        return isNext24HourEvent;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getCashoutAvail() {
        return cashoutAvail;
    }

    public String getResponseCreationTime() {
        return responseCreationTime;
    }

    public String getLocalTime() {
        return localTime;
    }

    public boolean isUS() {
        return isUS;
    }

    public boolean isEventIsLive() {
        return eventIsLive;
    }

    public boolean isLiveStreamAvailable() {
        return liveStreamAvailable;
    }

    public List<Market> getMarkets() {
        return markets;
    }

    public boolean isLiveNowOrFutureEvent() {
        return isLiveNowOrFutureEvent;
    }

    public String getDrilldownTagNames() {
        return drilldownTagNames;
    }

    public long getMillisUntilStart() {
        return millisUntilStart;
    }

    public String getEventStatusCode() {
        return eventStatusCode;
    }

    public String getDisplayed() {
        return displayed;
    }

    /** Blank or "Y" counts as displayed. */
    public boolean isDisplayed() {
        return displayed == null || displayed.isEmpty() || "Y".equals(displayed);
    }

    /** The empty datum, or one the JSON gave no id. */
    public boolean isEmpty() {
        return this == EMPTY || id == 0;
    }

    public String getIdAsString() {
        return String.valueOf(id);
    }

    public int getClassIdAsInt() {
        try {
            return Integer.parseInt(classId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Market getMarket(int position) {
        return markets.get(position);
    }

    /** The two sides of an "A v B" event name; the whole name when it has no " v ". */
    public String[] getNames() {
        return name.split(" v ");
    }

    public Live.Event getLiveEvent() {
        return liveEvent;
    }

    public void setLiveEvent(Live.Event liveEvent) {
        this.liveEvent = liveEvent;
    }
}
