/*
 * A horizontal row holding a list that the user cannot swipe, plus previous and next buttons that
 * step through its items one at a time, wrapping at both ends. The static bind methods forward to
 * package-level setters for the adapter and button visibility. The nested adapter keeps its own
 * item list and wraps each holder a subclass creates, so every item gets a card background
 * whenever more than one item is present.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.live.markets.LiveMarketAdapter.BetItemViewHolder;
import app.live.markets.LiveMarketAdapter.BetItemViewHolder.LiveBetItem;

import com.weltadex.android.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Group market which shows only one at a time.
 */
public class StreamBetGroupMarketItemView extends LinearLayout {

    private final RecyclerView recyclerView;

    private final ImageButton previousButton;

    private final ImageButton nextButton;

    public StreamBetGroupMarketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetGroupMarketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_stream_bet_group_market, this);
        setOrientation(LinearLayout.HORIZONTAL);

        // Blocking horizontal scroll stops swipes; the buttons move the list with scrollToPosition
        // instead.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        previousButton = (ImageButton) findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Clicks before an adapter is set do nothing.
                if (adapter == null) return;
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // From the first item it wraps to the last: with 4 items, position 0 becomes 3.
                if (position == 0)
                    position = adapter.getItemCount() - 1;
                else
                    position--;

                layoutManager.scrollToPosition(position);
            }
        });

        nextButton = (ImageButton) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) return;
                int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                // From the last item it wraps to the first: with 4 items, position 3 becomes 0.
                if (position == adapter.getItemCount() - 1)
                    position = 0;
                else
                    position++;

                layoutManager.scrollToPosition(position);
            }
        });
    }

    public static void bindAdapter(StreamBetGroupMarketItemView view, GroupMarketAdapter adapter) {
        view.setAdapter(adapter);
    }

    public static void bindButtonsVisible(StreamBetGroupMarketItemView view, boolean visible) {
        view.setButtonsVisible(visible);
    }

    void setAdapter(GroupMarketAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    void setButtonsVisible(boolean visible) {
        // GONE takes the buttons out of layout, so the list gets their space.
        final int visibility = visible ? VISIBLE : GONE;
        previousButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
    }

    /**
     * Items get card backgrounds when there is more than one item.
     */
    public abstract static class GroupMarketAdapter extends RecyclerView.Adapter<BetItemViewHolder> {

        /**
         * Adding items does not notify observers; callers must call a notify method before the
         * list shows the change.
         */
        public final List<Object> items = new ArrayList();

        private boolean hasMultipleItems() {
            return getItemCount() > 1;
        }

        public void addItems(List collection) {
            items.addAll(collection);
        }

        public void addItem(Object item) {
            items.add(item);
        }

        /**
         * Subclasses build the holder that this adapter then wraps.
         */
        protected abstract BetItemViewHolder createViewHolder(
                final LayoutInflater inflater, final ViewGroup parent, final int viewType);

        @Override
        public BetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final BetItemViewHolder viewHolder =
                    createViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
            // The multiple-item check runs when a holder is created and again each time it is bound.
            return new WrappedViewHolder(viewHolder, hasMultipleItems());
        }

        @Override
        public void onBindViewHolder(BetItemViewHolder holder, int position, List<Object> payloads) {
            // The base method calls the two-argument onBindViewHolder, which subclasses must
            // implement.
            super.onBindViewHolder(holder, position, payloads);
            // Reapplied on each bind because the count may change after creation; a holder made
            // with 1 item and later bound with 3 gets the card.
            if (holder instanceof WrappedViewHolder) {
                ((WrappedViewHolder) holder).applyBackground(hasMultipleItems());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Binding goes to the wrapped holder; background changes go to the wrapped holder's item
         * view.
         */
        static class WrappedViewHolder extends BetItemViewHolder {

            final BetItemViewHolder wrapped;

            private final Drawable defaultBackground;

            WrappedViewHolder(BetItemViewHolder wrapped, boolean hasMultiple) {
                super(wrapped.binding2);
                this.wrapped = wrapped;

                final View root = wrapped.itemView;
                // Saved before any change so a drop back to a single item can restore it.
                defaultBackground = root.getBackground();
                applyBackground(hasMultiple);
            }

            void applyBackground(boolean hasMultiple) {
                final View root = wrapped.itemView;
                if (hasMultiple) {
                    // Set when there are several items, otherwise the original background returns.
                    root.setBackgroundResource(R.color.stream_bet_group_market_card);
                } else {
                    root.setBackground(defaultBackground);
                }
            }

            @Override
            public void bindItem(LiveBetItem item) {
                // All item binding is left to the wrapped holder.
                wrapped.bindItem(item);
            }
        }
    }
}
