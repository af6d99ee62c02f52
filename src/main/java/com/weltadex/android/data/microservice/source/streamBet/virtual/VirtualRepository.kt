/*
 * Routes incoming virtual-sport messages to a datum stream or a sports-list stream by their event
 * code, and maps them to typed RxJava flows. onData reads element 0 as the code and element 1 as
 * the payload. subscribeToSportsUpdate parses arrays of VirtualSport separately for each
 * subscriber. Subscriptions are requested by sending the matching codes, with 0 as the item for
 * the sports list.
 */
package com.weltadex.android.data.microservice.source.streamBet.virtual

import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.streamBet.BaseBetRepository
import com.weltadex.android.data.microservice.source.streamBet.virtual.json.VirtualSportDeserializer
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import okhttp3.OkHttpClient
import timber.log.Timber

class VirtualRepository(okHttpClient: OkHttpClient, uri: String) : BaseBetRepository(okHttpClient, uri), VirtualSource {
    private val EVENT_DATUM_SUBSCRIBE = "11011"
    private val EVENT_SPORTS_SUBSCRIBE = "11012"
    private val EVENT_SPORTS_UNSUBSCRIBE = "11022"
    private val EVENT_SPORTS = "12002"
    private val EVENT_UNSUBSCRIBE = "11002"

    /**
     * Holds raw sports-list payloads; as a PublishProcessor it replays nothing to late
     * subscribers.
     */
    val sportsProcessor = PublishProcessor.create<JsonElement>()


    override fun configureGsonBuilder(builder: GsonBuilder): GsonBuilder {
        return builder
                .registerTypeAdapter(VirtualSport::class.java, VirtualSportDeserializer())
    }

    fun isSports(eventId: String): Boolean {
        // This is an exact match, unlike the prefix matching used for sport live codes.
        return eventId == EVENT_SPORTS
    }

    override fun onData(data: Array<Any>) {
        Timber.d("onData: %s", *data)

        val dataJson = parseData(data)
        val eventId = dataJson.get(0).asString

        if (isDatumEvent(eventId)) {
            datumProcessor.onNext(dataJson.get(1))
        }

        if (isSports(eventId)) {
            sportsProcessor.onNext(dataJson.get(1))
        }
    }

    fun parseSports(jsonArray: JsonArray): List<VirtualSport> {
        // TypeToken keeps the List<VirtualSport> element type that erasure would drop; without it
        // Gson could not know the item type.
        val type = object : TypeToken<List<VirtualSport>>() {}.type
        return try {
            gson.fromJson<List<VirtualSport>>(jsonArray, type)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            emptyList<VirtualSport>()
        }
    }

    override fun subscribeToDatumUpdate(): Flowable<Datum> {
        return datumProcessor.map { jsonElement ->
            parseDatum(jsonElement.asJsonObject.get("event"))
        }
    }

    override fun subscribeToSports() {
        subscribeEvent(EVENT_SPORTS_SUBSCRIBE, 0)
    }

    override fun subscribeToSportsUpdate(): Flowable<List<VirtualSport>> {
        return sportsProcessor.map { jsonElement ->
            parseSports(jsonElement.asJsonArray)
        }
    }

    override fun subscribeWithEventId(eventId: Long) {
        subscribeEvent(EVENT_DATUM_SUBSCRIBE, eventId)
    }

    override fun unsubscribeSportsUpdate() {
        unsubscribeEvent(EVENT_SPORTS_UNSUBSCRIBE, 0)
    }


    override fun unsubscribeWithEventId(eventId: Long) {
        unsubscribeEvent(EVENT_UNSUBSCRIBE, eventId)
    }

}
