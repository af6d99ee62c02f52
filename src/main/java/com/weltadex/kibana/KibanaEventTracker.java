/*
 * Turns app, login, web view, permission, network and betting-screen happenings into analytics
 * event objects, wraps each in KibanaEventDetails and hands it to
 * KinesisLogger.getInstance().logKibanaEvent. Public methods are thin entry points that pick fixed
 * enum names or strings and then call a small set of private helpers, which build the event and
 * send it. Some events are made fresh through builders. Others are taken from a model class's
 * getInstance() and filled with setters, so any field a call does not set keeps the value that
 * object already held. The last method edits the message object held by the logger instead of
 * sending an event.
 */
package com.weltadex.kibana;

import android.util.Log;
import android.webkit.WebView;

import com.weltadex.kibana.model.KibanaApiCallEvent;
import com.weltadex.kibana.model.KibanaAppAnalyticsEvent;
import com.weltadex.kibana.model.KibanaAppNotification;
import com.weltadex.kibana.model.KibanaAppPermission;
import com.weltadex.kibana.model.KibanaAppsFlyer;
import com.weltadex.kibana.model.KibanaAutoLoginEvent;
import com.weltadex.kibana.model.KibanaBioMetricEvent;
import com.weltadex.kibana.model.KibanaCCBEvent;
import com.weltadex.kibana.model.KibanaClickActionEvent;
import com.weltadex.kibana.model.KibanaDeviceFingerPrint;
import com.weltadex.kibana.model.KibanaEnumType;
import com.weltadex.kibana.model.KibanaEventDetails;
import com.weltadex.kibana.model.KibanaNativeStream;
import com.weltadex.kibana.model.KibanaNewRTAFeedBackEvent;
import com.weltadex.kibana.model.KibanaPullToRefreshEvent;
import com.weltadex.kibana.model.KibanaWebView;
import com.weltadex.kibana.model.KibanaWebViewErrors;
import com.weltadex.kibana.model.PullRefreshWebview;

import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * None of the tracker's own methods read or write instance fields, so calls do not depend on each
 * other through the tracker. Any carry-over between calls comes only from the model objects
 * obtained through their getInstance methods.
 */
public class KibanaEventTracker {

    /**
     * Set on the first getInstance call and then reused for every later call.
     */
    private static KibanaEventTracker instance;

    /**
     * Private so that callers obtain the tracker only through getInstance.
     */
    private KibanaEventTracker() {
        //Constructor
    }

    /**
     * Treats the argument as a count of seconds and renders it as zero-padded hours, minutes and
     * seconds. For 3725, hours = 1, minutes = 62 - 60 = 2 and seconds = 3725 - 3720 = 5, giving
     * "01:02:05". Hours are not wrapped at 24, so 90000 gives "25:00:00", and values of 100 hours
     * or more print with more than two hour digits.
     */
    private String getHHMMSSFormat(Long timeInSeconds) {
        String hhmmssFormat;
        try {
            //Split the time in seconds into hours, minutes and seconds
            long hours = TimeUnit.SECONDS.toHours(timeInSeconds);
            // Total whole minutes minus the minutes already counted in the hours leaves only the
            // minutes within the current hour, from 0 to 59.
            long minutes = TimeUnit.SECONDS.toMinutes(timeInSeconds) - TimeUnit.HOURS.toMinutes(hours);
            // Subtracting the seconds held in all whole minutes leaves the seconds within the
            // current minute. The hours need no separate subtraction because they are made of
            // whole minutes.
            long seconds = timeInSeconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(timeInSeconds));

            //Format the time in HH:MM:SS
            hhmmssFormat = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } catch (Exception e) {
            // Reached, for example, when a null Long is unboxed for the TimeUnit calls. The event
            // is then sent with an empty time string rather than failing.
            hhmmssFormat = "";
        }
        return hhmmssFormat;
    }

    /**
     * Builds the tracker lazily on first use. Every later call returns that same object.
     */
    public static KibanaEventTracker getInstance() {
        if (instance == null) {
            instance = new KibanaEventTracker();
        }
        return instance;
    }
    private String getSafeUrlPath(String urlString) {
        String urlPath;
        URL myURL;
        try {
            myURL = new URL(urlString);
            urlPath = myURL.getPath();
        } catch (Exception e) {
            // On a null or malformed URL, the exception's text is returned in place of a path. The
            // caller therefore always gets a string and the event is still sent.
            urlPath = e.toString();
        }
        return urlPath;
    }

    /**
     * Common path for click events that carry a feature name, a user action and optional extra
     * data. The click object is nested inside an app-analytics event before sending.
     */
    private void logAlertsEvent(String feature, String userAction, String eventdata) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(feature);
        kibanaClickActionEvent.setUserAction(userAction);
        // An empty string means "no extra data", so the event-data field is left unset rather than
        // set to "". Callers that have nothing to add pass "" here.
        if (!eventdata.equalsIgnoreCase("")) {
            kibanaClickActionEvent.setEventData(eventdata);
        }
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setClickActions(kibanaClickActionEvent).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    /**
     * Shared by the background-relaunch and kill-relaunch entry points, which differ only in the
     * launch-status string. The idle time is converted to HH:MM:SS first, so it must be in
     * seconds.
     */
    private void logAppBackgroundAnalytics(Long appIdleTime, String appLaunchTime, String launchStatus) {
        String appIdleTimeInHHMMSS = getHHMMSSFormat(appIdleTime);
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setAppLaunchStatus(launchStatus).setAppIdleTime(appIdleTimeInHHMMSS)
                .setAppLaunchTime(appLaunchTime).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    private void logAppState(String appStatus) {
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setAppStatus(appStatus).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    /**
     * The feature is always the new-RTA feature. The first argument becomes the click's user
     * action and the second the screen-view name on the same analytics event.
     */
    private void logNewRTAEvent(String newRTAUserAction, String screenView) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.newRTA.name());
        kibanaClickActionEvent.setUserAction(newRTAUserAction);
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setClickActions(kibanaClickActionEvent).setScreenViews(screenView).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    private void logOSPrimersEvent(String osPrimerUserAction) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionType.OSPrimers.name());
        kibanaClickActionEvent.setUserAction(osPrimerUserAction);
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setClickActions(kibanaClickActionEvent).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    private void logScreenViewEvent(String screenView) {
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setScreenViews(screenView).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    private void logUpgradeEvent(String alertAction) {
        KibanaClickActionEvent kibanaClickActionEvent = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.Upgrade.name());
        kibanaClickActionEvent.setUserAction(alertAction);
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setClickActions(kibanaClickActionEvent).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    private void logWinAlertEvent(String alertAction) {
        KibanaClickActionEvent kibanaClickActionEvent  = new KibanaClickActionEvent();
        kibanaClickActionEvent.setFeature(KibanaEnumType.ClickActionFeatureType.WinAlerts.name());
        kibanaClickActionEvent.setUserAction(alertAction);
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent  = new KibanaAppAnalyticsEvent.Builder().setClickActions(kibanaClickActionEvent).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    /**
     * Fills the object from KibanaNativeStream.getInstance() rather than a new one. Only the
     * screen and user action are set, so error code, message, bet category and bonus bet keep
     * whatever that object already held.
     */
    private void sendStreamBetDisplayed(String screenView, String userAction) {
        KibanaNativeStream mKibanaNativeUnity = KibanaNativeStream.getInstance();
        mKibanaNativeUnity.setScreen(screenView);
        mKibanaNativeUnity.setUserAction(userAction);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(mKibanaNativeUnity));
    }

    /**
     * Sets the error-related fields and the screen but not the user action, so the user action
     * keeps whatever value the object already held.
     */
    private void sendStreamBetError(String screenView, String errorMessage, String errorCode, String betCategory, String bonusBet) {
        KibanaNativeStream mKibanaNativeUnity = KibanaNativeStream.getInstance();
        mKibanaNativeUnity.setScreen(screenView);
        mKibanaNativeUnity.setErrorCode(errorCode);
        mKibanaNativeUnity.setErrorMessage(errorMessage);
        mKibanaNativeUnity.setBetCategory(betCategory);
        mKibanaNativeUnity.setBonusBet(bonusBet);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(mKibanaNativeUnity));
    }

    /**
     * Kibana Logger objects
     * Example for builder pattern objects
     * The way to implement the builder pattern classes are below
     * KibanaAppAnalyticsEvent event = new KibanaAppAnalyticsEvent.Builder().setAppLaunchTime(Long.toString(currentTS)).build();
     * KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(event));
     **/

    public void logAppBackgrounAndLaunchAnalytics(Long appIdleTime, String appLaunchTime) {
        // Idle time and launch time are passed through unchanged. Only the launch-status label
        // distinguishes this from logAppKillAndLaunch.
        logAppBackgroundAnalytics(appIdleTime, appLaunchTime, "BackgroundAndRelaunch");
    }

    public void logAppBackgroundState() {
        logAppState(KibanaEnumType.AppStatus.Background.name());
    }

    public void logAppForegroundState() {
        logAppState(KibanaEnumType.AppStatus.Foreground.name());
    }

    public void logAppKillAndLaunch(Long appIdleTime, String appLaunchTime) {
        logAppBackgroundAnalytics(appIdleTime, appLaunchTime, "KillAndRelaunch");
    }

    /**
     * The value goes through getHHMMSSFormat, so it is read as a count of seconds and rendered as
     * hours, minutes and seconds without wrapping at 24 hours.
     */
    public void logAppLaunchTimeEvent(Long currentTimeStamp) {
        String currentTimeStampInHHMMSS = getHHMMSSFormat(currentTimeStamp);
        KibanaAppAnalyticsEvent kibanaAppAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setLaunchTime(currentTimeStampInHHMMSS).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppAnalyticsEvent));
    }

    /**
     * Maps each known permission keyword to one builder field set to "true" or "false". Matching
     * is exact and case-sensitive. A null argument throws, because a Java switch on a null String
     * raises NullPointerException.
     */
    public void logAppPermission(String permission) {
        KibanaAppPermission.PermissionBuilder permissionBuilder = new KibanaAppPermission.PermissionBuilder();
        switch (permission) {
            case "CameraEnable": permissionBuilder.camera("true"); break;
            case "CameraDenied": permissionBuilder.camera("false"); break;
            case "GpsEnabled": permissionBuilder.gps("true"); break;
            case "GpsDisabled": permissionBuilder.gps("false"); break;
            case "LocationEnable": permissionBuilder.location("true"); break;
            case "LocationDenied": permissionBuilder.location("false"); break;
            case "PNEnabled": permissionBuilder.pushNotification("true"); break;
            case "PNDisabled": permissionBuilder.pushNotification("false"); break;
            case "WebCameraEnable": permissionBuilder.cameraWeb("true"); break;
            case "WebCameraDisable": permissionBuilder.cameraWeb("false"); break;
            case "WebCamerafileEnable": permissionBuilder.cameraFile("true"); break;
            case "WebCamerafileDisable": permissionBuilder.cameraFile("false"); break;
            // An unrecognised keyword sets no field, yet the event below is still built and sent.
            default:
                //Do Nothing
                break;
        }
        // Built and sent even when no field was set, so an unknown keyword produces a permission
        // event with no permission values.
        KibanaAppPermission appPermission = permissionBuilder.build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appPermission));
    }

    public void logAppTerminateState() {
        logAppState(KibanaEnumType.AppStatus.terminated.name());
    }

    /**
     * The four success flags each send a separate event with just one field set to "true".
     * Deposit, bet, registration and login are never combined in one event.
     */
    public void logAppsFlyerDeposit() {
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleSuccessfullDeposit("true").build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appsFlyer));
    }

    public void logAppsFlyerNonOrganicData(String nonOrganicPayload) {
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().nonOrganicPayLoad(nonOrganicPayload).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appsFlyer));
    }

    public void logAppsFlyerSuccessfulBet() {
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleSuccessfullBetplacement("true").build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appsFlyer));
    }

    public void logAppsFlyerSuccessfulReg() {
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleSuccessfullRegistration("true").build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appsFlyer));
    }

    public void logAppsFlyerUserLogin() {
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().handleUserLogin("true").build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appsFlyer));
    }

    public void logAppsflyerOrganicData(String organicData) {
        KibanaAppsFlyer appsFlyer = new KibanaAppsFlyer.AppsFlyerBuilder().organic(organicData).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appsFlyer));
    }

    /**
     * Both arguments go to the one builder call, which decides how they are stored. The tracker
     * adds nothing of its own.
     */
    public void logCCBEventName(String eventName, String s) {
        KibanaCCBEvent ccbEvent = new KibanaCCBEvent.CCBBuilder().eventName(eventName, s).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(ccbEvent));

    }

    public void logEnableBiometricPopUpClose() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.NativeBiometricPopup.name(),
                KibanaEnumType.ClickActionType.NoThanks.name(),
                "");
    }

    public void logEnableBiometricPopupOptIn() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.NativeBiometricPopup.name(),
                KibanaEnumType.ClickActionType.Allow.name(),
                "");
    }

    /**
     * Marks the attempt as a touch login that did not log in and records the message as the error.
     * Fields not set here keep the biometric object's existing values.
     */
    public void logFingerPrintLoginError(String message) {
        KibanaBioMetricEvent biometricEvent = KibanaBioMetricEvent.getInstance();
        biometricEvent.setIsTouchID("true");
        biometricEvent.setIsLoggedIn("false");
        biometricEvent.setError(message);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(biometricEvent));
    }

    public void logGeoRestrictionScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.GeoRestriction.name());
    }

    /**
     * Same as the fingerprint error except isTouchID is "false", which tells manual failures apart
     * from fingerprint failures in the same event type.
     */
    public void logManualLoginError(String error) {
        KibanaBioMetricEvent biometricEvent = KibanaBioMetricEvent.getInstance();
        biometricEvent.setIsLoggedIn("false");
        biometricEvent.setIsTouchID("false");
        biometricEvent.setError(error);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(biometricEvent));
    }

    public void logMyStableAlertsApplyEvent(String checkbox) {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.MyStableAlerts.name(),
                KibanaEnumType.ClickActionType.Apply.name(),
                checkbox);
    }

    public void logMyStableAlertsCloseEvent() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.MyStableAlerts.name(),
                KibanaEnumType.ClickActionType.Close.name(),
                "");
    }

    public void logMyStableAlertsOpenEvent() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.MyStableAlerts.name(),
                KibanaEnumType.ClickActionType.Open.name(),
                "");
    }

    public void logMyStableAlertsScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.MyStableAlerts.name());
    }

    public void logNativeBiometricLoginLoadingPopupClose() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.BiometricLoginLoadingPopup.name(),
                KibanaEnumType.ClickActionType.Dismissed.name(),
                "");
    }

    public void logNativeBiometricLoginLoadingPopupOpenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.BiometricLoginLoadingPopup.name());
    }

    public void logNativeBiometricScreenOpenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.NativeBiometricPopup.name());
    }

    /**
     * The first argument is sent as the user action and the second as the screen view, by way of
     * logNewRTAEvent.
     */
    public void logNewRTACloseEvent(String dialogLocation, String type) {
        logNewRTAEvent(dialogLocation, type);
    }

    public void logNewRTADialogDisLikeEvent() {
        logNewRTAEvent(KibanaEnumType.ClickActionType.DisLike.name(), KibanaEnumType.ScreenViews.newRTAEntryScreen.name());
    }

    public void logNewRTADialogLikeEvent() {
        logNewRTAEvent(KibanaEnumType.ClickActionType.Like.name(), KibanaEnumType.ScreenViews.newRTAEntryScreen.name());
    }

    /**
     * Uses a separate feedback event type instead of the app-analytics wrapper, so the rating can
     * travel with the click action and the fixed feedback screen name.
     */
    public void logNewRTAFeedBackSubmittedEvent(String rating) {
        KibanaClickActionEvent clickActions = new KibanaClickActionEvent();
        clickActions.setFeature(KibanaEnumType.ClickActionFeatureType.newRTA.name());
        clickActions.setUserAction(KibanaEnumType.ClickActionType.FeedBackSubmitted.name());
        KibanaNewRTAFeedBackEvent newRTAEvent = new KibanaNewRTAFeedBackEvent.Builder()
                .setClickActions(clickActions)
                .setScreenViews(KibanaEnumType.ScreenViews.newRTAFeedbackScreen.name())
                .setRating(rating)
                .build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(newRTAEvent));
    }

    public void logNoNetworkScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.NoNetwork.name());
    }

    /**
     * Only the user action is set. Unlike the other click events, no feature name is attached.
     */
    public void logNotificationClickEvent(String type) {
        KibanaClickActionEvent clickEvent = new KibanaClickActionEvent();
        clickEvent.setUserAction(type);
        KibanaAppAnalyticsEvent appAnalyticsEvent = new KibanaAppAnalyticsEvent.Builder().setClickActions(clickEvent).build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(appAnalyticsEvent));
    }

    public void logOSPrimersDialogCloseEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Close.name());
    }

    public void logOSPrimersDialogGotoSettingsEvent() {
        logOSPrimersEvent(KibanaEnumType.ClickActionType.Gotosettings.name());
    }

    public void logOsPrimersScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.OSPrimers.name());
    }

    /**
     * Besides sending the event, writes the message to the Android log at error level. The shared
     * notification object is filled with the message and the action as its type.
     */
    public void logPushNotificationMessage(String message, String action) {
        Log.e("LOG ->> logPushNotificationMessage ", message);
        KibanaAppNotification kibanaAppNotification = KibanaAppNotification.getInstance();
        kibanaAppNotification.setMessage(message);
        kibanaAppNotification.setType(action);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(kibanaAppNotification));
    }

    public void logRaceAlertsApplyEvent(String eventdata) {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.RaceAlerts.name(),
                KibanaEnumType.ClickActionType.Apply.name(),
                eventdata);
    }

    public void logRaceAlertsCloseEvent() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.RaceAlerts.name(),
                KibanaEnumType.ClickActionType.Close.name(),
                "");
    }

    public void logRaceAlertsOpenEvent() {
        logAlertsEvent(KibanaEnumType.ClickActionFeatureType.RaceAlerts.name(),
                KibanaEnumType.ClickActionType.Open.name(),
                "");
    }

    public void logRaceAlertsScreenEvent() {
        logScreenViewEvent(KibanaEnumType.ScreenViews.RaceAlerts.name());
    }

    public void logUpgradeCancel() {
        logUpgradeEvent(KibanaEnumType.ClickActionType.UpgradeCancel.name());
    }

    public void logUpgradeOk() {
        logUpgradeEvent(KibanaEnumType.ClickActionType.UpgradeOK.name());
    }

    /**
     * Records the web view's user-agent string. A null web view sends nothing.
     */
    public void logWebViewInfo(WebView webview) {
        if (webview != null) {
            String webViewInfo = webview.getSettings().getUserAgentString();
            KibanaWebView webViewEvent = new KibanaWebView();
            webViewEvent.setWebViewInfo(webViewInfo);
            KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(webViewEvent));
        }
    }

    /**
     * Sends the current page URL, the fixed action "PullToRefresh" and the page's host. A null web
     * view sends nothing.
     */
    public void logWebViewPullRefreshData(WebView webView) {
        //Check if not null before access method
        if (webView != null) {
            String webViewPage = webView.getUrl(); //Logging CurrentPage
            String webViewDomain = "";
            try {
                //Check domain is extracted
                webViewDomain = new URL(webView.getUrl()).getHost();
            } catch (Exception e) {
                //Do nothing
            }
           // The builder takes the page, the action label and the domain directly in build, in
           // that order.
           PullRefreshWebview webViewObject = new PullRefreshWebview.Builder().build(webViewPage, "PullToRefresh", webViewDomain);
           KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(webViewObject));
        }
    }

    public void logWinAlertDisabled() {
        logWinAlertEvent(KibanaEnumType.ClickActionType.Disabled.name());
    }

    public void logWinAlertEnabled() {
        logWinAlertEvent(KibanaEnumType.ClickActionType.Enabled.name());
    }

    /**
     * Records the URL, its path as the request type, the duration and the response code as
     * strings. A null duration or code becomes the text "null" through String.valueOf.
     */
    public void sendAPIEvent(String url, String success, Long requestTime, Integer responseCode) {
        KibanaApiCallEvent apiCallEvent = new KibanaApiCallEvent();
        apiCallEvent.setRequestType(getSafeUrlPath(url));
        apiCallEvent.setRequestUrl(url);
        apiCallEvent.setApiCallDuration(String.valueOf(requestTime));
        apiCallEvent.setResponseCode(String.valueOf(responseCode));
        // A call is marked failed when the success text is null or empty, or the code is neither
        // 200 nor 202. For example, code 204 with text "ok" is sent as "false" with "ok" as the
        // error message. Code 200 with "ok" is sent as "true" with no error message set.
        if (success == null || success.length() <= 0 || (responseCode != 200 && responseCode != 202)) {
            apiCallEvent.setResponseStatus("false");
            apiCallEvent.setErrorMsg(success);
        } else {
            apiCallEvent.setResponseStatus("true");
        }
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(apiCallEvent));
    }

    /**
     * Only isLoggedIn is set before sending, so any other field keeps whatever the object from
     * getInstance already held.
     */
    public void sendAutoLoginEvent() {
        KibanaAutoLoginEvent.getInstance().setIsLoggedIn("true");
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(KibanaAutoLoginEvent.getInstance()));
    }

    /**
     * Sends the biometric object exactly as it stands. The other biometric methods set their
     * fields first and then call this.
     */
    public void sendBioMetricEvent() {
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(KibanaBioMetricEvent.getInstance()));
    }

    /**
     * Marks biometrics as enabled and supported, and records the given status and error, before
     * sending.
     */
    public void sendBioMetricKibanaEvent(String authenticationStatus, String error) {
        KibanaBioMetricEvent biometricEvent = KibanaBioMetricEvent.getInstance();
        biometricEvent.setAuthenticationStatus(authenticationStatus);
        biometricEvent.setEnable("true");
        biometricEvent.setIsBioMetricSupported("true");
        biometricEvent.setError(error);
        // getInstance() returns this same tracker, so this is the same as calling
        // sendBioMetricEvent on the current object.
        getInstance().sendBioMetricEvent();
    }

    /**
     * The error field is cleared here, so an error from an earlier call on the shared biometric
     * object is not sent with the success.
     */
    public void sendKibanaLoginSuccessEvent(boolean isLoginWithTouch) {
        KibanaBioMetricEvent biometricEvent = KibanaBioMetricEvent.getInstance();
        biometricEvent.setIsLoggedIn("true");
        biometricEvent.setError(null);
        if (isLoginWithTouch) {
            biometricEvent.setIsTouchID("true");
        } else {
            biometricEvent.setIsTouchID("false");
        }
        getInstance().sendBioMetricEvent();
    }

    /**
     * Sends the pull-to-refresh state after an app relaunch. Blankness is labelled by whether a
     * pull-to-refresh happened, and the app state by whether the app was killed or only brought
     * back from the background.
     */
    public void sendKillAndLaunchPullToRefreshEvent(String webPageURL, boolean isPullToRefresh, boolean isEmptyWebPage, boolean isKillAndRelaunch) {
        KibanaPullToRefreshEvent pullToRefreshEvent = KibanaPullToRefreshEvent.getInstance();
        // An empty page is "Blank After PTR" when a pull-to-refresh happened and "Blank b/w nav"
        // otherwise. A non-empty page is always "No Blank".
        if (isEmptyWebPage) {
            if (isPullToRefresh) {
                pullToRefreshEvent.setIsEmptyWebPage("Blank After PTR");
            } else {
                pullToRefreshEvent.setIsEmptyWebPage("Blank b/w nav");
            }
        } else {
            pullToRefreshEvent.setIsEmptyWebPage("No Blank");
        }
        if (isPullToRefresh) {
            pullToRefreshEvent.setDidPullToRefresh("PTR");
        } else {
            pullToRefreshEvent.setDidPullToRefresh("No PTR");
        }

        pullToRefreshEvent.setUrl(webPageURL);
        if (isKillAndRelaunch) {
            pullToRefreshEvent.setAppState("KillAndRelaunch");
        } else {
            pullToRefreshEvent.setAppState("BackgroundToForeground");
        }
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(pullToRefreshEvent));
    }

    /**
     * Same labels as the relaunch variant, plus a "Blank Before PTR" case, with the app state
     * fixed to "Foreground".
     */
    public void sendPullToRefreshEvent(String webPageURL, boolean isPullToRefresh, boolean isEmptyWebPage, boolean isBeforePullToRefresh) {
        KibanaPullToRefreshEvent pullToRefreshEvent = KibanaPullToRefreshEvent.getInstance();
        if (isEmptyWebPage) {
            // Checked before isPullToRefresh, so an empty page with both flags true is labelled
            // "Blank Before PTR" while the PTR field below still reads "PTR".
            if (isBeforePullToRefresh) {
                pullToRefreshEvent.setIsEmptyWebPage("Blank Before PTR");
            } else if (isPullToRefresh) {
                pullToRefreshEvent.setIsEmptyWebPage("Blank After PTR");
            } else {
                pullToRefreshEvent.setIsEmptyWebPage("Blank b/w nav");
            }
        } else {
            pullToRefreshEvent.setIsEmptyWebPage("No Blank");
        }
        if (isPullToRefresh) {
            pullToRefreshEvent.setDidPullToRefresh("PTR");
        } else {
            pullToRefreshEvent.setDidPullToRefresh("No PTR");
        }
        // Fixed here. The relaunch variant is the one that records KillAndRelaunch or
        // BackgroundToForeground.
        pullToRefreshEvent.setAppState("Foreground");
        pullToRefreshEvent.setUrl(webPageURL);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(pullToRefreshEvent));
    }

    /**
     * The sports and virtual entry points differ only in the screen name. All share
     * sendStreamBetDisplayed or sendStreamBetError, and therefore the same stream object.
     */
    public void sendSportBetBaseActivityBalance() {
        sendStreamBetDisplayed(KibanaEnumType.ScreenViews.SportBetBaseActivity.name(), KibanaEnumType.ClickActionType.Balance.name());
    }

    public void sendSportsBetBaseActivityClose() {
        sendStreamBetDisplayed(KibanaEnumType.ScreenViews.SportBetBaseActivity.name(), KibanaEnumType.ClickActionType.Close.name());
    }

    public void sendSportsBetBaseActivityOpen() {
        sendStreamBetDisplayed(KibanaEnumType.ScreenViews.SportBetBaseActivity.name(), KibanaEnumType.ClickActionType.Open.name());
    }

    /**
     * Passes the error details through with the sports screen name. The user action stays as the
     * stream object last held it.
     */
    public void sendSportsStreamBetError(String errorMessage, String errorCode, String betCategory, String bonusBet) {
        sendStreamBetError(KibanaEnumType.ScreenViews.SportBetBaseActivity.name(), errorMessage, errorCode, betCategory, bonusBet);
    }

    public void sendVirtualBetActivityClose() {
        sendStreamBetDisplayed(KibanaEnumType.ScreenViews.VirtualBetActivity.name(), KibanaEnumType.ClickActionType.Close.name());
    }

    public void sendVirtualBetActivityOpen() {
        sendStreamBetDisplayed(KibanaEnumType.ScreenViews.VirtualBetActivity.name(), KibanaEnumType.ClickActionType.Open.name());
    }

    public void sendVirtualBetBaseActivityBalance() {
        sendStreamBetDisplayed(KibanaEnumType.ScreenViews.VirtualBetActivity.name(), KibanaEnumType.ClickActionType.Balance.name());
    }

    public void sendVirtualStreamBetError(String errorMessage, String errorCode, String betCategory, String bonusBet) {
        sendStreamBetError(KibanaEnumType.ScreenViews.VirtualBetActivity.name(), errorMessage, errorCode, betCategory, bonusBet);
    }

    /**
     * Sends a web-view error with only a fixed message. No URL, code or version is set.
     */
    public void sendWebNotFoundError() {
        KibanaWebViewErrors webViewErrors = new KibanaWebViewErrors.WebViewErrBuilder()
                .errorMsg("Webview not installed")
                .build();
        KibanaWebView webViewEvent = new KibanaWebView.Builder()
                .setWebViewErrors(webViewErrors)
                .build();
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(webViewEvent));
    }

    /**
     * The version is set on the outer web-view event after it is built, next to the nested error
     * holding the URL, code and message.
     */
    public void sendWebViewError(String webViewVersion, String errorURL, String errorCode, String errorMsg) {
        KibanaWebViewErrors webViewErrors = new KibanaWebViewErrors.WebViewErrBuilder()
                .url(errorURL)
                .errorCode(String.valueOf(errorCode))
                .errorMsg(errorMsg)
                .build();
        KibanaWebView webViewEvent = new KibanaWebView.Builder()
                .setWebViewErrors(webViewErrors)
                .build();
        webViewEvent.setWebViewInfo(webViewVersion);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(webViewEvent));
    }

    /**
     * Same as sendWebViewError, with the extra error description added to the nested error.
     */
    public void sendWebViewSSLError(String webViewVersion, String errorURL, String errorCode, String errorMsg, String errorDescription) {
        KibanaWebViewErrors webViewErrors = new KibanaWebViewErrors.WebViewErrBuilder()
                .url(errorURL)
                .errorCode(String.valueOf(errorCode))
                .errorMsg(errorMsg)
                .errorDesc(errorDescription)
                .build();
        KibanaWebView webViewEvent = new KibanaWebView.Builder()
                .setWebViewErrors(webViewErrors)
                .build();
        webViewEvent.setWebViewInfo(webViewVersion);
        KinesisLogger.getInstance().logKibanaEvent(new KibanaEventDetails(webViewEvent));
    }

    /**
     * Sets a "false" authentication status with biometrics enabled and supported. The error field
     * is not touched, so it carries whatever the object already held.
     */
    public void setBiometricAuthCancel() {
        KibanaBioMetricEvent biometricEvent = KibanaBioMetricEvent.getInstance();
        biometricEvent.setAuthenticationStatus("false");
        biometricEvent.setEnable("true");
        biometricEvent.setIsBioMetricSupported("true");
        getInstance().sendBioMetricEvent();
    }

    /**
     * Same as the cancel path but with a "true" status. The error field is not touched here
     * either.
     */
    public void setBiometricAuthSuccess() {
        KibanaBioMetricEvent biometricEvent = KibanaBioMetricEvent.getInstance();
        biometricEvent.setAuthenticationStatus("true");
        biometricEvent.setEnable("true");
        biometricEvent.setIsBioMetricSupported("true");
        getInstance().sendBioMetricEvent();
    }

    /**
     * Puts the user name into the message object that KinesisLogger holds, for events logged
     * afterwards. Nothing happens when the logger has no message yet.
     */
    public void updateUserNameInKibana(String userName) {
        KibanaMessage kibanaMessagStr = KinesisLogger.getInstance().getKibanaMessage();

        if (kibanaMessagStr != null) {
            KibanaDeviceFingerPrint deviceFingerPrint = kibanaMessagStr.getDeviceFingerPrint();
            kibanaMessagStr.setUserName(userName);
            // Writes back the fingerprint that was just read from the same object, so the
            // fingerprint value is left as it was.
            kibanaMessagStr.setDeviceFingerPrint(deviceFingerPrint);
            // Hands the updated message back to the logger so it is the one stored there.
            KinesisLogger.getInstance().setKibanaMessage(kibanaMessagStr);
        }
    }

}
