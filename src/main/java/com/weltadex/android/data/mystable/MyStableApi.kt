/*
 * Declares the two alert subscription endpoints for Retrofit. Each sends the token as a header and
 * its model as the request body via POST, and emits the response as a MyStableAlertData Flowable.
 */
package com.weltadex.android.data.mystable

import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableCheck
import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit Service interface to perform network call to API end points.
 */
interface MyStableApi {

    @POST("subscriptions/alerts")
    fun checkMyStableAlert(@Header("token") token: String, @Body myStableCheck: MyStableCheck): Flowable<MyStableAlertData>

    @POST("subscriptions/addAlert")
    fun subscriptionAddAlert(@Header("token") token: String, @Body myStableSubscription: MyStableAlertData): Flowable<MyStableAlertData>
}
