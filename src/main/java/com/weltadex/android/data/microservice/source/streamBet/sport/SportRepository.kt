/*
 * Routes incoming stream messages to live or datum streams by their event code and maps them to
 * typed RxJava flows. onData reads element 0 as the code and pushes element 1 to liveProcessor or
 * the inherited datumProcessor. subscribeToLiveUpdate and subscribeToDatumUpdate parse those
 * payloads separately for each subscriber. Event ids are registered by sending the subscribe or
 * unsubscribe codes.
 */
package com.weltadex.android.data.microservice.source.streamBet.sport

import com.weltadex.android.data.microservice.json.LiveDeserializer
import com.weltadex.android.data.microservice.model.live.Live
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.streamBet.BaseBetRepository
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor
import okhttp3.OkHttpClient
import timber.log.Timber

open class SportRepository(okHttpClient: OkHttpClient, uri: String) : BaseBetRepository(okHttpClient, uri), SportSource {
    private val EVENT_SUBSCRIBE = "11003"
    private val EVENT_UNSUBSCRIBE = "11002"
    private val EVENT_LIVE_EVENT = "sEVENT"
    private val EVENT_LIVE_MARKET = "sEVMKT"
    private val EVENT_LIVE_SELECTION = "sSELCN"
    private val EVENT_LIVE_SCOREBOARD = "sSCBRD"
    private val EVENT_LIVE_CLOCK = "sCLOCK"

    /**
     * PublishProcessor replays nothing, so a subscriber sees only payloads emitted after it
     * subscribes.
     */
    val liveProcessor = PublishProcessor.create<JsonElement>()

    //    region Private Methods

    private fun isLiveEvent(eventId: String): Boolean {
        // This is a prefix match, so an id such as sCLOCK_7 counts as live, not only the bare
        // code.
        return eventId.startsWith(EVENT_LIVE_SELECTION)
                || eventId.startsWith(EVENT_LIVE_MARKET)
                || eventId.startsWith(EVENT_LIVE_SCOREBOARD)
                || eventId.startsWith(EVENT_LIVE_CLOCK)
                || eventId.startsWith(EVENT_LIVE_EVENT)
    }

    private fun parseLive(jsonElement: JsonElement): Live {
        return try {
            // A failed parse is logged and yields Live.EMPTY, so a bad payload doesn't end the
            // live stream.
            gson.fromJson(jsonElement, Live::class.java)
        } catch (e: java.lang.Exception) {
            Timber.e(e)
            Live.EMPTY
        }
    }
//    endregion

//    region Override methods

    override fun configureGsonBuilder(builder: GsonBuilder): GsonBuilder {
        return builder
                .registerTypeAdapter(Live::class.java, LiveDeserializer())
    }

    override fun onData(data: Array<Any>) {
        Timber.d("onData: %s", *data)

        val dataJson = parseData(data)
        val eventId = dataJson.get(0).asString

        // The two checks are independent, not else-if, so a code that matches both feeds both
        // processors.
        if (isLiveEvent(eventId)) {
            liveProcessor.onNext(dataJson.get(1))
        }

        if (isDatumEvent(eventId)) {
            datumProcessor.onNext(dataJson.get(1))
        }
    }

    override fun subscribeToDatumUpdate(): Flowable<Datum> {
        return datumProcessor.map { jsonElement ->
            parseDatum(jsonElement.asJsonObject.get("event"))
        }
    }

    override fun subscribeToLiveUpdate(): Flowable<Live> {
        return liveProcessor.map { jsonElement -> parseLive(jsonElement) }
    }

    override fun subscribeWithEventId(eventId: Long, marketCount: Int) {
        // Sends the id and the count joined by an underscore, e.g. 42 and 5 give 42_5.
        subscribeEvent(EVENT_SUBSCRIBE, "${eventId}_$marketCount")
    }

    override fun unsubscribeWithEventId(eventId: Long) {
        unsubscribeEvent(EVENT_UNSUBSCRIBE, eventId)
    }

//    endregion

}
