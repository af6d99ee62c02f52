/*
 * Keeps a score picker market row in step with a ScorePickerMarketSection: two price buttons, a
 * score picker view and a named container. Setters and observable change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * refreshes only the views whose inputs changed, and re-registers observers on the section's
 * current outcomes. Button clicks return through onClick with ids 1 and 2 and pass the matching
 * outcome to the picker handler. Every read and write of mDirtyFlags is synchronized on this
 * object, so a bit set during a binding pass is not lost.
 */
package app.databinding;

import com.weltadex.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.bet.scorepicker.JalveDorState;
import app.bet.scorepicker.ScorePickerMarketSection;
import app.databinding.callback.ClickListenerImpl;
import app.market.ui2.MarketViewModel;
import app.market.ui2.ClickableOutcomeViewHolder;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetScorePickerView;
import com.weltadex.android.screen.stream.bet.virtual.view.VirtualMarketItemView;

import java.util.SortedSet;

/**
 * Implements ClickHandler so the two ClickListenerImpl instances can route button clicks back to
 * onClick with their numeric ids.
 */
public class VirtualMarketItemBindingImpl extends StreamBetScorePickerBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings receives no id-to-index table.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the root and collects four views into an array by index, which the private
     * constructor then unpacks into the typed fields.
     */
    public VirtualMarketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private VirtualMarketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used with updateRegistration: 0 for rowSelection, 1
        // for its first outcome and 2 for its last. The array indices choose the view for each
        // field: 2 for buttonOne, 3 for buttonTwo, 1 for scorePicker and 0 for virtualView.
        super(bindingComponent, root, 3
            , (StreamBetButton) bindings[2]
            , (StreamBetButton) bindings[3]
            , (StreamBetScorePickerView) bindings[1]
            , (VirtualMarketItemView) bindings[0]
            );
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.scorePicker.setTag(null);
        this.virtualView.setTag(null);
        // Stores this binding on the root view so the binding can be recovered from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListenerImpl(this, 2);
        // Both listeners are created before invalidateAll, so they exist by the time the first
        // executeBindings attaches them. Callback 1 goes to buttonOne and callback 2 to buttonTwo.
        mCallback1 = new ClickListenerImpl(this, 1);
        // Sets only 0x40, which every mask in executeBindings includes, so the first pass attaches
        // listeners, sets the name and reads all section data. It also replaces the all-ones
        // initial value of mDirtyFlags, which Java assigns after super returns and before this
        // body runs.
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

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which drops any pending bits; that is harmless because
            // 0x40 alone makes executeBindings redo every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Generic entry by variable id: 4 maps to the picker handler and 8 to the row selection.
        // Any other id returns false to show this binding does not own it. A value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setPickerHandler((JalveDorState) variable);
        } else if (8 == variableId) {
            setRowSelection((ScorePickerMarketSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPickerHandler(@Nullable JalveDorState pickerHandler) {
        this.mPickerHandler = pickerHandler;
        // Bit 0x8 appears in no mask in executeBindings, so setting the handler redraws nothing;
        // the handler is read only inside onClick when a button is pressed.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setRowSelection(@Nullable ScorePickerMarketSection rowSelection) {
        // Moves observable slot 0 to the new section and drops the listener on the old one, so
        // only the current section's changes reach onFieldChange; a null section just clears the
        // slot.
        updateRegistration(0, rowSelection);
        this.mRowSelection = rowSelection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowSelection((ScorePickerMarketSection) object, fieldId);
            case 1 :
                return onChangeRowSelectionFirstOutcome((MarketViewModel.OutcomeViewModel) object, fieldId);
            case 2 :
                return onChangeRowSelectionLastOutcome((MarketViewModel.OutcomeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only three property ids matter here; a change to any other section property returns false
     * and leaves the views as they are.
     */
    private boolean onChangeRowSelection(ScorePickerMarketSection rowSelection, int fieldId) {
        // 0 marks a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // the last outcome changed
        else if (fieldId == 11) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // the first outcome changed
        else if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 callback. Replacing the last outcome sets 0x4, and a price change sets 0x20; both
     * fall inside mask 0x65, which re-reads the last outcome's price for buttonOne.
     */
    private boolean onChangeRowSelectionLastOutcome(MarketViewModel.OutcomeViewModel rowSelectionLastOutcome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // the price changed
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback. Bits 0x2 and 0x10 both fall inside mask 0x53, which re-reads the first
     * outcome's price for buttonTwo.
     */
    private boolean onChangeRowSelectionFirstOutcome(MarketViewModel.OutcomeViewModel rowSelectionFirstOutcome, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // the price changed
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits that a callback sets while this pass
        // runs are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScorePickerMarketSection rowSelection = mRowSelection;
        java.lang.String rowSelectionFirstOutcomePrice = null;
        java.lang.String rowSelectionLastOutcomePrice = null;
        StreamBetScorePickerView.ScoreSetListener rowSelectionScorePickerListener = null;
        MarketViewModel.OutcomeViewModel rowSelectionLastOutcome = null;
        MarketViewModel.OutcomeViewModel rowSelectionFirstOutcome = null;
        SortedSet<java.lang.String> rowSelectionMarketNumbers = null;

        // 0x77 is the union of the three read masks below. When only 0x8 (the picker handler) is
        // set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x77L) != 0) {


            // 0x53 covers the section, its first outcome, the first price and the full rebind. For
            // example, a first-outcome price change sets 0x10: 0x10 & 0x53 is nonzero, but 0x10 &
            // 0x41 and 0x10 & 0x65 are zero, so only buttonTwo's price is refreshed.
            if ((dirtyFlags & 0x53L) != 0) {

                if (rowSelection != null) {
                    // read rowSelection.firstOutcome
                    rowSelectionFirstOutcome = rowSelection.getFirstOutcome();
                }
                // Re-registers slot 1 on whatever first outcome the section now holds, or clears
                // it when there is none, so a replaced outcome's price changes stop arriving.
                updateRegistration(1, rowSelectionFirstOutcome);

                // read rowSelection.firstOutcome.price
                rowSelectionFirstOutcomePrice = ((rowSelectionFirstOutcome) != null) ? rowSelectionFirstOutcome.getPrice() : null;
            }
            // Market numbers and the score listener are re-read only on a whole-section change or
            // a full rebind, not when an outcome or price changes.
            if ((dirtyFlags & 0x41L) != 0) {

                if (rowSelection != null) {
                    // read rowSelection.marketNumbers
                    rowSelectionMarketNumbers = rowSelection.getMarketNumbers();
                    // read rowSelection.scorePickerListener
                    rowSelectionScorePickerListener = rowSelection.getScorePickerListener();
                }
            }
            if ((dirtyFlags & 0x65L) != 0) {

                if (rowSelection != null) {
                    // read rowSelection.lastOutcome
                    rowSelectionLastOutcome = rowSelection.getLastOutcome();
                }
                // Same re-registration for slot 2 and the last outcome, so later price changes on
                // the current last outcome set 0x20.
                updateRegistration(2, rowSelectionLastOutcome);

                // read rowSelection.lastOutcome.price
                rowSelectionLastOutcomePrice = ((rowSelectionLastOutcome) != null) ? rowSelectionLastOutcome.getPrice() : null;
            }
        }
        // Listeners and the container name are set only on a full rebind; later passes leave them
        // untouched.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonOne.setOnClickListener(mCallback1);
            this.buttonTwo.setOnClickListener(mCallback2);
            java.lang.String virtualViewGetResources_common_scores = this.virtualView.getResources().getString(R.string.common_scores);
            this.virtualView.setName(virtualViewGetResources_common_scores);
        }
        if ((dirtyFlags & 0x65L) != 0) {

            // buttonOne shows the last outcome's price and buttonTwo the first, matching onClick,
            // where callback 1 dispatches lastOutcome and callback 2 dispatches firstOutcome.
            StreamBetButton.applyPrice(this.buttonOne, rowSelectionLastOutcomePrice);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            StreamBetButton.applyPrice(this.buttonTwo, rowSelectionFirstOutcomePrice);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // With a null section, both values stay null and are still passed on to the score
            // picker adapters.
            StreamBetScorePickerView.bindScoreSetListener(this.scorePicker, rowSelectionScorePickerListener);
            StreamBetScorePickerView.bindScores(this.scorePicker, rowSelectionMarketNumbers);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // rowSelection != null
        boolean rowSelectionJavaLangObjectNull = false;
        // pickerHandler != null
        boolean pickerHandlerJavaLangObjectNull = false;
        // rowSelection.firstOutcome
        MarketViewModel.OutcomeViewModel rowSelectionFirstOutcome = null;
        // pickerHandler
        ClickableOutcomeViewHolder pickerHandler = mPickerHandler;
        // rowSelection.lastOutcome
        MarketViewModel.OutcomeViewModel rowSelectionLastOutcome = null;
        // rowSelection
        ScorePickerMarketSection rowSelection = mRowSelection;



        // sourceId is the id given to ClickListenerImpl: 1 from buttonOne, 2 from buttonTwo. The
        // handler and section were read once into locals, so a setter running mid-click cannot
        // swap either one between the null check and the call. The outcome is read at click time,
        // not taken from the last bound value.
        switch(sourceId) {
            case 2: {
                // pickerHandler != null
                pickerHandlerJavaLangObjectNull = (pickerHandler) != (null);
                // rowSelection != null
                rowSelectionJavaLangObjectNull = (rowSelection) != (null);
                // When either the handler or the section is null, the click is dropped with no
                // feedback.
                if ((pickerHandlerJavaLangObjectNull) && (rowSelectionJavaLangObjectNull)) {


                    // read rowSelection.firstOutcome
                    rowSelectionFirstOutcome = rowSelection.getFirstOutcome();

                    // The first outcome may itself be null; it is passed on without a check.
                    pickerHandler.dispatchClick(rowSelection, rowSelectionFirstOutcome);
                }
                break;
            }
            case 1: {
                // pickerHandler != null
                pickerHandlerJavaLangObjectNull = (pickerHandler) != (null);
                // rowSelection != null
                rowSelectionJavaLangObjectNull = (rowSelection) != (null);
                if ((pickerHandlerJavaLangObjectNull) && (rowSelectionJavaLangObjectNull)) {


                    // read rowSelection.lastOutcome
                    rowSelectionLastOutcome = rowSelection.getLastOutcome();

                    // Mirrors case 2 but dispatches the last outcome; any other sourceId falls
                    // through the switch and does nothing.
                    pickerHandler.dispatchClick(rowSelection, rowSelectionLastOutcome);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): rowSelection
        flag 1 (0x2L): rowSelection.firstOutcome
        flag 2 (0x4L): rowSelection.lastOutcome
        flag 3 (0x8L): pickerHandler
        flag 4 (0x10L): rowSelection.firstOutcome.price
        flag 5 (0x20L): rowSelection.lastOutcome.price
        flag 6 (0x40L): all (initial binding)
    flag mapping end*/
}
