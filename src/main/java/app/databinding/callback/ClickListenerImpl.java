package app.databinding.callback;

import android.view.View;

/**
 * The click callback of the bindings: forwards a click to its binding with the id of the view it was set on.
 */
public final class ClickListenerImpl implements View.OnClickListener {

    private final ClickHandler mHandler;

    private final int mSourceId;

    public ClickListenerImpl(ClickHandler handler, int sourceId) {
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mHandler.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
