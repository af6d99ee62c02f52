/*
 * Declares the Retrofit endpoints for configuration data. Each returns an RxJava Flowable whose
 * body the registered converter maps to the model.
 */
package com.weltadex.android.data.keystone

import com.weltadex.android.data.keystone.model.StaticBlock
import com.weltadex.android.data.keystone.model.StreamBetConfig
import com.weltadex.android.data.keystone.model.SystemConfiguration
import com.weltadex.android.data.mystable.model.MyStableData
import io.reactivex.rxjava3.core.Flowable
import retrofit2.http.GET
import retrofit2.http.Path

interface KeystoneApi {

    @GET("system-configuration")
    fun getSystemConfiguration(): Flowable<SystemConfiguration>

    @GET("stream-and-bet")
    fun getStreamBetConfigs(): Flowable<List<StreamBetConfig>>

    /**
     * Retrofit URL-encodes this value by default, so a slash inside it does not add a path
     * segment.
     */
    @GET("static-block/{path}")
    fun getStaticBlockByPath(@Path("path") path: String): Flowable<StaticBlock>

    @GET("my-stable/configurations")
    fun getMyStableAlertSubscription(): Flowable<MyStableData>
}
