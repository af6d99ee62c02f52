package web.bridge

import android.os.Handler
import android.os.Looper
import com.weltadex.android.data.web.localStorage.model.Freebet

/**
 * Base of the page's bridge: the registration and wealth listeners, the handler that moves each
 * call onto the main thread, and the flag that stops calls once the screen is destroyed.
 */
abstract class WebBridgeBase(
    val registrationListener: WebRegistrationListener,
    val wealthListener: WebWealthListener
) {

    protected val handler: Handler = Handler(Looper.getMainLooper())

    @Volatile
    var isDestroyed: Boolean = false

    interface WebRegistrationListener {
        fun onRegistration(userId: String)
        fun onRegistrationStarted()
    }

    interface WebWealthListener {
        fun onDeposit(currency: String, revenue: String)
        fun onAllDeposit(currency: String, revenue: String)
        fun onBalanceChanged(balance: String)
        fun onFreebetUpdate(status: Boolean, freebets: List<Freebet>)
    }
}
