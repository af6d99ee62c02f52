/*
 * Routes drop-button clicks from a handler back through the view holder currently showing it. When
 * a DropButtonHolder binds a handler, it stores its own dropClickListener in that handler's
 * pendingClickListener. The handler's forwardingClickListener calls that pending listener. It then
 * looks up the handler now set on the holder's ItemHandlerBinding and calls that handler's
 * onClickListener with the holder's adapter position. Clicks arriving before any bind are dropped.
 */
package galsaro;

import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

import app.bet.adapter.BetListAdapter;
import databinding.ItemHandlerBinding;

import marketitem.ClickHandlerBase;

/**
 * Base {@link ClickHandlerBase} that forwards drop button clicks of the bound
 * {@link DropButtonHolder} to the given {@link BetDropViewHolder.DropClickListener}.
 */
public abstract class DropButtonBaseHolder extends ClickHandlerBase {
    final BetDropViewHolder.DropClickListener onClickListener;

    public DropButtonBaseHolder(BetListAdapter.OnOutcomeClickListener outcomehandler, BetDropViewHolder.DropClickListener handler) {
        super(outcomehandler);
        this.onClickListener = handler;
    }

    public static class DropButtonHolder extends ClickHandlerBase.ClickHandlerHolder {
        /**
         * The handler is read from the binding when the click happens, not captured at bind time,
         * so after a rebind clicks reach whichever handler the binding now holds. A null handler
         * means nothing is bound, and the click is ignored.
         */
        final BetDropViewHolder.DropClickListener dropClickListener = new BetDropViewHolder.DropClickListener() {
            @Override
            public void onDropButtonClick(StreamBetDropButton view, BetDropPopup.PopupDataSource source, int pos) {
                DropButtonBaseHolder currentHandler = (DropButtonBaseHolder) (((ItemHandlerBinding)
                        DropButtonHolder.this.binding).getHandler());
                if (currentHandler == null) {
                    return;
                }

                // The holder's adapter position is passed on in place of the pos received.
                currentHandler.onClickListener.onDropButtonClick(view, source, DropButtonHolder.this.getAdapterPosition());
            }
        };

        public DropButtonHolder(ItemHandlerBinding v) {
            super(v);
        }

        @Override
        protected void bindHandler(ClickHandlerBase itemHandler) {
            super.bindHandler(itemHandler);
            DropButtonBaseHolder baseHolder = (DropButtonBaseHolder) itemHandler;
            // Overwritten on every bind. A handler keeps the listener of the last holder that
            // bound it until another holder binds it.
            baseHolder.pendingClickListener = dropClickListener;
        }
    }

    /**
     * Null until a DropButtonHolder binds this handler; while null, forwardingClickListener
     * discards clicks.
     */
    BetDropViewHolder.DropClickListener pendingClickListener;

    protected final BetDropViewHolder.DropClickListener forwardingClickListener = new BetDropViewHolder.DropClickListener() {
        @Override
        public void onDropButtonClick(StreamBetDropButton view, BetDropPopup.PopupDataSource source, int pos) {
            BetDropViewHolder.DropClickListener currentListener = DropButtonBaseHolder.this.pendingClickListener;
            if (currentListener != null) {
                currentListener.onDropButtonClick(view, source, pos);
            }
        }
    };
}
