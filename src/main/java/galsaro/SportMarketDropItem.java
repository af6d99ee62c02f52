/*
 * Market item that closes an open drop popup when the market becomes suspended. It does this by
 * calling the DismissCallback that BetDropPopup registers through setDismissCallback and clears
 * again on dismiss.
 */
package galsaro;

import android.widget.Button;

import com.weltadex.android.screen.stream.bet.sport.adapter.holder.market.SportBaseMarketItem;

import java.util.List;

/**
 * Market item that serves as the {@link BetDropPopup.PopupDataSource} of a drop popup.
 */
public abstract class SportMarketDropItem extends SportBaseMarketItem implements BetDropPopup.PopupDataSource {

    private DismissCallback dismissListener;

    /**
     * The flag means disabled. Passing true disables the button and dims it to half opacity, and
     * false restores both.
     */
    public static void setDropButtonEnabled(Button b, boolean disabled) {
        b.setEnabled(!disabled);
        b.setAlpha(disabled ? 0.5f : 1.f);
    }

    public List getItems() {
        return outcomeItems;
    }

    @Override
    public void setSuspended(boolean isSuspended) {
        super.setSuspended(isSuspended);

        if (isSuspended) {
            notifyDismissed();
        }
    }

    protected void notifyDismissed() {
        DismissCallback listener = dismissListener;
        if (listener == null) {
            return;
        }

        listener.onDismissed();
    }

    @Override
    public void setDismissCallback(DismissCallback callback) {
        dismissListener = callback;
    }
}
