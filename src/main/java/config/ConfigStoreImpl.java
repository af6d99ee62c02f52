/*
 * Defers the advertising-id lookup until subscription; the Flowable then emits the one id, or an
 * error if the lookup throws.
 */
package config;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Reads the device's advertising id from Google Play services when subscribed.
 */
public class ConfigStoreImpl implements ConfigStore {
    private final Context context;

    public ConfigStoreImpl(Context context) {
        // Keeps the application context, so the store holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Flowable<String> getAdvertisingId() {
        return Flowable.fromCallable(() -> AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
    }
}
