package com.weltadex.android.screen.stream.bet.virtual;

/**
 * Interface to provide dependency injection method.
 */
public interface VirtualBetActivityInjector {

    /**
     * Method to provide dependency graph for {@link VirtualBetActivity} .
     *
     * @param virtualBetActivity The {@link VirtualBetActivity} instance to be injected.
     */
    void inject(VirtualBetActivity virtualBetActivity);
}
