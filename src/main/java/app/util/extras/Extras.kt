/*
 * Base for key-value extras held in a mutable map keyed by ExtrasKey; subclasses define how
 * getValue reads it, and EmptyExtras answers null for every key.
 */
package app.util.extras

abstract class Extras {

    abstract fun getValue(key: ExtrasKey): Any?

    private val extras: MutableMap<ExtrasKey, Any?> = mutableMapOf()

    /**
     * Returns the live map itself, so callers can change the stored entries through it.
     */
    public fun getExtras(): MutableMap<ExtrasKey, Any?> {
        return extras
    }

    object EmptyExtras : Extras() {

        override fun getValue(key: ExtrasKey): Any? {
            return null
        }

    }

    interface ExtrasKey
}
