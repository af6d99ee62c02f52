/*
 * Bridges the main screen's view to its data sources, turning each view request into an RxJava
 * stream whose result or failure is passed back to the view. Nearly every method follows one
 * pattern: build a subscriber that forwards onNext to a view call and logs errors, subscribe it to
 * a source stream, then add the subscription to one shared CompositeDisposable. The startup path
 * runs through fetchSystemConfig: createPosApiFlowable picks a configuration endpoint and applies
 * its result to AppConfig, and only then is the system configuration requested. The stream-bet
 * checks fetch a tree of configs and walk it with a first-match lookup. stop() cancels everything
 * registered so far.
 */
package com.weltadex.android.screen.main

import config.ConfigStore
import app.config.AppConfig
import dagger.Lazy
import app.functional.ItemConsumer
import app.geolocation.Clock
import app.geolocation.GeolocationInfo
import app.retry.RetryLimitException
import app.retry.RxTransformerProvider
import com.weltadex.android.data.buildInfo.BuildInfoSource
import com.weltadex.android.data.keystone.KeystoneSource
import com.weltadex.android.data.keystone.model.LocationCheckBlock
import com.weltadex.android.data.keystone.model.NotificationsBlock
import com.weltadex.android.data.keystone.model.StreamBetConfig
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock
import com.weltadex.android.data.keystone.model.SystemConfiguration
import com.weltadex.android.data.mystable.MyStableSource
import com.weltadex.android.data.mystable.model.MyStableAlertData
import com.weltadex.android.data.mystable.model.MyStableCheck
import com.weltadex.android.data.mystable.model.MyStableData
import com.weltadex.android.data.posapi.PosApiSource
import com.weltadex.android.data.posapi.model.DynconConfig
import com.weltadex.android.data.posapi.model.LocationCheck
import com.weltadex.android.data.subscription.SubscriptionSource
import com.weltadex.android.data.subscription.model.MultipleSportsSubscriptions
import com.weltadex.android.data.subscription.model.SportSubscription
import com.weltadex.android.data.subscription.model.WinAlertSubscription
import com.weltadex.android.data.subscription.model.WinAlertSubscriptions
import com.weltadex.android.data.web.stream.model.SportStreamEvent
import com.weltadex.android.data.web.stream.model.VirtualStreamEvent
import com.weltadex.android.storage.PreferencesStorage
import io.reactivex.rxjava3.annotations.NonNull
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import connection.NoConnectionException
import url.BuildInfoClient
import retrofit2.HttpException
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import io.reactivex.rxjava3.subscribers.DisposableSubscriber as RxObserver

/**
 * Most sources arrive through dagger Lazy, so each is built on its first get() call and the same
 * instance is reused after that. The view is the only way results leave this class, and every
 * callback either calls it or only logs.
 */
class MainPresenter @Inject constructor(
    val buildInfoSource: BuildInfoSource,
    val posApiSource: PosApiSource,
    val envConfigHolder: AppConfig,
    val urlHandler: BuildInfoClient,
    val subscriptionSource: Lazy<SubscriptionSource>,
    val rxTransformerProvider: RxTransformerProvider,
    val keystoneSource: Lazy<KeystoneSource>,
    val geocoderManager: Lazy<Clock>,
    val googleAdManager: Lazy<ConfigStore>,
    val preferencesStorage: Lazy<PreferencesStorage>,
    val view: MainView,
    val myStableSource: Lazy<MyStableSource>
    ) {


    /**
     * Holds every subscription started here so stop() can cancel them together. Once it is
     * disposed, RxJava disposes anything added to it at once, so a request started after stop() is
     * cancelled straight away.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Scans the list in order and returns the first config whose id matches. If ids repeat, the
     * earlier entry wins, and an empty list or no match gives null.
     */
    private fun findStreamingBetConfig(configs: List<StreamBetConfig>, configId: Int): StreamBetConfig? {
        return configs.firstOrNull { it.id == configId }
    }

    /**
     * Sends the whole list of subscriptions the source emits to the view in one call. Errors are
     * only logged and the view hears nothing.
     */
    fun checkMultipleSubscriptions(subscriptions: MultipleSportsSubscriptions) {
        val multipleSportsSubscriptionObserver = object : RxObserver<List<SportSubscription>>() {
            override fun onNext(value: List<SportSubscription>) {
                view.showMultiSportSubscriptionInView(value)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        }
        // The shared transformer is applied before subscribing. Only fetchGoogleAdInfo and
        // parseLocation choose their schedulers in this class.
        val disposable = subscriptionSource.get().checkMultipleSubscriptions(subscriptions)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(multipleSportsSubscriptionObserver)

        // Registered so that stop() can cancel the request while it is still running.
        compositeDisposable.add(disposable)
    }

    /**
     * The token and check object go unchanged to the MyStable source. Each emitted alert is shown,
     * and errors are only logged.
     */
    fun checkMyStableAlert(token: String, mMyStableCheck: MyStableCheck){
        val multipleSportsSubscriptionObserver = object : RxObserver<MyStableAlertData>() {
            override fun onNext(myStableAlertData: MyStableAlertData) {
                view.showMyStableSubscriptionInView(myStableAlertData)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        }
        // dagger Lazy creates the MyStable source on this first get() if nothing has created it
        // yet.
        val disposable = myStableSource.get().checkMyStableAlert(token, mMyStableCheck)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(multipleSportsSubscriptionObserver)

        compositeDisposable.add(disposable)

    }

    /**
     * Asks whether a single sport subscription is active and shows each answer. A failure is
     * logged without telling the view, unlike clickSportSubscription.
     */
    fun checkSportSubscription(subscription: SportSubscription) {
        val sportSubscriptionObserver = object : RxObserver<SportSubscription>() {
            override fun onNext(sportSubscription: SportSubscription) {
                view.showSportSubscriptionInView(sportSubscription)

            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        }
        val disposable = subscriptionSource.get().checkSportSubscription(subscription)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(sportSubscriptionObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * Makes the same source call as checkSportSubscription but passes the click context through,
     * so the view can act on the tap. On failure it also shows a notification error.
     */
    fun clickSportSubscription(subscription: SportSubscription, eventType: String, categoryId: String, streamProvider : String) {
        val sportSubscriptionObserver = object : RxObserver<SportSubscription>() {
            override fun onNext(sportSubscription: SportSubscription) {
                view.showSportSubscriptionClickedInView(sportSubscription, eventType, categoryId, streamProvider)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
                // The user started this action, so a failure gets a visible message and not only a
                // log entry.
                view.showNotificationSubscriptionError()
            }
        }
        val disposable = subscriptionSource.get().checkSportSubscription(subscription)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(sportSubscriptionObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * Chooses the configuration endpoint and token from env and returns the request stream;
     * nothing is sent until a caller subscribes. Each config it emits is applied to AppConfig in
     * doOnNext before any downstream step sees it.
     */
    @NonNull
    fun createPosApiFlowable(env: String): Flowable<DynconConfig> {
        Timber.tag("url").d(env)
        // Both vals are assigned exactly once in whichever branch of the when below matches.
        val token: String

        val url: String
        // The branches are tried top to bottom and the first match wins. For example "QA-fvt"
        // contains "QA" and takes the QA branch, even though it also contains "fvt".
        when {
            // Case is ignored, so "qa1" also matches. Here env is put into both the host and the
            // env query value.
            env.contains("QA", true) -> {
                token = "NjljYzUwYTAtYjI3Yy00MmI3LTk2MWUtYjNkYTc4MGEyOGE2"

                url = "https://$env.api.betting.example/V3/Common.svc/Configuration/sw:1?env=$env"
            }
            // Unlike the QA branch, the env query value is a fixed "test" and not the env given.
            env.contains("fvt", true) -> {
                token = "NmY5ZGU2MGYtZjE3Mi00NWUxLWI3NzEtN2M0NzUxNjExNTBm"

                url = "https://test.api.betting.example/V3/Common.svc/Configuration/sw:1?env=test"
            }
            // A stored endpoint that is empty counts as absent, so the fixed default endpoint is
            // used with env added as the query value.
            preferencesStorage.get().getPosApi().isEmpty() -> {
                Timber.tag("from")
                        .d("BuildInfo")
                token = "ZDFmYjczYmMtY2FmYS00YmIwLThiMmItNDViNmU4NThlYjI4"

                url = "https://platformapi.sportsbook.example/V3/Common.svc/Configuration/sw:1/?env=$env"
            }
            else -> {
                // This branch and the one above send the same token. Only the URL differs.
                Timber.tag("from")
                        .d("Dynacon")
                token = "ZDFmYjczYmMtY2FmYS00YmIwLThiMmItNDViNmU4NThlYjI4"
                // The env query is appended to the stored value as it is, so the stored value must
                // be a URL with no query of its own.
                url = preferencesStorage.get().getPosApi() + "?env=" + env
            }
        }
        // doOnNext runs for each config before it goes downstream, so AppConfig already holds the
        // new values when fetchSystemConfig makes its next request.
        return posApiSource.getPosApiData(url, token)
                .doOnNext { dynconConfig -> envConfigHolder.applyDynconConfig(dynconConfig, urlHandler.baseUrl) }

    }

    /**
     * Builds the subscriber for the startup configuration stream. It is the only subscriber here
     * that tells a lost connection apart from a 403 response.
     */
    @NonNull
    fun createSystemConfigSubscriber(): RxObserver<SystemConfiguration> {
        return object : RxObserver<SystemConfiguration>() {
            override fun onNext(systemConfig: SystemConfiguration) {
                view.showSystemConfigInView(systemConfig)
            }

            override fun onComplete() {}

            /**
             * A NoConnectionException shows the connection error, and a 403 HttpException shows
             * the geo-restriction page. Every other HTTP code and every other error is only
             * logged.
             */
            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                if (throwable is NoConnectionException) { // Print user friendly message to user for network error
                    view.showNetworkConnectionError()
                } else if (throwable is HttpException) {
                    if (throwable.code() == 403) {
                        view.showGeoRestrictionPage()
                    }
                }
            }
        }
    }

    /**
     * The Boolean from the source goes to the view unchanged, so the view decides what a false
     * result means. Errors are only logged.
     */
    fun deleteWinAlert(subscription: WinAlertSubscriptions) {
        val winAlertDeleteObserver = object : RxObserver<Boolean>() {
            override fun onNext(onWinAlertDeleted: Boolean) {
                view.deleteWinAlertSubscriptionInView(onWinAlertDeleted)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        }
        val disposable = subscriptionSource.get().deleteWinAlert(subscription)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(winAlertDeleteObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * A null check means nothing is requested and the view is not called at all.
     */
    fun fetchDisabledLocationCheckBlock(locationCheck: LocationCheck?) {
        // Inside this branch the smart cast makes locationCheck non-null.
        if (locationCheck != null) {
            val disabledLocationCheckObserver = object : RxObserver<LocationCheckBlock>() {
                override fun onNext(locationCheckBlock: LocationCheckBlock) {
                    view.showDisabledLocationCheckBlockInView(locationCheckBlock)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // The view gets null on failure, so it can go on without the block text and is
                    // not left waiting.
                    view.showDisabledLocationCheckBlockInView(null)
                    Timber.e(e, "Fetch location block error")
                }
            }
            // Title path first, then message path. The same order is used in
            // fetchProhibitedLocationCheckBlock.
            val paths = arrayOf<String?>(locationCheck.disabledAlertTitlePath,
                    locationCheck.disabledAlertMessagePath)
            val subscription = keystoneSource.get().getLocationCheckBlock(paths)
                    .compose(rxTransformerProvider.getRxTransformer())
                    .subscribeWith(disabledLocationCheckObserver)
            compositeDisposable.add(subscription)
        }
    }

    /**
     * Reads the advertising ID off the main thread and delivers it on the main thread. The ID is
     * written to the debug log before it is shown.
     */
    fun fetchGoogleAdInfo() {
        val disposable = googleAdManager.get()
                .getAdvertisingId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ItemConsumer<String> { value: String ->
                            Timber.d("Google AdID: " + value)
                            view.showGoogleAdInfo(value)
                        },
                        ItemConsumer<Throwable> { value: Throwable -> Timber.e(value) })
        compositeDisposable.add(disposable)
    }


    /**
     * Loads the MyStable race alerts from Keystone. Only a lost connection shows an error to the
     * user; any other failure is logged.
     */
    fun fetchMyStableAlertSubscription() {
        val myStableObserver = object : RxObserver<MyStableData>() {

            override fun onNext(myStableData: MyStableData) {
                view.viewMyStableRaceAlerts(myStableData)
            }

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                if (throwable is NoConnectionException) {
                    view.showNetworkConnectionError()
                }
            }
        }
        val disposable = keystoneSource.get().myStableAlertSubscription
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(myStableObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * The title and message from the system configuration act as the keys for the Keystone
     * notification block.
     */
    fun fetchNotificationBlock(notifications: SystemConfiguration.Notifications) {
        val notificationsBlockObserver = object : RxObserver<NotificationsBlock>() {
            override fun onNext(notifications: NotificationsBlock) {
                view.showNotificationsBlockInView(notifications)
            }

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                if (throwable is NoConnectionException) {
                    view.showNetworkConnectionError()
                }
            }
        }
        val disposable = keystoneSource.get()
                .getNotificationBlock(notifications.title, notifications.message)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(notificationsBlockObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * Does the same as fetchDisabledLocationCheckBlock but reads the prohibited-alert paths and
     * calls the prohibited view method. A null check likewise does nothing.
     */
    fun fetchProhibitedLocationCheckBlock(locationCheck: LocationCheck?) {
        if (locationCheck != null) {
            val prohibitedLocationCheckObserver = object : RxObserver<LocationCheckBlock>() {
                override fun onNext(locationCheckBlock: LocationCheckBlock) {
                    view.showProhibitedLocationCheckBlockInView(locationCheckBlock)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // As in the disabled case, null tells the view the block could not be loaded.
                    view.showProhibitedLocationCheckBlockInView(null)
                    Timber.e(e, "Fetch location block error")
                }
            }
            val paths = arrayOf<String?>(locationCheck.prohibitedAlertTitlePath,
                    locationCheck.prohibitedAlertMessagePath)
            val subscription = keystoneSource.get().getLocationCheckBlock(paths)
                    .compose(rxTransformerProvider.getRxTransformer())
                    .subscribeWith(prohibitedLocationCheckObserver)
            compositeDisposable.add(subscription)
        }
    }

    /**
     * The event passed in is changed in place: its betting flag is set from the configs, and that
     * same object is sent to the view.
     */
    fun fetchStreamBetConfigsAndCheckForBetting(event: SportStreamEvent) {
        val streamBetEventObserver = object : RxObserver<SportStreamEvent>() {
            override fun onNext(configBundle: SportStreamEvent) {
                view.showStreamBetConfigBundleInView(configBundle)

            }

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                if (throwable is NoConnectionException) {
                    view.showNetworkConnectionError()
                }
            }
        }

        // Each time the configs emit, the flag is worked out again and the view receives the same
        // event object again.
        val disposable = keystoneSource.get().streamBetConfigs
                .map<SportStreamEvent> { streamBetConfigs ->
                    event.setBettingAvailable(isStreamBetAvailable(event, streamBetConfigs))
                    event
                }.compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(streamBetEventObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * The four tutorial fields pass to Keystone in the order title, subtitle, body, cta.
     */
    fun fetchStreamBetTutorialBlock(tutorial: SystemConfiguration.StreamBetTutorial) {
        val streamBetTutorialBlockObserver = object : RxObserver<StreamBetTutorialBlock>() {
            override fun onNext(tutorial: StreamBetTutorialBlock) {
                view.showStreamBetTutorialBlockInView(tutorial)
            }

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                if (throwable is NoConnectionException) {
                    view.showNetworkConnectionError()
                }
            }
        }
        val disposable = keystoneSource.get()
                .getStreamBetTutorialBlock(tutorial.title, tutorial.subTitle, tutorial.body, tutorial.cta)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(streamBetTutorialBlockObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * The system configuration is requested only after the endpoint config has arrived and been
     * applied. If the first request fails, the second is never made, and the error reaches
     * createSystemConfigSubscriber.
     */
    fun fetchSystemConfig(env: String) {
        val disposable = createPosApiFlowable(env)
                .flatMap { dynconConfig -> keystoneSource.get().systemConfiguration }
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(createSystemConfigSubscriber())
        compositeDisposable.add(disposable)
    }

    /**
     * A virtual event reaches the view only when the check is true. A false result does nothing,
     * and errors are logged, with a connection error also shown.
     */
    fun fetchVirtualAndCheckForBetting(event : VirtualStreamEvent) {
        val disposable = keystoneSource.get().streamBetConfigs
                .map { streamBetConfigs -> isVirtualAvailable(event , streamBetConfigs) }
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(object : RxObserver<Boolean>() {
                    override fun onNext(isAvailable: Boolean) {
                        if (isAvailable) {
                            view.showVirtualStreamEventInView(event)
                        }
                    }

                    override fun onComplete() {}

                    override fun onError(throwable: Throwable) {
                        Timber.e(throwable)
                        if (throwable is NoConnectionException) {
                            view.showNetworkConnectionError()
                        }
                    }
                })
        compositeDisposable.add(disposable)
    }


    /**
     * The list of strings from the source is sent to the view unchanged. Errors are only logged.
     */
    fun getWinAlertStatus(subscription: WinAlertSubscriptions) {
        val winAlertStatusObserver = object : RxObserver<List<String>>() {
            override fun onNext(sportSubscription: List<String>) {
                view.showWinAlertSubscriptionInView(sportSubscription)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
            }
        }
        val disposable = subscriptionSource.get().getWinAlertStatus(subscription)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(winAlertStatusObserver)
        compositeDisposable.add(disposable)
    }

    /**
     * Walks the config tree category, class, type and event using the event's ids. The deepest
     * level that has a matching config decides through its isAndroidActive flag. For example, if
     * the category matches, the class matches with the flag false, and no type matches, the result
     * is false whatever the category says.
     */
    fun isStreamBetAvailable(event: SportStreamEvent, responseConfigs: List<StreamBetConfig>): Boolean {
        // If no category matches, betting is never available, whatever the deeper ids are.
        val categoryConfig = findStreamingBetConfig(responseConfigs, event.categoryId) ?: return false
        // If the class is missing, the decision falls back to the category flag. The two levels
        // below use the same fallback pattern.
        val classConfig = findStreamingBetConfig(categoryConfig.children, event.classId)
                ?: return categoryConfig.isAndroidActive
        val typeConfig = findStreamingBetConfig(classConfig.children, event.typeId) ?: return classConfig.isAndroidActive
        val eventConfig = findStreamingBetConfig(typeConfig.children, event.eventId)
                ?: return typeConfig.isAndroidActive
        return eventConfig.isAndroidActive
    }

    /**
     * Only the category with the fixed id 39 is looked at. Its children are matched against the
     * event's sportId.
     */
    fun isVirtualAvailable(event: VirtualStreamEvent, responseConfigs: List<StreamBetConfig>): Boolean {
        val categoryConfig = findStreamingBetConfig(responseConfigs, 39) ?: return false
        // An inactive category gives false without looking at its children, so a child cannot turn
        // betting on under it.
        if (categoryConfig.isAndroidActive) {
            // If no child matches, the category flag is returned, and it is true at this point, so
            // a missing sport counts as available.
            val classConfig = findStreamingBetConfig(categoryConfig.children, event.sportId.toInt())
                    ?: return categoryConfig.isAndroidActive
            return classConfig.isAndroidActive
        }
        return false
    }

    /**
     * Reverse-geocodes the coordinates off the main thread and shows the result on the main
     * thread.
     */
    fun parseLocation(latitude: Double, longitude: Double) {
        // Every error, final or not, is first logged at debug level in onError below.
        val disposable = geocoderManager.get()
                .reverseGeocode(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RxObserver<GeolocationInfo>() {
                    override fun onNext(geolocationInfo: GeolocationInfo) {
                        Timber.d("parseLocation with $geolocationInfo")
                        view.showGeolocationInfo(geolocationInfo)
                    }

                    override fun onComplete() {}

                    override fun onError(it: Throwable) {
                        Timber.d(it, "parseLocation error while parsing lat long")
                        // Only a RetryLimitException counts as final. The view then gets a
                        // GeolocationInfo built with null plus the raw coordinates. Any other
                        // error is only logged, and the view gets nothing.
                        if (it is RetryLimitException) {
                            Timber.d("Last error while parsing lat long fails")
                            Timber.e(it, "Extract country code error")
                            view.showGeolocationInfo(GeolocationInfo(null, longitude, latitude))
                        }
                    }
                }
                )
        compositeDisposable.add(disposable)
    }

    fun start() {

    }

    /**
     * Cancels every request started so far. Later requests through this presenter are cancelled as
     * soon as they are added.
     */
    fun stop() {
        compositeDisposable.dispose()
    }

    /**
     * Saves a win-alert subscription. A successful save is only logged and the view is not told.
     */
    fun subscribeForWinAlertNotification(subscription: WinAlertSubscription) {

        val winAlertNotificationObserver = object : RxObserver<WinAlertSubscription>() {
            override fun onNext(subscription: WinAlertSubscription) {
                Timber.d("winAlertsSubscriptionSaved")
            }

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                if (throwable is NoConnectionException) {
                    view.showNetworkConnectionError()
                }
            }
        }

        val disposable = subscriptionSource.get().subscribeForWinAlertNotification(subscription)
                .compose(rxTransformerProvider.getRxTransformer())
                .subscribeWith(winAlertNotificationObserver)
        compositeDisposable.add(disposable)
    }

}
