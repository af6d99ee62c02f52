/*
 * Sport betting screen built on SportBetBaseActivity. createIntent puts a StreamBundle into the
 * launching Intent. create() connects the betting view's clear button to clearListener and picks
 * the screen orientation. That listener resets the card and ends the presenter's bet session.
 */
package com.weltadex.android.screen.stream.bet.sport

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.weltadex.android.R
import com.weltadex.android.screen.stream.StreamBundle
import com.weltadex.android.screen.stream.StreamFragment
import com.weltadex.android.screen.stream.bet.sport.view.AbstractBettingView

class SportBetActivity : SportBetBaseActivity() {

    companion object {
        /**
         * Any reader of this extra must use the same key string.
         */
        fun createIntent(context: Context, streamBundle: StreamBundle): Intent {
            return Intent(context, SportBetActivity::class.java).apply {
                putExtra("EXTRA_STREAM_BUNDLE", streamBundle)
            }
        }
    }

    override fun create() {
        super.create()
        bettingView?.onClearClickListener = clearListener
        // StreamFragment's shared flag decides the orientation: forced landscape when set,
        // otherwise the user's preference.
        if (StreamFragment.isForceLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

    override fun resetBetState() {
    }

    /**
     * The property is initialized during construction, so it already exists when create() assigns
     * it to the view.
     */
    private val clearListener = object : AbstractBettingView.ClearClickListener {
        override fun onClearClick(bettingView: AbstractBettingView) {
            // The view is cleared before the content is hidden and the list refreshed, so the
            // refresh sees an empty card. After that the session is closed, the deletion logged
            // and the free-bet text reset.
            bettingView.clear()
            hideBetContent()
            refreshBetList()
            presenter.closeBetSession()
            firebaseAnalytics.logBettingCardDelete()
            this@SportBetActivity.bettingView.freeBetTextView.setText(R.string.amount_placeholder)
        }
    }
}
