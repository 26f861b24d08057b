/*
 * Forwards measurement events to the connector as message type 3, with the name, timestamp and
 * params packed into one Bundle. Events with a null origin or the "crash" origin are dropped, as
 * are names that zzc.zzc rejects.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zzg;

public final class EventForwardingListener implements AppMeasurementSdk.OnEventListener {
    public final zzg connector;

    public EventForwardingListener(zzg connector) {
        this.connector = connector;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // The null check comes first, so a null origin returns before equals is called.
        if (origin == null || origin.equals("crash")) {
            return;
        }
        // Only names accepted by zzc.zzc are forwarded, with name, timestamp and params under
        // fixed keys.
        if (zzc.zzc(name)) {
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putLong("timestampInMillis", timestamp);
            bundle.putBundle("params", params);
            connector.zza().onMessageTriggered(3, bundle);
        }
    }
}
