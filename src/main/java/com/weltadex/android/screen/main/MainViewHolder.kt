/*
 * Wraps a single MainView, exposed as the read-only property view.
 */
package com.weltadex.android.screen.main

class MainViewHolder(val view: MainView)
