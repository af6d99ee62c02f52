/*
 * Sends subscription requests through lazily created data sources, applies the shared Rx
 * transformer, and reports each outcome to the SubscriptionView. Every request's subscriber goes
 * into one CompositeDisposable, so dispose() cancels whatever is still running.
 * subscribeSportNotification reports to the sport success and error callbacks. addMyStableAlert
 * reports to the my-stable callbacks and reads the error body of an HTTP failure to get a message.
 */
package com.weltadex.android.screen.main.dialog.subscription

import app.retry.RxTransformerProvider
import com.weltadex.android.data.mystable.MyStableSource
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.subscription.SubscriptionSource
import com.weltadex.android.data.subscription.model.SportSubscription
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.nio.charset.StandardCharsets

class SubscriptionPresenter(
    val view: SubscriptionView,
    private val subscriptionSource: dagger.Lazy<SubscriptionSource>,
    private val rxTransformerProvider: RxTransformerProvider,
    private val myStableSource: dagger.Lazy<MyStableSource>
) {
    private val disposables = CompositeDisposable()

    /**
     * Called from the dialog's onDestroy.
     */
    fun dispose() {
        // clear() disposes the held subscribers but leaves the composite usable, so later requests
        // can still be added.
        disposables.clear()
    }

    fun subscribeSportNotification(subscription: SportSubscription) {
        val sportSubscriptionObserver = object : DisposableSubscriber<Any>() {
            override fun onNext(value: Any) {
                view.showSportSubscriptionInView(value as SportSubscription)
            }

            override fun onComplete() {
                // blank
            }

            override fun onError(t: Throwable) {
               view.showSportSubscriptionError()
            }
        }
        // dagger.Lazy creates the source on its first get() and reuses it after that.
        val disposable = subscriptionSource.get()
            .subscribeForSportNotification(subscription)
            .compose(rxTransformerProvider.transformer())
            .subscribeWith(sportSubscriptionObserver)

        // The subscriber is tracked so that dispose() can stop its callbacks from reaching a
        // destroyed dialog.
        disposables.add(disposable)
    }
    fun addMyStableAlert(token: String, myStableSubscription: MyStableAlertData) {
        val myStableAlertObserver = object : DisposableSubscriber<Any>() {
            override fun onNext(value: Any) {
                view.showMyAlertSubscriptionInView(value as MyStableAlertData)
            }

            override fun onComplete() {
                // blank
            }

            override fun onError(t: Throwable) {
                if (t is HttpException) {
                    val body = t
                    val errorBody = body.response()
                    val errorResponseBody = errorBody?.errorBody()
                    val source = errorResponseBody?.source()
                    val buffer = if (errorBody != null && errorResponseBody != null && source != null) {
                        source.buffer
                    } else null
                    val contentType = body.response()?.errorBody()?.contentType()
                    // The charset comes from the body's content type, and UTF-8 is used when the
                    // content type or its charset is missing.
                    val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    // Requesting Long.MAX_VALUE loads the whole body into the buffer, and reading
                    // a clone leaves the original buffer unconsumed.
                    buffer?.request(Long.MAX_VALUE)
                    val rawJson = buffer?.clone()?.readString(charset) ?: ""

                    try {
                        // A body that is not JSON or has no "errorMsg" makes JSONObject or
                        // getString throw, and the catch then passes the raw body text instead.
                        val jsonErrorObject = JSONObject(rawJson)
                        Timber.d("subscription error " + jsonErrorObject.getString("errorMsg"))
                        view.showMyStableSubscriptionError(jsonErrorObject.getString("errorMsg"))
                    } catch (e: Exception) {
                        view.showMyStableSubscriptionError(rawJson)
                    }
                }
                else {
                    // Errors that are not HTTP errors, such as network failures, go to the generic
                    // sport error callback, which shows a toast and dismisses the dialog.
                    view.showSportSubscriptionError()
                }
            }
        }
        val disposable = myStableSource.get()
            .subscriptionAddAlert(token, myStableSubscription)
            .compose(rxTransformerProvider.transformer())
            .subscribeWith(myStableAlertObserver)

        disposables.add(disposable)
    }
}
