/*
 * Puts the alert calls behind an interface that MyStableRepository implements. Both methods take
 * the token and a request model and return a Flowable of MyStableAlertData.
 */
package com.weltadex.android.data.mystable

import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableCheck
import io.reactivex.rxjava3.core.Flowable

interface MyStableSource {

    fun checkMyStableAlert(token: String, myStableCheck: MyStableCheck): Flowable<MyStableAlertData>

    fun subscriptionAddAlert(
        token: String,
        myStableSubscription: MyStableAlertData
    ): Flowable<MyStableAlertData>
}
