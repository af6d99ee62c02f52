/*
 * Fills a BaseMainActivity's injected fields; MainComponent.Builder.build() returns one.
 */
package com.weltadex.android.screen.main;

public interface MainInjector {
    void inject(BaseMainActivity activity);
}
