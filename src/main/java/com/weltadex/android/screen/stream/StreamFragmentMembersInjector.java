/*
 * Assigns the SystemConfig straight to StreamFragment's systemConfigHolder field, without a null
 * check.
 */
package com.weltadex.android.screen.stream;

import app.config.SystemConfig;

public abstract class StreamFragmentMembersInjector {

    public static void injectSystemConfigHolder(StreamFragment streamFragment, SystemConfig systemConfigHolder) {
        streamFragment.systemConfigHolder = systemConfigHolder;
    }
}
