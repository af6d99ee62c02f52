/*
 * Checks that ReverseGeocoder answers a coordinate with a GeolocationInfo that carries the first
 * address from the platform geocoder together with the latitude and longitude it was asked for.
 * Reflection reaches its private geocoder so the Robolectric shadow can be given a one-address
 * result before the call.
 */
package app.geolocation;

import static org.junit.Assert.assertEquals;

import android.location.Address;
import android.location.Geocoder;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ReverseGeocoderTest {

    @Test
    public void givesTheFirstAddressWithThePosition() throws Exception {
        ReverseGeocoder reverseGeocoder = new ReverseGeocoder(RuntimeEnvironment.getApplication());
        // The geocoder is private, so reflection is the only way to reach the instance whose
        // shadow gets the canned result.
        Field geocoder = ReverseGeocoder.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address address = new Address(Locale.UK);
        address.setLocality("Leeds");
        Shadows.shadowOf((Geocoder) geocoder.get(reverseGeocoder)).setFromLocation(Collections.singletonList(address));

        // blockingFirst waits for the first emission, so the reverse geocode has finished before
        // the asserts run.
        GeolocationInfo info = reverseGeocoder.reverseGeocode(53.8, -1.55).blockingFirst();

        assertEquals("Leeds", info.getAddress().getLocality());
        // A delta of 0 demands exact equality, and the address sets no coordinates, so the
        // position must be passed through unchanged from the call.
        assertEquals(53.8, info.getLatitude(), 0);
        assertEquals(-1.55, info.getLongitude(), 0);
    }
}
