/*
 * Contract for a virtual sport stream: callers register event ids for Datum updates and subscribe
 * to a list of VirtualSport as a Flowable.
 */
package com.weltadex.android.data.microservice.source.streamBet.virtual

import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport
import io.reactivex.rxjava3.core.Flowable

interface VirtualSource {

    fun subscribeWithEventId(eventId: Long)

    fun unsubscribeWithEventId(eventId: Long)

    fun subscribeToDatumUpdate(): Flowable<Datum>

    /**
     * This sends the request, while subscribeToSportsUpdate only returns the stream.
     */
    fun subscribeToSports()

    fun unsubscribeSportsUpdate()

    fun subscribeToSportsUpdate(): Flowable<List<VirtualSport>>

    fun subscribeEvent(eventCode: String, item: Any)

    fun unsubscribeEvent(eventCode: String, item: Any)

    fun subscribe()

    fun unsubscribe()
}
