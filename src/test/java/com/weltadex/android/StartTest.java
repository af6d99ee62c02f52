/*
 * Starts the app through Start.launch against a running RestStandIn and checks what ends up in the
 * last activity's WebView: the loaded URL, extra headers and a JavaScript bridge. Before each
 * test, serve starts a RestStandIn and rewrites the stored POS API setting; stop in @After shuts
 * it down. The endpoint test writes to EndpointStorage before launch, so the stored endpoint is
 * already there at start-up.
 */
package com.weltadex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.weltadex.android.data.endpoint.model.Endpoint;
import com.weltadex.android.screen.main.BaseMainActivity;
import com.weltadex.android.storage.EndpointStorage;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import standin.rest.RestStandIn;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RestStandIn standIn;

    @Before
    public void serve() throws Exception {
        standIn = Start.serve();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void launcherOpensMainActivityOnTheHomePageWithTheNativeAppQuery() throws Exception {
        Activity activity = Start.launch(null);

        // launch follows the launcher's chain of activities, so this checks that MainActivity is
        // the one left on screen.
        assertTrue(activity instanceof MainActivity);
        // The home page with the _nativeApp=SPORTSW query appended.
        assertEquals("https://sports.betting.example?_nativeApp=SPORTSW",
                shadowOf(Start.webView(activity)).getLastLoadedUrl());
        // Dark status icons on the white status bar.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void firstPageLoadAddsTheVideoEndBridge() throws Exception {
        Activity activity = Start.launch(null);

        // getJavascriptInterface gives null unless addJavascriptInterface was called with exactly
        // this name.
        assertNotNull(shadowOf(Start.webView(activity)).getJavascriptInterface("_VideoEnabledWebView"));
    }

    @Test
    public void storedBetaEndpointIsLoadedWithItsHeadersOnTheNextStart() throws Exception {
        Endpoint beta = new Endpoint("beta", "https://beta.sports.example");
        beta.enableNativeCookie = true;
        beta.enableHeaders = true;
        beta.map = Collections.singletonMap("x-test", "1");
        // Saved before launch; the assertions below expect the stored URL in place of the home
        // page, still with the _nativeApp query, and its map sent as extra loadUrl headers.
        new EndpointStorage(app).saveEndpoint(beta);

        ShadowWebView web = shadowOf(Start.webView(Start.launch(null)));

        assertEquals("https://beta.sports.example?_nativeApp=SPORTSW", web.getLastLoadedUrl());
        assertEquals("1", web.getLastAdditionalHttpHeaders().get("x-test"));
    }

    @Test
    public void externalUrlIntentOpensItsUrl() throws Exception {
        // The intent from createIntent names its component, so launch starts it instead of the
        // launcher. The URL is expected as given, with no _nativeApp query.
        Activity activity = Start.launch(BaseMainActivity.Companion.createIntent(app,
                new BaseMainActivity.ExternalUrl("https://sports.betting.example/en/live", true, false)));

        assertEquals("https://sports.betting.example/en/live", shadowOf(Start.webView(activity)).getLastLoadedUrl());
    }
}
