package cache;

import app.config.SystemConfig;
import url.BuildInfoClient;

import com.weltadex.android.storage.EndpointStorage;

/**
 * Makes the URL handler for the stored endpoint.
 */
public class CacheModule {

    public BuildInfoClient provideBuildInfoClient(EndpointStorage endpointStorage, SystemConfig systemConfig) {
        return new BuildInfoClient(endpointStorage.getEndpoint().url, systemConfig);
    }
}
