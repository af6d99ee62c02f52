/*
 * Binds a settings-style layout that has no variables or observables. The constructor maps nine
 * views, hands eight of them to SettingsBindingBase and keeps the ConstraintLayout root.
 * executeBindings just clears the dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

public class ToolbarLayoutBinding extends app.databinding.SettingsBindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentsRoleFragmentContainer, 1);
        sViewsWithIds.put(R.id.learnMore, 2);
        sViewsWithIds.put(R.id.languageToggle, 3);
        sViewsWithIds.put(R.id.versionUnavailable, 4);
        sViewsWithIds.put(R.id.txtTitleVersion, 5);
        sViewsWithIds.put(R.id.importantNotice, 6);
        sViewsWithIds.put(R.id.cancelMigration, 7);
        sViewsWithIds.put(R.id.approve, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public ToolbarLayoutBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ToolbarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the widget type each id must have in the layout; any other type throws
        // ClassCastException. approve and cancelMigration are Buttons, importantNotice a CheckBox,
        // languageToggle a Switch, and txtTitleVersion, learnMore and versionUnavailable
        // TextViews. documentsRoleFragmentContainer is a ToolbarView. The slots are passed in the
        // order 8, 7, 6, 3, 5, 2, 4, 1.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[7]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.Switch) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (com.weltadex.android.widget.ToolbarView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound; it marks the binding as pending until
            // the first pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // No observable is ever registered, so there is no change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clearing is needed; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
