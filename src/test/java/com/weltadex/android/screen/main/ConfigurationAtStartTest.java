/*
 * Starts the app against a RestStandIn server and checks what the start-up configuration requests
 * lead to. These include URLs joined from the server's base, a version string with an empty part,
 * and the network-error countdown without a connection. They also include the geo-restriction page
 * for a refused endpoint and the location-check dialog without permission. Each test sets the POS
 * API URL before launch, since the app reads it during start-up, then polls with await until the
 * asynchronous result appears.
 */
package com.weltadex.android.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.FragmentActivity;

import app.attrs.AppComponent;

import com.weltadex.android.App;
import com.weltadex.android.Start;
import com.weltadex.android.data.endpoint.model.Endpoint;
import app.countdown.CountdownDialogFragment;
import com.weltadex.android.storage.EndpointStorage;
import com.weltadex.android.storage.PreferencesStorage;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.rest.RestStandIn;

/** Job 3: the configuration asked for at start, against the REST stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationAtStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RestStandIn standIn;

    @Before
    public void pointTheAppAtTheStandIn() throws Exception {
        standIn = RestStandIn.start();
        // The POS API must point at the RestStandIn server before launch, or start-up requests
        // would go elsewhere.
        new PreferencesStorage(app).setPosApi(standIn.posApiUrl());
    }

    @After
    public void stopTheStandIn() {
        standIn.stop();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds. Each round idles the main
     * looper so posted callbacks run. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void configurationAndSystemConfigurationComeFromTheStandIn() throws Exception {
        Start.launch(null);
        AppComponent component = App.getDaggerComponent();

        // The rate-us config becomes non-null once the system configuration has been applied; only
        // then are the URLs read.
        await(() -> component.systemConfig().getRateUsDialogConfig() != null);

        // Each URL is the server's base URL plus a fixed path, so the app took them from the
        // server's answer.
        assertEquals(standIn.baseUrl() + "/cms/brand/", component.appConfig().getBrandedCmsUrl());
        assertEquals(standIn.baseUrl() + "/notifications/", component.appConfig().getNotificationCenterUrl());
        assertEquals(standIn.baseUrl() + "/mystable/api/", component.appConfig().getMyStableNotificationUrl());
        assertEquals(standIn.baseUrl() + "/freebets/", component.appConfig().getPirozhokApiUrl());
        assertEquals("feedback-access", component.systemConfig().getRateUsDialogConfig().rta_feedback_access_id);
    }

    @Test
    public void anEmptyAppVersionPartStillAppliesTheConfiguration() throws Exception {
        // The middle part of the version string is empty; the configuration must still leave
        // defaults, seen when isUsingDefaults turns false.
        standIn.setAppVersion("4..1");
        Start.launch(null);
        AppComponent component = App.getDaggerComponent();

        await(() -> !component.appConfig().isUsingDefaults());

        assertEquals(standIn.baseUrl() + "/freebets/", component.appConfig().getPirozhokApiUrl());
    }

    @Test
    public void noConnectionShowsTheNetworkError() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so start-up shows the countdown
        // dialog found by its tag.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        FragmentActivity activity = (FragmentActivity) Start.launch(null);

        await(() -> activity.getSupportFragmentManager().findFragmentByTag(CountdownDialogFragment.TAG) != null);
    }

    @Test
    public void forbiddenSystemConfigurationOpensTheGeoRestrictionPage() throws Exception {
        // The endpoint is saved before launch with an empty header map, so start-up uses it.
        Endpoint restricted = new Endpoint("restricted", "https://sports.betting.example");
        restricted.map = Collections.emptyMap();
        new EndpointStorage(app).saveEndpoint(restricted);

        Activity activity = Start.launch(null);

        // The page is on the same site, so the app tells it to go to the geo-restriction path.
        await(() -> "window.goToPage('/geo-restriction')".equals(shadowOf(Start.webView(activity)).getLastEvaluatedJavascript()));
    }

    @Test
    public void withoutAPositionTheDisabledLocationCheckDialogShows() throws Exception {
        // No location permission here, so the configured location check shows its disabled block.
        FragmentActivity activity = (FragmentActivity) Start.launch(null);

        // Success is a fragment tagged DialogCallbacks appearing on the launched activity.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("DialogCallbacks") != null);
    }
}
