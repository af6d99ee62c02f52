/*
 * Keeps the sections of a SystemConfiguration for the rest of the app to read. applyConfiguration
 * copies each section through private setters, which treat a missing section differently. Most
 * store null, the rate-us, URL-redirect and virtual-stream setters store the section's empty()
 * value, and the two flag setters keep their previous value. Getters return the stored sections,
 * and a few derive a URL or flag while guarding against null. isUnconfigured is true while the
 * gaming-redirect, rate-us and virtual-stream sections are all null, as they are before the first
 * applyConfiguration.
 */
package app.config;

import com.weltadex.android.data.keystone.model.SystemConfiguration;

import dagger.internal.Preconditions;

public class SystemConfig {
    private SystemConfiguration.AppForeground appForeground;
    private SystemConfiguration.DepositPageRedirect depositPageRedirect;
    private SystemConfiguration.DynamicSplashScreen dynamicSplashScreen;
    private SystemConfiguration.GamingRedirect gamingRedirect;
    /**
     * Starts false and keeps its value when a configuration lacks the native video player section.
     */
    private boolean maximiseVideoOpen;
    private SystemConfiguration.NativeBridgeLogs nativeBridgeLogs;
    private SystemConfiguration.NativeConfig nativeConfig;
    private SystemConfiguration.NativeKibanaConfig nativeKibanaConfig;
    private SystemConfiguration.Notifications notifications;
    private SystemConfiguration.RateUsDialogConfig rateUsDialogConfig;
    private SystemConfiguration.SSLErrorConfig sslErrorConfig;
    private SystemConfiguration.Shortcuts shortcuts;
    /**
     * Same rule as maximiseVideoOpen: a missing stream-bet section leaves it unchanged.
     */
    private boolean streamBetEnabled;
    private SystemConfiguration.StreamBetTutorial streamBetTutorial;
    private SystemConfiguration.Update update;
    private SystemConfiguration.URLRedirect urlRedirect;
    private SystemConfiguration.VirtualStreamURLs virtualStreamUrls;
    private SystemConfiguration.WebViewRefresh webViewRefresh;

    private void setGamingRedirect(SystemConfiguration.GamingRedirect gamingRedirect) {
        this.gamingRedirect = gamingRedirect;
    }

    private void setNativeKibanaConfig(SystemConfiguration.NativeKibanaConfig nativeKibanaConfig) {
        this.nativeKibanaConfig = nativeKibanaConfig;
    }

    private void setMaximiseVideoOpen(SystemConfiguration.NativeVideoPlayer nativeVideoPlayer) {
        if (nativeVideoPlayer != null) {
            this.maximiseVideoOpen = nativeVideoPlayer.maximiseVideoOpenEvent;
        }
    }

    private void setNativeBridgeLogs(SystemConfiguration.NativeBridgeLogs nativeBridgeLogs) {
        this.nativeBridgeLogs = nativeBridgeLogs;
    }

    private void setNativeConfig(SystemConfiguration.NativeConfig nativeConfig) {
        this.nativeConfig = nativeConfig;
    }

    private void setNotifications(SystemConfiguration.Notifications notifications) {
        this.notifications = notifications;
    }

    private void setRateUsDialogConfig(SystemConfiguration.RateUsDialogConfig config) {
        // A missing section becomes empty(), so after a configuration is applied the getter
        // returns that value rather than the absent section.
        if (config == null) {
            config = SystemConfiguration.RateUsDialogConfig.empty();
        }
        this.rateUsDialogConfig = config;
    }

    private void setSslErrorConfig(SystemConfiguration.SSLErrorConfig settings) {
        this.sslErrorConfig = settings;
    }

    private void setShortcuts(SystemConfiguration.Shortcuts shortcuts) {
        this.shortcuts = shortcuts;
    }

    private void setStreamBetEnabled(SystemConfiguration.StreamBet betConfig) {
        if (betConfig != null) {
            this.streamBetEnabled = betConfig.isEnabled;
        }
    }

    private void setStreamBetTutorial(SystemConfiguration.StreamBetTutorial streamBetTutorial) {
        this.streamBetTutorial = streamBetTutorial;
    }

    private void setUpdate(SystemConfiguration.Update update) {
        this.update = update;
    }

    private void setUrlRedirect(SystemConfiguration.URLRedirect redirect) {
        if (redirect == null) {
            redirect = SystemConfiguration.URLRedirect.empty();
        }
        this.urlRedirect = redirect;
    }

    private void setVirtualStreamUrls(SystemConfiguration.VirtualStreamURLs urls) {
        if (urls == null) {
            urls = SystemConfiguration.VirtualStreamURLs.empty();
        }
        this.virtualStreamUrls = urls;
    }

    private void setWebViewRefresh(SystemConfiguration.WebViewRefresh webViewRefresh) {
        this.webViewRefresh = webViewRefresh;
    }

    private boolean isMinimalVersionAboveCurrent() {
        // Strict greater-than against the constant 260102: a minimalVersionCode of 260103 gives
        // true and 260102 gives false. update must be non-null.
        return this.update.minimalVersionCode > 260102;
    }

    private void setDepositPageRedirect(SystemConfiguration.DepositPageRedirect depositPageRedirect) {
        this.depositPageRedirect = depositPageRedirect;
    }

    private void setDynamicSplashScreen(SystemConfiguration.DynamicSplashScreen dynamicSplashScreen) {
        this.dynamicSplashScreen = dynamicSplashScreen;
    }

    private void setAppForeground(SystemConfiguration.AppForeground appForeground) {
        this.appForeground = appForeground;
    }

    public SystemConfiguration.AppForeground getAppForeground() {
        return this.appForeground;
    }

    public String getDepositPageUrl() {
        // Null when no deposit redirect is set, unlike getGamingRedirectUrl, which returns an
        // empty string.
        if (this.depositPageRedirect == null) {
            return null;
        }
        return this.depositPageRedirect.url;
    }

    public SystemConfiguration.DynamicSplashScreen getDynamicSplashScreen() {
        return this.dynamicSplashScreen;
    }

    public String getGamingRedirectUrl() {
        SystemConfiguration.GamingRedirect redirect = this.gamingRedirect;
        return redirect == null ? "" : redirect.url;
    }

    public SystemConfiguration.NativeKibanaConfig getNativeKibanaConfig() {
        return this.nativeKibanaConfig;
    }

    public SystemConfiguration.NativeConfig getNativeConfig() {
        return this.nativeConfig;
    }

    public SystemConfiguration.Notifications getNotifications() {
        return this.notifications;
    }

    public SystemConfiguration.RateUsDialogConfig getRateUsDialogConfig() {
        return this.rateUsDialogConfig;
    }

    public SystemConfiguration.SSLErrorConfig getSslErrorConfig() {
        return this.sslErrorConfig;
    }

    public SystemConfiguration.Shortcuts getShortcuts() {
        return this.shortcuts;
    }

    /**
     * Null when no deposit redirect is set; the array comes from the same section as
     * getDepositPageUrl.
     */
    public String[] getTrueLayerPageUrls() {
        if (this.depositPageRedirect == null) {
            return null;
        }
        return this.depositPageRedirect.trueLayerPageURLs;
    }

    public SystemConfiguration.StreamBetTutorial getStreamBetTutorial() {
        return this.streamBetTutorial;
    }

    public SystemConfiguration.Update getUpdate() {
        return this.update;
    }

    public SystemConfiguration.VirtualStreamURLs getVirtualStreamUrls() {
        return this.virtualStreamUrls;
    }

    public SystemConfiguration.WebViewRefresh getWebViewRefresh() {
        return this.webViewRefresh;
    }

    public boolean isUpdateAvailable() {
        // Needs an update section: called before applyConfiguration, or after one without update,
        // it throws NullPointerException. True only when updates are enabled and the minimal
        // version passes the check above.
        if (!this.update.isUpdateEnabled || !isMinimalVersionAboveCurrent()) {
            return false;
        }
        return true;
    }

    public boolean isGamingRedirectEnabled() {
        SystemConfiguration.GamingRedirect redirect = this.gamingRedirect;
        // A null section counts as disabled.
        if (redirect == null || !redirect.enabled) {
            return false;
        }
        return true;
    }

    public boolean isUnconfigured() {
        return this.gamingRedirect == null && this.rateUsDialogConfig == null && this.virtualStreamUrls == null;
    }

    public boolean isMaximiseVideoOpen() {
        return this.maximiseVideoOpen;
    }

    public boolean isNativeBridgeLogsEnabled() {
        // A null section means logging is off; otherwise the android flag decides.
        if (this.nativeBridgeLogs == null) {
            return false;
        }
        return this.nativeBridgeLogs.android;
    }

    public boolean isStreamBetDisabled() {
        return !this.streamBetEnabled;
    }

    public boolean isStreamBetEnabled() {
        return this.streamBetEnabled;
    }

    /**
     * Each call replaces every section, so sections missing from this config are cleared or
     * emptied rather than kept, except the two flags. The setters touch separate fields, so their
     * order does not matter. A null config throws before anything changes.
     */
    public void applyConfiguration(SystemConfiguration config) {
        Preconditions.checkNotNull(config);
        setMaximiseVideoOpen(config.nativeVideoPlayer);
        setUpdate(config.update);
        setNotifications(config.notifications);
        setStreamBetTutorial(config.tutorial);
        setVirtualStreamUrls(config.virtualStreamURLs);
        setStreamBetEnabled(config.streamBet);
        setShortcuts(config.shortcuts);
        setRateUsDialogConfig(config.rateUsDialogConfig);
        setGamingRedirect(config.gamingRedirect);
        setUrlRedirect(config.urlRedirect);
        setDynamicSplashScreen(config.dynamicSplashScreen);
        setNativeBridgeLogs(config.nativeBridgeLogs);
        setDepositPageRedirect(config.depositPageRedirect);
        setNativeConfig(config.nativeConfig);
        setNativeKibanaConfig(config.kibnaConfig);
        setSslErrorConfig(config.sslErrorConfig);
        setAppForeground(config.appForeground);
        setWebViewRefresh(config.webViewRefresh);
    }
}
