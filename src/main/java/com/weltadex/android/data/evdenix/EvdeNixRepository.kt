/*
 * Passes the token and body straight to EvdeNixApi.buildBet and returns its Flowable unchanged,
 * adding no caching or scheduling of its own.
 */
package com.weltadex.android.data.evdenix

import io.reactivex.rxjava3.core.Flowable

/**
 * Implementation for [FreeBetSource]
 */
class EvdeNixRepository(private val evdeNixApi: EvdeNixApi) : FreeBetSource {
    override fun subscribeForEvdeNix(token: String, body: BuildBetSubscriber): Flowable<EvdeNixData> =
        evdeNixApi.buildBet(token, body)
}
