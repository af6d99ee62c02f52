/*
 * Serves PNG bytes from a local JDK HttpServer and checks that ImageBindingAdapter.loadImage puts
 * them into an ImageView as a BitmapDrawable after exactly one request. The drawable arrives
 * asynchronously. The test therefore alternates idling the main looper and sleeping until the
 * drawable appears or the attempts run out.
 */
package com.weltadex.android.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.weltadex.android.screen.ImageBindingAdapter;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadTest {
    /**
     * Decoded once with Android's Base64 and served as the body of /logo.png.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==",
            Base64.DEFAULT);

    @Test
    public void imageUrlLoadsThroughTheModulesLoader() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logo.png", exchange -> {
            // Counts requests so the test can require exactly one fetch.
            hits.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PNG);
            }
        });
        server.start();
        try {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // The view is never laid out, so these fixed 16 by 16 params are the only size the
            // loader can take from it.
            view.setLayoutParams(new ViewGroup.LayoutParams(16, 16));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";

            ImageBindingAdapter.loadImage(view, url);

            // Up to 250 rounds of an idle plus a 20 ms sleep, about five seconds. The loop ends as
            // soon as a BitmapDrawable is set.
            for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("image not shown: " + view.getDrawable(), view.getDrawable() instanceof BitmapDrawable);
            assertEquals(1, hits.get());
        } finally {
            server.stop(0);
        }
    }
}
