/*
 * Links the SportSource streams for one event to a SportBetListener view, on top of the shared
 * BetPresenter logic. subscribeAll adds the live-update subscription and starts the source.
 * onAttach subscribes to datum updates. Both subscriptions go into the inherited disposables.
 * detach removes this event from the source and unsubscribes it before the base class tears down.
 * Empty Live and Datum items never reach the view.
 */
package com.weltadex.android.screen.stream.bet.sport

import com.weltadex.android.data.microservice.model.live.Live
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.streamBet.sport.SportSource
import com.weltadex.android.data.web.localStorage.model.User
import app.betting.presenter.BetPresenter
import com.weltadex.android.data.evdenix.FreeBetSource
import com.weltadex.android.data.microservice.source.betting.BettingSource
import dagger.Lazy
import app.retry.RxTransformerProvider
import timber.log.Timber
import io.reactivex.rxjava3.subscribers.DisposableSubscriber

class SportBetPresenter(
    private val eventId: Long,
    user: User,
    private val streamBetSource: Lazy<SportSource>,
    freeBetSource: Lazy<FreeBetSource>,
    bettingSource: Lazy<BettingSource>,
    rxTransformerProvider: RxTransformerProvider,
    view: SportBetListener
) : BetPresenter(user, bettingSource, freeBetSource, rxTransformerProvider, view) {

    override fun subscribeAll() {
        super.subscribeAll()
        subscribeToLiveUpdates()
        (streamBetSource.get() as SportSource).subscribe()
    }

    /**
     * The event-specific unsubscribe runs before the general one, and both run before
     * super.detach().
     */
    override fun detach() {
        (streamBetSource.get() as SportSource).unsubscribeWithEventId(eventId)
        (streamBetSource.get() as SportSource).unsubscribe()
        super.detach()
    }

    override fun onAttach() {
        disposables.add(
            (streamBetSource.get() as SportSource).subscribeToDatumUpdate()
                .doOnNext {
                    // Price formatting runs before the transformer and before the empty check, so
                    // empty datums are formatted too.
                    applyPriceFormat(it)
                }
                .compose(rxTransformerProvider.applyObservable())
                .subscribeWith(object : DisposableSubscriber<Datum>() {
                    override fun onNext(datum: Datum) {
                        // Empty datums are dropped and never shown in the view.
                        if (!datum.isEmpty()) {
                            (view as SportBetListener).showDatumInView(datum)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // An error is only logged. It ends this subscription, and onAttach does
                        // not subscribe again.
                        Timber.e(e)
                    }

                    override fun onComplete() {}
                })
        )
    }

    /**
     * The Int parameter hides the Long property. The presenter's own event id goes first, followed
     * by the argument.
     */
    fun subscribeToEvent(eventId: Int) {
        (streamBetSource.get() as SportSource).subscribeWithEventId(this.eventId, eventId)
    }

    /**
     * Each call adds one more subscription to disposables. If it runs twice, each live update
     * reaches the view twice.
     */
    fun subscribeToLiveUpdates() {
        disposables.add(
            (streamBetSource.get() as SportSource).subscribeToLiveUpdate()
                .compose(rxTransformerProvider.applyObservable())
                .subscribeWith(object : DisposableSubscriber<Live>() {
                    override fun onNext(live: Live) {
                        if (!live.isEmpty) {
                            (view as SportBetListener).onLiveUpdate(live)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e)
                    }

                    override fun onComplete() {}
                })
        )
    }
}
