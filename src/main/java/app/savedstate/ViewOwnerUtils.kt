@file:JvmName("ViewOwnerUtils")

package app.savedstate

import android.view.View

/**
 * Passing null clears the owner stored under this tag.
 */
fun View.setOwner(owner: SportBetView?) {
    setTag(ViewIds.savedStateOwner, owner)
}
