/*
 * Drives the virtual-betting stream screen on top of the shared bet presenter. Datum updates from
 * the virtual source are price-formatted, passed through the provider's transformer and shown in
 * the view. Sport lists come through a second stream that is kept in its own field, so it can be
 * stopped alone: on detach, and whenever a non-empty datum arrives and the view switches to that
 * event.
 */
package com.weltadex.android.screen.stream.bet.virtual

import app.betting.presenter.BetPresenter
import app.retry.RxTransformerProvider
import com.weltadex.android.data.evdenix.FreeBetSource
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.betting.BettingSource
import com.weltadex.android.data.microservice.source.streamBet.virtual.VirtualSource
import com.weltadex.android.data.microservice.source.streamBet.virtual.model.VirtualSport
import com.weltadex.android.data.web.localStorage.model.User
import dagger.Lazy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subscribers.DisposableSubscriber as RxObserver
import timber.log.Timber

class VirtualBetPresenter(
        user: User,
        val virtualBetSource: Lazy<VirtualSource>,
        bettingSource: Lazy<BettingSource>,
        freeBetSource: Lazy<FreeBetSource>,
        rxTransformerProvider: RxTransformerProvider,
        view: VirtualBetView) : BetPresenter(user, bettingSource, freeBetSource, rxTransformerProvider, view) {
    /**
     * Kept apart from the base disposables so that unsubscribeSportsUpdates can end the sports
     * stream without touching the datum stream.
     */
    private var sportsSubscription: Disposable? = null

    override fun detach() {
        // Only the datum subscription goes into the base disposables, so the sports stream has to
        // be ended here, before the base teardown runs.
        unsubscribeSportsUpdates()
        super.detach()
    }

    override fun subscribeAll() {
        super.subscribeAll()
        virtualBetSource.get().subscribe()
    }

    override fun onAttach() {
        val datumSubscription = virtualBetSource.get().subscribeToDatumUpdate()
            .doOnNext{ datum -> applyPriceFormat(datum) }
            .compose(rxTransformerProvider.transformer())
            .subscribeWith(object : RxObserver<Datum>(){
                override fun onComplete() {
                    //Do nothing
                }

                override fun onError(t: Throwable) {
                    Timber.e(t)
                }

                override fun onNext(datum: Datum) {
                    // Empty datums are ignored, so the sport list stays on screen until a real
                    // event arrives.
                    if (datum.isEmpty()) {
                        return
                    }
                    unsubscribeSportsUpdates()
                    // The per-event subscription opened through subscribeWithEventId2 is closed
                    // for this id before the datum is shown.
                    virtualBetSource.get().unsubscribeWithEventId(datum.id)
                    (view as VirtualBetView).showDatumInView(datum)
                }
            })
        disposables.add(datumSubscription)
    }

    fun subscribeWithEventId2(eventId: Long) {
        virtualBetSource.get().subscribeWithEventId(eventId)
    }

    fun subscribeSportsUpdates() {
        sportsSubscription = virtualBetSource.get().subscribeToSportsUpdate()
            .doOnSubscribe { virtualBetSource.get().subscribeToSports() }
            .compose(rxTransformerProvider.transformer())
            .subscribeWith(object : RxObserver<List<VirtualSport>>(){
                override fun onComplete() {
                    //Do nothing
                }

                override fun onError(t: Throwable) {
                    Timber.e(t)
                }

                override fun onNext(sportTypes: List<VirtualSport>) {
                    (view as VirtualBetView).showSportsInView(sportTypes)
                }
            })
    }

    fun unsubscribeSportsUpdates() {
        // Does nothing if subscribeSportsUpdates was never called. Otherwise the source is told to
        // stop the sports feed before the local subscription is disposed.
        sportsSubscription?.let {
            virtualBetSource.get().unsubscribeSportsUpdate()
            it.dispose()
        }
    }
}
