/*
 * Supplies the MainView from the MainViewHolder module, asking getView() on every get();
 * MainComponent memoizes it so one view serves each component.
 */
package com.weltadex.android.screen.main;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MainViewFactory implements Provider<MainView> {
    private final MainViewHolder viewModule;

    public MainViewFactory(MainViewHolder viewModule) {
        this.viewModule = viewModule;
    }

    public static MainViewFactory create(MainViewHolder viewModule) {
        return new MainViewFactory(viewModule);
    }

    public static MainView provideView(MainViewHolder viewModule) {
        // Throws NullPointerException if getView() returns null, so a holder without a view fails
        // on first request.
        return Preconditions.checkNotNullFromProvides(viewModule.getView());
    }

    @Override
    public MainView get() {
        return provideView(this.viewModule);
    }
}
