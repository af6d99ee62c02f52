package com.weltadex.kibana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import app.tracking.KibanaDeviceReporter;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.weltadex.android.storage.PreferencesStorage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KibanaEventLogTest {

    /** Runs the main looper until the Kinesis stand-in holds more than {@code count} records. */
    static JSONObject awaitRecord(int count) throws Exception {
        for (int i = 0; i < 200 && KinesisRecorder.SUBMITTED.size() <= count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no record reached Kinesis", KinesisRecorder.SUBMITTED.size() > count);
        return new JSONObject(KinesisRecorder.SUBMITTED.get(count)[1]);
    }

    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deviceReportThenApiEventReachKinesisAsJson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-42");
        new KibanaDeviceReporter(app, new PreferencesStorage(app)).sendKibanaMessage();
        // The recorder is built on a background task started by the report.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        int before = KinesisRecorder.SUBMITTED.size();

        KibanaEventTracker.getInstance().sendAPIEvent("https://api.example/config/v2?x=1", "OK", 120L, 201);

        JSONObject record = awaitRecord(before);
        assertEquals("v5", record.getString("kibana_sdkVersion"));
        JSONObject fingerPrint = record.getJSONObject("deviceFingerPrint");
        assertEquals("dev-42", fingerPrint.getJSONObject("device").getString("UUID"));
        assertEquals("SPORTS", fingerPrint.getJSONObject("app").getString("product"));
        JSONObject api = record.getJSONObject("eventDetails").getJSONObject("apiDetails");
        assertEquals("/config/v2", api.getString("requestType"));
        assertEquals("120", api.getString("apiCallDuration"));
        // Only 200 and 202 count as success: a 201 is logged as failed with the text as its error.
        assertEquals("false", api.getString("responseStatus"));
        assertEquals("OK", api.getString("errorMsg"));
    }
}
