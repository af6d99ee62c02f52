/*
 * Binding for a row with no variables and no observed fields: the constructor clears the tag of
 * its one view and calls invalidateAll, and the resulting pass through executeBindings only clears
 * the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_market_more_markets: the row itself, nothing bound from a model.
 */
public class ItemMarketMoreMarketsBinding extends StakeBinding {

    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public ItemMarketMoreMarketsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemMarketMoreMarketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange cannot be reached through a registration.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; hasPendingBindings stays true until executeBindings resets
            // it.
            dirtyFlags = 0x1L;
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
        // Every id is refused, so no variable can be set on this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
