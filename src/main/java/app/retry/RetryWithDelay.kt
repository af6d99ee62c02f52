/*
 * Builds a retryWhen handler that re-subscribes after a growing delay and fails with
 * RetryLimitException once the retries run out. Each upstream error is zipped with a counter that
 * starts at 1 and is turned into a timer or an error observable. Unwrap then flattens it, so a
 * timer's tick triggers the next subscription and the error ends the stream.
 */
package app.retry

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RetryWithDelay(
    private val maxRetries: Int,
    private val delay: Long,
    private val timeUnit: TimeUnit
) : Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(o: Observable<Throwable>): ObservableSource<*> {
        return retry(o)
    }

    fun retry(throwableObservable: Observable<Throwable>): ObservableSource<*> {
        // Observable.range(1, maxRetries + 1) emits 1 through maxRetries + 1, one count per error.
        return throwableObservable
            .zipWith(Observable.range(1, maxRetries + 1)) { error, i ->
                retryOrError(
                    error,
                    i
                )
            }
            .flatMap(Unwrap)
    }

    private fun retryOrError(error: Throwable, retryCount: Int): Observable<*> {
        // With maxRetries 3 and delay 2, errors 1 to 3 wait 2, 4 and 6 units; the fourth error
        // gets count 4 and fails.
        if (retryCount < maxRetries + 1) {
            Timber.d("Retrying after %d time unit", (retryCount * delay))
            // scheduler the delay runs on
            return Observable.timer(
                retryCount.toLong() * delay, timeUnit, Schedulers.computation()
            )
        }
        return Observable.error<Long>(RetryLimitException())
    }

    /**
     * Identity mapper, so flatMap subscribes to each observable that retryOrError returns.
     */
    internal object Unwrap : Function<ObservableSource<*>, ObservableSource<*>> {
        override fun apply(x: ObservableSource<*>): ObservableSource<*> = x
    }
}
