/*
 * Drives a list of on/off switches for my-stable alert types, one row per label from the race
 * alert configuration. Rows are built when the adapter is attached to a RecyclerView, each checked
 * if the subscription's alertTypes already holds that label's key, and the listener is then told
 * whether every row is on. Toggling a switch updates its row and reports the row's label;
 * setCheckedAll sets all rows at once. applySubscription maps checked labels back to keys and
 * writes them into the subscription. items must be filled by attachment before counting, binding
 * or applying.
 */
package com.weltadex.android.screen.main.dialog.subscription.mystable

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltadex.android.R
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableData
import com.google.android.material.switchmaterial.SwitchMaterial

open class MyStableSubscriptionAdapter(
    val subscription: MyStableAlertData,
    private val onItemCheckedChangeListener: MyStableSubscriptionAdapter.OnItemCheckedChangeListener,
    private val myStableData: MyStableData
) :
    RecyclerView.Adapter<MyStableSubscriptionAdapter.SubscriptionViewHolder>() {

    /**
     * Assigned only in onAttachedToRecyclerView, so reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<SubscriptionItem>

    private fun createViewHolder(
        itemView: View,
        listener: OnItemCheckedChangeListener
    ): SubscriptionViewHolder {
        return MyStableSubscriptionAdapter.SubscriptionViewHolder(itemView, listener)
    }

    /**
     * Reverses the key-to-label map: each checked row's label finds the first key with that label,
     * and the !! throws if none matches. Keys sharing a label collapse, e.g. {a: X, b: X} with
     * both rows checked gives [a, a].
     */
    private fun filterCheckedItems(): List<String> =
        items.filter { it.isChecked }.map { checkedItem ->
            provideTypes().entries.firstOrNull { it.value == checkedItem.type }!!.key
        }

    private fun isTypeChecked(type: String): Boolean = subscription.alertTypes.contains(type)

    /**
     * One row per entry in insertion order, showing the label and starting checked when the
     * subscription already lists that key.
     */
    private fun provideItems(): List<SubscriptionItem> =
        provideTypes().map { item ->
            SubscriptionItem(item.value, isTypeChecked(item.key))
        }.toList()

    /**
     * Merges every map in alertLabels into one insertion-ordered map, rebuilt on each call; a
     * repeated key keeps its first position but takes the later label.
     */
    private fun provideTypes() =
        LinkedHashMap<String, String>().also { linkedHashMap ->
            myStableData.myStableRaceAlertConfigDto.alertLabels.forEach { map ->
                map.forEach { (key, value) ->
                    linkedHashMap[key] = value
                }
            }
        }


    /**
     * Replaces alertTypes with a new list of the checked keys and returns the same subscription
     * object it was given.
     */
    fun applySubscription(): MyStableAlertData {
        subscription.alertTypes = ArrayList(filterCheckedItems())

        return subscription
    }

    override fun getItemCount(): Int = items.size

    /**
     * Adds the divider, then builds rows from the subscription, so attaching again drops toggles
     * not yet applied. The call without a type uses the default empty string and reports whether
     * all rows start checked, which is true for an empty list.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val divider: Drawable =
            ContextCompat.getDrawable(recyclerView.context, R.drawable.divider_menu_time_picker)!!
        recyclerView.addItemDecoration(MyStableSubscriptionAdapter.DividerDecoration(divider))

        items = provideItems()
        onItemCheckedChangeListener.onCheckedChange(items.all { it.isChecked })
    }

    override fun onBindViewHolder(holder: MyStableSubscriptionAdapter.SubscriptionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyStableSubscriptionAdapter.SubscriptionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.vh_subscription, parent, false)

        return createViewHolder(
            view,
            onItemCheckedChangeListener
        )
    }

    /**
     * notifyDataSetChanged rebinds every row, and bind detaches the switch listener first, so no
     * per-row callbacks fire here.
     */
    fun setCheckedAll(isChecked: Boolean) {
        items.forEach {
            it.isChecked = isChecked
        }

        notifyDataSetChanged()
    }


    class SubscriptionViewHolder(
        itemView: View,
        private val onItemCheckedChangeListener: MyStableSubscriptionAdapter.OnItemCheckedChangeListener
    ) :
        RecyclerView.ViewHolder(itemView) {


        lateinit var item: SubscriptionItem

        /**
         * One listener per holder reads the item field when it fires, so it always acts on
         * whichever row was bound last.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            item.isChecked = isChecked
            onItemCheckedChangeListener.onCheckedChange(isChecked, item.type)
        }

        fun bind(subscription: MyStableSubscriptionAdapter.SubscriptionItem) {
            item = subscription

            itemView.findViewById<TextView>(R.id.textViewSubscriptionType).text = subscription.type
            itemView.findViewById<SwitchMaterial>(R.id.switchChecked).run {
                // Detached while the state is set so that binding a recycled view does not report
                // a change to the listener.
                setOnCheckedChangeListener(null)
                isChecked = subscription.isChecked
                setOnCheckedChangeListener(
                    checkedChangeListener
                )
            }
        }
    }

    // TODO: move DividerDecoration to utils
    class DividerDecoration(private val divider: Drawable) :
        RecyclerView.ItemDecoration() {
        /**
         * Draws a divider under each visible child except the last, spanning the padded width;
         * with one or zero children the range is empty and nothing is drawn.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val dividerLeft = parent.paddingLeft
            val dividerRight = parent.width - parent.paddingRight

            val childCount: Int = parent.childCount
            for (i in 0..childCount - 2) {
                val child: View = parent.getChildAt(i)

                val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                val dividerTop: Int = child.bottom + params.bottomMargin
                val dividerBottom: Int = dividerTop + divider.intrinsicHeight

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(c)
            }
        }
    }

    data class SubscriptionItem(
        val type: String,
        var isChecked: Boolean
    )

    /**
     * The empty default marks the whole-list report made on attach; row toggles pass the row's
     * label, not its key.
     */
    interface OnItemCheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean, type: String = "")
    }
}
