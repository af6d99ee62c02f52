/*
 * Sets up process-wide services when the Android application starts, in the order onCreate fixes.
 * Non-main processes first get their own WebView data directory; then Firebase, Optimove and the
 * RxJava error handler are set up. The Dagger component is built next, and its injection fills the
 * package-private fields, for which AppInjector has one setter each. Those fields drive the rest
 * of startup: timer, analytics, device report and lifecycle observer. App-link handling runs in
 * between and, on success, opens the main screen on the link's URL.
 */
package com.weltadex.android;

import app.analytics.AnalyticsTracker;
import app.attrs.AppComponent;
import app.attrs.AppModule;
import app.keystore.SecretStore;
import app.tracking.AppLifecycleTracker;
import app.tracking.KibanaDeviceReporter;

import environment.AppEnvironment;
import environment.DefaultEnvironment;
import analytics.optimove.OptimoveManager;

import applink.AppLinkData;
import applink.AppLinkError;
import applink.AppLinkHandler;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.soloader.SoLoader;
import com.weltadex.android.analytics.appsflyyer.AppsFlyerAnalyticsManager;
import com.weltadex.android.screen.appLink.AppLinkActivity;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;
import com.weltadex.android.utils.PageLoadTimer;
import com.weltadex.kibana.KibanaEventTracker;
import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class App extends Application {

    /**
     * Set in onCreate and read through the static getters; it stays null until then, which is why
     * those getters throw instead of returning it.
     */
    private static AppComponent daggerComponent;
    /**
     * Package-private, not private, so AppInjector's static setters in the same package can assign
     * these; all of them are null until the component injects this object in onCreate.
     */
    EndpointStorage storageManager;
    AnalyticsTracker diComponent;
    AppsFlyerAnalyticsManager analyticsManager;
    KibanaDeviceReporter sessionManager;
    PageLoadTimer appConfig;
    AppLifecycleTracker lifecycleObserver;

    PreferencesStorage preferencesStorage;

    private static AppEnvironment appEnvironment;

    private void registerLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * Passes this application to AppModule and injects this object before returning, so the
     * injected fields are set as soon as the component exists.
     */
    private AppComponent buildDaggerComponent() {
        AppComponent component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        component.inject(this);
        return component;
    }

    public static AppComponent getDaggerComponent() {
        if (daggerComponent == null) {
            throw new IllegalStateException("Build dagger component with proper environments");
        }
        return daggerComponent;
    }

    public static AppComponent getAppComponent() {
        return getDaggerComponent();
    }

    /**
     * Finds this process's name by matching the current pid against the running-process list;
     * returns null when the ActivityManager or the list is unavailable or no entry matches.
     */
    private String getCurrentProcessName(Context c) {
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    private void initSessionManager() {
        sessionManager.sendKibanaMessage();
    }

    // Swallows errors passed to the global error handler.
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Registers app-link handling with one domain and two test values read from string resources.
     * Any exception from the call is caught and dropped; only one whose text names
     * MissingWebViewPackageException is reported, as a WebView-not-found event.
     */
    private void initAppLinks() {
        try {
            AppLinkHandler.handle(this, "YOUR_APP_ID",
                    Collections.singletonList(getString(R.string.app_link_domain)),
                    Arrays.asList(
                            getString(R.string.app_link_test_banach_key),
                            getString(R.string.app_link_test_app_link)),
                    new AppLinkHandler.Callback() {
                        @Override
                        public void onSuccess(AppLinkData appLinkData) {
                            // Opens the main screen on the link's URL before broadcasting
                            // AppLinkActivity's finish intent.
                            startMainActivity(appLinkData.getUrl());
                            sendBroadcast(AppLinkActivity.createFinishIntent().setPackage(getPackageName()));
                        }

                        @Override
                        public void onError(AppLinkError appLinkError) {
                            // Goes through Timber, and the only tree planted in this file discards
                            // everything, so this logs nothing; the finish broadcast still
                            // follows.
                            Timber.e(appLinkError.getThrowable());
                            sendBroadcast(AppLinkActivity.createFinishIntent().setPackage(getPackageName()));
                        }
                    });
        } catch (Exception e) {
            // Matched on the exception's text, which includes its class name, so any exception
            // type carrying that name is reported.
            if (e.toString().contains("MissingWebViewPackageException")) {
                KibanaEventTracker
                        .getInstance()
                        .sendWebNotFoundError();
            }
        }
    }

    static class NoLogTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
        }
    }

    private void plantSilentTree() {
        Timber.plant(new NoLogTree());
    }

    private void setWebViewDataDirectorySuffix() {
        // Only on SDK level P and above. The main process, whose name equals the package name, keeps
        // the default WebView data directory, and each other process gets its own name as suffix
        // so no two share one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            String packageName = getPackageName();
            // When the name can't be found, null skips the call and the default directory is kept.
            if (processName != null && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public void setAppEnvironment(AppEnvironment appEnvironment) {
        App.appEnvironment = appEnvironment;
    }

    /**
     * With no link URL, opens the home page URL from EndpointStorage using the four-argument
     * ExternalUrl; otherwise opens the link URL with the three-argument form.
     */
    void startMainActivity(String appLinkUrl) {
        if (appLinkUrl == null) {
            startActivity(
                    BaseMainActivity.Companion.createIntent(this,
                            new BaseMainActivity.ExternalUrl(storageManager.getHomePageUrl(), true, false, false)));
        } else {
            startActivity(
                    BaseMainActivity.Companion.createIntent(this,
                            new BaseMainActivity.ExternalUrl(appLinkUrl, true, false)));
        }
    }

    @Override
    public void onCreate() {
        // Runs first because Android requires the WebView data-directory suffix to be set before
        // any WebView is used in the process.
        setWebViewDataDirectorySuffix();
        setAppEnvironment(new DefaultEnvironment());
        super.onCreate();
        FirebaseApp.initializeApp(this);
        OptimoveManager.initialize(this, R.drawable.ic_bell_plus);
        // Errors RxJava cannot deliver go to ignoreError instead of the default handling, which
        // passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(App::ignoreError);
        // Everything below uses injected fields, so this must stay ahead of them.
        daggerComponent = buildDaggerComponent();
        daggerComponent.inject(this);

        SoLoader.init(this, /* native exopackage */ false);
        appConfig.startTimer();
        plantSilentTree();
        initAppLinks();


        diComponent.initialize(this);
        analyticsManager.init(this);
        SecretStore.init(this);

        initSessionManager();
        registerLifecycleObserver();
    }
}
