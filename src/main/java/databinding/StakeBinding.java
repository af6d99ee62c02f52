/*
 * Abstract base for the more-markets row binding; both inflate methods build a binding from
 * item_market_more_markets, and the shorter one uses the default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Base binding of the "more markets" row.
 */
public abstract class StakeBinding extends ViewDataBinding {

    protected StakeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static StakeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StakeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the binding class generated for this layout, typed here as
        // StakeBinding.
        return ViewDataBinding.<StakeBinding>inflateInternal(inflater, R.layout.item_market_more_markets, root, attachToRoot, component);
    }
}
