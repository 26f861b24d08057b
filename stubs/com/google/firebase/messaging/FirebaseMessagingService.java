package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for firebase-messaging's FirebaseMessagingService (firebase-messaging is not served):
 * a plain Service with the callbacks that com.cyveria.invoice.firebase.PushService overrides.
 * No push server reaches it; a received message is handed in through onMessageReceived.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
