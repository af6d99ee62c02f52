/*
 * Binds a StreamBetSplitMarketItem to a row with two outcome buttons, a score picker and a
 * StreamBetMarketItemView, and sends outcome clicks to a SportMarketPresenter. Four objects are
 * observed: both outcomes, the item and the item's suspension flag. Each change ORs a bit into
 * mDirtyFlags, and executeBindings later recomputes only the affected values. An outcome without a
 * price shows the no_price string in place of its price string. The picker gets the item's
 * handicaps and score listener, and its enabled binding gets the suspension flag's value. The
 * views, mViewModel and mPresenter are fields inherited from SportMarketView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.R;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;

import java.util.SortedSet;

import app.betting.market.SportMarketPresenter;
import app.betting.market.StreamBetSplitMarketItem;
import app.databinding.callback.ClickListenerImpl;
import app.presenter.BaseSportPresenter;

public class StreamBetOutcomeBinding  extends SportMarketView implements ClickListenerImpl.ClickHandler {

    /**
     * Passed to mapBindings as the id table. Because it is null, no view is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Listener for firstButton, built with id 1, which onClick handles as the first-outcome case.
     */
    private final View.OnClickListener mCallback1;

    /**
     * Listener for secondButton, built with id 2, the second-outcome case in onClick.
     */
    private final View.OnClickListener mCallback2;

    // bit 0x8000 requests a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects four tagged views indexed marketItemView 0, scorePickerView 1,
     * firstButton 2 and secondButton 3, which the private constructor unpacks.
     */
    public StreamBetOutcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private StreamBetOutcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four observable slots: 0 for the first outcome, 1 for the suspension flag, 2
        // for the item and 3 for the second outcome, matching onFieldChange.
        super(bindingComponent, root, 4
                , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton) bindings[2], (com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton) bindings[3]
                , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView) bindings[1]
                , (com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView) bindings[0]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.scorePickerView.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        mCallback2 = new ClickListenerImpl(this, 2);
        // Replaces the initial -1 with the full-rebind bit and schedules the first pass, so every
        // view is written once before any item is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change handlers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind,
        // and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstOutcome((SportBaseMarketItem.SportOutcomeItem) object, fieldId );
            case 1 :
                return onChangeStatus((ObservableBoolean) object, fieldId );
            case 2 :
                return onChangeViewModel((StreamBetSplitMarketItem) object, fieldId );
            case 3 :
                return onChangeSecondOutcome((SportBaseMarketItem.SportOutcomeItem) object, fieldId );
        }
        return false;
    }
    /**
     * fieldId 0 means a new outcome and sets 0x1, which every first-outcome mask contains. Here
     * field 17 maps to the state bit 0x80 and field 14 to the price-change bit 0x100. For example,
     * field 13 sets 0x40, which re-checks isNoPrice and recomputes the shown price under mask
     * 0x8045.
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
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 13) {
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
        else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean reports a new value with fieldId 0, so only that id counts. It sets 0x2,
     * which re-reads the flag and rebinds the picker's enabled state under mask 0x8006.
     */
    private boolean onChangeStatus(ObservableBoolean Status, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x4, which is in every item mask, including 0x8006, so a changed item also
     * re-reads and re-registers its suspension flag. Fields 11 and 19 re-fetch the first and
     * second outcome, 18 drives suspended and 2 enabled.
     */
    private boolean onChangeViewModel(StreamBetSplitMarketItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 2) {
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
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same field ids as the first outcome, mapped to the second-outcome bits 0x8 and
     * 0x800 to 0x4000.
     */
    private boolean onChangeSecondOutcome(SportBaseMarketItem.SportOutcomeItem SecondOutcome, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 14) {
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
            setPresenter((SportMarketPresenter) variable);
        } else if (8 == variableId) {
            setItem((StreamBetSplitMarketItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(SportMarketPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setItem(StreamBetSplitMarketItem ViewModel) {
        // Registering in slot 2 before storing moves the observation from any previous item to
        // this one. A null item clears the slot.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Overwrites the flags rather than ORing them. 0x8000 alone suffices because every mask below
     * includes it.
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
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // written sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so the whole pass works on one item even if setItem runs meanwhile.
        StreamBetSplitMarketItem localViewModel = this.mViewModel;
        SortedSet viewModelHandicaps;
        int firstOutcomePriceState;
        boolean firstOutcomeNoPrice;
        int secondOutcomePriceChange;
        boolean viewModelSuspended;
        boolean localStatusP;
        StreamBetScorePickerView.ScoreSetListener viewModelPickerListener;
        String viewModelName;
        boolean viewModelEnabled;
        int firstOutcomePriceChange;
        int firstOutcomeVisibility;
        boolean secondOutcomeNoPrice;
        SportBaseMarketItem.SportOutcomeItem localFirstOutcome;
        SportBaseMarketItem.SportOutcomeItem localSecondOutcome;
        int secondOutcomeVisibility;
        int secondOutcomeState;

        // 0xffef is every bit except the presenter's 0x10. When only the presenter changed, all
        // reads are skipped and no view update below runs.
        if ((dirtyFlags & 0xffefL) != 0) {
            if ((dirtyFlags & 0x8004L) != 0 && localViewModel != null) {
                // Handicaps and the picker listener are read as fields and the name through a
                // getter. All three share mask 0x8004, so they refresh only on a new item or a
                // full rebind, not on any single item field.
                viewModelHandicaps = localViewModel.handicaps;
                viewModelPickerListener = localViewModel.scorePickerListener;
                viewModelName = localViewModel.getName();
            } else {
                viewModelHandicaps = null;
                viewModelPickerListener = null;
                viewModelName = null;
            }
            if ((dirtyFlags & 0x8404L) != 0 && localViewModel != null) {
                viewModelEnabled = localViewModel.isEnabled();
            } else {
                viewModelEnabled = false;
            }
            // Starts as 8 (View.GONE) and becomes 0 (View.VISIBLE) only when the second outcome is
            // displayed.
            secondOutcomeVisibility = 8;
            // 0x81e5 joins the full-rebind, item and first-outcome bits with the four
            // first-outcome field bits.
            if ((dirtyFlags & 0x81e5L) != 0) {
                if (localViewModel != null) {
                    localFirstOutcome = localViewModel.getFirstOutcome();
                } else {
                    localFirstOutcome = null;
                }
                // Slot 0 now observes the current first outcome. A null item gives null, which
                // clears the slot.
                updateRegistration(0, localFirstOutcome);
                firstOutcomePriceState = (dirtyFlags & 0x8085L) != 0 && localFirstOutcome != null ? localFirstOutcome.getPriceState() : 0;
                long firstNoPriceFlags = dirtyFlags & 0x8045L;
                // For example, with dirtyFlags 0x40 and isNoPrice false, 0x400000 is set on the
                // local copy, and the price string is fetched further down. With isNoPrice true,
                // 0x800000 is set and the price string is not fetched.
                if (firstNoPriceFlags != 0) {
                    if (localFirstOutcome != null) {
                        firstOutcomeNoPrice = localFirstOutcome.isNoPrice();
                    } else {
                        firstOutcomeNoPrice = false;
                    }
                    if (firstNoPriceFlags != 0) {
                        if (firstOutcomeNoPrice) {
                            dirtyFlags |= 0x800000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                } else {
                    firstOutcomeNoPrice = false;
                }
                if ((dirtyFlags & 0x8105L) != 0 && localFirstOutcome != null) {
                    // Called only when a bit in 0x8105 is set, so rebinds caused by other fields
                    // leave it alone.
                    firstOutcomePriceChange = localFirstOutcome.consumePriceChange();
                } else {
                    firstOutcomePriceChange = 0;
                }
                long firstVisibleFlags = dirtyFlags & 0x8025L;
                if (firstVisibleFlags != 0) {
                    boolean localFirstOutcomeVisible;
                    // A null outcome counts as not displayed, giving visibility 8 and hiding
                    // firstButton.
                    if (localFirstOutcome != null) {
                        localFirstOutcomeVisible = localFirstOutcome.isDisplayed();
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
                firstOutcomePriceState = 0;
                firstOutcomePriceChange = 0;
                firstOutcomeNoPrice = false;
                firstOutcomeVisibility = 0;
                localFirstOutcome = null;
            }
            if ((dirtyFlags & 0x8006L) != 0) {
                ObservableBoolean localStatus;
                if (localViewModel != null) {
                    // The suspension flag is read as a field and registered in slot 1, so a set on
                    // it reaches onChangeStatus. A null item or null field clears the slot, and
                    // the picker then gets false.
                    localStatus = localViewModel.suspension;
                } else {
                    localStatus = null;
                }
                updateRegistration(1, localStatus);
                if (localStatus != null) {
                    localStatusP = localStatus.get();
                } else {
                    localStatusP = false;
                }
            } else {
                localStatusP = false;
            }
            // 0xf80c covers the full-rebind, item and second-outcome bits plus the four
            // second-outcome field bits.
            if ((dirtyFlags & 0xf80cL) != 0) {
                if (localViewModel != null) {
                    localSecondOutcome = localViewModel.getSecondOutcome();
                } else {
                    localSecondOutcome = null;
                }
                // Slot 3 now observes the current second outcome, replacing any earlier one.
                updateRegistration(3, localSecondOutcome);
                secondOutcomePriceChange = (dirtyFlags & 0xc00cL) != 0 && localSecondOutcome != null ? localSecondOutcome.consumePriceChange() : 0;
                long secondVisibleFlags = dirtyFlags & 0x880cL;
                if (secondVisibleFlags != 0) {
                    boolean localSecondOutcomeVisible;
                    if (localSecondOutcome != null) {
                        localSecondOutcomeVisible = localSecondOutcome.isDisplayed();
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
                long secondNoPriceFlags = dirtyFlags & 0x900cL;
                // Same price check as the first outcome. A priced second outcome sets 0x100000 and
                // an unpriced one 0x200000, again only on the local copy.
                if (secondNoPriceFlags != 0) {
                    if (localSecondOutcome != null) {
                        secondOutcomeNoPrice = localSecondOutcome.isNoPrice();
                    } else {
                        secondOutcomeNoPrice = false;
                    }
                    if (secondNoPriceFlags != 0) {
                        if (secondOutcomeNoPrice) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                } else {
                    secondOutcomeNoPrice = false;
                }
                secondOutcomeState = (dirtyFlags & 0xa00cL) != 0 && localSecondOutcome != null ? localSecondOutcome.getPriceState() : 0;
            } else {
                localSecondOutcome = null;
                secondOutcomePriceChange = 0;
                secondOutcomeVisibility = 0;
                secondOutcomeState = 0;
                secondOutcomeNoPrice = false;
            }
            if ((dirtyFlags & 0x8204L) != 0 && localViewModel != null) {
                // Read through the item's getter and separate from the suspension observable that
                // feeds the picker. It is used only for the row view.
                viewModelSuspended = localViewModel.isSuspended();
            } else {
                viewModelSuspended = false;
            }
        } else {
            // Reached only when no bit other than the presenter's is set. Every view update below
            // is skipped then, so these defaults are not written.
            viewModelHandicaps = null;
            localFirstOutcome = null;
            localSecondOutcome = null;
            viewModelPickerListener = null;
            viewModelName = null;
            firstOutcomeVisibility = 0;
            secondOutcomeNoPrice = false;
            firstOutcomePriceChange = 0;
            secondOutcomeVisibility = 0;
            firstOutcomePriceState = 0;
            secondOutcomeState = 0;
            secondOutcomePriceChange = 0;
            firstOutcomeNoPrice = false;
            localStatusP = false;
            viewModelSuspended = false;
            viewModelEnabled = false;
        }
        // Price strings are fetched only when the matching has-a-price bit was set above.
        // Otherwise, or when the outcome is null, they stay null.
        String firstOutcomeHeading = (dirtyFlags & 0x400000L) != 0 && localFirstOutcome != null ? localFirstOutcome.getPriceString() : null;
        String secondOutcomeHeading = (dirtyFlags & 0x100000L) != 0 && localSecondOutcome != null ? localSecondOutcome.getPriceString() : null;
        // outcomes without a price show a fixed resource string instead of their text
        long secondPriceFlags = 0x900cL & dirtyFlags;
        // For example, with 0x1000 set and isNoPrice true, the button shows the no_price resource
        // text, read from the button's own resources. With isNoPrice false, it shows
        // getPriceString. With neither bit set, the value is null and applyPrice is skipped too.
        String secondOutcomePrice = secondPriceFlags != 0 ? secondOutcomeNoPrice ? secondButton.getResources().getString(R.string.no_price) : secondOutcomeHeading : null;
        long firstPriceFlags = dirtyFlags & 0x8045L;
        String firstOutcomePrice = firstPriceFlags != 0 ? firstOutcomeNoPrice ? firstButton.getResources().getString(R.string.no_price) : firstOutcomeHeading : null;

        // Listeners are attached only on a full rebind. They need no refresh because they read the
        // item and presenter when clicked.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.firstButton.setOnClickListener(mCallback1);
            this.secondButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x8025L) != 0) {
            this.firstButton.setVisibility(firstOutcomeVisibility);
        }
        // Uses the same mask as the price computation, so a change in price or in the no-price
        // state reaches the button.
        if (firstPriceFlags != 0) {
            StreamBetButton.applyPrice(this.firstButton, firstOutcomePrice);
        }
        if ((dirtyFlags & 0x8085L) != 0) {
            StreamBetButton.applyState(this.firstButton, firstOutcomePriceState);
        }
        if ((dirtyFlags & 0x8105L) != 0) {
            SportBaseMarketItem.SportOutcomeItem.setButtonState(this.firstButton, firstOutcomePriceChange);
        }
        if ((dirtyFlags & 0x880cL) != 0) {
            this.secondButton.setVisibility(secondOutcomeVisibility);
        }
        if (secondPriceFlags != 0) {
            StreamBetButton.applyPrice(this.secondButton, secondOutcomePrice);
        }
        if ((dirtyFlags & 0xa00cL) != 0) {
            StreamBetButton.applyState(this.secondButton, secondOutcomeState);
        }
        if ((dirtyFlags & 0xc00cL) != 0) {
            SportBaseMarketItem.SportOutcomeItem.setButtonState(this.secondButton, secondOutcomePriceChange);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            // The handicaps, listener and name are written together under 0x8004, matching the
            // mask they were read under.
            StreamBetScorePickerView.bindScores(this.scorePickerView, viewModelHandicaps);
            StreamBetScorePickerView.bindScoreSetListener(this.scorePickerView, viewModelPickerListener);
            StreamBetMarketItemView.setItemName(this.marketItemView, viewModelName);
        }
        if ((dirtyFlags & 0x8006L) != 0) {
            // The picker's enabled binding receives the current value of the suspension flag.
            StreamBetScorePickerView.bindEnabled(this.scorePickerView, localStatusP);
        }
        if ((dirtyFlags & 0x8204L) != 0) {
            StreamBetMarketItemView.setItemSuspended(this.marketItemView, viewModelSuspended);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            StreamBetMarketItemView.setItemEnabled(this.marketItemView, viewModelEnabled);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The item and presenter are read at click time. If either is null, the click does
                // nothing.
                StreamBetSplitMarketItem viewModel = mViewModel;
                BaseSportPresenter presenter = mPresenter;
                if (presenter != null && viewModel != null) {
                    presenter.onOutcomeClick(viewModel, viewModel.getFirstOutcome());
                }
                break;
            }
            case 2: {
                StreamBetSplitMarketItem viewModel = mViewModel;
                BaseSportPresenter presenter = mPresenter;
                if (presenter != null && viewModel != null) {
                    presenter.onOutcomeClick(viewModel, viewModel.getSecondOutcome());
                }
                break;
            }
        }
    }
}
