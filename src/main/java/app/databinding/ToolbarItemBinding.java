/*
 * Binds a layout that has no variables or observables. The constructor maps its five views, passes
 * four of them to ToolbarActionBinding and keeps the ConstraintLayout root. executeBindings only
 * clears the dirty bits, because there is nothing to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class ToolbarItemBinding extends app.databinding.ToolbarActionBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentsRoleContainer, 1);
        sViewsWithIds.put(R.id.documentRole, 2);
        sViewsWithIds.put(R.id.versionUnavailable, 3);
        sViewsWithIds.put(R.id.button, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public ToolbarItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolbarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable can call onFieldChange. The slots cross the id
        // names: button goes to actionButton, versionUnavailable to titleText, documentRole to
        // subtitleText and documentsRoleContainer to toolbar, which must be a ToolbarView or the
        // cast throws.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.weltadex.android.widget.ToolbarView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true until the first executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable id belongs to this layout.
        return false;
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
}
