/*
 * Binds a SportItem's icon as a TextView's left compound drawable; an icon id of 0 leaves the
 * current drawables unchanged.
 */
package app.sport

import android.widget.TextView
import androidx.databinding.BindingAdapter

object SportItemBindings {

    @JvmStatic
    @BindingAdapter("android:drawableStart")
    fun setSportIcon(textView: TextView, sportItem: SportItem) {
        val resId = sportItem.iconResId
        if (resId == 0) {
            return
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
    }
}
