/*
 * A StreamBetList that adds a countdown header and shows or hides the list, keeping isActivated in
 * step with its visibility. Scrolling drives the inherited show/hide button: it is disabled while
 * the user drags and enabled again once the list stops. showCountdown reveals the header views
 * before starting the timer, and stopCountdown hides them before stopping it.
 */
package com.weltadex.android.screen.stream.bet.virtual.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ViewStreamCountdownBinding
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList

class VirtualStreamBetList @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : StreamBetList(context, attributeSet, defStyleAttr) {
    var binding: ViewStreamCountdownBinding = ViewStreamCountdownBinding.inflate(LayoutInflater.from(context), this)

    init {
        attachScrollListener()
    }

    private fun attachScrollListener() {
        this.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING
                val isScrollingComplete = newState == RecyclerView.SCROLL_STATE_IDLE
                // Only DRAGGING and IDLE change the button, so after a drag it stays disabled
                // through any SETTLING fling until the list comes to rest.
                when {
                    isScrollingComplete -> {
                        this@VirtualStreamBetList.showHideButton.isEnabled = true
                    }
                    isScrolling -> {
                        this@VirtualStreamBetList.showHideButton.isEnabled = false
                    }
                }
            }
        })
    }

    fun hideList() {
        // Returning early when already GONE skips setting isActivated again; showList has the
        // matching guard on VISIBLE only, so a list that is INVISIBLE is still shown and activated
        // there.
        if(visibility == View.GONE) {
            return
        }
        this.visibility = View.GONE
        this.isActivated = false
    }

    fun isCountdownIdle(): Boolean {
        return this.binding.countdownView.isIdle();
    }

    fun showList() {
        if(visibility == View.VISIBLE){
            return
        }

        this.visibility = View.VISIBLE
        this.isActivated = true
    }

    /**
     * Brings the list back to its first row for the content that follows.
     */
    fun resetList() {
        recyclerView.scrollToPosition(0)
    }

    fun stopCountdown() {
        hideCountdownViews()
        this.binding.countdownView.stopCountDown()
    }

    fun hideCountdownViews() {
        binding.apply {
            contentView.visibility = View.GONE
            titleView.visibility = View.GONE
            countdownView.visibility = View.GONE
        }
    }

    fun showCountdown(eventName:String, duration:Long, onFinishedListener: CountDownTextView.OnCountDownFinishedListener?) {
        this.showCountdownViews()
        // The event name is upper-cased and passed as the format argument of the upcoming_event
        // string resource.
        binding.titleView.text = resources.getString(R.string.upcoming_event, eventName.uppercase())
        binding.countdownView.startCountDown(duration, onFinishedListener = onFinishedListener)
    }

    fun showCountdownViews() {
        binding.apply {
            contentView.visibility = View.VISIBLE
            titleView.visibility = View.VISIBLE
            countdownView.visibility = View.VISIBLE
        }
    }
}
