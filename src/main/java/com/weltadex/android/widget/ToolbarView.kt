/*
 * Builds a horizontal toolbar by inflating a layout with a title and a close button into itself.
 * The title comes from the first entry of the styleable attributes, and minimum width, padding,
 * background colour, vertical centring and match-parent width are set in code. Callers attach
 * close handling through setOnCloseClickListener.
 */
package com.weltadex.android.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.databinding.ViewTwoTextBinding
import app.attrs.StyleableAttrs
import com.weltadex.android.R

/**
 * Toolbar with a title and a close button.
 * Sets its own minimum width, left/right padding and background colouring.
 */
class ToolbarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var binding: ViewTwoTextBinding

    /**
     * Set on close click listener.
     *
     * @param onClickListener the on click listener.
     */
    fun setOnCloseClickListener(onClickListener: View.OnClickListener) {
        binding.closeButton.setOnClickListener(onClickListener)
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated views directly to this layout.
        binding = ViewTwoTextBinding.inflate(layoutInflater, this)
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.toolbarViewAttrs,
                0,
                0
        )

        // If the attribute is missing, getString returns null and the title is left empty.
        binding.titleView.text = typedArray.getString(0)
        setUpMainLayout(context)


        // Recycled only after every value has been read from it.
        typedArray.recycle()
    }

    private fun setUpMainLayout(context: Context) {
        val horizontalPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.toolbar_horizontal_padding)
        minimumWidth = resources.getDimensionPixelOffset(R.dimen.toolbar_min_width)
        setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar_background))
        // Horizontal padding only; top and bottom padding are set to zero.
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }
}
