/*
 * Provides a button that, on tap, replaces its label with a progress spinner and reports the click
 * to a listener. Construction runs initViews and then applyAttributes: the first inflates
 * button_loading into this layout and sets defaults, and the second overrides them from the
 * LoadingButton XML attributes. A tap counts only while buttonLayout is both enabled and
 * clickable, and startLoading clears clickable, so later taps are ignored until
 * setLayoutEnabled(true).
 */
package com.weltadex.android.screen.main.dialog.rateUs.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.rating.ViewAnimationHelper
import com.weltadex.android.R

class LoadingButton(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
     lateinit var buttonLayout: RelativeLayout
    private var listener: OnLoadingButtonClickListener? = null
    /**
     * Fallback values that applyAttributes uses when the XML leaves an attribute unset;
     * DEFAULT_LOADER_COLOR also tints the spinner before the attributes are read.
     */
    var DEFAULT_LOADER_COLOR: Int = ContextCompat.getColor(context,R.color.silver_chalice)
    var DEFAULT_BUTTON_COLOR: Int = ContextCompat.getColor(context,R.color.bright_azure)
    var DEFAULT_BUTTON_LABEL_COLOR: Int = ContextCompat.getColor(context,R.color.white)
    var DEFAULT_BUTTON_LABEL_SIZE : Float = 12F
    var TAG = LoadingButton::class.java.simpleName
    /**
     * Zero until applyAttributes fills them; buttonBackgroundColor can later be replaced by
     * applyBackgroundDrawable and is read by applyDefaultBackground.
     */
    var buttonBackgroundColor: Int = 0
    var loaderColor: Int = 0
    var buttonLabelSize: Float = 0F
    var buttonLabelColor: Int = 0
    var buttonLabel: String? = "Button"
    var animationTime: Int = 300
     lateinit var buttonLabelTextView: TextView

     var progressBar: ProgressBar? = null

    var buttonAnimation: ViewAnimationHelper? = null

    init {
        initViews()
        applyAttributes(attrs, context)
    }

    fun initViews() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.button_loading, this
        )
        // Built with the default animationTime of 300 so a helper exists before attributes load;
        // applyAttributes replaces it once the duration attribute is read.
        buttonAnimation = ViewAnimationHelper(animationTime)

        buttonLayout = view.findViewById(R.id.buttonLayout)
        buttonLabelTextView = view.findViewById(R.id.buttonLabelTextView)
        progressBar = view.findViewById(R.id.progressBar)

        buttonLabelTextView.text = buttonLabel
        progressBar?.indeterminateDrawable
            ?.colorFilter =BlendModeColorFilterCompat.createBlendModeColorFilterCompat(DEFAULT_LOADER_COLOR, BlendModeCompat.SRC_ATOP)

        buttonLayout.setOnClickListener {
            handleClick()
        }
    }

    private fun applyAttributes(
        attrs: AttributeSet,
        context: Context
    ) {
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0)

        // getString gives null when the attribute is absent, and the let block below then keeps
        // the "Button" text set in initViews.
        buttonLabel = attributes.getString(R.styleable.LoadingButton_buttonLabel)
        animationTime =
                attributes.getInteger(R.styleable.LoadingButton_animationDuration, animationTime)
        // Recreated because the helper from initViews holds the old duration.
        buttonAnimation = ViewAnimationHelper(animationTime)
        buttonBackgroundColor = attributes.getColor(
            R.styleable.LoadingButton_buttonBackgroundColor,
                DEFAULT_BUTTON_COLOR
        )
        loaderColor = attributes.getColor(R.styleable.LoadingButton_loaderColor, DEFAULT_LOADER_COLOR)
        progressBar?.indeterminateDrawable
            ?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(loaderColor, BlendModeCompat.SRC_ATOP)
        // getDimension returns pixels, so the 12sp fallback is converted to pixels too and the
        // text size is set in px below; at a density scale of 2, 12sp becomes 24px.
        buttonLabelSize = attributes.getDimension(
            R.styleable.LoadingButton_buttonLabelSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_BUTTON_LABEL_SIZE, resources.displayMetrics)
        )
        buttonLabelColor = attributes.getColor(R.styleable.LoadingButton_buttonLabelColor, DEFAULT_BUTTON_LABEL_COLOR)

        buttonLabel?.let {
            buttonLabelTextView.text = buttonLabel.toString()
        }
        buttonLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonLabelSize)
        buttonLabelTextView.setTextColor(buttonLabelColor)

        attributes.recycle()
    }

     fun applyDefaultBackground() {
        // mutate gives this view its own drawable state so the tint does not reach other users of
        // the same resource; the !! throws if the resource cannot be loaded.
        val buttonBackgroundDrawable =
            ContextCompat.getDrawable(context, R.drawable.shape_base_loading_button)?.mutate()
        val wrappedDrawable = DrawableCompat.wrap(buttonBackgroundDrawable!!)
        wrappedDrawable.setTint(buttonBackgroundColor)
        buttonLayout.background = wrappedDrawable
    }

    fun applyBackgroundDrawable(buttonColor: Int, drawableRes: GradientDrawable) {
        drawableRes.setTint(buttonColor)
        buttonLayout.background = drawableRes
        // Stored so a later applyDefaultBackground, run on click, tints the default shape with
        // this color instead of the attribute color.
        buttonBackgroundColor = buttonColor
    }

    private fun handleClick() {
        buttonLayout.setPadding(70, 0, 70, 0)
        // Both flags must be true, and startLoading clears clickable, so a second tap while
        // loading neither restarts the animation nor calls the listener again.
        if (buttonLayout.isEnabled && buttonLayout.isClickable) {
            applyDefaultBackground()
            startLoading()
            listener?.LoadingButtonClicked()
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setLabelText(string: String?): LoadingButton {
        buttonLabelTextView.text = string
        return this
    }

    fun startLoading() {
        buttonAnimation?.animateWidth(buttonLayout)
        buttonAnimation?.crossFade(buttonLabelTextView, progressBar!!)
        buttonAnimation?.fadeIn(progressBar!!)
        buttonLayout.isClickable = false

    }

    /**
     * Sets both flags that handleClick checks, so passing true after a load makes the button
     * respond to taps again.
     */
    fun setLayoutEnabled(isEnable: Boolean){
        buttonLayout.isEnabled = isEnable
        buttonLayout.isClickable = isEnable
    }

    fun setListener(listener: OnLoadingButtonClickListener) {
        this.listener = listener
    }



    interface OnLoadingButtonClickListener {
        fun LoadingButtonClicked()
    }

}
