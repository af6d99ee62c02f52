/*
 * Binds a three-button market row: each button shows a name and a title from the view model, and
 * the market item view shows the market name. Only the view model is observed, in one slot, and
 * only its whole-object change events mark the row dirty. executeBindings then rereads all seven
 * strings and applies them together. Each button has its own listener, and onClick maps it to the
 * first, second or selected outcome item before calling dispatchClick on the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListenerImpl;
import app.virtual.market.BaseMarketItem;
import app.market.ui2.ClickableOutcomeViewHolder;
import app.virtual.outcome.BaseOutcomeItem;
import app.virtual.outcome.GridMarketHolder;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

public class StreamBetTripleBinding extends StreamBetRowBinding implements ClickListenerImpl.ClickHandler {

    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null table means only the layout's tagged views fill the bindings array.
        sViewsWithIds = null;
    }

    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public StreamBetTripleBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the four bound views into an array, indexed the way the private constructor
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private StreamBetTripleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which holds the view model. The array gives the market item view at
        // 0 and the buttons at 1, 2 and 3.
        super(bindingComponent, root, 1
            , (StreamBetButton) bindings[1]
            , (StreamBetButton) bindings[2]
            , (StreamBetButton) bindings[3]
            , (VirtualMarketItemView) bindings[0]
            );
        this.streamBetButton.setTag(null);
        this.streamBetButtonSecond.setTag(null);
        this.streamBetButtonThird.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 go to the first, second and third button, as the listeners are
        // attached in executeBindings.
        mCallback2 = new ClickListenerImpl(this, 2);
        mCallback3 = new ClickListenerImpl(this, 3);
        mCallback1 = new ClickListenerImpl(this, 1);
        // Runs last so the first pass has every view and listener ready.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other localFieldId is dropped.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseOutcomeItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseOutcomeItem ViewModel, int fieldId) {
        // Only property id 0 marks the row dirty. Changes to individual properties return false
        // and refresh nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The button's source id picks the outcome sent with the click: 1 gives the first item, 2
        // the second, and 3 the selected one.
        switch(sourceId) {
            case 1: {
                BaseMarketItem viewModel = mStreamBetTripleViewModel;
                ClickableOutcomeViewHolder mHandler = mStreamBetTripleHandler;
                // Both fields are read at click time and both must be non-null, or the click is
                // dropped.
                if (mHandler != null && viewModel != null) {
                    mHandler.dispatchClick(viewModel, viewModel.getFirstOutcomeItem());
                }
                break;
            }
            case 2: {
                BaseMarketItem viewModel = mStreamBetTripleViewModel;
                ClickableOutcomeViewHolder mHandler = mStreamBetTripleHandler;
                if (mHandler != null && viewModel != null) {
                    mHandler.dispatchClick(viewModel, viewModel.getSecondOutcomeItem());
                }
                break;
            }
            case 3: {
                BaseOutcomeItem viewModel = mStreamBetTripleViewModel;
                ClickableOutcomeViewHolder mHandler = mStreamBetTripleHandler;
                if (mHandler != null && viewModel != null) {
                    mHandler.dispatchClick(viewModel, viewModel.getSelectedOutcomeItem());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock keeps bits set during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseOutcomeItem viewModel = mStreamBetTripleViewModel;
        // 0x5 covers the view model bit 0x1 and invalidateAll's 0x4, but not the handler bit 0x2.
        // For example, setHandler alone leaves 0x2 & 0x5 = 0, so no strings are read and no views
        // change.
        long viewModelDirty = 0x5L & dirtyFlags;
        String viewModelGetSecondName;
        String viewModelGetFirstName;
        String viewModelGetName;
        String viewModelGetSecondTitle;
        String viewModelGetSelectedTitle;
        String viewModelGetFirstTitle;
        String viewModelGetSelectedName;

        // When the row is dirty but the view model is null, every string stays null and all four
        // views are cleared.
        if (viewModelDirty != 0 && viewModel != null) {
            viewModelGetSecondName = viewModel.getSecondName();
            viewModelGetFirstName = viewModel.getFirstName();
            viewModelGetName = viewModel.getName();
            viewModelGetSecondTitle = viewModel.getSecondTitle();
            viewModelGetSelectedTitle = viewModel.getSelectedTitle();
            viewModelGetFirstTitle = viewModel.getFirstTitle();
            viewModelGetSelectedName = viewModel.getSelectedName();
        } else {
            viewModelGetSecondName = null;
            viewModelGetSelectedName = null;
            viewModelGetFirstName = null;
            viewModelGetName = null;
            viewModelGetSecondTitle = null;
            viewModelGetSelectedTitle = null;
            viewModelGetFirstTitle = null;
        }
        // Bit 0x4 comes only from invalidateAll, so the three listeners are attached on full
        // invalidations.
        if ((dirtyFlags & 0x4L) != 0) {
            this.streamBetButton.setOnClickListener(mCallback1);
            this.streamBetButtonSecond.setOnClickListener(mCallback2);
            this.streamBetButtonThird.setOnClickListener(mCallback3);
        }
        // The third button shows the selected name and title, which matches the selected item that
        // source id 3 dispatches.
        if (viewModelDirty != 0) {
            StreamBetButton.applyName(this.streamBetButton, viewModelGetFirstName);
            StreamBetButton.applyPrice(this.streamBetButton, viewModelGetFirstTitle);
            StreamBetButton.applyName(this.streamBetButtonSecond, viewModelGetSecondName);
            StreamBetButton.applyPrice(this.streamBetButtonSecond, viewModelGetSecondTitle);
            StreamBetButton.applyName(this.streamBetButtonThird, viewModelGetSelectedName);
            StreamBetButton.applyPrice(this.streamBetButtonThird, viewModelGetSelectedTitle);
            this.marketItemView.setName(viewModelGetName);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 4 and 8 are bound, and any other id reports false.
        if (4 == variableId) {
            setHandler((GridMarketHolder) variable);
        } else if (8 == variableId) {
            setViewModel((BaseOutcomeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BaseOutcomeItem ViewModel) {
        // Moves slot 0 to the new view model so the old one stops sending events. Null clears the
        // slot.
        updateRegistration(0, ViewModel);
        this.mStreamBetTripleViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHandler(GridMarketHolder Handler) {
        // Nothing in executeBindings depends on bit 0x2. The handler is only read in onClick.
        this.mStreamBetTripleHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4, which is in the 0x5 mask, so this reapplies all texts and reattaches
            // the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // all bits set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
