/*
 * Binds a spacer item into the progress layout, with this holder set as the layout's presenter.
 * Both bind entry points cast the item to SpacerItem and bind it the same way.
 */
package app.market.ui2;

import app.bet.adapter.BetListAdapter;
import app.databinding.ProgressBinding;

public class SpacerViewHolder extends OutcomeListAdapter.OutcomeViewHolder {
    /**
     * Stored without a null check, and reachable from the layout through the presenter, which is
     * this holder.
     */
    public final SpacerListener listener;

    public interface SpacerListener {
        void onClick();
    }

    public SpacerViewHolder(ProgressBinding progressBinding, SpacerListener spacerListener) {
        super(progressBinding);
        this.listener = spacerListener;
    }

    @Override
    public void bind(BetListAdapter.OutcomeViewHolder.ListItem listItem) {
        // Any item that is not a SpacerItem throws ClassCastException.
        bindSpacer((SpacerItem) listItem);
    }

    @Override
    public void bindOutcome(OutcomeListAdapter.OutcomeViewHolder.Selectable selectable) {
        bindSpacer((SpacerItem) selectable);
    }

    /**
     * The presenter and item are set before the binding executes its pending bindings.
     */
    public void bindSpacer(SpacerItem spacerItem) {
        ((ProgressBinding) this.binding).setPresenter(this);
        ((ProgressBinding) this.binding).setItemModel(spacerItem);
        ((ProgressBinding) this.binding).executePendingBindings();
    }
}
