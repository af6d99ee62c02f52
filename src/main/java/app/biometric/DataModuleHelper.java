/*
 * Provider that wraps a BiometricFacadeFactory. Each get call asks the factory again, and
 * checkNotNullFromProvides fails fast if the factory returns null. Instances come only from
 * create, because the constructor is private.
 */
package app.biometric;

import com.weltadex.android.biomeric.BiometricAuthenticationFacade;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides the main screen's biometric facade from its data module.
 */
public final class DataModuleHelper implements Provider<BiometricAuthenticationFacade> {
    private final BiometricFacadeFactory module;

    private DataModuleHelper(BiometricFacadeFactory module) {
        this.module = module;
    }

    public static DataModuleHelper create(BiometricFacadeFactory module) {
        return new DataModuleHelper(module);
    }

    @Override
    public BiometricAuthenticationFacade get() {
        return Preconditions.checkNotNullFromProvides(module.createBiometricFacade());
    }
}
