/*
 * Binds one SplitMarketItem to a row made of two outcome buttons, a drop button and a surrounding
 * StreamBetMarketItemView, and sends clicks back to a SplitMarketViewHolder. The item and its two
 * outcomes are observed. Each property change ORs one bit into mDirtyFlags, and requestRebind
 * later runs executeBindings, which snapshots the bits, recomputes only the values whose masks are
 * hit and writes them to the views. Each pass fetches the outcomes from the item again and
 * re-registers them, so replacing an outcome moves the observation to the new object. The click
 * listeners read the current item and presenter at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import galsaro.BetDropViewHolder;
import galsaro.SportMarketDropItem;
import app.databinding.callback.ClickListenerImpl;
import splitmarket.SplitMarketItem;
import splitmarket.SplitMarketViewHolder;
import app.presenter.BaseSportPresenter;

public class StreamBetMarketBinding  extends StreamBetButtonsBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Passed to mapBindings as the id table. Because it is null, no view is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root view, taken from bindings slot 0. It receives the item's name, enabled state and
     * suspended state.
     */
    private final StreamBetMarketItemView marketItemView;

    /**
     * Listener for firstButton, built with id 2, which onClick handles as the first-outcome case.
     */
    private final View.OnClickListener mCallback1;

    /**
     * Listener for secondButton, built with id 3, the second-outcome case in onClick.
     */
    private final View.OnClickListener mCallback2;

    /**
     * Listener for dropButton, built with id 1, the drop case in onClick. It is attached together
     * with the score-market flag as the button's clickable state.
     */
    private final View.OnClickListener mCallback3;

    // bit 0x8000 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the four tagged views of root into an array indexed marketItemView 0,
     * dropButton 1, firstButton 2 and secondButton 3, which the private constructor unpacks.
     */
    public StreamBetMarketBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private StreamBetMarketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves three observable slots: 0 for the first outcome, 1 for the item and 2 for the
        // second outcome, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton) bindings[2], (com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton) bindings[3]
            , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton) bindings[1]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.dropButton.setTag(null);
        this.marketItemView = (com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView) bindings[0];
        this.marketItemView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 2);
        mCallback2 = new ClickListenerImpl(this, 3);
        mCallback3 = new ClickListenerImpl(this, 1);
        // Sets just the full-rebind bit and schedules the first pass, so every view is written
        // once even before an item is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change handlers use, so a bit
        // set on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks the base class
        // for a rebind, and false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstOutcome((SportBaseMarketItem.SportOutcomeItem) object, fieldId );
            case 1 :
                return onChangeItem((SplitMarketItem) object, fieldId );
            case 2 :
                return onChangeSecondOutcome((SportBaseMarketItem.SportOutcomeItem) object, fieldId );
        }
        return false;
    }
    /**
     * fieldId 0 means the whole outcome changed and sets 0x1, which every first-outcome mask
     * includes. The other ids set one bit each. For example, field 13 sets 0x20, so only the price
     * text (mask 0x8023) is recomputed and applied.
     */
    private boolean onChangeFirstOutcome(SportBaseMarketItem.SportOutcomeItem FirstOutcome, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11 sets the first-outcome bit 0x1 and field 19 the second-outcome bit 0x4, so the
     * outcome getters run again and the new objects get registered. Fields 2, 18 and 12 drive
     * enabled, suspended and the drop text.
     */
    private boolean onChangeItem(SplitMarketItem Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same field ids as the first outcome, mapped to the second-outcome bits 0x4 and
     * 0x800 to 0x4000.
     */
    private boolean onChangeSecondOutcome(SportBaseMarketItem.SportOutcomeItem SecondOutcome, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((SplitMarketViewHolder) variable);
        } else if (8 == variableId) {
            setItem((SplitMarketItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(SplitMarketViewHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(SplitMarketItem Item) {
        // Registering in slot 1 before storing moves the observation from the previous item to
        // this one, so a replaced item stops reaching onFieldChange. A null item just clears the
        // slot.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Overwrites the flags rather than ORing them. 0x8000 alone is enough because every mask in
     * executeBindings contains it.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass works on one item even if setItem runs meanwhile.
        SplitMarketItem mItem = this.mItem;
        String secondOutcomeText = null;
        int secondOutcomePriceChange;
        String dropItemText;
        boolean viewModelEnabled;
        String firstOutcomeText;
        int firstOutcomeState;
        int secondOutcomeVisibility;
        boolean viewModelScoreMarket;
        String viewModelName;
        boolean viewModelSuspended;
        int firstOutcomePriceChange;
        int secondOutcomeState;
        int firstOutcomeVisibility;
        // 0xfff7 is every bit except the presenter's 0x8. When only the presenter changed, all
        // reads are skipped, and no view update below is gated on 0x8 either.
        if ((dirtyFlags & 0xfff7L) != 0) {
            if ((dirtyFlags & 0x8402L) != 0 && mItem != null) {
                dropItemText = mItem.getDropItemText();
            } else {
                dropItemText = null;
            }
            if ((dirtyFlags & 0x8102L) != 0 && mItem != null) {
                viewModelEnabled = mItem.isEnabled();
            } else {
                viewModelEnabled = false;
            }
            // Starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) only when the second outcome is
            // displayed.
            secondOutcomeVisibility = 8;
            // 0x80f3 joins the full-rebind, item, first-outcome and four first-outcome field bits.
            // Any of them means the outcome must be fetched again.
            if ((dirtyFlags & 0x80f3L) != 0) {
                SportBaseMarketItem.SportOutcomeItem firstOutcome;
                if (mItem != null) {
                    firstOutcome = mItem.getFirstOutcome();
                } else {
                    firstOutcome = null;
                }
                // Puts the current first outcome in slot 0, replacing any earlier one. A null item
                // gives a null outcome, which clears the slot.
                updateRegistration(0, firstOutcome);
                if ((dirtyFlags & 0x8023L) != 0 && firstOutcome != null) {
                    firstOutcomeText = firstOutcome.getPriceString();
                } else {
                    firstOutcomeText = null;
                }
                if ((dirtyFlags & 0x8083L) != 0 && firstOutcome != null) {
                    firstOutcomeState = firstOutcome.getPriceState();
                } else {
                    firstOutcomeState = 0;
                }
                if ((dirtyFlags & 0x8043L) != 0 && firstOutcome != null) {
                    // Called only when a bit in 0x8043 is set, so rebinds caused by other fields
                    // leave it alone.
                    firstOutcomePriceChange = firstOutcome.consumePriceChange();
                } else {
                    firstOutcomePriceChange = 0;
                }
                long firstVisibleFlags = dirtyFlags & 0x8013L;
                if (firstVisibleFlags != 0) {
                    boolean localFirstOutcomeVisible;
                    if (firstOutcome != null) {
                        // For example, with dirtyFlags 0x10 and a displayed outcome, visibility
                        // becomes 0 and firstButton shows. If isDisplayed is false or the outcome
                        // is null, it becomes 8 and the button is hidden.
                        localFirstOutcomeVisible = firstOutcome.isDisplayed();
                    } else {
                        localFirstOutcomeVisible = false;
                    }
                    if (firstVisibleFlags != 0) {
                        dirtyFlags |= localFirstOutcomeVisible ? 0x20000L : 0x10000L;
                    }
                    if (!localFirstOutcomeVisible) {
                        firstOutcomeVisibility = 8;
                    } else {
                        firstOutcomeVisibility = 0;
                    }
                } else {
                    firstOutcomeVisibility = 0;
                }
            } else {
                firstOutcomeVisibility = 0;
                firstOutcomeState = 0;
                firstOutcomePriceChange = 0;
                firstOutcomeText = null;
            }
            // The name and score-market flag share mask 0x8002, so no single item field refreshes
            // them. Only a new item or a full rebind does.
            if ((dirtyFlags & 0x8002L) != 0 && mItem != null) {
                viewModelScoreMarket = mItem.isScoreMarket();
                viewModelName = mItem.getName();
            } else {
                viewModelScoreMarket = false;
                viewModelName = null;
            }
            // 0xf806 covers the full-rebind, item and second-outcome bits plus the four
            // second-outcome field bits.
            if ((dirtyFlags & 0xf806L) != 0) {
                SportBaseMarketItem.SportOutcomeItem secondOutcome;
                if (mItem != null) {
                    secondOutcome = mItem.getSecondOutcome();
                } else {
                    secondOutcome = null;
                }
                // Slot 2 now observes the current second outcome, replacing any earlier one.
                updateRegistration(2, secondOutcome);
                secondOutcomePriceChange = (dirtyFlags & 0xa006L) != 0 && secondOutcome != null ? secondOutcome.consumePriceChange() : 0;
                long secondVisibleFlags = dirtyFlags & 0x8806L;
                if (secondVisibleFlags != 0) {
                    boolean localSecondOutcomeVisible;
                    if (secondOutcome != null) {
                        localSecondOutcomeVisible = secondOutcome.isDisplayed();
                    } else {
                        localSecondOutcomeVisible = false;
                    }
                    if (secondVisibleFlags != 0) {
                        dirtyFlags |= localSecondOutcomeVisible ? 0x80000L : 0x40000L;
                    }
                    if (localSecondOutcomeVisible) {
                        secondOutcomeVisibility = 0;
                    }
                } else {
                    secondOutcomeVisibility = 0;
                }
                // When the outcome is null, secondOutcomeText keeps its declared null, and
                // applyPrice below receives null.
                if ((dirtyFlags & 0x9006L) != 0 && secondOutcome != null) {
                    secondOutcomeText = secondOutcome.getPriceString();
                }
                secondOutcomeState = (dirtyFlags & 0xc006L) != 0 && secondOutcome != null ? secondOutcome.getPriceState() : 0;
            } else {
                secondOutcomeState = 0;
                secondOutcomePriceChange = 0;
                secondOutcomeVisibility = 0;
            }
            // Suspension is read from the item itself and feeds both the drop button and the row
            // view.
            if ((dirtyFlags & 0x8202L) != 0 && mItem != null) {
                viewModelSuspended = mItem.isSuspended();
            } else {
                viewModelSuspended = false;
            }
        } else {
            // Reached only when no bit other than the presenter's is set. Every view update below
            // is skipped then, so these defaults are not written.
            firstOutcomeText = null;
            secondOutcomeText = null;
            dropItemText = null;
            viewModelName = null;
            firstOutcomePriceChange = 0;
            firstOutcomeState = 0;
            firstOutcomeVisibility = 0;
            secondOutcomeVisibility = 0;
            secondOutcomeState = 0;
            viewModelSuspended = false;
            secondOutcomePriceChange = 0;
            viewModelScoreMarket = false;
            viewModelEnabled = false;
        }

        // Listeners are attached only on a full rebind. They need no refresh because they read the
        // item and presenter when clicked.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
        // Each view update is gated by the same mask used to compute its value, so a view is
        // touched only when one of its inputs changed.
        if ((dirtyFlags & 0x8013L) != 0) {
            this.firstButton.setVisibility(firstOutcomeVisibility);
        }
        if ((dirtyFlags & 0x8023L) != 0) {
            StreamBetButton.applyPrice(this.firstButton, firstOutcomeText);
        }
        if ((dirtyFlags & 0x8043L) != 0) {
            SportBaseMarketItem.SportOutcomeItem.setButtonState(this.firstButton, firstOutcomePriceChange);
        }
        if ((dirtyFlags & 0x8083L) != 0) {
            StreamBetButton.applyState(this.firstButton, firstOutcomeState);
        }
        if ((dirtyFlags & 0x8806L) != 0) {
            this.secondButton.setVisibility(secondOutcomeVisibility);
        }
        if ((dirtyFlags & 0x9006L) != 0) {
            StreamBetButton.applyPrice(this.secondButton, secondOutcomeText);
        }
        if ((dirtyFlags & 0xa006L) != 0) {
            SportBaseMarketItem.SportOutcomeItem.setButtonState(this.secondButton, secondOutcomePriceChange);
        }
        if ((dirtyFlags & 0xc006L) != 0) {
            StreamBetButton.applyState(this.secondButton, secondOutcomeState);
        }
        if ((dirtyFlags & 0x8402L) != 0) {
            TextViewBindingAdapter.setText(this.dropButton, dropItemText);
        }
        if ((dirtyFlags & 0x8202L) != 0) {
            // Both calls take the suspended flag, so the drop button and the row view change
            // together.
            SportMarketDropItem.setDropButtonEnabled(this.dropButton, viewModelSuspended);
            StreamBetMarketItemView.setItemSuspended(this.marketItemView, viewModelSuspended);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            // ViewBindingAdapter.setOnClick attaches mCallback3 and makes the drop button
            // clickable only when the item is a score market.
            ViewBindingAdapter.setOnClick(this.dropButton, mCallback3, viewModelScoreMarket);
            StreamBetMarketItemView.setItemName(this.marketItemView, viewModelName);
        }
        if ((dirtyFlags & 0x8102L) != 0) {
            StreamBetMarketItemView.setItemEnabled(this.marketItemView, viewModelEnabled);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // The item and presenter are read from the fields at click time. If either is
                // null, the click does nothing.
                SplitMarketItem item = mItem;
                BaseSportPresenter presenter = mPresenter;
                if (presenter != null && item != null) {
                    presenter.onOutcomeClick(item, item.getFirstOutcome());
                }
                break;
            }
            case 3: {
                SplitMarketItem item = mItem;
                BaseSportPresenter presenter = mPresenter;
                if (presenter != null && item != null) {
                    presenter.onOutcomeClick(item, item.getSecondOutcome());
                }
                break;
            }
            case 1: {
                SplitMarketItem item = mItem;
                // The same presenter object serves as the drop handler. Unlike the outcome cases,
                // the item is passed on even when it is null.
                BetDropViewHolder dropHandler = mPresenter;
                if (dropHandler != null) {
                    dropHandler.onDropButtonClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
}
