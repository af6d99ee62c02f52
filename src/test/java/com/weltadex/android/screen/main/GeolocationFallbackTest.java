/*
 * Checks that MainPresenter still shows a position when address lookup fails. The presenter gets
 * the app component's real collaborators, a view proxy that records showGeolocationInfo calls, and
 * a Clock that fails at once with RetryLimitException. After parseLocation the test polls until
 * the view has been called. It then expects no address and the coordinates exactly as given.
 */
package com.weltadex.android.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.attrs.AppComponent;
import app.geolocation.Clock;
import app.geolocation.GeolocationInfo;
import app.retry.RetryLimitException;

import com.weltadex.android.App;

import io.reactivex.rxjava3.core.Flowable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** When geocoding gives up, the main screen still gets the position, latitude and longitude in place. */
@RunWith(RobolectricTestRunner.class)
public class GeolocationFallbackTest {

    @Test
    public void theRawPositionReachesTheViewAfterTheLastRetry() throws Exception {
        AppComponent c = App.getDaggerComponent();
        List<GeolocationInfo> shown = new ArrayList<>();
        // A dynamic proxy implements MainView; it records only showGeolocationInfo arguments and
        // ignores every other call by returning null.
        MainView view = (MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(), new Class<?>[]{MainView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showGeolocationInfo")) {
                        shown.add((GeolocationInfo) args[0]);
                    }
                    return null;
                });
        // This Clock errors at once with RetryLimitException, as if every retry were used up.
        Clock failing = (latitude, longitude) -> Flowable.error(new RetryLimitException());
        // The component supplies every collaborator but the view and the Clock supplier, which
        // returns the failing Clock.
        MainPresenter presenter = new MainPresenter(c.buildInfoSource(), c.posApiSource(), c.appConfig(), c.urlHandler(),
                c::subscriptionSource, c.rxTransformerProvider(), c::keystoneSource, () -> failing, c::configStore,
                c::preferencesStorage, view, c::myStableSource);

        presenter.parseLocation(53.8, -1.55);
        // Polls up to 100 times with a 10 ms sleep, idling the main looper so results posted to it
        // reach the view.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // The address stays null while latitude and longitude pass through unchanged; a delta of 0
        // demands exact equality.
        assertNull(shown.get(0).getAddress());
        assertEquals(53.8, shown.get(0).getLatitude(), 0);
        assertEquals(-1.55, shown.get(0).getLongitude(), 0);
    }
}
