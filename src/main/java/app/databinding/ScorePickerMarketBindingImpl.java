/*
 * Binds a MarketItemViewModel and its confirm outcome to a market item view, two score pickers and
 * a confirm button. Property changes on the view model (local field 1) and on its current confirm
 * outcome (local field 0) set bits in dirtyFlags. requestRebind then leads to executeBindings,
 * which takes and clears those bits and updates only the views whose mask matches. The confirm
 * outcome is read again and re-registered whenever an outcome bit, the handler bit or the
 * full-rebind bit is set, so replacing the outcome switches which object is observed. A
 * confirm-button click passes the view model and its outcome to the presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListenerImpl;
import app.presenter.BaseSportPresenter;
import namedmarket.MarketItemPresenter;
import namedmarket.MarketItemViewModel;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;

import java.util.SortedSet;

public class ScorePickerMarketBindingImpl extends StreamBetScorePickerBinding2 implements ClickListenerImpl.ClickHandler {

    /**
     * No views are mapped by id alone, so mapBindings fills the four-slot array from the tagged
     * views only.
     */
    private static final SparseIntArray viewIdMap = null;
    /**
     * A single listener with source id 1 serves the confirm button; onClick ignores the id because
     * this binding has only one callback.
     */
    private final View.OnClickListener clickListener;
    // field dirty flags
    private long dirtyFlags = -1;

    public ScorePickerMarketBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Slot order in the array is 0 market item view, 1 home picker, 2 away picker, 3 confirm
        // button, matching the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private ScorePickerMarketBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the confirm outcome and 1 for the
        // view model.
        super(bindingComponent, view, 2
                , (StreamBetButton) bindings[3]
                , (StreamBetScorePickerView) bindings[1]
                , (StreamBetScorePickerView) bindings[2]
                , (StreamBetMarketItemView) bindings[0]
        );
        // Tags read during mapping are cleared from the views, and setRootTag then ties the root
        // view to this binding.
        this.confirmButton.setTag(null);
        this.homeScorePicker.setTag(null);
        this.awayScorePicker.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(view);

        clickListener = new ClickListenerImpl(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the click listener and
        // binds every view.
        invalidateAll();

    }

    /**
     * Reports true while any dirty bit is set, read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a property change by local field: 0 is the registered confirm outcome and 1 the view
     * model. Any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onOutcomeItemChanged((SportBaseMarketItem.SportOutcomeItem) object, fieldId);
            }
            case 1: {
                return onMarketItemChanged((MarketItemViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Maps outcome property ids to bits used by executeBindings: 0 (whole outcome) to 0x1, 1 to
     * 0x8 for visibility, 13 to 0x10 for price text, 17 to 0x20 for price state, and 14 to 0x40
     * for price direction. Other ids set nothing and return false.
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
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return result;
    }

    /**
     * Field 0 marks the whole handler (0x2), 2 marks enabled (0x80) and 18 marks suspended
     * (0x100). Field 10 sets 0x1, so the confirm outcome is read and registered again.
     */
    private boolean onMarketItemChanged(MarketItemViewModel MarketItemViewModel, int fieldId) {
        boolean result = false;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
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
     * Variable id 4 takes the presenter and id 8 the view model. An object of the wrong type for
     * either id fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setScorePickerModel((MarketItemPresenter) variable);
        } else if (8 == variableId) {
            setScorePickerHandler((MarketItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored but not observed, and its bit 0x4 lies outside every executeBindings
     * mask, so setting it updates no view. onClick reads it when a click arrives.
     */
    @Override
    public void setScorePickerModel(MarketItemPresenter ScorePickerModel) {
        this.scorePickerModel = ScorePickerModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setScorePickerHandler(MarketItemViewModel ScorePickerHandler) {
        // Moves the observer for local field 1 to the new view model before storing it. Later
        // changes on the new model reach onMarketItemChanged, and the old model stops reporting.
        updateRegistration(1, ScorePickerHandler);
        this.scorePickerHandler = ScorePickerHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, because 0x200 lies in every mask in executeBindings and already
     * forces a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    // callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MarketItemViewModel scorePickerHandler = this.scorePickerHandler;
        BaseSportPresenter scorePickerModel = this.scorePickerModel;
        // Both fields are read at click time, and the click is dropped if either is null. The
        // outcome passed is the view model's current confirm outcome, not the one last bound.
        if (scorePickerModel != null && scorePickerHandler != null) {
            scorePickerModel.onOutcomeClick(scorePickerHandler, scorePickerHandler.getConfirmOutcome());
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so changes that arrive during this
        // pass set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final MarketItemViewModel scorePickerHandler = this.scorePickerHandler;

        String homeScorePickerName = null;
        int confirmButtonState;
        SortedSet homeScorePickerScores;
        SortedSet awayScorePickerScores;
        String awayScorePickerName;
        StreamBetScorePickerView.ScoreSetListener awayScorePickerListener;
        String marketItemViewItemName;
        String confirmButtonPriceString;
        int confirmButtonVisibility;
        StreamBetScorePickerView.ScoreSetListener homeScorePickerListener;
        boolean marketItemViewItemSuspended;
        boolean scorePickerEnabled;
        int confirmButtonPriceDirection;

        // 0x3fb is every bit except the model's 0x4. When only the model changed, nothing is read
        // and no view setter below runs.
        if ((dirtyFlags & 0x3fbL) != 0) {

            // Mask 0x27b covers the outcome bits plus 0x1, 0x2 and 0x200. Example: a price-text
            // change (outcome field 13) gives 0x10. The outcome is read again, and 0x10 & 0x213 is
            // nonzero, so the price string is fetched and applied. 0x10 & 0x243 is zero, so
            // consumePriceChange is not called.
            if ((dirtyFlags & 0x27bL) != 0) {

                SportBaseMarketItem.SportOutcomeItem confirmOutcome;
                if (scorePickerHandler != null) {
                    // read scorePickerHandler.confirmOutcome
                    confirmOutcome = scorePickerHandler.getConfirmOutcome();
                } else {
                    confirmOutcome = null;
                }
                // Re-registers local field 0 on the current outcome, replacing any earlier one.
                // With a null handler it passes null, and no outcome is observed.
                updateRegistration(0, confirmOutcome);

                // consumePriceChange runs only when the direction mask matches, so unrelated
                // changes such as a visibility update never call it.
                if ((dirtyFlags & 0x243L) != 0 && confirmOutcome != null) {
                    confirmButtonPriceDirection = confirmOutcome.consumePriceChange();
                } else {
                    confirmButtonPriceDirection = 0;
                }
                if ((dirtyFlags & 0x213L) != 0 && confirmOutcome != null) {
                    confirmButtonPriceString = confirmOutcome.getPriceString();
                } else {
                    confirmButtonPriceString = null;
                }
                long visibilityDirtyFlags = dirtyFlags & 0x20bL;
                if (visibilityDirtyFlags != 0) {
                    boolean confirmOutcomeVisible;
                    if (confirmOutcome != null) {
                        confirmOutcomeVisible = confirmOutcome.isDisplayed();
                    } else {
                        confirmOutcomeVisible = false;
                    }
                    // remember which branch of the visibility expression was bound
                    if (visibilityDirtyFlags != 0) {
                        dirtyFlags |= confirmOutcomeVisible ? 0x800L : 0x400L;
                    }
                    // Example: a null handler gives a null outcome, which counts as not displayed,
                    // so the button is set to GONE.
                    confirmButtonVisibility = confirmOutcomeVisible ? View.VISIBLE : View.GONE;
                } else {
                    confirmButtonVisibility = 0;
                }
                confirmButtonState = (dirtyFlags & 0x223L) != 0 && confirmOutcome != null ? confirmOutcome.getPriceState() : 0;
            } else {
                confirmButtonState = 0;
                confirmButtonPriceDirection = 0;
                confirmButtonVisibility = 0;
                confirmButtonPriceString = null;
            }

            // Names, scores and listeners are rebound together only on a new view model or a full
            // rebind. With a null handler, all of them go to the picker binders as null.
            if ((dirtyFlags & 0x202L) != 0 && scorePickerHandler != null) {
                // read scorePickerHandler.awayScores
                awayScorePickerScores = scorePickerHandler.awayScores;
                // read scorePickerHandler.homeName
                homeScorePickerName = scorePickerHandler.homeName;
                // read scorePickerHandler.homeScoreListener
                homeScorePickerListener = scorePickerHandler.homeScoreListener;
                // read scorePickerHandler.awayName
                awayScorePickerName = scorePickerHandler.awayName;
                // read scorePickerHandler.awayScoreListener
                awayScorePickerListener = scorePickerHandler.awayScoreListener;
                // read scorePickerHandler.getName()
                marketItemViewItemName = scorePickerHandler.getName();
                // read scorePickerHandler.homeScores
                homeScorePickerScores = scorePickerHandler.homeScores;
            } else {
                awayScorePickerScores = null;
                homeScorePickerListener = null;
                awayScorePickerName = null;
                awayScorePickerListener = null;
                marketItemViewItemName = null;
                homeScorePickerScores = null;
            }

            if ((dirtyFlags & 0x302L) != 0 && scorePickerHandler != null) {
                // read scorePickerHandler.isSuspended()
                marketItemViewItemSuspended = scorePickerHandler.isSuspended();
            } else {
                marketItemViewItemSuspended = false;
            }
            if ((dirtyFlags & 0x282L) != 0 && scorePickerHandler != null) {
                // read scorePickerHandler.isEnabled()
                scorePickerEnabled = scorePickerHandler.isEnabled();
            } else {
                scorePickerEnabled = false;
            }
        } else {
            awayScorePickerName = null;
            awayScorePickerScores = null;
            confirmButtonPriceString = null;
            homeScorePickerName = null;
            homeScorePickerListener = null;
            homeScorePickerScores = null;
            awayScorePickerListener = null;
            marketItemViewItemName = null;
            confirmButtonPriceDirection = 0;
            confirmButtonState = 0;
            confirmButtonVisibility = 0;
            scorePickerEnabled = false;
            marketItemViewItemSuspended = false;
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            this.confirmButton.setVisibility(confirmButtonVisibility);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            StreamBetButton.applyPrice(this.confirmButton, confirmButtonPriceString);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            StreamBetButton.applyState(this.confirmButton, confirmButtonState);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            SportBaseMarketItem.SportOutcomeItem.setButtonState(this.confirmButton, confirmButtonPriceDirection);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            StreamBetScorePickerView.bindName(this.homeScorePicker, homeScorePickerName);
            StreamBetScorePickerView.bindScores(this.homeScorePicker, homeScorePickerScores);
            StreamBetScorePickerView.bindScoreSetListener(this.homeScorePicker, homeScorePickerListener);
            StreamBetScorePickerView.bindName(this.awayScorePicker, awayScorePickerName);
            StreamBetScorePickerView.bindScores(this.awayScorePicker, awayScorePickerScores);
            StreamBetScorePickerView.bindScoreSetListener(this.awayScorePicker, awayScorePickerListener);
            StreamBetMarketItemView.setItemName(this.marketItemView, marketItemViewItemName);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            StreamBetMarketItemView.setItemEnabled(this.marketItemView, scorePickerEnabled);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The suspended value disables both pickers.
            StreamBetScorePickerView.bindEnabled(this.homeScorePicker, marketItemViewItemSuspended);
            StreamBetScorePickerView.bindEnabled(this.awayScorePicker, marketItemViewItemSuspended);
            StreamBetMarketItemView.setItemSuspended(this.marketItemView, marketItemViewItemSuspended);
        }
    }
}
