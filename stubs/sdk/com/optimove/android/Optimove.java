// Stand-in for com.optimove.android.Optimove (Optimove Android SDK), not served here. It keeps the config, the
// credentials, the stored push token and the reported events in memory and talks to no server.
package com.optimove.android;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.optimove.android.optimobile.PushTokenType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each initialize call replaces the static instance and config, and setCredentials writes into
 * that config, so calling it before initialize throws.
 */
public class Optimove {
    private static Optimove instance;
    private static OptimoveConfig currentConfig;

    private String pushToken;
    private String userId;
    private final List<String> reportedEvents = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void initialize(Application application, OptimoveConfig config) {
        currentConfig = config;
        instance = new Optimove();
    }

    public static OptimoveConfig getConfig() {
        return currentConfig;
    }

    public static Optimove getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Optimove.initialize() must be called");
        }
        return instance;
    }

    public static void setCredentials(String optimoveCredentials, String optimobileCredentials) {
        currentConfig.setCredentials(optimoveCredentials, optimobileCredentials);
    }

    public void pushRequestDeviceToken() {
    }

    public void pushTokenStore(PushTokenType type, String token) {
        this.pushToken = token;
    }

    public void pushTrackOpen(int id) {
    }

    public void reportEvent(String eventName, Map<String, Object> parameters) {
        // Parameters are ignored here, while the real SDK sends them with the event.
        reportedEvents.add(eventName);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void seeIntent(Intent intent, Bundle savedInstanceState) {
    }

    public void seeIntent(Intent intent) {
    }

    public void seeInputFocus(boolean hasFocus) {
    }

    /** The last token given to pushTokenStore. */
    public String getPushToken() {
        return pushToken;
    }
}
