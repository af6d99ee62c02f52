/*
 * Manages a bet session over a socket connection and republishes the server's replies as typed
 * RxJava streams. openBetSession stores the outcome id and connects; when the session-open event
 * arrives, onData records the session id and sends a subscriber payload built from that outcome
 * id. onData decodes each frame as a JSON array of event name and payload and routes the raw
 * payload into one of five PublishProcessors. The subscribeTo methods map those processors through
 * the parse helpers, which mostly turn bad input into empty or generic objects rather than
 * throwing. placeBet, fetchEvdenix and closeBetSession send outgoing events.
 */
package com.weltadex.android.data.microservice.source.betting;

import io.reactivex.rxjava3.functions.Function;

import androidx.annotation.NonNull;

import com.weltadex.android.data.evdenix.Freebet;
import com.weltadex.android.data.microservice.json.DatumDeserializer;
import com.weltadex.android.data.microservice.json.MarketDeserializer;
import com.weltadex.android.data.microservice.json.OutcomeDeserializer;
import com.weltadex.android.data.microservice.json.PriceDeserializer;
import com.weltadex.android.data.microservice.model.module.Datum;
import com.weltadex.android.data.microservice.model.module.Market;
import com.weltadex.android.data.microservice.model.module.Outcome;
import com.weltadex.android.data.microservice.model.module.Price;
import com.weltadex.android.data.microservice.source.betting.model.BetBir;
import com.weltadex.android.data.microservice.source.betting.model.BetError;
import com.weltadex.android.data.microservice.source.betting.model.BetPlace;
import com.weltadex.android.data.microservice.source.betting.model.BetResult;
import com.weltadex.android.data.microservice.source.betting.model.BetSession;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscriber;
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription;
import com.weltadex.android.data.microservice.source.betting.model.FreebetSubscriber;
import com.weltadex.android.socket.SocketEventObservable;
import com.weltadex.android.socket.client.SocketIoFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.processors.PublishProcessor;

import java.net.URI;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import timber.log.Timber;

public class BettingRepository extends SocketEventObservable implements BettingSource {

    /**
     * Event names are compared with the first element of each incoming frame and passed to
     * subscribeEvent; SUBSCRIBER, CLOSE, PLACE and FREEBET_CHANNEL are only ever sent, while the
     * rest are only matched in onData.
     */
    private static final String EVENT_BET_SESSION_OPEN = "30000";
    private static final String EVENT_BET_SUBSCRIBER = "30001";
    private static final String EVENT_BET_SESSION_CLOSE = "30002";
    private static final String EVENT_BET_SESSION_CLOSED = "30003";
    private static final String EVENT_BET_PLACE = "30011";
    private static final String EVENT_BET_RESULT = "30012";
    private static final String EVENT_BET_BIR = "30013";
    private static final String EVENT_BET_SUBSCRIPTION = "31001";
    private static final String EVENT_BET_ERROR = "31012";
    private static final String EVENT_FREEBET_CHANNEL = "60001";
    private static final String EVENT_FREEBET_SUCCESS = "61001";
    private static final String EVENT_FREEBET_ERROR = "61002";

    /**
     * The processors hold raw payloads. A PublishProcessor hands an item only to subscribers
     * present when it is emitted, so replies that arrive before anyone subscribes are lost, and
     * each subscriber runs its own parse through map.
     */
    final PublishProcessor<JsonElement> mBetSubscriptionProcessor = PublishProcessor.create();
    final PublishProcessor<JsonElement> mBetResultProcessor = PublishProcessor.create();
    final PublishProcessor<JsonElement> mBetErrorProcessor = PublishProcessor.create();
    final PublishProcessor<JsonElement> mBetBirProcessor = PublishProcessor.create();
    final PublishProcessor<JsonElement> mFreebetProcessor = PublishProcessor.create();
    /**
     * Registers the custom deserializers for Datum, Market, Outcome and Price, so BetSubscription
     * and BetResult fields of those types are read through them.
     */
    final Gson mGson;
    final JsonParser mJsonParser;
    /**
     * Set by openBetSession and read when the session-open event arrives, so it must hold a
     * decimal number by then.
     */
    String mOutcomeId;
    String mSessionId;

    public BettingRepository(OkHttpClient okHttpClient, String url) {
        super(okHttpClient, URI.create(url));
        mGson = new GsonBuilder()
                .registerTypeAdapter(Datum.class, new DatumDeserializer())
                .registerTypeAdapter(Market.class, new MarketDeserializer())
                .registerTypeAdapter(Outcome.class, new OutcomeDeserializer())
                .registerTypeAdapter(Price.class, new PriceDeserializer())
                .create();
        mJsonParser = new JsonParser();
    }

    @Override
    protected void configureSocketOptions(SocketIoFactory.SocketOptions options) {
        // Sets the path on the options the base class connects with.
        options.path = "/quickbet";
    }

    private JSONObject createBetSubscriberAsJson() {
        // Long.valueOf turns "12345" into 12345L. A null or non-numeric outcome id throws
        // NumberFormatException.
        return new BetSubscriber(Long.valueOf(mOutcomeId)).toJson();
    }

    @Override
    public void closeBetSession() {
        // Sends the close event with no payload, then drops the connection without waiting for the
        // closed event.
        subscribeEvent(EVENT_BET_SESSION_CLOSE, null);
        unsubscribe();
    }

    @Override
    public void fetchEvdenix(String apiId) {
        // The freebet list comes back as EVENT_FREEBET_SUCCESS and is delivered through
        // subscribeToEvdenix.
        subscribeEvent(EVENT_FREEBET_CHANNEL, new FreebetSubscriber(apiId).toJson());
    }

    @Override
    protected void onData(Object[] args) {
        Timber.d("onData: %s", args);
        // A frame such as ["30012",{"data":{...}}] gives event "30012", and the object at index 1
        // goes to mBetResultProcessor.
        JsonArray data = parseData(args);
        String event = data.get(0).getAsString();
        switch (event) {
            case EVENT_BET_SESSION_OPEN:
                // Only an open session triggers the subscriber request, so the outcome id given to
                // openBetSession is sent at this point rather than at connect time.
                mSessionId = parseBetSession(data.get(1)).getId();
                subscribeEvent(EVENT_BET_SUBSCRIBER, createBetSubscriberAsJson());
                break;
            case EVENT_BET_SESSION_CLOSED:
                unsubscribe();
                break;
            case EVENT_BET_RESULT:
                mBetResultProcessor.onNext(data.get(1));
                break;
            case EVENT_BET_BIR:
                mBetBirProcessor.onNext(data.get(1));
                break;
            case EVENT_BET_SUBSCRIPTION:
                mBetSubscriptionProcessor.onNext(data.get(1));
                break;
            case EVENT_BET_ERROR:
                mBetErrorProcessor.onNext(data.get(1));
                break;
            case EVENT_FREEBET_SUCCESS:
                mFreebetProcessor.onNext(data.get(1));
                break;
            // Freebet errors are only logged and reach no subscriber. Events that match no case,
            // including ones this class sends, are ignored.
            case EVENT_FREEBET_ERROR:
                Timber.d("EVENT_FREEBET_ERROR: %s", data);
        }
    }

    @Override
    public void openBetSession(String outcomeId) {
        // The id is stored before subscribe() so that it is already in place when the session-open
        // event is handled.
        mOutcomeId = outcomeId;
        subscribe();
    }

    @NonNull
    BetBir parseBetBir(JsonElement bir) {
        BetBir betBir;
        try {
            betBir = mGson.fromJson(bir, BetBir.class);
        } catch (Exception e) {
            Timber.e(e);
            // Any deserialization failure yields BetBir.empty(), so the mapped stream never fails
            // because of a bad payload.
            betBir = BetBir.empty();
        }
        return betBir;
    }

    @NonNull
    BetError parseBetError(JsonElement error) {
        BetError betError;
        try {
            // The error sits at data.error. If either level is missing, the generic message below
            // is used instead.
            JsonObject data =
                    error.getAsJsonObject()
                            .getAsJsonObject("data")
                            .getAsJsonObject("error");
            betError = mGson.fromJson(data, BetError.class);
            if (betError == null) {
                betError = new BetError("Something went wrong");
            }
        } catch (Exception e) {
            // Also reached when the payload is not a JSON object or "data" is missing, since
            // calling a method on the null result throws.
            betError = new BetError("Something went wrong");
            Timber.e(e);
        }
        return betError;
    }

    @NonNull
    BetResult parseBetResult(JsonElement result) {
        BetResult betResult;
        try {
            // Result and subscription payloads wrap their content in "data". Gson returns null for
            // a missing member, and the null check turns that into an empty object.
            JsonElement data =
                    result.getAsJsonObject()
                            .get("data");
            betResult = mGson.fromJson(data, BetResult.class);
            if (betResult == null) {
                betResult = BetResult.empty();
            }
        } catch (Exception e) {
            Timber.e(e);
            betResult = BetResult.empty();
        }
        return betResult;
    }

    @NonNull
    BetSession parseBetSession(JsonElement session) {
        BetSession betSession;
        try {
            // Unlike result and subscription payloads, the session payload is read as it stands,
            // with no "data" wrapper.
            betSession = mGson.fromJson(session, BetSession.class);
        } catch (Exception e) {
            Timber.e(e);
            betSession = new BetSession();
        }
        return betSession;
    }

    @NonNull
    BetSubscription parseBetSubscription(JsonElement subscription) {
        BetSubscription betSubscription;
        try {
            JsonElement data =
                    subscription.getAsJsonObject()
                            .get("data");
            betSubscription = mGson.fromJson(data, BetSubscription.class);
            if (betSubscription == null) {
                betSubscription = BetSubscription.empty();
            }
        } catch (Exception e) {
            Timber.e(e);
            betSubscription = BetSubscription.empty();
        }
        return betSubscription;
    }

    @Override
    public void placeBet(BetPlace place) {
        // toJson returns null if building the JSON fails, and that null is passed on unchanged.
        subscribeEvent(EVENT_BET_PLACE, place.toJson());
    }

    private JsonArray parseData(Object[] args) {
        String data = args[0].toString();
        // Only the first argument is used. Text that is not a JSON array makes getAsJsonArray
        // throw out of onData.
        return mJsonParser.parse(data).getAsJsonArray();
    }

    @Override
    public Flowable<BetBir> subscribeToBetBir() {
        // The parse helpers catch their own exceptions, so one malformed payload does not end this
        // stream.
        return mBetBirProcessor.map(new Function<JsonElement, BetBir>() {
            @Override
            public BetBir apply(JsonElement element) throws Exception {
                return parseBetBir(element);
            }
        });
    }

    @Override
    public Flowable<BetError> subscribeToBetError() {
        return mBetErrorProcessor.map(new Function<JsonElement, BetError>() {
            @Override
            public BetError apply(JsonElement element) {
                return parseBetError(element);
            }
        });
    }

    @Override
    public Flowable<BetResult> subscribeToBetResult() {
        return mBetResultProcessor.map(new Function<JsonElement, BetResult>() {
            @Override
            public BetResult apply(JsonElement element) throws Exception {
                return parseBetResult(element);
            }
        });
    }

    @Override
    public Flowable<BetSubscription> subscribeToBetSubscription() {
        return mBetSubscriptionProcessor.map(new Function<JsonElement, BetSubscription>() {
            @Override
            public BetSubscription apply(JsonElement element) throws Exception {
                return parseBetSubscription(element);
            }
        });
    }

    @NonNull
    @Override
    public Flowable<List<Freebet>> subscribeToEvdenix() {
        return mFreebetProcessor.map(new Function<JsonElement, List<Freebet>>() {
            @Override
            public List<Freebet> apply(JsonElement jsonElement) {
                // Here there is no catch: a payload that is not a list of Freebet makes map throw,
                // which ends that subscriber's stream with an error.
                return mGson.fromJson(jsonElement, new TypeToken<List<Freebet>>() {
                }.getType());
            }
        });
    }
}
