/*
 * A horizontal strip that shows the groups of a VirtualGroupMarket one at a time, paged by
 * previous and next buttons that wrap around at both ends. ItemAdapter keeps a plain item list and
 * wraps each holder it creates in a WrappedHolder. That wrapper swaps the item background between
 * a selectable colour and the original, depending on whether the adapter has more than one item.
 * The static bindAdapter and bindButtonsVisible methods forward to the package-private setters.
 */
package com.weltadex.android.screen.stream.bet.virtual.adapter.market.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;

import java.util.ArrayList;
import java.util.List;

import app.market.ui2.OutcomeListAdapter.OutcomeViewHolder;
import app.market.ui2.OutcomeListAdapter.OutcomeViewHolder.Selectable;

public class VirtualGroupMarketItemView extends LinearLayout {
    private final RecyclerView recyclerView;
    private final ImageButton previousButton;
    private final ImageButton nextButton;

    public VirtualGroupMarketItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualGroupMarketItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_virtual_group_market, this);
        setOrientation(HORIZONTAL);

        // The override of canScrollHorizontally always returns false; keep it when replacing this layout manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);

        previousButton = findViewById(R.id.button_previous);
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                // The previous and next buttons page from the first visible item, since finger
                // scrolling is switched off by the layout manager above.
                final int current = layoutManager.findFirstVisibleItemPosition();
                // With 3 items, pressing previous at position 0 wraps to 2; at position 2 it goes
                // to 1.
                final int position = (current == 0) ? adapter.getItemCount() - 1 : current - 1;
                layoutManager.scrollToPosition(position);
            }
        });

        nextButton = findViewById(R.id.button_next);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    return;
                }
                final int current = layoutManager.findFirstVisibleItemPosition();
                // With 3 items, pressing next at position 2 wraps to 0; at position 0 it goes to
                // 1.
                final int position = (current == adapter.getItemCount() - 1) ? 0 : current + 1;
                layoutManager.scrollToPosition(position);
            }
        });
    }

    public static void bindAdapter(VirtualGroupMarketItemView view, ItemAdapter adapter) {
        view.setAdapter(adapter);
    }

    public static void bindButtonsVisible(VirtualGroupMarketItemView view, boolean visible) {
        view.setButtonsVisible(visible);
    }


    void setAdapter(ItemAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    void setButtonsVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden buttons take no space and the list gets the full
        // width.
        final int visibility = visible ? View.VISIBLE : View.GONE;
        previousButton.setVisibility(visibility);
        nextButton.setVisibility(visibility);
    }

    public static abstract class ItemAdapter extends RecyclerView.Adapter<OutcomeViewHolder> {
        /**
         * A raw list; subclasses cast its entries when binding, so what goes in must match those
         * casts.
         */
        public final List items = new ArrayList();

        private boolean hasMultipleItems() {
            return getItemCount() > 1;
        }

        /**
         * Adds without any notify call, so a RecyclerView already showing this adapter learns of
         * the item only on a later change notification or rebind.
         */
        public void addItem(Object object) {
            items.add(object);
        }

        protected abstract OutcomeViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

        @Override
        @NonNull
        public OutcomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The item count is read when a holder is created and again each time it is bound.
            return new WrappedHolder(createHolder(inflater, parent, viewType), hasMultipleItems());
        }

        @Override
        public void onBindViewHolder(@NonNull OutcomeViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The base three-argument method delegates to the two-argument onBindViewHolder. The
            // background is refreshed afterwards so a count change since the holder was created
            // shows up.
            super.onBindViewHolder(holder, position, payloads);
            if (holder instanceof WrappedHolder) {
                ((WrappedHolder) holder).applyBackground(hasMultipleItems());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Built on the wrapped holder's binding, so both share the same views; outcome binding is
         * handed to the wrapped holder.
         */
        static class WrappedHolder extends OutcomeViewHolder {
            final OutcomeViewHolder wrapped;

            private final Drawable defaultBackground;

            WrappedHolder(OutcomeViewHolder wrapped, boolean hasMultipleItems) {
                super(wrapped.binding);
                this.wrapped = wrapped;
                // The original background is captured before the first applyBackground call, so
                // applyBackground(false) can restore it later.
                defaultBackground = wrapped.itemView.getBackground();
                applyBackground(hasMultipleItems);
            }

            void applyBackground(boolean hasMultipleItems) {
                // The selectable background is applied only when the adapter has more than one
                // item, otherwise the original background returns.
                if (hasMultipleItems) {
                    wrapped.itemView.setBackgroundResource(R.color.virtual_selectable);
                } else {
                    wrapped.itemView.setBackground(defaultBackground);
                }
            }

            @Override
            public void bindOutcome(Selectable selectable) {
                wrapped.bindOutcome(selectable);
            }
        }
    }
}
