/*
 * Abstract ViewDataBinding that adds a protected presenter field for subclasses to set and read.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.presenter.BaseSportPresenter;

public abstract class StreamBetBaseBinding extends ViewDataBinding {

    protected BaseSportPresenter presenter;

    protected StreamBetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
