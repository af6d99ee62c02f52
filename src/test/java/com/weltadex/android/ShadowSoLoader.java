package com.weltadex.android;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SoLoader looks for the app's native library directory, which Robolectric's application does not
 * have; on the JVM there are no Android native libraries to load, so init does nothing.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
    }
}
