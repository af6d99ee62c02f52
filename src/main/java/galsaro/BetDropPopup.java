/*
 * Shows a drop-down list of items over a StreamBetDropButton, inside a given ConstraintLayout. The
 * constructor asks the PopupDataSource for the items and fills a RecyclerView through
 * PopupAdapter. It then sizes and places the popup so its bottom lines up with the button's
 * bottom, adds it to the parent and slides the list up into view. Picking an item or pressing the
 * close button runs animateOut, which removes the popup, clears the source's dismiss callback,
 * notifies the DismissListener and toggles the button. A data source that calls its dismiss
 * callback removes the popup at once, with no animation and no toggle.
 */
package galsaro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetDropButton;

import java.util.List;

import android.view.animation.DecelerateInterpolator;

public class BetDropPopup {
    final View popupView;
    final RecyclerView recyclerView;
    final ConstraintLayout container;
    final StreamBetDropButton dropButton;

    public static class PopupItem {
        public final String text;
        public final Object tag;

        public PopupItem(String text, Object tag) {
            this.text = text;
            this.tag = tag;
        }
    }

    public interface PopupDataSource {
        List<PopupItem> getItemsFor(Button src);

        void onItemSelected(Button src, PopupItem item);

        public interface DismissCallback {
            void onDismissed();
        }

        void setDismissCallback(DismissCallback callback);
    }

    DismissListener dismissListener;
    /**
     * Handed to the data source in the constructor so that the source can close the popup itself.
     * This path bypasses animateOut, so the drop button is not toggled.
     */
    final PopupDataSource.DismissCallback dismissCallback = new PopupDataSource.DismissCallback() {
        @Override
        public void onDismissed() {
            onPopupDismissed();
        }
    };

    final PopupDataSource dataSource;

    /**
     * Raw adapter type. onBindViewHolder casts every holder to PopupItemHolder, and that cast
     * holds because onCreateViewHolder creates no other type.
     */
    static class PopupAdapter extends RecyclerView.Adapter {
        PopupAdapter.ItemClickListener listener;

        interface ItemClickListener {
            void onItemClick(PopupItem item);
        }

        static class PopupItemHolder extends RecyclerView.ViewHolder {
            TextView textView;

            /**
             * The click listener reads the item field when the click happens, not when the holder
             * is built. A recycled holder therefore reports the item it was bound to last, and a
             * click before any bind passes null.
             */
            PopupItemHolder(View v, PopupAdapter.ItemClickListener listener) {
                super(v);
                textView = (TextView) v;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(item);
                    }
                });
            }

            PopupItem item;
            void bind(PopupItem item) {
                this.item = item;
                textView.setText(item.text);
                // Marks the text view selected 500 ms after binding. The posted runnable is not
                // cancelled if the holder is bound again within that time.
                textView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textView.setSelected(true);
                    }
                }, 500);
            }
        };

        final List<PopupItem> items;

        PopupAdapter(List<PopupItem> items, PopupAdapter.ItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        public void bindItem(PopupItemHolder holder, int pos) {
            holder.bind(items.get(pos));
        }

        @Override
        public PopupItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater i = LayoutInflater.from(parent.getContext());
            return new PopupItemHolder(i.inflate(R.layout.item_drop_popup_item, parent, false), listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((PopupItemHolder) holder, position);
        }
    }

    /**
     * The width, height and screen location of src are read once here, so src must already be laid
     * out. The popup keeps that size for as long as it lives.
     */
    public BetDropPopup(final ConstraintLayout parent, final StreamBetDropButton src,
                        PopupDataSource dataSource0) {
        container = parent;
        popupView = inflatePopup(parent);
        dropButton = src;
        this.dataSource = dataSource0;
        dataSource0.setDismissCallback(dismissCallback);
        recyclerView = popupView.findViewById(R.id.dropPopupItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                recyclerView.getContext()));

        List<PopupItem> items = dataSource0.getItemsFor(src);
        recyclerView.setAdapter(new PopupAdapter(items,
                new PopupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(PopupItem item) {
                // The selection is reported to the data source before the exit animation starts.
                dataSource.onItemSelected(src, item);
                animateOut();
            }
        }));
        final int w = src.getWidth();
        // With a button 40 px high and a list bottom padding of 10 px, two items give 150 px and
        // seven items give 225 px.
        final int h = computeHeight(recyclerView, src, items.size());
        // Starts the list pushed down so that animateIn can slide it up to 0. For example, with h
        // = 250 and a 50 px button, the list starts at 200.
        recyclerView.setTranslationY(h - src.getHeight());

        Button closeButton = popupView.findViewById(R.id.dropPopupClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateOut();
            }
        });

        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(w, h);
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        int[] loc = {0, 0};
        src.getLocationOnScreen(loc);
        // Puts the popup's bottom edge at the button's bottom edge. With the button at screen y
        // 800 and 50 px high, and h = 250, the top margin is 800 - 250 + 50 = 600, so the popup
        // covers 600 to 850.
        lp.topMargin = loc[1] - h + src.getHeight();
        lp.leftMargin = loc[0];

        parent.addView(popupView, lp);
        animateIn();
    }

    /**
     * Counts each row as the reference view's height plus the list's bottom padding. Up to three
     * items get count + 1 rows, and more than three are capped at 4.5 rows, so the list scrolls.
     */
    static int computeHeight(RecyclerView r, View refbView, int count) {
        int border = r.getPaddingBottom();
        int height = refbView.getHeight();
        if (count > 3) {
            return (int)((height + border) * 4.5f);
        } else {
            return (height + border) * (count + 1);
        }
    }

    static ViewGroup inflatePopup(ConstraintLayout parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return (ViewGroup)inflater.inflate(R.layout.popup_drop_bet_items, parent,
                false);
    }

    /**
     * The list becomes visible when the animation starts. It then moves to translation 0 and full
     * opacity over 100 ms with deceleration.
     */
    private void animateIn() {
        translateAnimator(0)
                .alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }).start();

    }

    ViewPropertyAnimator translateAnimator(float drawOffset) {
        return recyclerView.animate()
                .translationY(drawOffset)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(100);
    }

    /**
     * Set on the first exit and never reset, so repeated taps start only one exit animation.
     */
    private boolean animatingOut;

    public void animateOut() {
        if (animatingOut) {
            return;
        }
        animatingOut = true;
        // Slides the list down by its own height while fading it out, the reverse of animateIn.
        translateAnimator(recyclerView.getHeight())
                .alpha(0.0f).setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The popup is removed and the listeners are told before the button's
                        // state is toggled.
                        onPopupDismissed();
                        dropButton.toggle();
                    }
                }).start();
    }

    /**
     * Reached both from the end of the exit animation and from the data source's dismiss callback.
     * Clearing the callback stops the source from dismissing this popup again.
     */
    private void onPopupDismissed() {
        container.removeView(popupView);
        if (dataSource != null) {
            dataSource.setDismissCallback(null);
        }
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        DismissListener l = dismissListener;
        if (l == null) {
            return;
        }
        l.onDismiss();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public static interface DismissListener {
        void onDismiss();
    }
}
