/*
 * Hosts a toolbar whose layout comes from ViewImageButtonBinding, filling the binding's button and
 * titleView; callers set the close action and the title text through the two setters.
 */
package com.weltadex.android.widget.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ViewImageButtonBinding

class SubscriptionToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view during construction, so button and titleView exist
     * before either setter can be called.
     */
    var binding: ViewImageButtonBinding =
        ViewImageButtonBinding.inflate(LayoutInflater.from(context), this)

    fun setOnCloseClickListener(onClickListener: View.OnClickListener) {
        binding.button.setOnClickListener(onClickListener)
    }

    fun setToolbarTitle(@StringRes title: Int) {
        binding.titleView.setText(title)
    }
}
