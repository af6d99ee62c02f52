/*
 * Abstract socket-event source for bet data at the given URI, always using the /edp namespace.
 * Subclasses add their Gson settings through configureGsonBuilder, on top of the four module
 * deserializers registered first. Callers check event ids with isDatumEvent, read the first
 * payload argument as a JSON array with parseData, and convert elements with parseDatum, which
 * yields Datum.EMPTY on failure.
 */
package com.weltadex.android.data.microservice.source.streamBet

import com.weltadex.android.data.microservice.json.DatumDeserializer
import com.weltadex.android.data.microservice.json.MarketDeserializer
import com.weltadex.android.data.microservice.json.OutcomeDeserializer
import com.weltadex.android.data.microservice.json.PriceDeserializer
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.model.module.Market
import com.weltadex.android.data.microservice.model.module.Outcome
import com.weltadex.android.data.microservice.model.module.Price
import com.weltadex.android.socket.SocketEventObservable
import com.weltadex.android.socket.client.SocketIoFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.reactivex.rxjava3.processors.PublishProcessor
import java.net.URI
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * Socket Bet repository
 */
abstract class BaseBetRepository(
    val okHttpClient: OkHttpClient,
    val uri: String,
) : SocketEventObservable(okHttpClient, URI.create(uri)) {

    companion object {
        /**
         * Event id string for datum events; isDatumEvent compares incoming ids against it.
         */
        private const val EVENT_DATUM = "12001"
    }

    override fun configureSocketOptions(opts: SocketIoFactory.SocketOptions) {
        opts.namespace = "/edp"
    }

    /**
     * Observer to get value of datum.
     */
    val datumProcessor = PublishProcessor.create<JsonElement>()

    val jsonParser = JsonParser()

    /**
     * Gson instance to deserialize incoming json data.
     */
    val gson = createGson()

    /**
     * Called from the gson initializer while the base constructor runs, so subclass properties are
     * still unset here; the returned builder is the one that gets created.
     */
    abstract fun configureGsonBuilder(builder: GsonBuilder): GsonBuilder

    /**
     * Generates the gson instance
     */
    fun createGson(): Gson {
        val builder = configureGsonBuilder(
            GsonBuilder()
                .registerTypeAdapter(Datum::class.java, DatumDeserializer())
                .registerTypeAdapter(Market::class.java, MarketDeserializer())
                .registerTypeAdapter(Outcome::class.java, OutcomeDeserializer())
                .registerTypeAdapter(Price::class.java, PriceDeserializer()))
        return builder.create()
    }

    fun isDatumEvent(eventId: String): Boolean =
        EVENT_DATUM == eventId

    /**
     * Method to parse datum from the given json element, falling back to Datum.EMPTY on failure.
     */
    fun parseDatum(jsonElement: JsonElement): Datum =
            try {
                gson.fromJson<Datum>(jsonElement, Datum::class.java)
            } catch (e: Exception) {
                // Any exception is logged and mapped to Datum.EMPTY, so callers never receive a
                // parse failure.
                Timber.e(e)
                Datum.EMPTY
            }
    fun parseData(data: Array<Any>): JsonArray {
        // Only the first argument is read: an empty array throws an index error, and a non-array
        // payload makes asJsonArray throw.
        val response = data[0].toString()

        // parse it as a json array
        return jsonParser.parse(response).asJsonArray
    }
}
