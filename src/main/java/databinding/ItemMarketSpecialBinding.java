/*
 * Collects four views from the root and passes them to DefaultMarketBinding, which holds all
 * binding logic for this layout.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/item_market_special.
 */
public class ItemMarketSpecialBinding extends DefaultMarketBinding {

    public ItemMarketSpecialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
}
