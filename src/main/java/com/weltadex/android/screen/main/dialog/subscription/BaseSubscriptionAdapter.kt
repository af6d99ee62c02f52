/*
 * Lists subscription types as switch rows and writes the switched-on set back into a
 * SportSubscription. Subclasses supply the type names and a view holder that maps each type to a
 * label and an icon. items is built only in onAttachedToRecyclerView, with a row checked when
 * subscription.types already holds its type, so getItemCount, setCheckedAll and applySubscription
 * must not run before the adapter is attached. Switch toggles update the item and notify the
 * listener, and applySubscription then copies the checked types into the same subscription object.
 */
package com.weltadex.android.screen.main.dialog.subscription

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
import com.weltadex.android.data.subscription.model.SportSubscription
import com.google.android.material.switchmaterial.SwitchMaterial

abstract class BaseSubscriptionAdapter(
    val subscription: SportSubscription,
    val onItemCheckedChangeListener: OnItemCheckedChangeListener
): RecyclerView.Adapter<BaseSubscriptionAdapter.ItemViewHolder>() {

    lateinit var items: List<SubscriptionItem>

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.row_subscription_item, parent, false)
        return createViewHolder(view, onItemCheckedChangeListener)
    }

    /**
     * Keeps the order of provideTypes, not the order of the original subscription.
     */
    private fun filterCheckedItemes(): List<String> =
        items.filter {
            it.isChecked
        }.map {
            it.type
        }

    private fun provideItems() =
        provideTypes().map {
            SubscriptionItem(it, isTypeChecked(it))
        }.toList()

    abstract fun provideTypes(): Array<String>

    abstract fun createViewHolder(
        itemView: View, onItemCheckedChangeListener: OnItemCheckedChangeListener
    ): ItemViewHolder

    protected fun isTypeChecked(type: String) =
        subscription.types.contains(type)

    /**
     * Returns the very object passed to the constructor, with its types cleared and refilled in
     * place, so any other holder of that subscription sees the change too.
     */
    fun applySubscription(): SportSubscription {
        val newSubscription = subscription
        newSubscription.types.clear()
        newSubscription.types.addAll(filterCheckedItemes())
        return newSubscription
    }

    override fun getItemCount() = items.size

    /**
     * Rebuilds items on every attach, which drops toggles not yet applied, then reports whether
     * all rows are on with the default empty type; for types a and b with only a subscribed, the
     * listener gets onCheckedChange(false, "").
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(ItemDividerDecoration(ContextCompat.getDrawable(recyclerView.context, R.drawable.icon_listing_divider)!!))
        items = provideItems()
        onItemCheckedChangeListener.onCheckedChange(items.all { it.isChecked })
    }

    fun setCheckedAll(isChecked: Boolean) {
        items.forEach {
            it.isChecked = isChecked
        }
        // Rebinding goes through bind, which detaches the switch listener while setting the state,
        // so a bulk change sends no per-row callbacks.
        notifyDataSetChanged()
    }

    data class SubscriptionItem(val type: String, var isChecked: Boolean)

    class ItemDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val dividerLeft = parent.paddingLeft
            val dividerRight = parent.width - parent.paddingRight

            val childCount = parent.childCount
            // No divider is drawn below the last child.
            for (i in 0..childCount-2) {
                // For childCount 3 this runs for i = 0 and 1; with 0 or 1 children the range is
                // empty and nothing is drawn.
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // The divider starts below the child's bottom margin and spans the parent's width
                // inside its horizontal padding.
                val dividerTop = child.bottom + params.bottomMargin
                val dividerBottom = dividerTop + divider.intrinsicHeight

                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(canvas)
            }
        }
    }

    abstract class ItemViewHolder(itemView: View,
                                  private val onItemCheckedChangeListener: OnItemCheckedChangeListener): RecyclerView.ViewHolder(itemView) {
        lateinit var item: SubscriptionItem

        fun bind(item: SubscriptionItem) {
            // Set first so the shared checkedChangeListener writes to this row's current item.
            this.item = item
            val tvTitle = itemView.findViewById<TextView>(R.id.title)
            val switchButton = itemView.findViewById<SwitchMaterial>(R.id.switchButton)

            tvTitle.setCompoundDrawablesWithIntrinsicBounds(getItemIconResId(item.type), 0, 0, 0)
            tvTitle.setText(getItemLabelResId(item.type))
            // The listener is removed while isChecked is set, so binding a recycled row does not
            // report a change the user did not make.
            switchButton.setOnCheckedChangeListener(null)
            switchButton.isChecked = item.isChecked
            switchButton.setOnCheckedChangeListener(checkedChangeListener)
        }

        abstract fun getItemLabelResId(type: String): Int

        abstract fun getItemIconResId(type: String): Int

        private val checkedChangeListener = object: CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                item.isChecked = isChecked
                onItemCheckedChangeListener.onCheckedChange(isChecked, item.type)
            }
        }
    }

    interface OnItemCheckedChangeListener {
        /**
         * The default empty type marks the all-checked report sent from onAttachedToRecyclerView,
         * not a single row toggle.
         */
        fun onCheckedChange(isChecked: Boolean, type: String = "")
    }
}
