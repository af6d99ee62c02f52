// CorruptionHandler is internal to the datastore library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * Adapts a lambda to the datastore corruption handler, so a caller supplies the replacement data
 * without subclassing.
 */
class LambdaDataStoreProducer(private val produceNewData: (CorruptionException) -> Any?) :
    CorruptionHandler<Any?> {
    /**
     * The lambda's result, null included, is returned as the replacement data.
     */
    override suspend fun handleCorruption(ex: CorruptionException): Any? =
        produceNewData.invoke(ex)
}
