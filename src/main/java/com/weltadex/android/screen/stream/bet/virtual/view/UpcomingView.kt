/*
 * A tap-to-load control that starts hidden, is revealed as clickable, and on a tap swaps its title
 * for a progress spinner; showPlaceholder hides it and puts the title back in place of the
 * spinner.
 */
package com.weltadex.android.screen.stream.bet.virtual.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.databinding.ViewProgressBinding

class UpcomingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    var binding : ViewProgressBinding = ViewProgressBinding.inflate(LayoutInflater.from(context), this)

    fun showPlaceholder() {
        this.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
    }

    fun showAsTappable() {
        this.isClickable = true
        this.visibility = View.VISIBLE
    }

    override fun performClick(): Boolean {
        // Clearing isClickable before super.performClick means later taps are ignored until
        // showAsTappable enables them again, while the registered click listener still runs
        // through super.
        this.isClickable = false
        binding.titleView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        return super.performClick()
    }
}
