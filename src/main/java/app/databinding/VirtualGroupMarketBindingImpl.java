/*
 * Binds a group market to the layout's single root item view. It hands the view the market's
 * adapter and, from hasMultipleGroups, whether its buttons should be visible. Only setGroupMarket
 * and invalidateAll mark work, and executeBindings reads the market once per pass and pushes both
 * values together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarket;
import com.weltadex.android.screen.stream.bet.virtual.adapter.market.group.VirtualGroupMarketItemView;

public class VirtualGroupMarketBindingImpl extends VirtualGroupMarketBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final VirtualGroupMarketItemView mboundView0;

    public VirtualGroupMarketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound view, the root at index 0, and no observer slots, since the count passed in
        // the constructor below is 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private VirtualGroupMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (VirtualGroupMarketItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit. Both it and the setter's 0x1 fall inside mask
                // 0x3, which drives every step.
                mDirtyFlags = 0x2L;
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
            if (8 == variableId) {
                setGroupMarket((VirtualGroupMarket) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setGroupMarket(@Nullable VirtualGroupMarket GroupMarket) {
        // The market is not registered as an observer. Changes inside it are not seen until
        // setGroupMarket is called again or invalidateAll runs.
        this.mGroupMarket = GroupMarket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so there is no case to handle and this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VirtualGroupMarketItemView.ItemAdapter adapter = null;
        VirtualGroupMarket groupMarket = mGroupMarket;
        boolean multipleGroups = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null market the view gets a null adapter and false for the buttons flag.
                if (groupMarket != null) {
                    // read groupMarket.adapter
                    adapter = groupMarket.adapter;
                    // read groupMarket.hasMultipleGroups
                    multipleGroups = groupMarket.hasMultipleGroups();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            VirtualGroupMarketItemView.bindAdapter(this.mboundView0, adapter);
            VirtualGroupMarketItemView.bindButtonsVisible(this.mboundView0, multipleGroups);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): groupMarket
        flag 1 (0x2L): null
    flag mapping end*/
}
