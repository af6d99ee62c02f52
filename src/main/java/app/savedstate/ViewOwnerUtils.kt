/*
 * Stores a SavedStateRegistryOwner on a view under the savedstate library's view-tree owner tag;
 * null clears it.
 */
@file:JvmName("ViewOwnerUtils")

package app.savedstate

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

fun View.setOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
