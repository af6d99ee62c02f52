/*
 * Binds one racing outcome row: a bet button showing the selection's price, a logo image, a market
 * item view with a name and an enabled state, a title with the racing form draw, and a subtitle
 * with the selection name. Setting the item or the handler ORs a bit into mDirtyFlags under a lock
 * and requests a rebind, and so does each change event from the observed item, its enabled flag or
 * its selection. executeBindings then takes and clears those bits and refreshes only the views
 * whose mask they hit. A click on the bet button goes through onClick to the handler that is
 * current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.callback.ClickListenerImpl;
import app.market.ui2.ClickableOutcomeViewHolder;
import app.market.ui2.MarketViewModel;
import viewmodel.OutcomeViewModel;
import viewmodel.SelectionHandler;

import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.screen.ImageBindingAdapter;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public class RacingBetItemBinding extends VirtualMarketItemBinding implements ClickListenerImpl.ClickHandler {

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null table means mapBindings gets no id-to-slot map, so only the layout's tagged views
        // fill the bindings array.
        sViewsWithIds = null;
    }

    /**
     * One listener instance serves the bet button, and it is attached again whenever bit 0x40 is
     * set.
     */
    private final View.OnClickListener mCallback;

    public RacingBetItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the root's bound views into a five-slot array, indexed the way the private
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RacingBetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four observable slots match localFieldId cases 0 to 3 in onFieldChange. The array
        // gives the market item view at 0, the title at 1, the image at 2, the subtitle at 3 and
        // the bet button at 4.
        super(bindingComponent, root, 4
            , (StreamBetButton) bindings[4]
            , (ImageView) bindings[2]
            , (VirtualMarketItemView) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the marker tags on the views once they have been mapped into the array.
        this.betButton.setTag(null);
        this.imageView.setTag(null);
        this.marketItemView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Source id 1 is the only one used, so onClick never tests sourceId.
        mCallback = new ClickListenerImpl(this, 1);
        // Runs last so that the first binding pass sees a fully built object with every view field
        // set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and change handlers write under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot is the one given to updateRegistration: 0 is the enabled flag, 1 is the item,
        // and 2 and 3 both hold the item's selection. Returning true asks the base class for a
        // rebind, and false drops the event.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeOutcome((OutcomeViewModel) object, fieldId);
            case 2 :
                return onChangeSelectionData((MarketViewModel.OutcomeViewModel) object, fieldId);
            case 3 :
                return onChangeSelection((MarketViewModel.OutcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOutcome(OutcomeViewModel Outcome, int fieldId) {
        // Property id 0 is a whole-object change. Bit 0x2 is in every mask in executeBindings
        // (0x43, 0x46, 0x6a, 0x42, 0x4a), so every view group is rerun.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                    mDirtyFlags |= 0xcL;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectionData(MarketViewModel.OutcomeViewModel SelectionData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x4 falls only in mask 0x46, so this refreshes just the draw title.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(MarketViewModel.OutcomeViewModel Selection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x8 falls in masks 0x6a and 0x4a, so the price and the subtitle refresh.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding(ObservableBoolean Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 falls only in mask 0x43, so only the enabled state is reapplied.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both fields are read at click time. This is why no mask in executeBindings includes the
        // handler bit 0x10: changing the handler needs no view update.
        OutcomeViewModel viewModel = secondaryViewModel;
        ClickableOutcomeViewHolder viewHolder = mViewHolder;
        if (viewHolder != null && viewModel != null) {
            viewHolder.dispatchClick(viewModel, viewModel.getSelection());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means bits set by another thread
        // during the pass stay set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OutcomeViewModel viewModel = secondaryViewModel;
        // These defaults stand when a group is skipped. Each local reaches a view only under the
        // same mask that computed it.
        boolean isEnabled = false;
        String RacingFormGetDraw;
        String SelectionDataGetName;
        String SelectionDataGetPrice;
        String viewModelGetName;
        String viewModelGetLogo;
        // 0x6f is the union of all the masks below. When none of them is hit, every lookup is
        // skipped.
        if ((0x6fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x43L) != 0L) {
                ObservableBoolean enabled = viewModel != null ? viewModel.bindings : null;
                // Moves slot 0 to the current item's flag. A null item leaves the slot empty and
                // isEnabled false, so the row shows as disabled.
                updateRegistration(0, enabled);
                if (enabled != null) {
                    isEnabled = enabled.get();
                }
            }
            if ((dirtyFlags & 0x46L) != 0L) {
                // The item's selection goes into slot 2 here and into slot 3 below. Events from
                // each slot set different bits.
                MarketViewModel.OutcomeViewModel selection = viewModel != null ? viewModel.getSelection() : null;
                updateRegistration(2, selection);
                Outcome outcome = selection != null ? selection.getOutcome() : null;
                // The chain is selection, then outcome, then racing form, and each step tolerates
                // null. Any missing link gives a null draw title.
                Outcome.RacingForm racingForm = outcome != null ? outcome.getRacingForm() : null;
                RacingFormGetDraw = racingForm != null ? racingForm.getDraw() : null;
            } else {
                RacingFormGetDraw = null;
            }
            if ((dirtyFlags & 0x6aL) != 0L) {
                MarketViewModel.OutcomeViewModel selection = viewModel != null ? viewModel.getSelection() : null;
                updateRegistration(3, selection);
                // The name is read only when the subtitle mask 0x4a is hit. The price is read for
                // any 0x6a hit.
                SelectionDataGetName = (dirtyFlags & 0x4aL) != 0L && selection != null ? selection.getName() : null;
                SelectionDataGetPrice = selection != null ? selection.getPrice() : null;
            } else {
                SelectionDataGetPrice = null;
                SelectionDataGetName = null;
            }
            if ((dirtyFlags & 0x42L) != 0L && viewModel != null) {
                viewModelGetName = viewModel.getName();
                viewModelGetLogo = viewModel.getLogo();
            } else {
                viewModelGetLogo = null;
                viewModelGetName = null;
            }
        } else {
            viewModelGetLogo = null;
            RacingFormGetDraw = null;
            SelectionDataGetPrice = null;
            SelectionDataGetName = null;
            viewModelGetName = null;
        }

        // Bit 0x40 comes from invalidateAll, so the listener is attached on full invalidations
        // only.
        if ((dirtyFlags & 0x40L) != 0) {
            this.betButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            StreamBetButton.applyPrice(this.betButton, SelectionDataGetPrice);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            ImageBindingAdapter.loadImage(this.imageView, viewModelGetLogo);
            this.marketItemView.setName(viewModelGetName);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            this.marketItemView.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, RacingFormGetDraw);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, SelectionDataGetName);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 4 and 8 are the only ones this layout binds. A value of the wrong type
        // fails the cast.
        if (4 == variableId) {
            setHandler((SelectionHandler) variable);
        } else if (8 == variableId) {
            setItem((OutcomeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(SelectionHandler Handler) {
        // onClick reads this field at click time.
        this.mViewHolder = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(OutcomeViewModel Item) {
        // Moves slot 1 from the old item to the new one, so events from the old item no longer
        // reach onFieldChange. A null item clears the slot.
        updateRegistration(1, Item);
        this.secondaryViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * The flags are assigned, not ORed. 0x40 is in every mask, for example 0x40 & 0x6f = 0x40, so
     * this single bit reruns every group and reattaches the listener.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
