/*
 * Holds a User and a VirtualBetView that are fixed at construction, and hands each back unchanged
 * through its two getters.
 */
package app.di.providers

import com.weltadex.android.data.web.localStorage.model.User
import com.weltadex.android.screen.stream.bet.virtual.VirtualBetView

class UserViewPair(private val user: User, private val view: VirtualBetView) {

    fun getView(): VirtualBetView {
        return view
    }

    fun getUser(): User {
        return user
    }
}
