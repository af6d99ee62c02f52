/*
 * Map-backed extras that copy the entries of an initial Extras once, at construction, then read
 * and write only their own map.
 */
package app.util.extras

import app.util.extras.Extras.ExtrasKey

class ExtrasImpl(initialExtras: Extras = Extras.EmptyExtras) : Extras() {

    override fun getValue(key: ExtrasKey): Any? {
        return getExtras()[key]
    }

    fun putValue(key: ExtrasKey, value: Any?) {
        getExtras()[key] = value
    }

    init {
        getExtras().putAll(initialExtras.getExtras())
    }
}
