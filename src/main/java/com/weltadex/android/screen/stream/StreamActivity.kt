/*
 * Opens the stream screen: createIntent puts a StreamBundle into an Intent for this activity, and
 * create() sets the layout and picks the orientation.
 */
package com.weltadex.android.screen.stream

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.weltadex.android.R

class StreamActivity : StreamActivity2() {

    companion object {
        fun createIntent(context: Context, streamBundle: StreamBundle): Intent {
            val intent = Intent(context, StreamActivity::class.java)
            intent.putExtra("EXTRA_STREAM_BUNDLE", streamBundle)
            return intent
        }
    }

    override fun create() {
        setContentView(R.layout.activity_stream)
        // When StreamFragment's flag is set, landscape is locked; otherwise
        // SCREEN_ORIENTATION_USER lets the user's rotation setting decide.
        if (StreamFragment.isForceLandscape) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }
    }

}
