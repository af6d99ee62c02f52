/*
 * Declares the typed base for the item_virtual_sport row. It holds the row's icon, progress bar,
 * three text views and count-down view, plus the presenter and sport item variables. Subclasses
 * supply the setters, and the getters return whatever those setters last stored. Both inflate
 * overloads go through ViewDataBinding.inflateInternal; the three-argument one passes
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class VirtualSportBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView status;
    @NonNull
    public final com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView countDown;
    /**
     * Set in setPresenter and read by the subclass when the row is clicked.
     */
    protected com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder mPresenter;
    /**
     * Set in setItemModel; the subclass reads it for text, visibility and alpha.
     */
    protected app.sport.SportItem mItem;

    protected VirtualSportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView icon
            , android.widget.ProgressBar progressBar
            , android.widget.TextView label
            , android.widget.TextView name
            , android.widget.TextView status
            , com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView countDown
    ) {
        // _localFieldCount reserves that many observable slots; VirtualSportItemBinding passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progressBar = progressBar;
        this.label = label;
        this.name = name;
        this.status = status;
        this.countDown = countDown;
    }

    @NonNull
    public static VirtualSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VirtualSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the item_virtual_sport layout yields a binding of another
        // type.
        return (VirtualSportBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.R.layout.item_virtual_sport, root, attachToRoot, bindingComponent);
    }

    public abstract void setPresenter(@Nullable com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder Presenter);

    public abstract void setItemModel(@Nullable app.sport.SportItem ItemModel);

    @Nullable
    public com.weltadex.android.screen.stream.bet.virtual.adapter.sport.VirtualSportViewHolder getPresenter() {
        // Null until setPresenter has been called.
        return mPresenter;
    }

    @Nullable
    public app.sport.SportItem getItemModel() {
        return mItem;
    }
}
