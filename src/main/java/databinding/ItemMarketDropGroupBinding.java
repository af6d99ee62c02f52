/*
 * Binding for the drop-group row: it only stores the handler passed in, for
 * ItemHandlerBinding.getHandler, and never writes to its view, so each rebind just clears the
 * dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_market_drop_group: the row itself, nothing bound from a model.
 */
public class ItemMarketDropGroupBinding extends ItemHandlerBinding {

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so the binding counts as pending until the constructor's invalidateAll narrows
     * it to bit 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemMarketDropGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Maps one view, the root, into bindings[0]; no child view carries an id to bind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ItemMarketDropGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is registered, so nothing can report to onFieldChange.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because the handler never reaches the view; it keeps
            // hasPendingBindings true until the next executeBindings.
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
        boolean variableSet = true;
        // Only variable id 4, the handler, exists in this layout; any other id returns false.
        if (4 == variableId) {
            setHandler(variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(Object Handler) {
        this.mHandler = Handler;
        // Notifies listeners of id 4 but requests no rebind, since no view depends on the handler.
        notifyPropertyChanged(4);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write, so a rebind only marks the binding clean.
            dirtyFlags = 0;
        }
    }
}
