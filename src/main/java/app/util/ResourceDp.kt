/*
 * Converts between dp and px with the system display density, truncating toward zero: at density
 * 2.0, 3 px gives 1 dp.
 */
package app.util

import android.content.res.Resources

fun Resources.dpToPx(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

fun Resources.pxToDp(px: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (px / density).toInt()
}
