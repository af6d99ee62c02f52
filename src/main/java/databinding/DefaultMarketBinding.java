/*
 * Typed entry point that inflates item_market_special through data binding, adding no views beyond
 * those TemplateMarketBinding declares.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Binding of the row of any other market: the match result row's views on its own layout.
 */
public abstract class DefaultMarketBinding extends TemplateMarketBinding {

    protected DefaultMarketBinding(Object _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, bindings);
    }

    public static DefaultMarketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with whatever default component DataBindingUtil
        // holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DefaultMarketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal returns the binding class generated for item_market_special, cast to
        // this type.
        return ViewDataBinding.<DefaultMarketBinding>inflateInternal(inflater, R.layout.item_market_special, root, attachToRoot, component);
    }
}
