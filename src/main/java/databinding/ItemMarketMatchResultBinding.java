/*
 * Binds the match result row: it collects four views from the root and hands them to
 * TemplateMarketBinding, which does all the binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_market_match_result.
 */
public class ItemMarketMatchResultBinding extends TemplateMarketBinding {

    public ItemMarketMatchResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
}
