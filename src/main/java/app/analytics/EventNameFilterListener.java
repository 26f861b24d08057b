/*
 * Reports a measurement event by calling connector.b.onMessageTriggered with type 2 and
 * zzc.zzc(name) under "events", but only when connector.a contains the name.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;
import com.google.firebase.analytics.connector.internal.zze;

public final class EventNameFilterListener implements AppMeasurementSdk.OnEventListener {
    public final zze connector;

    public EventNameFilterListener(zze connector) {
        this.connector = connector;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle param, long timestamp) {
        if (connector.a.contains(name)) {
            Bundle payload = new Bundle();
            payload.putString("events", zzc.zzc(name));
            connector.b.onMessageTriggered(2, payload);
        }
    }
}
