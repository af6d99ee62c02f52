// Stand-in for com.gvc.playermetrics.android.sdk.GVCAndroidLibrary (GVC player-metrics SDK), not served here.
// Registered events are kept in the process-wide list REGISTERED (with the endpoint URL) instead of being posted.
package com.gvc.playermetrics.android.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.gvc.playermetrics.android.sdk.beans.AppEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GVCAndroidLibrary {
    public static final List<Pair<AppEvent, String>> REGISTERED = Collections.synchronizedList(new ArrayList<>());
    private static GVCAndroidLibrary instance;

    public static boolean isInitialised() {
        return instance != null;
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new GVCAndroidLibrary();
        }
    }

    public static GVCAndroidLibrary getInstance(Context context) {
        if (instance == null) {
            throw new IllegalStateException("GVCAndroidLibrary.init() must be called");
        }
        return instance;
    }

    public void registerAppEvent(AppEvent event, String endpointUrl) {
        REGISTERED.add(new Pair<>(event, endpointUrl));
    }
}
