package com.weltadex.android.data.evdenix

import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit interface of the free-bets server: builds the bet and answers with the free bets it
 * accepts.
 */
interface EvdeNixApi {
    @POST("buildBet")
    fun buildBet(@Header("token") token: String, @Body body: BuildBetSubscriber): Flowable<EvdeNixData>
}
