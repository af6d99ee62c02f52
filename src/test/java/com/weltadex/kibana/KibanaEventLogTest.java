package com.weltadex.kibana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KibanaEventLogTest {

    /** Runs the main looper until the recorder that the start's device report builds in the background is there. */
    public static void awaitRecorder() throws Exception {
        Field recorder = KinesisLogger.class.getDeclaredField("kinesisRecorder");
        recorder.setAccessible(true);
        for (int i = 0; i < 200 && recorder.get(KinesisLogger.getInstance()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no Kinesis recorder", recorder.get(KinesisLogger.getInstance()) != null);
    }

    /** Runs the main looper until a record after the first {@code from} carries the event section {@code section}. */
    public static JSONObject awaitRecord(int from, String section) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (int r = from; r < KinesisRecorder.SUBMITTED.size(); r++) {
                JSONObject record = new JSONObject(KinesisRecorder.SUBMITTED.get(r)[1]);
                JSONObject details = record.optJSONObject("eventDetails");
                if (details != null && details.has(section)) {
                    return record;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + section + " record reached Kinesis");
    }

    @After
    public void drainMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventAfterTheStartsDeviceReportReachesKinesisAsJson() throws Exception {
        awaitRecorder();
        int before = KinesisRecorder.SUBMITTED.size();

        KibanaEventTracker.getInstance().sendAPIEvent("https://api.example/config/v2?x=1", "OK", 120L, 201);

        JSONObject record = awaitRecord(before, "apiDetails");
        assertEquals("v5", record.getString("kibana_sdkVersion"));
        JSONObject fingerPrint = record.getJSONObject("deviceFingerPrint");
        assertEquals("Android", fingerPrint.getJSONObject("device").getString("platform"));
        // Robolectric's battery reports no capacity (0), which is not a low battery.
        assertFalse(fingerPrint.getJSONObject("device").getBoolean("isLowBattery"));
        assertEquals("SPORTS", fingerPrint.getJSONObject("app").getString("product"));
        JSONObject api = record.getJSONObject("eventDetails").getJSONObject("apiDetails");
        assertEquals("/config/v2", api.getString("requestType"));
        assertEquals("120", api.getString("apiCallDuration"));
        // Only 200 and 202 count as success: a 201 is logged as failed with the text as its error.
        assertEquals("false", api.getString("responseStatus"));
        assertEquals("OK", api.getString("errorMsg"));
    }
}
