/*
 * Holds one module of an events list: title, display flags, data selection, footer link, column
 * titles, published devices and a list of Datum entries. Identity rests on the id alone, since
 * equals and hashCode use only mId, while equalsModule compares nearly every field. The copy
 * constructor gives new Datum objects but shares the other lists and objects with its source.
 * EMPTY is the placeholder with an empty id, which isEmpty reports.
 */
package com.weltadex.android.data.microservice.model.module;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
 * This class represents events lists module data
 */
public class Module {

    /**
     * isMobilePublished looks for this exact, case-sensitive entry in mPublishedDevices.
     */
    private static final String PUBLISH_DEVICE_MOBILE = "mobile";

    /**
     * The empty id makes isEmpty true. Data is an immutable empty list, so lacksData is true,
     * getDataCategory gives "UNKNOWN" and getDatum returns Datum.EMPTY for any non-negative
     * position.
     */
    public static final Module EMPTY = new Module(
        "", "", 0, 0 , false, false, false, false, false, DataSelection.EMPTY,
            FooterLink.EMPTY, Collections.emptyList(), Collections.emptyList(), Collections.emptyList()
    );

    private final String mId;
    /**
     * Holds the constructor's cashoutAvail argument and is read by hasCashout.
     */
    private final boolean mHaCashout;
    private final String mTitle;
    private final int mDisplayOrder;
    private final boolean mIsShowExpanded;
    private final int mTotalEvents;
    private final DataSelection mDataSelection;
    private final FooterLink mFooterLink;
    private final List<Datum> mData;
    private final List<String> mOutcomeColumnsTitles;
    private final List<String> mPublishedDevices;
    private final boolean mIsSpecial;
    private final boolean mIsEnhanced;
    private final boolean mHasYourCall;

    /**
     * @param id module id
     * @param cashoutAvail cashout availability
     * @param title module title
     * @param displayOrder module display order
     * @param showExpanded module show expanded flag
     * @param totalEvents module total events
     * @param dataSelection module data selection
     * @param footerLink module footer link
     * @param data module data, List of {@link Datum}s
     * @param outcomeColumnsTitles module outcome columns titles
     */
    public Module(
            String id, String title, int displayOrder, int totalEvents,
            boolean isSpecial, boolean isEnhanced, boolean showExpanded, boolean cashoutAvail, boolean hasYourCall,
            DataSelection dataSelection, FooterLink footerLink,
            List<Datum> data, List<String> outcomeColumnsTitles, List<String> publishedDevices
    ) {
        // Lists and objects are stored as passed, not copied, so the module and the caller share
        // any later change to them.
        mId = id;
        mTitle = title;
        mDisplayOrder = displayOrder;
        mTotalEvents = totalEvents;
        mIsSpecial = isSpecial;
        mIsEnhanced = isEnhanced;
        mIsShowExpanded = showExpanded;
        mHaCashout = cashoutAvail;
        mHasYourCall = hasYourCall;
        mDataSelection = dataSelection;
        mFooterLink = footerLink;
        mData = data;
        mOutcomeColumnsTitles = outcomeColumnsTitles;
        mPublishedDevices = publishedDevices;
    }


    /**
     * Only mData gets new Datum objects. mDataSelection, mFooterLink, the column titles and the
     * published devices are the same objects as in the source, so a change to one of them shows in
     * both modules.
     */
    public Module(@NonNull Module other) {
        mId = other.mId;
        mHaCashout = other.mHaCashout;
        mTitle = other.mTitle;
        mDisplayOrder = other.mDisplayOrder;
        mIsShowExpanded = other.mIsShowExpanded;
        mTotalEvents = other.mTotalEvents;
        mDataSelection = other.mDataSelection;
        mFooterLink = other.mFooterLink;
        mData = copyData(other.mData);
        mOutcomeColumnsTitles = other.mOutcomeColumnsTitles;
        mPublishedDevices = other.mPublishedDevices;
        mIsSpecial = other.mIsSpecial;
        mIsEnhanced = other.mIsEnhanced;
        mHasYourCall = other.mHasYourCall;

    }


    /**
     * A null source gives an immutable empty list, while a non-null source gives a mutable
     * ArrayList of copied Datum entries.
     */
    private List<Datum> copyData(List<Datum> other) {
        if(other == null)
            return Collections.emptyList();

        List<Datum> result = new ArrayList<>(other.size());
        for(Datum otherItem : other) {
            result.add(new Datum(otherItem));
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
        Module module = (Module) o;
        // Two modules with the same id are equal even if their titles or data differ. Hash-based
        // collections therefore keep only one of them.
        return mId.equals(module.mId);
    }

    /**
     * Compares the flags and ints first, then the id, title, selection, footer link, data, column
     * titles and devices. mHasYourCall is not compared. mId, mTitle and mFooterLink are
     * dereferenced on this side without null checks, so they must be non-null.
     */
    public boolean equalsModule(Module o) {
        if (this == o) return true;
        if (o == null) return false;
        
        if (mHaCashout != o.mHaCashout) return false;
        if (mDisplayOrder != o.mDisplayOrder) return false;
        if (mIsShowExpanded != o.mIsShowExpanded) return false;
        if (mTotalEvents != o.mTotalEvents) return false;
        if (mIsSpecial != o.mIsSpecial) return false;
        if (mIsEnhanced != o.mIsEnhanced) return false;
        if (!mId.equals(o.mId)) return false;
        if (!mTitle.equals(o.mTitle)) return false;
        if (mDataSelection != null ? !mDataSelection.equals(o.mDataSelection) : o.mDataSelection != null) return false;
        if (!mFooterLink.equals(o.mFooterLink)) return false;
        if (mData != null ? !mData.equals(o.mData) : o.mData != null) return false;
        if (mOutcomeColumnsTitles != null ? !mOutcomeColumnsTitles.equals(o.mOutcomeColumnsTitles) : o.mOutcomeColumnsTitles != null) return false;
        return mPublishedDevices != null ? mPublishedDevices.equals(o.mPublishedDevices) : o.mPublishedDevices == null;
    }

    public List<String> getColumnsTitles() {
        return mOutcomeColumnsTitles;
    }

    public List<Datum> getData() {
        return mData;
    }

    public String getDataCategory() {
        // Takes the category of the first Datum, or "UNKNOWN" when there is no data; the other
        // entries are not consulted.
        return (lacksData()) ? "UNKNOWN" : getDatum(0).getCategoryCode();
    }

    public String getDataSelection() {
        // Delegates to the data selection object, so mDataSelection must be non-null here and in
        // isColumnsTitlesAvailable.
        return mDataSelection.getSelect();
    }

    /** @return {@link Datum} entity or {@link Datum#EMPTY} */
    public @NonNull Datum getDatum(int position) {
        // Like Market.getOutcome, a position at or past the size gives Datum.EMPTY, while a
        // negative position throws.
        return position < mData.size() ? mData.get(position) : Datum.EMPTY;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public FooterLink getFooterLink() {
        return mFooterLink;
    }

    public String getId() {
        return mId;
    }

    public List<String> getPublishedDevices() {
        return mPublishedDevices;
    }

    public Datum getSelectionData() {
        // Reads the first entry directly, so with empty data it throws, where getDatum(0) would
        // return Datum.EMPTY.
        return mData.get(0);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getTotalEvents() {
        return mTotalEvents;
    }

    public boolean hasCashout() {
        return mHaCashout;
    }

    public boolean hasYourCall() {
        return mHasYourCall;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because both depend on mId only.
        return mId.hashCode();
    }

    /** Determines whether columns' titles available */
    public boolean isColumnsTitlesAvailable() {
        // Three checks run in order: non-empty titles, a selection other than "Selection", and at
        // least one Datum with markets. For example, titles ["1","X","2"] with selection "Match"
        // and one Datum holding two markets give true, while the same module with selection
        // "Selection" gives false.
        if(mOutcomeColumnsTitles.isEmpty())
            return false;

        if("Selection".equals(getDataSelection()))
            return false;

        for(Datum datum : mData) {
            if(datum.getMarkets().size() > 0) {
                return true;
            }
        }

        return false;
    }

    public boolean isEmpty() {
        return mId.isEmpty();
    }

    public boolean isEnhanced() {
        return mIsEnhanced;
    }

    public boolean isFooterLinkAvailable() {
        return mFooterLink.isAvailable();
    }

    public boolean isMobilePublished() {
        // Matches whole entries only, so a device entry of "Mobile" does not count.
        return mPublishedDevices.contains(PUBLISH_DEVICE_MOBILE);
    }

    public boolean isShowExpanded() {
        return mIsShowExpanded;
    }

    public boolean isSpecial() {
        return mIsSpecial;
    }

    public boolean lacksData() {
        // True when the data list is empty; copies made by the copy constructor always hold a
        // non-null list, even when the source's data was null.
        return mData.isEmpty();
    }


    @Override
    public String toString() {
        return "Module{" +
                "id='" + mId + '\'' +
                ", cashoutAvail=" + mHaCashout +
                ", title='" + mTitle + '\'' +
                ", displayOrder=" + mDisplayOrder +
                ", showExpanded=" + mIsShowExpanded +
                ", totalEvents=" + mTotalEvents +
                ", publishedDevices=" + mPublishedDevices +
                ", data=" + mData +
                ", dataSelection=" + mDataSelection +
                ", footerLink=" + mFooterLink +
                ", outcomeColumnsTitles=" + mOutcomeColumnsTitles +
                '}';
    }
}
