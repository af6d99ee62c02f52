/*
 * Checks the events the app registers with the player-metrics library when it starts. INIT must
 * come first and OPEN second. The INIT event must carry an FCM token, the Android platform and the
 * collector's event-listener URL. GVCAndroidLibrary.REGISTERED pairs each registered event with
 * that URL.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import com.gvc.playermetrics.android.sdk.GVCAndroidLibrary;
import com.gvc.playermetrics.android.sdk.beans.AppEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerMetricsTest {

    @Test
    public void startRegistersInitThenOpenWithTheFcmToken() throws Exception {
        RuntimeEnvironment.getApplication();
        // The start asks FCM for its token; INIT and OPEN follow once it arrives.
        for (int i = 0; i < 150 && GVCAndroidLibrary.REGISTERED.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> types = new ArrayList<>();
        for (Pair<AppEvent, String> registered : GVCAndroidLibrary.REGISTERED) {
            types.add(registered.first.getType());
        }
        assertEquals("INIT", types.get(0));
        assertEquals("OPEN", types.get(1));
        AppEvent init = GVCAndroidLibrary.REGISTERED.get(0).first;
        assertTrue(init.getToken().startsWith("local-fcm-"));
        assertEquals("Android", init.getPlatform());
        assertEquals("https://metrics-collector.example/api/rest/mcsgateway/v1/eventListener",
                GVCAndroidLibrary.REGISTERED.get(0).second);
    }
}
