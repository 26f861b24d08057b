/*
 * Decides how a Remote Config fetch proceeds after a prior task. If that task succeeded and the
 * last fetch is within the minimum interval, it returns a local-storage response. Otherwise it
 * fails with a throttled exception while backoff lasts, or gathers the installation ID and token
 * and fetches through InstallationsFetchContinuation. Every path except the local-storage one is
 * chained into FetchCompletionContinuation on the handler's executor.
 */
package app.remoteconfig;

import android.text.format.DateUtils;

import app.fetch.FetchCompletionContinuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Serves the locally stored configs when the last fetch is recent enough, fails while fetching
 * is throttled, and otherwise fetches using the installation ID and auth token.
 */
public final class FetchContinuation implements Continuation {
    public final ConfigFetchHandler fetchHandler;
    /**
     * The cache lifetime in seconds, added to the last fetch time to find when a new fetch is
     * allowed.
     */
    public final long minimumIntervalSeconds;

    public FetchContinuation(
            ConfigFetchHandler fetchHandler, long minimumIntervalSeconds) {
        this.fetchHandler = fetchHandler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public final Object then(Task task) {
        int[] constants = ConfigFetchHandler.j;
        ConfigFetchHandler handler = fetchHandler;
        // Only a null check on the handler, forcing a NullPointerException early.
        handler.getClass();
        // The handler's clock supplies "now", which is also passed down the chain as the fetch
        // time.
        long currentTimeMillis = handler.d.currentTimeMillis();
        Date fetchedTime = new Date(currentTimeMillis);

        // The cache window is considered only after a successful prior task; a failed one always
        // falls through to the backoff check and a real fetch.
        if (task.isSuccessful()) {
            ConfigMetadataClient metadataClient = handler.h;
            metadataClient.getClass();
            boolean useLastFetched = false;
            // -1 is read when no last fetch time is stored.
            Date lastFetchTime =
                    new Date(metadataClient.a.getLong("last_fetch_time_in_millis", -1L));

            // A last fetch time equal to ConfigMetadataClient.d skips the interval check, so a
            // fetch proceeds.
            if (!lastFetchTime.equals(ConfigMetadataClient.d)) {
                // Example: last fetch at 1,000,000 ms and an interval of 3600 s give 4,600,000 ms;
                // a current time of 2,000,000 ms is before that, so local storage is used.
                long nextAllowedMillis = lastFetchTime.getTime() + TimeUnit.SECONDS.toMillis(minimumIntervalSeconds);

                Date nextAllowedFetchTime = new Date(nextAllowedMillis);
                if (fetchedTime.before(nextAllowedFetchTime)) {
                    useLastFetched = true;
                }
            }
            if (useLastFetched) {
                return Tasks.forResult(ConfigFetchHandler.FetchResponse.forLocalStorageUsed(fetchedTime));
            }
        }

        // The backoff end time comes from the metadata client; while now is before it, no network
        // fetch is attempted.
        Date backoffEndTime = handler.h.a().b;
        boolean isThrottled = fetchedTime.before(backoffEndTime);
        Date throttleEndTime = isThrottled ? backoffEndTime : null;
        Executor executor = handler.c;
        Task fetchTask;
        if (throttleEndTime != null) {
            // Example: a backoff ending 90,000 ms from now gives 90 seconds, which
            // formatElapsedTime shows as "01:30" in the message.
            long backoffMillis = throttleEndTime.getTime() - fetchedTime.getTime();
            String backoffErrorMessage = String.format("Fetch is throttled. Please wait before calling fetch again: %s",
                    DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(backoffMillis)));
            long throttleEndTimeMillis = throttleEndTime.getTime();
            fetchTask = Tasks.forException(
                    new FirebaseRemoteConfigFetchThrottledException(backoffErrorMessage, throttleEndTimeMillis));
        } else {
            FirebaseInstallationsApi installationsApi = handler.a;
            Task<String> installationIdTask = installationsApi.getId();
            // false asks for the current token without forcing a refresh; both tasks are awaited
            // together, whether they succeed or fail.
            Task<InstallationTokenResult> installationTokenTask = installationsApi.getToken(false);
            fetchTask = Tasks.whenAllComplete(installationIdTask, installationTokenTask).continueWithTask(executor, new InstallationsFetchContinuation(handler, installationIdTask, installationTokenTask, fetchedTime));
        }
        // The throttled failure and the real fetch both pass through FetchCompletionContinuation
        // with the same fetch time.
        return fetchTask.continueWithTask(executor, new FetchCompletionContinuation(handler, fetchedTime));
    }
}
