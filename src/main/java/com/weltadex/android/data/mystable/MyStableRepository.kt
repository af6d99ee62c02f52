/*
 * Implements MyStableSource by passing each call straight to the injected MyStableApi. It adds no
 * caching, mapping or error handling, so errors and threading come from the returned Flowable.
 */
package com.weltadex.android.data.mystable

import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableCheck
import io.reactivex.rxjava3.core.Flowable
import javax.inject.Inject

class MyStableRepository @Inject constructor(
    private var myStableApi: MyStableApi
) : MyStableSource {

    override fun checkMyStableAlert(
        token: String,
        myStableCheck: MyStableCheck
    ): Flowable<MyStableAlertData> {
        return myStableApi.checkMyStableAlert(token, myStableCheck)
    }

    /**
     * The same data model is both the request body and the response.
     */
    override fun subscriptionAddAlert(
        token: String,
        myStableSubscription: MyStableAlertData
    ): Flowable<MyStableAlertData> {
        return myStableApi.subscriptionAddAlert(token, myStableSubscription)
    }
}
