// performAttach, performRestore, the SavedStateRegistry constructor and Recreator are internal to the savedstate library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Drives a SavedStateRegistry by hand for an owner: attach only while the owner's lifecycle is
 * INITIALIZED, restore before it reaches STARTED, and save copies registry state into a bundle.
 */
class SavedStateController private constructor(private val owner: SavedStateRegistryOwner) {
    /**
     * Lets restore attach on demand, so callers need not call attach first.
     */
    private var attached = false

    @Suppress("MemberVisibilityCanBePrivate")
    val savedStateRegistry: SavedStateRegistry = SavedStateRegistry()

    fun attach() {
        owner.lifecycle.let {
            // Throws if the owner is already CREATED or later, so attach, direct or via restore,
            // must run during owner construction.
            if (it.currentState != Lifecycle.State.INITIALIZED) {
                throw IllegalStateException("Restarter must be created only during owner's initialization stage")
            }
            it.addObserver(Recreator(owner))
            savedStateRegistry.performAttach(it)
            attached = true
        }
    }

    fun restore(bundle: Bundle?) {
        if (!attached) {
            attach()
        }
        owner.lifecycle.let {
            // Restoring is allowed in INITIALIZED or CREATED; at STARTED or RESUMED check throws
            // IllegalStateException.
            check(!it.currentState.isAtLeast(Lifecycle.State.STARTED)) { "performRestore cannot be called when owner is ${it.currentState}" }
        }

        savedStateRegistry.performRestore(bundle)
    }

    fun save(outBundle: Bundle) {
        savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateController = SavedStateController(owner)
    }
}
