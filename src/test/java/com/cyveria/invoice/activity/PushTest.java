package com.cyveria.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AppFlow;
import com.cyveria.invoice.billing.VipBillingActivity7Special;
import com.cyveria.invoice.firebase.PushService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A push as FCM hands it to the app's messaging service; the notifications then shown. */
    private static NotificationManager push(String vip) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", "Offer");
        bundle.putString("gcm.notification.body", "Half price today");
        if (vip != null) {
            bundle.putString("vip", vip);
        }
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        return (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent opened(Notification notification) {
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    }

    /** A push with a title and body posts a notification that opens the home screen. */
    @Test
    public void pushPostsNotificationOpeningMain() {
        NotificationManager manager = push(null);
        assertEquals(1, Shadows.shadowOf(manager).size());
        Notification notification = Shadows.shadowOf(manager).getNotification(0);
        assertEquals("Offer", Shadows.shadowOf(notification).getContentTitle().toString());
        assertEquals(MainActivity.class.getName(), opened(notification).getComponent().getClassName());
    }

    /** A vip push opened by an unpaid user leads through the home screen to the special-discount paywall. */
    @Test
    public void vipPushOpensSpecialPaywall() {
        AppFlow.startToMain();
        NotificationManager manager = push("7");
        Intent intent = opened(Shadows.shadowOf(manager).getNotification(0));
        Activity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppFlow.settle();
        Activity paywall = AppFlow.next(home);
        assertTrue(paywall instanceof VipBillingActivity7Special);
        assertEquals(7, App.instance.preferences.getVipSpecialDiscount());
    }

    /** A VIP user is not shown a vip push; a plain push still shows. */
    @Test
    public void vipPushHiddenFromVipUser() {
        App.instance.preferences.setSubsAlreadyBuy(true);
        NotificationManager manager = push("7");
        assertEquals(0, Shadows.shadowOf(manager).size());
        push(null);
        assertEquals(1, Shadows.shadowOf(manager).size());
    }
}
