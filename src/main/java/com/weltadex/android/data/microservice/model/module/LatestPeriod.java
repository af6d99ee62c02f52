/*
 * Holds the latest period of an event as read by Gson, together with the clock state nested under
 * it. The period's own fields are strings that start out empty, and the children list comes from
 * the "children" key. Callers reach the clock state only through the first child, so
 * lacksClockPeriodState tells them whether getClockPeriodState can be called.
 */
package com.weltadex.android.data.microservice.model.module;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * This class represents event latest period data
 */
public class LatestPeriod {

    /**
     * isHalfTime matches this value exactly and case-sensitively against periodCode.
     */
    private static final String PERIOD_HALF_TIME = "HALF_TIME";

    /**
     * This is the only field with an explicit JSON name. It is null when the key is absent, and
     * getChildren and lacksChildren both handle that case.
     */
    @SerializedName("children")
    private List<Child> children;
    private String id = "";
    private String eventId = "";
    private String parentEventPeriodId = "";
    private String periodCode = "";
    private String description = "";
    private String startTime = "";

    private boolean lacksChildren() {
        return children == null || children.isEmpty();
    }

    /**
     * Gives an immutable empty list in place of null, so callers can iterate without a null check;
     * otherwise it returns the live list.
     */
    public List<Child> getChildren() {
        return children == null ? Collections.emptyList() : children;
    }

    /**
     * Reads only the first child, so it needs a non-empty children list, the case where
     * lacksClockPeriodState is false. If that child has no clock state, a fresh ClockPeriodState
     * with empty fields comes back instead of null.
     */
    public ClockPeriodState getClockPeriodState() {
        return children.get(0).getEventPeriodClockState();
    }

    public String getDescription() {
        return description;
    }

    public String getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getParentEventPeriodId() {
        return parentEventPeriodId;
    }

    public String getPeriodCode() {
        return periodCode;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Calling equals on the constant makes a null periodCode give false rather than throw.
     */
    public boolean isHalfTime() {
        return PERIOD_HALF_TIME.equals(periodCode);
    }

    public boolean lacksClockPeriodState() {
        return lacksChildren();
    }

    @Override
    public String toString() {
        return "LatestPeriod{" +
                "id='" + id + '\'' +
                ", eventId='" + eventId + '\'' +
                ", parentEventPeriodId='" + parentEventPeriodId + '\'' +
                ", periodCode='" + periodCode + '\'' +
                ", description='" + description + '\'' +
                ", startTime='" + startTime + '\'' +
                ", children=" + children +
                '}';
    }

    public static class Child {
        private ClockPeriodState eventPeriodClockState;

        ClockPeriodState getEventPeriodClockState() {
            // A new empty instance is built on every call while the field is null, so two calls
            // never return the same object.
            return eventPeriodClockState == null ? new ClockPeriodState() : eventPeriodClockState;
        }
    }

    public static class ClockPeriodState {
        private String id = "";
        private String eventPeriodId = "";
        private String offset = "";
        private String lastUpdate = "";
        private String state = "";

        public String getEventPeriodId() {
            return eventPeriodId;
        }

        public String getId() {
            return id;
        }

        public String getLastUpdate() {
            return lastUpdate;
        }

        public String getOffset() {
            return offset;
        }

        /**
         * Parses offset as a decimal long. For example, "1500" gives 1500, an empty or null offset
         * gives 0 through TextUtils.isEmpty, and "12s" throws NumberFormatException, which is
         * logged and turned into 0. A result of 0 therefore cannot tell an empty offset from an
         * unparseable one.
         */
        public long getOffsetAsLong() {
            long result = 0;
            try {
                return TextUtils.isEmpty(offset) ? result : Long.parseLong(offset);
            } catch (NumberFormatException e) {
                Timber.e(e);
                return 0L;
            }
        }

        public String getState() {
            return state;
        }

        @Override
        public String toString() {
            return "ClockPeriodState{" +
                    "id='" + id + '\'' +
                    ", eventPeriodId='" + eventPeriodId + '\'' +
                    ", offset='" + offset + '\'' +
                    ", lastUpdate='" + lastUpdate + '\'' +
                    ", state='" + state + '\'' +
                    '}';
        }
    }
}
