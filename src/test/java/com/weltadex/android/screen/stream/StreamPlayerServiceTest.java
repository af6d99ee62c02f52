/*
 * Runs the player service against a local HTTP server that answers every path with a short,
 * finished HLS playlist and records each request's path and Referer. The test saves an endpoint as
 * the app's site and gets a binder from a service built by Robolectric. It then checks that a
 * stream request carries the saved site as Referer, that the media cache is sized from the
 * registered file system, and that a reload requests the same playlist again. awaitRequest links
 * the two threads: it runs the main looper while it waits on the queue that the server thread
 * fills.
 */
package com.weltadex.android.screen.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.weltadex.android.data.endpoint.model.Endpoint;
import com.weltadex.android.storage.EndpointStorage;

import okhttp3.Cache;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StreamPlayerServiceTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and drained on the test thread, hence a blocking queue
     * read with a timed poll.
     */
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through getAddress; a
        // backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Path and Referer go in as one string, so a single assertEquals checks both: the
            // path, a space, then the site URL. A request with no Referer header records the text
            // null.
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Referer"));
            // The smallest HLS answer, a header and an end-of-list tag with no segments. The
            // length sent as Content-Length is taken from the encoded bytes.
            byte[] body = "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/x-mpegURL");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Waits up to 100 rounds of 100 ms, about ten seconds, for the next recorded request. Each
     * round idles the main looper so that work the player posts there can run and send the
     * request. It returns null on timeout, so the assertion fails instead of hanging.
     */
    private String awaitRequest() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            String request = requests.poll(100, TimeUnit.MILLISECONDS);
            if (request != null) return request;
        }
        return null;
    }

    @Test
    public void hlsStreamIsRequestedWithTheEndpointAsRefererAndReplayedOnReload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getCacheDir(), 1000, 1000, 1000);
        // The site URL points at the same server, so the Referer expected below is exactly this
        // string, ending in /site/.
        String site = "http://127.0.0.1:" + server.getAddress().getPort() + "/site/";
        Endpoint endpoint = new Endpoint("LOCAL", site);
        endpoint.map = new java.util.HashMap<>();
        // Saved before the stream starts; the first assertion shows the Referer is taken from this
        // stored endpoint.
        new EndpointStorage(app).saveEndpoint(endpoint);

        ServiceController<StreamPlayerService> controller = Robolectric.buildService(StreamPlayerService.class).create();
        Intent intent = StreamPlayerService.getServiceIntent(app);
        StreamPlayerService.StreamPlayerBinder binder =
                (StreamPlayerService.StreamPlayerBinder) controller.get().onBind(intent);

        binder.playHlsStream(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/live/stream.m3u8"));
        assertEquals("/live/stream.m3u8 " + site, awaitRequest());
        // the media cache keeps to a fiftieth of the 1000 blocks of 4096 bytes
        assertEquals(81920L, ((Cache) ReflectionHelpers.getField(controller.get(), "httpCache")).maxSize());

        // A reload sends the same playlist request again with the same Referer. The first wait
        // already took the earlier entry, so this wait reads the next one.
        binder.reloadRemoteMedia();
        assertEquals("/live/stream.m3u8 " + site, awaitRequest());

        // Pausing through the binder clears playWhenReady at once, without idling the looper.
        binder.setPlaying(false);
        assertFalse(binder.getPlayer().getPlayWhenReady());
        controller.get().onUnbind(intent);
    }
}
