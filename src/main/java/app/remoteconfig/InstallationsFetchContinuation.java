/*
 * Continuation chained after both installation tasks complete. It turns their outcome into either
 * a failed task or a backend fetch through handler.a, using the fetch time chosen by
 * FetchContinuation. A response whose a field is 0 has its configs stored via handler.f before
 * FetchResultContinuation turns the chain back into the response; any other response is returned
 * without storing.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

/**
 * Runs once the installation ID and token tasks have completed. If both succeeded, the configs
 * are fetched from the backend; otherwise the task fails with a client exception.
 */
public final class InstallationsFetchContinuation implements Continuation {
    public final ConfigFetchHandler fetchHandler;
    public final Task idTask;
    public final Task tokenTask;
    public final Date fetchTime;

    public InstallationsFetchContinuation(
            ConfigFetchHandler fetchHander, Task idTask, Task tokenTask, Date fetchTime) {
        this.fetchHandler = fetchHander;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.fetchTime = fetchTime;
    }

    @Override
    public final Object then(Task task) {
        InstallationsFetchContinuation fetchContinuation = this;
        Date fetchTime = fetchContinuation.fetchTime;
        int[] constants = ConfigFetchHandler.j;
        ConfigFetchHandler handler = fetchContinuation.fetchHandler;
        // Only null-checks the handler before use.
        handler.getClass();
        InstallationsFetchContinuation installationsFetchContinuation = fetchContinuation;
        Task fetchedConfigs;
        // The ID is checked before the token, so when both fail only the ID failure is reported,
        // with its cause attached.
        if (!installationsFetchContinuation.idTask.isSuccessful()) {
            fetchedConfigs =  Tasks.forException(new FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationsFetchContinuation.idTask.getException()));
        } else if (!installationsFetchContinuation.tokenTask.isSuccessful()) {
            fetchedConfigs =   Tasks.forException(new FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationsFetchContinuation.tokenTask.getException()));
        } else {
            try {
                // Both tasks are known to have succeeded here, so getResult() returns values
                // rather than throwing.
                String installationId = (String) installationsFetchContinuation.idTask.getResult();
                String installationAuthToken =
                        ((InstallationTokenResult) installationsFetchContinuation.tokenTask.getResult())
                                .getToken();
                ConfigFetchHandler.FetchResponse fetchResponse =
                        handler.a(installationId, installationAuthToken,  fetchTime);
                // A non-zero a means the response is returned as is and nothing is written to
                // storage.
                if (fetchResponse.a != 0) {
                    fetchedConfigs =  Tasks.forResult(fetchResponse);
                } else {
                    // The put runs first; its success continuation on executor c then replaces the
                    // stored container with the original response.
                    fetchedConfigs =
                            handler.f.put(fetchResponse.getFetchedConfigs())
                                    .onSuccessTask(handler.c, new FetchResultContinuation(fetchResponse));
                }
            } catch (FirebaseRemoteConfigException e) {
                fetchedConfigs =  Tasks.forException(e);
            }
        }
        return fetchedConfigs;
    }
}
