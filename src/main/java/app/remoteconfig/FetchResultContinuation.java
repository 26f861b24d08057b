/*
 * Chained with onSuccessTask after handler.f.put stores the fetched configs, so the fetch chain
 * ends with a FetchResponse rather than the ConfigContainer that put produces. If the put fails,
 * onSuccessTask skips this step and the failure passes on.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Returns the fetch response once the fetched configs have been stored.
 */
public final class FetchResultContinuation implements SuccessContinuation {
    public final ConfigFetchHandler.FetchResponse response;

    public FetchResultContinuation(ConfigFetchHandler.FetchResponse response) {
        this.response = response;
    }

    @Override
    public final Task then(Object opResult) {
        ConfigContainer item = (ConfigContainer) opResult;
        int[] constants = ConfigFetchHandler.j;
        // The stored container is discarded; the response captured at construction is what callers
        // receive.
        return Tasks.forResult(response);
    }
}
