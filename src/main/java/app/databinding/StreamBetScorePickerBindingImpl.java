/*
 * Binds a named score market to a row made of a bet button, two score pickers and an item view.
 * The market supplies each picker's name, score set and listener, the item view's name and enabled
 * state, and the selected outcome's price and state for the bet button. It extends
 * DataBindingBase, overriding its setViewModel and setMarketItem and using its view fields.
 * Setters and observer callbacks only set bits in mDirtyFlags, and executeBindings takes those
 * bits and runs just the steps whose masks match. A click on the bet button goes to the view model
 * together with the market's current selected outcome.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListenerImpl;
import app.market.named.NamedMarketExtractor;
import app.market.ui2.MarketViewModel;
import app.market.view.MarketViewItem;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

import java.util.SortedSet;

public class StreamBetScorePickerBindingImpl extends DataBindingBase implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public StreamBetScorePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views. Going by the casts below, slot 0 is the root item view, 1 and 2 are
        // the score pickers and 3 is the bet button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private StreamBetScorePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observer slots: 0 for the button state, 1 for the market and 2 for the selected
        // outcome.
        super(bindingComponent, root, 3
            , (StreamBetButton) bindings[3], (StreamBetScorePickerView) bindings[1], (StreamBetScorePickerView) bindings[2], (VirtualMarketItemView) bindings[0]);
        this.betButton.setTag(null);
        this.homeScorePicker.setTag(null);
        this.awayScorePicker.setTag(null);
        this.virtualView.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask in executeBindings, so a full invalidation
                // reapplies every value and the click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 4 sets the view model and id 8 sets the market. Any other id returns false.
            if (4 == variableId) {
                setViewModel((MarketViewItem) variable);
            }
            else if (8 == variableId) {
                setMarketItem((NamedMarketExtractor) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MarketViewItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in no mask of executeBindings. The view model is read only when the bet
            // button is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMarketItem(@Nullable NamedMarketExtractor MarketItem) {
        // Moves observer slot 1 to the new market so its changes reach onChangeMarket. Passing
        // null clears the old observer.
        updateRegistration(1, MarketItem);
        this.mMarketItem = MarketItem;
        synchronized(this) {
            // 0x2 lies in every value mask, so a new market rereads the button state, the
            // selection and all seven picker and name values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMarket((NamedMarketExtractor) object, fieldId);
            case 2 :
                return onChangeSelection((MarketViewModel.OutcomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonState(ObservableBoolean ButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMarket(NamedMarketExtractor Market, int fieldId) {
        // Only id 0 (0x2) refreshes the names, scores and listeners. Id 10 sets 0x4, which rereads
        // the selected outcome. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(MarketViewModel.OutcomeViewModel Selection, int fieldId) {
        // Id 13 sets 0x10, which only the 0x56 price step reads, and id 17 sets 0x20, which only
        // the 0x66 state step reads. Example: id 17 gives 0x20, which passes 0x77 and 0x76, so the
        // outcome is reread and re-registered. It then passes 0x66 and reaches applyState, but
        // fails 0x56, so the price is not reapplied.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change that arrives mid-pass sets
            // fresh bits, which lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean localizeRestrictionValue = false;
        String scorePickerHomeName = null;
        NamedMarketExtractor market = mMarketItem;
        ObservableBoolean buttonState = null;
        SortedSet<String> scorePickerHomeScores = null;
        SortedSet<String> scorePickerAwayScores = null;
        int outcomeState = 0;
        StreamBetScorePickerView.ScoreSetListener scorePickerAwayListener = null;
        StreamBetScorePickerView.ScoreSetListener scorePickerHomeListener = null;
        String name = null;
        String scorePickerAwayName = null;
        MarketViewModel.OutcomeViewModel selection = null;
        String outcomePrice = null;

        // 0x77 covers every bit except the view model's 0x8.
        if ((dirtyFlags & 0x77L) != 0) {


            if ((dirtyFlags & 0x43L) != 0) {

                    if (market != null) {
                        // read market.buttonState
                        buttonState = market.bindings;
                    }
                    // Slot 0 follows the market's current boolean, or is cleared when there is
                    // none. With no market the view is bound as disabled, because the default is
                    // false.
                    updateRegistration(0, buttonState);


                    if (buttonState != null) {
                        // read market.buttonState.get()
                        localizeRestrictionValue = buttonState.get();
                    }
            }
            if ((dirtyFlags & 0x76L) != 0) {

                    if (market != null) {
                        // read market.selectedOutcome
                        selection = market.getSelectedOutcome();
                    }
                    // Slot 2 is pointed at the current outcome on every reread. A null outcome
                    // leaves state 0 and a null price.
                    updateRegistration(2, selection);


                    if ((dirtyFlags & 0x66L) != 0) {

                            if (selection != null) {
                                // read selection.state
                                outcomeState = selection.getState();
                            }
                    }
                    if ((dirtyFlags & 0x56L) != 0) {

                            if (selection != null) {
                                // read selection.price
                                outcomePrice = selection.getPrice();
                            }
                    }
            }
            // All seven reads share mask 0x42, so they refresh together and only on a full
            // invalidation or a change to the whole market. A null market sends null to every
            // picker setter.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (market != null) {
                        // read market.secondScores
                        scorePickerAwayScores = market.getSecondScores();
                        // read market.firstName
                        scorePickerHomeName = market.getFirstName();
                        // read market.secondScoreListener
                        scorePickerAwayListener = market.getSecondScoreListener();
                        // read market.firstScoreListener
                        scorePickerHomeListener = market.getFirstScoreListener();
                        // read market.name
                        name = market.getName();
                        // read market.firstScores
                        scorePickerHomeScores = market.getFirstScores();
                        // read market.secondName
                        scorePickerAwayName = market.getSecondName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only under 0x40. onClick reads the market and the view model at click time,
            // so setters need no reattachment.
            this.betButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x56L) != 0) {

            StreamBetButton.applyPrice(this.betButton, outcomePrice);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            StreamBetButton.applyState(this.betButton, outcomeState);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            StreamBetScorePickerView.bindName(this.homeScorePicker, scorePickerHomeName);
            StreamBetScorePickerView.bindScores(this.homeScorePicker, scorePickerHomeScores);
            StreamBetScorePickerView.bindScoreSetListener(this.homeScorePicker, scorePickerHomeListener);
            StreamBetScorePickerView.bindName(this.awayScorePicker, scorePickerAwayName);
            StreamBetScorePickerView.bindScores(this.awayScorePicker, scorePickerAwayScores);
            StreamBetScorePickerView.bindScoreSetListener(this.awayScorePicker, scorePickerAwayListener);
            this.virtualView.setName(name);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // The enabled state follows the button-state boolean. Mask 0x43 also fires for a new
            // market, so the view picks up the new market's boolean.
            this.virtualView.setEnabled(localizeRestrictionValue);
        }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // market
        NamedMarketExtractor market = mMarketItem;
        // viewModel
        MarketViewItem viewModel = mViewModel;

        // A click is ignored unless both the view model and the market are set. The outcome passed
        // is the one selected at click time.
        if (viewModel != null && market != null) {

            viewModel.dispatchClick(market, market.getSelectedOutcome());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): buttonState
        flag 1 (0x2L): market
        flag 2 (0x4L): selection
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): selection.price
        flag 5 (0x20L): selection.state
        flag 6 (0x40L): null
    flag mapping end*/
}
