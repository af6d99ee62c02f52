package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Base binding of the market group rows (item_market_group, item_market_drop_group): the row holds the click handler
 * it was bound with, so a holder can reach it at click time.
 */
public abstract class ItemHandlerBinding extends ViewDataBinding {

    protected Object mHandler;

    public Object getHandler() {
        return mHandler;
    }

    public abstract void setHandler(Object Handler);

    protected ItemHandlerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemHandlerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHandlerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ItemHandlerBinding>inflateInternal(inflater, R.layout.item_market_group, root, attachToRoot, component);
    }
}
