// Stand-in for com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder of the AWS SDK for Android
// (aws-android-sdk-kinesis), not served here. Records are queued by saveRecord and, on submitAllRecords, kept in
// the process-wide list SUBMITTED (stream name and the record's text) instead of being sent to Kinesis.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KinesisRecorder {
    /** Every submitted record, in order: {stream, record}. */
    public static final List<String[]> SUBMITTED = Collections.synchronizedList(new ArrayList<>());

    private final List<String[]> pending = new ArrayList<>();

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider provider) {
    }

    public synchronized void saveRecord(byte[] data, String streamName) {
        pending.add(new String[]{streamName, new String(data, StandardCharsets.UTF_8)});
    }

    public synchronized void submitAllRecords() {
        SUBMITTED.addAll(pending);
        pending.clear();
    }
}
