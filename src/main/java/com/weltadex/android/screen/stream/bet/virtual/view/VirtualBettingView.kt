package com.weltadex.android.screen.stream.bet.virtual.view

import android.content.Context
import android.util.AttributeSet

/**
 * The virtual screen's bet slip (`betting_view` in its layout): the each-way stake view as it is.
 */
class VirtualBettingView(context: Context, attrs: AttributeSet?) : AbstractVirtualBettingView(context, attrs)
