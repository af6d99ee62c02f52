/*
 * Static setters that the generated component uses to write the receiver manager and connection
 * helper into AppLinkActivity's package-private fields.
 */
package com.weltadex.android.screen.appLink;

import app.navigation.ActivityNavigator;
import app.navigation.ReceiverManager;

public abstract class AppLinkActivityInjector {

    public static void injectConnectionHelper(AppLinkActivity activity, ActivityNavigator connectionHelper) {
        activity.connectionHelper = connectionHelper;
    }

    public static void injectRegistrar(AppLinkActivity activity, ReceiverManager registrar) {
        activity.registrar = registrar;
    }

}
