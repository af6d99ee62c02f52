/*
 * Sends one request through the OkHttpClient that DataModule provides to a local JDK HttpServer.
 * It then checks that an apiDetails event with the URL, path, status code and success flag is
 * among the records KinesisRecorder submitted. The count of submitted records is taken before the
 * call and passed to awaitRecord together with the apiDetails key.
 */
package com.weltadex.android.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.sun.net.httpserver.HttpServer;
import com.weltadex.kibana.KibanaEventLogTest;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiCallEventTest {

    @Test
    public void apiCallThroughTheSharedClientIsLoggedToKinesis() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress. A backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
        server.createContext("/V3/ping", exchange -> {
            // The length is sent up front, so the body must be exactly these bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            KibanaEventLogTest.awaitRecorder();
            int before = KinesisRecorder.SUBMITTED.size();
            // The client the DI graph shares between the app's APIs.
            OkHttpClient client = DataModule_ProvideOkHttpClientFactory.provideOkHttpClient(new DataModule(), app);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/V3/ping";
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
            }

            JSONObject api = KibanaEventLogTest.awaitRecord(before, "apiDetails").getJSONObject("eventDetails").getJSONObject("apiDetails");
            assertEquals(url, api.getString("requestUrl"));
            // requestType is expected to be the path alone, and responseStatus the string true for
            // this 200 response.
            assertEquals("/V3/ping", api.getString("requestType"));
            assertEquals("200", api.getString("responseCode"));
            assertEquals("true", api.getString("responseStatus"));
        } finally {
            // stop(0) closes the server at once, without a delay for open exchanges.
            server.stop(0);
        }
    }
}
