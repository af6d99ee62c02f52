/*
 * Binds one virtual sport row to a SportItem and its VirtualSportViewHolder presenter. It shows
 * the sport's title resource and name, and swaps the icon for the progress bar while the item's
 * inactive flag is set. It dims the row to 0.7 alpha while the active flag is unset, and forwards
 * root clicks to the presenter's listener. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings snapshots and clears them and recomputes each
 * group whose bits are set. The bits are 0x1 for item set or changed, 0x2 inactive flag changed,
 * 0x4 active flag changed, 0x8 presenter set and 0x10 full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class VirtualSportItemBinding extends app.databinding.VirtualSportBinding implements app.databinding.callback.ClickListenerImpl.ClickHandler {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public VirtualSportItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven slots: 0 root, 1 label, 2 name, 3 icon, 4 progress bar, 5 status, 6 count-down.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VirtualSportItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: slot 0 holds the item, 1 its inactive flag, 2 its active flag.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView) bindings[6]
        );
        this.icon.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.label.setTag(null);
        this.name.setTag(null);
        this.status.setTag(null);
        this.countDown.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.databinding.callback.ClickListenerImpl(this, 1);
        // Runs after every view and the callback are set, since the rebind it requests reads them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask in executeBindings, so a full refresh recomputes every group
            // and sets the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the item registered in setItemModel.
                return onChangeItem((app.sport.SportItem) object, fieldId);
            case 1:
                // onChangeSportState serves slot 1, which executeBindings fills with
                // item.getInactiveFlag().
                return onChangeSportState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                // onChangeStatus serves slot 2, which executeBindings fills with
                // item.getActiveFlag().
                return onChangeStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(@NonNull app.sport.SportItem item, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks a change; other property ids return false and do not rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSportState(@NonNull androidx.databinding.ObservableBoolean sportState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeStatus(@NonNull androidx.databinding.ObservableBoolean status, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 4 and 6 are the ids of presenter and itemModel; other ids return false. A value of the
        // wrong type throws ClassCastException.
        if (4 == variableId) {
            setPresenter((com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder) variable);
        } else if (6 == variableId) {
            setItemModel((app.sport.SportItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x8 is in no mask of executeBindings, since the presenter is read only at click
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable app.sport.SportItem ItemModel) {
        // Registers the new item in slot 0, dropping the old one, so the new item's own change
        // notifications mark bit 0x1.
        updateRegistration(0, ItemModel);
        this.mItem = ItemModel;
        synchronized (this) {
            // 0x1 is in masks 0x11, 0x13 and 0x15. A new item therefore recomputes text,
            // visibility and alpha, and re-registers its flags in slots 1 and 2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int __methodId, @Nullable View sender) {
        // Both are read on each click. The item may be null and is still passed to the listener,
        // while a null presenter or listener makes the click a no-op.
        final app.sport.SportItem model = mItem;
        final com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder presenter = mPresenter;
        if (presenter != null) {
            final com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder.OnItemClickListener listener = presenter.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(model);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so a change that arrives during the view updates
            // sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int appSportItemTitleResId = 0;
        java.lang.String dataName = null;
        androidx.databinding.ObservableBoolean appSportItemInactiveFlag = null;
        boolean appSportItemInactiveFlagGet = false;
        app.sport.SportItem item = mItem;
        com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport dataItemSport = null;
        int appSportItemInactiveFlagInvisibleAppSportItemInactiveFlagVisible = 0;
        int appSportItemInactiveFlagInvisibleAppSportItemInactiveFlagInvisibleAppSportItemInactiveFlagVisible = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGet = false;
        float floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel = 0;
        androidx.databinding.ObservableBoolean appSportItemActiveFlag = null;
        com.weltadex.android.data.microservice.model.module.Datum dataItemSportDatum = null;

        // 0x17 covers every bit except the presenter's; each inner block narrows it to its own
        // inputs.
        if ((dirtyFlags & 0x17L) != 0) {


            // Title and name depend only on the item, so the mask is item or full refresh. A null
            // item, sport or datum gives resource id 0 and a null name.
            if ((dirtyFlags & 0x11L) != 0) {
                // read item != null ? item.titleResId : 0
                appSportItemTitleResId = ((item) != (null)) ? (item.getTitleResId()) : (0);
                // read item != null ? item.sport : null
                dataItemSport = ((item) != (null)) ? (item.getSport()) : (null);
                // read item.sport != null ? item.sport.datum : null
                dataItemSportDatum = ((dataItemSport) != (null)) ? (dataItemSport.getDatum()) : (null);
                // read item.sport.datum != null ? item.sport.datum.name : null
                dataName = ((dataItemSportDatum) != (null)) ? (dataItemSportDatum.getName()) : (null);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // read item != null ? item.inactiveFlag : null
                appSportItemInactiveFlag = ((item) != (null)) ? (item.getInactiveFlag()) : (null);
                // Points slot 1 at the current item's inactive flag, so after switching items the
                // old flag no longer triggers rebinds; a null item unregisters the slot.
                updateRegistration(1, appSportItemInactiveFlag);
                // read item.inactiveFlag.get(), false without a flag
                appSportItemInactiveFlagGet = ((appSportItemInactiveFlag) != (null)) ? (appSportItemInactiveFlag.get()) : (false);
                if ((dirtyFlags & 0x13L) != 0) {
                    if (appSportItemInactiveFlagGet) {
                        dirtyFlags |= 0x140L;
                    } else {
                        dirtyFlags |= 0xa0L;
                    }
                }
                // read item.inactiveFlag.get() ? View.GONE : View.VISIBLE
                appSportItemInactiveFlagInvisibleAppSportItemInactiveFlagVisible = ((appSportItemInactiveFlagGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read item.inactiveFlag.get() ? View.VISIBLE : View.GONE
                appSportItemInactiveFlagInvisibleAppSportItemInactiveFlagInvisibleAppSportItemInactiveFlagVisible = ((appSportItemInactiveFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // read item != null ? item.activeFlag : null
                appSportItemActiveFlag = ((item) != (null)) ? (item.getActiveFlag()) : (null);
                // Slot 2 follows the current item's active flag in the same way.
                updateRegistration(2, appSportItemActiveFlag);
                // read item.activeFlag.get(), false without a flag
                androidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGet = ((appSportItemActiveFlag) != (null)) ? (appSportItemActiveFlag.get()) : (false);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read item.activeFlag.get() ? 1.0f : 0.7f
                floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel = ((androidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGet) ? (1.0f) : (0.7f));
            }
        }
        // Example: inactive true gives icon GONE and progress bar VISIBLE; false, or no item or
        // flag, gives icon VISIBLE and progress bar GONE.
        if ((dirtyFlags & 0x13L) != 0) {

            this.icon.setVisibility(appSportItemInactiveFlagInvisibleAppSportItemInactiveFlagVisible);
            this.progressBar.setVisibility(appSportItemInactiveFlagInvisibleAppSportItemInactiveFlagInvisibleAppSportItemInactiveFlagVisible);
        }
        // Example: active true gives alpha 1.0, while false or a missing flag gives 0.7. The alpha
        // goes on the icon, root, label, name, status and count-down, but not on the progress bar.
        if ((dirtyFlags & 0x15L) != 0) {

            // View.setAlpha exists from API level 11, so older builds keep full opacity.
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel);
                this.mRootLayout.setAlpha(floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel);
                this.label.setAlpha(floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel);
                this.name.setAlpha(floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel);
                this.status.setAlpha(floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel);
                this.countDown.setAlpha(floatLabelAndroidxDatabindingViewDataBindingSafeUnboxAppSportItemActiveFlagGetFloatLabelFloatLabel);
            }
        }
        // The callback never changes, so it is set only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mRootLayout.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The int overload of setText resolves the value as a string resource.
            this.label.setText(appSportItemTitleResId);
            app.sport.SportItemBindings.setSportIcon(this.label, item);
            // TextViewBindingAdapter.setText leaves the view untouched when the text equals the
            // current one.
            TextViewBindingAdapter.setText(this.name, dataName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x10, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
