package com.weltadex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.DialogInterface;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.DialogFragment;

import app.account.crypto.Account;
import com.facebook.cipher.Cipher;
import com.facebook.crypto.Entity;
import com.facebook.crypto.keychain.KeyChain;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.weltadex.android.analytics.appsflyyer.AppsFlyerCampaignTest;
import com.weltadex.android.biomeric.AuthResult;
import com.weltadex.android.screen.barcode.BarcodeScanActivity;
import com.weltadex.android.screen.main.ShareBroadCastReceiver;
import com.weltadex.android.storage.PreferencesStorage;

import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import standin.rest.RestStandIn;
import web.bridge.NativeWebBridge;

/**
 * The page's calls are played by calling the bridge object the main screen registered as
 * "NativeBridge"; what the app sends back shows in the scripts the WebView evaluated.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Started fresh for each test and stopped in teardown; tests also change its system
     * configuration through it.
     */
    private RestStandIn standIn;
    private MainActivity activity;
    private ShadowWebView web;
    /**
     * The object the activity registered under the JavaScript name NativeBridge; tests call its
     * methods in place of the page.
     */
    private NativeWebBridge page;

    @Before
    public void start() throws Exception {
        SoftwareKeyStore.install();
        standIn = Start.serve();
        activity = (MainActivity) Start.launch(null);
        // Waits for the launch to finish before the WebView and its bridge are fetched below.
        Start.settle(1500);
        web = shadowOf(Start.webView(activity));
        // getJavascriptInterface returns a plain Object, so the cast to the bridge type is needed
        // to call its methods.
        page = (NativeWebBridge) web.getJavascriptInterface("NativeBridge");
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /** The WebView's shadow that keeps every script evaluated, not only the last. */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        /**
         * Every script in evaluation order, whereas the plain shadow only answers with the last
         * one.
         */
        final List<String> all = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            all.add(script);
            // Still runs the parent shadow, so getLastEvaluatedJavascript and its callback keep
            // working in tests that use this shadow.
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Clicks one button of the fragment's AlertDialog, then runs the main looper so work the click
     * posts has finished before the caller checks anything.
     */
    private static void click(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pageLoginStoresTheAccountEncryptedAndBiometricSuccessLogsInThroughTheAutoLoginDialogs() throws Exception {
        // The page's login call; the app then asks the page for its last username, and the
        // callback answer below supplies "jane".
        page.login("user-7", "pw-7");
        Start.settle(1300);
        // The page answers the read of its last username.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"jane\",\"1\"]");

        // The stored account must exist and must not contain the password as plain text.
        String stored = activity.getSharedPreferences("PREF_ENCRYPTION", Context.MODE_PRIVATE).getString("KEY_ENCRYPTION", "");
        assertFalse(stored.isEmpty() || stored.contains("pw-7"));
        Account account = activity.accountController.get().getAccount();
        // The account's secret holds the username the page answered, not the login id passed to
        // the bridge.
        assertEquals("jane", account.secret);
        assertEquals("pw-7", account.password);

        // Biometric success opens the auto-login dialog; accepting it marks auto-login as realised
        // and leads to the confirm dialog.
        biometricSuccess(activity);
        click((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AutoLoginDialog"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(new PreferencesStorage(activity).isAutoLoginRealised());
        click((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AutoLoginConfirmDialog"), DialogInterface.BUTTON_POSITIVE);

        // After both dialogs are accepted, doLogin gets the username, the password and the flags
        // 'false' and 'true'.
        assertTrue(web.getLastEvaluatedJavascript().contains("window.doLogin('jane', 'pw-7', 'false', 'true')"));
    }

    /** Conceal's cipher in Java, as its native library does not load on the JVM: AES-GCM with the key chain's key and IV. */
    @Implements(Cipher.class)
    public static class JavaCipher {
        /**
         * The shadowed cipher; its key chain field is read from it by reflection.
         */
        @RealObject Cipher real;

        /**
         * Builds AES-GCM with the key chain's cipher key, a 128-bit tag and the given IV, and
         * binds the entity's bytes as associated data, so a blob only decrypts with the same
         * entity it was sealed with.
         */
        private javax.crypto.Cipher gcm(int mode, byte[] iv, Entity entity) throws Exception {
            KeyChain keys = ReflectionHelpers.getField(real, "mKeyChain");
            javax.crypto.Cipher gcm = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            gcm.init(mode, new SecretKeySpec(keys.getCipherKey(), "AES"), new GCMParameterSpec(128, iv));
            gcm.updateAAD(entity.getBytes());
            return gcm;
        }

        @Implementation
        protected byte[] encrypt(byte[] plain, Entity entity) throws Exception {
            // A new IV for each encryption, taken from the same key chain.
            byte[] iv = ((KeyChain) ReflectionHelpers.getField(real, "mKeyChain")).getNewIV();
            byte[] sealed = gcm(javax.crypto.Cipher.ENCRYPT_MODE, iv, entity).doFinal(plain);
            // Layout is one byte of IV length, the IV, then ciphertext with its tag; for example a
            // 12-byte IV and 5 bytes of plain text give 1 + 12 + (5 + 16) = 34 bytes.
            return ByteBuffer.allocate(1 + iv.length + sealed.length).put((byte) iv.length).put(iv).put(sealed).array();
        }

        @Implementation
        protected byte[] decrypt(byte[] bytes, Entity entity) throws Exception {
            // Read as a signed byte, which gives the right length for IVs shorter than 128 bytes.
            int ivLength = bytes[0];
            // Decrypts only what follows the IV: with a 12-byte IV in a 34-byte blob that is
            // offset 13 and length 21.
            return gcm(javax.crypto.Cipher.DECRYPT_MODE, Arrays.copyOfRange(bytes, 1, 1 + ivLength), entity)
                    .doFinal(bytes, 1 + ivLength, bytes.length - 1 - ivLength);
        }
    }

    /**
     * The shadow only applies to that package's classes because the package is instrumented here
     * as well.
     */
    @Test
    @Config(shadows = JavaCipher.class, instrumentedPackages = "com.facebook.cipher")
    public void pageLoginWithAnEmptyPasswordIsStoredWithConcealAndReadBack() throws Exception {
        // An earlier login stored with the key store, before the configuration turned it off.
        page.login("user-7", "pw-7");
        // Waits for the app to ask the page for its username before the answer below is given.
        Start.settle(1300);
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"jane\",\"1\"]");
        standIn.setSystemConfiguration("NativeConfig", "enableKeystoreEncryption", new JsonPrimitive(false));
        MainActivity next = (MainActivity) Start.launch(null);
        // Gives the second activity and its page time to load before its bridge is fetched.
        Start.settle(1500);
        ShadowWebView nextWeb = shadowOf(Start.webView(next));
        ((NativeWebBridge) nextWeb.getJavascriptInterface("NativeBridge")).login("user-7", "");
        Start.settle(1300);
        // Answers the second page's username read the same way as the first.
        nextWeb.getLastEvaluatedJavascriptCallback().onReceiveValue("[\"jane\",\"1\"]");

        Account account = next.accountController.get().getAccount();
        assertEquals("jane", account.secret);
        // The empty password is read back as an empty string.
        assertEquals("", account.password);
    }

    /** The prompt reports success, as BiometricPrompt's callback does. */
    private static void biometricSuccess(MainActivity activity) throws Exception {
        // The result type is built by reflection, with a null crypto object and the int argument
        // 2.
        Constructor<BiometricPrompt.AuthenticationResult> result =
                BiometricPrompt.AuthenticationResult.class.getDeclaredConstructor(BiometricPrompt.CryptoObject.class, int.class);
        result.setAccessible(true);
        // Delivered as the activity's own result callback would receive it.
        activity.onAuthenticationResult(new AuthResult.Success(result.newInstance(null, 2)));
        // Runs the main looper so the dialogs the success opens exist before the caller looks them
        // up by tag.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void biometricLoginWithAutoLoginSkippedIsFastOnlyWhenTheConfigurationListsAndroid() throws Exception {
        // Saves an account directly, so biometric login has one to use without a page login first.
        activity.accountController.get().saveAccount(new Account("user-7", "jane", "pw-7"));
        biometricSuccess(activity);
        // The negative button skips auto-login.
        click((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AutoLoginDialog"), DialogInterface.BUTTON_NEGATIVE);
        // Without fast login configured, doLogin gets only the username and the password.
        assertTrue(web.getLastEvaluatedJavascript().contains("window.doLogin('jane', 'pw-7');"));

        JsonArray platforms = new JsonArray();
        platforms.add("Android");
        // A list holding "Android" turns fast login on for this platform; the activity launched
        // next picks it up.
        standIn.setSystemConfiguration("NativeConfig", "useCCBFastLogin", platforms);
        MainActivity next = (MainActivity) Start.launch(null);
        Start.settle(1500);
        biometricSuccess(next);
        click((DialogFragment) next.getSupportFragmentManager().findFragmentByTag("AutoLoginDialog"), DialogInterface.BUTTON_NEGATIVE);
        // The same steps on the new activity send a fast_login event instead of calling doLogin.
        assertTrue(shadowOf(Start.webView(next)).getLastEvaluatedJavascript().contains("CustomEvent('fast_login'"));
    }

    /** The certificate-error handler the WebView hands over; it keeps what the app told it. */
    static class Certificate extends SslErrorHandler {
        /**
         * Each call the app made on the handler, in order.
         */
        final List<String> told = new ArrayList<>();

        @Override
        public void proceed() {
            told.add("proceed");
        }

        @Override
        public void cancel() {
            told.add("cancel");
        }
    }

    @Test
    public void cancellingTheCertificateErrorDialogCancelsTheLoadWhenProceedIsEnabled() throws Exception {
        // With proceeding enabled the dialog offers both choices; the test checks that the
        // negative one still cancels.
        standIn.setSystemConfiguration("SSLErrorConfig", "enableProceed", new JsonPrimitive(true));
        MainActivity next = (MainActivity) Start.launch(null);
        Start.settle(1500);
        WebView view = Start.webView(next);
        Certificate handler = new Certificate();

        // Plays the WebView reporting a certificate error with no error details, which makes the
        // app show its dialog.
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, null);
        // Runs the looper so the dialog is shown before the latest one is looked up.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Only cancel was called; proceed never was.
        assertEquals(List.of("cancel"), handler.told);
    }

    @Test
    public void turningTheScreenTellsThePageWhetherItIsLandscape() {
        List<String> told = new ArrayList<>();
        // Landscape first, then portrait; each change should evaluate one orientation script, read
        // right after it.
        for (String qualifier : new String[]{"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(qualifier);
            // A copy of the configuration after the qualifiers changed it is passed as the new
            // one.
            activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
            told.add(web.getLastEvaluatedJavascript());
        }

        assertTrue(told.get(0).contains("'onOrientationChanged', {detail: {isLandscape: true}}"));
        assertTrue(told.get(1).contains("'onOrientationChanged', {detail: {isLandscape: false}}"));
    }

    @Test
    public void fingerprintLoginPasswordErrorTurnsBiometricLoginOffAndOpensThePageLogin() {
        PreferencesStorage prefs = new PreferencesStorage(activity);
        prefs.setUserId("user-7");
        // Turns fingerprint login on for the current user, so the failure below has a setting to
        // turn off.
        prefs.setFingerprintConfigured(true, "user-7");

        // The code 104 and the message are passed as the page would pass them.
        page.onFingerPrintLoginFailed(104, "wrong password");
        ShadowLooper.idleMainLooper();

        assertFalse(prefs.isFingerprintConfigured("user-7"));
        // The page is asked to open its own login dialog with both flags false.
        assertEquals("window.openLoginDialog(false, false);", web.getLastEvaluatedJavascript());
    }

    @Test
    public void registrationAndDepositsAreTrackedAndOnlyNumericBalancesReachTheListeners() {
        PreferencesStorage prefs = new PreferencesStorage(activity);
        prefs.setUserId("user-8");
        List<String> balances = new ArrayList<>();
        // The listener lives on the bridge's companion, so it is shared by all bridge instances;
        // the list collects what reaches it.
        NativeWebBridge.Companion.setBalanceChangeListener(balances::add);

        page.registrationFinished("user-8");
        page.deposit("GBP", "10");
        page.onBalanceChanged("12.50");
        // Not a number, so it must not reach the listener.
        page.onBalanceChanged("n/a");
        // The tracking and balance calls post their work, so the looper runs before the checks.
        ShadowLooper.idleMainLooper();

        assertTrue(prefs.isRegistered());
        assertTrue(prefs.isRegisterationTracked("user-8"));
        assertTrue(prefs.isFirstTimeDepositTracked("user-8"));
        // Only the numeric balance came through, once.
        assertEquals(List.of("12.50"), balances);
    }

    @Test
    public void pageLoadedStopsTheTimerAndTellsThePageTheDeviceSettings() {
        // The page reports that it finished loading.
        page.pageLoaded();
        ShadowLooper.idleMainLooper();

        // Only the start of the settings script is checked, not the value it assigns.
        assertTrue(web.getLastEvaluatedJavascript().contains("window.NativeBridge.touchIDEnabled="));
    }

    @Test
    public void alertCallsGoToTheSubscriptionServerAndTheAnswersBackToThePage() throws Exception {
        page.onActivateWinAlerts("r-1", new String[]{"bet-1", "bet-2"});
        Start.settle(800);
        page.winAlertsStatus();
        Start.settle(800);
        // The status answer reaches the page and lists the enabled bets, bet-2 among them.
        assertTrue(web.getLastEvaluatedJavascript().contains("enabledWinAlertsStatus"));
        assertTrue(web.getLastEvaluatedJavascript().contains("bet-2"));

        page.disableWinAlertsStatus("bet-2");
        Start.settle(1200);
        // After bet-2 is disabled, the next status the page gets no longer names it.
        assertFalse(web.getLastEvaluatedJavascript().contains("bet-2"));

        // Opening an event page makes the app send that event's alert state.
        page.eventPageLoaded("ev-1", "football");
        Start.settle(800);
        assertTrue(web.getLastEvaluatedJavascript().contains("eventAlertsEnabled"));
    }

    @Test
    public void sharedBetImageGoesThroughTheChooserAndThePickedAppReachesThePage() throws Exception {
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = "com.example.chat";
        chat.applicationInfo.nonLocalizedLabel = "Chat";
        // Installs a package labelled "Chat", so the app can look up its name when it is picked.
        shadowOf(activity.getPackageManager()).installPackage(chat);

        // Three bytes in Base64 stand for the bet image.
        page.shareContentOnSocialMediaGroups(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP));
        ShadowLooper.idleMainLooper();
        // The share opens the system chooser, not one app directly.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // The system reports the app the user picked through the chooser's pending intent.
        PendingIntent chosen = PendingIntent.getBroadcast(activity, 0, new Intent(activity, ShareBroadCastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // FLAG_NO_CREATE only finds a pending intent that already exists, so a non-null result
        // shows the app created one for the receiver.
        assertNotNull(chosen);
        // Sends what the system sends after a pick: the chosen component, whose package the app
        // turns into the label "Chat".
        chosen.send(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.example.chat", "com.example.chat.Share")));
        ShadowLooper.idleMainLooper();

        // The page is told the sharing finished and which app was used.
        assertTrue(web.getLastEvaluatedJavascript().contains("onBetSharingCompleted"));
        assertTrue(web.getLastEvaluatedJavascript().contains("appName: 'Chat'"));
    }

    @Test
    public void pageScanOpensTheScannerAndTheCodeComesBackToThePage() throws Exception {
        // The page asks for a scan; the wait lets the scanner activity start.
        page.startScan();
        Start.settle(300);
        org.robolectric.shadows.ShadowActivity.IntentForResult scan =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Returns a code the way the scanner would, under SCAN_RESULT.
        shadowOf(activity).receiveResult(scan.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        // The scanned code reaches the page.
        assertTrue(web.getLastEvaluatedJavascript().contains("4006381333931"));
    }

    @Test
    @Config(shadows = Scripts.class)
    public void installCampaignReachesThePageAndItsLinkOpensOnce() throws Exception {
        // Conversion data as the analytics SDK delivers it to its listener.
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("media_source", "twitter");
        // The assertions below show the parts between "@@@" becoming the profile id, the tag, the
        // tdpeh value, and a scheme and address whose path the page is sent to.
        conversion.put("campaign", "p-1@@@tag1@@@td1@@@https@@@sports.betting.example/en/promotions");
        // Calls the listener the activity's analytics object gave the SDK, as the SDK would call
        // it.
        AppsFlyerCampaignTest.sdkListener(activity.appsFlyerAnalytics.get()).onConversionDataSuccess(conversion);
        ShadowLooper.idleMainLooper();

        // The WebView's shadow is Scripts here because of the test's Config, so every evaluated
        // script is available.
        List<String> scripts = ((Scripts) web).all;
        String link = "window.goToPage('/en/promotions')";
        assertTrue(scripts.containsAll(List.of("javascript:window.NativeBridge.creferer='BTAG:tag1'",
                "javascript:window.NativeBridge.profileid='p-1'", "javascript:window.NativeBridge.tdpeh='td1'", link)));

        page.pageLoaded();
        ShadowLooper.idleMainLooper();
        // pageLoaded sends the tdpeh value again, so it appears twice, while the link is still
        // opened only once.
        assertEquals(2, Collections.frequency(scripts, "javascript:window.NativeBridge.tdpeh='td1'"));
        assertEquals(1, Collections.frequency(scripts, link));
    }
}
