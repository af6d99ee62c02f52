/*
 * Builds MainPresenter instances from twelve providers and is itself a Provider, so MainComponent
 * can hand it on and the activity can wrap it in a Lazy. Each get() resolves six dependencies at
 * once: the build info source, POS API source, AppConfig, BuildInfoClient, RxTransformerProvider
 * and MainView. It wraps the other six in fresh DoubleCheck.lazy wrappers, then calls newInstance.
 * Nothing is cached here, so every get() yields a new presenter, and reuse depends on the caller
 * memoizing.
 */
package com.weltadex.android.screen.main;

import com.weltadex.android.data.buildInfo.BuildInfoSource;
import com.weltadex.android.data.keystone.KeystoneSource;
import com.weltadex.android.data.mystable.MyStableSource;
import com.weltadex.android.data.posapi.PosApiSource;
import com.weltadex.android.data.subscription.SubscriptionSource;
import com.weltadex.android.storage.PreferencesStorage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import url.BuildInfoClient;

import app.config.AppConfig;

import app.geolocation.Clock;

import config.ConfigStore;

import app.retry.RxTransformerProvider;

public final class MainPresenterFactory implements Provider<MainPresenter> {
    private final Provider<BuildInfoSource> buildInfoSourceProvider;
    private final Provider<PosApiSource> posApiSourceProvider;
    private final Provider<AppConfig> envConfigHolderProvider;
    private final Provider<BuildInfoClient> urlHandlerProvider;
    private final Provider<SubscriptionSource> subscriptionSourceProvider;
    private final Provider<RxTransformerProvider> rxTransformerProvider;
    private final Provider<KeystoneSource> keystoneSourceProvider;
    private final Provider<Clock> locationServiceProvider;
    private final Provider<ConfigStore> preferencesProvider;
    private final Provider<PreferencesStorage> preferencesStorageProvider;
    private final Provider<MainView> mainViewProvider;
    private final Provider<MyStableSource> myStableSourceProvider;

    /**
     * Stores the provider references exactly as given; nothing checks them for null here.
     */
    public MainPresenterFactory(Provider<BuildInfoSource> buildInfoSourceProvider, Provider<PosApiSource> posApiSourceProvider, Provider<AppConfig> envConfigHolderProvider, Provider<BuildInfoClient> urlHandlerProvider, Provider<SubscriptionSource> subscriptionSourceProvider, Provider<RxTransformerProvider> rxTransformerProvider, Provider<KeystoneSource> keystoneSourceProvider, Provider<Clock> locationServiceProvider, Provider<ConfigStore> preferencesProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<MainView> mainViewProvider, Provider<MyStableSource> myStableSourceProvider) {
        this.buildInfoSourceProvider = buildInfoSourceProvider;
        this.posApiSourceProvider = posApiSourceProvider;
        this.envConfigHolderProvider = envConfigHolderProvider;
        this.urlHandlerProvider = urlHandlerProvider;
        this.subscriptionSourceProvider = subscriptionSourceProvider;
        this.rxTransformerProvider = rxTransformerProvider;
        this.keystoneSourceProvider = keystoneSourceProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.preferencesStorageProvider = preferencesStorageProvider;
        this.mainViewProvider = mainViewProvider;
        this.myStableSourceProvider = myStableSourceProvider;
    }

    /**
     * Static factory used by MainComponent.initialize. It captures the provider references as they
     * are at the call, so later reassignment of the caller's fields does not reach this factory.
     */
    public static MainPresenterFactory create(Provider<BuildInfoSource> buildInfoSourceProvider, Provider<PosApiSource> posApiSourceProvider, Provider<AppConfig> envConfigHolderProvider, Provider<BuildInfoClient> urlHandlerProvider, Provider<SubscriptionSource> subscriptionSourceProvider, Provider<RxTransformerProvider> rxTransformerProvider, Provider<KeystoneSource> keystoneSourceProvider, Provider<Clock> locationServiceProvider, Provider<ConfigStore> preferencesProvider, Provider<PreferencesStorage> preferencesStorageProvider, Provider<MainView> mainViewProvider, Provider<MyStableSource> myStableSourceProvider) {
        return new MainPresenterFactory(buildInfoSourceProvider, posApiSourceProvider, envConfigHolderProvider, urlHandlerProvider, subscriptionSourceProvider, rxTransformerProvider, keystoneSourceProvider, locationServiceProvider, preferencesProvider, preferencesStorageProvider, mainViewProvider, myStableSourceProvider);
    }

    /**
     * Constructs a presenter from already-resolved values, which lets callers bypass the
     * providers. The parameters go to the MainPresenter constructor in the same order.
     */
    public static MainPresenter newInstance(BuildInfoSource buildInfoSource, PosApiSource posApiSource, AppConfig appConfig, BuildInfoClient urlHandler, Lazy<SubscriptionSource> subscriptionSource, RxTransformerProvider rxTransformerProvider, Lazy<KeystoneSource> keystoneSource, Lazy<Clock> locationService, Lazy<ConfigStore> preferences, Lazy<PreferencesStorage> preferencesStorage, MainView mainView, Lazy<MyStableSource> myStableSource) {
        return new MainPresenter(buildInfoSource, posApiSource, appConfig, urlHandler, subscriptionSource, rxTransformerProvider, keystoneSource, locationService, preferences, preferencesStorage, mainView, myStableSource);
    }

    @Override
    public MainPresenter get() {
        // Arguments are evaluated left to right, so the eager get() calls run in that order. For
        // example, if posApiSource() returns null, the NullPointerException comes after
        // buildInfoSource() was queried and before any later provider is touched. Each call makes
        // new Lazy wrappers, so two presenters never share a Lazy from this factory, though the
        // AppComponent may still hand both the same object.
        return newInstance(this.buildInfoSourceProvider.get(), this.posApiSourceProvider.get(), this.envConfigHolderProvider.get(), this.urlHandlerProvider.get(), DoubleCheck.lazy(this.subscriptionSourceProvider), rxTransformerProvider.get(), DoubleCheck.lazy(this.keystoneSourceProvider), DoubleCheck.lazy(this.locationServiceProvider), DoubleCheck.lazy(this.preferencesProvider), DoubleCheck.lazy(this.preferencesStorageProvider), mainViewProvider.get(), DoubleCheck.lazy(this.myStableSourceProvider));
    }
}
