package com.weltadex.android.data.evdenix

import io.reactivex.rxjava3.core.Flowable

/**
 * Free bets offered for one selection (EvdeNix data layer source).
 */
interface FreeBetSource {
    fun subscribeForEvdeNix(token: String, body: BuildBetSubscriber): Flowable<EvdeNixData>
}
