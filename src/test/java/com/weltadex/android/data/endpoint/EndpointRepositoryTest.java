/*
 * Exercises EndpointRepository and EndpointStorage on Robolectric's application: seeding, adding
 * and editing endpoint rows, and the fallback for a stored endpoint. Each repository call is run
 * with blockingGet, so it finishes before the next assertion. The edit test shows that headers,
 * the cookie flag and the header map are kept for BETA, but an enableHeaders edit of QA2 reads
 * back false.
 */
package com.weltadex.android.data.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.weltadex.android.data.endpoint.model.Endpoint;
import com.weltadex.android.storage.EndpointStorage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndpointRepositoryTest {

    private final EndpointRepository repository =
            new EndpointRepository(RuntimeEnvironment.getApplication());

    /**
     * Reads the whole list again on each call and returns the first row with this variant, or
     * null.
     */
    private Endpoint find(String variant) {
        for (Endpoint endpoint : repository.getEndpoints().blockingGet()) {
            if (endpoint.variant.equals(variant)) {
                return endpoint;
            }
        }
        return null;
    }

    @Test
    public void seedsSavesAndEditsEndpoints() {
        List<Endpoint> seeded = repository.getEndpoints().blockingGet();
        // A fresh database starts with six seeded endpoints; saving LOCAL then makes seven.
        assertEquals(6, seeded.size());
        assertEquals("https://sports.brand-a.example", find("PROD").url);

        repository.saveEndpoint(new Endpoint("LOCAL", "http://127.0.0.1:8080")).blockingGet();
        assertEquals(7, repository.getEndpoints().blockingGet().size());
        assertEquals("http://127.0.0.1:8080", find("LOCAL").url);

        repository.editEndpoint(new Endpoint("QA1", "https://qa1.changed.example")).blockingGet();
        assertEquals("https://qa1.changed.example", find("QA1").url);
    }

    @Test
    public void editOfBetaKeepsItsHeadersAndCookieFlag() {
        Endpoint beta = new Endpoint("BETA", "https://beta.changed.example");
        beta.enableHeaders = true;
        beta.enableNativeCookie = true;
        beta.map = new java.util.HashMap<>();
        beta.map.put("x-test", "1");
        repository.editEndpoint(beta).blockingGet();

        Endpoint stored = find("BETA");
        assertTrue(stored.enableHeaders);
        assertTrue(stored.enableNativeCookie);
        assertEquals("1", stored.map.get("x-test"));

        Endpoint plain = new Endpoint("QA2", "https://qa2.changed.example");
        plain.enableHeaders = true;
        repository.editEndpoint(plain).blockingGet();
        assertEquals(false, find("QA2").enableHeaders);
    }

    @Test
    public void storedEndpointFallsBackToTheHomePage() {
        EndpointStorage storage = new EndpointStorage(RuntimeEnvironment.getApplication());
        // With nothing saved, getEndpoint gives a PROD endpoint whose URL is the home page URL.
        Endpoint none = storage.getEndpoint();
        assertEquals("PROD", none.variant);
        assertEquals(storage.getHomePageUrl(), none.url);

        // The endpoint screen stores a row read from the database.
        storage.saveEndpoint(find("QA1"));
        assertEquals("QA1", storage.getEndpoint().variant);
        // The expected URL is QA1's unedited one, which is what the repository row holds in this
        // test.
        assertEquals("https://qa1.www.brand-a.example/en/sports", storage.getEndpoint().url);
    }
}
