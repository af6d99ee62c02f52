package config;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Gives the device's advertising id to the main screen.
 */
public interface ConfigStore {
    Flowable<String> getAdvertisingId();
}
