/*
 * Requests a fresh window-insets pass when a view attaches to a window. It then unregisters itself
 * from targetView, so it acts only on the first attach.
 */
package com.weltadex.android.screen.main

import android.view.View
import androidx.core.view.ViewCompat

class OnAttachInsetsListener(private val targetView: View) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        targetView.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(view)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
