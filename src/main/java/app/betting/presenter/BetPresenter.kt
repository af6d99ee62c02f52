/*
 * Connects a betting source and a free-bet source to a LiveUpdateListener view. Each stream goes
 * through the shared Rx transformer into an inner subscriber. That subscriber forwards items to
 * the view and logs stream errors. All subscriptions go into one CompositeDisposable, which
 * detach() clears after closing the bet session. Both sources are dagger Lazy, so each is created
 * on its first get() and reused afterwards.
 */
package app.betting.presenter

import app.functional.ItemPredicate
import app.retry.RxTransformerProvider
import com.weltadex.android.data.evdenix.BuildBetSubscriber
import com.weltadex.android.data.evdenix.FreeBetSource
import com.weltadex.android.data.evdenix.EvdeNixData
import com.weltadex.android.data.evdenix.Freebet
import com.weltadex.android.data.microservice.model.module.Datum
import com.weltadex.android.data.microservice.source.betting.BettingSource
import com.weltadex.android.data.microservice.source.betting.model.BetBir
import com.weltadex.android.data.microservice.source.betting.model.BetError
import com.weltadex.android.data.microservice.source.betting.model.BetPlace
import com.weltadex.android.data.microservice.source.betting.model.BetResult
import com.weltadex.android.data.microservice.source.betting.model.BetSubscription
import com.weltadex.android.data.web.localStorage.model.User
import dagger.Lazy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subscribers.DisposableSubscriber as RxObserver
import timber.log.Timber

abstract class BetPresenter(
        val user: User,
        private val bettingSource: Lazy<BettingSource>,
        private val freeBetSource: Lazy<FreeBetSource>,
        val rxTransformerProvider: RxTransformerProvider,
        val view: LiveUpdateListener
) {
    /**
     * clear() disposes the current subscriptions but keeps the container usable. Because of this,
     * subscribeAll() can run again after detach().
     */
    protected val disposables = CompositeDisposable()

    /**
     * This stays null until the first subscribeToBetBir(). placeBet() reads it so that a new BIR
     * stream is opened only when none is live.
     */
    private var activeBetBir: BetBirSubscriber? = null

    open fun openBetSession(outcomeId: String) {
        bettingSource.get().openBetSession(outcomeId)
    }

    open fun placeBet(betPlace: BetPlace) {
        // The bet BIR stream is subscribed before the bet is sent, so a BIR update emitted in
        // response to this placement is observed. One subscription is kept and lasts until
        // detach(); a later call after detach() subscribes again.
        if (activeBetBir?.isDisposed != false) subscribeToBetBir()
        bettingSource.get().placeBet(betPlace)
    }

    open fun fetchEvdenix(token: String) {
        bettingSource.get().fetchEvdenix(token)
    }

    open fun closeBetSession() {
        bettingSource.get().closeBetSession()
    }

    /**
     * Mutates the datum in place. Every outcome of every market takes the user's price format at
     * the moment of the call.
     */
    fun applyPriceFormat(datum: Datum) {
        datum.markets.forEach {
            it.outcomes.forEach { outcome ->
                outcome.priceFormat = user.priceFormat
            }
        }
    }

    /**
     * The four streams are subscribed before onAttach(), so anything the subclass hook triggers is
     * already observed. The BIR and EvdeNix streams are not opened here.
     */
    open fun subscribeAll() {
        subscribeToBetError()
        subscribeToBetSubscription()
        subscribeToBetResult()
        subscribeToEvdenix()
        onAttach()
    }

    open fun detach() {
        // The session is closed while the subscriptions are still live. Clearing then drops every
        // stream, including those added by placeBet() and subscribeToEvdeNix().
        closeBetSession()
        disposables.clear()
    }

    /**
     * Each call adds another subscription and leaves earlier ones running. Calls with different
     * tokens all stay live until detach().
     */
    open fun subscribeToEvdeNix(token: String,buildBetSubscriber: BuildBetSubscriber){
        val evdeNixSubscriber = freeBetSource.get().subscribeForEvdeNix(token,buildBetSubscriber)
                .compose(rxTransformerProvider.transformer())
                .subscribeWith(EvdeNixSubscriber())
        disposables.add(evdeNixSubscriber)
    }

    fun subscribeToBetBir() {
        val betBirSubscriber = bettingSource.get().subscribeToBetBir()
                .compose(rxTransformerProvider.transformer())
                .subscribeWith(BetBirSubscriber())
        activeBetBir = betBirSubscriber
        disposables.add(betBirSubscriber)
    }

    fun subscribeToBetError() {
        val betErrorSubscriber = bettingSource.get().subscribeToBetError()
                .compose(rxTransformerProvider.transformer())
                .subscribeWith(BetErrorSubscriber())
        disposables.add(betErrorSubscriber)
    }

    fun subscribeToBetResult() {
        val betResultSubscriber = bettingSource.get().subscribeToBetResult()
                .map(BetResultPassthrough)
                .compose(rxTransformerProvider.transformer())
                .subscribeWith(BetResultSubscriber())
        disposables.add(betResultSubscriber)
    }

    fun subscribeToBetSubscription() {
        val betSubscriptionSubscriber = bettingSource.get().subscribeToBetSubscription()
                .doOnNext {
                    it.setPriceFormat(user.priceFormat)
                }
                .compose(rxTransformerProvider.transformer())
                .subscribeWith(BetSubscriptionSubscriber())
        disposables.add(betSubscriptionSubscriber)
    }

    abstract fun onAttach()

    fun subscribeToEvdenix() {
        val evdenixObserver = bettingSource.get().subscribeToEvdenix()
                .filter(NonEmptyEvdenixFilter)
                .compose(rxTransformerProvider.transformer())
                .subscribeWith(EvdenixObserver())
        disposables.add(evdenixObserver)
    }

    /**
     * Under Reactive Streams rules, a subscriber gets no further items after onError or
     * onComplete. Each inner subscriber's stream therefore stops for good until it is subscribed
     * again.
     */
    private inner class EvdenixObserver : RxObserver<List<*>>() {
        override fun onNext(evdenix: List<*>) {
            handleEvdenix(evdenix)
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }

        override fun onComplete() {}

        /**
         * Type arguments are erased, so this cast changes only the static type. The elements are
         * not checked here.
         */
        @Suppress("UNCHECKED_CAST")
        private fun handleEvdenix(evdenix: List<*>) {
            view.showEvdenixInView(evdenix as List<Freebet>)
        }
    }

    private inner class BetSubscriptionSubscriber : RxObserver<BetSubscription>() {
        override fun onNext(o: BetSubscription) {
            handleBetSubscription(o)
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }

        override fun onComplete() {}

        private fun handleBetSubscription(betSubscription: BetSubscription) {
            view.showBetSubscriptionInView(betSubscription)
        }
    }

    private inner class BetResultSubscriber : RxObserver<BetResult>() {
        override fun onNext(betResult: BetResult) {
            handleBetResult(betResult)
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }

        override fun onComplete() {}

        private fun handleBetResult(betResult: BetResult) {
            // Logs the bet id at debug level before the view receives the result.
            Timber.d("Bet Success: %s", betResult.betId)
            view.showBetResultInView(betResult)
        }
    }

    private inner class BetErrorSubscriber : RxObserver<BetError>() {
        override fun onNext(betError: BetError) {
            handleBetError(betError)
        }

        override fun onError(t: Throwable) {
            // When the throwable has no message, an empty string is logged. The full throwable is
            // logged on the next line.
            Timber.e("Bet Error: %s", t.message ?: "")
            Timber.e(t)
        }

        override fun onComplete() {}

        private fun handleBetError(error: BetError) {
            // A null message is logged as an empty string, and the view still receives the error.
            Timber.e("Bet Error: %s", error.message ?: "")
            view.showBetErrorInView(error)
        }
    }

    /**
     * This instance is the one stored in activeBetBir. Its isDisposed flag is what placeBet()
     * checks.
     */
    private inner class BetBirSubscriber : RxObserver<BetBir>() {
        override fun onNext(betBir: BetBir) {
            handleBetBir(betBir)
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }

        override fun onComplete() {}

        private fun handleBetBir(betBir: BetBir) {
            view.showBetBirInView(betBir)
        }
    }

    /**
     * Handles the token-based stream from the free-bet source. Like EvdenixObserver, it ends in
     * showEvdenixInView.
     */
    private inner class EvdeNixSubscriber : RxObserver<EvdeNixData>() {
        override fun onNext(o: EvdeNixData) {
            handleEvdeNix(o)
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }

        override fun onComplete() {}

        private fun handleEvdeNix(evdeNixData: EvdeNixData) {
            // Only the first bet's freebet is shown. With no bets, or a null freebet, the return
            // skips the view call.
            view.showEvdenixInView(evdeNixData.bets.firstOrNull()?.freebet ?: return)
        }
    }

    private object BetResultPassthrough : Function<BetResult, BetResult> {
        override fun apply(response: BetResult) = response
    }

    /**
     * Supplies the non-empty check used by subscribeToEvdenix().
     */
    private object NonEmptyEvdenixFilter : ItemPredicate<List<*>> {
        override fun test(evdenix: List<*>): Boolean {
            return evdenix.isNotEmpty()
        }
    }
}
