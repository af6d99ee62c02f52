/*
 * Contract for a sport event stream: callers register event ids and consume parsed Datum and Live
 * updates as Flowables.
 */
package com.weltadex.android.data.microservice.source.streamBet.sport

import com.weltadex.android.data.microservice.model.live.Live
import com.weltadex.android.data.microservice.model.module.Datum
import io.reactivex.rxjava3.core.Flowable

interface SportSource {
    /**
     * marketCount is sent alongside eventId in the subscription request.
     */
    fun subscribeWithEventId(eventId: Long, marketCount: Int)

    fun unsubscribeWithEventId(eventId: Long)

    fun subscribeToDatumUpdate(): Flowable<Datum>

    fun subscribeToLiveUpdate(): Flowable<Live>

    fun subscribeEvent(eventCode: String, item: Any)

    fun unsubscribeEvent(eventCode: String, item: Any)

    fun subscribe()

    fun unsubscribe()
}
