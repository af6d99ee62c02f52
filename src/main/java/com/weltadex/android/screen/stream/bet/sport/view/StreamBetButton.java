/*
 * Shows a bet price with an optional name row and reacts to state changes and price movements. The
 * constructor inflates a one- or two-row layout depending on the twoRows attribute, and requires
 * two arrow drawables that start fully transparent. setState swaps the price text for the
 * suspended or inapplicable message and disables the view. setPrice keeps the latest price and
 * shows it only while enabled, so a later return to ACTIVE restores it. playPriceAnimation flashes
 * the price color and an up or down arrow, then fades both back, and data binding reaches the
 * setters through the name, price and state adapters.
 */
package com.weltadex.android.screen.stream.bet.sport.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.weltadex.android.R;

public class StreamBetButton extends LinearLayout {

    /**
     * Values for setState; SUSPENDED and INAPPLICABLE disable the button and replace the price
     * with their texts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int ACTIVE = 0;
        int SUSPENDED = -1;
        int INAPPLICABLE = -2;
    }

    /**
     * Values for playPriceAnimation; NONE stops any running flash.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PriceAnimation {
        int NONE = 0;
        int DOWN = 1;
        int UP = 2;
    }

    final String suspendedText;
    final String inapplicableText;
    final int upColor;
    final int downColor;
    final Drawable priceUpDrawable;
    final Drawable priceDownDrawable;
    final ColorStateList textColors;
    final TextView priceView;
    final TextView nameView;
    int state = State.ACTIVE;
    /**
     * Latest price passed to setPrice, kept even while a non-active state hides it.
     */
    String price;
    /**
     * Last started flash; null until the first animatePrice call.
     */
    AnimatorSet runningAnimation;

    public StreamBetButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBetButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StreamBetButton, 0, 0);

        suspendedText = a.getString(R.styleable.StreamBetButton_suspendedText);
        inapplicableText = a.getString(R.styleable.StreamBetButton_inapplicableText);
        upColor = a.getColor(R.styleable.StreamBetButton_priceUpColor, Color.GREEN);
        downColor = a.getColor(R.styleable.StreamBetButton_priceDownColor, Color.RED);
        Drawable priceUpDrawable = a.getDrawable(R.styleable.StreamBetButton_priceUpDrawable);
        if (priceUpDrawable == null) {
            throw new IllegalStateException("drawablePriceUp is null");
        }
        // mutate gives this view its own drawable state, so the alpha changes here and in the
        // animations do not affect other users of the same resource.
        this.priceUpDrawable = priceUpDrawable.mutate();
        this.priceUpDrawable.setAlpha(0);

        Drawable priceDownDrawable = a.getDrawable(R.styleable.StreamBetButton_priceDownDrawable);
        if (priceDownDrawable == null) {
            throw new IllegalStateException("drawablePriceDown is null");
        }
        this.priceDownDrawable = priceDownDrawable.mutate();
        this.priceDownDrawable.setAlpha(0);

        textColors = a.getColorStateList(R.styleable.StreamBetButton_android_textColor);

        // Two rows show a name above the price; with one row nameView is null and setName does
        // nothing.
        boolean showTwoRow = a.getBoolean(R.styleable.StreamBetButton_twoRows, true);
        if (showTwoRow) {
            View.inflate(context, R.layout.layout_stream_bet_button_two_rows, this);
            CharSequence nameText = a.getString(R.styleable.StreamBetButton_android_text);
            nameView = (TextView) findViewById(R.id.name_stream_bet_button_two_rows);
            nameView.setText(nameText);
            //noinspection ConstantConditions
            nameView.setTextColor(textColors);
        }
        else {
            //noinspection ConstantConditions
            View.inflate(context, R.layout.layout_stream_bet_button_one_row, this);
            nameView = null;
        }
        priceView = (TextView) findViewById(R.id.price_stream_bet_button);
        priceView.setTextColor(textColors);
        // Sets the up arrow as the initial right drawable; it is invisible because its alpha is 0.
        priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, priceUpDrawable, null);

        a.recycle();
    }

    /**
     * Runs two phases in sequence. First, over 700 ms, the text shifts to validColor while the
     * arrow fades in; then, after a 1000 ms pause, both fade back over 700 ms, about 2.4 s in
     * total. Any previous flash is cancelled first, so the two arrows never animate at once.
     */
    private void animatePrice(@ColorInt int validColor, Drawable drawable) {
        cancelAnimation();
        priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        ObjectAnimator colorAnimator = createColorAnimator(validColor);
        ObjectAnimator iconAnimator = ObjectAnimator.ofInt(drawable, "alpha", 0, 255);
        iconAnimator.setDuration(700);
        AnimatorSet firstAnimatorSet = new AnimatorSet();
        firstAnimatorSet.playTogether(colorAnimator, iconAnimator);

        // The return color is the list's default color, which may differ from the color for the
        // view's current state.
        colorAnimator = createColorAnimator(textColors.getDefaultColor());
        iconAnimator = ObjectAnimator.ofInt(drawable, "alpha", 255, 0);
        iconAnimator.setDuration(700);
        AnimatorSet secondAnimatorSet = new AnimatorSet();
        secondAnimatorSet.playTogether(colorAnimator, iconAnimator);
        secondAnimatorSet.setStartDelay(1000);

        runningAnimation = new AnimatorSet();
        runningAnimation.playSequentially(firstAnimatorSet, secondAnimatorSet);
        // The color animators set a single int color, which replaces the state list; restoring it
        // here brings back the state-dependent colors. An AnimatorSet also calls onAnimationEnd
        // when cancelled, so this runs from cancelAnimation as well.
        runningAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                priceView.setTextColor(textColors);
            }
        });
        runningAnimation.start();
    }

    /**
     * Cancelling and then zeroing both alphas leaves the arrows hidden however far the flash had
     * got.
     */
    private void cancelAnimation() {
        if (runningAnimation == null) {
            return;
        }
        runningAnimation.cancel();
        priceUpDrawable.setAlpha(0);
        priceDownDrawable.setAlpha(0);
    }

    /**
     * Because only a target value is given, the animator reads the start color through get, which
     * is the current text color. ArgbEvaluator blends each channel separately instead of
     * interpolating the packed int.
     */
    private ObjectAnimator createColorAnimator(@ColorInt int validColor) {
        Property<TextView, Integer> colorProperty = new Property<TextView, Integer>(int.class, "textColor") {
            @Override
            public Integer get(TextView object) {
                return object.getCurrentTextColor();
            }

            @Override
            public void set(TextView object, Integer value) {
                object.setTextColor(value);
            }
        };

        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(priceView, colorProperty, validColor);
        colorAnimator.setDuration(700);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setInterpolator(new DecelerateInterpolator(2));
        return colorAnimator;
    }

    @BindingAdapter("name")
    public static void applyName(StreamBetButton view, String value) {
        view.setName(value);
    }

    @BindingAdapter("price")
    public static void applyPrice(StreamBetButton view, String value) {
        view.setPrice(value);
    }

    @BindingAdapter(value = "state")
    public static void applyState(StreamBetButton view, @State int value) {
        view.setState(value);
    }

    /**
     * Values other than the three constants are ignored.
     */
    public void playPriceAnimation(@PriceAnimation int animation) {
        switch (animation) {
            case PriceAnimation.NONE:
                cancelAnimation();
                break;
            case PriceAnimation.UP:
                animatePrice(upColor, priceUpDrawable);
                break;
            case PriceAnimation.DOWN:
                animatePrice(downColor, priceDownDrawable);
                break;
        }
    }

    /**
     * INAPPLICABLE forces the disabled state whatever the caller passes; the child views are
     * updated too so their color state lists match.
     */
    @Override
    public void setEnabled(boolean enabled) {
        final boolean newEnableState = enabled && state != State.INAPPLICABLE;
        super.setEnabled(newEnableState);
        if (nameView != null) {
            nameView.setEnabled(newEnableState);
        }
        priceView.setEnabled(newEnableState);
    }

    public void setName(String value) {
        if (nameView == null) {
            return;
        }
        nameView.setText(value);
    }

    /**
     * While disabled, the price is only stored and the status text stays visible; setState(ACTIVE)
     * shows the stored price later.
     */
    public void setPrice(String value) {
        price = value;
        if (isEnabled()) {
            priceView.setText(price);
        }
    }

    /**
     * Setting the current state again does nothing, and a value outside the three constants is
     * stored without changing the text or the enabled state. The field is updated before
     * setEnabled is called, because setEnabled reads it.
     */
    public void setState(@State int value) {
        if (state == value) {
            return;
        }
        state = value;
        switch (state) {
            case State.ACTIVE:
                setEnabled(true);
                priceView.setText(price);
                break;
            case State.INAPPLICABLE:
                setEnabled(false);
                priceView.setText(inapplicableText);
                break;
            case State.SUSPENDED:
                setEnabled(false);
                priceView.setText(suspendedText);
                break;
        }
    }
}
