/*
 * Binds a DropMarketItemViewModel and its outcome to a market item view, two drop buttons and a
 * price button. Changes on the item (local field 1) and on its current outcome (local field 0) set
 * bits in dirtyFlags. executeBindings takes and clears those bits and updates only the views whose
 * mask matches. It reads the outcome again and re-registers it whenever an outcome bit, the item
 * bit or the full-rebind bit is set. Drop-button clicks reach the presenter as a BetDropViewHolder
 * together with the clicked view, and price-button clicks pass the item and its outcome.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.databinding.callback.ClickListenerImpl;
import galsaro.BetDropViewHolder;
import galsaro.SportMarketDropItem;
import app.presenter.BaseSportPresenter;
import dropmarket.DropMarketItemViewModel;
import app.presenter.BaseSportPresenter;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

public class StreamBetDropMarketBindingImpl extends StreamBetMarketBinding2 implements ClickListenerImpl.ClickHandler {

    /**
     * No views are mapped by id alone. mapBindings fills four slots: 0 root item view, 1 left
     * drop, 2 right drop, 3 price button.
     */
    private static final SparseIntArray viewIdMap = null;
    /**
     * The root market item view is held here because the base class exposes only the three
     * buttons.
     */
    private final StreamBetMarketItemView mboundView0;
    /**
     * Source ids are 1 for the left drop, 2 for the right drop and 3 for the price button, and
     * onClick switches on them.
     */
    private final View.OnClickListener leftDropClickListener;
    // field dirty flags
    private long dirtyFlags = -1;
    private final View.OnClickListener rightDropClickListener;
    private final View.OnClickListener buttonClickListener;

    public StreamBetDropMarketBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private StreamBetDropMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the item's outcome and 1 for the item.
        super(bindingComponent, root, 2
                , (StreamBetButton) bindings[3]
                , (StreamBetDropButton) bindings[1]
                , (StreamBetDropButton) bindings[2]
        );
        this.button.setTag(null);
        this.leftDropButton.setTag(null);
        this.rightDropButton.setTag(null);
        this.mboundView0 = (StreamBetMarketItemView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners

        rightDropClickListener = new ClickListenerImpl(this, 2);

        buttonClickListener = new ClickListenerImpl(this, 3);

        leftDropClickListener = new ClickListenerImpl(this, 1);

        // Sets the full-rebind bit, so the first pass attaches all listeners and binds every view.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onOutcomeItemChanged((SportBaseMarketItem.SportOutcomeItem) object, fieldId);
            }
            case 1: {
                return onItemChanged((DropMarketItemViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Maps outcome ids to bits: 0 to 0x1, 1 to 0x8 for visibility, 13 to 0x10 for price text, 14
     * to 0x20 for price direction, and 17 to 0x40 for price state. Other ids set nothing.
     */
    private boolean onOutcomeItemChanged(SportBaseMarketItem.SportOutcomeItem SportOutcomeItem, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return result;
    }

    /**
     * Item bits: 0 sets 0x2 (whole item), 18 sets 0x80 (suspended), 2 sets 0x100 (enabled), 3 sets
     * 0x200 (left text), 15 sets 0x400 (right text). Field 10 sets 0x1, so the outcome is read and
     * registered again.
     */
    private boolean onItemChanged(DropMarketItemViewModel DropMarketItemViewModel, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return result;
    }

    /**
     * Id 4 takes the presenter and id 8 the item; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((BaseSportPresenter) variable);
        } else if (8 == variableId) {
            setItem((DropMarketItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is not observed, and its bit 0x4 is outside every mask, so no view changes. It
     * is read only in onClick.
     */
    @Override
    public void setPresenter(BaseSportPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setItem(DropMarketItemViewModel item) {
        // Moves the local field 1 observer to the new item before storing it.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // 0x800 lies in every mask, so assigning it alone forces a full rebind.
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both drop buttons share one path and pass the clicked view along. The presenter is cast
        // to BetDropViewHolder, so drop clicks need a presenter of that type. The item may be null
        // here.
        switch (sourceId) {
            case 1:
            case 2: {
                DropMarketItemViewModel item = this.item;
                BetDropViewHolder presenter = (BetDropViewHolder) this.presenter;
                if (presenter != null) {
                    presenter.onDropButtonClicked(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                DropMarketItemViewModel item = this.item;
                BaseSportPresenter presenter = this.presenter;
                // The price button needs both the presenter and the item; the outcome is read at
                // click time.
                if (presenter != null && item != null) {
                    presenter.onOutcomeClick(item, item.getOutcome());
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock; changes arriving during the pass set
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DropMarketItemViewModel item = this.item;

        String rightDropButtonText = null;
        boolean itemEnabled = false;
        int buttonPriceDirection;
        int buttonState;
        String buttonPriceString;
        boolean itemSuspended;
        String leftDropButtonText;
        boolean dropButtonsClickable;
        String itemName;
        int buttonVisibility;

        // 0xffb is every bit except the presenter's 0x4.
        if ((dirtyFlags & 0xffbL) != 0) {

            // 0x87b covers the outcome bits, 0x1, 0x2 and 0x800. Example: a visibility change
            // (outcome field 1) sets 0x8. 0x8 & 0x80b is nonzero, so isDisplayed is read and the
            // visibility is set. Price text, direction and state are left untouched.
            if ((dirtyFlags & 0x87bL) != 0) {

                SportBaseMarketItem.SportOutcomeItem itemOutcome;
                if (item != null) {
                    // read item.outcome
                    itemOutcome = item.getOutcome();
                } else {
                    itemOutcome = null;
                }
                // Observes the current outcome as local field 0, replacing any earlier one. A null
                // item registers null.
                updateRegistration(0, itemOutcome);

                // The price direction is consumed only when its own mask 0x823 matches.
                buttonPriceDirection = (dirtyFlags & 0x823L) != 0 && itemOutcome != null ? itemOutcome.consumePriceChange() : 0;
                buttonPriceString = (dirtyFlags & 0x813L) != 0 && itemOutcome != null ? itemOutcome.getPriceString() : null;
                long visibilityDirtyFlags = dirtyFlags & 0x80bL;
                if (visibilityDirtyFlags != 0) {
                    boolean itemOutcomeVisible;
                    if (itemOutcome != null) {
                        itemOutcomeVisible = itemOutcome.isDisplayed();
                    } else {
                        itemOutcomeVisible = false;
                    }
                    // remember which branch of the visibility expression was bound
                    if (visibilityDirtyFlags != 0) {
                        dirtyFlags |= itemOutcomeVisible ? 0x2000L : 0x1000L;
                    }
                    buttonVisibility = itemOutcomeVisible ? View.VISIBLE : View.GONE;
                } else {
                    buttonVisibility = 0;
                }
                buttonState = (dirtyFlags & 0x843L) != 0 && itemOutcome != null ? itemOutcome.getPriceState() : 0;
            } else {
                buttonState = 0;
                buttonPriceDirection = 0;
                buttonVisibility = 0;
                buttonPriceString = null;
            }

            // read item.isSuspended()
            itemSuspended = (dirtyFlags & 0x882L) != 0 && item != null ? item.isSuspended() : false;
            // read item.leftDropText
            leftDropButtonText = (dirtyFlags & 0xa02L) != 0 && item != null ? item.getLeftDropText() : null;
            // Clickability and name share 0x802, so they change only when the item is replaced or
            // on a full rebind.
            if ((dirtyFlags & 0x802L) != 0 && item != null) {
                // read item.isDropClickable()
                dropButtonsClickable = item.isDropClickable();
                // read item.getName()
                itemName = item.getName();
            } else {
                dropButtonsClickable = false;
                itemName = null;
            }
            // rightDropButtonText and itemEnabled keep their declared defaults, null and false,
            // when their mask does not match.
            if ((dirtyFlags & 0xc02L) != 0 && item != null) {
                // read item.rightDropText
                rightDropButtonText = item.getRightDropText();
            }
            if ((dirtyFlags & 0x902L) != 0 && item != null) {
                // read item.isEnabled()
                itemEnabled = item.isEnabled();
            }
        } else {
            itemEnabled = false;
            buttonState = 0;
            buttonPriceDirection = 0;
            buttonVisibility = 0;
            dropButtonsClickable = false;
            itemSuspended = false;
            buttonPriceString = null;
            leftDropButtonText = null;
            itemName = null;
            rightDropButtonText = null;
        }
        // The price-button listener is attached only on a full rebind. The drop listeners below
        // are reapplied with each new item, because their clickable flag depends on it.
        if ((dirtyFlags & 0x800L) != 0) {
            this.button.setOnClickListener(buttonClickListener);
        }
        if ((dirtyFlags & 0x80bL) != 0) {
            this.button.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0x813L) != 0) {
            StreamBetButton.applyPrice(this.button, buttonPriceString);
        }
        if ((dirtyFlags & 0x823L) != 0) {
            SportBaseMarketItem.SportOutcomeItem.setButtonState(this.button, buttonPriceDirection);
        }
        if ((dirtyFlags & 0x843L) != 0) {
            StreamBetButton.applyState(this.button, buttonState);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.leftDropButton, leftDropButtonText);
        }
        if ((dirtyFlags & 0x902L) != 0) {
            StreamBetMarketItemView.setItemEnabled(this.mboundView0, itemEnabled);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // setOnClick attaches the listener and sets clickable from isDropClickable. A null
            // item gives false.
            ViewBindingAdapter.setOnClick(this.leftDropButton, leftDropClickListener, dropButtonsClickable);
            ViewBindingAdapter.setOnClick(this.rightDropButton, rightDropClickListener, dropButtonsClickable);
            StreamBetMarketItemView.setItemName(this.mboundView0, itemName);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.rightDropButton, rightDropButtonText);
        }
        if ((dirtyFlags & 0x882L) != 0) {
            // The suspended value disables both drop buttons.
            SportMarketDropItem.setDropButtonEnabled(this.leftDropButton, itemSuspended);
            SportMarketDropItem.setDropButtonEnabled(this.rightDropButton, itemSuspended);
            StreamBetMarketItemView.setItemSuspended(this.mboundView0, itemSuspended);
        }
    }
}
