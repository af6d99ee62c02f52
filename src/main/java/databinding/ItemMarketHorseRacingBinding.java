/*
 * Binds one horse-racing runner row: setItem observes the item in slot 0, and each executeBindings
 * re-reads its outcome into slot 1 before pushing the name, enabled and suspended flags, silk
 * image and the outcome button's visibility, price and state. The presenter is read only on click.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.weltadex.android.screen.ImageBindingAdapter;
import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetButton;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetMarketItemView;

import app.databinding.LiveMarketItemBinding;
import app.databinding.callback.ClickListenerImpl;
import app.sport.market.LiveMarketPresenter;
import app.sport.market.LiveSportMarketItem;

/**
 * Binds a LiveSportMarketItem: the runner's name on the row, its silk and the outcome button.
 * Slot 0 observes the item, slot 1 its outcome.
 */
public class ItemMarketHorseRacingBinding extends LiveMarketItemBinding implements ClickListenerImpl.ClickHandler {

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * One listener built with source id 1 routes button clicks to onClick; it is attached only on
     * a full rebind.
     */
    private final View.OnClickListener outcomeClickListener;

    private long dirtyFlags = -1L;

    public ItemMarketHorseRacingBinding(DataBindingComponent bindingComponent, View root) {
        // Maps three views: the item view at index 0, the silk image at 1 and the outcome button
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemMarketHorseRacingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (StreamBetButton) bindings[2]
                , (StreamBetMarketItemView) bindings[0]
        );
        this.silkImage.setTag(null);
        this.outcomeButton.setTag(null);
        this.marketItemView.setTag(null);
        setRootTag(root);
        outcomeClickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 marks a full rebind; only it attaches the click listener, and together with
            // 0x1 it gates the silk image.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setPresenter((LiveMarketPresenter) variable);
        } else if (6 == variableId) {
            setItem((LiveSportMarketItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(LiveMarketPresenter Presenter) {
        this.mPresenter = Presenter;
        // Sets no dirty bit and requests no rebind, because executeBindings never reads the
        // presenter; onClick reads the current value.
        notifyPropertyChanged(4);
    }

    @Override
    public void setItem(LiveSportMarketItem Item) {
        // Moves slot 0's observation from the old item to the new one, so the new item's property
        // changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change on the item (slot 0) sets 0x1; any other slot, here the outcome in slot 1,
            // sets 0x2. Returning true makes the binding request a rebind.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        LiveMarketPresenter presenter = mPresenter;
        LiveSportMarketItem item = mItem;
        if (presenter != null && item != null) {
            presenter.onOutcomeClick(item, item.getOutcomeItem());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes arriving during this pass set
            // fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveSportMarketItem item = mItem;
        SportBaseMarketItem.SportOutcomeItem outcome = item != null ? item.getOutcomeItem() : null;
        // Fetched and re-registered on every pass, so slot 1 follows the item if it returns a
        // different outcome.
        updateRegistration(1, outcome);
        if ((dirtyFlags & 0x8L) != 0) {
            this.outcomeButton.setOnClickListener(outcomeClickListener);
        }
        // 0x9 covers a new item (0x1) and a full rebind (0x8); an outcome-only change (0x2) leaves
        // the silk image alone.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.loadImage(this.silkImage, item != null ? item.getSilkPath() : null);
        }
        // These button calls run on every pass regardless of bits; with no outcome the button
        // hides and gets a null price and state 0.
        this.outcomeButton.setVisibility(outcome != null && outcome.isDisplayed() ? View.VISIBLE : View.GONE);
        StreamBetButton.applyPrice(this.outcomeButton, outcome != null ? outcome.getPriceString() : null);
        StreamBetButton.applyState(this.outcomeButton, outcome != null ? outcome.getPriceState() : 0);
        SportBaseMarketItem.SportOutcomeItem.setButtonState(this.outcomeButton, outcome != null ? outcome.consumePriceChange() : 0);
        StreamBetMarketItemView.setItemName(this.marketItemView, item != null ? item.getName() : null);
        StreamBetMarketItemView.setItemEnabled(this.marketItemView, item != null && item.isEnabled());
        StreamBetMarketItemView.setItemSuspended(this.marketItemView, item != null && item.isSuspended());
    }
}
