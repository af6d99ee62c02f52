/*
 * A horizontal card list panel that slides in from the right edge, or vertically after
 * setUpHrToggleButton, with a show/hide button and a balance button. On the first global layout
 * the panel is pushed fully off screen. After that it moves in three ways: drags on the panel
 * itself, pulls reported by StreamBetRecyclerView to StreamBetListTranslator, and toggle clicks.
 * On release, autoSnap or the touch listener calls animateToState, which settles the panel either
 * open or at hiddenTranslationX. isOpen, the button label and the ToggleListener are updated only
 * when the animation ends, through createToggleListener. hrMode moves the Y axis instead of X and
 * hides the balance text.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltadex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.attrs.StyleableAttrs;
import app.ui.snap.GravitySnapHelper;

public class StreamBetList extends ConstraintLayout {
    private ToggleListener toggleListener;
    /**
     * Committed when an open/close animation ends and set directly by hide and show; in hrMode it
     * alone decides isHidden.
     */
    boolean isOpen;
    /**
     * Set only by setUpHrToggleButton; nothing switches back to horizontal mode.
     */
    private boolean hrMode = false;
    /**
     * The largest translationX the overridden setTranslationX accepts, and the x the panel closes
     * to. It stays 0 until updateHiddenOffset first runs, so until then any positive translation
     * is rejected.
     */
    float hiddenTranslationX;
    /**
     * Starts at 0, so a first setBalance(0) is skipped and the balance text is never set.
     */
    protected float balance = 0;
    LinearLayoutManager layoutManager;
    /**
     * Pixel gap from the first styled attribute, 100 when absent; used as every card's left inset,
     * in scroll distances and in the hidden offset.
     */
    final int itemSpacing;
    final int edgeMargin;
    Adapter adapter;
    String currencySymbol;
    public StreamBetRecyclerView recyclerView;
    public Button showHideButton;
    public Button balanceButton;
    /**
     * Runs once: it computes the hidden offset, parks the panel a full width to the right, then
     * unregisters so later layouts leave the panel where it is.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateHiddenOffset();
            // bypasses the bounds check of setTranslationX to start fully off screen
            StreamBetList.super.setTranslationX(getWidth());
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };
    final StreamBetRecyclerView.PullingListener pullingListener = new StreamBetListTranslator(this);
    /**
     * When a touch in the list ends, snap the panel to whichever state it is nearer.
     */
    final StreamBetRecyclerView.GestureListener gestureListener = this::autoSnap;
    /**
     * Drags the whole panel sideways when the touch lands on the panel itself rather than being
     * consumed by the list.
     */
    private final OnTouchListener touchListener = new OnTouchListener() {
        float downX;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The panel does not slide while the cards are scrolled past the first one, or while
            // no card is fully visible or the list is disabled; returning false lets the event
            // pass on.
            if (recyclerView.isScrolled() || !recyclerView.isEnabled()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // downX is the finger's offset inside the panel. Example: translation 800 and
                    // rawX 900 give 100, so a move to rawX 700 sets translation 600 and the grab
                    // point stays under the finger.
                    downX = dragOffset(event.getRawX());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float raw = event.getRawX();
                    float dragX = raw - downX;
                    // Values outside 0..hiddenTranslationX are dropped by the overridden
                    // setTranslationX, so the panel stops at its last accepted position instead of
                    // following the finger past the limits.
                    setTranslationX(dragX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release or cancel the list snaps open if less than half its width is
                    // off screen.
                    boolean wasOpen = isMostlyVisible();
                    animateToState(wasOpen);
                    return true;
            }
            return false;
        }

    };

    public StreamBetList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The find* calls below look up children of this inflated layout, so inflation must come
        // first.
        inflate(context, R.layout.widget_stream_bet_list, this);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.STREAM_BET_LIST, 0, 0);
        // Read before setupRecyclerView, which hands itemSpacing to SpacingDecoration.
        itemSpacing = attributes.getDimensionPixelSize(0, 100);
        edgeMargin = getResources().getDimensionPixelSize(R.dimen.padding_half);
        attributes.recycle();
        registerLayoutListener();
        findShowHideButton();
        findBalanceButton();
        setupRecyclerView();
        setOnTouchListener(touchListener);
    }

    private void animateTranslationX(int destination) {
        // Unlike animateToState, these plain 300 ms animations attach no toggle listener of their
        // own.
        animate().translationX(destination).setDuration(300).start();
    }

    private void animateTranslationY(int destination) {
        animate().translationY(destination).setDuration(300).start();
    }

    private void autoSnap() {
        boolean mostlyVisible = isMostlyVisible();
        animateToState(mostlyVisible);
    }

    private static void onGestureEnd() {

    }

    private static void onPulling(int range) {

    }

    private void onToggleClick(View view) {
        animateToState(!isOpen);
    }

    /**
     * One-shot: the listener runs on the first change to SCROLL_STATE_IDLE after registration and
     * then removes itself, so repeated calls do not stack handlers.
     */
    private void addScrollFinishListener(FinishListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    listener.onFinish();
                    recyclerView.removeOnScrollListener(this);
                }
            }
        });
    }

    /**
     * Scrolls by whole card steps measured from the first fully visible card. Example: first 1,
     * target 3, card width 300 and spacing 100 give (300+100)*2 = 800 px, and a negative step
     * count scrolls left. Nothing happens when no card is fully visible or the target is already
     * first.
     */
    private void smoothScrollToItem(int scrollPos) {
        int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstVisible);
        if (view != null && firstVisible != scrollPos) {
            int increments = scrollPos - firstVisible;
            int distance = (view.getWidth() + itemSpacing) * increments;
            recyclerView.smoothScrollBy(distance, 0);
        }
    }

    private void findBalanceButton() {
        balanceButton = (Button) findViewById(R.id.balance_button);
    }

    private void setupRecyclerView() {
        recyclerView = (StreamBetRecyclerView) findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(this, itemSpacing));
        recyclerView.setOnPullingListener(pullingListener);
        recyclerView.setOnGestureListener(gestureListener);
        recyclerView.setEnabled(true);
        // Aligns the settled list's cards to the start edge; the last-item right inset in
        // SpacingDecoration lets the final card reach that edge.
        new GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView);
    }

    private void registerLayoutListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Dims to half alpha over 200 ms when disabled, while the enabled flag changes at once.
     */
    private void setShowHideButtonEnabled(boolean enabled) {
        showHideButton.setEnabled(enabled);
        showHideButton.animate().alpha(enabled ? 1 : 0.5f).setDuration(200).start();
    }

    /**
     * The vertical slide used in hrMode; the toggle listener commits isOpen when the animation
     * ends.
     */
    void animateSlide(int destination, boolean open) {
        animate().translationY(destination)
                .setDuration(300)
                .setListener(createToggleListener(open))
                .start();
    }

    /**
     * Position -1, meaning no card is fully visible, counts as not another position, so
     * smoothScrollToItemThen finishes at once.
     */
    public boolean isOtherPosition(int found) {
        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        return firstVisiblePosition != -1 && firstVisiblePosition != found;
    }

    AnimatorListenerAdapter createToggleListener(boolean open) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = open;
                // A closed panel suppresses layout of the list, freezing its cards until it is
                // opened again.
                recyclerView.suppressLayout(!isOpen);
                updateButtonLabel(isOpen);
                if (toggleListener != null) {
                    toggleListener.onToggle(isOpen);
                }
            }
        };
    }

    /**
     * Animates the "x" property, which goes through setX and so through the bounds-checked
     * setTranslationX. The close target is recomputed first so a width change since the first
     * layout is used.
     */
    ObjectAnimator createSlideAnimator(boolean open) {
        if (open) {
            return ObjectAnimator.ofFloat(this, "x", 0f);
        }
        updateHiddenOffset();
        return ObjectAnimator.ofFloat(this, "x", this.hiddenTranslationX);
    }

    float dragOffset(float rawX) {
        // Returns 0 when rawX is at or left of the current translation or beyond the width. In
        // that case the next move sets the translation to the raw finger x.
        return (rawX <= getTranslationX() || rawX > getWidth()) ? 0 : rawX - getTranslationX();
    }

    /**
     * Moves the panel a whole width right, or a whole height down in hrMode, unlike
     * animateToState(false), which leaves the hiddenTranslationX strip showing. Clicks and the
     * list are disabled and isOpen is cleared at once, without notifying the ToggleListener.
     */
    public void hide() {
        if (isHidden()) {
            return;
        }
        setClickable(false);
        recyclerView.setEnabled(false);
        if (!hrMode) {
            animateTranslationX(getMeasuredWidth());
        } else {
            animateTranslationY(getMeasuredHeight());
        }
        isOpen = false;
    }

    /**
     * Horizontal mode compares x with the full width, so a panel closed by animateToState at
     * hiddenTranslationX does not count as hidden.
     */
    public boolean isHidden() {
        if (!hrMode) {
            return getX() == getWidth();
        }
        return !isOpen;
    }

    public void expand() {
        if (isOpen) {
            return;
        }
        animateToState(true);
    }

    public void bindRecyclerListeners() {
        // Replaces the listeners installed by setupRecyclerView with ones routed to the static
        // onGestureEnd and onPulling, so list gestures stop moving or snapping the panel.
        recyclerView.setOnGestureListener(() -> onGestureEnd());
        recyclerView.setOnPullingListener(px -> onPulling(px));
    }

    public void smoothScrollToItemThen(int pos, FinishListener listener) {
        if (isOtherPosition(pos)) {
            addScrollFinishListener(listener);
            smoothScrollToItem(pos);
        } else {
            listener.onFinish();
        }
    }

    public void findShowHideButton() {
        showHideButton = (Button) findViewById(R.id.toggle_button);
        showHideButton.setOnClickListener(view -> onToggleClick(view));
    }

    public void updateHiddenOffset() {
        // Example: width 1080, edgeMargin 24 and itemSpacing 100 give 956, leaving 124 px of the
        // panel on screen when closed.
        hiddenTranslationX = this.getWidth() - edgeMargin - itemSpacing;
    }

    boolean isMostlyVisible() {
        // Integer division: with width 1080 the threshold is 540, so translation 539 counts as
        // mostly visible and 540 does not.
        return getTranslationX() < getWidth() / 2;
    }

    public void show() {
        if (!hrMode) {
            // Returns early when already in place, leaving isOpen and the enabled state untouched.
            if (getX() == 0) {
                return;
            }
            animateTranslationX(0);
        } else {
            if (getY() == 0) {
                return;
            }
            animateTranslationY(0);
        }
        isOpen = true;
        setClickable(true);
        recyclerView.setEnabled(true);
    }

    /**
     * Horizontal mode enables list scrolling at the start of the animation, while isOpen and the
     * label change only at its end. In hrMode, closing moves the panel down by its measured height
     * plus its height.
     */
    void animateToState(boolean open) {
        if (!hrMode) {
            ObjectAnimator slideAnimator = createSlideAnimator(open);
            slideAnimator.addListener(createToggleListener(open));
            slideAnimator.start();
            setScrollEnabled(open);
        } else {
            if (open) {
                animateSlide(0, true);
            } else {
                animateSlide(getMeasuredHeight() + getHeight(), false);
            }
        }
    }

    public void updateButtonLabel(boolean open) {
        showHideButton.setText(open ? R.string.button_one_click_bet : R.string.button_bet_slip);
        if (!hrMode) {
            showHideButton.setCompoundDrawablesWithIntrinsicBounds(open ? R.drawable.ic_stake_close : R.drawable.ic_stake_open, 0, 0, 0);
        }
    }

    public float getBalance() {
        return balance;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Equal values are skipped. Locale.UK fixes '.' as the decimal separator, so "$" and 12.5 give
     * "$12.50".
     */
    public void setBalance(float balance) {
        if (this.balance == balance) {
            return;
        }
        this.balance = balance;
        String userBalanceText = String.format(Locale.UK, "%s%.2f", currencySymbol, balance);
        if (!hrMode) {
            balanceButton.setVisibility(VISIBLE);
            balanceButton.setText(userBalanceText);
        } else {
            balanceButton.setVisibility(GONE);
        }
    }

    public void setBalanceButtonClickListener(OnClickListener clickListener) {
        balanceButton.setOnClickListener(clickListener);
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // INVISIBLE keeps the views' space in the layout; the toggle button is hidden only in
        // horizontal mode, because in hrMode it is a button passed in from outside.
        recyclerView.setVisibility(enabled ? VISIBLE : INVISIBLE);
        if (!hrMode) {
            showHideButton.setVisibility(enabled ? VISIBLE : INVISIBLE);
        }
        balanceButton.setEnabled(enabled);
        showHideButton.setEnabled(enabled);
    }

    public void setOnToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public void setScrollAndShowHideButtonEnabled(boolean enabled) {
        setScrollEnabled(enabled);
        setShowHideButtonEnabled(enabled);
    }

    public void setScrollEnabled(boolean enabled) {
        recyclerView.setEnabled(enabled);
    }

    @Override
    public void setTranslationX(float translationX) {
        // Rejects rather than clamps out-of-range values, so the view keeps its previous
        // translation.
        if ((translationX > hiddenTranslationX) || (translationX < 0)) {
            return;
        }
        super.setTranslationX(translationX);
    }

    /**
     * Must run before the first global layout to stop layoutListener from pushing the panel off
     * screen. The inflated toggle button keeps its own click listener; only the reference is
     * replaced.
     */
    public void setUpHrToggleButton(Button button) {
        showHideButton = button;
        hrMode = true;
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        showHideButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateToState(!isOpen);
            }
        });
    }

    public interface ToggleListener {
        void onToggle(boolean open);
    }

    public static abstract class Adapter<VH extends Adapter.ViewHolder> extends RecyclerView.Adapter<VH> {

        public static abstract class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * Matches items by getContent and builds resultList, a copy of oldList in which each item
         * found equal to a new item is replaced by that new instance.
         */
        public static abstract class DiffCallback extends DiffUtil.Callback {
            final List oldList;
            final List resultList;
            final List newList;

            public abstract Object getContent(Object item);

            public DiffCallback(@NonNull List oldList, @NonNull List newList) {
                this.oldList = oldList;
                this.resultList = new ArrayList<>(oldList);
                this.newList = newList;
            }

            @Override
            public int getNewListSize() {
                return oldList.size();
            }

            @Override
            public int getOldListSize() {
                return newList.size();
            }

            @Override
            public boolean areContentsTheSame(int newItemPosition, int oldItemPosition) {
                Object newItem = newList.get(newItemPosition);
                boolean found = newItem.equals(oldList.get(oldItemPosition));
                if (found) {
                    resultList.set(oldItemPosition, newItem);
                }
                return found;
            }

            @Override
            public boolean areItemsTheSame(int newItemPosition, int oldItemPosition) {
                Object newItem = newList.get(newItemPosition);
                Object oldItem = oldList.get(oldItemPosition);
                // getContent must return a non-null value for every item, since equals is called
                // on it.
                return getContent(newItem).equals(getContent(oldItem));
            }

            public List getResult() {
                return resultList;
            }

        }

    }

    public interface FinishListener {
        void onFinish();
    }

    private static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        @NonNull
        final StreamBetList list;
        final int spacing;

        private SpacingDecoration(@NonNull StreamBetList list, int spacing) {
            this.list = list;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // view index -> adapter index
            int index = parent.getChildAdapterPosition(view);
            int stateItemCount = state.getItemCount();
            int adapterCount = parent.getAdapter().getItemCount();

            outRect.left = spacing;

            // For the last card of three or more, the right inset fills the rest of the list width
            // so START snapping can bring that card to the left edge: a list of 1080 with a card
            // width of 300 gives 780.
            if (index > 1 && index == adapterCount - 1) {
                LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
                View replacedCard = manager != null ? manager.findViewByPosition(index - 2) : null;

                // This needs an exact pixel width in the card's layout params; MATCH_PARENT and
                // WRAP_CONTENT are negative constants.
                outRect.right = list.getWidth() - view.getLayoutParams().width;

                if (replacedCard == null) {
                    return;
                }

                if (replacedCard.getLayoutParams().width > view.getLayoutParams().width) {
                    // If the card two positions back is wider, the inset shrinks by that width
                    // plus two spacings: 780 - 400 - 200 = 180 with spacing 100.
                    outRect.right = outRect.right - replacedCard.getLayoutParams().width - spacing * 2;
                }

                return;
            }

            // In a list of one or two cards, the last card's right inset equals spacing.
            if (childCount > 0 && index == stateItemCount - 1) {
                outRect.right = outRect.left;
            }

        }
    }
}
