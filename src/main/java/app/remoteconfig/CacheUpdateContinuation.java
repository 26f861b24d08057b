/*
 * Success continuation run after a config write finishes. When persist is set, it replaces the
 * cache client's in-memory task with an already completed task holding the container. In both
 * cases it passes the same container on as a completed task, so later steps get the written
 * configs whatever persist was.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;

public final class CacheUpdateContinuation implements SuccessContinuation {
    public final ConfigCacheClient cacheClient;
    public final boolean persist;
    public final ConfigContainer container;

    public CacheUpdateContinuation(ConfigCacheClient cacheClient, boolean persist, ConfigContainer container) {
        this.cacheClient = cacheClient;
        this.persist = persist;
        this.container = container;
    }

    @Override
    public final Task then(Object opResult) {
        ConfigCacheClient client = cacheClient;
        boolean shouldPersist = persist;
        ConfigContainer item = container;
        // The previous step's result is a Void and carries nothing used here.
        Void unused = (Void) opResult;
        HashMap clientCache = ConfigCacheClient.d;

        if (shouldPersist) {
            // The cached task field is assigned while holding the client's own monitor.
            synchronized (client) {
                client.c = Tasks.forResult(item);
            }
        } else {
            // Without persisting, this only null-checks the client; the in-memory cache keeps its
            // previous task.
            client.getClass();
        }

        return Tasks.forResult(item);
    }
}
