/*
 * Each get asks the module for a receiver manager, which it builds anew, so no instance is kept
 * here. A null from the module makes checkNotNullFromProvides throw.
 */
package navigation;

import app.navigation.ReceiverManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of {@link UtilsModule#provideReceiverManager()} for DaggerAppComponent.
 */
public final class ReceiverManagerFactory implements Factory<ReceiverManager> {
    private final UtilsModule module;

    public ReceiverManagerFactory(UtilsModule module) {
        this.module = module;
    }

    public static ReceiverManagerFactory create(UtilsModule module) {
        return new ReceiverManagerFactory(module);
    }

    @Override
    public ReceiverManager get() {
        return Preconditions.checkNotNullFromProvides(module.provideReceiverManager());
    }
}
