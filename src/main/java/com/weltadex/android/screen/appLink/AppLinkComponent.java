/*
 * Injector interface whose single method fills in an AppLinkActivity's dependencies.
 */
package com.weltadex.android.screen.appLink;

interface AppLinkComponent {

    void inject(AppLinkActivity activity);
}
