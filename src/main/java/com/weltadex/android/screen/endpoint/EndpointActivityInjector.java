/*
 * Sets the activity's presenter field, casting from Object to EndpointPresenter.
 */
package com.weltadex.android.screen.endpoint;

public abstract class EndpointActivityInjector {
    public static void injectPresenter(EndpointActivity target, Object presenter) {
        target.presenter = (EndpointPresenter) presenter;
    }
}
