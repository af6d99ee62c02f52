/*
 * Each get asks the context provider for a context and hands it to the module, which builds a new
 * navigator every time, so nothing is cached here. checkNotNullFromProvides throws if the module
 * returns null.
 */
package navigation;

import android.content.Context;

import app.navigation.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provider of {@link UtilsModule#provideActivityNavigator(Context)} for DaggerAppComponent.
 */
public final class ActivityNavigatorFactory implements Factory<ActivityNavigator> {
    private final UtilsModule module;
    private final Provider<Context> contextProvider;

    public ActivityNavigatorFactory(UtilsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Same as the constructor; it gives callers one static way to make the factory.
     */
    public static ActivityNavigatorFactory create(UtilsModule module, Provider<Context> contextProvider) {
        return new ActivityNavigatorFactory(module, contextProvider);
    }

    @Override
    public ActivityNavigator get() {
        return Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(contextProvider.get()));
    }
}
