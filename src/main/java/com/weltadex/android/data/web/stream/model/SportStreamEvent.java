/*
 * Identifies a sport stream event by four integer ids, which are fixed once the nested Builder
 * creates it. It also has one betting-availability flag that can change after construction. EMPTY
 * is a shared instance whose four ids are all zero.
 */
package com.weltadex.android.data.web.stream.model;

public final class SportStreamEvent {

    /**
     * A single shared instance, so calling setBettingAvailable on it changes the flag for every
     * holder of EMPTY.
     */
    public static SportStreamEvent EMPTY = new SportStreamEvent(0, 0, 0, 0);

    private final int categoryId;
    private final int classId;
    private final int eventId;
    private final int typeId;
    /**
     * Not final and not a constructor argument, so it starts false and changes only through
     * setBettingAvailable.
     */
    private boolean isBettingAvailable;

    /**
     * Private, so instances come only from EMPTY or Builder.build.
     */
    private SportStreamEvent(int categoryId, int classId, int typeId, int eventId) {
        this.categoryId = categoryId;
        this.classId = classId;
        this.typeId = typeId;
        this.eventId = eventId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getClassId() {
        return classId;
    }

    public int getEventId() {
        return eventId;
    }

    public int getTypeId() {
        return typeId;
    }

    public boolean isBettingAvailable() {
        return isBettingAvailable;
    }

    public void setBettingAvailable(boolean bettingAvailable) {
        isBettingAvailable = bettingAvailable;
    }

    /**
     * Any id not set before build stays 0. The setters return the builder so calls can chain, e.g.
     * new Builder().setEventId(7).build() gives category 0, class 0, event 7, type 0.
     */
    public static class Builder {
        private int categoryId;
        private int classId;
        private int eventId;
        private int typeId;

        public SportStreamEvent build() {
            return new SportStreamEvent(categoryId, classId, typeId, eventId);
        }

        public Builder setCategoryId(int categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public Builder setClassId(int classId) {
            this.classId = classId;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setTypeId(int typeId) {
            this.typeId = typeId;
            return this;
        }
    }
}
