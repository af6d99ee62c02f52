/*
 * Checks that a deferred deep link resolved by the Optimove SDK opens the main screen. The test
 * calls the handler held in Optimove's config directly, with a matched link whose JSON data
 * carries a deep_link URL. It then takes the next activity Robolectric recorded as started and
 * checks its target class and the ExternalUrl extra.
 */
package analytics.optimove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.optimove.android.Optimove;
import com.optimove.android.optimobile.DeferredDeepLinkHelper;
import com.weltadex.android.MainActivity;
import com.weltadex.android.screen.main.BaseMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptimoveDeepLinkTest {

    @Test
    public void deferredDeepLinkOpensTheMainScreenAtItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler the start gave Optimove, called as the SDK calls it when a deferred link resolves.
        Optimove.getConfig().getDeferredDeepLinkHandler().handle(app,
                DeferredDeepLinkHelper.DeepLinkResolution.LINK_MATCHED, "https://deeplink.example/x1",
                new DeferredDeepLinkHelper.DeepLink("https://deeplink.example/x1",
                        new JSONObject("{\"deep_link\":\"https://sports.example/event/9\"}")));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        BaseMainActivity.ExternalUrl url =
                (BaseMainActivity.ExternalUrl) started.getSerializableExtra(BaseMainActivity.EXTRA_EXTERNAL_URL);
        assertEquals("https://sports.example/event/9", url.getUrl());
        // The URL opened is the one from the deep_link field of the data, not the matched link
        // itself, and it is flagged as a deep link.
        assertTrue(url.isDeepLinkingUrl());
    }
}
