/*
 * Binds one virtual SportItem to its row: it sets the data-binding variables, picks a status title
 * by sport kind and starts a countdown to the event start.
 */
package com.weltadex.android.screen.stream.bet.virtual.adapter.sport

import app.databinding.VirtualSportBinding
import app.sport.SportItem
import com.weltadex.android.R
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList
import com.weltadex.android.screen.stream.bet.virtual.view.CountDownTextView

class VirtualSportViewHolder(
        private val binding: VirtualSportBinding,
        val onItemClickListener: OnItemClickListener
) : StreamBetList.Adapter.ViewHolder(binding.root){

    fun bind(item: SportItem) {
        binding.run{
            itemModel = item
            presenter = this@VirtualSportViewHolder
            // Applies the bindings now, before the status text and the countdown are set directly
            // on their views.
            executePendingBindings()
        }
        binding.status.setText(getTitleResId(item = item))
        // An empty placeholder makes the countdown show only the mm:ss time.
        binding.countDown.startCountDown(item.sport.datum.millisUntilStart, "")
    }


    internal fun getTitleResId(item: SportItem): Int {
        return when {
            // This check comes first, so an item that is both special and boxing gets the special
            // title.
            item.isSpecialSport() -> R.string.live_virtual_event
            item.isVirtualBoxing() -> R.string.live_countdown_start
            else -> R.string.live_countdown_startingin
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: SportItem)
    }

}
