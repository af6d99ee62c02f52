/*
 * Models one live update: a type code plus an Event that carries its ID, status and display flag,
 * and optionally a market and a scoreboard. A shared EMPTY instance, built from Event.EMPTY and
 * the empty type code, stands for no update. isEmpty recognizes that instance, and also any update
 * whose event ID is empty. Listeners implement Observer to receive each update through onLive.
 */
package com.weltadex.android.data.microservice.model.live;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltadex.android.data.microservice.model.Status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Live {

    /**
     * isEmpty returns true for this sentinel through both of its checks.
     */
    public static final Live EMPTY = new Live(Event.EMPTY, Type.EMPTY, "");

    private String publishedDate;
    private String type;
    @NonNull
    private Event event;

    public Live(@NonNull Event event, String type, String publishedDate) {
        this.event = event;
        this.publishedDate = publishedDate;
        this.type = type;
    }

    public Event getEvent() {
        return event;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getType() {
        return type;
    }

    public boolean isEmpty(){
        // Requires a non-null type; an empty event ID makes the update empty whatever its type.
        return type.equals(Type.EMPTY) || event.eventId.isEmpty();
    }

    public boolean isEvent(){
        // Only the exact EVENT code matches, so EVMKT or PRICE updates return false.
        return type.equals(Type.EVENT);
    }

    public void setPublishedDate(final String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setType(final String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Live{" +
                "publishedDate='" + publishedDate + '\'' +
                ", type='" + type + '\'' +
                ", event=" + event +
                ", isEvent=" + isEvent() +
                '}';
    }

    /**
     * Source-retained, so the constants serve only as type codes; the constructor and setType
     * accept any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String EVENT = "EVENT";
        String MARKET = "EVMKT";
        String SELECTION = "SELCN";
        String PRICE = "PRICE";
        String SCOREBOARD = "SCBRD";
        String CLOCK = "CLOCK";
        String EMPTY = "";
    }

    public interface Observer {
        void onLive(Live live);
    }

    public static class Event extends Status {

        /**
         * The empty status and display flag fall back to the Status defaults, so this reads as
         * status "A" and as displayed.
         */
        public static final Event EMPTY = new Event("", null, null, "", "");

        private final String eventId;
        @Nullable
        private final LiveMarket market;
        @Nullable
        private final LiveScoreboard scoreboard;

        public Event(String eventId,
                     @Nullable LiveMarket market,
                     @Nullable LiveScoreboard scoreboard,
                     String status, String displayed) {
            super(status,displayed);
            this.eventId = eventId;
            this.market = market;
            this.scoreboard = scoreboard;
        }

        public String getEventId() {
            return eventId;
        }

        @Nullable
        public LiveMarket getMarket() {
            return market;
        }

        @Nullable
        public LiveScoreboard getScoreboard() {
            return scoreboard;
        }

        @Override
        public String toString() {
            return "Event{" +
                    "eventId='" + eventId + '\'' +
                    ", market=" + market +
                    ", scoreboard=" + scoreboard +
                    '}';
        }
    }
}
