/*
 * Receives Firebase Cloud Messaging messages and, when the notification payload has a title or
 * body, logs analytics and posts a local notification that opens MainActivity. A non-empty "vip"
 * data value suppresses the notification for users App.instance reports as VIP. Otherwise that
 * value is logged as its own event and handed to MainActivity as extras, together with a "fore"
 * flag. notify always uses id 0, so a newer notification replaces an earlier one still shown. The
 * token and deleted-message callbacks only defer to the base class.
 */
package com.cyveria.invoice.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.cyveria.invoice.App
import com.cyveria.invoice.activity.MainActivity
import analytics.Analytics
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import androidx.core.app.NotificationCompat

class PushService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        Log.e("PushService", "Message data payload: " + remoteMessage.data)
        if (notification != null) {
            val data = remoteMessage.data
            val title = remoteMessage.notification!!.title
            val body = remoteMessage.notification!!.body
            // Only a notification payload with a title or a body goes further; data-only messages
            // stop after the log line above.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(body)) {
                val vip = data["vip"]
                // VIP-targeted pushes are dropped for users who already are VIP, before any
                // analytics event is logged.
                if (!TextUtils.isEmpty(vip) && App.instance.isVip()) {
                    return
                }
                Analytics.getInstance().logEvent("fcm_show", null)
                var bundle: Bundle? = null
                if (!TextUtils.isEmpty(vip)) {
                    // For example, vip "x" logs fcm_show_x in addition to the generic fcm_show.
                    val pushEvent = "fcm_show_$vip"
                    Analytics.getInstance().logEvent(pushEvent, null)
                    bundle = Bundle()
                    bundle.putString("vip", vip)
                    bundle.putBoolean("fore", true)
                }
                val intent = Intent(this, MainActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Android 12 (S) and later demand an explicit mutability flag, so FLAG_MUTABLE is
                // added only there; FLAG_ONE_SHOT lets the intent be sent once.
                val pi = PendingIntent.getActivity(
                    this, 0, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
                )
                val channelId = "Notification"
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(body)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setContentIntent(pi)
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Channels exist only from Android 8 (O); calling createNotificationChannel again
                // with the same id does not reset the importance or sound settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationChannel.enableVibration(true)
                    notificationChannel.setSound(null, null)
                    notificationChannel.enableLights(true)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                notificationManager.notify(0, notificationBuilder.build())
            }
        }
    }

}
