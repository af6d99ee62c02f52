// Stand-in for com.optimove.android.optimobile.DeferredDeepLinkHandlerInterface (Optimove Android SDK), not served here.
package com.optimove.android.optimobile;

import android.content.Context;

public interface DeferredDeepLinkHandlerInterface {
    void handle(Context context, DeferredDeepLinkHelper.DeepLinkResolution resolution, String link,
                DeferredDeepLinkHelper.DeepLink data);
}
