/*
 * Value type for a module's event selection. Two selections are equal when both type and id are
 * equal, and hashCode uses the same two fields, so it works as a map key. getSelect exposes only
 * the type.
 */
package com.weltadex.android.data.microservice.model.module;

import java.util.Objects;

/**
 * How a module selects its events: the selection type and id.
 */
public class DataSelection {
    public static final DataSelection EMPTY = new DataSelection("", "");

    private final String selectionType;
    private final String selectionId;

    public DataSelection(String selectionType, String selectionId) {
        this.selectionType = selectionType;
        this.selectionId = selectionId;
    }

    public String getSelect() {
        return selectionType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataSelection)) return false;
        DataSelection other = (DataSelection) o;
        // Both fields must be non-null, or equals throws NullPointerException.
        return selectionType.equals(other.selectionType) && selectionId.equals(other.selectionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectionType, selectionId);
    }
}
