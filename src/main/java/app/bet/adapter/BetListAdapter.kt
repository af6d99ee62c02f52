/*
 * Adapts a mutable list of items for StreamBetList. Subclasses decide which view holder each view
 * type gets. The base class counts the items, looks up each item's view type and binds items to
 * holders.
 */
package app.bet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.weltadex.android.screen.stream.bet.sport.view.StreamBetList

/** [StreamBetList.Adapter] backed by a single list of adapter items.  */
abstract class BetListAdapter
(val onOutcomeClickListener: OnOutcomeClickListener) : StreamBetList.Adapter<BetListAdapter.OutcomeViewHolder>() {
    // This is the single backing list, and callers can mutate it. Binding and view-type lookup
    // index into it directly, so every position asked for must be below its size.
    val items = mutableListOf<OutcomeViewHolder.ListItem>()

    // Receives the inflater already built from the parent's context, and the viewType that
    // getItemViewType returned for the item.
    protected abstract fun createViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): OutcomeViewHolder

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): OutcomeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return createViewHolder(inflater, parent, viewType)
    }

    override fun onBindViewHolder(holder: OutcomeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // The item's own view type becomes the viewType passed to createViewHolder. Each item type
    // must therefore map to a holder whose bind can handle it.
    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    // The binding's root view is the holder's item view.
    abstract class OutcomeViewHolder(private val binding: ViewDataBinding) : StreamBetList.Adapter.ViewHolder(binding.getRoot()) {
        abstract fun bind(model: ListItem)

        interface ListItem {
            fun getViewType(): Int
        }
    }

    interface OnOutcomeClickListener {
        fun onOutcomeClick(market: MarketEntry, outcome: OutcomeItem?, position: Int)
    }
}
