/*
 * Lists virtual sports as SportItem rows in a StreamBetList, and each row is bound by a
 * VirtualSportViewHolder that shares the adapter's click listener.
 */
package com.weltadex.android.screen.stream.bet.virtual.adapter.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.VirtualSportBinding
import app.sport.SportItem
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList

class VirtualSportAdapter(
        val onItemClickListener: VirtualSportViewHolder.OnItemClickListener
): StreamBetList.Adapter<VirtualSportViewHolder>() {
    /**
     * Rebuilt in full by setSports, and positions in this list match adapter positions.
     */
    val items: MutableList<SportItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VirtualSportViewHolder {
        return VirtualSportViewHolder(
                binding = VirtualSportBinding.inflate(LayoutInflater.from(parent.context), parent,false),
                onItemClickListener = onItemClickListener)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VirtualSportViewHolder, position: Int) {
        holder.bind(item = items[position])
    }

    fun setEnabled(isEnabled: Boolean) {
        items.forEach{
            it.activeFlag.set(isEnabled)
            // Enabling also clears inactiveFlag, but disabling leaves it as it was, so an item can
            // be both inactive and not active.
            if(isEnabled) it.inactiveFlag.set(false)
        }
    }

    fun setSports(sports: List<VirtualSport>) {
        // The list is replaced in full, so an empty input empties the adapter, and
        // notifyDataSetChanged then redraws every row.
        items.clear()
        sports.forEach{
            items.add(SportItem(it))
        }
        notifyDataSetChanged()
    }
}
