/*
 * Callable that writes the container through the cache client's storage object b and returns what
 * write returns, so the write can run on whatever executor calls it.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class WriteConfigCallable implements Callable {
    public final ConfigCacheClient cacheClient;
    public final ConfigContainer container;

    public WriteConfigCallable(ConfigCacheClient client, ConfigContainer config) {
        this.cacheClient = client;
        this.container = config;
    }

    @Override
    public final Object call() throws IOException {
        // An IOException from the write leaves call() and surfaces to whoever runs this Callable.
        return cacheClient.b.write(container);
    }
}
