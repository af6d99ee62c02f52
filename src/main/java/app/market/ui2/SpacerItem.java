/*
 * A spacer row whose view type is the fixed spacer layout and whose observable selected flag holds
 * the inverse of what setSelected receives.
 */
package app.market.ui2;

import androidx.databinding.ObservableBoolean;

import app.R;

public final class SpacerItem implements OutcomeListAdapter.OutcomeViewHolder.Selectable {
    private final ObservableBoolean selected = new ObservableBoolean(false);
    private final int layoutId = R.layout.item_virtual_upcoming;

    public final ObservableBoolean getSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Example: setAllSelected(true) leaves this flag false.
        this.selected.set(!selected);
    }

    @Override
    public int getViewType() {
        return this.layoutId;
    }
}
